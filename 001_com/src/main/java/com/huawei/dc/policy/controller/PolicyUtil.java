/*
 * Converts backup and save policies between the ASN message classes and the client-side policy
 * beans, and adds helpers for the policy screens. Decoding runs from decodePolicyInfoLst through
 * decode2PolicyInfo into decodePolicyInfo and decodeDevPolicyStateLst, which build the type
 * entries, device-type properties, config-change entries, content types and per-device states.
 * Encoding mirrors this from encodeAsnDCSetOrGetPolicyInfo downward, and in several fields a bean
 * value of -1 means the optional ASN field is left unset. The static selected-device set is the
 * only shared state: setSelDevLst must fill it before startOrStopBackupOrSavePolicy calls
 * initAsnDevLst, because devices outside it are dropped. Other helpers build MXU upgrade policies,
 * fetch version files from SAMManager, check selected patch and packet files, and map device IDs
 * to task resources.
 */
package com.huawei.dc.policy.controller;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.DCConfigFileParser;
import com.huawei.dc.common.asndatacenter.AsnConfigChangePolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCAllPolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCBackupContentType;
import com.huawei.dc.common.asndatacenter.AsnDCBackupContentTypeLst;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyState;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyStateLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyDayEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyDevIdBakNum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyDevIdBakNumLst;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPeriodEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPropertiesForDevType;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPropertiesForDevTypeLst;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyStateEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyUnitForBackupTimeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicytypeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCPolicytypeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileLst;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnSpecificBackupPolicyLst;
import com.huawei.dc.common.asndatacenter.AsnSpecificPolicyEnum;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.policy.model.ConfigChangePolicyInfo;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;
import com.huawei.dc.policy.mxupolicy.FileInfo;
import com.huawei.dc.policy.mxupolicy.MxuPolicyInfo;
import com.huawei.dc.policy.view.PolicyDetailDlg;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashMap;
import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.math.BigInteger;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.JOptionPane;

/**
 * All members are static; apart from iDevIdLst the methods keep no state between calls and work
 * only on their arguments and the singleton managers they query.
 */
public class PolicyUtil {
	
	/**
	 * Holds the IDs of the devices picked for the next start or stop; initAsnDevLst sends only map
	 * entries whose ID is in this set. It starts empty, so before setSelDevLst is called a status
	 * change contains no devices. setSelDevLst stores the caller's set by reference and setNull
	 * replaces it with null.
	 */
	private static HashSet <Integer> iDevIdLst =new HashSet <Integer>();
	
	/**
	 * Converts the ASN policy list into policy beans.
	 * @param oAsnDCAllPolicyInfoLst
	 * @return
	 */
	public static List<PolicyInfo> decodePolicyInfoLst(AsnDCAllPolicyInfoLst oAsnDCAllPolicyInfoLst){
		List <PolicyInfo> oRtnPolicyInfoLst=null;
		// Null or empty input gives null rather than an empty list, so callers must check for
		// null. Elements that decode to null are skipped, so the result can be shorter than the
		// input.
		if(null==oAsnDCAllPolicyInfoLst||oAsnDCAllPolicyInfoLst.size()==0){
			return null;
		}
		AsnDCSetOrGetPolicyInfo oAsnDCSetOrGetPolicyInfo=null;
		oRtnPolicyInfoLst=new ArrayList<PolicyInfo>();		
		PolicyInfo oPolicy=null;
		int iSize=oAsnDCAllPolicyInfoLst.size();		
		for(int i=0;i<iSize;i++){
			// The ASN list returns untyped elements; each must be an AsnDCSetOrGetPolicyInfo or
			// the cast throws ClassCastException.
			oAsnDCSetOrGetPolicyInfo=(AsnDCSetOrGetPolicyInfo)oAsnDCAllPolicyInfoLst.get(i);
			oPolicy=decode2PolicyInfo(oAsnDCSetOrGetPolicyInfo);
			if(null!=oPolicy){
				oRtnPolicyInfoLst.add(oPolicy);
			}
		}		
		return oRtnPolicyInfoLst;
	}

	/**
	 * Decodes the policy body first and attaches the device-state map only when the body decoded;
	 * a message without a device-state list gives a policy whose map is null, not empty.
	 */
	public static PolicyInfo decode2PolicyInfo(AsnDCSetOrGetPolicyInfo oAsnDCSetOrGetPolicyInfo){
		if(null==oAsnDCSetOrGetPolicyInfo){
			return null;
		}
		PolicyInfo oPolicy=decodePolicyInfo(oAsnDCSetOrGetPolicyInfo.oAsnDCPolicyInfo);
		if(null!=oPolicy){
			AsnDCDevicePolicyStateLst oDevPolicyStateLst=oAsnDCSetOrGetPolicyInfo.iDevicePolicyStateLst;
			oPolicy.setDevicePolicyStateHm(decodeDevPolicyStateLst(oDevPolicyStateLst));
		}		
		return oPolicy;
	}
	
	/**
	 * Builds a map keyed by device ID, so when two entries carry the same ID the later one
	 * replaces the earlier. Null or empty input gives null, which encodeAsnDCSetOrGetPolicyInfo
	 * and printLogInfo both treat as a policy without devices.
	 */
	private static THashMap<Integer,DevicePolicyState> decodeDevPolicyStateLst(AsnDCDevicePolicyStateLst oAsnDCDevicePolicyStateLst){
		THashMap<Integer,DevicePolicyState> oDevPolicyStateLst=null;			
		if(null==oAsnDCDevicePolicyStateLst||oAsnDCDevicePolicyStateLst.size()==0){
			DCDebugTracer.trace("[POLICY]:oAsnDCDevicePolicyStateLst is null");
			return null;
		}
		int iSize=oAsnDCDevicePolicyStateLst.size();
		// The map is sized from the entry count because each entry adds at most one key.
		oDevPolicyStateLst=new THashMap<Integer, DevicePolicyState>(iSize);
		AsnDCDevicePolicyState oAsnDCDevicePolicyState=null;
		DevicePolicyState oDevPolicyState=null;		
		for(int i=0;i<iSize;i++){
			oAsnDCDevicePolicyState=(AsnDCDevicePolicyState)oAsnDCDevicePolicyStateLst.get(i);
			oDevPolicyState=new DevicePolicyState( );
			oDevPolicyState.setDevID(oAsnDCDevicePolicyState.iDevID.intValue());
			DCDebugTracer.trace("[POLICY]:devID"+oAsnDCDevicePolicyState.iDevID.intValue());
			// A status other than 0 or 1 is still stored and only traced. When the status is
			// absent the bean's own default is kept, which the encoder treats as unset only if it
			// equals -1.
			if(null!=oAsnDCDevicePolicyState.enBackupPolicyStatus){
				oDevPolicyState.setBakcupPolicyState(oAsnDCDevicePolicyState.enBackupPolicyStatus.value);
				if(
						oAsnDCDevicePolicyState.enBackupPolicyStatus!=null&&oAsnDCDevicePolicyState.enBackupPolicyStatus.value!=0
						&&oAsnDCDevicePolicyState.enBackupPolicyStatus.value!=1
				){
					DCDebugTracer.trace("[POLICY]backup policy state not correct:"+oAsnDCDevicePolicyState.enBackupPolicyStatus.value);
				}
			}else{
				DCDebugTracer.trace("[POLICY]:+oAsnDCDevicePolicyState.enBackupPolicyStatus is null");
			} 
			if(null!=oAsnDCDevicePolicyState.enSavePolicyStatus){
				oDevPolicyState.setSavePolicyState(oAsnDCDevicePolicyState.enSavePolicyStatus.value);
				if(oAsnDCDevicePolicyState.enSavePolicyStatus!=null&&oAsnDCDevicePolicyState.enSavePolicyStatus.value!=0
						&&oAsnDCDevicePolicyState.enSavePolicyStatus.value!=1){
					DCDebugTracer.trace("[POLICY]save policy state not correct:"+oAsnDCDevicePolicyState.enSavePolicyStatus.value);
				}
			}else{
				DCDebugTracer.trace("[POLICY]:+oAsnDCDevicePolicyState.enSavePolicyStatus is null");
			}
			// The name, address and type-name byte fields must be non-null, since the String
			// constructor throws NullPointerException on null; bytes are read with the platform
			// default charset, as the encoder writes them.
			oDevPolicyState.setNEName(new String(oAsnDCDevicePolicyState.strDevName));
			oDevPolicyState.setIPAdress(new String(oAsnDCDevicePolicyState.strDevIPAddress));
			oDevPolicyState.setNETypeName(new String(oAsnDCDevicePolicyState.strDevTypeName));			
			oDevPolicyState.setDevTypeID(oAsnDCDevicePolicyState.iDevTypeId.intValue());			
			oDevPolicyState.setDevTypeVerID(oAsnDCDevicePolicyState.iDevTypeVersionId.intValue());
			oDevPolicyStateLst.put(oDevPolicyState.getDevID(),oDevPolicyState);
		}
		return oDevPolicyStateLst;
	}

