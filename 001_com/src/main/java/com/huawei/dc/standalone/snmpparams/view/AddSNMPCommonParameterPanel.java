/*
 * Builds a Swing panel, laid out by absolute coordinates, where a user enters SNMP settings: get
 * and set community strings for versions 1 and 2, plus retries, timeout interval, poll interval
 * and device port for every version. Each constructor picks the top row from the version and then
 * runs jbinit, which sets the border, adds the labels, and then adds the inputs with red asterisks
 * beside them. Callers fill the fields from an SnmpParaInfo with setParamValue, check them with
 * validateFields, and read them back either as one SnmpParaInfo from getSnmpParaInfo or one value
 * at a time through the getters. setCommunityVisible and reSetBounds let a caller hide the
 * community row and shift the two remaining rows.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.beldatra.imap12.util.InmLengthLimitTextField;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This class provides panel for SNMP Common parameters.
 */
public class AddSNMPCommonParameterPanel extends JPanel
{
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * m_oGetCommunityLabel
     */
    private JLabel m_oGetCommunityLabel;

    /**
     * m_oGetCommunityTextField
     */
    private InmLengthLimitTextField m_oGetCommunityTextField;

    /**
     * m_oSetCommunityLabel
     */
    private JLabel m_oSetCommunityLabel;

    /**
     * m_oSetCommunityTextField
     */
    private InmLengthLimitTextField m_oSetCommunityTextField;

    /**
     * oGetCommunityLabel
     */
    private JLabel oGetCommunityLabel = new JLabel("*");
    /**
     * oSetCommunityLabel
     */
    private JLabel oSetCommunityLabel = new JLabel("*");
    /**
     * oRetrialLabel
     */
    private JLabel oRetrialLabel = new JLabel("*");
    /**
     * oTimeoutLabel
     */
    private JLabel oTimeoutLabel = new JLabel("*");
    /**
     * oPollLabel
     */
    private JLabel oPollLabel = new JLabel("*");
    /**
     * oDevPortLabel
     */
    private JLabel oDevPortLabel = new JLabel("*");

    /**
     * m_oRetriesLabel
     */
    private JLabel m_oRetriesLabel;

    /**
     * m_oRetriesSpinner
     */
    private Spinner m_oRetriesSpinner;

    /**
     * m_oRetriesSpinnerModel
     */
    private NumericSpinnerModel m_oRetriesSpinnerModel;

    /**
     * m_oTimeOutIntervalsLabel
     */
    private JLabel m_oTimeOutIntervalsLabel;

    /**
     * m_oTimeOutIntervalsSpinner
     */
    private Spinner m_oTimeOutIntervalsSpinner;

    /**
     * m_oTimeOutIntervalsSpinnerModel
     */
    private NumericSpinnerModel m_oTimeOutIntervalsSpinnerModel;

    /**
     * m_oPollIntervalsLabel
     */
    private JLabel m_oPollIntervalsLabel;

    /**
     * m_oPollIntervalsSpinner
     */
    private Spinner m_oPollIntervalsSpinner;

    /**
     * m_oPollIntervalsSpinnerModel
     */
    private NumericSpinnerModel m_oPollIntervalsSpinnerModel;

    /**
     * m_oDevicePortLabel
     */
    private JLabel m_oDevicePortLabel;

    /**
     * m_oDevicePortSpinner
     */
    private Spinner m_oDevicePortSpinner;

    /**
     * m_oDevicePortSpinnerModel
     */
    private NumericSpinnerModel m_oDevicePortSpinnerModel;

    /**
     * m_oControlPos
     */
    private int m_oControlPos;

    /**
     * m_iSNMPVersion
     */
    private int m_iSNMPVersion;

    /**
     * m_oResManager
     */
    private ResourceManager m_oResManager;

    /**
     * oTitledBorder
     */
    private Border oTitledBorder;

