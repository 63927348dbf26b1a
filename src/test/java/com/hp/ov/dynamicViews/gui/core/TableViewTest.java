/*
 * Exercises the table tab of the class's own Example view window by driving it the way the server
 * and the user do. Notification documents are parsed and handed straight to the view's connection,
 * and synthetic mouse events are dispatched on the table. Cell text and icons are read by asking
 * the table to prepare its renderers on the event thread. All tests share one view, so a test that
 * replaces the table or changes a status restores the sample data in a finally block before it
 * ends.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import com.hp.ov.ui.table.OVTableDefaultHeaderMenu;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/** Tests of the table view: the table tab from OVTableData, and the TableData and TableView helpers. */
public class TableViewTest extends WithOwnExampleView
{
    /**
     * Set once before any test; the window has a single tabbed pane, so the first one found holds
     * both the graph and the table tabs.
     */
    private static JTabbedPane tabs;

    @BeforeClass
    public static void findTabs() throws Exception
    {
        tabs = find(frame, JTabbedPane.class, t -> true);
        // The table tab comes with a later notification, so no test may start until a second tab
        // exists.
        waitFor("the table tab", () -> tabs.getTabCount() == 2);
    }

    /** Hands the notification document to the view as its connection does. */
    private static void deliver(String notifyDoc) throws Exception
    {
        // Parses the text as UTF-8 into a DOM and calls processNotifyDoc on the calling thread,
        // bypassing the parking connection; callers that need the visible effect wait for it.
        view.servletConnection.processNotifyDoc(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(notifyDoc.getBytes(StandardCharsets.UTF_8))));
    }

    /** Sends the sample's graph and table again. */
    private static void restoreSample() throws Exception
    {
        // Rereads the sample file relative to the working directory, so the tests must run from
        // the project root; six rows is the sample's row count that the assertions elsewhere
        // depend on.
        deliver(new String(Files.readAllBytes(Paths.get("stubs/data/exampleView.xml")), StandardCharsets.UTF_8));
        waitFor("the sample table", () -> view.getTable().getRowCount() == 6);
    }

    /**
     * Gets what the cell would show: the cell's renderer, configured with the table's value and
     * cast to JLabel, so every renderer on these columns must be a label; call it on the event
     * thread.
     */
    static JLabel rendered(JTable table, int row, int column)
    {
        return (JLabel)table.prepareRenderer(table.getCellRenderer(row, column), row, column);
    }

    /**
     * Dispatches one synthetic event five pixels inside the first cell of the row. A right button
     * gets BUTTON3_DOWN_MASK and is flagged as a popup trigger, which is what lets the table show
     * its popup; other buttons carry no modifiers.
     */
    private static void mouse(JTable table, int id, int button, int clicks, int row) throws Exception
    {
        Rectangle cell = table.getCellRect(row, 0, true);
        onEdt(() -> table.dispatchEvent(new MouseEvent(table, id, 0, button == MouseEvent.BUTTON3
            ? MouseEvent.BUTTON3_DOWN_MASK : 0, cell.x + 5, cell.y + 5, clicks, button == MouseEvent.BUTTON3, button)));
    }

    @Test
    public void tableTabShowsTheRowsOpensLinksAndEnablesMenusBySelection() throws Exception
    {
        // Checks in turn the tab title and tooltip, the header popup, the rendering of names as
        // underlined links and of status icons, the right-click popup, the menu bar, the Find
        // dialog, and opening a row's view.
        TableView table = view.getTable();
        assertEquals(Arrays.asList("Nodes", "The nodes of the example view"), Arrays.asList(tabs.getTitleAt(1), tabs.getToolTipTextAt(1)));
        assertTrue(table.getTableHeader().getComponentPopupMenu() instanceof OVTableDefaultHeaderMenu);
        onEdt(() -> {
            assertEquals(Arrays.asList("<HTML><u>router1</u></HTML>", "Normal", "127.0.0.1"),
                Arrays.asList(rendered(table, 0, 0).getText(), rendered(table, 0, 1).getText(), rendered(table, 0, 2).getText()));
            // Row 5 of the sample has status 4, so its status cell shows that status's plain icon.
            assertSame(StatusTuple.getStatusTuple(4).getStatusIcon(), rendered(table, 5, 1).getIcon());
            tabs.setSelectedIndex(1);
        });

        // A right press selects the row and shows the node popup with the table's items enabled.
        mouse(table, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1, 2);
        JPopupMenu popup = MenusTest.shownPopup();
        JMenuBar bar = frame.getJMenuBar();
        // With a table row selected the row items are enabled but Copy Labels is not; the popup is
        // hidden and the Find dialog disposed so nothing stays open for later tests.
        onEdt(() -> {
            assertTrue(item(popup, "Open").isEnabled() && item(popup, "Table Row Details").isEnabled());
            assertFalse(item(popup, "Copy Labels").isEnabled());
            popup.setVisible(false);
            assertArrayEquals(new int[] {2}, table.getSelectedRows());
            assertTrue(item(bar, "Node Details").isEnabled());
            assertFalse(item(bar, "Zoom to Fit").isEnabled());
            item(bar, "Find...").doClick();
            assertTrue(table.getFindDialog().isShowing());
            table.getFindDialog().dispose();
        });

        // A double click on a name opens the row's intrinsic view.
        List<Window> before = ViewLaunchTest.windows();
        // Only output written after this mark is searched, so lines logged earlier cannot satisfy
        // the check.
        int mark = output().length();
        // Double click on the router1 name in row 0; the new view must be opened with the option
        // node=router1, and its window is closed at once.
        mouse(table, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2, 0);
        close(ViewLaunchTest.newFrame(before, "Example View [from localhost]"));
        assertTrue(output().substring(mark).contains("new view exampleView, options [node=router1]\n"));
        // Puts the graph tab back for the other tests.
        onEdt(() -> tabs.setSelectedIndex(0));
    }

    /**
     * Wraps row elements in an OVTableData message for the Nodes tab; the inner element must be
     * named exampleView, as the refused other element below shows.
     */
    private static String tableMessage(String rows)
    {
        return "<NotifyDoc><OVMessage topic='OVTableData' tab='Nodes' tooltip='t'>\n" + rows + "</OVMessage></NotifyDoc>";
    }

    @Test
    public void tableMessagesReplaceTheTableOrSayThereIsNone() throws Exception
    {
        try
        {
            // One row whose url uses the ${localhost} and ${localport} placeholders; the double
            // click below shows them expanded to localhost:7510.
            deliver(tableMessage("<exampleView><node name='web' uuid='w' status='2' ipAddress='127.0.0.1'"
                + " url='${localhost}${localport}/OvDocs/softwareUpdate.html'/></exampleView>"));
            TableView table = view.getTable();
            assertEquals(1, table.getRowCount());
            // Replacing the table keeps two tabs instead of adding a third.
            assertEquals(2, tabs.getTabCount());
            int mark = output().length();
            mouse(table, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2, 0);
            assertTrue(output().substring(mark).contains("displayURL: http://localhost:7510/OvDocs/softwareUpdate.html\n"));

            // An empty exampleView element yields the "No tabular data" message, and a wrong
            // element is reported; afterwards the view still holds the same TableView object.
            deliver(tableMessage("<exampleView/>"));
            waitForMessage("No tabular data available");
            deliver(tableMessage("<other/>"));
            waitForMessage("processTableData() found other not exampleView");
            assertSame(table, view.getTable());
        }
        finally
        {
            // Always brings back the six sample rows that later tests count on.
            restoreSample();
        }
    }

    @Test
    public void statusEventsMarkTheRowAndHelpersGroupAndRender() throws Exception
    {
        // The one plug-in serves every Example view: an event to this view reaches a table made later too.
        TableView table = view.getTable();
        // A second Example view, so one status event can be seen reaching both tables.
        DynamicView other = startExampleView();
        try
        {
            // Status 4 for uuid switch2, which is row 2 of the sample.
            deliver(notifyEvent("<statusChange uuid='switch2' newStatus='4' entityType='1' timeSecs='1700000000'/>"));
            // Polls until both tables show Critical; this table's cell must also carry the
            // change-status icon of status 4 rather than the plain one.
            waitFor("the changed status", () -> rendered(table, 2, 1).getText().equals("Critical")
                && rendered(table, 2, 1).getIcon() == StatusTuple.getStatusTuple(4).getChangeStatusIcon()
                && rendered(other.getTable(), 2, 1).getText().equals("Critical"));
            onEdt(() -> {
                // Grouping by the status column collapses the six sample rows to two; -1 ungroups
                // and gives back all six.
                table.groupByColumn(1);
                assertEquals(2, table.getRowCount());
                table.groupByColumn(-1);
                assertEquals(6, table.getRowCount());
            });
        }
        finally
        {
            // Closes the extra view, then restores the sample, since the status change stays in
            // this class's shared table.
            close(frameOf(other));
            restoreSample();
        }

        // Two rows by two columns, built without a message; only row 0 gets values, so row 1 shows
        // what the renderer gives for an empty cell.
        TableData data = new TableData(null, 2, 174, "", new String[] {"Name", "VLAN"}, 0) {};
        data.setValueAt(new TableLink("plain", null, 1), 0, 0);
        data.setValueAt(new IdBasedName("VLAN 10", "u10"), 0, 1);
        TableView helpers = new TableView(view, data) {
            {
                setUrlRenderer(0);
                setIdBasedNameRenderer(1);
            }
        };
        // A link without a URL renders as its plain text, an IdBasedName renders its name, and an
        // empty cell under that renderer shows "-".
        onEdt(() -> assertEquals(Arrays.asList("plain", "VLAN 10", "-"), Arrays.asList(rendered(helpers, 0, 0).getText(),
            rendered(helpers, 0, 1).getText(), rendered(helpers, 1, 1).getText())));
    }
}
