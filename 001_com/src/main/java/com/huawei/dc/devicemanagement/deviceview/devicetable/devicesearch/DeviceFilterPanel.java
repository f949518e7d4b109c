/*
 * Modal dialog that lets the user pick a search mode (device name or IP address), type a search
 * string and, in name mode, choose whole-word and case matching, then checks the text and turns
 * the choices into a DeviceSearchCriteria. The constructors build the labels, fields and buttons
 * on an absolute layout, load the dropdown items from the DeviceSearchModel, bind Enter to the
 * action button and move focus to the text field whenever the frame is shown. Pressing the button
 * runs performSearch, which validates the text. A tree search then filters through
 * IDeviceSearchManager and keeps the dialog open; any other search disposes the dialog. In both
 * cases the criteria then go to the owning DeviceSearchPanel, whose search button is clicked.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CommonValidationUtil;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TextFieldFilter;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.AbstractDocument;

public class DeviceFilterPanel extends DCModalDialog {
    private static final long serialVersionUID = 1L;

    private Container m_oContentPane;

    private JLabel m_oDeviceTypesLabel;

    private JLabel m_oSearchModesLabel;

    private JLabel m_oSearchTextLabel;

    /**
     * Caps the length of the search text; the cap switches between the name and IP limits when the
     * mode changes.
     */
    private TextFieldFilter m_oSearchTextFilter;

    private JComboBox m_oDeviceTypesDropDown;

    private JComboBox m_oSearchModesDropDown;

    private JTextField m_oSearchTextField;

    private JCheckBox m_oMatchWholeWordCheckBox;

    private JCheckBox m_oMatchCaseCheckBox;

    private JButton m_oFindNextBtn;

    private DefaultComboBoxModel m_oDeviceTypesModel;

    private DefaultComboBoxModel m_oSearchModesModel;

    /**
     * Used only for tree searches. It is assigned after the UI is built, which works because only
     * the button handler reads it.
     */
    private IDeviceSearchManager m_oDeviceSearchManager;

    /**
     * Stays null when the constructor's panel argument is not a DeviceSearchPanel; each use checks
     * for null first.
     */
    private DeviceSearchPanel m_oSearchPanel;

    private ResourceManager m_oResManager = ResourceManager.getInstance();

    /**
     * True: the button keeps its filter label and the dialog stays open after filtering. False:
     * the button reads OK and the dialog is disposed once the criteria are built.
     */
    private boolean m_bIsTreeSearch = true;

    /**
     * Components are created before the dropdowns are loaded, because the combo boxes must exist
     * before their models are set; oPanel is kept only if it is a DeviceSearchPanel.
     */
    public DeviceFilterPanel(DeviceSearchModel oModel, IDeviceSearchManager oSearchManager, Object oPanel,
            boolean bIsTreeSearch) {
        m_bIsTreeSearch = bIsTreeSearch;
        initializeDialog();
        initializeContentPane();
        createLabels();
        createFields();
        createButtons();
        initializeDropdowns(oModel);
        initializeKeyEventForEnterBtn();
        requestFocusToSearchString();
        m_oDeviceSearchManager = oSearchManager;
        if (oPanel instanceof DeviceSearchPanel) {
            m_oSearchPanel = (DeviceSearchPanel) oPanel;
        }
    }

    public DeviceFilterPanel(DeviceSearchModel oModel, IDeviceSearchManager oSearchManager, Object oPanel,
                             boolean bIsTreeSearch, DCModalDialog parentDlg) {
        // Same build sequence as the other constructor, except that the parent dialog is passed to
        // the superclass first.
        super(parentDlg);
        m_bIsTreeSearch = bIsTreeSearch;
        initializeDialog();
        initializeContentPane();
        createLabels();
        createFields();
        createButtons();
        initializeDropdowns(oModel);
        initializeKeyEventForEnterBtn();
        requestFocusToSearchString();
        m_oDeviceSearchManager = oSearchManager;
        if (oPanel instanceof DeviceSearchPanel) {
            m_oSearchPanel = (DeviceSearchPanel) oPanel;
        }
    }
    
    private void setFocusToSearchStringField() {
          m_oSearchTextField.requestFocus();
    }

    private void initializeDialog() {

        // The fixed size fits the absolute bounds set in the align methods. The help context comes
        // from getCurrentContext, which is called during construction.
        setSize(430, 182);
        setTitle(m_oResManager.getResString("SEARCH_DEVICES"));
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());

    }

    private void initializeContentPane() {
        m_oContentPane = getContentPane();
        // With no layout manager a component is only visible once setBounds gives it a size, so
        // each component added to the pane needs a matching bounds call.
        m_oContentPane.setLayout(null);
    }

    private void createLabels() {
        initializeLabels();
        addLabelsToPane();
        alignLabels();
    }

    private void initializeLabels() {
        m_oDeviceTypesLabel =  new JLabel(m_oResManager.getResString("SEARCH_DEVICE_TYPE_LABEL"));
        m_oSearchModesLabel =  new JLabel(m_oResManager.getResString("SEARCH_DEVICE_MODE_LABEL"));
        m_oSearchTextLabel =  new JLabel(m_oResManager.getResString("SEARCH_DEVICE_SEARCH_TEXT_LABEL"));
    }

    private void alignLabels() {
        
        m_oSearchModesLabel.setBounds(12, 14, 80, 20);
        m_oSearchTextLabel.setBounds(12, 48, 80, 20);

    }

    private void addLabelsToPane() {
        m_oContentPane.add(m_oSearchModesLabel);
        m_oContentPane.add(m_oSearchTextLabel);
    }

    private void createFields() {
        initializeFields();
        addFieldsToPane();
        alignFields();
    }

    private void initializeFields() {
        m_oDeviceTypesDropDown = new JComboBox<Object>();
        m_oDeviceTypesDropDown.setName("DeviceView_DeviceSearchDialog_m_oDeviceTypesDropDown");
        m_oSearchModesDropDown = new JComboBox<Object>();
        m_oSearchModesDropDown.setName("DeviceView_DeviceSearchDialog_m_oSearchModesDropDown");
        // Reconfigures the checkboxes and the length cap whenever another mode is picked.
        m_oSearchModesDropDown.addItemListener(generateItemListenerForMode());

        m_oSearchTextField = new JTextField();
        m_oSearchTextField.setName("DeviceView_DeviceSearchDialog_m_oSearchTextField");
        AbstractDocument oDocument = (AbstractDocument) m_oSearchTextField.getDocument();
        m_oSearchTextFilter = new TextFieldFilter(
                DeviceSearchConstants.SEARCH_FIELD_NAME_MAX_SIZE);
        // The filter starts at the 64-character name limit, matching the name-mode state of the
        // checkboxes.
        oDocument.setDocumentFilter(m_oSearchTextFilter);

        m_oMatchWholeWordCheckBox = new JCheckBox(m_oResManager
                .getResString("SEARCH_DEVICE_MATCH_WHOLE_WORD_ONLY"));
        m_oMatchWholeWordCheckBox.setName("DeviceView_DeviceSearchDialog_m_oMatchWholeWordCheckBox");
        // Not focusable, so tabbing skips both checkboxes.
        m_oMatchWholeWordCheckBox.setFocusable(false);
        m_oMatchCaseCheckBox = new JCheckBox(m_oResManager.getResString("SEARCH_DEVICE_MATCH_CASE"));
        m_oMatchCaseCheckBox.setName("DeviceView_DeviceSearchDialog_m_oMatchCaseCheckBox");
        m_oMatchCaseCheckBox.setFocusable(false);
    }
    
    private ItemListener generateItemListenerForMode() {
        ItemListener oItemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                searchModeChanged();
            }
        };

        return oItemListener;
    }
    
    
    /**
     * An ItemListener can fire twice for one change (deselect, then select). Both branches only
     * set state, so a repeat gives the same result. Any other index, such as -1 for no selection,
     * changes nothing.
     */
    private void searchModeChanged() {
        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == m_oSearchModesDropDown
                .getSelectedIndex()) {
            setFieldsForIPSearch();
        } else if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_oSearchModesDropDown
                .getSelectedIndex()) {
            setFieldsForNameSearch();
        }
    }

    private void setFieldsForNameSearch() {
        // Switching to name mode clears the text, re-enables both options and restores the
        // 64-character cap.
        m_oSearchTextField.setText("");

        m_oMatchWholeWordCheckBox.setEnabled(true);
        m_oMatchCaseCheckBox.setEnabled(true);
        
        m_oSearchTextFilter.setMaxSize(DeviceSearchConstants.SEARCH_FIELD_NAME_MAX_SIZE);

    }

    private void setFieldsForIPSearch() {
        // The options are unchecked and disabled because retrieveFieldsForSearchMode ignores them
        // outside name mode. Unlike name mode, the current text is left in place while the cap
        // drops to 15.
        m_oMatchWholeWordCheckBox.setSelected(false);
        m_oMatchWholeWordCheckBox.setEnabled(false);

        m_oMatchCaseCheckBox.setSelected(false);
        m_oMatchCaseCheckBox.setEnabled(false);

        m_oSearchTextFilter.setMaxSize(DeviceSearchConstants.SEARCH_FIELD_IP_MAX_SIZE);
    }
    

    private void addFieldsToPane() {
        m_oContentPane.add(m_oSearchModesDropDown);
        m_oContentPane.add(m_oSearchTextField);
        m_oContentPane.add(m_oMatchWholeWordCheckBox);
        m_oContentPane.add(m_oMatchCaseCheckBox);
    }
    
    

    private void alignFields() {

        m_oSearchModesDropDown.setBounds(110, 14, 170, 22);
        m_oSearchTextField.setBounds(110, 48, 170, 22);
        m_oMatchWholeWordCheckBox.setBounds(30, 88, 160, 20);
        m_oMatchWholeWordCheckBox.setMnemonic(DeviceSearchConstants.MATCH_WHOLE_WORD_MNEMONIC_CHAR);
        m_oMatchCaseCheckBox.setBounds(30, 116, 120, 20);
        m_oMatchCaseCheckBox.setMnemonic(DeviceSearchConstants.MATCH_CASE_MNEMONIC_CHAR);
    }
    
    

    private void createButtons() {
        initializeButtons();
        addButtonsToPane();
        alignButtons();
    }


    private void initializeButtons() {
        m_oFindNextBtn = new JButton(m_oResManager.getResString("FILTER_BUTTON"));
        // A tree search keeps the filter label and gets a mnemonic; otherwise the button is
        // relabelled OK and has no mnemonic.
        if (m_bIsTreeSearch) {
            m_oFindNextBtn.setMnemonic(DeviceSearchConstants.SEARCH_BUTTON_MNEMONIC_CHAR);
        } else {
            m_oFindNextBtn.setText(m_oResManager.getResString("OK_BTN"));
        }
        m_oFindNextBtn.setName("DeviceView_DeviceSearchDialog_m_oFindNextBtn");
        // m_oCancelBtn is not declared in this class, so it comes from the superclass; only its
        // text and name are set here.
        m_oCancelBtn.setText(m_oResManager.getResString("SEARCH_DEVICE_CANCEL_BUTTON_LABEL"));
        m_oCancelBtn.setName("DeviceView_DeviceSearchDialog_m_oCancelBtn");

        // A mouse click, or Enter through the key binding, runs the whole validate, filter, store
        // sequence.
        m_oFindNextBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                performSearch();
            }
        });
    }

    private void addButtonsToPane() {
        m_oContentPane.add(m_oFindNextBtn);
        m_oContentPane.add(m_oCancelBtn);
    }

    private void alignButtons() {
        m_oFindNextBtn.setBounds(292, 14, 120, 22);

        m_oCancelBtn.setBounds(292, 48, 120, 22);
    }

    /**
     * Help topic key for F1 help. It is read during construction, so an override must not depend
     * on fields of a subclass.
     */
    protected String getCurrentContext() {
        return "HELP_TOPIC_VIEW_DEVICE_INFORMATION";
    }

    private void initializeDropdowns(DeviceSearchModel oModel) {
        populateDeviceTypesFromModel(oModel);
        populateSearchModesFromModel(oModel);

        repaint();
    }

    private void populateDeviceTypesFromModel(DeviceSearchModel oModel) {
        Vector oDeviceTypes = oModel.getDeviceTypeList();
        // DefaultComboBoxModel built from a non-empty Vector selects its first item, so the
        // starting index is 0; an empty list leaves index -1.
        m_oDeviceTypesModel = new DefaultComboBoxModel<Object>(oDeviceTypes);
        m_oDeviceTypesDropDown.setModel(m_oDeviceTypesModel);
    }

    private void populateSearchModesFromModel(DeviceSearchModel oModel) {
        // Item order must follow the SEARCH_MODE_* constants, because the dialog compares the
        // selected index with them: index 0 is name mode and 1 is IP mode.
        Vector oDeviceTypes = oModel.getSearchModeList();
        m_oSearchModesModel = new DefaultComboBoxModel<Object>(oDeviceTypes);
        m_oSearchModesDropDown.setModel(m_oSearchModesModel);
    }

    private void performSearch() {
        
        // A validation failure shows a warning and returns before any criteria are built.
        int iStatusCode = validateSearchString();

        // 80: the search string passed validation
        if (80 != iStatusCode) {
            processErrorCode(iStatusCode);
            return;
        }

        DeviceSearchCriteria oSearchCriteria = retrieveSearchCriteria();

        // A failed tree filter shows its message, but the criteria are still stored and the search
        // panel is still triggered.
        if (m_bIsTreeSearch) {
            int iStatus = m_oDeviceSearchManager.filterDevice(oSearchCriteria);

            if (DeviceSearchConstants.SEARCH_STATUS_SUCCESS != iStatus) {
                processErrorCode(iStatus);
            }
        }
        
        storeSearchCriteria(oSearchCriteria);
        // Only the non-tree dialog closes itself; the tree dialog stays open for another filter.
        if (!m_bIsTreeSearch) {
            dispose();
        }
        // Clicking the panel's search button hands control back to the panel once the criteria are
        // in its history.
        if (null != m_oSearchPanel) {
            m_oSearchPanel.getSearchBtn().doClick();
        }
    }
    
    
    private void processErrorCode(int errorCode) {
        
        // 101 shows an error dialog and 102 stays silent. The validation codes 81, 82 and 84 show
        // warnings. Any other code, including success (100), shows nothing.
        switch (errorCode) {
        case DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS:
            showErrorMessageFor("DEVICE_SEARCH_EMPTY_RESULT");
            break;
        case DeviceSearchConstants.SEARCH_STATUS_NOROWS_IN_DIRECTION:
            break;
        case 84:
            showWarningMessageFor("DEVICE_NAME_INVALID_WILD_CHAR");
            break;
        case 81:
            showWarningMessageFor("DEVICE_IP_ADDRESS_WILD_CHAR_ERROR");
            break;
        case 82:
            showWarningMessageFor("DEVICE_IP_ADDRESS_INVALID_SEGMENT");
            break;

        default:
            break;
        }
    }
    
    
    /**
     * Both message helpers treat their argument and the title as resource keys and show the dialog
     * over this frame.
     */
    protected void showWarningMessageFor(String strErrorMessage) {
        ResourceManager oResManager = ResourceManager.getInstance();
        DCOptionPane.showMessageDialog(this,
                oResManager.getResString(strErrorMessage),
                oResManager.getResString("WARNING"),
                JOptionPane.WARNING_MESSAGE);
    }


    protected void showErrorMessageFor(String strErrorMessage) {
        ResourceManager oResManager = ResourceManager.getInstance();
        DCOptionPane.showMessageDialog(this,
                oResManager.getResString(strErrorMessage),
                oResManager.getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
    }

    private DeviceSearchCriteria retrieveSearchCriteria() {
        DeviceSearchCriteria oSearchCriteria = new DeviceSearchCriteria();
        // The resource type is the index of the device-types combo. The direction is always down,
        // so a search built here never runs upward.
        oSearchCriteria.setResourceType(m_oDeviceTypesDropDown.getSelectedIndex());

        int iSearchMode = m_oSearchModesDropDown.getSelectedIndex(); 
        oSearchCriteria.setSearchMode(iSearchMode);
        oSearchCriteria.setSearchString(m_oSearchTextField.getText());

        retrieveFieldsForSearchMode(oSearchCriteria, iSearchMode);

        int iDirection = DeviceSearchConstants.SEARCH_DIRECTION_DOWN;
        oSearchCriteria.setSearchDirection(iDirection);

        return oSearchCriteria;
    }
    

    /**
     * The whole-word and case flags are copied only in name mode; in IP mode they keep the default
     * false.
     */
    private void retrieveFieldsForSearchMode(DeviceSearchCriteria oSearchCriteria, int iSearchMode) {
        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == iSearchMode) {
            oSearchCriteria.setMatchWholeWord(m_oMatchWholeWordCheckBox.isSelected());
            oSearchCriteria.setCaseSensitive(m_oMatchCaseCheckBox.isSelected());

        }
    }

    /**
     * Validates the search text for the selected mode. Returns 80 when valid,
     * 81 for a wrong IP wildcard pattern, 82 for an invalid IP segment and
     * 84 for a wrong wildcard in a device name.
     */
    public int validateSearchString() {
        String strSearchString = m_oSearchTextField.getText();     
  
        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_oSearchModesDropDown.getSelectedIndex()) {
            return isValidNameSearchString(strSearchString);
        } else if (DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == m_oSearchModesDropDown.getSelectedIndex()) {
            return isValidIPSearchString(strSearchString);
        }

        // Any mode other than name or IP, such as index -1, counts as valid.
        return 80;
    }
    

    private int isValidNameSearchString(String strSearchName) {
        // At most one '*' is allowed, and only as the first or last character. For example,
        // '*abc', 'abc*' and '*' alone give 80, while 'ab*c' and '*ab*' give 84.
        if (strSearchName.startsWith("*")) {
            String strInnerString = strSearchName.substring(1, strSearchName.length()); 
            if (-1 != strInnerString.indexOf("*")) {
                return 84;
            }
        } else if (strSearchName.endsWith("*")) {
            String strInnerString = strSearchName.substring(0, strSearchName.length() - 1); 
            if (-1 != strInnerString.indexOf("*")) {
                return 84;
            }
        } else {
            if (-1 != strSearchName.indexOf("*")) {
                return 84;
            }
        }

        return 80;
    }
    

    private int isValidIPSearchString(String strSearchIP) {
        int iIPSegmentCount = 4;

        // StringTokenizer drops empty tokens, so '1..2.3.4' still yields four tokens; the
        // leading-dot, trailing-dot and '..' checks reject such input with 81. '1.2.3' has three
        // tokens and also gives 81.
        StringTokenizer oIPTokens = new StringTokenizer(strSearchIP,
                                                        DeviceSearchConstants.IP_ADDRESS_DELIMITER);

        if (iIPSegmentCount == oIPTokens.countTokens() && !(strSearchIP.endsWith("."))
                && !(strSearchIP.startsWith(".")) && -1 == strSearchIP.indexOf("..")) {
            String strIPSegment = null;
            boolean bAtleastOneValidSegment = false;
            
            for (int i = 0; i < iIPSegmentCount; i++) {
                strIPSegment = oIPTokens.nextToken();

                // Each segment must either be exactly '*' or pass isValidIPSegment; otherwise the
                // result is 82.
                if (!DeviceSearchConstants.WILD_ENTRY_CHARACTER_STRING
                        .equals(strIPSegment)) {

                    if (!CommonValidationUtil.isValidIPSegment(strIPSegment)) {

                        return 82;
                    }
                    
                    bAtleastOneValidSegment = true;
                }
            }
            
            // An all-wildcard pattern such as '*.*.*.*' gives 81. '10.*.*.*' passes as long as
            // '10' is a valid segment.
            if (!bAtleastOneValidSegment) {
                return 81;
            } 

        } else {
            return 81;
        }

        return 80;
    }
    

    private void storeSearchCriteria(DeviceSearchCriteria oSearchCriteria) {
        // Does nothing when there is no owning search panel.
        if (null == m_oSearchPanel) {
            return;
        }
        m_oSearchPanel.updateSearchHistoryModel(oSearchCriteria);
    }
    
    private void initializeKeyEventForEnterBtn() {

        final ActionListener EnterKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                m_oFindNextBtn.doClick();
            }
        };
        
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);   
        // Enter anywhere in the focused window clicks the action button, so it takes the same
        // listener path as a mouse click.
        rootPane.registerKeyboardAction(EnterKeyHandler, keyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void requestFocusToSearchString() {

        // Focus returns to the search text field each time the frame is opened or reactivated.
        addInternalFrameListener(new InternalFrameAdapter() {

            public void internalFrameActivated(InternalFrameEvent e) {
                setFocusToSearchStringField();
            }

            public void internalFrameOpened(InternalFrameEvent e) {
                setFocusToSearchStringField();
            }
        });
    }

}