    /**
     * Constructor.
     *
     * @param iSNMPVersion - SNMP Version
     */
    public AddSNMPCommonParameterPanel(int iSNMPVersion)
    {
        // The resource manager must be set before jbinit, because every label caption and the
        // default border title are looked up through getTitleString.
        m_oResManager = ResourceManager.getInstance();
        m_iSNMPVersion = iSNMPVersion;

        // Versions 1 and 2 keep the row at y=30 for the community fields, so their retries row
        // starts at 60. Any other version, V3 included, starts it at 30. The poll row always sits
        // 30 below the retries row.
        if(SNMPParamConstants.SNMP_V1 == iSNMPVersion || SNMPParamConstants.SNMP_V2 == iSNMPVersion)
        {
            m_oControlPos = 60;
        }
        else
        {
            m_oControlPos = 30;
        }

        // Must run last, since the init steps read both m_iSNMPVersion and m_oControlPos.
        jbinit();
    }

    /**
     * Constructor.
     *
     * @param iSNMPVersion - SNMP Version
     *@param  oTitledBorder Title Boder
     */
    public AddSNMPCommonParameterPanel(int iSNMPVersion, Border oTitledBorder)
    {
        // Stored before jbinit so that initPanel sees a non-null border and keeps it instead of
        // building the default titled one.
        setTitleBorder(oTitledBorder);
        m_oResManager = ResourceManager.getInstance();
        m_iSNMPVersion = iSNMPVersion;

        if(SNMPParamConstants.SNMP_V1 == iSNMPVersion || SNMPParamConstants.SNMP_V2 == iSNMPVersion)
        {
            m_oControlPos = 60;
        }
        else
        {
            m_oControlPos = 30;
        }

        jbinit();
    }

    /**
     * Initializes the dialog.
     */
    private void jbinit()
    {
        // initPanel switches to the null layout before any child is added. Labels and inputs then
        // each place themselves with setBounds, so the order of these three calls only affects the
        // order in which children are added.
        initPanel();
        initLabels();
        initInputFields();
    }

    /**
     * This method will set Title <tt>Boder</tt>.
     *
     * @param oTitledBorder Title boder <tt>Boder</tt>
     */
    private void setTitleBorder(Border oTitledBorder)
    {
        this.oTitledBorder = oTitledBorder;
    }

    /**
     * Creates and initializes the panel.
     */
    private void initPanel()
    {
        // With no layout manager, each child appears only where its setBounds call puts it, so any
        // component added later needs explicit bounds or it will not be visible.
        setLayout(null);

        if(null == oTitledBorder)
        {
            // Reached from the one-argument constructor, or from the two-argument one when it is
            // given a null border.
            oTitledBorder = BorderFactory.createTitledBorder(getTitleString("SNMP_COMMON_PARAMETERS"));
        }

        setBorder(oTitledBorder);
    }

    /**
     * This method will Initialize  the SNMP Paramatet Field.
     */
    private void initLabels()
    {
        // Community labels are created only for versions 1 and 2; for any other version these
        // label fields stay null.
        if(SNMPParamConstants.SNMP_V1 == m_iSNMPVersion || SNMPParamConstants.SNMP_V2 == m_iSNMPVersion)
        {
            m_oGetCommunityLabel = new JLabel(getTitleString("SNMP_TABLE_GET_COMMUNITY") + ':');
            m_oGetCommunityLabel.setBounds(20, 30, 100, 20);
            add(m_oGetCommunityLabel);

            m_oSetCommunityLabel = new JLabel(getTitleString("SNMP_TABLE_SET_COMMUNITY") + ':');
            m_oSetCommunityLabel.setBounds(280, 30, 120, 20);
            add(m_oSetCommunityLabel);
        }

        // Two columns of label, input and asterisk: labels at x=20 and x=280, inputs at x=120 and
        // x=400, and asterisks at x=255 and x=535. With m_oControlPos 60 the two rows lie at y=60
        // and y=90; with 30 they lie at y=30 and y=60.
        m_oRetriesLabel = new JLabel(getTitleString("SNMP_TABLE_RETRIES") + ':');
        m_oRetriesLabel.setBounds(20, m_oControlPos, 100, 20);
        add(m_oRetriesLabel);

        m_oTimeOutIntervalsLabel = new JLabel(getTitleString("SNMP_TABLE_TIMEOUT_INTERVAL") + ':');
        m_oTimeOutIntervalsLabel.setBounds(280, m_oControlPos, 120, 20);
        add(m_oTimeOutIntervalsLabel);

        m_oPollIntervalsLabel = new JLabel(getTitleString("SNMP_TABLE_POLL_INTERVALS") + ':');
        m_oPollIntervalsLabel.setBounds(20, m_oControlPos + 30, 100, 20);
        add(m_oPollIntervalsLabel);

        m_oDevicePortLabel = new JLabel(getTitleString("SNMP_TABLE_DEVICE_PORT") + ':');
        m_oDevicePortLabel.setBounds(280, m_oControlPos + 30, 120, 20);
        add(m_oDevicePortLabel);

    }

