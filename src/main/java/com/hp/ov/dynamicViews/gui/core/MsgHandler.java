/*
 * Looks up localized messages by numeric id, falling back to the caller's English default.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.util.Locale;
import java.util.ResourceBundle;

public final class MsgHandler {

    public static String getString(ResourceBundle res, int id, String dflT) {
        if (res == null) {
            return dflT;
        }
        try {
            // Keys are the decimal id, so 79 becomes "79"; a missing key gives the default.
            return res.getString("" + id);
        } catch (Exception e) {
            return dflT;
        }
    }

    public static ResourceBundle getResourceBundle(Locale loc) {
        Locale l = loc;
        if (l == null) {
            l = Locale.getDefault();
        }
        // English gets no bundle, so every lookup uses the built-in defaults.
        if (l.getLanguage().equals("en")) {
            return null;
        }
        try {
            return ResourceBundle.getBundle("com.hp.ov.dynamicViews.gui.core.dynamicViewsGuiCoreRes", l);
        } catch (Exception e) {
        }
        return null;
    }

}
