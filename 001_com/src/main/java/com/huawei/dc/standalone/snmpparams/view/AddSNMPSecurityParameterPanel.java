/*
 * Builds a Swing panel where the user enters SNMP security settings: device user, context name,
 * context engine ID, data encryption and authentication, each of the last two with its own
 * password. The constructors run jbinit to create all components, and the second constructor then
 * calls initValue to load an SnmpParaInfo into them. Listeners on the two combo boxes enable the
 * matching password field for any choice other than NONE and clear it on each selection. Callers
 * run validateFields, which shows an error dialog for the first problem found, before
 * updateSnmpParaInfo copies the fields into an SnmpParaInfo, turning each combo choice into the
 * code 1, 2 or 3.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.beldatra.imap12.util.InmLengthLimitTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Panel for SNMP Security parameters
 * <UL>
 * <LI>This is the SNMP Security parameter panel.</LI>
 * <LI>This Panel extends JPanel</LI>
 * </UL>
 * <P>
 * The <CODE>AddSNMPSecurityParameterPanel</CODE> class creates the panel
 * required to enter SNMP Security parameters.
 */
public class AddSNMPSecurityParameterPanel extends JPanel
{
    
    /**
     * DESCRIPTION: serial version UID.
     * USED BY: AddSNMPSecurityParameterPanel.
     * USED FOR: [its used for unique identification in serialization
     * and deserialization].
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * DESCRIPTION: JLabel object for Device User label.
     */
    private JLabel m_oDeviceUserLabel;
    
    /**
     * DESCRIPTION: Text field object for Device User.
     */
    private InmLengthLimitTextField m_oDeviceUserTextField;
    
    /**
     * DESCRIPTION: JLabel object for Context Name label.
     */
    private JLabel m_oContextNameLabel;
    
    /**
     * DESCRIPTION: Text field object for Context Name.
     */
    private InmLengthLimitTextField m_oContextNameTextField;
    
    /**
     * DESCRIPTION: JLabel object for Context Engine ID label.
     */
    private JLabel m_oContextEngineIDLabel;
    
    /**
     * DESCRIPTION: Text field object for Context Engine ID.
     */
    private InmLengthLimitTextField m_oContextEngineIDTextField;
    
    /**
     * DESCRIPTION: JLabel object for Data Encryption label.
     */
    private JLabel m_oDataEncryptionLabel;
    
    /**
     * DESCRIPTION: Combo box object for selecting Data Encryption.
     */
    private ComboBoxWithToolTip m_oDataEncryptionComboBox;
    
    /**
     * DESCRIPTION: Password field object for entering the encryption password.
     */
    private U2kPasswordFiled m_oDataEncryptionButton;
    
    /**
     * DESCRIPTION: JLabel object for Authentication label
     */
    private JLabel m_oAuthenticationLabel;
    
    /**
     * DESCRIPTION: Combo box object for selecting Authentication.
     */
    private ComboBoxWithToolTip m_oAuthenticationComboBox;
    
    /**
     * DESCRIPTION: Password field object for entering the authentication password.
     */
    private U2kPasswordFiled m_oAuthenticationButton;
    
    /**
     * DESCRIPTION: object for ResourceManager.
     */
    private ResourceManager m_oResManager;
    
    /**
     * Constructor for the class <code>AddSNMPSecurityParameterPanel</code>
     * 
     */
    public AddSNMPSecurityParameterPanel()
    {
        super();
        m_oResManager = ResourceManager.getInstance();
        jbinit();
    }
    
    /**
     * Constructor that also initializes the values of the panel.
     * @param oParaInfo : SnmpParaInfo
     */
    public AddSNMPSecurityParameterPanel(SnmpParaInfo oParaInfo)
    {
        // The resource manager must be set before jbinit, because initPanel and initLabels read
        // their texts through getTitleString, which uses m_oResManager.
        super();
        m_oResManager = ResourceManager.getInstance();
        jbinit();
        // initValue comes after jbinit because it writes into the text fields, combo boxes and
        // password fields, which are null until jbinit has created them.
        initValue(oParaInfo);
    }
    
