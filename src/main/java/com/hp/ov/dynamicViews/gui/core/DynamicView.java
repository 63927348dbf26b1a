package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.config.VersionInfo;
import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.hp.ov.console.console_util.Logable;
import com.hp.ov.console.console_util.Timeoutable;
import com.hp.ov.dynamicViews.gui.DynamicViewable;
import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.table.OVTable;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.print.Book;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// ---------------------------------------------------
/**
 *      The core of the HP OpenView Dynamic Views system.
 *
 *
 *  references to non-core documentation classes:
 *      <A TARGET="_top"  HREF="com.hp.ov.dynamicViews.gui.NetGraphView.html">com.hp.ov.dynamicViews.gui.NetGraphView</A>
 *      <A TARGET="_top"  HREF="com.hp.ov.dynamicViews.gui.Example.html">com.hp.ov.dynamicViews.gui.Example</A>
 *      
 */
// ---------------------------------------------------


public class DynamicView
    implements DisplayLogable, Timeoutable
{
//
//  PUBLIC ACCESSORS
//


    /** Action for Help related pop-up menu and buttons. */
    public void
    displayHelp(String helpTopic)
    {
        dynamicViewable.displayHelp(helpTopic);
    }



    /** Returns the Topology base Url being used by this server. */
    public final String
    getTopologyBaseUrl()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("http://");
        sb.append(getServerHostName());
        sb.append(":");
        sb.append(getAppServerPort());
        sb.append("/topology/");
        return sb.toString();
    }



    /**
     *  Returns the topology detail URL for the given query string.
     */
    public final String
    getDetailsUrl(String ifIndex)
    {
        // The argument is appended verbatim after "?" with no encoding, so callers must pass a
        // ready-made query string.
        StringBuffer sb = new StringBuffer();
        sb.append(getTopologyBaseUrl());
        sb.append("topoDetail?");
        sb.append(ifIndex);
        return sb.toString();
    }


    

