/* Replacement of the graph component's NetGraphLayoutException: thrown or reported when a layout cannot place the graph (a tree or hierarchic layout of a graph with a cycle). */
package com.hp.ov.ui.netgraph;

public class NetGraphLayoutException extends NetGraphException
{
    public NetGraphLayoutException(String message)
    {
        super(message);
    }
}
