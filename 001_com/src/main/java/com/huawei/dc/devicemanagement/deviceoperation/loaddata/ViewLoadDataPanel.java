/*
 * Builds a read-only Swing table that lists, for one task, each device resource of the selected
 * device type next to the load file chosen for it. The constructor sets up a fixed-position scroll
 * pane and the column headers, then calls populateDataInTable to fill the rows. Whether a seventh
 * file-type column exists is decided by one flag on the load parameter. That flag is read in both
 * places, so headers and row values stay aligned. Moving the mouse sets the table tooltip to the
 * text of the cell under the pointer.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loaddata;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * ViewLoadDataPanel
 * 
 * 
 */
public class ViewLoadDataPanel extends JPanel
{

    /**
     * m_oTableModel
     */
    private DefaultTableModel m_oTableModel;

    /**
     * m_oTable
     */
    private JTable m_oTable;

    /**
     * m_oTaskDataObj
     */
    private ITask m_oTaskDataObj = null;

    /**
     * oResourceManager
     */
    private ResourceManager oResourceManager = ResourceManager.getInstance();

    /**
     * Scroll pane whose viewport holds the table
     */
    private JScrollPane m_oScrollPane;

    /**
     * @param oLoadFileInfoList
     *            LoadFileInfoListParam
     * @param oTaskDatObj
     *            ITask
     */
    public ViewLoadDataPanel(LoadFileInfoListParam oLoadFileInfoList,
            ITask oTaskDatObj)
    {
        // Absolute layout: the panel is fixed at 608x400 and the scroll pane at (22,30) with size
        // 578x327, so resizing the panel does not reflow the table.
        setLayout(null);
        setSize(608, 400);
        m_oScrollPane = new JScrollPane();
        setScrollPaneBounds(22, 30, 578, 327);
        add(m_oScrollPane);

        m_oTaskDataObj = oTaskDatObj;
        // The header count follows isContentTypeRequired: 6 columns normally, 7 with a trailing
        // file-type column; populateDataInTable must add row values in this same order and add the
        // seventh only under the same flag.
        String[] arrColNames = new String[oLoadFileInfoList
                .isContentTypeRequired() ? 7 : 6];
        arrColNames[0] = oResourceManager.getResString("SL_NO");
        arrColNames[1] = oResourceManager.getResString("DEVICE_NAME");
        arrColNames[2] = oResourceManager.getResString("DEVICE_IP");
        arrColNames[3] = oResourceManager.getResString("DEVICE_TYPE");
        arrColNames[4] = oResourceManager.getResString("CURRENT_VERSION");
        arrColNames[5] = oResourceManager.getResString("FILE_NAME");

        // Only display File Type in view load data panel when content types are
        // available.
        if (oLoadFileInfoList.isContentTypeRequired())
        {
            arrColNames[6] = oResourceManager.getResString("FILE_TYPE");
        }
        // The model starts with zero rows; rows are only appended later by populateDataInTable.
        m_oTableModel = new DefaultTableModel(arrColNames, 0);
        m_oTable = new JTable(m_oTableModel)
        {
            // Every cell is read-only, so the table is display-only.
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        m_oTable.setName("DeviceOperation_ViewLoadDataPanel_m_oTable");
        m_oTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                // The tooltip is the full text of the hovered cell, which helps when a column is
                // too narrow; the cast requires each model value to be a String or null, otherwise
                // it throws ClassCastException.
                Point oPoint = e.getPoint();
                int iRow = m_oTable.rowAtPoint(oPoint);
                int iColumn = m_oTable.columnAtPoint(oPoint);

                // get tool tip
                String strValue = (String) m_oTableModel
                        .getValueAt(iRow, iColumn);
                m_oTable.setToolTipText(strValue);
            }
        });
        m_oTable.setRowHeight(21);
        // The header height is set to 21 to match the row height set just above.
        m_oTable.getTableHeader().setPreferredSize(
                new Dimension(m_oTable.getSize().width, 21));
        m_oScrollPane.setViewportView(m_oTable);

        // Runs last because it needs both the model and m_oTaskDataObj to be assigned.
        populateDataInTable(oLoadFileInfoList);
    }

    /**
     * Package-private so other code in this package can reposition the scroll pane after
     * construction.
     */
    void setScrollPaneBounds(int x, int y, int w, int h)
    {
        m_oScrollPane.setBounds(x, y, w, h);
    }

    /**
     * @param oLoadFileInfoList
     *            LoadFileInfoListParam
     */
    private void populateDataInTable(LoadFileInfoListParam oLoadFileInfoList)
    {
        // The device type label is built once and reused for every row; for example, type name X
        // with version name V1 gives "X(V1)".
        int oSizeOfLstFile = oLoadFileInfoList.getNumberOfFiles();
        DeviceType oDeviceType = m_oTaskDataObj.getSelectedDeviceType();
        String strDeviceType = oDeviceType.getDeviceTypeName() + '('
                + oDeviceType.getDeviceTypeVersionName() + ')';

        THashSet<Resource> oResourceLst = oDeviceType.getResources();

        // The resources are copied into an array in THashSet iteration order, which sets the row
        // order; the loop below reads oRes[i] for every file index, so the set must hold at least
        // as many resources as there are files.
        Resource[] oRes = oResourceLst
                .toArray(new Resource[oResourceLst.size()]);
        Resource oResource = null;
        String strSequenceNos = null;
        Vector oRowDataVec = null;
        LoadFileInfo oLoadFileInfo = null;

        for (int i = 0; i < oSizeOfLstFile; i++)
        {
            oRowDataVec = new Vector(5);
            oResource = oRes[i];
            oLoadFileInfo = null;
            // Linear search for the first file info whose device id equals this resource's device
            // id; matching is by id, not by list position.
            for (int j = 0; j < oSizeOfLstFile; j++)
            {
                LoadFileInfo oCandidate = oLoadFileInfoList.getLoadFileInfo(j);
                if (oResource.getDeviceID() == oCandidate.getDeviceId())
                {
                    oLoadFileInfo = oCandidate;
                    break;
                }
            }
            // A resource with no matching file info is traced and skipped, but later rows still
            // number themselves i+1, so a gap appears, e.g. rows 1 and 3 when the second resource
            // has no match.
            if (null == oLoadFileInfo)
            {
                DCDebugTracer.trace("Do not found oResource load file info : "
                        + oResource.getDeviceName());
                continue;
            }

            int iSequenceNos = i + 1;
            strSequenceNos = String.valueOf(iSequenceNos);
            oRowDataVec.add(strSequenceNos);
            oRowDataVec.add(oResource.getDeviceName());

            oRowDataVec.add(oResource.getDeviceIP());
            oRowDataVec.add(strDeviceType);
            oRowDataVec.add(oResource.getDeviceVersion());
            // When the default file is loaded, the localized DEFAULT_FILE text is shown instead of
            // a file name.
            if (oLoadFileInfo.isLoadDefaultFile())
            {
                oRowDataVec.add(ResourceManager.getInstance().getResString(
                        "DEFAULT_FILE"));
            }
            else
            {
                oRowDataVec.add(oLoadFileInfo.getFileName());
            }

            // Add File Type to the row of data only when they are available.
            if (oLoadFileInfoList.isContentTypeRequired())
            {
                oRowDataVec.add(oLoadFileInfo.getContentType()
                        .getStrContentType());
            }
            m_oTableModel.addRow(oRowDataVec);
        }
    }
}