	private static PolicyInfo decodePolicyInfo(AsnDCPolicyInfo oAsnDCPolicyInfo){
		if(null==oAsnDCPolicyInfo){
			return null;
		}
		PolicyInfo oPolicyInfo=new PolicyInfo();

		int iPolicyID=oAsnDCPolicyInfo.iPolicyID.intValue();
		// A missing name becomes the empty string. For the default policy ID the server's name is
		// replaced by the localized resource, whatever was sent.
		String sPolicyName = null != oAsnDCPolicyInfo.strPolicyName ? new String(oAsnDCPolicyInfo.strPolicyName) : "";
		if(iPolicyID==PolicyConstants.DEFAULT_POLICY_ID){		
			sPolicyName=ResourceManager.getInstance( ).getResString("POLICY_DEFAULT_NAME");
		}
		
		oPolicyInfo.setPolicyID(iPolicyID);
		oPolicyInfo.setPolicyName(sPolicyName);	
		AsnDCPolicytypeInfoLst oAsnDCPolicytypeInfoLst=oAsnDCPolicyInfo.oAsnDCPolicytypeInfoLst;		
		AsnDCPolicytypeInfo oAsnDCPolicytypeInfo=null;
		// The type-info list must be non-null because it is read without a check. Each entry is
		// appended to the list the bean returns from getPolicyTypeInfoLst.
		for(int i=0;i<oAsnDCPolicytypeInfoLst.size();i++){
			oAsnDCPolicytypeInfo=(AsnDCPolicytypeInfo)oAsnDCPolicytypeInfoLst.get(i);
			PolicyTypeInfo oPTypeInfo=new PolicyTypeInfo();
			oPTypeInfo.setPolicyType(oAsnDCPolicytypeInfo.enAsnDCPolicyTypeEnum.value);	
			oPTypeInfo.setPolicyStatus(oAsnDCPolicytypeInfo.enpPolicyStatus.value);
			oPTypeInfo.setPolicyPeriod(oAsnDCPolicytypeInfo.oPolicyPeriod.value);
			// Optional day fields decode to -1 when absent. For example, an entry of period 1 that
			// carries only a day of the week comes back with day-in-month -1, and a period 2 entry
			// has both days -1.
			int iDayInWeek=null!=oAsnDCPolicytypeInfo.oPolicyDayInAWeek?oAsnDCPolicytypeInfo.oPolicyDayInAWeek.value:-1;
			int iDayInMonth=null!=oAsnDCPolicytypeInfo.iPolicyDayInAMonth?oAsnDCPolicytypeInfo.iPolicyDayInAMonth.intValue():-1;
			oPTypeInfo.setPolicyDayInWeek(iDayInWeek);
			oPTypeInfo.setPolicyDayInMonth(iDayInMonth);
			oPTypeInfo.setPolicyTime(new String(oAsnDCPolicytypeInfo.strPolicyTime));
			oPTypeInfo.setEndTime(new String(oAsnDCPolicytypeInfo.strPolicyEndTime));
			oPolicyInfo.getPolicyTypeInfoLst().add(oPTypeInfo);
		}		
		// Only the default policy and policy -1 keep device types that have no managed device
		AsnDCPolicyPropertiesForDevTypeLst oAsnProDevTypeLst = null;
		if (oPolicyInfo.isDefaultPolicy() == true || iPolicyID == -1){
			// filterSupportDeviceType always returns a new list, so a non-default policy always
			// gets a device-type list, possibly empty, while the default policy and policy -1 take
			// the server's list as is, which may be null.
			oAsnProDevTypeLst=oAsnDCPolicyInfo.oAsnDCPolicyPropertiesForDevTypeLst;
		}else{
			oAsnProDevTypeLst=filterSupportDeviceType(
					oAsnDCPolicyInfo.oAsnDCPolicyPropertiesForDevTypeLst);
		}
		AsnDCPolicyPropertiesForDevType oAsnProDevType=null;
		// A null list, which only the unfiltered branch can give, leaves the bean's device-type
		// property list unset.
		if(null!=oAsnProDevTypeLst){
			List<PolicyDevTypeProperties> oDevTypeProLst=new ArrayList<PolicyDevTypeProperties>();
			PolicyDevTypeProperties oDevPro=null;
			for(int i=0;i<oAsnProDevTypeLst.size();i++){
				oAsnProDevType=(AsnDCPolicyPropertiesForDevType)oAsnProDevTypeLst.get(i);
				oDevPro=new PolicyDevTypeProperties();
				oDevPro.setDevTypeID(oAsnProDevType.iDevTypeID.intValue());
				oDevPro.setDevTypeName(new String(oAsnProDevType.strDevTypeName));
				// Missing content types decode to -1; the encoder omits the save content type
				// again when it is -1, but always sends the backup content type.
				int iBContentType=null!=oAsnProDevType.iBackupContentType?
										oAsnProDevType.iBackupContentType.intValue():-1;
				int iSContentType=null!=oAsnProDevType.iSaveContentType?
										oAsnProDevType.iSaveContentType.intValue():-1;
				oDevPro.setBackupContentType(iBContentType);
				oDevPro.setSaveContentType(iSContentType);
				// saveBeforeBackup is three-valued: null marks a device type without save support,
				// and encodeAsnDCPolicyPropertiesForDevType turns null back into
				// bSupportSaveOperation false, so the flag survives a round trip.
				if (!oAsnProDevType.bSupportSaveOperation){
					oDevPro.setSaveBeforeBackup(null);
				}
				else{
					oDevPro.setSaveBeforeBackup(oAsnProDevType.bSaveBeforeBackup);
				}
				
				oDevPro.setNumOfBackupCopies(oAsnProDevType.iNumberOfBackupCopies.intValue());				
				// Both helper lists return null, not an empty list, when the ASN list is absent or
				// empty.
				oDevPro.setSpecialPolicyLst(decodeConfigChangePolicyInfo(oAsnProDevType.oAsnSpecificBackupPolicyLst));
				oDevPro.setBackupCotentTypeLst(decodeBakcupContentType(oAsnProDevType.oBackupContentTypeLst));
			
				oDevPro.setBackupToExternalFTP(oAsnProDevType.bBackupToExternalFTP);
				// The encoder writes the NMS server destination as an empty server name, so an
				// empty name leaves the bean's destination at its own default instead of storing
				// the empty string.
				String strDestination = new String(oAsnProDevType.strServerName);
				if(!"".equals(strDestination)){
					oDevPro.setStrDestination(strDestination);
				}
				
				oDevTypeProLst.add(oDevPro);
			}
			oPolicyInfo.setPolicyDevTypePropLst(oDevTypeProLst);
		}
		return oPolicyInfo;
	}
	
