/* Replacement of the graph component's NetGraphException: the base of the graph component's errors. */
package com.hp.ov.ui.netgraph;

public class NetGraphException extends Exception
{
    public NetGraphException(String message)
    {
        super(message);
    }
}
