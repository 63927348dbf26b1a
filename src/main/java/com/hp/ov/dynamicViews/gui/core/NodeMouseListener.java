/*
 * Turns mouse events on graph nodes into view actions. A left double-click launches the node's
 * default URL. A right-button press makes the node the only selection and opens the node popup at
 * the pointer. Hover and release events are ignored.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseListener;

final class NodeMouseListener implements NetGraphNodeMouseListener
{
    public NodeMouseListener(DynamicView dynamicView)
    {
        this.dynamicView = dynamicView;
    }

    public void mouseClicked(NetGraphMouseEvent e)
    {
        // Single clicks and other buttons fall through with no effect.
        if(e.isLeftMouseButton() && e.getClickCount() == 2)
        {
            NetGraphNode nvNode = (NetGraphNode)e.getModelObject();
            DynamicViewSelection dynamicViewSelection = DynamicViewGraph.makeSelection(nvNode);

            if(isDbg())
                dbg("Node double left mouse click on " + DynamicViewGraph.getLabel(nvNode));

            dynamicView.launchDefaultNodeURLifSet(dynamicViewSelection);
        }
    }

    public void mouseOver(NetGraphMouseEvent e)
    {
    }

    public void mousePressed(NetGraphMouseEvent e)
    {
        if(e.isRightMouseButton())
        {
            NetGraphNode nvNode = (NetGraphNode)e.getModelObject();
            DynamicViewGraph dynamicViewGraph = dynamicView.getGraph();
            // Clearing first means the popup acts on just this node, even if other nodes were
            // selected.
            dynamicViewGraph.clearSelection();
            nvNode.setSelected(true);
            // The position comes from the event's x and y, so the menu opens where the button was
            // pressed.
            dynamicView.showNodePopup(dynamicViewGraph, dynamicViewGraph.getSelectionList().getSelOrNull(0), e.getX(), e.getY());
        }
    }

    public void mouseReleased(NetGraphMouseEvent e)
    {
    }

    private boolean isDbg()
    {
        // Debug output is gated on log level 0 of the view's logable.
        return dynamicView.getLogable().isLog(0);
    }

    private void dbg(String msg)
    {
        dynamicView.getLogable().log(0, null, msg, null, null);
    }

    private final DynamicView dynamicView;
}
