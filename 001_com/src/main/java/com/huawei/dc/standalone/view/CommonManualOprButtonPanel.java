/*
 * Builds a single-row toolbar of six buttons and forwards their clicks to the IManualOperation
 * given to the constructor. The get-version, get-patch, backup, recover and save-device-list
 * buttons each call one matching method on it. The new-task button instead drops down a popup menu
 * supplied later through setPopupMenu. Labels, tooltips and the new-task icon come from the
 * ResourceManager singleton. Every button except save-device-list starts disabled, and the getters
 * expose the buttons so other code can enable them.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.standalone.IManualOperation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * 
 * 头文件说明:操作按钮区面板
 * 功能:作为各功能面板按钮操作区的基类，完成各按钮的注册及属性定义。
 * 模块:公共模块
 */
public class CommonManualOprButtonPanel extends JPanel
{
    /**
     * 新建任务按钮
     */
    private JButton m_oNewTaskButton;
    /**
     * 读备份按钮
     */
    private JButton m_oBackupButton;
    /**
     * 写恢复按钮
     */
    private JButton m_oRecoverButton;
    /**
     * 取补丁按钮
     */
    private JButton m_oGetPatchButton;
    /**
     * 取版本按钮
     */
    private JButton m_oGetVersionButton;
    
    /**
     * 导出设备列表按钮
     */
    private JButton m_oSaveDevLstButton;
    
    /**
     * Receiver of every button action except new-task. It is not checked for null here, so a null
     * value only surfaces as a NullPointerException when one of those buttons is clicked.
     */
    private IManualOperation m_oManualOperation;
    
    /**
     * Menu shown under the new-task button. It stays null until setPopupMenu is called, and while
     * it is null a click on that button does nothing.
     */
    private JPopupMenu m_oNewTaskPopupMenu;
    
    /**
     * 构造函数
     */
    public CommonManualOprButtonPanel(IManualOperation oManualOperation)
    {
        // The layout must be in place before jInit adds components with GridBagConstraints; the
        // default FlowLayout of a JPanel would ignore those constraints.
        setLayout(new GridBagLayout());
        // The listeners built in jInit read this field at click time, not when they are created.
        m_oManualOperation = oManualOperation;
        jInit();
    }
    
