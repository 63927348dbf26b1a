/*
 * Checks how ViewOptions parses an "&"-joined string, its typed getters, the errors for wrong
 * names, types and numbers, and the debug aliases. Messages printed while parsing are read from
 * the shared output after a mark. The debug test changes a private static default through
 * reflection and puts it back in a finally block.
 */
package com.hp.ov.dynamicViews.gui.core;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

/** Rules of ViewOptions: the "&amp;"-joined form, typed values, errors and the debug aliases. */
public class ViewOptionsTest
{
    @Test
    public void parsesEntriesToTheTypeOfTheirDefault() throws Exception
    {
        int before = ClientFixture.output().length();
        // Empty pieces from leading, trailing or doubled "&" are dropped without a message; only
        // the first "=" splits, so plugin gets "a=b"; "noEquals" is reported and dropped. "On" and
        // "0" become true and false, and toString lists the five kept entries in input order.
        ViewOptions o = new ViewOptions("&width=900&&disableSkin=On&excludeOvalarm=0&plugin=a=b&noEquals&testDumpAndExitFile=f.txt&");
        assertEquals(900, o.getWidth());
        assertTrue(o.getDisableSkin());
        assertFalse(o.getExcludeOvalarm());
        assertEquals("a=b", o.getStringValue("plugin"));
        assertEquals("f.txt", o.getTestDumpAndExitFile());
        // An option never given yields "" from getOptStringValue.
        assertEquals("", o.getOptStringValue("absent"));
        String printed = ClientFixture.output().substring(before);
        assertTrue(printed.contains("Invalid override arg:\"noEquals\""));
        assertFalse(printed.contains("Invalid override arg:\"\""));
        assertEquals("5 args: width=900 disableSkin=On excludeOvalarm=0 plugin=a=b testDumpAndExitFile=f.txt", o.toString());
        assertEquals("[no args]", new ViewOptions("").toString());
    }

    @Test
    public void wrongTypeUnknownNameAndBadNumberThrow()
    {
        ViewOptions o = new ViewOptions();
        // width holds an integer, so both string getters throw; an unknown name's message lists
        // the valid names; a bad integer fails at construction.
        assertThrows(IllegalStateException.class, () -> o.getStringValue("width"));
        assertThrows(IllegalStateException.class, () -> o.getOptStringValue("width"));
        assertTrue(assertThrows(IllegalStateException.class, () -> o.getIntegerValue("nosuch")).getMessage().matches("(?s)No such option: nosuch.*Use one of:.*width.*"));
        assertThrows(NumberFormatException.class, () -> new ViewOptions("width=abc"));
    }

    @Test
    public void debugAliasesAndTheSharedDebugDefault() throws Exception
    {
        Field flag = ViewOptions.class.getDeclaredField("debugFlag");
        flag.setAccessible(true);
        Object was = flag.get(null);
        try
        {
            flag.set(null, false);
            // Not true: the alias is rewritten and the value skipped, so debug keeps its default.
            ViewOptions off = new ViewOptions("debugClient=no");
            assertFalse(off.getDebug());
            assertEquals("", off.getOptStringValue("debugClient"));
            // debugApplet=yes also changes the shared default, so the ViewOptions with no args
            // made next reports debug on.
            assertTrue(new ViewOptions("debugApplet=yes").getDebug());
            assertTrue(new ViewOptions().getDebug());
        }
        finally
        {
            // The flag is static, so it is restored for other tests in the same JVM.
            flag.set(null, was);
        }
    }
}
