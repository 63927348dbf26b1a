/*
 * Builds and shows the About text: a product heading, version lines, then indented Java VM,
 * operating-system, runtime and locale lines. Each label comes from MsgHandler with an English
 * fallback. actionPerformed passes the result of the static getAboutText to
 * displayInformationMessage. getAboutText sends every labelled line through appendLine, either
 * directly, through appendPropLine for system properties, or through addMemLine for memory
 * figures.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Locale;

final class AboutAction extends MenuAction {

    public AboutAction(final DynamicView dynamicView, final String str) {
        super(dynamicView, str);
    }

    public void actionPerformed(ActionEvent evt) {
        if (isDbg())
            dbg(getClass().getName() + ".actionPerformed()");

        displayInformationMessage(
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        1, "About Network Node Manager"),
                getAboutText(isDbg(), getDynamicView().getMyLocale()));
    }

    /**
     * Static, so the text can be built without an action instance. isDbg appends the graph
     * library's version text at the end. currLocale must be non-null, because its toString is
     * appended.
     */
    public static final String getAboutText(final boolean isDbg,
            final Locale currLocale) {
        final StringBuffer aboutBuf = new StringBuffer("Network Node Manager\n");
        // The section heading appended next adds no newline of its own, so it follows straight
        // after whatever the version text ends with.
        aboutBuf.append(DynamicView.getVersionInfo().toSeparatedString(false,
                "\n", null));

        // Two spaces indent a section line and four indent the detail lines beneath it.
        final String indent1 = "  ";
        final String indent2 = "    ";

        aboutBuf.append(MsgHandler.getString(
                DynamicView.getMyResourceBundle(),
                2,
                "Client Java Plug-in"));

        appendPropLine(
                aboutBuf,
                indent1,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        3,
                        "Java Virtual Machine"), "java.vm.name");

        appendPropLine(
                aboutBuf,
                indent2,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        4, "Vendor"), "java.vm.vendor");
        appendPropLine(
                aboutBuf,
                indent2,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        5, "Version"),
                "java.vm.version");

        appendPropLine(
                aboutBuf,
                indent1,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        6,
                        "Operating System"), "os.name");
        appendPropLine(
                aboutBuf,
                indent2,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        7, "Architecture"),
                "os.arch");
        // Message key 5 ("Version") serves both the Java VM version line and the operating-system
        // version line.
        appendPropLine(
                aboutBuf,
                indent2,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        5, "Version"), "os.version");

        // Any Throwable here, including an Error, becomes an explanatory line instead of aborting
        // the rest of the About text.
        try {
            // Get Java Runtime information.
            final Runtime rt = Runtime.getRuntime();
            appendLine(
                    aboutBuf,
                    indent2,
                    MsgHandler.getString(
                            DynamicView.getMyResourceBundle(),
                            8,
                            "Available Processors"),
                    String.valueOf(rt.availableProcessors()));

            // Free and total memory within the Java VM.
            addMemLine(aboutBuf, indent2, rt.freeMemory(), rt.totalMemory());
        } catch (final Throwable t) {
            // The failure is reported as a blank-line-separated block holding the localized
            // heading and, indented, the Throwable's toString.
            aboutBuf.append("\n");
            aboutBuf.append(MsgHandler.getString(
                    DynamicView.getMyResourceBundle(),
                    9,
                    "Could not get Java Runtime parameters:"));
            aboutBuf.append("\n  ");
            aboutBuf.append(t);
            aboutBuf.append("\n");
        }

        // A blank line separates the runtime details from the locale line.
        aboutBuf.append("\n");
        appendLine(
                aboutBuf,
                indent1,
                MsgHandler.getString(DynamicView.getMyResourceBundle(),
                        10, "Client's Locale"),
                currLocale.toString());

        if (isDbg) {
            aboutBuf.append("\n\n");
            aboutBuf.append(DynamicViewGraph.getNetgraphVersionText());
        }

        return aboutBuf.toString();
    }

    private static void appendPropLine(final StringBuffer aboutBuf,
            final String indent, final String desc, final String propName) {
        // An unset property gives null, which StringBuffer appends as the text "null".
        appendLine(aboutBuf, indent, desc, System.getProperty(propName));
    }

    private static void appendLine(final StringBuffer aboutBuf,
            final String indent, final String desc, final String propVal) {
        // The newline comes first, so each call produces "\n<indent><desc>: <value>". For example,
        // indent "  ", desc "Operating System" and value "Linux" add the line "  Operating System:
        // Linux".
        aboutBuf.append("\n");
        aboutBuf.append(indent);
        aboutBuf.append(desc);
        aboutBuf.append(": ");
        aboutBuf.append(propVal);
    }

    private static void addMemLine(final StringBuffer aboutBuf,
            final String indent, final long freeMem, final long totalMem) {
        // Both sizes are truncated to whole kilobytes, but the percentage uses the raw byte
        // counts. Free 52428800 and total 134217728 give "51200K / 131072K (39%)", because 39.06
        // is rounded to no fraction digits.
        final long freeMemK = freeMem / 1024;
        final long totalMemK = totalMem / 1024;
        final double memPercent = freeMem * 100.0 / totalMem;

        final NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(0);

        final String memStr = new StringBuffer().append(freeMemK).append(
                "K / ").append(totalMemK).append("K (").append(
                formatter.format(memPercent)).append("%)").toString();
        appendLine(aboutBuf, indent, MsgHandler.getString(
                DynamicView.getMyResourceBundle(),
                11, "Free / Total Memory"),
                memStr);
    }
}
