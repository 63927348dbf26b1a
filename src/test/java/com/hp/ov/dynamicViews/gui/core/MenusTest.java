/*
 * Drives a running example view through its menu bar, toolbar and node popup, and checks each
 * action by the lines it adds to the shared output, the messages it shows, or the files it
 * creates. Tests select nodes by label on the event thread and click items by their text. Output
 * is compared only after a recorded length, so lines from earlier tests don't count. The view and
 * its frame are shared by every test of the class, so the after-hook undoes the selection and the
 * window toggle.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import com.hp.ov.ui.netgraph.NetGraphNode;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;

/** Tests of the menus of a view: built from the menu settings; URL, command, help, view and telnet actions. */
public class MenusTest extends WithOwnExampleView
{

    /**
     * Runs after each test, because selected nodes would change what the next test's actions run
     * on and which items are enabled.
     */
    @After
    public void clearSelection() throws Exception
    {
        onEdt(() -> view.getGraph().clearSelection());
        // The help test switches the toggle off; this puts the launch setting back.
        view.setLaunchInNewWindow(true);
    }

    /** The labels of the components, "-" for a separator. */
    static List<String> labels(Component[] components)
    {
        // A separator gives "-", a menu item its text, and anything else is cast to a button and
        // gives its tooltip. Any other component type throws ClassCastException.
        List<String> labels = new ArrayList<String>();
        for (Component c : components)
            labels.add(c instanceof JSeparator ? "-" : c instanceof JMenuItem ? ((JMenuItem)c).getText() : ((JButton)c).getToolTipText());
        return labels;
    }

    /** The popup menu showing in any window. */
    static JPopupMenu shownPopup() throws Exception
    {
        // One-element array, because the lambda can't assign a local variable; the first showing
        // popup found is kept.
        JPopupMenu[] popup = {null};
        // Polls every showing window until one holds a visible popup menu.
        waitFor("a popup", () -> {
            for (Window w : Window.getWindows())
                if (popup[0] == null && w.isShowing())
                    popup[0] = find(w, JPopupMenu.class, JPopupMenu::isShowing);
            return popup[0] != null;
        });
        return popup[0];
    }

    /**
     * Only adds to the selection; nodes whose labels aren't listed keep their state.
     */
    private static void select(String... labels) throws Exception
    {
        onEdt(() -> {
            for (NetGraphNode n : view.getGraph().getAllNodes())
                if (Arrays.asList(labels).contains(DynamicViewGraph.getLabel(n)))
                    n.setSelected(true);
        });
    }

    @Test
    public void menusFollowTheSettingsDocumentTheServerAndTheSelection() throws Exception
    {
        // With no node selected, Node Details is disabled.
        assertEquals(Arrays.asList("File", "Edit", "View", "Tools", "Views", "Help"), labels(frame.getJMenuBar().getComponents()));
        // Ping is local only (the server runs here), Ping from Server needs a Windows server and
        // Discovery Summary the extended topology.
        assertEquals(Arrays.asList("Node Details", "Telnet", "Ping", "Discovery Summary", "Expand Neighbor Connectors",
            "Expand All Neighbors", "Add Path..."), labels(((JMenu)item(frame.getJMenuBar(), "Tools")).getMenuComponents()));
        // The toolbar buttons have no text, so their tooltips are compared.
        assertEquals(Arrays.asList("Refresh", "Find", "Zoom to fit", "Print", "Help"),
            labels(find(frame, JToolBar.class, t -> true).getComponents()));
        assertFalse(item(frame.getJMenuBar(), "Node Details").isEnabled());

        // A right press on a node selects it and shows the node popup, IPv4 items only.
        onEdt(() -> view.getGraph().fireMouseEvent(new MouseEvent(view.getGraph(), MouseEvent.MOUSE_PRESSED, 0,
            MouseEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3), view.getGraph().getAllNodes()[0]));
        JPopupMenu popup = shownPopup();
        assertEquals(Arrays.asList("Open", "Node Details", "Table Row Details", "Ping", "Telnet", "Copy Labels", "-",
            "Expand Neighbor Connectors", "Expand All Neighbors", "Add Path..."), labels(popup.getComponents()));
        // The popup shares its actions with the menu bar, whose enabling may follow the selection later.
        waitFor("Open, Copy Labels and Ping enabled", () -> item(popup, "Open").isEnabled()
            && item(popup, "Copy Labels").isEnabled() && item(popup, "Ping").isEnabled());
        // Ping shows its result in a terminal, one node at a time.
        assertTrue(((MenuAction)item(popup, "Ping").getAction()).toLongString()
            .startsWith("actionId:pingselectionRule:isNoderawExecCommand:xterm -hold -title Ping -e ping -c 3 ${label}"));
        // Stays disabled for the node that was just selected, unlike the three items waited for
        // above.
        assertFalse(item(popup, "Table Row Details").isEnabled());
        // Hides the popup so later tests find no stale popup.
        onEdt(() -> popup.setVisible(false));
        // The press selected the node, and the menu bar item follows that selection.
        assertTrue(item(frame.getJMenuBar(), "Node Details").isEnabled());
    }

