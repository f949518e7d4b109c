package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.components.table.renderer.TooltipHeader;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * This class can be used to display the operation getting performed on the
 * device with the current status. It shows a progress bar, the Details,
 * Cancel and Close buttons and a details table with the result of the
 * operation for each device.</br>
 * This class extends DCModalDialog.</br>
 * Cancelling the operation (through the Cancel button or on closing the
 * dialog) sends a cancel request to the server and adds the cancel result
 * to the details table for the devices whose results are still pending.
 */
public class ProgressDlg extends DCModalDialog {
    private static final long serialVersionUID = 1L;

    protected JTable m_oResultTable = null;

    protected DefaultTableModel m_oDetailsTableModel = null;

    protected JScrollPane m_oScrollPane = null;

    private boolean m_bShowDetail = false;

    protected JButton m_detailsBtn = null;

    protected JButton m_closeBtn = null;

    protected JButton m_cancelBtn = null;

    protected JButton openFolderBtn = null;

    protected JProgressBar m_progressBar = null;

    protected int m_iProgressdDlgId = -1;

    protected int m_iNeedAddHeight = 0;

    /** 需要显示的说明文字描述Label **/
    protected JLabel m_DesProgressLabel = null;

    /**
     * This stores the command code of the operation whose progress needs to be
     * shown.
     */
    protected int m_iCommandCode = -1;

    /**
     * This stores the command code of the operation whose progress needs to be
     * shown.
     */
    public void setCommandCode(int iCommandCode) {
        this.m_iCommandCode = iCommandCode;
    }

    /**
     * Devices whose IDs are stored in this vector are the ones on which the
     * actions are being performed.In case of cancellation, if the operation is
     * complete for some devices, then the details of the same will be only
     * received form server.In this case, it is assumed that the IDs of the
     * devices for which operation has been completed , would be deleted form
     * this vector.
     */
    protected List m_oDeviceIds = null;

    /**
     * Devices whose IDs are stored in this vector are the ones on which the
     * actions are being performed.In case of cancellation, if the operation is
     * complete for some devices, then the details of the same will be only
     * received form server.In this case, it is assumed that the IDs of the
     * devices for which operation has been completed , would be deleted form
     * this vector.
     */
    public void setDeviceIds(List oDeviceIds) {
        // Kept by reference; setProgress removes reported devices from this same list.
        this.m_oDeviceIds = oDeviceIds;
    }

    /**
     * This flag is to keep a track of the cancel operation getting performed
     * either through Cancel button, or automatically on the dialog closing.
     */
    protected boolean m_bCancelOpPerformed = false;

    private String[] strColumnNames = null;

    /**
     * Parent component of the confirmation and message dialogs.
     */
    private Component m_window = DCFrameWorkUtil.getMainFrame();

    /**
     * Display names by device ID, used instead of the device info when set.
     */
    private HashMap<Integer,String> m_oBoardInfoMap;
    
    private Object userObject = null;
    

