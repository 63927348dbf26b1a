package com.hp.ov.dynamicViews.gui.core;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The status of one table cell. It holds the tuple, text localized once at construction, and a
 * flag that selects the change icon.
 */
public class StatusValue
   implements Comparable
{
   /**
    * Construct a status value.
    * @param resourceBundle resource bundle for internationalization.
    * @param statusNumText string from extended attribute to convert to int.
    * @param hasStatusChanged if true, status has changed and icon should be indicate this.
    */
   public StatusValue(
      final ResourceBundle resourceBundle,
      final String statusNumText,
      final boolean hasStatusChanged )
   {
      this.resourceBundle = resourceBundle;
      int statusNum = 0;
      // A null, empty or "-" text means unset, which is status 0. Any other non-numeric text
      // throws NumberFormatException.
      if ((statusNumText != null) && (statusNumText.length() > 0) && (! statusNumText.equals("-")))
         statusNum = Integer.parseInt(statusNumText);
      // Any number outside 0 to 18 makes construction fail: 19 yields null here, and other values
      // throw inside getStatusTuple.
      this.statusTupleRef = StatusTuple.getStatusTuple(statusNum);
      this.myStatusText = statusTupleRef.getStatusText(resourceBundle);
      this.hasStatusChanged = hasStatusChanged;
   }

   protected boolean isUnset() { return statusTupleRef.isUnset(); }

   /**
    * Construct a status value as being unchanged.
    */
   public StatusValue(
      final ResourceBundle resourceBundle,
      final String statusNumText )
   {
      this(resourceBundle, statusNumText, /*hasStatusChanged*/ false);
   }

   public final Icon getStatusIcon()
   {
      return hasStatusChanged ? statusTupleRef.getChangeStatusIcon()
         : statusTupleRef.getStatusIcon();
   }

   public final String getStatusText()
   {
      return myStatusText;
   }

   public String toString() { return getStatusText(); }

   /**
    * Orders by the tuple's compareOrder, so Critical sorts first and unset sorts last. The change
    * flag is ignored, and any non-StatusValue compares as equal.
    */
   public int compareTo(Object o)
   {
      if (! (o instanceof StatusValue) )
         return 0;

      final StatusValue statusValue = (StatusValue) o;

      return statusTupleRef.getCompareOrder() -
         statusValue.statusTupleRef.getCompareOrder();
   }

   private final ResourceBundle resourceBundle;

   private final boolean hasStatusChanged;
   private final StatusTuple statusTupleRef;
   private final String myStatusText;
}
