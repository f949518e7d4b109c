package com.huawei.dc.sam.view.search;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.TextFieldFilter;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.sam.model.ISAMDataModel;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.view.SAMConstant;
import com.huawei.dc.sam.view.SAMFileInfoTablePanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.AbstractDocument;

/**
 * This class is responsible to 1) initialize the Search Dialog AWT components 2) to perform action when the button is
 * pressed on the Search Dialog
 *
 */

public class SAMSearchDialog extends DCModalDialog {
    /**
     * Serial version UID
     */

    private static final long serialVersionUID = 1L;

    /**
     * Content Pane
     */
    private Container m_oContentPane;

    /**
     * Device Type Label
     */
    private JLabel m_oDeviceTypesLabel;

    /**
     * Content Type Label
     */
    private JLabel m_oContentTypeLabel;

    /**
     * Search Text Label
     */
    private JLabel m_oSearchTextLabel;

    /**
     * Star Label for mandatory field
     */
    private JLabel redStarLabel = new JLabel("*");

    /**
     * Device Version Label
     */
    private JLabel m_oDeviceVersionLabel;

    /**
     * The Filter Search Tests 30 Character limit on the Search Criteria textField
     */
    private TextFieldFilter m_oSearchTextFilter;

    /**
     * A DropDown which has device types
     */
    private ComboBoxWithToolTip m_oDeviceTypesDropDown;

    /**
     * Device Version DropDown
     */
    private ComboBoxWithToolTip m_oDeviceVersionDropDown;

    /**
     * Content Type DropDown
     */
    private ComboBoxWithToolTip m_oContentTypeDropDown;

    /**
     * TextField to enter the search string
     */
    private JTextField m_oSearchTextField;

    /**
     * Check Box to specify if the precise text has to be found
     */
    private JCheckBox m_oMatchWholeWordCheckBox;

    /**
     * Checkbox to specify if the case has to be matched
     */
    private JCheckBox m_oMatchCaseCheckBox;

    /**
     * Radio button to search in upward direction
     */
    private JRadioButton m_oDirectionUpRadioButton;

    /**
     * Radio button to search in Downward direction
     */
    private JRadioButton m_oDirectionDownRadioButton;

    /**
     * Button group for grouping the two radio buttons
     */
    private ButtonGroup m_oButtonGroup;

    /**
     * The Button to Search Texts
     */
    private JButton m_oFindNextBtn;

    /**
     * The DropDown model to be added to the Drop Down
     */
    private DefaultComboBoxModel m_oDeviceTypesModel;

    /**
     * Search Panel instance
     */
    private SAMSearchPanel m_oSAMSearchPanel;

    /**
     * Data Model to get the details of Selected Device Type
     */
    private ISAMDataModel m_oSAMDataModel;

    /***
     * SAM Search Manager to get the Device Type List and Search Criteria
     */
    private transient ISAMSearchManager m_oSAMSearchManager;

    /**
     * Device Info Manager instance
     */
    protected IDeviceInfoManager c_oDeviceInfoManager;

    /**
     * Key Stroke for Enter
     */
    private KeyStroke m_oEnterKeyStroke;

    /**
     * Key listener on the search text field
     */
    private KeyListener m_oKeyListener;

    /**
     * SAMSearchDialog Constructor creates the Dialog and fills the drop downs
     *
     * @param p_oSAMSearchPanel - Panel containing the buttons
     * @param oSAMFileInfoTablePanel -TablePanel instance
     */
    public SAMSearchDialog(SAMSearchPanel p_oSAMSearchPanel, SAMFileInfoTablePanel oSAMFileInfoTablePanel) {
        // None of the dialog's components exist yet when the search manager receives this dialog.
        m_oSAMSearchPanel = p_oSAMSearchPanel;
        // Saving instance of Search Manager
        m_oSAMSearchManager = new SAMSearchManager(this, oSAMFileInfoTablePanel);

        // The data model is fetched before createFields, because building the device type drop
        // down reads device types and file lists from it. The content pane is likewise set before
        // any label, field or button is added to it.
        initializeDataModel();

        // Initializing Device Info Manager
        initializeDeviceInfoManager();

        // Initializing Dialog
        initializeDialog();
        // Initializing GridBagLayout of the content pane
        initializeContentPane();
        // Adding labels to the panel
        createLabels();
        // Adding fields to the panel
        createFields();
        // Adding buttons to the panel
        createButtons();
        // To initialize KeyStroke
        initializeKeyEventForEnterBtn();
        // Requesting focus to Search String field
        requestFocusToSearchString();

        // This help topic key is the same one getCurrentContext returns; keep the two in step.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), "HELP_TOPIC_SAM_SEARCH_FILE");
    }

    /**
     * Method to initialize Data Model
     *
     */
    private void initializeDataModel() {
        // Initializing Data Model
        m_oSAMDataModel = SAMDataModel.getInstance();
        return;
    } // initializeDataModel()

    /**
     * Method to initialize Device Info Manager
     *
     */
    protected void initializeDeviceInfoManager() {
        // Initializing Device Info Manager
        c_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        // This method is protected and called from the constructor, so an override runs before the
        // subclass's own field initialisers have run.
        return;
    } // initializeDeviceInfoManager()

    /**
     * Method to request focus required fields in SAM Search dialog
     */
    private void setFocusToSearchStringField() {
        // To set the request focus on search string field
        m_oSearchTextField.requestFocus();
    } // setFocusToSearchStringField()

