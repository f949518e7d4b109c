/*
 * Holds purge settings in a single shared instance: which purge mode is selected, out of an
 * automatic and a manual PurgeMode, and how many backup copies to keep within a minimum and a
 * maximum. The instance is built when the class is initialised. Construction sets both mode names
 * from ResourceManager, puts both modes in a list, selects automatic and starts the copy count at
 * the minimum of 1.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.util.ArrayList;

public class PurgeInfo
{
    private static final int MINIMUM_BACK_UP_TIMES = 1;
    private static final int MAXIMUM_BACK_UP_TIMES = 200;

    private ArrayList purgeModeList;
    private PurgeMode selectedPurgeMode;
    public final PurgeMode AUTOMATICMODE = new PurgeMode();
    /**
     * Declared before PURGE_INFO, so it already exists when the constructor, run from PURGE_INFO's
     * initialiser, sets its name and flag.
     */
    public static final PurgeMode MANUALMODE = new PurgeMode();
    private static final PurgeInfo PURGE_INFO = new PurgeInfo();
    private ResourceManager m_oRes = ResourceManager.getInstance();

    public PurgeMode getSelectedPurgeMode()
    {
        return selectedPurgeMode;
    }

    public static synchronized PurgeInfo getInstance()
    {
        return PURGE_INFO;
    }

    public void setSelectedPurgeMode(PurgeMode selectedPurgeMode)
    {
        this.selectedPurgeMode = selectedPurgeMode;
    }

    // current default values
    private int m_iNumOfBackupCopies;
    private int m_iMinimumNoOfBackupCopies;
    private int m_iMaximumNoOfBackupCopies;

    private PurgeInfo()
    {

        initBackupTimes();
        m_iNumOfBackupCopies = m_iMinimumNoOfBackupCopies;
        AUTOMATICMODE.setName(m_oRes.getResString("PURGE_MODE_AUTOMATIC"));
        AUTOMATICMODE.setAutomaticMode(true);
        MANUALMODE.setName(m_oRes.getResString("PURGE_MODE_MANUAL"));
        MANUALMODE.setAutomaticMode(false);
        purgeModeList = new ArrayList(2);
        purgeModeList.add(AUTOMATICMODE);
        purgeModeList.add(MANUALMODE);
        selectedPurgeMode = AUTOMATICMODE;
    }

    private void initBackupTimes()
    {
        m_iMaximumNoOfBackupCopies = MAXIMUM_BACK_UP_TIMES;
        m_iMinimumNoOfBackupCopies = MINIMUM_BACK_UP_TIMES;
        // Sets the maximum to 200, the minimum to 1 and the current count to 1. After this, only
        // setMaximumBackupTimes and setNumOfBackupCopies change these values, and neither compares
        // the new value with the bounds.
        m_iNumOfBackupCopies =m_iMinimumNoOfBackupCopies;
    }

    public PurgeMode getPurgeMode(boolean bIsPurgeModeAutomatic)
    {
        // Returns one of the two shared mode instances and never creates a new object.
        return bIsPurgeModeAutomatic ? AUTOMATICMODE : MANUALMODE;
    }

    public ArrayList getPurgeModeList()
    {
        return purgeModeList;
    }

    public int getNumOfBackupCopies()
    {
        return m_iNumOfBackupCopies;
    }

    public void setNumOfBackupCopies(int numOfBackupCopies)
    {
        this.m_iNumOfBackupCopies = numOfBackupCopies;
    }

    public int getMaximumBackupTimes()
    {

        return m_iMaximumNoOfBackupCopies;
    }

    public void setMaximumBackupTimes(int iMaxBackupTimes)
    {
        this.m_iMaximumNoOfBackupCopies = iMaxBackupTimes;
    }

    public int getMinimumBackupTimes()
    {
        return m_iMinimumNoOfBackupCopies;
    }

}
