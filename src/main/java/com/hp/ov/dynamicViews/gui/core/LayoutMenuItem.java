/*
 * Radio menu item that asks its graph for an animated switch to one fixed layout type and flavor,
 * retrying with Spring when the graph reports the requested layout invalid.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

final class LayoutMenuItem extends JRadioButtonMenuItem implements ActionListener {

    public LayoutMenuItem(DynamicViewGraph g, String caption, NetGraphLayoutType nlType, String fl) {
        super(caption);
        dynamicViewGraph = g;
        layoutType = nlType;
        flavor = fl;
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        dynamicViewGraph.animateChangeLayout(layoutType, flavor);
        if (dynamicViewGraph.isInvalidLayout()) {
            dynamicViewGraph.resetInvalidLayout();
            dynamicViewGraph.animateChangeLayout(NetGraphLayoutType.Spring, flavor);
        }
    }

    /**
     * Types must be equal; flavors match when both are null or empty, otherwise both must be
     * non-null and equal. For example, null against "" matches, but "CircularSpring" against null
     * does not.
     */
    public boolean isThisMyLayoutType(NetGraphLayoutType nlType, String fl) {
        if (!nlType.equals(layoutType)) return false;
        if (!(((flavor == null) || (flavor.length() == 0)) &&
                ((fl == null) || (fl.length() == 0)))) {
            if ((fl == null) || (flavor == null)) return false;
            return fl.equals(flavor);
        }
        return true;
    }

    private final NetGraphLayoutType layoutType;
    private final DynamicViewGraph dynamicViewGraph;
    private final String flavor;

}
