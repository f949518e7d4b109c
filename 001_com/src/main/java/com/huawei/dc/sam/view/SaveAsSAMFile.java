/*
 * Saves files listed in a SAM file table into a local folder the user picks. saveSAMFile walks the
 * selected rows and asks the SAM manager for each row's target version directory. For each row it
 * checks free disk space on Windows and builds one SamFileInfo holding the source directory, the
 * file names and a destination folder named after device type and version. Devices where
 * isT2000Domain is true take their file names from a server directory listing; other rows use the
 * file named in the table. ProgressHandler then transfers the files one at a time, each on a
 * SaveasFileTransferThreadExt thread that starts a client file operation and waits on a shared
 * lock until notifyFileTransferProgress reports a code or the wait times out. setSAMFileInfoPanel
 * must be called before saveSAMFile, because the table and the device types come from that panel.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStruct;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMTargerVersionDirLst;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.LocalDiskDriveDetails;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.framework.ClientFileOperations;
import com.huawei.dc.framework.INotifyTransferProgress;
import com.huawei.dc.framework.IRequest;
import com.huawei.dc.sam.ISAMFileTransfer;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class SaveAsSAMFile implements IDCObjectDeallocator       
{
    /**
     * Table whose selected rows drive saveSAMFile; the columns read are 1 file name, 2 content
     * type, 3 version, 4 patch and 5 size.
     */
    private JTable                           m_oSAMFileInfoTable=null;    
    /**
     * Progress dialog for the current save run; each openingProgressDlg call replaces it, and it
     * is disposed when the run ends, fails or is cancelled.
     */
    private SAMFilesProgressDlg              m_oprogressDlg;
    /**
     * Lock shared by the transfer thread and notifyFileTransferProgress; it guards m_bTransferDone
     * and the wait/notify handshake between them.
     */
    private final static Object              m_oSyncObj=new Object(); 
    /**
     * Maps a request id to a Boolean cancel flag. A transfer thread puts FALSE for its id at
     * start, resetReqIdOnCancel puts true for the current id, and the thread removes the entry
     * when it finishes.
     */
    private TIntObjectHashMap                m_ReqidCancelSelectedMap = new TIntObjectHashMap(0); 
    private boolean                          m_bCancelSelected=false;
    /**
     * Request id of the transfer now being set up, assigned by getNext and reset to -1 on cancel;
     * each transfer thread copies it when it starts running.
     */
    private int                              m_iOpRequestId = -1;
    /**
     * Last id handed out by generateReqId, kept so that ids keep rising even when several are made
     * within the same second.
     */
    private int                              m_iLastReqId = -1;
    /**
     * Row whose size getSelectedFileSize reads; saveSAMFile sets it just before each
     * isMemoryAvailable call.
     */
    private int                              m_iSizeCheckRow = -1;
    /**
     * Set to false by the transfer thread before it starts a transfer and to true by
     * notifyFileTransferProgress; it is always changed while holding m_oSyncObj.
     */
    private boolean                          m_bTransferDone = false;
    private static SaveAsSAMFile             m_oSaveAsSAMFile=new SaveAsSAMFile();
    /**
     * Stays -1 until a transfer thread is built, then holds 39; it is read through
     * getOperationType.
     */
    private int                              m_iOperationType=-1;
    private SAMFileInfoTablePanel            m_oSAMFileInfoTablePanel=null;
    /**
     * Static result code of the last transfer; -1 means that no result has been reported yet.
     */
    private static int                       m_iErrorcode=-1;
    private SystemManager m_sysMgr;
    /**
     * Handle returned by the running file operation, used by resetReqIdOnCancel to stop it.
     */
    private IRequest                         m_oRequest = null;

    /**
     * The panel supplies both the table and the per-row device type that saveSAMFile reads.
     */
    public void setSAMFileInfoPanel(SAMFileInfoTablePanel oSAMFileInfoTablePanel)
    {
        m_oSAMFileInfoTablePanel=oSAMFileInfoTablePanel;
        m_oSAMFileInfoTable=m_oSAMFileInfoTablePanel.getTable();
    }
    /**
     * Private, so callers obtain instances only through getInstance; the new instance registers
     * itself with DCObjectDestructor as an IDCObjectDeallocator.
     */
    private SaveAsSAMFile()
    {
        m_sysMgr = new SystemManager();
        DCObjectDestructor.getInstance().addObjectForDestructor(this);
    }
    //Get the instance of SaveAsSAMFile
    public static synchronized SaveAsSAMFile getInstance()
    {
        // setToNULL clears the instance when the module shuts down; a module opened again in the
        // same process builds a new one here.
        if(null == m_oSaveAsSAMFile)
        {
            m_oSaveAsSAMFile = new SaveAsSAMFile();
        }
        return m_oSaveAsSAMFile;
    }
    
    /**
     * @return the m_iOperationType
     */
    public int getOperationType()
    {
        return m_iOperationType;
    }
    
    //Memory related deallocation handled here
    public void setToNULL()
    {
        // Only a visible dialog is disposed and dropped; a hidden one keeps its reference.
        if(m_oprogressDlg != null && m_oprogressDlg.isVisible()){
            m_oprogressDlg.dispose();
            m_oprogressDlg = null;
        }
        // From here on the map is null, so the cancel and transfer paths that use it need the new
        // instance that getInstance builds.
        if(null != m_ReqidCancelSelectedMap){
          m_ReqidCancelSelectedMap.clear();
          m_ReqidCancelSelectedMap = null;
        }
        // After this, getInstance builds a new instance.
        m_oSaveAsSAMFile = null;
        m_oRequest = null;
    }
    /**
     * Returns false only on Windows, and only when the free space that LocalDiskDriveDetails
     * reports for the target drive is below the size to be saved; on other systems it returns
     * true. The drive name is the text before the first colon of the save path, so "D:\out" gives
     * "D". For T2000 devices the size is the sum of the plain files in the version directory; for
     * other devices it is the row's size column.
     */
    private boolean isMemoryAvailable(String strSaveasFilePath,String strVersionDirPath, boolean bT2000NE)
    {
        boolean bIsMemoryAvailable = true;
        long lFileSize = 0;
        
        String Property = System.getProperty("os.name");
        if (null != Property && Property.startsWith("Win"))  
        {
            int strLocalDriveIndex = strSaveasFilePath.indexOf(":");
            String strLocalDriveName = strSaveasFilePath.substring(0, strLocalDriveIndex);
            
            LocalDiskDriveDetails oDiskDriveDetails = LocalDiskDriveDetails.getInstance();
            long lFreeMemoryAvail = oDiskDriveDetails.getFreeMemoryAvail(strLocalDriveName);
            
            if(bT2000NE)
            {
            	// A null directory leaves the size at 0, so the check passes.
            	if(null != strVersionDirPath)
            	{
            		lFileSize = getSelectedT2000FileSize(strVersionDirPath);
            	}

            }
            else
            {
            	// Column 5 text parsed as a byte count; text that is not a whole number throws
            	// NumberFormatException.
            	String strFileSize = getSelectedFileSize();
            	lFileSize = Long.parseLong(strFileSize);
            }
            
            if(lFreeMemoryAvail < lFileSize)
            	bIsMemoryAvailable = false;
        }
        
        return bIsMemoryAvailable;
    }
	/**
	 * Adds up the lengths of the direct entries that are not directories and does not descend into
	 * subfolders; for example, files of 100 and 250 bytes plus one subfolder give 350. File.list
	 * returns null when the path is not a readable directory, and then the size is 0.
	 */
	private long getSelectedT2000FileSize(String strVersionDirPath) {
		long lSize = 0;
		
		File oFile = new File(strVersionDirPath);
        String sFileList[] = oFile.list();
        
        if(null == sFileList)
        	return 0;
        
        for (int i = 0; i < sFileList.length; i++) 
        {
            String checkPath = strVersionDirPath + "/" + sFileList[i];
            File oDirTest = new File(checkPath);
            if(!oDirTest.isDirectory())
            {
            	lSize += oDirTest.length();
            }
        }
        
        return lSize;
	}
    /**
     * Returns the size cell as text for isMemoryAvailable to parse.
     */
    private String getSelectedFileSize()
    {
    	// m_iSizeCheckRow is the row the caller loop is handling.
    	String strFileSize = m_oSAMFileInfoTable.getValueAt(m_iSizeCheckRow, 5).toString();
    	
    	return strFileSize;
    }
    /**
     * Asks for a target folder, then resolves each selected row's source directory, checks space,
     * prepares the destination folder and collects a SamFileInfo. A refused prompt, a space
     * shortage or a failed listing returns before any file is transferred, because transfers only
     * start after the loop.
     */
    public void saveSAMFile() 
    {
        // Display File Chooser Dialog
        String strPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "report/";
        File fileDoc = new File(strPath);
        
        // If not found create report directory
        if (!fileDoc.exists())
        {
          try
          {
            // mkdir reports failure by returning false rather than throwing, so the catch handles
            // only thrown exceptions.
            fileDoc.mkdir();
          }
          catch(Exception ex)
          {
        	  DCDebugTracer.trace(ex);
        	  return;
          }
        }
        
        DCFileChooser oSaveasFileChooser = new DCFileChooser(strPath,false);
        oSaveasFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("SAVE_AS"));
        oSaveasFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        oSaveasFileChooser.setControlButtonsAreShown(true);
        oSaveasFileChooser.setAcceptAllFileFilterUsed(true);
        int returnValue = oSaveasFileChooser.showDialog(m_oSAMFileInfoTable,ResourceManager.getInstance().getResString("OK"));
        // Cancel or closing the chooser ends the save with nothing changed.
        if(JFileChooser.APPROVE_OPTION != returnValue)
        {
            return;
        }
        File oFile = oSaveasFileChooser.getSelectedFile();  
        String strSaveasFilePath = oFile.getAbsolutePath();
       
        int[] iSelectedRows = m_oSAMFileInfoTable.getSelectedRows();
        int iRowSelected = -1;
        String strPatch = null;
        String strVersion = null;
        DeviceTypeInfo oDeviceTypeInfo = null;
        ContentType oContentType = null;
        boolean bT2000NE=false;
        int iRows = iSelectedRows.length;
        List<SamFileInfo> oSamFileInfoLst=new LinkedList<SamFileInfo>();
        String sDevTypeAndVersion="";
        SamFileInfo oSamFileInfo=null;
        boolean bIgnorePrompt=false;
        for(int i=0;i<iRows;++i)
        {
        	iRowSelected = iSelectedRows[i];
            String strFileName = (String)m_oSAMFileInfoTable.getValueAt(iRowSelected, 1);
            strVersion = (String)m_oSAMFileInfoTable.getValueAt(iRowSelected, 3);
            oDeviceTypeInfo = m_oSAMFileInfoTablePanel.getDeviceType(iRowSelected);
            oContentType = (ContentType)m_oSAMFileInfoTable.getValueAt(iRowSelected, 2);
            strPatch = (String)m_oSAMFileInfoTable.getValueAt(iRowSelected, 4);
            
            // The request names a version directory by device type id, device type version id,
            // target version name, content type code and patch name; the strings are sent as bytes
            // in the platform default encoding.
            AsnDCGetTargetVersionDirReq oAsnDCGetTargetVersionDirReq = new AsnDCGetTargetVersionDirReq();
            oAsnDCGetTargetVersionDirReq.iDeviceTypeId = new BigInteger(String.valueOf(oDeviceTypeInfo.getDevTypeID()));
            oAsnDCGetTargetVersionDirReq.iDeviceTypeVersionID =new BigInteger(String.valueOf(oDeviceTypeInfo.getDevTypeVersionId()));
            oAsnDCGetTargetVersionDirReq.strTargetVersionName =strVersion.getBytes(); 
            oAsnDCGetTargetVersionDirReq.iFileContentType = BigInteger.valueOf(oContentType.getContentTypeCode());
            oAsnDCGetTargetVersionDirReq.strPatchVersionName = strPatch.getBytes();
            // send request to sam and get the result
            ISAMManager oSAManager=SAMManager.getInstance();
            AsnDCGetTargetVersionDirRsp oAsnDCGetTargetVersionDirRsp=oSAManager.getAsnSAMGetTargetVersionDir(oAsnDCGetTargetVersionDirReq);
            AsnSAMTargerVersionDirLst oTargerVersionDirLst=oAsnDCGetTargetVersionDirRsp.oTargerVersionDirLst;         
            // Only the first entry of the returned list is used; it is a path ending in a file
            // name, which is cut off below.
            byte[] charPath = (byte[])oTargerVersionDirLst.get(0);
            String strFilePath = new String(charPath);
            String strDirPath=strFilePath;
            // Example: "/opt/sam/v1/a.bin" on Windows becomes "\opt\sam\v1\a.bin";
            // getFileSeperstor then finds no '/' and returns '\', and the cut leaves
            // "\opt\sam\v1". Where the separator is '/', the path stays as it is and the cut gives
            // "/opt/sam/v1".
            strDirPath=strDirPath.replace('/', File.separatorChar);
            DCDebugTracer.trace("strDirPath  : " + strDirPath);
            int index = strDirPath.lastIndexOf(getFileSeperstor(strDirPath));
            if (index != -1)
            {
            	strDirPath = strDirPath.substring(0, index);            	
            	DCDebugTracer.trace("strDirPath  : " + strDirPath);
            }
            
            bT2000NE = oDeviceTypeInfo.isT2000Domain();
            // isMemoryAvailable reads this row's size through getSelectedFileSize, so the row must
            // be stored first.
            m_iSizeCheckRow = iRowSelected;
            if(!isMemoryAvailable(strSaveasFilePath,strDirPath,bT2000NE))
            {
            	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        DCFrameWorkUtil.getLocalizedString("SAM_FILES_INSUFFICIENT_MEMORY"),
                        DCFrameWorkUtil.getLocalizedString("ERROR"),DCOptionPane.ERROR_MESSAGE);
            	return;
            }
            List<String> strFileList=null;
            // Rows for other devices save only the file named in the table; T2000 rows save every
            // name the server lists under the directory.
            if(!bT2000NE)
            {
                strFileList=new LinkedList<String>();
                strFileList.add(strFileName);
            }
            else
            {
            	//get the file names in the root path
                strFileList=getDirectoryFromServer(strDirPath);
             
	            // Null means the listing failed and getDirectoryFromServer has already shown the
	            // error; an empty list is not null and passes.
	            if(null == strFileList)
	            {
	            	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
	                        DCFrameWorkUtil.getLocalizedString("SAM_FILES_NOT_FOUND"),
	                        DCFrameWorkUtil.getLocalizedString("ERROR"),DCOptionPane.ERROR_MESSAGE);
	            	return;
	            }
            }
            oSamFileInfo=new SamFileInfo();
            oSamFileInfo.setFileNameLst(strFileList);
            oSamFileInfo.setDirPath(strDirPath);
            // The folder name is the device type text, "_" and the version, with spaces turned
            // into underscores; "ABC 1" and "V1 R2" give "ABC_1_V1_R2". T2000 rows add a subfolder
            // for the content type, which keeps content types of one version apart.
            sDevTypeAndVersion = oDeviceTypeInfo.toString() + "_" + strVersion;
            sDevTypeAndVersion=sDevTypeAndVersion.replaceAll(" ", "_");
            String sSavesaFilePathNew = "";
            sSavesaFilePathNew = strSaveasFilePath + "/" + sDevTypeAndVersion;
            if(bT2000NE)
            {
            	String sContentType=oContentType.toString().replaceAll(" ", "_");
            	sSavesaFilePathNew += "/" + sContentType;
            }
            File oDir = new File(sSavesaFilePathNew);
            // bIgnorePrompt makes the user answer at most once per save: after one yes, or after
            // this loop creates any folder, later existing folders are reused without asking.
            if (!bIgnorePrompt && oDir.exists()) 
            {
                //the existing directory is only overwritten if the user confirms, otherwise saving stops
            	int iOption = DCOptionPane.showConfirmDialog(m_oSAMFileInfoTablePanel, ResourceManager.getInstance().getResString("CATALOG_ALREADY_EXIST"),
                        ResourceManager.getInstance().getResString("PRINT_CONFIRM_TITLE"), DCOptionPane.YES_NO_OPTION);
                if (iOption != DCOptionPane.YES_OPTION)
                {
                    return;
                }
                else
                {
                	bIgnorePrompt = true;
                }
            }    
            if (!oDir.exists())
            {
                // A mkdirs failure is only traced; the row is still queued with this path.
                if (!oDir.mkdirs())
                {
                    DCDebugTracer.trace("dc make dir failed " + sSavesaFilePathNew);
                }  
                bIgnorePrompt=true;
            }
            oSamFileInfo.setSaveasFilePath(sSavesaFilePathNew);
            oSamFileInfoLst.add(oSamFileInfo);
        }
        
        // Built after the loop, so the handler sees every selected row.
        ProgressHandler progressHandler=new ProgressHandler(oSamFileInfoLst);
        progressHandler.start();
    }

    /**
     * Returns '/' if the path contains any '/', otherwise the platform separator.
     */
    private char getFileSeperstor(String strPath) {
        char strFileSeperator = File.separatorChar;
        int charLength = strPath.length();
        for(int i = 0;i< charLength;i++)
        {
            if(strPath.charAt(i) == '/')
            {
                strFileSeperator = '/';
                break;
            }
        }

        return strFileSeperator;
	}
	/**
	 * Runs the transfers one file at a time: start opens the dialog and runs the first thread, and
	 * each onSuccess starts the next until every file is done. Failure or cancel closes the
	 * dialog, and no further file is started. It is also the progress target handed to
	 * ClientFileOperations, which calls notifyProgress.
	 */
	private class ProgressHandler implements ISAMFileTransfer, INotifyTransferProgress
    {
        private List<SamFileInfo> m_oSamFileInfoLst=null;
        /**
         * Both counters rise by one per success: iCurIndex drives getNext and the "n of m" text,
         * and iProgressCount drives the end test.
         */
        private int iProgressCount=0;
        private int iCurIndex=0;
        /**
         * Total number of files across all entries, computed once in the constructor.
         */
        private int iFileCount;
        /**
         * Position in the entry list and in the current entry's file names; only getNext advances
         * them.
         */
        private int iListIndex=0;
        private int iFileIndexInList=0;
        ProgressHandler(List<SamFileInfo> oSamFileInfoLst)
        {
            m_oSamFileInfoLst=oSamFileInfoLst;
            initFileCount();
        }
        private void initFileCount()
        {
            if(null!=m_oSamFileInfoLst&&!m_oSamFileInfoLst.isEmpty())
            {
               for(int i=0;i<m_oSamFileInfoLst.size();++i)
               {
                   iFileCount+=m_oSamFileInfoLst.get(i).getFileNameLst().size();
               }
            }
        }
        public void start()
        {
            SaveasFileTransferThreadExt oSaveasFileTransferThreadExt=getNext();
            // The info label is shown only when more than one file will be saved.
            if(1<iFileCount)
            {
               openingProgressDlg(true);
            }
            else
            {
               openingProgressDlg(false);
            }
            m_oprogressDlg.setProgressInfo(getProgressInfo());
            oSaveasFileTransferThreadExt.start();
        }
        
        private String getProgressInfo()
        {
            // Fills the resource pattern with the one-based number of the current file and the
            // total; the second of five files gives 2 and 5.
            return MessageFormat.format(ResourceManager.getInstance().getResString("SAM_SAVE_AS_PROGRESS_INFO"), iCurIndex+1,iFileCount);
        }
        /**
         * Each call gets a new request id and stores it in m_iOpRequestId before the thread is
         * built, then picks the next file in list order; it returns null once iCurIndex reaches
         * iFileCount. Entries holding 2 files and 1 file yield entry 0 file 0, entry 0 file 1,
         * then entry 1 file 0.
         */
        private SaveasFileTransferThreadExt getNext()
        {
            if(iCurIndex<iFileCount)
            {
                m_iOpRequestId = generateReqId();
                String strDirPath="";
                String sFile="";
                String sSavesaFilePath="";
                SamFileInfo oCurSamFileInfo=null;
                //get the samfileinfo 
                if(iListIndex<m_oSamFileInfoLst.size())
                {
                  oCurSamFileInfo =m_oSamFileInfoLst.get(iListIndex);
                }
                // take the next file of the current entry if there is one left
                if(null!=oCurSamFileInfo&&iFileIndexInList<oCurSamFileInfo.getFileNameLst().size())
                {
                   strDirPath=oCurSamFileInfo.getDirPath();
                   sSavesaFilePath=oCurSamFileInfo.getSaveasFilePath();
                   sFile=oCurSamFileInfo.getFileNameLst().get(iFileIndexInList);
                }
                else
                {
                    DCDebugTracer.trace("dc change to another file");
                    //move to the next entry
                    ++iListIndex;
                    oCurSamFileInfo=m_oSamFileInfoLst.get(iListIndex);
                    iFileIndexInList=0;
                    strDirPath=oCurSamFileInfo.getDirPath();
                    sSavesaFilePath=oCurSamFileInfo.getSaveasFilePath();
                    sFile=oCurSamFileInfo.getFileNameLst().get(iFileIndexInList);
                    DCDebugTracer.trace("dir="+strDirPath+" sFile="+sFile+"savesaPath="+sSavesaFilePath);
                }
                ++iFileIndexInList;
                // Both paths are joined with '/': the source is the server directory, the
                // destination is under the chosen folder.
                String strSourcePath=strDirPath+"/"+sFile;
                String strDestPath =sSavesaFilePath+"/"+sFile;
                return new SaveasFileTransferThreadExt(strDestPath, strSourcePath,this);
            }
            return null;
        }
        @Override
        public void onCancel()
        {
            m_oprogressDlg.setVisible(false);
            m_oprogressDlg.dispose();
        }

        @Override
        public void onFailure(int iSAMFileErrorcode)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    iSAMFileErrorcode,
                    DCFrameWorkUtil.getLocalizedString("BACKUP_FILES_SFTP_ERROR"),DCOptionPane.ERROR_MESSAGE);
            m_oprogressDlg.setVisible(false);
            m_oprogressDlg.dispose();            
        }

        @Override
        public void onSuccess()
        {
            ++iProgressCount;
            ++iCurIndex;
            if(iProgressCount==iFileCount)
            {
               m_oprogressDlg.setVisible(false);
               m_oprogressDlg.dispose();
               DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                       DCFrameWorkUtil.getLocalizedString("SAVE_SUCCESS"), 
                       DCFrameWorkUtil.getLocalizedString("INFO"), 
                       DCOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                m_oprogressDlg.setProgressInfo(getProgressInfo());
                m_oprogressDlg.getProgressBar().setValue(0);
                getNext().start();
            }
        }

        @Override
        public void notifyProgress(int progress)
        {
            m_oprogressDlg.getProgressBar().setValue(progress);
        }
        
    }
 	
    /**
     * m_oprogressDlg is assigned at once while showing is queued on the Swing event thread, so
     * start can set the info text before the dialog appears.
     */
    public void openingProgressDlg(boolean isShowInfoLabel)
    {
        m_oprogressDlg = new SAMFilesProgressDlg(isShowInfoLabel);
        m_oprogressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("GETTING_SAM_FILES"));
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oprogressDlg.setVisible(true);
            }
        });
    }
    
    // Cancel handling
    public void resetReqIdOnCancel() {
    	m_bCancelSelected = true;
        m_ReqidCancelSelectedMap.put(m_iOpRequestId,m_bCancelSelected);
        m_iOpRequestId = -1;
        //Interrupt the running transfer
        if(null != m_oRequest){
         m_oRequest.cancelTransfer();
        }
    }
    
    // Generate Request ID
    private int generateReqId(){

        // Built from the wall clock, so an id is only unique within this object's run of rising
        // values.
        Calendar oCal = Calendar.getInstance();
        StringBuffer strReqId = new StringBuffer(100);
        strReqId.append(oCal.get(Calendar.HOUR_OF_DAY));
        strReqId.append(String.format("%02d", oCal.get(Calendar.MINUTE)));
        strReqId.append(String.format("%02d", oCal.get(Calendar.SECOND)));
        // Hour (24-hour clock, 0-23), two-digit minute and two-digit second are joined. For example,
        // 10:05:30 gives "100530", which becomes 100530; the largest, 23:59:59, gives 235959, which
        // fits an int. An id not above the previous one becomes the previous one plus one.
        int iReqId = Integer.parseInt(strReqId.toString());
        if(iReqId <= m_iLastReqId)
        {
            iReqId = m_iLastReqId + 1;
        }
        m_iLastReqId = iReqId;
        return iReqId;
    }
    
    /**
     * The transfer thread treats 0 as success. The code is stored first, then the done flag is set
     * and the waiting thread woken under the lock; if this comes before the thread starts waiting,
     * the flag makes it skip the wait.
     */
    public void notifyFileTransferProgress(int iErrorCode)
    {
        m_iErrorcode=iErrorCode;
        synchronized(m_oSyncObj)
        {
            m_bTransferDone=true;
            m_oSyncObj.notifyAll();
        }

    } 
    /**
     * One thread per file: it starts the transfer through ClientFileOperations, blocks until a
     * result or the timeout, then reports to the ISAMFileTransfer once. The handler passed in must
     * be a ProgressHandler, because run casts it to that type.
     */
    class SaveasFileTransferThreadExt extends Thread
    {
        private String m_strFilePath;
        private ClientFileOperations oclientFileOperations; 
        private String strSaveasFileName;
        private ISAMFileTransfer m_oFileTransfer;
        
        public SaveasFileTransferThreadExt(String strDestinationFilename, String strFilePath,ISAMFileTransfer oFileTransfer)
        {
            m_oFileTransfer=oFileTransfer;
            strSaveasFileName = strDestinationFilename;
            m_strFilePath = strFilePath;
            // The value that getOperationType returns while saving.
            m_iOperationType = 39;
            oclientFileOperations = new ClientFileOperations();            
        }
        public void run()
        {	
            int iSAMFileErrorcode = 0;
            int iOperationRequestId = -1;
            // Splits at the last '/' and joins the parts with '/' again; "/d/v1/a.bin" gives
            // "/d/v1", "/" and "a.bin", so the path comes out the same.
            String strSAMFilePath = m_strFilePath.substring(0,m_strFilePath.lastIndexOf("/")) + "/" + m_strFilePath.substring(m_strFilePath.lastIndexOf("/")+1);
            // Use the current request id
            iOperationRequestId = m_iOpRequestId;       
            //[START] For cancel processing 
            m_ReqidCancelSelectedMap.put(iOperationRequestId,Boolean.FALSE);
            synchronized(m_oSyncObj)
            {
                // Reset under the lock before the request starts, so a result left from an earlier
                // transfer is not taken for this one.
                m_bTransferDone=false;
                m_iErrorcode=-1;
            }
            m_oRequest =  oclientFileOperations.getFileForSAMSaveas(strSAMFilePath,strSaveasFileName,iOperationRequestId, ((ProgressHandler)m_oFileTransfer));
            synchronized(m_oSyncObj)
            {
                try
                {
                    // The thread waits until notifyFileTransferProgress signals or the default
                    // wait time runs out. On a timeout, m_iErrorcode keeps the -1 set before this
                    // transfer.
                    if(!m_bTransferDone)
                    {
                        m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                    }
                }
                catch(InterruptedException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            // After a timeout this is still -1, and any value other than 0 goes to onFailure.
            iSAMFileErrorcode=m_iErrorcode;
            // The flag is read from this request's own entry, so a cancel recorded for another id
            // does not change this outcome.
            if(null != m_ReqidCancelSelectedMap.get(iOperationRequestId) ) {
               		m_bCancelSelected =((Boolean) m_ReqidCancelSelectedMap.get(iOperationRequestId)).booleanValue();
            }
            //[END] For cancel processing
            if(!m_bCancelSelected){
              if(0==iSAMFileErrorcode)
              {
                  m_oFileTransfer.onSuccess();
              }
              else
              {
                  m_oFileTransfer.onFailure(iSAMFileErrorcode);
              }
            } else {
              //Cancel handling
              m_oFileTransfer.onCancel();
            }
            // [START] For cancel processing
            m_ReqidCancelSelectedMap.remove(iOperationRequestId);
           // [END] For cancel processing
        }
    }
    /**
     * Transfer plan for one selected row: the source directory, the file names inside it and the
     * destination folder.
     */
    class SamFileInfo
    {
        private List<String> oFileNameLst=new LinkedList<String>();
        private String sDirPath="";
        private String sSaveasFilePath="";
        
        /**
         * @return the sDirPath
         */
        public String getDirPath()
        {
            return sDirPath;
        }
        /**
         * @param sDirPath the sDirPath to set
         */
        public void setDirPath(String sDirPath)
        {
            this.sDirPath = sDirPath;
        }
        /**
         * @return the sSaveasFilePath
         */
        public String getSaveasFilePath()
        {
            return sSaveasFilePath;
        }
        /**
         * @param sSaveasFilePath the sSaveasFilePath to set
         */
        public void setSaveasFilePath(String sSaveasFilePath)
        {
            this.sSaveasFilePath = sSaveasFilePath;
        }
        /**
         * @return the oFileNameLst
         */
        public List<String> getFileNameLst()
        {
            return oFileNameLst;
        }
        /**
         * @param oFileNameLst the oFileNameLst to set
         */
        public void setFileNameLst(List<String> oFileNameLst)
        {
            this.oFileNameLst = oFileNameLst;
        }
    }
    
    /**
     * Asks the server for the listing of strPath with a synchronous DC_GET_DIRECTORIES message run
     * through SyncCommand over the main frame, and returns the entry names in the order received.
     * A nonzero send result or a nonzero error number in the response is shown in an error dialog
     * and gives null; an empty listing gives an empty list.
     */
    private List<String> getDirectoryFromServer(final String strPath)
    {
    	final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
		final AsnDCGetDirReq dirGetReq = new AsnDCGetDirReq();
		dirGetReq.strRootPath = strPath.getBytes();
		dirGetReq.oDeviceOperationType.value = 10;

		final AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();

		final SyncCommand syncCommand = new SyncCommand() {
			@Override
			public Object call() throws Exception {
				return commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DIRECTORIES), dirGetReq, dirRsp);
			}
		};

		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		// A null result skips the return-code check and goes on to the error number in the
		// response.
		if(syncCommand.getResult() != null)
		{
			int iReturnCode = (Integer)syncCommand.getResult();
			if(iReturnCode !=0)
			{	
	           DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iReturnCode, DCFrameWorkUtil.getLocalizedString("ERROR"), DCOptionPane.ERROR_MESSAGE);
	           return null;
			}
		}
		if(dirRsp.oErrorInfo.iErrorNo.intValue() !=0)
		{
			 DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), dirRsp.oErrorInfo.iErrorNo.intValue(), DCFrameWorkUtil.getLocalizedString("ERROR"), DCOptionPane.ERROR_MESSAGE);
			 return null;
		}
		
		List <String>oFileList 		= new LinkedList<String>();
		if(0<dirRsp.oFiles.size())
		{
			oFileList.clear();
			for (int i = 0; i < dirRsp.oFiles.size(); i++)
			{
				ASNDCFileInfoStruct oAsnFileInfo = (ASNDCFileInfoStruct)dirRsp.oFiles.elementAt(i);
				// Each name is decoded with the default charset and wrapped in a DirListNode; only
				// its m_strName is kept.
				DirListNode dir = new DirListNode(new String(oAsnFileInfo.strFilename), false);
				oFileList.add(dir.m_strName);
			}
		}
		
		return oFileList;
    }
}
