/*
 * Forwards each selection change on the net graph to the view's graph, which updates its
 * selection; the event's contents are not read.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionListener;

final class SelectionListener implements NetGraphSelectionListener {
    public SelectionListener(DynamicView dv) {
        dynamicView = dv;
    }
    public void valueChanged(NetGraphSelectionEvent nse) {
        dynamicView.getGraph().updateSelection();
    }
    private final DynamicView dynamicView;
}
