package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * this is a main panel that holds the report table panel
 * 
 */

public class ReportTableMainPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private List<ReportTablePanel> m_oReportTablePanelLst = null;
    private List<DevCheckNodeInfo> m_oDevCheckNodeInfoLst = null;
    private int iHeight = 0;
    private int iWidth = 0;

    public ReportTableMainPanel(DevCheckNodeInfo devCheckNodeInfo,
            String[] header, Dimension rect, ITask task,int reportType) {

        // The task must be non-null. Its device type may be null, leaving domain at -1.
        int taskId = task.getTaskId();
        /*
         * the domain is for translate the inner data to the original value
		 */
        int domain = -1;
        DeviceType devType = task.getDeviceType();
        if (null != devType) {
            domain = devType.getDeviceDomain();
        }

        // The size is stored and also used as both preferred and minimum size of the single table
        // panel.
        iHeight = (int) rect.getHeight();
        iWidth = (int) rect.getWidth();

        m_oReportTablePanelLst = new ArrayList<ReportTablePanel>();
        m_oDevCheckNodeInfoLst = new ArrayList<DevCheckNodeInfo>();
        // Both lists hold exactly one entry after construction.
        m_oDevCheckNodeInfoLst.add(devCheckNodeInfo);

        setLayout(new BorderLayout());

        ReportTablePanel oRightTablePanel = new ReportTablePanel(header, domain,
                taskId,reportType);

        oRightTablePanel.setPreferredSize(rect);
        oRightTablePanel.setMinimumSize(rect);

        add(oRightTablePanel);
        m_oReportTablePanelLst.add(oRightTablePanel);
    }

    /**
     * get the number of report table panel, only one
     * 
     */
    public int getReportTablePanelNum() {
        return m_oReportTablePanelLst.size();
    }

    /**
     * 
     * @return the m_oReportTablePanelLst
     */
    public List<ReportTablePanel> getReportTablePanelLst() {
        return m_oReportTablePanelLst;
    }

    /**
     * 
     * @param reportTablePanelLst
     *            the m_oReportTablePanelLst to set
     */
    public void setReportTablePanelLst(
            List<ReportTablePanel> reportTablePanelLst) {
        // Only swaps the list; the panel added in the constructor stays in the layout.
        m_oReportTablePanelLst = reportTablePanelLst;
    }

    /**
     * the m_oDevCheckNodeInfoLst
     * 
     */
    public List<DevCheckNodeInfo> getDevCheckNodeInfoLst() {
        return m_oDevCheckNodeInfoLst;
    }

    /**
     * 
     * @param devCheckNodeInfoLst
     *            the m_oDevCheckNodeInfoLst to set
     */
    public void setDevCheckNodeInfoLst(
            List<DevCheckNodeInfo> devCheckNodeInfoLst) {
        m_oDevCheckNodeInfoLst = devCheckNodeInfoLst;
    }

    /**
     * Sets both lists to null, so the getters return null afterwards.
     */
    public void clear() {
        if (null != m_oDevCheckNodeInfoLst) {
            m_oDevCheckNodeInfoLst.clear();
            m_oDevCheckNodeInfoLst = null;
        }
        if (null != m_oReportTablePanelLst) {
            m_oReportTablePanelLst.clear();
            m_oReportTablePanelLst = null;
        }
    }

    /**
     * @return the iHeight
     */
    public int getIHeight() {
        return iHeight;
    }

    /**
     * @param height
     *            the iHeight to set
     */
    public void setIHeight(int height) {
        iHeight = height;
    }

    /**
     * @return the iWidth
     */
    public int getIWidth() {
        return iWidth;
    }

    /**
     * @param width
     *            the iWidth to set
     */
    public void setIWidth(int width) {
        iWidth = width;
    }

}
