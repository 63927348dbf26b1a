/*
 * Menu action that opens the view's poster print options; its constructor also calls setGraphOnly.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

final class PosterPrintOptsAction extends MenuAction
{
    public PosterPrintOptsAction(DynamicView dynamicView, String menuLabel)
    {
        super(dynamicView, menuLabel);
        setGraphOnly();
    }

    public void actionPerformed(ActionEvent e)
    {
        getDynamicView().showPosterPrintOptions();
    }
}
