/*
 * Shows per-device results in a read-only details table, in one of two modes. The list constructor
 * fills the table at once from given rows, enables Close and removes the progress bar and Cancel
 * button. The other constructors record a command code and device ids, show an animated label with
 * Cancel enabled and Close disabled, and add one row per setProgress call. When the last
 * outstanding id has reported, or after Cancel, setResultInfo swaps the label for a full progress
 * bar and enables Close. A hidden query button, revealed by callers, closes this dialog and opens
 * a failure dialog built from the stored device info list.
 */
package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCLoadTaskDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.connectivity.view.TableCellRender;
import com.huawei.dc.taskmgmt.view.common.QueryFailedBoardInfoDlg;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 *Description:Common Progress Dialog
 *
 */
public class CommonProgressDlg extends ProgressDlg {
    private static final long serialVersionUID = 1L;

    private JProgressBar m_oCommonProgressBar = null;

    private JLabel m_oProgressLbl = null;
    
    /**
     * Text given to each new completion bar; setResultInfo overwrites it with "100%" straight
     * away.
     */
    private String m_oProgBarInfo = ""; //$NON-NLS-1$
    
    private String m_oColumnNames[] = null;
    
    /**
     * Supplied through setDeviceInfoList and handed as-is to the failure dialog when the query
     * button is pressed.
     */
    private List<AsnDCLoadTaskDeviceInfo> deviceInfoList;

    /**
     * Created hidden; callers reach it through getShowQueryReasonButton to make it visible.
     */
    private JButton oShowQueryReasonButton;
    
    private static final char SHOW_QUERY_BUTTON_MNEMONIC = 'Q';
    
    /**
     * Constructor for showing a list of NE rows
     * @param columnNames
     * @param neList
     */
    public CommonProgressDlg(String[] columnNames,List<String[]> neList){
        m_oColumnNames = columnNames;
        initNeGUI(neList);
    }
    
   /**
    * Constructor
    * @param iCmdCode
    * @param oDeviceIDLst
    * @param columnNames
    */
    public CommonProgressDlg(int iCmdCode, List oDeviceIDLst, String[] columnNames) {
        setCommandCode(iCmdCode);
        setDeviceIds(oDeviceIDLst);
        m_oColumnNames = columnNames;
        initGUI();
    }

    /**
     * Constructor
     * 
     * @param iCmdCode
     * @param oDeviceIDLst
     * @param columnNames
     * @param oBoardInfoMap
     *            This will contain device id and its displayed id.
     */
    public CommonProgressDlg(int iCmdCode, List oDeviceIDLst, String[] columnNames, HashMap<Integer, String> oBoardInfoMap) {
        super(iCmdCode, oDeviceIDLst, oBoardInfoMap);
        m_oColumnNames = columnNames;
        initGUI();
    }
    
    /**
     * Constructor
     * for exporting file,no table info;
     * 
     * @param iCmdCode
     * @param oDeviceIDLst
     */
     public CommonProgressDlg(int iCmdCode, List oDeviceIDLst) {
         setCommandCode(iCmdCode);
         setDeviceIds(oDeviceIDLst);
         initGUI();
     }
     
    /**
    * Initialize NE GUI
    * @param neList
    */
   private void initNeGUI(List<String[]> neList) {

       this.setSize(500, 250);
       // List mode has nothing to cancel, so Cancel is disabled and removed, and Close is enabled
       // at once.
       m_cancelBtn.setEnabled(false);

       this.remove(m_progressBar);

       this.remove(m_cancelBtn);

       setM_bShowDetail(true);

       m_detailsBtn.setText(ResourceManager.getInstance().getResString("DETAILS_TEXT_OPEN")); //$NON-NLS-1$
       m_detailsBtn.setBounds(274, 50, 100, 21);

       m_closeBtn.setEnabled(true);
       
       //initial info label
       initInfoLabel();

       
       // With null column names the table model is not replaced and no rows are added; a null row
       // list leaves an empty table.
       if (null != m_oColumnNames) {
            // Overriding isCellEditable keeps every cell read-only.
            m_oDetailsTableModel = new DefaultTableModel(m_oColumnNames, 0) {
                @Override
                public boolean isCellEditable(int row, int col) {
                    return false; 
                }
            };

            if(null != neList){
                for(int i = 0; i < neList.size(); i++) {
                    m_oDetailsTableModel.addRow(neList.get(i));
                }
            }
            
            TableCellRender oTableCellRender = new TableCellRender();
            m_oResultTable.setModel(m_oDetailsTableModel);
            int iColCnt = m_oResultTable.getColumnCount();
            for (int i = 0; i < iColCnt; i++) {
                TableColumn typeColumn = m_oResultTable.getColumnModel().getColumn(i);
                typeColumn.setCellRenderer(oTableCellRender);
            }
        }
       
        initQueryInfoButton();
   }
   
   private void initInfoLabel(){
       JLabel infoLabel = new JLabel(ResourceManager.getInstance().getResString("SUPPORT_NEINFO"));//$NON-NLS-1$
       infoLabel.setBounds(12,12,470,26);
       this.getContentPane().add(infoLabel,null);
   }
    
