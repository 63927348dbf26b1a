/*
 * Checks the ViewControls helpers through a subclass built on the class's Example view window,
 * with options given as name=value strings. The subclass counts refreshView calls so refreshing is
 * observable without redrawing. Data requests are answered from files under stubs/data, so a
 * temporary file there serves as a data set and is deleted afterwards. Logged messages are checked
 * in the output after a mark.
 */
package com.hp.ov.dynamicViews.gui.core;

import static com.hp.ov.dynamicViews.gui.core.ClientFixture.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

/** Tests of the ViewControls helpers for plug-in views, in the window of an Example view. */
public class ViewControlsTest extends WithOwnExampleView
{

    /** Controls as a plug-in view makes them, with the view options given. */
    private static final class Controls extends ViewControls
    {
        /**
         * Incremented by each refreshView call and read after onEdt returns.
         */
        int refreshes;

        Controls(String... options)
        {
            // Casts the view's window, so the tests need it to be a DynamicViewWindow.
            super(new ViewControlParms((DynamicViewWindow)view.viewWindow, view, new ViewOptions(options)));
        }

        protected void refreshView()
        {
            refreshes++;
        }
    }

    @Test
    public void refreshButtonAndViewDataFromTheServer() throws Exception
    {
        Controls c = new Controls();
        // The click and refreshOrWait(true) each refresh, making two; refreshOrWait(false) instead
        // puts the waiting message in the status line, and the button text stays "Refresh".
        JButton refresh = c.addRefreshButton();
        onEdt(() -> {
            refresh.doClick();
            c.refreshOrWait(true);
            c.refreshOrWait(false);
            assertEquals("Refresh", refresh.getText());
            assertEquals("Waiting for user to select [Refresh]...", find(frame, StatusMessage.class, s -> true).getText());
        });
        assertEquals(2, c.refreshes);

        // The data name is the file name less its four-character ".txt" suffix, and each line of
        // the file comes back as one string, spaces kept.
        Path data = Files.createTempFile(Paths.get("stubs/data"), "viewData", ".txt");
        try
        {
            Files.write(data, "a\nb c\n".getBytes());
            String name = data.getFileName().toString();
            assertEquals(Arrays.asList("a", "b c"), Arrays.asList(c.requestViewData(name.substring(0, name.length() - 4))));
        }
        finally
        {
            Files.delete(data);
        }
        // An unknown name yields an empty array rather than an exception, and a failure message is
        // logged.
        assertEquals(0, c.requestViewData("noSuchData").length);
        waitForMessage("Failure trying to request view data");
    }

    @Test
    public void comboBoxesNodeParametersAndMaxHopsReadTheOptions() throws Exception
    {
        Controls c = new Controls("showEndNodes=on");
        String[] names = {"Alpha", "Beta"};
        // "BETA" matches "Beta" regardless of case, selecting index 1; "Gamma" is not listed and
        // selects 0; the box shows up to 15 rows. Both boxes are added to the controls, hence two
        // components.
        JComboBox<?> beta = c.addComboBox(names, "BETA");
        assertEquals(Arrays.asList(1, 0, 15), Arrays.asList(beta.getSelectedIndex(),
            c.addComboBox(names, "Gamma").getSelectedIndex(), beta.getMaximumRowCount()));
        assertEquals(2, c.getComponentCount());

        DynamicViewSelectionList two = new DynamicViewSelectionList(new DynamicViewSelection("router1", "r", 1, "", "", "", 1));
        // With one selection there is no second node, so node2 is ""; with two, node and node1
        // come from the first and node2 from the second, and a null list gives "".
        assertEquals("", c.getNode2Parameter(two));
        two.add(new DynamicViewSelection("switch1", "s", 2, "", "", "", 1));
        assertEquals(Arrays.asList("router1", "router1", "switch1", ""), Arrays.asList(c.getNodeParameter(two),
            c.getNode1Parameter(two), c.getNode2Parameter(two), c.getNodeParameter(null)));
        // The node, node1 and node2 options win over the selections.
        Controls named = new Controls("node=hub1", "node1=a", "node2=b");
        assertEquals(Arrays.asList("hub1", "a", "b"),
            Arrays.asList(named.getNodeParameter(two), named.getNode1Parameter(two), named.getNode2Parameter(two)));

        // "on" turns showEndNodes on, while "yes" leaves it off.
        assertTrue(c.getShowEndNodes());
        assertFalse(new Controls("showEndNodes=yes").getShowEndNodes());

        int mark = output().length();
        // Each pair is the option value and the expected result with default 3 and maximum 10: 5
        // is kept; 12, above the maximum, and 0, below one, fall back to 3 with a message; "x" and
        // an empty value give the default, with a message logged for "x".
        String[][] hops = {{"5", "5"}, {"12", "3"}, {"0", "3"}, {"x", "3"}, {"", "3"}};
        for (String[] h : hops)
            assertEquals(Integer.parseInt(h[1]), new Controls("maxHops=" + h[0]).getMaxHops(3, 10));
        assertTrue(output().substring(mark).matches("(?s).*Ignoring invalid number of hops \\(12\\), maximum allowed is 10\\."
            + ".*Ignoring invalid number of hops \\(0\\), must be at least 1\\..*Ignoring invalid default number of hops:x.*"));
    }
}
