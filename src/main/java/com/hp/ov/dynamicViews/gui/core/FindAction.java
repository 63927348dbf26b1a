/*
 * Drives three highlight modes on the dynamic view's graph: text find over node labels, VLAN
 * highlighting over nodes, ports and edges, and clearing all highlights. Each pass batches style
 * changes between delayUpdates and applyDelayedUpdates. It sets or removes the "highlight" style
 * on every object it visits, so earlier highlights on non-matching objects disappear. The view's
 * remembered VLAN and VLAN status are updated to match the mode. Text find outside the graph tab
 * opens the table's own find dialog instead.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphStructureStyleKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JOptionPane;

/** Find, VLAN highlight and clear-highlight action for menus and view controls. */
final class FindAction extends MenuAction{

    /**
     * Mode codes for findType; any value other than FIND_TEXT or FIND_VLAN behaves as FIND_CLEAR
     * in actionPerformed.
     */
    public static final int FIND_TEXT=1;
    public static final int FIND_VLAN=2;
    public static final int FIND_CLEAR=3;
	private String vlanIDStr;
	private int findType;
	
	/** Creates the action; for FIND_VLAN the action name is the VLAN id. */
    public FindAction( final DynamicView dynamicView, final String theTitle , final int findType
                    , final String vlanID)
    {
        super( dynamicView, theTitle );
        this.findType=findType;
        this.vlanIDStr = vlanID;
        if(findType==FIND_VLAN)
            this.putValue(Action.NAME,vlanIDStr);
    }

    public FindAction( final DynamicView view,
               final String theTitle,
               final int findType )
    {
        // Passes a null VLAN id; every mode other than text find is limited to the graph.
        this(view, theTitle, findType, null);
        if (findType != FIND_TEXT)
            setGraphOnly();
    }
    


