/*
 * Backs a load-patch task operation: the user picks patch files, they are held in m_oLoadParam,
 * checked, and then handed on through a sub-operation object. getView builds one of three UIs by
 * context: 0 for a dialog, 1 for an embedded panel, 2 for a read-only list. The device domain of
 * the parent task picks BrowsePanel-based UIs (domain 4) or FileSelectionPanel-based ones (other
 * domains). validateOperationConfigurations reads the selection back from the last view that
 * getView built, so the view must be built before validation for table edits to count. Most
 * methods dereference m_oParentTask, so setOperationData must come first.
 * deviceVersionChangeNotification confirms target-version changes and resets or restores the
 * selection.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadpatch;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.loadpackage.view.PackageBrowseDlg;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.view.ViewLoadPatchPanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionPanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileTreePanel;
import com.huawei.dc.devicemanagement.model.ContentTypeMgr;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.SoftwareType;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.controller.LoadSoftwareCheckManager;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.BrowsePanel;
import com.huawei.dc.taskmgmt.view.common.SelectPackagesDlg;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Implements IDeviceVersionChangeListener so that createFileSelectionDialog can register it with
 * the operation selection panel and be told when the target version changes.
 */
public class LoadPatchOperation extends OperationAdapter implements ITaskDeviceOperation,IDeviceVersionChangeListener {

    private static final long serialVersionUID = 5028864238894651802L;

    /**
     * The current file selection. It is passed by reference into every panel and dialog built
     * here. Validation replaces its contents, toString lists them, and the version-change handler
     * clears them.
     */
    private LoadFileInfoListParam m_oLoadParam;
    
    private String m_strOperationId = null;

    private boolean m_bIsPauseBeforeCurOp;

    private int m_iOperationId = -1;

    private String m_strOperationDesc = null;

    private String m_strOperationName = null;

    private int m_iDependsOnId = -1;
    
    /**
     * The target version the dialog was last filled for. createFileSelectionDialog clears the
     * selection when the task's version differs from it, and deviceVersionChangeNotification rolls
     * the combo box and the task back to it when the user declines a change.
     */
    private String m_strPreviousTargetVersion="";
    
    private List m_oDevDependentLst = null;

    private boolean m_bIselected = false;

    private ITask m_oParentTask;

    private int m_iOperationLevel = -1;

    private IParaList m_oParaList;

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final char TAB_CHAR = '\t';
	
    /**
     * Rebuilt by getSubOperationData on each call and dropped by setToNullSubOperationData.
     */
    private TaskLoadPatchSubOpr m_oTaskLoadPatchSubOpr = null;
	
	/**
	 * Set only on the non-domain-4 paths. A null value tells validateOperationConfigurations to
	 * fall back to the default-patch check in SAM.
	 */
	private transient FileSelectionPanel m_oFileSelectionPanel = null;
	
	/**
	 * Passed as the operation kind to FileSelectionPanel and to the task's isStackDevicePresent
	 * check.
	 */
	private static final int PATCH = 3;

	private SystemManager m_sysMgr;
    /**
     * The transient UI fields are not serialized and are null after deserialization until getView
     * builds them again.
     */
    private transient BrowsePanel browsePan;
    /**
     * The view that getView built most recently. getView returns it unchanged for unknown contexts
     * and for builds that fail, and validation branches on its runtime type.
     */
    private transient Component oLoadSoftwareView = null;
    private transient SelectPackagesDlg selPackagesDlg;
    private transient Component m_oLoadSimulationPackageView = null;
    private int iInnerTaskTypeId = -1;
    /**
     * Filled in browsePan with the IP of the first configured external FTP server.
     */
    public String m_strTftpPath;
    private int m_iDevID =-1;

    public LoadPatchOperation() {
        m_oLoadParam = new LoadFileInfoListParam();
        m_sysMgr = new SystemManager();
    }

    /**
     * method return operation parameter
     * 
     * @return object
     */
    public Object getConfiguredPara() {
        return m_oLoadParam;
    }

    /**
     * Method return dependent operation
     * 
     * @return List
     */
    public List getDependentOperation() {
        return m_oDevDependentLst;
    }

    /**
     * method return Depends on operation
     * 
     * @return int
     */
    public int getDependsOnOperation() {
        return m_iDependsOnId;
    }

