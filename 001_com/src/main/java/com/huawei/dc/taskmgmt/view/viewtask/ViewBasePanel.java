package com.huawei.dc.taskmgmt.view.viewtask;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.util.PacketCustomizeUtil;
import com.huawei.dc.taskmgmt.view.common.TransferProtocolSelectPanel;

import gnu.trove.THashSet;

import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 
 * This panel shows one operation of a task when the task is in view mode.
 * 
 * 
 */
public class ViewBasePanel extends JPanel
{
    /* Added for serializable interface */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the checkbox 'pause before operation'
     */
    private JCheckBox m_oPauseBeforeCurrentCheckBox;

    /**
     * Flag indicating whether pause (before operation) is selected
     */
    private boolean m_bIsPauseBeforeOPeration;

    // add for displaying the packet customization options
    private JCheckBox m_oPacketCustomizedCheckBox;

    /**
     * Null until initPanel creates it for the FTP cases; setBoundsForAllComponent checks for null
     * before positioning it.
     */
    private TransferProtocolSelectPanel m_oFtpLoadPanel;

    private JCheckBox m_autoCleanCheckBox;

    /**
     * Displays is device transfer protocol is FTP
     */
    private JCheckBox m_oFTPLoadSoftwareCheckBox;

    private ResourceManager m_oResourceManager;

    private ITaskDeviceOperation m_oTaskDevOPeration;

    private int m_iOperationIndex = -1;

    private ITask m_oTaskDataObj = null;
    //差异升级 包编辑对象
    private int m_iPacketCmtResult = 0;

    /**
     * Constructor
     * 
     * @param oTaskDevOperation
     *            - TaskDeviceOperation object
     * @param iOperationIndex
     *            - Operation index in the supperoted operation list
     */
    public ViewBasePanel(ITaskDeviceOperation oTaskDevOperation, int iOperationIndex, ITask m_oTaskDataObj)
    {
        // Only this constructor writes the flag, so isPauseBeforeOperation always returns false.
        m_bIsPauseBeforeOPeration = false;

        // Created here, not in getAutoCleanCheckBox, because setBoundsForAllComponent may set its
        // bounds even when initPanel never adds it.
        m_autoCleanCheckBox = new JCheckBox();

        m_oResourceManager = ResourceManager.getInstance();
        m_oTaskDevOPeration = oTaskDevOperation;
        m_iOperationIndex = iOperationIndex;
        this.m_oTaskDataObj = m_oTaskDataObj;

        // The fields above must be set first because initPanel reads them. Bounds come after
        // because they position the components initPanel creates.
        initPanel();
        setBoundsForAllComponent();
    }

    /**
     * Method for initializing the panel
     */
    private void initPanel()
    {
        // With a null layout every child needs explicit bounds from setBoundsForAllComponent, or
        // it stays zero-sized and invisible.
        this.setLayout(null);
        // The first operation (index 0) gets no pause checkbox. setBoundsForAllComponent uses the
        // same test, so the field is never null there.
        if (0 != m_iOperationIndex)
        {
            add(getPauseB4CheckBox(m_oTaskDevOPeration.isPauseBeforeCurOp()));
        }

        // Get the configured parameters
        if (m_oTaskDataObj.getDeviceType().getDeviceDomain() == 2)
        {
            Object obj = m_oTaskDevOPeration.getConfiguredPara();
            if (TaskInfoUtil2.isNeedDisplayAutoDeleteIamge(obj, m_oTaskDataObj))
            {
                // The cast relies on the check above accepting only a LoadFileInfoListParam. Any
                // other type would throw ClassCastException here.
                LoadFileInfoListParam params = (LoadFileInfoListParam) obj;
                add(getAutoCleanCheckBox(params.isbAutoDelImage()));

            }
        }

        if (m_oTaskDataObj.getDeviceType().getDeviceDomain() == 4)
        {
            // need to add FTP loading symbol for TL1
            if (isIncludeTL1Device(m_oTaskDataObj))
            {
                // TL1 devices show the protocol panel for task types 2, 4, 5, 12 and 13, on
                // operation 9 or 6.
                if ((m_oTaskDataObj.getTaskTypeId() == 2)
                        || (m_oTaskDataObj.getTaskTypeId() == 4)
                        || (m_oTaskDataObj.getTaskTypeId() == 13)
                        || (m_oTaskDataObj.getTaskTypeId() == 12)
                        || m_oTaskDataObj.getTaskTypeId() == 5)
                {
                    if ((m_oTaskDevOPeration.getOperationId() == 9)
                            || (m_oTaskDevOPeration.getOperationId() == 6))
                    {
                        m_oFtpLoadPanel = new TransferProtocolSelectPanel(m_oTaskDataObj, false);
                        m_oFtpLoadPanel.setEnabled(false);

                        this.add(m_oFtpLoadPanel);
                    }

                }
            }
            else
            {
                // Without a TL1 device, type 2 and operation 9 are excluded, and the FTP checkbox
                // is added as well.
                if ((m_oTaskDataObj.getTaskTypeId() == 5)
                        || (m_oTaskDataObj.getTaskTypeId() == 4)
                        || (m_oTaskDataObj.getTaskTypeId() == 12)
                        || (m_oTaskDataObj.getTaskTypeId() == 13))
                {
                    if (m_oTaskDevOPeration.getOperationId() == 6)
                    {

                        m_oFtpLoadPanel = new TransferProtocolSelectPanel(m_oTaskDataObj, false);

                        m_oFtpLoadPanel.setEnabled(false);

                        this.add(m_oFtpLoadPanel);

                        // The checkbox is ticked only when the load software type is 1.
                        boolean isFTPSelect = (m_oTaskDataObj.getLoadSoftwareType() == 1);

                        add(getFTPLoadCheckBox(isFTPSelect));
                    }
                }

            }

        }

        m_iPacketCmtResult = PacketCustomizeUtil.getPacketCmtResult(m_oTaskDevOPeration);

        String strSource = "ViewBasePanel/initPanel";  // 调用来自 ViewBasePanel
        boolean bIsSelected = PacketCustomizeUtil.getCheckBoxSelect(m_iPacketCmtResult, strSource);
        // The checkbox appears only when there is a non-zero packet customization result and the
        // task type is not 7. The selection is computed either way.
        if (m_oTaskDataObj.getTaskTypeId() != 7
        		&& m_iPacketCmtResult != 0)
        {
        	this.add(getPacketCustomizedCheckBox(bIsSelected));
        }

        // The operation's own view is added last, after the shared controls.
        add(m_oTaskDevOPeration.getView(2));

    }

