package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the device model for ResourceMgmt module this will store all the
 * device related information
 */

public class Resource implements Serializable
{
    /**
     * Changing this value makes streams written with the current value unreadable, with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5897501134956408923L;

    /**
     * Board unknown
     */
    public static final int UNKNOWN_BOARD = -1;

    /**
     * Board not isolation
     */
    public static final int NOT_ISOLATION_BOARD = 0;

    /**
     * Board isolation
     */
    public static final int ISOLATION_BOARD = 1;
    private int m_iUpgradeMode = 0;
    private int m_iUpgradeModeConfig = 0;

    private String m_strDeviceName = null;
    private String m_strDeviceIP = null;
    /**
     * This is derived in setDeviceIP and is 0 until an IP is set.
     */
    private long m_lDevIP = 0;
    private String m_strTL1ProtocolDevicePhyID = null;
    private int m_iMMLProtocolDevicePhyID = -1;
    private int m_iProtocol = -1;
    private int m_iGatewayType = -1;
    private String m_strGatewayAddress = null;
    private int m_iPort = 0;
    private String m_strUser = null;
    /**
     * This holds the value returned by encryption in setPassword.
     */
    private char[] m_strPassword = null;
    private char[] m_strSuperPassword = null;
    private int m_iDeviceID = -1;
    private int m_iFrameId = -1;
    private int m_iSlotId = -1;
    private int m_iStackId = -1;// id of this resource in a stack
    private String m_strSlotLabel;// slot label

    /**
     * When null, getDeviceVersion looks the version up through m_iDeviceID.
     */
    private String m_strDeviceVersion = null;

    private int m_iParentDevId = -1;
    private int m_iRoleType = -1;
    private int m_iSubSlotId = -1;

    private int m_iBoardType;
    private int m_iBoardResetType;
    private String m_strBoardTypeName;

    /**
     * This is set independently of m_iDeviceID. getDeviceType looks the type up through the device
     * id, not through this value.
     */
    private int iDevTypeId = -1;

    // flag set when an extended check item has failed
    private boolean extendCheckFail;

    // upgrade result
    private int iUpgradeResult = 0;

    private String m_strOriginalVersion = "";// stores the original version of
                                             // the device
    private String m_strUpgradeVersion = "";// stores the new version to which
                                            // the device has been upgraded

    // operation list for a device
    private List<ResourceProgressInfo> m_oOperationList;

    // The progress stuff goes here
    private ResourceProgressInfo m_oProgressInfo = new ResourceProgressInfo();

    private Map<String, ResourceProgressInfo> m_oOprResultInfoMap = null;
    private Map<Integer, ITaskSubOperation> m_oSubOprListMap = null;

    // Log object for the device will go here
    private TaskDeviceLogInfo m_oDeviceLogInfo = null;

    private DeviceTypeInfo m_oStackDevTypeInfo;

    private boolean m_bIsOperationCancelled = false;// marked as TRUE when an
                                                    // operation is cancelled
                                                    // for this device

    private SnmpParaInfo m_oSnmpParaInfo = null;

    private int m_iDevVersionID = -1;

    private int m_iAddResoult = -1;

    private String m_strVPNName = null; // to store VPN name for one resource

    private int m_iProxyType = 1;// to store proxy type for
                                 // one resource

    private int m_iProxyNodeType = -1;// to store proxy node type for one
                                      // resource

    private String m_strAgentID = "";// to store agent id

    private int m_iSWDLStatus = 0;// to store device SWDL status

    // board isolation state
    private int m_iIsolationBoard = UNKNOWN_BOARD;

    /**
     * This is the text form of m_iMainBoardNum, set together with it in setMainBoardNum.
     */
    private String m_strMainBoardNum = "--";

    private int m_iMainBoardNum = 0;

    private int m_iKeyMode = 1;

    /**
     * @param iKeyMode
     */
    public void setKeyMode(int iKeyMode)
    {
        this.m_iKeyMode = iKeyMode;
    }

    /**
     * @return keyMode
     */
    public int getKeyMode()
    {
        return this.m_iKeyMode;
    }

    /**
     * @return true if operation is already cancelled
     */
    public boolean isOperationAlreadyCancelled()
    {
        return m_bIsOperationCancelled;
    }

    /**
     * @param isOperationCancelled
     */
    public void setOperationCancelled(boolean isOperationCancelled)
    {
        this.m_bIsOperationCancelled = isOperationCancelled;
    }

    /**
     * <p>
     * constructor
     * </p>
     */
    public Resource()
    {
        // The collections are created only here. Deserialization restores them from the stream
        // instead.
        m_oOperationList = new ArrayList<ResourceProgressInfo>(0);
        m_oOprResultInfoMap = new HashMap<String, ResourceProgressInfo>();
        m_oSubOprListMap = new HashMap<Integer, ITaskSubOperation>();
    }

