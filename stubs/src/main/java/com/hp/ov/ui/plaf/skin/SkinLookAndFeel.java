/* Stand-in for the client's look and feel class, a subclass of skinlf's SkinLookAndFeel: it draws
 * with the skin set by SkinLookAndFeel.setSkin (the theme pack /config/themes/hpthemepack.zip). */
package com.hp.ov.ui.plaf.skin;

/**
 * skinlf's look and feel under the class name the client sets (SkinLoaderThread).
 */
public class SkinLookAndFeel extends com.l2fprod.gui.plaf.skin.SkinLookAndFeel
{
}
