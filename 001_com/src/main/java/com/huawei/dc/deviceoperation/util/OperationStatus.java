/*
 * Holds the state of an operation (backup, recover and others) and derives the text and color
 * shown for it. Setters record the type, progress, failure code, result status and initializing
 * flag. toString then chooses between progress text, the initializing message, and a success or
 * failure string, and it may set the status color and the result status as side effects.
 * getToolTipText follows the same branches without side effects. equals, hashCode and compareTo
 * all work on the toString text, so their results change whenever that state changes.
 */
package com.huawei.dc.deviceoperation.util;

import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.Color;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Collator;

public class OperationStatus implements Serializable, Comparable<OperationStatus> {
    private static final long serialVersionUID = -3700759713344299665L;

    /**
     * 操作结果显示字符串(进度)
     */
    private boolean isProgress = false;

    /**
     * 操作结果显示字符串(操作中)
     */
    private boolean isInitialize = false;

    /**
     * 备份、恢复时进度值
     */
    private int iProgress = 0;

    /**
     * 操作类型，默认为-1
     */
    private int operationType = -1;

    /**
     * 失败原因值
     */
    private int iFailureReason = -1;

    /**
     * 备份、恢复或取消中返回的原因
     */
    private int iOperationResultStatus = -1;

    /**
     * 失败原因字符串
     */
    private String failureReason = "";

    /**
     * 操作名称
     */
    private String m_strOperationName = "";

    /**
     * 通过操作是否成功等颜色信息区分不同的状态颜色
     */
    private Color operationStausColor;

    /**
     * 默认状态颜色
     */
    private static final Color TASK_STATE_NOT_RUN_COLOR = Color.BLACK;

    /**
     * 失败状态颜色
     */
    private static final Color TASK_STATE_FAILURE_COLOR = new Color(196, 48,
            45);

    /**
     * 成功状态颜色
     */
    private static final Color TASK_STATE_SUCCESS_COLOR = new Color(74, 181,
            80);

    /**
     * 超时状态颜色
     */
    private static final Color TASK_STATE_OVERTIME_COLOR = new Color(0, 0, 255);

    /**
     * 任务ID，默认为-1
     */
    private int iTaskID = -1;

    /**
     * 操作ID
     */
    private String strOprationID = "";

    /**
     * 对象创建时间
     */
    private long firstOpenClientTime = -1;

    public OperationStatus() {
        // Records the creation time.
        this.firstOpenClientTime = System.nanoTime();
        // Presets failureReason to the no-manual-operation text. toString shows this text while
        // the initializing flag is set and no other reason has been given.
        this.failureReason = ResourceManager.getInstance().getResString(
                "NO_MANUAL_OPERATION");
    }

    /**
     * 是否显示进度，true将显示备份进度
     * @param isProgress 是否显示进度
     */
    public void setIsProgress(boolean isProgress) {
        this.isProgress = isProgress;
        // Leaving progress mode resets the task ID to -1, so a task ID is kept only while progress
        // is shown.
        if (!isProgress) {
            iTaskID = -1;
        }
    }

    /**
     * <getIsProgress>
     * @return boolean
     */
    public boolean getIsProgress() {
        return isProgress;
    }

    /**
     * <setOperationType>
     * @param operationType            int
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
        // Besides storing the type, this derives the operation ID. For example, 3 gives "Backup",
        // 10 gives "Recover", 42 gives "Cam", and any other type gives an empty ID.
        switch (operationType) {
            case 3:
                strOprationID = "Backup";
                break;
            case 10:
                strOprationID = "Recover";
                break;
            case 42:
                strOprationID = "Cam";
                break;
            default:
                strOprationID = "";
                break;
        }
        // The name comes from the resource key for the type, for example
        // LOG_FILTER_DIALOG_OPERATION_TYPE_3. It replaces any name set earlier, so
        // setOperationName must be called after this method to keep a custom name.
        setOperationName(ResourceManager.getInstance().getResString(
                "LOG_FILTER_DIALOG_OPERATION_TYPE_" + operationType));
    }

    /**
     * 获取操作类型
     * @return 操作类型
     */
    public int getOperationType() {
        return operationType;
    }

