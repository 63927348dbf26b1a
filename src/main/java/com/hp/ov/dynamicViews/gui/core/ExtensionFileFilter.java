package com.hp.ov.dynamicViews.gui.core;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts directories and the files with one of the added extensions,
 * in any case.
 */
final class ExtensionFileFilter extends FileFilter
{
    void addExtension(String extension) { extensions.add(extension.toLowerCase(Locale.ENGLISH)); }

    void setDescription(String description) { this.description = description; }

    public String getDescription() { return description; }

    public boolean accept(File f)
    {
        if (f.isDirectory())
            return true;
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
    }

    private final Vector extensions = new Vector();
    private String description = "";
}
