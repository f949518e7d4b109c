/*
 * Holds one device's entry for a recovery: the resource, the path of its backup file, a flag for
 * delivery to a board, and its sequence and group numbers.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.taskmgmt.model.Resource;

import java.io.Serializable;

public class RecoverElementInfo implements Serializable {
    private static final long serialVersionUID = 5719663441063793889L;

    private Resource m_oResource;

    // 备份文件路径
    private String m_strRecoverFilePath;

    private boolean m_bDeliverToBoard;

    // 序列号
    private int m_iSequenceID;

    // 组号
    private int m_iGroupID;

    public Resource getResource() {
        return m_oResource;
    }

    public void setResource(Resource resource) {
        this.m_oResource = resource;
    }

    public String getRecoverFilePath() {
        return m_strRecoverFilePath;
    }

    public void setRecoverFilePath(String recoverFilePath) {
        this.m_strRecoverFilePath = recoverFilePath;
    }

    public boolean isDeliverToBoard() {
        return m_bDeliverToBoard;
    }

    public void setDeliverToBoard(boolean deliverToBoard) {
        this.m_bDeliverToBoard = deliverToBoard;
    }

    public int getSequenceID() {
        return m_iSequenceID;
    }

    public void setSequenceID(int sequenceID) {
        this.m_iSequenceID = sequenceID;
    }

    public int getGroupID() {
        return m_iGroupID;
    }

    public void setGroupID(int groupID) {
        this.m_iGroupID = groupID;
    }

    @Override
    public String toString() {
        // Returns the resource's device name, or an empty string when no resource is set, so text
        // rendering of an entry does not depend on a resource being present.
        if (null != m_oResource) {
            return m_oResource.getDeviceName();
        }

        return "";
    }

}
