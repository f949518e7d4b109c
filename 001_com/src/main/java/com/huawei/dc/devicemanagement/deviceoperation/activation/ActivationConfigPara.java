/*
 * Holds the activation settings of one device task and builds the choices the user can pick from.
 * Setting the para list runs initConfig, which reads the time, delay, and default-group
 * parameters. It also derives the mode list, the data and configuration activation type lists with
 * their board-level copies, and one element entry per resource of the task's selected device type.
 * The task reference must be set before the para list, because the device-dependent filtering
 * reads it. setCurrentActivationTypeLst then points the current type list at one of the four type
 * lists and preselects its first entry. The group methods keep an ordered group list whose first
 * entry is the default group, and they move elements between groups by group id.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Each Activation Config corresponds to any ITask.
 * 
 */
public class ActivationConfigPara implements IOperationConfigPara
{
    private static final long serialVersionUID = 1L;

    /**
     * Normally the first entry of the current type list after setCurrentActivationTypeLst, or the
     * entry looked up by setActivationType; null if that lookup finds no match.
     */
    private ActivationType m_oSelectedActivateType;

    private boolean m_bIsActivationTypeRequired = true;

    private ParaValue m_oSelectedActivationMode;
    private IParaList m_oParaList;
    private boolean m_bIsActivationTimeRequired;
    private boolean m_bIsDefaultGroupRequired;
    private boolean m_bIsBoardLevel;
    private Calendar m_oActivationUTCTime;
    /**
     * Stays -1 until setM_oDelayTime is called; nothing in this class reads it.
     */
    private long m_oDelayTime = -1;

    /**
     * The four type lists are rebuilt in place by initConfig, so references to them stay valid
     * across repeated calls; the board lists hold the same ActivationType objects as their full
     * lists.
     */
    private List m_oActivationModeList;
    private List m_oActivationTypeDataList;
    private List m_oActivationTypeConfigList;
    private List m_oActivationTypeDataBoardList;
    private List m_oActivationTypeConfigBoardList;

    // Current activation type list : the one which is set with setCurrentActivationTypeLst() function
    private List m_oCurrentActivationTypeLst;
    /**
     * These parameters are fetched from the para list in initConfig and are null when the list has
     * no parameter of that name; in that case the matching required flag keeps its previous value.
     */
    private IOperationPara m_oActivateTimeParameter;
    private IOperationPara m_oDelayRebootParameter;

    private IOperationPara m_oDefaultActivationParameter;
    /**
     * When null, initConfig skips all device checks: every activation type value is offered and
     * only the parallel mode is listed.
     */
    private ITask m_oTaskRef = null;

    /**
     * To keep track of elements selected.
     */
    private List m_oElementInfoLst;
    /**
     * Ordered group list: index 0 is the default group, and deleteGroup refuses to remove it; ids
     * come from createNewGroup as the last id plus one.
     */
    private List<ActivationGroupInfo> m_oActivateGroupInfoLst;

    private boolean m_bIsTimeSelected = false;
    private boolean m_bIsDelayTimeSelected = false;
    private boolean m_bIsTimeFieldEmpty = false;

    private boolean m_bIsDelayRebootRequired = false;

    private IOperationPara m_oActivationTypeDataParameter;
    private IOperationPara m_oActivationTypeConfigParameter;
    private boolean isSelISSU = false;

    private boolean m_bManualReboot = false;

    private boolean bIsConfSendToBoard = true;

    public ActivationConfigPara()
    {
        // All lists start empty, so the getters return empty lists before a para list is set; the
        // current type list is not created here and stays null until setCurrentActivationTypeLst
        // runs.
        m_oActivationModeList = new ArrayList(8);
        m_oActivationTypeDataList = new ArrayList(8);
        m_oElementInfoLst = new ArrayList(0);
        m_oActivationTypeConfigList = new ArrayList(8);
        m_oActivateGroupInfoLst = new ArrayList(0);

        // Board Level Activation type Lists
        m_oActivationTypeDataBoardList = new ArrayList(4);
        m_oActivationTypeConfigBoardList = new ArrayList(4);
    }

    /**
     * @return
     */
    public ITask getTaskRef()
    {
        return m_oTaskRef;
    }

    /**
     * @param oTaskRef
     */
    public void setTaskRef(ITask oTaskRef)
    {
        this.m_oTaskRef = oTaskRef;
    }

