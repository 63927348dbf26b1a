package com.hp.ov.dynamicViews.gui.core;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Home Base's Node Status Summary: a pie with one wedge per status with nodes, in the colours of
 * the status panel, and a legend of each status's count and the total.
 * The server's message is {@code <summary><status value="4" count="3"/>...</summary>}, where value
 * is a StatusTuple status number.
 */
final class DynamicPieChart extends JPanel
{
    DynamicPieChart(Locale locale)
    {
        resourceBundle = MsgHandler.getResourceBundle(locale);
        setBackground(Color.white);
    }

    /** Reads the counts of a summary message and repaints the chart. */
    void processSummaryUpdate(Element summary)
    {
        Vector newCounts = new Vector();
        long newTotal = 0;
        NodeList nl = summary.getElementsByTagName("status");
        for (int i = 0; i < nl.getLength(); i++)
        {
            Element e = (Element)nl.item(i);
            int count = Integer.parseInt(e.getAttribute("count"));
            if (count > 0)
            {
                newCounts.add(new int[] {Integer.parseInt(e.getAttribute("value")), count});
                newTotal += count;
            }
        }
        counts = newCounts;
        total = newTotal;
        repaint();
    }

    /** Returns the colour of a status number, as the status panel shows it. */
    static Color getStatusColor(int status)
    {
        if (status > 0 && status < panelIndexByStatus.length)
            return StatusPanel.fixedColors[panelIndexByStatus[status]];
        return Color.gray;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        int size = Math.max(0, Math.min(getWidth() / 2, getHeight()) - 20);
        int angle = 90;
        int lineHeight = g.getFontMetrics().getHeight();
        int x = size + 40;
        int y = 10 + lineHeight;
        Vector drawn = counts;
        for (int i = 0; i < drawn.size(); i++)
        {
            int[] sc = (int[]) drawn.get(i);
            // The last wedge closes the circle, so rounding leaves no gap.
            int arc = (i == drawn.size() - 1) ? 360 - (angle - 90) : (int)Math.round(360.0 * sc[1] / total);
            g.setColor(getStatusColor(sc[0]));
            g.fillArc(10, 10, size, size, angle, arc);
            g.fillRect(x, y - lineHeight + 3, lineHeight - 4, lineHeight - 4);
            angle += arc;
            g.setColor(Color.black);
            g.drawString(StatusTuple.getStatusTuple(sc[0]).getStatusText(resourceBundle) + ": " + sc[1], x + lineHeight, y);
            y += lineHeight;
        }
        g.setColor(Color.black);
        g.drawOval(10, 10, size, size);
        g.drawString(MsgHandler.getString(resourceBundle, 107, "Total: ") + total, x, y);
    }

    /** Index in the status panel's colours of each status number from 1 (Unknown) to 7 (Major). */
    private static final int[] panelIndexByStatus = {0, 7, 5, 3, 1, 6, 4, 2};

    private final ResourceBundle resourceBundle;
    private volatile Vector counts = new Vector();
    private volatile long total = 0;
}
