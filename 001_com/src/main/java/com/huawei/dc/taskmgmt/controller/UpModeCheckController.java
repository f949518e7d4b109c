/*
 * Decides whether the devices in an upgrade task support the task's upgrade mode, and answers the
 * view's questions about which mode options to show. Each check reads bits from each Resource's
 * upgrade mode. checkUpMode stores the task in m_oTaskObj because isSupportUpMode reads the
 * upgrade level from that field. Unsupported resources go through a fixed sequence: a result
 * dialog, deletion from the device selection table, an event to listeners, and finally removal
 * from the task's resource set. The class is a lazily created singleton that DCObjectDestructor
 * can clear through setToNULL.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionCommTablePanel;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.IUpgradeMode;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * ModeValidateManager
 * Validates the upgrade mode against devce/device type
 */
public class UpModeCheckController implements IUpgradeMode, IDCObjectDeallocator{
    
    /**
     * task object
     */
    private ITask m_oTaskObj = null;

    /**
     * firstOpenClientTime
     */
    private long firstOpenClientTime = -1;

    
    /**
     * Created on the first getInstance call and reset to null by setToNULL, so the next
     * getInstance call builds a fresh instance.
     */
    private static UpModeCheckController m_oUpModeCheckControllerInstance;
    
    /**
     * Empty private constructor
     */
    private UpModeCheckController(){
    }
    
