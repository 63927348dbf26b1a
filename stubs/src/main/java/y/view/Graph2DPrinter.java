/* Stand-in for the yFiles drawing library's Graph2DPrinter: prints a view's content fitted to the page, split over posterRows x posterColumns pages. */
package y.view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class Graph2DPrinter implements Printable
{
    public Graph2DPrinter(Graph2DView view)
    {
        this.view = view;
    }

    /** Page i shows poster row i / columns, column i % columns. */
    public int print(Graphics g, PageFormat format, int pageIndex)
    {
        Rectangle2D bounds = view.getWorldBounds();
        if (pageIndex >= posterRows * posterColumns || bounds.isEmpty())
        {
            return NO_SUCH_PAGE;
        }
        double width = format.getImageableWidth();
        double height = format.getImageableHeight();
        double scale = Math.min(posterColumns * width / bounds.getWidth(), posterRows * height / bounds.getHeight());
        Graphics2D g2 = (Graphics2D)g.create();
        g2.translate(format.getImageableX(), format.getImageableY());
        g2.clip(new Rectangle2D.Double(0, 0, width, height));
        g2.setColor(view.getBackground());
        g2.fill(new Rectangle2D.Double(0, 0, width, height));
        // centre the content on the poster, then move to this page's part of it
        g2.translate((posterColumns * width - scale * bounds.getWidth()) / 2 - (pageIndex % posterColumns) * width,
                     (posterRows * height - scale * bounds.getHeight()) / 2 - (pageIndex / posterColumns) * height);
        g2.scale(scale, scale);
        g2.translate(-bounds.getX(), -bounds.getY());
        view.paintWorld(g2);
        g2.dispose();
        return PAGE_EXISTS;
    }

    public int getPosterRows()
    {
        return posterRows;
    }

    public void setPosterRows(int rows)
    {
        posterRows = rows;
    }

    public int getPosterColumns()
    {
        return posterColumns;
    }

    public void setPosterColumns(int columns)
    {
        posterColumns = columns;
    }

    private final Graph2DView view;
    private int posterRows = 1;
    private int posterColumns = 1;
}
