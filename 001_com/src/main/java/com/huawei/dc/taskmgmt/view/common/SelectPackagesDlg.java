/*
 * Shows a modal dialog where the user picks package files for a task, then passes the choice to
 * one of three consumers. Each constructor builds a SelectPackagesPanel and calls jbInit, which
 * places the buttons and panel by absolute bounds. Only the first constructor shows the dialog
 * itself. On OK, the panel is validated, its entries are copied into modifyPackagesInfoList, and
 * the dialog is disposed before any processing. With pathType 2, the paths become LoadFileInfo
 * entries in m_oLoadParam for the patch or software operation; otherwise the tabbed pane asks for
 * a load order and fills its table.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageList;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SelectPackgesInfo;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class SelectPackagesDlg extends DCModalDialog
{
    /**
     * Created once in each constructor; the OK handler and handleForPkgUpgrade read it back
     * through getPackagePanel.
     */
    private SelectPackagesPanel selectPackagePanel = null;
    
    /**
     * Set only by the constructor that takes a tabbed pane; handleForSimPkgUpgrade uses it to get
     * the load order.
     */
    private LoadSimPackageTabbedPane loadPackageTabbedPan = null;
    
    /**
     * Stays null until OK passes validation, so a cancelled dialog leaves it null.
     */
    private List<SelectPackgesInfo> modifyPackagesInfoList = null;
    
    /** load simulation package operation. */
    private LoadSoftwareOperation loadSimuPackageOp;

    /**
     * Caller's load parameter; handleForPkgUpgrade clears and refills its file list in place, so
     * the caller's object sees the new entries.
     */
    LoadFileInfoListParam m_oLoadParam;

    /**
     * Receives m_oLoadParam when the task type id is 2; set only by the LoadPatchOperation
     * constructor.
     */
    private LoadPatchOperation loadPathcOp;

    
    private ITask iTask;
    
    /** click ok flag. */
    public boolean isClickOk = false;
    
    /**
     * Chooses the OK branch: 2 builds LoadFileInfo lists, any other value goes through the tabbed
     * pane; the first constructor fixes it at 0.
     */
    public int pathType = -1;
    
    /**
     * constructor
     * 
     * @param oTask ITask
     * @param loadPackageTabbedPan LoadSimPackageTabbedPane
     */
    public SelectPackagesDlg(ITask oTask, LoadSimPackageTabbedPane loadPackageTabbedPan)
    {
        pathType =0;
        iTask = oTask;
        this.loadPackageTabbedPan = loadPackageTabbedPan;
        selectPackagePanel = new SelectPackagesPanel(oTask, loadPackageTabbedPan, 0);
        jbInit();
        // Shows the dialog from inside the constructor; the other two constructors leave that to
        // the caller.
        setVisible(true);
    }
    
    public SelectPackagesDlg(ITask task, LoadSoftwareOperation loadSimuPackageOp,
            LoadFileInfoListParam m_oLoadParam, int pathType)
    {
        this.pathType = pathType;
        this.loadSimuPackageOp = loadSimuPackageOp;
        this.m_oLoadParam = m_oLoadParam;
        iTask = task;
        selectPackagePanel = new SelectPackagesPanel(task, pathType, 0);
        jbInit();
        // Centres the dialog on the main frame but does not show it.
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    public SelectPackagesDlg(ITask task, LoadPatchOperation loadSimuPackageOp,
            LoadFileInfoListParam m_oLoadParam, int pathType)
    {
        this.pathType = pathType;
        this.loadPathcOp = loadSimuPackageOp;
        this.m_oLoadParam = m_oLoadParam;
        iTask = task;
        selectPackagePanel = new SelectPackagesPanel(task, pathType, 0);
        jbInit();
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }
    
    private void jbInit()
    {
    	// Task type id 2 gets the patch title; every other type gets the package title.
    	if(iTask.getTaskTypeId() == 2) 
    		setTitle(ResourceManager.getInstance().getResString("LOAD_PATCH_DIALOG_TITLE"));
    	else
    		setTitle(ResourceManager.getInstance().getResString("LOAD_PACKAGE_DIALOG_TITLE"));
        // A null layout means each child keeps the explicit bounds set below.
        setLayout(null);
        initializeOKButton();
        initializeCancelButton();
        // Fixed at 700x520 so the buttons at x 515 and x 599, each 80 wide, stay inside the
        // window.
        this.setSize(700, 520);
        this.getContentPane().add(m_oOKBtn);
        this.getContentPane().add(m_oCancelBtn);
        this.getContentPane().add(selectPackagePanel.getPanel());
        this.setResizable(false);
    }
    
    /**
     * get package panel class
     * 
     * @return SelectPackagesPanel
     */
    public SelectPackagesPanel getPackagePanel()
    {
        return selectPackagePanel;
    }
    
    /**
     * This method initializes m_oOKBtn
     */
    private void initializeOKButton()
    {
        m_oOKBtn.setName("DeviceOperation_SimPackageSelectionDialog_m_oOKBtn");
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        // Ends at x 595, leaving a 4-pixel gap before Cancel at x 599.
        m_oOKBtn.setBounds(515, 455, 80, 21);
        m_oOKBtn.setToolTipText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        (this.getRootPane()).setDefaultButton(m_oOKBtn);
    }
    
    /**
     * This method initializes m_oCancelBtn
     */
    private void initializeCancelButton()
    {
        m_oCancelBtn.setName("DeviceOperation_SimPackageSelectionDialog_m_oCancelBtn");
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        m_oCancelBtn.setBounds(599, 455, 80, 21);
        m_oCancelBtn.setToolTipText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
    }
    
    @Override
    protected void oKButton_ActionPerformed()
    {
    	// Validation comes before any state changes, so a failed check leaves the dialog open and
    	// the list untouched.
    	boolean isSelectPackage = selectPackagePanel.validateFilePath();
    	
    	 if (!isSelectPackage)
         {
             String strErrorMsg = "";
             strErrorMsg = ResourceManager.getInstance().getResString("NO_File_SELECTED");
             DCOptionPane.showMessageDialog(this, strErrorMsg,
                     ResourceManager.getInstance().getResString("ERROR"),
                     JOptionPane.ERROR_MESSAGE);
             return;
         }
    	 
    	 // Captured before dispose, so the caller still gets the selection even when the later
    	 // handling fails.
    	 modifyPackagesInfoList = selectPackagePanel.fillSimPackageInfoList(pathType);
         // Disposed before handling, so a failing handler does not reopen the dialog; it only
         // leaves isClickOk false.
         dispose();
        // Update package info
        boolean isSuccess =true;
        // handleForPkgUpgrade returns no result, so with pathType 2 the first package path decides.
        if(pathType == 2)
      	{
        	handleForPkgUpgrade();
        	// An empty first path has already raised a message inside handleForPkgUpgrade, and
        	// here it keeps isClickOk false.
        	isSuccess = !getPackagePanel().getPackInfoList().get(0).getFilePath().equals("");
      	}
        else
        {
        	isSuccess=handleForSimPkgUpgrade();
        }
        
        if(!isSuccess)
        {
        	return;
        }
        
        // Reached only when the chosen branch succeeds; callers read false as cancel or failure.
        isClickOk=true;
         
   }

    private void handleForPkgUpgrade() 
    {
    	// Resources supply the device ids; the device type name list only decides between the
    	// single-file and per-device layouts.
    	THashSet<Resource> resList = iTask.getDeviceType().getResources();
		List<String> devTypeList = iTask.getDeviceTypes();
		List<SelectPackgesInfo> pkgInfoList = getPackagePanel().getPackInfoList();
		// Clearing first means each run replaces earlier entries instead of appending to them.
		m_oLoadParam.clearAllFilesFromList();
		if(1 == devTypeList.size())
		{
			// With exactly one device type, a single entry with sequence 1 and no device id is
			// built from the first panel entry.
			LoadFileInfo fileList[] = new LoadFileInfo[1];
			fileList[0] = new LoadFileInfo();
			fileList[0].setSequenceNo(Integer.valueOf(1));
			fileList[0].setFileName(pkgInfoList.get(0).getFilePath());
			fileList[0].setContentType(new ContentType(25,
                    ResourceManager.getInstance().getResString("PACKAGE_FILE")));
			m_oLoadParam.addServerFiles(fileList);
		}
		else
		{
			 Iterator<Resource> oResItor = resList.iterator();
			 Resource res = null;
			 int i = 0;
			 // Every resource takes the next sequence number whether or not it matches. With three
			 // devices where the second matches no entry, the list holds sequence numbers 1 and 3.
			 while (oResItor.hasNext())
	         {
					res = oResItor.next();
					LoadFileInfo fileInfo = new LoadFileInfo();
					
					fileInfo.setDeviceId(res.getDeviceID());
					fileInfo.setSequenceNo(Integer.valueOf(i + 1));
					i++;
					
					for(SelectPackgesInfo pkgInfo : pkgInfoList)
					{
						// The first panel entry whose device type name matches wins; later entries
						// with the same name are ignored.
						if( res.getDeviceType().equals(pkgInfo.getDevTypeName()))
						{
							fileInfo.setFileName(pkgInfo.getFilePath());
							// The entry is added before its content type is set; the list holds
							// the same object, so it still gets that type.
							m_oLoadParam.getLoadFileInfoList().add(fileInfo);
							fileInfo.setContentType(new ContentType(25,
					                    ResourceManager.getInstance().getResString("PACKAGE_FILE")));
							break;
						}
					}
     
		    }
		}
		
		// Only the first entry's path is checked, the same one the OK handler tests.
		String path =pkgInfoList.get(0).getFilePath();
		if(path.equals(""))
		{
			DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().
					getResString("NO_LOAD_FILE_SELECTED"),
						ResourceManager.getInstance().
										getResString("ERROR"),
											JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Patch tasks stop after handing over the parameter; the target-version check below runs
		// only for software loads.
		if(iTask.getTaskTypeId() == 2) 
		{
			loadPathcOp.getParentTask().setLoadFileInfoListParam(m_oLoadParam);
			return;
		}
		
		
        loadSimuPackageOp.getOperationData().setLoadFileInfoListParam(
            m_oLoadParam);
        String strTargetVer = iTask.getTargetVersion();

        // An empty target version skips the directory comparison entirely.
        if (strTargetVer.length() > 0)
        {
            LoadFileInfoListParam m_oLoadParamtmp = m_oLoadParam;
            List strFilePathLst = (List)m_oLoadParam.getLoadFileInfoList();
            String strFilePath = "";

            String strTargetFilePath = TargetVersionPathGetter
                    .getTargetVersionDir(iTask.getDeviceType(), strTargetVer,
                    		iTask);

            // Blank the target version once a selected file lies outside its directory
            for (int index = 0; index < strFilePathLst.size(); index++)
            {
                // The text before the first comma is taken as the entry's directory; for example,
                // a string "dirA,x.bin" gives "dirA".
                strFilePath = strFilePathLst.get(index).toString();
                strFilePath = strFilePath.substring(0, strFilePath
                        .indexOf(","));
                // The comparison ignores case, so a path that differs only in letter case counts
                // as inside the target directory.
                if (!strFilePath.equalsIgnoreCase(strTargetFilePath))
                {
                    TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil
                            .getTaskMgmtOperationSelecPanel();

                    // With no selection panel, the target version stays as it is, but the loop
                    // still stops at the first mismatch.
                    if (null != oTaskMgmtOperationSelecPanel)
                    {
                        oTaskMgmtOperationSelecPanel.updateTargetVsnBlank();
                        // m_oLoadParamtmp is an alias of m_oLoadParam, not a copy, so this passes
                        // the same object again.
                        loadSimuPackageOp.getOperationData()
                            .setLoadFileInfoListParam(m_oLoadParamtmp);
                    }
                    return;
                }
            }
        }
		
	}

	/** if handle error return false,else return true. */
	private boolean handleForSimPkgUpgrade()
    {
        // Turns the pane's chosen packages into a package list, then asks for their load order.
        AsnDCSimulationPackageList packageList = loadPackageTabbedPan.getPackageInfoList(loadPackageTabbedPan
                .getSelectPackagesInfoList());
        AsnDCSimulationPackageLoadSortRsp packageLoadSortRsp = loadPackageTabbedPan.getPackageLoadSort(packageList);
        // A null response means no order came back; returning false keeps isClickOk false.
        if (packageLoadSortRsp == null)
        {
            return false;
        }
        else
        {
            // The sorted per-device result refills the pane's table.
            loadPackageTabbedPan.showPackageTbalePan
                    .populateResourceInTable(packageLoadSortRsp.oSimulationPackageInfoDeviceLst);

            return true;
        }
    }
    
    @Override
    protected String getCurrentContext()
    {
        String strHelpFileName = null;
        DCDebugTracer.trace("help id is empty in " + SelectPackagesDlg.class.getName());
        // The trace notes that no help id is set, and the lookup passes an empty key to the help
        // map file.
        strHelpFileName = ResourceManager.getInstance().getResString("", "helpmapfile");

        return strHelpFileName;
    }

    public List<SelectPackgesInfo> getModifyPackagesInfoList()
    {
        // Null until OK passes validation; after that, the list the panel built for the current
        // pathType.
        return modifyPackagesInfoList;
    }
}