//
//  PROTECTED ACCESSORS
//

    /**
     *  Called when a further instance of the client is starting, e.g. after a
     *  browser refresh.  Re-registers the tables and forces the skins to be
     *  loaded again.
     */
    public static final void
    appletReset()
    {
        // The flag is only set at the end, so this message appears from the second reset on, never
        // on the first.
        if (debugAppletReinit)
            System.out.println("appletReset(): second instance of client is starting (browser refresh?).");
        OVTable.insureRegistration();

        debugAppletReinit = true;
        // Clearing the static flag makes initOnce in the next constructor start a fresh skin
        // loader thread.
        skinInitialized = false;
    }

    /** Returns the singleton status label renderer for this class. */
    protected final StatusRenderer
    getStatusRenderer()
    {
        // Created on first use and reused for the lifetime of this view.
        if (statusRenderer == null)
            statusRenderer = new StatusRenderer(this);

        return statusRenderer;
        
    }


    /** Returns singleton idBasedNameRenderer for this class. */
    protected final IdBasedNameRenderer
    getIdBasedNameRenderer()
    {
        if (idBasedNameRenderer == null)
            idBasedNameRenderer = new IdBasedNameRenderer(this);

        return idBasedNameRenderer;
    }

    /**
     * Returns true if the server runs on the same IP address as this client.
     */
    protected final boolean
    getIsRunningLocally()
    {
        return isRunningLocally;
    }
       


    /**
     *  Called after construction but before any dynamic view
     *  is actually loaded or even requested.  Initializes
     *  critical constants & state.
     */
    protected final void
    initialize()
    {
        if (isDbg())
        {
            dbg("\nDynamic Views Client\nVERSION: " + getVersionInfo().getVersionString() + "\n" + 
                "Release Name: " + getVersionInfo().getReleaseName() + "\n" + 
                "Date: " + getVersionInfo().getDate() + "\n" + 
                "Copyright: " + getVersionInfo().getCopyright() + "\n" + 
                "\t" +
                DynamicViewGraph.getNetgraphVersionText());
        }


        // Views launch in new windows unless a subclass calls setLaunchInNewWindow(false)
        // afterwards.
        setLaunchInNewWindow(true);
    }


    /**
     *  Blocks until the skin loading thread has finished.
     */
    protected final void
    waitForSkin()
    {
        // Loops because join can be interrupted; SkinLoaderThread sets the flag at its end even
        // when loading fails. skinThread is non-null whenever the flag is false, because initOnce
        // either starts the loader or sets the flag.
        while (!skinInitialized)
        {
            if (isDbg())
                dbg("Thread "+Thread.currentThread().getName()+" waiting on skin loading thread "+skinThread.getName()+" ...");
            try
            {
                skinThread.join();
            }
            catch (InterruptedException e)
            {
                if (isDbg())
                    dbg("waitForSkin() Interrupted thread, ignore");
            }
            if (isDbg())
                dbg("...done waiting on skin.");
        }
        if (isDbg())
            dbg("skin is available.");
    }


    /**
     *  Blocks until the GUI extension classes have been loaded.
     */
    protected final void
    waitForExtLoad()
    {
        // Same pattern as waitForSkin; ExtensionLoaderThread sets extClassesLoaded as its very
        // last step.
        while (!extClassesLoaded)
        {
            if (isDbg())
                dbg("Thread "+Thread.currentThread()+" waiting on Dynamic View GUI extension class loading thread "+extClassLoaderThread.getName()+" ...");
            try
            {
                extClassLoaderThread.join();
            }
            catch (InterruptedException e)
            {
                if (isDbg())
                    dbg("Dynamic View GUI waitForExtLoad() Interrupted thread, ignore");
            }
            if (isDbg())
                dbg("...done waiting on Dynamic View GUI Extensions.");
        }
        if (isDbg())
            dbg("Dynamic View GUI extensions available.");
    }


    /**
     *  Displays the given (non Home Base) view in the given frame.
     */
    protected final void
    displayView(DynamicViewMenuable dvm,
                Frame frame,
                JRootPane rootPane,
                DynamicViewSelectionList selList)
        throws NetGraphException
    {
        display(false, null, dvm, frame, rootPane, selList, false);
    }


    /** Returns the object showing this view to the user. */
    protected final DynamicViewable
    getDynamicViewable()
    {
        return dynamicViewable;
    }


    /** Returns the server configuration of the servlet connection. */
    protected final DynamicViewsServerConfig
    getDynamicViewsServerConfig()
    {
        return servletConnection.getDynamicViewsServerConfig();
    }


    /** Returns the base URL of the OV documentation on the server. */
    protected final String
    getOvDocsUrlBase()
    {
        return getDynamicViewsServerConfig().getOvDocsUrlBase(serverHostName);
    }


    /**
     *  Allows subclasses to set a flag indicating whether by default
     *  new views are launched in new windows, or in the same window,
     *  unless explicitly overridden by a particular device.
     */
    protected final void
    setLaunchInNewWindow(boolean flag)
    {
        this.launchInNewWindow = flag;
    }


    /**
     *  If the current view handles its own view actions, call
     *  the view action, otherwise launch the requested new view.
     */
    protected final
    void
    checkOwnActionOrNewView(final DynamicViewMenuable dviewable,
                            final ActionEvent e, 
                            final ViewOptions options,
                            final DynamicViewSelectionList selList,
                            final boolean keepHidden)
    {
        try
        {
            // The event may be null, as when display() launches the initial view. Any Throwable
            // becomes an error dialog, so callers never see an exception from here.
            if ( dviewable.getOptions().getHandlesOwnActions() )
                dviewable.getMenuAction(this).actionPerformed(e);
            else
                newDynamicView(dviewable, options, selList, keepHidden);
        }
        catch (Throwable ex)
        {
            displayErrorMessage(MsgHandler.getString(getMyResourceBundle(), 36, "Could Not Launch View"), 
                                MsgHandler.getString(getMyResourceBundle(), 37, "Could not launch new Dynamic View"),
                                ex);
        }
    }




    /**
     *  Create a new Dynamic View in a new window.
     *  
     *  @param dvm The view to launch.
     *  @param options Overrides to the default options, or null.
     *  @param selectionList The current selection.
     *  @param keepHidden true to leave the new window invisible.
     */
    protected final void
    newDynamicView(DynamicViewMenuable dvm, ViewOptions options, 
                   DynamicViewSelectionList selectionList,
                   boolean keepHidden)
        throws NetGraphException
    {
        if (isDbg())
            dbg("Launching extra window for view:"+dvm);
        // Kept in a field so showLastJFrame can show it later when keepHidden is true.
        lastJFrame = new JFrame();
        // Closing the frame disposes it; the listener added in display() then disposes the view as
        // well.
        lastJFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        // Only the most recent child view is referenced; an earlier one is replaced.
        if (ourChildView!=null && isDbg())
            dbg("NOTE: we already had a ourChildView & are overwriting:"+ourChildView);

        // Defaults are needed because the options also supply the frame size below.
        if (options == null)
            options = new ViewOptions();

        try
        {
            String newViewName = dvm.getOptions().getViewKeyword();
            // The child gets its own servlet connection, so a failing connection shows up here as
            // a constructor exception.
            ourChildView = new DynamicView(dynamicViewable, getServerHostName(), clientLocale, newViewName, options);
        }
        catch (Exception e)
        {
            // most likely the connection to the server could not be created
            String title = MsgHandler.getString(getMyResourceBundle(), 38, "Could not Initialize Connection");
            MessageFormat mf = new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 39, "Could not initialize " +
                                                         "connection to server at {0} due to an exception.\n" +
                                                         "Restart the server by running:\n" +
                                                         "    ovstart ovas"));
            // {0} is the server host name.
            String text = mf.format(new Object[] {getServerHostName()});
            displayErrorMessage(title, text, e);
            status(text);
            return;
        }

        // The child fills the new frame before it is sized and shown.
        ourChildView.display(false,     //isHomeBaseView,
                             null,      //initialView,
                             dvm,  
                             lastJFrame,    //frame
                             lastJFrame.getRootPane(), 
                             selectionList,
                             keepHidden); 

        // Sizing happens after display() so the window content exists when the frame is laid out.
        lastJFrame.setSize(options.getWidth(), options.getHeight());
        // A hidden frame stays in lastJFrame until showLastJFrame makes it visible.
        if (!keepHidden)
            lastJFrame.setVisible(true);
    }


    /**
     * Shows the last created frame, if any, and marks the GUI ready for updates.
     */
    protected final void
    showLastJFrame()
    {
        if (lastJFrame != null)
        {
            lastJFrame.setVisible(true);
            // Dropping the reference ensures the same frame is shown only once.
            lastJFrame = null;
        }
        if (isDbg())
            dbg("debug hang showLastJFrame() readyForUpdates was:"+readyForUpdates+" thread:"+Thread.currentThread().getName());
        // The flag is static, so this releases waitUntilReadyForUpdates for every view.
        readyForUpdates = true;

    }




    /** Returns the name of the server web host being used by this server. */
    public final String
    getServerHostName()
    {
        return serverHostName;     
    }



    /**
     *  Blocks until the GUI is ready to accept updates.
     */
    protected final void
    waitUntilReadyForUpdates()
    {
        // readyForUpdates is a static
        int numWait = 0;
        // Polls every 100 ms with no upper limit until showLastJFrame sets the static flag;
        // interruptions only shorten one sleep.
        while ( readyForUpdates == false )
        {
            numWait++;
            if (isDbg())
                dbg("NSMfc39467: waiting for GUI to accept updates numWait:"+numWait+"*"+100+" hang processNotifyDoc() waiting readyForUpdates now:"+readyForUpdates+" thread:"+Thread.currentThread().getName());
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                if (isDbg()) dbg("Interrupted while sleeping");
                if (isDbg()) e.printStackTrace();
            }
        }
    }


    /** Returns the port number that servlet connections are made to. */
    protected final int 
    getAppServerPort()
    {
        return appServerPortNumber;
    }

    /**
     *  Pops-up a pop-up menu on the Display that the routine is associated
     *  with.
     *
     *  @param invoker  The component on which the location parameter is mapped.
     *  @param x        The X position at which to show the pop-up menu. 
     *  @param y        The Y y-coordinate at which to show the pop-up menu.
     */
    protected final void
    showNodePopup(final Component invoker,
                  final DynamicViewSelection selection, 
                  final int x, 
                  final int y)
    {
        showPopup(invoker, selection, x, y, false); // false = node popup
    }



    /**
     *  Pops-up a pop-up menu on the graph of this view.
     *
     *  @param x        The X position at which to show the pop-up menu. 
     *  @param y        The Y y position at which to show the pop-up menu.
     */
    protected final void
    showBackgroundPopup(final int x, final int y)
    {
        showPopup(getGraph(), null, x, y, true);    // true = background popup
    }

    /**
     * Returns the graph of this view, or null if there is none.
     */
    protected final DynamicViewGraph
    getGraph()
    {
        // There is no window before display() has created one, and the Home Base window has
        // neither graph nor table.
        if ( viewWindow==null )
        {
if (isDbg())
    dbg("getGraph() viewWindow is null");
            return null;
        }
        if ( !(viewWindow instanceof DynamicViewWindow) )
        {
if (isDbg())
    dbg("getGraph() viewWindow is graph-less Home Base");
            return null;
        }

        return ((DynamicViewWindow)viewWindow).getGraph();
    }

    /**
     * Returns the table view of this view, or null if there is none.
     */
    protected final TableView
    getTable()
    {
        if ( viewWindow==null )
        {
if (isDbg())
    dbg("getTable() viewWindow is null");
            return null;
        }
        if ( !(viewWindow instanceof DynamicViewWindow) )
        {
if (isDbg())
    dbg("getTable() viewWindow is table-less Home Base");
            return null;
        }

        return ((DynamicViewWindow)viewWindow).getTableView();
    }




    /**
     *  Disconnect from servlet.
     */
    protected final void
    logout()
    {
        if (isDbg())
        {
            // The Throwable is created only to print the calling stack; nothing was thrown.
            System.out.println("DynamicView.logout() thread:"+Thread.currentThread()+
                "\nFYI stack (no exception, just creating stack trace):\n"+DisplayLog.getStackTraceAsString(new Throwable()));
        }
        try
        {
            // Failure is only logged; logout never throws to the caller.
            servletConnection.logout();
        }
        catch (Exception e)
        {
            // only logged, the connection cleanup is not essential
            logException(e, "Could not cleanup applet-servlet connection.");
        }
    }

    

    /**
     *  Terminate access to and from this object.
     */
    protected final void
    dispose()
    {
if (isDbg())
{
    System.out.println("DynamicView.dispose() by "+Thread.currentThread());
}
        // Notifications, timeouts and popups are ignored from here on. Cleanup runs on its own
        // thread, so the caller, e.g. the window closing handler, returns without waiting for the
        // connection teardown.
        setIsDestroying();
        new DestroyThread(this).start();
    }

   
    /**
     *  Disposes this view when it is garbage collected.
     */
    protected final void
    finalize()
        throws Throwable
    {
if (isDbg())
{
    System.out.println("DynamicView.finalize() by "+Thread.currentThread());
}
        dispose();
        super.finalize();
    }


    //******************************************
    //       PROTECTED UTILITY METHODS
    //******************************************

    /**
     * Centers a newly created pop-up dialog onto the current component.
     */
    protected final void
    centerPopupDialog(JDialog dialog)
    {
        // Requires a DynamicViewWindow that is showing on screen, because getLocationOnScreen
        // throws otherwise.
        dialog.setLocationRelativeTo(getComponent());

        int width  = dialog.getWidth();
        int height = dialog.getHeight();

        // Centers on the component, e.g. component at (100,200) sized 800x600 with a 400x300
        // dialog gives (100+400-200, 200+300-150) = (300,350).
        dialog.setLocation((int)getComponent().getLocationOnScreen().getX() + getComponent().getWidth()/2 - width/2,
                           (int)getComponent().getLocationOnScreen().getY() + getComponent().getHeight()/2 - height/2);
    }

    /**
     *  Launch the default URL (if any) associated with a node.
     *
     *  @param selection The Dynamic View Selection to be acted on.
     *
     */
    protected void
    launchDefaultNodeURLifSet(DynamicViewSelection selection)
    {
        String url = selection.getUrl(this);
        // A null or empty URL shows an error dialog instead of launching anything.
        if ( url == null || url.length() == 0)
        {
            MessageFormat mf = new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 40, "No default action is defined for {0}."));
            Object[] arg = new Object[1]; arg[0] = selection.getName();
            displayErrorMessage(MsgHandler.getString(getMyResourceBundle(), 41, "Nothing to Launch"),
                                mf.format(arg));
            return ;
        }

        // intrinsic Url tags can be any string, and do not indicate ordinary slash URIs.
        if (!launchViewIfIntrinsic(url))
            launchURL(expandActionVariables(url, null, true), true);
    }




    /**
     *  Launch the default URL (if any) associated with the first
     *  node of the last selection.
     */
    protected void
    launchDefaultNodeURLifSet()
    {
        // Assumes a DynamicViewWindow; an absent or empty selection throws IllegalStateException.
        DynamicViewSelectionList selList = ((DynamicViewWindow)viewWindow).getLastSelList();
        if ( selList==null || selList.size()<1 )
            throw new IllegalStateException("No selection for popup.");

        // Only the first entry of the selection is acted on.
        launchDefaultNodeURLifSet( selList.getSelOrNull(0) );
    }

    /**
     *  String represents valid view keyword & viewOptions,
     *  Launch the view & return true.  If not valid view, return false.
     *
     *  ex. intrinsicView = "deviceView?systemUri=http://localhost:7510/ipsystem/678239559041&showOnlyFilter=Routers"
     */
    protected final
    boolean
    launchViewIfIntrinsic(String intrinsicView)
    {
        // validate
        if ( intrinsicView.indexOf('/')>=0 ) // cheap & dirty, do not launch pretend views.
            return false;

        // break down
        String[] params = intrinsicView.split("\\?", 2);
        // The split limit of 2 keeps any further '?' in the parameter part, e.g.
        // "deviceView?a=1&b=2" gives keyword "deviceView" and options ["a=1", "b=2"].
        String viewKeyword = params[0];
        // Null options make the launched view use its defaults.
        ViewOptions newViewOptions = null;
        if ( params.length>1 )
        {
            // Variables are expanded before splitting on '&', so an expanded value that contains
            // '&' becomes extra option entries.
            String paramList = expandActionVariables(params[1], null, false);
            newViewOptions = new ViewOptions( paramList.split("&") );
        }


        // cross check
        if (!ViewInformation.isValidViewKeyword(viewKeyword))
            return false;

        // launch
        launchView(ViewInformation.getDynamicViewMenuable(viewKeyword), newViewOptions);
        // True means the string named a valid view; launchView reports its own failures.
        return true;
    }




    /**
     *  Expands the action variables in the given String, using the
     *  current view window if there is one, and returns the expanded String.
     */
    protected final
    String
    expandActionVariables(String urlUnexpanded, final String systemId, boolean alwaysExpandAgent)
    {
        // The servlet base is only passed when alwaysExpandAgent is set and a viewable exists;
        // otherwise null goes to the expander.
        final String svrBase = (alwaysExpandAgent && dynamicViewable!=null) ?
            dynamicViewable.getServletURLbase() :
            null;

        // With no window or a Home Base window, the static expander is used with the Home Base
        // defaults.
        if ( viewWindow!=null && viewWindow instanceof DynamicViewWindow )
            return ((DynamicViewWindow)viewWindow).expandActionVariables(urlUnexpanded, systemId, svrBase);
        
        // default if view not in focus is Home Base.
        return MenuVariableExpander.expandActionVariables(this, urlUnexpanded, systemId, svrBase, null);
    }
    

    //********************************************************
    // Display a message to the user.
    //********************************************************



    public void
    displayErrorMessage(String text)
    {
        displayLog.displayErrorMessage(text);        
    }


    

    public void
    displayErrorMessage(String title, String text)
    {
        displayLog.displayErrorMessage(title,text);        
    }

    /**
     *  @param title Dialog box title, or null.
     */
    public void
    displayErrorMessage(String title, String text, Throwable t)
    {
        displayLog.displayErrorMessage(title, text, t);
    }
 


    /**
     * Displays an error message without a title.
     */
    public void
    displayErrorMessage(String text, Throwable e)
    {
        // Passes a null title to the log.
        displayLog.displayErrorMessage(null, text, e);
    }


    public void
    displayErrorMessageAndStacktrace(String title, String text, Throwable e)
    {
        // Same call as the three-argument displayErrorMessage.
        displayLog.displayErrorMessage(title, text, e);
    }


    /**
     *  Displays an error message and logs the exception.
     */
    public void
    displayErrorMessageAndLogException(String title, String msg, Throwable e)
    {
        displayLog.displayErrorMessageAndLogException(title, msg, e);
    }


    /**
     *  Reports an error that was handled and that the system can recover from.
     */
    protected final
    void
    printRecoverableErrMsg(String msg)
    {
        displayLog.printRecoverableErrMsg(msg);
    }



    /**
     *  Logs an exception without alarming the user with an error popup.
     */
    public void
    logException(Throwable t, String msg)
    {
        displayLog.logException(t, msg);
    }


    /**
     *  Logs an exception without alarming the user with an error popup.
     */
    public void
    logException(Throwable e)
    {
        displayLog.logException(e);
    }


    protected final
    void
    printIntErrMsg(String msg)
    {
        displayLog.printIntErrMsg(msg);
    }



    public void
    displayWarningMessage(String title, String text)
    {
        displayLog.displayWarningMessage(title, text);        
    }



    public void
    displayWarningMessage(String text)
    {
        displayLog.displayWarningMessage(text);
    }




    public void
    displayInformationMessage(String title, String text)
    {
        displayLog.displayInformationMessage(title, text);        
    }


    public void
    displayInformationMessage(String text)
    {
        displayLog.displayInformationMessage(null, text);
    }

        


    /** 
     *  @param newWindow true to create a new navigator window (or use an existing one however).
     */
    public final void
    launchURL(String urlstr, boolean newWindow)
    {
        // The status set here is cleared at the end in every path, because all failures are caught
        // below.
        MessageFormat mf = new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 42, "Launching URL {0} ..."));
        status(mf.format(new Object[]{urlstr}));


        if (isDbg())
        {
            dbg("Launching URL:"+ urlstr + " newWindow:" + newWindow);
        }

        try
        {
            // A malformed string throws here and ends in the error dialog and log entry, not in
            // the caller.
            URL newURL = new URL(urlstr);
if (isDbg())
    dbg("created fullURL:"+newURL+", calling showDocument...");
            dynamicViewable.displayURL(newURL, newWindow);
if (isDbg()) dbg("...back from showDocument()");
        }
        catch (Throwable ex)
        {
            displayErrorMessageAndLogException(MsgHandler.getString(getMyResourceBundle(), 43, "Could not launch URL"),
                               new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 44,"Could not launch URL:\n  {0}\nReason: {1}"))
                                                 .format(new Object[]{urlstr, ex}),
                               ex);
        }

        status(null);        
    }





    /**
     *  Marks this view as being destroyed, so that notifications and
     *  timeouts are ignored and no error popups are shown any more.
     */
    protected final void
    setIsDestroying()
    {
        if (isDbg())
            dbg("setIsDestroying");
        // The flag is set before popups are disabled, so notifications and timeouts are ignored
        // from this point on.
        isDestroying = true;

        // Now disable popups from being launched during cleanup().
        displayLog.setEnableErrorPopups(false);
    }

    /**
     *  get()
     * @see #setIsDestroying().
     */
    protected final boolean
    getIsDestroying()
    {
        return isDestroying;
    }

        

    /** Process specialized status text messages for this view. */
    protected final void
    processNotification(Element message, String topic)
    {

        if (isDbg())
        {
            String msgBytes = message.toString();
            // Only the first 250 characters go to the debug log, e.g. a 600 character message logs
            // 250 characters plus "...".
            int maxMsg = 250;
            if (msgBytes.length() > maxMsg )
                msgBytes = msgBytes.substring(0, maxMsg) + "...";
            dbg("processNotification() topic:"+topic+" "+message.toString().length()+" byte msg:\n"+msgBytes);
        }


        // Once destroying, every notification is dropped, including popups and table data.
        if ( getIsDestroying() )
        {
            if (isDbg())
                dbg("destroying - ignoring processNotification("+topic+")");
            return;
        }

        if  (topic.equals("notifyEvent") )
        {
            processNotifyEvent(message);
            return;
        }

        if (topic.equals("OVTableData"))
        {
            // Table data assumes the window is a DynamicViewWindow.
            status(MsgHandler.getString(getMyResourceBundle(), 170, "Displaying tabular data..."));
            ((DynamicViewWindow)viewWindow).processTableData(ourDynamicViewMenuable, message);
            status(null);
            return;
        }
        
        // this is just a convenience unpack for both popup & status messages. 
        String statusText = message.getAttribute("subTopic");
        String senderName = message.getAttribute("sender");
        if (topic.equals("displayErrorPopup"))
        {
            // Only the error popup also clears the status bar.
            displayErrorMessage(senderName, statusText);
            status(null);
        }
        else if ( topic.equals("displayWarningPopup") )
        {
            displayWarningMessage(senderName, statusText);
        }
        else if ( topic.equals("displayInfoPopup") )
        {
            displayInformationMessage(senderName, statusText);
        } 
        else if ( topic.equals("updateStatusBar") )
        {
            status(statusText);
        }
        else if ( topic.equals("NnmBase") )
        {
            // record-only
            statusMessage.setUsingNNM(true);
        }
        else
            throw new IllegalStateException("processNotification() unknown topic:"+topic+" message:"+message);
    }



    /**
     * Returns the Alarm Browser class loaded with the GUI extensions.
     */
    protected Class
    getAlarmBrowserClass()
    {
        return alarmBrowserClass;
    }



    /**
     * Clear the vlan displayed in the status bar.
     */
    protected void
    clearVlanStatus()
    {
        statusMessage.setHighlightedVlan(null);
    }


    /**
     * Display a vlan name in the status bar.
     */
    protected void
    setVlanStatus(String vlanName)
    {
        statusMessage.setHighlightedVlan(vlanName);
    }

    

    /**
     *  Returns true if the view window shows its graph tab.
     */
    protected boolean
    isGraphTabSelected()
    {
        if (viewWindow instanceof DynamicViewWindow)
            return ((DynamicViewWindow)viewWindow).getIsGraphTabSelected();
        return false;
    }


    /**
     *  Refresh the Dynamic View display.
     */
    protected void
    refreshView()
    {
        ((DynamicViewWindow)viewWindow).refreshView(ourDynamicViewMenuable);
    }


    /** Returns the singleton resource bundle for this class. */
    protected final static ResourceBundle
    getMyResourceBundle()
    {
        return resourceBundle;
    }


    /**
     * Reports a timeout of the connection to the server.  The final timeout
     * is also shown to the user.
     *
     * @param event_time The time of the timeout.
     * @param fatal true if this timeout was the last one before giving up.
     * @param sessionId The session ID of the connection.
     * @param numSeconds The number of seconds per timeout.
     * @param piOnEntry The number of this try.
     * @param timeoutNum The total number of tries.
     * @param serverName The server the connection was made to.
     * @param url The url the connection is currently parked on.
     * @param connException The exception that caused the timeout, or null.
     */
    public void
    timeout(Date event_time, boolean fatal, String sessionId, long numSeconds, long piOnEntry, long timeoutNum, String serverName, URL url, Throwable connException)
    {
        // Empty when there is no exception; it is also passed as {4} below, where it then adds
        // nothing.
        String exceptMsg = (connException==null) ? "" : " (" + connException.toString() + ")";

        StringBuffer msg = new StringBuffer();
        msg.append(event_time);
        String setLine = " Applet timeout trying to connect to server: ";
        msg.append(setLine);
        msg.append(serverName);
        if (exceptMsg.length() > 0)
        {
            msg.append(exceptMsg);
            msg.append(" ");
        }
        msg.append(" isFinalGivingUp:");
        msg.append(fatal);
        msg.append(" secondsPerTimeout:");
        msg.append(numSeconds);
        msg.append("\n   try # ");
        msg.append(piOnEntry);
        msg.append("/");
        msg.append(timeoutNum);
        msg.append(" sesionID:");
        msg.append(sessionId);
        msg.append(" parked on URL:");
        // The url must not be null.
        msg.append(url.toExternalForm());
        // The message is built even while destroying, but then only reaches the debug log.
        if ( getIsDestroying() )
        {
            if (isDbg())
                dbg("timeout() during destroy:\n"+msg.toString());
            return;
        }

        // Every timeout is recorded; only the fatal one also pops up.
        printRecoverableErrMsg(msg.toString());
        
        // only the final timeout is shown to the user.
        if (fatal)
        {
            String title = MsgHandler.getString(getMyResourceBundle(), 45, "Servlet to Applet Communication Timeout");
            MessageFormat mf  = new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 46, "Connection timed out to {0}{4}.\n"+
                                                                          "Client could not connect to server after {1} timeout(s) of {2} seconds each.\n\n"+
                                                                          "Status is no longer dynamically updated after {3,date,short} {3,time,full}."));
            // Arguments map to {0} server, {1} number of tries, {2} seconds per try, {3} event
            // time, {4} exception text; e.g. 3 tries of 30 seconds reads "after 3 timeout(s) of 30
            // seconds each".
            String text = mf.format(new Object[] {serverName, new Long(timeoutNum), new Long(numSeconds), event_time, exceptMsg});           
            displayErrorMessage(title, text);
            status(text);
        }
    }



    /** Returns information about the current release of this class. */
    protected final static VersionInfo
    getVersionInfo()
    {
        return versionInfo;
    }


    /** Zoom factor has changed.  Update the zoom status of the view window.*/
    protected final void
    zoomFactorChanged()
    {
        ((DynamicViewWindow)viewWindow).setZoomStatus();
    }   


    /**
     * Used by client-side classes to display debugging output.
     */
    public final void
    dbg(String message)
    {
        dbg(message, null);
    }
        


    /**
     * Display debugging output if debugging is enabled for this view.
     * The start of the message is also shown in the status bar.
     *
     * @param message Message to display.
     * @param throwable Throwable to print stack of and include in message
     *   text. May be null if no throwable is to be logged.
     */
    public final void
    dbg(String message, Throwable throwable)
    {
        // Returns at once when debugging is off, so nothing below is evaluated.
        if (!displayLog.isDbg())
            return;

        if (getIsDestroying())
        {
            displayLog.dbg("During destroy(): "+ message, throwable);
        }
        else
        {
            displayLog.dbg(message, throwable);
        }

        // Before a window exists the debug text goes to the log only.
        if (viewWindow!=null)
        {
            String part;
            // The status bar gets at most 100 characters plus "...".
            if (message.length() > 100)
                part = message.substring(0, 100)+"...";
            else
                part = message;

            status("Debug: "+part);
        }
    }



    /**
     * Returns true if debugging output is enabled for this view.
     */
    public final boolean
    isDbg()
    {
        return displayLog.isDbg();
    }
    


    /**
     *  Sends an update request for the current view to the server.
     *
     *  @param optionOverrides The options to send.
     *  @return The response of the server.
     */
    protected final
    String
    sendUpdateViewRequest(Serializable[] optionOverrides)
        throws java.io.IOException, java.lang.ClassNotFoundException
    {
        return servletConnection.sendUpdateViewRequest(optionOverrides).toString();
    }

    /**
     *  Display a status message to user.
     */
    protected final
    void
    status(String message)
    {
        statusMessage.setStatus(message);
    }

    /**
     *  Requests view data from the server.
     */
    protected final
    java.io.Serializable[]
    requestViewData(String dataName, java.io.Serializable[] params, long timeToTryFetchMillis)
        throws java.io.IOException, java.lang.ClassNotFoundException
    {
        status(MsgHandler.getString(getMyResourceBundle(), 171, "Requesting view information..."));
        return servletConnection.requestViewData(dataName, params, timeToTryFetchMillis);
    }

    protected final
    void
    requestNewView(String newView)
    {
        // The cast selects the Serializable[] overload; a bare null would be ambiguous.
        requestNewView(newView, (Serializable [])null);
    }


    protected final
    void
    requestNewView(String newView, ViewOptions opts)
    {
        // Null options are sent as null parameters.
        requestNewView(newView, (opts==null ? null : opts.serialize()));
    }





    /**
     *  Requests a new view from the server.  An error is displayed
     *  if the server does not answer or answers with an error text.
     *
     *  @param newViewName The desired view.
     *  @param optionalParams optional extra control data, or null.
     */
    protected final void
    requestNewView(String newViewName, Serializable[] optionalParams)
    {
        String postReturnMsg = null;

        // The status message is cleared before the new request starts.
        statusMessage.clear();

        status(MsgHandler.getString(getMyResourceBundle(), 175, "Requesting view data from server..."));
        try
        {
            postReturnMsg = servletConnection.sendNewViewRequest(newViewName, optionalParams).toString();
        }
        catch (Exception e)
        {
            displayErrorMessageAndStacktrace(null        /*title*/, "Could not requestNewView() for "+ newViewName, e);
        }

        // Null means the request threw or got no answer, so after an exception a second "no
        // response" message follows; an empty string is the only success result.
        if ( postReturnMsg == null )
            displayErrorMessage(newViewName+": no response");
        else if ( postReturnMsg.length() > 0 )
            displayErrorMessage(newViewName+" error response: "+postReturnMsg);
    }    

    /** Returns the view options for this Dynamic View. */
    protected final ViewOptions
    getViewOptions()
    {
        return viewOptions;
    }



    public  void
    log(int level,  String abbrevComp, String message, Throwable e, Thread forThread)
    {
        getLogable().log(level, abbrevComp, message, e, forThread);
    }

    /** Returns the boolean flag for the given view option name. */    
    public boolean
    getDebugFlag(String name)
    {
        return viewOptions.getBooleanValue(name);
    }




    /** log unconditionally to our msg stream */
    public void
    alwaysLog(String abbrevComp, String message, Throwable e, Thread displayThreadName)
    {
        getLogable().alwaysLog(abbrevComp, message, e, displayThreadName);
    }

    public void
    alwaysLog(String message)
    {
        alwaysLog(null, message, null, null);
    }


    /** Returns true if messages of the given priority will be logged. */
    public boolean
    isLog(int level)
    {
        return getLogable().isLog(level);
    }       
    
    /** Returns the base log implementation for this class. */
    protected final Logable
    getLogable()
    {
        return displayLog;
    }


    /** Returns the logging object for this class. */
    protected final DisplayLogable
    getDisplayLogable()
    {
        return displayLog;
    }


    /** Returns the log id for this class. */
    public final String
    getLogID()
    {
        return displayLog.getLogID();
    }

    protected Locale
    getMyLocale()
    {
        return clientLocale;
    }

    protected void
    rememberLastRightClick(Point rc)
    {
        rightClick = rc;
    }

    protected Point
    getLastRightClick()
    {
        return rightClick;
    }

    protected void
    printPreview()
    {
        if (isDbg()) dbg("print preview action");
        
        // The dialog and its book are built once; hidePrintPreview discards them so the next
        // preview builds a fresh book.
        if ( printPreviewDialog == null )
        {
            Book book = Print.makeBook(this);

            printPreviewDialog = new PrintPreviewDialog(book, this);
        }

        centerPopupDialog(printPreviewDialog);

        // Modal, so setVisible blocks until the preview is closed.
        printPreviewDialog.setModal(true);
        printPreviewDialog.setVisible(true);

    }

    protected void
    showPosterPrintOptions()
    {
if (isDbg())
    dbg("showPosterPrintOptions");
        // Created once and reused for later calls.
        if ( posterPrintDialog == null )
        {
            posterPrintDialog = new PosterPrintDialog(this);
        }

        centerPopupDialog(posterPrintDialog);

        posterPrintDialog.setVisible(true);

        // Drops the cached preview so the next preview reflects the poster settings.
        hidePrintPreview();
    }


    protected void
    rememberLayoutMenu(LayoutMenu layMenu)
    {
        // Fills the first free of three slots; a fourth call only shows an error and leaves the
        // slots unchanged.
        if (layoutMenus[0] == null)
            layoutMenus[0] = layMenu;
        else
        if (layoutMenus[1] == null)
            layoutMenus[1] = layMenu;
        else
        if (layoutMenus[2] == null)
            layoutMenus[2] = layMenu;
        else
            displayErrorMessage("all layoutMenus set.  Only define the layout menus up to 3 times");
    }

    /**
     *  This routine will cause the layout menus for this view to show the correct layout.
     */
    protected void
    selectLayouts(NetGraphLayoutType layoutType, String layoutOption)
    {
        for (int i=0; i<layoutMenus.length; i++)
            if (layoutMenus[i] != null)
                layoutMenus[i].setDefaultLayout(layoutType, layoutOption);
    }


    /**
     *  Set which menu items are enabled depending on current selection list.
     */
    protected void
    setMenusEnabled(DynamicViewSelectionList selList)
    {
        // Without a window there are no menus to update; otherwise the window must be a
        // DynamicViewWindow.
        if (viewWindow == null)
        {
            return;
        }
            
        DynamicViewWindow dviewFrame = (DynamicViewWindow)viewWindow;
        boolean isGraphShowing = isGraphTabSelected();

        dviewFrame.setMenusEnabled(selList, isGraphShowing);

        if (layoutMenus == null)
            return;
        
        // layout menus are only usable while the graph is showing
        for (int i=0; i<layoutMenus.length; i++)
        {
            if (layoutMenus[i] != null)
                layoutMenus[i].setEnabled(isGraphShowing);
        }
    }

    /**
     * 
     * @return The content pane of the view window.
     */
    protected Component
    getComponent()
    {
        // Assumes a DynamicViewWindow; with a Home Base window the cast throws.
        return ((DynamicViewWindow)viewWindow).getContentPane();
    }

    protected String
    getHelpTopic()
    {
        return ((DynamicViewWindow)viewWindow).getHelpTopic();
    }


    /**
     * Switch to another view, either in this window or in a new one.
     * @param dviewName The view to launch.
     * @param opts Options of the new view, or null.
     */
    protected void
    launchView(DynamicViewMenuable dviewName, ViewOptions opts)
    {
if (isDbg())
    dbg("launching intrinsic viewName:"+dviewName);
        // The selection is taken before switching so the new view receives it.
        DynamicViewSelectionList selectionList = getCurrentSelectionList();


        try
        {
            // The current window is reused only if new windows are off and a graph exists; since
            // initialize() turns new windows on, views open in new windows by default.
            if (!launchInNewWindow  && getGraph()!=null )
            {
                // replace the view in the current window.
                this.ourDynamicViewMenuable = dviewName;

                ((DynamicViewWindow)viewWindow).updateDVMenuable(this.ourDynamicViewMenuable, opts, selectionList);

            }
            else
            {
                // Create new view in a new window.
                newDynamicView(dviewName, opts, selectionList, false);
            }
        }	
        catch (NetGraphException ex)
        {
            // Only NetGraphException is reported here; other exceptions reach the caller.
            MessageFormat mf = new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 47, "Could not create {0} Dynamic View."));
            Object[] arg = new Object[1]; arg[0] = dviewName.getName(getMyResourceBundle());

            displayErrorMessage(MsgHandler.getString(getMyResourceBundle(), 125, "Cannot Launch View"),
                                mf.format(arg),
                                ex);
        }
    }

    /**
     * Returns a list of all selected objects
     * on the graph if the graph tab is selected, otherwise on the table.
     *
     * @return A list of all selected objects, or an empty list.
     */
    protected DynamicViewSelectionList
    getCurrentSelectionList()
    {
        DynamicViewSelectionList selList;
        
        if ( isGraphTabSelected() )
        {
            selList = getGraph().getSelectionList();
        }
        else
        {
            // Returns an empty list when there is no table, e.g. for the Home Base window.
            selList = (getTable() == null) ? new DynamicViewSelectionList() : getTable().getSelectionList();
        }
        return selList;
    }


    // Returns the remembered vlan name.
    protected String
    getRememberedVlanSetting()
    {
        return rememberedVlanSetting;
    }


    /*
     * setRememberedVlanSetting()
     */
    protected void
    setRememberedVlanSetting(String vlanName)
    {
        rememberedVlanSetting = vlanName;
    }


    /**
     *  Tells the user to select [Refresh].
     */
    protected final
    void
    setStatusWaiting()
    {
        status(MsgHandler.getString(getMyResourceBundle(), 172, "Waiting for user to select [Refresh]..."));
    }



    /**
     *  Dispatches an update event from the server by the name of its message element.
     */
    private void
    processNotifyEvent(Element event)
    {
        // Expects the payload element as the second child node of the event.
        Element  message = (Element)event.getChildNodes().item(1);
        
        status(MsgHandler.getString(getMyResourceBundle(), 126, "Processing update from server..."));
        
        // Summary, topology and polling updates cast to HomeBaseViewWindow; unknown element names
        // go to the DynamicViewWindow controls handler.
        if ( message.getNodeName().equals("directed_graph") )
            processGraphUpdate(message);

        else if ( message.getNodeName().equals("summary") )
            ((HomeBaseViewWindow)viewWindow).processSummaryUpdate(message);

        else if ( message.getNodeName().equals("NNMstatusChange"))
            processOvtopmdStatusChangeMsg(message);
        else if ( message.getNodeName().equals("statusChange"))
            processNmTopoStatusChange(message);
        else if (message.getNodeName().equals("attrChange"))
            processNmTopoAttributeChange(message);
        else if (message.getNodeName().equals("chgIface"))
            processIfaceUpdate(message);
        else if  (message.getNodeName().equals("topology") )
            ((HomeBaseViewWindow)viewWindow).processTopologyUpdate(message);
        else if  (message.getNodeName().equals("pollingStatus") )
            ((HomeBaseViewWindow)viewWindow).processPollingStatusUpdate(message);
        else
            ((DynamicViewWindow)viewWindow).processControlsXmlMessage(message);
        
        // Reached only when the handler did not throw.
        status(null);   // clear status bar.
    }
 


    /** Pops up the specified component at the specified x, y position. */
    private void
    showPopup(final Component invoker,
              final DynamicViewSelection selection, 
              final int x, 
              final int y, 
              final boolean popupWithoutNode)
    {
        ((DynamicViewWindow)viewWindow).showPopup(invoker, selection, x, y, popupWithoutNode);
    }



    final void hidePrintPreview()
    {
        if ( printPreviewDialog != null )
        {
            printPreviewDialog.dispose();
            // Dropping the reference makes printPreview build a new dialog next time.
            printPreviewDialog = null;
        }
    }
    
        

    //******************************************************************
    //    Dynamic View update process methods.
    //******************************************************************

    /**
     *  Updates the graph with the DOM node sent by the server.
     */
    private void
    processGraphUpdate(Element message)
    {
        
        final DynamicViewGraph graph = getGraph();

        // Updates can arrive before the graph exists, or for a graph-less Home Base; they are
        // logged and dropped.
        if (graph == null)
        {
            displayErrorMessage(MsgHandler.getString(getMyResourceBundle(), 48,
                                "Update message received from servlet before graph created, please refresh view."));
            printRecoverableErrMsg("Received premature message:\n"+message);
            return;
        }

        try
        {
            graph.updateXMLFromDOMNode(message);
            ((DynamicViewWindow)viewWindow).refreshStatusPanel();
        }
        catch (Throwable ex)
        {
            displayErrorMessageAndStacktrace(
                               MsgHandler.getString(getMyResourceBundle(), 50, "Could not Update Graph"),
                               MsgHandler.getString(getMyResourceBundle(), 49, "Could not update graph with information from server: "), 
                               ex);
        }
        status(null);  // let the above message go away.

        // A full garbage collection runs after every graph update, whether or not it succeeded.
        runGarbageCollection("Updated XML");
    }

    
    private boolean
    hasNoTable(String requestName)
    {
        // Assumes a DynamicViewWindow.
        boolean isNoTable = ((DynamicViewWindow)viewWindow).getTableView() == null;

        if ( isNoTable )
        {
            if (isDbg())
                dbg("Ignoring "+requestName+" message received before"+
                    " table creation or tables not used in this view");
        }
        return isNoTable;
    }



    /**
     * Passes an NM topology status change to the graph (ports only)
     * and to the current view.
     */
    private void
    processNmTopoStatusChange(Element m)
    {
        // Views opt in to these events through their options.
        if ( !ourDynamicViewMenuable.getOptions().getRecvNmTopoStatusEvents() )
        {
            if (isDbg()) dbg("ignoring NmTopoStatus due to getRecvNmTopoStatusEvents()");
            return;
        }

        String obj_uuid  = m.getAttribute("uuid");
        String newStatus = m.getAttribute("newStatus");
        String entType   = m.getAttribute("entityType");

        int iEntType;
        try
        {
            // A non-numeric entity type shows an error and nothing is updated.
            iEntType = Integer.parseInt(entType);
        }
        catch (NumberFormatException e)
        {
            displayErrorMessage("processNmTopoStatusChange() could not parse "+entType);
            return;
        }

        final DynamicViewGraph graph = getGraph();
        // Only ports update the graph; other entity types skip straight to the table.
        if (iEntType == 2 /* port */ && graph != null )
        {
            // A non-numeric timeSecs or newStatus throws out of processNotification, because only
            // the entity type parse is guarded.
            long timeSecs = Long.parseLong(m.getAttribute("timeSecs"));
            // The empty first argument is the ovwId, which NM events do not carry; they are
            // matched by uuid.
            graph.updatePortAndEdgeStatus("", obj_uuid, Integer.parseInt(newStatus), timeSecs);
        }
        
        // The graph update above happens even when there is no table.
        if ( hasNoTable("processNmTopoStatusChange") )
        {
            if (isDbg()) dbg("ignoring further NmTopoStatus due to hasNoTable()");
            return;
        }

        m.getAttribute("oldStatus");
        try
        {
            if (isDbg())
                dbg("calling "+ourDynamicViewMenuable.getClass().getName()+".processTopoStatusChangeEvent(uuid:"+obj_uuid+
                    ", newStatus:"+newStatus+
                    ", entityType:"+iEntType+")");
            ourDynamicViewMenuable.processTopoStatusChangeEvent(obj_uuid, newStatus, iEntType);
        }
        catch (Throwable e)
        {
            displayErrorMessage(ourDynamicViewMenuable.getClass().getName()+
                                ".processTopoStatusChangeEvent(uuid:"+obj_uuid+
                                ", newStatus:"+newStatus+
                                ", entityType:"+iEntType+") failed",
                                e);
        }
    }


    
    private
    void
    processOvtopmdStatusChangeMsg(Element m)
    {
        // OV Topology's id is a text string, whereas NM's is a uuid.
        String ovwId     = m.getAttribute("ovwId");
        String obj_uuid  = m.getAttribute("uuid");
        String newStatus = m.getAttribute("status");
        // A non-numeric time_t or status throws to the caller.
        long time_t = Long.parseLong(m.getAttribute("time_t"));

        final DynamicViewGraph graph = getGraph();

        // The graph is updated before the table check, so graph-only views still get status
        // changes.
        if ( graph != null )
            graph.updatePortAndEdgeStatus(ovwId, obj_uuid, Integer.parseInt(newStatus), time_t);

        // Views opt in to the handler call through their options.
        if ( !ourDynamicViewMenuable.getOptions().getRecvTopoStatusEventsFromNNM() )
            return;

        if ( hasNoTable("processTopmdStatusChangeMsg") )
            return;

        try
        {
            if (isDbg())
                dbg("calling "+ourDynamicViewMenuable.getClass().getName()+".processTopoStatusChangeEventFromNNM(ovwId:"+ovwId+
                    ", status:"+newStatus+")");

            ourDynamicViewMenuable.processTopoStatusChangeEventFromNNM(ovwId, newStatus);
        }
        catch (Throwable e)
        {
            displayErrorMessage(ourDynamicViewMenuable.getClass().getName()+
                                ".processTopoStatusChangeEventFromNNM(ovwId:"+ovwId+
                                ", status:"+newStatus+") failed",
                                e);
        }

    }


    private void
    processIfaceUpdate(Element message)
        // <chgIface><iface ifType="ethernetCsmacd" ifIndex="15" ifName="Ethernet#15" ifIpAddr="10.99.2.178" ifPhysAddr="0x001e20348a48" /></chgIface>
    {
        StringBuffer sb = new StringBuffer();
        // Expects the iface element to be the first child node.
        Element reason = (Element)message.getFirstChild();

        String ifType = reason.getAttribute("ifType");     // ethernetCsmacd
        // Missing attributes are skipped, e.g. ifType "ethernetCsmacd" and ifIndex 15 with nothing
        // else gives "ethernetCsmacd.15"; a missing type uses the localized word "interface".
        if (ifType.length() == 0)
            sb.append(MsgHandler.getString(getMyResourceBundle(), 173, "interface"));
        else
            sb.append(ifType);

        String ifIndex = reason.getAttribute("ifIndex");   // 15
        if (ifIndex.length() > 0)
        {
            sb.append('.');
            sb.append(ifIndex);
        }

        String ifName = reason.getAttribute("ifName");     // Ethernet#15
        if (ifName.length() > 0)
        {
            sb.append(' ');
            sb.append(ifName);
        }

        String ifIpAddr = reason.getAttribute("ifIpAddr"); // 10.99.2.178
        if (ifIpAddr.length() > 0)
        {
            sb.append(' ');
            sb.append(ifIpAddr);
        }

        String ifPhysAddr = reason.getAttribute("ifPhysAddr"); //0x001e20348a48
        if (ifPhysAddr.length() > 0)
        {
            sb.append(' ');
            sb.append(ifPhysAddr);
        }

        statusMessage.setIfaceStatus(sb.toString());
    }


    private void
    processNmTopoAttributeChange(Element m)
    {
        // Like status events, attribute events are only passed on when the view opts in and has a
        // table.
        if ( !ourDynamicViewMenuable.getOptions().getRecvNmTopoAttrEvents() )
            return;

        if ( hasNoTable("processNmTopoAttributeChange") )
            return;

        String entityType  = m.getAttribute("entityType");
        String uuid        = m.getAttribute("uuid");
        String attributeType = m.getAttribute("attrType");
        String attributeValue = m.getAttribute("attrVal");
        String addressId = m.getAttribute("addressId");
        
        try
        {
            if (isDbg())
                dbg(
                    "calling "+ourDynamicViewMenuable.getClass().getName()+".processTopoAttributeChangeEvent(uuid:"+uuid+
                    ", entityTypeStr:"+entityType+
                    ", attributeTypeStr:"+attributeType+
                    ", attributeValStr:"+attributeValue+
                    ", addressId:"+addressId+")"
                );

            // Parsing is inside the try, so a non-numeric value shows an error dialog instead of
            // throwing.
            int intEntityType  = Integer.parseInt(entityType);
            int intAttributeType = Integer.parseInt(attributeType);
            int intAttributeValue = Integer.parseInt(attributeValue);

            ourDynamicViewMenuable.processTopoAttributeChangeEvent(uuid, entityType, intAttributeType, intAttributeValue, addressId);
        }
        catch (Throwable e)
        {
            displayErrorMessage(
                ourDynamicViewMenuable.getClass().getName()+
                    ".processTopoAttributeChangeEvent(uuid:"+uuid+
                    ", entityTypeStr:"+entityType+
                    ", attributeTypeStr:"+attributeType+
                    ", attributeValStr:"+attributeValue+
                    ", addressId:"+addressId+") failed"
                , e);
        }
        
    }


    //******************************************* 
    //  main loops
    //******************************************* 


    /**
     *  Only called from our constructor.
     *  Starts loading the skins (unless disabled) and the GUI extensions,
     *  each at most once.
     */
    private void
    initOnce()
    {
        // The flags are static, so only the first view, or the first after appletReset, starts the
        // loaders.
        if (!skinInitialized)
        {
            // 60000 ms keeps tooltips up for 60 seconds; this setting is global for the whole
            // client.
            ToolTipManager.sharedInstance().setDismissDelay(60000);

            if ( !viewOptions.getDisableSkin() )
            {
                startSkinLoader();
            }
            else
            {
                // skins are not wanted, nothing to wait for.
                skinInitialized = true;
            }
        }


        if ( !extClassesLoaded  )
            startClassLoaderOnce();
    }
   


    private void
    startSkinLoader()
    {
        // Replaces the static thread reference that waitForSkin joins.
        skinThread = new SkinLoaderThread(this);

        skinThread.start();

        if (isDbg())
            dbg("thread "+ Thread.currentThread().getName()+" kicked off thread "+skinThread.getName()+" to load skins");
    }


    /**
     *  Starts the thread loading the GUI extension classes,
     *  unless it was already started.
     */
    private void
    startClassLoaderOnce()
    {
        // Started at most once per class; a later view only waits on the same thread.
        if ( extClassLoaderThread != null )
            return;

        extClassLoaderThread = new ExtensionLoaderThread(this);
        extClassLoaderThread.start();

        if (isDbg())
            dbg("thread "+ Thread.currentThread().getName()+" kicked off thread "+extClassLoaderThread.getName()+" to load GUI extensions");
    }


    //
    //  START A VIEW - all published entry points into this class for
    //  starting a view go through here.
    //

    /**
     *  Display either the Home Base view, optionally launching an initial
     *  view, or the given Dynamic View in the given frame.
     */
    protected final void
    display(boolean isHomeBaseView,
            String initialViewKeyword,  // only used if isHomeBaseView is true
            DynamicViewMenuable dvm,
            Frame optionalTierdFrame,
            JRootPane optionalTieredFrameRootPane,
            DynamicViewSelectionList selList,
            boolean keepHidden)
        throws NetGraphException
    {
        if (isDbg())
            System.out.println("display() isHomeBaseView:"+isHomeBaseView+" viewWindow:"+viewWindow+
                               ", DynamicView.readyForUpdates:"+readyForUpdates +
                               "\n  thread:"+Thread.currentThread().getName()+" isEventDispatchThread:"+SwingUtilities.isEventDispatchThread());

        // Skins are applied before any window is created, so windows pick up the look and feel.
        waitForSkin();


        // The Home Base window is built asynchronously; the request below runs while it is being
        // created.
        if ( isHomeBaseView && viewWindow==null)
        {
            kickOffCreateHomeBaseOnAwtThread(this, optionalTierdFrame, optionalTieredFrameRootPane);
        }


        if ( isHomeBaseView )
        {
            requestNewView("homeBaseView");

            // An initial view is launched unless it is null, empty or "homeBaseView".
            if (initialViewKeyword != null && initialViewKeyword.length() > 0 && !initialViewKeyword.equals("homeBaseView") )
            {
                status(MsgHandler.getString(getMyResourceBundle(), 176, "Launching initial view..."));

                // The plug-ins register the views, so they must be loaded before the lookup.
                waitForExtLoad();
                this.ourDynamicViewMenuable = ViewInformation.getDynamicViewMenuable(initialViewKeyword);

                // The Home Base options are passed on to the initial view.
                checkOwnActionOrNewView(ourDynamicViewMenuable, null, viewOptions, selList, keepHidden);
            }
            else
            {
                // initialViewKeyword was homebase..
                this.ourDynamicViewMenuable = null;
if (isDbg()) dbg("initialView was Home base, nothing extra to launch");
            }


            // Extensions and the window must both exist before setLaunchValues.
            waitForExtLoad();

            // the Home Base window is created on the AWT thread.
            waitForViewWindowCreation();

            ((HomeBaseViewWindow)viewWindow).setLaunchValues();

            status(null);
        }
        else
        {
            // create new view
            this.ourDynamicViewMenuable = dvm;

            // A non-Home Base window is built synchronously on the calling thread.
            viewWindow = new DynamicViewWindow(
                this, //myDynamicView
                getMenusDoc(),
                ourDynamicViewMenuable,
                viewOptions,
                selList,
                optionalTierdFrame,
                optionalTieredFrameRootPane,
                displayLog,
                statusMessage);


            // A frame is required here; null would throw.
            optionalTierdFrame.addWindowListener(new ViewWindowCloseListener(this));

            TestDumpThread.checkInitiateTestDump(this, viewOptions.getTestDumpAndExitFile(), viewOptions.getTestDumpAndExitTime());
        }

        // Update parking starts last, after a window exists for notifications to land in.
        servletConnection.setupParkingServletUpdates();
    }




    /**
     *  Returns the menu settings document, read once from the URI
     *  given in the server configuration, or null if it could not be read.
     */
    private Document
    getMenusDoc()
    {  
        Exception exceptToFix = null;


       // The document is cached statically and shared by all views; a failed read is not cached,
       // so the next view tries again.
       if ( menusettingsDocument != null )
            return menusettingsDocument;

        String mSetUrl = getDynamicViewsServerConfig().getMenuSettingsUri();
        if (isDbg())
            dbg("menusetting param is: "+mSetUrl);
        
        try
        {
            menusettingsDocument = Parser.getDocumentFromURL(mSetUrl);

            return menusettingsDocument;
        }
        catch (Exception e)
        {
            exceptToFix = e;
            // fall out
        }

        displayErrorMessageAndStacktrace(MsgHandler.getString(getMyResourceBundle(), 51, "Menu Settings Problem"),
                                         new MessageFormat(MsgHandler.getString(getMyResourceBundle(), 52,"Could not retrieve menu settings from:\n  {0}\nReason:\n  {1}\nNo menus will be added."))
                                             .format(new Object[]{mSetUrl, exceptToFix}),
                                         exceptToFix);
        // Null means the window is built without menus.
        return null;
    }
    



    final void
    runGarbageCollection(String action)
    {
        long total = 0;
        long freeBefore = 0;
        if (isDbg())
        {
            // Memory figures are only gathered when debugging, which keeps total nonzero in the
            // division below.
            total = Runtime.getRuntime().totalMemory();
            freeBefore = Runtime.getRuntime().freeMemory();
            dbg("Running garbage collection...");
        }
        System.gc();
        if (isDbg())
        {             
            long freeAfter = Runtime.getRuntime().freeMemory();
            // E.g. 16777216 free of 67108864 total bytes gives 25%.
            long pcntFreeBefore = (freeBefore  * 100) / total;
            long pcntFreeAfter = (freeAfter  * 100) / total;

            if (isDbg())
                dbg(action+": garbage collection made freeMem bytes go from "+freeBefore/1024+" Kbytes ("+pcntFreeBefore+"%) to "+freeAfter/1024+" Kbytes ("+pcntFreeAfter+"%) of available "+total/1024+" Kbytes");
        }
    }


    /**
     *  Creates the Home Base window on the AWT event thread.
     */
    private void
    kickOffCreateHomeBaseOnAwtThread(final DynamicView myDynamicView,
                                     final Frame optionalTierdFrame,
                                     final JRootPane optionalTieredFrameRootPane)
    {
        // viewWindow is assigned later on the AWT event thread; waitForViewWindowCreation polls
        // for it.
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    viewWindow = new HomeBaseViewWindow(myDynamicView, 
                                                        optionalTierdFrame,
                                                        optionalTieredFrameRootPane,
                                                        displayLog,
                                                        viewOptions,
                                                        statusMessage);
                }
             });
    }


    /**
     *  Waits until the view window has been created on the AWT thread.
     */
    private void
    waitForViewWindowCreation()
    {
        // Must not run on the AWT event thread, since the window is created by a task queued
        // there. Polls every 250 ms without a limit.
        while ( viewWindow == null )
        {
            try
            {
                Thread.sleep(250);
            }
                catch (InterruptedException e)
            {
                // nothing
            }
        }
    }




    
    /**
     * Three slots, matching rememberLayoutMenu.
     */
    private final LayoutMenu[] layoutMenus = new LayoutMenu[3];
    private final StatusMessage statusMessage = new StatusMessage();
    private DynamicViewMenuable ourDynamicViewMenuable = null;
    private Point              rightClick          = null;
    private PrintPreviewDialog printPreviewDialog  = null;
    private PosterPrintDialog  posterPrintDialog   = null;
    private String             rememberedVlanSetting = "";    
    private boolean            isDestroying        = false;
    /**
     * Package visible so the helper threads can use it.
     */
    final DisplayLog displayLog; // package-protected for the helper threads
    private DynamicView        ourChildView        = null;
    /**
     * Package visible for DestroyThread; set by display() or by the AWT task creating the Home
     * Base window.
     */
    ViewWindow                 viewWindow          = null;
    final ServletConnection servletConnection;
    private boolean            launchInNewWindow   = false;
    private StatusRenderer     statusRenderer      = null;
    private IdBasedNameRenderer idBasedNameRenderer = null;
    private javax.swing.JFrame lastJFrame          = null;

    /**
     * Static and reassigned by every constructor, so the locale of the most recently created view
     * applies to all views.
     */
    private static ResourceBundle resourceBundle   = null;

    private static final int appServerPortNumber  = 7510;

    private final static VersionInfo versionInfo   = new VersionInfo();
    private final static boolean runningOnWindows = System.getProperty("os.name").startsWith("Windows");
    private final static String myIPAddress;
    static
    {
        String tmpMy = "0.0.0.0";
        try
        {
            tmpMy = InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException e)
        {
            System.err.println("Could not compute myIPAddress");
            e.printStackTrace();
        }
        myIPAddress = tmpMy;
    }