	/**
	 * Collects the distinct device types of all managed devices.
	 * @return List<DeviceTypeInfo>
	 */
	private static  List<DeviceTypeInfo> getAllDeviceTypeInfoByPolicy()
	{
		// Duplicates are removed with List.contains, so two device types count as the same when
		// DeviceTypeInfo.equals says so; the cost grows with devices times distinct types.
		DeviceInfo[] allDevices = DeviceInfoManagerImpl.getInstance().getDevices();
		List <DeviceTypeInfo > deviceTypeInfoList =	new ArrayList<DeviceTypeInfo > ();
		for (int i=0;i<allDevices.length;i++){
			if(!deviceTypeInfoList.contains(allDevices[i].getDeviceTypeInfo())){
				deviceTypeInfoList.add(allDevices[i].getDeviceTypeInfo());
			}			
		}
		return deviceTypeInfoList;
	
	}
	
	
	/**
	 * Keeps only the device type properties whose device type is used by a managed device.
	 * @param oAsnDCPolicyPropertiesForDevTypeLst
	 * @return  AsnDCPolicyPropertiesForDevTypeLst
	 */
	private static AsnDCPolicyPropertiesForDevTypeLst filterSupportDeviceType(
			AsnDCPolicyPropertiesForDevTypeLst oAsnDCPolicyPropertiesForDevTypeLst )
	{
		// Matches property entries to managed devices by device type ID only, ignoring the type
		// version, and stops at the first managed type with that ID. Example: entries for type IDs
		// 5, 7 and 9 with managed devices of types 5 and 9 give a list holding the 5 and 9 entries
		// in their original order.
		List<DeviceTypeInfo> deviceTypeInfoList = getAllDeviceTypeInfoByPolicy();
		AsnDCPolicyPropertiesForDevTypeLst supportDeviceTypeList =	new AsnDCPolicyPropertiesForDevTypeLst();
		if((oAsnDCPolicyPropertiesForDevTypeLst.size() >=0 ) && (deviceTypeInfoList.size() >=0) )
		{
			for (int index = 0; index < oAsnDCPolicyPropertiesForDevTypeLst.size(); index++) {
				AsnDCPolicyPropertiesForDevType policyPropForDevType = 
					(AsnDCPolicyPropertiesForDevType) oAsnDCPolicyPropertiesForDevTypeLst.get(index);
				int dIndex=0;
				for ( dIndex = 0; dIndex < deviceTypeInfoList.size();dIndex++)
				{
					DeviceTypeInfo deviceTypeInfo = deviceTypeInfoList.get(dIndex);
					if (policyPropForDevType.iDevTypeID.intValue() != deviceTypeInfo.getDevTypeID())
					{
						continue;
					}
					// An entry already in the result by equals is not added a second time.
					if (! supportDeviceTypeList.contains(policyPropForDevType)){
						supportDeviceTypeList.add(policyPropForDevType);
					}
					break;
				}			
			}
		}
		return supportDeviceTypeList;
	}
	
	/**
	 * Null or empty input gives null. Null elements are traced and skipped, so the output can be
	 * shorter than the input.
	 */
	private static List <ConfigChangePolicyInfo> decodeConfigChangePolicyInfo(AsnSpecificBackupPolicyLst oAsnSpecificBackupPolicyLst){
		List <ConfigChangePolicyInfo> oSpecianBackupPolicyLst=null;
		if(null==oAsnSpecificBackupPolicyLst||oAsnSpecificBackupPolicyLst.isEmpty( )){
			return null;
		}
		AsnConfigChangePolicyInfo oAsnSpecialInfo=null;
		oSpecianBackupPolicyLst=new ArrayList<ConfigChangePolicyInfo>();
		for(int i=0;i<oAsnSpecificBackupPolicyLst.size();i++){
			oAsnSpecialInfo=(AsnConfigChangePolicyInfo)oAsnSpecificBackupPolicyLst.get(i);
			if (null ==oAsnSpecialInfo){
				DCDebugTracer.trace("decodeConfigChangePolicyInfo decodeConfigChangePolicyInfo is NULL: ");
			}else{
				ConfigChangePolicyInfo oSpecialInfo=new ConfigChangePolicyInfo( );
				DCDebugTracer.trace("oAsnSpecialInfo.bselected = " + oAsnSpecialInfo.bselected);
				oSpecialInfo.setSelected(oAsnSpecialInfo.bselected);
				// The policy-type and status enums are read without checks and must be present.
				// The period and time fields are optional and, when absent, keep the bean's
				// defaults.
				oSpecialInfo.setSpecificPolicyType(oAsnSpecialInfo.oAsnSpecificPolicyEnum.value);
				oSpecialInfo.setBackupPolicyStatus(oAsnSpecialInfo.enCfgChangeBackupPolicyStatus.value);
				if(null!=oAsnSpecialInfo.enSpecificBackupPeriod){
					oSpecialInfo.setSpecificBackupPeriod(oAsnSpecialInfo.enSpecificBackupPeriod.value);
				}			
				if(null!=oAsnSpecialInfo.oSpecificBackupPolicyTime){
					oSpecialInfo.setSpecificBackupPolicyTime(new String( oAsnSpecialInfo.oSpecificBackupPolicyTime));
				}		
				if(null!=oAsnSpecialInfo.enSpecificStaticBackupPeriod){
					oSpecialInfo.setSpecificStaticBackupPeriod(oAsnSpecialInfo.enSpecificStaticBackupPeriod.value);
				}				
				if(null!=oAsnSpecialInfo.oSpecificStaticBackupPolicyTime){
					oSpecialInfo.setSpecificStaticBackupPolicyTime(new String(oAsnSpecialInfo.oSpecificStaticBackupPolicyTime));
				}
				oSpecianBackupPolicyLst.add(oSpecialInfo);	
			}					
		}
		return oSpecianBackupPolicyLst;		
	}
	
	/**
	 * Null or empty input gives null; null elements are skipped, and each remaining one becomes a
	 * ContentType built from its code and name.
	 */
	private static List <ContentType> decodeBakcupContentType(AsnDCBackupContentTypeLst oAsnDCBackupContentTypeLst){
		List <ContentType> oBakcupContentTypeLst=null;
		if(null==oAsnDCBackupContentTypeLst||oAsnDCBackupContentTypeLst.size( )==0){
			return oBakcupContentTypeLst;
		}
		AsnDCBackupContentType oAsnDCBackupContentType=null;
		oBakcupContentTypeLst=new ArrayList<ContentType>();
		ContentType oBakcupContentType=null;
		for(int i=0;i<oAsnDCBackupContentTypeLst.size();i++){
			oAsnDCBackupContentType=(AsnDCBackupContentType)oAsnDCBackupContentTypeLst.get(i);
			if(null==oAsnDCBackupContentType){
				continue;
			}else{
				oBakcupContentType=new ContentType(oAsnDCBackupContentType.iBackupContentType.intValue( )
						,new String(oAsnDCBackupContentType.strBackupContentTypeName));				
				oBakcupContentTypeLst.add(oBakcupContentType);
			}						
		}
		return oBakcupContentTypeLst;		
	}

	/**
	 * Builds the MXU policy from its submap, type and version, then turns each load file into a
	 * FileInfo. The file list must be non-null, null file entries are skipped, and a content type
	 * code that getFileTypeObj cannot resolve leaves the file with only its numeric code and no
	 * type string.
	 */
	public static MxuPolicyInfo decodeMxuUpgradePolicyInfo(AsnDCMxuUpgradePolicyInfo oAsn){
		if(null==oAsn){
			return null;
		}
		MxuPolicyInfo oPolicyInfo=new MxuPolicyInfo(new String(oAsn.strSubMapId)
														,oAsn.iDevicetypeId.intValue( )
														,oAsn.iDeviceTypeVerId.intValue( ));
		oPolicyInfo.setUpgradeDevVersion(new String(oAsn.strUpgradeDevVersion));
		oPolicyInfo.setPolicyState(oAsn.iPolicyState.intValue( ));
		AsnLoadFileLst strUpgradeFileList=oAsn.strUpgradeFileList;
		List <FileInfo> oFileLst=new ArrayList<FileInfo>();
		AsnLoadFileInfo oAsnFile=null;
		FileInfo oFile=null;
		int iDevTypeID=oAsn.iDevicetypeId.intValue( );
		int iDevTypeVerID=oAsn.iDeviceTypeVerId.intValue( );
		IDeviceInfoManager oDevMgr=DeviceInfoManagerImpl.getInstance();
		// The device type is looked up once, outside the loop, because all files of one MXU policy
		// share its type and version.
		DeviceTypeInfo oDevTypeInfo=oDevMgr.getDeviceTypeInfo(iDevTypeID,iDevTypeVerID);
		
		for(int i=0;i<strUpgradeFileList.size();i++){
			oAsnFile=(AsnLoadFileInfo)strUpgradeFileList.get(i);
			if(null==oAsnFile){
				continue;
			}
			oFile=new FileInfo();
			oFile.setSeqNumber(oAsnFile.iSequence.intValue( ));
			oFile.setFileName(new String(oAsnFile.strFileName));
			int iContentType=oAsnFile.iContentType.intValue( );
			oFile.setIContentType(iContentType);
			ContentType oContentType=SAMUtil.getFileTypeObj( oDevTypeInfo,iContentType);
			if(null!=oContentType){
				oFile.setContentType(oContentType.getStrContentType());
			}
			oFileLst.add(oFile);
		}		
		oPolicyInfo.setUpgradeFileInfoLst(oFileLst);
		return oPolicyInfo;
	}
	
	

