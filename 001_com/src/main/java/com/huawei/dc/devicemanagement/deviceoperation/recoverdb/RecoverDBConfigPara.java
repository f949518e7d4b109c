package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data container for Recover and Activation operation. Contains configuration
 * details for Recover and Activation in Task Mgmt.
 *
 */
public class RecoverDBConfigPara implements IOperationConfigPara, Serializable {

    /**
     * Fixed so that serialized instances still deserialize after compatible edits to the class;
     * changing it breaks reading previously stored data.
     */
    private static final long   serialVersionUID        = 3728523131490865570L;

    /**
     * Kept separately from the para list held by RecoverDBOperation; setting one does not change
     * the other.
     */
    private IParaList   m_oParaList;

    /**
     * List of all the elements added in recover and activate task after
     * grouping operation executed .
     */
    private List<RecoverElementInfo> m_oRecoverElementInfoLst             = null;

    /**
     * List of all the Activate Group info.
     */
    private List<ActivationGroupInfo> m_oActivateGroupInfoLst = null;

    /**
     * @return Returns the paraList.
     */
    public IParaList getParaList() {
        return m_oParaList;
    }

    /**
     * @param paraList
     *            The paraList to set.
     */
    public void setParaList(IParaList paraList) {
        this.m_oParaList = paraList;
    }

    /**
     * Returns m_oRecoverElementInfoLst
     * @return List<RecoverElementInfo>
     */
    public List<RecoverElementInfo> getRecoverElementInfoLst() {
        // Returns the stored list itself, so changes made by the caller are seen by this object
        // and by RecoverDBOperation.toString.
        return m_oRecoverElementInfoLst;
    }

    /**
     * Sets m_oRecoverElementInfoLst
     * @param recoverElementInfoLst
     */
    public void setRecoverElementInfoLst(
            List<RecoverElementInfo> recoverElementInfoLst) {
        m_oRecoverElementInfoLst = recoverElementInfoLst;
    }

    /**
     * Returns m_oActivateGroupInfoLst
     * @return List
     */
    public List<ActivationGroupInfo> getActivateGroupInfoLst() {
        // Null selects the ungrouped PTN table in RecoverDBOperation.toString; non-null selects
        // the grouped table.
        return m_oActivateGroupInfoLst;
    }

    /**
     * Sets m_oActivateGroupInfoLst
     * @param activateGroupInfoLst
     */
    public void setActivateGroupInfoLst(
            List<ActivationGroupInfo> activateGroupInfoLst) {
        m_oActivateGroupInfoLst = activateGroupInfoLst;
    }



}
