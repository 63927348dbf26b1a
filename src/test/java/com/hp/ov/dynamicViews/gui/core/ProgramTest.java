/*
 * Checks the program around its views: the About text, plug-in loading, server messages, timeouts,
 * closing and exit, startup options, look and feel, and language bundles. Most tests start clients
 * through the shared fixture and check either the output log, stderr captured around a call, or
 * shown message text. Calls to System.exit are trapped by a security manager that records the
 * status and throws. Options that set static flags, the default locale and the cached bundle are
 * put back in finally blocks, because later tests share the JVM.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

/** Tests of the program around its views: plug-ins, server messages, timeouts, closing, options, languages. */
public class ProgramTest extends WithOwnExampleView
{
    @Test
    public void aboutTabAndMenuShowVersionJvmOsMemoryAndLocale() throws Exception
    {
        // The About text shown in the home base frame, found as the text area holding the version
        // string.
        String tab = find(frameOf(ClientFixture.homeBase()), JTextArea.class, t -> t.getText().contains(DynamicView.getVersionInfo().getVersionString())).getText();
        onEdt(() -> click(frame, "About..."));
        // The tab text and the About dialog text must both carry the same lines.
        for (String about : new String[] {tab, waitForMessage("Client's Locale")})
        {
            assertTrue(about, about.contains(DynamicView.getVersionInfo().getVersionString()));
            assertTrue(about, about.contains("\n  Java Virtual Machine: " + System.getProperty("java.vm.name")));
            assertTrue(about, about.contains("\n  Operating System: " + System.getProperty("os.name")));
            // Free and total memory in K and a percentage, each a run of digits.
            assertTrue(about, about.matches("(?s).*\n    Free / Total Memory: \\d+K / \\d+K \\(\\d+%\\)\n.*"));
            // The client's locale is the last line, en_US for the US default used by these tests.
            assertTrue(about, about.endsWith("\n  Client's Locale: en_US"));
        }
    }

    @Test
    public void pluginsAreCreatedOrOnlyLoadedAndEachFailureReported() throws Throwable
    {
        assertTrue(Arrays.asList(ViewInformation.getDisplayedViewNames(null)).contains("Example View"));
        assertEquals("hp.ov.jalarm.AlarmBrowserClient", view.getAlarmBrowserClass().getName());
        Path dir = Files.createTempDirectory("plugins");
        Path file = Files.createDirectories(dir.resolve("classes/dynamicViews")).resolve("dynamicViewPlugins.xml");
        // Three plug-ins: a class that doesn't exist; String with instantiate='TRUE', which loads
        // but can't be used as a plug-in; and Thread with instantiate='False', which is only
        // loaded.
        Files.write(file, ("<dynamicViewPlugins><plugin class='no.such.Plugin' jar='a.jar' instantiate='true'/>"
            + "<plugin class='java.lang.String' jar='b.jar' instantiate='TRUE'/>"
            + "<plugin class='java.lang.Thread' jar='c.jar' instantiate='False'/></dynamicViewPlugins>").getBytes());
        // The docs URL base is the temporary directory, so the plug-in file is read from
        // classes/dynamicViews under it.
        DynamicViewsServerConfig config = new DynamicViewsServerConfig("", "", "", false, false, "", "") {
            public String getOvDocsUrlBase(String host) { return dir.toUri().toString(); }
        };
        // Popups are turned off so failures go to stderr only.
        DisplayLog log = new DisplayLog("plugins", new ViewOptions(), "127.0.0.1");
        log.setEnableErrorPopups(false);
        ClassLoader start = getClass().getClassLoader();
        ClassLoader[] loader = {null};
        String err = stderrOf(() -> loader[0] = ViewInformation.loadGuiExtensions("localhost", config, start, log));
        // Splitting on the phrase gives 3 parts, so exactly two plug-in failures are reported.
        assertEquals(err, 3, err.split("Could not load Dynamic View Plug-in class from element").length);
        assertTrue(err, err.contains("no.such.Plugin") && err.contains("java.lang.ClassCastException"));
        // A new URL loader is made with the given loader as its parent.
        assertSame(start, loader[0].getParent());
        // The first URL of the new loader is c.jar under classes/dynamicViews.
        assertTrue(((URLClassLoader)loader[0]).getURLs()[0].toString().endsWith("/classes/dynamicViews/c.jar"));
        Files.delete(file);
        err = stderrOf(() -> loader[0] = ViewInformation.loadGuiExtensions("localhost", config, start, log));
        // Without the file, the failure is logged with the docs base URI, and the given loader is
        // returned unchanged.
        assertTrue(err, err.contains("Could not load Dynamic Views Plug-in file " + dir.toUri()));
        assertSame(start, loader[0]);
    }

