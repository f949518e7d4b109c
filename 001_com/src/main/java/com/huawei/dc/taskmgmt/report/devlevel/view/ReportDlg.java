/*
 * Abstract modal dialog that shows one check report: a tree of check items on the left, and on the
 * right an HTML summary, a pair of view radio buttons, a table panel, and Save and Close buttons.
 * The constructor stores the node info, report type and task, then builds every part in a fixed
 * order. Subclasses supply the table, the layout, view switching and saving. Shared helpers build
 * tree-table rows, merge duplicate rows, make a timestamp, set up the file chooser and save on the
 * event thread. The task, the report type and the generation time recorded while the title is
 * built are state shared by the title, help and save paths.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.ReportSaveFileFilter;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.configtree.ConfigTreePanel;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.report.devlevel.ISaveFile;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportDevInfoMap;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/**
 * 报表显示主界面Dialog
 */

public abstract class ReportDlg extends DCModalDialog implements DCTreeEventListener{
    private static final long serialVersionUID = -4739158741025102526L;

    /**
     * 当前任务
     */
    protected ITask m_oTask = null;
    /**
     * 左边树面板
     */
    protected ConfigTreePanel m_oLeftTreePanel = null;
    /**
     * 右边模板标题面板 
     */
    protected JTextPane m_oRightReportTitlePanel = null;
    /**
     * 右边选择页面
     */
    protected JPanel m_oRightPagePanel = null;
    /**
     * 右边选择类型按钮
     */
    protected JPanel m_oRightRadioBtnPanel = null;
    /**
     * 右边表格面板
     */
    protected ReportTableMainPanel m_oRightTableMainPanel = null;
    /**
     * 关闭按钮面板
     */
    protected JPanel m_oCloseBtnPanel = null;
    
    /**
     * 查看的某条节点记录信息 
     */
    protected DevCheckNodeInfo m_oDevCheckNodeInfo = null;
    
    /**
     * 左边树中选中的当前节点
     */
    protected DevCheckNodeInfo m_oCurSelectedNodeInfo = null;
    
    /**
     * 获取资源管理器.
     */
    protected ResourceManager m_resMgr = ResourceManager.getInstance();
    /**
     * 对话框宽
     */
    protected static final int DLG_WIDTH = 750;
    /**
     * 对话框高
     */
    protected static final int DLG_HEIGHT = 450;
    
    /**
     * 报表类型
     * 0---预检查报表
     * 1---后检查报表
     * 2---检查比较报表
     * 其它---非检查报表
     */
    protected int iReportType = -1;
    
    /**
     * 报表的生成时间
     */
    protected String m_strReportGenerateTime = "";
    
    /**
     * 显示内容状态；1----显示差异；非1----显示全部
     */
    protected int iViewStatus = 1;
    
    /**
     * Runs viewDifferentCheckItem when clicked. Its label reads "difference" only for compare
     * reports and "failed" for every other type, and it is the button selected when the dialog
     * opens.
     */
    protected JRadioButton m_rbViewDiffence = null;
    
    /**
     * Runs viewAllCheckItem when clicked; it shares one ButtonGroup with m_rbViewDiffence, so only
     * one of the two can be selected.
     */
    protected JRadioButton m_rbViewAll = null;
    
    /**
     * 报表相关界面的构造函数 
     */
    public ReportDlg(DevCheckNodeInfo oDevCheckNodeInfo,int iReportType,ITask oTask) {
        // These fields must be set before initGUI, because the tree, the title HTML and the radio
        // label all read them. initGUI runs inside this constructor, so the abstract hooks it
        // calls run before any subclass field initializers or constructor body have executed.
        this.m_oDevCheckNodeInfo = oDevCheckNodeInfo;
        this.iReportType = iReportType;
        m_oTask = oTask;
        
        setResizable(true);
        initGUI();
    }

    /**
     * The order matters. The parts are created first, addAllComponent then places them, and
     * listeners are attached last, because addActinListener needs the tree panel to exist. F1 help
     * is bound to the topic that getCurrentContext picks for the report type.
     */
    private void initGUI() {
        setTitle(ResourceManager.getInstance().getResString("Check_Reports_Title"));
        initTreePanel();// 初始化左边树面板
        initRightReportTitlePanel(); // 初始化右边报表信息标题面板
        initRadiBtnPanel(); // 初始化右边选择类型按钮面板（查看差异、查看全部）
        initTablePanel(m_resMgr.getResString("CHECK_REPORT_CONFIG_TREE_ROOT")); // 初始化表格面板
        initButtonPanel(); // 初始化按钮面板
        addAllComponent(); // 添加组件
        addActinListener(); // 添加事件响应
        // -- 添加F1 Help
        DCHelpManager helpMgr = DCHelpManager.getInstance();
        helpMgr.enableF1HelpKey(getContentPane(), getCurrentContext());
    }
    
