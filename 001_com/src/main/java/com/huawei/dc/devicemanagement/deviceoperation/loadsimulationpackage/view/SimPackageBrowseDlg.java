/*
 * Lets the user pick a simulation package file in a file-browser dialog and checks that choice
 * against the task's target-version paths. The constructors store the task, seed the path field
 * and show the dialog as their last step. setPath, setFilterFileType and setFileTypeNum give the
 * inherited browser its server directory and file filter. On OK, a selected non-directory row is
 * required, and a mismatch with a target-version path needs the user's confirmation. The dialog
 * then closes and isClickOk becomes true, after which callers can read getPath and getFileName.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.common.BrowseDlg;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class SimPackageBrowseDlg extends BrowseDlg
{
  /**
   * Column of the inherited table model whose cell holds the DirListNode for a row.
   */
  private static final int BROWSEDLG_MODEL_NAME = 1;
  
  private transient SimPackageTablePan showPackageTbalePan = null;

  private THashSet<Resource> oResourceList;

  private ITask oOperationData;

  private String strSelectedPath = null;

  private String strFileName = null;

  private String strFileType = null;

  private transient LoadSimPackageTabbedPane loadPackageTabbedPan;

  /**
   * Becomes true only after OK passes every check and the dialog has been closed; a failed check
   * or a declined confirmation leaves it false.
   */
  public boolean isClickOk = false;

  /**
   * Relies on the base class's no-argument constructor. It then reads the package table panel and
   * common path from the tabbed pane, and the resources of the task's selected device type.
   */
  public SimPackageBrowseDlg(ITask iTask, LoadSimPackageTabbedPane loadPackageTabbedPan) throws DCException
  {

    this.loadPackageTabbedPan = loadPackageTabbedPan;

    showPackageTbalePan = loadPackageTabbedPan.showPackageTbalePan;
    this.oOperationData = iTask;

    DeviceType oSelectedDeviceType = this.oOperationData.getSelectedDeviceType();
    this.oResourceList = oSelectedDeviceType.getResources();

    String path = loadPackageTabbedPan.getCommonPath();

    // A null or empty common path leaves the browse panel's path field as the base class set it.
    if ((path != null) && (!path.equals("")))
    {
      super.getBrowsePanel().setPathFiled(path, false);
    }

    // Shown only after every field has been assigned.
    this.setVisible(true);
  }

  /**
   * 带软件包路径的构造函数
   * 
   */
  public SimPackageBrowseDlg(ITask iTask, String packagePath) throws DCException
  {
    // Passes the package path straight to the base class instead of reading it from a tabbed pane,
    // so the table panel, resource set and tabbed pane stay null in this form.
    super(iTask, packagePath);
    this.oOperationData = iTask;

    this.setVisible(true);
  }

  protected void setPath()
  {
    // Server type is 1 when the task supports a third-party server, otherwise 0. With no task, the
    // server name passed is empty.
    int targetFileServerType = 0;

    if (null != super.oOperationData)
    {
      if ((super.oOperationData.isThirdPartySupported()) )
      {
        targetFileServerType = 1;
      }
    }
    super.m_strTftpPath = m_sysMgr.getBrowseFileDir(targetFileServerType, (null != super.oOperationData)
        ? super.oOperationData.getThirdPartyServerName() : "");

    // For a third-party server, the returned directory is also passed to setStrThirdFTPIP.
    if (targetFileServerType == 1)
    {
      setStrThirdFTPIP(super.m_strTftpPath);
    }

  }

  public void setFilterFileType()
  {
    super.filterFileType = ResourceManager.getInstance().getResString("FILTER_FILE_TYPE_MIMIC_PACKAGE");
  }

  public void setFileTypeNum()
  {
    // The resource text must be a decimal integer, or Integer.parseInt throws
    // NumberFormatException.
    super.fileTypeNum = Integer.parseInt(ResourceManager.getInstance().getResString(
        "FILTER_FILE_TYPE_NUM_MIMIC_PACKAGE"));
  }

  protected void okButtonActionPerformed()
  {
    {
      int iSelectedRow = super.m_oTable.getSelectedRow();

      // No selected row, a null node and a directory each show the same select-a-file error and
      // return. The dialog stays open and isClickOk stays false.
      if (-1 == iSelectedRow)
      {
        String strErrorMsg = "";

        strErrorMsg = ResourceManager.getInstance().getResString("BROWSEDLG_SELECT_FILE");

        DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString(
            "ERROR"), JOptionPane.ERROR_MESSAGE);

        return;
      }

      DirListNode node = (DirListNode) super.m_oTableModel.getValueAt(iSelectedRow, BROWSEDLG_MODEL_NAME);
      if(node ==null){
    	  String strErrorMsg = "";

          strErrorMsg = ResourceManager.getInstance().getResString("BROWSEDLG_SELECT_FILE");

          DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString(
              "ERROR"), JOptionPane.ERROR_MESSAGE);

          return;
      }
      if (node.m_bIsDirectory)
      {
        DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
            "BROWSEDLG_SELECT_FILE"), ResourceManager.getInstance().getResString("ERROR"),
            JOptionPane.ERROR_MESSAGE);

        return;
      }

      strSelectedPath = super.getPath();

      strFileName =node.m_strName;

      this.strFileType = "";

      // Only the path field's text gains the file name; strSelectedPath itself is unchanged and is
      // what gets compared below. For example, path /pkg and file a.zip put /pkg/a.zip in the
      // field.
      if (!strSelectedPath.endsWith(strFileName))
      {
        super.getBrowsePanel().getSelectPath().setText(strSelectedPath + "/" + strFileName);
      }
      // 验证所选文件的路径是否与任务参数中的目标版本路径相同
      if (null != oOperationData.getTargetVersion() &&
              oOperationData.getTargetVersion().length() > 0)
          {
              // The paths to compare come from the task's load file list when it exists. Otherwise
              // there is a single entry, built from the device type and target version.
              List strFilePathLst = new ArrayList();

              if(null != oOperationData.getLoadFileInfoListParam()){
            	  strFilePathLst = oOperationData.getLoadFileInfoListParam().getLoadFileInfoList();
              }else{
                   
            	  strFilePathLst.add(0,TargetVersionPathGetter.getTargetVersionDir(
                          oOperationData.getDeviceType(),
                          oOperationData.getTargetVersion(), oOperationData));

              }

              for (int index = 0; index < strFilePathLst.size(); index++)
              {
                  String strFilePath = strFilePathLst.get(index).toString();

                  // An empty entry ends the check, so later entries are never compared.
                  if (strFilePath.length() <= 0)
                  {
                      break;
                  }
                  // Only the part before the first comma is compared; for example, "/pkg/v2,extra"
                  // becomes "/pkg/v2".
                  if (strFilePath.contains(","))
                  {
                    strFilePath = strFilePath.substring(0,strFilePath.indexOf(","));
                  }
                 
                  // The comparison ignores case. A matching entry moves on to the next one, while
                  // the first mismatch asks for confirmation and then ends the loop.
                  if (!strFilePath.equalsIgnoreCase(strSelectedPath))
                  {
                      int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                              DCFrameWorkUtil
                                      .getLocalizedString("FILEPATH_IS_NOT_TARGETVERSIONFILEPATH"),
                              DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);

                      // Declining returns without closing the dialog, so the user can pick another
                      // file.
                      if (iConfirm != JOptionPane.YES_OPTION)
                      {
                          return;
                      }
                      // 确认后清空目标版本
                      TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil
                          .getTaskMgmtOperationSelecPanel();

                      // The target version is blanked only for tasks whose type id is 3.
                      if ( null != oTaskMgmtOperationSelecPanel
                          && this.oOperationData.getTaskTypeId() == 3)
                      {
                        oTaskMgmtOperationSelecPanel.updateTargetVsnBlank();
                      }
                      break;
                  }
              }
          }
      // isClickOk is set after closing, so every earlier return leaves it false.
      super.closeDialog();
      isClickOk = true;

    }
  }

  public String getPath()
  {
    DCDebugTracer.trace("SimPackageBrowseDlg getPath");

    return super.getPath();
  }

  public String getFileName()
  {
    return strFileName;
  }

  /**
   * 关闭对话框
   * 
   */
  public void close()
  {
    this.dispose();
  }

  protected String getCurrentContext()
  {
    String strHelpFileName = null; // 帮助文件名

      strHelpFileName = ResourceManager.getInstance().getResString(
          "HELP_TOPIC_SELECT_SOFTWARE_FOR_SIMULATION_TASK", "helpmapfile");
    return strHelpFileName;
  }

}
