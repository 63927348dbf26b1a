/* Replacement of the graph component's NetGraphStructureStyleKey: names a style of a node, port or edge. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphStructureStyleKey extends NetGraphKey
{
    public NetGraphStructureStyleKey(String name)
    {
        super(name);
    }
}