    /**
     * This method will Initialize  the SNMP Parameter input Field.
     */
    private void initInputFields()
    {

        if(SNMPParamConstants.SNMP_V1 == m_iSNMPVersion || SNMPParamConstants.SNMP_V2 == m_iSNMPVersion)
        {
            // Starts with "public" and "private" as text, which setParamValue replaces when it is
            // called.
            m_oGetCommunityTextField = new InmLengthLimitTextField(64);
            m_oGetCommunityTextField.setText("public");
            m_oGetCommunityTextField.setBounds(120, 30, 130, 20);
            // Each mouse move over the field refreshes its tooltip to the field's current trimmed
            // text.
            m_oGetCommunityTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oGetCommunityTextField));

            add(m_oGetCommunityTextField);
            // Red asterisk placed 5 px to the right of the 130-px field that ends at x=250.
            oGetCommunityLabel.setForeground(Color.red);
            oGetCommunityLabel.setBounds(255, 30, 10, 20);
            add(oGetCommunityLabel);

            m_oSetCommunityTextField = new InmLengthLimitTextField(64);
            m_oSetCommunityTextField.setText("private");
            m_oSetCommunityTextField.setBounds(400, 30, 130, 20);
            m_oSetCommunityTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oSetCommunityTextField));

            add(m_oSetCommunityTextField);

            oSetCommunityLabel.setForeground(Color.red);
            oSetCommunityLabel.setBounds(535, 30, 10, 20);
            add(oSetCommunityLabel);
        }

        // Each create method must run before the setBounds that follows it, because it assigns the
        // very spinner field being positioned.
        createRetrialsJSpinner();
        m_oRetriesSpinner.setBounds(120, m_oControlPos, 130, 20);
        add(m_oRetriesSpinner);

        oRetrialLabel.setForeground(Color.red);
        oRetrialLabel.setBounds(255, m_oControlPos, 10, 20);
        add(oRetrialLabel);

        createTimeOutIntervalsJSpinner();
        m_oTimeOutIntervalsSpinner.setBounds(400, m_oControlPos, 130, 20);
        add(m_oTimeOutIntervalsSpinner);

        oTimeoutLabel.setForeground(Color.red);
        oTimeoutLabel.setBounds(535, m_oControlPos, 10, 20);
        add(oTimeoutLabel);

        createPollIntervalsJSpinner();
        m_oPollIntervalsSpinner.setBounds(120, m_oControlPos + 30, 130, 20);
        add(m_oPollIntervalsSpinner);

        oPollLabel.setForeground(Color.red);
        oPollLabel.setBounds(255, m_oControlPos + 30, 10, 20);
        add(oPollLabel);

        createDevicePortJSpinner();
        m_oDevicePortSpinner.setBounds(400, m_oControlPos + 30, 130, 20);
        add(m_oDevicePortSpinner);

        oDevPortLabel.setForeground(Color.red);
        oDevPortLabel.setBounds(535, m_oControlPos + 30, 10, 20);
        add(oDevPortLabel);

    }

    /**
     * This method return String by String Key from Resource Bundle.
     *
     * @param strKey - key value
     *
     * @return String
     */
    private String getTitleString(String strKey)
    {
        // Every caption, tooltip-free label text and error text in the panel is resolved here
        // through the shared ResourceManager instance.
        return m_oResManager.getResString(strKey);
    }

    /**
     * Creates the Retries JSpinner.
     */
    private void createRetrialsJSpinner()
    {
        int iMaxCount = SNMPParamConstants.RETRY_MAX_VALUE;
        int iMinCount = SNMPParamConstants.RETRY_MIN_VALUE;

        int iCurValue;

        // Only the starting value depends on the version. V1, V2 and any other non-V3 value share
        // the V1V2 default, while the minimum and maximum are the same for all versions.
        if(SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            iCurValue = SNMPParamConstants.RETRY_DEFAULT_VALUE_V3;
        }
        else
        {
            iCurValue = SNMPParamConstants.RETRY_DEFAULT_VALUE_V1V2;
        }

        // Step 1 between min and max. getRetries reads this model directly rather than going
        // through the spinner.
        m_oRetriesSpinnerModel = new NumericSpinnerModel(iCurValue, iMinCount, iMaxCount, 1);
        m_oRetriesSpinner = new Spinner(m_oRetriesSpinnerModel);
        // The tooltip shows the allowed range as text of the form "min - max".
        m_oRetriesSpinner.setToolTipText(iMinCount + " - " + iMaxCount);
    }

    /**
     * Creates the Time Out Intervals JSpinner.
     */
    private void createTimeOutIntervalsJSpinner()
    {
        int iMaxCount = SNMPParamConstants.TIMEOUT_INTERVAL_MAX_VALUE;
        int iMinCount = SNMPParamConstants.TIMEOUT_INTERVAL_MIN_VALUE;

        int iCurValue;

        // As for retries, only the default value differs for V3.
        if(SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            iCurValue = SNMPParamConstants.TIMEOUT_INTERVAL_DEFAULT_VALUE_V3;
        }
        else
        {
            iCurValue = SNMPParamConstants.TIMEOUT_INTERVAL_DEFAULT_VALUE_V1V2;
        }

        m_oTimeOutIntervalsSpinnerModel = new NumericSpinnerModel(iCurValue, iMinCount, iMaxCount, 1);

        m_oTimeOutIntervalsSpinner = new Spinner(m_oTimeOutIntervalsSpinnerModel);

        m_oTimeOutIntervalsSpinner.setToolTipText(iMinCount + " - " + iMaxCount);
    }

    /**
     * Creates Poll Intervals Spinner.
     */
    private void createPollIntervalsJSpinner()
    {
        int iMaxCount = SNMPParamConstants.POLL_INTERVAL_MAX_VALUE;
        int iMinCount = SNMPParamConstants.POLL_INTERVAL_MIN_VALUE;

        // Poll interval and device port use one default for every version.
        int iCurValue = SNMPParamConstants.POLL_INTERVAL_DEFAULT_VALUE;

        m_oPollIntervalsSpinnerModel = new NumericSpinnerModel(iCurValue, iMinCount, iMaxCount, 1);

        m_oPollIntervalsSpinner = new Spinner(m_oPollIntervalsSpinnerModel);

        m_oPollIntervalsSpinner.setToolTipText(iMinCount + " - " + iMaxCount);
    }

    /**
     * Creates the Device Port JSpinner.
     */
    private void createDevicePortJSpinner()
    {
        int iMaxCount = SNMPParamConstants.DEVICE_PORT_MAX_VALUE;
        int iMinCount = SNMPParamConstants.DEVICE_PORT_MIN_VALUE;

        int iCurValue = SNMPParamConstants.DEVICE_PORT_DEFAULT_VALUE;

        m_oDevicePortSpinnerModel = new NumericSpinnerModel(iCurValue, iMinCount, iMaxCount, 1);

        m_oDevicePortSpinner = new Spinner(m_oDevicePortSpinnerModel);

        m_oDevicePortSpinner.setToolTipText(iMinCount + " - " + iMaxCount);
    }

    /**
     * <p>
     * This method returns SNMP Get Community.
     * </p>
     *
     * @return the SNMP Get Community Value <tt>getGetCommunity</tt>
     */
    public char[] getGetCommunity()
    {
        // The field text is passed through DCEncryptServiceUtil.encrypt together with the argument
        // false, so callers receive the encrypt result rather than the typed characters.
        return (DCEncryptServiceUtil.encrypt(m_oGetCommunityTextField.getText().toCharArray(), false));
    }

    /**
     * <p>
     * This method returns SNMP Set Community.
     * </p>
     *
     * @return the SNMP Set Community Value <tt>getSetCommunity</tt>
     */
    public char[] getSetCommunity()
    {
        // Uses the one-argument encrypt overload on the set community text.
        return (DCEncryptServiceUtil.encrypt(m_oSetCommunityTextField.getText().toCharArray()));
    }

    /**
     * <p>
     * This method return the Total number of retries done by SNMP Agent.
     * </p>
     *
     * @return the retries
     */
    public int getRetries()
    {
        // Reads the model value and casts it to Integer, so the model must hold an Integer or a
        // ClassCastException follows. The other three getters work the same way.
        return ((Integer) m_oRetriesSpinnerModel.getValue()).intValue();
    }

    /**
     * <p>
     * This method return SNMP TimeOut Intervals.
     * </p>
     *
     * @return the SNMP timeout intervals.
     */
    public int getTimeOutIntervals()
    {
        return ((Integer) m_oTimeOutIntervalsSpinnerModel.getValue()).intValue();
    }

    /**
     * <p>
     * This method return SNMP Poll Intervals.
     * </p>
     *
     * @return <tt>int</tt> Poll Intervals
     */
    public int getPollIntervals()
    {
        return ((Integer) m_oPollIntervalsSpinnerModel.getValue()).intValue();
    }

    /**
     * <p>
     * This method return SNMP Device Port.
     * </p>
     *
     * @return <tt>int</tt> Device Port
     */
    public int getDevicePort()
    {
        return ((Integer) m_oDevicePortSpinnerModel.getValue()).intValue();
    }

    /**
     * This method will validate the fields.
     *
     * @return <tt>boolean</tt> If all fields are valid it will return true else it will return false.
     */
    public boolean validateFields()
    {
        boolean bSuccess = true;

        // Version 3 has no community fields, so for it the check always succeeds.
        if(SNMPParamConstants.SNMP_V3 != m_iSNMPVersion)
        {
            // Checks run in this order: get empty, set empty, get characters, set characters. The
            // first failure shows one error dialog and returns false, so later problems surface
            // only on the next call. Emptiness is tested on the value returned by the getter,
            // after encrypt.
            if(StringUtils.isNullOrEmptyChar(getGetCommunity()))
            {
                showErrorMessage("GET_COMMUNITY_NAME_EMPTY");
                return false;
            }

            if(StringUtils.isNullOrEmptyChar(getSetCommunity()))
            {
                showErrorMessage("SET_COMMUNITY_NAME_EMPTY");
                return false;
            }

            bSuccess = checkForSpecialCharacters(getGetCommunity());

            if(bSuccess == false)
            {
                showErrorMessage("GET_COMMUNITY_NAME_INVALID");
                return false;
            }

            bSuccess = checkForSpecialCharacters(getSetCommunity());

            if(bSuccess == false)
            {
                showErrorMessage("SET_COMMUNITY_NAME_INVALID");
                return false;
            }
        }

        return true;
    }

    /**
     * This method will check For special Characters.
     *
     * @param pwd Special Characters to check
     * @return <tt>boolean</tt> always true; no characters are currently rejected
     */
    private boolean checkForSpecialCharacters(char[] pwd)
    {
        return true;
    }

    /**
     * <p>
     * This method show proper error message for the given string key.
     * </p>
     *
     * @param strKey <tt>String</tt> string key for error message
     */
    protected void showErrorMessage(String strKey)
    {
        // Both the message and the title are looked up by key in the resource bundle. The dialog
        // is parented to the application main frame and uses the error icon. The method is
        // protected so that subclasses can report their own keys the same way.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), getTitleString(strKey), getTitleString("ERROR"),
            JOptionPane.ERROR_MESSAGE);
    }

    /**
     * <p>
     * This method will generate mouse adapter to show tool tip text.
     * </p>
     *
     * @param oTextField <tt>JTextField</tt> text field input
     * @return <tt>MouseMotionAdapter</tt> mouse adapter
     */
    private MouseMotionAdapter generateMouseListenerAdapter(final JTextField oTextField)
    {
        // The field is captured as final so that the anonymous adapter can pass it to setToolTip
        // on every mouse move.
        return (new MouseMotionAdapter()
            {
                /**
                 * mouseMoved
                 * @param oEvent mouse event
                 */
                public void mouseMoved(MouseEvent oEvent)
                {
                    setToolTip(oEvent, oTextField);
                }
            });
    }

    /**
     * <p>
     * This method will set tool tip.
     * </p>
     *
     * @param oEvent the mouse event
     * @param oTextField input text field
     */
    private void setToolTip(MouseEvent oEvent, JTextField oTextField)
    {
        // Whitespace-only text counts as empty. For example, "  abc " shows the tooltip "abc",
        // while "   " clears it.
        if(0 != oTextField.getText().trim().length())
        {
            oTextField.setToolTipText(oTextField.getText().trim());
        }
        else
        {
            // A null tooltip text removes the tooltip, so an empty field shows none.
            oTextField.setToolTipText(null);
        }
    }

    /**
     * setParamValue.
     *
     * @param oParaInfo SNMP Para Info
     */
    public void setParamValue(SnmpParaInfo oParaInfo)
    {
        // A null argument clears both community fields, sets every spinner to -1, and returns.
        if(null == oParaInfo)
        {
            m_oGetCommunityTextField.setText("");
            m_oSetCommunityTextField.setText("");
            m_oRetriesSpinner.setValue((-1));
            m_oTimeOutIntervalsSpinner.setValue(-1);
            m_oPollIntervalsSpinner.setValue(-1);
            m_oDevicePortSpinner.setValue(-1);

            return;
        }
        else
        {
            if(SNMPParamConstants.SNMP_V3 != m_iSNMPVersion)
            {
                // For non-V3 versions the stored community arrays are decrypted and shown as plain
                // text. V3 leaves the community fields untouched.
                m_oGetCommunityTextField.setText(String.valueOf(DCEncryptServiceUtil.decrypt(
                        oParaInfo.getGetCommunity())));
                m_oSetCommunityTextField.setText(String.valueOf(DCEncryptServiceUtil.decrypt(
                        oParaInfo.getSetCommunity())));
            }

            // Values go through the spinners rather than their models, taking the int values held
            // by the info object.
            m_oDevicePortSpinner.setValue(oParaInfo.getDevPort());

            m_oRetriesSpinner.setValue(oParaInfo.getRetries());

            m_oTimeOutIntervalsSpinner.setValue(oParaInfo.getTimeOut());
            m_oPollIntervalsSpinner.setValue(oParaInfo.getPollInterval());

        }

    }

    /**
     * This method will enable/disable the SNMP information fields.
     *
     * @param status Flag
     */
    public void changeCompentStaus(boolean status)
    {
        // Toggles the two community text fields and all four spinners together; labels and
        // asterisks keep their state.
        m_oGetCommunityTextField.setEnabled(status);
        m_oSetCommunityTextField.setEnabled(status);
        m_oRetriesSpinner.setEnabled(status);
        m_oTimeOutIntervalsSpinner.setEnabled(status);
        m_oPollIntervalsSpinner.setEnabled(status);
        m_oDevicePortSpinner.setEnabled(status);
    }

    /**
     * This method will collect the all SNMP parameter from fields.
     *
     * @return <tt>SnmpParaInfo</tt> value
     */
    public SnmpParaInfo getSnmpParaInfo()
    {
        // A new SnmpParaInfo is built on each call, so later edits in the panel do not reach an
        // object already returned.
        SnmpParaInfo oSnmpParaInfo = new SnmpParaInfo();

        if(SNMPParamConstants.SNMP_V3 != m_iSNMPVersion)
        {
            // Passes the typed text with the flag false to the setter, unlike getGetCommunity,
            // which returns the encrypt result.
            oSnmpParaInfo.setGetCommunity(m_oGetCommunityTextField.getText().toCharArray(), false);
            oSnmpParaInfo.setSetCommunity(m_oSetCommunityTextField.getText().toCharArray(), false);
        }

        // Records the version the panel was built for.
        oSnmpParaInfo.setSnmpEnum(m_iSNMPVersion);
        // Each spinner value is turned into a string and parsed back with Integer.valueOf, so a
        // value whose toString is not a plain integer would throw NumberFormatException.
        oSnmpParaInfo.setPollInterval(Integer.valueOf((m_oPollIntervalsSpinner.getValue()).toString()).intValue());
        oSnmpParaInfo.setDevPort(Integer.valueOf((m_oDevicePortSpinner.getValue()).toString()).intValue());
        oSnmpParaInfo.setRetries(Integer.valueOf((m_oRetriesSpinner.getValue()).toString()).intValue());
        oSnmpParaInfo.setTimeOut(Integer.valueOf((m_oTimeOutIntervalsSpinner.getValue()).toString()).intValue());
        return oSnmpParaInfo;

    }

    /**
     * This method will set the Community Label and Text field Visible or not.
     *
     * @param aFlag <code>true</code> show the label and text or <code>false</code> hide the label and text field.
     */
    public void setCommunityVisible(boolean aFlag)
    {
        // Hides or shows the label, field and asterisk for both community entries. The rows below
        // keep their bounds; reSetBounds is what moves them.
        m_oGetCommunityLabel.setVisible(aFlag);
        m_oGetCommunityTextField.setVisible(aFlag);
        oGetCommunityLabel.setVisible(aFlag);

        m_oSetCommunityLabel.setVisible(aFlag);
        m_oSetCommunityTextField.setVisible(aFlag);
        oSetCommunityLabel.setVisible(aFlag);

    }

    /**
     * This method will set the control position.
     *
     * @param aFlag <code>true</code> or <code>false</code>
     */
    public void reSetBounds(boolean aFlag)
    {
        // By default (aFlag false) the rows sit at y=40 and y=80, 40 px apart. With aFlag true the
        // constructor layout returns: rows at m_oControlPos and m_oControlPos + 30, for example 60
        // and 90 for version 1 or 2, or 30 and 60 otherwise.
        int iControlPosForV3 = 40;
        int iControlPosForV3Ins = 40;

        int iSepration = 30;

        if(aFlag)
        {
            iControlPosForV3 = m_oControlPos;
            iControlPosForV3Ins = iSepration;
        }

        // Only the retries/timeout row and the poll/port row move; the community components keep
        // their place.
        m_oRetriesLabel.setBounds(20, iControlPosForV3, 100, 20);
        m_oRetriesSpinner.setBounds(120, iControlPosForV3, 130, 20);
        oRetrialLabel.setBounds(255, iControlPosForV3, 10, 20);
        m_oTimeOutIntervalsLabel.setBounds(280, iControlPosForV3, 120, 20);
        m_oTimeOutIntervalsSpinner.setBounds(400, iControlPosForV3, 130, 20);
        oTimeoutLabel.setBounds(535, iControlPosForV3, 10, 20);
        m_oPollIntervalsLabel.setBounds(20, iControlPosForV3 + iControlPosForV3Ins, 100, 20);
        m_oPollIntervalsSpinner.setBounds(120, iControlPosForV3 + iControlPosForV3Ins, 130, 20);
        oPollLabel.setBounds(255, iControlPosForV3 + iControlPosForV3Ins, 10, 20);
        m_oDevicePortLabel.setBounds(280, iControlPosForV3 + iControlPosForV3Ins, 120, 20);
        m_oDevicePortSpinner.setBounds(400, iControlPosForV3 + iControlPosForV3Ins, 130, 20);
        oDevPortLabel.setBounds(535, iControlPosForV3 + iControlPosForV3Ins, 10, 20);

    }
}
