package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.sam.view.SAMFileInfoImportDlg;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class TargetVersionButton extends JButton
{
    

    private static final long serialVersionUID = -4327642209127087016L;
    
    /**
     * current created task object
     */
    private ITask m_oTask;

    /**
     * list of device types
     */
    private List<DeviceTypeInfo> m_oDevTypeLst = null;

    /**
     * releases the task and the device type list
     */
    public void cleanUp()
    {
        m_oTask = null;
        if(null != m_oDevTypeLst)
        {
            // This clears the list object passed to the constructor, since it was stored without
            // copying.
            m_oDevTypeLst.clear();
            m_oDevTypeLst = null;
        }
    }

    /**
     * constructor with a preset list of device types
     * @param oDevTypeLst List<DeviceTypeInfo>
     */
    public TargetVersionButton(List<DeviceTypeInfo> oDevTypeLst)
    {
        // Stores the caller's list by reference, and getSelectedDeviceTypes then returns it
        // instead of reading the task's resources.
        m_oDevTypeLst = oDevTypeLst;
        setText("..."); //$NON-NLS-1$
        setPreferredSize(new Dimension(20, 20));
        setMinimumSize(new Dimension(20, 20));
        addActionListener();
    }

    /** 
     * param in constructor contains the task
     * @param oTask ITask
     */
    public TargetVersionButton(ITask oTask)
    {
        /*
         * The task decides the content type and
         * the device types shown in the dialog.
         */
        m_oTask = oTask;
        setText("..."); //$NON-NLS-1$
        setPreferredSize(new Dimension(20, 20));
        setMinimumSize(new Dimension(20, 20));
        addActionListener();
    }

    /**
     * set action listener
     */
    public void addActionListener()
    {
        /*
         * Opens the SAM file import dialog unless another
         * SAM file information panel is already shown.
         */
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent oEvent)
            {
                if (TaskCommUtil.checkOtherSAMFileInfoTablePanelHasShow())
                {
                    return;
                }

                handleTargetVersionButtonActionPerformed();
            }
        });
    }

    /**
     * Creates and shows the SAM File import dialog.
     */
    private void handleTargetVersionButtonActionPerformed()
    {
        /*********************************
         * Creation of dialog. *
         *********************************/
        SAMFileInfoImportDlg oSAMFileInfoImportDlg = getSAMFileInfoImportDlg();

        /*********************************
         * GUI operations. *
         *********************************/
        SwingUtilities.invokeLater(new Runnable()
        {
            /**
             * Method to display the SAM File Import Dialog.
             */
            public void run()
            {
                // Runs on the event thread after this handler returns. The two calls below rely on
                // setVisible returning only once the dialog is closed.
                oSAMFileInfoImportDlg.setVisible(true);

                /* Reset the SAM file import state after the dialog is closed. */
                TaskCommUtil.setSamFileImportShow(0);

                /* Update the target version with the content selected in the dialog. */
                oSAMFileInfoImportDlg.updateTaskTargetVersion();
            }
        });
    }

    /**
     * Creates the SAM file import dialog for the task.
     * @return SAMFileInfoImportDlg object
     */
    private SAMFileInfoImportDlg getSAMFileInfoImportDlg()
    {
        /*********************************
         * Decision of content type. *
         *********************************/
        Object basePanel = getParent().getParent();
        // The button must sit two container levels deep, and getParent() must not return null at
        // the first level. Any grandparent other than a TaskMgmtOperationSelecPanel gets the
        // dialog built with no arguments.
        SAMFileInfoImportDlg oSAMFileInfoImportDlg = null;
        if (basePanel instanceof TaskMgmtOperationSelecPanel)
        {
            // Stays -1 when neither the task type nor the device domain selects a content type.
            int iContentTypeCode = -1; 
            /*
             * Content type is selected based on the task type.
             */
            if (m_oTask.getTaskTypeId() ==
                3)
            {
                iContentTypeCode = 2;
            }
            
             DCModalDialog parentDlg = ((TaskMgmtOperationSelecPanel) 
                    basePanel).getParentDlg();
             
             DeviceType deviceType = m_oTask.getDeviceType();
             
            // The domain check runs after the task type check and overrides it. A type 3 task in
            // domain 1 ends with content type 25, not 2.
            if (deviceType.getDeviceDomain() == 1)
			{
				iContentTypeCode = 25;
			}
 
			boolean isSupport = deviceType
					.isUpgradeModeSupportedByAllDevices(4096);
			
			oSAMFileInfoImportDlg = new SAMFileInfoImportDlg(
					parentDlg,iContentTypeCode,isSupport)
			{
				private static final long serialVersionUID = -173719095707739126L;
				
				// Enables or disables the apply button field directly from the flag.
				public void setApplyButtonEnable(boolean bFlag) {
					m_oApplyBtn.setEnabled(bFlag);
				}
			};

        }
        else
        {
        	
            /*********************************
             * Creation of dialog without a parent task panel. *
             ****************************************/
            oSAMFileInfoImportDlg = new SAMFileInfoImportDlg()
            {
                private static final long serialVersionUID = -173719095707739126L;

                // Enables or disables the apply button field directly from the flag.
                public void setApplyButtonEnable(boolean bFlag)
                {
                    m_oApplyBtn.setEnabled(bFlag);
                }
            };
			
        }
        String strTitle = DCFrameWorkUtil.getLocalizedString("IMPORT_FILE_TITLE"); //$NON-NLS-1$
        oSAMFileInfoImportDlg.setTitle(strTitle);

        /*********************************
         * GUI operations. *
         *********************************/
        removeListeners(oSAMFileInfoImportDlg);

        /******************************************
         * Initialize the combo box and Tree panel. *
         ******************************************/
        List<DeviceTypeInfo> oDevTypeInfoList = getSelectedDeviceTypes();

        // The dialog is fully set up here, including listener removal and node states, before the
        // deferred run shows it.
        updateSAMTreePanel(oSAMFileInfoImportDlg, oDevTypeInfoList);
        return oSAMFileInfoImportDlg;
    }

    private void updateSAMTreePanel(SAMFileInfoImportDlg oSAMFileInfoImportDlg,
        List<DeviceTypeInfo> oDevTypeInfoList)
    {
    	// The panel receives the list from getSelectedDeviceTypes, which may be the very list
    	// given to the constructor.
    	oSAMFileInfoImportDlg.getSAMFileImportPanel().setDeviceTypeList(
                oDevTypeInfoList);

        for (int i = 0; i < oDevTypeInfoList.size(); i++)
        {
            DeviceTypeInfo
                oDevTypeInfo =
                    oDevTypeInfoList.get(i);

            // Marks every device type of the list as selected in the tree; an empty list leaves
            // all nodes as they are.
            oSAMFileInfoImportDlg.getSAMFileTreePanel().setNodeState(oDevTypeInfo, true);
        }

        /* This operationID determines the
         * content types shown in the ComboBox.
         */
        int iOperationID = 26;

        /* Task type 2 uses a different operation ID */
        if (null != m_oTask && 2 == m_oTask.getTaskTypeId())
        {
            // Task type 2 gives 9, and every other task type keeps 26.
            iOperationID = 9;
        }

        // The ID is set before the combo box update so that update uses it, and the apply button
        // is disabled after both.
        oSAMFileInfoImportDlg.getSAMFileImportPanel().setOperationIDForContentType(iOperationID);

        // Update the contentType
        oSAMFileInfoImportDlg.getSAMFileImportPanel().updateContentTypeComboBox();
        // Set the ApplyButton Enable as false
        oSAMFileInfoImportDlg.getApplyButton().setEnabled(false);
    }

    /**
     * obtains all the device types which are selected by a task
     * @return List<DeviceTypeInfo> - returns all the device types which are selected
     */
    private List<DeviceTypeInfo> getSelectedDeviceTypes()
    {
        /*
         * Use the preset device type list if one was given,
         * otherwise collect the device types of the task's resources.
         */
        if(null != m_oDevTypeLst)
        {
            // Returns the constructor's list itself, not a copy, and cleanUp later clears that
            // same object.
            return m_oDevTypeLst;
        }
        
        List<DeviceTypeInfo> oDevTypeInfoList = new ArrayList<DeviceTypeInfo>(0);
        DeviceTypeInfo oDevTypeInfo = null;
        THashSet<Resource> oResList = m_oTask.getDeviceType().getResources();
        Iterator<Resource> oResItor = oResList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            // The device manager must know every resource's device ID, since the looked-up device
            // is used without a null check.
            oDevTypeInfo =
                DeviceInfoManagerImpl.getInstance().getDevice(oRes.getDeviceID()).getDeviceTypeInfo();
            // Keeps each device type once, compared by equals. For example, resources on devices
            // of types A, A and B give [A, B], and an empty resource set gives an empty list.
            if (!oDevTypeInfoList.contains(oDevTypeInfo))
            {
                oDevTypeInfoList.add(oDevTypeInfo);
            }
        }
        return oDevTypeInfoList;
    }

    /**
     * Detaches the tree panel's mouse listener and every key listener currently on the tree, so
     * those listeners no longer receive input from the tree.
     */
    private void removeListeners(SAMFileInfoImportDlg oSAMFileInfoImportDlg)
    {
        // Remove all mouse events.
        oSAMFileInfoImportDlg.getSAMFileTreePanel().getTree().removeMouseListener(
            oSAMFileInfoImportDlg.getSAMFileTreePanel().getMouseListener());
        // And now remove all key listeners
        KeyListener[] oLis = oSAMFileInfoImportDlg.getSAMFileTreePanel().getTree().getKeyListeners();
        // getKeyListeners returns an array, so removing listeners while looping over it skips
        // none.
        for (int i = 0; i < oLis.length; i++)
        {
            oSAMFileInfoImportDlg.getSAMFileTreePanel().getTree().removeKeyListener(oLis[i]);
        }
    }
}
