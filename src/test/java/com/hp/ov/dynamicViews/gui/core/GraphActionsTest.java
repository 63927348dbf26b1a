/*
 * Drives the graph view's menus the way a user would and checks their effect on the graph, the
 * status text, the clipboard, files and the server requests logged in the output. Most tests share
 * one view opened as "graphActions". The tests that log out or grow the graph open views of their
 * own and close them in finally. Graph changes arrive as notifications pushed to a view id, so the
 * checks poll with waitFor. Swing work runs on the event dispatch thread through onEdt. Dialogs
 * are answered from the test thread with waitForMessage, or located with showing.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static com.hp.ov.dynamicViews.gui.core.GraphViewTest.*;
import static org.junit.Assert.*;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Tests of the graph view's menus: find and highlight, labels, zoom, layouts, copy, save and load, expand and add path. */
public class GraphActionsTest
{
    /**
     * Shared by all tests in the class. Changes to its graph persist for the tests that run
     * afterwards, such as n1's new long name and the node n7 that the layout test adds.
     */
    private static DynamicView view;
    private static DynamicViewGraph g;
    /** Fails, rather than hangs, a test whose action waits in a modal dialog nobody answers. */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);
    private static JFrame frame;

    @BeforeClass
    public static void openView() throws Exception
    {
        // The view is opened under the id "graphActions", which is the id that push later sends
        // its notifications to.
        view = GraphViewTest.openView("graphActions", null);
        g = view.getGraph();
        frame = frameOf(view);
    }

    @AfterClass
    public static void closeView() throws Exception
    {
        close(frameOf(view));
    }

    @Test
    public void findAndVlanMenuHighlightAndClearRemovesTheHighlights() throws Exception
    {
        findText(view, "switch");
        // The partial string "switch" matches two node labels, and both of them are highlighted.
        waitFor("the found nodes", () -> marked(g.getAllNodes()).equals("n2 n3"));
        findText(view, "nomatch");
        // waitForMessage also closes the no-match dialog, so it does not stay open in front of
        // later steps.
        waitForMessage("There are no matches for the string: nomatch in the current view.");
        JMenu vlans = (JMenu)item(frame.getJMenuBar(), "Highlight VLAN");
        onEdt(() -> {
            // The menu is opened before its items are read and clicked, as a user would open it.
            vlans.setPopupMenuVisible(true);
            assertEquals("10 20", vlans.getItem(0).getText() + " " + vlans.getItem(1).getText());
            vlans.getItem(1).doClick();
            vlans.setPopupMenuVisible(false);
            // VLAN 20 highlights its nodes and also the ports and edges between them.
            assertEquals("n1 n2 n3 n6", marked(g.getAllNodes()));
            assertEquals("prouter1-if2-switch1-if2 pswitch1-if2-router1-if2 pswitch1-if3-switch2-if1 pswitch2-if1-switch1-if3", marked(g.getAllPorts()));
            assertEquals("en1.router1-if2-n2.switch1-if2 en2.switch1-if3-n3.switch2-if1", marked(g.getAllEdges()));
            assertTrue(statusText().contains(" [VLAN 20]"));
            vlans.setPopupMenuVisible(true);
            assertTrue(vlans.getItem(1).isSelected());
            vlans.setPopupMenuVisible(false);
            // Clear Highlights removes the highlight style from nodes, ports and edges, and drops
            // the VLAN tag from the status text.
            click(frame, "Clear Highlights");
            assertEquals("", marked(g.getAllNodes()) + marked(g.getAllPorts()) + marked(g.getAllEdges()));
            assertFalse(statusText().contains("VLAN"));
        });
    }

    @Test
    public void labelsShowShortLongOrIpNamesAndPortLabelsToggle() throws Exception
    {
        // The pushed node n1 gets the long name router1.lab and an address, and initial='true'
        // gives it the firstNode style.
        push("graphActions", notifyEvent("<directed_graph><node id='n1' label='router1' selectionName='router1.lab' ipAddress='127.0.0.1'"
            + " capabilities='1' symbol='Router' status='Normal' initial='true' vlanList='10;20' url='exampleView?node=router1'/></directed_graph>"));
        NetGraphNode n1 = g.getNode("n1");
        // The check waits because pushed updates arrive asynchronously.
        waitFor("the long name", () -> data(n1, "selectionName").equals("router1.lab") && n1.getStyleNames().contains("firstNode"));
        onEdt(() -> {
            click(frame, "IP Labels");
            assertEquals("127.0.0.1 127.0.0.1", labels());
            var ports = g.getAllPorts();
            // Port labels stay "port0", "port1", and so on, whatever label mode the nodes are in.
            for (int i = 0; i < ports.length; i++)
                assertEquals("port" + i, data(ports[i], "label"));
            click(frame, "Long Labels");
            assertEquals("router1.lab switch1", labels());
            click(frame, "Short Labels");
            assertEquals("router1 switch1", labels());
            click(frame, "Port Labels");
            // Port Labels toggles the showPortLabel style on every port, and a second click
            // removes it again.
            assertEquals(ports.length, marked(ports, "showPortLabel").split(" ").length);
            click(frame, "Port Labels");
            assertEquals("", marked(ports, "showPortLabel"));
        });
    }

    @Test
    public void zoomFitsZoomsInOutToAndOnTheMousePoint() throws Exception
    {
        onEdt(() -> {
            // Starting from 100% makes the later factors exact: Zoom In 150% then gives 1.5.
            click(frame, "Zoom to 100%");
            assertEquals(1.0, g.getZoomFactor(), 1e-9);
            click(frame, "Zoom In 150%");
            assertEquals(1.5, g.getZoomFactor(), 1e-9);
            click(frame, "Zoom to Fit");
            assertNotEquals(1.5, g.getZoomFactor(), 1e-9);
            double fit = g.getZoomFactor();
            click(frame, "Zoom Out 50%");
            // Zooming out halves the factor. For example, a fit factor of 0.8 becomes 0.4, and the
            // status text ends with "[zoom 40%]" because (long) truncates 50 * 0.8.
            assertEquals(fit / 2, g.getZoomFactor(), 1e-9);
            assertTrue(statusText().endsWith(" [zoom " + (long)(50 * fit) + "%]"));
            // On the mouse point: a right click on the background, then the background menu. The view
            // centres on the world point that was under the click.
            Point p = new Point(5, 5);
            // A right press and release with no modifiers opens the background menu.
            mouse(g, MouseEvent.MOUSE_PRESSED, p, 3, 0, 1);
            mouse(g, MouseEvent.MOUSE_RELEASED, p, 3, 0, 1);
            JPopupMenu popup = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
            // The world point is taken before the zoom, because the zoom changes the mapping from
            // screen to world.
            Point2D expected = g.getRenderer().toWorld(p.x, p.y);
            item(popup, "Zoom In on Mouse 200%").doClick();
            assertEquals(0, expected.distance(centre()), 1);
            // The point is recomputed under the new zoom before the second zoom on the mouse.
            expected = g.getRenderer().toWorld(p.x, p.y);
            item(popup, "Zoom to 100% on Mouse").doClick();
            assertEquals(1.0, g.getZoomFactor(), 1e-9);
            assertEquals(0, expected.distance(centre()), 1);
            // Closing the popup keeps it from showing up in the menu paths of later tests.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
    }

    @Test
    public void layoutMenuRunsEachLayoutAndFallsBackToSpringOnACycle() throws Exception
    {
        String[] labels = {"Spring", "Circular Spring", "Circular", "Organic", "Grid", "Hierarchic", "Tree", "Orthogonal Tree"};
        onEdt(() -> {
            for (int i = 0; i < labels.length; i++)
            {
                click(frame, labels[i]);
                // The expected type is the label with its spaces removed, so "Orthogonal Tree"
                // gives OrthogonalTree. "Circular Spring" loses "Circular " instead, giving Spring
                // with the start value "circle".
                assertEquals(NetGraphLayoutType.valueOf(labels[i].replace(i == 1 ? "Circular " : " ", "")), g.getNetGraphLayout().getType());
                assertTrue(labels[i], item(frame.getJMenuBar(), labels[i]).isSelected());
                if (i < 2)
                    assertEquals(labels[i], i == 1 ? "circle" : null, g.getNetGraphLayout().get("start"));
            }
            // Redo Layout lays the graph out again and keeps the chosen layout.
            g.getNode("n1").getPosition().setLocation(7, 7);
            // n1 is moved to (7, 7) first so that the new layout is seen to move it.
            click(frame, "Redo Layout");
            assertNotEquals(new Point2D.Double(7, 7), g.getNode("n1").getPosition());
            assertTrue(item(frame.getJMenuBar(), labels[labels.length - 1]).isSelected());
            // Tree is chosen so that the graph is in a tree layout when the cycle arrives.
            click(frame, "Tree");
        });
        // The edges 5 to 7 and 7 to 6 add node n7 in a loop, which brings the total to 7 nodes.
        push("graphActions", notifyEvent("<directed_graph><node id='n7' label='loop'/><edge srcNodeId='5' dstNodeId='7'/>"
            + "<edge srcNodeId='7' dstNodeId='6'/></directed_graph>"));
        waitFor("the cycle", () -> total(view).equals("7"));
        // Tree again runs the layout twice, and warns once.
        onEdt(() -> item(frame.getJMenuBar(), "Tree").doClick());
        waitForMessage("The current graph contains circular loops.  This layout is not available for the current graph.\nThe layout will be set to Spring.");
        onEdt(() -> {
            // Only one warning dialog was shown, and the layout and its menu item are now Spring.
            assertNull(dialog("circular loops"));
            assertEquals(NetGraphLayoutType.Spring, g.getNetGraphLayout().getType());
            assertTrue(item(frame.getJMenuBar(), "Spring").isSelected());
        });
    }

    @Test
    public void copyPutsTheSelectedLabelsOnTheClipboard() throws Exception
    {
        onEdt(() -> {
            // A plain left press selects n3, and a ctrl press adds n1 to the selection.
            mouse(g, MouseEvent.MOUSE_PRESSED, at(g, "n3"), 1, 0, 1);
            mouse(g, MouseEvent.MOUSE_PRESSED, at(g, "n1"), 1, InputEvent.CTRL_DOWN_MASK, 1);
            click(frame, "Copy Labels");
        });
        // router1 (n1) comes before switch2 (n3) even though n3 was selected first, and each label
        // ends with a newline.
        assertEquals("router1\nswitch2\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        onEdt(() -> {
            g.clearSelection();
            // The action is run with nothing selected, so it reports an error instead of copying.
            new CopyAction(view, "f.copy").actionPerformed(null);
        });
        waitForMessage("No nodes selected.");
    }

    @Test
    public void saveWritesTheGraphButNeverOverAFileAndLoadReadsItBack() throws Exception
    {
        // A separate view, because loading logs it out and would leave the shared view without
        // updates.
        DynamicView dv = GraphViewTest.openView("graphSave", null);
        File file = new File(Files.createTempDirectory("graphSave").toFile(), "saved.xml");
        try
        {
            // The save action opens a file chooser, which choose then answers from this thread.
            clickLater(dv, "Save Graph As XML...");
            choose(file);
            waitForMessage("character XML graph definition to " + file);
            String saved = Files.readString(file.toPath());
            // The file begins with a header that counts the 6 nodes, followed by the nodes keyed
            // by name.
            assertTrue(saved, saved.contains("\n6 node graph created on:\t") && saved.contains("<node key=\"n1\""));
            // An existing file is refused, and the chooser asks again.
            clickLater(dv, "Save Graph As XML...");
            choose(file);
            waitForMessage("File " + file + " already exists.  Please try another filename.");
            // After the refusal the chooser opens again. It is cancelled, and the file keeps its
            // first contents.
            waitFor("the chooser again", () -> showing(JFileChooser.class, c -> true) != null);
            onEdt(() -> showing(JFileChooser.class, c -> true).cancelSelection());
            assertEquals(saved, Files.readString(file.toPath()));
            // Loading logs out and replaces the graph with the file's.
            DynamicViewGraph dg = dv.getGraph();
            // The extra node n99 shows that loading replaces the graph rather than adding to it.
            onEdt(() -> dg.addNode(new NetGraphNode(new NetGraphNodeKey("n99"))));
            // Only output written after this mark is searched, so the logout line must come from
            // this load.
            int mark = output().length();
            clickLater(dv, "Load Graph From XML...");
            choose(file);
            waitForMessage("character graph from " + file + ".  Updates have been disabled, logged out from connection to servlet.");
            assertTrue(output().substring(mark).matches("(?s).*graphSave-\\d+: logout\n.*"));
            onEdt(() -> {
                // After the load there are 6 nodes, 5 edges and 6 ports, n99 is gone, and the
                // saved edge style is back.
                assertEquals("6 5 6", dg.getAllNodes().length + " " + dg.getAllEdges().length + " " + dg.getAllPorts().length);
                assertEquals("[Trunked1]", styles(dg.getEdge("en1.router1-if2-n2.switch1-if2")));
            });
        }
        finally
        {
            close(frameOf(dv));
            // The file is deleted before its directory, because a directory must be empty to be
            // deleted.
            file.delete();
            file.getParentFile().delete();
        }
    }

    @Test
    public void expandAndAddPathAskTheServerAndShowTheNewNodes() throws Exception
    {
        DynamicView dv = GraphViewTest.openView("graphExpand", null);
        DynamicViewGraph eg = dv.getGraph();
        JMenuBar menus = frameOf(dv).getJMenuBar();
        // The server requests of this test are looked for only in the output written after this
        // mark.
        int mark = output().length();
        try
        {
            // A right press on a node selects it and shows the node menu.
            onEdt(() -> {
                // A right press on a node selects that node and opens the node menu.
                mouse(eg, MouseEvent.MOUSE_PRESSED, at(eg, "n1"), 3, 0, 1);
                item((JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0], "Expand Neighbor Connectors").doClick();
                MenuSelectionManager.defaultManager().clearSelectedPath();
            });
            waitFor("the neighbours", () -> total(dv).equals("8"));
            // The single-node expand sends false as its last argument, while Expand All Neighbors
            // below sends true.
            assertTrue(output().substring(mark).contains(": update of view exampleView, arguments [expand, [1], false]\n"));
            onEdt(() -> {
                // Ctrl presses add n2 to n5 to the selection, which leaves five nodes selected.
                for (String n : new String[] {"n2", "n3", "n4", "n5"})
                    mouse(eg, MouseEvent.MOUSE_PRESSED, at(eg, n), 1, InputEvent.CTRL_DOWN_MASK, 1);
            });
            clickLater(dv, "Add Path...");
            // With five nodes selected, Add Path refuses to run.
            waitForMessage("You can only select a maximum of 4 destination nodes.");
            // A plain press puts n1 alone back in the selection.
            onEdt(() -> mouse(eg, MouseEvent.MOUSE_PRESSED, at(eg, "n1"), 1, 0, 1));
            clickLater(dv, "Add Path...");
            waitFor("the path input", () -> showing(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains("path to the 1 selected node(s)")) != null);
            onEdt(() -> {
                JOptionPane input = showing(JOptionPane.class, p -> true);
                // The two names are separated by two spaces, and the request lists exactly the two
                // names with no empty entry.
                find(input, JTextField.class, t -> true).setText("firewall1  remote1");
                find(input, JButton.class, b -> b.getText().equals("OK")).doClick();
            });
            waitFor("the path", () -> total(dv).equals("10"));
            // The nodes selected earlier, such as switch1, are not sent as path names.
            assertFalse(output().substring(mark).contains("addpath, [switch1"));
            assertTrue(output().substring(mark).contains(": update of view exampleView, arguments [addpath, [firewall1, remote1], [1]]\n"));
            onEdt(() -> item(menus, "Expand All Neighbors").doClick());
            assertTrue(output().substring(mark).contains(": update of view exampleView, arguments [expand, [1], true]\n"));
        }
        finally
        {
            close(frameOf(dv));
        }
    }

    private static String marked(NetGraphStructureObject[] objects)
    {
        return marked(objects, "highlight");
    }

    /** The keys of the objects that carry the style, in order. */
    private static String marked(NetGraphStructureObject[] objects, String style)
    {
        List<String> keys = new ArrayList<String>();
        for (NetGraphStructureObject o : objects)
            if (o.getStyleNames().contains(style))
                keys.add(o.getKey().getName());
        // Nodes, ports or edges without the style give "".
        return String.join(" ", keys);
    }

    /** The labels of nodes n1 and n2. */
    private static String labels()
    {
        return data(g.getNode("n1"), "label") + " " + data(g.getNode("n2"), "label");
    }

    private static String statusText()
    {
        return find(frameOf(view), StatusMessage.class, s -> true).getText();
    }

    /** The world point in the middle of the graph's view. */
    private static Point2D centre()
    {
        // The centre of the renderer, in pixels, converted to world coordinates.
        return g.getRenderer().toWorld(g.getRenderer().getWidth() / 2.0, g.getRenderer().getHeight() / 2.0);
    }

    /** Waits for the file chooser and chooses the file in it. */
    private static void choose(File file) throws Exception
    {
        waitFor("the file chooser", () -> showing(JFileChooser.class, c -> true) != null);
        onEdt(() -> {
            JFileChooser chooser = showing(JFileChooser.class, c -> true);
            // The file is set on the chooser and approved directly instead of being typed.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }
}