    /**
     * This function creates the progressDialogue
     */
    public ProgressDlg() {
        super(DCFrameWorkUtil.getMainFrame(), true);
        setTable();
        jbInit();
    }
    public ProgressDlg(boolean IsRoll) {
          super(DCFrameWorkUtil.getMainFrame(), true);
          // This form builds neither the table nor the buttons. Only the dialog frame is set up,
          // and only when IsRoll is true.
          if(IsRoll)
          jbInit(IsRoll);
          }
          private void jbInit(boolean IsRoll) {
          if(IsRoll)
          {
          initializeDialog();
          setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
          }
          }
  public ProgressDlg(String strColumnName1, String strColumnName2) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        String[] columnNames = { strColumnName1, strColumnName2 };
        strColumnNames = columnNames;
        setTable();
        jbInit();
    }

    /**
     * 此构造方法需要多传入一个标签作为说明文字描述使用，</br>
     * 还需要多传入为该标签预留的高度，其余控件按此高度下移。
     */
    public ProgressDlg(String strColumnName1, String strColumnName2, JLabel ProgressLbl, int iNeedAddHeight) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        // The label is used only when both a label and a non-zero height are given. Otherwise
        // nothing is shifted and the label is ignored.
        if(null != ProgressLbl && iNeedAddHeight != 0) {
            m_iNeedAddHeight = iNeedAddHeight;
            m_DesProgressLabel = ProgressLbl; 
        }
        String[] columnNames = { strColumnName1, strColumnName2 };
        strColumnNames = columnNames;
        setTable();
        jbInit();
    }

    /**
     * This function creates the progressDialogue
     */
    public ProgressDlg(int iCommandCode) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        m_iCommandCode = iCommandCode;
        setTable();
        jbInit();
    }

    /**
     * 此构造方法需要多传入一个标签作为说明文字描述使用，</br>
     * 还需要多传入为该标签预留的高度，其余控件按此高度下移。
     */
    public ProgressDlg(int iCommandCode, JLabel ProgressLbl, int iNeedAddHeight) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        if(null != ProgressLbl && iNeedAddHeight != 0) {
            m_iNeedAddHeight = iNeedAddHeight;
            m_DesProgressLabel = ProgressLbl; 
        }
        m_iCommandCode = iCommandCode;
        setTable();
        jbInit();
    }

    /**
     * This function creates the progressDialogue
     */
    public ProgressDlg(DCModalDialog parentDlg, int iCommandCode) {
        // m_window stays the main frame here, so confirmations are not parented to parentDlg.
        super(parentDlg, true);
        m_iCommandCode = iCommandCode;
        setTable();
        jbInit();
    }

    /**
     * This function creates the progressDialogue
     */
    public ProgressDlg(int iCommandCode, int[] iArrDevIds) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        m_iCommandCode = iCommandCode;
        int iSelecDevCount = iArrDevIds.length;
        // The IDs are copied into a new list, so results removing devices never touch the caller's
        // array.
        m_oDeviceIds = new ArrayList(0);
        for (int i = 0; i < iSelecDevCount; i++) {
            m_oDeviceIds.add(Integer.valueOf(iArrDevIds[i]));
        } 
        setTable();
        jbInit();
    }

    /**
     * This function creates the progressDialogue
     */
    public ProgressDlg(int iCommandCode, int[] iArrDevIds, String[] strColumns) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        m_iCommandCode = iCommandCode;
        int iSelecDevCount = iArrDevIds.length;
        m_oDeviceIds = new ArrayList(0);
        for (int i = 0; i < iSelecDevCount; i++) {
            m_oDeviceIds.add(Integer.valueOf(iArrDevIds[i]));
        }
        strColumnNames = strColumns;
        setTable();
        jbInit();
    }

    public ProgressDlg(int iCommandCode, List oDeviceIds, HashMap<Integer,String> oBoardInfoMap) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        m_iCommandCode = iCommandCode;
        // The caller's list is kept by reference and shrinks as devices report. The board map is
        // also the caller's and is cleared after a cancel.
        m_oDeviceIds = oDeviceIds;
        m_oBoardInfoMap = oBoardInfoMap;
        setTable();
        jbInit();
    }

    public ProgressDlg(DCModalDialog dialog) {
        super(dialog, true);
        m_window = dialog;
        setTable();
        jbInit();
    }
    public ProgressDlg(DCModalDialog dialog, boolean IsRoll) {
        super(dialog, IsRoll);
        m_window = dialog;
        jbInit(IsRoll);
        }

    /**
     * Set the unique ID of progress dialog,by that we can notify the progress
     * information to the user to identify both progress dialog which are
     * displayed both in serial and in parallel.
     * 
     * @param iProgressDlgId</br>
     *            the unique ID of the progress dialog.
     */
    public void setProgressDlgId(int iProgressDlgId) {
        this.m_iProgressdDlgId = iProgressDlgId;
    }

    /**
     * Get the unique ID of progress dialog,by that we can notify the progress
     * information to the user to identify both progress dialog which are
     * displayed both in serial and in parallel.
     * 
     * @return iProgressDlgId</br>
     *         the unique ID of the progress dialog.
     */
    public int getProgressDlgId() {
        return m_iProgressdDlgId;
    }

    /**
     * Creates the details table, its model and its scroll pane.
     */
    protected void setTable() {
        // The model must be built first: it fills strColumnNames when no names were given, and the
        // header and renderer loop both read them.
        initializeTableModel();
        initializeTable();
        initializeScrollPane();
        for (int i = 0; i < strColumnNames.length; i++) {
            setColumnRenderer(i);
        }
        addKeyListenerToTable();
    }

    protected void initializeTableModel() {
        if (null == strColumnNames) {
            strColumnNames = getTableColumnNames();
        }
        m_oDetailsTableModel = new DefaultTableModel(strColumnNames, 0) {
            @Override
            public boolean isCellEditable(int row, int col) {

                return false;
            }
        };
    }

    private void addKeyListenerToTable() {
        m_oResultTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                keypressActionEvent(e);
            }
        });
    }

    protected void keypressActionEvent(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
        {
            // With Cancel enabled, Escape asks first and then cancels. Otherwise it calls
            // doCleanUp, which disposes only if Close is enabled.
            if(m_cancelBtn.isEnabled()){
                int confirm = DCOptionPane.showConfirmDialog(m_window,
                    ResourceManager.getInstance()
                            .getResString("CONFIRM_VERSION_EXIT"),
                    ResourceManager.getInstance().
                            getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                if (confirm == JOptionPane.YES_OPTION) {
                    this.cancelButtonActionPerformed();
                    doCleanUp();
                }
            }
            else {
                 doCleanUp();
            }
        }
    }

    private void initializeScrollPane() {
        m_oScrollPane = new JScrollPane(m_oResultTable);
        Border border1 = BorderFactory.createEtchedBorder();
        m_oScrollPane.setBorder(border1);
        m_oScrollPane.setBounds(12, 83 + m_iNeedAddHeight, 470, 119);
    }

    private void initializeTable() {
        m_oResultTable = new JTable(m_oDetailsTableModel);
        m_oResultTable.setName("Components_ProgressDlg_m_oResultTable");
        m_oResultTable.getTableHeader().setPreferredSize(
                new Dimension(m_oResultTable.getSize().width, 21));
        m_oResultTable.setRowHeight(21);
        TooltipHeader  tableHeader =new TooltipHeader( m_oResultTable.getColumnModel(),strColumnNames);
        tableHeader.setReorderingAllowed(false);
        m_oResultTable.setTableHeader(tableHeader);
    }

    protected String[] getTableColumnNames() {
        String[] columnNames = { ResourceManager.getInstance().getResString("DEVICE_NAME"),                               
                                 ResourceManager.getInstance().getResString("OPERATE_RESULT") };
        return columnNames;
    }

    /**
     * Initializing the components for a modal dialog.
     */
    private void jbInit() {
        // The setting made at the end of jbInit replaces this one.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        initializeDialog();
        initializeComponents();
        // For command 43829 only, Escape is bound on the root pane and works wherever focus is.
        // The table's key listener handles Escape only while the table has focus.
        if (43829 == m_iCommandCode) {
            ActionListener escKeyHandler = implementEscKeyEvent();
            KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
            rootPane.registerKeyboardAction(escKeyHandler,
                    keyStroke,
                    JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
        addListeners();
        addComponentsToContainer();
        // The window system never disposes the dialog on its own. Closing goes through this
        // class's confirmation and cleanup paths.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    private ActionListener implementEscKeyEvent() {
		ActionListener escKeyHandler = new ActionListener() {
		    @Override
		    public void actionPerformed(ActionEvent actionEvent) {
		    	checkCancelBtnStatus();
		    }
		
		    private void checkCancelBtnStatus() {
		        if (m_cancelBtn.isEnabled()) {
		            showConfirmToExitMsg();
		        } else {
		            doCleanUp();
		        }
		    }
		
		    private void showConfirmToExitMsg() {
		        int confirm = DCOptionPane.showConfirmDialog(m_window,
		                                                  ResourceManager.
		                                                  getInstance().
		                                                  getResString(
		                        "CONFIRM_VERSION_EXIT"),
		                ResourceManager.getInstance().
		                getResString("CONFIRM"),
		                JOptionPane.YES_NO_OPTION);
		        if (confirm == JOptionPane.YES_OPTION) {
		            cancelButtonActionPerformed();
		            doCleanUp();
		        }
		    }
		};
		return escKeyHandler;
	}

	protected void addListeners() {
        registerDetailBtnListener();
        registerCancelBtnListener();
        registerCloseBtnListener();
    }

    private void registerCloseBtnListener() {
        m_closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCleanUp();
                // The Details and Cancel paths re-enable tooltips too, so they work again after
                // the dialog is left.
                ToolTipManager.sharedInstance().setEnabled(true);
                oKButton_ActionPerformed();
            }
        });
    }

    protected void registerCancelBtnListener() {
        m_cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int confirm = DCOptionPane.showConfirmDialog(m_window,
                                                          ResourceManager.getInstance().
                                                          getResString(
                        "CONFIRM_VERSION_EXIT"),
                        ResourceManager.getInstance().
                        getResString("CONFIRM"),
                        JOptionPane.YES_NO_OPTION);
                if (confirm == JOptionPane.YES_OPTION) {
                    cancelButtonActionPerformed();
                    doCleanUp();
                }
            }
        });
    }

    private void registerDetailBtnListener() {
        m_detailsBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ToolTipManager.sharedInstance().setEnabled(true);
                detailsButtonActionPerformed();
            }
        });
    }

   /**
    * Initialize the components like the label, the buttons and the progress bar.
    */
   
    private void initializeComponents()
    {
      // intialize the labels to be displayed on the confirmation screen
      initializeLabel();
      initializeBtns(); // initializing the Btns
      initializeProgressBar();
    }

    private void initializeProgressBar() {
        // Horizontal bar, 0 to 100, so callers pass percentages.
        m_progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        m_progressBar.setName("Components_ProgressDlg_m_progressBar");
        m_progressBar.setBounds(12,12 + m_iNeedAddHeight, 470, 21);
        m_progressBar.setBackground(getBackground());
        m_progressBar.setForeground(new Color(0, 0, 116));
        m_progressBar.setValue(0);
        m_progressBar.setStringPainted(true);
        m_progressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1,
                Color.gray));
    }
    
    protected void initializeLabel() {
        if(null != m_DesProgressLabel) {
            // The label fills the reserved band at the top. The bar, the buttons and the table are
            // moved down by the same height.
            m_DesProgressLabel.setBounds(12, 5, 450, m_iNeedAddHeight);
        } else {
            return;
        }

    }

    protected void initializeBtns() {
        initializeDetailBtn();
        initializeCancelBtn();
        initializeCloseBtn();
    }

    protected void initializeCloseBtn() {
        m_closeBtn = new JButton(ResourceManager
                .getInstance().getResString("CLOSE_BUTTON"));
        m_closeBtn.setName("Components_ProgressDlg_m_closeBtn");
        m_closeBtn.setBounds(382, 50 + m_iNeedAddHeight, 100, 21);
        // Stays disabled until progress reaches 100 or a cancel enables it.
        m_closeBtn.setEnabled(false);
    }

    protected void initializeCancelBtn() {
        m_cancelBtn = new JButton(ResourceManager
                .getInstance().getResString("CANCEL_BUTTON"));
        m_cancelBtn.setName("Components_ProgressDlg_m_cancelBtn");
        m_cancelBtn.setBounds(278, 50 + m_iNeedAddHeight, 100, 21);
    }

    protected void initializeDetailBtn() {
        m_detailsBtn = new JButton(ResourceManager
                .getInstance().getResString("DETAILS_TEXT_CLOSED"));
        m_detailsBtn.setName("Components_ProgressDlg_m_detailsBtn");
        m_detailsBtn.setBounds(174, 50 + m_iNeedAddHeight, 100, 21);
        m_detailsBtn.setMnemonic('D');
    }

    /**
     * Adding the components to the dialog.
     */
    protected void addComponentsToContainer() {
        if(null != m_DesProgressLabel) {
            getContentPane().add(m_DesProgressLabel, null);
        }
        getContentPane().add(m_closeBtn, null);
        getContentPane().add(m_cancelBtn, null);
        getContentPane().add(m_progressBar, null);
        getContentPane().add(m_detailsBtn, null);
        getContentPane().add(m_oScrollPane, null);
    }
    
    /**
     * Initializing the properties of the dialog.
     */
    private void initializeDialog()
    {

      // The first height adds m_iNeedAddHeight, as the Details toggle does.
      setSize(500, 108 + m_iNeedAddHeight);
      setResizable(false);
      setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
      getContentPane().setLayout(null);
      
    }
    
    private void setColumnRenderer(int iColumn) {
        TableColumnModel oColumnModel = m_oResultTable.getColumnModel();
        oColumnModel.getColumn(iColumn).setCellRenderer(
                new DetailTableRenderer());
    }
    
    private void detailsButtonActionPerformed() {
        if (!isM_bShowDetail()) {
            // Collapsed, 108 shows the bar and the buttons, which end at y 71. Expanded, 250 also
            // shows the table at y 83 to 202. Both heights add the label height; for example, 30
            // gives 138 and 280.
            setSize(500, 250 + m_iNeedAddHeight);
            setM_bShowDetail(true);
            m_detailsBtn.setText(ResourceManager
                    .getInstance().getResString("DETAILS_TEXT_OPEN"));
        } else {
            setSize(500, 108 + m_iNeedAddHeight);
            setM_bShowDetail(false);
            m_detailsBtn.setText(ResourceManager
                    .getInstance().getResString("DETAILS_TEXT_CLOSED"));
        }
        // Swing painting must happen on the event dispatch thread, so calls from other threads are
        // queued.
        if (SwingUtilities.isEventDispatchThread()) {
            validate();
            repaint();
            getContentPane().repaint();
            m_oScrollPane.repaint();
            m_cancelBtn.repaint();
            m_closeBtn.repaint();
            m_detailsBtn.repaint();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {

                    validate();
                    repaint();
                    getContentPane().repaint();
                    m_oScrollPane.repaint();
                    m_cancelBtn.repaint();
                    m_closeBtn.repaint();
                    m_detailsBtn.repaint();
                }
            });
        }
    }
    
    /**
     * Set the Label for the progress dialogue.
     * 
     * @param strDisplayName
     *            the display name of the item.
     * 
     * @param strOpResult
     *            the operation result for the item.
     * 
     * @param iProgress
     *            the progress of the operation.
     */
    public void setProgress(String strDisplayName, String strOpResult,
            int iProgress) {
        // Only the two-value overloads pass through here. Rows for the renderer's hyperlink need
        // the ErrorInfo overload.
        Vector oRowVector = new Vector(0);
        oRowVector.add(strDisplayName);
        oRowVector.add(strOpResult);
        // An empty display name adds no row, but the progress is still updated.
        if (0 < strDisplayName.length()) {
            addRowInModel(strDisplayName, strOpResult, oRowVector);
        }
        updateProgress(iProgress);

    }

    /**
     * Add the row in the details table.
     * 
     * @param strDisplayName
     *            : display name of the item/row to be added.
     * 
     * @param strOpResult
     *            : operation result of the item/row to be added.
     */
    public void addRowInModel(final String strDisplayName, final String strOpResult) {
        Vector oRowVector = new Vector(0);
        oRowVector.add(strDisplayName);
        oRowVector.add(strOpResult);
        if (0 < strDisplayName.length()) {
            addRowInModel(strDisplayName, strOpResult, oRowVector);
        }

        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run() {
                getContentPane().repaint();
               
                if (null != m_oScrollPane) {
                    
                    m_oScrollPane.repaint();
                }
                
                m_cancelBtn.repaint();
                m_closeBtn.repaint();
            }
        });
    }

    /**
     * Set the Label for the progress dialogue.
     * 
     * @param strDisplayName
     *            the display name of the item.
     * 
     * @param strOpResult
     *            the operation result for the item.
     * 
     * @param iProgress
     *            the progress of the operation.
     */
    public void setProgress(String strDisplayName, String strOpResult,
            int iProgress, ErrorInfo oErrorInfo) {
        Vector oRowVector = new Vector(0);
        oRowVector.add(strDisplayName);
        oRowVector.add(strOpResult);
        // The ErrorInfo becomes the third cell, which the renderer and mouse handlers read at
        // model index 2.
        oRowVector.add(oErrorInfo);
        if (0 < strDisplayName.length()) {
            addRowInModel(strDisplayName, strOpResult, oRowVector);
        }

        updateProgress(iProgress);
    }

    /**
     * update the progress. This is a separate method to avoid update of the
     * progress to progress bar multiple times(when in case of mutiple devices
     * result gets updated).
     * 
     * @param iProgress
     *            : The percentage progress value to be updated.
     */
    public void updateProgress(final int iProgress) {
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run() {
                // Once the bar reaches 100, this never changes it again. Example: 100 followed by
                // 40 leaves the bar at 100.
                if (100 != m_progressBar.getValue()) {
                    m_progressBar.setValue(iProgress);
                }
                // Reaching 100 is what enables Close and disables Cancel, unless a cancel already
                // did so.
                if (100 == iProgress) {
                    m_closeBtn.setEnabled(true);
                    m_cancelBtn.setEnabled(false);
                }
                
                getContentPane().repaint();
               
                if (null != m_oScrollPane) {
                    
                    m_oScrollPane.repaint();
                }
                
                m_cancelBtn.repaint();
                m_closeBtn.repaint();
            }
        });
    }

    /**
     * Set the ArrayList of rows and "Progress" to the progress dialogue.
     * 
     * @param rowList :
     *            ArrayList with rows information.
     * 
     * @param iProgress :
     *            the progress to be set.
     */
    public void setProgress(ArrayList rowList, int iProgress) {
        // Same rule as updateProgress, but here the bar, the model and the buttons are changed on
        // the calling thread. Only the repaint is queued.
        if (100 != m_progressBar.getValue()) {
            m_progressBar.setValue(iProgress);
        }

        if (rowList.size() > 0) {
            int rowCount = rowList.size();
            for (int i = 0; i < rowCount; i++) {
                Vector rowRec = (Vector) rowList.get(i);
                m_oDetailsTableModel.addRow(rowRec);
            }
        }
        if (100 == iProgress) {
            m_closeBtn.setEnabled(true);
            m_cancelBtn.setEnabled(false);
        }

        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run() {
                getContentPane().repaint();
               
                m_oScrollPane.repaint();
                
                m_cancelBtn.repaint();
                m_closeBtn.repaint();
            }
        });
    }

    /**
     * Set the Label for the progress dialogue.
     * 
     * @param strDisplayName
     *            the display name of the item.
     * 
     * @param strOpResult
     *            the operation result for the item.
     * 
     * @param iProgress
     *            the progress of the operation.
     * 
     * @param iDeviceId
     *            : the device ID for which the details are received.
     */
    public void setProgress(String strDisplayName, String strOpResult,
            int iProgress, int iDeviceId) {
        // After a cancel, late results are dropped, except for command 43974, whose results are
        // still added. m_oDeviceIds must be set before this is called.
        if (!m_bCancelOpPerformed || 43974 
                == m_iCommandCode) {
            // contains() boxes the int to an Integer. remove() is handed an Integer so that
            // List.remove(Object) is chosen; a plain int would remove by index instead.
            if (m_oDeviceIds.contains(iDeviceId))
                m_oDeviceIds.remove(Integer.valueOf(iDeviceId));
            setProgress(strDisplayName, strOpResult, iProgress);
        }

        // This runs even when the result was dropped. Once every device has reported, there is
        // nothing left to cancel.
        if (0 >= m_oDeviceIds.size()) {
            m_cancelBtn.setEnabled(false);
        }
    }

    /**
     * Set the Label for the progress dialogue.
     * 
     * @param strDisplayName
     *            the display name of the item.
     * 
     * @param strOpResult
     *            the operation result for the item.
     * 
     * @param iProgress
     *            the progress of the operation.
     * 
     * @param iDeviceId
     *            : the device ID for which the details are received.
     * 
     * @param oErrorInfo :
     *            the error info related to the operation.
     * 
     */
    public void setProgress(String strDisplayName, String strOpResult,
            int iProgress, int iDeviceId, ErrorInfo oErrorInfo) {
        // Unlike the overload above, no command code is exempt: after a cancel every result is
        // dropped.
        if (!m_bCancelOpPerformed) {
            if (m_oDeviceIds.contains(iDeviceId))
                m_oDeviceIds.remove(Integer.valueOf(iDeviceId));
            setProgress(strDisplayName, strOpResult, iProgress, oErrorInfo);
        }

        if (0 >= m_oDeviceIds.size()) {
            m_cancelBtn.setEnabled(false);
        }
    }

    @Override
    public void doCleanUp() {
        // Nothing happens while Close is disabled, so callers that run this after a cancel keep
        // the dialog open until Close is enabled.
        if (m_closeBtn.isEnabled()) {
            // Before closing the dialog remove the data
            m_oDetailsTableModel.getDataVector().removeAllElements();
            dispose();
        }
    }

    protected void cancelButtonActionPerformed() {
        // The flag is set before the request, so results arriving meanwhile are dropped by the
        // device-ID setProgress overloads.
        m_bCancelOpPerformed = true;
        try {
            sendCancelRequest();
            ToolTipManager.sharedInstance().setEnabled(true);
            updateDetailsTable();
            enableDisableButtons();
        } catch (DCException e) {
            m_bCancelOpPerformed = false;
            DCOptionPane.showMessageDialog(m_window, e.getMessage(),
                    ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    protected void enableDisableButtons() {
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run() {
                m_cancelBtn.setEnabled(false);
                // For commands 43974 and 43973, Close stays disabled and the bar is not forced to
                // 100. Close then waits for a later progress of 100.
                if ((43974 != m_iCommandCode)
                        && (43973 != m_iCommandCode)) {
                    m_closeBtn.setEnabled(true);
                    m_progressBar.setValue(100);
                }
            }
        });
    }

    protected void updateDetailsTable() {
        if (null != m_oDeviceIds && 0 < m_oDeviceIds.size()) {
            String strDisplayName;
            String strOpResult = getCancelResult();
            for (int index = 0; index < m_oDeviceIds.size(); index++) {
                // Any element whose toString() is an integer is accepted.
                int iDeviceId = Integer.parseInt(m_oDeviceIds.get(index)
                        .toString());
                strDisplayName = "";
                // When set, the board map supplies the names, and the device info manager is not
                // used.
                if(null != m_oBoardInfoMap) {
                    strDisplayName = m_oBoardInfoMap.get(Integer.valueOf(iDeviceId));
                } else {
                    IDeviceInfoManager oInfoMgr = getDeviceInfoManager();
                    DeviceInfo oDeviceInfo = oInfoMgr
                            .getDevice(iDeviceId);
                    // For command 43974, a device that already has a row is skipped. Later
                    // devices still get their cancel rows.
                    if((43974 == m_iCommandCode) 
                            && (null != getRowForDevice(oDeviceInfo))) {
                        continue;
                    }
                    String strDevName = oDeviceInfo.getDevName();
                    String strDevIPAdd = oDeviceInfo.getDevIPAddress();
                    // The "name(ip)" form must match the one built in getRowForDevice, or existing
                    // rows are not found.
                    strDisplayName = strDevName + '(' + strDevIPAdd + ')';
                }
                Vector oRowVector = new Vector(0);
                oRowVector.add(strDisplayName);
                oRowVector.add(strOpResult);

                if (0 < strDisplayName.length()) {
                    addRowInModel(strOpResult, strDisplayName, oRowVector);
                }
            }
            // The map is used once. A later cancel falls back to the device info manager.
            if(null != m_oBoardInfoMap) {
                m_oBoardInfoMap.clear();
                m_oBoardInfoMap = null;
            }
            
            SwingUtilities.invokeLater(new Runnable(){

                @Override
                public void run() {
                    repaintPanel();

                }
            });

        }
    }

    protected String getCancelResult() {
        String strOpResult;
        // Those two commands report that the cancel is still under way rather than finished.
        if ((43974 != m_iCommandCode) && (43973 != m_iCommandCode)) {
            strOpResult = ResourceManager.getInstance()
                    .getResString("OPERATION_CANCELLED");
        } else {
            strOpResult = ResourceManager.getInstance()
                    .getResString("OPERATION_IS_BEING_CANCELLED");
        }
        return strOpResult;
    }

    protected IDeviceInfoManager getDeviceInfoManager() {
        IDeviceInfoManager oInfoMgr =  DCFrameWorkUtil
                .getDeviceInfoManager();
        return oInfoMgr;
    }

    protected void repaintPanel() {
        getContentPane().repaint();
        m_oScrollPane.repaint();
        m_cancelBtn.repaint();
        m_closeBtn.repaint();
    }

    /**
     * The caller's vector already starts with the name and result, and the two values appended
     * here come after them. DefaultTableModel.addRow trims or pads every row to the column count,
     * so with two columns only the caller's entries are shown. With three columns and no
     * ErrorInfo, the third cell takes the first appended value, which the renderer ignores because
     * it is not an ErrorInfo. The method is synchronized on the dialog, so rows from several
     * threads enter the model one at a time.
     */
    private synchronized void addRowInModel(String strOpResult,
            String strDisplayName, Vector oRowVector) {
        DCDebugTracer.trace("result=" + strOpResult 
                + " displayname="  + strDisplayName);
        oRowVector.add(strDisplayName);
        oRowVector.add(strOpResult);
        m_oDetailsTableModel.addRow(oRowVector);
        }

    @Override
    protected void closeDialog() {
        if (null != m_cancelBtn && m_cancelBtn.isEnabled()) {
            this.showConfirmationDialog();
        } else {
            // With Cancel disabled, other commands go straight to doCleanUp. For 43974 and 43973,
            // a close while Close is still disabled only shows an error and keeps the dialog.
            if ((43974 != m_iCommandCode)
                    && (43973 != m_iCommandCode)) {
                doCleanUp();
            } else if (!(m_closeBtn.isEnabled())) {
                String strTitle = ResourceManager.getInstance().getResString(
                        "SYSTEM_INFO_ERROR");
                        DCOptionPane.showMessageDialog
                        (m_window, ResourceManager
                                .getInstance().getResString("OPERATION_IN_PROGRESS_MSG"),
                                strTitle, JOptionPane.ERROR_MESSAGE);
            } else {
                doCleanUp();
            }

        }
    }

    protected void showConfirmationDialog() {
        int confirm = DCOptionPane.showConfirmDialog(m_window,
                                                  ResourceManager.getInstance().
                                                  getResString(
                "CONFIRM_VERSION_EXIT"),
                ResourceManager.getInstance().
                getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            this.cancelButtonActionPerformed();
            doCleanUp();
        }
        else {
            // Answering No leaves the dialog open, and close requests do nothing by themselves.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }
    }

    protected void sendCancelRequest() throws DCException {
        final BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
        final AsnDCSyncCancelReq oAsnCancelReq = new AsnDCSyncCancelReq();
        // The server matches the cancel by the progress dialog ID, which stays -1 unless
        // setProgressDlgId was called.
        oAsnCancelReq.oReqID = BigInteger.valueOf(m_iProgressdDlgId);
        final AsnDCSyncRsp oAsnDCOpertionRsp = getAsnDCOperationRspInstance();
        SyncCommand syncCommand = new SyncCommand() {
            public Object call() throws Exception {
                int iErrorCode = oCommManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_CANCEL_DEVICE_BOARD_OPERATION),
                        oAsnCancelReq, oAsnDCOpertionRsp);
                return iErrorCode;
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // A null result skips the send check. The response's own error number is checked in either
        // case.
        if (null != syncCommand.getResult()) {
            int iErrorCode = (Integer) syncCommand.getResult();
            if (0 != iErrorCode) {
                throw new DCException(iErrorCode, ResourceManager.getInstance()
                        .getResString("SEND_FAIL"));
            }
        }
        if (0 != oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue()) {
            throw new DCException(oAsnDCOpertionRsp.oErrorInfo.iErrorNo
                    .intValue(), ResourceManager.getInstance().getResString(
                    "CANCEL_REQUEST_FAILED"));
        }
    }
    
    /**
     * Each call returns a new response object, so one cancel never reads another's result.
     */
    public AsnDCSyncRsp getAsnDCOperationRspInstance() {
        return new AsnDCSyncRsp();
    }
    
    boolean isM_bShowDetail() {
        return m_bShowDetail;
    }

    protected void setM_bShowDetail(boolean showDetail) {
        m_bShowDetail = showDetail;
    }

    public DefaultTableModel getM_oDetailsTableModel() {
        return m_oDetailsTableModel;
    }

    public boolean isM_bCancelOpPerformed() {
        return m_bCancelOpPerformed;
    }

    public void setM_bCancelOpPerformed(boolean cancelOpPerformed) {
        m_bCancelOpPerformed = cancelOpPerformed;
    }

    /**
     * Shows or hides the details table, in the same way as the Details
     * button.
     */
    public void showDetailInfo() {
        detailsButtonActionPerformed();
        
    }
    
    /**
     * Finds the first row whose column 0 equals "name(ip)" of the device, ignoring case. Returns
     * null when no row matches.
     */
    public Vector<String> getRowForDevice(DeviceInfo oDeviceInfo){
        Vector oDataVector = m_oDetailsTableModel.getDataVector();
        int iRowCount = m_oDetailsTableModel.getRowCount();
        StringBuffer strDeviceDetail = new StringBuffer(0);
        strDeviceDetail.append(oDeviceInfo.getDevName());
        strDeviceDetail.append('(');
        strDeviceDetail.append(oDeviceInfo.getDevIPAddress());
        strDeviceDetail.append(')');
        for(int i = 0; i < iRowCount; i++) {
            Vector<String> oRow = (Vector<String>)oDataVector.get(i);
            if(null != oRow) {
                String strDevInfo = oRow.get(0);
                if((null != strDevInfo) && (strDevInfo.
                        equalsIgnoreCase(strDeviceDetail.toString()))) {                    
                    return oRow;
                }
            }
        }
        return null;
    }
    /**
     * Renderer to display the cell contents.
     */
    class DetailTableRenderer implements TableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int iRow,
                int iCol) {
            JLabel label = new JLabel();
            // Without opacity the label would not paint the background set below.
            label.setOpaque(true);
            int iColumnCount = m_oDetailsTableModel.getColumnCount();
            ErrorInfo oErrorInfo = null;
            // Link text is shown only in column 1 of a three-column model whose hidden column 2
            // holds an ErrorInfo with help. Every other cell shows its plain value.
            if(3 == iColumnCount && 1 == iCol) {
                Object oValue = m_oDetailsTableModel.getValueAt(iRow, 2);
                if(oValue instanceof ErrorInfo) {
                    ErrorInfo oTmpErrorInfo = (ErrorInfo)oValue;
                    if(DCHelpForErrCodeUtil.isShowHyperlink(oTmpErrorInfo
                            .getErrorCode())) {
                        oErrorInfo = oTmpErrorInfo;
                    }
                }
            }
            return renderColumn(table, value, isSelected, label, oErrorInfo);
        }
    }

    private Component renderColumn(JTable table, Object value,
            boolean isSelected, JLabel label, ErrorInfo oErrorInfo) {
        if (isSelected) {
            setLabelWhenColumnIsSelected(table, label);
        } else {
            setLabelWhenColumnIsNotSelected(table, label);
        }
        if (null != value) {
            setLabelWhenColumnValueIsNull(value, label, oErrorInfo);
        }
        label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1,
                Color.gray));
        return label;
    }

    private void setLabelWhenColumnIsSelected(JTable table, JLabel label) {
        label.setBackground(table.getSelectionBackground());
        label.setForeground(Color.white);
    }

    private void setLabelWhenColumnIsNotSelected(JTable table, JLabel label) {
        label.setBackground(table.getBackground());
        label.setForeground(table.getForeground());
    }

    private void setLabelWhenColumnValueIsNull(Object value, JLabel label, 
            ErrorInfo oErrorInfo) {
        String strLabelText = value.toString();
        // For errors with help, the cell shows the failure text. The tooltip at 1123 still shows
        // the raw value.
        if(null != oErrorInfo) {
            strLabelText = DCCommonUtil.getFailureStr("", 
                    oErrorInfo.getErrorCode());
        }
        label.setText(strLabelText);
        label.setToolTipText(value.toString());
    }

    /**
     * This function will return an instance of the user object type as set by 
     * the caller. This is used when any other business object is to be 
     * attached to the Progress Dialog.
     * @return Object the useObject set for the ProgressDialog during the 
     * communication.
     */
    public Object getUserObject() {
        return userObject;
    }

    /**
     * This function will set an instance of the user object type as set by 
     * the caller, to be retrieved later. This is used when any other business 
     * object is to be attached to the Progress Dialog.
     * @param userObject the userObject to be set for the ProgressDialog during 
     * the communication.
     */
    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
    
    public void customizeTableForTelnetError() {
        int iColumnCount = m_oDetailsTableModel.getColumnCount();
        // The check reads the model's column count. The third column is removed from the view
        // only, and the model keeps the ErrorInfo at model index 2. The renderer and both mouse
        // handlers read it there by model index.
        if(3 == iColumnCount) {
            m_oResultTable.removeColumn(m_oResultTable.getColumnModel().
                    getColumn(iColumnCount - 1));
            m_oResultTable.addMouseMotionListener(generateMouseMotionAdapter());
            m_oResultTable.addMouseListener(generateMouseAdapterForTable());
        }
    }
    
    private MouseMotionAdapter generateMouseMotionAdapter() {
        return new MouseMotionAdapter(){
            @Override
            public void mouseMoved(MouseEvent oMouseEvent) {
                Point oPoint = oMouseEvent.getPoint();
                int iColumnCount = m_oDetailsTableModel.getColumnCount();
                int iCol = m_oResultTable.columnAtPoint(oPoint);
                int iRow = m_oResultTable.rowAtPoint(oPoint);
                boolean bHandCursor = false;
                if(3 == iColumnCount && 1 == iCol) {
                    Object oValue = m_oDetailsTableModel.getValueAt(iRow, 2);
                    if(oValue instanceof ErrorInfo) {
                        ErrorInfo oErrorInfo = (ErrorInfo)oValue;
                        if(DCHelpForErrCodeUtil.isShowHyperlink(oErrorInfo.
                                getErrorCode())) {
                            bHandCursor = true;
                        }
                    }
                }
                if(bHandCursor) {
                    Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                    DCFrameWorkUtil.setCursor(m_oResultTable, cur);
                } else {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(m_oResultTable, cur);
                } 
            }
        };
    }

    private MouseAdapter generateMouseAdapterForTable() {
        return new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent e) {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(cur);
            }

            @Override
            public void mouseClicked(MouseEvent oMouseEvent) {
                Point oPoint = oMouseEvent.getPoint();
                int iColumnCount = m_oDetailsTableModel.getColumnCount();
                int iCol = m_oResultTable.columnAtPoint(oPoint);
                int iRow = m_oResultTable.rowAtPoint(oPoint);
                ErrorInfo oErrInfo = null;
                if(3 == iColumnCount && 1 == iCol) {
                    Object oValue = m_oDetailsTableModel.getValueAt(iRow, 2);
                    if(oValue instanceof ErrorInfo) {
                        ErrorInfo oErrorInfo = (ErrorInfo)oValue;
                        if(DCHelpForErrCodeUtil.isShowHyperlink(oErrorInfo.
                                getErrorCode())) {
                            oErrInfo = oErrorInfo;
                        }
                    }
                }
                if(null != oErrInfo) {
                		// This error code opens its message in a wrapping result dialog. Other
                		// codes open help for the code.
                		if (999293081 == oErrInfo.getErrorCode()) {
                			    String strMessage = oErrInfo.getErrMsg();
                	            /** 使用ViewCommandResultDialog弹出窗口来美化显示 **/
                			    ViewCommandResultDialog dialog = new ViewCommandResultDialog(strMessage);
                	            dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                	            /** 内容自动换行显示，而不用横向滚动条了 **/
                	            dialog.getContentTextArea().setLineWrap(true);
                	            dialog.setVisible(true);
                        } else {
                            DCHelpForErrCodeUtil.showHelp(m_oResultTable, oErrInfo.getErrorCode());                       	
                        }
                }
            }
            
        };
    }

    @Override
    protected String getCurrentContext() {
        // No context is given for this dialog.
        return null;
    }
    
    /**
     * 获取当前的进度条信息
     * @return iCurProgress进度条当前进度
     */
    public int getCurProgress(){
        return m_progressBar.getValue();
    }
}
