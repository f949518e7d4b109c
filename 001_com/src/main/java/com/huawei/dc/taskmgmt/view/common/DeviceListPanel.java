/*
 * Builds the device-selection page of a task dialog, with a device selection panel on top and a
 * time and target-version panel below, both sized and enabled according to the task type id and
 * the modify type. The ITask passed in is changed in place: validation replaces its DeviceType
 * with one built from the panel, and target-version changes are written into it. A list of the
 * task's role-type-3 resources is kept across validations, so that newly added ones can be
 * detected and matching ones the user dropped can be put back. validateInput chains the checks for
 * row count, device selection, upgrade mode and slave info, and the time/version panel, running
 * each later check only while the error code stays 0. Combo box selections are forwarded to the
 * registered ITargetVersion listeners.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanelToBig;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceSelectionDropDownPanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeButtonInfo;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeToolBarModel;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.ITargetVersion;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.taskmgmt.controller.TaskDevSelectionValidationManager;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;
import com.huawei.dc.taskmgmt.view.modifytask.ModifyWithUpgradeType;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the task, both sub-panels and the listener list; dispose nulls them, so nothing here
 * should be used after dispose.
 */
public class DeviceListPanel extends TaskBasePanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Looked up from the config model of the task's selected device type; getToolBarModel
	 * dereferences it, so it must be set before the toolbar is built.
	 */
	private ITaskTypeConfiguration m_oTaskTypeConfiguration;
	private SelectTimeAndVersionPanel m_oTimeAndVersionPanel;
	private ComboBoxWithToolTip m_oTargetComboBox;
	/**
	 * Raw list that onTargetVersionChange casts element by element to ITargetVersion;
	 * registerForNotification only ever adds that type.
	 */
	private ArrayList m_oTargetVersionlistenerLst;
	private DeviceSelectionPanel m_oDeviceSelectionPanel;
	private ITask m_oTask;
	private DeviceSelectionDropDownPanel m_oDeviceSelectionDropDownPanel;
	/**
	 * Role-type-3 resources known so far, seeded at construction and extended by updateStackList
	 * after a successful upgrade-mode validation; nothing in this class removes entries.
	 */
	private List<Resource> m_oStackDevList =    new ArrayList<Resource>(0);
	/**
	 * Passed on to TaskDevSelectionValidationManager as the parent for any dialog it raises.
	 */
	private DCModalDialog m_oParendDlg = null;

	/**
	 * iModifyType 1 means copy and 2 means modify (see the local constants below); other values
	 * leave the device drop-downs as setDeviceSelectionProperties set them.
	 */
	public DeviceListPanel(ITask oTask, int iModifyType,DCModalDialog oParendDlg) throws DCException
	{
		m_oTargetVersionlistenerLst = new ArrayList();
		GridBagLayout thisLayout = new GridBagLayout();
		setLayout(thisLayout);
		m_oTask = oTask;
		m_oParendDlg = oParendDlg;
		// Needs m_oTask to be assigned first, because it reads the task's resources.
		fillStackDeviceList();
		// Must run before getToolBarModel, which reads m_oTaskTypeConfiguration.
		getTaskTypeConfiguration();
            // Created before the selection panel because it is handed to initDeviceSelectionPanel
            // and sized in setBoundsForDevice.
            initTimeAndVersionPanel(oTask, iModifyType);

		// The toolbar is built from the view type before task type 7 overrides it below; for type
		// 7 getToolBarModel returns an empty model anyway.
		DeviceTreeToolBarModel oToolBarModel = getToolBarModel(oTask);		
		int iTaskTypeId = m_oTask.getTaskTypeId();
		// Task type 7 uses a fixed task view type
		if(iTaskTypeId == 7)
		{
		oTask.setTaskViewType(5);
		}
		m_oDeviceSelectionPanel = new DeviceSelectionPanelToBig(m_oTask.getIsOffLineTask());
		m_oDeviceSelectionPanel.setName("TaskMgmt_DeviceListPanel_m_oDeviceSelectionPanel");		
		m_oDeviceSelectionPanel.initDeviceSelectionPanel( oToolBarModel, true, false,oTask.getTaskViewType(),iTaskTypeId,m_oTimeAndVersionPanel);
		// Cached so getSelectDeviceDataModelForALL can read the chosen device type later.
		m_oDeviceSelectionDropDownPanel = m_oDeviceSelectionPanel.getDeviceSelectionDropDownPanel();		 
		// Enables or disables the drop-downs by task type before the panel is initialised for the
		// device type.
		setDeviceSelectionProperties(m_oDeviceSelectionPanel);
                m_oDeviceSelectionPanel.initializePanelForDeviceType(m_oTask.getSelectedDeviceType(),
                                                                     m_oTask.getTaskTypeId(),
                                                                     iModifyType);
                setBoundsForDevice();
                

		// Task Panel
		add(m_oDeviceSelectionPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(12, 12, 0, 12), 0, 0));

                // Because this runs after setDeviceSelectionProperties, copy and modify always end
                // with the drop-downs disabled, even for task types that enabled them.
                final int MODIFY_TASK = 2;
                final int COPY_TASK = 1;
                if(MODIFY_TASK == iModifyType || COPY_TASK == iModifyType)
                { 
                    m_oDeviceSelectionPanel.enableDeviceDropDowns(false);                                
                }
        
		// Time and version panel
		add(m_oTimeAndVersionPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(0, 12, 0, 0), 0, 0));
		// Attached last so the time panel and its combo box already exist.
		addListenertoTargetVersionComboBox();
	}
	
	/**
	 * This method is to fill the stack list, so that the same will be checked
	 * at time during validation, so that full set can be sent to selection 
	 * panel from task panel.
	 */
	private void fillStackDeviceList()
	{
		// Reads getDeviceType(), the task's current resource set, not the selected device type;
		// since the source is a set, no duplicates enter the list here.
		THashSet<Resource> oResList = m_oTask.getDeviceType().getResources();
		Iterator<Resource> oResItor = oResList.iterator();
		while(oResItor.hasNext())
		{
			Resource oRes = oResItor.next();
			if(3 == oRes.getRoleType())
			{
				m_oStackDevList.add(oRes);
			}
		}
	}
      
       /**
        * The same five task type ids that enable the drop-downs get the wide layout (970x320
        * selection, 907 wide time panel); all others get 670x345 and 600x34.
        */
       private void setBoundsForDevice()
       {
            if(m_oTask.getTaskTypeId() == 3 || m_oTask.getTaskTypeId() == 5 || m_oTask.getTaskTypeId() == 4 || m_oTask.getTaskTypeId() == 12 || m_oTask.getTaskTypeId() == 13)
            {
                m_oDeviceSelectionPanel.setPreferredSize(new Dimension(970,320)); 
                m_oDeviceSelectionPanel.setMinimumSize(new Dimension(970, 320));
                m_oTimeAndVersionPanel.setPreferredSize(new Dimension(907,25));
                m_oTimeAndVersionPanel.setMinimumSize(new Dimension(907,24));

            }
            else
            {
                m_oDeviceSelectionPanel.setPreferredSize(new Dimension(670,345)); 
                m_oDeviceSelectionPanel.setMinimumSize(new Dimension(670, 345));
                m_oTimeAndVersionPanel.setPreferredSize(new Dimension(600,34));
                m_oTimeAndVersionPanel.setMinimumSize(new Dimension(600,34));
                
            }
        }	
        
	

        /**
         * Returns null after dispose.
         */
        public ITask getTaskObj()
	{
		return m_oTask;
	}

	/**
	 * This method creates the item listener for combo box.
	 */
	private void addListenertoTargetVersionComboBox()
	{
		// The task's stored target version is selected before the listener is added, so restoring
		// it does not trigger onTargetVersionChange.
		m_oTargetComboBox = m_oTimeAndVersionPanel.getTargetVersionComboBox();
		if(null != m_oTask.getTargetVersion())
		{
			m_oTargetComboBox.setSelectedItem(m_oTask.getTargetVersion());
		}
		m_oTargetComboBox.setName("TaskMgmt_DeviceListPanel_m_oTargetComboBox");
		m_oTargetComboBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Only SELECTED events with a non-null item go on, so deselecting the previous
				// item never notifies the listeners.
				if(e.getStateChange() == ItemEvent.DESELECTED)
				{
					return;
				}
				if(null == m_oTargetComboBox.getSelectedItem())
				{
					return;
				}
				onTargetVersionChange();
			}
		});
	}

	/**
	 * This method fires the notification
	 */
        public void onTargetVersionChange()
        {
                // The task's target version is updated first, as an empty string when nothing is
                // selected, and this happens even when the listeners are skipped because the
                // device table has no current resources.
                DCDebugTracer.trace("method onTargetVersionChange start");
                String strTargetVersion = "";
                if(null != m_oTargetComboBox.getSelectedItem())
                {
                        strTargetVersion = m_oTargetComboBox.getSelectedItem().toString();
                }
                m_oTask.setTargetVersion(strTargetVersion);
                if(0 == m_oDeviceSelectionPanel.getDeviceTablePanel().getCurrentResources().size())
                {
                        DCDebugTracer.trace("method onTargetVersionChange end.. resource list is empty.");
                        return;
                }
                int iSizeOflst = m_oTargetVersionlistenerLst.size();
                for(int i = 0; i < iSizeOflst; i++)
                {
                        // The size is read once before the loop, and each element is cast to
                        // ITargetVersion.
                        ITargetVersion oTargetVersion = (ITargetVersion)(m_oTargetVersionlistenerLst.get(i));
                        try
                        {
                                // Each listener is told whether the time/version panel reports a
                                // changed device version.
                                oTargetVersion.handleTargetVersionChangeNotification(m_oTimeAndVersionPanel.isDeviceVersionChanged());
                        }
                        catch(DCException e)
                        {
                                DCDebugTracer.trace(e);
                                // A listener's DCException reverts the combo box to its previous
                                // index; the loop still goes on to the remaining listeners.
                                m_oTargetComboBox.setSelectedIndex(m_oTargetComboBox.getOldSelectIndex());
                                m_oTargetComboBox.repaint();
                        }
                }
                DCDebugTracer.trace("method onTargetVersionChange end..");
        }

        /**
         * Appends without a duplicate check, so a listener registered twice is notified twice per
         * change.
         */
        public void registerForNotification(ITargetVersion oTargetVersion)
	{
            m_oTargetVersionlistenerLst.add(oTargetVersion);
	}

	/**
	 * ArrayList.remove drops only the first matching entry; the null check covers calls after
	 * dispose.
	 */
	public void unregisterForNotification(ITargetVersion oTargetVersion)
	{
            if(null != m_oTargetVersionlistenerLst)
			{
                m_oTargetVersionlistenerLst.remove(oTargetVersion);
			}
	}
	/**
	 * @return LoadSoftwareOperation
	 */
	public LoadSoftwareOperation getLoadSoftwareOperation()
	{

		// Returns the first LoadSoftwareOperation in the task's supported list, or null when none
		// is present; the cast requires getSupportedOperation to return an ArrayList.
		ArrayList oSupportedOperationLst = (ArrayList)m_oTask.getSupportedOperation();

		int iCount = oSupportedOperationLst.size();

		Object OperationType = null;

		for(int index = 0; index < iCount; index++)
		{
			OperationType = oSupportedOperationLst.get(index);


			if(OperationType instanceof LoadSoftwareOperation)
			{
				return (LoadSoftwareOperation)OperationType;
			}
		}
		return null;
	}
	private void getTaskTypeConfiguration()
	{
		
		// The singleton XML config model is keyed by the selected device type to get its task type
		// configuration.
		IDeviceXMLConfigModel oDevXMLConfigModel
		        = DeviceXMLConfigModel.getInstance();
				
		DeviceType oDeviceType =  m_oTask.getSelectedDeviceType() ;
		IDeviceTypeConfigModel oDevTypeConfigModel 
				= oDevXMLConfigModel.getDeviceTypeConfigModel(oDeviceType);
		m_oTaskTypeConfiguration = oDevTypeConfigModel.getTaskTaskTypeConfiguration();
		
	}
	private DeviceTreeToolBarModel getToolBarModel(ITask  oTask)
	{
		// Example: view type 1, not single client, board-level supported gives the buttons device
		// (selected), device board, submap (selected), submap board, search, a separator, import
		// and export, a separator, then expand and collapse.
		int iTaskType = oTask.getTaskTypeId();
		// Buttons		
		DeviceTreeButtonInfo oDeviceButton = null;
		DeviceTreeButtonInfo oSubmapButton = null;
		DeviceTreeButtonInfo oDeviceBoardButton = null;
		DeviceTreeButtonInfo oSubmapBoardButton = null;
		DeviceTreeToolBarModel oButtonModel = new DeviceTreeToolBarModel();
		
		// Task type 7 gets a toolbar with no buttons at all.
		if(oTask.getTaskTypeId() == 7)
		{
		return oButtonModel;
		}	
		
		/* initialize each of the buttons. For task view types 1 and 3 the device/submap buttons are
		selected by default */
		if(oTask.getTaskViewType()==1 || 
				 oTask.getTaskViewType()==3)
		{
			
			oDeviceButton = new DeviceTreeButtonInfo(0,true);
			// In this branch the submap button is also created in single-client mode when the
			// submap is shown, but the add step below checks only the single-client flag.
			if(!DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.isShowSubMap())  
				{
					oSubmapButton = new DeviceTreeButtonInfo(1,true);
				}	
					oDeviceBoardButton = new DeviceTreeButtonInfo(2,false);
				oSubmapBoardButton = new DeviceTreeButtonInfo(3,false);
			}
		
		// Otherwise the board buttons are selected by default.
		else 
		{		
			oDeviceButton = new DeviceTreeButtonInfo(0,false);
			if(!DCFrameWorkUtil.getIsSingleClient())
			{
				oSubmapButton = new DeviceTreeButtonInfo(1,false);
			}	
				oDeviceBoardButton = new DeviceTreeButtonInfo(2,true);
				oSubmapBoardButton = new DeviceTreeButtonInfo(3,true);					
		}
		
		oButtonModel.addButton(oDeviceButton);
		// Both board buttons are added only when the configuration supports board-level tasks for
		// this task type id.
		if(m_oTaskTypeConfiguration.isSupportBoardLevelTask(iTaskType))
		{
			oButtonModel.addButton(oDeviceBoardButton);
		}

		if(!DCFrameWorkUtil.getIsSingleClient())
		{
			oButtonModel.addButton(oSubmapButton);
		}
		
		if(m_oTaskTypeConfiguration.isSupportBoardLevelTask(iTaskType))
		{
			oButtonModel.addButton(oSubmapBoardButton);
		}
		
		DeviceTreeButtonInfo oSearchButton = new DeviceTreeButtonInfo(4);
		oButtonModel.addButton(oSearchButton);
		// Add seperator
		oButtonModel.addVerticalSeperator();
		// Add Import/Export buttons
		DeviceTreeButtonInfo oImportButton = new DeviceTreeButtonInfo(6);
		oButtonModel.addButton(oImportButton);
		DeviceTreeButtonInfo oExportButton = new DeviceTreeButtonInfo(7);
		oButtonModel.addButton(oExportButton);
		
		// Expand and collapse
		oButtonModel.addVerticalSeperator();
		DeviceTreeButtonInfo oExpandButton = new DeviceTreeButtonInfo(8);
		oButtonModel.addButton(oExpandButton);
		DeviceTreeButtonInfo oCollapseButton = new DeviceTreeButtonInfo(9);
		oButtonModel.addButton(oCollapseButton);
		
		return oButtonModel;
	}

	/**
	 * This method initialize the time and version panel
	 *
	 * @throws DCException
	 */
	private void initTimeAndVersionPanel(ITask oTask, int iModifyType) throws DCException
	{
		// A task with no content type gets SelectTimeAndVersionPanelToBig; any other gets
		// ModifyWithUpgradeType.
		if(null == oTask.getTaskContentType())
		   m_oTimeAndVersionPanel = new SelectTimeAndVersionPanelToBig(oTask, iModifyType);
              else
		   m_oTimeAndVersionPanel = new ModifyWithUpgradeType(oTask, iModifyType);
		// The version list is filled from the selected device type's ids before the task's own
		// target version, if any, is preselected.
		m_oTimeAndVersionPanel.populateVersionModel(oTask.getSelectedDeviceType().getDeviceTypeID(),
				oTask.getSelectedDeviceType().getDeviceTypeVersionID());
		if(null != oTask.getTargetVersion())
		{
			m_oTimeAndVersionPanel.setVersion(oTask.getTargetVersion());
		}
	}

	/**
	 * This method enables the device drop downs depending on the task type
	 *
	 * @param oDeviceSelectionPanel
	 */
	private void setDeviceSelectionProperties(
		DeviceSelectionPanel oDeviceSelectionPanel)
	{
	
		// Task types 3, 4, 5, 12 and 13 get enabled drop-downs; every other type gets disabled
		// ones.
		if(m_oTask.getTaskTypeId() ==  3 
				|| m_oTask.getTaskTypeId() ==  5  || 
                                                                    m_oTask.getTaskTypeId() == 4 || 
                                                                        m_oTask.getTaskTypeId() == 12 || 
                                                                            m_oTask.getTaskTypeId() == 13)
		{
			oDeviceSelectionPanel.enableDeviceDropDowns(true);
		}
		else
		{
			oDeviceSelectionPanel.enableDeviceDropDowns(false); 
		}
		oDeviceSelectionPanel.setBounds(12,12,900,545);//x,y,width and height
	}
	
   
    public void validateEntries()
	{

    	
	}
	
	protected void showErrorMsg(String errorMessage)
	{
		
		// Shows the message over the main frame with the resource string ERROR as the title.
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), errorMessage,
				ResourceManager.getInstance().getResString("ERROR"),
				0);
		
	}

	@Override
	public String getTaskDialogTitle()
	{
		return null;
	}

	@Override
	public void initPanelComponent(ITask taskDataObj) throws DCException
	{
		
	}
	

	@Override
	public ValidationResult validateInput()
	{
		
            ValidationResult oValidateResult = new ValidationResult();
            oValidateResult.setErrorCode(0);
            int taskTypeId = m_oTask.getTaskTypeId();

            // Task type 7 skips the row-count check and goes straight to the device selection
            // check.
            if(7 != taskTypeId)
            {
                int iSelectedCount = m_oDeviceSelectionPanel.getDeviceTablePanel().getDeviceSelectionTable().getSelectedRowCount();

                // With no selected rows the result is an INFO warning with code -1, returned at
                // once without updating the task's view type.
                if(0 >= iSelectedCount)
                {
                    oValidateResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_DEVICES_SELECTED"));
                    oValidateResult.setErrorType(ValidationResult.INFO);
                    oValidateResult.setErrorCode(-1);
                    oValidateResult.setWarningMessage(true);
                    return oValidateResult;
                }
            }
		
		// On success this replaces the task's DeviceType with one built from the panel, which
		// validateDeviceUpgradeMode then reads, so this order is required.
		oValidateResult = validateDeviceSelection(); 
		
		if(0 == oValidateResult.getErrorCode())
		{
            oValidateResult = validateDeviceUpgradeMode(m_oTask); 
		}
		
		if(0 == oValidateResult.getErrorCode())
		{
            // The time/version panel is checked only when both earlier checks returned 0.
            oValidateResult = m_oTimeAndVersionPanel.validateInput();
		}

		
		// Runs whatever the result of the later checks was, so the tree's view type is stored even
		// on failure.
		DeviceTree oTree = m_oDeviceSelectionPanel.getDeviceTree();
		if(null != oTree)
		{
			m_oTask.setTaskViewType(oTree.getTreeDescriptor().getViewType());
		}
           
		return oValidateResult;

	}
	/**
	 * validateDeviceUpgradeMode
	 * @param oTask
	 * @return ValidationResult
	 */
    
    public ValidationResult validateDeviceUpgradeMode(ITask oTask)
	{
		// An upgrade is needed when the task flag is set or, for online tasks, when any resource
		// has upgrade mode 4368; slave info is needed when a role-type-3 resource is not yet in
		// the stack list.
		ValidationResult  oValidateResult = new ValidationResult();
		boolean bUpgradeReqd =false;
		boolean bSlaveInfoReqd = false;
		bUpgradeReqd = oTask.isUpdateForSelectDev();
		// isSlaveInfoReqd reads m_oTask rather than the oTask parameter.
		bSlaveInfoReqd = isSlaveInfoReqd();		
		if(!oTask.getIsOffLineTask())
		{
			THashSet<Resource> oResources = oTask.getDeviceType().getResources();
			// Find upgrade mode, if user had set all devices for upgrade mode
			Iterator<Resource> oResItorForGetUpMode = oResources.iterator();
			Resource oResource =  null;
			 
			// The scan stops at the first resource with mode 4368.
			while(oResItorForGetUpMode.hasNext() && !bUpgradeReqd)
			{
				oResource = oResItorForGetUpMode.next();
				if(4368 == oResource.getUpgradeMode())
				{
					bUpgradeReqd = true;
				}
			}
		}
		
		if(bSlaveInfoReqd || bUpgradeReqd)
		{
			// For offline tasks the device type version name gets the suffix _telnet before the
			// supported operations are fetched; the suffix stays on success and is removed only on
			// failure.
			if(bUpgradeReqd && oTask.getIsOffLineTask())
			{
				TaskMgmtOperationSelecModel taskMgmtOperationSelecModel
					= new TaskMgmtOperationSelecModel();
				DeviceType deviceType = oTask.getDeviceType();
				String strDevTypeName = deviceType.getDeviceTypeName();
				String strOrigDevTypeVerName = deviceType.getDeviceTypeVersionName();
				String strDevTypeVerName = strOrigDevTypeVerName
						+"_telnet";
				deviceType.setDeviceTypeVersionName(strDevTypeVerName);
				try
				{
					taskMgmtOperationSelecModel.getSupportedOperationLst(oTask,
							strDevTypeName, strDevTypeVerName,
							DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
							deviceType.getDeviceTypeID(),deviceType.getDeviceTypeVersionID()));
					THashSet<Resource> resLst = deviceType.getResources();
					Iterator<Resource> oResItor= resLst.iterator();
					Resource res = null;
					// Every resource then gets mode 4368, or 150654 when the selected standalone
					// domain is 4.
					int iUpgradMode = 4368;
					if(4 
							== StandAloneDomainInfo.getInstance().getSelectedDomain())
					{
						iUpgradMode = 150654;
					}
					while(oResItor.hasNext())
					{
						res = oResItor.next();
						res.setUpgradeMode(iUpgradMode);
					}
				}
				catch(DCException e)
				{
					// On failure the original version name is restored, stack devices are put
					// back, and an INFO result with code -1 is returned without calling the
					// validation manager.
					DCDebugTracer.trace(e);
					deviceType.setDeviceTypeVersionName(strOrigDevTypeVerName);
					oValidateResult.setErrorMessage(e.getMessage());
					oValidateResult.setErrorType(ValidationResult.INFO);
					oValidateResult.setErrorCode(-1);
					updateTaskForStackDevice(oTask);
					return oValidateResult;
				}
				// Cleared once the modes are set, so the manager
				// below only sees the slave-info flag for offline tasks.
				bUpgradeReqd = false;
			}

			// The manager receives the two flags and the parent dialog, and its result replaces
			// the local one.
			TaskDevSelectionValidationManager oTaskDevSelMag =  
				new TaskDevSelectionValidationManager();
			oValidateResult = oTaskDevSelMag.validateDeviceSelection(oTask,
					bUpgradeReqd, bSlaveInfoReqd,m_oParendDlg);
		}
		// Extending the stack list only on success means devices already confirmed are not
		// reported as needing slave info again.
		if(0 == oValidateResult.getErrorCode())
		{
			updateStackList(oTask);
		}
		//check for any stacking device is deleted from the tree
		updateTaskForStackDevice(oTask);
		
		return oValidateResult;
	}

    /**
     * This method updates the data from task object to stack list,so that for
     * those stacking device present in the list , during update ,full set can be
     * given to selection panel from task 
     */
	private void updateStackList(ITask oTask)
	{
		// Example: stack list {A}, task resources {A, B}, both role type 3; B is added, so a
		// following isSlaveInfoReqd returns false.
		THashSet<Resource> oResList = oTask.getDeviceType().getResources();
		Iterator<Resource> oResItor = oResList.iterator();
		while(oResItor.hasNext())
		{
			Resource oRes = oResItor.next();
			if(3 == oRes.getRoleType() && 
					!m_oStackDevList.contains(oRes))
			{
				m_oStackDevList.add(oRes);
			}
		}
	}
	/**
	 * This method  checks reqd slave info
	 * 
	 * @return boolean
	 */
	private boolean isSlaveInfoReqd()
	{
		// Returns true at the first role-type-3 resource missing from the stack list; an empty
		// resource set gives false.
		boolean isSlaveReqd = false;
		THashSet<Resource> oResList = m_oTask.getDeviceType().getResources();
		Iterator<Resource> oResItor = oResList.iterator();
		while(oResItor.hasNext())
		{
			Resource oRes = oResItor.next();
			if(3 == oRes.getRoleType() && 
					!m_oStackDevList.contains(oRes))
			{
				isSlaveReqd = true;
				break;
			}
		}
		return isSlaveReqd;
	}
    
    public void updateDeviceSelection()
	{
		// Does the same replacement as a successful validateDeviceSelection, without running any
		// validation: the current type is kept as the temporary backup, and a new one is built
		// from the panel.
		m_oTask.setTempDevTypeForUpgardeModel(m_oTask.getDeviceType());
		m_oTask.setDeviceType(getSelectDeviceDataModelForALL());
		//select new stacking dev if any
		updateTaskForStackDevice(m_oTask);
	}
    
	/**
	 * This method validates the device selection and, on success, updates the task's device type.
	 * @return ValidationResult
	 */
	 private ValidationResult validateDeviceSelection()
	{
		ValidationResult oValidResult = new ValidationResult();
		oValidResult.setErrorCode(0);
		// The manager's result replaces the preset object, so its error code decides what follows.
		oValidResult = DeviceInfoManagerImpl.getInstance().validateDeviceSelection(m_oDeviceSelectionPanel, m_oTask,null);
		if(oValidResult.getErrorCode() == 0)
		{
			
			//Switch the tempory list to backup first and then update 
			m_oTask.setTempDevTypeForUpgardeModel(m_oTask.getDeviceType());
			//Update backed up tempory list to refelct the stacking device selection
			m_oTask.setDeviceType(getSelectDeviceDataModelForALL());
			//update the listfor any update done
			updateTaskForStackDevice(m_oTask);
		}
		return oValidResult;
	}
    /**
     * This method adds the stacked devices of the selected devices
     * to the task's resources
     * 
     * @param oTask
     */
    private void updateTaskForStackDevice(ITask oTask)
	{
		// Example: the task holds R (device 10, role type 3) and the stack list holds S1 (device
		// 10, stack id 0) and S2 (device 10, stack id -1); S1 is added to the task's set, but S2
		// is not.
		THashSet<Resource> oResList = oTask.getDeviceType().getResources();
		THashSet<Resource> oAddedResLst = new THashSet();
		Iterator<Resource> oResItor = oResList.iterator();
		while(oResItor.hasNext())
		{
			Resource oRes = oResItor.next();
			if(3 == oRes.getRoleType())
			{
				for(int i = 0 ; i< m_oStackDevList.size();i++)
				{
					if(oRes.getDeviceID() == m_oStackDevList.get(i).getDeviceID() 
							&& -1 !=  
						m_oStackDevList.get(i).getStackId() &&
							!oResList.contains(m_oStackDevList.get(i)))
					{
						// Collected in a separate set so the task's set is not changed while its
						// iterator is open.
						oAddedResLst.add(m_oStackDevList.get(i));
					}
				}
			}	
		}
		//new device if reselected then add those device/devices back
		if(!oAddedResLst.isEmpty())
		{
			// Adds to the set returned by getResources, so the change reaches the task only
			// through that set.
			oResList.addAll(oAddedResLst);
		}
	}

	/**
	 * This method builds the DeviceType from the selected device type and the current resources.
	 * @return DeviceType
	 */
	private DeviceType getSelectDeviceDataModelForALL()
	{
		// Builds a new DeviceType from the drop-down's chosen type and the table's current
		// resource set.
		DeviceTypeInfo oDevTypeInfo = m_oDeviceSelectionDropDownPanel.getSelectedDeviceType();
		THashSet<Resource> resList = m_oDeviceSelectionPanel.getDeviceTablePanel().getCurrentResources();
		DeviceType oDeviceType = new DeviceType();

		/* copy the properties 
		 * NE type ID
		 * NE Type Version Id
		 * Dev Type Name
		 * */
		oDeviceType.setDeviceTypeID(oDevTypeInfo.getDevTypeID());
		oDeviceType.setDeviceTypeVersionID(oDevTypeInfo.getDevTypeVersionId());
		oDeviceType.setDeviceTypeName(oDevTypeInfo.getDevTypeName());
		oDeviceType.setDeviceTypeVersionName(oDevTypeInfo.getDevTypeVersionName());		
		oDeviceType.setResources(resList);

		// Set selected device type if ALL DEVICES is selected.
		int allDevTypeId = -1;
		int allDevTypeVersionId = -1;
		
		// The ids -1/-1 stand for all devices; then the type fields come from the device of
		// whichever resource the set's iterator yields first, and an empty set keeps -1/-1.
		if ((oDevTypeInfo.getDevTypeID() == allDevTypeId) &&
			(oDevTypeInfo.getDevTypeVersionId() == allDevTypeVersionId))
		{

			IDeviceInfoManager deviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
			// all devices selected
			if (null != resList && resList.size() > 0)
			{
				Resource res = resList.iterator().next();
				DeviceInfo devInfo = deviceInfoManager.getDevice(res.getDeviceID());
				DeviceTypeInfo devTypeInfo = devInfo.getDeviceTypeInfo();
				// When the device has no type info, the -1/-1 values from the drop-down stay in
				// place.
				if (null != devTypeInfo)
				{
					oDeviceType.setDeviceTypeID(devTypeInfo.getDevTypeID());
					oDeviceType.setDeviceTypeVersionID(devTypeInfo.getDevTypeVersionId());
					oDeviceType.setDeviceTypeName(devTypeInfo.getDevTypeName());
					oDeviceType.setDeviceTypeVersionName(devTypeInfo.getDevTypeVersionName());	
				}
			}

		}
		
		return oDeviceType;
	}
	

	public ComboBoxWithToolTip getTargetVersionComboBox()
	{
		return m_oTargetComboBox;
	}
	
	public void dispose()
	{
		// Releases the sub-panels and listeners and then nulls each field, so the getters return
		// null afterwards.
		if(m_oDeviceSelectionDropDownPanel != null)
		{		
			m_oDeviceSelectionDropDownPanel = null;
		}
		if(m_oTaskTypeConfiguration != null)
		{
			m_oTaskTypeConfiguration = null;
		}
		if(m_oTimeAndVersionPanel != null)
		{
			// The time panel is disposed before the combo box it supplied is emptied.
			m_oTimeAndVersionPanel.dispose();
			m_oTimeAndVersionPanel = null;
		}
		if(m_oTargetComboBox != null)
		{
			m_oTargetComboBox.removeAllItems();
			m_oTargetComboBox = null;
		}
		if(m_oTargetVersionlistenerLst != null)
		{
			m_oTargetVersionlistenerLst.clear();
			m_oTargetVersionlistenerLst = null;
		}
		if(m_oDeviceSelectionPanel != null)
		{		
			m_oDeviceSelectionPanel.disposePanel();
			m_oDeviceSelectionPanel = null;
		}
		
		if(m_oTask != null)
		{
			m_oTask=null;
		}
		
		// Runs last, after every field this class owns has been released.
		DCCleanupUtil.cleanUpPanel(this);
	}
    public DeviceSelectionPanel getDeviceSelectionPanel()
    {
        return m_oDeviceSelectionPanel;
    }
}
