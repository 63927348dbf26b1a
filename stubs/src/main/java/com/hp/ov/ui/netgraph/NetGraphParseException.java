/* Replacement of the graph component's NetGraphParseException: thrown or reported when a graph or style document cannot be parsed. */
package com.hp.ov.ui.netgraph;

public class NetGraphParseException extends NetGraphException
{
    public NetGraphParseException(String message)
    {
        super(message);
    }
}
