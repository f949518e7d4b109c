/*
 * Builds a Swing panel holding a table with one row per device chosen for a load-data operation,
 * where the user can pick a content type and a data file for each device. The constructor reads
 * the content-type flag from the operation's configured parameter. It then builds the header, the
 * editable flags, the model, the table, the listeners and the renderers, and fills the rows from
 * the task's selected devices. The model keeps the device ID in column 0, which is hidden from the
 * view, so view indexes are model indexes minus one, and every column after the version column
 * shifts by one when a content-type column is present. The file column's renderer and editor both
 * build a combo box from the cell value, and choosing the browse entry opens a file selection
 * dialog with the editor registered as its callback. updateTableDataModel resynchronises the rows
 * with a new device set, saveFilesToConfigPara writes the choices back, and isValidFileSelection
 * checks that every row has a file.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loaddata;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 加载数据对应的GUI类
 */
public class LoadDataOperationPanel extends JPanel
{
    /**
     * Both constants are column indexes used in two coordinate systems: FIFTH_COLUMN is the model
     * index of the first editable column and, in saveFilesToConfigPara, the view index of the file
     * column when a content type is shown; FOURTH_COLUMN is the view index of the column right
     * after the version column, because the view hides model column 0.
     */
    private static final int FIFTH_COLUMN = 5; // 表格中的第五列预定义
    private static final int FOURTH_COLUMN = 4;
    private static final long serialVersionUID = 1L; 
    /**
     * 如果需要是否需要设置加载的文件类型
     */
    private boolean m_bIsContentTypeRequired;
    /**
     * 内容类型单元格的渲染器
     */
    public class ContentTypeCellRenderer extends ComboBoxWithToolTip implements TableCellRenderer 
    {
        /**
         * 渲染拥有tooltip的JComboBox
         * 
         * @param oContentType 内容类型数组
         */
        public ContentTypeCellRenderer(Object [] oContentType)
        {
            // The array must be non-empty, since index 0 is read right away to preselect the first
            // content type; an empty array throws ArrayIndexOutOfBoundsException.
            super(oContentType);
            setSelectedItem(oContentType[0]);
        }
        
          /* (non-Javadoc)
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            // One combo instance paints every cell of the column, so colours and the selected item
            // are reset on each call; otherwise the previous cell's highlight and value would
            // carry over to the next one.
            if (isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // value is the ContentType stored in the model cell, so each row shows its own type
            // rather than the constructor's default.
            setSelectedItem(value);
            return this;
        }
    }
   
    /**
     * 内容类型的单元格编辑器
     */
    private class ContentTypeCellEditor extends DefaultCellEditor 
    {
        /**
         * 使用拥有tooltip的JComboBox进行编辑
         * 
         * @param items 内容类型数组
         */
        public ContentTypeCellEditor(Object [] items)
        {
            // Edits commit the chosen item itself, so the model cell holds a ContentType object,
            // which saveFilesToConfigPara casts back to ContentType.
            super(new ComboBoxWithToolTip(items));
        }
    }
    
    /**
     * 加载文件的编辑器
     */
    class FileBrowseButtonCellEditor extends DefaultCellEditor implements IBrowseDlgInterafce
    {
        private static final long serialVersionUID = 1L;
    /**
     * 内容类型所在的列的索引
     */
    private static final int CONTENT_TYPE_MODEL_COLUMN = 5;
    /**
     * 文件名所在的列的索引
     */
    private static final int FILE_NAME__MODEL_COLUMN = 6;
        /**
         * Receives the panel's content-type flag; in setFileOrDirectory it decides whether the
         * file path lives in model column 6 (content type shown) or model column 5.
         */
        private boolean m_bIsContentReq = false;
        /**
         * The table whose selected row is the target of reads and writes; getSelectedRow returns a
         * view row index that is used directly as the model row.
         */
        private JTable m_devTable;

        private JButton m_oBrowseButton;

        /**
         * 按钮面板 如:[...][clear】
         */
        private JPanel m_oButtonPanel;
        private JLabel m_oLabel;
        JPanel m_oPanelComp = null;
        private JButton m_oResetButton;

        public FileBrowseButtonCellEditor(int iColIndex, JCheckBox checkBox, JTable oTable, boolean bIsContentReq,
                boolean isBrowseFromThirdFTP)
        {
            // The check box only satisfies DefaultCellEditor's constructor;
            // getTableCellEditorComponent is overridden and returns a new combo box instead.
            super(checkBox);
            m_devTable = oTable;
            m_bIsContentReq = bIsContentReq;
        }
         
        
        /**
         * 点击浏览按钮，弹出文件路径选择框
         */
        private void browseDirectory()
        {
            try
            {
                // The third-FTP flag comes from the outer panel field, and the editor registers
                // itself as the dialog's IBrowseDlgInterafce callback before the dialog is shown.
                // A DCException raised while building the dialog is shown as an error dialog with
                // its error code.
                FileSelectionBrowseDlg browseDlg = new FileSelectionBrowseDlg(false, false,
                        m_isLoadFileFormThirdFTP, "LoadData");
        
                browseDlg.registBrowseDlgInterface(this);
                browseDlg.setVisible(true);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(LoadDataOperationPanel.this, e.getErrorCode());
            }
        }

