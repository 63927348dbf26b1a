/*
 * Supplies a base menu entry for a dynamic view: each instance holds one options object plus
 * message numbers and fallback strings for its display name and description. Name and description
 * are resolved through MsgHandler with the bundle the caller passes in. Selecting the entry asks
 * ViewControlParms for a new view by the options' view keyword, and its menu action is an
 * IntrinsicAction named by the options. Table creation and the topology event callbacks throw
 * IllegalStateException here, so a subclass used for tables or events has to override them.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.w3c.dom.Element;

public class DynamicViewMenuImpl implements DynamicViewMenuable
{
    /**
     * Source of the view keyword and intrinsic action name read by getViewControls, getMenuAction
     * and toString.
     */
    private final DynamicViewMenuableOptions dynamicViewMenuableOptions;
    /**
     * Only getResourceBundle returns this field; getName and getDescription use the bundle passed
     * to them instead.
     */
    private final ResourceBundle resourceBundle;
	/**
	 * Message number looked up by getName, with defaultMarkedNameStr as the text MsgHandler is
	 * given as the default.
	 */
	private final int nameMsgNumber;
    private final String defaultMarkedNameStr;
	private final int descriptionNumber;
    private final String defaultMarkedDescription;

    public DynamicViewMenuImpl( DynamicViewMenuableOptions dynamicViewMenuableOptions,
                                ResourceBundle resourceBundle,
                                int nameMsgNumber, String defaultMarkedNameStr,
                                int descriptionNumber, String defaultMarkedDescription)
    {
        this.dynamicViewMenuableOptions = dynamicViewMenuableOptions;
        this.resourceBundle = resourceBundle;
        this.nameMsgNumber = nameMsgNumber;
        this.defaultMarkedNameStr = defaultMarkedNameStr;
        this.descriptionNumber = descriptionNumber;
        this.defaultMarkedDescription = defaultMarkedDescription;
    }

    /**
     * Builds the options from the separate arguments; note the options constructor takes the view
     * keyword and menu text before the enabler flags, and is always given true as its last
     * argument.
     */
    public DynamicViewMenuImpl( ResourceBundle resourceBundle,
                                    String actionName,
                                    int dynamicViewEnablerFlags,
                                    String viewKeyword,
                                    String menuTextLabel,
                                    int nameMsgNumber, String defaultMarkedNameStr,
                                    int descriptionNumber, String defaultMarkedDescription)
    {
        this( new DynamicViewMenuableOptions( actionName, viewKeyword,
                                              menuTextLabel, dynamicViewEnablerFlags,
                                              true),
              resourceBundle,
              nameMsgNumber, defaultMarkedNameStr,
              descriptionNumber, defaultMarkedDescription
            );
    }

    public DynamicViewMenuableOptions getOptions()
    {
        return( dynamicViewMenuableOptions);
    }

	/**
	 * The parameter shadows the resourceBundle field, so the lookup uses the caller's bundle.
	 */
	public String getName( ResourceBundle resourceBundle)
    {
        return( MsgHandler.getString( resourceBundle, nameMsgNumber, defaultMarkedNameStr));
    }

	public String getDescription( ResourceBundle resourceBundle)
    {
        return( MsgHandler.getString( resourceBundle, descriptionNumber, defaultMarkedDescription));
    }

	/**
	 * Defaults for a plain view: VLAN menus off, IPv4 menus on, enabled on any server
	 * configuration, and actions not handled by the entry itself.
	 */
	public boolean enableVlanMenus()
    {
        return( false);
    }

    public boolean isViewEnabled( DynamicViewsServerConfig dynamicViewsServerConfig)
    {
        return( true);		// Assume all views work equally well on any server
    }

    public boolean enableIPv4Menus()
    {
        return( true);
    }

    public boolean handlesOwnActions()
    {
        return( false);
    }

    /**
     * Ignores the selections; the request for a new view happens here as a side effect, and the
     * empty label is returned so the caller still gets a component to show.
     */
    public JComponent getViewControls( ViewControlParms viewControlParms,
                                       DynamicViewSelectionList selections)
    { // Override this in menu item with OT options
        viewControlParms.requestNewView( dynamicViewMenuableOptions.getViewKeyword());
        return( new JLabel( ""));
    }

    /**
     * Null means this entry offers no table controls.
     */
    public JComponent getTableControls( Element xmlNode)
    {
        return( null);
    }

    /**
     * Each call creates a new action bound to the given view.
     */
    public MenuAction getMenuAction( DynamicView view)
    {
	    return( new IntrinsicAction( view, dynamicViewMenuableOptions.getIntrinsicActionName()));
	}

    public TableView createTableView ( DynamicView dynamicView,
                                       Element xmlNode)
        throws EmptyTableException
    {
    	// The message starts with the runtime class name, so the log shows which subclass is
    	// missing the override.
    	throw new IllegalStateException( getClass().getName() +
    			" DynamicViewMenuImpl.createTableView() must be overriden for table creation");
 	}

    /**
     * Like the other topology event methods, this throws on every call unless a subclass overrides
     * it.
     */
    public void processTopoStatusChangeEventFromNNM( String clientCookie, String objectId)
    {
        throw new IllegalStateException( getClass().getName() +
                " DynamicViewMenuImpl.processTopoStatusChangeEventFromNNM() must be overriden for event handling");
    }


    public void processTopoStatusChangeEvent( String clientCookie,
	        						   		  String objectId,
	        						   		  int rawSeverity)
    {
        throw new IllegalStateException( getClass().getName() +
                " DynamicViewMenuImpl.processTopoStatusChangeEvent() must be overriden for event handling");
    }

    public void processTopoAttributeChangeEvent( String clientCookie,
                                  	  			 String objectId,
                                  	  			 int flags,
                                  	  			 int id,
                                  	  			 String attValue)
    {
        throw new IllegalStateException( getClass().getName() +
                " DynamicViewMenuImpl.processTopoAttributeChangeEvent() must be overriden for event handling");
    }

    /**
     * Example: an entry with action name "a" and keyword "k" prints as its class name followed by
     * " a: k".
     */
    public String toString()
    {
        return( getClass().getName() + " " +
                dynamicViewMenuableOptions.getIntrinsicActionName() + ": " +
                dynamicViewMenuableOptions.getViewKeyword());
    }
    
    protected ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

}
