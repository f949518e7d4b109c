/*
 * Builds the load-simulation-package step of a task as an absolute-positioned panel: a read-only
 * path field, a button that opens the package-selection dialog, and a tree table of devices,
 * boards and files. Per device type, the chosen package lives in selectPackagesInfoList. The
 * table's rows are turned into LoadSimPackageDevInfo objects by fillData, and fillTaskInfo stores
 * them in the task. The constructor keeps a cloned temporary copy, so checkUpdateLoadInfo can tell
 * whether the user changed anything. When the task's device set changes,
 * updateLoadPackageConfiguration deletes rows, adds rows or reopens package selection, then
 * re-snapshots the task. Package-order queries go through getPackageLoadSort, which also saves and
 * resets the task's activation step.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view;

import com.huawei.dc.common.asndatacenter.AsnDCGetASMDCInfoInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDCInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackage;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDevice;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDeviceList;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoardLst;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageList;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortReq;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageToLoad;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfoLst;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.taskmgmt.controller.ProgressBar;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageBoardInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageFileInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SelectPackgesInfo;
import com.huawei.dc.taskmgmt.view.common.SelectPackagesDlg;

import gnu.trove.THashSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel of the load simulation package operation: a package path field with
 * a select button and a table showing the packages to be loaded per device.
 * 
 */
public class LoadSimPackageTabbedPane extends JPanel
{
    /**
     * Outer container returned by createPackageLoadPanel; jbInit places it at the top 358 pixels
     * of this 860x558 panel.
     */
    private transient JPanel loadPackage;

    /**
     * Package file path text field
     */
    private transient JTextField m_oPathTextField = null;

    /**
     * Holds the label, path field, select button and table, all at fixed bounds because its layout
     * is null.
     */
    private transient JPanel loadPackagePan;

    private transient JButton selectButton;

    private transient JLabel oPathNameLabel;
    
    /**
     * Tree table of device, board and file rows; fillData reads its root node, and the update
     * methods add or delete its rows.
     */
    public transient SimPackageTablePan showPackageTbalePan;
    
    /**
     * The most recently created package-selection dialog; its isClickOk flag is read right after
     * construction to decide whether to copy its path into the text field.
     */
    private transient SelectPackagesDlg selPackagesDlg;
    
    /**
     * One entry per device type holding the chosen file name, file path and rollback path; filled
     * by the constructor, trimmed by isDelTypeChanged, extended by isAddDevType.
     */
    private List<SelectPackgesInfo> selectPackagesInfoList;
    
    /**
     * The task being configured; it supplies device types and resources, and it receives the saved
     * and temporary load information.
     */
    private transient ITask iTask;
    
    /**
     * LoadSimPackageDevInfo objects rebuilt from the table by each fillData call; fillTaskInfo
     * hands this same Vector to the task.
     */
    private Vector devList = new Vector(0);
    
    private static int BROWSEDLG_MODEL_NAME = 1;
    
    /**
     * Integer device ids found in the table but no longer among the task's resources; recomputed
     * by every isDeleteDevice call.
     */
    private Vector deleteDevList;
    
    /**
     * Integer device ids among the task's resources but not yet in the table; recomputed by every
     * isAddDevice call.
     */
    private Vector addDevList;
    
    /**
     * Message dialog for waiting
     */
    private AutoProgressDlgForOptix m_oprogressDlg = null;
    
    /**
     * Progress bar to show the process of load info
     */
    private ProgressBar m_oProgressbar;
    
    /**
     * Response object of the latest load-sort request; getPackageLoadSort replaces it before each
     * request, and while it is null the activation updates do nothing.
     */
    private AsnDCSimulationPackageLoadSortRsp packageLoadSortRsp;
    
    private static final int SIMULATION = 2;
    
    /**
     * A task with exactly this many device types takes its common path straight from that type, in
     * getCommonPath.
     */
    private static final int INCLUDEONLYONETYPE = 1;
    
    /**
     * device information manager for device
     */
    private IDeviceInfoManager oDeviceInfoMgr = null;
    
    /**
     * When set before a load-sort request, the activation step is disabled and unselected after
     * that request; updateActivationStatus clears it again, so it applies to one request only.
     */
    private boolean bIsDisableActivateStep = false;
    
    /**
     * Enabled state of the activation operation captured before a load-sort request, restored by
     * checkUpdateForLoadOperation when the user declines the update.
     */
    private boolean bIsEnbleActivateStepOrignValue = true;
    
    /**
     * Selected state of the activation operation captured before a load-sort request, restored
     * together with the enabled state on decline.
     */
    private boolean bIsSelectActivateStepOrignValue = true;
    
    /**
     * Order matters here: the package list must be filled before jbInit, because
     * createPackageLoadPanel builds the table with the task and this panel. The saved load info is
     * cloned into the task's temporary slot so that later edits can be compared against an
     * untouched copy.
     */
    public LoadSimPackageTabbedPane(ITask iTask)
    {
        super();
        // Null layout: every child is placed by explicit setBounds calls, so resizing the panel
        // does not reflow them.
        this.setLayout(null);
        this.iTask = iTask;
        oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        selectPackagesInfoList = new ArrayList<SelectPackgesInfo>();
        fillSelectPackagesInfoList();
        if(iTask.getLoadSimPackageInfo() != null)
        {            
            LoadSimPackageInfo m_oLoadSimPackageInfo = (LoadSimPackageInfo)CloneUtil.getClone(iTask.getLoadSimPackageInfo()) ;
            iTask.setTemporaryLoadSimPackageInfo(m_oLoadSimPackageInfo);
        }
        this.setSize(860, 558);
        jbInit();
        checkAllSelectForToBeLoad();        
    }

    /**
     * Creates the package load panel and adds it as the only child of this panel.
     */
    public void jbInit()
    {   
        loadPackage= createPackageLoadPanel();
        loadPackage.setBounds(0, 0, 860, 358);
        this.add(loadPackage);
    }
    
