/*
 * Shows SNMP parameter templates in a tabbed panel with one table per SNMP version, lets the user
 * add or delete templates, and returns the template chosen with OK. Each constructor builds the
 * panel and creates the buttons. It then lays everything out by absolute bounds and binds the
 * Delete key on all three tables. Only then does it create the table manager and have it fill the
 * tables. Add and Delete work through the manager and the panel, while OK asks the manager for the
 * selected entry and keeps it for getSNMPParaInfo.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.snmpparams.SNMPParamTableManager;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.view.ModifyDeviceDialog;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * This class is the Dialog for SNMP parameters which consists of a table and
 * related operation buttons like Add,delete
 */
public class ShowSNMPParamsDlg extends DCModalDialog implements
        ISNMPParamsDlg{
    
    private static final long serialVersionUID = 1L;
    
    /**
     * button to add a new template
     * 
     */
    private JButton m_oAddButton;
    private JButton m_oDeleteButton;
    private static final char ADD_BUTTON_MNEMONIC = 'A';
    
    private static final char DELETE_BUTTON_MNEMONIC = 'D';
    
    public static final int TEMPLATE_NAME_COLUMN = 0;
    
    public static final int VERSION_COLUMN = 1;
    
    private ResourceManager m_oResManager = ResourceManager.getInstance();
    private SNMPParamTableManager m_oManager;
    private SNMPParamTabPanel m_oTabbedPane;
    
    /**
     * Assigned only in the OK handler, so it stays null until OK is pressed, and is also null
     * after OK is pressed with nothing selected.
     */
    private SnmpParaInfo m_oParaInfo;
    
    /**
     * The dialog is placed relative to the given window only when that window is non-null; unlike
     * the other constructor, no owner is passed to the superclass.
     */
    public ShowSNMPParamsDlg(DCModalDialog window) throws DCException {
        setSize(750, 450);
        setTitle(m_oResManager
                .getResString("SNMP_PARAMETER_DIALOG_TITLE"));
        
        if (null != window) {
            this.setLocationRelativeTo(window);
        }
        
        m_oTabbedPane = new SNMPParamTabPanel(true);
        // The delete button must exist before it is handed to the panel on the next line,
        // otherwise the panel would receive null.
        createButtons();
        m_oTabbedPane.setDeleteButton(m_oDeleteButton);
        this.addComponentsToDialog();
        
        
        // Needs the three version tables, which exist once the panel has been constructed.
        setAttributesForTable();
        
        // The manager is built last and is given this dialog, so the panel, tables and buttons
        // behind the ISNMPParamsDlg methods already exist when it starts filling the tables.
        m_oManager=new SNMPParamTableManager(this);
        m_oManager.populateParamsForAllVersions();
        
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
                getCurrentContext());
        
    }
    /**
     * Same build sequence as the first constructor, except that the owner goes to the superclass
     * and no explicit location is set.
     */
    public ShowSNMPParamsDlg(ModifyDeviceDialog oAddDevicePanel) throws DCException {
        super(oAddDevicePanel);
        setSize(750, 450);
        setTitle(m_oResManager
                .getResString("SNMP_PARAMETER_DIALOG_TITLE"));
        
        
        m_oTabbedPane = new SNMPParamTabPanel(true);
        createButtons();
        m_oTabbedPane.setDeleteButton(m_oDeleteButton);
        this.addComponentsToDialog();
        
        setAttributesForTable();
        
        m_oManager=new SNMPParamTableManager(this);
        m_oManager.populateParamsForAllVersions();
        
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
                getCurrentContext());
    }
    
    /* (non-Javadoc)
     * @see com.huawei.dc.standalone.snmpparams.view.ISNMPParamsDlg#getSelectedVersion()
     */
    public int getSelectedVersion() {
        return m_oTabbedPane.getSelectedVersion();
    }
    
    /* (non-Javadoc)
     * @see com.huawei.dc.standalone.snmpparams.view.ISNMPParamsDlg#getTableForVersion(int)
     */
    public JTable getTableForVersion(int iVersion) {
        return m_oTabbedPane.getTableForVersion(iVersion);
    }
    /* (non-Javadoc)
     * @see com.huawei.dc.standalone.snmpparams.view.ISNMPParamsDlg#refreshTable()
     */
    public void refreshTable(){
        m_oTabbedPane.refreshTable();
    }
    
    public void resetTableSelection(JTable oTable,int iFirstSelectedRow,int iTotalRowCount){
        m_oTabbedPane.resetTableSelection(oTable,iFirstSelectedRow,iTotalRowCount);
    }
    
    
    /**
     * Add and Delete get their listeners and mnemonics here; OK and Cancel come from the base
     * dialog and only get their labels.
     */
    private void createButtons(){
        m_oAddButton = new JButton(m_oResManager
                .getResString("ADD_SNMP_TEMPLATE_BTN"));
        m_oAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addButton_ActionPerformed();
            }
        });
        m_oAddButton.setMnemonic(ADD_BUTTON_MNEMONIC);
        
        m_oDeleteButton=new JButton(m_oResManager
                .getResString("DELETE_SNMP_TEMPLATE_BTN"));
        
        m_oDeleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSelSNMPTemplate();
            }
        });
        m_oDeleteButton.setMnemonic(DELETE_BUTTON_MNEMONIC);
        
        m_oOKBtn.setText(m_oResManager.getResString("OK_BTN"));
        m_oCancelBtn.setText(m_oResManager.getResString("CANCEL_BTN"));
        
        
    }
    private void addComponentsToDialog(){
        Container oContentPane = this.getContentPane();
        // With no layout manager each component appears exactly at the bounds set below. The four
        // 90-pixel buttons start at x=342 and step by 100, so Cancel ends at 732, the same right
        // edge as the panel (10 + 722).
        oContentPane.setLayout(null);
        
        m_oTabbedPane.setBounds(10, 15, 722, 360);
        oContentPane.add(m_oTabbedPane);
        
        m_oAddButton.setBounds(342, 385, 90, 21);
        m_oAddButton.setFocusable(true);
        oContentPane.add(m_oAddButton);
        
        m_oDeleteButton.setBounds(442, 385, 90, 21);
        m_oDeleteButton.setFocusable(true);
        oContentPane.add(m_oDeleteButton);
        
        m_oOKBtn.setBounds(542, 385, 90, 21);
        m_oOKBtn.setFocusable(true);
        oContentPane.add(m_oOKBtn);
        
        m_oCancelBtn.setBounds(642, 385, 90, 21);
        m_oCancelBtn.setFocusable(true);
        oContentPane.add(m_oCancelBtn);
    }
    
    
    private void setAttributesForTable() {
        
        JTable oSNMPTable = m_oTabbedPane.getSNMPV1Table();
        addDeleteKeyHandlerToTable(oSNMPTable);
        
        oSNMPTable = m_oTabbedPane.getSNMPV2Table();
        addDeleteKeyHandlerToTable(oSNMPTable);
        
        oSNMPTable = m_oTabbedPane.getSNMPV3Table();
        addDeleteKeyHandlerToTable(oSNMPTable);
        
    }
    
    
    private void addDeleteKeyHandlerToTable(JTable oTable){
        ActionListener oDelKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent){
                deleteSelSNMPTemplate();
            }
        };
        
        // Delete with no modifiers. WHEN_IN_FOCUSED_WINDOW makes the key work whenever this dialog
        // has focus, not only when this table does. The handler acts on the table of the selected
        // tab, not necessarily on this one.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        
        oTable.registerKeyboardAction(oDelKeyHandler, keyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * Help topic key handed to the F1 help binding set up in the constructors.
     */
    protected String getCurrentContext() {
        return "HELP_TOPIC_SNMP_CONFIG";
    }
    
    private void addButton_ActionPerformed() {
        
        AddSNMPParamTemplateDlg oDlg = new AddSNMPParamTemplateDlg(this);
        // The table refresh runs once setVisible returns, so it picks up any template the add
        // dialog created.
        oDlg.setVisible(true);
        if(null!=m_oTabbedPane){
            m_oTabbedPane.refreshTable();
        }
        
    }
    public SNMPParamTableManager getManager() {
        return m_oManager;
    }
    
    /**
     * Overrides the base OK action. With no selection the dialog stays open and shows an error;
     * otherwise the selection is kept and the dialog closes.
     */
    protected void oKButton_ActionPerformed(){
        m_oParaInfo = m_oManager.getSelectedParaInfo();
        if(null==m_oParaInfo){
            DCOptionPane.showMessageDialog(this,m_oResManager
                    .getResString("SNMP_NO_PARA_SELECTED"),m_oResManager
                    .getResString("SYSTEM_INFO_ERROR"),JOptionPane.ERROR_MESSAGE);
            return;
        }
        closeDialog();
    }
    
    private void deleteSelSNMPTemplate(){
        
        JTable oTable = m_oTabbedPane.getTableForVersion(
                m_oTabbedPane.getSelectedVersion());
        
        // With zero selected rows the name check is skipped and the confirmation prompt is still
        // shown.
        int iSelRowCount = oTable.getSelectedRowCount();
        // The name test applies only when exactly one row is selected, as a case-insensitive match
        // of its name column against "default". The cell value must be a String or the cast
        // throws.
        if((1 == iSelRowCount)
                && ("default"
                .equalsIgnoreCase(
                        (String) oTable.getValueAt(
                                oTable.getSelectedRow(),
                                ShowSNMPParamsDlg.TEMPLATE_NAME_COLUMN)))){
            DCOptionPane.showMessageDialog(this,
                    m_oResManager
                    .getResString("DEFAULT_SNMP_TEMPLATE_CANNOT_BE_DELETED"),
                    m_oResManager
                    .getResString("SYSTEM_INFO_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        
        
        int iConfirm = DCOptionPane
        .showConfirmDialog(this,
                m_oResManager
                .getResString("DELETE_SNMP_TEMPLATE_CONFIRMATION_MSG"),
                m_oResManager
                .getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);
        
        // Any answer other than Yes, including closing the prompt, cancels the deletion.
        if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }
        
        // The deletion itself is delegated to the manager.
        SnmpParaInfo oSnmpParaInfo = m_oManager.deleteSelectedTemplates();
        if(null==oSnmpParaInfo){
            return;
        }
       
    }
    public SnmpParaInfo getSNMPParaInfo() {
        return m_oParaInfo;
    }
}
