/*
 * Menu action that opens the software update URL taken from the view's version information,
 * passing true to launchURL.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

final class SoftwareUpdateAction extends MenuAction
{
	public SoftwareUpdateAction(DynamicView dv, String id) {
		super(dv, id);
	}
	public void actionPerformed(ActionEvent evt)
	{
		String sSoftwareUpdateURL = DynamicView.getVersionInfo().getSoftwareUpdateURL();
		launchURL(sSoftwareUpdateURL, true);
	}	
}
