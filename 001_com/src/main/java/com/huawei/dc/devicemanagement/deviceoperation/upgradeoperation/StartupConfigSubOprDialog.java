/*
 * Edits the startup type of one upgrade sub-operation, and the per-device file table in a
 * StartupConfigPanel, both held in a StartupConfigParam shared with that sub-operation. The
 * constructor reads or creates the param and caches the configuration-file content type. It then
 * builds the label, the panel, the combo box and the buttons; the panel must exist before the
 * combo box because selecting the saved type fires the change handler. The handler confirms
 * switches with the user, edits the content type list and file map, and writes the new type into
 * the param. OK validates, stores the param on the sub-operation and adjusts bootroom selections;
 * dispose writes back the type at iSelectOldIndex, so cancelling restores the type chosen when the
 * dialog opened.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * startup config sub operation dialog
 */
public class StartupConfigSubOprDialog extends DCModalDialog
{
    private static final long serialVersionUID = 8763199162033633609L;

    /**
     * Resources handed to the StartupConfigPanel for its table.
     */
    private THashSet<Resource> m_oResourceList = null;

    /**
     * Sub-operation whose config is read at construction and replaced by m_oStartupConfigParam
     * once OK passes validation.
     */
    private IUpgradeSubOperation m_oStartupConfigSubOperation = null;

    private JLabel m_oStartupTypeLabel = null;

    private ComboBoxWithToolTip m_oStartupTypeComboBox = null;

    private DefaultComboBoxModel<CodeValue> m_oStartupTypeModel = null;

    /**
     * Panel that shares m_oStartupConfigParam; the handler enables or disables it and refreshes
     * its table after each accepted type change.
     */
    private StartupConfigPanel m_oStartupCofigPanel = null;

    /**
     * Edited in place by the handler and by OK; holds the startup type code (1, 2 or 3), the
     * content type list and the device load file map.
     */
    private StartupConfigParam m_oStartupConfigParam = null;

    /**
     * CONFIGURATIONFILE content type cached when the dialog opens, so it can be appended again
     * after an ISSU selection removed it from the list; stays null when the list had none.
     */
    private ContentType oConfigFileType = null;

    /**
     * May be null; OK passes it and its selection state to
     * TaskInfoUtil2.setUpgradeBootroomSelectState.
     */
    private IUpgradeSubOperation m_oBootroomOper = null;

    private ITask m_oTask = null;

    /**
     * Set through setParentPanel; OK dereferences it without a null check, so it must be set
     * before the user confirms.
     */
    private UpgradeOpConfigPanel m_oParentPanel;

    /**
     * Combo index accepted at open or by the last OK; -1 means no selection and makes dispose skip
     * restoring.
     */
    private int iSelectOldIndex = -1;

