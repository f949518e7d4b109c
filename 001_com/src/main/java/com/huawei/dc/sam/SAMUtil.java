/*
 * Translates between the data-center ASN message objects and the SAM file model. One path reads a
 * software-file response into the SAM data model, and the others build outgoing delete, modify,
 * version, version-file-list and break-packet requests from file info objects. refreshSAMDataModel
 * walks device type, then device version, then file entries. It turns each entry into an
 * ISAMFileInfo through fillFileInfoObject and groups the results per device type in maps keyed by
 * version string. Content types are resolved from the device XML configuration through operation
 * (5, 26) and ParamUtil, with a fallback built from the raw code. The single instance is created
 * lazily, registered with DCObjectDestructor and cleared by setToNULL.
 */
package com.huawei.dc.sam;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacket;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketReq;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketResult;
import com.huawei.dc.common.asndatacenter.AsnGetSWFileInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMDevTypeFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMDevTypeFileInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMDevVerFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMDevVerFileInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteReq;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionReq;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.BreakPacketInfo;
import com.huawei.dc.sam.model.ISAMDataModel;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.sam.view.SAMOperationProgressDlg;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JOptionPane;

/**
 * Holds no state apart from the singleton reference, and implements IDCObjectDeallocator so the
 * shared instance can be dropped through setToNULL.
 */
public class SAMUtil implements IDCObjectDeallocator{

	private static SAMUtil m_oSAMUtil;
	
	private SAMUtil(){
		
	}

