/*
 * Turns ASN task records into the task model the client displays. updateTaskModelFromAsnTask is
 * the entry point: it either refreshes an existing isolation task through
 * updateIsolationTaskFromAsnTask, or builds a new one through populateTaskFromAsnTask and adds it
 * to the task group for its type. Building a task follows a fixed order: common fields and view
 * level, then the device type and its resources, then the supported operations cloned from the
 * device type's XML task configuration, then content type, state and progress, and last each
 * operation's configured parameters and the per-resource progress. Most update* helpers find one
 * operation by numeric id in the task's supported-operation list and write ASN values into its
 * configured parameter, so they must run after that list is set. All methods are static and keep
 * no state of their own; everything they change lives on the ITask, its DeviceType and the
 * operation objects.
 */
package com.huawei.dc.taskmgmt.util;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnActivationElementInfo;
import com.huawei.dc.common.asndatacenter.AsnActivationElementInfoLst;
import com.huawei.dc.common.asndatacenter.AsnActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnActivationGroupInfoLst;
import com.huawei.dc.common.asndatacenter.AsnActivationReq;
import com.huawei.dc.common.asndatacenter.AsnContentTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnContentTypeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnLoadDataOpInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileLst;
import com.huawei.dc.common.asndatacenter.AsnOperationInfo;
import com.huawei.dc.common.asndatacenter.AsnOperationInfoLst;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfoLst;
import com.huawei.dc.common.asndatacenter.AsnStartupConfigOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskCommonInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRecoverDBOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRecoverElementInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRecoverElementInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.asndatacenter.AsnUpgradeOpInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskAsnSupportUtilities;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.LoadSimPackageBoardInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SwitchTaskAndAsn;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Helper class for filling the task GUI model from ASN task information.
 */
public class AsnTaskInfoUtil {
	/**
	 * Finds the resource of the task's selected device type whose device, frame, slot, sub-slot
	 * and stack ids all equal those of the ASN resource. It returns the first match in the hash
	 * set's iteration order, or null when nothing matches. The ASN ids are converted again for
	 * every candidate inside the loop. iDeviceId is read with intValue directly, so it must be
	 * present, while the other four ids go through TaskCommUtil.converBigIntToint.
	 */
	public static Resource populateResourceFromAsnTaskResource(AsnTaskResource oTaskResource, ITask oTask) {
		DeviceType oDeviceType = oTask.getSelectedDeviceType();
		THashSet<Resource> oResourceList = oDeviceType.getResources();
		// A device type without a resource set gives null before any ASN id is read.
		if (null == oResourceList) {
			return null;
		}
		Iterator<Resource> oResItor = oResourceList.iterator();
		Resource oResource = null;
		while (oResItor.hasNext()) {
			oResource = oResItor.next();
			int iDeviceId = oTaskResource.iDeviceId.intValue();
			int iFrameId = TaskCommUtil.converBigIntToint(oTaskResource.iFrameId);
			int iSlotId = TaskCommUtil.converBigIntToint(oTaskResource.iSlotId);
			int iSubSlotId = TaskCommUtil.converBigIntToint(oTaskResource.iSubSlotId);
			int iStackId = TaskCommUtil.converBigIntToint(oTaskResource.iStackId);
			if (oResource.getDeviceID() == iDeviceId && oResource.getFrameId() == iFrameId
					&& oResource.getSlotId() == iSlotId && oResource.getSubSlotId() == iSubSlotId
					&& oResource.getStackId() == iStackId) {
				return oResource;
			}
		}
		return null;
	}

	/**
	 * Builds a new task from the ASN task info.
	 * @param oAsnTaskInfo
	 * @return the task, or null if it cannot be shown
	 */
	public static ITask populateTaskFromAsnTask(AsnTaskInfo oAsnTaskInfo, int iAutoTaskType) {
		// The new Task gets its load simulation package info before anything else, so
		// fillSlotLabelToResources can find slot labels in it when resources are added later.
		ITask oTask = new Task();
		if (oAsnTaskInfo.oLoadSimulationPackageInfo != null) {
			SwitchTaskAndAsn.getSwitchTaskAndAsn().switchAsnToTaskByLoad(oAsnTaskInfo.oLoadSimulationPackageInfo, oTask);
		}
		AsnTaskCommonInfo oAsnCommonTaskInfo = oAsnTaskInfo.oTaskCommonInfo;
		// A missing task id becomes -1, the same fallback updateTaskModelFromAsnTask uses when it
		// looks up existing tasks.
		int iTaskID = (null != oAsnCommonTaskInfo.iTaskId) ? oAsnCommonTaskInfo.iTaskId.intValue() : -1;
		oTask.setTaskId(iTaskID);
		oTask.setTaskName(new String(oAsnCommonTaskInfo.strTaskName));
		oTask.setTaskTypeId(TaskCommUtil.getTaskTypeFrmAsn(oAsnCommonTaskInfo.enTaskType.value));
		// processAsnTaskInfo reads the task type id set just above, so it must come after
		// setTaskTypeId.
		processAsnTaskInfo(oAsnTaskInfo, oTask, oAsnCommonTaskInfo);
		oTask.setIsOffLineTask(oAsnCommonTaskInfo.bOfflineTask);
		// The ASN time is copied into a Calendar and shifted by
		// DCTimeDateUtil.switchToLocalCalendar. When the ASN has no start time, the task's start
		// time is left unset rather than given the current time held by the fresh Calendar; the
		// end time below works the same way.
		Calendar oTaskStartTimeCal = Calendar.getInstance();
		if (null != oAsnCommonTaskInfo.oStartTime) {
			oTaskStartTimeCal.setTime(oAsnCommonTaskInfo.oStartTime.getTime());
			DCTimeDateUtil.switchToLocalCalendar(oTaskStartTimeCal);
			oTask.setStartTime(oTaskStartTimeCal);
		}
		Calendar oTaskEndTimeCal = Calendar.getInstance();
		if (null != oAsnCommonTaskInfo.oEndTime) {
			oTaskEndTimeCal.setTime(oAsnCommonTaskInfo.oEndTime.getTime());
			DCTimeDateUtil.switchToLocalCalendar(oTaskEndTimeCal);
			oTask.setEndTime(oTaskEndTimeCal);
		}
		// Passing false builds a new DeviceType from the first ASN resource's device id. A false
		// result (no ASN resources, or no device type for that id) means the task cannot be shown,
		// so null is returned.
		boolean isSuccess = populateDeviceTypeFromAsnResourceList(oAsnTaskInfo, oTask, false);
		if (!isSuccess) {
			DCDebugTracer.trace("DC::task can not show in dc taskName=" + oTask.getTaskName());
			return null;
		}
		DeviceType oDeviceType = oTask.getSelectedDeviceType();

		IDeviceTypeConfigModel oDevTypeModel = null;
		// The device type's XML configuration supplies the task type configuration that the
		// supported operations are cloned from. Without it the task is dropped.
		oDevTypeModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceType);
		if (null == oDevTypeModel) {
			DCDebugTracer.trace("DC::task can not show in dc taskName=" + oTask.getTaskName() + " because can not get DevTypeModel");
			return null;
		}

		ITaskTypeConfiguration oTaskConfigurations = oDevTypeModel.getTaskTaskTypeConfiguration();
		// The ASN task type enum is mapped to the common task type id, and id 6 is then treated as
		// 0. For example, an ASN type whose common id is 6 clones the operations configured for id
		// 0.
		int iTaskType = IsolationCommonOperation.getCommonTaskTypeId(oAsnCommonTaskInfo.enTaskType.value);
		if (iTaskType == 6) {
			iTaskType = 0;
		}
		// For common type 13, the first ASN operation that satisfies a branch sets the downgrade
		// type and recomputes the lookup key. iAutoTaskType 1 or an operation id DeleteDatabase
		// selects type 1; iAutoTaskType 2 or Recover selects type 0. Because iAutoTaskType is
		// tested inside the loop, it only takes effect when the ASN lists at least one operation.
		// Example: with operations [Backup, Recover] and iAutoTaskType 0, Backup matches neither
		// branch and Recover selects type 0.
		if (13 == iTaskType) {
			// The first pair of constants are compared with iAutoTaskType; the second pair are the
			// values passed to setDownGradeType.
			final int DOWNGRADE_DELDB = 1;
			final int DOWNGRADE_RECDB = 2;

			final int DOWNGRADE_DELETE_DB = 1;
			final int DOWNGRADE_REVOCER_DB = 0;
			AsnOperationInfoLst oAsnOperationInfoLst = oAsnTaskInfo.oTaskOperationLst;
			AsnOperationInfo oAsnOperationInfo;
			for (int i = 0; i < oAsnOperationInfoLst.size(); i++) {
				oAsnOperationInfo = (AsnOperationInfo) oAsnOperationInfoLst.get(i);
				String strOper = new String(oAsnOperationInfo.strOperationId);
				if (DOWNGRADE_DELDB == iAutoTaskType || "DeleteDatabase".equals(strOper)) {
					TaskSrcDstVersionCheck.getInstance().setDownGradeType(DOWNGRADE_DELETE_DB, oTask);
					iTaskType = TaskSrcDstVersionCheck.getInstance().iTaskTypeKey(iTaskType, oTask);
					break;
				} else if (DOWNGRADE_RECDB == iAutoTaskType || "Recover".equals(strOper)) {
					TaskSrcDstVersionCheck.getInstance().setDownGradeType(DOWNGRADE_REVOCER_DB, oTask);
					iTaskType = TaskSrcDstVersionCheck.getInstance().iTaskTypeKey(iTaskType, oTask);
					break;
				}
			}
		}
		// The task is passed along with the type key. When no operation list comes back for that
		// key, the device type and task type are traced and the task is dropped.
		List oSuportedOpList = oTaskConfigurations.getCloneTaskOperations(iTaskType, oTask);
		if (null == oSuportedOpList) {
			DCDebugTracer.trace("[task disappear] DC::task can not show in dc taskName=" + oTask.getTaskName()
					+ " because oSuportedOpList is  null");
			DCDebugTracer.trace("[task disappear] oDeviceType type" + oDeviceType.toString());
			DCDebugTracer.trace("[task disappear] TaskType "
					+ TaskCommUtil.getTaskTypeFrmAsn(oAsnCommonTaskInfo.enTaskType.value));
			return null;
		}
		// Each operation gets the task as its operation data before the list is stored on the
		// task. For load data operations this runs on separate threads that may still be running
		// when this method continues.
		updateLstWithParentTask(oSuportedOpList, oTask);
		oTask.setSupportedOperation(oSuportedOpList);
		// The view type was set in processAsnTaskInfo. Board-level views prune the list here,
		// before the content type is applied, so pruned operations are never configured.
		checkOpLstBasedOnViewType(oTask);
		// The content type is resolved for oTask.getTaskTypeId(), which comes from
		// TaskCommUtil.getTaskTypeFrmAsn, not for the iTaskType key used for cloning.
		// checkOpLstBasedOnTaskContentType must follow, because it reads this content type.
		oTask.setTaskContentType(getTaskContentTyprFrmAsn(oAsnCommonTaskInfo.enContentType.value, oTaskConfigurations,
				oTask.getTaskTypeId()));
		checkOpLstBasedOnTaskContentType(oTask);
		TaskProgressInfo oTaskProgress = oTask.getTaskProgressInfo();
		oTaskProgress.setState(TaskCommUtil.getStatusFromAsnStatus(oAsnCommonTaskInfo.enTaskStatus));
		// When state 4 arrives without activation group info, the paused group id keeps whatever
		// populateDeviceTypeFromAsnResourceList set while walking the resources.
		if (4 == oTask.getTaskProgressInfo().getState()) {
			// keep the activation group the task stopped at
			if (oAsnTaskInfo.oActivationGroupInfo != null) {
				BigInteger oVal = oAsnTaskInfo.oActivationGroupInfo.iCurrentGroup;
				if (null != oVal) {
					oTaskProgress.setPausedActivateGrpID(oVal.intValue());
				} else {
					oTaskProgress.setPausedActivateGrpID(-1);
				}
			}
		} else {
			// otherwise no paused group
			oTaskProgress.setPausedActivateGrpID(-1);
		}
		// A missing progress value counts as 0.
		int iTaskProgress = (null != oAsnCommonTaskInfo.iTaskProgress) ? oAsnCommonTaskInfo.iTaskProgress.intValue() : 0;
		// progress is only taken over for states 1 and 2
		if (oTaskProgress.getState() == 1 || oTaskProgress.getState() == 2) {
			oTaskProgress.setProgress(iTaskProgress);
		}
		// The result is only overwritten when the ASN carries one.
		if (null != oAsnCommonTaskInfo.enTaskResult) {
			oTaskProgress.setResult(oAsnCommonTaskInfo.enTaskResult.value);
		}

