/*
 * Provides a file browse dialog for picking a package file, for either a load-software or a
 * load-patch device operation. The constructor works out which of the two operations it was given,
 * and okButtonActionPerformed branches on that choice. On OK the chosen file becomes the single
 * entry of the shared LoadFileInfoListParam, which is then stored back on the operation or its
 * parent task. The file path is then checked against the directory of the task's target version,
 * and a mismatch needs the user's confirmation. Both OK and cancel end in dispose(boolean), which
 * may blank the target version on the operation selection panel.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadpackage.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.common.BrowseDlg;

import java.io.File;
import java.text.Collator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Dialog to handle Load package operation.
 * 
 * 
 */
public class PackageBrowseDlg extends BrowseDlg
{
    private static final long serialVersionUID = -2322084249898222836L;

    /**
     * Load File Info list Param.
     */
    private LoadFileInfoListParam m_oLoadParam = null;

    private static final int BROWSEDLG_MODEL_NAME = 1;

    /**
     * Load Package operation handle.
     */
    private LoadSoftwareOperation loadSimuPackageOp;

    /**
     * Load Patch operation handle.
     */
    private LoadPatchOperation loadPatchPackageOp;

    /**
     * Boolean to check whether field is loaded using simulate software or
     * patch.
     */
    private boolean isSimuPackage = true;

    /**
     * isClickOk
     */
    private boolean isClickOk = false;

    /**
     * Starts as the constructor's task; for a patch operation okButtonActionPerformed replaces it
     * with the operation's own task object, and dispose then reads it to compare the target
     * version with the selected file.
     */
    private ITask iTask = null;

