/* Replacement of the table component's OVTableBlockingModel: a table model that passes reads and
 * writes through to the model it wraps but holds that model's events back, so that its owner fires
 * one event (e.g. fireTableRowsUpdated) after a batch of writes. */
package com.hp.ov.ui.table;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Wraps a table model without passing its events on; the owner fires them on this model.
 */
public class OVTableBlockingModel
    extends OVTableNonBlockingModel
{
    public OVTableBlockingModel(TableModel model)
    {
        super(model);
    }

    /** Events of the wrapped model are held back. */
    public void tableChanged(TableModelEvent e) {}
}