    /**
     * <setProgress>
     * @param value            int
     */
    public void setProgress(int value) {
        // Clamps the value to the range 0 to 100: 150 is stored as 100, and -5 as 0.
        if (value > 100) {
            value = 100;
        } else if (value < 0) {
            value = 0;
        }
        iProgress = value;
    }

    /**
     * 获取进度值
     * @return 进度值
     */
    public int getProgress() {
        return iProgress;
    }

    /**
     * 是否显示初始化
     * @param isInitialize 是否显示初始化
     */
    public void setIsInitialize(boolean isInitialize) {
        this.isInitialize = isInitialize;
    }

    /**
     * 设置失败原因
     * @param failureReson 失败原因
     */
    public void setFailureReason(String failureReson) {
        this.failureReason = failureReson;
    }

    /**
     * 获取失败原因
     * @return 失败原因
     */
    public String getFailureReason() {
        return failureReason;
    }

    @Override
    public String toString() {
        // When no type is set and the name is null, blank or equal to the placeholder text, the
        // placeholder is shown regardless of the other state. Collator.equals compares using the
        // default locale's rules.
        if ((-1 == this.operationType)
                && ((null == this.m_strOperationName)
                        || (null != this.m_strOperationName && this.m_strOperationName.trim()
                                .length() == 0) || (Collator
                        .getInstance()
                        .equals(ResourceManager.getInstance().getResString(
                                "NO_MANUAL_OPERATION"), m_strOperationName)))) {
            return ResourceManager.getInstance().getResString(
                    "NO_MANUAL_OPERATION");
        }
        String strOperationType = this.m_strOperationName;
        // The name can only be null here when a type is set, so it falls back to that type's
        // resource string.
        if (null == strOperationType) {
            strOperationType = ResourceManager.getInstance().getResString(
                    "LOG_FILTER_DIALOG_OPERATION_TYPE_"
                            + this.operationType);
        }
        // The description is looked up before branching, so it is computed even when the progress
        // or initializing branch does not use it.
        String strErrorMsg = ErrorCodeReader.getInstance().getErrorDesc(
                BigInteger.valueOf(this.iFailureReason));
        if (isProgress) {
            // Side effect: in progress mode, every toString call sets the result status to 3,
            // including calls made from equals, hashCode and compareTo. After that, the success
            // test below cannot match on a status of 0.
            setIOperationResultStatus(3); // 标记下状态
            // 特定错误码时显示该错误描述及进度
            if (997195801 == iFailureReason) {
                return ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(997195801L))
                        + " : " + iProgress + "%";
            }
            return strOperationType + " : " + iProgress + "%";
        } else if (isInitialize) {
            // The initializing state shows failureReason in the default color.
            setOperationStausColor(TASK_STATE_NOT_RUN_COLOR);
            return failureReason;
        } else {
            // The result counts as success if the result status is 0, or the failure code is 0 or
            // DC_NOT_NEED_BACKUP. For example, status 3 with code 0 still gets the success string
            // from getSucessStr.
            String strFailureReason = strOperationType + " : " + strErrorMsg;
            // iOperationResultStatus = 0时为成功
            // iFailureReason =0或者iFailureReason=989859196时返回成功
            if ((0 != iOperationResultStatus) && (iFailureReason != 0)
                    && (iFailureReason != ErrorCodeConstants.DC_NOT_NEED_BACKUP)) {
                // iFailureReason = 989855882时仅设置默认状态颜色
                if (iFailureReason == 989855882) {
                    // This code keeps the plain "name : description" text and only resets the
                    // color.
                    setOperationStausColor(TASK_STATE_NOT_RUN_COLOR);
                } else if (989859230 == iFailureReason) {
                    strFailureReason = DCCommonUtil.getFailureStr(
                            strOperationType, iFailureReason);
                } else {
                    if ((1 == iOperationResultStatus)
                            || (0 != iFailureReason)) {
                        strFailureReason = DCCommonUtil.getFailureStr(
                                strOperationType, iFailureReason);
                    } else {
                        setOperationStausColor(TASK_STATE_NOT_RUN_COLOR);
                    }
                }
            } else {
                strFailureReason = DCCommonUtil.getSucessStr(strOperationType,
                        strErrorMsg);
            }
            // The status color changes only in the branches above. Otherwise it keeps whatever
            // setOperationStausColor last stored, which is null by default.
            return strFailureReason;
        }
    }

    /**
     * <getToolTipText>
     * @return String
     */
    public String getToolTipText() {
        // Uses the same placeholder test and name fallback as toString, but changes no state.
        if ((-1 == this.operationType)
                && ((null == this.m_strOperationName)
                        || (null != this.m_strOperationName && this.m_strOperationName.trim()
                                .length() == 0) || (Collator
                        .getInstance()
                        .equals(ResourceManager.getInstance().getResString(
                                "NO_MANUAL_OPERATION"), m_strOperationName)))) {
            return ResourceManager.getInstance().getResString(
                    "NO_MANUAL_OPERATION");
        }
        String strOperationType = this.m_strOperationName;
        if (null == strOperationType) {
            strOperationType = ResourceManager.getInstance().getResString(
                    "LOG_FILTER_DIALOG_OPERATION_TYPE_"
                            + this.operationType);
        }
        String strErrorMsg = ErrorCodeReader.getInstance().getErrorDesc(
                BigInteger.valueOf(this.iFailureReason));
        if (isProgress) {
            return strOperationType + " : " + iProgress + "%";
        } else if (isInitialize) {
            return failureReason;
        } else {
            // Unlike toString, the tooltip always shows the raw error description instead of a
            // success or failure string. In progress mode it does not treat any failure code
            // specially.
            return strOperationType + " : " + strErrorMsg;
        }
    }

    /**
     * 操作名称
     * @return 操作名称
     */
    public String getOperationName() {
        return m_strOperationName;
    }

    /**
     * 设置操作名称
     * @param strOperationName 操作名称
     */
    public void setOperationName(String strOperationName) {
        this.m_strOperationName = strOperationName;
    }

    /**
     * 获取失败ID
     * @return 失败ID
     */
    public int getIFailureReason() {
        return iFailureReason;
    }

    /**
     * 设置失败ID
     * @param failureReason
     *            失败ID
     */
    public void setIFailureReason(int failureReason) {
        this.iFailureReason = failureReason;
    }

    /**
     * <setTaskID>
     * @param iTaskID            int
     */
    public void setTaskID(int iTaskID) {
        this.iTaskID = iTaskID;
    }

    /**
     * 获取任务ID
     * @return 任务ID
     */
    public int getTaskID() {
        return iTaskID;
    }

    /**
     * 设置操作ID
     * @param strOperId 操作Id
     */
    public void setOperationId(final String strOperId) {
        // Overrides the ID derived by setOperationType. A later setOperationType call resets it.
        strOprationID = strOperId;
    }

    /**
     * <getOperationId>
     * @return String
     */
    public String getOperationId() {
        return strOprationID;
    }

    /**
     * 获取状态颜色信息
     * @return 状态颜色信息
     */
    public Color getOperationStausColor() {
        return operationStausColor;
    }

    /**
     * 设置状态颜色信息
     * @param operationStausColor 状态颜色信息
     */
    public void setOperationStausColor(Color operationStausColor) {
        this.operationStausColor = operationStausColor;
    }

    /**
     * 操作结果
     * @return 操作结果
     */
    public int getIOperationResultStatus() {
        return iOperationResultStatus;
    }

    /**
     * 设置操作结果
     * @param operationResultStatus 操作结果
     */
    public void setIOperationResultStatus(int operationResultStatus) {
        // toString writes 3 here while in progress mode, so a value set before or during progress
        // can be overwritten.
        this.iOperationResultStatus = operationResultStatus;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the displayed text, matching equals; the hash changes when the displayed text
        // changes.
        String text = toString();
        result = prime
                * result
                + ((text == null) ? 0 : text.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Two statuses are equal when their display texts match, even if they belong to different
        // operations or task IDs. Because toString can set the result status, this comparison can
        // update the result status of both objects.
        OperationStatus other = (OperationStatus) obj;
        if (toString() == null) {
            if (other.toString() != null) {
                return false;
            }
        } else if (!toString().equals(other.toString())) {
            return false;
        }
        return true;
    }

    /**
     * 按显示字符串排序
     * @param opeStatus
     * @return int
     */
    public int compareTo(OperationStatus opeStatus) {
        // A null argument sorts before this status. Otherwise the order follows the display texts
        // under the default locale's collator.
        if (opeStatus == null) {
            return 1;
        }
        return Collator.getInstance().compare(toString(), opeStatus.toString());
    }
}
