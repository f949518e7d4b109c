/*
 * Panel with a name field and a read-only SNMP version combo box at fixed positions. The
 * constructor flag chooses between a template-name and a device-name label. The combo lists three
 * version names, is disabled, and is preselected from the version argument. Dialogs read the
 * values through getters and call validateFields, which shows an error dialog and returns false
 * for an empty or non-alphanumeric name. fillValueToName can preload both the name and the
 * version.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.ValidationUtility;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.SNMPParamUtil;
import com.beldatra.imap12.util.InmLengthLimitTextField;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Used to add snmp version pam
 * 
 */
public class AddSNMPParamTemplatePanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private JLabel m_oTemplateNameLabel;
    private InmLengthLimitTextField m_oTemplateNameTextField;
    private JLabel m_oVersionLabel;
    private ComboBoxWithToolTip m_oVersionComboBox;
    private int m_iSNMPVersion;
    private ResourceManager m_oResManager;
    /**
     * True labels the field as a template name, false as a device name; only the label changes,
     * and validation is the same either way.
     */
    private boolean m_bIsAddDeviceOpt = true;

    public AddSNMPParamTemplatePanel(int iSNMPVersion, boolean bIsAddDeviceOpt)
    {
        m_oResManager = ResourceManager.getInstance();
        m_iSNMPVersion = iSNMPVersion;
        m_bIsAddDeviceOpt = bIsAddDeviceOpt;
        jbinit();
    }

    private void jbinit()
    {
        // Null layout, so each component is placed purely by its setBounds coordinates inside the
        // 560 by 40 area the dialog gives this panel.
        setLayout(null);
        initLabels();
        initInputFields();
    }

    /**
     * 
     * Description : 初始化labels
     */
    private void initLabels()
    {
        if (m_bIsAddDeviceOpt)
        {
            m_oTemplateNameLabel = new JLabel(getTitleString("SNMP_TABLE_TEMPLATE_NAME") + ':');
        }
        else
        {
            m_oTemplateNameLabel = new JLabel(getTitleString("SNMP_TABLE_DEVICE_NAME") + ':');
        }
        m_oTemplateNameLabel.setBounds(10, 10, 100, 20);
        add(m_oTemplateNameLabel);
        
        m_oVersionLabel = new JLabel(getTitleString("SNMP_TABLE_VERSION") + ':');
        m_oVersionLabel.setBounds(340, 10, 100, 20);
        add(m_oVersionLabel);
    }

    /**
     * 
     * Description : 初始化输入框
     */
    private void initInputFields()
    {
        // The field enforces a maximum of 64 characters.
        m_oTemplateNameTextField = new InmLengthLimitTextField(64);
        m_oTemplateNameTextField.setBounds(120, 10, 150, 20);
        // Hovering over the field shows its full trimmed text as a tooltip, useful when a name is
        // longer than the 150-pixel field.
        m_oTemplateNameTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oTemplateNameTextField));
        add(m_oTemplateNameTextField);
        // A red asterisk marks the field as required.
        JLabel oStartLabel = new JLabel("*");
        oStartLabel.setForeground(Color.red);
        oStartLabel.setBounds(275, 10, 20, 20);
        add(oStartLabel);
        
        m_oVersionComboBox = new ComboBoxWithToolTip();
        // Items are added in order 0, 1, 2, so each combo index equals the number passed to
        // getSNMPVersionName.
        m_oVersionComboBox.addItem(SNMPParamUtil.getSNMPVersionName(0));
        m_oVersionComboBox.addItem(SNMPParamUtil.getSNMPVersionName(1));
        m_oVersionComboBox.addItem(SNMPParamUtil.getSNMPVersionName(2));
        m_oVersionComboBox.setBounds(400, 10, 150, 20);
        // Disabled so the user cannot change the version; it changes only here or through
        // fillValueToName.
        m_oVersionComboBox.setEnabled(false);
        // The SNMP constants map to indices 0, 1 and 2; an unrecognised version only writes a
        // debug trace and sets no selection explicitly.
        if (SNMPParamConstants.SNMP_V1 == m_iSNMPVersion)
        {
            m_oVersionComboBox.setSelectedIndex(0);
        }
        else if (SNMPParamConstants.SNMP_V2 == m_iSNMPVersion)
        {
            m_oVersionComboBox.setSelectedIndex(1);
        }
        else if (SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            m_oVersionComboBox.setSelectedIndex(2);
        }
        else
        {
            DCDebugTracer.trace("AddSNMPParamTemplatePanel#unknow snmp Version:" + m_iSNMPVersion);
        }
        add(m_oVersionComboBox);
        JLabel oVersionLabel = new JLabel("*");
        oVersionLabel.setForeground(Color.red);
        oVersionLabel.setBounds(555, 10, 20, 20);
        add(oVersionLabel);
    }

    private String getTitleString(String strKey)
    {
        return m_oResManager.getResString(strKey);
    }

    public String getTemplateName()
    {
        return m_oTemplateNameTextField.getText();
    }

    public String getVersion()
    {
        // Returns the display name of the selected item, not its index.
        return (String) m_oVersionComboBox.getSelectedItem();
    }

    public int getSnmpEnum()
    {
        return m_oVersionComboBox.getSelectedIndex();
    }

    /**
     * 
     * Description : 校验输入的字符串
     * 
     * @return boolean
     */
    public boolean validateFields()
    {
        // An empty name is reported with the TEMPLATE_NAME_EMPTY message even when the field is
        // labelled as a device name.
        if (null == getTemplateName() || 0 == getTemplateName().length())
        {
            showErrorMessage("TEMPLATE_NAME_EMPTY");
            return false;
        }
        else
        {
            // A non-empty name must pass ValidationUtility.validateAlphaNumeric, otherwise
            // TEMPLATE_NAME_INVALID is shown.
            boolean bValidate = checkForSpecialCharacters(getTemplateName());
            if (!bValidate)
            {
                showErrorMessage("TEMPLATE_NAME_INVALID");
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * method for checking if special charachters are present
     * 
     * @param strName
     * @return if is valid or not
     */
    private boolean checkForSpecialCharacters(String strName)
    {
        boolean isValidName = true;
        isValidName = ValidationUtility.validateAlphaNumeric(strName);
        return isValidName;
    }

    /**
     * Description : error message
     * 
     * @param strKey error message
     */
    protected void showErrorMessage(String strKey)
    {
        // The error box is parented to the application's main frame, and both its message and
        // title are resolved through the resource manager.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
            getTitleString(strKey),
            getTitleString("ERROR"),
            JOptionPane.ERROR_MESSAGE);
    }

    /**
     * 传入的文本框是否要添加鼠标移动提示信息
     * 
     * @param oTextField JTextField
     * @return MouseMotionAdapter
     */
    private MouseMotionAdapter generateMouseListenerAdapter(final JTextField oTextField)
    {
        return new MouseMotionAdapter()
        {
            @Override
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTip(oEvent, oTextField);
            }
        };
    }

    /**
     * set toolTipText
     * 
     * @param oEvent MouseEvent
     * @param oTextField JTextField
     */
    private void setToolTip(MouseEvent oEvent, JTextField oTextField)
    {
        // Blank or whitespace-only text leaves the tooltip as it was; otherwise the tooltip is
        // replaced with the trimmed text on every mouse move.
        if (0 != (oTextField.getText().trim().length()))
        {
            oTextField.setToolTipText(oTextField.getText().trim());
        }
    }

    /**
     * Fills the name field and selects the given SNMP version
     */
    public void fillValueToName(String strName, int iSnmpVersion)
    {
        // A blank or whitespace-only name makes the field read-only and any other name keeps it
        // editable; strName must not be null because trim is called on it.
        if (strName.trim().isEmpty())
        {
            m_oTemplateNameTextField.setEditable(false);
        }
        else
        {
            m_oTemplateNameTextField.setEditable(true);
        }
        
        m_oTemplateNameTextField.setText(strName);
        // Unlike initInputFields, the raw numbers 0, 1 and 2 are used here and map directly to
        // combo indices; any other value leaves the selection unchanged and is only traced.
        if (0 == iSnmpVersion)
        {
            m_oVersionComboBox.setSelectedIndex(0);
        }
        else if (1 == iSnmpVersion)
        {
            m_oVersionComboBox.setSelectedIndex(1);
        }
        else if (2 == iSnmpVersion)
        {
            m_oVersionComboBox.setSelectedIndex(2);
        }
        else
        {
            DCDebugTracer.trace("AddSNMPParamTemplatePanel#unknow snmp Version:" + iSnmpVersion);
        }
    }
}
