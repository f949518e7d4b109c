/*
 * Builds a titled panel in which a check box decides whether a third-party FTP server is used and
 * a combo box picks which one, then stores that choice. The constructor keeps the dialog, the
 * preselected server name and the server list, and jInit fills the combo box, preselects the
 * matching entry and sets the starting check state before either listener is attached. Both
 * listeners enable the dialog's Apply button. setThirdPartyFTPInfo later reads the check box and
 * combo box and sends the choice to a SystemManager; on a zero result code it also records the
 * server name with TaskSrcDstVersionCheck.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * 
 * @ClassName: com.huawei.dc.configuration.system.ThirdPartyFTPSettingForSinglePanel
 * @Description: 第三方FTP设置面板
 */
public class ThirdPartyFTPSettingForSinglePanel extends AbstractThirdPartyFTPSettingPanel implements IThirdPartyFTPSetting
{
    private static final long serialVersionUID = -8600322183977713540L;

    /**
     * Drives both the enabled state of the server list and the server name that
     * setThirdPartyFTPInfo saves; an unchecked box saves an empty name.
     */
    private JCheckBox m_oCheckBox;
    
    /*
     * 第三方FTP列表
     */
    private ComboBoxWithToolTip m_oThirdFTPServerCombox;

    /*
     * 系统设置对话框
     */
    private SystemSettingDlg m_oSystemSettingDlg = null;
    
    private ResourceManager m_oResMgr = ResourceManager.getInstance();
    
    /*
     * 发布任务时选择的第三方FTP服务器名称
     */
    private String m_strSelectServerName = "";
    /*
     * 第三方FTP相关信息
     */
    private ExternalFTPInfo[] m_oThirdPartyFTPInfos;
    
    /*
     * SystemManager对象
     */
    private ISystemManager m_oSystemMgr = null;

    /**
     * Constructor
     * 
     * @param oSystemSettingDlg
     * @param strSelectedServerName
     * @param oThirdPartyFTPInfos
     */
    public ThirdPartyFTPSettingForSinglePanel(SystemSettingDlg oSystemSettingDlg, String strSelectedServerName, ExternalFTPInfo[] oThirdPartyFTPInfos)
    {
        m_oSystemSettingDlg = oSystemSettingDlg;
        //加载的时候记录选择的第三方的服务器名称
        m_strSelectServerName = strSelectedServerName;
        //所有的第三方FTP的信息
        m_oThirdPartyFTPInfos = oThirdPartyFTPInfos;
        //第三方FTP设置管理器
        m_oSystemMgr = new SystemManager();
        // jInit reads all three fields assigned above, so they must be set first; the server array
        // must not be null because jInit iterates over it.
        jInit();
    }

    /**
     * 
     * @Description: 初始化发布升级任务的所选的第三方FTP面板
     *               
     *               <li>面板样式：标题上方有一行说明，第二行为一个CheckBox和一个ComboBox</li>
     *               <li>CheckBox：用于标识发布升级任务时是否需要选中第三方FTP</li>
     *               <li>ComboBox：所有第三方FTP的服务器名称列表</li> 
     * @return void   返回类型
     */
    private void jInit()
    {
        this.setLayout(new BorderLayout(0, 10));
        Border oEmptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        this.setBorder(oEmptyBorder);
        JPanel oTmpPanel = new JPanel();
        oTmpPanel.setLayout(new BorderLayout(0, 10));
        Border oTitleBorder = BorderFactory.createTitledBorder(m_oResMgr.getResString("EXTERNAL_FTP_SETTING_FOR_UPGRADE_TASK_TITLE"));
        // The compound border puts the title outside and the 5-pixel padding inside it.
        Border oBorder = BorderFactory.createCompoundBorder(oTitleBorder, oEmptyBorder);
        oTmpPanel.setBorder(oBorder);
        /*
         * 标题上方有一行说明
         */
        JLabel oInfoLabel = new JLabel(m_oResMgr.getResString("THIRD_PARTY_FTP_SETTING_INFO_NOTE"));
        oTmpPanel.add(oInfoLabel, BorderLayout.NORTH);
        /*
         * 第二行为一个CheckBox和一个ComboBox
         * CheckBox：用于标识发布升级任务时是否需要选中第三方FTP
         */
        m_oCheckBox = new JCheckBox(m_oResMgr.getResString("SELECT_EXTERNAL_FTP_SERVER"));
        m_oCheckBox.setName("com.huawei.dc.configuration.system.ExternalFTPSettingForUpgradeTaskPanel.m_oCheckBox");
        oTmpPanel.add(m_oCheckBox, BorderLayout.WEST);
        /*
         * 第二行为一个CheckBox和一个ComboBox
         * ComboBox：用于存放发布任务选择第三方FTP的服务器名称列表
         */
        m_oThirdFTPServerCombox = new ComboBoxWithToolTip();
        m_oThirdFTPServerCombox.setName("com.huawei.dc.configuration.system.ExternalFTPSettingForUpgradeTaskPanel.m_oThirdFTPServerCombox");
        // 赋值FTP 名称
        int i = 0;
        // index stays 0 when no entry matches, so the first server is preselected; when several
        // entries share the name, the last one wins. Example: servers A, B, C with saved name B
        // give index 1.
        int index = 0;
        DCDebugTracer.trace("m_strSelectServerName = " + m_strSelectServerName);
        for(ExternalFTPInfo oThirdPartyFTPInfo : m_oThirdPartyFTPInfos)
        {
            m_oThirdFTPServerCombox.addItem(oThirdPartyFTPInfo);
            /*
             * 记录与已选择的第三方FTP服务器名称相同的项的位置
             */
            if (oThirdPartyFTPInfo.getServerName().equals(m_strSelectServerName))
            {
                index = i;
            }
            i++;
        }
        // setSelectedIndex on an empty combo box would be out of range, so an empty server list
        // leaves nothing selected.
        if(m_oThirdFTPServerCombox.getItemCount()>0){
            m_oThirdFTPServerCombox.setSelectedIndex(index);
        }
        // Registered only after the preselection, so filling and preselecting the list does not
        // mark the settings as changed.
        m_oThirdFTPServerCombox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
        oTmpPanel.add(m_oThirdFTPServerCombox, BorderLayout.CENTER);
        /*
         * 赋初始值
         */
        if("".equals(m_strSelectServerName))
        {
            // An empty saved name means no third-party server was chosen, so the box starts
            // unchecked and the list disabled; any other name starts both active.
            setSelectStatus(false);
        }
        else
        {
            setSelectStatus(true);
        }
        // Added after the starting state is set, so that first setSelected call does not reach
        // this listener and enable Apply.
        m_oCheckBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                if (ItemEvent.SELECTED == e.getStateChange())
                {
                    setSelectStatus(true);
                    // Checking the box with no configured servers shows a notice and unchecks it
                    // again; that setSelected(false) fires this listener once more with
                    // DESELECTED, which greys the controls and enables Apply.
                    if (0 == m_oThirdFTPServerCombox.getItemCount())
                    {
                        DCOptionPane.showMessageDialog(ThirdPartyFTPSettingForSinglePanel.this, m_oResMgr
                                .getResString("NOT_CONFIG_EXTERNAL_FTP"), m_oResMgr.getResString("INFO"),
                                JOptionPane.INFORMATION_MESSAGE);
                        m_oCheckBox.setSelected(false);
                    }
                }
                else
                {
                    setSelectStatus(false);
                }
                /*
                 * 只要有操作都需要将Apply按钮设置为可点击状态
                 */
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
        // In the NORTH slot of a BorderLayout the titled panel keeps its preferred height instead
        // of stretching to fill the dialog.
        add(oTmpPanel, BorderLayout.NORTH);
    }

