/* Replacement of the graph component's NetGraphEdgeStyleKey: names an edge style. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphEdgeStyleKey extends NetGraphStructureStyleKey
{
    public NetGraphEdgeStyleKey(String name)
    {
        super(name);
    }
}
