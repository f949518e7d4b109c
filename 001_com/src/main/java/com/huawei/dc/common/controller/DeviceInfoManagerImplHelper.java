/*
 * Static helpers for a device-information manager, all sharing four static fields.
 * getDeviceTypeFromDCServer fetches device types over a synchronous message, caches the response
 * and calls getSupportedSeries, which rebuilds the series list read by getSupportDevTypeIDs and
 * getSessionInfo; doClear empties both. The handle* methods and getBoardInformation decode
 * incoming packets and pass the results to UI panels, with board frames collected across packets
 * in oBoardFrameList. validateDeviceSelection checks a task's device selection in stages: count
 * limits, then role and domain, then matching supported operations, then equal SWDL status.
 */
package com.huawei.dc.common.controller;

import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceTypeLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceTypeLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCFrameList;
import com.huawei.dc.common.asndatacenter.AsnDCGetBoardsRes;
import com.huawei.dc.common.asndatacenter.AsnDCOSPFStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchRsp;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileListError;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.boardinfo.BoardInfoPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.framework.StClientFileTransInfo;
import com.huawei.dc.framework.ThreadPool;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.sam.view.SeriesInfo;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;

import gnu.trove.THashMap;
import gnu.trove.THashSet;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;
import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Has only static members, so every field below is one copy shared by all callers and threads that
 * use the helper.
 */
public final class DeviceInfoManagerImplHelper
{
	/**
	 * Set by setFirstStartDevInfoPanel and cleared by refreshDevTablePanel the first time that
	 * method finds a table panel, so column sizing happens once per setting.
	 */
	private static boolean m_bFirstStartDevInfoPanel = false;
	/**
	 * Series-to-device-type cache rebuilt by getSupportedSeries and searched by
	 * getSupportDevTypeIDs; getSessionInfo returns this same list, so anything a caller does to it
	 * changes later lookups.
	 */
	private static ArrayList<SeriesInfo> oSeriesInfos = new ArrayList<SeriesInfo>();
	/**
	 * Last device-type response that passed both error checks in getDeviceTypeFromDCServer;
	 * getSupportedSeries reads it and doClear sets it to null.
	 */
	static AsnDCDeviceTypeLstRsp oDeviceTypeLstRsp =  new AsnDCDeviceTypeLstRsp();
	/**
	 * Collects the frames of a board query across packets until the final one. getBoardVersion
	 * empties it when a new query starts, so frames of an abandoned query are not carried over.
	 */
	static final AsnDCFrameList oBoardFrameList = new AsnDCFrameList();
	
    /**
     * Shows the Error Message from Server..
     * 
     * @param serverError
     *            Error Code .
     */
    public static void showErrorMessage(final int serverError)
    {
	    // Posted to the Swing event thread so message-handling threads can report a server error;
	    // the dialog's message argument is the error code itself, as a BigInteger.
	    SwingUtilities.invokeLater(new Runnable()
	    {
		    public void run()
		    {
		    	DCOptionPane.showMessageDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        BigInteger.valueOf(serverError),
                        ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
		
		    }
	    });
    }
    
    /**
     * Rebuilds the device tree for the given submap type and resynchronises the device table on
     * the event thread; the caller returns before the refresh runs.
     */
    public static void refreshDevTablePanel(final int iSubMapType)
	{
    	SwingUtilities.invokeLater(new Runnable()
	    {
		    public void run()
		    {
		        // Without a tree panel nothing is refreshed, but the cursor is still reset at the
		        // end of the runnable.
		        if (null != DCFrameWorkUtil.getDeviceTreePanel())
		        {
		            DeviceTablePanel oDevTablePanel = DCFrameWorkUtil.getDeviceTablePanel();
		            if (null != oDevTablePanel)
		            {	
		            	// Table notification is off while refreshDeviceTree runs and is turned
		            	// back on afterwards, followed by a single notifyEvent and a recount of
		            	// the selected-device label.
		            	oDevTablePanel.setNeedNotify(false);
		            }
		            DCFrameWorkUtil.getDeviceTreePanel().refreshDeviceTree(iSubMapType);
		            if (null != oDevTablePanel)
		            {
		                oDevTablePanel.setNeedNotify(true);
		                oDevTablePanel.notifyEvent();
                        oDevTablePanel.refreshSelectedDevCountLabel();
		            }

                    try
                    {
                        // Pauses the event thread for 300 ms before the one-off column sizing
                        // below; an interrupt is only traced and the refresh carries on.
                        Thread.sleep(300);
                    }
                    catch (InterruptedException e)
                    {
                        DCDebugTracer.trace(e);
                    }

		            // Only the first refresh with a table panel after setFirstStartDevInfoPanel(true)
		            // sizes the columns. Clearing the flag stops later refreshes from resizing them.
		            if (m_bFirstStartDevInfoPanel && null != oDevTablePanel)
		            {
				        m_bFirstStartDevInfoPanel = false;

				        oDevTablePanel.setAllColWidthInAppro();
		            }

		        }
		        // Reached on every path through the runnable, so the default cursor comes back
		        // even when no tree panel exists.
		        DCFrameWorkUtil.defaultCursor();
		
		    }
	    });		
	}
    /**
     * Returns device types keyed by type ID and version ID; a transport or server error raises a
     * DCException, leaving both the cached response and the series list unchanged.
     */
    public static HashMap<String, DeviceTypeInfo> getDeviceTypeFromDCServer(int iCmdCode,String strSupportDevTypes) throws DCException
    {
    	AsnDCDeviceTypeLstRsp asnDeviceTypeLstRsp = new AsnDCDeviceTypeLstRsp();

    	// A non-zero return here is a transport-level failure, checked before the response body is
    	// read.
    	int errorcode = DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(iCmdCode), null, asnDeviceTypeLstRsp);
    	
    	if(errorcode != 0)
    	{
    		DCDebugTracer.trace("errorcode : "+errorcode);
    		
    		throw new DCException(errorcode , ResourceManager.getInstance().getResString("GET_DEVICETYPE_INFO_ERROR"));
    	}
    	
    	// Server-side failure reported inside a response that did arrive; it gets the same error
    	// message text as a transport failure.
    	int serverError = asnDeviceTypeLstRsp.oErrorInfo.iErrorNo.intValue();
    	
    	if(serverError != 0)
    	{
    		DCDebugTracer.trace("serverError :"+serverError);
    		
    		throw new DCException(serverError , ResourceManager.getInstance().getResString("GET_DEVICETYPE_INFO_ERROR"));
    	}
    	
    	// Cached only after both checks pass, so getSupportedSeries at the end works on this
    	// successful response.
    	oDeviceTypeLstRsp = asnDeviceTypeLstRsp;
    	
    	AsnDCDeviceTypeLst asnDeviceTypeList = asnDeviceTypeLstRsp.oDeviceTypeLst;
    	
    	// A response without a type list gives length 0, so the loop is skipped and an empty map
    	// is returned.
    	int length = null != asnDeviceTypeList ? asnDeviceTypeList.size() : 0;
    	
    	HashMap<String, DeviceTypeInfo>  oDevTypeHm = new HashMap<String, DeviceTypeInfo>() ;
        
        AsnDCDeviceType asnDeviceType;
        
        String sKey = "";
        
        boolean bFound = false;

        for (int i = 0; i < length; i++)
        {
        	if(asnDeviceTypeList != null)
        	{
        		asnDeviceType = ((AsnDCDeviceType) asnDeviceTypeList.elementAt(i));
            		
        		DeviceTypeInfo currDeviceTypeInfo = getDeviceTypeFromAsn(asnDeviceType);
            
 				// Type ID and version ID joined with an underscore; for example type 23 with
 				// version 5 gives the key "23_5".
 				sKey = currDeviceTypeInfo.getDevTypeID() + "_" + currDeviceTypeInfo.getDevTypeVersionId();
 				
 				// The first entry for a key wins; later entries with the same type and version are
 				// dropped without a message.
 				bFound = oDevTypeHm.containsKey(sKey);
 				
 				if (!bFound)
 				{
				    // getDeviceDomain has no case for 6 and gives -1, so an entry whose raw domain
				    // is 6 gets domain 4 here instead. For example raw 6 becomes -1 in
				    // getDeviceTypeFromAsn, then 4 here.
				    if(asnDeviceType.enDeviceDomain.value == 6)
                    {
				       currDeviceTypeInfo.setDevDomain(4);
                    }
					DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer sKey:"+sKey);
					
					oDevTypeHm.put(sKey, currDeviceTypeInfo);
           
				}
        	}
           
        }
        
        DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer-->DeviceSize::"+oDevTypeHm.size());
            
        // Rebuilds the series cache from the response stored above before the map is returned.
        getSupportedSeries();

        return oDevTypeHm;
    }


    /**
     * Builds one SeriesInfo per distinct series name in the cached response. The first pass
     * collects non-empty series names in server order. The second pass collects, for each series,
     * the distinct type IDs (as strings, version ignored) and sorts them. Example: entries
     * (A,12),(A,3),(B,7),(A,12) give A with ["12","3"] and B with ["7"].
     */
    public static void getSupportedSeries() {
        AsnDCDeviceTypeLst asnDeviceTypeList = oDeviceTypeLstRsp.oDeviceTypeLst;

        int length = null != asnDeviceTypeList ? asnDeviceTypeList.size() : 0;

        DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer-->DeviceSize::"+length);
        ArrayList<String> strDevSerisLst = new ArrayList<String>();
        ArrayList<String> strDevTypeLst = new ArrayList<String>();

        int index = 0 ;
        String strDevSeries;

        for (int i = 0; i < length; i++) {
            if (null != asnDeviceTypeList) {
                //根据设备系列获取设备类型
                AsnDCDeviceType asnDeviceType = ((AsnDCDeviceType) asnDeviceTypeList.elementAt(i));

                if (null != asnDeviceType.strDevSeries){
                    strDevSeries = new String(asnDeviceType.strDevSeries);
                    DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer-->strDevSeries::"+strDevSeries);
                    // Skips a series name already collected, so each series is listed once, at its
                    // first position.
                    if ((strDevSerisLst.size() > 0)&&(strDevSerisLst.contains(strDevSeries))) {
                        continue;
                    }
                    // Empty series names are not collected; null names were already passed over by
                    // the check above.
                    if(strDevSeries.length() > 0) {
                        strDevSerisLst.add(index++, strDevSeries);
                    }
                }
            }
        }


        DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer-->strDevSerisLst.size()::" + strDevSerisLst.size());
        int iSize=strDevSerisLst.size();
        for(int i = 0 ; i < iSize ; i++){
            strDevSeries = strDevSerisLst.get(i);
            // The same type list is reused for each series, so it is emptied first, and the insert
            // index is reset with it.
            strDevTypeLst.clear();
            index = 0 ;
            for (int j = 0; j < length; j++){
                if (null != asnDeviceTypeList){
                    //根据设备系列获取设备类型
                    AsnDCDeviceType asnDeviceType = ((AsnDCDeviceType) asnDeviceTypeList.elementAt(j));
                    String strDevType = asnDeviceType.iDevTypeId.toString();
                    // A null series is compared as "", which never equals a collected name because
                    // empty names are excluded in the first pass.
                    String strDevSerisfromAsn = null != asnDeviceType.strDevSeries ? new String(asnDeviceType.strDevSeries) : "";

                    // Dedupes type IDs within the current series; a type ID seen under several
                    // versions is listed once.
                    if ((strDevTypeLst.size() > 0) && (strDevTypeLst.contains(strDevType))) {
                        continue;
                    }
                    DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer strDevSerisfromAsn:" + strDevSerisfromAsn);
                    if (strDevSeries.equals(strDevSerisfromAsn)) {
                        strDevTypeLst.add(index++, strDevType);
                    }
                }
            }

            String[] strDevTypeLstSort = new String[strDevTypeLst.size()];

            strDevTypeLst.toArray(strDevTypeLstSort);//List转换成String[]

            // Sorts as strings, not numbers, so "12" comes before "3".
            Arrays.sort(strDevTypeLstSort);


            SeriesInfo oSeriesInfo = new SeriesInfo(strDevSeries, strDevTypeLstSort);

            // Drops an existing entry that equals the new one under SeriesInfo.equals before
            // adding, so rebuilding does not leave the same entry twice.
            if (oSeriesInfos.contains(oSeriesInfo)) {
                oSeriesInfos.remove(oSeriesInfo);
            }

            DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer oSeriesInfo:" +oSeriesInfo);
            // Inserted at the series' index, so the list follows the order of the first pass.
            oSeriesInfos.add(i, oSeriesInfo);

        }
    }

    /**
     * Returns the sorted type IDs of the first cached series whose name contains the given text as
     * a substring, for example "X" matches a series "X10". Returns null when nothing matches or
     * the cache is empty.
     */
    public static String[] getSupportDevTypeIDs(String sSeriesName) {
        for (int i = 0; i < oSeriesInfos.size(); i++){
            SeriesInfo oSeriesInfo = oSeriesInfos.get(i);
            if (null != oSeriesInfo){
                String strSeriesID = oSeriesInfo.getSeriesName();

                if (strSeriesID.contains(sSeriesName)) {
                    return oSeriesInfo.getDevTypes();
                }
            }
        }
        return null;

    }
    //将Asn控件转换成 PO对象
    public static DeviceTypeInfo getDeviceTypeFromAsn(AsnDCDeviceType asnDCDeviceType)
    {
    	// Copies the response fields into a new DeviceTypeInfo. The raw domain goes through
    	// getDeviceDomain, so any value outside 1 to 5 is stored as -1.
    	DeviceTypeInfo deviceTypeInfo = new DeviceTypeInfo();
    	
    	deviceTypeInfo.setDevTypeID(asnDCDeviceType.iDevTypeId.intValue());
    	
    	deviceTypeInfo.setDevTypeName(new String(asnDCDeviceType.strDevTypeName));

    	deviceTypeInfo.setDevTypeVersionId(asnDCDeviceType.iDevVersionId.intValue());

    	deviceTypeInfo.setDevTypeVersionName(new String(asnDCDeviceType.strDevVersionName));

    	deviceTypeInfo.setDeviceType(asnDCDeviceType.enSnmpType.value);

    	deviceTypeInfo.setDevDomain(getDeviceDomain(asnDCDeviceType.enDeviceDomain.value));
    	
    	deviceTypeInfo.setIsMxuDevice(asnDCDeviceType.iType.intValue());
    	
    	DCDebugTracer.trace("DC::AsnDCDeviceType:: "+deviceTypeInfo);
    	
    	return deviceTypeInfo;
    }
    
    /**
     * Passes raw domains 1 to 5 through unchanged and maps every other value to -1; for example 6
     * gives -1.
     */
    public static int getDeviceDomain(int iAsnDevDomain)
    {
    	int iDevDomain = -1;

    	switch(iAsnDevDomain)
    	{
    		case 1 : iDevDomain = 1; 			break;
            case 2 : iDevDomain = 2; 			break;		
            case 3 : iDevDomain = 3; 			break;				
            case 4 : iDevDomain = 4; 			break;				
            case 5 : iDevDomain = 5; 			break;				
    	}
    	return iDevDomain;
    }

	
    /**
     * When isShowSubMap is on, every submap counts as manageable. Otherwise the security module is
     * asked by submap DN, and if the module cannot be loaded the answer is false.
     */
    public static boolean isSubmapManagable(SubMapInfo oSubMapInfo)
	{
	    if (DCFrameWorkUtil.isShowSubMap())
        {
            return true;
        }
		boolean result = false;
		try
	    {
	        // The module is looked up by name on every call; a ModuleManagementException is traced
	        // and turned into false.
	        EmfSecurityInterface securityInterface =
	            (EmfSecurityInterface) DCFrameWorkUtil.getDCModuleManager()
	                    .getModule("com.beldatra.adapter.message.sm");
	        result = securityInterface.isSubmapManagable(oSubMapInfo.m_strSubMapDN);
	    }
	    catch (ModuleManagementException e)
	    {
	        DCDebugTracer.trace(e);
	        result = false;
	    }
	
		DCDebugTracer.trace("isSubmapManagable=>  strSubmapDN : " +
				oSubMapInfo.m_strSubMapName + "->" + result);
	
		return result;
	}
    
    /**
     * Returns true as soon as one device of the submap is both known to DeviceInfoManagerImpl and
     * a key of the given map. An empty submap, no match or any exception gives false, and
     * isShowSubMap on gives true without checking.
     */
    public static boolean isDeviceManagable(SubMapInfo oSubMapInfo,THashMap<Integer, DeviceInfo> m_oDevIdDevInfoMap)
    {
        if (DCFrameWorkUtil.isShowSubMap())
        {
            return true;
        }
		boolean result = false;

		int devID = 0;
		DeviceInfo devInfo = null;
	
		// Every exception from the loop, including a null device-ID set, is traced and treated as
		// not manageable.
		try
		{
			TIntHashSet devIDLst = oSubMapInfo.getSubMapDevIDLst();
			
			TIntIterator oDevIDItor = devIDLst.iterator();
			
			while (oDevIDItor.hasNext())
			{
				devID = oDevIDItor.next();
				devInfo = DeviceInfoManagerImpl.getInstance().getDevice(devID);
				if (devInfo != null)
				{
					if (m_oDevIdDevInfoMap.containsKey(devID))
					{
						DCDebugTracer.trace("isDeviceManagable=>  DeviceID : " +
								devID);
						result = true;
						return result;
					}
				}
			}
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);
			result = false;
		}


		return result;
	}
	
    /**
     * Decodes the packet on the calling thread; a decode error is traced and the packet dropped.
     * Only the panel update is posted to the event thread, which is why the decoded response is
     * final.
     */
    static void handleQueryFailedBoardResponse(MSGPacketExt packetExt)
    {
		final AsnToleranceSearchRsp oAsnToleranceSearchRsp = new AsnToleranceSearchRsp();
	    
	    int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnToleranceSearchRsp,
	                	                                    packetExt.getData());
	    
	    DCDebugTracer.trace("DC::handleQueryFailedBoardResponse:begin");
	    
	    if (0 != iErrorCode)
	    {
		    DCDebugTracer.trace("iErrorCode :"+iErrorCode);
		    return;
	    }
	    
	    SwingUtilities.invokeLater(new Runnable()
	    {
		    public void run()
		    {
		    	DCFrameWorkUtil.getTaskTablePanel().handleQueryFailedBoardResponse(oAsnToleranceSearchRsp);
		    }
	    });
    }
    
    /**
     * Sends the decoded SWDL notification to the isolation panel for isolation tasks and to the
     * task table panel for every other case, including a task ID the model does not know. The
     * panels are called directly on the calling thread.
     */
    static void handleSWDLStatusResponse(MSGPacketExt packetExt)
	{
	    final AsnDCSWDLStatusNotify asnDCSWDLStatusNotify = new AsnDCSWDLStatusNotify();
	    
	    int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCSWDLStatusNotify,
	                	                                    packetExt.getData());
	    
	    DCDebugTracer.trace("oPacketExt.mheader.cmdCode :"+asnDCSWDLStatusNotify.toString());
	    
	    if (0 != iErrorCode)
	    {
		    DCDebugTracer.trace("iErrorCode :"+iErrorCode);
		    return;
	    }
	    
	    int iTaskId = asnDCSWDLStatusNotify.iTaskID.intValue();
	    ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);
	    // An unknown task ID is not treated as an error; the notification still reaches the task
	    // table panel.
	    if (null != oTask)
		{
		    if(IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId()))
	    	{
		        DCFrameWorkUtil.getIsolationTaskInfoPanel().handleSWDLStatusResponse(asnDCSWDLStatusNotify);
	    	}
		    else
		    {
		    	DCFrameWorkUtil.getTaskTablePanel().handleSWDLStatusResponse(asnDCSWDLStatusNotify);
		    }
		}
	    else
	    {
		    DCFrameWorkUtil.getTaskTablePanel().handleSWDLStatusResponse(asnDCSWDLStatusNotify);
	    }
	}
    
    /**
     * Decodes an OSPF status notification and passes it to the device table panel; a decode error
     * drops the packet without a trace.
     */
    static void handleOSPFStatusResponse(MSGPacketExt packetExt)
	{
	    final AsnDCOSPFStatusNotify asnDCOSPFStatusNotify = new AsnDCOSPFStatusNotify();
	    
	    int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCOSPFStatusNotify,
	                	                                    packetExt.getData());
	    if (0 != iErrorCode)
	    {
		    return;
	    }
	    
	    DCFrameWorkUtil.getDeviceTablePanel().handleOSPFStatusResponse(asnDCOSPFStatusNotify);
	}
	
    /**
     * Handles one packet of a board query that may span several packets. It collects frames in the
     * shared oBoardFrameList until the final packet or an error, then hands them to the board
     * panel and stops listening for this command.
     */
    static void getBoardInformation(MSGPacketExt packetExt, AbstractDeviceInfoManager oDevInfoImpl)
	{
    	DCDebugTracer.trace("Method DeviceInfoManagerImpl#getBoardInformation start");
        BoardInfoPanel boardInfoPanel = DCFrameWorkUtil.getBoardInfoPanel();
        AsnDCGetBoardsRes asnGetBoardRes = new AsnDCGetBoardsRes();
        final AsnDCFrameList asnFrameList = oBoardFrameList;

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnGetBoardRes, packetExt.getData());
        DCDebugTracer.trace("Method DeviceInfoManagerImpl=>decodeAsn1Data iErrorCode : " + iErrorCode);
        if (iErrorCode == 0)
        {
            // The early returns here and below ignore the packet but keep the message listener
            // registered and the frames collected so far.
            if (null == DCFrameWorkUtil.getDeviceTablePanel()){
            	 DCDebugTracer.trace("Method DeviceInfoManagerImpl#getBoardInformation end.. DeviceTablePanel is null");
            	return;
            }
            final int[] devTableSelectRow = DCFrameWorkUtil.getDeviceTablePanel()
                    .getDeviceTreeTable().getSelectedRows();
            // Board data is used only while exactly one table row is selected; with none or
            // several selected the packet is ignored.
            if (devTableSelectRow.length != 1){
            	 DCDebugTracer.trace("Method DeviceInfoManagerImpl#getBoardInformation end.. devTableSelectRow.length != 1");
                return;
            }
            
            List<DeviceInfo> selectResource = DCFrameWorkUtil.getDeviceTablePanel().getSelectedDevices();
            final int devID = selectResource.get(0).getDevId();
            // Drops answers for a device other than the one now selected; for example a response
            // for device 12 while device 15 is selected is ignored.
            if (asnGetBoardRes.iDeviceId.intValue() != devID){
            	 DCDebugTracer.trace("Method DeviceInfoManagerImpl#getBoardInformation end.. iDeviceId = "+asnGetBoardRes.iDeviceId+" , devID = " +devID );
            	return;
            }

            if (asnGetBoardRes.oErrorInfo.iErrorNo.intValue() == 0)
            {
                // Frames are appended and, while bMoreBoards is true, kept until the next packet
                // of the same query.
                asnFrameList.addAll(asnGetBoardRes.oFrameList);
                if (!asnGetBoardRes.bMoreBoards)
                {
                    // Removing the listener on the last packet stops further packets of this
                    // command from reaching oDevInfoImpl until a new query registers it again.
                    DCFrameWorkUtil.getCommManager().removeMessageListener(
                            CMFDCCmdCode.DC_GET_BOARD_VERSION, oDevInfoImpl);
                    boardInfoPanel.notifyBoardInformation(asnFrameList,
                            asnGetBoardRes.oErrorInfo.iErrorNo.intValue());
                    // Cleared after the panel is notified, so the next query starts from an empty
                    // list.
                    asnFrameList.removeAllElements();
                }
            }
            else
            {
            	 // On a server error, the frames gathered so far are passed to the panel together
            	 // with the error number, the listener is removed and the list is cleared, the
            	 // same as on a final packet.
            	 DCDebugTracer.trace("Method DeviceInfoManagerImpl#getBoardInformation end.. ErrorCode\u00ef\u00bc\u009a"+ asnGetBoardRes.oErrorInfo.iErrorNo);
                DCFrameWorkUtil.getCommManager().removeMessageListener(
                        CMFDCCmdCode.DC_GET_BOARD_VERSION, oDevInfoImpl);
              
                boardInfoPanel.notifyBoardInformation(asnFrameList,
                        asnGetBoardRes.oErrorInfo.iErrorNo.intValue());
                asnFrameList.removeAllElements();
                
            }
        }
        DCDebugTracer.trace("Method DeviceInfoManagerImpl#getBoardInformation end..");
	}
    
    /**
     * Rebuilds policy data through PolicyManager.reInitPolicy; the surrounding traces mark start
     * and end.
     */
    static void refreshPolicyTree()
    {
        DCDebugTracer.trace("Refresh the Policy Tree Begin");
        PolicyManager.getInstance().reInitPolicy();
        DCDebugTracer.trace("Refresh the Policy Tree End");
    }
    
    /**
     * Returns the distinct device types of a device type's resources, in iteration order of its
     * resource set. Each entry comes from CloneUtil.getClone of the device's type info, and that
     * returned object is the one changed below.
     */
    static Vector getDevTypeInfo(DeviceType m_oDeviceType)
    {
		Vector devTypeInfoList = new Vector();
	
		THashSet<Resource> m_oResources = m_oDeviceType.getResources();
	
		Iterator<Resource> oResItor = m_oResources.iterator();
		
		Resource m_oResource = null;
		
		while (oResItor.hasNext())
		{
			m_oResource = oResItor.next();
			
			DeviceTypeInfo m_oDeviceTypeInfo = (DeviceTypeInfo) CloneUtil.getClone(DeviceInfoManagerImpl.getInstance()
			                  .getDevice(m_oResource.getDeviceID()).getDeviceTypeInfo());
			
			// 0x1000 marks the telnet upgrade mode
			if (m_oDeviceTypeInfo.isDMSDomain() &&
					(0 != (m_oResource.getUpgradeMode() & 0x1000)))
			{
				// With the suffix, for example "V100" becomes "V100_telnet", so checkHaveExist
				// keeps telnet and non-telnet resources of the same type and version as separate
				// entries.
				m_oDeviceTypeInfo.setDevTypeVersionName(
						m_oDeviceTypeInfo.getDevTypeVersionName() + "_telnet"	);
			}
	
			// Adds the entry only if no equal one is already listed, so the first resource of each
			// type and version name decides the entry.
			checkHaveExist(devTypeInfoList, m_oDeviceTypeInfo);
	    }
	
		return devTypeInfoList;
	}
	
	/**
	 * Appends the type info unless an entry with the same type ID, version ID and version name is
	 * already in the list. The scan is linear and the first entry kept wins.
	 */
	static void checkHaveExist(Vector devTypeInfoList, DeviceTypeInfo m_oDeviceTypeInfo)
	{
		boolean isExist = false;
	
		int count = devTypeInfoList.size();
	
		for (int i = 0; i < count; i++)
		{
			DeviceTypeInfo oDeviceTypeInfo = (DeviceTypeInfo) devTypeInfoList.get(i);
	
			if (oDeviceTypeInfo.getDevTypeID() == m_oDeviceTypeInfo.getDevTypeID() &&
					oDeviceTypeInfo.getDevTypeVersionId() == m_oDeviceTypeInfo.getDevTypeVersionId() &&
					oDeviceTypeInfo.getDevTypeVersionName().equals(m_oDeviceTypeInfo.getDevTypeVersionName()))
			{
				isExist = true;
				break;
			}
		}
	
		if (!isExist)
		{
			devTypeInfoList.add(m_oDeviceTypeInfo);
	    }
	}
    
    
    /**
     * check that selected devices are of same domain
     *
     * @param arrResources
     * The array of selected devices.
     * @return Validation result
     */
    static ValidationResult checkDevicesAreOfSameDomain(Resource[] arrResources)
    {
        // Error code 0 means valid; it is overwritten only on a domain mismatch.
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        IDeviceInfoManager oDevInfoMgr =
            DCFrameWorkUtil.getDeviceInfoManager();
        // The first resource's domain is the reference; the loop also compares it with itself.
        // Needs at least one resource, which validateDeviceSelection ensures before calling.
        int iDomain =
            oDevInfoMgr.getDevice(arrResources[0].getDeviceID())
                    .getDeviceTypeInfo().getDevDomain();

        int iSize = arrResources.length;
        for (int i = 0; i < iSize; i++)
        {
            int iDevDomain =
                oDevInfoMgr.getDevice(arrResources[i].getDeviceID())
                        .getDeviceTypeInfo().getDevDomain();
            if (iDomain != iDevDomain)
            {
                // Stops at the first device whose domain differs, returning -1 with the localized
                // message.
                oValidResult.setErrorCode(-1);
                oValidResult.setErrorMessage(ResourceManager.getInstance()
                        .getResString("DEVICES_OF_DIFFERENT_DOMAIN_SELECTED"));
                break;
            }
        }
        return oValidResult;
    }
    
    public static ValidationResult checkSupportOperationTheSame(DeviceSelectionPanel m_oDeviceSelectionPanel,
			ITask m_oTaskDataObj)
	{
		// Returns code 0 when all distinct device types of the selection support the same
		// operations for the task. It uses codes 1 for the TL1 rule and -1 for differing
		// operations.
		ValidationResult oValidResult = new ValidationResult();
		oValidResult.setErrorCode(0);
	
		DeviceType m_oDeviceType = m_oDeviceSelectionPanel.getCurrentDeviceDataModelFromTable();
	
		// Distinct types of the selected resources; entry 0 is the baseline that the later checks
		// compare against.
		Vector m_oDevTypeInfoLst = getDevTypeInfo(m_oDeviceType);
		
		// TL1 devices are rejected for task type 13, unless several device types are selected without a fixed type and version
		if(!(m_oDeviceType.getDeviceTypeID() == -1
				&& m_oDeviceType.getDeviceTypeVersionID() == -1
					&& m_oDevTypeInfoLst.size() != 1)
						&& m_oTaskDataObj.getTaskTypeId() == 13
							&& DCCommonUtil.isTL1Dev((DeviceTypeInfo)m_oDevTypeInfoLst.get(0)))
		{
			// Error code 1 with error type 1 marks this rejection, unlike the -1 codes of the
			// other checks in this file.
			oValidResult.setErrorMessage(ResourceManager.getInstance().getResString("NORTH_AMERICA_DEVTYPE_NOT_SUPPORT_DOWN_UPGRADE_TASK"));
			oValidResult.setErrorType(1);
			oValidResult.setErrorCode(1);
	
			return oValidResult;
		}
	
		// Baseline type whose supported operations every other distinct type must match.
		DeviceTypeInfo m_oDeviceTypeInfo = (DeviceTypeInfo)m_oDevTypeInfoLst.get(0);

		TaskMgmtOperationSelecModel m_oTaskPanelModel = new TaskMgmtOperationSelecModel();
	
		List oBaseSupportedOpLst = getSupportOperationLst(m_oDeviceTypeInfo,m_oTaskDataObj);
        
        int count = m_oDevTypeInfoLst.size();
        
        DeviceTypeInfo oDevTypeInfo = null;
        
        // Starts at 1 because entry 0 is the baseline; with a single type the loop is skipped and
        // the result stays 0.
        for(int i = 1; i < count;  i++)
        {
        	oDevTypeInfo = (DeviceTypeInfo)m_oDevTypeInfoLst.get(i);
        	
        	// With more than one type, a TL1 first entry or a TL1 type after it ends validation
        	// here for task type 13.
        	if(m_oTaskDataObj.getTaskTypeId() == 13
        			&& (DCCommonUtil.isTL1Dev((DeviceTypeInfo)m_oDevTypeInfoLst.get(0))
        					|| DCCommonUtil.isTL1Dev(oDevTypeInfo)))
        	{
        		oValidResult.setErrorMessage(ResourceManager.getInstance().getResString("NORTH_AMERICA_DEVTYPE_NOT_SUPPORT_DOWN_UPGRADE_TASK"));
        		oValidResult.setErrorType(1);
        		oValidResult.setErrorCode(1);
        		
        		return oValidResult;
        	}

            // A DCException when reading one type's operations is only traced, and that type is
            // not compared.
            try
            {
			    List oSupportedOpLst = m_oTaskPanelModel.getSupportedOperationLst(m_oTaskDataObj,
			                oDevTypeInfo.getDevTypeName(),oDevTypeInfo.getDevTypeVersionName(),
			                oDevTypeInfo);
				
				// Matches by operation ID through checkSupportOperation, so list order does not
				// matter.
				if(!checkSupportOperation(oBaseSupportedOpLst,oSupportedOpLst))
				{
					StringBuilder oStrBuild = new StringBuilder();
					oStrBuild.append("checkSupportOperationTheSame false deivcetype=")
						.append(m_oDeviceTypeInfo)
						.append(" | ")
						.append(oDevTypeInfo);
					
					DCDebugTracer.trace(oStrBuild.toString());
					
					// Returns at the first type whose operations differ; the trace names both the
					// baseline and the differing type.
					oValidResult.setErrorCode(-1);
		            oValidResult.setErrorMessage(ResourceManager.getInstance()
		                    .getResString("SUPPORT_OPERATIONS_DIFFER"));
		            
		            return oValidResult;
			    }
            }
            catch(DCException e)
            {
            	DCDebugTracer.trace(e);
            }
		    
        }
		return oValidResult;
	}
	
    /**
     * Compares lists of operations by operation ID. They must be the same size, and every baseline
     * ID must appear in the other list. For example baseline IDs [1,2] against [2,1] give true,
     * and against [1,3] give false when 2 is not found.
     */
    static boolean checkSupportOperation(List oBaseSupportedOpLst, List oSupportedOpLst)
    {
	    boolean isSame = true;
	
	    if(oBaseSupportedOpLst.size() != oSupportedOpLst.size())
	    {
	    	return false;
	    }
	    //获得须作相同支持操作的基准设备的支持操作列表,若lst的对象相同,便认为两设备支持的操作相同
	    int count = oBaseSupportedOpLst.size();
	    
	    ITaskDeviceOperation oBaseTaskOp = null;
	    
	    ITaskDeviceOperation oTaskOp = null;
	
	    for(int i = 0; i < count; i++)
	    {
	    	oBaseTaskOp = (ITaskDeviceOperation)oBaseSupportedOpLst.get(i);
	    	
	    	boolean isTheSame = false;
	
	    	int twoLevelCount = oSupportedOpLst.size();
	
	    	for(int j = 0; j < twoLevelCount; j++)
	    	{
	    		oTaskOp = (ITaskDeviceOperation)oSupportedOpLst.get(j);
	    	
	    		if(oBaseTaskOp.getOperationId() == oTaskOp.getOperationId())
	    		{
	    			isTheSame = true;
	    			
	    			break;
	    	    }
	    	}
    	
	    	if(!isTheSame)
	    	{
	    		isSame = false;
	    	
	    		return isSame;
	    	}
	    }
	
		return isSame;
	}
	
    /**
     * Gets the operations the given device type supports for the task.
     * @param m_oDeviceTypeInfo
     * @return supported operations, empty if they cannot be read
     */
	static List getSupportOperationLst(DeviceTypeInfo m_oDeviceTypeInfo,ITask m_oTaskDataObj)
	{
		// A new selection model is built on each call and gives the operations supported by this
		// type and version name for the task.
		TaskMgmtOperationSelecModel m_oTaskPanelModel =
			new TaskMgmtOperationSelecModel();
		
		List oSupportedOpLst = new ArrayList();
		
		try {
			// The empty default list is replaced only when the lookup succeeds.
			oSupportedOpLst = m_oTaskPanelModel.getSupportedOperationLst(m_oTaskDataObj,
					m_oDeviceTypeInfo.getDevTypeName(),
					m_oDeviceTypeInfo.getDevTypeVersionName(),
					m_oDeviceTypeInfo);
		} catch (DCException e) {
			DCDebugTracer.trace(e);
		}
		
		return oSupportedOpLst;
	}

    /**
     * 从配置文件中，读取 T2K 任务可选设备数量最大值
     *
     * @return
     *          配置的最大值
     *          -1  未配置
     */
    static int getT2kSelectDevicesMostNum()
    {
        // Reads a limit from the "config" resource. A value equal to the key itself counts as not
        // configured and leaves -1. For example "50" gives 50, while "abc" falls back to 100.
        int mostNum = -1;

        final int DEFAULT_DEVICE_SIZE = 100;

        String number = ResourceManager.getInstance().getResString("Select_Devices_Most_Number",
                "config");

        if (!number.equals("Select_Devices_Most_Number"))
        {
            try
            {
                mostNum = Integer.parseInt(number);
            }
            catch(NumberFormatException nfe)
            {
                mostNum = DEFAULT_DEVICE_SIZE;
            }
        }

        return mostNum;
    }

    /**
     * 数通设备 T2K 补丁任务可选设备数量限制
     *
     * @return
     *   配置的最大值
     *   -1   未配置
     */
    static int getAccRouterT2kPatchTaskSelectDevicesMostNum()
    {
        // Same lookup as getT2kSelectDevicesMostNum with a different key and a fallback of 1000
        // for a value that does not parse; -1 still means no limit.
        int mostNum = -1;

        final int DEFAULT_DEVICE_SIZE = 1000;

        String number = ResourceManager.getInstance().getResString("ACC_ROUTER_T2k_Patch_Task_Devices_Most_Number",
                "config");

        if (!number.equals("ACC_ROUTER_T2k_Patch_Task_Devices_Most_Number"))
        {
            try
            {
                mostNum = Integer.parseInt(number);
            }
            catch(NumberFormatException nfe)
            {
                mostNum = DEFAULT_DEVICE_SIZE;
            }
        }

        return mostNum;
    }

    /**
     * Returns true at the first resource whose device domain is DMS and false for an empty array.
     */
    private static boolean  isContainDMSDevice(Resource[] resources){
        //只要有一个是 DMS 设备，就返回 true
        for (int index = 0 ; index < resources.length ; index ++)
        {
            int iDeviceDomain = -1;

            iDeviceDomain = DCFrameWorkUtil.getDeviceInfoManager()
                    .getDeviceTypeInfoByDevId(resources[index].getDeviceID()).getDevDomain();

            //若是 DMS 设备
            if (DCDeviceDomainConstants.DMS == iDeviceDomain){
                return true ;
            }
        }
        return false ;
    }
    /**
     * Validate the devices for the task.
     *
     * @param m_oDeviceSelectionPanel
     *            reference to the selected devices.
     * @param m_oTaskDataObj
     *            task type details.
     * @return Validation result
     */
    static ValidationResult validateDeviceSelection(DeviceSelectionPanel m_oDeviceSelectionPanel,
            ITask m_oTaskDataObj ,DeviceTypeInfo m_oDevTypeInfo)
    {

    	// Returns the first failed check, or the operation and SWDL checks' result once the
    	// earlier checks pass. Code 0 means the selection is valid.
    	ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);
        Resource[] arrResourceIdentifiers =
            m_oDeviceSelectionPanel.getCurrentDevices();

        //获取当前的 domain
        int iDevDomain = -1;


        // A type info whose type and version IDs are both -1 counts as no fixed type, so the
        // domain comes from the task's device type instead.
        if ((m_oDevTypeInfo != null)&&(m_oDevTypeInfo.getDevTypeID() != -1 || m_oDevTypeInfo.getDevTypeVersionId() != -1)){
          iDevDomain = m_oDevTypeInfo.getDevDomain();
        }else {
        	DeviceType oDeviceType = m_oTaskDataObj.getDeviceType();
        	
        	if(oDeviceType != null){
        		iDevDomain = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
        				oDeviceType.getDeviceTypeID(),
        				oDeviceType.getDeviceTypeVersionID()
        				).getDevDomain();
        	}

        }

        
        int iArrSize = arrResourceIdentifiers.length;
        // An empty selection is rejected first, so every later use of element 0 has a device to
        // read.
        if (0 >= iArrSize)
        {
            oValidResult.setErrorCode(-1);
            oValidResult.setErrorMessage(ResourceManager.getInstance()
                    .getResString("NO_DEVICES_SELECTED"));
            return oValidResult;
        }

        // NE (T2K) task types
        if (    m_oTaskDataObj.getTaskTypeId() == 3
             || m_oTaskDataObj.getTaskTypeId() == 4
             || m_oTaskDataObj.getTaskTypeId() == 5
             || m_oTaskDataObj.getTaskTypeId() == 13
             || m_oTaskDataObj.getTaskTypeId() == 12
             )
        {
            // Task types 3, 4, 5, 12 and 13 use this limit; all other task types use the limit
            // read in the else branch.
            int devMostNum = getT2kSelectDevicesMostNum();
            // -1 means no limit is configured. With a limit of 100 and 101 devices, the message is
            // the localized text followed by " 100.".
            if(devMostNum != -1 && iArrSize > devMostNum){
                oValidResult.setErrorCode(-1);

                StringBuffer strErrorMsg = new StringBuffer(ResourceManager.getInstance().getResString("DEV_NUMBER_LESS_THAN_MOST"));
                strErrorMsg.append(' ').append(devMostNum).append('.');

                oValidResult.setErrorMessage(strErrorMsg.toString());
                return oValidResult;
            }
        }
        else
        {
            int devMostNum = getAccRouterT2kPatchTaskSelectDevicesMostNum();
            if(devMostNum != -1 && iArrSize > devMostNum){
                oValidResult.setErrorCode(-1);
                StringBuffer strErrorMsg = new StringBuffer(ResourceManager.getInstance().getResString("DEV_NUMBER_LESS_THAN_MOST"));
                strErrorMsg.append(' ').append(devMostNum).append('.');
                oValidResult.setErrorMessage(strErrorMsg.toString());

                return oValidResult;
            }
            //判断是否是 可作为  本地远端  组合 的 DMS 设备
            if ((m_oTaskDataObj.getTaskTypeId() == 0) ||
                    (m_oTaskDataObj.getTaskTypeId() == 1) ||
                    (m_oTaskDataObj.getTaskTypeId() == 2)){

                if (isContainDMSDevice(arrResourceIdentifiers)){
                    int iRoleType = arrResourceIdentifiers[0].getRoleType();
                    for (int i = 1;i<arrResourceIdentifiers.length;i++){
                        // A device passes if its role or the first device's role is 3 or 4, or if
                        // the two roles are equal. For example first role 1 and another role 2
                        // fail, first role 1 and another role 3 pass, and first role 4 lets every
                        // device pass.
                        if  ((3 != arrResourceIdentifiers[i].getRoleType())&&
                                (3 != iRoleType) &&
                                (4 != iRoleType)&&
                                (4 != arrResourceIdentifiers[i].getRoleType()) &&
                                (arrResourceIdentifiers[i].getRoleType() != iRoleType)) {
                            oValidResult.setErrorCode(-1);

                            oValidResult.setErrorMessage(ResourceManager.getInstance()
                                    .getResString("DIFFERENT_DEVICES_SELECTED"));
                            break;
                        }
                    }
                    if (0 != oValidResult.getErrorCode()){
                        return oValidResult;
                    }

                    // The domain check's result replaces the current one, so a mismatch returns -1
                    // with that check's message.
                    oValidResult = checkDevicesAreOfSameDomain(arrResourceIdentifiers);
                    if (0 != oValidResult.getErrorCode())
                    {
                        return oValidResult;
                    }

                    if (0 != oValidResult.getErrorCode())
                    {
                        return oValidResult;
                    }
                }
            }

        }
        // Every selection that reached this point gets the operation check, and its result
        // replaces the one built so far.
        oValidResult = checkSupportOperationTheSame(m_oDeviceSelectionPanel,
                m_oTaskDataObj);
        if (oValidResult.getErrorCode() == 0)
        {
            // 若不是离线任务，且为NE ,则需判断所有更新设备的NE SWDL状态是否一样
            if (!m_oTaskDataObj.getIsOffLineTask()
                    && (   ((!m_oTaskDataObj.getIsOffLineTask())
                            && (m_oTaskDataObj.getTaskTypeId() == 4))
                        || (m_oTaskDataObj.getTaskTypeId() == 13)
                        || (m_oTaskDataObj.getTaskTypeId() == 5)
                        || (m_oTaskDataObj.getTaskTypeId() == 12)
                        )
                )
            {
                List<String> oSWDLStatusLst = new ArrayList<String>(0);
                String sNormal =
                    ResourceManager.getInstance().getResString(
                            "SWDL_STATUS_1");
                String sToStabilize =
                    ResourceManager.getInstance().getResString(
                            "SWDL_STATUS_10");
                // The normal and to-stabilize statuses are treated as equivalent. A device whose
                // status differs from the first device's passes only when both statuses are in
                // this pair.
                oSWDLStatusLst.add(sNormal);
                oSWDLStatusLst.add(sToStabilize);
                String sSWDLStatus = "";
                String sFirstSWDLStatus = sSWDLStatus =
                    arrResourceIdentifiers[0].getProgressInfo().getSWDLStatus();
                // Collator.equals compares by the default locale's collation, so strings the
                // collator considers equal count as the same status.
                Collator oInstans = Collator.getInstance();

                for (int i = 1; i < arrResourceIdentifiers.length; i++)
                {
                    sSWDLStatus =
                        arrResourceIdentifiers[i].getProgressInfo()
                                .getSWDLStatus();
                    // Example: first normal and another to-stabilize pass; first normal and
                    // another with any third status give NE_SWDL_NOT_SAME and stop the loop.
                    if (!oInstans.equals(sFirstSWDLStatus, sSWDLStatus)
                            && !(oSWDLStatusLst.contains(sFirstSWDLStatus) && oSWDLStatusLst
                                    .contains(sSWDLStatus)))
                    {
                        oValidResult.setErrorCode(-1);
                        oValidResult.setErrorMessage(ResourceManager.getInstance()
                                .getResString("NE_SWDL_NOT_SAME"));
                        break;
                    }
                }
            }

        }

        return oValidResult;
    }
    /**
     * Filters the Devices by Version.
     *
     * @param oOriginalDeviceList
     *            device list.
     * @param strVersion
     *            version.
     * @param oDeviceTypeInfo
     *            DeviceTypeInfo object.
     * @return DeviceInfo array.
     */
    static DeviceInfo[] filterDevicesByVersion(
            DeviceInfo[] oOriginalDeviceList,
            String strVersion, DeviceTypeInfo oDeviceTypeInfo)
    {
        // Keeps devices whose type info equals the given one and whose trimmed version equals the
        // trimmed requested version. A missing or blank device version matches only the localized
        // unknown-version label, compared as given.
        Vector deviceVec = new Vector(0);

        // Any null or empty input gives an empty array rather than null.
        if (oOriginalDeviceList == null || oOriginalDeviceList.length == 0
                || null == strVersion || null == oDeviceTypeInfo)
        {
            return new DeviceInfo[0];
        }

        DeviceInfo devInfo = null;
        for (int i = 0; i < oOriginalDeviceList.length; i++)
        {
            devInfo = oOriginalDeviceList[i];
            if (null != devInfo
                    && oDeviceTypeInfo.equals(devInfo.getDeviceTypeInfo()))
            {
            	// 版本比较时忽略首尾空格
            	String strDevVersion = devInfo.getDevVersion().getDevVersion();
            	if (null != strDevVersion)
            	{
            	    strDevVersion = strDevVersion.trim();
            	}
                // For example device version "  V2 " is trimmed to "V2" and matches a requested "
                // V2"; a blank version matches only when the request equals the UNKNOWN_VERSION
                // text.
                if (null == strDevVersion || "".equals(strDevVersion))
                {
                    if (strVersion.equals(ResourceManager.getInstance()
                            .getResString("UNKNOWN_VERSION")))
                    {
                        deviceVec.add(devInfo);
                    }
                } else
                {
                    if(strVersion.trim().equals(strDevVersion))
                    {
                        deviceVec.add(devInfo);
                    }
                }
            }
        }

        return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[deviceVec
                .size()]);

    }

    //避免同一设备添加两次
    private static boolean isExist(Vector devVec, int devID)
    {
        // Linear scan by device ID, so a device already collected is not added again.
        boolean isExist = false;
        int vecSize = devVec.size();
        DeviceInfo devInfo = null;
        for (int i = 0; i < vecSize; i++)
        {
            devInfo = (DeviceInfo) devVec.get(i);
            if (devID == devInfo.getDevId())
            {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * Filters the Devices for Device Type.
     *
     * @param oOriginalDeviceList
     *            device info array
     * @param iDeviceTypeID
     *            device type id
     * @param iTypeVersionID
     *            device type version id
     * @return modified DeviceInfo array
     */
    static DeviceInfo[] filterDevicesByType(
            DeviceInfo[] oOriginalDeviceList,
            int iDeviceTypeID, int iTypeVersionID)
    {
        // Keeps devices with the given type ID and version ID, skipping null devices and devices
        // without type info. A device ID is added once, at its first position; null or empty input
        // gives an empty array.
        Vector deviceVec = new Vector(0);

        if (oOriginalDeviceList == null || oOriginalDeviceList.length == 0)
        {
            return new DeviceInfo[0];
        }

        DeviceInfo oDeviceInfo = null;

        for (int i = 0; i < oOriginalDeviceList.length; i++)
        {
            oDeviceInfo = oOriginalDeviceList[i];
            
            // the devinfo maybe null, if so, we should continue
            if(oDeviceInfo==null || oDeviceInfo.getDeviceTypeInfo()==null)
            {
                continue;
            }
            else if ( oDeviceInfo.getDeviceTypeInfo().getDevTypeID() == iDeviceTypeID
                    && oDeviceInfo.getDeviceTypeInfo().getDevTypeVersionId() == iTypeVersionID)
            {
                if (!isExist(deviceVec, oOriginalDeviceList[i].getDevId()))
                {
                    deviceVec.add(oOriginalDeviceList[i]);
                }

            }
        }

        return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[deviceVec
                .size()]);

    }
    
    static String getBoardNameForT2000(int iBoardId)
    {
    	// Splits the ID into four bytes, most significant first; only the two lowest bytes make up
    	// the name.
    	byte[] byteArray = new byte[4];
	
		byteArray[0] = (byte) (iBoardId >> 24 & 0xFF);
		byteArray[1] = (byte) (iBoardId >> 16 & 0xFF);
		byteArray[2] = (byte) (iBoardId >> 8 & 0xFF);
		byteArray[3] = (byte) (iBoardId & 0xFF);
	
		String strBoardName = "";
		// For example ID 0x0305 gives "3-5", and ID 0x0007, whose third byte is zero, gives just
		// "7".
		if (byteArray[2] == 0)
		{
			strBoardName = "" + byteArray[3];
		} else
		{
			strBoardName = byteArray[2] + "-" + byteArray[3];
		}
	
		return strBoardName;
    }
    /**
     *Accessory Method. Deletes the Backup Files and Folders.
     *
     * @param oBckupDir
     *            .
     * @return boolean.
     */
    static boolean deleteBckupFolders(File oBckupDir)
    {
		// Deletes depth first: children go before their directory, because File.delete does not
		// remove a non-empty directory.
		if (oBckupDir.isDirectory())
		{
			String[] children = oBckupDir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteBckupFolders(new File(oBckupDir, children[i]));
				// Stops at the first child that cannot be deleted and returns false, leaving that
				// child, the remaining children and the directory in place.
				if (!success)
				{
					return false;
				}
			}
		}
	
		return oBckupDir.delete();
	}

    static String clientFileTrnsOP(DeviceInfo oDevInfo)
    {
        //在此清理不需要的 STP server的连接对象
        //这里只考虑清理【SFTP】，AFTP 协议也不做处理。

        //获得协议管理器中客户端连接对象的 Map
        TIntObjectHashMap oDeviceClientInfoMap =
            XFtpManager.getInstance().getDeviceClientInfoMap();

        // With an empty map nothing is done at all, including the decrement of the device's
        // operation count. Every path returns null.
        if (0 < oDeviceClientInfoMap.size())
        {
            //获得设备的 ID。
            int iDevId = oDevInfo.getDevId();
            //通过 设备的ID，从map 中得到  信息对象
            Object oClientObj = oDeviceClientInfoMap.get(iDevId);
            //把该设备的文件操作次数 减 1
            XFtpManager.getInstance().decrementSftpOPerationCount(iDevId);
            //判断  client map 中 的 对象是否是 StClientFileTransInfo 类型
            if (oClientObj instanceof StClientFileTransInfo)
            {
                //如是，强制转换：获得 stp 的客户端连接对象
                StClientFileTransInfo oClientInfoObj =
                    (StClientFileTransInfo) oClientObj;
                //若  转换结果存在，且操作类型不是 1，
                //不断开连接关闭连接对象。只断开事件监听线程
                if (null != oClientInfoObj
                        && 1 != oClientInfoObj.m_iOperationType)
                {
                    //获取对象唯一标识，以此从线程池中删除该线程
                    ThreadPool.getInstance().stopSingleThread(oClientInfoObj.m_strThreadName);

                }
            }
        }
        return null;
    }
    
    
    static  DeviceTypeInfo[] trans2Devices(Map<String, DeviceTypeInfo> oDevTypeHm)
	{
		// Copies the map's values into an array of the same size, in the map's iteration order,
		// which for a HashMap is not the insertion order.
		Set<Map.Entry<String,DeviceTypeInfo>> oSet = oDevTypeHm.entrySet();
		Iterator<Map.Entry<String,DeviceTypeInfo>> oItor = oSet.iterator();
		DeviceTypeInfo[] oDevTypInfos = new DeviceTypeInfo[oDevTypeHm.size()];
		
		DeviceTypeInfo oDevType = null;
		 int i = 0 ;
		 
		while (oItor.hasNext())
		{
			oDevType = oItor.next().getValue();
			oDevTypInfos[i] =  oDevType;
			i++;
		}
		
		return oDevTypInfos;
	}
    
    /**
	 * Get all device types from the current devices.
	 *
	 * @param oDeviceInfo
	 *            Device info array.
	 * @return DeviceTypeInfo[] - device types.
	 */
    static DeviceTypeInfo[] getAddedDeviceTypes(DeviceInfo[] oDeviceInfo)
    {
	    // Null or empty input gives a zero-length array, unlike getAddedDeviceIdLst, which returns
	    // null in that case.
	    DeviceTypeInfo[] arrDeviceTypeList = new DeviceTypeInfo[0];
	    if ((null != oDeviceInfo) && (oDeviceInfo.length >= 1))
        {
		    DCDebugTracer.trace("get DevLst length=" + oDeviceInfo.length);
		    Vector collectDevTypeVec = new Vector(0);
            DeviceTypeInfo curDevTypeInfo = null;
            int index = 0;
            for (; index < oDeviceInfo.length; index++)
            {
                curDevTypeInfo = oDeviceInfo[index].getDeviceTypeInfo();
                if (null == curDevTypeInfo)
                {
                    DCDebugTracer.trace("get DevType null:" + oDeviceInfo[index]);
                    continue;
                }
                // Vector.contains compares with equals, so type infos equal under
                // DeviceTypeInfo.equals are collected once.
                if (  collectDevTypeVec.contains(curDevTypeInfo))
                {
                    continue;
                }
                DCDebugTracer.trace("curDevTypeInfo:" + curDevTypeInfo);
                collectDevTypeVec.add(curDevTypeInfo);
            }
		    try
		    {
			    // Sorts by DeviceTypeInfo's natural order; if sorting throws, the trace is the
			    // only effect and the order of first appearance is kept.
			    Collections.sort(collectDevTypeVec);
		    }
		    catch(java.lang.RuntimeException ignore)
		    {
			    // Trace it only!!!
			    DCDebugTracer.trace(ignore);
            }
            arrDeviceTypeList =
                    (DeviceTypeInfo[]) collectDevTypeVec.toArray(new
                            DeviceTypeInfo[collectDevTypeVec.size()]);
        } else
        {
            DCDebugTracer.trace("get DevLst null.");
        }
        return arrDeviceTypeList;
    }
    
    /**
	 * Get all device ids from the current devices.
	 *
	 * @param oDeviceInfo
	 *            Device info array.
	 * @return int[]  device ids.
	 */
    static int[] getAddedDeviceIdLst(DeviceInfo[] oDeviceInfo)
    {

	    // Returns the device IDs in array order, duplicates included, or null for a null or empty
	    // array.
	    if ((null != oDeviceInfo) && (oDeviceInfo.length >= 1))
        {
		    DCDebugTracer.trace("get DevIdLst length=" + oDeviceInfo.length);
		    int[] iDeviceIdLst = new int[oDeviceInfo.length];

		    int index = 0;
		    //对设备id 进行赋值
		    for (; index < oDeviceInfo.length; index++)
            {
		    	iDeviceIdLst[index] = oDeviceInfo[index].getDevId();
		    }
		    return iDeviceIdLst ;
        } else
        {
            DCDebugTracer.trace("get DevIdLst null.");
        }
        return null ;
    }

	/**
	 * Check if a device meet the specified version.
	 *
	 * @param strDeviceVersion
	 *            requiring device version.
	 * @param arrDevices
	 *            all devices to be filtered.
	 * @return true if a device meet the specified a version,otherwise false.
	 */
	static boolean isDevicePresentForVersion(String strDeviceVersion,DeviceTypeInfo oDeviceTypeInfo,DeviceInfo[] arrDevices)
	{
		// The first test is exact, with no trimming; the unknown-version label is matched after
		// trimming the requested version and only by devices with a null or empty version. The
		// type info argument is not used in the comparison.
		boolean isDevicePresent = false;
		for (int i = 0; i < arrDevices.length; i++)
		{
			String strVersion = arrDevices[i].getDevVersion().getDevVersion();
			if (strDeviceVersion.equals(strVersion))
			{
				isDevicePresent = true;
				break;
			}

			if (strDeviceVersion.trim().equals(ResourceManager.getInstance().getResString("UNKNOWN_VERSION"))
					&&(null == strVersion || "".equals(strVersion)))
			{
				isDevicePresent = true;
				break;
			}
		}
		return isDevicePresent;
	}

	/**
	 * Get a device meeting the specified version.
	 *
	 * @param strDeviceVersion
	 *            requiring device version.
	 * @param arrDevices
	 *            all devices to be filtered.
	 * @return all device meeting the specified version.
	 */
	static Vector getDevicesForVersion(String strDeviceVersion,DeviceInfo[] arrDevices)
	{
		// Same matching as isDevicePresentForVersion but collects every match; the else-if adds
		// each device at most once.
		Vector deviceVec = new Vector(0);

		for (int i = 0; i < arrDevices.length; i++)
		{
			String strVersion = arrDevices[i].getDevVersion().getDevVersion();

			if (strDeviceVersion.equals(strVersion))
			{
				deviceVec.add(arrDevices[i]);
			}

			else if (strDeviceVersion.trim().equals(ResourceManager.getInstance().getResString("UNKNOWN_VERSION"))
					&& (null == strVersion || "".equals(strVersion)))
			{
				deviceVec.add(arrDevices[i]);
			}
		}

		return deviceVec;
	}


	/**
	 * Get a device meeting the specified version.
	 *
	 * @param strDeviceVersion
	 *            requiring device version.
	 * @param arrDevices
	 *            all devices to be filtered.
	 * @return all device meeting the specified version.
	 */
	static Vector getDevicesForVersion(String strDeviceVersion,
					String strBoardType, DeviceInfo[] arrDevices)
	{
		// Like the two-argument form but also compares board types. An exact match needs a
		// non-null version and board type. For the unknown-version label a null board type accepts
		// devices of any board.
		Vector deviceVec = new Vector(0);

		for (int i = 0; i < arrDevices.length; i++)
		{
			String strVersion =
				arrDevices[i].getDevVersion().getDevVersion();
			String devBoard = arrDevices[i].getDevBoardType();

			if (null != strDeviceVersion && null != strBoardType
					&& strDeviceVersion.equals(strVersion)
					&& strBoardType.equals(devBoard))
			{
				deviceVec.add(arrDevices[i]);
			}

			if (null != strDeviceVersion
					&& strDeviceVersion
								.trim()
								.equals(ResourceManager
												.getInstance().getResString(
														"UNKNOWN_VERSION"))
					&& (null == strVersion || "".equals(strVersion)))
			{
				if (null == strBoardType)
				{
					deviceVec.add(arrDevices[i]);
				}
				else if (strBoardType.equals(devBoard))
				{
					deviceVec.add(arrDevices[i]);
				}
			}
		}

		return deviceVec;
	}

	/**
	 * Get a Map whose key field is each version and whose value field is the
	 * corresponding devices.
	 * @param deviceInfo
	 * all devices to be filtered.
	 *
	 */
	static HashMap getDeviceVersionMapByDevInfo(DeviceInfo[] deviceInfo)
	{

		// First collects each distinct version in order of first appearance, with a null or empty
		// version collected as the UNKNOWN_VERSION label. Then it maps each version to the devices
		// that have it. For example versions "V1", "", "V1", null give "V1" with two devices and
		// the label with two devices.
		HashMap versionMap=new HashMap(0);
		Vector versionVector=new Vector(0);
		for (int i = 0; i < deviceInfo.length; i++)
		{
			if(versionVector.capacity()<=0  || !versionVector.contains(deviceInfo[i].getDevVersion().getDevVersion()))
			{
				if ((null == deviceInfo[i].getDevVersion().getDevVersion() || deviceInfo[i].getDevVersion().getDevVersion().equals(""))
						&& !versionVector.contains(ResourceManager.getInstance().getResString(
								"UNKNOWN_VERSION")))
				{
					versionVector.add(ResourceManager.getInstance().getResString(
                    "UNKNOWN_VERSION"));
				} else if (null != deviceInfo[i].getDevVersion().getDevVersion() && !deviceInfo[i].getDevVersion().getDevVersion().equals(""))
				{
				   versionVector.add(deviceInfo[i].getDevVersion().getDevVersion());
                }
			}
		}


		Object[]  obj = versionVector.toArray(new Object[0]);
		String[] versionArray = new String[obj.length];
		for (int k = 0; k < obj.length; k++)
		{
			versionArray[k] = (String)obj[k];
		}

		for(int i = 0; i < versionArray.length; i++)
		{
			Vector deviceVector=new Vector(0);
			for(int j = 0; j < deviceInfo.length; j++)
			{
				 if(versionArray[i].equals(deviceInfo[j].getDevVersion().getDevVersion()))
				{
					deviceVector.add(deviceInfo[j]);
					// The same vector is put again after each add, so the key ends up with all
					// matching devices and only versions with at least one device become keys.
					versionMap.put(versionArray[i], deviceVector);
                 }
				 else if (versionArray[i].equals(ResourceManager.getInstance().getResString(
                 "UNKNOWN_VERSION"))
						&& (null == deviceInfo[j].getDevVersion().getDevVersion() || deviceInfo[j].getDevVersion().getDevVersion().equals("")))
				 {
					deviceVector.add(deviceInfo[j]);
					versionMap.put(versionArray[i], deviceVector);
                 }
			}
		}
		return versionMap;
	}

	/**
	 * Make a resource identifier based on the deviceInfo class.
	 *
	 * @param oDeviceInfo
	 *            Device information.
	 * @return Resource
	 */
	public static Resource converDevInfoToRes(DeviceInfo oDeviceInfo)
	{
	    // Builds a new Resource from six fields of the device: ID, IP, name, role type, upgrade
	    // mode and upgrade mode configuration.
	    Resource oResource = new Resource();
	    oResource.setDeviceID(oDeviceInfo.getDevId());
	    oResource.setDeviceIP(oDeviceInfo.getDevIPAddress());
	    oResource.setDeviceName(oDeviceInfo.getDevName());
	    oResource.setRoleType(oDeviceInfo.getRoleType());
	    oResource.setUpgradeMode(oDeviceInfo.getUpgradeMode());
	    oResource.setUpgradeModeConfig(oDeviceInfo.getUpgradeModeConfig());

	    return oResource;
	}
    public static ArrayList<SeriesInfo> getSessionInfo()
    {
        // Returns the live cache itself, not a copy, so it reflects the last getSupportedSeries
        // run and any doClear.
        return oSeriesInfos;
    }


    public static FileListError getDeleteFileListResult(AsnDCDeleteFileInfo asnDCDeleteFileInfo){

        // Carries the server's error number and the file name from one delete-file reply into a
        // FileListError.
        FileListError oDeleteFileListResult = new FileListError();
        int errNo = asnDCDeleteFileInfo.oErrorInfo.iErrorNo.intValue();
        oDeleteFileListResult.setErrorNo(errNo);
        oDeleteFileListResult.setFilePath(new String(asnDCDeleteFileInfo.strFileName));
        return oDeleteFileListResult;
    }

    /**
     * Sets the True when the Device Information Panel is started first time..
     * @param bValue .
     */
    public static void setFirstStartDevInfoPanel(boolean bValue)
    {
    	// Setting true makes the next refreshDevTablePanel that finds a table panel size all
    	// columns once and clear the flag again.
    	m_bFirstStartDevInfoPanel = bValue;
    }

    public static void doClear()
    {
         // Empties the series list and drops the cached response. getSupportedSeries reads that
         // response's type list, so after this a successful getDeviceTypeFromDCServer must run
         // before it is called again.
         DCDebugTracer.trace("DC::DeviceInfoManagerImplHelper#getDeviceTypeFromDCServer-->oSeriesInfos.clear()::");
        if (null != oSeriesInfos)
        {
    	    oSeriesInfos.clear();
        }
    	oDeviceTypeLstRsp = null;
    }
}
