/*
 * Builds a modal dialog that shows device counts per task in a sortable table, with a one-line
 * totals strip below it, and lets the user save, print or preview the figures. The constructor
 * lays out the widgets first and then fills the top model with one row per task. It also builds
 * the totals into m_oVecTotal and the lower table. Save, print and preview all rebuild the same
 * rows through tableDataVec, which appends the totals as a last row, and pass them to
 * DCTablePrintable. Header drag listeners keep the column widths of the two tables matched.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCPrintSupportor;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCTablePrintable;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.WindowStyleButton;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * This dialog box displays the task summary.
 */
public class TaskStatisticsDlg extends DCModalDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * Model of the upper table, created in jbInit with the six column headings and zero rows;
     * setTableData adds one row per task to it.
     */
    private DCSortableTableModel m_oTaskstatisticsModel;
    /**
     * Model of the lower table; it is replaced on each setTableData call and holds no rows,
     * because the totals are passed to it as column names.
     */
    private DefaultTableModel m_oTotalTaskstatisticsModel;
    /**
     * Resolved once per dialog instance; the array serves as the upper table's headings, as the
     * column count copied by tableDataVec and as the headings of every printable.
     */
    private String[] m_oTaskStatisticsTableColumns = {
        ResourceManager.getInstance().getResString("TASK_NAME"),
        ResourceManager.getInstance().getResString("TOTAL_DEVICES"),
        ResourceManager.getInstance().getResString("RUNNING_DEVICES"),
        ResourceManager.getInstance().getResString("NOT_RUN_DEVICES"),
        ResourceManager.getInstance().getResString("SUCCESS_DEVICES"),
        ResourceManager.getInstance().getResString("FAILURE_DEVICES")
    };
    /**
     * Upper table showing one row per task; save, print and preview read their cell text from it
     * rather than from the model.
     */
    private DCExtendedTable m_statisticsTable;
    /**
     * Lower table whose header line shows the totals; its scroll pane is only 20 pixels high, so
     * only that header is visible.
     */
    private JTable m_totalStatisticsTable;
    
    /**
     * Six totals entries in column order: the total label, the summed device count and four
     * "count(percent%)" strings. tableDataVec reads the first six entries, so setTableData must
     * run before any save, print or preview.
     */
    private Vector m_oVecTotal;
    /**
     * Root panel with a null layout; every child is positioned by the absolute bounds set in
     * jbInit.
     */
    JPanel oMainPanel = null;
    
    /**
     * Toolbar buttons; each handler marks its own button as pressed and clears the pressed state
     * of the other two.
     */
    private WindowStyleButton m_saveButton = null;
    private WindowStyleButton m_previewButton =null;
    private WindowStyleButton m_printButton =null;
    
    /**
     * Constructor for Task statistics dialog.              
     * 
     * @param listOfTasks List of Tasks which has been searched                    
     */
    public TaskStatisticsDlg(ArrayList listOfTasks)
    {
        // jbInit must run before setTableData, because setTableData adds rows to
        // m_oTaskstatisticsModel and sets a model on m_totalStatisticsTable, and both objects are
        // created in jbInit.
        setTitle(ResourceManager.getInstance().getResString("TASK_STATISTICS_DLG_TITLE"));
        jbInit();
        setTableData(listOfTasks);
        // Registers F1 on the content pane with the topic key returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),getCurrentContext());
    }
    
    /**
     * Displays the table data.              
     * 
     * @return                      void.                       
     * 
     */
    private void setTableData(ArrayList listOfTasks)
    {
        // Integer sums across all tasks; they feed the totals line built after the loop.
        int iTotalDevices                    = 0;
        int iTotalrunningDevices             = 0;
        int iTotalnotrunningDevices          = 0;
        int iTotalSuccessfulDevices          = 0;
        int iTotalfailureDevices             = 0;
            
        // Scratch values for one task's percentages: each Cal is the raw percent and each Res is
        // that percent rounded to two decimals.
        double iTotalrunningDevicesCal         = 0;
        double iTotalrunningDevicesRes         = 0;
        double iTotalnotrunningDevicesCal      = 0;
        double iTotalnotrunningDevicesRes      = 0;
        double iTotalSuccessfulDevicesCal      = 0;
        double iTotalSuccessfulDevicesRes      = 0;
        double iTotalfailureDevicesCal         = 0;     
        double iTotalfailureDevicesRes         = 0;     
        // A new totals vector is created on each call, so no entries are left over from an earlier
        // fill.
        m_oVecTotal = new Vector();
        Vector vecStat = null;
        
        //  Filling rows of table 
        for (int i = 0; i < listOfTasks.size(); i++)
        {
            // TaskStatistics derives the five counts from one ITask; each list element must be an
            // ITask, otherwise the cast throws ClassCastException.
            TaskStatistics oTaskStatistics = new TaskStatistics((ITask)listOfTasks.get(i));
            int iTaskRunningDevices                = oTaskStatistics.getRunningDevices();
            int iTaskTotalDevices                  = oTaskStatistics.getTotalDevices();
            int iTaskNotRunningDevice              = oTaskStatistics.getNotRunningDevices();
            int iTaskSuccessfulDevices             = oTaskStatistics.getSuccessfulDevices();
            int iTaskFailureDevices                = oTaskStatistics.getFailureDevices();

            vecStat = new Vector();
            
            // Percent of this task's devices in each state. For example, 1 running of 3 total
            // gives 33.333... Because the division is done in double, a task with 0 total and 0
            // running gives NaN instead of throwing.
            iTotalrunningDevicesCal         = (((double)iTaskRunningDevices/iTaskTotalDevices)*100);
            // Rounds half up to two decimals: 33.333*100 = 3333.33, plus 0.5 is 3333.83, the int
            // cast gives 3333, and /100.0 gives 33.33. A NaN input casts to 0, so it shows as 0.0.
            iTotalrunningDevicesRes         = ((int)(0.5+(iTotalrunningDevicesCal*100)))/100.0;
            iTotalnotrunningDevicesCal      = (((double)iTaskNotRunningDevice/iTaskTotalDevices)*100);
            iTotalnotrunningDevicesRes      = ((int)(0.5+(iTotalnotrunningDevicesCal*100)))/100.0;
            iTotalSuccessfulDevicesCal      = (((double)iTaskSuccessfulDevices/iTaskTotalDevices)*100);
            iTotalSuccessfulDevicesRes      = ((int)(0.5+(iTotalSuccessfulDevicesCal*100)))/100.0;
            iTotalfailureDevicesCal         = (((double)iTaskFailureDevices/iTaskTotalDevices)*100);
            iTotalfailureDevicesRes         = ((int)(0.5+(iTotalfailureDevicesCal*100)))/100.0;
            // The row order must match the column headings. Column 1 holds a boxed Integer, and
            // columns 2 to 5 hold text such as "1(33.33%)".
            vecStat.addElement(oTaskStatistics.getTaskName());
            vecStat.addElement(iTaskTotalDevices);
            vecStat.addElement(iTaskRunningDevices+"("+iTotalrunningDevicesRes+"%)");
            vecStat.addElement(iTaskNotRunningDevice+"("+iTotalnotrunningDevicesRes+"%)");
            vecStat.addElement(iTaskSuccessfulDevices+"("+iTotalSuccessfulDevicesRes+"%)");
            vecStat.addElement(iTaskFailureDevices+"("+iTotalfailureDevicesRes+"%)");
            
            // Sums are plain int additions, so very large counts would wrap around.
            iTotalDevices += iTaskTotalDevices;
            iTotalrunningDevices += iTaskRunningDevices;
            iTotalnotrunningDevices += iTaskNotRunningDevice;
            iTotalSuccessfulDevices += iTaskSuccessfulDevices;
            iTotalfailureDevices += iTaskFailureDevices;
            // addRow with a Vector appends the row to the sortable model, which shows it in the
            // upper table straight away.
            m_oTaskstatisticsModel.addRow(vecStat);
            vecStat = null;
        } 
        
        //Filling rows of Down table.
        double downTableRunningDecicesCal  = (((double)iTotalrunningDevices/iTotalDevices)*100);
        double downTableRunningDecicesRes   = ((int)(0.5+(downTableRunningDecicesCal*100)))/100.0;
        double downTableNotRunningDecicesCal   = (((double)iTotalnotrunningDevices/iTotalDevices)*100);
        double downTableNotRunningDecicesRes  = ((int)(0.5+(downTableNotRunningDecicesCal*100)))/100.0;
        double downTableSucessfulDevicesCal      = (((double)iTotalSuccessfulDevices/iTotalDevices)*100);
        double downTableSucessfulDevicesRes      = ((int)(0.5+(downTableSucessfulDevicesCal*100)))/100.0;
        double downTableFailureDevicesCal         = (((double)iTotalfailureDevices/iTotalDevices)*100);
        double downTableFailureDevicesRes         = ((int)(0.5+(downTableFailureDevicesCal*100)))/100.0;
        // Entries 0 and 1 are appended, so the vector has size 2 when the inserts below start.
        m_oVecTotal.addElement(ResourceManager.getInstance().getResString("TASK_STATISTICS_TOTAL"));
        m_oVecTotal.addElement(iTotalDevices);
        // Each insert index equals the current size of the vector, so these four calls append in
        // order and fill positions 2 to 5 to match columns 2 to 5.
        m_oVecTotal.insertElementAt(iTotalrunningDevices+"("+downTableRunningDecicesRes+"%)",2);
        m_oVecTotal.insertElementAt(iTotalnotrunningDevices+"("+downTableNotRunningDecicesRes+"%)",3);
        m_oVecTotal.insertElementAt(iTotalSuccessfulDevices+"("+downTableSucessfulDevicesRes+"%)",4);
        m_oVecTotal.insertElementAt(iTotalfailureDevices+"("+downTableFailureDevicesRes+"%)",5);
        // DefaultTableModel(Vector, int) treats the vector as column names and creates zero rows,
        // so the totals appear as the lower table's header.
        m_oTotalTaskstatisticsModel = new DefaultTableModel(m_oVecTotal, 0);
        m_totalStatisticsTable.setModel(m_oTotalTaskstatisticsModel);
    }
    
    /**
     * Initialize dialog box properties.              
     * 
     * @return                      void.                       
     * 
     */
    private void jbInit()
    {
        // Absolute layout: the toolbar sits at the top left, the two tables share tablePanel below
        // it, and the close button is at the bottom right.
        oMainPanel = new JPanel();
        oMainPanel.setName("TaskMgmt_TaskStatisticsDlg_oMainPanel");
        oMainPanel.setLayout(null);
        JPanel oToolBarPanel = new JPanel();
        JPanel tablePanel = new JPanel();
        tablePanel.setName("TaskMgmt_TaskStatisticsDlg_tablePanel");
        tablePanel.setBounds(new Rectangle(12,50,695,273));
        tablePanel.setLayout(null);
        oToolBarPanel.setBounds(new Rectangle(12, 12, 200, 30));
        oToolBarPanel.setLayout(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        ImageIcon saveIcon = ResourceManager.getInstance().getImage("save.gif");
        ImageIcon previewIcon = ResourceManager.getInstance().getImage("preview.gif");
        ImageIcon printIcon = ResourceManager.getInstance().getImage("print.gif");
        
        //create the save, preview and print buttons
        m_saveButton = new WindowStyleButton();
        m_saveButton.setName("TaskMgmt_TaskStatisticsDlg_m_saveButton");
        m_previewButton = new WindowStyleButton();
        m_previewButton.setName("TaskMgmt_TaskStatisticsDlg_m_previewButton");
        m_printButton = new WindowStyleButton();
        m_printButton.setName("TaskMgmt_TaskStatisticsDlg_m_printButton");
        
        m_saveButton.setPreferredSize(new Dimension(25,25));
        m_saveButton.setMaximumSize(new Dimension(25,25));
        m_saveButton.setMinimumSize(new Dimension(25,25));
        m_saveButton.setIcon(saveIcon);
        m_previewButton.setIcon(previewIcon);
        m_printButton.setIcon(printIcon);
        
        //group the tool bar buttons
        ButtonGroup viewButtonGrp = new ButtonGroup();
        viewButtonGrp.add(m_saveButton);
        viewButtonGrp.add(m_previewButton);
        viewButtonGrp.add(m_printButton);
        
        m_saveButton.setToolTipText(ResourceManager.getInstance().getResString("SAVE"));
        m_previewButton.setToolTipText(ResourceManager.getInstance().getResString("PRINT_PREVIEW"));
        m_printButton.setToolTipText(ResourceManager.getInstance().getResString("LEGEND_PRINT"));

        m_previewButton.setPreferredSize(new Dimension(25,25));
        m_previewButton.setMaximumSize(new Dimension(25,25));
        m_previewButton.setMinimumSize(new Dimension(25,25));
        m_printButton.setPreferredSize(new Dimension(25,25));
        m_printButton.setMaximumSize(new Dimension(25,25));
        m_printButton.setMinimumSize(new Dimension(25,25));
        
        // attaching action listener to the tool bar components        
        m_saveButton.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 saveButtonActionPerformed();
             }});      
         m_previewButton.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 previewButtonActionPerformed();
             }});      
         m_printButton.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 printRecords();
             }});
               
         m_saveButton.setBorder(null);
         m_previewButton.setBorder(null);
         m_printButton.setBorder(null);
         
         toolBar.add(m_saveButton);
         toolBar.add(m_previewButton);
         toolBar.add(m_printButton);
                      
        // m_oCancelBtn is not declared here, so it comes from DCModalDialog; this class only moves
        // and relabels it as the close button.
        m_oCancelBtn.setBounds(new Rectangle(626, 335, 80, 21));
        m_oCancelBtn.setName("TaskMgmt_TaskStatisticsDlg_m_oCancelBtn");
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString(
                "TASK_STATISTICS_CLOSE_BUTTON"));
        
        oToolBarPanel.add(toolBar, BorderLayout.PAGE_START);
        JScrollPane tableScrPan = new JScrollPane();
        JScrollPane totStatScrPan  = new JScrollPane();
        // The upper scroll pane fills the first 250 pixels of tablePanel, and the 20-pixel pane
        // starting at y=252 shows only the header of the totals table.
        tableScrPan.setBounds(new Rectangle(0,0,696,250));
        totStatScrPan.setBounds(new Rectangle(0,252,696,20));
        // Column count comes from the headings array, so every row added by setTableData must have
        // six entries.
        m_oTaskstatisticsModel = new DCSortableTableModel(m_oTaskStatisticsTableColumns,0);
        m_statisticsTable = new DCExtendedTable(m_oTaskstatisticsModel);
        m_totalStatisticsTable = new JTable();
        m_totalStatisticsTable.setBounds(8,260,627,20);
        m_statisticsTable.getTableHeader().setReorderingAllowed(false);
        m_statisticsTable.setRowHeight(21);
        // Fixes the header height at 21 pixels to match the row height; the width is taken from
        // the table's size at this moment.
        m_statisticsTable.getTableHeader().setPreferredSize(new Dimension(m_statisticsTable.getSize().width,21));
        m_totalStatisticsTable.getTableHeader().setReorderingAllowed(false);
        // Each header gets a listener that copies its column widths to the other table while the
        // user drags.
        m_statisticsTable.getTableHeader().addMouseMotionListener(new TopTableHeaderListener());
        m_totalStatisticsTable.getTableHeader().addMouseMotionListener(new DownTableHeaderListener());
        // A single click on a header sorts by that column, and the loop makes all six columns
        // sortable.
        m_statisticsTable.setSortableClickCount(1);
        for ( int i = 0; i<m_oTaskStatisticsTableColumns.length; i++)
        {
            m_statisticsTable.setColumnSortable(i,true);
        }
        TableColumnModel tcm = m_statisticsTable.getColumnModel();
        DataAllignmentInRight renderer = new DataAllignmentInRight();
        // The name column keeps the default renderer; the five numeric columns share one
        // right-aligning renderer.
        tcm.getColumn(0).setCellRenderer(new DefaultTableCellRenderer());
        tcm.getColumn(1).setCellRenderer(renderer);
        tcm.getColumn(2).setCellRenderer(renderer);
        tcm.getColumn(3).setCellRenderer(renderer);
        tcm.getColumn(4).setCellRenderer(renderer);
        tcm.getColumn(5).setCellRenderer(renderer);
        tablePanel.add(tableScrPan);
        // Adding the table to the viewport makes the scroll pane show the table header as its
        // column header.
        tableScrPan.getViewport().add(m_statisticsTable,null);
        oMainPanel.add(oToolBarPanel, null);
        tablePanel.add(totStatScrPan);
        totStatScrPan.getViewport().add(m_totalStatisticsTable,null);
        oMainPanel.add(tablePanel,null);
        oMainPanel.add(m_oCancelBtn, null);
        // Only oMainPanel is added to the content pane; every other widget hangs beneath it.
        getContentPane().add(oMainPanel);    
    }
    
    /**
     * Saves the records to file according to the user selection.              
     * 
     * @return                      void.                       
     * 
     */
    private void saveButtonActionPerformed()
    {
        // Marks save as the active tool and clears the pressed state of the other two buttons
        // before the chooser opens.
        m_saveButton.getModel().setPressed(true);
        m_saveButton.getModel().setRollover(true);
        m_previewButton.getModel().setPressed(false);
        m_printButton.getModel().setPressed(false);
        m_previewButton.setBorder(null);
        m_printButton.setBorder(null);
        m_saveButton.setBorder(null);
        m_previewButton.repaint();
        m_printButton.repaint();
        m_saveButton.repaint();
        
        //Creating the save file chooser dialog with the default folder as "report".
        String strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory()
                + File.separator + "report/";
        File fileDoc   = new File(strPath);
        if (!fileDoc.exists()){
            try{
                // If mkdir throws, the error is traced and no chooser opens. A false return value
                // is ignored, and the chooser still opens.
                fileDoc.mkdir();
            }catch(Exception ex){
                DCDebugTracer.trace(ex);
                return;
            }
        }        
        final DCSaveFileChooser oFileChooserDlg =   new DCSaveFileChooser(strPath,false);
        //Setting the file Filters.
        oFileChooserDlg.setFileFilter(7);
        // Only the filter set above is offered, and the encoding option lets the user choose the
        // charset passed on to saveRecords.
        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oFileChooserDlg.setEncodingEnabled(true);
         
        int iReturnVal = -1;
        iReturnVal = oFileChooserDlg.showSaveDialog(DCFrameWorkUtil.getMainFrame());
        // 0 is the approve option of the file chooser
        if (iReturnVal == 0)
        {
            // The extension test lowercases the name in the application's locale, so "Report.CSV"
            // is accepted and "report.xls" gets the error dialog with no save.
            String strFileName = oFileChooserDlg.getFullFileName();
            //Check whether the selected file type is supported or not.The supported
            // file types are ".html,.htm,.txt,.csv".
            if( !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".html")
                    && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                    ".htm")
                    && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                    ".txt")
                    && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                    ".csv")){

                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "TASK_STATISTICS_TABLE_FILE_TYPE_NOT_SUPP"),
                        ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
                        0);
                return;
            }
            //Calling the method for saving report to selected destination file.
            saveRecords(strFileName,oFileChooserDlg.getUserEncoding());
        }
    }
       
    /**
     * Saves the file and show the status message to the user.              
     * 
     * @param strFileName - Name of the file where the table data has to be saved.            
     * @return            void
     * 
     */
    private void saveRecords(final String strFileName, final String strEncoding)
    {

        // All file work runs in a runnable queued on the event thread, which starts after this
        // handler has returned.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                final DCTablePrintable printable;
                String strHeader = ResourceManager.getInstance().getResString(
                        "TASK_STATISTICS_DLG_TITLE");
                Vector tableData = new Vector();;
                String fileHeader = null;;
                String strUserName = DCFrameWorkUtil.getUserName();
                fileHeader = strUserName;
                        
                // The row count is read from the table when the runnable runs, so it reflects the
                // rows present at that moment.
                final int iRowCount = m_statisticsTable.getRowCount();
                final int iColumnCount = m_oTaskStatisticsTableColumns.length;
                tableData =tableDataVec(iRowCount,iColumnCount);
                
                try
                {
                    // Row count is tableData.size(), which is the task rows plus one totals row,
                    // the same value print and preview compute as iRowCount + 1.
                    printable = new DCTablePrintable(strHeader, fileHeader, " ", 
                            m_oTaskStatisticsTableColumns, tableData,tableData.size(),true);
                }catch(Exception ex)
                {
                    DCDebugTracer.trace(ex);
                    return;
                }
                // File type follows the extension: ".html" or ".htm" in any case gives html,
                // ".csv" gives csv, and anything else, which after the check in
                // saveButtonActionPerformed is ".txt", gives txt.
                String strFileType = null;
                //Checking the extension from the name of the file.
                        if( strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                                                    ".html")
                                                    || strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                                                            ".htm")
                                                    || strFileName.endsWith(".HTML")
                                                    || strFileName.endsWith(".HTM")){
                            strFileType = "html";
                        }
                        else if(strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                                ".csv")){
                            strFileType = "csv";
                        }
                        else{
                            strFileType = "txt";
                        }
                        //Calling the DCPrintSupportor class saveToFileNoCheck method.
                        boolean bSaveSuccess = false;
                        try{
                            bSaveSuccess = DCPrintSupportor.saveToFileNoCheck(DCFrameWorkUtil.getMainFrame(), 
                                    strFileName, printable, strFileType, strEncoding);
                        }catch(Exception e){
                            DCDebugTracer.trace(e);
                        }
                        if(bSaveSuccess){
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
                                    ResourceManager.getInstance().getResString(
                                            "SAVE_SUCCESS"),
                                    ResourceManager.getInstance().getResString(
                                            "INFO"),
                                    1);
                        }
                        else{
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
                                    ResourceManager.getInstance().getResString(
                                            "SAVE_FAILURE"),
                                    ResourceManager.getInstance().getResString(
                                            "ERROR_MESSAGE"),
                                    0);
                        }
            }
        });
    }
    
    /**
     * Prints the records according to user selection.              
     * 
     * @return                      void.                       
     * 
     */    
    private void printRecords(){
        // Same pressed-state handling as save, with print as the active button.
        m_printButton.getModel().setPressed(true);
        m_printButton.getModel().setRollover(true);
        m_saveButton.getModel().setPressed(false);
        m_previewButton.getModel().setPressed(false);
        m_saveButton.setBorder(null);
        m_previewButton.setBorder(null);
        m_printButton.setBorder(null);
        m_saveButton.repaint();
        m_previewButton.repaint();
        m_printButton.repaint();
        
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                final DCTablePrintable printable;
                String strHeader = ResourceManager.getInstance().getResString(
                        "TASK_STATISTICS_DLG_TITLE");
                Vector tableData = new Vector();;
                String fileHeader = null;;
                String strUserName = DCFrameWorkUtil.getUserName();
                fileHeader = strUserName;
                
                // The extra row counted in iPrintableRowCount is the totals row that tableDataVec
                // appends after the task rows.
                final int iRowCount = m_statisticsTable.getRowCount();
                final int iColumnCount = m_oTaskStatisticsTableColumns.length;
                final int iPrintableRowCount = iRowCount + 1;
                
                try 
                {
                    // If building the data or the printable throws, the error is traced and
                    // printing is skipped.
                    tableData = tableDataVec(iRowCount,iColumnCount);
                    printable = new DCTablePrintable(strHeader, fileHeader, " ", 
                            m_oTaskStatisticsTableColumns, tableData,iPrintableRowCount,false);
                }catch(Exception ex){
                    DCDebugTracer.trace(ex);
                    return;
                }
                try{
                    // Prints every page the printable reports, and exceptions from printing are
                    // traced only, with no message to the user.
                    DCPrintSupportor.print(DCFrameWorkUtil.getMainFrame(), printable,printable.getPageCount());
                }catch(Exception e){
                    DCDebugTracer.trace(e);
                }
            }
        });
    }
    
    /**
     * Displays a print preview panel.              
     * 
     * @return                      void.                       
     * 
     */
    private void previewButtonActionPerformed()
    {
        // Preview does its work directly on the event thread, unlike save and print, which defer
        // theirs.
        m_previewButton.getModel().setPressed(true);
        m_previewButton.getModel().setRollover(true);
        m_saveButton.getModel().setPressed(false);       
        m_saveButton.setBorder(null);
        m_saveButton.setBorder(null);
        m_saveButton.repaint();
        m_printButton.getModel().setPressed(false);
        m_printButton.setBorder(null);
        m_printButton.repaint();
        m_previewButton.setBorder(null);
        m_previewButton.repaint();
        getPreviewPanel();
    }
    
    /**
     * To get the help for this dialog.
     *  @ return void
     */
    protected void helpDisplay(){
        // Uses the same topic key as getCurrentContext, but registers it on the main frame instead
        // of on this dialog.
        DCHelpManager.getInstance().enableF1HelpKey(DCFrameWorkUtil.getMainFrame(), 
                "HELP_TOPIC_TASK_STATISTICS");
    }
    
    /**
     * Shows a print preview of the statistics.              
     * 
     * @return                      void.                       
     * 
     */
    private void  getPreviewPanel()
    {
        // Builds the same data and printable as printRecords, but passes it to the preview window.
        String strHeader = ResourceManager.getInstance().getResString(
                "TASK_STATISTICS_DLG_TITLE");    
        String fileHeader = null;
        String strUserName = DCFrameWorkUtil.getUserName();
        fileHeader = strUserName;
        DCTablePrintable printable = null;

        Vector tableData = new Vector();
        final int iRowCount = m_statisticsTable.getRowCount();
        final int iColumnCount = m_oTaskStatisticsTableColumns.length;
        final int iPrintableRowCount = iRowCount + 1;
         
        tableData =tableDataVec(iRowCount,iColumnCount); 
        try 
        {
             // If the constructor throws, printable stays null and the check below skips the
             // preview.
             printable = new DCTablePrintable(strHeader, fileHeader, " ", 
                                m_oTaskStatisticsTableColumns, tableData,iPrintableRowCount,false);
        }catch(Exception ex){
            DCDebugTracer.trace(ex);
        }
        //To preview the task report
        if( null != printable ){
            DCPrintSupportor.preview(DCFrameWorkUtil.getMainFrame(), printable, printable.getPageCount());
            
        }
    }    
    
    /**
     * The model of the component Table Row-wise data fetching
     * 
     * @return                      Vector.                       
     * 
     */
    private Vector tableDataVec( final int iRowCount, final int iColumnCount)
    {
        // Returns iRowCount task rows followed by one totals row, all as strings. For 3 tasks the
        // result has 4 rows of 6 cells each.
        Vector tableData = new Vector();
        Vector lastTableData = new Vector();

        for (int i = 0;i<iRowCount;i++){
            final Vector rowData = new Vector();
            for (int j = 0;j<iColumnCount;j++){
                // A null or empty cell becomes a single space, so every row keeps exactly
                // iColumnCount entries.
                if(null != m_statisticsTable.getValueAt(i,j) && !(m_statisticsTable.getValueAt(i,j).equals(""))){
                    rowData.add(m_statisticsTable.getValueAt(i,j).toString());
                }else{
                    rowData.add(" ");
                }
            }
            tableData.add(rowData);
        } 
        // Reads the first iColumnCount entries of m_oVecTotal, so that vector must have at least
        // six elements, or elementAt throws.
        for (int i = 0;i<iColumnCount;i++){
            lastTableData.add( m_oVecTotal.elementAt(i).toString());

        }
        tableData.add(lastTableData);
        return tableData;
    }

    /**
     * 
     * Description: This class extends the DefaultTableCellRenderer 
     *              and it is used to change the default allignment 
     *              of data to right for the table
     *
     */
    class DataAllignmentInRight extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1689660545635097659L;
        /**
         * The alignment is set again each time a value is rendered, so every cell in these columns
         * is drawn right-aligned.
         */
        protected void setValue(Object value) 
        {
            super.setValue(value);
            DefaultTableCellRenderer dtcr = this;
            dtcr.setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }
    
    /* 
     * creating MouseMotionListener class for making the columns
     * in the upper table and the down table of same length
     *  by dragging the column headers.
     */
    class TopTableHeaderListener implements MouseMotionListener
    {
        /**
         * Copies each column's current width in the upper table to the preferred width of the same
         * column below. Copying happens only while the pointer's x is under 685 pixels.
         */
        public void mouseDragged(MouseEvent e)
        {
            for( int i = 0;i < m_statisticsTable.getColumnCount();i++) 
            {
                int istatiticsTablelength = m_statisticsTable.getColumnModel().getColumn(i).getWidth();
                if (e.getX() < 685){
                    m_totalStatisticsTable.getColumnModel().getColumn(i).setPreferredWidth(istatiticsTablelength);                 
                }
            }
            // updateUI on both tables makes them re-read their look and layout, so the new widths
            // show during the drag.
            m_statisticsTable.updateUI();
            m_totalStatisticsTable.updateUI();
        }
        public void mouseMoved(MouseEvent e)
        {
            int colNum = 0;
            // getColumnIndexAtX returns -1 when x is past the last column, and the check skips the
            // tooltip in that case.
            colNum = m_statisticsTable.getColumnModel().getColumnIndexAtX(e.getX());
            if( colNum >-1 ){
                m_statisticsTable.getTableHeader().setToolTipText(m_statisticsTable.getColumnName(colNum));
            }
        }
    }

    /**
     * Mirror of TopTableHeaderListener: dragging a header in the totals table copies its widths up
     * to the task table. The loop bound is the upper table's column count, which equals the six
     * totals columns.
     */
    class DownTableHeaderListener implements MouseMotionListener
    {
        public void mouseDragged(MouseEvent e)
        {
            for( int i = 0;i < m_statisticsTable.getColumnCount();i++) 
            {
                int itotStatiticsTablelength = m_totalStatisticsTable.getColumnModel().getColumn(i).getWidth();
                if (e.getX() < 685){
                    m_statisticsTable.getColumnModel().getColumn(i).setPreferredWidth(itotStatiticsTablelength);                 
                }
            }
            m_statisticsTable.updateUI();
            m_totalStatisticsTable.updateUI();
        }
        public void mouseMoved(MouseEvent e)
        {
        }
    }

	/**
	 * This method is overriden to provide context level help.
	 */
	protected String getCurrentContext() {
		// Topic key used by the constructor to register F1 help on this dialog's content pane.
		return "HELP_TOPIC_TASK_STATISTICS";
	}
}
