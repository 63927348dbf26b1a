/*
 * Wraps a HomeBasePanel in a titled view window and forwards incoming XML topology, polling and
 * summary updates to the panel's discovery, polling and pie chart components. When the panel was
 * built without extended topology, those components are null, so topology updates take the polling
 * path and the user is told once to refresh. dispose, and finalize through it, tear down the
 * panel's alarm browser.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Frame;

import javax.swing.JRootPane;

import org.w3c.dom.Element;

final class HomeBaseViewWindow extends ViewWindow {

//
/** member consts **/
//
  private final HomeBasePanel homeBasePanel ;


//
/** member vars **/
//
  private boolean warnedPollingStatusInfo = false ;


//
/** constructor **/
//
   HomeBaseViewWindow(
           DynamicView          dynamicView,
           Frame                parentFrame, 
           JRootPane            rootPane,
           DisplayLog           displayLog,
           ViewOptions          viewOptions,
           StatusMessage        statusMessage
   )
   {
     super(dynamicView, parentFrame, rootPane, displayLog, statusMessage) ;
     this.homeBasePanel = 
       new HomeBasePanel(dynamicView,viewOptions,statusMessage) ;
     this.getViewPanel().add(homeBasePanel) ;
     this.setTitle(MsgHandler.getString(
        DynamicView.getMyResourceBundle(), 
        76, 
        "Network Node Manager Home Base"
     ));
   }


//
/** public methods **/
//
   public void dispose() {
     homeBasePanel.dispose() ;
   }
   /** Just in case, also make sure dispose method gets called */
   public void finalize() throws Throwable {
     dispose() ;
   } 


//
/**  protected methods **/
//
   protected final void processTopologyUpdate(final Element topologyUpdate)
   {
     // The discovery info is null, as the polling status info is, when the panel was built before
     // extended topology was enabled; the polling path then tells the user to refresh.
     if (homeBasePanel.getDiscoveryProgressInfo()==null)
       processPollingStatusUpdate(topologyUpdate) ;
     else homeBasePanel.getDiscoveryProgressInfo().
       processTopologyUpdate(topologyUpdate) ;
   }

   protected final void processPollingStatusUpdate(
     final Element pollingstatusUpdate)
   {
     final PollingStatusInfo pollingStatusInfo = 
       homeBasePanel.getPollingStatusInfo() ;
     // A null polling component means the panel was built with extended topology off; the update
     // itself is dropped.
     if (pollingStatusInfo==null) {
       if (!warnedPollingStatusInfo) {
         warnedPollingStatusInfo = true ;
         getDynamicView().displayInformationMessage(
            MsgHandler.getString(
              DynamicView.getMyResourceBundle(), 
              165, 
              "Extended Topology Enabled"
            ), 
            MsgHandler.getString(
              DynamicView.getMyResourceBundle(), 
              166, 
              "Extended Topology features have been enabled.\n"
                + "Please refresh your Home Base.\n"
            )
          ) ;
       }
     }
     else pollingStatusInfo.processPollingStatusUpdate(pollingstatusUpdate) ;
   }

   protected final void processSummaryUpdate(final Element summaryUpdate)
   {
     // The pie chart is created in the panel's constructor, so summary updates are forwarded
     // without a null check.
     homeBasePanel.getDynamicPieChart().processSummaryUpdate(summaryUpdate) ;
   }

   protected void setLaunchValues() {
     homeBasePanel.setLaunchValues() ;
   }


} // end class HomeBaseViewWindow
