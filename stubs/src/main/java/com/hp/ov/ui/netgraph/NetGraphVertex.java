/* Replacement of the graph component's NetGraphVertex: an end of an edge, a node or one of its ports. */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

public abstract class NetGraphVertex extends NetGraphStructureObject
{
    NetGraphVertex(NetGraphKey key)
    {
        super(key);
    }

    /** The node itself, or the node a port is on. */
    public abstract NetGraphNode getNode();

    protected NetGraph graph()
    {
        NetGraphNode node = getNode();
        return node == null ? null : node.graph;
    }
}
