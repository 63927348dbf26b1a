/*
 * Keeps an ordered, raw-typed list of selections and offers null-returning accessors for the first
 * and second entries, plus a check whether the whole selection consists of nodes.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.util.ArrayList;

public class DynamicViewSelectionList extends ArrayList
{
    
    /**
     * Goes through the typed add overload, so a null selection leaves the list empty.
     */
    protected DynamicViewSelectionList( DynamicViewSelection s ) 
    { 
        super();
        this.add( s );
    }
    

    protected DynamicViewSelectionList()       { super();          }

    /**
     * Returns null only for an empty list; any other index goes straight to get.
     */
    public DynamicViewSelection getSelOrNull ( int i ) 
    {
        if( size() == 0 ) return null;
        return (DynamicViewSelection) get( i ); 
    }

    public void add( DynamicViewSelection sel ) {
        if( sel != null ) super.add( sel );
    }

    public String getFirstSelectedNode() { 
        if( this.size() < 1 ) return null;
        return ((DynamicViewSelection)get(0)).getName(); 
    }
    public String getFirstSelectedIpOrNodename() { 
        if( this.size() < 1 ) return null;
        return ((DynamicViewSelection)get(0)).getIpOrName(); 
    }

    public String getSecondSelectedNode() { 
        if( this.size() < 2 ) return null;
        return ((DynamicViewSelection)get(1)).getName(); 
    }

    /**
     * False for an empty list; otherwise true only if every entry has the node capability bit,
     * e.g. two nodes and one non-node gives false.
     */
    protected boolean getIsNodeSelRuleEnable( ) {
        if( size() == 0 ) return false;
        for( int z = 0; z < size(); ++z ) {
            if( ! ((DynamicViewSelection)get( z )).isCapNode() ) return false;
        }
        return true;
    }


}
