package com.hp.ov.dynamicViews.gui.core;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.function.ThrowingRunnable;

import standin.StandInServer;

/**
 * Test fixture: the stand-in server on port 7510 with the sample data of stubs/data, clients
 * started as the program starts them, messages pushed to them, and what they print and show.
 */
final class ClientFixture
{
    private ClientFixture() {}

    /** Everything written to standard output since the fixture started (server and client). */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    static
    {
        final PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) { synchronized (out) { out.write(b); } original.write(b); }
            public void write(byte[] b, int off, int len) { synchronized (out) { out.write(b, off, len); } original.write(b, off, len); }
        }, true));
        try
        {
            StandInServer.main(new String[] {"stubs/data"});
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Could not start the stand-in server", e);
        }
    }

    private static DynamicView homeBase;

    /** The Home Base client the tests share, started on first use. */
    static synchronized DynamicView homeBase() throws Exception
    {
        if (homeBase == null)
            homeBase = startClient("homeBaseView");
        return homeBase;
    }

    private static DynamicView exampleView;

    /**
     * The Example view client the tests share (started alone in its window on first use), once
     * its graph and table have arrived.
     */
    static synchronized DynamicView exampleView() throws Exception
    {
        if (exampleView == null)
            exampleView = startExampleView();
        return exampleView;
    }

    /** Starts an Example view client of its own and waits for its graph and table. */
    static DynamicView startExampleView() throws Exception
    {
        final DynamicView view = startClient("exampleView");
        waitFor("the example graph and table", () -> view.getGraph() != null
            && view.getGraph().getAllNodes().length > 0 && view.getTable() != null);
        return view;
    }

    /** Starts a client on the view keyword (homeBaseView for Home Base) with the options. */
    static DynamicView startClient(String viewKeyword, String... options) throws Exception
    {
        DynamicViewsClient client = new DynamicViewsClient();
        client.start("localhost", viewKeyword, new ViewOptions(options));
        return client.dynamicView;
    }

    /** Posts a notification document to the open sessions of the applet id (a view keyword). */
    static void push(String appletId, String notifyDoc) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection)new URL("http://localhost:7510/push?to=" + appletId).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(notifyDoc.getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200)
            fail("push answered " + c.getResponseCode());
        c.getInputStream().close();
    }

    /** A notification document of one notifyEvent message with the payload element. */
    static String notifyEvent(String payload)
    {
        return "<NotifyDoc><OVMessage topic=\"notifyEvent\">\n" + payload + "</OVMessage></NotifyDoc>";
    }

    /** Standard output since the fixture started. */
    static String output()
    {
        synchronized (out) { return new String(out.toByteArray(), StandardCharsets.UTF_8); }
    }

    /** Waits up to 20 seconds for the condition, checked on the event dispatch thread. */
    static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        final boolean[] met = {false};
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100))
        {
            EventQueue.invokeAndWait(() -> met[0] = condition.getAsBoolean());
            if (met[0])
                return;
        }
        fail("Timed out waiting for " + what);
    }

    /** Waits for the output to hold the text. */
    static void waitForOutput(String text) throws Exception
    {
        waitFor("output " + text, () -> output().contains(text));
    }

    /** Waits for a message dialog whose text holds the given text, closes it and returns its text. */
    static String waitForMessage(String text) throws Exception
    {
        final String[] found = {null};
        waitFor("a message with " + text, () -> {
            JDialog d = dialog(text);
            if (d != null)
            {
                found[0] = String.valueOf(find(d, JOptionPane.class, p -> true).getMessage());
                d.dispose();
            }
            return d != null;
        });
        return found[0];
    }

    /** The showing message dialog whose text holds the given text, or null; call on the EDT. */
    static JDialog dialog(String text)
    {
        for (Window w : Window.getWindows())
        {
            JOptionPane pane = w.isShowing() && w instanceof JDialog ? find((JDialog)w, JOptionPane.class, p -> true) : null;
            if (pane != null && String.valueOf(pane.getMessage()).contains(text))
                return (JDialog)w;
        }
        return null;
    }

    /** What the code writes to standard error. */
    static String stderrOf(ThrowingRunnable code) throws Throwable
    {
        PrintStream original = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try
        {
            code.run();
        }
        finally
        {
            System.setErr(original);
        }
        return err.toString();
    }

    /** The first menu item with the text under the element, or null. */
    static JMenuItem item(MenuElement root, String text)
    {
        if (root instanceof JMenuItem && text.equals(((JMenuItem)root).getText()))
            return (JMenuItem)root;
        for (MenuElement e : root.getSubElements())
            if (item(e, text) != null)
                return item(e, text);
        return null;
    }

    /** Clicks the item with the text in the frame's menu bar; call on the EDT. */
    static void click(JFrame frame, String text)
    {
        item(frame.getJMenuBar(), text).doClick();
    }

    /** Returns the first component of the type under the container that matches, or null. */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match)
    {
        List<T> all = new ArrayList<T>();
        collect(root, type, all);
        for (T t : all)
            if (match.test(t))
                return t;
        return null;
    }

    private static <T extends Component> void collect(Component c, Class<T> type, List<T> into)
    {
        if (type.isInstance(c))
            into.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents())
                collect(child, type, into);
    }

    /** The frame of the view's window. */
    static JFrame frameOf(DynamicView dv)
    {
        return (JFrame)SwingUtilities.getWindowAncestor(dv.viewWindow.getContentPane());
    }

    /** Closes the window as its user does. */
    static void close(Window w) throws Exception
    {
        onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    /** Runs the code on the event dispatch thread and waits for it. */
    static void onEdt(Runnable r) throws Exception
    {
        EventQueue.invokeAndWait(r);
    }
}