    /**
     * Synchronized so that callers racing on the first call share one instance, and that instance
     * is registered with the destructor only once.
     */
    public static synchronized UpModeCheckController getInstance(){
        if (null == m_oUpModeCheckControllerInstance){
            m_oUpModeCheckControllerInstance = new UpModeCheckController();
            //add this instance for Destructor
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oUpModeCheckControllerInstance);
        }
        return m_oUpModeCheckControllerInstance;
    }
       
	/**
	 * 获取hashCode
	 * 
	 * @return hashCode
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit long into an int by XOR-ing its high and low halves. Only
		// firstOpenClientTime is used, to match equals.
		result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	/**
	 * 判断是否相等
	 * 
	 * @param obj
	 *            待比较对象
	 * @return 相等则返回true，否则返回false
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because exact classes are compared, an instance of a subclass never equals an
		// UpModeCheckController.
		if (getClass() != obj.getClass())
			return false;
		UpModeCheckController other = (UpModeCheckController) obj;
		if (firstOpenClientTime != other.firstOpenClientTime)
			return false;
		return true;
	}

	/**
     * Check devices of the task if their types support the updgrade mode
     * @param oTaskObj  task object
     * @param oDeviceSelectionPanel 		device selection panel
     * @return 0 - successful, others means fail
     */
    public ValidationResult checkUpMode(ITask oTaskObj, DeviceSelectionPanel oDeviceSelectionPanel){
    	
        //Error code and error message
        ValidationResult oValidResult = new ValidationResult();
        // Starts at 0, so every early return below reports success unless it overrides the code.
        oValidResult.setErrorCode(0);

        this.m_oTaskObj = oTaskObj;
        //No task to validate, return
        if(null == m_oTaskObj){
            // With no task there is nothing to check, so the result is success with code 0.
            return oValidResult;
        }
        
        //Task type ID
        int iTaskTypeID = m_oTaskObj.getTaskTypeId();
        //Get all no support resource 
        THashSet<Resource> nonSupportlst = new THashSet();
        THashSet<Resource> allResoutLst = m_oTaskObj.getDeviceType().getResources();
        
        //div pkg: devices with mixed transmit modes cannot be handled in one task
        if((5 == iTaskTypeID 
        		|| 12 == iTaskTypeID)
        	&& !isAllSameTransmitMode()){
        	 // For types 5 and 12 only, a task whose resources mix transmit modes stops here. The
        	 // adapter is built only for its constructor's effect, and the result is -1 with
        	 // RETURN. Nothing is removed from the table or the task.
        	 new PkgDiffDuTransmitModeCheckAdapter(iTaskTypeID, allResoutLst);
    		 oValidResult.setErrorCode(-1);
             oValidResult.setErrorType(ValidationResult.RETURN);
             return oValidResult;
        }
        
        int iUpgradeMode = 0;
        boolean isSupport = true;
        Resource oResource = null;
        Iterator<Resource> oResItor = allResoutLst.iterator();
        
        try {
			Thread.sleep(50);
		} catch (Exception e) {
			DCDebugTracer.trace(e);
		}
        
        DCDebugTracer.trace("iTaskTypeID = " + iTaskTypeID
        					+ ", iUpgradeLevel = " + m_oTaskObj.getUpgradeLevel());
        //Validate task device type upgrade mode
        while(oResItor.hasNext()){
        	
            oResource = oResItor.next();
            // Resources whose stack id is anything other than -1 are skipped, so they are never
            // reported as unsupported or removed.
            if(-1 != oResource.getStackId()){
            	continue;
            }
            iUpgradeMode = oResource.getUpgradeMode();
            
            DCDebugTracer.trace("devid = " + oResource.getDeviceID()  
            						+ ", iUpgradeMode = " + iUpgradeMode);
            // Each failing resource is collected rather than acted on at once, so that one dialog
            // can list all of them.
            isSupport = isSupportUpMode(iTaskTypeID, iUpgradeMode);
            if(!isSupport){
                if(null != nonSupportlst){
                    nonSupportlst.add(oResource);
                }
            }
        }
            
        //If no Non-support resource, return
        if(null != nonSupportlst && !nonSupportlst.isEmpty()){
        	
        	// Devices of domain 1 are not removed from the task
        	DeviceType devType = this.m_oTaskObj.getDeviceType();
        	if (null != devType) {
        		int domain = devType.getDeviceDomain();
        		// Tasks whose device type has domain 1 return success (code 0). Their unsupported
        		// resources stay in the task and no dialog is shown.
        		if (1 == domain) {
        			return oValidResult;
        		}
        	}
        	
            // The dialog is opened before the table or the task changes, so it is built from the
            // full resource set and the complete unsupported set.
            int iUpgradeLevel = m_oTaskObj.getUpgradeLevel();
            //Display support info
            popupInformDlg(iTaskTypeID, allResoutLst, nonSupportlst, iUpgradeLevel);
              
            // Update UI, delete selected devices 
            DeviceSelectionCommTablePanel commTablePanel = oDeviceSelectionPanel.getDeviceTablePanel();
            
            // A single DeviceInfo is reused for every deletion, and only its device id changes on
            // each pass.
            DeviceInfo devInfo = new DeviceInfo();
            int iDevID = -1;
            Resource resource = null;
            
            //Get all non support lst
            Iterator<Resource> oResItor2 = nonSupportlst.iterator();
            
            //delete no support mode device from task
            while(oResItor2.hasNext()){
                resource = oResItor2.next();
                iDevID = resource.getDeviceID();
                
                devInfo.setDevId(iDevID);
                //Delete from task
                commTablePanel.deleteDeviceFromTable(devInfo);
            }
            
            //workaround for updating table model
            SwingUtilities.invokeLater(new Runnable() {
            	// Runs later on the Swing event thread, after the deletions above have been
            	// applied, so the button state and repaint reflect the reduced table.
            	public void run() {
            		commTablePanel.updateDeleteButtonStatus();
            		commTablePanel.getDeviceSelectionTable().repaint();
            		commTablePanel.getDeviceSelectionTable().updateUI();
            		commTablePanel.repaint();
            		commTablePanel.updateUI();
            	}
            });
            
            //for sending event
            THashSet<Object> oNonSupportlst = new THashSet<Object>();
            
            //Get all non support lst
            Iterator<Resource> oResItor3 = nonSupportlst.iterator();
            while(oResItor3.hasNext()){
            	// Copies the same Resource elements into a set typed Object for the notification
            	// call.
            	oNonSupportlst.add(oResItor3.next());
            }
            // send event(to update properties view and can be contained device)
            commTablePanel.sendNotificationForEvent(oNonSupportlst);
            
            if(nonSupportlst.size() > 0){
            	// Any removal makes the result -1 with RETURN, even though the remaining devices
            	// were checked successfully.
            	oValidResult.setErrorCode(-1);
            	oValidResult.setErrorType(ValidationResult.RETURN);
            }
            
            //delete the non support resource from task
            deleteResourceFromTask(nonSupportlst);
            // The deletion happens after the event is sent, so the task's resource set still holds
            // the removed devices while listeners run.
            return oValidResult;
        }
        
        return oValidResult;
    }
    
  
    /**
     * Counts resources with and without bit 0x40000 set and is true only if one group covers every
     * resource. For example, 3 resources with 2 clear and 1 set give counts 2 and 1, neither
     * equals 3, so the result is false. An empty set gives 0 == 0, so the result is true.
     */
    private boolean isAllSameTransmitMode() {
    	THashSet<Resource> allResoutLst = m_oTaskObj.getDeviceType().getResources();
    	int RESOURCE_COUNT = allResoutLst.size();
    	
		Resource oResource = null;
		int normal_transmit_cnt = 0;
		int transmit_cnt = 0;
		Iterator<Resource> oResItor = allResoutLst.iterator();
		while (oResItor.hasNext()) {
			oResource = oResItor.next();
			int MODE = 0x40000 & oResource.getUpgradeMode();
			if(0 == MODE){
				normal_transmit_cnt++;
			}else{
				transmit_cnt++;
			}
		}
		
		return (normal_transmit_cnt == RESOURCE_COUNT||transmit_cnt == RESOURCE_COUNT);
	}

	/**
     * Popup the information dialog 
     * @param iTaskTypeID	task type id
     * @param allResoutLst	all resources of the task
     * @param nonSupportLst resources not support the mode
     * @param iUpgradeLevel	upgrade level
     */
    private void popupInformDlg(int iTaskTypeID, THashSet<Resource> allResoutLst, THashSet<Resource> nonSupportLst, int iUpgradeLevel){
        // Types that have no case here get no dialog. isSupportUpMode treats those types as
        // supported, so they never reach this call with unsupported resources.
        switch(iTaskTypeID){
        case 4:
        case 13:
            new PackageModeCheckAdapter(iTaskTypeID, allResoutLst, nonSupportLst, iUpgradeLevel);
            break;
        case 5:
        case 12:
            new PkgDiffModeCheckAdapter(iTaskTypeID, allResoutLst, nonSupportLst, iUpgradeLevel);
            break;
        case 2:
            new PatchModeCheckAdapter(iTaskTypeID, allResoutLst, nonSupportLst, iUpgradeLevel);
            break;
        }
    }
        
    /**
     * 判断任务是否需要显示高效模式
     * @param oTaskObj			当前任务对象
     * @return	true :  需要显示
     */
    public boolean isShowHighefficiencyMode(ITask oTaskObj){
    	
    	boolean isShow = false;
    	
    	if(null == oTaskObj){
    		return isShow;
    	}
        int iTaskTypeID = oTaskObj.getTaskTypeId();
        // Only task types 4, 13, 5 and 12 show this mode. A null task gives false.
        if(iTaskTypeID == 4 || 
        		iTaskTypeID == 13 ||
        		iTaskTypeID == 5 || 
        		iTaskTypeID == 12){
        	isShow = true;
        }
    	
    	return isShow;
    }
        
    /**
     * To check whether the task type supports upgrade mode 
     * @param iTaskTypeID	Task type ID
     * @param iUpgradeMode upgrade mode
     */
    private boolean isSupportUpMode(int iTaskTypeID, int iUpgradeMode){
        
        boolean bSupportMode = true;
        // Nonzero means supported, so starting at 1 makes any task type without a case supported.
        int iSupport = 1;
        int iSupportDownGrade = 0;
        int iSupportPkgDiff = 0;
        
        switch(iTaskTypeID){
        case 4:
            iSupport = iUpgradeMode & PACKAGE_UPGRADE;
            break;
        case 13:
            iSupport = iUpgradeMode & DOWNGRADE_MODE;
            break;
        case 5:
            iSupport = iUpgradeMode & PAKCAGE_DIFFUSION_UPGRADE;
            if(0 != iSupport){
                // For type 5, once the diffusion bit is set, the level narrows the test.
                // DEVICE_LEVEL accepts either group-activation bit, and BOARD_LEVEL accepts only
                // the board one. Any other level keeps the diffusion bit result alone.
                if(Task.DEVICE_LEVEL == m_oTaskObj.getUpgradeLevel()){
                    // The & operator binds tighter than |, so this evaluates (mode & BOARD) |
                    // (mode & DEVICE).
                    iSupport = iUpgradeMode & BOARD_LEVEL_GROUP_ACTIVATION
                                | iUpgradeMode & DEVICE_LEVEL_GROUP_ACTIVATION;
                    }    
                if(Task.BOARD_LEVEL == m_oTaskObj.getUpgradeLevel()){
                    iSupport = iUpgradeMode & BOARD_LEVEL_GROUP_ACTIVATION;
                    }                
					}
            break;
        case 12:
            iSupportDownGrade = iUpgradeMode & DOWNGRADE_MODE;
            iSupportPkgDiff = iUpgradeMode & PAKCAGE_DIFFUSION_UPGRADE;
            if(0 != iSupportDownGrade && 0 != iSupportPkgDiff){
            	// For type 12, both the downgrade and diffusion bits are required, and then the
            	// same level rules apply. Starting at 1 means that a level which is neither
            	// DEVICE_LEVEL nor BOARD_LEVEL passes on those two bits alone.
            	int iSupport2 = 1;
                if(Task.DEVICE_LEVEL == m_oTaskObj.getUpgradeLevel()){
                	iSupport2 = iUpgradeMode & BOARD_LEVEL_GROUP_ACTIVATION
                                | iUpgradeMode & DEVICE_LEVEL_GROUP_ACTIVATION;
                    }    
                if(Task.BOARD_LEVEL == m_oTaskObj.getUpgradeLevel()){
                	iSupport2 = iUpgradeMode & BOARD_LEVEL_GROUP_ACTIVATION;
                    }
                iSupport = iSupport2;
            }else{
                iSupport = 0;
            }
            break;
        case 2:
            iSupport = iUpgradeMode & PATCH_UPDATE;
            break;
        default:
            iSupport = 1;
            break;     
        }
        // Only zero versus nonzero matters. The actual bit value in iSupport is discarded.
        bSupportMode = (0 != iSupport)? true : false;
        
        return bSupportMode;
    }  
    
    /**
     * Delete not support mode resources
     * @param nonSupportLst resources not support mode
     */
    private void deleteResourceFromTask(THashSet<Resource> nonSupportLst){
    	
    	//Get all resource
    	THashSet<Resource> allResoutLst = m_oTaskObj.getDeviceType().getResources();
    	
        Iterator<Resource> itor = allResoutLst.iterator();
        Resource resouceInfo = null;
        
        while(itor.hasNext()){    
            resouceInfo = itor.next();
            if(null == resouceInfo){
                continue;
            }
            if(nonSupportLst.contains(resouceInfo)){
                // Removing through the iterator avoids a ConcurrentModificationException.
                // Membership depends on how Resource implements equals and hashCode.
                itor.remove();
            }
        }
    }

    /**
     * Validate if the supports high speed transfer mode
     * @param oTaskObj	task object
     * @return  true - at least one resource supports it, false - no support
     */
    public boolean isAllSupportHighLevelMode(ITask oTaskObj){
    	
		// Despite the name, the result is true as soon as any one resource has bit 0x400 set. It
		// is false for a null task or when no resource has the bit.
		boolean isSupport = false;
    	if(null == oTaskObj){
    		return isSupport;
    	}
    	
        //Get all resource
    	THashSet<Resource> allResoutLst = oTaskObj.getDeviceType().getResources();

        Iterator<Resource> itor = allResoutLst.iterator();
        Resource resouceInfo = null;
        int iUpMode = -1;
        
        while(itor.hasNext()){
            resouceInfo = itor.next();
            if(null == resouceInfo){
                continue;
            }
            iUpMode = resouceInfo.getUpgradeMode();
            if(0 != (iUpMode & 0x400)){
            	isSupport = true;
            	break;
            }
        }
        return isSupport;
    }
    
	public List<String[]> isNoSupportHighLevelMode(ITask oTaskObj) {

		List<String[]> neList = new ArrayList<String[]>();
		if (null == oTaskObj) {
			return neList;
		}
		// Offline tasks, like a null task, produce an empty list, so the caller sees no devices to
		// warn about.
		if (oTaskObj.getIsOffLineTask()) {
			return neList;
		}

		THashSet<Resource> allResoutLst = oTaskObj.getDeviceType().getResources();

		Iterator<Resource> itor = allResoutLst.iterator();
		Resource resouceInfo = null;
		int iUpMode = -1;

		int count = 0;
		while (itor.hasNext()) {
			resouceInfo = itor.next();
			if (null == resouceInfo) {
				continue;
			}
			iUpMode = resouceInfo.getUpgradeMode();
			if (0 == (iUpMode & 0x400)) {
				String[] temArgs = new String[2];
				// Rows are numbered from 1 in iteration order. For example, if resources A (bit
				// set), B and C (bit clear) are visited in that order, the rows are {"1","B(ipB)"}
				// and {"2","C(ipC)"}.
				temArgs[0] = ++count + "";

				temArgs[1] = resouceInfo.getDeviceName() + "(" + resouceInfo.getDeviceIP() + ")";
				neList.add(temArgs);
			}
		}
		return neList;
	}
    
    /**
     * Validate if the supports tolerance mode
     * @param oTaskObj	task object
     * @return  true - no support, false - supported
     */
    public boolean isAllNotSupportToleranceMode(ITask oTaskObj){
    	
		// The result is true when no resource has the TOLERANCE bit, and also for a null task or
		// an empty resource set. The first resource that has the bit makes it false.
		boolean isNotSupport = true;
    	if(null == oTaskObj){
    		return isNotSupport;
    	}
    	
        //Get all resource
    	THashSet<Resource> allResoutLst = oTaskObj.getDeviceType().getResources();

        Iterator<Resource> itor = allResoutLst.iterator();
        Resource resouceInfo = null;
        int iUpMode = -1;
        
        while(itor.hasNext()){
            resouceInfo = itor.next();
            if(null == resouceInfo){
                continue;
            }
            iUpMode = resouceInfo.getUpgradeMode();
            if(0 != (iUpMode & TOLERANCE)){
            	isNotSupport = false;
            	break;
            }
        }
        return isNotSupport;
    }
    
    /**
     * Validate if the supports tolerance mode
     * @param devInfo	device info
     * @return  true - supported, false - no support
     */
    public boolean isSupportToleranceMode(DeviceInfo devInfo){
    	
		boolean isSupport = false;
    	if(null == devInfo){
    		return isSupport;
    	}
    	
    	// 获取ID
    	int iDevID = devInfo.getDevId();
    	// The resource is looked up by device id. An unknown id gives false, just like a null
    	// device.
    	Resource resouceInfo = DeviceInfoManagerImpl.getInstance().getResourceForID(
    			iDevID);
    	if(null == resouceInfo){
            return isSupport;
        }
    	int iUpMode = resouceInfo.getUpgradeMode();
    	if(0 != (iUpMode & TOLERANCE)){
    		isSupport = true;
        }
        return isSupport;
    }
    
    
    /**
     * Validate if the supports high speed transfer await upgrade mode
     * @param devInfo	device info
     * @return  true - supported, false - no support
     */
    public boolean isSupportHighLevelMode(DeviceInfo devInfo){
    	
		boolean isSupport = false;
    	if(null == devInfo){
    		return isSupport;
    	}
    	
    	// 获取ID
    	int iDevID = devInfo.getDevId();
    	Resource resouceInfo = DeviceInfoManagerImpl.getInstance().getResourceForID(
    			iDevID);
    	if(null == resouceInfo){
            return isSupport;
        }
    	int iUpMode = resouceInfo.getUpgradeMode();
    	// The same 0x400 bit as isAllSupportHighLevelMode, tested here for a single device.
    	if(0 != (iUpMode & 0x400)){
    		isSupport = true;
        }
        return isSupport;
    }
    
    /**
     * Validate if the third-party FTP option should be shown for the task
     */
    public boolean isShowThirdPartyFTP(ITask oTaskObj){
    	
    	boolean isShow = false;
    	if(null == oTaskObj){
    		return isShow;
    	}
    
    	IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
    	// Task types 4 and 5 use the loop at the end of this method. Type 0 always shows the
    	// option. All other types use the per-resource rules in this block.
    	if(4 != oTaskObj.getTaskTypeId()
    			       && 5 != oTaskObj.getTaskTypeId()){
    		
    		if(0 == oTaskObj.getTaskTypeId()){
    			return true;
    		}
        	
    	    //Get all resource
        	THashSet<Resource> allResoutLst = oTaskObj.getDeviceType().getResources();
    
            Iterator<Resource> itor = allResoutLst.iterator();
            Resource resouceInfo = null;
            int iUpMode = -1;
            
            DeviceInfo oDevInfo = null;
            while(itor.hasNext()){
                resouceInfo = itor.next();
                if(null == resouceInfo){
                    continue;
                }
                
                oDevInfo = oDevMgr.getDevice(resouceInfo.getDeviceID());
                // A single cluster NE hides the option at once, whatever the other resources are.
                if(DeviceInfoUtil.isClusterNE(oDevInfo)){
                	return false;
                }
                
                iUpMode = resouceInfo.getUpgradeMode();
                // Bit 0x1000 keeps the option shown so far, and the loop continues to check the
                // remaining resources.
                if(0 != (iUpMode & 0x1000)){
                	isShow = true;
                	continue;
                }
                // This tests the task's device type, not the resource's own device, so for type 2
                // it gives the same answer for every resource.
                if(2 == oTaskObj.getTaskTypeId() 
                		&& ResourceManager.getInstance().isNorthAmericaDevDevType(oTaskObj.getDeviceType().getDeviceTypeID()) ){
                	isShow = true;
                	continue;
                }
                // The first resource that meets neither rule hides the option. An empty resource
                // set also leaves the result false.
                isShow = false;
                break;
            }
        	return isShow;
        }
    		
		//Get all resource
    	THashSet<Resource> allResoutLst = oTaskObj.getDeviceType().getResources();
   
    	Iterator<Resource> itor = allResoutLst.iterator();
    	Resource resouceInfo = null;
    	
    	while(itor.hasNext()){
    		resouceInfo = itor.next();
    		if(null == resouceInfo){
                continue;
            }
    		
    		int iDevID = resouceInfo.getDeviceID();
    		DeviceInfo oDeviceInfo = oDevMgr.getDevice(iDevID);
    		// Devices with no DeviceInfo are skipped, so they neither allow nor block the option.
    		// An empty set or all-unknown devices give true.
    		if(null == oDeviceInfo){
                continue;
            }
    		DeviceTypeInfo devTypeInfo = oDeviceInfo.getDeviceTypeInfo();
    		//On each NA dev type, the ftp transfer |=> false
        	//clusterNE is the same
			if(!ResourceManager.getInstance().isNorthAmericaDevDevType(devTypeInfo)){
				// One device that is not a North America device type is enough to hide the option
				// for types 4 and 5.
				return false;
			}
    	}	        	
    	//All the dev are NA, show third-party ftp
    	return true;
    }
   
	/**
	 * set to null
	 */
	@Override
	public void setToNULL() {
		this.m_oTaskObj = null;
		// Clearing the static field means the next getInstance call creates and registers a new
		// controller.
		m_oUpModeCheckControllerInstance = null;
	}

	/**
	 * FindBugs处理方法
	 */
	@Override
	public void eludeFindBugs() {

	}

}
