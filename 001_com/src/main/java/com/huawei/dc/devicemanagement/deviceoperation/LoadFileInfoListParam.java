package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/********************************************************************************
 * <code>LoadFileInfoListParam</code> class is the concrete implementation of
 * <code>IOperationConfigPara</code> This class holds the list of loadfileinfo
 * These list contains the operation hard wired parameter information. This acts
 * as a common client for operation configuration parameter like content type,
 * device wise selcted files.
 ********************************************************************************/
public class LoadFileInfoListParam implements IOperationConfigPara {

	/** support for serialization */
	private static final long serialVersionUID = 1L;

	/** contain list of selected files per device by the operator */
	private List<LoadFileInfo> m_oLoadFileInfoList;

	/** Parameter list for the Operation this Operation Config Parameter belongs to */
	private IParaList m_oParaList;

	/** List of content type form which user is allowed to select */
	private Object[] m_oContentTypeList = new Object[0];

	/**
	 * <code>m_bIsContentTypeRequired</code> - Flag to specify if the content
	 * type selection is required for this configuration parameter
	 */
	private boolean m_bIsContentTypeRequired;

	/** Operation parametr for the content type configuration */
	private IOperationPara m_oContentTypeParameter;

	/**
	 * <code>m_bIsPacketCustomizedRequired</code> - Flag to specify if the
	 * Packet Customized selection is required for this configuration parameter
	 */
	private boolean m_bIsPacketCustomizedRequired = false;

	/**
	 * storing the Packet Customized Result for this configuration parameter
	 */
	private int m_packetCustomizedResult = 0;

	/** Operation parametr for the packet customized configuration */
	private IOperationPara m_oPacketCustomizedParameter;

	/**
	 * <code>m_bIsDeviceTypeInfoRequired</code> -Flag to specify if the device
	 * type info selection is required for this configuration parameter
	 */
	private boolean m_bIsDeviceTypeInfoRequired;

	/**
	 * set this to true if have to delete the image after push.
	 */
	private boolean bAutoDelImage = false;

	public boolean isbAutoDelImage() {
		return bAutoDelImage;
	}

	public void setbAutoDelImage(boolean bAutoDelImage) {
		this.bAutoDelImage = bAutoDelImage;
	}

	/**
	 * get number of files contained in List
	 * 
	 * @return
	 */
	public int getNumberOfFiles() {
		// Throws NullPointerException if setLoadFileInfoList was given null; only getPacketTool
		// and getFilesFromLevel guard against a null list.
		return m_oLoadFileInfoList.size();
	}

	/**
	 * get loadFileInfo
	 * 
	 * @param iLoadFileInfoIndex
	 * @return
	 */
	public LoadFileInfo getLoadFileInfo(int iLoadFileInfoIndex) {
		// An index outside 0..size-1 throws IndexOutOfBoundsException.
		return m_oLoadFileInfoList.get(iLoadFileInfoIndex);
	}

	/** Default contructor */
	public LoadFileInfoListParam() {
		m_oLoadFileInfoList = new ArrayList<LoadFileInfo>(0);
	}

	/***********************************************************************************
	 * This method returns list of type LoadFileInfo consisting of user
	 * selections on file for uploading to device
	 * 
	 * @return
	 **********************************************************************************/
	public List<LoadFileInfo> getLoadFileInfoList() {
		// Returns the live list, not a copy, so callers' changes act directly on this parameter.
		// removeFileInfoByDevID depends on this.
		return m_oLoadFileInfoList;
	}

	/***********************************************************************************
	 * This method sets list of user selection of uploading files to device
	 * 
	 * @param strServerFileList
	 **********************************************************************************/
	public void setLoadFileInfoList(List<LoadFileInfo> strServerFileList) {
		// Keeps the caller's list object itself. Later adds and removes here change that same
		// list, and a null argument is stored as is.
		m_oLoadFileInfoList = strServerFileList;
	}