    /**
     * This method is used to set the add resoult
     */
    public void setAddResoult(int m_iAddResoult)
    {
        this.m_iAddResoult = m_iAddResoult;
    }

    /**
     * This method is used to return resoult for add device
     */
    public int getAddRseoult()
    {
        // This is -1 until setAddResoult has been called.
        return m_iAddResoult;
    }

    /**
     * This method is used to return the resource name
     * 
     * @return The resource name for the this resource
     */
    public String getDeviceName()
    {
        // The name is the stored device name plus a suffix each for frame, slot and sub-slot,
        // joined by '_'. A stack id replaces all of that with the managed device name and the
        // stack id. When a slot or stack id is set, m_iDeviceID must resolve to a device in the
        // device info manager, because the lookup result is used at once. Example: name NE1, frame
        // 1 outside domain 4, slot 3, sub-slot 0 gives NE1_1_3_0.
        AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl
                .getInstance();
        StringBuffer strResourceName = new StringBuffer(0);

        if (!StringUtils.isNullOrEmptyStr(m_strDeviceName))
        {
            strResourceName.append(m_strDeviceName);
        }

        // -1 marks an unset frame. The same sentinel means unset for slot, sub-slot and stack id
        // below.
        if (-1 != m_iFrameId)
        {
            String sFrameLabel = getLableByFrame();

            if (!StringUtils.isNullOrEmptyStr(sFrameLabel))
            {
                strResourceName.append('_');
                strResourceName.append(sFrameLabel);
            }
            else
            {
                DCDebugTracer.trace("LableByFrame is null");
            }
        }

        if (-1 != m_iSlotId)
        {
            int m_iDeviceDomain = oDeviceInfoMgr.getDevice(m_iDeviceID)
                    .getDeviceTypeInfo().getDevDomain();

            // Domain 4 devices show the board name looked up by slot id instead of the slot
            // number. A null or empty board name adds nothing, not even the separator.
            if (m_iDeviceDomain == 4)
            {
                String sBoardNameForT2000 = oDeviceInfoMgr
                        .getBoardNameForT2000(m_iSlotId);

                if (!StringUtils.isNullOrEmptyStr(sBoardNameForT2000))
                {
                    strResourceName.append('_');
                    strResourceName.append(sBoardNameForT2000);
                }
            }
            else
            {
                strResourceName.append('_');
                strResourceName.append(m_iSlotId);
            }
        }

        if (-1 != m_iSubSlotId)
        {
            strResourceName.append('_');
            strResourceName.append(m_iSubSlotId);
        }

        // A stack id discards everything built so far, so frame, slot and sub-slot never appear in
        // a stack member's name. Example: a device named Core with stack id 2 gives Core_2.
        if (-1 != m_iStackId)

        {
            strResourceName = new StringBuffer(0);
            strResourceName.append(oDeviceInfoMgr.getDevice(m_iDeviceID)
                    .getDevName());
            strResourceName.append('_');
            strResourceName.append(m_iStackId);
        }

        String sResName = strResourceName.toString();

        // An empty stored name leaves a leading separator, so one is removed here. Example: frame
        // 2 and slot 5 with no name give _2_5, then 2_5. Only the first character is dropped, and
        // a lone _ is kept because of the length check.
        if (sResName.length() > 1 && sResName.startsWith("_"))
        {
            sResName = sResName.substring(1, sResName.length());
        }

        return sResName;
    }

    /**
     * <p>
     * This method will check the lable is belong to frame or sub rack
     * </p>
     * 
     * @return FrameLabel or SlotLabel
     */
    private String getLableByFrame()
    {
        // Domain 4 labels the frame with the slot label, which may be null. Any other domain uses
        // the frame id as text, so frame 7 gives 7.
        if (DCFrameWorkUtil.getDeviceInfoManager()
                .getDevice(m_iDeviceID)
                .getDeviceTypeInfo()
                .getDevDomain() == 4)
        {
            return getSlotLabel();
        }
        else
        {
            return String.valueOf(m_iFrameId);
        }
    }

    /**
     * This method is used to set the resource name
     * 
     * @param deviceName
     */
    public void setDeviceName(String deviceName)
    {
        this.m_strDeviceName = deviceName;
    }

    /**
     * This method is used to return the resource IP
     * 
     * @return The resource IP for the this resource
     */
    public String getDeviceIP()
    {
        return m_strDeviceIP;
    }

    /**
     * This method is used to set the resource IP
     * 
     * @param deviceIP IP
     */
    public void setDeviceIP(String deviceIP)
    {
        this.m_strDeviceIP = deviceIP;
        // The numeric form is derived here and has no setter of its own, so IP changes must go
        // through this method to keep both forms in step.
        this.m_lDevIP = DCCommonUtil.convertStringtoLong(deviceIP);
    }

