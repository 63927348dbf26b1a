/* Replacement of the graph component's NetGraphGraphStyle: a style of the whole graph (its background). */
package com.hp.ov.ui.netgraph.style;

import java.util.Map;

public class NetGraphGraphStyle extends NetGraphStyleObject
{
    public NetGraphGraphStyle(String name, Map<String, String> attributes)
    {
        super(name, attributes);
    }
}