        /**
         * Returns the value contained in the editor
         * 
         * @return Return the value of the cell.
         */
        public Object getCellEditorValue()
        {
            // The default-file label is only a starting value; both branches overwrite it with the
            // selected row's file cell, column 6 with a content-type column and 5 without. Because
            // setFileOrDirectory writes the model before calling stopCellEditing, this returns the
            // path just chosen, and JTable writes that same text back into the cell.
            String strValue = ResourceManager.getInstance().getResString("DEFAULT_FILE");
            if (LoadDataOperationPanel.this.m_bIsContentTypeRequired)
            {
                strValue = m_devTable.getModel().getValueAt(m_devTable.getSelectedRow(), FILE_NAME__MODEL_COLUMN).toString();
            }
            else
            {
                strValue = m_devTable.getModel().getValueAt(m_devTable.getSelectedRow(), CONTENT_TYPE_MODEL_COLUMN).toString();
            }
            return strValue;
        }

        /**
         * Gets the user interface component for editing. This method returns a combo box holding the default
         * entry, the browse entry and the file last selected in the cell.
         * 
         * @param table
         *            the JTable that is asking the editor to edit; can be null
         * @param value
         *            the value of the cell to be edited; it is up to the specific editor to interpret and draw the value. For example, if value
         *            is the string "true", it could be rendered as a string or it could be rendered as a checked checkbox
         * @param isSelected
         *            true if the cell is to be rendered with highlighting
         * @param row
         *            the row of the cell being edited
         * @param column
         *            the column of the cell being edited
         * @return the component for editing
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // A new combo box is built on every call, so the renderer and the editor each get a
            // fresh one whose items follow the current cell value.
            ComboBoxWithToolTip oComboBox = new ComboBoxWithToolTip();
            String strBrowseItem = DCFrameWorkUtil.getLocalizedString("RECOVER_BROWSE_BTN");
            String strFileName = null;
            // && binds tighter than ||, so the first entry is blank when the upgrade type is not
            // DATAFILE, or when load data neither depends on an update nor has the update
            // selected. Example: type DATAFILE with the update selected gives the default-file
            // label as the first entry.
            if (!LoadDataOperationPanel.this.m_bIsDependentOnUpdate 
                    && !LoadDataOperationPanel.this.m_oLoadDataOperation.isUpdateSelected()
                    || !"DATAFILE".equals(LoadDataOperationPanel.this.m_strUpgradeType)) // 如果没有包含升级操作 列表为空
            {
                strFileName = "";
            }
            else
            {
                strFileName = ResourceManager.getInstance().getResString("DEFAULT_FILE");
            }
            oComboBox.addItem(strFileName);
            oComboBox.addItem(strBrowseItem);
            // The variable is reused to hold the current cell value; a null or empty cell leaves
            // it empty, so index 0 is selected below.
            strFileName = "";
            if (null != value && !"".equals(value.toString()))
            {
                strFileName = (String)value;
                oComboBox.addItem(strFileName);
            }

            // Selecting the cell's value keeps the previously chosen path visible; an empty cell
            // falls back to the first entry, which is blank or the default file.
            if (0 != strFileName.length())
            {
                oComboBox.setSelectedItem(strFileName); // setting last selected value
                                            // from cell
            }
            else
            {
                oComboBox.setSelectedIndex(0);
            }
            // The listener is added after the initial selection, so building the combo does not
            // write anything back to the model.
            oComboBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent arg0)
                {
                    // Choosing the browse entry moves the selection back to the first entry and
                    // opens the file dialog. Any other choice, including the blank or default-file
                    // entry, is written straight into the model. Either way editing is stopped so
                    // the renderer paints the cell again.
                    if (null != oComboBox && null != oComboBox.getSelectedItem())
                    {
                        String strToolTip = String.valueOf(oComboBox.getSelectedItem());
                        oComboBox.setToolTipText(strToolTip);
                        if (strToolTip.equalsIgnoreCase(DCFrameWorkUtil.getLocalizedString("RECOVER_BROWSE_BTN")))
                        {
                            oComboBox.setSelectedIndex(0);
                            browseDirectory();
                        }
                        else
                        {
                            setFileOrDirectory(strToolTip, "", true);
                        }
                        FileBrowseButtonCellEditor.this.fireEditingStopped(); // Make the
                                                              // renderer
                                                              // reappear.
                    }
                }
            });
            return oComboBox;
        }

        /**
         * Initializes the Button
         */
        private void initBrowseButton()
        {
            // The fixed 15x17 size lets two such buttons fit side by side in the 31x17 panel built
            // by initButtonPanel.
            m_oBrowseButton = new JButton();
            m_oBrowseButton.setName("DeviceOperation_LoadDataOperationPanel_m_oBrowseButton");
            m_oBrowseButton.setOpaque(true);
            m_oBrowseButton.setText("...");
            m_oBrowseButton.setPreferredSize(new Dimension(15, 17));
            m_oBrowseButton.setMaximumSize(new Dimension(15, 17));
            m_oBrowseButton.setMinimumSize(new Dimension(15, 17));
            m_oBrowseButton.setToolTipText(ResourceManager.getInstance().getResString("BROWSE_TOOLTIP"));
        }