    /**
     * @return The selected Activation Type option for time of activation
     */
    public ActivationType getSelectedActivateType()
    {
        return m_oSelectedActivateType;
    }

    /**
     * @param oSelectedActivateType The activation type for setting the time of activation
     */
    public void setSelectedActivateType(ActivationType oSelectedActivateType)
    {
        this.m_oSelectedActivateType = oSelectedActivateType;

        // The flag is only ever set here, never cleared, so selecting another type afterwards
        // leaves it true until setManualReboot(false) is called.
        if ((null != m_oSelectedActivateType)
                && m_oSelectedActivateType.getParaValue().getId().equals("ManualReboot"))
        {
            m_bManualReboot = true;
        }
    }

    public ParaValue getSelectedActivationMode()
    {
        return m_oSelectedActivationMode;
    }

    public void setSelectedActivationMode(ParaValue oSelectedActivationMode)
    {
        this.m_oSelectedActivationMode = oSelectedActivationMode;
    }

    @Override
    public IParaList getParaList()
    {
        return m_oParaList;
    }

    /**
     * Sets the para list and initializes the activation options from it.
     */
    @Override
    public void setParaList(IParaList oParaList)
    {
        this.m_oParaList = oParaList;
        // initConfig reads m_oTaskRef for cluster, stack, and resource checks, so setTaskRef must
        // come before this call for those checks to apply.
        initConfig();
    }

    /**
     * @return Return List of activation mode to be displayed in UI
     */
    public List getActivateModeList()
    {
        return m_oActivationModeList;
    }

    /**
     * @return The current List of activation type (used by UI)
     */
    public List getActivateTypeList()
    {
        return m_oCurrentActivationTypeLst;
    }

    /**
     * Set the current activation list depending upon the input Conetent type selected
     * 
     * @param strTaskContentType
     * @param iViewType
     */
    public void setCurrentActivationTypeLst(String strTaskContentType, int iViewType, ITask oTaskObj)
    {
        String strConf = "";
        // For a task of type id 13, the string becomes "OSSU" unless the downgrade type check
        // returns 0, which resets it to empty; any other task or a null task passes an empty
        // string.
        if ((null != oTaskObj) && (oTaskObj.getTaskTypeId() == 13))
        {
            strConf = "OSSU";
        }
        if ((null != oTaskObj) && (oTaskObj.getTaskTypeId() == 13)
                && (TaskSrcDstVersionCheck.getInstance().getDownGradeType(oTaskObj) == 0))
        {
            strConf = "";
        }
        setCurrentActivationTypeLst(strTaskContentType, strConf, iViewType);
    }

    /**
     * Chooses which prebuilt type list is current from the content type id and view type, records
     * the given activation type string for data content, and preselects the first entry.
     */
    public void setCurrentActivationTypeLst(String strTaskContentType, String strActivationType, int iViewType)
    {
        List oActivationLst;

        // Only the exact id CONFIGURATIONFILE selects the configuration lists; any other id,
        // including the empty string, falls through to the data lists.
        if ("CONFIGURATIONFILE".equals(strTaskContentType))
        {
            // View types 1 and 3 use the full lists; every other view type uses the board lists,
            // which lack ActivationWithServiceBoards.
            if ((1 == iViewType) || (3 == iViewType))
            {
                m_oCurrentActivationTypeLst = m_oActivationTypeConfigList;
            }
            else
            {
                m_oCurrentActivationTypeLst = m_oActivationTypeConfigBoardList;
            }
        }
        else
        {
            // The recorded string is updated only on this branch, so configuration content leaves
            // the previously recorded value unchanged.
            oActivationType = strActivationType;
            oActivationLst = m_oActivationTypeDataList;
            m_oCurrentActivationTypeLst = oActivationLst;
            if ((1 == iViewType) || (3 == iViewType))
            {
                m_oCurrentActivationTypeLst = m_oActivationTypeDataList; // OrigNode View ; Consider data file
                // For example, if the para list offers no data-file types but two configuration
                // types, the view shows those two configuration types instead of an empty list.
                if (m_oActivationTypeDataList.size() == 0 && m_oActivationTypeConfigList.size() > 0)
                // If there are no activation types for data file
                {
                    m_oCurrentActivationTypeLst = m_oActivationTypeConfigList;
                }
            }
            else
            {
                m_oCurrentActivationTypeLst = m_oActivationTypeDataBoardList; // Board View : Consider data
                                                                              // file(removing ActivationWithServiceBoards
                                                                              // activtion type)
            }
        }

        // An empty list leaves the previous selection in place; the direct field assignment
        // bypasses setSelectedActivateType, so the manual reboot flag is not updated here.
        int iSizeOfLst = m_oCurrentActivationTypeLst.size();
        if (iSizeOfLst > 0)
        {
            // Select the first activation type by default
            m_oSelectedActivateType = (ActivationType)m_oCurrentActivationTypeLst.get(0);
        }
    }