    /**
     * This method is used to get the resource LDevIP
     * 
     * @return The resource IP for the this resource
     */
    public long getLDevIP()
    {
        return m_lDevIP;
    }

    /**
     * This method is used to get the resource device id
     * 
     * @return The resource device id for the this resource
     */
    public int getDeviceID()
    {
        return m_iDeviceID;
    }

    /**
     * This method is used to set the resource device id
     * 
     * @param deviceID
     */
    public void setDeviceID(int deviceID)
    {
        this.m_iDeviceID = deviceID;
    }

    /**
     * This method is used to get the resource FrameId
     * 
     * @return The resource FrameId for the this resource
     */
    public int getFrameId()
    {
        return m_iFrameId;
    }

    /**
     * This method is used to set the resource FrameId
     * 
     * @param frameId
     */
    public void setFrameId(int frameId)
    {
        this.m_iFrameId = frameId;
    }

    /**
     * This method is used to get the resource Slot Id
     * 
     * @return The Slot Id for the this resource
     */
    public int getSlotId()
    {
        return m_iSlotId;
    }

    /**
     * This method is used to set the Slot id for resource
     * 
     * @param slotId
     */
    public void setSlotId(int slotId)
    {
        this.m_iSlotId = slotId;
    }

    /**
     * This method is used to get the resource SlotLabel
     * 
     * @return The resource SlotLabel for the this resource
     */
    public String getSlotLabel()
    {

        return m_strSlotLabel;
    }

    /**
     * This method is used to set the resource SlotLabel
     * 
     * @param strSlotLabel
     */
    public void setSlotLabel(String strSlotLabel)
    {

        this.m_strSlotLabel = strSlotLabel;
    }

    /**
     * This method is used to get the resource ProgressInfo
     * 
     * @return The resource ProgressInfo for the this resource
     */
    public ResourceProgressInfo getProgressInfo()
    {
        return m_oProgressInfo;
    }

    /**
     * This method is used to set the resource ProgressInfo
     * 
     * @param progressInfo
     */
    public void setProgressInfo(ResourceProgressInfo progressInfo)
    {
        this.m_oProgressInfo = progressInfo;
    }

    /**
     * This method is used to get the resource DeviceVersion
     * 
     * @return The resource DeviceVersion for the this resource
     */
    public String getDeviceVersion()
    {
        if (null != m_strDeviceVersion)
        {
            return m_strDeviceVersion;
        }
        else
        {
            // Only null falls back to the device lookup; an explicitly set empty string is
            // returned as is.
            return getVersionForDevice();
        }

    }

    /**
     * This method is used to get version for device
     * 
     * @return The resource DeviceVersion for the this resource
     */
    private String getVersionForDevice()
    {
        String strVersion;
        DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
                .getDevice(m_iDeviceID);

        // A missing device or version, or one that is blank after trimming, yields the localized
        // unknown text. A usable version is returned untrimmed.
        if (null != oDeviceInfo && null != oDeviceInfo.getDevVersion()
                && null != oDeviceInfo.getDevVersion().getDevVersion()
                && !"".equals(oDeviceInfo.getDevVersion().getDevVersion().trim()))
        {
            strVersion = oDeviceInfo.getDevVersion().getDevVersion();
        }
        else
        {
            strVersion = ResourceManager.getInstance().getResString(
                    "UNKNOWN_VERSION");
        }
        return strVersion;

    }

    /**
     * This method is used to get the resource DeviceType
     * 
     * @return The resource DeviceType for the this resource
     */
    public String getDeviceType()
    {
        String strDeviceType;
        DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
                .getDevice(m_iDeviceID);

        // This uses the same fallback rule and the same localized text as getVersionForDevice, for
        // a missing or blank type name.
        if (null != oDeviceInfo && null != oDeviceInfo.getDeviceTypeInfo()
                && null != oDeviceInfo.getDeviceTypeInfo().getDevTypeName()
                && !"".equals(oDeviceInfo.getDeviceTypeInfo().getDevTypeName()
                        .trim()))
        {
            strDeviceType = oDeviceInfo.getDeviceTypeInfo().getDevTypeName();
        }
        else
        {
            strDeviceType = ResourceManager.getInstance().getResString(
                    "UNKNOWN_VERSION");
        }
        return strDeviceType;

    }

    /**
     * This method is used to set the resource DeviceVersion
     * 
     * @param deviceVersion
     */
    public void setDeviceVersion(String deviceVersion)
    {
        this.m_strDeviceVersion = deviceVersion;
    }

    /**
     * This method is used to get parentDevId for device
     * 
     * @return parentDevId
     */
    public int getParentDevId()
    {
        return m_iParentDevId;
    }

