/* Replacement of the graph component's NetGraphEdge: a line between two vertices (nodes or ports); connecting it puts it in their graph. */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

public class NetGraphEdge extends NetGraphStructureObject
{
    public NetGraphEdge(NetGraphEdgeKey key)
    {
        super(key);
    }

    protected NetGraph graph()
    {
        return source == null ? null : source.graph();
    }

    /** Sets the ends and adds the edge to the graph of the source. */
    public void connect(NetGraphVertex source, NetGraphVertex target)
    {
        this.source = source;
        this.target = target;
        NetGraph graph = graph();
        graph.edges.put(getKey().getName(), this);
        graph.repaint();
    }

    public NetGraphVertex getSource()
    {
        return source;
    }

    public NetGraphVertex getTarget()
    {
        return target;
    }

    public boolean isSource(NetGraphVertex vertex)
    {
        return source == vertex;
    }

    public boolean isTarget(NetGraphVertex vertex)
    {
        return target == vertex;
    }

    /** The source when it is a port, else null. */
    public NetGraphPort getSourcePort()
    {
        return source instanceof NetGraphPort ? (NetGraphPort)source : null;
    }

    public NetGraphPort getTargetPort()
    {
        return target instanceof NetGraphPort ? (NetGraphPort)target : null;
    }

    private NetGraphVertex source;
    private NetGraphVertex target;
}
