/*
 * Bundles the window, the dynamic view and the view options that a ViewControls panel works with.
 * It is built once with all three values and read through accessors. A null options argument is
 * replaced with a default ViewOptions, so getViewOptions never returns null. requestNewView logs
 * the option overrides when debugging is on, then forwards the view name and options to the
 * dynamic view.
 */
package com.hp.ov.dynamicViews.gui.core;

//
// CLASS ViewControlParms
//
public final class ViewControlParms
{
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // DATA                                                                     //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private final DynamicViewWindow dynamicViewWindow;
  /**
   * The window and view are stored without null checks; ViewControls.requestNewView tests the
   * window for null before using it.
   */
  private final DynamicView dynamicView;
  private final ViewOptions viewOptions;

  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // CONSTRUCTORS                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public ViewControlParms(DynamicViewWindow dynamicViewWindow,
    DynamicView dynamicView, ViewOptions viewOptions)
  {
    this.dynamicViewWindow = dynamicViewWindow;
    this.dynamicView = dynamicView;
    // Substituting a default ViewOptions lets callers such as ViewControls read options without
    // testing for null.
    this.viewOptions = viewOptions == null ? new ViewOptions() : viewOptions;
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // requestNewView                                                           //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public void requestNewView(String viewName)
  {
    // The overrides are joined with a newline and a tab, so each option appears on its own
    // indented debug line.
    if (getDynamicView().isDbg())
      getDynamicView().dbg(viewName + " options:" +
        viewOptions.getOverrides("\n\t"));
    getDynamicView().requestNewView(viewName, getViewOptions());
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // ACCESSORS                                                                //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public DynamicViewWindow getDynamicViewWindow()
  {
    return dynamicViewWindow;
  }

  public DynamicView getDynamicView()
  {
    return dynamicView;
  }

  public ViewOptions getViewOptions()
  {
    return viewOptions;
  }
}