    /**
     * 
     * @Description: 根据传入的flag的状态确定CheckBox、ComboBox的显示颜色
     * @param isSelected 设定文件
     * @return void   返回类型
     */
    private void setSelectStatus(boolean isSelected)
    {
        m_oThirdFTPServerCombox.setEnabled(isSelected);
        // Keeps the check box in step when called from jInit; inside the check box listener it
        // repeats the current state, which a Swing button model ignores, so no second event fires.
        m_oCheckBox.setSelected(isSelected);
        if(isSelected){
            m_oCheckBox.setForeground(Color.BLACK);
        }else{
            m_oCheckBox.setForeground(Color.GRAY);
        }
    }
    
    /**
     * 
     * @Description: 释放
     * @return void   返回类型
     */
    @Override
    public void disposePanel()
    {
        // Only the combo box reference is cleared; the check box and the server array stay
        // referenced.
        m_oThirdFTPServerCombox = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setThirdPartyFTPInfo()
    {
    	boolean bIsSuccess = true;
    	try{
        /*
         * 选中的第三方FTP服务器名称
         */
        String strSelectedServerName = "";
        /*
         * 第三方FTP服务器信息
         */
        ExternalFTPInfo oThirdPartyFTPInfo = new ExternalFTPInfo();
        // An unchecked box, or a selection that is not an ExternalFTPInfo, sends an empty name
        // with a new blank ExternalFTPInfo.
        if (m_oCheckBox.isSelected())
        {
            Object obj = m_oThirdFTPServerCombox.getSelectedItem();
            if (obj instanceof ExternalFTPInfo)
            {
                oThirdPartyFTPInfo = (ExternalFTPInfo) obj;
                strSelectedServerName = oThirdPartyFTPInfo.getServerName();
            }
        }
        /*
         * 记录选择的信息,由m_oSystemMgr的setThirdPartyFTPInfo方法实现
         */
         int iErrorCode = m_oSystemMgr.setThirdPartyFTPInfo(strSelectedServerName, oThirdPartyFTPInfo);
        //有错误码，弹出错误对话框
        if (iErrorCode != 0)
        {
            // A nonzero code is only reported here; the method still returns true, because
            // bIsSuccess changes only when a DCException is caught.
            displayMessageResult(iErrorCode);
        }else
        {
        	// Only a zero code updates the name held by TaskSrcDstVersionCheck, so it changes only
        	// after the SystemManager accepted the setting.
        	TaskSrcDstVersionCheck.getInstance().setThirdFTPServerName(strSelectedServerName);

        }
    	}catch (DCException oDCException){
    		showMessageDialog(oDCException.getMessage(), DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
    	   	bIsSuccess = false;
    	}
    	return bIsSuccess;
    }
}
