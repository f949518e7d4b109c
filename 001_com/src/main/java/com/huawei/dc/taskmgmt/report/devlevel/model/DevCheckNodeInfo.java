/*
 * Builds a tree of check-item nodes for a device report. Each node has an ID, a display name
 * looked up from resources by that ID, a status, a leaf flag, a child list and an optional report
 * table. The tree is walked recursively, depth-first in list order, to find a node by ID, to test
 * whether an ID occurs anywhere below a node, and to pull the first available table header row.
 * Callers set the ID after construction, because the name is resolved only inside setNodeId.
 * Equality and hashing use only the ID and name, so status, children and table do not affect them.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <br>
 * 巡检项节点信息的树形结构
 * </p>
 * 
 */
public class DevCheckNodeInfo implements Serializable
{

    /**
     * Identifier . <p> A value which uniquely identifies this version of the class Identifier explicitly</p>
     */
    private static final long serialVersionUID = -669969231473895254L;

    /**
     * 节点id,注意，不能为空
     */
    private String m_strNodeId = "";

    /**
     * 节点名称,
     */
    private String m_strNodeName = null;

    /**
     * 节点状态
     */
    private int iStatus = 0;

    /**
     * 是否为具体巡检项
     */
    private boolean bIsCheckItem = false;

    /**
     * 当前节点下面包含的子节点列表
     */
    private List<DevCheckNodeInfo> m_oDevCheckNodeInfoLst = null;

    /**
     * 当前节点包含的巡检项表格，注意，当前节点已经是具体巡检项，如该巡检项明细表
     */
    private CheckReportTable m_oCheckReportTable = null;

    /**
     * 构造函数,注意，由于没有设置节点ID和节点描述，所以使用该构造函数后，必须调用setNodeId来设置
     */
    public DevCheckNodeInfo()
    {
        // The child list starts empty rather than null, so the recursive searches work on a fresh
        // node; 5 is only the initial capacity.
        m_oDevCheckNodeInfoLst = new ArrayList<DevCheckNodeInfo>(5);
    }

    /**
     * 获取节点ID
     * 
     * @return 节点ID
     */
    public String getNodeId()
    {
        return m_strNodeId;
    }

    /**
     * 设置节点ID和节点描述，注意节点ID不会为空
     * 
     * @param strNodeId 节点ID
     */
    public void setNodeId(String strNodeId)
    {
        // A null ID is stored as an empty ID with an empty name, which keeps m_strNodeId non-null
        // for the equalsIgnoreCase call in isContainNode. Otherwise the name is replaced by the
        // resource lookup, overwriting any earlier setNodeName.
        if (null == strNodeId)
        {
            m_strNodeId = "";
            m_strNodeName = "";
        }
        else
        {
            m_strNodeId = strNodeId;
            m_strNodeName = ResourceManager.getInstance().getResString(m_strNodeId);
        }
    }
    
    /**
     * 设置节点ID和节点描述，注意节点ID不会为空
     * 
     * @param strNodeId 节点ID
     * @param strDevType 设备类型
     */
    public void setNodeId(String strNodeId,String strDevType)
    {
        // Same null handling as the one-argument form, but the name comes from the resource set
        // chosen by strDevType, so one ID can yield different names per device type.
        if (null == strNodeId)
        {
            m_strNodeId = "";
            m_strNodeName = "";
        }
        else
        {
            m_strNodeId = strNodeId;
            //获取需要使用的设备资源文件
            m_strNodeName = ResourceManager.getInstance().getSpecialResForDMS(strDevType, m_strNodeId); 
        }
    }

    /**
     * 获取节点状态信息
     * 
     * @return 节点状态信息
     */
    public int getStatus()
    {
        return iStatus;
    }

    /**
     * 设置节点状态信息
     * 
     * @param iStatus 节点状态信息
     */
    public void setStatus(int iStatus)
    {
        this.iStatus = iStatus;
    }

    /**
     * 
     * 获取当前节点是否属于具体巡检项节点标志
     * 
     * @return 当前节点是否属于具体巡检项节点标志
     */
    public boolean isCheckItem()
    {
        return bIsCheckItem;
    }

    /**
     * 设置当前节点是否属于具体巡检项节点标志
     * 
     * @param bIsCheckItem 当前节点是否属于具体巡检项节点标志
     */
    public void setIsCheckItem(boolean bIsCheckItem)
    {
        this.bIsCheckItem = bIsCheckItem;
    }

