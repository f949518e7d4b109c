package com.huawei.dc.devicemanagement.patchmanagement.view.filterpatch;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchFilterCriteria;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>This panel contains all the drop downs for patch Type and patch state
 * along with the radio buttons for filtering by id.
 *
 */
public class FilterCriteriaPanel extends JPanel
{
    /**
     * default serial version ID
     */
    private static final long serialVersionUID = 1L;

    /** Represents the panel to be used to select the board nodes */
    private BoardTreePanel m_oBoardTreePanel;

    /** JLabel containing Patch Type text */
    private JLabel m_oPatchTypeLabel;

    /**JLabel containing Patch State text */
    private JLabel m_oPatchStateLabel;

    /**
     * Resource Manager instance
     */
    private ResourceManager oResManager;

    /** ComboBoxWithToolTip Drop down for the patch Type */
    private ComboBoxWithToolTip m_oPatchTypeDropDown;

    /** DefaultComboBoxModel for the patch Type */
    private DefaultComboBoxModel m_oPatchTypeDropDownModel;

    /** ComboBoxWithToolTip Drop down for the patch state */
    private ComboBoxWithToolTip m_oPatchStateDropDown;

    /** DefaultComboBoxModel for the patch state */
    private DefaultComboBoxModel m_oPatchStateDropDownModel;

    /** Maximum Patch Version JRadioButton */
    private JRadioButton m_oMaxPatchIdRadioBtn;

    /** Minimum Patch Version JRadioButton */
    private JRadioButton m_oMinPatchIdRadioBtn;

    /** All Patch Version JRadioButton */
    private JRadioButton m_oAllIdRadioBtn;

    /** Logically combines the Patch Version radio buttons into a single group */
    private ButtonGroup m_oIdBtnGroup;

    private static final char MAX_RADIO_BUTTON_MNEMONIC = 'm';

    private static final char MIN_RADIO_BUTTON_MNEMONIC = 'i';

    private static final char ALL_RADIO_BUTTON_MNEMONIC = 'a';
    
    private IDeviceTypeConfigModel m_oDevTypeConfigModel;

    /**Constant for none filtering*/
    public static final int FILTER_OPTION_ALL = -1;
    
    public FilterCriteriaPanel()
    {
        jbInit();
    }

    /**
     * This method lay out the panel
     */
    private void jbInit()
    {
        // Must run first: the patch type list built in initPanelComponents is read through
        // m_oDevTypeConfigModel.
        initializeDeviceTypeConfigModel();
        oResManager = ResourceManager.getInstance();
        // initPanel sets the 470x277 size that addComponents halves when there is no board tree,
        // so it has to run before addComponents.
        initPanel();
        initPanelComponents();
        addComponents();
    }

    /**
     * Initialize device type configuration model
     *
     */
    private void initializeDeviceTypeConfigModel()
    {
        List oResourceList = PatchDataModel.getInstance().getSelectedResources();
        
        // With no selected resource, m_oDevTypeConfigModel stays null.
        if(null == oResourceList || 0 == oResourceList.size())
            return;
        
        // Only the first selected resource decides the device type and device id. Other selected
        // resources do not change which patch types are offered.
        Resource oResource = (Resource) oResourceList.get(0);
        DeviceTypeInfo oDeviceType = DeviceModelAdapter.getDeviceTypeForResource(oResource);
        
        int[] iDeviceIdLst = new int[] {oResource.getDeviceID()};
        m_oDevTypeConfigModel =  DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(oDeviceType, iDeviceIdLst);
 
    }

