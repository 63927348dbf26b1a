/* Replacement of the console library's Timeoutable: told by OVGUIApplet when parking on the server fails. */
package com.hp.ov.console.console_util;

import java.net.URL;
import java.util.Date;

/**
 * Receives the failures of the connection parked on the server.
 */
public interface Timeoutable
{
    /**
     * Reports a failed park.
     *
     * @param eventTime when it failed
     * @param fatal true on the last call, after which the connection gives up
     * @param sessionId the session of the connection
     * @param numSeconds seconds between tries
     * @param tryNumber the number of this try
     * @param maxTries the tries allowed for this kind of failure
     * @param serverName the host of the server
     * @param url the URL parked on
     * @param connException the cause, or null
     */
    void timeout(Date eventTime, boolean fatal, String sessionId, long numSeconds, long tryNumber,
                 long maxTries, String serverName, URL url, Throwable connException);
}