    /**
     * Method to initialize Dialog
     *
     */
    private void initializeDialog() {

        // Setting size of the dialog
        setSize(425, 220);
        // Setting title of the dialog box
        setTitle(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_DIALOG_TITLE"));
    }

    /**
     * Method to Initialize the ContentPane of SAMSearchDialog
     *
     */
    private void initializeContentPane() {
        // Retrieving Content Pane
        m_oContentPane = getContentPane();
        // Setting the Layout of the Content Pane to GridBagLayout
        m_oContentPane.setLayout(new GridBagLayout());
        return;
    }

    /**
     * Method to create and show Labels
     *
     */
    private void createLabels() {
        // Method to initialize labels
        initializeLabels();
        // Method to add Labels to content pane
        addLabelsToPane();
        // Method to align labels
        alignLabels();
        return;
    } // createLabels()

    /**
     * Method to initialize Labels
     *
     */
    private void initializeLabels() {
        // Creating device type label
        m_oDeviceTypesLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_DEVICE_TYPE_LABEL"));
        // Creating content type label
        m_oContentTypeLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_CONTENT_TYPE_LABEL"));
        // Creating Search Text Label
        m_oSearchTextLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_FILENAME_LABEL"));
        // Creating Device Version Label
        m_oDeviceVersionLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_DEVICE_VERSION_LABEL"));
        return;
    } // initializeLabels()

    /**
     * Method to align Labels
     *
     */
    private void alignLabels() {
        // Setting preferred size of the search label
        m_oSearchTextLabel.setPreferredSize(new Dimension(90, 20));
        // Setting minimum size of the search label
        m_oSearchTextLabel.setMinimumSize(new Dimension(90, 20));
        // The red star sits in column 2 of the search text row and marks that field as the
        // mandatory input.
        redStarLabel.setPreferredSize(new Dimension(10, 20));
        redStarLabel.setMinimumSize(new Dimension(10, 20));
        redStarLabel.setForeground(Color.RED);

        // Setting preferred size for device type label
        m_oDeviceTypesLabel.setPreferredSize(new Dimension(90, 20));
        // Setting minimum size for device type label
        m_oDeviceTypesLabel.setMinimumSize(new Dimension(90, 20));
        // Setting preferred size for device version label
        m_oDeviceVersionLabel.setPreferredSize(new Dimension(90, 20));
        // Setting minimum size for the device version label
        m_oDeviceVersionLabel.setMinimumSize(new Dimension(90, 20));
        // Setting preferred size for content type label
        m_oContentTypeLabel.setPreferredSize(new Dimension(90, 20));
        // Setting minimum size for the content type label
        m_oContentTypeLabel.setMinimumSize(new Dimension(90, 20));
        return;
    } // alignLabels()

    /**
     * Method to add Labels to content pane
     *
     */
    private void addLabelsToPane() {
        // Adding SearchLabel to the Content Panel
        m_oContentPane.add(m_oSearchTextLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding m_oDeviceTypesLabel to the Content Panel
        m_oContentPane.add(m_oDeviceTypesLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding m_oDeviceVersionLabel to the Content Panel
        m_oContentPane.add(m_oDeviceVersionLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding the m_oContentTypeLabel to the Content Panel
        m_oContentPane.add(m_oContentTypeLabel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
        return;
    } // addLabelsToPane()

    /**
     * Method to create Fields
     *
     */
    private void createFields() {
        // Method to initialize fields
        initializeFields();
        // Method to add fields to content pane
        addFieldsToPane();
        // Method to align fields
        alignFields();
        return;
    } // createFields()

    /**
     * Method to create Fields
     *
     */
    private void initializeFields() {
        // Creating drop downs
        initializeDropDown();
        // Creating search text field
        initializeSearchTextField();
        // Creating Check Box to indicate if the Precise Text has to be found
        m_oMatchWholeWordCheckBox = new JCheckBox(DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_MATCH_WHOLE_WORD_ONLY"));
        m_oMatchWholeWordCheckBox.setName("sam_SAMSearchDialog_m_oMatchWholeWordCheckBox");
        // To prevent focus to check box and to continue focus on texfield
        m_oMatchWholeWordCheckBox.setFocusable(false);
        // Creating Check Box to indicate if the case has to be matched
        m_oMatchCaseCheckBox = new JCheckBox(DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_MATCH_CASE"));
        m_oMatchCaseCheckBox.setName("sam_SAMSearchDialog_m_oMatchCaseCheckBox");
        // To prevent focus to check box and to continue focus on texfield
        m_oMatchCaseCheckBox.setFocusable(false);
        // Creating fields for direction of search
        initializeDirectionFields();
        return;
    } // initializeFields()

    /**
     * Creates the Search String Field with a 30 Character limit
     */
    private void initializeSearchTextField() {
        m_oSearchTextField = new JTextField();
        m_oSearchTextField.setName("sam_SAMSearchDialog_m_oSearchTextField");

        // The Document to get the Text in TextField
        AbstractDocument document = (AbstractDocument) m_oSearchTextField.getDocument();

        // Constructing new TextFieldFilter with 30 Character limit
        m_oSearchTextFilter = new TextFieldFilter(SAMConstant.SEARCH_FIELD_NAME_MAX_SIZE);

        // Setting the Filter to the Document class
        document.setDocumentFilter(m_oSearchTextFilter);

        // To add KeyListener
        m_oKeyListener = new KeyListener() {
            // To check the search text field contains wildcard
            @Override
            public void keyReleased(KeyEvent key) {
                // Runs on every key release with the trimmed text, so the whole-word box follows
                // each edit made from the keyboard.
                checkForWildCard(m_oSearchTextField.getText().trim());
            }

            @Override
            public void keyPressed(KeyEvent key) {
                // Not being called
            }

            @Override
            public void keyTyped(KeyEvent key) {
                // Not being called
            }
        };
        // The listener is kept in a field so closeDialog can remove it again.
        m_oSearchTextField.addKeyListener(m_oKeyListener);
    }

    /**
     * Method to create drop downs
     */
    private void initializeDropDown() {
        // Creating Device Type Drop Down
        createDeviceTypeDropDown();
        // Both combo boxes must exist before setSelectedIndex(0) below. That call fires an action
        // event, which runs the device type listener, and the listener refills both of them.
        // Either way, both lists end up holding only "All".
        m_oDeviceVersionDropDown = new ComboBoxWithToolTip();
        m_oDeviceVersionDropDown.setName("sam_SAMSearchDialog_m_oDeviceVersionDropDown");
        m_oContentTypeDropDown = new ComboBoxWithToolTip();
        m_oContentTypeDropDown.setName("sam_SAMSearchDialog_m_oContentTypeDropDown");
        // Selecting the first element (which is "All") in Device type drop down
        m_oDeviceTypesDropDown.setSelectedIndex(0);
        return;

    } // initializeDropDown()

    /**
     * To check the Searchtext has wildcard character.
     *
     * @param p_sSearchString Search string
     */
    private void checkForWildCard(String p_sSearchString) {
        // Checking if the text in search text field contains * implies wildcard character
        if (-1 != p_sSearchString.indexOf("*")) {
            // The box is unticked before being disabled. So after each key release, while the
            // trimmed text holds "*", the whole-word flag read by retrieveSearchCriteria is false.
            m_oMatchWholeWordCheckBox.setSelected(false);
            m_oMatchWholeWordCheckBox.setEnabled(false);
        } // If end
        else {
            // Re-enabling does not restore an earlier tick; the user must select whole word again.
            m_oMatchWholeWordCheckBox.setEnabled(true);
        } // else end
        return;
    }

    // END checkForWildCard()

    /**
     * Method to create Device Type Drop Down
     */
    private void createDeviceTypeDropDown() {
        ArrayList oDevTypeLst = new ArrayList(0);
        // Retrieving list of device types to display
        oDevTypeLst = getDeviceTypeList();
        // Checking if there any device types to add to the comboBox
        if (null != oDevTypeLst) {
            // Creating device type info array
            DeviceTypeInfo[] arrDevType = new DeviceTypeInfo[oDevTypeLst.size()];
            // Looping through the list of available devices
            for (int i = 0; i < oDevTypeLst.size(); i++) {
                // Getting device type from the list and adding to an array
                arrDevType[i] = (DeviceTypeInfo) oDevTypeLst.get(i);
            } // for i=0; i<oDevTypeLst.size(); i++() end
            // Adding all the available device types to a model, which is response for the drop down list
            m_oDeviceTypesModel = new DefaultComboBoxModel(arrDevType);
        } // if(oDevTypeLst != null) end
        else {
            // Creating a model with empty device info array
            DeviceTypeInfo[] arrDevType = new DeviceTypeInfo[0];
            m_oDeviceTypesModel = new DefaultComboBoxModel(arrDevType);
        } // else end

        // Creating drop down and assigning the above created model to it
        m_oDeviceTypesDropDown = new ComboBoxWithToolTip(m_oDeviceTypesModel);
        m_oDeviceTypesDropDown.setName("sam_SAMSearchDialog_m_oDeviceTypesDropDown");

        // Adding "All" as the first entry of the drop down
        m_oDeviceTypesDropDown.insertItemAt("All", 0);

        // Adding action listener to the device type drop down
        m_oDeviceTypesDropDown.addActionListener(new ActionListener() {
            // Index 0 of this list is always the "All" string inserted above; all later entries
            // are DeviceTypeInfo objects.
            public void actionPerformed(ActionEvent paramActionEvent) {
                // Getting selected index of the drop down
                int iSelectedIndex = m_oDeviceTypesDropDown.getSelectedIndex();
                // Creating empty device type info object
                DeviceTypeInfo oDevTypeInfo = null;
                // Using > 0 rather than != 0 maps both "All" (index 0) and no selection (index -1)
                // to null. The two loaders treat null as "show only All".
                if (iSelectedIndex > 0) {
                    // If the user has selected a index greater than 0, store the selected value to above created
                    // device type info
                    oDevTypeInfo = (DeviceTypeInfo) m_oDeviceTypesDropDown.getSelectedItem();
                } // if(iSelectedIndex>0) end

                // Method call to load the content type drop down based on the selected device type
                loadContentTypeDropDown(oDevTypeInfo);
                // Method call to load the device version drop down based on the selected device type
                loadDeviceVersionDropDown(oDevTypeInfo);
            }
        });
        return;
    } // createDeviceTypeDropDown() end

    /**
     * This method will populate the device type drop down with device types only if they have atleast one file in them
     *
     * @return oDevTypeLst - List containing device types
     */
    private ArrayList<DeviceTypeInfo> getDeviceTypeList() {
        // List to store device type info if they have file list
        ArrayList<DeviceTypeInfo> oDevTypeLst = new ArrayList<DeviceTypeInfo>(0);
        // Map to retrieve all device types
        ConcurrentHashMap oDevTypeMap = m_oSAMDataModel.getSAMDevTypeMap();
        // Checking if there are any configured device types
        if (null != oDevTypeMap) {
            // Getting Set of keys of the Map
            Set oDevTypeSet = oDevTypeMap.keySet();
            // Creating iterator to traverse through the keys
            Iterator oDevTypeIterator = oDevTypeSet.iterator();
            // Looping through the collection of Set
            while (oDevTypeIterator.hasNext()) {
                // Getting current device type from the set
                DeviceTypeInfo oDeviceTypeInfo = (DeviceTypeInfo) oDevTypeIterator.next();
                // Getting file information list based on the above created device type
                List oFileList = m_oSAMDataModel.getFileInfoLst(oDeviceTypeInfo);
                // Checking if the device type holds any entry or not. If it has one entry at-least, then only that
                // entry will be added
                if (0 != oFileList.size()) {
                    // Adding device type info object to the collection
                    oDevTypeLst.add(oDeviceTypeInfo);
                } // if(0 != oFileList.size()) end
            } // while(oDevTypeIterator.hasNext()) end
        } // if(null != oDevTypeMap) end
        // Never null; empty when the map is null or no device type has files. Order follows the
        // ConcurrentHashMap key iteration, so it is not sorted. Each key's getFileInfoLst result
        // must be non-null, since size() is called on it directly.
        return oDevTypeLst;
    } // getDeviceTypeList() end

    /**
     * This method will populate the device version drop down with version numbers only if they have atleast one file in
     * them
     *
     * @param p_oDeviceTypeInfo - DeviceTypeInfo object
     */
    protected void loadDeviceVersionDropDown(DeviceTypeInfo p_oDeviceTypeInfo) {
        // Removing all the existing device versions from the combobox
        m_oDeviceVersionDropDown.removeAllItems();
        // Adding "All" to the drop down
        m_oDeviceVersionDropDown.addItem("All");

        // Checking if device type object is null or not
        if (null == p_oDeviceTypeInfo) {
            // A null device type, which is what the "All" entry gives, leaves the list with only
            // "All".
            return;
        } // if(null == p_oDeviceTypeInfo) end

        // Getting list of device version from the device type object
        List oDevVerLst = getDeviceVersionList(p_oDeviceTypeInfo);
        // Checking if the device version list exists
        if (null != oDevVerLst) {
            // If there are device version, add those version numbers to the drop down
            addDeviceVersionToComboBox(oDevVerLst);
        } // if(null != oDevVerLst) end
    } // loadDeviceVersionDropDown() end

    /**
     * This method will add the device versions to the drop down only if a version entry exists
     *
     * @param p_oDevVerLst - DeviceVersion List
     */
    private void addDeviceVersionToComboBox(List p_oDevVerLst) {
        // Getting count of device version available to add to the drop down
        int iNoOfDevVer = p_oDevVerLst.size();
        // Looping through each entry and adding it to the drop down
        for (int j = 0; j < iNoOfDevVer; j++) {
            // Getting the version value from the list
            String oDevVer = (String) p_oDevVerLst.get(j);
            // Adding the same value to the drop down
            m_oDeviceVersionDropDown.addItem(oDevVer);
        } // for(int j=0; j<iNoOfDevVer; j++) end
        return;
    } // addDeviceVersionToComboBox() end

    /**
     * This method will retrieve a list of device version in a device type
     *
     * @param p_oDeviceTypeInfo DeviceTypeInfo
     * @return oDevVerLst - DeviceVersion List
     */
    private List getDeviceVersionList(DeviceTypeInfo p_oDeviceTypeInfo) {
        // List to store the version of a particular device type
        ArrayList oDevVerLst = new ArrayList(0);
        // Checking if the device type object is not null
        if (null != p_oDeviceTypeInfo) {
            // Copy of the version map, so that the data model's map is not iterated directly
            HashMap oDevVerMap = new HashMap(0);
            if (null != oDevVerMap) {
                // Checking if there are any entries inside the map for the device version
                if (null != m_oSAMDataModel.getVersionHashMap(p_oDeviceTypeInfo)) {

                    // Only the keys of this copy are used, so the loop walks a local HashMap
                    // instead of the data model's map. Version order follows HashMap iteration and
                    // is not sorted.
                    oDevVerMap.putAll(m_oSAMDataModel.getVersionHashMap(p_oDeviceTypeInfo));
                }

                // Getting Set of key values from the Map
                Set oVersionSet = oDevVerMap.keySet();
                // A version is kept only if getFileInfoLst, called with a null third argument,
                // returns at least one file for it.
                Iterator oVersionIterator = oVersionSet.iterator();
                // Looping through the collection of version available in the HashMap
                while (oVersionIterator.hasNext()) {
                    // Getting current version
                    String strVersion = (String) oVersionIterator.next();
                    // Getting the file information object based on a version number
                    List oFileList = m_oSAMDataModel.getFileInfoLst(p_oDeviceTypeInfo, strVersion, null);
                    // Checking if the version has one entry at-least
                    if (0 != oFileList.size()) {
                        // Adding the entry to the list
                        oDevVerLst.add(strVersion);
                    } // if(0 != oFileList.size()) end
                } // while(oVersionIterator.hasNext()) end
            } // if(null != oDevVerMap) end
        } // if(null != p_oDeviceTypeInfo) end
        // Never null; empty for a null device type or when no version has files.
        return oDevVerLst;
    } // getDeviceVersionList() end

    /**
     * This method will populate the content type drop down with the content types defined in the XML configuration of
     * the device type
     *
     * @param p_oDeviceTypeInfo - DeviceTypeInfo object
     * @return 1 if the drop down has entries, otherwise 0
     */
    public int loadContentTypeDropDown(DeviceTypeInfo p_oDeviceTypeInfo) {
        // Removing all the existing content type from the combobox
        m_oContentTypeDropDown.removeAllItems();
        // Adding "All" to the drop down
        m_oContentTypeDropDown.addItem("All");
        // Checking if device type object is null or not
        if (null == p_oDeviceTypeInfo) {
            // A null device type returns 0 even though "All" is now listed.
            return 0;
        }
        // Fetching values defined in the XML configuration
        List oContTypeLst = getContentTypesFromXMLConfig(p_oDeviceTypeInfo, 26);
        // Checking if there are any content type defined in the XML configurtion based on the device type
        if (null != oContTypeLst) {
            // Adding all the content type to the drop down
            addContentTypesToComboBox(oContTypeLst);
        }
        // Count check is performed to validate if the drop down has any entries
        if (m_oContentTypeDropDown.getItemCount() <= 0) {
            return 0;
        }
        // "All" is always added first, so every non-null device type returns 1 here. This includes
        // a device type with no content types configured.
        return 1;
    } // loadContentTypeDropDown() end

    /**
     * Retrieves content types from XML configuration for a particular device type
     *
     * @param p_oDeviceTypeInfo - DeviceTypeInfo object
     * @param p_iOperationID - Operation ID
     * @return oContTypeLst - List containing Content Types
     */
    private List getContentTypesFromXMLConfig(DeviceTypeInfo p_oDeviceTypeInfo, int p_iOperationID) {
        // List to store content types
        List oContTypeLst = null;
        // Fetching device type configuration model based on a particular devicetypeinfo object
        IDeviceTypeConfigModel oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(p_oDeviceTypeInfo, null);

        // Checking if the configuration model is not null
        if (null != oDeviceTypeConfigModel) {
            // Fetching operation object based on operation type and operation id; this operation contains the list
            // of content types
            IOperation oOperationObj = oDeviceTypeConfigModel
                    .getOperationObj(5, p_iOperationID);

            // Checking if the operation object is not null, else no content type will be displayed in the drop down
            if (null == oOperationObj) {
                // Without this operation the device type offers no content types, and the drop
                // down keeps only "All".
                return null;
            }
            // Getting Parameter list object based on the operation config object
            IParaList oGetoPerationParaList = oOperationObj.getoPerationParaList();
            // Getting the content type from the above created parameterList object
            Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);

            // Checking if there are any content types returning from the above call is not null
            if (null != arrParaVals) {
                // Converting the returned object to a list
                oContTypeLst = Arrays.asList(arrParaVals);
            } // if(null != arrParaVals) end
        }
        // Null when the device type has no configuration model, no matching operation, or no
        // content type values. Arrays.asList gives a fixed-size list backed by the array, which
        // the callers here only read.
        return oContTypeLst;
    } // getContentTypesFromXMLConfig() end

    /**
     * This method will add the content types to the drop down only if content type exists
     *
     * @param p_oContentTypeList - ContentType List
     */
    private void addContentTypesToComboBox(List p_oContentTypeList) {
        // Getting count of content types defined in the XML configuration model
        int iNoOfXMLContentTypes = p_oContentTypeList.size();
        // Looping through each content type and adding to the drop down
        for (int j = 0; j < iNoOfXMLContentTypes; j++) {
            // Getting content type from the list
            ContentType oContType = (ContentType) p_oContentTypeList.get(j);
            // Adding content type to the drop down
            m_oContentTypeDropDown.addItem(oContType);
        } // for(int j=0; j<iNoOfXMLContentTypes; j++) end
        // Items are added as ContentType objects, which setContentTypeInfo casts back when one is
        // selected.
        return;
    } // addContentTypesToComboBox() end

    /**
     * Method to add Fields to content pane
     *
     */
    private void addFieldsToPane() {
        // Adding device drop down to the grid location
        m_oContentPane.add(m_oDeviceTypesDropDown, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding device version drop down to the grid location
        m_oContentPane.add(m_oDeviceVersionDropDown, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding the content type drop down to the grid location
        m_oContentPane.add(m_oContentTypeDropDown, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding Search string field to the grid location
        m_oContentPane.add(m_oSearchTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        // Adding * to the grid location
        m_oContentPane.add(redStarLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));

        // Adding checkbox indicating finding the WholeWord
        m_oContentPane.add(m_oMatchWholeWordCheckBox, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 5, 0), 0, 0));

        // Adding checkbox to match content case
        m_oContentPane.add(m_oMatchCaseCheckBox, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

    }

    /**
     * Method to align fields like labels and drop downs
     *
     */
    private void alignFields() {
        // Setting preferred size for search text field
        m_oSearchTextField.setPreferredSize(new Dimension(170, 22));
        // Setting minimum size for search text field
        m_oSearchTextField.setMinimumSize(new Dimension(170, 22));

        // Setting preferred size for drop down
        m_oDeviceTypesDropDown.setPreferredSize(new Dimension(170, 22));
        // Setting minimum size for drop down
        m_oDeviceTypesDropDown.setMinimumSize(new Dimension(170, 22));

        // Setting preferred size for device version drop down
        m_oDeviceVersionDropDown.setPreferredSize(new Dimension(170, 22));
        // Setting minimum size for version drop down
        m_oDeviceVersionDropDown.setMinimumSize(new Dimension(170, 22));

        // Setting preferred size for content type drop down
        m_oContentTypeDropDown.setPreferredSize(new Dimension(170, 22));
        // Setting minimum size for the content type drop down
        m_oContentTypeDropDown.setMinimumSize(new Dimension(170, 22));

        // Setting preferred size for match whole word check box
        m_oMatchWholeWordCheckBox.setPreferredSize(new Dimension(130, 20));
        // Setting minimum size for match whole word check box
        m_oMatchWholeWordCheckBox.setMinimumSize(new Dimension(140, 20));
        // Mnemonics
        m_oMatchWholeWordCheckBox.setMnemonic('M');

        // Setting preferred size of match case field
        m_oMatchCaseCheckBox.setPreferredSize(new Dimension(120, 20));
        // Setting minimum size of match case
        m_oMatchCaseCheckBox.setMinimumSize(new Dimension(120, 20));
        // Mnemonics
        m_oMatchCaseCheckBox.setMnemonic('C');

        return;
    } // alignFields() end

    /**
     * Method to create direction fields
     *
     */
    private void initializeDirectionFields() {
        JPanel oDirectionsPanel = new JPanel();
        oDirectionsPanel.setName("sam_SAMSearchDialog_oDirectionsPanel");
        m_oDirectionUpRadioButton = new JRadioButton(DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_DIRECTION_UP"));
        m_oDirectionUpRadioButton.setName("sam_SAMSearchDialog_m_oDirectionUpRadioButton");
        // Like the check boxes, the radio buttons are not focusable, so clicking them leaves focus
        // in the search text field.
        m_oDirectionUpRadioButton.setFocusable(false);
        m_oDirectionDownRadioButton = new JRadioButton(DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_DIRECTION_DOWN"));
        m_oDirectionDownRadioButton.setName("sam_SAMSearchDialog_m_oDirectionDownRadioButton");
        m_oDirectionDownRadioButton.setFocusable(false);
        // This call also adds the panel to the content pane, before the radio buttons are grouped
        // and the border is set.
        addFieldsToDirectionPanel(oDirectionsPanel);
        // Creating a button group to group the two radio buttons
        m_oButtonGroup = new ButtonGroup();

        // Adding both the radio buttons to the group instance
        m_oButtonGroup.add(m_oDirectionUpRadioButton);
        // The group makes Up and Down mutually exclusive. Down is preselected, so
        // retrieveSearchCriteria yields direction 0 unless Up is chosen.
        m_oButtonGroup.add(m_oDirectionDownRadioButton);

        // Indicating the user that the default direction is DOWN
        m_oDirectionDownRadioButton.setSelected(true);
        // Creating a etched border
        TitledBorder oTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(),
                DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_DIRECTION_LABEL"));
        oDirectionsPanel.setBorder(oTitledBorder);
        return;
    } // initializeDirectionFields() end

    /**
     * method to add elements to the direction panel
     *
     * @param p_oDirectionsPanel - DirectionPanel instance
     */
    private void addFieldsToDirectionPanel(JPanel p_oDirectionsPanel) {
        p_oDirectionsPanel.setLayout(new GridBagLayout());

        // Adding UP Radio Button
        p_oDirectionsPanel.add(m_oDirectionUpRadioButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        // Adding Down Radio Button
        p_oDirectionsPanel.add(m_oDirectionDownRadioButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 10, 0, 0), 0, 0));

        // Setting preferred size to up radio button
        m_oDirectionUpRadioButton.setPreferredSize(new Dimension(80, 20));
        m_oDirectionUpRadioButton.setMinimumSize(new Dimension(80, 20));
        // mnemonics
        m_oDirectionUpRadioButton.setMnemonic('u');

        // Setting preferred size to down radio button
        m_oDirectionDownRadioButton.setPreferredSize(new Dimension(80, 20));
        m_oDirectionDownRadioButton.setMinimumSize(new Dimension(80, 20));
        // mnemonics
        m_oDirectionDownRadioButton.setMnemonic('d');
        // The panel spans rows 2 and 3 of column 2, beside the version and content type drop
        // downs. This needs m_oContentPane to be set, so initializeContentPane must run before
        // createFields.
        m_oContentPane.add(p_oDirectionsPanel, new GridBagConstraints(2, 2, 1, 2, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0));

        // Setting direction panel preferred size
        p_oDirectionsPanel.setPreferredSize(new Dimension(123, 65));
        p_oDirectionsPanel.setMinimumSize(new Dimension(123, 65));
        return;
    } // addFieldsToDirectionPanel() end

    /**
     * Method to create buttons
     *
     */
    private void createButtons() {
        // Method to initialize buttons
        initializeButtons();
        // Method to add buttons to content pane
        addButtonsToPane();
        // Method to align buttons
        alignButtons();
        return;
    } // createButtons() end

    /**
     * Method to initialize buttons
     *
     */
    private void initializeButtons() {
        // Creating Find Button instance
        m_oFindNextBtn = new JButton(DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_SEARCH_BUTTON_LABEL"));
        // The visible label is the OK_BTN text; the search label given to the constructor is
        // replaced straight away.
        m_oFindNextBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BTN"));
        m_oFindNextBtn.setName("sam_SAMSearchDialog_m_oFindNextBtn");
        // m_oCancelBtn is inherited from DCModalDialog and must already exist when this runs.
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_CANCEL_BUTTON_LABEL"));
        m_oCancelBtn.setName("sam_SAMSearchDialog_m_oCancelBtn");

        // Adding action listener to the search button
        m_oFindNextBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Perform Search, once the find button is clicked
                performSearch();
            }
        });
        return;
    } // initializeButtons() end

    /**
     * Method to add buttons to content pane
     *
     */
    private void addButtonsToPane() {
        // Adding find button to the grid location
        m_oContentPane.add(m_oFindNextBtn, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));

        // Adding cancel button to the grid location
        m_oContentPane.add(m_oCancelBtn, new GridBagConstraints(2, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
        return;
    } // addButtonsToPane() end

    /**
     * Method to align buttons
     *
     */
    private void alignButtons() {
        // Setting preferred size to Find button
        m_oFindNextBtn.setPreferredSize(new Dimension(120, 22));
        // Setting minimum size to Find button
        m_oFindNextBtn.setMinimumSize(new Dimension(120, 22));

        // Setting preferred size to cancel button
        m_oCancelBtn.setPreferredSize(new Dimension(120, 22));
        // Setting minimum size to Cancel button
        m_oCancelBtn.setMinimumSize(new Dimension(120, 22));
        return;
    } // alignButtons() end

    /**
     * Method to return search window name for help management
     *
     * @return String - Method to return search window name for help management
     */
    @Override
    protected String getCurrentContext() {
        // Must match the topic passed to enableF1HelpKey in the constructor.
        return "HELP_TOPIC_SAM_SEARCH_FILE";
    } // getCurrentContext() end

    /**
     * Method to perform search operation
     *
     */
    private void performSearch() {
        // Validating the Search String
        int iStatusCode = m_oSAMSearchManager.validateSearchString(m_oSearchTextField.getText().trim());
        // If there is an error, an error window will be displayed
        if (SAMConstant.VALID_VALUE_FLAG != iStatusCode) {
            // Processing the error code and returning the result to the screen
            m_oSAMSearchManager.processErrorCode(iStatusCode);
            return;
        } // if end
        // The criteria are stored before the panel's search button is clicked below, so they are
        // already saved when that click runs. The dialog is disposed only after the click returns.
        SAMSearchCriteria oSearchCriteria = retrieveSearchCriteria();
        // Saving search criteria so that the criteria can be accessed from outside controllers
        m_oSAMSearchManager.storeSearchCriteria(m_oSAMSearchPanel, oSearchCriteria);
        // Executing search once the search button is clicked
        if (null != m_oSAMSearchPanel) {
            // on click of ok button of search dialog, it invokes action to be performed on click of search button on
            // SAM screen
            m_oSAMSearchPanel.getSearchBtn().doClick();
        } // if end
        // Disposing the search dialog after performing search operation
        super.cancelButton_ActionPerformed();
    } // performSearch() end

    /**
     * Method to return search criteria containing information from the search window
     *
     * @return oSearchCriteria - SAMSearchCriteria instance
     */

    private SAMSearchCriteria retrieveSearchCriteria() {
        // Creating instance of search criteria
        SAMSearchCriteria oSearchCriteria = new SAMSearchCriteria();

        // Each of these maps index 0, the "All" entry, to null in the criteria.
        setDevTypeInfo(oSearchCriteria);
        setDevVerInfo(oSearchCriteria);
        setContentTypeInfo(oSearchCriteria);

        // Setting the text for the search
        oSearchCriteria.setSearchString(m_oSearchTextField.getText().trim());

        // Setting information as to whether whole word should be searched
        oSearchCriteria.setMatchWholeWord(m_oMatchWholeWordCheckBox.isSelected());

        // Setting information as to whether the case has to been matched or not
        oSearchCriteria.setCaseSensitive(m_oMatchCaseCheckBox.isSelected());

        // Setting the direction in which the search has to be performed (0 - down, 1 - up)
        int iDirection = SAMConstant.SEARCH_DIRECTION_DOWN;
        // Direction 1 means up and 0 means down. With Down preselected by
        // initializeDirectionFields, 0 is the default.
        if (m_oDirectionUpRadioButton.isSelected()) {
            iDirection = SAMConstant.SEARCH_DIRECTION_UP;
        } // if(m_oDirectionUpRadioButton.isSelected()) end
        oSearchCriteria.setSearchDirection(iDirection);

        return oSearchCriteria;
    } // retrieveSearchCriteria() end

    /**
     * Method to set content type info of the selected content type in the content type drop down to the search
     * criteria object
     *
     * @param oSearchCriteria - SAMSearchCriteria instance
     */
    private void setContentTypeInfo(SAMSearchCriteria oSearchCriteria) {
        // Checking if "All" is the selection in the drop down, then null would be passed to the criteria info object
        if (0 == m_oContentTypeDropDown.getSelectedIndex()) {
            // Null stands for all content types. Any other index holds a ContentType added by
            // addContentTypesToComboBox.
            oSearchCriteria.setContentType(null);
        } // if(0 == m_oContentTypeDropDown.getSelectedIndex()) end
        else {
            // Setting the content type depending on the selected value in the combo box
            oSearchCriteria.setContentType((ContentType) m_oContentTypeDropDown.getSelectedItem());
        } // else end
    } // setContentTypeInfo() end

    /**
     * Method to set device version info of the selected version in the device version drop down to the search
     * criteria object
     *
     * @param oSearchCriteria - SAMSearchCriteria instance
     */
    private void setDevVerInfo(SAMSearchCriteria oSearchCriteria) {
        // Checking if "All" is the selection in the drop down, then null would be passed to the criteria info object
        if (0 == m_oDeviceVersionDropDown.getSelectedIndex()) {
            // Null stands for all versions. Other entries are the version strings added by
            // addDeviceVersionToComboBox.
            oSearchCriteria.setDeviceVersion(null);
        } // if(0 == m_oDeviceVersionDropDown.getSelectedIndex()) end
        else {
            // Setting the device version depending on the selected value in the combo box
            oSearchCriteria.setDeviceVersion((String) m_oDeviceVersionDropDown.getSelectedItem());
        } // else end
    } // setDevVerInfo() end

    /**
     * Method to set device type info of the selected device in the device type drop down to the search criteria object
     *
     * @param oSearchCriteria - SAMSearchCriteria instance
     */
    private void setDevTypeInfo(SAMSearchCriteria oSearchCriteria) {
        // Checking if "All" is the selection in the drop down, then null would be passed to the criteria info object
        if (0 == m_oDeviceTypesDropDown.getSelectedIndex()) {
            oSearchCriteria.setDeviceTypeInfo(null);
        } // if(0 == m_oDeviceTypesDropDown.getSelectedIndex()) end
        else {
            // Indices above 0 hold the DeviceTypeInfo objects from the model built in
            // createDeviceTypeDropDown, so the cast holds for them.
            oSearchCriteria.setDeviceTypeInfo((DeviceTypeInfo) m_oDeviceTypesDropDown.getSelectedItem());
        } // else end
    } // setDevTypeInfo() end

    /**
     * Clear the data remove allocated resource
     *
     */
    public void clearRes() {
        // After this call the dialog must not be used again. The drop downs, Find button, manager
        // and data model are null, and the device type listener and the Enter handler read some of
        // them.
        m_oSearchTextFilter = null;
        // Clean References to the Buttons
        m_oFindNextBtn = null;
        // Remove all components from various dropdown
        m_oContentTypeDropDown.removeAll();
        m_oDeviceTypesDropDown.removeAll();
        m_oDeviceVersionDropDown.removeAll();
        // Free resources used by the dropdowns
        m_oContentTypeDropDown = null;
        m_oDeviceTypesDropDown = null;
        m_oDeviceVersionDropDown = null;
        // Free resources used by the objects
        m_oSAMSearchManager = null;
        m_oSAMSearchPanel = null;
        m_oSAMDataModel = null;
        c_oDeviceInfoManager = null;
        return;
    } // clearRes() end

    /**
     * Method to initialize key event (ENTER button) for OK button
     *
     */
    private void initializeKeyEventForEnterBtn() {
        // ActionListener for the Enter Key
        ActionListener EnterKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Enter anywhere in the focused window goes through the Find button, so it gets
                // the same validation as a mouse click. The registration on rootPane is undone in
                // closeDialog.
                m_oFindNextBtn.doClick();
            }
        };
        // Creating the Key Stroke for enter key
        m_oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Setting the action for ENTER button
        rootPane.registerKeyboardAction(EnterKeyHandler, m_oEnterKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    } // initializeKeyEventForEnterBtn()

    /**
     * Method to add Internal Frame listener to search text field to request focus
     *
     */
    private void requestFocusToSearchString() {
        // Adding internal frame listener to the dialog
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
                // Focus returns to the search field on every activation, not only on opening. The
                // check boxes and radio buttons are not focusable, so focus stays in the field
                // while they are clicked.
                setFocusToSearchStringField();
            } // internalFrameActivated() end

            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                // Setting Focus to the Search string field, when the dialog gets opened
                setFocusToSearchStringField();

            } // internalFrameOpened() end
        }); // addInternalFrameListener() end
    } // requestFocusToSearchString() end

    /**
     * Method to close dialog
     */
    @Override
    protected void closeDialog() {
        // Unregistering the ENTER key stroke
        rootPane.unregisterKeyboardAction(m_oEnterKeyStroke);
        // Setting the Enter key stroke and key listener to null
        m_oEnterKeyStroke = null;
        // The keystroke above is nulled only after unregisterKeyboardAction has used it. Likewise,
        // the key listener is removed from the text field before its reference is dropped, since
        // clearRes does not touch the text field.
        m_oSearchTextField.removeKeyListener(m_oKeyListener);
        m_oKeyListener = null;
        // clearRes runs before super.closeDialog, so these fields are already null while the
        // superclass closes the dialog.
        clearRes();
        super.closeDialog();
        m_oSAMSearchManager = null;
        c_oDeviceInfoManager = null;
        m_oSAMDataModel = null;
    } // closeDialog() end
} // SAMSearchDialog() end
