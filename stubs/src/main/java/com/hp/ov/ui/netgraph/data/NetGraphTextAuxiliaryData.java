/* Replacement of the graph component's NetGraphTextAuxiliaryData: auxiliary data whose value is text. */
package com.hp.ov.ui.netgraph.data;

public class NetGraphTextAuxiliaryData extends NetGraphAuxiliaryData
{
    public NetGraphTextAuxiliaryData(String name, String value)
    {
        super(name, value);
    }
}