	/**
	 * Looks up the localized name of a content type for the given operation of the device type.
	 * @param oDevTypeInfo
	 * @param iContentType
	 * @param iOperationID
	 * @return
	 */
	public static String getContentType(DeviceTypeInfo oDevTypeInfo,int iContentType,int iOperationID){
		// Returns the empty string when the device type has no operation object for iOperationID
		// or when no content type in its parameter list has the wanted code. Otherwise the first
		// matching ContentType's toString is used as the resource key for this device type; for
		// example, with codes 1 and 3 listed and iContentType 3, the second entry's key is
		// localized.
		ResourceManager oRes=ResourceManager.getInstance( );
		String sContentType="";		
		IDeviceTypeConfigModel deviceTypeConfigModel=DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDevTypeInfo, null);
		IOperation oOperationObj=deviceTypeConfigModel.getOperationObj(0, iOperationID);
		if (null==oOperationObj){
			return sContentType;
		}
		IParaList oGetoPerationParaList = oOperationObj.getoPerationParaList( );
		Object []arrParaVals=(ParamUtil.getInstance( )).getContentTypeList(oGetoPerationParaList);
		for(int i=0;i<arrParaVals.length;i++){
			ContentType oContentType=(ContentType)arrParaVals[i];			
			int iTmpContentType=oContentType.getContentTypeCode( );
			if(iTmpContentType==iContentType){
				String sc=oContentType.toString( );				
				sContentType=oRes.getResString(oDevTypeInfo,sc);
				break;
			}			
		}
		return sContentType;
	}
	
	/**
	 * Reverses decode2PolicyInfo. A null device map leaves iDevicePolicyStateLst unset, and the
	 * device entries follow the hash map's iteration order, not the order in which devices were
	 * added.
	 */
	public static AsnDCSetOrGetPolicyInfo encodeAsnDCSetOrGetPolicyInfo(PolicyInfo oPolicyInfo){
		AsnDCSetOrGetPolicyInfo oAsnDCSetOrGetPolicyInfo=null;
		if(null==oPolicyInfo){
			return null;
		}
		oAsnDCSetOrGetPolicyInfo=new AsnDCSetOrGetPolicyInfo();
		AsnDCPolicyInfo oAsnDCPolicyInfo=encodeAsnDCPolicyInfo(oPolicyInfo);
		oAsnDCSetOrGetPolicyInfo.oAsnDCPolicyInfo=oAsnDCPolicyInfo;
		THashMap<Integer,DevicePolicyState> oDevStateHaspMap=oPolicyInfo.getDevicePolicyStateHm();
		if(null!=oDevStateHaspMap){
			AsnDCDevicePolicyStateLst oDevicePolicyStateLst=new AsnDCDevicePolicyStateLst();
			AsnDCDevicePolicyState oAsnDCDevicePolicyState=null;
			Set<Map.Entry<Integer, DevicePolicyState>> oDevSet=oDevStateHaspMap.entrySet( );
			Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor=oDevSet.iterator( );
			Map.Entry<Integer, DevicePolicyState> element=null;
			while(oDevItor.hasNext( )){
				element=oDevItor.next( );
				oAsnDCDevicePolicyState=encodeAsnDCDevicePolicyState(element.getValue( ));
				if(null!=oAsnDCDevicePolicyState){
					oDevicePolicyStateLst.add(oAsnDCDevicePolicyState);
				}
			}
			oAsnDCSetOrGetPolicyInfo.iDevicePolicyStateLst=oDevicePolicyStateLst;
		}				
		return oAsnDCSetOrGetPolicyInfo;
	}
	
	/**
	 * The policy name is written with the platform default charset, matching the decoder's String
	 * constructor, and must be non-null. Null type entries are not encoded, and each encoded one
	 * is appended to the type list of the new AsnDCPolicyInfo.
	 */
	private static AsnDCPolicyInfo encodeAsnDCPolicyInfo(PolicyInfo oPolicyInfo){
		AsnDCPolicyInfo oAsnDCPolicyInfo = null;
		if(null==oPolicyInfo){
			return null;
		}
		oAsnDCPolicyInfo=new AsnDCPolicyInfo();
		oAsnDCPolicyInfo.iPolicyID=BigInteger.valueOf(oPolicyInfo.getPolicyID( ));
		
		oAsnDCPolicyInfo.strPolicyName=oPolicyInfo.getPolicyName().getBytes();
		List<PolicyTypeInfo> oPolicyTypeInfoLst=oPolicyInfo.getPolicyTypeInfoLst( );
		AsnDCPolicytypeInfo oAsnDCPolicytypeInfo=null;
		for (PolicyTypeInfo oPolicyType:oPolicyTypeInfoLst){
			oAsnDCPolicytypeInfo=encodeAsnDCPolicytypeInfo(oPolicyType);
			if(null!=oAsnDCPolicytypeInfo){
				oAsnDCPolicyInfo.oAsnDCPolicytypeInfoLst.add(oAsnDCPolicytypeInfo);
			}
		}
		List<PolicyDevTypeProperties>oDevProLst=oPolicyInfo.getPolicyDevTypePropLst( );
		// A null device-type property list leaves the ASN field at whatever the new
		// AsnDCPolicyInfo holds; a non-null list, even an empty one, is replaced by a freshly
		// built ASN list.
		if(null!=oDevProLst){
			AsnDCPolicyPropertiesForDevTypeLst oAsnDCPolicyPropertiesForDevTypeLst=new AsnDCPolicyPropertiesForDevTypeLst();
			AsnDCPolicyPropertiesForDevType oAsnDCPolicyPropertiesForDevType=null;			
			for (PolicyDevTypeProperties odevPro:oDevProLst){
				oAsnDCPolicyPropertiesForDevType=encodeAsnDCPolicyPropertiesForDevType(odevPro);
				if(null!=oAsnDCPolicyPropertiesForDevType){
					oAsnDCPolicyPropertiesForDevTypeLst.add(oAsnDCPolicyPropertiesForDevType);
				}
			}
			oAsnDCPolicyInfo.oAsnDCPolicyPropertiesForDevTypeLst=oAsnDCPolicyPropertiesForDevTypeLst;
		}
		return oAsnDCPolicyInfo;
	}
	
	private static AsnDCPolicytypeInfo encodeAsnDCPolicytypeInfo(PolicyTypeInfo oPolicyTypeInfo){
		if(null==oPolicyTypeInfo){
			return null;
		}
		AsnDCPolicytypeInfo oAsnDCPolicytypeInfo=new AsnDCPolicytypeInfo();
		AsnDCPolicyTypeEnum oAsnDCPolicyTypeEnum = new AsnDCPolicyTypeEnum ( oPolicyTypeInfo.getPolicyType( ) );
		AsnDCPolicyStateEnum oAsnDCPolicyStateEnum=new AsnDCPolicyStateEnum(oPolicyTypeInfo.getPolicyStatus( ));

		oAsnDCPolicytypeInfo.enAsnDCPolicyTypeEnum = oAsnDCPolicyTypeEnum;
		oAsnDCPolicytypeInfo.enpPolicyStatus = oAsnDCPolicyStateEnum;
		// Period 0 carries only the day in the month, 1 only the day in the week and 2 neither;
		// any other period is sent as 2. Example: a bean with period 5 is encoded as period 2
		// without days, so decoding it gives period 2 with both days -1.
		switch ( oPolicyTypeInfo.getPolicyPeriod( ) )
		{
			case 0:
				oAsnDCPolicytypeInfo.oPolicyPeriod=new AsnDCPolicyPeriodEnum(0);
				oAsnDCPolicytypeInfo.iPolicyDayInAMonth = BigInteger.valueOf(oPolicyTypeInfo.getPolicyDayInMonth( ));
				break;
				
			case 1:
				oAsnDCPolicytypeInfo.oPolicyPeriod=new AsnDCPolicyPeriodEnum(1);				
				oAsnDCPolicytypeInfo.oPolicyDayInAWeek=new AsnDCPolicyDayEnum(oPolicyTypeInfo.getPolicyDayInWeek( ));
				break;
				
			case 2:
				oAsnDCPolicytypeInfo.oPolicyPeriod=new AsnDCPolicyPeriodEnum(2);
				break;
				
			default:
				oAsnDCPolicytypeInfo.oPolicyPeriod=new AsnDCPolicyPeriodEnum(2);
				break;
		}
		// Start and end times are always sent, so both must be non-null.
		oAsnDCPolicytypeInfo.strPolicyTime=oPolicyTypeInfo.getPolicyTime( ).getBytes( );
		oAsnDCPolicytypeInfo.strPolicyEndTime=oPolicyTypeInfo.getEndTime( ).getBytes( );

		return oAsnDCPolicytypeInfo;		
	}
	
	private static AsnDCPolicyPropertiesForDevType encodeAsnDCPolicyPropertiesForDevType(PolicyDevTypeProperties oDevTypePro){
		if(null==oDevTypePro){
			return null;
		}
		AsnDCPolicyPropertiesForDevType oAsnInfo=new AsnDCPolicyPropertiesForDevType();
		oAsnInfo.iDevTypeID=BigInteger.valueOf(oDevTypePro.getDevTypeID( ));
		oAsnInfo.strDevTypeName=oDevTypePro.getDevTypeName( ).getBytes( );
		// The backup content type is always sent, even when it is -1, while the save content type
		// is sent only when it is not -1.
		oAsnInfo.iBackupContentType=BigInteger.valueOf(oDevTypePro.getBackupContentType( ));
		// The NMS server itself is sent as an empty server name
		String strDestination =  oDevTypePro.getStrDestination();
		if(IUpdateDestinationListener.DESTINATION_NMS_SERVER.equals(strDestination))
		{
			strDestination = "";
		}

		// The destination must be non-null, since getBytes is called on it after the NMS server
		// value has been replaced.
		oAsnInfo.strServerName = strDestination.getBytes(); 
		if(oDevTypePro.getSaveContentType( )!=-1){
			oAsnInfo.iSaveContentType=BigInteger.valueOf(oDevTypePro.getSaveContentType( ));
		}
		// null marks a device type without save support; otherwise save support is flagged and the
		// stored flag is copied.
		if (null == oDevTypePro.isSaveBeforeBackup()){
			oAsnInfo.bSupportSaveOperation = false;
		}
		else{
			oAsnInfo.bSupportSaveOperation = true;
			oAsnInfo.bSaveBeforeBackup = (Boolean) oDevTypePro.isSaveBeforeBackup();
		}
		
		oAsnInfo.iNumberOfBackupCopies=BigInteger.valueOf(oDevTypePro.getNumOfBackupCopies( ));
		
		List<ConfigChangePolicyInfo> oConfigLst=oDevTypePro.getSpecialPolicyLst( );
		if(null!=oConfigLst){
			// A non-null list, even an empty one, gives an ASN list, whereas the decoder turns an
			// empty ASN list into null; null config entries are skipped.
			AsnSpecificBackupPolicyLst oAsnSpecificBackupPolicyLst=new AsnSpecificBackupPolicyLst();			
			AsnConfigChangePolicyInfo oAsnConfigInfo=null;
			for (ConfigChangePolicyInfo oConfig:oConfigLst){
				oAsnConfigInfo=encodeAsnConfigChangePolicyInfo(oConfig);
				if(null!=oAsnConfigInfo){
					oAsnSpecificBackupPolicyLst.addElement(oAsnConfigInfo);
				}				
			}
			oAsnInfo.oAsnSpecificBackupPolicyLst=oAsnSpecificBackupPolicyLst;
		}
			
		// Content types keep their list order; null entries are skipped, and each other entry
		// needs a non-null name string.
		if(null!=oDevTypePro.getBackupCotentTypeLst( ) ){
			List<ContentType> oBackupContentTypeLst=oDevTypePro.getBackupCotentTypeLst( );			
			AsnDCBackupContentTypeLst oAsnDCBackupContentTypeLst=new AsnDCBackupContentTypeLst();
			AsnDCBackupContentType oAsnDCBackupContentType=null;
			ContentType oBackupContentType=null;
			for(int i=0;i<oBackupContentTypeLst.size();i++){
				oBackupContentType=oBackupContentTypeLst.get(i);
				if(null==oBackupContentType){
					continue;
				}else{
					oAsnDCBackupContentType=new AsnDCBackupContentType();
					oAsnDCBackupContentType.iBackupContentType=BigInteger.valueOf(oBackupContentType.getContentTypeCode( ));
					oAsnDCBackupContentType.strBackupContentTypeName=oBackupContentType.getStrContentType( ).getBytes( );
					oAsnDCBackupContentTypeLst.add(oAsnDCBackupContentType);					
				}						
			}
			oAsnInfo.oBackupContentTypeLst=oAsnDCBackupContentTypeLst;		
		}
		return oAsnInfo;
	}
	
	private static AsnConfigChangePolicyInfo encodeAsnConfigChangePolicyInfo(ConfigChangePolicyInfo oConfigInfo){
		if(null==oConfigInfo){
			return null;
		}
		AsnConfigChangePolicyInfo oAsnInfo=new AsnConfigChangePolicyInfo();
		oAsnInfo.bselected=oConfigInfo.isSelected();
		oAsnInfo.oAsnSpecificPolicyEnum=new AsnSpecificPolicyEnum(oConfigInfo.getSpecificPolicyType( ));
		oAsnInfo.enCfgChangeBackupPolicyStatus=new AsnDCPolicyStateEnum(oConfigInfo.getBackupPolicyStatus( ));
		// -1 means the period is not set: then neither the period nor its time is sent. When a
		// period is set, its time string must be non-null.
		if(oConfigInfo.getSpecificBackupPeriod( )!=-1){
			oAsnInfo.enSpecificBackupPeriod=new AsnDCPolicyUnitForBackupTimeEnum(oConfigInfo.getSpecificBackupPeriod( ));
			oAsnInfo.oSpecificBackupPolicyTime=oConfigInfo.getSpecificBackupPolicyTime( ).getBytes( );
		}		
		if(oConfigInfo.getSpecificStaticBackupPeriod( )!=-1){
			oAsnInfo.enSpecificStaticBackupPeriod=new AsnDCPolicyUnitForBackupTimeEnum(oConfigInfo.getSpecificStaticBackupPeriod( ));
			oAsnInfo.oSpecificStaticBackupPolicyTime=oConfigInfo.getSpecificStaticBackupPolicyTime( ).getBytes( );
		}
		return oAsnInfo;		
	}
	
	private static AsnDCDevicePolicyState encodeAsnDCDevicePolicyState(DevicePolicyState oDevPolicyState){
		if(null==oDevPolicyState){
			return null;
		}
		AsnDCDevicePolicyState  oAsnInfo=new AsnDCDevicePolicyState();
		oAsnInfo.iDevID=BigInteger.valueOf(oDevPolicyState.getDevID( ));
		// A state of -1 omits that status field, so a device can be sent with only its backup
		// status or only its save status.
		if(oDevPolicyState.getBakcupPolicyState( )!=-1)
		{
			oAsnInfo.enBackupPolicyStatus=new AsnDCPolicyStateEnum(oDevPolicyState.getBakcupPolicyState( ));
		}
		if(oDevPolicyState.getSavePolicyState( )!=-1)
		{
			oAsnInfo.enSavePolicyStatus=new AsnDCPolicyStateEnum(oDevPolicyState.getSavePolicyState( ));
		}
		
		// Device name, address and type name are always written and must be non-null.
		oAsnInfo.strDevName=oDevPolicyState.getNEName( ).getBytes( );
		oAsnInfo.strDevIPAddress=oDevPolicyState.getIPAdress( ).getBytes( );
		oAsnInfo.strDevTypeName=oDevPolicyState.getNETypeName( ).getBytes( );
		oAsnInfo.iDevTypeId=BigInteger.valueOf(oDevPolicyState.getDevTypeID( ));
		oAsnInfo.iDevTypeVersionId=BigInteger.valueOf(oDevPolicyState.getDevTypeVerID( ));
		return oAsnInfo;
	}
	public static AsnDCMxuUpgradePolicyInfoLst encodeAsnDCMxuUpgradePolicyInfoLst(List<MxuPolicyInfo> oMxuPolicyInfoLst){
		// Null input gives an empty ASN list, not null, so the caller always has a list to send.
		AsnDCMxuUpgradePolicyInfoLst oAsnLst=new AsnDCMxuUpgradePolicyInfoLst();
		if(null==oMxuPolicyInfoLst){
			return oAsnLst;
		}
		AsnDCMxuUpgradePolicyInfo oAsnInfo=null;
		for(MxuPolicyInfo oMxuInfo: oMxuPolicyInfoLst){
			
			// Entries without an upgrade version are not sent. Entries that pass need a non-null
			// version and submap ID, since both are converted with getBytes.
			if(null==oMxuInfo || "".equals(oMxuInfo.getUpgradeDevVersion())){
				continue;
			}
			oAsnInfo=new AsnDCMxuUpgradePolicyInfo();
			oAsnInfo.strSubMapId=oMxuInfo.getSubmapId( ).getBytes();
			oAsnInfo.iDevicetypeId=BigInteger.valueOf(oMxuInfo.getDevTypeID( )); 
			oAsnInfo.iDeviceTypeVerId=BigInteger.valueOf(oMxuInfo.getDevTypeVerID( ));
			oAsnInfo.strUpgradeDevVersion=oMxuInfo.getUpgradeDevVersion( ).getBytes();
			oAsnInfo.strUpgradeFileList= encodeAsnLoadFileLst(oMxuInfo.getUpgradeFileInfoLst( ));
			oAsnInfo.iPolicyState=BigInteger.valueOf(oMxuInfo.getPolicyState( ));
			oAsnLst.add(oAsnInfo);
		}		
		return oAsnLst;
	}	
	
	/**
	 * Null input gives an empty list and null files are skipped. The sequence number comes from
	 * the bean, not from the file's position, so skipping a file leaves the other numbers as they
	 * were.
	 */
	private static AsnLoadFileLst encodeAsnLoadFileLst(List<FileInfo> oFileLst){
		AsnLoadFileLst oAsnLst=new AsnLoadFileLst();
		if(null==oFileLst){
			return oAsnLst;
		}
		AsnLoadFileInfo oAsnFile=null;
		for(FileInfo oFile:oFileLst){
			if(null==oFile){
				continue;
			}
			oAsnFile=new AsnLoadFileInfo();
			oAsnFile.strFileName=oFile.getFileName( ).getBytes( );
			oAsnFile.iContentType=BigInteger.valueOf(oFile.getIContentType( ));
			oAsnFile.iSequence=BigInteger.valueOf(oFile.getSeqNumber( ));
			oAsnLst.add(oAsnFile);
		}		
		return oAsnLst
		;
	}
	
	/**
	 * Builds a status change only for devices whose ID is in the selected set, so setSelDevLst
	 * must have stored the current selection first. Policy type 0 sets the backup status, any
	 * other value sets the save status, and the other status is left unset. Example: a map with
	 * devices 11, 12 and 13, selection {12}, type 0 and state 1 gives one entry, for device 12,
	 * with backup status 1.
	 */
	public static AsnDCDevicePolicyStateLst initAsnDevLst(THashMap<Integer, DevicePolicyState> oDevHm,int iPolicyType,int iPolicyState){
		AsnDCDevicePolicyStateLst oAsnDevLst=new AsnDCDevicePolicyStateLst();
		AsnDCDevicePolicyState oAsnDev=null;
		DevicePolicyState oDevicePolicyState=null;
		Set<Map.Entry<Integer, DevicePolicyState>> oDevSet = oDevHm.entrySet();
		Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
		int iDevId = 0;
		while ( oDevItor.hasNext( ) )
		{
			
			oAsnDev=new AsnDCDevicePolicyState();
			oDevicePolicyState=oDevItor.next( ).getValue();
			oAsnDev.iDevID=BigInteger.valueOf(oDevicePolicyState.getDevID( ));
			iDevId = oDevicePolicyState.getDevID( );
			if (iDevIdLst.contains(iDevId)){
				if(0==iPolicyType){
					oAsnDev.enBackupPolicyStatus=new AsnDCPolicyStateEnum(iPolicyState);
				}else{
					oAsnDev.enSavePolicyStatus=new AsnDCPolicyStateEnum(iPolicyState);
				}
				oAsnDev.strDevName=oDevicePolicyState.getNEName( ).getBytes( );
				oAsnDev.strDevIPAddress=oDevicePolicyState.getIPAdress( ).getBytes( );
				oAsnDev.strDevTypeName=oDevicePolicyState.getNETypeName( ).getBytes( );
				oAsnDev.iDevTypeId=BigInteger.valueOf(oDevicePolicyState.getDevTypeID( ));
				oAsnDev.iDevTypeVersionId=BigInteger.valueOf( oDevicePolicyState.getDevTypeVerID( ));
				oAsnDevLst.add(oAsnDev);
				
			}			
		}
		return oAsnDevLst;		
	}
	
	
	/**
	 * Null or empty input gives null. IDs with no known device are skipped, and the resource is
	 * built from the whole DeviceInfo; the set collapses resources that are equal.
	 */
	public static THashSet <Resource> getResourceHs(TIntArrayList oDevIDLst ){
		if(null==oDevIDLst||oDevIDLst.size( )==0){
			DCDebugTracer.trace("PolicyUtil#getResourceHs is NULL or size is 0");
			return null;
		}
		IDeviceInfoManager oDevMgr=DeviceInfoManagerImpl.getInstance();		
		THashSet <Resource> oResHs=new THashSet <Resource>();
		int iDevID=0;
		DeviceInfo oDeviceInfo=null;
		Resource oResource=null;
		for(int i=0;i<oDevIDLst.size( );i++){
			iDevID=oDevIDLst.get(i);
			oDeviceInfo=oDevMgr.getDevice(iDevID);			
			if(null!=oDeviceInfo){
				oResource=DeviceModelAdapter.populateResourceFromDeviceID(oDeviceInfo );
				oResHs.add(oResource);
			}
		}		
		return oResHs;
	}

	/**
	 * Like getResourceHs, but keeps ID order and duplicates, and builds each resource from the
	 * device ID instead of the DeviceInfo.
	 */
	public static  List<Resource> getResourceLst(TIntArrayList oDevIDLst ){
		if(null==oDevIDLst||oDevIDLst.size( )==0){
			return null;
		}
		IDeviceInfoManager oDevMgr=DeviceInfoManagerImpl.getInstance();		
		List <Resource> oResLst=new ArrayList <Resource>();
		int iDevID=0;
		DeviceInfo oDeviceInfo=null;
		Resource oResource=null;
		for(int i=0;i<oDevIDLst.size( );i++){
			iDevID=oDevIDLst.get(i);
			oDeviceInfo=oDevMgr.getDevice(iDevID);			
			if(null!=oDeviceInfo){
				oResource=DeviceModelAdapter.populateResourceFromDeviceID(oDeviceInfo.getDevId( ));
				oResLst.add(oResource);
			}
		}		
		return oResLst;
	}
	
	

	/**
	 * Returns the first policy whose upgrade version equals sVersion under the default-locale
	 * Collator rather than String.equals; a null or empty list gives null.
	 */
	public static MxuPolicyInfo getMxuPolicyInfo(String sVersion,List<MxuPolicyInfo> oMxuPolicyLst){
		if(null==oMxuPolicyLst||oMxuPolicyLst.size( )==0){
			return null;
		}
		for(MxuPolicyInfo oMxuPolicy:oMxuPolicyLst){
			if(Collator.getInstance().equals(oMxuPolicy.getUpgradeDevVersion( ),sVersion)){
				return oMxuPolicy;
			}
		}
		return null;
	}
	
	public static List<FileInfo> decodeFileInfo(AsnSAMFileInfo oAsnSAMFileInfo){
	    return new ArrayList<FileInfo>();
	}
	
	
	/**
	 * Fetches the files of the given device version from SAM, skipping database update and packet tool files.
	 * @param oDevTypeInfo
	 * @param sDestVersion
	 * @return
	 */
	public static List<FileInfo> getSamFileInfoLst(DeviceTypeInfo oDevTypeInfo,String sDestVersion){
		// A null or empty version gives an empty list without asking SAMManager. Files whose type
		// code does not resolve, or resolves to the DBUPDATE or PACKETTOOL ids, are skipped.
		List<FileInfo> oRtnFileLst=new ArrayList<FileInfo>();
		if(null==sDestVersion||Collator.getInstance().equals("",sDestVersion)){
			return oRtnFileLst;
		}
		ISAMManager oManager=SAMManager.getInstance( );
		SAMFileInfo oFileInfo=new SAMFileInfo( );
		oFileInfo.setDeviceTypeInfo(oDevTypeInfo);
		oFileInfo.setVersion(sDestVersion);
		
		AsnSAMGetVersionFileLstRsp oFileListRsp= oManager.getAsnSAMDeviceVersionFileReq(oFileInfo);	
		String strFilename="";
		// The response's file list must be non-null because its size is read without a check.
		int iNoOfFile=oFileListRsp.oAsnSAMFileInfoLst.size( );
		FileInfo oFile=null;
		for(int i=0;i<iNoOfFile;i++){
			int iContentType=((AsnSAMFileInfo)oFileListRsp.oAsnSAMFileInfoLst.get(i)).iFileType.intValue( );
			SAMUtil.getInstance( );
			ContentType oContentType =SAMUtil.getFileTypeObj( oFileInfo.getDeviceTypeInfo( ),iContentType);
			if(null==oContentType||(oContentType.getId().equals("DBUPDATE"))||(oContentType.getId().equals("PACKETTOOL"))){
				continue;
			}			
			strFilename=new String (((AsnSAMFileInfo)oFileListRsp.oAsnSAMFileInfoLst.get(i)).strFileName);
			// Backslashes are turned into forward slashes so a single lastIndexOf search finds the
			// last path separator. When there is none, lastIndexOf gives -1 and the whole name is
			// kept.
			strFilename=strFilename.replace('\\','/');
			strFilename=strFilename.substring(strFilename.lastIndexOf(47)+1);
			oFile=new FileInfo();
			oFile.setFileName(strFilename);
			oFile.setIContentType(iContentType);
			oFile.setContentType(oContentType.getStrContentType( ));
			// The sequence number is the response position plus one, so skipped files leave gaps:
			// if the second of three files is DBUPDATE, the kept files are numbered 1 and 3.
			oFile.setSeqNumber(i+1);
			oRtnFileLst.add(oFile);			
		}
		return oRtnFileLst; 
	}
	
	/**
	 * Formats the current time with the given pattern.
	 * @param sTimeFormat
	 * @return
	 */
	public static String getTime(String sTimeFormat) {
		// A new SimpleDateFormat is made on each call, since SimpleDateFormat instances are not
		// thread-safe; an invalid pattern makes the constructor throw IllegalArgumentException.
		DateFormat odf = new SimpleDateFormat(sTimeFormat);
		Date oCurDate = new Date();
		return odf.format(oCurDate);
	}
	

	/**
	 * This function will validate the file list SPH and SSP files 
	 * should not be greater than 1 each 
	 *  
	 * @param fileList
	 * @return Returns the validate information true if the filelist is valid
	 */
	public static boolean validateFileList(List<FileInfo> fileList) {

		// Counts names that start with the localized SPH prefix, and otherwise the SSP prefix, and
		// returns false as soon as either count passes 1. Example: SPH-a, SSP-b, SPH-c fail at the
		// third file; an empty list is valid.
		int iNoOfFiles = fileList.size();
		boolean isValidFiles = false;

		String strSPHPatchType = DCFrameWorkUtil.getLocalizedString("SPH_PATCH_TYPE");
		String strSSPPatchType = DCFrameWorkUtil.getLocalizedString("SSP_PATCH_TYPE");

		int iSPHFileCount = 0;
		int iSSPFileCount = 0;

		for (int nCnt = 0; nCnt < iNoOfFiles; nCnt++) {
			if (fileList.get(nCnt).getFileName().startsWith(strSPHPatchType)) {
				iSPHFileCount++;
			} 
			else if (fileList.get(nCnt).getFileName().startsWith(strSSPPatchType)) {
				iSSPFileCount++;
			} 
			else {
				DCDebugTracer.trace("PolicyUtil#validateFileList");
			}			

			if (iSSPFileCount > 1 || iSPHFileCount > 1) {				
				return isValidFiles;
			}			
		}

		if (iSSPFileCount <= 1 && iSPHFileCount <= 1) {
			isValidFiles = true;
		} 

		return isValidFiles;
	}		


	/**
	 * This function will validate the file types and display the error messages 
	 * in case of wrong / not enough files for devices based on the device domain.
	 *  
	 * @param oDevTypeInfo : 
	 * @param fileList
	 * @return Returns the validate information true if the filelist is valid
	 */
	public static boolean validateFileTypes(DeviceTypeInfo oDevTypeInfo, List<FileInfo> fileList) {

		// Every file's type code must resolve through getFileTypeObj, since the result is used
		// without a check. Only the PATCH and PACKETFILE ids are counted, and other types are
		// traced.
		int iNoOfFiles = fileList.size();
		ContentType oContentType = null;

		boolean isValidFileTypes = false;
		int iNoOfPatches = 0;
		int iNoOfPackets = 0;

		//Calculate the number of Patches and Packets in the list
		for (int nCnt = 0; nCnt < iNoOfFiles; nCnt++) {

			SAMUtil.getInstance( );
			oContentType = SAMUtil.getFileTypeObj( oDevTypeInfo,fileList.get(nCnt).getIContentType());

			if (oContentType.getId().equals("PATCH")) { 
				iNoOfPatches++;		//Count number of Patches in the selected list
			}
			else if(oContentType.getId().equals("PACKETFILE")) {		
				iNoOfPackets++;		//Count number of Packets in the selected list
			} 
			else {
				DCDebugTracer.trace("PolicyUtil#validateFileTypes");
			}
		}

		//Check validation based on the Device domain  
		if (iNoOfPatches > 0 
				&& 2 != oDevTypeInfo.getDevDomain()
		) {
			if(1 == iNoOfPackets) {
				isValidFileTypes = true;
			} 
			else if(0 == iNoOfPackets) {			
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("FILE_TYPE_SELECTED_INVALID"),
						DCFrameWorkUtil.getLocalizedString("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			}			
			else {
				//Show error validation dialog if more than 1 packets
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("PACKET_TYPE_SELECTED_INVALID"),
						DCFrameWorkUtil.getLocalizedString("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else {
			isValidFileTypes = true;
		}

		return isValidFileTypes;
	}	

	/**
	 * Traces each policy's ID and its device IDs separated by spaces; null policies are skipped,
	 * and a policy with no device map is traced as an error before moving on.
	 */
	public static void printLogInfo(List<PolicyInfo> oPolicyInfoLst){
		PolicyInfo oPolicy =null;		
		if(null==oPolicyInfoLst||oPolicyInfoLst.isEmpty( )){
			return;
		}
		DCDebugTracer.trace("DC::policy the policy info as follow");
		int iPolicyID=-1;
		THashMap<Integer, DevicePolicyState> oDevPolicyStateHm=null;
		StringBuilder oDevIDBuf=null;
		for (int i=0;i<oPolicyInfoLst.size( );i++){
			oPolicy=oPolicyInfoLst.get(i);
			if(null==oPolicy){
				continue;
			}
			iPolicyID=oPolicy.getPolicyID( );
			DCDebugTracer.trace("policyID= "+iPolicyID);
			oDevPolicyStateHm=oPolicy.getDevicePolicyStateHm( );
			if(null==oDevPolicyStateHm){
				DCDebugTracer.traceError(" this policy contains no device");
				continue;
			}
			oDevIDBuf=new StringBuilder();
			Set<Map.Entry<Integer, DevicePolicyState>> oDevSet=oDevPolicyStateHm.entrySet( );
			Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor=oDevSet.iterator( );
			Map.Entry<Integer, DevicePolicyState> element=null;
			while(oDevItor.hasNext( )){
				element=oDevItor.next( );
				oDevIDBuf.append((element.getValue( )).getDevID( ));
				oDevIDBuf.append(" ");
			}
			DCDebugTracer.trace("dev list is "+oDevIDBuf.toString( ));			
		}
	}
	
	/**
	 * 获取所有OLT子图，生成对应OLT的MxuPolicyInfo列表
	 * @param sSubmapID
	 * @return
	 */
	public static List<MxuPolicyInfo> generateMxuPolicyLst(String sSubmapID){
		List<MxuPolicyInfo> oRtnPolicyLst=new ArrayList<MxuPolicyInfo>();
		// The submap ID must name one of the OLT submaps, since the result is used without a
		// check. Its OLT submap IDs are written into the passed list, and the MXU policies of each
		// OLT submap are joined in that order.
		SubMapInfo oSubmapInfo=DeviceInfoManagerImpl.getInstance( ).getSubmapForID(sSubmapID,DeviceInfoManagerImpl.getInstance( ).getOLTSubmapInfo( ));
		List <String> oOltSubmapIDLst=new ArrayList <String>();		
		oSubmapInfo.getOltSubmapIDLst(oOltSubmapIDLst);
		for(String sOltSubmapID:oOltSubmapIDLst){
			oRtnPolicyLst.addAll(getMxuPolicyLst(sOltSubmapID));
		}
		return oRtnPolicyLst;
	}
	
	
	
	/**
	 * 1.获得opm支持的设备类型
	 * 2.过滤出其中MXU的设备类型
	 * @param sOltSubmapID  本子图中包含此OLT的mxu
	 * @return List<MxuPolicyInfo> 
	 */
	public static List<MxuPolicyInfo> getMxuPolicyLst(String sOltSubmapID){
		// Gives null, not an empty list, when no device types are known. Otherwise it adds one
		// policy for each device type that is both an MXU device and in the BMS domain, using the
		// configured policy when PolicyManager has one. Example: types A and C qualify and only C
		// has a configured policy, so the result holds a new policy for A and the configured one
		// for C.
		List<MxuPolicyInfo> oRtnPolicyLst=new ArrayList<MxuPolicyInfo>();
		DeviceTypeInfo[] oDevTypeInfos=DeviceInfoManagerImpl.getInstance( ).getDeviceTypes( );
		if(null==oDevTypeInfos||oDevTypeInfos.length==0){
			return null;
		}
		int iLength=oDevTypeInfos.length;
		DeviceTypeInfo oDevType=null;
		MxuPolicyInfo oMxuPolicy =null;
		int iDevTypeID=0;
		int iDevTypeVerID=0;
		for(int i=0;i<iLength;i++){
			oDevType=oDevTypeInfos[i];
			if(null!=oDevType&&oDevType.getIsMXUDevice() && oDevType.isBMSDomain()){				
				iDevTypeID=oDevType.getDevTypeID( );
				iDevTypeVerID=oDevType.getDevTypeVersionId( );
				oMxuPolicy=PolicyManager.getInstance( ).getConfigMxuPolicyInfo(sOltSubmapID,iDevTypeID,iDevTypeVerID);
				if(null==oMxuPolicy){
					oMxuPolicy=new MxuPolicyInfo(sOltSubmapID,iDevTypeID,iDevTypeVerID);
				}
				oRtnPolicyLst.add(oMxuPolicy);				
			}
		}
		
		return oRtnPolicyLst;
	}

	public static AsnDCPolicyDevIdBakNumLst getPolicyDevIdBakNumLst(PolicyInfo oDestPolicy
			, THashMap<Integer, DevicePolicyState> m_oDevHm)
	{
		// Gives each device in the map its backup copy count from the policy's property entry with
		// the same device type ID; types without an entry use the configured default count.
		List<PolicyDevTypeProperties> m_oPolicyDevTypePropLst = oDestPolicy.getPolicyDevTypePropLst();
		
		AsnDCPolicyDevIdBakNumLst oAsnDevNumLst = new AsnDCPolicyDevIdBakNumLst();
		AsnDCPolicyDevIdBakNum oAsnDevNum = null;
		List<BigInteger> oDeviceTypeIdLst = new ArrayList<BigInteger>();
		// Puts each entry's type ID at the same index as its properties entry, so indexOf on this
		// list gives the position of the matching properties entry.
		for (int index=0;  index<m_oPolicyDevTypePropLst.size(); index++)
		{
			if (null != m_oPolicyDevTypePropLst.get(index)){
				oDeviceTypeIdLst.add(index
						,BigInteger.valueOf (m_oPolicyDevTypePropLst.get(index).getDevTypeID())
				);
			}
		}
		
		Set<Map.Entry<Integer, DevicePolicyState>> oDevSet = m_oDevHm.entrySet();
		Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
		Map.Entry<Integer, DevicePolicyState> element = null;
		DevicePolicyState oDev = null;
		while (oDevItor.hasNext())
		{
			element = oDevItor.next();
			oDev = element.getValue();
			oAsnDevNum = new AsnDCPolicyDevIdBakNum();
			oAsnDevNum.iDeviceId = BigInteger.valueOf(oDev.getDevID());
			// Matching ignores the type version, and indexOf takes the first entry when two share
			// a type ID. Example: entries for type 3 with 5 copies and type 8 with 2 copies give a
			// type 8 device 2 copies, while a type 4 device gets the default.
			int index= oDeviceTypeIdLst.indexOf(BigInteger.valueOf(oDev.getDevTypeID() ));			
			DCDebugTracer.trace("PolicyUtil#getPolicyDevIdBakNumLst: DevTypeID= " +oDev.getDevTypeID() );
			// Devices whose type is not in the policy use the configured default copy count
			int iNumberOfBackupCopies = DCConfigFileParser.getDefaultBackNum();
			if (index>=0)
			{
				iNumberOfBackupCopies = (m_oPolicyDevTypePropLst.get(index)).getNumOfBackupCopies( );
			}
			else
			{
				DCDebugTracer.trace("PolicyUtil#getPolicyDevIdBakNumLst: DevTypeID can not find. " );
			}
			oAsnDevNum.iNumberOfBackupCopies = BigInteger.valueOf(iNumberOfBackupCopies);
			oAsnDevNumLst.add(oAsnDevNum);
		}
		
		return oAsnDevNumLst;
	}
	
	/**
	 * Stores the caller's set itself, so later changes to that set are seen by initAsnDevLst.
	 */
	public static void setSelDevLst(HashSet<Integer> iDevIdList )
	{
		PolicyUtil.iDevIdLst = iDevIdList;
	}
	
	
	/**
	 * Returns the stored set itself, or null after setNull.
	 */
	public static HashSet<Integer> getSelDevLst (){
		return iDevIdLst;
	}

	/**
	 * initAsnDevLst calls contains on this field, so setSelDevLst must run again before the next
	 * status change.
	 */
	public static void setNull (){
		PolicyUtil.iDevIdLst = null;
	}
	
	
	/**View policy details
	 * 
	 * @param iClickedRow
	 * @param m_oPolicyTable
	 */
	public static void viewDetailsPolicy(int iClickedRow,DCExtendedTable m_oPolicyTable)
	{
		
		// Column 0 holds the policy ID and column 4 the save period, which shows "--" for policies
		// without save support; that column must not be null because toString is called on it. A
		// row whose ID cell is not an Integer opens nothing.
		Object oPolicyID = m_oPolicyTable.getValueAt(iClickedRow,0);
		String savePeriod = m_oPolicyTable.getValueAt(iClickedRow,4).toString();
		if (oPolicyID instanceof Integer) {
			PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfo((Integer)oPolicyID);
			PolicyDetailDlg mDetailDlg = new PolicyDetailDlg(oPolicy);
			// The dialog is marked as having no save support before setVisible, so it is already
			// adjusted when it is shown.
			if(savePeriod.equals("--"))
				mDetailDlg.setNotSupportSave();
			mDetailDlg.setVisible(true); 
		}
	}

	public static void startOrStopBackupOrSavePolicy(
			THashMap<Integer, DevicePolicyState> oDevHm
			,int ibackuoOrSave
			,int irunOrStop)
	{
		// The second argument picks the backup status when 0 and the save status otherwise, and
		// the third is the state value passed through unchanged. Only devices in the selected set
		// are sent, and the list is built fully before PolicyManager sends it.
		AsnDCDevicePolicyStateLst oAsnDevLst = PolicyUtil.initAsnDevLst(
				oDevHm
				,ibackuoOrSave
				,irunOrStop
			);
			PolicyManager.getInstance().setDevicePolicyStatus(oAsnDevLst );
		
	}

	
}
