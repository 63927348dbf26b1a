/*
 * Installs the skin look and feel on a background thread started by DynamicView. It loads the
 * theme pack from the class path, makes it the current skin, and switches the Swing UIManager to
 * the skin look and feel. Any failure is printed and swallowed, because the views still work with
 * the default look.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import javax.swing.UIManager;

/**
 *  Loads the HP theme pack and sets the skin look and feel,
 *  then marks the skins as initialized.
 */
class SkinLoaderThread extends Thread
{
    private final DynamicView dynamicView;

    SkinLoaderThread(DynamicView dview)
    {
        this.dynamicView = dview;
    }

    public void run()
    {
        if (dynamicView.isDbg())
            dynamicView.dbg("loadThemePack()...");

        try 
        {
            Skin skin = SkinLookAndFeel.loadThemePack(this.getClass().getResource("/config/themes/hpthemepack.zip"));

            if (dynamicView.isDbg())
                dynamicView.dbg("setSkin("+skin+")");
            SkinLookAndFeel.setSkin(skin);

            if (dynamicView.isDbg())
                dynamicView.dbg("UIManager.setLookAndFeel()...");

            UIManager.setLookAndFeel("com.hp.ov.ui.plaf.skin.SkinLookAndFeel");

            if (dynamicView.isDbg())
                dynamicView.dbg("... done UIManager.setLookAndFeel()");
        }
        catch (Throwable e)
        {
            // the views still work without the skin.
            e.printStackTrace();
            System.err.println("Got HP Skin theme exception");
        }

        // This is reached whether or not the skin loaded, so callers blocked in
        // DynamicView.waitForSkin are released either way.
        DynamicView.skinInitialized = true;
    }
}
