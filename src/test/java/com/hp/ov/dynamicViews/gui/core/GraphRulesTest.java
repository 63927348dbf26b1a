/*
 * Checks how a directed-graph message becomes node, port and edge styles and data, how status
 * updates change them, and how Find highlights nodes, edges and ports. One view is opened for the
 * class and its graph is shared by every test. Each test starts with apply(true, ...), which
 * clears the graph before loading its own elements, so no test depends on what another left
 * behind. Graph reads, status updates and VLAN finds run on the event thread through onEdt.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static com.hp.ov.dynamicViews.gui.core.GraphViewTest.*;
import static org.junit.Assert.*;

import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.EventQueue;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Rules of the graph messages (edge and port status, trunks, tooltips, node data) and of finding on the graph. */
public class GraphRulesTest
{
    /**
     * Opened once for the class, read by every test and the helpers, and closed after the last
     * test.
     */
    private static DynamicView view;
    private static DynamicViewGraph g;
    /** Fails, rather than hangs, a test whose action waits in a modal dialog nobody answers. */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /**
     * With no plug-in, GraphViewTest.openView shows the Example view under applet id graphRules,
     * so pushes made by other test classes do not reach this view.
     */
    @BeforeClass
    public static void openView() throws Exception
    {
        view = GraphViewTest.openView("graphRules", null);
        g = view.getGraph();
    }

    @AfterClass
    public static void closeView() throws Exception
    {
        close(frameOf(view));
    }

    @Test
    public void edgeStatusFollowsItsPortsAndPortStatusItsInterfaces() throws Exception
    {
        // Nine interface pairs f0-g0 up to f8-g8, all status 2; the edge key en4.f8-n5.g8 expects
        // f8 and g8, the greatest ids, to name its ports.
        StringBuilder nine = new StringBuilder();
        for (int i = 0; i < 9; i++)
            nine.append(iface("uuid='f" + i + "' status='2'", "uuid='g" + i + "' status='2'"));
        // edge() prefixes each number with n, so the edge keys read e, the source node, a dot and
        // its port's uuid, then the same for the target, as in en1.a-n2.b.
        apply(true, "<node id='n1'/><node id='n2'/><node id='n3'/><node id='n4'/><node id='n5'/>"
            + edge(1, 2, iface("uuid='a' status='2'", "uuid='b' status='4'"))
            + edge(1, 3, iface("uuid='c' status='4'", "uuid='d' status='7'") + iface("uuid='c2' status='2'", "uuid='d2' status='7'"))
            + edge(2, 3, iface("status='4'", "ovwId='42' uuid='e' status='4'"))
            + edge(4, 5, nine.toString()));
        onEdt(() -> {
            // Normal interfaces give no style, critical ones Critical, a mix Minor, others Unknown; the
            // greatest id names the port.
            assertEquals("[] 2 [Critical] 4 [Minor] 3 [Unknown] 1", port("pa-b") + " " + port("pb-a") + " " + port("pc2-d2") + " " + port("pd2-c2"));
            // Different ends give Minor; an unknown end, or no port, leaves it to the other end.
            assertEquals("[Minor] [Trunked1, Minor] [Critical] [Trunked7]", edges("en1.a-n2.b", "en1.c2-n3.d2", "en2-n3.e", "en4.f8-n5.g8"));
            // The source interface has no uuid, so the edge gets no source port: it starts at node
            // n2 and its key has no port part.
            assertSame(g.getNode("n2"), g.getEdge("en2-n3.e").getSource());
            // Status changes find a port by any of its ids, the first id before the second.
            g.updatePortAndEdgeStatus("", "b", 2, 1700000000L);
            // The first id matches no port, so the second, c, finds the port named c2-d2, which
            // holds interface c.
            g.updatePortAndEdgeStatus("none", "c", 4, 1700000000L);
            // Port e carries ovwId 42, so it takes status 7 and port b keeps the 2 it was given
            // two lines above.
            g.updatePortAndEdgeStatus("42", "b", 7, 1700000000L);
            // Neither id matches anything; the call must leave every port as it was.
            g.updatePortAndEdgeStatus("none", "none", 4, 1700000000L);
            assertEquals("[NormalChg] 2 [CriticalChg] 4 [UnknownChg] 1", port("pb-a") + " " + port("pc2-d2") + " " + port("pe-null"));
            // a-b now has Normal at both ends, c2-d2 keeps Critical against an Unknown end, and e
            // is Unknown with no source port, so it has no style.
            assertEquals("[] [Trunked1, Critical] []", edges("en1.a-n2.b", "en1.c2-n3.d2", "en2-n3.e"));
        });
    }

