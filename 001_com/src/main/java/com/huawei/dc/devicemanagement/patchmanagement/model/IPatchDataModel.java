package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.List;

/**
 * Interface for Patch data model.
 */
public interface IPatchDataModel
{

    /**
     * Adds patch to this IPatchDataModel.
     * 
     * @param oPatch Patch to be added.
     */
    void addPatch(IPatch oPatch);
    
    /**
     * Adds list of  patches to this IPatchDataModel.
     * 
     * @param oPatchLst list of patch to be added.
     */
    void addPatches(List oPatchLst);
    
    /**
     * Retrieves Patch of the given name for the given resource.
     * 
     * @param oResource for which patch has to be retrieved.
     * 
     * @param strName to be retrieved for the given resource.
     */
    IPatch getPatch(Resource oResource,String strName);
    
    /**
     * Removes Patch from this IPatchDataModel.
     * 
     * @param oResource for which patch has to be retrieved.
     * 
     * @param strPatchID to be removed for the given resource.
     */
    void removePatch(Resource oResource,String strPatchID);
    
    
    /**
     * Get patches for the given resource.
     * @param oResource for which patches has to be retrieved.
     * 
     */
    List getPatchesForResource(Resource oResource);
    
    /**
     * Get patches for the given deviceId.
     * @param iDeviceId for which patches has to be retrieved.
     * 
     */
    List getPatchesForDevice(int iDeviceId);

    /**
     * Removes patches from this IPatchDataModel for the given resource.
     * 
     * @param oResource for which patches has to be removed.
     */
    void removePatchesForResource(Resource oResource);
    
    /**
     * Removes patches from this IPatchDataModel for the given deviceID.
     * 
     * @param iDeviceID for which patches has to be removed.
     */
    void removePatchesForDevice(int iDeviceID);

    /**
     * To get the List of selected Resources.
     * 
     * 
     * @return List of selected resources
     */
    List getSelectedResources();
    
    /**
     * Method to retrieve all the patches from this IPatchDatamodel
     * @return all the patches present in this PatchDataModel
     */
    List getAllPatches();
    

    /**
     * Method to clear the patches from the IPatchDataModel
     */
     void clearPatches();
     
     /**
      * Get the DeviceType Information for the patches.
      * 
      * @return device type information, null if no patches are present
      */
     DeviceTypeInfo getDeviceType();

     /**
      * To get List of DeviceID's for the PatchRequest
      * 
      * @return deviceIDList
      */
	int[] getDeviceIdLst();
}
