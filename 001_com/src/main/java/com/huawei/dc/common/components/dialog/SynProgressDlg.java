/*
 * Shows one shared modal dialog over the main frame, with a message label, an animated progress
 * image and a cancel button placed at absolute bounds. getInstance creates the dialog lazily.
 * closeDialog hides and disposes it and forgets both the instance and its notifier, so the next
 * getInstance call builds a new dialog. While open, it also acts as an IAsnMessageNotifier that
 * forwards messages and errors to the registered notifier, and drops them when none is registered.
 */
package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.controller.IAsnMessageNotifier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import net.commustru.fstru.FStruct;

/**
 * 同步操作提示框.
 */
public class SynProgressDlg extends DCModalDialog implements
		IAsnMessageNotifier {

    private static final long serialVersionUID = 4794032844217924437L;

    /**
     * Null until first requested, and null again after closeDialog.
     */
    private static SynProgressDlg m_instance = null;

    private String m_strShowMessage = ""; // 显示的消息内容

    private JLabel m_showMessageLbl; // 显示的消息内容标签

    private JLabel m_progressLbl; // 进度条标签

    private JButton m_cancelBtn; // 取消按钮

    private IAsnMessageNotifier m_messageNotifier; // 消息监听器

    /**
     * 构造函数.
     */
    private SynProgressDlg() {
        super(DCFrameWorkUtil.getMainFrame(), true);

        this.setModal(true);
        this.setSize(375, 132);
        // With a null layout, each child appears exactly at the bounds set in jInit.
        this.getContentPane().setLayout(null);
        this.setResizable(false);
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        jInit();
    }

    /**
     * 实例.
     * 
     * @return SynProgressDlg
     */
    public static SynProgressDlg getInstance() {
        if (null == m_instance) {
            m_instance = new SynProgressDlg();
        }

        return m_instance;
    }

    /**
     * 初始化.
     */
    private void jInit() {
        // m_strShowMessage is still empty here, so the label starts blank until setShowMessage is
        // called.
        m_showMessageLbl = new JLabel(m_strShowMessage);
        m_showMessageLbl.setBounds(10, 10, 300, 20);

        ImageIcon progressIcon = ResourceManager.getInstance().getImage(
		"progress_348_21.gif");
        m_progressLbl = new JLabel(progressIcon);
        m_progressLbl.setBounds(10, 40, 348, 21);

        m_cancelBtn = new JButton(ResourceManager.getInstance().getResString(
		"SYN_PROGRESS_DLG_CANCEL_BTN"));
        m_cancelBtn.setName("Componenets_SynProgressDlg_m_cancelBtn");
        m_cancelBtn.setBounds(278, 70, 80, 20);
        m_cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel only closes the dialog; nothing is sent to the registered notifier.
                closeDialog();
            }
        });

        this.getContentPane().add(m_showMessageLbl);
        this.getContentPane().add(m_progressLbl);
        this.getContentPane().add(m_cancelBtn);
    }

    /**
     * 设置显示消息.
     * 
     * @param strShowMessage
     *            显示消息
     */
    public void setShowMessage(String strShowMessage) {
        m_strShowMessage = strShowMessage;
        m_showMessageLbl.setText(strShowMessage);
    }

    @Override
    public void closeDialog() {
        this.setVisible(false);
        this.dispose();
        // Clearing the static reference makes the next getInstance create a fresh dialog instead
        // of returning this disposed one.
        m_instance = null;
        m_messageNotifier = null;
    }

    /**
     * 注册消息提示者.
     * 
     * @param messageNotifier
     *            消息提示者
     */
    public void registMsgNotifier(IAsnMessageNotifier messageNotifier) {
        m_messageNotifier = messageNotifier;
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.IAsnMessageNotifier#notifyAsnMessage(net.commustru.fstru.FStruct)
     */
    @Override
    public void notifyAsnMessage(FStruct asnType) {
        // Messages that arrive before registMsgNotifier or after closeDialog are ignored.
        if (null != m_messageNotifier) {
            m_messageNotifier.notifyAsnMessage(asnType);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.IAsnMessageNotifier#notifyError(int,
     *      java.lang.String)
     */
    @Override
    public void notifyError(int iErrorCode, String strResult) {
        // Errors are dropped in the same way when no notifier is registered.
        if (null != m_messageNotifier) {
            m_messageNotifier.notifyError(iErrorCode, strResult);
        }
    }

	@Override
	protected String getCurrentContext() {
		return null;
	}

}
