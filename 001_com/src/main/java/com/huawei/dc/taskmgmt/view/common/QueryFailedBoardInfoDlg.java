/*
 * A modal dialog that lists, for each device whose query failed, one row per board: device name,
 * board position, board name and failure reason. The constructor builds the table and then fills
 * it from the given list, keeping that list by reference. Sorting does not reorder rows directly:
 * the table model sorts the list itself, or each device's board list, with
 * QueryInfoSortComparator, then removes every row and refills the table through populateTable.
 * Because of this, sorting by board number or board name only reorders boards within each device,
 * and the caller's list is left in the new order. Only a Close button is shown, and it disposes
 * the dialog.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.asndatacenter.AsnDCLoadBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLoadBoardList;
import com.huawei.dc.common.asndatacenter.AsnDCLoadTaskDeviceInfo;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * 查询失败单板信息对话框
 */

public class QueryFailedBoardInfoDlg extends DCModalDialog {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    private QueryInfoSortableTableModel m_oQueryInfoTableModel;

    private DCExtendedTable m_QueryInfoTable;

    /**
     * Field initialisers run in textual order, so m_oRes is set before m_arrHeader below reads
     * resource strings through it.
     */
    private ResourceManager m_oRes = ResourceManager.getInstance();

    private JScrollPane oScrollPan = null;
    
    /**
     * Sorting calls Collections.sort on this list and on its board lists, so the caller's objects
     * are reordered in place.
     */
    private final List<AsnDCLoadTaskDeviceInfo> oQueryInfoList;

    /**
     * Column indexes shared by the table setup and the comparator; the failure reason column,
     * index 3, has no constant and is not sortable.
     */
    private static final int DEVICE_NAME_INDEX = 0;
    private static final int BOARD_ID_INDEX = 1;
    private static final int BOARD_TYPE_INDEX = 2;
    
    /* 表头 */
    private String[] m_arrHeader =
            {m_oRes.getResString("DEVICE_NAME"), m_oRes.getResString("BOARD_ID"), m_oRes.getResString("BOARD_TYPE"), 
                    m_oRes.getResString("FAILURE_REASON")};
    

    /**
     * QueryFailedBoardInfoDlg
     * @param queryInfoList 查询失败的设备信息列表
     */
    public QueryFailedBoardInfoDlg(final List<AsnDCLoadTaskDeviceInfo> queryInfoList) {
        super();
        oQueryInfoList = queryInfoList;
        jbInit();
        // With a null or empty list the dialog shows only the headers, and no row is selected.
        if (oQueryInfoList == null || oQueryInfoList.size() == 0) {
            return;
        }
        populateTable(oQueryInfoList);
    }
    
    /**
     * Example: a device A with boards at frame 0 slot 3 and frame 1 slot 5 gives the rows [A, 3,
     * name, reason] and ["", "1-5", name, reason]. The device name appears only on its first
     * board's row, and a device with no boards adds no rows.
     */
    private void populateTable(final List<AsnDCLoadTaskDeviceInfo> oQueryInfoList) {
        Vector oRowVector;
        for (AsnDCLoadTaskDeviceInfo oDeviceInfo : oQueryInfoList) {
            AsnDCLoadBoardList oBoardList = oDeviceInfo.oBoardList;
            int iBoardListSize = oBoardList.size();
            for (int i = 0; i < iBoardListSize; i++) {
                AsnDCLoadBoardInfo oBoardInfo = (AsnDCLoadBoardInfo) oBoardList.get(i);
                oRowVector = new Vector(0);
                if (0 == i) {
                    oRowVector.add(new String(oDeviceInfo.strDeviceName));
                } else {
                    oRowVector.add("");
                }
                
                if (0 == oBoardInfo.iFrameId.intValue()) {
                    // Frame 0 puts the slot as an Integer in this column, while other frames put a
                    // "frame-slot" String, so the column can hold both types.
                    oRowVector.add(oBoardInfo.iSlotId.intValue());
                } else {
                    oRowVector.add(oBoardInfo.iFrameId.intValue() + "-" + oBoardInfo.iSlotId.intValue());
                }
                oRowVector.add(new String(oBoardInfo.strBoardName));
                oRowVector.add(new String(oBoardInfo.strFaliureReason));
                m_oQueryInfoTableModel.addRow(oRowVector);
            }
        }
        // This selects the first row, when one has been added, and scrolls to the top.
        if (m_oQueryInfoTableModel.getRowCount() > 0) {
            m_QueryInfoTable.setRowSelectionInterval(0, 0);
        }
        // Runs even when no row was added, so every refill after a sort also returns the view to
        // the top.
        oScrollPan.getVerticalScrollBar().setValue(0);
    }

