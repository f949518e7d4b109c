package com.huawei.dc.devicemanagement.model.xmlconfig;

import java.util.List;

/**
 * Patch config
 * 
 */
public interface IPatchConfig
{
    /**
     * Get Hot Patch Operation List by patch id
     * @param p_iPatchId patch id
     * @return a list of hot patch operation
     */
    public List getHotPatchSuppState(int p_iPatchId);

    /**
     * Get Cold Patch Operation List by patch id
     * @param p_iPatchId patch id
     * @return a list of cold patch operation
     */
    public List getColdPatchSuppState(int p_iPatchId);

    /**
     * Get all Patch Operation List by patch id
     * @param p_iPatchId patch id
     * @return a list of patch operation
     */
    public List getAllPatchSuppState(int p_iPatchId);

    /**
     * Add Patch
     * @param p_iPatchType PatchType
     * @param p_iPatchId Patch Id
     * @param p_oSuppState List of PatchOperationInfo
     */
    public void addPatch(int p_iPatchType,int p_iPatchId, List p_oSuppState);

    /**
     * Hot Patch State List
     * @return List - a list of hot patch
     */
    public List getHotPatchStates();

    /**
     * Cold Patch State List
     * @return List - a list of cold patch
     */
    public List getColdPatchStates();

    /**
     * Patch State List
     * @return List - a list of patches
     */
    public List getAllPatchStates();

    /**Get patch type list
     * @return List - a list of patch types
     */
    public List getPatchTypeList();
}
