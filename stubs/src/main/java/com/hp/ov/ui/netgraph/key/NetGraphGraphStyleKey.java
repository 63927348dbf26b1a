/* Replacement of the graph component's NetGraphGraphStyleKey: names a graph style. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphGraphStyleKey extends NetGraphKey
{
    public NetGraphGraphStyleKey(String name)
    {
        super(name);
    }
}
