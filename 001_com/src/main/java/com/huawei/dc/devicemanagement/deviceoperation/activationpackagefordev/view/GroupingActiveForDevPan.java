/*
 * A panel that groups the devices of a task's selected device type for activation. The constructor
 * gathers those devices' IDs into `devIdList` and builds a `GroupingTablePanel`. Default groups
 * are placed in the table locally for offline tasks or for at most one device; otherwise they are
 * requested from the server through the asynchronous controller while a progress bar runs.
 * `updateGroupingConfiguration` compares a new resource set with `devIdList`, drops vanished
 * devices from the table and refetches when new ones appear. `updateActivationConfigSelec` copies
 * the table state back into the activation configuration when the dialog's OK succeeds.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view;

import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupForDevLevelReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskTypeEnum;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.ProgressBar;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;

public class GroupingActiveForDevPan extends GroupingAtivePanel
{

	private static final long serialVersionUID = 8108774078139440039L;

	/**
	 * Taken from the task; its resources are the devices being grouped.
	 */
	private DeviceType oSelectedDeviceType;

	private ActivationConfigPara m_oActivateConfigPara;

	/**
	 * `addDevList`, `devListForAdd`, `deleteDevList` and `devListForDel` hold the result of the
	 * last comparison. They are filled by `isAddDevice` and `isDeleteDevice` and read by
	 * `addDevToTable` and `deleteDevByTable`, so those checks must run first.
	 */
	private Vector addDevList;

	private Vector devListForAdd;

	private Vector deleteDevList;

	private Vector devListForDel;

	/**
	 * The baseline for the next comparison and the length of the progress bar. It holds boxed
	 * device IDs.
	 */
	private Vector devIdList = new Vector();

	public GroupingActiveForDevPan(ActivationConfigPara oActivateConfigPara, ITask oTask, int taskType)
	{
		super(oTask, oActivateConfigPara, taskType);
		m_oActivateConfigPara = oActivateConfigPara;

		// A previously chosen activation time is restored; otherwise the panel's start time is
		// left unset.
		if (m_oActivateConfigPara.isTimeSelected())
		{
            TimeDateFormatUtil.switchLocalCalendar(m_oActivateConfigPara.getActivationUTCTime());
			setStartTime(m_oActivateConfigPara.getActivationUTCTime());
		}

		// Remember the IDs of the devices of the selected device type
		updateSelectedDeviceType(oTask);
		Resource resource = null;
		THashSet<Resource> oResources = oSelectedDeviceType.getResources();
		Iterator<Resource> oResItor = oResources.iterator();
		while (oResItor.hasNext())
		{
			resource = oResItor.next();
			devIdList.add(resource.getDeviceID());
		}
		createGroupTablePan();
	}

	@Override
	public void createGroupTablePan()
	{
		// The table panel receives the configuration and device type, so the constructor must set
		// `oSelectedDeviceType` before calling this.
		groupTablePan = new GroupingTablePanel(m_oActivateConfigPara, oSelectedDeviceType);
		groupTablePan.setName("DeviceOperation_GroupingActiveForDevPan_groupTablePan");

		setOrderJLabelPlaceForDevLevel();
		super.setTablePanForDevLevel();
	}

	public void updateActivationConfigSelec()
	{
		// The table's element list and group list replace those in the configuration.
		m_oActivateConfigPara.setElementInfoLst(((GroupingTablePanel) groupTablePan).getactivateElementInfoLst());

		m_oActivateConfigPara.setActivateGroupInfoLst(((GroupingTablePanel) groupTablePan).getActivateGroupInfoLst());

		// The force-parallel check decides both whether an activation type is required and,
		// further down, which type is stored.
		m_oActivateConfigPara.setActivationTypeRequired(isSelForceParallelActive());

		ParaValue paraValue = new ParaValue();

		paraValue.setId("GroupActivation");

		paraValue.setDisplayName(ResourceManager.getInstance().getResString("ACTIVATION_MODE_GROUP"));

		m_oActivateConfigPara.setSelectedActivationMode(paraValue);
		// A null activation time clears the time flag; a non-null time sets the flag and stores
		// that time.
		if (getActivateTime() == null)
		{
			m_oActivateConfigPara.setIsTimeSelected(false);
		}
		else
		{
			m_oActivateConfigPara.setIsTimeSelected(true);
			m_oActivateConfigPara.setActivationUTCTime(getActivateTime());
		}

		// With force-parallel selected, the stored type carries parameter id "OSSU" with value 1.
		// Otherwise the selected type is cleared to null.
		if (isSelForceParallelActive())
		{
			ActivationType activationType = new ActivationType();

			ParaValue oParaValue = new ParaValue();
			oParaValue.setId("OSSU");
			oParaValue.setValue(1);

			activationType.setParaValue(oParaValue);

			m_oActivateConfigPara.setSelectedActivateType(activationType);
		}
		else
		{
			m_oActivateConfigPara.setSelectedActivateType(null);
		}
	}

	@Override
	public void activeGroupButtonAction()
	{
		// Requests groups for the full resource set of the selected device type.
		getGroupInfoForDevLevelTaskRsp(oSelectedDeviceType.getResources());
	}

	public void updateGroupingConfiguration(THashSet<Resource> oResources)
	{
		// Both checks compare against the old `devIdList` before either update replaces it. For
		// example, with old {1,2} and new {2,3}: `deleteDevList` is {1}, `devListForDel` is {2},
		// `addDevList` is {3} and `devListForAdd` is {2,3}. Device 1 leaves the table, and
		// `devIdList` ends as {2,3}.
		boolean isUpdataForDel = isDeleteDevice(oResources);
		boolean isUpdataForAdd = isAddDevice(oResources);

		if (isUpdataForDel)
		{
			deleteDevByTable();
		}

		if (isUpdataForAdd)
		{
			addDevToTable();

			// The refetch covers the whole new set, not only the added devices.
			getGroupInfoForDevLevelTaskRsp(oResources);
		}
	}

	private void deleteDevByTable()
	{
		// The kept devices become the new baseline.
		devIdList = devListForDel;

		if (deleteDevList.size() > 0)
		{
			((GroupingTablePanel) groupTablePan).deleteDevByTable(deleteDevList);
		}
	}

	private void addDevToTable()
	{

		// `devListForAdd` holds every device of the new set, so it becomes the full baseline.
		devIdList = devListForAdd;
	}

	private boolean isDeleteDevice(THashSet<Resource> oResourcesLst)
	{
		boolean isUpdate = false;
		deleteDevList = new Vector();
		devListForDel = new Vector();
		int devId = 0;

		int devCount = devIdList.size();
		for (int i = 0; i < devCount; i++)
		{
			boolean isExistDev = false;
			// `hashCode` of a boxed `Integer` is its int value, so this reads the stored device ID
			// back.
			devId = devIdList.get(i).hashCode();

			Resource devInfo = null;
			Iterator<Resource> oResItor = oResourcesLst.iterator();
			while (oResItor.hasNext())
			{
				devInfo = oResItor.next();
				if (devId == devInfo.getDeviceID())
				{
					isExistDev = true;
					break;
				}
			}

			if (!isExistDev)
			{
				// IDs absent from the new set are queued for removal from the table; present ones
				// are kept.
				deleteDevList.add(devId);
				isUpdate = true;
			}
			else
			{
				devListForDel.add(devId);
			}
		}

		return isUpdate;
	}

	private boolean isAddDevice(THashSet<Resource> oResourcesLst)
	{
		boolean isUpdate = false;
		addDevList = new Vector();
		devListForAdd = new Vector();
		int devId = 0;
		Resource newDevInfo = null;

		Iterator<Resource> oResItor = oResourcesLst.iterator();
		while (oResItor.hasNext())
		{
			boolean isExistDev = false;
			newDevInfo = oResItor.next();
			devId = newDevInfo.getDeviceID();
			devListForAdd.add(devId);

			int devCount = devIdList.size();
			// The loop does not stop at a match; it only sets the flag, so duplicates in
			// `devIdList` do not change the result.
			for (int j = 0; j < devCount; j++)
			{
				int dId = devIdList.get(j).hashCode();
				if (devId == dId)
				{
					isExistDev = true;
				}
			}

			if (!isExistDev)
			{
				addDevList.add(devId);
				isUpdate = true;
			}
		}
		return isUpdate;
	}

	private void startProcessBar()
	{
		m_oprogressDlg = new AutoProgressDlgForOptix(this, ResourceManager.getInstance().getResString(
				"GET_DEFAULT_ACTIVATION_GROUP_PROGRESS_DLG_TITLE"));
		// Cancel is enabled only when the panel reports no warning.
		m_oprogressDlg.setCanCencleEnable(!isHasWarn());

		int devCount = devIdList.size();
		// The progress bar is sized by the device count in the current baseline.
		m_oProgressbar = new ProgressBar(m_oprogressDlg, devCount);
		m_oProgressbar.setThreadStop(false);
		m_oProgressbar.setName("DeviceOperation_ActivationPackagePanel_m_oProgressbar");
		m_oProgressbar.start();
	}

	public AsnDCDefaultActiveGroupRsp getGroupInfoForDevLevelTaskRsp(THashSet<Resource> resourceList)
	{
		// A fresh response object is created on each call and returned whatever it holds at the
		// end.
		activeGroupRspTemp = new AsnDCDefaultActiveGroupRsp();
		// Only more than one resource on an online task goes to the server. Offline tasks, and
		// sets of zero or one device, fill the table straight from the resources.
		if (1 < resourceList.size())
		{
			if(m_oTask.getIsOffLineTask())
			{
				groupTablePan.populateDeviceInTable(resourceList);
			}
			else
			{
				// Ask the server for the default activation groups of the devices
				AsnDCDefaultActiveGroupForDevLevelReq req = new AsnDCDefaultActiveGroupForDevLevelReq();
				Resource devInfo = null;
				Iterator<Resource> oResItor = resourceList.iterator();
				while (oResItor.hasNext())
				{
					devInfo = oResItor.next();
					// Device IDs are widened to `BigInteger` as the request's ID list expects.
					BigInteger devId = BigInteger.valueOf(devInfo.getDeviceID());
					req.arrDeviceIds.add(devId);
				}
				req.enTaskType = new AsnTaskTypeEnum(m_oTask.getTaskTypeId());
				// Each request gets a new ID from the framework utility.
				req.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());
				startProcessBar();
				// This panel is passed to the controller along with the request.
				TaskAsynCommController.getInstance().getGroupInfoForDevLevelTaskRsp(req, this);
	
				// The table is filled from `activeGroupRspTemp` as it stands when the controller
				// call returns.
				groupTablePan.populateDeviceInTable(activeGroupRspTemp, resourceList);
			}
			
		}
		else
		{
			groupTablePan.populateDeviceInTable(resourceList);
		}

		return activeGroupRspTemp;
	}

	public void updateSelectedDeviceType(ITask oTask)
	{
		oSelectedDeviceType = oTask.getSelectedDeviceType();
	}

	public void updateConfSendtoBoardChk(ITask oTask)
	{
		// Only when both the checkbox and the task exist: it is enabled, set from the saved
		// configuration, and then adjusted for the task.
		JCheckBox oCheckBox = getConfSendtoBoardChk();

		if (null != oCheckBox && null != oTask)
		{

			oCheckBox.setEnabled(true);
			oCheckBox.setSelected(m_oActivateConfigPara.isConfSendToBoard());
			updateConfSendtoBoardChkByTask(oTask);
		}

	}
}