    /**
     * DESCRIPTION: Initializes all the components
     * USED BY: AddSnmpSecurityParameterPanel.
     * USED FOR: [The method is used for initialization of all the members
     * of the class].
     */
    private void jbinit()
    {
        // The order matters: initPanel sets the null layout that the setBounds calls below depend
        // on, and initInputFields adds combo listeners that use the password fields, which
        // initButtons creates right after it, before any user event can reach those listeners.
        initPanel();
        initLabels();
        initInputFields();
        initButtons();
    }
    
    /**
     * Creates the two password fields beside their combo boxes, at x 230 for encryption and x 510
     * for authentication. Both start disabled, matching the NONE entry that each new combo box
     * shows first.
     */
    private void initButtons()
    {
        m_oDataEncryptionButton = new U2kPasswordFiled(40);
        m_oDataEncryptionButton.setBounds(230, 90, 25, 20);
        this.add(m_oDataEncryptionButton);
        m_oDataEncryptionButton.setEnabled(false);
        m_oAuthenticationButton = new U2kPasswordFiled(40);
        m_oAuthenticationButton.setBounds(510, 90, 25, 20);
        this.add(m_oAuthenticationButton);
        m_oAuthenticationButton.setEnabled(false);
        initActionListeners();
    }
    
    private void initActionListeners()
    {
    }
    
    private void initPanel()
    {
        // With a null layout every child is placed only by its setBounds call. The rows sit at y
        // 30 (device user), y 60 (context name and engine ID) and y 90 (encryption and
        // authentication).
        this.setLayout(null);
        Border oTitledBorder = BorderFactory.createTitledBorder(getTitleString("SNMP_SECURITY_PARAMETERS"));
        this.setBorder(oTitledBorder);
    }
    
    private void initLabels()
    {
        // A colon is appended to each resource text, so the resource entries themselves hold only
        // the bare label.
        m_oDeviceUserLabel = new JLabel(getTitleString("SNMP_TABLE_DEVICE_USER") + ':');
        m_oDeviceUserLabel.setBounds(20, 30, 100, 20);
        this.add(m_oDeviceUserLabel);
        m_oContextNameLabel = new JLabel(getTitleString("SNMP_TABLE_CONTEXT_NAME") + ':');
        m_oContextNameLabel.setBounds(20, 60, 100, 20);
        this.add(m_oContextNameLabel);
        m_oContextEngineIDLabel = new JLabel(getTitleString("SNMP_TABLE_CONTEXT_ENGINE_ID") + ':');
        m_oContextEngineIDLabel.setBounds(280, 60, 120, 20);
        this.add(m_oContextEngineIDLabel);
        m_oDataEncryptionLabel = new JLabel(getTitleString("SNMP_TABLE_DATA_ENCRYPTION") + ':');
        m_oDataEncryptionLabel.setBounds(20, 90, 100, 20);
        this.add(m_oDataEncryptionLabel);
        m_oAuthenticationLabel = new JLabel(getTitleString("SNMP_TABLE_AUTHENTICATION") + ':');
        m_oAuthenticationLabel.setBounds(280, 90, 120, 20);
        this.add(m_oAuthenticationLabel);
    }
    
    /**
     * The entry order here is what the integer codes rely on: index 0, 1 and 2 map to codes 1, 2
     * and 3 in getDataEncryption, getAuthentication and initValue, and "NONE" is also compared
     * literally in the listeners and in validateFields.
     */
    private static final String[] DATA_ENCRYPTION_VALUES = { "NONE", "DES", "AES" };
    
    private static final String[] AUTHENTICATION_VALUES = { "NONE", "HMACMD5", "HMACSHA" };
    
