/*
 * Shows a backup file's text read-only in a modal dialog and removes temporary files when the
 * dialog closes. The constructor checks that the file exists, builds the layout and queues
 * setVisible, then readFile starts a BackupFileTask thread. That thread reads the file line by
 * line and posts each line to the text area via SwingUtilities.invokeLater. The reader thread is
 * held in workerThread: doCleanUp interrupts it, and finish clears the field on the event thread.
 * doCleanUp also empties the client temp directory and, for a zip backup, deletes the given file.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * This Class is used to define the UI Components for the backup file content dialog.
 * The content of a backup file is displayed to the User; for a Zip backup the given
 * (extracted) file is deleted on clean up.
 *
 * This functionality will work for Text/Zip file.
 *
 */

public final class BackupFileContentDlg extends DCModalDialog
{
    private JTextArea filecontentTextArea = null;

    private JScrollPane displayContentScrPan;

    /**
     * When true, doCleanUp deletes the file at m_strBackupFilePath after the temp directory sweep.
     */
    private boolean m_bisZipFile;

    /**
     * Reader thread started by readFile; null before it starts and after finish runs or doCleanUp
     * interrupts it.
     */
    private Thread workerThread ;
    private String m_strBackupFilePath ;
    
    /**
     * When the file is missing, the constructor returns early, so the dialog is never sized or
     * shown and the only result is an error box after a half-second pause. The path is stored only
     * for a zip backup, because only then does doCleanUp delete it.
     */
    public BackupFileContentDlg(String strFilePath, boolean bisZipFile, int iSelectedDevId) throws DCException
    {
            super(DCFrameWorkUtil.getMainFrame(), true);
            
            if(bisZipFile)
            {
            	m_strBackupFilePath = strFilePath;
            }
            m_bisZipFile = bisZipFile;
            
            File oFile = new File(strFilePath);

            
            if (!oFile.exists())
            {
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e1)
                {
                }
                DCDebugTracer.trace("backup file not found BackupFileContentDlg.BackupFileContentDlg() " + strFilePath);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("BACKUP_FILE_ALREADY_DELETED"),
                        ResourceManager.getInstance().getResString("ERROR"), 
                        JOptionPane.ERROR_MESSAGE);

