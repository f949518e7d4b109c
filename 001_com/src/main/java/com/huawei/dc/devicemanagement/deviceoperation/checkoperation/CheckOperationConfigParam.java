package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.util.List;

public class CheckOperationConfigParam implements ICheckOperationConfigParam
{
    private static final long serialVersionUID = 1L;

    private ConfigTreeNodeInfo m_oCheckTreeNode = null;

    private boolean m_bIsEditable = false;

    /**
     * Constructor for CheckOperationConfigParam.
     */
    public CheckOperationConfigParam()
    {
        super();
    }

    /**
     * Add a new enumerated device type to the operation configuration.
     * 
     * @param checkTypeObj
     *            the check type object
     */
    public void addCheckType(ICheckType checkTypeObj)
    {
    }

    /**
     * Method getCheckType. Retrieve the check type information by the check type id
     * 
     * @param strCheckTypeId
     *            String type id to be retrieved
     * 
     * @return ICheckType
     */
    public ICheckType getCheckType(String strCheckTypeId)
    {
        ICheckType oCheckType = null;

        return oCheckType;
    }

    /**
     * get the check item root config tree.
     * 
     * @return the check item root config tree
     * 
     */
    public ConfigTreeNodeInfo getConfigTreeNode()
    {
        return m_oCheckTreeNode;
    }

    /**
     * to set the check item root config tree.
     * 
     * @param checkNode
     *            the check item root config tree
     * 
     */
    public void setConfigTreeNode(ConfigTreeNodeInfo checkNode)
    {
        m_oCheckTreeNode = checkNode;
    }

    /*
     * 检查项的个数，此处固定返回0(non-Javadoc)
     * @see com.huawei.dc. devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam#getNumOfCheckType()
     */
    public int getNumOfCheckType()
    {
        return 0;
    }

    /**
     * Description: 获取checkTypeIndex对应的ICheckType对象
     * 
     * @return Parameters: @param checkTypeIndex Parameters: @return Return Type:
     *         ICheckType
     * @Exceptions: <exception>
     */
    public ICheckType getCheckType(int checkTypeIndex)
    {
        return null;
    }

    /**
     * to validate the parameters related with checking
     * 
     * @return oResult the validation result
     */
    public ValidationResult validateOperationConfigurations()
    {
        ValidationResult oResult = new ValidationResult();
        // 0 means valid. Each failed check below sets its own code.
        oResult.setErrorCode(0);

        // m_oCheckTreeNode must be set before validation. An unselected root (state 2) fails with
        // -1 before any child is inspected.
        if (2 == m_oCheckTreeNode
                .getNodeSelectedState())
        {
            oResult.setErrorCode(-1);
            return oResult;
        }

        List<ConfigTreeNodeInfo> l_nodeList = m_oCheckTreeNode.getNodeInfoLst();
        ConfigTreeNodeInfo l_node = null;

        for (int i = 0; i < l_nodeList.size(); i++)
        {
            l_node = l_nodeList.get(i);

            // 对connectivity下面的检查项对比，没有勾选的要求配置连通性了
            if (l_node.getNodeID().equals(
                    "Connectivity")
                    && 2 != l_node
                            .getNodeSelectedState())
            {
                // Connectivity is matched by exact ID here, unlike the substring match in
                // CheckOperationAdapter. The first invalid connectivity node returns -6 at once.
                boolean isConnValid = CheckOperationConfigParam
                        .checkConnectivityValid(l_node);

                // 对于connectivity是否合法
                if (!isConnValid)
                {
                    oResult.setErrorCode(-6);
                    return oResult;
                }
            }

            if (l_node.getNodeID().equals("EXTENDCHECK")
                    && 2 != l_node
                            .getNodeSelectedState())
            {
                // A selected extended check needs a non-empty file name. A missing name also gives
                // -6, and the break ends the scan with that code.
                if (l_node.getExetendCheckFile().equals(""))
                {
                    oResult.setErrorCode(-6);
                    break;
                }

            }
            
            
        }

        return oResult;
    }

