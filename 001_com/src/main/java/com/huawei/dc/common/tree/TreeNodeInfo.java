package com.huawei.dc.common.tree;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.FrameInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SlotInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubslotInformation;

import java.util.Objects;

/**
 * The user object of every node of the device trees. m_iNodeType tells what the node stands for:
 * 0 submap (m_oSubMapNodeInfo), 1 device type (m_oDevType), 2 device version (m_strDeviceVersion
 * of m_oDevType), 3 root, 4 device (m_oDevInfo), 5 frame (m_oFrameNodeInfo), 6 slot (m_oSlotInfo),
 * 7 subslot (m_oSubslotInfo), 8 device with its boards (m_oDeviceInfo), 9 all device types (the
 * type entry with type and type version ids -1), 10 device version under an OLT submap.
 * The selection state is 0 checked, 1 partially selected, 2 deselected.
 */
public class TreeNodeInfo implements Comparable<TreeNodeInfo>
{
    public int m_iNodeType = -1;

    /** The label of the node. */
    public String m_nodeName = null;

    public SubMapNodeInfo m_oSubMapNodeInfo = null;

    public DeviceTypeInfo m_oDevType = null;

    public String m_strDeviceVersion = "";

    public DeviceNodeInfo m_oDevInfo = null;

    public DeviceInformation m_oDeviceInfo = null;

    public FrameInformation m_oFrameNodeInfo = null;

    public SlotInformation m_oSlotInfo = null;

    public SubslotInformation m_oSubslotInfo = null;

    private String m_strBoardType = null;

    private String m_strOLTParentSubMapID = "";

    private String m_strOLTParentSubMapName = "";

    private int m_iSelectedState = 2;

    private boolean m_bNodeSelectable = true;

    private boolean m_bVisible = true;

    private boolean m_bBoardTreeNode = false;

    /**
     * The root node, labelled with the title.
     */
    public TreeNodeInfo(String strTitle, boolean bIsRoot)
    {
        m_iNodeType = 3;
        m_nodeName = strTitle;
    }

    /**
     * A device type node; the entry with type and type version ids -1 stands for all types.
     */
    public TreeNodeInfo(DeviceTypeInfo oDevType)
    {
        this(oDevType, null);
    }

    public TreeNodeInfo(DeviceTypeInfo oDevType, String strBoardType)
    {
        m_oDevType = oDevType;
        m_strBoardType = strBoardType;
        m_iNodeType = 1;
        if (null != oDevType && -1 == oDevType.getDevTypeID() && -1 == oDevType.getDevTypeVersionId())
        {
            m_iNodeType = 9;
        }
        m_nodeName = String.valueOf(oDevType);
    }

    /**
     * A device version node of the device type.
     */
    public TreeNodeInfo(String strVersion, DeviceTypeInfo oDevType)
    {
        this(strVersion, null, oDevType);
    }

    public TreeNodeInfo(String strVersion, String strBoardType, DeviceTypeInfo oDevType)
    {
        m_iNodeType = 2;
        m_strDeviceVersion = strVersion;
        m_strBoardType = strBoardType;
        m_oDevType = oDevType;
        m_nodeName = strVersion;
    }

    /**
     * A device version node under the OLT submap with the given id and name.
     */
    public TreeNodeInfo(String strVersion, DeviceTypeInfo oDevType, String strParentSubMapID,
        String strParentSubMapName)
    {
        this(strVersion, oDevType, strParentSubMapID, strParentSubMapName, null);
    }

    public TreeNodeInfo(String strVersion, DeviceTypeInfo oDevType, String strParentSubMapID,
        String strParentSubMapName, String strBoardType)
    {
        this(strVersion, strBoardType, oDevType);
        m_iNodeType = 10;
        m_strOLTParentSubMapID = strParentSubMapID;
        m_strOLTParentSubMapName = strParentSubMapName;
    }

    /**
     * A submap node.
     */
    public TreeNodeInfo(SubMapNodeInfo oSubMapNodeInfo)
    {
        this(oSubMapNodeInfo, null);
    }

    public TreeNodeInfo(SubMapNodeInfo oSubMapNodeInfo, String strBoardType)
    {
        m_iNodeType = 0;
        m_oSubMapNodeInfo = oSubMapNodeInfo;
        m_strBoardType = strBoardType;
        m_nodeName = (null == oSubMapNodeInfo) ? null : oSubMapNodeInfo.m_submapName;
    }

    /**
     * A device node.
     */
    public TreeNodeInfo(DeviceNodeInfo oDevInfo)
    {
        this(oDevInfo, null);
    }

    public TreeNodeInfo(DeviceNodeInfo oDevInfo, String strBoardType)
    {
        m_iNodeType = 4;
        m_oDevInfo = oDevInfo;
        m_strBoardType = strBoardType;
        m_nodeName = String.valueOf(oDevInfo);
    }

