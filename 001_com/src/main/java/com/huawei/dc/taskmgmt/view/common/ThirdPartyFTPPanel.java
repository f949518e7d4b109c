/*
 * Swing panel that lets a task use an external FTP server: a check box switches the option on or
 * off and a combo box of ExternalFTPInfo entries picks the server, and each accepted choice is
 * written into the ITask and broadcast through ThirdPartyFTPNotifier. The constructor builds both
 * controls, copies the task's stored flag into the check box and, when CreateTaskDialog reports
 * proxied devices, forces the option on and locks the check box. Both controls' listeners ask for
 * confirmation while load or backup operations are selected in the task; a yes clears the task's
 * load file lists. The shared lastSelectIndex lets a declined change be reverted. The combo
 * listener is detached whenever the code itself refills or clears the list.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionEvent;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionListener;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.ThirdPartyFTPNotifier;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel with the third-party FTP check box and the FTP server selection combo box.
 */
public class ThirdPartyFTPPanel extends JPanel implements DeviceTableActionListener
{

    private static final long serialVersionUID = 3818762691060020468L;

    /**
     * Created in jbinit before the combo box, so it exists whenever the combo list is filled.
     */
    private transient JCheckBox m_oThirdPartyFTPCheckbox = null;
    
    /**
     * Kept in a field so initFTPServerComBox and setFTPServerComboxEmpty can detach it while they
     * change the list in code, which keeps those changes from opening confirmations or writing to
     * the task.
     */
    private transient ItemListener oComboxItemListener = null;
    
    /**
     * Index of the last accepted server, or -1 for none; the combo listener compares against it to
     * detect a real change and restores it when the user declines.
     */
    private int lastSelectIndex = -1;

    /**
     * Enables or disables the third-party FTP check box.
     * 
     * @param isEnable whether the check box is enabled
     */
    public void setEnabledThirdPartyFTPChkbox(boolean isEnable)
    {
        // Guards calls made while the check box has not been created.
        if(null != m_oThirdPartyFTPCheckbox)
        { 
            m_oThirdPartyFTPCheckbox.setEnabled(isEnable);
        }
    }
    
    public boolean isSelectThirdPartyFTP()
    {
    	// Reports false rather than failing when there is no check box.
    	return null == m_oThirdPartyFTPCheckbox ? false: m_oThirdPartyFTPCheckbox.isSelected();
    }
    
    private transient ComboBoxWithToolTip m_oFTPServerComBox = null;

    /**
     * To store current running Task.
     */
    private ITask m_oTaskDataObj = null;

    /**
     * Source of the configured external FTP servers read by initFTPServerComBox.
     */
    private ISystemManager m_oSysManager = null;


    /**
     * The task is stored before jbinit, because building the combo box reads the task's server
     * name.
     */
    public ThirdPartyFTPPanel(ITask oTaskDataObj)
    {
        m_oSysManager = new SystemManager();
        m_oTaskDataObj = oTaskDataObj;
        jbinit();
    }

