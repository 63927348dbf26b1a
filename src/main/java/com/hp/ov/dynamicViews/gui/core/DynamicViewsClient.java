/*
 * Starts the client from the command line and serves as the DynamicViewable of the view it opens.
 * main works out the view keyword and options from the arguments, and start builds and initializes
 * a DynamicView and then shows it in a new frame. Home Base gets a close handler that shuts the
 * view down and exits the program. Any other view is shown alone in a frame that is only disposed
 * when closed. Help and URLs are opened through the desktop browser when the platform supports it,
 * and are otherwise printed.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.dynamicViews.gui.DynamicViewable;

import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JFrame;

/**
 * The client's start: {@code serverHost [viewKeyword] [name=value ...]}. Without a view keyword
 * (or with homeBaseView) it opens Home Base, with the initialView option launched beside it;
 * with one it opens that view alone in the client's frame.
 */
public final class DynamicViewsClient implements DynamicViewable
{
    public static void main(String[] args) throws Exception
    {
        // No server host means the program stops with exit status 2.
        if (args.length == 0)
        {
            System.err.println("usage: DynamicViewsClient serverHost [viewKeyword] [name=value ...]");
            System.exit(2);
        }
        // A second argument without '=' is a keyword. For example, "host exampleView debug=true"
        // gives firstOption 2, keyword exampleView and options ["debug=true"], while "host
        // width=800" gives firstOption 1 and Home Base.
        int firstOption = (args.length > 1 && args[1].indexOf('=') < 0) ? 2 : 1;
        String viewKeyword = (firstOption == 2) ? args[1] : ViewInformation.HOME_BASE_VIEW;
        new DynamicViewsClient().start(args[0], viewKeyword,
            new ViewOptions(Arrays.copyOfRange(args, firstOption, args.length)));
    }

    /** Connects to the server and shows the view in a new frame. */
    void start(String host, String viewKeyword, ViewOptions options) throws Exception
    {
        final JFrame frame = new JFrame();
        dynamicView = new DynamicView(this, host, Locale.getDefault(), viewKeyword, options);
        // The view is initialized before any display call uses it.
        dynamicView.initialize();
        if (viewKeyword.equals(ViewInformation.HOME_BASE_VIEW))
        {
            // DO_NOTHING so that the listener alone decides how closing ends the program.
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e)
                {
                    // Disposes the view (logout) before the program ends.
                    frame.dispose();
                    // run() is called directly rather than through start(), so the shutdown
                    // finishes on this thread before System.exit ends the program.
                    dynamicView.setIsDestroying();
                    new DestroyThread(dynamicView).run();
                    System.exit(0);
                }
            });
            // The initialView option, when present, names a view that is launched beside Home
            // Base.
            dynamicView.display(true, options.getOptStringValue("initialView"), null, frame, frame.getRootPane(), null, false);
        }
        else
        {
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // The view's menuable is looked up only after this wait returns.
            dynamicView.waitForExtLoad();
            dynamicView.displayView(ViewInformation.getDynamicViewMenuable(viewKeyword), frame, frame.getRootPane(), null);
        }
        // The size comes from the options and is set after the content is added, just before the
        // frame is shown.
        frame.setSize(options.getWidth(), options.getHeight());
        frame.setVisible(true);
        dynamicView.showLastJFrame();
    }

    public void displayHelp(String topic)
    {
        try
        {
            displayURL(new URL("http://" + dynamicView.getServerHostName()
                + dynamicView.getDynamicViewsServerConfig().getClassicServerPortStr()
                + "/OvCgi/OvWebHelp.exe?Context=DynamicViews&Topic=" + topic), true);
        }
        catch (Exception e)
        {
            // Any failure, such as a malformed URL, is reported as an error popup.
            dynamicView.displayErrorMessage("Could not show help for " + topic, e);
        }
    }

    public void displayURL(URL url, boolean newWindow)
    {
        try
        {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                Desktop.getDesktop().browse(url.toURI());
                return;
            }
        }
        catch (Exception e)
        {
            // A failure to browse is logged, and the URL is then printed as if browsing were not
            // supported.
            dynamicView.logException(e, "Could not browse " + url);
        }
        System.out.println("displayURL: " + url);
    }

    public String getServletURLbase() { return dynamicView.getTopologyBaseUrl(); }

    /**
     * Package-private so that ClientFixture.startClient can return the view a client opened.
     */
    DynamicView dynamicView;
}
