/* Replacement of the graph component's NetGraph: a Swing component holding the graph model (nodes, ports, edges,
 * selection), the styles of a style document, the layout, and its renderer's view; saves and loads the graph as XML. */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;
import com.hp.ov.ui.netgraph.event.NetGraphBackgroundMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionListener;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortStyleKey;
import com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYViewRenderer;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphGraphStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import y.view.Graph2DView;

public class NetGraph extends JComponent
{
    public NetGraph()
    {
        super.setLayout(new BorderLayout());
        setBackground(Color.white);
    }

    public void addNodeMouseListener(NetGraphNodeMouseListener listener)
    {
        nodeListeners.add(listener);
    }

    public void addBackgroundMouseListener(NetGraphBackgroundMouseListener listener)
    {
        backgroundListeners.add(listener);
    }

    public void addSelectionListener(NetGraphSelectionListener listener)
    {
        selectionListeners.add(listener);
    }

    // ---------------------------------------------------------------- model

    /** Adds the node and gives it a place on a grid until a layout moves it. */
    public void addNode(NetGraphNode node)
    {
        node.graph = this;
        node.getPosition().setLocation(nodes.size() % 10 * 100, nodes.size() / 10 * 100);
        nodes.put(node.getKey().getName(), node);
        repaint();
    }

    public NetGraphNode getNode(String key)
    {
        return nodes.get(key);
    }

    public NetGraphNode getNode(NetGraphKey key)
    {
        return nodes.get(key.getName());
    }

    public NetGraphEdge getEdge(String key)
    {
        return edges.get(key);
    }

    public NetGraphPort getPort(String key)
    {
        for (NetGraphNode node : nodes.values())
        {
            NetGraphPort port = node.ports.get(key);
            if (port != null)
            {
                return port;
            }
        }
        return null;
    }

    public NetGraphNode[] getAllNodes()
    {
        return nodes.values().toArray(new NetGraphNode[0]);
    }

    public NetGraphEdge[] getAllEdges()
    {
        return edges.values().toArray(new NetGraphEdge[0]);
    }

    public NetGraphPort[] getAllPorts()
    {
        List<NetGraphPort> ports = new ArrayList<>();
        for (NetGraphNode node : nodes.values())
        {
            ports.addAll(node.ports.values());
        }
        return ports.toArray(new NetGraphPort[0]);
    }

    /** Removes all nodes, ports and edges. */
    public void clearGraph()
    {
        clearSelection();
        nodes.clear();
        edges.clear();
        repaint();
    }

    /** Removes the whole graph and sets the view back to 100%. */
    public void clear()
    {
        clearGraph();
        if (renderer != null)
        {
            renderer.setZoom(1.0);
        }
    }

    // ---------------------------------------------------------------- selection

    /** The selected nodes in the order they were selected. */
    public NetGraphNode[] getSelectedNodes()
    {
        return selection.toArray(new NetGraphNode[0]);
    }

    public void clearSelection()
    {
        if (!selection.isEmpty())
        {
            selection.clear();
            selectionChanged();
        }
    }

    boolean isSelected(NetGraphNode node)
    {
        return selection.contains(node);
    }

    void select(NetGraphNode node, boolean selected)
    {
        if (selected ? selection.add(node) : selection.remove(node))
        {
            selectionChanged();
        }
    }

    private void selectionChanged()
    {
        NetGraphSelectionEvent event = new NetGraphSelectionEvent(this);
        for (NetGraphSelectionListener listener : new ArrayList<>(selectionListeners))
        {
            listener.valueChanged(event);
        }
        repaint();
    }

    /**
     * Called by the view for presses, releases and clicks. A left press selects the node hit (adding
     * to the selection with Ctrl or Shift, else replacing it); then the node or background listeners
     * are told.
     */
    public void fireMouseEvent(MouseEvent e, NetGraphNode node)
    {
        int id = e.getID();
        if (id == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(e))
        {
            if (!e.isControlDown() && !e.isShiftDown())
            {
                clearSelection();
            }
            if (node != null)
            {
                node.setSelected(true);
            }
        }
        NetGraphMouseEvent event = new NetGraphMouseEvent(e, node);
        if (node != null)
        {
            for (NetGraphNodeMouseListener l : new ArrayList<>(nodeListeners))
            {
                if (id == MouseEvent.MOUSE_PRESSED) l.mousePressed(event);
                else if (id == MouseEvent.MOUSE_RELEASED) l.mouseReleased(event);
                else l.mouseClicked(event);
            }
        }
        else
        {
            for (NetGraphBackgroundMouseListener l : new ArrayList<>(backgroundListeners))
            {
                if (id == MouseEvent.MOUSE_PRESSED) l.mousePressed(event);
                else if (id == MouseEvent.MOUSE_RELEASED) l.mouseReleased(event);
                else l.mouseClicked(event);
            }
        }
    }

