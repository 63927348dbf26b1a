/* Replacement of the graph component's NetGraphLayoutStyleKey: names a layout style. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphLayoutStyleKey extends NetGraphKey
{
    public NetGraphLayoutStyleKey(String name)
    {
        super(name);
    }
}