    private void initInputFields()
    {
        m_oDeviceUserTextField = new InmLengthLimitTextField(64);
        m_oDeviceUserTextField.setBounds(120, 30, 130, 20);
        m_oDeviceUserTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oDeviceUserTextField));
        this.add(m_oDeviceUserTextField);
        m_oContextNameTextField = new InmLengthLimitTextField(96);
        m_oContextNameTextField.setBounds(120, 60, 130, 20);
        m_oContextNameTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oContextNameTextField));
        this.add(m_oContextNameTextField);
        m_oContextEngineIDTextField = new InmLengthLimitTextField(97);
        m_oContextEngineIDTextField.setBounds(400, 60, 130, 20);
        // The engine ID field gets its own mouse listener instead of generateMouseListenerAdapter,
        // so it shows a fixed hint text rather than its own contents.
        addContextIdTextBoxMouseListener();
        this.add(m_oContextEngineIDTextField);
        m_oDataEncryptionComboBox = new ComboBoxWithToolTip(DATA_ENCRYPTION_VALUES);
        m_oDataEncryptionComboBox.setBounds(120, 90, 110, 20);
        this.add(m_oDataEncryptionComboBox);
        m_oAuthenticationComboBox = new ComboBoxWithToolTip(AUTHENTICATION_VALUES);
        m_oAuthenticationComboBox.setBounds(400, 90, 110, 20);
        this.add(m_oAuthenticationComboBox);
        initActionListenersForComboBox();
    }


    private void addContextIdTextBoxMouseListener()
    {
    	m_oContextEngineIDTextField.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oEvent)
            {
            	setContextEngineIDToolTip();
               
            }
        });
    }

    /**
     * Set tool tip for snmp v3 context engine id.
     */
    private void setContextEngineIDToolTip()
    {
        // The tooltip is rebuilt on each mouse move: a non-empty field shows the resource hint,
        // and an empty one gets null, which removes the tooltip.
        if(0 != m_oContextEngineIDTextField.getText().length() )
        {
            m_oContextEngineIDTextField.setToolTipText(ResourceManager.getInstance().getResString(
                    "CONTEXT_ID_ENGINE_TOOLTIP"));
           
        }
        else
        {
        	m_oContextEngineIDTextField.setToolTipText(null);
        }
    }

    private void initActionListenersForComboBox()
    {
        m_oDataEncryptionComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent oEvent)
            {
                // A selection of "NONE" turns the password field off; any other value, such as
                // "DES", turns it on.
                if(m_oDataEncryptionComboBox.getSelectedItem().equals("NONE"))
                {
                    m_oDataEncryptionButton.setEnabled(false);
                }
                else
                {
                    m_oDataEncryptionButton.setEnabled(true);
                }
                // The password is cleared on every action event, even when the same value is
                // picked again, so a password typed for one algorithm does not remain after the
                // choice changes.
                m_oDataEncryptionButton.setPassword("".toCharArray());
            }
            
        });
        m_oAuthenticationComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent oEvent)
            {
                if(m_oAuthenticationComboBox.getSelectedItem().equals("NONE"))
                {
                    m_oAuthenticationButton.setEnabled(false);
                }
                else
                {
                    m_oAuthenticationButton.setEnabled(true);
                }
                m_oAuthenticationButton.setPassword("".toCharArray());
            }
            
        });
    }
    
    /**
     * Resolves a resource key to its display text through the shared ResourceManager. Labels, the
     * border title and error dialogs all get their texts here.
     */
    private String getTitleString(String strKey)
    {
        return m_oResManager.getResString(strKey);
    }
    
    /**
     * Method to get Device User.
     * @return String
     */
    public String getDeviceUser()
    {
        return m_oDeviceUserTextField.getText();
    }
    
    /**
     * Method to get Context Name.
     * @return String
     */
    public String getContextName()
    {
        return m_oContextNameTextField.getText();
    }
    
    /**
     * Method to get Context Engine.
     * @return String
     */
    public String getContextEngineID()
    {
        return m_oContextEngineIDTextField.getText();
    }
    
    /**
     * Method to get Data Encryption.
     * @return int
     */
    public int getDataEncryption()
    {
        // Maps the selected text to a code: "NONE" gives 1, "DES" 2 and "AES" 3. Any other
        // selection, including null, also gives 1.
        String dataEncryption = (String)m_oDataEncryptionComboBox.getSelectedItem();
        if (DATA_ENCRYPTION_VALUES[0].equals(dataEncryption))
        {
            return 1;
        }
        else if (DATA_ENCRYPTION_VALUES[1].equals(dataEncryption))
        {
            return 2;
        }
        else if (DATA_ENCRYPTION_VALUES[2].equals(dataEncryption))
        {
            return 3;
        }
        else
        {
            return 1;
        }
    }
    
    /**
     * Method to get Authentication.
     * @return int
     */
    public int getAuthentication()
    {
        // Same mapping as getDataEncryption: "NONE" gives 1, "HMACMD5" 2 and "HMACSHA" 3, and
        // anything else gives 1.
        String authentication = (String)m_oAuthenticationComboBox.getSelectedItem();
        if (AUTHENTICATION_VALUES[0].equals(authentication))
        {
            return 1;
        }
        else if (AUTHENTICATION_VALUES[1].equals(authentication))
        {
            return 2;
        }
        else if (AUTHENTICATION_VALUES[2].equals(authentication))
        {
            return 3;
        }
        else
        {
            return 1;
        }
    }
    
    /**
     * Method to validate data in SNMP parameter panel
     * @return true if validation succeeds
     */
    public boolean validateFields()
    {
        boolean bSuccess = true;
        // The device user is required. Only when it is non-empty are the engine ID and the two
        // passwords checked, in that order. The method returns at the first failure, so each call
        // shows at most one dialog.
        if (null != getDeviceUser() && 0 != getDeviceUser().length())
        {
            if (!checkEngineID())
            {
                showErrorMessage("INCORRECT_CONTEXT_ENGINE_ID");
                bSuccess = false;
                return bSuccess;
            }
            // A password is needed only for a non-NONE choice. For example, HMACSHA with an empty
            // authentication field gives AUTH_PASSWORD_EMPTY, and the encryption check is not
            // reached.
            if (!m_oAuthenticationComboBox.getSelectedItem().equals("NONE"))
            {
                // Both null and a zero-length array count as empty: String.valueOf on an empty
                // char array gives "".
                if ((null == m_oAuthenticationButton.getPasswordInChar())
                        || ("".equals(String.valueOf(m_oAuthenticationButton.getPasswordInChar()))))
                {
                    showErrorMessage("AUTH_PASSWORD_EMPTY");
                    bSuccess = false;
                    return bSuccess;
                }
            }
            if (!m_oDataEncryptionComboBox.getSelectedItem().equals("NONE"))
            {
                if ((null == m_oDataEncryptionButton.getPasswordInChar())
                        || ("".equals(String.valueOf(m_oDataEncryptionButton.getPasswordInChar()))))
                {
                    showErrorMessage("ENCRY_PASSWORD_EMPTY");
                    bSuccess = false;
                    return bSuccess;
                }
            }
        }
        else
        {
            // When the device user is empty, no other field is checked and this is the only
            // message shown.
            showErrorMessage("DEVICE_USER_NAME_EMPTY");
            bSuccess = false;
        }
        return bSuccess;
    }
    
    private boolean checkEngineID()
    {
        String strContextEngineID = getContextEngineID();
        // An empty engine ID is allowed and needs no further check.
        if (0 == strContextEngineID.length())
        {
            return true;
        }
        if ('#' != strContextEngineID.charAt(0))
        {
            // Without a leading '#', at most 32 characters are allowed. For example, a
            // 32-character ID passes and a 33-character one returns false.
            if (32 < strContextEngineID.length())
            {
                return false;
            }
            return true;
        }
        // A value whose first character is '#' is passed to checkEngineIDFormat, whatever its
        // length.
        return checkEngineIDFormat();
    }
    
    /**
     * Engine IDs starting with '#' are accepted without further checks.
     */
    private boolean checkEngineIDFormat()
    {
        return true;
    }
    
    /**
     * Method to handle error in SNMP parameter panel
     * @param strKey named key in property file
     */
    private void showErrorMessage(String strKey)
    {
        // The dialog is centred on the application's main frame, and both the message and the
        // title come from resource keys.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), getTitleString(strKey), 
                getTitleString("ERROR"), JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Method to set authentication password
     */
    public void setAuthenticationPassword(char[] strPass)
    {
        // The array is handed to the password field as is. Selecting a combo box value afterwards
        // clears it again through the listener.
        m_oAuthenticationButton.setPassword(strPass);
    }
    
    /**
     * Method to set encryption password
     */
    public void setEncryptionPassword(char[] strPass)
    {
        m_oDataEncryptionButton.setPassword(strPass);
    }
    
    /**
     * Returns the field's contents whether or not the field is enabled.
     */
    public char[] getAuthPassword()
    {
        return m_oAuthenticationButton.getPasswordInChar();
    }
    
    public char[] getEncryPassword()
    {
        return m_oDataEncryptionButton.getPasswordInChar();
    }
    
    /**
     * The text field is final so the anonymous adapter can capture it. One adapter is made per
     * field, so each shows only its own text.
     */
    private MouseMotionAdapter generateMouseListenerAdapter(final JTextField oTextField)
    {
        return new MouseMotionAdapter()
        {
            
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTip(oEvent, oTextField);
            }
        };
    }
    
    private void setToolTip(MouseEvent oEvent, JTextField oTextField)
    {
        // The trimmed text becomes the tooltip only when it is not blank. For blank text the
        // earlier tooltip is left as it was.
        if (0 != (oTextField.getText().trim()).length())
        {
            oTextField.setToolTipText(oTextField.getText().trim());
        }
    }

    public SnmpParaInfo updateSnmpParaInfo(SnmpParaInfo m_oSnmpParaInfo)
    {
        // A null argument makes a new SnmpParaInfo; otherwise the given object is filled in and
        // returned, so the caller gets back the same instance it passed.
        if (null == m_oSnmpParaInfo)
        {
            m_oSnmpParaInfo = new SnmpParaInfo();
        }
        m_oSnmpParaInfo.setUserName(getDeviceUser());
        m_oSnmpParaInfo.setContextName(getContextName());
        m_oSnmpParaInfo.setContextId(getContextEngineID());
        m_oSnmpParaInfo.setDataEncryptionType(getDataEncryption());
        m_oSnmpParaInfo.setAuthenticationType(getAuthentication());
        // Both passwords are copied even when their combo is NONE, because the getters read the
        // fields regardless of whether they are enabled.
        m_oSnmpParaInfo.setAuthenticationPasswd(getAuthPassword(),false);
        m_oSnmpParaInfo.setEncrypPasswd(getEncryPassword(),false);
        return m_oSnmpParaInfo;
    }
    
    /**
     * Initialize all valuse of the panel.
     * @param oParaInfo
     */
    public void initValue(SnmpParaInfo oParaInfo)
    {
        // A null SnmpParaInfo leaves the freshly built panel at its defaults: empty texts, NONE
        // selected and both password fields disabled.
        if(null == oParaInfo)
        {
            return;
        }
        m_oDeviceUserTextField.setText(oParaInfo.getUserName());
        m_oContextNameTextField.setText(oParaInfo.getContextName());
        m_oContextEngineIDTextField.setText(oParaInfo.getContextId());
        int encryptionType = oParaInfo.getDataEncryptionType();
        if(1 == encryptionType)
        {
            // The index is set before the password. A plain JComboBox fires an action event from
            // setSelectedIndex, and the listener then clears and enables or disables the password
            // field. Writing the stored password first would lose it.
            m_oDataEncryptionComboBox.setSelectedIndex(0);
            m_oDataEncryptionButton.setPassword("".toCharArray());
        }
        else if(2 == encryptionType)
        {
            m_oDataEncryptionComboBox.setSelectedIndex(1);
            m_oDataEncryptionButton.setPassword(oParaInfo.getEncrypPasswd());
        }
        else if(3 == encryptionType)
        {
            m_oDataEncryptionComboBox.setSelectedIndex(2);
            m_oDataEncryptionButton.setPassword(oParaInfo.getEncrypPasswd());
        }
        else
        {
            // An unknown encryption code falls back to NONE. The selection itself makes the
            // listener clear the password field, even though this branch sets no password.
            m_oDataEncryptionComboBox.setSelectedIndex(0);
        }
        int authentication = oParaInfo.getAuthenticationType();
        // Reverses getAuthentication: code 1 selects index 0 with an empty password, 2 selects
        // HMACMD5, 3 selects HMACSHA, and any other code falls back to NONE.
        if(1 == authentication)
        {
            m_oAuthenticationComboBox.setSelectedIndex(0);
            m_oAuthenticationButton.setPassword("".toCharArray());
        }
        else if(2 == authentication)
        {
            m_oAuthenticationComboBox.setSelectedIndex(1);
            // For codes 2 and 3 the stored password is put back after the selection, so the
            // enabled field shows the saved value.
            m_oAuthenticationButton.setPassword(oParaInfo.getAuthenticationPasswd());
        }
        else if(3 == authentication)
        {
            m_oAuthenticationComboBox.setSelectedIndex(2);
            m_oAuthenticationButton.setPassword(oParaInfo.getAuthenticationPasswd());
        }
        else
        {
            m_oAuthenticationComboBox.setSelectedIndex(0);
            m_oAuthenticationButton.setPassword("".toCharArray());
        }
    }
}