    @Test
    public void serverMessagesReachStatusBarAndPopupsOneByOne() throws Exception
    {
        // Eight messages in order. keepAlive is #1 and the bogus topic #2. The interface change,
        // the three popups and the status text follow.
        push("exampleView", "<NotifyDoc><OVMessage topic='keepAlive'/><OVMessage topic='bogus'/><OVMessage topic='NnmBase'/>"
            + "<OVMessage topic='notifyEvent'>\n<chgIface><iface ifType='ethernetCsmacd' ifIndex='15' ifName='Ethernet#15'/></chgIface></OVMessage>"
            + "<OVMessage topic='displayErrorPopup' sender='srv' subTopic='Disk full'/>"
            + "<OVMessage topic='displayWarningPopup' sender='srv' subTopic='Disk low'/>"
            + "<OVMessage topic='displayInfoPopup' sender='srv' subTopic='Disk ok'/>"
            + "<OVMessage topic='updateStatusBar' subTopic='Polling paused'/></NotifyDoc>");
        // A message with an unknown topic is reported with its position out of the total.
        waitForMessage("Could not process bogus message #2/8");
        for (String popup : new String[] {"Disk full", "Disk low", "Disk ok"})
            waitForMessage(popup);
        // The status line joins the updateStatusBar text, the base topology in use, and the
        // changed interface as ifType.ifIndex ifName.
        waitFor("the status text", () -> statusText(view).matches("Polling paused \\[using \\w+ base topology\\] \\[ethernetCsmacd.15 Ethernet#15\\]"));
        // keepAlive shows no dialog.
        onEdt(() -> assertNull(dialog("keepAlive")));
    }

    @Test
    public void softwareUpdateOpensTheVersionInfoUrl() throws Exception
    {
        int mark = output().length();
        onEdt(() -> click(frame, "Software Update"));
        assertTrue(output().substring(mark).contains("displayURL: http://localhost:7510/OvDocs/softwareUpdate.html\n"));
    }

    @Test
    public void timeoutsAreLoggedAndOnlyTheFinalOneShown() throws Throwable
    {
        URL url = new URL("http://localhost:7510/topology/exampleView");
        String err = stderrOf(() -> {
            // A first, non-final timeout (try 1 of 2) is only logged.
            view.timeout(new Date(), false, "s1", 10, 1, 2, "localhost", url, null);
            // The final timeout, with a ConnectException as cause, is logged and also shown.
            view.timeout(new Date(), true, "s1", 10, 3, 2, "localhost", url, new ConnectException("refused"));
        });
        // The log line names the server, the final flag, the seconds per timeout, the try out of
        // the total, the session and the URL.
        assertTrue(err, err.contains("Applet timeout trying to connect to server: localhost isFinalGivingUp:false secondsPerTimeout:10\n"
            + "   try # 1/2 sesionID:s1 parked on URL:" + url + "\n"));
        assertTrue(err, err.contains("localhost (java.net.ConnectException: refused)  isFinalGivingUp:true"));
        String shown = waitForMessage("Connection timed out to localhost (java.net.ConnectException: refused).");
        // The shown text gives the timeout count and length, and says status updates stopped.
        assertTrue(shown, shown.contains("\nClient could not connect to server after 2 timeout(s) of 10 seconds each.\n\n"
            + "Status is no longer dynamically updated after "));
        // The same text, with newlines as spaces, starts the status bar.
        assertTrue(statusText(view).startsWith(shown.replace('\n', ' ')));
        onEdt(() -> assertNull(dialog("Connection timed out")));
    }