    /**
     * 获取节点包含的子节点列表
     * 
     * @return 节点包含的子节点列表
     */
    public List<DevCheckNodeInfo> getDevCheckNodeInfoLst()
    {
        return m_oDevCheckNodeInfoLst;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The hash uses only the ID and name, matching equals. A node whose name changes through
        // setNodeName gets a new hash, so it must not be changed while held in a hash-based
        // collection.
        result = prime * result + ((m_strNodeId == null) ? 0 : m_strNodeId.hashCode());
        result = prime * result + ((m_strNodeName == null) ? 0 : m_strNodeName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DevCheckNodeInfo other = (DevCheckNodeInfo) obj;
        // IDs are compared case-sensitively here, unlike the case-insensitive matching in
        // isContainNode and getSubNodeForID. Nodes "a" and "A" are therefore unequal, yet each
        // search still finds the other.
        if (m_strNodeId == null)
        {
            if (other.m_strNodeId != null)
            {
                return false;
            }
        }
        else if (!m_strNodeId.equals(other.m_strNodeId))
        {
            return false;
        }
        if (m_strNodeName == null)
        {
            if (other.m_strNodeName != null)
            {
                return false;
            }
        }
        else if (!m_strNodeName.equals(other.m_strNodeName))
        {
            return false;
        }
        return true;
    }

    /**
     * 设置子节点列表信息
     * @param oNodeInfoLst  子节点列表信息
     */
    public void setDevCheckNodeInfoLst(List<DevCheckNodeInfo> oNodeInfoLst)
    {
        this.m_oDevCheckNodeInfoLst = oNodeInfoLst;

    }

    /**
     * 获取表格数据信息
     * 
     * @return 表格数据信息
     */
    public CheckReportTable getCheckReportTable()
    {
        return m_oCheckReportTable;
    }

    /**
     * 设置表格数据信息
     * 
     * @param oCheckReportTable 表格数据信息
     */
    public void setCheckReportTable(CheckReportTable oCheckReportTable)
    {
        this.m_oCheckReportTable = oCheckReportTable;

    }

    /**
     * 获取节点描述信息
     * @return 节点描述信息
     */
    public String getNodeName()
    {
        return m_strNodeName;
    }

    /**
     * 设置节点描述信息
     * @param strNodeName  节点描述信息
     */
    public void setNodeName(String strNodeName)
    {
        this.m_strNodeName = strNodeName;
    }
    
    /**
     * 获取具体节点图表头 
     * @return 节点图表头
     */
    public String[] getTableHeaderColumns()
    {
        // There are three outcomes: null when the table's header list is null or empty, an empty
        // array when the table has no header object, and otherwise one value per header element.
        String[] oHeadArray = null;
        ICheckReportTable oTable = getCheckReportTable();
        List<DevCheckNodeInfo> oNodeLst = getDevCheckNodeInfoLst();
        if(null != oTable)
        {
            ICheckReportHeader oTableHeader = oTable.getTableHeader();
            if(null != oTableHeader)
            {
                List<ICheckReportHeaderElement> oHeadLst = oTableHeader.getHeaderElementList();
                if(null == oHeadLst || oHeadLst.isEmpty())
                {
                    return oHeadArray;
                }
                else
                {
                    oHeadArray = getTableHeader(oHeadLst);
                }
            }
            else
            {
                //无图表头时返回空数组，不返回null
                oHeadArray = new String[0];
            }
        }
        else
        {
            // A node without its own table returns the first non-null result from its children,
            // depth-first. An empty array counts as a result: with children X (table without
            // header, giving String[0]) and Y (full header), the search stops at X.
            for(int i = 0; i<oNodeLst.size() ; i++)
            {
                oHeadArray = oNodeLst.get(i).getTableHeaderColumns();
                if(null != oHeadArray)
                {
                    return oHeadArray;
                }
            }
        }
        return oHeadArray;
    }

    /**
     * 获取图表头
     * @param oHeadLst 图表头对象列表
     * @return 图表头
     */
    private String[] getTableHeader(List<ICheckReportHeaderElement> oHeadLst) {
        CheckReportTableCell oTableCell = null;
        // There is one slot per header element, and a null element leaves null at its index, so
        // the length always equals the list size. Each element must be a CheckReportTableCell for
        // the cast to succeed.
        String[] strHeaderArray = new String[oHeadLst.size()];
        for(int i=0;i<oHeadLst.size();i++)
        {
            oTableCell = (CheckReportTableCell) oHeadLst.get(i);
            if( null != oTableCell)
            {
                strHeaderArray[i] = oTableCell.getValue();
            }
        }
        return strHeaderArray;
    }
    
    /**
     * 是否包含指定的节点
     * 
     * @param oTargetNode 目标节点
     * @return 当前节点或其子节点中存在同ID节点时为true
     */
    public boolean isContainNode(DevCheckNodeInfo oTargetNode)
    {
        boolean bExist = false;
        if(null == oTargetNode)
        {
            return false;
        }
        
        String strNodeId = oTargetNode.getNodeId();
        // Matching uses the ID alone, ignoring case. A target with a null ID never matches,
        // because equalsIgnoreCase returns false for null. The loop below stops at the first child
        // subtree that holds a match.
        if(m_strNodeId.equalsIgnoreCase(strNodeId))
        {
            return true;
        }
        
        if(null != m_oDevCheckNodeInfoLst)
        {
            int iNodeNum = m_oDevCheckNodeInfoLst.size();
            for (int i = 0; i < iNodeNum; i++)
            {
                boolean bRet = m_oDevCheckNodeInfoLst.get(i).isContainNode(oTargetNode);
                if (bRet)
                {
                    return true;
                }
            }
        }
        
        return bExist;
    }

    /**
     * 获取指定ID节点
     * @param strDestNodeID 节点ID
     * @return 指定ID节点，不存在时为null
     */
    public DevCheckNodeInfo getSubNodeForID(String strDestNodeID)
    {
        DevCheckNodeInfo oDestNode = null;
        // A null, empty or blank ID returns null at once, so this search never returns a node
        // whose ID was set from null.
        if(null == strDestNodeID || "".equals(strDestNodeID.trim()))
        {
            return null;
        }
        else
        {
            if(strDestNodeID.equalsIgnoreCase(m_strNodeId))
            {
                return this;
            }
        }
        
        if(null != m_oDevCheckNodeInfoLst)
        {
            int iNodeNum = m_oDevCheckNodeInfoLst.size();
            for (int i = 0; i < iNodeNum; i++)
            {
                DevCheckNodeInfo oDevNodeInfo = m_oDevCheckNodeInfoLst.get(i);
                // For example, with a tree A → B → C, getSubNodeForID("c") on A fails at A,
                // recurses into B, fails there, and returns C from B's child list. When IDs
                // repeat, the first match in depth-first order wins.
                oDestNode = oDevNodeInfo.getSubNodeForID(strDestNodeID);
                if (null != oDestNode)
                {
                    return oDestNode;
                }
            }
        }
        return oDestNode;
    }
}
