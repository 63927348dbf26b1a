package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.table.OVTableBlockingModel;

import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * Base class to hold the data for a table display.
 */
public class TableData
   extends OVTableBlockingModel
{

   /**
    * Construct a table data item.
    * @param resourceBundle resource bundle for internationalization, could be null.
    * @param rowCount number of rows in the table.
    * @param noDataMsgNum internationalization message number for no data.
    * @param noDataDefaultMsg default string if message number is not found.
    * @param columnNames names of columns in the table.
    * @param selectionColumn column in table model to place selection
    * DynamicViewSelection object or index <0 means selection objects not used.
    * @throws EmptyTableException if rowCount is not positive.
    */
   protected TableData(
      ResourceBundle resourceBundle,
      int rowCount,
      int noDataMsgNum,
      String noDataDefaultMsg,
      String[] columnNames,
      int selectionColumn )
         throws EmptyTableException
   {
      // Java requires the superclass construction first, so the row count is checked only after
      // the model exists. A rowCount of zero or less throws EmptyTableException carrying the
      // localized no-data text.
      super( new DefaultTableModel(columnNames, rowCount) );
      if (rowCount <= 0)
      {
         String noDataMsg =
            MsgHandler.getString(resourceBundle, noDataMsgNum, noDataDefaultMsg);
         throw new EmptyTableException(noDataMsg);
      }
      this.selectionColumn = selectionColumn;

      this.resourceBundle = resourceBundle;
   }

   /** Set the status of a cell */
   public void setNewStatus(
      final TableView tableView,
      final int rowIndex, final int columnIndex,
      final String newStatus )
   {
      // Values set here are flagged as changed, so the cell shows the annotated change icon.
      StatusValue newValue = new StatusValue(getResourceBundle(), newStatus, true);
      setValueAt(newValue, rowIndex, columnIndex);
      // The update event goes to whatever model the view currently holds, not directly to this
      // one.
      tableView.fireRowUpdated(rowIndex);
   }

   /** Set status on a group of rows */
   public void setNewStatusForRows(
      final TableView tableView,
      final RowCount rowCount,
      final int columnIndex,
      final String newStatus )
   {
      // One StatusValue instance is shared by every row in the group.
      setNewObjValForRows(tableView, rowCount, columnIndex,
         new StatusValue(getResourceBundle(), newStatus, true) );
   }

   public void setNewIntForRows(
      final TableView tableView,
      final RowCount rowCount,
      final int columnIndex,
      final int newInt )
   {
      setNewObjValForRows(tableView, rowCount, columnIndex,
         new Integer(newInt) );
   }

   /** No cell is editable. */
   public boolean isCellEditable(int row, int column)
   {
      return false;
   }

   /**
    * A negative selectionColumn means rows carry no selection objects. getSelectionColumn then
    * reports -1.
    */
   protected boolean hasSelectionColumn() { return selectionColumn >= 0; }

   protected int getSelectionColumn()
   {
      return hasSelectionColumn() ? selectionColumn : -1;
   }

   /**
    * May be null.
    */
   public ResourceBundle getResourceBundle() { return this.resourceBundle; }

   /**
    * Common code to set some new comparable object for a set of rows.
    * This finds the start and end range to fire events one time.
    */
   private void setNewObjValForRows(
      final TableView tableView,
      final RowCount rowCount,
      final int columnIndex,
      final Comparable newObj )
   {
      // A null rowCount changes nothing and fires no event. An empty row list still fires one
      // update for rows 0 to 0.
      if (null == rowCount)
         return;

      int minRow = 0;
      int maxRow = 0;
      boolean first = true;
      // Every row is written, but a single event covers the span from min to max. For example,
      // rows 3, 9 and 5 give one update for rows 3 to 9, which includes unchanged rows in between.
      for (Iterator iter = rowCount.getRows().iterator(); iter.hasNext();)
      {
         final int rowNum = ((Integer) iter.next()).intValue();
         if (first)
         {
            minRow = maxRow = rowNum;
            first = false;
         }
         else
         {
            if (rowNum < minRow) minRow = rowNum;
            if (rowNum > maxRow) maxRow = rowNum;
         }

         this.setValueAt(newObj, rowNum, columnIndex);
      }

      // Notify about the range.
      ((OVTableBlockingModel) tableView.getModel()).
         fireTableRowsUpdated(minRow, maxRow) ;
   }

   private final ResourceBundle resourceBundle;
   private final int selectionColumn; // index into table data for selection
}