    /**
     * Constructor of the class.
     * 
     * @param oTaskOp
     *            ITaskDeviceOperation
     * @param oLoadParam
     *            LoadFileInfoListParam
     * @param strTitle
     *            String
     * @param oTaskObj  ITask
     */
    public PackageBrowseDlg(ITaskDeviceOperation oTaskOp,
            LoadFileInfoListParam oLoadParam, String strTitle,
            ITask oTaskObj) throws DCException
    {
        // Both the task and the load parameter are kept, because the OK handler rewrites that
        // parameter's file list and later reads back from it.
        super(oTaskObj, null);

        /**
         * Below code checks the call is from Load Software/Patch operation.
         * Based on this check behavior of the dialog is set.
         */
        if (oTaskOp instanceof LoadSoftwareOperation)
        {
            loadSimuPackageOp = (LoadSoftwareOperation) oTaskOp;
        }
        else
        {
            loadPatchPackageOp = (LoadPatchOperation) oTaskOp;
            isSimuPackage = false;
        }
        m_oLoadParam = oLoadParam;
        iTask = oTaskObj;
        setTitle(strTitle);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.view.common.BrowseDlg#setPath()
     */
    @Override
    protected void setPath()
    {

        /**
         * By Default it is 0 means it's not a third party file
         */
        int targetFileServerType = 0;

        String strThirdPartyServerName = "";
        // The third-party directory is used only when a server name is present, not empty, and
        // third-party support is enabled; otherwise type 0 with an empty server name is passed.
        if (null != oOperationData.getThirdPartyServerName()
                && !"".equals(oOperationData.getThirdPartyServerName())
                && oOperationData.isThirdPartySupported())
        {
            /**
             * It's a third party file
             */
            targetFileServerType = 1;

            strThirdPartyServerName = oOperationData.getThirdPartyServerName();
        }

        super.m_strTftpPath = (new SystemManager())
                .getBrowseFileDir(targetFileServerType,
                        strThirdPartyServerName);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.view.common.BrowseDlg#setFilterFileType()
     */
    @Override
    public void setFilterFileType()
    {
        super.filterFileType = ResourceManager.getInstance().getResString(
                "FILTER_FILE_TYPE_PACKAGE");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.view.common.BrowseDlg#setFileTypeNum()
     */
    @Override
    public void setFileTypeNum()
    {

        // The resource text must be an integer, otherwise Integer.parseInt throws
        // NumberFormatException.
        super.fileTypeNum = Integer.parseInt(ResourceManager.getInstance()
                .getResString("FILTER_FILE_TYPE_NUM_PACKAGE"));
    }

    /**
     * okButtonActionPerformed
     */
    protected void okButtonActionPerformed()
    {
        int iSelectedRow = super.m_oTable.getSelectedRow();

        // The user must select a row, and it must hold a file rather than a directory; each
        // failure shows the same BROWSEDLG_SELECT_FILE error and leaves the dialog open.
        if (-1 == iSelectedRow)
        {
            String strErrorMsg = "";
            strErrorMsg = ResourceManager.getInstance().getResString(
                    "BROWSEDLG_SELECT_FILE");
            DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager
                    .getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        String systemRoot = m_sysMgr.getFTSInfo().getRootDirectory();
        // The load directory under the file server root, e.g. root /ftp on a Unix-style system
        // gives /ftp/load/; setSimuPackagePara uses it to test whether a chosen path lies inside
        // that directory.
        String systemSAMRoot = systemRoot + File.separatorChar + "load"
                + File.separatorChar;

        DirListNode node = (DirListNode) super.m_oTableModel
                .getValueAt(iSelectedRow, 1);

        if (node == null)
        {
            String strErrorMsg = "";
            strErrorMsg = ResourceManager.getInstance().getResString(
                    "BROWSEDLG_SELECT_FILE");
            DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager
                    .getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (node.m_bIsDirectory)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("BROWSEDLG_SELECT_FILE"), ResourceManager
                    .getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        String strSelectedPath = super.getPath();
        String strFileName = node.m_strName;

        // If the chosen path does not already end with the file name, the name is joined with "/"
        // into the browse panel's path field, e.g. /pkgs and a.zip become /pkgs/a.zip; the path is
        // then read again.
        if (!strSelectedPath.endsWith(strFileName))
        {
            super.getBrowsePanel().getSelectPath().setText(
                    strSelectedPath + "/" + strFileName);
        }

        String path = super.getPath();

        if (path.equals(""))
        {
            String strErrorMsg = ResourceManager
                    .getInstance().getResString("NO_LOAD_FILE_SELECTED");
            DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager
                    .getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        TaskMgmtOperationSelecPanel taskMgmtOperationSelecPanel = ((TaskMgmtOperationSelecPanel) (ObjectStore
                .getInstance().getObjectInstance("TaskMgmtOperationSelectionPanel")));
        ComboBoxWithToolTip comboBoxWithToolTip = null;
        // The target version combo box is only found when the selection panel is registered in
        // ObjectStore; otherwise it stays null, and setSimuPackagePara checks for null before
        // touching it.
        if(taskMgmtOperationSelecPanel != null){
            comboBoxWithToolTip = (ComboBoxWithToolTip) taskMgmtOperationSelecPanel.getTargetVersionComboBox();
            comboBoxWithToolTip.setName("DeviceOperation_PackageBrowseDlg_comboBoxWithToolTip");
        }


        LoadFileInfo[] fileList = new LoadFileInfo[1];

        // Software loads go through setSimuPackagePara; patch loads replace the list with one file
        // and no content type, store it on the parent task, and record the current target version
        // as the previous one.
        if (isSimuPackage)
        {
            setSimuPackagePara(systemSAMRoot, path, comboBoxWithToolTip, fileList);
        }
        else
        {

            fileList[0] = new LoadFileInfo();
            fileList[0].setSequenceNo(Integer.valueOf(1));
            fileList[0].setFileName(path);
            m_oLoadParam.clearAllFilesFromList();
            m_oLoadParam.addServerFiles(fileList);
            loadPatchPackageOp.getParentTask().setLoadFileInfoListParam(m_oLoadParam);
            loadPatchPackageOp.setPreviousTargetversion(loadPatchPackageOp
                    .getParentTask().getTargetVersion());

        }
        String strTargetVer = "";
        if(null != loadSimuPackageOp){
            strTargetVer = loadSimuPackageOp.getOperationData().getTargetVersion();
        }else if(null != loadPatchPackageOp){
            iTask = loadPatchPackageOp.getTaskObj();
            if(null != iTask){
                strTargetVer = iTask.getTargetVersion();
            }
        }
        // The target directory check only runs when a target version is known; it is read from the
        // software operation's data or, for patches, from the operation's task.
        if(!StringUtils.isNullOrEmptyStr(strTargetVer)){
            LoadFileInfoListParam m_oLoadParamtmp = new LoadFileInfoListParam();
            m_oLoadParamtmp = m_oLoadParam;
           
            List strFilePathLst = m_oLoadParam.getLoadFileInfoList();
            
            String strTargetFilePath = TargetVersionPathGetter.getTargetVersionDir(iTask.getDeviceType(),
                    strTargetVer, iTask);
            // Each listed file is checked in order; an empty file name ends the checks, and only
            // the part before the first comma is compared, e.g. a.zip,b.zip is compared as a.zip,
            // case-insensitively against the target version directory.
            for(int index = 0;index < strFilePathLst.size();index ++){
                LoadFileInfo oLoadFileInfo = (LoadFileInfo)strFilePathLst.get(index);
                String strFilePath = oLoadFileInfo.getFileName();
                if(StringUtils.isNullOrEmptyStr(strFilePath)){
                    break;
                }else{
                    if(strFilePath.contains(",")){
                        strFilePath = strFilePath.substring(0, strFilePath.indexOf(","));
                    }
                }
                if(!strFilePath.equalsIgnoreCase(strTargetFilePath)){
                    int iConfirm = DCOptionPane.showConfirmDialog(
                            DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                                    .getLocalizedString("FILEPATH_IS_NOT_TARGETVERSIONFILEPATH"), DCFrameWorkUtil
                                    .getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);

                    // 选择"否",点击取消按钮
                    if (iConfirm != JOptionPane.OK_OPTION)
                    {
                        return;
                    }
                    // After the user accepts, the target version on the selection panel is blanked
                    // and the list is stored again on the matching operation; the break means only
                    // the first mismatching file is prompted.
                    TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil
                    .getTaskMgmtOperationSelecPanel();
                    if(null !=oTaskMgmtOperationSelecPanel){
                        oTaskMgmtOperationSelecPanel.updateTargetVsnBlank();
                        if(m_oLoadParam.getLoadFileInfoList().get(index).getFileName().length() <= 0 ){
                            m_oLoadParam.addServerFiles(fileList);
                        }
                        if(null != loadSimuPackageOp){
                            loadSimuPackageOp.getOperationData().setLoadFileInfoListParam(m_oLoadParamtmp);
                        }else if(null != loadPatchPackageOp){
                            loadPatchPackageOp.getParentTask().setLoadFileInfoListParam(m_oLoadParamtmp);
                        }
                        
                    }
                    break;
                }
            }
        
            
        }
        
        // Set only on this success path; callers read it through isClickOk to tell OK from cancel.
        isClickOk = true;
        dispose(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.view.common.BrowseDlg#cancelButton_ActionPerformed
     * ()
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        // Passing false lets dispose blank a target version that no longer matches the selected
        // file.
        super.cancelButton_ActionPerformed();
        dispose(false);
    }

    private void setSimuPackagePara(String systemSAMRoot, String path,
            ComboBoxWithToolTip comboBoxWithToolTip,
            LoadFileInfo[] fileList)
    {
        // For task type 5 or 12 with activation info, an existing file list is replaced only after
        // the user confirms; in every other case, including a null activation info, the list is
        // replaced with no prompt.
        if (
                (
                        loadSimuPackageOp.getOperationData().getTaskTypeId()
                                == 5
                                || loadSimuPackageOp
                                .getOperationData().getTaskTypeId()
                                == 12
                ) && loadSimuPackageOp.getOperationData().getActivationInfo() != null)
        {
            if (loadSimuPackageOp.getOperationData()
                            .getLoadFileInfoListParam() != null)
            {
                m_oLoadParam = loadSimuPackageOp.getOperationData()
                        .getLoadFileInfoListParam();

                LoadFileInfo fileInfo = m_oLoadParam
                        .getLoadFileInfo(0);
                // The paths are compared with the default locale's Collator instead of
                // String.equals; no prompt appears when the chosen path matches the first file
                // already in the list.
                if (!Collator.getInstance().equals(path,
                        fileInfo.getFileName()))
                {
                    int iConfirm = DCOptionPane.showConfirmDialog(
                            DCFrameWorkUtil.getMainFrame(), ResourceManager
                            .getInstance().getResString(
                                    "LOAD_PACKAGE_OPERATION_UPDATE"), ResourceManager
                            .getInstance().getResString("CONFIRM"),
                            JOptionPane.YES_NO_OPTION);
                    if (0 == iConfirm)
                    {
                        fileList[0] = new LoadFileInfo();
                        fileList[0].setSequenceNo(Integer.valueOf(1));
                        fileList[0].setFileName(path);
                        // The package file gets content type 25 with the localized PACKAGE_FILE
                        // label, the same value the unconditional branch below uses.
                        ContentType oContentType = new ContentType(
                                25,
                                ResourceManager.getInstance()
                                        .getResString(
                                                "PACKAGE_FILE"));
                        fileList[0].setContentType(oContentType);
                        m_oLoadParam.clearAllFilesFromList();
                        m_oLoadParam.addServerFiles(fileList);
                        loadSimuPackageOp.getOperationData()
                                .setLoadFileInfoListParam(m_oLoadParam);
                        loadSimuPackageOp.setPreviousTargetversion(
                                loadSimuPackageOp
                                        .getOperationData()
                                        .getTargetVersion());

                        // A new path outside the load directory resets the target version combo
                        // box to its first entry.
                        if(path.indexOf(systemSAMRoot) < 0
                                && comboBoxWithToolTip != null)
                        {
                        	comboBoxWithToolTip.repaint();
                			comboBoxWithToolTip.setSelectedIndex(0);
                        }
                    }
                    else if (comboBoxWithToolTip != null
                            && comboBoxWithToolTip.getSelectedIndex() > 0)
                    {
                        if (fileInfo.getFileName()
                                .indexOf(systemSAMRoot) > -1)
                        {
                            if (!loadSimuPackageOp.getOperationData().
                                    getTargetVersion()
                                    .endsWith(comboBoxWithToolTip
                                            .getSelectedItem()
                                            .toString()))
                            {
                                comboBoxWithToolTip
                                        .setSelectedIndex(
                                                comboBoxWithToolTip
                                                        .getOldSelectIndex());
                            }
                        }
                        else
                        {
                        	comboBoxWithToolTip.setSelectedIndex(0);
                        }

                        comboBoxWithToolTip.repaint();
                    }
                }
            }
        }
        else
        {
            fileList[0] = new LoadFileInfo();
            fileList[0].setSequenceNo(Integer.valueOf(1));
            fileList[0].setFileName(path);

            ContentType oContentType = new ContentType(
                    25,
                    ResourceManager.getInstance().getResString(
                            "PACKAGE_FILE"));
            fileList[0].setContentType(oContentType);

            // The shared parameter is emptied first, so after the call it holds exactly this one
            // file.
            m_oLoadParam.clearAllFilesFromList();
            m_oLoadParam.addServerFiles(fileList);
            loadSimuPackageOp.getOperationData()
                    .setLoadFileInfoListParam(m_oLoadParam);
            loadSimuPackageOp.setPreviousTargetversion(loadSimuPackageOp
                    .getOperationData().getTargetVersion());
        }
    }

    @Override
    public String getPath()
    {
        DCDebugTracer.trace("PackageBrowseDlg getPath");
        return super.getPath();
    }

    /**
     * @return strHelpFileName String
     */
    @Override
    protected String getCurrentContext()
    {
        String strHelpFileName = null;
        strHelpFileName = ResourceManager.getInstance().getResString(
                "HELP_TOPIC_SELECT_SOFTWARE_FOR_PACKAGE_TASK", "helpmapfile");
        return strHelpFileName;
}

    /**
     * @return isClickOk
     */
    public boolean isClickOk() {
        return isClickOk;
    }

    /**
     * On cancel, the target version on the selection panel is blanked if it does not match the
     * selected file; auto-change is turned off either way before the window is disposed.
     */
    public void dispose(boolean bOKButton)
	{
		TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil
				.getTaskMgmtOperationSelecPanel();
		if (null != oTaskMgmtOperationSelecPanel) {
			if (!bOKButton&&!TaskInfoUtil.isTargerVerEqualSelectFile(iTask)) {
				oTaskMgmtOperationSelecPanel.updateTargetVsnBlank();
			}
            oTaskMgmtOperationSelecPanel.setAutoChange(false);
        }
    	super.dispose();
    }
    
    
}
