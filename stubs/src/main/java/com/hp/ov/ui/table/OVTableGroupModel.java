/* Replacement of the table component's OVTableGroupModel: shows the rows of the model it wraps
 * sorted by one column and grouped by the values of other columns, each group under a header row
 * that opens or closes it. */
package com.hp.ov.ui.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Rows are rows of the wrapped model or group header rows. A header row holds its group's value in
 * the grouped column only. Row updates fired on this model repaint all rows but keep the order;
 * fireOrderChanged of the table sorts again.
 */
public class OVTableGroupModel
    extends OVTableBlockingModel
{
    public OVTableGroupModel(TableModel model)
    {
        super(model);
        regroup();
    }

    /** Groups made after this call start expanded (true) or collapsed. */
    public void setDefaultExpand(boolean state) { defaultExpand = state; }

    /** Groups by the given columns, outermost first, and sorts within groups by sortColumn (-1: none). */
    void setOrder(List<Integer> columns, int sortColumn, boolean ascending)
    {
        groupColumns = new ArrayList<Integer>(columns);
        this.sortColumn = sortColumn;
        this.ascending = ascending;
        regroup();
        fireTableDataChanged();
    }

    /** The group whose header is at row, or null for a data row. */
    Group getGroup(int row)
    {
        Object o = rows.get(row);
        return o instanceof Group ? (Group) o : null;
    }

    /** Opens or closes the group whose header is at row. */
    void toggle(int row)
    {
        Group group = getGroup(row);
        expandState.put(group.path, !group.expanded);
        regroup();
        fireTableDataChanged();
    }

    /** Opens the groups holding the given rows of the wrapped model. */
    void reveal(List<Integer> modelRows)
    {
        for (int row : modelRows)
            for (Group g = groupOf[row]; g != null; g = g.parent)
                expandState.put(g.path, true);
        regroup();
        fireTableDataChanged();
    }

    /** Where a row of the wrapped model is shown, or -1 when its group is closed. */
    int getViewRow(int modelRow) { return rows.indexOf(modelRow); }

    public int getRowCount() { return rows.size(); }

    public boolean isCellEditable(int row, int column) { return false; }

    public Object getValueAt(int row, int column)
    {
        Object o = rows.get(row);
        if (o instanceof Group)
            return ((Group) o).column == column ? ((Group) o).value : null;
        return super.getValueAt((Integer) o, column);
    }

    /** Rows here are numbered as in the wrapped model, so every row is repainted. */
    public void fireTableRowsUpdated(int firstRow, int lastRow)
    {
        fireTableChanged(new TableModelEvent(this, 0, Math.max(0, getRowCount() - 1)));
    }

    /** Rows of the wrapped model were added, removed or changed: sort and group them again. */
    public void tableChanged(TableModelEvent e)
    {
        regroup();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
            fireTableStructureChanged();
        else
            fireTableDataChanged();
    }

    /** Orders cell values: null first, values of one class by compareTo, others by class name and text. */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b)
    {
        if (a == null || b == null)
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable<Object>) a).compareTo(b);
        int order = a.getClass().getName().compareTo(b.getClass().getName());
        return order != 0 ? order : a.toString().compareTo(b.toString());
    }

    private void regroup()
    {
        final TableModel model = getModel();
        Integer[] order = new Integer[model.getRowCount()];
        for (int i = 0; i < order.length; i++)
            order[i] = i;
        // Stable sort: rows that compare equal keep the wrapped model's order.
        Arrays.sort(order, (a, b) -> {
            for (int column : groupColumns)
            {
                int d = compareValues(model.getValueAt(a, column), model.getValueAt(b, column));
                if (d != 0)
                    return d;
            }
            if (sortColumn < 0)
                return 0;
            int d = compareValues(model.getValueAt(a, sortColumn), model.getValueAt(b, sortColumn));
            return ascending ? d : -d;
        });

        rows.clear();
        groupOf = new Group[order.length];
        Group[] open = new Group[groupColumns.size()]; // the current group of each level
        for (int row : order)
        {
            Group parent = null;
            boolean shown = true;
            for (int level = 0; level < open.length; level++)
            {
                int column = groupColumns.get(level);
                Object value = model.getValueAt(row, column);
                if (open[level] == null || compareValues(open[level].value, value) != 0)
                {
                    Arrays.fill(open, level, open.length, null);
                    open[level] = new Group(parent, column, value);
                    if (shown)
                        rows.add(open[level]);
                }
                parent = open[level];
                parent.count++;
                shown &= parent.expanded;
            }
            groupOf[row] = parent;
            if (shown)
                rows.add(row);
        }
    }

    /** A group: the rows having one value in a column, inside the parent group. */
    final class Group
    {
        Group(Group parent, int column, Object value)
        {
            this.parent = parent;
            this.column = column;
            this.value = value;
            path = (parent == null ? "" : parent.path) + "\u0000" + column + "=" + value;
            expanded = expandState.computeIfAbsent(path, k -> defaultExpand);
        }

        final Group parent;
        final int column;
        final Object value;
        final String path;
        final boolean expanded;
        int count;
    }

    private final List<Object> rows = new ArrayList<Object>(); // Integer model rows and Groups
    private final Map<String, Boolean> expandState = new HashMap<String, Boolean>();
    private Group[] groupOf; // the innermost group of each model row
    private List<Integer> groupColumns = new ArrayList<Integer>();
    private int sortColumn = -1;
    private boolean ascending = true;
    private boolean defaultExpand = true;
}