	/***********************************************************************************
	 * This method may be used to add a single automatic file then we should add
	 * it by its deviceID. Add file to the loadfileinfolist
	 * 
	 * @param oServerFile
	 **********************************************************************************/
	public void addServerFile(LoadFileInfo oServerFile) {
		// A null entry is ignored. An entry with device id -1 skips the duplicate check and is
		// always appended, so several -1 entries can coexist.
		if (null != oServerFile) {
			if (-1 != oServerFile.getDeviceId()) {
				checkifExitsAndAdd(oServerFile);
			} else {
				m_oLoadFileInfoList.add(oServerFile);
			}
		}

	}

	/***********************************************************************************
	 * Adds the file to the loadfileinfolist unless an entry with the same file
	 * name, device id and device type info is already present
	 * 
	 * @param oLoadFileInfo
	 **********************************************************************************/
	private void checkifExitsAndAdd(LoadFileInfo oLoadFileInfo) {
		// With nothing listed there is nothing to compare against, so the entry is added straight
		// away.
		int iSizeofLst = m_oLoadFileInfoList.size();
		if (iSizeofLst == 0) {
			m_oLoadFileInfoList.add(oLoadFileInfo);
			return;
		}
		final DeviceTypeInfo oDevTypeInfo = oLoadFileInfo.getDeviceTypeInfo();
		DeviceTypeInfo oTmpDevTypeInfo = null;
		LoadFileInfo oLoadFileLstInfo = null;
		boolean bIsPresent = false;
		for (int i = 0; i < iSizeofLst; i++) {
			oLoadFileLstInfo = m_oLoadFileInfoList.get(i);
			oTmpDevTypeInfo = oLoadFileLstInfo.getDeviceTypeInfo();
			// A match needs the same device id, device type infos that are both null or equal, and
			// either the same file name or an empty incoming file name. An empty incoming name
			// therefore matches any listed file of that device.
			if (((oLoadFileLstInfo.getFileName().equals(oLoadFileInfo.getFileName()) || oLoadFileInfo.getFileName().equals("")) && oLoadFileLstInfo.getDeviceId() == oLoadFileInfo
					.getDeviceId())
					&& ((null == oDevTypeInfo && null == oTmpDevTypeInfo) || (null != oDevTypeInfo
							&& null != oTmpDevTypeInfo && oDevTypeInfo.equals(oTmpDevTypeInfo)))) {
				bIsPresent = true;
				break;
			}
		}

		if (!bIsPresent) {
			m_oLoadFileInfoList.add(oLoadFileInfo);
		}

	}

	/***********************************************************************************
	 * This method add all files to the loadfileinfolist
	 * 
	 * @param arrServerFiles
	 *************************************************************************************/
	public void addServerFiles(LoadFileInfo[] arrServerFiles) {

		// A null array is ignored. Null elements inside the array are not checked for.
		if (null == arrServerFiles) {
			return;
		}

		LoadFileInfo oFile = null;
		boolean bExist = false;

		// When device type info is required, bExist is never assigned and stays false. Every file
		// is then appended, duplicates included.
		for (int i = 0; i < arrServerFiles.length; i++) {
			oFile = arrServerFiles[i];

			/* The duplicate check is only done when device type info is not required */
			if (!isDeviceTypeInfoRequired()) {
				bExist = bContainsInLst(m_oLoadFileInfoList, oFile);
			}
			if (!bExist) {
				// Add the server file if it is not already
				// present in the FileList
				int fileNum = m_oLoadFileInfoList.size();
				// The sequence number is the 1-based position at append time: with 3 entries
				// listed, the new file gets 4. addNewDeviceSelected numbers from 0 instead.
				oFile.setSequenceNo(fileNum + 1);
				m_oLoadFileInfoList.add(oFile);
			}
		}
	}

	/**
	 * Removes a particular file from the selected file list
	 * 
	 * @param oFile
	 */
	public void removeFileFromList(LoadFileInfo oFile) {
		if (null != oFile) {
			// List.remove matches by equals and drops only the first equal entry.
			if (m_oLoadFileInfoList.contains(oFile)) {
				m_oLoadFileInfoList.remove(oFile);
			}
		}
	}

	/**
	 * Removes all files from the server file list
	 */
	public void clearAllFilesFromList() {
		m_oLoadFileInfoList.clear();
	}

	/***********************************************************************************
	 * This method returns the Parameter list for the Operation this Operation
	 * Config Parameter belongs to
	 * 
	 * @return
	 *************************************************************************************/
	@Override
	public IParaList getParaList() {
		return m_oParaList;
	}

