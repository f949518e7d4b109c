/*
 * Builds a two-column tree table (path and size) for a delete-file dialog by copying nodes out of
 * an existing device tree. Each node copy goes through transeformNode, which clones the file info
 * and builds the row cells. createFileNode and createParentNode rebuild the chain of directory
 * copies between a file and its disk ancestor, and createSFileNode copies a file's whole subtree.
 * A disk ancestor is recognised by its row holding a DeviceDiskInfo, and every upward walk stops
 * there. The owning dialog's unselect button follows the table's current selection.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Locale;

public class DeleteFilePanel extends BaseDeleteDeviceFilePanel
{
    /**
     * Header labels are localized when the class loads; index 0 is the tree column holding the
     * path, index 1 the formatted size.
     */
    private static String[] strColumnNames = { DCFrameWorkUtil.
            getLocalizedString("TASK_FILE_PATH"),
                                              DCFrameWorkUtil.
                                              getLocalizedString(
            "FILE_LIST_TABLE_FILE_SIZE_EN") };

    private static Class[] arrColumnTypes = { TreeTableModel.class, Object.class,
                                            String.class };
    /**
     * Neither column can be sorted.
     */
    private static boolean[] arrSortableColumns =
            new boolean[] {false, false};
    /**
     * Only the path column is flagged editable.
     */
    private static boolean[] arrEditableColumns =
            new boolean[] {true, false};
    /**
     * Every row built here gets this many cells, matching the two column indices below.
     */
    private static int TABLE_COLMUN_SIZE = 2;

    private static int TABLE_SELECT_FILE_PATH = 0;
    private static int TABLE_SELECT_FILE_SIZE = 1;
    /**
     * Set once by the constructor; handleSelectButtonState checks it for null before use.
     */
    private DeleteDeviceFileDialog m_oDeleDevFileDlg = null;

    public DeleteFilePanel(DCModalDialog dlg)
    {
        super(arrColumnTypes, strColumnNames, arrSortableColumns, arrEditableColumns);
        // The dialog passed in must be a DeleteDeviceFileDialog, or this cast throws
        // ClassCastException.
        m_oDeleDevFileDlg = (DeleteDeviceFileDialog) dlg;
    }

    protected void initOperTableLisener()
    {
        super.getOperationTable().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseExited(MouseEvent e)
            {
                // Leaving the table restores the default cursor on the parent container.
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                Object obj = e.getSource();

                if (obj instanceof DCSortableTreeTable)
                {
                    int[] selectRows = ((DCSortableTreeTable) obj).getSelectedRows();

                    // This handler only enables the button; handleSelectButtonState is the path
                    // that can disable it again.
                    if (selectRows.length > 0)
                    {
                        m_oDeleDevFileDlg.getUnselectButton().setEnabled(true);

                    }
                }
            }
        });
    }


    /**
     * 创建磁盘树节点
     *@param oDiskNode 用户对象为TreeTableRowData<DeviceDiskInfo>
     *@return 返回的树节点的用户对象为TreeTableRowData<DeviceDiskInfo>
     */
    public TreeTableNode createDiskNode(TreeTableNode oDiskNode)
    {
        // Precondition: the node's user object is a TreeTableRowData wrapping a DeviceDiskInfo,
        // otherwise one of these casts fails.
        TreeTableRowData oTempDiskRow = (TreeTableRowData) oDiskNode.
                                        getUserObject();

        DeviceDiskInfo oTempDiskInfo = (DeviceDiskInfo) oTempDiskRow.
                                       getUserObject();


        // The free size, total size and name are copied, but the file list reference is handed
        // over as is, so the old and new disk info hold the same list object.
        DeviceDiskInfo oDiskInfo = new DeviceDiskInfo();
        oDiskInfo.setIStoragekFreeSpaceSize(oTempDiskInfo.
                                            getIStoragekFreeSpaceSize());
        oDiskInfo.setIStorageSpaceSize(oTempDiskInfo.getIStorageSpaceSize());
        oDiskInfo.setStrStorageName(oTempDiskInfo.getStrStorageName());
        oDiskInfo.setOFileOnDevList(oTempDiskInfo.getOFileOnDevList());

        TreeTableRowData oDiskRow = new TreeTableRowData(TABLE_COLMUN_SIZE);
        oDiskRow.
                setUserObject(oDiskInfo);

        TreeTableNodeCellData oDiskNameCell = null;
        oDiskNameCell = new TreeTableNodeCellData(oDiskInfo.
                                                  getStrStorageName());
        // Only the path cell is filled; the size column of a disk row stays empty.
        oDiskRow.setColumnData(TABLE_SELECT_FILE_PATH, oDiskNameCell);

        // 创建磁盘节点
        TreeTableNode m_oDiskNode = new TreeTableNode(oDiskRow);
        // The name cell is bound to the new node, the same way transeformNode binds file rows.
        oDiskNameCell.setAttachedTreeNode(m_oDiskNode);

        return m_oDiskNode;

    }

    /**
     * 创建文件树节点
     *@param oFileNode 用户对象为TreeTableRowData< DeviceFileInfo >
     *@return 返回的树节点的用户对象为TreeTableRowData< DeviceFileInfo >
     */

    public TreeTableNode createFileNode(TreeTableNode oFileNode)
    {
        // Copy of the file itself; it becomes the deepest node of the returned chain.
        TreeTableNode m_oFileNode = transeformNode(oFileNode);

        TreeTableNode oParent = (TreeTableNode) oFileNode.getParent();
        TreeTableRowData pRowData = (TreeTableRowData) oParent.getUserObject();
        TreeTableNode oRtnNode = null;
        TreeTableNode oPNode = null;

        //先判断此节点的父节点是否是磁盘的节点,如果不是,就一直往上查找相应的父节点进行添加
        while (!(pRowData.getUserObject() instanceof DeviceDiskInfo))
        {
            oPNode = transeformNode(oParent);
            if (null == oRtnNode)
            {
                oRtnNode = oPNode;
                oRtnNode.add(m_oFileNode);
            }
            else
            {
                oPNode.add(oRtnNode);
                oRtnNode = oPNode;
            }
            oParent = (TreeTableNode) oParent.getParent();
            pRowData = (TreeTableRowData) oParent.getUserObject();

        }
        // After the loop oPNode is the topmost copy; if the file sits directly under the disk the
        // loop never runs, oPNode stays null and the bare file copy is returned.
        oRtnNode = oPNode;

        //往下查找所有的文件子节点
        int iChildCount = oFileNode.getChildCount();
        // Children are copied after the chain is built, so they hang under m_oFileNode inside that
        // chain.
        for (int i = 0; i < iChildCount; i++)
        {
            TreeTableNode oTmpNode = (TreeTableNode) oFileNode.getChildAt(i);
            TreeTableNode oCNode = createSFileNode(oTmpNode);
            m_oFileNode.add(oCNode);
        }

        if (null != oRtnNode)
            return oRtnNode;
        else
        {
            return m_oFileNode;
        }
    }


    public TreeTableNode transeformNode(TreeTableNode oFileNode)
    {
        // Precondition: the row wraps a DeviceFileInfo.
        TreeTableRowData oTempFileRow = (TreeTableRowData) oFileNode.
                                        getUserObject();

        DeviceFileInfo oTempFileInfo = (DeviceFileInfo) oTempFileRow.
                                       getUserObject();

        //将文件信息copy到新的节点中
        DeviceFileInfo oFileInfo = new DeviceFileInfo();

        oFileInfo.setFileName(oTempFileInfo.getFileName());
        oFileInfo.setFileSize(oTempFileInfo.getFileSize());
        oFileInfo.setStareupFiles(oTempFileInfo.isStartupFiles());
        oFileInfo.setFile(oTempFileInfo.isFile());

        TreeTableRowData oFileRow = new TreeTableRowData(TABLE_COLMUN_SIZE);
        oFileRow.
                setUserObject(oFileInfo);


        //设置TreeTableNodeCellData数据
        TreeTableNodeCellData oFileNameCell = new TreeTableNodeCellData(
                oFileInfo.getFileName());
        int iFileSize = oFileInfo.getFileSize();
        Locale oLocal = ResourceMng.getInstance().getLocale();
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);

        // Grouping follows the locale from ResourceMng; for example 1234567 becomes "1,234,567"
        // under an English locale.
        String strFileSize = oNumberFormat.format(iFileSize);

        // Directory copies keep the copied size value but show a blank size cell.
        if (!oFileInfo.isFile())
        {
            strFileSize = ""; //文件夹没有大小
        }


        //设置TreeTableNodeCellData数据
        TreeTableCellData oFileSizeCell = new TreeTableCellData(strFileSize);

        oFileRow.setColumnData(TABLE_SELECT_FILE_PATH, oFileNameCell);
        oFileRow.setColumnData(TABLE_SELECT_FILE_SIZE, oFileSizeCell);

        // 创建文件节点
        TreeTableNode m_oFileNode = new TreeTableNode(oFileRow);

        oFileNameCell.setAttachedTreeNode(m_oFileNode);
        return m_oFileNode;
    }

    /**
     * 创建子文件树节点
     *@param oFileNode 用户对象为TreeTableRowData< DeviceFileInfo >
     *@return 返回的树节点的用户对象为TreeTableRowData< DeviceFileInfo >
     */
    public TreeTableNode createSFileNode(TreeTableNode oFileNode)
    {
        // Depth-first: each child is copied through this same method before being attached, so the
        // whole subtree below oFileNode is reproduced, and a leaf returns just its own copy.
        TreeTableNode m_oFileNode = transeformNode(oFileNode);
        int iChildCount = oFileNode.getChildCount();
        for (int i = 0; i < iChildCount; i++)
        {
            TreeTableNode oTmpNode = (TreeTableNode) oFileNode.getChildAt(i);
            TreeTableNode oCNode = createSFileNode(oTmpNode);
            m_oFileNode.add(oCNode);
        }
        return m_oFileNode;
    }

    /**
     * 创建文件父节点,找到这个节点的最顶层节点(目录)
     *@return 返回的树节点的用户对象为TreeTableRowData< DeviceFileInfo >
     */
    public TreeTableNode createParentNode(TreeTableNode oFileNode)
    {
        // Returns null when the immediate parent is a disk; otherwise it returns the chain of
        // directory copies from the topmost directory down to the immediate parent, without the
        // file itself.
        TreeTableNode oRtnNode = null;
        TreeTableNode oParent = (TreeTableNode) oFileNode.getParent();
        TreeTableRowData pRowData = (TreeTableRowData) oParent.getUserObject();
        if (!(pRowData.getUserObject() instanceof DeviceDiskInfo))
        {
            TreeTableNode oPNode = transeformNode(oParent);
            oRtnNode = createParentNode(oParent);
            if (null == oRtnNode)
            {
                return oPNode;
            }
            // The chain from above is a single path, so following first children reaches its
            // bottom, where this parent's copy is attached. For D/A/B/F, the call for F copies B,
            // the recursion for B copies A and returns A' because A's parent is D, and B' is then
            // added under A'.
            TreeTableNode oLeaf = oRtnNode;
            while (oLeaf.getChildCount() > 0)
            {
                oLeaf = (TreeTableNode) oLeaf.getChildAt(0);
            }
            oLeaf.add(oPNode);
            return oRtnNode;
        }
        else
        {
            return oRtnNode;
        }
    }

    @Override
    protected void handleSelectButtonState()
    {
        int[] selectRows = super.getOperationTable().getSelectedRows();
        int selectRowCount = selectRows.length;
        // Returns early when there is no dialog or it has no select button, leaving the unselect
        // button as it was.
        if (m_oDeleDevFileDlg == null
                || m_oDeleDevFileDlg.getSelectButton() == null)
        {
            return;
        }
        // The unselect button is enabled exactly when at least one row is selected.
        if (selectRowCount > 0)
        {
            m_oDeleDevFileDlg.getUnselectButton().setEnabled(true);
        }
        else
        {
            m_oDeleDevFileDlg.getUnselectButton().setEnabled(false);
        }
    }

}