    /**
     * The method is used to create the package load panel.
     * 
     * @return JPanel : the package load panel
     */
    private JPanel createPackageLoadPanel()
    {
        loadPackagePan = new JPanel();
        loadPackagePan.setName("DeviceOperation_LoadSimulationPackagePane_loadPackagePan");
        loadPackagePan.setLayout(null);
        
        oPathNameLabel = new JLabel();
        oPathNameLabel.setText(ResourceManager.getInstance().getResString("PATH")
                + ' ' + ':');
        oPathNameLabel.setBounds(13, 12, 45, 20);
        
        m_oPathTextField = new JTextField();
        m_oPathTextField.setName("DeviceOperation_LoadSimulationPackagePane_m_oPathTextField");
        m_oPathTextField.setBounds(65, 12, 746, 20);
        m_oPathTextField.setEditable(false);
        // Copies the current path into the tooltip on every mouse move, so the full text stays
        // readable even when it is longer than the 746-pixel field.
        m_oPathTextField.addMouseMotionListener(new MouseMotionListener()
        {
            public void mouseDragged(MouseEvent me)
            {

            }

            public void mouseMoved(MouseEvent me)
            {
                m_oPathTextField.setToolTipText(m_oPathTextField.getText());
            }
        });
        selectButton = new JButton(ResourceManager.getInstance().getResString(
                "SELECT_PACKAGE_FILE"));
        selectButton.setName("DeviceOperation_LoadSimulationPackagePane_selectButton");
        selectButton.setBounds(815, 12, 30, 20);
        selectButton.setEnabled(true);
        selectButton.setToolTipText(ResourceManager.getInstance().getResString(
                "SELECT_PACKAGE_FILE"));
        selectButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                selectFileButtonAction();
            }
        });
        
        // Pre-fills the field with the path prefix shared by all device types; getCommonPath
        // returns "" when any type has no path yet.
        if(! getCommonPath().equals("") )
        {
            m_oPathTextField.setText(getCommonPath());
        }
        
        // The table panel is given this panel as well as the task, so it can reach this panel's
        // package list and load-sort methods.
        showPackageTbalePan = new SimPackageTablePan(iTask, this);
        showPackageTbalePan.setBounds(12, 44, 834, 271);

        loadPackagePan.add(oPathNameLabel);
        loadPackagePan.add(m_oPathTextField);
        loadPackagePan.add(selectButton);
        loadPackagePan.add(showPackageTbalePan);
        return loadPackagePan;
    }
    
    /**
     * Opens a new selection dialog each time; the path is copied only when the dialog reports OK,
     * and any exception is traced rather than shown to the user.
     */
    private void selectFileButtonAction()
    {
        try
        {
            selPackagesDlg = new SelectPackagesDlg(iTask,this);
            if(selPackagesDlg.isClickOk)
            {
                m_oPathTextField.setText(selPackagesDlg.getPackagePanel().pkgPath());
            }
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * Update th configuration information for Load package
     * 
     * @param oResourcesLst
     *            All device list after update
     */
    public void updateLoadPackageConfiguration(
            THashSet<Resource> oResourcesLst)
    {
        // Both checks must run before anything else, because they recompute deleteDevList and
        // addDevList, which the branches below read. Example: table ids {1,2,3} and resources
        // {2,3,4} give deleteDevList {1} and addDevList {4}, so the combined warning is shown.
        boolean isUpdataForDel = isDeleteDevice(oResourcesLst);
        boolean isUpdataForAdd = isAddDevice(oResourcesLst);
        if(isUpdataForDel && isUpdataForAdd)
        {
            DCOptionPane
                    .showWarningDialog(
                            this,
                            ResourceManager
                                    .getInstance()
                                    .getResString(
                                            "DEVICE_UPDATE_WARNING_FOR_LOAD_PACKAGE"),
                            true);
        }
        else if(isUpdataForDel)
        {
            DCOptionPane
                    .showWarningDialog(
                            this,
                            ResourceManager
                                    .getInstance()
                                    .getResString(
                                            "DEVICE_DELETE_WARNING_FOR_LOAD_PACKAGE"),
                            true);
        }
        else if(isUpdataForAdd)
        {
            DCOptionPane
                    .showWarningDialog(
                            this,
                            ResourceManager
                                    .getInstance()
                                    .getResString(
                                            "DEVICE_ADD_WARNING_FOR_LOAD_PACKAGE"),
                            true);            
        }
        
        // With no package path chosen there are no files to keep, so the table is simply rebuilt
        // from the current resources.
        if(m_oPathTextField.getText().equals(""))
        {
            if(isUpdataForAdd || isUpdataForDel)
            {
                showPackageTbalePan.refreshResourceList();
                showPackageTbalePan.populateDeviceInTable();
            }
        }      
        else 
        {
            if(isUpdataForDel)
            {
                // If a removed device took its device type away from the task, that type's package
                // entry is dropped and the path field is reset to the new common prefix.
                boolean isDel = isDelTypeChanged(deleteDevList);
                if(isDel)
                {
                    m_oPathTextField.setText(getCommonPath());
                }
                deleteDeviceByTable();
            }
            if(isUpdataForAdd)
            {
                // A device of a type that has no package entry yet needs a package chosen, so the
                // selection dialog is reopened. Otherwise the packages already chosen are queried
                // again for the new devices.
                boolean isAddDevType = isAddDevType(addDevList);
                if(isAddDevType)
                {
                    selPackagesDlg = new SelectPackagesDlg(iTask,this);
                    if(selPackagesDlg.isClickOk)
                    {
                        m_oPathTextField.setText(selPackagesDlg.getPackagePanel().pkgPath());
                    }
                }
                else
                {
                    addDeviceToTable();
                }                
            }
            // After any change, the table is serialized into devList, stored as the task's load
            // info and cloned again as the new baseline. The task is marked as updated, and the
            // temporary device type is rebuilt from the boards that have files to load.
            if(isUpdataForDel || isUpdataForAdd)
            {
                showPackageTbalePan.refreshDevIdList();
                List<String> noSelectFileNEName = new ArrayList<String>();
                fillData(noSelectFileNEName);
                LoadSimPackageInfo loadInfo = iTask.getLoadSimPackageInfo();
                loadInfo.setDevList(devList);
                iTask.setLoadSimPackageInfo(loadInfo);
                LoadSimPackageInfo m_oLoadSimPackageInfo = (LoadSimPackageInfo)CloneUtil.getClone(iTask.getLoadSimPackageInfo()) ;
                iTask.setTemporaryLoadSimPackageInfo(m_oLoadSimPackageInfo);
                iTask.setUpdateLoadOperation(true);
                createTemporaryDevType();
            }                       
        }  
    }
    
    /**
     * Returns true only when the load info has changed and the user answers 0 in the confirm
     * dialog. On any other answer, the activation step's enabled and selected states are restored
     * from the values captured before the last load-sort request.
     */
    public boolean checkUpdateForLoadOperation()
    {
        if(checkUpdateLoadInfo())
        {
            int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("LOAD_PACKAGE_OPERATION_UPDATE"),
                    ResourceManager.getInstance().getResString("CONFIRM"),
                    0);
            if (0 != iConfirm) 
            {
                updateActivationStatus(bIsEnbleActivateStepOrignValue);
                updateActivationSelectStatus(bIsSelectActivateStepOrignValue);
                return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns false when no baseline snapshot exists. Otherwise, fillTaskInfo first overwrites the
     * task's load info with the current devList, and then the two versions are compared.
     */
    public boolean checkUpdateLoadInfo()
    {
        boolean isUpdate = false;
        LoadSimPackageInfo loadSimPackageInfo = iTask.getTemporaryLoadSimPackageInfo();
        if (null == loadSimPackageInfo) 
        {
            isUpdate = false;
            return isUpdate;
        }      
        fillTaskInfo();        
        if(checkUpdateLoadFiles())
        {
            isUpdate = true;
        }            
        return isUpdate;
    }
    
    /**
     * Compares the rollback paths (type 1) and the file paths (type 0) of the snapshot and the
     * current info, then the device lists. Equal sizes let the inner loop index both lists with
     * one count. A device id missing from the snapshot, or a change on any board, counts as an
     * update.
     */
    private boolean checkUpdateLoadFiles()
    {
        LoadSimPackageInfo tempLoadSimPackageInfo = iTask.getTemporaryLoadSimPackageInfo();
        LoadSimPackageInfo oLoadSimPackageInfo = iTask.getLoadSimPackageInfo();
        
        String tempRollBackPath = iTask.getLoadAllPath(1,tempLoadSimPackageInfo);
        String rollBackPath = iTask.getLoadAllPath(1,oLoadSimPackageInfo);
        
        String tempfilePath = iTask.getLoadAllPath(0,tempLoadSimPackageInfo);
        String filePath = iTask.getLoadAllPath(0,oLoadSimPackageInfo);
        if(tempRollBackPath.equals(rollBackPath) && tempfilePath.equals(filePath) )
        {
            Vector tempDevList = tempLoadSimPackageInfo.getDevList();
            Vector oDevList = oLoadSimPackageInfo.getDevList();           
            // A different number of devices means a device was added or removed, so the lists are
            // not examined further.
            if(tempDevList.size() != oDevList.size())
            {
                return true;
            }
            int devCount = oDevList.size();
            for (int i = 0; i < devCount; i++) 
            {
                boolean isExistDev = false; 
                LoadSimPackageDevInfo oDevInfo = (LoadSimPackageDevInfo) oDevList.get(i);
                for (int j = 0; j < devCount; j++)
                {
                    LoadSimPackageDevInfo tempDevInfo = (LoadSimPackageDevInfo)tempDevList.get(j);
                    if(oDevInfo.getDevId() == tempDevInfo.getDevId())
                    {
                        if(checkBoardIsChangesForLoadFiles(oDevInfo,tempDevInfo))
                        {
                            return true;
                        }
                        isExistDev = true;
                        break;
                    }
                }
                if(! isExistDev)
                {
                    return true;
                }
            }
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * Matches boards by slot id. A size difference, a slot with no match, or a file difference on
     * a matched slot reports a change.
     */
    private boolean checkBoardIsChangesForLoadFiles(LoadSimPackageDevInfo devInfo,LoadSimPackageDevInfo tempDevInfo)
    {
        Vector boardList = devInfo.getBoardList();
        Vector tempBoardList = tempDevInfo.getBoardList();
        if(boardList.size() != tempBoardList.size())
        {
            return true;
        }
        int count = boardList.size();
        for (int i = 0; i < count; i++) 
        {
            boolean isExistBoard = false; 
            LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo)boardList.get(i);
            for (int j = 0; j < count; j++)
            {
                LoadSimPackageBoardInfo tempBoardInfo = (LoadSimPackageBoardInfo)tempBoardList.get(j);
                if(tempBoardInfo.getSlotId() == boardInfo.getSlotId()) 
                {
                    if(checkBoardIsChanges(tempBoardInfo,boardInfo))
                    {
                        return true;
                    }
                    isExistBoard = true;
                    break;
                }
            }
            if(! isExistBoard)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * For each current file, looks up files with the same name in the snapshot through Collator
     * equality; a differing toBeLoad flag or a name with no match reports a change. Files present
     * only in the snapshot are not detected here; the board-level size check does not cover them
     * either.
     */
    private boolean checkBoardIsChanges(LoadSimPackageBoardInfo tempBoardInfo,LoadSimPackageBoardInfo boardInfo)
    {
        Vector tempFileList = tempBoardInfo.getFileList();
        Vector fileList = boardInfo.getFileList();
        int count = fileList.size();
        for (int i = 0; i < count; i++)
        {
            boolean isExistFile = false;
            LoadSimPackageFileInfo fileInfo = (LoadSimPackageFileInfo) fileList.get(i);
            for (int j = 0; j < tempFileList.size(); j++)
            {
                LoadSimPackageFileInfo tempFileInfo = (LoadSimPackageFileInfo) tempFileList.get(j);
                if(Collator.getInstance().equals(fileInfo.getFileName(),tempFileInfo.getFileName()))
                {
                    if(fileInfo.getToBeLoad() != tempFileInfo.getToBeLoad())
                    {
                        return true;
                    }
                    else
                    {
                        isExistFile = true;
                    }
                    
                }
            }
            if(! isExistFile)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Collects table device ids that have no resource with the same device id. Entries are read
     * through hashCode, which for an Integer is its own value.
     */
    public boolean isDeleteDevice(THashSet<Resource> oResourcesLst)
    {
        boolean isUpdata = false;
        Vector devIdList = showPackageTbalePan.getDevIdList();
        deleteDevList = new Vector(0);
        int devCount = devIdList.size();
        for (int i = 0; i < devCount; i++)
        {
            boolean isExistDevice = false;
            // Stored as int, then autoboxed into deleteDevList, so later hashCode reads return the
            // same id.
            int devId = devIdList.get(i).hashCode();
            Iterator<Resource> oResItor = oResourcesLst.iterator();
            Resource devInfo = null;
            while (oResItor.hasNext())
            {
                devInfo = oResItor.next();               
                if(devId == devInfo.getDeviceID())
                {
                    isExistDevice = true;
                    break;
                }
            }
            if(! isExistDevice)
            {
                deleteDevList.add(devId);
                isUpdata = true;
            }
        }   
        return isUpdata;
    }
    
    /**
     * Collects resource device ids not yet present in the table. The inner loop keeps scanning
     * after a match, which only affects speed and not the result.
     */
    public boolean isAddDevice(THashSet<Resource> oResourcesLst)
    {
        boolean isUpdata = false;
        Vector devIdList = showPackageTbalePan.getDevIdList();
        addDevList = new Vector(0);
        Iterator<Resource> oResItor = oResourcesLst.iterator(); 
        Resource newDevInfo = null;
        while (oResItor.hasNext()) 
        {
            boolean isAddDev = true;
            newDevInfo = oResItor.next();
            int newDevId = newDevInfo.getDeviceID();
            
            int devCount = devIdList.size();
            for (int j = 0; j < devCount; j++)
            {
                int devId = devIdList.get(j).hashCode();
                if(newDevId == devId)
                {
                    isAddDev = false;
                }
            }
            if(isAddDev)
            {
                addDevList.add(newDevId);
                isUpdata = true;
            }
        }
        return isUpdata;
    }
    
    /**
     * Sends one load-sort request covering every selected package and its devices, then appends
     * rows to the table for the ids in addDevList. Nothing is sent when addDevList is empty.
     */
    public void addDeviceToTable()
    {
        if(addDevList.size() > 0)
        {
            AsnDCSimulationPackageList packageList =
                getPackageInfoList(getSelectPackagesInfoList());                
            AsnDCSimulationPackageLoadSortRsp packageLoadSortRsp =
                getPackageLoadSort(packageList);
            if(packageLoadSortRsp != null)
            {
                showPackageTbalePan.addDevToTable(packageLoadSortRsp, addDevList);
            }
        }
    }
    
    /**
     * Builds a single-package request: path, file name ("" when null), file type, and every device
     * id in deviceList. The activation state is captured first so that it can be restored later.
     * The controller is given this panel, and the response field is returned as it stands after
     * that call returns.
     */
    public AsnDCSimulationPackageLoadSortRsp getPackageLoadSort(
            THashSet<Resource> deviceList, String flePath, String fileName, String fileType)
    {
        obtainActivationStatus();
        AsnDCSimulationPackageLoadSortReq packageLoadReq = new AsnDCSimulationPackageLoadSortReq();
        packageLoadSortRsp = new AsnDCSimulationPackageLoadSortRsp();
        AsnDCSimulationPackageList packageList = new AsnDCSimulationPackageList();
        AsnDCSimulationPackage packageInfo = new AsnDCSimulationPackage();
        // getBytes uses the platform default charset, and so do the file name and type below.
        packageInfo.strPath = flePath.getBytes();
        if(fileName != null)
        {
            packageInfo.strFileName = fileName.getBytes();
        }
        else
        {
            packageInfo.strFileName = "".getBytes();
        }
        packageInfo.strFileType = fileType.getBytes();
        BigInteger oDevId = null;
        for (Resource resource : deviceList)
        {
            oDevId = BigInteger.valueOf(resource.getDeviceID());
            packageInfo.iDeviceIdLst.add(oDevId);
        }
        packageList.add(packageInfo);
        packageLoadReq.oPackageList = packageList;
        packageLoadReq.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());
        // The progress dialog starts before the request, so the user sees activity while the
        // controller works.
        startProcessBar();
        TaskAsynCommController.getInstance().getPackageLoadSort(packageLoadReq, this);
        // Reads the disable flag before updateActivationStatus clears it. The flag chooses between
        // disabling the activation step and enabling it.
        if(isbIsDisableActivateStep())
        {
            updateActivationStatus(false);
        }
        else
        {
            updateActivationStatus(true);
        }
            
        return packageLoadSortRsp;
    }
    
    /**
     * Finds the first ActivationOperation among the task's operations. When disabling, it also
     * unselects it, so a disabled step is never left selected. In every case past the null check,
     * bIsDisableActivateStep is cleared afterwards.
     */
    public void updateActivationStatus(boolean isEnable)
    {
        if (packageLoadSortRsp == null)
        {
            return;
        }
        List<ITaskDeviceOperation> taskOpObjList = iTask.getSupportedOperation();
        for (int i = 0; i < taskOpObjList.size(); i++)
        {
            ITaskDeviceOperation oTaskDevOpObj = taskOpObjList.get(i);
            if (oTaskDevOpObj instanceof ActivationOperation)
            {
                if(! isEnable )
                {
                    oTaskDevOpObj.setSelected(isEnable);
                }                
                oTaskDevOpObj.setEnabled(isEnable);               
                break;
            }
        }
        bIsDisableActivateStep = false;
    }
    
    /**
     * A disabled activation step is always set to unselected whatever isSelect says; only an
     * enabled one takes the requested value.
     */
    public void updateActivationSelectStatus(boolean isSelect)
    {
        if (packageLoadSortRsp == null)
        {
            return;
        }
        List<ITaskDeviceOperation> taskOpObjList = iTask.getSupportedOperation();
        for (int i = 0; i < taskOpObjList.size(); i++)
        {
            ITaskDeviceOperation oTaskDevOpObj = taskOpObjList.get(i);
            if (oTaskDevOpObj instanceof ActivationOperation)
            {
                if(! oTaskDevOpObj.isEnabled() )
                {
                    oTaskDevOpObj.setSelected(false);
                }
                else
                {
                    oTaskDevOpObj.setSelected(isSelect);
                }                
                break;
            }
        }
        
    }
    
    /**
     * Saves the enabled and selected state of the activation operation, so
     * checkUpdateForLoadOperation can put them back; if no such operation exists, the previous
     * values stay.
     */
    public void obtainActivationStatus()
    {
        List<ITaskDeviceOperation> taskOpObjList = iTask.getSupportedOperation();
        for (int i = 0; i < taskOpObjList.size(); i++)
        {
            ITaskDeviceOperation oTaskDevOpObj = taskOpObjList.get(i);
            if (oTaskDevOpObj instanceof ActivationOperation)
            {
                bIsEnbleActivateStepOrignValue = oTaskDevOpObj.isEnabled();
                bIsSelectActivateStepOrignValue = oTaskDevOpObj.isSelected();
                break;
            }
        }
    }
    
    /**
     * Same flow as the four-argument overload, but sends a caller-built list that may hold several
     * packages, one per device type.
     */
    public AsnDCSimulationPackageLoadSortRsp getPackageLoadSort(AsnDCSimulationPackageList packageList)
    {
        obtainActivationStatus();
        AsnDCSimulationPackageLoadSortReq packageLoadReq = new AsnDCSimulationPackageLoadSortReq();
        packageLoadSortRsp = new AsnDCSimulationPackageLoadSortRsp();
        packageLoadReq.oPackageList = packageList;
        packageLoadReq.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());
        startProcessBar();
        TaskAsynCommController.getInstance().getPackageLoadSort(packageLoadReq, this);
        if(bIsDisableActivateStep)
        {
            updateActivationStatus(false);
        }
        else
        {
            updateActivationStatus(true);
        }
        return packageLoadSortRsp;
    }
    
    /**
     * The progress bar's total is the number of resources in the task's selected device type. It
     * is restarted with a fresh dialog and thread on every request, and its stop flag is cleared
     * first.
     */
    private void startProcessBar()
    {
        String strLabel = ResourceManager.getInstance().getResString(
                "PROGRESS_AUTO_GALOG_SIMPACKAGE_LABEL");
        JLabel ProgressLabel = new JLabel(strLabel);
        m_oprogressDlg = new AutoProgressDlgForOptix(this,
                ResourceManager.getInstance().getResString(
                        "PROGRESS_AUTO_GALOG_SIMPACKAGE"), ProgressLabel, 20);
        DeviceType oSelectedDeviceType = iTask.getSelectedDeviceType();
        THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();
        int devCount = oResourceList.size();
        m_oProgressbar = new ProgressBar(m_oprogressDlg, devCount);
        m_oProgressbar.setThreadStop(false);
        m_oProgressbar.start();
    }
    
    /**
     * Removes the rows for the ids in deleteDevList, which isDeleteDevice must have filled
     * beforehand.
     */
    public void deleteDeviceByTable()
    {
        if(deleteDevList.size() > 0)
        {
            showPackageTbalePan.deleteDevByTable(deleteDevList);
        }
    }
    
    public void checkAllSelectForToBeLoad()
    {        
        AsnDCSimulationPackageDeviceList devList = 
            showPackageTbalePan.getResourceListRsp();
        if(devList == null)
        {
            return;
        }
        int devCount = devList.size();
        for (int m = 0; m < devCount; m++) 
        {
            AsnDCSimulationPackageDevice devInfo = (AsnDCSimulationPackageDevice)devList.get(m);
            AsnDCSimulationPackageInfoOnBoardLst boardList = devInfo.oBoardList;
            int boardCount = boardList.size();
            for (int n = 0; n < boardCount; n++) 
            {
                AsnDCSimulationPackageInfoOnBoard boardInfo = (AsnDCSimulationPackageInfoOnBoard)boardList.get(n);
                AsnDCSimulationPackageInfoLst fileList = boardInfo.oSimulationPackageInfoLst;
                int fileCount = fileList.size();
                for (int z = 0; z < fileCount; z++) 
                {
                    AsnDCSimulationPackageToLoad fileInfo = (AsnDCSimulationPackageToLoad)fileList.get(z);
                    if(fileInfo.isNeedToLoad == false)
                    {
                        return;
                    }
                }
            }            
        }        
    }
    
    /**
     * Returns true when the configuration is incomplete: the path field is blank, or any device
     * type still has an empty file path.
     */
    public boolean validateLoadFilePath()
    {
        if(m_oPathTextField.getText().trim().equals(""))
        {
            return true;
        }
        for (SelectPackgesInfo packageInfo : selectPackagesInfoList)
        {
            if(packageInfo.getFilePath().equals(""))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Walks the table tree (root, then device, board and file) and rebuilds devList from it. Each
     * device also takes the file name, path and rollback path of its type's package entry. Returns
     * true, with the device names listed in noSelectFileNEName, when some device has no file
     * marked for loading.
     */
    public boolean fillData(List<String> noSelectFileNEName)
    {
        noSelectFileNEName.clear();
        devList.removeAllElements();
        TreeTableNode rootNode = showPackageTbalePan.getRootNode();
        int devCount = rootNode.getChildCount();
        for (int i = 0; i < devCount; i++)
        {
            boolean isNoSelectLoadFile = true;
            TreeTableNode devNode = (TreeTableNode)rootNode.getChildAt(i);
            RowData devNodeInfo = (RowData)devNode.getUserObject();
            LoadSimPackageDevInfo devInfo = new LoadSimPackageDevInfo();
            devInfo.setDevId(devNodeInfo.getDevId());
            devInfo.setDevName(devNodeInfo.getResourceName());
            devInfo.setDevOriginalVersion(devNodeInfo.getSoftwareOriginalVersion());
            devInfo.setDevUpgradeVersion(devNodeInfo.getSoftwareUPgradeVersion());
            
            // The resource is looked up by id to learn its device type, which links the device to
            // its package entry; a device whose type has no entry keeps no file fields.
            Resource res = oDeviceInfoMgr.getResourceForID(devInfo.getDevId());
            for (SelectPackgesInfo packageInfo : selectPackagesInfoList)
            {
                if(res.getDeviceType().equals(packageInfo.getDevTypeName()))
                {
                    devInfo.setFileName(packageInfo.getFileName());
                    devInfo.setRollbackPath(packageInfo.getRollBackPath());
                    devInfo.setFilePath(packageInfo.getFilePath());
                    break;
                }
            }
            
            Vector boardList = new Vector(0);
            devInfo.setBoardList(boardList);
            
            int boardCount = devNode.getChildCount();
            for (int j = 0; j < boardCount; j++)
            {
                TreeTableNode boardNode = (TreeTableNode)devNode.getChildAt(j);
                RowData boardNodeInfo = (RowData) boardNode.getUserObject();
                LoadSimPackageBoardInfo boardInfo = new LoadSimPackageBoardInfo();
                boardInfo.setSlotId(boardNodeInfo.getBoardId());
                boardInfo.setSlotLabel(boardNodeInfo.getBoardLabel());
                boardInfo.setBoardType(boardNodeInfo.getBoardType());
                boardInfo.setResourceType(boardNodeInfo.getResourceType());
                boardInfo.setBoardUpgradeVersion(boardNodeInfo.getSoftwareUPgradeVersion());
                boardInfo.setBoardOriginalVersion(boardNodeInfo.getSoftwareOriginalVersion());
                
                Vector fileList = new Vector(0);
                boardInfo.setFileList(fileList);
                int fileCount = boardNode.getChildCount();
                for (int l = 0; l < fileCount; l++)
                {
                    TreeTableNode fileNode = (TreeTableNode) boardNode.getChildAt(l);
                    RowData fileNodeInfo = (RowData) fileNode.getUserObject();
                    LoadSimPackageFileInfo fileInfo = new LoadSimPackageFileInfo();
                    // The checkbox state is stored as 1 for selected and 0 for not selected, the
                    // encoding that checkBoardIsChanges and createTemporaryDevType compare.
                    if(fileNodeInfo.getToBeLoad().getIsSelect())
                    {
                        fileInfo.setToBeLoad(1);
                    }
                    else
                    {
                        fileInfo.setToBeLoad(0);
                    }
                    fileInfo.setFileName(fileNodeInfo.getSoftwareName());
                    fileInfo.setSoftwareOldVersion(fileNodeInfo.getSoftwareOldVersion());
                    fileInfo.setSoftwareNewVersion(fileNodeInfo.getSoftwareNewVersion());                   
                    fileList.add(fileInfo);
                    if(fileNodeInfo.getToBeLoad().getIsSelect())
                    {
                        isNoSelectLoadFile = false;
                    }
                }
                boardList.add(boardInfo);
            }
            devList.add(devInfo);
            if (isNoSelectLoadFile)
            {
                noSelectFileNEName.add(devInfo.getDevName());
            }
        }  
        if(noSelectFileNEName.size() > 0)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Stores the current devList in the task, then rebuilds the temporary device type; fillData
     * should have run first, or a stale devList is saved.
     */
    public void fillTaskData()
    {
        fillTaskInfo();        
        createTemporaryDevType();
    }
    
    /**
     * Replaces the task's load info with a new object that wraps the same devList Vector, then
     * copies upgrade versions onto the task's resources.
     */
    public void fillTaskInfo()
    {
        LoadSimPackageInfo loadSimPackageInfo = new LoadSimPackageInfo();
        loadSimPackageInfo.setDevList(devList);
        iTask.setLoadSimPackageInfo(loadSimPackageInfo);
        refreshTaskTypeInfo(devList);
    }
    
    /**
     * For each non-null resource, finds the device info with the same id and copies its upgrade
     * version onto the resource; resources with no match keep their version.
     */
    private void refreshTaskTypeInfo(Vector<LoadSimPackageDevInfo> devList)
    {
        DeviceType devType = iTask.getDeviceType();    
        THashSet<Resource> resourceLst = devType.getResources();
        Iterator<Resource> oResItor = resourceLst.iterator();
        Resource resource = null;        
        while (oResItor.hasNext()) 
        {
            resource = oResItor.next();
            if (null == resource)
            {
                continue;
            }
            for (LoadSimPackageDevInfo devInfo : devList) 
            {
                if(null != devInfo)
                {
                    if(resource.getDeviceID() == devInfo.getDevId())
                    {
                        resource.setUpgradeVersion(devInfo.getDevUpgradeVersion());
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Builds one resource per board that has at least one file to load. Example: a board whose
     * files have toBeLoad [0,1] gives isToBeLoad 1 and is added; a board whose files are all [0,0]
     * stays at -1 and is skipped. IP and version come from the device manager, and the frame id is
     * fixed at 0.
     */
    private void createTemporaryDevType()
    {
        DeviceType devType = iTask.getTemporaryDevType();
        THashSet<Resource> oResHs = new THashSet<Resource>();
        LoadSimPackageInfo loadSimPackageInfo = iTask.getLoadSimPackageInfo();
        Vector devList = loadSimPackageInfo.getDevList();
        int devCount = devList.size();
        int boardCount = 0;
        for (int i = 0; i < devCount; i++)
        {
            LoadSimPackageDevInfo devInfo =(LoadSimPackageDevInfo) devList.get(i);
            Vector boardList = devInfo.getBoardList();
            boardCount = boardList.size();
            for (int j = 0; j < boardCount; j++)
            {
                LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo) boardList.get(j);

                Vector fileList = boardInfo.getFileList();
                int fileCount = fileList.size();
                int isToBeLoad = -1;
                for (int l = 0; l < fileCount; l++)
                {
                    LoadSimPackageFileInfo fileInfo = (LoadSimPackageFileInfo) fileList.get(l);
                    if (fileInfo.getToBeLoad() != 0)
                    {
                        isToBeLoad = fileInfo.getToBeLoad();
                        break;
                    }
                }
                if (isToBeLoad > 0)
                {
                    Resource resource = new Resource();
                    resource.setDeviceID(devInfo.getDevId());
                    
                    IDeviceInfoManager devInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
                    DeviceInfo deviceInfo = devInfoManager.getDevice(devInfo.getDevId());
                    
                    resource.setDeviceIP(deviceInfo.getDevIPAddress());
                    resource.setDeviceName(devInfo.getDevName());
                    resource.setDeviceVersion(deviceInfo.getDevVersion().getDevVersion());
                    resource.setFrameId(0);
                    resource.setSlotId(boardInfo.getSlotId());
                    resource.setSlotLabel(boardInfo.getSlotLabel());
                    oResHs.add(resource);
                }
            }
        }
        
        // The existing temporary device type object is reused, and only its resource set is
        // replaced.
        devType.setResources(oResHs);
        iTask.setTemporaryDevType(devType);
    }
    
    /**
     * Puts the panel in read-only mode: path field and button disabled, and the table switched to
     * view status.
     */
    public void setDisableAllComp()
    {
        m_oPathTextField.setEnabled(false);
        selectButton.setEnabled(false);
        showPackageTbalePan.setViewStatus(true);
    }
    
    /**
     * Shrinks the table from 271 to 228 pixels high for the view layout.
     */
    public void setBoundsForView()
    {
        showPackageTbalePan.setBounds(12,44,834,228);
    }
    
    /**
     * returns file Fill path text field
     * 
     * @return m_oPathTextField.
     */
    public JTextField getPathTextField()
    {
        return m_oPathTextField;
    }
    
    /**
     * get the simulation package file name in the target version path
     * @param oDevTypeInfo
     * @param targetVersionPath
     * @return String : the file name, or "" if none was found
     */
    private String getTargetVersionFile(DeviceTypeInfo oDevTypeInfo, String targetVersionPath)
    {
        // Asks the SAM manager for the file list of the target path. A null response shows an
        // error with code -1, and a non-zero error number shows that code; both return "".
        String targetVersionFile = "";
        AsnDCGetDCInfoReq oAsnDCGetDCInfoReq = new AsnDCGetDCInfoReq();
        oAsnDCGetDCInfoReq.strSAMPathlst.add(targetVersionPath.getBytes());
        ISAMManager oSAMManager = SAMManager.getInstance();
        AsnDCGetASMDCInfoInfoRsp oAsnDCGetASMDCInfoInfoRsp = oSAMManager.getSAMDCInfoFiles(oAsnDCGetDCInfoReq);
        if (oAsnDCGetASMDCInfoInfoRsp == null) 
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    -1,ResourceManager.getInstance().getResString("ERROR"),
                    0);
            return targetVersionFile;
        }
        int returnCode = oAsnDCGetASMDCInfoInfoRsp.oErrorInfo.iErrorNo.intValue();
        if (returnCode != 0) 
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    returnCode,ResourceManager.getInstance().getResString("ERROR"),
                    0);
            return targetVersionFile;
        }
        String strContentType = "";
        int iSize = oAsnDCGetASMDCInfoInfoRsp.oFileInfoLst.size();
        AsnSAMFileInfoLst oAsnSAMFileInfoLst = null;
        int  iContentType = 0;
        AsnSAMFileInfo oAsnSAMFileInfo = null;
        // The break leaves only the inner loop, so a SIMULATION file found in a later list
        // replaces one found in an earlier list.
        for (int j = 0; j < iSize; j++) 
        {
            oAsnSAMFileInfoLst = (AsnSAMFileInfoLst) (oAsnDCGetASMDCInfoInfoRsp.oFileInfoLst.get(j));
            for (int i = 0; i < oAsnSAMFileInfoLst.size(); i++) 
            {
                oAsnSAMFileInfo =(AsnSAMFileInfo)(oAsnSAMFileInfoLst.get(i));
                iContentType = oAsnSAMFileInfo.iFileType.intValue();
                strContentType = SAMUtil.getInstance().getFileTypeObj(oDevTypeInfo, iContentType).getId();
                if (strContentType.equals("SIMULATION")) 
                {
                    targetVersionFile = new String(oAsnSAMFileInfo.strFileName);
                    break;
                }
            }
        }
        return targetVersionFile;
    }
    
    /**
     * Configures loading without the dialog: it finds the simulation file in the target path and
     * requests the load order for every resource of the selected type. On a non-null response it
     * fills the table and records the full path in the first package entry and in the path field.
     */
    public void autoConfigLoadInfo(DeviceTypeInfo oDevTypeInfo, String targetVersionPath)
    {
        String targetVersionFile = getTargetVersionFile(oDevTypeInfo,targetVersionPath);
        DeviceType oSelectedDeviceType = iTask.getSelectedDeviceType();
        THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();        
        String filePath = targetVersionPath;
        String fileType = "";
        String fullFilePath = null;
        // With no simulation file found, the directory itself is sent as the path, and the file
        // name stays empty.
        if (StringUtils.isNullOrEmptyStr(targetVersionFile))
        {
            fullFilePath = filePath;
        }
        else
        {
            fullFilePath = filePath + getFileSeperstor(filePath) + targetVersionFile;
        }
        AsnDCSimulationPackageLoadSortRsp loadRsp = getPackageLoadSort(oResourceList, fullFilePath, targetVersionFile, fileType);
        if(loadRsp != null)
        {
            showPackageTbalePan.populateResourceInTable(loadRsp.oSimulationPackageInfoDeviceLst);
            SelectPackgesInfo packageInfo = getSelectPackagesInfoList().get(0);
            
            File f = new File(fullFilePath);
            packageInfo.setFileName(f.getName());
            packageInfo.setFilePath(fullFilePath);
            getPathTextField().setText(fullFilePath);
        }
    }
    
    /**
     * The method is used to obtain file separator type according to file path
     * which is to be load in as mentioned by user.
     * 
     * @param strPath :
     *            File path
     * @return char :File separator type
     */
    private char getFileSeperstor(String strPath)
    {
        // Defaults to the platform separator but switches to '/' as soon as the path contains one.
        // For example, a path with one '/' anywhere gives '/', even on Windows.
        char strFileSeperator = File.separatorChar;
        int charLength = strPath.length();
        for (int i = 0; i < charLength; i++)
        {
            if (strPath.charAt(i) == '/')
            {
                strFileSeperator = '/';
                break;
            }
        }
        return strFileSeperator;
    }
    
    /**
     * Handle for force stop operation.
     * 
     * @param m_bThreadStop true: make the thread stop false: make the
     *        thread go on.
     */
    public void setThreadStop(boolean m_bThreadStop)
    {
        if (null != m_oProgressbar)
        {
            m_oProgressbar.setThreadStop(m_bThreadStop);
        }
    }

    /**
     * Gets the m_bThreadStop.
     * 
     * @return m_bThreadStop true: stop the thread false:running the thread
     */
    public boolean getThreadStop()
    {
        if (null != m_oProgressbar)
        {
            return m_oProgressbar.getThreadStop();
        }
        else
        {
            return false;
        }
    }

    public AsnDCSimulationPackageLoadSortRsp getPackageLoadSortRsp()
    {
        return packageLoadSortRsp;
    }

    /**
     * Replaces the stored response; a null value makes the activation update methods return
     * without changes.
     */
    public void setPackageLoadSortRsp(
            AsnDCSimulationPackageLoadSortRsp packageLoadSortRsp)
    {
        this.packageLoadSortRsp = packageLoadSortRsp;
    }

    /**
     * Gets the m_oprogressDlg.
     * 
     * @return m_oprogressDlg m_oprogressDlg
     */
    public AutoProgressDlgForOptix getProgressDlg()
    {
        return m_oprogressDlg;
    }
    
    /**
     * A single device type returns its path directly, even if empty. With several types, any type
     * lacking a path gives "". Otherwise the shared prefix of all paths is computed, using '/'
     * when the first path has no platform separator.
     */
    public String getCommonPath()
    {
        List<String> devTypeList = iTask.getDeviceTypes();
        if(devTypeList.size() == INCLUDEONLYONETYPE)
        {
            return iTask.getPathByDevType(0,devTypeList.get(0));
        }
        List<String> pathList = new ArrayList<String>(0);
        for (String devType : devTypeList)
        {
            String path = iTask.getPathByDevType(0,devType);
            if(path != null && ! "".equals(path))
            {
                pathList.add(path);
            }
            else
            {
                return "";
            }
        }        
        String fristPath = pathList.get(0);
        String pathSeparatorChar = File.separator;
        if(fristPath.indexOf(pathSeparatorChar) == -1)
        {
            pathSeparatorChar = "/";
        }
        return getPath(pathList,pathSeparatorChar,fristPath);
    }
    
    /**
     * Strips trailing path segments from comparePath until every path in
     * pathList contains it.
     */
    public String getPath(List<String> pathList,String pathSeparatorChar,String comparePath)
    {
        // Recursive prefix search. Example with pathList ["/a/b/x", "/a/c/y"] and comparePath
        // "/a/b/x": the cut gives "/a/b"; "/a/c/y" does not contain it, so recursion on "/a/b"
        // yields "/a", which both contain. The check is containment anywhere, not only at the
        // start.
        int index = comparePath.lastIndexOf(pathSeparatorChar);
        if(-1 == index)
        {
            return comparePath;
        }
        else
        {
            String tempPath = comparePath.substring(0, index);
            for (String path : pathList)
            {
                if(path.indexOf(tempPath) == -1)
                {
                    tempPath = getPath(pathList,pathSeparatorChar,tempPath);
                }
            }
            return tempPath;
        }
    }
    
    /**
     * Creates one package per selected device type. Its device list holds the ids of the task's
     * resources whose type name equals that type, and its file type is empty.
     */
    public AsnDCSimulationPackageList getPackageInfoList(List<SelectPackgesInfo> packageInfoList)
    {
        AsnDCSimulationPackageList packageList = new AsnDCSimulationPackageList();
        for (SelectPackgesInfo selPackageInfo : packageInfoList)
        {
            AsnDCSimulationPackage packageInfo = new AsnDCSimulationPackage();
            packageInfo.strFileName = selPackageInfo.getFileName().getBytes();
            packageInfo.strFileType = "".getBytes();
            packageInfo.strPath = selPackageInfo.getFilePath().getBytes();
            THashSet<Resource> resList = iTask.getDeviceType().getResources();
            for (Resource res : resList)
            {
                if(selPackageInfo.getDevTypeName().equals(res.getDeviceType()))
                {
                    packageInfo.iDeviceIdLst.add(new BigInteger(
                            String.valueOf(res.getDeviceID())));
                }                
            }
            packageList.add(packageInfo);
        }
        return packageList;
    }
    
    /**
     * Without saved load info, one empty entry is created per device type. With saved info, each
     * type takes the file settings of the first saved device of that type. A type with no such
     * device still gets an entry, carrying only its type name, from the last device looked at; a
     * type gets no entry when none of the devices resolves to a resource.
     */
    private void fillSelectPackagesInfoList()
    {      
        if(null == iTask.getLoadSimPackageInfo() || iTask.getLoadSimPackageInfo().getDevList().size() == 0)
        {            
            List<String> devList = iTask.getDeviceTypes();
            for (String devType : devList)
            {
                SelectPackgesInfo packagesInfo = new SelectPackgesInfo();
                packagesInfo.setDevTypeName(devType);
                packagesInfo.setFileName("");
                packagesInfo.setFilePath("");
                packagesInfo.setRollBackPath("");
                selectPackagesInfoList.add(packagesInfo);
            }
        }
        else
        {
            Vector devList = iTask.getLoadSimPackageInfo().getDevList();
            List<String> devTypeList = iTask.getDeviceTypes();
            for (String devTypeName : devTypeList) 
            {
                SelectPackgesInfo packagesInfo = null;
                for(Object t : devList)
                {
                    LoadSimPackageDevInfo devInfo = (LoadSimPackageDevInfo)t;
                    Resource res = oDeviceInfoMgr.getResourceForID(devInfo.getDevId());
                    if(res == null)
                    {
                        continue;
                    }
                    packagesInfo = new SelectPackgesInfo();
                    packagesInfo.setDevTypeName(devTypeName);
                    if(res.getDeviceType().equals(devTypeName))
                    {
                        packagesInfo.setFileName(devInfo.getFileName());
                        packagesInfo.setFilePath(devInfo.getFilePath());
                        packagesInfo.setRollBackPath(devInfo.getRollBackPath());
                        break;
                    }                    
                }
                if(packagesInfo != null)
                {
                    selectPackagesInfoList.add(packagesInfo);
                }
                
            }
        }
    }
    
    public List<SelectPackgesInfo> getSelectPackagesInfoList()
    {
        return selectPackagesInfoList;
    }
    
    /**
     * For each removed id, checks whether its device's type is still among the task's types. A
     * type no longer present loses its package entry and marks a change. A removed id without a
     * resource returns true at once, and an empty type list treats every device as still present.
     */
    private boolean isDelTypeChanged(Vector devList)
    {
        boolean isDevTypeChanged = false;
        List<String> devTypeList = iTask.getDeviceTypes();
        for (int i = 0; i < devList.size(); i++)
        {
            int iDevId = devList.get(i).hashCode();
            Resource res = oDeviceInfoMgr.getResourceForID(iDevId);
            boolean isExist = false;
            if(res == null)
            {
                return true;
            }
            
            if (0 < devTypeList.size())
            {
                Iterator devTypeItor = devTypeList.iterator();
                String devType = null;
                while (devTypeItor.hasNext())
                {
                    devType = (String) devTypeItor.next();
                    if (devType.equals(res.getDeviceType()))
                    {
                        isExist = true;
                        break;
                    }
                }
            }
            else
            {
                isExist = true;
            }
            
            if(! isExist)
            {
                for (SelectPackgesInfo packageInfo : selectPackagesInfoList)
                {
                    if(packageInfo.getDevTypeName().equals(res.getDeviceType()))
                    {
                        // Removing then breaking at once keeps the for-each loop from touching the
                        // list after it has changed.
                        selectPackagesInfoList.remove(packageInfo);
                        break;
                    }
                }
                isDevTypeChanged = true;
            }
        }
        return isDevTypeChanged;
    }
    
    /**
     * For each added device whose type has no package entry, creates an empty entry for that type
     * and adds a device row to the table. The table view is refreshed after each id, whether or
     * not a row was added.
     */
    private boolean isAddDevType(Vector devList)
    {
        boolean isChanged = false;
        for (int i = 0; i < devList.size(); i++)
        {
            boolean isExist = false;
            int iDevId = devList.get(i).hashCode();
            Resource res = oDeviceInfoMgr.getResourceForID(iDevId);
            for (SelectPackgesInfo packageinfo : selectPackagesInfoList)
            {
                if(packageinfo.getDevTypeName().equals(res.getDeviceType()))
                {
                    isExist = true;
                    break;
                }
            }
            if(! isExist)
            {
                SelectPackgesInfo packageInfo = new SelectPackgesInfo();
                packageInfo.setDevTypeName(res.getDeviceType());
                selectPackagesInfoList.add(packageInfo);
                
                TreeTableNode m_oRootNod = showPackageTbalePan.getRootNode();
                RowData devNodeInfo = new RowData(-1, -1, res, 4);               
                TreeTableNode devNode = new TreeTableNode(devNodeInfo);
                m_oRootNod.add(devNode);
                isChanged = true;
            }
            showPackageTbalePan.updateTableView();
        }
        return isChanged;
    }

    /**
     * Must be set before getPackageLoadSort to take effect, because the next activation update
     * clears it.
     */
    public void setbIsDisableActivateStep(boolean bIsDisableActivateStep)
    {
        this.bIsDisableActivateStep = bIsDisableActivateStep;
    }

    public boolean isbIsDisableActivateStep()
    {
        return bIsDisableActivateStep;
    }
}
