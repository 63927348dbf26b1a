/* Replacement of the graph component's NetGraphPort: a connection point on a node; edges may end on it. */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.key.NetGraphKey;

public class NetGraphPort extends NetGraphVertex
{
    NetGraphPort(NetGraphKey key)
    {
        super(key);
    }

    public NetGraphNode getNode()
    {
        return node;
    }

    NetGraphNode node;
}