    /**
     * A device node of the board trees, whose children are its frames.
     */
    public TreeNodeInfo(DeviceInformation oDeviceInfo)
    {
        m_iNodeType = 8;
        m_oDeviceInfo = oDeviceInfo;
        DeviceInfo oDevice = DCFrameWorkUtil.getDeviceInfoManager().getDevice(oDeviceInfo.getDeviceId());
        m_nodeName = (null == oDevice) ? String.valueOf(oDeviceInfo.getDeviceId()) : oDevice.getDevName();
    }

    public TreeNodeInfo(FrameInformation oFrame)
    {
        m_iNodeType = 5;
        m_oFrameNodeInfo = oFrame;
        m_nodeName = oFrame.getFrameName();
    }

    public TreeNodeInfo(SlotInformation oSlot)
    {
        m_iNodeType = 6;
        m_oSlotInfo = oSlot;
        m_nodeName = oSlot.getBoardName();
    }

    public TreeNodeInfo(SubslotInformation oSubslot)
    {
        m_iNodeType = 7;
        m_oSubslotInfo = oSubslot;
        m_nodeName = oSubslot.getSlotName();
    }

    public void updateNodeName(String strNodeName)
    {
        m_nodeName = strNodeName;
    }

    public DeviceTypeInfo getDeviceTypeInfo()
    {
        return m_oDevType;
    }

    public String getVersion()
    {
        return m_strDeviceVersion;
    }

    public void setVersion(String strVersion)
    {
        m_strDeviceVersion = strVersion;
    }

    public String getBoardType()
    {
        return m_strBoardType;
    }

    public String getStrOLTParentSubMapID()
    {
        return m_strOLTParentSubMapID;
    }

    public int getSelectedState()
    {
        return m_iSelectedState;
    }

    public void setSelected(int iSelectedState)
    {
        m_iSelectedState = iSelectedState;
    }

    public boolean isNodeSelectable()
    {
        return m_bNodeSelectable;
    }

    public void setNodeSelectable(boolean bNodeSelectable)
    {
        m_bNodeSelectable = bNodeSelectable;
    }

    /**
     * A node that cannot be selected is shown disabled, and its check state is left alone.
     */
    public boolean isEnabled()
    {
        return m_bNodeSelectable;
    }

    public boolean isVisible()
    {
        return m_bVisible;
    }

    public void setVisible(boolean bVisible)
    {
        m_bVisible = bVisible;
    }

    public boolean isBoardTreeNode()
    {
        return m_bBoardTreeNode;
    }

    public void setBoardTreeNode(boolean bBoardTreeNode)
    {
        m_bBoardTreeNode = bBoardTreeNode;
    }

    /**
     * Device nodes show the current name and IP address of their device; others their label.
     */
    @Override
    public String toString()
    {
        if (4 == m_iNodeType && null != m_oDevInfo)
        {
            return m_oDevInfo.toString();
        }
        return (null == m_nodeName) ? "" : m_nodeName;
    }

    /**
     * Sorts by node type, then by label, ignoring case.
     */
    @Override
    public int compareTo(TreeNodeInfo oOther)
    {
        if (null == oOther)
        {
            return 1;
        }
        if (m_iNodeType != oOther.m_iNodeType)
        {
            return (m_iNodeType < oOther.m_iNodeType) ? -1 : 1;
        }
        return toString().compareToIgnoreCase(oOther.toString());
    }

    /**
     * Equal when node type and label are equal and both stand for the same submap, device type,
     * OLT parent submap, device or board part.
     */
    @Override
    public boolean equals(Object oOther)
    {
        if (this == oOther)
        {
            return true;
        }
        if (!(oOther instanceof TreeNodeInfo))
        {
            return false;
        }
        TreeNodeInfo oInfo = (TreeNodeInfo) oOther;
        return m_iNodeType == oInfo.m_iNodeType
            && Objects.equals(m_nodeName, oInfo.m_nodeName)
            && Objects.equals(m_oDevType, oInfo.m_oDevType)
            && Objects.equals(m_strOLTParentSubMapID, oInfo.m_strOLTParentSubMapID)
            && Objects.equals(null == m_oSubMapNodeInfo ? null : m_oSubMapNodeInfo.m_submapId,
                null == oInfo.m_oSubMapNodeInfo ? null : oInfo.m_oSubMapNodeInfo.m_submapId)
            && (null == m_oDevInfo ? null == oInfo.m_oDevInfo
                : null != oInfo.m_oDevInfo && m_oDevInfo.m_iDeviceID == oInfo.m_oDevInfo.m_iDeviceID)
            && m_oDeviceInfo == oInfo.m_oDeviceInfo && m_oFrameNodeInfo == oInfo.m_oFrameNodeInfo
            && m_oSlotInfo == oInfo.m_oSlotInfo && m_oSubslotInfo == oInfo.m_oSubslotInfo;
    }

    @Override
    public int hashCode()
    {
        return 31 * (31 + m_iNodeType) + ((null == m_nodeName) ? 0 : m_nodeName.hashCode());
    }
}