    private void jbInit() {
        JPanel oQueryMainPanel = new JPanel();
        oQueryMainPanel.setLayout(null);

        JPanel tablePanel = new JPanel();
        tablePanel.setBounds(new Rectangle(12, 50, 545, 273));
        tablePanel.setLayout(null);
        // create table for failed boards info
        m_oQueryInfoTableModel = new QueryInfoSortableTableModel(m_arrHeader, 0);
        m_QueryInfoTable = new DCExtendedTable(m_oQueryInfoTableModel);
        m_QueryInfoTable.setName("QueryFailedBoardInfoDlg_QueryInfoTable");
        m_QueryInfoTable.getTableHeader().setReorderingAllowed(false);
        m_QueryInfoTable.setRowHeight(21);
        m_QueryInfoTable.getTableHeader().setPreferredSize(new Dimension(m_QueryInfoTable.getSize().width, 21));
        // A single click on a header sorts by that column; only the first three columns are marked
        // sortable.
        m_QueryInfoTable.setSortableClickCount(1);
        m_QueryInfoTable.setColumnSortable(DEVICE_NAME_INDEX, true);
        m_QueryInfoTable.setColumnSortable(BOARD_ID_INDEX, true);
        m_QueryInfoTable.setColumnSortable(BOARD_TYPE_INDEX, true);

        TableColumnModel oColModel = m_QueryInfoTable.getColumnModel();
        // One centring renderer instance is shared by all four columns.
        DataAllignmentInCenter oAlignrenderer = new DataAllignmentInCenter();
        oColModel.getColumn(0).setCellRenderer(oAlignrenderer);
        oColModel.getColumn(1).setCellRenderer(oAlignrenderer);
        oColModel.getColumn(2).setCellRenderer(oAlignrenderer);
        oColModel.getColumn(3).setCellRenderer(oAlignrenderer);

        // The OK button is only named; only the cancel button is added to the panel, relabelled
        // with the CLOSE_REPORT text.
        m_oOKBtn.setName("QueryFailedBoardInfoDlg_OKBtn");
        m_oCancelBtn.setName("QueryFailedBoardInfoDlg_CancelBtn");
        m_oCancelBtn.setBounds(new Rectangle(476, 335, 80, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CLOSE_REPORT"));

        oScrollPan = new JScrollPane();
        oScrollPan.setBounds(new Rectangle(0, 0, 546, 270));
        oScrollPan.getViewport().add(m_QueryInfoTable, null);
        tablePanel.add(oScrollPan);

        oQueryMainPanel.add(tablePanel, null);
        oQueryMainPanel.add(m_oCancelBtn, null);
        getContentPane().add(oQueryMainPanel);

        // Moving over the header shows the name of the column under the pointer as a tooltip.
        m_QueryInfoTable.getTableHeader().addMouseMotionListener(new TopTableHeaderListener());

        setTitle(m_oRes.getResString("QUERY_DLG_TITLE"));
        // setLocationRelativeTo centres using the dialog's size at the time of the call, so setSize
        // comes ahead of it.
        setSize(565 + 13, 365 + 36);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setResizable(false);

        //F1 帮助显示
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), "HELP_TOPIC_QUERY_FAILED_BOARD");

        m_oCancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    /**
     * 鼠标在表头上移动时，以列名作为提示
     */
    class TopTableHeaderListener extends MouseMotionAdapter {
        @Override
        public void mouseMoved(MouseEvent e) {
            int colNum = m_QueryInfoTable.getColumnModel().getColumnIndexAtX(e.getX());
            // getColumnIndexAtX returns -1 beyond the last column; the tooltip then keeps its
            // previous text.
            if (colNum > -1) {
                m_QueryInfoTable.getTableHeader().setToolTipText(m_QueryInfoTable.getColumnName(colNum));
            }
        }
    }

    /**
     * 按列比较设备信息（设备名列）或单板信息（其他列）
     */
    class QueryInfoSortComparator implements Comparator {
        private boolean isAsc = true;
        private int sortedColumn = -1;

        /**
         * QueryInfoSortComparator
         * 
         * @param sortedColumn 排序列
         * @param isDesc 是否降序
         */
        public QueryInfoSortComparator(int sortedColumn, boolean isDesc) {
            super();
            this.sortedColumn = sortedColumn;
            this.isAsc = !isDesc;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int result = 0;
            if (DEVICE_NAME_INDEX == this.sortedColumn) {
                AsnDCLoadTaskDeviceInfo oDevInfo1 = (AsnDCLoadTaskDeviceInfo) o1;
                AsnDCLoadTaskDeviceInfo oDevInfo2 = (AsnDCLoadTaskDeviceInfo) o2;
                String devName1 = new String(oDevInfo1.strDeviceName);
                String devName2 = new String(oDevInfo2.strDeviceName);
                
                if (isAsc) {
                    result = devName1.compareTo(devName2);
                } else {
                    // Descending order negates the string comparison instead of swapping the
                    // arguments.
                    result = -devName1.compareTo(devName2);
                }
            } else {
                AsnDCLoadBoardInfo oBoardInfo1 = (AsnDCLoadBoardInfo) o1;
                AsnDCLoadBoardInfo oBoardInfo2 = (AsnDCLoadBoardInfo) o2;
                if (BOARD_ID_INDEX == this.sortedColumn) {
                    int iFrameId1 = oBoardInfo1.iFrameId.intValue();
                    int iFrameId2 = oBoardInfo2.iFrameId.intValue();
                    int boardId1 = oBoardInfo1.iSlotId.intValue();
                    int boardId2 = oBoardInfo2.iSlotId.intValue();
                    if (isAsc) {
                        // Frame is compared first and slot only on a tie. Example ascending:
                        // (frame 1, slot 5) against (frame 1, slot 3) gives 0 on the frame, then 5
                        // - 3 = 2, so slot 3 comes first.
                        result = iFrameId1 - iFrameId2;
                    } else {
                        result = iFrameId2 - iFrameId1;
                    }
                    
                    if (result == 0) {
                        if (isAsc) {
                            result = boardId1 - boardId2;
                        } else {
                            result = boardId2 - boardId1;
                        }
                    }
                } else if (BOARD_TYPE_INDEX == this.sortedColumn) {
                    String boardName1 = new String(oBoardInfo1.strBoardName);
                    String boardName2 = new String(oBoardInfo2.strBoardName);
                    if (isAsc) {
                        result = boardName1.compareTo(boardName2);
                    } else {
                        result = -boardName1.compareTo(boardName2);
                    }
                }
            }
            return result;
        }
    }

    /**
     * 排序后按新顺序重新填充表格的表模型
     */
    class QueryInfoSortableTableModel extends DCSortableTableModel {
        /**
         * QueryInfoSortableTableModel
         * @param columnNames 列名
         * @param rowCount 行数
         */
        public QueryInfoSortableTableModel(final String[] columnNames, final int rowCount) {
            super(columnNames, rowCount);
        }

        /**
         * Sorting works from the held list rather than the current rows, so the table is rebuilt
         * completely on each sort.
         */
        @Override
        public void sortByColumn(final int column, final boolean isDesc) {
            // -1 means no column was chosen, so nothing is sorted.
            if (-1 == column) {
                return;
            }
            final QueryInfoSortComparator oComparator = new QueryInfoSortComparator(column, isDesc);
            
            if (null == oQueryInfoList || oQueryInfoList.isEmpty()) {
                return;
            }
            if (DEVICE_NAME_INDEX == column) {
                Collections.sort(oQueryInfoList, oComparator);
            } else {
                for (AsnDCLoadTaskDeviceInfo oDevInfo : oQueryInfoList) {
                    // Each device's boards are sorted separately, so a board never moves to a
                    // different device's rows.
                    Collections.sort(oDevInfo.oBoardList, oComparator);
                }
            }
            
            int rowNum = getRowCount();
            
            // Rows are removed from the last index down, so each remaining index stays valid while
            // earlier rows are still present.
            for (int i = rowNum - 1; i >= 0; i--) {
                removeModelRow(i);
            }
            // Refilling also selects the first row again and scrolls to the top.
            populateTable(oQueryInfoList);
        }
    }

    /**
     * 单元格内容居中显示
     */
    class DataAllignmentInCenter extends DefaultTableCellRenderer {
        @Override
        protected void setValue(Object value) {
            super.setValue(value);
            // Alignment is applied on each setValue call, so every value drawn by this renderer is
            // centred.
            setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    @Override
    public void doCleanUp() {
        // Framework clean-up closes the dialog just as the Close button does.
        dispose();
    }

    /**
     * 获取相关联的帮助主题
     *
     * @return 帮助主题
     */
    @Override
    protected String getCurrentContext() {
        // Returns the same help topic that the F1 key is bound to in jbInit.
        return "HELP_TOPIC_QUERY_FAILED_BOARD";
    }
}
