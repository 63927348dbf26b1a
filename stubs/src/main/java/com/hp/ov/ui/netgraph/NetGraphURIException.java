/* Replacement of the graph component's NetGraphURIException: thrown or reported when a document or image named by a URI cannot be read. */
package com.hp.ov.ui.netgraph;

public class NetGraphURIException extends NetGraphException
{
    public NetGraphURIException(String message)
    {
        super(message);
    }
}
