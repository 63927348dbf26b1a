package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import java.awt.Frame;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs of Home Base: connect and open it, and its status tabs fed by the server. */
public class HomeBaseTest
{
    private static DynamicView homeBase;

    @BeforeClass
    public static void openHomeBase() throws Exception
    {
        homeBase = startClient("homeBaseView");
    }

    @Test
    public void opensHomeBaseWithTitleStatusBarAndTabs() throws Exception
    {
        Frame frame = (Frame)javax.swing.SwingUtilities.getWindowAncestor(homeBase.viewWindow.getContentPane());
        assertEquals("Network Node Manager Home Base [from localhost]", frame.getTitle());
        JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Discovery Status", tabs.getTitleAt(2));
    }
}
