/*
 * Builds and runs zoom menu actions for the dynamic view's graph. The static factory parses an
 * action id such as "f.zoomOut_50%" into a zoom type and a percentage, and the constructor turns
 * that percentage into a decimal factor. When the action fires, it either fits the content or
 * zooms by or to that factor. For the on-mouse variants it captures the world point under the last
 * right click before zooming and re-centres on it afterwards. Every path ends by telling the view
 * that the zoom factor changed.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Point;
import java.awt.event.ActionEvent;

//-------------------------------------------------------------------------
final class ZoomAction extends MenuAction {

    /**
     * Zoom type codes are compared by value in the constructor and in actionPerformed; ZOOM_FIT
     * ignores the percentage.
     */
    public static final int ZOOM_IN_CENTERED = 1;
    public static final int ZOOM_IN_ON_MOUSE = 2;
    public static final int ZOOM_OUT = 3;
    public static final int ZOOM_TO_CENTERED = 4;
    public static final int ZOOM_TO_ON_MOUSE = 5;
    public static final int ZOOM_FIT = 6;

    /**
     * Decimal factor: an absolute level for the ZOOM_TO types, a multiplier for zoom in and zoom
     * out, and 0 for ZOOM_FIT or unknown types.
     */
    private double zoomFactor;
    private int zoomType;
    /**
     * True only for ZOOM_IN_ON_MOUSE and ZOOM_TO_ON_MOUSE. It selects the capture-then-recentre
     * path in actionPerformed.
     */
    private boolean zoomToMouseClick;

    //-------------------------------------------------------------------------
    public ZoomAction(DynamicView dv, String id, int zoomType) {
        // A percentage of 0 gives factor 0; for ZOOM_OUT that is then raised to 0.1 with a
        // recoverable error.
        this(dv, id, zoomType, 0);
    }

    //-------------------------------------------------------------------------
    public ZoomAction(DynamicView dv, String id, int zoomType,
                      int zoomPercentage) {
        super(dv, id);

        setGraphOnly();

        this.zoomType = zoomType;
        if (this.zoomType == ZOOM_IN_CENTERED ||
            this.zoomType == ZOOM_IN_ON_MOUSE) {
            zoomFactor = ((double) zoomPercentage) / 100.;
        } else if (this.zoomType == ZOOM_OUT) {
            // convert the percentage to a decimal zoom factor
            zoomFactor = ((double) zoomPercentage) / 100.;
            // A zoom-out factor at or below 0.1 is clamped. For example, 5% gives 0.05, which is
            // raised to 0.1 and reported.
            if (zoomFactor <= 0.1) {
                getDynamicView().printRecoverableErrMsg(id + ": zoomPercentage:" + zoomPercentage + " gave zoomFactor:" + zoomFactor + ", raising to 0.1");
                zoomFactor = 0.1;
            } else if (zoomFactor >= 1.) {
                // this is typically meaningless
            }
        } else if (this.zoomType == ZOOM_TO_CENTERED ||
                   this.zoomType == ZOOM_TO_ON_MOUSE) {
            zoomFactor = ((double) zoomPercentage) / 100.;
        } else {
            zoomFactor = 0.;
        }

        zoomToMouseClick = this.zoomType == ZOOM_IN_ON_MOUSE ||
                           this.zoomType == ZOOM_TO_ON_MOUSE;
    }

    //-------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
        double currentZoomFactor = getGraph().getZoomFactor();
        if (isDbg()) {
            dbg("Zooming, zoomFactor:" + zoomFactor + " currentZoomFactor:" + currentZoomFactor);
        }

        if (zoomType == ZOOM_FIT) {
            getGraph().fitContent();
        } else {
            // The world point under the right click is taken before zooming.
            Point rightClick = getDynamicView().getLastRightClick();
            Point point = zoomToMouseClick ? getGraph().toWorldCoordinate(rightClick) : null;
            if (zoomType == ZOOM_TO_CENTERED ||
                zoomType == ZOOM_TO_ON_MOUSE) {
                getGraph().zoomTo(zoomFactor);
            } else {
                // zoomIn or zoomOut
                getGraph().zoomBy(zoomFactor);
            }

            // The factor is read after zoomTo/zoomBy has run, so zoomToCenter centres that point at
            // the factor that was just applied.
            if (zoomToMouseClick) {
                double newZoomFactor = getGraph().getZoomFactor();
                if (isDbg()) {
                    dbg("Zoom on Mouse at " + getDynamicView().getLastRightClick() + " newZoomFactor:" + newZoomFactor + " View Point:" + rightClick + " world point:" + point);
                }

                getGraph().zoomToCenter(newZoomFactor, point);
            }
        }

        // Runs after fit and after both zoom variants, so listeners see the new factor in every
        // case.
        getDynamicView().zoomFactorChanged();
    }

    //-------------------------------------------------------------------------
    public static MenuAction createZoomMenuAction(DynamicView dv, String id) {
        MenuAction action = null;

        // Prefixes are tried in this order and the first match wins. An id matching none of them
        // returns null.
        if (action == null) {
            action = createZoomMenuAction(dv, id, "f.zoomToOnMouse_",
                                          ZoomAction.ZOOM_TO_ON_MOUSE);
        }

        if (action == null) {
            action = createZoomMenuAction(dv, id, "f.zoomToCentered_",
                                          ZoomAction.ZOOM_TO_CENTERED);
        }

        if (action == null) {
            action = createZoomMenuAction(dv, id, "f.zoomInCentered_",
                                          ZoomAction.ZOOM_IN_CENTERED);
        }

        if (action == null) {
            action = createZoomMenuAction(dv, id, "f.zoomInOnMouse_",
                                          ZoomAction.ZOOM_IN_ON_MOUSE);
        }

        if (action == null) {
            action = createZoomMenuAction(dv, id, "f.zoomOut_",
                                          ZoomAction.ZOOM_OUT);
        }

        return action;
    }

    //-------------------------------------------------------------------------
    private static MenuAction createZoomMenuAction(DynamicView dv, String id,
            String prefix,
            int zoomType) {
        // Worked example: "f.zoomInCentered_150%" strips to "150%", loses its "%", parses to
        // 150.0, and gives factor 1.5.
        if (id.startsWith(prefix)) {
            StringBuffer percentageStrBuf =
                new StringBuffer(id.substring(prefix.length()));
            int pctIndex = percentageStrBuf.indexOf("%");

            // A missing "%" is reported and yields null rather than an action.
            if (pctIndex != - 1) {
                percentageStrBuf.delete(pctIndex, pctIndex + 1);
            } else {
                dv.printRecoverableErrMsg("Require trailing % in " + prefix + " actionId:" + id);
                return null;
            }

            double zoomPercentage = 0;

            try {
                zoomPercentage = Double.parseDouble(percentageStrBuf.toString());
            } catch (NumberFormatException nfe) {
                dv.printRecoverableErrMsg("Invalid percentage(" + percentageStrBuf.toString() + ") in " + prefix + " actionId:" + id);
                return null;
            }

            // The cast truncates a fractional percentage, so "12.7%" becomes 12, which gives
            // factor 0.12.
            return new ZoomAction(dv, id, zoomType, (int) zoomPercentage);
        } else {
            return null;
        }
    }
}
