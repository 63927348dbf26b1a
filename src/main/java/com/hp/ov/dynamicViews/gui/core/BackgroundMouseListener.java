/*
 * Opens the background context menu when the right button is released over empty graph space. It
 * first records the point through rememberLastRightClick on the DynamicView given to the
 * constructor. Clicks, presses and hover are ignored. That DynamicView reference is the listener's
 * only state.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.event.NetGraphBackgroundMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;

final class BackgroundMouseListener implements
        NetGraphBackgroundMouseListener {

    public BackgroundMouseListener(final DynamicView dynamicView) {
        this.dynamicView = dynamicView;
    }

    public void mouseClicked(final NetGraphMouseEvent evt) {
    }

    public void mousePressed(final NetGraphMouseEvent evt) {
    }

    public void mouseReleased(final NetGraphMouseEvent evt) {
        // Only the release of a right-button click acts; presses never do, so the popup appears
        // after the button is let go.
        if (evt.isRightMouseButton()) {
            dynamicView.rememberLastRightClick(evt.getPoint());
            dynamicView.showBackgroundPopup(evt.getX(), evt.getY());
        }
    }

    public void mouseOver(final NetGraphMouseEvent evt) {
    }

    private void dbg(final String msg) {
        dynamicView.dbg(msg);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private DynamicView   dynamicView;

}
