package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnDCActivationBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroup;
import com.huawei.dc.common.asndatacenter.AsnDCActivationInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.Serializable;
import java.text.Collator;

/**
 * The RowData class
 */
public class RowData implements Serializable {
    /**
     * 构造函数参数赋值
     * @param groupId 参数意义
     * @param devId 参数意义
     * @param devName 参数意义
     * @param nodeObject 参数意义
     * @param nodeType 参数意义
     */
    public RowData(int groupId, int devId, String devName, Object nodeObject, int nodeType) {
        // Rows built this way have no progress info, so board rows get an empty active result.
        this(groupId, devId, devName, nodeObject, nodeType, null);
    }


    /**
     * 构造函数参数赋值
     * @param groupId 参数意义
     * @param devId 参数意义
     * @param devName 参数意义
     * @param nodeObject 参数意义
     * @param nodeType 参数意义
     * @param oProgressInfo 参数意义
     */
    public RowData(int groupId, int devId, String devName, Object nodeObject, int nodeType,
            ResourceProgressInfo oProgressInfo) {
        // Must be assigned before the dispatch below, because handleBoard reads m_oProgressInfo to
        // fill the active result.
        this.m_oProgressInfo = oProgressInfo;
        if (nodeType == NODE_TYPE_IS_GROUP) {
            // Group rows ignore devId and devName.
            handleGroupNode(groupId, nodeObject, nodeType);
        } else if (nodeType == NODE_TYPE_IS_DEVICE) {
            handleDeviceNode(groupId, devId, nodeObject, nodeType);
        } else {
            // Every nodeType other than NODE_TYPE_IS_GROUP and NODE_TYPE_IS_DEVICE is handled as a
            // board, including unexpected values.
            handleBoard(groupId, devId, devName, nodeObject, nodeType);
        }
    }

    /**
     * 处理板卡节点
     * @param groupId 参数意义
     * @param devId 参数意义
     * @param devName 参数意义
     * @param nodeObject 参数意义
     * @param nodeType 参数意义
     */
    private void handleBoard(int groupId, int devId, String devName, Object nodeObject, int nodeType) {
        // 设备ID需在板卡信息处理前设置，板卡类型显示名依赖于设备
        this.m_deviceId = devId;
        // nodeObject must be an ActiveBoardInfo or an AsnDCActivationBoardInfo. Any other type
        // fails in the cast inside handleAsnDCActivationBoardInfo.
        if (nodeObject instanceof ActiveBoardInfo) {
            handleActivateBoard(devName, nodeObject);
        } else {
            handleAsnDCActivationBoardInfo(devName, nodeObject);
        }
        // Board rows have no order of their own.
        this.m_iOrder = -1;
        this.m_groupId = groupId;
        this.nodeObject = nodeObject;
        this.m_nodeType = nodeType;
        // Boards never show or select the pause box. Pausing applies to groups only.
        this.m_oPause.setIsShow(false);
        this.m_oPause.setIsSelect(false);
        // Only progress whose current operation is "ActivateSoftware" becomes the board's result
        // text. Any other operation, or no progress info, leaves m_sActiveResult at its initial
        // empty string. Collator compares by locale collation rules, not by String.equals.
        if (null != m_oProgressInfo && Collator.getInstance()
                .equals("ActivateSoftware", m_oProgressInfo.getCurrentOperationId())) {
            this.m_sActiveResult = m_oProgressInfo.toString();
        }
    }


