/*
 * Tests Home Base's status parts without a server: the discovery text built from a topology status
 * element, the polling statistics table, and the node-status pie chart. Each part is built with a
 * null argument and fed XML elements made by element(), which parses the way the client does.
 * discovery() merges defaults with overrides into one status element and returns the resulting
 * text. painted() runs the pie's paintComponent on a recording Graphics. texts() filters such a
 * recording in place, so the list passed to it afterwards holds only strings.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DebugGraphics;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.table.TableModel;

import org.junit.Test;
import org.w3c.dom.Element;

/** Rules of Home Base's parts: discovery and polling status parsing, the pie chart. */
public class HomeBasePartsTest
{
    @Test
    public void discoveryTextFollowsRunStateRediscoveryPhaseAndZone() throws Exception
    {
        // With numZones=0 and discovery not running, the text must say Extended Topology has to be
        // started and end with the note that no earlier data exists.
        String t = discovery("discoRunning=false numZones=0");
        assertTrue(t, t.contains(" Discovery is not running.\n") && t.contains(" Extended Topology must be started to run a discovery.\n") && t.endsWith("\nNo previously discovered data available.\n"));
        // numZones keeps its default of 2 here, yet the expected text still ends with the single
        // zone rediscovery wording.
        t = discovery("inProgress=false discoveryComplete=true isRediscovery=true lastDiscoveryTime=1699913000");
        assertTrue(t, t.contains(" Rediscovery complete.\nTime last discovery completed: ") && t.endsWith(" single zone rediscovery."));
        // Indexed by currentPhase; phase 0 reuses the default 20 total and 12 completed nodes, and
        // index 6 expects an empty status text.
        String[] phases = {" Entered Phase 0: Access testing 20 nodes for ET discovery (12 nodes completed).",
            " Entered Phase 1: Collecting device attributes from 20 nodes in zone DEFAULT.",
            " Entered Phase 2: Collecting environment attributes from 20 nodes in zone IPV6.",
            " Entered Phase 3: Collecting connectivity data from 20 nodes in zone 7.",
            " Final collection phase completed. Now calculating connectivity for 20 nodes in zone DEFAULT.",
            " Connectivity calculation completed. Now creating topology for 20 nodes in zone DEFAULT.", ""};
        // zones[p] is sent as currentZone for phase p; the expected texts show zone 0 as DEFAULT
        // and zone 7 as the number itself.
        String[] zones = {"0", "0", "1230001718", "7", "0", "0", "0"};
        for (int p = 0; p < phases.length; p++)
        {
            t = discovery("currentPhase=" + p + " currentZone=" + zones[p]);
            // Every phase also ends with "2 zones configured." from the default numZones=2.
            assertTrue(t, t.contains(" Discovery in progress.\nCurrent Status: " + phases[p] + "\nDiscovery started: ")
                && t.endsWith(" 2 zones configured."));
        }
        // An empty node count is not defaulted; parsing it throws.
        assertThrows(NumberFormatException.class, () -> discovery("numTotalNodes="));
    }

    @Test
    public void pollingTableReplacesPlaceholderAndFillsKnownStatsInOrder() throws Exception
    {
        // Until the first update the panel holds only a text pane with the waiting message.
        PollingStatusInfo info = new PollingStatusInfo(null);
        assertTrue(find(info, JTextPane.class, p -> true).getText().endsWith("Waiting to hear from ovet_poll..."));
        // The Other element is not a known statistic and gets no row, so only two rows are filled.
        info.processPollingStatusUpdate(element("<pollingStatus><Stats>\n"
            + "<SA_ActiveWorkers value='1' maxValue='4' minValue='0' maxDate='0' minDate='86400000' average='1.2'/>\n"
            + "<Other value='9'/><Waiting_Tasks value='3' maxValue='41' minValue='0' maxDate='0' minDate='0' average='6'/>"
            + "</Stats></pollingStatus>"));
        // The first update replaces the placeholder pane with the table.
        assertNull(find(info, JTextPane.class, p -> true));
        TableModel m = find(info, JTable.class, p -> true).getModel();
        DateFormat df = DateFormat.getDateTimeInstance();
        // A row is label, value, max, min, then maxDate and minDate as millisecond times in the
        // default date-time format, then average.
        assertEquals(Arrays.asList("Active Analyzer Tasks", "1", "4", "0", df.format(new Date(0)), df.format(new Date(86400000)), "1.2"), row(m, 0));
        assertEquals("Waiting Poller Tasks", m.getValueAt(1, 0));
        // The table keeps its fixed five rows; a row with no statistic holds null.
        assertNull(m.getValueAt(2, 0));
        // The model m is read again after this update, so the same table model is rewritten rather
        // than replaced.
        info.processPollingStatusUpdate(element("<pollingStatus><Stats>"
            + "<Addresses_Polled value='20' maxValue='20' minValue='18' maxDate='0' minDate='0' average='19.5'/></Stats></pollingStatus>"));
        assertEquals(5, m.getRowCount());
        assertEquals("Addresses Polled (ICMP)", m.getValueAt(0, 0));
        assertEquals("Waiting Poller Tasks", m.getValueAt(1, 0));
        // A statistic lacking its max, min and date attributes makes the number parsing throw.
        assertThrows(NumberFormatException.class, () -> info.processPollingStatusUpdate(
            element("<pollingStatus><Stats><Waiting_Tasks value='3'/></Stats></pollingStatus>")));
    }

