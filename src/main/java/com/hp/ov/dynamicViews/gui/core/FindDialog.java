package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog asking for the text to find on the graph. getFindString() is the typed text after OK,
 * and null after Cancel or closing.
 */
final class FindDialog extends JDialog implements ActionListener
{
    FindDialog(DynamicView dynamicView)
    {
        ResourceBundle res = DynamicView.getMyResourceBundle();
        setTitle(MsgHandler.getString(res, 66, "Find"));
        JPanel fieldPanel = new JPanel(new FlowLayout());
        fieldPanel.add(new JLabel(MsgHandler.getString(res, 70, "Node label: ")));
        fieldPanel.add(textField);
        JPanel buttonPanel = new JPanel(new FlowLayout());
        okButton = new JButton(MsgHandler.getString(res, 68, "OK"));
        JButton cancelButton = new JButton(MsgHandler.getString(res, 69, "Cancel"));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        textField.addActionListener(this);
        getContentPane().add(new JLabel(MsgHandler.getString(res, 72, "Partial strings are allowed.")), BorderLayout.NORTH);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /** OK and Enter keep the typed text; Cancel drops it. */
    public void actionPerformed(ActionEvent e)
    {
        findString = (e.getSource() == okButton || e.getSource() == textField) ? textField.getText() : null;
        dispose();
    }

    /** Returns the typed text after OK, "" when nothing was typed, and null after Cancel or closing. */
    String getFindString() { return findString; }

    private final JTextField textField = new JTextField(20);
    private final JButton okButton;
    private String findString = null;
}
