/* Stand-in for the alarm browser client, which shows the alarms of the alarm server (an outside
 * program that is not rebuilt here). Home Base builds it by reflection in its Alarm Browser tab;
 * this one only says what it stands in for and lets a URL be passed to Home Base's callback by
 * hand, as the browser does when an alarm's action opens a URL. */
package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel with a URL field and a button that calls callback(callbackTarget, url, "_blank").
 */
public class AlarmBrowserClient extends JPanel
{
    /**
     * @param host the alarm server's host
     * @param port the port string of the server's web server (e.g. ":7510")
     * @param openMode how the browser opens; not used here
     * @param callbackTarget the object to call back
     * @param callback its method (String url, String target)
     * @param debug true to print the calls
     */
    public AlarmBrowserClient(String host, String port, int openMode,
                              final Object callbackTarget, final Method callback, final boolean debug)
    {
        super(new BorderLayout());
        add(new JLabel("<html>Stand-in for the alarm browser: the alarm server on " + host
            + " is an outside program and is not contacted.<br>"
            + "Launch URL passes the URL to the client as an alarm action would.</html>"),
            BorderLayout.NORTH);
        final JTextField url = new JTextField("http://" + host + port + "/topology/exampleView", 40);
        JButton launch = new JButton("Launch URL");
        launch.addActionListener(e -> {
            if (debug)
                System.out.println("AlarmBrowserClient: " + callback.getName() + "(" + url.getText() + ", _blank)");
            try
            {
                callback.invoke(callbackTarget, url.getText(), "_blank");
            }
            catch (IllegalAccessException | InvocationTargetException ex)
            {
                JOptionPane.showMessageDialog(this, "Callback failed: " + ex, "Alarm Browser",
                    JOptionPane.ERROR_MESSAGE);
            }
        });
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(url);
        row.add(launch);
        add(row, BorderLayout.CENTER);
    }

    /** Called by Home Base when it closes; nothing is held. */
    public void dispose()
    {
    }
}
