/*
 * Modal first step of a policy wizard: the user picks devices in a tree panel, and on Next the
 * selection becomes per-device policy state on a PolicyInfo, which is handed to a CommonPolicyDlg.
 * The constructor stores the command type, policy and device type before building widgets in
 * initGUI, because the title, help key and tree setup read them. addComponent then sizes and
 * places what initGUI created. Next first runs initDevForPolicy to fill the policy's device map,
 * then isExist to check every selected device's type against the static policy (ID -1). Only when
 * both pass does this dialog dispose and open the next one. Closing clears the device type's
 * resources and disposes the selection panel.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeButtonInfo;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeToolBarModel;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashMap;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * 创建策略选择设备对话框
 */
public class CreatePolicyDlg extends DCModalDialog
{
    private static final long serialVersionUID = -5367931911081105215L;

    /** 资源管理器 */
    private ResourceManager m_oRes = ResourceManager.getInstance();

    /** 设备选择面板 */
    private DeviceSelectionPanel m_oDeviceSelectionPanel;

    /** 下一步按钮 */
    private JButton m_oNextBtn;

    /** 策略定制对话框 */
    private CommonPolicyDlg m_oPolicyDlg = null;

    /** 策略定制信息 */
    private PolicyInfo m_oPolicy = null;

    /** 所选择的设备类型 null表示没有类型 */
    private DeviceType m_oSelDeviceType = null;

    /** 操作类型 */
    private int m_iCmdType = 0;

    /** 静态策略ID */
    private static final int STATIC_POLICY_ID = -1;

    /**
     * 构造函数
     * @param iCmdType
     *            命令类型
     * @param oPolicy
     *            策略
     * @param oDevType
     *            设备类型
     */
    public CreatePolicyDlg(int iCmdType, PolicyInfo oPolicy,
            DeviceType oDevType)
    {
        super();
        // The fields must be set before initGUI, because the title switch, the help key and the
        // tree initialisation read m_iCmdType and m_oSelDeviceType. addComponent must come after
        // initGUI because it sizes and places the components created there.
        m_iCmdType = iCmdType;
        m_oPolicy = oPolicy;
        m_oSelDeviceType = oDevType;
        initGUI();
        addComponent();

    }

