package com.huawei.dc.framework;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCFileTransferNotification;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.CompareNEFile;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;

import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <p>Title: XFtpManager </p>
 * <p>Description: This class is a singleton class, that takes care of the file transfer
 * notifications and starts the file operations that are required to be carried out to do the
 * backup, restore, footprinting and surveillance data related file transfer operations. </p>
 */

public class XFtpManager extends MSGReceiver implements IDCObjectDeallocator
{

    
    private BaseCommManager m_oCommManager;

    /** Hash Map containing the key as the Device ID and the value as the Request ID. */
    private TIntObjectHashMap m_oDevIdReqIDMap = null;
    
    /** variable used to update the current number of SFTP operations on going. */
    private int m_iCurrentSftpOperations = 0;
    
    /** Hash Map containing the key as the Device ID and the value as the client transfer info. */
    private TIntObjectHashMap m_oDevClientInfoMap = null;

    /** variable used to keep track of operation request id on UDS message. */
    private int m_iOpReqId = -1;
    
    /** variable used to access only one object of this class XFtpManager. */
    private static XFtpManager m_oSftpManager = null;
 
    /**
     * Holds the command codes added by registerForNotification, so setToNULL can unregister each
     * one. A code registered twice is stored twice.
     */
    private ArrayList m_oMessageListener;
    
    /** used to set cancel flag when user tries to cancel the backup/restore/footprinting/surveillance data copy operation .*/
    private boolean m_bTransferCancelled = false;
    
    /**
     * Handed to requests created in handleSuccess. Stays null until setNotifyProgressObj is
     * called.
     */
    private INotifyTransferProgress m_oNotifyTransferProgress;

    /** The request id for the recover operation. */
    private int requestIdForRecover = -1;
    
    /**
     * Sets the request id for the recover operation.
     * @param requestIdForRecover
     */
    public void setRequestIdForRecover(int requestIdForRecover)
    {
        this.requestIdForRecover = requestIdForRecover;
    }

    /**
     * Default constructor. Creates the hash map Objects
     */
    private XFtpManager()
    {
        // Fetched once here. setToNULL clears it, so sends and listener changes need a fresh
        // instance after that.
        m_oCommManager = DCFrameWorkUtil.getCommManager();
        //used to get corresponding request id against device id for backup data
        m_oDevIdReqIDMap = new TIntObjectHashMap();

        //used to keep track of the current number of SFTP operations on going
        m_oDevClientInfoMap = new TIntObjectHashMap();
        
        m_oMessageListener = new ArrayList(8);
    }

    /**
     * Returns the reference of the singleton class.
     * @return Reference to the singleton class.
     */
    public synchronized static XFtpManager getInstance()
    {
        if (null == m_oSftpManager)
        {            
            m_oSftpManager = new XFtpManager();
            // Registered for destruction only when the instance is first created.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oSftpManager);
        }       
        return m_oSftpManager;
    }
    
    /**
     * Destoryes the reference of the singleton class.
     */
    public void setToNULL()
    {
        if (null != m_oSftpManager)
        {
            // unregisterForNotification removes the first matching entry, which is element 0. Each
            // pass therefore shrinks the list, and the loop ends once every stored code is
            // unregistered.
            while(m_oMessageListener.size()>0)
            {
                unregisterForNotification(((Integer)m_oMessageListener.get(0)).intValue());
            }
            if (null != m_oDevIdReqIDMap)
            {
                m_oDevIdReqIDMap.clear();
            }
            
            if (null != m_oDevClientInfoMap)
            {
                m_oDevClientInfoMap.clear();
            }
            close();
            m_oDevClientInfoMap = null;
            m_oDevIdReqIDMap = null;
            m_oCommManager = null;
            // Clearing the static reference lets the next getInstance build a new manager.
            m_oSftpManager = null;
        }
    }
    