    /**
     * Initialize the progress GUI
     */
    private void initGUI() {

        this.setSize(500, 250);
        // Cancel stays enabled and Close disabled until setResultInfo runs after the last device
        // reports or after a cancel.
        m_cancelBtn.setEnabled(true);

        this.remove(m_progressBar);
 
        setM_bShowDetail(true);

        m_detailsBtn.setText(ResourceManager.getInstance().getResString("DETAILS_TEXT_OPEN")); //$NON-NLS-1$
        
        // The animated label occupies the same bounds as the completion bar that later replaces
        // it.
        initProgressLbl();
        m_closeBtn.setEnabled(false);
        
        if (null != m_oColumnNames) {
             m_oDetailsTableModel = new DefaultTableModel(m_oColumnNames, 0) {
                 @Override
                public boolean isCellEditable(int row, int col) {
                     return false; 
                 }
             };
             
             TableCellRender oTableCellRender = new TableCellRender();
             m_oResultTable.setModel(m_oDetailsTableModel);
             int iColCnt = m_oResultTable.getColumnCount();
             for (int i = 0; i < iColCnt; i++) {
                 TableColumn typeColumn = m_oResultTable.getColumnModel().getColumn(i);
                 typeColumn.setCellRenderer(oTableCellRender);
             }
         }
        
        initQueryInfoButton();
    }

