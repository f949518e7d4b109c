/*
 * Shows a two-column Swing table that pairs each device type with a package path, and keeps it in
 * step with a list of SelectPackgesInfo records. The first constructor takes the records from the
 * given tabbed pane; the second builds them from the task's device types and load-file list. Rows
 * are filled from the records once, showing the rollback path when pathType is 1 and the file path
 * otherwise. Each path cell is a read-only text field with a "..." button that opens
 * SimPackageBrowseDlg and writes the chosen path into the model. fillSimPackageInfoList copies
 * edited paths back into the records, and updateLoadPackageConfiguration adds or removes rows as
 * the task's device types change.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.SimPackageBrowseDlg;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SelectPackgesInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The panel uses a null layout, so only the scroll pane placed with explicit bounds in jbInit is
 * visible; callers can also take that scroll pane alone through getPanel.
 */
public class SelectPackagesPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    // 表格对象
    private JTable m_oTable = null;

    // 表格模型
    private DefaultTableModel m_oTableModel = null;

    // 滚动面板
    private JScrollPane m_oScrollPane = null;
    
    // 浏览文件
    private transient SimPackageBrowseDlg browaseDlg = null;
    
    /**
     * Supplies the device types and load-file list that seed the records in the second
     * constructor, and is passed to the browse dialog whenever a path is chosen.
     */
    private ITask m_oTask;
    
    /** 表格DEVICE_PKGPATH_COL列 */
    private static final int DEVICE_PKGPATH_COL = 1;
    
    /**
     * Chooses which path the second column shows and updates: 1 means the rollback path, while 0
     * and 2 mean the file path; jbInit also reads it to pick the scroll pane bounds.
     */
    private int pathType = 0;

    /* 操作类型 */
    private int operType = -1;
    
    /** 表格DEVTYPE_COL列 */
    private static final int DEVTYPE_COL = 0;

    /** 表格PACKAGEPATH_COL列 */
    private static final int PACKAGEPATH_COL = 1;


    /**
     * jbInit compares this with operType, and only together with pathType 2 does it give the
     * 865x340 bounds; the first constructor leaves operType at -1, so that case comes only from
     * the second constructor.
     */
    private static final int MODY_TASK = 1;
    
    // 是否可编辑 (true 可编辑,false 不可编辑)
    private boolean isEidtor = true;
    
    /**
     * Records backing the rows; rows and records are matched by device type name, never by index,
     * so the order of the two does not need to agree.
     */
    private List<SelectPackgesInfo> selectPackagesInfoList = null;
    
    // 路径被修改过的加载包信息
    private List<SelectPackgesInfo> modifyPackagesInfoList = null;
    
    /**
     * Device types added by isAddDevtype; entries pile up across calls because nothing in this
     * class clears the list.
     */
    private List<String> addDevTypeList = new ArrayList<String>();
    
    /**
     * Device types removed by isDelDevtype; like the added list, it grows across calls and is not
     * cleared here.
     */
    private List<String> delDevTypeList = new ArrayList<String>();

    /**
     * Returned by the table's getToolTipText override; the mouse-motion listener recomputes it on
     * every move from the cell under the pointer.
     */
    private String tableTooltipText = "";
    
    /**
     * Set only by the first constructor; pkgPath calls it to combine several package paths into
     * one.
     */
    private LoadSimPackageTabbedPane loadPackageTabbedPan;

    /**
     * Last path typed into or chosen in the browse dialog; it is the dialog's starting location
     * whenever the edited cell is empty.
     */
    private String packagePathLast = "";

    /**
     * 
     * 功能描述: <br>
     *         根据加载包页签创建SelectPackagesPanel
     * 
     * @param oTask
     */
    public SelectPackagesPanel(ITask oTask,LoadSimPackageTabbedPane loadPackageTabbedPan,int pathType)
    {
        this.m_oTask = oTask;
        this.pathType = pathType;
        this.loadPackageTabbedPan = loadPackageTabbedPan;
        // The record list has to be assigned before fillTabelData runs, because that method
        // iterates it to build the rows.
        this.selectPackagesInfoList = loadPackageTabbedPan.getSelectPackagesInfoList();
        modifyPackagesInfoList = new ArrayList<SelectPackgesInfo>();
        // jbInit creates the table model, so it must run before fillTabelData adds rows to it.
        jbInit();
        fillTabelData(pathType);
    }

    /**
     * 功能描述: <br>
     *         根据task的加载包信息创建SelectPackagesPanel
     *
     * @param oTask
     */
    public SelectPackagesPanel(ITask oTask, int pathType, int operType)
    {
        // operType is set before jbInit because jbInit reads it to choose the scroll pane bounds.
        this.operType = operType;
        m_oTask = oTask;
        this.pathType = pathType;
        jbInit();
        // Both the model from jbInit and the records from initPackagesInfoList must exist before
        // fillTabelData builds the rows.
        initPackagesInfoList();
        modifyPackagesInfoList = new ArrayList<SelectPackgesInfo>();
        fillTabelData(pathType);
    }

    /**
     * 功能描述: <br>
     *         初始化组件
     */
    private void jbInit()
    {
        createTable();
        this.setLayout(null);
        m_oScrollPane = new JScrollPane();
        // Example: pathType 1 gives 834x260 at (12,15); pathType 2 with operType 1 gives 865x340
        // at the origin; every other combination gives 668x435 at (12,15).
        if(1 == pathType)
        {
            m_oScrollPane.setBounds(12, 15, 834, 260);
        }
        else 
        { 
            if(operType == MODY_TASK && pathType == 2)
            {
                m_oScrollPane.setBounds(0, 0, 865, 340);
            }
            else
            {
                m_oScrollPane.setBounds(12, 15, 668, 435);
            }
        }
        m_oScrollPane.getViewport().add(m_oTable);
        this.add(m_oScrollPane);
    }
    
    public JScrollPane getPanel()
    {
        return this.m_oScrollPane;
    }
    
    /**
     * Appends one row per record in list order without clearing the model first, so a second call
     * would duplicate every row.
     */
    private void fillTabelData(int pathType)
    {
        for(SelectPackgesInfo packagesInfo : selectPackagesInfoList)
        {
            Vector rowData = new Vector();
            rowData.add(packagesInfo.getDevTypeName());
            if(1 == pathType)
            {
               rowData.add(packagesInfo.getRollBackPath());
            }
            else
            {
               rowData.add(packagesInfo.getFilePath());
            }
            m_oTableModel.addRow(rowData);
        }
    }
    
    /**
     * The Vector holds only the device type, so DefaultTableModel pads the path cell with null
     * until a path is chosen.
     */
    public void addRowDataByDevTyep(String devType)
    {
        Vector rowData = new Vector();
        rowData.add(devType);
        m_oTableModel.addRow(rowData);
        m_oTable.updateUI();
    }
    
    public void deleteRowDataByDevTyep(String devType)
    {
        // The row count is read once at entry; this is fine because no row is removed during the
        // loop itself, only queued for later.
        int rowCount = m_oTableModel.getRowCount();
        for(int i = 0;i < rowCount;i++)
        {
            String devTypeName = m_oTableModel.getValueAt(i, DEVTYPE_COL).toString();
            if(devTypeName.equals(devType))
            {
                // The removal runs later on the event dispatch thread, so the row is looked up
                // again by device type at that time; every matching row schedules its own removal.
                final String type = devTypeName;
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        for(int j = 0;j < m_oTableModel.getRowCount();j++)
                        {
                            if(type.equals(m_oTableModel.getValueAt(j, DEVTYPE_COL).toString()))
                            {
                                m_oTableModel.removeRow(j);
                                break;
                            }
                        }
                        m_oTable.updateUI();
                        m_oTable.repaint();
                    }
                });
            }
        }
    }

    /**
     * 功能描述: 创建表格
     */
    private void createTable()
    {
        int initRowCount = 0;
        String[] tableColName = new String[] { ResourceManager.getInstance().getResString("DEVICE_TYPE"),
                ResourceManager.getInstance().getResString("POLICYINFOPAN_TABLE_BACKUP_PATH") };
        // The model starts with zero rows and two columns whose header text comes from the
        // resource manager.
        m_oTableModel = new DefaultTableModel(tableColName, initRowCount);
        m_oTable = new JTable(m_oTableModel)
        {
            // Builds a new renderer on every call for the path column; all other columns use
            // JTable's default renderer.
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                if(column == PACKAGEPATH_COL) // 如果是第二列的话，就视为JButton
                {
                    return new pkgSelectButtonRenderer("...");
                }
                else
                {
                    return super.getCellRenderer(row, column);
                }
            }

            // Only the path column is editable, and only while isEidtor is true; the renderer
            // reads this same answer to enable or disable its button.
            public boolean isCellEditable(int row, int column)
            {
                if(column == PACKAGEPATH_COL) // 如果是第二列的话，就视为JButton
                {
                    return isEidtor;
                }
                else
                {
                    return false;
                }
            }

            // Like the renderer, a new editor is built each time editing starts in a path cell, so
            // no text carries over from one edit to the next.
            public TableCellEditor getCellEditor(int row, int column)
            {
                if(column == PACKAGEPATH_COL) // 如果是第二列的话，就视为JButton
                {
                    return new pkgSelectButtonEditor("...");
                }
                else
                {
                    return super.getCellEditor(row, column);
                }
            }
            
            // Ignores the event position and returns whatever the motion listener last computed,
            // which can be null when the pointer is beside the columns.
            public String getToolTipText(MouseEvent e)
            {
                return tableTooltipText;
            }
        };
        
        m_oTable.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e)
            {
                // Any edit in progress is committed on every mouse move, so a pending browse
                // result reaches the model before the tooltip is recomputed.
                if (null != m_oTable.getCellEditor())
                {
                    m_oTable.getCellEditor().stopCellEditing();
                }
                tableTooltipText = null;
                int colum = m_oTable.columnAtPoint(e.getPoint());
                int row = m_oTable.rowAtPoint(e.getPoint());
                // rowAtPoint gives -1 below the last row, so the tooltip is emptied instead of
                // reading a row that does not exist.
                if(row < 0)
                {
                    tableTooltipText = "";
                    return ;
                }
                if(colum == DEVTYPE_COL)
                {
                    tableTooltipText = m_oTable.getValueAt(row, colum).toString();
                }
                else if(colum == PACKAGEPATH_COL)
                {
                    Object value = m_oTable.getValueAt(row, colum);
                    // A row added by addRowDataByDevTyep has a null path, which shows here as an
                    // empty tooltip.
                    String path = (value == null) ? "" : value.toString();
                    tableTooltipText = path;
                }
            }
        });
        m_oTable.setName("selectPackagePanel_packageTable");
        m_oTable.setRowHeight(22);
        m_oTable.getTableHeader().setReorderingAllowed(false);
        // Equal preferred, maximum and minimum widths fix the device-type column at 180 pixels, so
        // resizing the table only widens the path column.
        m_oTable.getColumnModel().getColumn(DEVTYPE_COL).setPreferredWidth(180);
        m_oTable.getColumnModel().getColumn(DEVTYPE_COL).setMaxWidth(180);
        m_oTable.getColumnModel().getColumn(DEVTYPE_COL).setMinWidth(180);
    }


    /**
     * 功能描述: 获取表格
     */
    public JTable getTable()
    {
        return m_oTable;
    }
    
    /**
     * 
     * 功能描述: 获取表格模型<br>
     * 
     */
    public DefaultTableModel getTableModel()
    {
        return m_oTableModel;
    }
    
    /**
     * 
     * 功能描述: 设置是否可编辑<br>
     * 
     */
    public void setEditor(boolean isEditor)
    {
        this.isEidtor = isEditor;
    }
    
    /**
     * 
     * 功能描述: 获取是否可编辑<br>
     * 
     */
    public boolean getEditor()
    {
        return this.isEidtor;
    }
    

    /**
     * 构造selectPackagesInfoList
     *
     */
    private void initPackagesInfoList()
    {
        selectPackagesInfoList = new ArrayList<SelectPackgesInfo>();
        List<String> devTypeList = m_oTask.getDeviceTypes();
        LoadFileInfoListParam m_oLoadParam = m_oTask.getLoadFileInfoListParam();
        // There are three cases. With no load-file list, or an empty one, each device type gets a
        // record with no path. With a single device type, it takes the file name of the first load
        // file. With several, each type takes the absolute path of the first load file whose
        // device resolves to it.
        if(m_oLoadParam == null || m_oLoadParam.getLoadFileInfoList().size() == 0)
        {
            for(String devTypeName : devTypeList)
            {
                SelectPackgesInfo packageInfo = new SelectPackgesInfo();
                packageInfo.setDevTypeName(devTypeName);
                selectPackagesInfoList.add(packageInfo);
            }
        }
        else if(devTypeList.size() == 1)
        {
            SelectPackgesInfo packageInfo = new SelectPackgesInfo();
            packageInfo.setDevTypeName(devTypeList.get(0));
            LoadFileInfo fileInfo = m_oLoadParam.getLoadFileInfoList().get(0);
            packageInfo.setFilePath(fileInfo.getFileName());
            selectPackagesInfoList.add(packageInfo);
        }
        else 
        {
            List<LoadFileInfo> fileInfoList = m_oLoadParam.getLoadFileInfoList();
            IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
            for(String devTypeName : devTypeList)
            {
                for(LoadFileInfo fileInfo : fileInfoList)
                {
                    // Each load file's device id is resolved through the device info manager to
                    // learn its device type; the break keeps only the first match per type, and a
                    // type with no match gets no record.
                    Resource res = oDeviceInfoMgr.getResourceForID(fileInfo.getDeviceId());
                    if(devTypeName.equals(res.getDeviceType()))
                    {
                        SelectPackgesInfo packageInfo = new SelectPackgesInfo();
                        packageInfo.setDevTypeName(devTypeName);
                        packageInfo.setFilePath(fileInfo.getAbsoluteFilePath());
                        selectPackagesInfoList.add(packageInfo);
                        break;
                    }
                }
            }

        }
    }
    
    /**
     * 功能描述: 在界面改变了加载包路径时，使保存的路径与界面一致
     */
    public List<SelectPackgesInfo> fillSimPackageInfoList(int pathType)
    {
        // The same list object is cleared and refilled on every call, so a reference a caller kept
        // from an earlier call changes as well.
        modifyPackagesInfoList.clear();
        int rowCount = m_oTableModel.getRowCount();
        for(int i = 0;i < rowCount;i++)
        {
            String devType = m_oTableModel.getValueAt(i, DEVTYPE_COL).toString();
            String path = "";
            // A null cell from a newly added row is treated as an empty path.
            if(m_oTableModel.getValueAt(i, PACKAGEPATH_COL) != null)
             path = m_oTableModel.getValueAt(i, PACKAGEPATH_COL).toString();
            // Keeps only the last name component: a path ending in pkg/a.bin gives a.bin, and an
            // empty path gives an empty name.
            String fileName = getFileName(path);
            for(SelectPackgesInfo packageInfo : selectPackagesInfoList)
            {
                if(devType.equals(packageInfo.getDevTypeName()))
                {
                    // Values 0 and 2 update the file path and file name, 1 updates only the
                    // rollback path, and any other value changes nothing. A record is listed as
                    // modified only when the cell text differs from the stored value; for example,
                    // an empty cell compared with a null stored path still counts as a change.
                    if(pathType == 0 || pathType == 2)
                    {
                        if(!path.equals(packageInfo.getFilePath()))
                        {
                            packageInfo.setFilePath(path);
                            packageInfo.setFileName(fileName);
                            modifyPackagesInfoList.add(packageInfo);
                        }
                    }
                    else if(pathType == 1)
                    {
                        if(!path.equals(packageInfo.getRollBackPath()))
                        {
                            packageInfo.setRollBackPath(path);
                            modifyPackagesInfoList.add(packageInfo); 
                        }
                    }
                    // Only the first record with this device type is considered, so any later
                    // duplicate of the type is never updated.
                    break;
                }
            }
        }
        return modifyPackagesInfoList;
    }
    
    /**
     * 
     * 功能描述: 获取根据任务的设备类型字段刷新后的加载包信息<br>
     * 
     * @return
     */
    public List<SelectPackgesInfo> getPackInfoList()
    {        
        return selectPackagesInfoList;
    }
    
    /**
     * 获取新增的设备类型
     *
     */
    public List<String> getAddDevtypeList()
    {
        return addDevTypeList;
    }
    
    /**
     * 获取删除的设备类型
     *
     */
    public List<String> getdelDevtypeList()
    {
        return delDevTypeList;
    }
    
    /**
     * 根据设备类型列表，构建加载包信息
     *
     */
    public boolean isAddDevtype(List<String> devTypeList)
    {
        boolean isAdd = false;
        // Each requested type missing from the records gets a new record with no path, an entry in
        // addDevTypeList and a new table row. Types already present are left untouched, and the
        // result is true if at least one type was added.
        for(String devTypeName : devTypeList)
        {
            boolean isExist = false;
            for(SelectPackgesInfo packageInfo : selectPackagesInfoList)
            {
                if(packageInfo.getDevTypeName().equals(devTypeName))
                {
                   isExist = true;
                   break;
                }
            }
            if(!isExist)
            {
                SelectPackgesInfo packageInfo = new SelectPackgesInfo();
                packageInfo.setDevTypeName(devTypeName);
                selectPackagesInfoList.add(packageInfo); //新增
                addDevTypeList.add(devTypeName);
                addRowDataByDevTyep(devTypeName);
                isAdd = true;
            }
        }
        return isAdd;
    }
    
    /**
     * 删除已删除的设备类型加载包信息
     *
     */
    public boolean isDelDevtype(List<String> devTypeList)
    {
        // Each record whose device type is absent from the given list is dropped at once and
        // logged in delDevTypeList, while its row is only queued for removal. The result is true
        // if any record was removed.
        boolean isDel = false;
        // 遍历副本，以便在循环中从原列表删除
        for(SelectPackgesInfo packageInfo : new ArrayList<SelectPackgesInfo>(selectPackagesInfoList))
        {
            boolean isExist = false;
            for(String devTypeName : devTypeList)
            {
                if(packageInfo.getDevTypeName().equals(devTypeName))
                {
                    isExist = true;
                    break;
                }
            }
            if(!isExist)
            {
                selectPackagesInfoList.remove(packageInfo); //删除
                delDevTypeList.add(packageInfo.getDevTypeName());
                deleteRowDataByDevTyep(packageInfo.getDevTypeName());
                isDel = true;
            }
        }
        return isDel;
    }
    
    /**
     * 
     * 功能描述: 根据设备类型获取路径<br>
     * 
     * @param devType
     * @return packPath
     */
    public String getFilePath(String devType)
    {
        // A linear search by device type that returns the first matching record's file path; the
        // empty string is returned only when no record has that type.
        for(SelectPackgesInfo packageInfo : selectPackagesInfoList)
        {
            if(devType.equals(packageInfo.getDevTypeName()))
            {
                return packageInfo.getFilePath();
            }
        }
        return "";
    }

    /**
     * 
     * 功能描述: 加载包配置页同步基本页<br>
     * 
     */
    public void updateLoadPackageConfiguration(ITask iTask)    
    {
        // After both calls the records cover exactly the task's current device types; rows for
        // removed types disappear only once the queued removals run on the event thread.
        List<String> devTypeList = iTask.getDeviceTypes();
        // 判断是增加设备类型还是删除设备类型
        isAddDevtype(devTypeList); 
        isDelDevtype(devTypeList);
    }
    
    private String getFileName(String filePath)
    {
        if(filePath.equals(""))
        {
            return "";
        }
        File f = new File(filePath);
        return f.getName();
    }

    /**
     * Draws a path cell as a read-only text field with the button on its right. The button is
     * enabled only when the table reports the cell editable, and selection colours replace the
     * normal ones when the row is selected.
     */
    class pkgSelectButtonRenderer implements TableCellRenderer
    {
        // 面板
        JPanel panel = new JPanel();

        // 文本框
        JTextField textField = new JTextField();

        // 选择按钮
        JButton button = new JButton();

        /**
         * 功能描述 表格中路径列的按钮渲染器<br>
         * 
         * @param buttonText
         */
        public pkgSelectButtonRenderer(String buttonText)
        {
            button.setText(buttonText);
            button.setName("SelectPackagesDlg_jbInit_browseBtn");
            button.setSize(15, 20);
            textField.setBorder(new EmptyBorder(1, 1, 1, 1));
            textField.setEditable(false);
            panel.setLayout(new BorderLayout());
            panel.add(textField, "Center");
            panel.add(button, "East");
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column)
        {
            boolean isCellEditable = table.isCellEditable(row, column);
            button.setEnabled(isCellEditable);
            if(isSelected)
            {
                textField.setForeground(table.getSelectionForeground());
                textField.setBackground(table.getSelectionBackground());
            }
            else
            {
                textField.setEnabled(isCellEditable);
                textField.setForeground(table.getForeground());
                textField.setBackground(table.getBackground());
            }
            // Because each call builds a new renderer, a null value leaves the field empty instead
            // of showing text from another cell.
            if(value != null)
            {
                textField.setText(value.toString());
            }

            textField.repaint();
            return panel;
        }
    }

    /**
     * The path is chosen by browsing rather than typing, since the text field is read-only.
     * getCellEditorValue returns the field text, and JTable writes that into the model when
     * editing stops.
     */
    class pkgSelectButtonEditor extends AbstractCellEditor implements TableCellEditor
    {
        // 组件
        JPanel panel = new JPanel();

        // 文本框
        JTextField textField = new JTextField();

        // 选择按钮
        JButton button = new JButton();

        /**
         * 功能描述：打开选择路径对话框，并把获取的路径显示在表格里<br>
         * 
         * @param buttonText
         */
        public pkgSelectButtonEditor(String buttonText)
        {
            button.setText(buttonText);
            button.setSize(15, 20);
            button.setName("browseFileButton");

            textField.setBorder(new EmptyBorder(1, 1, 1, 1));
            textField.setEditable(false);
            textField.setName("browseFileText");
            panel.setLayout(new BorderLayout());
            panel.add(textField, "Center");
            panel.add(button, "East");
            // Clears any listeners the button already has before adding the browse handler, so a
            // click runs only that handler.
            final ActionListener[] als = button.getActionListeners();
            for(int i = 0;i < als.length;i++)
            {
                button.removeActionListener(als[i]);
            }
            button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionPerformedByEditor(textField.getText());
                }
            });
        }
        
        private void actionPerformedByEditor(String packagePath)
        {
            try
            {
                // A non-empty cell becomes the dialog's starting path; an empty cell falls back to
                // the last path used.
                if(!packagePath.equals(""))
                {
                    packagePathLast = packagePath;
                }
                browaseDlg = new SimPackageBrowseDlg(m_oTask, packagePathLast);
                if(browaseDlg.isClickOk)
                {
                    textField.setText(browaseDlg.getPath());
                    packagePathLast = browaseDlg.getPath();
                    // The chosen path goes into the selected row's path cell, then editing is
                    // stopped so the editor's value is committed to the same cell.
                    int row = m_oTable.getSelectedRow();
                    m_oTableModel.setValueAt(textField.getText(), row, PACKAGEPATH_COL);
                    textField.repaint();
                    if (null != m_oTable.getCellEditor())
                    {
                        m_oTable.getCellEditor().stopCellEditing();
                    }
                }
            } catch(DCException e)
            {
                // A DCException's error code is shown in a dialog over the task-management
                // selection panel when one exists, and over the main frame otherwise; any other
                // exception is only traced.
                if(null == DCFrameWorkUtil.getTaskMgmtOperationSelecPanel())
                {
                    DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getTaskMgmtOperationSelecPanel(),
                            e.getErrorCode(),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
                return;
            } catch(Exception e)
            {
                DCDebugTracer.trace(e);
                return;
            }
            
        }

        /**
         * 功能描述: 加载组件<br>
         * 
         * @return 组件
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // A null value leaves the field as it is, which for a freshly built editor means
            // empty.
            if(value != null)
            {
                textField.setText(value.toString());
            }

            textField.repaint();
            return panel;
        }

        /**
         * 功能描述: 获取文本框的值<br>
         * 
         * @return 文本框的值
         */
        public Object getCellEditorValue()
        {
            return textField.getText();
        }

        /**
         * 功能描述: <br>
         * 
         * @param anEvent
         * @return 是否可编辑
         */
        public boolean isCellEditable(EventObject anEvent)
        {
            // Any event, including a single click, starts editing, so one click shows the button;
            // the table's own isCellEditable still decides whether editing is allowed at all.
            return true;
        }

        /**
         * 功能描述: 是否选择单元格<br>
         * 
         * @param anEvent
         * @return 是否选择单元格
         */
        public boolean shouldSelectCell(EventObject anEvent)
        {
            return true;
        }

        /**
         * 功能描述: 停止编辑<br>
         * 
         * @return 是否停止成功
         */
        public boolean stopCellEditing()
        {
            textField.repaint();
            return super.stopCellEditing();
        }

        /**
         * This overload takes no arguments and is not part of TableCellEditor; it returns only the
         * text field, not the panel holding the button.
         */
        public Component getTableCellEditorComponent()
        {
            return textField;
        }
    }
    
    public boolean validateFilePath()
    {    	
    	int rowCount = m_oTableModel.getRowCount(); 
        for(int i = 0; i < rowCount; i++)
        {
            // DEVICE_PKGPATH_COL is column 1, the same as PACKAGEPATH_COL. Validation fails at the
            // first row whose path is null or an empty string.
            if (m_oTableModel.getValueAt(i, DEVICE_PKGPATH_COL) == null ||
            		m_oTableModel.getValueAt(i, DEVICE_PKGPATH_COL).equals("")) 
            {
            	return false;
            }
        }
    	
        // Only the rollback-path mode copies the table back into the records here; for the other
        // modes the records stay as they are until fillSimPackageInfoList is called.
        if (pathType == 1)
        {
        	fillSimPackageInfoList(pathType);
        }	
	   return true;
    }
    
    /**
     * 
     * 加载的包路径
     * 
     */
    public String pkgPath()
    {
        List<String> pathList = new ArrayList<String>();
        List<SelectPackgesInfo> pkgInfoList = getPackInfoList();
        for(SelectPackgesInfo pkgInfo : pkgInfoList)
        {
            pathList.add(pkgInfo.getFilePath());
        }
        // A single record returns its file path unchanged. With several, the separator is taken
        // from the first path, '/' if it contains one and a backslash otherwise; for example, a
        // first path of /a/b.pkg picks '/', and the tabbed pane then combines the paths.
        if(pathList.size() == 1)
        {
            return pathList.get(0);
        }
        String fristPath = pathList.get(0);
        String pathSeparatorChar = File.separator;
        if(-1 != fristPath.indexOf("/"))
        {
            pathSeparatorChar = "/";
        }
        else
        {
            pathSeparatorChar = "\\";
        }
        return loadPackageTabbedPan.getPath(pathList, pathSeparatorChar, fristPath);
    }

    protected String getCurrentContext()
    {
        String strHelpFileName = null;
        strHelpFileName = ResourceManager.getInstance().getResString("", "helpmapfile");
        return strHelpFileName;
    }
    
	public void setFilePath(String filePath,String deviceType)
	{
		// Writes the path into every row whose device type matches, through the table view; the
		// records change only when fillSimPackageInfoList runs later.
		int rowCount = m_oTable.getRowCount();
		for(int i = 0; i < rowCount; i++)
		{
			String devType = m_oTable.getValueAt(i, DEVTYPE_COL).toString();
			if (devType.equals(deviceType))
			{
				m_oTable.setValueAt(filePath, i, DEVICE_PKGPATH_COL);
			}
		}
	}
}
