/*
 * Builds a menu of mutually exclusive graph layout choices plus a Redo Layout command for one
 * DynamicViewGraph. Each layout entry is a LayoutMenuItem that applies its own layout when
 * clicked. This menu itself handles only Redo Layout, and lets callers mark the current layout
 * through setDefaultLayout. Debug output goes through the supplied Logable at level 0.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.Logable;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

final class LayoutMenu extends JMenu implements ActionListener {
    public LayoutMenu(Logable parent, DynamicViewGraph g, String groupName) {
        super(groupName);
        this.parent = parent;
        dynamicViewGraph = g;
        group = new ButtonGroup();
        // Each entry is added to both the menu and the ButtonGroup, so selecting one deselects the
        // others; setDefaultLayout casts every group member to LayoutMenuItem, so only such items
        // may join the group.
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 79, "Spring"), NetGraphLayoutType.Spring)));
        // Shares the Spring layout type with the previous entry and is told apart from it only by
        // its flavor string, which isThisMyLayoutType compares.
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 80, "Circular Spring"), NetGraphLayoutType.Spring, "CircularSpring")));
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 81, "Circular"), NetGraphLayoutType.Circular)));
        group.add(add(getGraphLayoutMenu("Organic", NetGraphLayoutType.Organic)));
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 82, "Grid"), NetGraphLayoutType.Grid)));
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 83, "Hierarchic"), NetGraphLayoutType.Hierarchic)));
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 84, "Tree"), NetGraphLayoutType.Tree)));
        group.add(add(getGraphLayoutMenu(MsgHandler.getString(DynamicView.getMyResourceBundle(), 85, "Orthogonal Tree"), NetGraphLayoutType.OrthogonalTree)));
        addSeparator();
        // Kept out of the button group, so it acts as a plain command and never changes which
        // layout is marked.
        JMenuItem item = new JMenuItem(MsgHandler.getString(DynamicView.getMyResourceBundle(), 138, "Redo Layout"));
        item.addActionListener(this);
        add(item);
    }

    public void actionPerformed(ActionEvent e) {
        if (isDbg()) dbg("Redo Layout");
        dynamicViewGraph.redoLayout();
    }

    /**
     * Marks the first group entry whose type and flavor match; setSelected on a radio item fires
     * no ActionEvent, so no layout change is triggered. If none match, the current mark is left
     * unchanged and only a debug message is written.
     */
    public void setDefaultLayout(NetGraphLayoutType layoutType, String flavor) {
        if (isDbg()) dbg("select layout type:" + layoutType);
        Enumeration buttons = group.getElements();
        while (buttons.hasMoreElements()) {
            LayoutMenuItem button = (LayoutMenuItem) buttons.nextElement();
            if (button.isThisMyLayoutType(layoutType, flavor)) {
                button.setSelected(true);
                return;
            }
        }
        if (isDbg()) dbg("Could not select layout type:" + layoutType);
    }

    private LayoutMenuItem getGraphLayoutMenu(String caption, NetGraphLayoutType layoutType, String flavor) {
        return new LayoutMenuItem(dynamicViewGraph, caption, layoutType, flavor);
    }

    private LayoutMenuItem getGraphLayoutMenu(String caption, NetGraphLayoutType layoutType) {
        return getGraphLayoutMenu(caption, layoutType, null);
    }

    private final boolean isDbg() {
        return parent.isLog(0);
    }

    private final void dbg(String msg) {
        parent.log(0, null, msg, null, null);
    }

    private final ButtonGroup group;

    private final DynamicViewGraph dynamicViewGraph;
    private final Logable parent;
}