    @Test
    public void urlActionsExpandTheSelectionAndWarnOnTooManyNodes() throws Exception
    {
        // The first Node Details and Discovery Summary run with router1 alone; then switch1 joins
        // the selection.
        select("router1");
        int mark = output().length();
        onEdt(() -> click(frame, "Node Details"));
        onEdt(() -> click(frame, "Discovery Summary"));
        select("switch1");
        onEdt(() -> click(frame, "Node Details"));
        // With two nodes selected, the warning names the count (2), and only the first node is
        // used.
        assertTrue(waitForMessage("Too many nodes selected (2)").contains("Only using first 1 node(s)"));
        // Three lines in order: router1's details, the summary, and router1's details again, since
        // the second Node Details click uses only the first node.
        assertTrue(output().substring(mark).contains("displayURL: http://localhost:7510/topology/topoDetail?ovwid=1\n"
            + "displayURL: http://localhost:7510/OvCgi/etconfig.exe?summary\n"
            + "displayURL: http://localhost:7510/topology/topoDetail?ovwid=1\n"));
    }

    /**
     * Builds one action from an action element whose execCommand attribute is spliced in
     * unescaped. XML entities in it, such as &quot;, become plain characters when the element is
     * parsed.
     */
    private static MenuAction action(String execCommand) throws Exception
    {
        String xml = "<action actionId='cmd' execCommand='" + execCommand + "'/>";
        return new MenuAction(view, DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement());
    }

    @Test
    public void commandsRunWithQuotingOvBinAndVariablesOrShowTheFailure() throws Exception
    {
        Path dir = Files.createTempDirectory("dvexec");
        select("router1");
        // After parsing, this is a quoted program path under $OV_BIN and a quoted file argument
        // that holds spaces and ${label}.
        MenuAction touch = action("&quot;$OV_BIN/touch&quot; &quot;" + dir + "/a  b.${label}&quot;");
        onEdt(() -> touch.actionPerformed(new ActionEvent(frame, 0, "")));
        // ${label} becomes router1. The test expects a single space in the file name where the
        // argument had two.
        Path made = dir.resolve("a b.router1");
        waitFor("the touched file", () -> Files.exists(made));
        // Removes the file and the directory so nothing is left in the temporary area.
        Files.delete(made);
        Files.delete(dir);

        MenuAction missing = action("${OV_BIN}/no-such-command x");
        onEdt(() -> missing.actionPerformed(new ActionEvent(frame, 0, "")));
        // The message shows the command as written, with ${OV_BIN} unexpanded, while the reason
        // names the expanded path /usr/bin/no-such-command.
        assertTrue(waitForMessage("Could not execute command:\n  ${OV_BIN}/no-such-command x\nReason:\n  ")
            .contains("Cannot run program \"/usr/bin/no-such-command\""));
    }

