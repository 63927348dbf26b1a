/* Replacement of the graph component's NetGraphSelectionListener: told of each change of the node selection. */
package com.hp.ov.ui.netgraph.event;

public interface NetGraphSelectionListener
{
    void valueChanged(NetGraphSelectionEvent e);
}
