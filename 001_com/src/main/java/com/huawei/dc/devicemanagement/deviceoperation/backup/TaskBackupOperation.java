/*
 * Models one backup step inside a task. It keeps the step's content-type configuration, its
 * identity, dependency and selection state, and builds the Swing view that edits or shows that
 * configuration. setOperationData must come first: getView, validateOperationConfigurations and
 * getCurrentContext read the parent task, and view placement and the help topic depend on the
 * inner task type it sets. getView picks one of two view families, based on the result of
 * isUpgradeModeSupportedByAllDevices(4096) and on whether the task contains cluster NEs. Contexts
 * 0, 1 and 2 then select a dialog, an editing panel or a display panel. Opening the context-0
 * dialog of the telnet family sets a flag that validation later uses to choose between the user's
 * ticks and a default content type.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Color;
import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Inner operation class for backup.
 *
 */
public class TaskBackupOperation extends OperationAdapter implements ITaskDeviceOperation,
Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Created by the constructor while m_oParaList is still null. setOPerationParaList later hands
     * the list to it, while setConfiguredPara swaps in a new object without doing so.
     */
    private ContentConfigParam m_oBackupConfigParam = null;

    // used to provide title to content type panel
    private TitledBorder oTitledBorder = null;

    // operation id as string
    private String m_strOperationId = null;

    // operation id as integer
    private int m_iOperationId = -1;

    // operation description
    private String m_strOperationDesc = null;

    // operation name
    private String m_strOperationName = null;

    // dependent operation id
    private int m_iDependsOnId = -1;

    // Dependent operation list
    private List m_DevDependentLst = null;

    // check box enable/disable status
    private boolean m_bIselected = false;

    // border
    private Border oborder = null;

    // content type required or not
    private boolean m_bIsContentTypeRequired = false;

    // Task object
    private ITask m_oParentTask;

    // flag for inserting pause
    private boolean m_bIsPauseB4Op = false;

    // IParaList Object
    private IParaList m_oParaList = null;

    // operation level
    private int m_iOperationLevel;

    /**
     * Set only when getTelnetBackupView builds its context-0 dialog; validation then uses the
     * user's selection instead of applying a default at once.
     */
    private boolean bHasOpenConfigDlg = false;

    /**
     * Stays -1 until setOperationData runs; setBoundsForCheckOpView and getCurrentContext branch
     * on it.
     */
    private int iInnerTaskTypeId = -1;

    /**
     * Replaced by a new TaskBackupSubOpr on every getSubOperationData call and cleared by
     * setToNullSubOperationData.
     */
    private ITaskSubOperation m_oBackupTaskSubOpr = null;

    /**
     * Constructor of the class.
     */
    public TaskBackupOperation() {
        // pass an IParaList oject to ContentConfigParam cons
        m_oBackupConfigParam = new ContentConfigParam(m_oParaList);
    }

    /**
     * {@inheritDoc} return the backup configuration parameter property when using telnet.
     *
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getConfiguredPara()
     */
    @Override
    public Object getConfiguredPara() {
        // Returns the held object itself, so changes made through it alter this operation's
        // configuration.
        return m_oBackupConfigParam;
    }

    /**
     * This method is to set configured parameter.
     *
     * @param oBackupConfigParam configured parameter
     */
    public void setConfiguredPara(ContentConfigParam oBackupConfigParam) {
        m_oBackupConfigParam = oBackupConfigParam;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getDependentOperation()
     */
    @Override
    public List getDependentOperation() {
        return m_DevDependentLst;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getDependsOnOperation()
     */
    @Override
    public int getDependsOnOperation() {
        return m_iDependsOnId;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getOperationId()
     */
    @Override
    public int getOperationId() {
        return m_iOperationId;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter#getOperationName()
     */
    @Override
    public String getOperationName() {
        return m_strOperationName;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getView(int)
     */
    @Override
    public Component getView(int context) {
        Component oBackupView = null;
        boolean isSupportTelnet = false;
        // The capability check runs only for domain tasks; every other task takes the non-telnet
        // views.
        if (m_oParentTask.isDMSDomain()) {
            isSupportTelnet =
                m_oParentTask.getDeviceType().isUpgradeModeSupportedByAllDevices(
                    4096);
        }
        boolean bContansCluster = TaskInfoUtil.isContainsClusterNE(m_oParentTask);
        // A task containing a cluster NE always gets the non-telnet views, even when the
        // capability check passed.
        if (bContansCluster) {
            return this.getNotTelnetBackupView(context, oBackupView);
        }
        if (isSupportTelnet) {
            return getTelnetBackupView(context, oBackupView);
        } else {
            return getNotTelnetBackupView(context, oBackupView);
        }
    }

    private Component getNotTelnetBackupView(int context, Component oBackupView) {

        // A context other than 0, 1 or 2 matches no case and returns oBackupView unchanged, which
        // is null when called from getView.
        switch (context) {
            case 0:
                ContentTypeCfgDlg oContentTypeDlg =
                    new ContentTypeCfgDlg(
                        m_oBackupConfigParam, m_oParentTask.getTaskContentType());
                // set the name of the component
                oContentTypeDlg.getContentCfgPanel().setName(
                    ResourceManager.getInstance().getResString("BACKUP_SETTING"));
                oContentTypeDlg.setTitle(ResourceManager.getInstance().getResString(
                    "BACKUP_SETTING"));
                oContentTypeDlg.setSize(326, 185);

                // oborder is never assigned, so TitledBorder receives a null border and Swing
                // draws its look-and-feel default around the title.
                oTitledBorder =
                    new TitledBorder(oborder, ResourceManager.getInstance().getResString(
                        "CONTENT_TYPE1"));
                oContentTypeDlg.getContentCfgPanel().setBorder(oTitledBorder);

                oBackupView = oContentTypeDlg;
                break;
            case 1:
                ContentTypeCfgPanel oContentCfgPanel =
                    new ContentTypeCfgPanel(
                        m_oBackupConfigParam, m_oParentTask.getTaskContentType());
                oTitledBorder =
                    new TitledBorder(oborder, ResourceManager.getInstance().getResString(
                        "SELECT_CONTENT_TYPE_FOR_BACKUP_SETTING"));
                oContentCfgPanel.setBorder(oTitledBorder);
                // Type 1 selects the vertical position used for the editing panel in
                // setBoundsForCheckOpView.
                setBoundsForCheckOpView(oContentCfgPanel, 1);
                oBackupView = oContentCfgPanel;
                break;
            case 2:
                ContentTypeCfgPanel oContentCfgPanel1 = new ContentTypeCfgPanel(m_oBackupConfigParam,
                    m_oParentTask.getTaskContentType()) {
                    // Replaces the panel's usual contents with two labels. The second shows the
                    // text of only the first selected content type and stays blank when the
                    // selection is null.
                    @Override
                    public void initComponents(JPanel panel) {
                        JLabel contentTypeLabel = new JLabel();
                        contentTypeLabel.setName("DeviceOperation_ContentTypeCfgPanel_contentTypeLabel");
                        contentTypeLabel.setBounds(8, 31, 125, 20);
                        contentTypeLabel.setText(ResourceManager.getInstance().getResString(
                            "CONTENT_TYPE0"));
                        panel.add(contentTypeLabel);
                        panel.setBounds(6, 18, 250, 78);
                        JLabel contentLabel = new JLabel();
                        contentLabel.setBounds(92, 31, 100, 20);
                        panel.add(contentLabel);
                        List<ContentType> oContentConfig =
                            m_oContentConfigParam.getSelectedContentType();
                        if (null != oContentConfig) {
                            contentLabel.setText(oContentConfig.get(0).getStrContentType());
                        }
                    }
                };
                oTitledBorder =
                    new TitledBorder(oborder, ResourceManager.getInstance().getResString(
                        "CONTENT_TYPE_FOR_BACKUP_SETTING"));
                oContentCfgPanel1.setBorder(oTitledBorder);
                // Type 2 selects the lower vertical position used for the display panel.
                setBoundsForCheckOpView(oContentCfgPanel1,
                    2);
                oBackupView = oContentCfgPanel1;
                break;
        }

        return oBackupView;
    }

    private Component getTelnetBackupView(int context, Component oBackupView) {
        Component l_backUpDlg = null;

        switch (context) {
            case 0:
                l_backUpDlg = new BackUpDlg(m_oBackupConfigParam, m_oParentTask.isThirdPartySupported());

                ((DCModalDialog) l_backUpDlg).setTitle(ResourceManager.getInstance().getResString("BACKUP_SETTING"));
                oBackupView = l_backUpDlg;
                // Recorded so that validateOperationConfigurations knows the user had a chance to
                // pick content types.
                bHasOpenConfigDlg = true;
                break;
            case 1:
                // Cleared before the panel is built so that the panel receives a parameter no
                // longer marked as a first backup.
                m_oBackupConfigParam.setFirstBackup(false);
                // Adjusts the content types for third-party use before the panel reads them.
                this.updateBackupConfigParamForFTP(m_oBackupConfigParam);
                oBackupView =
                    new BackupPanel(m_oBackupConfigParam, this.isSelected(), m_oParentTask.isThirdPartySupported());
                // The panel and its scroll pane both get the same 595 by 360 area at (12, 12).
                oBackupView.setBounds(12, 12, 595, 360);
                ((BackupPanel) oBackupView).setScrollPaneBounds(12, 12, 595, 360);
                oBackupView.setForeground(Color.BLUE);
                break;
            case 2:
                oBackupView =
                    new BackupViewPanel(
                        m_oBackupConfigParam, m_oParentTask.getTaskContentType(), m_oParentTask
                        .isThirdPartySupported());
                oBackupView.setBounds(12, 12, 595, 360);
                ((BackupViewPanel) oBackupView).setScrollPaneBounds(12, 12, 595, 360);
                break;
            default:
                // Unknown contexts are traced and return the passed-in component unchanged.
                DCDebugTracer.trace(" TaskBackupOperation#getTelnetBackupView error context : " + context);
        }
        return oBackupView;
    }

    private void updateBackupConfigParamForFTP(ContentConfigParam oBackupCfParam) {
        // Without third-party support the content types are left as they are.
        if (!m_oParentTask.isThirdPartySupported()) { return; }
        Object[] oContentTypeArray = oBackupCfParam.getContentTypeList();
        ContentType oContentType = null;
        for (int i = 0; i < oContentTypeArray.length; i++) {
            oContentType = (ContentType) oContentTypeArray[i];
            // Ids are compared with the default-locale Collator. An entry matching "Log" or "Trap"
            // is unticked and disabled so it cannot be reselected.
            if (Collator.getInstance().equals(oContentType.getId(), "Log")
                || Collator.getInstance().equals(oContentType.getId(), "Trap")) {
                oContentType.setSelected(false);
                oContentType.setEnabled(false);
            }
            // Every entry, matching or not, is pointed at "BackupFolder". The ContentType objects
            // are changed directly, so the write-back below stores the same reference it read.
            oContentType.setDestination("BackupFolder");
            oContentTypeArray[i] = oContentType;
        }
    }

    private void setBoundsForCheckOpView(Component oContentCfgPanel, int iType) {
        // Inner types 3, 4, 5, 12 and 13 place the panel at x 279, with y 90 for type 1 and 130
        // for type 2; any other inner type uses (160, 130). The size is 330 by 104 in every
        // branch. A type other than 1 or 2 in the special group leaves the bounds untouched.
        if (this.iInnerTaskTypeId != 3
            && this.iInnerTaskTypeId != 5
            && this.iInnerTaskTypeId != 4
            && this.iInnerTaskTypeId != 12
            && this.iInnerTaskTypeId != 13) {
            oContentCfgPanel.setBounds(160, 130, 330, 104);
        } else {
            if (iType == 1) {
                oContentCfgPanel.setBounds(279, 90, 330, 104);
            } else if (iType == 2) {
                oContentCfgPanel.setBounds(279, 130, 330, 104);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Always true; setEnabled ignores its argument, so it cannot change this.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#isSelected()
     */
    @Override
    public boolean isSelected() {
        return m_bIselected;
    }

    public boolean isPauseBeforeCurOp() {
        return m_bIsPauseB4Op;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setEnabled(boolean true - make it
     * enabled false - make it disabled)
     */
    @Override
    public void setEnabled(boolean isEnabled) {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setSelected(boolean true - make it
     * enabled false - make it disabled)
     */
    @Override
    public void setSelected(boolean isSelected) {
        m_bIselected = isSelected;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setIsPauseBeforeCurOp(boolean
     * pause before current operation execution)
     */
    @Override
    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp) {
        m_bIsPauseB4Op = isPauseBeforeCurOp;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setOperationId(int
     * operationId)
     */
    @Override
    public void setOperationId(int operationId) {
        m_iOperationId = operationId;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter#setOperationName(java.lang.String)
     */
    @Override
    public void setOperationName(String strOperationName) {
        m_strOperationName = strOperationName;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getOperationDesc()
     */
    @Override
    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getOperationIdString()
     */
    @Override
    public String getOperationIdString() {
        return m_strOperationId;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setOperationDesc(java.lang.String)
     */
    @Override
    public void setOperationDesc(String strOperationDesc) {
        m_strOperationDesc = strOperationDesc;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setOperationIdString(java.lang.
     * String)
     */
    @Override
    public void setOperationIdString(String strOperationId) {
        m_strOperationId = strOperationId;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setDependentOperation(java.
     * util.List)
     */
    @Override
    public void setDependentOperation(List devDependentLst) {
        m_DevDependentLst = devDependentLst;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setDependsOnOperation(int)
     */
    @Override
    public void setDependsOnOperation(int devOpDependsOnId) {
        m_iDependsOnId = devOpDependsOnId;
    }

    public boolean getHasOpenConfigDlg() {
        return this.bHasOpenConfigDlg;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#validateOperationConfigurations
     * ()
     */
    @Override
    public ValidationResult validateOperationConfigurations() {
        ValidationResult oValidationResult = new ValidationResult();

        // Starts as success (code 0) and becomes an error only through the empty-selection check
        // at the end.
        oValidationResult.setErrorCode(0);
        oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
            "OPERATION_SUCCESS"));

        // When no content type is required there is nothing to check, and success is returned at
        // once.
        if (!m_oBackupConfigParam.isContentTypeRequired()) { return oValidationResult; }

        boolean isSupportTelnet = false;
        if (m_oParentTask.isDMSDomain()) {
            isSupportTelnet =
                m_oParentTask.getDeviceType().isUpgradeModeSupportedByAllDevices(
                    4096);
        }

        // The selection rebuild below applies only to the telnet family; otherwise the selection
        // is whatever the views stored.
        if (isSupportTelnet) {
            if (!this.m_oBackupConfigParam.isInitBackup()) {
                // 硬件备份，用户如果不配置则默认为全选
            } else {
                // 动态设置备份的备份网元类型
                ArrayList<ContentType> l_selectedList = new ArrayList<ContentType>();
                Object[] l_contentList = m_oBackupConfigParam.getContentTypeList();

                // If the context-0 dialog was never opened, the ticks are ignored and a default is
                // chosen. Otherwise only entries that are both enabled and selected are kept, so
                // two ticked entries, one of them disabled by updateBackupConfigParamForFTP, yield
                // a one-element list.
                if (!this.getHasOpenConfigDlg()) {
                    setDefaultContentType(l_selectedList, l_contentList);
                } else {
                    for (int i = 0; i < l_contentList.length; i++) {
                        if (((ContentType) l_contentList[i]).isEnabled()
                            && ((ContentType) l_contentList[i]).isSelected()) {
                            l_selectedList.add((ContentType) l_contentList[i]);
                        }
                    }

                    // If nothing survives the filter, the same default as for an unopened dialog
                    // is used.
                    if (l_selectedList.size() == 0) {
                        setDefaultContentType(l_selectedList, l_contentList);
                    }
                }
                // Replaces the stored selection with the rebuilt list, which the check below then
                // reads.
                m_oBackupConfigParam.setSelectedContentType(l_selectedList);
            }
        }

        List oContentList = m_oBackupConfigParam.getSelectedContentType();

        // A null or empty selection fails with code -1 and the SELECTED_ONE_FILE message.
        if (null == oContentList || 0 == oContentList.size()) {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                "SELECTED_ONE_FILE"));
        }
        return oValidationResult;

    }

    private void setDefaultContentType(List<ContentType> l_selectedList, Object[] l_contentList) {
        // Inner type 2 gets PATCH. A one-element list yields its only element if that element is a
        // ContentType. Longer lists get STARTUPCONF. An empty list adds nothing.
        if (this.iInnerTaskTypeId == 2) {
            // 备份网元补丁数据
            l_selectedList.add(ParamUtil.getInstance().getContentType(l_contentList, "PATCH"));
        } else if (l_contentList.length <= 1) {
            if (l_contentList.length == 1 && l_contentList[0] instanceof ContentType) {
                ContentType oTempContentType = (ContentType) l_contentList[0];
                l_selectedList.add(oTempContentType);
            }
        } else {
            // 备份网元配置数据
            l_selectedList
                .add(ParamUtil.getInstance().getContentType(l_contentList, "STARTUPCONF"));
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        String strOperation = null;
        // Refreshes the cached flag as a side effect; this is the only place the field is written.
        m_bIsContentTypeRequired = m_oBackupConfigParam.isContentTypeRequired();
        strOperation =
            System.getProperty("line.separator")
            + "  " + ResourceManager.getInstance().getResString("CONTENT_TYPE") + " : ";
        // With a content type required, the text is a line break, two spaces, the CONTENT_TYPE
        // label, " : " and the selected list's own toString. Otherwise it is a line break, two
        // spaces and the NO_CONFIGURATION_REQUIRED text, without the label.
        if (m_bIsContentTypeRequired) {
            strOperation = strOperation + m_oBackupConfigParam.getSelectedContentType();
        } else {
            final String BlankSpace = "  ";
            StringBuffer strBuffer=new StringBuffer(0);
            strBuffer.append(System.getProperty("line.separator"));
            strBuffer.append(BlankSpace);
            strBuffer.append(ResourceManager.getInstance().getResString("NO_CONFIGURATION_REQUIRED"));
            strOperation =strBuffer.toString();
        }
        return strOperation;
    }

    /**
     * Getter for operation level.
     *
     * @return Returns the m_iOperationLevel.
     */
    @Override
    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    public void setOPerationParaList(IParaList paraList) {
        m_oParaList = paraList;
        // Passed on to the current configuration parameter so that both hold the same list.
        m_oBackupConfigParam.setParaList(m_oParaList);
    }

    public IParaList getOPerationParaList() {
        return this.m_oParaList;
    }

    /**
     * Setter for operation level.
     *
     * @param operationLevel operation level
     */
    @Override
    public void setOperationLevel(int operationLevel) {
        m_iOperationLevel = operationLevel;
    }

    /**
     * Called to serialize the object.
     * @param out object output stream
     * @throws IOException exception when writing the object to the stream
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Default serialization of the non-transient fields; nothing extra is written, and
        // readObject below mirrors it.
        out.defaultWriteObject();
    }

    /**
     * This method is used to deserialize the object.
     * @param in object input stream
     * @throws IOException IO exception
     * @throws ClassNotFoundException class not found exception
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getoPerationParaList()
     */
    @Override
    public IParaList getoPerationParaList() {
        return m_oParaList;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#isConfigReq()
     */
    public boolean isConfigReq() {
        return this.m_oBackupConfigParam.isContentTypeRequired();
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getSubOperationData()
     */
    @Override
    public ITaskSubOperation getSubOperationData() {
        // Each call makes a new sub-operation wrapping this object and replaces the one kept
        // before.
        m_oBackupTaskSubOpr = new TaskBackupSubOpr(this);
        return m_oBackupTaskSubOpr;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getOperationIDnName()
     */
    @Override
    public List getOperationIDnName() {
        ArrayList oData = null;
        // Returns null for an unselected operation; otherwise a two-element list of the name, then
        // the id as an Integer.
        if (this.isSelected()) {
            oData = new ArrayList();
            oData.add(this.getOperationName());
            oData.add(Integer.valueOf(this.getOperationId()));
        }
        return oData;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setToNullSubOperationData()
     */
    @Override
    public void setToNullSubOperationData() {
        m_oBackupTaskSubOpr = null;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getCurrentContext()
     */
    @Override
    public String getCurrentContext() {
        String sCurrentContext = "";

        // Without a parent task no inner type has been set yet, so no help topic is given.
        if (null == m_oParentTask) { return ""; }

        int iTaskTypeID = this.iInnerTaskTypeId;
        // Maps the inner task type to a help topic key; for example, 12 gives
        // "HELP_TOPIC_PKGDIF_D_BACKUP". Types with no case, 2 among them, give "".
        switch (iTaskTypeID) {
            case 0: {
                sCurrentContext = "HELP_TOPIC_SW_U_BACKUP";
            }
            break;
            case 1: {
                sCurrentContext = "HELP_TOPIC_SW_D_BACKUP";
            }
            break;
            case 3: {
                sCurrentContext = "HELP_TOPIC_MINIC_BACKUP";
            }
            break;
            case 4: {
                sCurrentContext = "HELP_TOPIC_PACKAGE_U_BACKUP";
            }
            break;
            case 5: {
                sCurrentContext = "HELP_TOPIC_PKGDIF_U_BACKUP";
            }
            break;
            case 12: {
                sCurrentContext = "HELP_TOPIC_PKGDIF_D_BACKUP";
            }
            break;
            case 13: {
                sCurrentContext = "HELP_TOPIC_PACKAGE_D_BACKUP";
            }
            break;
            default: {
                sCurrentContext = "";
            }
        }
        return sCurrentContext;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter#setOperationData(com.huawei.dc.taskmgmt.model.ITask)
     */
    @Override
    public void setOperationData(ITask oTaskRef) {
        m_oParentTask = oTaskRef;
        // The task's own type id is the fallback. TaskInfoUtil's inner id overrides it unless that
        // call returns -1, in which case the getTaskTypeId() value stays.
        this.setInnerTaskTypeId(m_oParentTask.getTaskTypeId());
        int iInnerTaskTypeID = TaskInfoUtil.getInnerTaskTypeIDByTaskObj(m_oParentTask);
        if (-1 != iInnerTaskTypeID) {
            this.setInnerTaskTypeId(iInnerTaskTypeID);
        }
    }

    /**
     * @return Returns the iInnerTaskTypeId.
     */
    @Override
    public int getInnerTaskTypeId() {
        return iInnerTaskTypeId;
    }

    /**
     * @param taskTypeId The iInnerTaskTypeId to set.
     */
    @Override
    public void setInnerTaskTypeId(int taskTypeId) {
        this.iInnerTaskTypeId = taskTypeId;
    }
}
