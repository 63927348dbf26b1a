package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphErrorListException;
import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphExceptionListener;
import com.hp.ov.ui.netgraph.NetGraphLayoutException;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphURIException;
import com.hp.ov.ui.netgraph.NetGraphVersion;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphStructureStyleKey;
import com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYViewRenderer;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphGraphStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.w3c.dom.Element;

import y.view.Graph2DPrinter;
import y.view.Graph2DView;

/**
 * Everything that touches the Graph goes here. This class should know nothing else about other classes except DynamicView.
 */

public final class DynamicViewGraph extends NetGraph implements Printable, NetGraphExceptionListener
{

	protected static final String highlightKeyword = "highlight";
	protected static final String showPortLabelKeyword = "showPortLabel";
	protected static final String VLANIDKeyword = "vlanID";
	protected static final String labelKeyword = "label";
	protected static final String ipAddrKeyword = "ipAddr";
	protected static final String selectionNameKeyword = "selectionName";
	protected static final String shortNameKeyword = "shortName";
	protected static final String urlKeyword = "url";
	protected static final String tooltipKeyword = "tooltip";
	protected static final String ovwIdKeyword = "ovwID";
	protected static final String capabilitiesKeyword = "capabilities";
	protected static final String statusChangedKeyword = "statusChanged";
	protected static final String firstSelectedKeyword = "firstSelected";
	protected static final String topmdStatusKeyword = "topmdStatus";

    public static final int STATUS_TOTAL_NODES = 0;

