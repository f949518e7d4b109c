/*
 * Static helpers behind a SAM file import panel: they check file names for illegal characters,
 * show error dialogs on the Swing event thread, and read per-device-type settings from the device
 * XML configuration. They also find child nodes in a device-type and version tree, and delete
 * entries from the shared SAM data model. That model, taken from SAMDataModel, maps each device
 * type to a map from version to a list of file entries. Both delete methods walk it the same way
 * and drop any version or device type whose collection becomes empty, so no empty branch is left
 * behind.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.asndatacenter.AsnDevTypeFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsRsp;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.OperationResultDlg;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 *SAMFileInfoImportPanel的辅助类
 */
public class SAMFileInfoImportPanelHelper {
    /**
     * @param oFileNameLst 文件列表
     *
     */
    public static void displayMessage(final List<String> oFileNameLst) {
        // The names are read here on the caller's thread, so the dialog shows the list as it was
        // when this method ran; an empty list gives an empty name block.
        int iNosFiles = oFileNameLst.size();
        final StringBuffer strFileNameBuffer = new StringBuffer();

        // Each name is followed by a newline, so ["a.cc", "b.pat"] becomes "a.cc\nb.pat\n", one
        // name per line with a trailing line break.
        for (int fileIndex = 0; fileIndex < iNosFiles; fileIndex++) {
            strFileNameBuffer.append(oFileNameLst.get(fileIndex));
            strFileNameBuffer.append("\n");
        }

        // The dialog is built and filled later on the event dispatch thread, so this method returns
        // without waiting for it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                OperationResultDlg operationResultDialog = new OperationResultDlg(DCFrameWorkUtil.getMainFrame(), true);
                operationResultDialog.setTitle(DCFrameWorkUtil.getLocalizedString("ERROR"));
                operationResultDialog.setDisplayInfo(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_FILE_NOT_FOUND"),
                        DCFrameWorkUtil.getLocalizedString(strFileNameBuffer.toString()));
            }
        });
    }

    /**
     * 返回文件的路径
     * @param strFilePath 文件
     * @return 文件的路径
     */
    public static String extractPath(String strFilePath) {
        // File.getParent returns the path text before the last separator, so "dir/a.cc" gives
        // "dir", and it returns null for a bare name such as "a.cc" that has no parent part.
        File oFile = new File(strFilePath);
        return oFile.getParent();
    }

    /**
     * 显示软件在导入之前检查时发现的错误的dialog
     * @param oFileDetailsRsp 文件的信息
     */
    public static void showErrorForSoftwareCheck(AsnSAMGetFileDetailsRsp oFileDetailsRsp) {
        String strTitle = DCFrameWorkUtil.getLocalizedString("ERROR");
        String[] strColumnNames = { DCFrameWorkUtil.getLocalizedString("SAM_CHECK_SW_ERROR_DLG_DEV_TYPE_COLUMN_HEADING"),
                DCFrameWorkUtil.getLocalizedString("SAM_CHECK_SW_ERROR_DLG_FILE_COLUMN_HEADING") };

        final TaskOperationResultDialog oOpResultDlg = new TaskOperationResultDialog(strTitle, 1,
                true, strColumnNames);

        // The message line comes from the response's error number, while the table below lists
        // each affected file.
        oOpResultDlg.setMessage(ErrorCodeReader.getInstance().getErrorDesc(oFileDetailsRsp.oErrorInfo.iErrorNo));

        int iSize = oFileDetailsRsp.oAsnDevTypeFileInfoList.size();
        AsnDevTypeFileInfo oAsnDevTypeFileInfo = null;
        AsnDevTypeIdInfo oAsnDevTypeIdInfo = null;
        String strFileName = null;
        DeviceTypeInfo oDeviceTypeInfo = null;

        // Rows are added on the calling thread before the dialog is shown. A file that supports
        // several device types gets one row per type, so a file listing three device type IDs adds
        // three rows with the same file name.
        for (int i = 0; i < iSize; i++) {
            oAsnDevTypeFileInfo = (AsnDevTypeFileInfo) oFileDetailsRsp.oAsnDevTypeFileInfoList.get(i);
            strFileName = new String(oAsnDevTypeFileInfo.strFileName);

            // 一个文件可以支持多个设备
            int iDevTypeSize = oAsnDevTypeFileInfo.oAsnDevTypeIdInfoList.size();

            for (int j = 0; j < iDevTypeSize; j++) {
                oAsnDevTypeIdInfo = (AsnDevTypeIdInfo) oAsnDevTypeFileInfo.oAsnDevTypeIdInfoList.get(j);
                int iDevTypeID = oAsnDevTypeIdInfo.iDevTypeId.intValue();
                int iDevTypeVerID = oAsnDevTypeIdInfo.iDevTypeVerId.intValue();
                oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
                oOpResultDlg.addRowInModel(oDeviceTypeInfo.toString(), strFileName);
            }
        }

        // 在事件分发线程中显示对话框
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oOpResultDlg.setVisible(true);
            }
        });
    }

    /**
     * @param strName 文件名字
     * @return 如果文件的名字不合法返回false;否则返回true
     */
    public static boolean isNameValid(String strName) {
        // Any one of these characters anywhere in the name rejects it. Unlike isNameValidFileName,
        // this set also holds the underscore, so "pkg_v1" fails here but passes there. An empty
        // name contains none of them and is accepted.
        String[] strIllegalCharArr = { ":", "/", "\"", "<", ">", "|", "?", "*", "\\", "%", "[", "]", "'", " ", "_" };

        for (int i = 0; i < strIllegalCharArr.length; i++) {
            if (strName.indexOf(strIllegalCharArr[i]) != -1) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获得指定的设备类型的内容类型
     * @param  oDeviceTypeInfo 设备类型
     * @param  iOperationID 操作id
     * @param  isTelnet 是否使用Telnet
     * @return 指定的设备类型的内容类型列表
     */
    public static List getContentTypesFromXMLConfig(DeviceTypeInfo oDeviceTypeInfo, int iOperationID, boolean isTelnet) {
        List oContTypeLst = null;
        Object[] arrParaVals = null;
        // The result is null when there is no configuration for the device type, when no operation
        // object matches, or when the parameter list yields no content types.
        IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,
                null);

        if (null != deviceTypeConfigModel) {
            int iOpID;

            // Operation ID 26 is looked up with 5 as the first key of getOperationObj, and every
            // other ID with 1.
            if (26 == iOperationID) {
                iOpID = 5;
            } else {
                iOpID = 1;
            }

            IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(iOpID, iOperationID);

            if (null == oOperationObj) {
                return null;
            }

            IParaList oGetoPerationParaList = oOperationObj.getoPerationParaList();
            arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);

            if (null != arrParaVals) {
                // Arrays.asList returns a fixed-size list backed by the array, so callers cannot
                // add entries to the result or remove them.
                oContTypeLst = Arrays.asList(arrParaVals);
            }
        }

        return oContTypeLst;
    }

    /**
     * 获取正确地设备类型和版本.
     * @param  oDeviceTypeInfo 设备类型
     * @param  isTelnet 是否使用Telnet
     * @return 正确地设备类型和版本
     */
    public static String getCorrectDevTypeVer(DeviceTypeInfo oDeviceTypeInfo, boolean isTelnet) {
        String strDevTypeVersion = oDeviceTypeInfo.getDevTypeVersionName();

        // The suffix is added only when Telnet is requested and isDMSDomain reports true. For
        // example, "V1" becomes "V1_telnet", while "V1_telnet" is kept as it is, so the suffix is
        // never doubled.
        if (isTelnet) {
            if (oDeviceTypeInfo.isDMSDomain()) {
                // 如果使用telnet
                if (!strDevTypeVersion.endsWith("_telnet")) {
                    strDevTypeVersion = strDevTypeVersion + "_telnet";
                }
            }
        }

        return strDevTypeVersion;
    }

    /**
     * 从文件列表删除  更新 SAMFileInfo.
     * @param oSAMFileInfo 需要处理的文件
     */
    public static void deleteDBUpdateFileInfoFrmLocalFileList(ISAMFileInfo oSAMFileInfo) {
        ConcurrentHashMap oDevTypeMap = SAMDataModel.getInstance().getSAMDevTypeMap();

        // 获取当前设备的所有文件
        ConcurrentHashMap oDevVersionMap = (ConcurrentHashMap) oDevTypeMap.get(oSAMFileInfo.getDeviceTypeInfo());

        if (null == oDevVersionMap) {
            return;
        }

        // 获取相应版本的文件
        ArrayList oFileInfoLst = (ArrayList) oDevVersionMap.get(oSAMFileInfo.getVersion());

        if (null == oFileInfoLst) {
            return;
        }

        // 查找相同文件类型的文件并删除它
        int iFileCount = oFileInfoLst.size();

        for (int index = 0; index < iFileCount; index++) {
            SAMFileInfo oFileInfo = (SAMFileInfo) oFileInfoLst.get(index);

            // Only the first entry with the same file type counts. Its file name is copied onto
            // the argument before removal, so the argument carries the stored name when remove
            // compares it by equals.
            if (oFileInfo.getFileType().equals(oSAMFileInfo.getFileType())) {
                oSAMFileInfo.setFileName(oFileInfo.getFileName());
                oFileInfoLst.remove(oSAMFileInfo);

                // Breaking right after the removal stops the loop from reading past the shortened
                // list, whose size no longer matches iFileCount.
                break;
            }
        }

        // Empty collections are pruned from the bottom up: an empty version list removes its
        // version key, and a device type left with no versions is removed from the top-level map.
        if (0 == oFileInfoLst.size()) {
            // 从Dev Versions 移除
            oDevVersionMap.remove(oSAMFileInfo.getVersion());

            if (0 == oDevVersionMap.size()) {
                // 如果所有Dev Type
                // 为空，则从设备类型哈希表删除DevType，
                oDevTypeMap.remove(oSAMFileInfo.getDeviceTypeInfo());
            }
        }
    }

    /**
     * 从文件列表删除 SAMFileInfo.
     * @param oSAMFileInfo 需要处理的文件
     */
    public static void deleteFileInfoFromLocalFileLst(ISAMFileInfo oSAMFileInfo) {
        // Same walk as the file-type variant, but the entry is matched by equals on the whole file
        // info rather than by file type, and the argument's name is left unchanged.
        ConcurrentHashMap oDevTypeMap = SAMDataModel.getInstance().getSAMDevTypeMap();

        // 获取当前设备的所有文件
        ConcurrentHashMap oDevVersionMap = (ConcurrentHashMap) oDevTypeMap.get(oSAMFileInfo.getDeviceTypeInfo());

        if (null == oDevVersionMap) {
            return;
        }

        // 获取相应版本的文件
        ArrayList oFileInfoLst = (ArrayList) oDevVersionMap.get(oSAMFileInfo.getVersion());

        if (null == oFileInfoLst) {
            return;
        }

        // 查找相应的文件并删除它
        int iFileCount = oFileInfoLst.size();

        for (int index = 0; index < iFileCount; index++) {
            SAMFileInfo oFileInfo = (SAMFileInfo) oFileInfoLst.get(index);

            // remove deletes the first element equal to the argument, which is the entry just
            // matched, so at most one element goes per call.
            if (oFileInfo.equals(oSAMFileInfo)) {
                oFileInfoLst.remove(oSAMFileInfo);

                break;
            }
        }

        if (0 == oFileInfoLst.size()) {
            // 从Dev Versions 删除
            oDevVersionMap.remove(oSAMFileInfo.getVersion());

            if (0 == oDevVersionMap.size()) {
                // 如果所有Dev Type均为空，则从设备类型哈希表删除DevType，
                oDevTypeMap.remove(oSAMFileInfo.getDeviceTypeInfo());
            }
        }
    }

    /**
     * 查找名称与设备类型相同的子节点
     * @param oRootNode 子树的节点
     * @param strDevType 设备类型
     * @return 树节点
     */
    public static DefaultMutableTreeNode getDeviceTypeNode(DefaultMutableTreeNode oRootNode, String strDevType) {
        DefaultMutableTreeNode oDevTypeNode = null;
        boolean bNodePresent = false;
        // Only direct children are compared, by their toString text, so deeper nodes are never
        // examined.
        int iDevTypeCount = oRootNode.getChildCount();

        for (int index = 0; index < iDevTypeCount; index++) {
            oDevTypeNode = (DefaultMutableTreeNode) oRootNode.getChildAt(index);

            if (oDevTypeNode.toString().equals(strDevType)) {
                bNodePresent = true;

                break;
            }
        }

        // The flag is needed because after a loop with no match oDevTypeNode still holds the last
        // child; without the flag that child would be returned instead of null.
        if (!bNodePresent) {
            return null;
        }

        return oDevTypeNode;
    }

    /**
     *
     * @param oDeviceTypeNode 子树的节点
     * @param strVersion 版本
     * @return 如果dev版本节点存在返回真；如果在oDeviceTypeNode支的所有节点中找不到版本节点返回值仍然是假
     */
    public static boolean isDeviceVersionNodeExists(DefaultMutableTreeNode oDeviceTypeNode, String strVersion) {
        DefaultMutableTreeNode oDevVersionNode = null;
        boolean isDevVersionExist = false;
        // Like getDeviceTypeNode, it compares only direct children by toString; a node with no
        // children gives false.
        int iDevVersionCount = oDeviceTypeNode.getChildCount();

        for (int index = 0; index < iDevVersionCount; index++) {
            oDevVersionNode = (DefaultMutableTreeNode) oDeviceTypeNode.getChildAt(index);

            if (oDevVersionNode.toString().equals(strVersion)) {
                isDevVersionExist = true;

                break;
            }
        }

        return isDevVersionExist;
    }

    /**
     * 此功能检查导入整个版本包是否支持设备类型.
     * @param oDeviceTypeInfo 设备类型信息
     * @param isTelnet 值是telnet
     * @return 如果导入整个版本支持功能然后返回值是true;否则返回值是false
     */
    public static boolean isImportWholeVersionSupported(DeviceTypeInfo oDeviceTypeInfo, boolean isTelnet) {
        // Support comes only from configuration. No model for the device type, or no operation
        // registered under keys 5 and 25, both give false; otherwise the operation's own
        // isSupported flag is returned.
        IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,
                null);

        if (null == deviceTypeConfigModel) {
            return false;
        }

        IOtherOperation oOperationObj = (IOtherOperation) deviceTypeConfigModel.getOperationObj(5,
                25);

        if (null == oOperationObj) {
            return false;
        }

        return oOperationObj.isSupported();
    }

    /**
     * 检测文件名中是否含有非法字符
     * @param strName The file name to be checked
     * @return 如果文件的名字有效，则返回值为true。如果文件名不合法，则返回值为false
     */
    public static boolean isNameValidFileName(String strName) {
        // Same check as isNameValid without the underscore, so a name such as "a_b.cc" is accepted
        // here.
        String[] strIllegalCharArr = { ":", "/", "\"", "<", ">", "|", "?", "*", "\\", "%", "[", "]", "'", " " };

        for (int i = 0; i < strIllegalCharArr.length; i++) {
            if (strName.indexOf(strIllegalCharArr[i]) != -1) {
                return false;
            }
        }

        return true;
    }
}