    /**
     * This method is used to receive the asynchronous messages.
     * @param oPacketExt MSGPacketExt object
     */
    protected void processMessage(MSGPacketExt oPacketExt)
    {
        DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
        // Exceptions are traced and swallowed, so a bad packet does not escape into the message
        // receiver.
        try
        {
            processAyncMessage(oPacketExt);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Will process the Asynchronous message to send back a response to send back the response of the
     * File Transfer Notification.
     * @param oPacketExt MSGPacketExt Object
     */
    private void processAyncMessage(MSGPacketExt oPacketExt)
    {
        // Only command 43867, the same code sendFileTransferNotification sends, is handled.
        // Packets that fail to decode are dropped without a reply.
        if (43867 == oPacketExt.mheader.cmdCode)
        {
            AsnDCFileTransferNotification oAsnFileTransRsp = new AsnDCFileTransferNotification();
            int iErrorCode = m_oCommManager.decodeAsn1Data(oAsnFileTransRsp, oPacketExt.getData());
            
            if (0 == iErrorCode)
            {
                // Error number 0 means the transfer succeeded. Any other value is routed to
                // handleFailure.
                if (null != oAsnFileTransRsp && 0 == oAsnFileTransRsp.oErrorInfo.iErrorNo.intValue())
                {
                    handleSuccess(oAsnFileTransRsp);
                    
                }
                else
                {
                    handleFailure(oAsnFileTransRsp);
                }
            }
        }
    }
    /**
     * Handle the success callback when on GBE we get the Asyn fuction.
     * @param oAsnFileTransRsp Object for getting the data from GBE.
     */
    private void handleSuccess(AsnDCFileTransferNotification oAsnFileTransRsp)
    {
        IRequest oFileOpRqst = null;
        // Type 4 goes through handleBackup. Types 11, 26 and 42 queue requests of operation type
        // 2, 9 and 10. Other values create nothing.
        switch (oAsnFileTransRsp.oDeviceOperationType.value)
        {
            case AsnDCDeviceOperationEnum.BACKUPTOCLIENT:
            {
                handleBackup(oAsnFileTransRsp);
                break;
            }
            case AsnDCDeviceOperationEnum.RECOVERFRMCLIENT:
            {
                // A recover notification is acted on only when its request id matches the one
                // stored by setRequestIdForRecover. Otherwise it is ignored.
                if (requestIdForRecover != oAsnFileTransRsp.oReqID.intValue())
                {
                    DCDebugTracer.trace("requestIdForRecover is not the same now exit : " + requestIdForRecover);
                    return;
                }
                oFileOpRqst = XFtpFileOperationFactory.createXFtpFileOperation(2, 
                                                                                           oAsnFileTransRsp);
                ThreadPool.getInstance().addRequest(oFileOpRqst);
                break;
            }
            case AsnDCDeviceOperationEnum.SAMIMPORTFRMCLIENT:
            {
                oFileOpRqst = XFtpFileOperationFactory.createXFtpFileOperation(9, 
                                                                                           oAsnFileTransRsp);
                ThreadPool.getInstance().addRequest(oFileOpRqst);
                    
                break;
            }
            case AsnDCDeviceOperationEnum.LOADSCRIPT:
            {
                oFileOpRqst = XFtpFileOperationFactory.createXFtpFileOperation(10, 
                                                                                          oAsnFileTransRsp);
                ThreadPool.getInstance().addRequest(oFileOpRqst);
                break;
            }
            default:
            {
                break;
            }
        }
        // Only the 11, 26 and 42 branches set oFileOpRqst here. The backup request built in
        // handleBackup does not receive the progress object.
        if(null != oFileOpRqst)
        {
            oFileOpRqst.registNotifyTransferProgressObj(m_oNotifyTransferProgress);
        }
    }
    /**
     * Handle the failure call back for the Asyn Message when Failed.
     * @param oAsnFileTransRsp AsnDCFileTransferNotification Object to check the value of the operation.
     */
    private void handleFailure(AsnDCFileTransferNotification oAsnFileTransRsp)
    {
        /* Without a notification object the response is sent to the client on behalf of the
         * server, with the error code set to operation failed.
         */
        if ( null == oAsnFileTransRsp)
        {
            oAsnFileTransRsp = new AsnDCFileTransferNotification();
            oAsnFileTransRsp.oErrorInfo.iErrorNo = BigInteger.valueOf(989855758L);
            // There is no decoded notification to take an id from, so 0 is sent.
            oAsnFileTransRsp.oReqID = BigInteger.valueOf(0L);
            sendFileTransferNotification(oAsnFileTransRsp);
        }
        else if (AsnDCDeviceOperationEnum.BACKUPTOCLIENT == oAsnFileTransRsp.oDeviceOperationType.value)
        {
            int iOperationType = 0;
            // setOperationType also takes the device out of the request map and updates
            // m_iOpReqId, so a failed backup uses up that registration.
            iOperationType = setOperationType(oAsnFileTransRsp);
            if(5 == iOperationType)
            {
                /* If the backup belongs to a registered comparison request, reset the
                 * backup file path with the received error code.
                 */
                if (CompareNEFile.getInstance().checkIfRequestExists(m_iOpReqId))
                {
                    CompareNEFile.getInstance().setBackupFilePathForNE(null, oAsnFileTransRsp.oErrorInfo.iErrorNo.intValue());
                }
            }
            
            
        }
        else 
        {
            // Failures of every operation type except 4 are sent back as received.
            sendFileTransferNotification(oAsnFileTransRsp);
        }
        
    }
    /**
     * This method is used for validating the rollback and for processing the backup using the creation of 
     * 
     * separate thread and adding to the thread pool.
     * @param oAsnFileTransRsp
     */
    private void handleBackup(AsnDCFileTransferNotification oAsnFileTransRsp)
        {
            // This must run before the request is built. It picks type 5 or 0 and sets the
            // m_iOpReqId used below.
            int iOperationType = setOperationType(oAsnFileTransRsp);
            IRequest oFileOpRqst = XFtpFileOperationFactory.createXFtpFileOperation(iOperationType, oAsnFileTransRsp);
    
            oFileOpRqst.setDestination();
            oFileOpRqst.setSource();
            
            // A type-5 backup is queued only while CompareNEFile still knows the request id.
            // Otherwise an error notification is sent and nothing is queued.
            if (5 == iOperationType)
            {
                // Set before the request can be queued. ThreadRqstComparator orders priority
                // 10 ahead of lower values.
                oFileOpRqst.setPriority(10);
                oFileOpRqst.setOpRequestId(m_iOpReqId);
                if (CompareNEFile.getInstance().checkIfRequestExists(m_iOpReqId))
                {
                    ThreadPool.getInstance().addRequest(oFileOpRqst);
                }
                else
                {
                    /**The operation request id is no longer valid, so an error is sent back
                     * instead of processing the request.
                     */
                    oAsnFileTransRsp.oErrorInfo.iErrorNo = 
                        BigInteger.valueOf(989855881L);
                    oAsnFileTransRsp.oErrorInfo.strResult = ErrorCodeReader.getInstance().
                                getErrorDesc(BigInteger.valueOf(989855881L)).getBytes();
                    sendFileTransferNotification(oAsnFileTransRsp);
                }
            }
            else
            {
                ThreadPool.getInstance().addRequest(oFileOpRqst);
            }
        }
    /**
     * This method is used to increment the number of the SFTP Operations.
     * @param iDeviceId Device Id.
     * @param oClientObj Client object of the class StClientFileTransInfo.
     */
    public synchronized void incrementSftpOPerationCount(int iDeviceId, StClientFileTransInfo oClientObj)
    {        
        // The count rises on every call, even when the device id is already in the map and put
        // only replaces its entry.
        m_oDevClientInfoMap.put(iDeviceId, oClientObj);
        m_iCurrentSftpOperations++;
    }
    
    /**
     * This method is used to decrement the number of SFTP Operations.
     * @param iDeviceId device Id.
     */
    public synchronized void decrementSftpOPerationCount(int iDeviceId)
    {
        // The count is lowered only for a device still in the map, so repeated calls for one id
        // decrement it once.
        if (m_oDevClientInfoMap.containsKey(iDeviceId))
        {
            m_iCurrentSftpOperations--;
            m_oDevClientInfoMap.remove(iDeviceId);            
        }
    }
    
    /**
     * This method is used to update the has map and place the client object value in the Value set.
     * @param iDeviceId device id.
     * @param strBackupPath back path of the directory.
     * @param strThreadName Thread name.
     */
    public synchronized void updateHaspMapValue(int iDeviceId, String strBackupPath, String strThreadName)
    {        
        StClientFileTransInfo oClientInfoObj = (StClientFileTransInfo)m_oDevClientInfoMap.get(iDeviceId);
        if (null != oClientInfoObj)
        {
            oClientInfoObj.m_strBackupPath = strBackupPath;
            oClientInfoObj.m_strThreadName = strThreadName;
            m_oDevClientInfoMap.put(iDeviceId, oClientInfoObj);            
        }
    }
    /** This method is used to return the number of sftp operations.
     * @return int count of the operations.
     */
    public int getSftpOPerationCount()
    {
        return m_iCurrentSftpOperations;
    }
    
    /** This method is used get the map containing the client information.
     * @return map object.
     */
    public TIntObjectHashMap getDeviceClientInfoMap()
    {
        // Returns the map itself, not a copy. Callers read it without this object's lock.
        return m_oDevClientInfoMap;        
    }

    /** This method is used for the handling of the time out (Not in use).
     * @param iCmdCode command Code.
     * @param ocmdHandle command Handle.
     */
    public void timeout(int iCmdCode, Character ocmdHandle) 
    {        
        
    }
    
    /**
     * This method is to clean up all the data before the server goes down.
     */
    public void clientOpCleanUp()
    {
        StClientFileTransInfo oClientInfoObj = null;
        // Nothing is deleted while the counter is 0, even if the map still holds entries.
        if (0 < getSftpOPerationCount())
        {
            TIntObjectHashMap oDeviceClientInfoMap = getDeviceClientInfoMap();
            Object[] oIterator =  oDeviceClientInfoMap.getValues();
            
            Vector oBackupPaths = new Vector();
            for (int i = 0; i < oIterator.length; i++)
            {
                Object oClientObj = oIterator[i];                        
                if (oClientObj instanceof StClientFileTransInfo)
                {
                    oClientInfoObj = (StClientFileTransInfo)oClientObj;
                    // Entries with an empty backup path are skipped.
                    if (null != oClientInfoObj
                        && 0 != Collator.getInstance().compare(oClientInfoObj.m_strBackupPath, "")
                            && null != oBackupPaths)
                    {
                        oBackupPaths.add(oClientInfoObj.m_strBackupPath);
                    }
                }                                                
            }
            
            if ((null != oBackupPaths) && (0 != oBackupPaths.size()))
            {           
                String[] strBackupPaths = new String[oBackupPaths.size()];
                oBackupPaths.toArray(strBackupPaths);
                
                //Wait a second before deleting the backup files.
                try
                {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e)
                {                
                }
                // Only files directly inside each folder are removed. The folders themselves are
                // left in place.
                deleteBackupFolders(oBackupPaths);                    
            }
        }
    }
    
    /**
     * This method is used to delete the files directly inside each of the given backup folders.
     * @param  oBackupFolderPaths Path of the backup Directory.
     */
    public void deleteBackupFolders(Vector oBackupFolderPaths)
    {
    
        String[] strBackupFiles = null;
        String strPath = null;
        int iSize = oBackupFolderPaths.size();    
        
        for (int i = 0; i < iSize; i++)
        {
            strPath = (String) oBackupFolderPaths.get(i);
            // Backslashes become forward slashes so the "/" joined below gives one separator
            // style, e.g. C:\bk\a becomes C:/bk/a.
            strPath=strPath.replace('\\', '/');
            File oFolderObj = new File(strPath);
            // list() returns null when the path is not a readable directory, and such paths are
            // skipped.
            strBackupFiles = oFolderObj.list();            
            
            if (null != strBackupFiles)
            {
                int iNosFiles = strBackupFiles.length;             
                for (int j = 0; j < iNosFiles; j++)
                {
                    File oFileObj = new File(strPath+"/"+strBackupFiles[j]);
                    // A failed delete, such as on a non-empty subfolder, is traced and the loop
                    // moves on to the next file.
                    if (!oFileObj.delete())
                    {
                        DCDebugTracer.trace("DC::" + this.getClass()
                            + ".deleteBackupFolders(fail to delete " + oFileObj + ")");
                    }                
                }
            }
            
        }
    }

    /** This method is used to send the File Transfer Notification to the GBE.
     * @param oAsnFileTransRsp A DC File Transfer Notification Object.
     */
    public void sendFileTransferNotification(AsnDCFileTransferNotification oAsnFileTransRsp)
    {
        // Every send waits one second first, and callers block for that time. An interrupt ends
        // the wait early and the message is still sent.
        try
        {
            Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
        }
        
        // Uses the same command code 43867 that processAyncMessage handles.
        m_oCommManager.sendAsyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_FILE_TRANFER_PROGRESS),
            oAsnFileTransRsp, null);
    }

