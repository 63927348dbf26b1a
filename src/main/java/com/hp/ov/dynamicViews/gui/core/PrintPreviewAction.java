/*
 * Menu action that shows the print preview; all of the preview work happens in the view's
 * printPreview method.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

final class PrintPreviewAction extends MenuAction
{
    public PrintPreviewAction(DynamicView dynamicView, String menuLabel)
    {
        super(dynamicView, menuLabel);
    }

    public void actionPerformed(ActionEvent e)
    {
        getDynamicView().printPreview();
    }
}
