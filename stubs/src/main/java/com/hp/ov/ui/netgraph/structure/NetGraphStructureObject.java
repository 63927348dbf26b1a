/* Replacement of the graph component's NetGraphStructureObject: a node, port or edge with a key, auxiliary data by name and a list of style names. */
package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphStructureStyleKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class NetGraphStructureObject
{
    protected NetGraphStructureObject(NetGraphKey key)
    {
        this.key = key;
    }

    /** The graph this object belongs to, or null. */
    protected abstract NetGraph graph();

    public NetGraphKey getKey()
    {
        return key;
    }

    public NetGraphAuxiliaryData getAuxiliaryData(String name)
    {
        return data.get(name);
    }

    public Collection<NetGraphAuxiliaryData> getAllAuxiliaryData()
    {
        return data.values();
    }

    /** Replaces any data of the same name. */
    public void putAuxiliaryData(NetGraphAuxiliaryData auxData)
    {
        data.put(auxData.getName(), auxData);
        changed();
    }

    public void removeAuxiliaryData(String name)
    {
        if (data.remove(name) != null)
        {
            changed();
        }
    }

    /** The style names in the order they were added; later styles override earlier ones. */
    public List<String> getStyleNames()
    {
        return styles;
    }

    /** Adds one instance of the style; the same style may be added more than once. */
    public void addStyle(String name)
    {
        styles.add(name);
        changed();
    }

    public void addStyle(NetGraphStructureStyleKey style)
    {
        addStyle(style.getName());
    }

    /** Removes one instance of the style. */
    public void removeStyle(NetGraphStructureStyleKey style)
    {
        if (styles.remove(style.getName()))
        {
            changed();
        }
    }

    public boolean hasStyle(NetGraphStructureStyleKey style)
    {
        return styles.contains(style.getName());
    }

    public void removeAllStyles()
    {
        styles.clear();
        changed();
    }

    public String toString()
    {
        return getClass().getSimpleName() + "[" + key + "]";
    }

    private void changed()
    {
        NetGraph graph = graph();
        if (graph != null)
        {
            graph.repaint();
        }
    }

    private final NetGraphKey key;
    private final Map<String, NetGraphAuxiliaryData> data = new LinkedHashMap<>();
    private final List<String> styles = new ArrayList<>();
}
