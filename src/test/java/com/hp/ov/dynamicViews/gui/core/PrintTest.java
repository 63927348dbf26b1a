/*
 * Checks page setup, poster printing, print preview and printing, using a printer stub that a
 * before-hook installs in Print's private static printerJob field. The stub answers its dialogs at
 * once, returns the page format the test chose, and renders every page of the book it is given
 * into an image, counting the pages that exist. The tests set the format and poster grid through
 * the menus, then read the book and the count from the stub. Hooks clear Print's static job and
 * format and reset the poster grid, so state doesn't leak between tests.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Tests of printing: page setup, print preview with paging, poster options, printing the graph or the table. */
public class PrintTest extends WithOwnExampleView
{
    /** The printer: its dialogs answer at once, and it prints the pages into an image. */
    private static final class Printer extends PrinterJob
    {
        /**
         * Page format that pageDialog hands back, standing for the user's choice in Page Setup.
         */
        PageFormat chosen;
        /**
         * The book last passed to setPageable; print walks it.
         */
        Pageable pages;
        /**
         * When set, print throws it before rendering anything.
         */
        PrinterException failure;
        /**
         * Number of pages whose printable answered PAGE_EXISTS; it adds up over calls until the
         * test resets it.
         */
        int printed;

        public void setPrintable(Printable p) {}
        public void setPrintable(Printable p, PageFormat f) {}
        public void setPageable(Pageable p) { pages = p; }
        public boolean printDialog() { return true; }
        /**
         * Ignores the format passed in and returns chosen, which may be null when a test sets
         * none.
         */
        public PageFormat pageDialog(PageFormat f) { return chosen; }
        /**
         * A clone, so changes made by the code under test don't alter the format passed in.
         */
        public PageFormat defaultPage(PageFormat f) { return (PageFormat)f.clone(); }
        public PageFormat validatePage(PageFormat f) { return f; }
        public void setCopies(int copies) {}
        public int getCopies() { return 1; }
        public String getUserName() { return ""; }
        public void setJobName(String name) {}
        public String getJobName() { return ""; }
        public void cancel() {}
        public boolean isCancelled() { return false; }

        /**
         * Renders page i of 0..n-1 with its own format into a fresh 900x900 image and counts it
         * only if it reports PAGE_EXISTS.
         */
        public void print() throws PrinterException
        {
            if (failure != null)
                throw failure;
            for (int i = 0; i < pages.getNumberOfPages(); i++)
                if (pages.getPrintable(i).print(new BufferedImage(900, 900, BufferedImage.TYPE_INT_RGB).getGraphics(),
                        pages.getPageFormat(i), i) == Printable.PAGE_EXISTS)
                    printed++;
        }
    }

    private Printer printer;

