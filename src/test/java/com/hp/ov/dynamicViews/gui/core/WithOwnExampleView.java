package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Test classes that act on an Example view window of their own, open for the whole class. */
abstract class WithOwnExampleView
{
    static DynamicView view;
    static JFrame frame;

    @BeforeClass
    public static void openView() throws Exception
    {
        view = startExampleView();
        frame = frameOf(view);
    }

    @AfterClass
    public static void closeView() throws Exception
    {
        close(frame);
    }
}