    /**
     * 处理AsnDCActivationBoardInfo类型的板卡节点
     * @param devName 参数意义
     * @param nodeObject 参数意义
     */
    private void handleAsnDCActivationBoardInfo(String devName, Object nodeObject) {
        // 设备信息管理器
        AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
        // 板卡激活信息
        AsnDCActivationBoardInfo activeBoardInfo = (AsnDCActivationBoardInfo) nodeObject;
        if (activeBoardInfo.isDeleteDatabase) {
            // The localized YES/NO text is shown in the table, and the boolean keeps the same
            // answer for logic.
            this.m_isDeleteDataBase = ResourceManager.getInstance().getResString("YES");
            this.isDeleteDatabase = true;
        } else {
            this.m_isDeleteDataBase = ResourceManager.getInstance().getResString("NO");
            this.isDeleteDatabase = false;
        }
        this.m_isInterruptServices =
                ResourceManager.getInstance().getResString("ACTIVE_DEVICE_MODE_" + activeBoardInfo.enActiveDeviceMode.value);
        // The raw mode value is kept alongside its localized label. Mode 2, for example, is shown
        // with the text for key "ACTIVE_DEVICE_MODE_2".
        this.isInterruptServices = (activeBoardInfo.enActiveDeviceMode.value);
        this.devName = devName;
        AsnDCBoardInfo boardInfo = activeBoardInfo.oBoardInfo;
        this.m_resourceName = new String(boardInfo.strSlotLabel) + "_"
                + oDeviceInfoMgr.getBoardNameForT2000(boardInfo.iSlotId.hashCode());
        this.m_boardLabel = new String(boardInfo.strSlotLabel);
        this.m_boardId = boardInfo.iSlotId.intValue();
        String strDisplayName = "";
        if (boardInfo.strBoardType != null) {
            // This relies on m_deviceId, which handleBoard sets before calling this method.
            DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(m_deviceId);
            strDisplayName = new String(boardInfo.strBoardType);
            strDisplayName = ResourceManager.getInstance().getResString(oDevInfo.getDeviceTypeInfo(), strDisplayName);
        }
        this.m_resourceType = strDisplayName;
        this.m_boardType = boardInfo.iBoardType.intValue();
    }

    /**
     * 处理ActiveBoardInfo类型的板卡节点
     * @param devName 参数意义
     * @param nodeObject 参数意义
     */
    private void handleActivateBoard(String devName, Object nodeObject) {
        // 设备信息管理器
        AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
        // 板卡激活信息
        ActiveBoardInfo activeBoardInfo = (ActiveBoardInfo) nodeObject;
        // Any nonzero value counts as deleting the database.
        if (0 != activeBoardInfo.getIsDeleteDatabase()) {
            this.m_isDeleteDataBase = ResourceManager.getInstance().getResString("YES");
            this.isDeleteDatabase = true;
        } else {
            this.m_isDeleteDataBase = ResourceManager.getInstance().getResString("NO");
            this.isDeleteDatabase = false;
        }
        this.m_isInterruptServices =
                ResourceManager.getInstance().getResString("ACTIVE_DEVICE_MODE_" + activeBoardInfo.getActiveDeviceMode());
        this.isInterruptServices = activeBoardInfo.getActiveDeviceMode();
        this.devName = devName;
        this.m_resourceName = activeBoardInfo.getSlotLabel() + "_"
                + oDeviceInfoMgr.getBoardNameForT2000(activeBoardInfo.getSlotId());
        this.m_boardLabel = activeBoardInfo.getSlotLabel();
        this.m_boardId = activeBoardInfo.getSlotId();
        // The resource type is used as given, while the AsnDCActivationBoardInfo branch looks up a
        // display name for the device type.
        String strDisplayName = activeBoardInfo.getResourceType();
        this.m_resourceType = strDisplayName;
        this.m_boardType = activeBoardInfo.getBoardType();
        // m_resetType is only filled for ActiveBoardInfo. Boards built from
        // AsnDCActivationBoardInfo keep the default of 0.
        this.m_resetType = activeBoardInfo.getActiveDeviceMode();
    }

