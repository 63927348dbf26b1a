/* Replacement of the graph component's NetGraphErrorListException: thrown or reported when a style document had errors in some of its styles. */
package com.hp.ov.ui.netgraph;

public class NetGraphErrorListException extends NetGraphException
{
    public NetGraphErrorListException(String message)
    {
        super(message);
    }
}
