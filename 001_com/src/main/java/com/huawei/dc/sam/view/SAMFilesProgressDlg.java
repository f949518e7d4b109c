/*
 * A modal progress dialog centred on the main frame, holding an optional info label, a 0 to 100
 * progress bar with painted text, and a cancel button. The boolean constructor decides whether the
 * label is shown, and that choice also sets the fixed dialog height, so it must be stored before
 * jbInit runs. Callers drive the dialog through getProgressBar and setProgressInfo. Closing it
 * through closeDialog, as the cancel button does, resets the request id on the SaveAsSAMFile
 * singleton, reports -1 progress to it unless the operation type is 39, and disposes the window.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * 显示进度对话框
 */
public class SAMFilesProgressDlg extends DCModalDialog
{

    /**
     * 为实现序列化接口而生成的序列化版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 进度条
     */
    private JProgressBar m_progressBar = null;
    
    /**
     * BP相关信息标签
     */
    private JLabel m_oInfoLabel;

    /**
     * 是否显示BP相关提示信息标签
     */
    private boolean m_isShowInfoLabel = false;
    
    /**
     * 构造方法
     */
    public SAMFilesProgressDlg()
    {
        // The flag keeps its default of false here, giving the shorter dialog with the info label
        // hidden.
        super(DCFrameWorkUtil.getMainFrame(), true);
        jbInit();
    }

    /**
     * 构造方法
     * 
     * @param isShowInfoLabel : 是否显示BP相关信息提示
     */
    public SAMFilesProgressDlg(boolean isShowInfoLabel)
    {
        super(DCFrameWorkUtil.getMainFrame(), true);
        // Must be stored before jbInit, which reads it for both the dialog size and the label's
        // visibility.
        m_isShowInfoLabel = isShowInfoLabel;
        jbInit();
    }
    
    /**
     * 
     * 功能描述：初始化界面
     *
     */
    private void jbInit()
    {
        // 根据是否显示提示信息修改对话框高度
        if (m_isShowInfoLabel)
        {
            // Fifteen pixels taller than the 110 used without the label, leaving room for the
            // label's row.
            this.setSize(500, 125); 
        }
        else
        {
            this.setSize(500, 110);
        }   
        this.setResizable(false);
        // Called after the size is fixed, so the centring relative to the main frame uses the
        // final size.
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.getContentPane().setLayout(new GridBagLayout());
        this.setName("SAM_SAMFileProgressDlg_this");

        // Fills m_progressBar, which the add call below places in the grid.
        initProgressBar();

        JButton oCancelButton = initCancelButton();

        // The label is always created and laid out, even when hidden, so setProgressInfo always
        // has a label to write to.
        m_oInfoLabel = new JLabel();

        // Grid layout: label in row 1, bar in row 2, both spanning four columns; cancel button in
        // column 3 of row 3, anchored south-east.
        this.getContentPane().add(
            m_oInfoLabel,
            new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 5, 0), 0, 0));

        this.getContentPane().add(
            m_progressBar,
            new GridBagConstraints(0, 2, 4, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        this.getContentPane().add(
            oCancelButton,
            new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        
        // 默认不显示提示信息标签
        if (!m_isShowInfoLabel)
        {
            // Hidden rather than left out, so the grid keeps the same rows in both modes.
            m_oInfoLabel.setVisible(false);     
        }
    }

    /**
     * 取消按钮
     * 
     * @return 取消按钮
     */
    private JButton initCancelButton()
    {
        JButton oCancelButton = new JButton();

        oCancelButton.setName("SAM_SAMFilesProgressDlg_oCancelButton");
        // With fill NONE, GridBagLayout uses the preferred size and falls back to the minimum when
        // space is short, so both are set to 80 by 21.
        oCancelButton.setMinimumSize(new Dimension(80, 21));
        oCancelButton.setPreferredSize(new Dimension(80, 21));
        oCancelButton.setText(DCFrameWorkUtil
            .getLocalizedString("MDP_SETTING_CANCEL_BTN"));
        oCancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent oEvent)
            {
                // Routes the click through closeDialog so the transfer state is reset before the
                // window goes away.
                closeDialog();
            }
        });
        return oCancelButton;
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar()
    {
        // Horizontal orientation (0) with range 0 to 100, so setValue takes percentages directly
        // and the painted string shows them.
        m_progressBar = new JProgressBar(0, 0, 100);
        m_progressBar.setName("SAM_SAMFileProgressDlg_m_progressBar");

        m_progressBar.setOpaque(true);
        m_progressBar.setMinimumSize(new Dimension(470, 21));
        m_progressBar.setPreferredSize(new Dimension(470, 21));
        m_progressBar.setBackground(this.getBackground());
        m_progressBar.setForeground(new Color(0, 0, 116));
        m_progressBar.setValue(0);
        m_progressBar.setStringPainted(true);
        // One-pixel gray border on the bottom and right edges only.
        m_progressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1,
            Color.gray));
    }

    /**
     * {@inheritDoc}
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#closeDialog()
     */
    @Override
    protected void closeDialog()
    {
        SaveAsSAMFile   oSaveAsSAMFile  = SaveAsSAMFile.getInstance();
        
        // 复位requestID
        oSaveAsSAMFile.resetReqIdOnCancel();

        // 在上传响应中取消对话框不需重新通知导出文件类型实例
        if(39 != oSaveAsSAMFile.getOperationType())
        {
            // Sent for every operation type except 39; the value -1 lies outside the bar's 0 to
            // 100 range.
            oSaveAsSAMFile.notifyFileTransferProgress(-1);
        }

        // Disposal comes last, so the singleton has been reset and notified before the window is
        // released.
        this.dispose();
    }

    /**
     * 返回进度条
     * 
     * @return：进度条
     */
    public JProgressBar getProgressBar()
    {
        // Progress is updated through this bar directly; the dialog keeps no progress value of its
        // own.
        return m_progressBar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }
    
    /**
     * 设置进度百分比信息提示
     * 
     * @param strText ：文本
     */
    public void setProgressInfo(String strText)
    {
        // The text is visible only when the dialog was built with the label shown; otherwise it is
        // set on a hidden label.
        m_oInfoLabel.setText(strText);
    }
}
