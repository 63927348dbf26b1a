package com.hp.ov.dynamicViews.gui.core;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Allows the users to chose a view to start.
 */

public class ViewLauncher extends JPanel implements ActionListener{
   
   private final DynamicView dynamicView;

   JTextArea descriptionText = new JTextArea();
   TitledBorder titledBorder1;
   Border border2;
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel comboButtonPanel = new JPanel();
   Border border1;
   TitledBorder titledBorder2;
   JButton launchButton = new JButton();
   JComboBox viewComboBox = new JComboBox();
   FlowLayout flowLayout1 = new FlowLayout();

   /**
    * Exceptions from building the panel are only printed. jbInit throws when no menuable is shown
    * in the home base, because it reads shown entry 0; only the description is then left empty.
    */
   public ViewLauncher(DynamicView dynamicView) {
      this.dynamicView = dynamicView;
      try {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }
   void jbInit() throws Exception {

      border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178));
      titledBorder1 = new TitledBorder(border2,MsgHandler.getString(DynamicView.getMyResourceBundle(),156,"Description"));
      border1 = BorderFactory.createEmptyBorder();
      titledBorder2 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),MsgHandler.getString(DynamicView.getMyResourceBundle(),157,"View"));
      this.setLayout(borderLayout1);
      comboButtonPanel.setBorder(titledBorder2);
      comboButtonPanel.setLayout(flowLayout1);
      viewComboBox.setAlignmentX(JComboBox.CENTER_ALIGNMENT);
      viewComboBox.setMaximumRowCount(15);
      // The listener is registered before any items exist, so item changes made in setLaunchValues
      // can also reach actionPerformed.
      viewComboBox.addActionListener(this);     
      launchButton.setText(MsgHandler.getString(DynamicView.getMyResourceBundle(),158,"Launch View"));
      launchButton.addActionListener(this);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      descriptionText.setRows(4);
      comboButtonPanel.add(viewComboBox, null);
      comboButtonPanel.add(launchButton, null);
      this.add(descriptionText, BorderLayout.SOUTH);
      this.add(comboButtonPanel, BorderLayout.NORTH);
      descriptionText.setLineWrap(true);
      descriptionText.setWrapStyleWord(true);      
      descriptionText.setEnabled(true);
      descriptionText.setBorder(titledBorder1);
      descriptionText.setEditable(false);
      // Shows the description of the first shown view before setLaunchValues fills the combo.
      // Read last, since it throws when no view is shown.
      String description = ViewInformation.getDisplayedDynamicViewMenuable(0).getDescription(DynamicView.getMyResourceBundle());
      descriptionText.setText(description);
   }

   // Selecting a view shows its description; the launch button opens it
   public void actionPerformed(ActionEvent ae) {
   
      // Nothing is selected while the combo is emptied, or when it is empty.
      if (viewComboBox.getSelectedIndex() < 0)
         return;

      // The combo index maps onto shown entries only, because the items come from
      // getDisplayedViewNames with the same filter. This holds only while the registered list is
      // unchanged since setLaunchValues.
      DynamicViewMenuable mi = ViewInformation.getDisplayedDynamicViewMenuable(viewComboBox.getSelectedIndex());
   
      if(ae.getSource()==viewComboBox){
         String description = mi.getDescription(DynamicView.getMyResourceBundle());
         descriptionText.setText(description);
         descriptionText.validate();
         return;
      }
   
      // Any source other than the combo here is the launch button.
      dynamicView.checkOwnActionOrNewView(mi, ae, null, null, false);
   }
   protected void setLaunchValues() {
   
      String[] names = ViewInformation.getDisplayedViewNames(DynamicView.getMyResourceBundle());
      viewComboBox.removeAllItems();
      // With no names the combo stays empty and nothing is selected.
      if (names.length == 0) {
         System.err.println("setLaunchValues(): Nothing to add");
         return;
      }
      for(int i = 0; i < names.length; i++) {
         viewComboBox.addItem(names[i]);
      }
      viewComboBox.setSelectedIndex(0);
   
   }
}