    private void initQueryInfoButton(){
      oShowQueryReasonButton = new JButton();
      oShowQueryReasonButton.setName("CommonProgressDlg_queryInfoButton");
      oShowQueryReasonButton.setBounds(40, 50, 130, 21);
      oShowQueryReasonButton.setFocusable(true);
      oShowQueryReasonButton.setText(ResourceManager.getInstance().getResString("SHOW_QUERY_INFORMATION"));
      oShowQueryReasonButton.setMnemonic(SHOW_QUERY_BUTTON_MNEMONIC);
      oShowQueryReasonButton.setVisible(false);
      oShowQueryReasonButton.setToolTipText(ResourceManager.getInstance().getResString("SHOW_QUERY_INFORMATION"));
      oShowQueryReasonButton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent actionEvent)
          {
              showQueryReasonButton_ActionPerformed();
          }
          
      });
      this.getContentPane().add(oShowQueryReasonButton);
    }
    
    /**
     * Update progress bar UI to the completed state
     * 
     * 
     */
    public void setResultInfo() {

        // All Swing changes run on the event thread, so this may be called from setProgress or
        // cancel handling on any thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // A new bar is built on each call and set to 100 and determinate, so it shows a
                // finished state rather than tracking partial progress.
                initializeProgressBar();
                
                m_oCommonProgressBar.setValue(100);

                m_oCommonProgressBar.setIndeterminate(false);
                m_oCommonProgressBar.setString("100%"); //$NON-NLS-1$
                m_closeBtn.setEnabled(true);
                m_cancelBtn.setEnabled(false);
                replaceProgressBar();
                repaint();
            }
        });

    }
    
    /**
     * Removing Progress Label and adding the progress bar
     */
    private void replaceProgressBar() {
        // Hidden before removal so the label disappears even before the container is laid out
        // again.
        m_oProgressLbl.setVisible(false);
        this.getContentPane().remove(m_oProgressLbl);
        this.getContentPane().add(m_oCommonProgressBar, null);
        getContentPane().repaint();
        repaint();
    }
    
    /**
     * Initializes the progressBar that replaces the progress label
     */
    private void initializeProgressBar() {
        m_oCommonProgressBar = new JProgressBar(0, 100);
        m_oCommonProgressBar.setName("Components_CommonProgressDlg_m_progressBar");
        m_oCommonProgressBar.setString(getProgBarInfo());
        m_oCommonProgressBar.setBounds(12, 12, 470, 21);
        m_oCommonProgressBar.setVisible(true);
        m_oCommonProgressBar.setBackground(getBackground());
        m_oCommonProgressBar.setForeground(new Color(0, 0, 116));
        
        m_oCommonProgressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
        m_oCommonProgressBar.setStringPainted(true);
        // Starts indeterminate; setResultInfo switches it to determinate at 100 before it is
        // shown.
        m_oCommonProgressBar.setIndeterminate(true);
    }
    
    /**
     * Initializes the progress label
     */
    private void initProgressLbl(){
        ImageIcon progressIcon = ResourceManager.getInstance().getImage("commonProgress.gif"); //$NON-NLS-1$
        m_oProgressLbl = new JLabel(progressIcon);
        m_oProgressLbl.setBounds(12, 12, 470, 21);
        this.getContentPane().add(m_oProgressLbl, null);
    }
    
    /**
     * @param iDevID
     * @param sDisplayName
     * @param sOperationResult
     */
    public void setProgress(int iDevID, String sDisplayName, String sOperationResult) {
        // Reports arriving after Cancel, or with no tracked ids, are ignored, so the table stops
        // growing once the cancel flag is set.
        if (m_bCancelOpPerformed || null == m_oDeviceIds) {
            return;
        }
        
        // Removal uses an Integer object so that List.remove(Object) drops the id itself; passing
        // the int would remove by index instead.
        if (m_oDeviceIds.contains(iDevID)) {
            m_oDeviceIds.remove(Integer.valueOf(iDevID));
        }
        // Two cells, display name then result; columns beyond the second stay empty.
        Vector rowDataVector = new Vector(0);
        rowDataVector.add(sDisplayName);
        rowDataVector.add(sOperationResult);
        m_oDetailsTableModel.addRow(rowDataVector);

        // Example: ids [3, 7]; reporting 3 leaves [7], reporting 7 leaves [], which triggers
        // completion. A repeated report for 7 still adds a row and triggers completion again.
        if (null != m_oDeviceIds && m_oDeviceIds.size() == 0) {
            setResultInfo();
        }
        
    }
    
    /**
     * @return DefaultTableModel
     */
    public DefaultTableModel getTableModel(){
        return m_oDetailsTableModel;
    }
    
    /**
     * @return table data size
     */
    public int getDataSize(){
        // Row count of the details table, including rows added for canceled devices.
        return m_oDetailsTableModel.getDataVector().size();
    }

    /**
     * Cancel Operation
     * 
     * 
     */
    @Override
    protected void cancelButtonActionPerformed() {
        // Set before the blocking cancel request so setProgress calls arriving meanwhile are
        // discarded.
        m_bCancelOpPerformed = true;
        
        AsnDCSyncCancelReq oAsnDCCancelOpr = new AsnDCSyncCancelReq();
        oAsnDCCancelOpr.oReqID = BigInteger.valueOf(m_iProgressdDlgId);
        try {
            // A command code of -1 skips the server request but still finishes the dialog locally.
            if(-1 != m_iCommandCode){
                sendCancelRequest(oAsnDCCancelOpr,43852);
            }

            // The id has been used for this cancel, so it is set to -1 afterwards.
            m_iProgressdDlgId = -1;

            if (null != m_oDeviceIds && 0 < m_oDeviceIds.size()) {
                // update details table for canceled netIds
                updateDetailsTable();
            }
            
            // Complete the progress
            setResultInfo();
        } catch (DCException e) {
            // On failure the flag is cleared and the dialog disposed; returning here also skips
            // re-enabling tooltips below.
            m_bCancelOpPerformed = false;
            DCDebugTracer.trace("DC::cancelButtonActionPerformed::throw exception::" + e.getMessage());
            dispose();
            return;
        }
        // Turns tooltips back on for the whole application through the shared tooltip manager.
        ToolTipManager.sharedInstance().setEnabled(true);
    }
    

    /**
     * @param oAsnDCCancelOpr
     * @param iCmdCode
     * @throws DCException
     */
    protected void sendCancelRequest(final AsnDCSyncCancelReq oAsnDCCancelOpr,final int iCmdCode) throws DCException {
        // Sends the cancel message inside a SyncCommand started against the main frame and reads
        // two error sources afterwards.
        final BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
        final AsnDCSyncRsp oAsnDCOpertionRsp = getAsnDCOperationRspInstance();
        SyncCommand syncCommand = new SyncCommand() {

             @Override
             public Object call() throws Exception {
                 // The call result is the transport error code, and the server writes its outcome
                 // into the response object.
                 return oCommManager.sendSyncMsg(BaseCommManager.getMSGHead(iCmdCode), oAsnDCCancelOpr, oAsnDCOpertionRsp);
             }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        
        // get return info
        if (null != syncCommand.getResult()) {
            int iErrorCode = ((Integer) syncCommand.getResult()).intValue();
            // send message fail
            if (0 != iErrorCode) {
                DCDebugTracer.trace("syncCommand getResult:" + iErrorCode);
                throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
            }
        }
        
        int iErrCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(); 
        // Example: transport code 0 but response error number 12 raises DCException(12) with the
        // cancel-failed text.
        if (0 != iErrCode) {
            DCDebugTracer.trace("oAsnDCOpertionRsp.oErrorInfo.iErrorNo:" + iErrCode);
            throw new DCException(iErrCode,ResourceManager.getInstance()
                    .getResString("CANCEL_REQUEST_FAILED"));
        }
    }

    public String getProgBarInfo() {
        return m_oProgBarInfo;
    }
    
    public List<AsnDCLoadTaskDeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public void setDeviceInfoList(List<AsnDCLoadTaskDeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }
    
    /**
     * Show the query failure information dialog
     */
    private void showQueryReasonButton_ActionPerformed(){
        //close the current dialog to open a new dialog
        dispose();
        final QueryFailedBoardInfoDlg oQueryDlg = new QueryFailedBoardInfoDlg(deviceInfoList);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oQueryDlg.setVisible(true);
            }
    
        });
    }

    public JButton getShowQueryReasonButton() {
        return oShowQueryReasonButton;
    }
    
}
