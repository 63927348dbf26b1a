/* Replacement of the graph component's yFiles view renderer: the graph's view (a Graph2DView stand-in) that paints
 * nodes, ports and edges in the colours of their styles, hit-tests the mouse, shows tooltips and runs the layouts. */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphLayoutException;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.NetGraphVertex;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import y.view.Graph2DView;

/**
 * Paints edges first, then nodes, then ports, in colours, widths, halos, shapes and icons from
 * each object's style attributes, with label and tooltip text from its auxiliary data. Each port
 * is drawn on its node's border, facing the node at the other end of its edge; this direction map
 * is rebuilt on every paint and tooltip query. Mouse presses, releases and clicks go to the graph
 * with the node under the pointer, and background drags move the view centre. relayout computes
 * coordinates in arrays ordered like getAllNodes and writes them into node positions only if the
 * layout succeeds.
 */
public class NetGraphYViewRenderer extends Graph2DView
{
    public NetGraphYViewRenderer(NetGraph graph)
    {
        this.graph = graph;
        setToolTipText("");
        MouseAdapter mouse = new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                NetGraphNode node = nodeAt(e.getPoint());
                dragFrom = node == null && movable ? e.getPoint() : null;
                graph.fireMouseEvent(e, node);
            }

            public void mouseReleased(MouseEvent e)
            {
                dragFrom = null;
                graph.fireMouseEvent(e, nodeAt(e.getPoint()));
            }

            public void mouseClicked(MouseEvent e)
            {
                graph.fireMouseEvent(e, nodeAt(e.getPoint()));
            }

            public void mouseDragged(MouseEvent e)
            {
                if (dragFrom != null)
                {
                    Point2D center = toWorld(getWidth() / 2.0 - e.getX() + dragFrom.x, getHeight() / 2.0 - e.getY() + dragFrom.y);
                    setCenter(center.getX(), center.getY());
                    dragFrom = e.getPoint();
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** Nodes have one fixed size here, so there is no resizing to allow. */
    public void setAllowResizeNodes(boolean allow)
    {
    }

    /** Below this zoom nodes are painted as plain shapes, without labels and icons. */
    public void setPaintDetailThreshold(double threshold)
    {
        detailThreshold = threshold;
    }

    /** Whether dragging the background scrolls the view. */
    public void setMovableViewPort(boolean movable)
    {
        this.movable = movable;
    }

    /** The graph style's background, else the graph's. */
    public Color getBackground()
    {
        String color = graph == null ? null : graph.getStyle(null).getAttributes().get("background");
        return color != null ? Color.decode(color) : graph != null ? graph.getBackground() : super.getBackground();
    }

    // ---------------------------------------------------------------- painting

    public Rectangle2D getWorldBounds()
    {
        Rectangle2D bounds = null;
        for (NetGraphNode node : graph.getAllNodes())
        {
            Rectangle2D box = box(node);
            box.setRect(box.getX() - 40, box.getY() - 20, box.getWidth() + 80, box.getHeight() + 40);
            if (bounds == null) bounds = box; else bounds.add(box);
        }
        return bounds == null ? new Rectangle2D.Double() : bounds;
    }

    public void paintWorld(Graphics2D g)
    {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setFont(FONT);
        boolean detail = g.getTransform().getScaleX() >= detailThreshold;
        Map<NetGraphPort, Point2D> towards = portDirections();
        for (NetGraphEdge edge : graph.getAllEdges())
        {
            Map<String, String> s = graph.getStyle(edge).getAttributes();
            Line2D line = new Line2D.Double(position(edge.getSource(), towards), position(edge.getTarget(), towards));
            halo(g, s, line);
            g.setStroke(new BasicStroke(number(s, "width", 1)));
            g.setColor(color(s, "color", Color.gray));
            g.draw(line);
        }
        for (NetGraphNode node : graph.getAllNodes())
        {
            Map<String, String> s = graph.getStyle(node).getAttributes();
            Rectangle2D box = box(node);
            Shape shape = shape(s.get("shape"), box);
            paintShape(g, s, shape, Color.lightGray);
            Image icon = s.get("icon") == null ? null : graph.getIcon(s.get("icon"));
            if (detail && icon != null)
            {
                g.drawImage(icon, (int)box.getX() + 4, (int)box.getY() + 4, (int)box.getWidth() - 8, (int)box.getHeight() - 8, null);
            }
            if (detail && !"false".equals(s.get("label")))
            {
                label(g, s, node, box.getCenterX(), box.getMaxY() + 12, true);
            }
            if (node.isSelected())
            {
                g.setColor(Color.blue);
                g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {3, 3}, 0));
                g.draw(new Rectangle2D.Double(box.getX() - 4, box.getY() - 4, box.getWidth() + 8, box.getHeight() + 8));
            }
        }
        for (NetGraphPort port : graph.getAllPorts())
        {
            Map<String, String> s = graph.getStyle(port).getAttributes();
            Point2D p = position(port, towards);
            paintShape(g, s, new Rectangle2D.Double(p.getX() - PORT / 2, p.getY() - PORT / 2, PORT, PORT), Color.darkGray);
            if (detail && "true".equals(s.get("label")))
            {
                label(g, s, port, p.getX() + PORT, p.getY() - 2, false);
            }
        }
    }