    /**
     * Method return GUI for operation
     * 
     * @return Component
     */
    public Component getView(int iContext) {
    	// Without a parent task there is no device type or target version, so no view can be
    	// built.
    	if (null == m_oParentTask){
           return null;
        }
    	if ( m_oLoadParam == null )
        	m_oLoadParam = new LoadFileInfoListParam();
        DeviceType oDeviceType =  m_oParentTask.getSelectedDeviceType();
        // Installs a ContentTypeMgr freshly built from the "ContentType" parameter values before
        // any view reads the device type.
        oDeviceType.setContentTypeMgr(updateContentTypeManager());
        // Device type info is required in the selection only when the task has stack devices for
        // the patch operation.
        m_oLoadParam.setDeviceTypeInfoRequired(m_oParentTask.isStackDevicePresent(PATCH));
    	switch(iContext){
			   case 0:
				   // file selection dialog
				   oLoadSoftwareView=createFileSelectionDialog(oDeviceType);
				   break;
			
			   case 1 :
				   // browse panel
				   if(m_oParentTask.getDeviceType().getDeviceDomain() == 4){
				       // Takes the external-FTP browser only for task type 2 with a device type
				       // that isNorthAmericaDevDevType accepts and a task that supports
				       // third-party files. Every other domain-4 case uses the FTS-rooted browser.
				       if(m_oParentTask.getTaskTypeId()==2 && ResourceManager.getInstance().isNorthAmericaDevDevType(m_oParentTask.getDeviceType().getDeviceTypeID())){
				           if(m_oParentTask.isThirdPartySupported()){
				               browsePan();
				           }else{
				               modifyBrowsePan(oDeviceType);
				           }
				       }else{
				           modifyBrowsePan(oDeviceType);
				       }
				   }else{
				       // Any domain other than 4 gets the embedded FileSelectionPanel in context
				       // 1.
				       isNotT2000Dev(oDeviceType);
				   }
				   break;
			   case 2 :
				   // view of the selected patch files
				    oLoadSoftwareView = new ViewLoadPatchPanel(m_oLoadParam);
			        oLoadSoftwareView.setSize(620, 400);
			        ViewLoadPatchPanel loadSoftwareView = (ViewLoadPatchPanel)oLoadSoftwareView;
		            loadSoftwareView.getScrollPane().setBounds(12,12,600,352);
				  break;
			   default:
				  break;
    	}
    	// For unknown contexts, and for builders that returned early or caught an exception, this
    	// is the previous view or null.
    	return oLoadSoftwareView;
    }

