/*
 * Shows a dialog where the user picks simulation packages for a load operation, and writes the
 * result back into the operation's task data. The constructor places a tabbed pane and the OK and
 * Cancel buttons at fixed positions, and binds the Escape and F1 keys. OK validates the package
 * path and each device's file choice in the tabbed pane. It then either commits the new choice and
 * saves it as the temporary info, or restores the earlier temporary info, before refreshing the
 * task panel and disposing. Cancel blanks the target version when no package info has been set.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class SimPackageSelectionDialog extends DCModalDialog
{
	/**
	 * Source of the task data that the tabbed pane edits and that OK writes back to.
	 */
	private transient LoadSoftwareOperation loadSimuPackageOp;

	private transient LoadSimPackageTabbedPane jTabbedPan;

	private ActionListener m_oEscKeyHandler;

	private KeyStroke			 m_oEscKeyStroke;

	// F1键显示帮助
	private ActionListener m_oF1KeyHandler;

	private KeyStroke			 m_oF1KeyStroke;

	/**
	 * Constructs the package selection dialog
	 * @param operationData
	 *            the load operation whose task data is edited
	 * @param strTitle
	 *            the dialog title
	 */

	public SimPackageSelectionDialog(LoadSoftwareOperation operationData, String strTitle) throws DCException
	{
		loadSimuPackageOp = operationData;

		// With no operation, the constructor returns early and leaves the dialog without content,
		// size or title.
		if (loadSimuPackageOp == null)
		{
			return;
		}

		// A null layout means every child is placed by setBounds. The 890 by 445 size fits the
		// pane and Cancel button, which both end at x 872, with the buttons at y 380.
		setLayout(null);

		jbInit();
		setSize(890, 445);
		this.setResizable(false);
		this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		setTitle(strTitle);
		// Enables F1 help on the content pane, in addition to the root-pane F1 binding made in
		// jbInit.
		DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
	}

	/**
	 * Sets up the tabbed pane, the buttons and the key actions.
	 */
	private void jbInit()
	{
		// The tabbed pane reads and edits the operation's task data.
		jTabbedPan = new LoadSimPackageTabbedPane(loadSimuPackageOp.getOperationData());
		jTabbedPan.setName("DeviceOperation_SimPackageSelectionDialog_jTabbedPan");
		jTabbedPan.setBounds(12, 10, 860, 358);
		initializeOKButton();
		initializeCancelButton();
		initializeKeyStrokeActions();
		this.getContentPane().add(m_oOKBtn);
		this.getContentPane().add(m_oCancelBtn);
		this.getContentPane().add(jTabbedPan);
		this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
	}

	private void initializeKeyStrokeActions()
	{
		m_oEscKeyHandler = createActionListenerForEscape();
		m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);

		// F1键显示帮助
		m_oF1KeyHandler = createActionListenerForF1();
		m_oF1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
		registerKeyBoardActionFor(m_oF1KeyStroke, m_oF1KeyHandler);

	}

	private ActionListener createActionListenerForF1()
	{
		ActionListener oF1KeyHandler = new ActionListener()
		{
			public void actionPerformed(final ActionEvent actionEvent)
			{
				displayHelp();
			}
		};
		return oF1KeyHandler;
	}

	protected ActionListener createActionListenerForEscape()
	{
		ActionListener oEscKeyHandler = new ActionListener()
		{
			public void actionPerformed(final ActionEvent actionEvent)
			{
				closeDialog();
			}
		};
		return oEscKeyHandler;
	}

	private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler)
	{
		// WHEN_IN_FOCUSED_WINDOW fires the action whichever component in the dialog has focus.
		rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	protected void oKButton_ActionPerformed()
	{
		boolean isSelectLoadFile = false;
		boolean isSelectLoadFilePath = false;
		boolean isUpdateForLoadOperation = true;// 表示是否出现是强制下载，还是更新仿真库软件任务
		boolean isSelectYes = false;
		// A true result means no load path was chosen, so the error is shown and the dialog stays
		// open.
		isSelectLoadFilePath = jTabbedPan.validateLoadFilePath();
		if (isSelectLoadFilePath)
		{
			String strErrorMsg = "";
			strErrorMsg = ResourceManager.getInstance().getResString("NO_SELECT_LOAD_PACKAGE_PATH");

			DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		List<String> noSelectFileNEName = new ArrayList<String>();
		// fillData returns true when some devices lack a chosen file and adds their names to the
		// list. The names are joined with commas, so NE1 and NE2 give "NE1,NE2", followed by the
		// localized message.
		isSelectLoadFile = jTabbedPan.fillData(noSelectFileNEName);
		if (isSelectLoadFile)
		{
			String strErrorMsg = "";
			String strNoSelFileNes = "";
			for (String neName : noSelectFileNEName)
			{
				if ("".equals(strNoSelFileNes))
				{
					strNoSelFileNes = neName;
				}
				else
				{
					strNoSelFileNes += "," + neName;
				}
			}

			strErrorMsg = strNoSelFileNes + ResourceManager.getInstance().getResString("NO_SELECT_LOAD_PACKAGE_BOARD");

			DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Only when both activation info and earlier temporary info exist does the tabbed pane
		// decide whether this is an update; otherwise the new choice is always committed.
		if ((loadSimuPackageOp.getOperationData().getActivationInfo() != null)
				&& (loadSimuPackageOp.getOperationData().getTemporaryLoadSimPackageInfo() != null))
		{
			if (!jTabbedPan.checkUpdateForLoadOperation())
			{
				isUpdateForLoadOperation = false;
			}
			isSelectYes = true;
		}
		// Commit path: writes the pane's choice into the task and stores the getClone result of it
		// as the temporary info, which the revert path restores later. It also remembers the
		// target version, and sets the update flag only when the check above ran.
		if (isUpdateForLoadOperation) {
			jTabbedPan.fillTaskData();
			LoadSimPackageInfo m_oLoadSimPackageInfo = (LoadSimPackageInfo) CloneUtil
			.getClone(loadSimuPackageOp.getOperationData().getLoadSimPackageInfo());
			loadSimuPackageOp.getOperationData().setTemporaryLoadSimPackageInfo(m_oLoadSimPackageInfo); //记录原始选择的一份拷贝
			loadSimuPackageOp.setPreviousTargetversion(loadSimuPackageOp.getOperationData().getTargetVersion());
			if(isSelectYes)
				loadSimuPackageOp.getOperationData().setUpdateLoadOperation(isUpdateForLoadOperation);
		}
		else
		{
			// Revert path: the task's package info is replaced by the getClone result of the
			// temporary info, and the pane's choice is not written to the task.
			LoadSimPackageInfo m_oLoadSimPackageInfo = (LoadSimPackageInfo) CloneUtil
			.getClone(loadSimuPackageOp.getOperationData().getTemporaryLoadSimPackageInfo());
			loadSimuPackageOp.getOperationData().setLoadSimPackageInfo(m_oLoadSimPackageInfo);
		}
		// The task panel is refreshed on both paths, so it shows either the committed or the
		// restored data.
		TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil
	          .getTaskMgmtOperationSelecPanel();
		if (null != oTaskMgmtOperationSelecPanel )
	    {
			oTaskMgmtOperationSelecPanel.refreshTable();
	    }
		dispose();
	}

	protected void cancelButton_ActionPerformed()
	{
	  // When no package info has been set, cancelling also blanks the target version on the task
	  // panel before the normal cancel handling.
	  if (null == loadSimuPackageOp.getOperationData().getLoadSimPackageInfo())
	  {
	      TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
	      if (null != oTaskMgmtOperationSelecPanel)
	      {
	        oTaskMgmtOperationSelecPanel.updateTargetVsnBlank();
	      }
	  }
	  super.cancelButton_ActionPerformed();
  }

	/**
	 * Initializes the ' OK ' button component.
	 */
	private void initializeOKButton()
	{
		m_oOKBtn.setName("DeviceOperation_SimPackageSelectionDialog_m_oOKBtn");
		m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BUTTON"));
		m_oOKBtn.setBounds(708, 380, 80, 22);
		m_oOKBtn.setToolTipText(ResourceManager.getInstance().getResString("OK_BUTTON"));
		// Made the default button, so Enter triggers OK.
		getRootPane().setDefaultButton(m_oOKBtn);
	}

	/**
	 * get current context get help file name
	 * @return help file name
	 */
	protected String getCurrentContext()
	{
		String strHelpFileName = null; // 帮助文件名

		// Returns a fixed help topic key rather than looking one up in resources.
		strHelpFileName = "HELP_TOPIC_MINIC_LOADSOFT";

		return strHelpFileName;
	}

	/**
	 * Initializes the ' Cancel ' button component.
	 */
	private void initializeCancelButton()
	{
		m_oCancelBtn.setName("DeviceOperation_SimPackageSelectionDialog_m_oCancelBtn");
		m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
		m_oCancelBtn.setBounds(792, 380, 80, 22);
		m_oCancelBtn.setToolTipText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
	}

	/**
	 * Returns the tabbed pane.
	 * @return LoadSimPackageTabbedPane
	 */
	public LoadSimPackageTabbedPane getTabbedPan()
	{
		return jTabbedPan;
	}

}