    @Test
    public void pieLeavesOutEmptyStatusesReplacesCountsAndClosesTheCircle() throws Exception
    {
        DynamicPieChart pie = new DynamicPieChart(Locale.US);
        // The status with count 0 gets no label; Total is 2 + 1 = 3.
        pie.processSummaryUpdate(element("<summary><status value='2' count='2'/><status value='3' count='0'/><status value='4' count='1'/></summary>"));
        assertEquals(Arrays.asList("Normal: 2", "Critical: 1", "Total: 3"), texts(painted(pie)));
        // Seven equal counts of status 1 replace the earlier ones; 360 / 7 is not a whole number,
        // so the wedge angles must still add up to exactly 360.
        pie.processSummaryUpdate(element("<summary>" + "<status value='1' count='1'/>".repeat(7) + "</summary>"));
        List<Object> drawn = painted(pie);
        int sum = 0;
        // Only Integer entries are fillArc angles; strings are drawn labels.
        for (Object o : drawn)
            sum += (o instanceof Integer) ? (Integer)o : 0;
        assertEquals(360, sum);
        assertEquals("Unknown: 1", texts(drawn).get(0));
    }

    private static String discovery(String overrides) throws Exception
    {
        // Builds <topology><status a='v' .../></topology> from the name=value pairs below.
        StringBuilder status = new StringBuilder("<topology><status");
        String all = "percent=40 currentMSecs=1700000000000 discoStartTime=1699999400 lastDiscoveryTime=0 discoRunning=true "
            + "inProgress=true discoveryComplete=false isRediscovery=false numZones=2 currentPhase=0 currentZone=0 "
            + "numTotalNodes=20 numCompletedNodes=12 " + overrides;
        // A LinkedHashMap lets an override replace a default while keeping its first position;
        // split("=", 2) keeps any '=' inside a value, and "numTotalNodes=" yields an empty value.
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        for (String nameValue : all.split(" "))
            attributes.put(nameValue.split("=")[0], nameValue.split("=", 2)[1]);
        attributes.forEach((name, value) -> status.append(' ').append(name).append("='").append(value).append('\''));
        DiscoveryProgressInfo info = new DiscoveryProgressInfo(null);
        info.processTopologyUpdate(element(status + "/></topology>"));
        return find(info, JTextArea.class, t -> true).getText();
    }

    private static List<Object> row(TableModel m, int row)
    {
        List<Object> cells = new ArrayList<Object>();
        for (int c = 0; c < m.getColumnCount(); c++)
            cells.add(m.getValueAt(row, c));
        return cells;
    }

    private static List<Object> texts(List<Object> drawn)
    {
        // Removes from the given list itself and returns that same list.
        drawn.removeIf(o -> !(o instanceof String));
        return drawn;
    }

    /** The root element of the XML text, parsed as the client parses. */
    static Element element(String xml) throws Exception
    {
        return Parser.getDoc(xml).getDocumentElement();
    }

    /** What the pie paints: its texts (String) and the angles of its wedges (Integer). */
    static List<Object> painted(DynamicPieChart pie)
    {
        List<Object> drawn = new ArrayList<Object>();
        // The 1x1 image only supplies a Graphics; the overridden methods record texts and arc
        // angles instead of drawing.
        pie.paintComponent(new DebugGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()) {
            public void drawString(String s, int x, int y) { drawn.add(s); }
            public void fillArc(int x, int y, int w, int h, int start, int arc) { drawn.add(arc); }
        });
        return drawn;
    }
}
