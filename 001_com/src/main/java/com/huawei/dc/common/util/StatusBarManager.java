/*
 * Lays out a caller-supplied panel as a status bar with one GridBag row. The row holds a
 * stretching comment label, an IP label with a server icon and an image label, and all three share
 * a single FieldBorder instance. The setters replace label text and tooltip together, and the IP
 * string is also kept so getIPAddress can return it. Failures while building are only traced by
 * the constructor.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* 状态栏管理器
* 设置网管状态栏图片等
 *
 */
public class StatusBarManager
{
    /** 状态栏 */
    private JPanel statusBar;

    /** 标签 */
    private JLabel huaweiLbl;

    /** 屏幕显示 */
    private JLabel commentLbl;

    /** IP显示 */
    private JLabel ipAddressLbl;

    /** IP地址 */
    private String m_strIPAdddress;

    /**
     * 构造函数
     * @param statusBar 状态栏
     */
    public StatusBarManager(JPanel statusBar)
    {
        try
        {
            // The panel must be stored before jbInit, which sets its layout and adds the labels to
            // it.
            this.statusBar = statusBar;
            jbInit();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * 初始化组件
     * @exception Exception 返回异常
     */
    private void jbInit() throws Exception
    {
        huaweiLbl = new JLabel();
        FieldBorder border = new FieldBorder();
        huaweiLbl.setBorder(border);

        ImageIcon logoIcon = ResourceManager.getInstance().getImage("minilogo.gif");
        huaweiLbl.setIcon(logoIcon);
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        statusBar.setLayout(gridBagLayout2);
        commentLbl = new JLabel();
        commentLbl.setText(ResourceManager.getInstance().getResString("STATUS_BAR_READY_COMMENT"));
        commentLbl.setBorder(border);
        ImageIcon serverIcon = ResourceManager.getInstance().getImage("server.gif");
        ipAddressLbl = new JLabel();
        ipAddressLbl.setIcon(serverIcon);
        ipAddressLbl.setBorder(border);
        // 添加子组件
        statusBar.add(commentLbl, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 1, 0, 1), 0, 0));
        statusBar.add(ipAddressLbl, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 0, 0));
        statusBar.add(huaweiLbl, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 0, 0));
    }

    /**
     * 获得显示框的组件
     * @return 显示框组件
     */
    public JLabel getCommentComponent()
    {
        return commentLbl;
    }

    /**
     * 设置显示框内容
     * @param commentStr 显示框内容
     */
    public void setComment(String commentStr)
    {
        commentLbl.setText(commentStr);
        // Font.getFont looks up a system property named "Default" and returns null when it is not
        // set. A null font makes the label use its parent's font.
        commentLbl.setFont(Font.getFont("Default"));
        commentLbl.setToolTipText(commentStr);
    }

    /**
     * 设置IP显示框内容
     * @param ipAddressStr IP显示框内容
     */
    public void setIPAddress(String ipAddressStr)
    {
        ipAddressLbl.setText(ipAddressStr);
        ipAddressLbl.setToolTipText(ipAddressStr);
        // Stays null until this setter is first called, and getIPAddress returns it unchanged.
        m_strIPAdddress = ipAddressStr;
    }

    /**
     * 获得服务器端IP地址
     * @return 服务端IP地址
     */
    public String getIPAddress()
    {
        return m_strIPAdddress;
    }
}