	/***********************************************************************************
	 * This method set the Parameter list for the Operation this Operation
	 * Config Parameter belongs to
	 * 
	 * @param paraList
	 *************************************************************************************/
	@Override
	public void setParaList(IParaList paraList) {
		this.m_oParaList = paraList;
		// paraList must be non-null. If it has no "ContentType" parameter, the earlier content
		// type list and required flag are left unchanged.
		m_oContentTypeParameter = m_oParaList.getParameter("ContentType");

		if (null != m_oContentTypeParameter) {
			setContentTypeRequired(m_oContentTypeParameter.isRequired());
			m_oContentTypeList = ParamUtil.getInstance().getContentTypeList(m_oParaList);
		}
	}

	/***********************************************************************************
	 * This method set the Parameter list for getting the packetCustomized
	 * Parameter used to make the file load configuraion parameter for packet
	 * Customized flag
	 * 
	 * @param paraList
	 *************************************************************************************/
	public void setPacketCustomizedPara(IParaList paraList) {
		// This also replaces m_oParaList, so whichever of setParaList and setPacketCustomizedPara
		// runs last decides what getParaList returns.
		this.m_oParaList = paraList;
		m_oPacketCustomizedParameter = m_oParaList.getParameter("PacketCustomized");

		if (null != m_oPacketCustomizedParameter) {
			setIsPacketCustomizedRequired(m_oPacketCustomizedParameter.isRequired());
		}

	}

	/***********************************************************************************
	 * This method get the content type list to be selected from
	 * 
	 * @return
	 *************************************************************************************/
	public Object[] getContentTypeList() {
		return m_oContentTypeList;
	}

	/***********************************************************************************
	 * This flag indicates if the content type selection is required in UI
	 * widget of load file configuration parameter
	 * 
	 * @return
	 *************************************************************************************/
	public boolean isContentTypeRequired() {
		return m_bIsContentTypeRequired;
	}

	/***********************************************************************************
	 * This flag indicates if the content type selection is required in UI
	 * widget of load file configuration parameter
	 * 
	 * @param isContentTypeRequired
	 *************************************************************************************/
	public void setContentTypeRequired(boolean isContentTypeRequired) {
		m_bIsContentTypeRequired = isContentTypeRequired;
	}

	/**
	 * Adds new device file selections for selected device
	 * 
	 * @param oResourceList
	 */
	public void addNewDeviceSelected(THashSet<Resource> oResourceList) {
		LoadFileInfo oLoadFileInfo = null;
		Resource oResource = null;
		Object oSelectedContentType = null;

		// The first allowed content type becomes the default for every new device entry. With an
		// empty list, no content type is set.
		if (m_oContentTypeList.length > 0) {
			oSelectedContentType = m_oContentTypeList[0];
		}

		// Sequence numbers follow the set's iteration order. iIndex still advances when
		// addServerFile drops a duplicate, so the numbers can have gaps.
		Iterator<Resource> oResItor = oResourceList.iterator();
		int iIndex = 0;
		while (oResItor.hasNext()) {
			oResource = oResItor.next();
			oLoadFileInfo = new LoadFileInfo();
			oLoadFileInfo.setDeviceId(oResource.getDeviceID());
			oLoadFileInfo.setLoadDefaultFile(true);
			oLoadFileInfo.setSequenceNo(iIndex);

			if (null != oSelectedContentType) {
				oLoadFileInfo.setContentType((ContentType) oSelectedContentType);
			}

			addServerFile(oLoadFileInfo);
			iIndex++;
		}
	}

	/**
	 * Updates the file load configuration parameter from the selected resource
	 * list
	 * 
	 * @param oResourceList
	 */
	public void upDateTable(THashSet<Resource> oResourceList) {
		// if any of the device is unselected
		// then remove that device
		// from file selection list
		Resource oResource = null;
		LoadFileInfo oLoadFileInfo = null;
		boolean isPresent = false;

		// Removal goes through the iterator so the list can shrink during the walk without
		// ConcurrentModificationException. An empty resource set removes every entry, including
		// device id -1 entries.
		Iterator<LoadFileInfo> oFileItor = m_oLoadFileInfoList.iterator();
		while (oFileItor.hasNext()) {
			oLoadFileInfo = oFileItor.next();
			isPresent = false;

			Iterator<Resource> oResItor = oResourceList.iterator();
			while (oResItor.hasNext()) {
				oResource = oResItor.next();
				if (oLoadFileInfo.getDeviceId() == oResource.getDeviceID()) {
					isPresent = true;
					break;
				}
			}

			if (!isPresent) {
				oFileItor.remove();
			}
		}
	}