	/**
	 * Registers the mouse and selection listeners, loads the style XML from the server config,
	 * then applies the renderer settings; dynamicViewDom is assigned last and receives this graph.
	 */
	protected DynamicViewGraph(DynamicView dynamicView) throws
                                                           NetGraphException,
                                                           NetGraphErrorListException,
                                                           NetGraphParseException
	{
		this.dynamicView = dynamicView;

		//register listeners so that menus and selection are updated
		//whenever the selection is changed
		addBackgroundMouseListener( new BackgroundMouseListener( this.dynamicView));
		addNodeMouseListener( new NodeMouseListener( this.dynamicView));
		addSelectionListener( new SelectionListener( this.dynamicView));

		String styleXmlUri = this.dynamicView.getDynamicViewsServerConfig().getStyleXmlUri();
		if( isDbg())
		{
			dbg( "Calling loadStyleXML(" + styleXmlUri + ")");
		}
		loadStyleXML(styleXmlUri);

		setResizableNodes(false); //don't allow resizing of nodes
		setIconThreshold();
		setMoveable(false); //don't allow graph to be moved

        //turn off animation
        setAnimation( false);

		//register for errors
		NetGraphErrorHandler.addExceptionListener(this);

		// Zoom is set back to 100% before fitting on every resize.
		addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent e){
				zoomTo(1.0); //reset zoom to 100%
				fitContent(); //first fit content
			}
		});

		if( isDbg())
		{
			NetGraphErrorHandler.outputToConsole();
		}

		// The DOM helper is built after all graph setup above, so it receives a fully configured
		// graph.
		dynamicViewDom = new DynamicViewDOM(dynamicView, this);
	}

	/**
	 * Removes this graph from the static NetGraphErrorHandler listener list that the constructor
	 * joined; until this runs, the handler keeps a reference to the graph.
	 */
	protected void dispose() {
	    if (isDbg())
	    {
	    	dbg("Unregistering from NetGraphErrorHandler.");
	    }
	    NetGraphErrorHandler.removeExceptionListener(this);
	}


    /**
     * Adds the registered "Print" graph style only for the duration of the printer call, then
     * removes it so the on-screen style returns. With no such style, the graph prints as
     * displayed.
     */
    public int print( Graphics g, PageFormat pageFormat, int pageNum) throws PrinterException
    {
		if( isDbg())
		{
			dbg( "print(width:" + pageFormat.getWidth() + ", height:" + pageFormat.getHeight() +
		      		" pageIndex:" + pageNum + ") ");
		}

    	NetGraphGraphStyle style = (NetGraphGraphStyle)getRegisteredStyle( new NetGraphGraphStyleKey( "Print"));
    	if( style != null)
    	{
    		if( isDbg())
    		{
    			dbg( "Using print background style:" + style);
    		}
    		addGraphStyle( style);
    	}

		//Let the printing library handle the actual printing
		int result;
		try
		{
			result = getGraph2DPrinter().print( g, pageFormat, pageNum);
		}
		finally
		{
			if( style != null)
			{
				removeGraphStyle( style);
			}
		}

    	return( result);
    }

    /**
     * A URI error starts a refresh thread; further URI errors while that thread runs only
     * postpone its refresh. A layout error is reported only while animateChangeLayout is running,
     * and only once until resetInvalidLayout clears the flag.
     */
    public void onException(Exception e) {
        if (e instanceof NetGraphURIException)
        {
            if (isDbg()) {
                dbg("Got NetGraphURIException, probably hit IIS 10 connection limit: " + e);
            }

            // Start a refresh thread, or postpone the pending refresh while exceptions keep arriving
            if (refreshGraphThread == null || !refreshGraphThread.isAlive())
            {
            	refreshGraphThread = new RefreshGraphThread(this, dynamicView.getLogable());
            	refreshGraphThread.start();
            }
            else
            {
            	refreshGraphThread.postponeRefresh();
            }
        }
        else if (e instanceof NetGraphLayoutException && layingOut && !invalidLayout) {
        	invalidLayout = true;
    		displayWarningMessage (
    				MsgHandler.getString(DynamicView.getMyResourceBundle(), 60, "Layout Unavailable"),
    				"The current graph contains circular loops.  This layout is not available for the current graph.\nThe layout will be set to Spring.\nReason: " + e);
        }
    }

    /**
     *  Set print done to be poster-style. Causes page count to be rows x columns.
     *  @param rows number of rows of poster pages.
     *  @param columns number of columns of poster pages

     */
    public void setPosterPrint( long rows, long columns)
    {
    	if( isDbg())
    	{
    		dbg( "setPosterPrint(rows:" + rows + ", columns:" + columns +")");
    	}

        // The printer is shared with getPageCount and print, so these poster settings apply to
        // later print jobs.
        Graph2DPrinter printer = getGraph2DPrinter();
        printer.setPosterRows( (int)rows);
        printer.setPosterColumns( (int)columns);
    }

    /**
     * The page count is poster rows times columns, e.g. 2 rows and 3 columns give 6 pages.
     */
    public int getPageCount( Graphics2D g, PageFormat format)
    {
        Graph2DPrinter printer = getGraph2DPrinter();
        int pageCount = printer.getPosterRows() * printer.getPosterColumns();
        if( isDbg())
    	{
    		dbg( "getPageCount(): " + pageCount);
    	}
        return pageCount;
    }

	protected void updateSelection()
	{
		// Every selected node becomes one selection entry, in the order NetGraph returns them.
		NetGraphNode[] nodes = getSelectedNodes();

		// Report Invoke any menu enablers
		DynamicViewSelectionList dvsl = new DynamicViewSelectionList();
		for( int i = 0; i < nodes.length; ++i)
		{
			dvsl.add( makeSelection( nodes[ i]));
		}
		dynamicView.setMenusEnabled( dvsl);
	}

	protected static String getLabel( NetGraphStructureObject nodeOrEdge)
	{
		return( getAttribute( nodeOrEdge, labelKeyword));
	}

	protected static String getOvwId( NetGraphStructureObject nodeOrEdge)
	{
		return( getAttribute( nodeOrEdge, ovwIdKeyword));
	}

	protected static String getSelectionName( NetGraphStructureObject nodeOrEdge)
	{
		return( getAttribute( nodeOrEdge, selectionNameKeyword));
	}

	protected static String getRawURL(NetGraphStructureObject nodeOrEdge) {
		return getAttribute(nodeOrEdge, urlKeyword);
	}

	/**
	 * A missing or empty attribute gives 0; a non-numeric value makes Long.parseLong throw
	 * NumberFormatException.
	 */
	protected static long getCapabilities(NetGraphStructureObject nodeOrEdge) {
		String capabilities = getAttribute(nodeOrEdge, capabilitiesKeyword);
		return (capabilities != null && capabilities.length() != 0) ? Long.parseLong(capabilities) : 0;
	}

    /**
     *  Get the version of NetGraph used in the applet.
     *  @return a string containing information about the version of NetGraph.
     */
    public static String getNetgraphVersionText()
    {
    	NetGraphVersion version = new NetGraphVersion();
    	return( new StringBuffer( "NetGraph component version:\n     ").append( version.getVersion())
    															.append( " ")
    															.append( version.getDate())
    															.append( "\n")
    															.append( "     ")
    															.append( version.getCopyright())
    															.append( "\n")
    															.append( "     ")
    															.append( version.getReleaseName())
    															.toString());
    }
    
	/*
	 * Get a list of all of the current DynamicViewSelections
	 */
	protected DynamicViewSelectionList getSelectionList()
	{
		// A null selection yields an empty list rather than null.
		DynamicViewSelectionList dvsl = new DynamicViewSelectionList();

		NetGraphNode[] nodes = getSelectedNodes();
		if( nodes == null)
		{
			return( dvsl);
		}

		for( int i = 0; i < nodes.length; ++i)
		{
			dvsl.add( makeSelection( nodes[ i]));
		}

		return( dvsl);
	}

	/*
	 * Gets a list of ID's of all selected node objects.
	 */
	public final ArrayList getSelectedOvwIds()
	{
		NetGraphNode[] nodes = getSelectedNodes();
		ArrayList selIds = new ArrayList();
		StringBuffer whingeBf = new StringBuffer( "");

		for( int i = 0; i < nodes.length; ++i)
		{
			NetGraphAuxiliaryData data = nodes[ i].getAuxiliaryData( ovwIdKeyword);
			if( data == null)
			{
				if( whingeBf.length() != 0)
				{
					whingeBf.append( "\n");
				}
				whingeBf.append( "no " + ovwIdKeyword + " data on " + nodes[ i]);
			}
			else
			{
				String ovwId = (String) data.getValue();
				if( ovwId == null || ovwId.length() == 0)
				{
					if( whingeBf.length() != 0)
					{
						whingeBf.append( "\n");
					}
					whingeBf.append( "empty " + ovwIdKeyword + " data on " + nodes[ i]);
					continue;
				}
				try
				{
					int selOvwId = Integer.parseInt( ovwId);
					selIds.add( new Integer( selOvwId));
				}
				catch( NumberFormatException nfe)
				{
					if( whingeBf.length() != 0)
					{
						whingeBf.append( "\n");
					}
					whingeBf.append( "invalid " + ovwIdKeyword + " on " + nodes[ i] + ": " + nfe);
				}
			}
		}
		if( whingeBf.length() > 0)
		{
			dynamicView.displayWarningMessage( MsgHandler.getString( DynamicView.getMyResourceBundle(), 127, "Error Getting Selected IDs"), whingeBf.toString());
		}

		return selIds;
	}

	public void setResizableNodes(boolean resizable){
		getViewRenderer().setAllowResizeNodes(resizable);
	}

	public void setIconThreshold()
	{
		NetGraphYViewRenderer renderer = getViewRenderer();
		//The threshold value is used to determine whether or not to display the icon, or to simply paint the node as a rectangle
		renderer.setPaintDetailThreshold(0.16);
	}

	public void setMoveable(boolean moveable)
	{
		getViewRenderer().setMovableViewPort(moveable);
	}

		/**
		 *  Set the layout to the given layoutName with animation turned on during the change.
		 *  @param layoutType the layout to set. If already using the requested layout,
		 *    the layout is run again.
		 */
	public void animateChangeLayout( NetGraphLayoutType layoutType, String layoutFlavor)
	{
		layingOut = true;

		if( isDbg())
    	{
			dbg( "animateChangeLayout(" + layoutType + ", layoutFlavor:" + layoutFlavor + ")");
    	}

		// Turn on animation while the layout is changed.
		setAnimation( true);

		// Change the layout; if the same layout was picked again, redo it.
		NetGraphLayoutType layout = ourSetLayout (layoutType, layoutFlavor);
		// The same layout type coming back means the layout did not change, so it is run again. A
		// null previous layout, as after the style XML sets one, only fits the content.
		if( layout != null && layout.equals( layoutType))
		{
			if( isDbg())
	    	{
				dbg( "Setting to redo layout because they picked the same layout");
	    	}
			redoLayout();
		}
		else
		{
			fitContent(); // work to fit on initial view of graph
		}

		setAnimation( false);

		layingOut = false;
    }


	/**
	 *  Runs the layout process over again.
	 */
	public void redoLayout()
    {
		getRenderer().relayout();
		fitContent();
    }

	/**
	 * Slot 0 holds the total node count. Slots 1 to 7 count Critical, Major, Minor, Warning,
	 * Normal, Unmanaged and Unknown, in the order of statusNodeStyleKeys. A node is counted only
	 * under its first matching status, so a node with both Critical and Major adds 1 to slot 1
	 * only; a node with no status style adds to slot 0 only.
	 */
	public long[] getTotalNodes(){
		long statusTotalsSlot[] = new long[ 8];

		NetGraphNode nodes[] = getAllNodes();

		statusTotalsSlot[STATUS_TOTAL_NODES] = nodes.length;

		for( int i = 0; i < nodes.length; ++i)
		{
			//loop through each of the nodes and see what they have
            int j = 0;
            for (; j < statusNodeStyleKeys.length; ++j)
            {
                if(nodes[ i].hasStyle( statusNodeStyleKeys[ j])){
                    ++statusTotalsSlot[ j + 1];
                    break;
                }
			}
		}

		return( statusTotalsSlot);
	}

	/**
	 * A null object or a missing attribute gives "" instead of null; otherwise the stored value is
	 * returned cast to String.
	 */
	public static String getAttribute(NetGraphStructureObject nodeOrEdge, String attributeName)
	{
		if( nodeOrEdge == null)
		{
			return( "");
		}

		NetGraphAuxiliaryData data = nodeOrEdge.getAuxiliaryData( attributeName);
		if( data == null)
		{
			return( "");
		}
		return( (String)data.getValue());
	}

	/**
	 *  Sets a new layout and returns the layout type of the pre-set one.
	 *  Note that we use layoutFlavor to search for a layout style. This is
	 *  because the command-line results can be ambiguous as to which
	 *  version of a particular layout is desired (e.g., spring v spring3).
	 *  @param layoutType
	 *  @param layoutFlavor
	 *  @return the type of the pre-set layout
	 */
	public NetGraphLayoutType ourSetLayout( NetGraphLayoutType layoutType, String layoutFlavor)
	{
		//try to set an applied style for the layout -- need to get string
		String layoutString = NetGraphLayoutType.getTypeString( layoutType);
		String layoutStyleName = layoutString.substring( 0, 1).toUpperCase() +
		                         layoutString.substring( 1).toLowerCase();

		if( layoutFlavor != null && layoutFlavor.length() > 0)
		{
			if( isDbg())
	    	{
				dbg("Changing layoutStyleName from : " + layoutStyleName+" to " + layoutFlavor);
	    	}
			layoutStyleName = layoutFlavor;
		}
		if( isDbg())
    	{
			dbg( "Looking for a layout style: " + layoutString + " using style:" + layoutStyleName);
    	}

		NetGraphStyleObject layoutStyle = getRegisteredStyle( new NetGraphLayoutStyleKey( layoutStyleName));

		NetGraphLayoutType preNetGraphLayoutType = null;

		// A registered style with that name wins. Without one, the plain layout type is set
		// directly.
		if( layoutStyle != null)
		{
			// Apply builtin layout if able
			if( isDbg())
	    	{
				dbg( "Found a layout style: " + layoutStyle);
	    	}

			NetGraphLayout layout = new NetGraphLayout();
    		layout.addStyle( layoutStyle);

			NetGraphLayout preNetGraphLayout = setLayout( layout);
			if( preNetGraphLayout == null)
        	{
				if( isDbg())
				{
					dbg( "preNetGraphLayoutIsNull, probably from style.xml");
				}
        	    preNetGraphLayoutType = null;
        	}
			else
        	{
				preNetGraphLayoutType = preNetGraphLayout.getType();
        	}
		}
		else
		{
			preNetGraphLayoutType =  setLayout( layoutType);
		}

		// This causes us to remember chosen layout across relogons, reconnects, whatever
		dynamicView.selectLayouts (layoutType, layoutFlavor);
		
		return preNetGraphLayoutType;
	}

    public boolean isInvalidLayout() {
    	return invalidLayout;
    }

    public void resetInvalidLayout() {
    	invalidLayout = false;
    }

	/**
	 * A missing or empty ovwID gives 0; a non-numeric one makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	protected static DynamicViewSelection makeSelection( NetGraphNode node)
	{
		int ovwID = 0;
		String ovwIDString = getOvwId( node);
		if (ovwIDString != null && ovwIDString.length() > 0) {
			ovwID = Integer.parseInt( ovwIDString);
		}
		return( new DynamicViewSelection( getSelectionName( node), getLabel( node),
				ovwID, getAttribute( node, ipAddrKeyword), null,
				getRawURL( node), getCapabilities( node)));
	}

	/**
	 * The vlanID attribute holds a ";"-separated list. The TreeSet drops duplicates and sorts as
	 * strings, so "10;2;10" gives {"10", "2"}. StringTokenizer skips empty tokens such as those
	 * from ";;".
	 */
	protected TreeSet getSortedVlanNames()
	{
		NetGraphNode nodes[] = getAllNodes();
		int conLength = nodes.length;
		TreeSet vlanSet = new TreeSet();

		for( int i = 0; i < conLength; ++i)
		{
			String vlanList = getAttribute( nodes[ i], VLANIDKeyword);
			if( vlanList == null || vlanList.length() <= 0)
			{
				continue;
			}
			StringTokenizer stok = new StringTokenizer( vlanList, ";");
			while( stok.hasMoreTokens())
			{
				String vlan = stok.nextToken();
				if( isDbg())
				{
					dbg( "found vlan " + vlan);
				}
				vlanSet.add( vlan);
			}
		}

		return( vlanSet);
	}

	protected static void setOrRemoveAllInstancesOfStyleForObjArray( boolean setInstances, NetGraphStructureObject[] objs, NetGraphStructureStyleKey searchForStyle)
	{
		for( int i = 0; i < objs.length; ++i)
		{
		    setOrRemoveAllInstancesOfStyle( setInstances, objs[ i], searchForStyle);
		}
	}

	/**
	 * Setting adds one more instance of the style on each call. Clearing loops until none is left,
	 * so repeated adds are all removed.
	 */
	protected static void setOrRemoveAllInstancesOfStyle( boolean setInstances, NetGraphStructureObject obj, NetGraphStructureStyleKey searchForStyle)
	{
	    if( !setInstances)
		{
		    while( obj.hasStyle( searchForStyle))
			{
		        obj.removeStyle( searchForStyle);
			}
			return;
		}
	    obj.addStyle( searchForStyle);
	}

	/**
	 * Graph and DOM are cleared together so later DOM-driven updates start from the same empty
	 * state as the graph.
	 */
	protected final void resetGraph()
	{
		clearGraph();
		dynamicViewDom.clearDom();
	}

	protected final String getFirstSelectedNodeName()
	{
		return( getSelectedNodeNamePos( 0));
	}

	protected final String getSecondSelectedNodeName()
	{
		return( getSelectedNodeNamePos( 1));
	}

	/**
	 *  Freezes graph updates until applyDelayedUpdates is called.
	 */
	protected final void delayUpdates()
	{
		setFreezeUpdates( true);
	}

	/**
	 * unFreezeAndRelayout is passed through to decide whether unfreezing also reruns the layout.
	 */
	protected final void applyDelayedUpdates( boolean unFreezeAndRelayout)
	{
		setFreezeUpdates( false, unFreezeAndRelayout);
	}

	protected final void updatePortAndEdgeStatus( String nodeName, String portName, int severity, long rawNNMSev)
	{
		dynamicViewDom.updatePortStatus( nodeName, portName, severity, rawNNMSev);
		dynamicViewDom.updateEdgeStatus( nodeName, portName);
	}

	protected void updateXMLFromDOMNode( Element rootElement) throws NetGraphParseException
	{
		dynamicViewDom.updateXMLFromDOMNode( rootElement);
	}

	/**
	 * Installs the yFiles view renderer by class name when none is set yet. The cast assumes any
	 * existing renderer is a NetGraphYViewRenderer.
	 */
	private NetGraphYViewRenderer getViewRenderer()
	{
		NetGraphYViewRenderer renderer = (NetGraphYViewRenderer)getRenderer();

		if (renderer == null){

			setViewRenderer("com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYViewRenderer");

			// set our variable
			renderer = (NetGraphYViewRenderer)getRenderer();
		}

		return renderer;

	}

	private boolean isDbg()
	{
		return( dynamicView.isDbg());
	}

	private void dbg( String msg)
	{
		dynamicView.dbg( msg);
	}

	private void logException( Exception e, String msgText)
	{
		dynamicView.logException( e, msgText);
	}

	/**
	 * Created on first use and then reused, so poster settings persist between calls.
	 */
	private Graph2DPrinter getGraph2DPrinter()
	{
		if( graph2DPrinter == null)
		{
			graph2DPrinter = new Graph2DPrinter( (Graph2DView)getGraphContainer());
		}
		return( graph2DPrinter);
	}

    private void displayWarningMessage( String title, String msg)
    {
    	dynamicView.displayWarningMessage( title, msg);
    }

    private void displayErrorMessage( String title, String msg)
    {
    	dynamicView.displayErrorMessage( title, msg);
    }

    /**
     * Returns "" when fewer than pos + 1 nodes are selected, e.g. pos 1 with a single selection.
     */
    private String getSelectedNodeNamePos( int pos)
	{
		NetGraphNode[] nodes = getSelectedNodes();
		if( nodes.length <= pos)
		{
			return( "");
		}
		return( getAttribute( nodes[ pos], selectionNameKeyword));
	}

	private Graph2DPrinter graph2DPrinter = null;
	private RefreshGraphThread refreshGraphThread = null;

	private final DynamicView dynamicView;
	private final DynamicViewDOM dynamicViewDom;

	/**
	 * Order matters: getTotalNodes maps index j to slot j + 1 and counts a node only under the
	 * first key it matches.
	 */
	private static final NetGraphNodeStyleKey[] statusNodeStyleKeys =
    {
        new NetGraphNodeStyleKey("Critical"),
        new NetGraphNodeStyleKey("Major"),
        new NetGraphNodeStyleKey("Minor"),
        new NetGraphNodeStyleKey("Warning"),
        new NetGraphNodeStyleKey("Normal"),
        new NetGraphNodeStyleKey("Unmanaged"),
        new NetGraphNodeStyleKey("Unknown")
    };

    private boolean layingOut = false;    // So we know whether an exception was due to layout problem
    private boolean invalidLayout = false;  // So we can display invalid-layout dialog once only

}
