/*
 * Builds and caches the right-click popup menus for the graph view, and handles the node menu's
 * "Open" item. Both menus are created on first request and reused after that. The node menu's
 * enabled states are recomputed each time it is requested, so callers must go through
 * getNodePopupMenu to get a menu that matches the current selection. Choosing "Open" comes back to
 * actionPerformed, which asks the view to launch the default node URL.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

final class NVPopupMenuHandler implements ActionListener
{
    public NVPopupMenuHandler(DisplayLogable displayLogable, DynamicView dynamicView)
    {
        this.displayLogable = displayLogable;
        this.dynamicView = dynamicView;
    }

    /**
     * Registered on nodeOpenMenuItem in getNodePopupMenu. It calls the view's no-argument launch
     * method and does not use the selection passed to getNodePopupMenu.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(isDbg())
            dbg("'Open' menu picked");

        dynamicView.launchDefaultNodeURLifSet();
    }

    /**
     * Returns an empty menu, created on the first call and returned as the same instance on every
     * later call.
     */
    public JPopupMenu getGraphBackgroundPopupMenu()
    {
        if(backgroundPopupMenu == null)
            backgroundPopupMenu = new JPopupMenu();

        return backgroundPopupMenu;
    }

    public JPopupMenu getNodePopupMenu(DynamicViewSelection dynamicViewSelection, boolean isConnMode)
    {
        if(nodePopupMenu == null)
        {
            nodePopupMenu = new JPopupMenu();
            // The listener is attached only inside this first-time branch, so repeated requests
            // never register this handler twice on the item.
            nodeOpenMenuItem.addActionListener(this);
            nodePopupMenu.add(nodeOpenMenuItem);
        }

        // Runs on every request, not only at creation, so the enabled states follow the selection
        // passed in now.
        setPopupMenusEnabled(dynamicViewSelection, isConnMode);
        return nodePopupMenu;
    }

    private void setPopupMenusEnabled(DynamicViewSelection dynamicViewSelection, boolean isConnMode)
    {
        MenuElement subMenuElements[] = nodePopupMenu.getSubElements();
        String url = null;

        boolean isCapNode = false;
        // A null selection gives no URL and a non-cap node, which leaves Open disabled.
        if(dynamicViewSelection == null)
        {
            url = null;
            isCapNode = false;
        }
        else
        {
            url = dynamicViewSelection.getUrl(dynamicView);
            isCapNode = dynamicViewSelection.isCapNode();
        }

        DynamicViewSelectionList dynamicViewSelectionList = new DynamicViewSelectionList(dynamicViewSelection);
        DynamicViewMenus.setSubmenuEnabled("setPopupMenusEnabled()", dynamicViewSelectionList,
                isCapNode, isConnMode, subMenuElements);

        // "Open" is only available when the selection has a URL
        boolean enableOpenMenuItem = url != null && url.length() > 0;
        nodeOpenMenuItem.setEnabled(enableOpenMenuItem);
    }

    private boolean isDbg()
    {
        return displayLogable.isDbg();
    }

    private void dbg(String msg)
    {
        displayLogable.dbg(msg);
    }

    /**
     * Popup Menu for right-clicking graph nodes
     */
    private JPopupMenu nodePopupMenu = null;

    /**
     * Popup Menu for right-clicking on the graph background
     */
    private JPopupMenu backgroundPopupMenu = null;

    private JMenuItem nodeOpenMenuItem = new JMenuItem(MsgHandler.getString(DynamicView.getMyResourceBundle(), 91, "Open"));
    private final DisplayLogable displayLogable;
    private final DynamicView dynamicView;
}