	/***********************************************************************************
	 * This adds the Packet Tool for the concept of O&M packets.
	 * 
	 * @param oPacketTool
	 *************************************************************************************/
	public void addPacketTool(LoadFileInfo oPacketTool) {
		LoadFileInfo oExistingPacketTool = null;
		// Only entries whose content type equals PACKET_TOOL_CONTENT_TYPE are accepted; others are
		// silently ignored. At most one packet tool stays listed: the existing one is replaced and
		// the new one goes to the end.
		if (null != oPacketTool && DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(oPacketTool.getContentType())) {
			oExistingPacketTool = getPacketTool();
			if (null != oExistingPacketTool) {
				m_oLoadFileInfoList.remove(oExistingPacketTool);
			}
			m_oLoadFileInfoList.add(oPacketTool);
		}
	}

	/***********************************************************************************
	 * This returns the Packet Tool for the concept of O&M packets.
	 * 
	 * @return
	 *************************************************************************************/
	public LoadFileInfo getPacketTool() {
		// A null or empty list yields null rather than an exception.
		if (null == m_oLoadFileInfoList || 0 == m_oLoadFileInfoList.size()) {
			return null;
		}

		int iFileSize = m_oLoadFileInfoList.size();
		LoadFileInfo oLoadFileInfo = null;

		// Returns the first packet tool in list order.
		for (int i = 0; i < iFileSize; i++) {
			oLoadFileInfo = m_oLoadFileInfoList.get(i);
			if (null != oLoadFileInfo &&
					DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(oLoadFileInfo.getContentType())) {
				return oLoadFileInfo;
			}
		}
		return null;
	}

	/**
	 * @return the m_bIsDeviceTypeInfoRequired
	 */
	public boolean isDeviceTypeInfoRequired() {
		return m_bIsDeviceTypeInfoRequired;
	}

	/**
	 * @param bDeviceTypeInfoRequired the bDeviceTypeInfoRequired to set
	 */
	public void setDeviceTypeInfoRequired(boolean bDeviceTypeInfoRequired) {
		m_bIsDeviceTypeInfoRequired = bDeviceTypeInfoRequired;
	}

	//remove the fileInfo by Devid
	public void removeFileInfoByDevID(int Devid) {

		//get the fileinfoList and cursve through it
		List m_oLoadFileInfoList = this.getLoadFileInfoList();
		// Walks backwards so removing index i does not shift entries that are still to be checked.
		// The local variable is the same list object as the field.
		for (int i = m_oLoadFileInfoList.size() - 1; i >= 0; i--) {
			LoadFileInfo fileInfo = (LoadFileInfo) (m_oLoadFileInfoList.get(i));
			if (fileInfo.getDeviceId() == Devid) {
				m_oLoadFileInfoList.remove(i);
			}
		}
	}

