/* Replacement of the graph component's NetGraphNodeKey: the key of a node. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphNodeKey extends NetGraphKey
{
    public NetGraphNodeKey(String name)
    {
        super(name);
    }
}
