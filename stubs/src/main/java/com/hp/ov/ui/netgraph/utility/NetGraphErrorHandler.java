/* Replacement of the graph component's NetGraphErrorHandler: passes errors found while drawing, laying out or loading to its listeners. */
package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphExceptionListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetGraphErrorHandler
{
    public static void addExceptionListener(NetGraphExceptionListener listener)
    {
        listeners.add(listener);
    }

    public static void removeExceptionListener(NetGraphExceptionListener listener)
    {
        listeners.remove(listener);
    }

    /** Also prints every reported error on System.err. */
    public static void outputToConsole()
    {
        listeners.addIfAbsent(CONSOLE);
    }

    public static void report(Exception e)
    {
        for (NetGraphExceptionListener listener : listeners)
        {
            listener.onException(e);
        }
    }

    private NetGraphErrorHandler()
    {
    }

    private static final NetGraphExceptionListener CONSOLE = e -> System.err.println("NetGraph error: " + e);
    private static final CopyOnWriteArrayList<NetGraphExceptionListener> listeners = new CopyOnWriteArrayList<>();
}
