/*
 * Loads the GUI extensions from the server on a background thread started by DynamicView. It then
 * loads the alarm browser class through the resulting class loader and stores it in a DynamicView
 * static. The static extClassesLoaded flag is set as the last step, which releases any caller
 * blocked in DynamicView.waitForExtLoad.
 */
package com.hp.ov.dynamicViews.gui.core;

class ExtensionLoaderThread extends Thread
{
    private final DynamicView dynamicView;

    ExtensionLoaderThread(DynamicView dview)
    {
        this.dynamicView = dview;
    }
    public void run()
    {
        if (dynamicView.isDbg())
            dynamicView.dbg("thread "+ Thread.currentThread().getName()+" starting to load extensions");

        ClassLoader dynClassLdr = ViewInformation.loadGuiExtensions(dynamicView.getServerHostName(),
                                                                    dynamicView.getDynamicViewsServerConfig(),
                                                                    getClass().getClassLoader(),
                                                                    dynamicView.getDisplayLogable());
        
        // This catch covers only the alarm class lookup. On failure the error is shown,
        // alarmBrowserClass keeps its previous value, and the loaded flag is still set.
        try
        {
            DynamicView.alarmBrowserClass = dynClassLdr.loadClass("hp.ov.jalarm.AlarmBrowserClient");
        }
        catch (Throwable t)
        {   
            dynamicView.displayLog.displayErrorMessage("Could not load alarm browser class hp.ov.jalarm.AlarmBrowserClient", t);
        }
        
    
        if (dynamicView.isDbg())
            dynamicView.dbg("thread "+ Thread.currentThread().getName()+" done loading extensions and alarms");
        
        // assignment must be done last!
        DynamicView.extClassesLoaded = true;
    }
}
