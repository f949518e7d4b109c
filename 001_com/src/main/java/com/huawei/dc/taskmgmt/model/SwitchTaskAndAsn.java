/*
 * Converts a task's activation plan and its simulation-package load plan to and from the ASN data
 * structures. The two switchTaskTo methods read the task's model objects and fill caller-supplied
 * ASN objects. The two switchAsnTo methods build new model objects from ASN data and store them on
 * the task. Each direction walks the same nesting: groups or devices, then boards, then (for
 * loading) files. Integers travel as BigInteger, strings as byte arrays from getBytes(), and 0/1
 * flags as booleans. On the way back, board type names are resolved through the device's type via
 * ResourceManager.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.asndatacenter.AsnActivationTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCActivationBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroup;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupLst;
import com.huawei.dc.common.asndatacenter.AsnDCActivationInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationInfoSeqOf;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLoadSimulationPackageInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDevice;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDeviceList;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoardLst;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageToLoad;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Calendar;
import java.util.Vector;

public class SwitchTaskAndAsn {
    /**
     * Shared instance handed out by getSwitchTaskAndAsn; the class keeps no other state, so every
     * call works only on its arguments.
     */
    private static SwitchTaskAndAsn _Inatall;

    /**
     * Creates the instance lazily on the first call and returns that same object on later calls.
     */
    public static SwitchTaskAndAsn getSwitchTaskAndAsn() {
        if (_Inatall == null) {
            _Inatall = new SwitchTaskAndAsn();
        }
        return _Inatall;
    }

    /**
     * Fills oActivationGroupInfo in place from the task's ActiveInfo, copying start time, file
     * path and each group, device and board; the caller owns the ASN object and sends it on.
     */
    public void switchTaskToAsnByActive(AsnDCActivationGroupInfo oActivationGroupInfo, ITask oTask) {

        ActiveInfo oActiveInfo = oTask.getActivationInfo();

        AsnDCActivationGroupLst oActiveGroupLst = new AsnDCActivationGroupLst();
        // Start time is optional; when absent, oActivationTime is left as the caller had it. The
        // copy is shifted to GMT before storing, while switchAsnToTaskByActive stores the received
        // Calendar as is.
        if (null != oActiveInfo.getStartTime()) {
            Calendar oStartTimeCal = Calendar.getInstance();
            oStartTimeCal.setTime(oActiveInfo.getStartTime().getTime());
            DCTimeDateUtil.switchToGMTCalendar(oStartTimeCal);
            oActivationGroupInfo.oActivationTime = oStartTimeCal;
        }
        // The path is copied only when it does not collate equal to an empty string, so an empty
        // path leaves strActiveFilePath unchanged.
        if (!Collator.getInstance().equals(oActiveInfo.getFilePath(), "")) {
            oActivationGroupInfo.strActiveFilePath = oActiveInfo.getFilePath().getBytes();
        }

        // The group list is attached before it is filled; the loop below adds to this same object,
        // so the attached list ends up complete.
        oActivationGroupInfo.oActiveGroupLst = oActiveGroupLst;

        Vector groupList = oActiveInfo.getGroupList();
        for (int i = 0; i < groupList.size(); i++) {

            ActiveGroupInfo groupInfo = (ActiveGroupInfo) groupList.get(i);

            AsnDCActivationGroup asnGroupInto = new AsnDCActivationGroup();
            // Ints are carried as BigInteger via their decimal text, e.g. group id 17 becomes "17"
            // and then BigInteger 17; the reverse method recovers it with intValue().
            asnGroupInto.iGroupId = new BigInteger(String.valueOf(groupInfo.getGroupId()));
            asnGroupInto.isPause = new BigInteger(String.valueOf(groupInfo.getIsPause()));

            Vector devList = groupInfo.getActivationInfoLst();

            for (int j = 0; j < devList.size(); j++) {

                ActiveDevInfo devInfo = (ActiveDevInfo) devList.get(j);

                AsnDCActivationInfo asnDevIfo = new AsnDCActivationInfo();
                asnDevIfo.iDeviceId = new BigInteger(String.valueOf(devInfo.getDevId()));
                asnDevIfo.iOrder = new BigInteger(String.valueOf(devInfo.getOrder()));

                asnDevIfo.strDeviceName = devInfo.getDevName().getBytes();

                Vector boardList = devInfo.getBoardList();

                for (int l = 0; l < boardList.size(); l++) {
                    ActiveBoardInfo boardInfo = (ActiveBoardInfo) boardList.get(l);

                    AsnDCActivationBoardInfo asnBoardInfo = new AsnDCActivationBoardInfo();

                    AsnDCBoardInfo oBoardInfo = new AsnDCBoardInfo();
                    oBoardInfo.iSlotId = new BigInteger(String.valueOf(boardInfo.getSlotId()));
                    oBoardInfo.strBoardVersion = boardInfo.getBoardVersion().getBytes();
                    oBoardInfo.strSlotLabel = boardInfo.getSlotLabel().getBytes();
                    oBoardInfo.iBoardType = new BigInteger(String.valueOf(boardInfo.getBoardType()));
                    asnBoardInfo.oBoardInfo = oBoardInfo;
                    asnBoardInfo.enActiveDeviceMode = new AsnActivationTypeEnum(
                                                                                boardInfo.getActiveDeviceMode());

                    // Any nonzero flag maps to true, e.g. 2 becomes true, and the reverse method
                    // maps true back to 1, so a round trip turns any nonzero value into 1.
                    if (boardInfo.getIsDeleteDatabase() == 0) {
                        asnBoardInfo.isDeleteDatabase = false;
                    } else {
                        asnBoardInfo.isDeleteDatabase = true;
                    }

                    // The board sequence is created only once a device has a board, so a device
                    // with no boards keeps oActivationBoardInfoLst null; switchAsnToTaskByActive
                    // checks for that null.
                    if (null == asnDevIfo.oActivationBoardInfoLst) {
                        asnDevIfo.oActivationBoardInfoLst = new AsnDCActivationInfoSeqOf();
                    }
                    asnDevIfo.oActivationBoardInfoLst.add(asnBoardInfo);
                }
                asnGroupInto.oActivationInfoLst.add(asnDevIfo);
            }
            oActiveGroupLst.add(asnGroupInto);
        }
    }

    /**
     * Fills asnLoadSimInfo in place from the task's load plan, nesting devices, their boards and
     * each board's package files in the same order as the source vectors.
     */
    public void switchTaskToAsnByLoad(AsnDCLoadSimulationPackageInfo asnLoadSimInfo, ITask oTask) {

    	LoadSimPackageInfo loadSimInfo = oTask.getLoadSimPackageInfo();
    	// With no load plan the method returns before attaching a device list, leaving
    	// asnLoadSimInfo as the caller passed it.
    	if(loadSimInfo == null){
    		return;
    	}
    
    	Vector devList = loadSimInfo.getDevList();
    	AsnDCSimulationPackageDeviceList asnDevList = new AsnDCSimulationPackageDeviceList();
    	// The device list is attached first and filled during the loop; likewise the board and
    	// file lists below are attached to their parents before their items are added.
    	asnLoadSimInfo.oSimulationPackageDeviceList = asnDevList;
    	for(int i = 0;i < devList.size();i++){
    		LoadSimPackageDevInfo devInfo = (LoadSimPackageDevInfo)devList.get(i);
    		AsnDCSimulationPackageDevice asnDevInfo = new AsnDCSimulationPackageDevice();
    		asnDevInfo.iDeviceID = new BigInteger(String.valueOf(devInfo.getDevId()));
    		asnDevInfo.strDeviceName = devInfo.getDevName().getBytes();
    		asnDevInfo.sOriginalVersion = devInfo.getDevOriginalVersion().getBytes();
    		asnDevInfo.sUpgradeVersion = devInfo.getDevUpgradeVersion().getBytes();
    		asnDevInfo.strPath = devInfo.getFilePath().getBytes();
    		asnDevInfo.strPackageFileName = devInfo.getFileName().getBytes();
    		asnDevInfo.strRollBackPath = devInfo.getRollBackPath().getBytes();

    		Vector boardList = devInfo.getBoardList();
    		AsnDCSimulationPackageInfoOnBoardLst asnBoardList = new AsnDCSimulationPackageInfoOnBoardLst();
    		asnDevInfo.oBoardList = asnBoardList;
    		for(int j = 0;j < boardList.size();j++){
    			LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo)boardList.get(j);
    			AsnDCSimulationPackageInfoOnBoard asnBoardInfo = new AsnDCSimulationPackageInfoOnBoard();

    			AsnDCBoardInfo oBoardInfo = new AsnDCBoardInfo();
    			 oBoardInfo.iSlotId = new BigInteger(String.valueOf(boardInfo.getSlotId()));
    		     oBoardInfo.strBoardVersion = boardInfo.getBoardVersion().getBytes();
    		     oBoardInfo.strSlotLabel = boardInfo.getSlotLabel().getBytes();
    		     oBoardInfo.iBoardType = new BigInteger(String.valueOf(boardInfo.getBoardType()));
    			 oBoardInfo.sOriginalVersion = boardInfo.getBoardOriginalVersion().getBytes();
    	         oBoardInfo.sUpgradeVersion = boardInfo.getBoardUpgradeVersion().getBytes();
    	         // Resource type is optional here; when null, strBoardType is not set on the new
    	         // board object.
    	         if(boardInfo.getResourceType() != null){
    	        	 oBoardInfo.strBoardType = boardInfo.getResourceType().getBytes();
    	         }
    	         asnBoardInfo.oBoardInfo = oBoardInfo;
    	         
    	         Vector fileList = boardInfo.getFileList();
    	         AsnDCSimulationPackageInfoLst asnFileList = new AsnDCSimulationPackageInfoLst();
    	         asnBoardInfo.oSimulationPackageInfoLst = asnFileList;
    	         for(int l = 0;l < fileList.size();l++){
    	        	 LoadSimPackageFileInfo fileInfo = (LoadSimPackageFileInfo)fileList.get(l);
    	        	 AsnDCSimulationPackageToLoad asnFileInfo = new AsnDCSimulationPackageToLoad();
    	        	 asnFileInfo.strFileName = fileInfo.getFileName().getBytes();
    	        	 asnFileInfo.strSoftwareNewVersion = fileInfo.getSoftwareNewVersion().getBytes();
    	        	 asnFileInfo.strSoftwareOldVersion = fileInfo.getSoftwareOldVersion().getBytes();
    	        	 // Same 0/1 convention as the delete-database flag: 0 is false and any other
    	        	 // value is true, which switchAsnToTaskByLoad turns back into 1.
    	        	 if(fileInfo.getToBeLoad() == 0){
    	        		 asnFileInfo.isNeedToLoad = false;
    	        	 }else{
    	        		 asnFileInfo.isNeedToLoad = true;
    	        	 }
    	        	 asnFileList.add(asnFileInfo);
    	         }
    	         asnBoardList.add(asnBoardInfo);
    		}
    		asnDevList.add(asnDevInfo);
    	}
    }
    /**
     * Builds a new ActiveInfo from the ASN activation data and replaces the task's activation info
     * with it. The task is updated only at the end, so an exception while reading leaves its
     * previous activation info in place.
     */
    public void switchAsnToTaskByActive(AsnDCActivationGroupInfo oActivationGroupInfo, ITask oTask) {
        ActiveInfo activeInfo = new ActiveInfo();

        if (oActivationGroupInfo.strActiveFilePath != null) {
            activeInfo.setFilePath(new String(oActivationGroupInfo.strActiveFilePath));
        }
        if (null != oActivationGroupInfo.oActivationTime) {
            activeInfo.setStartTime(oActivationGroupInfo.oActivationTime);
        }

        // Read once from the task and applied to every group below; only the value 1 changes
        // behaviour. For example, in mode 1 a group received with isPause 0 is stored with isPause
        // 1.
        int iHighMode = oTask.getHighefficiencyMode();

        //groupList
        Vector groupList = new Vector();
        activeInfo.setGroupList(groupList);
        AsnDCActivationGroupLst oActiveGroupLst = oActivationGroupInfo.oActiveGroupLst;

        for (int i = 0; i < oActiveGroupLst.size(); i++) {
            AsnDCActivationGroup asnGroupInfo = (AsnDCActivationGroup)oActiveGroupLst.get(i);
            ActiveGroupInfo groupInfo = new ActiveGroupInfo();
            groupInfo.setGroupId(asnGroupInfo.iGroupId.intValue());
            if (iHighMode == 1) {
                //高效模式,默认为暂停激活
                groupInfo.setIsPause(1);
            } else {
                groupInfo.setIsPause(asnGroupInfo.isPause.intValue());
            }

            //设备list
            Vector devList = new Vector();
            groupInfo.setActivationInfoLst(devList);
            int devCount = asnGroupInfo.oActivationInfoLst.size();
            for (int j = 0; j < devCount; j++) {
                AsnDCActivationInfo asnDevInfo = (AsnDCActivationInfo)asnGroupInfo.oActivationInfoLst
                        .get(j);
                ActiveDevInfo devInfo = new ActiveDevInfo();
                devInfo.setDevId(asnDevInfo.iDeviceId.intValue());
                devInfo.setOrder(asnDevInfo.iOrder.intValue());
                devInfo.setDevName(new String(asnDevInfo.strDeviceName));

                //boardList
                Vector boardList = new Vector();
                devInfo.setBoardList(boardList);
                // Looked up once per device and reused for all its boards; it may be null when the
                // device is not known, in which case board type names stay untranslated.
                DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(devInfo.getDevId());
                if (null != asnDevInfo.oActivationBoardInfoLst) {
                    int boardCount = asnDevInfo.oActivationBoardInfoLst.size();
                    for (int l = 0; l < boardCount; l++) {

                        AsnDCActivationBoardInfo asnBoardInfo = (AsnDCActivationBoardInfo) asnDevInfo.oActivationBoardInfoLst
                                .get(l);
                        ActiveBoardInfo boardInfo = new ActiveBoardInfo();

                        AsnDCBoardInfo oBoardInfo = asnBoardInfo.oBoardInfo;
                        String strDisplayName = "";
                        // Resource type defaults to an empty string. When board type bytes exist
                        // they are first taken as raw text, then replaced by ResourceManager's
                        // string for the device type if the device was found.
                        if (oBoardInfo.strBoardType != null) {
                            strDisplayName = new String(oBoardInfo.strBoardType);
                            if (oDevInfo != null) {
                                strDisplayName = ResourceManager.getInstance().getResString(
                                    oDevInfo.getDeviceTypeInfo(), strDisplayName);
                            }
                        }
                        boardInfo.setResourceType(strDisplayName);
                        boardInfo.setBoardType(oBoardInfo.iBoardType.hashCode());
                        if (oBoardInfo.strBoardVersion != null) {
                            boardInfo.setBoardVersion(new String(oBoardInfo.strBoardVersion));
                        } else {
                            boardInfo.setBoardVersion("");
                        }
                        boardInfo.setSlotId(oBoardInfo.iSlotId.intValue());
                        if (oBoardInfo.strSlotLabel != null) {
                            boardInfo.setSlotLabel(new String(oBoardInfo.strSlotLabel));
                        } else {
                            boardInfo.setSlotLabel("");
                        }
                        boardInfo.setActiveDeviceMode(asnBoardInfo.enActiveDeviceMode.value);
                        // Converts the boolean back to the model's int flag: true becomes 1, false
                        // becomes 0.
                        if (asnBoardInfo.isDeleteDatabase) {
                            boardInfo.setIsDeleteDatabase(1);
                        } else {
                            boardInfo.setIsDeleteDatabase(0);
                        }
                        boardList.add(boardInfo);
                    }
                }
                devList.add(devInfo);
            }
            groupList.add(groupInfo);
        }
        
        // Replaces any activation info the task held with the newly built object.
        oTask.setActivationInfo(activeInfo);
    }

    /**
     * Builds a new LoadSimPackageInfo from the ASN load data, mirroring switchTaskToAsnByLoad, and
     * stores it on the task once every device, board and file is converted.
     */
    public void switchAsnToTaskByLoad(AsnDCLoadSimulationPackageInfo asnlLoadSimPackageInfo,
                                      ITask oTask) {

        LoadSimPackageInfo loadSimPackageInfo = new LoadSimPackageInfo();
        
        Vector devList  = new Vector();
        loadSimPackageInfo.setDevList(devList);
        
        AsnDCSimulationPackageDeviceList asnDevList = asnlLoadSimPackageInfo.oSimulationPackageDeviceList;
        
        for(int i = 0;i < asnDevList.size(); i++){
            AsnDCSimulationPackageDevice asnDevInfo = (AsnDCSimulationPackageDevice)asnDevList.get(i);
            
            LoadSimPackageDevInfo devInfo = new LoadSimPackageDevInfo();
            
            // Device name, versions, file name, path and rollback path are converted with no null
            // check, so each of these byte arrays must be present, since new String(null) throws.
            devInfo.setDevId(asnDevInfo.iDeviceID.intValue());
            devInfo.setDevName(new String(asnDevInfo.strDeviceName));
            devInfo.setDevOriginalVersion(new String(asnDevInfo.sOriginalVersion));
            devInfo.setDevUpgradeVersion(new String(asnDevInfo.sUpgradeVersion));
            devInfo.setFileName(new String(asnDevInfo.strPackageFileName));
            devInfo.setFilePath(new String(asnDevInfo.strPath));
            devInfo.setRollbackPath(new String(asnDevInfo.strRollBackPath));
            
            Vector boardList = new Vector();
            devInfo.setBoardList(boardList);
            
            AsnDCSimulationPackageInfoOnBoardLst asnBoardList = asnDevInfo.oBoardList;
            
            // Board and file lists are read without a null check, so the ASN data must carry them
            // for every device and board, even when empty.
            for(int j = 0; j < asnBoardList.size();j++){
                AsnDCSimulationPackageInfoOnBoard asnBoardInfo = (AsnDCSimulationPackageInfoOnBoard)asnBoardList.get(j);
                
                LoadSimPackageBoardInfo boardInfo = new LoadSimPackageBoardInfo();
                
                AsnDCBoardInfo oBoardInfo = asnBoardInfo.oBoardInfo;
                boardInfo.setBoardType(oBoardInfo.iBoardType.hashCode());
                boardInfo.setBoardOriginalVersion(new String(oBoardInfo.sOriginalVersion));
                boardInfo.setBoardUpgradeVersion(new String(oBoardInfo.sUpgradeVersion));
                String strDisplayName ="";
                // The device is looked up per board, and only when board type bytes are present.
                // If the device is missing, the raw board type text is kept and a debug trace is
                // written.
                if (oBoardInfo.strBoardType != null) {
                	DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(devInfo.getDevId());
                	strDisplayName = new String(oBoardInfo.strBoardType);
                	if(oDevInfo != null){
                		strDisplayName = ResourceManager.getInstance().getResString(
                				oDevInfo.getDeviceTypeInfo(), strDisplayName);
                	}else{
                		DCDebugTracer.trace("DC::SwitchTaskAndAsn::switchAsnToTaskByLoad::get oDevInfo is null.");
                	}
                }
                boardInfo.setResourceType(strDisplayName);
                
                // Board version and slot label are the only board byte fields given an
                // empty-string default when absent; original and upgrade versions above are
                // converted directly.
                if(oBoardInfo.strBoardVersion != null){
                    boardInfo.setBoardVersion(new String(oBoardInfo.strBoardVersion));
                }else{
                    boardInfo.setBoardVersion("");
                }
                boardInfo.setSlotId(oBoardInfo.iSlotId.intValue());
                if(oBoardInfo.strSlotLabel != null){
                    boardInfo.setSlotLabel(new String(oBoardInfo.strSlotLabel));
                }else{
                    boardInfo.setSlotLabel("");
                }
                
                Vector fileList = new Vector();
                boardInfo.setFileList(fileList);
                
                AsnDCSimulationPackageInfoLst asnFileList = asnBoardInfo.oSimulationPackageInfoLst;
                for(int l = 0; l< asnFileList.size();l++){
                    AsnDCSimulationPackageToLoad asnFileInfo = (AsnDCSimulationPackageToLoad)asnFileList.get(l);
                    LoadSimPackageFileInfo fileInfo = new LoadSimPackageFileInfo();
                    
                    fileInfo.setFileName(new String(asnFileInfo.strFileName));
                    fileInfo.setSoftwareNewVersion(new String(asnFileInfo.strSoftwareNewVersion));
                    fileInfo.setSoftwareOldVersion(new String(asnFileInfo.strSoftwareOldVersion));
                    // Maps the load flag back to the model's int: true becomes 1, false becomes 0.
                    if(asnFileInfo.isNeedToLoad){
                        fileInfo.setToBeLoad(1);
                    }else{
                        fileInfo.setToBeLoad(0);
                    }
                    
                    fileList.add(fileInfo);
                }
                
                boardList.add(boardInfo);
            }
            
            devList.add(devInfo);
        }
        
        // Replaces the task's previous load plan with the new one; each nested vector was attached
        // before it was filled, so the stored object is complete.
        oTask.setLoadSimPackageInfo(loadSimPackageInfo);
    }

}
