/*
 * Value holder for one subnet, with public fields for parent ID, own ID, name and remark. Equality
 * and hash use only subnetID, ordering uses subnetName, and toString shows the name so the object
 * can be placed directly in lists or combo boxes.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

/**
 * The Class TKSubnetStruct.
 */
public class TKSubnetStruct implements Comparable
{

    /**
     * These defaults (-1 IDs, empty strings) remain when the no-arg constructor is used.
     */
    public int fatherID = -1;

    public String subnetName = "";

    public int subnetID = -1;

    public String subnetRemark = "";

    /**
     * 构造函数.
     * 
     * @param fatherID 父子网ID
     * @param subnetID 子网ID
     * @param subnetName 子网名称
     * @param subnetRemark 描述
     */
    public TKSubnetStruct(int fatherID, int subnetID, String subnetName, String subnetRemark)
    {
        this.subnetID = subnetID;
        this.fatherID = fatherID;
        this.subnetName = subnetName;
        this.subnetRemark = subnetRemark;
    }

    /**
     * 构造函数.
     *
     */
    public TKSubnetStruct()
    {

    }

    /**
     * 构造函数.
     * 
     * @param nodeStruct 节点属性，将包含的属性组转换为TKSubnetStruct对象
     */
    public TKSubnetStruct(TKNodeStruct nodeStruct)
    {
        // Copies a TKNodeStruct, mapping nodeID to subnetID and carrying the parent ID, name and
        // remark across.
        this(nodeStruct.fatherID, nodeStruct.nodeID, nodeStruct.nodeName, nodeStruct.nodeRemark);
    }

    /**
     * 获取 子网名称.
     * 
     * @return 子网名称
     */
    public String getSubnetName()
    {
        return subnetName;
    }

    /** 排序 */
    public int compareTo(Object obj)
    {
        // Any object that is not a subnet sorts after this one; subnets sort by name, so two
        // subnets with the same name compare as 0 even when their IDs differ.
        if (!(obj instanceof TKSubnetStruct))
        {
            return -1;
        }

        TKSubnetStruct subnet = (TKSubnetStruct)obj;

        return this.subnetName.compareTo(subnet.subnetName);
    }

    /** 判断是否相同，判断标准为子网ID */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof TKSubnetStruct))
        {
            return false;
        }

        TKSubnetStruct subnet = (TKSubnetStruct)obj;

        return ((subnet.subnetID == this.subnetID));
    }

    /**
     * hashCode.
     * 
     * @return int
     */
    public int hashCode()
    {
        // The hash depends only on subnetID to agree with equals: ID 3 gives 37*17+3 = 632.
        int result = 17;

        result = 37 * result + this.subnetID;

        return result;
    }

    /**
     * 显示Subnet的名称.
     * 
     * @return 子网名称
     */
    public String toString()
    {
        return this.subnetName;
    }

}
