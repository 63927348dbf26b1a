/*
 * Builds the contents of an application frame. The constructor points the display log at the root
 * pane's content pane, then places a gray child panel at the top of that pane for subclasses to
 * fill through getViewPanel. Debug text goes to the display log and also to the status line.
 * Errors are passed on to the DynamicView, and titles are set only when a frame was supplied.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * The class that builds the content of the Frames displayed in the app.
 */
abstract class ViewWindow {

	protected final static Color GRAYISH_BACKGROUND = new Color(208,208,208);
	
	private final DisplayLog displayLog;
	private final Frame optTitleFrame;
	private final JRootPane rootPane;

	private final DynamicView dynamicView;
	private final StatusMessage statusMessage;

	ViewWindow(DynamicView dynamicView, Frame optTitleFrame, JRootPane rootPane, DisplayLog displayLog,
	           StatusMessage status) {
		this.dynamicView = dynamicView;

		this.displayLog = displayLog;
		this.optTitleFrame = optTitleFrame;
		this.rootPane = rootPane;
		statusMessage = status;
		this.displayLog.setParentComponent(this.rootPane.getContentPane());
		// createWindow runs from this constructor, before any subclass fields are set, and needs
		// displayLog assigned first for its debug check.
		this.createWindow(this.rootPane.getContentPane());
	}

	protected final StatusMessage getStatusMessage() { return statusMessage; }
	public Container getContentPane() { return rootPane.getContentPane(); }
	public JRootPane getRootPane() { return rootPane; }

	protected final DynamicView getDynamicView() { return dynamicView; }

    protected final JPanel getViewPanel(){ return childPanel;}
	
	protected final void validate() {
		this.getViewPanel().validate();
	}

	protected final void setTitle(String title) {
		if (optTitleFrame != null) {
			String sn = this.getDynamicView().getServerHostName();
			// keep only the short host name unless it is a numeric address
			sn = sn.replaceFirst("\\..*[^0-9.].*","");

			// With the default pattern, the title Alarms from host becomes "Alarms [from host]".
			MessageFormat msgFmt =
					new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(),169,"{0} [from {1}]"));
			Object args[] = new Object[]{ title, sn };
			optTitleFrame.setTitle(msgFmt.format(args));
		}
	}

	protected final void displayErrorMessage(String msg, String title) {
		this.displayErrorMessage(msg, title, null);
	}

	protected final void displayErrorMessage(String msg, String title, Throwable t) {
		dynamicView.displayErrorMessage(msg, title, t);
	}

	protected final boolean isDbg() { return displayLog.isDbg(); }

	protected final void dbg(String m) { dbg(m, null); }

	protected final void dbg(String m, Throwable t) {
		if (displayLog.isDbg()) {
			if (this.dynamicView.getIsDestroying()) {
				displayLog.dbg("During destroy(): "+m, t);
			} else {
				displayLog.dbg(m, t);
			}
			// The status line shows debug text only while debugging is on.
			statusMessage.setStatus("Debug: "+m);
		}
	}

	private void createWindow(Container cp) {
		
		if (this.isDbg()) {
			this.dbg("ViewWindow.createWindow()...");
		}

		cp.setBackground(Color.white);
		this.childPanel.setBackground(GRAYISH_BACKGROUND);
		cp.add(this.childPanel, BorderLayout.NORTH);
	}
	
	/**
	 * Initialized at its declaration, so it already exists when the constructor calls
	 * createWindow.
	 */
	private final JPanel childPanel = new JPanel(new BorderLayout());

}
