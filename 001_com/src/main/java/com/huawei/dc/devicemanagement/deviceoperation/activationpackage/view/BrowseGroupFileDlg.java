/*
 * A file-chooser dialog for picking one package file under the file-transfer root directory. The
 * root path, the file-type filter and the filter count are read from system info and resource
 * strings. On OK, a selected non-directory row is required: the file name is appended to the path
 * field when needed, the dialog hides, and isClickOk becomes true. That flag stays false on every
 * rejected attempt, so it tells a reader whether a file was accepted.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.taskmgmt.view.common.BrowseDlg;

public class BrowseGroupFileDlg extends BrowseDlg
{
    /**
     * Column of the table model whose cell holds the row's DirListNode; okButtonActionPerformed
     * casts that cell directly.
     */
    private static final int BROWSEDLG_MODEL_NAME = 1;

    /**
     * Set true only at the end of a successful OK and never reset in this class, so a reused
     * instance keeps true from an earlier accept.
     */
    public boolean isClickOk = false;

    public BrowseGroupFileDlg() throws DCException
    {
        super();
    }

    /**
     * 为根目录赋路径
     */
    protected void setPath()
    {
        this.m_strTftpPath = m_sysMgr.getFTSInfo().getRootDirectory();
    }

    public void setFilterFileType()
    {
        this.filterFileType = ResourceManager.getInstance().getResString(
                "FILTER_FILE_TYPE_MIMIC_PACKAGE_ACTIVE");
    }

    public void setFileTypeNum()
    {
        // Integer.parseInt throws NumberFormatException if the resource string is not a decimal
        // number.
        this.fileTypeNum = Integer.parseInt(ResourceManager.getInstance().getResString(
                "FILTER_FILE_TYPE_NUM_MIMIC_PACKAGE_ACTIVE"));
    }

    /**
     * 选中文件判断
     */
    protected void okButtonActionPerformed()
    {
        int iSelectedRow = m_oTable.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected, so the user is told to pick a file
        // and the dialog stays open.
        if (-1 == iSelectedRow)
        {
            String strErrorMsg = "";
            strErrorMsg = ResourceManager.getInstance().getResString("BROWSEDLG_SELECT_FILE");
            DCOptionPane.showMessageDialog(this, strErrorMsg,
                    ResourceManager.getInstance().getResString("ERROR"),
                    0);
            return;
        }

        DirListNode node = (DirListNode)m_oTableModel.getValueAt(iSelectedRow, BROWSEDLG_MODEL_NAME);

        if (node == null)
        {
            String strErrorMsg = "";
            strErrorMsg = ResourceManager.getInstance().getResString("BROWSEDLG_SELECT_FILE");
            DCOptionPane.showMessageDialog(this, strErrorMsg,
                    ResourceManager.getInstance().getResString("ERROR"),
                    0);
            return;
        }
        else
        {
            // Directories are refused with the same message, so only a file can complete the
            // dialog.
            if (node.m_bIsDirectory)
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "BROWSEDLG_SELECT_FILE"), ResourceManager.getInstance().getResString(
                        "ERROR"), 0);
                return;
            }
            String strSelectedPath = super.getPath();
            String strFileName = node.m_strName;
            // Skips the append when the path already ends with the name; for example, a path
            // "/pkg" and file "a.bin" give "/pkg/a.bin" in the path field.
            if (!strSelectedPath.endsWith(strFileName))
            {
                this.getBrowsePanel().getSelectPath().setText(strSelectedPath + "/" + strFileName);
            }
            // The dialog is hidden before the flag is raised; both happen only on this path.
            setVisible(false);
            isClickOk = true;
        }
    }

    public String getPath()
    {
        DCDebugTracer.trace("BrowseGroupFileDlg.getPath");

        return super.getPath();
    }

    /**
     * 获取help文档主题
     */
    protected String getCurrentContext()
    {
        String strHelpFileName = null; // 设置help文档结构
        // The second argument names the resource bundle that holds help topics.
        strHelpFileName = ResourceManager.getInstance().getResString(
                "HELP_TOPIC_SELECT_OPTIX_FILE_FOR_PACKAGE_TASK", "helpmapfile");

        return strHelpFileName;

    }
}
