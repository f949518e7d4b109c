/*
 * Builds an upgrade-task settings panel with a check box and a combo box of external FTP servers,
 * and reports the chosen server name back to the owning settings dialog. The constructor lays out
 * both controls and sets the initial checked state from the saved server name. After that, the
 * IUpdateExternalFTPInfo callbacks keep the combo box in step as servers are added, edited or
 * deleted. Any change to the check box or the combo selection enables the dialog's Apply button.
 * getSelectedServerName reads the result and gives an empty string when no server is chosen.
 */
package com.huawei.dc.configuration.system.externalftp;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.configuration.system.SystemSettingDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 升级任务第三方FTP服务器设置界面
 * 
 * 
 */
public class ExternalFTPSettingForUpgradeTaskPanel extends JPanel implements IUpdateExternalFTPInfo
{

    private static final long serialVersionUID = -5255278179329170528L;

    /**
     * Holds ExternalFTPInfo objects added by addExternalFTPInfo; the casts in the delete, modify
     * and getSelected methods rely on that.
     */
    private ComboBoxWithToolTip m_oThirdFTPServerCombox;
    private JCheckBox m_oCheckBox;

    /**
     * 资源管理
     */
    private ResourceManager m_oResMgr = ResourceManager.getInstance();
    /**
     * Name of the server to preselect; an empty string starts the panel unchecked. It must be
     * non-null, since addExternalFTPInfo calls equals on it.
     */
    private String m_strSelectServerName = "";
    private SystemSettingDlg m_oSystemSettingDlg;

    public ExternalFTPSettingForUpgradeTaskPanel(SystemSettingDlg oSystemSettingDlg, String strSelectServerName)
    {
        this.m_oSystemSettingDlg = oSystemSettingDlg;
        this.m_strSelectServerName = strSelectServerName;
        jInit();
    }

    /**
     * 界面初始化
     */
    private void jInit()
    {
        setLayout(new BorderLayout(0, 10));
        m_oCheckBox = new JCheckBox(m_oResMgr.getResString("SELECT_EXTERNAL_FTP_SERVER"));
        m_oCheckBox.setName("com.huawei.dc.configuration.system.ExternalFTPSettingForUpgradeTaskPanel.m_oCheckBox");
        add(m_oCheckBox, BorderLayout.WEST);
        m_oThirdFTPServerCombox = new ComboBoxWithToolTip();
        m_oThirdFTPServerCombox
                .setName("com.huawei.dc.configuration.system.ExternalFTPSettingForUpgradeTaskPanel.m_oThirdFTPServerCombox");
        m_oThirdFTPServerCombox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
        add(m_oThirdFTPServerCombox, BorderLayout.CENTER);

        // The initial state is set before the check box listener is attached below, so building
        // the panel does not by itself enable the Apply button.
        if ("".equals(this.m_strSelectServerName))
        {
            setSelectStatus(false);
        }
        else
        {
            setSelectStatus(true);
        }

        m_oCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (ItemEvent.SELECTED == e.getStateChange())
                {
                    setSelectStatus(true);
                }
                else
                {
                    setSelectStatus(false);
                }
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
    }

    /**
     * 设置选择状态
     * 
     * 
     */
    private void setSelectStatus(boolean isSelected)
    {
        // Keeps the combo box enabled only while the box is ticked, and greys the check box text
        // when it is off. It is called from the listener and also directly when the list empties.
        m_oThirdFTPServerCombox.setEnabled(isSelected);
        m_oCheckBox.setSelected(isSelected);
        if (isSelected)
        {
            m_oCheckBox.setForeground(Color.BLACK);
        }
        else
        {
            m_oCheckBox.setForeground(Color.GRAY);
        }
    }

    /**
     * 添加第三方FTP服务器
     * 
     * 
     */
    public void addExternalFTPInfo(ExternalFTPInfo externalFTPInfo)
    {
        m_oThirdFTPServerCombox.addItem(externalFTPInfo);

        // Selects the added entry only when its name matches the saved name: with servers A and B
        // added and saved name B, B ends up selected.
        if (this.m_strSelectServerName.equals(externalFTPInfo.getServerName()))
        {
            m_oThirdFTPServerCombox.setSelectedItem(externalFTPInfo);
        }
    }

    /**
     * 删除第三方FTP服务器
     * 
     * 
     */
    public void deleteExteranlFTPInfo(ExternalFTPInfo externalFTPInfo)
    {
        int iCount = m_oThirdFTPServerCombox.getItemCount();
        ExternalFTPInfo oTmpExternalFTPInfo = null;
        for (int i = 0; i < iCount; i++)
        {
            oTmpExternalFTPInfo = (ExternalFTPInfo) m_oThirdFTPServerCombox.getItemAt(i);
            // Only the first entry that isSame matches is removed. When the last entry goes, the
            // panel unticks and disables itself.
            if (oTmpExternalFTPInfo.isSame(externalFTPInfo))
            {
                m_oThirdFTPServerCombox.removeItemAt(i);
                break;
            }
        }

        if (0 >= m_oThirdFTPServerCombox.getItemCount())
        {
            setSelectStatus(false);
        }
    }

    /**
     * 修改第三方FTP服务器
     * 
     * 
     */
    public void modifyExternalFTPInfo(String strOldServerName, ExternalFTPInfo oExternalFTPInfo)
    {
        int iCount = m_oThirdFTPServerCombox.getItemCount();
        ExternalFTPInfo oTmpExternalFTPInfo = null;
        for (int i = 0; i < iCount; i++)
        {
            oTmpExternalFTPInfo = (ExternalFTPInfo) m_oThirdFTPServerCombox.getItemAt(i);
            // Matches on the old server name and copies every field into the existing entry in
            // place, so the combo keeps the same object and its selection.
            if (oTmpExternalFTPInfo.getServerName().equals(strOldServerName))
            {
                oTmpExternalFTPInfo.setServerName(oExternalFTPInfo.getServerName());
                oTmpExternalFTPInfo.setServerIP(oExternalFTPInfo.getServerIP());
                oTmpExternalFTPInfo.setType(oExternalFTPInfo.getType());
                oTmpExternalFTPInfo.setPort(oExternalFTPInfo.getPort());
                oTmpExternalFTPInfo.setUserName(oExternalFTPInfo.getUserName());
                oTmpExternalFTPInfo.setPassword(oExternalFTPInfo.getPassword());
                break;
            }
        }
    }

    /**
     * 获得选择的第三方FTP服务器名
     * 
     * 
     */
    public String getSelectedServerName()
    {
        // Returns a name only when the box is ticked and an item is selected. Otherwise it returns
        // an empty string, the same value the constructor treats as no server.
        if (m_oCheckBox.isSelected())
        {
            ExternalFTPInfo oSelectExternalFTPInfo = (ExternalFTPInfo) m_oThirdFTPServerCombox.getSelectedItem();
            if (null != oSelectExternalFTPInfo)
            {
                return oSelectExternalFTPInfo.getServerName();
            }
        }

        return "";
    }

}
