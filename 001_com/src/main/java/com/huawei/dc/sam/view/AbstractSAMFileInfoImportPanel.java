/*
 * A Swing form for describing a file to import: device type, content type, file path, device
 * version, patch version and description, plus a progress bar. jbInit builds every widget, sizes
 * it and lays it out in a GridBagLayout, so it has to run before any method that touches those
 * widgets. Listeners on the content-type combo box, the use-existing-version check box and the
 * text fields switch which version component is shown, enable or disable the patch field, and turn
 * on the dialog's Apply button. Import failures are handled here too, including the overwrite
 * prompt and retry when the file already exists. Subclasses supply the browse action and call
 * jbInit.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnFileInfo;
import com.huawei.dc.common.asndatacenter.AsnFileLst;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TextFieldFilter;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.u2000.framework.help.HelpLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

/**
 * Shared base for import panels. The constructor does not build any widgets, so a subclass has to
 * call jbInit before the panel is shown or any other method is used. The subclass also has to set
 * m_oSAMFileInfoImportDlg, because the key and combo listeners dereference it.
 */
public abstract class AbstractSAMFileInfoImportPanel extends JPanel {

    /**
     * Field serialVersionUID.
     */
    private static final long serialVersionUID = 5558759425230596542L;

    /**
     * Field m_oFilePathLabel.
     */
    protected JLabel m_oFilePathLabel = null;
    
    /** 
     * File path label asterisk.
     */
    protected JLabel m_oFilePathLabel_Asterisk;
    

    /**
     * Field m_oDeviceTypeLabel.
     */
    protected JLabel m_oDeviceTypeLabel;

    /**
     * Field m_oDeviceVersionLabel.
     */
    protected JLabel m_oDeviceVersionLabel;
    
    /**
     * Field m_oDevicePatchVersionLabel.
     */
   public JLabel m_oDevicePatchVersionLabel;
    
    /**
     * Field m_oDevPatchVersionTextField.
     */
    public JTextField m_oDevPatchVersionTextField;
    
    /** 
    * Device version label asterisk.
    */
   protected JLabel m_oDeviceVersionLabel_Asterisk;

    /**
     * Field m_oContentTypeLabel.
     */
    protected JLabel m_oContentTypeLabel;

    /**
     * Content type label asterisk.
     */
    protected JLabel m_oContentTypeLabel_Asterisk;
    
    /**
     * Field m_oDescriptionLabel.
     */
    protected JLabel m_oDescriptionLabel;

    /**
     * Field m_oFilePathTextField.
     */
    public DCFilePathTextField m_oFilePathTextField = null;

    /**
     * Field m_oDevVersionTextField.
     */
    public JTextField m_oDevVersionTextField = null;
    
    /**
     * Field m_oDevVersionComboBox.
     */
    protected ComboBoxWithToolTip m_oDevVersionComboBox = null;

    /**
     * Field oDevVersionComboBox.
     */
    protected ComboBoxWithToolTip oDevVersionComboBox = null;
    
    /*
     * Filter for the device version text field.
     */
    protected TextFieldFilter m_oDevVersionTextFilter;

    /**
     * Field m_oDescriptionTextArea.
     */
    public JTextField m_oDescriptionTextArea = null;
    
    /*
     * Filter for the description text field.
     */
    protected TextFieldFilter m_oDescriptionTextFilter;

    /**
     * Field m_oDeviceTypeComboBox.
     */
    protected ComboBoxWithToolTip m_oDeviceTypeComboBox = null;

    /**
     * Field m_oContentTypeComboBox.
     */
    protected ComboBoxWithToolTip m_oContentTypeComboBox = null;

    /**
     * Field m_oUseExistingVerCheckBox.
     */
    protected JCheckBox m_oUseExistingVerCheckBox = null;

    /**
     * Field m_oFilePathBrowseButton.
     */
    protected JButton m_oFilePathBrowseButton = null;

    /**
     * Field m_oImportFileProgressBar.
     */
    protected SAMProgressBar m_oImportFileProgressBar = null;

    /**
     * Field m_oSAMFileInfoImportDlg.
     */
    protected SAMFileInfoImportDlg m_oSAMFileInfoImportDlg;

    /**
     * Field m_strNewFilePath.
     * 选择的新文件
     */
    protected String m_strNewFilePath = "";

    /**
     * Version text put back into the device version field when the use-existing-version box is
     * cleared. Nothing in this class assigns it, so it keeps its empty default unless a subclass
     * sets it.
     */
    protected String m_autoObtainVersion = "";

    /**
     * Field m_oSAMFileInfo.
     */
    protected ISAMFileInfo m_oSAMFileInfo;

    /**
     * Device type passed to updatePatchVersionFiled each time the content-type selection fires.
     * When it is null, that call only disables the patch field.
     */
    protected DeviceTypeInfo curDevTypeInfo = null;

    /**
     * Field m_oSAMManager.
     */
    protected ISAMManager m_oSAMManager;

    /**
     * Field m_oSyncObject.
     */
    protected Object m_oSyncObject;

    /**
     * Field m_oFileListForSFTP.
     */
    protected List<String> m_oFileListForSFTP = new ArrayList<String>(0);

    /**
     * Field m_bClientFile.
     */
    protected boolean m_bClientFile = false;

    /**
     * Set only through setApplyButtonClicked; this class never reads it.
     */
    protected boolean m_oApplyClicked = false;

    protected String m_strServerBrowsePath = "";

    protected String m_strClientBrowsePath = "";

    /**
     * Rebuilt by fillWholeVersionFileListMap on every call; it is null until the first call.
     */
    protected List<String> m_oWholeVersionFileList;

    /**
     * Raw map from trimmed file name to the Integer content-type code, filled by
     * fillWholeVersionFileListMap.
     */
    protected Map m_oWholeVersionFileListMap = new HashMap(0);

    /**
     * Request ID returned by importSoftware. It is handed to deleteTempFiles when the import is
     * cancelled or the content type changes, and it stays -1 until an import has been requested.
     */
    protected int m_iReqID = -1;

    /**
     * Set to true by cancelImportOperation; nothing here resets it.
     */
    protected boolean m_bIsCancelled = false;

    /**
     * Content-type code that addContentTypesToComboBox selects by default. If no listed type
     * carries this code, index 0 is selected.
     */
    protected int m_iContentTypeCode = 0;

    /**
     * Device types picked in the tree. addToSelectedDeviceTypeList keeps every entry at the same
     * device type ID, and fillContentTypeComboBox, loadDevVersionDropDown and
     * getVersionNodeForUpdate read the first entry.
     */
    protected List<DeviceTypeInfo> m_oSelectedDeviceTypeList = new ArrayList<DeviceTypeInfo>(0);

    protected SAMFileInfoTreePanel m_oSAMFileInfoTreePanel;

    /**
     * Operation ID forwarded unchanged to the content-type lookup in fillContentTypeComboBox.
     */
    protected int m_iOperationID = 26;

    private HelpLabel filetypehelpLable = null;

    /**
     * Flag forwarded with the operation ID to the content-type lookup.
     */
    protected boolean mIsTelnet = false;

    /**
     * While true, the content-type listener skips its confirmation dialog.
     * addContentTypesToComboBox sets it during programmatic filling.
     */
    protected boolean bAutoChange = false;

    /**
     * Constructor for AbstractSAMFileInfoImportPanel.
     */
    public AbstractSAMFileInfoImportPanel() {
        // Only the layout and the component name are set here; the child widgets are created later
        // by jbInit.
        setLayout(new GridBagLayout());
        setName("SAM_SAMFileInfoImportPanel_this");
    }