    /**
     * Creates the checkbox 'Pause before current' and inits it accordingly.
     * 
     * @return JCheckBox - Pause before current operation check box.
     * 
     */
    private JCheckBox getPauseB4CheckBox(boolean bIsSelected)
    {
        m_oPauseBeforeCurrentCheckBox = new JCheckBox();
        m_oPauseBeforeCurrentCheckBox.setName("TaskMgmt_ViewBasePanel_m_oPauseBeforeCurrentCheckBox");
        m_oPauseBeforeCurrentCheckBox.setText(m_oResourceManager.getResString("PAUSE"));
        m_oPauseBeforeCurrentCheckBox.setFocusable(false);
        m_oPauseBeforeCurrentCheckBox.setSelected(bIsSelected);
        m_oPauseBeforeCurrentCheckBox.setEnabled(false);
        return m_oPauseBeforeCurrentCheckBox;
    }

    /**
     * Creates the checkbox 'Perform packet customization before current' and
     * initializes accordingly.
     * 
     * @return JCheckBox - packet customization before current operation check
     *         box.
     */
    private JCheckBox getPacketCustomizedCheckBox(boolean bIsSelected)
    {
        m_oPacketCustomizedCheckBox = new JCheckBox();
        m_oPacketCustomizedCheckBox.setName("TaskMgmt_ViewBasePanel_m_oPacketCustomizedCheckBox");
        m_oPacketCustomizedCheckBox.setText(m_oResourceManager.getResString("PACKET_CUSTOMIZED_Text"));
        m_oPacketCustomizedCheckBox.setFocusable(false);
        m_oPacketCustomizedCheckBox.setSelected(bIsSelected);
        m_oPacketCustomizedCheckBox.setEnabled(false);
        m_oPacketCustomizedCheckBox.setVisible(true);
        return m_oPacketCustomizedCheckBox;
    }

    /**
     * Checkbox 'Load software via FTP'
     */
    private JCheckBox getFTPLoadCheckBox(boolean bIsSelected)
    {
        m_oFTPLoadSoftwareCheckBox = new JCheckBox();
        m_oFTPLoadSoftwareCheckBox.setText(m_oResourceManager.getResString("IS_FTP_LOAD_SOFTWARE"));
        m_oFTPLoadSoftwareCheckBox.setName("TaskMgmt_ViewBasePanel_m_oFTPLoadSoftwareCheckBox");
        m_oFTPLoadSoftwareCheckBox.setFocusable(false);
        m_oFTPLoadSoftwareCheckBox.setSelected(bIsSelected);
        m_oFTPLoadSoftwareCheckBox.setEnabled(false);

        return m_oFTPLoadSoftwareCheckBox;
    }

