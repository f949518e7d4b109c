/*
 * Collects a password twice in a small dialog and, when both entries match and pass the length
 * limits, stores an encrypted form as the cell value. The constructor lays out the fields and
 * buttons, wires the actions and shows the dialog in one step, and TableLinkEditor reads getIsOK
 * and getCellEditorValue as soon as it returns. On OK, checkPwd validates the input. The selected
 * row of the owning tree table then supplies a device object whose key mode is set to 0, the value
 * is saved and the dialog closes. Cancel closes it with the OK flag left false.
 */
package com.huawei.dc.common.components.dialog.tableLinkDialog;

import com.huawei.dc.adapter.swimap.imap12.util.DCInmLengthLimitPasswordField;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.AccessDevInfoObj;
import com.huawei.dc.standalone.model.OptixDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;

public class InputPwdDlg extends DCModalDialog
{
    private static final long serialVersionUID = 1L;
    
    DCInmLengthLimitPasswordField pwdTxt1=null; 
    DCInmLengthLimitPasswordField pwdTxt2=null;
    
    /**
     * Result codes of checkPwd; oKButton_ActionPerformed goes on only on PWD_CHECK_SUCCESS.
     */
    private int PWD_CHECK_SUCCESS=0;
    private int PWD_NOT_EQUAL=1;
    private int PWD_LENGTH_NOT_ENOUGH=2;

    /**
     * With 20 and 0, checkPwd accepts any matching pair of up to 20 characters, the empty pair
     * included.
     */
    private int minLen=20; 
    private int maxLen=0;
    
    /**
     * Starts as an empty array, so getCellEditorValue returns an empty value until OK succeeds.
     */
    private char[] returnValue="".toCharArray();
    /**
     * Set to false in initDlg before the dialog is shown, and only a successful OK sets it back to
     * true.
     */
    private boolean bIsOK = true;

    /**
     * The table this dialog edits for; oKButton_ActionPerformed casts it to DCSortableTreeTable.
     */
    private JTable jTable;

    public InputPwdDlg(JTable table)
    {
        jTable = table;
        initDlg();
    }

