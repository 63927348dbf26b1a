/*
 * Checks the value classes behind the table: status values parsed from number text, their display
 * text, icons and sort order; dotted address comparison by tokens; and status updates written into
 * table data. The first tests need no running program. The last one builds a table view on the
 * home base client and records row updates and model events to count how each update is announced.
 */
package com.hp.ov.dynamicViews.gui.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Rules of the table values: status numbers, status order and icons, address order, status updates. */
public class StatusValuesTest
{
    /**
     * Wraps status text with a null first argument, so the value's text and icon come from the
     * status number alone.
     */
    private static StatusValue status(String text, boolean changed)
    {
        return new StatusValue(null, text, changed);
    }

    @Test
    public void statusTextParsingAndIcons()
    {
        // null, empty and "-" all mean unset: empty text and no icon.
        for (String unset : new String[] {null, "", "-"})
        {
            StatusValue v = status(unset, true);
            assertTrue(v.isUnset());
            assertEquals("", v.getStatusText());
            assertNull(v.getStatusIcon());
        }
        StatusValue critical = status("4", false);
        assertEquals("Critical", critical.getStatusText());
        assertSame(StatusTuple.getStatusTuple(4).getStatusIcon(), critical.getStatusIcon());
        // The changed flag picks the change icon of the same status in place of its plain icon.
        assertSame(StatusTuple.getStatusTuple(4).getChangeStatusIcon(), status("4", true).getStatusIcon());
        // 18 is the highest status number accepted; -1 and 19 are refused below.
        assertNotNull(StatusTuple.getStatusTuple(18).getChangeStatusIcon());
        assertThrows(NumberFormatException.class, () -> status("abc", false));
        assertThrows(IllegalArgumentException.class, () -> status("-1", false));
        assertThrows(IllegalArgumentException.class, () -> status("19", false));
    }

    @Test
    public void statusesSortBySeverityWithUnsetLast()
    {
        List<StatusValue> values = new ArrayList<StatusValue>();
        for (String s : new String[] {"2", "-", "5", "7", "1", "3", "6", "8"})
            values.add(status(s, false));
        // Status 4 is marked as changed, to show the flag doesn't affect its place in the order.
        values.add(status("4", true));
        Collections.sort(values);
        // Sorted by severity, with the unset value, whose text is empty, last.
        assertEquals("[Critical, Major, Minor, Warning, Restricted, Unknown, Normal, Unmanaged, ]", values.toString());
        // A status value also compares equal to its display text.
        assertEquals(0, values.get(0).compareTo("Critical"));
    }

    private static void less(String a, String b)
    {
        IpAddressSorter sorter = new IpAddressSorter();
        assertTrue(a + " < " + b, sorter.compare(a, b) < 0 && sorter.compare(b, a) > 0);
    }

    @Test
    public void addressesCompareTokenByToken()
    {
        // Numeric tokens compare as numbers, so 9 comes before 10, though "9" sorts after "10" as
        // text.
        less("9.1", "10.1");
        // A numeric token comes before the "*" token.
        less("10.254", "10.*");
        less("10.3-4", "10.20");
        // Non-numeric tokens compare as text.
        less("abc.9", "abd.1");
        // When one address is a prefix of the other, the shorter one comes first.
        less("10.1", "10.1.5");
        assertEquals(0, IpAddressSorter.compareDotSeparatedStrings("10.1.1", "10.1.1"));
        IpAddressValue v = new IpAddressValue("9.1");
        assertTrue(v.compareTo(new IpAddressValue("10.1")) < 0);
        assertTrue(v.compareTo("10.1") < 0);
        // Comparing with an object that is neither an address value nor a string gives 0.
        assertEquals(0, v.compareTo(Integer.valueOf(1)));
        assertTrue(new IpAddressSorter().compare(new IpAddressValue("10.1"), v) > 0);
    }

    @Test
    public void tableDataStatusUpdates() throws Exception
    {
        DynamicView hb = ClientFixture.homeBase();
        String[] columns = {"Name", "Status"};
        // A row count of 0 throws, with the given text as the message.
        EmptyTableException empty = assertThrows(EmptyTableException.class,
            () -> new TableData(null, 0, 174, "No tabular data available", columns, -1) {});
        assertEquals("No tabular data available", empty.getMessage());

        TableData data = new TableData(null, 10, 174, "", columns, -1) {};
        List<Integer> updatedRows = new ArrayList<Integer>();
        List<Object> events = new ArrayList<Object>();
        TableView view = new TableView(hb, data) {
            // Records every row the view reports as updated, then lets the view go on as usual.
            public void fireRowUpdated(int row) { updatedRows.add(row); super.fireRowUpdated(row); }
        };
        view.getModel().addTableModelListener(e -> events.add(e));

        // Sets row 2, column 1 to status 4. That one row is reported, and the new value carries
        // the change icon.
        data.setNewStatus(view, 2, 1, "4");
        assertEquals(Arrays.asList(2), updatedRows);
        assertSame(StatusTuple.getStatusTuple(4).getChangeStatusIcon(), ((StatusValue)data.getValueAt(2, 1)).getStatusIcon());

        events.clear();
        RowCount rows = new RowCount();
        for (int r : new int[] {3, 9, 5})
            rows.add(r);
        // Three rows, given out of order, are set to status 7 and announced by a single model
        // event.
        data.setNewStatusForRows(view, rows, 1, "7");
        assertEquals(1, events.size());
        Object major = data.getValueAt(3, 1);
        assertEquals("Major", major.toString());
        // The same value object is stored in every row updated.
        assertSame(major, data.getValueAt(9, 1));
        assertSame(major, data.getValueAt(5, 1));
        // Row 4 wasn't in the set, so it is still empty.
        assertNull(data.getValueAt(4, 1));

        // A null row set changes nothing and fires no event.
        data.setNewIntForRows(view, null, 1, 1);
        assertEquals(1, events.size());
    }
}
