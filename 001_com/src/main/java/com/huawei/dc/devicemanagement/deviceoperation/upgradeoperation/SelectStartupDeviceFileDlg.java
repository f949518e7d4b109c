package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceDirectory;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceDirectoryList;
import com.huawei.dc.common.asndatacenter.AsnDCGetDeviceFilesRsp;
import com.huawei.dc.common.asndatacenter.AsnDeviceFileList;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionPanel;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Holds the state of one selection session; the two param fields select the mode, and the worker
 * thread writes the map and exception fields that the dialog later reads.
 */
public class SelectStartupDeviceFileDlg extends DCModalDialog
{
    private static final long serialVersionUID = 7150424400397374530L;

    /**
     * Resource
     */
    private Resource m_oResource = null;

    /**
     * Resource Name Label
     */
    private JLabel m_oResNameLabel = null;

    /**
     * Resource IP Label
     */
    private JLabel m_oResIPLabel = null;

    /**
     * Resource Version Label
     */
    private JLabel m_oResVersionLabel = null;

    /**
     * Resource Name TextField
     */
    private JTextField m_oResNameTextField = null;

    /**
     * Resource IP TextField
     */
    private JTextField m_oResIPTextField = null;

    /**
     * Resource Version TextField
     */
    private JTextField m_oResVersionTextField = null;

    /**
     * Select Device File Panel
     */
    private SelectDeviceFilePanel m_oSelectDeviceFilePanel = null;

    /**
     * File Selection Panel
     */
    private FileSelectionPanel m_oFileSelectionPanel = null;

    /**
     * Device Files Map
     */
    private LinkedHashMap<String, List<String>> m_oDeviceFilesMap = null;

    /**
     * Set only by the startup constructor; when non-null it selects device-file mode in both
     * jbinit and oKButton_ActionPerformed.
     */
    private StartupConfigParam m_oStartupConfigParam = null;
    
    /**
     * Set only by the load-file constructor, and consulted only when m_oStartupConfigParam is
     * null.
     */
    private LoadFileInfoListParam m_oLoadFileInfoListParam = null;

    /**
     * The progress dialog
     */
    private SimpleProgressDlg m_oProgressDlg = null;

    /**
     * Static, so shared by every instance: it starts true and is set false when a fetch ends,
     * whether it succeeds or fails, or when the progress dialog is cancelled; jbinit starts a new
     * fetch only when it is false or the device differs.
     */
    private static boolean isAlive = true;
    /**
     * Static device ID of the most recent fetch, written by the worker thread before it sends the
     * request; it is 0 until the first fetch.
     */
    private static int m_ThreadDeviceID = 0;
    
    /**
     * DCException from this dialog's failed fetch, made available through getException; it stays
     * null after a success.
     */
    private DCException exception = null;
    
    /**
     * Worker thread that runs the fetch; the cancel handler keeps a reference to it so it can be
     * interrupted.
     */
    Thread threadForGetFileLst = null;

    private ITask m_oTask = null;

    /**
     * Set true when the user cancels the progress dialog; in this class it is otherwise only read
     * by getcancleBtn and by trace output.
     */
    private boolean m_oCancleBtn = false;	 
	

    /**
     * 
     * @param oRes
     * @param oStartupConfigParam
     * @param oTask
     * @throws DCException
     */
    public SelectStartupDeviceFileDlg(Resource oRes, StartupConfigParam oStartupConfigParam, ITask oTask) throws DCException
    {
        this.m_oResource = oRes;
        this.m_oStartupConfigParam = oStartupConfigParam;
        this.m_oTask = oTask;
        // The fields must be set before jbinit runs, because it branches on which param is
        // non-null and reads m_oResource for the header text fields.
        jbinit();
    }
    
    /**
     * Load-file mode takes the same steps, but m_oStartupConfigParam stays null, so jbinit builds
     * the server-file panel and skips the device fetch.
     */
    public SelectStartupDeviceFileDlg(Resource oRes, LoadFileInfoListParam oLoadFileInfoListParam, ITask oTask) throws DCException
    {
        m_oResource = oRes;
        m_oLoadFileInfoListParam = oLoadFileInfoListParam;
        m_oTask = oTask;
        jbinit();
    }

