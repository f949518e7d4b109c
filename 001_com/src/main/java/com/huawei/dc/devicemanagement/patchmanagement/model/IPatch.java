package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.taskmgmt.model.Resource;

/**
 * This interface represents the basic details required for a patch.
 */
public interface IPatch
{
    /**
     * Method that is used to retrieve the Resource for a patch.
     * 
     * @return Resource for the Patch for which Information has to be retrieved
     */
    Resource getResource();

    /**
     * Method to set the Resource for a patch.
     * 
     * @param oResource Resource for this patch.
     */
    void setResource(Resource oResource);

    /**
     * Method that is used to retrieve the ProgressInfo for a patch.
     * 
     * @return ProgressInfo for this Patch
     */
    PatchProgressInfo getProgressInfo();

    /**
     * Method to set the Progress Info for this patch.
     * 
     * @param oProgressInfo Progress Info for this Patch.
     */
    void setProgressInfo(PatchProgressInfo oProgressInfo);

    /**
     * Method that is used to retrieve the Name for a patch.
     * 
     * @return Name of this patch.
     */
    String getName();

    /**
     * Method to set the Name for this patch.
     * 
     * @param strName Name of this Patch.
     */
    void setName(String strName);

    /**
     * Method that is used to retrieve the Description of this patch.
     * 
     * @return Description of this patch.
     */
    String getDescription();

    /**
     * Method to set the Description for this patch.
     * 
     * @param strDescription Description about this patch.
     */
    void setDescription(String strDescription);

    /**
     * Method that is used to retrieve the patch type.
     * 
     * @return Type of patch.
     */
    int getType();

    /**
     * Method to set the patch type.
     * 
     * @param iType type of patch.
     */
    void setType(int iType);

    /**
     * Method that is used to retrieve the patch which this patch depends on .
     * 
     * @return information about patch which this patch depends on.
     */
    String getRelyOn();

    /**
     * Method to set the patch which this patch depends on.
     * 
     * @param strRelyOn information of the patch which this patch depends on.
     */
    void setRelyOn(String strRelyOn);

    /**
     * Method that is used to retrieve the patch which is dependent on this
     * patch.
     * 
     * @return information of patch which is dependent on this patch.
     */
    String getReliedOn();

    /**
     * Method to set the patch which is dependent on this patch.
     * 
     * @param strReliedOn information of patch which is dependent on this patch.
     */
    void setReliedOn(String strReliedOn);

    /**
     * Method to return the Version info of this patch.
     * 
     * @return Version information of this patch.
     */
    String getVersion();

    /**
     * Method to set the Version info for this patch.
     * 
     * @param strVersion Version information of this patch.
     */
    void setVersion(String strVersion);

    /**
     * Method to set whether a reboot is required for this patch.
     * 
     * @param bReebotRequired true if a reboot is required, false otherwise.
     */
    void setIsRebootRequired(boolean bReebotRequired);

    /**
     * Method to know whether a reboot is required for this patch.
     * 
     * @return true or false value
     */
    boolean isRebootRequired();
    
    /**
     * Method to retrieve the patch state.
     * 
     * @return the patch state of the patch.
     */
    int getPatchState();
    
    /**
     * Method to set the patch state.
     * 
     * @param iState the patch state of the patch.
     */
    void setPatchSate(int iState);

	/**
	 * To get the patch id.
	 * 
	 * @return The Id of the patch.
	 */
	int getPatchId();
	
}
