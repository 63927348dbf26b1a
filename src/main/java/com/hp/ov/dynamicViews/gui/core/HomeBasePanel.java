/*
 * Builds a tabbed Swing panel with a view launcher on top, a status message at the bottom, and
 * tabs in the center for a node status pie chart, an alarm browser, discovery status, polling
 * status and about text. The discovery and polling tabs are kept only when the server config
 * enables extended topology, and the alarm tab is dropped when the view options exclude it. The
 * alarm browser is built by reflection the first time its tab is selected, and it is torn down
 * later through its reflected dispose method. The browser calls back into
 * launchUrlAlarmBrowserCallback, which sends help urls, topology urls and all other urls to the
 * owning view.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class HomeBasePanel extends JPanel implements ChangeListener {

  //
  /** member variables **/
  //
  private         JComponent      alarmBrowserClient                 = null ;
  /**
   * Reflected public no-argument dispose method of the alarm browser class, looked up in
   * addAlarmCategories just before the instance is built; dispose invokes it only when both it and
   * the client are non-null.
   */
  private         Method          alarmBrowserClientDisposeMethod    = null ;

  /**
   * Set only after the alarm browser component has been built and added; while it is false, every
   * switch to tab index 1 tries the load again, so a failed attempt can be retried by reselecting
   * the tab.
   */
  private         boolean         haveShownAlarmsCategories          = false ;

  /**
   * Stays null when extended topology is disabled; its getter then returns null, and
   * HomeBaseViewWindow treats that null as the cue to ask the user for a refresh.
   */
  private         DiscoveryProgressInfo discoveryProgressInfo        = null ;

  private         PollingStatusInfo     pollingStatusInfo            = null ;

  private         Border          border1                            = null ;

  private         Border          border2                            = null ;

  /**
   * Not final because jbInit sets it to null when the alarm tab is excluded; in that case no
   * change listener is registered, so addAlarmCategories never reaches this null reference.
   */
  private         JPanel          alarmBrowserPane                   = new JPanel() ;

  /**
   * Set to null, together with pollingStatusPane, after its tab is removed when extended topology
   * is off.
   */
  private         JPanel          discoveryStatusPane                = new JPanel() ;

  private         JPanel          pollingStatusPane                  = new JPanel() ;

  private         ViewLauncher    viewLauncher                       = null ;

  //
  /** member constants **/
  //
  /** owning dynamic view */                                  
  private final   DynamicView                 dynamicView ;

  /** view options */                                  
  private final   ViewOptions                 viewOptions ; 

  /** dynamic pie chart */                                  
  private final   DynamicPieChart             dynamicPieChart ;

  /** status message */                                  
  private final   StatusMessage               statusMessage ;

  /** layout manager for "this" (the main panel) */
  private final   BorderLayout    overallBorderLayout  = new BorderLayout() ;

  /** tabbedPane, to select node status, alarms, discovery, polling and about views */
  private final   JTabbedPane     tabbedPane           = new JTabbedPane() ;

  /** pie chart panel */
  private final   JPanel          nodeStatusPane       = new JPanel           () ;
  
  /** about panel */
  private final   JPanel          aboutPane            = new JPanel           () ;
  
  private final   BorderLayout           viewAndButtonBorderLayout = new BorderLayout() ;

  private final   FlowLayout             flowLayout1          = new FlowLayout() ;

  /** layout manager for about pane */
  private final   BorderLayout           borderLayout1        = new BorderLayout() ;

  /** layout manager for discovery status */
  private final   BorderLayout           borderLayout2        = new BorderLayout() ;

  /** layout manager for alarm browser pane */
  private final   BorderLayout           borderLayout3        = new BorderLayout() ;

  /** layout manager for node status pane */
  private final   BorderLayout           borderLayout4        = new BorderLayout() ;

  /** layout manager for polling status */
  private final   BorderLayout           borderLayout5        = new BorderLayout() ;

  //
  /** constructor **/
  //
  public HomeBasePanel(DynamicView dynamicView, ViewOptions viewOptions, StatusMessage statusMessage) {
    // The pie chart is assigned before jbInit runs, because jbInit adds it to the node status
    // pane.
    this.dynamicView = dynamicView ;
    this.dynamicPieChart = new DynamicPieChart(dynamicView.getMyLocale()) ;
    this.viewOptions   = viewOptions ;
    this.statusMessage = statusMessage ;
    // Any failure while building the layout is only printed, so the constructor still returns,
    // possibly with a partly built panel.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void stateChanged(ChangeEvent event) {
    // Index 1 is always the alarm tab whenever this listener is registered: that tab is added
    // second, and jbInit removes only the tabs after it or removes the alarm tab together with the
    // listener.
    if (!haveShownAlarmsCategories && tabbedPane.getSelectedIndex()==1) {
      addAlarmCategories() ;
    }
  }

  void jbInit() throws Exception {
    border1              = BorderFactory.createEmptyBorder(10,10,10,10);
    viewLauncher         = new ViewLauncher(dynamicView);
    border2              = BorderFactory.createEmptyBorder(5,5,5,5);
    this.setLayout(overallBorderLayout);
    this.nodeStatusPane.setBorder(BorderFactory.createEtchedBorder());
    this.nodeStatusPane.setToolTipText(MsgHandler.getString(
      DynamicView.getMyResourceBundle(), 
      130,
      "View a pie chart of the status of your nodes"
    )) ;
    this.nodeStatusPane.setLayout(borderLayout4);
    this.alarmBrowserPane.setToolTipText(MsgHandler.getString(
      DynamicView.getMyResourceBundle(), 
      131,
      "View the outstanding alarms"
    )) ;
    this.alarmBrowserPane.setLayout(borderLayout3);
    this.discoveryStatusPane.setToolTipText(MsgHandler.getString(
      DynamicView.getMyResourceBundle(), 
      132,
      "Show the status and progress of discovery"
    )) ;
    this.discoveryStatusPane.setLayout(borderLayout2);
    this.pollingStatusPane.setToolTipText(MsgHandler.getString(
      DynamicView.getMyResourceBundle(), 
      133,
      "Show the status and progress of polling"
    )) ;
    this.pollingStatusPane.setLayout(borderLayout5);
    this.aboutPane        .setToolTipText(MsgHandler.getString(
      DynamicView.getMyResourceBundle(), 
      1,
      "About Network Node Manager"
    )) ;
    this.aboutPane        .setLayout(borderLayout1);
    this.setBorder(border1);
    this.setDebugGraphicsOptions(0);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    tabbedPane.setBorder(border2);
    // The tabbed pane fills the center between the launcher and the status message.
    this.add(viewLauncher,  BorderLayout.NORTH);
    this.add(statusMessage, BorderLayout.SOUTH);
    this.add(tabbedPane,    BorderLayout.CENTER);
    // Tabs are added in a fixed order: node status 0, alarm 1, discovery 2, polling 3, about 4;
    // stateChanged relies on the alarm tab staying at index 1.
    tabbedPane.add(nodeStatusPane    , 
      MsgHandler.getString(
        DynamicView.getMyResourceBundle(), 
        134, 
        "Node Status Summary"
      )
    );
    tabbedPane.add(alarmBrowserPane  , 
      MsgHandler.getString(
        DynamicView.getMyResourceBundle(), 
        135, 
        "Alarm Browser"
      )
    );
    tabbedPane.add(discoveryStatusPane, 
      MsgHandler.getString(
        DynamicView.getMyResourceBundle(), 
        136,
        "Discovery Status"
      )
    );
    tabbedPane.add(pollingStatusPane, 
      MsgHandler.getString(
        DynamicView.getMyResourceBundle(), 
        182,
        "Polling/Analysis Summary"
      )
    );
    tabbedPane.add(aboutPane         , 
      MsgHandler.getString(
        DynamicView.getMyResourceBundle(), 
        137,
        "About"
      )
    );
      // Add "about" text to "about" pane
    final String aboutText = 
      AboutAction.getAboutText(
        dynamicView.getDisplayLogable().isDbg(), 
        dynamicView.getMyLocale()
      ) ;
    // The about text, built from the debug flag and the view locale, is shown read-only inside a
    // scroll pane.
    final JTextArea jta = new JTextArea(aboutText) ;
    jta.setEditable(false);
    final JScrollPane jsp = new JScrollPane(jta);
    aboutPane.add(jsp, BorderLayout.CENTER);
    nodeStatusPane.add(dynamicPieChart  , BorderLayout.CENTER);
    // The discovery and polling components are created only with extended topology; otherwise both
    // tabs are removed and their panes nulled, which leaves the alarm tab at index 1.
    if (dynamicView.getDynamicViewsServerConfig().getIsExtTopoEnabled()) {
      discoveryProgressInfo = new DiscoveryProgressInfo(dynamicView);
      discoveryStatusPane.add(discoveryProgressInfo, BorderLayout.CENTER);
      pollingStatusInfo = new PollingStatusInfo(dynamicView) ;
      pollingStatusPane.add(pollingStatusInfo, BorderLayout.CENTER);
    }
    else {
      tabbedPane.remove(discoveryStatusPane) ;
      discoveryStatusPane = null ;
      tabbedPane.remove(pollingStatusPane) ;
      pollingStatusPane = null ;
    }
    // Excluding the alarm browser removes its tab and skips registering the listener, so the
    // reflective load never runs.
    if (viewOptions.getExcludeOvalarm()) {
      tabbedPane.remove(alarmBrowserPane) ;
      alarmBrowserPane = null ;
    } else {
      tabbedPane.addChangeListener(this);
    }
  }

  
  //
  /** methods **/
  //
  protected DynamicPieChart getDynamicPieChart() {
    return dynamicPieChart ;
  }
  
  protected DiscoveryProgressInfo getDiscoveryProgressInfo() {
    return discoveryProgressInfo ;
  }
  
  protected PollingStatusInfo getPollingStatusInfo() {
    return pollingStatusInfo ;
  }
  
  protected void setStatusMsg(String s) {
    statusMessage.setText(s) ;
  }
  
  protected void setLaunchValues() {
    viewLauncher.setLaunchValues();
  }
  /**
   * Clears the client after invoking its dispose method, so a second call does nothing; any
   * throwable from the reflected call is printed and swallowed, and the reference is still
   * cleared.
   */
  public void dispose() {
    if (alarmBrowserClient!=null) {
      if (alarmBrowserClientDisposeMethod != null) {
        try {
          alarmBrowserClientDisposeMethod.invoke(alarmBrowserClient, (Object[])null) ;
        }
        catch(Throwable t) {
          System.err.println("Alarm Browser dispose did not work:") ;
          t.printStackTrace() ;
        }
      }
      alarmBrowserClient = null ;
    }
  }
  /**
   * Runs dispose when the panel is garbage collected, then chains to the superclass finalizer.
   */
  public void finalize() throws Throwable {
    dispose() ;
    super.finalize() ;
  }

  /**
   * Loads the alarm browser by reflection and places it in the alarm tab; every failure is
   * reported to the user instead of being thrown.
   */
  private void addAlarmCategories() {
    final Class alarmBrowserClass = dynamicView.getAlarmBrowserClass() ;
    // A null class means the view has not loaded it yet; the user is asked to try again, and
    // because the shown flag stays false, the next selection of the tab retries.
    if (alarmBrowserClass==null) {
      dynamicView.displayErrorMessage("Alarm Categories class not loaded, please try again") ;
      return ;
    }
    // Passed unchanged as the int argument of the browser constructor.
    int           openMode   = -700 ;
    final boolean dbgFlag = dynamicView.getDisplayLogable().isDbg() ;
    try {
      // The constructor must take exactly String, String, int, Object, Method, boolean; any other
      // signature throws NoSuchMethodException, which lands in the generic Throwable branch.
      final Constructor acc = alarmBrowserClass.getDeclaredConstructor(new Class[]{
        classForName("java.lang.String"),
        classForName("java.lang.String"),
        Integer.TYPE,
        classForName("java.lang.Object"),  
        classForName("java.lang.reflect.Method"),  
        Boolean.TYPE  
      }) ;
      // Looked up before construction, so a class without a public no-argument dispose method
      // fails before any instance exists.
      alarmBrowserClientDisposeMethod = 
          alarmBrowserClass.getMethod("dispose", (Class[])null) ;    
      // The arguments are the server host, the classic server port string, openMode, this panel as
      // the callback target, the public launchUrlAlarmBrowserCallback(String, String) method, and
      // the debug flag; a result that is not a JComponent fails with ClassCastException in the
      // generic branch.
      alarmBrowserClient = (JComponent) acc.newInstance(new Object[] {
        dynamicView.getServerHostName(),
        dynamicView.getDynamicViewsServerConfig().getClassicServerPortStr(),
        new Integer(openMode),
        this,
        classForName("com.hp.ov.dynamicViews.gui.core.HomeBasePanel").getMethod(
          "launchUrlAlarmBrowserCallback", 
          new Class[] { 
            classForName("java.lang.String"),
            classForName("java.lang.String")
          }
        ),
        new Boolean(dbgFlag)
      });
      alarmBrowserPane.add(alarmBrowserClient, BorderLayout.CENTER);
      // Set only once the component is in the pane, so any failure above leaves the tab retryable.
      haveShownAlarmsCategories = true ;
    }
    catch (InvocationTargetException itex) {
      // InvocationTargetException wraps an exception thrown inside the browser constructor, so the
      // unwrapped cause is shown and logged instead of the wrapper.
      final MessageFormat msgFmt = 
              new MessageFormat(MsgHandler.getString(
                DynamicView.getMyResourceBundle(), 
                74,
                "Could not connect to Alarm Browser server at {0}.\n" +
                "{1}\n" +
                "Please verify that ovalarmsrv is available by running:\n" +
                "   ovstart ovalarmsrv"
              )
      );
      // {0} receives the server host name and {1} the cause, formatted through its string form.
      final Object[] arguments = { 
        dynamicView.getServerHostName(),
        itex.getCause()
      } ;
      dynamicView.displayErrorMessageAndLogException(
        MsgHandler.getString(
          DynamicView.getMyResourceBundle(), 
          75, 
          "Could Not Connect to Server"
        ), 
        msgFmt.format(arguments),
        itex.getCause()
      );
      // The wrapper's stack trace goes to standard output only in debug mode.
      if (dynamicView.isDbg()) {
        System.out.println("Caused at:") ;
        itex.printStackTrace() ;
      }
    }
    catch (Throwable t) { 
      // Covers every other failure, such as a missing class, constructor or dispose method,
      // refused access or a failed cast, and reports it with the same message using the throwable
      // itself as {1}.
      final MessageFormat msgFmt = 
              new MessageFormat(MsgHandler.getString(
                DynamicView.getMyResourceBundle(), 
                74,
                "Could not connect to Alarm Browser server at {0}.\n" +
                "{1}\n" +
                "Please verify that ovalarmsrv is available by running:\n" +
                "   ovstart ovalarmsrv"
              )
      );
      final Object[] arguments = { 
        dynamicView.getServerHostName(),
        t
      } ;
      dynamicView.displayErrorMessageAndLogException(
        MsgHandler.getString(
          DynamicView.getMyResourceBundle(), 
          75, 
          "Could Not Connect to Server"
        ), 
        msgFmt.format(arguments),
        t
      );
    }
  }

  /**
   * Special interest url method.
   * <p>
   * Help urls are shown with our own help display, intrinsic topology
   * urls launch the matching view, and anything else is displayed as a url.
   * 
   * Called by alarmBrowserClient.
   * 
   * @param urlStr  string representation of url.
   * 
   * @param target  string representation of target.
   */
  public void launchUrlAlarmBrowserCallback(
                     final String urlStr, final String target) 
  {
    if (dynamicView.isDbg()) dynamicView.dbg(
        "launchUrlAlarmBrowserCallback "
        + "urlStr:" + urlStr
        + " target:" + target
    ) ;
      // if help, get help topic, display help topic using dynamic view help
    if (urlStr.startsWith("/OvCgi/OvWebHelp.exe")) {
      // The topic is everything after the first '&Topic=', so '/OvCgi/OvWebHelp.exe?a=1&Topic=abc'
      // yields 'abc'; a help url without the marker falls through to the general handling below.
      final String mark = "&Topic=" ;
      final int topicOffset = urlStr.indexOf(mark) ;
      if (topicOffset >= 0) {
        final String topic = urlStr.substring(topicOffset+mark.length()) ;
        if (dynamicView.isDbg()) dynamicView.dbg("calling displayHelp(" + topic + ")") ;
        dynamicView.getDynamicViewable().displayHelp(topic) ;
        return ;
      }
    }

      // if intrinsic, launch intrinsic view
    final String topoBaseUrl = dynamicView.getTopologyBaseUrl() ;
    if (dynamicView.isDbg()) dynamicView.dbg(
        "launch urlStr:" + urlStr 
        + " topoBaseUrl:" + topoBaseUrl) ;
    // The rest of the url after the topology base url is treated as a uuid; if
    // launchViewIfIntrinsic declines it, the url is still opened as an ordinary url below.
    if (urlStr.startsWith(topoBaseUrl)) {
      final String uuid = urlStr.substring(topoBaseUrl.length()) ;
      if (dynamicView.launchViewIfIntrinsic(uuid)) return ;
    }

      // map server relative "/OvDocs/..." and "/OvCgi/..." aliases
      // to absolute urls on the server
    String realUrlStr = urlStr ;
    if ((urlStr.startsWith("/OvDocs/") || urlStr.startsWith("/OvCgi/"))) {
      realUrlStr = 
          "http://" + dynamicView.getServerHostName() 
            + dynamicView.getDynamicViewsServerConfig().getClassicServerPortStr() + urlStr ;
      if (dynamicView.isDbg()) dynamicView.dbg(
          "Changing alias urlStr to " + realUrlStr) ;
    }

      // Launch url
    URL url = null ;
    // A malformed url shows an error together with the exception and returns without launching
    // anything.
    try {
      url = new URL(realUrlStr) ;
    }
    catch (MalformedURLException ex) {
      dynamicView.displayErrorMessage(
          "Could not launch url: " + realUrlStr, 
          ex) ;
      return ;
    }
    dynamicView.getDynamicViewable().displayURL(url, true) ;
  }

  /** 
   * Get the class for the given name.
   * 
   * @param  className  name of class to lookup.
   * 
   * @return  the class, not null
   * 
   * @throws  NoClassDefFoundError  could not find class name.
   */
  static Class classForName(
                final String className) throws NoClassDefFoundError
  {
    // Rethrows the checked ClassNotFoundException as the unchecked NoClassDefFoundError, keeping
    // only its message, so callers can use it inside expressions; addAlarmCategories catches it in
    // its Throwable branch.
    try {
      return Class.forName(className) ;
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage()) ;
    }
  }


}