    /**
     * The title text is built once here, and getRightReportTitle also records
     * m_strReportGenerateTime, so the generation time shown is the moment the dialog was
     * constructed.
     */
    public void initRightReportTitlePanel(){
        m_oRightReportTitlePanel = new JTextPane();
        m_oRightReportTitlePanel.setName("Report_View_ReportDlg_m_oRightReportTitlePanel");
        m_oRightReportTitlePanel.setEditable(false);
        m_oRightReportTitlePanel.setContentType("text/html");
        m_oRightReportTitlePanel.setText(getRightReportTitle().toString());
        m_oRightReportTitlePanel.setPreferredSize(new Dimension(495, 130));
        m_oRightReportTitlePanel.setMinimumSize(new Dimension(495, 130));
        m_oRightReportTitlePanel.setBackground(DCFrameWorkUtil.getBackgroundColor());
    }
    
    /**
     * With no node info, m_oLeftTreePanel stays null, and every later user of it has to allow for
     * that (addActinListener does).
     */
    private void initTreePanel() {
        if(null == m_oDevCheckNodeInfo){
            return;
        }
        ConfigTreeNodeInfo oConfigTreeNodeInfo = null;
        // The root is converted recursively; getLeftContent returns null when the root is not a
        // check item, and the result is used directly.
        oConfigTreeNodeInfo =getLeftContent(m_oDevCheckNodeInfo);
        oConfigTreeNodeInfo.setTreeType(1);  
        m_oLeftTreePanel = new ConfigTreePanel(oConfigTreeNodeInfo,m_oTask);        
        
        m_oLeftTreePanel.setName("devicemanagement_ReportDlg_m_oLeftTreePanel");
        m_oLeftTreePanel.setPreferredSize(new Dimension(250, 500));
        m_oLeftTreePanel.setMinimumSize(new Dimension(250, 500));
    }
    
