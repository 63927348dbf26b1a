/* Replacement of the graph component's NetGraphEdgeKey: the key of an edge. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphEdgeKey extends NetGraphKey
{
    public NetGraphEdgeKey(String name)
    {
        super(name);
    }
}