        /**
         * 初始化按钮面板
         */
        private void initButtonPanel()
        {
            // BorderLayout with a fixed 31x17 size, wide enough for the 15-pixel browse and reset
            // buttons.
            m_oButtonPanel = new JPanel();
            m_oButtonPanel.setLayout(new BorderLayout());
            m_oButtonPanel.setPreferredSize(new Dimension(31, 17));
            m_oButtonPanel.setMaximumSize(new Dimension(31, 17));
            m_oButtonPanel.setMinimumSize(new Dimension(31, 17));
        }

        /**
         *  初始化重置按钮
         */
        private void initResetButton()
        {
            m_oResetButton = new JButton();
            m_oResetButton.setName("DeviceOperation_LoadDataOperationPanel_m_oResetButton");
            m_oResetButton.setOpaque(true);
            m_oResetButton.setPreferredSize(new Dimension(15, 17));
            m_oResetButton.setMaximumSize(new Dimension(15, 17));
            m_oResetButton.setMinimumSize(new Dimension(15, 17));
            m_oResetButton.setToolTipText(ResourceManager.getInstance().getResString("RESET_OPTION"));
            // The clear icon is looked up by file name through ResourceManager.
            ImageIcon clearIcon = ResourceManager.getInstance().getImage("clear.gif");
            m_oResetButton.setIcon(clearIcon);
        }

        /**
         * Resets the the selected Folder Path to default (none or root)
         */
        private void resetFilePath()
        {
            // The condition matches getTableCellEditorComponent. Outside a DATAFILE upgrade tied
            // to an update, the cell is reset to the SELECT_FILE_PATH label, which
            // isValidFileSelection counts as no file chosen; otherwise it is reset to the
            // default-file label.
            String strValue = null;
            if (!LoadDataOperationPanel.this.m_bIsDependentOnUpdate 
                    && !LoadDataOperationPanel.this.m_oLoadDataOperation.isUpdateSelected()
                    || !"DATAFILE".equals(LoadDataOperationPanel.this.m_strUpgradeType))
            {
                strValue = ResourceManager.getInstance().getResString("SELECT_FILE_PATH");
            }
            else
            {
                strValue = ResourceManager.getInstance().getResString("DEFAULT_FILE");
            }
            setFileOrDirectory(strValue, "", true);
        }

        public void setFileOrDirectory(String strFilePath, String strVersion, boolean file)
        {
            DCDebugTracer.trace("Load File Path : " + strFilePath);
            // Both constants select the file column here: model column 5 when no content-type
            // column exists, 6 when one does.
            int iSelectedColumn = CONTENT_TYPE_MODEL_COLUMN;
            if (m_bIsContentReq)
            {
                iSelectedColumn = FILE_NAME__MODEL_COLUMN;
            }

            // Writing the model before stopCellEditing lets getCellEditorValue, which reads this
            // same cell, return the new path when JTable commits the edit.
            m_devTable.getModel().setValueAt(strFilePath, m_devTable.getSelectedRow(), iSelectedColumn); 
            stopCellEditing();
        }
    }

    /**
     * Cell Renderer for Browse Button Cell.
     */
    class FileBrowseButtonCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * 代码版本
         */
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // The cast requires this column's editor to be a FileBrowseButtonCellEditor, which
            // initRenderer installs on the same column; the cell is then painted with the same
            // kind of combo the editor shows.
            FileBrowseButtonCellEditor oButtoncellEditor = (FileBrowseButtonCellEditor)table.getCellEditor(row, column);
            return oButtoncellEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }
    /**
     *  指示加载数据是否依赖于更新操作
     */
    private boolean m_bIsDependentOnUpdate = false;
    /**
     * 指示是否从第三方的 ftp 服务器中选择加载文件
     **/
    private boolean m_isLoadFileFormThirdFTP = false;
    /**
     * 对应的加载数据操作
     */
    private LoadDataOperation m_oLoadDataOperation;
    private ResourceManager m_oResMgr = ResourceManager.getInstance();
    /**
     * 存放表格的面板
     */
    private JScrollPane m_oScrollPane;
    /**
     * 创建表格,用于显示正在处理的更新操作的相关信息
     */
    private JTable m_oTable;
    /**
     * 表格模型
     */
    private DefaultTableModel m_oTableModel;
    /**
     * 任务内容类型的ID
     */
    private String m_strUpgradeType = null;
    
