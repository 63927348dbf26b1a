package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the window and disposes the view when the window is closed.
 */
class ViewWindowCloseListener extends WindowAdapter
{
    private final DynamicView dynamicView;

    ViewWindowCloseListener(DynamicView dview)
    {
        this.dynamicView = dview;
    }
    public void windowClosing(WindowEvent e)
    {
        // Hides the window at once; the view's cleanup then runs on a separate thread.
        e.getWindow().hide();

        dynamicView.dispose();	
    }
}
