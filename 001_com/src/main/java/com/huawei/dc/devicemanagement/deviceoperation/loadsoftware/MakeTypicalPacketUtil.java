/*
 * Decides whether the make-typical operation applies to a task's selected device type and files,
 * and checks load parameters against it. Two support checks look up the device type's config model
 * and the operation object stored under the pair 5, 27; the file check also looks for the file's
 * content type among that operation's parameters. validateLoadConfigPara calls the file check for
 * each file and requires a packet tool once any file is supported.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;

/**
 * Utility class used to identify the Support of Make Typical Operation by the
 * selected device type of a task
 */
public class MakeTypicalPacketUtil
{

    /**
     * This function is used to check whether Make Typical Operation is supported
     * for the selected DeviceType of the task
     * 
     * @param oTask
     *            Task Object
     * @return true if the operation is supported else false
     */
    public static boolean isOperationSupported(final ITask oTask)
    {
        // A device type with no config model is reported as not supported.
        IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                oTask.getSelectedDeviceType());

        if (null == oDevTypeConfigModel)
        {
            return false;
        }
        IOperation oMakeTypFileOp = oDevTypeConfigModel.getOperationObj(5, 27);
        if (null == oMakeTypFileOp)
        {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the config model, the operation and a content type list all exist,
     * and the given content type equals one of the list's entries.
     */
    public static boolean isOperationSupportedForFile(final ITask oTask, final ContentType oFileType)
    {
        IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                oTask.getSelectedDeviceType());

        // A null content type, such as a file with no type set, is reported as unsupported.
        if (null == oDevTypeConfigModel || null == oFileType)
        {
            return false;
        }
        IOperation oMakeTypFileOp = oDevTypeConfigModel.getOperationObj(5, 27);
        if (null == oMakeTypFileOp)
        {
            return false;
        }
        IParaList oGetOPerationParaList = oMakeTypFileOp.getoPerationParaList();
        // A null list counts as unsupported. An empty list gives false from the loop below.
        Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetOPerationParaList);

        if (null == arrParaVals)
        {
            return false;
        }
        for (int j = 0; j < arrParaVals.length; j++)
        {
            if (oFileType.equals(arrParaVals[j]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns error code 0 when the parameters pass. Otherwise it returns -1 with a message, and
     * error type 3 when the packet tool is missing.
     */
    public static ValidationResult validateLoadConfigPara(final ITask oTask, final LoadFileInfoListParam oLoadFiles)
    {
        ValidationResult oResult = new ValidationResult();
        oResult.setErrorCode(0);
        // Check for Number of files selected
        LoadFileInfo oPacketTool = oLoadFiles.getPacketTool();
        // With a packet tool set, two files are needed instead of one. For example, a packet tool
        // with a count of 1 fails the count check.
        int iMinFileCount = -1;
        if (null == oPacketTool)
        {
            iMinFileCount = 1;
        }
        else
        {
            iMinFileCount = 2;
        }
        int iCurrentFileCount = oLoadFiles.getNumberOfFiles();
        // A short count returns at once, before any file type is checked.
        if (iCurrentFileCount < iMinFileCount)
        {
            oResult.setErrorCode(-1);
            oResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_LOAD_SW_FILE_SELECTED"));
            return oResult;
        }
        // Check if any of the file type are supported by Make Typical Operation
        boolean bAnySupportedFileSelected = false;
        // The loop stops at the first supported file, and each check repeats the config model
        // lookup.
        LoadFileInfo oFileInfo = null;
        for (int i = 0; i < iCurrentFileCount; i++)
        {
            oFileInfo = oLoadFiles.getLoadFileInfo(i);
            if (MakeTypicalPacketUtil.isOperationSupportedForFile(oTask, oFileInfo.getContentType()))
            {
                bAnySupportedFileSelected = true;
                break;
            }
        }
        // If no file type is supported, the packet tool is not needed and the result stays at code
        // 0.
        if (!bAnySupportedFileSelected)
        {
            return oResult;
        }
        // This is reached only with at least one supported file; with no tool set, the minimum
        // file count checked earlier was 1.
        if (null == oPacketTool)
        {
            oResult.setErrorCode(-1);
            oResult.setErrorType(3);
            oResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_PACKET_TOOL_SELECTED_WARNING"));
            return oResult;
        }
        return oResult;
    }
}
