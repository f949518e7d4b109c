package com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.Resource;

import java.io.Serializable;

public class RowData implements Serializable
{
   private String resourceName = "";
   private String resourceType = "";
   private String devIp = "";
   private String devVersion = "";
   /**
    * Defaults of -1 mark a field the constructor did not fill; group and DEVICES nodes keep devId
    * at -1.
    */
   private int devId = -1;
   private Object object = null;
   private int nodeType = -1;
   private int groupId = -1;
   //treeNode级别类型
   public static final int GROUP_NODE_TYPE = 1; //组节点
   public static final int DEVICE_NODE_TYPE = 2; //单板或者设备
   public static final int DEVICES_NODE_TYPE = 3;//选中设备
   public static final int BOARD_NODE_TYPE = 4; //单板
   private boolean isSelect = false; //每一个节点的状态。节点（checkBox）默认是未选中状态
   
   /**
    * 目标网元树节点数据
   * @param groupId
   * @param resource
   * @param nodeType
   * @param resourceType
   */
     public RowData(int groupId, Resource resource, int nodeType, String resourceType)
     {
         // GROUP_NODE_TYPE and DEVICES_NODE_TYPE rows never read resource, so it may be null for
         // them. Every other node type dereferences it and needs a non-null resource.
         this.groupId = groupId;
         this.object = resource;
         this.nodeType = nodeType;
         if(nodeType == GROUP_NODE_TYPE)
         {
             // The label is the localized "GROUP" text followed by the number, e.g. groupId 3
             // gives that text with 3 appended. getGroupName builds the same text, so keep the two
             // in step.
             this.resourceName = ResourceManager.getInstance().getResString("GROUP") + this.groupId;
         }
         else if(nodeType == DEVICES_NODE_TYPE)
         {
             this.resourceName = ResourceManager.getInstance().getResString("DEVICES");
         }
         else
         {
             this.resourceName = resource.getDeviceName();
             this.devIp = resource.getDeviceIP();
             this.devId = resource.getDeviceID();
             this.devVersion = resource.getDeviceVersion();
             this.resourceType = resourceType;
         }
     }
     
  /**
   * @param resourceName the resourceName to set
   */
  public void setResourceName(String resourceName)
  {
      this.resourceName = resourceName;
  }

  /**
   * @return the resourceName
   */
  public String getResourceName()
  {
      return resourceName;
  }

  /**
   * @param resourceType the resourceType to set
   */
  public void setResourceType(String resourceType)
  {
      this.resourceType = resourceType;
  }

  /**
   * @return the resourceType
   */
  public String getResourceType()
  {
      return resourceType;
  }

  /**
   * @param devIp the devIp to set
   */
  public void setDevIp(String devIp)
  {
      this.devIp = devIp;
  }

  /**
   * @return the devIp
   */
  public String getDevIp()
  {
      return devIp;
  }

  /**
   * @param devVersion the devVersion to set
   */
  public void setDevVersion(String devVersion)
  {
      this.devVersion = devVersion;
  }

  /**
   * @return the devVersion
   */
  public String getDevVersion()
  {
      return devVersion;
  }

  /**
   * @param devId the devId to set
   */
  public void setDevId(int devId)
  {
      this.devId = devId;
  }

  /**
   * @return the devId
   */
  public int getDevId()
  {
      return devId;
  }

  /**
   * @param object the object to set
   */
  public void setObject(Object object)
  {
      this.object = object;
  }

  /**
   * @return the object
   */
  public Object getObject()
  {
      return object;
  }

  /**
   * @param nodeType the nodeType to set
   */
  public void setNodeType(int nodeType)
  {
      this.nodeType = nodeType;
  }

  /**
   * @return the nodeType
   */
  public int getNodeType()
  {
      return nodeType;
  }

  /**
   * @param groupId the groupId to set
   */
  public void setGroupId(int groupId)
  {
      this.groupId = groupId;
  }

  /**
   * @return the groupId
   */
  public int getGroupId()
  {
      return groupId;
  }
  
  /**
   * 重载方法：返回节点名称，即设备或者单板显示名称
   */
  public String toString()
     {
         // This is the text shown for the node, so setResourceName changes what is displayed.
         return resourceName;
     }
     /**
      * 用于获取我们需要显示组名称的相关属性
      */
     public String getGroupName()
     {
         // Device and board rows fall through and get the group label from their own groupId.
         if(nodeType == DEVICES_NODE_TYPE)
         {
             return "";
         }
         return ResourceManager.getInstance().getResString("GROUP") + groupId;
     }
     /**
      * @param isSelect the isSelect to set
      */
     public void setIsSelect(boolean isSelect)
     {
         this.isSelect = isSelect;
     }
     /**
      * @return the isSelect
      */
     public boolean getIsSelect()
     {
         return isSelect;
     }
     
     //从选择网元表格获取数据的方法名数组
    private static final String[] m_strMenthodNames = {"getResourceName",
                                                 "getResourceType",
                                                 "getDevIp",
                                                 "getDevVersion"};
    
    //从单板树获取数据的方法名数组
    private static final String[] m_strMethodBoardTreeNames = {"getResourceName",
                                                 "getGroupName"};
    
    /**
    * 功    能：获得表格数据对应属性的方法名称.
    * @return 表格属性对应的方法的字符串数组
    */
    public static String[] getMethodName()
    {
        // Callers receive the shared static array itself, and writing into it changes the result
        // for every later caller.
        return m_strMenthodNames;
    }

    /**
     * 获得单板树数据对应属性的方法名称.
     */
   public static String[] getMethodBoardTreeName()
   {
       return m_strMethodBoardTreeNames;
   }
}