    /**
     * This method is used to set the parentDevId for resource
     * 
     * @param parentDevId
     */
    public void setParentDevId(int parentDevId)
    {
        m_iParentDevId = parentDevId;
    }

    /**
     * This method is used to get RoleType for device
     * 
     * @return RoleType
     */
    public int getRoleType()
    {
        return m_iRoleType;
    }

    /**
     * This method is used to set the RoleType for resource
     * 
     * @param roleType
     */
    public void setRoleType(int roleType)
    {
        m_iRoleType = roleType;
    }

    /**
     * This method is used to get SubSlotId for device
     * 
     * @return m_iSubSlotId
     */
    public int getSubSlotId()
    {
        return m_iSubSlotId;
    }

    /**
     * <p>
     * Description: returns the protocol type
     * </p>
     * 
     * @return int
     */
    public int getProtocolType()
    {
        return m_iProtocol;
    }

    /**
     * <p>
     * Description: set the protocol type for the device
     * </p>
     * 
     * @param iProtocolType
     */
    public void setProtocolType(int iProtocolType)
    {
        m_iProtocol = iProtocolType;
    }

    /**
     * <p>
     * Description: set the Gateway Type for the device
     * </p>
     * 
     * @param iGatewayType
     */
    public void setGatewayType(int iGatewayType)
    {
        this.m_iGatewayType = iGatewayType;
    }

    /**
     * Method to get the gateway address
     * 
     * @return String
     */
    public String getGatewayAddress()
    {
        return m_strGatewayAddress;
    }

    /**
     * Method to setGate Address
     * 
     * @param strGatewayAddress
     */
    public void setGatewayAddress(String strGatewayAddress)
    {
        m_strGatewayAddress = strGatewayAddress;
    }

    /**
     * <p>
     * Description: returns the port value
     * </p>
     * 
     * @return int
     */
    public int getPortValue()
    {
        return m_iPort;
    }

    /**
     * <p>
     * Description: set the port value
     * </p>
     * 
     * @param iPort
     */
    public void setPortValue(int iPort)
    {
        this.m_iPort = iPort;
    }

    /**
     * Method to set the UserName
     * 
     * @param strUser
     */
    public void setUserName(String strUser)
    {
        m_strUser = strUser;

    }

    /**
     * <p>
     * Description: returns the user name for device
     * </p>
     * 
     * @return String
     */
    public String getUserName()
    {
        return m_strUser;
    }

    /**
     * Method to get the Password
     * 
     * @return char[]
     */
    public char[] getPassword()
    {
        return m_strPassword;
    }

    /**
     * Method to set the Password, stored encrypted
     * 
     * @param strPassword
     */
    public void setPassword(char[] strPassword)
    {
        // The argument is stored in encrypted form, so getPassword returns that form rather than
        // what was passed in. setSuperPassword stores its argument encrypted as well.
        m_strPassword = DCEncryptServiceUtil.encrypt(strPassword);
    }

    /**
     * Method to get the SuperPassword
     * 
     * @return char[]
     */
    public char[] getSuperPassword()
    {
        return m_strSuperPassword;
    }

    /**
     * Method to set the SuperPassword, stored encrypted
     * 
     * @param strSuperPassword
     */
    public void setSuperPassword(char[] strSuperPassword)
    {
        // A value that is already encrypted, as the device tables hold it, is kept as it is.
        this.m_strSuperPassword = DCEncryptServiceUtil.encrypt(strSuperPassword, false);
    }

    /**
     * <p>
     * Description: returns the Gateway Type for the device of this object
     * </p>
     * 
     * @return int
     */
    public int getGatewayType()
    {
        return m_iGatewayType;
    }

    /**
     * This method is used to set SubSlotId for resource
     * 
     * @param subSlotId
     */
    public void setSubSlotId(int subSlotId)
    {
        m_iSubSlotId = subSlotId;
    }

