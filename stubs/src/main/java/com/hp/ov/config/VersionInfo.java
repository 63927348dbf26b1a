/* Replacement of the config library's VersionInfo: the client's version, read from the properties resource the build fills. */
package com.hp.ov.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Version information of the client, from VersionInfo.properties next to this class.
 */
public class VersionInfo
{
    private final Properties props = new Properties();

    public VersionInfo()
    {
        try (InputStream in = VersionInfo.class.getResourceAsStream("VersionInfo.properties"))
        {
            if (in != null)
                props.load(in);
        }
        catch (IOException e)
        {
            System.err.println("Could not read VersionInfo.properties: " + e);
        }
    }

    public String getVersionString()
    {
        return props.getProperty("version", "");
    }

    public String getReleaseName()
    {
        return props.getProperty("releaseName", "");
    }

    /** Returns the build date. */
    public String getDate()
    {
        return props.getProperty("date", "");
    }

    public String getCopyright()
    {
        return props.getProperty("copyright", "");
    }

    public String getSoftwareUpdateURL()
    {
        return props.getProperty("softwareUpdateURL", "");
    }

    /**
     * Returns version, release name, date and copyright, one per line, each line
     * starting with the prefix and ending with the separator.
     *
     * @param valuesOnly true to leave out the labels
     * @param separator ends each line
     * @param prefix starts each line, or null for none
     */
    public String toSeparatedString(boolean valuesOnly, String separator, String prefix)
    {
        String[][] lines = {
            {"Version", getVersionString()},
            {"Release Name", getReleaseName()},
            {"Date", getDate()},
            {"Copyright", getCopyright()},
        };
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lines.length; i++)
        {
            if (prefix != null)
                b.append(prefix);
            if (!valuesOnly)
                b.append(lines[i][0]).append(": ");
            b.append(lines[i][1]).append(separator);
        }
        return b.toString();
    }
}
