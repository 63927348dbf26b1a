/* Replacement of the graph component's NetGraphMouseEvent: a mouse event on the graph view with the node it hit (or null). */
package com.hp.ov.ui.netgraph.event;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class NetGraphMouseEvent
{
    public NetGraphMouseEvent(MouseEvent event, Object modelObject)
    {
        this.event = event;
        this.modelObject = modelObject;
    }

    public boolean isLeftMouseButton()
    {
        return SwingUtilities.isLeftMouseButton(event);
    }

    public boolean isRightMouseButton()
    {
        return SwingUtilities.isRightMouseButton(event);
    }

    public int getClickCount()
    {
        return event.getClickCount();
    }

    public Object getModelObject()
    {
        return modelObject;
    }

    public int getX()
    {
        return event.getX();
    }

    public int getY()
    {
        return event.getY();
    }

    public Point getPoint()
    {
        return event.getPoint();
    }

    private final MouseEvent event;
    private final Object modelObject;
}
