/*
 * Describes one node of the configuration check tree: its own and parent IDs, a list of child
 * infos that forms the hierarchy, a name and command attribute object, an execution result object,
 * comparison settings, selection state, a display sequence number, connection test data and a
 * report table. The display text is looked up from ResourceManager by the node name, or by the
 * node ID when the name is blank. toString, compareTo, equals and hashCode all work on that text.
 * Children are not checked against their parent ID here; ConfigCheckTree reads the IDs when it
 * builds the Swing tree.
 */
package com.huawei.dc.common.configtree;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigTreeNodeInfo implements Serializable, Comparable<ConfigTreeNodeInfo>
{
    private static final long serialVersionUID = -1114286619376745136L;
    
    //父ID
    private String m_sParentID = "";
    
    //节点ID
    private String m_sNodeID = "";
    
    // 树展示的序号，默认为-1
    private int iSeqNumber = -1;
    
    //是否需要比对
    private boolean bNeedCompare = false;
    
    //比对类型
    private int iCompareType = -1;
    
    //比对参数
    private String m_strCompareParam = "";
    
    //子节点集合
    private List<ConfigTreeNodeInfo> m_oNodeInfoLst = new ArrayList<ConfigTreeNodeInfo>();
    
    //节点属性
    private ConfigNodeAttr m_oConfigNodeAttr = new ConfigNodeAttr();
    
    //执行命令行节点属性
    private ConfigNodeAttrEx m_oConfigNodeAttrEx = new ConfigNodeAttrEx();
    
    //节点连接信息
    private ConnectTestInfo m_oConfigNodeConnInfo = null;
    
    // 设置节点是否可选，默认可选
    private boolean isNodeSelectable = true;
    
    //节点选中状态
    private int iNodeSelectedState = 2;
    
    //节点类型
    private int iNodeType = -1;
    
    /**
     * Tree type is 0 by default; the value is only stored and returned here.
     */
    private int iTreeType = 0;

	//是否为首次配置检查，默认是
    private boolean bFirstConfigFlag = true;
    
    //报告展示样例表格
    private CheckReportTable m_oCheckReportTable = null;
    
    //扩展检查文件
    private String strExetendCheckFile = "";
   
    /**
     * True by default, per the field initialiser.
     */
    public boolean isNodeSelectable() 
    {
		return isNodeSelectable;
	}

	public void setNodeSelectable(boolean isNodeSelectable) 
	{
		this.isNodeSelectable = isNodeSelectable;
	}

	/**
	 * Leaves both IDs empty, while the child list and both attribute objects start non-null, so
	 * getters can be chained without null checks right after construction.
	 */
	public ConfigTreeNodeInfo()
    {
        
    }

    /**
     * 构造函数
     * 
     * @param sNodeID 节点ID
     * @param sParentID 父ID
     */
    public ConfigTreeNodeInfo(String sNodeID, String sParentID)
    {
        // Stores the IDs as given, with no null check. A null node ID makes ConfigCheckTree skip
        // this info when it is a nested child.
        m_sNodeID = sNodeID;
        
        m_sParentID = sParentID;
    }

    /**
     * 获取compareType
     * 
     * @return compareType
     */
    public int getCompareType()
    {
        // -1 until setCompareType is called.
        return iCompareType;
    }

    /**
     * 设置compareType
     * 
     * @param compareType compareType
     */
    public void setCompareType(int compareType)
    {
        iCompareType = compareType;
    }
    
    /**
     * 获取compareParam
     * 
     * @return compareParam
     */
    public String getCompareParam()
    {
        return m_strCompareParam;
    }
    
    /**
     * 设置compareParam
     * 
     * @param compareParam Compare Param
     */
    public void setCompareParam(String compareParam)
    {
        m_strCompareParam = compareParam;
    }

    /**
     * 获取nodeSelectedState
     * 
     * @return nodeSelectedState
     */
    public int getNodeSelectedState()
    {
        // 2 until setNodeSelectedState is called.
        return iNodeSelectedState;
    }

    /**
     * 设置nodeSelectedState
     * 
     * @param nodeSelectedState nodeSelectedState
     */
    public void setNodeSelectedState(int nodeSelectedState)
    {
        iNodeSelectedState = nodeSelectedState;
    }

    /**
     * 获取nodeType的值
     * 
     * @return nodeType
     */
    public int getNodeType()
    {
        return iNodeType;
    }

    /**
     * 设置nodeType
     * 
     * @param nodeType 要设置的 nodeType
     */
    public void setNodeType(int nodeType)
    {
        iNodeType = nodeType;
    }

    /**
     * 获取parentID
     * 
     * @return parentID
     */
    public String getParentID()
    {
        return m_sParentID;
    }

    /**
     * 设置parentID
     * 
     * @param parentID parentID
     */
    public void setParentID(String parentID)
    {
        m_sParentID = parentID;
    }

    /**
     * 获取nodeID
     * 
     * @return nodeID
     */
    public String getNodeID()
    {
        return m_sNodeID;
    }

    /**
     * 设置nodeID
     * 
     * @param nodeID nodeID
     */
    public void setNodeID(String nodeID)
    {
        m_sNodeID = nodeID;
    }
    
    /**
     * 获取seqNumber
     * 
     * @return seqNumber
     */
    public int getSeqNumber()
    {
        // -1 until setSeqNumber is called.
        return iSeqNumber;
    }

    /**
     * 设置SeqNumber
     * 
     * @param seqNumber SeqNumber
     */
    public void setSeqNumber(int seqNumber)
    {
        iSeqNumber = seqNumber;
    }
    
    /**
     * 获取needCompare
     * 
     * @return needCompare
     */
    public boolean isNeedCompare()
    {
        return bNeedCompare;
    }

    /**
     * 设置needCompare
     * 
     * @param needCompare needCompare
     */
    public void setNeedCompare(boolean needCompare)
    {
        bNeedCompare = needCompare;
    }

    /**
     * 获取configNodeAttr
     * 
     * @return configNodeAttr
     */
    public ConfigNodeAttr getConfigNodeAttr()
    {
        // Starts as a new ConfigNodeAttr, but setConfigNodeAttr can replace it with null, which
        // toString handles by falling back to the node ID.
        return m_oConfigNodeAttr;
    }

    /**
     * 设置configNodeAttr
     * 
     * @param configNodeAttr configNodeAttr
     */
    public void setConfigNodeAttr(ConfigNodeAttr configNodeAttr)
    {
        m_oConfigNodeAttr = configNodeAttr;
    }

    /**
     * 获取configNodeAttrEx
     * 
     * @return configNodeAttrEx
     */
    public ConfigNodeAttrEx getConfigNodeAttrEx()
    {
        // Starts as a new ConfigNodeAttrEx; the setter stores whatever reference it is given.
        return m_oConfigNodeAttrEx;
    }

    /**
     * 设置configNodeAttrEx
     * 
     * @param configNodeAttrEx configNodeAttrEx
     */
    public void setConfigNodeAttrEx(ConfigNodeAttrEx configNodeAttrEx)
    {
        m_oConfigNodeAttrEx = configNodeAttrEx;
    }

    /**
     * 获取configNodeConnInfo
     * 
     * @return configNodeConnInfo
     */
    public ConnectTestInfo getConfigNodeConnInfo()
    {
        return m_oConfigNodeConnInfo;
    }

    /**
     * 设置configNodeConnInfo
     * 
     * @param configNodeConnInfo configNodeConnInfo
     */
    public void setConfigNodeConnInfo(ConnectTestInfo configNodeConnInfo)
    {
        m_oConfigNodeConnInfo = configNodeConnInfo;
    }

    /**
     * 获取nodeInfoLst
     * 
     * @return nodeInfoLst
     */
    public List<ConfigTreeNodeInfo> getNodeInfoLst()
    {
        // Returns the live list, not a copy, so edits by the caller change this node's children.
        return m_oNodeInfoLst;
    }

    /**
     * 设置nodeInfoLst
     * 
     * @param nodeInfoLst nodeInfoLst
     */
    public void setNodeInfoLst(List<ConfigTreeNodeInfo> nodeInfoLst)
    {
        // Keeps the given reference. Null is accepted, and the tree builder checks for it before
        // iterating.
        m_oNodeInfoLst = nodeInfoLst;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        String sShowName = ""; 
        
        ResourceManager oResMgr = ResourceManager.getInstance();
        
        ConfigNodeAttr l_nodeAttr = getConfigNodeAttr();
        
        // The node name must be non-null, since trim is called on it. A name of only spaces counts
        // as blank, so "  " falls back to the node ID as the resource key.
        if (null != l_nodeAttr && !l_nodeAttr.getNodeName().trim().isEmpty())
        {
            sShowName = oResMgr.getResString(l_nodeAttr.getNodeName());
        }
        else
        {
            // 节点名称为空时按节点ID取资源
            sShowName = oResMgr.getResString(getNodeID());
        }
        
        return sShowName;
    }
    
    
 public String toString(String devTypeStr)
    {
        String sShowName = "";
        
        ConfigNodeAttr l_nodeAttr = getConfigNodeAttr();
        
        // Uses the same choice of key as toString(), but resolves it through getSpecialResForDMS
        // with the given device type string.
        if (null != l_nodeAttr && !l_nodeAttr.getNodeName().trim().isEmpty())
        {
            sShowName =ResourceManager.getInstance().getSpecialResForDMS(devTypeStr,l_nodeAttr.getNodeName());
        }
        else
        {
            // 节点名称为空时按节点ID取资源
            sShowName =ResourceManager.getInstance().getSpecialResForDMS(devTypeStr,getNodeID());
        }
        
        return sShowName;
    }

	public int getTreeType() {
		return iTreeType;
	}

	public void setTreeType(int treeType) {
		this.iTreeType = treeType;
	}
	/**
	 * True by default.
	 */
	public boolean isbFirstConfigFlag() {
		return bFirstConfigFlag;
	}

	public void setbFirstConfigFlag(boolean bFirstConfigFlag) {
		this.bFirstConfigFlag = bFirstConfigFlag;
	}
	//比较对象 
	 public int compareTo(ConfigTreeNodeInfo oObj)
	    {
	        // Nodes with equal display text compare as 0; otherwise String.compareTo of the two
	        // texts decides. Sorting is therefore by resolved text, not by sequence number or ID;
	        // for example, "Alpha" sorts before "Beta". oObj must be non-null.
	        if (toString().equals(oObj.toString()))
	        {
	            
	            return 0;
	        }
	        
	        return toString().compareTo(oObj.toString());
	}

	
	  /**
	   * Hashes the display text that equals compares, so nodes that test equal hash alike.
	   */
	  @Override
	    public int hashCode()
	    {
	        return toString().hashCode();
	    }

		@Override
	    public boolean equals(Object obj)
	    {
	        // Two distinct infos are equal whenever their display texts match, even with different
	        // IDs or children, so a HashSet keeps only one of them.
	        if (this == obj)
	        {
	            return true;
	        }
	        // Null and objects of other types fail the instanceof test and are unequal.
	        if (obj instanceof ConfigTreeNodeInfo)
	        {
	            ConfigTreeNodeInfo rightObj = (ConfigTreeNodeInfo) obj;
	            
	            if (toString().equals(rightObj.toString()))
	            {
	                return true;
	            }
	        }
	        
	        return false;
	    }
	    
	  /**
	   * Null until setCheckReportTable is called.
	   */
	  public CheckReportTable getCheckReportTable() {
		return m_oCheckReportTable;
	}

	public void setCheckReportTable(CheckReportTable mOCheckReportTable) {
		this.m_oCheckReportTable = mOCheckReportTable;
	}

	public void setExetendCheckFile(String str_ExetendCheckFile)
	{   
		 strExetendCheckFile =str_ExetendCheckFile;
	}
	
	/**
	 * Empty string by default.
	 */
	public String getExetendCheckFile()
    {   
		return  strExetendCheckFile;
	}
}