    private void jInit()
    {
        // Icon loaded from Down.gif; only the new-task button gets an icon.
        ImageIcon oIcon = ResourceManager.getInstance().getImage(
                "Down.gif");
        
        // 新建任务按钮
        m_oNewTaskButton = new JButton(ResourceManager.getInstance()
                .getResString("TASK_NEW_TASK"), oIcon);
        // The tooltip reuses the label key, so it shows the same text as the button.
        m_oNewTaskButton.setToolTipText(ResourceManager.getInstance()
                .getResString("TASK_NEW_TASK"));
        m_oNewTaskButton.setMnemonic('N');
        // Minimum and preferred sizes are both fixed, so with fill NONE the layout keeps each
        // button at its set size. Widths are 100, 120 or 130 depending on the button, and every
        // height is 23.
        m_oNewTaskButton.setMinimumSize(new Dimension(120, 23));
        m_oNewTaskButton.setPreferredSize(new Dimension(120, 23));
        // Starts disabled; inside this class nothing enables it, so it only becomes usable through
        // getNewTaskButton.
        m_oNewTaskButton.setEnabled(false);
        // Puts the text to the left of the icon, so the Down.gif image sits at the right side of
        // the button.
        m_oNewTaskButton.setHorizontalTextPosition(SwingConstants.LEFT);
        m_oNewTaskButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent paramActionEvent)
            {
                if (null != m_oNewTaskPopupMenu)
                {
                    // Anchors the popup at x 0 and y equal to the button height, placing its
                    // top-left corner at the button's bottom-left so the menu opens directly
                    // below.
                    m_oNewTaskPopupMenu.show(m_oNewTaskButton, 0,
                            m_oNewTaskButton.getHeight());
                }
            }
        });
        // Every button uses row 0 with gridheight 6 and its own column (0 to 5), so together they
        // form one horizontal row. Zero weights keep extra width from being spread onto the
        // buttons. The insets give 8 pixels above and below and 12 to the left of each button.
        add(m_oNewTaskButton, new GridBagConstraints(0, 0, 1, 6, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        8, 12, 8, 0), 0, 0));
        // 取版本按钮
        m_oGetVersionButton = new JButton(
                ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICETABLE_POPUP_MENU_ITEM_VERSION"));
        m_oGetVersionButton
                .setToolTipText(ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICETABLE_POPUP_MENU_ITEM_VERSION_TOOLTIP"));
        m_oGetVersionButton.setMnemonic('V');
        m_oGetVersionButton.setMinimumSize(new Dimension(130, 23));
        m_oGetVersionButton.setPreferredSize(new Dimension(130, 23));
        m_oGetVersionButton.setEnabled(false);
        m_oGetVersionButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent paramActionEvent)
            {
                // Like the other action buttons, it calls one IManualOperation method with no
                // arguments and passes nothing from the event.
                m_oManualOperation.getVersion();
            }
        });
        add(m_oGetVersionButton, new GridBagConstraints(
                1,
                0,
                1,
                6,
                0.0,
                0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(8, 12, 8, 0),
                0, 0));
        // 取补丁按钮
        m_oGetPatchButton = new JButton(
                ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICETABLE_POPUP_MENU_ITEM_GET_PATCH"));
        m_oGetPatchButton
                .setToolTipText(ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICETABLE_POPUP_MENU_ITEM_GET_PATCH_TOOLTIP"));
        m_oGetPatchButton.setMnemonic('G');
        m_oGetPatchButton.setMinimumSize(new Dimension(120, 23));
        m_oGetPatchButton.setPreferredSize(new Dimension(120, 23));
        m_oGetPatchButton.setEnabled(false);
        m_oGetPatchButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent paramActionEvent)
            {
                m_oManualOperation.getPatch();
            }
        });
        add(m_oGetPatchButton, new GridBagConstraints(2, 0, 1, 6, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(8,
                        12, 8, 0), 0, 0));
        
        m_oBackupButton = new JButton(ResourceManager.getInstance()
                .getResString("DEVICE_NODE_POPUP_MENU_ITEM_BACKUP"));
        m_oBackupButton
                .setToolTipText(ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICE_NODE_POPUP_MENU_ITEM_BACKUP_TOOLTIP"));
        // AbstractButton.setMnemonic(char) maps lowercase letters to their uppercase key codes, so
        // 'b' and 'r' work the same as 'B' and 'R'.
        m_oBackupButton.setMnemonic('b');
        m_oBackupButton.setMinimumSize(new Dimension(100, 23));
        m_oBackupButton.setPreferredSize(new Dimension(100, 23));
        m_oBackupButton.setEnabled(false);
        m_oBackupButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent paramActionEvent)
            {
                m_oManualOperation.backup();
            }
        });
        add(m_oBackupButton, new GridBagConstraints(3, 0, 1, 6, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8,
                        12, 8, 0), 0, 0));
        
        m_oRecoverButton = new JButton(ResourceManager.getInstance()
                .getResString("DEVICE_NODE_POPUP_MENU_ITEM_RECOVER"));
        m_oRecoverButton
                .setToolTipText(ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICE_NODE_POPUP_MENU_ITEM_RECOVER_TOOLTIP"));
        m_oRecoverButton.setMnemonic('r');
        m_oRecoverButton.setMinimumSize(new Dimension(100, 23));
        m_oRecoverButton.setPreferredSize(new Dimension(100, 23));
        m_oRecoverButton.setEnabled(false);
        m_oRecoverButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent paramActionEvent)
            {
                m_oManualOperation.recover();
            }
        });
        add(m_oRecoverButton, new GridBagConstraints(4, 0, 1, 6, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8,
                        12, 8, 0), 0, 0));
     
        m_oSaveDevLstButton = new JButton(ResourceManager.getInstance()
                .getResString("DEVICETABLE_BUTTON_SAVEDEVLST"));
        m_oSaveDevLstButton
                .setToolTipText(ResourceManager
                        .getInstance()
                        .getResString(
                                "DEVICETABLE_BUTTON_SAVEDEVLST_TOOLTIP"));
        m_oSaveDevLstButton.setMnemonic('S');
        m_oSaveDevLstButton.setMinimumSize(new Dimension(130, 23));
        m_oSaveDevLstButton.setPreferredSize(new Dimension(130, 23));
        // The only button enabled from the start, so the device list can be exported without any
        // other state change.
        m_oSaveDevLstButton.setEnabled(true);
        m_oSaveDevLstButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent paramActionEvent)
            {
                m_oManualOperation.saveDevInfoLst();
            }
        });
        add(m_oSaveDevLstButton, new GridBagConstraints(5, 0, 1, 6, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(8,
                        12, 8, 0), 0, 0));
    }
    
    /**
     * Can be called at any time after construction. The new-task listener reads the field on every
     * click, so a replaced menu takes effect on the next click, and passing null makes the button
     * do nothing.
     */
    public void setPopupMenu(JPopupMenu popupMenu)
    {
        this.m_oNewTaskPopupMenu = popupMenu;
    }

    /**
     * The getters return the live button instances, letting callers change their enabled state
     * while the actions stay wired to the IManualOperation.
     */
    public JButton getNewTaskButton()
    {
        return m_oNewTaskButton;
    }

    public JButton getBackupButton()
    {
        return m_oBackupButton;
    }

    public JButton getRecoverButton()
    {
        return m_oRecoverButton;
    }

    public JButton getGetPatchButton()
    {
        return m_oGetPatchButton;
    }

    public JButton getGetVersionButton()
    {
        return m_oGetVersionButton;
    }
    
    /**
     * 导出设备列表按钮
     * @return JButton 导出设备列表按钮
     */
    public JButton getSaveDevLstButton()
    {
    	return m_oSaveDevLstButton;
    }
}
