/* Replacement of the console library's Logable: the logging interface the connection and the core log through. */
package com.hp.ov.console.console_util;

/**
 * A log. Level 0 is debug, level 1 normal.
 */
public interface Logable
{
    /** Logs the message if messages of the level are logged. */
    void log(int level, String abbrevComp, String message, Throwable e, Thread forThread);

    /** Logs the message whatever the level. */
    void alwaysLog(String abbrevComp, String message, Throwable e, Thread forThread);

    /** Returns true if messages of the level are logged. */
    boolean isLog(int level);

    /** Returns the boolean debug option of the name, e.g. debugCommunication. */
    boolean getDebugFlag(String name);

    /** Returns the id that names this log, sent to the server with the session request. */
    String getLogID();
}
