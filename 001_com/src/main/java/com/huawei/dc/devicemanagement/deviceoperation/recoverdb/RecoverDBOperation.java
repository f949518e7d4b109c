package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Operation Manager for Recover and Activation operation. Mainly Provide
 * operational Apis required for the operation.
 *
 */
public class RecoverDBOperation extends OperationAdapter implements
        ITaskDeviceOperation, Serializable {


    /**
     * Fixed so that stored operations still deserialize after compatible edits; changing it breaks
     * reading saved tasks.
     */
    private static final long   serialVersionUID            = -4899663288809047249L;

    /**
     * Created in the constructor and recreated in getView when null; toString reads it without a
     * null check, so it must be non-null there.
     */
    private RecoverDBConfigPara m_oRecoverDBConfigParam;

    private RecoverDBSubOpr     m_oRecoverDBSubOpr          = null;

    /**
     * Transient, so it is null after deserialization and validateOperationConfigurations reports
     * the operation as unconfigured until getView runs again.
     */
    private transient Component m_oRecoverDBView            = null;
    /**
     * Checked right after the add dialog is built; the dialog receives this operation, so a cancel
     * recorded during construction makes getView return null.
     */
    private boolean             m_bIsCancelPressed          = false;
    /**
     * Is the check box in the Device Tree against Recover and Activate
     * operation is selected.
     */
    private boolean             m_bIsSelected;

    /**
     * flag to say whether to pause before the operation or not.
     */
    private boolean             m_bPauseBeforeOp            = false;

    /**
     * Is operation enabled or not.
     */
    private boolean             m_bIsEnabled                = true;

    private List                m_oDependentOpLst;

    private String              m_strOperationName;
    private int                 m_iOperationId;
    private String              m_strOperationId;

    private int                 m_iOperationLevel;
    /**
     * A description for the operation.
     */
    private String              m_strOperationDesc;

    /**
     * Uniquely identifies the operation on which the current operation depends.
     */
    private int                 m_iDependsOnId;

    /**
     * Data related to operation configuration are stored in this object. This
     * is serializable.
     */
    private IParaList           m_oParaList;

    /**
     * Stays -1 until setInnerTaskTypeId is called.
     */
    private int                 iInnerTaskTypeId            = -1;
    /**
     * Reference to the parent task instance to which this operation is added.
     * This will be null if operation is not added to some task.
     */
    private ITask               m_oParentTask;

    /**
     * Default Constructor.
     */
    public RecoverDBOperation() {
        super();
        
        // Created up front so getConfiguredPara and toString never see null on a new operation.
        m_oRecoverDBConfigParam = new RecoverDBConfigPara();
    }

    public Object getConfiguredPara() {
        return m_oRecoverDBConfigParam;
    }

    /**
     * Sets Given object as the config info for this class.
     * @param pRecoverDBConfigPara
     */
    public void setConfiguredPara(final RecoverDBConfigPara pRecoverDBConfigPara) {
        this.m_oRecoverDBConfigParam = pRecoverDBConfigPara;
    }


    /**
     * Gets the dependent operation list.
     */
    public List getDependentOperation() {
        return m_oDependentOpLst;
    }

    /**
     * @return Returns the dependsOn.
     */
    public int getDependsOnOperation() {
        return m_iDependsOnId;
    }

    /**
     * @return Returns the recover sub operation, created on first use.
     */
    public ITaskSubOperation getSubOperationData() {
        // Created lazily; after setToNullSubOperationData the next call builds a fresh instance.
        if (null == m_oRecoverDBSubOpr) {
            m_oRecoverDBSubOpr = new RecoverDBSubOpr();
        }
        return this.m_oRecoverDBSubOpr;
    }

    /**
     * Provides the view for Recover and Activation. Creates a single instance
     * of Panel which will serve for both AddDevOp and Modify operations.
     *
     * @param context
     */
    public Component getView(final int context) {
        // Reset first so that a cancel left over from an earlier dialog cannot suppress this view.
        setCancelPressed(false);
        // Without a parent task no view is built and the previously stored view is kept.
        if (null == m_oParentTask) {
            return null;
        }

        if (null == m_oRecoverDBConfigParam) {
            m_oRecoverDBConfigParam = new RecoverDBConfigPara();
        }
        /*
         * Creates a dialog for add, a panel for modify and a disabled panel
         * for clone.
         */
        switch (context) {
        // Add context: after a cancel this returns null, but the dialog is still stored, so
        // validation later takes the dialog branch.
        case 0:
            m_oRecoverDBView = new RecoverAndActivateDBDialog(this);
            if(m_bIsCancelPressed){
                return null;
            }
            break;

        // Modify context: a fresh panel is built on each call and replaces the stored view.
        case 1:
            m_oRecoverDBView = new RecoverAndActivateDBPanel(this,
                    m_bIsSelected);
            ((RecoverAndActivateDBPanel) m_oRecoverDBView)
                    .setBoundsforView(context);

            break;
        // Clone context: same panel as modify, but with every component disabled.
        case 2:
            // Set add with IsClone=true.
            m_oRecoverDBView = new RecoverAndActivateDBPanel(this,
                    m_bIsSelected, true);
            ((RecoverAndActivateDBPanel) m_oRecoverDBView)
                    .setDisableAllComp();
            ((RecoverAndActivateDBPanel) m_oRecoverDBView)
                    .setBoundsforView(context);
            break;
        // Any other context leaves the stored view as it was, which may be null.
        default:
            break;
        }

        return m_oRecoverDBView;
    }

    /**
     * Used to inform the panel object to update when any Resource
     * add/remove/Group will happen. As each panel are having updated resource
     * list as they are unique instances.
     *
     * @param oResLst
     */
    public void updateResourceList(THashSet<Resource> oResLst) {
        // Only a panel is refreshed; a dialog or a missing view ignores resource changes.
        if (m_oRecoverDBView instanceof RecoverAndActivateDBPanel) {
            ((RecoverAndActivateDBPanel) m_oRecoverDBView)
                    .updateGroupingConfiguration(oResLst);
        }
    }

    public boolean isConfigReq() {
        // Always true: this operation cannot run without configuration.
        return true;
    }

    /**
     * @return Returns the eneabled.
     */
    public boolean isEnabled() {
        return m_bIsEnabled;
    }

    /**
     * @return Returns the pauseBeforeCurOperation.
     */
    public boolean isPauseBeforeCurOp() {
        return m_bPauseBeforeOp;
    }

    /**
     * @return Returns the selected.
     */
    public boolean isSelected() {
        return m_bIsSelected;
    }

    /**
     * @param list
     */
    public void setDependentOperation(final List list) {
        this.m_oDependentOpLst = list;
    }

    /**
     * @param dependsOn
     */
    public void setDependsOnOperation(final int dependsOn) {
        m_iDependsOnId = dependsOn;
    }

    /**
     * @param enabled
     *            The enabled to set.
     */
    public void setEnabled(final boolean enabled) {
        m_bIsEnabled = enabled;
    }

    /**
     * @param pauseBeforeCurOp
     *            The pauseBeforeCurOperation to set.
     */
    public void setIsPauseBeforeCurOp(final boolean pauseBeforeCurOp) {
        m_bPauseBeforeOp = pauseBeforeCurOp;
    }

    /**
     * @param oTaskDataView
     *            The parent task to set.
     */
    public void setOperationData(final ITask oTaskDataView) {
        m_oParentTask = oTaskDataView;
    }

    /**
     * @param selected
     *            The selected to set.
     */
    public void setSelected(final boolean selected) {
        this.m_bIsSelected = selected;
    }

    /**
     * Creates object of recover db operation.
     */
    public void setSubOperationData() {

        // Always replaces any existing sub operation, unlike getSubOperationData, which keeps the
        // one it has.
        this.m_oRecoverDBSubOpr = new RecoverDBSubOpr();

    }

    /**
     * Error code 0 means valid. A panel is validated before its values are written, a missing view
     * gives -1, and any other view is treated as the add dialog.
     */
    public ValidationResult validateOperationConfigurations() {

        ValidationResult oValidationResult = new ValidationResult();

        // Start from success; only the branches below can turn it into an error.
        oValidationResult.setErrorCode(0);

        // If Panel instance is available. Perform update configuration and
        // validate. [Primary flow].
        if (m_oRecoverDBView instanceof RecoverAndActivateDBPanel) {

            RecoverAndActivateDBPanel oPanel = (RecoverAndActivateDBPanel) m_oRecoverDBView;
            // Validate before updateRecoverConfig so that invalid group settings are never copied
            // into the config.
            oValidationResult = oPanel.validateGroupConfig();
            if (0 != oValidationResult
                    .getErrorCode()) {
                // Return the validation message to the caller.
                return oValidationResult;
            }
            // Now Update the configured values.
            oPanel.updateRecoverConfig();

        } else if (null == m_oRecoverDBView) {
            // This operation is not configured.
            oValidationResult.setErrorCode(-1);
            // The view is null only if getView never built one since construction or
            // deserialization.
            oValidationResult.setErrorMessage(ResourceManager.getInstance()
                    .getResString("NO_RECOVER_GROUP_ACTIVATION_CONFIG"));

        } else {// Meaning a Dialog instance. "Get Operation wise
            // configuration mode. "

            // Perform update configuration and validate.
            oValidationResult = ((RecoverAndActivateDBDialog) m_oRecoverDBView)
                    .validateConfig();

        }

        return oValidationResult;
    }

    /**
     * Returns operation description.
     * @return String
     */
    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    /**
     * Returns Operation name and id pair data when this operation is selected
     * in Task Tree.
     *
     * @return List
     */
    public ArrayList getOperationIDnName() {

        // Get the value if added to some task and selected for the task.
        ArrayList oData = null;

        // Returns null rather than an empty list when not selected; otherwise it holds exactly
        // [name, Integer id], in that order.
        if (isSelected()) {
            oData = new ArrayList();
            oData.add(getOperationName());
            oData.add(Integer.valueOf(getOperationId()));
        }

        return oData;
    }

    /**
     * @return Returns the operationId.
     */
    public int getOperationId() {
        return m_iOperationId;
    }

    /**
     * @return Returns the operationId.
     */
    public String getOperationIdString() {
        return m_strOperationId;
    }

    /**
     * Returns operation level.
     * @return int
     */
    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    /**
     * Returns operation name.
     *
     * @return String
     */
    public String getOperationName() {
        return m_strOperationName;
    }

    public IParaList getoPerationParaList() {

        return this.m_oParaList;

    }

    public void setOPerationParaList(IParaList paraListObj) {

        this.m_oParaList = paraListObj;

    }

    /**
     * Sets operation description.
     * @param operDescription
     */
    public void setOperationDesc(final String operDescription) {
        this.m_strOperationDesc = operDescription;
    }

    /**
     * @param operationId
     *            The operationId to set.
     */
    public void setOperationId(final int operationId) {
        this.m_iOperationId = operationId;
    }

    /**
     * @param operationId
     *            The operationId to set.
     */
    public void setOperationIdString(final String operationId) {
        this.m_strOperationId = operationId;
    }

    /**
     * Sets operation level.
     * @param operationLevel
     */
    public void setOperationLevel(final int operationLevel) {
        this.m_iOperationLevel = operationLevel;
    }

    /**
     * Sets operation name.
     * @param operationName
     */
    public void setOperationName(final String operationName) {
        this.m_strOperationName = operationName;

    }

    /**
     * @return Returns the operationData.
     */
    public ITask getOperationData() {
        return m_oParentTask;
    }

    /**
     * Returns operation detail.
     */

    public String toString() {
        //Get Operation wise configuration.
        StringBuffer strRetVal = new StringBuffer(0);
        
        // The activate group list decides the layout: non-null gives the five-column grouped
        // table, null gives the four-column PTN table.
        if (null != m_oRecoverDBConfigParam.getActivateGroupInfoLst()) {
        	appendRecoverConfig(strRetVal);
        } else {
        	appendPTNRecoverConfig(strRetVal);
        }
        return strRetVal.toString();
    }
    
    private void appendRecoverConfig(StringBuffer strRetVal) {
    	String[] colHead = {
                ResourceManager.getInstance().getResString("GROUP_NAME_COLUMN"),
                ResourceManager.getInstance().getResString("DEVICE_NAME_T2000"),
                ResourceManager.getInstance().getResString("DEVICE_IP"),
                ResourceManager.getInstance().getResString("RECOVER_FILE_PATH"),
                ResourceManager.getInstance().getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT")
    	};
		String tableHead ="<table cellpadding=\"0\" cellspacing=\"0\" border=\"1\"";
		String columeHead = createColumnHead(colHead);
		String rowsData = createRecoverRowsData();
		// With no rows nothing is appended, not even the header, so toString returns "" for an
		// empty configuration.
		if (null == rowsData || 0 == rowsData.length()) {
			return;
		}
		String tableLast = "</table>";
		strRetVal.append(tableHead);
		strRetVal.append(columeHead);
		strRetVal.append(rowsData);
		strRetVal.append(tableLast);
    }
    
    private void appendPTNRecoverConfig(StringBuffer strRetVal) {
    	String[] colHead = {
                ResourceManager.getInstance().getResString("DEVICE_NAME_T2000"),
                ResourceManager.getInstance().getResString("DEVICE_IP"),
                ResourceManager.getInstance().getResString("RECOVER_FILE_PATH"),
                ResourceManager.getInstance().getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT")
    	};
		String tableHead ="<table cellpadding=\"0\" cellspacing=\"0\" border=\"1\"";
		String columeHead = createColumnHead(colHead);
		String rowsData = createPTNRecoverRowsData();
		if (null == rowsData || 0 == rowsData.length()) {
			return;
		}
		String tableLast = "</table>";
		strRetVal.append(tableHead);
		strRetVal.append(columeHead);
		strRetVal.append(rowsData);
		strRetVal.append(tableLast);
    }
    
	private String createColumnHead(String[] colHead) {
		StringBuffer columeHead = new StringBuffer(0);
		// Uses the same prefix as the data rows in createRowData so that the header and the rows
		// are laid out alike.
		columeHead.append("<dl><dd></dl><tr high = 0>");
		for (int i = 0; i < colHead.length; i++) {
			columeHead.append("<td>" + colHead[i] + "</td>");
		}
		columeHead.append("</tr>");
		return columeHead.toString();
	}

    /**
     * Groups are listed in list order, each followed by its devices matched on group ID. A device
     * whose ID matches no group is not shown, and the element list must be non-null. Cost is
     * groups × devices.
     */
    private String createRecoverRowsData() {
    	StringBuffer oRowData = new StringBuffer(0);
    	
        List<ActivationGroupInfo> oGroupList = m_oRecoverDBConfigParam.getActivateGroupInfoLst();
        List<RecoverElementInfo> oDevList = m_oRecoverDBConfigParam.getRecoverElementInfoLst();
        
        int iGroupCount = oGroupList.size();
        Vector<String> oGroupData = null;
        for (int i = 0; i < iGroupCount; i++) {
        	ActivationGroupInfo oActivateGroupInfo = oGroupList.get(i);
        	//Add gourp row.
            oGroupData = new Vector<String>(5);
            // A group row fills only the name cell; the four null cells are rendered empty by
            // createRowData.
            oGroupData.add(0, oActivateGroupInfo.getGroupName());
            oGroupData.add(1, null);
            oGroupData.add(2, null);
            oGroupData.add(3, null);
            oGroupData.add(4, null);
            createRowData(oGroupData, oRowData);
            
            //Add device row.
            int iDevCount = oDevList.size();
            for (int j = 0; j < iDevCount; j++) {
            	RecoverElementInfo oElementInfo = oDevList.get(j);
            	
            	// Plain int comparison; two groups sharing an ID would list the same devices under
            	// both.
            	if (oActivateGroupInfo.getGroupId() == oElementInfo.getGroupID()) {
            		Resource oResource = oElementInfo.getResource();
            		Vector<String> oDevData = new Vector<String>(5);
            		oDevData.add(0, null);
            		oDevData.add(1, oResource.getDeviceName());
            		oDevData.add(2, oResource.getDeviceIP());
            		oDevData.add(3, oElementInfo.getRecoverFilePath());
            		// The flag is shown as localized text, not as true/false.
            		if (oElementInfo.isDeliverToBoard()) {
                		oDevData.add(4, DCFrameWorkUtil.getLocalizedString("TRUE"));
            		} else {
                		oDevData.add(4, DCFrameWorkUtil.getLocalizedString("FALSE"));
            		}
            		createRowData(oDevData, oRowData);
            	}
            }
        }
        
        return oRowData.toString();
	}

    /**
     * PTN layout: no group column, and every device is listed once in list order. The element list
     * must be non-null.
     */
    private String createPTNRecoverRowsData() {
    	StringBuffer oRowData = new StringBuffer(0);
    	
        List<RecoverElementInfo> oDevList = m_oRecoverDBConfigParam.getRecoverElementInfoLst();

        //Add device row.
        int iDevCount = oDevList.size();
        for (int j = 0; j < iDevCount; j++) {
        	RecoverElementInfo oElementInfo = oDevList.get(j);
        	
    		Resource oResource = oElementInfo.getResource();
    		Vector<String> oDevData = new Vector<String>(4);
    		oDevData.add(0, oResource.getDeviceName());
    		oDevData.add(1, oResource.getDeviceIP());
    		oDevData.add(2, oElementInfo.getRecoverFilePath());
    		if (oElementInfo.isDeliverToBoard()) {
        		oDevData.add(3, DCFrameWorkUtil.getLocalizedString("TRUE"));
    		} else {
        		oDevData.add(3, DCFrameWorkUtil.getLocalizedString("FALSE"));
    		}
    		createRowData(oDevData, oRowData);
        }
        
        return oRowData.toString();
	}
    
    // Create row data
    private void createRowData(Vector<String> rowData, StringBuffer rowsData) {
        // A null cell becomes an empty <td></td>; any other value is appended through its
        // toString.
        rowsData.append("<dl><dd></dl><tr high = 0>");
        for (int m = 0; m < rowData.size(); m++) {
            Object data = (Object) rowData.get(m);
            if (data == null) {
                rowsData.append("<td></td>");
            } else {
                rowsData.append("<td>" + data + "</td>");
            }
        }
        rowsData.append("</tr>");

    }

    /**
     * Gets the show devId info.
     * @param devId int
     * @return String
     */
    public String getShowDevIdInfo(int devId) {
        // Resolves the displayed ID through the standalone controller and falls back to formatting
        // the raw devId when the lookup throws.
        T2000DevInfo oT2000DevInfo = null;
        IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
                .getInstance();
        try {
            oT2000DevInfo = oStandAloneSyncCtrller
                    .getT2000DeviceInfo(devId);

        } catch (DCException ignore) {
        	// DCException fallback: the raw devId is formatted directly.
        	return DeviceInfoUtil
                    .parseNEIDInt(devId);
        }
        // Protocol type 2 means MML.
        if (2 == oT2000DevInfo
                .getProtocolType()) {
            return DeviceInfoUtil
                    .parseNEIDInt(oT2000DevInfo
                            .getMMLProtocolPhyDevIdDeviceId());
        }
        // Any protocol type other than 2 returns the TL1 physical ID string unchanged.
        return oT2000DevInfo
                .getTL1ProtocolDevPhyId();

    }

    public void setToNullSubOperationData() {
        // Dropping the reference makes the next getSubOperationData call create a new instance.
        m_oRecoverDBSubOpr = null;
    }

    /**
     * @return the m_bIsCancelPressed
     */
    public boolean isCancelPressed() {
        return m_bIsCancelPressed;
    }

    /**
     * @param isCancelPressed the m_bIsCancelPressed to set
     */
    public void setCancelPressed(boolean isCancelPressed) {
        this.m_bIsCancelPressed = isCancelPressed;
    }

	@Override
	public String getCurrentContext() {
		// Always empty; this operation reports no current context.
		return "";
	}

	/**
	 * @return the InnerTaskTypeId
	 */
	public int getInnerTaskTypeId() {
		return iInnerTaskTypeId;
	}

	/**
	 * @param pInnerTaskTypeId the InnerTaskTypeId to set
	 */
	public void setInnerTaskTypeId(int pInnerTaskTypeId) {
		iInnerTaskTypeId = pInnerTaskTypeId;
	}

 
}
