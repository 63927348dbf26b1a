/*
 * Dialog that collects how many poster rows and columns the graph should print across. OK parses
 * both text fields through getNumPoster, which reports bad input and resets the field to the
 * default "1". Only when both counts are nonzero are they passed to the graph's setPosterPrint and
 * the dialog hidden. Cancel just hides the dialog and does not call setPosterPrint. All labels and
 * messages are looked up by numeric key, with English fallbacks.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class PosterPrintDialog extends JDialog implements ActionListener
{
    public PosterPrintDialog(DynamicView dynamicView)
    {
        this.dynamicView = dynamicView;
        // displayLogable is read once here, so the view passed in must be non-null.
        displayLogable = this.dynamicView.getDisplayLogable();
        initialize();
    }

    public void initialize()
    {
        setTitle(MsgHandler.getString(DynamicView.getMyResourceBundle(), 92, "Poster Print Options"));
        // The size is fixed at 300 by 350, and the description text wraps by word to fit it.
        setSize(300, 350);
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        JTextArea description = new JTextArea(MsgHandler.getString(DynamicView.getMyResourceBundle(), 93,
            "Please enter the number of poster rows and poster columns you desire.  The printed "
            + "output will span that number of rows and columns. This feature allows you to create a large printout, "
            + "spanning multiple sheets of paper on a standard sized printer, instead of requiring a large plotter.  "
            + "Use Print Preview to view the pages of output.  Be sure to configure your printer for single sided output."));
        description.setEditable(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        description.setMargin(new Insets(10, 10, 10, 10));
        cp.add(description, BorderLayout.NORTH);

        JPanel contentPane = new JPanel();
        cp.add(contentPane, BorderLayout.CENTER);

        JPanel rowPanel = new JPanel();
        contentPane.add(rowPanel);
        rowPanel.add(new JLabel(MsgHandler.getString(DynamicView.getMyResourceBundle(), 139, "Number of Poster Rows:")));
        numRowsTextField = new JTextField(defNumPosterRowsStr, 5);
        rowPanel.add(numRowsTextField);

        JPanel colPanel = new JPanel();
        contentPane.add(colPanel);
        colPanel.add(new JLabel(MsgHandler.getString(DynamicView.getMyResourceBundle(), 140, "Number of Poster Columns:")));
        numColumnsTextField = new JTextField(defNumPosterColumnsStr, 5);
        colPanel.add(numColumnsTextField);

        contentPane.add(new JSeparator());

        JPanel buttonPanel = new JPanel();
        cp.add(buttonPanel, BorderLayout.SOUTH);

        okButton = new JButton(MsgHandler.getString(DynamicView.getMyResourceBundle(), 68, "OK"));
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        cancelButton = new JButton(MsgHandler.getString(DynamicView.getMyResourceBundle(), 69, "Cancel"));
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
    }

    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();

        // Hiding keeps the dialog and the text in its fields for the next time it is shown.
        if(source == cancelButton)
        {
            this.setVisible(false);
        }
        else if(source == okButton)
        {
            // Both fields are parsed before the check, so if both are bad the user sees two error
            // messages in turn.
            long numPosterRows = getNumPoster(numRowsTextField, MsgHandler.getString(DynamicView.getMyResourceBundle(), 94, "rows"), defNumPosterRowsStr);
            long numPosterColumns = getNumPoster(numColumnsTextField, MsgHandler.getString(DynamicView.getMyResourceBundle(), 95, "columns"), defNumPosterColumnsStr);

            // A zero means that field was rejected and reset; the dialog stays open so the user
            // can confirm the reset values.
            if(numPosterRows == 0 || numPosterColumns == 0)
                return;

            dynamicView.getGraph().setPosterPrint(numPosterRows, numPosterColumns);
            this.hide();
        }
    }

    /**
     * Returns the entered count. For empty, negative, zero or non-numeric text it returns 0, after
     * showing an error and resetting the field to defValStr.
     */
    private long getNumPoster(JTextField field, String posterDimension, String defValStr)
    {
        String fieldVal = field.getText();
        // A leading minus is rejected here before parsing, so "-3" gets the invalid-number message
        // and never reaches parseLong.
        if(fieldVal.length() == 0 || fieldVal.startsWith("-"))
        {
            MessageFormat form = new MessageFormat(
                MsgHandler.getString(DynamicView.getMyResourceBundle(), 96,
                    "Invalid number of poster {0}.  Setting to default value of {1}."));
            Object args[] = new Object[2];
            args[0] = posterDimension;
            args[1] = defValStr;
            displayLogable.displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(),
                141, "Invalid Poster Print Options"),
                form.format(args));
            field.setText(String.valueOf(defValStr));
            return 0;
        }

        try
        {
            // parseLong does not trim, so " 4" or "4 " fall to the non-numeric branch, as does any
            // value outside the range of long.
            long num = Long.parseLong(fieldVal);
            if(num == 0)
            {
                MessageFormat form = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 97,
                    "Cannot enter 0 for poster {0}.  Setting to default value of {1}."));
                Object args[] = new Object[2];
                args[0] = posterDimension;
                args[1] = defValStr;
                dynamicView.displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(),
                    141, "Invalid Poster Print Options"),
                    form.format(args));
                field.setText(String.valueOf(defValStr));
                return 0;
            }
            else
            {
                // Example: "3" returns 3 and leaves the field unchanged.
                return num;
            }
        }
        catch(NumberFormatException nfe)
        {
            MessageFormat form = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 98,
                "Non-numeric value for poster {0}: {1}.  Setting to default value of {2}."));
            // This message takes three arguments because it also quotes the rejected text.
            Object args[] = new Object[3];
            args[0] = posterDimension;
            args[1] = fieldVal;
            args[2] = defValStr;
            dynamicView.displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 141, "Invalid Poster Print Options"), form.format(args));
            field.setText(String.valueOf(defValStr));
            return 0;
        }
    }

    private JButton okButton = null;
    private JButton cancelButton = null;
    private JTextField numRowsTextField = null;
    private JTextField numColumnsTextField = null;
    /**
     * The defaults are kept as strings because they are written straight back into the fields and
     * into the messages.
     */
    private final String defNumPosterRowsStr = "1";
    private final String defNumPosterColumnsStr = "1";
    private final DynamicView dynamicView;
    private final DisplayLogable displayLogable;
}
