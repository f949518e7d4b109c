/*
 * Builds a progress dialog in one of two layouts on top of ProgressDlg. In bar mode, the inherited
 * progress bar and cancel button sit at fixed pixel bounds, the bar can be indeterminate, and a
 * message label can sit above it. In roll mode, a prompt label, an animated image and a separate
 * cancel button are arranged with GridBagLayout. The constructor picks the mode through the jInit
 * overload it calls. In roll mode both the cancel button and the Escape key ask for confirmation,
 * and a yes answer runs the cancelButtonActionPerformed hook and then doCleanUp, which disposes
 * the window.
 */
package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class SimpleProgressDlg extends ProgressDlg {

	private static final long serialVersionUID = 3729050077792242787L;
	/**
	 * 父窗口的引用
	 */
	private Component m_window = DCFrameWorkUtil.getMainFrame();

	//表示是否是滚动进度条，默认为false.
	boolean m_bIsRoll = false;
	//滚动进度条图像的引用
	ImageIcon m_RollIcon = null;
	//取消按钮
	protected JButton m_cancelRollBtn = null;

	/**
	 * Created and bound to the root pane only in roll mode; in bar mode both stay null.
	 */
	private ActionListener m_oEscKeyHandler;
	private KeyStroke m_oEscKeyStroke;
	/**
	 * Prompt text shown above the rolling image; only created in roll mode.
	 */
	private JLabel ProgressLabel = null;

	public SimpleProgressDlg() {
		super();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

    /**
     * Bar mode using the implicit no-argument ProgressDlg constructor; a non-null message gets its
     * own label above the bar.
     */
    public SimpleProgressDlg(String strTitle, String strMessage, boolean bIsIndeterminate) {
    	jInit(strTitle, strMessage, bIsIndeterminate);
    }

    public SimpleProgressDlg(String strTitle, String strMessage,boolean bIsIndeterminate,DCModalDialog dialog) {
    	super(dialog);
    	m_window=dialog;
    	jInit(strTitle, strMessage, bIsIndeterminate);
    }

    /**
	 * 滚动ProgressDialog的构造函数，此构造函数实例化后将创建滚动进度条。
	 * 取消按钮关闭Dialog窗口。
	 * @param strTitle          Progress的标题
	 * @param bIsRoll           是否是滚动进度条，仅当此值为true时才创建滚动进度条。
	 */
	public SimpleProgressDlg(String strTitle, boolean bIsRoll) {
	    super(bIsRoll);
	    // The prompt falls back to the WAIT_FOR_NEXT_ACTION resource string.
	    jInit(strTitle, bIsRoll,ResourceManager.getInstance().getResString("WAIT_FOR_NEXT_ACTION"));
    }
	public SimpleProgressDlg(String strTitle, boolean bIsRoll,String sPrompt) {
	    super(bIsRoll);
	    jInit(strTitle, bIsRoll,sPrompt);
    }
	public SimpleProgressDlg(String strTitle, boolean bIsRoll,DCModalDialog dialog,String strProgressLabel,boolean bUseDefaultLabel) {
	    super(dialog,bIsRoll);
	    m_window=dialog;
	    // The caller's label is used only when bUseDefaultLabel is true and the label is not null;
	    // for example ("Saving", false) and (null, true) both show the WAIT_FOR_NEXT_ACTION text.
	    if(!bUseDefaultLabel || null == strProgressLabel){
	    	strProgressLabel = ResourceManager.getInstance().getResString("WAIT_FOR_NEXT_ACTION");
	    }
	    jInit(strTitle, bIsRoll,strProgressLabel);
    }

	/**
	 * 添加滚动图像和取消按钮并监听
	 */
	private void jInit(String strTitle, boolean bIsRoll, String sPrompt){
		
		// The fixed 378 by 90 size fits one prompt row and one image row; the dialog is placed
		// relative to the main frame even when an owner dialog was passed.
		this.setSize(378, 90);
		this.setResizable(false);
		this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		this.getContentPane().setLayout(new GridBagLayout()); 
		// With bIsRoll false only size, layout and title are set, so no roll components and no
		// Escape binding are created.
		if (bIsRoll) {
		    
			m_bIsRoll = bIsRoll;
			ProgressLabel = new JLabel(sPrompt);
			JLabel ProressLbl = new JLabel();
			m_RollIcon = ResourceManager.getInstance().getImage(
			        "wait_for_next.gif");
			ProressLbl.setIcon(m_RollIcon);
			ProressLbl.setPreferredSize(new Dimension(255, 21));
			ProressLbl.setMinimumSize(new Dimension(255, 21));
			
			this.getContentPane().add(ProgressLabel, new GridBagConstraints(0, 0, 1, 1, 1.0,0.0,
	                GridBagConstraints.WEST, 0, new Insets(5, 12,0, 12), 0,0));
			this.getContentPane().add(ProressLbl, new GridBagConstraints(0, 1, 1, 1, 1.0,0.0,
	                GridBagConstraints.WEST, 0, new Insets(5, 12,0, 12), 0,0));
			initializeCancelRollBtn();
			registerCancelRollBtnListener();
			// Shares grid cell (0, 1) with the image label; the EAST anchor puts the button at the
			// right end of that row while the image keeps to the left.
			this.getContentPane().add(m_cancelRollBtn, new GridBagConstraints(0, 1, 1, 1, 1.0,0.0,
	                GridBagConstraints.EAST, 0, new Insets(5, 12,0, 12), 0,0));
			
	        // WHEN_IN_FOCUSED_WINDOW makes Escape fire wherever focus sits inside this dialog.
	        m_oEscKeyHandler = createActionListenerForEscape();
	        m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	        registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);
		}
		if (null != strTitle) {
			this.setTitle(strTitle);
		}
	    
    }
	private void registerKeyBoardActionFor(KeyStroke oKeyStroke,
			ActionListener oKeyHandler) {
		rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	@Override
	protected ActionListener createActionListenerForEscape() {
		ActionListener oEscKeyHandler = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				//Support Esc. to close window
				int confirm = DCOptionPane.showConfirmDialog(m_window,
		                ResourceManager.getInstance().getResString("CONFIRM_VERSION_EXIT"),
		                ResourceManager.getInstance().getResString("CONFIRM"),
		                JOptionPane.YES_NO_OPTION);
				// Any answer other than yes, including closing the prompt, leaves the dialog open.
				if(confirm == JOptionPane.YES_OPTION)
					{
						// The hook runs before doCleanUp disposes the window.
						cancelButtonActionPerformed();
						doCleanUp();
					}
			}
		};
		return oEscKeyHandler;
	}

	protected void initializeCancelRollBtn() {
		m_cancelRollBtn = new JButton(ResourceManager.getInstance()
		        .getResString("CANCEL_BUTTON"));
		m_cancelRollBtn.setName("Components_ProgressDlg_m_cancelBtn");
		m_cancelRollBtn.setPreferredSize(new Dimension(80, 21));
		m_cancelRollBtn.setMinimumSize(new Dimension(80, 21));
	}

	protected void registerCancelRollBtnListener() {
		m_cancelRollBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelRollBtnActionPerformed();
            }
		});
	}

	/**
	 * Same confirm-then-cancel sequence as the Escape handler; answering no leaves the dialog and
	 * its rolling image showing.
	 */
	protected void cancelRollBtnActionPerformed() {
		int confirm = DCOptionPane.showConfirmDialog(m_window,
                ResourceManager.getInstance().getResString("CONFIRM_VERSION_EXIT"),
                ResourceManager.getInstance().getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			cancelButtonActionPerformed();
			doCleanUp();
		}
	}

	private void jInit(String strTitle, String strMessage,
            boolean bIsIndeterminate) {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The base size 500 by 105 holds only the bar and button. A non-null message enlarges it
		// to 125 and moves the bar and button down by 21 pixels, e.g. the button from y 45 to y
		// 66, leaving y 6 to 30 for the label.
		this.setSize(500, 105);
		setParentDefault(false);
		if (bIsIndeterminate) {
			// Indeterminate mode hides the percentage text, since no amount of progress is known.
			m_progressBar.setStringPainted(false);
			m_progressBar.setIndeterminate(true);
		}
		m_cancelBtn.setBounds(382, 45, 100, 21);

		if (null != strTitle) {
			this.setTitle(strTitle);
		}
		if (null != strMessage) {
			this.setSize(500, 125);
			m_progressBar.setBounds(12, 32, 470, 21);
			m_cancelBtn.setBounds(382, 66, 100, 21);

			JLabel oLabel = new JLabel(strMessage);
			oLabel.setBounds(12, 6, 470, 24);
			this.getContentPane().add(oLabel);
		}

    }

	/**
	 * 将所有<code>JTable</code>组件相关代码分割成一个可重载的方法。
	 * 本类没有<code>JTable</code>组件，因此为空实现。
	 */
	@Override
	protected void setTable() {
		//do nothing
	}

	/**
	 * 将所有<code>JButton</code>组件相关代码分割成一个可重载的方法。
	 * 这个函数只调用了方法<code>initializeCancelBtn</code>。
	 */
	@Override
	protected void initializeBtns() {
		initializeCancelBtn();
	}

	/*
	 * 添加所有组件的监听器，此处只调用了方法<code>registerCancelBtnListener</code>。
	 */
	@Override
	protected void addListeners() {
		registerCancelBtnListener();
	}

    /**
     *  将所有已经初始化好的组件添加到用户界面上
     *
     */
	@Override
	protected void addComponentsToContainer() {
		// Roll mode skips the inherited bar and button; its own components are laid out in the
		// roll jInit instead.
		if(m_bIsRoll)
			return;
	    // 将JProgressBar和Cancel JButton加入到对话框中
		this.getContentPane().add(m_progressBar, null);
		this.getContentPane().add(m_cancelBtn, null);

	}
	/**
	 * Cancel按钮执行时应该完成的操作,默认实现是什么也不做
	 * 这是一个Hook纯粹是为了留给应用程序一个可以定制的方法
	 */
	@Override
    protected void cancelButtonActionPerformed() {
	}
	
	@Override
	protected void showConfirmationDialog() {
		int confirm = DCOptionPane.showConfirmDialog(m_window,
                ResourceManager.getInstance().getResString("CONFIRM_VERSION_EXIT"),
                ResourceManager.getInstance().getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION) {
			cancelButtonActionPerformed();
			doCleanUp();
		} else {
			// Unlike the roll handlers, a no answer switches the close operation to
			// DO_NOTHING_ON_CLOSE, so the DISPOSE_ON_CLOSE set earlier no longer closes the
			// window.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
	}
	 /**
     * 返回取消按钮的引用
     * @return JButton  取消按钮的引用
     */
    public JButton getcancelRollBtn() {
        return m_cancelRollBtn;
    }

    @Override
    public void doCleanUp() {
       // Only disposes the window; the superclass doCleanUp is not called.
       dispose();
    }
}