    /**
     * Added for BrowsePanel for load patch
     */
    private  void browsePan(){
        String filePath = null;
        // Only the first selected file is used to preset the browser path.
        if(m_oLoadParam.getNumberOfFiles()>0){
        LoadFileInfo fileInfo =  m_oLoadParam.getLoadFileInfo(0);
        filePath = fileInfo.getFileName();
        }
        try {
            ExternalFTPInfo []FTPInfo = m_sysMgr.getExternalFTPInfos();
            // With no external FTP server it returns before assigning oLoadSoftwareView, so
            // getView hands back the earlier view.
            if(null == FTPInfo || 0 == FTPInfo.length){
                DCDebugTracer.trace("LoadPatchOperation#browsePan#No external FTP server configured");
                return;
            }
            m_strTftpPath = FTPInfo[0].getServerIP();
            // The file filter and its numeric type both come from resource strings. This
            // constructor also receives the parent task, unlike the FTS-rooted one in
            // modifyBrowsePan.
            browsePan = new BrowsePanel(m_strTftpPath,ResourceManager.getInstance().getResString("FILTER_FILE_TYPE_MIMIC_PACKAGE"),Integer.parseInt(ResourceManager.getInstance().getResString("FILTER_FILE_TYPE_NUM_MIMIC_PACKAGE")),m_oParentTask,null);
        browsePan.setBounds(0, 0, 600, 500);
        // Preselects the existing file so reopening the panel shows the current choice.
        if(filePath != null && !filePath.equals("")){
            browsePan.setPathFiled(filePath,false);
        }
        browsePan.setSelectedPathLabeltBounds(13, 12, 65, 20);
        browsePan.setSelectedPathtBounds(80, 12, 480, 20);
        browsePan.setUpOneLeveltBounds(564, 12, 30, 20);
        browsePan.setTablePaneltBounds(0, 0, 600, 295);
        browsePan.setSoftwareSelectTypeLabeltBounds(26, 532, 65, 20);
        browsePan.setSelectTypetBounds(82,532, 777, 20);
        oLoadSoftwareView = browsePan;
        browsePan.setSelectPaneltBounds(10, 39, 590, 330);
        browsePan.setTableScrollertBounds(16, 22, 560, 285);
        } catch (DCException e) {
            DCDebugTracer.trace(e);
        }
   }
    /**
     * An existing panel with a selection is reused and, when a target version is set, pointed at
     * that version's directory. oLoadSoftwareView is set to that panel in that case. Otherwise a new
     * panel is built rooted at the FTS root directory.
     */
    private void modifyBrowsePan(DeviceType oDeviceType){
        String filePath = null;
        String path = null;
        int iLoadFileSize = 0;
        iLoadFileSize = m_oLoadParam.getNumberOfFiles();
        if(iLoadFileSize>0){
            LoadFileInfo fileInfo =  m_oLoadParam.getLoadFileInfo(0);
            filePath = fileInfo.getFileName();
        }
        DCDebugTracer.trace("LoadPatchOperation#modifyBrowsePan#Size:" + iLoadFileSize);
        // Reuse needs both an existing panel and a nonempty selection. Reuse keeps the panel's
        // table state, and only the path is moved when a target version is set.
        if(browsePan!=null && 0 != iLoadFileSize){
            oLoadSoftwareView = browsePan;
            // getTargetVersion must be non-null here, because equals is called on it directly.
            if(!m_oParentTask.getTargetVersion().equals("")){
            String strPath ="" ;
            strPath= TargetVersionPathGetter.getTargetVersionDir(oDeviceType,m_oParentTask.getTargetVersion(),m_oParentTask);
            browsePan.setPathFiled(strPath,false);
        }
        }else{
        try {
            path = m_sysMgr.getFTSInfo().getRootDirectory();
        // A fresh panel is rooted at the FTS root directory and gets the same layout bounds as the
        // one built in browsePan.
        browsePan = new BrowsePanel(path,ResourceManager.getInstance().getResString("FILTER_FILE_TYPE_MIMIC_PACKAGE"),Integer.parseInt(ResourceManager.getInstance().getResString("FILTER_FILE_TYPE_NUM_MIMIC_PACKAGE")));
        browsePan.setBounds(0, 0, 600, 500);
        if(filePath != null && !filePath.equals("")){
            browsePan.setPathFiled(filePath,false);
        }
        browsePan.setSelectedPathLabeltBounds(13, 12, 65, 20);
        browsePan.setSelectedPathtBounds(80, 12, 480, 20);
        browsePan.setUpOneLeveltBounds(564, 12, 30, 20);
        browsePan.setTablePaneltBounds(0, 0, 600, 295);
        browsePan.setSoftwareSelectTypeLabeltBounds(26, 532, 65, 20);
        browsePan.setSelectTypetBounds(82,532, 777, 20);
        oLoadSoftwareView = browsePan;
        browsePan.setSelectPaneltBounds(10, 39, 590, 330);
        browsePan.setTableScrollertBounds(16, 22, 560, 285);
        } catch (DCException ex) {
            DCDebugTracer.trace(ex);
        }
        }
   }
    /**
     * Method for handling View of Fileselection panel 
     */
    private void isNotT2000Dev(DeviceType oDeviceType){
    	   try {
			// Context 1 marks the panel as embedded. validateOperationConfigurations reads the
			// file table directly only in this context.
			m_oFileSelectionPanel = new FileSelectionPanel(PATCH,m_oLoadParam,m_oParentTask,getStackDeviceTypeList());
			m_oFileSelectionPanel.setContext(1);
			m_oFileSelectionPanel.setBounds(9, 4, 602, 375);
			m_oFileSelectionPanel.getFileTablePanel().setPreferredSize(new Dimension(311, 150));
			if((null != m_oFileSelectionPanel.getFileTreePanel())){
			    m_oFileSelectionPanel.getFileTreePanel().setPreferredSize(new Dimension(240, 150));
		    }
			//This code is to register for inter operability of opearion for patch filtering.
		    boolean bisPatchTask=true;
			TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
	    	String strTargetVersion;
	    	// The task's target version wins, and the operation selection panel's combo value is
	    	// used only when the task has none.
	    	if(null != m_oParentTask.getTargetVersion()){
	    		strTargetVersion = m_oParentTask.getTargetVersion();
	    	} else{
	    		strTargetVersion = oTaskMgmtOperationPanel.getSelectedTragetVersion();
	    	}	    	

	    	String strRootPath = m_sysMgr.getFTSInfo().getRootDirectory();
	    	String strFileSeperator = File.separator;
	    	String strPath;
	    	// A root starting with "/" is treated as a Unix-style path and gets SAM_PATH_NOWIN;
	    	// any other root gets SAM_PATH. For example, a root of "/opt/fts" gives "/opt/fts" +
	    	// File.separator + SAM_PATH_NOWIN.
	    	if(strRootPath.startsWith("/")){
	    	    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH_NOWIN ;
	    	}else{
	    	    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH ;
	    	}
	    	// The tree panel is fetched from the framework, not from m_oFileSelectionPanel, and is
	    	// skipped when the framework has none.
	    	FileTreePanel oFileTreePanel = DCFrameWorkUtil.getFileTreePanel();
	    	if(null!= oFileTreePanel)
	    	{
			    int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
			    // Domain 2 marks a DMS device, which also makes validation reject file names
			    // containing spaces.
			    oFileTreePanel.setIsDMSDevice(iDeviceDomain == 2);
	    		oFileTreePanel.setSlaveDeviceTypeInfoList(getStackDeviceTypeList());
		        // refresh the tree only while no file has been selected yet
                if (0 == m_oLoadParam.getLoadFileInfoList().size()) {
                    oFileTreePanel.setTreePath(strPath,oDeviceType,strTargetVersion,bisPatchTask, true);
                }
	    	}
    	    // Assigned only when every step succeeds. On a DCException only a trace is written and
    	    // getView returns the older view.
    	    oLoadSoftwareView = m_oFileSelectionPanel;
		} catch (DCException e) {
			DCDebugTracer.trace(
					"DC::LoadPatchOperation::getView::"+
						"throw exception::"+ e.getMessage());
			DCDebugTracer.trace(e);
		}
    }
    /**
     * Creates the dialog for Load Software operation
     */
    protected Component createFileSelectionDialog(DeviceType oDeviceType) {
        Component oDlg = null;
        boolean bisPatchOperationType = true;
    	// With no parameter object there is nothing to bind a dialog to, so no dialog is built.
    	if( null == m_oLoadParam)
            return null;
        // Drops files chosen for a different target version before the dialog shows them. A null
        // target version also counts as different, since equals(null) is false.
        if(!m_strPreviousTargetVersion.equals(m_oParentTask.getTargetVersion()))
            m_oLoadParam.getLoadFileInfoList().clear();
    	// This DeviceTypeInfo carries only the type ID and is used just for the
    	// isNorthAmericaDevDevType check.
    	DeviceTypeInfo devTypeInfo = new DeviceTypeInfo();
    	devTypeInfo.setDevTypeID(oDeviceType.getDeviceTypeID());
    	if(m_oParentTask.getDeviceType().getDeviceDomain() == 4){
    	    try{
            // Uses PackageBrowseDlg unless the device type passes isNorthAmericaDevDevType and the
            // task supports third-party files; in that case SelectPackagesDlg is used.
            if(!ResourceManager.getInstance().isNorthAmericaDevDevType(devTypeInfo) || !m_oParentTask.isThirdPartySupported()){
            PackageBrowseDlg oSelectDlg = new PackageBrowseDlg(this,m_oLoadParam,ResourceManager.getInstance().getResString("LOAD_PACKAGE_DIALOG_TITLE"),m_oParentTask);
            oDlg = oSelectDlg;
            // Points the browser at the target version's directory. With no target version it
            // falls back to the task's file, but only when the task holds exactly one.
            if(!m_oParentTask.getTargetVersion().equals("")){
                String strPath ="" ;
                strPath = TargetVersionPathGetter.getTargetVersionDir(oDeviceType,m_oParentTask.getTargetVersion(),m_oParentTask);
                oSelectDlg.getBrowsePanel().setPathFiled(strPath,false);
            }else{
                LoadFileInfoListParam oLoadFileInfoListParam = m_oParentTask.getLoadFileInfoListParam();
                if(null != oLoadFileInfoListParam){   
                    List<LoadFileInfo> oLoadFileInfoLst = oLoadFileInfoListParam.getLoadFileInfoList();
                    if(null != oLoadFileInfoLst &&  oLoadFileInfoLst.size() == 1){
                        String strPath =  oLoadFileInfoLst.get(0).getFileName();
                        oSelectDlg.getBrowsePanel().setPathFiled(strPath,false);
                    }
                }
            }
            }else{
                oDlg = new SelectPackagesDlg(m_oParentTask, this, m_oLoadParam, 2);
            }
    	    }catch(Exception e){
    	        DCDebugTracer.trace(e);
    	    }
    	}else{
    	try{
			int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
    	// Context 0 marks the panel as dialog-hosted. Validation then trusts m_oLoadParam as the
    	// dialog left it instead of reading the table.
    	m_oFileSelectionPanel = new FileSelectionPanel(PATCH,m_oLoadParam,m_oParentTask,getStackDeviceTypeList());
    	m_oFileSelectionPanel.setContext(0);
    	oDlg = new FileSelectionDialog(m_oFileSelectionPanel, m_oLoadParam, ResourceManager.getInstance().getResString("LOAD_PATCH_DIALOG_TITLE"),null,m_oParentTask);
			((FileSelectionDialog)oDlg).setIsDMSDevice(iDeviceDomain == 2);
	        // refresh the tree only while no file has been selected yet
	        if( 0 == m_oLoadParam.getLoadFileInfoList().size()){
    			//This code is to register for inter operability of opearion for patch filtering.
    			TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
    	    	// Registration happens only while the selection is empty, inside the same branch
    	    	// that refreshes the tree.
    	    	oTaskMgmtOperationPanel.addDeviceVersionChangelistener(this);
    	    	String strTargetVersion;
    	    	if(null != m_oParentTask.getTargetVersion()){
    	    		strTargetVersion = m_oParentTask.getTargetVersion();
    	    		// The version is recorded only when it comes from the task. A combo-box
    	    		// fallback leaves m_strPreviousTargetVersion unchanged, so the next call may
    	    		// still clear the selection.
    	    		m_strPreviousTargetVersion = m_oParentTask.getTargetVersion();
    	    	} else{
    	    		strTargetVersion = oTaskMgmtOperationPanel.getSelectedTragetVersion();
    	    	}	    	
    	    	String strRootPath = m_sysMgr.getFTSInfo().getRootDirectory();
    	    	String strFileSeperator = File.separator;
    	    	String strPath="";
    	    	if(strRootPath.startsWith("/")){
    	    	    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH_NOWIN ;
    	    	}else{
    	    	    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH ;
    	    	}
    	    	FileTreePanel oFileTreePanel = DCFrameWorkUtil.getFileTreePanel();
    	    	if(null!= oFileTreePanel)
    	    	{
    				oFileTreePanel.setIsDMSDevice(iDeviceDomain == 2);
    	    		oFileTreePanel.setSlaveDeviceTypeInfoList(getStackDeviceTypeList());
    	    		oFileTreePanel.setTreePath(strPath,oDeviceType,strTargetVersion,bisPatchOperationType, true);
    	    	}
    		}
    	} catch (DCException e) {
			// Unlike the embedded-panel path, a failure here is also shown to the user in an error
			// dialog. The method then returns the dialog built so far, or null.
			DCOptionPane.showMessageDialog(null,
					e.getMessage(),
					ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace(
					"DC::LoadPatchOperation::"+
						"createFileSelectionDialog()::throw exception::"+ e.getMessage());
    	}
        }
    	return oDlg;
    }
    
    /**
     * This method is used to get content type manager updated in device type 
     * from UI paarmte manager.
     * 
     * @return {@link ContentTypeMgr}
     */
    private ContentTypeMgr updateContentTypeManager() {
        // A new manager is built on every call. Each ParaValue of the "ContentType" parameter adds
        // its value, display name and ID to one SoftwareType. With no parameter list, or no such
        // parameter, the SoftwareType is left empty.
        ContentTypeMgr oContentTypeMnger = new ContentTypeMgr();
        SoftwareType oSoftwareType = new SoftwareType();         
        if (null != m_oParaList && 0 != m_oParaList.getNumOfParam())
        {
            IOperationPara oContentTypeParameter = 
                    m_oParaList.getParameter("ContentType");
            if(null!= oContentTypeParameter){
            List parameterValueList = oContentTypeParameter.getParameterValueList();
            int iSize = parameterValueList.size();
            if(0 < iSize)
            {
            	String strContentTypeName;
            	int iParaValueIndex;
            	int value;
            	String strId;
            	for(iParaValueIndex=0;iParaValueIndex<iSize;iParaValueIndex++)
                {
            		strContentTypeName = ((ParaValue)parameterValueList.get(iParaValueIndex)).getDisplayName();
            		value =	((ParaValue)parameterValueList.get(iParaValueIndex)).getValue();
            		strId = ((ParaValue)parameterValueList.get(iParaValueIndex)).getId();
            		oSoftwareType.addContentDataType(value,strContentTypeName,strId);
                }
            }
        }
        }
        oContentTypeMnger.setSoftwareType(oSoftwareType);
        return oContentTypeMnger;
    }

    /**
     * Method return True if current operation is pause before running it 
     * 
     * @return boolean value for pause-before current operation
     */
    public boolean isPauseBeforeCurOp() {
        return m_bIsPauseBeforeCurOp;
    }

    public boolean isSelected() {
        return m_bIselected;
    }

    /**
     * The patch files to load are chosen in this operation's configuration view.
     */
    public boolean isConfigReq() {
        // Returns true unconditionally.
        return true;
    }

    /**
     * Method for setting dependent operations
     */
    public void setDependentOperation(List oDevDependentLst) {
        m_oDevDependentLst = oDevDependentLst;

    }

    /**
     * Method for setting dependent operation id
     */
    public void setDependsOnOperation(int oDevOpDependsOnId) {
        m_iDependsOnId = oDevOpDependsOnId;

    }

    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp) {
        m_bIsPauseBeforeCurOp = isPauseBeforeCurOp;
    }