	/**
	 * To make sure that on the selection of a file we should not add the file if it 
	 * already exists
	 * 
	 * @param m_oLoadFileInfoList
	 * @param oFile
	 * @return true if the filename exists
	 * 		   false if the file name does not exist
	 */
	private boolean bContainsInLst(List m_oLoadFileInfoList, LoadFileInfo oFile) {
		// Matches need Collator-equal file names, equal device ids and the same device type as
		// resolved through the device manager. Comparison uses the default locale's Collator.
		if ((null == m_oLoadFileInfoList) || (m_oLoadFileInfoList.size() == 0)) {
			return false;
		}

		// A null file is reported as absent, so the caller then tries to use it.
		if (null == oFile) {
			return false;
		}

		Iterator itor = m_oLoadFileInfoList.iterator();

		Collator oCollator = Collator.getInstance();

		LoadFileInfo oTmpFile = null;
		
		DeviceTypeInfo oSourceType = null;
		DeviceInfo oSourceDeviceInfo = null;
		DeviceTypeInfo oDestType = null;
		DeviceInfo oDestDeviceInfo = null;
		IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();

		while (itor.hasNext()) {
			oTmpFile = (LoadFileInfo) itor.next();
			if (oCollator.equals(oTmpFile.getFileName(), oFile.getFileName())) {
                oSourceDeviceInfo = oDevMgr.getDevice(oTmpFile.getDeviceId());
                if (null != oSourceDeviceInfo) {
                    oSourceType = oSourceDeviceInfo.getDeviceTypeInfo();
                }
                
                oDestDeviceInfo = oDevMgr.getDevice(oFile.getDeviceId());
                if (null != oDestDeviceInfo) {
                    oDestType = oDestDeviceInfo.getDeviceTypeInfo();
                }
                
                if (oDestDeviceInfo != null && oSourceType != null) {
                    
                    // The reference check comes before equals; oDestType itself may still be null,
                    // which equals treats as no match.
                    if ((oSourceType == oDestType || oSourceType.equals(oDestType))
                            && oTmpFile.getDeviceId() == oFile.getDeviceId()) {
                        return true;
                    }
                }
                else
                {
                    // The first entry with a matching name whose devices cannot both be resolved
                    // ends the search with false, even if later entries would match.
                    DCDebugTracer.trace("bContainsInLst#oTmpFile.getDeviceId()=" + oTmpFile.getDeviceId());
                    DCDebugTracer.trace("bContainsInLst#oFile.getDeviceId()=" + oFile.getDeviceId());
                    
                    return false;
                }                
			}
		}

		return false;
	}

	/**
	 * Add All Files at Device Level
	 * 
	 * @param oFileList
	 */
	public void addDeviceLevelFile(List oFileList) {
		if (null == oFileList) {
			return;
		}

		LoadFileInfo oFile = null;

		for (int i = 0; i < oFileList.size(); i++) {
			oFile = (LoadFileInfo) oFileList.get(i);
			// 1 is the device file selection level
			if (1 == oFile.getFileSelectionLevel()) {
				m_oLoadFileInfoList.add(oFile);
			}
		}
	}

	public List getFilesFromLevel(int iFileSelectionLevel) {
		// Always returns a new list; it is empty when nothing matches or the backing list is null.
		List oFileInfoList = new ArrayList(0);

		LoadFileInfo oFile = null;

		if (null == m_oLoadFileInfoList) {
			return oFileInfoList;
		}

		for (int i = 0; i < m_oLoadFileInfoList.size(); i++) {
			oFile = m_oLoadFileInfoList.get(i);
			if (iFileSelectionLevel == oFile.getFileSelectionLevel()) {
				oFileInfoList.add(oFile);
			}
		}

		return oFileInfoList;
	}
	/**
	 * 
	 * <code>setIsPacketCustomizedRequired</code> - Sets the value of
	 * m_bIsPacketCustomizedRequired
	 * 
	 * @param obIsPacketCustomizedRequired
	 */
	public void setIsPacketCustomizedRequired(boolean obIsPacketCustomizedRequired) {
		m_bIsPacketCustomizedRequired = obIsPacketCustomizedRequired;
	}
	/**
	 * 
	 * <code>getIsPacketCustomizedRequired</code> - The value indicating the Packet
	 * Customization
	 * 
	 * @return m_bIsPacketCustomizedRequired
	 */
	public boolean getIsPacketCustomizedRequired() {
		return m_bIsPacketCustomizedRequired;
	}

	/***********************************************************************************
	 * This set the Packet Customized result to decide the file selection level
	 * @param oPacketCustomizedResult
	 *************************************************************************************/
	public void setPacketCustomizedResult(int oPacketCustomizedResult) {
		// Only stored and returned here; nothing in this class reads it.
		m_packetCustomizedResult = oPacketCustomizedResult;		
	}
	/***********************************************************************************
	 * This returns the Packet Customized result to decide the file selection level
	 * @return packetCustomizedResult
	 *************************************************************************************/
	public int getpacketCustomizedResult() {
		return m_packetCustomizedResult;
	}

	
}
