package com.huawei.dc.devicemanagement.deviceoperation.loaddata;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * LoadDataDlg is responsible to display LoadDataOperationPanel in a modal
 * dialog.
 */
public class LoadDataDlg extends DCModalDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * ResourceManager instance to access language dependent properties.
	 */
	private ResourceManager m_oResMgr = ResourceManager.getInstance();

	/**
	 * Panel to initialize new task step.
	 */
	private LoadDataOperationPanel m_oLoadDataPanel;

	/**
	 * Constructor.
	 *
	 * @param loadDataOperation
	 *            instance of LoadDataOperation object.
	 * @param bIsDependentOnUpdate
	 *            flag to indicate corresponding task is update or download
	 *            type.
	 * @param isLoadFromThirdFTP
	 *            flag indicate whether load files from thirdFTP server.
	 */
	public LoadDataDlg(LoadDataOperation loadDataOperation,
			boolean bIsDependentOnUpdate, boolean isLoadFromThirdFTP)
	{
		// The panel is built before initializeDialog because that method sizes the panel and reads
		// its table.
		m_oLoadDataPanel = new LoadDataOperationPanel(loadDataOperation,
				bIsDependentOnUpdate, isLoadFromThirdFTP);
		initializeDialog();
	}

	/**
	 * This function is responsible for creating a dialog.
	 */
	private void initializeDialog()
	{
		// With a null layout every child appears only at the bounds set on it, so the panel and
		// both buttons need setBounds before they are added.
		getContentPane().setLayout(null);
		setSize(630, 434);
		setLocation(100, 100);
		setResizable(false);
		setTitle(m_oResMgr.getResString("Load_Data_Dialog_Title"));
		// The panel ends at y 362, which leaves room for the buttons placed at y 369.
		m_oLoadDataPanel.setBounds(12, 12, 600, 350);
		// Remove the width limits of the fifth table column.
		m_oLoadDataPanel.getTable().getColumnModel().getColumn(4).setMaxWidth(-1);
		m_oLoadDataPanel.getTable().getColumnModel().getColumn(4).setMinWidth(-1);
		m_oLoadDataPanel.getTable().getColumnModel().getColumn(4).setPreferredWidth(-1);
		m_oLoadDataPanel.getTable().getColumnModel().getColumn(4).setWidth(-1);
		getContentPane().add(m_oLoadDataPanel);
		// This replaces the fixed location set above and places the dialog relative to the main
		// frame.
		setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		initializeButton();
	}

	/**
	 * Load data OK button clicked action.
	 */
	private void onOkButtonClick()
	{
		// The dialog closes only on a valid selection. Otherwise nothing is saved, an error is
		// shown and the dialog stays open.
		if (m_oLoadDataPanel.isValidFileSelection())
		{
			m_oLoadDataPanel.saveFilesToConfigPara();
			dispose();
		}
		else
		{
			DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
					.getResString("NO_LOAD_DATA_FILE_SELECTED"),
					ResourceManager.getInstance()
							.getResString("ERROR"),
							JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Creates OK Button and Cancel Button.
	 */
	private void initializeButton()
	{
		m_oOKBtn.setName("DeviceOperation_LoadDataDlg_m_oOKBtn");
		m_oOKBtn.setBounds(430, 369, 80, 20);
		m_oOKBtn.setText(m_oResMgr
				.getResString("LOAD_DATA_OPERATION_OK_BTN_TEXT"));

		m_oOKBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				onOkButtonClick();
			}
		});
		getContentPane().add(m_oOKBtn);

		m_oCancelBtn.setName("DeviceOperation_LoadDataDlg_m_oCancelBtn");
		// The cancel button sits at 519, which is the OK button's x of 430 plus its width of 80
		// plus a gap of 9.
		m_oCancelBtn.setBounds(519, 369, 80, 20);
		m_oCancelBtn.setText(m_oResMgr
				.getResString("LOAD_DATA_OPERATION_CANCEL_BTN_TEXT"));

		// No listener is added to the cancel button here.
		getContentPane().add(m_oCancelBtn);
	}

	/*
	 * Help Button of the dialog.
	 */
	@Override
	protected String getCurrentContext()
	{
		// This dialog has no help id of its own, so an empty key is looked up in the help map
		// file.
		DCDebugTracer.trace("help id is empty in "
				+ LoadDataDlg.class.getName());
		return ResourceManager.getInstance().getResString("",
				"helpmapfile");
	}

}