//
//  CONFIGURATION FUNCTIONS OVER ALL DYNAMIC VIEWS
//

    static Class alarmBrowserClass = null;

    /** Set to true when the skins have been initialized. */
    static boolean skinInitialized = false;

    /** Set to true when all extension classes have been loaded. */
    static boolean extClassesLoaded = false;

    private static Thread skinThread = null;
    private static Thread extClassLoaderThread = null;


    /**
     *  The menu settings document, read once.
     */
    private static Document menusettingsDocument = null;


    /**
     * Set to true when the GUI can take update messages.
     */
    public static boolean readyForUpdates = false;

    private final ViewOptions   viewOptions;

    /** Date format for the client locale. */
    private final DateFormat statusDateFormat;

    private final String       serverHostName;

    private final DynamicViewable dynamicViewable;

    private static boolean debugAppletReinit = false;

    /** true if the server has the IP address of this client */
    private final boolean isRunningLocally;

    /** locale of the client browser */
    private final Locale clientLocale;

    /**
     * Creates a dynamic view object and its connection to the server.
     * 
     * @param dynamicViewable the object showing us to the end user
     * @param serverHostName Name of the server we're talking to.
     * @param clientLocale The locale of the client.
     * @param viewName The name of primary view launched in this window.
     * @param viewOpts The options of the view, or null for the defaults.
     */
    DynamicView(
        DynamicViewable dynamicViewable,
        String       serverHostName,
        Locale       clientLocale,
        String       viewName,
        ViewOptions  viewOpts)
        throws Exception
    {
// Null options mean defaults.
if (viewOpts==null)
    viewOpts = new ViewOptions();
        this.viewOptions = viewOpts;
        // Created first, because isDbg and dbg below depend on it.
        this.displayLog = new DisplayLog(viewName, viewOptions, myIPAddress);


        if (isDbg())
            dbg(viewName+" called with "+viewOptions.getOverrides("\n\t"));
            
        this.dynamicViewable = dynamicViewable;
        this.clientLocale = clientLocale;
        resourceBundle = MsgHandler.getResourceBundle(this.clientLocale);
        this.serverHostName = serverHostName;
        // Must be assigned before initOnce, because the extension loader thread reads the server
        // configuration through this connection. A failure here propagates out of the constructor.
        servletConnection = new ServletConnection(this, getServerHostName(), getAppServerPort(), viewName, this.clientLocale);
        initOnce();

        // Compares the server address reported by the server configuration with this client's
        // address.
        isRunningLocally = servletConnection.getDynamicViewsServerConfig().getServerIPaddr().equals(myIPAddress);


        this.statusDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL, this.clientLocale);
    }

}
