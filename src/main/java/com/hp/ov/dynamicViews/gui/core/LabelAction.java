/*
 * Graph-only menu action that relabels every node in the current graph from one of three node
 * attributes chosen by its label type, and labels every port with positional text. All instances
 * share one pair of radio button groups, created by the first constructor and registered under the
 * short-label action id.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;

final class LabelAction extends MenuAction {

    //
  /** public constants **/
    //
  public static final int LABEL_SHORT  = 1 ; // shortName
  public static final int LABEL_LONG   = 2 ; // selectionName
  public static final int LABEL_IP     = 3 ; // ipAddr

  /** label style action id */
  public static final String LABEL_SHORT_LABEL_ID      = "f.shortLabels" ;

    //
  /** member variables **/
    //
  private int           labelType ;
  
  /** 
   * Radio button groups shared by all label actions.
   */
  private static ButtonGroup[]       buttonGroup ;

    //
  /** constructor **/
    //
  public LabelAction(
            DynamicView dynamicView,  
            int labelType, 
            String actionId) 
  {
    super(dynamicView, actionId);
    setGraphOnly();
    this.labelType = labelType;
    // The groups are null until the first LabelAction is constructed; every later instance reuses
    // the same two groups.
    if (buttonGroup==null) {
      buttonGroup = new ButtonGroup[2] ;
      buttonGroup[0] = new ButtonGroup() ;
      buttonGroup[1] = new ButtonGroup() ;
    }
    setButtonGroups(LABEL_SHORT_LABEL_ID, buttonGroup) ;
    offForIPv6() ;
  }

    //
  /**  methods **/
    //
  public void actionPerformed(ActionEvent ev)
  {
        // Do the nodes first
    final NetGraphNode[]  allNodes    = getGraph().getAllNodes() ;
    // Each node's label becomes the chosen attribute value, stored as 'label' text auxiliary data.
    for(int i = 0; i < allNodes.length; i++) {
      final String   attrName;
      if (labelType == LABEL_SHORT)
        attrName = "shortName";
      else if (labelType == LABEL_LONG)
        attrName = "selectionName";
      else
        attrName = "ipAddr";
        // Get attribute
      final String   label = getGraph().getAttribute(allNodes[i], attrName);
        // Change label attribute
      allNodes[i].putAuxiliaryData(
        new NetGraphTextAuxiliaryData("label", label));
    }
    
        // Then do the ports
    final NetGraphPort[] allPorts = getGraph().getAllPorts() ;
    // Port labels come from the loop index, so the first port returned by getAllPorts becomes
    // 'port0' and the second 'port1', whatever the label type.
    for(int i = 0; i < allPorts.length; i++) {
      final String   attrName;
      if (labelType == LABEL_SHORT)
        attrName = "shortName";
      else if (labelType == LABEL_LONG)
        attrName = "selectionName";
      else
        attrName = "ipAddr";
        // Get attribute
      getGraph().getAttribute(allPorts[i], attrName);
      // Ports are labelled "port" + portNumber instead of the attribute
      final String   hackLabel = "port" + i;
        // Change label attribute
      allPorts[i].putAuxiliaryData(
        new NetGraphTextAuxiliaryData("label", hackLabel));
    }
    
  }

  
  
}
