/*
 * Holds one selected object's identity fields (name, short name, ovw id, IP address, uuid and URL)
 * and a capability bit mask, all fixed at construction. The getters turn missing values into
 * fallbacks such as empty strings, zero or the name. getUrl builds a details URL through the given
 * DynamicView when no explicit URL was supplied.
 */
package com.hp.ov.dynamicViews.gui.core;

class DynamicViewSelection
{
    /**
     * Capability bit flags tested against the capabilities mask; NO_CAP sets no bits.
     */
    public static final long NO_CAP     =   0;
    public static final long IS_NODE_CAP=   1;

    private final String            name;
    private final String            shortName;
    private final int               ovwId;
    private final String            ipAddr;
    private final String            uuid;
    private final String            url;
    private final long       capabilities;

    protected DynamicViewSelection( String        name,
                                    String        shortName,
                                    int           ovwId,
                                    String        ipAddr,
                                    String        uuid,
                                    String        url,
                                    long   capabilities )
    {
        this.name               = name;
        this.shortName          = shortName;
        this.ovwId              = ovwId;
        this.ipAddr             = ipAddr;
        this.uuid               = uuid;
        this.url                = url;
        this.capabilities       = capabilities;
    }

    protected String    getName()     { return name;      }

    /**
     * Prefers a non-empty IP address and falls back to the name, so a null or empty ipAddr yields
     * the name.
     */
    protected String    getIpOrName() { return (ipAddr != null && ipAddr.length() > 0) ? ipAddr : getName(); }

    /**
     * A null or empty short name falls back to the full name.
     */
    protected String    getShortName() { return (shortName != null && shortName.length() > 0) ? shortName : name;      }

    /**
     * Non-positive ids map to 0, e.g. -5 gives 0, so callers see 0 as the single "no id" value.
     */
    protected int       getOvwId()    { return isOvwIdValid()  ? ovwId  : 0;    }
    protected boolean   isOvwIdValid(){ return ovwId > 0;  }

    protected String    getIpAddr()   { return isIpAddrValid() ? ipAddr : "";  }
    protected boolean   isIpAddrValid(){ return ipAddr != null && ipAddr.length() > 0;    }

    protected String    getUuid()     { return isUuidValid() ? uuid : "";    }
    protected boolean   isUuidValid() { return uuid != null && uuid.length() > 0;   }

    /**
     * Tries sources in order: explicit url, then uuid, then ovw id. Example: url null, uuid empty
     * and ovwId 42 gives view.getDetailsUrl("ovwid=42"); with ovwId 0 as well it returns the empty
     * string.
     */
    protected String    getUrl( DynamicView view ) {     
        if( url != null && url.length() > 0 ) return url;
        if( isUuidValid() ) return view.getDetailsUrl( "uuid="+uuid );
        if( ovwId == 0 ) return "";
        return view.getDetailsUrl( "ovwid="+ovwId );
    }

    /**
     * Checks the same three conditions that getUrl tries, in the same order.
     */
    protected boolean   isUrlValid() { 
        return ( url != null && url.length() > 0 ) || isUuidValid() || ovwId != 0;
    }

    /**
     * Masks the node bit: capabilities 3 gives 3 & 1 = 1, so the selection counts as a node, while
     * 0 or 2 does not.
     */
    protected boolean    isCapNode()  { return (capabilities & IS_NODE_CAP) != 0;}

    /**
     * A String argument matches by name; anything else falls back to Object identity.
     */
    public boolean equals( Object o )
    {
        if( o instanceof String ) return ((String)o).equals( getName() );
        return super.equals( o );
    }

    public String toString() { 
        return getName(); 
    }
        
}
