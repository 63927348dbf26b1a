/* Replacement of the table component's OVTableDefaultHeaderMenu: the popup menu of a table's
 * header, which sorts the table by the column clicked on or groups the rows by it. */
package com.hp.ov.ui.table;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * Popup menu of an OVTable's header (see OVTable.setHeaderMenu).
 */
public class OVTableDefaultHeaderMenu
    extends JPopupMenu
{
    public OVTableDefaultHeaderMenu(final OVTable table)
    {
        this.table = table;
        add(UIManager.getString("OVTable.sortAscending")).addActionListener(
            e -> table.sortByColumn(column, true));
        add(UIManager.getString("OVTable.sortDescending")).addActionListener(
            e -> table.sortByColumn(column, false));
        add(UIManager.getString("OVTable.groupBy")).addActionListener(e -> {
            table.getGroupable().addByModelIndex(column);
            table.fireOrderChanged();
        });
        add(UIManager.getString("OVTable.ungroup")).addActionListener(e -> {
            table.getGroupable().clear();
            table.fireOrderChanged();
        });
    }

    /** Shows the menu for the header column at x, y. */
    public void show(Component invoker, int x, int y)
    {
        column = table.convertColumnIndexToModel(table.getTableHeader().columnAtPoint(new Point(x, y)));
        if (column >= 0)
            super.show(invoker, x, y);
    }

    private final OVTable table;
    private int column; // model index of the column clicked on
}
