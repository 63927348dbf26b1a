/*
 * Supplies a "Highlight VLAN" menu whose items are rebuilt each time its popup opens. The current
 * graph's sorted VLAN names become mutually exclusive radio items, each bound to a FindAction for
 * that VLAN. The item matching the view's remembered VLAN setting starts out selected. Logging
 * goes through the view's DisplayLogable, which is captured once at construction.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

//
// CLASS VLANmenu
//
final class VLANmenu extends JMenu
{
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // CONSTRUCTORS                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public VLANmenu(DynamicView dynamicView)
  {
      // The menu label comes from resource id 118, with a default text if the lookup falls back.
      super(MsgHandler.getString(DynamicView.getMyResourceBundle(), 118, "Highlight VLAN"));
    this.dynamicView = dynamicView;
    // The logger is fetched once here, so isDbg and dbg always use the logger the view had at
    // construction.
    displayLogable = this.dynamicView.getDisplayLogable();
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // MANIPULATORS                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public void setPopupMenuVisible(boolean visible)
  {
    // Rebuilding happens only when the popup opens, so the items reflect the graph at that moment;
    // closing leaves them in place.
    if (visible)
    {
      JPopupMenu jpm = super.getPopupMenu();

      //
      // Remove all of the old menu items
      //
      for (int i = jpm.getComponentCount() - 1; i >= 0; --i)
        jpm.remove(i);


      //
      // Create all of the VLAN submenu items.
      //
      TreeSet sortedVlanNames = dynamicView.getGraph().getSortedVlanNames();
      // With no VLANs, a single informational item from resource id 119 is added; it has no
      // FindAction behind it.
      if (sortedVlanNames.size() == 0)
          add(MsgHandler.getString(DynamicView.getMyResourceBundle(), 119, "(no VLANs in view)"));
      else
      {
        // If nothing has been remembered, the value may be null, and equals below then never
        // matches, so no item starts selected.
        String previousVlanSetting = dynamicView.getRememberedVlanSetting();
        if (isDbg())
          dbg("previous vlan setting is "+ previousVlanSetting);
        // A new group is made on each rebuild, so only the items created in this pass are mutually
        // exclusive.
        ButtonGroup bg = new ButtonGroup();
        // TreeSet iteration follows the set's sort order, so the items appear sorted.
        Iterator it = sortedVlanNames.iterator();
        while (it.hasNext())
        {
          String vlanName = (String)it.next();


          if (isDbg())
            dbg("add radio button for "+ vlanName);
          JRadioButtonMenuItem jrbmi = new JRadioButtonMenuItem(vlanName);
          jrbmi.setAction(new FindAction(dynamicView, "f.findVLAN", FindAction.FIND_VLAN, vlanName));
          jpm.add(jrbmi);
          bg.add(jrbmi);
          
          // The match is exact and case-sensitive against the remembered setting.
          if (vlanName.equals(previousVlanSetting))
          {
            jrbmi.setSelected(true);
            if (isDbg())
              dbg("press radio button for "+ previousVlanSetting);
          }
        }
      }
    }
    // The superclass call runs for both opening and closing, and only after the rebuild, so the
    // popup shows the fresh items.
    super.setPopupMenuVisible(visible);
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PRIVATE METHODS                                                          //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private boolean isDbg()
  {
    return displayLogable.isDbg();
  }


  private void dbg(String msg)
  {
    displayLogable.dbg(msg);
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // INSTANCE PROPERTIES                                                      //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private final DynamicView dynamicView;
  private final DisplayLogable displayLogable;
}