    @Test
    public void tooltipsAndNodeDataComeFromTheElementsAndStatusLinesAddUp() throws Exception
    {
        apply(true, "<node id='n42' label='hub' status='Normal'><![CDATA[first]]> <![CDATA[last]]></node><node id='nX'/>"
            + "<node id='n0' label='zero'/><node id='n1' ovwId='77' ipAddress='127.0.0.1'/>"
            + "<edge srcNodeId='42' dstNodeId='0'><srcPort>text<![CDATA[<html><FONT>a</FONT> <FONT>b</FONT></html>]]><![CDATA[2nd]]></srcPort>"
            + "<dstPort><![CDATA[plain]]></dstPort>" + iface("uuid='p' status='2'", "uuid='q' status='2'") + "</edge>"
            + edge(42, 1, iface("uuid='r' status='2'", "uuid='s' status='2'")));
        // The message reports that one of the four node elements could not be applied; the other
        // nodes must still be built.
        waitForMessage("Could not update graph with node element #1/4:");
        onEdt(() -> {
            // The id gives the ovwid unless the element has one; the label stands in for a missing address.
            assertEquals("42|hub|last", data(g.getNode("n42"), "ovwID", "ipAddr", "tooltip"));
            assertEquals("77|127.0.0.1", data(g.getNode("n1"), "ovwID", "ipAddr"));
            assertEquals("|", data(g.getNode("n0"), "ovwID", "tooltip"));
            // Each update appends a status line to the port's tooltip. An html tooltip gets it
            // before its closing FONT and html tags, plain text gets a BR and the line, and an
            // empty tooltip gets the line alone.
            g.updatePortAndEdgeStatus("", "p", 4, 1700000000L);
            g.updatePortAndEdgeStatus("", "p", 2, 1700000000L);
            g.updatePortAndEdgeStatus("", "q", 3, 1700000000L);
            g.updatePortAndEdgeStatus("", "r", 4, 1700000000L);
            assertEquals("<html><FONT>a</FONT> <FONT>b<BR> &nbsp; Critical" + SINCE + "<BR> &nbsp; Normal" + SINCE + "</FONT></html>",
                data(g.getPort("pp-q"), "tooltip"));
            assertEquals("plain<BR> &nbsp; Minor" + SINCE + "| &nbsp; Critical" + SINCE, data(g.getPort("pq-p"), "tooltip") + "|" + data(g.getPort("pr-s"), "tooltip"));
        });
        // A node sent again carries only the styles and data of the new element.
        apply(false, "<node id='n42' status='Minor' symbol='Hub'/>");
        // Both attributes are empty, so data joins them into a lone "|".
        onEdt(() -> assertEquals("[Minor, Hub] |", styles(g.getNode("n42")) + " " + data(g.getNode("n42"), "label", "ipAddr")));
    }

