/* Replacement of the graph component's NetGraphNodeStyleKey: names a node style. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphNodeStyleKey extends NetGraphStructureStyleKey
{
    public NetGraphNodeStyleKey(String name)
    {
        super(name);
    }
}
