package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.table.OVTable;
import com.hp.ov.ui.table.OVTableBlockingModel;
import com.hp.ov.ui.table.OVTableGroupModel;
import com.hp.ov.ui.table.OVTableNonBlockingModel;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table for one dynamic view. It listens to its own selection model, and reads selection objects
 * and links from cells.
 */
public class TableView
   extends OVTable
   implements MouseListener, ListSelectionListener
{
   /**
    * Construct a table for displaying a dynamic view.
    */
   protected TableView(
      DynamicView dynamicView,
      TableData   tableData )
   {
      this.tableData = tableData;
      setModel(this.tableData);
      // The listener is registered before dynamicView is assigned, and valueChanged ignores events
      // while dynamicView is still null.
      getSelectionModel().addListSelectionListener(this);
      this.dynamicView = dynamicView;
   }

   protected void setUrlRenderer(int column)
   {
      TableColumn tableColumn = this.getColumnModel().getColumn(column);
      TableCellRenderer existingRenderer = tableColumn.getCellRenderer();
      tableColumn.setCellRenderer(new URLRenderer(existingRenderer));
   }

   protected void setIdBasedNameRenderer(int column)
   {
      this.getColumnModel().getColumn(column).
         setCellRenderer(dynamicView.getIdBasedNameRenderer());
   }

   /**
    * Set as status renderer, this is a DynamicView specific method.
    */
   protected void setStatusRenderer(int column)
   {
      this.getColumnModel().getColumn(column).
         setCellRenderer(dynamicView.getStatusRenderer());
   }

   /**
    * If the table is a grouping of another model then be able to set the expand
    * state of groups. Expand applies to those groups that are subsequently
    * changed, not the existing groups.
    */
   public void setDefaultExpand(boolean state)
   {
      // Walks down through wrapped non-blocking models and sets the flag on the first group model
      // only. It stops at the first model that is not an OVTableNonBlockingModel.
      TableModel model = getModel();
      while (null != model)
      {
         if (! (model instanceof OVTableNonBlockingModel))
            break;
         OVTableNonBlockingModel ovModel = (OVTableNonBlockingModel) model;
         if (model instanceof OVTableGroupModel)
         {
            OVTableGroupModel groupModel = (OVTableGroupModel) model;
            groupModel.setDefaultExpand(state);
            break;
         }
         model = ovModel.getModel();
      }
   }

   /**
    * Update the selection list once the selection has settled.
    */
   public void valueChanged(ListSelectionEvent e)
   {
      super.valueChanged(e);

      if ( (! e.getValueIsAdjusting()) &&
           (dynamicView != null) )
      {
         updateSelection();
      }
   }

   protected void updateSelection()
   {
      ListSelectionModel lsm = this.getSelectionModel();
      // On an empty selection, the menus get null and the list is left as it was.
      if (lsm.isSelectionEmpty())
      {
         dynamicView.setMenusEnabled(null);
         return;
      }
      final int minSelectedRow = lsm.getMinSelectionIndex();
      final int maxSelectedRow = lsm.getMaxSelectionIndex();

      dynamicViewSelectionList.clear(); // fresh set for new selection

      // Scans from the minimum to the maximum selected row because the selection can have gaps.
      // Only rows that are actually selected are read.
      for (int row = minSelectedRow; row <= maxSelectedRow; ++row)
      {
         if (lsm.isSelectedIndex(row))
         {
               // The selection object is read from getSelectionColumn(). With no selection
               // column nothing is read.
               Object selection = tableData.hasSelectionColumn() ?
                  getValueAt(row, tableData.getSelectionColumn()) : null;
if (isDbg())
{
   dbg("Selection #:" + row + " o[" + tableData.getSelectionColumn() + "]:" +
      selection);
}
               // Rows whose cell is not a DynamicViewSelection are skipped, so the list can be
               // shorter than the selection.
               if (selection instanceof DynamicViewSelection)
                  dynamicViewSelectionList.add(selection);
         }
      }

      dynamicView.setMenusEnabled(dynamicViewSelectionList);
   }

   protected DynamicViewSelectionList getSelectionList()
   {
      return dynamicViewSelectionList;
   }


   /**
    * Pass -1 to leave a level ungrouped. Each call replaces any earlier grouping.
    */
   public final void groupByColumn(final int columnIndex1, final int columnIndex2)
   {
      // Remove any settings that will be re-set below.
      getGroupable().clear();

      if (columnIndex1 != -1)
         getGroupable().addByModelIndex(columnIndex1);
      if (columnIndex2 != -1)
         getGroupable().addByModelIndex(columnIndex2);
      // New groups start collapsed.
      setDefaultExpand(false);

      // Notify listeners of the new order.
      this.fireOrderChanged();
   }

   public void fireRowUpdated(final int rowNumIfDisplayed)
   {
      // Assumes the view's current model is an OVTableBlockingModel; any other model throws
      // ClassCastException here.
      OVTableBlockingModel tableModel = (OVTableBlockingModel) getModel();
      tableModel.fireTableRowsUpdated(rowNumIfDisplayed,rowNumIfDisplayed);
   }

   /** One column code. */
   public final void groupByColumn(final int columnIndex)
   {
      groupByColumn(columnIndex, -1);
   }

   public void mouseClicked(final MouseEvent e)
   {
      // Only a double click with the left button opens a link.
      if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2)
      {
         Point point = e.getPoint();
         final int yPos = rowAtPoint(point); /* absolute position */
         final int column = columnAtPoint(point);
         final Object o = getValueAt(yPos, column);
         if ( (null != o) &&
              (o instanceof TableLink) )
         {
            final TableLink tableLink = (TableLink) o;
            final String urlStr = tableLink.getUrl(dynamicView);
if (isDbg()) dbg("Table launching URL:" + urlStr);
            // Intrinsic views are opened inside this view. Only other URLs are expanded and
            // launched.
            if (dynamicView.launchViewIfIntrinsic(urlStr))
               return;

            dynamicView.launchURL(
               dynamicView.expandActionVariables(urlStr, null, true), true);
         }
         else
         {
if (isDbg())
{
   dbg("click on row:" + yPos + " col:" + column + " not a TableLink:" + o );
}
         }
      }
   }

   public void mousePressed(MouseEvent e)
   {
      mousePressedOrReleased(e);
   }

   public void mouseReleased(MouseEvent e)
   {
      mousePressedOrReleased(e);
   }

   // For interface MouseListener only, unused.
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e)  {}


   private void mousePressedOrReleased(MouseEvent e)
   {
      // Checked on both press and release because platforms differ on which event carries the
      // popup trigger.
      if (e.isPopupTrigger()) // may be a right mouse button on a system
      {
         Point point = e.getPoint();
         int rowClickedOn = rowAtPoint(point);
         // Do this to try to match menu selection and table selection.
         this.clearSelection();
         this.setRowSelectionInterval(rowClickedOn, rowClickedOn);

         // Reads the same column as updateSelection.
         Object o = tableData.hasSelectionColumn() ?
            getValueAt(rowClickedOn, tableData.getSelectionColumn()) : null;
if (isDbg())
{
   dbg("Selection row:" + rowClickedOn + " o[" + tableData.getSelectionColumn() + "]:" + o);
}
         if (! (o instanceof DynamicViewSelection))
         {
            dynamicView.setMenusEnabled(null);
         } else {
            dynamicView.showNodePopup(
               this, // use this table as the label
               (DynamicViewSelection) o,
               e.getX(), e.getY());
         }
      } // End If popup trigger
   }

   /** Can be overridden. */
   protected ResourceBundle getResourceBundle()
   {
      return DynamicView.getMyResourceBundle();
   }

   /**
    * These helpers delegate to dynamicView, so it must be non-null.
    */
   protected final boolean isDbg() { return dynamicView.isDbg(); }
   protected final void dbg(final String msg) { dynamicView.dbg(msg); }
   protected final void displayErrorMessage(final String msg)
   {
      dynamicView.displayErrorMessage(msg);
   }

   private final DynamicView dynamicView;
   private final TableData tableData;
   private DynamicViewSelectionList dynamicViewSelectionList =
      new DynamicViewSelectionList();
}
