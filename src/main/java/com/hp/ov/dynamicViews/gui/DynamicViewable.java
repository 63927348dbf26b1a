package com.hp.ov.dynamicViews.gui;

import java.net.URL;

/**
 * The object that shows the dynamic views to the user: it shows help topics and URLs, and knows
 * the base URL of the servlet.
 */
public interface DynamicViewable
{
    /** Shows the help page of the given topic. */
    void displayHelp(String topic);

    /** Shows the URL, in a new window when newWindow is true. */
    void displayURL(URL url, boolean newWindow);

    /** Returns the base URL of the servlet the views talk to. */
    String getServletURLbase();
}
