/*
 * Fills a read-only Swing table with one row per distinct file name from a load-file parameter,
 * showing its sequence number, its name and, if the parameter asks for content type, its file
 * type. The constructor fixes the column set first, then builds the table, puts it in the scroll
 * pane and fills the rows, in that order. Moving the mouse over a cell sets the table tooltip to
 * that cell's text.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadpatch.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ViewLoadPatchPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private DefaultTableModel m_oTableModel;
    private JTable m_oTable;

    private static ResourceManager oResourceManager = ResourceManager.getInstance();

    private final JScrollPane scrollPane;

    public ViewLoadPatchPanel(LoadFileInfoListParam oLoadFileInfoList)
    {
        // With no layout manager, each child is placed by explicit bounds; the scroll pane's
        // 578x327 area at (22, 30) fits inside the 608x400 panel.
        setLayout(null);
        setSize(608, 400);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(22, 30, 578, 327);
        add(scrollPane);

        // The column count is 2, or 3 when content type is required; the populate step adds the
        // third value under the same condition, so row width matches the header.
        int iIndex = 2;
        if (oLoadFileInfoList.isContentTypeRequired())
        {
            iIndex = 3;
        }

        String[] arrColNames = new String[iIndex];

        // register the labels that appear in the header row
        arrColNames[0] = oResourceManager.getResString("SERIAL_NO");
        arrColNames[1] = oResourceManager.getResString("PROGRAM_SELECTION_PROGRAM");
        if (oLoadFileInfoList.isContentTypeRequired())
        {
            arrColNames[2] = oResourceManager.getResString("FILE_TYPE");
        }

        // This call must come first, since the viewport and the populate step both use the table
        // and model it creates.
        createTable(arrColNames);
        scrollPane.setViewportView(m_oTable);
        populateDataInTable(oLoadFileInfoList);
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    private void createTable(String[] arrColNames)
    {
        // create the table and scroll pane
        m_oTableModel = new DefaultTableModel(arrColNames, 0);

        m_oTable = new JTable(m_oTableModel)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };

        m_oTable.setName("DeviceOperation_ViewLoadPatchPanel_m_oTable");

        m_oTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent e)
            {
                Point oPoint = e.getPoint();
                int iRow = m_oTable.rowAtPoint(oPoint);
                int iColumn = m_oTable.columnAtPoint(oPoint);

                // The cast holds because every row is added as a Vector of String.
                String strValue = (String)m_oTableModel.getValueAt(iRow, iColumn);
                m_oTable.setToolTipText(strValue);
            }
        });

    }

    private void populateDataInTable(LoadFileInfoListParam oLoadFileInfoList)
    {
        int oSizeOfLst = oLoadFileInfoList.getNumberOfFiles();

        Vector<String> oRowDataVec = null;
        LoadFileInfo oLoadFileInfo = null;
        String strSequenceNos = null;
        Vector<String> oFileNameVct = new Vector<String>(0);
        for (int i = 0; i < oSizeOfLst; i++)
        {
            // Capacity 3 covers the widest row; only two values are added when content type is not
            // required.
            oRowDataVec = new Vector<String>(3);
            oLoadFileInfo = oLoadFileInfoList.getLoadFileInfo(i);

            // Column 0
            strSequenceNos = String.valueOf(oLoadFileInfo.getSequenceNo());
            oRowDataVec.add(strSequenceNos);

            // Column 1
            oRowDataVec.add(oLoadFileInfo.getFileName());

            // Column 2
            if (oLoadFileInfoList.isContentTypeRequired())
            {
                oRowDataVec.add(oLoadFileInfo.getContentType().getStrContentType());
            }

            // Each file name is shown only once
            if (!oFileNameVct.contains(oLoadFileInfo.getFileName()))
            {
                oFileNameVct.add(oLoadFileInfo.getFileName());
                m_oTableModel.addRow(oRowDataVec);
            }

        }
    }

}
