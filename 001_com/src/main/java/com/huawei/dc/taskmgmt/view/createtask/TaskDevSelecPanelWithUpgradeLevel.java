/*
 * Extends the device selection panel with an activation-level combo box offering device level,
 * plus board level for devices that are not TL1. A user's choice writes the matching upgrade level
 * to the task and empties the load file list of the task operation fetched with 6. When the device
 * type changes in the drop-down, the combo is rebuilt for that type, and the previous choice is
 * kept where possible. Validation first runs the base checks, then requires a selected level.
 * Version change notifications are passed synchronously to listeners held in the inherited
 * listener list.
 */
package com.huawei.dc.taskmgmt.view.createtask;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeEvent;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

public class TaskDevSelecPanelWithUpgradeLevel extends CreateTaskDeviceSelectionPanel
        implements
            IDeviceVersionEventregisterInterface {

    /**
     * Declare serialVersionUID.
     */
    private static final long serialVersionUID = -848973431655924495L;

    /**
     * Activation level combo box.
     */
    private ComboBoxWithToolTip m_oActivationLevelComboBox = null;

    /**
     * ResourceManager.
     */
    private ResourceManager m_oResMngr = null;

    /**
     * Constructor.
     * 
     * @param oDialog parent dialog.
     * @param oTaskObj ITask interface
     * @throws DCException Exception
     */
    public TaskDevSelecPanelWithUpgradeLevel(final CreateTaskDialog oDialog, final ITask oTaskObj)
            throws DCException {

        // The base constructor must run first because it provides m_iLayoutYConstraint and
        // m_oDevTypeInfo, which are used below.
        super(oDialog, oTaskObj);

        // Must be assigned before initActivationTypeComboBox, because filling the combo reads the
        // resource strings through this field.
        m_oResMngr = ResourceManager.getInstance();

        // task level labels.
        final JLabel oActivationLevelLbl = new JLabel();
        oActivationLevelLbl.setPreferredSize(new Dimension(90, 20));
        oActivationLevelLbl.setMinimumSize(new Dimension(90, 20));
        oActivationLevelLbl.setText(m_oResMngr.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_LABEL"));

        // The label sits in column 4 of the base panel's current row, and the combo goes in column
        // 5 of the same row.
        add(oActivationLevelLbl, new GridBagConstraints(4, m_iLayoutYConstraint, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(22, 0, 0, 12), 0, 0));

        initActivationTypeComboBox();
    }

    /**
     * Constructor.
     * 
     * @param oDialog parent dialog.
     * @param oTaskObj ITask interface
     * @param bInitDeviceSelection whether to initialize the device selection
     * @throws DCException Exception
     */
    public TaskDevSelecPanelWithUpgradeLevel(final CreateTaskDialog oDialog, final ITask oTaskObj,
            final boolean bInitDeviceSelection) throws DCException {

        // The optional device-type initialization runs only after every component, including the
        // combo, exists.
        this(oDialog, oTaskObj);

        if (bInitDeviceSelection) {
            initializeDeviceSelectionForDeviceType(oTaskObj.getDeviceType());
        }
    }

    /**
     * Creates Task Level combo box with items.
     */
    private void initActivationTypeComboBox() {
        m_oActivationLevelComboBox = new ComboBoxWithToolTip();
        m_oActivationLevelComboBox
                .setName("TaskMgmt_TaskDevSelecPanelWithUpgradeLevel_m_oActivationLevelComboBox");
        // Items are added before the listener is attached, so the initial fill does not invoke
        // activationLevel_ActionPerformed.
        fillTaskLevelComboBox();
        m_oActivationLevelComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                activationLevel_ActionPerformed();
            }
        });

        m_oActivationLevelComboBox.setPreferredSize(new Dimension(158, 20));
        m_oActivationLevelComboBox.setMinimumSize(new Dimension(158, 20));
        m_oActivationLevelComboBox.setSelectedIndex(0);
        add(m_oActivationLevelComboBox, new GridBagConstraints(5, m_iLayoutYConstraint, 1, 1,
                0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(22, 10, 0,
                        12), 0, 0));
    }

    /**
     * Fills Task Level combo box.
     */
    private void fillTaskLevelComboBox() {

        boolean isTL1Dev = false;

        // With no device type info the device is treated as not TL1, so both levels are offered.
        if (null != m_oDevTypeInfo) {
            isTL1Dev = DCCommonUtil.isTL1Dev(m_oDevTypeInfo);
        }

        m_oActivationLevelComboBox.addItem(m_oResMngr.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_DEVICE"));
        if (!isTL1Dev) {
            m_oActivationLevelComboBox.addItem(m_oResMngr.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_BOARD"));
        }
    }

    /**
     * updateDiffCom
     * @param isTL1Dev boolean 
     */
    public void updateDiffCom(boolean isTL1Dev) {

        // Returns early when the combo does not exist yet, so a call before the combo is built
        // does nothing.
        if (null == m_oActivationLevelComboBox) {
            return;
        }

        Object obj = m_oActivationLevelComboBox.getSelectedItem();

        int iSize = m_oActivationLevelComboBox.getItemCount();

        m_oActivationLevelComboBox.removeAllItems();
        m_oActivationLevelComboBox.addItem(m_oResMngr.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_DEVICE"));

        if (!isTL1Dev) {
            m_oActivationLevelComboBox.addItem(m_oResMngr.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_BOARD"));
        }

        // The old selection is restored only when the item count is unchanged. For example,
        // switching between two non-TL1 types keeps 2 items, so a board choice is reselected.
        // Switching to TL1 drops to 1 item, so the choice is not restored.
        if (iSize == m_oActivationLevelComboBox.getItemCount()) {
            m_oActivationLevelComboBox.setSelectedItem(obj);
        }
    }

    /**
     * Sets Task Level data on task object based on item selected.
     */
    private void activationLevel_ActionPerformed() {
        // Device level
        if (0 == m_oActivationLevelComboBox.getSelectedIndex()) {
            // Any other index, such as -1 when nothing is selected, leaves the task's upgrade
            // level unchanged.
            this.m_oTaskDataObj.setUpgradeLevel(Task.DEVICE_LEVEL);
        }
        
        // Board level
        if (1 == m_oActivationLevelComboBox.getSelectedIndex()) {
            this.m_oTaskDataObj.setUpgradeLevel(Task.BOARD_LEVEL);
        }

        // 升级等级变化时，清空下载列表
        ITaskDeviceOperation oTaskDevOpData =
            m_oTaskDataObj.getTaskDeviceOperation(6);

        // The clearing runs on every level event, whatever the index. The operation's configured
        // parameter must be a LoadFileInfoListParam, because of the cast. It is emptied by giving
        // it a new empty list rather than clearing the old one.
        if (null != oTaskDevOpData) {
            LoadFileInfoListParam loadFileInfoListParam =
                (LoadFileInfoListParam) oTaskDevOpData.getConfiguredPara();
            if (null != loadFileInfoListParam) {
                List<LoadFileInfo> oLoadFileInfoList = new ArrayList<LoadFileInfo>();
                loadFileInfoListParam.setLoadFileInfoList(oLoadFileInfoList);
            }
        }
    }

    /**
     * Overrides validateInput in base class.validate input device level panel.
     * 
     * @return ValidationResult.
     */
    @Override
    public ValidationResult validateInput() {

        ValidationResult oResult = super.validateInput();

        // A base error takes priority and is returned without checking the level combo.
        if ((null != oResult) && (0 != oResult.getErrorCode())) {
            return oResult;
        }

        // check task level combo box.
        if ((null != m_oActivationLevelComboBox)
                && (-1 == m_oActivationLevelComboBox.getSelectedIndex())) {
            oResult = new ValidationResult();
            oResult.setErrorCode(-1);
            oResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "PACKAGE_DIFFUSION_ACTIVATION_LEVEL_ERROR"));

            return oResult;
        }
        // When the level is valid, the base result is returned unchanged, which may be null.
        return oResult;
    }

    /**
     * onDropDownSelecton.
     * 
     * @param oDevDropDownChangeEvent
     *            DeviceDropDownChangeEvent
     */
    public void onDropDownSelecton(
            final DeviceDropDownChangeEvent oDevDropDownChangeEvent) {
        // The base panel handles the selection first; the combo is rebuilt only when the event
        // source is a device type.
        super.onDropDownSelecton(oDevDropDownChangeEvent);
        if (oDevDropDownChangeEvent.getSource() instanceof DeviceTypeInfo) {
            DeviceTypeInfo devTypeInfo = (DeviceTypeInfo) oDevDropDownChangeEvent
                    .getSource();
            updateDiffCom(DCCommonUtil.isTL1Dev(devTypeInfo));
        }
    }

    /**
     * onDeviceVersionChangeNoify.
     * 
     * @param strVersion
     *            String
     */
    @Override
    public void onDeviceVersionChangeNoify(final String strVersion) {
        // Listeners are called one after another in list order, on the caller's thread, each with
        // the same version string.
        int iListenerSize = m_oVersionChangeListenerlist.size();
        IDeviceVersionChangeListener oDevVersionChangeListener = null;
        for (int index = 0; index < iListenerSize; ++index) {
            oDevVersionChangeListener = (IDeviceVersionChangeListener) m_oVersionChangeListenerlist.get(index);
            oDevVersionChangeListener.deviceVersionChangeNotification(strVersion);
        }
    }

    /**
     * addDeviceVersionChangelistener.
     * 
     * @param oDeviceVersionChangeListener
     *            IDeviceVersionChangeListener
     */
    @Override
    public void addDeviceVersionChangelistener(final IDeviceVersionChangeListener oDeviceVersionChangeListener) {
        // There is no duplicate check, so a listener added twice is notified twice per change.
        m_oVersionChangeListenerlist.add(oDeviceVersionChangeListener);
    }

    /**
     * removeDeviceVersionChangelistener.
     * 
     * @param oDeviceVersionChangeListener
     *            IDeviceVersionChangeListener
     */
    @Override
    public void removeDeviceVersionChangelistener(
            final IDeviceVersionChangeListener oDeviceVersionChangeListener) {
        // Listeners are matched by the list's removal semantics; removing one that was never added
        // has no effect beyond that.
        m_oVersionChangeListenerlist.remove(oDeviceVersionChangeListener);
    }

}
