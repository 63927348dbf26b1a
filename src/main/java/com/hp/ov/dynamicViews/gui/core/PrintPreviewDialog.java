/*
 * Shows a print preview window: a PrintPreviewCanvas draws the current page of the given Book in
 * the centre, and a row of buttons below offers settings, paging, closing and printing. Button
 * presses arrive at actionPerformed, which hands paging to the canvas. The canvas then calls back
 * enableButtons with its page index and the page count, so Previous and Next are greyed out at the
 * ends of the book. Previous and Next are created only for books of more than one page.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

class PrintPreviewDialog extends JDialog implements ActionListener { 
  public PrintPreviewDialog(Book pages, DynamicView view) {
    dynamicView = view;
    displayLogable = view.getDisplayLogable();
    graph = view.getGraph();
    
    setTitle(
      MsgHandler.getString(DynamicView.getMyResourceBundle(),
        143, "Print Preview"));  // 143="Print Preview"
    setSize(400, 500); 

    Container contentPane = getContentPane();
    // Start by creating the canvas for displaying and display it
    canvas = new PrintPreviewCanvas(this,pages,displayLogable); 
    contentPane.add(canvas, BorderLayout.CENTER); 
    
    // Now add all the pushbuttons
    JPanel pnl = new JPanel();
    settingsButton = new JButton(MsgHandler.getString(
        DynamicView.getMyResourceBundle(),100, "Settings"));  // 100="Settings"
    pnl.add(settingsButton);
    settingsButton.addActionListener(this);

    // With a single page the paging buttons stay null; enableButtons checks for that, and
    // actionPerformed never matches them because an event source is never null.
    if (pages.getNumberOfPages() > 1) {
      previousButton = new JButton(MsgHandler.getString(
              DynamicView.getMyResourceBundle(),101, "Previous"));  // 101="Previous"
      pnl.add(previousButton);
      previousButton.addActionListener(this);
      nextButton = new JButton(MsgHandler.getString(
              DynamicView.getMyResourceBundle(),102, "Next"));  // 102="Next"
      pnl.add(nextButton);
      nextButton.addActionListener(this);
    }
    closeButton = new JButton(MsgHandler.getString(
        DynamicView.getMyResourceBundle(),103, "Close"));  // 103="Close"
    pnl.add(closeButton);
    closeButton.addActionListener(this);
    printButton = new JButton("Print...");
    pnl.add(printButton);
    printButton.addActionListener(this);
    contentPane.add(pnl, BorderLayout.SOUTH);
    // This runs last because the canvas calls back into enableButtons, which needs the paging
    // buttons to exist already.
    canvas.enableButtons();
  } 

  
  // A c t i o n L i s t e n e r
  public void actionPerformed(ActionEvent evt) {
    Object src = evt.getSource();
    if (src == settingsButton) { 
      Print.printSettings(displayLogable); 
    } else if (src == nextButton) { 
      canvas.flipPage(1);
    } else if (src == previousButton) { 
      canvas.flipPage(-1);
    } else if (src == closeButton) { 
      setVisible(false); 
    } else if (src == printButton) {
      Print.print(dynamicView,graph);
    } 
  } 
  
  public void enableButtons(int pgCurrent, int pgCount) {
    if (previousButton != null) previousButton.setEnabled(pgCurrent != 0);
    // For page index 1 of 3, Previous is enabled and Next is too, since 2 < 3; at index 2 Next is
    // disabled.
    if (nextButton != null) 
            nextButton.setEnabled((pgCurrent + 1) < pgCount);
  }
    
  private JButton nextButton = null;
  private JButton previousButton = null;
  private final JButton settingsButton;
  private final JButton closeButton;
  private final JButton printButton;
  private PrintPreviewCanvas canvas = null; 
  private final DisplayLogable displayLogable;
  private final DynamicViewGraph graph;
  private final DynamicView dynamicView;
}
