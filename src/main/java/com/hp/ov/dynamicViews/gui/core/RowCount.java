package com.hp.ov.dynamicViews.gui.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple holder for a list of row numbers.
 */
public class RowCount {
    List rows = null;
    public RowCount() {
        rows = new ArrayList();
    }
    public void add(int row) {
        // Rows are boxed as Integer. getRows returns this same list, so callers see later
        // additions and can change it.
        rows.add(new Integer(row));
    }
 
    public List getRows() {
        return rows;
    }
}
