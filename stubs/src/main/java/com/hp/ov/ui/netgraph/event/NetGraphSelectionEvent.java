/* Replacement of the graph component's NetGraphSelectionEvent: the node selection of a graph changed. */
package com.hp.ov.ui.netgraph.event;

import java.util.EventObject;

public class NetGraphSelectionEvent extends EventObject
{
    public NetGraphSelectionEvent(Object graph)
    {
        super(graph);
    }
}
