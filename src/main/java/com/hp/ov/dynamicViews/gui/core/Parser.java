/*
 * Parses XML into DOM documents, either from the stream of a URL or from the text of a string,
 * with every external entity resolved to empty content. It also holds a recursive helper that
 * writes a node tree into a buffer as indented entries of class, name and value, showing blank
 * text values as a marker.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

final class Parser
{
    public Parser()
    {
    }

    /**
     * The document is read from url.openStream(). An IOException from connecting or reading, or a
     * SAXException from malformed XML, propagates to the caller.
     */
    public static final Document getDocumentFromURL(String aURLString)
			 throws IOException, ParserConfigurationException, SAXException
    {
        URL url = new URL(aURLString);
        url.openConnection();
        InputStream xmlIn = url.openStream();
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
        return builder.parse(xmlIn);
    }

    public static final Document getDoc(String configFilePath)
		 throws IOException, ParserConfigurationException, SAXException
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = dbf.newDocumentBuilder();
        docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
        // The argument is parsed as the XML text itself, not opened as a file: a string such as
        // "<a/>" yields a document whose root element is a.
        StringReader sReader = new StringReader(configFilePath);
        return (docBuilder.parse(new InputSource(sReader)));
    }

    /**
     * Walks the tree depth-first. Each node is written after level spaces as class name, node name
     * and value separated by "|", followed by its attributes and then its children at level + 1. A
     * null node value is appended as the text "null".
     */
    private static void appendTree(StringBuffer buf, Node node, int level)
    {
        for(int i = 0; i < level; i++)
            buf.append(" ");

        buf.append(node.getClass().getName());
        buf.append("|");
        buf.append(node.getNodeName());
        buf.append("|");
        buf.append(handleWhitespace(node.getNodeValue()));

        NamedNodeMap attrs = node.getAttributes();
        if(attrs != null)
        {
            for(int i = 0; i < attrs.getLength(); i++)
            {
                Node attr = attrs.item(i);
                appendTree(buf, attr, level + 1);
            }
        }

        NodeList children = node.getChildNodes();

        for(int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            appendTree(buf, child, level + 1);
        }

    }

    /**
     * Returns null for null, "<whitespace>" for text that trims to empty such as " \n", and the
     * input unchanged otherwise.
     */
    private static String handleWhitespace(String inStr)
    {
        if(inStr == null)
            return null;
        if(inStr.trim().equals(""))
            return "<whitespace>";
        return inStr;
    }

    /**
     * Resolves every external entity to empty content, so parsing never loads outside resources.
     */
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver()
    {
        public InputSource resolveEntity(String publicId, String systemId)
        {
            return new InputSource(new StringReader(""));
        }
    };
}
