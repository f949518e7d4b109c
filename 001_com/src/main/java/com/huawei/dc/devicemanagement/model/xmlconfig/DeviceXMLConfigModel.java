/*
 * Caches one configuration model per device type and version in a single process-wide instance.
 * The key is the device type name joined directly to its version name, and for auto-created BMS
 * types a device version and patch version are appended. Lookups build the key and read the
 * Hashtable; on a miss they ask DeviceConfigModelCtrller for the configuration and read the table
 * again, and addDeviceTypeConfigModel is the only shown way models enter the table.
 * m_oServerCallRegister records keys already requested, so a missing model is requested again only
 * when the framework's need-to-send flag is set. bIsBmsAndeMxuDev is shared state:
 * getStringKeyForAllDomain sets it on each key build and the AsnDevTypeVerXMLInfo overload of
 * addDeviceTypeConfigModel reads it, so which extra keys get added depends on the last key built.
 */
package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfo;
import com.huawei.dc.common.asndatacenter.AsnVerInfo;
import com.huawei.dc.common.asndatacenter.AsnVerInfoLst;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceVersionInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommForSpecificConfInfoNotify;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Singleton, provides all device type's configuration.
 */
public class DeviceXMLConfigModel implements IDeviceXMLConfigModel,
        IDCObjectDeallocator {

    /**
     * Rewritten by every getStringKeyForAllDomain call: true only when the last key was built for
     * an auto-created BMS type with at least one device id.
     */
    private boolean bIsBmsAndeMxuDev = false;

    private String strKeyDevVer = "";
    /**
     * Singleton reference, created lazily by getInstance and cleared by setToNULL.
     */
    private static IDeviceXMLConfigModel m_oDeviceXMLConfigModel;

    /**
     * key: strDeviceType + strDeviceTypeVersion, such as "Raptor_R10.1";
     * value: IDeviceTypeConfigModel include the device's all config info.
     */
    private Hashtable m_oDeviceConfigDataModelTable = null;

    /**
     * Keys for which a server fetch was made or failed; each key is held once and moved to the end
     * when re-added. A key present here stops a repeated fetch unless
     * DCFrameWorkUtil.getIsNeedToSendCmdCode() returns true.
     */
    private Vector<String> m_oServerCallRegister = null;

    /**
     * Private, so instances come only from getInstance; both list fields are replaced again on
     * each getDeviceTypeConfigModelOnlyExistsDev call.
     */
    private DeviceXMLConfigModel() {
        m_oDeviceConfigDataModelTable = new Hashtable(10);
        m_oServerCallRegister = new Vector<String>();
        oDeviceTypeModelLst =new ArrayList<String>();
        oDeviceTypeConfigModelLst=new ArrayList<IDeviceTypeConfigModel>();
    }

    /**
     * Add a new DevTypeConfigModel.
     *
     * @param oAsnDevTypeVerXmlInfo
     * @param oDevTypeConfigModel
     */
    public void addDeviceTypeConfigModel(AsnDevTypeVerXMLInfo oAsnDevTypeVerXmlInfo, IDeviceTypeConfigModel oDevTypeConfigModel) {
        // Type and version are joined with no separator, for example "Raptor" and "R10.1" give
        // "RaptorR10.1"; the model is always stored under this base key.
        String strKey = oDevTypeConfigModel.getDeviceType() + oDevTypeConfigModel.getDeviceTypeVersion();
        addDeviceTypeConfigModel(strKey, oDevTypeConfigModel);
        DCDebugTracer.trace("DC: DeviceConfigModelCtrller#addDeviceTypeConfigModel--->strDevTypeName:" + oDevTypeConfigModel.getDeviceType() + "strDeviceTypeVersion=" + oDevTypeConfigModel.getDeviceTypeVersion());

        AsnVerInfoLst oAsnVerInfoLst = oAsnDevTypeVerXmlInfo.oAsnVerInfoLst;
        // Extra keys are added only when the previous key build marked an auto-created BMS type;
        // otherwise only the base key is stored.
        if (null != oAsnVerInfoLst && bIsBmsAndeMxuDev) {
            //--~BMS/iMAP domain
            String strDevVerandPatchVerKey = "";
            String strDevVer = "";
            String strDevPatchVer = "";
            for (int i = 0; i < oAsnVerInfoLst.size(); i++) {
                AsnVerInfo oAsnVerInfo = (AsnVerInfo) oAsnVerInfoLst.get(i);
                //--~GET~DevVersion
                if (null != oAsnVerInfo.strDevVersion) {
                    // A null device version leaves strDevVer holding the previous entry's value
                    // (empty for the first entry), while a null patch version resets
                    // strDevPatchVer to empty.
                    strDevVer = (new String(oAsnVerInfo.strDevVersion)).intern();
                }
                //--~GET~DevPatchVersion
                if (null != oAsnVerInfo.strDevPatchVersion) {
                    strDevPatchVer = (new String(oAsnVerInfo.strDevPatchVersion)).intern();
                } else {
                    strDevPatchVer = "";
                }
                // For example base key "RaptorR10.1", version "V100" and patch "SPC1" give
                // "RaptorR10.1V100SPC1", the same form getStringKeyForAllDomain builds for a
                // device with those versions; every entry maps to the same model object.
                strDevVerandPatchVerKey = strKey + strDevVer + strDevPatchVer;
                if (strDevVerandPatchVerKey.length() > 0) {
                    DCDebugTracer.trace("DC: DeviceConfigModelCtrller#addDeviceTypeConfigModel--->BmsAllkey:" + strDevVerandPatchVerKey);
                    addDeviceTypeConfigModel(strDevVerandPatchVerKey, oDevTypeConfigModel);
                }
            }
        }
        DCDebugTracer.trace("DeviceXMLConfigModel#addDeviceTypeConfigModel:" + oDevTypeConfigModel.getDeviceType());
    }
    

    /**
     * Stores or replaces the model under strKey and moves the key to the end of the register with
     * exactly one copy, so a later lookup counts the key as already requested.
     */
    public void addDeviceTypeConfigModel(String strKey, IDeviceTypeConfigModel oDevTypeConfigModel) {
        if (m_oDeviceConfigDataModelTable.containsKey(strKey)) {
            m_oDeviceConfigDataModelTable.remove(strKey);
        }

        m_oDeviceConfigDataModelTable.put(strKey,
                oDevTypeConfigModel);

        // Removing first keeps duplicates out of the Vector, since add alone would append a second
        // copy.
        if (m_oServerCallRegister.contains(strKey)) {
            m_oServerCallRegister.remove(strKey);
        }
        
        m_oServerCallRegister.add(strKey);
        
    }
    
    /**
     * getDeviceTypeConfigModelOnlyExistsDev starts each call with new lists, fills them and returns
     * the model list.
     */
    ArrayList<String> oDeviceTypeModelLst;
    ArrayList<IDeviceTypeConfigModel> oDeviceTypeConfigModelLst;

    /**
     * Resolves type info from the DeviceType's type id and version id and falls back to the first
     * device's type info when that fails; with neither type info nor device ids it returns null.
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(DeviceType oDevType) {
        if (null == oDevType) {
            DCDebugTracer.trace("getDeviceTypeConfigModel devtype is null");
            return null;
        }
        int[] iDeviceIdLst = oDevType.getDeviceIdlst(oDevType);
        DeviceTypeInfo oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(oDevType.getDeviceTypeID(), oDevType.getDeviceTypeVersionID());
        if(null==oDeviceTypeInfo){
            if (null == iDeviceIdLst) {
                return null;
            }
            oDeviceTypeInfo=DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfoByDevId(iDeviceIdLst[0]);
        }
        //对于网元配置电路重新获取版本信息添加标识为telnet信息
        if (null!= iDeviceIdLst) {
        Resource oResource=oDevType.getResource(iDeviceIdLst[0]);
        // For a DMS-domain type whose first device has bit 4096 set in its upgrade mode, "_telnet"
        // is appended to the version name on this type info object; the cache key passes the name
        // through removeRepeatPostfix with that suffix, while the server request gets the name as
        // it stands.
        if(oDeviceTypeInfo.isDMSDomain()&&0 != (oResource.getUpgradeMode() & 4096)){
            oDeviceTypeInfo.setDevTypeVersionName(oDeviceTypeInfo.getDevTypeVersionName()+"_telnet");
        }
        }
        // Delegates to the two-argument overload, which leaves the need-to-send flag unchanged.
        return getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst);
    }
    
    
     /**
      * strDeviceTypeLst and strDeviceTypeVersionLst are read in parallel and the version array
      * must be at least as long; keys with no model are skipped, only the first model found per
      * type name is kept, and a model already collected is not added again. For example types
      * {"A","A","B"} with models found for all give two entries, one for A and one for B.
      */
     public ArrayList<IDeviceTypeConfigModel> getDeviceTypeConfigModelOnlyExistsDev(String[] strDeviceTypeLst, String[] strDeviceTypeVersionLst,int[] iDeviceIdLst) {
     oDeviceTypeModelLst = new ArrayList<String>();
     oDeviceTypeConfigModelLst = new ArrayList<IDeviceTypeConfigModel>();
     for (int i = 0; i < strDeviceTypeLst.length; i++) {
     IDeviceTypeConfigModel oDeviceTypeConfigModel=(IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(strDeviceTypeLst[i]
     + StringUtils.removeRepeatPostfix(strDeviceTypeVersionLst[i],"_telnet"));
     if (null != oDeviceTypeConfigModel&&(oDeviceTypeModelLst.size()<=0||!oDeviceTypeModelLst.contains(strDeviceTypeLst[i]))
     &&!oDeviceTypeConfigModelLst.contains(oDeviceTypeConfigModel)) {//如果包含同一个设备类型时，同一设备类型版本号的对象就不再添加。
     oDeviceTypeModelLst.add(strDeviceTypeLst[i]);//保存设备类型
     oDeviceTypeConfigModelLst.add(oDeviceTypeConfigModel);//保存设备类型配置模型
     }
     }
     return oDeviceTypeConfigModelLst;
     }

    /**
     * The first lookup uses the key from getStringKeyForAllDomain, which also resets
     * bIsBmsAndeMxuDev; on a miss it may fetch from the server and then reads the table again
     * under the possibly changed key.
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(DeviceTypeInfo oDevTypeInfo, int[] iDeviceIdLst) {
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        boolean isTaskPanelActivate = true;
        String strKey = oDevTypeInfo.getDevTypeName() + StringUtils.removeRepeatPostfix(oDevTypeInfo.getDevTypeVersionName(), "_telnet");
        String strKeyForAllDomain = getStringKeyForAllDomain(oDevTypeInfo, iDeviceIdLst, strKey);
        oDeviceTypeConfigModel = (IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(strKeyForAllDomain);
        //--对于多业务网关，不需要区分版本号
        if (oDevTypeInfo.getDevDomain() == 2) {
            strKeyForAllDomain = oDevTypeInfo.getDevTypeName() + oDevTypeInfo.getDevTypeVersionName();
        }
        if (null == oDeviceTypeConfigModel) {//judge if has gottten from server from before
            try {//judege the cmd the flag for needing to send CMD_GET_REQ_FOR_SPECIFIC_CONFINFO
                // Fetch when the key was never registered or the framework asks to resend;
                // otherwise a miss returns null without contacting the server.
                if (!m_oServerCallRegister.contains(strKeyForAllDomain)||DCFrameWorkUtil.getIsNeedToSendCmdCode()) {//需要获取新的模版的情况，包括存储过程调用新建模版时
                    DeviceConfigModelCtrller.getInstance().getDeviceSpecificConfigInfo(oDevTypeInfo.getDevTypeName(),
                            oDevTypeInfo.getDevTypeVersionName());
                    // Registering after the fetch returns means a second miss for the same key
                    // does not send another request.
                    if (m_oServerCallRegister.contains(strKeyForAllDomain)){
                        m_oServerCallRegister.remove(strKeyForAllDomain);
                    }
                    m_oServerCallRegister.add(strKeyForAllDomain);
                }

            } catch (DCException oDc) {
                //Whatever fails ,it successed to call.
                if (m_oServerCallRegister.contains(strKeyForAllDomain)) {
                    // A failed fetch registers the key as well, so it is not retried until the
                    // need-to-send flag is set; the cursor is then set back to the default one.
                    m_oServerCallRegister.remove(strKeyForAllDomain);
                }
                m_oServerCallRegister.add(strKeyForAllDomain);
                DCDebugTracer.trace("DC: faild to get device type config info" + "devcieType=" + oDevTypeInfo.getDevTypeName()
                        + "strDeviceTypeVersion=" + oDevTypeInfo.getDevTypeVersionName() + oDc.getMessage());
                DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));//reset the cursor

            }
            // Second read under the final key; null here means nothing was stored under it during
            // the fetch.
            oDeviceTypeConfigModel = (IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(strKeyForAllDomain);
            // BMS domain without auto-created template: fall back to the normal template
            if (null == oDeviceTypeConfigModel && oDevTypeInfo.isBMSDomain() && !oDevTypeInfo.getIscreateauto()) {
                DCDebugTracer.trace("DC: DeviceXMLConfigModel#getDeviceTypeConfigModel fail in" + strKeyForAllDomain + "->so use noraml XML Info");
                // Fallback key is type plus raw version name, the same base key
                // addDeviceTypeConfigModel always stores, so a BMS type without auto-creation can
                // find the model stored without version suffixes.
                oDeviceTypeConfigModel = (IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(oDevTypeInfo.getDevTypeName() + oDevTypeInfo.getDevTypeVersionName());
                // Also clears the task table panel's sub-operation flag when it is set.
                if (null != DCFrameWorkUtil.getTaskTablePanel() && DCFrameWorkUtil.getTaskTablePanel().isDevInTaskSubOperation()) {
                    DCFrameWorkUtil.getTaskTablePanel().setIsDevInTaskSubOperation(false);
                }
            }

            if (null == oDeviceTypeConfigModel && DCFrameWorkUtil.getIsNeedToSendCmdCode() && oDevTypeInfo.isBMSDomain()) {
                if (null != DCFrameWorkUtil.getDCModuleManager() && null != DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel()) {
                    isTaskPanelActivate = !DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel().isActivated();
                    DCDebugTracer.trace("DC::DeviceXMLConfigModel#getDeviceTypeConfigModel"+isTaskPanelActivate);
                }
            }
        }
        return oDeviceTypeConfigModel;
    }
    
    /**
     * Same lookup as the two-argument overload, but on a BMS miss with the need-to-send flag set
     * it may show the XML-not-found dialog, and it always clears that flag at the end of the miss
     * branch.
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(DeviceTypeInfo oDevTypeInfo, int[] iDeviceIdLst,boolean isLogDlg) {
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        String strKey = oDevTypeInfo.getDevTypeName() + StringUtils.removeRepeatPostfix(oDevTypeInfo.getDevTypeVersionName(), "_telnet");
        String strKeyForAllDomain = getStringKeyForAllDomain(oDevTypeInfo, iDeviceIdLst, strKey);
        oDeviceTypeConfigModel = (IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(strKeyForAllDomain);
        //--对于多业务网关，不需要区分版本号
        if (oDevTypeInfo.getDevDomain() == 2) {
            strKeyForAllDomain = oDevTypeInfo.getDevTypeName() + oDevTypeInfo.getDevTypeVersionName();
        }
        if (null == oDeviceTypeConfigModel) {//judge if has gottten from server from before
            try {//judege the cmd the flag for needing to send CMD_GET_REQ_FOR_SPECIFIC_CONFINFO
                if (!m_oServerCallRegister.contains(strKeyForAllDomain)||DCFrameWorkUtil.getIsNeedToSendCmdCode()) {//需要获取新的模版的情况，包括存储过程调用新建模版时
                    DeviceConfigModelCtrller.getInstance().getDeviceSpecificConfigInfo(oDevTypeInfo.getDevTypeName(),
                            oDevTypeInfo.getDevTypeVersionName());
                    if (m_oServerCallRegister.contains(strKeyForAllDomain)){
                        m_oServerCallRegister.remove(strKeyForAllDomain);
                    }
                    m_oServerCallRegister.add(strKeyForAllDomain);
                }

            } catch (DCException oDc) {
                //Whatever fails ,it successed to call.
                if (m_oServerCallRegister.contains(strKeyForAllDomain)) {
                    m_oServerCallRegister.remove(strKeyForAllDomain);
                }
                m_oServerCallRegister.add(strKeyForAllDomain);
                DCDebugTracer.trace("DC: faild to get device type config info" + "devcieType=" + oDevTypeInfo.getDevTypeName()
                        + "strDeviceTypeVersion=" + oDevTypeInfo.getDevTypeVersionName() + oDc.getMessage());
                DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));//reset the cursor

            }
            oDeviceTypeConfigModel = (IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(strKeyForAllDomain);
            // BMS domain without auto-created template: fall back to the normal template
            if (null == oDeviceTypeConfigModel && oDevTypeInfo.isBMSDomain() && !oDevTypeInfo.getIscreateauto()) {
                DCDebugTracer.trace("DC: DeviceXMLConfigModel#getDeviceTypeConfigModel fail in" + strKeyForAllDomain + "->so use noraml XML Info");
                oDeviceTypeConfigModel = (IDeviceTypeConfigModel) m_oDeviceConfigDataModelTable.get(oDevTypeInfo.getDevTypeName() + oDevTypeInfo.getDevTypeVersionName());
                if (null != DCFrameWorkUtil.getTaskTablePanel() && DCFrameWorkUtil.getTaskTablePanel().isDevInTaskSubOperation()) {
                    DCFrameWorkUtil.getTaskTablePanel().setIsDevInTaskSubOperation(false);
                }
            }

            if (null == oDeviceTypeConfigModel && DCFrameWorkUtil.getIsNeedToSendCmdCode() && oDevTypeInfo.isBMSDomain()) {
                boolean isTaskPanelActivate = true;
                if (null != DCFrameWorkUtil.getDCModuleManager() && null != DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel()) {
                    isTaskPanelActivate = !DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel().isActivated();
                }
                // The dialog is shown only when the task manager main panel is absent or not
                // activated and the caller passed isLogDlg false.
                if (isTaskPanelActivate && !isLogDlg) {
                	 TaskAsynCommForSpecificConfInfoNotify.getInstance().showXMLNoFindDlg();
                     TaskAsynCommForSpecificConfInfoNotify.getInstance().setNotShowXMLDlg(false);
                }
            }
            // After this, a later miss for a registered key does not fetch again; the flag stays
            // as it was when the first lookup hits.
            DCFrameWorkUtil.setIsNeedToSendCmdCode(false);
        }
        return oDeviceTypeConfigModel;
    }

	/**
	 * Builds the config table key; for auto-created BMS device types the
	 * device version and patch version of the first device are appended.
	 */
	public String getStringKeyForAllDomain(DeviceTypeInfo oDevTypeInfo, int[] iDeviceIdLst, String strKey) {
		// Collects a DeviceInfo for every id, null results included, though only the first entry
		// is used below.
		ArrayList<DeviceInfo> oDevInfoLst = new ArrayList();
        if (null != iDeviceIdLst) {
            for (int i = 0; i < iDeviceIdLst.length; i++) {
                DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDeviceIdLst[i]);
                oDevInfoLst.add(oDeviceInfo);
            }
        }

		// Reset on every call so the flag reflects only this key build.
		bIsBmsAndeMxuDev = false;
		String strKeyForAllDomain = strKey;
		strKeyDevVer = strKey;
		String strDevVersion = null;
		String strPatchVersion = null;
		//--add for BMS
		if (null != oDevTypeInfo && oDevTypeInfo.isBMSDomain() && oDevTypeInfo.getIscreateauto() && oDevInfoLst.size() > 0) {
			// Only auto-created BMS types with at least one device get version-specific keys; for
			// example "RaptorR10.1" with device version "V100" and patch "SPC1" becomes
			// "RaptorR10.1V100SPC1", and with no patch version "RaptorR10.1V100".
			bIsBmsAndeMxuDev = true;
			DeviceInfo oDeviceInfo = oDevInfoLst.get(0);
			if (null != oDeviceInfo) {
			    DeviceVersionInfo oDeviceVersionInfo = oDeviceInfo.getDevVersion();
			    if(null != oDeviceVersionInfo) {
			        strDevVersion = oDeviceVersionInfo.getDevVersion();
	                strPatchVersion = oDeviceVersionInfo.getPatchVersion();
			    }
				if (null != strDevVersion) {
					strKeyForAllDomain = strKeyForAllDomain + strDevVersion;
					strKeyDevVer = strKeyForAllDomain;
				}
				if (null != strPatchVersion) {
					strKeyForAllDomain = strKeyForAllDomain + strPatchVersion;
				}
			}
		}
		return strKeyForAllDomain;
	}

    /**
     * Synchronized lazy creation; the new instance is registered with DCObjectDestructor as an
     * IDCObjectDeallocator.
     */
    public static synchronized IDeviceXMLConfigModel getInstance() {
        if (null == m_oDeviceXMLConfigModel) {
            m_oDeviceXMLConfigModel = new DeviceXMLConfigModel();
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    (DeviceXMLConfigModel) m_oDeviceXMLConfigModel);
        }
        return m_oDeviceXMLConfigModel;
    }

    /**
     * Clears the register and table, drops the table and the singleton reference, so the next
     * getInstance builds a fresh empty instance; the register is cleared only when the table is
     * non-null, and the old instance has no table afterwards.
     */
    public void setToNULL() {
        if (null != m_oDeviceConfigDataModelTable) {
            if (null != m_oServerCallRegister) {
                m_oServerCallRegister.clear();
            }
            if (null != m_oDeviceConfigDataModelTable) {
                m_oDeviceConfigDataModelTable.clear();
            }
            m_oDeviceConfigDataModelTable = null;
        }
        m_oDeviceXMLConfigModel = null;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceXMLConfigModel#getDeviceTypeConfigModel(int)
     */
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(int deviceID) {
        IDeviceTypeConfigModel oDeviceXMLConfigModel = null;
        // Resolves the device and its type info, returning null when either is missing, then looks
        // up with a one-element id list.
        DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(deviceID);
        if (null != oDeviceInfo) {
            DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            if (null != oDeviceTypeInfo) {
                int[] iDeviceIdLst = { deviceID };
                oDeviceXMLConfigModel = getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst);
                // Marks the device busy when the model is still missing, the need-to-send flag is
                // set and the type is BMS, and idle in every other case; the flag is read after
                // the lookup, which the two-argument overload leaves unchanged.
                if (null == oDeviceXMLConfigModel && DCFrameWorkUtil.getIsNeedToSendCmdCode() && oDeviceTypeInfo.isBMSDomain()) {
                    TaskAsynCommForSpecificConfInfoNotify.getInstance().updateDeviceStatusToBusy(oDeviceInfo);
                } else {
                    TaskAsynCommForSpecificConfInfoNotify.getInstance().clearDeviceStatusToIdle(oDeviceInfo);
                }
            }
        }

        return oDeviceXMLConfigModel;
    }
    
    public IDeviceTypeConfigModel getDeviceTypeConfigModel(int deviceID,boolean isLogDlg) {
        IDeviceTypeConfigModel oDeviceXMLConfigModel = null;
        DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(deviceID);
        if (null != oDeviceInfo) {
            DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            if (null != oDeviceTypeInfo) {
                int[] iDeviceIdLst = { deviceID };
                // Like the int overload but passes isLogDlg to the three-argument lookup and
                // changes no device status.
                oDeviceXMLConfigModel = getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst,isLogDlg);
            }
        }

        return oDeviceXMLConfigModel;
    }   

    public List getContentTypesFromXMLConfig(DeviceTypeInfo oDevTypeInfo, int iOperationID,
            int[] iDeviceIdLst) {
        List oContTypeLst = null;
        IDeviceTypeConfigModel deviceTypeConfigModel = getDeviceTypeConfigModel(oDevTypeInfo, iDeviceIdLst);
        if (null != deviceTypeConfigModel) {
            // Task type 1 is used for the operation lookup; null comes back when there is no
            // model, no operation or no content-type array.
            IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(1, iOperationID);
            if (null == oOperationObj) {
                return null;
            }
            IParaList oGetoPerationParaList = oOperationObj.getoPerationParaList();
            Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);
            if(null != arrParaVals) {
                // Arrays.asList gives a fixed-size list backed by the array, so add or remove on
                // it throws.
                oContTypeLst = Arrays.asList(arrParaVals);
            }
        }

        return oContTypeLst;
    }

    public List getContentTypesFromXMLConfig(DeviceType oDeviceType, int iOperationID, int[] iDeviceIdLst) {
        List oContTypeLst = null;
        // Same as the DeviceTypeInfo overload, with the type info taken from the DeviceType.
        IDeviceTypeConfigModel deviceTypeConfigModel = getDeviceTypeConfigModel(oDeviceType.getDeviceTypeInfo(), iDeviceIdLst);
        if (null != deviceTypeConfigModel) {
            IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(1, iOperationID);
            if (null == oOperationObj) {
                return null;
            }
            IParaList oGetoPerationParaList = oOperationObj.getoPerationParaList();
            Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);
            if(null != arrParaVals) {
                oContTypeLst = Arrays.asList(arrParaVals);
            }
        }

        return oContTypeLst;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceXMLConfigModel#getServerCallRegister()
     */
    public Vector<String> getServerCallRegister() {
        // Returns the live register, not a copy, so changes by the caller affect which keys are
        // fetched.
        return m_oServerCallRegister;
    }
    
    /**
     * Overwritten by the next getStringKeyForAllDomain call, so a value set here holds only until
     * the next key build.
     */
    public void setbIsBmsAndeMxuDev(boolean m_bIsBmsAndeMxuDev) {
        bIsBmsAndeMxuDev = m_bIsBmsAndeMxuDev;
    }

    public boolean getbIsBmsAndeMxuDev() {
        return bIsBmsAndeMxuDev;
    }

}
