/* Replacement of the graph component's NetGraphAuxiliaryData: a named value held by a node, port or edge. */
package com.hp.ov.ui.netgraph.data;

public class NetGraphAuxiliaryData
{
    protected NetGraphAuxiliaryData(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

    private final String name;
    private final Object value;
}