    @Test
    public void closingAViewLogsOutAndClosingHomeBaseEndsTheProgram() throws Throwable
    {
        DynamicView closed = startClient("exampleView");
        JFrame viewFrame = frameOf(closed);
        String viewSession = lastSession("exampleView");
        // Closing a view window logs its session out and disposes the frame.
        close(viewFrame);
        waitForOutput("session " + viewSession + ": logout");
        assertFalse(viewFrame.isDisplayable());
        // A closed view pops up no more errors.
        stderrOf(() -> closed.displayErrorMessage("late error"));
        onEdt(() -> assertNull(dialog("late error")));
        JFrame home = frameOf(startClient("homeBaseView"));
        String homeSession = lastSession("homeBaseView");
        // Set just before the home base closes, since closing it calls System.exit.
        int[] exit = trapExit();
        try
        {
            close(home);
        }
        catch (Exception exitTrapped)
        {
            // System.exit threw.
        }
        finally
        {
            // Removed in finally, so a later exit or failure isn't trapped.
            System.setSecurityManager(null);
        }
        // The program exits with status 0 and logs out its session first.
        assertEquals(0, exit[0]);
        assertTrue(output().contains("session " + homeSession + ": logout"));
        assertFalse(home.isDisplayable());
    }

    @Test
    public void testDumpSavesTheGraphThenExits() throws Exception
    {
        // A unique file name under /tmp, deleted in finally.
        String name = "dvTestDump" + System.nanoTime() + ".xml";
        File dump = new File("/tmp/" + name);
        int[] exit = trapExit();
        try
        {
            // The options make the client save its graph to the file and exit after 2 seconds.
            DynamicView dv = startClient("exampleView", "testDumpAndExitFile=" + name, "testDumpAndExitTime=2");
            // exit starts at -1 and becomes the status when System.exit is called.
            waitFor("the exit", () -> exit[0] >= 0);
            assertEquals(0, exit[0]);
            assertTrue(new String(Files.readAllBytes(dump.toPath())).contains("router1"));
            close(frameOf(dv));
        }
        finally
        {
            System.setSecurityManager(null);
            dump.delete();
        }
    }

