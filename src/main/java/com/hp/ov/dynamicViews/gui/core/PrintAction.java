/*
 * Menu action that prints the current graph or table through Print.print, passing the view and its
 * graph.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

final class PrintAction extends MenuAction
{
    public PrintAction(DynamicView dynamicView, String menuLabel)
    {
        super(dynamicView, menuLabel);
    }

    public void actionPerformed(ActionEvent e)
    {
        Print.print(getDynamicView(), getGraph());
    }
}
