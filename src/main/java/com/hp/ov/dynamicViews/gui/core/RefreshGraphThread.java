package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.Logable;
import com.hp.ov.ui.netgraph.NetGraph;

import java.util.Date;

/**
 * Refresh the NetGraph instance, ensuring that a specified number of
 * seconds passes without requests, after which the refresh will occur.
 * This prevents the NetGraph refresh method from being called too frequently.
 */
class RefreshGraphThread extends Thread {
    
    public RefreshGraphThread(NetGraph ng, Logable l) {
        super("RefreshGraphThread");
        netGraph = ng;
        logable = l;
        // Daemon, so a pending refresh never keeps the JVM running.
        setDaemon(true);
        // The constructor counts as the first request, so once started the thread refreshes at
        // least once after the quiet period.
        postponeRefresh();
    }
    
    /**
     * Request an NetGraph refresh and append this request onto previous requests.
     * The refresh will not occur until a 2 second delay has transpired.  Each request
     * will postpone the refresh operation.
     */
    public void postponeRefresh() {
        refreshRequested = true;
        long lastTime = lastRefreshRequestMsecs;
        lastRefreshRequestMsecs = (new Date()).getTime();
        if(isDbg()) dbg("refresh postponded by another "+
            (lastRefreshRequestMsecs-lastTime)+" msecs");
    }
    
    /**
     * Waits until no refresh request has arrived for minQuietMsecs, then
     * refreshes the graph.  The thread finishes once no refresh is pending.
     */
    public void run() {
        long sleepmsecs = minQuietMsecs;
        while(true) {
            if(isDbg()) dbg("RefreshThread sleeping for "+sleepmsecs+" msecs, lastReq:"+
                lastRefreshRequestMsecs+"...");
            try {
                sleep(sleepmsecs);
            } catch (InterruptedException ie) {
                // An interrupt ends the thread at once without refreshing, even if a request is
                // pending.
                logNormal("RefreshGraphThread interrupted",ie);
                return;
            }
            // Another request during the sleep restarts the wait. Example: a request 500 ms before
            // waking gives elapsed 500, so the next sleep is 1500; elapsed 1900 gives 100, raised
            // to the 250 ms floor.
            long elapsedMsecs = (new Date()).getTime() - lastRefreshRequestMsecs;
            if(elapsedMsecs <= minQuietMsecs) {
                sleepmsecs = minQuietMsecs - elapsedMsecs;
                if(sleepmsecs < 250L)
                    sleepmsecs = 250L;
                continue;
            }
            if(refreshRequested) {
                if(isDbg()) dbg("initiating refresh");
                // Cleared before the refresh, so a request made while it runs is kept.
                refreshRequested = false;
                netGraph.refresh();
                // Restarting the clock after a refresh makes the next check wait a full quiet
                // period. The thread ends if no request has arrived by then.
                lastRefreshRequestMsecs = (new Date()).getTime();
                sleepmsecs = minQuietMsecs;
            }
            else {
                if(isDbg()) dbg("no new refreshes - thread finishing");
                // A finished Thread cannot be started again, so postponeRefresh calls after this
                // point have no effect on this thread.
                break;
            }
        }
    }

    private boolean isDbg() {
        // Level 0 is used for debug output and level 1 for normal messages.
        return logable.isLog(0);
    }
    private void dbg(String msg) {
        logable.log(0,null,msg,null,null);
    }
    private void logNormal(String msg, Throwable t) {
        logable.log(1,null,msg,t,null);
    }
    ////////////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    ///////////////////////////////////////////////////////////////////////
    private volatile long lastRefreshRequestMsecs = 0L;
    private volatile boolean refreshRequested = false;
    // immutable variables
    private final NetGraph netGraph;
    private final Logable logable;
    ////////////////////////////////////////////////////////////////////////
    // Class Constants
    ////////////////////////////////////////////////////////////////////////
    /**
     * If more than 2sec elapses without another NetGraph refresh request,
     * the current refresh request will go out.  If a new refresh request
     * comes in before that, then the 2sec will restart. 
     */
    static private final long minQuietMsecs = 2*1000L;
}
