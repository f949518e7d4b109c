/*
 * Declares the contract for one selectable step inside an upgrade operation: an id string, a
 * display name and description, a parameter list, a level, selection flags and an optional
 * configuration object. Callers look up entries by the id string, while lists and trees display
 * the name.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;

import java.io.Serializable;

/**
 * UpgradeSubOperation is a interface of the sub operation for version upgardation.
 */
public interface IUpgradeSubOperation extends Serializable  {
    String getOperationIdString();

    void setOperationIdString(String strOperationIdString);

    String getOperationName();

    void setOperationName(String strOperationName);

    String getOperationDesc();

    void setOperationDesc(String strOperationDesc);

    void setOPerationParaList(IParaList paraList);

    IParaList getoPerationParaList();

    int getOperationLevel();

    void setOperationLevel(int operationLevel);

    boolean isSelected();

    void setSelected(boolean isSelected);

    /**
     * Only a setter exists for the manual-select flag; this contract has no getter for it.
     */
    void setManualSelect(boolean isManualSelect);

    boolean isConfigReq();

    void setIsConfigReq(boolean isConfigReq);

    void setUpgradeSubOperationConfig(IOperationConfigPara config);

    IOperationConfigPara getUpgradeSubOperationConfig();

    /**
     * @see java.lang.Object#toString()
     */
    String toString();

}
