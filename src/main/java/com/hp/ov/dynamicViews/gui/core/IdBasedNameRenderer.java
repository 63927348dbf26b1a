/*
 * Renders IdBasedName table cells as their name text and shows '-' for null cells and for values
 * of any other class, printing those values to standard error together with their row and column.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.table.OVTableDefaultRenderer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

class IdBasedNameRenderer extends OVTableDefaultRenderer {

      private final DynamicView dynamicView ;

      public IdBasedNameRenderer(final DynamicView dynamicView) {
        this.dynamicView = dynamicView ;
      }
        
      public void setupLabel(JComponent label, JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column)
      {
        // The cast expects the superclass to hand over a JLabel; any other component type throws
        // ClassCastException.
        final JLabel myLabel = (JLabel) label;
        if (value != null) {
          if (value instanceof IdBasedName) {  
            final IdBasedName vn = (IdBasedName) value ;
            myLabel.setText(vn.getVlanName());
          }
          else {
System.err.println("IdBasedNameRenderer.setupLabel invalid class:" 
            + value.getClass().getName() 
            + " value:" + value 
            + " row:" + row
            + " column:" + column) ;
            myLabel.setText("-");
          }
        }
        else myLabel.setText("-");
      }
}
