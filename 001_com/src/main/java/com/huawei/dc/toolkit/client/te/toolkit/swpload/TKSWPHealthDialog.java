/*
 * Shows a modal dialog that asks an NE for its health check list and displays it in a read-only
 * sortable table. Building the dialog runs the first query immediately, and Refresh runs it again.
 * Each query sends a blocking command on a worker thread and then applies the result on the event
 * thread. The overall health state is copied into the optional caller rows, and the caller's table
 * is repainted.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.sp.TKSPLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnTkGetNeHealthInfoReq;
import com.huawei.te.toolkit.AsnTkGetNeHealthInfoRsp;
import com.huawei.te.toolkit.AsnTkNeHealthInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: TKSWPHealthDialog</p>
 * <p>Description: 软件加载-网元检查</p>
 */

public class TKSWPHealthDialog extends TKDialog
{
    /**
     * The same request object is reused by every query; only neID is set before each send.
     */
    AsnTkGetNeHealthInfoReq req = new AsnTkGetNeHealthInfoReq();
    /**
     * The defaults address the package-load module; the SP constructor flag replaces both this
     * code and the receiving module.
     */
    char cmdCode = 0x1E0F;
    byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
    private TKSWPRes res = TKSWPRes.instance();
    /**
     * Four headers, matching the four values added to each result row.
     */
    String[] tableColName = {res.getString("TableTitleCheckOption"),
                             res.getString("TableTitleHealth"),
                             res.getString("TableTitleCheckResult"),
                             res.getString("TableTitleSuggestion")
                             };
    TKSortTableModel tableModel = new TKSortTableModel(tableColName,
        0);
    TKSortTable tableHealth = new TKSortTable(tableModel)
    {
        // Every cell is read-only; the table only displays results.
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
        // Tooltips show the formatted cell text, for the columns registered in jbInit.
        public String toTooltip(int row, int column)
        {
            String tooltip = TKComponentToolkit
                .formatToolTip(getValueAt(row, column).toString());
            return tooltip;
        }
    };
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane(tableHealth);
    JPanel jPanel6 = new JPanel();
    JLabel tfNeInfo = new JLabel();
    BorderLayout borderLayout5 = new BorderLayout();
    TKButton btnRefresh = new TKButton();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    TKButton btnOk = new TKButton();
    TitledBorder titledBorder1;
    Border border2;

    /**
     * A null value makes each query clear the table and stop, so the dialog stays empty.
     */
    TKNeStruct neData = null;
    private String title = res.getString("DlgTitleHealth");
    /**
     * Optional caller rows whose healthState is overwritten when a successful response arrives;
     * they are read only then, so a refresh updates them too.
     */
    public TKSWPNEDataStruct sswpDataStruct = null;
    public TKSPLoadDataStruct swpDataStruct = null;
    /**
     * Optional caller table. When results arrive, any active cell edit in it is stopped and the
     * table is repainted so it shows the new health state.
     */
    public JTable loadTable = null;

    /**
     * 构造.
     * @param nedata
     */
    public TKSWPHealthDialog(TKNeStruct nedata)
    {
        this(nedata, false);
    }
    
