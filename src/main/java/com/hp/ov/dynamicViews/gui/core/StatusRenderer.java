/*
 * Renders status table cells. A StatusValue with a set status shows its icon and text left
 * aligned, and every other cell shows a centered "-" with no icon.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.table.OVTableDefaultRenderer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

class StatusRenderer
   extends OVTableDefaultRenderer
{
   public StatusRenderer(final DynamicView dynamicView)
   {
      this.dynamicView = dynamicView;
   }

   public void setupLabel(
      JComponent component,
      JTable      table,
      Object      obj,
      boolean     isSelected,
      boolean     hasFocus,
      int         rowIndex, /* overall */
      int         columnIndex )
   {
      // The component is assumed to be a JLabel prepared by the base renderer.
      JLabel label = (JLabel)component;
      if (null != obj)
      {
         if (! (obj instanceof StatusValue))
         {
            // An unexpected value type is reported on stderr and then drawn like an empty cell.
            System.err.println("StatusRenderer.setupLabel invalid class:" +
               obj.getClass().getName() +
               " value:" + obj +
               " row:" + rowIndex +
               " column:" + columnIndex);
         }
         else
         {
            StatusValue value = (StatusValue) obj;
            if (! value.isUnset())
            {
               label.setIcon( value.getStatusIcon() );
               label.setText( value.getStatusText() );

               // So all status's align the same.
               label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
               // Returning here skips the reset below, which would otherwise clear the icon and
               // text.
               return;
            }
         }
      }

      // Reached for null values, unset statuses and values of the wrong type.
      label.setIcon(null);
      label.setText("-");
      label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
   }

   private final DynamicView dynamicView;
}