    private void paintShape(Graphics2D g, Map<String, String> s, Shape shape, Color fill)
    {
        halo(g, s, shape);
        g.setColor(color(s, "color", fill));
        g.fill(shape);
        g.setStroke(new BasicStroke(number(s, "width", 1)));
        g.setColor(color(s, "border", Color.black));
        g.draw(shape);
    }

    /** A wide line in the "halo" colour around the shape, marking it (highlight). */
    private static void halo(Graphics2D g, Map<String, String> s, Shape shape)
    {
        if (s.get("halo") != null)
        {
            g.setColor(color(s, "halo", null));
            g.setStroke(new BasicStroke(number(s, "width", 1) + 10, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.draw(shape);
        }
    }

    private static void label(Graphics2D g, Map<String, String> s, NetGraphStructureObject object, double x, double y, boolean centred)
    {
        String text = data(object, "label");
        if (text != null)
        {
            g.setColor(color(s, "text", Color.black));
            g.drawString(text, (float)(centred ? x - g.getFontMetrics().stringWidth(text) / 2.0 : x), (float)y);
        }
    }

    private static Shape shape(String name, Rectangle2D box)
    {
        if ("ellipse".equals(name))
        {
            return new Ellipse2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
        }
        if ("round".equals(name))
        {
            return new RoundRectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight(), 12, 12);
        }
        if ("diamond".equals(name))
        {
            Path2D.Double path = new Path2D.Double();
            path.moveTo(box.getCenterX(), box.getY());
            path.lineTo(box.getMaxX(), box.getCenterY());
            path.lineTo(box.getCenterX(), box.getMaxY());
            path.lineTo(box.getX(), box.getCenterY());
            path.closePath();
            return path;
        }
        return box;
    }

    private static Color color(Map<String, String> s, String attribute, Color otherwise)
    {
        return s.get(attribute) == null ? otherwise : Color.decode(s.get(attribute));
    }

    private static float number(Map<String, String> s, String attribute, float otherwise)
    {
        return s.get(attribute) == null ? otherwise : Float.parseFloat(s.get(attribute));
    }

    private static String data(NetGraphStructureObject object, String name)
    {
        NetGraphAuxiliaryData data = object.getAuxiliaryData(name);
        return data == null ? null : String.valueOf(data.getValue());
    }

    // ---------------------------------------------------------------- geometry and hit tests

    private static Rectangle2D box(NetGraphNode node)
    {
        Point2D p = node.getPosition();
        return new Rectangle2D.Double(p.getX() - WIDTH / 2, p.getY() - HEIGHT / 2, WIDTH, HEIGHT);
    }

    /** For each port on an edge, the centre of the node at the edge's other end. */
    private Map<NetGraphPort, Point2D> portDirections()
    {
        Map<NetGraphPort, Point2D> towards = new HashMap<>();
        for (NetGraphEdge edge : graph.getAllEdges())
        {
            if (edge.getSourcePort() != null) towards.put(edge.getSourcePort(), edge.getTarget().getNode().getPosition());
            if (edge.getTargetPort() != null) towards.put(edge.getTargetPort(), edge.getSource().getNode().getPosition());
        }
        return towards;
    }

    /** A node's centre; a port sits on its node's border, facing the other end of its edge (else below). */
    private static Point2D position(NetGraphVertex vertex, Map<NetGraphPort, Point2D> towards)
    {
        Point2D c = vertex.getNode().getPosition();
        if (!(vertex instanceof NetGraphPort))
        {
            return c;
        }
        Point2D to = towards.get(vertex);
        double dx = to == null ? 0 : to.getX() - c.getX();
        double dy = to == null || to.distance(c) < 1e-9 ? 1 : to.getY() - c.getY();
        double t = Math.min(dx == 0 ? Double.MAX_VALUE : WIDTH / 2 / Math.abs(dx), dy == 0 ? Double.MAX_VALUE : HEIGHT / 2 / Math.abs(dy));
        return new Point2D.Double(c.getX() + t * dx, c.getY() + t * dy);
    }

    /** The node whose box (with its ports) is under the view point, or null. */
    private NetGraphNode nodeAt(Point point)
    {
        Point2D p = toWorld(point.x, point.y);
        NetGraphNode[] nodes = graph.getAllNodes();
        for (int i = nodes.length - 1; i >= 0; --i)
        {
            Rectangle2D box = box(nodes[i]);
            box.setRect(box.getX() - PORT / 2, box.getY() - PORT / 2, box.getWidth() + PORT, box.getHeight() + PORT);
            if (box.contains(p))
            {
                return nodes[i];
            }
        }
        return null;
    }

    /** The "tooltip" data of the port, node or edge under the mouse. */
    public String getToolTipText(MouseEvent e)
    {
        Point2D p = toWorld(e.getX(), e.getY());
        Map<NetGraphPort, Point2D> towards = portDirections();
        NetGraphStructureObject hit = null;
        for (NetGraphPort port : graph.getAllPorts())
        {
            if (hit == null && position(port, towards).distance(p) <= PORT)
            {
                hit = port;
            }
        }
        NetGraphNode node = hit == null ? nodeAt(e.getPoint()) : null;
        hit = node != null ? node : hit;
        for (NetGraphEdge edge : graph.getAllEdges())
        {
            if (hit == null && new Line2D.Double(position(edge.getSource(), towards), position(edge.getTarget(), towards)).ptSegDist(p) <= 4 / getZoom())
            {
                hit = edge;
            }
        }
        String tip = hit == null ? null : data(hit, "tooltip");
        return tip == null || tip.regionMatches(true, 0, "<html>", 0, 6) ? tip : "<html>" + tip + "</html>";
    }

    // ---------------------------------------------------------------- layouts

    /**
     * Places the nodes by the graph's layout (Spring when none is set): a circle, a grid, levels
     * for the tree kinds, or a spring embedding; "length" sets the distance and a "start" of
     * "circle" starts a spring layout from a circle. A tree or hierarchic layout of a graph with a
     * cycle reports a NetGraphLayoutException and leaves the nodes where they are.
     */
    public void relayout()
    {
        NetGraphLayout layout = graph.getNetGraphLayout();
        NetGraphLayoutType type = layout == null ? NetGraphLayoutType.Spring : layout.getType();
        double length = layout == null || layout.get("length") == null ? 120 : Double.parseDouble(layout.get("length"));
        NetGraphNode[] nodes = graph.getAllNodes();
        Map<NetGraphNode, Integer> index = new HashMap<>();
        for (int i = 0; i < nodes.length; ++i)
        {
            index.put(nodes[i], i);
        }
        Set<List<Integer>> pairs = new LinkedHashSet<>();
        for (NetGraphEdge edge : graph.getAllEdges())
        {
            int a = index.get(edge.getSource().getNode());
            int b = index.get(edge.getTarget().getNode());
            if (a != b)
            {
                pairs.add(List.of(Math.min(a, b), Math.max(a, b)));
            }
        }
        double[] x = new double[nodes.length];
        double[] y = new double[nodes.length];
        switch (type)
        {
            case Grid:
                int columns = (int)Math.ceil(Math.sqrt(nodes.length));
                for (int i = 0; i < nodes.length; ++i)
                {
                    x[i] = i % columns * length;
                    y[i] = i / columns * length;
                }
                break;
            case Circular:
                circle(x, y, length);
                break;
            case Hierarchic:
            case Tree:
            case OrthogonalTree:
                if (!levels(nodes, pairs, type, x, y, length))
                {
                    return;
                }
                break;
            default:
                for (int i = 0; i < nodes.length; ++i)
                {
                    x[i] = nodes[i].getPosition().x;
                    y[i] = nodes[i].getPosition().y;
                }
                if ("circle".equals(layout == null ? null : layout.get("start")))
                {
                    circle(x, y, length);
                }
                spring(x, y, pairs, length);
        }
        for (int i = 0; i < nodes.length; ++i)
        {
            nodes[i].getPosition().setLocation(x[i], y[i]);
        }
        repaint();
    }

    private static void circle(double[] x, double[] y, double length)
    {
        double radius = Math.max(length, x.length * length / (2 * Math.PI));
        for (int i = 0; i < x.length; ++i)
        {
            x[i] = radius * Math.cos(2 * Math.PI * i / x.length);
            y[i] = radius * Math.sin(2 * Math.PI * i / x.length);
        }
    }

    /** Force-directed placement: all nodes repel, linked nodes attract, moves cool down over 100 rounds. */
    private static void spring(double[] x, double[] y, Set<List<Integer>> pairs, double length)
    {
        Random random = new Random(1);
        for (int i = 0; i < x.length; ++i)
        {
            x[i] += random.nextDouble() - 0.5;
            y[i] += random.nextDouble() - 0.5;
        }
        double temperature = length;
        for (int round = 0; round < 100; ++round, temperature *= 0.95)
        {
            double[] dx = new double[x.length];
            double[] dy = new double[x.length];
            for (int i = 0; i < x.length; ++i)
            {
                for (int j = i + 1; j < x.length; ++j)
                {
                    double d = Math.max(0.01, Math.hypot(x[i] - x[j], y[i] - y[j]));
                    double f = length * length / d / d;
                    dx[i] += (x[i] - x[j]) * f;
                    dy[i] += (y[i] - y[j]) * f;
                    dx[j] -= (x[i] - x[j]) * f;
                    dy[j] -= (y[i] - y[j]) * f;
                }
            }
            for (List<Integer> pair : pairs)
            {
                int i = pair.get(0);
                int j = pair.get(1);
                double f = Math.hypot(x[i] - x[j], y[i] - y[j]) / length;
                dx[i] -= (x[i] - x[j]) * f;
                dy[i] -= (y[i] - y[j]) * f;
                dx[j] += (x[i] - x[j]) * f;
                dy[j] += (y[i] - y[j]) * f;
            }
            for (int i = 0; i < x.length; ++i)
            {
                double d = Math.max(0.01, Math.hypot(dx[i], dy[i]));
                x[i] += dx[i] / d * Math.min(d, temperature);
                y[i] += dy[i] / d * Math.min(d, temperature);
            }
        }
    }

    /**
     * Levels from the first node of each connected part: Hierarchic puts each level in a row,
     * Tree centres parents over their subtrees, OrthogonalTree is Tree from left to right.
     * Returns false, after reporting, if the graph has a cycle.
     */
    private boolean levels(NetGraphNode[] nodes, Set<List<Integer>> pairs, NetGraphLayoutType type, double[] x, double[] y, double length)
    {
        int[] part = new int[nodes.length];
        List<List<Integer>> neighbours = new ArrayList<>();
        for (int i = 0; i < nodes.length; ++i)
        {
            part[i] = i;
            neighbours.add(new ArrayList<>());
        }
        for (List<Integer> pair : pairs)
        {
            int a = find(part, pair.get(0));
            int b = find(part, pair.get(1));
            if (a == b)
            {
                NetGraphErrorHandler.report(new NetGraphLayoutException("The graph has a cycle through "
                        + nodes[pair.get(0)].getKey() + " and " + nodes[pair.get(1)].getKey() + "; no " + type + " layout."));
                return false;
            }
            part[a] = b;
            neighbours.get(pair.get(0)).add(pair.get(1));
            neighbours.get(pair.get(1)).add(pair.get(0));
        }
        boolean[] placed = new boolean[nodes.length];
        double[] rowWidth = new double[nodes.length];
        double used = 0;
        for (int root = 0; root < nodes.length; ++root)
        {
            if (!placed[root])
            {
                used += place(root, 0, used, neighbours, placed, x, y, rowWidth, type == NetGraphLayoutType.Hierarchic);
            }
        }
        for (int i = 0; i < nodes.length; ++i)
        {
            double across = x[i] * length;
            double down = y[i] * length;
            x[i] = type == NetGraphLayoutType.OrthogonalTree ? down : across;
            y[i] = type == NetGraphLayoutType.OrthogonalTree ? across : down;
        }
        return true;
    }

    /** Places the subtree of node i at the depth, from slot "from" on; returns the slots it takes. */
    private static double place(int i, int depth, double from, List<List<Integer>> neighbours, boolean[] placed,
                                double[] x, double[] y, double[] rowWidth, boolean rows)
    {
        placed[i] = true;
        y[i] = depth;
        double width = 0;
        double first = -1;
        double last = -1;
        for (int child : neighbours.get(i))
        {
            if (!placed[child])
            {
                width += place(child, depth + 1, from + width, neighbours, placed, x, y, rowWidth, rows);
                first = first < 0 ? x[child] : first;
                last = x[child];
            }
        }
        x[i] = rows ? rowWidth[depth]++ : first < 0 ? from : (first + last) / 2;
        return Math.max(width, 1);
    }

    private static int find(int[] part, int i)
    {
        return part[i] == i ? i : (part[i] = find(part, part[i]));
    }

    private static final double WIDTH = 40;
    private static final double HEIGHT = 30;
    private static final double PORT = 8;
    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 10);

    private final NetGraph graph;
    private double detailThreshold;
    private boolean movable = true;
    private Point dragFrom;
}
