/*
 * Tests the ways a view window is opened: from the launcher in Home Base, by starting the client
 * with an initial view or with one view alone, and through a plug-in listed by the server. New
 * windows are found by comparing Window.getWindows() with a snapshot taken before the action, and
 * each test closes what it opened. The plug-in test points the server configuration at a temporary
 * directory with a plug-in list, loads the plug-ins into the shared ViewInformation list, and
 * restores that list and deletes the file afterwards.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.awt.Dimension;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

/** Tests of launching views: the Home Base launcher, starting straight into a view, view plug-ins. */
public class ViewLaunchTest
{
    /**
     * A snapshot over the array returned now, so windows opened later are not in it.
     */
    static List<Window> windows()
    {
        return Arrays.asList(Window.getWindows());
    }

    /** Waits for a window, not among those before, showing with the title. */
    static JFrame newFrame(List<Window> before, String title) throws Exception
    {
        // One-element array so the lambda can hand the match back; when several windows match, the
        // last one found is kept.
        JFrame[] found = {null};
        waitFor("a new window " + title, () -> {
            for (Window w : Window.getWindows())
                if (!before.contains(w) && w.isShowing() && w instanceof JFrame && ((JFrame)w).getTitle().equals(title))
                    found[0] = (JFrame)w;
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the graph of the view in the window to show the sample's six nodes. */
    private static void waitForGraph(JFrame w) throws Exception
    {
        // Polls until the window holds a graph with all six sample nodes, meaning the view's data
        // has arrived.
        waitFor("the graph", () -> find(w, DynamicViewGraph.class, g -> g.getAllNodes().length == 6) != null);
    }

    @Test
    public void launcherOffersTheViewsAndOpensTheChosenOneInANewWindow() throws Exception
    {
        ViewLauncher launcher = find(frameOf(homeBase()), ViewLauncher.class, l -> true);
        // Only the Example view is registered here, so the combo has one item and shows its
        // description.
        assertEquals(1, launcher.viewComboBox.getItemCount());
        assertEquals("Example View", launcher.viewComboBox.getSelectedItem());
        assertEquals("An example plug-in view: a graph of a few nodes and a table of them", launcher.descriptionText.getText());
        // Filling the combo again empties it first.
        onEdt(launcher::setLaunchValues);
        assertEquals("Example View", launcher.viewComboBox.getSelectedItem());
        List<Window> before = windows();
        onEdt(launcher.launchButton::doClick);
        JFrame w = newFrame(before, "Example View [from localhost]");
        // The new window opens at 800 by 600.
        assertEquals(new Dimension(800, 600), w.getSize());
        waitForGraph(w);
        close(w);
    }

    @Test
    public void startsHomeBaseWithItsInitialViewOrOneViewAlone() throws Exception
    {
        List<Window> before = windows();
        int mark = output().length();
        // The output line shows the initial view started with an empty node option next to
        // initialView.
        DynamicView home = startClient("homeBaseView", "initialView=exampleView");
        JFrame homeFrame = frameOf(home);
        try
        {
            // Only the end of the Home Base title is fixed; the message prints the whole title on
            // failure.
            assertTrue(homeFrame.getTitle(), homeFrame.getTitle().endsWith(" Home Base [from localhost]"));
            JFrame initial = newFrame(before, "Example View [from localhost]");
            waitForGraph(initial);
            assertTrue(output().substring(mark).contains("new view exampleView, options [initialView=exampleView, node=]"));
            close(initial);
        }
        finally
        {
            // What closing Home Base does, but for ending the program.
            onEdt(homeFrame::dispose);
            // run is called directly, so the ending finishes on this thread before the next step.
            new DestroyThread(home).run();
        }

        // Started alone, the Example view's window is titled with the view name and gets the Graph
        // and Nodes tabs once the table holds six rows.
        JFrame alone = frameOf(exampleView());
        assertEquals("Example View [from localhost]", alone.getTitle());
        JTabbedPane tabs = find(alone, JTabbedPane.class, t -> true);
        waitFor("the table tab", () -> tabs.getTabCount() == 2 && find(alone, JTable.class, t -> t.getRowCount() == 6) != null);
        assertEquals(Arrays.asList("Graph", "Nodes"), Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1)));
    }

    /** A view plug-in as a server lists it: a zero-argument constructor, ahead of the example by precedence. */
    public static class TestPlugin extends DynamicViewMenuImpl
    {
        /**
         * Precedence 2 in the options puts this plug-in before the Example view once registered.
         */
        public TestPlugin()
        {
            super(new DynamicViewMenuableOptions("pluginView", "f.pluginView", "", 2, false), null,
                -1, "Plug-in View", -1, "A test plug-in view");
        }
    }

    /**
     * Reports itself disabled for any configuration, so loading must leave it out; only pluginView
     * and exampleView are expected afterwards.
     */
    public static class DisabledPlugin extends TestPlugin
    {
        public boolean isViewEnabled(DynamicViewsServerConfig config)
        {
            return false;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPluginViewIsRegisteredByPrecedenceAndLaunched() throws Exception
    {
        DynamicView hb = homeBase();
        Path dir = Files.createTempDirectory("plugins");
        // Placed at classes/dynamicViews/dynamicViewPlugins.xml under the directory the
        // configuration gives as its docs URL base; each entry names a plug-in class and a jar.
        Path file = Files.createDirectories(dir.resolve("classes/dynamicViews")).resolve("dynamicViewPlugins.xml");
        Files.write(file, ("<dynamicViewPlugins><plugin class='" + TestPlugin.class.getName() + "' jar='t.jar'/>"
            + "<plugin class='" + DisabledPlugin.class.getName() + "' jar='d.jar'/></dynamicViewPlugins>").getBytes());
        DynamicViewsServerConfig config = new DynamicViewsServerConfig("", "", "", false, false, "", "") {
            public String getOvDocsUrlBase(String host) { return dir.toUri().toString(); }
        };
        // The list is copied before loading so the plug-ins can be taken out again in the finally
        // block.
        Field f = ViewInformation.class.getDeclaredField("dynamicViewMenuables");
        f.setAccessible(true);
        List<Object> registered = (List<Object>)f.get(null);
        List<Object> saved = new ArrayList<Object>(registered);
        try
        {
            // Passes this test's class loader, through which the nested plug-in classes are
            // reachable.
            ViewInformation.loadGuiExtensions("localhost", config, getClass().getClassLoader(), hb.displayLog);
            assertEquals(Arrays.asList("pluginView", "exampleView"), Arrays.asList(ViewInformation.getViewKeywords()));
            // A launcher as Home Base builds and fills it once the plug-ins are loaded.
            ViewLauncher launcher = new ViewLauncher(hb);
            onEdt(launcher::setLaunchValues);
            // The plug-in, ahead by precedence, is now the first item, and its description is the
            // one shown.
            assertEquals("Plug-in View", launcher.viewComboBox.getItemAt(0));
            assertEquals("A test plug-in view", launcher.descriptionText.getText());
            List<Window> before = windows();
            onEdt(launcher.launchButton::doClick);
            JFrame w = newFrame(before, "Plug-in View [from localhost]");
            // The plug-in's default controls ask for its view, which the stand-in server has no data for.
            waitForMessage("pluginView error response");
            close(w);
        }
        finally
        {
            // Restores the registry even when an assertion failed, so later tests see only the
            // Example view.
            registered.clear();
            registered.addAll(saved);
            Files.delete(file);
        }
    }
}