    /**
     * Method jbInit.
     */
    protected void jbInit() {
        // The order of these calls matters. Labels, text fields, the check box, the combo boxes
        // (which also create the help label), the button and the progress bar must all exist
        // before the sizing methods and addComponents dereference them.
        initializeLabels();
        initializeTextFields();
        initCheckBox();
        initializeComboBoxes();
        initializeButtons();
        initializeProgressBar();
        setPreferredSizeForComponents();
        setMinimumSizeForComponents();
        addComponents();
        // A null device type disables the patch version field, so it starts out non-editable until
        // a device type and content type are known.
        updatePatchVersionFiled(null);
      updateUI();
    }

    /**
     * Method addComponents.
     */
    private void addComponents() {

        // Rows go downward from y = 0: device type, content type, file path, the check box, device
        // version, patch version, description, progress bar. Column 0 holds labels, columns 1 to 4
        // hold inputs, column 4 holds the help label or browse button, and column 5 holds the red
        // asterisks. The device version row ends up at y = 4, which addComponentToPanel relies on.
        int y = 0;

        /*
         * Adding row with Device Type label & Device Type combo box
         */
        add(m_oDeviceTypeLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        // The device type combo box spans four columns, but the content type and file path fields
        // span three, leaving column 4 free for the help label and the browse button.
        add(m_oDeviceTypeComboBox, new GridBagConstraints(1, y, 4, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));

        /*
         * Adding row with Content Type label & Content Type combo box
         */
        y++;
        add(m_oContentTypeLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        add(m_oContentTypeComboBox, new GridBagConstraints(1, y, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
        
        // The help label is placed only when the help-ID check reports false. It is still created
        // and sized either way.
        if(!DCFrameWorkUtil.isHelpIDFormSA()){
            add(filetypehelpLable, new GridBagConstraints(4, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
        }
        // The asterisk is added with zero insets so it sits right against the preceding component.
        add(m_oContentTypeLabel_Asterisk, new GridBagConstraints(5, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
               
        /*
         * Adding row with File Path label, text field & browse button
         */
        y++;
        add(m_oFilePathLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        add(m_oFilePathTextField, new GridBagConstraints(1, y, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 1), 0, 0));
        add(m_oFilePathBrowseButton, new GridBagConstraints(4, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(5, 0, 5, 5), 0, 0));
        add(m_oFilePathLabel_Asterisk, new GridBagConstraints(5, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The check box row starts at column 0 with a wider left inset, so the box spans the label
        // and input columns.
        y++;
        /*
         * Adding row with Use Existing Version check box
         */
        add(m_oUseExistingVerCheckBox, new GridBagConstraints(0, y, 4, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));

        y++;
        // The version text field added here is the first of three components that take turns in
        // cell (1, 4); the check box listener and setSAMFileInfo swap it with one of the two
        // version combo boxes.
        add(m_oDeviceVersionLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        add(m_oDevVersionTextField, new GridBagConstraints(1, y, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
        add(m_oDeviceVersionLabel_Asterisk, new GridBagConstraints(5, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        /*
         * Adding row with Patch Version label & text field
         */
        y++;
        add(m_oDevicePatchVersionLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        add(m_oDevPatchVersionTextField, new GridBagConstraints(1, y, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
        /*
         * Adding row with Description label & text field
         */
        y++;
        add(m_oDescriptionLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        add(m_oDescriptionTextArea, new GridBagConstraints(1, y, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
        y++;
        // The progress bar spans five columns and two rows at the bottom. It stays hidden until
        // setVisibleProgressBar is called.
        add(m_oImportFileProgressBar, new GridBagConstraints(0, y, 5, 2, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 10, 0), 0, 0));

    }

    /**
     * Method setMinimumSizeForComponents.
     */
    private void setMinimumSizeForComponents() {
        // Minimum sizes match the preferred sizes set earlier, so GridBagLayout keeps these widths
        // when the dialog is made narrow instead of collapsing the components.
        m_oDeviceTypeComboBox.setMinimumSize(new Dimension(255, 21));
        m_oContentTypeComboBox.setMinimumSize(new Dimension(230, 21));
        filetypehelpLable.setMinimumSize(new Dimension(21,21));
        m_oFilePathTextField.setMinimumSize(new Dimension(230, 21));
        m_oFilePathBrowseButton.setMinimumSize(new Dimension(20, 20));
        m_oUseExistingVerCheckBox.setMinimumSize(new Dimension(250, 20));
        m_oDevVersionTextField.setMinimumSize(new Dimension(255, 21));
        m_oDevPatchVersionTextField.setMinimumSize(new Dimension(255, 21));
        m_oDevVersionComboBox.setMinimumSize(new Dimension(255, 21));
        oDevVersionComboBox.setMinimumSize(new Dimension(255, 21));
        m_oDescriptionTextArea.setMinimumSize(new Dimension(255, 21));
        m_oDeviceTypeLabel.setMinimumSize(new Dimension(100, 20));
        m_oContentTypeLabel.setMinimumSize(new Dimension(100, 20));
        m_oContentTypeLabel_Asterisk.setMinimumSize(new Dimension(10, 20));
        m_oFilePathLabel.setMinimumSize(new Dimension(100, 20));
        m_oFilePathLabel_Asterisk.setMinimumSize(new Dimension(10, 20));
        m_oDeviceVersionLabel.setMinimumSize(new Dimension(100, 20));
        m_oDeviceVersionLabel_Asterisk.setMinimumSize(new Dimension(10, 20));
        m_oDevicePatchVersionLabel.setMinimumSize(new Dimension(100, 20));
        m_oDescriptionLabel.setMinimumSize(new Dimension(100, 20));
        m_oImportFileProgressBar.setMinimumSize(new Dimension(345,40));

    }

    /**
     * Method setPreferredSizeForComponents.
     */
    private void setPreferredSizeForComponents() {
        // Fixed preferred sizes give each input a set width (255 or 230 pixels), so swapping the
        // version component in row 4 does not shift the columns. The patch version label gets no
        // preferred size here, only a minimum one.
        m_oDeviceTypeComboBox.setPreferredSize(new Dimension(255, 21));
        m_oContentTypeComboBox.setPreferredSize(new Dimension(230, 21));
        filetypehelpLable.setPreferredSize(new Dimension(21,21));
        m_oFilePathTextField.setPreferredSize(new Dimension(230, 21));
        m_oFilePathBrowseButton.setPreferredSize(new Dimension(20, 20));
        m_oUseExistingVerCheckBox.setPreferredSize(new Dimension(250, 20));
        m_oDevVersionTextField.setPreferredSize(new Dimension(255, 21));
        m_oDevPatchVersionTextField.setPreferredSize(new Dimension(255, 21));
        m_oDevVersionComboBox.setPreferredSize(new Dimension(255, 21));
        oDevVersionComboBox.setPreferredSize(new Dimension(255, 21));
        m_oDescriptionTextArea.setPreferredSize(new Dimension(255, 21));
        m_oDeviceTypeLabel.setPreferredSize(new Dimension(100, 20));
        m_oContentTypeLabel.setPreferredSize(new Dimension(100, 20));
        m_oContentTypeLabel_Asterisk.setPreferredSize(new Dimension(10, 20));
        m_oFilePathLabel.setPreferredSize(new Dimension(100, 20));
        m_oFilePathLabel_Asterisk.setPreferredSize(new Dimension(10, 20));
        m_oDeviceVersionLabel.setPreferredSize(new Dimension(100, 20));
        m_oDeviceVersionLabel_Asterisk.setPreferredSize(new Dimension(10, 20));
        m_oDescriptionLabel.setPreferredSize(new Dimension(100, 20));
        m_oImportFileProgressBar.setPreferredSize(new Dimension(345,40));

    }

    /**
     * Method initCheckBox.
     */
    private void initCheckBox() {
        // The listener is attached before the initial disable. The box stays unusable until
        // enableUseExistingVerCheckBox(true) is called from elsewhere.
        m_oUseExistingVerCheckBox = new JCheckBox();
        m_oUseExistingVerCheckBox.setName("SAM_SAMFileInfoImportPanel_m_oUseExistingVerCheckBox");
        m_oUseExistingVerCheckBox.setText(DCFrameWorkUtil.getLocalizedString("SAM_USE_EXISTING_CHECKBOX_LABEL"));
        m_oUseExistingVerCheckBox.addActionListener(generateActionListenerForUseVersionCheckBox());
        m_oUseExistingVerCheckBox.setFocusable(false);
        enableUseExistingVerCheckBox(false);
    }

    /**
     * Method generateActionListenerForUseVersionCheckBox.
     * 
     * @return ActionListener
     */
    private ActionListener generateActionListenerForUseVersionCheckBox() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {

                // Checked: both the free-text version field and the multi-version combo box leave
                // row 4, and the combo box listing known versions takes their place and is
                // refilled for the current device type.
                if (m_oUseExistingVerCheckBox.isSelected()) {
                    removeComponentToPanel(m_oDevVersionTextField);
                    removeComponentToPanel(oDevVersionComboBox);
                    addComponentToPanel(m_oDevVersionComboBox);
                    loadDevVersionDropDown();
                } else {

                    // Unchecked: the text field is first reset to m_autoObtainVersion. Then row 4
                    // gets either the editable multi-version combo box, when the current file info
                    // reports several device versions, or the plain text field.
                    m_oDevVersionTextField.setText(m_autoObtainVersion);
                    DCDebugTracer.trace("reset version info!");
                    removeComponentToPanel(m_oDevVersionComboBox);
                    // The null check matters because m_oSAMFileInfo is only set after
                    // setSAMFileInfo has run; before that, clearing the box always falls back to
                    // the text field.
                    if (null != m_oSAMFileInfo && m_oSAMFileInfo.isHaveMultiDevVer()) {
                    	initDevVersionList();
                    	removeComponentToPanel(m_oDevVersionTextField);
                    	addComponentToPanel(oDevVersionComboBox);
                    }else {
                    	removeComponentToPanel(oDevVersionComboBox);
                    	addComponentToPanel(m_oDevVersionTextField);
					}
                }
                // Add and remove calls change the component tree, but the repaint is deferred to
                // the event queue through updatePanelUI.
                updatePanelUI();
            }
        };
    }

    /**
     * Method addComponentToPanel. Places the component in the device version row.
     * 
     * @param oComponent
     *            Component
     */
    private void addComponentToPanel(Component oComponent) {
        // Row 4 and columns 1 to 4 match the device version row built in addComponents. Each
        // version component is added at the same constraints, so callers must remove the others
        // first or two components overlap in the cell.
        add(oComponent, new GridBagConstraints(1, 4, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
    }

    /**
     * Method removeComponentToPanel.
     * 
     * @param oComponent
     *            Component
     */
    private void removeComponentToPanel(Component oComponent) {
        // Container.remove does nothing when the component is not a child, so callers can remove
        // each candidate without checking which one is showing.
        remove(oComponent);
    }

    /**
     * Method updatePanelUI.
     */
    private void updatePanelUI() {
        // updateUI is posted with invokeLater instead of being called directly, so it runs after
        // the current event handler finishes its add and remove calls.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                updateUI();
            }
        });
    }
    
    /**
     * Method initializeProgressBar.
     */
    private void initializeProgressBar() {
        // The progress bar is created hidden; setVisibleProgressBar resets it to 0 and shows it.
        m_oImportFileProgressBar = new com.huawei.dc.sam.view.SAMProgressBar();
        m_oImportFileProgressBar.setName("SAM_SAMFileInfoImportPanel_m_oImportFileProgressBar");
        m_oImportFileProgressBar.setVisible(false);
    }

    /**
     * Method initializeLabels.
     */
    private void initializeLabels() {
        m_oDeviceTypeLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_PANEL_DEVICE_TYPE_LABEL"));
        m_oContentTypeLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_PANEL_CONTENT_TYPE_LABEL"));
        // Each required field gets a red "*" label, placed in column 5 of its row.
        m_oContentTypeLabel_Asterisk = new JLabel("*");
        m_oContentTypeLabel_Asterisk.setForeground(Color.RED);
        m_oFilePathLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_PANEL_FILE_PATH_LABEL"));
        m_oFilePathLabel_Asterisk = new JLabel("*");
        m_oFilePathLabel_Asterisk.setForeground(Color.RED);
        m_oDeviceVersionLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_PANEL_DEVICE_VERSION_LABEL"));        
        m_oDeviceVersionLabel_Asterisk = new JLabel("*");
        m_oDeviceVersionLabel_Asterisk.setForeground(Color.RED);
        m_oDevicePatchVersionLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_PANEL_PATCH_VERSION_LABEL"));
        m_oDescriptionLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SAM_IMPORT_PANEL_DESCRIPTION_LABEL"));       

    }

    /**
     * Method initializeTextFields.
     */
    private void initializeTextFields() {

        // The path field is built first. The other three fields install key listeners that reach
        // m_oSAMFileInfoImportDlg only when a key is pressed, so building them here does not need
        // the dialog.
        initPathTextField();

        initDevVerTextField();
        initPatchDevVerTextField();
        initDescTextField();
    }

    private void initDescTextField() {
        m_oDescriptionTextArea = new JTextField();
        m_oDescriptionTextArea.setName("SAM_SAMFileInfoImportPanel_m_oDescriptionTextArea");
        // Add input filter.
        AbstractDocument aoDesc = (AbstractDocument) m_oDescriptionTextArea.getDocument();
        // The filter is installed on the field's document and kept in a field, so a subclass can
        // reach the same filter instance later.
        this.m_oDescriptionTextFilter = new TextFieldFilter(100);
        aoDesc.setDocumentFilter(this.m_oDescriptionTextFilter);
        m_oDescriptionTextArea.addMouseMotionListener(generateMouseListenerAdapter(m_oDescriptionTextArea));
        // Any key press enables the dialog's Apply button, but only when the dialog has one.
        // m_oSAMFileInfoImportDlg itself must be non-null by then or the listener throws.
        m_oDescriptionTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (null != m_oSAMFileInfoImportDlg.getApplyButton()) {
                    m_oSAMFileInfoImportDlg.setApplyButtonEnable(true);
                }
            }
        });
    }

    private void initDevVerTextField() {
        m_oDevVersionTextField = new JTextField();
        m_oDevVersionTextField.setName("SAM_SAMFileInfoImportPanel_m_oDevVersionTextField");
        // version filter start
        AbstractDocument aoVer = (AbstractDocument) m_oDevVersionTextField.getDocument();
        // The version field gets its own TextFieldFilter instance, built the same way as the
        // description filter.
        this.m_oDevVersionTextFilter = new TextFieldFilter(100);
        aoVer.setDocumentFilter(this.m_oDevVersionTextFilter);
        // version filter end
        m_oDevVersionTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oDevVersionTextField));
        m_oDevVersionTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (null != m_oSAMFileInfoImportDlg.getApplyButton()) {
                    m_oSAMFileInfoImportDlg.setApplyButtonEnable(true);
                }
            }
        });
    }

    /**
     * Background of the patch field right after creation. updatePatchVersionFiled restores it when
     * the field becomes editable and replaces it with the panel background when the field is
     * locked.
     */
    private Color originFieldBGColor = null;
    
    /**
     * Method initPatchDevVerTextField.
     */
    private void initPatchDevVerTextField() {
        m_oDevPatchVersionTextField = new JTextField();
        m_oDevPatchVersionTextField.setName("SAM_SAMFileInfoImportPanel_m_oDevPatchVersionTextField");
        m_oDevPatchVersionTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oDevPatchVersionTextField));
        m_oDevPatchVersionTextField.addKeyListener(new KeyAdapter() {
        	
            public void keyPressed(KeyEvent e) {
                if (null != m_oSAMFileInfoImportDlg.getApplyButton()) {
                    m_oSAMFileInfoImportDlg.setApplyButtonEnable(true); 
                }
            }
        });
        // Captured before anything recolours the field. A later capture could record the locked
        // panel background instead.
        originFieldBGColor = m_oDevPatchVersionTextField.getBackground();       
    }

    /**
     * Method initPathTextField.
     */
    private void initPathTextField() {
        m_oFilePathTextField = new DCFilePathTextField();
        // The path field is read-only: the path is only set through the browse button path that
        // subclasses implement.
        m_oFilePathTextField.setEditable(false);
        m_oFilePathTextField.setDisabledTextColor(Color.BLACK);
        m_oFilePathTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oFilePathTextField));
        m_oFilePathTextField.setName("SAM_SAMFileInfoImportPanel_m_oFilePathTextField");
    }

    /**
     * Method initializeComboBoxes.
     */
    private void initializeComboBoxes() {
        m_oDeviceTypeComboBox = new ComboBoxWithToolTip();
        m_oDeviceTypeComboBox.setName("SAM_SAMFileInfoImportPanel_m_oDeviceTypeComboBox");

        // The content-type combo box is created before the version combo boxes. This call also
        // creates filetypehelpLable, which the sizing methods use next.
        createContentTypeDropDown();

        createPatchVerComboBox();
        createUseExistingVerComboBox();
    }

    /**
     * Method createUseExistingVerComboBox.
     */
    private void createUseExistingVerComboBox() {
        m_oDevVersionComboBox = new ComboBoxWithToolTip();
        m_oDevVersionComboBox.setName("SAM_SAMFileInfoImportPanel_m_oDevVersionComboBox");
    }

    /**
     * Method createPatchVerComboBox.
     */
    private void createPatchVerComboBox() { 
        oDevVersionComboBox = new ComboBoxWithToolTip();
        oDevVersionComboBox.setName("SAM_SAMFileInfoImportPanel_oDevVersionComboBox");
        // This combo box is editable, so when several device versions are offered the user can
        // still type a version that is not in the list.
        oDevVersionComboBox.setEditable(true);
    }

    /**
     * Method initializeButtons.
     */
    private void initializeButtons() {
        m_oFilePathBrowseButton = new JButton("..."); 
        m_oFilePathBrowseButton.setName("SAM_SAMFileInfoImportPanel_m_oFilePathBrowseButton");
        m_oFilePathBrowseButton.setToolTipText(DCFrameWorkUtil.getLocalizedString("BROWSE_TOOLTIP"));
        // The browse button only forwards to the abstract browseBtnActionPerformed, so each
        // subclass decides how a file is chosen.
        addFilePathBtnActionListener();
    }

    /**
     * add action listener for filepath button
     */
    private void addFilePathBtnActionListener(){
        m_oFilePathBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browseBtnActionPerformed();
            }
        });
    }
    

    /**
     * Called on each click of the "..." button; implementations are expected to fill
     * m_oFilePathTextField.
     */
    protected abstract void browseBtnActionPerformed();
    
    /**
     * Method setTextFieldsEmpty.
     */
    public void setTextFieldsEmpty() {
        // Clears every input, unchecks and disables the check box, and puts the plain version text
        // field back in row 4. The content-type listener calls this after the user agrees to a
        // type change.
        this.m_oFilePathTextField.setText("");
        this.m_oDevVersionComboBox.removeAllItems();
        this.oDevVersionComboBox.removeAllItems();
        
        this.m_oDescriptionTextArea.setText("");
        this.m_oDevVersionTextField.setText("");

        this.m_oDevPatchVersionTextField.setText(""); 
        this.m_oUseExistingVerCheckBox.setSelected(false);
        enableUseExistingVerCheckBox(false);

        // Both combo boxes are removed before the text field is added, so cell (1, 4) is left with
        // a single component.
        removeComponentToPanel(m_oDevVersionComboBox);
        removeComponentToPanel(oDevVersionComboBox);
        addComponentToPanel(m_oDevVersionTextField);   
        updatePanelUI();
    }

    /**
     * Method setVisibleProgressBar.
     */
    protected void setVisibleProgressBar() {
        // The value is reset before the bar is shown, so a new import does not briefly show the
        // previous progress.
        this.m_oImportFileProgressBar.setValue(0);
        this.m_oImportFileProgressBar.setVisible(true);
    }

    /**
     * Method fillWholeVersionFileListMap.
     * 
     * @param oAsnFileLst
     *            AsnFileLst
     * @param oFileNameLst
     *            List
     */
    protected void fillWholeVersionFileListMap(AsnFileLst oAsnFileLst, List<String> oFileNameLst) {
        // Sorts the response entries. With m_bClientFile, files that do not exist yet go into
        // m_oWholeVersionFileList, and also into oFileNameLst unless WholeVersion is selected;
        // every name is mapped to its content type. Otherwise existing files are mapped and
        // listed, and missing ones go to oFileNameLst. Example: client side, entries a(missing)
        // and b(existing), WholeVersion off: list [a], oFileNameLst gains a, and the map holds a
        // and b.
        m_oWholeVersionFileList = new ArrayList<String>(0);
        m_oWholeVersionFileList.clear();
        m_oWholeVersionFileListMap.clear();
        AsnFileInfo oAsnFileInfo = null;
        String strFileName = null;
        int iSize=oAsnFileLst.size();
        for (int i = 0; i < iSize; i++) {
            oAsnFileInfo = (AsnFileInfo)oAsnFileLst.get(i);

            // The file name bytes are decoded with the platform charset and trimmed, so padded
            // names map to the same key.
            strFileName = new String(oAsnFileInfo.strFileName).trim();
            int iContentType = (oAsnFileInfo.iContentType.intValue());
            boolean bIsFileExist = oAsnFileInfo.bIsExist;
            if (m_bClientFile) {
                if (!bIsFileExist) {
                    m_oWholeVersionFileList.add(strFileName);
                    // In whole-version mode, missing client files are kept only in the
                    // whole-version list and are not reported to the caller's list.
                    if(!isSelectWholeVersion())
                    oFileNameLst.add(strFileName);
                }
                // On the client branch the map gets every entry, whether or not it exists; on the
                // server branch only existing files are mapped.
                m_oWholeVersionFileListMap.put(strFileName, Integer.valueOf(iContentType));
            } else {
                if (bIsFileExist) {
                    m_oWholeVersionFileListMap.put(strFileName, Integer.valueOf(iContentType));
                    m_oWholeVersionFileList.add(strFileName);
                } else {
                    oFileNameLst.add(strFileName);
                }
            }
        }
    }

    /**
     * Method setSAMFileInfo.
     * 
     * @param oFileDetailsRsp
     *            AsnSAMGetFileDetailsRsp
     */
    protected void setSAMFileInfo(AsnSAMGetFileDetailsRsp oFileDetailsRsp) {
        
        // A fresh SAMFileInfo replaces any earlier one. The content type comes from the current
        // combo box selection, not from the response.
        m_oSAMFileInfo = new SAMFileInfo();
        // The device type is copied only when at least one type is selected; otherwise the new
        // info keeps whatever default SAMFileInfo has.
        if(0 != m_oSelectedDeviceTypeList.size()){
        	m_oSAMFileInfo.setDeviceTypeInfo(m_oSelectedDeviceTypeList.get(0));
        }
        m_oSAMFileInfo.setFileName(new String(oFileDetailsRsp.oSAMFileInfo.strFileName));
        m_oSAMFileInfo.setFileSize(new String(oFileDetailsRsp.oSAMFileInfo.strSize));
        m_oSAMFileInfo.setFileType((ContentType) m_oContentTypeComboBox.getSelectedItem());
        m_oSAMFileInfo.setFileDescription(new String(oFileDetailsRsp.oSAMFileInfo.strDescription));
        m_oSAMFileInfo.setVersion(new String(oFileDetailsRsp.oSAMFileInfo.strVersion));
        m_oSAMFileInfo.setBDVersion(new String(oFileDetailsRsp.oSAMFileInfo.strBDVersion));
        // Each multi-version entry arrives as a byte array and is decoded with the platform
        // charset. An empty list gives an empty version list.
        DCStringList vers = oFileDetailsRsp.oSAMFileInfo.strMultiVersionLst; 
        int length = vers.size();
        List<String> verList = new Vector<String>();
        byte[] strVer = null;
        for (int i = 0; i < length; i++) {
        	strVer  = (byte[]) vers.get(i);
        	verList.add(new String(strVer));
		}
    	m_oSAMFileInfo.setMultiVersionLst(verList);

        // When the file reports several device versions, row 4 switches to the editable combo box
        // filled from that list; otherwise the text field returns.
        if(m_oSAMFileInfo.isHaveMultiDevVer()) {
        	initDevVersionList();
        	removeComponentToPanel(m_oDevVersionTextField);
        	addComponentToPanel(oDevVersionComboBox);
        }else {
        	// The patch version is copied only in the single-version branch and only when the
        	// response carries one, so a multi-version file info keeps SAMFileInfo's default patch
        	// version.
        	if (null != oFileDetailsRsp.oSAMFileInfo.strPatchVersion) {
        		m_oSAMFileInfo.setPatchVer(new String(oFileDetailsRsp.oSAMFileInfo.strPatchVersion));
        	}
        	removeComponentToPanel(oDevVersionComboBox);
            addComponentToPanel(m_oDevVersionTextField);
        }

        // The row-4 swap above changes the component tree, so the repaint is queued here.
        updatePanelUI();
        
    }

    /**
     * Fills oDevVersionComboBox with the multi-version list of the file info.
     */
	protected void initDevVersionList() {
		// The list is read from m_oSAMFileInfo, so this must run after setSAMFileInfo. Items keep
		// the response order, and the old items are removed first so repeated calls do not
		// duplicate entries.
		oDevVersionComboBox.removeAllItems();
		List<String> verList;
		verList = m_oSAMFileInfo.getMultiVersionLst();
		int length = verList.size();
        for (int i = 0; i < length; i++) {
        	oDevVersionComboBox.addItem( verList.get(i));
		}
	}
	
    /**
     * Method enableComponentsForGettingFileInfo.
     * 
     * @param bFlag
     *            boolean
     */
    protected void enableComponentsForGettingFileInfo(boolean bFlag) {
        // Used to freeze the form while file details are fetched (false) and unfreeze it
        // afterwards (true). The tree panel and the dialog must already be set.
        m_oSAMFileInfoTreePanel.setTreeEnable(bFlag);
        m_oContentTypeComboBox.setEnabled(bFlag);
        m_oFilePathBrowseButton.setEnabled(bFlag);
        // The patch field is only null-checked here; in this class it is created by jbInit, so the
        // check only matters if this runs first.
        if (null != m_oDevPatchVersionTextField) {
            m_oDevPatchVersionTextField.setEnabled(bFlag);  
        }
        m_oDevVersionTextField.setEnabled(bFlag); 
        m_oDescriptionTextArea.setEnabled(bFlag);
       // The OK button is always toggled, but Apply only when the dialog provides one.
       if (null != m_oSAMFileInfoImportDlg.getApplyButton()) {
    	   m_oSAMFileInfoImportDlg.setApplyButtonEnable(bFlag);
            }
        m_oSAMFileInfoImportDlg.setOkButtonEnable(bFlag);
        
    }

    /**
     * Method cancelImportOperation.
     * 
     * @param oSAMFileInfo
     *            ISAMFileInfo
     * @param iOperationID
     *            int
     */
    protected void cancelImportOperation(final ISAMFileInfo oSAMFileInfo,final int iOperationID) {
        DCDebugTracer.trace("AbstractSAMFileInfoImportPanel#cancelImportOperation");
        m_oImportFileProgressBar.setText(DCFrameWorkUtil.getLocalizedString("SAM_CANCELLING_IMPORT_FILES"));
        // The flag is set and the progress text changed right away, while the temp-file deletion
        // is queued on the event thread. It uses m_iReqID as it stands when the queued task runs.
        m_bIsCancelled = true;
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                m_oSAMManager.deleteTempFiles(oSAMFileInfo, m_iReqID, iOperationID);
            }

        }); 
    }

    /**
     * Method validateFieldsForUpdate.
     * 
     * @return boolean
     */
    protected boolean validateFieldsForUpdate() {
        // Returns false if any check fails, and each failing check shows its own dialog. The
        // version checks form one else-if chain, so at most one version message appears, while the
        // patch and description checks run independently; up to three messages can appear in a
        // row.
        boolean bRetVal = true;

        // Without the check box, a blank or whitespace-only version text is rejected.
        if (!m_oUseExistingVerCheckBox.isSelected() && 0 == m_oDevVersionTextField.getText().trim().length()) {
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_VERSION"));
            bRetVal = false;
        }else if(m_oUseExistingVerCheckBox.isSelected() && -1 == m_oDevVersionComboBox.getSelectedIndex()){
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_VERSION"));
            bRetVal = false;
        }else if (!SAMFileInfoImportPanelHelper.isNameValid(m_oDevVersionTextField.getText())) {
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("INVALID_CHAR_IN_VERSION"));
            bRetVal = false;
        } 
      // The patch version is validated even when the field is disabled, so leftover text in a
      // locked field can still fail the check.
      if (null != m_oDevPatchVersionTextField && !SAMFileInfoImportPanelHelper.isNameValid(m_oDevPatchVersionTextField.getText())) {
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("INVALID_CHAR_IN_PatchVersion"));
            bRetVal = false;
        } 

        if (!SAMFileInfoImportPanelHelper.isNameValid(m_oDescriptionTextArea.getText())) {
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("INVALID_CHAR_IN_DESCRIPTION"));
            bRetVal = false;
        }
        return bRetVal;
    }

    /**
     * Method handImportFileFailed.
     * 
     * @param oDevTypeInfo
     *            DeviceTypeInfo
     * @param iCmdCode
     *            int
     * @param oAsnSAMImportFileReq
     *            AsnSAMImportFileReq
     * @param e
     *            DCException
     * @return boolean
     */
    protected boolean handImportFileFailed(DeviceTypeInfo oDevTypeInfo, int iCmdCode, AsnSAMImportFileReq oAsnSAMImportFileReq, DCException e) {
        // Returns the handFileRepeat result when the error is FILE_ALREADY_EXISTS: true only if
        // the user agreed and the overwrite import was accepted. For any other error code it shows
        // the code in an error dialog and returns true.
        boolean isFailed = false;

        // Error code reported when the file already exists.
        if (SAMConstant.FILE_ALREADY_EXISTS == e.getErrorCode()) {
            isFailed = handFileRepeat(oDevTypeInfo, iCmdCode, oAsnSAMImportFileReq);
        } else {
            // Outside whole-version mode, when the content type is DBUPDATE or the device passes
            // isT2000Domain, and the file is a client file, the file-transfer notification
            // registered under ID 43867 is dropped before the error is shown.
            if (!isSelectWholeVersion()) {
                if ((((ContentType) m_oContentTypeComboBox.getSelectedItem()).getId().equals("DBUPDATE") || oDevTypeInfo.isT2000Domain()) && m_bClientFile) {

                    XFtpManager.getInstance().unregisterForNotification(43867);
                }
            }
            // The dialog receives the numeric error code rather than a message string.
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, e.getErrorCode(), DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            isFailed = true;
        }
        return isFailed;
    }

    /**
     * Method handFileRepeat.
     * 
     * @param oDevTypeInfo
     *            DeviceTypeInfo
     * @param iCmdCode
     *            int
     * @param oAsnSAMImportFileReq
     *            AsnSAMImportFileReq
     * @return boolean
     */
    private boolean handFileRepeat(DeviceTypeInfo oDevTypeInfo, int iCmdCode, AsnSAMImportFileReq oAsnSAMImportFileReq) {
        // Asks whether to overwrite, with wording that depends on whether WholeVersion is
        // selected. On agreement it resends the same request with bOverWrite set and stores the
        // new request ID. Returns true only when that resend does not throw.
        boolean isOverWrite = false;
        int iConfirm = -1;
        if (!isSelectWholeVersion()) {
            iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil.getLocalizedString("SAM_OVERWRITE_CONFIRNMATION_MESSAGE"),
                    DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
        } else {
            iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil.getLocalizedString("SAM_VERSION_OVERWRITE_CONFIRNMATION_MESSAGE"),
                    DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
        }
        // JOptionPane.OK_OPTION and YES_OPTION share the value 0, so a Yes answer passes this
        // test; No or closing the dialog returns false without any retry.
        if (iConfirm != JOptionPane.OK_OPTION) {
            return isOverWrite;
        }
        // The confirmed flag is raised before the retry and lowered again in each catch block, so
        // it stays true only after a successful resend.
        m_oSAMFileInfoImportDlg.setConfirmMessage(true);
        // The two branches send the same retry. Only the single-file branch then removes the stale
        // local record of the overwritten file.
        if (!isSelectWholeVersion()) {
            oAsnSAMImportFileReq.oAsnSAMFileInfo.bOverWrite = true;
            try {
                // The request ID is overwritten only on success, so a failed retry leaves the
                // previous m_iReqID in place for cleanup.
                m_iReqID = m_oSAMManager.importSoftware(oAsnSAMImportFileReq, iCmdCode);
                isOverWrite = true;
            } catch (DCException e1) {
                // Inside this branch isSelectWholeVersion() is already known to be false; the
                // notification is dropped under the same DBUPDATE-or-domain and client-file
                // conditions as in handImportFileFailed.
                if (!isSelectWholeVersion()) {
                    if ((((ContentType) m_oContentTypeComboBox.getSelectedItem()).getId().equals("DBUPDATE") || oDevTypeInfo.isT2000Domain()) && m_bClientFile) {
                        XFtpManager.getInstance().unregisterForNotification(43867);
                    }
                }
                DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, e1.getErrorCode(), DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                m_oSAMFileInfoImportDlg.setConfirmMessage(false);
                isOverWrite = false;
                return isOverWrite;
            }

            // A SAMFileInfo is built only to identify the local list entry to delete: device type,
            // version, content type, file name and description.
            ISAMFileInfo oSAMFileInfo = new SAMFileInfo();
            oSAMFileInfo.setDeviceTypeInfo(oDevTypeInfo);
            // The typed version is upper-cased and trimmed, but a combo box choice is used as
            // stored; getVersionNodeForUpdate then maps it to the spelling already on record.
            String strVersion = m_oDevVersionTextField.getText().toUpperCase().trim();
            if (m_oUseExistingVerCheckBox.isSelected()) {
                strVersion = (String)m_oDevVersionComboBox.getSelectedItem();
            }
            strVersion = getVersionNodeForUpdate(strVersion);
            oSAMFileInfo.setVersion(strVersion);
            // Within this branch WholeVersion is not selected, so the content type comes from
            // m_oSAMFileInfo, which setSAMFileInfo must have filled.
            if (isSelectWholeVersion()) {
                oSAMFileInfo.setFileType(new ContentType(0, ""));
            } else {
                oSAMFileInfo.setFileType(m_oSAMFileInfo.getFileType());
            }
            oSAMFileInfo.setFileName(extractFileName(m_oFilePathTextField.getPath().trim()));
            oSAMFileInfo.setFileDescription(m_oDescriptionTextArea.getText().trim());

            // DBUPDATE content and devices in the T2000 or DMS domains go through the
            // DBUpdate-specific removal; all other files go through the general local file list.
            if (((ContentType) m_oContentTypeComboBox.getSelectedItem()).getId().equals("DBUPDATE") || oDevTypeInfo.isT2000Domain() || oDevTypeInfo.isDMSDomain()) {

                SAMFileInfoImportPanelHelper.deleteDBUpdateFileInfoFrmLocalFileList(oSAMFileInfo);
            } else {
                SAMFileInfoImportPanelHelper.deleteFileInfoFromLocalFileLst(oSAMFileInfo);
            }
        } else {
            // In whole-version mode the retry is sent the same way, but no local file record is
            // removed afterwards.
            oAsnSAMImportFileReq.oAsnSAMFileInfo.bOverWrite = true;
            try {
                m_iReqID = m_oSAMManager.importSoftware(oAsnSAMImportFileReq, iCmdCode);
                isOverWrite = true;
            } catch (DCException e1) {

                if (!isSelectWholeVersion()) {
                    if ((((ContentType) m_oContentTypeComboBox.getSelectedItem()).getId().equals("DBUPDATE") || oDevTypeInfo.isT2000Domain()) && m_bClientFile) {
                        XFtpManager.getInstance().unregisterForNotification(43867);

                    }
                }
                DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, e1.getErrorCode(), DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                m_oSAMFileInfoImportDlg.setConfirmMessage(false);
                isOverWrite = false;
                return isOverWrite;
            }
        }
        return isOverWrite;
    }

    /**
     * Method setApplyButtonClicked.
     * 
     * @param bFlag
     *            boolean
     */
    protected void setApplyButtonClicked(boolean bFlag) {
        // Stores the flag in m_oApplyClicked; nothing else happens here.
        m_oApplyClicked = bFlag;
    }

    /**
     * Method generateMouseListenerAdapter.
     * 
     * @param oTextField
     *            JTextField
     * @return MouseMotionAdapter
     */
    private MouseMotionAdapter generateMouseListenerAdapter(final JTextField oTextField) {
        // The tooltip is refreshed on every mouse move. The device version field always shows a
        // fixed hint from the resource bundle, while every other field shows its own trimmed text.
        return new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent oEvent) {
            	// Reference comparison, so only that exact field instance gets the fixed hint.
            	if(oTextField == m_oDevVersionTextField) {
            		oTextField.setToolTipText(ResourceManager.getInstance().getResString("SAM_IMPORT_PANEL_DEVICE_VERSION_TIP"));
            	}
            	else {
            		setToolTip(oEvent, oTextField);
            	}
            }
        };
    }

    
    /**
     * Method setToolTip.
     * 
     * @param oEvent
     *            MouseEvent
     * @param oTextField
     *            JTextField
     */
    private void setToolTip(MouseEvent oEvent, JTextField oTextField) {
        // An empty or blank text gives an empty tooltip string after trimming.
        oTextField.setToolTipText(oTextField.getText().trim());
       
    } 
    
    
    /**
     * Method extractFileName.
     * 
     * @param fileName
     *            String
     * @return String
     */
    protected String extractFileName(String fileName) {
        // Only File.getName is used, which returns the part after the last separator;
        // "dir/sub/app.bin" gives "app.bin" and a bare name comes back unchanged. The path does
        // not need to exist.
        File file = new File(fileName);
        return file.getName();
    }

   
    /**
     * Method createContentTypeDropDown.
     */
    private void createContentTypeDropDown() {
        m_oContentTypeComboBox = new ComboBoxWithToolTip();
        m_oContentTypeComboBox.setName("SAM_SAMFileInfoImportPanel_m_oContentTypeComboBox");
        // Fires on user selection and on programmatic changes. It may ask to discard the chosen
        // file, then always recomputes the patch field for curDevTypeInfo and enables Apply if the
        // dialog has one.
        m_oContentTypeComboBox.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent actionEvent) {
               // The prompt is skipped while bAutoChange is true, so filling the box in
               // addContentTypesToComboBox does not ask the user about each item added.
               if (isNeedMessage() && !bAutoChange) {
                   int iSelectedOption = DCOptionPane.showConfirmDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("SAM_DEVICE_TYPE_CHANGE_CONFIRM"),
                           DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                   if (JOptionPane.OK_OPTION == iSelectedOption) {
                       DCDebugTracer.trace("SAMFileInfoImportPanel#createContentTypeDropDown...");
               // On agreement, the temp files for the selected file and current request ID are
               // deleted first, then every field is cleared. Answering No leaves the file path and
               // the new content type in place.
               m_oSAMManager.deleteTempFiles(m_strNewFilePath, m_iReqID);
               setTextFieldsEmpty();
               
                   }
               }
             
               // Runs whether or not the prompt was shown or accepted, so the patch field always
               // reflects the newly selected content type.
               updatePatchVersionFiled(curDevTypeInfo);
               if(null != m_oSAMFileInfoImportDlg.getApplyButton()){ 
            	   m_oSAMFileInfoImportDlg.setApplyButtonEnable(true);
               }
               
            }  
              // True only when the box has items and a file path is set. A path that starts with a
              // device storage prefix (slave#cfcard, cfcard, hd, flash, slot) never triggers the
              // prompt.
              private boolean isNeedMessage() {
                   String filePath = m_oFilePathTextField.getText().trim();
                   // startsWith is case-sensitive, so "CFCARD..." does not match and still asks
                   // for confirmation.
                   if (filePath.startsWith("slave#cfcard") || filePath.startsWith("cfcard") || filePath.startsWith("hd") || filePath.startsWith("flash")||filePath.startsWith("slot")) {
                       return false;
                   }
                   
                   return ((m_oContentTypeComboBox.getItemCount() > 0) && !filePath.isEmpty());
               }
        });
        
        // The help label is created here rather than in initializeLabels, so sizing and layout
        // depend on this method having run.
        filetypehelpLable = new HelpLabel("",ResourceManager.getInstance().getResString("HELP_TOPIC_SOFT_UPGRADE_TYPE_LBL", "helpmapfile"));
        filetypehelpLable.setIcon(ResourceManager.getInstance().getImage("help1.png"));
    }

    /**
     * Refills the existing-version combo box and returns 1 if it ends up with at least one item, 0
     * otherwise. In "Import" mode exactly one selected device type is required; in other modes the
     * device type combo box selection is used.
     */
    public int loadDevVersionDropDown() {
        m_oDevVersionComboBox.removeAllItems();
        DeviceTypeInfo oDeviceTypeInfo = null;
        // getOperation() is compared with equals on the returned value, so the dialog must return
        // a non-null operation name.
        if (m_oSAMFileInfoImportDlg.getOperation().equals("Import")) {
            if (1 != m_oSelectedDeviceTypeList.size())
                return 0;
            oDeviceTypeInfo = m_oSelectedDeviceTypeList.get(0);
        } else {
            oDeviceTypeInfo = (DeviceTypeInfo) m_oDeviceTypeComboBox.getSelectedItem();
        }

        // A null version list from the data model leaves the box empty and returns 0; an empty
        // array reaches the item-count check and also returns 0.
        String[] oVersionList = SAMDataModel.getInstance().getVersionLst(oDeviceTypeInfo);
        if (null == oVersionList)
            return 0;
        int iNoOfVersion = oVersionList.length;
        for (int j = 0; j < iNoOfVersion; j++) {
            m_oDevVersionComboBox.addItem(oVersionList[j]);
        }
        if (m_oDevVersionComboBox.getItemCount() <= 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Returns the stored spelling of a version that matches strVersion ignoring case, or
     * strVersion unchanged if no device type is selected, the model has no list, or nothing
     * matches. Example: input "v100" with list ["V100","V200"] returns "V100".
     */
    protected String getVersionNodeForUpdate(String strVersion) {
        String strNode = strVersion;
        DeviceTypeInfo oDeviceTypeInfo = null;
        if (0 != m_oSelectedDeviceTypeList.size()) {
            oDeviceTypeInfo = m_oSelectedDeviceTypeList.get(0);
            String[] oVersionList = SAMDataModel.getInstance().getVersionLst(oDeviceTypeInfo);
            if (null == oVersionList)
                return strNode;
            int iNoOfVersion = oVersionList.length;
            for (int j = 0; j < iNoOfVersion; j++) {
                // equalsIgnoreCase on a null strVersion returns false, so a null input comes back
                // as null. The first match wins.
                if (oVersionList[j].equalsIgnoreCase(strVersion)) {
                    strNode = oVersionList[j];
                    break;
                }
            }
        } else {
            return strNode;
        }
        return strNode;
    }

    /**
     * Method addContentTypesToComboBox.
     * 
     * @param oContentTypeList
     *            List
     */
    private void addContentTypesToComboBox(List oContentTypeList) {
        // Adds the items in list order and selects the one whose code equals m_iContentTypeCode;
        // if several match, the last one wins. An empty list leaves the box empty and
        // setSelectedIndex(0) throws.
        int iNoOfXMLContentTypes = oContentTypeList.size();
        int iDefaultSelectIndex = 0;
        for (int j = 0; j < iNoOfXMLContentTypes; j++) {
            // bAutoChange is true for every item except the last. Events fired while the early
            // items go in skip the prompt, and the flag is left false afterwards. Example: three
            // types give true, true, false; a single type gives false at once.
            if (j >= iNoOfXMLContentTypes - 1) {
                bAutoChange = false;
            } else {
                bAutoChange = true;
            }

            ContentType oContType = (ContentType) oContentTypeList.get(j);
            m_oContentTypeComboBox.addItem(oContType);
            // Null entries are still added to the box but can never become the default selection.
            if (null != oContType && oContType.getContentTypeCode() == m_iContentTypeCode)
                iDefaultSelectIndex = j;
        }
        // Selecting programmatically fires the content-type listener with bAutoChange already
        // false, so the patch field is recomputed for the default type.
        m_oContentTypeComboBox.setSelectedIndex(iDefaultSelectIndex);
    }

    /**
     * Method enableUseExistingVerCheckBox.
     * 
     * @param bFlag
     *            boolean
     */
    public void enableUseExistingVerCheckBox(boolean bFlag) {
        m_oUseExistingVerCheckBox.setEnabled(bFlag);
    }

    /**
     * Method updatePatchVersionFiled.
     * 
     * @param oDevTypeInfo
     *            DeviceTypeInfo
     */
    public void updatePatchVersionFiled(DeviceTypeInfo oDevTypeInfo) {
        // With no device type the patch field is only disabled; its visibility and colour are left
        // as they were.
        if (null == oDevTypeInfo) {
            m_oDevPatchVersionTextField.setEnabled(false);
            DCDebugTracer.trace("updatePatchVersionFiled->oDevTypeInfo is null.");
            return;
        }
        // Field and label are made visible, and the field starts disabled and read-only. The
        // domain checks below unlock it only for matching content types.
        m_oDevicePatchVersionLabel.setVisible(true);
        m_oDevPatchVersionTextField.setVisible(true);
        m_oDevPatchVersionTextField.setEnabled(false);
        m_oDevPatchVersionTextField.setEditable(false);

        // With no selected content type the field stays locked and takes the panel background so
        // it looks inactive.
        ContentType oContentType = (ContentType) m_oContentTypeComboBox.getSelectedItem();
        if (null == oContentType) {
            DCDebugTracer.trace("updatePatchVersionFiled->oContentType is null.");
            m_oDevPatchVersionTextField.setBackground(getBackground());
            return;
        }

        String strContentID = oContentType.getId();
        // BMS domain: PATCH, PROGRAM and PACKETFILE unlock the field. DMS and T2000 domains unlock
        // it only for PATCH. Unlocking restores the original background; any other type gets the
        // panel background.
        if (oDevTypeInfo.isBMSDomain()) {
            if (!"PATCH".equals(strContentID) && !"PROGRAM".equals(strContentID) && !"PACKETFILE".equals(strContentID)) {
                m_oDevPatchVersionTextField.setBackground(getBackground());
            } else {
                m_oDevPatchVersionTextField.setEnabled(true);
                m_oDevPatchVersionTextField.setEditable(true);
                m_oDevPatchVersionTextField.setBackground(originFieldBGColor);
            }
        } else if (oDevTypeInfo.isDMSDomain()) {
            if ("PATCH".equals(strContentID)) {
                m_oDevPatchVersionTextField.setEnabled(true);
                m_oDevPatchVersionTextField.setEditable(true); 
                m_oDevPatchVersionTextField.setBackground(originFieldBGColor);
            } else {
                m_oDevPatchVersionTextField.setBackground(getBackground());
            }
        } else if (oDevTypeInfo.isT2000Domain()) {
            if ("PATCH".equals(strContentID)) {
                m_oDevPatchVersionTextField.setEnabled(true);
                m_oDevPatchVersionTextField.setEditable(true);
                m_oDevPatchVersionTextField.setBackground(originFieldBGColor); 
            } else {
                m_oDevPatchVersionTextField.setBackground(getBackground());
            }
        } else {
            // A device type outside these three domains leaves the field disabled but with
            // whatever background it had before.
            DCDebugTracer.trace("do not need handle this!");
        }
    }

    /**
     *
     * Method fillContentTypeComboBox.
     */
    public void fillContentTypeComboBox() {
        
        // Builds the content types offered for the selected device type from the XML configuration
        // and replaces the combo box items only when the result is non-empty, so an empty result
        // keeps the current items.
        ArrayList oContentTypeList = new ArrayList(0);
        List oContentTypeLst = null;
        // iSize is fixed at 1, so only the first selected device type is read; an empty selection
        // list throws at get(0).
        int iSize = 1;
        for (int i = 0; i < iSize; i++) {
            DeviceTypeInfo oDeviceTypeInfo = m_oSelectedDeviceTypeList.get(i);
            if (null != oContentTypeList) {
                if (0 == oContentTypeList.size()) {
                    oContentTypeLst = SAMFileInfoImportPanelHelper.getContentTypesFromXMLConfig(oDeviceTypeInfo, m_iOperationID, mIsTelnet);
                    if (null != oContentTypeLst) {
                    	oContentTypeList.addAll(oContentTypeLst);
                    }
                } else {
                    oContentTypeLst = SAMFileInfoImportPanelHelper.getContentTypesFromXMLConfig(oDeviceTypeInfo, m_iOperationID, mIsTelnet);
                    // In this branch a missing or empty lookup result clears the intersection and
                    // stops the loop.
                    if (null == oContentTypeLst || 0 == oContentTypeLst.size()) {
                    	oContentTypeList.clear();
                        break;
                    }
                    oContentTypeList.retainAll(oContentTypeLst);
                }
            }
        }
        // oContentTypeList is never null here, so only emptiness matters; removeAllItems runs
        // first so the refill does not add items on top of the old ones.
        if (null != oContentTypeList && 0 != oContentTypeList.size()) {
            m_oContentTypeComboBox.removeAllItems();
            addContentTypesToComboBox(oContentTypeList);
        }
    }

    /**
     * Method addToSelectedDeviceTypeList.
     * 
     * @param oTreeNodeInfo
     *            SAMImportTreeNodeInfo
     * @param oDevTypeInfo
     *            DeviceTypeInfo
     * @return boolean
     */
    protected boolean addToSelectedDeviceTypeList(SAMImportTreeNodeInfo oTreeNodeInfo, DeviceTypeInfo oDevTypeInfo) {

        // Node type 1 is never added: the tree panel undoes the parent selection and false is
        // returned without a message. Other nodes are added if their device type ID matches the
        // current selection, with duplicates skipped; a mismatch resets the node, undoes the
        // parent and shows an error.
        if (oTreeNodeInfo.getNodeType() != 1) {
            if (canSelectDeviceType(oDevTypeInfo)) {
                if (!m_oSelectedDeviceTypeList.contains(oDevTypeInfo)) {
                    m_oSelectedDeviceTypeList.add(oDevTypeInfo);
                }
                return true;
            } else {
                // The node is set to selection state 2 before the tree panel is asked to correct
                // the parent.
                oTreeNodeInfo.setSelectedState(2);
                m_oSAMFileInfoTreePanel.handleParentNodeSelectionForError(oTreeNodeInfo, m_oSelectedDeviceTypeList);
                DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg, DCFrameWorkUtil.getLocalizedString("MULTIPLE_DEVICE_TYPE_SELECTION_ERROR"),
                        DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } else {
            // Passes the current selection list so the tree panel can fix the parent node against
            // it.
            m_oSAMFileInfoTreePanel.handleParentNodeSelectionForError(oTreeNodeInfo, m_oSelectedDeviceTypeList);
            return false;
        }
    }

    /**
     * Method canSelectDeviceType.
     * 
     * @param oDevTypeInfo
     *            DeviceTypeInfo
     * @return boolean
     */
    private boolean canSelectDeviceType(DeviceTypeInfo oDevTypeInfo) {

        // True when nothing is selected yet or every selected type has the same device type ID as
        // the candidate. Example: the list holds ID 5, so a candidate with ID 5 returns true and
        // one with ID 7 returns false.
        boolean bCanSelect = true;
        int iSelectedDevTypes = m_oSelectedDeviceTypeList.size();
        if (0 != iSelectedDevTypes) {
            for (int i = 0; i < iSelectedDevTypes; i++) {
                DeviceTypeInfo oDeviceTypeInfo = m_oSelectedDeviceTypeList.get(i);
                // IDs are compared with !=, so they are treated as primitive values. Any mismatch
                // stops the loop immediately.
                if (oDevTypeInfo.getDevTypeID() != oDeviceTypeInfo.getDevTypeID()) {
                    bCanSelect = false;
                    return bCanSelect;
                }
            }
        } else {
            return bCanSelect;
        }
        return bCanSelect;
    }

    /**
     * Method isSelectWholeVersion.
     * 
     * @return boolean
     */
    protected boolean isSelectWholeVersion() {
        // True only when the selected content type's ID is exactly "WholeVersion", case-sensitive;
        // an empty box returns false. Several failure paths switch their prompts and cleanup based
        // on this.
        ContentType oSelectedContentType = (ContentType) m_oContentTypeComboBox.getSelectedItem();
        if (null != oSelectedContentType && "WholeVersion".equals(oSelectedContentType.getId())) {
            return true;
        } else {
            return false;
        }
    }
}
