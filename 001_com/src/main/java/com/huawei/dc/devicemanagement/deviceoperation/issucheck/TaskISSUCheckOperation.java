/*
 * Reuses the save-operation step for an ISSU check and overrides only the view, the flags and the
 * progress tracking. getView builds a content-type panel from the inherited save parameters and
 * the parent task's content type. Context 1 uses the standard ContentTypeCfgPanel. Context 2 uses
 * a subclass whose initComponents only shows the first selected content type as a label. Any other
 * context yields null. Progress goes to a TaskISSUCheckSubOpr created on first request.
 */
package com.huawei.dc.devicemanagement.deviceoperation.issucheck;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentTypeCfgPanel;
import com.huawei.dc.devicemanagement.deviceoperation.save.TaskSaveOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class TaskISSUCheckOperation extends TaskSaveOperation {

    public TaskISSUCheckOperation() {

    }

    /**
     * Created on the first getSubOperationData call and reused afterwards; nothing in this class
     * resets it.
     */
    private TaskISSUCheckSubOpr m_oTaskISSUCheckSubOpr = null;

    private static final long serialVersionUID = -2477198095147140331L;

    /**
     * Holds -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId = -1;

    public Component getView(int iContext) {
        Component oISSUView = null;
        switch (iContext) {
        case 1:
            ContentTypeCfgPanel oContentCfgPanel = new ContentTypeCfgPanel(
                    m_oSaveConfigParam, m_oParentTask.getTaskContentType());
            // Assigns the inherited oTitledBorder field, so after each call that field holds the
            // border of the most recently built view.
            oTitledBorder = new TitledBorder(
                    oborder,
                    ResourceManager.getInstance().getResString(
                            "SELECT_CONTENT_TYPE_FOR_ISSU_SETTING"));
            // Both contexts use the same absolute bounds (x 175, y 130, width 290, height 104).
            oContentCfgPanel.setBounds(175, 130, 290, 104);
            oContentCfgPanel.setBorder(oTitledBorder);
            oISSUView = oContentCfgPanel;
            break;
        case 2:
            ContentTypeCfgPanel oContentCfgPanel1 = new ContentTypeCfgPanel(
                    m_oSaveConfigParam, m_oParentTask.getTaskContentType()) {
                // Replaces the panel's own component setup with two fixed-position labels: a
                // caption and the selected content type.
                public void initComponents(JPanel panel) {
                    JLabel contentTypeLabel = new JLabel();
                    contentTypeLabel.setBounds(55,
                            31, 88, 20);
                    contentTypeLabel.setText(ResourceManager.getInstance()
                            .getResString("CONTENT_TYPE0"));
                    contentTypeLabel
                            .setName("DeviceOperation_ContentTypeCfgPanel_contentTypeLabel");
                    panel.add(contentTypeLabel);
                    JLabel contentLabel = new JLabel();
                    contentLabel.setBounds(136,
                            31, 75, 20);
                    panel.add(contentLabel);
                    // Reads the selection held by the panel. If it is null, contentLabel stays
                    // empty.
                    List<ContentType> oContentConfig = m_oContentConfigParam
                            .getSelectedContentType();
                    if (null != oContentConfig) {
                        // Only the first selected content type is displayed, even when several are
                        // selected.
                        contentLabel.setText(oContentConfig.get(0)
                                .getStrContentType());
                    }
                }
            };
            oTitledBorder = new TitledBorder(oborder,
                    ResourceManager.getInstance().getResString(
                            "CONTENT_TYPE_FOR_ISSU_SETTING"));
            oContentCfgPanel1.setBounds(175, 130, 290, 104);
            oContentCfgPanel1.setBorder(oTitledBorder);
            oISSUView = oContentCfgPanel1;
            break;
        }
        return oISSUView;
    }

    /**
     * The step asks for no configuration and reports itself as disabled, overriding whatever the
     * save operation returns.
     */
    public boolean isConfigReq() {
        return false;
    }

    public boolean isEnabled() {
        return false;

    }

    public ITaskSubOperation getSubOperationData() {
        // Lazy creation makes repeated calls share one tracker and its accumulated status.
        if (null == m_oTaskISSUCheckSubOpr) {
            m_oTaskISSUCheckSubOpr = new TaskISSUCheckSubOpr();
        }
        return m_oTaskISSUCheckSubOpr;
    }

    public int getInnerTaskTypeId() {
        return iInnerTaskTypeId;
    }

    public void setInnerTaskTypeId(int taskTypeId) {
        this.iInnerTaskTypeId = taskTypeId;
    }
}
