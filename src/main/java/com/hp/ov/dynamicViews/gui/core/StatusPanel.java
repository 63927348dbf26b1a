/*
 * A single row of eight status counters, each a localized caption followed by a count drawn in its
 * status color, built once in the constructor and refreshed through setCounts. The caption, color
 * and count arrays run in parallel by index, in the order total, critical, major, minor, warning,
 * normal, unmanaged, unknown. setCounts must receive its values in that same order.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

final class StatusPanel
   extends JPanel
{
   public StatusPanel()
   {
      // Message numbers 107 to 114 are looked up in the view's bundle, with the English caption as
      // fallback. The order of this array decides which color and count slot each caption is
      // paired with.
      fixedLabels = new String[] {
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            107, "Total: "),
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            108, "Critical: "),
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            109, "Major: "),
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            110, "Minor: "),
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            111, "Warning: "),

         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            112, "Normal: "),
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            113, "Unmanaged: "),
         MsgHandler.getString(DynamicView.getMyResourceBundle(),
            114, "Unknown: ")
      };

      setName("StatusPanel");
      setLayout(new FlowLayout());
      setAlignmentY(0.5f);
      setAlignmentX(0.5f);

      String gapName = "     ";

      // FlowLayout places components in the order they are added, so each entry appears as
      // caption, then count, then a spacer label.
      for (int i = 0; i < fixedLabels.length; ++i)
      {
         final JLabel stdLabel = new JLabel(fixedLabels[i]);
         stdLabel.setVerticalAlignment(SwingConstants.CENTER);

         String labelName = stdLabel.getName();
         add(stdLabel, labelName);

         // Counts show "0" until setCounts is first called.
         countLabels[i] = new JLabel("0");
         countLabels[i].setVerticalAlignment(SwingConstants.CENTER);
         countLabels[i].setForeground(fixedColors[i]);
         add(countLabels[i]);

         if (i != fixedLabels.length - 1)
         {
            // Don't put a gap after the last item.
            JLabel gap = new JLabel("     ");
            gap.setVerticalAlignment(SwingConstants.CENTER);
            add(gap, gapName);
         }
      }
   }

   public void setCounts(final long[] counts)
   {
      // A counts array of any length other than eight is rejected as a whole rather than partly
      // applied.
      if (counts.length != countLabels.length)
      {
         throw new IllegalStateException(
            "SetCounts in StatusPanel received incorrect number of values," +
            " got " + counts.length + ", expect " + countLabels.length );
      }

      // Each long is shown as its decimal text, so 12 becomes "12".
      for (int i = 0; i < counts.length; ++i)
         countLabels[i].setText(counts[i] + "");
   }

   private final String[] fixedLabels;
   static final Color[] fixedColors = {
      // Corresponds to labels to show in StatusView
      Color.black, // total
      Color.red, // critical
      new Color(255, 153, 53), // majorOrange
      Color.yellow, // minor
      Color.cyan, // warning

      Color.green, // normal
      new Color(255, 255, 204), // unmanaged
      new Color(0, 128, 255) // unknown
   };
   /**
    * Sized to match the eight captions and colors, and the constructor fills every slot.
    */
   private JLabel[] countLabels = new JLabel[8];
}