    private void initDlg()
    {
        this.setSize(270, 140);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.setTitle(ResourceManager.getInstance().getResString("CONFIGURATION"));
        
        JPanel mainPanel = new JPanel();
        mainPanel.setSize(245, 95);
        // With a null layout every component below is placed by setBounds, so moving or resizing
        // one means changing its rectangle by hand to fit the 270 by 140 window.
        mainPanel.setLayout(null);

        m_oOKBtn  = new JButton(ResourceManager.getInstance().getResString("SYSTEM_INFO_OK_BTN"));
        m_oCancelBtn  = new JButton(ResourceManager.getInstance().getResString("SYSTEM_INFO_CANCEL_BTN"));
        
        pwdTxt1 = new DCInmLengthLimitPasswordField(50);
        pwdTxt2 = new DCInmLengthLimitPasswordField(50);
        
        JLabel pwdLable = new JLabel(ResourceManager.getInstance().getResString("PASSWORD"));
        JLabel confirmPwdLable = new JLabel(ResourceManager.getInstance().getResString("CONFIRM_PASSWORD"));
        
        pwdLable.setBounds(new Rectangle(10, 10, 110, 21));
        confirmPwdLable.setBounds(new Rectangle(10, 40, 110, 21));
        
        pwdTxt1.setBounds(new Rectangle(130, 10, 110, 21));
        pwdTxt2.setBounds(new Rectangle(130, 40, 110, 21));

        m_oOKBtn.setBounds(new Rectangle(30, 75, 80, 21));
        m_oCancelBtn.setBounds(new Rectangle(150, 75, 80, 21));
        
        mainPanel.add(pwdLable);
        mainPanel.add(confirmPwdLable);
        
        mainPanel.add(pwdTxt1);
        mainPanel.add(pwdTxt2);
        
        mainPanel.add(m_oOKBtn);
        mainPanel.add(m_oCancelBtn);
        
        this.add(mainPanel);
        initializeButtonActions();
        // Cleared here so that closing without a successful OK leaves getIsOK false.
        setIsOK(false);

        this.setVisible(true);
    }
    private void initializeButtonActions()
    {
        m_oCancelBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                cancelButton_ActionPerformed();
            }
        });
        
        m_oOKBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                oKButton_ActionPerformed();
            }
        });
        
    } 

    /**
     * Compares the entries as strings first, so a mismatch returns PWD_NOT_EQUAL before any length
     * check. For example, "abc" and "abd" give 1. Every failure shows the same
     * CONFIRM_PASSWORD_FAILED_ERROR message. Past the first test the strings are equal, so both
     * length checks see one length: a 25-character pair is over the limit of 20 and gives
     * PWD_LENGTH_NOT_ENOUGH (2).
     */
    private int checkPwd(char[] pwd1, char[] pwd2)
    {
        int result = PWD_CHECK_SUCCESS;

        String pwdStr1 = String.valueOf(pwd1);
        String pwdStr2 = String.valueOf(pwd2);
        
        if(!pwdStr1.equals(pwdStr2))
        {
            DCOptionPane.showErrorDialog(this,
                    ResourceManager.getInstance().getResString("CONFIRM_PASSWORD_FAILED_ERROR"));
            
            return PWD_NOT_EQUAL;
        }
        
        // maxLen acts as the lower bound and minLen as the upper bound of the length; 0 disables a bound
        if(maxLen!=0&&(pwdStr1.length()<maxLen  || pwdStr2.length()<maxLen))
        {
            DCOptionPane.showErrorDialog(this,
                    ResourceManager.getInstance().getResString("CONFIRM_PASSWORD_FAILED_ERROR"));
            return PWD_LENGTH_NOT_ENOUGH;
        }
        
        if(minLen!=0&&(pwdStr1.length()>minLen  || pwdStr2.length()>minLen))
        {
            DCOptionPane.showErrorDialog(this,
                    ResourceManager.getInstance().getResString("CONFIRM_PASSWORD_FAILED_ERROR"));
            return PWD_LENGTH_NOT_ENOUGH;
        }
        pwdStr1 = null;
        pwdStr2 = null;
        
        return result;
    }

    protected String getCurrentContext()
    {
        return null;
    }

    protected void oKButton_ActionPerformed()
    {    
        // The fields are read twice: once here for the check and again below for the stored value.
        int result = checkPwd(pwdTxt1.getPassword(),pwdTxt2.getPassword());
        if(result==PWD_CHECK_SUCCESS)
        {
            // Preconditions: jTable is a DCSortableTreeTable with a selected row, and that row's
            // node holds a RouterDevInfoObj, AccessDevInfoObj or OptixDevInfoObj. The branches
            // below take the device object from those three types only.
            DCSortableTreeTable oDCSortableTreeTable = (DCSortableTreeTable)jTable;       
            JTree tree = oDCSortableTreeTable.getTree();
            TreeTableNode tmpNode = (TreeTableNode)tree.getPathForRow(oDCSortableTreeTable.getSelectedRow()).getLastPathComponent();
            AbstractDevInfoObj devInfoObj = null;  
            if(tmpNode.getUserObject() instanceof RouterDevInfoObj)
            {
                devInfoObj = (RouterDevInfoObj)tmpNode.getUserObject();
            }
            else if(tmpNode.getUserObject() instanceof AccessDevInfoObj)
            {
                devInfoObj = (AccessDevInfoObj)tmpNode.getUserObject();
            }
            else if(tmpNode.getUserObject() instanceof OptixDevInfoObj)
            {
                devInfoObj = (OptixDevInfoObj)tmpNode.getUserObject();
            }
            
            devInfoObj.setKeyMode(0);
            // Stores what DCEncryptServiceUtil.encrypt returns for the first field rather than the
            // typed characters; both fields are equal at this point.
            setCellEditorValue(DCEncryptServiceUtil.encrypt(pwdTxt1.getPassword()));
            // Set before closeDialog so the flag is already true when the caller checks it.
            setIsOK(true);
            closeDialog();
        }
    }

    protected void cancelButton_ActionPerformed()
    {
        closeDialog();
    }
    
    private void setCellEditorValue(char[] _columnValue)
    {
        returnValue=_columnValue;
    }

    public char[] getCellEditorValue()
    {
        return returnValue;
    }
    
    public boolean getIsOK()
    {
        return bIsOK;
    }
    
    private void setIsOK(boolean isOK)
    {
        bIsOK = isOK;
    }
    protected void closeDialog()
    {
        super.closeDialog();
    }
}
