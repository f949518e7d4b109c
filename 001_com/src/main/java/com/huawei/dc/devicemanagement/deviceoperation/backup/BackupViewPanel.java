package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class BackupViewPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Member variable for content configuration parameters.
     */
    protected ContentConfigParam m_oContentConfigParam = null;
    
    /**
     * Member variable for resource manager.
     */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    /**
     * Member variable for backup table.
     */
    private JTable m_oBackTable = null;

    /**
     * Constant for row height.
     */
    private static final int ROWHIGHT = 21;

    /**
     * Column index for file name.
     */
    private int TABLE_FILE_NAME = 0;

    /**
     * Column index for file path.
     */
    private int TABLE_FILE_PATH = 1;
    
    /**
     * Scroll pane to hold the table. 
     */
    private JScrollPane m_oScrollPane = null;

    public BackupViewPanel(ContentConfigParam oConfigParam, ContentType oTaskContentType, boolean isSelThridFtp) {
        super();
        // Field initializers, including isSelectThridFTP declared at the end of the class, run
        // before this body, so this assignment is not overwritten.
        isSelectThridFTP = isSelThridFtp;
        m_oContentConfigParam = oConfigParam;
        m_oResourceManager = ResourceManager.getInstance();
        setLayout(new BorderLayout());
        initTablePanel();
    }

    public void setScrollPaneBounds(int x, int y, int iWidth, int iHeight) {
        m_oScrollPane.setBounds(x, y, iWidth, iHeight);
    }

    /**
     * this method is used to add the read-only backup table to this panel.
     */
    private void initTablePanel() {
        String[] arrColNames = { m_oResourceManager.getResString("FILENAMEHEADER"),
                m_oResourceManager.getResString("PATHHEADER") };
        // Only the stored selection is listed. A null or empty selection builds no table, so the
        // table and scroll pane stay null and setScrollPaneBounds needs a non-empty selection.
        List<ContentType> oSelContentTypeList = m_oContentConfigParam.getSelectedContentType();
        int iSize = -1;
        if (null != oSelContentTypeList) {
            iSize = oSelContentTypeList.size();
            if (0 == iSize) {
                return;
            }
            Object[][] oTableValues = new Object[iSize][2];
            ContentType oContentType = null;
            for (int i = 0; i < iSize; i++) {
                oContentType = oSelContentTypeList.get(i);
                oContentType.setContentType(m_oResourceManager.getResString(oContentType.getStrContentType()));
                oTableValues[i][0] = oContentType;
                String strDestination = oContentType.getDestination();
                if (isSelectThridFTP) {
                	// Only the displayed value changes; the shared ContentType keeps its destination.
                	// The new value is then used as a resource key on the next line.
                	strDestination = "BackupFolder";
                }
                oTableValues[i][1] = m_oResourceManager.getResString(strDestination);
            }
            
            // Every cell is read-only, so the table only displays.
            m_oBackTable = new JTable(oTableValues, arrColNames) {
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            initTableColSize();
            m_oBackTable.setRowHeight(ROWHIGHT);
            m_oBackTable.setRowSelectionAllowed(true);
            m_oBackTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            m_oBackTable.setFocusable(false);
            m_oScrollPane = new JScrollPane(m_oBackTable);
            add(m_oScrollPane);
        }
    }

    private void initTableColSize() {
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_NAME).setPreferredWidth(300);
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_PATH).setPreferredWidth(300);
    }
    
    boolean isSelectThridFTP = false;

    
}
