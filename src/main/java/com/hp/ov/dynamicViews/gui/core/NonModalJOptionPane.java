/*
 * Provides JOptionPane-style static dialog helpers whose dialogs do not block the caller.
 * createDialog is overridden to clear the modal flag. The static showMessageDialog and
 * showOptionDialog methods build an instance of this class so that the override is used, then show
 * the dialog and map the pane's current value to an option index.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class NonModalJOptionPane extends JOptionPane
{
    public NonModalJOptionPane(Object message, int messageType, int optionType,
                            Icon icon, Object[] options, Object initialValue)
    {
        super(message, messageType, optionType, icon, options, initialValue);
    }

    public JDialog createDialog(Component parentComponent, String title)
    {
        // super.createDialog returns a modal dialog; switching modality off here affects every
        // dialog this class creates.
        JDialog dialog = super.createDialog(parentComponent, title);
        dialog.setModal(false); // Make it non-modal.
        return dialog;
    }

    public static void showMessageDialog(Component parentComponent,
                                         Object message, String title, int messageType)
    {
        // A null icon lets the pane choose the default icon for messageType.
        showMessageDialog(parentComponent, message, title, messageType, null);
    }

    public static void showMessageDialog(Component parentComponent,
                                         Object message, String title, int messageType,
                                         Icon icon)
    {
        showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION,
                         messageType, icon, null, null);
    }

    public static int showOptionDialog(Component parentComponent,
                                       Object message, String title, int optionType, int messageType,
                                       Icon icon, Object[] options, Object initialValue)
    {
        JOptionPane pane = new NonModalJOptionPane(message, messageType, optionType,
                                                   icon, options, initialValue);

        // Add a bit of padding to the preferred size.
        Dimension dim = pane.getPreferredSize();
        // Example: a preferred size of 200 by 100 becomes 205 by 102.
        int expandedWidth = dim.width + 5;
        int expandedHeight = dim.height + 2;
        dim.width = expandedWidth;
        dim.height = expandedHeight;
        pane.setPreferredSize(dim);

        pane.setInitialValue(initialValue);

        JDialog dialog = pane.createDialog(parentComponent, title);
        pane.selectInitialValue();

        dialog.setVisible(true); // Non modal dialog returns immediately
        // The value is read as soon as setVisible returns; a null value maps to CLOSED_OPTION.
        Object obj = pane.getValue();
        if(obj == null)
            return JOptionPane.CLOSED_OPTION;

        // Without custom options, an Integer value is returned as is, for example OK_OPTION; any
        // other object counts as closed.
        if(options == null)
        {
            if(obj instanceof Integer)
                return ((Integer)obj).intValue();
            return JOptionPane.CLOSED_OPTION;
        }

        // With custom options, the result is the index of the first option equal to the value:
        // options {"Yes","No"} with value "No" gives 1, and no match gives CLOSED_OPTION.
        int counter = 0; // start at 0, if none found it is a closed option
        for(int maxCounter = options.length; counter < maxCounter; counter++)
            if(options[counter].equals(obj))
                return counter;

        return JOptionPane.CLOSED_OPTION;
    }
}
