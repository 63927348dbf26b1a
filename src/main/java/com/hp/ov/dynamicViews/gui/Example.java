package com.hp.ov.dynamicViews.gui;

import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuImpl;
import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuableOptions;
import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.EmptyTableException;
import com.hp.ov.dynamicViews.gui.core.IpAddressValue;
import com.hp.ov.dynamicViews.gui.core.MsgHandler;
import com.hp.ov.dynamicViews.gui.core.StatusValue;
import com.hp.ov.dynamicViews.gui.core.TableData;
import com.hp.ov.dynamicViews.gui.core.TableLink;
import com.hp.ov.dynamicViews.gui.core.TableView;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;
import com.hp.ov.dynamicViews.gui.core.ViewControls;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The example view plug-in. The server lists it in dynamicViewPlugins.xml; the client creates it
 * with the zero-argument constructor and shows it in the Home Base launcher. Its window has a
 * graph, a table tab built from the {@code <exampleView>} element of an OVTableData message, and
 * a Refresh button. Status events change the status column of the rows with the event's uuid.
 */
public class Example extends DynamicViewMenuImpl
{
    public Example()
    {
        // keyword, intrinsic action, help topic, precedence, creates a graph, handles no actions of
        // its own, VLAN menus, IPv4 menus, NmTopo status events, no NmTopo attribute events,
        // ovwId status events, shown in Home Base.
        super(new DynamicViewMenuableOptions(VIEW_KEYWORD, "f.exampleView", "exampleView", 1,
                true, false, true, true, true, false, true, true),
            MsgHandler.getResourceBundle(null),
            -1, "Example View",  // -1: no translated text, the default is used
            -1, "An example plug-in view: a graph of a few nodes and a table of them");
    }

    /** The controls are a Refresh button; creating them requests the view. */
    public JComponent getViewControls(ViewControlParms viewControlParms,
                                      DynamicViewSelectionList selections)
    {
        return new Controls(viewControlParms, selections);
    }

    /**
     * One row per child element of the exampleView element; no rows throws. The table is kept as
     * its view's latest.
     */
    public synchronized TableView createTableView(DynamicView dynamicView, Element xmlNode)
        throws EmptyTableException
    {
        Vector rows = new Vector();
        for (Node n = xmlNode.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
                rows.add(n);
        }
        Table table = new Table(dynamicView, new Data(getResourceBundle(), rows));
        tables.put(dynamicView, new WeakReference(table));
        return table;
    }

    /** Sets the new status on the rows of the uuid, in each open view's latest table. */
    public synchronized void processTopoStatusChangeEvent(String uuid, String newStatus, int entityType)
    {
        for (Iterator i = tables.values().iterator(); i.hasNext(); )
        {
            Table table = (Table) ((WeakReference) i.next()).get();
            for (int row = 0; table != null && row < table.data.uuids.length; row++)
            {
                if (table.data.uuids[row].equals(uuid))
                    table.data.setNewStatus(table, row, STATUS_COLUMN, newStatus);
            }
        }
    }

    /** An ovwId status change names the object by its id: the rows with that uuid. */
    public void processTopoStatusChangeEventFromNNM(String objectId, String newStatus)
    {
        processTopoStatusChangeEvent(objectId, newStatus, 0);
    }

    /** The table rows: name link (the selection), status, IP address. */
    private static final class Data extends TableData
    {
        Data(ResourceBundle resourceBundle, Vector rows)
            throws EmptyTableException
        {
            super(resourceBundle, rows.size(), 174, "No tabular data available",
                new String[] {"Name", "Status", "IP Address"}, NAME_COLUMN);
            uuids = new String[rows.size()];
            for (int row = 0; row < rows.size(); row++)
            {
                Element e = (Element) rows.get(row);
                setValueAt(new TableLink(e.getAttribute("name"), e.getAttribute("url"),
                    TableLink.IS_NODE_CAP), row, NAME_COLUMN);
                setValueAt(new StatusValue(resourceBundle, e.getAttribute("status")), row, STATUS_COLUMN);
                setValueAt(new IpAddressValue(e.getAttribute("ipAddress")), row, IP_COLUMN);
                uuids[row] = e.getAttribute("uuid");
            }
        }

        private final String[] uuids;
    }

    private static final class Table extends TableView
    {
        Table(DynamicView dynamicView, Data data)
        {
            super(dynamicView, data);
            this.data = data;
            setUrlRenderer(NAME_COLUMN);
            setStatusRenderer(STATUS_COLUMN);
        }

        private final Data data;
    }

    private static final class Controls extends ViewControls
    {
        Controls(ViewControlParms viewControlParms, DynamicViewSelectionList selections)
        {
            super(viewControlParms);
            this.viewControlParms = viewControlParms;
            this.selections = selections;
            addRefreshButton();
            refreshView();
        }

        /** Requests the view again with its options and the node parameter, once, as it is now. */
        protected void refreshView()
        {
            Serializable[] options = viewControlParms.getViewOptions().serialize();
            Vector args = new Vector();
            for (int i = 0; i < options.length; i++)
            {
                if (!((String) options[i]).startsWith("node="))
                    args.add(options[i]);
            }
            args.add("node=" + getNodeParameter(selections));
            requestNewView(VIEW_KEYWORD, (Serializable[]) args.toArray(new Serializable[args.size()]));
        }

        /** A changeStartNode message: the parameter takes the new name and the view is requested again. */
        protected void updateParameter(String parmName, String fullName)
        {
            viewControlParms.getViewOptions().setStringValue(parmName, fullName);
            refreshView();
        }

        private final ViewControlParms viewControlParms;
        private final DynamicViewSelectionList selections;
    }

    private static final String VIEW_KEYWORD = "exampleView";
    private static final int NAME_COLUMN = 0;
    private static final int STATUS_COLUMN = 1;
    private static final int IP_COLUMN = 2;

    /** Each view's latest table; neither is kept alive by the plug-in. */
    private final WeakHashMap tables = new WeakHashMap();
}
