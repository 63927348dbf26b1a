/*
 * Logs one dynamic view and shows its message popups. Every line goes through write, which adds a
 * timestamp and the log id: ordinary log lines and warnings go to standard output, and exceptions
 * and errors go to standard error. The display methods write their line first and then queue a
 * dialog on the event dispatch thread, so they can be called from any thread. setEnableErrorPopups
 * turns the dialogs off, and setParentComponent chooses the window they are placed over. Either
 * can be set at any time after construction.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Log of one dynamic view: time-stamped lines with the log id on standard output (errors on
 * standard error), and the error, warning and information popups over the parent component.
 * Level 0 is debug and is logged only when the view's debug option is on.
 */
final class DisplayLog implements DisplayLogable
{
    DisplayLog(String viewName, ViewOptions viewOptions, String myIPAddress)
    {
        this.viewOptions = viewOptions;
        // The id is the view name, an at sign, then the address string. It begins every line
        // written, which tells apart the output of views that share a console.
        this.logID = viewName + "@" + myIPAddress;
    }

    public String getLogID() { return logID; }

    /**
     * The debug option is read from viewOptions on each call, so changing it takes effect without
     * creating a new log.
     */
    public boolean isDbg() { return viewOptions.getDebug(); }

    /**
     * Any positive level is always logged; level 0, or a negative level, is logged only while
     * debug is on.
     */
    public boolean isLog(int level) { return level > 0 || isDbg(); }

    public boolean getDebugFlag(String name) { return viewOptions.getBooleanValue(name); }

    public void dbg(String message) { dbg(message, null); }

    public void dbg(String message, Throwable throwable) { log(0, null, message, throwable, null); }

    public void log(int level, String abbrevComp, String message, Throwable e, Thread forThread)
    {
        if (isLog(level))
            alwaysLog(abbrevComp, message, e, forThread);
    }

    public void alwaysLog(String abbrevComp, String message, Throwable e, Thread forThread)
    {
        // With abbrevComp "GV" and a thread named "main", the prefix is "GV: [main] "; a null part
        // leaves out its text and separator.
        String prefix = (abbrevComp == null ? "" : abbrevComp + ": ")
            + (forThread == null ? "" : "[" + forThread.getName() + "] ");
        write(System.out, prefix + message, e);
    }

    public void logException(Throwable e) { logException(e, null); }

    /**
     * A null msg is replaced by "Exception:", and the stack trace follows on the next lines.
     */
    public void logException(Throwable e, String msg) { write(System.err, msg == null ? "Exception:" : msg, e); }

    public void printRecoverableErrMsg(String msg) { write(System.err, "Recoverable error: " + msg, null); }

    public void printIntErrMsg(String msg) { write(System.err, "Internal error: " + msg, null); }

    public void displayErrorMessage(String text) { displayErrorMessage(null, text, null); }

    public void displayErrorMessage(String title, String text) { displayErrorMessage(title, text, null); }

    public void displayErrorMessage(String text, Throwable e) { displayErrorMessage(null, text, e); }

    public void displayErrorMessage(String title, String text, Throwable e)
    {
        // Only the exception's toString is written here. displayErrorMessageAndLogException writes
        // the full stack trace instead.
        write(System.err, text + (e == null ? "" : " (" + e + ")"), null);
        popup(title, text, JOptionPane.ERROR_MESSAGE);
    }

    public void displayErrorMessageAndLogException(String title, String text, Throwable e)
    {
        write(System.err, text, e);
        popup(title, text, JOptionPane.ERROR_MESSAGE);
    }

    public void displayWarningMessage(String text) { displayWarningMessage(null, text); }

    public void displayWarningMessage(String title, String text)
    {
        write(System.out, "Warning: " + text, null);
        popup(title, text, JOptionPane.WARNING_MESSAGE);
    }

    public void displayInformationMessage(String title, String text)
    {
        write(System.out, text, null);
        popup(title, text, JOptionPane.INFORMATION_MESSAGE);
    }

    void setEnableErrorPopups(boolean enable) { enableErrorPopups = enable; }

    void setParentComponent(Component parent) { parentComponent = parent; }

    static String getStackTraceAsString(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private void write(PrintStream out, String message, Throwable e)
    {
        // A new formatter is made on each call because SimpleDateFormat must not be shared between
        // threads. A line looks like "yyyy-MM-dd HH:mm:ss.SSS id message".
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        out.println(stamp + " " + logID + " " + message + (e == null ? "" : "\n" + getStackTraceAsString(e)));
    }

    /** Shows the message in a non-modal dialog, unless popups are disabled. */
    private void popup(String title, final String text, final int messageType)
    {
        // With popups off, the line already written is all that remains of the message.
        if (!enableErrorPopups)
            return;
        // A null title falls back to the look and feel's default message dialog title.
        final String t = (title != null) ? title : UIManager.getString("OptionPane.messageDialogTitle");
        // The dialog is built on the event dispatch thread, and the caller returns without waiting
        // for it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                NonModalJOptionPane.showMessageDialog(parentComponent, text, t, messageType);
            }
        });
    }

    private final ViewOptions viewOptions;
    private final String logID;
    /**
     * Volatile because the setters and the popup code may run on different threads.
     */
    private volatile boolean enableErrorPopups = true;
    private volatile Component parentComponent;
}