    /**
     * Initialize sub panel of the filter criteria panel
     */
    private void initPanelComponents()
    {
        // Runs first because every later setBounds call picks its position from whether
        // m_oBoardTreePanel is null.
        initBoardTreePanel();
        initPatchLabel();
        initPatchDropDown();
        // Each type selection rebuilds the state list, since hot and cold types offer different
        // states. The first fill is done inside initPatchDropDown, before this listener exists.
        m_oPatchTypeDropDown.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                populatePatchStateDropDown();
            }
        });
        initPatchIdRadioButton();
        initIdButtonGroup();
    }

    /**
     * This method initializes the Labels for Patch State drop Down
     * and Patch Type drop Down
     */
    private void initPatchLabel()
    {
        m_oPatchTypeLabel = new JLabel(oResManager.
                getResString("PATCH_STATE_TYPE"));
        m_oPatchStateLabel = new JLabel(oResManager.
                getResString("PATCH_STATE_LABEL"));
        // If Multi board selected
        if (m_oBoardTreePanel != null)
        {
           // With the tree, controls move 210 pixels right to clear it (the tree spans x 10 to
           // 220). Labels go from 21 to 231 and drop-downs from 96 to 306.
           m_oPatchStateLabel.setBounds(231, 45, 80, 20);
           m_oPatchTypeLabel.setBounds(231, 12, 80, 20);
        }
        else
        {
           // without Multi Board selected
           m_oPatchStateLabel.setBounds(21, 45, 80, 20);
           m_oPatchTypeLabel.setBounds(21, 12, 80, 20);
        }
    }
    
    /**
     * Initializes the patch type Drop Down box
     */
    private void initPatchDropDown()
    {
        // Create the Model for the patch Type DropDown
        initPatchTypeDropDownModel();
        // Create a ComboBoxWithToolTip from the model
        m_oPatchTypeDropDown = new ComboBoxWithToolTip(m_oPatchTypeDropDownModel);
        m_oPatchTypeDropDown.setName("PatchManagement_FilterCriteriaPanel_m_oPatchTypeDropDown");
        if (m_oBoardTreePanel != null)
        {
            m_oPatchTypeDropDown.setBounds(306, 12, 150, 21);
        }
        else 
        {
            m_oPatchTypeDropDown.setBounds(96, 12, 150, 21);
        }
        m_oPatchTypeDropDown.setFocusable(false);
        
        // Create the Model for the patch State ComboBox
        m_oPatchStateDropDownModel = new DefaultComboBoxModel();
        m_oPatchStateDropDownModel.removeAllElements();
        // Create a ComboBoxWithToolTip from the model
        m_oPatchStateDropDown = new ComboBoxWithToolTip();
        m_oPatchStateDropDown.setName("PatchManagement_FilterCriteriaPanel_m_oPatchStateDropDown");
        m_oPatchStateDropDown.setModel(m_oPatchStateDropDownModel);
        // Needs a selected type. The first element added to the type model becomes its selection,
        // so this starts from the "all" entry. If the type list was null or empty, the type model
        // has no selection.
        populatePatchStateDropDown();
        if (m_oBoardTreePanel != null)
        {
            m_oPatchStateDropDown.setBounds(306, 45, 150, 21);
        }
        else 
        {
            m_oPatchStateDropDown.setBounds(96, 45, 150, 21);
        }
        m_oPatchStateDropDown.setFocusable(false);
    }

    /**
     * This method is to initialize the Patch Type Drop Down Model
     */
    private void initPatchTypeDropDownModel()
    {
        m_oPatchTypeDropDownModel = new DefaultComboBoxModel();
        IPatchConfig oPatchConfig = getPatchConfig();
        // Elements are cast to Integer below, so the list must hold Integer values.
        List oPatchTypeList = (null == oPatchConfig) ? null : oPatchConfig.getPatchTypeList();
                
        // A null or empty list leaves the model with no entries at all, not even the "all" entry.
        if (null == oPatchTypeList || 0 == oPatchTypeList.size())
        {
            return;
        }
        
        CodeValue oCodeValue = null;
        String strValue = null;
        int iPatchTypeListSize = oPatchTypeList.size();

        strValue = oResManager
                .getResString("PATCH_FILTER_OPTION_ALL");        
        // The "all" entry has code -1 (FILTER_OPTION_ALL), which populatePatchStateDropDown maps
        // to the full state list.
        oCodeValue = new CodeValue(FILTER_OPTION_ALL,
                strValue);
        m_oPatchTypeDropDownModel.addElement(oCodeValue);
        
        // each configured type also brings its paired type (0 with 1, 2 with 3)
        for (int index = 0; index < iPatchTypeListSize; index++)
        {
            int iPatchType = (Integer) oPatchTypeList.get(index);
            
            // Only 0 and 2 add entries. A listed 1, 3 or other value adds nothing, and a value
            // listed twice adds its pair twice.
            if (iPatchType == 0)
            {
                strValue = oResManager.getResString("PATCH_TYPE_" + iPatchType);
                oCodeValue = new CodeValue(iPatchType, strValue);
                m_oPatchTypeDropDownModel.addElement(oCodeValue);
                
                strValue = oResManager.getResString("PATCH_TYPE_1");
                oCodeValue = new CodeValue(1, strValue);
                m_oPatchTypeDropDownModel.addElement(oCodeValue);
            }
            else if (iPatchType == 2)
            {
                strValue = oResManager.getResString("PATCH_TYPE_" + iPatchType);
                oCodeValue = new CodeValue(iPatchType, strValue);
                m_oPatchTypeDropDownModel.addElement(oCodeValue);
                
                strValue = oResManager.getResString("PATCH_TYPE_3");
                oCodeValue = new CodeValue(3, strValue);
                m_oPatchTypeDropDownModel.addElement(oCodeValue);
            }
        }
    }

    /**
     * Return the patch config from xml model
     * @return - the patch config  model
     */
    protected IPatchConfig getPatchConfig()
    {
        if (null == m_oDevTypeConfigModel)
        {
            return null;
        }
        return m_oDevTypeConfigModel.getPatchConfiguration();
    }
    
    
    /**
     * This method populates the patch State drop Down
     */
    protected void populatePatchStateDropDown()
    {
        // Clearing first stops entries from piling up across type changes. DefaultComboBoxModel
        // then selects the first element added, so the state resets to "all" each time the type
        // changes.
        m_oPatchStateDropDownModel.removeAllElements();
        CodeValue oCodeValue = (CodeValue) m_oPatchTypeDropDown.getSelectedItem();
        if (null == oCodeValue)
        {
            return;
        }
        int iCode = oCodeValue.getCode();

        // Codes 0 and 1 get the hot-patch states and 2 and 3 the cold-patch states. Any other code
        // leaves the state list empty.
        switch (iCode)
        {
            case FILTER_OPTION_ALL:
                populatePatchAllStateDropDownForList();
                break;
            case 0:
            case 1:
                    populateHotPatchStateDropDownForList();
                break;
            case 2:
            case 3:
                populatePatchColdStateDropDownForList();
                break;
            default:
                break;
        }
    }

    // To populate the Patch State drop down as ALL
    private void populatePatchAllStateDropDownForList()
    {
        CodeValue oCodeValue = null;
        String strValue = null;
        
        strValue = oResManager.getResString("PATCH_FILTER_OPTION_ALL");
        oCodeValue = new CodeValue(FILTER_OPTION_ALL, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_1");
        oCodeValue = new CodeValue(1, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_2");
        oCodeValue = new CodeValue(2, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_4");
        oCodeValue = new CodeValue(4, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_3");
        oCodeValue = new CodeValue(3, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_5");
        oCodeValue = new CodeValue(5, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_6");
        oCodeValue = new CodeValue(6, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);
    }

    /* To populate the Patch State drop down as for Cold Patch */
    private void populatePatchColdStateDropDownForList()
    {
        CodeValue oCodeValue = null;
        String strValue = null;
        
        strValue = oResManager.getResString("PATCH_FILTER_OPTION_ALL");
        oCodeValue = new CodeValue(FILTER_OPTION_ALL, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_1");
        oCodeValue = new CodeValue(1, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_2");
        oCodeValue = new CodeValue(2, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_4");
        oCodeValue = new CodeValue(4, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_3");
        oCodeValue = new CodeValue(3, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_5");
        oCodeValue = new CodeValue(5, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_6");
        oCodeValue = new CodeValue(6, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);
    }

    /* To populate the Patch State drop down as for Hot Patch */
    private void populateHotPatchStateDropDownForList()
    {
        CodeValue oCodeValue = null;
        String strValue = null;
        
        strValue = oResManager.getResString("PATCH_FILTER_OPTION_ALL");
        oCodeValue = new CodeValue(FILTER_OPTION_ALL, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_1");
        oCodeValue = new CodeValue(1, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_2");
        oCodeValue = new CodeValue(2, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);

        strValue = oResManager.getResString("PATCH_TYPE_STATE_3");
        oCodeValue = new CodeValue(3, strValue);
        m_oPatchStateDropDownModel.addElement(oCodeValue);
    }

    /**
     * This method is to initialize the radio buttons
     */
    private void initPatchIdRadioButton()
    {
        initializePatchIdRadioBtns();
        alignPatchIdRadioBtns();
        setMnemonicsForRadioBtns();
        setFocusableStatus();
        // Selected before initIdButtonGroup adds the buttons. ButtonGroup takes an already
        // selected button as its selection, so "all" is the default.
        m_oAllIdRadioBtn.setSelected(true);
    }

    /**
     * To set the Focus to false for the Radio Buttons
     */
    private void setFocusableStatus()
    {
        m_oMaxPatchIdRadioBtn.setFocusable(false);
        m_oMinPatchIdRadioBtn.setFocusable(false);
        m_oAllIdRadioBtn.setFocusable(false);
    }

    /**
     * This method is to set the mnemonics for radio buttons
     */
    private void setMnemonicsForRadioBtns()
    {
        m_oMaxPatchIdRadioBtn.setMnemonic(MAX_RADIO_BUTTON_MNEMONIC);
        m_oMinPatchIdRadioBtn.setMnemonic(MIN_RADIO_BUTTON_MNEMONIC);
        m_oAllIdRadioBtn.setMnemonic(ALL_RADIO_BUTTON_MNEMONIC);
    }

    /**
     * This method is to position the radio buttons
     */
    private void alignPatchIdRadioBtns()
    {
        // if Board tree is selected set the default values to fit and
        // look better
        if (m_oBoardTreePanel != null)
        {
            // Rows step by 32 pixels: 78, 110, 142. The last row ends at 162, which fits in the
            // 173-pixel height of the shrunk panel.
            m_oMaxPatchIdRadioBtn.setBounds(231, 78, 150, 20);
            m_oMinPatchIdRadioBtn.setBounds(231, 110, 150, 20);
            m_oAllIdRadioBtn.setBounds(231, 142, 150, 20);
        }
        // when Board tree is not selected set the default values to fit
        // and look better
        else
        {
            m_oMaxPatchIdRadioBtn.setBounds(21, 78, 150, 20);
            m_oMinPatchIdRadioBtn.setBounds(21, 110, 150, 20);
            m_oAllIdRadioBtn.setBounds(21, 142, 150, 20);
        }
    }

    /**
     * To initialize the radio buttons
     */
    private void initializePatchIdRadioBtns()
    {
        m_oMaxPatchIdRadioBtn = new JRadioButton(oResManager
                .getResString("MAXIMUM_PATCH_ID"));
        m_oMaxPatchIdRadioBtn.setName("PatchManagement_FilterCriteriaPanel_m_oMaxPatchIdRadioBtn");
        m_oMinPatchIdRadioBtn = new JRadioButton(oResManager
                .getResString("MINIMUM_PATCH_ID"));
        m_oMinPatchIdRadioBtn.setName("PatchManagement_FilterCriteriaPanel_m_oMinPatchIdRadioBtn");
        m_oAllIdRadioBtn = new JRadioButton(oResManager
                .getResString("ALL_ID"));
        m_oAllIdRadioBtn.setName("PatchManagement_FilterCriteriaPanel_m_oAllIdRadioBtn");
    }

    /**
     * To initialize the radio button as group Objets
     */
    private void initIdButtonGroup()
    {
        m_oIdBtnGroup = new ButtonGroup();
        m_oIdBtnGroup.add(m_oAllIdRadioBtn);
        m_oIdBtnGroup.add(m_oMaxPatchIdRadioBtn);
        m_oIdBtnGroup.add(m_oMinPatchIdRadioBtn);
    }

    /**
     * This method perform initializes on the panel
     */
    private void initPanel()
    {
        // With a null layout, each child is placed only by its own setBounds call.
        this.setLayout(null);
        this.setBounds(12, 12, 470, 277);
        this.setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * This method used to align the JPanels 
     * on the filter Criteria Panel
     */
    private void addComponents()
    {
        if (m_oBoardTreePanel != null)
        {
            this.add(m_oBoardTreePanel);
        }
        else
        {
            // Without the tree, 470x277 shrinks to 265x173 (470/2+30, and 277/2+35 = 138+35 in
            // integer division). The widest control ends at 96+150 = 246.
            this.resize((getWidth() / 2 + 30), (getHeight() / 2 + 35));
        }
        this.add(m_oPatchTypeLabel);
        this.add(m_oPatchTypeDropDown);
        this.add(m_oPatchStateLabel);
        this.add(m_oPatchStateDropDown);
        this.add(m_oMaxPatchIdRadioBtn);
        this.add(m_oMinPatchIdRadioBtn);
        this.add(m_oAllIdRadioBtn);
    }

    /**
     * Initializes the board tree panel and 
     * its Header Label on the dialog.
     */
    private void initBoardTreePanel()
    {
        m_oBoardTreePanel = new BoardTreePanel();
        // The tree is shown only when it has more than one row. Otherwise the field is set to
        // null, which is the flag every layout branch here and in FilterDialog tests.
        if (m_oBoardTreePanel.getPatchTree().getRowCount() > 1)
        {
            JLabel oTreeTitleLabel = new JLabel(ResourceManager.getInstance().
                    getResString("BOARD_TREE"));
            oTreeTitleLabel.setBounds(12, 2, 90, 20);
            // The title label is added here, and only when the tree is shown. addComponents adds
            // the tree itself.
            this.add(oTreeTitleLabel);
            m_oBoardTreePanel.setBounds(10, 20, 210, 247);
        }
        else
        {
            m_oBoardTreePanel = null;
        }
    }

    /**
     * Returns the filter criteria ( patch type, patch state, 
     * patch version and board types ) obtained from the
     * User.
     * @return object which contains the filter criteria.
     */
    public PatchFilterCriteria getFilterCriteria()
    {
        // Type and state are read as codes, where -1 means no filtering. Returns null, after
        // showing an error, when the tree is shown but no board is selected.
        PatchFilterCriteria oCriteria = new PatchFilterCriteria();
        CodeValue oCodeValue = (CodeValue) m_oPatchTypeDropDown
                .getSelectedItem();
        int iType = oCodeValue.getCode();
        oCriteria.setType(iType);

        oCodeValue = (CodeValue) m_oPatchStateDropDown.getSelectedItem();
        int iState = oCodeValue.getCode();
        oCriteria.setState(iState);

        int iRadioBtnId = getSelectedRadioBtnId();
        oCriteria.setPatchIDCriteria(iRadioBtnId);

        // by default empty list will represent all board types
        List oBoardNodeInfoList = new ArrayList();

        if (m_oBoardTreePanel != null)
        {
            oBoardNodeInfoList = m_oBoardTreePanel.getSelectedBoardNodeInfo();
            if (null == oBoardNodeInfoList || 0 == oBoardNodeInfoList.size())
            {
                DCOptionPane.showMessageDialog(this, oResManager.getResString(
                        "NO_BOARD_TYPE_SELECTED"), oResManager
                        .getResString("SYSTEM_INFO_ERROR"),
                        0);
                // Null tells the caller the input was rejected. The message has already been
                // shown.
                return null;
            }
        }

        oCriteria.setBoardTypes(oBoardNodeInfoList);
        return oCriteria;
    }

    /**
     * Returns the id of the selected radio button 
     * @return 1 for minimum, 0 for maximum, -1 for all patch ids
     */
    private int getSelectedRadioBtnId()
    {
        ButtonModel oBtnModel = m_oIdBtnGroup.getSelection();
        // Compared by identity because ButtonGroup keeps the selected button's ButtonModel, not
        // the button. With no selection the result is -1.
        if (oBtnModel == m_oMinPatchIdRadioBtn.getModel())
        {
            return 1;
        }
        else if (oBtnModel == m_oMaxPatchIdRadioBtn.getModel())
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }
    /**
     * @return the m_oBoardTreePanel
     */
    public BoardTreePanel getBoardTreePanel()
    {
        return m_oBoardTreePanel;
    }
}