    /**
     * constructor
     * @param oResList resource list
     * @param oUpgradeSubOperation IUpgradeSubOperation
     * @param oBootroomOper IUpgradeSubOperation
     * @param oTask ITask
     */
    public StartupConfigSubOprDialog(THashSet<Resource> oResList,
            IUpgradeSubOperation oUpgradeSubOperation,
            IUpgradeSubOperation oBootroomOper, ITask oTask)
    {
        m_oTask = oTask;
        m_oResourceList = oResList;
        m_oStartupConfigSubOperation = oUpgradeSubOperation;
        m_oBootroomOper = oBootroomOper;
        // The cast expects the sub-operation's config to be a StartupConfigParam; a null config
        // gets a fresh param seeded with the sub-operation's parameter list.
        m_oStartupConfigParam = (StartupConfigParam) oUpgradeSubOperation
                .getUpgradeSubOperationConfig();
        if (null == m_oStartupConfigParam)
        {
            // 设备镜像加载操作为了避免首次进入弹出窗口时，需要对参数节点做初始化动作
            m_oStartupConfigParam = new StartupConfigParam();
            m_oStartupConfigParam.setParaList(m_oStartupConfigSubOperation
                    .getoPerationParaList());
        }
        // Runs before jbinit, while the content type list still holds its original entries, so the
        // cached type can later be re-added by updateStartupConfigParam.
        configFileType();
        jbinit();
        // Called after jbinit; getCurrentContext reads m_oTask, which is set above.
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(),
                getCurrentContext());
    }

    private void configFileType()
    {
        ContentType[] oContentTypeLst = (ContentType[]) m_oStartupConfigParam
                .getContentTypeList();
        // 获取configurationFile的内容类型
        int index = indexOfConfigFile(oContentTypeLst);
        if (index >= 0)
        {
            oConfigFileType = oContentTypeLst[index];
        }
    }

    /**
     * Scans backwards and skips null slots, returning the last index whose id is
     * CONFIGURATIONFILE, or -1 if there is none; for [PROGRAM, CONFIGURATIONFILE, PATCH] it
     * returns 1.
     */
    private int indexOfConfigFile(ContentType[] oContentTypeLst)
    {
        int index = -1;
        for (int i = oContentTypeLst.length - 1; i >= 0; i--)
        {
            ContentType oContentType = oContentTypeLst[i];
            if (null == oContentType)
            {
                continue;
            }
            if (oContentType.getId().equals("CONFIGURATIONFILE"))
            {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The panel is created before the combo box because initStartupTypeComboBox selects the saved
     * type, which fires startupTypeDropDownStateChange, and that method uses m_oStartupCofigPanel.
     */
    private void jbinit()
    {
        initDialog();
        initStartupTypeLabel();
        initStartupConfigPanel();
        initStartupTypeComboBox();

        initButtons();
    }

    /**
     * initialize the dialog
     */
    private void initDialog()
    {
        setLayout(new GridBagLayout());
        setTitle(DCFrameWorkUtil
                .getLocalizedString("STARTUP_CONFIG_OPR_DLG_TITLE"));
        setSize(600, 350);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * initialize the ok button and cancel button for the dialog
     */
    private void initButtons()
    {
        m_oOKBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oOKBtn");
        m_oOKBtn.setText(DCFrameWorkUtil
                .getLocalizedString("OK_BTN"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));

        m_oCancelBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oCancelBtn");
        m_oCancelBtn.setText(DCFrameWorkUtil
                .getLocalizedString("CANCEL_BTN"));

        m_oOKBtn.setFocusable(true);
        m_oCancelBtn.setFocusable(true);

        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));

        // Cancel goes in column 3 and OK in column 2 of row 2, below the panel that spans columns
        // 0 to 3.
        getContentPane().add(m_oCancelBtn,
                new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 10, 10), 0, 0));

        getContentPane().add(m_oOKBtn,
                new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 15, 10, 10), 0, 0));
    }

    /**
     * initialize the startup type label
     */
    private void initStartupTypeLabel()
    {
        m_oStartupTypeLabel = new JLabel(DCFrameWorkUtil
                .getLocalizedString("STARTUP_CONFIG_TYPE_LABEL"));
        m_oStartupTypeLabel.setMinimumSize(new Dimension(160, 20));
        m_oStartupTypeLabel.setPreferredSize(new Dimension(160, 20));
        add(m_oStartupTypeLabel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(10, 10, 0, 0), 0, 0));
    }

    /**
     * initialize the combo box for the startup type
     */
    private void initStartupTypeComboBox()
    {
        CodeValue[] arrStartupType = initStartupType();
        m_oStartupTypeModel = new DefaultComboBoxModel<CodeValue>(
                arrStartupType);
        m_oStartupTypeComboBox = new ComboBoxWithToolTip(m_oStartupTypeModel);
        m_oStartupTypeComboBox.setMinimumSize(new Dimension(220, 20));
        m_oStartupTypeComboBox.setPreferredSize(new Dimension(220, 20));

        add(m_oStartupTypeComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0));
        // The listener is added before the saved selection below, and JComboBox.setSelectedItem
        // fires an action event, so the handler runs during construction; for a saved type of 2 or
        // 3 it stops at its equality check without changes.
        m_oStartupTypeComboBox.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                startupTypeDropDownStateChange();
            }
        });

        // 根据已保存的启动方式选中对应项
        if (1 == m_oStartupConfigParam
                .getStartupType())
        {
            // Saved types 1, 2 and 3 map to indices 0, 1 and 2, which relies on initStartupType
            // ordering the items by code; any other saved value leaves the model's first item
            // selected.
            m_oStartupTypeComboBox.setSelectedItem(arrStartupType[0]);
        }
        else if (2 == m_oStartupConfigParam
                .getStartupType())
        {
            m_oStartupTypeComboBox.setSelectedItem(arrStartupType[1]);
        }
        else if (3 == m_oStartupConfigParam
                .getStartupType())
        {
            m_oStartupTypeComboBox.setSelectedItem(arrStartupType[2]);
        }
        if (null != m_oStartupTypeComboBox)
        {
            // Records the opening index so that dispose can restore it on cancel.
            iSelectOldIndex = m_oStartupTypeComboBox.getSelectedIndex();
        }

    }

    /**
     * initialize the startup type
     */
    private CodeValue[] initStartupType()
    {
        // A missing startup type list makes this method return null instead of an array.
        if (null == m_oStartupConfigParam.getStartupTypeList())
        {
            DCDebugTracer.trace("StartupConfigSubOprDialog#initStartupType is NULL");
            return null;
        }

        ContentType[] oStartupTypeList = (ContentType[]) m_oStartupConfigParam
                .getStartupTypeList();

        CodeValue[] arrStartupType = new CodeValue[oStartupTypeList.length];

        DCDebugTracer.trace("StartupConfigSubOprDialog#StartupTypeList size:"
                + oStartupTypeList.length);

        // Content type codes 1, 2 and 3 become the load-file, device-file and ISSU-file CodeValues
        // at the same position; any other code leaves that slot null.
        for (int i = 0; i < oStartupTypeList.length; i++)
        {
            switch (oStartupTypeList[i].getContentTypeCode())
            {
                case 1:
                    arrStartupType[i] = IUpgradeOperation.CODEVALUE_STARTUP_TYPE_LOAD_FILE;
                    break;
                case 2:
                    arrStartupType[i] = IUpgradeOperation.CODEVALUE_STARTUP_TYPE_DEVICE_FILE;
                    break;
                case 3:
                    arrStartupType[i] = IUpgradeOperation.CODEVALUE_STARTUP_TYPE_ISSU_FILE;
                    break;
                default:
                    break;
            }
        }
        return arrStartupType;

    }

    /**
     * 启动方式变化响应函数
     */
    protected void startupTypeDropDownStateChange()
    {
        // 获得当前选择的启动方式
        CodeValue oCodeValue = (CodeValue) m_oStartupTypeComboBox
                .getSelectedItem();
        // For code 1, a refused ISSU check forces index 1. That fires this handler again, so the
        // index-1 item is handled by a nested call and this one returns.
        if (1 == oCodeValue.getCode())
        {
            ValidateISSU oValidateISSU = new ValidateISSU(m_oTask);
            if (!oValidateISSU.checkForRemoveManualAppointedStartupImage())
            {
                // 切换回设备文件启动
                m_oStartupTypeComboBox.setSelectedIndex(1);
                return;
            }
            else
            {
                // When the ISSU check passes, the per-device panel is disabled for load-file
                // startup and processing continues to the equality check.
                this.enableStartupConfigPanel(false);
            }
        }
        // Returns without changes when the selection equals the saved type, as for the initial
        // selection and for the reset that showConfirmDialog makes after a refusal.
        if (m_oStartupConfigParam.getStartupType() == oCodeValue.getCode())
        {
            return;
        }

        // 使能加载操作
        TaskInfoUtil.enableLoadSoftwareOpr(m_oTask, true);
        String strMsg = "";
        if (2 == oCodeValue
                .getCode())
        // 检查当前激活操作是否选择了ISSU方式
        {
            strMsg = DCFrameWorkUtil.getLocalizedString("ISSU_ACTIVATE_TYPE_NO_ISSU_FILE")
                    + DCFrameWorkUtil.getLocalizedString("BE_CONTINUE");
            // Because && short-circuits, the device-file switch asks for confirmation only when
            // the activation operation uses ISSU; on a refusal, showConfirmDialog has already
            // moved the combo box back.
            if (isNeedISSUInActivateType() && showConfirmDialog(strMsg) != 0)
            {
                return;
            }

            // 使能扩展的启动面板
            this.enableStartupConfigPanel(true);

            // 更新面板内容
            updateStartupConfigParam(oCodeValue);
        }
        else if (3 == oCodeValue.getCode())

        {
            // The ISSU-file switch always asks the user; the message mentions the load step unless
            // isSelectPreUpgrade reports no selected prepare-upgrade operation.
            strMsg = DCFrameWorkUtil
                    .getLocalizedString("NO_ISSU_ACTIVATE_AYPT_ISSU_FILE_WITH_LOADSOFTWARE")
                    + DCFrameWorkUtil.getLocalizedString("BE_CONTINUE");
            if (!isSelectPreUpgrade())
            {
                strMsg = DCFrameWorkUtil
                        .getLocalizedString("NO_ISSU_ACTIVATE_AYPT_ISSU_FILE")
                        + DCFrameWorkUtil.getLocalizedString("BE_CONTINUE");
            }

            if (showConfirmDialog(strMsg) != 0)
            {
                return;
            }

            // 使能扩展的启动面板
            this.enableStartupConfigPanel(true);

            // 更新面板内容
            updateStartupConfigParam(oCodeValue);

            //需要检查加载操作
            TaskInfoUtil.checkloadSoftwareWithStartupConfig(m_oTask);
        }
        // Written only after a branch accepted the switch, so updateStartupConfigParam still saw
        // the old type when it decided whether to clear the file map.
        m_oStartupConfigParam.setStartupType(oCodeValue.getCode());

        m_oStartupCofigPanel.refreshTable();
    }

    /**
     * True only when the task's operation for id 32 is a PrepareUpgradeOperation and is selected;
     * a null result fails instanceof and gives false.
     */
    private boolean isSelectPreUpgrade()
    {
        boolean bPreUpgradeSelect = false;
        ITaskDeviceOperation oTaskPreUpgrade = TaskInfoUtil.getTaskOperation(
                m_oTask, 32);
        if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            bPreUpgradeSelect = oTaskPreUpgrade.isSelected();
        }
        return bPreUpgradeSelect;
    }

    /**
     * Returns the option pane result, 0 meaning continue; any other answer moves the combo box
     * back to the saved type's index (the type minus 1, so type 3 goes to index 2), which fires
     * the handler again.
     */
    private int showConfirmDialog(String strMsg)
    {
        int iConfirm = DCOptionPane.showYesOrNoOptionDialog(this, strMsg,
                DCFrameWorkUtil.getLocalizedString("CONFIRM"),
                1, false);
        if (0 != iConfirm)
        {
            m_oStartupTypeComboBox
                    .setSelectedIndex(m_oStartupConfigParam.getStartupType() - 1);
        }
        return iConfirm;
    }

    /**
     * True only when the task's operation for id 8 is an ActivationOperation whose activate config
     * exists and has ISSU selected.
     */
    private boolean isNeedISSUInActivateType()
    {
        boolean isISSUInActivateType = false;
        ITaskDeviceOperation oTaskActivate = TaskInfoUtil.getTaskOperation(
                m_oTask, 8);
        if (null != oTaskActivate
                && oTaskActivate instanceof ActivationOperation)
        {
            ActivationOperation m_oTaskDevOPeration = (ActivationOperation) oTaskActivate;
            ActivationOperation oActivationOpr = m_oTaskDevOPeration;
            if (null != oActivationOpr.getActivateConfigPara()
                    && oActivationOpr.getActivateConfigPara().isSelISSU())
            {
                isISSUInActivateType = true;
            }
        }
        return isISSUInActivateType;
    }

    /**
     * 更新面板配置参数
     * @param oCodeValue 代码值
     */
    private void updateStartupConfigParam(CodeValue oCodeValue)
    {
        // Runs before setStartupType, so getStartupType still returns the previous type; a real
        // switch empties the per-device file map.
        if (m_oStartupConfigParam.getStartupType() != oCodeValue.getCode()
                && null != m_oStartupConfigParam.getDeviceLoadFileInfoMap())
        {
            //如果切换启动方式，则需要清空数据
            m_oStartupConfigParam.getDeviceLoadFileInfoMap().clear();
        }

        // 直接在list中删除，没有顺序要求
        ContentType[] oContentTypeLst = (ContentType[]) m_oStartupConfigParam
                .getContentTypeList();
        // ISSU startup drops the configuration-file type, building an array one shorter: [PROGRAM,
        // CONFIGURATIONFILE, PATCH] becomes [PROGRAM, PATCH].
        if (3 == oCodeValue.getCode()
                && indexOfConfigFile(oContentTypeLst) >= 0)
        {
            ContentType[] oContentTypeDst = new ContentType[oContentTypeLst.length - 1];
            int j = 0;
            for (int i = 0; i < oContentTypeLst.length; i++)
            {
                if (!oContentTypeLst[i].getId()
                        .equals("CONFIGURATIONFILE"))
                {
                    oContentTypeDst[j] = oContentTypeLst[i];
                    j++;
                }
            }
            m_oStartupConfigParam.setContentTypeList(oContentTypeDst);
        }
        else if (2 == oCodeValue
                .getCode() && indexOfConfigFile(oContentTypeLst) < 0)
        {
            // Device-file startup appends the cached oConfigFileType when the list lacks one, so
            // [PROGRAM, PATCH] becomes [PROGRAM, PATCH, CONFIGURATIONFILE] with the same object
            // removed earlier.
            ContentType[] oContentTypeDst = new ContentType[oContentTypeLst.length + 1];
            for (int i = 0; i < oContentTypeLst.length; i++)
            {
                oContentTypeDst[i] = oContentTypeLst[i];
            }
            oContentTypeDst[oContentTypeLst.length] = oConfigFileType;
            m_oStartupConfigParam.setContentTypeList(oContentTypeDst);
        }
    }

    /**
     * enable this area
     * @param bFlag if enable, true, other false
     */
    private void enableStartupConfigPanel(boolean bFlag)
    {
        m_oStartupCofigPanel.setCompEnabled(bFlag);

    }

    /**
     * initialize the startup configuration area
     */
    @SuppressWarnings("PMD.LongVariable")
    private void initStartupConfigPanel()
    {
        // The panel gets the same param object, so edits made in its table and by this dialog act
        // on one instance.
        m_oStartupCofigPanel = new StartupConfigPanel(m_oResourceList, m_oTask);
        m_oStartupCofigPanel.setStartupConfigParam(m_oStartupConfigParam);

        // set a titled border for the selected resource panel
        Border oStartupCofigPanelTitledBorder = new TitledBorder(
                DCFrameWorkUtil
                        .getLocalizedString("SELECTED_RESOURCE_PANEL_TITLE"));
        m_oStartupCofigPanel.setBorder(oStartupCofigPanelTitledBorder);

        m_oStartupCofigPanel.setPreferredSize(new Dimension(575, 240));
        m_oStartupCofigPanel.setMinimumSize(new Dimension(575, 240));
        add(m_oStartupCofigPanel,
                new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 10, 0, 0), 0, 0));
    }

    /**
     * @return context string
     */
    @Override
    protected String getCurrentContext()
    {
        // Task type 0 picks the upgrade help topic, 1 the downgrade topic, and any other type an
        // empty context.
        int taskTypeId = m_oTask.getTaskTypeId();
        String currentContext = "";
        if (0 == taskTypeId)
        {
            currentContext = "HELP_TOPIC_UPGRADE_PREPARE_BEFORE";
        }
        else if (1 == taskTypeId)
        {
            currentContext = "HELP_TOPIC_DOWNGRADE_PREPARE_BEFORE";
        }
        return currentContext;

    }

    /**
     * 处理事件
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        CodeValue oCodeValue = (CodeValue) m_oStartupTypeComboBox
                .getSelectedItem();

        // The selected type is written into the param before validation; if validation fails and
        // the dialog is then cancelled, dispose writes back the opening type.
        int iStartupType = setStartupConfigIndex(oCodeValue);

        //需要保证设备文件或ISSU启动方式已配置文件
        if ((2 == iStartupType || 3 == iStartupType)
                && (null == m_oStartupConfigParam.getDeviceLoadFileInfoMap() || 0 == m_oStartupConfigParam
                        .getDeviceLoadFileInfoMap().size()))
        {
            // Device-file and ISSU startup need at least one entry in the device load file map; a
            // null or empty map shows an error and keeps the dialog open.
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil
                            .getLocalizedString("STARTUP_CONFIG_OPR_ERROR"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"),
                    0);
            return;
        }
        else if (1 == iStartupType
                && !TaskInfoUtil.isFileSelectedForLoad(m_oTask))
        {
            // Load-file startup instead needs isFileSelectedForLoad to report a file for the task,
            // otherwise the dialog stays open.
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil
                            .getLocalizedString("LOAD_NOT_CONFIGURED_FOR_STARTUP_CONFIG"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"),
                    0);
            return;
        }

        // True when a bootroom sub-operation exists and is currently unselected; computed before
        // the param is stored and then passed on to TaskInfoUtil2.
        boolean bSelectBootroom = null != m_oBootroomOper && !m_oBootroomOper.isSelected();
        m_oStartupConfigSubOperation
                .setUpgradeSubOperationConfig(m_oStartupConfigParam);

        //Bootroom操作在本界面决定是否出现
        TaskInfoUtil2.setUpgradeBootroomSelectState(m_oTask, false,
                bSelectBootroom, this, m_oBootroomOper);

        // 当BootRom的预选操作选择了，但是PROGRAM下没有文件，
        // 自动把BOOTROM预选去掉，并且提醒用户
        if (m_oParentPanel
                .isSubOprForPreUpgradeSelected("UpgradeBootROM")
                && !TaskInfoUtil.isFileSelectedForContentType(
                        m_oTask, "PROGRAM")
                && !TaskInfoUtil
                        .isFileExistForStartupConfig(m_oStartupConfigParam,
                                "PROGRAM"))
        {
            //将bootrom的preUpgrade重置为用户不选中，然后弹框提示
            m_oParentPanel
                    .updatePrepareUpgradeForSubOperation("UpgradeBootROM");
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil
                            .getLocalizedString("DESELECT_UPGRADE_BOOT_ROM_OPERTAION"),
                    DCFrameWorkUtil.getLocalizedString("WARNING"),
                    2);
        }

        // Recording the accepted index first makes the dispose below re-apply the confirmed type
        // rather than the opening one.
        iSelectOldIndex = m_oStartupTypeComboBox.getSelectedIndex();
        dispose();
    }

    /**
     * Maps codes 1, 2 and 3 to the same startup type and any other code to -1, writes it into the
     * param and returns it; it always re-enables the load operation, and for ISSU it also runs the
     * load check.
     */
    private int setStartupConfigIndex(CodeValue oCodeValue)
    {
        int iStartupType = -1;
        TaskInfoUtil.enableLoadSoftwareOpr(m_oTask, true);

        if (1 == oCodeValue
                .getCode())
        {
            iStartupType = 1;
        }
        else if (2 == oCodeValue
                .getCode())
        {
            iStartupType = 2;
        }
        else if (3 == oCodeValue
                .getCode())
        {
            // 检查加载操作
            TaskInfoUtil.checkloadSoftwareWithStartupConfig(m_oTask);
            iStartupType = 3;
        }
        m_oStartupConfigParam.setStartupType(iStartupType);
        return iStartupType;
    }

    /**
     * 处理取消事件
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        dispose();
    }

    /**
     * 如果窗口没有确定而取消，则需要恢复原始选择状态
     */
    @Override
    public void dispose()
    {
        // On cancel iSelectOldIndex still holds the opening index, so the opening type is written
        // back; only the startup type is rewritten, and the content type list and file map keep
        // any edits made by the handler.
        int iOldIndex = iSelectOldIndex;
        if (iOldIndex >= 0)
        {
            CodeValue oCodeValue = (CodeValue) m_oStartupTypeComboBox
                    .getItemAt(iOldIndex);
            setStartupConfigIndex(oCodeValue);
        }
        super.dispose();
    }

    /**
     * 设置父面板
     * @param oParentPanel 界面面板
     */
    public void setParentPanel(UpgradeOpConfigPanel oParentPanel)
    {
        m_oParentPanel = oParentPanel;
    }

}