    /**
     * 处理设备节点
     * @param groupId 参数意义
     * @param devId 参数意义
     * @param nodeObject 参数意义
     * @param nodeType 参数意义
     */
    private void handleDeviceNode(int groupId, int devId, Object nodeObject, int nodeType) {
        // The source can be an existing RowData, an ActiveDevInfo, or anything else, which is cast
        // to AsnDCActivationInfo.
        if (nodeObject instanceof RowData) {
            RowData devInfo = (RowData) nodeObject;
            this.m_resourceName = devInfo.getDevName();
            this.devName = devInfo.getDevName();
            this.m_iOrder = devInfo.getOrder();
        } else if (nodeObject instanceof ActiveDevInfo) {
            ActiveDevInfo devInfo = (ActiveDevInfo) nodeObject;
            this.m_resourceName = devInfo.getDevName();
            this.devName = devInfo.getDevName();
            this.m_iOrder = devInfo.getOrder();
        } else {
            AsnDCActivationInfo activeInfo = (AsnDCActivationInfo) nodeObject;
            this.m_resourceName = new String(activeInfo.strDeviceName);
            this.devName = new String(activeInfo.strDeviceName);
            this.m_iOrder = activeInfo.iOrder.intValue();
        }
        this.m_deviceId = devId;
        this.m_groupId = groupId;
        this.m_resourceType = "";
        this.m_isDeleteDataBase = "";
        this.m_isInterruptServices = "";
        // -1 and the empty strings mark board-only columns as not applicable for this row.
        this.isInterruptServices = -1;
        this.isDeleteDatabase = false;
        // Device rows keep no node object. Only board rows retain the object they were built from.
        this.nodeObject = null;
        this.m_nodeType = nodeType;
        this.m_oPause.setIsShow(false);
        this.m_oPause.setIsSelect(false);
    }


    /**
     * 处理分组节点
     * @param groupId 参数意义
     * @param nodeObject 参数意义
     * @param nodeType 参数意义
     */
    private void handleGroupNode(int groupId, Object nodeObject, int nodeType) {
        this.m_groupId = groupId;
        if (nodeObject == null) {
            // Group 1 never shows the pause box. Other groups show it, unselected unless the
            // source object says it is paused.
            if (this.m_groupId != 1) {
                this.m_oPause.setIsShow(true);
                this.m_oPause.setIsSelect(false);
            } else {
                this.m_oPause.setIsShow(false);
                this.m_oPause.setIsSelect(false);
            }
        } else if (nodeObject instanceof RowData) {
            RowData groupInfo = (RowData) nodeObject;
            if (this.m_groupId != 1) {
                // The selection is taken from the source row's isSelect flag, not from its pause
                // checkbox state.
                if (groupInfo.getIsSelect()) {
                    this.m_oPause.setIsSelect(true);
                } else {
                    this.m_oPause.setIsSelect(false);
                }
                this.m_oPause.setIsShow(true);
            } else {
                this.m_oPause.setIsShow(false);
                this.m_oPause.setIsSelect(false);
            }
        } else if (nodeObject instanceof AsnDCActivationGroup) {
            AsnDCActivationGroup groupInfo = (AsnDCActivationGroup) nodeObject;
            if (this.m_groupId != 1) {
                // Only a value of exactly 1 counts as paused. Any other value leaves the box
                // unselected.
                if (groupInfo.isPause.intValue() == 1) {
                    this.m_oPause.setIsSelect(true);
                } else {
                    this.m_oPause.setIsSelect(false);
                }
                this.m_oPause.setIsShow(true);
            } else {
                this.m_oPause.setIsShow(false);
                this.m_oPause.setIsSelect(false);
            }
        } else if (nodeObject instanceof ActiveGroupInfo) {
            ActiveGroupInfo groupInfo = (ActiveGroupInfo) nodeObject;
            if (this.m_groupId != 1) {
                if (groupInfo.getIsPause() == 1) {
                    this.m_oPause.setIsSelect(true);
                } else {
                    this.m_oPause.setIsSelect(false);
                }
                this.m_oPause.setIsShow(true);
            } else {
                this.m_oPause.setIsShow(false);
                this.m_oPause.setIsSelect(false);
            }
        } else {
            if (this.m_groupId != 1) {
                this.m_oPause.setIsShow(true);
                this.m_oPause.setIsSelect(false);
            } else {
                this.m_oPause.setIsShow(false);
                this.m_oPause.setIsSelect(false);
            }
        }
        // 32767 is the manual activation group and gets its own resource name. Any other group
        // gets the "GROUP" text plus its id.
        if (DCConstants.MANUAL_ACTIVATE_GROUP_ID == this.m_groupId) {
            this.m_resourceName = ResourceManager.getInstance().getResString("MANUAL_ACTIVATE_GROUP_NAME");
        } else {
            this.m_resourceName = ResourceManager.getInstance().getResString("GROUP") + this.m_groupId;
        }
        // This must stay after the branches above, because they can set the pause box to shown.
        // The manual activation group 32767 never shows it, whatever its source object says.
        if (groupId == DCConstants.MANUAL_ACTIVATE_GROUP_ID) {
            this.m_oPause.setIsShow(false);
        }
        this.m_resourceType = "";
        this.m_isDeleteDataBase = "";
        this.m_isInterruptServices = "";
        this.isInterruptServices = -1;
        this.isDeleteDatabase = false;
        this.nodeObject = null;
        this.m_nodeType = nodeType;
        // Group rows carry no device, order or device name.
        this.m_deviceId = -1;
        this.m_iOrder = -1;
        this.devName = "";
    }