    /**
     * <p>
     * Writes the default serialized form
     * </p>
     * 
     * @param out
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Every field is non-transient, so the collections, log info and SNMP parameters are
        // written too. Their runtime types must be serializable, or writing fails with
        // NotSerializableException.
        out.defaultWriteObject();
    }

    /**
     * <p>
     * Reads the default serialized form, starting with fresh progress info
     * </p>
     * 
     * @param in
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException
    {
        // Deserialization runs no constructor or field initializer, so this gives a fresh
        // ResourceProgressInfo when the stream holds no value for the field. If the stream does
        // hold it, defaultReadObject replaces this object with the streamed one, which may be
        // null. Other initialized fields, such as m_strMainBoardNum or m_iProxyType, get no such
        // default and read as 0 or null when absent.
        m_oProgressInfo = new ResourceProgressInfo();
        in.defaultReadObject();
    }

    /**
     * <p>
     * Description: equals method
     * </p>
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof Resource))
        {
            return false;
        }
        Resource oResouceObj = (Resource) obj;
        // Identity is device, frame, slot and stack id only. Sub-slot, name and all progress state
        // are ignored, so two resources that differ only in sub-slot are equal. hashCode must stay
        // on the same four fields.
        return oResouceObj.m_iDeviceID == this.m_iDeviceID
                && oResouceObj.m_iFrameId == this.m_iFrameId
                && oResouceObj.m_iSlotId == this.m_iSlotId
                && oResouceObj.m_iStackId == this.m_iStackId;
    }

    /**
     * <p>
     * Description: hashcode method
     * </p>
     * 
     * @return int
     */
    public int hashCode()
    {
        // The four ids are concatenated as decimal text, so equal resources hash alike. Example:
        // device 12, frame -1, slot 3, stack -1 gives "12-13-1". Different ids can yield the same
        // text, such as device 1 with frame 23 and device 12 with frame 3; equals still tells them
        // apart.
        String strVal = "" + m_iDeviceID + m_iFrameId + m_iSlotId + m_iStackId;
        return strVal.hashCode();
    }

    /**
     * <p>
     * Description: Returns board type
     * </p>
     * 
     * @return int
     */
    public int getBoardType()
    {
        return m_iBoardType;
    }

    /**
     * <p>
     * Description: Returns boardResetType for board
     * </p>
     * 
     * @return int
     */
    public int getBoardResetType()
    {
        return m_iBoardResetType;
    }

    /**
     * <p>
     * Description: To set board type
     * </p>
     * 
     * @param iBoardType
     */
    public void setBoardType(int iBoardType)
    {
        m_iBoardType = iBoardType;
    }

    /**
     * <p>
     * Description: To set board reset type
     * </p>
     * 
     * @param iBoardResetType
     */
    public void setBoardResetType(int iBoardResetType)
    {
        this.m_iBoardResetType = iBoardResetType;
    }

    /**
     * <p>
     * Description: To Get board type Name
     * </p>
     * 
     * @return String
     */
    public String getBoardTypeName()
    {
        return m_strBoardTypeName;
    }

    /**
     * Description: To Set TL1 physical id
     * 
     * @param strPhysicalID
     */
    public void setTL1ProtocolPhyID(String strPhysicalID)
    {
        m_strTL1ProtocolDevicePhyID = strPhysicalID;
    }

    /**
     * Description: To Get TL1 physical id
     * 
     * @return TL1 physical id
     */
    public String getTL1ProtocolPhyID()
    {
        return m_strTL1ProtocolDevicePhyID;
    }

    /**
     * @param iPhysicalID MML physical id
     */
    public void setMMLProtocolPhysicalID(int iPhysicalID)
    {
        m_iMMLProtocolDevicePhyID = iPhysicalID;
    }

    /**
     * Description: To Get MML physical id
     * 
     * @return MML physical id
     */
    public int getMMLProtocolPhysicalID()
    {
        return m_iMMLProtocolDevicePhyID;
    }

    /**
     * <p>
     * Description: To set board type Name, "-1" is stored as empty
     * </p>
     * 
     * @param strBoardTypeName
     */
    public void setBoardTypeName(String strBoardTypeName)
    {
        // The argument must not be null, because equals is called on it. The text -1 is stored as
        // an empty name; anything else is kept as given.
        if (strBoardTypeName.equals("-1"))
            m_strBoardTypeName = "";
        else
            m_strBoardTypeName = strBoardTypeName;
    }

    /**
     * <p>
     * Description: add the resultinfo for the device of this object
     * </p>
     * 
     * @param strOprId
     * @param resultInfo
     */
    public void addOprResultInfo(String strOprId,
            ResourceProgressInfo resultInfo)
    {
        // A later result for the same id replaces the earlier one. Lookups in this map are
        // case-sensitive, and it is kept apart from the list maintained by addOperationResult.
        m_oOprResultInfoMap.put(strOprId, resultInfo);
    }

    /**
     * <p>
     * Description: returns resultinfo for the changed operation
     * </p>
     * 
     * @param strOprId
     * @return {@link ResourceProgressInfo}
     */

    public ResourceProgressInfo getOprResultInfo(String strOprId)
    {
        return m_oOprResultInfoMap.get(strOprId);
    }

    /**
     * <p>
     * Description: returns Map that contains info each opertion id related info
     * </p>
     * 
     * @return Map<String,ResourceProgressInfo>
     */
    public Map<String, ResourceProgressInfo> getOprResultInfoMap()
    {
        return m_oOprResultInfoMap;
    }

