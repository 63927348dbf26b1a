/*
 * Renders table cells holding TableLink values. It underlines a link's name with HTML when its URL
 * is valid and hands the actual drawing to the wrapped renderer.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class URLRenderer extends DefaultTableCellRenderer {
    private final TableCellRenderer tcr;

    public URLRenderer(TableCellRenderer tcr) {
        this.tcr = tcr;
    }

    public Component getTableCellRendererComponent(JTable mTable, Object mValue, boolean mIsSelected, boolean mHasFocus, int mRow, int mColumn) {

        if (mValue != null) {
            // Any non-null cell value must be a TableLink, otherwise this cast throws
            // ClassCastException.
            TableLink link = (TableLink) mValue;
            if (!link.isUrlValid()) {
                setText(link.getName());
            } else {
                // Example: a link named "Home" becomes "<HTML><u>Home</u></HTML>", which Swing
                // text components draw as underlined text.
                mValue = ("<HTML><u>") + ((TableLink) mValue).getName() + ("</u></HTML>");
            }
        }

        // render an empty value for the previous row before the real cell
        tcr.getTableCellRendererComponent(mTable, null, mIsSelected, mHasFocus, mRow - 1, mColumn);
        return tcr.getTableCellRendererComponent(mTable, mValue, mIsSelected, mHasFocus, mRow, mColumn);

    }
}
