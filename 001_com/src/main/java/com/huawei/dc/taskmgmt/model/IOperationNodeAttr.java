/*
 * Serializable contract for an operation node's record: command, description, node name, start and
 * end time, result, error and integer status.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;

import java.io.Serializable;
import java.util.Calendar;

public interface IOperationNodeAttr extends Serializable
{
    String getCommand();

    void setCommand(String strOprName);

    String getDescription();

    void setDescription(String strDescription);

    String getNodeName();

    void setNodeName(String strNodeName);

    Calendar getStartTime();

    void setStartTime(Calendar oStartTime);

    String getCmdResult();

    void setCmdResult(String strCmdResult);

    Calendar getEndTime();

    void setEndTime(Calendar oEndTime);

    String getErrorInfo();

    /**
     * Errors go in as an AsnDCErrorCodeInfo but come out of getErrorInfo as a String, so
     * implementations must turn the object into text.
     */
    void setErrorInfo(AsnDCErrorCodeInfo oErrorInfo);

    int getStatus();

    void setStatus(int iStatus);
}
