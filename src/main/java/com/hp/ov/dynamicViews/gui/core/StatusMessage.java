/*
 * Read-only status line for the main window. Its text is rebuilt from five parts whenever one of
 * them changes: the main message, followed by the VLAN, NNM, interface and zoom suffixes. Each
 * setter stores its part and calls output, which joins the parts in that fixed order.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 *  Text field for status messages in the main window
 */
final class StatusMessage extends JTextField {
  
  public StatusMessage(){
    setText(MsgHandler.getString(
    	DynamicView.getMyResourceBundle(),
    	104, "Initializing Dynamic View..."));  // 104="Initializing Dynamic View ..."
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
   	this.setBorder(BorderFactory.createLoweredBevelBorder());
    setEditable(false);
  }

  /**
   * A null or empty message shows the ready text; newlines become spaces so a message stays on the
   * single line, so "Loading\nnodes" shows as "Loading nodes".
   */
  protected final void setStatus(String msg) {
  	if (msg     == null
  	    || msg.length() == 0){
			mainMsg = 
				MsgHandler.getString(
					DynamicView.getMyResourceBundle(),
					105, "Dynamic Views ready");  // 105="Dynamic Views ready"
  	}
  	else {
  		mainMsg = msg.replace('\n',' ');
  	}
  	output();
  }
  
	protected void setZoomPercent(long zoomPercent) {
		// A zoom of 0 removes the suffix; 150 gives " [zoom 150%]" with the default pattern.
		if(zoomPercent == 0)
			zoom = "";
		else {
			MessageFormat mf = new MessageFormat(
				MsgHandler.getString(
					DynamicView.getMyResourceBundle(),
					106, " [zoom {0}%]"));  // 106=" [zoom {0}%]"
			zoom = mf.format(new Object[] { new Long(zoomPercent) });
		}
		output();
	}
  
	protected void setHighlightedVlan(String vlan) {
		if(vlan == null || vlan.length() <= 0)
			vlanInfo = "";
		else
			vlanInfo = " [VLAN "+vlan+"]";
		output();
	}
  
	protected void setUsingNNM(boolean usingNNM) {
		if (usingNNM) {
			this.usingNNM = 
				MsgHandler.getString(
					DynamicView.getMyResourceBundle(),
					189, " [using NNM base topology]");  // 189=" [using NNM base topology]"
		}
		else {
			this.usingNNM = "";
		}
		output();
	}
  
	protected void setIfaceStatus(String ifaceStatus) {
		if(ifaceStatus == null || ifaceStatus.length() == 0)
			ifaceInfo = "";
		else
			ifaceInfo = " ["+ifaceStatus+"]";
		output();
	}

    /**
     * Empties all four suffixes before calling setStatus(null), whose output call then shows only
     * the ready message.
     */
    protected void clear() {
				zoom = "";
				usingNNM = "";
				vlanInfo = "";
				ifaceInfo = "";
                setStatus(null);
    }
    
	private void output() {
		StringBuffer result = new StringBuffer(mainMsg);
		result.append(vlanInfo);
		result.append(usingNNM);
		result.append(ifaceInfo);
		result.append(zoom);
		setText(result.toString());
	}
  
	private String mainMsg = "";
	private String zoom = "";
	private String usingNNM = "";
	private String vlanInfo = "";
	private String ifaceInfo = "";
}
