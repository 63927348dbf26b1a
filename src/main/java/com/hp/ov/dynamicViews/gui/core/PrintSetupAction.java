/*
 * Menu action that opens the print settings for the dynamic view it belongs to.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

final class PrintSetupAction extends MenuAction
{
	public PrintSetupAction(DynamicView dv, String id) {
		super(dv, id);
	}
	public void actionPerformed(ActionEvent evt)
	{
		Print.printSettings(getDynamicView());
	}	
}