    /**
     * 构造函数
     * 
     * @param oLoadDataOperation
     * @param bIsDependentOnUpdate
     * @param isLoadFileFromThirdFTP
     */
    public LoadDataOperationPanel(LoadDataOperation oLoadDataOperation, boolean bIsDependentOnUpdate, boolean isLoadFileFromThirdFTP)
    {
        // m_bIsContentTypeRequired must be set before initScrollPane, because the header, the
        // editable flags, the renderer columns and the rows all branch on it. m_strUpgradeType is
        // read only when cells are painted, edited or validated, so it is set after the table is
        // built.
        this.m_isLoadFileFormThirdFTP = isLoadFileFromThirdFTP;
        m_oLoadDataOperation = oLoadDataOperation;
        m_bIsDependentOnUpdate = bIsDependentOnUpdate;

        m_bIsContentTypeRequired = ((LoadFileInfoListParam)m_oLoadDataOperation.getConfiguredPara())
                .isContentTypeRequired();
        // With a null layout, the scroll pane is placed by its own setBounds call in
        // initScrollPane.
        setLayout(null);
        initScrollPane();

        // A null task content type leaves m_strUpgradeType null, which every DATAFILE comparison
        // treats as not DATAFILE.
        if (null != m_oLoadDataOperation.getOperationData().getTaskContentType())
        {
            m_strUpgradeType = m_oLoadDataOperation.getOperationData().getTaskContentType().getId();
        }
    }

    /**
     * 在加载数据表格添加一行
     * 
     * @param oResourceList
     *            设备集合对象
     * @param oConfiguredPara
     *            装载的文件路径和版本信息
     * @param iIndex
     *            设备索引,用来查找设备
     */
    private void addRow(THashSet<Resource> oResourceList, LoadFileInfoListParam oConfiguredPara, int iIndex)
    {
        // Finds the iIndex-th device by walking the set's iterator and counting with iFlag; an
        // index at or past the set size leaves oResource null, and no row is added. Example:
        // iIndex 2 stops on the third element, so the set's iteration order decides the row order.
        Resource oResource = null;
        Iterator<Resource> oResItor = oResourceList.iterator();
        int iFlag = 0;

        while (oResItor.hasNext())
        {
            oResource = oResItor.next();

            if (iFlag == iIndex)
            {
                break;
            }

            oResource = null;
            iFlag++;
        }

        if (null == oResource)
        {
            return;
        }

        LoadFileInfo oLoadFileInfo = null;

        // When a file list exists, the info is matched by device ID and the first match wins;
        // otherwise it is fetched by position iIndex.
        if (null != oConfiguredPara.getLoadFileInfoList())
        {
            int fileSize = oConfiguredPara.getLoadFileInfoList().size();

            for (int i = 0; i < fileSize; i++)
            {
                if (oResource.getDeviceID() == oConfiguredPara.getLoadFileInfoList().get(i)
                        .getDeviceId())
                {
                    oLoadFileInfo = oConfiguredPara.getLoadFileInfoList().get(i);
                    break;
                }
            }
        }
        else
        {
            oLoadFileInfo = oConfiguredPara.getLoadFileInfo(iIndex);
        }

        // Model row layout: hidden device ID, 1-based serial number as text, name, IP, version,
        // optional content type, then file path. Example: iIndex 0 gets serial "1".
        Vector oRowData = new Vector(8);
        oRowData.add(Integer.valueOf(oResource.getDeviceID()));
        oRowData.add(iIndex + 1 + "");
        oRowData.add(oResource.getDeviceName());
        oRowData.add(oResource.getDeviceIP());
        oRowData.add(oResource.getDeviceVersion());

        if (m_bIsContentTypeRequired)
        {
            oRowData.add(oLoadFileInfo.getContentType());
        }

        // A row set to load the default file shows an empty file cell instead of a file name.
        if (!oLoadFileInfo.isLoadDefaultFile())
        {
            oRowData.add(oLoadFileInfo.getFileName());
        }
        else
        {
            oRowData.add("");
        }
       
        m_oTableModel.addRow(oRowData);
    }