    /**
     * Initialize all the components
     */
    private void jbinit()
    {
        setLayout(new GridBagLayout());
        setName("taskmgmt_TaskMgmtOperationSelecPanel_modePanel");
        // The check box is built first because filling the combo box, which may happen while it is
        // built, reads the check box's state.
        add(getThirdPartyFTPCheckbox(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(getThirdPartyServerComBox(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Runs after both controls exist, since it enables the combo box from the check box.
        initGUIData();
        // Runs last so a proxied task overrides whatever flag initGUIData copied from the task.
        checkIsHaveProxyDevice();
        
    }
    
    private void checkIsHaveProxyDevice()
    {
        // With proxied devices the third-party FTP option is forced on and the user cannot untick
        // it.
        boolean isProxied = CreateTaskDialog.isProxied();
        if(isProxied)
        {
            // A list left empty at construction is filled first, so that selecting the first
            // server below reaches the task through the item listener.
            if(m_oFTPServerComBox.getItemCount() == 0)
            {
                initFTPServerComBox();
            }
            boolean isSelected = m_oThirdPartyFTPCheckbox.isSelected();
            if(!isSelected)
            {
	            m_oTaskDataObj.setThirdPartySupported(true);
	            m_oTaskDataObj.setThirdPartyServerName(getSelectThirdPartyServerName());
	            // The notifier is called before the box is ticked, so it receives the unticked
	            // state here.
	            ThirdPartyFTPNotifier.getInstance().notifyEvent(m_oThirdPartyFTPCheckbox.isSelected());
	            // setSelected does not fire the check box's action listener, so no confirmation
	            // dialog or server reload happens here.
	            m_oThirdPartyFTPCheckbox.setSelected(true);
	            m_oFTPServerComBox.setEnabled(true);
            }
            if(m_oFTPServerComBox.getItemCount() > 0)
            {
                // Selecting the first server goes through the combo item listener when it differs
                // from lastSelectIndex, which may confirm with the user and writes the server into
                // the task.
                m_oFTPServerComBox.setSelectedIndex(0);
            }
            m_oThirdPartyFTPCheckbox.setEnabled(false);
            
        }
    }

    /**
     * Builds the combo box disabled; its list is filled now only when the task already names a
     * server or getIsSingleClient is true, otherwise it stays empty until isConfigExternalFTP
     * loads it on ticking the check box.
     */
    private ComboBoxWithToolTip getThirdPartyServerComBox()
    {
        m_oFTPServerComBox = new ComboBoxWithToolTip();
        m_oFTPServerComBox.setName("taskmgmt_ThirdPartyFTPPanel_m_oFTPServerComBox");
        m_oFTPServerComBox.setEnabled(false);
        m_oFTPServerComBox.setPreferredSize(new Dimension(210, 20));
        m_oFTPServerComBox.setMinimumSize(new Dimension(210, 20));
        if(!"".equals(m_oTaskDataObj.getThirdPartyServerName()) || DCFrameWorkUtil.getIsSingleClient())
        {
        	initFTPServerComBox();
        }
        lastSelectIndex = m_oFTPServerComBox != null ? m_oFTPServerComBox.getSelectedIndex() : -1;
        oComboxItemListener = new ItemListener() {
        	// Re-entry guard: while a confirmation is open or a declined choice is being restored,
        	// the nested item events raised by setSelectedIndex return early.
        	boolean isShowMessage = false;
            @Override
            public void itemStateChanged(ItemEvent e)
            {
            	// Events seen while the list holds no items are ignored, so there is no selected
            	// ExternalFTPInfo to read.
            	if(m_oFTPServerComBox.getItemCount() == 0)
            	{
            		return;
            	}
            	if(isShowMessage)
            	{
            		return;
            	}
            	// An event whose index equals the stored one does nothing, so only one of the
            	// events a single change raises does the work.
            	if(lastSelectIndex != m_oFTPServerComBox.getSelectedIndex())
                {
            		// CANCEL stands for "no dialog shown", which makes clearLoadfile leave the
            		// load lists alone.
            		int iConfirm = JOptionPane.CANCEL_OPTION;
                    // Both operation kinds selected gets the combined message; otherwise only the
                    // matching single message is shown, and with neither selected no dialog
                    // appears.
                    if(checkIfLoadSelected() && checkIfBackupSelected())
                    {
                    	isShowMessage = true;
                        iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                        		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_FOR_BACKUP_AND_LOAD_CONFIRM_MSG"),
                        		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                        if(JOptionPane.YES_OPTION != iConfirm)
                        {
                        	// Restoring the old index raises nested events that stop at the
                        	// isShowMessage check, and the flag is cleared only afterwards.
                        	m_oFTPServerComBox.setSelectedIndex(lastSelectIndex);
                        	isShowMessage = false;
                            return;
                        }
                    }
                    else if(checkIfLoadSelected())
                    {
                    	isShowMessage = true;
                        iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                        		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_FOR_LOAD_CONFIRM_MSG"),
                        		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                        if(JOptionPane.YES_OPTION != iConfirm)
                        {
                        	m_oFTPServerComBox.setSelectedIndex(lastSelectIndex);
                        	isShowMessage = false;
                            return;
                        }
                    }
                    else if(checkIfBackupSelected())
                    {
                    	isShowMessage = true;
                        iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                        		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_FOR_BACKUP_CONFIRM_MSG"),
                        		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                        if(JOptionPane.YES_OPTION != iConfirm)
                        {
                        	m_oFTPServerComBox.setSelectedIndex(lastSelectIndex);
                        	isShowMessage = false;
                            return;
                        }
                    }
                    clearLoadfile(iConfirm);
                
                
                
                // Items are ExternalFTPInfo objects, including one added from the task by
                // initFTPServerComBox.
                ExternalFTPInfo oExternalFTPInfo = (ExternalFTPInfo)m_oFTPServerComBox.getSelectedItem();
                // The new server name goes both to TaskSrcDstVersionCheck and to the task, and
                // listeners are told the check box state.
                TaskSrcDstVersionCheck.getInstance().setThirdFTPServerName(oExternalFTPInfo.getServerName());
                m_oTaskDataObj.setThirdPartyServerName(oExternalFTPInfo.getServerName());
                m_oTaskDataObj.setThirdPartyFTPInfo(oExternalFTPInfo);
                ThirdPartyFTPNotifier.getInstance().notifyEvent(m_oThirdPartyFTPCheckbox.isSelected());
                // Storing the accepted index makes the later event of the same change a no-op.
                lastSelectIndex = m_oFTPServerComBox.getSelectedIndex();
                isShowMessage = false;
                }
            }
        };
        m_oFTPServerComBox.addItemListener(oComboxItemListener);
        return m_oFTPServerComBox;
    }
    
    /**
     * Empties the task's LoadFileInfoListParam and, when the task's operation for 9 is a
     * LoadPatchOperation with a LoadFileInfoListParam, that patch file list as well.
     */
    private void clearLoadfile(int iConfirm)
    {
    	if(JOptionPane.YES_OPTION == iConfirm)// only after the user confirmed; if no confirmation dialog was shown, the load lists are kept
    	{
	    	LoadFileInfoListParam oLoadFileInfoListParam = m_oTaskDataObj.getLoadFileInfoListParam();
	        if(oLoadFileInfoListParam != null)
	        {
	        	oLoadFileInfoListParam.clearAllFilesFromList();
	        }
	        ITaskDeviceOperation oPatchOpr = m_oTaskDataObj.getTaskDeviceOperation(9);
	        if(oPatchOpr instanceof LoadPatchOperation)
	        {
	            LoadPatchOperation oLoadPatchOperation = (LoadPatchOperation) oPatchOpr;
	            if(oLoadPatchOperation.getConfiguredPara() instanceof LoadFileInfoListParam)
	            {
	                LoadFileInfoListParam oLoadPatchFileLst = (LoadFileInfoListParam)oLoadPatchOperation
	                        .getConfiguredPara();
	                oLoadPatchFileLst.clearAllFilesFromList();
	            }
	        }
    	}
    }

    /**
     * Creates the third-party FTP check box.
     *
     * @return JCheckBox
     */
    private JCheckBox getThirdPartyFTPCheckbox()
    {
        // Creates the check box whose action listener validates the server configuration, confirms
        // with the user and then writes the result into the task.
        m_oThirdPartyFTPCheckbox = new JCheckBox(DCFrameWorkUtil.getLocalizedString("LBL_THIRD_PARTY_FTP"));
        m_oThirdPartyFTPCheckbox.setName("taskmgmt_HighEfficiencyModePanel_m_oHighefficiencyModeCheckbox");
        m_oThirdPartyFTPCheckbox.setFocusable(false);
        m_oThirdPartyFTPCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
            	// Ticking first reloads the server list; with no server found the box is unticked
            	// again and nothing in the task changes.
            	if(m_oThirdPartyFTPCheckbox.isSelected())
            	{
            		boolean bThirdPartyConfigured = checkThirdPartyFTPConfigured();
            		if(!bThirdPartyConfigured)
            		{
            			m_oThirdPartyFTPCheckbox.setSelected(!m_oThirdPartyFTPCheckbox.isSelected());
            			return;
            		}
            	}
            	// CANCEL marks "no dialog shown", which keeps the load lists when neither load nor
            	// backup is selected.
            	int iConfirm = JOptionPane.CANCEL_OPTION;
                if(checkIfLoadSelected() && checkIfBackupSelected())
                {
                    iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_FOR_BACKUP_AND_LOAD_CONFIRM_MSG"),
                    		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                    if(JOptionPane.YES_OPTION != iConfirm)
                    {
                    	// Declining undoes the click; if that leaves the box unticked the combo
                    	// selection is cleared as well.
                    	setThirdFTPCheckBoxAndComBoxStatus();
                        return;
                    }
                }
                else if(checkIfLoadSelected())
                {
                    iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_FOR_LOAD_CONFIRM_MSG"),
                    		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                    if(JOptionPane.YES_OPTION != iConfirm)
                    {
                    	setThirdFTPCheckBoxAndComBoxStatus();
                        return;
                    }
                }
                else if(checkIfBackupSelected())
                {
                    iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_FOR_BACKUP_CONFIRM_MSG"),
                    		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                    if(JOptionPane.YES_OPTION != iConfirm)
                    {
                    	setThirdFTPCheckBoxAndComBoxStatus();
                        return;
                    }
                }
                clearLoadfile(iConfirm);
                // Ticked: the combo is enabled and its current server is copied into the task.
                // Unticked: the combo is disabled, its selection cleared and the task reset to an
                // empty name and null info.
                if(m_oThirdPartyFTPCheckbox.isSelected())
                {
                	m_oFTPServerComBox.setEnabled(true);
                	m_oTaskDataObj.setThirdPartySupported(true);
                	m_oTaskDataObj.setThirdPartyServerName(getSelectThirdPartyServerName());
                	m_oTaskDataObj.setThirdPartyFTPInfo((ExternalFTPInfo)m_oFTPServerComBox.getSelectedItem());
                }
                else
                {
					m_oFTPServerComBox.setEnabled(false);
					setFTPServerComboxEmpty();
					m_oTaskDataObj.setThirdPartySupported(false);
					m_oTaskDataObj.setThirdPartyServerName("");
					m_oTaskDataObj.setThirdPartyFTPInfo(null);
                }
                // Resynchronises the combo listener's baseline with the new state, for example -1
                // after clearing.
                lastSelectIndex = m_oFTPServerComBox.getSelectedIndex();
                ThirdPartyFTPNotifier.getInstance().notifyEvent(m_oThirdPartyFTPCheckbox.isSelected());
            }

			// Flips the box back to its state before the click, because the click already toggled
			// it.
			private void setThirdFTPCheckBoxAndComBoxStatus() 
			{
				m_oThirdPartyFTPCheckbox.setSelected(!m_oThirdPartyFTPCheckbox.isSelected());
				if(!m_oThirdPartyFTPCheckbox.isSelected())
				{
					setFTPServerComboxEmpty();
				}
			}

			// The listener is detached so clearing the selection neither prompts nor writes a
			// server into the task.
			private void setFTPServerComboxEmpty()
			{
				m_oFTPServerComBox.removeItemListener(oComboxItemListener);
				m_oFTPServerComBox.setSelectedIndex(-1);
				m_oFTPServerComBox.setSelectedItem("");
				m_oFTPServerComBox.addItemListener(oComboxItemListener);
			}
        });
        return m_oThirdPartyFTPCheckbox;
    }
    
    
    /**
     * Reloads the server list; when it is empty, a multi-client session only shows a hint and
     * returns false, while a single-client session offers to open SystemSettingDlg and then
     * reloads. The result is whether at least one server is now listed.
     */
    protected boolean checkThirdPartyFTPConfigured()
    {
    	boolean bConfigured = false;
    	bConfigured = isConfigExternalFTP();
    	if(!bConfigured)
    	{
    		if(!DCFrameWorkUtil.getIsSingleClient())
    		{
    			DCOptionPane.showMessageDialog(ThirdPartyFTPPanel.this, ResourceManager.getInstance().getResString("NOT_CONFIG_EXTERNAL_FTP"), ResourceManager
                        .getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
    		}
    		else
    		{
                int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                		DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_NOT_CONFIGURED_CONFIRM_MSG"),
                		DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                if(JOptionPane.YES_OPTION != iConfirm)
                {
                	// Declining the offer leaves the option off.
                	bConfigured = false;
	            } 
	            else 
	            {
	            	bConfigured = true;
	            	boolean isSetThirdFtp = true;
	            	SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg(isSetThirdFtp);
	            	oSystemSettingDlg.setTabSelectedIndex(oSystemSettingDlg.getBoardTabIndex());
                    oSystemSettingDlg.setVisible(true);
                    // The true set above is replaced by the outcome of reloading the list after
                    // the settings dialog returns.
                    bConfigured = isConfigExternalFTP();
	            }
    		}
    	}
    	return bConfigured;
	}
	
	/**
	 * Scans the task's supported operations and returns true at the first selected
	 * LoadSoftwareOperation or LoadPatchOperation; an empty list gives false.
	 */
	protected boolean checkIfLoadSelected()
    {
      List oTaskOpLst = m_oTaskDataObj.getSupportedOperation();
      int iSizeOfLst = oTaskOpLst.size();
      if(0 >= iSizeOfLst)
      {
          return false;
      }
      boolean bLoadSelected = false;
      for(int i = 0; i < iSizeOfLst; i++)
      {
          ITaskDeviceOperation oTaskDeviceOp = (ITaskDeviceOperation)oTaskOpLst.get(i);
          if((oTaskDeviceOp instanceof LoadSoftwareOperation || oTaskDeviceOp instanceof LoadPatchOperation) && oTaskDeviceOp.isSelected())
          {
        	  bLoadSelected = true;
        	  break;
          }
      }
      return bLoadSelected;
    }

    /**
     * Same scan as checkIfLoadSelected but for a selected TaskBackupOperation.
     */
    protected boolean checkIfBackupSelected()
    {
        List oTaskOpLst = m_oTaskDataObj.getSupportedOperation();
        int iSizeOfLst = oTaskOpLst.size();
        if(0 >= iSizeOfLst)
        {
            return false;
        }
        boolean bBackupSelected = false;
        for(int i = 0; i < iSizeOfLst; i++)
        {
            ITaskDeviceOperation oTaskDeviceOp = (ITaskDeviceOperation)oTaskOpLst.get(i);
            if(oTaskDeviceOp instanceof TaskBackupOperation && oTaskDeviceOp.isSelected())
            {
          	  bBackupSelected = true;
          	  break;
            }
        }
        return bBackupSelected;
      }

    private void initGUIData()
    {
        // With no task the controls keep their defaults: box unticked and combo disabled.
        if(null == m_oTaskDataObj)
        {
            return;
        }
        // setSelected fires no action event, so copying the stored flag opens no dialogs.
        m_oThirdPartyFTPCheckbox.setSelected(m_oTaskDataObj.isThirdPartySupported());
        if(m_oThirdPartyFTPCheckbox.isSelected())
        {
            m_oFTPServerComBox.setEnabled(true);
        }
        else
        {
            m_oFTPServerComBox.setEnabled(false);
        }
    }

    /**
     * Called when devices are added to or removed from the device table.
     * 
     * @param event DeviceTableActionEvent
     */
    @Override
    public void onTableActionPerformed(DeviceTableActionEvent event)
    {
        if(null == event)
        {
            return;
        }
        // Type 1 carries a list of Resource for removed devices, type 3 an array of DeviceInfo for
        // removed devices, type 4 an array of DeviceInfo for added devices; other types are
        // ignored.
        int iEventType = event.getEventType();
        switch(iEventType)
        {
            case 1:
                List<Resource> resourceLst = (List<Resource>)event.getSource();
                handleDevDelete(resourceLst);
                break;
            case 3:
                DeviceInfo[] devInfos = (DeviceInfo[])event.getSource();
                // A null array ends handling of this event.
                if(null == devInfos)
                {
                    break;
                }
                for(DeviceInfo devInfo : devInfos)
                {
                    int iDevID = devInfo.getDevId();
                    // Each device is looked up by id; devices without a Resource are skipped, and
                    // each found one is passed in its own one-element list.
                    Resource resource = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);
                    if(null != resource)
                    {
                        List<Resource> resourceLst1 = new ArrayList<Resource>();
                        resourceLst1.add(resource);
                        handleDevDelete(resourceLst1);
                    }

                }
                break;
            case 4:
                devInfos = (DeviceInfo[])event.getSource();
                for(DeviceInfo devInfo : devInfos)
                {
                    handleDevAdd(devInfo);
                }
                break;
            default:
                break;
        }
    }

    private void handleDevDelete(List<Resource> resourceLst)
    {}

    private void handleDevAdd(DeviceInfo oDeviceInfo)
    {}

    public boolean updateThirdFtpSetting()
    {
        // UpModeCheckController decides whether the option applies to this task; when it does not,
        // both controls are hidden and the box unticked.
        boolean isSupportThirdPartyFTP = UpModeCheckController.getInstance().isShowThirdPartyFTP(m_oTaskDataObj);
        if(isSupportThirdPartyFTP)
        {
            m_oFTPServerComBox.setVisible(true);
            m_oThirdPartyFTPCheckbox.setVisible(true);
        }
        else
        {
            m_oFTPServerComBox.setVisible(false);
            m_oThirdPartyFTPCheckbox.setVisible(false);
            // Unticking in code fires no action event, so no confirmation is shown.
            m_oThirdPartyFTPCheckbox.setSelected(false);
        }
        // The task is synchronised with the box like the check box listener does, but without
        // confirmation or notification; the return value is the visibility decision.
        if(m_oThirdPartyFTPCheckbox.isSelected())
        {
            m_oFTPServerComBox.setEnabled(true);
            m_oTaskDataObj.setThirdPartySupported(true);
            m_oTaskDataObj.setThirdPartyServerName(getSelectThirdPartyServerName());
            m_oTaskDataObj.setThirdPartyFTPInfo((ExternalFTPInfo)m_oFTPServerComBox.getSelectedItem());
        }
        else
        {
            m_oFTPServerComBox.setEnabled(false);
            m_oTaskDataObj.setThirdPartySupported(false);
            m_oTaskDataObj.setThirdPartyServerName("");
            m_oTaskDataObj.setThirdPartyFTPInfo(null);
        }
        return isSupportThirdPartyFTP;
    }

    public void dispose()
    {
        if(null != m_oTaskDataObj)
        {
            // After this, methods that read the task cannot be used.
            m_oTaskDataObj = null;
        }
        DCCleanupUtil.cleanUpPanel(this);
    }

    public void setViewComponents(boolean bValue)
    {
        m_oThirdPartyFTPCheckbox.setEnabled(bValue);
        // The combo is enabled only when the box is both ticked and enabled; for example, bValue
        // false disables both controls.
        m_oFTPServerComBox.setEnabled(m_oThirdPartyFTPCheckbox.isSelected()&& m_oThirdPartyFTPCheckbox.isEnabled());
    }
    
    /**
     * Clears and reloads the list so the answer reflects the current server configuration; true
     * when the reload leaves at least one item.
     */
    private boolean isConfigExternalFTP()
    {
    	if(m_oFTPServerComBox.getItemCount() > 0)
        {
        	m_oFTPServerComBox.removeAllItems();
        }
        initFTPServerComBox();
        if(m_oFTPServerComBox.getItemCount() == 0)
        {
        	return false;
        }
        else
        {
        	return true;
        }
    }
    
    /**
     * Fills the combo from the system manager and selects the task's server; a null server array
     * returns with the list unchanged.
     */
    private void initFTPServerComBox()
    {
    	try
        {
        	int iSelectItemIndex = -1;
            ExternalFTPInfo[] oExternalFTPInfos = m_oSysManager.getExternalFTPInfos();
            if(null == oExternalFTPInfos)
            {
                return;            
            }
            // The listener is detached while items are added so filling the list raises no
            // confirmations.
            m_oFTPServerComBox.removeItemListener(oComboxItemListener);
            for(int i = 0; i < oExternalFTPInfos.length; i++)
            {
            	m_oFTPServerComBox.addItem(oExternalFTPInfos[i]);
            	// The loop does not stop at a match, so with duplicate names the last matching
            	// index wins.
            	if(m_oTaskDataObj.getThirdPartyServerName().equals(oExternalFTPInfos[i].getServerName()))
            	{
            		iSelectItemIndex = i;
            	}
                
            }
            m_oFTPServerComBox.addItemListener(oComboxItemListener);
            // With no stored server name, the first server is preselected only when the list has
            // items and the option is on in the task or the check box; otherwise index -1 leaves
            // nothing selected. Example: three servers, name "", flag true gives index 0 and the
            // first server's name in TaskSrcDstVersionCheck.
            if("".equals(m_oTaskDataObj.getThirdPartyServerName()))
            {
	            if(m_oFTPServerComBox.getItemCount() != 0 && (m_oTaskDataObj.isThirdPartySupported() || m_oThirdPartyFTPCheckbox.isSelected()) && null != oExternalFTPInfos && oExternalFTPInfos.length != 0)
	            {
	            	TaskSrcDstVersionCheck.getInstance().setThirdFTPServerName(oExternalFTPInfos[0].getServerName());
	            	iSelectItemIndex = 0;
	            }
	            // The listener is attached again at this point, so this selection passes through
	            // its change check.
	            m_oFTPServerComBox.setSelectedIndex(iSelectItemIndex);
            }
            else
            {
            	// A stored name not among the servers has the task's own ExternalFTPInfo appended
            	// and selected, so the saved choice stays visible; with servers A and B and a task
            	// naming C the list becomes A, B, C with C selected.
            	if(-1 == iSelectItemIndex)
                {
            		m_oFTPServerComBox.addItem(m_oTaskDataObj.getThirdPartyFTPInfo());
            		m_oFTPServerComBox.setSelectedItem(m_oTaskDataObj.getThirdPartyFTPInfo());
                }
                else
                {
                	m_oFTPServerComBox.setSelectedIndex(iSelectItemIndex);
                }
            	TaskSrcDstVersionCheck.getInstance().setThirdFTPServerName(m_oTaskDataObj.getThirdPartyServerName());
            }
        }
        catch(DCException e)
        {
        	// A DCException is only traced; callers see whatever the list holds afterwards.
        	DCDebugTracer.trace(e);
        }
    }
    public JCheckBox getThirdPartyFTPCheckBox() 
    {
		return m_oThirdPartyFTPCheckbox;
	}
    
    /**
     * Returns the selected server's name, or an empty string when nothing is selected.
     */
    private String getSelectThirdPartyServerName()
    {
        ExternalFTPInfo oExternalFTPInfo = (ExternalFTPInfo) m_oFTPServerComBox.getSelectedItem();
        if(oExternalFTPInfo != null)
        {
            return oExternalFTPInfo.getServerName();
        }
        return "";
    }
    
}
