/*
 * Graph-only menu action, enabled by the node selection rule, that sends an "expand" update
 * request carrying the graph's selected ovw ids and the includeEndNodes flag, and shows any
 * failure as an error.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.ArrayList;

final class ExpandNeighborAction extends MenuAction
{
    private final boolean includeEndNodes;

    public ExpandNeighborAction( 
        DynamicView dynamicView,
        String menuLabel, 
        boolean includeEndNodes )
    {
        super( dynamicView, menuLabel );
        setGraphOnly();
        this.includeEndNodes = includeEndNodes;
        setSelectionRuleIsNode();
    }

    public void actionPerformed( ActionEvent event )
    {
        ArrayList sel = getGraph().getSelectedOvwIds();
        try
        {
            // Message layout: command string, selected id list, then the flag wrapped as a
            // Boolean.
            Serializable msg[] = new Serializable[3];
            msg[0] = "expand";
            msg[1] = sel;
            msg[2] = new Boolean( includeEndNodes );
            
            String response 
            = getDynamicView().sendUpdateViewRequest( msg );
            // A non-empty response is treated as error text; an empty one means success.
            if( response.length() > 0 )
                displayErrorMessage( "sendUpdateViewRequest error response:" + response );
        }
        catch( Exception any )
        {
            // Exceptions from the request are shown rather than propagated.
            displayErrorMessage( "Could not sendUpdateViewRequest()", any );
        }

    }
}
