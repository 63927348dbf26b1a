/*
 * Builds a view window whose content pane holds a top panel, a tabbed pane and a bottom area. The
 * top panel carries view controls on the left and the toolbar on the right; the tabbed pane has an
 * optional graph tab and at most one table tab; the bottom area has a status panel and a status
 * message. The constructor lays out the widgets, then updateDVMenuable fills the tabs and
 * controls, and only then creates DynamicViewMenus, so the menus receive the graph that step made.
 * Tab changes and explicit handleTabChange calls push the selection into whichever of graph or
 * table is showing. Table data, control XML and graph counts arrive later through
 * processTableData, processControlsXmlMessage and refreshStatusPanel.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.table.OVTableDefaultHeaderMenu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class DynamicViewWindow extends ViewWindow implements ChangeListener
{
    protected static final Color GRAYISH_BACKGROUND = new Color(208,208,208);
	
    DynamicViewWindow( DynamicView dynamicView, 
                       Document document,
                       DynamicViewMenuable   dynamicViewMenuable,
                       ViewOptions         viewOptions,
                       DynamicViewSelectionList dynamicViewSelection,
                       Frame frame,
                       JRootPane rootPane,
                       DisplayLog displayLog,
                       StatusMessage aStatusMessage )
            throws NetGraphException
    {
        super( dynamicView, frame, rootPane, displayLog, aStatusMessage );

        // The menu bar field already exists here because field initializers run right after the
        // super call and before this body.
        getRootPane().setJMenuBar( menuBar );

        createWindowContents();
        // The same flag drives graph creation in updateDVMenuable and is passed on to
        // DynamicViewMenus.
        boolean createsGraph 
            = dynamicViewMenuable.getOptions().getCreatesNetGraph();
        updateDVMenuable( dynamicViewMenuable, viewOptions, dynamicViewSelection );

        // Built after updateDVMenuable so it receives the graph created there, or null when the
        // menuable makes no graph.
        this.dynamicViewMenus
            = new DynamicViewMenus( dynamicView,graph, createsGraph,document, dynamicViewMenuable, menuBar, toolBar );
        
        // Registered last, so tab additions during construction never reach stateChanged;
        // updateDVMenuable calls handleTabChange itself instead.
        tabbedPane.addChangeListener( this );
    }

    /** ChangeListener - used when tab gets changed. */
    public void stateChanged( final ChangeEvent event )
    {
        handleTabChange();
    }


    private void handleTabChange()
    {
        // The graph counts as selected only when it exists and is the showing tab; the table tab
        // holds a wrapper panel, so any other tab sends the update to the table view, if one has
        // been loaded.
        isGraphTabSelected 
            = (graph != null && tabbedPane.getSelectedComponent() == graph);

        if ( isGraphTabSelected )
        {
            graph.updateSelection();
        } 
        else
        {
            final TableView tableView = getTableView();
            if ( tableView != null )
            {
                tableView.updateSelection();
            }
        }
    }

    protected boolean getIsGraphTabSelected()
    {
        return isGraphTabSelected;
    }


    protected void updateDVMenuable( 
        DynamicViewMenuable   dynamicViewMenuable, 
        ViewOptions         viewOptions, 
        DynamicViewSelectionList dynamicViewSelection ) throws NetGraphException
    {
        // Clear out old tabs.
        tabbedPane.removeAll();

        // Rebuilds for a menuable: clears all tabs, reuses or creates the graph when the menuable
        // wants one and disposes it otherwise, resets status state and installs fresh view
        // controls.
        if ( dynamicViewMenuable.getOptions().getCreatesNetGraph() )
        {
            if ( graph == null )
            {
                this.graph = new DynamicViewGraph( getDynamicView() );
            } 
            else
            {
                // An existing graph is reset and reused rather than recreated.
                graph.resetGraph();
            }
            // Title comes from resource key 129 with "Graph" as default; added first after
            // removeAll, the graph becomes the first tab.
            tabbedPane.addTab( MsgHandler.getString(DynamicView.getMyResourceBundle(), 129, "Graph"), null, graph );
            // Set ahead of handleTabChange, which then recomputes it from the tabbed pane's actual
            // selection.
            isGraphTabSelected = true;
            handleTabChange();
            graph.setVisible(true);
        	// Make the status panel visible as well.
        	statusPanel.setVisible(true);
        } 
        else
        {
            if ( graph != null )
            {
                // After this getGraph returns null, so refreshStatusPanel, which dereferences it,
                // must only be called while a graph exists.
                graph.setVisible( false );
                graph.dispose();
                graph = null;
            }
        	// Hide the status panel as well.
        	statusPanel.setVisible(false);
        }

        getStatusMessage().clear();
        // Suppresses zoom display until refreshStatusPanel runs for the new content.
        hasShownFirstNode = false;

        setupViewControls( dynamicViewMenuable, viewOptions, dynamicViewSelection );
    }

    public void updateGraphTab( final String mapName )
    {
        // A null name keeps the old title; without a graph tab, indexOfComponent gives -1 and
        // nothing changes.
        if ( mapName != null )
        {
            final int graphTabIndex = tabbedPane.indexOfComponent( graph );
            if ( graphTabIndex != -1)
            {
                tabbedPane.setTitleAt( graphTabIndex, mapName);
            }
        }
    }
    
    public final void showPopup( 
        Component component, 
        DynamicViewSelection     dynamicViewSelection,
        int xSpot, int ySpot, boolean isNetGraph ) 
    {
        // Adds the window's current graph-tab flag to the caller's arguments.
        dynamicViewMenus.showPopup( 
            component, dynamicViewSelection,
            getIsGraphTabSelected(), xSpot, ySpot, isNetGraph );
    }
    
    public final DynamicViewGraph getGraph()            { return graph;         }
    
    protected final DynamicViewSelectionList getLastSelList()
    {
        return dynamicViewMenus.getLastSelList();
    }

    public final TableView  getTableView() { return tableView; }
    public final String     getHelpTopic() { return helpTopic; }
    
    public final void  setMenusEnabled( DynamicViewSelectionList dynamicViewSelectionList, boolean enabled )
    {
        dynamicViewMenus.setMenubarEnabled( dynamicViewSelectionList, enabled );
    }
    
    protected String expandActionVariables( String str, String varName, String varValue )
    {
        return dynamicViewMenus.expandActionVariables( str, varName, varValue );
    }
    
    protected void processTableData( DynamicViewMenuable dynamicViewMenuable, Element rootMessage )
    {
    	if ( isDbg() )
    	{
    		dbg( "processTableData() dynamicViewMenuable:" + dynamicViewMenuable + " message:" + rootMessage );
    	}
        // The child node at index 1 of the root is taken as the data element; its tag must equal
        // the menuable's view keyword, and the root's tab and tooltip attributes label the tab.
        final Element dataElement = (Element) rootMessage.getChildNodes().item(1);
        final String  tabText     = rootMessage.getAttribute( "tab" );
        final String  tooltip     = rootMessage.getAttribute( "tooltip" );
        final String nodeName = dataElement.getNodeName();
        final String expectedViewKeyword 
        = dynamicViewMenuable.getOptions().getViewKeyword();

        if ( ! nodeName.equals(expectedViewKeyword) )
        {
            // A mismatched tag aborts before any table is built.
            throw new java.lang.IllegalStateException( 
                "processTableData() found " + nodeName + " not " 
                + expectedViewKeyword );
        }
        
        try
        {
            tableView =
                dynamicViewMenuable.createTableView( getDynamicView(), dataElement);
        } 
        catch( EmptyTableException noData )
        {
            // An empty table is reported as information; the tabs and the previous tableView stay
            // as they were, since the assignment never happened.
            getDynamicView().displayInformationMessage( 
                MsgHandler.getString(DynamicView.getMyResourceBundle(), 174, "No tabular data available") );
            return;
        }
        catch (Throwable anyError)
        {
            // Any other failure, errors included, is shown with the menuable's class and the data
            // element, and likewise leaves the tabs untouched.
            getDynamicView().displayErrorMessage( 
                dynamicViewMenuable.getClass().getName() 
                + ".createTableView() failed.\nElement:\n" 
                + dataElement, 
                anyError);
            return;
        }
        // The table view is its own mouse listener.
        tableView.addMouseListener( tableView );
        tableView.setHeaderMenu( new OVTableDefaultHeaderMenu( tableView ) );
        if ( isDbg() )
        {
        	dbg( "table has " + tableView.getColumnCount() + " columns and " + tableView.getRowCount() + " rows" );
        }
        // Controls for the table come from the menuable and may be null.
        setTable( dynamicViewMenuable.getTableControls(dataElement),  tabText, tooltip );
    }

    
    private void setTable( JComponent tableControls, String tabName, String tabToolTipText )
    {
        // Removing the previous panel first keeps at most one table tab in the pane.
        if ( lastTablePanel != null)
        {
            tabbedPane.remove( lastTablePanel );
        }

        lastTablePanel = new JPanel( new BorderLayout());
        
        if ( tableControls != null )
        {
            lastTablePanel.add( tableControls, BorderLayout.NORTH );
        }
        
        final JScrollPane scrollPane = new JScrollPane( tableView );
        lastTablePanel.add( scrollPane, BorderLayout.CENTER);

        // Added after any graph tab, so the graph stays first; handleTabChange then refreshes the
        // showing component's selection with the new table.
        tabbedPane.addTab( tabName, null, lastTablePanel, tabToolTipText);
        handleTabChange();
    }
    
    
    private void setupViewControls( DynamicViewMenuable dynamicViewMenuable, ViewOptions viewOptions, DynamicViewSelectionList dynamicViewSelection )
    {
        // Old controls are taken out of the top panel before the new ones take its WEST position.
        if ( controls != null)   topPanel.remove( controls );
        // A fresh ViewControlParms per update; refreshView later uses it when the controls are not
        // ViewControls.
        viewControlParms        =  new ViewControlParms( this, getDynamicView(), viewOptions );
        this.controls 
            = dynamicViewMenuable.getViewControls( viewControlParms, dynamicViewSelection );

        setTitle( dynamicViewMenuable.getName(DynamicView.getMyResourceBundle()) );
        this.helpTopic = dynamicViewMenuable.getOptions().getHelpTopic();
        
        topPanel.add( controls, BorderLayout.WEST );
        // Only ViewControls supply a default button, which the root pane then triggers on Enter.
        if( controls instanceof ViewControls )
        {
            final ViewControls viewControl = (ViewControls) controls;
            this.getRootPane().setDefaultButton( viewControl.getDefaultButton() );
        }
        // Re-lays out the top panel after swapping its children.
        topPanel.validate();
    }
    
            
    private void createWindowContents()
    {

        final Container contentPane = getContentPane();
        contentPane.setBackground( GRAYISH_BACKGROUND );

        // Tabs fill the center and the top panel the north edge; the toolbar sits at the top
        // panel's east while view controls later take its west.
        contentPane.add( tabbedPane , BorderLayout.CENTER );
        contentPane.add( topPanel  , BorderLayout.NORTH  );

        toolBar.setMargin( new Insets(0,0,0,0) );
        toolBar.setFloatable( false );
        topPanel.add( toolBar, BorderLayout.EAST );
        
        final JPanel bottomPanel = new JPanel(new BorderLayout());
        contentPane.add( bottomPanel, BorderLayout.SOUTH );
        // Status counts sit above the status message line.
        bottomPanel.add( statusPanel, BorderLayout.NORTH );
        bottomPanel.add( getStatusMessage(), BorderLayout.SOUTH);
        
    } // end method createWindowContents()


    protected void processControlsXmlMessage( Element rootElement )
    {
        // Only ViewControls accept XML messages; any other control type, or none, triggers
        // IllegalStateException.
        if( controls instanceof ViewControls )
        {
            ((ViewControls)controls).processXmlMessage( getDynamicView(), rootElement );
        }
        else
        {
            throw new java.lang.IllegalStateException( "processControlsXmlMessage() cannot pass message to non-ViewControl message:" + rootElement );
        }
        
    } // end method processControlsXmlMessage()
        
    public void refreshStatusPanel()
    {
    	if ( isDbg() ) dbg( "refreshStatusPanel()" );
        
        // Dereferences the graph, so it is valid only while a graph tab exists; once it runs,
        // setZoomStatus starts showing the zoom.
        final long[] counts = getGraph().getTotalNodes();
        statusPanel.setCounts( counts );
        hasShownFirstNode = true;
    }
    
    protected void refreshView( DynamicViewMenuable dynamicVueMenuable )
    {
        // ViewControls refresh themselves; other controls ask viewControlParms for a new view by
        // the menuable's keyword, so setupViewControls must have run first.
        if( controls instanceof ViewControls )
            ((ViewControls)controls).refreshView();
        else
            viewControlParms.requestNewView( dynamicVueMenuable.getOptions().getViewKeyword() );
    }

    /** Display the correct zoom percent to the user
        when the user has manipulated the netgraph. */
    protected void setZoomStatus()
    {
        if( ! hasShownFirstNode )
            return;

        // Truncates to whole percent: a factor of 1.5 gives 150, 0.333 gives 33.
        final long zoomPercent 
        = (long)( 100. * getGraph().getZoomFactor() );

        getStatusMessage().setZoomPercent( zoomPercent );
    }

    private   final StatusPanel  statusPanel  = new StatusPanel();

    private          final   JMenuBar    menuBar         = new JMenuBar();
    private          final   JToolBar    toolBar         = new JToolBar();
    private          final   JTabbedPane tabbedPane      = new JTabbedPane();
    private          final   JPanel       topPanel = new JPanel(new BorderLayout());

    /**
     * The single table tab's panel, replaced by each setTable call.
     */
    private          JPanel lastTablePanel = null;

    private          String              helpTopic       = "";
    private          JComponent             controls     = null;
    private          ViewControlParms viewControlParms=null;
    /**
     * False until refreshStatusPanel runs; reset by updateDVMenuable.
     */
    private          boolean             hasShownFirstNode = false;

    private          DynamicViewGraph      graph  = null;
    private          TableView           tableView       = null;
    /**
     * Kept in step with the tabbed pane by handleTabChange.
     */
    private          boolean             isGraphTabSelected = false;
    
    /**
     * Set once in the constructor; popups, menu enabling, variable expansion and the last
     * selection list all delegate to it.
     */
    private final DynamicViewMenus dynamicViewMenus;
}