    /**
     * 成员变量get方法
     * @return devName
     */
    public String getDevName() {
        return devName;
    }

    /**
     * 成员变量set方法
     * @param devName 参数意义
     */
    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     *成员变量get方法
     * @return m_boardId
     */
    public int getBoardId() {
        return m_boardId;
    }

    /**
     * 成员变量set方法
     * @param m_boardId 参数意义
     */
    public void setBoardId(int m_boardId) {
        this.m_boardId = m_boardId;
    }

    /**
     * 成员变量get方法
     * @return isSelect
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    /**
     *成员变量set方法
     * @param isSelect 参数意义
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * getGroupName
     * @return String
     */
    public String getGroupName() {
        // Only the board handlers assign m_boardId. Group and device rows keep the default of -1
        // and so get an empty group column. A board row in group 5 gets the "GROUP" text followed
        // by 5.
        if (this.m_boardId == -1) {
            return "";
        } else if (DCConstants.MANUAL_ACTIVATE_GROUP_ID == this.m_groupId) {
            return ResourceManager.getInstance().getResString("MANUAL_ACTIVATE_GROUP_NAME");
        }

        return ResourceManager.getInstance().getResString("GROUP") + this.m_groupId;
    }

    /**
     * 成员变量set方法
     * @param m_groupName 参数意义
     */
    public void setGroupName(String m_groupName) {
        m_oGroupName = m_groupName;
    }

    /**
     * 成员变量get方法
     * @return CheckBoxOperation m_oPause
     */
    public CheckBoxOperation getPause() {
        return m_oPause;
    }

    /**
     * 成员变量set方法
     * @param oPause 参数意义
     */
    public void setPause(CheckBoxOperation oPause) {
        this.m_oPause = oPause;
    }

    /**
     * 成员变量get方法
     * @return m_iOrder
     */
    public int getOrder() {
        return m_iOrder;
    }

    /**
     * 成员变量set方法
     * @param m_iOrder 参数意义
     */
    public void setOrder(int m_iOrder) {
        this.m_iOrder = m_iOrder;
    }

    /**
     * 成员变量get方法
     * @return m_groupId
     */
    public int getGroupId() {
        return m_groupId;
    }

    /**
     * 成员变量set方法
     * @param m_groupId 参数意义
     */
    public void setGroupId(int m_groupId) {
        this.m_groupId = m_groupId;
        // This re-applies the constructor's rule that group 1 never shows or selects pause, but
        // only for group rows. Moving a group row away from 1 does not show the box again.
        if ((this.getGroupId() == 1) && (m_nodeType == NODE_TYPE_IS_GROUP)) {
            this.getPause().setIsShow(false);
            this.getPause().setIsSelect(false);
        }
    }

    /**
     * 成员变量get方法
     * @return m_nodeType
     */
    public int getNodeType() {
        return m_nodeType;
    }

