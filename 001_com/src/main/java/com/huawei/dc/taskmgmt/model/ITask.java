/*
 * Serializable contract for one task: its id, type, name, start and end time, progress, target
 * version, the device types it covers, and the package-load and activation data it carries. Some
 * values come in pairs of a regular and a temporary accessor, such as the load package info and
 * the device type, each set and read separately. It also declares path lookups keyed by domain
 * type, boolean checks for task state and domain, isolation board handling, and settings for a
 * third-party server, efficiency mode and downgrade type.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBConfigPara;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;


public interface ITask extends Serializable
{
    int getTaskTypeId();

    void setTaskTypeId(int iTaskTypeId);

    String getTaskTypeName();
    
    
    void setLoadSimPackageInfo(LoadSimPackageInfo oSimLoadPackageInfo);

    void setUpgradeLevel(int level);

    int getUpgradeLevel();

    LoadSimPackageInfo getLoadSimPackageInfo();
    
    void setTemporaryLoadSimPackageInfo(LoadSimPackageInfo oSimLoadPackageInfo);

    LoadSimPackageInfo getTemporaryLoadSimPackageInfo();

    void setActivationInfo(ActiveInfo oActiveInfo);
    
    ActiveInfo getActivationInfo();


    int getTaskId();

    void setTaskId(int iTaskId);


    String getTaskName();

    void setTaskName(final String strName);


    Calendar getStartTime();


    Calendar getEndTime();

    void setStartTime(Calendar oStartTime);

    void setEndTime(Calendar oEndTime);

    String getTargetVersion();

    
    List<ITaskDeviceOperation> getSupportedOperation();

    /**
     * Takes a raw List while getSupportedOperation returns List<ITaskDeviceOperation>, so callers
     * must pass only ITaskDeviceOperation elements for the getter's type to hold.
     */
    void setSupportedOperation(List oDeviceOperation);

    TaskProgressInfo getTaskProgressInfo();

    void setTaskProgressInfo(TaskProgressInfo oTaskProgressInfo);

    /**
     * No setter is named after getSelectedDeviceType; setDeviceType is the only plain device-type
     * setter, while the temporary and upgrade-model device types have their own.
     */
    DeviceType getSelectedDeviceType();
    
    void setDeviceType(DeviceType oDeviceType);
    
    DeviceType getTemporaryDevType();
    
    void setTemporaryDevType(DeviceType oDeviceType);


    DeviceType getDeviceType();

    void setTaskViewType(int viewType);
    
    int getTaskViewType();

    void setTargetVersion(String targetVersion);

    void setTaskContentType(ContentType taskContentTypel);

    ContentType getTaskContentType();

    void setLoadFileInfoListParam(LoadFileInfoListParam info);

    LoadFileInfoListParam getLoadFileInfoListParam();

    boolean isUpdateLoadOperation();

    void setUpdateLoadOperation(boolean updateLoadOperation);

    DeviceType getTempDevTypeForUpgardeModel();

    void setTempDevTypeForUpgardeModel(DeviceType tempDevType);

    boolean isUpdateForSelectDev();
    
    /**
     * Three list getters (getDeviceTypes, getDeviceTypesList, getSelectedDeviceTypes) stand beside
     * a single setDeviceTypes; getDeviceTypeLst below returns typed DeviceTypeInfo entries instead
     * of a raw List.
     */
    List getDeviceTypes();
    
    List getDeviceTypesList();
    
    List getSelectedDeviceTypes();
    
    void setDeviceTypes(List oDeviceTypes);
    
    boolean isUpgradeFeasibilityRequired();
    
    void setUpgradeFeasibilityRequired(boolean prerequisiteRequired);
    
    boolean isUpgradeFeasibilitySuccess();
    
    void setUpgradeFeasibilitySuccess(boolean upgradeFeasibilitySuccess);
    
    
    RecoverDBConfigPara getRecoverDBConfigPara();
    
    void setRecoverDBConfigPara(RecoverDBConfigPara oRecoverDBConfigPara);
    
    int getHighefficiencyMode();
    
    void setHighefficiencyMode(int iHighefficiencyMode);
    
    int getLoadSoftwareType();
    void setLoadSoftwareType(int iLoadSoftwareType);
    
    /**
     * Keyed by a domain type and a meta type string; the setter takes the software version
     * directory to record for that pair.
     */
    String getPathByDevType(int aiDomainType,String astrMetaType);
    void setPathByDevType(int aiDomainType,String astrMetaType,String astrSoftwareVersionDir);
    
    /**
     * Each method builds a path string for one domain type: from a load package info, from that
     * plus a slot list string for the mimic variant, or from explicit file names and device
     * entries in getAllPath.
     */
    String getLoadAllPath(int aiDomainType,LoadSimPackageInfo aSimPackageInfo);
    
    String getLoadAllPathForMimicPackageUpgrade(int aiDomainType,LoadSimPackageInfo aSimPackageInfo,String astrSlotList);

    String getAllPath(List<String> aloadFiles, List<LoadSimPackageDevInfo> aloadSimPackageDevInfos,int aiDomainType);
    
    Vector getDevListByDevType(String astrDevType);
    
    List<DeviceTypeInfo> getDeviceTypeLst();
    
    boolean isStackDevicePresent(int aiDomainType);
    
    boolean isClusterDevice();
    boolean isClusterChildDevice();

    boolean isbAutoTask();

    void setbAutoTask(boolean bAutoTask);

    boolean isThirdPartySupported();
    void setThirdPartySupported(boolean isThirdPartySupported);
    ITaskDeviceOperation getTaskDeviceOperation(int index);
    
    void setIsOffLineTask(boolean isOffLineTask);
    boolean getIsOffLineTask();
    
    /**
     * Isolation boards are added one at a time and read back per domain, as getIsolationBoardLst
     * takes a domain id.
     */
    public void addIsolationBoard(IsolationTaskInfoObj isolationTaskInfo);

    public List<IsolationTaskInfoObj> getIsolationBoardLst(int aiDomain);

    void setIsCheckHighEfficiency(boolean isCheckHighEfficiency);
    
    boolean isCheckHighEfficiency();
    
    boolean isFailed();
    
    boolean isPaused();
    
    boolean isRunning();
    
    boolean isComplete();
    
    boolean isHaveFailedRes();
    
    boolean isInProgress();
    
    boolean isSucc();
    
    /**
     * Domain checks take no argument, unlike isStackDevicePresent and the path methods, which take
     * the domain type as a parameter.
     */
    boolean isDMSDomain();
    boolean isBMSDomain();
    boolean isT2000Domain();
    boolean isContainTL1Device();
    
    String getThirdPartyServerName();
    void setThirdPartyServerName(String astrThirdPartyServerName);
    
    ExternalFTPInfo getThirdPartyFTPInfo();
    void setThirdPartyFTPInfo(ExternalFTPInfo aThirdPartyFTPInfo);
    
    /**
     * Downgrade type is a plain int, and this interface declares no constants for its values.
     */
    int getDownGradeType();
    void setDownGradeType(int aiDownGradeType);
}