    /**
     * Initializes the activation options with the values supported by the para list.
     */
    synchronized void initConfig()
    {
        // Mode must come first: initActivateElementInfo reads the selected mode, and
        // initActivationMode guarantees one, since the mode list always holds at least the
        // parallel entry.
        initActivationMode();
        initActivationTime();
        initDelayReboot();
        initActivationtypeConfig();
        initActivationtypeData();
        initDefaultGroupActivation();
        initActivateElementInfo();
    }

    /**
     * Creates an element entry for each resource of the task's selected device type; resources
     * that already have an entry are reused, so repeated initConfig calls add no duplicates.
     */
    private synchronized void initActivateElementInfo()
    {
        if (null != m_oTaskRef)
        {
            THashSet<Resource> oResources = m_oTaskRef.getSelectedDeviceType().getResources();
            Iterator<Resource> oResItor = oResources.iterator();

            ActivationElementInfo oActivationElementInfo = null;
            while (oResItor.hasNext())
            {
                Resource oResource = oResItor.next();
                oActivationElementInfo = getElementInfoForResource(oResource);
                if (null != oActivationElementInfo)
                {
                    // In parallel mode, reused entries lose their group by being set to group 0;
                    // new entries below keep their default group id.
                    if (m_oSelectedActivationMode.getId().equals("ParallelActivation"))
                    {
                        oActivationElementInfo.setGroupId(0); // Parallel Mode so no grouping.
                    }
                }
                else
                {
                    // New entries start selected and are appended in the order the resource set
                    // iterates.
                    oActivationElementInfo = new ActivationElementInfo();
                    oActivationElementInfo.setSelected(true);
                    oActivationElementInfo.setResource(oResource);
                    m_oElementInfoLst.add(oActivationElementInfo);
                }
            }
        }
    }

    private synchronized void initDefaultGroupActivation()
    {
        // The required flag changes only when the parameter exists; otherwise it keeps whatever
        // setDefaultGroupRequired last set.
        m_oDefaultActivationParameter = m_oParaList.getParameter("GetDefaultActivationGroup");
        if (null != m_oDefaultActivationParameter)
        {
            m_bIsDefaultGroupRequired = m_oDefaultActivationParameter.isRequired();
        }
    }

    private synchronized void initActivationtypeData()
    {
        m_oActivationTypeDataParameter = m_oParaList.getParameter("ActivateContentTypeDATAFILE");
        if (null != m_oActivationTypeDataParameter)
        {
            // The board list is rebuilt right after the full list so the two stay consistent.
            changeParaToActivateLst(m_oActivationTypeDataList, m_oActivationTypeDataParameter);
            initBoardActivationLst(m_oActivationTypeDataList, m_oActivationTypeDataBoardList);
        }
    }

    private synchronized void initActivationtypeConfig()
    {
        m_oActivationTypeConfigParameter = m_oParaList.getParameter("ActivateContentTypeCONFIGURATIONFILE");
        if (null != m_oActivationTypeConfigParameter)
        {
            changeParaToActivateLst(m_oActivationTypeConfigList, m_oActivationTypeConfigParameter);
            initBoardActivationLst(m_oActivationTypeConfigList, m_oActivationTypeConfigBoardList);
        }
    }

