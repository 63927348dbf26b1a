/*
 * Menu action that either saves the graph's view model to an XML file or loads a graph from one,
 * chosen by the action id. Both paths start in doAction, which asks for a file through a chooser.
 * Saving goes to saveGraph, which writes an XML comment header with the view options and node
 * count, followed by the model's XML. Loading goes to loadGraph, which reads the file as UTF-8
 * text, logs the view out, clears the graph and rebuilds it. Any exception from either path is
 * caught in actionPerformed and shown as an error message.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphException;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

import javax.swing.JFileChooser;

final class SaveAction extends MenuAction {
    public SaveAction(DynamicView dv, String id) {
        super(dv, id);
    }
    
    public void actionPerformed(ActionEvent evt) {
        // Saving is chosen by the "f.save" action id; any other id takes the load path.
        boolean save = (getActionId() == "f.save");  // String matching
        try {
            doAction(save);
        } catch (Exception e) {
            if(save) {
                displayErrorMessage(
                    "Save Graph as XML",
                    "Could not save graph as XML:"+e);
            } else {
                displayErrorMessage(
                    "Load Graph from XML",
                    "Could not load graph XML from file:"+e);
            }
        }
    }
    
    private void doAction(boolean save)
        throws FileNotFoundException, IOException, NetGraphException
    {
        File myFile;
        // Graph view model persistance.
        JFileChooser chooser = new JFileChooser();
        ExtensionFileFilter filter = new ExtensionFileFilter();
        filter.addExtension("xml");
        filter.setDescription("Extensible Markup Files");
        chooser.setFileFilter(filter);
        chooser.setCurrentDirectory(null); // Where to start.
        // The chooser starts in the default directory with netGraph.xml proposed as the file name.
        chooser.setSelectedFile(new File("netGraph.xml"));
        int returnVal;
        if(save) {
            chooser.setDialogTitle("Save Graph As XML");
            returnVal = chooser.showSaveDialog(null);
        } else {
            chooser.setDialogTitle("Load Graph From XML");
            returnVal = chooser.showOpenDialog(null);
        }
        // Cancelling or closing the chooser, or a chooser error, ends the action with nothing
        // saved or loaded.
        if(returnVal != JFileChooser.APPROVE_OPTION) {
            // Forget it.
            return;
        }
        myFile = chooser.getSelectedFile();
        if(save) {
            StringBuffer sb = new StringBuffer();
            boolean saved = saveGraph( getDynamicView(), myFile, sb);
            // now write the final status message
            displayErrorMessage("Save Graph", sb.toString());
            // saveGraph returns false only when the file already exists; the status message has
            // already told the user this, and calling doAction again reopens the chooser until a
            // new name is given or the dialog is cancelled.
            if(!saved) {
                // the file already exists, ask again
                doAction(true);
            }
        }
        else {
            loadGraph( myFile );
        }
    }

    /**
     * Write the graph as XML to the given file.
     * Returns false without writing if the file already exists.
     */
    protected static boolean saveGraph( DynamicView dv,
        File aFile, StringBuffer statusResult)
        throws FileNotFoundException, IOException, NetGraphException
    {
        if(aFile.exists()==true)
        {
            statusResult.append("File "+aFile.getPath()+" already exists.  "+
		"Please try another filename.");
            return false;
        }
        DynamicViewGraph ng = dv.getGraph();
        // Only the first element of getTotalNodes() is used, as the node count written into the
        // header.
        long nodeCount = ng.getTotalNodes()[0];
        // insert header
        StringBuffer header =
            new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        header.append("\n\n<!--\n");
        // append complete set of view parameters
        header.append( "Complete View Options:");
        header.append( dv.getViewOptions().getAvailableParms("\n\t"));
        header.append( "\n\n");
        //////////////////////////////////////
        // insert some useful metrics
        //
        header.append(nodeCount);
        header.append(" node graph created on:\t");
        header.append(new Date());
        header.append( "\n-->\n\n");
        String xml = ng.getViewModel().toXML();
        // The file is opened only once its text is made, so a failure leaves no file behind. It
        // is written in the UTF-8 its declaration names.
        PrintWriter out = new PrintWriter( 
            new OutputStreamWriter(new FileOutputStream(aFile), "UTF-8"));
        out.print(header.toString());
        out.print(xml);
        out.flush();
        out.close();
        // The status reports the length of the model XML alone, not counting the header.
        statusResult.append("Saved ");
        statusResult.append(xml.length());
        statusResult.append(" character XML graph definition to ");
        statusResult.append(aFile.getPath());
        return true;
    }


    private void loadGraph(File aFile)
        throws FileNotFoundException, IOException, NetGraphException
    {
        InputStreamReader reader = new InputStreamReader(
            new FileInputStream(aFile), "UTF-8");
        // The buffer holds up to 10,485,760 characters, and the counter counts characters decoded
        // from UTF-8, not bytes of the file.
        char[] buffer = new char[MAX_FILE_SIZE_BYTES];
        // One read may return only part of the file, so reads go on until its end or a full buffer.
        int bytesRead = 0;
        for(int n; bytesRead < MAX_FILE_SIZE_BYTES &&
            (n = reader.read(buffer,bytesRead,MAX_FILE_SIZE_BYTES-bytesRead)) > 0; )
            bytesRead += n;
        reader.close();
        // A file that fills the buffer exactly is rejected too, because the loop cannot tell
        // whether more text follows: with a 10,485,760 character file, bytesRead equals the limit
        // and the load stops.
        if(bytesRead >= MAX_FILE_SIZE_BYTES) {
            displayErrorMessage(
                "Load Graph",
                "Could not load graph from "+aFile.getPath()+": size > "
                +MAX_FILE_SIZE_BYTES);
            return;
        }
        if(bytesRead == 0) {
            displayErrorMessage(
                "Load Graph",
                "Could not load graph from "+aFile.getPath()+": the file is empty");
            return;
        }
        // Here we parse the xml
        String xml = new String(buffer, 0, bytesRead);
        // The logout comes before the clear and reload, and the view is left logged out
        // afterwards, as the final message tells the user.
        getDynamicView().logout();  // prevent updates
        getGraph().clear();
        Date startTime = null;
        // startTime is set only when debugging is on, and the timing blocks below read it only
        // under the same check.
        if(isDbg()) {
            startTime = new Date();
            if(isDbg()) dbg("Starting loadGraphXMLString() at "+startTime);
        }
        getGraph().loadGraphXMLString(xml);
        if(isDbg()) {
            Date stopTime = new Date();
            long elapsedMsecs = stopTime.getTime() - startTime.getTime();
            if(isDbg()) {
                dbg("...finished loadGraphXMLString() at "+stopTime+
                    ".  Required "+(elapsedMsecs/1000.0)+
                    " seconds\nStarting redoLayout()...");
            }
            startTime = new Date();
        }
           
        getGraph().redoLayout();
        if(isDbg()) {
            Date stopTime = new Date();
            long elapsedMsecs = stopTime.getTime() - startTime.getTime();
            if(isDbg()) {
                dbg("...finished redoLayout() at "+stopTime+
                    ".  Required "+(elapsedMsecs/1000.0)+" seconds");
            }
            startTime = new Date();
        }

        displayErrorMessage(
            "Load Graph"
            , "Loaded "+bytesRead+" character graph from "+aFile.getPath()+
            ".  Updates have been disabled, logged out from connection to servlet."
           );
    }
    private static final int MAX_FILE_SIZE_BYTES = 10*1024*1024;// 10MB
}
