package com.hp.ov.dynamicViews.gui.core;

import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * this handler will hand the compatibly between JDK 1.3 and JDK 1.4 between
 * methods getTableHeaderRenderer()
 */
public class TableHeaderRendererHandler {
    //member variables
    private JTable  jtable = null;

    /**
     * Recomputed on every getTableHeaderRenderer call, so it reflects the most recent lookup and
     * is false before any lookup.
     */
    private boolean isJDK13 = false;

    /**
     * constructor
     * @param jtable table whose header renderer is looked up
     */
    public TableHeaderRendererHandler (JTable jtable){
        this.jtable = jtable;
    }

    /**
     * retrieve table header renderer
     */
    public TableCellRenderer getTableHeaderRenderer(TableColumn aColumn ) {
      TableCellRenderer result = null;
      JTableHeader header = jtable.getTableHeader();
      Object value = null;
      //determine if JDK 1.3 or 1.4 environment
      Method method = null;
      try {
          // The column's own header renderer is returned when it is set, and otherwise the
          // header's getDefaultRenderer, where the header has one.
          method = header.getClass().getMethod("getDefaultRenderer");
          isJDK13 = true;
      }
      catch (Exception e){
          isJDK13 = false;
      }

      if (isJDK13 && aColumn.getHeaderRenderer() == null){
          try {
              // An empty array serves as the empty argument list. If the invocation fails, the
              // stack trace is printed and null is returned.
              value = method.invoke(header, new Class[0]);
              result = (TableCellRenderer) value;
          }
          catch (Exception exp){
              exp.printStackTrace();
          }
      } else {
          result  = aColumn.getHeaderRenderer();
      }
      if (result == null && isJDK13 ){
      }
      return result;
    }

    public boolean isJDK13(){
        return isJDK13 ;
    }
}
