/*
 * Builds a one-row file picker: a label, a path text field and a fixed-size browse button laid out
 * left to right. Pressing the button builds a configured file chooser, shows it modally, and
 * copies the approved full file name into the field. Callers read the result through
 * getSelectFile, which returns whatever the field holds, whether picked or typed.
 * enableAllComponent switches the field and button together.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCFileChooser;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 功能描述:
 * 导入设备文件时选择文件的面板
 *  
 */
public class ImportDevSelectFilePanel extends JPanel
{
    /**
     * 构造函数
     */
    public ImportDevSelectFilePanel()
    {
        // BoxLayout on the line axis places children horizontally in add order, so the order of
        // the add calls in jInit is the order on screen.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        jInit();
    }

    private void jInit()
    {
        m_selectFileLbl = new JLabel(m_oResManager
                .getResString("IMPORT_DEVICE_FILE_SELECT_FILE_LABEL"));
        m_selectFileLbl
                .setName("com.huawei.dc.standalone.view.SelectFilePanel.m_selectFileLbl");

        m_filePathTxtField = new DCFilePathTextField();
        m_filePathTxtField
                .setName("com.huawei.dc.standalone.view.SelectFilePanel.m_filePathTxtField");

        m_selectFileBtn = new JButton("...");

        m_selectFileBtn
                .setName("com.huawei.dc.standalone.view.SelectFilePanel.m_selectFileBtn");

        // Giving the button the same minimum, preferred and maximum size keeps BoxLayout from
        // stretching or shrinking it when the panel is resized.
        m_selectFileBtn.setMinimumSize(new Dimension(21, 21));
        m_selectFileBtn.setPreferredSize(new Dimension(21, 21));
        m_selectFileBtn.setMaximumSize(new Dimension(21, 21));
        m_selectFileBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                fileBrowseBtnActionPerformed();
            }
        });
        // The field prefers 500 pixels but may grow to 1600, so it absorbs extra width, while its
        // 21-pixel height matches the button.
        m_filePathTxtField.setPreferredSize(new Dimension(500, 21));
        m_filePathTxtField.setMaximumSize(new Dimension(1600, 21));
        add(m_selectFileLbl);
        // Adds a fixed 10-pixel gap between the label and the field; the button follows the field
        // with no gap.
        add(Box.createRigidArea(new Dimension(10, 0)));
        add(m_filePathTxtField);
        add(m_selectFileBtn);
    }

    /**
     * 功能描述：返回所选文件的路径
     */
    public String getSelectFile()
    {
        // Returns the text as it stands, with no trimming or existence check; an empty string
        // means nothing was chosen or typed.
        return this.m_filePathTxtField.getText();
    }

    /**
     * 功能描述：选择文件事件处理
     *  
     */
    private void fileBrowseBtnActionPerformed()
    {
        DCFileChooser oFileChooserDialog = getFileChooserDlg();

        String strFileName = getFileName(oFileChooserDialog);

        // Skipped when the chooser is cancelled, because getFileName then returns an empty
        // string and any typed path is kept.
        if (!"".equals(strFileName))
        {
            m_filePathTxtField.setText(strFileName);
        }
    }

    /**
     * 功能描述：创建并设置导入设备文件的文件选择对话框
     */
    private DCFileChooser getFileChooserDlg()
    {
    	// Set through a static call on PrintSupportor before each chooser is built; nothing in
    	// this panel resets it afterwards.
    	PrintSupportor.setIsFileSelection(true);
        DCFileChooser oFileChooserDialog = new DCFileChooser();
        oFileChooserDialog.setTitle(m_oResManager
                .getResString("IMPORT_DEVICE_FILE"));
        oFileChooserDialog.setApproveButtonText(m_oResManager
                .getResString("OK_BTN"));
        oFileChooserDialog.setApproveButtonMnemonic(IMPORT_BUTTON_MNEMONIC);
        oFileChooserDialog.setApproveButtonToolTipText(m_oResManager
                .getResString("IMPORT_TOOL_TIP"));

        // 导入文件的文件过滤器
        oFileChooserDialog.setFileFilter(8);
        oFileChooserDialog.setFileFilter(2);
        oFileChooserDialog.setFileFilter(1);
        // Turning off the accept-all filter leaves only the three filters added above, so the user
        // cannot switch the chooser to show every file.
        oFileChooserDialog.setAcceptAllFileFilterUsed(false);

        return oFileChooserDialog;
    }

    /**
     * 功能描述：从文件对话框获取导入文件的文件名
     *
     * @param oFileChooserDialog
     *            -
     *            用于选择导入文件的文件选择对话框
     * @return: 文件名，未确认选择时为空串
     */
    private String getFileName(DCFileChooser oFileChooserDialog)
    {
        int iReturnVal = -1;
        // showOpenDialog blocks until the dialog closes; only APPROVE_OPTION yields a name, so
        // cancel or error keeps the empty default.
        iReturnVal = oFileChooserDialog.showOpenDialog(this);

        String strFileName = "";

        /* 在此获取选择的文件名 */
        if (iReturnVal == JFileChooser.APPROVE_OPTION)
        {
            strFileName = oFileChooserDialog.getFullFileName();
        }

        return strFileName;
    }

    /**
     * 功能描述：设置该面板组件的当前状态为允许还是禁用
     *
     * @param bEnable
     *            true：允许，false：禁用
     */
    public void enableAllComponent(boolean bEnable)
    {
        // The label stays enabled; only the two input controls follow bEnable.
        m_filePathTxtField.setEnabled(bEnable);
        m_selectFileBtn.setEnabled(bEnable);
    }

    /**
     * 导入文件选择的标签
     */
    private JLabel m_selectFileLbl;

    /**
     * 导入文件的路径输入框
     */
    public DCFilePathTextField m_filePathTxtField;

    /**
     * 文件浏览选择按钮
     */
    private JButton m_selectFileBtn;

    /**
     * 快速键,代表IMPORT
     */
    private static final char IMPORT_BUTTON_MNEMONIC = 'I';
    
    /**
     * 资源获取类对象
     */
    private ResourceManager m_oResManager = ResourceManager.getInstance();
}
