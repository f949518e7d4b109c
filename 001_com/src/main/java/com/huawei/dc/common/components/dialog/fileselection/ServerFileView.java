/*
 * Lists the directories and files under a path on the server side, or on the configured
 * third-party FTP server, for a file-selection dialog. The constructor asks SystemManager for the
 * browse root, normalises it to forward slashes and picks the starting path. getFileInfoInPath
 * builds a request with constructReq, sends it synchronously through the comm manager and turns
 * the response into sorted DCFileInfo rows. Content types are resolved per file by
 * getContentTypeFrmModel. The static systemPath, isOpSysWindows and noRecoverFilePath are shared
 * by every instance: the latest constructor call or listing overwrites them.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStruct;
import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStructLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTargetFileServerTypeEnum;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IOperationConfig;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;

import java.util.Collections;
import java.util.List;

public class ServerFileView implements IFileView
{
    /**
     * When true, constructReq asks for the LOADSCRIPT operation instead of RECOVER.
     */
    private boolean m_isCAM = false;

    /**
     * 当前路径
     */
    protected String m_strCurrentPath = "";

    /**
     * 文件类型
     */
    private int m_iType = IFileView.FILES_AND_DIRECTORY;

    /**
     * 文件系统类型
     */
    private boolean m_isWindows = true;

    /**
     * 根路径
     */
    private String strRootPath = null;
    
    /**
     * Set from the constructor or setBrowseFromThirdFTP. It makes requests target the third-party
     * FTP server and turns an IPv4 path into the "/" root.
     */
    private boolean m_isBrowseFromThirdFTP = false; 
    /**
     * Static, so it reflects the root of the most recently constructed view; cleared when that
     * root starts with "/".
     */
    private static boolean isOpSysWindows = true;
    
    /**
     * Holds the response error code only when the last successful listing of the external FTP
     * browse path hit the third-party directory failure; otherwise 0. Read through
     * isExistenRecoverpath.
     */
    private static int noRecoverFilePath=0;
    /** 服务器浏览文件的根目录 */
    private static String systemPath="";
    public static String getSystemPath()
    {
        return systemPath;
    }
    
    public static boolean isOpSysWindows()
    {
        return isOpSysWindows;
    }
    
    public ServerFileView()
    {
    	
    }
    
    /**
     * 构造方法
     */
    public ServerFileView(int iType, String strCurrentPath)
    { 
    	// Delegates first so the browse-root lookup runs. The given path then replaces both the
    	// current and the root path, so the SystemManager root is kept only in systemPath.
    	this(iType, false, false, null);	
        m_strCurrentPath = strCurrentPath;
        strRootPath = m_strCurrentPath;
    }
    
    public ServerFileView(int iType, boolean isBrowseFromThirdFTP ,String strInitPath)
    { 
        this(iType, false, isBrowseFromThirdFTP, strInitPath);
    }
    
    /**
     * 构造方法
     */
    public ServerFileView(int iType, boolean isCAM, boolean isBrowseFromThirdFTP, String strInitPath)
    { 
    	m_iType = iType;
        m_isCAM = isCAM;
        m_isBrowseFromThirdFTP = isBrowseFromThirdFTP;
        
        SystemManager oSysMgr = new SystemManager();
        if( m_isBrowseFromThirdFTP)
        {
        	m_strCurrentPath = oSysMgr.getBrowseFileDir(1, TaskSrcDstVersionCheck.getInstance().getThirdFTPServerName());
        }else
        {
        	m_strCurrentPath = oSysMgr.getBrowseFileDir(0, "");
        }
        
        // Converts Windows separators so that prefix checks and the "/" root test below work on
        // one form, e.g. "D:\\backup" becomes "D:/backup".
        m_strCurrentPath = m_strCurrentPath.replaceAll("\\\\", "/");
        // Recorded statically so isRecoverFromThirdParty can later tell whether this view's root
        // was moved away from the system root.
        systemPath=m_strCurrentPath;
        strRootPath = m_strCurrentPath;
        
        // A caller's initial path is honoured only in single-client mode, and only when it lies at
        // or under the browse root; any other value leaves the view at the root.
        if(DCFrameWorkUtil.getIsSingleClient() && strInitPath!=null && 
                strInitPath.length()>0 && isSameStartPath(strInitPath, m_strCurrentPath))
        {
        	m_strCurrentPath = strInitPath;
        }
        
        String SOLARIS_ROOT_DIR="/";
        // A root beginning with "/" is treated as a Unix-style file system; any other root, such
        // as "D:/x", keeps the Windows default.
        if(strRootPath.startsWith(SOLARIS_ROOT_DIR))
		{
			m_isWindows = false;
			isOpSysWindows = false;
		}
        
    }

    /**
     * 通过id获取内容类型
     * 
     * @return 内容类型
     */
    protected String getContentTypeFrmModel(int iContentTypeId, int iDeviceType,
            int iDevTypeVerId)
    {
        IParaList oPerationParaList = null;
        // Each lookup step may yield null, and any null returns null so the caller can fall back
        // to the numeric id. Only the parameter list of device operation 2 is searched for the
        // content type.
        DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
                .getDeviceTypeInfo(iDeviceType, iDevTypeVerId);
        String strContentType =null;
        if (null == oDevTypeInfo)
        {
            return strContentType;
        }
        
        IDeviceTypeConfigModel oDevConfigModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(oDevTypeInfo, null);
        if (null == oDevConfigModel)
        {
            return strContentType;
        }
        
        IOperationConfig operationConfiguration = oDevConfigModel.getOperationConfiguration();
        IDeviceOperation deviceOperation = operationConfiguration
                .getDeviceOperation(2);

        if(null != deviceOperation)
        {
            oPerationParaList = deviceOperation.getoPerationParaList();
        }
        if (null != oPerationParaList)
        {
            Object[] oContenType = ParamUtil.getInstance()
                    .getContentTypeList(oPerationParaList);
            if (null != oContenType)
            {
                ContentType oContentType = ParamUtil.getInstance()
                        .getContentType(oContenType, iContentTypeId);
                if (null == oContentType)
                {
                    return strContentType;
                }
                strContentType = oContentType.getStrContentType();
            }
        }
        
        return strContentType;
    }

    /**
     * 构造请求
     */
    protected AsnDCGetDirReq constructReq(String strPath)
    {
        AsnDCGetDirReq dirGetReq;
        dirGetReq = new AsnDCGetDirReq();
        // Uses the platform default charset to turn the path into bytes.
        dirGetReq.strRootPath = strPath.getBytes();
        if (m_isCAM)
        {
            dirGetReq.oDeviceOperationType.value = AsnDCDeviceOperationEnum.LOADSCRIPT;
        }
        else
        {
            dirGetReq.oDeviceOperationType.value = AsnDCDeviceOperationEnum.RECOVER;
        }
        
        if(m_isBrowseFromThirdFTP)
        {
        	// An IPv4 address or empty path stands for the FTP server itself, so the request asks
        	// for its root "/".
        	if(StringUtils.isIPV4(strPath) || strPath.equals(""))
			{
				dirGetReq.strRootPath =  "/".getBytes();
			}
			
            dirGetReq.oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(AsnDCTargetFileServerTypeEnum.THIRDPARTYFTP);
            dirGetReq.strTargetFileServerName =TaskSrcDstVersionCheck.getInstance().getThirdFTPServerName().getBytes();
        }
           
        return dirGetReq;
    }
    
    /**
     * 某一路径下的所有文件和目录信息
     * @param  strPath  文件目录
     * @param  oFileInfoLst  文件和目录信息
     * @return int 错误编码
     */
    @Override
    public int getFileInfoInPath(String strPath, List<DCFileInfo> oFileInfoLst)
    {
        BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        AsnDCGetDirReq dirGetReq;

        // Appends to oFileInfoLst without clearing it, so the caller supplies an empty list. A
        // non-zero transport code is returned with the list untouched.
        dirGetReq = constructReq(strPath);

        AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();
        int iErrorCode = commManager.sendSyncMsgWithSyncCommand(
                43842, dirGetReq, dirRsp);

        if (0 == iErrorCode)
        {
            noRecoverFilePath=0;
            // A non-zero error in the response normally ends the call with that code and no rows.
            // The exception is the third-party directory failure on the external FTP browse path:
            // it is treated as "no backup data", the root falls back to "/" and listing continues
            // silently.
            if (null != dirRsp
                    && (null != dirRsp.oErrorInfo)
                    && (0 != dirRsp.oErrorInfo.iErrorNo
                            .intValue()))
            {
            	//错误为无备份文件时，返回根目录
            	if (ErrorCodeConstants.DC_GET_THIRD_FTP_DIRECTORY_FAIL != dirRsp.oErrorInfo.iErrorNo
                        .intValue() || null==strPath || !strPath.equals(ExternalFTPFileView.browseFTPFilePath()))
            	{
            		return dirRsp.oErrorInfo.iErrorNo.intValue();
            	}
            	else
            	{
            		// 第三方备份数据错误不显示提示
            		noRecoverFilePath =dirRsp.oErrorInfo.iErrorNo.intValue();
            		strRootPath = "/";
            		DCDebugTracer.trace("The device have not recoverdata on the thirdparty under the path"+ExternalFTPFileView.browseFTPFilePath());	
            	}
            }
            
            noRecoverFilePath=0;
            //第三方备份数据无数据返回根目录，不显示错误提示
            if (null!=dirRsp&&null!=dirRsp.oErrorInfo&&ErrorCodeConstants.DC_GET_THIRD_FTP_DIRECTORY_FAIL == dirRsp.oErrorInfo.iErrorNo
                    .intValue() && null!=strPath&&strPath.equals(ExternalFTPFileView.browseFTPFilePath()))
            {
            	noRecoverFilePath =dirRsp.oErrorInfo.iErrorNo.intValue();
        		strRootPath = "/";        		
            }

            // 设置当前的文件路径
            if (m_isBrowseFromThirdFTP && StringUtils.isIPV4(strPath))
            {
                m_strCurrentPath = "/";
            }
            else
            {
                m_strCurrentPath = strPath;
            }

            // 不是只需要文件时
            if (IFileView.FILES_ONLY != m_iType)
            {
                // 更新目录
                DCStringList oAsnDirLst = dirRsp.oDirectories;
                int iDirCount = oAsnDirLst.size();
                for (int i = 0; i < iDirCount; i++)
                {
                    // Directory names arrive as raw bytes and are decoded with the default
                    // charset. The true flag marks the node as a directory, which makes it sort
                    // before files.
                    DirListNode oNameNode = new DirListNode(new String((byte[])oAsnDirLst.get(i)), true);
                    DCFileInfo oDirInfo = new DCFileInfo();
                    oDirInfo.setNameNode(oNameNode);
                    oFileInfoLst.add(oDirInfo);
                }
            }

            // 不是只需要目录时
            if ((IFileView.DIRECTORY_ONLY != m_iType)
                    && (null != dirRsp)
                    && (null != dirRsp.oFiles))
            {
                // 更新文件
                ASNDCFileInfoStructLst oAsnFileLst = dirRsp.oFiles;
                int iFileCount = oAsnFileLst.size();
                for (int i = 0; i < iFileCount; i++)
                {
                    ASNDCFileInfoStruct oAsnFileInfo = (ASNDCFileInfoStruct)oAsnFileLst
                            .get(i);
                    DCFileInfo oFileInfo = new DCFileInfo();
                    DirListNode oNameNode = new DirListNode(new String(oAsnFileInfo.strFilename), false);
                    oFileInfo.setNameNode(oNameNode);

                    if (null != oAsnFileInfo.strVersion)
                    {
                        oFileInfo.setVersion(new String(oAsnFileInfo.strVersion));
                    }
                    
                    // 内容类型
                    int iContentTypeId = -1;
                    int iDeviceType = -1;
                    int iDevTypeVerId = -1;
                    String strContentType = null;
                    if( null != oAsnFileInfo.iContent)
                    {
                        iContentTypeId = oAsnFileInfo.iContent.intValue();
                    }
                    
                    if( null != oAsnFileInfo.iDevType)
                    {
                        iDeviceType = oAsnFileInfo.iDevType.intValue();
                    }
                    
                    if( null != oAsnFileInfo.iDevTypeVersion)
                    {
                        iDevTypeVerId = oAsnFileInfo.iDevTypeVersion.intValue();
                    }
                    
                    // The content type is looked up only when the content, device type and
                    // device-type version ids are all present; -1 marks a missing one. If the
                    // model has no match, the numeric id is shown instead, e.g. content id 5
                    // becomes "5".
                    if(-1 != iContentTypeId 
                            && -1 != iDeviceType
                            && -1 != iDevTypeVerId)
                    {
                        strContentType = getContentTypeFrmModel(iContentTypeId, iDeviceType, iDevTypeVerId);
                        if(null == strContentType)
                        {
                            strContentType = Integer.toString(iContentTypeId);
                        }
                        oFileInfo.setContentType(strContentType);
                    }
                    
                    if (null != oAsnFileInfo.iFileSize)
                    {
                        // The size is passed as a string; DCFileInfo.setSize reformats it with
                        // locale digit grouping.
                        oFileInfo.setSize(String.valueOf(oAsnFileInfo.iFileSize));
                    }
                    if (null != oAsnFileInfo.strTime)
                    {
                        oFileInfo.setModifiedTime(
                                DCTimeDateUtil.getLocaleDisplayTime(oAsnFileInfo.strTime));
                    }
                    oFileInfoLst.add(oFileInfo);
                }
            }
            
            // Sorts by DCFileInfo.compareTo: directories first, then names ignoring case.
            Collections.sort(oFileInfoLst);
        }

        return iErrorCode;
    }
    
    @Override
    public int getType()
    {
        return m_iType;
    }
    
    /**
     * Only switches requests to the third-party server; the current and root paths chosen at
     * construction stay as they were.
     */
    public void setBrowseFromThirdFTP()
    {
        m_isBrowseFromThirdFTP = true;
    }

    @Override
    public String getCurrentPath()
    {
        return m_strCurrentPath;
    }

    @Override
    public boolean isWindows()
    {
        return m_isWindows;
    }

    @Override
    public String getRootPath()
    {
        return strRootPath;
    }
    
    /**
     * Returns the static code left by the last getFileInfoInPath call, non-zero only in the
     * third-party "no backup data" case.
     */
    public static int isExistenRecoverpath()
    {
        return noRecoverFilePath;
    }
    
    /**
     * True when this view's root differs from the static system root. That happens after the root
     * falls back to "/" or the root is set by the two-argument constructor. The comparison uses
     * whichever view was constructed last.
     */
    public boolean isRecoverFromThirdParty()
    {
    	if(!strRootPath.equals(getSystemPath()))
    	{
    		return true;
    	}
    	return false;
    }
    /**
     * Checks that srcPath is dstPath itself or lies beneath it on a "/" boundary. For dstPath
     * "/data/bak": "/data/bak/x" gives subPath "/x" and returns true; "/data/bak" gives "" and
     * returns true; "/data/bak2" gives "2" and returns false.
     */
    public boolean isSameStartPath(String srcPath,String dstPath)
	{
		boolean result = false;
		if(dstPath.length()>srcPath.length() || !srcPath.startsWith(dstPath))
		{
			return result;
		}
		
		String subPath = srcPath.substring(dstPath.length(), srcPath.length());
		if(subPath.startsWith("/")|| subPath.length() < 1)
		{
			result = true;
		}
		
		return result;
	}
}