    /**
     * Method for setting operation data with operation type(if any) of task
     */
    public void setOperationData(ITask oTask) {
        m_oParentTask = oTask;
    }
    /**
     * Method returns parent task of this operation
     * @return parent task
     */
    public ITask getTaskObj() {
        return m_oParentTask;
    }

    public void setSelected(boolean isSelected) {
        m_bIselected = isSelected;
    }

    public ValidationResult validateOperationConfigurations() {
        // The result starts as success (0). Each branch below either sets -1 with a message or
        // returns a result it obtained elsewhere.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        boolean bAnyFileSelected=false;
    	  if(m_oParentTask.getDeviceType().getDeviceDomain() == 4){  
    	      // In domain 4 the browser view stores no list of its own, so its path text becomes
    	      // the single selected file, with sequence number 1.
    	      if(oLoadSoftwareView instanceof BrowsePanel){
    	          BrowsePanel oBrowsePan = (BrowsePanel)oLoadSoftwareView;
    	          String selectFilePath = oBrowsePan.getSelectPath().getText();
    	          // A path counts as a file only if it contains a dot. For example,
    	          // "/pkg/v1/patch.zip" is taken, while "/pkg/v1" is not, and the task then gets
    	          // the no-patch error.
    	          if(selectFilePath != null && selectFilePath.lastIndexOf(".") != -1){
        	          LoadFileInfo selectFile = new LoadFileInfo();
        	          selectFile.setFileName(selectFilePath);
        	          selectFile.setSequenceNo(Integer.valueOf(1));
        	          LoadFileInfo[] selectFileArray = {selectFile};
        	          m_oLoadParam.clearAllFilesFromList();
        	          m_oLoadParam.addServerFiles(selectFileArray);
        	          // The task receives the same parameter object, so later edits to
        	          // m_oLoadParam are visible through the task as well.
        	          m_oParentTask.setLoadFileInfoListParam(m_oLoadParam);
        	          bAnyFileSelected=true;
    	          }
    	      }else{
    	          // For dialog-based domain-4 selections, the dialogs are expected to have stored
    	          // the files on the task itself.
    	          LoadFileInfoListParam ofileInfoParam = m_oParentTask.getLoadFileInfoListParam();
    	          if(null!= ofileInfoParam && ofileInfoParam.getLoadFileInfoList() != null && ofileInfoParam.getLoadFileInfoList().size() !=0){
    	              bAnyFileSelected = true;
    	          }
    	      }
    	  }else{ 
            if( null == m_oFileSelectionPanel ){
                // No file panel was ever built, so an empty selection is acceptable only if SAM
                // has default patch files for the target version.
                oValidationResult = checkIfDefaultPatchFilesAvailable();
                return oValidationResult;
	          }else{
	        	if( 1 == m_oFileSelectionPanel.getContext() ){
	        		LoadFileInfo[] arrServerFiles = 
	                        m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
	        		if(null != arrServerFiles){
	        		    int count = 0;
	        		    for (count = 0; count < arrServerFiles.length; count++) {
	                           // Before copying anything, the first row with a blank name is
	                           // selected in the table and reported.
	                           if (Collator.getInstance().equals(arrServerFiles[count].getFileName().trim(),""))
	                           {
	                               m_oFileSelectionPanel.getFileTablePanel().getFileTable().
	                               setRowSelectionInterval(count,count);
	                               oValidationResult.setErrorCode(-1);
	                               oValidationResult.setErrorMessage(DCFrameWorkUtil.getLocalizedString("ENTER_FILE_NAME"));
	                               return oValidationResult;
	                           }
	                       }
	        		}
	        	if(null != arrServerFiles && 0 < arrServerFiles.length)
                {
                    // The table is read again and replaces the whole selection, so rows removed in
                    // the table are removed from m_oLoadParam too.
                    arrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
                    m_oLoadParam.clearAllFilesFromList();
                    m_oLoadParam.addServerFiles(arrServerFiles);
                    List oFileList = m_oLoadParam.getLoadFileInfoList();
                    if(null != oFileList && 0 < oFileList.size())
                    {
                        bAnyFileSelected=true;
                    }
                }
         	}
         	else{
         		// A dialog-hosted panel (context 0) has already written its result into
         		// m_oLoadParam.
         		List oFileList = m_oLoadParam.getLoadFileInfoList();
         		if(null != oFileList && 0 < oFileList.size())
                {
                    bAnyFileSelected=true;
                }
         	}    	  
          }
    	  }
        // Reached with no selection in every branch except the default-patch fallback, which
        // returned earlier.
        if( !bAnyFileSelected ){
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().
                    getResString("NO_LOAD_PATCH_SELECTED"));
        }else if(oLoadSoftwareView instanceof FileSelectionPanel) {
			int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
			LoadFileInfo[] oArrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
			for(int count = 0; count < oArrServerFiles.length; count++){    	        			
                if (Collator.getInstance().equals(oArrServerFiles[count].getFileName().trim(),""))  {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count,count);
                    oValidationResult.setErrorCode(-1);
                    oValidationResult.setErrorMessage(DCFrameWorkUtil.getLocalizedString("ENTER_FILE_NAME"));
                    return oValidationResult;
                } else if (oArrServerFiles[count].getFileName().contains(" ")
					&& m_oFileSelectionPanel.isDMSDevice()) {
					m_oFileSelectionPanel.getFileTablePanel().getFileTable()
					.setRowSelectionInterval(count, count);
					oValidationResult.setErrorCode(-1);
					oValidationResult.setErrorMessage(DCFrameWorkUtil
					.getLocalizedString("BROWSEDLG_SELECT_FILE_BLANK_SPACE"));
					return oValidationResult;
				}    	         		
            }	
			// Only for domain 2 without third-party support: files whose content type ID is
			// "PATCH" are checked by LoadSoftwareCheckManager, and its result replaces the current
			// one.
			if (2 == iDeviceDomain	&& !m_oParentTask.isThirdPartySupported()) {
				LoadFileInfoListParam oLoadParam = new LoadFileInfoListParam();
				for (int i = 0; i < oArrServerFiles.length; i++) {
					LoadFileInfo oFileInfo = oArrServerFiles[i];
					if (oFileInfo.getContentType().getId().equals("PATCH")) {
						// collect the patch files to check their compatibility from SAM
						oLoadParam.addServerFile(oArrServerFiles[i]);
					}
				}
				if (0 != oLoadParam.getNumberOfFiles()) {
					oValidationResult = LoadSoftwareCheckManager.getInstance()
					.validateLoadSoftwareFiles(m_oParentTask,oLoadParam);
				}
				// The selection is replaced by all table files whether or not the compatibility
				// check passed.
				m_oLoadParam.clearAllFilesFromList();
				m_oLoadParam.addServerFiles(oArrServerFiles);
				
				//startup configuration file details
				if (null != m_oFileSelectionPanel.getStartupConfigPanel()){
					// Device-level startup configuration files from the startup panel are appended
					// after the server files.
					LoadFileInfoListParam oDeviceLoadParam = m_oFileSelectionPanel.getStartupConfigPanel().getDeviceLevelLoadConfigParam();
					List oDeviceLoadFileList = oDeviceLoadParam.getLoadFileInfoList();
					m_oLoadParam.addDeviceLevelFile(oDeviceLoadFileList);
				}
			} else {
				oValidationResult.setErrorCode(0);
			}	
        }
          else{
        	  oValidationResult.setErrorCode(0);
          }
        return oValidationResult;
    }
    
	/**
	 * Method to validate if default patch files are available
	 * @return {@link ValidationResult}
	 */
	private ValidationResult checkIfDefaultPatchFilesAvailable() {
		ValidationResult oResult = new ValidationResult();
		String strTargetVersion = m_oParentTask.getTargetVersion();
		// Without a target version, or with third-party support, there is no version to look up
		// default files for, so this counts as nothing selected.
		if(null == strTargetVersion || 
				"".equalsIgnoreCase(strTargetVersion) || m_oParentTask.isThirdPartySupported()) {
			// no default patch files can be looked up: return with error code set.
			oResult.setErrorCode(-1);
	         oResult.setErrorMessage(ResourceManager.getInstance().
	                  getResString("NO_LOAD_PATCH_SELECTED"));
			return oResult;
		}
		
		SAMFileInfo oSAMFileInfo = new SAMFileInfo();
		
		// Device type info is looked up by the selected type's ID and version ID, so that SAM is
		// asked about the exact device type version.
		DeviceTypeInfo oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager()
                .getDeviceTypeInfo(m_oParentTask.getSelectedDeviceType().getDeviceTypeID(),
                        m_oParentTask.getSelectedDeviceType().getDeviceTypeVersionID());
		
		oSAMFileInfo.setDeviceTypeInfo(oDeviceTypeInfo);
		oSAMFileInfo.setVersion(strTargetVersion);
		// SAM decides whether patch files exist for this device type and version. Only a negative
		// answer sets -1 here.
		boolean isDefaultFilePresent = SAMManager.getInstance().isLoadPatchFilesPresent(oSAMFileInfo);
		if(!isDefaultFilePresent){
		   oResult.setErrorCode(-1);
		   oResult.setErrorMessage(ResourceManager.getInstance().
		           getResString("NO_LOAD_PATCH_SELECTED"));
		}
		return oResult;
	}
	
	/**
	 * Method for return operation description
	 * @return String
	 */
    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    /**
     * Method for return operation ID.
     * 
     * @return int
     */
    public int getOperationId() {
        return m_iOperationId;
    }

    public String getOperationIdString()
    {
     return m_strOperationId;
    }
    /**
    * Method for returning operation level in post config tree.
    * @return int
    */
    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    /**
     * method return operation name
     * 
     * @return String
     */
    public String getOperationName() {
        return m_strOperationName;
    }

    public IParaList getoPerationParaList() {
        return m_oParaList;
    }

    public void setOPerationParaList(IParaList oParaList) {
        m_oParaList = oParaList;
    }

    /**
     * Method for setting operation description
     * @param strOperationDesc
     */
    public void setOperationDesc(String strOperationDesc) {
        m_strOperationDesc = strOperationDesc;
    }

    /**
     * Method for setting operation ID. 
     * @param iOperationId
     */
    public void setOperationId(int iOperationId) {
        m_iOperationId = iOperationId;
    }

    /**
     * Method for setting operation ID String. 
     * @param strOperationId
     */
    public void setOperationIdString(String strOperationId)
    {
        m_strOperationId = strOperationId;
    }

    /**
    * Method for setting operation level in post config tree.  
    * @param iOperationLevel
    */
   public void setOperationLevel(int iOperationLevel) {
       m_iOperationLevel = iOperationLevel;
   }

    /**
     * Method for setting operation name.
     * @param strOperationName
     */
    public void setOperationName(String strOperationName) {
        m_strOperationName = strOperationName;
    }

    /**
     * Returns a string listing all the patch file paths selected for
     * operation.
     */
    public String toString() {
    	// An empty selection gives an empty string. Otherwise the result is a line separator, two
    	// spaces and the localized header, then "<br>", a tab and the absolute path for each file.
    	// For example, two files give header + "<br>\t/p/a" + "<br>\t/p/b".
    	StringBuffer strRetVal = new StringBuffer(0);
		List oFileList = m_oLoadParam.getLoadFileInfoList();
    	if(null == oFileList || 0 == oFileList.size()){
    		return strRetVal.toString();
    	}
    	else
    	{
	    	int iFileCount = oFileList.size();
	    	strRetVal.append(LINE_SEPARATOR);
	        strRetVal.append("  ");
	    	strRetVal.append(ResourceManager.getInstance().
					getResString("LOAD_PATCH_FILE_LIST"));

			for (int i=0; i < iFileCount; i++) {
	    		LoadFileInfo oFile = (LoadFileInfo) oFileList.get(i);
	    		strRetVal.append("<br>");
				strRetVal.append(TAB_CHAR);
	    		strRetVal.append( oFile.getAbsoluteFilePath() );				
	    	}
		}		
    	return strRetVal.toString();
    }
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    /**
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject then restores the non-transient fields from the stream. The transient
        // views stay null until getView runs again.
        m_oLoadParam = new LoadFileInfoListParam();
        in.defaultReadObject();
    }

	/**
	 * This method always returns true. 
	 */
    public boolean isEnabled() {
        return true;
    }

    /**
     * This method does not do anything. 
     */
    public void setEnabled(boolean isEnabled) {

    }

    public void deviceVersionChangeNotification(String strDevVersion) {
    	int iConfirm =-1;
    	// Version changes are ignored for unselected operations, and when the version is unchanged
    	// and files are already chosen.
    	if(!isSelected()){
    		return;
    	}
    	if(m_strPreviousTargetVersion.equals(strDevVersion) &&	m_oLoadParam.getNumberOfFiles() > 0 ){
    			return ;
    	}
    	//This is for Autochange
    	if(m_oParentTask.getTaskTypeId() == 2){
    		if(m_oParentTask.getTargetVersion().equals("")){
    			return;
    		}
    		 TaskMgmtOperationSelecPanel taskMgmtOperationSelecPanel = (TaskMgmtOperationSelecPanel) ObjectStore.getInstance().getObjectInstance("TaskMgmtOperationSelectionPanel");
    		 taskMgmtOperationSelecPanel.setAutoChange(true);
         iConfirm = DCOptionPane.showConfirmDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("TARGET_VERSION_CHANGE_CONFIRNMATION"),
                    ResourceManager.getInstance().getResString("CONFIRM"),
                    JOptionPane.YES_NO_OPTION);
         // Any answer other than YES (0) puts the combo box back on the previous version, with
         // setAutoChange(true) set around the selection and reset to false afterwards, and also
         // restores the task's target version.
         if(0 != iConfirm){
    		 
    		 ComboBoxWithToolTip comboBoxWithToolTip = (ComboBoxWithToolTip)taskMgmtOperationSelecPanel.getTargetVersionComboBox();
			 taskMgmtOperationSelecPanel.setAutoChange(true);
			 comboBoxWithToolTip.setSelectedIndex(comboBoxWithToolTip.getSelectVerIndex(m_strPreviousTargetVersion ));
			 taskMgmtOperationSelecPanel.setAutoChange(false);
			 m_oParentTask.setTargetVersion(m_strPreviousTargetVersion);
			 comboBoxWithToolTip.repaint();
			 return;
    	 }
         taskMgmtOperationSelecPanel.setAutoChange(true);
         // After YES the auto-change flag stays set and getView(0) builds a fresh dialog.
         // createFileSelectionDialog clears the old files there because the versions now differ.
         getView(0).setVisible(true);
    	}
        else{
    		// For other task types the user is asked only when files exist, and the selection is
    		// cleared whatever the answer.
    		if(0 != m_oLoadParam.getNumberOfFiles()){
            iConfirm = DCOptionPane.showConfirmDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "TARGET_VERSION_CHANGE_CONFIRNMATION"),
                    ResourceManager.getInstance().getResString(
                            "CONFIRM"),
                    JOptionPane.YES_NO_OPTION);
    		m_oLoadParam.clearAllFilesFromList();
           }
        }
        if(0 != iConfirm){
             return;
           }
    }
    private List<DeviceTypeInfo> getStackDeviceTypeList(){
		// Returns an empty list unless the task has stack devices for the patch operation.
		// Otherwise it returns each distinct non-null stack device type found among the device
		// type's resources, in the set's iteration order.
		List<DeviceTypeInfo> oDevTypeInfoLst = new ArrayList<DeviceTypeInfo>(0);
		if(m_oParentTask.isStackDevicePresent(PATCH)){
            THashSet<Resource> oResList = m_oParentTask.getDeviceType().getResources();
            Iterator<Resource> oResItor  = oResList.iterator();
            Resource oRes = null;
            while(oResItor.hasNext()){
                oRes = oResItor.next();
                DeviceTypeInfo oDevTypeInfo = oRes.getStackDevTypeInfo();
                // contains relies on DeviceTypeInfo.equals to skip duplicates shared by several
                // resources.
                if(null == oDevTypeInfo || oDevTypeInfoLst.contains(oDevTypeInfo)){
                    continue;
                }
                oDevTypeInfoLst.add(oDevTypeInfo);
            }
		}
		return oDevTypeInfoLst;
	}
    
    /**
	 * Creates and returns the sub operation data of this operation.
	 * 
	 * @return Class with sub operation and its association with operation 
	 */
    public ITaskSubOperation getSubOperationData(){
    	// Each call replaces the previous sub-operation with a new one bound to this operation and
    	// its parent task.
    	m_oTaskLoadPatchSubOpr = new TaskLoadPatchSubOpr(this, m_oParentTask);
    	return m_oTaskLoadPatchSubOpr;
    }
    
    /**
	 * Returns operation and its Id.
	 * 
	 * @return Array with Operation and its Id
	 */
    public ArrayList getOperationIDnName(){
    	// A two-element list: the operation name at index 0 and the operation ID boxed as an
    	// Integer at index 1.
    	ArrayList oData = new ArrayList();
    	oData.add(getOperationName());
    	oData.add(Integer.valueOf(getOperationId()));
    	return oData;
    }
    
    /**
	 * Method to set sub operations data into null
	 */
    public void setToNullSubOperationData(){
    	m_oTaskLoadPatchSubOpr = null;
    }
	
	/**
	 * Method to get parent task object.
	 */
	public ITask getParentTask(){
		return m_oParentTask;
	}
    public String getCurrentContext(){
        int iTaskTypeID = -1;
        String sCurrentContext = "";
        // With no parent task, or a task type other than 2, no help topic applies and "" is
        // returned.
        if(null == m_oParentTask){
            return "";
        }
         iTaskTypeID = m_oParentTask.getTaskTypeId();
        switch(iTaskTypeID)
        {
          case 2:
            {
              sCurrentContext = "HELP_TOPIC_PATCH_U_LOAD_PATCH";
              break;
            }
        }
        return sCurrentContext;
    }
	    public void setDevID(int iDevID){
        m_iDevID=iDevID;
    }

    public int getDevID(){
        return m_iDevID;
    }
    /**
     * Lets callers set the version that createFileSelectionDialog and
     * deviceVersionChangeNotification compare against.
     */
    public void setPreviousTargetversion(String strPreviousTargetversion){
        m_strPreviousTargetVersion=strPreviousTargetversion;
    }
    public int getInnerTaskTypeId()
    {
        return iInnerTaskTypeId;
    }

    public void setInnerTaskTypeId(int taskTypeId)
    {
        iInnerTaskTypeId=taskTypeId;
    }
}