                return;
            }

            setSize(715, 558);

            String strTitle = ResourceManager.getInstance()
                    .getResString("VIEW_FILE_DLG_TITLE");
            setTitle(strTitle);
            setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
            setResizable(false);
            
            try
            {
                jbInit();

                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // A modal setVisible blocks its caller until the dialog closes, so
                        // queueing it keeps the constructor from blocking and lets readFile start.
                        setVisible(true);
                    }
                });
                Thread.sleep(50);

                // The setVisible task is queued before the worker queues any text update, so the
                // event thread shows the dialog before the text area is cleared and filled.
                readFile(strFilePath);

            }
            catch (Exception e1)
            {
                // Any failure while building, showing or starting the reader is rethrown as a
                // DCException that carries only the message.
                throw new DCException(e1.getMessage());
            }

    }

    private void jbInit() throws DCException
    {
        // Null layout: each component is placed by the absolute bounds set below, inside the 715
        // by 558 dialog.
        JPanel mainPanel = new JPanel(null);
        mainPanel.setBounds(0, 0, 700, 600);


        displayContentScrPan = new javax.swing.JScrollPane();
        displayContentScrPan.setBounds(12, 12, 685, 470);
        filecontentTextArea = new javax.swing.JTextArea();
        filecontentTextArea.setEditable(false);
        displayContentScrPan.getViewport().add(filecontentTextArea, null);
        mainPanel.add(displayContentScrPan);


        m_oCancelBtn.setBounds(new Rectangle(311, 494, 80, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance()
                .getResString("TASK_STATISTICS_CLOSE_BUTTON"));
        mainPanel.add(m_oCancelBtn);

        getContentPane().add(mainPanel);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        DCHelpManager.getInstance()
                .enableF1HelpKey(getContentPane(), getCurrentContext());
    }

    public void cancelButton_ActionPerformed()
    {
    		doCleanUp();
    }
    public void readFile(final String strFilePath) 
    {

        // Captured as a final local, so the queued updates keep their text area even after
        // doCleanUp sets the field to null.
        final JTextArea oTextArea = filecontentTextArea;
        Runnable task = new BackupFileTask()
        {


            // Runs on the event thread via doFinish once work ends, whether normally, by
            // interruption or after an error.
            public void finish()
            {
                workerThread = null ;
            }

            public void work()
            {

                BufferedReader oBufferedReader = null;

                try
                {
                    oBufferedReader = new BufferedReader(new FileReader(strFilePath));

                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            // Queued before any append, so old text is cleared first; invokeLater
                            // runs tasks in the order they were queued.
                            oTextArea.setText("");
                        }
                    });

                    String strLine = null;

                    strLine = oBufferedReader.readLine();
                    //break long processing operation and allow interruption!

                    while ((!Thread.currentThread().isInterrupted()) && strLine != null)
                    {

                        // readLine drops the line terminator, so the platform separator is added
                        // back: a file holding "a\nb" shows as "a", separator, "b", separator,
                        // even though the last line had no terminator.
                        final String strText = strLine + System.getProperty("line.separator");
                        // Each line is its own event-thread task, so the worker never touches the
                        // text area directly and never waits for painting.
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                oTextArea.append(strText);
                            }
                        });

                        strLine = oBufferedReader.readLine();
                    }
                }
                catch (FileNotFoundException ex)
                {

                    // Reached when the file cannot be opened, for example when it was removed
                    // after the constructor's existence check.
                    DCDebugTracer.trace("backup file not found BackupContentDlg.readFile() " + strFilePath);
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("BACKUP_FILE_ALREADY_DELETED"),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);


                }
                catch (IOException ex)
                {

                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("CONFIG_ERROR"),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
                finally
                {
                    try
                    {
                        if (oBufferedReader != null)
                        {
                            oBufferedReader.close();
                        }
                    }
                    catch (IOException ex)
                    {

                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                .getResString("CONFIG_ERROR"),
                                ResourceManager.getInstance().getResString("ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        };
        
        // Kept in the field so doCleanUp can interrupt it; the interrupt flag is checked once per
        // line, so reading stops after the current line.
        workerThread = new Thread(task);
        workerThread.start() ;

    }
	/**
	 * Deletes the files below path depth first, then deletes path itself unless it is the client
	 * temp directory or its temp subdirectory, which are emptied but kept. Returns the result of
	 * that last delete, or true for a kept directory.
	 */
	private boolean deleteTempDirectory(File path) 
	{
        if (path.exists()) 
        {
            try 
            {
                File[] files = path.listFiles();

                for (int i = 0; i < files.length; i++) 
                {
                    if (files[i].isDirectory()) 
                    {
                    	deleteTempDirectory(files[i]);
                    } 
                    else 
                    {
                        if(!files[i].delete())
                        {
                            DCDebugTracer.trace("DC::BackupFileContentDlg.deleteTempDirectory(fail to delete "+files[i] + ")");
                        }
                    }
                }
            } 
            catch (Exception e) 
            {
                // If listing or deleting throws, as when listFiles returns null for an unreadable
                // directory, a direct delete of path is tried instead.
                if(!path.delete())
                {
                    DCDebugTracer.trace("DC::BackupFileContentDlg.deleteTempDirectory(fail to delete "+path + ")");
                }
            }
        }
        
        // The client temp directory and its temp sub directory themselves are kept
        String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;
        String strBackupFilePathTmp =  strBackupFilePath +"\\temp";
    	// The comparison is on strings, so it matches only when path.toString() equals the
    	// constant exactly or the constant followed by a backslash and temp.
    	if(!strBackupFilePath.equals(path.toString()) && !strBackupFilePathTmp.equals(path.toString()))
    	{
            return path.delete();
    	}

        return true;
    }
	/**
	 * Disposes the dialog and interrupts the reader before deleting anything. If the temp sweep
	 * has already removed the zip file, the later delete returns false and only a trace is
	 * written.
	 */
	public void doCleanUp()
    {
		    dispose() ;
            if((null!= workerThread) )
            {
                workerThread.interrupt() ;
                workerThread = null ;
            }
		    
			String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;
			
	        File oFile = new File(strBackupFilePath);
	        
	        deleteTempDirectory(oFile);

	    	// m_strBackupFilePath is set only for a zip backup, so this guard keeps new File from
	    	// receiving null.
	    	if(m_bisZipFile)
	    	{
	    		File oFile1 = new File(m_strBackupFilePath);
	    		
	            if(!oFile1.delete())
	            {
	                DCDebugTracer.trace("DC::BackupFileContentDlg.doCleanup(fail to delete "+oFile1 + ")");
	            } 
	    	}
	    	
			filecontentTextArea = null;
			displayContentScrPan = null;
			m_strBackupFilePath = null;
			getContentPane().removeAll();
    }

    public void helpDisplay()
    {
    }

    /**
     * Help topic key passed to enableF1HelpKey in jbInit.
     */
    protected String getCurrentContext()
    {
        return "HELP_TOPIC_BACKUP_FILE_INFO";
    }

}
