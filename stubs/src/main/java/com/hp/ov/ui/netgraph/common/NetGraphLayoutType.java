/* Replacement of the graph component's NetGraphLayoutType: the kinds of layout. */
package com.hp.ov.ui.netgraph.common;

public enum NetGraphLayoutType
{
    Spring, Circular, Organic, Grid, Hierarchic, Tree, OrthogonalTree;

    /**
     * The type whose name begins the text, ignoring case and anything but letters, so "spring3"
     * and "orthogonal_tree" are understood. Unknown text throws IllegalArgumentException.
     */
    public static NetGraphLayoutType parse(String text)
    {
        String letters = text.toLowerCase().replaceAll("[^a-z]", "");
        for (NetGraphLayoutType type : values())
        {
            if (letters.startsWith(type.name().toLowerCase()))
            {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown layout type: " + text);
    }

    public static String getTypeString(NetGraphLayoutType type)
    {
        return type.name();
    }
}
