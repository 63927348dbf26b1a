/*
 * Declares the contract a dynamic-view menu entry meets: options and localized text for the menu,
 * whether the view is available for a server configuration, the Swing controls and menu action for
 * the view, table creation from an XML element, and callbacks for topology status and attribute
 * change events.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.util.ResourceBundle;

import javax.swing.JComponent;

import org.w3c.dom.Element;

public interface DynamicViewMenuable
{
    public DynamicViewMenuableOptions getOptions();

    /**
     * The argument is the server configuration, despite the parameter name.
     */
    public boolean isViewEnabled( DynamicViewsServerConfig serverVersion);

	public String getName( ResourceBundle resourceBundle);

	public String getDescription( ResourceBundle resourceBundle);

    public JComponent getViewControls( ViewControlParms viewControlParms,
                                       DynamicViewSelectionList selections);

    public JComponent getTableControls( Element xmlNode);

    public MenuAction getMenuAction( DynamicView view);

    /**
     * May throw EmptyTableException when the XML element yields no table.
     */
    public TableView createTableView ( DynamicView dynamicView,
                                       Element xmlNode)
        throws EmptyTableException;

    public void processTopoStatusChangeEvent( String clientCookie,
	        						   		  String objectId,
	        						   		  int rawSeverity);
    
    public void processTopoStatusChangeEventFromNNM( String clientCookie,
            String objectId);

    public void processTopoAttributeChangeEvent( String clientCookie,
                                  	  			 String objectId,
                                  	  			 int flags,
                                  	  			 int id,
                                  	  			 String attValue);
}
