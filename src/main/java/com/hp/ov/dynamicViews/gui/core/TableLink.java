/*
 * A DynamicViewSelection whose node label is passed as both of the superclass's first two
 * arguments. Each constructor fills the arguments it does not take with defaults: 0 for the event
 * handle, and null for the view LUID, intrinsic view name or URL. TableView opens the link on a
 * double click.
 */
package com.hp.ov.dynamicViews.gui.core;

/**
 * Make a DynamicViewSelection object that also has a URL name.
 */
public class TableLink extends DynamicViewSelection
{
   public TableLink(
      final String nodeLabel,
      final int eventHandle,
      final String sourceViewLUID,
      final String intrinsicViewName,
      final String urlStr,
      final long nodeId )
   {
      super(nodeLabel, nodeLabel, eventHandle, sourceViewLUID, intrinsicViewName,
         urlStr, nodeId);
   }

   public TableLink(
      final String nodeLabel,
      final String urlStr,
      final long nodeId )
   {
      // No event handle is given, so 0 is passed.
      super(nodeLabel, nodeLabel, 0, null, null, urlStr, nodeId);
   }

   public TableLink(
      final String nodeLabel,
      final int eventHandle,
      final long nodeId )
   {
      super(nodeLabel, nodeLabel, eventHandle, null, null, null, nodeId);
   }

   public TableLink(
      final String nodeLabel,
      final int eventHandle,
      final String sourceViewLUID,
      final String intrinsicViewName,
      final long nodeId )
   {
      super(nodeLabel, nodeLabel, eventHandle, sourceViewLUID, intrinsicViewName,
         null, nodeId);
   }

}
