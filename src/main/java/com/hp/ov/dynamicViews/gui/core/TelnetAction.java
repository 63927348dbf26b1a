/*
 * Builds menu actions that open a telnet session to the first selected node in a new terminal
 * window. createTelnetMenuAction turns an action id into an action carrying a port. The id
 * "f.telnet" gives the default port. An id such as "f.telnet_2323" gives port 2323. When the
 * action fires, actionPerformed picks a launch command from the "os.name" property and from which
 * terminal programs exist on disk, then starts it with Runtime.exec. getQuotesStringFromArray
 * renders that command as text, but only for debug and error messages.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;
import java.io.File;
import java.text.MessageFormat;

//
// CLASS TelnetAction
//
final class TelnetAction extends MenuAction
{
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PUBLIC PROPERTIES                                                        //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public static int DEFAULT_TELNET_PORT = 23;



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // CONSTRUCTORS                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public TelnetAction(DynamicView dv, String actionId, int portNumber)
  {
    super(dv, actionId);
    setSelectionRuleIsNode();
    // The port is stored as given, with no range check, so a parsed 0 or a negative number reaches
    // the telnet command line unchanged.
    this.portNumber = portNumber;
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // MENU ACTION FACTORY METHOD                                               //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public static MenuAction createTelnetMenuAction(DynamicView dv,
    String actionId)
  {
    // Every id this factory handles must begin with this prefix; any other id falls through and
    // the method returns null.
    String TELNET = "f.telnet";
    MenuAction ma = null;
    // DEFAULT_TELNET_PORT is a non-final static, so the port used is its value at the moment the
    // action is created.
    if (actionId.equals(TELNET))
      ma = new TelnetAction(dv, actionId, DEFAULT_TELNET_PORT);
    else if (actionId.startsWith(TELNET))
    {
      // Example: "f.telnet_2323" leaves "_2323" here, and the underscore removal below leaves
      // "2323"; "f.telnet8023_" likewise yields "8023".
      StringBuffer sb = new StringBuffer(actionId.substring(TELNET.length()));
      int us = sb.indexOf("_");
      // Without an underscore the error is reported and ma stays null, so the caller gets null
      // back rather than an action on a default port.
      if (us == -1)
      {
        String msg = "Require trailing _ in " + TELNET +
          " actionId:" + actionId;
        dv.printRecoverableErrMsg(msg);
      }
      else
      {
        // Only the first underscore is removed, so "f.telnet_80_23" leaves "80_23", which then
        // fails to parse.
        sb.delete(us, us + 1);
        // sb now contains the port number
        int port = 0;
        try
        {
          // parseInt accepts a leading sign, so "-5" is taken as a port here.
          port = Integer.parseInt(sb.toString());
        }
        catch (NumberFormatException nfe)
        {
          String msg = "Invalid telnet port number(" + sb.toString() +
            ") in " + TELNET + " actionId:" + actionId;
          dv.printRecoverableErrMsg(msg);
          return null;
        }
        ma = new TelnetAction(dv, actionId, port);
      }
    }
    // Null here means either the id lacked the prefix or had no underscore; a bad number has
    // already returned null above.
    return ma;
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // ACTION PERFORMED                                                         //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public void actionPerformed(ActionEvent evt)
  {
    if (isDbg())
      dbg(getClass().getName() + ".actionPerformed()");

    // Without a selected node nothing is launched; only the message with resource id 196 is shown.
    String ip = getDynamicView().getCurrentSelectionList().getFirstSelectedIpOrNodename();
    if ((ip == null) || (ip.length() == 0))
    {
      getDynamicView().displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 196, "No node selected for telnet"));
      return;
    }

    String[] execArgs = null;

    final String TELNET = "Telnet";

    // The lower-cased OS name selects the branch: "windows" prefix, exact "hp-ux", a "sunos" or
    // "solaris" prefix, and anything else is treated as a generic X11 system.
    String os = System.getProperty("os.name").toLowerCase();
    if (os.startsWith("windows"))
    {
      // "cmd /c start" opens telnet.exe in its own console window, so the exec call below returns
      // without waiting for the session.
      String[] ea = {"cmd.exe", "/c", "start", "telnet.exe", ip,
        String.valueOf(portNumber)};
      execArgs = ea;
    }
    else if (os.equals("hp-ux"))
    {
      String terminalCommand;
      // On HP-UX, hpterm is preferred and X11 xterm is the fallback; with neither file present the
      // action stops with an error.
      if (fHPTERM.exists())
        terminalCommand = HPTERM;
      else if (fXTERM_X11.exists())
        terminalCommand = XTERM_X11;
      else
      {
        getDynamicView().displayErrorMessage("Cannot find a supported TERMINAL window for telnet");
        return;
      }
      String[] ea = { terminalCommand, "-title", TELNET + " to " + ip,
        "-e", "telnet", ip, String.valueOf(portNumber) };
      execArgs = ea;
    }
    else if (os.startsWith("sunos") || os.startsWith("solaris"))
    {
      String terminalCommand;
      // The Solaris search order is X11 xterm, then the three cmdtool locations, then the two
      // OpenWindows xterms; the first that exists wins.
      if (fXTERM_X11.exists())
        terminalCommand = XTERM_X11;
      else if (fCMDTOOL_SUN.exists())
        terminalCommand = CMDTOOL_SUN;
      else if (fCMDTOOL_XVIEW.exists())
        terminalCommand = CMDTOOL_XVIEW;
      else if (fCMDTOOL_BIN.exists())
        terminalCommand = CMDTOOL_BIN;
      else if (fXTERM_SUN.exists())
        terminalCommand = XTERM_SUN;
      else if (fXTERM_DEMO.exists())
        terminalCommand = XTERM_DEMO;
      else
      {
        getDynamicView().displayErrorMessage("Cannot find a supported TERMINAL window for telnet");
        return;
      }
      String[] ea = { terminalCommand, "-title", TELNET + " to " + ip,
        "-e", "telnet", ip, String.valueOf(portNumber) };
      execArgs = ea;
    }
    else
    {
      // On other systems only the X11 xterm path is tried.
      if (!fXTERM_X11.exists())
      {
        getDynamicView().displayErrorMessage("Cannot find a supported TERMINAL window for telnet");
        return;
      }
      String[] ea = { XTERM_X11, "-title", TELNET + " to " + ip,
        "-e", "telnet", ip, String.valueOf(portNumber) };
      execArgs = ea;
    }
    try
    {
      if (isDbg())
        dbg("exec'ing of " + getQuotesStringFromArray(execArgs) + " ...");

      // The returned Process is used only in the debug line below; the session runs independently
      // of this action.
      Process telnetProcess = Runtime.getRuntime().exec(execArgs);

      if (isDbg())
        dbg("exec returned proc:" + telnetProcess);
    }
    catch (Throwable t)
    {
        // The message takes one argument, so {0} is replaced by the quoted command; a failure from
        // exec is then shown under the title with resource id 116, along with the exception.
        MessageFormat form = new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 115, "Failure trying to run command:\n{0}"));
        Object[] formArgs = {getQuotesStringFromArray(execArgs)};
      displayErrorMessage(MsgHandler.getString(DynamicView.getMyResourceBundle(), 116, "Could Not Telnet"),
        form.format(formArgs), t);
    }
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PRIVATE CLASS METHODS                                                    //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private static String getQuotesStringFromArray(String[] sa)
  {
    // Joins the elements with single spaces and wraps any element containing a space or tab in
    // double quotes, e.g. {"xterm","-title","Telnet to host"} gives xterm -title "Telnet to host".
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < sa.length; i++)
    {
      if (i != 0)
        sb.append(" ");
      if ((sa[i].indexOf(' ') >= 0) || (sa[i].indexOf('\t') >= 0))
      {
        sb.append("\"");
        sb.append(sa[i]);
        sb.append("\"");
      }
      else
        sb.append(sa[i]);
    }
    return sb.toString();
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PRIVATE INSTANCE VARIABLES                                               //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private final int portNumber;



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // PRIVATE CONSTANTS                                                        //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private static final String HPTERM = "/usr/bin/X11/hpterm";
  private static final String XTERM_X11 = "/usr/bin/X11/xterm";
  private static final String XTERM_SUN = "/usr/openwin/bin/xterm";
  private static final String XTERM_DEMO = "/usr/openwin/demo/xterm";
  private static final String CMDTOOL_SUN = "/usr/openwin/bin/cmdtool";
  private static final String CMDTOOL_XVIEW = "/usr/openwin/bin/xview/cmdtool";
  private static final String CMDTOOL_BIN = "/usr/bin/cmdtool";
  /**
   * These File objects are created once, but exists() is called on every action, so a terminal
   * installed later is found without a restart.
   */
  private static final File fHPTERM = new File(HPTERM);
  private static final File fXTERM_X11 = new File(XTERM_X11);
  private static final File fXTERM_SUN = new File(XTERM_SUN);
  private static final File fXTERM_DEMO = new File(XTERM_DEMO);
  private static final File fCMDTOOL_SUN = new File(CMDTOOL_SUN);
  private static final File fCMDTOOL_XVIEW = new File(CMDTOOL_XVIEW);
  private static final File fCMDTOOL_BIN = new File(CMDTOOL_BIN);
}
