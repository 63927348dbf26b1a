/* Replacement of the graph component's NetGraphPortStyleKey: names a port style. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphPortStyleKey extends NetGraphStructureStyleKey
{
    public NetGraphPortStyleKey(String name)
    {
        super(name);
    }
}