    /**
     * <p>
     * This method is used to get the operation list for the device result
     * progress-info across the multiple operations
     * </p>
     * 
     * @return List<ResourceProgressInfo>
     */
    public List<ResourceProgressInfo> getOperationResultList()
    {
        return m_oOperationList;
    }

    /**
     * <p>
     * This method is used to set the operation list for the device result
     * progress-info across the multiple operations; null is ignored
     * </p>
     * 
     * @param oOpProgressList
     */
    public void setOperationResultList(List<ResourceProgressInfo> oOpProgressList)
    {
        // A null list is ignored and the current list kept, so the field stays non-null after
        // construction. A non-null list is stored by reference and shared with the caller.
        if (null != oOpProgressList)
        {
            this.m_oOperationList = oOpProgressList;
        }
    }

    /**
     * <p>
     * This method is used to get the operation result across the multiple
     * operations
     * </p>
     * 
     * @param strOperationId
     * @return ResourceProgressInfo or null
     */
    public ResourceProgressInfo getResultForOperation(String strOperationId)
    {
        DCDebugTracer.trace("[Device Step] getResultForOperation start");
        if (null == strOperationId)
        {
            DCDebugTracer
                    .trace("[Device Step] getResultForOperation end.. strOperationId is null ");
            return null;
        }

        int iOperationCount = m_oOperationList.size();
        ResourceProgressInfo oProgress = null;
        // This is a linear scan that returns the first entry whose operation id matches ignoring
        // case; null entries are skipped.
        for (int i = 0; i < iOperationCount; i++)
        {
            oProgress = m_oOperationList.get(i);
            if (null != oProgress
                    && strOperationId.equalsIgnoreCase(oProgress
                            .getCurrentOperationId()))
            {
                return oProgress;
            }
        }
        DCDebugTracer.trace("[Device Step] getResultForOperation end..");
        return null;

    }

    /**
     * <p>
     * This method is used to set the operation result across the multiple
     * operations
     * </p>
     * 
     * @param oProgressInfo
     */
    public void addOperationResult(ResourceProgressInfo oProgressInfo)
    {
        if (null == oProgressInfo)
        {
            return;
        }
        // The list keeps one entry per operation id, compared ignoring case. A match is updated in
        // place through copy and the passed object itself is not stored. An operation id of null
        // never matches, so such progress objects are always appended.
        ResourceProgressInfo oProgress = getResultForOperation(oProgressInfo
                .getCurrentOperationId());
        if (null == oProgress)
        {
            this.m_oOperationList.add(oProgressInfo);
        }
        else
        {
            oProgress.copy(oProgressInfo);
        }
    }

    /**
     * <p>
     * This method is used to clear the operation list for the device across
     * multiple operations
     * </p>
     */
    public void clearOperationResults()
    {
        // This clears only the per-operation list; the map filled by addOprResultInfo is
        // untouched.
        m_oOperationList.clear();
    }

    /**
     * <p>
     * This method is used to clear the operation result list for the device
     * </p>
     */
    public void clearOperResultsMap()
    {
        // This clears only the map; the list filled by addOperationResult is untouched.
        m_oOprResultInfoMap.clear();
    }

    /**
     * <p>
     * Description: returns the upgrade mode for upgrade operation
     * </p>
     * 
     * @return int
     */
    public int getUpgradeMode()
    {
        return m_iUpgradeMode;
    }

    /**
     * 
     * <p>
     * Description: sets the upgrade mode for upgrade operation
     * </p>
     * 
     * @param upgradeMode
     */
    public void setUpgradeMode(int upgradeMode)
    {
        this.m_iUpgradeMode = upgradeMode;
    }

    /**
     * 
     * <p>
     * Description: returns the upgrademodeconfig for device
     * </p>
     * 
     * @return int
     */
    public int getUpgradeModeConfig()
    {
        return m_iUpgradeModeConfig;
    }

    /**
     * 
     * <p>
     * Description: sets the upgrademodeconfig for device.
     * </p>
     * 
     * @param upgradeModeConfig
     */
    public void setUpgradeModeConfig(int upgradeModeConfig)
    {
        this.m_iUpgradeModeConfig = upgradeModeConfig;
    }

    /**
     * @param iOprId
     * @param oCheckItemDetails
     */
    public void addSubOprListInfo(int iOprId, ITaskSubOperation oCheckItemDetails)
    {
        // This leaves exactly one entry per operation id, replacing any earlier one.
        this.m_oSubOprListMap.remove(iOprId);
        this.m_oSubOprListMap.put(iOprId, oCheckItemDetails);
    }

    /**
     * @param iOperationId
     * @return ITaskSubOperation object
     */
    public ITaskSubOperation getSubOprInfo(int iOperationId)
    {
        return m_oSubOprListMap.get(iOperationId);
    }

