/*
 * Tears down a view on its own thread so the caller returns without waiting: it closes any print
 * preview, destroys the servlet connection, disposes a Home Base window, and then forces a garbage
 * collection.
 */
package com.hp.ov.dynamicViews.gui.core;

class DestroyThread extends Thread
{
    private final DynamicView dynamicView;

    DestroyThread(DynamicView dview)
    {
        this.dynamicView = dview;
    }

    public void run()
    {
        dynamicView.hidePrintPreview();
        dynamicView.servletConnection.destroy();

        // Only a Home Base window is disposed here.
        if (dynamicView.viewWindow instanceof HomeBaseViewWindow)
            ((HomeBaseViewWindow)dynamicView.viewWindow).dispose();

        dynamicView.runGarbageCollection("Finished logging out & destroy()");
    }
}