	/**
	 * Synchronized so that concurrent first calls create and register only one instance. After
	 * setToNULL, the next call builds and registers a fresh instance.
	 */
	public synchronized static SAMUtil getInstance(){
		if(null == m_oSAMUtil){
			m_oSAMUtil = new SAMUtil();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_oSAMUtil);
		}
		return m_oSAMUtil;
	}

	/**
	 * Iterates the response's device type list. For each type known to DeviceInfoManagerImpl, it
	 * builds a map from version string to the file infos whose own version equals that string. It
	 * then hands each non-empty map to addVersionHashMap with the DeviceTypeInfo for that type and
	 * version id. Example: a type whose version entry "V1" lists files with versions "V1" and "V2"
	 * yields the map {"V1" -> [first file]}.
	 */
	public void refreshSAMDataModel(ISAMDataModel oSAMDataModel, AsnGetSWFileInfoRsp oAsnGetSWFileInfoResp){
		
		AsnSAMDevTypeFileInfoLst oDeviceTypeLst = oAsnGetSWFileInfoResp.oDevTypeFileInfoLst;

		/* local Variables for caching */
		AsnSAMDevVerFileInfoLst oDevVersionLst  = null;
		ISAMFileInfo oFileInfo 				= null;
		ArrayList oFileInfoList 			= null;
		AsnSAMDevTypeFileInfo oAsnSAMDevTypeFileInfo = null;
		AsnSAMDevVerFileInfo  oAsnSAMDevVerFileInfo  = null;
		String strDevVersion 					= "";
		
		int iDevTypeID 								= -1;
		int iDevTypeVerID 							= -1;		
		
		ConcurrentHashMap oDeviceVerMap = null; 
		
		/* Iterate for each Device Type Variable*/
		for (int iDevTypeindex = 0; iDevTypeindex < oDeviceTypeLst.size(); iDevTypeindex++) {
			
			oAsnSAMDevTypeFileInfo = (AsnSAMDevTypeFileInfo) oDeviceTypeLst.get(iDevTypeindex);
			
			/* Step 1: Get DeviceType ID */
			iDevTypeID =  (oAsnSAMDevTypeFileInfo).iDevTypeId.intValue();
			
			// Device types for which the device info manager returns no entries are skipped
			// entirely, so their files never reach the model.
			DeviceTypeInfo oSupportedDevTypes[] = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfoByTypeID(iDevTypeID);
			
			if(null ==  oSupportedDevTypes || 0 >= oSupportedDevTypes.length){
				continue;
			}
			
			/* Get Version ID */
			iDevTypeVerID  = oAsnSAMDevTypeFileInfo.iDevTypeVersionId.intValue();
			
			/* Step 2: Get Device Type Info */
			DeviceTypeInfo oStDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID,iDevTypeVerID);
			
			/* Step 3: Get Dev Version LST */
			oDevVersionLst = oAsnSAMDevTypeFileInfo.oDevVerFileInfoLst;
			
			/* Step 4: Iterate for each Device Version */
			oDeviceVerMap = new ConcurrentHashMap<String, List<ISAMFileInfo>>(0);
			
			// The map is created fresh for each device type, so versions of one type are never
			// merged into another type's map.
			for (int iDevVersionindex = 0; iDevVersionindex < oDevVersionLst.size(); iDevVersionindex++) {
				
				// The version string is decoded from its ASN bytes with the platform default
				// charset through new String(byte[]).
				oAsnSAMDevVerFileInfo  = (AsnSAMDevVerFileInfo) oDevVersionLst.get(iDevVersionindex);
				
				/* Step 5: Get Device Version */
				strDevVersion = new String(oAsnSAMDevVerFileInfo.strDevVersion); 
				/* for this device Version get the File list */
				AsnSAMFileInfoLst oAsnFileList = oAsnSAMDevVerFileInfo.oFileInfoLst;
				
				/* Step 6: Iterate for the getted File list -->get the file */
				if (null == oAsnFileList || 0 == oAsnFileList.size()) {
					/* Need Not Process */
					continue;
				}
				
				int iFileCount = oAsnFileList.size();
				
				// A version string that appears twice in the list reuses the list already stored
				// for it. Files from both entries then accumulate under one key instead of the
				// later entry replacing the earlier one.
				if(oDeviceVerMap.containsKey(strDevVersion)) {
					oFileInfoList = (ArrayList)oDeviceVerMap.get(strDevVersion);
					if (null == oFileInfoList) {
						oFileInfoList = new ArrayList<ISAMFileInfo>(0);						
					}
				} else {
					oFileInfoList = new ArrayList<ISAMFileInfo>(0);					
				}
				
				// Only files whose own version equals the enclosing version entry are kept. A file
				// listed under "V1" but carrying "V2" is converted and then discarded.
				for (int i = 0; i < iFileCount; i++) {
					/* Get File */
					AsnSAMFileInfo oAsnFileInfo = (AsnSAMFileInfo) oAsnFileList.get(i);						
					/* Get File Info */
					oFileInfo = fillFileInfoObject( iDevTypeID, iDevTypeVerID,oAsnFileInfo );
					/* Validate Version */
					if(strDevVersion.equals(oFileInfo.getVersion())) {
						/* add to caching */
						oFileInfoList.add(oFileInfo );
					}
				}
				
				
				/* put the file list into the device version map */
				if(0 != oFileInfoList.size()) {
					// Versions left with no matching files are not stored, so every key in the map
					// has at least one file.
					oDeviceVerMap.put(strDevVersion ,oFileInfoList );
				}				
			}
			
			// Device types whose versions all ended up empty are not registered with the data
			// model.
			if(0 < oDeviceVerMap.size()) {
				/* register the version map of this device type with the data model */
				oSAMDataModel.addVersionHashMap( oStDevTypeInfo,oDeviceVerMap);
			}
												
		}
		
	}

	/**
	 * Builds a new SAMFileInfo from one ASN file entry: device type ids, name, content type,
	 * version, patch, size, description and BD version, plus break-packet status when present. A
	 * null patch version becomes an empty string. Every other byte field is decoded directly and
	 * must be non-null.
	 */
	public ISAMFileInfo fillFileInfoObject(int iDevTypeID,int iDevTypeVerID,AsnSAMFileInfo oAsnFileInfo ){
		
		ISAMFileInfo oFileInfo= new SAMFileInfo();
		
		oFileInfo.setDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
		
		oFileInfo.setFileName(new String(oAsnFileInfo.strFileName));	

		DCDebugTracer.trace("fillFileInfoObject:iDevTypeID:"+iDevTypeID +"  iDevTypeVerID:"+iDevTypeVerID );
		DCDebugTracer.trace("fillFileInfoObject:oFileInfo.getDeviceTypeInfo( ):"+oFileInfo.getDeviceTypeInfo( ));


		/* get the Content type */
		ContentType oContentType = getFileTypeObj(oFileInfo.getDeviceTypeInfo(), oAsnFileInfo.iFileType.intValue( ) );
		// When the configuration gives no content type, one is built from the raw code with the
		// code's decimal text as its name. For example, code 7 gives ContentType(7, "7"), so the
		// file always has a type.
		if(null == oContentType){
			oContentType = new ContentType(oAsnFileInfo.iFileType.intValue( ),oAsnFileInfo.iFileType.toString( ) );
		}
		oFileInfo.setFileType( oContentType);
		
		oFileInfo.setVersion(new String(oAsnFileInfo.strVersion));
		if(null != oAsnFileInfo.strPatchVersion)
		oFileInfo.setPatchVer(new String(oAsnFileInfo.strPatchVersion));
		else
		oFileInfo.setPatchVer("");	
		oFileInfo.setFileSize(new String(oAsnFileInfo.strSize));
		oFileInfo.setFileDescription(new String(oAsnFileInfo.strDescription));
		/*Set BD Information */
		oFileInfo.setBDVersion(new String(oAsnFileInfo.strBDVersion) );
		
		// Break-packet status and error number are copied only when the response carries a result
		// and the new file info exposes a BreakPacketInfo. getBreakPacketStatus turns the ASN
		// status into a BreakPacketInfo constant.
		if(null != oAsnFileInfo.oBreakPacketResult  && null != oFileInfo.getBreakPacketInfo()){
			BreakPacketInfo oBreakPacketInfo = oFileInfo.getBreakPacketInfo( );			
			oBreakPacketInfo.setOperationStatus(getBreakPacketStatus(oAsnFileInfo.oBreakPacketResult));
			oBreakPacketInfo.setErrorCode(oAsnFileInfo.oBreakPacketResult.oErrorInfo.iErrorNo.intValue( ));
			
		}
		return oFileInfo;
	}
	/**
	 * Returns null when the device type is null, when no config model or operation (5, 26) exists,
	 * or when the operation yields no content types. Otherwise it returns whatever
	 * ParamUtil.getContentType finds for the code in that list.
	 */
	public static ContentType getFileTypeObj(DeviceTypeInfo oDeviceTypeInfo,int iContentType){
		
		
		ContentType oContentType = null;
		if(null == oDeviceTypeInfo)
			return null;
		
		/*Load the Config Model*/
		IDeviceTypeConfigModel deviceTypeConfigModel =  DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,null);
		
		if(null != deviceTypeConfigModel){ 
			// The same operation pair is read in getContentTypesFromXMLConfig, so both lookups
			// must change together to keep file types consistent.
			IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(5, 26);
			
			if(null == oOperationObj){
				return null;
			}
		
			IParaList  oGetoPerationParaList = oOperationObj.getoPerationParaList( );	
			
			/*Get the content Type List */
			Object[]  arrParaVals = ParamUtil.getInstance( ).getContentTypeList(oGetoPerationParaList);
			
			if(arrParaVals == null || arrParaVals.length == 0)
			{
				DCDebugTracer.trace("DC:: getFileTypeObj::arrParaVals->null/length = 0");
				return null;
			}
			
			oContentType = ParamUtil.getInstance( ).getContentType(arrParaVals, iContentType);
		}						
		
		return oContentType;
	}

	/**
	 * Builds one delete entry per list element, in list order. Every element must be a
	 * SAMFileInfo, or the cast fails. An empty list yields a request with an empty delete list.
	 */
	public AsnSAMFileDeleteReq getAsnSAMFileDeleteReq(ArrayList oSAMFileDeleteLst){

		AsnSAMFileDeleteReq oAsnSAMFileDeleteReq = new AsnSAMFileDeleteReq();
		AsnSAMFileDeleteInfo oAsnSAMFileDeleteInfo = null; 
		SAMFileInfo oSAMFileInfo = null;

		for(int index = 0 ; index <oSAMFileDeleteLst.size();index++){
			oAsnSAMFileDeleteInfo = new AsnSAMFileDeleteInfo();
			oSAMFileInfo = (SAMFileInfo)oSAMFileDeleteLst.get(index);
			oAsnSAMFileDeleteInfo.iDevTypeId = BigInteger.valueOf((oSAMFileInfo.getDeviceTypeInfo().getDevTypeID()));
			oAsnSAMFileDeleteInfo.iDevTypeVersionId = BigInteger.valueOf(((oSAMFileInfo.getDeviceTypeInfo().getDevTypeVersionId()))); 
			// Version, patch, file name and BD version must be non-null here; only the description
			// is guarded below.
			oAsnSAMFileDeleteInfo.oFileInfo.strVersion = (oSAMFileInfo.getVersion()).getBytes();
			oAsnSAMFileDeleteInfo.oFileInfo.strPatchVersion= (oSAMFileInfo.getPatchVer()).getBytes();
			oAsnSAMFileDeleteInfo.oFileInfo.strFileName = (oSAMFileInfo.getFileName()).getBytes();
			oAsnSAMFileDeleteInfo.oFileInfo.strBDVersion = (oSAMFileInfo.getBDVersion()).getBytes( );
			// A missing description is sent as zero bytes rather than failing.
			String strDesc = "";
			if(null != oSAMFileInfo.getFileDescription())
				strDesc   = oSAMFileInfo.getFileDescription();
			oAsnSAMFileDeleteInfo.oFileInfo.strDescription = strDesc.getBytes();
			oAsnSAMFileDeleteInfo.oFileInfo.iFileType = BigInteger.valueOf((oSAMFileInfo.getFileType().getContentTypeCode()));
			String strFileSize = "0";
			/* since the inserted file will not have a size hence set it to 0 so that only byte count (0) is used 
				and junk values are not used 									*/
			oAsnSAMFileDeleteInfo.oFileInfo.strSize =strFileSize.getBytes(); 
			oAsnSAMFileDeleteReq.oSAMFileDeleteInfoLst.add(oAsnSAMFileDeleteInfo);
		}
		return oAsnSAMFileDeleteReq;
	}

 	/**
 	 * Copies the device type ids, the overwrite flag, the current file version and the edited file
 	 * fields into a modify request. Every string getter here is called without a null check, so
 	 * all of them, including description and patch version, must be set before calling.
 	 */
 	public AsnSAMFileModifyReq getAsnSAMFileModifyReq(SAMFileInfo oSAMFileInfo, boolean bOverWrite ){		
		int iDevTypeId = -1;
		int iDevTypeVersionId = -1;
		/*Get the Device Infomation*/
		AsnSAMFileModifyReq oAsnSAMFileModifyReq = new AsnSAMFileModifyReq();
		iDevTypeId = oSAMFileInfo.getDeviceTypeInfo().getDevTypeID();
		iDevTypeVersionId = oSAMFileInfo.getDeviceTypeInfo().getDevTypeVersionId();
		
		oAsnSAMFileModifyReq.iDevTypeId = BigInteger.valueOf(iDevTypeId);
		oAsnSAMFileModifyReq.iDevTypeVersionId = BigInteger.valueOf(iDevTypeVersionId);
		oAsnSAMFileModifyReq.bOverWrite = bOverWrite;		
		// The current version travels separately from oFileInfo.strVersion, so one request carries
		// both the stored version and the new one.
		oAsnSAMFileModifyReq.strCurrentFileVersion = ((ISAMFileInfo)oSAMFileInfo).getCurrentVersion().getBytes();
		oAsnSAMFileModifyReq.oFileInfo.strFileName = ((ISAMFileInfo)oSAMFileInfo).getFileName().getBytes();
		oAsnSAMFileModifyReq.oFileInfo.strVersion = ((ISAMFileInfo)oSAMFileInfo).getVersion().getBytes();
		oAsnSAMFileModifyReq.oFileInfo.strPatchVersion= ((ISAMFileInfo)oSAMFileInfo).getPatchVer().getBytes();			
		oAsnSAMFileModifyReq.oFileInfo.strDescription = ((ISAMFileInfo)oSAMFileInfo).getFileDescription().getBytes();
		oAsnSAMFileModifyReq.oFileInfo.strBDVersion = ((ISAMFileInfo)oSAMFileInfo).getBDVersion().getBytes( );
		oAsnSAMFileModifyReq.oFileInfo.iFileType = BigInteger.valueOf((( ISAMFileInfo)oSAMFileInfo).getFileType().getContentTypeCode());		
		// The file's real size is sent here, unlike the delete and break-packet builders, which
		// always send "0".
		oAsnSAMFileModifyReq.oFileInfo.strSize = ((ISAMFileInfo)oSAMFileInfo).getFileSize().getBytes();

		return oAsnSAMFileModifyReq;
	}

	public AsnSAMGetVersionReq getAsnSAMGetVersionReq(SAMFileInfo oFileInfo, int iTaskTypeId){
		AsnSAMGetVersionReq oAsnSAMGetVersionReq = new AsnSAMGetVersionReq();
		DeviceTypeInfo oDeviceTypeInfo = ((ISAMFileInfo)oFileInfo).getDeviceTypeInfo();
		oAsnSAMGetVersionReq.iDevTypeId = BigInteger.valueOf(oDeviceTypeInfo.getDevTypeID());
		oAsnSAMGetVersionReq.iDevTypeVersionId = BigInteger.valueOf(oDeviceTypeInfo.getDevTypeVersionId());
		// The integer task type id is converted to the ASN enumeration by TaskCommUtil.
		oAsnSAMGetVersionReq.enTaskType = TaskCommUtil.getEnumForTaskType(iTaskTypeId);
		return oAsnSAMGetVersionReq;
		
	}
	
	/**
	 * Requests the files of one software version and patch of a device type; getVersion and
	 * getPatchVer must be non-null.
	 */
	public AsnSAMGetVersionFileLstReq getAsnSAMGetVeersionFileLstReq(SAMFileInfo oFileInfo){
		
		AsnSAMGetVersionFileLstReq oAsnSAMGetVersionFileLstReq = new AsnSAMGetVersionFileLstReq();
		DeviceTypeInfo oDeviceTypeInfo = oFileInfo.getDeviceTypeInfo();	
		oAsnSAMGetVersionFileLstReq.iDevTypeId = BigInteger.valueOf(oDeviceTypeInfo.getDevTypeID());
		oAsnSAMGetVersionFileLstReq.iDevTypeVersionId = BigInteger.valueOf(oDeviceTypeInfo.getDevTypeVersionId());
		oAsnSAMGetVersionFileLstReq.strSWVersion  =  oFileInfo.getVersion().getBytes();		
		oAsnSAMGetVersionFileLstReq.strPatchVersion = oFileInfo.getPatchVer().getBytes();
		// With no file type, iContentType keeps whatever value the new request object was created
		// with.
		if(null != oFileInfo.getFileType())  {
			oAsnSAMGetVersionFileLstReq.iContentType = BigInteger.valueOf(oFileInfo.getFileType().getContentTypeCode());
		}
		
		
		return oAsnSAMGetVersionFileLstReq;	
	}
	
	
	/**
	 * Searches the configured content types in order for the first whose code equals iContentType.
	 * Returns null when the configuration yields no list or no code matches.
	 */
	public ContentType getContentType(DeviceTypeInfo	oDevTypeInfo,int iContentType, boolean bisPatchTask, int[] iDeviceIdLst){
		List oContentTypeLst = getContentTypesFromXMLConfig(oDevTypeInfo, bisPatchTask,iDeviceIdLst);
		ContentType oContentType = null;
		if(null == oContentTypeLst){
			return null;
		}
		int iSize = oContentTypeLst.size();
		for(int index =0;index<iSize;index++){
			oContentType = (ContentType)oContentTypeLst.get(index);
			if(iContentType ==oContentType.getContentTypeCode()){
				return oContentType;				
			}
			// Reset after each miss so that a search with no match returns null instead of the
			// last element examined.
			oContentType = null;

		}
		return oContentType;

	}

	/**
	 * Returns null when there is no config model, no operation (5, 26) or no parameter array; an
	 * empty array yields an empty list. Arrays.asList returns a fixed-size view backed by the
	 * array, so callers must not add to or remove from it.
	 */
	private List getContentTypesFromXMLConfig(DeviceTypeInfo oDevTypeInfo, boolean bisPatchTask, int[] iDeviceIdLst) {

		
		 List oContTypeLst = null;		
	   IDeviceTypeConfigModel deviceTypeConfigModel =  DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDevTypeInfo,null);
	   if(null !=deviceTypeConfigModel ){   

		  IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(5, 26);
		
		if(null == oOperationObj){
			return null;
		}
	
		IParaList  oGetoPerationParaList = oOperationObj.getoPerationParaList( );	
		
		/*Get the content Type List */
		Object[]  arrParaVals = ParamUtil.getInstance( ).getContentTypeList(oGetoPerationParaList);
		if(null !=arrParaVals)
		 oContTypeLst = Arrays.asList(arrParaVals);
		} 
		
		
		return oContTypeLst;
	}
	/**
	 * Returns null for a null or empty file list. Otherwise it returns one request carrying
	 * iReqId, with one break packet for each file that has a DeviceTypeInfo.
	 */
	public  static AsnDCBreakPacketReq getBreakPacketRequestForFiles(int iReqId, List<ISAMFileInfo> oFiles){
		if(null != oFiles && 0 != oFiles.size( )){
			
			AsnDCBreakPacketReq oAsnDCBreakPacketReq = new AsnDCBreakPacketReq();
			oAsnDCBreakPacketReq.oReqID = BigInteger.valueOf(iReqId);
			
			ISAMFileInfo oFileInfo = null;
			AsnDCBreakPacket oAsnDCBreakPacket = null;
			
			DeviceTypeInfo oTypeInfo = null; 
			int iFileCount = oFiles.size( );
			for(int i = 0;i <iFileCount;i++){
				oAsnDCBreakPacket = new AsnDCBreakPacket( );			
				oFileInfo = oFiles.get(i);			
				oTypeInfo = oFileInfo.getDeviceTypeInfo( );			
				// Files without a device type are skipped, so the returned request can hold an
				// empty packet list.
				if(null != oTypeInfo){
					oAsnDCBreakPacket.iDevTypeId = BigInteger.valueOf(oTypeInfo.getDevTypeID( ));
					oAsnDCBreakPacket.iDevTypeVersionId = BigInteger.valueOf(oTypeInfo.getDevTypeVersionId( ));
					oAsnDCBreakPacket.oFileInfo = getAsnSAMFileInfoFromFileInfo(oFileInfo);
					oAsnDCBreakPacketReq.oAsnDCBreakPacketLst.add(oAsnDCBreakPacket);
				}				
			}
			return oAsnDCBreakPacketReq;
		}		
		return null;
	} 
	/**
	 * Converts a file info to its ASN form with defaults. A null patch, description or BD version
	 * becomes an empty byte array, and a null file type becomes code 0. File name and version must
	 * be non-null.
	 */
	public static AsnSAMFileInfo getAsnSAMFileInfoFromFileInfo(ISAMFileInfo oSAMFileInfo){
		AsnSAMFileInfo oAsnSAMFileInfo = new AsnSAMFileInfo( );
		oAsnSAMFileInfo.strFileName = oSAMFileInfo.getFileName( ).getBytes(); 		
		oAsnSAMFileInfo.strVersion = oSAMFileInfo.getVersion( ).getBytes(); 		
		String strPatch = "";
		if(null != oSAMFileInfo.getPatchVer( )){
			strPatch = oSAMFileInfo.getPatchVer() ;
		}
		oAsnSAMFileInfo.strPatchVersion = strPatch.getBytes( );
		String strDesc = "";
		if(null != oSAMFileInfo.getFileDescription( ))
			strDesc =oSAMFileInfo.getFileDescription();
		oAsnSAMFileInfo.strDescription = strDesc.getBytes( );
		int iFileType = 0;
		ContentType oContentType = oSAMFileInfo.getFileType( );		
		if(null != oContentType)
			iFileType = oContentType.getContentTypeCode( );
		oAsnSAMFileInfo.iFileType = BigInteger.valueOf(iFileType) ;		
		// The size is always sent as the text "0", whatever the file's own size.
		String strFileSize = "0"; 
		oAsnSAMFileInfo.strSize = strFileSize.getBytes( );
		String BDVersion = oSAMFileInfo.getBDVersion(); 
		if (BDVersion == null) {
			BDVersion = "";
		}
		oAsnSAMFileInfo.strBDVersion = BDVersion.getBytes();
		return oAsnSAMFileInfo;		
	}

	/**
	 * Rebuilds the lookup keys from an ASN file entry and returns the result of the SAMDataModel
	 * singleton's lookup by type, version, patch, content type and name.
	 */
	public ISAMFileInfo getSAMFileFromModel(AsnSAMFileInfo oAsnSAMFileInfo, int iDeviceTypeId, int iDeviceTypeVersionId){
		ISAMFileInfo oSAMFileInfo = null;
		String strFileName = (new String(oAsnSAMFileInfo.strFileName));
		String strVersion = (new String(oAsnSAMFileInfo.strVersion));
		String strPatchVersion = "";
		// A null patch version is treated as "", the same as in fillFileInfoObject, so the patch
		// key matches the one stored for files loaded from a response.
		if(null != oAsnSAMFileInfo.strPatchVersion){
			strPatchVersion = (new String(oAsnSAMFileInfo.strPatchVersion));
		}
		DeviceTypeInfo oDeviceTypeInfo =  DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo( iDeviceTypeId ,iDeviceTypeVersionId);

		DCDebugTracer.trace("getSAMFileFromModel:iDeviceTypeId:"+iDeviceTypeId +"  iDeviceTypeVersionId:"+iDeviceTypeVersionId );
		DCDebugTracer.trace("getSAMFileFromModel:oDeviceTypeInfo:"+oDeviceTypeInfo );
		DCDebugTracer.trace("getSAMFileFromModel:oAsnSAMFileInfo.oFileInfo.iFileType:"+oAsnSAMFileInfo.toString( ));

		ContentType oContentType = getFileTypeObj(oDeviceTypeInfo,oAsnSAMFileInfo.iFileType.intValue( ) );
		// The content type comes from getFileTypeObj without the raw-code fallback used in
		// fillFileInfoObject, so it can be null here.
		oSAMFileInfo = SAMDataModel.getInstance().getSAMFileInfo(oDeviceTypeInfo, strVersion, strPatchVersion, oContentType, strFileName);
		return oSAMFileInfo;
	}
	/***
	 * Get Break Packet Status from Received Information.
	 * @param oBreakPacketResult Object Representing Received Information
	 * @return Status for the File/Task
	 */
	public static int getBreakPacketStatus(AsnDCBreakPacketResult oBreakPacketResult){
		
		// Status 0 maps to STATUS_NOT_RUN and 1 to STATUS_IN_PROGRESS. Status 3 maps to
		// STATUS_SUCCESS when the error number is 0 and to STATUS_FAILURE otherwise; for example,
		// status 3 with error 12 gives failure. Any other status, including 2, falls through to
		// STATUS_NOT_RUN.
		switch(oBreakPacketResult.enStatus.value){
			case 0: return BreakPacketInfo.STATUS_NOT_RUN;
			case 1: return BreakPacketInfo.STATUS_IN_PROGRESS;
			case 3:
				int iErrorCode = oBreakPacketResult.oErrorInfo.iErrorNo.intValue( );
				if(0 == iErrorCode){
					return BreakPacketInfo.STATUS_SUCCESS;
				}
				return BreakPacketInfo.STATUS_FAILURE;
		}
		return BreakPacketInfo.STATUS_NOT_RUN;			
	}
	@Override
	public void setToNULL(){
		// Drops the singleton so the next getInstance call creates a new one.
		m_oSAMUtil = null;
	}
	
	/**
	 * Shows the delete progress dialog and sends the delete request
	 * for the given files.
	 */
	public void samFileDelete(ArrayList<ISAMFileInfo> oFileDeletionList){
		
		
		// The dialog lists the files being deleted and switches to its delete columns before the
		// request goes out.
		SAMOperationProgressDlg oProgressDlg = new SAMOperationProgressDlg(oFileDeletionList, 43948);
		oProgressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("SAM_DELETE_PROGRESS_DIALOG_TITLE"));
		oProgressDlg.setColumnShowForDelete();	
		// One generated id is given to both the dialog and the delete request, which ties the two
		// together.
		int iReqId = DCFrameWorkUtil.generateRequestId();
		
		oProgressDlg.setProgressDlgId(iReqId);		
		try {
			SAMManager.getInstance().sendSAMFiledeleteReq(iReqId, oFileDeletionList);
		} catch (DCException e) {
			// On a send failure, the error code is shown and the method returns before the dialog
			// is made visible, so no progress dialog appears.
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(), DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}		
		// Reached only after the request was sent without an exception.
		oProgressDlg.setVisible(true);		
	}

}
