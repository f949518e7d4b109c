/*
 * Edits a table cell through a label showing a path and a small "..." button. The button opens a
 * directory chooser that starts in the "report" folder under the configured base directory,
 * creating that folder when it is missing. The chosen path is written into column 4 of the table's
 * selected row, and editing stops. getCellEditorValue reads column 4 of that row back, so JTable
 * stores the chosen path in the edited cell. The editing component is built fresh on every call to
 * getTableCellEditorComponent.
 */
package com.huawei.dc.common.components.table.editor;

import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class FileBrowseButtonCellEditor extends DefaultCellEditor implements IBrowseDlgInterafce {
    private static final long serialVersionUID = 1L;
    private JButton m_oBrowseButton;
    private JPanel m_oButtonPanel;
    private JLabel m_oLabel;
    private JTable m_devTable;

    /**
     * Rebuilt on every edit, so it holds only the component of the current edit.
     */
    JPanel m_oPanelComp = null;

    /**
     * The check box becomes DefaultCellEditor's delegate, so editing starts on a single click. The
     * table is kept so this editor can read and write column 4 of its selected row.
     */
    public FileBrowseButtonCellEditor(int iColIndex, JCheckBox checkBox, JTable oTable) {
        super(checkBox);

        m_devTable = oTable;
    }

    private void browseDirectory() {
        // For example, a base of "/opt/app" gives "/opt/app/report/" on a system whose separator
        // is "/".
        String strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory() + File.separator + "report/";
        File defaultDir = new File(strPath);
        if (!defaultDir.exists()) {
            try {
                // mkdir reports failure by returning false, not by throwing, so the chooser still
                // opens in that case; the catch covers thrown exceptions such as a
                // SecurityException.
                defaultDir.mkdir();
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
                return;
            }
        }
        DCFileChooser oSaveasFileChooser = new DCFileChooser(strPath, false);
        oSaveasFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("SELECT_DIR"));
        oSaveasFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        oSaveasFileChooser.setControlButtonsAreShown(true);
        oSaveasFileChooser.setCurrentDirectory(defaultDir);
        oSaveasFileChooser.displayPathName();
        int returnValue = oSaveasFileChooser.showDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("OK"));
        // Cancelling or closing the dialog leaves column 4 unchanged.
        if (JFileChooser.APPROVE_OPTION != returnValue) {
            return;
        }
        // A directory was chosen, so the version is empty and the file flag is false;
        // setFileOrDirectory uses only the path.
        setFileOrDirectory(oSaveasFileChooser.getSelectFilePath(), "", false);
    }

    public Object getCellEditorValue() {
        // This is the selected row, not necessarily the edited row; with no selection it is -1.
        int iSelectRow = m_devTable.getSelectedRow();
        // The cast requires column 4 to hold a String.
        return (String) m_devTable.getModel().getValueAt(iSelectRow, 4);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        m_oPanelComp = new JPanel();
        m_oPanelComp.setName("TaskReportPanel_m_oPanelComp");
        m_oPanelComp.setLayout(new BorderLayout());
        initBrowseButton();
        initButtonPanel();
        m_oLabel = new JLabel();
        // Each call makes a new button, so each button ends up with exactly one listener.
        m_oBrowseButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                browseDirectory();
                // Editing ends even when the chooser is cancelled; on approval, setFileOrDirectory
                // has already stopped it.
                fireEditingStopped();
            }
        });
        String strFileName = null;

        // A null or empty value shows the default report path instead.
        if (null != value && !("".equals(value.toString()))) {
            strFileName = (String) value;
        } else {
            strFileName = TaskReportFileInfo.getDefaultFilePath();
        }

        m_oLabel.setText(strFileName);
        m_oLabel.setToolTipText(strFileName);

        // The button panel, 21 pixels wide, sits east and holds the 20 by 17 button; the label
        // fills the west side.
        m_oButtonPanel.add(m_oBrowseButton, BorderLayout.WEST);
        m_oPanelComp.add(m_oButtonPanel, BorderLayout.EAST);
        m_oPanelComp.add(m_oLabel, BorderLayout.WEST);
        m_oPanelComp.setToolTipText(m_oLabel.getText());

        return m_oPanelComp;
    }

    private void initBrowseButton() {
        m_oBrowseButton = new JButton();
        m_oBrowseButton.setName("TaskReportPanel_m_oBrowseButton");
        m_oBrowseButton.setOpaque(true);
        m_oBrowseButton.setText("...");
        m_oBrowseButton.setPreferredSize(new Dimension(20, 17));
        m_oBrowseButton.setMaximumSize(new Dimension(20, 17));
        m_oBrowseButton.setMinimumSize(new Dimension(20, 17));
        m_oBrowseButton.setToolTipText(ResourceManager.getInstance().getResString("BROWSE_TOOLTIP"));
    }

    private void initButtonPanel() {
        m_oButtonPanel = new JPanel();
        m_oButtonPanel.setLayout(new BorderLayout());
        m_oButtonPanel.setPreferredSize(new Dimension(21, 17));
        m_oButtonPanel.setMaximumSize(new Dimension(21, 17));
        m_oButtonPanel.setMinimumSize(new Dimension(21, 17));
    }

    @Override
    public void setFileOrDirectory(String strFilePath, String strVersion, boolean file) {
        // This is the same fixed column that getCellEditorValue reads, so the value read back is
        // the one just written.
        int iSelectedColumn = 4;
        m_devTable.getModel().setValueAt(strFilePath, m_devTable.getSelectedRow(), iSelectedColumn);
        // Stopping makes JTable call getCellEditorValue, which returns the path just stored, and
        // write it into the edited cell.
        stopCellEditing();
    }
}