    /**
     * Rebuilds oActivationTypeList from the parameter's value list, wrapping each value in a new
     * ActivationType and dropping values the current task's devices cannot use.
     */
    private synchronized void changeParaToActivateLst(List oActivationTypeList,
            IOperationPara oActivationTypeParameter)
    {
        boolean isCluster = false;
        boolean isStackDevice = false;
        boolean isCSSStackDevice = false;
        // License, cluster, and stack state are read once per rebuild; without a task, all three
        // device flags stay false and nothing is filtered.
        boolean bLicenseValid = LicenseMonitor.getInstance().isCurrStatusValid();
        if (null != m_oTaskRef)
        {
            isCluster = checkIfSupportCluster(m_oTaskRef);
            isStackDevice = m_oTaskRef.isStackDevicePresent(3);
            isCSSStackDevice = m_oTaskRef.isStackDevicePresent(4);
        }

        // To add all supported Para value for activation
        List oParaValueLst = oActivationTypeParameter.getParameterValueList();
        int iSizeOfLst = oParaValueLst.size();
        ActivationType oActivationType = null;
        ParaValue oParaValue = null;
        // Clearing first makes the rebuild replace earlier content instead of appending to it.
        oActivationTypeList.clear();
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oParaValue = (ParaValue)oParaValueLst.get(i);
            oActivationType = new ActivationType();
            oActivationType.setParaValue(oParaValue);

            // Delayed and scheduled reboot are only offered when there is neither a licensed cluster
            // nor a stack device; ISSU is not offered for CSS stack devices
            if (((!(isCluster && bLicenseValid)) && (!isStackDevice))
                    || ((!oActivationType.getParaValue().getId().equals("DelayReboot"))
                            && (!oActivationType.getParaValue().getId().equals("ScheduledReboot"))))
            {
                // Example: for a licensed cluster task, DelayReboot fails both parts of the outer
                // test and is skipped, while ISSU passes the second part and is added unless a CSS
                // stack device is present.
                if ((!isCSSStackDevice) || (!oActivationType.getParaValue().getId().equals("ISSU")))
                {
                    oActivationTypeList.add(oActivationType);
                }

            }
        }

        // Without a task, the SetWorkMode check below cannot be made, so the list is final here.
        if (null == m_oTaskRef)
        {
            return;
        }

