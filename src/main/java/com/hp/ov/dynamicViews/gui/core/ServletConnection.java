/*
 * Client side of the HTTP link between a dynamic view and its servlet, built on OVGUIApplet. The
 * constructor sets up the base class with the host, a 10 second polling interval, retry limits and
 * a path of the form ":port/topology/appletID". It then requests a session and keeps the returned
 * server configuration for getDynamicViewsServerConfig. Notification documents passed to
 * processNotifyDoc are split into OVMessage elements, and each one other than keepAlive goes to
 * the view's processNotification in document order.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.client.OVGUIApplet;
import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class that handles connections by the client to the servlet over HTTP.
 */

final class ServletConnection extends OVGUIApplet  {

    /** Construct applet connection object.
    * @param pHost Hostname to connect to
    * @throws IOException on failure to connect.
    */
    ServletConnection( DynamicView dv, String pHost, int pmdPort,
            String appletID, Locale locale)
        throws MalformedURLException, IOException
        , ClassNotFoundException
    {
        // For port 8080 and applet id "dv1", the path suffix passed here is ":8080/topology/dv1".
        super( pHost, dv.getLogable(), dv, pollingIntervalSecs,
            maxConnRetriesFromProxyDisconnect, maxConnRetriesFromConnFail, 
            ":"+pmdPort+"/topology/"+appletID);
        dynamicView = dv;
        // The session request carries the log id, the applet id and the locale, in that order; the
        // server's reply becomes the configuration that getDynamicViewsServerConfig returns.
        Serializable[] appletInitData = new Serializable[3];
        appletInitData[0] = dynamicView.getLogable().getLogID();
        appletInitData[1] = appletID;
        appletInitData[2] = locale;
        dynamicViewsServerConfig = requestSession(appletInitData);
    }

    protected DynamicViewsServerConfig getDynamicViewsServerConfig() {
        return dynamicViewsServerConfig;
    }	
    
    /**
     * Process the NotifyDoc URL response.
     */
    protected void processNotifyDoc(Document xml) {
        // Wait until the view is ready to apply updates.
        dynamicView.waitUntilReadyForUpdates();
        // Messages are handled in the order they appear in the document; a document with no
        // OVMessage elements does nothing after the wait.
        NodeList msgs = xml.getElementsByTagName("OVMessage");
        Element elm;
        for (int i=0; i< msgs.getLength(); i++) {
            
            elm = (Element) msgs.item(i);
            String topic = elm.getAttribute("topic");
            if(topic.equals("keepAlive")) {
                // We don't need to do anything with the keepAlive message.
                if(dynamicView.isDbg())
                    dynamicView.dbg(
                        "Received a TOPIC_KEEPALIVE message");
            }
            else {
                // Each message has its own try block, so a failure in one is reported and the loop
                // goes on with the next. OutOfMemoryError is caught ahead of Throwable so that it
                // gets advice on raising virtual memory instead of a dump of the element.
                try {
                    dynamicView.processNotification(elm,topic);
                } catch(OutOfMemoryError oome) {
                    String title = "Unable to Process "+topic+" Message";
                    StringBuilder bldr = new StringBuilder();
                    // The message number is one-based over the total, so the second of five
                    // messages reads "message #2/5".
                    bldr.append("Could not process ").append(topic)
                      .append(" message #").append(i+1).append("/")
                      .append(msgs.getLength()).append(" due to an out of memory condition.\n")
                      .append("XML message is ")
                      .append(elm.toString().length())
                      .append(" bytes long.\n\n")
                      .append("You should increase your client machine's virtual memory.\n")
                      .append("If using a windows browser, this is done through\n")
                      .append("a sequence something like\n")
                      .append("My Computer|Properties|Advanced|Performance:Settings,\n")
                      .append("Advanced tab|Virtual Memory\n")
                      .append("Increase the \"Maximum size (MB)\" parameter.");
                    dynamicView.displayErrorMessage(title,bldr.toString(),oome);
                } catch(Throwable th) {
                    // Every other exception or error ends up here and is reported with the element
                    // itself appended as text.
                    String title = "Unable to Process "+topic+" Message";
                    StringBuilder bldr = new StringBuilder();
                    bldr.append("Could not process ").append(topic)
                      .append(" message #").append(i+1).append("/")
                      .append(msgs.getLength()).append(" due to exception (").append(th)
                      .append(").\n\n").append("XML:\n\n")
                      .append(elm);
                    dynamicView.displayErrorMessage(title,bldr.toString(),th);
                }
            }
        }

    }

  ////////////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES
  ////////////////////////////////////////////////////////////////////////////
    private final DynamicViewsServerConfig dynamicViewsServerConfig;
    private final DynamicView dynamicView;
  //////////////////////////////////////////////////////////////////////////////
  // STATIC VARIABLES
  //////////////////////////////////////////////////////////////////////////////
    private static final long pollingIntervalSecs = 10; // 10 seconds
    // These "retry" constants mean the applet will keep trying to connect
    // for a specified number of times before concluding that the failure is
    // due to server-side processing that is unrecoverable.
    private static final long maxConnRetriesFromProxyDisconnect = 24;
    /**
     * A plain connection failure allows one retry, while proxy disconnects allow 24.
     */
    private static final long maxConnRetriesFromConnFail=1;
}
