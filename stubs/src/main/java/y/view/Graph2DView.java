/* Stand-in for the yFiles drawing library's Graph2DView: a Swing component showing world content zoomed and scrolled; subclasses supply the content. */
package y.view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class Graph2DView extends JComponent
{
    public double getZoom()
    {
        return zoom;
    }

    /** Zooms about the centre of the view. */
    public void setZoom(double zoom)
    {
        Point2D center = toWorld(getWidth() / 2.0, getHeight() / 2.0);
        this.zoom = zoom;
        setCenter(center.getX(), center.getY());
    }

    /** Scrolls so that the world point is in the centre of the view. */
    public void setCenter(double x, double y)
    {
        viewX = x - getWidth() / 2.0 / zoom;
        viewY = y - getHeight() / 2.0 / zoom;
        repaint();
    }

    public Point2D toWorld(double x, double y)
    {
        return new Point2D.Double(viewX + x / zoom, viewY + y / zoom);
    }

    /** Zooms (to at most 100%) and scrolls so that the whole content shows. */
    public void fitContent()
    {
        Rectangle2D bounds = getWorldBounds();
        if (bounds.isEmpty() || getWidth() <= 0 || getHeight() <= 0)
        {
            return;
        }
        zoom = Math.min(1.0, Math.min(getWidth() / bounds.getWidth(), getHeight() / bounds.getHeight()));
        setCenter(bounds.getCenterX(), bounds.getCenterY());
    }

    /** The world area the content covers. */
    public Rectangle2D getWorldBounds()
    {
        return new Rectangle2D.Double();
    }

    /** Paints the content in world coordinates. */
    public void paintWorld(Graphics2D g)
    {
    }

    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.scale(zoom, zoom);
        g2.translate(-viewX, -viewY);
        paintWorld(g2);
        g2.dispose();
    }

    private double zoom = 1.0;
    private double viewX;
    private double viewY;
}
