/*
 * Builds a two-part check-configuration view: a selectable configuration tree on the left and a
 * detail panel on the right, both fed from the tree info held by an ICheckOperationConfigParam.
 * initGUI works on a clone of that tree info. For check type 1 it drops the EXTENDCHECK child from
 * the clone and resets that node in the source tree, then wires the detail panel as a listener of
 * the tree. updateData and getTreeData write the edited child nodes back into the parameter.
 * isValidCheckItems walks the root's children and warns about the first selected Connectivity,
 * UserDefined or EXTENDCHECK node that is incomplete.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.configtree.ConfigCheckTree;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.configtree.ConfigTreePanel;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class CheckOperationPanel extends JPanel
{
	private static final long serialVersionUID = 6818551255881379684L;

	/**
	 * 配置结构树基本信息参数
	 */
	private ConfigTreeNodeInfo m_oConfigTreeNodeInfo = null;

	/**
	 * 自定义配置树
	 */
	private ConfigTreePanel m_oConfigTreePanel = null;

	/**
	 * 配置详细信息面板
	 */
	private ConfigDetailPanel m_oConfigDetailPanel = null;

	/**
	 * 巡检配置参数接口
	 */
	private ICheckOperationConfigParam m_checkOpParam;

	/**
	 * 树面板中节点是否可以勾选
	 */
	private boolean m_bIsEditable = true;

	/**
	 * 任务信息接口成员变量
	 */
	private ITask m_oTaskInfo = null;

	/**
	 * 上下文类型
	 */
	private int iContextType = -1;

	/**
	 * Check type; initGUI treats 1 as the post-check case that hides the EXTENDCHECK node, and any
	 * other value keeps it.
	 */
	private int iCheckType = 0;

	public CheckOperationPanel(ITask oTaskInfo, ICheckOperationConfigParam oCheckOpParam, boolean bIsTreeEditable,
			int contextType, int iCheckType)
	{
		super();
		m_oTaskInfo = oTaskInfo;
		m_checkOpParam = oCheckOpParam;

		// Unless the context type is 2, the EXTENDCHECK config node is removed through
		// TaskInfoUtil2 before the tree info is read, so the tree never shows it.
		if (2 != contextType)
		{
			TaskInfoUtil2.removeConfigNode(m_oTaskInfo, m_checkOpParam, "EXTENDCHECK");
		}

		// Read after the possible removal so that initGUI clones the already trimmed tree.
		m_oConfigTreeNodeInfo = m_checkOpParam.getConfigTreeNode();
		m_bIsEditable = bIsTreeEditable;
		iContextType = contextType;
		this.iCheckType = iCheckType;
		// Must run last: initGUI passes the editable flag, the task and the context type to the
		// child panels, so every field has to be set first.
		initGUI();
	}

	/**
	 * Leaves iContextType at -1 and does no EXTENDCHECK removal; ConfigDlg removes that node
	 * itself before calling this constructor.
	 */
	public CheckOperationPanel(ITask oTaskInfo, ICheckOperationConfigParam oCheckOpParam, boolean bIsTreeEditable,
			int iCheckType)
	{
		super();
		m_oTaskInfo = oTaskInfo;
		m_checkOpParam = oCheckOpParam;

		m_oConfigTreeNodeInfo = m_checkOpParam.getConfigTreeNode();
		m_bIsEditable = bIsTreeEditable;
		this.iCheckType = iCheckType;
		initGUI();
	}

	public ICheckOperationConfigParam getCheckOpParam()
	{
		return m_checkOpParam;
	}

	/**
	 * <p>
	 * Discription:[初始化界面：配置树和详细信息面板]
	 * </p>
	 */
	private void initGUI()
	{
		DCDebugTracer.trace("Entering CheckOperationPanel.initGUI");

		// All edits go to this clone; the field is pointed at it at the end, so the tree shown is
		// built from the clone rather than from the parameter's own tree object.
		ConfigTreeNodeInfo temp_ConfigTreeNodeInfo = (ConfigTreeNodeInfo) CloneUtil
				.getClone(this.m_oConfigTreeNodeInfo);
		// 后置检查时，从复制的树中去掉扩展检查节点，并重置原节点
		if (iCheckType == 1)
		{
			List<ConfigTreeNodeInfo> l_nodeList = temp_ConfigTreeNodeInfo.getNodeInfoLst();
			int iSize = l_nodeList.size();
			for (int i = 0; i < iSize; i++)
			{
				ConfigTreeNodeInfo nodeInfo = l_nodeList.get(i);
				if ("EXTENDCHECK".equals(nodeInfo.getNodeID()))
				{
					// Removing at i shifts later entries and makes iSize stale, so the loop stops
					// right after this.
					l_nodeList.remove(i);
					// The same index is used on the source list, which only works while the source
					// and the clone have their children in the same order; state 2 is the state
					// that isValidCheckItems skips.
					this.m_oConfigTreeNodeInfo.getNodeInfoLst().get(i).setNodeSelectedState(2);
					this.m_oConfigTreeNodeInfo.getNodeInfoLst().get(i).setExetendCheckFile("");
					break;
				}
			}
		}
		// From here on the field refers to the clone; getTreeData later returns it so that it can
		// be stored back into the parameter.
		this.m_oConfigTreeNodeInfo = temp_ConfigTreeNodeInfo;

		m_oConfigTreePanel = new ConfigTreePanel(this.m_oConfigTreeNodeInfo, this.m_bIsEditable, this.m_oTaskInfo);

		// 设置对话框面板布局管理器
		this.setLayout(new GridBagLayout());

		// The tree spans grid columns 0-1 with weightx 0.1 and the detail panel spans columns 2-7
		// with weightx 1.0, so most extra width goes to the details.
		this.add(m_oConfigTreePanel, new GridBagConstraints(0, 0, 2, 1, 0.1, 1.0, GridBagConstraints.EAST,
				GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));

		// getConfigDetailPanel calls setTreePanel with m_oConfigTreePanel, so it must run after
		// the tree panel is created just above.
		this.add(getConfigDetailPanel(), new GridBagConstraints(2, 0, 6, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(12, 0, 0, 12), 0, 0));
		// Registers the detail panel created just above as the tree's listener, so selecting a
		// node in the tree reaches that panel.
		this.addActionListner();

		DCDebugTracer.trace("Exiting CheckOperationPanel.initGUI");
	}

	/**
	 * <p>
	 * Discription:[方法功能描述:添加监听事件]
	 * </p>
	 */
	private void addActionListner()
	{
		// 添加配置树的选择事件的监听器
		m_oConfigTreePanel.addDeviceTreeEventListener(this.m_oConfigDetailPanel);
	}

	/**
	 * 
	 * <p>
	 * Discription:[方法功能描述:创建配置详细信息面板]
	 * </p>
	 * 
	 * @return 配置详细信息面板
	 */
	public ConfigDetailPanel getConfigDetailPanel()
	{
		DCDebugTracer.trace("Entering CheckOperationPanel.getConfigDetailPanel");
		// Each call builds a new detail panel and overwrites m_oConfigDetailPanel rather than
		// returning the existing one.
		m_oConfigDetailPanel = new ConfigDetailPanel(this.m_oTaskInfo, this.m_bIsEditable, this.iContextType);
		m_oConfigDetailPanel.setTreePanel(this.m_oConfigTreePanel);
		DCDebugTracer.trace("Exiting CheckOperationPanel.getConfigDetailPanel");
		return m_oConfigDetailPanel;
	}

	/**
	 * <p>
	 * Discription:[获取配置树控件 ]
	 * </p>
	 * 
	 * @return 配置树面板
	 */
	public ConfigTreePanel getConfigTreePanel()
	{
		return this.m_oConfigTreePanel;
	}

	/**
	 * <p>
	 * Discription:[方法功能描述:更新数据]
	 * </p>
	 * 
	 * @return 错误码
	 */
	public int updateData()
	{
		// Returns -1 when the detail info was saved and 2 when saving failed.
		int iRtnValue = -1;
		boolean bSuccess = true;

		bSuccess = m_oConfigDetailPanel.saveConnectDetailInfo();
		
		// A null connectivity node skips both the device merge and the rebuild.
		ConfigTreeNodeInfo oConfigTreeNodeInfo = TaskCommUtil.getConnectivityNode(m_checkOpParam);
		
		if (null != oConfigTreeNodeInfo)
		{
			TaskCommUtil.addDeviceToTreeNode(oConfigTreeNodeInfo, m_oTaskInfo);
			// Reload from the parameter so that the rebuild starts from the tree that now holds
			// the added devices.
			this.m_oConfigTreeNodeInfo = m_checkOpParam.getConfigTreeNode();
			
			if (bSuccess)
			{
				// The rebuild only happens after a successful save; removeAll first keeps initGUI
				// from adding a second tree and detail panel beside the old ones.
				removeAll();
				initGUI();
			}
		}

		// 配置信息同步到OperationConfigParam
		m_checkOpParam.setConfigTreeNode(getTreeData());

		// Runs after the tree has been synced into the parameter, detaching whichever detail panel
		// the latest initGUI registered.
		m_oConfigTreePanel.removeDeviceTreeEventListener(m_oConfigDetailPanel);

		if (!bSuccess)
		{
			iRtnValue = 2;
		}

		return iRtnValue;
	}

	/**
	 * <p>
	 * Discription:[方法功能描述:获取树中的数据]
	 * </p>
	 * 
	 * @return 配置树基本信息 (节点的ID)
	 */
	public ConfigTreeNodeInfo getTreeData()
	{
		// 当前数据
		DefaultMutableTreeNode l_treeRoot = m_oConfigTreePanel.getConfigTree().getRootNode();
		// The root's user object reflects the live state of the displayed tree, whereas the field
		// holds the list from the last initGUI.
		ConfigTreeNodeInfo l_treeNode = (ConfigTreeNodeInfo) l_treeRoot.getUserObject();

		// 之前的数据
		int iSize = this.m_oConfigTreeNodeInfo.getNodeInfoLst().size();
		// Each stored child is replaced by the tree child with the same node ID; unmatched stored
		// children stay, and tree children missing from the stored list are ignored. Example:
		// stored [A, B] and tree [B', C] give [A, B'].
		for (int i = 0; i < iSize; i++)
		{
			int jSize = l_treeNode.getNodeInfoLst().size();
			ConfigTreeNodeInfo m_oTreeNode = this.m_oConfigTreeNodeInfo.getNodeInfoLst().get(i);

			// 更新之前的数据
			for (int j = 0; j < jSize; j++)
			{
				ConfigTreeNodeInfo l_oTreeNode = l_treeNode.getNodeInfoLst().get(j);
				if (m_oTreeNode.getNodeID().equals(l_oTreeNode.getNodeID()))
				{
					// set replaces in place, so the list size never changes here.
					this.m_oConfigTreeNodeInfo.getNodeInfoLst().set(i, l_oTreeNode);
					break;
				}
			}
		}
		// Returns the field itself, so the caller and this panel share the same object afterwards.
		return m_oConfigTreeNodeInfo;
	}

	/**
	 * <p>
	 * Discription:[得到配置树中的勾选内容,检测是否有空项]
	 * </p>
	 * 
	 * @return boolean 勾选内容是否有空项
	 */
	public boolean isValidCheckItems()
	{
		// 取得配置树
		DefaultMutableTreeNode l_treeRoot = m_oConfigTreePanel.getConfigTree().getRootNode();

		// 取得配置树根节点，若信息为空直接返回false
		ConfigTreeNodeInfo l_treeNode = (ConfigTreeNodeInfo) l_treeRoot.getUserObject();

		// A root without info fails silently, with no warning shown.
		if (l_treeNode == null)
		{
			return false;
		}
		// 返回false，并显示出提示“至少选择巡检一项内容”
		else if (2 == l_treeNode.getNodeSelectedState())
		{
			// Root state 2 means nothing under it is selected, so the user is warned to pick at
			// least one item.
			DCOptionPane.showWarningDialog(this, ResourceManager.getInstance().getResString("SELECTEDONEITEM"));
			return false;
		}

		// 取得根节点的子节点信息
		Enumeration l_children = l_treeRoot.children();

		// 定义DefaultMutableTreeNode类型的变量，存储树节点信息
		DefaultMutableTreeNode l_childNode = null;

		// 定义ConfigTreeNodeInfo类型的变量，存储配置树节点的详细信息
		ConfigTreeNodeInfo l_nodeObj = null;

		// 定义List类型的变量，存储ConfigTreeNodeInfo类型的节点信息
		List<ConfigTreeNodeInfo> l_childList = null;

		// Stops at the first invalid child, so at most one warning is shown per call.
		while (l_children.hasMoreElements())
		{
			l_childNode = (DefaultMutableTreeNode) l_children.nextElement();
			l_nodeObj = (ConfigTreeNodeInfo) l_childNode.getUserObject();

			// Children in state 2 are not checked at all.
			if (2 == l_nodeObj.getNodeSelectedState())
			{
				continue;
			}

			// 判断节点ID，若节点ID为Connectivity，
			// 根据条件判断是否需要在本面板中做特殊操作
			if (l_nodeObj.getNodeID().equals("Connectivity"))
			{
				// Returns right away only when Connectivity is invalid; later children are still checked.
				if (!isConnValid(l_childNode))
				{
					return false;
				}
				// A valid Connectivity node needs no further checks below.
				continue;
			}

			// 若节点ID为UserDefined，则返回下一级子节点的信息，
			// 并对该信息中的ConfigTreeNodeInfo类型数据进行判断，
			// 若有空项时，提示“没有选择任何巡检项”，并返回选择该节点，并返回false。
			if (l_nodeObj.getNodeID().equals("UserDefined"))
			{
				l_childList = l_nodeObj.getNodeInfoLst();

				// A missing or empty child list under UserDefined counts as invalid; the node is
				// then selected so the detail panel shows it.
				if (null == l_childList || null != l_childList && 0 == l_childList.size())
				{
					DCOptionPane.showWarningDialog(this,
							ResourceManager.getInstance().getResString("USER_DEFINE_INVALID"));
					selectedTreeNode(l_childNode);
					return false;
				}
			}

			// A selected EXTENDCHECK node must name a check file; null or empty fails.
			if ("EXTENDCHECK".equals(l_nodeObj.getNodeID())
					&& StringUtils.isNullOrEmptyStr(l_nodeObj.getExetendCheckFile()))
			{
				DCOptionPane.showWarningDialog(this,
						ResourceManager.getInstance().getResString("EXETEND_CHECK_INVALID"));
				selectedTreeNode(l_childNode);
				return false;
			}
		}
		// Reached only when no selected child failed a check.
		return true;
	}

	/**
	 * Scrolls to and selects the given node, repaints the tree, and notifies the tree listeners,
	 * which include the detail panel, so the panel switches to that node.
	 */
	private void selectedTreeNode(DefaultMutableTreeNode oNode)
	{
		ConfigCheckTree l_tree = this.m_oConfigTreePanel.getConfigTree();

		l_tree.scrollPathToVisible(new TreePath(oNode.getPath()));

		l_tree.setSelectionPath(new TreePath(oNode.getPath()));

		l_tree.treeDidChange();
		m_oConfigTreePanel.sendNotificationToTreeListeners(oNode);
	}

	/**
	 * <p>
	 * Discription:判断连通性检查是否合法 ,并提示用户和跳转连通性检查界面
	 * </p>
	 * 
	 * @param oChildNode
	 *            连通性检查项树根
	 * @return true 合法 false 不合法
	 */
	private boolean isConnValid(DefaultMutableTreeNode oChildNode)
	{
		Enumeration l_leafNode = oChildNode.children();
		DefaultMutableTreeNode l_leafChild = null;
		ConfigTreeNodeInfo l_leafObj = null;
		while (l_leafNode.hasMoreElements())
		{
			l_leafChild = (DefaultMutableTreeNode) l_leafNode.nextElement();
			l_leafObj = (ConfigTreeNodeInfo) l_leafChild.getUserObject();
			// A leaf that is not in state 2 fails if it has no connection info or its check
			// content is empty; the first such leaf is selected and the method returns false.
			if (l_leafObj.getNodeSelectedState() != 2
					&& (null == l_leafObj.getConfigNodeConnInfo()
							|| l_leafObj.getConfigNodeConnInfo().getCheckContent().equals("")))
			{
				DCOptionPane.showWarningDialog(this,
						ResourceManager.getInstance().getResString("CONNCTIVITY_INVALID"));
				selectedTreeNode(l_leafChild);
				return false;
			}

		}
		// True also when the Connectivity node has no children.
		return true;
	}
}