    public void registerForNotification(int iCmdCode)
    {
        m_oCommManager.addMessageListener(iCmdCode, this);
        // The code is added again even if it is already registered. Each copy is removed by a
        // separate unregister call.
        m_oMessageListener.add(Integer.valueOf(iCmdCode));
    }
    
    public void unregisterForNotification(int iCmdCode)
    {       
        m_oCommManager.removeMessageListener(iCmdCode, this);
        m_oMessageListener.remove(Integer.valueOf(iCmdCode));
        
    }
    
    /** This method determines the operation type: 5 if a request id was registered for the
     * device (the entry is then taken out of the map), otherwise 0.
     * @param oAsnFileTransRsp dc File operation transfer notification.
     * @return iOperationType.
     */
    private int setOperationType(AsnDCFileTransferNotification oAsnFileTransRsp)
    {
        int iOperationType = 0;
        if ((0 < m_oDevIdReqIDMap.size()) 
            && m_oDevIdReqIDMap.containsKey(oAsnFileTransRsp.iDeviceID.intValue()))
        {
            iOperationType = 5;
            // The value is the BigInteger stored by setDeviceIdHashMap.
            m_iOpReqId = ((BigInteger)m_oDevIdReqIDMap.get(oAsnFileTransRsp.iDeviceID.intValue())).intValue();
            // Removing the entry makes each type-5 registration single use.
            m_oDevIdReqIDMap.remove(oAsnFileTransRsp.iDeviceID.intValue());
        }
        return iOperationType;
    }
    
    public void setDeviceIdHashMap(int iDeviceId, int iReqId)
    {
        // The key round-trips unchanged, so device id 7 stays 7. The request id is stored as a
        // BigInteger, which setOperationType casts back.
        m_oDevIdReqIDMap.put(BigInteger.valueOf(iDeviceId).intValue(), BigInteger.valueOf(iReqId));
    }
    
    /**Set the boolean to check the copying of the files is cancelled.
     * @param bFlag boolean flag.
     */
    public void setTransferCancelled(boolean bFlag)
    {
        m_bTransferCancelled = bFlag;
    }
    
    /** return the copying information flag is cancelled.
     * @return flag.
     */
    public boolean getTransferCancelled()
    {
        return m_bTransferCancelled;
    }
    
    public void setNotifyProgressObj(INotifyTransferProgress oNotifyTransferProgress)
    {
        m_oNotifyTransferProgress = oNotifyTransferProgress;
    }
}
