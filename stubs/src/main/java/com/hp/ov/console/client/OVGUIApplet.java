/* Replacement of the console library's OVGUIApplet: the client side of the connection to the server's servlet. */
package com.hp.ov.console.client;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.hp.ov.console.console_util.Logable;
import com.hp.ov.console.console_util.Timeoutable;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Connection of one view to the server's servlet. Each request is an HTTP POST of the
 * serialized array {command, sessionId, arg1, arg2}, answered by one serialized object;
 * any other answer than 200 carries the server's error text.
 * Commands: session, newView, update, viewData, park and logout.
 */
public abstract class OVGUIApplet
{
    /**
     * @param host the server host, as the user gave it
     * @param urlSuffix the rest of the servlet URL after the host, e.g. ":7510/topology/id"
     */
    protected OVGUIApplet(String host, Logable logable, Timeoutable timeoutable, long pollingIntervalSecs,
                          long maxRetriesFromProxyDisconnect, long maxRetriesFromConnFail, String urlSuffix)
        throws MalformedURLException
    {
        this.host = host;
        this.logable = logable;
        this.timeoutable = timeoutable;
        this.pollingIntervalSecs = pollingIntervalSecs;
        this.maxRetriesFromProxyDisconnect = maxRetriesFromProxyDisconnect;
        this.maxRetriesFromConnFail = maxRetriesFromConnFail;
        this.servletUrl = new URL("http://" + host + urlSuffix);
    }

    /** Handles one notification document from the server. */
    protected abstract void processNotifyDoc(Document doc);

    /** Opens the session and returns the server's configuration. */
    public DynamicViewsServerConfig requestSession(Serializable[] initData)
        throws IOException, ClassNotFoundException
    {
        Serializable[] reply = (Serializable[])post(0, "session", initData, null);
        sessionId = (String)reply[0];
        return (DynamicViewsServerConfig)reply[1];
    }

    /** Requests a view; returns "" on success, otherwise the error text. */
    public String sendNewViewRequest(String viewName, Serializable[] params)
        throws IOException, ClassNotFoundException
    {
        return (String)post(0, "newView", viewName, params);
    }

    /** Requests a change of the current view; returns "" on success, otherwise the error text. */
    public String sendUpdateViewRequest(Serializable[] params)
        throws IOException, ClassNotFoundException
    {
        return (String)post(0, "update", params, null);
    }

    /**
     * Requests data for a view. A server that does not answer is asked again
     * each second until timeToTryFetchMillis have passed.
     */
    public Serializable[] requestViewData(String dataName, Serializable[] params, long timeToTryFetchMillis)
        throws IOException, ClassNotFoundException
    {
        long end = System.currentTimeMillis() + timeToTryFetchMillis;
        while (true)
        {
            try
            {
                return (Serializable[])post(0, "viewData", dataName, params);
            }
            catch (ConnectException e)
            {
                if (System.currentTimeMillis() >= end)
                    throw e;
                sleep(1000);
            }
        }
    }

    /** Starts the thread that parks on the servlet for notifications, once. */
    public synchronized void setupParkingServletUpdates()
    {
        if (parkThread != null)
            return;
        parkThread = new Thread(this::parkLoop, "park " + servletUrl.getPath());
        parkThread.setDaemon(true);
        parkThread.start();
    }

    /** Ends the session on the server, and so the parking on it. */
    public void logout()
        throws IOException, ClassNotFoundException
    {
        stopped = true;
        if (parkThread != null)
            parkThread.interrupt();
        post(0, "logout", null, null);
    }

    /** Logs out, which stops the parking thread. */
    public void destroy()
    {
        try
        {
            logout();
        }
        catch (Exception e)
        {
            logable.log(1, COMP, "logout failed", e, null);
        }
    }

    /**
     * Parks until stopped. A failed park is reported and tried again after the
     * polling interval, up to the tries allowed for its kind of failure.
     */
    private void parkLoop()
    {
        long tryNumber = 0;
        while (!stopped)
        {
            String[] docs;
            try
            {
                docs = (String[])post((int)(pollingIntervalSecs * 2000 + 10000), "park",
                                      Long.valueOf(pollingIntervalSecs), null);
            }
            catch (Exception e)
            {
                if (stopped)
                    return;
                long maxTries = (e instanceof ConnectException) ? maxRetriesFromConnFail : maxRetriesFromProxyDisconnect;
                tryNumber++;
                boolean fatal = tryNumber > maxTries;
                timeoutable.timeout(new Date(), fatal, sessionId, pollingIntervalSecs, tryNumber, maxTries,
                                    host, servletUrl, e);
                if (fatal)
                    return;
                sleep(pollingIntervalSecs * 1000);
                continue;
            }
            tryNumber = 0;
            for (int i = 0; i < docs.length && !stopped; i++)
            {
                try
                {
                    processNotifyDoc(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                     .parse(new InputSource(new StringReader(docs[i]))));
                }
                catch (Exception e)
                {
                    logable.alwaysLog(COMP, "Could not process notification:\n" + docs[i], e, null);
                }
            }
        }
    }

    /**
     * Posts {command, sessionId, arg1, arg2} and returns the answer. Failing to
     * reach the server throws ConnectException.
     */
    private Object post(int readTimeoutMillis, String command, Serializable arg1, Serializable arg2)
        throws IOException, ClassNotFoundException
    {
        if (logable.isLog(0) || logable.getDebugFlag("debugCommunication"))
            logable.alwaysLog(COMP, command + " " + servletUrl + " session " + sessionId, null, null);
        HttpURLConnection c = (HttpURLConnection)servletUrl.openConnection();
        c.setDoOutput(true);
        c.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        c.setReadTimeout(readTimeoutMillis);
        c.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        try
        {
            c.connect();
        }
        catch (IOException e)
        {
            throw (ConnectException)new ConnectException("No answer from " + servletUrl + ": " + e).initCause(e);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream()))
        {
            out.writeObject(new Serializable[] {command, sessionId, arg1, arg2});
        }
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            InputStream err = c.getErrorStream();
            String text = (err == null) ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
            throw new IOException("Server answered " + command + " with " + c.getResponseCode() + ": " + text);
        }
        try (ObjectInputStream in = new ObjectInputStream(c.getInputStream()))
        {
            return in.readObject();
        }
    }

    private static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            // woken by destroy()
        }
    }

    private static final String COMP = "conn";
    private static final int CONNECT_TIMEOUT_MILLIS = 30000;

    private final String host;
    private final Logable logable;
    private final Timeoutable timeoutable;
    private final long pollingIntervalSecs;
    private final long maxRetriesFromProxyDisconnect;
    private final long maxRetriesFromConnFail;
    private final URL servletUrl;
    private String sessionId = null;
    private Thread parkThread = null;
    private volatile boolean stopped = false;
}