    // ---------------------------------------------------------------- styles

    /**
     * Reads the style document at the URI: a root element holding style elements, each with a
     * "kind" (node, port, edge, graph or layout, or several separated by spaces), a "name" and
     * further attributes. Styles without a valid kind or name are listed in a
     * NetGraphErrorListException after the others are registered.
     */
    public void loadStyleXML(String uri) throws NetGraphException
    {
        Element root;
        try (InputStream in = new URL(uri).openStream())
        {
            styleUrl = new URL(uri);
            root = parse(new InputSource(in));
        }
        catch (IOException e)
        {
            throw new NetGraphURIException("Cannot read style document " + uri + ": " + e);
        }
        StringBuilder errors = new StringBuilder();
        for (Element element : children(root, "style"))
        {
            String name = element.getAttribute("name");
            Map<String, String> attributes = new HashMap<>();
            NamedNodeMap map = element.getAttributes();
            for (int i = 0; i < map.getLength(); ++i)
            {
                attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
            }
            for (String kind : element.getAttribute("kind").trim().split("\\s+"))
            {
                NetGraphKey key = styleKey(kind, name);
                if (key == null || name.length() == 0)
                {
                    errors.append("Style without a valid kind or name: kind=\"").append(kind)
                          .append("\" name=\"").append(name).append("\"\n");
                }
                else
                {
                    styles.put(key, kind.equals("graph") ? new NetGraphGraphStyle(name, attributes)
                                                         : new NetGraphStyleObject(name, attributes));
                }
            }
        }
        loadIcons();
        repaint();
        if (errors.length() > 0)
        {
            throw new NetGraphErrorListException(errors.toString());
        }
    }

    /** The style registered under the key, or null. */
    public NetGraphStyleObject getRegisteredStyle(NetGraphKey key)
    {
        return styles.get(key);
    }

    public void addGraphStyle(NetGraphGraphStyle style)
    {
        graphStyles.add(style);
        repaint();
    }

    public void removeGraphStyle(NetGraphGraphStyle style)
    {
        graphStyles.remove(style);
        repaint();
    }

    /**
     * The attributes that apply to the object: its kind's "default" style, then its own styles in
     * order, later ones overriding. For null, those of the graph styles applied.
     */
    public NetGraphStyleObject getStyle(NetGraphStructureObject object)
    {
        Map<String, String> attributes = new HashMap<>();
        List<NetGraphStyleObject> list = new ArrayList<>();
        if (object == null)
        {
            list.addAll(graphStyles);
        }
        else
        {
            List<String> names = new ArrayList<>(object.getStyleNames());
            names.add(0, "default");
            for (String name : names)
            {
                list.add(styles.get(object instanceof NetGraphNode ? new NetGraphNodeStyleKey(name)
                                    : object instanceof NetGraphPort ? new NetGraphPortStyleKey(name)
                                    : new NetGraphEdgeStyleKey(name)));
            }
        }
        for (NetGraphStyleObject style : list)
        {
            if (style != null)
            {
                attributes.putAll(style.getAttributes());
            }
        }
        return new NetGraphStyleObject(null, attributes);
    }

    /** The image a style's "icon" attribute names, or null if it could not be read. */
    public Image getIcon(String icon)
    {
        return icons.get(icon);
    }

    /** Reads again the images the styles name, then repaints. */
    public void refresh()
    {
        loadIcons();
        repaint();
    }

    /** Reads each "icon" image relative to the style document; one that cannot be read is reported as a NetGraphURIException. */
    private void loadIcons()
    {
        icons.clear();
        for (NetGraphStyleObject style : styles.values())
        {
            String icon = style.getAttributes().get("icon");
            if (icon != null && !icons.containsKey(icon))
            {
                try
                {
                    Image image = ImageIO.read(new URL(styleUrl, icon));
                    if (image == null)
                    {
                        throw new IOException("not an image");
                    }
                    icons.put(icon, image);
                }
                catch (IOException e)
                {
                    NetGraphErrorHandler.report(new NetGraphURIException("Cannot read " + icon + ": " + e));
                }
            }
        }
    }

