/* Replacement of the graph component's NetGraphStyleObject: a named set of style attributes from the style document. */
package com.hp.ov.ui.netgraph.style;

import java.util.Map;

public class NetGraphStyleObject
{
    public NetGraphStyleObject(String name, Map<String, String> attributes)
    {
        this.name = name;
        this.attributes = attributes;
    }

    public String getName()
    {
        return name;
    }

    public Map<String, String> getAttributes()
    {
        return attributes;
    }

    public String toString()
    {
        return name + attributes;
    }

    private final String name;
    private final Map<String, String> attributes;
}
