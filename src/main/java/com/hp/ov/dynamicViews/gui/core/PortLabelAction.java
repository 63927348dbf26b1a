/*
 * Menu action that toggles port labels on the graph. Each call flips a flag, then sets or removes
 * the "showPortLabel" style on every port the graph holds at that moment.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.key.NetGraphPortStyleKey;

import java.awt.event.ActionEvent;

final class PortLabelAction extends MenuAction
{
    public PortLabelAction(DynamicView dynamicView, String menuLabel)
    {
        super(dynamicView, menuLabel);
    }

    public void actionPerformed(ActionEvent e)
    {
        if(isDbg())
            dbg(getClass().getName() + ".actionPerformed()");

        // The flag starts false, so the first invocation turns labels on and the next turns them
        // off.
        showPortLabels = !showPortLabels;

        DynamicViewGraph dynamicViewGraph = getGraph();
        NetGraphPort nvPorts[] = dynamicViewGraph.getAllPorts();
        DynamicViewGraph.setOrRemoveAllInstancesOfStyleForObjArray(showPortLabels, nvPorts,
                new NetGraphPortStyleKey("showPortLabel"));
    }

    private boolean showPortLabels = false;
}
