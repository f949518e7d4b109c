/*
 * Modal dialog for building a new activation group by moving elements out of the existing groups.
 * The group is created by ActivationGroupManager while the dialog is built, and its generated name
 * is shown read-only. A CurrentGroupsTreePanel on the left lists the current groups, and a
 * SelectedResourcesTablePanel on the right lists the elements chosen for the new group. The ">"
 * and "<" buttons move elements between the two panels. Nothing is written back until OK: then the
 * new group's id is stamped on the selected elements, the group is added to the manager, elements
 * still in old groups get their group ids rewritten, and empty groups are cleared.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TextFieldFilter;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;

/**
 * 新建一个组的对话框
 */
public class CreateNewGroupDlg extends DCModalDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Length passed to the TextFieldFilter installed on the group-name field's document.
     */
    private static final int GROUP_NAME_FIELD_MAX_SIZE = 20;

    private JPanel m_oGroupPanel;

    private JPanel m_oAddButtonPanel;

    private JLabel m_oGroupNameLabel;

    private JTextField m_oGroupNameTextField;

    private TextFieldFilter m_oGroupNameTextFilter;

    private JButton m_oAddResources;

    private JButton m_oDeleteResources;

    private ResourceManager m_oResManager = ResourceManager.getInstance();

    private ActivationGroupManager m_oGroupManager;

    /**
     * Group object obtained from the manager in jbinit. It is passed to addGroup only when OK is
     * pressed with at least one element selected.
     */
    private ActivationGroupInfo m_oNewGroup;

    private SelectedResourcesTablePanel m_oSelectedResourcePanel;

    private CurrentGroupsTreePanel m_oResourceTreePanel;

    /**
     * CreateNewGroupDlg的构造器
     * @param groupManager ActivationGroupManager
     */
    public CreateNewGroupDlg(ActivationGroupManager groupManager) {
        m_oGroupManager = groupManager;

        // jbinit must run before centring, because it sets the dialog size that
        // setLocationRelativeTo uses.
        jbinit();

        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    private void jbinit() {
        setSize(680, 425);
        setLayout(null);

        setTitle(m_oResManager.getResString("CREATE_NEW_ACTIVATION_GROUP"));

        // The new group, and so its id and name, exists before either panel is built, because the
        // ">" handler passes it to the tree panel.
        m_oNewGroup = m_oGroupManager.createNewGroup();
        String strGroupName = m_oNewGroup.getGroupName();

        initGroupPanel(strGroupName);

        // 添加SelectedResourcePanel到页面
        m_oSelectedResourcePanel = new SelectedResourcesTablePanel(m_oGroupManager);
        m_oSelectedResourcePanel.setName("DeviceOperation_CreateNewGroupDlg_m_oSelectedResourcePanel");
        m_oSelectedResourcePanel.setBounds(360, 85, 295, 270);
        add(m_oSelectedResourcePanel);

        // 添加ResourcesTreePanel到页面
        m_oResourceTreePanel = new CurrentGroupsTreePanel(m_oSelectedResourcePanel, m_oGroupManager);
        m_oResourceTreePanel.setName("DeviceOperation_CreateNewGroupDlg_m_oResourceTreePanel");
        m_oResourceTreePanel.setBounds(10, 85, 275, 270);
        add(m_oResourceTreePanel);

        // 初始化按钮Panel
        initButtonPanel();

        // 添加确定和取消按钮
        addButtons();
    }

    /**
     * 实例化 GroupPanel
     * @param strGroupName
     */
    private void initGroupPanel(String strGroupName) {
        m_oGroupPanel = new JPanel();
        m_oGroupPanel.setBorder(new TitledBorder(m_oResManager.getResString("GROUP_PANEL_TITLE")));
        m_oGroupPanel.setBounds(10, 10, 654, 70);
        m_oGroupPanel.setLayout(null);
        add(m_oGroupPanel);

        initGroupPanelLabels();

        initGroupPanelInputFields(strGroupName);
    }

    /**
     * 实例化 GroupPanel 的输入框
     * @param strGroupName
     */
    private void initGroupPanelInputFields(String strGroupName) {
        // 组名
        m_oGroupNameTextField = new JTextField(strGroupName);
        // The field is read-only and shows the manager's generated name; the filter is still
        // attached to its document.
        m_oGroupNameTextField.setEditable(false);
        AbstractDocument aoVer = (AbstractDocument) m_oGroupNameTextField.getDocument();
        m_oGroupNameTextFilter = new TextFieldFilter(GROUP_NAME_FIELD_MAX_SIZE);
        aoVer.setDocumentFilter(m_oGroupNameTextFilter);
        m_oGroupNameTextField.setBounds(100, 30, 190, 22);
        m_oGroupPanel.add(m_oGroupNameTextField);
    }

    /**
     * 实例化 GroupPanel 的 Labels
     */
    private void initGroupPanelLabels() {
        m_oGroupNameLabel = new JLabel(m_oResManager.getResString("GROUP_NAME_LABEL"));
        m_oGroupNameLabel.setBounds(15, 30, 80, 22);
        m_oGroupPanel.add(m_oGroupNameLabel);
    }

    /**
     * 初始化 按钮Panel 是那个桥接 两个Table 的按钮
     */
    private void initButtonPanel() {
        m_oAddButtonPanel = new JPanel();
        m_oAddButtonPanel.setName("DeviceOperation_CreateNewGroupDlg_m_oAddButtonPanel");
        m_oAddButtonPanel.setBounds(295, 185, 65, 55);
        m_oAddButtonPanel.setLayout(null);
        add(m_oAddButtonPanel);

        m_oAddResources = new JButton(">");
        m_oAddResources.setName("DeviceOperation_CreateNewGroupDlg_m_oAddResources");
        m_oAddResources.setFocusable(false);
        m_oAddResources.setBounds(0, 0, 55, 25);
        m_oAddButtonPanel.add(m_oAddResources);
        m_oAddResources.addActionListener(new ActionListener() {
            // ">" takes the selected elements out of the tree panel's groups and appends the
            // returned list to the table, so exactly what the tree panel removed is added.
            public void actionPerformed(ActionEvent oE) {
                // 从树形结构中找到选中的元素
                List oElementList = m_oResourceTreePanel.deleteResourcesFromCurrentGroups(m_oNewGroup);
                // 添加新的元素到创建新组的TablePabel的Tabel里边
                m_oSelectedResourcePanel.addResourcesToTable(oElementList);
            }
        });

        m_oDeleteResources = new JButton("<");
        m_oDeleteResources.setName("DeviceOperation_CreateNewGroupDlg_m_oDeleteResources");
        m_oDeleteResources.setFocusable(false);
        m_oDeleteResources.setBounds(0, 30, 55, 25);
        m_oDeleteResources.addActionListener(new ActionListener() {
            // "<" is the reverse move: the table panel removes its selected rows and returns them,
            // and the tree panel puts them back into the current groups.
            public void actionPerformed(ActionEvent oE) {
                // 删除选中的元素
                List oElementList = m_oSelectedResourcePanel.deleteSelectedResources();
                // 把选中的元素添加到树形图里边
                m_oResourceTreePanel.addElementsToCurrentGroups(oElementList);
            }
        });
        m_oAddButtonPanel.add(m_oDeleteResources);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#getCurrentContext()
     */
    protected String getCurrentContext() {
        // Traces that no help id exists, then returns the helpmapfile lookup for an empty key.
        DCDebugTracer.trace("help id is empty in " + CreateNewGroupDlg.class.getName());
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

    /**
     * 增加两个按钮
     */
    private void addButtons() {
        // Absolute bounds place both buttons below the two panels, which end at y 355 (85 + 270).
        m_oCancelBtn.setBounds(585, 365, 80, 20);
        m_oCancelBtn.setText(m_oResManager.getResString("CANCEL_BTN"));
        add(m_oCancelBtn);

        m_oOKBtn.setBounds(500, 365, 80, 20);
        m_oOKBtn.setText(m_oResManager.getResString("OK_BTN"));
        add(m_oOKBtn);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#oKButton_ActionPerformed()
     */
    protected void oKButton_ActionPerformed() {
        // Worked case: with no selected elements, answering option 0 in the confirm box closes
        // without saving anything, so the new group is never added to the manager; any other
        // answer returns to the dialog.
        List oCurrentElements = m_oSelectedResourcePanel.getCurrentElements();
        //显示确认对话框
        if (null == oCurrentElements || 0 == oCurrentElements.size()) {
            int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("NO_ELEMENTS_IN_GROUP"),
                    ResourceManager.getInstance().getResString("CONFIRM"), 0);
            if (0 != iConfirmOutput) {
                return;
            }
            closeDialog();
            return;
        }

        // Order matters: the new group's ids are stamped first, then the existing groups' elements
        // are restamped. clearEmptyGroups runs last, after every element carries its final group
        // id.
        saveNewGroup(oCurrentElements);
        saveCurrentGroups();
        m_oGroupManager.clearEmptyGroups();
        closeDialog();
    }

    /**
     * 把选中的元素归入新组并保存新组
     * @param oCurrentElements
     */
    private void saveNewGroup(List oCurrentElements) {
        // Every element moved to the new group takes that group's id, overwriting the id of the
        // group it came from.
        int iElementCount = oCurrentElements.size();
        for (int i = 0; i < iElementCount; ++i) {
            ActivationElementInfo oElement = (ActivationElementInfo) oCurrentElements.get(i);
            oElement.setGroupId(m_oNewGroup.getGroupId());
        }

        // The group is added to the manager only after its elements are stamped.
        m_oGroupManager.addGroup(m_oNewGroup);
    }

    /**
     * 更新现有各组中元素的组ID
     */
    private void saveCurrentGroups() {
        // The tree panel returns a map from each current group to its remaining element list.
        // Entries with null or empty lists are skipped, and every element in a non-empty list is
        // set to that group's id; for example, an element listed under group 2 ends with group id
        // 2.
        Map oCurrGroups = m_oResourceTreePanel.getCurrentGroupsWithElements();
        Iterator<Map.Entry<ActivationGroupInfo, List>> oGroupsItr = oCurrGroups.entrySet().iterator();
        Map.Entry<ActivationGroupInfo, List> oGroupsEntry = null;
        while (oGroupsItr.hasNext()) {
            oGroupsEntry = oGroupsItr.next();
            ActivationGroupInfo oGroup = oGroupsEntry.getKey();
            List oElements = oGroupsEntry.getValue();
            if (null == oElements || 0 == oElements.size()) {
                continue;
            }

            int oElementCount = oElements.size();
            for (int i = 0; i < oElementCount; ++i) {
                ActivationElementInfo oElement = (ActivationElementInfo) oElements.get(i);
                oElement.setGroupId(oGroup.getGroupId());
            }
        }
    }
}
