/*
 * Models the prepare-upgrade step of an upgrade task. It holds the operation's metadata, its
 * parent task, a device id and a list of upgrade sub-operations, which all of the later logic
 * reads. getView builds a configuration dialog, an editable panel or a read-only panel over that
 * list. validateOperationConfigurations runs a fixed chain of checks, each only while the previous
 * one left error code 0. toString renders the selected sub-operations as an HTML fragment, and
 * getSubOperationData wraps the list and device id for the task layer.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class PrepareUpgradeOperation implements IUpgradeOperation
{

    private static final long serialVersionUID = -2437223688463603306L;

    private int m_iOperationId = -1;

    /**
     * Package-visible device id, -1 until set; getSubOperationData passes it to each new
     * PrepareUpgradeSubOpr.
     */
    int iDeviceID=-1;

    /**
     * Returned by getInnerTaskTypeId; stays -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId= -1;

    private String m_strOperationName;

    private String m_strOperationIdString;

    private String m_strOperationDesc;

    private boolean m_bIsOPSelected;

    private int m_iOpDependsOnId;

    /**
     * Stored as passed to setDependentOperation and handed back by getDependentOperation.
     */
    private List m_oDependentOpLst;

    private boolean m_bIsPauseB4Op;

    /**
     * @return Returns the iDeviceID.
     */
    public int getiDeviceID()
    {
        return iDeviceID;
    }

    /**
     * @param iDeviceID
     *            The iDeviceID to set.
     */
    public void setiDeviceID(int iDeviceID)
    {
        this.iDeviceID = iDeviceID;
    }

    /**
     * Starts enabled, while the selected and pause flags start false as Java boolean defaults.
     */
    private boolean m_bIsEnabled = true;

    /**
     * Parent task. While it is null, getView returns null, validation fails with TASK_NOT_INIT and
     * isSomeSubOperationSelected returns false.
     */
    private ITask m_oParentTask;

    private int m_iOperationLevel;

    private IParaList m_oParaList;

    /**
     * Null until setUpgradeSubOperationList. The validation helpers and toString read its size
     * with no null check, so it must be set before they run.
     */
    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;

    /**
     * Holds the last wrapper built by getSubOperationData; setToNullSubOperationData clears it.
     */
    private ITaskSubOperation m_oPrepareUpgradeTaskSubOpr = null;

    /**
     * @return Returns the operationDesc.
     */
    public String getOperationDesc()
    {
        return m_strOperationDesc;
    }

    /**
     * Returns null when the operation is not selected, else a two-element list of the name
     * followed by the boxed id.
     */
    public ArrayList getOperationIDnName()
    {
        ArrayList oData = null;
        if (isSelected())
        {
            oData = new ArrayList();
            oData.add(getOperationName());
            oData.add(Integer.valueOf(getOperationId()));
        }
        return oData;
    }

    public int getOperationId()
    {
        return m_iOperationId;
    }

    public String getOperationIdString()
    {
        return m_strOperationIdString;
    }

    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }

    public String getOperationName()
    {
        return m_strOperationName;
    }

    public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }

    /**
     * Always false, and the matching setter ignores its argument, so this operation can never be
     * made cancelable.
     */
    public boolean isCancelable()
    {
        return false;
    }

    public void setIsCancelable(boolean isCancelable)
    {
        //Intensionally Blank
    }

    public void setOPerationParaList(IParaList paraList)
    {
        m_oParaList = paraList;
    }

    public void setOperationDesc(String strOperationDesc)
    {
        m_strOperationDesc = strOperationDesc;
    }

    public void setOperationId(int operationId)
    {
        m_iOperationId = operationId;
    }

    public void setOperationIdString(String strOperationId)
    {
        m_strOperationIdString = strOperationId;
    }

    public void setOperationLevel(int operationLevel)
    {
        m_iOperationLevel = operationLevel;
    }

    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
    }

    public int getDependsOnOperation()
    {
        return m_iOpDependsOnId;
    }

    public boolean isSelected()
    {
        return m_bIsOPSelected;
    }

    public void setDependentOperation(List devDependentLst)
    {
        m_oDependentOpLst = devDependentLst;
    }

    public void setDependsOnOperation(int devOpDependsOnId)
    {
        m_iOpDependsOnId = devOpDependsOnId;
    }

    public void setSelected(boolean isSelected)
    {
        m_bIsOPSelected = isSelected;
    }

    public List getDependentOperation()
    {
        return m_oDependentOpLst;
    }

    public boolean isPauseBeforeCurOp()
    {
        return m_bIsPauseB4Op;
    }

    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
    {
        m_bIsPauseB4Op = isPauseBeforeCurOp;
    }

    public void setOperationData(ITask oTaskRef)
    {
        m_oParentTask = oTaskRef;
    }

    public ITask getOperationData()
    {
        return m_oParentTask;
    }

    public List<IUpgradeSubOperation> getUpgradeSubOperationList()
    {
        return m_oUpgradeSubOperationList;
    }

    public void setUpgradeSubOperationList(
            List<IUpgradeSubOperation> upgradeSubOperationList)
    {
        this.m_oUpgradeSubOperationList = upgradeSubOperationList;
    }

    /**
     * The configured parameters are the sub-operation list itself, the same object
     * getUpgradeSubOperationList returns.
     */
    public Object getConfiguredPara()
    {
        return m_oUpgradeSubOperationList;
    }

    /**
     * Each call builds a fresh wrapper from the current list and device id and replaces the stored
     * one. Later changes to iDeviceID reach only wrappers built after them.
     */
    public ITaskSubOperation getSubOperationData()
    {
        m_oPrepareUpgradeTaskSubOpr = new PrepareUpgradeSubOpr(
                m_oUpgradeSubOperationList,this.iDeviceID);

        return m_oPrepareUpgradeTaskSubOpr;
    }

    /**
     * Context 0 gives a configuration dialog, 1 an editable panel and 2 a read-only titled panel.
     * Any other value gives null, as does a missing parent task, which is checked before any
     * component is built.
     */
    public Component getView(int context)
    {
        if (null == m_oParentTask)
        {
            return null;
        }

        Component oPrepareUpgradeOpView = null;

        switch (context)
        {

            case 0:
                // The dialog gets the shared sub-operation list, the task type id, the
                // "PrepareUpgrade" key and this operation, so edits made in the dialog act on this
                // object's list.
                UpgradeOprConfigDialog oUpgradeOprConfigDialog = new UpgradeOprConfigDialog(
                        m_oUpgradeSubOperationList,
                        m_oParentTask.getTaskTypeId(),
                        "PrepareUpgrade",
                        this);

                oUpgradeOprConfigDialog.getUpgradeOpConfigPanel().setParentTask(
                        m_oParentTask);
                oUpgradeOprConfigDialog.setTitle(DCFrameWorkUtil.getLocalizedString(
                        "PREPARE_UPGRADE_CONFIG_DLG_TITLE"));

                // The resource list comes from the parent task's device type, so the task must
                // already have one.
                oUpgradeOprConfigDialog.getUpgradeOpConfigPanel().setResList(
                        m_oParentTask.getDeviceType().getResources());

                oPrepareUpgradeOpView = oUpgradeOprConfigDialog;

                break;
            case 1:

                UpgradeOpConfigPanel oUpgradeOpConfigPanel = new UpgradeOpConfigPanel(
                        m_oUpgradeSubOperationList, this, 1);

                oUpgradeOpConfigPanel.setParentTask(m_oParentTask);
                oUpgradeOpConfigPanel.setResList(m_oParentTask.getDeviceType().getResources());

                // Places the panel at a fixed position and size within its container.
                oUpgradeOpConfigPanel.setBounds(10, 10, 600, 360);

                oPrepareUpgradeOpView = oUpgradeOpConfigPanel;

                break;

            case 2:

                ViewUpgradeOpPanel oViewUpgradeOpPanel = new ViewUpgradeOpPanel(
                		m_oUpgradeSubOperationList);

                // The read-only panel's border is titled with this operation's name.
                Border oViewPanelTitledBorder = new TitledBorder(getOperationName());

                oViewUpgradeOpPanel.setBorder(oViewPanelTitledBorder);
                oViewUpgradeOpPanel.setBounds(10, 10, 600, 360);

                oPrepareUpgradeOpView = oViewUpgradeOpPanel;

                break;
            default:

                break;
        }

        return oPrepareUpgradeOpView;
    }

    /**
     * Always true, so callers treat this operation as one that needs configuration.
     */
    public boolean isConfigReq()
    {
        return true;
    }

    public boolean isEnabled()
    {
        return m_bIsEnabled;
    }

    public void setEnabled(boolean isEnabled)
    {
        m_bIsEnabled = isEnabled;
    }

    /**
     * This method sets the Suboperation data to null.
     */
    public void setToNullSubOperationData()
    {
        m_oPrepareUpgradeTaskSubOpr = null;
    }

    /**
     * This method validates the parameter for the operation and returns the
     * error message if something is invalid.
     * 
     * @return - the validation result
     */
    public ValidationResult validateOperationConfigurations()
    {
    	// Each step replaces oResult, so only the first failing step's message is returned. The
    	// order also matters: isOperationsConfigured can attach a default StartupConfigParam to a
    	// selected StartupConfig entry, and isStartupConfigSubOprConfigured runs afterwards and
    	// casts that config to read its startup type.
    	ValidationResult oResult = new ValidationResult();

        oResult.setErrorCode(0);
        if (null == m_oParentTask)
        {
            oResult.setErrorCode(-1);
            oResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "TASK_NOT_INIT"));
        }

        if (0 == oResult.getErrorCode())
        {
            oResult = checkLoadFiles();
        }

        if (0 == oResult.getErrorCode())
        {
            oResult = isAnySubOperationSelected();
        }
        
        if (0 == oResult.getErrorCode())
        {
            oResult = isOperationsConfigured();
        }

        if (0 == oResult.getErrorCode())
        {
            oResult = isStartupConfigSubOprConfigured();
        }
        
        return oResult;

    }

    /**
     * This method validates subOPration StratupConfig
     * 
     * @return - the validation result
     */
	private ValidationResult isStartupConfigSubOprConfigured() {

		// For each selected StartupConfig entry, startup type 1 needs at least one file selected
		// for load in the parent task. For example, type 1 with no load file gives -1 and a
		// message, while type 2 leaves the result untouched.
		ValidationResult oResult = new ValidationResult();

		IUpgradeSubOperation oUpgradeSubOperation = null;

		// The loop does not stop on an error, and later entries never clear it, because they write
		// to the same oResult.
		int iSize = m_oUpgradeSubOperationList.size();
		for (int i = 0; i < iSize; i++) {

			oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);
			if (null != oUpgradeSubOperation
					&& Collator.getInstance().equals(
							oUpgradeSubOperation.getOperationIdString(),
							"StartupConfig")
					&& null != oUpgradeSubOperation
					&& oUpgradeSubOperation.isSelected())
			{
				boolean bRetVal = false;

				bRetVal = TaskInfoUtil.isFileSelectedForLoad(m_oParentTask);

				// The cast requires the entry's config to be a StartupConfigParam. Type 1 is the
				// only value this check rejects.
				if (1 == ((StartupConfigParam) oUpgradeSubOperation
						.getUpgradeSubOperationConfig()).getStartupType()
						&& !bRetVal) {
					oResult.setErrorCode(-1);
					oResult.setErrorMessage(DCFrameWorkUtil
							.getLocalizedString("LOAD_NOT_CONFIGURED_FOR_STARTUP_PREPARE_UPGRADE"));
				}
			}

		}

		return oResult;

	}

    /**
     * Only UpgradeBootROM entries go to updatePrepareUpgradeOpr. Each call replaces oResult, so
     * the result of the last such entry is returned; with none, a fresh ValidationResult is
     * returned.
     */
    private ValidationResult checkLoadFiles()
    {
        ValidationResult oResult = new ValidationResult();

        IUpgradeSubOperation oUpgradeSubOperation = null;

        int iSize = m_oUpgradeSubOperationList.size();
        for (int i = 0; i < iSize; i++)
        {

             oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);
            // Ids are compared with the default locale's Collator, not String.equals as in
            // getUpgradeSubOperation.
            if (Collator.getInstance().equals(
                    oUpgradeSubOperation.getOperationIdString(),
                    "UpgradeBootROM"))
            {

                oResult = updatePrepareUpgradeOpr(oUpgradeSubOperation);
            }
            else
            {

                oUpgradeSubOperation = null;
            }
        }

        return oResult;
    }

    /**
     * A selected UpgradeBootROM entry needs a file of content type PROGRAM, either as a load file
     * or as a startup config file in the parent task.
     */
    private ValidationResult updatePrepareUpgradeOpr(IUpgradeSubOperation oUpgradeSubOperation)
    {
        ValidationResult oResult = new ValidationResult();
        if (null != oUpgradeSubOperation && oUpgradeSubOperation.isSelected())
        {
            boolean bRetVal = false;
            // These stay empty for any other id; checkLoadFiles passes only UpgradeBootROM
            // entries.
            String strContentType = "";
            String strMessage = "";

            if (Collator.getInstance().equals(
                    oUpgradeSubOperation.getOperationIdString(),
                    "UpgradeBootROM"))
            {
                strContentType = "PROGRAM";
                strMessage = "DESELECT_UPGRADE_BOOT_ROM_OPERTAION";
            }

            bRetVal = TaskInfoUtil.isFileSelectedForContentType(m_oParentTask,
                    strContentType)
                    || TaskInfoUtil2.isStartupConfigFileSelectedForContentType(
                            m_oParentTask, strContentType);
            // When no PROGRAM file is found, the parent task is updated for this sub-operation id
            // and a warning is shown. The code is still set to 0, so validation goes on rather
            // than failing.
            if (!bRetVal)
            {
                TaskInfoUtil2.updatePrepareUpgradeForSubOperation(
                        m_oParentTask,
                        oUpgradeSubOperation.getOperationIdString());
                oResult.setErrorCode(0);
                // The dialog is owned by the main frame, and both its text and title come from
                // localized resources.
                DCOptionPane.showMessageDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        DCFrameWorkUtil.getLocalizedString(strMessage),
                        DCFrameWorkUtil.getLocalizedString("WARNING"),
                        2);

            }
        }
        return oResult;

    }

    /**
     * Returns -1 when no entry is selected, which includes an empty list. The loop stops at the
     * first selected entry, and every entry must be non-null because isSelected is called
     * directly.
     */
    private ValidationResult isAnySubOperationSelected()
    {
        ValidationResult oResult = new ValidationResult();
        oResult.setErrorCode(0);

        int iSupOpLstSize = m_oUpgradeSubOperationList.size();

        boolean bAnySubOprSelected = false;

        for (int i = 0; i < iSupOpLstSize; i++)
        {
            IUpgradeSubOperation oUpgradeSubOp = m_oUpgradeSubOperationList.get(i);

            if (oUpgradeSubOp.isSelected())
            {
                bAnySubOprSelected = true;

                break;
            }
        }

        if (!bAnySubOprSelected)
        {
            oResult.setErrorCode(-1);
            oResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "PREPARE_UPGRADE_SELECT_ANY_OPERATION"));
        }
        return oResult;
    }

    /**
     * Only entries that are selected, need configuration and have no config yet are passed to
     * getMessageForNotConfigOpr.
     */
    private ValidationResult isOperationsConfigured()
    {
        ValidationResult oResult = new ValidationResult();
        oResult.setErrorCode(0);

        int iSupOpLstSize = m_oUpgradeSubOperationList.size();

        for (int i = 0; i < iSupOpLstSize; i++)
        {
            IUpgradeSubOperation oUpgradeSubOp = m_oUpgradeSubOperationList.get(i);

            if (oUpgradeSubOp.isSelected() && oUpgradeSubOp.isConfigReq())
            {
                if (null == oUpgradeSubOp.getUpgradeSubOperationConfig())
                {
                    // The result from here always has code 0, so a missing StartupConfig
                    // configuration is filled in rather than reported. The loop stops only once
                    // an error code is set, so every unconfigured selected entry is handled.
                    oResult = getMessageForNotConfigOpr(oUpgradeSubOp);
                    if (0 != oResult.getErrorCode())
                    {
                        break;
                    }
                }
            }
        }

        return oResult;
    }
    
    /**
     * Only a StartupConfig entry gets a new StartupConfigParam built from its own parameter list.
     * Other ids keep a null config, and the code is 0 in every case.
     */
    private ValidationResult getMessageForNotConfigOpr(IUpgradeSubOperation oUpgradeSubOp) {
	ValidationResult oResult = new ValidationResult();

	oResult.setErrorCode(0);

	if(Collator.getInstance().equals(oUpgradeSubOp.getOperationIdString(),
		"StartupConfig")) {
	    StartupConfigParam oStartupConfigParam = new StartupConfigParam();
	    oStartupConfigParam.setParaList(oUpgradeSubOp.getoPerationParaList());
	    oUpgradeSubOp.setUpgradeSubOperationConfig(oStartupConfigParam);
	}
	return oResult;
    }

    /**
     * Builds an HTML fragment: a localized heading, a line break, then a circle list with one item
     * per selected sub-operation. Config details follow an item only when it needs configuration.
     * For example, a selected "A" plus a selected StartupConfig entry of type 1 gives
     * "<li>A</li>", then that entry's item, then the type label and the load-file text with a
     * trailing "<br>".
     */
    public String toString()
    {
        // Starts with zero capacity and grows on each append.
        StringBuffer strRetVal = new StringBuffer(0);

        strRetVal.append("  ");
        strRetVal.append(DCFrameWorkUtil.getLocalizedString("SELECTED_SUB_OPR_LIST"));
        strRetVal.append("<br>");
        strRetVal.append("<ul type=\"circle\">");

        int iSize = m_oUpgradeSubOperationList.size();
        IUpgradeSubOperation oUpgradeSubOpr = null;
        for (int i = 0; i < iSize; i++)
        {
            oUpgradeSubOpr = m_oUpgradeSubOperationList.get(i);
            if (oUpgradeSubOpr.isSelected())
            {
                strRetVal.append("<li>" + oUpgradeSubOpr.getOperationName() + "</li>");

                if (oUpgradeSubOpr.isConfigReq())
                {
                    strRetVal.append(getSubOprConfig(oUpgradeSubOpr));
                }

            }
        }

        strRetVal.append("</ul>");
        return strRetVal.toString();
    }

    /**
     * Only a StartupConfig entry produces text; for other ids it returns an empty string. The cast
     * needs a StartupConfigParam, which the validation chain may have attached.
     */
    private String getSubOprConfig(IUpgradeSubOperation oUpgradeSubOpr)
    {
        StringBuffer strRetVal = new StringBuffer(0);
        if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(),
                "StartupConfig"))
        {
            StartupConfigParam oStartupConfigParam = (StartupConfigParam) oUpgradeSubOpr.getUpgradeSubOperationConfig();

            int iStartupType = oStartupConfigParam.getStartupType();
            boolean bFileListReqd = false;
            // Starts from the load-file label, which stands for type 1 and any type other than 2
            // or 3; those types show no file list.
            String strStartupType = DCFrameWorkUtil.getLocalizedString("STARTUP_LOAD_FILE");

            DCDebugTracer.trace("PrepareUpgradeOperation#getSubOprConfig iStartupType:"
                    + iStartupType);
            
            // Type 2 selects the device-file label and type 3 the ISSU label. Both append the
            // per-device file list, so type 3 gives the ISSU label followed by the files.
            if (2 == iStartupType)
            {
                bFileListReqd = true;
                strStartupType = DCFrameWorkUtil.getLocalizedString("STARTUP_DEVICE_FILE");
            }

            else if (3 == iStartupType)
            {
                bFileListReqd = true;
                strStartupType = DCFrameWorkUtil.getLocalizedString("STARTUP_ISSU_FILE");            
            }
            
            strRetVal.append(DCFrameWorkUtil.getLocalizedString(
                    "STARTUP_CONFIG_TYPE_LABEL"));
            strRetVal.append(" ");
            strRetVal.append(strStartupType);
            strRetVal.append("<br>");

            if (bFileListReqd)
            {
                strRetVal.append(getFileListString(oStartupConfigParam.getDeviceLoadFileInfoMap()));
            }
        }

        return strRetVal.toString();
    }

    /**
     * Returns the StringBuffer itself as an Object, which the caller's append turns into its text.
     * A null map gives an empty buffer.
     */
    private Object getFileListString(HashMap<Integer, List<LoadFileInfo>> oFileInfoMap)
    {
        StringBuffer strRetVal = new StringBuffer(0);

        if (null == oFileInfoMap)
        {
            DCDebugTracer.trace("PrepareUpgradeOperation#getFileListString oFileInfoMap is null");
            return strRetVal;
        }

        // Devices appear in HashMap key order, which is not defined, so device order in the output
        // can vary.
        Iterator<Integer> oDevIDItr = oFileInfoMap.keySet().iterator();
        List<LoadFileInfo> oFileList = null;
        LoadFileInfo oLoadFileInfo = null;
        int iDevID = -1;
        while (oDevIDItr.hasNext())
        {
            // The Integer key is unboxed and then boxed again for the map lookup.
            iDevID = oDevIDItr.next();
            oFileList = oFileInfoMap.get(iDevID);
            // Devices with a null or empty file list are skipped entirely, with no heading. Each
            // remaining device gets "name : device<br><ul>" followed by one "<li>file - type</li>"
            // per file.
            if (null != oFileList && 0 != oFileList.size())
            {
                strRetVal.append(DCFrameWorkUtil.getLocalizedString("RESOURCE_NAME"));
                strRetVal.append(" : ");
                // The device name is looked up by id, so every key must name a device known to
                // DeviceInfoManagerImpl.
                strRetVal.append(DeviceInfoManagerImpl.getInstance().getDevice(
                        iDevID).getDevName());
                strRetVal.append("<br>");
                strRetVal.append("<ul>");

                int iSize = oFileList.size();
                for (int i = 0; i < iSize; i++)
                {
                    oLoadFileInfo = oFileList.get(i);
                    strRetVal.append("<li>");
                    strRetVal.append(oLoadFileInfo.getFileName());
                    strRetVal.append(" - ");
                    strRetVal.append(oLoadFileInfo.getContentType().getStrContentType());
                    strRetVal.append("</li>");
                }
                strRetVal.append("</ul>");
            }

        }

        return strRetVal;
    }

    /**
     * Always null; this operation keeps no current context.
     */
    public String getCurrentContext()
    {
        return null;
    }

    /**
     * Unlike isAnySubOperationSelected, this skips null entries and handles a null list or task by
     * returning false. It returns true at the first selected entry.
     */
    public boolean isSomeSubOperationSelected()
    {
        if (null == m_oParentTask)
        {
            return false;
        }
        List<IUpgradeSubOperation> oSubLst = getUpgradeSubOperationList();
        if (null == oSubLst)
        {
            return false;
        }
        for (int i = 0; i < oSubLst.size(); i++)
        {
            IUpgradeSubOperation oSubOper = oSubLst.get(i);
            if (null != oSubOper && oSubOper.isSelected())
            {
                return true;
            }

        }
        return false;

    }

    /**
     * Returns the first entry whose id matches exactly under String.equals, or null when none
     * does. Both the list and strOpeID must be non-null.
     */
    public IUpgradeSubOperation getUpgradeSubOperation(String strOpeID)
    {
        List<IUpgradeSubOperation> oSubLst = getUpgradeSubOperationList();

        for (IUpgradeSubOperation oUpgradeSubOperation : oSubLst)
        {
            if (strOpeID.equals(oUpgradeSubOperation.getOperationIdString()))
            {
                return oUpgradeSubOperation;
            }
        }

        return null;
    }

    /**
     * The tooltip is always null, and the setter discards its argument.
     */
    public String getOperationTooltip() { return null;}
    public void setOperationTooltip(String strOperationTooltip){}

    /**
     * @return Returns the inner task type id.
     */
    public int getInnerTaskTypeId()
    {
        return iInnerTaskTypeId;
    }

    /**
     * @param taskTypeId
     *            The inner task type id to set.
     */
    public void setInnerTaskTypeId(int taskTypeId)
    {
        this.iInnerTaskTypeId = taskTypeId;
    }
}