    /**
     * 成员变量set方法
     * @param m_nodeType 参数意义
     */
    public void setNodeType(int m_nodeType) {
        this.m_nodeType = m_nodeType;
    }

    /**
     * 成员变量get方法
     * @return m_deviceId
     */
    public int getDeviceId() {
        return m_deviceId;
    }

    /**
     * 成员变量set方法
     * @param m_deviceId 参数意义
     */
    public void setDeviceId(int m_deviceId) {
        this.m_deviceId = m_deviceId;
    }

    /**
     * 成员变量get方法
     * @return nodeObject
     */
    public Object getNodeObject() {
        return nodeObject;
    }

    /**
     *成员变量set方法
     * @param nodeObject 参数意义
     */
    public void setNodeObject(Object nodeObject) {
        this.nodeObject = nodeObject;
    }

    /**
     * 成员变量set方法
     * @param m_resourceName 参数意义
     */
    public void setResourceName(String m_resourceName) {
        this.m_resourceName = m_resourceName;
    }

    /**
     *成员变量get方法
     * @return m_resourceName
     */
    public String getResourceName() {
        return m_resourceName;
    }

    /**
     * 成员变量set方法
     * @param m_resourceType 参数意义
     */
    public void setResourceType(String m_resourceType) {
        this.m_resourceType = m_resourceType;
    }

    /**
     * 成员变量get方法
     * @return m_resourceType
     */
    public String getResourceType() {
        return m_resourceType;
    }

    /**
     * 成员变量set方法
     * @param m_isDeleteDataBase 参数意义
     */
    public void setIsDeleteDataBase(String m_isDeleteDataBase) {
        this.m_isDeleteDataBase = m_isDeleteDataBase;
    }

    /**
     * 成员变量get方法
     * @return m_isDeleteDataBase
     */
    public String isDeleteDataBase() {
        return m_isDeleteDataBase;
    }

    /**
     * 成员变量set方法
     * @param m_sInterruptServices 参数意义
     */
    public void setIsInterruptServices(String m_sInterruptServices) {
        this.m_isInterruptServices = m_sInterruptServices;
    }

    /**
     * 成员变量get方法
     * @return m_isInterruptServices
     */
    public String getIsInterruptServices() {
        return m_isInterruptServices;
    }

    /**
     * 成员变量get方法
     * @return m_strMethodNames
     */
    public static String[] getMethodNames() {
        // This returns the shared static array itself, so any change to it affects every caller.
        // The order of names is the column order of the activation table.
        return m_strMethodNames;
    }

    /**
     * 成员变量get方法
     * @return m_strMethodBoardTreeNames
     */
    public static String[] getMethodBoardTreeNames() {
        return m_strMethodBoardTreeNames;
    }

    /**
     * Rows are displayed by their resource name.
     */
    @Override
    public String toString() {
        return getResourceName();
    }

    /**
     * 成员变量get方法
     * @return m_isDeleteDataBase
     */
    public String getIsDeleteDataBase() {
        return m_isDeleteDataBase;
    }

    /**
     * 成员变量get方法
     * @return isDeleteDatabase
     */
    public boolean getIsDeleteDatabase() {
        return isDeleteDatabase;
    }

    /**
     *成员变量get方法
     * @return isInterruptServices
     */
    public int getIsInterruptService() {
        return isInterruptServices;
    }

    /**
     * 成员变量set方法
     * @param isInterruptServices 参数意义
     */
    public void setIsInterruptService(int isInterruptServices) {
        this.isInterruptServices = isInterruptServices;
    }

    /**
     * 成员变量get方法
     * @return m_boardType
     */
    public int getBoardType() {
        return m_boardType;
    }

    /**
     * 成员变量set方法
     * @param m_boardType 参数意义
     */
    public void setBoardType(int m_boardType) {
        this.m_boardType = m_boardType;
    }

    /**
     * 成员变量get方法
     * @return m_resetType
     */
    public int getResetType() {
        return m_resetType;
    }

    /**
     * 成员变量set方法
     * @param m_resetType 参数意义
     */
    public void setResetType(int m_resetType) {
        this.m_resetType = m_resetType;
    }