    @Test
    public void helpShowsTheViewsTopicAndTheToggleChoosesTheWindow() throws Exception
    {
        int mark = output().length();
        onEdt(() -> find(frame, JButton.class, b -> "Help".equals(b.getToolTipText())).doClick());
        assertTrue(output().substring(mark).contains(
            "displayURL: http://localhost:7510/OvCgi/OvWebHelp.exe?Context=DynamicViews&Topic=exampleView\n"));

        JMenuItem toggle = item(frame.getJMenuBar(), "Open Views in New Window");
        // The first pass expects the check item to be selected and a new frame to open. The second
        // expects it cleared and the request to run in this window, with no new session.
        for (boolean newWindow : new boolean[] {true, false})
        {
            List<Window> before = ViewLaunchTest.windows();
            int from = output().length();
            onEdt(() -> {
                toggle.doClick();
                assertEquals(newWindow, toggle.isSelected());
                click(frame, "Example View");
            });
            waitFor("the request", () -> output().substring(from).contains("new view exampleView"));
            if (newWindow)
                close(ViewLaunchTest.newFrame(before, "Example View [from localhost]"));
            else
                assertFalse(output().substring(from).contains("session opened"));
            // The relaunch in the same window reloads the graph. The loop waits for its six nodes
            // before the next pass or test.
            waitFor("the view again", () -> view.getGraph().getAllNodes().length == 6);
        }
    }

    @Test
    public void intrinsicViewsOpenFromTheViewsMenuAndFromViewUrls() throws Exception
    {
        select("router1");
        // A null entry clicks the Views menu item. The other entry is a view URL whose ${label}
        // becomes the selected node's label.
        for (String url : new String[] {null, "exampleView?node=${label}&maxHops=2"})
        {
            List<Window> before = ViewLaunchTest.windows();
            int mark = output().length();
            onEdt(() -> {
                if (url == null)
                    click(frame, "Example View");
                else
                    assertTrue(view.launchViewIfIntrinsic(url));
            });
            close(ViewLaunchTest.newFrame(before, "Example View [from localhost]"));
            // The view URL adds maxHops=2 to the node option taken from the selection.
            assertTrue(output().substring(mark).contains(url == null ? "new view exampleView, options [node=router1]"
                : "new view exampleView, options [maxHops=2, node=router1]"));
        }
        // An unknown view name and a full http URL are both refused, so the caller would treat
        // them as ordinary URLs.
        assertFalse(view.launchViewIfIntrinsic("noSuchView?node=a"));
        assertFalse(view.launchViewIfIntrinsic("http://localhost/exampleView"));
    }

    @Test
    public void telnetRunsATerminalOnTheSelectedNode() throws Exception
    {
        MenuAction telnet = (MenuAction)item(frame.getJMenuBar(), "Telnet").getAction();
        onEdt(() -> telnet.actionPerformed(null));
        // With nothing selected, telnet only shows this message.
        waitForMessage("No node selected for telnet");
        select("router1");
        // The Windows command shows what is run, without a terminal: there is no cmd.exe here.
        Class.forName("java.lang.ProcessImpl", true, null);
        String os = System.getProperty("os.name");
        onEdt(() -> {
            // Switched only for the click and restored in finally, so the rest of the program sees
            // the real value again.
            System.setProperty("os.name", "Windows 10");
            try
            {
                click(frame, "Telnet");
            }
            finally
            {
                System.setProperty("os.name", os);
            }
        });
        // There is no cmd.exe here, so starting the command fails, and the message shows the full
        // command line with the node's address and port 23.
        waitForMessage("Failure trying to run command:\ncmd.exe /c start telnet.exe 127.0.0.1 23");
    }
}
