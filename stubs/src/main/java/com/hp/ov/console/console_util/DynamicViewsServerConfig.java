/* Replacement of the console library's DynamicViewsServerConfig: the server configuration the session request returns. */
package com.hp.ov.console.console_util;

import java.io.Serializable;

/**
 * The server's configuration, built by the server and sent to the client.
 */
public class DynamicViewsServerConfig implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String styleXmlUri;
    private final String menuSettingsUri;
    private final String serverIPaddr;
    private final boolean isServerWindows;
    private final boolean isExtTopoEnabled;
    private final String classicServerPortStr;
    private final String ovBinPath;

    /**
     * @param classicServerPortStr ":port" of the server's web pages, or "" for the default port
     */
    public DynamicViewsServerConfig(String styleXmlUri, String menuSettingsUri, String serverIPaddr,
                                    boolean isServerWindows, boolean isExtTopoEnabled,
                                    String classicServerPortStr, String ovBinPath)
    {
        this.styleXmlUri = styleXmlUri;
        this.menuSettingsUri = menuSettingsUri;
        this.serverIPaddr = serverIPaddr;
        this.isServerWindows = isServerWindows;
        this.isExtTopoEnabled = isExtTopoEnabled;
        this.classicServerPortStr = classicServerPortStr;
        this.ovBinPath = ovBinPath;
    }

    /** Returns the base URL of the server's documents as seen from the given host name. */
    public String getOvDocsUrlBase(String host)
    {
        return "http://" + host + classicServerPortStr + "/OvDocs/";
    }

    public String getMenuSettingsUri()
    {
        return menuSettingsUri;
    }

    public String getStyleXmlUri()
    {
        return styleXmlUri;
    }

    /** Returns the IP address of the server machine. */
    public String getServerIPaddr()
    {
        return serverIPaddr;
    }

    public boolean getIsServerWindows()
    {
        return isServerWindows;
    }

    public boolean getIsExtTopoEnabled()
    {
        return isExtTopoEnabled;
    }

    /** Returns ":port", with its colon, or "". */
    public String getClassicServerPortStr()
    {
        return classicServerPortStr;
    }

    /** Returns the server's directory of commands. */
    public String getOvBinPath()
    {
        return ovBinPath;
    }
}
