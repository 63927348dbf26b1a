/*
 * Menu action that launches the view found under its action id minus the first two characters, and
 * shows a localized error naming that view if the launch throws.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

public class IntrinsicAction extends MenuAction {

  public IntrinsicAction(DynamicView dynamicView, String actionId)
  {
    super(dynamicView, actionId);
  }

  @Override
  public void actionPerformed(ActionEvent ev)
  {
    // An action id such as 'i.xyz' gives the lookup key 'xyz'; an id shorter than two characters
    // throws StringIndexOutOfBoundsException here, outside the try block.
    final DynamicViewMenuable dynamicViewMenuable =
            ViewInformation.getDynamicViewMenuable(getActionId().substring(2));
    try {
      getDynamicView().launchView(dynamicViewMenuable,
                                                          null);
    }
    catch (Throwable t) {
      final String title = MsgHandler.getString(DynamicView.
          getMyResourceBundle(),
          77,
                     "Exception Launching View");
      final String baseMessage = MsgHandler.getString(DynamicView.getMyResourceBundle(),
          78,
          "Could not launch view {0}");
      final MessageFormat msgFmt = new MessageFormat(baseMessage);
      final Object[] arguments = {
          dynamicViewMenuable.getName(DynamicView.getMyResourceBundle())
      };
      // Title and message come from the resource bundle, with {0} replaced by the view's localized
      // name.
      displayErrorMessage(title, msgFmt.format(arguments), t);
    }
  }

}
