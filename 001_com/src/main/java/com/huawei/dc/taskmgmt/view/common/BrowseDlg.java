/*
 * Builds a fixed-size modal file-selection dialog around a BrowsePanel, with OK and Cancel buttons
 * and Escape and F1 key bindings. Both constructors run jbInit. It first calls the overridable
 * hooks setPath, setFilterFileType and setFileTypeNum, then creates the panel from m_strTftpPath,
 * filterFileType, fileTypeNum, oOperationData and m_strInitPath. After that, the table and model
 * fields point into the panel, and getPath reads its selected-path field. setToNull releases the
 * table, model and panel; after it, getPath can no longer reach a panel.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.HelpManager;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Subclasses must supply getCurrentContext for F1 help and override the hooks to fill in the
 * panel's inputs; the OK handler does nothing unless it is overridden.
 */
public abstract class BrowseDlg extends DCModalDialog {
    public transient BrowsePanel pan = null;

    public String filterFileType;

    /**
     * Stays 0 unless setFileTypeNum assigns it; it is passed to BrowsePanel together with
     * filterFileType.
     */
    public int fileTypeNum;

    public transient DCExtendedTable m_oTable = null;

    public transient DCSortableTableModel m_oTableModel = null;

    private final JButton m_OkButton = new JButton();

    public ITask oOperationData;

    /**
     * Stays null unless setPath assigns it before the panel is built in jbInit.
     */
    public String m_strTftpPath;

    public String m_strInitPath;

    private JPanel m_oTablePanel;

    protected SystemManager m_sysMgr = new SystemManager();

    private ActionListener m_oEscKeyHandler;

    private KeyStroke m_oEscKeyStroke;

    private ActionListener m_oF1KeyHandler;

    private KeyStroke m_oF1KeyStroke;

    private String m_strThirdFTPIP;

    /**
     * Construct the dialog
     */
    public BrowseDlg() throws DCException {
        // This constructor leaves oOperationData and m_strInitPath null, and those nulls are then
        // passed to the BrowsePanel.
        super(DCFrameWorkUtil.getMainFrame(), true);

        jbInit();
    }

    public BrowseDlg(ITask oTaskObj, String strInitPath) throws DCException {
        super(DCFrameWorkUtil.getMainFrame(), true);
        this.oOperationData = oTaskObj;
        this.m_strInitPath = strInitPath;

        jbInit();
    }

