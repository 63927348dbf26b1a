/* Replacement of the graph component's NetGraphLayout: a layout made of layout styles (type and parameters). */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import java.util.ArrayList;
import java.util.List;

public class NetGraphLayout
{
    public void addStyle(NetGraphStyleObject style)
    {
        styles.add(style);
    }

    /** The value of a layout parameter from the last style that sets it, or null. */
    public String get(String attribute)
    {
        String value = null;
        for (NetGraphStyleObject style : styles)
        {
            if (style.getAttributes().get(attribute) != null)
            {
                value = style.getAttributes().get(attribute);
            }
        }
        return value;
    }

    /** The "type" parameter; Spring when no style sets one. */
    public NetGraphLayoutType getType()
    {
        String type = get("type");
        return type == null ? NetGraphLayoutType.Spring : NetGraphLayoutType.parse(type);
    }

    public String toString()
    {
        return "NetGraphLayout" + styles;
    }

    private final List<NetGraphStyleObject> styles = new ArrayList<>();
}
