/* Replacement of the graph component's key base class: a name; keys of the same class and name are equal. */
package com.hp.ov.ui.netgraph.key;

public class NetGraphKey
{
    public NetGraphKey(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && ((NetGraphKey)o).name.equals(name);
    }

    public int hashCode()
    {
        return name.hashCode();
    }

    public String toString()
    {
        return name;
    }

    private final String name;
}
