/*
 * Lets the user ask for the path from typed-in nodes to at most four selected graph nodes.
 * actionPerformed first rejects larger selections, then prompts for a whitespace-separated node
 * list and splits it into tokens. It then sends an "addpath" request through
 * DynamicView.sendUpdateViewRequest. A non-empty error string and an exception both end in an
 * error dialog.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

final class AddPathAction extends MenuAction {

    public AddPathAction(final DynamicView dynamicView, final String str) {
        super(dynamicView, str);
        setGraphOnly();
        setSelectionRuleIsNode();
    }

    public void actionPerformed(ActionEvent evt) {
        final ArrayList selOvwIds = getGraph().getSelectedOvwIds();

        // The limit of four appears both in this check and as the {0} message argument, so change
        // them together. Selecting five nodes shows the message with 4 substituted.
        if (selOvwIds.size() > 4) {
            final MessageFormat msgFormat = new MessageFormat(
                    MsgHandler.getString(
                            DynamicView.getMyResourceBundle(),
                            12,
                            "You can only select a maximum of {0} destination nodes."));
            final java.lang.Object[] args = { new Integer(4) };
            displayErrorMessage(MsgHandler.getString(
                    DynamicView.getMyResourceBundle(),
                    13,
                    "Too Many Nodes for Add Path"), msgFormat.format(args));
            return;
        }

        final String dlgTitle = "Show Path to Additional Node";
        final MessageFormat msgFormat = new MessageFormat(
                "Enter a space-separated list of nodes from which you would like\nto show the nodes that comprise the path to the {0} selected node(s).\n\nThis can help you diagnose the state of a network service,\nshowing the nodes which affect the network path for the service.");
        final java.lang.Object[] args = { new Integer(selOvwIds.size()) };
        final String pathNodesStr = JOptionPane.showInputDialog(
                getDynamicView().getComponent(), msgFormat.format(args),
                dlgTitle, JOptionPane.QUESTION_MESSAGE);

        // The dialog was cancelled.
        if (pathNodesStr == null) {
            return;
        }

        // Only a completely empty entry is rejected. Input of only spaces passes this check and
        // produces an empty token list.
        if (pathNodesStr.length() == 0) {
            displayErrorMessage(dlgTitle,
                    "Please enter a space separated list of nodes for Show Path.");
            return;
        }

        final ArrayList pathNodes = new ArrayList();
        // With the default delimiters (space, tab, newline, carriage return, form feed), "routerA
        // routerB" yields the two entries "routerA" and "routerB".
        StringTokenizer tok = new StringTokenizer(pathNodesStr);
        while (tok.hasMoreTokens()) {
            pathNodes.add(tok.nextToken());
        }

        try {
            // The request is positional: the command name first, then the typed source names, then
            // the selected overview ids. Both lists are ArrayList, which is Serializable.
            final Serializable argq[] = new Serializable[3];
            argq[0] = new String("addpath");

            argq[1] = pathNodes;
            argq[2] = selOvwIds;

            final String errString = getDynamicView().sendUpdateViewRequest(
                    argq);
            // An empty string means the request succeeded; anything else is shown as the server's
            // error text.
            if (errString.length() > 0) {
                displayErrorMessage("sendUpdateViewRequest error response:"
                        + errString);
            }
        } catch (final Exception ex) {
            displayErrorMessage("Could not sendUpdateViewRequest()", ex);
        }
    }
}
