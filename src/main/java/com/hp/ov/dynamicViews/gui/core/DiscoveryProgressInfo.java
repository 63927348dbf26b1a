/*
 * A panel showing discovery status: a percentage progress bar at the top, a read-only wrapping
 * text area in the centre and two buttons below that open topology pages. jbInit builds the
 * components and must have run before processTopologyUpdate. processTopologyUpdate reads the first
 * status element of a topology XML document, writes a multi-line message into the text area and
 * sets the bar from its percent attribute. actionPerformed builds a page address from the
 * DynamicView's server host and application-server port and hands it to launchURL.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The discovery progress creates a message and progress area that resides
 * either in the initial view area, if no data has been discovered, or
 * in the info document window if data has been discovered.  When discovery
 * or rediscovery is run the progress calculation occurs and the information
 * text area is populated with discovery and status data.  A Summary View
 * button is available such that the user can navigate to the html doc that
 * displays the topology summary.
 */
class DiscoveryProgressInfo extends JPanel implements ActionListener {

    /**
     * Builds the panel without a DynamicView, which actionPerformed needs for the server address
     * and for launchURL.
     */
    protected DiscoveryProgressInfo()
    {
        this(null);
    }

    /**
     * Constructor
     */
    public DiscoveryProgressInfo(final DynamicView dynamicView) 
    {
        super(new BorderLayout());
        this.dynamicView = dynamicView;
        // Any exception from jbInit is printed and not rethrown, so the constructor returns even
        // if the panel is only partly built.
        try {
            jbInit();
        } 
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Perform GUI initializations
     */
    void jbInit() throws Exception 
    {
        discTextArea = new JTextArea();

        border1 = BorderFactory.createMatteBorder(5, 15, 5, 15, Color.white);
        titledBorder1 = new TitledBorder(BorderFactory.createBevelBorder(
                EtchedBorder.LOWERED, Color.white, Color.white, new Color(115,
                        114, 105), new Color(165, 163, 151)), MsgHandler.getString(
                DynamicView.getMyResourceBundle(), 21,
                "Discovery Progress"));
        // An empty border with 5-pixel vertical and 15-pixel horizontal padding and the localized
        // title. This is the border given to the progress bar below.
        border2 = new TitledBorder(
                BorderFactory.createEmptyBorder(5, 15, 5, 15), MsgHandler.getString(
                        DynamicView.getMyResourceBundle(), 21,
                        "Discovery Progress"));
        discTextArea.setWrapStyleWord(true);
        discTextArea.setLineWrap(true);
        discTextArea.setEditable(false);
        // Replaces the BorderLayout passed to super with another BorderLayout, so the CENTER,
        // NORTH and SOUTH constraints used below still apply.
        this.setLayout(borderLayout1);
        summaryViewButton.setText(MsgHandler.getString(
                DynamicView.getMyResourceBundle(),
                22, "View Topology Summary"));
        // Both buttons share this panel as their listener, and actionPerformed tells them apart by
        // event source.
        summaryViewButton.addActionListener(this);
        etconfigButton.setText(MsgHandler.getString(
                DynamicView.getMyResourceBundle(),
                159, "Extended Topology Configuration"));
        etconfigButton.addActionListener(this);
        this.add(discTextArea, BorderLayout.CENTER);
        // The 0–100 range matches the percent attribute that processTopologyUpdate feeds in.
        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setBorder(border2);
        this.add(progressBar, BorderLayout.NORTH);
        this.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(summaryViewButton, null);
        buttonPanel.add(etconfigButton, null);
    }

    public void actionPerformed(final ActionEvent evt) 
    {
        // The base address joins the server host name, the application-server port and the
        // "/topology/" path.
        final StringBuffer etBaseUrl = new StringBuffer().append("http://").
            append(this.dynamicView.getServerHostName()).
            append(":").append(this.dynamicView.getAppServerPort()).
            append("/topology/");
        
        final StringBuffer url = new StringBuffer();
        
        // Any source other than the summary button, which here means the configuration button,
        // opens the "etconfig" page.
        if (evt.getSource().equals(summaryViewButton)) {
            url.append(etBaseUrl).append("summary");
        } else {
            url.append(etBaseUrl).append("etconfig");
        }
        
        this.dynamicView.launchURL(url.toString(), true);
    }

    /**
     * Update the status and configuration information from a topology
     * update.  Each time we get one we'll update the
     * percentage complete and the description.
     *
     * @param root The root node of the topology xml document
     */
    protected final void processTopologyUpdate(final Element root) 
    {
        // The document must contain a status element. Only the first is read, and without one the
        // first getAttribute call fails on a null element.
        final NodeList nodeList = root.getElementsByTagName("status");
        final Element statusNode = (Element)nodeList.item(0);
        final String p = statusNode.getAttribute("percent");
        final String mSecs = statusNode.getAttribute("currentMSecs");
        final String discoTime = statusNode.getAttribute("lastDiscoveryTime");
        final String discoStartString = statusNode.getAttribute("discoStartTime");
        // A flag is true only when its attribute is exactly "true". A missing attribute yields the
        // empty string and counts as false.
        final boolean discoRunning = statusNode.getAttribute("discoRunning").equals("true");
        final boolean completeFlag = statusNode.getAttribute("discoveryComplete").equals("true");
        final boolean discoInProgress = statusNode.getAttribute("inProgress").equals("true"); 
        final boolean singleZoneRedisco = statusNode.getAttribute("isRediscovery").equals("true");
        // Numeric attributes must be present and well formed. An empty or non-numeric value throws
        // NumberFormatException, which this method does not catch.
        final int nZones = Integer.parseInt(statusNode.getAttribute("numZones"));
        final int cPhase = Integer.parseInt(statusNode.getAttribute("currentPhase"));
        final int cZone = Integer.parseInt(statusNode.getAttribute("currentZone"));
        final String zName;
        // Zone 0 is shown as "DEFAULT" and one specific zone value as "IPV6". Every other zone is
        // shown as its decimal number, e.g. 3 as "3".
        if (cZone == 0) {
            zName = "DEFAULT";
        } else if (cZone == 0x49505636) {
            zName = "IPV6";
        } else {
            zName = String.valueOf(cZone);
        }
        final long tNodes = Long.parseLong(statusNode.getAttribute("numTotalNodes"));
        final long nodesComplete = Long.parseLong(statusNode.getAttribute("numCompletedNodes"));
        // currentMSecs is used as milliseconds directly. The two start-time attributes are
        // multiplied by 1000 when formatted, so they are taken as seconds; for example, 1000
        // becomes 1000000 ms.
        final long timeInMsecs = Long.parseLong(mSecs);
        final long lastDiscoverStartTime = Long.parseLong(discoTime);
        final long currDiscoverStartTime = Long.parseLong(discoStartString);
        // The time and date are formatted in the default locale.
        final MessageFormat msgFormat = new MessageFormat("Discovery status as of {0,time} {0,date}:");
        final java.lang.Object[] args = {new Long(timeInMsecs)};
        final StringBuffer buf = new StringBuffer(msgFormat.format(args));

        // When discovery is not running, the status sentence and the phase and start-time lines
        // are skipped. The last-discovery and zone lines below are still appended.
        if (!discoRunning) {
            buf.append(MsgHandler.getString(
            DynamicView.getMyResourceBundle(),
            23,
            " Discovery is not running."));

            buf.append("\n");
            buf.append("NNM Extended Topology must be started to run a discovery.\n");
            // No more info follows - no extra sections required
        } else {
            // "In progress" takes precedence over "complete". When neither flag is set, only the
            // newline after this block is added.
            if (discoInProgress) {
                if (singleZoneRedisco) {
                    buf.append(" Rediscovery in progress.");
                } else {
                    buf.append(" Discovery in progress.");
                }
            } else if (completeFlag) {
                if (singleZoneRedisco) {
                    buf.append(" Rediscovery complete.");
                } else {
                    buf.append(" Discovery complete.");
                }
            }

            buf.append("\n");
   
            if (discoInProgress) {
                buf.append(MsgHandler.getString(
                        DynamicView.getMyResourceBundle(),
                        29,
                        "Current Status: "));
                // Phase 0 reports total and completed node counts. Phases 1–5 report the total and
                // the zone name. Any other phase leaves "Current Status: " with nothing after it.
                if (cPhase == 0) {
                    buf.append(
                            new MessageFormat(
                                    " Entered Phase 0: Access testing {0} nodes for ET discovery ({1} nodes completed).").format(
                                    new java.lang.Object[] { new Long (tNodes), new Long(nodesComplete) }));
                } else if (cPhase == 1) {
                    buf.append(
                            new MessageFormat(
                                    " Entered Phase 1: Collecting device attributes from {0} nodes in zone {1}.").format(
                                    new java.lang.Object[] { new Long (tNodes), zName }));
                } else if (cPhase == 2) {
                    buf.append(
                            new MessageFormat(
                                    " Entered Phase 2: Collecting environment attributes from {0} nodes in zone {1}.").format(
                                    new java.lang.Object[] { new Long (tNodes), zName }));
                } else if (cPhase == 3) {
                    buf.append(
                            new MessageFormat(
                                    " Entered Phase 3: Collecting connectivity data from {0} nodes in zone {1}.").format(
                                    new java.lang.Object[] { new Long (tNodes), zName }));
                } else if (cPhase == 4) {
                    buf.append(
                            new MessageFormat(
                                    " Final collection phase completed. Now calculating connectivity for {0} nodes in zone {1}.").format(
                                    new java.lang.Object[] { new Long (tNodes), zName }));
                } else if (cPhase == 5) {
                    buf.append(
                            new MessageFormat(
                                    " Connectivity calculation completed. Now creating topology for {0} nodes in zone {1}.").format(
                                    new java.lang.Object[] { new Long (tNodes), zName }));
                }

                buf.append("\n");
                buf.append(
                        new MessageFormat(
                                "Discovery started: {0,time} {0,date}.").format(
                                new java.lang.Object[] { 
                                        new Long(currDiscoverStartTime * 1000) }));

                buf.append("\n");
            }
        }

        // A zero lastDiscoveryTime means no earlier discovery, and the fallback sentence is shown
        // instead.
        if (lastDiscoverStartTime != 0) {
            buf.append(
                    new MessageFormat(
                            "Time last discovery completed: {0,time} {0,date}.").format(
                            new java.lang.Object[] { 
                                    new Long(lastDiscoverStartTime * 1000) }));
        } else {
            buf.append("No previously discovered data available.");
        }
        
        buf.append("\n");

        // The zone line appears only when numZones is positive. A single-zone rediscovery replaces
        // the zone count with a fixed phrase.
        if(nZones > 0) {
            if (singleZoneRedisco) {
                buf.append( " single zone rediscovery." );
            } else {
                buf.append(
                        new MessageFormat(
                                " {0} zones configured.").format(
                        		new Object [] { new Integer(nZones) }));
            }
        }
        
        // The text area is replaced as a whole on each update, so no earlier status text is kept.
        discTextArea.setText(buf.toString());
        discTextArea.validate();
        
        // update the progress percentage
        progressBar.setValue(Integer.parseInt(p));
    }


    /**
     * Null when the no-argument constructor is used. progressBar and discTextArea stay null until
     * jbInit assigns them.
     */
    private final DynamicView dynamicView;
    private JProgressBar progressBar = null;
    private JTextArea discTextArea = null;
    private final BorderLayout borderLayout1 = new BorderLayout();
    private Border border1;
    private TitledBorder titledBorder1;
    private final JPanel buttonPanel = new JPanel();
    private final JButton summaryViewButton = new JButton();
    private Border border2;
    private final JButton etconfigButton = new JButton();

}