    /**
     * @return true if subOperation is empty
     */
    public boolean isSubOprInfoEmpty()
    {
        // This is true exactly when the map holds no entries.
        return !(m_oSubOprListMap.size() == 0 ? false : true);
    }

    /**
     * Method to get the TaskDeviceLogInfo Object
     * 
     * @return Resource Taskmanagement log info TaskDeviceLogInfo
     */
    public TaskDeviceLogInfo getLogInfoObject()
    {
        // The object is created on first use, so this never returns null, even after
        // setLogInfo(null).
        if (null == m_oDeviceLogInfo)
        {
            m_oDeviceLogInfo = new TaskDeviceLogInfo();
        }
        return m_oDeviceLogInfo;
    }

    /**
     * This method is used to set the TaskDeviceLogInfo for the object
     * 
     * @param logInfo TaskDeviceLogInfo to set
     */
    public void setLogInfo(TaskDeviceLogInfo logInfo)
    {
        this.m_oDeviceLogInfo = logInfo;
    }

    /**
     * @return true if the upgrade result is 1 (failed)
     */
    public boolean isUpgradeFail()
    {
        // Only the value 1 counts as failed; other non-zero values do not.
        if (iUpgradeResult == 1)
        {
            return true;
        }
        return false;
    }

    /**
     * @return true if an extended check item has failed
     */
    public boolean isExtendCheckFail()
    {
        return extendCheckFail;
    }

    /**
     * @param extendCheckResult state of Extend Check
     */
    public void setExtendCheckFail(boolean extendCheckResult)
    {
        extendCheckFail = extendCheckResult;
    }

    /**
     * @return upgrade result
     */
    public int getUpgradeResult()
    {
        return iUpgradeResult;
    }

    /**
     * @param iUpgradeResult sets the upgrade result
     */
    public void setUpgradeResult(int iUpgradeResult)
    {
        this.iUpgradeResult = iUpgradeResult;
    }

    /**
     * This method sets device type id
     * 
     * @param devTypeID represents the deviceType ID.
     */
    public void setDevTypeId(int devTypeID)
    {
        this.iDevTypeId = devTypeID;
    }

    /**
     * This method returns device type id
     * 
     * @return deviceTypeId
     */
    public int getDevTypeId()
    {
        return iDevTypeId;
    }

    /**
     * @return device name
     */
    public String toString()
    {
        // This returns the stored name as is, possibly null, not the composed name from
        // getDeviceName.
        return this.m_strDeviceName;
    }

    /**
     * @return the original version of the device
     */
    public String getOriginalVersion()
    {
        return this.m_strOriginalVersion;
    }

    /**
     * @param originalVersion sets the original version
     */
    public void setOriginalVersion(String originalVersion)
    {
        this.m_strOriginalVersion = originalVersion;
    }

    /**
     * @return the new version to which the device has been upgraded
     */
    public String getUpgradeVersion()
    {
        return this.m_strUpgradeVersion;
    }

    /**
     * @param upgradeVersion set the upgradeVersion
     */
    public void setUpgradeVersion(String upgradeVersion)
    {
        this.m_strUpgradeVersion = upgradeVersion;
    }

    /**
     * @return the id of this resouce in a stack
     */
    public int getStackId()
    {
        return this.m_iStackId;
    }

    /**
     * @param iStackId sets the id of this resource in a stack
     */
    public void setStackId(int iStackId)
    {
        this.m_iStackId = iStackId;
    }

    /**
     * @return Returns the iStackDevTypeInfo.
     */
    public DeviceTypeInfo getStackDevTypeInfo()
    {
        return m_oStackDevTypeInfo;
    }

    /**
     * @param oDevTypeInfo The iStackDevTypeInfo to set.
     */
    public void setStackDevTypeInfo(DeviceTypeInfo oDevTypeInfo)
    {
        this.m_oStackDevTypeInfo = oDevTypeInfo;
    }

    /**
     * @return the snmpParaInfo
     */
    public SnmpParaInfo getSnmpParaInfo()
    {
        return m_oSnmpParaInfo;
    }

    /**
     * @param mOSnmpParaInfo the snmpParaInfo to set
     */
    public void setSnmpParaInfo(SnmpParaInfo mOSnmpParaInfo)
    {
        this.m_oSnmpParaInfo = mOSnmpParaInfo;
    }

    /**
     * @return the iDevVersionID
     */
    public int getDevVersionID()
    {
        return m_iDevVersionID;
    }

    /**
     * @param mIDevVersionID the iDevVersionID to set
     */
    public void setDevVersionID(int mIDevVersionID)
    {
        this.m_iDevVersionID = mIDevVersionID;
    }

    /**
     * @param strVPNName the VPNName to set
     */
    public void setVPNName(String strVPNName)
    {
        m_strVPNName = strVPNName;
    }