    /**
     * 创建单元格渲染器
     * 
     * @param oDevTable
     *            加载数据表格
     * @param oColNum
     *            鼠标移动到的列在表格中的索引
     * @param oRowNum
     *            鼠标移动到的行在表格中的索引
     */
    private void createCellRenderer(JTable oDevTable, int oColNum, int oRowNum)
    {
        // Only columns given an explicit renderer return a non-null one here. Of those, only the
        // file column's FileBrowseButtonCellRenderer is a DefaultTableCellRenderer, so the hovered
        // cell's text becomes that renderer's tooltip; both indexes are view indexes, which
        // JTable.getValueAt expects.
        TableCellRenderer cellRenderer = oDevTable.getColumnModel().getColumn(oColNum).getCellRenderer();
        if (cellRenderer instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)cellRenderer).setToolTipText(oDevTable.getValueAt(oRowNum, oColNum).toString());
        }
    }

    /**
     * 判定哪些表格可编辑
     * 
     * @param iNoOfCol
     *            表格中的列数
     * @return 可以即可编辑返回true 否则返回false
     */
    private boolean[] getEditableCol(int iNoOfCol)
    {
        // The indexes are model columns, because DefaultTableModel.isCellEditable receives model
        // indexes. Starting at 5 marks columns 5 and 6 (content type and file) when a content type
        // is required, and otherwise only file column 5; ID, serial, name, IP and version stay
        // read-only. The array length is the header size, 6 or 7.
        boolean[] obarrEditableCol = new boolean[iNoOfCol];

        int iIndex = FIFTH_COLUMN;

        if (m_bIsContentTypeRequired)
        {
            obarrEditableCol[iIndex++] = true;
        }
        obarrEditableCol[iIndex++] = true;

        return obarrEditableCol;
    }

    /**
     * 选择表格的模式
     * 
     * @return 单区间选择模式
     */
    private DefaultListSelectionModel getSelectionModel()
    {
        DefaultListSelectionModel odevSelection = new DefaultListSelectionModel();
        // Single-interval selection; the file editor acts on getSelectedRow, which returns the
        // first selected row.
        odevSelection.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        return odevSelection;
    }

    /**
     * 初始化表格中包含的列
     * 
     * @return 资源名称在资源文件中的值
     */
    private Vector getTableHeader()
    {
        // The order of additions fixes the model column indexes used throughout: 0 ID, 1 serial, 2
        // name, 3 IP, 4 version, then 5 content type if required, and the data file last.
        Vector<String> oHeaderNameList = new Vector<String>(8);
        // 以下的元素代表列名
        oHeaderNameList.add(m_oResMgr.getResString("DEVICE_ID")); // 隐藏ID列

        // 序号
        oHeaderNameList.add(m_oResMgr.getResString("LOAD_DATA_SERIAL_NO_COLUMN"));

        // 设备名称
        oHeaderNameList.add(m_oResMgr.getResString("DEVICE_NAME"));

        // 设备的IP地址
        oHeaderNameList.add(m_oResMgr.getResString("LOAD_DATA_DEVICE_IP_COLUMN"));

        // 当前装载的文件的版本
        oHeaderNameList.add(m_oResMgr.getResString("LOAD_DATA_CURRENT_VERSION_COLUMN"));

        // 是否需要内容类型
        if (m_bIsContentTypeRequired)
        {
            // 内容类型
            oHeaderNameList.add(m_oResMgr.getResString("LOAD_DATA_CONTENT_TYPE"));
        }

        // 数据文件
        oHeaderNameList.add(m_oResMgr.getResString("LOAD_DATA_DATA_FILE_COLUMN"));
        return oHeaderNameList;
    }

    /**
     * 命名表格模型
     * 
     * @param oHeaderNameList
     *            表格中所包含的列及其内容
     * @param oarrEditableCol
     *            表格中可编辑的列
     * @return 定义好的表格模型
     */
    private DefaultTableModel getTableModel(Vector oHeaderNameList, final boolean[] oarrEditableCol)
    {
        // The model starts with zero rows; isCellEditable indexes the flag array by model column,
        // so the array must cover every header column.
        DefaultTableModel oDefaultTableModel = new DefaultTableModel(oHeaderNameList, 0)
        {
            public boolean isCellEditable(int row, int column)
            {
                return oarrEditableCol[column];
            }
        };

        return oDefaultTableModel;
    }

    /**
     * 初始化表格中各个列的宽度,免得数据没加载表格就自动打开调节表格中的某些列的宽度
     * 
     * @param oDevTable
     *            加载数据操作的表格
     */
    private void initColumnWidth(JTable oDevTable)
    {
        // This runs after initTable has removed the ID column from the view, so view column 0 here
        // is the serial-number column, kept between 50 and 80 pixels wide.
        oDevTable.getColumnModel().getColumn(0).setMaxWidth(80);
        oDevTable.getColumnModel().getColumn(0).setMinWidth(50);
        oDevTable.getColumnModel().getColumn(0).setPreferredWidth(50);
    }

    /**
     * 初始化内容类型单元格的渲染和编辑
     * 
     * @param contentTypeColumn
     *            表格中的用来设置内容类型的列
     */
    private void initContentColRendererAndEditor(TableColumn contentTypeColumn)
    {
        // The same content-type array feeds both the renderer and the editor, so painting and
        // editing offer the same list; the renderer needs the array to be non-empty.
        Object[] oContentTypeValue = ((LoadFileInfoListParam)m_oLoadDataOperation.getConfiguredPara())
                .getContentTypeList();
        ContentTypeCellRenderer oContenetTypeRenderer = new ContentTypeCellRenderer(oContentTypeValue); // 设置渲染器
        contentTypeColumn.setCellRenderer(oContenetTypeRenderer);
        contentTypeColumn.setCellEditor(new ContentTypeCellEditor(oContentTypeValue));
    }

    /**
     * 初始化内容类型列
     * 
     * @param table
     *            加载数据的表格
     * @param contentTypeColumn
     *            内容类型对应的列
     */
    private void initContentTypeCol(JTable table, TableColumn contentTypeColumn)
    {
        initContentTypeCombo();
        initContentColRendererAndEditor(contentTypeColumn);
    }

    /**
     * 
     * 功能描述: 初始化内容类型组合框<br>
     */
    private void initContentTypeCombo()
    {
    }

    /**
     * 初始化加载数据表格里的记录,使用时,将所有选择加载数据的设备放入到表格的列表中
     */

    private void initDataModel()
    {
        // Rows are added by position from 0 to size-1, and addRow walks the set each time, so
        // filling n devices takes about n*n/2 iterator steps.
        ITask oOperationData = m_oLoadDataOperation.getOperationData();
        DeviceType oSelectedDeviceType = oOperationData.getSelectedDeviceType();
        THashSet<Resource> oResourceList = oSelectedDeviceType.getResources(); // 得到一次选择的设备列表
        int iSize = oResourceList.size();
        LoadFileInfoListParam configuredPara = (LoadFileInfoListParam)m_oLoadDataOperation.getConfiguredPara();

        for (int iIndex = 0; iIndex < iSize; iIndex++)
        {
            addRow(oResourceList, configuredPara, iIndex);
        }
    }

    /**
     * 初始化表格头的鼠标移动监听器
     * 
     * @param oDevTable
     *            加载数据操作的表格
     */
    private void initHeaderMouseListener(final JTable oDevTable)
    {
        oDevTable.getTableHeader().addMouseMotionListener(getMouseAdaptor(oDevTable));
    }

    /**
     * 
     * 功能描述: 获得表头列选择好适配器<br>
     * @param oDevTable
     * @return 表头列选择好适配器
     */
    private MouseMotionAdapter getMouseAdaptor(final JTable oDevTable)
    {
        MouseMotionAdapter mouseAdapter =  new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                // getColumnIndexAtX returns -1 past the last column, and the tooltip is then left
                // unchanged.
                int oColNum = oDevTable.getColumnModel().getColumnIndexAtX(e.getX());
                if (oColNum > -1)
                {
                    oDevTable.getTableHeader().setToolTipText(oDevTable.getColumnName(oColNum));
                }
            }
        };
        return mouseAdapter;
    }

    /**
     * 初始化单元格的渲染器
     * 
     * @param oDevTable
     *            加载数据显示的表格
     */
    private void initRenderer(JTable oDevTable)
    {
        // These are view indexes: with the ID column hidden, view 4 is the content-type column
        // when present and the file column follows it; otherwise view 4 is the file column.
        int iIndex = FOURTH_COLUMN;

        if (m_bIsContentTypeRequired)
        {
            TableColumn oContentTypeCol = oDevTable.getColumnModel().getColumn(iIndex++);
            initContentTypeCol(oDevTable, oContentTypeCol);
        }

        TableColumn oFileNameCol = oDevTable.getColumnModel().getColumn(iIndex);
        oFileNameCol.setCellRenderer(new FileBrowseButtonCellRenderer());

        // The editor receives the same content-type flag as the header logic, so it writes to the
        // matching model column.
        oFileNameCol.setCellEditor(new FileBrowseButtonCellEditor(iIndex, new JCheckBox(), oDevTable,
                m_bIsContentTypeRequired, m_isLoadFileFormThirdFTP));

    }

    /**
     * 初始化拥有表格的滚动板
     */
    private void initScrollPane()
    {
        // The order matters: the editable flags are sized from the header, the model is built from
        // both, the ID column is hidden before the width and renderer setup use view indexes, and
        // rows are added last once the columns are configured.
        Vector oTableHeader = getTableHeader();
        boolean[] oarrEditableCol = getEditableCol(oTableHeader.size());
        m_oTableModel = getTableModel(oTableHeader, oarrEditableCol);
        m_oTable = initTable(m_oTableModel);
        initHeaderMouseListener(m_oTable);
        initTableMouseListener(m_oTable);
        initColumnWidth(m_oTable);
        initRenderer(m_oTable);
        initDataModel();
        m_oScrollPane = new JScrollPane(m_oTable);
        // Fixed bounds are needed because the constructor set a null layout.
        m_oScrollPane.setBounds(12, 12, 576, 326);
        add(m_oScrollPane);
    }
    
    /**
     * 初始化表格
     * 
     * @param oDefaultTableModel
     *            表格的模型
     * @return
     *            表格
     */
    private JTable initTable(DefaultTableModel oDefaultTableModel)
    {
        JTable oDevTable = new JTable(oDefaultTableModel);
        oDevTable.setName("DeviceOperation_LoadDataOperationPanel_oDevTable");
        DefaultListSelectionModel odevSelection = getSelectionModel();
        oDevTable.setSelectionModel(odevSelection);
        oDevTable.setFocusable(false);
        // Removing column 0 from the column model only hides it; the device ID stays in the model,
        // where removeRowsFrmTable and removeExistingDevFrmList read it at model index 0.
        oDevTable.removeColumn(oDevTable.getColumnModel().getColumn(0));
        // The later call wins, so row selection ends up enabled.
        oDevTable.setRowSelectionAllowed(false);
        // Column reordering is disabled because other methods read view columns by fixed indexes 4
        // and 5; moved columns would make them read the wrong cell.
        oDevTable.getTableHeader().setReorderingAllowed(false);
        oDevTable.setRowSelectionAllowed(true);
        oDevTable.setRowHeight(21);

        return oDevTable;
    }
    
    /**
     * 初始化表格的鼠标移动监听器
     * 
     * @param oDevTable
     *            加载数据操作的表格
     */
    private void initTableMouseListener(final JTable oDevTable)
    {
        oDevTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                int oColNum = oDevTable.getColumnModel().getColumnIndexAtX(e.getX());
                if (oColNum > -1)
                {
                    int oRowNum = oDevTable.rowAtPoint(e.getPoint());
                    createCellRenderer(oDevTable, oColNum, oRowNum);
                }
            }
        });
    }

    /**
     * 功能描述:是否选择的文件全部是合法的 <br>
     * 假如没有选择 检查操作数据对应的数据文件的内容类型及源
     * 
     * @return 所有文件选择合法返回true 否则返回false
     */
    public boolean isValidFileSelection()
    {

        // When the operation depends on operation 5 or has the update selected, and the upgrade
        // type is DATAFILE, the method returns true without looking at any row.
        if ((5 == (m_oLoadDataOperation.getDependsOnOperation()) 
                || m_oLoadDataOperation.isUpdateSelected())
                && "DATAFILE".equals(m_strUpgradeType)) // 如果包含升级操作的话,中间操作不检查升级选择的文件
        {
            return true;
        }
     
        int iRowCount = m_oTable.getRowCount(); 
        String strFileName;
        // View index of the file column: 4, or 5 when a content-type column comes before it.
        int iDataFileColumnIndex = FOURTH_COLUMN;
        if (m_bIsContentTypeRequired)
        {
            iDataFileColumnIndex++;
        }

        for (int iIndex = 0; iIndex < iRowCount; iIndex++)
        {
            strFileName = (String)m_oTable.getValueAt(iIndex, iDataFileColumnIndex);
            String strSelectFileTag =  ResourceManager.getInstance().getResString("SELECT_FILE_PATH");
            // A row fails if its file cell is null, blank after trimming, or equal under the
            // default-locale Collator to the SELECT_FILE_PATH label that resetFilePath writes; the
            // first failing row returns false. An empty table returns true.
            if (null == strFileName || "".equals(strFileName.trim())
                    || Collator.getInstance().equals(strSelectFileTag, strFileName.trim()))
            {

                return false;
            }
        }

        return true;
    }

    /**
     * 刷新数据表格
     */
    public void refreshTable()
    {
    }

    /**
     * 剔除已经存在的设备列表
     * 
     * @param oResourceLst
     *            用户新选择的设备列表
     * @return 不重复的设备列表
     */
    private List removeExistingDevFrmList(THashSet<Resource> oResourceLst)
    { // 删除表格中已不在设备列表中的行
        // Stale rows are removed first, so the row count read below covers only devices that are
        // still selected.
        removeRowsFrmTable(oResourceLst);

        List oNewDevicesLst = new ArrayList();
        int iSizeOfLst = oResourceLst.size();
        Iterator oResItor = oResourceLst.iterator();

        while (oResItor.hasNext())
        {
            oNewDevicesLst.add((Resource)oResItor.next());
        }

        int iRowCount = m_oTable.getRowCount();
        Resource oResourceInfo = null;
        Integer oDevId = null;

        // Walking the list backwards keeps the indexes of unvisited entries stable when remove(i)
        // shifts later ones. Example: the table holds devices 1 and 2 and the new set is {2, 3};
        // the row for 1 is removed, then 2 is dropped from the list, leaving [3].
        for (int i = iSizeOfLst - 1; i >= 0; i--)
        {
            oResourceInfo = (Resource)oNewDevicesLst.get(i);

            for (int j = 0; j < iRowCount; j++)
            {
                // Column 0 is the hidden device ID, read from the model because the view no longer
                // has it.
                oDevId = (Integer)m_oTableModel.getValueAt(j, 0);

                if (oDevId.intValue() == oResourceInfo.getDeviceID())
                {
                    oNewDevicesLst.remove(i);
                }
            }
        }

        return oNewDevicesLst;
    }

    /**
     * 删除表格中已经不存在于设备列表中的数据
     * 
     * @param oResourceLst
     *            设备集合对象
     */
    private void removeRowsFrmTable(THashSet<Resource> oResourceLst)
    {
        int iRowCount = m_oTable.getRowCount();
        Integer oDevId = null;
        boolean bIsPresent = false;
        Resource oResourceInfo = null;
        

        // Rows are visited from the last one down, so removeRow(i) only shifts rows that have
        // already been checked.
        for (int i = iRowCount - 1; i >= 0; i--)
        { // 删除设备不在列表中的行
            bIsPresent = false;
            oDevId = (Integer)m_oTableModel.getValueAt(i, 0);
            Iterator<Resource> oResItor = oResourceLst.iterator();
            while(oResItor.hasNext())
            {
                oResourceInfo = oResItor.next();
                if (oDevId.intValue() == oResourceInfo.getDeviceID())
                {
                    bIsPresent = true;
                    break;
                }
            }

            if (!bIsPresent)
            {
                m_oTableModel.removeRow(i);
            }
        }
    }

    /**
     * 将选择的文件信息存放到配置参数中
     */
    public void saveFilesToConfigPara()
    {
       // Row i of the table is read for the i-th LoadFileInfo of the configured parameter, so the
       // row order and the config list order are paired by index.
       LoadFileInfoListParam oConfiguredPara = (LoadFileInfoListParam)m_oLoadDataOperation.getConfiguredPara();
       int numberOfFiles = oConfiguredPara.getNumberOfFiles();
       LoadFileInfo oLoadFileInfo = null;
       String strFileName;
       String strDefaultFileTag = ResourceManager.getInstance().getResString("DEFAULT_FILE");
       for (int iIndex = 0; iIndex < numberOfFiles; iIndex++)
       {
            oLoadFileInfo = oConfiguredPara.getLoadFileInfo(iIndex);
            int iFilePathIndex = FOURTH_COLUMN;

            m_oTable.getModel();
            if (m_bIsContentTypeRequired)
            {
                // With a content-type column, view 4 holds the ContentType chosen in the combo,
                // and the file path moves to view 5.
                ContentType oContentType = ((ContentType)m_oTable.getValueAt(
                        iIndex, iFilePathIndex));
                oLoadFileInfo.setContentType(oContentType);
                iFilePathIndex = FIFTH_COLUMN + 0;
            }
            strFileName = (String)m_oTable.getValueAt(iIndex, iFilePathIndex);
            // A real path is stored as the file name; an empty cell, or the default-file label
            // compared with the default-locale Collator, marks the entry to load the default file
            // instead. Example: cell "" leads to setLoadDefaultFile(true).
            if (null != strFileName && !("".equals(strFileName.trim()))
                    && !Collator.getInstance().equals(strDefaultFileTag, strFileName.trim()))
            {
                oLoadFileInfo.setFileName(strFileName);
            }
            else
            {

                oLoadFileInfo.setLoadDefaultFile(true);
            }
        }
    }

    /**
     * 更新表格的数据
     */
    private void updateTable()
    {
        // Posting with invokeLater runs the change notification and the UI refresh on the event
        // dispatch thread after the current event finishes.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oTableModel.fireTableDataChanged();
                m_oTable.updateUI();
            }
        });
    }

    /**
     * 更新表格的数据模型
     * 
     * @param oResourceLst
     *            用户新选择的设备集合
     * @param oFileInfoLst
     *            装载的文件信息
     */
    public void updateTableDataModel(THashSet<Resource> oResourceLst, LoadFileInfoListParam oFileInfoLst)
    {
        List oResourcesSelected = null;
        // After this call the table holds only devices in oResourceLst, and the returned list
        // holds only the devices that had no row yet.
        oResourcesSelected = removeExistingDevFrmList(oResourceLst); // 从用户选择的设备中消除在表格中已存在的列.

        int iSizeOfLst = oResourcesSelected.size();
        List oFileLst = oFileInfoLst.getLoadFileInfoList();
        // The file list must be non-null here, because its size is taken directly.
        int iNosFiles = oFileLst.size();
        LoadFileInfo oFileInfo = null;
        Resource oResource = null;

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oResource = (Resource)oResourcesSelected.get(i);

            for (int j = 0; j < iNosFiles; j++)
            {
                oFileInfo = (LoadFileInfo)oFileLst.get(j);

                // Only the first LoadFileInfo with the device's ID is used; a new device with no
                // matching info gets no row.
                if (oResource.getDeviceID() != oFileInfo.getDeviceId())
                {
                    continue;
                }

                Vector oRowData = new Vector(8);
                oRowData.add(Integer.valueOf(oResource.getDeviceID()));
                // The serial number continues from the current row count: with two rows left after
                // removals, the new row gets "3". Rows kept from before are not renumbered.
                oRowData.add(m_oTable.getRowCount() + 1 + "");
                oRowData.add(oResource.getDeviceName());
                oRowData.add(oResource.getDeviceIP());
                oRowData.add(oResource.getDeviceVersion());

                if (m_bIsContentTypeRequired)
                {
                    oRowData.add(oFileInfo.getContentType());
                }

                if (!oFileInfo.isLoadDefaultFile())
                {
                    oRowData.add(oFileInfo.getFileName());
                }
                else
                {
                    oRowData.add("");
                }

                m_oTableModel.addRow(oRowData);
                break;
            }
        }

        updateTable();
    }

   /**
    * 获取加载数据表格
    * @return 加载数据的表格
    */
    public JTable getTable()
    {
        // Returns the live table, so callers see and can change the same component this panel
        // shows.
        return m_oTable;
    }
}
