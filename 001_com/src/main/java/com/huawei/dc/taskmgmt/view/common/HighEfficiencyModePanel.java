/*
 * Keeps a high-efficiency mode checkbox in step with a task and its device list, and tells
 * registered IHighModeNotifier observers whenever the mode is switched on or off. The constructor
 * builds the layout, restores the saved selection from the task and registers the panel with
 * DCFrameWorkUtil. Ticking the box asks UpModeCheckController which devices cannot use the mode,
 * warns or refuses, then writes the mode into the task and its resources before notifying
 * observers. Device table events add or remove resources in the task's live device-type set and
 * may force the mode back off. dispose must be the last call, since it drops the observers and the
 * task.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionEvent;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionListener;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.controller.IHighModeNotifier;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.u2000.framework.help.HelpLabel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 功能描述: 维护高效模式checkbox<br>
 */
public class HighEfficiencyModePanel extends JPanel implements DeviceTableActionListener {

    /**
     * 功能描述:序列化id<br>
     */
    private static final long serialVersionUID = 3818762691060020468L;

    /* 高效模式修改监听类队列 */
    private List<IHighModeNotifier> m_oHighModelistenerLst = new ArrayList<IHighModeNotifier>();

    // 高效模式选择Checkbox
    private transient javax.swing.JCheckBox m_oHighefficiencyModeCheckbox = null;
    // 任务数据对象
    private ITask m_oTaskDataObj = null;

    /**
     * Notice shown when no device is reported as unsupported; it is loaded by
     * getHighLevelModeCheckbox, so it is set only once a checkbox has been built.
     */
    private String m_strMsg;

    /**
     * Refusal text shown when the check cannot run (no task or device type) or when the
     * unsupported count equals the device count; it is also loaded by getHighLevelModeCheckbox.
     */
    private String m_strErrorMsg;

    /* 两种模式下高效模式面板的help图标 */
    private HelpLabel m_oHighefficiencyModehelpLable = null;

    /**
     * <默认构造函数>
     * 
     * @param oTaskDataObj 任务信息对象
     */
    public HighEfficiencyModePanel(ITask oTaskDataObj) {
        // 设置任务信息对象
        m_oTaskDataObj = oTaskDataObj;
        // The task must be assigned before initGUI, because initGUIData reads it and the checkbox
        // listener reads this field on every click.
        initGUI();
    }

    /**
     * 功能描述:初始化高效模式界面信息<br>
     */
    private void initGUI() {
        setLayout(new BorderLayout());
        setName("taskmgmt_TaskMgmtOperationSelecPanel_modePanel");

        JPanel checkboxPanel = null;
        // The branch depends on whether the tolerance-mode label equals the high-efficiency label
        // set on a fresh checkbox, so the help-icon layout is used only when both resources
        // resolve to the same text. The checkbox created by this call is replaced by the next call
        // before anything is added.
        if (ResourceManager.getInstance().getResString("LBL_TOLERANCE_MODE").equals(
                getHighLevelModeCheckbox().getText())) {
            // help id的字符串
            String strm_oHighefficiencyModeHelpID = ResourceManager.getInstance().getResString(
                    "HELP_TOPIC_LBL_TOLERANCE_MODE", "helpmapfile");
            // 创建help id的对象
            m_oHighefficiencyModehelpLable = new HelpLabel("", strm_oHighefficiencyModeHelpID);
            // 设置大小
            m_oHighefficiencyModehelpLable.setPreferredSize(new Dimension(20, 20));
            // Setting the minimum as well as the preferred size stops GridBagLayout from shrinking
            // the icon below 20 by 20 when space is short.
            m_oHighefficiencyModehelpLable.setMinimumSize(new Dimension(20, 20));
            // 设置图标
            m_oHighefficiencyModehelpLable.setIcon(
                    ResourceManager.getInstance().getImage("help1.png"));

            // 高效模式面板
            checkboxPanel = new JPanel();
            checkboxPanel.setLayout(new GridBagLayout());

            // This second call builds the checkbox that is actually shown and kept in the field;
            // the checkbox sits in column 0 and the help icon, if added, in column 1.
            checkboxPanel.add(getHighLevelModeCheckbox(),
                    new GridBagConstraints(0, 0, 1, 1,
                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                                    5, 0, 5, 0), 0, 0));

            // 如果不是嵌套模式则增加help图标
            if (!DCFrameWorkUtil.isHelpIDFormSA()) {
                // When isHelpIDFormSA returns true the inner panel holds the checkbox alone.
                checkboxPanel.add(m_oHighefficiencyModehelpLable, new GridBagConstraints(1, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 0), 0, 0));
            }