    /**
     * 初始化界面
     */
    private void initGUI()
    {
        getContentPane().setLayout(new GridBagLayout());
        // Command type 0, and any value not listed, gives the create title; only 2 gives the
        // modify title.
        switch (m_iCmdType)
        {
            case 0:
                setTitle(m_oRes.getResString("POLICY_CREATE_SELECT_NE_DLG_TLE"));
                break;
            case 2:
                setTitle(m_oRes.getResString("POLICY_MODIFY_SELECT_NE_DLG_TLE"));
                break;
            default:
                setTitle(m_oRes.getResString("POLICY_CREATE_SELECT_NE_DLG_TLE"));
                break;
        }
        setResizable(true);
        // 设置对话框大小
        setSize(new Dimension(730, 450));
        // The minimum equals the initial size, so the resizable dialog can grow but never shrinks
        // below 730 by 450.
        setMinimumSize(new Dimension(730, 450));
        // The panel and the buttons are only created here; they are put into the content pane
        // later by addComponent.
        createDeviceSelectionPanel();
        createButtons();
        // F1 opens the topic returned by getCurrentContext, which depends on the command type
        // already stored by the constructor.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
                getCurrentContext());
    }

    /**
     * 添加画面组件
     */
    private void addComponent()
    {
        // 设置大小
        if (null != m_oDeviceSelectionPanel)
        {
            // The panel is null when its constructor threw a DCException in
            // createDeviceSelectionPanel; the dialog then holds only the two buttons.
            m_oDeviceSelectionPanel.setPreferredSize(new Dimension(670, 311));
            m_oDeviceSelectionPanel.setMinimumSize(new Dimension(670, 311));
        }

        m_oNextBtn.setPreferredSize(new Dimension(90, 21));
        m_oNextBtn.setMinimumSize(new Dimension(90, 21));

        // m_oCancelBtn is not declared here but inherited from DCModalDialog; its text and name
        // are set in createCancelButton.
        m_oCancelBtn.setPreferredSize(new Dimension(90, 21));
        m_oCancelBtn.setMinimumSize(new Dimension(90, 21));

        // 加入面板
        if (null != m_oDeviceSelectionPanel)
        {
            // The panel spans four grid columns in row 0 and has both weights at 1.0 with fill
            // BOTH, so all extra space from resizing goes to the tree.
            getContentPane().add(m_oDeviceSelectionPanel,
                    new GridBagConstraints(0, 0, 4, 1, 1.0, 1.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 12, 0, 12), 0, 0));
        }

        // 加入下一步按钮
        getContentPane().add(m_oNextBtn,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                        new Insets(12, 10, 12, 0), 0, 0));

        // 加入取消按钮
        getContentPane().add(
                m_oCancelBtn,
                new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                        new Insets(12, 10, 12, 12), 0, 0));
    }

    /**
     * 创建设备选择面板
     */
    private void createDeviceSelectionPanel()
    {
        try
        {
            // If this constructor throws, the field stays null. addComponent, isExist,
            // initDevForPolicy and closeDialog all check for that before using the panel.
            m_oDeviceSelectionPanel = new DeviceSelectionPanel(
                    generateToolBarModelForTreePanel(), true,
                    3,
                    true, ResourceManager.getInstance().getResString(
                            "DEVICE_TREE_PAN_ROOT_NODE"), -2);
            // Without a device type the tree is not initialised here. With one, it is set up for
            // that type together with the static policy ID -1.
            if (null != m_oSelDeviceType)
            {
                // 初始化设备树
                m_oDeviceSelectionPanel.initializePanelForDeviceType(
                        m_oSelDeviceType, STATIC_POLICY_ID,
                        0);
            }
        }
        catch (DCException e)
        {
            // The error is shown over the main frame rather than this dialog, then traced.
            // Construction still goes on, so the dialog can open without a selection panel.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
                    .getMessage(), ResourceManager.getInstance().getResString(
                    "ERROR"), JOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace("DC::createDeviceSelectionPanel::throw exception::"
                    + e.getMessage());
        }

    }

    /**
     * 创建按钮
     */
    private void createButtons()
    {
        // Both buttons must exist before addComponent sets their sizes, or it would fail on a null
        // button.
        createNextButton();
        createCancelButton();
    }

    /**
     * 创建下一步按钮
     */
    private void createNextButton()
    {
        m_oNextBtn = new JButton();
        m_oNextBtn.setName("Policy_UserDefinedPolicyDlg_m_oNextBtn");
        m_oNextBtn.setMnemonic('N');
        m_oNextBtn.setText(m_oRes.getResString("POLICY_INFO_NEXT_BUTTON"));
        m_oNextBtn.setEnabled(true);
        m_oNextBtn.setVisible(true);

        // Every click goes through nextButton_ActionPerformed, which validates the selection and
        // hands the policy on.
        m_oNextBtn.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                nextButton_ActionPerformed();
            }
        });
    }

    /**
     * 创建取消按钮
     */
    private void createCancelButton()
    {
        // Only text and component name are set; the button object and its behaviour come from the
        // superclass.
        m_oCancelBtn.setText(m_oRes.getResString("CANCEL_BUTTON"));
        m_oCancelBtn.setName("Policy_UserDefinedPolicyDlg_m_oCancelBtn");
    }

    /**
     * 生成策略设备树所需ToolBarModel
     * @return 策略设备树所需ToolBarModel
     */
    private DeviceTreeToolBarModel generateToolBarModelForTreePanel()
    {
        DeviceTreeToolBarModel oButtonModel = new DeviceTreeToolBarModel();
        // The button built with code 1 is added only for a non-single client or when submaps are
        // shown. The other three are always added, so the toolbar holds three or four buttons,
        // with a separator after the second-to-last group.
        if (DCFrameWorkUtil.getIsSingleClient() == false
                || DCFrameWorkUtil.isShowSubMap() == true)
        {
            DeviceTreeButtonInfo oSubmapButton = new DeviceTreeButtonInfo(1);
            oButtonModel.addButton(oSubmapButton);
        }
        DeviceTreeButtonInfo oDeviceButton = new DeviceTreeButtonInfo(0);
        oButtonModel.addButton(oDeviceButton);
        oButtonModel.addVerticalSeperator();

        DeviceTreeButtonInfo oImportButton = new DeviceTreeButtonInfo(6);
        oButtonModel.addButton(oImportButton);
        DeviceTreeButtonInfo oExportButton = new DeviceTreeButtonInfo(7);
        oButtonModel.addButton(oExportButton);
        return oButtonModel;
    }

    /**
     * 下一步按钮事件
     */
    private void nextButton_ActionPerformed()
    {
    	// 初始化选择的设备信息
        if (!initDevForPolicy())
        {
            // initDevForPolicy has already shown the no-devices error, so the dialog simply stays
            // open for a new selection.
            return;
        }
        
        // 判断设备是否存在；
        if(!isExist())
        {
            // Reached when the static policy has no device type list or a selected device's type
            // is missing from it. The warning leaves the dialog open.
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("NOT_FIND_DEVICE_POLICY"), DCFrameWorkUtil
                    .getLocalizedString("ERROR_MESSAGE"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // This dialog is disposed before the next one is shown. The CommonPolicyDlg receives this
        // dialog as an argument. It is built once and reused if Next is pressed again on this same
        // instance.
        dispose();
        if (null == m_oPolicyDlg)
        {
            m_oPolicyDlg = new CommonPolicyDlg(m_iCmdType, m_oPolicy, this);
        }
        m_oPolicyDlg.setVisible(true);
    }

    /** 判断所选择的设备是否都存在静态策略中；
     * @return 是否都存在
     */
    private boolean isExist()
    {
        boolean isExist = true;
        Resource[] oResources = null;
        List<PolicyDevTypeProperties> oDevProLst = null;
        // Returns true only when every selected device's type ID is a key among the static
        // policy's type properties. Example: the static policy lists types 5 and 9; devices of
        // types 5 and 9 pass, while a device of type 7 returns false at once.
        HashMap<Integer, PolicyDevTypeProperties> policyMap = new HashMap<Integer, PolicyDevTypeProperties>();
        
        if(null != m_oDeviceSelectionPanel)
        {
            oResources = m_oDeviceSelectionPanel.getCurrentDevices();
            if(null != m_oPolicy)
            {
                // The lookup always uses the static ID -1, not m_oPolicy's own ID; m_oPolicy only
                // has to be non-null, which initDevForPolicy ensures beforehand.
                oDevProLst = PolicyManager.getInstance().getPolicyInfo(STATIC_POLICY_ID).getPolicyDevTypePropLst();
                if(null == oDevProLst)
                {
                    return false;
                }
                for(int i = 0; i<oDevProLst.size(); i++)
                {
                    PolicyDevTypeProperties policyProp = oDevProLst.get(i);
                    // A repeated type ID overwrites the earlier entry, which is harmless because
                    // only the key's presence is tested below.
                    policyMap.put(policyProp.getDevTypeID(), policyProp);
                }
                
                // oResources is not null-checked here; this relies on initDevForPolicy having
                // already returned false for a null or empty selection.
                for(int i =0; i < oResources.length; i++)
                {
                    DeviceTypeInfo deviceTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfoByDevId(oResources[i].getDeviceID());
                    if(!policyMap.containsKey(deviceTypeInfo.getDevTypeID()))
                    {
                        return false;
                    }
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
        
        return isExist;
    }

    /**
     * 初始化选择的设备信息
     * @return 是否初始化成功
     */
    private boolean initDevForPolicy()
    {
        // With no policy given, a new one is created with the static ID -1. From here on m_oPolicy
        // is never null, which isExist depends on.
        if (null == m_oPolicy)
        {
            m_oPolicy = new PolicyInfo();
            m_oPolicy.setPolicyID(STATIC_POLICY_ID);
        }
        // A missing panel is treated the same as an empty selection and leads to the error branch
        // below.
        Resource[] oResources = null == m_oDeviceSelectionPanel ? null : m_oDeviceSelectionPanel.getCurrentDevices();
        if (null != oResources && 0 != oResources.length)
        {
            // 设备ID
            int iDevID = 0;
            // 资源对象
            Resource oResource = null;
            // Hash容器
            THashMap<Integer, DevicePolicyState> oDevPolicyStateHm = new THashMap<Integer, DevicePolicyState>();
            // 取设备管理器的实例
            IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
            // 设备策略状态对象
            DevicePolicyState oDevPolicyState = null;
            // 设备类型信息对象
            DeviceTypeInfo oDevType = null;
            // 设备信息对象
            DeviceInfo oDev = null;
            // One DevicePolicyState is built per selected device and keyed by device ID, so a
            // repeated ID leaves only its last state in the map.
            for (int i = 0; i < oResources.length; i++)
            {
                oResource = oResources[i];
                iDevID = oResource.getDeviceID();
                // 初始化设备策略状态对象
                oDevPolicyState = new DevicePolicyState();
                oDevPolicyState.setDevID(iDevID);
                // The state is stored before the device lookup. A device the manager cannot find
                // still gets an entry holding only its ID.
                oDevPolicyStateHm.put(iDevID, oDevPolicyState);
                oDev = oDevMgr.getDevice(iDevID);
                if (null != oDev)
                {
                    oDevPolicyState.setNEName(oDev.getDevName());
                    oDevPolicyState.setIPAdress(oDev.getDevIPAddress());
                    oDevType = oDev.getDeviceTypeInfo();
                    oDevPolicyState.setDevTypeID(oDevType.getDevTypeID());
                    oDevPolicyState.setDevTypeVerID(oDevType
                            .getDevTypeVersionId());
                    oDevPolicyState.setNETypeName(oDevType.getDevTypeName());
                }
            }
            // A fresh map is built and set on the policy each time Next passes this point, so
            // states from an earlier click are not added to.
            m_oPolicy.setDevicePolicyStateHm(oDevPolicyStateHm);
        }
        else
        {
            // An empty selection shows an error and returns false, which stops
            // nextButton_ActionPerformed before isExist runs.
            DCOptionPane.showErrorDialog(this, m_oRes
                    .getResString("NO_DEVICES_SELECTED"));
            return false;
        }
        return true;
    }

    /**
     * @return 策略
     */
    public PolicyInfo getPolicy()
    {
        return m_oPolicy;
    }

    /**
     * @param oPolicy 策略
     */
    public void setPolicy(PolicyInfo oPolicy)
    {
        this.m_oPolicy = oPolicy;
    }

    @Override
    protected String getCurrentContext()
    {
        // Command types other than 0 and 2 give an empty help key.
        String sKey = "";
        switch (m_iCmdType)
        {
            case 0:
                sKey = "HELP_TOPIC_POLICY_CREATE";
                break;
            case 2:
                sKey = "HELP_TOPIC_POLICY_MODIFY";
                break;
            default:
                break;
        }
        return sKey;
    }

    @Override
    protected void closeDialog()
    {
        // After the superclass close, the device type's resources are cleared and the field is set
        // to null so it is not used again. The selection panel is disposed only if it was built.
        super.closeDialog();
        if (null != m_oSelDeviceType)
        {
            m_oSelDeviceType.clearResources();
        }
        m_oSelDeviceType = null;
        if (null != m_oDeviceSelectionPanel)
        {
            m_oDeviceSelectionPanel.disposePanel();
        }
    }
}
