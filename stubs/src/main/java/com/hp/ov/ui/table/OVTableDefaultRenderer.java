/* Replacement of the table component's OVTableDefaultRenderer: a label cell renderer whose
 * subclasses fill the label in setupLabel; it also marks a group's header cell. */
package com.hp.ov.ui.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell as a label set up by setupLabel. The cell naming a group also shows whether the
 * group is open and how many rows it holds.
 */
public class OVTableDefaultRenderer
    extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setIcon(null);
        setHorizontalAlignment(LEADING);
        OVTableGroupModel.Group group = (row >= 0 && table.getModel() instanceof OVTableGroupModel)
            ? ((OVTableGroupModel) table.getModel()).getGroup(row) : null;
        boolean namesGroup = group != null && group.column == table.convertColumnIndexToModel(column);
        if (group == null || namesGroup)
            setupLabel(this, table, value, isSelected, hasFocus, row, column);
        if (namesGroup)
        {
            setIcon(UIManager.getIcon(group.expanded ? "Tree.expandedIcon" : "Tree.collapsedIcon"));
            setText(getText() + " (" + group.count + ")");
            setFont(getFont().deriveFont(Font.BOLD));
        }
        return this;
    }

    /** Sets the label up to show the value; here its text is the value's text. */
    public void setupLabel(JComponent label, JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        ((JLabel) label).setText(value == null ? "" : value.toString());
    }
}
