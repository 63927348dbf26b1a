/*
 * Drives whole DynamicView windows against the fixture's server and checks what reaches the graph,
 * the status panel, the plug-in's event handlers and the server's output. One view, graphView with
 * a RecordingExample, is shared by the class. Tests that need other options or their own plug-in
 * open a view under their own applet id and close it in finally, so a push to one applet id
 * changes only that view. Requests to the server are checked by taking the output length as a mark
 * before an action and matching the text after it. The static helpers here are also used by
 * GraphRulesTest.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import com.hp.ov.dynamicViews.gui.Example;
import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphURIException;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Tests of the graph view: graph messages, status events, view controls, refresh, double click, URI errors. */
public class GraphViewTest
{
    /** The " since" part of port tooltip status lines for time 1700000000. */
    static final String SINCE = " since " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(1700000000000L))
        + " " + DateFormat.getTimeInstance(DateFormat.FULL).format(new Date(1700000000000L));

    private static DynamicView view;

    @BeforeClass
    public static void openView() throws Exception
    {
        // Opened for the whole class and closed by closeView; tests that use it see each other's
        // pushes, so each asserts only what it changed.
        view = openView("graphView", new RecordingExample());
    }

    @AfterClass
    public static void closeView() throws Exception
    {
        close(frameOf(view));
    }

    @Test
    public void graphMessageBuildsNodesPortsEdgesStatusCountsLayoutAndBackground() throws Exception
    {
        // The fixture's shared example view supplies the six-node graph checked first; the push
        // below goes to this class's own view instead.
        DynamicView shared = exampleView();
        DynamicViewGraph g = shared.getGraph();
        onEdt(() -> {
            assertEquals("[Normal, Router, firstNode]", styles(g.getNode("n1")));
            assertEquals("[Minor, Switch, layer2]", styles(g.getNode("n3")));
            assertEquals("[Critical, Computer, statusChanged]", styles(g.getNode("n6")));
            assertEquals("6|20|<html>desktop1<br>Computer, Critical (changed)</html>", data(g.getNode("n6"), "ovwID", "vlanID", "tooltip"));
            // A trunk of two interfaces, between ports named after the greatest uuids.
            assertEquals("[Trunked1]", styles(g.getEdge("en1.router1-if2-n2.switch1-if2")));
            assertSame(g.getPort("prouter1-if2-switch1-if2"), g.getEdge("en1.router1-if2-n2.switch1-if2").getSource());
            assertEquals("<html><FONT>router1 if1, if2</FONT></html>|10;20", data(g.getPort("prouter1-if2-switch1-if2"), "tooltip", "vlanID"));
            assertEquals("[Critical]", styles(g.getPort("pswitch2-if1-switch1-if3")));
            assertEquals("[Minor]", styles(g.getEdge("en2.switch1-if3-n3.switch2-if1")));
            assertSame(g.getNode("n3"), g.getEdge("en3-n4").getSource());
            StringBuilder counts = new StringBuilder();
            for (Component c : find(frameOf(shared), StatusPanel.class, p -> true).getComponents())
                counts.append(((JLabel)c).getText().trim());
            // Labels are trimmed and spaces dropped so padding does not matter: 1 Critical, 1
            // Minor and 4 Normal make the total of 6.
            assertEquals("Total:6Critical:1Major:0Minor:1Warning:0Normal:4Unmanaged:0Unknown:0", counts.toString().replace(" ", ""));
        });
        DynamicViewGraph mine = view.getGraph();
        // An edge of interfaces without srcPort or dstPort; a port's interface that turns Normal drops Critical.
        push("graphView", notifyEvent("<directed_graph layout='circular' background_color='#336699'>"
            + "<edge srcNodeId='4' dstNodeId='5'><iface><srcIface uuid='hub1-if1' status='2'/><dstIface uuid='server1-eth1' status='2'/></iface></edge>"
            + "<edge srcNodeId='2' dstNodeId='3'><srcPort/><dstPort/><iface><srcIface uuid='switch1-if3' status='2'/><dstIface uuid='switch2-if1' status='2'/></iface></edge>"
            + "</directed_graph>"));
        // The layout, the background and the Circular menu item each follow the message's
        // attributes, so the test waits for all three.
        waitFor("the layout and background", () -> mine.getNetGraphLayout().getType() == NetGraphLayoutType.Circular
            && mine.getBackground().equals(new Color(0x336699)) && item(frameOf(view).getJMenuBar(), "Circular").isSelected());
        onEdt(() -> {
            assertNotNull(mine.getEdge("en4.hub1-if1-n5.server1-eth1"));
            assertEquals("[]", styles(mine.getPort("pswitch2-if1-switch1-if3")));
        });
    }

    @Test
    public void statusEventsUpdatePortsEdgesTooltipsAndReachTheViewsHandler() throws Exception
    {
        RecordingExample plugin = new RecordingExample();
        // A view of its own under applet id graphEvents, so these status events change no other
        // test's view.
        DynamicView dv = openView("graphEvents", plugin);
        DynamicViewGraph g = dv.getGraph();
        try
        {
            push("graphEvents", "<NotifyDoc><OVMessage topic='notifyEvent'>\n"
                + "<NNMstatusChange ovwId='' uuid='switch1-if4' status='4' time_t='1700000000'/></OVMessage>"
                + "<OVMessage topic='notifyEvent'>\n<statusChange uuid='switch2-if1' newStatus='2' entityType='2' timeSecs='1700000000'/></OVMessage>"
                + "<OVMessage topic='notifyEvent'>\n<attrChange uuid='hub1' entityType='1' attrType='3' attrVal='2' addressId='a1'/></OVMessage>"
                + "<OVMessage topic='notifyEvent'>\n<statusChange uuid='router1' newStatus='4' entityType='1' timeSecs='1700000000'/></OVMessage></NotifyDoc>");
            // The view's options decline ovwId status events: the graph changes, the handler hears nothing.
            waitFor("the events", () -> plugin.events.size() == 2);
            // Only the two statusChange events reach the handler, in the order they were sent; the
            // attrChange is declined, like the NNM event.
            assertEquals(Arrays.asList("status switch2-if1 2 2", "status router1 4 1"), plugin.events);
            onEdt(() -> {
                // The NNM event found the port by its uuid because its ovwId is empty.
                assertEquals("[CriticalChg]", styles(g.getPort("pswitch1-if4-server1-eth0")));
                // The tooltip had no status line before, so it gets one line inside its FONT tags.
                assertEquals("<html><FONT>switch1 if4<BR> &nbsp; Critical" + SINCE + "</FONT></html>", data(g.getPort("pswitch1-if4-server1-eth0"), "tooltip"));
                assertEquals("[NormalChg]", styles(g.getPort("pswitch2-if1-switch1-if3")));
                // Critical against Normal shows Minor, Normal at both ends no status.
                assertEquals("[Minor]", styles(g.getEdge("en2.switch1-if4-n5.server1-eth0")));
                assertEquals("[]", styles(g.getEdge("en2.switch1-if3-n3.switch2-if1")));
            });
            // getOptions builds its result on each call, so the next push finds the handler asking
            // for ovwId and attribute events.
            plugin.askMore = true;
            push("graphEvents", "<NotifyDoc><OVMessage topic='notifyEvent'>\n"
                + "<NNMstatusChange ovwId='o5' uuid='switch1-if4' status='4' time_t='1700000000'/></OVMessage>"
                + "<OVMessage topic='notifyEvent'>\n<attrChange uuid='hub1' entityType='1' attrType='3' attrVal='2' addressId='a2'/></OVMessage></NotifyDoc>");
            waitFor("the ovwId and attribute events", () -> plugin.events.size() == 4);
            // The first two entries are the earlier status events; only the new ones are compared.
            assertEquals(Arrays.asList("ovwId o5 4", "attr hub1 1 3 2 a2"), plugin.events.subList(2, 4));
        }
        finally
        {
            close(frameOf(dv));
        }
    }

    @Test
    public void controlsRequestTheViewWithItsNodeAndPassChangeStartNodeOn() throws Exception
    {
        // Output written before this point is skipped, so only requests made by this test are
        // counted.
        int mark = output().length();
        DynamicView dv = openView("graphControls", null, "node=hub1");
        DynamicViewGraph g = dv.getGraph();
        try
        {
            // The applet id is followed by digits; the pattern matches any of them and counts the
            // option list exactly.
            String request = "graphControls-\\d+: new view exampleView, options \\[node=hub1\\]\n";
            // Opening the view requests it once, with its start node.
            assertEquals(1, count(output().substring(mark), request));
            onEdt(() -> {
                g.addNode(new NetGraphNode(new NetGraphNodeKey("n99")));
                find(frameOf(dv), JButton.class, b -> "Refresh".equals(b.getText())).doClick();
            });
            // Refresh asks for the view again with the same node option.
            assertEquals(2, count(output().substring(mark), request));
            // The refreshed graph has the six nodes of the view again and not the node added by
            // hand.
            waitFor("the graph again", () -> g.getNode("n99") == null && g.getAllNodes().length == 6);
            // A new start node: the view is requested again with it alone.
            push("graphControls", notifyEvent("<changeStartNode><name parmName='node' fullName='hub2'/></changeStartNode>"));
            // Only hub2 is in the new request; hub1 is gone.
            waitForOutput(": new view exampleView, options [node=hub2]\n");
        }
        finally
        {
            close(frameOf(dv));
        }
    }

    @Test
    public void refreshResetsTheGraphAndRequestsTheViewAgain() throws Exception
    {
        DynamicViewGraph g = view.getGraph();
        int mark = output().length();
        onEdt(() -> {
            g.addNode(new NetGraphNode(new NetGraphNodeKey("n99")));
            // The added node shows that Refresh clears the graph before the view is loaded again.
            click(frameOf(view), "Refresh");
        });
        waitFor("the graph again", () -> g.getNode("n99") == null && g.getAllNodes().length == 6);
        // Exactly one new request, with no options, because this view was opened with none.
        assertEquals(1, count(output().substring(mark), "graphView-\\d+: new view exampleView, options \\[\\]\n"));
    }

    @Test
    public void doubleClickOpensTheNodesUrlOrDetailsOrSaysNothingToLaunch() throws Exception
    {
        DynamicViewGraph g = view.getGraph();
        // Windows open before the double click, so that only frames it opened are closed
        // afterwards.
        List<Window> before = Arrays.asList(Window.getWindows());
        int mark = output().length();
        onEdt(() -> doubleClick(g, "n1"));
        // n1 has a url, so the double click asks for the view with its label as the node option.
        assertTrue(output().substring(mark).contains(": new view exampleView, options [node=router1]\n"));
        for (Window w : Window.getWindows())
            if (!before.contains(w) && w instanceof JFrame && w.isShowing())
                close(w);
        // Without a url the details of the ovwid open; without either there is nothing to launch.
        push("graphView", notifyEvent("<directed_graph><node id='n4' label='hub1'/><node id='n0' selectionName='nothing'/></directed_graph>"));
        // The push replaces n4 and adds n0, so the six nodes become seven.
        waitFor("the new node", () -> total(view).equals("7"));
        onEdt(() -> doubleClick(g, "n4"));
        // n4 now has no url, so its details open by ovwid 4, taken from its id n4.
        assertTrue(output().substring(mark).contains("displayURL: http://localhost:7510/topology/topoDetail?ovwid=4\n"));
        onEdt(() -> doubleClick(g, "n0"));
        // n0 has neither, and the message names it by its selectionName.
        waitForMessage("No default action is defined for nothing.");
    }

    @Test
    public void uriErrorsRefreshTheGraphWhenQuietAndAgainAfterLaterErrors() throws Exception
    {
        DynamicViewGraph g = view.getGraph();
        List<Long> repaints = new CopyOnWriteArrayList<Long>();
        RepaintManager original = RepaintManager.currentManager(g);
        // Records when the graph is marked for repaint, which is taken as the sign of a refresh;
        // every call still goes to the normal manager.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
            {
                if (c == g)
                    repaints.add(System.currentTimeMillis());
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try
        {
            long start = System.currentTimeMillis();
            NetGraphErrorHandler.report(new NetGraphURIException("connection limit"));
            Thread.sleep(1000);
            // The second error, a second after the first, keeps the refresh waiting.
            NetGraphErrorHandler.report(new NetGraphURIException("connection limit"));
            waitFor("the refresh", () -> !repaints.isEmpty());
            // Both errors bring one refresh, and it comes no sooner than about 2.9 s after the
            // first report.
            assertTrue(repaints.get(0) - start >= 2900);
            waitFor("the refresh threads to end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("RefreshGraphThread")));
            // Once every refresh thread has ended there must be no further repaint.
            assertEquals(1, repaints.size());
            // A later error, reported after the threads have ended, brings a refresh of its own.
            NetGraphErrorHandler.report(new NetGraphURIException("connection limit"));
            waitFor("the second refresh", () -> repaints.size() == 2);
            // A request made while the graph refreshes brings one more refresh.
            RefreshGraphThread[] thread = {null};
            int[] refreshes = {0};
            thread[0] = new RefreshGraphThread(new NetGraph() {
                public void refresh()
                {
                    // The first refresh asks for another while it runs; the thread must refresh
                    // once more and then end, for 2 in all.
                    if (++refreshes[0] == 1)
                        thread[0].postponeRefresh();
                }
            }, view.getLogable());
            thread[0].start();
            // Bounded so that a thread that never ends fails the test instead of hanging it.
            thread[0].join(15000);
            assertEquals(2, refreshes[0]);
        }
        finally
        {
            // The original manager is restored even on failure, so later tests repaint through it.
            RepaintManager.setCurrentManager(original);
        }
    }

    /** The example plug-in with plain controls, recording the events that reach it; asks for ovwId and attribute events once told. */
    static final class RecordingExample extends Example
    {
        public JComponent getViewControls(ViewControlParms parms, DynamicViewSelectionList selections)
        {
            // Asks for the example view at once and shows an empty label in place of the example's
            // controls.
            parms.requestNewView("exampleView");
            return new JLabel("");
        }

        /**
         * Added by event handlers while the test thread polls it, hence the thread-safe list;
         * askMore is volatile for the same reason.
         */
        final List<String> events = new CopyOnWriteArrayList<String>();
        volatile boolean askMore;

        public DynamicViewMenuableOptions getOptions()
        {
            DynamicViewMenuableOptions o = super.getOptions();
            // Keeps the example's keyword, action, help topic and precedence; only the two flags
            // given by askMore change with it.
            return new DynamicViewMenuableOptions(o.getViewKeyword(), o.getIntrinsicActionName(), o.getHelpTopic(),
                o.getPrecidence(), true, false, true, true, true, askMore, askMore, true);
        }

        public void processTopoStatusChangeEvent(String uuid, String newStatus, int entityType)
        {
            events.add("status " + uuid + " " + newStatus + " " + entityType);
            // Passes the event on so the example's own handling still runs after it is recorded.
            super.processTopoStatusChangeEvent(uuid, newStatus, entityType);
        }

        public void processTopoStatusChangeEventFromNNM(String ovwId, String status)
        {
            // Only recorded; the example's own handler is not called.
            events.add("ovwId " + ovwId + " " + status);
        }

        public void processTopoAttributeChangeEvent(String uuid, String type, int attrType, int attrVal, String addressId)
        {
            events.add("attr " + uuid + " " + type + " " + attrType + " " + attrVal + " " + addressId);
        }
    }

    /**
     * Opens the plug-in's view (the Example view for null) alone in a frame as the client's start does,
     * under its own applet id, so that pushes to it reach this view alone; waits for its graph and table.
     */
    static DynamicView openView(String appletId, DynamicViewMenuable plugin, String... options) throws Exception
    {
        output(); // starts the fixture's stand-in server
        DynamicViewsClient client = new DynamicViewsClient();
        JFrame frame = new JFrame();
        // The client must know its view before the view is initialized.
        DynamicView dv = client.dynamicView = new DynamicView(client, "localhost", Locale.getDefault(), appletId, new ViewOptions(options));
        dv.initialize();
        dv.waitForExtLoad();
        dv.displayView(plugin != null ? plugin : ViewInformation.getDynamicViewMenuable("exampleView"), frame, frame.getRootPane(), null);
        frame.setSize(800, 600);
        frame.setVisible(true);
        dv.showLastJFrame();
        // The view is ready only once the graph has nodes and the table exists.
        waitFor("the graph and table", () -> dv.getGraph().getAllNodes().length > 0 && dv.getTable() != null);
        return dv;
    }

    /** Clicks the menu bar item later on the event thread, for actions that open modal dialogs. */
    static void clickLater(DynamicView dv, String label)
    {
        EventQueue.invokeLater(() -> click(frameOf(dv), label));
    }

    /** The first component of the type that matches in a showing window, or null. */
    static <T extends Component> T showing(Class<T> type, Predicate<T> match)
    {
        for (Window w : Window.getWindows())
            if (w.isShowing() && find(w, type, match) != null)
                return find(w, type, match);
        return null;
    }

    /** Runs Edit > Find... and answers the find dialog with the text. */
    static void findText(DynamicView dv, String text) throws Exception
    {
        clickLater(dv, "Find...");
        // The dialog is opened by a posted click, so the test polls until it shows.
        waitFor("the find dialog", () -> showing(FindDialog.class, d -> true) != null);
        onEdt(() -> {
            FindDialog d = showing(FindDialog.class, f -> true);
            find(d, JTextField.class, t -> true).setText(text);
            find(d, JButton.class, b -> b.getText().equals("OK")).doClick();
        });
    }

    /** The named data of the graph object, separated by "|". */
    static String data(NetGraphStructureObject o, String... names)
    {
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++)
            values[i] = DynamicViewGraph.getAttribute(o, names[i]);
        return String.join("|", values);
    }

    static String styles(NetGraphStructureObject o)
    {
        return o.getStyleNames().toString();
    }

    /** Where the node's centre is in the graph's view. */
    static Point at(DynamicViewGraph g, String node)
    {
        // The world point at the view's top-left corner; subtracting it and scaling by the zoom
        // maps world to pixels. With origin (100, 50), a node at (150, 80) and zoom 2, the point
        // is (100, 60).
        Point2D origin = g.getRenderer().toWorld(0, 0);
        Point2D.Double p = g.getNode(node).getPosition();
        double zoom = g.getZoomFactor();
        return new Point((int)Math.round((p.x - origin.getX()) * zoom), (int)Math.round((p.y - origin.getY()) * zoom));
    }

    /** Sends the mouse event (MOUSE_PRESSED, ...) of button 1 or 3 to the graph's view. */
    static void mouse(DynamicViewGraph g, int id, Point p, int button, int modifiers, int clicks)
    {
        // Any button other than 1 is sent as button 3. The down mask is added only to
        // MOUSE_PRESSED; release and click carry just the given modifiers.
        int down = button == 1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        g.getRenderer().dispatchEvent(new MouseEvent(g.getRenderer(), id, System.currentTimeMillis(),
            modifiers | (id == MouseEvent.MOUSE_PRESSED ? down : 0), p.x, p.y, clicks, false, button));
    }

    /** The total node count in the view's status panel. */
    static String total(DynamicView dv)
    {
        return ((JLabel)find(frameOf(dv), StatusPanel.class, p -> true).getComponent(1)).getText();
    }

    private static void doubleClick(DynamicViewGraph g, String node)
    {
        // Press, release and click, each with a click count of 2, at the node's centre.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            mouse(g, id, at(g, node), 1, 0, 2);
    }

    private static int count(String text, String regex)
    {
        // With limit -1 the trailing empty strings are kept, so a match at the very end still
        // counts: splitting "a\na\n" on "a\n" gives three pieces, hence 2 matches.
        return text.split(regex, -1).length - 1;
    }
}
