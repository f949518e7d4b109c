/*
 * Turns a numeric device operation type into a display label. getDisplayableOperationType screens
 * out values above AsnDCDeviceOperationEnum.ALL and then switches on the rest: six operation kinds
 * go through getOpDisName, and the others use a resource key lookup. getOpDisName starts from the
 * same resource key and swaps in the operation name from the device type config model when that
 * model yields an operation object. The public method is synchronized on the class, so concurrent
 * callers resolve one label at a time.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;

/**
 * This is a utility class to get the Display Name for the Operation.
 */
public class OperationDisNameUtil
{
    /**
     * Method used to get the DisplayableOperationType from the OperationType
     * 
     * @param operationType operation type
     * @param oDeviceXMLConfigModel Device Type Config Model Object
     * @return displayable operation type
     */
    public static synchronized String getDisplayableOperationType(
            int operationType,
            IDeviceTypeConfigModel oDeviceXMLConfigModel)
    {
        // The empty default is overwritten on every path except the toolkit case, which sets it to
        // empty again.
        String strOperation = "";
        // Before that check if this > than the last values defined then return unkonwn
        if (operationType > AsnDCDeviceOperationEnum.ALL)
        {
            // Any value greater than ALL gets the generic unknown label. Values at or below ALL,
            // including negative ones, fall through to the switch.
            strOperation = ResourceManager.getInstance().getResString(
                    "LOG_INFO_UNKNOWN");
        }
        else
        {
            switch (operationType)
            {
                case AsnDCDeviceOperationEnum.TOOLKITOPERATION:
                    // Toolkit operations deliberately show no label, so callers receive an empty
                    // string rather than a resource lookup.
                    strOperation = "";
                    break;

                case AsnDCDeviceOperationEnum.LOADDATA:
                    // Each delegating case passes its log id, which builds the resource fallback
                    // key, and a separate task operation id, which is searched in the config
                    // model. Every case passes category 1.
                    strOperation = getOpDisName(
                            AsnDCDeviceOperationEnum.LOADDATA,
                            OperationIdStore.DEVICE_OPERATION_LOAD_DATA,
                            1,
                            oDeviceXMLConfigModel);
                    break;

                case AsnDCDeviceOperationEnum.LOADPATCH:
                    strOperation = getOpDisName(
                            AsnDCDeviceOperationEnum.LOADPATCH,
                            OperationIdStore.DEVICE_OPERATION_LOAD_PATCH,
                            1,
                            oDeviceXMLConfigModel);
                    break;

                case AsnDCDeviceOperationEnum.LOADPROGRAM:
                    strOperation = getOpDisName(
                            AsnDCDeviceOperationEnum.LOADPROGRAM,
                            OperationIdStore.DEVICE_OPERATION_LOAD_SOFTWARE,
                            1,
                            oDeviceXMLConfigModel);
                    break;

                case AsnDCDeviceOperationEnum.UPDATE:
                    strOperation = getOpDisName(
                            AsnDCDeviceOperationEnum.UPDATE,
                            OperationIdStore.DEVICE_OPERATION_UPDATE_DATA,
                            1,
                            oDeviceXMLConfigModel);
                    break;

                case AsnDCDeviceOperationEnum.DISPENSE:
                    strOperation = getOpDisName(
                            AsnDCDeviceOperationEnum.DISPENSE,
                            OperationIdStore.OTHER_OPERATION_DISPENSE,
                            1,
                            oDeviceXMLConfigModel);
                    break;

                case AsnDCDeviceOperationEnum.COMMIT:
                    strOperation = getOpDisName(
                            AsnDCDeviceOperationEnum.COMMIT,
                            OperationIdStore.OTHER_OPERATION_COMMIT,
                            1,
                            oDeviceXMLConfigModel);
                    break;

                default:
                    // Unlisted values build the key by plain concatenation; for example,
                    // operationType 7 reads "LOG_FILTER_DIALOG_OPERATION_TYPE_7", and no config
                    // model lookup is made.
                    strOperation = ResourceManager
                            .getInstance()
                            .getResString(
                                    "LOG_FILTER_DIALOG_OPERATION_TYPE_"
                                            + operationType);
                    break;
            }
        }
        return strOperation;
    }

    /**
     * iOpType chooses which lookup on the config model is used. The returned name is the config
     * model name if one is found, otherwise the resource string.
     */
    private static String getOpDisName(
            int iLogOPId,
            int iTaskOpId,
            int iOpType,
            IDeviceTypeConfigModel oDeviceXMLConfigModel)
    {
        String strOpDisplayName;
        // The resource label is read first, so it is the result whenever the model is null, the
        // category is unhandled, or the lookup returns null.
        strOpDisplayName = ResourceManager.getInstance().getResString(
                "LOG_FILTER_DIALOG_OPERATION_TYPE_" + iLogOPId);

        if (null != oDeviceXMLConfigModel)
        {
            IOperation operationObj = null;

            // Categories 0, 1, 2 and 5 are forwarded unchanged to getOperationObj, and category 3
            // uses getCheckOperObj instead. Category 4 and any other value only emit a trace and
            // leave operationObj null.
            switch (iOpType)
            {
                case 0:
                    operationObj = oDeviceXMLConfigModel.getOperationObj(
                            0,
                            iTaskOpId);
                    break;
                case 1:
                    operationObj = oDeviceXMLConfigModel.getOperationObj(
                            1,
                            iTaskOpId);
                    break;
                case 2:
                    operationObj = oDeviceXMLConfigModel.getOperationObj(
                            2,
                            iTaskOpId);
                    break;

                case 3:
                    operationObj = oDeviceXMLConfigModel
                            .getCheckOperObj(iTaskOpId);
                    break;

                case 5:
                    operationObj = oDeviceXMLConfigModel.getOperationObj(
                            5,
                            iTaskOpId);
                    break;
                default:
                    DCDebugTracer.trace("switch ( iOpType )");
            }

            if (null != operationObj)
            {
                // A name found in the device configuration overrides the generic resource label
                // for that operation.
                strOpDisplayName = operationObj.getOperationName();
            }
        }
        return strOpDisplayName;
    }
}