            // Adding at WEST keeps the checkbox left-aligned at its preferred width rather than
            // stretched across the panel.
            add(checkboxPanel, BorderLayout.WEST);
        }
        else {
            // 非容忍模式标签，不添加帮助图标
            add(getHighLevelModeCheckbox(), BorderLayout.WEST);
        }

        // 初始化界面信息
        initGUIData();
        // 设置当前显示的面板
        DCFrameWorkUtil.setHighModePanel(this);
    }

    /**
     * 功能描述:注册高效模式的观察者<br>
     * 
     * @param oHighModeNotifier 高效模式的观察者
     */
    public void registerForNotification(IHighModeNotifier oHighModeNotifier) {
        // Duplicates are not filtered, so an observer registered twice receives each change twice.
        m_oHighModelistenerLst.add(oHighModeNotifier);
    }

    /**
     * 功能描述:解绑定高效模式的观察者<br>
     * 
     * @param oHighModeNotifier 高效模式的观察者
     */
    public void unregisterForNotification(IHighModeNotifier oHighModeNotifier) {
        // List.remove drops only the first matching entry, so an observer registered twice needs
        // two calls.
        m_oHighModelistenerLst.remove(oHighModeNotifier);
    }

    /**
     * 功能描述:设置高效模式Checkbox<br>
     * 
     * @return 高效模式Checkbox
     */
    private JCheckBox getHighLevelModeCheckbox() {
        // Each call builds a new checkbox with its own listener and overwrites the field, so the
        // field refers to the checkbox from the latest call.
        m_oHighefficiencyModeCheckbox = new JCheckBox();
        m_oHighefficiencyModeCheckbox.setName(
                "taskmgmt_HighEfficiencyModePanel_m_oHighefficiencyModeCheckbox");
        m_oHighefficiencyModeCheckbox.setText(
                ResourceManager.getInstance().getResString("LBL_HIGH_EFFICIENCY_MODE"));
        // Both messages are read when the checkbox is built, not when it is clicked.
        m_strMsg = ResourceManager.getInstance().getResString("INFO_HIGH_LEVEL_MODE_DETAIL_V2");
        m_strErrorMsg = ResourceManager.getInstance().getResString("INFO_ERROR_NOT_SUPPORT_PACKAGE_CUSTOM");
        m_oHighefficiencyModeCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                if (m_oHighefficiencyModeCheckbox.isSelected()) {
                    THashSet<Resource> allResoutLst = null;

                    /* 不支持高效模式的设备队列 */
                    List<String[]> neList = null;
                    // Without a task or device type both lists stay null, which the next test
                    // treats as a refusal.
                    if (null != m_oTaskDataObj && null != m_oTaskDataObj.getDeviceType()) {
                        allResoutLst = m_oTaskDataObj.getDeviceType().getResources();
                        neList = UpModeCheckController.getInstance().isNoSupportHighLevelMode(m_oTaskDataObj);
                    }
                    // Refuses when the check could not run or when the count of unsupported
                    // entries equals the device count, e.g. 3 devices with 3 unsupported. With 3
                    // devices and 1 unsupported the mode is kept and that device is listed. On
                    // refusal the box is cleared and the method returns before task modes or
                    // observers are touched.
                    if (null == neList || null == allResoutLst || neList.size() == allResoutLst.size()) {
                        m_oHighefficiencyModeCheckbox.setSelected(false);
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                m_strErrorMsg, ResourceManager.getInstance().getResString(
                                        "SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }

                    // With no unsupported devices only the general notice appears; otherwise the
                    // unsupported devices are listed, yet the mode is still switched on below.
                    if (0 == neList.size()) {
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                m_strMsg, ResourceManager.getInstance().getResString(
                                        "SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);

                    }
                    else {
                        display(neList);
                    }

                    // Modes are written before observers are told, so observers see the updated
                    // task.
                    refreshTaskAndResoruceUpMode(true);
                    sendHighModeChangeEvent(true);
                }
                else {
                    // Unticking needs no support check: modes are reset and observers notified at
                    // once.
                    refreshTaskAndResoruceUpMode(false);
                    sendHighModeChangeEvent(false);
                }
            }
        });
        return m_oHighefficiencyModeCheckbox;
    }

    /**
     * 功能描述:显示不支持高效模式的设备列表<br>
     * 
     * @param neList 不支持高效模式的设备队列
     */
    private void display(List<String[]> neList) {
        // Each String[] in neList fills these two columns, sequence number then device name.
        String[] columnNames = {
                ResourceManager.getInstance().getResString("DEVICE_SEQ_NO"),
                ResourceManager.getInstance().getResString("DEVICE_NAME_HEADER")
        };
        // 创建对话框对象
        final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(
                columnNames, neList);
        // 设置提示对话框的标题
        commonFileCheckResultDlg.setTitle(ResourceManager.getInstance().getResString("SUGGESTION"));
        // 放在swing线程中处理
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Because the dialog is queued with invokeLater, the click handler finishes first,
                // so modes are updated and observers notified before the dialog appears.
                commonFileCheckResultDlg.setVisible(true);
            }
        });
    }

    /**
     * 功能描述:设置高效模式Checkbox的能否操作状态<br>
     * 
     * @param bEnable true if Checkbox enable to be used<br>
     */
    public void setCheckboxEnableStatus(boolean bEnable) {
        // 允许操作
        if (bEnable) {
            // 设置可用
            m_oHighefficiencyModeCheckbox.setEnabled(true);
        }
        else {
            // 设置禁用
            m_oHighefficiencyModeCheckbox.setEnabled(false);
            // 取消选中
            m_oHighefficiencyModeCheckbox.setSelected(false);
            // 重置任务升级模式和设备升级模式
            refreshTaskAndResoruceUpMode(false);
            // Disabling resets the modes and notifies observers even when the box was not ticked;
            // enabling leaves it unticked, so the user must tick it again.
            sendHighModeChangeEvent(false);
        }
    }

    /**
     * 功能描述:初始化高效模式界面信息<br>
     */
    private void initGUIData() {
        // Without a task the checkbox keeps its default unticked, enabled state.
        if (null == m_oTaskDataObj) {
            return;
        }
        // 获取高效模式的选择状态
        int iSelectState = m_oTaskDataObj.getHighefficiencyMode();
        // Only the stored value 1 restores a ticked box. setSelected fires no ActionEvent, so the
        // restore neither rewrites task modes nor notifies observers.
        if (iSelectState == 1) {
            // 1为选中
            if (null != m_oHighefficiencyModeCheckbox) {
                m_oHighefficiencyModeCheckbox.setSelected(true);
                // 根据勾选状态更新是否支持容灾模式属性
                m_oTaskDataObj.setIsCheckHighEfficiency(true);
            }
        }

        // The operation looked up with id 6 gates the checkbox: if it exists and is not selected,
        // the box is cleared and disabled, overriding a restored selection; if it is absent the
        // box stays as set above.
        ITaskDeviceOperation oTaskLoadSoftwareOper = TaskInfoUtil.getTaskOperation(
                m_oTaskDataObj, 6);
        if (null != oTaskLoadSoftwareOper) {
            if (!oTaskLoadSoftwareOper.isSelected()) {
                // 如果加载软件操作未选中，则高效模式也一起不选中
                m_oHighefficiencyModeCheckbox.setSelected(false);
                // This clearing also bypasses the listener. The call that follows then recomputes
                // the task flag from the device list, replacing the value set above.
                m_oHighefficiencyModeCheckbox.setEnabled(false);
            }
        }

        // 根据设备列表信息更新checkbox勾选状态
        updateHighEfficiencyModeCheckBoxStatus();
    }

    /**
     * 功能描述:设置任务升级模式和设备升级模式<br>
     * 
     * @param bHighLevelMode
     */
    public void refreshTaskAndResoruceUpMode(boolean bHighLevelMode) {
        // 设置任务升级模式
        TaskInfoUtil2.refreshTaskMode(m_oTaskDataObj, bHighLevelMode);

        // 设置设备升级模式
        TaskInfoUtil2.refreshResourceMode(m_oTaskDataObj, bHighLevelMode);
    }

    /**
     * 功能描述:获取高效模式的Checkbox<br>
     * 
     * @return JCheckBox 高效模式的Checkbox
     */
    public JCheckBox getHighefficiencyModeCheckbox() {
        // Returns the live component; calling setSelected on it runs no support check and notifies
        // no observers.
        return m_oHighefficiencyModeCheckbox;
    }

    /**
     * 功能描述:发送高效模式改变通知<br>
     * 
     * @param bSelected 是否勾选checkbox，true为勾选<br>
     */
    protected void sendHighModeChangeEvent(boolean bSelected) {
        IHighModeNotifier oHighModeNotifier = null;
        // The size is read once before the loop, and observers are called in registration order
        // with the same flag.
        int iSizeOflst = m_oHighModelistenerLst.size();
        for (int i = 0; i < iSizeOflst; i++) {
            oHighModeNotifier = m_oHighModelistenerLst.get(i);
            oHighModeNotifier.handleHighModeChangeNotification(bSelected);
        }
    }

    /**
     * 功能描述:处理表格中变化的事件<br>
     * 
     * @param event 表格主体部分变化事件对象<br>
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onTableActionPerformed(DeviceTableActionEvent event) {
        // A null event is ignored.
        if (null == event) {
            return;
        }
        List<Resource> resourceLst = null;
        Resource resourceInfo = null;
        DeviceInfo[] devInfos = null;
        int iEventType = event.getEventType();
        // 根据事件类型进行处理
        switch (iEventType)
        {
            // 删除设备
            case 1:
                // For type 1 the event source is expected to be a List of Resource; the cast is
                // unchecked, hence the suppression on the method.
                resourceLst = (List<Resource>)event.getSource();
                // 设备从数据对象中剔除
                handleDevDelete(resourceLst);
                break;
            // 删除多个设备
            case 3:
                // For type 3 each DeviceInfo is resolved by id and removed on its own, so the
                // support check and warning can run once per device.
                devInfos = (DeviceInfo[])event.getSource();
                if (null == devInfos) {
                    break;
                }
                // 遍历设备id查询所有设备信息
                for (DeviceInfo devInfo : devInfos) {
                    int iDevID = devInfo.getDevId();
                    // 根据设备id去数据容器中查询设备信息
                    resourceInfo = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);
                    // Ids unknown to DeviceInfoManagerImpl are skipped.
                    if (null != resourceInfo) {
                        resourceLst = new ArrayList<Resource>();
                        resourceLst.add(resourceInfo);
                        // 设备从数据对象中剔除
                        handleDevDelete(resourceLst);
                    }
                }
                break;
            // 添加设备事件
            case 4:
                // For type 4 each device goes through handleDevAdd, which also runs the support
                // check per device.
                devInfos = (DeviceInfo[])event.getSource();
                // 遍历设备id查询所有设备信息
                for (DeviceInfo devInfo : devInfos) {
                    // 设备从数据对象中添加
                    handleDevAdd(devInfo);
                }
                break;
            // 其他事件不处理
            default:
                // Any other event type changes nothing.
                break;
        }
    }

    /**
     * 功能描述:设备从数据对象中删除<br>
     * 
     * @param resourceLst 需要删除的设备列表<br>
     */
    private void handleDevDelete(List<Resource> resourceLst) {
        // This is the task's own resource set, so removals here change the task directly.
        THashSet<Resource> resLst = m_oTaskDataObj.getDeviceType().getResources();
        // If the task already has no devices, the method returns before recomputing the task flag
        // or checking support.
        if (null == resourceLst || resLst.isEmpty()) {
            return;
        }

        Iterator<Resource> itor = resourceLst.iterator();
        Resource resourceInfo = null;
        // 遍历当前设备列表进行清理
        while (itor.hasNext()) {
            resourceInfo = itor.next();
            // 设备列表中不存在该设备，则跳过处理
            if (null != resourceInfo && !resLst.contains(resourceInfo)) {
                // Entries absent from the task's set are skipped.
                continue;
            }
            // 将待删除的设备从设备列表中剔除
            resLst.remove(resourceInfo);
        }

        // 根据设备列表信息更新checkbox勾选状态
        updateHighEfficiencyModeCheckBoxStatus();

        // An unticked box means the mode is already off, so no support check is needed.
        if (!m_oHighefficiencyModeCheckbox.isSelected()) {
            return;
        }

        THashSet<Resource> allResoutLst = m_oTaskDataObj.getDeviceType().getResources();

        // If the deletion emptied the task, the box stays ticked and the modes are left as they
        // were.
        if (0 >= allResoutLst.size()) {
            return;
        }

        // The mode is turned off whenever isAllSupportHighLevelMode returns false, a different
        // test from the count comparison used when the box is ticked; the box is cleared, the
        // modes reset and observers notified.
        boolean isSupport = UpModeCheckController.getInstance().isAllSupportHighLevelMode(m_oTaskDataObj);

        if (!isSupport) {
            DCOptionPane.showMessageDialog(this,
                    ResourceManager.getInstance().getResString("INFO_HIGH_MODE_NOT_SUPPORT"),
                    ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
            m_oHighefficiencyModeCheckbox.setSelected(false);
            refreshTaskAndResoruceUpMode(false);
            sendHighModeChangeEvent(false);
        }
    }

    /**
     * 功能描述:设备从数据对象中添加<br>
     * 
     * @param oDeviceInfo 设备信息对象<br>
     */
    private void handleDevAdd(DeviceInfo oDeviceInfo) {
        // A null device, or an id with no known resource, leaves the task unchanged.
        if (null == oDeviceInfo) {
            return;
        }
        int iDevID = oDeviceInfo.getDevId();
        // 获取设备信息
        Resource resource = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);
        if (null == resource) {
            return;
        }

        // 获取设备加入任务针对设备类型添加到设备列表中
        m_oTaskDataObj.getDeviceType().getResources().add(resource);

        // The resource is already in the set at this point, so the support check below includes
        // the new device.
        if (!m_oHighefficiencyModeCheckbox.isSelected()) {
            return;
        }

        boolean isSupport = UpModeCheckController.getInstance().isAllSupportHighLevelMode(m_oTaskDataObj);

        if (!isSupport) {
            DCOptionPane.showMessageDialog(this,
                    ResourceManager.getInstance().getResString("INFO_HIGH_MODE_NOT_SUPPORT"),
                    ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
            m_oHighefficiencyModeCheckbox.setSelected(false);
            refreshTaskAndResoruceUpMode(false);
            // Here the task flag is recomputed after the support check, whereas handleDevDelete
            // recomputes it before.
            sendHighModeChangeEvent(false);
        }

        // 根据设备列表信息更新checkbox勾选状态
        updateHighEfficiencyModeCheckBoxStatus();
    }

    /**
     * 功能描述:销毁 <br>
     */
    public void dispose() {

        // After dispose the listener list and task are null, so no other method of the panel may
        // be called; the null checks let dispose run twice.
        if (null != m_oHighModelistenerLst) {
            m_oHighModelistenerLst.clear();
            m_oHighModelistenerLst = null;
        }

        if (null != m_oTaskDataObj) {
            m_oTaskDataObj = null;
        }

        // 清理面板
        DCCleanupUtil.cleanUpPanel(this);

    }

    /**
     * Fun.:更新checkbox勾选状态<br>
     * 
     */
    private void updateHighEfficiencyModeCheckBoxStatus() {
        /* 检查当前设备列表是否支持容灾模式 */
        if (UpModeCheckController.getInstance().isAllNotSupportToleranceMode(m_oTaskDataObj)) {
            // 根据设备支持情况更新是否支持容灾模式属性
            m_oTaskDataObj.setIsCheckHighEfficiency(false);
        }
        else {
            // 根据设备支持情况更新是否支持容灾模式属性
            m_oTaskDataObj.setIsCheckHighEfficiency(true);
        }
    }
}
