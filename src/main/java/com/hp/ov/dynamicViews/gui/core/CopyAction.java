/*
 * Copies the labels of the selected graph nodes to the system clipboard as sorted, de-duplicated
 * text, one label per line. actionPerformed checks that a clipboard exists and gets the text from
 * getSelectedNames. It then either places the text on the clipboard or reports that nothing usable
 * is selected. Any exception is shown through a localized message.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.TreeSet;

final class CopyAction extends MenuAction {

    public CopyAction(final DynamicView dynamicView, final String menuTitle) {
        super(dynamicView, menuTitle);
        setSelectionRuleAny();
        setGraphOnly();
    }

    public void actionPerformed(ActionEvent evt) {
        final String dlgTitle = MsgHandler.getString(
                DynamicView.getMyResourceBundle(),
                17, "Copy to Clipboard");

        try {
            // Exceptions thrown while obtaining the clipboard are caught below and reported with
            // the same dialog title.
            final Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            if (cb == null) {
                displayErrorMessage(
                        dlgTitle,
                        MsgHandler.getString(
                                DynamicView.getMyResourceBundle(),
                                18,
                                "Clipboard not available on this system"));
                return;
            }

            // Grab the label aux data of each selected node
            final String namesSet = getSelectedNames();

            // If we have a selected non-empty set, send it to the clipboard
            if (namesSet.length() == 0) {
                displayErrorMessage(
                        dlgTitle,
                        MsgHandler.getString(
                                DynamicView.getMyResourceBundle(),
                                19,
                                "No nodes selected."));

            } else {
                final StringSelection contents = new StringSelection(namesSet);
                // The StringSelection serves as both the contents and the clipboard owner.
                cb.setContents(contents, contents);
            }

        } catch (final Exception e) {
            final MessageFormat msgFormat = new MessageFormat(
                    MsgHandler.getString(
                            DynamicView.getMyResourceBundle(),
                            20,
                            "Could not copy to the clipboard: {0}"));
            // {0} receives the exception's toString, so the dialog shows its class name and
            // message.
            final java.lang.Object[] args = { e };
            displayErrorMessage(dlgTitle, msgFormat.format(args));
        }
    }

    private final String getSelectedNames() {
        // A TreeSet sorts the labels in natural String order and drops repeats. Labels "b", "a",
        // "b" become "a\nb\n".
        final TreeSet namesSet = new TreeSet();
        final NetGraphNode[] selectedNodes = getGraph().getSelectedNodes();
        for (int i = 0; i < selectedNodes.length; i++) {
            final NetGraphAuxiliaryData nad = selectedNodes[i].getAuxiliaryData("label");
            if (nad == null) {
                if (isDbg())
                    dbg("no label data on " + selectedNodes[i]);
            } else {
                // A label value that is not a String throws ClassCastException here, which
                // actionPerformed's catch reports.
                final String label = (String) nad.getValue();
                if (label == null || label.length() == 0) {
                    if (isDbg())
                        dbg("empty label data on " + selectedNodes[i]);
                } else {
                    namesSet.add(label);
                }
            }
        }

        final StringBuffer result = new StringBuffer();
        final Iterator it = namesSet.iterator();
        while (it.hasNext()) {
            result.append((String) it.next());
            // Every label, including the last, is followed by a newline.
            result.append("\n");
        }

        return result.toString();
    }
}