    public void actionPerformed( final ActionEvent e )
    {
        final DynamicView dynamicView = getDynamicView();
        if(findType==FIND_TEXT){
            if(dynamicView.isGraphTabSelected()){
                // A null search string leaves highlights and the remembered VLAN unchanged.
                final String findString = getFindDialogSearchString();
                if(findString != null){
                    if(isDbg()) dbg("Running find for string:\""+findString+"\"");
                    highlightByAttribute(true,findString);
                    dynamicView.setRememberedVlanSetting(null);
                }
            }
            else{
                // Off the graph tab the table's find dialog is shown, or an error if no table is
                // loaded, in which case the VLAN status is left as is.
                if(dynamicView.getTable()==null){
                    dynamicView.displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 164, "No graph or table to print."));
                    return;
                }
                else{
                    dynamicView.getTable().getFindDialog().setVisible(true);
                }
            }
    		// Both text-find branches that reach here drop the VLAN status.
    		dynamicView.clearVlanStatus();
		}else if(findType==FIND_VLAN){
            highlightByAttribute(false,vlanIDStr);
            dynamicView.setVlanStatus(vlanIDStr);
        }else{
			clearAllHighlights();
            dynamicView.clearVlanStatus();
		}
    }
    
    private void clearAllHighlights() {
        if(isDbg()) dbg("clearAllHighlights()");
        // Batches the removals so the graph applies them together.
        getGraph().delayUpdates();

        //turn off node highlights
        DynamicViewGraph.setOrRemoveAllInstancesOfStyleForObjArray(false, getGraph().getAllNodes(), new NetGraphNodeStyleKey("highlight") );

        //turn off edge highlights
        DynamicViewGraph.setOrRemoveAllInstancesOfStyleForObjArray(false, getGraph().getAllEdges(), new NetGraphEdgeStyleKey("highlight"));

        //turn off port highlights
        DynamicViewGraph.setOrRemoveAllInstancesOfStyleForObjArray(false, getGraph().getAllPorts(), new NetGraphPortStyleKey("highlight"));

        getGraph().applyDelayedUpdates(false);
        // Also forgets the remembered VLAN setting.
        getDynamicView().setRememberedVlanSetting(null);
    }


    private void highlightByAttribute(final boolean isFindByLabelAttr,final String attrValue) {

        // Text find checks only nodes; VLAN mode also checks ports and edges and remembers the
        // VLAN, then forgets it again if nothing matched.
        getGraph().delayUpdates();
        if(isDbg()) dbg("highlightByAttribute(isFind:"+isFindByLabelAttr+", attribute:"+attrValue+")");

        //turn on node highlights

        boolean foundAny = highlightObjectsForFindOrVLAN(isFindByLabelAttr,getGraph().getAllNodes(),attrValue,new NetGraphNodeStyleKey("highlight"));
        // The |= operator evaluates every call even after a match, so each array is still
        // processed and its stale highlights removed.
        if(!isFindByLabelAttr){
            //turn on port highlights
            //turn on edge highlights
            foundAny |= highlightObjectsForFindOrVLAN(isFindByLabelAttr,getGraph().getAllPorts(),attrValue,new NetGraphPortStyleKey("highlight"));
            foundAny |= highlightObjectsForFindOrVLAN(isFindByLabelAttr,getGraph().getAllEdges(),attrValue,new NetGraphEdgeStyleKey("highlight"));
            getDynamicView().setRememberedVlanSetting(attrValue);
        }

        if(!foundAny){
            MessageFormat format;
            String title;
            if(isFindByLabelAttr){
                format = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 62, "There are no matches for the string: {0} in the current view."));
                title = MsgHandler.getString(DynamicView.getMyResourceBundle(), 63, "Search Completed");
            }
            else{
                format = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 64, "There are no matches for the VLAN: {0} in the current view."));
                title = MsgHandler.getString(DynamicView.getMyResourceBundle(), 65, "VLAN Highlight Completed");
                getDynamicView().setRememberedVlanSetting(null);
            }
            // The search value fills {0}, e.g. VLAN 20 gives "There are no matches for the VLAN:
            // 20 in the current view."
            final String msg = format.format(new Object[] {attrValue});
            // The modal message appears before applyDelayedUpdates, so the style changes are
            // applied only after it is dismissed.
            JOptionPane.showMessageDialog(getGraph(), msg, title, JOptionPane.ERROR_MESSAGE );
        }
        getGraph().applyDelayedUpdates(false);
    }

    private boolean highlightObjectsForFindOrVLAN(final boolean isFindByLabelAttr, final NetGraphStructureObject[] objs, final String attrValue, NetGraphStructureStyleKey highlight) {
        if(isDbg()) dbg("Checking "+objs.length+" objects for attribute:"+attrValue);
        // Returns whether any object matched; each object gets the style set when it matches and
        // removed otherwise.
        boolean anyFound=false;
        for (NetGraphStructureObject obj : objs) {
            boolean isHighlight = checkHighlightNodeFindOrVlan(isFindByLabelAttr, obj, attrValue);
            anyFound |= isHighlight;
            DynamicViewGraph.setOrRemoveAllInstancesOfStyle( isHighlight, obj, highlight );
        }
        return anyFound;
    }


    private boolean checkHighlightNodeFindOrVlan(boolean isFindByName,final NetGraphStructureObject obj, final String attrValue){
        // Text find reads the "label" auxiliary data, VLAN mode the "vlanID" data; missing or
        // empty data counts as no match.
        String dataStr     = isFindByName ? "label" : "vlanID";
        NetGraphAuxiliaryData vlanData = obj.getAuxiliaryData(dataStr);
        String vlanList = null;
        if(vlanData==null){
            if(isDbg()) dbg("no "+dataStr+" data on "+obj);
            return false;
        }
        vlanList = (String)vlanData.getValue();
        if(vlanList==null || vlanList.length()==0){
            if(isDbg()) dbg("empty "+dataStr+" data on "+obj);
            return false;
        }
        if(isFindByName){
            // Case-sensitive substring test: searching "20" matches label "router20".
            if(vlanList.indexOf(attrValue)==-1){
                if(isDbg()) dbg("find did not contain "+attrValue+" in "+vlanList);
                return false;
            }
            if(isDbg()) dbg("Highlighting find contains "+attrValue+" in "+vlanList);
            return true;
        }
        // VLAN ids must equal a whole list entry: "2" does not match "10;20" while "20" does.
        if(!isVLANIDinVLANlist(attrValue,vlanList)){
            if(isDbg()) dbg("\""+attrValue+"\" is not on VLAN list "+vlanList);
            return false;
        }
        if(isDbg()) dbg("Highlighting "+obj.getKey()+", find by vlan "+attrValue+" found in vlanList:"+vlanList);
        return true;
    }


    private static boolean isVLANIDinVLANlist(final String vlanID,final String vlanList){
        // StringTokenizer skips empty entries, so "10;;20" yields 10 and 20.
        final StringTokenizer tokens = new StringTokenizer(vlanList,";");
        while(tokens.hasMoreTokens()){
            final String val = tokens.nextToken();
            if(val.equals(vlanID)) return true;
        }
        return false;
    }

	
    private String getFindDialogSearchString() {
        if(isDbg()) dbg("Bringing up find dialog");
        // Shows a modal FindDialog centred on the view and returns its text, or null when the
        // dialog gives null or an empty string; the empty case also shows an error.
        final FindDialog findDlg = new FindDialog(getDynamicView());
        getDynamicView().centerPopupDialog(findDlg);
        findDlg.setModal(true);
        // show blocks until the modal dialog closes, so the string is read afterwards.
        findDlg.show();
        final String findText = findDlg.getFindString();
        if(isDbg()) dbg("findText:"+findText);
        if(findText!=null){
            if(findText.length()==0) {
                displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 66, "Find"), MsgHandler.getString(DynamicView.getMyResourceBundle(), 67, "Please enter a search string"));
                return null;
            }
        }
        else
            return null;
        return findText;
    }

	
	
}
