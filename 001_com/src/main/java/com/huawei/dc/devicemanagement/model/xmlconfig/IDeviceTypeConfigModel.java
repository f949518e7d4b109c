/*
 * Describes one device type's configuration as DeviceXMLConfigModel uses it: its type name and
 * version name, which that class joins into its cache key, the task type, operation, view and
 * patch configuration objects, operation lookups by id with clone and check variants, and GUI
 * template info. Every getter except the operation lookups has a matching setter.
 */
package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.model.GUITempleteInfo;

/**
 * @description: Encapsulate the para info of an device type.
 */
public interface IDeviceTypeConfigModel {

    /**
     * Joined with getDeviceTypeVersion without a separator, this forms the base key under which
     * DeviceXMLConfigModel stores the model.
     */
    public String getDeviceType();

    public String getDeviceTypeVersion();

    /**
     * @param strDeviceType
     */
    public void setDeviceType(String strDeviceType);

    /**
     * @param strDeviceTypeVersion
     */
    public void setDeviceTypeVersion(String strDeviceTypeVersion);

    /**
     * @return ITaskTypeConfiguration iTaskTypeConfiguration
     */
    public ITaskTypeConfiguration getTaskTaskTypeConfiguration();

    /**
     * @return IOperationConfig iOperationConfiguration
     */
    public IOperationConfig getOperationConfiguration();

    /**
     * @return IViewConfiguration iViewConfiguration
     */
    public IViewConfiguration getViewConfiguration();

    /**
     * @param iTaskTypeConfiguration
     */
    public void setTaskTaskTypeConfiguration(
            ITaskTypeConfiguration iTaskTypeConfiguration);

    /**
     * @param oIOperationConfiguration
     */
    public void setOperationConfiguration(
            IOperationConfig oIOperationConfiguration);

    /**
     * @param oIViewConfiguration
     */
    public void setViewConfiguration(IViewConfiguration oIViewConfiguration);

    /**
     * @param iOperationID
     */
    public IOperation getOperationObjFrmModel(int iOperationID);
    
    
    /**
     * DeviceXMLConfigModel calls this with task type 1 to read an operation's parameter list for
     * its content types.
     */
    public IOperation getOperationObj(int iTaskType, int iOperationID);

    public IOperation getCloneOperationObj(int iTaskType, int iOperationID);

    public IOperation getCheckOperObjForPatchTask(int iOperationID);

    public IOperation getCheckCloneOperObjForPatchTask(int iOperationID);

    public IOperation getCheckOperObj(int iOperationID);

    public IOperation getCheckCloneOperObj(int iOperationID);

    public IPatchConfig getPatchConfiguration();

    public void setPatchConfiguration(IPatchConfig iPatchConfig);

    public GUITempleteInfo getGuiTempleteInfo();

    /**
     * @param info
     */
    public void setGuiTempleteInfo(GUITempleteInfo info);

}