    /**
     * 构造.
     * @param nedata
     * @param isSP
     */
    public TKSWPHealthDialog(TKNeStruct nedata, boolean isSP)
    {
        super(TKResourceManager.getMainFrame());
        setModal(true);

        //界面参数
        neData = nedata;
        this.setTitle(title);
        // The command code and module must be switched before jbInit, because jbInit sends the
        // first query.
        if(isSP)
        {
            cmdCode = 0x1008;
            receiveModule = TKCommandCode.MODULEID_SWP;
        }
        jbInit();

        KeyAdapter escKa = new KeyAdapter() {

            // Releasing Escape anywhere in the dialog disposes of it.
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }

            }
        };

        //ESC键触发
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
    }

    //焦点固定交给确定按钮
    public Component getMostRecentFocusOwner()
    {
        // Focus is always redirected to OK whenever the window asks for its most recent focus
        // owner.
        btnOk.requestFocus();
        return (Component)btnOk;

    }

    private void jbInit()
    {
        //helpComponent可以对某个组件进行帮助注册
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        // Registers help through the host interface when one is available, otherwise through the
        // local help manager.
        if (inf != null) {
            inf.helpComponent(getContentPane(), "SWPHealth");
        } else {
            TKHelpMgr.instance().helpRootPane(this.getRootPane());
            TKHelpMgr.instance().helpComponent(this, "SWPHealth");
        }

        tableHealth.registerTooltipColumn(0);
        tableHealth.registerTooltipColumn(1);
        tableHealth.registerTooltipColumn(2);
        tableHealth.registerTooltipColumn(3);
        
        
        //以下是一个panel内的基本jobs，包含排版和初始化设置
        
        
        //外框boder
        border2 = BorderFactory.createEmptyBorder();
        //panel排布
        this.getContentPane().setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);//普通panel
        jPanel1.setLayout(borderLayout3);//普通panel
        jPanel3.setLayout(borderLayout4);//普通panel
        btnOk.setText(res.getString("button_OK"));
        tfNeInfo.setText("");
        
        // Only the check-item and health columns can be sorted.
        tableHealth.addColumnSortAction(0);
        tableHealth.addColumnSortAction(1);
        // With auto-resize off, the four 116-pixel columns are 464 pixels wide in total, and the
        // table scrolls horizontally if the view is narrower.
        for (int i = 0; i < tableHealth.getColumnCount(); i++) {
            tableHealth.getColumn(tableHealth.getColumnName(i)).setPreferredWidth(116);
        }
        tableHealth.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        //principal panel
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        jPanel6.setLayout(borderLayout5);//created only to set neinfo
        jScrollPane1.setBackground(jPanel1.getBackground());
        
        btnRefresh.setText(res.getString("Refresh"));
        //针对组件排版
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);
        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);
        jScrollPane1.getViewport().add(tableHealth, null);
        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);
        jPanel3.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(btnRefresh, null);
        jPanel5.add(btnOk, null);
        jPanel1.add(jPanel6, java.awt.BorderLayout.NORTH);
        jPanel6.add(tfNeInfo, BorderLayout.CENTER);

        jPanel5.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        jPanel6.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        tfNeInfo.setBorder(BorderFactory.createEmptyBorder());
        tfNeInfo.setText("");
        tfNeInfo.setBackground(jPanel1.getBackground());
        
        // The size is set before centering because the screen position is computed from it. The
        // query that follows is sent before the button listeners are attached.
        this.setSize(500, 400);

        TKScreenToolKit.centerLocateToScreen(this);

        //刷新并显示所有数据
        queryHealthInfo();
        
        
        //各个组件加listenner
        
        //OK键触发
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        //“刷新”按钮触发查询请求
        btnRefresh.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Refresh reruns the whole query, which clears the table first.
                queryHealthInfo();
            }
        });

        //关联escKa里的函数
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);

    }

    /**
     * 请求NE返回Health信息
     */
    private void queryHealthInfo()
    {
        //清空table和tableModel
        tableModel.setRowCount(0);
        // The table is emptied before anything else, so stale rows never remain, even when neData
        // is null or the query fails.
        tableModel.getDataVector().clear();
        tableHealth.repaint();
        
        //未选中ne
        if (neData == null) return;
        
        //设置neInfo
        String neInfo = res.getString("NeName")+" : "+neData.neName+"    "+neData.neType;
        tfNeInfo.setText(neInfo);

        //处理请求
        Thread queryHealth = new Thread(){
            // The command runs on its own thread so the dialog stays open while it waits. Title,
            // focus, table and caller table are changed on the event thread; the cursor helper
            // takes its change there itself.
            public void run()
            {
                // The title shows a waiting note while the command is pending.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        setTitle(title + " - " + res.getString("WaitQueryHealth"));
                        btnOk.grabFocus();
                    }
                });
                req.neID = BigInteger.valueOf(neData.neID);
                //receive
                AsnTkGetNeHealthInfoRsp rsp = new AsnTkGetNeHealthInfoRsp();
                //设置工作状态，并发送和接收命令结果
                TKScreenToolKit.setComponentCursorBusy(TKSWPHealthDialog.this, true);
                // Blocks this worker thread, not the event thread, until the response arrives or
                // the timeout argument of 120 runs out.
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
                    receiveModule, 120);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        // The title and cursor are restored before the results are checked, so
                        // both are reset for every outcome.
                        setTitle(title);
                        TKScreenToolKit.setComponentCursorBusy(TKSWPHealthDialog.this, false);
                        btnOk.grabFocus();
                
                        // A transport failure shows the command's result text, and the table stays
                        // empty.
                        if (!ret.isSuccess){
                            TKOperationShowMgr.showOperationDlg(TKSWPHealthDialog.this,
                                ret.resultInfo, true);
                            return;
                        }                
                
                        //parsing返回结果
                        if (!rsp.ret.isSuccess){
                            // A failure reported by the NE is converted to readable text by
                            // TKASNTool.
                            String operReason = TKASNTool.getErrorInfo(rsp.ret);
                            TKOperationShowMgr.showOperationDlg(TKSWPHealthDialog.this, operReason,
                                false);
                            return;
                        }              
                
                        //更新界面
                        Iterator retItr = rsp.healthInfoList.iterator();
                        // A null iterator triggers a debug assertion, and nothing is displayed.
                        if (null == retItr) {
                            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                        return;
                        }
                        // The overall health status is copied to whichever caller rows are set,
                        // before the detail rows are added.
                        if(sswpDataStruct != null)
                            sswpDataStruct.healthState = rsp.nehealthStatus.intValue();
                        if(swpDataStruct != null)
                            swpDataStruct.healthState = rsp.nehealthStatus.intValue();
                        while (retItr.hasNext()) {
                            // Each entry becomes one row of content, localized health text keyed
                            // by "SWPNEHealth" plus the status value, check result and suggestion.
                            AsnTkNeHealthInfo asnRtn = (AsnTkNeHealthInfo)retItr.next();
                            Vector rowData = new Vector();
                            rowData.add(new String(asnRtn.content));
                            rowData.add(res.getString("SWPNEHealth" + asnRtn.healthStatus));
                            rowData.add(new String(asnRtn.checkResult));
                            rowData.add(new String(asnRtn.suggestion));
                            tableModel.addRow(rowData);
                        }
                        tableHealth.repaint();
                
                        //刷新界面
                        if(loadTable != null){
                            // Stopping the editor first lets the repaint show the new value
                            // instead of an open edit.
                            if (null != loadTable.getCellEditor())
                            {
                                loadTable.getCellEditor().stopCellEditing();
                            }
                            loadTable.repaint();
                        }

                    }
                });
            }
        };

        //开始处理
        queryHealth.start();
    }

    /**
     * 调试代码
     * @param args
     *            无
     */
    public static void main(String[] args)
    {
        // Debug launch with no NE, so the dialog opens with an empty table.
        TKSWPHealthDialog dlg = new TKSWPHealthDialog(null);
        dlg.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        dlg.setVisible(true);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when jbInit registers it.
     */
    KeyAdapter escKa = new KeyAdapter() {

        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                dispose();
            }

        }
    };
}
