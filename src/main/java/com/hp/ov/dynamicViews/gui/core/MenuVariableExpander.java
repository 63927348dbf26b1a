package com.hp.ov.dynamicViews.gui.core;

import java.text.MessageFormat;

public class MenuVariableExpander {

    private MenuVariableExpander() {
        // hide constructor
    }

    public static String expandActionVariables(DynamicView dynamicView,
            String rawURLorCommand,
            String nodeSeparator,
            String absoluteURLPrefix,
            DynamicViewSelectionList selList) {
        // A null or empty separator falls back to "+", the same default that internal MenuActions
        // use.
        if ((nodeSeparator == null) || (nodeSeparator.length() == 0)) {
            nodeSeparator = "+";
        }
        int copyFrom = 0;
        int specVarMarker = rawURLorCommand.indexOf("${");
        final StringBuffer b = new StringBuffer();
        // Copies the text between markers verbatim and advances past each closing brace. For
        // example, "show?n=${ids}&x=1" with two selected nodes whose ids are 12 and 34 and
        // separator "+" gives "show?n=12+34&x=1".
        while (specVarMarker != -1) {
            b.append(rawURLorCommand.substring(copyFrom, specVarMarker));
            int endMarker = rawURLorCommand.indexOf('}', specVarMarker);
            final String varName = rawURLorCommand.substring(specVarMarker + 2, endMarker);
            // Names match ignoring case; singular names expect exactly one selected node, and
            // plural names one to 1000.
            if (varName.equalsIgnoreCase("id")) {
                appendUrlAttributes(b, dynamicView, 1, 1, nodeSeparator, "ovwID", selList);
            } else if (varName.equalsIgnoreCase("ids")) {
                appendUrlAttributes(b, dynamicView, 1, 1000, nodeSeparator, "ovwID", selList);
            } else if (varName.equalsIgnoreCase("label")) {
                appendUrlAttributes(b, dynamicView, 1, 1, nodeSeparator, "label", selList);
            } else if (varName.equalsIgnoreCase("labels")) {
                appendUrlAttributes(b, dynamicView, 1, 1000, nodeSeparator, "label", selList);
            } else if (varName.equalsIgnoreCase("name")) {
                appendUrlAttributes(b, dynamicView, 1, 1, nodeSeparator, "selectionName", selList);
            } else if (varName.equalsIgnoreCase("names")) {
                appendUrlAttributes(b, dynamicView, 1, 1000, nodeSeparator, "selectionName", selList);
            } else if (varName.equalsIgnoreCase("localhost")) {
                b.append("http://").append(dynamicView.getServerHostName());
            } else if (varName.equalsIgnoreCase("localport")) {
                b.append(dynamicView.getDynamicViewsServerConfig().getClassicServerPortStr());
            } else if (varName.equalsIgnoreCase("servletport")) {
                b.append(":").append(dynamicView.getAppServerPort());
            } else if (varName.equalsIgnoreCase("OV_BIN")) {
                b.append(dynamicView.getDynamicViewsServerConfig().getOvBinPath());
            } else {
                dynamicView.printRecoverableErrMsg("Ignoring invalid special variable: ${" + varName + "}");
            }
            copyFrom = endMarker + 1;
            specVarMarker = rawURLorCommand.indexOf("${", copyFrom);
        }
        b.append(rawURLorCommand.substring(copyFrom));
        // indexOf(...) != 0 means the text does not start with that scheme; a null prefix leaves
        // the result unchanged.
        if ((absoluteURLPrefix != null) && (b.indexOf("http://") != 0) && (b.indexOf("https://") != 0)) {
            if (dynamicView.isDbg()) dynamicView.dbg("Prepending to make URL absolute");
            b.insert(0, absoluteURLPrefix);
        }

        if (dynamicView.isDbg()) dynamicView.dbg("expandActionVariables() converted\n  " + rawURLorCommand + "\nto\n  " + b);
        return b.toString();
    }

    /**
     * Too few nodes only shows a warning and proceeds, appending nothing when none are selected.
     * Too many shows a warning and uses just the first maxAllowed, in selection-list order.
     */
    private static void appendUrlAttributes(
            StringBuffer sb,
            DynamicView dynamicView,
            int minAllowed,
            int maxAllowed,
            String nodeSeparator,
            String attribute,
            DynamicViewSelectionList selList) {
        // A null selection list counts as zero selected nodes, so the loop below touches selList
        // only when it is non-null.
        int numSel = (selList == null) ? 0 : selList.size();
        if (dynamicView.isDbg()) dynamicView.dbg("getUrlAttributes(" + minAllowed + ", " + maxAllowed + ", " + attribute + ") numSel:" + numSel);

        final String title = MsgHandler.getString(DynamicView.getMyResourceBundle(), 90, "Incorrect Number of Nodes Selected");

        if (numSel < minAllowed) {
            final MessageFormat mf = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 167, "Too few nodes selected ({0}).\nLaunching request anyway, but results might not be as intended\nPlease select {1} node(s) and retry request."));
            dynamicView.displayErrorMessage(title, mf.format(new Object[]{new Integer(numSel), new Integer(minAllowed)}));
        }
        if (numSel > maxAllowed) {
            final MessageFormat mf = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 168, "Too many nodes selected ({0}).\nOnly using first {1} node(s) for URL request."));
            dynamicView.displayErrorMessage(title, mf.format(new Object[]{new Integer(numSel), new Integer(maxAllowed)}));
            numSel = maxAllowed;
        }
        for (int i = 0; i < numSel; ++i) {
            if (i != 0) sb.append(nodeSeparator);
            boolean doneAppending = false;
            // The keyword must be one of the three passed by expandActionVariables; any other
            // throws IllegalStateException. For label the short name is appended, for
            // selectionName the full name.
            if (attribute.equals("ovwID")) {
                sb.append(selList.getSelOrNull(i).getOvwId());
                doneAppending = true;
            }
            if (!doneAppending && attribute.equals("label")) {
                sb.append(selList.getSelOrNull(i).getShortName());
                doneAppending = true;
            }
            if (!doneAppending && attribute.equals("selectionName")) {
                sb.append(selList.getSelOrNull(i).getName());
                doneAppending = true;
            }
            if (!doneAppending) {
                throw new IllegalStateException("Invalid keyword:" + attribute);
            }
        }
    }

}
