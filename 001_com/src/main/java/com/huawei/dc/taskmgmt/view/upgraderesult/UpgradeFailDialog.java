/*
 * Shows upgrade failures in a fixed-size modal table, one UpgradeFailInfo per row. A single lazily
 * created instance is shared through getInstance. Rows arrive through addUpgFailInfo. The table's
 * renderer, cursor handler and click handler all read the same dataModel to find the row's
 * ErrorInfo in the detail column. Error codes that have a help link show a failure string and a
 * hand cursor, and open help or a message dialog when clicked. Closing the dialog clears the
 * static instance, so the next getInstance builds a new dialog. setToNULL drops the model, and the
 * next single-row add rebuilds it.
 */
package com.huawei.dc.taskmgmt.view.upgraderesult;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.taskmgmt.model.UpgradeFailInfo;
import com.huawei.dc.taskmgmt.model.UpgradeFailModel;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Description:  顯示失敗的窗口
 */
public class UpgradeFailDialog extends DCModalDialog implements IDCObjectDeallocator
{
  
    /**
     * Set once from System.nanoTime in the constructor. It is the only state that equals and
     * hashCode compare.
     */
    private long firstOpenClientTime = -1;
    
   private static UpgradeFailDialog instance = null;
    
    /**
     * Synchronized so that concurrent first calls cannot build two dialogs. The instance is
     * created again after cancelButton_ActionPerformed or setToNULL clears the static field.
     */
    public static synchronized UpgradeFailDialog getInstance()
    {
        if(null == instance)
        {
            DCDebugTracer.trace("popupdlg instance is null");
            instance = new UpgradeFailDialog();
        }
        
        return  instance;
    }
    
    /** data model */
    private UpgradeFailModel dataModel = null;
    /** panel */
    private JPanel jPanel = null;
    /** table */
    private JTable jTable = null;
    /** scroll panel*/
    private JScrollPane scrollPnl = null;
    /** serialVersionUID */
    private static final long serialVersionUID = 5965164869304151347L;
    