    @Test
    public void findMatchesLabelPartsAndWholeVlanNumbersAndClearRemovesEveryHighlight() throws Exception
    {
        apply(true, "<node id='n1' label='router1' vlanList='10;20'/><node id='n2' label='Router2' vlanList='2'/>"
            + "<node id='n3' label='hub' vlanList=';20;'/><node id='n4' label='rout'/>"
            + "<edge srcNodeId='1' dstNodeId='2' vlanList='2'><srcPort/><dstPort/>" + iface("uuid='a' status='2'", "uuid='b' status='2'") + "</edge>");
        findText(view, "rout");
        // "rout" matches router1 and rout but not Router2, so the match is case-sensitive. The
        // dialog's OK runs later on the event thread, so the result is polled.
        waitFor("the found nodes", () -> highlights().equals("[1, 0, 0, 1]"));
        onEdt(() -> {
            // A VLAN find drops the earlier text highlights. VLAN 2 matches n2's list but not the
            // 20 in n1's, because whole numbers are compared.
            vlan("2");
            assertEquals("[0, 1, 0, 0]", highlights());
            // The edge and each of its two ports get one highlight: 1 + 1 + 1 = 3.
            assertEquals(3, count(g.getAllEdges()[0]) + count(g.getPort("pa-b")) + count(g.getPort("pb-a")));
            vlan("20");
            vlan("20");
            // n2's highlight goes, and repeating VLAN 20 gives n1 and n3 a second highlight each.
            assertEquals("[2, 0, 2, 0]", highlights());
            new FindAction(view, "f.clear", FindAction.FIND_CLEAR).actionPerformed(null);
            assertEquals("[0, 0, 0, 0]", highlights());
            assertEquals(0, count(g.getAllEdges()[0]) + count(g.getPort("pa-b")));
        });
        // Posted, not run through onEdt, because a VLAN with no matches opens a modal message that
        // would block the call until answered.
        EventQueue.invokeLater(() -> vlan("99"));
        waitForMessage("There are no matches for the VLAN: 99 in the current view.");
        onEdt(() -> assertNull(view.getRememberedVlanSetting()));
    }

    /** Applies the directed graph of the elements to the graph, cleared first if asked. */
    private static void apply(boolean reset, String elements) throws Exception
    {
        onEdt(() -> {
            try
            {
                if (reset)
                    g.resetGraph();
                // The elements are wrapped in the directed_graph root that updateXMLFromDOMNode
                // reads.
                g.updateXMLFromDOMNode(HomeBasePartsTest.element("<directed_graph>" + elements + "</directed_graph>"));
            }
            catch (Exception e)
            {
                // A failing update is rethrown unchecked with its cause, so it fails the test
                // instead of going unnoticed.
                throw new IllegalStateException(e);
            }
        });
    }

    private static String edge(int src, int dst, String ifaces)
    {
        // The empty srcPort and dstPort elements give the ports no tooltip text; the interfaces
        // alone name the ports and the edge.
        return "<edge srcNodeId='" + src + "' dstNodeId='" + dst + "'><srcPort/><dstPort/>" + ifaces + "</edge>";
    }

    private static String iface(String src, String dst)
    {
        // The attribute strings go in as written: iface("uuid='a' status='2'", ...) gives
        // <srcIface uuid='a' status='2'/>.
        return "<iface><srcIface " + src + "/><dstIface " + dst + "/></iface>";
    }

    /** The port's styles and status number. */
    private static String port(String key)
    {
        // Port keys are p, the port's own uuid, a dash and the uuid at the other end, as in pa-b.
        return styles(g.getPort(key)) + " " + data(g.getPort(key), "topmdStatus");
    }

    private static String edges(String... keys)
    {
        // One style list per key, kept in key order and joined with spaces.
        String[] styles = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
            styles[i] = styles(g.getEdge(keys[i]));
        return String.join(" ", styles);
    }

    private static void vlan(String id)
    {
        new FindAction(view, "f.findVLAN", FindAction.FIND_VLAN, id).actionPerformed(null);
    }

    private static int count(NetGraphStructureObject o)
    {
        // Counts highlight entries instead of testing for one, because a repeated VLAN find adds a
        // second.
        return Collections.frequency(o.getStyleNames(), "highlight");
    }

    /** How many highlight styles nodes n1 to n4 carry. */
    private static String highlights()
    {
        // A node that is missing makes this throw, so every test must load n1 to n4.
        return "[" + count(g.getNode("n1")) + ", " + count(g.getNode("n2")) + ", " + count(g.getNode("n3")) + ", " + count(g.getNode("n4")) + "]";
    }
}
