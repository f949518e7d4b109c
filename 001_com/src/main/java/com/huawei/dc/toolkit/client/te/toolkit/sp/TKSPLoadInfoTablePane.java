/*
 * Shows one software-load record as a two-column name/value table with these rows: NE name, load
 * file URL, a progress gauge, start/end time and a multi-line result text. updateTableData binds a
 * record and fills every value cell. updateObjectBasicInfo and updateObjectResult refresh rows
 * only when the record passed in equals the bound one, so updates for other records are ignored.
 * The result cell is the only editable cell. A right-click popup offers Clear, which empties that
 * cell and, when a record is bound, its resultInfo too.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKBlankRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKGuageRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTable;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKTableRowResizer;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TKSPLoadInfoTablePane
    extends JPanel
{
    /**
     * Protocol codes compared with data.selectedProtocolType in setBasicInfo to choose which
     * load-file field fills the file URL row.
     */
    private static final int FTP_PROTOCOL = 1;
    private TKSPRes res = TKSPRes.instance();
    private int neID = -1;
    JPopupMenu clearMenu = new JPopupMenu();
    boolean ifShowPopMenu = false;
    private TKPopMenuItem clearMenuItem = new TKPopMenuItem();
    TKSPLoadTablePane loadTablePanel;

    private static final int HFCP_PROTOCOL = 2;
    private static final int GROUP_PROTOCOL = 3;

    JScrollPane jScrollPane1 = new JScrollPane();
    String[] colNames =
    {
        res.getString("Name"), res.getString("Value")
    };
    /**
     * Row indices into tableData2. Each must match the position of its label there, because
     * editing, rendering and every setValueAt address rows by these numbers.
     */
    private static final int NENAME_ROW = 0;
    private static final int FILEURL_ROW = 1;
    private static final int GUAGE_ROW = 2;
    private static final int STARTTIME_ROW = 3;
    private static final int ROW_RESULTINFO = 4;

    TKSPLoadDataStruct data = null;
    /**
     * Initial model: label in column 0 and an empty value in column 1 for each row.
     */
    String[][] tableData2 =
    {
        {res.getString("NeName"), ""},
        {res.getString("FileURL"), ""},
        {res.getString("Guage"), ""},
        {res.getString("Start-EndTime"), ""},

        {res.getString("OperResult"), ""}
    };

    DefaultTableModel infoTableModel = new DefaultTableModel(tableData2,
        colNames);
    /**
     * Shared gauge renderer with range 0 to 100. The gauge cell's model value stays "", and
     * progress is shown by setting this renderer's value directly.
     */
    TKGuageRenderer guageRender = new TKGuageRenderer(0, 100);
    TKInfoRenderer textrender = new TKInfoRenderer();
    TKInfoEditor texteditor = new TKInfoEditor();
    TKTable infoTable = new TKTable(infoTableModel)
    {
        // Only the result value cell, (4, 1), accepts edits. Every other cell, including all
        // labels, is read-only.
        public boolean isCellEditable(int row, int column)
        {
            if (row == ROW_RESULTINFO && column == 1)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        // The result cell is edited with the shared TKInfoEditor, whose text area also carries the
        // Clear popup.
        public TableCellEditor getCellEditor(int row, int column)
        {
            if (row == ROW_RESULTINFO && column == 1)
            {
                return texteditor;
            }
            else
            {
                return super.getCellEditor(row, column);
            }
        }

        // The gauge and result cells return the shared renderer instances. updateTableData and
        // setBasicInfo cast getCellRenderer(GUAGE_ROW, 1) to TKGuageRenderer and rely on this
        // branch. All other cells get a new TKBlankRenderer on each call.
        public TableCellRenderer getCellRenderer(int row, int column)
        {
            if (column == 1 && row == GUAGE_ROW)
            {
                return guageRender;
            }
            else if (column == 1 && row == ROW_RESULTINFO)
            {
                return textrender;
            }

            else
            {
                return new TKBlankRenderer();
            }
        }
    };
    /**
     * Row resizer for the table; jbInit registers only the result row as resizable.
     */
    TKTableRowResizer rowResize = new TKTableRowResizer(infoTable);
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JComboBox statusComBox = new JComboBox();
    private JComboBox protocolComBox = new JComboBox();

    public TKSPLoadInfoTablePane()
    {
        jbInit();
    }

    private void jbInit()
    {
        statusComBox.addItem(new TKNameValuePair(new Integer(1),
            res.getString("NormState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(2),
            res.getString("HaltState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(3),
            res.getString("CopyFileState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(4),
            res.getString("CopyMenState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(5),
            res.getString("WaitActiveState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(6),
            res.getString("ReplacementState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(7),
            res.getString("RollbackState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(8),
            res.getString("WaitcommitState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(9),
            res.getString("CommitState")));
        statusComBox.addItem(new TKNameValuePair(new Integer(10),
            res.getString("UnstableState")));
        statusComBox.setSelectedIndex(0);

        protocolComBox.addItem(new TKNameValuePair(new Integer(1),
            res.getString("FTP")));
        protocolComBox.addItem(new TKNameValuePair(new Integer(2),
            res.getString("HFCP")));
        protocolComBox.setSelectedIndex(0);
        guageRender.setValue(0);
        // Lets the user drag the result row's height, which starts at 195 below.
        rowResize.addResizableRow(ROW_RESULTINFO);
        setLayout(gridBagLayout1);
        this.add(jScrollPane1,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                   , GridBagConstraints.CENTER,
                                   GridBagConstraints.BOTH,
                                   new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(infoTable, null);
        // Default height 22 applies to all rows, then the result row is raised to 195 so several
        // lines of result text fit.
        infoTable.setRowHeight(22);
        infoTable.setRowHeight(ROW_RESULTINFO, 195);
        infoTable.getTableHeader().setReorderingAllowed(false);
        // Caps the label column at 150 so the value column gets the remaining width.
        infoTable.getColumnModel().getColumn(0).setMaxWidth(150);
        infoTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        // Each createPopMenu call replaces the clearMenu field, and checkMouse always shows
        // clearMenu.
        texteditor.getTextArea().add(createPopMenu());
        infoTable.add(createPopMenu());
        // Forwards press, release and click on the result row to checkMouse. All three are checked
        // because Swing reports the popup trigger on press on some platforms and on release on
        // others.
        infoTable.addMouseListener(
                                new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if (row == ROW_RESULTINFO)
                {
                    checkMouse(e, infoTable);
                }
            }

            public void mouseReleased(MouseEvent e)
            {
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if (row == ROW_RESULTINFO)
                {
                    checkMouse(e, infoTable);
                }
            }

            public void mouseClicked(MouseEvent e)
            {
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if (row == ROW_RESULTINFO)
                {
                    checkMouse(e, infoTable);
                }
            }
        });

        // No row check is needed here, since this text area only edits the result cell.
        texteditor.getTextArea().addMouseListener(
                                new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                checkMouse(e, texteditor.getTextArea());
            }

            public void mouseReleased(MouseEvent e)
            {
                checkMouse(e, texteditor.getTextArea());

            }

            public void mouseClicked(MouseEvent e)
            {
                checkMouse(e, texteditor.getTextArea());
            }
        });

    }

    /**
     * Binds the record used by the later update calls, or unbinds it when data is null.
     */
    public void updateTableData(TKSPLoadDataStruct data)
    {
        this.data = data;
        // Ends any active edit first, so an open editor on the old record's result text does not
        // keep showing it or later write it over the new value.
        if (infoTable.getCellEditor() != null)
        {
            infoTable.getCellEditor().stopCellEditing();
        }
        // With no record, every value cell is blanked and the gauge reset to 0. The value of row 0
        // is set directly.
        if (data == null)
        {
            infoTable.setValueAt("", 0, 1);
            TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.
                getCellRenderer(GUAGE_ROW, 1);
            guageRen.setValue(0);
            infoTable.setValueAt("", FILEURL_ROW, 1);

            infoTable.setValueAt("", STARTTIME_ROW, 1);
            infoTable.setValueAt("", ROW_RESULTINFO, 1);
        }
        else
        {
            setBasicInfo();
            infoTable.setValueAt(data.resultInfo, ROW_RESULTINFO, 1);
        }
        // Repaint is posted to the event dispatch thread so it also runs correctly when this
        // method is called from another thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                infoTable.repaint();
            }
        });

    }

    /**
     * Refreshes name, file URL, gauge and time rows for the bound record only. It returns early
     * when either record is null, and the result row is left untouched.
     */
    protected synchronized void updateObjectBasicInfo(TKSPLoadDataStruct data)
    {
        if (this.data == null || data == null)
        {
            return;
        }
        if (this.data.equals(data))
        {
            setBasicInfo();

            infoTable.repaintRow(0, 3);
        }
    }

    /**
     * Precondition: data, data.nedata, startTime and endTime are non-null, as all are dereferenced
     * without checks.
     */
    private void setBasicInfo()
    {
        neID = data.nedata.neID;
        String neName = "";
        // A TL1 NE is shown by its TID instead of its NE name.
        if (data.nedata.isTL1NE)
        {
            neName = data.nedata.TID;
        }
        else
        {
            neName = data.nedata.neName;
        }
        infoTable.setValueAt(neName, 0, 1);
        TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(
            GUAGE_ROW, 1);
        // Progress above 100 is shown as 0. Values of 100 or less are passed to the renderer
        // unchanged.
        if (data.guage <= 100)
        {
            guageRen.setValue(data.guage);
        }
        else
        {
            guageRen.setValue(0);
        }
        // A protocol code other than 1, 2 or 3 writes nothing, so the file URL row keeps its
        // previous value.
        if (data.selectedProtocolType == FTP_PROTOCOL)
        {
            infoTable.setValueAt(data.FTP_LoadFile, FILEURL_ROW, 1);
        }
        else if (data.selectedProtocolType == HFCP_PROTOCOL)
        {
            infoTable.setValueAt(data.NORMAL_LoadFile, FILEURL_ROW, 1);
        }
        else if (data.selectedProtocolType == GROUP_PROTOCOL)
        {
            infoTable.setValueAt(data.group_LoadFile, FILEURL_ROW, 1);
        }

        // An empty start time empties the cell. Otherwise the cell holds the "StartTime:" label,
        // the start time and a space. With start "A" and end "B" it becomes the start label, "A",
        // four spaces, the "EndTime:" label, "B" and a trailing space.
        if (data.startTime.equals(""))
        {
            infoTableModel.setValueAt(data.startTime, STARTTIME_ROW, 1);
        }
        if (!data.startTime.equals(""))
        {
            infoTableModel.setValueAt(res.getString("StartTime:") +
                                      data.startTime + " ", STARTTIME_ROW, 1);
            if (!data.endTime.equals(""))
            {
                infoTableModel.setValueAt(res.getString("StartTime:") +
                                          data.startTime + " " + "   " +
                                          res.getString("EndTime:") +
                                          data.endTime + " ", STARTTIME_ROW, 1);
            }

        }

    }

    /**
     * Replaces the result text for the bound record only. An edit open on the result row is
     * stopped first, so its commit cannot overwrite the new text afterwards.
     */
    protected synchronized void updateObjectResult(TKSPLoadDataStruct data)
    {
        if (this.data == null || data == null)
        {
            return;
        }
        if (this.data.equals(data))
        {
            if (infoTable.getEditingRow() == ROW_RESULTINFO &&
                infoTable.getCellEditor() != null)
            {
                infoTable.getCellEditor().stopCellEditing();
            }
            infoTableModel.setValueAt(data.resultInfo, ROW_RESULTINFO, 1);
            // Repaints at once on the event dispatch thread; from any other thread the repaint is
            // posted there.
            if (SwingUtilities.isEventDispatchThread())
            {
                infoTable.repaint();
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        infoTable.repaint();
                    }
                });
            }
        }
    }

    /**
     * Builds a new popup holding the shared Clear item, stores it in clearMenu and returns it.
     * Each call adds one more action listener to that same item.
     */
    private JPopupMenu createPopMenu()
    {
        clearMenu = new JPopupMenu();

        clearMenuItem.setText(res.getString("Clear"));
        clearMenu.add(clearMenuItem);
        clearMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                clearMenuItem_ActionPerformed();
            }
        });

        return clearMenu;
    }

    /**
     * Empties the editor's text area first, so an open edit shows and commits an empty value. With
     * no bound record only the model cell is cleared. Otherwise the record's resultInfo is reset
     * and written through updateObjectResult.
     */
    public void clearMenuItem_ActionPerformed()
    {

        texteditor.getTextArea().
            setText("");
        if (data == null)
        {
            infoTableModel.setValueAt("", ROW_RESULTINFO, 1);
            return;
        }
        data.resultInfo = "";
        updateObjectResult(data);
    }

    public void setLoadTablePanel(TKSPLoadTablePane loadTablePanel)
    {
        this.loadTablePanel = loadTablePanel;
    }

    /**
     * Acts only on the platform's popup trigger and shows clearMenu over the given component. The
     * position comes from TKScreenToolKit.getPopupMenuShowupPosition, computed from the click
     * point.
     */
    private void checkMouse(MouseEvent e, Container con)
    {
        if (e.isPopupTrigger())
        {
            int x = e.getX();
            int y = e.getY();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(con,
                clearMenu, x, y);
            ifShowPopMenu = true;
            clearMenu.show(con, (int) point.getX(),
                (int) point.getY());
            texteditor.getTextArea().updateUI();
            // Clear is enabled only when the result cell (row 4, column 1) holds non-empty text.
            if (infoTable.getValueAt(4, 1).equals(""))
            {
                clearMenuItem.setEnabled(false);
            }
            else
            {
                clearMenuItem.setEnabled(true);
            }

        }
    }
}
