/*
 * Builds the file-operation request for a transfer and picks the FTP or SFTP class from the
 * transfer protocol. Both overloads call getXFtpType on every call, so a changed setting takes
 * effect on the next request built. They differ only in their input: explicit source and
 * destination paths, or a received transfer notification. The request is returned without being
 * queued.
 */
package com.huawei.dc.framework;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnDCFileTransferNotification;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.framework.ftp.FtpFileOperation;
import com.huawei.dc.framework.sftp.SFtpFileOperation;
import com.beldatra.external.ftpconf.FTPSetting;

public class XFtpFileOperationFactory
{
    
    /**
     * Takes the operation type plus explicit source and destination paths.
     */
    public static IRequest createXFtpFileOperation(int iOperationType, String strSourceFile, String strDestination, ClientFileOperations oFileOPerationObj)
    {
        DCDebugTracer.trace("[XFtp] createXFtpFileOperation start");
        DCDebugTracer.trace("[XFtp]  iOperationType : " + iOperationType);
        DCDebugTracer.trace("[XFtp]  e : " + strSourceFile);
        DCDebugTracer.trace("[XFtp]  strDestination : " + strDestination);
       
        int xFtpType = getXFtpType();
        IRequest iRequest = null;
        DCDebugTracer.trace("[XFtp]  xftp Type : " + xFtpType);
        switch(xFtpType)
        {  
        case DCConstants.FTP:
           
            iRequest = new FtpFileOperation(iOperationType, strSourceFile, strDestination, oFileOPerationObj);
          
            break;
        case DCConstants.SFTP:
                 
            iRequest = new SFtpFileOperation(iOperationType, strSourceFile, strDestination, oFileOPerationObj);
            break;
        // Any protocol value other than FTP or SFTP, such as an unmapped stored mode, falls back
        // to SFTP.
        default:
          
            iRequest = new SFtpFileOperation(iOperationType, strSourceFile, strDestination, oFileOPerationObj);
           
        }
        DCDebugTracer.trace("[XFtp] createXFtpFileOperation end");
        return iRequest;
    }
        
   /**
    * Takes a received transfer notification instead of explicit paths.
    */
   public static IRequest createXFtpFileOperation(int iOperationType, AsnDCFileTransferNotification oAsnFileTransResp)
    {
        DCDebugTracer.trace("[XFtp] createXFtpFileOperation start");
        DCDebugTracer.trace("[XFtp]  iOperationType : " + iOperationType);
     
        int xFtpType = getXFtpType();
        IRequest iRequest = null;
        DCDebugTracer.trace("[XFtp]  xftp Type : " + xFtpType);
        switch(xFtpType)
        {  
        case DCConstants.FTP:
           
            iRequest = new FtpFileOperation(iOperationType, oAsnFileTransResp);
          
            break;
        case DCConstants.SFTP:
                 
            iRequest = new SFtpFileOperation(iOperationType, oAsnFileTransResp);
            break;
        // Uses the same SFTP fallback as the path-based overload.
        default:
          
            iRequest = new SFtpFileOperation(iOperationType, oAsnFileTransResp);
           
        }
        DCDebugTracer.trace("[XFtp] createXFtpFileOperation end");
        return iRequest;
    }
    
    /**
     * Returns a protocol constant. In multi-client mode the stored mode is mapped, with 1 becoming
     * SFTP and 0 becoming FTP. Any other mode is returned unchanged, and both factories then treat
     * it as SFTP.
     */
    public static int getXFtpType()
    {
        // FTP is only a starting value, since both branches below overwrite it.
        int xFtpType = DCConstants.FTP;
        if (!DCFrameWorkUtil.getIsSingleClient())
        {
           
            xFtpType = FTPSetting.getFileTransferSetting().getMode();
        
            if (xFtpType == 1)
            {
                xFtpType = DCConstants.SFTP;
            
            }
            else if (xFtpType == 0)
            {
                xFtpType = DCConstants.FTP;
            }
        } 
        else
        {
            // In single-client mode the server's reported protocol is used directly, without any
            // mapping.
            SystemManager sysMgr = new SystemManager();
            xFtpType    = sysMgr.getServerFileTransfersProtocol();          
        }
        
        return xFtpType;
       
    }
    
    
}
