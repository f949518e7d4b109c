/*
 * Works out which device-table operations the current user may run and turns the results into a
 * map from menu item keys to enabled state. Every flag starts as true. checkUserPrivileges either
 * keeps those defaults (single-client mode) or asks DCFrameWorkUtil.hasUserOperationPrivilege
 * about each operation by its numeric id, then rebuilds the menu map from the flags. Callers need
 * to run checkUserPrivileges before getMenuItemPrivilegeMap, because the map stays null until
 * then. isRecoverPrivilege and some menu entries combine several flags instead of returning one.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.util.HashMap;
import java.util.Map;

public class PrivilegeInfo {
	/**
	 * Each flag defaults to true, so a flag that checkUserPrivileges does not overwrite, as in
	 * single-client mode, allows the operation.
	 */
	private boolean activationDBPrivilege = true;
	private boolean autoLoadParaPrivilege = true;
	private boolean bBackupClientPrivilege = true;
	private boolean bBackupThirdPrivilege = true;
	private boolean bBackupServerPrivilege = true;
	private boolean canclePrivilege = true;
	private boolean deleteDBPrivilege = true;
	private boolean initializeDBPrivilege = true;
	private boolean deleteMemory = true;
	private boolean exportDevInfoPrivilege = true;
	private boolean getPatchPrivilege = true;
	private boolean getVerPrivilege = true;
	private boolean hasCopyDataBasePrivilege = true;
	private boolean hasPolicyMgrPrivilege = true;
	private boolean hasRollbackSWPrivilege = true;
	private boolean hasTaskMgrPrivilege = true;
	/**
	 * Filled only by setMenuItemPrivilege, so it is null until checkUserPrivileges has run. Each
	 * run replaces it with a new map.
	 */
	private Map<String, Boolean> menuItemPrivilegeMap;

	private boolean newTaskPrivilege = true;
	private  boolean recoverPrivilege = true;
	private boolean m_recoverClientPrivilege = true;
	private boolean m_recoverThirdPrivilege = true;
	private boolean rollbackDBPrivilege = true;
	private boolean rollbackPrivilege = true;
	private boolean saveAsBackupFilePrivilege = true;
	private boolean savePrivilege = true;
	private boolean exportCheckTmpPrivilege = true;
	private boolean exportHQoSPrivilege = true;
	private boolean setCamPrivilege = true;
	private boolean setOSPFStatusPrivilege = true;
	private boolean softSatPrivilege = true;
	public PrivilegeInfo() {

	}
	
	/**
	 * In single-client mode no framework checks are made, so every menu entry takes the default
	 * true flags. Otherwise each flag is overwritten with the framework's answer for its operation
	 * id, and the menu map is built last.
	 */
	public void checkUserPrivileges(){
		if (DCFrameWorkUtil.getIsSingleClient())
        {
            setMenuItemPrivilege();
        }
		else{
        //存盘
        savePrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43836);
        //清除内存
        deleteMemory = DCFrameWorkUtil.hasUserOperationPrivilege(44025);
        //文件恢复
        recoverPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43824);
        //本地恢复
        m_recoverClientPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43868);
        //第三方恢复
        m_recoverThirdPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44096);
        //回退补丁
        rollbackPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43870);
        //激活数据
        activationDBPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43947);
        //删除数据
        deleteDBPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43944);
        //清空数据
        initializeDBPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(54041);
        //回退数据
        rollbackDBPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43945);
        //取消
        canclePrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43978);
        //自动读取配置
        autoLoadParaPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43974);
        //获取软件版本
        getVerPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43829);
        //获取软件补丁信息
        getPatchPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43834);
        //导出设备
        exportDevInfoPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43952);
        //设备管理软件统计分析。
        softSatPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43956);
		
		
        newTaskPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43871);
        //设置设备OSPF状态
        setOSPFStatusPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44005);
        //导出设备状态检查信息
        exportCheckTmpPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44089);
        //HQoS导出excle权限
        exportHQoSPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44092);
        // 设置 Cam 权限
        setCamPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44067);
        bBackupServerPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43823);
        // Client backup needs both the server backup operation and its own. If the server check
        // fails, the && skips the second check and the flag is false.
        bBackupClientPrivilege = bBackupServerPrivilege && DCFrameWorkUtil.hasUserOperationPrivilege(43866);
        bBackupThirdPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44095);
        //另存为数据库备份文件
        saveAsBackupFilePrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43856);
        hasTaskMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43871);
        hasPolicyMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43976);
        hasRollbackSWPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44023);
        //复制现网数据
        hasCopyDataBasePrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44039);
        // Must stay after all the assignments above, because the map stores the flag values as
        // they are at this moment; building it earlier would keep stale values.
        setMenuItemPrivilege();
		}
	}
	
	public boolean isExportCheckTmpPrivilege() {
		return exportCheckTmpPrivilege;
	}

	/**
	 * Returns the stored map itself, not a copy, so a caller's changes affect it. It is null
	 * before checkUserPrivileges.
	 */
	public Map<String, Boolean> getMenuItemPrivilegeMap() {
        return menuItemPrivilegeMap;
    }
	

	public boolean isActivationDBPrivilege() {
		return activationDBPrivilege;
	}

	public boolean isAutoLoadParaPrivilege() {
		return autoLoadParaPrivilege;
	}

	public boolean isbBackupClientPrivilege() {
		return bBackupClientPrivilege;
	}

	public boolean isbBackupThirdPrivilege() {
		return bBackupThirdPrivilege;
	}

	public boolean isbBackupServerPrivilege() {
		return bBackupServerPrivilege;
	}

	public boolean isCanclePrivilege() {
		return canclePrivilege;
	}

	public boolean isDeleteDBPrivilege() {
		return deleteDBPrivilege;
	}

	public boolean isInitializeDBPrivilege() {
		return initializeDBPrivilege;
	}

	public boolean isDeleteMemory() {
		return deleteMemory;
	}

	public boolean isExportDevInfoPrivilege() {
		return exportDevInfoPrivilege;
	}

	public boolean isGetPatchPrivilege() {
		return getPatchPrivilege;
	}

	public boolean isGetVerPrivilege() {
		return getVerPrivilege;
	}

	public boolean isHasCopyDataBasePrivilege() {
		return hasCopyDataBasePrivilege;
	}

	public boolean isHasPolicyMgrPrivilege() {
		return hasPolicyMgrPrivilege;
	}

	public boolean isHasRollbackSWPrivilege() {
		return hasRollbackSWPrivilege;
	}

	public boolean isHasTaskMgrPrivilege() {
		return hasTaskMgrPrivilege;
	}

	public boolean isNewTaskPrivilege() {
		return newTaskPrivilege;
	}

	/**
	 * True when any of the three recovery flags is set. For example, file recovery denied but
	 * third-party recovery allowed gives true.
	 */
	public boolean isRecoverPrivilege() {
		return recoverPrivilege || m_recoverClientPrivilege || m_recoverThirdPrivilege;
	}

	public boolean isRollbackDBPrivilege() {
		return rollbackDBPrivilege;
	}

	public boolean isRollbackPrivilege() {
		return rollbackPrivilege;
	}

	public boolean isSaveAsBackupFilePrivilege() {
		return saveAsBackupFilePrivilege;
	}

	public boolean isSavePrivilege() {
		return savePrivilege;
	}

	public boolean isSetCamPrivilege() {
		return setCamPrivilege;
	}

	public boolean isSetOSPFStatusPrivilege() {
		return setOSPFStatusPrivilege;
	}

	public boolean isSoftSatPrivilege() {
		return softSatPrivilege;
	}

	/**
     * 控制菜单项是否可用。
     */
    private void setMenuItemPrivilege()
    {
        // A fresh map on every call, so entries from an earlier run do not carry over.
        menuItemPrivilegeMap = new HashMap<String, Boolean>();
        menuItemPrivilegeMap.put("Save", savePrivilege);
        menuItemPrivilegeMap.put("deleteMemory", deleteMemory);
        // One Backup entry covers all three backup kinds and is enabled if any one of them is
        // allowed.
        menuItemPrivilegeMap.put("Backup",
            bBackupServerPrivilege || bBackupClientPrivilege || bBackupThirdPrivilege);
        menuItemPrivilegeMap.put("Recover",isRecoverPrivilege());
        //回退补丁菜单
        menuItemPrivilegeMap.put("RollbackPatch",
            rollbackPrivilege);

        menuItemPrivilegeMap.put("ActivationDataBase",
            activationDBPrivilege);
        menuItemPrivilegeMap.put("DeleteDatabase",
            deleteDBPrivilege);
        menuItemPrivilegeMap.put("InitializeDataBase",
            initializeDBPrivilege);
        menuItemPrivilegeMap.put("Rollbackdatabase",
            rollbackDBPrivilege);

        // Cancel needs both the cancel operation and task management. GetVersion below needs only
        // one of its two flags.
        menuItemPrivilegeMap.put("Cancel", canclePrivilege
            && hasTaskMgrPrivilege);
        menuItemPrivilegeMap.put("AutoLoad", autoLoadParaPrivilege);
        menuItemPrivilegeMap.put("GetVersion", getVerPrivilege
            || hasTaskMgrPrivilege);
        menuItemPrivilegeMap.put("GetPatch", getPatchPrivilege);
        menuItemPrivilegeMap.put("SoftwareStatistics", softSatPrivilege);

        // Several flags, such as exportCheckTmpPrivilege and saveAsBackupFilePrivilege, get no
        // entry in this map and are read only through their getters. Key strings are matched
        // exactly and differ in case style (for example "Rollbackdatabase", "setCam"), so lookups
        // must spell them the same way.
        menuItemPrivilegeMap.put("ExportDevices", exportDevInfoPrivilege);
        //设置OSPF状态权限
        menuItemPrivilegeMap.put("setOSPFStatus", setOSPFStatusPrivilege);
        // 设置Cam权限
        menuItemPrivilegeMap.put("setCam", setCamPrivilege);
        //回退软件
        menuItemPrivilegeMap.put("RollbackSoftware", hasRollbackSWPrivilege);
        //复制现网数据
        menuItemPrivilegeMap.put("CopyDataBase", hasCopyDataBasePrivilege);
    }
}