    /**
     * to check if the check item -- Connectivity is valid.
     * 
     * @param oNode
     *            檢查項树节点
     * @return true if connectivity items are valid
     * @see CheckOperationConfigParam
     */
    public static boolean checkConnectivityValid(ConfigTreeNodeInfo oNode)
    {

        // An empty child list gives true.
        List<ConfigTreeNodeInfo> l_nodeList = oNode.getNodeInfoLst();
        ConfigTreeNodeInfo l_node = null;

        for (int i = 0; i < l_nodeList.size(); i++)
        {
            l_node = l_nodeList.get(i);

            // Children in state 2 are ignored. Every other child needs connection info with
            // non-empty check content.
            if (l_node.getNodeSelectedState() != 2)
            {
                if (null == l_node.getConfigNodeConnInfo())
                {
                    return false;
                }

                if (l_node.getConfigNodeConnInfo().getCheckContent().equals(
                        ""))
                {
                    return false;
                }
            }
        }
        
        return true;
    }

    /**
     * 显示选中的结构树节点的信息
     * 
     * @return 结构树节点的信息
     */
    public String toString()
    {
        return listSelectdNodeInfo(m_oCheckTreeNode, "");
    }

    /**
     * 在结构树中显示选中的结构树节点的信息
     * @param oConfigTreeNodeInfo
     *            树节点
     * @param preStr
     *            '.'字符
     * 
     * @return  树节点列表
     */
    private String listSelectdNodeInfo(ConfigTreeNodeInfo oConfigTreeNodeInfo,String preStr)
    {
        StringBuffer oStringBuf = new StringBuffer(0);

        // An unselected node is dropped together with its whole subtree, even when some
        // descendants are selected.
        if ((null == oConfigTreeNodeInfo)
                || (2 == oConfigTreeNodeInfo
                        .getNodeSelectedState()))
        {
            return "";
        }

        // Entries are separated by <br> rather than newlines.
        oStringBuf.append(preStr);
        oStringBuf.append(oConfigTreeNodeInfo.toString());
        oStringBuf.append("<br>");
        
        List<ConfigTreeNodeInfo> configNodeInfoLst = oConfigTreeNodeInfo.getNodeInfoLst();
        
        for (ConfigTreeNodeInfo nodeInfo : configNodeInfoLst)
        {
            // Each level adds six dots to the prefix. The root has no prefix, a child gets
            // "......", and a grandchild gets twelve dots.
            String info = listSelectdNodeInfo(nodeInfo,preStr + "......");
            
            if (!"".equals(info))
            {
                oStringBuf.append(info);
            }
        }
        return oStringBuf.toString();  
        
    }

    public boolean isEditable()
    {
        return m_bIsEditable;
    }

    /**
     * Method setEditable.
     * 
     * @param isEditable
     *            boolean
     * @see ICheckOperationConfigParam#setEditable(boolean)
     */
    public void setEditable(boolean isEditable)
    {
        m_bIsEditable = isEditable;
    }

    /**
     * 校验指定节点是否被选择
     * 
     * @param targetNode
     *            指定对比的节点
     * @return true 如果该node选择了
     */
    public boolean isSelectTargetNode(String targetNode)
    {
        List<ConfigTreeNodeInfo> nodeLst = m_oCheckTreeNode.getNodeInfoLst();
        boolean isSel = false;
        ConfigTreeNodeInfo node = null;
        int iNodeSize = nodeLst.size();

        for (int i = 0; i < iNodeSize; i++)
        {
            node = nodeLst.get(i);

            if (null == node)
                continue;

            // 找到指定的节点
            if (targetNode.equals(node.getNodeID()))
            {
                // 该节点被完全选中
                if (0 == node.getNodeSelectedState())
                {
                    // Only state 0 counts here, so a partly selected node (1) gives false. The
                    // checks in CheckOperationAdapter accept both 0 and 1.
                    isSel = true;
                    break;
                }
            }
        }

        return isSel;
    }
}
