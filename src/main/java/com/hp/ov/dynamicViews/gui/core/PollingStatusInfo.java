/*
 * Panel that shows poller and analyzer statistics. It starts with a read-only text pane holding a
 * timestamp and a waiting message. The first status update replaces that pane with a scroll pane
 * around a seven-column table. Each update rewrites the table rows from the child elements of the
 * update's first Stats element. The map hm both supplies the localized row labels and decides
 * which child elements are shown.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.table.OVTable;
import com.hp.ov.ui.table.OVTableDefaultHeaderMenu;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.crimson.tree.ElementNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PollingStatusInfo extends JPanel
{
    protected PollingStatusInfo()
    {
        this(null);
    }

    public PollingStatusInfo(DynamicView dynamicView)
    {
        // The BorderLayout set here is replaced by a vertical BoxLayout in jbInit.
        super(new BorderLayout());
        this.dynamicView = dynamicView;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            // A setup failure is only printed, so the panel may be left partly built.
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception
    {
        setPreferredSize(getSize());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        apaStatArea = new JTextPane();
        apaStatArea.setEditable(false);

        apaStatArea.setText((new java.util.Date()).toString() + ":\n" +
                MsgHandler.getString(DynamicView.getMyResourceBundle(), 
                183, "Waiting to hear from ovet_poll..."));
        // Index 0 places the text pane first in the vertical box.
        this.add(apaStatArea, 0);

        // The keys are the element names expected in a status update; elements whose name is not a
        // key are skipped when rows are filled.
        hm.put("Waiting_Tasks",
               MsgHandler.getString(DynamicView.getMyResourceBundle(), 
               184, "Waiting Poller Tasks"));
        hm.put("Addresses_Polled",
               MsgHandler.getString(DynamicView.getMyResourceBundle(), 
               185, "Addresses Polled (ICMP)"));
        hm.put("Interfaces_Polled", 
               MsgHandler.getString(DynamicView.getMyResourceBundle(), 
               186, "Interfaces Polled (SNMP)"));
        hm.put("SA_QueueUsage", 
               MsgHandler.getString(DynamicView.getMyResourceBundle(), 
               187, "Waiting Analyzer Tasks"));
        hm.put("SA_ActiveWorkers", 
               MsgHandler.getString(DynamicView.getMyResourceBundle(), 
               188, "Active Analyzer Tasks"));

        ovt = new OVTable();
        // Starts with five empty rows, one per key in hm, which each update overwrites in place.
        tm = new DefaultTableModel(columns, 5);
        ovt.setModel(tm);
        ovt.setHeaderMenu(new OVTableDefaultHeaderMenu(ovt));
    }

    /**
     * Builds one table row in column order. maxDate and minDate are read as milliseconds since the
     * epoch and formatted with the default locale's date-time format. A missing or non-numeric
     * date attribute makes Long.parseLong throw NumberFormatException.
     */
    private String[] parseStatElement(ElementNode e)
    {
        DateFormat df = DateFormat.getDateTimeInstance();
        Date d = new Date();
        String[] row = new String[7];

        // The label comes from hm, so the row shows the localized name rather than the element
        // name.
        row[0] = (String) hm.get(e.getNodeName());
        row[1] = e.getAttribute("value");
        row[2] = e.getAttribute("maxValue");
        row[3] = e.getAttribute("minValue");
        d.setTime(Long.parseLong(e.getAttribute("maxDate")));
        row[4] = df.format(d);
        d.setTime(Long.parseLong(e.getAttribute("minDate")));
        row[5] = df.format(d);
        row[6] = e.getAttribute("average");
        return row;
    }

    protected final void processPollingStatusUpdate(Element e)
    {
        NodeList nl = e.getElementsByTagName("Stats");
        // Only the first Stats element is used, and its children include text nodes as well as
        // elements.
        NodeList tasks = nl.item(0).getChildNodes();
        int tlen = tasks.getLength();
        Object[][] tmdata = new Object[5][7];

        // i walks every child while j counts only the rows written, so rows are filled in the
        // order the matching elements appear.
        for(int i = 0, j = 0; i < tlen; i++)
        {
            Node thisNode = tasks.item(i);

            // Node type 1 is ELEMENT_NODE; whitespace text and other node kinds are skipped.
            if(thisNode.getNodeType() != 1)
                continue;

            // Names not in hm are skipped. Each match replaces row j by removing it and inserting
            // the new row at the same index, which keeps the row count unchanged.
            if(hm.get(thisNode.getNodeName()) == null)
                continue;

            ((DefaultTableModel) tm).removeRow(j);
            ((DefaultTableModel) tm).insertRow(j, parseStatElement((ElementNode) thisNode));
            j++;

        }

        ovt.doLayout();
        // Disabling the table keeps the user from editing or selecting cells.
        ovt.setEnabled(false);

        // The swap from text pane to table happens once; later updates only change the rows.
        if(!jspDisplayed)
        {
            this.remove(apaStatArea);
            this.add(jsp);

            jsp.setViewportView(ovt);

            // Revalidation is needed only when the panel is already on screen; otherwise layout
            // happens when it is shown.
            if(isShowing())
            {
                jsp.invalidate();
                validate();
                repaint();
            }

            jspDisplayed = true;
        }
    }

    private final String[] columns =
    {
        "Statistic", "Current", "Max", "Min", "Max Time", "Min Time", "Avg"
    };
    private HashMap hm = new HashMap();
    private final DynamicView dynamicView;
    private final BorderLayout borderLayout1 = new BorderLayout();
    private JScrollPane jsp = new JScrollPane();
    private boolean jspDisplayed = false;
    private JTextPane apaStatArea = null;
    private OVTable ovt = null;
    private TableModel tm = null;
}
