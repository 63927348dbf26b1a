/* Replacement of the utility library's XMLutil: attribute lookup on DOM nodes. */
package hp.ov.util;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * DOM helpers.
 */
public final class XMLutil
{
    private XMLutil()
    {
    }

    /** Returns the value of the node's attribute, or "" when it has none. */
    public static String getNonNullNamedItem(Node node, String name)
    {
        NamedNodeMap attrs = node.getAttributes();
        Node attr = (attrs == null) ? null : attrs.getNamedItem(name);
        return (attr == null) ? "" : attr.getNodeValue();
    }
}
