/*
 * Checks a Home Base opened once for the class by ClientFixture and fed by the server's sample
 * data. Tests locate components by type in the shared frame and poll with waitFor until a sample
 * update has arrived. URL launches are checked by reading only the output written after a recorded
 * mark for "displayURL:" lines. One test builds its own DynamicView with excludeOvalarm and a
 * replaced server config, and destroys its connection afterwards. The alarm test selects tab 1 and
 * restores tab 0 when it ends, because the other tests share the frame.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import hp.ov.jalarm.AlarmBrowserClient;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** Tests of Home Base: connect and open it, and its status tabs fed by the server. */
public class HomeBaseTest
{
    /**
     * Set once in openHomeBase and shared by every test, so no test may close this window.
     */
    private static DynamicView homeBase;
    private static Frame frame;

    @BeforeClass
    public static void openHomeBase() throws Exception
    {
        homeBase = ClientFixture.homeBase();
        frame = frameOf(homeBase);
    }

    @Test
    public void opensHomeBaseWithTitleStatusBarAndTabs() throws Exception
    {
        assertTrue(frame.getTitle(), frame.getTitle().endsWith(" Home Base [from localhost]"));
        JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
        // Five tabs on the full Home Base, with Discovery Status at index 2.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Discovery Status", tabs.getTitleAt(2));
        assertNotNull(find(frame, StatusMessage.class, s -> true));
        assertNotNull(find(frame, ViewLauncher.class, s -> true));
    }

