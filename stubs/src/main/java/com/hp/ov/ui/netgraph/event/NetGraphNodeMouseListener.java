/* Replacement of the graph component's NetGraphNodeMouseListener: told of mouse presses, releases and clicks on a node. */
package com.hp.ov.ui.netgraph.event;

public interface NetGraphNodeMouseListener
{
    void mouseClicked(NetGraphMouseEvent e);

    void mousePressed(NetGraphMouseEvent e);

    void mouseReleased(NetGraphMouseEvent e);
}
