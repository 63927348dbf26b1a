/*
 * Static printing helpers that share one cached PrinterJob and one cached PageFormat across all
 * calls. printSettings lets the user edit the page format, which is kept for later jobs. makeBook
 * uses that format to paginate the graph when the graph tab is selected, or otherwise the view's
 * table. print puts that book on the job, shows the print dialog and prints. Print failures are
 * reported through the view's error message rather than thrown.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

final class Print
{
    public static void print(DynamicView dynamicView, DynamicViewGraph dynamicViewGraph)
    {
        if(dynamicView.isDbg())
            dynamicView.dbg("print action");

        // The same job is reused for every print, so the pageable set here replaces the one from
        // any earlier call.
        PrinterJob printerJob = getPrinterJob();
        printerJob.setPageable(makeBook(dynamicView));

        // printDialog returns false when the user cancels, and then nothing is printed.
        if(printerJob.printDialog())
        {
            try
            {
                if(dynamicView.isDbg())
                    dynamicView.dbg("printing...");

                printerJob.print();

                if(dynamicView.isDbg())
                    dynamicView.dbg("...done printing");
            }
            catch(PrinterException e)
            {
                MessageFormat form = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 99, "Could not print graph: {0}"));
                Object args[] = new Object[1];
                // The exception object is formatted into the message, so the user sees its text.
                args[0] = e;

                dynamicView.displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 142,
                    "Print Failure"), form.format(args));
            }
        }
        else if(dynamicView.isDbg())
            dynamicView.dbg("Printing cancelled");
    }

    public static void printSettings(DisplayLogable displayLogable)
    {
        if(displayLogable.isDbg())
            displayLogable.dbg("print setup action");

        getPageFormat(displayLogable, true);

        if(displayLogable.isDbg())
            displayLogable.dbg("setting null pageFormat");
    }

    public static Book makeBook(DynamicView dynamicView)
    {
        // Passing false reuses the cached format without showing the page dialog.
        PageFormat pageFormat = getPageFormat(dynamicView.getDisplayLogable(), false);

        if(dynamicView.isGraphTabSelected())
        {
            Book book = new Book();
            DynamicViewGraph dynamicViewGraph = dynamicView.getGraph();
            // The page count is computed with the graph's current Graphics and this page format.
            int pageCount = dynamicViewGraph.getPageCount((Graphics2D)dynamicViewGraph.getGraphics(), pageFormat);
            book.append(dynamicViewGraph, pageFormat, pageCount);
            return book;
        }
        else if(dynamicView.getTable() != null)
        {
            return dynamicView.getTable().makeBook(pageFormat);
        }
        else
        {
            dynamicView.displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 164, "No graph or table to print."));
            // Returning an empty book still gives the caller a pageable to set; printing it
            // produces no pages.
            return new Book();
        }
    }

    public static PageFormat getPageFormat(DisplayLogable displayLogable, boolean brandNewPage)
    {
        if(pageFormat == null)
        {
            if(displayLogable.isDbg())
                displayLogable.dbg("setting null pageFormat");

            // Built once from the printer's default page; later calls return the cached object.
            pageFormat = Print.getPrinterJob().defaultPage();
        }

        if(brandNewPage)
        {
            if(displayLogable.isDbg())
                displayLogable.dbg("Bringing up pageDialog");

            // PrinterJob.pageDialog returns the original format if the user cancels, so the cached
            // value stays usable either way.
            pageFormat = Print.getPrinterJob().pageDialog(pageFormat);
        }

        if(displayLogable.isDbg())
            displayLogable.dbg("returning pageFormat: " + pageFormat);

        return pageFormat;
    }

    public static PrinterJob getPrinterJob()
    {
        if(printerJob == null)
            printerJob = PrinterJob.getPrinterJob();

        return printerJob;
    }

    private static PageFormat pageFormat = null;
    private static PrinterJob printerJob = null;
}
