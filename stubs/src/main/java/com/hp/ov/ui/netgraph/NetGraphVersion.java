/* Replacement of the graph component's NetGraphVersion: the version text of this replacement. */
package com.hp.ov.ui.netgraph;

public class NetGraphVersion
{
    public String getVersion()
    {
        return "1.0";
    }

    public String getDate()
    {
        return "2024-01-01";
    }

    public String getCopyright()
    {
        return "Replacement graph component, written for this project";
    }

    public String getReleaseName()
    {
        return "stand-in";
    }
}