    /**
     * @return the VPNName
     */
    public String getVPNName()
    {
        return m_strVPNName;
    }

    /**
     * @param iProxyType the ProxyType to set
     */
    public void setProxyType(int iProxyType)
    {
        m_iProxyType = iProxyType;
    }

    /**
     * @return the ProxyType
     */
    public int getProxyType()
    {
        return m_iProxyType;
    }

    /**
     * @param iProxyNodeType the ProxyNodeType to set
     */
    public void setProxyNodeType(int iProxyNodeType)
    {
        m_iProxyNodeType = iProxyNodeType;
    }

    /**
     * @return the ProxyNodeType
     */
    public int getProxyNodeType()
    {
        return m_iProxyNodeType;
    }

    /**
     * The AgentID setter
     * 
     * @param strAgentID String
     */
    public void setAgentID(String strAgentID)
    {
        this.m_strAgentID = strAgentID;
    }

    /**
     * The AgentID getter
     * 
     * @return AgentID String
     */
    public String getAgentID()
    {
        return this.m_strAgentID;
    }

    /**
     * The SWDLStatus getter
     * 
     * @return SWDL status
     */
    public int getSWDLStatus()
    {
        return this.m_iSWDLStatus;
    }

    /**
     * The SWDLStatus setter
     * 
     * @param iSWDLStatus
     */
    public void setSWDLStatus(int iSWDLStatus)
    {
        this.m_iSWDLStatus = iSWDLStatus;
    }

    /**
     * <p>
     * This method gets the Board Isolation Status for @Resource
     * </p>
     * 
     * @return -1: unknown || 1: isolation board || 0: not isolation board
     */
    public int getIsIsolationBoard()
    {
        return m_iIsolationBoard;
    }

    /**
     * <p>
     * This method sets the Board Isolation Status for @Resource
     * </p>
     * 
     * @param isolationBoard -1: unknown || 1: isolation board || 0: not
     *            isolation board
     */
    public void setIsIsolationBoard(int isolationBoard)
    {
        this.m_iIsolationBoard = isolationBoard;
    }

    /**
     * @return whether the resource is failed
     */
    public boolean isFailed()
    {
        // A null progress info, possible after setProgressInfo(null), reports not failed.
        // isSuccess and isPaused treat null the same way.
        if (null == m_oProgressInfo)
        {
            return false;
        }
        int iResourceOpState = m_oProgressInfo.getState();
        int iResourceOpResult = m_oProgressInfo.getResult();
        // Failed needs state 2 with result 1. Success needs state 3 with result 0, and paused
        // needs state 4 with result 2, so each check matches exactly one pair.
        if (iResourceOpState == 2
                && iResourceOpResult == 1)
        {
            return true;
        }
        return false;
    }

    /**
     * @return whether the resource is success
     */
    public boolean isSuccess()
    {
        if (null == m_oProgressInfo)
        {
            return false;
        }
        int iResourceOpState = m_oProgressInfo.getState();
        int iResourceOpResult = m_oProgressInfo.getResult();
        if (iResourceOpState == 3
                && iResourceOpResult == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * @return whether the resource is Paused
     */
    public boolean isPaused()
    {
        if (null == m_oProgressInfo)
        {
            return false;
        }
        int iResourceOpState = m_oProgressInfo.getState();
        int iResourceOpResult = m_oProgressInfo.getResult();
        if (iResourceOpState == 4
                && iResourceOpResult == 2)
        {
            return true;
        }
        return false;
    }

    /**
     * @return whether the ManagedObject is board
     */
    public boolean isBoard()
    {
        // no frame and no slot: not a board, unless role type 3 with a stack id
        if (m_iFrameId == -1
                && m_iSlotId == -1
                && (3 == m_iRoleType
                        && -1 == m_iStackId || 3 != m_iRoleType))
        {
            // && binds before ||, so the role test reads as (role 3 and stack id -1) or any role
            // other than 3.
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Set the branch number when slot is main board
     * 
     * @param iMainBoardNum branch number
     */
    public void setMainBoardNum(int iMainBoardNum)
    {
        // Both forms are updated together. Until the first call the text stays "--" and the number
        // stays 0.
        this.m_iMainBoardNum = iMainBoardNum;
        this.m_strMainBoardNum = TaskCommUtil.getMainBoardNum(iMainBoardNum);
    }

    /**
     * Get the branch information when slot is main board
     * 
     * @return branch information, "--" by default
     */
    public String getStrMainBoardNum()
    {
        return m_strMainBoardNum;
    }

    /**
     * Get the digit branch number
     * 
     * @return digit branch number
     */
    public int getIMainBoardNum()
    {
        return m_iMainBoardNum;
    }
}
