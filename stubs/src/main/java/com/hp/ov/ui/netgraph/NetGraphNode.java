/* Replacement of the graph component's NetGraphNode: a node of the graph with its ports and its position. */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;

import java.awt.geom.Point2D;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetGraphNode extends NetGraphVertex
{
    public NetGraphNode(NetGraphNodeKey key)
    {
        super(key);
    }

    public NetGraphNode getNode()
    {
        return this;
    }

    /** The centre of the node in world coordinates; layouts move it. */
    public Point2D.Double getPosition()
    {
        return position;
    }

    /** Creates a port with the given key on this node. */
    public NetGraphPort addPort(String key)
    {
        return addPort(new NetGraphPort(new NetGraphKey(key)));
    }

    /** Puts the port on this node, taking it off the node it was on. */
    public NetGraphPort addPort(NetGraphPort port)
    {
        if (port.node != null)
        {
            port.node.ports.remove(port.getKey().getName());
        }
        port.node = this;
        ports.put(port.getKey().getName(), port);
        if (graph != null)
        {
            graph.repaint();
        }
        return port;
    }

    public boolean isSelected()
    {
        return graph != null && graph.isSelected(this);
    }

    public void setSelected(boolean selected)
    {
        if (graph != null)
        {
            graph.select(this, selected);
        }
    }

    final Map<String, NetGraphPort> ports = new LinkedHashMap<>();
    NetGraph graph;
    private final Point2D.Double position = new Point2D.Double();
}
