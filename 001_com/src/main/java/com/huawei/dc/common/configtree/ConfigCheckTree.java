/*
 * Builds a single-selection Swing tree from a ConfigTreeNodeInfo hierarchy. The constructor may
 * prune the root's children. initTree then puts the root info into the model's root node, and
 * populateTree adds one DefaultMutableTreeNode per child info, recursing downward. Once the nodes
 * are built, the first row is selected, a ConfigTreeRender for the task draws the cells, and the
 * root row is expanded to show its children.
 */
package com.huawei.dc.common.configtree;

import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITask;

import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ConfigCheckTree extends JTree
{
    private static final long serialVersionUID = -958015509835137163L;
    
    private DefaultTreeModel m_oTreeModel = null;
    
    // 根节点
    private DefaultMutableTreeNode m_oRoot;
    
    private ConfigTreeNodeInfo m_oConfigTreeNodeInfo = null;
    
    public ConfigCheckTree(ConfigTreeNodeInfo oConfigTreeNodeInfo,ITask oTask)
    {
    	// Pruning happens only when getIsSingleClient() is true and the task's device domain
    	// equals BMS.
    	if(DCFrameWorkUtil.getIsSingleClient() && oTask.getDeviceType().getDeviceDomain()==DCDeviceDomainConstants.BMS)
        {
        	// getNodeInfoLst returns the info's own list, so these removals change the caller's
        	// object.
        	List<ConfigTreeNodeInfo> m_oNodeInfoLst = oConfigTreeNodeInfo.getNodeInfoLst();
			int iSize = m_oNodeInfoLst.size();
			// 去掉名称中包含告警资源文字的子项
			String str = ResourceManager.getInstance().getResString("DeviceAlarm");
				// Each removal shifts later items left, so the size and the index both step back.
				// For example, if item 0 of three matches, i returns to 0 and the old item 1 is
				// checked next.
				for(int i=0;i<iSize;i++) {
					if(m_oNodeInfoLst.get(i).toString().contains(str)) {
						m_oNodeInfoLst.remove(i);
						iSize--;i--;}
				}
				oConfigTreeNodeInfo.setNodeInfoLst(m_oNodeInfoLst);
        }
        m_oConfigTreeNodeInfo = oConfigTreeNodeInfo;
        initTree(oTask);
    }
    
    /**
     * 初始化树
     */
    private void initTree(ITask oTask)
    {
        setShowsRootHandles(true);
        setName("sam_upmodechech_ConfigCheckTree");
            
        m_oTreeModel = (DefaultTreeModel)getModel();
        
        // 设置树的单选模式
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        // 根节点
        m_oRoot = new DefaultMutableTreeNode();
        
        // 根节点设置根信息
        m_oRoot.setUserObject(m_oConfigTreeNodeInfo);
        m_oTreeModel.setRoot(m_oRoot);
                    
        List<ConfigTreeNodeInfo> l_nodeList = m_oConfigTreeNodeInfo.getNodeInfoLst();
        
        if (null != l_nodeList)
        {
            // Direct children of the root are not put through the ID filter used inside
            // populateTree, so each non-null one gets a node.
            for (ConfigTreeNodeInfo subNode : l_nodeList)
            {
                populateTree(m_oRoot, subNode);
            }
        }
        
        setSelectionRow(0);
        setCellRenderer(new ConfigTreeRender(oTask));
        // expend the first level by default
        expandFirstLevel();
    }
    
    /**
     * 展开第一层
     */
    private void expandFirstLevel()
    {
        TreePath rowTreePath = getPathForRow(0);
        
        if (isCollapsed(rowTreePath))
        {
            expandPath(rowTreePath);
        }
    }
    
    /**
     * 对特定的节点添加子节点
     * 
     * @param parentNode 父节点
     * @param oConfigInfo 子节点信息
     */
    private void populateTree(DefaultMutableTreeNode parentNode, ConfigTreeNodeInfo oConfigInfo)
    {
        // A null info adds nothing. A child is recursed into only when it, its node ID and its
        // parent ID are non-null and its node ID does not contain its parent ID. For example, a
        // child with ID "B2" and parent ID "A" is added, while one with ID "A1" and parent ID "A"
        // is skipped along with its subtree.
        if (null == oConfigInfo)
        {
            return;
        }
        
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(oConfigInfo);
        
        parentNode.add(treeNode);
        
        List<ConfigTreeNodeInfo> l_nodeList = oConfigInfo.getNodeInfoLst();
        
        if (null != l_nodeList)
        {
            for (ConfigTreeNodeInfo subNode : l_nodeList)
            {
            	//空指针判断
            	if(subNode != null && subNode.getNodeID() != null)
            	{
                //当前node的id中不包含父节点的id
                if(subNode.getParentID() != null && subNode.getNodeID().indexOf(subNode.getParentID()) < 0)
                {
                    populateTree(treeNode, subNode);
                }
            }
        }
    }
    }
    
    /**
     * 得到根节点
     * 
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode getRootNode()
    {
        return m_oRoot;
    }
}
