/*
 * Checks the static view registry of ViewInformation by emptying its private list through
 * reflection before each test and putting the former contents back after it. Views are made with a
 * keyword, an intrinsic action name of "f." plus the keyword, a precedence, and whether Home Base
 * shows them. The tests cover the order kept on registration, lookup by keyword, and lookup by
 * position among displayed views.
 */
package com.hp.ov.dynamicViews.gui.core;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Rules of ViewInformation: registration in precedence order and the keyword and display lookups. */
public class ViewInformationTest
{
    /**
     * The registry's own list object, so clearing or adding to it changes what ViewInformation
     * sees.
     */
    private List<Object> registered;
    private final List<Object> saved = new ArrayList<Object>();

    /** Runs each test on an empty list, after Home Base has loaded its plug-ins, and puts them back. */
    @Before
    @SuppressWarnings("unchecked")
    public void emptyList() throws Exception
    {
        // Started before the list is saved, so the saved contents include the views it registered.
        ClientFixture.homeBase();
        Field f = ViewInformation.class.getDeclaredField("dynamicViewMenuables");
        f.setAccessible(true);
        registered = (List<Object>)f.get(null);
        saved.addAll(registered);
        registered.clear();
    }

    @After
    public void restoreList()
    {
        registered.clear();
        registered.addAll(saved);
    }

    private static DynamicViewMenuable view(String keyword, int precedence, boolean shown)
    {
        // The same precedence value is passed twice, and the display name is the keyword plus "
        // name".
        return new DynamicViewMenuImpl(new DynamicViewMenuableOptions(keyword, "f." + keyword, "", precedence,
            false, false, false, true, false, false, false, shown), null, precedence, keyword + " name", 0, "");
    }

    @Test
    public void registersInDescendingPrecedenceKeepingOrderOfEquals()
    {
        // Precedences 3, 5, 3, 4, 3 registered in that order come out as b (5), d (4), then a, c
        // and e, the three equal ones in registration order.
        for (DynamicViewMenuable v : new DynamicViewMenuable[] {view("a", 3, true), view("b", 5, true),
                 view("c", 3, true), view("d", 4, true), view("e", 3, true)})
            ViewInformation.register(v);
        assertArrayEquals(new String[] {"b", "d", "a", "c", "e"}, ViewInformation.getViewKeywords());
        assertArrayEquals(new String[] {"f.b", "f.d", "f.a", "f.c", "f.e"}, ViewInformation.getViewIntrinsicActionNames());
    }

    @Test
    public void keywordLookups()
    {
        DynamicViewMenuable first = view("k", 2, true);
        // Both views use keyword k; the higher precedence one, registered second, is placed first
        // and is what the lookup returns.
        ViewInformation.register(view("k", 1, true));
        ViewInformation.register(first);
        assertSame(first, ViewInformation.getDynamicViewMenuable("k"));
        assertTrue(ViewInformation.isValidViewKeyword("k"));
        // null, the empty string and the Home Base keyword are not view keywords; an unknown
        // keyword is merely invalid for isValidViewKeyword but makes getDynamicViewMenuable throw.
        for (String none : new String[] {null, "", ViewInformation.HOME_BASE_VIEW})
        {
            assertNull(ViewInformation.getDynamicViewMenuable(none));
            assertFalse(ViewInformation.isValidViewKeyword(none));
        }
        assertFalse(ViewInformation.isValidViewKeyword("nosuch"));
        assertThrows(IllegalStateException.class, () -> ViewInformation.getDynamicViewMenuable("nosuch"));
    }

    @Test
    public void displayedLookupsSkipViewsHiddenFromHomeBase()
    {
        DynamicViewMenuable c = view("c", 1, true);
        ViewInformation.register(view("a", 3, true));
        ViewInformation.register(view("b", 2, false));
        ViewInformation.register(c);
        // Only view a finds a localized name in the bundle, c keeps its own name, and hidden b is
        // skipped, so displayed position 1 is c, -1 gives null and 2 is past the end and throws.
        ResourceBundle names = new ListResourceBundle() {
            protected Object[][] getContents() { return new Object[][] {{"3", "A localized"}}; }
        };
        assertArrayEquals(new String[] {"A localized", "c name"}, ViewInformation.getDisplayedViewNames(names));
        assertSame(c, ViewInformation.getDisplayedDynamicViewMenuable(1));
        assertNull(ViewInformation.getDisplayedDynamicViewMenuable(-1));
        assertThrows(IllegalStateException.class, () -> ViewInformation.getDisplayedDynamicViewMenuable(2));
    }
}