    /**
     * 初始化右边选择类型按钮面板（查看差异、查看全部）
     */
    @SuppressWarnings("serial")
    protected void initRadiBtnPanel(){
        m_oRightRadioBtnPanel = new JPanel();
        // Left-aligned flow with no horizontal gap and a vertical gap of 5; the only space between
        // the two buttons is the 50-pixel strut added after the first one.
        FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 0, 5);
        m_oRightRadioBtnPanel.setLayout(fl);
        // 初始化按钮
        m_rbViewDiffence = new JRadioButton();
        m_rbViewDiffence.setFocusable(false);
        m_rbViewDiffence.setName("DMSReportDlg_m_rbViewDiffence");
        // Compare reports contrast pre-check and post-check results, so the label says
        // "difference"; other report types filter on failed items instead.
        if(ReportConstant.COMPARE_CHECK_REPORT == iReportType){
            m_rbViewDiffence.setText(m_resMgr.getResString("DMSReportDlg_View_Diffence"));            
        }else {
            m_rbViewDiffence.setText(m_resMgr.getResString("DMSReportDlg_View_Failed"));
        }        
        m_oRightRadioBtnPanel.add(m_rbViewDiffence);
        m_oRightRadioBtnPanel.add(Box.createHorizontalStrut(50));
        // 监听按钮
        m_rbViewDiffence.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                ReportDlg.this.viewDifferentCheckItem();
            }
        });

        // 初始化按钮
        m_rbViewAll = new JRadioButton();
        m_rbViewAll.setFocusable(false);
        m_rbViewAll.setName("DMSReportDlg_m_rbViewAll");
        m_rbViewAll.setText(m_resMgr.getResString("DMSReportDlg_View_All"));
        m_oRightRadioBtnPanel.add(m_rbViewAll);
        // 监听按钮
        m_rbViewAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                ReportDlg.this.viewAllCheckItem();
            }
        });

        // 同一组按钮,保证组内只有一个按钮能被选择
        ButtonGroup viewButtonGrp = new ButtonGroup();
        viewButtonGrp.add(m_rbViewDiffence);
        viewButtonGrp.add(m_rbViewAll);

        // Setting selection programmatically fires no ActionEvent, so viewDifferentCheckItem is
        // not called here; the initial table content is left to the subclass, matching iViewStatus
        // defaulting to 1.
        m_rbViewDiffence.setSelected(true);
    }
    
    /**
     * 查看所有数据，包括不同的数据。
     */
    protected abstract void viewAllCheckItem();

    /**
     * 查看不同的数据。
     */
    public abstract void viewDifferentCheckItem();
    
    /**
     * 初始化表格
     */
    protected abstract void initTablePanel(String strRootNode);
    
    /**
     * 添加组件.与具体的报表类型相关.
     */
    protected abstract void addAllComponent();

    /**
     * 添加事件响应
     */
    protected void addActinListener() {

        // Registers this dialog for tree events. The two handlers here are empty, so a subclass
        // must override onTreeInit or onTreeNodeSelection to react to the tree.
        if (null != m_oLeftTreePanel) {
            m_oLeftTreePanel.addDeviceTreeEventListener(this);
        }

    }
    
    /**
     * Converts a DevCheckNodeInfo hierarchy into ConfigTreeNodeInfo by pre-order recursion. Each
     * converted node copies the ID and status, looks up its name as a resource key, and takes its
     * parent's ID as its parent ID. A null node, or a node that is not a check item, yields null.
     */
    protected ConfigTreeNodeInfo getLeftContent(DevCheckNodeInfo oDevCheckNodeInfo){
        ConfigTreeNodeInfo  oConfigTreeNodeInfo = null;
        if((null != oDevCheckNodeInfo)&&(oDevCheckNodeInfo.isCheckItem())){
            oConfigTreeNodeInfo = new ConfigTreeNodeInfo();
            oConfigTreeNodeInfo.setTreeType(1);
            oConfigTreeNodeInfo.setNodeID(oDevCheckNodeInfo.getNodeId());
            oConfigTreeNodeInfo.getConfigNodeAttr().setNodeName(m_resMgr.getResString(oDevCheckNodeInfo.getNodeName()));
            oConfigTreeNodeInfo.getConfigNodeAttrEx().setStatus(oDevCheckNodeInfo.getStatus());
            ConfigTreeNodeInfo oTmpTreeNodeInfo = null;
            for(int i=0;i<oDevCheckNodeInfo.getDevCheckNodeInfoLst().size();i++){
                // Each child's result is dereferenced without a null check, so every descendant of
                // a check item is expected to be a check item itself.
                oTmpTreeNodeInfo = getLeftContent(oDevCheckNodeInfo.getDevCheckNodeInfoLst().get(i));
                oTmpTreeNodeInfo.setParentID(oDevCheckNodeInfo.getNodeId());
                oConfigTreeNodeInfo.getNodeInfoLst().add(oTmpTreeNodeInfo);
            }
        }
        return oConfigTreeNodeInfo;
    }
    
    @Override
    public void onTreeInit(DCEventObject eventObject) {

    }

    @Override
    public void onTreeNodeSelection(DCEventObject eventObject) {

    }
    
    /**
     * Maps the report type to a help topic ID; any type other than the three check reports falls
     * back to the general task-report topic.
     */
    @Override
    protected String getCurrentContext() {
        String sHelpID = "";
        switch (iReportType) {
            case ReportConstant.PRECHECK_REPORT:
                sHelpID = "HELP_TOPIC_TASK_VIEW_PRE_CHECK_REPORT";
                break;

            case ReportConstant.POSTCHECK_REPORT:
                sHelpID = "HELP_TOPIC_TASK_VIEW_POST_CHECK_REPORT";
                break;

            case ReportConstant.COMPARE_CHECK_REPORT:
                sHelpID = "HELP_TOPIC_TASK_VIEW_COMPARE_CHECK_REPORT";
                break;
            default:
                sHelpID = "HELP_TOPIC_TASK_VIEW_TASK_REPORT";
            break;
        }

        return sHelpID;
    }
    
    /**
     * 初始化最下方的按钮显示面板
     */
    protected void initButtonPanel() {
        // Reuses the OK and Cancel buttons inherited from DCModalDialog. OK is relabelled Save
        // with mnemonic S and routed to oKButtonActionPerformed; Cancel is relabelled Close with
        // mnemonic C, and no listener is added to it here.
        m_oCloseBtnPanel = new JPanel();
        m_oCloseBtnPanel.setPreferredSize(new Dimension(250, 21));
        m_oCloseBtnPanel.setMinimumSize(new Dimension(250, 21));
        m_oCloseBtnPanel.setName("devicemanagement_ReportDlg_m_oCloseBtnPanel");

        GridBagLayout layout = new GridBagLayout();
        m_oCloseBtnPanel.setLayout(layout);

        m_oOKBtn.setText(m_resMgr.getResString("DEVICETABLE_POPUP_MENU_ITEM_SAVE"));
        m_oOKBtn.setMnemonic(KeyEvent.VK_S);
        m_oOKBtn.setPreferredSize(new Dimension(100, 21));
        m_oOKBtn.setMinimumSize(new Dimension(100, 21));
        m_oOKBtn.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                oKButtonActionPerformed();
            }
        });
        m_oCancelBtn.setText(m_resMgr.getResString("CLOSE"));
        m_oCancelBtn.setMnemonic(KeyEvent.VK_C); 
        m_oCancelBtn.setPreferredSize(new Dimension(100, 21));
        m_oCancelBtn.setMinimumSize(new Dimension(100, 21));

        // The strut in column 1 is the only cell with weightx 1.0, so it takes all spare width and
        // pushes Save (column 2) and Close (column 3) to the right edge, 4 and 12 pixels apart.
        m_oCloseBtnPanel.add(Box.createVerticalStrut(2), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
        m_oCloseBtnPanel.add(m_oOKBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 0), 0, 0));
        m_oCloseBtnPanel.add(m_oCancelBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 12, 2, 0), 0, 0));        
    }
    
    /**
     * 存盘操作，与相关的类型有关.
     */
    protected abstract void oKButtonActionPerformed();
    
    
    //////////////////////////////////////////////////////////////
    //本类用于存放各个区域通用的函数
    /**
     * 创建中结点对象
     * @param treeTableRoot : 各列的内容,第一列为节点的名字
     */
    public TreeTableNode constructNode(String []treeTableRoot){
        // Needs at least two columns, or null is returned. The first string becomes a
        // TreeTableNodeCellData for the tree column and the rest stay plain strings; for example,
        // {"Port","OK","3"} gives the row [cellData("Port"), "OK", "3"].
        if((null == treeTableRoot)||(2>treeTableRoot.length)){
            return null;
        }
        
        int columns = treeTableRoot.length;
        Vector  oRow = new Vector(columns);//表格一行数据
        TreeTableNodeCellData oNodeData = new TreeTableNodeCellData(treeTableRoot[0]);
        oRow.add(0, oNodeData);       
        for (int i = 1; i < columns; i++) {
            oRow.add(i,treeTableRoot[i]);
        }                
        TreeTableNode  oNode = new TreeTableNode(oRow);
        // Links the tree-column cell back to the node that holds it, so the cell can reach its
        // tree node.
        oNodeData.setAttachedTreeNode(oNode);
        return oNode;
    }
    
    /**
     * 向树表格添加一行
     * @param cellValues : 需要显示的几列表
     * @param treeNode : 节点向那个节点添加子节点
     */
    public void addNewRow(CheckReportTableCell[] cellValues, TreeTableNode treeNode){
        // Builds the node before checking the parent, so nothing is added when the parent is null
        // or when fewer than two cells are given.
        TreeTableNode oChildTableNode = constructNode(cellValues);
        if((null == oChildTableNode)||(null == treeNode)){
            return;
        }       
        treeNode.add(oChildTableNode);     
    }
    
    /**
     * 创建某个节点
     */
    public TreeTableNode constructNode(CheckReportTableCell[] cellValues){
        // Unlike the String version, every cell is stored as given and none is wrapped as
        // tree-column data. The capacity of 3 is only an initial size, and the Vector grows for
        // wider rows.
        if((null == cellValues)||(2>cellValues.length)){
            return null;
        }
        
        int colums = cellValues.length;
        Vector  oRow = new Vector(3);//表格一行数据        
        for (int i = 0; i < colums; i++) {
            oRow.add(cellValues[i]);
        } 
        return new TreeTableNode(oRow);
    }
    
    /**
     * 向树表格添加一行
     * @param cellValues : 需要显示的几列表，必须是CheckReportTableCell类型
     *                  有设定顺序的含义
     * @param treeNode : 节点向那个节点添加子节点
     */
    public void addNewRow(List<CheckReportTableCell> cellValues, TreeTableNode treeNode){
        // The list order becomes the column order. Lists with fewer than two cells are ignored,
        // the same minimum as the array overload.
        if((null == cellValues)||(2>cellValues.size())){
            return;
        }
        
        addNewRow(cellValues.toArray(new CheckReportTableCell[0]), treeNode);     
    }
     
    /**
     * 获取当前的时间
     */
    protected StringBuffer getCurrentTime(){
        // Builds a 14-character local timestamp: a four-digit year, then month, day, 24-hour hour,
        // minute and second, each padded to two digits. It is used both in the title and in the
        // default file name.
        Calendar instance = Calendar.getInstance();
        StringBuffer strTime = new StringBuffer("");
        //Calendar有关的月份的从0开始的
        int curMonth = instance.get(Calendar.MONTH) + 1;
        strTime.append(instance.get(Calendar.YEAR));
        strTime.append(convertDateTimeStr(curMonth));
        strTime.append(convertDateTimeStr(instance.get(Calendar.DAY_OF_MONTH)));
        strTime.append(convertDateTimeStr(instance.get(Calendar.HOUR_OF_DAY)));
        strTime.append(convertDateTimeStr(instance.get(Calendar.MINUTE)));
        strTime.append(convertDateTimeStr(instance.get(Calendar.SECOND)));
        return strTime;
    }
    
    /**
     * Pads by prefixing "00" and keeping the last two characters: 7 gives "007" and then "07", and
     * 12 gives "0012" and then "12". Only values below 100 survive intact, which holds for every
     * field passed in.
     */
    private String convertDateTimeStr(int iValue){
        String strCurrent = "00" + iValue;
        int iLen = strCurrent.length();
        strCurrent = strCurrent.substring(iLen - 2);
        return strCurrent;  
    }
    
    /**
     * Builds a four-column HTML table with the report title, then rows for generation time, task
     * name, device type and a last row. When the device domain is 2, each value spans three
     * columns and the device type and IP come from the first ReportDevInfoMap entry. For compare
     * reports, columns 3–4 carry a colour legend. Otherwise each value spans three columns.
     */
    protected StringBuffer getRightReportTitle(){
        // 获取当前的域, 是预配还是传统域.
        int domain = m_oTask.getDeviceType().getDeviceDomain();
        StringBuffer strTitle = new StringBuffer("<html><table width=\"100%\">");
        strTitle.append("<tr><th colspan= \"4\">");
        strTitle.append(getReportTittle(iReportType));
        strTitle.append("</th></tr>");
        strTitle.append("<tr><td nowrap>");
        //报表生成时间
        String generationTimeLabel = m_resMgr.getResString("RPT_GENERATION_TIME") + " :";
        strTitle.append(generationTimeLabel);
        strTitle.append("</td>");
        // Side effect: this is the only place the shown code sets m_strReportGenerateTime, and
        // subclasses may read it after construction.
        m_strReportGenerateTime = getCurrentTime().toString();
        if(2 == domain){
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(m_strReportGenerateTime);
            strTitle.append("</td></tr>");
        }else if(ReportConstant.COMPARE_CHECK_REPORT == iReportType){
            strTitle.append("<td nowrap>");
            strTitle.append(m_strReportGenerateTime);
            strTitle.append("</td>");
            strTitle.append("<td nowrap colspan= \"2\">");
            strTitle.append(m_resMgr.getResString("CHECK_REPORT_COLOR_DESC"));
            strTitle.append("</td></tr>");
        }else{
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(m_strReportGenerateTime);
            strTitle.append("</td></tr>");
        }
        strTitle.append("<tr><td nowrap>");
        String taskNameLabel = m_resMgr.getResString("TASK_NAME") + " :";
        //任务名
        strTitle.append(taskNameLabel);
        strTitle.append("</td>");
        if(2 == domain){
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(m_oTask.getTaskName());
            strTitle.append("</td></tr>");
        }else if(ReportConstant.COMPARE_CHECK_REPORT == iReportType){
            strTitle.append("<td nowrap>");
            strTitle.append(m_oTask.getTaskName());
            strTitle.append("</td>");
            // A cell holding only a space with a background colour draws a colour swatch; blue,
            // red and black are paired with the pre-check, post-check and compare descriptions.
            strTitle.append("<td nowrap bgcolor=\"blue\">");
            strTitle.append(" ");//绘制颜色
            strTitle.append("</td>");
            strTitle.append("<td nowrap>");
            strTitle.append(m_resMgr.getResString("CHECK_REPORT_PRECHECK_CONTENT"));
            strTitle.append("</td></tr>");
        }else{
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(m_oTask.getTaskName());
            strTitle.append("</td></tr>");
        }
        strTitle.append("<tr><td nowrap>");
        String deviceTypeLabel = m_resMgr.getResString("TASK_DEVICE_TYPE") + " :";
        //设备型号
        strTitle.append(deviceTypeLabel);
        strTitle.append("</td>");
        if(2 == domain){
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(getSelectedDeviceTypeName());
            strTitle.append("</td></tr>");
        }else if(ReportConstant.COMPARE_CHECK_REPORT == iReportType){
            strTitle.append("<td nowrap>");
            strTitle.append(m_oTask.getSelectedDeviceType().getDeviceTypeName());
            strTitle.append("</td>");
            strTitle.append("<td nowrap bgcolor=\"red\">");
            strTitle.append(" ");//绘制颜色
            strTitle.append("</td>");
            strTitle.append("<td nowrap>");
            strTitle.append(m_resMgr.getResString("CHECK_REPORT_POSTCHECK_CONTENT"));
            strTitle.append("</td></tr>");
        }else{
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(m_oTask.getSelectedDeviceType().getDeviceTypeName());
            strTitle.append("</td></tr>");
        }
        strTitle.append("<tr><td nowrap>");
        
        // The last row shows the device IP when the domain is 2. Otherwise it shows the number of
        // resources in the task's selected device type.
        if(2 == domain){
            String deviceIpLabel = m_resMgr.getResString("DEVICE_IP") + " :";
            strTitle.append(deviceIpLabel);
            strTitle.append("</td>");
            strTitle.append("<td nowrap colspan= \"3\">");
            strTitle.append(getSelectDeviceIP());
            strTitle.append("</td></tr>");
        }else{
            //总设备个数
            String totalDevicesLabel = m_resMgr.getResString("CHECK_REPORT_TOTAL_DEVICES") + " :";
            strTitle.append(totalDevicesLabel);
            strTitle.append("</td>");
            if(ReportConstant.COMPARE_CHECK_REPORT == iReportType){
                strTitle.append("<td nowrap>");
                strTitle.append(m_oTask.getSelectedDeviceType().getResources().size());
                strTitle.append("</td>");
                strTitle.append("<td nowrap bgcolor=\"black\">");
                strTitle.append(" ");//绘制颜色
                strTitle.append("</td>");
                strTitle.append("<td nowrap>");
                strTitle.append(m_resMgr.getResString("CHECK_REPORT_COMPARE_CHECK_CONTENT"));
                strTitle.append("</td></tr>");
            }else{
                strTitle.append("<td nowrap colspan= \"3\">");
                strTitle.append(m_oTask.getSelectedDeviceType().getResources().size());
                strTitle.append("</td></tr>");
            }
        }
        strTitle.append("</table></html>");
        return strTitle;
    }

    /**
     * 根据检查结果记录取出devId,返回对应设备的IP地址
     */ 
    private String getSelectDeviceIP() {
        // Takes the key of whatever entry the shared map's iterator returns first, or -1 if the
        // map is empty. It then returns the IP of the selected device type's resource with that
        // device ID, or an empty string when there is no match or the resource set is null.
        ReportDevInfoMap reportDevInfoMap = ReportDevInfoMap.getInstance();
        Map<Integer, DevCheckInfo> devCheckReportInfo = reportDevInfoMap.getDevCheckReportInfo();
        Set<Map.Entry<Integer, DevCheckInfo>> selDeviceCheckRepMap
        = devCheckReportInfo.entrySet();
        
        int devId = -1;
        Iterator<Map.Entry<Integer, DevCheckInfo>> selDeviceCheckRepItr 
                                            = selDeviceCheckRepMap.iterator();
        Map.Entry<Integer, DevCheckInfo> selDeviceCheckRepEntry = null;
        if(selDeviceCheckRepItr.hasNext()){
            selDeviceCheckRepEntry = selDeviceCheckRepItr.next();
            devId = selDeviceCheckRepEntry.getKey();
        }
        // 目标设备的IP地址
        String targetIp = "";
        // 选择的设备类型
        DeviceType devType = m_oTask.getSelectedDeviceType();
        THashSet<Resource> resLst = devType.getResources();
        if (null == resLst) {
            return targetIp;
        }
        
        for (Resource res : resLst) {
            // 两个devId相等时，获取其IP地址
            if (devId == res.getDeviceID()) {
                targetIp = res.getDeviceIP();
                break;
            }
        }
        return targetIp;
    }

    /**
     * Same lookup as getSelectDeviceIP, but returns the matching resource's device type string, or
     * an empty string when no device ID matches.
     */
    private String getSelectedDeviceTypeName() {
        ReportDevInfoMap reportDevInfoMap = ReportDevInfoMap.getInstance();
        Map<Integer, DevCheckInfo> devCheckReportInfo = reportDevInfoMap.getDevCheckReportInfo();
        Set<Map.Entry<Integer, DevCheckInfo>> selDeviceCheckRepMap
        = devCheckReportInfo.entrySet();
        
        int devId = -1;
        Iterator<Map.Entry<Integer, DevCheckInfo>> selDeviceCheckRepItr 
                                            = selDeviceCheckRepMap.iterator();
        Map.Entry<Integer, DevCheckInfo> selDeviceCheckRepEntry = null;
        if(selDeviceCheckRepItr.hasNext()){
            selDeviceCheckRepEntry = selDeviceCheckRepItr.next();
            devId = selDeviceCheckRepEntry.getKey();
        }
        // 目标设备的类型名称
        String targetIp = "";
        String deviceTypeName = "";
        // 选择的设备类型
        DeviceType devType = m_oTask.getSelectedDeviceType();
        THashSet<Resource> resLst = devType.getResources();
        if (null == resLst) {
            return targetIp;
        }
        
        for (Resource res : resLst) {
            // 两个devId相等时，获取其设备类型
            if (devId == res.getDeviceID()) {
                deviceTypeName = res.getDeviceType();
                break;
            }
        }
        return deviceTypeName;
    }

    /**
     * Returns the localized title for the three check report types and an empty string for any
     * other type, so the title row is then blank.
     */
    protected String getReportTittle(int iReportType){
        String reportTitle = "";
        switch (iReportType) {
        case ReportConstant.PRECHECK_REPORT:
            reportTitle = m_resMgr.getResString("PRE_CHECK_REPORT");
            break;

        case ReportConstant.POSTCHECK_REPORT:
            reportTitle = m_resMgr.getResString("POST_CHECK_REPORT");
            break;

        case ReportConstant.COMPARE_CHECK_REPORT:
            reportTitle = m_resMgr.getResString("COMPARE_CHECK_REPORTS");
            break;
        default:
        break;
        }
        return reportTitle;
    }
    
    /**
     * 将左边可疑节点的ID编号放入缓存,包括根节点,子叶节点.
     */
    protected void getCheckFailedItem(ConfigTreeNodeInfo oConfigTreeNodeInfo,List<String> nodeIdVector){
        // Walks the tree in pre-order and appends the ID of every node whose status is 1, 2 or 3.
        // Children are visited even when their parent is not added. IDs are appended to the
        // caller's list without removing duplicates.
        if((null == oConfigTreeNodeInfo)||(null == oConfigTreeNodeInfo.getConfigNodeAttrEx())){
            return;
        }
        int iStatus = oConfigTreeNodeInfo.getConfigNodeAttrEx().getStatus();
        if((2 == iStatus)||(3 == iStatus)||
                (1 == iStatus)){
            nodeIdVector.add(oConfigTreeNodeInfo.getNodeID());
        }
        
        List<ConfigTreeNodeInfo> treeNodeLst = oConfigTreeNodeInfo.getNodeInfoLst();
        if (0>= treeNodeLst.size()) {
            return;
        } 
        int nodeNum = treeNodeLst.size();
        for(int i=0; i<nodeNum; i++){
            getCheckFailedItem(treeNodeLst.get(i),nodeIdVector);
        }
    }
    
    /**
     * 将数据存到指定的文件中.
     * @param strFileName: 文件路径
     * @param oSaveFileImp: 具体执行存盘的对象
     */
    protected void saveRecords(final String strFileName,final ISaveFile oSaveFileImp) {
        // Returns at once. The save and the messages run later on the event thread, so the UI is
        // blocked while saveAs writes. isSpaceForSave keeps its true default unless saveAs was
        // actually called, and it chooses between the generic failure text and the access or
        // disk-space text.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                boolean bSaveSuccess = false;
                boolean isSpaceForSave = true;
                if((null != oSaveFileImp) && (null!=strFileName)){
                    bSaveSuccess = oSaveFileImp.saveAs(strFileName);
                    isSpaceForSave = oSaveFileImp.getIsSpaceForSave();
                }else{
                    bSaveSuccess = false;                    
                }
                if(bSaveSuccess){ 
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            m_resMgr.getResString("SAVE_SUCCESS"),
                            m_resMgr.getResString("INFO"), 1);            
                }else{
                    String errorMsg = null;
                    if(isSpaceForSave){
                        errorMsg = "SAVE_FAILURE";
                    }else{
                        errorMsg = "ACCESS_DENIED_OR_LOW_DISK_SPACE";
                    }
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            m_resMgr.getResString(errorMsg),
                            m_resMgr.getResString("ERROR_MESSAGE"), 0);  
                    //删除不允许存盘的文件                  
                    if(null == strFileName){
                        return;
                    }
                    // After a failure, whatever regular file is at the path is deleted. A failed
                    // delete is only traced and is not reported to the user.
                    File oFile = new File(strFileName);
                    boolean isDelete = true;
                    if(oFile.isFile()){
                        isDelete = oFile.delete();
                    }
                    if(!isDelete){
                        DCDebugTracer.traceError("==== It is unsuccessful to delete the file.====");
                    }                    
                }  
            }
    
        });            
    }
    
    /**
     * 设置文件选择框的文件类型过滤器和默认文件名.
     * @param oFileChooserDlg
     */
    protected void setFileTypeAndName(DCFileChooser oFileChooserDlg){
        // On Windows an xls filter is set first. The csv filter is always set last, so it ends up
        // as the current filter. The default file name is a resource prefix followed by the
        // 14-digit timestamp, passed through FileUtil.getFileName.
        StringBuffer strTime = getCurrentTime();
        if (StringUtils.isWinSystem()) {
            String[] strExcel = new String[] { "xls" };
            ReportSaveFileFilter excelFileFilter = new ReportSaveFileFilter(strExcel, m_resMgr
                    .getResString("EXCEL2_FILE"));
            oFileChooserDlg.setFileFilter(excelFileFilter);
        }
        
        String[] strCVS = new String[] { "csv" };
        ReportSaveFileFilter cvsFileFilter = new ReportSaveFileFilter(strCVS, m_resMgr.getResString("EXCEL_FILE"));
        oFileChooserDlg.setFileFilter(cvsFileFilter);
        
        String fileName = FileUtil.getFileName(m_resMgr.getResString("CHECK_REPORT_DEFAULT_FILE_NAME") + strTime.toString());
        oFileChooserDlg.setSelectedFile(new File(fileName));
    }
    
    /**
     * 向父节点添加子节点.
     * 函数内部已经进行了滤重的操作,已存在相同的节点时返回已有节点.
     * @param oParentNode: 有可能已经存在,或准备插入的父节点
     * @param oChildNode: 需要添加的子节点
     */
    protected TreeTableNode addNode(TreeTableNode oParentNode,TreeTableNode oChildNode){
        // Searches the parent's whole subtree breadth-first, including the parent itself, for a
        // node whose row Vector matches the child's under compare. The first match found is
        // returned in place of the child. Only when nothing matches is the child added directly
        // under the parent. A null parent or child returns the child without adding it.
        if((null == oParentNode)||(null == oChildNode)){
            return oChildNode;
        }    
        Vector ochildObj = (Vector)oChildNode.getUserObject();
        @SuppressWarnings("unchecked")
        Enumeration<TreeTableNode> oChildEnum = (Enumeration) oParentNode.breadthFirstEnumeration();
        TreeTableNode nodeInfo = null;
        Object obj;
        Vector oDestObj = null;
        while(oChildEnum.hasMoreElements()){
            nodeInfo = oChildEnum.nextElement();
            obj = nodeInfo.getUserObject();
            if((null != obj)&&(obj instanceof Vector)){
                oDestObj = (Vector)obj;
                if(compare(ochildObj,oDestObj)){
                    return nodeInfo;
                }
            }
        }
        
        oParentNode.add(oChildNode);
        return oChildNode;
    }
    
    /**
     * 比较Vector中的相应具体对象是否相同.
     * @param sourceVec
     * @param destVec
     */
    private boolean compare(Vector sourceVec,Vector destVec){
        // Rows match when they have the same size and each pair of cells is either both null or
        // equal by toString(). For example, ["a", 1] and ["a", "1"] match, because both second
        // cells print as "1".
        boolean bSame = true;
        if(null == sourceVec){
            if(null == destVec){
                return true;
            }else{
                return false;
            }
        }
        if((null == destVec)||(sourceVec.size() !=  destVec.size())){
            return false;
        }
        int size = sourceVec.size();
        Object oSource = null;
        Object oDest = null;
        for(int i=0;i<size;i++){
            oSource = sourceVec.get(i);
            oDest = destVec.get(i);
            if((null == oSource)&&(null == oDest)){
                continue;
            }else if((null == oSource)||(null == oDest)){
                return false;
            }
            if(!sourceVec.get(i).toString().equals(destVec.get(i).toString())){
                return false;
            }            
        }
        return bSame;
    }
    
    /**
     * 清理所有的资源
     */
    @Override
    public void doCleanUp() {
        // The table panel is cleared before its reference is dropped. After this, m_resMgr and the
        // panels are null, so nothing on this dialog may be used again. Component cleanup runs
        // before the superclass cleanup.
        getContentPane().removeAll();
        getContentPane().setLayout(null);
        m_oLeftTreePanel = null;
        m_oRightReportTitlePanel = null;
        m_oRightPagePanel = null;
        m_oRightRadioBtnPanel = null;
        m_oRightTableMainPanel.clear();
        m_oRightTableMainPanel = null;
        m_oCloseBtnPanel = null;
        m_resMgr = null;
        m_rbViewDiffence = null;
        m_rbViewAll = null;
        DCCleanupUtil.cleanupComponent(this);
        super.doCleanUp();
    }
    
    /**
     * 关闭面板.
     */
    @Override
    protected void closeDialog() {
        // Disposes the window first, then lets the superclass run its own close handling.
        dispose();
        super.closeDialog();// 关闭窗口
    }
    
}
