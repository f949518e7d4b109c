/*
 * Builds the tree of sub-operation check items under a task operation: either a single title node
 * or one node per file loaded by a patch or software load operation. Each node goes into the
 * SubOprCheckItemDetails node map under a string key, and the same key goes into the order list
 * that fixes display order. The three-argument addTaskSubOprNode resolves the file list, falling
 * back to simulated package info when it is empty. It then builds per-device nodes itself, or
 * passes files with no device id to addSubOprNodesDuringcreateTask. Both paths rely on
 * getSubTitle, getSubOperationObj and getTaskDevID.
 */
package com.huawei.dc.taskmgmt.util;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskSubOperationUtil
{

	/**
	 * The private constructor keeps the class static-only.
	 */
	private TaskSubOperationUtil()
	{

	}

	/**
	 * 功能描述： 生成只含一个标题节点的子操作树
	 * 
	 * @param strNodeTitle
	 *            - 节点标题的资源键
	 * @return SubOprCheckItemDetails
	 */
	public static SubOprCheckItemDetails addTaskSubOprNode(String strNodeTitle)
	{
		SubOprCheckItemDetails oSubOprCheckItemDetails = new SubOprCheckItemDetails();
		HashMap<String, SubOperationObject> oNodeList = oSubOprCheckItemDetails.getNodeList();
		ArrayList<String> oOrderList = oSubOprCheckItemDetails.getOrderList();

		SubOperationObject oSubOperationObject = new SubOperationObject();
		// The key is the empty parent id plus the localized title, so it equals the title text,
		// and the result holds exactly one node.
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString(strNodeTitle));
		oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
		oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());
		// The lists are written back after editing, so the result holds them whether or not the
		// getters returned live references.
		oSubOprCheckItemDetails.setNodeList(oNodeList);
		oSubOprCheckItemDetails.setOrderList(oOrderList);
		return oSubOprCheckItemDetails;
	}

	/**
	 * 功能描述： 根据操作挂载的文件列表添加子节点
	 * 
	 * @param oTaskObj
	 *            - 任务对象
	 * @return SubOprCheckItemDetails
	 */
	public static SubOprCheckItemDetails addTaskSubOprNode(SubOprCheckItemDetails oSubOprCheckItemDetails, ITask oTaskObj,
	                                                      ITaskDeviceOperation oTaskDevOp)
	{
		SubOprCheckItemDetails tempItemDetails = oSubOprCheckItemDetails;
		HashMap<String, SubOperationObject> oNodeList = tempItemDetails.getNodeList();
		ArrayList<String> oOrderList = tempItemDetails.getOrderList();
		
		// The configured parameter must be a LoadFileInfoListParam; any other type throws
		// ClassCastException.
		LoadFileInfoListParam oPara = (LoadFileInfoListParam) oTaskDevOp.getConfiguredPara();
		List<LoadFileInfo> oLoadFileList = oPara.getLoadFileInfoList();
		
		// 升级包操作没有挂载文件时，从仿真升级包信息中获取
		if (oLoadFileList.isEmpty() && (oTaskDevOp instanceof LoadSoftwareOperation))
		{
			oLoadFileList = getFileList(oTaskObj, oTaskDevOp);
		}
		
		int iDevID;
		
		LoadFileInfo oLoadFileInfo = null;
		SubOperationObject oSubOperationObject = null;
		int iLen = oLoadFileList.size();
		// Only the first entry is checked: if its device id is 0, the whole list goes to
		// addSubOprNodesDuringcreateTask and that result is returned.
		if (0 != iLen && 0 == oLoadFileList.get(0).getDeviceId())
		{
			tempItemDetails = addSubOprNodesDuringcreateTask(oLoadFileList, tempItemDetails, oTaskObj, oTaskDevOp);
			return tempItemDetails;
		}
		// An operation that is neither a patch nor a software load gives device id 0.
		iDevID = getTaskDevID(oTaskDevOp);
		
		// 遍历任务挂载的文件信息
		for (int i = 0; i < iLen; i++)
		{
			
			oLoadFileInfo = oLoadFileList.get(i);
			// 跳过对应其他设备的文件
			if (1 == oLoadFileInfo.getFileSelectionLevel()
			        && oLoadFileInfo.getDeviceId() != iDevID)
			{
				continue;
			}
			String subTitle = getSubTitle(oTaskDevOp);
			// The loop index i, not the file's own sequence number, becomes the node's sequence
			// number i + 1, so skipped files leave gaps.
			oSubOperationObject = getSubOperationObj(oLoadFileInfo, i, subTitle);
			int iLoadFileDevID = oLoadFileInfo.getDeviceId();
			// The key is the sub title, device id, selection level and file sequence number joined
			// as text; e.g. title key "LOG_FILTER_DIALOG_OPERATION_TYPE_7", device 12, level 1 and
			// sequence 3 give "LOG_FILTER_DIALOG_OPERATION_TYPE_71213".
			String strKey = oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId()
			                    + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo();
			if (0 != iLoadFileDevID)
			{
				
				// Files tied to a different device are dropped here even when their selection
				// level is not 1; put replaces any node with the same key, and the order list gets
				// the key only once.
				if (iDevID == iLoadFileDevID)
				{
					oNodeList.put(strKey, oSubOperationObject);
					if (!oOrderList.contains(strKey))
					{
						oOrderList.add(strKey);
					}
				}
			}
			else
			{
				// Files with no device id are always added, and here the order list is appended
				// with no duplicate check.
				oNodeList.put(strKey, oSubOperationObject);
				oOrderList.add(strKey);
			}
			
		}
		
		tempItemDetails.setNodeList(oNodeList);
		tempItemDetails.setOrderList(oOrderList);
		return tempItemDetails;
	}

	/**
	 * 功能描述： 新建任务阶段添加子节点
	 * 
	 * @param oLoadFileList
	 *            - 操作挂载的文件信息列表
	 * @return SubOprCheckItemDetails
	 */
	public static SubOprCheckItemDetails addSubOprNodesDuringcreateTask(List<LoadFileInfo> oLoadFileList,
	                                                                   SubOprCheckItemDetails oSubOprCheckItemDetails,
	                                                                   ITask oTaskObj, ITaskDeviceOperation oTaskDevOp)
	{
		SubOperationObject oSubOperationObject = null;
		LoadFileInfo oLoadFileInfo = null;
		SubOprCheckItemDetails tempItemDetails = oSubOprCheckItemDetails;
		HashMap<String, SubOperationObject> oNodeList = tempItemDetails.getNodeList();
		ArrayList<String> oOrderList = tempItemDetails.getOrderList();
		// The loop walks the resources of the task's device type and stops after the first one
		// whose device id matches the operation's; if none matches, no nodes are added.
		Iterator<Resource> oResItor = oTaskObj.getDeviceType().getResources().iterator();
		boolean bIsConfigured = false;
		int seqNo = 0;
		while (oResItor.hasNext())
		{
			Resource oRes = oResItor.next();
			if (bIsConfigured)
			{
				break;
			}
			int iTaskDevID = getTaskDevID(oTaskDevOp);
			if (oRes.getDeviceID() == iTaskDevID)
			{
				// 遍历任务挂载的文件信息
				for (int i = 0; i < oLoadFileList.size(); i++)
				{
					oLoadFileInfo = oLoadFileList.get(i);
					if (1 == oLoadFileInfo.getFileSelectionLevel()
					        && oLoadFileInfo.getDeviceId() != oRes.getDeviceID())
					{// 文件对应其他的设备
						continue;
					}
					String subTitle = getSubTitle(oTaskDevOp);
					// seqNo is the matching resource's position in the iteration, so all its file
					// nodes share one sequence number; e.g. a match at the third resource gives 3
					// to every file.
					oSubOperationObject = getSubOperationObj(oLoadFileInfo, seqNo, subTitle);
					// The key uses the resource's device id, so it carries the real device id
					// rather than the file's 0.
					String strKey = oSubOperationObject.getParentID() + oRes.getDeviceID()
					                    + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo();
					oNodeList.put(strKey, oSubOperationObject);
					oOrderList.add(strKey);
				}
				// The flag is read at the top of the next iteration, after seqNo has been
				// incremented, so the loop ends there.
				bIsConfigured = true;
			}
			seqNo++;
		}

		tempItemDetails.setNodeList(oNodeList);
		tempItemDetails.setOrderList(oOrderList);
		return tempItemDetails;
	}

	/**
	 * 根据操作类型获取子节点标题
	 */
	private static String getSubTitle(ITaskDeviceOperation oTaskDevOp)
	{
		// Returns a resource key, not localized text, and "" for any other operation type; the
		// value becomes the parent id of each file node.
		String subTitle = "";
		if (oTaskDevOp instanceof LoadPatchOperation)// 补丁操作
			subTitle = "LOG_FILTER_DIALOG_OPERATION_TYPE_7";
		if (oTaskDevOp instanceof LoadSoftwareOperation)// 升级包操作
			subTitle = "LOG_FILTER_DIALOG_OPERATION_TYPE_8";
		return subTitle;
	}

	private static SubOperationObject getSubOperationObj(LoadFileInfo oLoadFileInfo, int oriSeqNo, String title)
	{
		// The node id and display name are the bare file name without its folder path.
		String oNode = oLoadFileInfo.getFileName();
		oNode = extractFileName(oNode);
		SubOperationObject tempSubObj = new SubOperationObject();
		tempSubObj.setParentID(title);
		tempSubObj.setNodeID(oNode);
		tempSubObj.getOprNodeAttributes().setNodeName(oNode);
		// 文件的contentType可能为null
		if (null != oLoadFileInfo.getContentType())
		{
			// Command and description both get the content type string; with a null content type,
			// as for files built by getFileList, both stay unset.
			tempSubObj.getOprNodeAttributes().setCommand(oLoadFileInfo.getContentType().getStrContentType());
			tempSubObj.getOprNodeAttributes().setDescription(oLoadFileInfo.getContentType().getStrContentType());
		}
		tempSubObj.getOprNodeAttributes().setStatus(0);
		// The stored sequence number is one-based.
		tempSubObj.getOprNodeAttributes().setSequenceNo(oriSeqNo + 1);

		return tempSubObj;
	}

	private static int getTaskDevID(ITaskDeviceOperation tempTaskDevOp)
	{
		int iTaskDevID = 0;
		if (tempTaskDevOp instanceof LoadPatchOperation)
		{
			iTaskDevID = ((LoadPatchOperation) tempTaskDevOp).getDevID();
		}
		if (tempTaskDevOp instanceof LoadSoftwareOperation)
		{
			iTaskDevID = ((LoadSoftwareOperation) tempTaskDevOp).getDevID();
		}
		return iTaskDevID;
	}

	/**
	 * 功能描述： 根据文件的完整路径提取对应的文件名
	 * 
	 * @param strFullPath
	 *            - 文件完整路径
	 * @return String
	 */
	public static String extractFileName(String strFullPath)
	{
		Pattern filePat;
		Matcher fileMat;
		String fileName;
		// The lazy prefix lets the group capture the last run of characters holding neither
		// backslash nor slash, up to the end. C:\soft\a.cc and /soft/a.cc both give "a.cc", while
		// a path ending in a separator, or an empty string, does not match and yields "".
		filePat = Pattern.compile(".*?([^\\\\/]+)$");
		fileMat = filePat.matcher(strFullPath);
		if (fileMat.find())
		{
			fileName = fileMat.group(1);
		}
		else
		{
			fileName = "";
		}
		return fileName;
	}

	/**
	 * 功能描述： 根据任务信息获取对应任务下挂载的文件列表
	 * 
	 * @param oTaskObj
	 *            - 任务对象
	 * @return List<LoadFileInfo>
	 */
	private static List<LoadFileInfo> getFileList(ITask oTaskObj, ITaskDeviceOperation oTaskDevOp)
	{
		List<LoadFileInfo> oLoadFileList = new ArrayList<LoadFileInfo>();
		LoadSimPackageInfo oSimPackageInfo = oTaskObj.getLoadSimPackageInfo();
		if (null != oSimPackageInfo)
		{
			// Only entries whose device id equals the operation's contribute; the cast relies on
			// the caller invoking this only for a LoadSoftwareOperation.
			Vector<LoadSimPackageDevInfo> oDevList = oSimPackageInfo.getDevList();
			int iSize = oDevList.size();
			String strFilePath = "";
			LoadSimPackageDevInfo oDevInfo = null;
			for (int i = 0; i < iSize; i++)
			{
				oDevInfo = oDevList.get(i);
				if (oDevInfo.getDevId() == ((LoadSoftwareOperation) oTaskDevOp).getDevID())
				{
					strFilePath = oDevInfo.getFileName();
					// Each file gets a null content type and the entry's device id, so with a
					// nonzero id the caller takes its per-device path instead of the create-task
					// path; with no package info the list stays empty.
					LoadFileInfo oLoadFileInfo = new LoadFileInfo(0, strFilePath, null);
					oLoadFileInfo.setDeviceId(oDevInfo.getDevId());
					oLoadFileList.add(oLoadFileInfo);
				}
			}
		}
		return oLoadFileList;
	}
}
