package com.hp.ov.dynamicViews.gui.core;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/** The PrintPreviewCanvas is the simple display
 *    canvas for print preview.
 */   
 class PrintPreviewCanvas extends JPanel { 
  /**
   * Starts on the first page. Painting reads the page format of currentPage, so the book needs at
   * least one page.
   */
  public PrintPreviewCanvas(PrintPreviewDialog ppd, Book pages, DisplayLogable dl) { 
    displayLogable = dl;
    book = pages;
    dialog = ppd;
    currentPage = 0;
  } 

  public void enableButtons() {
    dialog.enableButtons(currentPage, book.getNumberOfPages());
  }
  
  public void paintComponent(Graphics g) { 
    if(displayLogable.isDbg())
        displayLogable.dbg( "paintComponent("+g+")");
    super.paintComponent(g); 
    Graphics2D g2 = (Graphics2D)g; 
    
    // Find out the paper size
    PageFormat pageFormat = book.getPageFormat(currentPage);
    double pageWidth = pageFormat.getWidth();
    double pageHeight = pageFormat.getHeight();
    // One pixel is taken off each size so the black border drawn at the far edge stays inside the
    // panel.
    double panelWidth = this.getWidth()-1;
    double panelHeight = this.getHeight()-1;
    
    // Determine how to scale the page to the preview panel
    double scaleFactor;
    double panelX=0;
    double panelY=0;
    // Compares aspect ratios. If the page is relatively narrower, height limits the scale and the
    // spare width is split into equal side margins. Example: page 612x792 in a 399x499 panel gives
    // 0.773 < 0.800, so the scale is 499/792 ≈ 0.630, the page is ≈385.6 wide and panelX ≈ 6.7.
    if ((pageWidth/pageHeight) < (panelWidth/panelHeight)) {
        // The page's height will be the constraint
        scaleFactor = panelHeight/pageHeight;
        panelX = 0.5*(panelWidth - (scaleFactor*pageWidth));
    } else {
        // The page's width will be the constraint
        scaleFactor = panelWidth/pageWidth;
        panelY = 0.5*(panelHeight - (scaleFactor*pageHeight));
    }
    
    // Move over so the paper is centered in the preview panel
    g2.translate((float)panelX,(float)panelY);
    
    // Scale the g2 painter so the printable will fit on the preview panel's size
    g2.scale((float)scaleFactor,(float)scaleFactor);

    // Rectangle of page for drawing
    Rectangle2D.Double pageR = new Rectangle2D.Double(0,0,pageWidth,pageHeight);
    // Paint a white background with a black boundary around the "paper"
    g2.setPaint(Color.white);
    g2.fill(pageR);
    g2.setPaint(Color.black);
    g2.draw(pageR);
    
    Printable printObj = book.getPrintable(currentPage);
    try {
        if(displayLogable.isDbg())
            displayLogable.dbg(
                "Printing page "+currentPage+" using pageFormat:"+pageFormat.toString()+" ...");
        // The printable draws in page coordinates on the translated, scaled graphics, so the
        // preview matches the printed page. A printer error is reported, not thrown out of
        // painting.
        printObj.print(g2,pageFormat, currentPage);
        if(displayLogable.isDbg())
            displayLogable.dbg("... done printing page "+currentPage);
    } 
    catch(PrinterException ex) {
        displayLogable.displayErrorMessage("Could not Print Preview: "+ex);
    }
  } 
  /**
   * Moves by nFlipDirection pages. A target outside 0..pages-1 leaves the page unchanged, but the
   * buttons are refreshed either way.
   */
  public void flipPage(int nFlipDirection) {
      int nLookForPage = currentPage + nFlipDirection;
      if ((0<=nLookForPage) && (nLookForPage<book.getNumberOfPages())) {
        currentPage = nLookForPage;
        repaint();
      }
      enableButtons();
  }
  
  // INSTANCE VARIABLES 
  private final DisplayLogable displayLogable; 
  private final Book book; 
  private int currentPage=0; 
  private final PrintPreviewDialog dialog;
}
