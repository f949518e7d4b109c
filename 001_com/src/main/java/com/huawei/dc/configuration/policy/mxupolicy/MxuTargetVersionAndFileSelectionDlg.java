package com.huawei.dc.configuration.policy.mxupolicy;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMVersion;
import com.huawei.dc.common.asndatacenter.AsnSAMVersionLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.policy.mxupolicy.FileInfo;
import com.huawei.dc.policy.mxupolicy.FileInfoForMxuUpgrade;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MxuTargetVersionAndFileSelectionDlg extends DCModalDialog
{
    private static final long serialVersionUID = 1L;
    private ComboBoxWithToolTip m_oVersionComboBox;
    private MXUUpgradeDataModel m_oUpdateDataModel;
    private MXUUpgradeDataModel m_oFileSelectionData;
    private DefaultTableModel m_oFileSelectionTableModel;
    private JTable m_oFileSelectionTable;
    private final JScrollPane m_oTableScrollPane = new JScrollPane();
    private static final int TABLE_MODEL_OPERATION_ID = 0;
    private static final int SERIAL_NO = 0;
    private static final int FILE_NAME = 2;
    private static final int CONTENT_TYPE = 3;
    private int m_iNoOfFilesSelected = 0;
    private CheckBoxHeader m_oCheckBoxHeader = null;
    private int m_iSelectionType = 2;
    private boolean m_bFileSelOption = false;
    private static final int ALL_SELECTED = 0;
    private static final int PART_SELECTED = 1;
    private static final int NONE_SELECTED = 2;
    private JButton m_oMoveUpButton = null;
    private JButton m_oMoveDownButton = null;
    private JButton m_oMoveToBottomButton = null;
    private JButton m_oMoveToTopButton = null;
    private MXUDeviceTablePanel m_oPanelData;
    ItemListener oItemListener = null;

    /**
     * This constructor is used to view the content type drop down.
     * 
     * @param oData
     *            MXUUpgradeDataModel
     * @param oPanel
     *            MXUDeviceTablePanel
     * @param iDevDomain
     *            int
     */
    public MxuTargetVersionAndFileSelectionDlg(MXUUpgradeDataModel oData, MXUDeviceTablePanel oPanel, int iDevDomain)
    {
        // If OK succeeds, oData holds the chosen target version and file list by the time this
        // constructor returns.
        super();

        m_oUpdateDataModel = oData;
        m_oPanelData = oPanel;

        setSize(825, 450);
        // With no layout manager, every component is placed with setBounds, inside the 825x450
        // size set above.
        getContentPane().setLayout(null);
        // Modality has to be set before jInit, because jInit ends with setVisible(true), which
        // blocks only for a modal dialog.
        setModal(true);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setTitle(getLocalisedString("SELECT_FILES_PANEL"));
        enableHelpKeyValues(iDevDomain);
        jInit();
    }

    /**
     * Only domains 1 and 2 register help. Domain 1 uses a topic from the help map file and domain
     * 2 binds F1 to getCurrentContext(); any other value leaves the dialog without a help key.
     */
    private void enableHelpKeyValues(int iDomain)
    {
        DCHelpManager oHelpManager = DCHelpManager.getInstance();

        switch(iDomain)
        {
            case 1:

                oHelpManager.enableHelpKey(getContentPane(),
                        ResourceManager.getInstance().getResString("HELP_TOPIC_MXU_AUTO_UPGRADE",
                                "helpmapfile"));
                break;
            case 2:

                oHelpManager.enableF1HelpKey(getContentPane(), getCurrentContext());
                break;
            default:
                break;
        }
    }

    private void jInit()
    {
        createButtons();

        // To draw the border around the content.
        Border oBorder = BorderFactory.createEtchedBorder();
        JPanel oInnerPanel = new JPanel();
        oInnerPanel.setLayout(null);
        oInnerPanel.setBorder(oBorder);
        oInnerPanel.setBounds(10, 10, 795, 370);
        // To create the label to display the version names.
        final JLabel oUgradeVersionLabel = new JLabel();
        oUgradeVersionLabel.setText(getLocalisedString("UPGRADE_VERSION_LABEL"));
        oUgradeVersionLabel.setBounds(10, 10, 110, 21);
        oInnerPanel.add(oUgradeVersionLabel);

        // The model and the table must exist before the combo box is created. Selecting a version
        // while the combo box is filled loads rows into m_oFileSelectionTableModel and refreshes
        // m_oCheckBoxHeader, which customizeTable creates.
        createFileSelectionTableModel();
        // To create the file selection table.
        createFileSelectionTable();

        // To get the available versions in SAM for the device type selected.
        m_oVersionComboBox = getVersionComboBox();
        m_oVersionComboBox.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oVersionComboBox");
        m_oVersionComboBox.setBounds(120, 10, 200, 21); // Setting the bounds
                                                        // to the dropdown.
        oInnerPanel.add(m_oVersionComboBox);

        // If the dropdown doesnt have anything leave the dialog.
        if(0 == m_oVersionComboBox.getItemCount())
        {
            // An empty combo box means no usable version. The dialog is never shown, the layout
            // below is skipped and the constructor returns.
            setVisible(false);
            return;
        }

        createButtonsInPanel();

        // Button Panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBounds(760, 40, 30, 180);
        buttonPanel.setLayout(null);
        buttonPanel.add(m_oMoveToTopButton, null);
        buttonPanel.add(m_oMoveUpButton, null);
        buttonPanel.add(m_oMoveDownButton, null);
        buttonPanel.add(m_oMoveToBottomButton, null);

        oInnerPanel.add(buttonPanel, "East");

        m_oTableScrollPane.setBounds(10, 40, 745, 320);
        oInnerPanel.add(m_oTableScrollPane);
        getContentPane().add(oInnerPanel);

        // The dialog is modal, so this call blocks until OK or Cancel disposes it. The constructor
        // therefore returns only after the user has closed the dialog.
        setVisible(true);
    }

    private void createButtonsInPanel()
    {
        createMoveUpButton();
        createMoveDownButton();
        createMoveToTopButton();
        createMoveToBottomButton();
    }

    private void createMoveUpButton()
    {
        m_oMoveUpButton = new JButton();
        m_oMoveUpButton.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveUpButton");
        ImageIcon moveUpIcon = ResourceManager.getInstance().getImage("autoupgrade_moveup.gif");
        m_oMoveUpButton.setIcon(moveUpIcon);
        m_oMoveUpButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveUpButton_ActionPerformed();
            }
        });
        m_oMoveUpButton.setBounds(new Rectangle(3, 27, 23, 23));
        m_oMoveUpButton.setToolTipText(getLocalisedString("PROGRAM_SELECTION_MOVE_UP_BTN_TOOL_TIP"));
        m_oMoveUpButton.setEnabled(false);
    }

    private void createMoveDownButton()
    {
        m_oMoveDownButton = new JButton();
        m_oMoveDownButton.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveDownButton");
        ImageIcon moveDownIcon = ResourceManager.getInstance().getImage("autoupgrade_movedown.gif");
        m_oMoveDownButton.setIcon(moveDownIcon);
        m_oMoveDownButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveDownButton_ActionPerformed();
            }
        });
        m_oMoveDownButton.setBounds(new Rectangle(3, 54, 23, 23));
        m_oMoveDownButton.setToolTipText(getLocalisedString("PROGRAM_SELECTION_MOVE_DOWN_BTN_TOOL_TIP"));
        m_oMoveDownButton.setEnabled(false);
    }

    private void createMoveToTopButton()
    {
        m_oMoveToTopButton = new JButton();
        m_oMoveToTopButton.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveToTopButton");
        m_oMoveToTopButton.setBounds(new Rectangle(3, 0, 23, 23));
        m_oMoveToTopButton.setToolTipText(getLocalisedString("AUTO_UPGRADE_MOVE_UPMOST_BUTTON"));
        m_oMoveToTopButton.setVerifyInputWhenFocusTarget(true);
        m_oMoveToTopButton.setMnemonic('F');
        m_oMoveToTopButton.setEnabled(false);

        ImageIcon upMostIcon = ResourceManager.getInstance().getImage("movetofirst.gif");
        m_oMoveToTopButton.setIcon(upMostIcon);
        m_oMoveToTopButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveToTopButton_ActionPerformed();
            }
        });
    }

    private void createMoveToBottomButton()
    {
        m_oMoveToBottomButton = new JButton();
        m_oMoveToBottomButton.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveToBottomButton");
        m_oMoveToBottomButton.setBounds(new Rectangle(3, 81, 23, 23));
        m_oMoveToBottomButton.setToolTipText(getLocalisedString("AUTO_UPGRADE_MOVE_DOWNMOST_BUTTON"));
        m_oMoveToBottomButton.setMnemonic('L');
        m_oMoveToBottomButton.setEnabled(false);

        ImageIcon downMostIcon = ResourceManager.getInstance().getImage("movetolast.gif");
        m_oMoveToBottomButton.setIcon(downMostIcon);
        m_oMoveToBottomButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveToBottomButton_ActionPerformed();
            }
        });
    }

    private void moveUpButton_ActionPerformed()
    {
        // If no rows are selected, just return
        int[] arrRows = m_oFileSelectionTable.getSelectedRows();
        if(0 == arrRows.length)
        {
            return;
        }
        /*
         * If the selection is starting from the first row, there is no place
         * for the selected rows to move, just return
         */
        int iCount = arrRows[0];
        // There is no room above row 0; updateStatusOfButtons also disables this button in that
        // case.
        if(0 == iCount)
        {
            return;
        }
        int iLastCount = arrRows[arrRows.length - 1];
        // moveRow shifts the block from the first to the last selected row up by one, and the row
        // above drops below it. Rows 3..5 become 2..4 and the old row 2 becomes row 5.
        m_oFileSelectionTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1], iCount - 1);

        m_oFileSelectionTable.setColumnSelectionAllowed(false);
        m_oFileSelectionTable.setRowSelectionAllowed(true);
        // The new interval is the old one shifted up by one, e.g. 2..4 in the example above.
        m_oFileSelectionTable.setRowSelectionInterval(iCount - 1, iLastCount - 1);

        // Scrolls the table so that the top row is displayed in view
        Rectangle oRect = m_oFileSelectionTable.getCellRect(iCount - 1, 0, true);
        m_oFileSelectionTable.scrollRectToVisible(oRect);

        updateRowSequence();
        m_oFileSelectionTable.repaint(); // Repaints the rows with changed
                                         // values.

        // Checks if the actions button can be enabled/disabled
        updateStatusOfButtons();
    }

    private void moveDownButton_ActionPerformed()
    {
        // If no rows are selected, just return
        int[] arrRows = m_oFileSelectionTable.getSelectedRows();
        int iCount = arrRows.length;
        if(0 == iCount)
        {
            return;
        }
        /*
         * If the selection ends at the last row, there is no place for the
         * selected rows to move, just return
         */
        int iFirstRow = arrRows[0];
        if(arrRows[arrRows.length - 1] == m_oFileSelectionTable.getRowCount() - 1)
        {
            return;
        }

        // Destination first+1 shifts the block down by one, and the row below it moves above the
        // block.
        m_oFileSelectionTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1], iFirstRow + 1);

        m_oFileSelectionTable.setColumnSelectionAllowed(false);
        m_oFileSelectionTable.setRowSelectionAllowed(true);
        // The interval end comes from the last selected row, so the whole moved block is
        // reselected. Rows 2..4 become 3..5.
        m_oFileSelectionTable.setRowSelectionInterval(iFirstRow + 1, arrRows[arrRows.length - 1] + 1);

        // Scrolls the table so that the bottom row is displayed in view
        Rectangle oRect = m_oFileSelectionTable.getCellRect(arrRows[arrRows.length - 1] + 1, 0, true);
        m_oFileSelectionTable.scrollRectToVisible(oRect);

        updateRowSequence();
        m_oFileSelectionTable.repaint(); // Repaints the rows with changed
                                         // values.

        // Checks if the actions button can be enabled/disabled
        updateStatusOfButtons();
    }

    protected void moveToBottomButton_ActionPerformed()
    {
        int[] arrRows = m_oFileSelectionTable.getSelectedRows();

        // If no rows are selected, just return
        if(0 == arrRows.length)
        {
            return;
        }

        int iLastRow = arrRows[arrRows.length - 1];
        int iFirstRow = arrRows[0];

        // Nothing is done when the selection already ends at the last row.
        if(m_oFileSelectionTable.getRowCount() - 1 != arrRows[arrRows.length - 1])
        {
            // For a single row, rowCount - 1 and rowCount - 1 - span are the same index; both
            // branches make the block end at the last row. With 10 rows, rows 3..5 move to 7..9.
            if(arrRows[0] == arrRows[arrRows.length - 1])
            {
                m_oFileSelectionTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1],
                        m_oFileSelectionTable.getRowCount() - 1);
            }
            else
            {
                m_oFileSelectionTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1],
                        m_oFileSelectionTable.getRowCount() - 1 - (iLastRow - iFirstRow));
            }
            // Select the moved rows
            m_oFileSelectionTable.setColumnSelectionAllowed(false);
            m_oFileSelectionTable.setRowSelectionAllowed(true);
            // setRowSelectionInterval accepts its ends in either order. For the example above it
            // gets (9, 3 + 4), which selects 7..9.
            m_oFileSelectionTable.setRowSelectionInterval(m_oFileSelectionTable.getRowCount() - 1, iFirstRow
                    + (m_oFileSelectionTable.getRowCount() - 1 - iLastRow));

            // Scrolls the table so that the bottom row is displayed in view
            JScrollBar oVertScrollBar = m_oTableScrollPane.getVerticalScrollBar();
            // Scrolling to the maximum shows the last rows, where the block now sits.
            oVertScrollBar.setValue(oVertScrollBar.getMaximum());

            updateRowSequence();
            m_oFileSelectionTable.repaint(); // Repaints the rows with changed
                                             // values.

            // Checks if the actions button can be enabled/disabled
            updateStatusOfButtons();
        }
    }

    protected void moveToTopButton_ActionPerformed()
    {
        int[] arrRows = m_oFileSelectionTable.getSelectedRows();

        // If no rows are selected, just return
        if(0 == arrRows.length)
        {
            return;
        }

        int iLastRow = arrRows[arrRows.length - 1];
        int iFirstRow = arrRows[0];

        if(0 == arrRows[0])
        {
            return;
        }
        else
        {
            // Destination 0 puts the block first, and the rows that were above it shift down by
            // the block length.
            m_oFileSelectionTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1], 0);

            // First select the rows
            m_oFileSelectionTable.setColumnSelectionAllowed(false);
            m_oFileSelectionTable.setRowSelectionAllowed(true);
            // Rows 4..6 selected become 0..2.
            m_oFileSelectionTable.setRowSelectionInterval(0, iLastRow - iFirstRow);

            // Scrolls the table so that the top row is displayed in view
            JScrollBar oVertScrollBar = m_oTableScrollPane.getVerticalScrollBar();
            oVertScrollBar.setValue(oVertScrollBar.getMinimum());

            updateRowSequence();
            m_oFileSelectionTable.repaint(); // Repaints the rows with changed
                                             // values.

            // Checks if the actions button can be enabled/disabled
            updateStatusOfButtons();
        }
    }

    /**
     * Renumbers after every move so the serial column always reads 1..n in display order.
     */
    private void updateRowSequence()
    {
        int rowCount = m_oFileSelectionTable.getRowCount();
        if(rowCount > 0)
        {
            for(int rowId = 0; rowId < rowCount; rowId++)
            {
                Integer oRowId = rowId + 1;
                // JTable.setValueAt takes a view column index. Model column 0 was removed from the
                // view in customizeTable, so view column 0 is model column 1 and this writes the
                // serial number, not the data model. For example, after row 4 is moved to the top
                // the first column reads 1, 2, 3, 4 again.
                m_oFileSelectionTable.setValueAt(oRowId, rowId, TABLE_MODEL_OPERATION_ID);
            }
        }
    }

    /**
     * When any row is selected, all four move buttons are enabled, then the up pair is disabled if
     * the selection starts at row 0 and the down pair if it ends at the last row. With no
     * selection all four are off.
     */
    private void updateStatusOfButtons()
    {
        int[] updatedrows = m_oFileSelectionTable.getSelectedRows();
        int iRowCount = m_oFileSelectionTable.getRowCount();

        // if one or rows are selected
        if(updatedrows.length >= 1)
        {
            m_oMoveDownButton.setEnabled(true);
            m_oMoveToBottomButton.setEnabled(true);
            m_oMoveUpButton.setEnabled(true);
            m_oMoveToTopButton.setEnabled(true);

            if(iRowCount >= 1)
            {
                int iLastSelectedRowIndex = updatedrows[updatedrows.length - 1];

                // If the last row is the last file in the list, disable move
                // down
                if(iRowCount - 1 == iLastSelectedRowIndex)
                {
                    m_oMoveDownButton.setEnabled(false);
                    m_oMoveToBottomButton.setEnabled(false);
                }

                // If the first row is the first file in the list, disable move
                // up
                if(0 == updatedrows[0])
                {
                    m_oMoveUpButton.setEnabled(false);
                    m_oMoveToTopButton.setEnabled(false);
                }
            }
        }
        else
        {
            // if none of the rows is selected
            m_oMoveUpButton.setEnabled(false);
            m_oMoveToTopButton.setEnabled(false);
            m_oMoveDownButton.setEnabled(false);
            m_oMoveToBottomButton.setEnabled(false);
        }
        m_oFileSelectionTable.repaint();
    }

    /**
     * This method is called to create the file selection table.
     */
    private void createFileSelectionTable()
    {
        m_oFileSelectionTable = new JTable(m_oFileSelectionTableModel);
        m_oFileSelectionTable.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oFileSelectionTable");
        m_oFileSelectionTable.getTableHeader().setReorderingAllowed(false);
        m_oTableScrollPane.getViewport().add(m_oFileSelectionTable);

        m_oTableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_oTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_oTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);

        // Setting the height to each row.
        m_oFileSelectionTable.setRowHeight(21);
        m_oFileSelectionTable.getTableHeader().setPreferredSize(
                new Dimension(m_oFileSelectionTable.getSize().width, 28));

        addListenersToTable();
        customizeTable();
    }

    private void addListenersToTable()
    {
        // Selection can change by key, click or drag, so each path re-evaluates which move buttons
        // apply.
        m_oFileSelectionTable.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                if(m_oFileSelectionTable.hasFocus())
                {
                    updateStatusOfButtons();
                }
            }
        });

        m_oFileSelectionTable.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                updateStatusOfButtons();
            }
        });

        m_oFileSelectionTable.addMouseMotionListener(new MouseMotionListener()
        {
            @Override
            public void mouseDragged(MouseEvent event)
            {
                updateStatusOfButtons();
            }

            // This method is used to set the tool tip to all the rows in the
            // table Panel.
            @Override
            public void mouseMoved(MouseEvent event)
            {
                int hitRowIndex;
                int hitColumnIndex;
                Point p;

                // Get the current selector location
                p = event.getPoint();

                // Find the index of the hit cell:
                hitColumnIndex = m_oFileSelectionTable.columnAtPoint(p);
                hitRowIndex = m_oFileSelectionTable.rowAtPoint(p);
                // The tooltip shows the hovered cell's value; in view column 0 that is whatever
                // model column 1 holds.
                Object oValue = m_oFileSelectionTable.getValueAt(hitRowIndex, hitColumnIndex);
                m_oFileSelectionTable.setToolTipText(null == oValue ? null : oValue.toString());
            }
        });
    }

    /**
     * After model column 0 (the per-row MXUUpgradeDataModel) is removed from the view, every view
     * column index is one less than its model index. FILE_NAME and CONTENT_TYPE are model indices
     * and are only used with m_oFileSelectionTableModel. The row's data model stays reachable
     * through m_oFileSelectionTableModel.getValueAt(row, 0).
     */
    private void customizeTable()
    {
        // Remove the data model column as it will not be visible to the user
        // and create a check box header for the first visible column
        m_oFileSelectionTable.removeColumn(m_oFileSelectionTable.getColumnModel().getColumn(TABLE_MODEL_OPERATION_ID));

        // This runs after the removal, so the column fetched at index 0 is the serial-number
        // column. It gets the header check box and the check box renderer and editor.
        TableColumn oSaveCoulmn = addCheckBoxHeader(true);
        oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);

        m_oFileSelectionTable.getColumnModel().getColumn(0).setCellRenderer(new FileSeclectionCheckBoxRenderer());
        m_oFileSelectionTable.getColumnModel().getColumn(0).setCellEditor(new FileSeclectionCheckBoxEditor());

        m_oFileSelectionTable.getColumnModel().getColumn(0).setMaxWidth(70);
        m_oFileSelectionTable.getColumnModel().getColumn(0).setPreferredWidth(60);

    }

    private TableColumn addCheckBoxHeader(boolean bSetHeaderSave)
    {
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oSaveCoulmn = m_oFileSelectionTable.getColumnModel().getColumn(TABLE_MODEL_OPERATION_ID);
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, bSetHeaderSave, this, m_oFileSelectionTable
                .getTableHeader().getBackground());
        return oSaveCoulmn;
    }

    /**
     * This method is called to create the file selection table model object.
     */
    private void createFileSelectionTableModel()
    {
        String arrcolHeader[] = new String[]{"OPERATION_OBJ", getLocalisedString("SERIAL_NO"),
                getLocalisedString("LOAD_FILE"), getLocalisedString("CONTENT_TYPE"),
                getLocalisedString("SAM_TABLE_COLUMN_VERSION"), getLocalisedString("SAM_TABLE_COLUMN_PATCH_VERSION")};
        m_oFileSelectionTableModel = new DefaultTableModel(arrcolHeader, 0);
    }

    /**
     * This method is used to create the OK and Cancel buttons.
     */
    private void createButtons()
    {
        // OK and Cancel are added to the dialog itself, outside the bordered panel, before the
        // combo box is filled.
        m_oOKBtn = new JButton(getLocalisedString("SYS_SETTING_OK_BTN"));
        m_oOKBtn.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oOKBtn");
        m_oOKBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent oEvent)
            {
                performOkAction();
            }
        });

        m_oCancelBtn = new JButton(getLocalisedString("SYS_SETTING_CANCEL_BTN"));
        m_oCancelBtn.setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oCancelBtn");
        m_oCancelBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent oEvent)
            {
                // Cancel disposes without writing anything to the model.
                dispose();
            }
        });

        m_oOKBtn.setBounds(635, 385, 80, 20);
        m_oCancelBtn.setBounds(725, 385, 80, 20);

        add(m_oOKBtn);
        add(m_oCancelBtn);
    }

    /**
     * This method is called when you click ok button in the dialog.
     */
    private void performOkAction()
    {
        // setting the target version.
        String oTargetVersion = (String)(m_oVersionComboBox.getSelectedItem());
        // The target version is written to the shared model before any check, so it stays set even
        // when a check below keeps the dialog open. The file list is stored only after all checks
        // pass.
        m_oUpdateDataModel.setTargetVersion(oTargetVersion);

        int iNoOfRows = m_oFileSelectionTableModel.getRowCount();
        // Setting the file selected.

        List<FileInfo> oFileList = new ArrayList<FileInfo>(m_iNoOfFilesSelected);
        int iFileListIndx = 0;
        // Rows are read in display order, so the order set with the move buttons becomes the
        // sequence. Only checked rows count, and they are numbered from 1 without gaps: with rows
        // 1, 3 and 4 checked, their sequence numbers are 1, 2 and 3.
        for(int iRow = 0; iRow < iNoOfRows; iRow++)
        {
            // The check state lives in the row's data model in model column 0, not in any cell
            // value.
            MXUUpgradeDataModel oData = (MXUUpgradeDataModel)m_oFileSelectionTableModel.getValueAt(iRow,
                    TABLE_MODEL_OPERATION_ID);
            if(oData.getIsFileSelected())
            {
                FileInfo oFileInfo = new FileInfo();
                oFileInfo.setFileName((String)m_oFileSelectionTableModel.getValueAt(iRow, FILE_NAME));
                oFileInfo.setContentType((String)(m_oFileSelectionTableModel.getValueAt(iRow, CONTENT_TYPE)));
                // setIContentType gets the numeric type kept in the data model. setContentType
                // gets the displayed text, which is the number itself for unknown types.
                oFileInfo.setIContentType(oData.getContentType());
                oFileInfo.setSeqNumber(iFileListIndx + 1);
                oFileList.add(oFileInfo);
                iFileListIndx++;
            }
        }
        /* Warning Message to be prompted if no Files are selected */
        if(0 == oFileList.size())
        {
            DCOptionPane.showMessageDialog(this, getLocalisedString("SELECT_ALTEAST_ONE_FILE"),
                    getLocalisedString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // To validate if the selected combination of files is correct, null
        // check is already done
        boolean isValidFiles = PolicyUtil.validateFileList(oFileList);
        // Each failing check returns without disposing, so the user can change the selection and
        // press OK again.
        if(!isValidFiles)
        {
            DCOptionPane.showMessageDialog(this, getLocalisedString("FILE_SELECTION_NOT_CORRECT"),
                    getLocalisedString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // To validate the types of the selected files
        boolean isValidFileTypes = PolicyUtil.validateFileTypes(m_oUpdateDataModel.getDevTypeInfo(), oFileList);
        // This method shows no message of its own when the type check fails.
        if(!isValidFileTypes)
        {
            return;
        }

        m_oUpdateDataModel.setFileList(oFileList);

        // Dispose only if no Warnings are prompted to the user
        dispose();
    }

    /**
     * This method is used to create the version string dropdown for the
     * auto-upgrade dialog.
     * 
     * @return ComboBoxWithToolTip
     */
    private ComboBoxWithToolTip getVersionComboBox()
    {
        m_oVersionComboBox = new ComboBoxWithToolTip();

        oItemListener = new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Only SELECTED starts a load. The DESELECTED event from the same change is
                // ignored, so each change loads once.
                if(e.getStateChange() == ItemEvent.SELECTED)
                {
                /*
                 * A new version is selected, so the count of selected files
                 * starts again from 0
                 */
                    m_iNoOfFilesSelected = 0;

                /*
                 * Loads the files of the target version selected from the drop
                 * down into the table
                 */
                    handleActions();
                }
            }
        };
        m_oVersionComboBox.addItemListener(oItemListener);

        // This function adds the items to the combo box.
        addComboBoxItems();
        return m_oVersionComboBox;
    }

    /**
     * Reloads the table for the version shown in the combo box. It asks SAM for that version's
     * files, drops DBUPDATE and PACKETTOOL files, fills the table, and then reports stored files
     * that SAM no longer lists.
     */
    private void handleActions()
    {
        // Loads the file list of the devices which are selected
        String oTargetVersion = (String)m_oVersionComboBox.getSelectedItem();

        // Nothing to load when no version is selected
        if(null != oTargetVersion)
        {
            ISAMManager oManager = SAMManager.getInstance();
            SAMFileInfo oFileInfo = new SAMFileInfo();
            oFileInfo.setDeviceTypeInfo(m_oUpdateDataModel.getDevTypeInfo());
            oFileInfo.setVersion(oTargetVersion);
            AsnSAMGetVersionFileLstRsp oFileListRsp = oManager.getAsnSAMDeviceVersionFileReq(oFileInfo);

            AsnDCErrorCodeInfo oAsnDCErrorCodeInfo = oFileListRsp.oErrorInfo;

            // A non-zero error number shows its text and empties the table through addToTable with
            // an empty array.
            int iErrCode = oAsnDCErrorCodeInfo.iErrorNo.intValue();
            if(iErrCode != 0) // When there is an error while getting the file
                              // list
            {
                DCDebugTracer.trace("handleActions#ErrorCode:" + iErrCode);

                DCOptionPane.showMessageDialog(this,
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode)),
                        ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                FileInfoForMxuUpgrade[] oFileInfoForMxuUpgradeList = new FileInfoForMxuUpgrade[0];
                addToTable(oFileInfoForMxuUpgradeList);
                return;
            }

            int iNoOfFile = oFileListRsp.oAsnSAMFileInfoLst.size();
            int iNoOfFilesTobeConsidered = 0;
            // This loop counts the files which are neither DB update nor
            // packet tool files
            for(int i = 0; i < iNoOfFile; i++)
            {
                // This pass only sizes the array. Its filter must stay the same as the one in the
                // second loop, or the array size and the rows written into it fall out of step.
                int iContentType = ((AsnSAMFileInfo)oFileListRsp.oAsnSAMFileInfoLst.get(i)).iFileType.intValue();
                // At times the content type may be null.
                ContentType oContentType = SAMUtil.getInstance().getFileTypeObj(oFileInfo.getDeviceTypeInfo(),
                        iContentType);
                // A file whose type is unknown (null ContentType) is counted here and later listed
                // with its numeric type.
                if(oContentType != null && (oContentType.getId().equals("DBUPDATE") || oContentType.getId().equals("PACKETTOOL")))
                {
                }
                else
                {
                    iNoOfFilesTobeConsidered++;
                }
            }

            FileInfoForMxuUpgrade[] oFileInfoForMxuUpgradeList = new FileInfoForMxuUpgrade[iNoOfFilesTobeConsidered];
            // An empty result still goes on to addToTable, so the old rows are cleared.
            if(0 == oFileInfoForMxuUpgradeList.length)
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "IMPORT_FILES_TO_SAM"), ResourceManager.getInstance().getResString(
                        "WARNING"), JOptionPane.WARNING_MESSAGE);

            }
            int iIndex = 0;
            for(int i = 0; i < iNoOfFile; i++)
            {
                AsnSAMFileInfo oAsnSAMFileInfo = (AsnSAMFileInfo)oFileListRsp.oAsnSAMFileInfoLst.get(i);
                // Paths may use either separator. After turning backslashes into '/', only the
                // part after the last '/' is kept, so "a\b\c.bin" gives "c.bin". With no
                // separator, lastIndexOf returns -1 and the whole name is kept.
                String strFilename = new String(oAsnSAMFileInfo.strFileName);

                // Convert the string containg file path to forward slashes.
                strFilename = strFilename.replace('\\', '/');

                // Get the filename from the file path.
                strFilename = strFilename.substring(strFilename.lastIndexOf('/') + 1);

                int iContentType = ((AsnSAMFileInfo)oFileListRsp.oAsnSAMFileInfoLst.get(i)).iFileType.intValue();
                ContentType oContentType = SAMUtil.getInstance().getFileTypeObj(oFileInfo.getDeviceTypeInfo(),
                        iContentType);
                // If the file is a db file or a packet tool file
                if(oContentType != null
                        && (oContentType.getId().equals("DBUPDATE") || oContentType.getId().equals("PACKETTOOL")))
                {
                    continue;
                }

                if(null == strFilename || strFilename.equals(""))
                {
                    continue;
                }
                // iIndex advances only for kept files, so slots are filled in SAM order without
                // the skipped entries.
                oFileInfoForMxuUpgradeList[iIndex] = new FileInfoForMxuUpgrade();
                oFileInfoForMxuUpgradeList[iIndex].setFileName(strFilename);
                oFileInfoForMxuUpgradeList[iIndex].setIContentType(iContentType);
                // An unknown type is shown as its number, so type 17 is displayed as "17".
                if(null != oContentType)
                {
                    oFileInfoForMxuUpgradeList[iIndex].setContentType(oContentType.getStrContentType());
                }
                else
                {
                    // If the content type for a file could not be found.If no
                    // content type is defined for
                    // that file.
                    oFileInfoForMxuUpgradeList[iIndex].setContentType("" + iContentType + "");
                }
                if(oAsnSAMFileInfo.strPatchVersion != null)
                {
                    oFileInfoForMxuUpgradeList[iIndex].setPatchVer(new String(oAsnSAMFileInfo.strPatchVersion));
                }

                if(oAsnSAMFileInfo.strVersion != null)
                {
                    oFileInfoForMxuUpgradeList[iIndex].setVersion(new String(oAsnSAMFileInfo.strVersion));
                }

                iIndex++;

            }

            if(iIndex < oFileInfoForMxuUpgradeList.length)
            {
                oFileInfoForMxuUpgradeList = Arrays.copyOf(oFileInfoForMxuUpgradeList, iIndex);
            }

            addToTable(oFileInfoForMxuUpgradeList);

            // Runs after the table is filled and may open a second dialog listing the vanished
            // files.
            validateIfSomeFilesAreDeleted(oFileInfoForMxuUpgradeList);// check
                                                                      // if some
                                                                      // files
                                                                      // has
                                                                      // been
                                                                      // deleted
                                                                      // for
                                                                      // the
                                                                      // file
                                                                      // selected
                                                                      // in the
                                                                      // policy..
        }
    } // Validating the files got deleted on the SAM

    /**
     * The stored list is returned only when the combo box shows the target version stored for this
     * device type; otherwise it is null and nothing is reported. Files are matched by name only,
     * unlike addToTable, which also compares content type.
     */
    private void validateIfSomeFilesAreDeleted(FileInfo[] oFileLst)
    {
        List<FileInfo> oAlreadySelectedFileInfo = (List<FileInfo>)getAlreadySelectedData(false);
        Vector<FileInfo> oFilesDeleted = new Vector<FileInfo>(5);
        int iNoAlreadySelFile = 0;

        if(null != oAlreadySelectedFileInfo)
        {
            iNoAlreadySelFile = oAlreadySelectedFileInfo.size();
        }

        int iCurrentFilesFromSAM = oFileLst.length;

        boolean bIsAllFilesPresent = false;
        // Walks backwards so that remove(i) does not shift entries that have not been visited yet.
        for(int i = iNoAlreadySelFile - 1; i >= 0; i--)// Files selected
                                                       // previously
        {
            bIsAllFilesPresent = false;// shows the file is not present.

            if(null != oAlreadySelectedFileInfo)
            {
                String strFileName = oAlreadySelectedFileInfo.get(i).getFileName();

                // From the files got from SAM,see if the file selected is
                // present
                for(int j = 0; j < iCurrentFilesFromSAM; j++)// Current files
                                                             // from SAM
                {
                    String strCurrentFile = oFileLst[j].getFileName();
                    if(strFileName.equals(strCurrentFile))
                    {
                        bIsAllFilesPresent = true;
                        break;
                    }
                }

                if(!bIsAllFilesPresent)// If the file is not present,then file
                                       // is deleted,remove that from the list
                                       // of selected files
                {
                    oFilesDeleted.add(oAlreadySelectedFileInfo.get(i));
                    // This removes from the list returned by getAlreadySelectedData, which comes
                    // from the stored model's getFileList.
                    oAlreadySelectedFileInfo.remove(i);
                }
            }

        }

        if(oFilesDeleted.size() > 0)
        {
            // The model handed to ShowDeletedSoftwareLstDlg carries the version currently shown in
            // the combo box.
            m_oUpdateDataModel.setTargetVersion((String)m_oVersionComboBox.getSelectedItem());
            // Show a message showing the files deleted on the SAM
            ShowDeletedSoftwareLstDlg oDelSwDlg = new ShowDeletedSoftwareLstDlg(m_oUpdateDataModel, oFilesDeleted,
                    oFileLst);
            oDelSwDlg.setVisible(true);
        }
    }

    private void addToTable(FileInfoForMxuUpgrade[] oFileInfoForMxuUpgradeList)
    {
        // Every load replaces all rows.
        m_oFileSelectionTableModel.getDataVector().removeAllElements();
        m_oFileSelectionTableModel.fireTableDataChanged();

        // This is non-null only while the combo box shows the stored target version, so stored
        // check marks come back only for that version.
        List<FileInfo> oAlreadySelectedFileInfo = (List<FileInfo>)getAlreadySelectedData(false);
        /*
         * This loop is to be added for the already selected files for the row
         * selected
         */
        for(int i = 0; i < oFileInfoForMxuUpgradeList.length; i++)
        {
            Vector oRowData = new Vector<Object>(5);
            m_oFileSelectionData = new MXUUpgradeDataModel();

            boolean bIsFileSelectedAlready = false;
            // check if the file is already selected

            if(null != oAlreadySelectedFileInfo)
            {
                for(int j = 0; j < oAlreadySelectedFileInfo.size(); j++)
                {
                    // A row is pre-checked only when both its file name and its displayed content
                    // type match a stored file.
                    if(oFileInfoForMxuUpgradeList[i].getFileName().equals(
                            oAlreadySelectedFileInfo.get(j).getFileName())
                            && oFileInfoForMxuUpgradeList[i].getContentType().equals(
                                    oAlreadySelectedFileInfo.get(j).getContentType()))
                    {
                        bIsFileSelectedAlready = true;
                        m_bFileSelOption = true;
                        // setCheckBox adds to m_iNoOfFilesSelected instead of resetting it, so the
                        // count must be 0 before it runs. This line and the combo box item
                        // listener make sure of that.
                        m_iNoOfFilesSelected = 0;
                        break;
                    }
                }
            }
            m_oFileSelectionData.setFileSelected(bIsFileSelectedAlready);

            m_oFileSelectionData.setContentType(oFileInfoForMxuUpgradeList[i].getIContentType());// Content
                                                                                                // Type

            // Adding Row wise details

            oRowData.add(m_oFileSelectionData);// Add the file Selection Check
                                               // Box Details
            oRowData.add(i + 1);// Adding the Serial No as 1, 2, 3 etc..
            oRowData.add(oFileInfoForMxuUpgradeList[i].getFileName());// Adding
                                                                      // the file
                                                                      // details
            oRowData.add(oFileInfoForMxuUpgradeList[i].getContentType());// Adding
                                                                         // the
                                                                         // type
                                                                         // of
                                                                         // the
                                                                         // file
            oRowData.add(oFileInfoForMxuUpgradeList[i].getVersion());
            oRowData.add(oFileInfoForMxuUpgradeList[i].getPatchVer());

            // Values must follow the header order in createFileSelectionTableModel: data model,
            // serial number, file name, content type, version, patch version.
            m_oFileSelectionTableModel.addRow(oRowData);

        }

        // Counting happens before the header refresh, so the header check box is set from a
        // current m_iNoOfFilesSelected.
        setCheckBox();
        // using this flag,the table header check box checked,unchecked or
        // indeterminate functionality is implemented.This code will check the
        // state of the column and check the header check box accordingly.
        m_oCheckBoxHeader.handleHeaderChckBxChanges();
        m_oFileSelectionTableModel.fireTableDataChanged();
        m_oFileSelectionTable.getTableHeader().repaint();

    }

    /**
     * Thisa method gets all the DV versions available for that particular
     * device, in the SAM.
     * 
     */
    @SuppressWarnings("unchecked")
    private void addComboBoxItems()
    {
        // This runs before the combo box has any item, so only the stored version string is
        // meaningful here.
        String strAlreadySelectedTargetVersion = (String)getAlreadySelectedData(true);

        DeviceTypeInfo oDevTypeInfo = m_oUpdateDataModel.getDevTypeInfo();
        ISAMManager oManager = SAMManager.getInstance();
        SAMFileInfo oFileInfo = new SAMFileInfo();
        oFileInfo.setDeviceTypeInfo(oDevTypeInfo);
        AsnSAMGetVersionRsp oRsp = oManager.getAsnSAMGetVersionReq(oFileInfo, 6);
        oRsp = validateTargetVersions(oRsp);
        int iNoOfTargetVersions = oRsp.oAsnSAMVersionLst.size();

        // With no usable version, files stored for this device type are reported as deleted;
        // otherwise the user is asked to import files. Either way the combo box stays empty and
        // jInit closes the dialog.
        if(0 == iNoOfTargetVersions)
        {
            List<FileInfo> oFileLst = getDataModel();
            if(null != oFileLst && 0 != oFileLst.size())
            {
                showDeletedFileInfo(oFileLst);
            }
            else
            {
                DCOptionPane.showMessageDialog(this, getLocalisedString("IMPORT_FILES_TO_SAM"),
                        getLocalisedString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else
        {
            // Validate if the already selected target version is present in the
            // list
            checkifTargetVersionExists(oRsp.oAsnSAMVersionLst);
            String strItem = "";
            AsnSAMVersion oAsnSAMVersion = null;
            ArrayList oVersionLst = new ArrayList();

            // addItem on an empty combo box selects the first item and fires an item event. With
            // the listener detached, filling the list does not query SAM once per version.
            m_oVersionComboBox.removeItemListener(oItemListener);// Remove the
                                                                 // item Listener
                                                                 // while the
                                                                 // items are
                                                                 // added

            for(int i = 0; i < iNoOfTargetVersions; i++)
            {
                oAsnSAMVersion = (AsnSAMVersion)oRsp.oAsnSAMVersionLst.get(i);
                strItem = new String(oAsnSAMVersion.stringSWVersion);
                // The same software version string can appear more than once in the response; only
                // its first occurrence is added.
                if(!oVersionLst.contains(strItem))
                {
                    oVersionLst.add(strItem);
                    m_oVersionComboBox.addItem(strItem);
                }
            }

            m_oVersionComboBox.addItemListener(oItemListener);
            // Deselecting first makes the following selection a real change, so it fires SELECTED
            // and loads the files. The DESELECTED event this causes is ignored by the listener.
            m_oVersionComboBox.setSelectedIndex(-1);

            // getAlreadySelectedData never returns null for the version, so length() is safe. An
            // empty string means no version was stored for this device type.
            if(strAlreadySelectedTargetVersion.length() > 0)
            { /*
             * If a target version was already selected for this device type,
             * it is shown again along with its files
             */

                m_oVersionComboBox.setSelectedItem(strAlreadySelectedTargetVersion);
                if(-1 == m_oVersionComboBox.getSelectedIndex())
                {
                    m_oVersionComboBox.setSelectedIndex(0);
                }

            }
            else
            /*
             * Otherwise the first version is selected and its files are
             * displayed
             */
            {
                m_oVersionComboBox.setSelectedIndex(0);
            }

        }

    }

    /**
     * This method removes the target versions which have no files in the SAM.
     * 
     * @param oasnSAMGetVersionRsp
     *            AsnSAMGetVersionRsp
     * @return AsnSAMGetVersionRsp
     */
    private AsnSAMGetVersionRsp validateTargetVersions(AsnSAMGetVersionRsp oasnSAMGetVersionRsp)
    {

        // The response is filtered in place; the object returned is the one passed in.
        AsnSAMGetVersionRsp oFilterRsp = oasnSAMGetVersionRsp;

        int iNoOfTargetVersions = oFilterRsp.oAsnSAMVersionLst.size();
        String oPatchVersion = "";
        AsnSAMVersion oAsnSAMVersion = null;
        // i indexes the list as it shrinks, while j counts the original entries. Removing at i
        // shifts the next entry into slot i, so i-- makes the next pass look at it. Example: with
        // three versions where the second has no files, the passes look at i=0, then i=1
        // (removed), then i=1 again, which now holds the original third.
        for(int i = 0, j = 0; j < iNoOfTargetVersions; ++i, ++j)
        {

            oAsnSAMVersion = (AsnSAMVersion)(oFilterRsp.oAsnSAMVersionLst.get(i));
            String oTargetVersion = new String(oAsnSAMVersion.stringSWVersion);
            oPatchVersion = "";
            if(null != oAsnSAMVersion.stringPatchVersion)
            {
                oPatchVersion = new String(oAsnSAMVersion.stringPatchVersion);
            }
            ISAMManager oManager = SAMManager.getInstance();
            SAMFileInfo oFileInfo = new SAMFileInfo();
            oFileInfo.setDeviceTypeInfo(m_oUpdateDataModel.getDevTypeInfo());
            oFileInfo.setVersion(oTargetVersion);
            oFileInfo.setPatchVer(oPatchVersion);

            // This is one file-list request per version, so loading the combo box costs one SAM
            // request per listed version on top of the version request.
            AsnSAMGetVersionFileLstRsp oFileListRsp = oManager.getAsnSAMDeviceVersionFileReq(oFileInfo);
            if(0 == oFileListRsp.oAsnSAMFileInfoLst.size())
            {
                oFilterRsp.oAsnSAMVersionLst.remove(i);
                i--;
            }

        }

        return oFilterRsp;
    }

    /**
     * Copies the stored files into a Vector, empties the stored list itself, and shows every file
     * as deleted against an empty array of current files.
     */
    private void showDeletedFileInfo(List<FileInfo> oFileLst)
    {
        Vector<FileInfo> oDelteFiles = new Vector<FileInfo>(2);
        for(int i = 0; i < oFileLst.size(); i++)
        {
            oDelteFiles.add(oFileLst.get(i));
        }
        // The list cleared here is the one getDataModel took from the stored model, so the stored
        // selection for this device type becomes empty.
        oFileLst.clear();
        FileInfo[] arrFileInfo = new FileInfo[0];

        ShowDeletedSoftwareLstDlg oDelSwDlg = new ShowDeletedSoftwareLstDlg(m_oUpdateDataModel, oDelteFiles, arrFileInfo);
        oDelSwDlg.setVisible(true);

    }

    // oAsnSAMVersionLst has the list of versions present on SAM.
    private void checkifTargetVersionExists(AsnSAMVersionLst oAsnSAMVersionLst)
    {
        String strSelectedTargetVersion = (String)getAlreadySelectedData(true);

        boolean isPresent = false;

        // With no stored version there is nothing to check.
        if(0 == strSelectedTargetVersion.length())
        {
            return;
        }

        int oSizeTargetVersion = oAsnSAMVersionLst.size();

        String strTargetVersion = null;

        for(int i = 0; i < oSizeTargetVersion; i++)
        {
            AsnSAMVersion oVersion = (AsnSAMVersion)oAsnSAMVersionLst.get(i);
            strTargetVersion = new String(oVersion.stringSWVersion);
            // Only the SAM side is trimmed; the stored version is compared exactly as stored.
            if(strSelectedTargetVersion.equals(strTargetVersion.trim()))
            {
                isPresent = true;
                break;
            }
        }

        // When the stored version is gone from SAM, its files are shown as deleted and the stored
        // list is emptied.
        if(!isPresent)// Deleted from the SAM
        {
            List<FileInfo> oFileLst = getDataModel();
            if(null != oFileLst && 0 != oFileLst.size())
            {
                showDeletedFileInfo(oFileLst);

            }
        }

    }

    // Gets the file list already selected for the current device type
    private List<FileInfo> getDataModel()
    {
        // Unlike getAlreadySelectedData, this returns the stored list whatever version the combo
        // box shows, or null when nothing is stored.
        List<FileInfo> oFileInfoLst = null;

        // oDataAlreadySelected has the data which was already selected

        // oDataAlreadySelected is empty when the user has selected a device for
        // the first time.

        HashMap<String, MXUUpgradeDataModel> oDataAlreadySelected = m_oPanelData.getData();

        if(oDataAlreadySelected.size() > 0)
        {
            // The key is subMapID + device type name + '(' + type version name + ')', so "S", "T"
            // and "V" give "ST(V)". getAlreadySelectedData builds the same key, and the two must
            // stay identical.
            String strKey = m_oUpdateDataModel.getSubMapID() + m_oUpdateDataModel.getDevTypeInfo().getDevTypeName()
                    + '(' + m_oUpdateDataModel.getDevTypeInfo().getDevTypeVersionName() + ')';
            if(oDataAlreadySelected.containsKey(strKey))// key is not present,
                                                        // it means that this is
                                                        // the first policy add
            {
                MXUUpgradeDataModel oData = oDataAlreadySelected.get(strKey);

                oFileInfoLst = oData.getFileList();

            }

        }

        return oFileInfoLst;
    }

    // Get the data already selected by the user.
    private Object getAlreadySelectedData(boolean isTargetVersion)
    {
        // When isTargetVersion is true this returns the stored target version as a String, never
        // null and "" when none. Otherwise it returns the stored file list, which is non-null only
        // while the combo box shows that stored version. Callers cast the result to match the
        // flag.
        String strAlreadySelectedTargetVersion = "";// hold the target version
                                                    // which was already
                                                    // selected
        List<FileInfo> oFileInfoLst = null;

        HashMap<String, MXUUpgradeDataModel> oDataAlreadySelected = m_oPanelData.getData();

        if(oDataAlreadySelected.size() > 0)
        {
            String strKey = m_oUpdateDataModel.getSubMapID() + m_oUpdateDataModel.getDevTypeInfo().getDevTypeName()
                    + '(' + m_oUpdateDataModel.getDevTypeInfo().getDevTypeVersionName() + ')';
            if(oDataAlreadySelected.containsKey(strKey))// key is not present,
                                                        // it means that this is
                                                        // the first policy add
            {
                MXUUpgradeDataModel oData = oDataAlreadySelected.get(strKey);
                strAlreadySelectedTargetVersion = oData.getTargetVersion();

                if(null != m_oVersionComboBox.getSelectedItem()
                        && m_oVersionComboBox.getSelectedItem().equals(strAlreadySelectedTargetVersion))
                {
                    oFileInfoLst = oData.getFileList();
                }
            }

        }

        // The stored model may hold a null target version; it is mapped to "".
        if(null == strAlreadySelectedTargetVersion)
        {
            strAlreadySelectedTargetVersion = "";
        }

        if(isTargetVersion)
        {
            return strAlreadySelectedTargetVersion;
        }
        else
        {
            return oFileInfoLst;
        }
    }

    @Override
    protected String getCurrentContext()
    {
        return "HELP_TOPIC_TARGETVERSION_FILE_SELECTION";
    }

    /**
     * This method is used to get the localised strings from the resources.
     * 
     * @param strKey
     *            String
     * @return String
     */
    private String getLocalisedString(String strKey)
    {
        return ResourceManager.getInstance().getResString(strKey);
    }

    /**
     * This method gets the selection type (all, part or none) from the number
     * of files selected.
     * 
     * @return int
     */
    public int countNumberOfFileSelected()
    {
        // The result is also kept in m_iSelectionType, which the header listener reads to decide
        // whether a click selects or clears all. With 5 rows, 2 checked gives PART_SELECTED, 5
        // gives ALL_SELECTED and 0 gives NONE_SELECTED. A count above the row count also gives
        // NONE_SELECTED.
        int iRowCount = m_oFileSelectionTableModel.getRowCount();

        if(0 == iRowCount)
        {
            m_iSelectionType = NONE_SELECTED;
        }
        else if(m_iNoOfFilesSelected == iRowCount)
        {
            m_iSelectionType = ALL_SELECTED;
        }
        else if(m_iNoOfFilesSelected < iRowCount && m_iNoOfFilesSelected != 0)
        {
            m_iSelectionType = PART_SELECTED;
        }
        else
        {
            m_iSelectionType = NONE_SELECTED;
        }

        return m_iSelectionType;
    }

    /**
     * This method sets the number of files already selected in the table.
     * 
     */
    private void setCheckBox()
    {
        // Only the check marks set by addToTable are counted, and only when it found a stored
        // match.
        int iRowCount = m_oFileSelectionTableModel.getRowCount();

        if(!m_bFileSelOption)
        {
            m_iNoOfFilesSelected = 0;
        }
        else
        {
            for(int i = 0; i < iRowCount; i++)
            {
                MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel)m_oFileSelectionTableModel.getValueAt(i,
                        TABLE_MODEL_OPERATION_ID);
                if(oDataModel.getIsFileSelected())
                {
                    m_iNoOfFilesSelected++;
                }
            }
        }
    }

    // This class listens for the check box header event in the file selection
    // dialog
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        /**
         * A header click clears every row when all are checked and checks every row otherwise, a
         * partial selection included. The decision uses m_iSelectionType from the last
         * countNumberOfFileSelected call.
         */
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();

            /*
             * If the source is the check box then toggle the check box based on
             * the selection type
             */
            if(source instanceof AbstractButton == false)
            {
                // Only events from a button, such as the header check box, are handled.
                return;
            }

            // if all selected, then this means that deselect all
            if(ALL_SELECTED == m_iSelectionType)
            {
                m_bFileSelOption = false;
            }
            else if(NONE_SELECTED == m_iSelectionType || PART_SELECTED == m_iSelectionType)
            {
                m_bFileSelOption = true;
            }

            // Row data is updated first, then the header state, and the repaint is deferred to the
            // event queue.
            setCheckBoxonClick();
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            // If the class is not implemented then the table doesnt get updated
            // properly.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    m_oFileSelectionTable.repaint();
                    m_oFileSelectionTable.getTableHeader().repaint();
                }
            });

        }
    }

    /**
     * Sets the counter to 0 or to the row count, then applies the same state to every row's data
     * model. This keeps the counter equal to the number of checked rows.
     */
    private void setCheckBoxonClick()
    {
        int iRowCount = m_oFileSelectionTableModel.getRowCount();
        if(!m_bFileSelOption)
        {
            m_iNoOfFilesSelected = 0;
        }
        else
        {
            m_iNoOfFilesSelected = iRowCount;
        }
        for(int i = 0; i < iRowCount; i++)
        {
            MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel)m_oFileSelectionTableModel.getValueAt(i,
                    TABLE_MODEL_OPERATION_ID);
            oDataModel.setFileSelected(m_bFileSelOption);
        }
    }

    /***************************************************************************************************************************
     ***************************************************************************************************************************
     * 
     * Renderer
     * 
     * 
     **************************************************************************************************************************
     **************************************************************************************************************************/

    private class FileSeclectionCheckBoxRenderer extends JCheckBox implements TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        /**
         * The cell value is ignored. The check state comes from the row's data model in model
         * column 0, and the label is the 1-based row number.
         */
        @Override
        public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
                boolean bhasFocus, int iRow, int iColumn)
        {
            MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel)m_oFileSelectionTableModel.getValueAt(iRow,
                    TABLE_MODEL_OPERATION_ID);
            setBackground(oOpTable.getBackground());
            setSelected(oDataModel.getIsFileSelected());
            setText("" + (iRow + 1));
            setToolTipText(getText());
            return this;
        }
    }

    /***************************************************************************************************************************
     ***************************************************************************************************************************
     * 
     * Editor class.
     * 
     * 
     **************************************************************************************************************************
     **************************************************************************************************************************/

    private class FileSeclectionCheckBoxEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
    {
        private static final long serialVersionUID = 1L;
        private JCheckBox m_oSelectionCheckBox = new JCheckBox();
        private boolean m_bIsSelected = false; // variable to store the check
                                               // box status
        private MXUUpgradeDataModel m_oDataModel;
        private int iSerialNo = -1;

        FileSeclectionCheckBoxEditor()
        {
            m_oSelectionCheckBox.addActionListener(this);
        }

        /**
         * Captures the row's data model and its current state when editing starts; the click
         * handler toggles that captured state.
         */
        @Override
        public Component getTableCellEditorComponent(JTable oTable, Object oValue, boolean bSelected, int iRowNo,
                int iCcolNo)
        {
            m_oDataModel = (MXUUpgradeDataModel)m_oFileSelectionTableModel.getValueAt(iRowNo, TABLE_MODEL_OPERATION_ID);
            m_bIsSelected = m_oDataModel.getIsFileSelected();
            iSerialNo = iRowNo;
            m_oSelectionCheckBox.setBackground(m_oFileSelectionTable.getBackground());
            m_oSelectionCheckBox.setText("" + (iRowNo + 1));
            m_oSelectionCheckBox.setSelected(m_bIsSelected);
            return m_oSelectionCheckBox;
        }

        /**
         * When editing stops, JTable stores this check box in the edited cell, model column 1. The
         * renderer never reads that value, and the next renumbering after a move replaces it with
         * an Integer.
         */
        @Override
        public Object getCellEditorValue()
        {
            return m_oSelectionCheckBox;
        }

        @Override
        public void actionPerformed(ActionEvent oActionEvent)
        {
            // The counter follows each toggle, and the decrement is guarded so it never goes below
            // 0.
            m_bIsSelected = !m_bIsSelected;

            if(m_bIsSelected)
            {
                m_iNoOfFilesSelected++;
            }
            if(m_iNoOfFilesSelected > 0 && !m_bIsSelected)
            {
                m_iNoOfFilesSelected--;
            }

            // inform the event of the checkbox on the selection of one row,so
            // that the indeterminate state can be checked and implemented
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            // The row's data model is updated only after the header refresh, which works from the
            // counter already changed above.
            m_oDataModel.setFileSelected(m_bIsSelected);
            m_oSelectionCheckBox.setBackground(m_oFileSelectionTable.getBackground());
            m_oSelectionCheckBox.setText("" + (iSerialNo + 1));
            m_oSelectionCheckBox.setSelected(m_bIsSelected);
            // Ends the edit at once, so each click toggles one row and the next click starts a new
            // edit.
            fireEditingStopped();
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    /*
                     * If this class is not implemented, then even though there
                     * is change reflected in the edit class, the table will not
                     * be updated
                     */
                    m_oFileSelectionTable.repaint();
                    m_oFileSelectionTable.getTableHeader().repaint();
                }
            });
        }
    }

    /**
     * References are dropped after super.doCleanUp(), so any later call that touches these fields
     * cannot be served.
     */
    @Override
    public void doCleanUp()
    {
        super.doCleanUp();
        m_oVersionComboBox = null;
        m_oUpdateDataModel = null;
        m_oFileSelectionData = null;
        m_oFileSelectionTableModel = null;
        m_oFileSelectionTable = null;
        m_oPanelData = null;

    }

}
