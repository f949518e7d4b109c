/*
 * Describes one subnet in a tree: its ID, name, icon name, remark, parent link and parent submap
 * ID, plus optional lists of child subnets and network elements. Both lists stay null until they
 * are set, or for child subnets until the first addSubnet call, so their getters may return null.
 */
package com.huawei.dc.toolkit.model;

import java.util.ArrayList;

/**
 * 子网属性类
 * 
 */
public class TKSubnetProperty {

    /*
     * 子网ID号
     */
    protected String subnetID = "";

    /*
     * 子网名称
     */
    protected String subnetName = "";

    /*
     * 子网对应的图标名称
     */
    protected String iconName = "";

    /*
     * 子网的备注信息
     */
    protected String remark = "";

    /*
     * 子网所在的上层子网属性对象
     */
    protected TKSubnetProperty parentSubnet = null;
    
    /**
     * 父子网拓扑图ID
     */
    private String m_sParentSubmapID = "";

    // 以下是该子网下的子网列表和网元列表

    /*
     * 该子网下的子网列表
     */
    protected ArrayList subnetList = null;

    /*
     * 该子网下的网元列表
     */
    protected ArrayList neList = null;

    public TKSubnetProperty() {
    }

    /**
     * Sets only the ID and name; the other strings stay empty, and the parent and both lists stay
     * null.
     */
    public TKSubnetProperty(String subnetID, String subnetName) {
        this.subnetID = subnetID;
        this.subnetName = subnetName;
    }

    public void setSubnetID(String subnetID) {
        this.subnetID = subnetID;
    }

    public String getSubnetID() {
        return subnetID;
    }

    public void setSubnetName(String subnetName) {
        this.subnetName = subnetName;
    }

    public String getSubnetName() {
        return subnetName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setParentSubnet(TKSubnetProperty parentSubnet) {
        this.parentSubnet = parentSubnet;
    }

    public TKSubnetProperty getParentSubnet() {
        return parentSubnet;
    }

    public void setSubnetList(ArrayList subnetList) {
        this.subnetList = subnetList;
    }

    /**
     * Creates the list on first use, so callers need not call setSubnetList first. It does not set
     * the child's parent link, and the same object can be added twice.
     */
    public void addSubnet(TKSubnetProperty oSubnetProperty) {
        if (null == subnetList) {
            subnetList = new ArrayList();
        }
        subnetList.add(oSubnetProperty);
    }

    public ArrayList getSubnetList() {
        return subnetList;
    }

    public void setNeList(ArrayList neList) {
        this.neList = neList;
    }

    /**
     * Returns the stored list itself, or null. There is no add method for network elements, so
     * they are added through this list or through setNeList.
     */
    public ArrayList getNeList() {
        return neList;
    }

    public String getParentSubmapID() {
        return m_sParentSubmapID;
    }

    public void setParentSubmapID(String sParentSubmapID) {
        this.m_sParentSubmapID = sParentSubmapID;
    }
}
