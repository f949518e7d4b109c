package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.taskmgmt.model.Resource;

import java.text.Collator;

/**
 * This class represents PatchInfo object details.
 */
public class Patch implements IPatch
{
    /**
     * Member variable which holds Resource of patch.
     */
    private Resource m_oResource;

    /**
     * Member variable which holds progress information of patch.
     */
    private PatchProgressInfo m_oProgressInfo;

    /**
     * Member variable for name of patch.
     */
    private String m_strName;

    /**
     * Member variable for description of patch.
     */
    private String m_strDescription;

    /**
     * Member variable for type of patch.
     */
    private int m_iType;

    /**
     * Member variable which holds the patch which this patch depends on.
     */
    private String m_strRelyOn;

    /**
     * Member variable which holds the patch which is dependent on this patch.
     */
    private String m_strReliedOn;

    /**
     * Member variable which holds information about version of patch.
     */
    private String m_strVersion;

    /**
     * Member variable which holds whether a reboot is required for this patch.
     */
    private boolean m_bIsRebootRequired;

    /**
     * Member variable which holds the patch state.
     */
    private int m_iPatchState;
    
    /**
     * Member variable which holds the patchId.
     */
	private int m_iPatchId;

    /**
     * Constructor.
     */
    public Patch()
    {
        // Progress info exists from construction, so getProgressInfo is non-null unless null is
        // later passed to setProgressInfo.
        m_oProgressInfo = new PatchProgressInfo();
    }

    /**
     * To return the patch resource.
     * 
     * @return patch resource
     */
    @Override
    public Resource getResource()
    {
        return m_oResource;
    }

    /**
     * To set the patch resource.
     * 
     * @param strResource patch resource
     */
    @Override
    public void setResource(Resource strResource)
    {
        m_oResource = strResource;
    }

    /**
     * To return the progress information of the patch.
     * 
     * @return progress information of patch
     */
    @Override
    public PatchProgressInfo getProgressInfo()
    {
        return m_oProgressInfo;
    }

    /**
     * To set the progress information of the patch.
     * 
     * @param oProgressInfo
     *            progress information of patch
     */
    @Override
    public void setProgressInfo(PatchProgressInfo oProgressInfo)
    {
        m_oProgressInfo = oProgressInfo;
    }

    /**
     * To return the patch name.
     * 
     * @return patch name
     */
    @Override
    public String getName()
    {
        return m_strName;
    }

    /**
     * To set the patch name.
     * 
     * @param strName
     *            patch name
     */
    @Override
    public void setName(String strName)
    {
        m_strName = strName;
        // The id is recomputed on every name change, so getPatchId always reflects the latest
        // non-empty name.
        setPatchId();
    }
    
    /**
     * To set the patch id from the trailing digits of the patch name, or -1
     * if they cannot be parsed.
     */
    private void setPatchId()
    {
    	// A null or empty name leaves the id untouched: 0 for a new patch, otherwise the value
    	// from the previous name.
    	if (null != m_strName && 0 != m_strName.length())
    	{
    		int iNameLength = m_strName.length();
    		int iIndex ;
    		// Scans backwards over the trailing run of ASCII digits '0' to '9' and stops at the
    		// first other character.
    		for (iIndex = iNameLength - 1 ;iIndex >= 0 ;iIndex--)
    		{
    			char chTempStore = m_strName.charAt(iIndex) ;
    			if (chTempStore < '0' || chTempStore > '9')
    			{
    				break ;
    			}
    		}
    		// Steps from the stopping position to the first trailing digit. When the whole name is
    		// digits, the index goes from -1 to 0.
    		iIndex ++ ;
    		String strPatchNumber = m_strName.substring(iIndex);
    		try
    		{
    			// "SPC123" gives 123, "P007" gives 7, and "12" gives 12. A name with no trailing
    			// digits leaves an empty string, and "P99999999999" exceeds int range. Both throw
    			// and give -1.
    			Integer oPatchId = Integer.parseInt(strPatchNumber);
    			m_iPatchId = oPatchId ;
    		}
    		catch (NumberFormatException e)
    		{
    			m_iPatchId = -1 ;
    			return ;
    		}
    	}
    }


