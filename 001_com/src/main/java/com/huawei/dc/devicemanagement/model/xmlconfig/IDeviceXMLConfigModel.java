package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The model-side interface of DeviceManager.<br>
 * An IDeviceXMLConfigModel class represents a XML configure model of device management client side.<br>
 * 
 */
public interface IDeviceXMLConfigModel
{
    /**
     * Get all the sever call back method <br>
     * 
     * @return a Vector of classes with the server call back method <br>
     */
    public Vector<String> getServerCallRegister();
 
    /**
     * Get DeviceTypeConfigModel,if the DeviceTypeInfo is not exists,then get the
     * DeviceTypeConfigModel by version path.
     * 
     * @param p_oDeviceTypeInfo DeviceTypeInfo
     * @param p_oDevVersionPath vesionPath of device
     * 
     * @return IDeviceTypeConfigModel
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(DeviceTypeInfo p_oDeviceTypeInfo,
            int[] p_oDevVersionPath);
    
    /**
     * Dyadic-file device type configure model.<br>
     * We need this class, because there is a big Dyadic-file device type set(with many Dyadic-file device types) <br>
     * stored in XML configure files whose root element tag is <Configuration>. However, in many scenarios (e.g.,
     * SystemTopo View), <br>
     * we need only the existing device types, not the full device type set. So with this way, we can handle the Dyadic-file
     * device types which are involved more fexilberance. <br>
     * 
     * @param p_oDeviceTypeID Device type id of each member of ArrayList<String> p_oDeviceVersions
     * @param p_oDeviceVersions List of device versions of the device type with id p_oDeviceTypeID
     * @param p_oDevVersionPath vesionPath of device
     * @return ArrayList <IDeviceTypeConfigModel> a set of Dyadic-file device type configuration.
     */
    public ArrayList<IDeviceTypeConfigModel> getDeviceTypeConfigModelOnlyExistsDev(
            String[] p_oDeviceTypeID, String[] p_oDeviceVersions, int[] p_oDevVersionPath);

    
    
    /**
     * Return a IDeviceTypeConfigModel object, which stands for the average the caller specified.<br>
     * 
     * @param p_oDeviceTypeRef DeviceType identified average the caller specified.<br>
     * @return IDeviceTypeConfigModel which stands for the device type the caller specified.
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(DeviceType p_oDeviceTypeRef);

    /**
     * Add DeviceTypeConfigModel to the DeviceXMLConfig.
     * 
     * @param p_oVersionXML Version Info
     * @param p_oDeviceTypeConfigModel Device Type Config Model
     */
    public void addDeviceTypeConfigModel(final AsnDevTypeVerXMLInfo p_oVersionXML, 
                                         final IDeviceTypeConfigModel p_oDeviceTypeConfigModel);
    /**
     * Get IDeviceTypeConfigModel by the specified deviceTypeID.
     * @param p_oDeviceType  Device Type id
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(int p_oDeviceType);
    /**
     * Obtain from XmlConfig file the items can be selected during the load files for assigned DevTypeInfo and ContentType
     * @param p_oDeviceTypeRef Auxiliary structure to uniquely identify a device type depending on specific information items.
     * @param p_iContentType Identifier of content type. When undetermined, return all the optional items of load files
     * @param p_oDevVersionPath vesionPath
     * @return List A list of optional items of load files
     */
    public List getContentTypesFromXMLConfig(DeviceTypeInfo p_oDeviceTypeRef, 
                                             int p_iContentType, int[] p_oDevVersionPath);
 
    /**
     * Obtain from XmlConfig file the items can be selected during the load files for assigned DevTypeInfo and ContentType
     * @param p_oDeviceTypeRef Device type
     * @param p_iContentType Identifier of content type. When undetermined, return all the optional items of load files
     * @param p_oDevVersionPath vesionPath
     * @return List A list of optional items of load files
     */
    public List getContentTypesFromXMLConfig(DeviceType p_oDeviceTypeRef, 
                                             int p_iContentType, int[] p_oDevVersionPath);
    
    /**
     * Get identified all the device type average the caller specified.
     * 
     * @param p_iDeviceType     DeviceType identified average the caller specified.
     * @param p_bNeedHaveData Flag which shows whether get the data model or not
     * @return DeviceKind identified all the device type average the caller specified.
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(int p_iDeviceType,
                                                           boolean p_bNeedHaveData);
    
    
    
}