    /**
     * Sets a private static field of Print through reflection. The value is global for the whole
     * JVM until reset.
     */
    private static void setPrintStatic(String name, Object value) throws Exception
    {
        Field f = Print.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Before
    public void usePrinter() throws Exception
    {
        printer = new Printer();
        setPrintStatic("printerJob", printer);
        // Cleared so each test starts from the default page format and not from one chosen by an
        // earlier test.
        setPrintStatic("pageFormat", null);
    }

    @After
    public void resetPrinting() throws Exception
    {
        setPrintStatic("printerJob", null);
        setPrintStatic("pageFormat", null);
        // The poster grid is kept on the shared graph; resetting it to 1x1 keeps later page counts
        // at one page.
        view.getGraph().setPosterPrint(1, 1);
    }

    /**
     * Polls all windows and keeps the last showing one of the given dialog type.
     */
    private static <T extends JDialog> T dialog(Class<T> type) throws Exception
    {
        Object[] found = {null};
        waitFor("a " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    found[0] = w;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static JButton button(JDialog d, String text)
    {
        return find(d, JButton.class, b -> b.getText().equals(text));
    }

    /**
     * Fills the first text field found with the rows and the other field with the columns, then
     * presses OK, all on the event thread.
     */
    private static void posterOptions(PosterPrintDialog d, String rows, String columns) throws Exception
    {
        onEdt(() -> {
            find(d, JTextField.class, t -> true).setText(rows);
            // Finds the second field as the first one that is not the first field.
            find(d, JTextField.class, t -> t != find(d, JTextField.class, u -> true)).setText(columns);
            button(d, "OK").doClick();
        });
    }

    @Test
    public void pageSetupPosterOptionsPreviewAndPrintShareTheFormat() throws Exception
    {
        // Landscape, so the test can later check that the printed book took its format from Page
        // Setup.
        printer.chosen = new PageFormat();
        printer.chosen.setOrientation(PageFormat.LANDSCAPE);
        onEdt(() -> click(frame, "Page Setup..."));
        onEdt(() -> click(frame, "Poster Print Options..."));
        PosterPrintDialog poster = dialog(PosterPrintDialog.class);
        // A 2 x 3 poster gives 6 pages. Valid counts close the dialog.
        posterOptions(poster, "2", "3");
        assertFalse(poster.isShowing());

        // Queued without waiting, so the test thread can go on to find and drive the preview
        // dialog while the click is still being handled.
        EventQueue.invokeLater(() -> click(frame, "Print Preview..."));
        PrintPreviewDialog preview = dialog(PrintPreviewDialog.class);
        onEdt(() -> {
            JButton next = button(preview, "Next");
            assertFalse(button(preview, "Previous").isEnabled());
            // Pages 1 to 5 each enable Next. After the fifth click the last of the 6 pages shows
            // and Next is disabled.
            for (int page = 1; page < 6; page++)
            {
                assertTrue(next.isEnabled());
                next.doClick();
            }
            assertFalse(next.isEnabled());
            assertTrue(button(preview, "Previous").isEnabled());
            // Paints the preview canvas into an offscreen image to exercise drawing of the current
            // page.
            find(preview, PrintPreviewCanvas.class, c -> true).paint(new BufferedImage(400, 450, BufferedImage.TYPE_INT_RGB).getGraphics());
            button(preview, "Close").doClick();
        });
        assertFalse(preview.isShowing());

        onEdt(() -> click(frame, "Print..."));
        // Printing uses the same 2 x 3 grid and landscape format as the preview.
        assertEquals(6, printer.pages.getNumberOfPages());
        assertEquals(PageFormat.LANDSCAPE, printer.pages.getPageFormat(0).getOrientation());
        assertEquals(6, printer.printed);
        printer.failure = new PrinterException("jammed");
        onEdt(() -> click(frame, "Print..."));
        // The stub's exception reaches the user as a message naming its class and text.
        waitForMessage("Could not print graph: java.awt.print.PrinterException: jammed");

        // The table tab prints the table; a view with neither graph nor table prints nothing.
        JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
        // Clears the failure and the count so the table print below is counted alone.
        printer.failure = null;
        printer.printed = 0;
        // Tab 1 holds the table. Print runs while it is selected, and tab 0 is selected again
        // after.
        onEdt(() -> tabs.setSelectedIndex(1));
        onEdt(() -> click(frame, "Print..."));
        onEdt(() -> tabs.setSelectedIndex(0));
        // The table fits on one page, whatever the poster grid.
        assertEquals(1, printer.pages.getNumberOfPages());
        assertEquals(1, printer.printed);
        // The home base view has neither graph nor table, so its book is empty and a message
        // explains why.
        assertEquals(0, Print.makeBook(homeBase()).getNumberOfPages());
        waitForMessage("No graph or table to print.");
    }

    @Test
    public void posterOptionsRejectEmptyZeroAndNonNumericCounts() throws Exception
    {
        onEdt(() -> click(frame, "Poster Print Options..."));
        PosterPrintDialog poster = dialog(PosterPrintDialog.class);
        // Each row gives rows text, columns text and the message expected: empty rows, zero
        // columns and non-numeric rows. Each shows a message, keeps the dialog open and resets the
        // field to 1.
        String[][] bad = {{"", "2", "Invalid number of poster rows.  Setting to default value of 1."},
            {"2", "0", "Cannot enter 0 for poster columns.  Setting to default value of 1."},
            {"x", "2", "Non-numeric value for poster rows: x.  Setting to default value of 1."}};
        for (String[] b : bad)
        {
            posterOptions(poster, b[0], b[1]);
            waitForMessage(b[2]);
            assertTrue(poster.isShowing());
        }
        onEdt(() -> {
            assertEquals("1", find(poster, JTextField.class, t -> true).getText());
            button(poster, "Cancel").doClick();
        });
        assertFalse(poster.isShowing());
        // After Cancel, the grid is still 1x1, so the graph prints as a single page.
        assertEquals(1, view.getGraph().getPageCount(null, new PageFormat()));
    }
}