		// Operation parameters are filled only now, after pruning and content type selection, so
		// the ASN values land only on operations that survived.
		populateAllTaskOperationsInTask(oAsnTaskInfo, oTask);
		// Isolation boards are filled before the per-resource loop, which then calls
		// fillResourceToIsolationBoardInfo for each matched resource.
		IsolationCommonOperation.fillIsolationBoards(oTask, oAsnTaskInfo);
		AsnResourceProgressInfoLst oAsnResourceProgressList = oAsnTaskInfo.oAsnResourceProgressInfoLst;
		// Without progress records, the task is returned with its resources but no per-resource
		// progress.
		if (null == oAsnResourceProgressList || 0 == oAsnResourceProgressList.size()) {
			return oTask;
		}
		// srcRsrcHashSet belongs to getDeviceType(), while matches below come from
		// getSelectedDeviceType(). Progress is written to the matched resource and also to the
		// first resource in this set with the same device and slot id, whatever its frame,
		// sub-slot or stack id.
		THashSet<Resource> srcRsrcHashSet = oTask.getDeviceType().getResources();
		Resource oTempResource = null;
		int iResourceCount = oAsnResourceProgressList.size();
		// fill the resource progress information
		AsnResourceProgressInfo oAsnResourceProgress = null;
		Resource oResource = null;
		for (int i = 0; i < iResourceCount; i++) {
			oAsnResourceProgress = (AsnResourceProgressInfo) oAsnResourceProgressList.get(i);
			// Progress records whose resource is not in the selected device type are skipped.
			oResource = TaskCommUtil.getResourceFromDeviceType(oAsnResourceProgress.oAsnTaskResource,
					oTask.getSelectedDeviceType());
			if (null != oResource) {
				fillSlotLabelToResources(oResource, oTask);
				TaskCommUtil.updateResourceProgress(oAsnResourceProgress, oResource, oDeviceType, oTask);
				Iterator itor = srcRsrcHashSet.iterator();
				while (itor.hasNext()) {
					oTempResource = (Resource) itor.next();
					if (oTempResource.getDeviceID() == oResource.getDeviceID()
							&& oTempResource.getSlotId() == oResource.getSlotId()) {
						TaskCommUtil.updateResourceProgress(oAsnResourceProgress, oTempResource, oDeviceType, oTask);
						break;
					}
				}
				// The resource is passed to the isolation board info under the operation it is
				// currently running, then added to the temporary device type.
				String strOperationID = new String(oAsnResourceProgress.strCurrentOperationId);
				IsolationCommonOperation.fillResourceToIsolationBoardInfo(strOperationID, oResource, oTask);
				oTask.getTemporaryDevType().addResource(oResource);
			}
		}
		return oTask;
	}

	/**
	 * Copies the task-wide settings that do not depend on the device type: activation and load
	 * simulation info (later used for slot labels), view type, upgrade level, efficiency mode,
	 * auto-task flag and third-party server. For task type ids 5 and 12 it reads
	 * iDiffusionUpgradLevel without a null check, so those ASN records must carry it.
	 */
	private static void processAsnTaskInfo(AsnTaskInfo oAsnTaskInfo, ITask oTask, AsnTaskCommonInfo oAsnCommonTaskInfo) {
		if (oAsnTaskInfo.oActivationGroupInfo != null) {
			SwitchTaskAndAsn.getSwitchTaskAndAsn().switchAsnToTaskByActive(oAsnTaskInfo.oActivationGroupInfo, oTask);
		}
		if (oAsnTaskInfo.oLoadSimulationPackageInfo != null) {
			SwitchTaskAndAsn.getSwitchTaskAndAsn().switchAsnToTaskByLoad(oAsnTaskInfo.oLoadSimulationPackageInfo, oTask);
		}

		int iTaskViewType = getTaskLevel(oAsnCommonTaskInfo.enViewLevel.value, oAsnCommonTaskInfo.bBoardLevel);
		oTask.setTaskViewType(iTaskViewType);
		if (oTask.getTaskTypeId() == 5
				|| oTask.getTaskTypeId() == 12) {
			oTask.setUpgradeLevel(oAsnCommonTaskInfo.iDiffusionUpgradLevel.intValue());
		}
		oTask.setHighefficiencyMode(oAsnCommonTaskInfo.enHighefficiencyMode.value);
		oTask.setbAutoTask(oAsnCommonTaskInfo.bIsAutoTask);
		// A non-null server name is stored even when blank, but only a name with non-blank text
		// turns third-party support on. A blank name leaves the support flag as it was, and a null
		// name turns it off.
		if (null != oAsnTaskInfo.oTaskCommonInfo.strThirdPartyFTPName) {
			String strThirdServerName = new String(oAsnTaskInfo.oTaskCommonInfo.strThirdPartyFTPName);
			oTask.setThirdPartyServerName(strThirdServerName);
			if (!"".equals(strThirdServerName.trim())) {
				oTask.setThirdPartySupported(true);
			}
		} else {
			oTask.setThirdPartySupported(false);
		}
	}

	// Maps the ASN view level and board level flag to the task view type.
	private static int getTaskLevel(int iAsnTaskViewTypeEnum, boolean isBoardLevel) {
		// View type 1 is kept for any enum value other than 0 or 1. Examples: (0, false) gives 1,
		// (0, true) gives 2, (1, false) gives 3, (1, true) gives 4, (5, true) gives 1.
		int iTaskViewType = 1;
		switch (iAsnTaskViewTypeEnum) {
		case 0:
			if (isBoardLevel) {
				iTaskViewType = 2;
			} else {
				iTaskViewType = 1;
			}
			break;
		case 1:
			if (isBoardLevel) {
				iTaskViewType = 4;
			} else {
				iTaskViewType = 3;
			}
			break;
		default:
			break;
		}
		return iTaskViewType;
	}

	/**
	 * Adjusts the supported operations to the task content type.
	 * @param oTask
	 */
	private static void checkOpLstBasedOnTaskContentType(ITask oTask) {
		List oSuppOpLst = oTask.getSupportedOperation();
		if (null == oSuppOpLst) {
			return;
		}
		int iSizeOfLst = oSuppOpLst.size();
		ITaskDeviceOperation oTaskDevOp = null;
		// The loop walks backwards so that removing index i does not shift entries not yet
		// visited.
		for (int i = iSizeOfLst - 1; i >= 0; i--) {
			oTaskDevOp = (ITaskDeviceOperation) oSuppOpLst.get(i);
			// Collator.equals compares the content type id using the default locale's collation
			// rather than String.equals.
			if (null != oTask.getTaskContentType()
					&& Collator.getInstance().equals("CONFIGURATIONFILE", oTask.getTaskContentType().getId())
					&& oTaskDevOp.getOperationId() == 5) {
				// configuration file tasks have no update data operation
				oSuppOpLst.remove(i);
			} else if (oTaskDevOp.getOperationId() == 8) {
				// set the current activation type list for the activate operation
				ActivationConfigPara oActivateConfigPara = (ActivationConfigPara) oTaskDevOp.getConfiguredPara();
				// Without a content type, the activation type list of operation 8 is built for an
				// empty content id together with the task's view type.
				if (null == oTask.getTaskContentType()) {
					oActivateConfigPara.setCurrentActivationTypeLst("", oTask.getTaskViewType(), oTask);
				} else {
					oActivateConfigPara.setCurrentActivationTypeLst(oTask.getTaskContentType().getId(),
							oTask.getTaskViewType(), oTask);
				}
			}
			// the task content type is configured to the backup operation
			else if (null != oTask.getTaskContentType() && oTaskDevOp.getOperationId() == 2) {
				// The same content type id goes into the ContentConfigParam of operation 2 and of
				// operation 1. With no content type, both operations are left untouched.
				ContentConfigParam oBackupConfigPara = (ContentConfigParam) oTaskDevOp.getConfiguredPara();
				oBackupConfigPara.setSelectedContentTypeId(oTask.getTaskContentType().getId());
			}
			// the task content type is configured to the save data operation
			else if (null != oTask.getTaskContentType() && oTaskDevOp.getOperationId() == 1) {
				ContentConfigParam oSaveConfigPara = (ContentConfigParam) oTaskDevOp.getConfiguredPara();
				oSaveConfigPara.setSelectedContentTypeId(oTask.getTaskContentType().getId());
			}
		}
	}

	/**
	 * Only view types 2 and 4, the board-level values produced by getTaskLevel, change the list;
	 * 1, 3 and any other value leave it as cloned.
	 */
	private static void checkOpLstBasedOnViewType(ITask oTask) {
		int iTaskViewType = oTask.getTaskViewType();
		switch (iTaskViewType) {
		case 2:
		case 4:
			// board level views drop operations of level 0
			updateTaskOperationList(oTask);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the ASN content enum (the parameter carries the content type enum, not the task type)
	 * to a content id and looks it up among the content types in the given task type's parameter
	 * list. Enum 0 gives CONFIGURATIONFILE, 1 gives DATAFILE, and 2 or any other value returns
	 * null without consulting the configuration.
	 */
	private static ContentType getTaskContentTyprFrmAsn(int iAsnTaskTypeEnum,
			ITaskTypeConfiguration oTaskTypeConfiguration, int iTaskType) {
		ContentType oContentType = null;
		String strTaskTypeContentType = null;
		switch (iAsnTaskTypeEnum) {
		case 0:
			strTaskTypeContentType = "CONFIGURATIONFILE";
			break;
		case 1:
			strTaskTypeContentType = "DATAFILE";
			break;
		case 2:
			strTaskTypeContentType = null;
			break;
		default:
			strTaskTypeContentType = null;
			break;
		}
		if (null != strTaskTypeContentType) {
			IParaList oParaList = oTaskTypeConfiguration.getParaList(iTaskType);
			Object oContentObj[] = ParamUtil.getInstance().getContentTypeList(oParaList);
			oContentType = ParamUtil.getInstance().getContentType(oContentObj, strTaskTypeContentType);
		}
		return oContentType;
	}

	/**
	 * Applies the ASN selection flags and then each operation block present in the ASN to the
	 * supported-operation list, in a fixed order, and stores the same list back on the task.
	 * Blocks that are null in the ASN are skipped and leave their operation's parameters as
	 * cloned. The check operations are always visited, because their helpers test the ASN blocks
	 * themselves.
	 */
	private static void populateAllTaskOperationsInTask(AsnTaskInfo oAsnTaskInfo, ITask oTask) {
		List oOperationList = oTask.getSupportedOperation();
		updateOperationSelectionFrmAsn(oOperationList, oAsnTaskInfo.oTaskOperationLst);
		// strTargetVersion is converted without a null check, so the ASN must carry it.
		// updateDataOperation later disables operation 5 when this value is empty.
		oTask.setTargetVersion(new String(oAsnTaskInfo.oTaskCommonInfo.strTargetVersion));
		TaskCommUtil.updateUpgradeSwitchOp(oAsnTaskInfo, oOperationList);
		if (null != oAsnTaskInfo.oSaveOpInfo) {
			updateSaveOperation(oAsnTaskInfo, oOperationList);
		}
		if (null != oAsnTaskInfo.oBackupOpInfo) {
			updateBackupOperation(oAsnTaskInfo, oOperationList);
		}
		if (null != oAsnTaskInfo.oUpdateOpInfo) {
			updateUpdateDataOperation(oAsnTaskInfo, oOperationList);
		}

		if (null != oAsnTaskInfo.oLoadSWOpInfo) {
			updateLoadSoftwareOperation(oAsnTaskInfo, oOperationList, oTask);
		}
		if (null != oAsnTaskInfo.oLoadDataOpInfolst) {
			updateLoadDataOperation(oAsnTaskInfo, oOperationList);
		}
		if (null != oAsnTaskInfo.oLoadPatchOpInfo) {
			updateLoadPatchOperation(oAsnTaskInfo, oOperationList, oTask);
		}
		if (null != oAsnTaskInfo.oActivationOpReq) {
			updateActivateOperation(oAsnTaskInfo, oTask, oOperationList);
		}
		if (null != oAsnTaskInfo.oAsnTaskRecoverDBOpInfo) {
			updateRecoverDBOperation(oAsnTaskInfo, oOperationList);
		}
		updateCheckOperation(oAsnTaskInfo, oOperationList, oTask);
		if (null != oAsnTaskInfo.oAsnPrepareUpgradeOpInfo) {
			updatePrepareUpgradeOperation(oAsnTaskInfo, oOperationList);
		}
		if (null != oAsnTaskInfo.oAsnPostUpgradeOpInfo) {
			updatePostUpgradeOperation(oAsnTaskInfo, oOperationList);
		}
		oTask.setSupportedOperation(oOperationList);
	}

	/**
	 * Operation 8 is configured only if it survived pruning; otherwise the activation request is
	 * ignored.
	 */
	private static void updateActivateOperation(AsnTaskInfo oAsnTaskInfo, ITask oTask, List oOperationList) {
		ITaskDeviceOperation oTaskActivateOp;
		oTaskActivateOp = TaskCommUtil.getOperationFromLst(8, oOperationList);
		if (null != oTaskActivateOp) {
			updateActivateConfigInfo(oTask, oTaskActivateOp, oAsnTaskInfo.oActivationOpReq);
		}
	}

	/**
	 * Collects every content type code in the backup block and replaces operation 2's selection
	 * with that list. This overwrites the id set from the task content type in
	 * checkOpLstBasedOnTaskContentType. A null content list gives an empty selection rather than
	 * keeping the earlier one.
	 */
	private static void updateBackupOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ITaskDeviceOperation oTaskBackupOp = TaskCommUtil.getOperationFromLst(2, oOperationList);
		if (null != oTaskBackupOp) {
			ContentConfigParam oConfiguredPara = (ContentConfigParam) oTaskBackupOp.getConfiguredPara();

			AsnContentTypeInfoLst l_asnTypeList = oAsnTaskInfo.oBackupOpInfo.oBackupContentTypeLst;
			ArrayList<Integer> l_contentTypeIdList = new ArrayList<Integer>();
			if (null != l_asnTypeList) {
				for (int i = 0; i < l_asnTypeList.size(); i++) {
					AsnContentTypeInfo l_asnTypeInfo = (AsnContentTypeInfo) l_asnTypeList.get(i);
					l_contentTypeIdList.add(l_asnTypeInfo.iContentType.intValue());
				}
			}
			oConfiguredPara.setSelectedContentTypeId(l_contentTypeIdList);
		}
	}

	/**
	 * Pre-check data goes to operation 4 and post-check data to operation 16. The connectivity
	 * node info of both is then refreshed from the task, using whatever getOperationFromLst
	 * returns for each id.
	 */
	private static void updateCheckOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList, ITask oTask) {
		// fill the pre-check information from ASN into the GUI model
		updataPrecheckOp(oAsnTaskInfo, oOperationList);

		updatePostCheckOp(oAsnTaskInfo, oOperationList);
		ICheckOperation oCheckOp = (ICheckOperation) TaskCommUtil.getOperationFromLst(4,
				oOperationList);
		ConfigTreeUtil.updateConnectivityNodeInfo(oCheckOp, oTask); /* connectivity check */
		oCheckOp = (ICheckOperation) TaskCommUtil.getOperationFromLst(16, oOperationList);
		ConfigTreeUtil.updateConnectivityNodeInfo(oCheckOp, oTask); /* connectivity check */
	}

	/**
	 * Operation 4 is left unchanged when it is absent or when the ASN has no pre-check block.
	 */
	private static void updataPrecheckOp(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ICheckOperation oCheckOp = (ICheckOperation) TaskCommUtil.getOperationFromLst(4,
				oOperationList);
		if (null != oCheckOp) {
			if (null != oAsnTaskInfo.oPreCheckOpInfo) {
				ConfigTreeUtil.updateCheckOpData(oAsnTaskInfo.oPreCheckOpInfo, oCheckOp);
			}
		}
	}

	/**
	 * Copies the activation request onto operation 8's ActivationConfigPara field by field. The
	 * board-level flag is always set. Every optional field is applied only when present, so absent
	 * ones keep the values the cloned parameter already had. The element list is always rebuilt
	 * from the task's resources; the group list is replaced only when the request carries one.
	 */
	private static void updateActivateConfigInfo(ITask oTask, ITaskDeviceOperation taskActivateOp,
			AsnActivationReq oAsnActivationOpReq) {
		ActivationConfigPara oConfiguredPara = (ActivationConfigPara) taskActivateOp.getConfiguredPara();
		oConfiguredPara.setIsBoardLevel(oAsnActivationOpReq.oAsnActivationInfo.bBoardLevel);
		if (null != oAsnActivationOpReq.oAsnActivationInfo.oActivationType) {
			// The activation type is resolved against the task's content type and view type, which
			// setTaskContentType and processAsnTaskInfo set earlier in populateTaskFromAsnTask.
			String strActivationTypeId = TaskAsnSupportUtilities.getOperationTypeId(oAsnActivationOpReq.oAsnActivationInfo.oActivationType.value);
			oConfiguredPara.setActivationType(oTask.getTaskContentType(), strActivationTypeId,
					oTask.getTaskViewType());
		}
		if (null != oAsnActivationOpReq.oAsnActivationInfo.oScheduledActivateTime) {
			oConfiguredPara.setScheduledActivationTime(oAsnActivationOpReq.oAsnActivationInfo.oScheduledActivateTime);
		}
		if (null != oAsnActivationOpReq.oAsnActivationInfo.oAsnOperationModeEnum) {
			String strOpModeId = TaskAsnSupportUtilities.getOperationModeId(oAsnActivationOpReq.oAsnActivationInfo.oAsnOperationModeEnum.value);
			oConfiguredPara.setActivationMode(strOpModeId);
		}
		// Setting a UTC activation time also marks the time as selected; the delay reboot time
		// below sets its own selected flag in the same way.
		if (null != oAsnActivationOpReq.oAsnActivationInfo.oActivationTime) {
			oConfiguredPara.setActivationUTCTime(oAsnActivationOpReq.oAsnActivationInfo.oActivationTime);
			oConfiguredPara.setIsTimeSelected(true);
		}
		if (null != oAsnActivationOpReq.oAsnActivationInfo.iDelayRebootTime) {
			oConfiguredPara.setM_oDelayTime(oAsnActivationOpReq.oAsnActivationInfo.iDelayRebootTime.intValue());
			oConfiguredPara.setM_bIsDelayTimeSelected(true);
		}
		updateElementInfoLst(oTask, oConfiguredPara, oAsnActivationOpReq.oAsnActivationElementInfoLst);
		if (null != oAsnActivationOpReq.oAsnActivationGroupInfoLst) {
			updateGroupInfoLst(oConfiguredPara, oAsnActivationOpReq.oAsnActivationGroupInfoLst);
		}
	}

	/**
	 * Removes operations in place from the task's own list, so the task sees the change without a
	 * set call. Iterating from the end keeps the indices of unvisited entries valid. Example:
	 * levels [0, 1, 0] leave only the middle operation. Unlike checkOpLstBasedOnTaskContentType,
	 * this method does not check the list for null.
	 */
	private static void updateTaskOperationList(ITask oTask) {
		List oOperationList = oTask.getSupportedOperation();
		int iSizeOfLst = oOperationList.size();
		ITaskDeviceOperation oTaskDevOp = null;
		for (int i = iSizeOfLst - 1; i >= 0; i--) {
			oTaskDevOp = (ITaskDeviceOperation) oOperationList.get(i);
			if (0 == oTaskDevOp.getOperationLevel()) {
				oOperationList.remove(i);
			}
		}
	}

	/**
	 * Always copies the default-path flag, and copies the update tool path only when present, onto
	 * operation 5's UpdateConfigParam. When operation 5 was removed, for instance by the
	 * CONFIGURATIONFILE rule, the ASN block is ignored.
	 */
	private static void updateUpdateDataOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ITaskDeviceOperation oTaskUpdateDataOp = TaskCommUtil.getOperationFromLst(5, oOperationList);
		// Prepare the update configuration information.
		if (null != oTaskUpdateDataOp) {
			UpdateConfigParam oUpdatePara = (UpdateConfigParam) oTaskUpdateDataOp.getConfiguredPara();
			oUpdatePara.setDefaultSelected(oAsnTaskInfo.oUpdateOpInfo.bDefaultUpdatePath);
			if (null != oAsnTaskInfo.oUpdateOpInfo.strUpdateToolPath) {
				oUpdatePara.setSelectedUpdateType(new String(oAsnTaskInfo.oUpdateOpInfo.strUpdateToolPath));
			}
		}
	}

	/**
	 * Rebuilds the activation element list with one entry per resource of the selected device
	 * type, then marks as selected each entry whose resource equals a temporary Resource built
	 * from an ASN element, copying that element's group and sequence ids when present. Matching
	 * uses Resource.equals over the fields set here: device id always; frame, slot, sub-slot,
	 * version and stack device type only when the ASN provides them. ASN elements with no equal
	 * entry are dropped; entries never matched stay in the list.
	 */
	static void updateElementInfoLst(ITask oTask, ActivationConfigPara configuredPara, AsnActivationElementInfoLst asnActivationElementInfoLst) {

		int iSizeOfLst = asnActivationElementInfoLst.size();
		// Build the element list from the task resources, then mark the ones in the ASN list.
		List oActivateElementInfoLst = new ArrayList<ActivationElementInfo>(8);
		fillActivateInfoLst(oActivateElementInfoLst, oTask);
		int iSizeOfResourceLst = oActivateElementInfoLst.size();
		AsnActivationElementInfo oAsnElementInfo = null;
		ActivationElementInfo oActivationElementInfo = null;
		Resource oTempRes = null;
		AsnTaskResource oAsnTaskRes = null;
		for (int i = 0; i < iSizeOfLst; i++) {
			// setIsConfSendToBoard is overwritten for each ASN element, so after the loop it
			// reflects only the last element; with an empty ASN list it is not touched.
			oAsnElementInfo = (AsnActivationElementInfo) asnActivationElementInfoLst.get(i);
			// either delivery flag marks the configuration as sent to board
			configuredPara.setIsConfSendToBoard(oAsnElementInfo._bDeliverToBoard
					| oAsnElementInfo.bDeliverToBoard);

			oAsnTaskRes = oAsnElementInfo.oResource;
			// A fresh Resource is built for comparison rather than looked up, so fields missing
			// from the ASN keep whatever the Resource constructor sets.
			oTempRes = new Resource();
			oTempRes.setDeviceID(oAsnTaskRes.iDeviceId.intValue());
			if (null != oAsnTaskRes.iFrameId) {
				oTempRes.setFrameId(oAsnTaskRes.iFrameId.intValue());
			}
			if (null != oAsnTaskRes.iSlotId) {
				oTempRes.setSlotId(oAsnTaskRes.iSlotId.intValue());
			}
			if (null != oAsnTaskRes.iSubSlotId) {
				oTempRes.setSubSlotId(oAsnTaskRes.iSubSlotId.intValue());
			}
			// stack support
			if (null != oAsnTaskRes.strSWversion) {
				oTempRes.setDeviceVersion(new String(oAsnTaskRes.strSWversion));
			}
			if (null != oAsnTaskRes.iDevTypeId && null != oAsnTaskRes.iDevTypeVerId) {
				DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
						oAsnTaskRes.iDevTypeId.intValue(), oAsnTaskRes.iDevTypeVerId.intValue());
				oTempRes.setStackDevTypeInfo(oDevTypeInfo);
			}
			// update the selection for the element list in the config here.
			for (int j = 0; j < iSizeOfResourceLst; j++) {
				oActivationElementInfo = (ActivationElementInfo) oActivateElementInfoLst.get(j);
				if (oTempRes.equals(oActivationElementInfo.getResource())) {
					oActivationElementInfo.setSelected(true);
					if (null != oAsnElementInfo.iGroupId) {
						oActivationElementInfo.setGroupId(oAsnElementInfo.iGroupId.intValue());
					}
					if (null != oAsnElementInfo.iSequenceId) {
						oActivationElementInfo.setSequenceId(oAsnElementInfo.iSequenceId.intValue());
					}
					break;
				}
			}
		}
		configuredPara.setElementInfoLst(oActivateElementInfoLst);
	}

	/**
	 * Replaces the group list with one ActivationGroupInfo per ASN group, in ASN order. Group id
	 * and name are read without null checks, so each ASN group must carry both. An empty ASN list
	 * gives an empty group list.
	 */
	static void updateGroupInfoLst(ActivationConfigPara configuredPara,
			AsnActivationGroupInfoLst asnActivationGroupInfoLst) {
		List oActivationGroupInfoLst = new ArrayList<ActivationGroupInfo>(8);
		int iSizeOfLst = asnActivationGroupInfoLst.size();
		ActivationGroupInfo oActivateGroupInfo = null;
		AsnActivationGroupInfo oAsnActivateGroupInfo = null;
		String strGroupName = null;
		for (int i = 0; i < iSizeOfLst; i++) {
			oActivateGroupInfo = new ActivationGroupInfo();
			oAsnActivateGroupInfo = (AsnActivationGroupInfo) asnActivationGroupInfoLst.get(i);
			oActivateGroupInfo.setGroupId(oAsnActivateGroupInfo.iGroupId.intValue());
			strGroupName = new String(oAsnActivateGroupInfo.strGroupName);
			oActivateGroupInfo.setGroupName(strGroupName);
			oActivationGroupInfoLst.add(oActivateGroupInfo);
		}
		configuredPara.setActivateGroupInfoLst(oActivationGroupInfoLst);
	}

	/**
	 * Fills operation 6's LoadFileInfoListParam from the load software block: the auto-delete
	 * flag, the packet customization result (0 when absent), and one LoadFileInfo per ASN file in
	 * ASN order. For task type ids 4, 5, 12 and 13 the same LoadFileInfo objects are also placed,
	 * as server files, in a fresh LoadFileInfoListParam set on the task. The FTP type is copied
	 * when present.
	 */
	static void updateLoadSoftwareOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList, ITask oTask) {
		ITaskDeviceOperation oTaskLoadSWOp = TaskCommUtil.getOperationFromLst(6, oOperationList);
		if (null != oTaskLoadSWOp) {
			LoadFileInfoListParam oLoadFilesConfigured = (LoadFileInfoListParam) oTaskLoadSWOp.getConfiguredPara();
			AsnLoadFileLst oAsnFileLst = oAsnTaskInfo.oLoadSWOpInfo.oLoadFileLst;
			boolean bAutoDelImage = oAsnTaskInfo.oLoadSWOpInfo.bAutoDelImage;
			oLoadFilesConfigured.setbAutoDelImage(bAutoDelImage);
			int iPacketCustomizedResult = 0;
			if (null != oAsnTaskInfo.oTaskCommonInfo.enPacketCustomizedType) {
				iPacketCustomizedResult = oAsnTaskInfo.oTaskCommonInfo.enPacketCustomizedType.value;
			}
			DCDebugTracer.trace("DC::TaskCommUtil/updateLoadSoftwareOperation:Get packet customized result:"
					+ iPacketCustomizedResult);
			oLoadFilesConfigured.setPacketCustomizedResult(iPacketCustomizedResult);
			int iSizeLst = oAsnFileLst.size();
			LoadFileInfo oLoadFileInfo = null;
			ContentType oContentType = null;
			DeviceTypeInfo oDevTypeInfo = null;
			List oLoadFileInfoLst = new ArrayList<LoadFileInfo>(10);
			String strFileName = null;
			AsnLoadFileInfo oAsnLoadInfo = null;

			LoadFileInfoListParam m_oLoadParam = new LoadFileInfoListParam();
			// fileList holds the same objects as oLoadFileInfoLst, so the server-file parameter
			// and the operation parameter share them.
			LoadFileInfo[] fileList = new LoadFileInfo[iSizeLst];

			for (int j = 0; j < iSizeLst; j++) {
				oAsnLoadInfo = (AsnLoadFileInfo) oAsnFileLst.get(j);
				oLoadFileInfo = new LoadFileInfo();

				// List for finding content types
				Object arrContentType[] = null;
				Object arrDeviceLevelContentType[] = null;
				List oFinalList = new ArrayList(0);

				// For this task type the content types come from the device type's XML configuration.
				if (6 == oAsnTaskInfo.oTaskCommonInfo.enTaskType.value) {
					int iDeviceId = ((AsnTaskResource) oAsnTaskInfo.oTaskResourceLst.get(0)).iDeviceId.intValue();
					DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDeviceId);
					oDevTypeInfo = oDevInfo.getDeviceTypeInfo();
					int[] iDeviceIdLst = { oDevInfo.getDevId() };
					arrContentType = TaskCommUtil.getContentTypesFromXMLConfig(oDevTypeInfo, iDeviceIdLst).toArray();
				} else {
					// Otherwise the board-level and device-level content types of the operation's
					// parameter list are joined into one array, board-level first.
					arrContentType = ParamUtil.getInstance().getContentTypeList(
							oTaskLoadSWOp.getoPerationParaList());
					// device level operaion
					arrDeviceLevelContentType = ParamUtil.getInstance().getContentTypeListForDeviceLevelLoad(
							oTaskLoadSWOp.getoPerationParaList());

					oFinalList.addAll(Arrays.asList(arrContentType));
					oFinalList.addAll(Arrays.asList(arrDeviceLevelContentType));

					arrContentType = oFinalList.toArray();

				}
				// The packet tool content type is taken from the constant, not from the content type list.
				if (DCConstants.PACKET_TOOL_CONTENT_TYPE.getContentTypeCode() == oAsnLoadInfo.iContentType.intValue()) {
					oContentType = DCConstants.PACKET_TOOL_CONTENT_TYPE;
				} else {
					oContentType = ParamUtil.getInstance().getContentType(arrContentType, oAsnLoadInfo.iContentType.intValue());
				}

				// oDevTypeInfo is declared outside the loop, so a file without its own device type
				// ids keeps the value from the previous file or from the device lookup above.
				if (null != oAsnLoadInfo.iDevTypeId && null != oAsnLoadInfo.iDevTypeVerId) {
					oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
							oAsnLoadInfo.iDevTypeId.intValue(), oAsnLoadInfo.iDevTypeVerId.intValue());
				}
				// Finding a content type or device type for any one file sets the matching
				// "required" flag for the whole parameter; these flags are only ever set to true
				// here.
				if (null != oContentType) {
					oLoadFilesConfigured.setContentTypeRequired(true);
					oLoadFileInfo.setContentType(oContentType);
				}
				if (null != oDevTypeInfo) {
					oLoadFilesConfigured.setDeviceTypeInfoRequired(true);
					oLoadFileInfo.setDeviceTypeInfo(oDevTypeInfo);
				}
				strFileName = new String(oAsnLoadInfo.strFileName);
				// A missing device id or selection level defaults to 0, while a missing sequence
				// leaves the LoadFileInfo default.
				if (null != oAsnLoadInfo.iDevId) {
					oLoadFileInfo.setDeviceId(oAsnLoadInfo.iDevId.intValue());
				} else {
					oLoadFileInfo.setDeviceId(0);
				}
				oLoadFileInfo.setFileName(strFileName);
				if (null != oAsnLoadInfo.iSequence) {
					oLoadFileInfo.setSequenceNo(oAsnLoadInfo.iSequence.intValue());
				}
				if (null != oAsnLoadInfo.iFileSelectLevelEnum) {
					oLoadFileInfo.setFileSelectionLevel(oAsnLoadInfo.iFileSelectLevelEnum.value);
				} else {
					oLoadFileInfo.setFileSelectionLevel(0);
				}

				oLoadFileInfoLst.add(oLoadFileInfo);
				fileList[j] = oLoadFileInfo;
			}
			oLoadFilesConfigured.setLoadFileInfoList(oLoadFileInfoLst);

			// For these task types the files are also added as server files.
			if ((oTask.getTaskTypeId() == 5
					|| oTask.getTaskTypeId() == 4
					|| oTask.getTaskTypeId() == 12 || oTask.getTaskTypeId() == 13)
					&& iSizeLst > 0) {
				// The server-file copy is made only when at least one file exists, and it replaces
				// the task's LoadFileInfoListParam. For other task types the task's parameter is
				// left untouched.
				m_oLoadParam.addServerFiles(fileList);
				oTask.setLoadFileInfoListParam(m_oLoadParam);
			}
			if (null != oAsnTaskInfo.oLoadSWOpInfo.iFtpType) {
				oTask.setLoadSoftwareType(oAsnTaskInfo.oLoadSWOpInfo.iFtpType.intValue());
			}
		}
	}

	// Sets the task as operation data; load data operations do this on their own thread.
	static void updateLstWithParentTask(List suportedOpList, ITask oTask) {
		if (null == suportedOpList) {
			return;
		}
		// The final copies let the anonymous Runnable capture the task and the operation. Each
		// LoadDataOperation gets its own started thread, and the method does not wait for it, so
		// its setOperationData may finish after callers have gone on to configure that operation.
		// Every other operation is set before the method returns.
		final ITask oTaskTemp = oTask;
		final int iSizeOfList = suportedOpList.size();
		for (int i = 0; i < iSizeOfList; i++) {
			final ITaskDeviceOperation oTaskDevOp = (ITaskDeviceOperation) suportedOpList.get(i);
			if (oTaskDevOp instanceof LoadDataOperation) {
				Thread oTmpThread = new Thread(new Runnable() {
					public void run() {
						oTaskDevOp.setOperationData(oTaskTemp);
					}
				});
				oTmpThread.start();
			} else {
				oTaskDevOp.setOperationData(oTaskTemp);
			}
		}
	}

	/**
	 * For each task operation, scans the ASN list for the first entry whose string id maps through
	 * OperationIdStore to the same numeric id, and copies its selected and pause-before flags.
	 * Task operations with no ASN entry keep their cloned flags. A null task list returns early; a
	 * non-null one requires a non-null ASN list. Every task and ASN pair creates a new String and
	 * does an id lookup.
	 */
	static void updateOperationSelectionFrmAsn(List oOperationList, AsnOperationInfoLst oAsnTaskOperationLst) {
		if (null == oOperationList) {
			return;
		}
		int iSizeOfAsnLst = oAsnTaskOperationLst.size();
		AsnOperationInfo oAsnOperationInfo = null;
		String strOPerationId = null;
		int iOperationId;
		int iSizeOfTaskLst = oOperationList.size();
		ITaskDeviceOperation oTaskDevOperation = null;
		for (int j = 0; j < iSizeOfTaskLst; j++) {
			oTaskDevOperation = (ITaskDeviceOperation) oOperationList.get(j);
			for (int i = 0; i < iSizeOfAsnLst; i++) {
				oAsnOperationInfo 	= (AsnOperationInfo) oAsnTaskOperationLst.get(i);
				strOPerationId 		= new String(oAsnOperationInfo.strOperationId);
				iOperationId 		= OperationIdStore.getInstance().getOperationId(strOPerationId);
				if (iOperationId == oTaskDevOperation.getOperationId()) {
					oTaskDevOperation.setSelected(oAsnOperationInfo.isSelected);
					oTaskDevOperation.setIsPauseBeforeCurOp(oAsnOperationInfo.bPauseConfigured);
					break;
				}
			}
		}
	}

	/**
	 * Operation 16 is left unchanged when it is absent or when the ASN has no post-check block.
	 */
	static void updatePostCheckOp(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ICheckOperation oCheckOp = (ICheckOperation) TaskCommUtil.getOperationFromLst(
				16, oOperationList);
		if (null != oCheckOp) {
			if (null != oAsnTaskInfo.oPostCheckOpInfo) {
				ConfigTreeUtil.updateCheckOpData(oAsnTaskInfo.oPostCheckOpInfo, oCheckOp);
			}
		}
	}

	/**
	 * Operation 33 receives the post-upgrade block through TaskCommUtil.updatePostUpgradeInfo;
	 * without that operation the block is ignored.
	 */
	static void updatePostUpgradeOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ITaskDeviceOperation oPostUpgradeOp = null;
		oPostUpgradeOp = TaskCommUtil.getOperationFromLst(33, oOperationList);
		if (null != oPostUpgradeOp) {
			TaskCommUtil.updatePostUpgradeInfo(oPostUpgradeOp, oAsnTaskInfo.oAsnPostUpgradeOpInfo);
		}
	}

	/**
	 * Operation 32's configured parameter is its list of upgrade sub-operations, which
	 * updatePrepareUpgradeInfo rewrites.
	 */
	static void updatePrepareUpgradeOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ITaskDeviceOperation oPrepareUpgradeOp = null;
		oPrepareUpgradeOp = TaskCommUtil.getOperationFromLst(32, oOperationList);
		if (null != oPrepareUpgradeOp) {
			updatePrepareUpgradeInfo(oPrepareUpgradeOp, oAsnTaskInfo.oAsnPrepareUpgradeOpInfo);
		}
	}

	/**
	 * Operation 3 receives the recover block through updateRecoverDBInfo; without that operation
	 * the block is ignored.
	 */
	static void updateRecoverDBOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ITaskDeviceOperation oTaskRecoverOp = null;
		oTaskRecoverOp = TaskCommUtil.getOperationFromLst(3, oOperationList);
		if (null != oTaskRecoverOp) {
			updateRecoverDBInfo(oTaskRecoverOp, oAsnTaskInfo.oAsnTaskRecoverDBOpInfo);
		}
	}

	/**
	 * Sets operation 1's selected content type to the single code in the save block, overwriting
	 * the id set from the task content type. The block's iContentType must be present.
	 */
	static void updateSaveOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		ITaskDeviceOperation oTaskSaveOp = TaskCommUtil.getOperationFromLst(1, oOperationList);
		if (null != oTaskSaveOp) {
			ContentConfigParam oConfiguredPara = (ContentConfigParam) oTaskSaveOp.getConfiguredPara();
			oConfiguredPara.setSelectedContentTypeId(oAsnTaskInfo.oSaveOpInfo.iContentType.intValue());
		}
	}

	// Load option information is added into the GUI model.
	static void updateLoadDataOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList) {
		// Rebuilds operation 7's file list with one LoadFileInfo per ASN entry, holding the
		// default-file flag, device id, file name and content type. Unlike load software and load
		// patch, it does not set the content-type-required flag. Content types come only from the
		// operation's own parameter list, which is fetched again for each entry. Device id and
		// content code are read without null checks.
		ITaskDeviceOperation oTaskLoadDataOp = TaskCommUtil.getOperationFromLst(7, oOperationList);
		if (null != oTaskLoadDataOp) {
			LoadFileInfoListParam oLoadFilesConfigured = (LoadFileInfoListParam) oTaskLoadDataOp.getConfiguredPara();
			int iSizeOfLst = oAsnTaskInfo.oLoadDataOpInfolst.size();
			AsnLoadDataOpInfo oAsnLoadDataOpInfo = null;
			LoadFileInfo oLoadFileInfo = null;
			ContentType oContentType = null;
			List oLoadFileInfoLst = new ArrayList<LoadFileInfo>(10);
			String m_strFileName = null;
			for (int i = 0; i < iSizeOfLst; i++) {
				oAsnLoadDataOpInfo = (AsnLoadDataOpInfo) oAsnTaskInfo.oLoadDataOpInfolst.get(i);
				oLoadFileInfo = new LoadFileInfo(); 
				if(oAsnLoadDataOpInfo.bIsDefault)
				{
					oLoadFileInfo.setLoadDefaultFile(true);
				}
				else
				{
					oLoadFileInfo.setLoadDefaultFile(false);
				}
				
				oLoadFileInfo.setDeviceId(oAsnLoadDataOpInfo.iDeviceId.intValue());
				// m_strFileName lives outside the loop, so an entry without a file name reuses the
				// previous entry's name, or null for the first entry.
				if (null != oAsnLoadDataOpInfo.oLoadOpInfo.strFileName) {
					m_strFileName = new String(oAsnLoadDataOpInfo.oLoadOpInfo.strFileName);
				}
				oLoadFileInfo.setFileName(m_strFileName);

				Object arrContentType[] = ParamUtil.getInstance().getContentTypeList(
						oTaskLoadDataOp.getoPerationParaList());
				oContentType = ParamUtil.getInstance().getContentType(arrContentType,
						oAsnLoadDataOpInfo.oLoadOpInfo.iContentType.intValue());
				if (null != oContentType) {
					oLoadFileInfo.setContentType(oContentType);
				}

				oLoadFileInfoLst.add(oLoadFileInfo);
			}
			oLoadFilesConfigured.setLoadFileInfoList(oLoadFileInfoLst);
		}
	}

	/**
	 * Fills operation 9 much like updateLoadSoftwareOperation, but also copies start and end times
	 * and an error description looked up from the error number. The sequence is read without a
	 * null check, and the device id keeps the LoadFileInfo default when absent. The FTP type is
	 * set on the task before the files are processed. oDevTypeInfo is shared across loop passes
	 * here too, so a file without type ids keeps the previous file's device type.
	 */
	static void updateLoadPatchOperation(AsnTaskInfo oAsnTaskInfo, List oOperationList, ITask oTask) {
		ITaskDeviceOperation oTaskLoadPatchOp = TaskCommUtil.getOperationFromLst(9, oOperationList);
		if (null != oTaskLoadPatchOp) {
			if (null != oAsnTaskInfo.oLoadPatchOpInfo.iFtpType) {
				oTask.setLoadSoftwareType(oAsnTaskInfo.oLoadPatchOpInfo.iFtpType.intValue());
			}

			LoadFileInfoListParam oLoadFilesConfigured = (LoadFileInfoListParam) oTaskLoadPatchOp.getConfiguredPara();
			AsnLoadFileLst oAsnFileLst = oAsnTaskInfo.oLoadPatchOpInfo.oLoadOpInfolst;
			int iSizeLst = oAsnFileLst.size();
			LoadFileInfo oLoadFileInfo = null;
			ContentType oContentType = null;
			DeviceTypeInfo oDevTypeInfo = null;
			List oLoadFileInfoLst = new ArrayList<LoadFileInfo>(10);
			String strFileName = null;
			AsnLoadFileInfo oAsnLoadInfo = null;
			for (int j = 0; j < iSizeLst; j++) {
				oAsnLoadInfo = (AsnLoadFileInfo) oAsnFileLst.get(j);
				oLoadFileInfo = new LoadFileInfo();
				Object arrContentType[] = ParamUtil.getInstance().getContentTypeList(
						oTaskLoadPatchOp.getoPerationParaList());
				oContentType = ParamUtil.getInstance().getContentType(arrContentType,
						oAsnLoadInfo.iContentType.intValue());
				if (null != oAsnLoadInfo.iDevTypeId && null != oAsnLoadInfo.iDevTypeVerId) {
					oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
							oAsnLoadInfo.iDevTypeId.intValue(), oAsnLoadInfo.iDevTypeVerId.intValue());
				}
				if (null != oContentType) {
					oLoadFilesConfigured.setContentTypeRequired(true);
					oLoadFileInfo.setContentType(oContentType);
				}
				if (null != oDevTypeInfo) {
					oLoadFilesConfigured.setDeviceTypeInfoRequired(true);
					oLoadFileInfo.setDeviceTypeInfo(oDevTypeInfo);
				}
				strFileName = new String(oAsnLoadInfo.strFileName);
				oLoadFileInfo.setFileName(strFileName);
				oLoadFileInfo.setSequenceNo(oAsnLoadInfo.iSequence.intValue());
				oLoadFileInfo.setStartTime(oAsnLoadInfo.oStartTime);
				oLoadFileInfo.setEndTime(oAsnLoadInfo.oEndTime);
				if (null != oAsnLoadInfo.oErrorInfo) {
					oLoadFileInfo.setErrMsg(ErrorCodeReader.getInstance().getErrorDesc(oAsnLoadInfo.oErrorInfo.iErrorNo));
				}
				if (null != oAsnLoadInfo.iDevId) {
					oLoadFileInfo.setDeviceId(oAsnLoadInfo.iDevId.intValue());
				}

				oLoadFileInfoLst.add(oLoadFileInfo);
			}
			oLoadFilesConfigured.setLoadFileInfoList(oLoadFileInfoLst);

		}
	}

	// Updates the prepare upgrade sub-operation selection from the ASN info.
	static void updatePrepareUpgradeInfo(ITaskDeviceOperation oPrepareUpgradeOp,
			AsnUpgradeOpInfo oAsnUpgradeOpInfo) {
		// The operation's configured parameter is cast to a list of IUpgradeSubOperation. Each
		// sub-operation takes the selected flag of the first ASN entry whose string id is equal
		// under Collator, and is deselected when none exists. Example: sub-operations X and Y with
		// an ASN list holding only Y (selected) end with X deselected and Y selected.
		AsnOperationInfoLst oAsnOperationInfoLst = oAsnUpgradeOpInfo.oSubOperationLst;

		List<IUpgradeSubOperation> oUpgradeSubOprList = (List<IUpgradeSubOperation>) oPrepareUpgradeOp
				.getConfiguredPara();

		int iSizeOfAsnLst = oAsnOperationInfoLst.size();
		AsnOperationInfo oAsnOperationInfo = null;
		String strOPerationId = null;
		boolean bFound = false;
		int iSizeOfOprLst = oUpgradeSubOprList.size();
		IUpgradeSubOperation oSubOperation = null;
		for (int j = 0; j < iSizeOfOprLst; j++) {
			oSubOperation = oUpgradeSubOprList.get(j);
			bFound = false;
			for (int i = 0; i < iSizeOfAsnLst; i++) {
				oAsnOperationInfo = (AsnOperationInfo) oAsnOperationInfoLst.get(i);
				strOPerationId = new String(oAsnOperationInfo.strOperationId);
				if (Collator.getInstance().equals(strOPerationId, oSubOperation.getOperationIdString())) {
					bFound = true;
					oSubOperation.setSelected(oAsnOperationInfo.isSelected);
					break;
				}
			}
			// sub-operations missing from the ASN list are deselected
			if (!bFound) {
				oSubOperation.setSelected(false);
			}
		}

		// The startup configuration is applied after the selections, and only when the upgrade
		// block carries one.
		if (null != oAsnUpgradeOpInfo.oAsnStartupConfigOpInfo) {
			updateStartupConfigInfo(oPrepareUpgradeOp, oAsnUpgradeOpInfo.oAsnStartupConfigOpInfo);
		}
	}

	/**
	 * Builds the group list and the recover element list of operation 3's RecoverDBConfigPara from
	 * the recover block. Group, element, device and sequence ids, names and paths are read without
	 * null checks, so the ASN entries must carry them. Resources are fetched by device id from
	 * DeviceInfoManagerImpl. The group list is replaced only when at least one group exists, while
	 * the element list is always replaced, possibly with an empty list.
	 */
	static void updateRecoverDBInfo(ITaskDeviceOperation oTaskRecoverOp,
			AsnTaskRecoverDBOpInfo oAsnTaskRecoverDBOpInfo) {
		RecoverDBConfigPara oConfiguredPara = (RecoverDBConfigPara) oTaskRecoverOp.getConfiguredPara();
		List<RecoverElementInfo> oElementInfoLst = new ArrayList<RecoverElementInfo>(0);
		List<ActivationGroupInfo> oGroupInfoLst = new ArrayList<ActivationGroupInfo>(0);
		AsnActivationGroupInfoLst oAsnActivationGroupInfoLst = oAsnTaskRecoverDBOpInfo.oAsnActivationGroupInfoLst;
		int iSize = oAsnActivationGroupInfoLst.size();
		AsnActivationGroupInfo oAsnActivationGroupInfo = null;
		ActivationGroupInfo oActivationGroupInfo = null;
		String strGroupName = null;
		for (int i = 0; i < iSize; i++) {
			oActivationGroupInfo = new ActivationGroupInfo();
			oAsnActivationGroupInfo = (AsnActivationGroupInfo) oAsnActivationGroupInfoLst.get(i);
			// get the group details
			int iGroupID = oAsnActivationGroupInfo.iGroupId.intValue();
			strGroupName = new String(oAsnActivationGroupInfo.strGroupName);
			oActivationGroupInfo.setGroupId(iGroupID);
			oActivationGroupInfo.setGroupName(strGroupName);
			if (null != oGroupInfoLst) {
				oGroupInfoLst.add(oActivationGroupInfo);
			}
		}
		// Updating activation element Info for recover DB
		AsnTaskRecoverElementInfoLst oAsnTaskRecoverElementInfoLst = oAsnTaskRecoverDBOpInfo.oAsnTaskRecoverElementInfoLst;
		iSize = oAsnTaskRecoverElementInfoLst.size();
		RecoverElementInfo oRecoverElementInfo = null;
		AsnTaskRecoverElementInfo oAsnTaskRecoverElementInfo = null;
		String strFilePath = null;
		for (int i = 0; i < iSize; i++) {
			oRecoverElementInfo = new RecoverElementInfo();
			oAsnTaskRecoverElementInfo = (AsnTaskRecoverElementInfo) oAsnTaskRecoverElementInfoLst.get(i);
			// Getting the details for activation element info
			int iGroupID = oAsnTaskRecoverElementInfo.iGroupID.intValue();
			boolean bDeliverToBoard = oAsnTaskRecoverElementInfo.bDeliverToBoard;
			int iDevID = oAsnTaskRecoverElementInfo.iDeviceID.intValue();
			int iSequenceID = oAsnTaskRecoverElementInfo.iSequenceId.intValue();
			strFilePath = new String(oAsnTaskRecoverElementInfo.strFilePath);
			// Set The Informations to recover element Info
			oRecoverElementInfo.setDeliverToBoard(bDeliverToBoard);
			oRecoverElementInfo.setGroupID(iGroupID);
			oRecoverElementInfo.setRecoverFilePath(strFilePath);
			// get the resource details here
			oRecoverElementInfo.setResource(DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID));
			oRecoverElementInfo.setSequenceID(iSequenceID);
			// add the element to element lists
			oElementInfoLst.add(oRecoverElementInfo);
		}
		if (null != oGroupInfoLst && 0 != oGroupInfoLst.size()) {
			oConfiguredPara.setActivateGroupInfoLst(oGroupInfoLst);
		}
		oConfiguredPara.setRecoverElementInfoLst(oElementInfoLst);
	}

	/**
	 * Appends one new ActivationElementInfo per resource of the selected device type, in the hash
	 * set's iteration order, so the list order is not the ASN order. The selected device type's
	 * resource set must not be null.
	 */
	static void fillActivateInfoLst(List activateElementInfoLst, ITask task) {
		THashSet<Resource> oResourceLst = task.getSelectedDeviceType().getResources();
		
		Resource oResourceInfo = null; 
		
		ActivationElementInfo oElementInfo = null;
		Iterator<Resource> oResItor = oResourceLst.iterator();
		while (oResItor.hasNext()) {
			oResourceInfo = oResItor.next();
			oElementInfo = new ActivationElementInfo();
			oElementInfo.setResource(oResourceInfo);
			activateElementInfoLst.add(oElementInfo);
		}
	}

	/*
	 * Populates the task's device type with the resources of the ASN task, including
	 * 1. Version of devices
	 * 2. Original version
	 * 3. Upgrade version
	 * 4. Upgrade mode.
	 */
	private static boolean populateDeviceTypeFromAsnResourceList(AsnTaskInfo oAsnTaskInfo, ITask oTask,
			boolean isUpdate) {
		// Returns false without touching the task when the ASN has no resources. With isUpdate,
		// the task's existing device type is extended; otherwise a device type is built from the
		// first resource's device id, and a null device type also returns false.
		AsnTaskResourceLst oAsnResourceList = oAsnTaskInfo.oTaskResourceLst;
		if (null == oAsnResourceList || 0 == oAsnResourceList.size()) {
			return false;
		}
		int iFirstDeviceID = ((AsnTaskResource) oAsnResourceList.get(0)).iDeviceId.intValue();
		DeviceType oDeviceType = null;
		if (isUpdate) {
			oDeviceType = oTask.getDeviceType();
		} else {
			oDeviceType = DeviceModelAdapter.populateDeviceTypeFromDeviceID(iFirstDeviceID);
		}
		if (null == oDeviceType) {
			DCDebugTracer.trace("DC::device is not found in task devid=" + iFirstDeviceID);
			return false;
		}
		AsnResourceProgressInfoLst oAsnResourceProgressList = oAsnTaskInfo.oAsnResourceProgressInfoLst;
		boolean isHaveProgress = false;
		if (null != oAsnResourceProgressList) {
			isHaveProgress = true;
		}

		// The pause check reads the state the task held before this call. Both callers write the
		// new ASN status only after this method returns.
		boolean isPause = false;
		if (4 == oTask.getTaskProgressInfo().getState()) {
			isPause = true;
		}

		int iResourceCount = oAsnResourceList.size();
		List oTmpResList = new ArrayList<Resource>(iResourceCount);
		AsnTaskResource oTaskResource = null;
		String strSrcVersion = null;
		Resource oResource = null;
		THashSet<Resource> oResourceHashSet = oDeviceType.getResources();
		for (int i = 0; i < iResourceCount; i++) {
			oTaskResource = (AsnTaskResource) oAsnResourceList.get(i);
			// Each ASN resource becomes a new Resource built from its device id. Device ids that
			// yield no Resource are skipped without failing the call.
			oResource = DeviceModelAdapter.populateResourceFromDeviceID(oTaskResource.iDeviceId.intValue());
			if (null != oResource) {
				int iSlotId = TaskCommUtil.converBigIntToint(oTaskResource.iSlotId);
				oResource.setSlotId(iSlotId);
				int iFrameId = TaskCommUtil.converBigIntToint(oTaskResource.iFrameId);
				oResource.setFrameId(iFrameId);
				int iSubSlotId = TaskCommUtil.converBigIntToint(oTaskResource.iSubSlotId);
				oResource.setSubSlotId(iSubSlotId);
				int iStackId = TaskCommUtil.converBigIntToint(oTaskResource.iStackId);
				oResource.setStackId(iStackId);
				int iParentDeviceId = TaskCommUtil.converBigIntToint(oTaskResource.iParentDevId);
				oResource.setParentDevId(iParentDeviceId);

				if (null != oTaskResource.strSWversion) {
					strSrcVersion = new String(oTaskResource.strSWversion);
					oResource.setDeviceVersion(strSrcVersion);
				}
				if (null != oTaskResource.iDevTypeId && null != oTaskResource.iDevTypeVerId) {
					DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
							oTaskResource.iDevTypeId.intValue(), oTaskResource.iDevTypeVerId.intValue());
					oResource.setStackDevTypeInfo(oDevTypeInfo);
				}

				// Missing versions become empty strings and missing upgrade modes become 0.
				String sOriginalVer = (null != oTaskResource.sOriginalVersion) ? new String(
						oTaskResource.sOriginalVersion) : "";
				String sUpgradeVer = (null != oTaskResource.sUpgradeVersion) ? new String(oTaskResource.sUpgradeVersion)
						: "";
				int iUpMode = (null != oTaskResource.iUpgradeMode) ? oTaskResource.iUpgradeMode.intValue() : 0;
				int iUpConfigMode = (null != oTaskResource.iUpgradeModeConfig) ? oTaskResource.iUpgradeModeConfig.intValue()
						: 0;
				oResource.setOriginalVersion(sOriginalVer);
				oResource.setUpgradeVersion(sUpgradeVer);
				oResource.setUpgradeMode(iUpMode);
				oResource.setUpgradeModeConfig(iUpConfigMode);
				// Slot labels depend on the activation or load simulation info already on the
				// task, which processAsnTaskInfo set when the task was built.
				fillSlotLabelToResources(oResource, oTask);
				// update the resource progress info
				if (null != oAsnResourceProgressList && isHaveProgress) {
					if (i <= oAsnResourceProgressList.size() - 1) {
						AsnResourceProgressInfo oAsnResourceProgress = (AsnResourceProgressInfo) oAsnResourceProgressList
								.get(i);
						TaskCommUtil.updateResourceProgress(oAsnResourceProgress, oResource, oDeviceType, oTask);
					}
				}
				// While paused, the first resource whose current operation is ActivateSoftware,
				// when a current group is known, sets the paused group id and clears isPause, so
				// later resources no longer change it. Any resource handled before that resets the
				// id to -1. Example: resources running [Backup, ActivateSoftware, Load] with
				// current group 3 end with paused group 3. The current operation id must not be
				// null.
				if (isPause) {
					String strCurrentOpr = oResource.getProgressInfo().getCurrentOperationId();
					if (strCurrentOpr.equals("ActivateSoftware")) {
						if (null != oAsnTaskInfo.oActivationGroupInfo
								&& null != oAsnTaskInfo.oActivationGroupInfo.iCurrentGroup) {
							oTask.getTaskProgressInfo().setPausedActivateGrpID(
									oAsnTaskInfo.oActivationGroupInfo.iCurrentGroup.intValue());
							isPause = false;
						} else {
							oTask.getTaskProgressInfo().setPausedActivateGrpID(-1);
						}
					} else // if no activate is present then pause groupId should be -1
					{
						oTask.getTaskProgressInfo().setPausedActivateGrpID(-1);
					}
				}

				// main board number, if given
				if (null != oTaskResource.enBoardNum) {
					oResource.setMainBoardNum(oTaskResource.enBoardNum.value);
				}

				// Adding to the THashSet uses Resource equality, so when an equal resource is
				// already in the device type, the existing one stays and the new one is not
				// stored.
				oResourceHashSet.add(oResource);
				if (isHaveProgress)
					oTmpResList.add(oResource);
			}
		}
		// The device type is set on the task even when isUpdate reused the task's own instance.
		oTask.setDeviceType(oDeviceType);
		return true;
	}

	// Sets the slot label from the activation info or the load simulation package info.
	static void fillSlotLabelToResources(Resource oResource, ITask oTask) {
		// Activation info takes precedence over load simulation info. With neither, the resource's
		// slot label is left unchanged; a resource with no matching board gets an empty label.
		ActiveInfo oActiveInfo = oTask.getActivationInfo();
		LoadSimPackageInfo oLoadSimPackageInfo = oTask.getLoadSimPackageInfo();
		if (oActiveInfo != null) {
			oResource.setSlotLabel(getSlotLabelByActivaInfo(oActiveInfo, oResource));
		} else if (oLoadSimPackageInfo != null) {
			oResource.setSlotLabel(getSlotLabeleByLoadSimPackageInfo(oLoadSimPackageInfo, oResource));
		}
	}

	// Get resource's slot label from activeInfo by device id and slot id
	private static String getSlotLabelByActivaInfo(ActiveInfo oActiveInfo, Resource oResource) {
		// Searches groups, then devices, then boards for the first board whose device id and slot
		// id equal the resource's. Setting all three counters to their limits and breaking ends
		// every loop at once. Frame, sub-slot and stack ids are not compared, so when one device
		// has two boards with the same slot id, the first one found wins.
		String m_strSlotLabel = "";
		Vector groupList = oActiveInfo.getGroupList();
		int groupCount = groupList.size();
		for (int i = 0; i < groupCount; i++) {
			ActiveGroupInfo groupInfo = (ActiveGroupInfo) groupList.get(i);
			Vector devList = groupInfo.getActivationInfoLst();
			int devCount = devList.size();
			for (int j = 0; j < devCount; j++) {
				ActiveDevInfo devInfo = (ActiveDevInfo) devList.get(j);
				int devId = devInfo.getDevId();
				Vector boardList = devInfo.getBoardList();
				int boardCount = boardList.size();
				for (int z = 0; z < boardCount; z++) {
					ActiveBoardInfo boardInfo = (ActiveBoardInfo) boardList.get(z);
					if (devId == oResource.getDeviceID()) {
						if (boardInfo.getSlotId() == oResource.getSlotId()) {
							m_strSlotLabel = boardInfo.getSlotLabel();
							i = groupCount;
							j = devCount;
							z = boardCount;
							break;
						}
					}
				}
			}
		}
		return m_strSlotLabel;
	}

	/**
	 * Same search as getSlotLabelByActivaInfo, over the devices and boards of the load simulation
	 * package with two nesting levels instead of three. It returns an empty string when no board
	 * matches.
	 */
	private static String getSlotLabeleByLoadSimPackageInfo(LoadSimPackageInfo oLoadSimPackageInfo, Resource oResource) {
		String m_strSlotLabel = "";
		Vector devList = oLoadSimPackageInfo.getDevList();
		int devCount = devList.size();
		for (int i = 0; i < devCount; i++) {
			LoadSimPackageDevInfo devInfo = (LoadSimPackageDevInfo) devList.get(i);
			int devId = devInfo.getDevId();
			Vector boardList = devInfo.getBoardList();
			int boardCount = boardList.size();
			for (int j = 0; j < boardCount; j++) {
				LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo) boardList.get(j);
				if (devId == oResource.getDeviceID()) {
					if (boardInfo.getSlotId() == oResource.getSlotId()) {
						m_strSlotLabel = boardInfo.getSlotLabel();
						i = devCount;
						j = boardCount;
						break;
					}
				}
			}
		}
		return m_strSlotLabel;
	}

	/**
	 * Sets the startup type and the device file map of the StartupConfig sub-operation.
	 * @param oPrepareUpgradeOp
	 * @param oAsnStartupConfigOpInfo
	 */
	private static void updateStartupConfigInfo(ITaskDeviceOperation oPrepareUpgradeOp,
			AsnStartupConfigOpInfo oAsnStartupConfigOpInfo) {
		// Finds the first sub-operation whose string id is StartupConfig. If it has no
		// StartupConfigParam yet, one is created from the sub-operation's parameter list and
		// attached. When no such sub-operation exists, nothing changes.
		List<IUpgradeSubOperation> oUpgradeSubOprList = (List<IUpgradeSubOperation>) oPrepareUpgradeOp
				.getConfiguredPara();

		int iSizeOfOprLst = oUpgradeSubOprList.size();
		IUpgradeSubOperation oSubOperation = null;
		StartupConfigParam oStartupConfigParam = null;
		for (int j = 0; j < iSizeOfOprLst; j++) {
			oSubOperation = oUpgradeSubOprList.get(j);
			if (Collator.getInstance().equals(oSubOperation.getOperationIdString(), "StartupConfig")) {
				oStartupConfigParam = (StartupConfigParam) oSubOperation.getUpgradeSubOperationConfig();
				if (null == oStartupConfigParam) {
					oStartupConfigParam = new StartupConfigParam();
					oStartupConfigParam.setParaList(oSubOperation.getoPerationParaList());
					oSubOperation.setUpgradeSubOperationConfig(oStartupConfigParam);
				}
				// ASN startup type 1 maps to 2, 2 maps to 3, and any other value maps to 1.
				if (1 == oAsnStartupConfigOpInfo.enStartupType.value) {
					oStartupConfigParam.setStartupType(2);
				} else if (2 == oAsnStartupConfigOpInfo.enStartupType.value) {
					oStartupConfigParam.setStartupType(3);
				} else {
					oStartupConfigParam.setStartupType(1);
				}
				// The device file map is built against the content type list of this same
				// parameter, so file content codes resolve only to types listed there.
				oStartupConfigParam.setDeviceLoadFileInfoMap(getDeviceFileMap(
						oAsnStartupConfigOpInfo.oLoadFileLst, oStartupConfigParam.getContentTypeList()));
				break;
			}
		}
	}

	/**
	 * This method return device file map.
	 * @param oFileLst AsnLoadFileLst.
	 * @param oContentTypeArr Object[].
	 * @return  HashMap.
	 */
	private static HashMap<Integer, List<LoadFileInfo>> getDeviceFileMap(AsnLoadFileLst oFileLst,
			Object[] oContentTypeArr) {
		// Groups the ASN files into lists keyed by device id, in ASN order within each list.
		// Entries missing a device id, file name or content type are skipped. Example: files (7,
		// a), (9, b), (7, c) give {7: [a, c], 9: [b]}. A null list returns null and an empty list
		// returns an empty map. A content code not found in the array gives a LoadFileInfo with a
		// null content type.
		if (null == oFileLst) {
			return null;
		}
		HashMap<Integer, List<LoadFileInfo>> oHashMap = new HashMap<Integer, List<LoadFileInfo>>(0);
		int iSize = oFileLst.size();
		AsnLoadFileInfo oAsnLoadFileInfo = null;
		List<LoadFileInfo> oLoadFileList = null;
		LoadFileInfo oLoadFileInfo = null;
		for (int i = 0; i < iSize; i++) {
			oAsnLoadFileInfo = (AsnLoadFileInfo) oFileLst.get(i);
			if ((null != oAsnLoadFileInfo.iDevId) && (null != oAsnLoadFileInfo.strFileName)
					&& (null != oAsnLoadFileInfo.iContentType)) {
				int iDevId = oAsnLoadFileInfo.iDevId.intValue();
				oLoadFileList = oHashMap.get(iDevId);
				if (null == oLoadFileList) {
					oLoadFileList = new ArrayList<LoadFileInfo>(0);
					oHashMap.put(iDevId, oLoadFileList);
				}
				oLoadFileInfo = new LoadFileInfo();
				oLoadFileInfo.setFileName(new String(oAsnLoadFileInfo.strFileName));
				oLoadFileInfo.setContentType(getContentType(oAsnLoadFileInfo.iContentType.intValue(), oContentTypeArr));
				oLoadFileList.add(oLoadFileInfo);
			}
		}
		return oHashMap;
	}

	/**
	 * Linear search that returns the first content type whose code equals iContentType, or null
	 * when none does. The array must be non-null and hold only ContentType objects.
	 */
	private static ContentType getContentType(final int iContentType, final Object[] arrContentType) {
		ContentType oContentType = null;
		ContentType oTempContentType = null;
		for (int i = 0; i < arrContentType.length; i++) {
			oTempContentType = (ContentType) arrContentType[i];
			if (iContentType == oTempContentType.getContentTypeCode()) {
				oContentType = oTempContentType;
				break;
			}
		}
		return oContentType;
	}

	
	/**
	 * Updates an existing isolation task from the ASN task info.
	 * @param oAsnTaskInfo
	 * @param oTask
	 */
	
	public static void updateIsolationTaskFromAsnTask(AsnTaskInfo oAsnTaskInfo, ITask oTask)
	{
		
		// Refreshes the times, resources, state, progress, result, isolation boards and
		// per-resource progress of a task already in the model. Unlike populateTaskFromAsnTask, it
		// does not rebuild or reconfigure the operation list. When the resource step fails, the
		// call ends silently with the times already updated.
		AsnTaskCommonInfo oAsnCommonTaskInfo = oAsnTaskInfo.oTaskCommonInfo;
		
		Calendar oTaskStartTimeCal = Calendar.getInstance();
		if ( null != oAsnCommonTaskInfo.oStartTime )
		{
			oTaskStartTimeCal.setTime( oAsnCommonTaskInfo.oStartTime.getTime() );
			DCTimeDateUtil.switchToLocalCalendar(oTaskStartTimeCal);
			oTask.setStartTime(oTaskStartTimeCal);
		}
		
		
		Calendar oTaskEndTimeCal = Calendar.getInstance();
		if ( null != oAsnCommonTaskInfo.oEndTime )
		{
			oTaskEndTimeCal.setTime( oAsnCommonTaskInfo.oEndTime.getTime() );
			DCTimeDateUtil.switchToLocalCalendar(oTaskEndTimeCal);
			oTask.setEndTime(oTaskEndTimeCal);
		}

		// Passing true adds the ASN resources to the task's existing device type instead of
		// creating a new one.
		boolean isSuccess = populateDeviceTypeFromAsnResourceList(oAsnTaskInfo, oTask, true);

		if ( isSuccess == false )
		{
			return;
		}
		
		DeviceType oDeviceType = oTask.getSelectedDeviceType();

		TaskProgressInfo oTaskProgress = oTask.getTaskProgressInfo();
		oTaskProgress.setState(TaskCommUtil.getStatusFromAsnStatus(oAsnCommonTaskInfo.enTaskStatus));

		int iTaskProgress = (null != oAsnCommonTaskInfo.iTaskProgress)? oAsnCommonTaskInfo.iTaskProgress.intValue():0;
		// progress is only taken over for states 1 and 2
		if(oTaskProgress.getState() == 1 || oTaskProgress.getState() == 2)
		{
			oTaskProgress.setProgress(iTaskProgress);
		}
		if ( null != oAsnCommonTaskInfo.enTaskResult )
		{	
			oTaskProgress.setResult(oAsnCommonTaskInfo.enTaskResult.value);
		}

		IsolationCommonOperation.fillIsolationBoards(oTask, oAsnTaskInfo);
		
		AsnResourceProgressInfoLst oAsnResourceProgressList = oAsnTaskInfo.oAsnResourceProgressInfoLst;
		if ( ( null == oAsnResourceProgressList ) || ( 0 == oAsnResourceProgressList.size() ) )
		{
			return;
		}		
		THashSet<Resource> srcRsrcLst = oTask.getDeviceType().getResources();

		
		int iResourceCount = oAsnResourceProgressList.size();
		// fill the resource progress information
		AsnResourceProgressInfo oAsnResourceProgress = null;
		Resource oResource = null;
		for ( int i=0 ;i < iResourceCount; i++ )
		{
			oAsnResourceProgress = (AsnResourceProgressInfo)oAsnResourceProgressList.get(i);
			oResource = TaskCommUtil.getResourceFromDeviceType( oAsnResourceProgress.oAsnTaskResource, oTask.getSelectedDeviceType() );
			if ( null == oResource )
			{
				continue;
			}
			fillSlotLabelToResources(oResource,oTask);
			TaskCommUtil.updateResourceProgress(oAsnResourceProgress, oResource,oDeviceType,oTask);
		
			// Unlike populateTaskFromAsnTask, this loop does not stop at the first resource with
			// the same device and slot id; every such resource in the set receives the progress.
			for(Resource oTempResource:srcRsrcLst)
			{
				if(oTempResource.getDeviceID() == oResource.getDeviceID() && oTempResource.getSlotId() == oResource.getSlotId())
				{
					TaskCommUtil.updateResourceProgress(oAsnResourceProgress, oTempResource,oDeviceType,oTask);
				}
			}
			String strOperationID = new String(oAsnResourceProgress.strCurrentOperationId);
			IsolationCommonOperation.fillResourceToIsolationBoardInfo(strOperationID,oResource,oTask);
			oTask.getTemporaryDevType().addResource(oResource);
		}
	}

	/**
	 * Updates the task model from the ASN task info: existing isolation tasks are updated,
	 * unknown tasks are created and added to their task group.
	 * @param oAsnTaskInfo
	 */
	public static void updateTaskModelFromAsnTask( AsnTaskInfo oAsnTaskInfo )
	{
		if ( null == oAsnTaskInfo )
		{
			return;
		}
		
		ITaskDataModel oTaskDataModel = TaskDataModel.getInstance();
		ITask oTask = null;
		AsnTaskCommonInfo oTaskCommonInfo = oAsnTaskInfo.oTaskCommonInfo;
		// The device type id from the version info must resolve to at least one DeviceTypeInfo;
		// otherwise the record is ignored before any task lookup.
		int iDevTypeId = oTaskCommonInfo.oAsnDevVersionInfo.iDeviceTypeID.intValue();

		DeviceTypeInfo[] oSupportedDevTypes = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfoByTypeID(iDevTypeId);
				
		if ( null == oSupportedDevTypes || 0 >= oSupportedDevTypes.length )
		{
			return;
		}

		// An existing task is refreshed only when its ASN type is an isolation type; other
		// existing tasks are left unchanged.
		oTask = oTaskDataModel.getTask((null != oTaskCommonInfo.iTaskId) ? oTaskCommonInfo.iTaskId.intValue() : -1);
		if ( null != oTask )
		{
			if(IsolationCommonOperation.isIsolationTask(oAsnTaskInfo.oTaskCommonInfo.enTaskType.value))
			{
				updateIsolationTaskFromAsnTask(oAsnTaskInfo,oTask);
			}
			return;
		}		
		else
		{
			// New tasks are built with iAutoTaskType 0, so for type 13 the downgrade type can only
			// come from the ASN operation ids.
			oTask = populateTaskFromAsnTask(oAsnTaskInfo, 0);
			if ( null == oTask )
			{
				return;
			}
			
			// the update data operation is disabled if no target version is set
			updateDataOperation(oTask);
			
			// The task joins the group chosen by its task type id. With no such group, the task is
			// built but added nowhere.
			ITaskGroup oTaskGroup = oTaskDataModel.getTaskGroupForTaskOperation( oTask.getTaskTypeId() );
			if ( null != oTaskGroup )
			{
				oTaskGroup.addTask(oTask);
			}
		}
	}

	/**
	 * Disables the update data operation when no target version is set.
	 * @param oTaskObj
	 */
	static void updateDataOperation(ITask oTaskObj) {
		// An empty string counts the same as null. Every operation with id 5 is then disabled,
		// while a non-empty target version leaves all enabled flags untouched. The
		// supported-operation list must not be null.
		String strTargetVersion = oTaskObj.getTargetVersion();
		if ((null == strTargetVersion) || (0 == strTargetVersion.length())) {
			ITaskDeviceOperation oTaskDevOp;
			List<ITaskDeviceOperation> oTaskDevOpLst = oTaskObj.getSupportedOperation();
			for (int i = 0; i < oTaskDevOpLst.size(); i++) {
				oTaskDevOp = oTaskDevOpLst.get(i);

				if (oTaskDevOp.getOperationId() == 5) {
					oTaskDevOp.setEnabled(false);
				}
			}

		}
	}

}