        // The block runs only when every device supports both upgrade modes 256 and 128 and the
        // task's SetWorkMode operation exists and is selected; it looks up the ISSU entry in the
        // list just built.
        ITaskDeviceOperation oSetWorkModeOp = TaskCommUtil.getTaskOperation(m_oTaskRef.getSupportedOperation(),
                "SetWorkMode");
        // if both upgrade modes are supported and set work mode is selected
        if (m_oTaskRef.getDeviceType().isUpgradeModeSupportedByAllDevices(256)
                && m_oTaskRef.getDeviceType().isUpgradeModeSupportedByAllDevices(128)
                && (null != oSetWorkModeOp && oSetWorkModeOp.isSelected()))
        {
            ActivationType oWOSIActivationType = getUpgradeModeBasedActivationType(oActivationTypeList,
                    "ISSU");
            if (null != oWOSIActivationType)
            {
                if (!oActivationTypeList.contains(oWOSIActivationType))
                {
                    oActivationTypeList.add(oWOSIActivationType);
                }
            }
        }
    }

    /**
     * Copies references, not new objects, so changing an ActivationType through one list is seen
     * through the other.
     */
    private synchronized void initBoardActivationLst(List<ActivationType> oActivationTypeLst,
            List<ActivationType> oActivationTypeBoardLst)
    {

        int iSizeOfLst = oActivationTypeLst.size();
        ActivationType oActivationType;
        oActivationTypeBoardLst.clear();

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oActivationType = oActivationTypeLst.get(i);
            if (!"ActivationWithServiceBoards".equals(oActivationType.getParaValue().getId()))
            {
                oActivationTypeBoardLst.add(oActivationType);
            }
        }
    }

    /**
     * to get the ActivationType onject based on the supported Upgrade mode. i.e. SI or WOSI
     * 
     * @param oActivationTypeList
     * @param strActivateType
     * @return
     */
    private ActivationType getUpgradeModeBasedActivationType(List oActivationTypeList, String strActivateType)
    {
        // Returns the first entry whose value id equals strActivateType, or null when none
        // matches.
        int iSizeOfLst = oActivationTypeList.size();
        ActivationType oActivationType = null;
        ActivationType oTempActivationType = null;
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oTempActivationType = (ActivationType)oActivationTypeList.get(i);
            if (strActivateType.equals(oTempActivationType.getParaValue().getId()))
            {
                oActivationType = oTempActivationType;
                break;
            }
        }
        return oActivationType;
    }

    private void initActivationTime()
    {
        m_oActivateTimeParameter = m_oParaList.getParameter("ActivationTime");
        if (null != m_oActivateTimeParameter)
        {
            m_bIsActivationTimeRequired = m_oActivateTimeParameter.isRequired();
        }
    }

    private void initDelayReboot()
    {
        m_oDelayRebootParameter = m_oParaList.getParameter("DelayReboot");
        if (null != m_oDelayRebootParameter)
        {
            m_bIsDelayRebootRequired = m_oDelayRebootParameter.isRequired();
        }
    }

    private void initActivationMode()
    {

        // The mode list is replaced on every initConfig; an existing selection is kept and is only
        // defaulted to the first (parallel) entry when it is null.
        m_oActivationModeList = getModeParaValueLst();
        if (m_oActivationModeList.size() > 0)
        {
            if (null == m_oSelectedActivationMode)
                m_oSelectedActivationMode = (ParaValue)m_oActivationModeList.get(0);
        }
    }

    private List getModeParaValueLst()
    {
        // The parallel entry is always first, so the mode list is never empty and the default
        // selection is always parallel.
        List oParaValueLst = new ArrayList(0);
        ParaValue oParaValue = new ParaValue();
        oParaValue.setId("ParallelActivation");
        oParaValue.setDisplayName(ResourceManager.getInstance().getResString("ACTIVATION_MODE_PARALLEL"));
        oParaValueLst.add(oParaValue);
        if (null == m_oTaskRef)
        {
            return oParaValueLst;
        }
        // Group Mode activation is not offered for STACK and cluster devices.
        if (!m_oTaskRef.isStackDevicePresent(3) && !isClusterDevice(m_oTaskRef))
        {
            ParaValue oGroupParaVal = new ParaValue();
            oGroupParaVal.setId("GroupActivation");
            oGroupParaVal.setDisplayName(ResourceManager.getInstance().getResString("ACTIVATION_MODE_GROUP"));
            oParaValueLst.add(oGroupParaVal);
        }
        return oParaValueLst;
    }

    /**
     * To add or remove the supported value dependent on the user selection.
     * 
     * @param sActivationModeID
     */
    public void addOrDeleteActivationMode(String sActivationModeID, boolean bAdd)
    {
        // Adds or removes a mode entry matched by id; with bAdd false and a null list, it returns
        // without change.
        ParaValue oParaValue = null;

        boolean isParaValuePresentAtPos = false;

        if (null == m_oActivationModeList && bAdd)
        {
            m_oActivationModeList = new ArrayList(0);
        }

        if (null == m_oActivationModeList)
        {
            return;
        }

        for (int i = 0; i < m_oActivationModeList.size(); i++)
        {
            oParaValue = (ParaValue)m_oActivationModeList.get(i);
            if (oParaValue.getId().equals(sActivationModeID))
            {
                // Adding an id that is already present leaves the list unchanged.
                if (bAdd)
                {
                    return;
                }
                isParaValuePresentAtPos = true;
                // Removal stops at the first match, so only one entry with that id is removed.
                m_oActivationModeList.remove(i);
                break;
            }
        }

        if (bAdd && !isParaValuePresentAtPos)
        {
            // The entry appended on add always has id VirtualOperation and an empty display name.
            ParaValue oTmpParaValue = new ParaValue();
            oTmpParaValue.setId("VirtualOperation");
            oTmpParaValue.setDisplayName("");
            m_oActivationModeList.add(oTmpParaValue);
        }
    }

    public boolean isActivationTypeRequired()
    {
        return m_bIsActivationTypeRequired;
    }

    public void setActivationTypeRequired(boolean isActivationTypeRequired)
    {
        this.m_bIsActivationTypeRequired = isActivationTypeRequired;
    }

    public boolean isActivationTimeRequired()
    {
        return m_bIsActivationTimeRequired;
    }

    public boolean isDelayRebootRequired()
    {
        return m_bIsDelayRebootRequired;
    }

    public void setDelayRebootRequired(boolean IsDelayRebootRequired)
    {
        this.m_bIsDelayRebootRequired = IsDelayRebootRequired;
    }

    public void setActivationTimeRequired(boolean isActivationTimeRequired)
    {
        this.m_bIsActivationTimeRequired = isActivationTimeRequired;
    }

    public List getActivationModeList()
    {
        return m_oActivationModeList;
    }

    public boolean isDefaultGroupRequired()
    {
        return m_bIsDefaultGroupRequired;
    }

    public void setDefaultGroupRequired(boolean isDefaultGroupRequired)
    {
        this.m_bIsDefaultGroupRequired = isDefaultGroupRequired;
    }

    public Calendar getActivationUTCTime()
    {
        return m_oActivationUTCTime;
    }

    public void setActivationUTCTime(Calendar activationUTCTime)
    {
        this.m_oActivationUTCTime = activationUTCTime;
    }

    public List getElementInfoLst()
    {
        return m_oElementInfoLst;
    }

    public void setElementInfoLst(List elementInfoLst)
    {
        // A null argument is ignored, so the element list is never set to null through this
        // setter.
        if (null != elementInfoLst)
        {
            this.m_oElementInfoLst = elementInfoLst;
        }
    }

    public List<ActivationGroupInfo> getActivateGroupInfoLst()
    {
        return m_oActivateGroupInfoLst;
    }

    public void addActivationGroupInfo(ActivationGroupInfo oGroup)
    {
        // Null groups and groups already in the list, compared by equals, are ignored.
        if (null != oGroup && !m_oActivateGroupInfoLst.contains(oGroup))
        {
            m_oActivateGroupInfoLst.add(oGroup);
        }
    }

    public void setActivateGroupInfoLst(List activateGroupInfoLst)
    {
        this.m_oActivateGroupInfoLst = activateGroupInfoLst;
    }

    public boolean isBoardLevel()
    {
        return m_bIsBoardLevel;
    }

    public void setIsBoardLevel(boolean isBoardLevel)
    {
        this.m_bIsBoardLevel = isBoardLevel;
    }

    /**
     * Activation type string recorded by the data branch of setCurrentActivationTypeLst or set
     * directly; it is not used for the type lookup.
     */
    private String oActivationType = null;

    public void setoActivationType(String oActivationType)
    {
        this.oActivationType = oActivationType;
    }

    public String getoActivationType()
    {
        return oActivationType;
    }

    public void setActivationType(ContentType oTaskContentType, String strActivationType, int iTaskViewType)
    {
        if (null == oTaskContentType)
        {
            // A null content type becomes the empty id, which selects the data-file lists.
            setCurrentActivationTypeLst("", strActivationType, iTaskViewType);
        }
        else
        {
            setCurrentActivationTypeLst(oTaskContentType.getId(), strActivationType, iTaskViewType);
        }
        // The selection becomes null if strActivationType is not in the list just chosen,
        // replacing the default first entry.
        setSelectedActivateType(getActivationTypePara(strActivationType));
    }

    public void setActivationMode(String activationMode)
    {
        setSelectedActivationMode(getActivationModePara(activationMode));
    }

    private ParaValue getActivationModePara(String strParaId)
    {
        ParaValue oValue = null;

        // The virtual operation (dummy operation) mode is added to the mode list on demand
        if ((Collator.getInstance()).equals(strParaId, "VirtualOperation"))
        {
            // The add runs before the search below, so the VirtualOperation lookup finds the entry
            // it just ensured.
            addOrDeleteActivationMode("VirtualOperation", true);
        }

        int iSizeOfLst = m_oActivationModeList.size();
        for (int i = 0; i < iSizeOfLst; i++)
        {
            ParaValue oParaValue = (ParaValue)m_oActivationModeList.get(i);

            // Plain equals is used here, so the first entry whose id matches exactly is returned,
            // or null when none does.
            if (strParaId.equals(oParaValue.getId()))
            {
                oValue = oParaValue;
                break;
            }
        }
        return oValue;
    }

    public ActivationType getActivationTypePara(String strParaId)
    {
        // The current list is null until setCurrentActivationTypeLst has run, so that must be
        // called before this lookup.
        int iSizeOfLst = m_oCurrentActivationTypeLst.size();
        ActivationType oActivationType = null;
        ActivationType oTempActivationType = null;
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oTempActivationType = (ActivationType)m_oCurrentActivationTypeLst.get(i);
            if (strParaId.equals((oTempActivationType).getParaValue().getId()))
            {
                oActivationType = oTempActivationType;
                break;
            }
        }
        return oActivationType;
    }

    public boolean isTimeSelected()
    {
        return m_bIsTimeSelected;
    }

    public void setIsTimeSelected(boolean isTimeSelected)
    {
        this.m_bIsTimeSelected = isTimeSelected;
    }

    public boolean isTimeFieldEmpty()
    {
        return m_bIsTimeFieldEmpty;
    }

    public void setTimeFieldEmpty(boolean isTimeFieldEmpty)
    {
        this.m_bIsTimeFieldEmpty = isTimeFieldEmpty;
    }

    public void setScheduledActivationTime(Calendar oScheduledActivationTime)
    {
        // A type must already be selected, because the time is stored on the selected
        // ActivationType object.
        m_oSelectedActivateType.setScheduledActivationTime(oScheduledActivationTime);
    }

    public List<ActivationElementInfo> getElementsFromGroup(int iGroupId)
    {
        // Always returns a new list, empty when there are no elements, so callers can change it
        // without affecting m_oElementInfoLst.
        List<ActivationElementInfo> oElementList = new ArrayList<ActivationElementInfo>(0);

        if (null == m_oElementInfoLst || 0 == m_oElementInfoLst.size())
        {
            return oElementList;
        }

        int iElementCount = m_oElementInfoLst.size();
        ActivationElementInfo oElementInfo = null;
        for (int i = 0; i < iElementCount; i++)
        {
            oElementInfo = (ActivationElementInfo)m_oElementInfoLst.get(i);
            if (iGroupId == oElementInfo.getGroupId())
            {
                oElementList.add(oElementInfo);
            }
        }
        return oElementList;
    }

    public ActivationGroupInfo getDefaultGroup()
    {
        // On an empty group list, the default group with id 1 is created, stored at index 0, and
        // returned.
        if (null == m_oActivateGroupInfoLst || 0 == m_oActivateGroupInfoLst.size())
        {
            ActivationGroupInfo oDefaultGrp = createNewGroup();
            m_oActivateGroupInfoLst.add(oDefaultGrp);

            return oDefaultGrp;
        }
        return m_oActivateGroupInfoLst.get(0); // Default group is always first group in group list.
    }

    /**
     * @return New Group for the task
     */
    public ActivationGroupInfo createNewGroup()
    {
        int iNewGroupId = 1; // Default Group will always have Group Id as 1

        // Example: with groups whose ids are 1, 2, 4, the last id is 4, so the new group gets id 5
        // and the name suffix "_5".
        if (0 < m_oActivateGroupInfoLst.size())
        {

            ActivationGroupInfo oLastGroup = m_oActivateGroupInfoLst.get(m_oActivateGroupInfoLst.size() - 1);
            iNewGroupId = oLastGroup.getGroupId() + 1; // Group Id is always sequential

        }
        String strGroupName = ResourceManager.getInstance().getResString(
                "ACTIVATION_GROUP_NAME_KEY")
                + "_" + iNewGroupId;
        ActivationGroupInfo oGroup = new ActivationGroupInfo();
        oGroup.setGroupId(iNewGroupId);
        oGroup.setGroupName(strGroupName);

        // The group is not added to the list; callers add it, for example through
        // addActivationGroupInfo.
        return oGroup;

    }

    public ActivationGroupInfo getGroupForId(int iGroupid)
    {
        int iGroupCount = m_oActivateGroupInfoLst.size();
        for (int i = 0; i < iGroupCount; i++)
        {
            ActivationGroupInfo oGroup = m_oActivateGroupInfoLst.get(i);

            if (oGroup.getGroupId() == iGroupid)
            {
                return oGroup;
            }
        }
        // Returns null when no group has that id; matching uses the first group found in list
        // order.
        return null;
    }

    /**
     * @param oGroup : Group to be deleting
     */
    public void deleteGroup(ActivationGroupInfo oGroup)
    {
        if ((null == oGroup) || !m_oActivateGroupInfoLst.contains(oGroup))
        {

            return;
        }
        // Example: with groups [1, 2, 3], deleting group 3 moves its elements to group 2; deleting
        // group 1 at index 0 does nothing.
        int iIndex = m_oActivateGroupInfoLst.indexOf(oGroup);
        if (0 == iIndex)
        { // Don't delete the default Group
            return;
        }

        List oElements = getElementsFromGroup(oGroup.getGroupId());
        ActivationGroupInfo oPrevGroup = m_oActivateGroupInfoLst.get(iIndex - 1);

        // Set the Group Id of all the element to previous group Id
        setGroupIdForElements(oElements, oPrevGroup.getGroupId());
        // Removal happens after the elements are moved, so no element is left pointing at a
        // removed group id.
        m_oActivateGroupInfoLst.remove(oGroup);
    }

    /**
     * Set the group id for all the elements in selected group, the group ID will be set parametrically.
     * 
     * @param oElementList
     * @param iGroupId
     */
    public void setGroupIdForElements(List oElementList, int iGroupId)
    {
        ActivationElementInfo oElement;

        // A null list is ignored; each element's group id is overwritten in place.
        if (null == oElementList)
        {
            return;
        }

        int iElementCount = oElementList.size();
        for (int j = 0; j < iElementCount; j++)
        {
            oElement = (ActivationElementInfo)oElementList.get(j);
            oElement.setGroupId(iGroupId);

        }
    }

    public ActivationElementInfo getElementInfoForResource(Resource oResource)
    {
        // Linear search by Resource.equals; it returns null for a null resource or an empty list.
        if ((0 >= m_oElementInfoLst.size()) || null == oResource)
        {
            return null;
        }

        int iElementCOunt = m_oElementInfoLst.size();
        ActivationElementInfo oElementInfo = null;
        for (int i = 0; i < iElementCOunt; i++)
        {
            oElementInfo = (ActivationElementInfo)m_oElementInfoLst.get(i);
            if (oResource.equals(oElementInfo.getResource()))
            {
                return oElementInfo;
            }
        }

        return null;

    }

    /**
     * @return the m_oDelayTime
     */
    public long getM_oDelayTime()
    {
        return m_oDelayTime;
    }

    /**
     * @param delayTime the m_oDelayTime to set
     */
    public void setM_oDelayTime(int delayTime)
    {
        // The int argument is widened to the long field.
        this.m_oDelayTime = delayTime;
    }

    /**
     * @return the m_bIsDelayTimeSelected
     */
    public boolean isM_bIsDelayTimeSelected()
    {
        return m_bIsDelayTimeSelected;
    }

    /**
     * @param isDelayTimeSelected the m_bIsDelayTimeSelected to set
     */
    public void setM_bIsDelayTimeSelected(boolean isDelayTimeSelected)
    {
        this.m_bIsDelayTimeSelected = isDelayTimeSelected;
    }

    public boolean isSelISSU()
    {
        return isSelISSU;
    }

    public void setSelISSU(boolean isSelISSU)
    {
        this.isSelISSU = isSelISSU;
    }

    /**
     * @return the m_bManualReboot
     */
    public boolean isManualReboot()
    {
        return m_bManualReboot;
    }

    /**
     * @param isManualReboot the m_bManualReboot to set
     */
    public void setManualReboot(boolean isManualReboot)
    {
        this.m_bManualReboot = isManualReboot;
    }

    private boolean checkIfSupportCluster(ITask m_oTask)
    {
        if (null == m_oTask)
        {
            return false;
        }

        // Requires both that the task is a cluster child device and that all devices support
        // upgrade mode 1; this differs from isClusterDevice, which only asks the task.
        boolean isClusterDevice = m_oTask.isClusterChildDevice()
                && m_oTask.getDeviceType().isUpgradeModeSupportedByAllDevices(1);

        return isClusterDevice;
    }

    private boolean isClusterDevice(ITask m_oTask)
    {
        if (null == m_oTask)
        {
            return false;
        }

        boolean isClusterDevice = m_oTask.isClusterDevice();

        return isClusterDevice;
    }

    /**
     * @param m_bIsConfSendToBoard the bIsConfSendToBoard to set
     */
    public void setIsConfSendToBoard(boolean m_bIsConfSendToBoard)
    {
        this.bIsConfSendToBoard = m_bIsConfSendToBoard;
    }

    /**
     * @return the bIsConfSendToBoard
     */
    public boolean isConfSendToBoard()
    {
        return bIsConfSendToBoard;
    }

}
