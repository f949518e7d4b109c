/*
 * Static helpers for a load-software task. They map an ITask's task type ID to a file-type flag or
 * a help-topic key, read switches and content types from an IParaList, pick device types from the
 * task's resources, check resources against the selected files, and build an HTML summary of what
 * will be loaded. No state is shared: each method reads only its arguments and singletons such as
 * ResourceManager, DCFrameWorkUtil and SAMManager. toString is the main composition path. For task
 * type 3 it calls createCloumHead and createRowsData, and createRowsData emits each row through
 * createRowData; for other types it lists file paths from the LoadFileInfoListParam.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.Parameter;
import com.huawei.dc.devicemanagement.model.ContentTypeMgr;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.SoftwareType;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageBoardInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageFileInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LoadSoftwareOperationHelper {
	/***
	 * 包文件类型标识 PACKAGE
	 */
	public static final int PACKAGE = 1;

	/***
	 * 模拟包文件类型标识 SIMULATION
	 */
	public static final int SIMULATION = 2;

	/***
	 * 补丁文件类型标识 PATCH
	 */
	public static final int PATCH = 3;
	
	/***
	 * 默认的内容类型ID
	 */
	private static final int DEFAULT_CONTENT_TYPE_ID = 999;
	
	/***
	 * 默认的内容类型名称
	 */
	public static final String DEFAULT_CONTENT_TYPE = "";
	
	
	

	/**
	 * 根据ＩＴＡＳＫ获得加载文件的类型
	 * 
	 * @param oTask
	 *            ITask
	 * @return int 文件类型
	 */
	public static int getFileTypeID(ITask oTask) {
		// Starts at -1, so task type IDs not tested below (for example 0, 1 or 6) yield -1, which
		// matches none of PACKAGE, SIMULATION or PATCH.
		int fileType = -1;
		// Type 3 maps to SIMULATION; 4, 5, 12 and 13 map to PACKAGE; 2 maps to PATCH. toString
		// uses the same ID 3 for its simulation-package branch, so the two methods must stay in
		// step.
		if (oTask.getTaskTypeId() == 3) {
			fileType = LoadSoftwareOperationHelper.SIMULATION;
		} else if (oTask.getTaskTypeId() == 4
				|| oTask.getTaskTypeId() == 5
				|| oTask.getTaskTypeId() == 12
				|| oTask.getTaskTypeId() == 13) {
			fileType = LoadSoftwareOperationHelper.PACKAGE;
		} else if (oTask.getTaskTypeId() == 2) {
			fileType = LoadSoftwareOperationHelper.PATCH;
		}
		return fileType;
	}

	/**
	 * 是否支持自动删除镜像文件
	 * 
	 * @param oParaList
	 *            IParaList 参数列表
	 * @return boolean
	 */
	public static boolean isSupportAutoDeleteImage(IParaList oParaList) {
		boolean bSupport = false;
		String sDelteImageID = "AutoFreeSpace";
		if (null == oParaList) {
			return bSupport;
		}

		// Support is the isRequired flag of the parameter with ID AutoFreeSpace. A null list, or a
		// list without that parameter, gives false. The cast to Parameter throws
		// ClassCastException if the list returns another IOperationPara type.
		Parameter oPara = (Parameter) oParaList.getParameter(sDelteImageID);
		if (null != oPara) {
			bSupport = oPara.isRequired();
		}
		return bSupport;
	}

	/**
	 * 每行行数据
	 * 
	 * @param rowData
	 *            Vector
	 * @param rowsData
	 *            StringBuffer
	 */
	public static void createRowData(Vector rowData, StringBuffer rowsData) {
		// Each row opens with the same prefix as the header from createCloumHead, then adds one td
		// cell per vector element. Null elements become empty cells, so callers pad with null to
		// keep the five columns aligned. Output is appended to the caller's buffer, which lets
		// createRowsData gather all rows in one StringBuffer.
		rowsData.append("<dl><dd></dl><tr high = 0>");
		for (int m = 0; m < rowData.size(); m++) {
			Object data = rowData.get(m);
			if (data == null) {
				rowsData.append("<td>").append("</td>");
			} else {
				rowsData.append("<td>").append(data).append("</td>");
			}
		}
		rowsData.append("</tr>");
	}
	
	/**
	 * 从任务对象中获取选中的设备类型，优先使用升级汇总中选择的设备类型
	 * 
	 * @param m_oParentTask
	 *  选中的任务对象
	 * @return DeviceType
	 */
	public static DeviceType getDevTypeFromTaskObj(ITask m_oParentTask) {
		// The empty string means no type was chosen in the panel. The panel's type is read only
		// when the panel exists and its target version is non-empty.
		String oSelectedDevType = "";

		TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
		if (null != oTaskMgmtOperationPanel) {
			// 目标版本不为空时才取选中的设备类型
			if (!""
					.equals(oTaskMgmtOperationPanel.getSelectedTragetVersion())) {
				// 获取选中的设备类型名称
				oSelectedDevType = oTaskMgmtOperationPanel
						.getSelectedTragetDecType();
			}
		}
		// 未选择设备类型时直接返回任务中选中的设备类型
		if ("".equals(oSelectedDevType)) {
			// With no panel choice, the task's own selected device type is returned unchanged.
			return m_oParentTask.getSelectedDeviceType();
		} else {

			// Otherwise the resources of the task's selected device type are scanned. Each
			// resource's device ID is resolved to a DeviceType, and the first one whose name
			// equals the panel's choice is returned. If none match, null is returned, so callers
			// must handle null.
			THashSet<Resource> resources = m_oParentTask
					.getSelectedDeviceType().getResources();
			// 根据设备类型过滤
			Iterator<Resource> oResItor = resources.iterator();
			Resource oRes = null;
			while (oResItor.hasNext()) {
				oRes = oResItor.next();

				DeviceType oDeviceType = DeviceModelAdapter
						.populateDeviceTypeFromDeviceID(oRes.getDeviceID());
				// 查询名称
				if (oSelectedDevType.equals(oDeviceType.getDeviceTypeName())) {
					return oDeviceType;
				}
			}
			return null;
		}
	}

	/**
	 * 创建表格的列名
	 * 
	 * @return StringBuffer
	 */
	public static StringBuffer createCloumHead() {
		// Five localized headings in a fixed order: device, board, software name, new version, to
		// be loaded. createRowsData fills its five-element rows in this same column order.
		String[] colHead = {
				ResourceManager.getInstance().getResString("DEVICE_NAME"),
				ResourceManager.getInstance().getResString("BOARD_NALE"),
				ResourceManager.getInstance().getResString(
						"TASK_TABLE_COLUMN_SOFTWARE_NAME"),
				ResourceManager.getInstance().getResString(
						"TASK_TABLE_COLUMN_NEW_SOFTWARE_VERSION"),
				ResourceManager.getInstance().getResString(
						"TASK_TABLE_COLUMN_TO_BE_LOADED") };

		StringBuffer columeHead = new StringBuffer(0);
		columeHead.append("<dl><dd></dl><tr high = 0>");
		for (int i = 0; i < colHead.length; i++) {
			columeHead.append("<td>").append(colHead[i]).append("</td>");
		}
		columeHead.append("</tr>");
		return columeHead;
	}

	/**
	 * 创建仿真包信息表格的行数据
	 * 
	 * @param oParentTask
	 *            ITask
	 * @return StringBuffer
	 */
	public static StringBuffer createRowsData(ITask oParentTask) {

		// Builds a three-level tree as flat table rows. Each device gets a row with only column 0.
		// Each of its boards then gets a row with only column 1, holding slot label and slot ID
		// joined by an underscore. Each file gets a row with columns 2 to 4. Example: a device
		// with one board of slot label X and ID 3 carrying two files yields four rows: device,
		// X_3, first file, second file.
		StringBuffer rowsData = new StringBuffer(0);

		LoadSimPackageInfo loadSimPackageInfo = oParentTask
				.getLoadSimPackageInfo();
		// 得到loadSimPackageInfo的设备列表
		Vector devList = loadSimPackageInfo.getDevList();
		int devCount = devList.size();
		for (int i = 0; i < devCount; i++) {
			LoadSimPackageDevInfo devInfo = (LoadSimPackageDevInfo) devList
					.get(i);

			Vector rowData = new Vector(5);
			rowData.add(0, devInfo.getDevName());
			rowData.add(1, null);
			rowData.add(2, null);
			rowData.add(3, null);
			rowData.add(4, null);
			createRowData(rowData, rowsData);

			Vector boardList = devInfo.getBoardList();
			int boardCount = boardList.size();
			for (int j = 0; j < boardCount; j++) {
				LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo) boardList
						.get(j);

				rowData = new Vector(5);
				rowData.add(0, null);
				rowData
						.add(1, boardInfo.getSlotLabel() + '_'
								+ boardInfo.getSlotId());
				rowData.add(2, null);
				rowData.add(3, null);
				rowData.add(4, null);
				createRowData(rowData, rowsData);

				Vector fileList = boardInfo.getFileList();
				int fileCount = fileList.size();
				for (int l = 0; l < fileCount; l++) {
					LoadSimPackageFileInfo fileInfo = (LoadSimPackageFileInfo) fileList
							.get(l);
					rowData = new Vector(5);
					rowData.add(0, null);
					rowData.add(1, null);
					rowData.add(2, fileInfo.getFileName());
					rowData.add(3, fileInfo.getSoftwareNewVersion());
					// Any nonzero to-be-loaded flag shows yes; only zero shows no.
					if (fileInfo.getToBeLoad() != 0) {
						rowData.add(4, "yes");
					} else {
						rowData.add(4, "no");
					}
					createRowData(rowData, rowsData);
				}
			}
		}
		return rowsData;
	}

	/**
	 * 检查是否所有资源都支持典型包升级
	 * 
	 * @param m_oTaskDataObj
	 *            ITask
	 * @return boolean
	 */
	public static boolean checkIfSupportTypicalPkg(ITask m_oTaskDataObj) {
		// Returns false at the first resource whose upgrade mode has bit 0x8000 clear. It returns
		// true only if every resource has that bit set, which includes an empty resource set.
		THashSet<Resource> resList = m_oTaskDataObj.getDeviceType()
				.getResources();
		for (Resource res : resList) {
			if ((res.getUpgradeMode() & 0x8000) == 0x00) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取帮助的唯一标识
	 * 
	 * @param m_oTaskDataObj
	 *            ITask
	 * @return String
	 */
	public static String getCurrentContextKey(ITask m_oTaskDataObj) {
		// Maps each handled task type ID (0 to 5, 12 and 13) to a help topic key. A null task or
		// any other ID, such as 6 to 11, returns the empty string.
		String sCurrentContext = "";
		if (null == m_oTaskDataObj) {
			return "";
		}
		int iTaskTypeID = m_oTaskDataObj.getTaskTypeId();
		switch (iTaskTypeID) {
		case 0:
			sCurrentContext = "HELP_TOPIC_SW_U_LOADSOFT";
			break;
		case 1:
			sCurrentContext = "HELP_TOPIC_SW_D_LOADSOFT";
			break;
		case 2:
			sCurrentContext = "HELP_TOPIC_PATCH_U_LOADSOFT";
			break;
		case 3:
			sCurrentContext = "HELP_TOPIC_MINIC_LOADSOFT";
			break;
		case 4:
			sCurrentContext = "HELP_TOPIC_PACKAGE_U_LOADSOFT";
			break;
		case 5:
			sCurrentContext = "HELP_TOPIC_PKGDIF_U_LOADSOFT";
			break;
		case 12:
			sCurrentContext = "HELP_TOPIC_PKGDIF_D_LOADSOFT";
			break;
		case 13:
			sCurrentContext = "HELP_TOPIC_PACKAGE_D_LOADSOFT";
			break;
		}
		return sCurrentContext;
	}

	/**
	 * 获取堆叠设备的类型列表
	 * 
	 * @param m_oParentTask
	 *            ITask
	 * @return List
	 */
	public static List<DeviceTypeInfo> getStackDeviceTypeList(
			ITask m_oParentTask) {
		List<DeviceTypeInfo> oDevTypeInfoLst = new ArrayList<DeviceTypeInfo>(0);
		// Resources are scanned only when the task reports a stack device present for argument 3;
		// otherwise the empty list is returned.
		if (m_oParentTask.isStackDevicePresent(3)) {
			THashSet<Resource> oResList = m_oParentTask.getDeviceType()
					.getResources();
			Iterator<Resource> oResItor = oResList.iterator();
			Resource oRes = null;
			while (oResItor.hasNext()) {
				oRes = oResItor.next();
				// Resources without stack type info are skipped. contains, which relies on
				// DeviceTypeInfo equality, keeps duplicates out of the list, in first-seen order.
				// That order follows the hash set's iteration order.
				DeviceTypeInfo oDevTypeInfo = oRes.getStackDevTypeInfo();
				if (null == oDevTypeInfo) {
					continue;
				}
				if (!oDevTypeInfoLst.contains(oDevTypeInfo)) {
					oDevTypeInfoLst.add(oDevTypeInfo);
				}
			}
		}
		return oDevTypeInfoLst;
	}
	

	/***
	 * 升级文件所属的内容类型，需要升级文件过滤器
	 * @param oParentTask
	 *            ITask
	 * @param oParaList
	 *            IParaList 参数列表
	 * @return ContentTypeMgr
	 */
	public static ContentTypeMgr updateContentTypeManager(ITask oParentTask,
			IParaList oParaList) {
		// 软件类型集合对象
		ContentTypeMgr oMger = new ContentTypeMgr();
		// 软件类型
		SoftwareType oSW = new SoftwareType();
		// 是否为集群子设备
		boolean isClusterDevice = oParentTask.isClusterChildDevice();
		// Without a parameter list, without parameters, or without a ContentType parameter that
		// has values, the manager gets a SoftwareType with no content types added.
		if ((null != oParaList) && (0 != oParaList.getNumOfParam())) {
			IOperationPara oContentTypeParameter = oParaList.getParameter("ContentType");
			if (null != oContentTypeParameter) {
				List parameterValueList = oContentTypeParameter
						.getParameterValueList();
				int iSize = parameterValueList.size();
				// The default entry with DEFAULT_CONTENT_TYPE_ID is added only when at least one
				// value exists, and it is added first, so it comes before the listed types.
				if (0 < iSize) {
					// 加入默认内容类型
					oSW.addContentDataType(DEFAULT_CONTENT_TYPE_ID,
							DEFAULT_CONTENT_TYPE, "");
					for (int iParaValueIndex = 0; iParaValueIndex < iSize; iParaValueIndex++) {

						String strContentTypeName = ((ParaValue) parameterValueList
								.get(iParaValueIndex)).getDisplayName();
						int value = ((ParaValue) parameterValueList
								.get(iParaValueIndex)).getValue();
						String strId = ((ParaValue) parameterValueList
								.get(iParaValueIndex)).getId();
						// For cluster child devices, the value whose ID is PATCH is dropped. Every
						// other value is added with its numeric value, display name and ID.
						// Example: values A, PATCH and B on a cluster child device give the
						// default entry plus A and B.
						if (!(isClusterDevice && ("PATCH"
								.equals(strId)))) {
							// 集群子设备不加入补丁类型
							oSW.addContentDataType(value,
									strContentTypeName, strId);
						}
					}
				}
			}
		}
		oMger.setSoftwareType(oSW);

		return oMger;
	}

	/**
	 * 转换为字符串类型
	 * 
	 * @param oParentTask
	 *            ITask
	 * @param oLoadParam
	 *            LoadFileInfoListParam
	 * @return String
	 */
	public static String toString(ITask oParentTask,
			LoadFileInfoListParam oLoadParam) {
		StringBuffer strRetVal = new StringBuffer(0);
		// 如果是仿真包，就需要加特殊的路径

		if (oParentTask.getTaskTypeId() == 3) {
			// Task type 3 renders the load path, an HTML table built from createCloumHead and
			// createRowsData, and then the rollback path. getLoadAllPath is called with 0 and the
			// task's sim package info, then with 1 and its temporary sim package info.
			strRetVal.append(ResourceManager.getInstance().getResString(
					"LOAD_MIMIC_PACKAGE_PATH"));
			strRetVal.append(oParentTask.getLoadAllPath(0, oParentTask
					.getLoadSimPackageInfo()));
			strRetVal.append("<br>");
			strRetVal.append(ResourceManager.getInstance().getResString(
					"SIMULATION_PACKAGE_INFO_TABLE"));

			String tableHead = "<table cellpadding=\"0\" cellspacing=\"0\" border=\"1\">";
			StringBuffer columeHead = createCloumHead();
			StringBuffer rowsData = createRowsData(oParentTask);
			String tableLast = "</table>";
			strRetVal.append(tableHead);
			strRetVal.append(columeHead);
			strRetVal.append(rowsData);
			strRetVal.append(tableLast);
			strRetVal.append(ResourceManager.getInstance().getResString(
					"ROLLBACK_FILE_PATH_MIMC"));
			strRetVal.append(oParentTask.getLoadAllPath(1, oParentTask
					.getTemporaryLoadSimPackageInfo()));
		} else {
			// In the other branch, a null or empty file list returns an empty string before any
			// label is written, so even a packet tool is not shown.
			List oFileList = oLoadParam.getLoadFileInfoList();
			// 如果文件是空的，则直接返回为空
			if (null == oFileList || 0 == oFileList.size()) {
				return strRetVal.toString();
			}
			int iFileCount = oFileList.size();
			strRetVal.append(ResourceManager.getInstance().getResString(
					"LOAD_SOFTWARE_FILE_LIST"));
			for (int i = 0; i < iFileCount; i++) {
				LoadFileInfo oFile = (LoadFileInfo) oFileList.get(i);
				// Files of the packet tool content type are left out of the list; the packet tool
				// from getPacketTool is shown separately below.
				if (!DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(oFile
						.getContentType())) {
					strRetVal.append("<br>");
					strRetVal.append(oFile.getAbsoluteFilePath());
				}
			}
			LoadFileInfo oPacketTool = oLoadParam.getPacketTool();
			if (null != oPacketTool) {
				strRetVal.append("<br>");
				strRetVal.append("<br>");
				strRetVal.append(ResourceManager.getInstance().getResString(
						"PACKET_TOOL_LABEL"));
				strRetVal.append(" : ");
				strRetVal.append("<br>");
				strRetVal.append(oPacketTool.getAbsoluteFilePath());
			}
		}
		// Both branches that get this far end with one line break.
		strRetVal.append("<br>");
		return strRetVal.toString();
	}
	
	/***
	 * 判断默认loadsoftwares文件是否存在
	 *
	 * @param oParentTask the Task object
	 * @return  the validate result
	 */
	public static ValidationResult checkIfDefaultFilesAvailable(ITask oParentTask) {
		// The result is returned as created unless a failure path sets error code -1 with the
		// NO_LOAD_SW_FILE_SELECTED message.
		ValidationResult oResult = new ValidationResult();
		// 目标版本
		String strTargetVersion = oParentTask.getTargetVersion();
		// 如果目标版本为空，或者为空字符串，或者支持第三方，则无loadsoftwares文件
		if (null == strTargetVersion || "".equalsIgnoreCase(strTargetVersion)
				|| oParentTask.isThirdPartySupported()) {
			// A missing or empty target version, or third-party support, fails at once without
			// querying SAMManager.
			oResult.setErrorCode(- 1);
			oResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_LOAD_SW_FILE_SELECTED"));
			return oResult;
		}

		SAMFileInfo oSAMFileInfo = new SAMFileInfo();
		// The device type info is looked up by the selected device type's type ID and version ID.
		// Together with the target version, it forms the query for whether default loadsoftwares
		// files exist.
		DeviceTypeInfo oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
				oParentTask.getSelectedDeviceType().getDeviceTypeID(),
				oParentTask.getSelectedDeviceType().getDeviceTypeVersionID());
		oSAMFileInfo.setDeviceTypeInfo(oDeviceTypeInfo);
		oSAMFileInfo.setVersion(strTargetVersion);
		// 判断默认loadsoftwares文件是否存在
		boolean isDefaultFilePresent = SAMManager.getInstance().isLoadSoftwaresPresent(oSAMFileInfo);
		if (! isDefaultFilePresent) {
			oResult.setErrorCode(- 1);
			oResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_LOAD_SW_FILE_SELECTED"));	
		}
		return oResult;
	}

	/**
	 * 判断资源和加载的文件是否匹配
	 * 
	 * @param oSupportedResList
	 *            THashSet
	 * @param oFileList
	 *            List
	 * @return boolean
	 */
	public static boolean isDeviceFileSelectionCorrect(
			THashSet<Resource> oSupportedResList, List oFileList) {
		// Every resource must have at least one file with selection level 1 whose device ID equals
		// the resource's; the first resource without one returns false. Files at other levels
		// never count. Example: resources 10 and 11, with level-1 files only for 10, give false.
		// An empty resource set returns true.
		boolean bFileSelection = true;
		int iFileSize = oFileList.size();
		LoadFileInfo oFileInfo = null;
		Resource oRes = null;
		Iterator<Resource> oResItor = oSupportedResList.iterator();
		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			boolean bFileSelectedForDevice = false;
			for (int j = 0; j < iFileSize; j++) {
				oFileInfo = (LoadFileInfo) oFileList.get(j);
				if (1 == oFileInfo
						.getFileSelectionLevel()) {
					if (oRes.getDeviceID() == oFileInfo.getDeviceId()) {
						bFileSelectedForDevice = true;
						break;
					}
				}
			}
			if (!bFileSelectedForDevice) {
				bFileSelection = false;
				return bFileSelection;
			}
		}
		return bFileSelection;

	}
}
