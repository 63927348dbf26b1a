/*
 * Fixed table of nineteen status kinds, each pairing a status map number with a message number,
 * default text, icon file and sort rank. The static initializer loads the icons once from the
 * images/ resource folder when the class is first used. If the exclaim overlay is missing, class
 * initialization fails. Callers get a tuple through getStatusTuple, and StatusValue uses it for
 * localized text, for the plain or changed icon, and for the rank behind its compareTo.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StatusTuple
{
   /** Construct a status tuple.*/
   private StatusTuple(
      final int statusMapNum,
      final int msgNum,
      final String defaultStatusText,
      final String iconGifName,
      final int compareOrder )
   {
      this.statusMapNum = statusMapNum;
      this.msgNum = msgNum;
      this.defaultStatusText = defaultStatusText;
      this.iconGifName = iconGifName;
      this.compareOrder = compareOrder;
   }

   public final String getStatusText(final ResourceBundle resourceBundle)
   {
      // The text is localized on each call with the caller's bundle, so one shared tuple can serve
      // more than one bundle.
      return MsgHandler.getString(resourceBundle, msgNum, defaultStatusText);
   }

   public final Icon getStatusIcon()
   {
      return statusIcon;
   }

   public final Icon getChangeStatusIcon()
   {
      return changeIcon;
   }

   public final int getCompareOrder()
   {
      // Lower ranks sort first in StatusValue.compareTo. Critical 1 against Normal 23 gives 1 - 23
      // = -22, so Critical comes first, and the unset tuple's 25 sorts after every other status.
      return compareOrder;
   }

   /**
    * Status number 0 marks the unset tuple, which StatusRenderer draws as "-".
    */
   protected boolean isUnset() { return statusMapNum == 0; }

   public final String toString()
   {
      StringBuffer out = new StringBuffer();
      out.append("StatusTuple[");
      out.append(defaultStatusText);
      out.append(",");
      out.append(iconGifName);
      return out.toString();
   }

   /**
    * This is a linear search by statusMapNum. Values 0 to 18 each find a tuple, and values below
    * 0 or above 18 throw.
    */
   public final static StatusTuple getStatusTuple(final int statusNum)
   {
      // The bound is the array length, which works because the array holds one tuple for each
      // number from 0 up to its length minus one.
      if ((statusNum < 0) || (statusNum >= statusTuples.length))
      {
         throw new IllegalArgumentException(
            "statusNum:" + statusNum +
            " should be >= 0 or less than " +
            statusTuples.length);
      }

      for (int i = 0; i < statusTuples.length; ++i)
      {
         final StatusTuple tuple = statusTuples[i];
         if (tuple.statusMapNum == statusNum)
            return tuple;
      }

      // Not reached with the present array, since each number that passes the range check has a
      // tuple.
      return null;
   }

   private final static void initIcons()
   {
      String exclaimImagePath = baseImagePath + "exclaim.gif";
      // The class object is cached in statusTupleClass on first use. Class.forName on a class that
      // the same thread is already initializing returns that class without running its initializer
      // again.
      Class myClass = (statusTupleClass == null) ?
         (statusTupleClass =
            loadClass("com.hp.ov.dynamicViews.gui.core.StatusTuple")) :
         statusTupleClass;
      URL imageUrl = myClass.getResource(exclaimImagePath);
      ImageIcon exclaimIcon = (imageUrl == null) ?
         null : new ImageIcon(imageUrl);
      if (exclaimIcon == null)
      {
         myClass = (statusTupleClass == null) ?
            (statusTupleClass =
               loadClass("com.hp.ov.dynamicViews.gui.core.StatusTuple")) :
            statusTupleClass;
         // Thrown from the static initializer, so a missing exclaim image makes the whole class
         // fail to load.
         throw new MissingResourceException(
            "Could not get exclaim icon from imageUrl:" + imageUrl +
            " for path: " + exclaimImagePath,
            myClass.getName(),
            exclaimImagePath);
      }

      // Starting at 1 is what leaves index 0 without icons.
      for (int i = 1; i < statusTuples.length; ++i)
         initIcon(statusTuples[i], exclaimIcon);
   }

   private final static void initIcon(
      final StatusTuple tuple,
      final ImageIcon exclaimIcon )
   {
      // For example, "critical.16.gif" becomes "images/critical.16.gif", which getResource
      // resolves relative to this class's package.
      final String imagePath =
         new StringBuffer().append(baseImagePath).
         append(tuple.iconGifName).toString();
      Class myClass = (statusTupleClass == null) ?
         (statusTupleClass =
            loadClass("com.hp.ov.dynamicViews.gui.core.StatusTuple")) :
         statusTupleClass;
      final URL imageUrl = myClass.getResource(imagePath);
      final ImageIcon imageIcon = new ImageIcon(imageUrl);
      tuple.statusIcon = imageIcon;
      // The change icon combines this status icon with the shared exclaim image, passing 1.0 - 0.4
      // and the lower-left location constant to AnnotatedIcon.
      tuple.changeIcon = new AnnotatedIcon(imageIcon, exclaimIcon,
         1.0 - 0.4, AnnotatedIcon.LOCATION_LOWER_LEFT);
   }

   /**
    * Load a class, turning a missing class into a NoClassDefFoundError.
    */
   static Class loadClass(final String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /** Status map number. */
   private final int statusMapNum;

   private final int msgNum;
   private final String defaultStatusText;
   private final String iconGifName;
   /**
    * Set by initIcon during static initialization. It stays null for the unset tuple, and so does
    * changeIcon.
    */
   private Icon statusIcon = null;
   private Icon changeIcon = null;
   private final int compareOrder;

   /**
    * A compile-time constant, so it already has its value when the static block runs.
    */
   private static final String baseImagePath = "images/";

   // The unset tuple must stay first; initIcons skips it.
   private static final StatusTuple[] statusTuples =
   {
      new StatusTuple(
         0, 0, "", null,
         25 ),
      new StatusTuple(
         1, 124, "Unknown",
         "unknown.16.gif",
         22 ),
      new StatusTuple(
         2, 123, "Normal",
         "normal.16.gif",
         23 ),
      new StatusTuple(
         3, 121, "Minor",
         "minor.16.gif",
         3 ),
      new StatusTuple(
         4, 35, "Critical",
         "critical.16.gif",
         1 ),
      new StatusTuple(
         5, 144, "Unmanaged",
         "ovunmanaged.gif",
         24 ),
      new StatusTuple(
         6, 122, "Warning",
         "warning.16.gif",
         4 ),
      new StatusTuple(
         7, 120, "Major",
         "major.16.gif",
         2 ),
      new StatusTuple(
         8, 145, "Restricted",
         "restricted.gif",
         5 ),
      new StatusTuple(
         9, 146, "Testing",
         "testing.gif",
         6 ),
      new StatusTuple(
         10, 147, "Disabled",
         "disabled.gif",
         7 ),
      new StatusTuple(
         11, 148, "Active",
         "active.18.gif",
         8 ),
      new StatusTuple(
         12, 150, "Standby",
         "standby.gif",
         10 ),
      new StatusTuple(
         13, 152, "Initial",
         "initial.18.gif",
         12 ),
      new StatusTuple(
         14, 153, "Learn",
         "learn.18.gif",
         14 ),
      new StatusTuple(
         15, 154, "Listen",
         "listen.18.gif",
         16 ),
      new StatusTuple(
         16, 155, "Speak",
         "speak.18.gif",
         18 ),
      new StatusTuple(
         17, 194, "No Response",
         "misc.gif",
         20 ),
      new StatusTuple(
         18, 195, "Misc.",
         "misc.gif",
         21 )
   };

   /**
    * Runs after statusTuples is built, because static initializers and field initializers run in
    * textual order.
    */
   static
   {
      initIcons();
   }

   /**
    * Declared without an initializer, so the value that initIcons stores during the static block
    * is not reset to null afterward.
    */
   private static Class statusTupleClass;
}