    /**
     *成员变量get方法
     * @return m_boardLabel
     */
    public String getBoardLabel() {
        return m_boardLabel;
    }

    /**
     * m_boardLabel set方法
     * @param m_boardLabel 参数意义
     */
    public void setBoardLabel(String m_boardLabel) {
        this.m_boardLabel = m_boardLabel;
    }

    /**
     * m_oProgressInfo get方法
     * @return m_oProgressInfo
     */
    public ResourceProgressInfo getProgressInfo() {
        return m_oProgressInfo;
    }

    /**
     *  m_sActiveResult get方法
     * @return m_sActiveResult
     */
    public String getActiveResult() {
        return m_sActiveResult;
    }

    /**
     * m_sActiveResult  set方法
     * @param mSActiveResult 参数意义
     */
    public void setActiveResult(String mSActiveResult) {
        this.m_sActiveResult = mSActiveResult;
    }

    /**
     * RowData constants of serialVersionUID
     */
    private static final long serialVersionUID = -4147864453996877546L;
    /**
     * a field of resourceName
     */
    private String m_resourceName;
    /**
     * RowData constants of type definition of a NODE，a NODE is a GROUP
     */
    public static final int NODE_TYPE_IS_GROUP = 1;
    /**
     * RowData constants of type definition of a NODE，a NODE is a DEVICE
     */
    public static final int NODE_TYPE_IS_DEVICE = 2;
    /**
     * RowData constants of type definition of a NODE，a NODE is a BOARD
     */
    public static final int NODE_TYPE_IS_BOARD = 3;

    /**
     * a field of nodeType
     */
    private int m_nodeType = -1;
    /**
     * a field of resourceType
     */
    private String m_resourceType;
    /**
     * a field of isDeleteDataBase
     */
    private String m_isDeleteDataBase;
    /**
     * a field of isInterruptServices
     */
    private String m_isInterruptServices;
    /**
     * a field of isInterruptServices
     */
    private int isInterruptServices;
    /**
     * a field of isDeleteDatabase
     */
    private boolean isDeleteDatabase;
    /**
     * a field of devName
     */
    private String devName;
    /**
     * a field of nodeObject
     */
    private Object nodeObject;
    /**
     * a field of isSelect
     */
    private boolean isSelect;
    /**
     * a field of boardId
     */
    private int m_boardId = -1;
    /**
     * a field of deviceId
     */
    private int m_deviceId = -1;
    /**
     * a field of groupId
     */
    private int m_groupId = -1;
    /**
     * a field of order
     */
    private int m_iOrder = -1;
    /**
     * a field of pause
     */
    private CheckBoxOperation m_oPause = new CheckBoxOperation();

    /**
     * a field of strMethodNames
     */
    private static String[] m_strMethodNames = {
        // 激活包名称
        "getResourceName",
        // 激活包类型
        "getResourceType",
        // 是否删除数据库
        "getIsDeleteDataBase",
        // 激活时暂停
        "getPause",
        // 激活结果
        "getActiveResult",
        // 是否中断业务
        "getIsInterruptServices"};

    /**
     * a field of strMethodBoardTreeNames
     */
    private static String[] m_strMethodBoardTreeNames = {"getResourceName", "getGroupName"};

    /**
     * a field of oGroupName
     */
    private String m_oGroupName;
    /**
     * a field of boardType
     */
    private int m_boardType = -1;
    /**
     * a field of resetType
     */
    private int m_resetType = 0;
    /**
     * a field of strClientLanguage
     */
    private String m_strClientLanguage = ConfigurationInfo.getInstance().getLocale().getLanguage().toUpperCase(
            ResourceMng.getInstance().getLocale());
    /**
     * a field of boardLabel
     */
    private String m_boardLabel;

    /**
     * a field of oProgressInfo
     */
    private ResourceProgressInfo m_oProgressInfo = null;

    /**
     * a field of sActiveResult
     */
    private String m_sActiveResult = "";
}
