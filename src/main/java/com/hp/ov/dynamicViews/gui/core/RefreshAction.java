/*
 * Menu action that resets the view's graph, if there is one, and then asks the view to refresh
 * itself; with no graph only the refresh runs.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

final class RefreshAction extends MenuAction
{
	public RefreshAction(DynamicView dv, String id) {
		super(dv, id);
	}
	public void actionPerformed(ActionEvent evt)
	{
            if(isDbg()) dbg(this.getClass().getName()+".actionPerformed()");
            DynamicViewGraph graph = getDynamicView().getGraph();
            if(graph != null)
                graph.resetGraph();
            getDynamicView().refreshView();
	}	
}
