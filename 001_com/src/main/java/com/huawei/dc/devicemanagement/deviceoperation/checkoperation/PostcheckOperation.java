/*
 * Implements the post-check step of a device task. It holds the check configuration param for the
 * parent task, builds the Swing view used to edit or show that param, validates it and wraps it as
 * a sub operation. setOperationData must supply the parent task before getView does anything.
 * getView records the view context, which validateOperationConfigurations later reads to choose
 * how the config tree is refreshed. On first open, both getView and validation copy the selection
 * state of the PreCheck operation's config tree onto the PostCheck operation's tree and then take
 * a clone of that configuration.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.util.ConfigTreeUtil;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostcheckOperation extends CheckOperationAdapter implements ICheckOperation
{
	private static final long serialVersionUID = 3775320948382613502L;

	private int m_iOperationId;

	private String m_strOperationName;

	private String m_strOperationIdString;

	private String m_strOperationDesc;

	private boolean m_bIsOPSelected;

	private int m_iOpDependsOnId;

	private List m_oDependentOpLst;

	private boolean m_bIsPauseB4Op;

	private ITask m_oParentTask;

	private int m_iOperationLevel;

	private IParaList m_oParaList;
	/*
	 * inner task type id.
	 */
    private int iInnerTaskTypeId = -1;

	/**
	 * Configuration data
	 */
	private ICheckOperationConfigParam m_oCheckOperationConfigParam = null;

	/**
	 * sub operation data built from the configuration data.
	 */
	private ITaskSubOperation m_oPostcheckTaskSubOpr = null;

	/**
	 * variable to store is operation enable or not
	 */
	private boolean isEnable = true;

	/**
	 * variable to store is configuration required for this operation or not
	 */
	private boolean isConfigReq = true;

	public PostcheckOperation()
	{
		// The id stays -1 until setOperationId is called, and getOperationIDnName reports whatever
		// value is present at that time.
		m_iOperationId = -1;
	}

	public int getOperationId()
	{
		return m_iOperationId;
	}

	public String getOperationName()
	{
		return m_strOperationName;
	}

	/**
	 * Holds the last context passed to getView and is -1 until then.
	 * validateOperationConfigurations treats -1 like contexts 0 and 1, so it refreshes the tree
	 * with the true flag.
	 */
	private int iContext = -1;

	public Component getView(int context)
	{
		// The context is recorded before the null check, so validation sees the requested context
		// even when no parent task is set and no view is built.
		iContext = context;
		if (null == m_oParentTask) {
			return null;
		}
		// Seeding runs only for the dialog context 0. Afterwards this instance's param is replaced
		// by the CloneUtil result of the config of the operation looked up under "PostCheck",
		// which reselectCheck has just updated.
		if (checkIsFirstOpen() && 0 == context) // when first open dialog,select suggest OPs
		{
			PostcheckOperation oPostCheck = (PostcheckOperation) TaskCommUtil.getTaskOperation(
					m_oParentTask.getSupportedOperation(), "PostCheck");
			PrecheckOperation oPreCheck = (PrecheckOperation) TaskCommUtil.getTaskOperation(
					m_oParentTask.getSupportedOperation(), "PreCheck");
			reselectCheck(oPostCheck, oPreCheck);
			m_oCheckOperationConfigParam = (ICheckOperationConfigParam) CloneUtil.getClone(oPostCheck
					.getCheckOperationConfig());

		}

		// Context 0 refreshes the tree info with the true flag. Every other context passes false,
		// including unknown ones that later return null.
		if (0 == context) {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask, true);
		} else {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask, false);
		}

		Component oCheckOpView = null;

		// Contexts 0 and 1 are editable and 2 is read-only; any other value returns null after the
		// tree refresh. Context 0 opens a modal ConfigDlg whose parent is the dialog of the
		// operation selection panel. Contexts 1 and 2 are embedded CheckOperationPanel instances
		// sized by setBoundsForCheckOpView.
		switch (context) {
		case 0:
			m_oCheckOperationConfigParam.setEditable(true);
			oCheckOpView = new ConfigDlg(m_oParentTask, 1, m_oCheckOperationConfigParam, true, DCFrameWorkUtil
					.getTaskMgmtOperationSelecPanel().getParentDlg());
			((DCModalDialog) oCheckOpView).setTitle(ResourceManager.getInstance().getResString(
					"POSTCHECK_OPERATION_DIALOG_TITLE"));
			break;

		case 1:
			m_oCheckOperationConfigParam.setEditable(true);
			oCheckOpView = new CheckOperationPanel(m_oParentTask, m_oCheckOperationConfigParam, true, 1);
			setBoundsForCheckOpView(oCheckOpView, context);
			break;
		case 2:
			m_oCheckOperationConfigParam.setEditable(false);
			oCheckOpView = null;
			oCheckOpView = new CheckOperationPanel(m_oParentTask, m_oCheckOperationConfigParam, false, 1);
			setBoundsForCheckOpView(oCheckOpView, context);
			break;
		default:
			break;
		}
		return oCheckOpView;
	}

	/**
	 * if this is first open we should select suggest OPs by default
	 */
	private boolean checkIsFirstOpen()
	{
		// The result is true only when the parent task has a device type and the config's tree
		// node exists with an empty node ID. A null device type or a null tree node gives false.
		// This method needs both m_oParentTask and the config param to be non-null.
		boolean isFirstOpen = false;
		DeviceType l_devType = m_oParentTask.getDeviceType();
		if (null != l_devType) {
			ConfigTreeNodeInfo l_treeInfo = m_oCheckOperationConfigParam.getConfigTreeNode();
			if (null != l_treeInfo && l_treeInfo.getNodeID().equals("")) {
				isFirstOpen = true;
			}
		}
		return isFirstOpen;
	}

	/**
	 * set bounds of the check view depending on the task type and view type.
	 * 
	 * @param oCheckOpView Component
	 */
	private void setBoundsForCheckOpView(Component oCheckOpView, int iType)
	{
		// Task types 3, 4, 5, 12 and 13 get the 888-pixel-wide layout. Their height is 363 for the
		// editable panel (iType 1) and 315 for the read-only one (iType 2), and any other iType
		// leaves the bounds untouched. All other task types get 622 by 370 whatever iType is.
		if (m_oParentTask.getTaskTypeId() != 3 && m_oParentTask.getTaskTypeId() != 5 && 
				m_oParentTask.getTaskTypeId() != 4 && m_oParentTask.getTaskTypeId() != 12 &&
				m_oParentTask.getTaskTypeId() != 13) {
			oCheckOpView.setBounds(0, 0, 622, 370);
		} else {
			if (iType == 1) {
				oCheckOpView.setBounds(0, 0, 888, 363);
			} else if (iType == 2) {
				oCheckOpView.setBounds(0, 0, 888, 315);
			}
		}
	}

	LoadFileInfo getLoadFileInstance()
	{
		// A fresh LoadFileInfo is returned on every call, and nothing is kept.
		return new LoadFileInfo();
	}

	public boolean isPauseBeforeCurOp()
	{
		return m_bIsPauseB4Op;
	}

	public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
	{
		m_bIsPauseB4Op = isPauseBeforeCurOp;
	}

	public void setOperationId(int operationId)
	{
		m_iOperationId = operationId;

	}

	public void setOperationName(String strOperationName)
	{
		m_strOperationName = strOperationName;
	}

	public List getDependentOperation()
	{
		return m_oDependentOpLst;
	}

	public int getDependsOnOperation()
	{
		return m_iOpDependsOnId;
	}

	public boolean isSelected()
	{
		return m_bIsOPSelected;

	}

	public void setDependentOperation(List devDependentLst)
	{
		m_oDependentOpLst = devDependentLst;

	}

	public void setDependsOnOperation(int devOpDependsOnId)
	{
		m_iOpDependsOnId = devOpDependsOnId;

	}

	public void setSelected(boolean isSelected)
	{
		m_bIsOPSelected = isSelected;

	}

	public String getOperationDesc()
	{
		return m_strOperationDesc;
	}

	public String getOperationIdString()
	{
		return m_strOperationIdString;
	}

	public void setOperationDesc(String strOperationDesc)
	{
		m_strOperationDesc = strOperationDesc;
	}

	public void setOperationIdString(String strOperationId)
	{
		m_strOperationIdString = strOperationId;
	}

	public ValidationResult validateOperationConfigurations()
	{
	    // This repeats the seeding done in getView, but it also requires at least one item to be
	    // already selected in this instance's config. The cloned config replaces
	    // m_oCheckOperationConfigParam before validation runs.
	    if (checkIsFirstOpen() && isSelectAnyCheckItem()) {
            PostcheckOperation oPostCheck = (PostcheckOperation) TaskCommUtil.getTaskOperation(
                    m_oParentTask.getSupportedOperation(), "PostCheck");
            PrecheckOperation oPreCheck = (PrecheckOperation) TaskCommUtil.getTaskOperation(
                    m_oParentTask.getSupportedOperation(), "PreCheck");
            reselectCheck(oPostCheck, oPreCheck);
            m_oCheckOperationConfigParam = (ICheckOperationConfigParam) CloneUtil.getClone(oPostCheck
                    .getCheckOperationConfig());
        }
		// Only a context that is none of 0, 1 or -1, such as the read-only context 2, refreshes
		// with false. Contexts 0 and 1 and the never-shown state -1 take the true branch.
		if (0 != iContext && !isIcontextNotInit(iContext) && 1 != iContext) {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask, false);
		} else {
			if (1 == iContext) {
				//这里进行设置标识在树初始化的时候不进行刷新.
				//这个标识在configTreeNodeInfo 中进行取后并且改变.
				ConfigTreeNodeInfo l_treeInfo = m_oCheckOperationConfigParam.getConfigTreeNode();
				if (l_treeInfo != null) {
					l_treeInfo.setbFirstConfigFlag(false);
				}
			}
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask, true);
		}

		// Validation is delegated to the config param. Only error codes -1 and -6 get their
		// message replaced here, and every other result is returned as the param produced it.
		ValidationResult oResult = m_oCheckOperationConfigParam.validateOperationConfigurations();

		// The code -1 is the one mapped to the text for no post-check item selected.
		if (oResult.getErrorCode() == -1) {
			oResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_POSTCHECK_ITEM_SELECTED"));
		}

		//if oResult.errorCode == -6, the configured connectivity is invalid
		if (-6 == oResult.getErrorCode()) {
			oResult.setErrorMessage(ResourceManager.getInstance().getResString("POSTCHECK_CONNCTIVITY_INVALID"));
		}

		return oResult;
	}

	/**
	 * The four connectivity queries pass the current config param to the inherited helpers. They
	 * therefore reflect whichever param getView or validation last installed.
	 */
	public boolean isConnSelectApplyAll()
	{
		return isConnSelectApplyAll(m_oCheckOperationConfigParam);
	}

	public boolean isConnConfigAll()
	{
		return isConnConfigAll(m_oCheckOperationConfigParam);
	}

	public boolean isSelectConnectivity()
	{
		return isSelectConnectivity(m_oCheckOperationConfigParam);
	}

	public int getConnectivitySelCount()
	{
		return getConnectivitySelCount(m_oCheckOperationConfigParam);
	}

	/**
	 * The result is true only for -1, which is the value iContext holds before getView is first
	 * called.
	 */
	private boolean isIcontextNotInit(int iContext)
	{
		if (iContext == -1) {
			return true;
		}
		return false;
	}

	public Object getConfiguredPara()
	{
		return m_oCheckOperationConfigParam;
	}

	public void setOperationData(ITask oTaskRef)
	{
		m_oParentTask = oTaskRef;
	}

	public ITask getOperationData()
	{
		return m_oParentTask;
	}

	/**
	 * this method displays attributes of Operation.
	 */
	public String toString()
	{
		// The text comes entirely from the config param, so a param must be set before this is
		// called.
		return m_oCheckOperationConfigParam.toString();
	}

	public void setOPerationParaList(IParaList paraList)
	{
		m_oParaList = paraList;
	}

	public void setOperationLevel(int operationLevel)
	{
		m_iOperationLevel = operationLevel;
	}

	public int getOperationLevel()
	{
		return m_iOperationLevel;
	}

	/**
	 * Both serialization hooks only perform default field handling, and no field gets custom
	 * treatment.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
	}

	public IParaList getoPerationParaList()
	{
		return m_oParaList;
	}

	public ICheckOperationConfigParam getCheckOperationConfig()
	{
		return m_oCheckOperationConfigParam;
	}

	public void setCheckOperationConfig(ICheckOperationConfigParam checkOperationParam)
	{
		m_oCheckOperationConfigParam = checkOperationParam;
	}

	public boolean isEnabled()
	{
		return isEnable;
	}

	/**
	 * set this operation as selectable or non-selectable operation.if this operation is always
	 * selectable set this flag is true.if this operation has getSelectable=no set this flag is
	 * false.
	 * 
	 * @param isEnabled boolean
	 */
	public void setEnabled(boolean isEnabled)
	{
		isEnable = isEnabled;
	}

	/**
	 * is any information required for this operation
	 * 
	 * @return boolean
	 */
	public boolean isConfigReq()
	{
		return isConfigReq;
	}

	/**
	 * set is any information required for this operation
	 * 
	 * @param isConfigReq boolean
	 */
	public void setConfigReq(boolean isConfigReq)
	{
		this.isConfigReq = isConfigReq;
	}

	public ITaskSubOperation getSubOperationData()
	{
		// Each call builds a new PostCheckSubOpr from the current config param and keeps it in the
		// field, so the result always reflects the param at call time. setToNullSubOperationData
		// only clears that field.
		m_oPostcheckTaskSubOpr = new PostCheckSubOpr(m_oCheckOperationConfigParam);
		return m_oPostcheckTaskSubOpr;
	}

	public ArrayList getOperationIDnName()
	{
		// The result is null when the operation is not selected. Otherwise it is a two-element
		// list of the name followed by the id boxed as Integer; for id 7 it holds the name and
		// then Integer 7.
		ArrayList oData = null;
		if (this.isSelected()) {
			oData = new ArrayList();
			oData.add(getOperationName());
			oData.add(Integer.valueOf(getOperationId()));
		}
		return oData;
	}

	/**
	 * this method will set suboperationData to null, this functionality is used when calling setData
	 * method of task
	 */
	public void setToNullSubOperationData()
	{
		m_oPostcheckTaskSubOpr = null;
	}

	public String getCurrentContext()
	{
		// An empty key is returned when there is no parent task or the task type is not one of the
		// listed cases. Each listed type maps to its own help topic key.
		String sCurrentContext = "";
		if (null == m_oParentTask) {
			return "";
		}
		int iTaskTypeID = m_oParentTask.getTaskTypeId();
		switch (iTaskTypeID) {
		case 1: // taskType download
			sCurrentContext = "HELP_TOPIC_SW_D_POST_CHECK";
			break;

		case 0: // taskType upgradation
			sCurrentContext = "HELP_TOPIC_SW_U_POST_CHECK";
			break;
		case 3: // taskType minic
			sCurrentContext = "HELP_TOPIC_MINIC_POST_CHECK";
			break;
		case 4: // taskType package patch
			sCurrentContext = "HELP_TOPIC_PACAKGE_U_POST_CHECK";
			break;
		case 5: // taskType package diff up
			sCurrentContext = "HELP_TOPIC_PKGDIF_U_POST_CHECK";
			break;
		case 12: //taskType package diff down
			sCurrentContext = "HELP_TOPIC_PKGDIF_D_POST_CHECK";
			break;
		case 13: //taskType package down
			sCurrentContext = "HELP_TOPOIC_PACKAGE_D_POST_CHECK";
			break;
		default:
			break;
		}
		return sCurrentContext;
	}

	/**
	 * PreCheck's selection is copied onto PostCheck: the root selection state is copied first,
	 * then every node of the source tree is matched by ID against the destination tree. The
	 * destination is left untouched if either operation is missing or the source config has no
	 * tree node.
	 */
	private void reselectCheck(PostcheckOperation oDestCheck, PrecheckOperation oSourceCheck)
	{
		if (null == oSourceCheck || null == oDestCheck) {
			return;
		}
		ICheckOperationConfigParam oSourceCheckConfig = oSourceCheck.getCheckOperationConfig();
		ConfigTreeNodeInfo oSourceConfigNode = oSourceCheckConfig.getConfigTreeNode();
		if (null == oSourceConfigNode) {
			return;
		}

		ICheckOperationConfigParam oDestCheckConfig = oDestCheck.getCheckOperationConfig();
		ConfigTreeNodeInfo oDestConfigNode = oDestCheckConfig.getConfigTreeNode();
		oDestConfigNode.setNodeSelectedState(oSourceConfigNode.getNodeSelectedState());

		doSourceCheck(oDestConfigNode, oSourceConfigNode);
	}

	/**
	 * The source tree is walked depth-first in pre-order, skipping null children. For each source
	 * node, refreshNodeState searches the whole destination tree again from its root, so the cost
	 * grows with the product of the two tree sizes.
	 */
	private void doSourceCheck(ConfigTreeNodeInfo oDestNode, ConfigTreeNodeInfo oSourceNode)
	{
		if (null == oSourceNode) {
			return;
		}
		refreshNodeState(oDestNode,oSourceNode);
		List oChildNodeLst = oSourceNode.getNodeInfoLst();
		Iterator oIterator = oChildNodeLst.iterator();
		ConfigTreeNodeInfo oNode = null;
		while (oIterator.hasNext()) {
			oNode = (ConfigTreeNodeInfo) oIterator.next();
			if (null == oNode) {
				continue;
			}
			doSourceCheck(oDestNode, oNode);
		}
	}

	/**
	 * This is a depth-first search of the destination subtree for a node whose ID equals the
	 * source node's. It returns true once one match has been updated, which ends the search up the
	 * recursion. A match where either node is not selectable returns false, so the search goes on
	 * to the remaining siblings and may still reach another node with the same ID.
	 */
	private boolean refreshNodeState(ConfigTreeNodeInfo oDestNode, ConfigTreeNodeInfo oSourceNode)
	{
		if (null == oDestNode || null == oSourceNode) {
			return false;
		}
		if (!oDestNode.getNodeID().equals(oSourceNode.getNodeID())) {
			List oChildNodeLst = oDestNode.getNodeInfoLst();
			Iterator oIterator = oChildNodeLst.iterator();
			ConfigTreeNodeInfo oNode = null;
			while (oIterator.hasNext()) {
				oNode = (ConfigTreeNodeInfo) oIterator.next();
				if (null == oNode) {
					continue;
				}
				if (refreshNodeState(oNode, oSourceNode)) {
					return true;
				}
			}
		} else {
			if (oSourceNode.isNodeSelectable() && oDestNode.isNodeSelectable()) {
				// Nodes whose ID is UserDefined or Connectivity, and their direct children, also
				// take the source's child list and connection info. All other matched nodes keep
				// their own children and take only the selection state.
				if (oSourceNode.getNodeID().equals("UserDefined")
						|| oSourceNode.getNodeID().equals("Connectivity")
						|| oSourceNode.getParentID().equals("UserDefined")
						|| oSourceNode.getParentID().equals("Connectivity")) {
					oDestNode.setNodeInfoLst(oSourceNode.getNodeInfoLst());
					oDestNode.setConfigNodeConnInfo(oSourceNode.getConfigNodeConnInfo());
				}
				oDestNode.setNodeSelectedState(oSourceNode.getNodeSelectedState());
				return true;
			}
		}

		return false;
	}

	
	/**
	 * This is 0 until setCheckTaskType is called, and it is stored and returned unchanged.
	 */
	private int m_iTaskType = 0;

	public void setCheckTaskType(int iTaskType)
	{
		m_iTaskType = iTaskType;
		
	}

	public int getCheckTaskType()
	{
		
		return m_iTaskType;
		
	}

    /**
     * return true while at least one checkitem is selected.
     */
	public boolean isSelectAnyCheckItem()
	{
		// The check is delegated to ConfigTreeUtil with the current config param. Validation uses
		// it to decide whether the first-open seeding runs.
		return ConfigTreeUtil.isSelectAnyCheckItem(m_oCheckOperationConfigParam);
	}

	/**
	 * get inner taskType
	 * 
	 * @return int,this is the identify of inner task.
	 */
	public int getInnerTaskTypeId()
	{
	    return this.iInnerTaskTypeId;
	}

	/**
	 * set inner taskType
	 * 
	 * @param taskTypeId
	 */
	public void setInnerTaskTypeId(int taskTypeId)
	{
		this.iInnerTaskTypeId = taskTypeId;
		
	}
}