    private static NetGraphKey styleKey(String kind, String name)
    {
        switch (kind)
        {
            case "node": return new NetGraphNodeStyleKey(name);
            case "port": return new NetGraphPortStyleKey(name);
            case "edge": return new NetGraphEdgeStyleKey(name);
            case "graph": return new NetGraphGraphStyleKey(name);
            case "layout": return new NetGraphLayoutStyleKey(name);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- view

    /** Creates the renderer of the given class (constructed with this graph) and shows its view. */
    public void setViewRenderer(String className)
    {
        try
        {
            renderer = (NetGraphYViewRenderer)Class.forName(className).getConstructor(NetGraph.class).newInstance(this);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("Cannot create renderer " + className, e);
        }
        removeAll();
        add(renderer);
        revalidate();
    }

    /** The renderer, or null until setViewRenderer. */
    public NetGraphYViewRenderer getRenderer()
    {
        return renderer;
    }

    public Graph2DView getGraphContainer()
    {
        return renderer;
    }

    /** Layout changes are applied at once; there is no animation to switch. */
    public void setAnimation(boolean animate)
    {
    }

    public double getZoomFactor()
    {
        return renderer.getZoom();
    }

    public void zoomTo(double zoom)
    {
        renderer.setZoom(zoom);
    }

    public void zoomBy(double factor)
    {
        renderer.setZoom(renderer.getZoom() * factor);
    }

    /** Zooms and puts the world point in the centre of the view. */
    public void zoomToCenter(double zoom, Point world)
    {
        renderer.setZoom(zoom);
        renderer.setCenter(world.x, world.y);
    }

    public Point toWorldCoordinate(Point view)
    {
        Point2D world = renderer.toWorld(view.x, view.y);
        return new Point((int)Math.round(world.getX()), (int)Math.round(world.getY()));
    }

    public void fitContent()
    {
        renderer.fitContent();
    }

    /** While frozen, model changes do not repaint and layout changes wait. */
    public void setFreezeUpdates(boolean freeze)
    {
        setFreezeUpdates(freeze, false);
    }

    /**
     * Unfreezing runs the layout if asked to or if the layout was changed while frozen, and then
     * fits the graph into the view.
     */
    public void setFreezeUpdates(boolean freeze, boolean relayout)
    {
        frozen = freeze;
        if (!freeze)
        {
            if ((relayout || pendingLayout) && renderer != null)
            {
                renderer.relayout();
                renderer.fitContent();
            }
            pendingLayout = false;
            repaint();
        }
    }

    public void repaint(long time, int x, int y, int width, int height)
    {
        if (!frozen)
        {
            super.repaint(time, x, y, width, height);
        }
    }

    // ---------------------------------------------------------------- layout

    /** Sets a layout of the type, with no parameters, and returns the type of the previous layout (null if none). */
    public NetGraphLayoutType setLayout(NetGraphLayoutType type)
    {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("type", NetGraphLayoutType.getTypeString(type));
        NetGraphLayout layout = new NetGraphLayout();
        layout.addStyle(new NetGraphStyleObject(attributes.get("type"), attributes));
        NetGraphLayout previous = setLayout(layout);
        return previous == null ? null : previous.getType();
    }

    /** Sets the layout and runs it (when unfrozen); returns the previous layout, null if none. */
    public NetGraphLayout setLayout(NetGraphLayout layout)
    {
        NetGraphLayout previous = this.layout;
        this.layout = layout;
        if (frozen || renderer == null)
        {
            pendingLayout = true;
        }
        else
        {
            renderer.relayout();
        }
        return previous;
    }

    /** The current layout, null if none was set. */
    public NetGraphLayout getNetGraphLayout()
    {
        return layout;
    }

    // ---------------------------------------------------------------- XML

    /** This graph's persistent form. */
    public NetGraph getViewModel()
    {
        return this;
    }

    /**
     * The whole graph as XML: node elements (key, position, port elements), then edge elements
     * (key, source and target node keys and port keys), each with style and data elements.
     */
    public String toXML()
    {
        StringBuilder b = new StringBuilder("<netGraph>\n");
        for (NetGraphNode node : nodes.values())
        {
            attribute(attribute(attribute(b.append("<node"), "key", node.getKey()), "x", node.getPosition().x),
                      "y", node.getPosition().y).append(">\n");
            writeContent(b, node);
            for (NetGraphPort port : node.ports.values())
            {
                attribute(b.append("<port"), "key", port.getKey()).append(">\n");
                writeContent(b, port);
                b.append("</port>\n");
            }
            b.append("</node>\n");
        }
        for (NetGraphEdge edge : edges.values())
        {
            attribute(attribute(attribute(b.append("<edge"), "key", edge.getKey()), "source", edge.getSource().getNode().getKey()),
                      "target", edge.getTarget().getNode().getKey());
            if (edge.getSourcePort() != null)
            {
                attribute(b, "sourcePort", edge.getSourcePort().getKey());
            }
            if (edge.getTargetPort() != null)
            {
                attribute(b, "targetPort", edge.getTargetPort().getKey());
            }
            b.append(">\n");
            writeContent(b, edge);
            b.append("</edge>\n");
        }
        return b.append("</netGraph>\n").toString();
    }

    /** Adds the graph that toXML wrote (any text around its root element, as a file header, is fine). */
    public void loadGraphXMLString(String xml) throws NetGraphParseException
    {
        Element root = parse(new InputSource(new StringReader(xml)));
        try
        {
            for (Element nodeElement : children(root, "node"))
            {
                NetGraphNode node = new NetGraphNode(new NetGraphNodeKey(nodeElement.getAttribute("key")));
                addNode(node);
                node.getPosition().setLocation(Double.parseDouble(nodeElement.getAttribute("x")),
                                               Double.parseDouble(nodeElement.getAttribute("y")));
                readContent(nodeElement, node);
                for (Element portElement : children(nodeElement, "port"))
                {
                    readContent(portElement, node.addPort(portElement.getAttribute("key")));
                }
            }
            for (Element edgeElement : children(root, "edge"))
            {
                NetGraphEdge edge = new NetGraphEdge(new NetGraphEdgeKey(edgeElement.getAttribute("key")));
                edge.connect(vertex(edgeElement, "source"), vertex(edgeElement, "target"));
                readContent(edgeElement, edge);
            }
        }
        catch (RuntimeException e)
        {
            throw new NetGraphParseException("Bad graph XML: " + e);
        }
    }

    private NetGraphVertex vertex(Element edgeElement, String end)
    {
        NetGraphNode node = nodes.get(edgeElement.getAttribute(end));
        String port = edgeElement.getAttribute(end + "Port");
        return port.length() == 0 ? node : node.ports.get(port);
    }

    private static void writeContent(StringBuilder b, NetGraphStructureObject object)
    {
        for (String style : object.getStyleNames())
        {
            attribute(b.append("  <style"), "name", style).append("/>\n");
        }
        for (NetGraphAuxiliaryData data : object.getAllAuxiliaryData())
        {
            attribute(attribute(b.append("  <data"), "name", data.getName()), "value", data.getValue()).append("/>\n");
        }
    }

    private static void readContent(Element element, NetGraphStructureObject object)
    {
        for (Element style : children(element, "style"))
        {
            object.addStyle(style.getAttribute("name"));
        }
        for (Element data : children(element, "data"))
        {
            object.putAuxiliaryData(new NetGraphTextAuxiliaryData(data.getAttribute("name"), data.getAttribute("value")));
        }
    }

    /** Appends name="value" with the value escaped, line breaks included. */
    private static StringBuilder attribute(StringBuilder b, String name, Object value)
    {
        b.append(' ').append(name).append("=\"");
        for (char c : String.valueOf(value).toCharArray())
        {
            switch (c)
            {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c < ' ' ? "&#" + (int)c + ";" : String.valueOf(c));
            }
        }
        return b.append('"');
    }

    private static Element parse(InputSource source) throws NetGraphParseException
    {
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new NetGraphParseException("Cannot parse XML: " + e);
        }
    }

    private static List<Element> children(Element parent, String tag)
    {
        List<Element> list = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element && ((Element)child).getTagName().equals(tag))
            {
                list.add((Element)child);
            }
        }
        return list;
    }

    final Map<String, NetGraphNode> nodes = new LinkedHashMap<>();
    final Map<String, NetGraphEdge> edges = new LinkedHashMap<>();
    private final Set<NetGraphNode> selection = new LinkedHashSet<>();
    private final Map<NetGraphKey, NetGraphStyleObject> styles = new HashMap<>();
    private final List<NetGraphGraphStyle> graphStyles = new ArrayList<>();
    private final Map<String, Image> icons = new HashMap<>();
    private final List<NetGraphNodeMouseListener> nodeListeners = new ArrayList<>();
    private final List<NetGraphBackgroundMouseListener> backgroundListeners = new ArrayList<>();
    private final List<NetGraphSelectionListener> selectionListeners = new ArrayList<>();
    private NetGraphYViewRenderer renderer;
    private NetGraphLayout layout;
    private URL styleUrl;
    private boolean frozen;
    private boolean pendingLayout;
}
