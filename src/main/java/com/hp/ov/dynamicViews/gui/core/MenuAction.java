/*
 * Swing action for one menu command, built either from attributes of an XML node or, for internal
 * actions, from code. When triggered it launches an expanded URL, shows help, toggles launching
 * views in a new window, or splits and expands a command line and runs it as an external process.
 * Attributes such as the selection rule, IPv6, graph-only and local-only flags are only stored
 * here as strings, with getters and setters for other code. getMenuItem turns the action into a
 * radio, check box or plain menu item depending on whether button groups were set.
 */
package com.hp.ov.dynamicViews.gui.core;

import hp.ov.util.XMLutil;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.w3c.dom.Node;

public class MenuAction extends AbstractAction {

    /**
     * Action id of the new-window toggle; getMenuItem gives it a check box and actionPerformed
     * reads that check box's state.
     */
    public static final String NEW_WINDOW_ID = "f.newViewWindowToggle";

    /**
     * Actions read from XML are not internal, so the private constructor requires exactly one of
     * the url and execCommand attributes.
     */
    public MenuAction(DynamicView dv, Node n) {
        this(dv,
                XMLutil.getNonNullNamedItem(n, "actionId"),
                XMLutil.getNonNullNamedItem(n, "url"),
                XMLutil.getNonNullNamedItem(n, "execCommand"),
                XMLutil.getNonNullNamedItem(n, "selectionRule"),
                XMLutil.getNonNullNamedItem(n, "ipV6"),
                XMLutil.getNonNullNamedItem(n, "graphOnly"),
                XMLutil.getNonNullNamedItem(n, "serverIsWindows"),
                XMLutil.getNonNullNamedItem(n, "localOnly"),
                XMLutil.getNonNullNamedItem(n, "extTopoOnly"),
                XMLutil.getNonNullNamedItem(n, "accelerator"),
                XMLutil.getNonNullNamedItem(n, "nodeSeparator"),
                false);
    }

    /**
     * Internal actions default every attribute to empty, the node separator to "+", and skip the
     * url/execCommand check.
     */
    public MenuAction(DynamicView dv, String actionId) {
        this(dv, actionId, "", "", "", "", "", "", "", "", "", "+", true);
    }

    public MenuAction(DynamicView dv,
            String actionId,
            String url) {
        this(dv, actionId, url, "", "", "", "", "", "", "", "", "+", true);
    }

    public MenuAction(DynamicView dv,
            String actionId,
            String url,
            String accelerator) {
        this(dv, actionId, url, "", "", "", "", "", "", "", accelerator, "+", true);
    }

    protected final void setSelectionRuleIsNode() {
        setSelectionRule("isNode");
    }

    protected final void setSelectionRuleAny() {
        setSelectionRule("any");
    }

    protected final void setServerIsWindows(String b) {
        serverIsWindows = b;
    }

    protected final void setLocalOnly(String b) {
        localOnly = b;
    }

