/*
 * A dialog that hosts the device-level grouping panel for an activation task. On OK it checks the
 * task time and that at least one group exists, has the panel write its grouping into the shared
 * activation configuration, and then closes. `updateActivationGroup` asks the panel for default
 * groups only when the configuration has no group list yet. The panel must be built in the
 * constructor before any other method here uses the inherited `mainPan`.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.GroupingActiveDlg;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class GroupingActiveForDevDlg extends GroupingActiveDlg
{

	/**
	 * Shared with the panel, which writes the grouping, mode, time and activation type into it
	 * when OK succeeds.
	 */
	private ActivationConfigPara m_oActivateConfigPara;

	private ITask task;

	public GroupingActiveForDevDlg(ActivationConfigPara oActivateConfigPara, ITask oTask, int taskType)
	{
		m_oActivateConfigPara = oActivateConfigPara;
		task = oTask;
		// The panel is created here, so `setSelectPsBfr`, `getMainPan` and `updateActivationGroup`
		// all depend on the constructor having finished.
		initializeMainPan(taskType);
	}

	public void initializeMainPan(int taskType)
	{
		mainPan = new GroupingActiveForDevPan(m_oActivateConfigPara, task, taskType);
		mainPan.setName("DeviceOperation_GroupingActiveForDevDlg_mainPan");
		// Adds the new panel to the dialog; without this call the panel exists but is not shown.
		addMainPan();
	}

	@Override
	public void okButtonActionPerfromed()
	{
		 // Validation runs first. Any non-zero error code shows the panel's own message and leaves
		 // the dialog open with nothing written back.
		 ValidationResult result=mainPan.validateTaskTime();
		 if (0 != result.getErrorCode())
         {
             String strErrorMsg = "";
             
             strErrorMsg=result.getErrorMessage();
             
             DCOptionPane.showMessageDialog(this, strErrorMsg,ResourceManager.getInstance().getResString("ERROR"),
                     JOptionPane.ERROR_MESSAGE);
             return;
         }
		
		// A group table root with no children means no group was formed. An error is shown and the
		// dialog stays open.
		if(0 == mainPan.groupTablePan.getRootNode().getChildCount())
		{
			DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
					"DOESNOT_GROUPING_FOR_DEVICES"), ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Write the grouping settings back into the activation configuration
		((GroupingActiveForDevPan) mainPan).updateActivationConfigSelec();

		// The dialog is disposed only after the configuration has been updated, so a rejected OK
		// changes nothing.
		dispose();
	}

	public GroupingAtivePanel getMainPan()
	{
		return mainPan;
	}

	@Override
	protected String getCurrentContext()
	{
		String strHelpFileName = null;
		ResourceManager m_oInstance = ResourceManager.getInstance();
		// The help topic key is looked up in the "helpmapfile" resource, not in the default
		// resource bundle.
		strHelpFileName = m_oInstance.getResString("HELP_TOPIC_ACTICATION_OPERATION_FOR_PACKAGE_TASK", "helpmapfile");
		return strHelpFileName;
	}

	public void setSelectPsBfr(boolean status)
	{
		mainPan.setSelectPsBfr(status);
	}

	private boolean isUpdateActivationGroupInfo()
	{
		// Returns true when there is no configuration, or when its group list is null or empty.
		// Returns false as soon as one group exists, for example a list of size 1.
		if (null == m_oActivateConfigPara)
		{
			return true;
		}

		List groupInfoList = m_oActivateConfigPara.getActivateGroupInfoLst();
		if (null != groupInfoList && 0 < groupInfoList.size())
		{
			return false;
		}

		return true;
	}

	public void updateActivationGroup()
	{
		// Fetch the default groups only when no grouping is configured yet
		if (isUpdateActivationGroupInfo())
		{
			// The panel action is deferred to a later pass of the Swing event thread, so this
			// method returns before the group request starts.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					mainPan.activeGroupButtonAction();
				}
			});
		}
	}
}