    /**
     * Component initialization
     */
    private void jbInit() throws DCException {
        // The layout is null, so every component is placed by the absolute setBounds calls below;
        // the dialog is not resizable, which keeps those coordinates meaningful.
        setSize(700, 520);
        getContentPane().setLayout(null);
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setTitle(ResourceManager.getInstance().getResString("PACKAGE_DLG_SELECT_TITLE"));

        m_OkButton.setText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        m_OkButton.setName("TaskMgmt_BrowseDlg_m_OkButton");
        m_OkButton.setToolTipText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        m_OkButton.setBounds(515, 455, 80, 21);

        JButton m_oCancelButton = new JButton();
        m_oCancelButton.setText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        m_oCancelButton.setName("TaskMgmt_BrowseDlg_m_oCancelButton");

        m_oCancelButton.setToolTipText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        m_oCancelButton.setBounds(599, 455, 80, 21);

        m_oCancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                cancelButton_ActionPerformed();

            }
        });
        m_OkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed();
            }
        });
        // The three hooks run here, inside the superclass constructor of any subclass, so a
        // subclass override runs before that subclass's own field initializers and constructor
        // body and cannot depend on them.
        initializeKeyStrokeActions();
        setPath();
        setFilterFileType();
        setFileTypeNum();
        // This must follow the hooks because the panel receives the values they set; assigning
        // those fields after this line would not reach the panel.
        pan = new BrowsePanel(m_strTftpPath, filterFileType, fileTypeNum, oOperationData, this.m_strInitPath);
        pan.setName("TaskMgmt_BrowseDlg_pan");
        m_oTable = pan.getTable();
        m_oTable.setName("TaskMgmt_BrowseDlg_m_oTable");
        m_oTableModel = pan.getTableModel();
        m_oTablePanel = pan;
        m_oTablePanel.setName("TaskMgmt_BrowseDlg_m_oTablePanel");
        m_oTablePanel.setBounds(0, 0, 800, 650);
        // resize sub component
        pan.setSelectedPathLabeltBounds(13, 14, 65, 20);
        pan.setSelectedPathtBounds(80, 14, 560, 20);
        pan.setUpOneLeveltBounds(649, 14, 30, 20);
        pan.setTablePaneltBounds(0, 0, 658, 361);
        pan.setSelectPaneltBounds(12, 44, 670, 401);
        pan.setTableScrollertBounds(15, 22, 640, 331);
        pan.setSoftwareSelectTypeLabeltBounds(26, 409, 65, 20);
        pan.setSelectTypetBounds(88, 409, 579, 20);

        getContentPane().add(m_oCancelButton);
        getContentPane().add(m_OkButton);
        getContentPane().add(m_oTablePanel);

        // Makes Enter trigger the OK button while the dialog has focus.
        rootPane.setDefaultButton(m_OkButton);

    }

    private void initializeKeyStrokeActions() {
        this.m_oEscKeyHandler = createActionListenerForEscape();
        // Escape and F1 are bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so they fire
        // whichever component inside the dialog has focus.
        m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);

        this.m_oF1KeyHandler = createActionListenerForF1();
        this.m_oF1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
        registerKeyBoardActionFor(m_oF1KeyStroke, m_oF1KeyHandler);

    }

    private ActionListener createActionListenerForF1() {
        ActionListener oF1KeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                displayHelp();
            }
        };
        return oF1KeyHandler;
    }

    /**
     * Escape only disposes the dialog and does not go through the Cancel button's listener;
     * subclasses may override this to change the behaviour.
     */
    protected ActionListener createActionListenerForEscape() {
        ActionListener oEscKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                dispose();
            }
        };
        return oEscKeyHandler;
    }

    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler) {
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Asks the help manager to show help for the subclass's context; a null or empty context does
     * nothing. The wait cursor is shown only while the help request runs.
     */
    protected void displayHelp() {
        String strContext = getCurrentContext();
        if (null == strContext || "".equals(strContext)) {
            return;
        }
        DCFrameWorkUtil.waitCursor();
        HelpManager.getInstance().enableHelp(this, strContext);
        DCFrameWorkUtil.defaultCursor();
    }

    protected abstract String getCurrentContext();

    public void setFilterFileType() {

    }

    public void setFileTypeNum() {

    }

    protected void setPath() {

    }

    protected void okButtonActionPerformed() {

    }

    /**
     * get selected path on the BrowseDlg
     * 
     * @return String
     */
    public String getPath() {
        // Requires pan to be non-null, so this must not be called after setToNull.
        return pan.getSelectPath().getText();
    }

    /**
     * get the object of BrowsePanel
     * 
     * @return BrowsePanel
     */
    public BrowsePanel getBrowsePanel() {
        return pan;
    }

    /**
     * Clears the table's child components and disposes the panel, then drops the references to the
     * table, model and panel. Each step is skipped when its field is already null, so a second
     * call does nothing.
     */
    public void setToNull() {
        if (null != m_oTable) {
            // delete all items in the table
            m_oTable.removeAll();
            m_oTable = null;
        }
        if (null != m_oTableModel) {
            m_oTableModel = null;
        }
        if (null != m_oTablePanel) {
            m_oTablePanel = null;
        }
        if (null != pan) {
            pan.dispose();
            pan = null;
        }
    }

    public String getStrThirdFTPIP() {
        return m_strThirdFTPIP;
    }

    public void setStrThirdFTPIP(String m_strThirdFTPIP) {
        // Logs the new value through the debug tracer before storing it.
        DCDebugTracer.trace("setM_strThirdFTPIP:" + m_strThirdFTPIP);
        this.m_strThirdFTPIP = m_strThirdFTPIP;
    }

}
