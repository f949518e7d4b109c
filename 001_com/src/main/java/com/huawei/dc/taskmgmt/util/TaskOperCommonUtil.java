/*
 * Static helpers for task-operation screens: they choose a configuration panel or a "no
 * configuration" notice, check before a load task runs whether the configured file-transfer server
 * accepts a login, and build file-filter labels for a file chooser. checkxFtpStatus reads system
 * settings through SystemManager and picks FTP or SFTP credentials by the task's load software
 * type. It tests the connection only when the task's device types, task type and operations allow
 * it. getFileTypeSufficString calls generateFilterSuffix once per content type to build each
 * "label(suffix)" entry.
 */
package com.huawei.dc.taskmgmt.util;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.system.SystemSettingUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.ProtocolConfigInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.ViewModifyPatchPanel;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class TaskOperCommonUtil
{
    
    /**
     * 根据配置方式生成操作的视图，不需要配置时弹出提示框
     */
    public static Component getView(int context, String operationName)
    {
        Component oNoConfigView = null;
        // Context 0 shows a dialog and returns null, and 1 and 2 each build a new
        // ViewModifyPatchPanel with the same border and bounds; any other value returns null with
        // no dialog, so callers must handle null.
        switch (context)
        {
        
            case 0:
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("NO_CONFIGURATION_REQUIRED"), operationName, 1);
                break;
            case 1:
            {
                ViewModifyPatchPanel m_oModifyPanel = new ViewModifyPatchPanel();
                Border oModifyTitledBorder = new TitledBorder(operationName);
                m_oModifyPanel.setBorder(oModifyTitledBorder);
                // These fixed bounds (x 140, y 100, width 345, height 163) only take effect if the
                // parent container has no layout manager.
                m_oModifyPanel.setBounds(140, 100, 345, 163);
                oNoConfigView = m_oModifyPanel;
                break;
            }
            case 2:
            {
                ViewModifyPatchPanel m_oViewPanel = new ViewModifyPatchPanel();
                Border oViewTitledBorder = new TitledBorder(operationName);
                m_oViewPanel.setBorder(oViewTitledBorder);
                m_oViewPanel.setBounds(140, 100, 345, 163);
                oNoConfigView = m_oViewPanel;
                break;
            }
            default:
                break;
        }
        return oNoConfigView;
    }
    
    /**
     * 当显示和创建的View不配置的时候，显示的信息
     */
    public static String noConfigStr()
    {
        String BlankSpace = "  ";
        // The buffer starts at zero capacity and grows as text is appended; the result is a line
        // separator, two spaces and the localized message, so the text starts on a new, indented
        // line.
        StringBuffer strBuffer = new StringBuffer(0);
        strBuffer.append(System.getProperty("line.separator"));
        strBuffer.append(BlankSpace);
        strBuffer.append(ResourceManager.getInstance().getResString("NO_CONFIGURATION_REQUIRED"));
        return strBuffer.toString();
    }
    
    /**
     * 获取FTP或SFTP是否可以登录
     */
    public static ValidationResult checkxFtpStatus(ITask oTaskObj)
    {
        DCDebugTracer.trace("check checkFtpStatus start");
        ValidationResult oValidationResult = new ValidationResult();
        // Error code 0 means the check passed, and it stays 0 whenever no test runs, including
        // when the settings cannot be read.
        oValidationResult.setErrorCode(0);
        SystemManager sysManager = new SystemManager();
        SystemSettingUtil oSystemSettingUtil = new SystemSettingUtil();
        FTSInfo ftpInfo = null;
        try
        {
            AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = sysManager.getSystemSettingInfo();
            // A DCException from either call is only traced; ftpInfo then stays null, the whole
            // check is skipped and the result reports success.
            ftpInfo = oSystemSettingUtil.getProtocolConfiguration(oAsnSystemSettingInfoRsp.oFTSInfo);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
        }
        // 需要发送到服务器的交换配置
        ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
        // Load type 1 uses the FTP fields and the protocol type stored in the settings, type 2
        // uses the SFTP fields with protocol enum value 2, and any other value turns the test off.
        int iLoadSWType = oTaskObj.getLoadSoftwareType();
        String strProtocolType = "";
        if (null != ftpInfo)
        {
            // isTest starts true and every later check can only clear it, so a test runs only if
            // every condition below passes.
            boolean isTest = true;
            if (1 == iLoadSWType)
            {
                oProtocolConfigInfo.setProtocolType(new AsnProtocolEnum(ftpInfo.getFTPType()));
                oProtocolConfigInfo.setUserName(ftpInfo.getFTPUserName());
                oProtocolConfigInfo.setPassword(ftpInfo.getFTPPassword());
                oProtocolConfigInfo.setPortNumber(ftpInfo.getFTPPortNumber());
                strProtocolType = ResourceManager.getInstance().getResString("TYPE_FTP");
            }
            else
                if (2 == iLoadSWType)
                {
                    oProtocolConfigInfo.setProtocolType(new AsnProtocolEnum(2));
                    oProtocolConfigInfo.setUserName(ftpInfo.getSFTPUserName());
                    oProtocolConfigInfo.setPassword(ftpInfo.getSFTPPassword());
                    oProtocolConfigInfo.setPortNumber(ftpInfo.getSFTPPortNumber());
                    strProtocolType = ResourceManager.getInstance().getResString("TYPE_SFTP");
                }
                else
                {
                    isTest = false;
                    DCDebugTracer.trace("don't support the load software type, the type is " + iLoadSWType);
                }
            
            // The test needs at least one device type whose domain check returns true; an empty
            // list leaves the flag false and disables the test.
            List<DeviceTypeInfo> deviceTypeInfo = oTaskObj.getDeviceTypeLst();
            boolean isT2000Domain = false;
            for (int i = 0; i < deviceTypeInfo.size(); i++)
            {
                if (deviceTypeInfo.get(i).isT2000Domain())
                {
                    isT2000Domain = true;
                    break;
                }
            }
            // Tasks that include a TL1 device skip the task-type and operation checks below and
            // keep the test on.
            if (!isT2000Domain)
            {
                isTest = false;
            }
            else if (!DCCommonUtil.isIncludeTL1Device(oTaskObj))
            {
                // 任务类型不是4,5,13,14时，不做ftp检测
                if (oTaskObj.getTaskTypeId() != 5 && oTaskObj.getTaskTypeId() != 13
                        && oTaskObj.getTaskTypeId() != 14 && oTaskObj.getTaskTypeId() != 4)
                {
                    isTest = false;
                }
                else
                    if (DCFrameWorkUtil.getIsSingleClient())
                    {
                        // 判断任务挂载的操作6、7、9的勾选状态，
                        // 若有一个不是enable 或者 selected,则不做ftp检测
                        List<ITaskDeviceOperation> m_oTaskOpLst = null;
                        // Operations with other ids are ignored, so if the task has none of 6, 7
                        // or 9 the test stays on.
                        m_oTaskOpLst = oTaskObj.getSupportedOperation();
                        for (int i = 0; i < m_oTaskOpLst.size(); i++)
                        {
                            if ((m_oTaskOpLst.get(i).getOperationId() == 6
                                    || m_oTaskOpLst.get(i).getOperationId() == 7 || m_oTaskOpLst
                                    .get(i).getOperationId() == 9))
                            {
                                if (!m_oTaskOpLst.get(i).isEnabled() || !m_oTaskOpLst.get(i).isSelected())
                                {
                                    isTest = false;
                                    break;
                                }
                            }
                        }
                    }
            }
            if (isTest)
            {
                // The server address is set here only in single-client mode for tasks that support
                // third parties; otherwise this method puts no server IP into the configuration.
                if (DCFrameWorkUtil.getIsSingleClient() && oTaskObj.isThirdPartySupported())
                {
                    oProtocolConfigInfo.setServerIP(ftpInfo.getServerIP());
                }
                // Any nonzero return counts as failure; both branches set code -1 and error type 0
                // and differ only in the message.
                int iErrorCode = sysManager.testProtocolSetting(oProtocolConfigInfo, ftpInfo.getRootDirectory());
                if (iErrorCode != 0)
                {
                    // When the task's own domain flag is set, the message is the localized
                    // template with the protocol label in both placeholders, e.g. the FTP label
                    // twice; otherwise the returned code is turned into text through
                    // ErrorCodeReader.
                    if (oTaskObj.isT2000Domain())
                    {
                        oValidationResult.setErrorCode(-1);
                        String strMesg = MessageFormat.format(DCFrameWorkUtil.getLocalizedString("CHEKC_FTP_MESSAGE"),
                                strProtocolType, strProtocolType);
                        oValidationResult.setErrorMessage(strMesg);
                        oValidationResult.setErrorType(0);
                    }
                    else
                    {
                        oValidationResult.setErrorCode(-1);
                        String strMesg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
                        oValidationResult.setErrorMessage(strMesg);
                        oValidationResult.setErrorType(0);
                    }
                }
            }
        }
        DCDebugTracer.trace("check checkFtpStatus start end ");
        return oValidationResult;
    }
    
    /**
     * 生成文件筛选器使用的后缀
     */
    public static String generateFilterSuffix(int iDevDomain, String sFileContentType)
    {
        StringBuffer filterFileSuffex = new StringBuffer();
        // Domain 4 always gets "*.pkg" whatever the content type. Domain 2 maps PROGRAM and
        // PACKAGE to "*.cc", PATCH to "*.pat" and anything else, null included, to "*.txt". Every
        // other domain maps PROGRAM to "*.lma", PACKETFILE to three patterns, DBUPDATE to "*.zip"
        // and the rest to "*.*".
        if (4 == iDevDomain)
        {
            filterFileSuffex.append("*.pkg");
        }
        else
            if (2 == iDevDomain)
            {
                if ("PROGRAM".equals(sFileContentType))
                {
                    filterFileSuffex.append("*.cc");
                }
                else
                    if ("PATCH".equals(sFileContentType))
                    {
                        filterFileSuffex.append("*.pat");
                    }
                    else
                        if ("PACKAGE".equals(sFileContentType))
                        {
                            filterFileSuffex.append("*.cc");
                        }
                        else
                            filterFileSuffex.append("*.txt");
            }
            else
            {
                if ("PROGRAM".equals(sFileContentType))
                {
                    filterFileSuffex.append("*.lma");
                }
                else
                    if ("PACKETFILE".equals(sFileContentType))
                    {
                        // Patterns are joined with "; ", giving "*.bin; *.Packet; *.zip".
                        filterFileSuffex.append("*.bin");
                        filterFileSuffex.append("; ");
                        filterFileSuffex.append("*.Packet");
                        filterFileSuffex.append("; ");
                        filterFileSuffex.append("*.zip");
                    }
                    // 内容类型是数据库文件时，筛选zip文件
                    else
                        if ("DBUPDATE".equals(sFileContentType))
                        {
                            filterFileSuffex.append("*.zip");
                        }
                        else
                        {
                            filterFileSuffex.append("*.*");
                        }
            }
        return filterFileSuffex.toString();
    }
    
    /**
     * 填充文件类型筛选列表
     */
    public static void getFileTypeSufficString(Vector<String> fileType, ITask oOperationData)
    {
        // Entries are appended to the caller's vector and nothing is cleared first, so calling
        // twice on the same vector repeats every entry.
        IDeviceTypeConfigModel devTypeConfigInfo = TaskInfoUtil.getDevTypeConfigByTask(oOperationData);
        if (null == devTypeConfigInfo)
        {
            // Without a device type configuration the list gets only the all-files entry.
            fileType.add(ResourceManager.getInstance().getResString("ALL_FILE_TYPE"));
        }
        else
        {
            // The operation looked up with (1, 6) supplies the content type list; if it is absent,
            // nothing at all is added, not even the all-files entry.
            IOperation oLoadSWOperationObj = devTypeConfigInfo.getOperationObj(1, 6);
            if (null != oLoadSWOperationObj)
            {
                IParaList oGetoPerationParaList = oLoadSWOperationObj.getoPerationParaList();
                Object[] arrParaVals;
                String contentTypeId;
                String suffix;
                // A null array skips the typed entries, but the all-files entry is still appended
                // after this block.
                arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);
                if (null != arrParaVals)
                {                
                    for (Object object : arrParaVals)
                    {                   
                        // Array entries that are not ContentType instances are skipped without
                        // notice.
                        if (object instanceof ContentType)
                        {
                            contentTypeId = ((ContentType) object).getId();
                            // Example: device domain 2 with content type id "PATCH" gives suffix
                            // "*.pat", so the entry is the domain's localized label for PATCH
                            // followed by "(*.pat)".
                            suffix = generateFilterSuffix(oOperationData.getDeviceType().getDeviceDomain(),
                                    contentTypeId);
                            // 生成本地字符串例如升级程序(*.txt)
                            fileType.add(ResourceManager.getInstance().getResFromDomainProperties(
                                    oOperationData.getDeviceType().getDeviceDomain(), contentTypeId)
                                    + "(" + suffix + ")");
                        }
                    }
                }
                // 添加默认类型文件
                fileType.add(ResourceManager.getInstance().getResString("ALL_FILE_TYPE"));
                
            }
        }
    }
}