    @Test
    public void tabsFollowExcludeOvalarmAndExtendedTopology() throws Exception
    {
        ViewOptions options = new ViewOptions(new String[] {"excludeOvalarm=true"});
        DynamicView dv = new DynamicView(null, "localhost", Locale.US, "homeBaseView", options);
        try
        {
            // Swaps the connection's private server config for one built from empty strings and
            // false flags; the tab checks below expect that, together with excludeOvalarm, to
            // leave only the summary and About tabs.
            Field config = ServletConnection.class.getDeclaredField("dynamicViewsServerConfig");
            config.setAccessible(true);
            config.set(dv.servletConnection, new DynamicViewsServerConfig("", "", "", false, false, "", ""));
            HomeBaseViewWindow[] window = {null};
            // Built on the event thread; the one-element array lets the lambda hand back the
            // window.
            onEdt(() -> window[0] = new HomeBaseViewWindow(dv, null, new JRootPane(), dv.displayLog, options, new StatusMessage()));
            JTabbedPane tabs = find(window[0].getContentPane(), JTabbedPane.class, t -> true);
            assertEquals(Arrays.asList("Node Status Summary", "About"), Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(tabs.getTabCount() - 1)));
            assertEquals(2, tabs.getTabCount());
            // Topology and polling updates then ask once for a refresh.
            window[0].processTopologyUpdate(HomeBasePartsTest.element("<topology/>"));
            // The polling update is sent twice, along with the topology update above, to check
            // that a single refresh message results.
            window[0].processPollingStatusUpdate(HomeBasePartsTest.element("<pollingStatus/>"));
            window[0].processPollingStatusUpdate(HomeBasePartsTest.element("<pollingStatus/>"));
            waitForMessage("Please refresh your Home Base.");
            // Once the message has been seen, no dialog with that text is found any more.
            onEdt(() -> assertNull(dialog("Please refresh your Home Base.")));
        }
        finally
        {
            // In finally so the connection is destroyed even when an assertion fails.
            dv.servletConnection.destroy();
        }
    }

    @Test
    public void summaryUpdatesDrawTheNodeStatusPie() throws Exception
    {
        DynamicPieChart pie = find(frame, DynamicPieChart.class, p -> true);
        // Polls until the sample summary's labels are painted; the counts 12 + 1 + 2 + 1 + 1 + 3
        // give the Total of 20.
        waitFor("the sample summary", () -> HomeBasePartsTest.painted(pie).containsAll(
            Arrays.asList("Normal: 12", "Warning: 1", "Minor: 2", "Major: 1", "Critical: 1", "Unknown: 3", "Total: 20")));
    }

    @Test
    public void topologyUpdatesFillDiscoveryTabAndButtonsOpenUrls() throws Exception
    {
        DiscoveryProgressInfo info = find(frame, DiscoveryProgressInfo.class, p -> true);
        // A progress value of 60 shows the sample topology has arrived.
        waitFor("the sample topology", () -> find(info, JProgressBar.class, p -> true).getValue() == 60);
        assertTrue(find(info, JTextArea.class, t -> true).getText().contains(
            " Discovery in progress.\nCurrent Status:  Entered Phase 1: Collecting device attributes from 20 nodes in zone DEFAULT."));
        // Only output written after this mark is checked, so earlier launches do not count.
        int mark = output().length();
        onEdt(() -> {
            find(info, JButton.class, b -> b.getText().equals("View Topology Summary")).doClick();
            find(info, JButton.class, b -> b.getText().equals("Extended Topology Configuration")).doClick();
        });
        assertTrue(output().substring(mark).contains("displayURL: http://localhost:7510/topology/summary\n"
            + "displayURL: http://localhost:7510/topology/etconfig\n"));
    }

    @Test
    public void pollingStatusUpdatesFillTheFiveRowTable() throws Exception
    {
        PollingStatusInfo info = find(frame, PollingStatusInfo.class, p -> true);
        // The table exists only after the first polling update has replaced the placeholder.
        waitFor("the sample polling status", () -> find(info, JTable.class, t -> true) != null);
        TableModel m = find(info, JTable.class, t -> true).getModel();
        assertEquals(5, m.getRowCount());
        // Row 0 holds Waiting Poller Tasks with value 3, and row 4 holds Active Analyzer Tasks
        // with average 1.2 in column 6.
        assertEquals(Arrays.asList("Waiting Poller Tasks", "3", "Active Analyzer Tasks", "1.2"),
            Arrays.asList(m.getValueAt(0, 0), m.getValueAt(0, 1), m.getValueAt(4, 0), m.getValueAt(4, 6)));
    }

    @Test
    public void alarmTabBuildsTheBrowserWhoseUrlsHomeBaseOpens() throws Exception
    {
        JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
        onEdt(() -> tabs.setSelectedIndex(1));
        AlarmBrowserClient alarms = find(frame, AlarmBrowserClient.class, a -> true);
        assertNotNull(alarms);
        HomeBasePanel panel = find(frame, HomeBasePanel.class, p -> true);
        int mark = output().length();
        panel.launchUrlAlarmBrowserCallback("/OvCgi/OvWebHelp.exe?Context=Alarms&Topic=alarms", "_blank");
        panel.launchUrlAlarmBrowserCallback("/OvDocs/softwareUpdate.html", "_blank");
        panel.launchUrlAlarmBrowserCallback("http://localhost/page.html", "_blank");
        assertTrue(output().substring(mark).contains(
            "displayURL: http://localhost:7510/OvCgi/OvWebHelp.exe?Context=DynamicViews&Topic=alarms\n"
            + "displayURL: http://localhost:7510/OvDocs/softwareUpdate.html\ndisplayURL: http://localhost/page.html\n"));
        // The browser's own button passes an intrinsic view URL, which opens the view.
        List<Window> before = Arrays.asList(Window.getWindows());
        onEdt(() -> find(alarms, JButton.class, b -> true).doClick());
        Window view = null;
        for (Window w : Window.getWindows())
            if (!before.contains(w) && w.isShowing() && ((Frame)w).getTitle().equals("Example View [from localhost]"))
                view = w;
        assertNotNull(view);
        close(view);
        // Restores the first tab for the tests that follow.
        onEdt(() -> tabs.setSelectedIndex(0));
    }
}
