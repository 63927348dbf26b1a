/* Replacement of the graph component's NetGraphBackgroundMouseListener: told of mouse presses, releases and clicks on the graph background. */
package com.hp.ov.ui.netgraph.event;

public interface NetGraphBackgroundMouseListener
{
    void mouseClicked(NetGraphMouseEvent e);

    void mousePressed(NetGraphMouseEvent e);

    void mouseReleased(NetGraphMouseEvent e);
}