    @Test
    public void skinLookAndFeelUnlessDisableSkin() throws Exception
    {
        ClientFixture.homeBase();
        // The home base started with the skin look and feel.
        assertEquals("com.hp.ov.ui.plaf.skin.SkinLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        for (String disableSkin : new String[] {"true", "false"})
        {
            // Resets the program before each pass so the new client sets up its look and feel
            // again.
            DynamicView.appletReset();
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            DynamicView dv = new DynamicView(null, "localhost", Locale.US, "homeBaseView", new ViewOptions(new String[] {"disableSkin=" + disableSkin}));
            dv.waitForSkin();
            // Closes the new client's server connection, because its frame isn't closed.
            dv.servletConnection.destroy();
            // disableSkin=true keeps Metal; false replaces it with the skin.
            assertEquals(disableSkin.equals("true"), UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
        }
    }

    @Test
    public void textsComeFromTheBundleOfTheClientsLocale() throws Exception
    {
        // The Japanese bundle, used to read the expected texts under keys 129 and 117.
        ResourceBundle ja = MsgHandler.getResourceBundle(Locale.JAPAN);
        Locale.setDefault(Locale.JAPAN);
        try
        {
            JFrame f = frameOf(startClient("exampleView"));
            assertEquals(ja.getString("129"), find(f, JTabbedPane.class, t -> true).getTitleAt(0));
            assertNotNull(find(f, JButton.class, b -> ja.getString("117").equals(b.getText())));
            close(f);
        }
        finally
        {
            Locale.setDefault(Locale.US);
            // Clears the cached bundle, so the next client loads the US texts again.
            setStatic(DynamicView.class, "resourceBundle", null);
        }
        // Japan gets the ja_JP bundle and plain Japanese gets the ja one.
        assertEquals(dynamicViewsGuiCoreRes_ja_JP.class, ja.getClass());
        assertEquals(dynamicViewsGuiCoreRes_ja.class, MsgHandler.getResourceBundle(Locale.JAPANESE).getClass());
        assertEquals(dynamicViewsGuiCoreRes_zh_CN.class, MsgHandler.getResourceBundle(Locale.SIMPLIFIED_CHINESE).getClass());
        // Traditional Chinese and the UK have no bundle, so null is returned.
        assertNull(MsgHandler.getResourceBundle(Locale.TRADITIONAL_CHINESE));
        assertNull(MsgHandler.getResourceBundle(Locale.UK));
        // A key missing from the bundle returns the given default.
        assertEquals("default", MsgHandler.getString(ja, 9999, "default"));
    }

    @Test
    public void debugOptionLogsAndShowsDebugTextInStatusBar() throws Exception
    {
        int mark = output().length();
        DynamicView dv;
        try
        {
            dv = startClient("exampleView", "debugClient=true");
        }
        finally
        {
            // The option sets a static flag; it is cleared at once so no other test logs debug
            // text.
            setStatic(ViewOptions.class, "debugFlag", false);
        }
        try
        {
            assertTrue(output().substring(mark).contains("\nDynamic Views Client\nVERSION: "));
            // 150 characters; the status bar shows the first 100 followed by "...".
            String message = "x".repeat(150);
            onEdt(() -> {
                dv.dbg(message);
                assertEquals("Debug: " + "x".repeat(100) + "...", find(frameOf(dv), StatusMessage.class, s -> true).getText());
            });
        }
        finally
        {
            close(frameOf(dv));
        }

        // debugCommunication logs the connection's requests, and no other debug.
        int from = output().length();
        DynamicView comm;
        try
        {
            comm = startClient("exampleView", "debugCommunication=true");
        }
        finally
        {
            setStatic(ViewOptions.class, "debugCommunicationFlag", false);
        }
        try
        {
            // With debugCommunication on, the requests are logged, but general debug stays off.
            waitFor("the logged requests", () -> output().substring(from).contains(" conn: newView http://localhost:7510/topology/exampleView session "));
            assertFalse(comm.isDbg());
        }
        finally
        {
            close(frameOf(comm));
        }
    }

    private static String statusText(DynamicView dv)
    {
        return find(frameOf(dv), StatusMessage.class, s -> true).getText();
    }

    /** The id of the last session the server opened for the applet id. */
    private static String lastSession(String appletId)
    {
        // Scans the whole output and keeps the last match, so the id belongs to the most recently
        // opened session for that applet.
        Matcher m = Pattern.compile("session (" + appletId + "-\\d+): session opened").matcher(output());
        String id = null;
        while (m.find())
            id = m.group(1);
        return id;
    }

    /** Makes System.exit throw; the returned array then holds its status. */
    @SuppressWarnings("removal")
    private static int[] trapExit()
    {
        int[] exit = {-1};
        // Allows every permission, so only exit behaves differently. checkExit stores the status
        // and throws to stop the exit.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int status) { exit[0] = status; throw new SecurityException("exit " + status); }
        });
        return exit;
    }

    /**
     * Sets a static field, even a private one, through reflection.
     */
    private static void setStatic(Class<?> c, String field, Object value) throws Exception
    {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