    /**
     * 
     * @throws DCException
     */
    private void jbinit() throws DCException
    {
        /**
         * initialize dialog, Labels, TextFields, buttons
         */
        initDialog();
        // Labels and text fields alternate across row 0 (label in column 0, field in 1, label in
        // 2, field in 3, label in 4, field in 5); row 1 is left for the file panel added below and
        // row 2 for the buttons.
        initLabels();
        initTextFields();
        initButtons();
        
        // In startup mode the progress dialog is created before the thread, so the worker's
        // finally block and the cancel handler both have a dialog to close.
        if(null != m_oStartupConfigParam)
        {
            initProgressDlg();
            
            /**
             * fetch the device files in a background thread
             */
            threadForGetFileLst = new Thread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // Runs on the worker thread and fills m_oDeviceFilesMap and
                        // m_ThreadDeviceID; any DCException skips the rest of the try block.
                        getDeviceFilesFromServer();
                        DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#run()" + m_oDeviceFilesMap);
                        // Marks the fetch as finished, so the next dialog that is opened starts a
                        // new fetch.
                        isAlive = false;
                    } // end try
                    catch (DCException ex)
                    {
                        // Kept for getException; the map is also cleared below, so the null check
                        // in jbinit skips building the panel.
                        exception = ex;
                        
                        if(m_oDeviceFilesMap != null)
                        {
                            m_oDeviceFilesMap = null;
                        } // end if
                        DCDebugTracer.trace(ex);
                        // One specific error code has its message shown in a command result dialog
                        // rather than in an error pane.
                        if(999293081 == ex.getErrorCode())
                        {
                            
                            ViewCommandResultDialog dialog = new ViewCommandResultDialog(ex.getMessage());
                            dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                            // Line wrap is turned on so that a long message fits the width of the
                            // text area.
                            dialog.getContentTextArea().setLineWrap(true);
                            dialog.setVisible(true);
                        } // end if
                        else if(!ResourceManager.getInstance().getResString("SEND_FAIL").equals(ex.getMessage()))
                        {
                            // Any other error is shown as an error pane, unless its message equals
                            // the localized SEND_FAIL text, which this class does not display.
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getMessage(),
                                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                        } // end else
                        isAlive = false;
                        return;
                    } // end catch
                    finally
                    {
                        // Runs on success, on failure and on the early return alike, so disposal
                        // of the progress dialog is always scheduled once the request ends.
                        stopProgressDlg();
                    } // end finally
                }
            });// end(new Runnable())
            
            DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#jbinit()#isAlive"+isAlive);
            DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#jbinit()#StartupConfigPanel.getDeviceId()"+StartupConfigPanel.getDeviceId());
            DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#jbinit()#m_ThreadDeviceID"+m_ThreadDeviceID);
            // Starts the fetch when no earlier fetch is marked live, or when the device ID
            // reported by StartupConfigPanel differs from the last one fetched. Example: in the
            // first dialog ever opened, isAlive is true and m_ThreadDeviceID is 0, so for device 5
            // the test 5 != 0 starts the thread; once that fetch ends, isAlive is false and each
            // later dialog starts its own fetch.
            if(!isAlive || StartupConfigPanel.getDeviceId()!=m_ThreadDeviceID)
            {
                threadForGetFileLst.setName("selectdevicefilename");
                threadForGetFileLst.start();
            }
            else 
            {
                // No thread is started on this branch, so only trace output is written; the
                // progress dialog below is still shown.
                DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#jbinit()#isAlive"+isAlive);
                DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#jbinit()#StartupConfigPanel.getDeviceId()"+StartupConfigPanel.getDeviceId());
                DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#jbinit()#m_ThreadDeviceID"+m_ThreadDeviceID);
            }
            
            // The map is tested right after this call, and the panel is added only if the worker
            // has filled it by then; a failed fetch leaves it null, so no panel is added.
            m_oProgressDlg.setVisible(true);
            if (m_oDeviceFilesMap != null)
            {
                initSelectFilePanel();
            }// end(if (m_oDeviceFilesMap != null))
        }else if(null != m_oLoadFileInfoListParam){
            // Load-file mode builds its panel at once, with no server request and no progress
            // dialog.
            initFileSelectionPanel();
        }
    }// end(private void jbinit())
    
    /**
     * 
     * 
     * @throws DCException
     */
    private void getDeviceFilesFromServer() throws DCException
    {
        AsnDCGetDeviceFilesRsp oAsnDCGetDeviceFilesRsp = null;
        // The static device ID is recorded before the request, so it is updated even when
        // getDeviceFiles throws.
        m_ThreadDeviceID = m_oResource.getDeviceID();
        oAsnDCGetDeviceFilesRsp = TaskSyncCommController.getInstance().getDeviceFiles(m_oResource.getDeviceID());

        // The field is replaced only after a successful response; if the request throws, it keeps
        // its old value until the worker's catch block clears it.
        m_oDeviceFilesMap = getDeviceFileMap(oAsnDCGetDeviceFilesRsp);
    }// end(private void getDeviceFilesFromServer())

    /**
     * 
     * @param oAsnDCGetDeviceFilesRsp
     * @return LinkedHashMap
     */
    private LinkedHashMap<String, List<String>> getDeviceFileMap(AsnDCGetDeviceFilesRsp oAsnDCGetDeviceFilesRsp)
    {
        // Initialize the collection
        LinkedHashMap<String, List<String>> oFileMap = new LinkedHashMap<String, List<String>>(10);
        List<String> oFileList = null;
        String strDirectory = null;
        String strFile = null;

        // Gets the device directory list
        AsnDCDeviceDirectoryList oAsnDCDeviceDirectoryList = oAsnDCGetDeviceFilesRsp.oDeviceDirectoryList;
        // Each directory in the response becomes one map entry in response order, and the
        // LinkedHashMap keeps that order for display; an empty directory list yields an empty map.
        int iSize = oAsnDCDeviceDirectoryList.size();
        AsnDCDeviceDirectory oAsnDCDeviceDirectory = null;
        AsnDeviceFileList oAsnDeviceFileList = null;

        for (int i = 0; i < iSize; i++)
        {
            // A new list is created for each directory, so an empty directory maps to an empty
            // list instead of being left out.
            oFileList = new ArrayList<String>(0);
            oAsnDCDeviceDirectory = (AsnDCDeviceDirectory) oAsnDCDeviceDirectoryList.get(i);
            // Directory names become the map keys, and isHaveSlaveBoard later scans them for the
            // slave#cfcard prefix.
            strDirectory = new String(oAsnDCDeviceDirectory.strDirectoryName);

            oAsnDeviceFileList = oAsnDCDeviceDirectory.oFileList;
            int iFileSize = oAsnDeviceFileList.size();
            // Each element of the file list is cast to byte[] and decoded with the platform
            // default charset by new String(byte[]).
            for (int j = 0; j < iFileSize; j++)// For eachDeviceFile in this directory
            {
                // Fills a file list
                strFile = new String((byte[]) oAsnDeviceFileList.get(j));
                oFileList.add(strFile);
            }// end(for (int j = 0; j < iFileSize; j++))
            // If a directory name appears twice, the later file list replaces the earlier one, and
            // the entry keeps its first position in the map's order.
            oFileMap.put(strDirectory, oFileList);
        }
        return oFileMap;
    }// end(LinkedHashMap getDeviceFileMap(AsnDCGetDeviceFilesRsp oAsnDCGetDeviceFilesRsp))

    /**
     * Initialize dialog
     */
    private void initDialog()
    {
        // The GridBagLayout is set first because every component below is added with
        // GridBagConstraints.
        this.setLayout(new GridBagLayout());// set dialog layout manager
        this.setTitle(DCFrameWorkUtil.getLocalizedString("SELECT_DEVICE_FILES"));
        // The size is set before centring, because setLocationRelativeTo uses the dialog's current
        // size to place it.
        this.setSize(650, 400);

        // Center position relative to main frame
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * Initialize Labels
     */
    private void initLabels()
    {
        // Resource name label is initiated and added to the dialog
        m_oResNameLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_NAME") + " :");
        // Minimum and preferred sizes are both fixed because the constraints use fill NONE, so
        // GridBagLayout sizes each component from these values.
        m_oResNameLabel.setMinimumSize(new Dimension(180, 20));
        m_oResNameLabel.setPreferredSize(new Dimension(180, 20));
        // Weights of 1.0 on every header cell spread any extra width evenly across the six columns
        // of row 0.
        this.add(m_oResNameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

        // Resource IP label is initiated and added to the dialog
        m_oResIPLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_IP") + " :");
        m_oResIPLabel.setMinimumSize(new Dimension(180, 20));
        m_oResIPLabel.setPreferredSize(new Dimension(180, 20));
        this.add(m_oResIPLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

        // Resource Version label is initiated and added to the dialog
        m_oResVersionLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_VERSION")
                + " :");
        m_oResVersionLabel.setMinimumSize(new Dimension(130, 20));
        m_oResVersionLabel.setPreferredSize(new Dimension(130, 20));
        // Column 4 is the version label; its text field sits in column 5, the last header column.
        this.add(m_oResVersionLabel, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    }// end(private void initLabels())

    /**
     * initialize TextFields
     */
    private void initTextFields()
    {
        // Resource name TextField is initiated and added to the dialog
        m_oResNameTextField = new JTextField(m_oResource.getDeviceName());
        m_oResNameTextField.setMinimumSize(new Dimension(180, 20));
        m_oResNameTextField.setPreferredSize(new Dimension(180, 20));
        this.add(m_oResNameTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        // The field is disabled so the resource details are read-only; the tooltip repeats the
        // full text, which a 180-pixel field may cut off.
        m_oResNameTextField.setEnabled(false);
        m_oResNameTextField.setToolTipText(m_oResNameTextField.getText());

        // Resource IP TextField is initiated and added to the dialog
        m_oResIPTextField = new JTextField(m_oResource.getDeviceIP());
        m_oResIPTextField.setMinimumSize(new Dimension(180, 20));
        m_oResIPTextField.setPreferredSize(new Dimension(180, 20));
        this.add(m_oResIPTextField, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        m_oResIPTextField.setEnabled(false);
        m_oResIPTextField.setToolTipText(m_oResIPTextField.getText());

        // Resource Version TextField is initiated and added to the dialog
        m_oResVersionTextField = new JTextField(m_oResource.getDeviceVersion());
        m_oResVersionTextField.setMinimumSize(new Dimension(180, 20));
        m_oResVersionTextField.setPreferredSize(new Dimension(180, 20));
        // Only the last header column has a right inset of 10, which gives the row a right margin.
        this.add(m_oResVersionTextField, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));
        m_oResVersionTextField.setEnabled(false);
        m_oResVersionTextField.setToolTipText(m_oResVersionTextField.getText());
    }// end(private void initTextFields())

    /**
     * Initialize select file panel
     */
    private void initSelectFilePanel()
    {
        // Select Device FilePanel is initiated and added to the dialog
        m_oSelectDeviceFilePanel = new SelectDeviceFilePanel(m_oDeviceFilesMap, m_oStartupConfigParam.getContentTypeList(),
                m_oStartupConfigParam.getFileListFromMap(m_oResource.getDeviceID()), m_oTask);

        // The panel above receives the device file map, the content types from the startup param,
        // the list the param returns for this device ID, and the task; it spans all six columns of
        // row 1.
        Border oStartupCofigPanelTitledBorder = new TitledBorder(
                DCFrameWorkUtil.getLocalizedString("SELECT_FILES_TOOLTIP"));
        m_oSelectDeviceFilePanel.setBorder(oStartupCofigPanelTitledBorder);

        m_oSelectDeviceFilePanel.setPreferredSize(new Dimension(625, 290));
        m_oSelectDeviceFilePanel.setMinimumSize(new Dimension(625, 290));
        this.add(m_oSelectDeviceFilePanel, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        DCFrameWorkUtil.updateUI(this);
        DCDebugTracer.trace("DC#initSelectFilePanel()#m_oProgressDlg#" + m_oProgressDlg);
        DCDebugTracer.trace("SelectStartupDeviceFileDlg#initSelectFilePanel()#m_oCancleBtn#" + m_oCancleBtn);
        DCDebugTracer.trace("SelectStartupDeviceFileDlg#initSelectFilePanel()#m_oDeviceFilesMap#" + this.getM_oDeviceFilesMap());
        
    }// end(private void initSelectFilePanel())

    /**
     * Builds the server-file panel for load-file mode from the param (passed through
     * CloneUtil.getClone), the task and the resource, then sets the DMS flag on its file tree when
     * the task's device domain is 2. A DCException is shown in an error pane, and the method then
     * goes on to size the panel and add it.
     */
    private void initFileSelectionPanel(){
        try
        {
            m_oFileSelectionPanel = new FileSelectionPanel(5, (LoadFileInfoListParam)CloneUtil.getClone(m_oLoadFileInfoListParam), m_oTask, m_oResource);
            int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oTask);
            // The file tree panel can be null, so the DMS flag is set only when the tree panel
            // exists.
            if (null != m_oFileSelectionPanel.getFileTreePanel())
            {
                // device domain 2 is a DMS device
                m_oFileSelectionPanel.getFileTreePanel().setIsDMSDevice(
                        iDeviceDomain == 2);
            }
        } catch (DCException e)
        {
            DCOptionPane.showMessageDialog(null, e.getMessage(),
                            ResourceManager.getInstance().getResString(
                                    "ERROR"), JOptionPane.ERROR_MESSAGE);      
         }       
        // File Selection Panel is added to the dialog
        m_oFileSelectionPanel.setPreferredSize(new Dimension(625, 290));
        m_oFileSelectionPanel.setMinimumSize(new Dimension(625, 290));
        // This uses the same grid slot as the startup panel, row 1 across six columns; jbinit adds
        // only one of the two panels to each dialog.
        this.add(m_oFileSelectionPanel, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    }
    
    /**
     * Initialize buttons
     */
    private void initButtons()
    {
        // OK button is initiated and added to the dialog
        m_oOKBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oOKBtn");
        // m_oOKBtn and m_oCancelBtn are not declared in this class, so they come from
        // DCModalDialog; setName gives each button a fixed component name.
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BTN"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));

        // Cancel button is initiated and added to the dialog
        m_oCancelBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oCancelBtn");
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BTN"));
        m_oOKBtn.setFocusable(true);
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));

        // add to content pane
        this.getContentPane().add(this.m_oOKBtn, new GridBagConstraints(4, 2, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 7, 10, 10), 0, 0));

        // Both buttons share the cell at column 4 of row 2, which spans two columns; the WEST and
        // EAST anchors place OK at the left edge and Cancel at the right edge of that cell.
        this.getContentPane().add(this.m_oCancelBtn, new GridBagConstraints(4, 2, 2, 1, 1.0, 1.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));

    }// end(private void initButtons())

    protected String getCurrentContext()
    {
        return "";
    }

    /**
     * Saves the selected files and disposes the dialog.
     */
    protected void oKButton_ActionPerformed()
    {
        // Dispatches on the same param test as jbinit, so the update method always matches the
        // panel that was built.
        if(null != m_oStartupConfigParam)
        {
            updateStartupConfig();
        }else if(null != m_oLoadFileInfoListParam)
        {
            updateLoadFileInfo();
        }
    }

    /**
     * Checks every row of the file table in order and stops at the first bad row: it selects that
     * row, shows an error and returns, leaving the dialog open. If every row passes, each row is
     * tagged with this device ID and selection level 1, the device's old entries are removed from
     * the shared param, the rows are added and the dialog closes.
     */
    private void updateLoadFileInfo()
    {
        LoadFileInfo[] arrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();

        // The domain comes from the cached device info for this resource; domain 2 is the one for
        // which spaces in file names are rejected below.
        int iDevDomain = DeviceInfoManagerImpl.getInstance().getDevice(m_oResource.getDeviceID()).
        getDeviceTypeInfo().getDevDomain();

        // Example: for rows named "a.cc" and "   ", the first row passes and is tagged; the second
        // trims to an empty name, so row 1 is selected and the method returns before the param is
        // changed.
        for(int count = 0; count < arrServerFiles.length; count++)
        {
            //the file name must not be empty
            if(Collator.getInstance().equals(arrServerFiles[count].getFileName().trim(), ""))
            {
                m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                DCOptionPane.showMessageDialog(this, DCFrameWorkUtil.getLocalizedString("ENTER_FILE_NAME"),
                                DCFrameWorkUtil.getLocalizedString("ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                return;
            } // end if

            //the file path include blank space
            if(arrServerFiles[count].getFileName().contains(" ") && 2 == iDevDomain)
            {
                // A space anywhere in the file name is rejected, but only for devices in domain 2.
                m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "BROWSEDLG_SELECT_FILE_BLANK_SPACE"), ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                return;
            } // end if

            //is content is empty
            if("".intern().equals(arrServerFiles[count].getContentType().getStrContentType()))
            {
                // An empty content type string means that no type has been chosen for this row.
                m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NO_SELECT_CONTENT_TYPE"),
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            } // end if
            
            //add deviceId
            arrServerFiles[count].setDeviceId(m_oResource.getDeviceID());
            //receive from server
            arrServerFiles[count].setFileSelectionLevel(1);
        }

        // Entries for this device ID are removed before the checked rows are added, so the param
        // holds this dialog's rows for the device.
        m_oLoadFileInfoListParam.removeFileInfoByDevID(m_oResource.getDeviceID());
        m_oLoadFileInfoListParam.addServerFiles(arrServerFiles);
        dispose();
    }
    
    /**
     * Checks the rows chosen in the device-file panel and stores them in the startup param under
     * this device ID. A null list, an empty content type, or more than one PROGRAM or PATCH file
     * for the same card stops the save with an error and leaves the dialog open.
     */
    private void updateStartupConfig()
    {
        List<LoadFileInfo> oFileList = m_oSelectDeviceFilePanel.getFilesFromTable();

        // A null list from the panel is treated as no file selected.
        if(null == oFileList)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NO_File_SELECTED"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }// end(if(null == oFileList))
        // Four counters track PROGRAM and PATCH files on the master card (names starting with
        // cfcard) and on the slave card (names starting with slave#cfcard).
        int iSlaveCCFileCount = 0, iMasterCCFileCount = 0, iSlavePatchFileCount = 0, iMasterPatchFileCount = 0;
        for(int count = 0; count < oFileList.size(); count++)
        {
            //content type of the selected file must not be empty
            String sContentType = oFileList.get(count).getContentType().getStrContentType();
            if(sContentType.equals("".intern()))
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NO_SELECT_CONTENT_TYPE"),
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }// end(if(sContentType.equals))
            //at most one program and one patch file per board
            if("PROGRAM".equals(oFileList.get(count).getContentType().getId()))
            {
                // Names with neither prefix are only traced and not counted, so they never trigger
                // the limit of one file per card.
                LoadFileInfo fileInfo = oFileList.get(count);
                if(fileInfo.getFileName().startsWith("slave#cfcard"))
                {
                    iSlaveCCFileCount++;
                }
                else if(fileInfo.getFileName().startsWith("cfcard"))
                {
                    iMasterCCFileCount++;
                }
                else
                {
                    DCDebugTracer.trace("Unknow"+fileInfo.getFileName());
                }
                // The limit is checked after each increment, so the error appears as soon as a
                // second file for the same card is seen; for example, two PROGRAM rows named
                // cfcard:/a.cc and cfcard:/b.cc bring the master count to 2.
                if(iSlaveCCFileCount > 1 || iMasterCCFileCount > 1)
                {
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("MASTER_SLAVE_CFCARD_ONE_CC"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else if("PATCH".equals(oFileList.get(count).getContentType().getId()))
            {
                LoadFileInfo fileInfo = oFileList.get(count);
                if(fileInfo.getFileName().startsWith("slave#cfcard"))
                {
                    iSlavePatchFileCount++;
                }
                else if(fileInfo.getFileName().startsWith("cfcard"))
                {
                    iMasterPatchFileCount++;
                }
                else
                {
                    DCDebugTracer.trace("Unknow"+fileInfo.getFileName());
                }
                // PATCH files follow the same rule, with their own counters and message.
                if(iSlavePatchFileCount > 1 || iMasterPatchFileCount > 1)
                {
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("MASTER_SLAVE_CFCARD_ONE_PATCH"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

        }// end(for(int count = 0; count < oFileList.size(); count++))
        /**
         * 当存在子板时，进行提示，如果子板ccfile,patch只有一个则进行提示，这里的一提示是指不完全提示，当存在主备板
         * 只有一个，存在从板只有一个时，就认为只有一个
         */
        if(isHaveSlaveBoard())
        {
            // This check runs only when the device has a slave card. A file type counts as
            // one-sided when exactly one of master and slave has files of that type: master CC 1
            // with slave CC 0 sets bCCInfo, while 0 and 0 sets nothing.
            boolean bCCInfo = false;
            if((iMasterCCFileCount > 0 && iSlaveCCFileCount == 0) || (iSlaveCCFileCount > 0 && iMasterCCFileCount == 0))
            {
                bCCInfo = true;
            }
            boolean bPatchInfo = false;
            if((iMasterPatchFileCount > 0 && iSlavePatchFileCount == 0) || (iSlavePatchFileCount > 0 && iMasterPatchFileCount == 0))
            {
                bPatchInfo = true;
            }
            // stays 1 when no confirmation is needed
            int confirm = 1;
            // One combined prompt is shown when both types are one-sided; otherwise there is a
            // single prompt for whichever type is one-sided.
            if(bCCInfo && bPatchInfo)
            {
                confirm = DCOptionPane.showConfirmDialog(this,ResourceManager.getInstance().getResString("CONFIRM_SLAVE_CFCARD_CC_AND_PATCH")
                                ,ResourceManager.getInstance().getResString("CONFIRM")
                                ,JOptionPane.YES_NO_OPTION);             
            }
            else if(bCCInfo)
            {
                confirm = DCOptionPane.showConfirmDialog(this, ResourceManager.getInstance().getResString("CONFIRM_SLAVE_CFCARD_CC")
                                ,ResourceManager.getInstance().getResString("CONFIRM")
                                ,JOptionPane.YES_NO_OPTION);
            }
            else if(bPatchInfo)
            {
                confirm = DCOptionPane.showConfirmDialog(this,
                                ResourceManager.getInstance().getResString("CONFIRM_SLAVE_CFCARD_PATCH")
                                ,ResourceManager.getInstance().getResString("CONFIRM")
                                ,JOptionPane.YES_NO_OPTION);
            }
            // A result of 0, which is JOptionPane.YES_OPTION, returns here without storing the
            // files and keeps the dialog open; any other result, including the default of 1, goes
            // on to save.
            if(confirm == 0)
            {
                return;
            }
        }
        // The list is stored for this device ID only after every check and any prompt have passed,
        // and then the dialog closes.
        m_oStartupConfigParam.addFileListToMap(m_oResource.getDeviceID(), oFileList);
        dispose();
    }// end(private void updateStartupConfig())

    /**
     * 该方法是判断是否有子板的标志 当设备的目录中包含有slave#cfcard目录时即有子板
     * @return
     */
    private boolean isHaveSlaveBoard()
    {
        // Scans the directory names of the fetched map and stops at the first one that starts with
        // slave#cfcard; m_oDeviceFilesMap must be non-null, as it was when the device-file panel
        // was built from it.
        boolean isHaveSlaveBoard = false;
        Set<Map.Entry<String, List<String>>> devFileSet = m_oDeviceFilesMap.entrySet();
        Iterator<Map.Entry<String, List<String>>> devFileIte = devFileSet.iterator();
        Map.Entry<String, List<String>> devEntry = null;
        while(devFileIte.hasNext())
        {
            devEntry = devFileIte.next();
            if(devEntry.getKey().startsWith("slave#cfcard"))
            {
                isHaveSlaveBoard = true;
                break;
            }
        }
        return isHaveSlaveBoard;
    }

    /**
     * Takes no argument and only drops the cached map reference by setting it to null.
     */
    public void setM_oDeviceFilesMap()
    {
        if (m_oDeviceFilesMap != null)
        {
            m_oDeviceFilesMap = null;
        } // end if
    }

    /**
     * Returns the field itself, which is null until a fetch succeeds, after a failed fetch, or
     * after setM_oDeviceFilesMap.
     */
    public LinkedHashMap<String, List<String>> getM_oDeviceFilesMap()
    {
        return m_oDeviceFilesMap;
    }
    
    /**
     * Creates the fetch progress dialog with its own cancel handler, relabels the cancel button
     * and centres the dialog on the main frame.
     */
    private void initProgressDlg()
    {
        m_oProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance()
        .getResString("FILE_INFO"), true, ResourceManager.getInstance().getResString("FILE_PROGRESS_PROMPT"))
        {
                private static final long serialVersionUID = 1L;

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.huawei.dc.common.components.dialog.SimpleProgressDlg#cancelRollBtnActionPerformed()
                 */
                protected void cancelRollBtnActionPerformed()
                {
                    DCDebugTracer.trace("SelectStartupDeviceFileDlg#cancelRollBtnActionPerformed()#m_oCancleBtn#" + m_oCancleBtn);
                    // Cancel records the click, marks the fetch as not live so the next dialog
                    // starts a new one, interrupts the worker and closes the progress dialog.
                    m_oCancleBtn = true;
                    isAlive = false;
                    if (null != threadForGetFileLst)
                    {
                        threadForGetFileLst.interrupt();
                    }
                    stopProgressDlg();
                }// end(protected void cancelRollBtnActionPerformed())
            };// end(m_oProgressDlg = new SimpleProgressDlg)
        m_oProgressDlg.getcancelRollBtn().setText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        m_oProgressDlg.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }
    
    public void setcancleBtn(boolean isClick)
    {
        this.m_oCancleBtn = isClick;
    } // end setcancleBtn

    public boolean getcancleBtn()
    {
        return this.m_oCancleBtn;
    } // end getcancleBtn

    /**
     * Null unless this dialog's fetch failed.
     */
    public DCException getException()
    {
        return exception;
    } // end getException
    
    /**
     * Called from the worker thread and from the cancel handler, so the disposal is posted to the
     * Swing event thread with invokeLater.
     */
    private void stopProgressDlg()
    {
        DCDebugTracer.trace("DC#SelectStartupDeviceFileDlg#stopProgressDlg()"+m_oProgressDlg);
        if (null != m_oProgressDlg)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Checked again inside the runnable because two calls, one from cancel and one
                    // from the worker's finally, can each queue a runnable; the first disposes the
                    // dialog and nulls the field, so the second does nothing.
                    if (null != m_oProgressDlg)
                    {
                        m_oProgressDlg.dispose();
                    }
                    m_oProgressDlg = null;
                }
            });// end(SwingUtilities.invokeLater(new Runnable())
        }
    }// end(private void stopProgressDlg())
    
}// end(public class SelectStartupDeviceFileDlg extends DCModalDialog)
