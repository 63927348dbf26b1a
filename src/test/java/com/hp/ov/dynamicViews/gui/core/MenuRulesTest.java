/*
 * Tests the menu rules against a Home Base DynamicView opened once for the class. It covers
 * expansion of ${...} variables in action URLs, splitting exec commands into argument arrays,
 * parsing zoom and telnet action ids, and building a menubar from a MenuSettings document, then
 * enabling its items by selection and tab. Private members such as getCommandArray, the zoom
 * fields and portNumber are reached by reflection. Warnings are checked either through captured
 * stderr or by waiting for a status message.
 */
package com.hp.ov.dynamicViews.gui.core;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/** Rules of the menus: variable expansion, command parsing, zoom and telnet ids, building and enabling. */
public class MenuRulesTest
{
    private static DynamicView hb;

    @BeforeClass
    public static void openHomeBase() throws Exception
    {
        hb = ClientFixture.homeBase();
    }

    /**
     * Makes a selection whose label is the name prefixed with "s", with the given ovw id and
     * capability bits.
     */
    private static DynamicViewSelection node(String name, int ovwId, long caps)
    {
        return new DynamicViewSelection(name, "s" + name, ovwId, "", "", "", caps);
    }

    /**
     * Looks only in the object's own class, so a field declared in a superclass is not found.
     */
    private static Object field(Object o, String name) throws Exception
    {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * A plain JAXP parse, unlike HomeBasePartsTest.element, which uses the client's Parser.
     */
    private static Document doc(String xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void expandsVariablesAndWarnsOnSelectionCount() throws Throwable
    {
        DynamicViewSelectionList two = new DynamicViewSelectionList(node("n5", 5, 1));
        two.add(node("n7", 7, 1));
        String port = ":" + hb.getAppServerPort();
        String[] e = {null};
        String err = ClientFixture.stderrOf(() -> e[0] = MenuVariableExpander.expandActionVariables(hb,
            "/x?${ids}&${Labels}&${names}&${OV_BIN}${bogus}${localhost}${localport}${servletport}", ",", "http://pre", two));
        assertEquals("http://pre/x?5,7&sn5,sn7&n5,n7&/usr/binhttp://localhost:7510" + port, e[0]);
        assertTrue(err.contains("Ignoring invalid special variable: ${bogus}"));
        // With a null separator the ids are joined with "+"; ${IDS} is matched regardless of case,
        // and a URL that starts with a variable gets no prefix.
        assertEquals("http://localhost/a?5+7", MenuVariableExpander.expandActionVariables(hb, "${localhost}/a?${IDS}", null, "http://pre", two));

        // An absolute URL gets no prefix, and a null selection is accepted when no variable needs
        // it.
        assertEquals("https://h/a", MenuVariableExpander.expandActionVariables(hb, "https://h/a", null, "http://pre", null));
        // With no selection ${Id} expands to nothing, and the user is told that one node must be
        // selected.
        assertEquals("x", MenuVariableExpander.expandActionVariables(hb, "x${Id}", null, null, null));
        assertTrue(ClientFixture.waitForMessage("Too few nodes selected (0)").contains("select 1 node(s)"));
        // A single-node variable with two nodes selected uses only the first, sn5, and warns that
        // only the first node is used.
        assertEquals("sn5", MenuVariableExpander.expandActionVariables(hb, "${label}", null, null, two));
        assertTrue(ClientFixture.waitForMessage("Too many nodes selected (2)").contains("first 1 node(s)"));
    }

    @Test
    public void commandsSplitOnSpacesWithQuotesOvBinAndVariables() throws Exception
    {
        // Reached by reflection because getCommandArray is private; its ParseExceptions therefore
        // arrive wrapped in InvocationTargetException.
        Method m = MenuAction.class.getDeclaredMethod("getCommandArray", String.class);
        m.setAccessible(true);
        MenuAction action = new MenuAction(hb, "t");
        // Runs of spaces separate words, quotes keep inner spaces, "" gives an empty argument, and
        // both $OV_BIN and ${OV_BIN} expand, also inside a quoted word.
        assertArrayEquals(new String[] {"/usr/bin/ovw", "b c", "", "/usr/bin/x y", "-h=http://localhost"},
            (String[])m.invoke(action, "$OV_BIN/ovw  \"b   c\" \"\" \"${OV_BIN}/x y\" -h=${localhost}"));
        // A quote inside a word, an unclosed quote, and text right after a closing quote each give
        // a ParseException with the listed text.
        String[][] bad = {{"a\"b", "Cannot embed quote"}, {"\"a b", "Exhausted tokens"}, {"\"a b\"c", "not at end of word"}};
        for (String[] b : bad)
        {
            Throwable t = assertThrows(InvocationTargetException.class, () -> m.invoke(action, b[0])).getCause();
            assertTrue(t instanceof ParseException && t.getMessage().contains(b[1]));
        }
    }

    @Test
    public void actionNeedsExactlyOneOfUrlAndCommand() throws Exception
    {
        // One action has both url and execCommand and the other has neither; each must be
        // rejected.
        Document d = doc("<a><action actionId='both' url='u' execCommand='c'/><action actionId='none'/></a>");
        assertTrue(assertThrows(IllegalStateException.class,
            () -> new MenuAction(hb, d.getElementsByTagName("action").item(0))).getMessage().contains("Both a url"));
        assertTrue(assertThrows(IllegalStateException.class,
            () -> new MenuAction(hb, d.getElementsByTagName("action").item(1))).getMessage().contains("either a url"));
    }

    @Test
    public void zoomIdsGiveKindAndFactor() throws Throwable
    {
        // Columns: id, zoom type, factor, zoom-to-mouse flag, expected stderr fragment, where ""
        // matches any output. 12.9% gives 0.12, so the fraction of a percent is dropped. 5% gives
        // 0.05, which is raised to the 0.1 minimum with a warning.
        Object[][] good = {{"f.zoomOut_50%", ZoomAction.ZOOM_OUT, 0.5, false, ""},
            {"f.zoomInCentered_150%", ZoomAction.ZOOM_IN_CENTERED, 1.5, false, ""},
            {"f.zoomToOnMouse_12.9%", ZoomAction.ZOOM_TO_ON_MOUSE, 0.12, true, ""},
            {"f.zoomOut_5%", ZoomAction.ZOOM_OUT, 0.1, false, "raising to 0.1"}};
        MenuAction[] z = {null};
        for (Object[] g : good)
        {
            assertTrue(ClientFixture.stderrOf(() -> z[0] = ZoomAction.createZoomMenuAction(hb, (String)g[0])).contains((String)g[4]));
            assertEquals((String)g[0], g[1], field(z[0], "zoomType"));
            assertEquals((Double)g[2], (Double)field(z[0], "zoomFactor"), 1e-9);
            assertEquals(g[3], field(z[0], "zoomToMouseClick"));
            // Every zoom action is marked graph-only.
            assertEquals("true", z[0].getIsGraphOnly());
        }
        // A missing %, an empty percentage, or an unknown zoom kind yields null.
        String[][] bad = {{"f.zoomOut_50", "Require trailing %"}, {"f.zoomOut_%", "Invalid percentage()"}, {"f.zoomIn_50%", ""}};
        for (String[] b : bad)
        {
            assertTrue(ClientFixture.stderrOf(() -> z[0] = ZoomAction.createZoomMenuAction(hb, b[0])).contains(b[1]));
            assertNull(z[0]);
        }
    }

    @Test
    public void telnetIdsGivePort() throws Throwable
    {
        // Without a _port suffix the port is 23, and the action requires a node selection.
        MenuAction t = TelnetAction.createTelnetMenuAction(hb, "f.telnet");
        assertEquals(23, field(t, "portNumber"));
        assertEquals("isNode", t.getSelectionRule());
        assertEquals(2323, field(TelnetAction.createTelnetMenuAction(hb, "f.telnet_2323"), "portNumber"));
        // Each malformed or foreign id yields null instead of an action.
        String[][] bad = {{"f.telnetx", "Require trailing _"}, {"f.telnet_x", "Invalid telnet port number(x)"}, {"f.other", ""}};
        MenuAction[] made = {null};
        for (String[] b : bad)
        {
            assertTrue(ClientFixture.stderrOf(() -> made[0] = TelnetAction.createTelnetMenuAction(hb, b[0])).contains(b[1]));
            assertNull(made[0]);
        }
    }

    /**
     * Eleven actions that differ in selection rule and in graph, IPv6, Windows, extended-topology
     * and local flags. The expected duplicate warning shows that f.about already exists when this
     * one is read. The zoom and telnet items have no action entries here and are made from their
     * ids, while 'nosuch' has none and is dropped with a warning. The Empty top menu holds only a
     * separator.
     */
    private static final String MENUS = "<MenuSettings><Actions>"
        + "<action actionId='any' url='u' selectionRule='any'/><action actionId='node' url='u' selectionRule='ISNODE'/>"
        + "<action actionId='graph' url='u' graphOnly='true'/><action actionId='table' url='u' graphOnly='false'/>"
        + "<action actionId='v6' url='u' ipV6='true'/><action actionId='v4' url='u' ipV6='false'/>"
        + "<action actionId='win' url='u' serverIsWindows='TRUE'/><action actionId='noExt' url='u' extTopoOnly='false'/>"
        + "<action actionId='ext' url='u' extTopoOnly='true'/><action actionId='local' url='u' localOnly='yes'/>"
        + "<action actionId='f.about' url='u'/></Actions><Toolbar/><NodePopupMenus/><BackgroundPopupMenus/><MenuBar>"
        + "<topMenu label='T'><subMenu menuId='m' label='Sub'><item label='any' actionId='any'/></subMenu>"
        + "<item label='node' actionId='node'/><item label='graph' actionId='graph'/><item label='table' actionId='table'/>"
        + "<item label='v6' actionId='v6'/><item label='v4' actionId='v4'/><item label='win' actionId='win'/>"
        + "<item label='noExt' actionId='noExt'/><item label='ext' actionId='ext'/><item label='local' actionId='local'/>"
        + "<item label='about' actionId='f.about'/><item label='zoom' actionId='f.zoomOut_50%'/>"
        + "<item label='telnet' actionId='f.telnet_2323'/><item label='bad' actionId='nosuch'/></topMenu>"
        + "<topMenu label='Empty'><separator/></topMenu></MenuBar></MenuSettings>";

    /**
     * Collects leaf items by label, recursing into submenus; a JMenu itself is not collected, so
     * "Sub" never appears as a key.
     */
    private static void items(MenuElement e, Map<String, JMenuItem> into)
    {
        if (e instanceof JMenuItem && !(e instanceof JMenu))
            into.put(((JMenuItem)e).getText(), (JMenuItem)e);
        for (MenuElement sub : e.getSubElements())
            items(sub, into);
    }

    /**
     * Lists the enabled ones among five fixed labels, in that order, separated by spaces.
     */
    private static String enabled(Map<String, JMenuItem> items)
    {
        StringBuilder sb = new StringBuilder();
        for (String label : new String[] {"any", "node", "graph", "table", "telnet"})
            sb.append(items.get(label).isEnabled() ? label + " " : "");
        return sb.toString().trim();
    }

    @Test
    public void menusShowByServerAndViewFlagsAndEnableBySelectionAndTab() throws Throwable
    {
        Document d = doc(MENUS);
        DynamicViewMenuable view = new DynamicViewMenuImpl(new DynamicViewMenuableOptions("v", "f.v", "", 1, false),
            null, 0, "v", 0, "");
        JMenuBar bar = new JMenuBar();
        Map<String, JMenuItem> items = new HashMap<String, JMenuItem>();
        DynamicViewMenus[] menus = {null};
        // The menus are built on the event thread, with stderr captured for the warnings.
        String err = ClientFixture.stderrOf(
            () -> ClientFixture.onEdt(() -> menus[0] = new DynamicViewMenus(hb, null, true, d, view, bar, new JToolBar())));
        assertTrue(err.contains("Ignoring duplicated action: f.about"));
        assertTrue(err.contains("No action defined for actionId:nosuch"));
        // Only the T menu reaches the bar; the Empty menu holding just a separator does not.
        assertEquals(1, bar.getMenuCount());
        items(bar, items);
        // v6, win and noExt are left out under this server and view, as is bad, whose action is
        // undefined.
        assertEquals("[about, any, ext, graph, local, node, table, telnet, v4, zoom]", new java.util.TreeSet<String>(items.keySet()).toString());
        assertTrue(items.get("about").getAction() instanceof AboutAction);
        // Before any selection only the graph-only item is enabled.
        assertEquals("graph", enabled(items));

        DynamicViewSelectionList nodes = new DynamicViewSelectionList(node("n", 1, DynamicViewSelection.IS_NODE_CAP));
        // One node with false: node-rule items and the table item are enabled, while the graph
        // item is not.
        ClientFixture.onEdt(() -> menus[0].setMenubarEnabled(nodes, false));
        assertEquals("any node table telnet", enabled(items));
        DynamicViewSelectionList other = new DynamicViewSelectionList(node("o", 2, DynamicViewSelection.NO_CAP));
        // A node without IS_NODE_CAP and true: node and telnet are disabled, and graph replaces
        // table.
        ClientFixture.onEdt(() -> menus[0].setMenubarEnabled(other, true));
        assertEquals("any graph", enabled(items));
        // An empty selection disables any, so even that rule needs at least one selected item.
        ClientFixture.onEdt(() -> menus[0].setMenubarEnabled(new DynamicViewSelectionList(), true));
        assertEquals("graph", enabled(items));
    }
}
