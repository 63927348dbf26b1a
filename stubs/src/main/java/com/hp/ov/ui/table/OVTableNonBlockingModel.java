/* Replacement of the table component's OVTableNonBlockingModel: a table model that wraps another
 * one and passes its reads, writes and events through. */
package com.hp.ov.ui.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Wraps a table model. Every event of the wrapped model is fired again by this one.
 */
public class OVTableNonBlockingModel
    extends AbstractTableModel
    implements TableModelListener
{
    public OVTableNonBlockingModel(TableModel model)
    {
        this.model = model;
        model.addTableModelListener(this);
    }

    /** The wrapped model. */
    public TableModel getModel() { return model; }

    public int getRowCount() { return model.getRowCount(); }
    public int getColumnCount() { return model.getColumnCount(); }
    public String getColumnName(int column) { return model.getColumnName(column); }
    public Class<?> getColumnClass(int column) { return model.getColumnClass(column); }
    public boolean isCellEditable(int row, int column) { return model.isCellEditable(row, column); }
    public Object getValueAt(int row, int column) { return model.getValueAt(row, column); }
    public void setValueAt(Object value, int row, int column) { model.setValueAt(value, row, column); }

    /** Fires an event of the wrapped model again as this model's own. */
    public void tableChanged(TableModelEvent e)
    {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(),
            e.getType()));
    }

    private final TableModel model;
}