    /**
     * Inits the disabled checkbox 'Auto clean space'; it is always unselected
     * for third party supported tasks.
     * 
     * @return JCheckBox
     */
    private JCheckBox getAutoCleanCheckBox(boolean bIsSelected)
    {
        m_autoCleanCheckBox.setName("TaskMgmt_ViewBasePanel_m_autoCleanCheckBox");
        m_autoCleanCheckBox.setText(m_oResourceManager.getResString("AUTO_CLEAN_SPACE"));
        m_autoCleanCheckBox.setFocusable(false);
        m_autoCleanCheckBox.setSelected(bIsSelected);
        m_autoCleanCheckBox.setEnabled(false);
        // Third-party supported tasks always show unselected, whatever the stored flag says.
        if (m_oTaskDataObj.isThirdPartySupported())
        {
            m_autoCleanCheckBox.setSelected(false);
            m_autoCleanCheckBox.setEnabled(false);
        }
        return m_autoCleanCheckBox;
    }

    /**
     *set bounds for all components.
     * set the panel size and the positions of check boxes and the FTPLoad_panel.
     *
     */
    private void setBoundsForAllComponent()
    {
        //差异升级对话框panel
        if (m_oTaskDataObj.getTaskTypeId() == 13 || m_oTaskDataObj.getTaskTypeId() == 4
                        || m_oTaskDataObj.getTaskTypeId() == 12 || m_oTaskDataObj.getTaskTypeId() == 5
                        || m_oTaskDataObj.getTaskTypeId() == 3)
        {
            // Task types 13, 4, 12, 5 and 3 get the wide 900x580 panel, with controls on row
            // y=325 and the packet checkbox on y=350. The other types use rows y=375 and y=400.
            this.setBounds(10, 20, 900, 580);
            if (0 != m_iOperationIndex)
            {
                m_oPauseBeforeCurrentCheckBox.setBounds(12, 325, 205, 20);
            }
            m_autoCleanCheckBox.setBounds(0 != m_iOperationIndex ? 227 : 12, 325, 700, 20);
            if (m_oPacketCustomizedCheckBox != null)
            {
                m_oPacketCustomizedCheckBox.setBounds(12, 350, 600, 20);
            }
            if(m_oFtpLoadPanel != null)
            {
                m_oFtpLoadPanel.setBounds(227, 325, 400, 20);
            }
            if (m_oFTPLoadSoftwareCheckBox != null)
            {
                // The checkbox is created only together with the panel, so it is placed to the
                // right of the panel.
                m_oFTPLoadSoftwareCheckBox.setBounds(637, 325, 400, 20);
            }

        }
        else
        {
            //普通panel
            this.setBounds(10, 20, 300, 350);
            if (m_oFtpLoadPanel != null)
            {
                m_oFtpLoadPanel.setBounds(7, 375, 400, 20);
            }
            
            if (0 != m_iOperationIndex)
            {
                // The pause checkbox spans x=17..222, so the auto clean checkbox moves right to
                // x=230 when the pause checkbox is present.
                m_oPauseBeforeCurrentCheckBox.setBounds(17, 375, 205, 20);
                if(m_oPacketCustomizedCheckBox !=null){
                	m_oPacketCustomizedCheckBox.setBounds(17, 400, 600, 20);
                }
                if (m_oTaskDataObj.getDeviceType().getDeviceDomain() == 2)
                {
                    Object obj = m_oTaskDevOPeration.getConfiguredPara();
                    if (obj instanceof LoadFileInfoListParam)
                    {
                        m_autoCleanCheckBox.setBounds(230, 375, 700, 20);
                    }
                }
            }
            else
            {
                if (m_oPacketCustomizedCheckBox != null)
                {
                    m_oPacketCustomizedCheckBox.setBounds(17, 400, 600, 20);
                }
                if (m_oTaskDataObj.getDeviceType().getDeviceDomain() == 2)
                {
                    Object obj = m_oTaskDevOPeration.getConfiguredPara();
                    if (obj instanceof LoadFileInfoListParam)
                    {
                        m_autoCleanCheckBox.setBounds(17, 375, 700, 20);
                    }
                }
            }
        }
    }

    /**
     * isPauseBeforeOperation method
     * 
     * @return boolean
     */
    public boolean isPauseBeforeOperation()
    {
        return m_bIsPauseBeforeOPeration;
    }

    /**
     * It is used for the need of display FTP to check whether the device is
     * DCN_TL1
     * 
     * @param oTask
     *            ITask
     * @return boolean - if it have DCN_TL1 device.
     */
    private boolean isIncludeTL1Device(ITask oTask)
    {
        // Returns true on the first resource whose device protocol is 4. An empty resource set
        // gives false.
        THashSet<Resource> oResLst = oTask.getDeviceType().getResources();
        Iterator<Resource> oResItr = oResLst.iterator();
        IDeviceInfoManager devInfoManger = DeviceInfoManagerImpl.getInstance();
        DeviceInfo devInfo = null;
        while (oResItr.hasNext())
        {
            Resource oRes = oResItr.next();
            devInfo = devInfoManger.getDevice(oRes.getDeviceID());
            if (4 == devInfo.getProtocol())
            {
                return true;
            }
        }
        return false;
    }
}