    /**
     * To return the patch description.
     * 
     * @return patch description
     */
    @Override
    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * To set the patch description.
     * 
     * @param strDescription
     *            patch description
     */
    @Override
    public void setDescription(String strDescription)
    {
        m_strDescription = strDescription;
    }

    /**
     * To return the patch type.
     * 
     * @return patch type
     */
    @Override
    public int getType()
    {
        return m_iType;
    }

    /**
     * To set the patch type.
     * 
     * @param iType
     *            patch type
     */
    @Override
    public void setType(int iType)
    {
        m_iType = iType;
    }

    /**
     * To return the patch which this patch depends on
     * 
     * @return patch which this patch depends on
     */
    @Override
    public String getRelyOn()
    {
        return m_strRelyOn;
    }

    /**
     * To set the patch which this patch depends on
     * 
     * @param strRelyOn
     *            patch which this patch depends on
     */
    @Override
    public void setRelyOn(String strRelyOn)
    {
        m_strRelyOn = strRelyOn;
    }

    /**
     * To return the patch which depends on this patch
     * 
     * @return patch which depends on this patch
     */
    @Override
    public String getReliedOn()
    {
        return m_strReliedOn;
    }

    /**
     * To set the patch which depends on this patch
     * 
     * @param strReliedOn
     *            patch which depends on this patch
     */
    @Override
    public void setReliedOn(String strReliedOn)
    {
        m_strReliedOn = strReliedOn;
    }

    /**
     * To return the version info of the patch.
     * 
     * @return the version information
     */
    @Override
    public String getVersion()
    {
        return m_strVersion;
    }

    /**
     * To set the version information of the patch.
     * 
     * @param strVersion
     *            version information
     */
    @Override
    public void setVersion(String strVersion)
    {
        m_strVersion = strVersion;
    }

    /**
     * To set whether a reboot is required for this patch.
     * 
     * @param bReebotRequired true if a reboot is required, false otherwise.
     */
    @Override
    public void setIsRebootRequired(boolean bReebotRequired)
    {
        m_bIsRebootRequired = bReebotRequired;
    }

    /**
     * To check whether a reboot is required for this patch.
     * 
     * @return true if a reboot is required, false otherwise.
     */
    @Override
    public boolean isRebootRequired()
    {
        return m_bIsRebootRequired;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object oOtherObj)
    {
        if (null == oOtherObj)
        {
            return false;
        }

        if (!(oOtherObj instanceof Patch))
        {
            return false;
        }

        Patch oOtherPatch = (Patch) oOtherObj;
        // A patch lacking a resource or a name compares unequal to every patch, including itself.
        if (null == m_oResource || null == oOtherPatch.getResource()
                || null == m_strName || null == oOtherPatch.getName())
        {
            return false;
        }

        // Two patches are equal when their resources are equal and their names are equal under the
        // default-locale Collator, not String.equals.
        if (m_oResource.equals(oOtherPatch.getResource())
                && Collator.getInstance().equals(m_strName, oOtherPatch.getName()))
        {
            return true;
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Sums the resource and name hashes. A missing part contributes 0, so a patch with neither
        // hashes to 0.
        int iHashCode = 0;
        if (null != m_oResource)
        {
            iHashCode += m_oResource.hashCode();
        }

        if (null != m_strName)
        {
            iHashCode += m_strName.hashCode();
        }

        return iHashCode;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.patchmanagement.model.IPatch#getPatchState()
     */
    @Override
    public int getPatchState()
    {
        return m_iPatchState;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.patchmanagement.model.IPatch#setPatchSate(int)
     */
    @Override
    public void setPatchSate(int iState)
    {
       m_iPatchState = iState;
    }

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.patchmanagement.model.IPatch#getPatchId()
	 */
	@Override
	public int getPatchId() 
	{
		return m_iPatchId;
	}
	
}
