package com.huawei.dc.common.components.treetable.model;

import javax.swing.JLabel;

/**
 * TreeNodeCellData是包含树表格节点的TreeCellData
 * 当树表格有树形结构时,每个子树节点到父树节点都保存在TreeCellData的一个附属TreeTableNode变量中
 * 它还保存其它有关树表格节点的显示，如它们的图标等信息。
 */
public class TreeTableNodeCellData extends TreeTableCellData
{
    //~ Instance fields
    // --------------------------------------------------------

    /**
     * 这个树数据单元是不是一个树节点
     */
    protected boolean m_IsTreeNode = true;

    /**
     * 这个树数据相连的树节点
     */
    private TreeTableNode m_oAttachedTreeNode;

    /**
     * 当处于折叠状态时的图标
     */
    private String m_oNodeClosedIcon = "plus.gif"; //$NON-NLS-1$

    /**
     * 当处于展开状态时的图标
     */
    private String m_oNodeOpenedIcon = "minus.gif"; //$NON-NLS-1$

    /**
     * 叶子节点的图标(没有孩子节点)
     */
    private String m_oNodeLeafIcon = "leaf.gif";  //$NON-NLS-1$

    /**
     * 节点图标显示的位置
     */
    private int m_iNodeIconAlignment = JLabel.LEFT;

    //~ Constructors
    // -------------------------------------------------------------

    /**
     * 构造函数
     */
    public TreeTableNodeCellData()
    {
        // Starts with no value, marked as a tree node, with no attached node and the default plus,
        // minus and leaf icon names.
        this(null);
    }

    /**
     * 构造函数
     * @param cellDataValue  -- 单元格的值
     */
    public TreeTableNodeCellData(Object cellDataValue)
    {
    	super(cellDataValue);
        setTreeNode(true);
    }

    /**
     * 构造函数
     * @param cellDataValue  -- 单元格的值
     * @param isTreeNode  -- 是否是树表格中的树节点
     * @param referenceNode  -- 相连的树节点
     */
    public TreeTableNodeCellData(
            Object cellDataValue,
            boolean isTreeNode,
            TreeTableNode referenceNode)
    {
        // This runs the one-argument constructor first, so isTreeNode then overrides the true it
        // set.
        this(cellDataValue);
        setTreeNode(isTreeNode);
        setAttachedTreeNode(referenceNode);
    }

    //~ Methods
    // ------------------------------------------------------------------

    /**
     * 检查这个cell是不是tree表格中的一个树节点
     * @return  -- 若是就返回true, 不然就返回false
     */
    public boolean isTreeNode()
    {
        return m_IsTreeNode;
    }

    /**
     * 用来确定这个TreeTableNodeCellData是不是一个树节点
     * @param isTreeNode  -- 如果是true则是树表格中树节点，如果是false则不是
     */
    public void setTreeNode(boolean isTreeNode)
    {
        m_IsTreeNode = isTreeNode;
    }

    /**
     * 获得本cell中相连的树节点
     * @return  TreeNode -- 树节点
     */
    public TreeTableNode getAttachedTreeNode()
    {
        return m_oAttachedTreeNode;
    }

    /**
     * 设置相连的树节点
     * @param attachedTreeNode  -- 树节点
     */
    public void setAttachedTreeNode(TreeTableNode attachedTreeNode)
    {
        // The node is stored as given, null included. clearData later clears its user object and
        // its parent link.
        m_oAttachedTreeNode = attachedTreeNode;        
    }

    /**
     * 获得当前处于折叠状态时的图标
     * @return String -- 折叠图标
     */
    public String getNodeClosedIcon()
    {
        return m_oNodeClosedIcon;
    }

    /**
     * 设置当前处于折叠状态时的图标
     * @param nodeClosedIcon  -- 折叠图标
     */
    public void setNodeClosedIcon(String nodeClosedIcon)
    {
        m_oNodeClosedIcon = nodeClosedIcon;
    }

    /**
     * 获得当前处于展开状态时的图标
     * @return String -- 展开状态时的图标
     */
    public String getNodeOpenedIcon()
    {
        return m_oNodeOpenedIcon;
    }

    /**
     * 设置当前处于展开状态时的图标
     * @param nodeOpenedIcon -- 展开状态时的图标
     */
    public void setNodeOpenedIcon(String nodeOpenedIcon)
    {
        m_oNodeOpenedIcon = nodeOpenedIcon;
    }

    /**
     * 获得叶子节点的图标
     * @return String -- 叶子节点的图标
     */
    public String getNodeLeafIcon()
    {
        return m_oNodeLeafIcon;
    }

    /**
     * 设置当前处于叶子状态的图标
     * @param leafNodeIcon leaf node icon to display
     */
    public void setNodeLeafIcon(String leafNodeIcon)
    {
        m_oNodeLeafIcon = leafNodeIcon;
    }

    /**
     * 设置图标所在的位置
     * @param iNodeIconAlignment -- 图标所在的位置
     */
    public void setNodeIconAlignment(int iNodeIconAlignment)
    {
        // The default is JLabel.LEFT. The value is stored without checking.
        m_iNodeIconAlignment = iNodeIconAlignment;
    }

    /**
     * 获得图标所在的位置
     * @return  图标所在的位置
     */
    public int getNodeIconAlignment()
    {
        return m_iNodeIconAlignment;
    }

    /**
     * 清除参数
     */
    public void clearData()
    {
    	// The base data is cleared before the attached node is detached.
    	super.clearData();
        // setParent(null) only clears the node's own parent link; a former parent's child list
        // still holds the node.
        if (null != m_oAttachedTreeNode)
        {
            // 将Node的用户对象置空
            m_oAttachedTreeNode.setUserObject(null);

            // 将Node的父节点置空
            m_oAttachedTreeNode.setParent(null);

            // 将Node置空
            m_oAttachedTreeNode = null;
        }

        // After clearing, the icon getters return null until new names are set.
        m_oNodeClosedIcon = null;
        m_oNodeOpenedIcon = null;
        m_oNodeLeafIcon = null;
    }
}