    /**
     * Branches are tried in order: a non-empty url wins over any special id, and an exec command
     * runs only when no url is set and the id is neither help nor the new-window toggle.
     */
    public void actionPerformed(ActionEvent e) {
        if (isDbg()) dbg(getClass().getName() + ".actionPerformed() url:" + url + " rawExecCommand:" + rawExecCommand);

        if (url.length() > 0) {
            // Variables such as ${ids} are expanded with this action's node separator before the
            // URL is handed to the view.
            String expandedUrl = getDynamicView().expandActionVariables(url, nodeSeparator, true);
            launchURL(expandedUrl, true);
        } else if (actionId.equals("f.help")) {
            String topicResId = getDynamicView().getHelpTopic();
            getDynamicView().getDynamicViewable().displayHelp(topicResId);
        } else if (actionId.equals(NEW_WINDOW_ID)) {
            // The cast relies on the event coming from the check box that getMenuItem creates for
            // this id; the stored state seeds the check boxes built later from this action.
            JCheckBoxMenuItem ncb = (JCheckBoxMenuItem) e.getSource();
            dynamicView.setLaunchInNewWindow(ncb.isSelected());
            newViewCheckBox = ncb.isSelected();
        } else {
            String cmd = rawExecCommand;
            try {
                String[] parsedCmd = getCommandArray(cmd);
                Runtime rt = Runtime.getRuntime();
                if (isDbg()) dbg("start exec:" + cmd + " " + parsedCmd.length + " tokens, first token:" + parsedCmd[0]);
                // Starts the process without waiting for it or reading its output.
                rt.exec(parsedCmd);
                if (isDbg()) dbg("back from exec:" + cmd);
            } catch (Throwable ex) {
                MessageFormat ecmf = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 87, "Could not execute command:\n  {0}\nReason:\n  {1}"));
                displayErrorMessageAndLogException(MsgHandler.getString(DynamicView.getMyResourceBundle(), 86, "Could Not Execute Command"),
                        ecmf.format(new Object[]{cmd, ex}),
                        ex);
            }
        }
    }

    private final void setSelectionRule(String rule) {
        selectionRule = rule;
    }

    /**
     * Stores all attributes; for non-internal actions, having both url and execCommand non-empty,
     * or both empty, throws IllegalStateException with a localized message naming the action.
     */
    private MenuAction(DynamicView dv,
            String actionId,
            String url,
            String rawExecCommand,
            String selectionRule,
            String ipV6,
            String graphOnly,
            String serverIsWindows,
            String localOnly,
            String extTopoOnly,
            String accelerator,
            String nodeSeparator,
            boolean isInternalAction) throws IllegalStateException {
        dynamicView = dv;
        displayLogable = dynamicView.getDisplayLogable();
        this.actionId = actionId;
        this.url = url;
        this.rawExecCommand = rawExecCommand;
        this.selectionRule = selectionRule;
        this.ipV6 = ipV6;
        this.graphOnly = graphOnly;
        this.serverIsWindows = serverIsWindows;
        this.localOnly = localOnly;
        this.extTopoOnly = extTopoOnly;
        this.isInternalAction = isInternalAction;
        this.nodeSeparator = nodeSeparator;

        if (!this.isInternalAction) {
            if ((this.url.length() > 0) && (this.rawExecCommand.length() > 0)) {
                MessageFormat emf = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 88, "Could not create action {0}:\nBoth a url attribute ({1}) and an execCommand attribute ({2}) are defined."));
                throw new IllegalStateException(emf.format(new Object[]{this.actionId, this.url, this.rawExecCommand}));
            }
            if ((this.url.length() == 0) && (this.rawExecCommand.length() == 0)) {
                MessageFormat emf = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 89, "Could not create action {0}:\nYou must specifiy either a url attribute or an execCommand attribute."));
                throw new IllegalStateException(emf.format(new Object[]{this.actionId, this.url, this.rawExecCommand}));
            }
        }
    }

    public final String getSelectionRule() {
        return selectionRule;
    }

    public final String getIPv6() {
        return ipV6;
    }

    /**
     * These setters overwrite the flag attributes with the literal strings "true" or "false"; the
     * flags are never held as booleans.
     */
    public final void offForIPv6() {
        ipV6 = "false";
    }

    public final String getIsGraphOnly() {
        return graphOnly;
    }

    public final void setGraphOnly() {
        graphOnly = "true";
    }

    public final void setTableOnly() {
        graphOnly = "false";
    }

    public final void onForExtTopoOnly() {
        extTopoOnly = "true";
    }

    public final String getServerIsWindows() {
        return serverIsWindows;
    }

    public final String getExtTopoOnly() {
        return extTopoOnly;
    }

    public final String getLocalOnly() {
        return localOnly;
    }

    public final String getActionId() {
        return actionId;
    }

    /**
     * Returns "name:value", or an empty string when the value is null or empty, so unset
     * attributes drop out of the output.
     */
    private final String addIfSet(String attrName, String value) {
        if (value == null || value.length() <= 0) {
            return "";
        }
        return attrName + ":" + value;
    }

    /**
     * With actionId "f.help" and selectionRule "any" this yields
     * "actionId:f.helpselectionRule:any", since addIfSet adds no separator.
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("actionId:").append(actionId);
        sb.append(addIfSet("selectionRule", selectionRule));
        return sb.toString();
    }

    public final String toLongString() {
        StringBuffer sb = new StringBuffer(toString());
        sb.append(addIfSet("url", url));
        sb.append(addIfSet("rawExecCommand", rawExecCommand));
        sb.append(addIfSet("graphOnly", graphOnly));
        sb.append(addIfSet("ipV6", ipV6));
        sb.append(addIfSet("serverIsWindows", serverIsWindows));
        sb.append(addIfSet("localOnly", localOnly));
        sb.append(addIfSet("extTopoOnly", extTopoOnly));
        sb.append(" inInternalAction:").append(isInternalAction);
        return sb.toString();
    }

    /**
     * Builds a new Swing item bound to this action on every call. With button groups set, the
     * radio item joins group 0 for the graph view or group 1 otherwise, and starts selected when
     * its id equals the default id ignoring case. Otherwise the new-window id gets a check box
     * showing the last recorded state, and any other id gets a plain item.
     */
    public JMenuItem getMenuItem(boolean isOnGraphView) {
        if (buttonGroup != null) {
            JRadioButtonMenuItem result = new JRadioButtonMenuItem(this);
            int index = isOnGraphView ? 0 : 1;
            buttonGroup[index].add(result);
            if (actionId.equalsIgnoreCase(defaultButtonActionId)) {
                result.setSelected(true);
            }
            return result;
        }
        if (actionId.equals(NEW_WINDOW_ID)) {
            JCheckBoxMenuItem ncb = new JCheckBoxMenuItem(this);
            ncb.setSelected(newViewCheckBox);
            return ncb;
        }
        return new JMenuItem(this);
    }

    protected final DynamicView getDynamicView() {
        return dynamicView;
    }

    protected final boolean isDbg() {
        return displayLogable.isDbg();
    }

    protected final void dbg(String msg) {
        displayLogable.dbg(msg);
    }

    protected final void dbg(String msg, Throwable ex) {
        displayLogable.dbg(msg, ex);
    }

    protected final DynamicViewGraph getGraph() {
        return getDynamicView().getGraph();
    }

    protected final DisplayLogable getDisplayLogable() {
        return displayLogable;
    }

    protected final void logException(Throwable ex) {
        displayLogable.logException(ex);
    }

    protected final void displayErrorMessage(String title, String msg, Throwable ex) {
        displayLogable.displayErrorMessage(title, msg, ex);
    }

    protected final void displayErrorMessage(String title, String msg) {
        displayErrorMessage(title, msg, null);
    }

    protected final void displayErrorMessage(String msg, Throwable ex) {
        displayErrorMessage(null, msg, ex);
    }

    protected final void displayErrorMessage(String msg) {
        displayErrorMessage(null, msg);
    }

    protected final void displayErrorMessageAndLogException(String title, String msg, Throwable ex) {
        displayLogable.displayErrorMessageAndLogException(title, msg, ex);
    }

    protected final void displayInformationMessage(String title, String msg) {
        displayLogable.displayInformationMessage(title, msg);
    }

    /**
     * Must be called before getMenuItem for radio items to be built; the array needs at least two
     * groups when items are built for the non-graph view.
     */
    protected final void setButtonGroups(String defaultBtnActionId, ButtonGroup[] bg) {
        buttonGroup = bg;
        defaultButtonActionId = defaultBtnActionId;
    }

    protected final void launchURL(String resolvedURL, boolean isAbsolute) {
        getDynamicView().launchURL(resolvedURL, true);
    }

    /**
     * Splits the command on whitespace, keeping double-quoted words together, then substitutes the
     * OV bin path and ${...} variables in each word. For example, run "a  b" $OV_BIN/x becomes
     * run, a b, and the bin path followed by /x; spaces inside quotes collapse to one because
     * quoted words are rejoined with a single space.
     */
    private String[] getCommandArray(String cmd) throws ParseException {

        StringTokenizer st = new StringTokenizer(cmd);
        ArrayList l = new ArrayList();
        String tokenToAdd;
        final String ovBin = getDynamicView().getDynamicViewsServerConfig().getOvBinPath();
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            int quotePos;
            // A quote is allowed only as a word's first character, so a word such as x"y throws
            // ParseException.
            if ((quotePos = tok.indexOf('\"')) != -1) {
                if (quotePos != 0) {
                    throw new ParseException("Invalid quoting in:\n" + cmd + "\nCannot embed quote in word " + tok, quotePos);
                }
                // quote at beginning of token; collect tokens until we 
                // find another that ends with a quote
                tokenToAdd = tok.substring(1);
                int endQuotePos;
                // Appends the following words until the collected text contains a quote; running
                // out of words throws.
                while ((endQuotePos = tokenToAdd.indexOf('\"')) == -1) {
                    if (!st.hasMoreTokens()) {
                        throw new ParseException("Invalid quoting in:\n" + cmd + "\nExhausted tokens before matching quote for " + tokenToAdd, endQuotePos);
                    }
                    tokenToAdd += " " + st.nextToken();
                }
                endQuotePos = tokenToAdd.indexOf('\"');
                // The closing quote must be the last character, so "a b"c is rejected, while ""
                // yields an empty argument.
                if (tokenToAdd.length() != endQuotePos + 1) {
                    throw new ParseException("Invalid quoting in:\n" + cmd + "\nQuote at position " + endQuotePos + ", not at end of word for " + tokenToAdd, endQuotePos);
                }
                tokenToAdd = tokenToAdd.substring(0, tokenToAdd.length() - 1);

            } else {
                tokenToAdd = tok;
            }

            final String omgr = "$" + "OV" + "_BIN";
            // Replaces every occurrence, not only the first, with the server's OV bin path.
            while ((quotePos = tokenToAdd.indexOf(omgr)) != -1) {
                tokenToAdd = tokenToAdd.substring(0, quotePos) + ovBin
                        + tokenToAdd.substring(quotePos + omgr.length());
            }
            // Only words still containing ${ are expanded, using the action's node separator and
            // the false flag (the URL path passes true).
            if (tokenToAdd.indexOf("${") != -1) {
                tokenToAdd = getDynamicView().expandActionVariables(tokenToAdd, nodeSeparator, false);
            }
            l.add(tokenToAdd);
        }
        // Each word becomes one argument in order, so the first word is the program that exec
        // runs.
        return (String[]) l.toArray(new String[0]);
    }

    private boolean newViewCheckBox = false;
    private String ipV6 = "";
    private String graphOnly = "";
    private String extTopoOnly = "";
    private final String nodeSeparator;
    private final boolean isInternalAction;
    private String selectionRule = "";
    private String localOnly = "";
    private String serverIsWindows = "";
    private final DisplayLogable displayLogable;
    private final DynamicView dynamicView;
    private final String actionId;
    private final String url;
    private final String rawExecCommand;
    /**
     * Set through setButtonGroups; while it is null, getMenuItem never creates radio items.
     */
    private ButtonGroup[] buttonGroup = null;
    private String defaultButtonActionId = null;
}
