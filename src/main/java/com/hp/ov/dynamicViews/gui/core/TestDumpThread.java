/*
 * Runs a delayed, one-shot save of the current graph to a file and then ends the whole program.
 * checkInitiateTestDump validates the request, places the bare file name in a fixed temporary
 * directory, and starts the thread. run sleeps, calls SaveAction.saveGraph, prints the collected
 * messages, and exits with a status that reflects the outcome.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.io.File;

//
// CLASS TestDumpThread
//
public class TestDumpThread extends Thread
{
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // DATA                                                                     //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  private final DynamicView dynamicView;
  private final String filename;
  private final int waitSecs;



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // CONSTRUCTORS                                                             //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public TestDumpThread(DynamicView dynamicView, String filename, int waitSecs)
  {
    this.dynamicView = dynamicView;
    this.filename = filename;
    this.waitSecs = waitSecs;
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // INITIATE                                                                 //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  protected static final void checkInitiateTestDump(DynamicView dynamicView,
    String filename, int waitSecs)
  {
    // A zero delay, a null file name or an empty file name skips the dump silently and starts no
    // thread.
    if ((waitSecs != 0) && (filename != null) && (filename.length() != 0))
    {
      // Names containing either kind of path separator are refused, so the file always lands in
      // the fixed temporary directory chosen below.
      if ((filename.indexOf('/') >= 0) || (filename.indexOf('\\') >= 0))
        System.err.println("Test Dump Disabled:\nCannot give path information in filename: " + filename);
      else
      {
        String path;
        // The OS check is case-sensitive here. Example: "dump.xml" becomes "c:\temp\dump.xml" on
        // Windows and "/tmp/dump.xml" elsewhere.
        if (System.getProperty("os.name").startsWith("Windows"))
          path = "c:\\temp\\" + filename;
        else
          path = "/tmp/" + filename;
        (new TestDumpThread(dynamicView, path, waitSecs)).start();
      }
    }
  }



  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // RUN                                                                      //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  public void run()
  {
    System.out.println("Initiating test dump to file \"" + filename + "\" in " + waitSecs + " seconds...");
    try
    {
      // Seconds are converted to milliseconds in long arithmetic, e.g. 90 becomes 90000.
      Thread.sleep(1000L * (long)waitSecs);
    }
    catch (InterruptedException ie)
    {
      // An interrupt only cuts the wait short; the save and exit still go ahead.
      System.out.println("TestDumpThread " + Thread.currentThread() + " prematurely awaken:");
      ie.printStackTrace();
    }

    System.out.println("... saving XML data...");
    boolean success;
    try
    {
      StringBuffer msgBuffer = new StringBuffer();
      // The message buffer is filled by the save call and printed whether or not the save
      // succeeded.
      success = SaveAction.saveGraph(dynamicView, new File(filename), msgBuffer);
      System.out.println(msgBuffer);
    }
    catch (Throwable t)
    {
      System.err.println("Error trying to save graph to " + filename + ": " + t);
      t.printStackTrace();
      success = false;
    }
    System.out.println("Exiting Dynamic Views.  Success:" + success);
    // The entire JVM ends here with status 0 on success and 1 on any failure, including a thrown
    // error.
    System.exit(success ? 0 : 1);
  }
}
