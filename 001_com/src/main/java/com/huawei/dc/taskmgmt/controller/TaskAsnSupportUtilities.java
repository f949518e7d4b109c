/*
 * Maps string IDs for activation type, activation mode and task content type to ASN enum objects
 * built from integer codes. It also maps the activation type and mode codes back to their strings.
 * The lookups form inverse pairs: getActivateTypeEnum with getOperationTypeId, and
 * getOperationModeEnum with getOperationModeId. For example, "ISSU" gives code 2, and code 2 gives
 * "ISSU" again. Unmatched strings or codes give null, except in getTaskContentType, which always
 * returns an object.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.asndatacenter.AsnActivationTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCUpgradeTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnOperationModeEnum;

import java.text.Collator;

public class TaskAsnSupportUtilities
{
    /**
     * 根据激活方式的ID值，返回激活方式枚举类型
     * @param strActivateType
     *            激活方式的ID
     * @return 激活方式的枚举类型值
     */
    public static AsnActivationTypeEnum getActivateTypeEnum(String strActivateType)
    {
        AsnActivationTypeEnum oAsnActivateTypeEnum = null;
        // Strings are compared with the default locale's Collator rather than String.equals, so
        // matching follows that collator's rules.
        if (Collator.getInstance().equals(strActivateType, "ImmediateReboot"))
        {
            // 立即重启
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(0);
        }
        else if (Collator.getInstance().equals(strActivateType, "ScheduledReboot"))
        {
            // 定时重启
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(3);
        }
        else if (Collator.getInstance().equals(strActivateType, "ISSU"))
        {
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(2);
        }
        else if (Collator.getInstance().equals(strActivateType, "OSSU"))
        {
            // Codes 4 and 5 have no string here or in getOperationTypeId.
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(1);
        }
        else if (Collator.getInstance().equals(strActivateType, "ActivationWithServiceBoards"))
        {
            // 激活时重启业务板
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(
                    6);
        }
        else if (Collator.getInstance().equals(strActivateType, "DelayReboot"))
        {
            // 延时重启
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(7);
        }
        else if (Collator.getInstance().equals(strActivateType, "ManualReboot"))
        {
            // 手动重启
            oAsnActivateTypeEnum = new AsnActivationTypeEnum(8);
        }

        // Returns null when the string matches none of the seven IDs.
        return oAsnActivateTypeEnum;
    }

    /**
     * 根据激活模式的ID值，返回激活模式枚举类型
     * @param strActivateMode
     *            激活模式的ID值
     * @return 激活模式的枚举类型值
     */
    public static AsnOperationModeEnum getOperationModeEnum(String strActivateMode)
    {
        AsnOperationModeEnum oAsnOPerationModeEnum = null;
        // Parallel maps to code 1 and sequential to code 0, the pairing that getOperationModeId
        // reverses.
        if (Collator.getInstance().equals(strActivateMode, "ParallelActivation"))
        {
            // 同时激活方式
            oAsnOPerationModeEnum = new AsnOperationModeEnum(1);
        }
        else if (Collator.getInstance().equals(strActivateMode, "SequencialActivation"))
        {
            // 逐个激活方式
            oAsnOPerationModeEnum = new AsnOperationModeEnum(0);
        }
        else if (Collator.getInstance().equals(strActivateMode, "GroupActivation"))
        {
            // 分组激活方式
            oAsnOPerationModeEnum = new AsnOperationModeEnum(2);
        }
        else if (Collator.getInstance().equals(strActivateMode, "VirtualOperation"))
        {
            // 虚激活方式
            oAsnOPerationModeEnum = new AsnOperationModeEnum(3);
        }

        // Returns null when no mode ID matches.
        return oAsnOPerationModeEnum;
    }

    /**
     * 通过升级方式枚举类型获取升级方式ID
     * @param iActivationTypeEnum
     *            升级方式枚举类型
     * @return 升级方式ID
     */
    public static String getOperationTypeId(int iActivationTypeEnum)
    {
        String strActivationType = null;
        // The cases mirror getActivateTypeEnum exactly, so a code it never produces, such as 4 or
        // 5, falls to default.
        switch (iActivationTypeEnum)
        {
            case 0:
                strActivationType = "ImmediateReboot";
                break;

            case 1:
                strActivationType = "OSSU";
                break;

            case 2:
                strActivationType = "ISSU";
                break;

            case 3:
                strActivationType = "ScheduledReboot";
                break;

            case 6:
                strActivationType = "ActivationWithServiceBoards";
                break;

            case 7:
                strActivationType = "DelayReboot";
                break;

            case 8:
                strActivationType = "ManualReboot";
                break;

            default:
                break;
        }
        // Returns null for any code not listed above.
        return strActivationType;
    }

    /**
     * 通过激活模式枚举类型获取激活模式ID
     * @param iOperationModeId
     *            激活模式枚举类型
     * @return 激活模式ID
     */
    public static String getOperationModeId(int iOperationModeId)
    {
        String strActivationMode = null;
        switch (iOperationModeId)
        {
            case 0:
                strActivationMode = "SequencialActivation";
                break;

            case 1:
                strActivationMode = "ParallelActivation";
                break;

            case 2:
                strActivationMode = "GroupActivation";
                break;

            case 3:
                strActivationMode = "VirtualOperation";
                break;

            default:
                break;
        }

        // Codes outside 0 to 3 return null.
        return strActivationMode;
    }

    /**
     * 根据任务内容类型返回升级类型枚举
     * @param strTaskContentType 任务内容类型
     * @return 升级类型枚举
     */
    public static AsnDCUpgradeTypeEnum getTaskContentType(String strTaskContentType)
    {
        AsnDCUpgradeTypeEnum oAsnUpgradeTypeEnum = null;
        // Only two IDs are matched. Every other string, including null-free text that differs
        // under the collator, gets code 2, so the result is never null.
        if (Collator.getInstance().equals(strTaskContentType, "DATAFILE"))
        {
            // 数据文件类型
            oAsnUpgradeTypeEnum = new AsnDCUpgradeTypeEnum(1);
        }
        else if (Collator.getInstance().equals(strTaskContentType, "CONFIGURATIONFILE"))
        {
            // 配置文件类型
            oAsnUpgradeTypeEnum = new AsnDCUpgradeTypeEnum(0);
        }
        else
        {
            // 其他类型
            oAsnUpgradeTypeEnum = new AsnDCUpgradeTypeEnum(2);
        }

        return oAsnUpgradeTypeEnum;
    }
}
