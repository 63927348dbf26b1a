/*
 * Serves as the abstract Swing panel base for view-specific controls. Each subclass supplies
 * refreshView, which the optional Refresh button and any action event routed to this listener both
 * trigger. Options, the dynamic view and the window are all reached through the ViewControlParms
 * passed to the constructor. Helper methods resolve node parameters by preferring named options
 * and falling back to the current selection. An XML "changeStartNode" message is routed to
 * updateParameter, which subclasses must override before such a message arrives.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.w3c.dom.Element;

//
// CLASS ViewControls
//
public abstract class ViewControls extends JPanel
  implements ActionListener
{
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // REFRESH MANIPULATOR                                                      //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  protected abstract void refreshView();



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // CONSTRUCTOR                                                              //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public ViewControls(ViewControlParms vcp)
  {
    // The parms object is not null-checked, yet every private accessor dereferences it, so it must
    // not be null.
    this.viewControlParms = vcp;
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // MANIPULATORS                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  protected void refreshOrWait(boolean refresh)
  {
    // If refresh is false, the view is only marked as waiting for input and no data is requested.
    if (refresh)
      refreshView();
    else
      setStatusWaitingForInput();
  }


  protected JButton addRefreshButton()
  {
    // Each call creates and adds another button and repoints defaultButton to it, so subclasses
    // call this at most once.
    defaultButton = new JButton(MsgHandler.getString(DynamicView.getMyResourceBundle(), 117, "Refresh"));
    add(defaultButton);
    defaultButton.addActionListener(this);
    return defaultButton;
  }


  /**
   * Any event sent to this listener triggers a refresh, whatever its source, including components
   * other than the Refresh button.
   */
  public void actionPerformed(ActionEvent ae)
  {
    refreshView();
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // ACCESSORS                                                                //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  protected final JButton getDefaultButton()
  {
    return defaultButton;
  }


  protected JComboBox addComboBox(Container container, String[] optionNames, String selected)
  {
    JComboBox jcb = new JComboBox(optionNames);
    // At most NUM_COMBO_ROWS (15) entries show before the list scrolls.
    jcb.setMaximumRowCount(NUM_COMBO_ROWS);
    if (selected != null && selected.length() > 0)
    {
      for (int i = 0; i < optionNames.length; i++)
      {
        // The match ignores case and the first match wins; with no match the combo box keeps its
        // default selection.
        if (optionNames[i].equalsIgnoreCase(selected))
        {
          jcb.setSelectedIndex(i);
          break;
        }
      }
    }
    container.add(jcb);
    return jcb;
  }

  protected JComboBox addComboBox(String[] optionNames, String selected)
  {
    return addComboBox(this, optionNames, selected);
  }


  protected String[] requestViewData(String id)
  {
    try
    {
      // The view data comes back as an array whose element 0 must be a String[]; any exception,
      // including a bad cast, is reported and yields an empty array.
      return (String[])(getDynamicView().requestViewData(id, null, 1L)[0]);
    }
    catch (Exception e)
    {
      getDynamicView().displayErrorMessage("Failure trying to request view data", e);
      return new String[0];
    }
  }


  protected boolean getShowEndNodes()
  {
    String optionString = getNamedParameter("showEndNodes");
    // Only "on" or "true" in any letter case, or exactly "1", count as true; any other value,
    // including an empty one, gives false.
    return optionString.equalsIgnoreCase("on")
        || optionString.equalsIgnoreCase("true")
        || optionString.equals("1");
  }


  protected final void groupByColumn(int columnIndex)
  {
    getDynamicViewWindow().getTableView().groupByColumn(columnIndex);
  }


  protected final String getNamedParameter(String optionName)
  {
    return getViewOptions().getOptStringValue(optionName);
  }

  /**
   * An explicit "node" option wins; otherwise the first selected node is used, and a missing
   * selection yields "".
   */
  public final String getNodeParameter(DynamicViewSelectionList selectedNodes)
  {
    String sn = getNamedParameter("node");
    if (sn.length() == 0 && selectedNodes != null)
    {
      sn = selectedNodes.getFirstSelectedNode();
      if (sn == null)
        sn = "";
    }
    return sn;
  }


  protected final String getNode1Parameter(DynamicViewSelectionList selectedNodes)
  {
    String sn = getNamedParameter("node1");
    if (sn.length() == 0 && selectedNodes != null)
    {
      sn = selectedNodes.getFirstSelectedNode();
      if (sn == null)
        sn = "";
    }
    return sn;
  }


  protected final String getNode2Parameter(DynamicViewSelectionList selectedNodes)
  {
    // "node2" falls back to the second selected node, so a two-node view can take both ends from
    // one selection.
    String sn = getNamedParameter("node2");
    if (sn.length() == 0 && selectedNodes != null)
    {
      sn = selectedNodes.getSecondSelectedNode();
      if (sn == null)
        sn = "";
    }
    return sn;
  }


  protected final String getSecondSelectedNodeName(DynamicViewSelectionList selectedNodes)
  {
    // Unlike getNode2Parameter, a null from getSecondSelectedNode is passed back as is.
    if (selectedNodes == null)
      return "";
    else
      return selectedNodes.getSecondSelectedNode();
  }


  protected void setTitle(String title)
  {
    getDynamicViewWindow().setTitle(title);
  }


  protected final void setStatusWaitingForInput()
  {
    getDynamicView().setStatusWaiting();
  }


  protected void requestNewView(String viewName, Serializable[] extraViewArgs)
  {
    DynamicViewWindow dvw = getDynamicViewWindow();
    // The graph is reset only when both the window and its graph exist, then the request goes
    // ahead either way.
    if ((dvw != null) && (dvw.getGraph() != null))
      dvw.getGraph().resetGraph();
    getDynamicView().requestNewView(viewName, extraViewArgs);
  }


  protected void displayErrorMessage(String errorTitle)
  {
    getDynamicView().displayErrorMessage(errorTitle);
  }

  protected void displayErrorMessage(String errorTitle, String description)
  {
    getDynamicView().displayErrorMessage(errorTitle, description);
  }

  protected final int getMaxHops(int defaultMaxHops, int maxHopsLimit)
  {
    // Example with default 3 and limit 10: "5" gives 5, while "12", "0", "abc" and "" all give 3;
    // every case except "" is logged.
    int maxHops = defaultMaxHops;
    String optMaxHops = getViewOptions().getOptStringValue("maxHops");
    if (optMaxHops.length() > 0)
    {
      try
      {
        maxHops = Integer.parseInt(optMaxHops);
        if (maxHops > maxHopsLimit)
        {
          getDynamicView().alwaysLog("Ignoring invalid number of hops (" +
            maxHops + "), maximum allowed is " + maxHopsLimit + ".");
          maxHops = defaultMaxHops;
        }
        else if (maxHops <= 0)
        {
          getDynamicView().alwaysLog("Ignoring invalid number of hops (" +
            maxHops + "), must be at least 1.");
          maxHops = defaultMaxHops;
        }
      }
      catch (NumberFormatException nfe)
      {
        getDynamicView().alwaysLog("Ignoring invalid default number " +
          "of hops:" + optMaxHops);
      }
    }
    return maxHops;
  }


  public final ResourceBundle getResourceBundle()
  {
    return DynamicView.getMyResourceBundle();
  }


  protected void updateParameter(String parmName, String fullName)
  {
    // This default throws, so any subclass that can receive a changeStartNode message must
    // override it.
    throw new IllegalStateException(getClass().getName() + ".updateParameter(" +
      parmName + ", " + fullName + ") not overridden");
  }
  

  protected void processXmlMessage(DynamicView dv, Element message)
  {
    // The element name is the message type; "changeStartNode" is the only type handled, and any
    // other type ends in the exception below.
    String messageType = message.getNodeName();
    if ("changeStartNode".equals(messageType))
    {
      // The message is assumed to contain at least one name element; its parmName and fullName
      // attributes are read, and under DOM rules a missing attribute reads as "".
      Element targetMsg = (Element)(message.getElementsByTagName("name").item(0));
      String parmName = targetMsg.getAttribute("parmName");
      String name = targetMsg.getAttribute("fullName");
      if (getDynamicView().isDbg())
        getDynamicView().dbg("Found a change start node msg: " + message);
      updateParameter(parmName, name);
      return;
    }

    throw new IllegalStateException("ViewControls" +
      " doesn't know how to processXmlMessage(" + messageType + ")\n" +
      "message:" + message);
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PRIVATE ACCESSORS                                                        //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private final DynamicView getDynamicView()
  {
    return viewControlParms.getDynamicView();
  }


  private final DynamicViewWindow getDynamicViewWindow()
  {
    return viewControlParms.getDynamicViewWindow();
  }


  private final ViewOptions getViewOptions()
  {
    return viewControlParms.getViewOptions();
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PRIVATE DATA                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private JButton defaultButton = null;
  private final ViewControlParms viewControlParms;



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PUBLIC CONSTANTS                                                         //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public static final int NUM_NODE_COLUMNS = 13;
  public static final int NUM_COMBO_ROWS = 15;
}
