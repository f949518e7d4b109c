/*
 * Copies a list of files from a source directory to a destination directory one at a time and
 * reports progress on an import panel. startTransferingFiles first removes missing names from the
 * list and shows an error dialog instead when all of them are missing. SFTPFileTransferHandler
 * gives each file to a SaveAsFileTransferThreadExt on a new thread. Each thread starts the put
 * through ClientFileOperations, then waits on a shared lock until notifyFileTransferProgress
 * delivers an error code or the wait time runs out. It then reads the cancel flag that
 * resetReqIdOnCancel may have written and calls onSuccess, onFailure or onCancel; onSuccess starts
 * the next file, so transfers run in sequence.
 */
package com.huawei.dc.sam;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ClientFileOperations;
import com.huawei.dc.sam.view.SAMFileInfoImportPanel;
import com.huawei.dc.sam.view.SAMFileInfoImportPanelHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class SAMFileTransHandler implements IDCObjectDeallocator
{

    /**
     * Shared instance returned by getInstance; setToNULL sets this field to null.
     */
    private static SAMFileTransHandler m_oSAMFileTransHandler = new SAMFileTransHandler();

    /**
     * Zero-length array used only as the monitor that guards m_iErrorcode and m_bNotified, which
     * run waits on and notifyFileTransferProgress notifies.
     */
    private static byte[] m_oSyncObject = new byte[0];

    /**
     * Request id to Boolean cancel flag: run puts FALSE when a file starts, resetReqIdOnCancel
     * puts TRUE, and run removes the entry after its wait to decide whether the file was
     * cancelled.
     */
    private HashMap m_ReqidCancelSelectedMap = new HashMap(0);

    private boolean m_bCancelSelected = false;

    /**
     * Id of the current file request, regenerated before each file and reset to -1 by
     * resetReqIdOnCancel.
     */
    private int m_iOpRequestId = -1;

    private static int m_iErrorcode = -1;

    /**
     * Tells the waiting thread that a result has arrived, so a notify that comes before the wait
     * starts is not lost.
     */
    private static boolean m_bNotified = false;

    private SAMFileInfoImportPanel m_oSAMFileInfoImportPanel;

    public SAMFileTransHandler()
    {
        
    }
    
    public void setSAMFileImportPanel(SAMFileInfoImportPanel oSAMFileInfoImportPanel)
    {
        m_oSAMFileInfoImportPanel = oSAMFileInfoImportPanel;
        // Registers the shared instance with DCObjectDestructor, whose deallocator contract this
        // class meets through setToNULL.
        DCObjectDestructor.getInstance().addObjectForDestructor(m_oSAMFileTransHandler);
    }
    
    public static SAMFileTransHandler getInstance()
    {
        return m_oSAMFileTransHandler;
    }
    
    public void setToNULL()
    {
        if (null != m_ReqidCancelSelectedMap)
        {
            m_ReqidCancelSelectedMap.clear();
            m_ReqidCancelSelectedMap = null;
        }
        m_oSAMFileTransHandler = null;
    }

    public void startTransferingFiles(List<String> oFileList, String strSource, String strDest)
    {
        // checkIfFilesPresent removes missing names from oFileList in place, so the handler below
        // only receives files that exist.
        boolean isSomeFilePresent = checkIfFilesPresent(oFileList, strSource);
        
        if(isSomeFilePresent)
        {
            SFTPFileTransferHandler progressHandler = new SFTPFileTransferHandler(oFileList, strSource, strDest);
            progressHandler.start();
        }
        else
        {
            m_oSAMFileInfoImportPanel.setImportPanelWithoutProgressBar();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("SAM_WHOLE_VERSION_FILES_NOT_FOUND"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            
            m_oSAMFileInfoImportPanel.setTextFieldsEmpty();
        }
    }
    
    /**
     * Walks the list backwards so that remove(i) never shifts an index that has not been visited
     * yet; for [a, b, c] with b missing, c is kept, b is removed, and then a is checked. Returns
     * false only when every file is missing; an empty list returns true.
     */
    private boolean checkIfFilesPresent(List<String> oFileNameLst, String strSource)
    {
        String strFileName = null;
        int iSizeOfLst = oFileNameLst.size();
        
        List<String> oFileNotPresentLst = new ArrayList<String>(0);
        List<String> oFileNameNotPresentLst = new ArrayList<String>(0);
        
        for(int i=iSizeOfLst-1 ; i>=0; i--)
        {
            strFileName = oFileNameLst.get(i);
            // Joins the path with the platform separator, whereas getNext joins with "/".
            strFileName = strSource + File.separatorChar + strFileName;
            File oCheckFileObj = new File(strFileName);
            if(!oCheckFileObj.exists())
            {
               oFileNotPresentLst.add(strFileName);
               oFileNameNotPresentLst.add(oFileNameLst.get(i));
               oFileNameLst.remove(i);
            }
        }
        
        if(0 < oFileNotPresentLst.size())
        {
            // iSizeOfLst holds the size from before the removals, so equality means that no file
            // was found.
            if(iSizeOfLst == oFileNotPresentLst.size())
            {
                return false;
            }
            m_oSAMFileInfoImportPanel.updateWholeVersionFileListMap(oFileNameNotPresentLst);
            SAMFileInfoImportPanelHelper.displayMessage(oFileNotPresentLst);
        }
        
        return true;
    }

    /**
     * A failure ends the chain, because only onSuccess starts the next file's thread.
     */
    private class SFTPFileTransferHandler implements ISAMFileTransfer
    {
        private List<String> m_oFileList;

        /**
         * Index of the next file to hand out; after each getNext it equals the number of files
         * started so far.
         */
        private int iCurIndex = 0;

        private int iFileCount;

        private String m_strSource = null;
        
        private String m_strDestination = null;  
        
        SFTPFileTransferHandler(List<String> oFileLst, String strSource, String strDest)
        {
            m_oFileList = oFileLst;
            iFileCount = oFileLst.size();
            m_strSource = strSource;
            m_strDestination = strDest;
        }

        public void start()
        {
            // DC::BackupFile:: generate request id for file transfer request identification.
            m_iOpRequestId = generateReqId();

            // getNext generates a fresh request id of its own, so the id that is used is the one
            // produced inside getNext.
            SaveAsFileTransferThreadExt oSaveasFileTransferThreadExt = getNext();

            Thread oThread = new Thread(oSaveasFileTransferThreadExt);

            oThread.start();
        }

        /**
         * Returns null once every file has been handed out. With 3 files, the first call sends
         * file 0, raises iCurIndex to 1 and reports progress (3, 1) to the panel.
         */
        private SaveAsFileTransferThreadExt getNext()
        {
            if (iCurIndex < iFileCount)
            {
                // DC::BackupFile:: generate request id for file transfer request identification.
                m_iOpRequestId = generateReqId();

                String strSourcePath = m_strSource + "/" + m_oFileList.get(iCurIndex);
                String destSourcePath = m_strDestination + "/" + m_oFileList.get(iCurIndex);

                SaveAsFileTransferThreadExt oSaveasFileTransferThreadExt = new SaveAsFileTransferThreadExt(destSourcePath,
                        strSourcePath, this);

                iCurIndex++;
                // update the progress bar for each file
                m_oSAMFileInfoImportPanel.setFileProgressInfo(iFileCount, iCurIndex);
                return oSaveasFileTransferThreadExt;
            }

            return null;
        }
        
        public void onCancel()
        {
            
        }
        
        /**
         * Resets the panel and shows the error code in a dialog; no further file is started.
         */
        public void onFailure(int iSAMFileErrorcode)
        {
            m_oSAMFileInfoImportPanel.handleCancelBtnActinPerformed();
            
            m_oSAMFileInfoImportPanel.setTextFieldsEmpty();

            m_oSAMFileInfoImportPanel.setImportPanelWithoutProgressBar();
            
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iSAMFileErrorcode,
                    DCFrameWorkUtil.getLocalizedString("BACKUP_FILES_SFTP_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        
        public void onSuccess()
        {
            // After the last getNext, iCurIndex equals iFileCount, so the last file's success only
            // resets the panel. With 2 files, the second call sees 2 == 2.
            if (iCurIndex == iFileCount)
            {
                m_oSAMFileInfoImportPanel.setImportPanelWithoutProgressBar();
            }
            else
            {
                Thread oThread = new Thread(getNext());
                oThread.start();
            }
        }
    }

    /**
     * Runnable that moves one file and then reports the outcome to the given ISAMFileTransfer.
     */
    class SaveAsFileTransferThreadExt implements Runnable
    {
        private String m_strSourcePath;

        private ClientFileOperations oclientFileOperations;
        
        private String strRootDir;

        private String m_strDestFileName;

        private ISAMFileTransfer m_oFileTransfer;

        public SaveAsFileTransferThreadExt(String strDestinationFilename, String strFilePath,
                ISAMFileTransfer oFileTransfer)
        {
            m_oFileTransfer = oFileTransfer;
            m_strDestFileName = strDestinationFilename;
            m_strSourcePath = strFilePath;
            oclientFileOperations = new ClientFileOperations();
            SystemManager sysMgr = new SystemManager();
            // The root directory is read once, when the object is built.
            strRootDir = sysMgr.getSystemServerFTPRoot();
        }

        public void run()
        {
            int iSAMFileErrorcode = 0;
            int iOperationRequestId = -1;
            
            // Drops the first strRootDir.length() characters so that the destination becomes
            // relative to the server root, e.g. root "/ftp" and "/ftp/x/a.bin" give "/x/a.bin".
            // The destination must be at least that long, or substring throws.
            int iFileIndex = strRootDir.length();
            m_strDestFileName = m_strDestFileName.substring(iFileIndex);
            
            // DC::BackupFiles:: get request id for file transfer request identification.
            iOperationRequestId = m_iOpRequestId;

            // put the requestId into the Hashmap
            synchronized (m_ReqidCancelSelectedMap)
            {
                m_ReqidCancelSelectedMap.put(iOperationRequestId, Boolean.FALSE);
            }
            
            synchronized (m_oSyncObject)
            {
                // Cleared before the put, so that a result left over from the previous file is not
                // read as this file's result.
                m_iErrorcode = -1;
                m_bNotified = false;
            }
            
            // DC::BackupFile:: put files for whole version info
            oclientFileOperations.putFilesForSAMWholeVersion(m_strSourcePath, m_strDestFileName, m_iOpRequestId, m_oSAMFileInfoImportPanel);
            
            synchronized (m_oSyncObject)
            {
                try
                {
                    // Loops on a fixed deadline so that spurious wakeups do not shorten the total
                    // wait of DEFAULT_WAIT_TIME. On timeout m_iErrorcode stays -1, which is
                    // non-zero and so is reported through onFailure unless the file was cancelled.
                    long lDeadline = System.currentTimeMillis() + DCConstants.DEFAULT_WAIT_TIME;
                    long lRemaining = DCConstants.DEFAULT_WAIT_TIME;
                    while (!m_bNotified && lRemaining > 0)
                    {
                        m_oSyncObject.wait(lRemaining);
                        lRemaining = lDeadline - System.currentTimeMillis();
                    }
                }
                catch (InterruptedException e)
                {
                    // An interrupt ends the wait early; whatever error code is current at that
                    // point is then used.
                    DCDebugTracer.trace(e);
                }
            }
            iSAMFileErrorcode = m_iErrorcode;
            
            synchronized (m_ReqidCancelSelectedMap)
            {
                // remove both returns this request's flag and drops its entry, so the map does not
                // grow by one entry per file.
                m_bCancelSelected = (Boolean) m_ReqidCancelSelectedMap.remove(iOperationRequestId);
            }

            // A cancel flag takes priority over any error code.
            if (!m_bCancelSelected)
            {
                if (0 == iSAMFileErrorcode)
                {
                    m_oFileTransfer.onSuccess();
                }
                else
                {
                    m_oFileTransfer.onFailure(iSAMFileErrorcode);
                }
            }
            else
            {
                m_oFileTransfer.onCancel();
            }

        }
    }

    /**
     * Concatenates hour (0 to 11), minute and second without padding and parses the result;
     * 3:07:09 gives "379", which becomes 379.
     */
    private int generateReqId()
    {
        Calendar oCal = Calendar.getInstance();

        StringBuffer strReqId = new StringBuffer(100);

        strReqId.append(oCal.get(Calendar.HOUR));
        strReqId.append(oCal.get(Calendar.MINUTE));
        strReqId.append(oCal.get(Calendar.SECOND));

        return Integer.parseInt(strReqId.toString());
    }
    
    /**
     * Writes TRUE for the current id so that the waiting run calls onCancel. run overwrites
     * m_bCancelSelected from the map, so the map entry decides the outcome.
     */
    public void resetReqIdOnCancel()
    {
        m_bCancelSelected = true;
        synchronized (m_ReqidCancelSelectedMap)
        {
            m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);
        }
        m_iOpRequestId = -1;
    }
    
    /**
     * Receives the transfer result (0 is treated as success by run) and wakes the thread that is
     * waiting on m_oSyncObject.
     */
    public void notifyFileTransferProgress(int iErrorCode)
    {
        synchronized (m_oSyncObject)
        {
            m_iErrorcode = iErrorCode;
            m_bNotified = true;
            m_oSyncObject.notifyAll();
        }
    }
}