    /**
     * constructor
     */
    private UpgradeFailDialog() 
    {
        firstOpenClientTime = System.nanoTime();
        initPanel();
        // With a null layout every child needs explicit bounds. The scroll pane and close button
        // below are placed at fixed pixel positions inside this 800 by 520 panel.
        jPanel.setSize(800, 520);
        jPanel.setLayout(null);
        // Initial model
        initDataModel();
        // Initial table
        initTable();
        scrollPnl = new JScrollPane();
        scrollPnl.getViewport().add(jTable);
        scrollPnl.setBounds(20, 10, 755, 435);
        jPanel.add(scrollPnl);
        
        initCloseBtn();
        m_oCancelBtn.setBounds(350,455,100,22);
        jPanel.add(m_oCancelBtn);
        setContentPane(jPanel);
        setTitle(DCFrameWorkUtil.getLocalizedString("UPGRADE_FAIL_TITLE"));
        setSize(800,520);
        setLocationRelativeTo(DCFrameWorkUtil.getTaskTablePanel());
        setResizable(false);
        // Registers the dialog as an IDCObjectDeallocator; setToNULL is the release hook that
        // interface provides.
        DCObjectDestructor.getInstance().addObjectForDestructor(this);  
    }
    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int by XORing its high half onto its low half. For
        // example, a time of 0x100000002 gives 0x100000003, which truncates to 3, so the result is
        // 31 + 3 = 34.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UpgradeFailDialog other = (UpgradeFailDialog) obj;
        // Two dialogs are equal only when their creation timestamps match, the same field hashCode
        // uses.
        if (firstOpenClientTime != other.firstOpenClientTime)
            return false;
        return true;
    }
    /**
     *  显示出来
     */
    public void addUpgFailInfo(final UpgradeFailInfo rowData)
    {
        if (null == rowData)
        {
            return;
        }
        // The model and table are touched on the Swing event thread, so callers on other threads
        // can add rows.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {   
                // dataModel is null after setToNULL; a new model is created and bound to the
                // table so insertRow has a target.
                if (null == dataModel)
                {
                    DCDebugTracer.trace("dataModel is null");
                    initDataModel();
                    // setModel makes the JTable recreate its columns from the new model, which
                    // drops the custom renderers, so each column gets a fresh DetailTableRenderer.
                    jTable.setModel(dataModel);
                    for (int i = 0; i < jTable.getColumnCount(); i++)
                    {
                        jTable.getColumnModel().getColumn(i).setCellRenderer(new DetailTableRenderer());
                    }
                }
                
                dataModel.insertRow(rowData);
                jTable.updateUI();
                jPanel.updateUI();
                // The dialog is shown only while the task manager main panel exists and is
                // activated. Otherwise the row is stored but the window stays hidden.
                if(null != DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel() && 
                   DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel().isActivated())
                {
                    UpgradeFailDialog.this.setVisible(true);
                }
            }
        });
        
        
    }
    /**
     *  add a list of failure rows
     */
    public void addUpgFailInfo(List<UpgradeFailInfo> rowDataLst)
    {
        // A null or empty list returns at once. Unlike the single-row method, this one inserts on
        // the caller's thread, does not rebuild a missing model, and does not make the dialog
        // visible. It therefore expects dataModel to be set.
        if (null == rowDataLst || 0 == rowDataLst.size())
        {
            return;
        }
        
        
        for (UpgradeFailInfo rowData : rowDataLst)
        {    
            dataModel.insertRow(rowData);
        }
        
        DCFrameWorkUtil.updateUI(jPanel);
        DCFrameWorkUtil.updateUI(jTable);
    }
    
    /**
     * 获取上下文
     */
    @Override
    protected String getCurrentContext()
    {
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }
    
    /**
     * 初始化button
     */
    private void initCloseBtn()
    {
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CLOSE_BUTTON"));
        m_oCancelBtn.setName("UpgradeFailDialog_m_oCancelBtn");
    }
    
    /**
     * close the dialog and release the instance
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        DCDebugTracer.trace("popupdlg close upgradeFailDialog");
        // Clearing the static reference makes the next getInstance create a new dialog instead of
        // returning this disposed one. The framework's own reference is cleared too.
        instance = null;
        DCFrameWorkUtil.setUpgradeFaildDlg(null);
        DCDebugTracer.trace("set obj null");
        this.dispose();
        
       
    }
    /**
     * close the dialog
     */
    @Override
    protected void closeDialog()
    {
        // Window closing follows the same path as the close button, so both release the singleton.
        cancelButton_ActionPerformed();
    }
    
 
    
    private void initDataModel()
    {
        dataModel = new UpgradeFailModel();
    }

    private void initPanel()
    {
        jPanel = new JPanel();
        jPanel.setName("UpgradeFailDialog_jPanel");
    }

    private void initTable()
    {
        // Relies on initDataModel having run first, since the table is bound to dataModel when it
        // is built.
        jTable = new JTable(dataModel);
        jTable.setRowHeight(21);
        jTable.getTableHeader().setReorderingAllowed(false);
        jTable.setRowSelectionAllowed(true);
        jTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jTable.setFocusable(false);
        jTable.setName("UpgradeFailDialog_jTable");
        // add renderer
        int colCount = jTable.getColumnCount();
        TableColumn column;
        for (int i = 0; i < colCount; i++)
        {
            column = jTable.getColumnModel().getColumn(i);
            column.setCellRenderer(new DetailTableRenderer());
        }
        
        // These listeners give hand-cursor feedback and click handling on the detail column.
        jTable.addMouseMotionListener(generateMouseMotionAdapter());
        jTable.addMouseListener(generateMouseAdapterForTable());
    }
    /**
     * 清除数据
     */
    public void clearData()
    {   
        // Empties the rows but keeps the model. After setToNULL there is no model, and this does
        // nothing.
        if(null != dataModel)
        {
            dataModel.clear();
        }
    }
    class DetailTableRenderer implements TableCellRenderer
    {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int iRow,
                int iCol)
        {

            // A new label is built for every cell. setOpaque(true) is needed for the background
            // colours set in renderColumn to paint.
            JLabel label = new JLabel();
            label.setOpaque(true);
            
            ErrorInfo oErrorInfo = null;
            if(UpgradeFailModel.DETAIL_INFO_COLUMN == iCol)
            {
                // Each row of the model's data vector is read as an UpgradeFailInfo. oErrorInfo is
                // set only when that row's error code has a help hyperlink, and only in the detail
                // column.
                Object oValue = dataModel.getDataVector().elementAt(iRow);
                if (oValue instanceof UpgradeFailInfo)
                {
                    UpgradeFailInfo oTmpUpgradeFailInfo = (UpgradeFailInfo) oValue;
                    ErrorInfo oTmpErrorInfo = oTmpUpgradeFailInfo.getErrorInfo();
                    if (null != oTmpErrorInfo && DCHelpForErrCodeUtil.isShowHyperlink(oTmpErrorInfo.getErrorCode()))
                    {
                        oErrorInfo = oTmpErrorInfo;
                    }
                }
            }
            
            // Any other column, or a detail cell without a linkable error, is rendered with its
            // plain value.
            return renderColumn(table, value, isSelected, label, oErrorInfo);
        }       
    }
    
    private Component renderColumn(JTable table, Object value,
                                   boolean isSelected, JLabel label , ErrorInfo oErrorInfo)
    {
        
        if (isSelected)
        {
            setLabelWhenColumnIsSelected(table, label);
        }
        else
        {
            setLabelWhenColumnIsNotSelected(table, label);
        }
        if (null != value)
        {
            setLabelWhenColumnValueIsNull(value, label, oErrorInfo);
        }
        // Only the bottom and right sides get a 1-pixel gray line, so adjacent cells together form
        // a grid.
        label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
        return label;
    }

   private void setLabelWhenColumnValueIsNull(Object value, JLabel label, ErrorInfo oErrorInfo)
   {
       // The cell text becomes the failure string for the error code when one applies, while the
       // tooltip always keeps the raw cell value.
       String strLabelText = value.toString();
       if(null != oErrorInfo)
       {
           strLabelText = DCCommonUtil.getFailureStr("", oErrorInfo.getErrorCode());
       }
       label.setText(strLabelText);
       label.setToolTipText(value.toString());
   }

   private void setLabelWhenColumnIsNotSelected(JTable table, JLabel label)
   {
       label.setBackground(table.getBackground());
       label.setForeground(table.getForeground());
   }

   private void setLabelWhenColumnIsSelected(JTable table, JLabel label)
   {
       label.setBackground(table.getSelectionBackground());
       label.setForeground(Color.white);
   }
   private MouseMotionAdapter generateMouseMotionAdapter()
   {
       MouseMotionAdapter mouseMotionAdapter = new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent oMouseEvent)
            {
                Point oPoint = oMouseEvent.getPoint();
                int iCol = jTable.columnAtPoint(oPoint);
                int iRow = jTable.rowAtPoint(oPoint);
                
                boolean bHandCursor = false;
                // A hand cursor needs all three: the detail column, an error with a help link, and
                // an error code other than the one excluded below.
                if(UpgradeFailModel.DETAIL_INFO_COLUMN == iCol)
                {   
                   Object oValue = dataModel.getDataVector().elementAt(iRow);
                   if (oValue instanceof UpgradeFailInfo)
                   {
                       UpgradeFailInfo oUpgradeFailInfo = (UpgradeFailInfo) oValue;
                       // this error code gets no hand cursor even when it has a help link
                       if (oUpgradeFailInfo.getErrorInfo() != null && 
                               DCHelpForErrCodeUtil.isShowHyperlink(oUpgradeFailInfo.getErrorInfo().getErrorCode()) &&
                               995098636 != oUpgradeFailInfo.getErrorInfo().getErrorCode())
                       {
                           bHandCursor = true;
                       }
                   }
                }
                // The cursor is set on the whole dialog, and mouseExited resets it to the default
                // when the pointer leaves the table.
                if (bHandCursor)
                {
                    Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                    DCFrameWorkUtil.setCursor(UpgradeFailDialog.this, cur);   
                }
                else
                {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(UpgradeFailDialog.this, cur);
                }
            }
       
        };
        return mouseMotionAdapter;
   }
   
   private MouseAdapter generateMouseAdapterForTable()
   {
       MouseAdapter actionListener= new MouseAdapter()
       {
           @Override
           public void mouseExited(MouseEvent e)
           {
               Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
               DCFrameWorkUtil.setCursor(UpgradeFailDialog.this, cur);
           }
           
           @Override
           public void mouseClicked(MouseEvent oMouseEvent)
           {    
               Point oPoint = oMouseEvent.getPoint();
               int iCol = jTable.columnAtPoint(oPoint);
               int iRow = jTable.rowAtPoint(oPoint);
               ErrorInfo oErrInfo = null;
               // Unlike the renderer and cursor logic, a click does not check isShowHyperlink. Any
               // ErrorInfo in a clicked detail cell leads to one of the two actions below.
               if(UpgradeFailModel.DETAIL_INFO_COLUMN == iCol)
               {   
                  Object oValue = dataModel.getDataVector().elementAt(iRow);
                  if (oValue instanceof UpgradeFailInfo)
                  {
                      UpgradeFailInfo oUpgradeFailInfo = (UpgradeFailInfo) oValue;
                      if(null != oUpgradeFailInfo)
                      {
                          oErrInfo = oUpgradeFailInfo.getErrorInfo();
                      }
                  }
               }
               
               if(null != oErrInfo)
               {
                   // this error code shows its message text instead of the help page
                   if( 999293081 == oErrInfo.getErrorCode())
                   {
                       // The error's message text is shown in a line-wrapped
                       // ViewCommandResultDialog titled as an operation result.
                       String strMessage = oErrInfo.getErrMsg();

                       ViewCommandResultDialog dialog = new ViewCommandResultDialog(strMessage);

                       dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));

                       dialog.getContentTextArea().setLineWrap(true);
                       dialog.setVisible(true);
                   }
                   
                   else 
                   {
                       // Every other error code opens the help for that code, with this dialog as
                       // owner.
                       DCHelpForErrCodeUtil.showHelp(UpgradeFailDialog.this, oErrInfo
                               .getErrorCode());
                   }
                   
               }
           }
       };
       return actionListener;
       
   }
    @Override
    public void setToNULL()
    {
        if (dataModel != null)
        {
            dataModel.setToNull();
        }
        // After this the table still holds the old model until the next single-row addUpgFailInfo
        // builds and binds a new one. Clearing instance also makes getInstance build a new dialog.
        dataModel = null;
        instance = null;
    }
}
