package com.huawei.dc.common.components.deviceselection.dropdown;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.TaskTypeConfiguration;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionEventregisterInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel with stacked rows for device type, version, board type and a keyword field. It reports
 * selection changes through its DeviceDropDownEventHandler and keeps the type and version lists in
 * step with device add and delete notifications.
 */
public class DeviceSelectionDropDownPanel extends JPanel implements IDeviceConfigChangeListener,
                                                            IDeviceVersionEventregisterInterface
{
    private static final long serialVersionUID = 1L;
    private JLabel m_oDeviceTypeLabel;
    private JLabel m_oDeviceBoardTypeLabel;
    private JLabel m_oDeviceVersionLabel;
    private JLabel m_oKeyLabel;

    private JTextField m_oSearchTextField;

    private DefaultComboBoxModel m_oDeviceTypeModel;
    private DefaultComboBoxModel m_oDeviceVersionModel;

    private ComboBoxWithToolTip m_oDeviceTypeComboBox;
    private ComboBoxWithToolTip m_oDeviceVersionComboBox;

    private DefaultComboBoxModel m_oDeviceBoardTypeModel;

    private ComboBoxWithToolTip m_oDeviceBoardTypeComboBox;

    private IDeviceInfoManager c_oDeviceInfoManager;
    // Event handler
    private DeviceDropDownEventHandler m_oEventHandler;
    // variable to store whether to support all versions
    private boolean            bSupportAllVersions;
    private boolean            bSupportAllDevType;
    private boolean            bIsAllDevType;
    /**
     * Holds IDeviceVersionChangeListener objects. onDeviceVersionChange calls them with the
     * displayed version text.
     */
    private ArrayList m_oDeviceVersionListenerlist;

    /**
     * Stays -1 with the one-argument constructor. That skips task filtering of device types and
     * always hides the board row.
     */
    private int taskTypeId = -1;

    // variable to store the last selected version
    private String             m_strLastDeviceVersion;
    // variable to store the last selected type
    private DeviceTypeInfo     m_oLastDeviceTypeInfo;
    /**
     * Holds the type that was selected before the current one. It is updated only when
     * sendNotificationForTypeChange sees a real change.
     */
    private DeviceTypeInfo     m_oLastDeviceTypeInfoForRe;
    /**
     * True only while setSelectedDeviceType, setSelectedDeviceTypeByFilter or
     * setSelectedDeviceVersion change the selection. Listeners fired during that call see it set,
     * and any other change reports false.
     */
    private boolean            bManualEvent  = false;
    /**
     * The listeners are kept in fields so they can be detached and reattached while the version
     * and board models are cleared and refilled.
     */
    private transient ItemListener m_oVersionItemListener = null;
    private ActionListener m_oVersionActionListener = null;
    private transient ItemListener m_oBoardActionListener = null;

    /**
     * Constructor
     *
     * @param bSupportAllVer
     *            whether to support all versions
     * @throws DCException
     */
    public DeviceSelectionDropDownPanel(boolean bSupportAllVer) throws DCException
    {
        // set the variable
        bSupportAllVersions = bSupportAllVer;
        m_oDeviceVersionListenerlist = new ArrayList(0);
        initializeDeviceInfoManager();
        // create the event handler
        initializeEventHandler();
        // Create user interface components
        createComponents();
        // Align the components
        alignComponents();
        // Add components
        addComponents();
        // Must run after addComponents, because it removes the board row and may add it again.
        // With taskTypeId at -1 the row is always removed.
        updateBoardCombox(getSelectedDeviceType());
        // Registered last, so add and delete notifications cannot arrive before the models exist.
        registerForServerNotifications();
    }

    /**
     * taskTypeId limits the type list to types that support that task. allDevType is stored as
     * given.
     */
    public DeviceSelectionDropDownPanel(boolean bSupportAllVer,int taskTypeId,boolean allDevType) throws DCException
    {
        // set the variable
        this.taskTypeId = taskTypeId;
        bSupportAllVersions = bSupportAllVer;
        bSupportAllDevType = allDevType;
        m_oDeviceVersionListenerlist = new ArrayList(0);
        GridBagLayout thisLayout = new GridBagLayout();
        this.setLayout(thisLayout);
        initializeDeviceInfoManager();
        // create the event handler
        initializeEventHandler();
        // Create user interface components
        createComponents();
        // Align the components
        alignComponents();
        // Add components
        addComponents();
        updateBoardCombox(getSelectedDeviceType());
        registerForServerNotifications();
    }

    /**
     * Shows or hides the board row for the given type. The row is shown only for the task ids
     * accepted by isMainBoardTypeTask. A null type leaves the row as it is.
     */
    public void updateBoardCombox(DeviceTypeInfo oDeviceType)
    {
        if(null == oDeviceType)
        {
            return;
        }

        if(!isMainBoardTypeTask())
        {
            removeBoardTypeCom();
            return;
        }

        // A single BMS-domain type shows the row only when its operation marks GetMainBoardType as
        // required.
        if(oDeviceType.isBMSDomain())//for single device bms type
        {
            if(isRequireMainBoardType(oDeviceType))
            {
                reInitBoardCombox();
            }
            else
            {
                removeBoardTypeCom();
            }
            
        }else{
            // For the all-type entry, the row depends on the real types in the model, in model
            // order.
            if(oDeviceType.isALLType())
            {
                boolean isBMS = true;
                boolean isAllRequireMainBoard = true;
                boolean isHaveRequireMainBoard = false;
                DeviceTypeInfo oDevType = null;
                int size = m_oDeviceTypeModel.getSize();
                // The scan stops at the first non-BMS type or at the first BMS type that does not
                // require a board type. So isHaveRequireMainBoard only reflects the types before
                // that stop. With no real types in the model the row is shown.
                for(int i = 0;i < size;i++)
                {
                    oDevType = (DeviceTypeInfo) m_oDeviceTypeModel.getElementAt(i);
                    if(!oDevType.isALLType())
                    {
                        if(oDevType.isBMSDomain())
                        {
                            if(!isRequireMainBoardType(oDevType))
                            {
                                isAllRequireMainBoard = false;
                                break;
                            }
                            isHaveRequireMainBoard = true;
                        }
                        else
                        {
                            isBMS = false;
                            break;
                        }
                    }

                }

                if(!isBMS)
                {
                    removeBoardTypeCom();
                }
                else
                {
                    if(isAllRequireMainBoard)
                    {
                        reInitBoardCombox();
                    }
                    else
                    {
                        if(isHaveRequireMainBoard)
                        {
                            reInitBoardCombox();
                        }
                        else
                        {
                            removeBoardTypeCom();
                        }
                    }
                    
                    
                }              
            }else{
                removeBoardTypeCom();
            }
        }
    }

    private void removeBoardTypeCom()
    {
        this.remove(m_oDeviceBoardTypeLabel);
        this.remove(m_oDeviceBoardTypeComboBox);
    }

    private void reInitBoardCombox()
    {
        // Remove first so the label and combo are never added to the panel twice.
        removeBoardTypeCom();
        // Re-added at grid row 2 with a top inset of 12, where addComponents used 5.
        this.add(m_oDeviceBoardTypeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(12, 12, 0, 0), 0, 0));
        this.add(m_oDeviceBoardTypeComboBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(12, 0, 0, 12), 0, 0));
        // Detached so clearing and refilling the model sends no board-change notification.
        m_oDeviceBoardTypeComboBox.removeItemListener(m_oBoardActionListener);
        m_oDeviceBoardTypeModel.removeAllElements();
        populateDevBoardTypeDropDown();
        m_oDeviceBoardTypeComboBox.addItemListener(m_oBoardActionListener);
    }

    /**
     * Only these task type ids carry a board row. Any other id, including -1, hides it.
     */
    private boolean isMainBoardTypeTask()
    {
        return (2 == taskTypeId
                || 7 == taskTypeId
                || 0 == taskTypeId
                || 1 == taskTypeId);
    }

    /**
     * Any missing link in the chain of config model, operation, parameter list and parameter gives
     * false.
     */
    private boolean isRequireMainBoardType(DeviceTypeInfo oDeviceType)
    {
        //get operation param
        IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceType,null);
        if(null == deviceTypeConfigModel)
        {
            return false;
        }
        IOperation oGetBoardOperationObj = deviceTypeConfigModel.getOperationObj(5, 46);
        if(null == oGetBoardOperationObj)
        {
            return false;
        }
        IParaList paraList = oGetBoardOperationObj.getoPerationParaList();
        if(null == paraList)
        {
            return false;
        }
        IOperationPara operationPara = paraList.getParameter("GetMainBoardType");
        if(null == operationPara)
        {
            return false;
        }
        return operationPara.isRequired();
    }

    /**
     * This method registers for the server notification
     */
    private void registerForServerNotifications()
    {
        DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
    }

    /**
     * This method unregisters for the server notification
     */
    public void unRegisterForServerodifications()
    {
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
    }

    /**
     * This method disables/enables the combo box components of the device type
     * dropdowns
     *
     * @param bFlag
     *            true if to be enabled, false otherwise.
     */
    public void enableDeviceDropDowns(boolean bFlag)
    {
        m_oDeviceTypeComboBox.setEnabled(bFlag);
    }

    protected void initializeDeviceInfoManager()
    {
        // get the device manager object
        c_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
    }

    private void initializeEventHandler()
    {
        m_oEventHandler = new DeviceDropDownEventHandler(this);
    }

    /**
     * This method creates the user interface components
     *
     * @throws DCException
     */
    private void createComponents() throws DCException
    {
        // local variable declaration
        ResourceManager oResourceManager = ResourceManager.getInstance();
        // create device type label
        m_oDeviceTypeLabel = new JLabel(oResourceManager.getResString("DEVICE_TYPE_DROPDOWN_LABEL"));
        // create the device version label
        m_oDeviceVersionLabel = new JLabel(oResourceManager.getResString("DEVICE_VERSION_DROPDOWN_LABEL"));
        
        // create the device boardType label
        m_oDeviceBoardTypeLabel = new JLabel(oResourceManager.getResString("DEVICE_BOARD_TYPE_DROPDOWN_LABEL"));
        //key 
        m_oKeyLabel = new JLabel(ResourceManager.getInstance().getResString("KEY_WORD"));

        // create the device type dropdown
        createDeviceTypeDropDown();
        // create the device version dropdown
        createDeviceVersionDropDown();
        
        // Order matters here. Versions need the type model, and the board list needs both.
        // populateVersionDropDown runs while the board combo is still null, which is why it checks
        // for null.
        createDeviceBoardTypeDropDown();
        //create search field
        createDeviceSearchField();
        // component action listener
        addComponentActionListener();
    }

    private void createDeviceBoardTypeDropDown()
    {
        m_oDeviceBoardTypeModel = new DefaultComboBoxModel();
        m_oDeviceBoardTypeComboBox = new ComboBoxWithToolTip(m_oDeviceBoardTypeModel);
        m_oDeviceBoardTypeComboBox.setName("DeviceSelection_DeviceSelectionDropDownpanel_m_oDeviceBoardTypeComboBox");
        populateDevBoardTypeDropDown();     
    }

    /**
     * Fills the board model from the devices of the selected type and version. It does nothing
     * while either the type model or the version model is empty.
     */
    private void populateDevBoardTypeDropDown()
    {
        if(0 == m_oDeviceVersionModel.getSize())
        {
            return;
        }
        if(0 == m_oDeviceTypeModel.getSize())
        {
            return;
        }

        DeviceTypeInfo oSelectedDeviceType = getSelectedDeviceType();
        int oSelectedDeviceTypeID = oSelectedDeviceType.getDevTypeID();
        int oSelectedDeviceTypeVersionID = oSelectedDeviceType.getDevTypeVersionId();
        int allDevTypeId = -1;
        int allDevTypeVersionId = -1;
        DeviceInfo[] deviceInfoArray = null;
        // The all-type entry has no devices of its own, so the board combo is disabled instead.
        if(-1 == oSelectedDeviceTypeID && -1 == oSelectedDeviceTypeVersionID)
        {
            m_oDeviceBoardTypeComboBox.setEnabled(false);
            return;
        }

        // The all-versions entry takes every device of the type. Any other entry takes only
        // devices of that version.
        if(All_VERSIONS.equals((String) m_oDeviceVersionModel.getSelectedItem()))
        {
            deviceInfoArray = c_oDeviceInfoManager.getDevicesByType(oSelectedDeviceTypeID);
        }
        else
        {
            deviceInfoArray = c_oDeviceInfoManager.getDevicesForVersion(
                    (String) m_oDeviceVersionModel.getSelectedItem(), oSelectedDeviceType);
        }
        List<String> oDevBoardTypeLst = new ArrayList<String>();
        String devBoadType = "";
        // Keeps the first occurrence of each non-empty board type, in device order. For example,
        // A, "", B, A gives A, B.
        for(DeviceInfo deviceInfo : deviceInfoArray)
        {
            devBoadType = deviceInfo.getDevBoardType();
            if(!StringUtils.isNullOrEmptyStr(devBoadType) && !oDevBoardTypeLst.contains(devBoadType))
            {
                oDevBoardTypeLst.add(devBoadType);
            }
        }
        for(String oDevTypeBoard : oDevBoardTypeLst)
        {
            m_oDeviceBoardTypeModel.addElement(oDevTypeBoard);
        }
        // The all-boards entry always sits at index 0 and is selected. getSelectedDevBoard maps it
        // to null.
        m_oDeviceBoardTypeModel.insertElementAt(DEVICE_BOARD_TYPE_ALL, 0);
        m_oDeviceBoardTypeComboBox.setSelectedIndex(0);
    }
    
    public void setSelectedBoardType(String boardType)
    {
        // Ignored while the board combo is disabled, for example when the all-type entry is
        // selected.
        if(null != boardType && m_oDeviceBoardTypeComboBox.isEnabled())
        {
            m_oDeviceBoardTypeComboBox.setSelectedItem(boardType);
        }
    }

    /**
     * This method aligns the user interface components
     */
    private void alignComponents()
    {
        // set the layout manager
        this.setLayout(new GridBagLayout());
        // set component properties
        m_oDeviceTypeLabel.setPreferredSize(new Dimension(100, 20));
        m_oDeviceTypeLabel.setMinimumSize(new Dimension(100, 20));

        m_oDeviceVersionLabel.setPreferredSize(new Dimension(97, 20));
        m_oDeviceVersionLabel.setMinimumSize(new Dimension(97, 20));
        
        m_oDeviceBoardTypeLabel.setPreferredSize(new Dimension(110, 20));
        m_oDeviceBoardTypeLabel.setMinimumSize(new Dimension(110, 20));
        
        m_oKeyLabel.setPreferredSize(new Dimension(110, 20));
        m_oKeyLabel.setMinimumSize(new Dimension(110, 20));

        m_oDeviceTypeComboBox.setPreferredSize(new Dimension(186, 20));
        m_oDeviceTypeComboBox.setMinimumSize(new Dimension(186, 20));

        m_oDeviceVersionComboBox.setPreferredSize(new Dimension(186, 20));
        m_oDeviceVersionComboBox.setMinimumSize(new Dimension(186, 20));
        
        m_oDeviceBoardTypeComboBox.setPreferredSize(new Dimension(186, 20));
        m_oDeviceBoardTypeComboBox.setMinimumSize(new Dimension(186, 20));
        
        m_oSearchTextField.setPreferredSize(new Dimension(186, 20));
        m_oSearchTextField.setMinimumSize(new Dimension(186, 20));
    }

    /**
     * This method adds the components to the device selection panel
     */
    private void addComponents()
    {
        // add labels
        this.add(m_oDeviceTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(0, 12, 0, 0), 0, 0));

        // Anchor 17 is GridBagConstraints.WEST, and fill 0 and 2 are NONE and HORIZONTAL. Only
        // column 1 has weightx 1.0, so it takes the spare width.
        this.add(m_oDeviceVersionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(5, 12, 0, 0), 0, 0));

        this.add(m_oDeviceBoardTypeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(5, 12, 0, 0), 0, 0));
        
        this.add(m_oKeyLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 17, 0,
                new Insets(5, 12, 0, 0), 0, 0));
        // add combo boxes
        this.add(m_oDeviceTypeComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(0, 0, 0, 12), 0, 0));

        this.add(m_oDeviceVersionComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(5, 0, 0, 12), 0, 0));

        // Grid row 2 is the same cell that reInitBoardCombox fills again.
        this.add(m_oDeviceBoardTypeComboBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(5, 0, 0, 12), 0, 0));
        // add search
        this.add(m_oSearchTextField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, 17, 2,
                new Insets(5, 0, 0, 12), 0, 0));
    }

    /**
     * This method creates the device type dropdown, it populates the types from
     * the device manager
     *
     * @throws DCException
     */
    private void createDeviceTypeDropDown() throws DCException
    {
        
        DCDebugTracer.trace("DC::[Olt] createDeviceTypeDropDown start");
        
        
        // Get all the device types from the device manager
        DeviceTypeInfo[] arrDeviceTypes;
        // A single client lists only added device types. Otherwise all existing types are listed.
        if(DCFrameWorkUtil.getIsSingleClient())
        {
            arrDeviceTypes = c_oDeviceInfoManager.getAddedDeviceTypes();
        }
        else
        {
            arrDeviceTypes = c_oDeviceInfoManager.getExistDeviceTypes();
        }
        int devTypeNum = arrDeviceTypes.length;
        ResourceManager oResManager = ResourceManager.getInstance();
        // An empty model and combo stay in place when no type can be listed.
        m_oDeviceTypeModel = new DefaultComboBoxModel();
        m_oDeviceTypeComboBox = new ComboBoxWithToolTip(m_oDeviceTypeModel);
        if(0 == devTypeNum)
        {
            DCDebugTracer.trace("DC::[Olt] Device type is null.");
            DCDebugTracer.trace("DC::[Olt] createDeviceTypeDropDown end..");
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oResManager
                    .getResString("DEVICES_NOT_ADDED"), oResManager.getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // With a task set, only types whose config supports the task remain. The all-type entry is
        // appended when at least one type is kept.
        if (taskTypeId != -1){
            int[] iDeviceIdLst = c_oDeviceInfoManager.getAddedDeviceIdLst();
            Vector deviceTypeList = filtrationDevTypeSpportTaskTye(taskTypeId,arrDeviceTypes,iDeviceIdLst);
            arrDeviceTypes = (DeviceTypeInfo[])deviceTypeList.toArray(new DeviceTypeInfo[0]);
            boolean validateForOlt = validateOLTDev(taskTypeId,arrDeviceTypes);
            // An empty result, or no MXU type for task type 7, shows an error dialog and stops
            // before the models are built.
            if (0 == arrDeviceTypes.length || !validateForOlt) {
                DCDebugTracer.trace("DC::[Olt] arrDeviceTypes.length : " + arrDeviceTypes.length);
                DCDebugTracer.trace("DC::[Olt] validateForOlt : " + validateForOlt);
                DCDebugTracer.trace("DC::[Olt] createDeviceTypeDropDown end..");
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oResManager
                        .getResString("COMPATIBLE_DEVICES_NOT_ADDED"), oResManager
                        .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Uses the natural order of DeviceTypeInfo. getInsertIndex compares with the same
        // compareTo when new types arrive.
        Arrays.sort(arrDeviceTypes);
        // Create a combo box model
        m_oDeviceTypeModel = new DefaultComboBoxModel(arrDeviceTypes);
        // Create combo box
        m_oDeviceTypeComboBox = new ComboBoxWithToolTip(m_oDeviceTypeModel);
        m_oDeviceTypeComboBox.setName("DeviceSelection_DeviceSelectionDropDownpanel_m_oDeviceTypeComboBox");
        // initialise combo box
        m_oDeviceTypeComboBox.setSelectedItem(0);
        
        DCDebugTracer.trace("DC::[Olt] createDeviceTypeDropDown end..");
    }

    /**
     * Task type 7 passes only if some type reports getIsMXUDevice. Any other task passes with a
     * non-empty array, and a null or empty array always fails.
     */
    private boolean validateOLTDev(int taskTypeId, DeviceTypeInfo[] arrDeviceTypes){
        boolean isPresentMXU = false;
        if(null == arrDeviceTypes || arrDeviceTypes.length < 1){
            return isPresentMXU;
        }
        
        if(7 != taskTypeId){
            return true;    
        }
        
        DeviceTypeInfo devTypeInfo = null;
        for (int i = 0; i < arrDeviceTypes.length; i++) {
            devTypeInfo = arrDeviceTypes[i];
            isPresentMXU = devTypeInfo.getIsMXUDevice();
            if (isPresentMXU){
                break;
            }
        }
        
        return isPresentMXU;
    }
    
    /**
     * Returns the types that support taskTypeId, followed by one all-type entry with IDs -1/-1
     * when any are kept.
     */
    private Vector filtrationDevTypeSpportTaskTye(int taskTypeId, DeviceTypeInfo[] arrDeviceTypes,
            int[] iDeviceIdLst)
    {
        DCDebugTracer.trace("DC::[Olt] filtrationDevTypeSpportTaskTye start");
        IDeviceTypeConfigModel oDevTypeConfigModel = null;
        Vector deviceTypeList = new Vector();
        DeviceTypeInfo deviceType = null;
        for(int i = 0; i < arrDeviceTypes.length; i++)
        {
            deviceType = arrDeviceTypes[i];
            int[] m_iDeviceIdLst = TaskModelUtil.getDevTypeInfoFromDevID(iDeviceIdLst, deviceType);
            // Types whose lookup returns -1000 as the first entry are skipped without checking
            // their config.
            if(m_iDeviceIdLst[0] != DCConstants.INIT_VALIAD_DEVID)
            {
                oDevTypeConfigModel = DeviceXMLConfigModel.getInstance()
                        .getDeviceTypeConfigModel(deviceType, m_iDeviceIdLst);
                DCDebugTracer.trace("taskTypeId :" + taskTypeId);
                if(oDevTypeConfigModel != null)
                {
                    TaskTypeConfiguration taskTypeConf = (TaskTypeConfiguration) oDevTypeConfigModel.getTaskTaskTypeConfiguration();

                    // Task id -2 keeps every type that has a config model, without checking its
                    // parameter list.
                    if(-2 == taskTypeId)
                    {
                        deviceTypeList.add(deviceType);
                    }
                    else
                    {
                        IParaList oParalist = taskTypeConf.getParaList(taskTypeId);
                        if(oParalist != null)
                        {
                            // for task type 7 keep only types that have a BMS device in MXU role
                            if(7 == taskTypeId)
                            {
                                boolean isMXUDeviceExist = false;
                                DeviceInfo[] deviceInfoArray = c_oDeviceInfoManager
                                        .getDevicesByType(deviceType.getDevTypeID());
                                for(DeviceInfo deviceInfo : deviceInfoArray)
                                {
                                    if(deviceInfo.getRoleType() == 2
                                            && deviceInfo.getDeviceTypeInfo().isBMSDomain())
                                    {
                                        isMXUDeviceExist = true;
                                        break;
                                    }
                                }

                                if(!isMXUDeviceExist)
                                {
                                    continue;
                                }
                            }
                            deviceTypeList.add(deviceType);                           
                        }
                        else
                        {
                            continue;
                        }

                    }
                }
            }
        }

        // append the entry that stands for all device types
        DCDebugTracer.trace("deviceTypeList.size():" + deviceTypeList.size());
        // The -1/-1 ID pair is how getSelectedDeviceType callers recognise this entry.
        if(deviceTypeList.size() > 0)
        {
            int allDevTypeId = -1;
            int allDevTypeVersionId = -1;
            deviceType = new DeviceTypeInfo();
            deviceType.setDevTypeName(DCConstants.ALL_TYPE);
            deviceType.setDevTypeVersionName(DCConstants.ALL_TYPE_VERSION);
            deviceType.setDevTypeID(-1);
            deviceType.setDevTypeVersionId(-1);
            // The manager receives the list before the all-type entry is appended, so it holds
            // only real types.
            c_oDeviceInfoManager.setDevTypeListByDiffusionTask(deviceTypeList);
            deviceTypeList.add(deviceType);
        }

        DCDebugTracer.trace("DC::[Olt] filtrationDevTypeSpportTaskTye end..");

        return deviceTypeList;
    }

    /**
     * True when the type's task configuration has a parameter list for taskTypeId.
     */
    private boolean doesDeviceTypeSupportCurrentTask(DeviceTypeInfo oDeviceType, int[] iDeviceIdLst)
    {
        IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(oDeviceType, iDeviceIdLst);
        if(oDevTypeConfigModel != null)
        {
            TaskTypeConfiguration taskTypeConf = (TaskTypeConfiguration) oDevTypeConfigModel.getTaskTaskTypeConfiguration();
            IParaList oParalist = taskTypeConf.getParaList(taskTypeId);
            if(oParalist != null)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * This method creates the device version dropdown, it populates the types
     * from the device manager
     */
    private void createDeviceVersionDropDown()
    {
        // Create a combo box model
        m_oDeviceVersionModel = new DefaultComboBoxModel();
        // Create combo box
        m_oDeviceVersionComboBox = new ComboBoxWithToolTip(m_oDeviceVersionModel);
        m_oDeviceVersionComboBox.setName("DeviceSelection_DeviceSelectionDropDownpanel_m_oDeviceVersionComboBox");
        // populate the version dropdown
        populateVersionDropDown();
    }

    /**
     * This method adds action listeners to the components
     */
    private void addComponentActionListener()
    {
        // add action listener for the device type combo box
        m_oDeviceTypeComboBox.addItemListener(new ItemListener()
        {
            /**
             * Listens for the user selecting a device type.
             * 
             * @param oEvent
             * 
             * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
             */
            @Override
            public void itemStateChanged(ItemEvent oEvent)
            {
                // Only the selection half of each change is handled, so one change gives one
                // refresh.
                if (ItemEvent.DESELECTED == oEvent.getStateChange())
                {
                    return;
                }
                // remove version action listener
                m_oDeviceVersionComboBox.removeItemListener(m_oVersionItemListener);
                // Both version listeners are detached so that clearing and refilling the version
                // model fires no version notification or board refill.
                m_oDeviceVersionComboBox.removeActionListener(m_oVersionActionListener);
                // clear the items in version model
                m_oDeviceVersionModel.removeAllElements();
                // populate the version dropdown
                populateVersionDropDown();
                // send event notification for device type change
                sendNotificationForTypeChange();
                // add back the version action listener
                m_oDeviceVersionComboBox.addItemListener(m_oVersionItemListener);
                m_oDeviceVersionComboBox.addActionListener(m_oVersionActionListener);
                // update the board type dropdown
                updateBoardCombox(getSelectedDeviceType());

                // Any type change resets the keyword filter.
                m_oSearchTextField.setText("");

            }

        });

        // add action listener for the device version combo box
        m_oVersionItemListener = null;
        m_oVersionItemListener = new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Deselection is ignored, as for the type combo.
                if (ItemEvent.DESELECTED == e.getStateChange())
                {
                    return;
                }
                // With all versions supported, the first entry is the all-versions entry, so a
                // real version needs a size above 1. For example, All plus V1 is size 2 and
                // notifies, while All alone does not.
                int iMinVersionCount = 0;
                if (bSupportAllVersions)
                {
                    iMinVersionCount = 1;
                }
                if (iMinVersionCount < m_oDeviceVersionModel.getSize())
                {
                    // send event notification for version change
                    sendNotificationForVersionChange();
                }

                m_oSearchTextField.setText("");
            }
        };
        m_oDeviceVersionComboBox.addItemListener(m_oVersionItemListener);

        m_oVersionActionListener = null;
        m_oVersionActionListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent oEvent)
            {
                // Version listeners run first, then the board list is rebuilt for the new version.
                onDeviceVersionChange();
                // Detached so that refilling the board model sends no board-change notification.
                m_oDeviceBoardTypeComboBox.removeItemListener(m_oBoardActionListener);
                m_oDeviceBoardTypeModel.removeAllElements();
                populateDevBoardTypeDropDown();
                m_oDeviceBoardTypeComboBox.addItemListener(m_oBoardActionListener);
            }
        };
        m_oDeviceVersionComboBox.addActionListener(m_oVersionActionListener);

        m_oBoardActionListener = null;
        m_oBoardActionListener = new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {

                // Deselection is ignored.
                if (ItemEvent.DESELECTED == e.getStateChange())
                {
                    return;
                }
                sendNotieForDevBoardChange();
            }
        };
        m_oDeviceBoardTypeComboBox.addItemListener(m_oBoardActionListener);
    }
    
     
    /**
     * This method populates the device version dropdown
     */
    private void populateVersionDropDown()
    {
        // Nothing happens while the type model is missing or empty.
        if(null == m_oDeviceTypeModel)
            return;

        if(0 == m_oDeviceTypeModel.getSize())
            return;

        // populate the version model
        populateVersionModelFromSelectedType();
        // populate the version combo box
        if(0 != m_oDeviceVersionModel.getSize())
        {
            if(bSupportAllVersions)
                m_oDeviceVersionModel.insertElementAt(All_VERSIONS, 0);
            m_oDeviceVersionComboBox.setEnabled(true);
            if(m_oDeviceVersionModel.getSize() > 0)
                m_oDeviceVersionComboBox.setSelectedIndex(0);
            // The board combo is null during construction, because it is created after this first
            // call.
            if(null != m_oDeviceBoardTypeComboBox)
            {
                m_oDeviceBoardTypeComboBox.setEnabled(true);
                if(0 < m_oDeviceBoardTypeModel.getSize())
                {
                    m_oDeviceBoardTypeComboBox.setSelectedIndex(0);
                }
            }

        }
        else
        {
            // For the all-type entry the model holds only the all-versions entry. The combo is
            // disabled, and the board list is cleared and disabled.
            if(bIsAllDevType)
            {
                m_oDeviceVersionModel.insertElementAt(All_VERSIONS, 0);
            }
            m_oDeviceVersionComboBox.setEnabled(false);
            if(null != m_oDeviceBoardTypeComboBox)
            {

                m_oDeviceBoardTypeComboBox.removeAllItems();
                m_oDeviceBoardTypeComboBox.setEnabled(false);
            }        
        }
    }
    
    
    /**
     * Both texts are resolved once when the class loads. Selections are compared against these
     * display strings.
     */
    private final static String All_VERSIONS = ResourceManager.getInstance().getResString(
            "DEVICE_VERSION_ALL");

    private final static String DEVICE_BOARD_TYPE_ALL = ResourceManager.getInstance().getResString(
            "DEVICE_BOARD_TYPE_ALL");
    
    /**
     * This method populates the selected version list. It reads the version
     * information of the selected device type from the device manager and
     * populates the version model
     */
    private void populateVersionModelFromSelectedType()
    {
        // local variable declaration
        DeviceTypeInfo oSelectedDeviceType = getSelectedDeviceType();
        int oSelectedDeviceTypeID = oSelectedDeviceType.getDevTypeID();
        int oSelectedDeviceTypeVersionID = oSelectedDeviceType.getDevTypeVersionId();
        int allDevTypeId = -1;
        int allDevTypeVersionId = -1;
        // IDs -1/-1 mark the all-type entry. It gets no versions here, and bIsAllDevType records
        // the choice.
        if(-1 == oSelectedDeviceTypeID && -1 == oSelectedDeviceTypeVersionID)
        {
            bIsAllDevType = true;
        }
        else
        {
            bIsAllDevType = false;
            // get the version lists from the device manager
            HashMap oVersionMap = c_oDeviceInfoManager.getDeviceVersionMapByDeviceTypeAndVersion(
                    oSelectedDeviceTypeID, oSelectedDeviceTypeVersionID);
            // A null map leaves the version model empty.
            if(null == oVersionMap)
                return;
            Iterator oVersionIterator = oVersionMap.keySet().iterator();
            String strVersion = null;
            // populate the version names in the version model
            while(oVersionIterator.hasNext())
            {
                strVersion = (String) oVersionIterator.next();
                // Task type 7 drops empty versions and the unknown-version label.
                if(taskTypeId == 7){
                    if (!"".equals(strVersion) && !ResourceManager.getInstance()
                            .getResString("UNKNOWN_VERSION").equals(strVersion)) {
                        m_oDeviceVersionModel.addElement(strVersion);
                    }
                    continue;
                }
                // Entries follow the key order of the HashMap, so they are not sorted.
                m_oDeviceVersionModel.addElement(strVersion);
            }
        }
    }

    /**
     * This method returns the currently the selected device type
     * 
     * @return DeviceTypeInfo object for the type in the succeeded case null
     *         otherwise
     */
    public DeviceTypeInfo getSelectedDeviceType()
    {
        // local variable declaration
        Object oSelectedType;
        // get the selected item from the combo box
        oSelectedType = m_oDeviceTypeComboBox.getSelectedItem();
        // return to the caller of selected type is not null
        if(null != oSelectedType)
            return (DeviceTypeInfo) oSelectedType;
        // return null otherwise
        return null;

    }

    /**
     * This method returns the currently selected device version
     * 
     * @return strVersion for the version, empty when all versions are selected
     */
    public String getSelectedDeviceVersion()
    {
        // local variable declaration
        String strVersion;
        // get the selected item from the combo box
        strVersion = (String) m_oDeviceVersionComboBox.getSelectedItem();
        
        // The all-versions entry is returned as an empty string. When nothing is selected the
        // result is null.
        if (All_VERSIONS.equals(strVersion))
        {
            strVersion = "";
        }
        return strVersion;
    }

    /**
     * This method returns the currently selected board type
     * 
     * @return the board type, null when all board types are selected
     */
    public String getSelectedDevBoard()
    {
        // local variable declaration
        String strBoardType = null;

        // get the selected item from the combo box
        strBoardType = (String) m_oDeviceBoardTypeComboBox.getSelectedItem();
        if(DEVICE_BOARD_TYPE_ALL.equals(strBoardType))
        {
            strBoardType = null;
        }
        return strBoardType;
    }

    /**
     * This method returns the event handler
     * 
     * @return DeviceDropDownEventHandler object for the panel
     */
    public DeviceDropDownEventHandler getEventHandler()
    {
        return m_oEventHandler;
    }

    /**
     * This method initializes the drop downs
     */
    public void initializeDropDowns()
    {
        // Sends the initial type notification. When versions exist, a version notification
        // follows.
        if(0 != m_oDeviceTypeModel.getSize())
        {
            if(0 < m_oDeviceVersionModel.getSize())
            {
                m_oEventHandler.sendNotificationForTypeChange(getSelectedDeviceType(), null, true);
                m_oEventHandler
                        .sendNotificationForVersionChange(getSelectedDeviceVersion(), false);
            }
            else
            {
                m_oEventHandler.sendNotificationForTypeChange(getSelectedDeviceType(), null, false);
            }
        }

    }

    /**
     * This method finds and sets the given device type as selected.
     * 
     * @param oDeviceType
     *            DeviceTypeInfo object
     */
    public void setSelectedDeviceType(DeviceTypeInfo oDeviceType)
    {
        if(null == oDeviceType)
            return;

        if(0 == m_oDeviceTypeModel.getSize())
            return;

        // Get the index of the type
        int iIndex = m_oDeviceTypeModel.getIndexOf(oDeviceType);
        // select the first index
        if(-1 == iIndex)
        {
            // A type not in the model falls back to the first entry.
            iIndex = 0;
        }
        // Set around setSelectedIndex, so listeners fired by it report a manual change.
        bManualEvent = true;
        // Set it as selected
        m_oDeviceTypeComboBox.setSelectedIndex(iIndex);
        // Already false again when the explicit event below is sent.
        bManualEvent = false;
        DeviceDropDownChangeEvent oTypeEvent = new DeviceDropDownChangeEvent(
                getSelectedDeviceType(), DeviceDropDownChangeEvent.DEVICE_TYPE_SELECTION);
        m_oEventHandler.notifyEvent(oTypeEvent, bManualEvent);
        
        // Uses the argument, not the resolved selection, to decide the board row.
        updateBoardCombox(oDeviceType);
    }

    /**
     * This method finds and sets the given device type as selected.
     * 
     * @param oDeviceType
     *            DeviceTypeInfo object
     */
    public void setSelectedDeviceTypeByFilter(DeviceTypeInfo oDeviceType)
    {
        if(null == oDeviceType)
            return;

        if(0 == m_oDeviceTypeModel.getSize())
            return;

        // Get the index of the type
        int iIndex = m_oDeviceTypeModel.getIndexOf(oDeviceType);
        // select the first index
        if(-1 == iIndex)
        {
            iIndex = 0;
        }
        bManualEvent = true;
        // Set it as selected
        m_oDeviceTypeComboBox.setSelectedIndex(iIndex);
        bManualEvent = false;
        // Unlike setSelectedDeviceType, this leaves the board row unchanged.
        DeviceDropDownChangeEvent oTypeEvent = new DeviceDropDownChangeEvent(
                getSelectedDeviceType(), DeviceDropDownChangeEvent.DEVICE_FILTER_SELECTION);
        m_oEventHandler.notifyEvent(oTypeEvent, bManualEvent);
    }

    /**
     * This method finds and sets the given device version as selected.
     * 
     * @param oDeviceVersion
     *            String object
     */
    public void setSelectedDeviceVersion(String oDeviceVersion)
    {
        if(null != oDeviceVersion

        && 0 != m_oDeviceVersionModel.getSize())
        {
            // Get the index of the version
            int iIndex = m_oDeviceVersionModel.getIndexOf(oDeviceVersion);
            // select the first index
            if(-1 == iIndex)
            {
                // An unknown version falls back to the first entry.
                iIndex = 0;
            }
            bManualEvent = true;
            // select the index
            m_oDeviceVersionComboBox.setSelectedIndex(iIndex);
            bManualEvent = false;
        }
    }

    /**
     * This method sends the device type change notification
     */
    private void sendNotificationForTypeChange()
    {
        // local variable declaration
        DeviceTypeInfo oSelectedType = getSelectedDeviceType();
        // notify listeners only if the selected type is different from selected
        if(null == m_oLastDeviceTypeInfo || !m_oLastDeviceTypeInfo.equals(oSelectedType))
        {
            // Keeps the outgoing type for getLastDeviceTypeInfo before overwriting it.
            m_oLastDeviceTypeInfoForRe = m_oLastDeviceTypeInfo;
            m_oLastDeviceTypeInfo = oSelectedType;
            // get the selected version, just to be send as the parameter
            m_strLastDeviceVersion = getSelectedDeviceVersion();
            // send the notification
            m_oEventHandler.sendNotificationForTypeChange(m_oLastDeviceTypeInfo,
                    m_strLastDeviceVersion, bManualEvent);
        }

    }

    /**
     * This method sends the device version change notification
     */
    private void sendNotificationForVersionChange()
    {
        // local variable declaration
        String strSelectedVersion = getSelectedDeviceVersion();
        // A handler cleared by disposePanel is recreated below before sending.
        m_strLastDeviceVersion = strSelectedVersion;
        // create the event handler if it is missing
        if(null == m_oEventHandler)
        {
            // create the event handler
            initializeEventHandler();
        }
        // send the notification
        m_oEventHandler.sendNotificationForVersionChange(strSelectedVersion, bManualEvent);
    }

    /**
     * This method sends the device board type change notification
     */
    private void sendNotieForDevBoardChange()
    {
        // local variable declaration
        String strSelectedVersion = getSelectedDeviceVersion();
        // A board change goes out as a version notification that also carries the board, which is
        // null for all boards.
        m_strLastDeviceVersion = strSelectedVersion;
        // create the event handler if it is missing
        if(null == m_oEventHandler)
        {
            // create the event handler
            initializeEventHandler();
        }
        // send the notification
        m_oEventHandler.sendNotificationForVersionChange(strSelectedVersion,
                getSelectedDevBoard(), bManualEvent);
    }

    /**
     * Returns the index of the first entry that sorts after the new type.
     */
    private int getInsertIndex(DeviceTypeInfo oNewDevTypeInfo)
    {
        // local variable declaration
        int iSize;
        DeviceTypeInfo oDeviceTypeInfo;
        // get number of items
        iSize = m_oDeviceTypeModel.getSize();
        for(int i = 0; i < iSize; i++)
        {
            oDeviceTypeInfo = (DeviceTypeInfo) m_oDeviceTypeModel.getElementAt(i);
            if(0 > oNewDevTypeInfo.compareTo(oDeviceTypeInfo))
                return i;
        }
        // append at the end as default
        return iSize;
    }

    /**
     * This method handles the device add notification event
     * 
     * @param oDeviceInfoList
     *            list of the added devices
     */
    private void handleDeviceAddNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // local variable declaration
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        DeviceInfo oDeviceInfo;
        DeviceTypeInfo oNewDevType;
        String strNewVersion;
        int iDeviceCount;
        int[] iDeviceIdLst;
        
        iDeviceCount = oDeviceInfoList.size();
        for (int i = 0; i < iDeviceCount; ++i)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
            // get the corresponding Device info object.
            oDeviceInfo = c_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
            // The check below uses only this device's ID.
            iDeviceIdLst = new int[]{oDeviceInfo.getDevId()};

            // skip devices without type or version, or whose type does not support the task
            if(null == oDeviceInfo.getDeviceTypeInfo() || !doesDeviceTypeSupportCurrentTask(oDeviceInfo.getDeviceTypeInfo(), iDeviceIdLst)
                    || null == oDeviceInfo.getDevVersion())
                continue;
            oNewDevType = oDeviceInfo.getDeviceTypeInfo();
            // if the type is not present, add the type to the type combo box.
            if(-1 == m_oDeviceTypeModel.getIndexOf(oNewDevType))
            {
                // A new type only joins the type list. Its versions are loaded when it is
                // selected.
                m_oDeviceTypeModel.insertElementAt(oNewDevType, getInsertIndex(oNewDevType));
                m_oDeviceTypeComboBox.repaint();
            }
            // if the type is selected currently and version is not present
            // add a new entry to the version combo box.
            else if(getSelectedDeviceType().equals(oNewDevType)
                    && -1 == m_oDeviceVersionModel.getIndexOf(
                            oDeviceInfo.getDevVersion().getDevVersion()))
            {
              // An empty or null version is listed under the unknown-version label.
              strNewVersion = oDeviceInfo.getDevVersion().getDevVersion();
              if(null == strNewVersion || "".equals(strNewVersion))
              {
                  strNewVersion = ResourceManager.getInstance().getResString("UNKNOWN_VERSION");
              }
              // The check above compared the raw version, so the mapped label is checked again to
              // avoid a duplicate.
              boolean isVersionExist = isVersionExist(strNewVersion);               
              if(!isVersionExist)
              {
                  m_oDeviceVersionModel.addElement(strNewVersion);
              }
                // enable the version dropdown and set the all versions flag
                if(1 == m_oDeviceVersionModel.getSize())
                {
                    // The first real version enables the combo, and the all-versions entry goes in
                    // front when supported.
                    m_oDeviceVersionComboBox.setEnabled(true);
                    if(bSupportAllVersions)
                    {
                        String strAllVersions = ResourceManager.getInstance().getResString(
                                "DEVICE_VERSION_ALL");
                        m_oDeviceVersionModel.insertElementAt(strAllVersions, 0);
                    }
                }
                m_oDeviceVersionComboBox.repaint();
            }
        }
    }

    /**
     * This method handles the device delete notification event
     * 
     * @param oDeviceInfoList
     *            list of the deleted devices
     */
    private void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // local variable declaration
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        DeviceInfo oDeviceInfo;
        DeviceTypeInfo oDeletedDevType;
        String strDelVersion;
        boolean bDeleteType;
        DeviceInfo[] arrDevices;
        DeviceInfo[] arrRemainingDevices;
        int i;
        int iDeviceCount;
        int iDeviceCountForVersion;
        
        iDeviceCount = oDeviceInfoList.size();
        for (i = 0; i < iDeviceCount; ++i)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);

            // Get the information for the device being deleted from the device manager.
            // The device may already not exist in the devcie manager
            iDeviceCountForVersion = 1;
            oDeviceInfo = c_oDeviceInfoManager.getDevice((oAsnDeviceInfo.oDeviceInfo.iDevId).intValue());
            if(null == oDeviceInfo)
            {
                oDeviceInfo = c_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
                // Rebuilt from the notification, so the manager no longer counts this device and
                // no remaining device may be left for the version. If the manager still holds the
                // device, it counts itself, hence 1.
                iDeviceCountForVersion = 0;
            }
            // Do nothing, if the device does not have type / version
            if(null == oDeviceInfo.getDeviceTypeInfo()
                    || -1 == m_oDeviceTypeModel.getIndexOf(oDeviceInfo.getDeviceTypeInfo())
                    || null == oDeviceInfo.getDevVersion())
                continue;

            oDeletedDevType = oDeviceInfo.getDeviceTypeInfo();
            // get the device for the deleted type from device manager
            bDeleteType = false;
            arrDevices = c_oDeviceInfoManager.getDevicesByTypeAndVersion(
                    oDeletedDevType.getDevTypeID(), oDeletedDevType.getDevTypeVersionId());
            // The type goes when it has no devices left, or only this device.
            if(null == arrDevices || 0 >= arrDevices.length)
            {
                bDeleteType = true;
            }
            else
            {
                if(1 == arrDevices.length && arrDevices[0].getDevId() == oDeviceInfo.getDevId())
                {
                    bDeleteType = true;
                }
            }
            // remove the type from the dropdown
            if(!getSelectedDeviceType().equals(oDeletedDevType))
            {
                // An unselected type is removed at once when it has no devices left.
                if(bDeleteType)
                    m_oDeviceTypeModel.removeElement(oDeletedDevType);
                m_oDeviceTypeComboBox.repaint();
            }
            else
            {
                // remove the type from the dropdown
                if(bDeleteType && 1 < m_oDeviceTypeModel.getSize())
                {
                    // The selected type is removed only while another entry remains, so the list
                    // never empties.
                    m_oDeviceTypeModel.removeElement(oDeletedDevType);
                    m_oDeviceTypeComboBox.repaint();
                }
                strDelVersion = oDeviceInfo.getDevVersion().getDevVersion();
                if(null == strDelVersion || "".equals(strDelVersion))
                {
                    strDelVersion = ResourceManager.getInstance().getResString("UNKNOWN_VERSION");
                }
                if(-1 != m_oDeviceVersionModel.getIndexOf(strDelVersion))
                {
                    arrRemainingDevices = c_oDeviceInfoManager.getDevicesForVersion(
                            oDeviceInfo.getDevVersion().getDevVersion(), oDeviceInfo
                                    .getDeviceTypeInfo());
                    // For example, if the manager still has the device and it is the last of its
                    // version, 1 == 1 and the version is removed.
                    if(iDeviceCountForVersion == arrRemainingDevices.length)
                    {
                        m_oDeviceVersionModel.removeElement(strDelVersion);
                        // disable the version dropdown and remove the All versions flag
                        if(bSupportAllVersions && 1 == m_oDeviceVersionModel.getSize())
                        {
                            String strAllVersions = ResourceManager.getInstance().getResString(
                                    "DEVICE_VERSION_ALL");
                            // Once only the all-versions entry is left, it is removed too, and
                            // then the empty combo is disabled.
                            m_oDeviceVersionModel.removeElement(strAllVersions);
                        }
                        if(0 == m_oDeviceVersionModel.getSize())
                            m_oDeviceVersionComboBox.setEnabled(false);
                    }

                }

            }

        }
        // refresh the drop downs
        m_oDeviceVersionComboBox.repaint();

    }

    /**
     * This method performs the cleanup required for the panel
     */
    public void disposePanel()
    {
        // Un register for responses
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
        // do the clean up
        if(null != m_oEventHandler)
        {
            m_oEventHandler.doCleanUp();
            // Later notifications recreate a handler through initializeEventHandler.
            m_oEventHandler = null;
        }
        m_oVersionItemListener = null;
        m_oVersionActionListener = null;
    }

    private void onDeviceVersionChange()
    {
        // Calls no listener when none are registered, the combo is empty or the selected text is
        // empty.
        int iListenerCount = m_oDeviceVersionListenerlist.size();
        String strDeviceVersion = "";
        if (null != m_oDeviceVersionComboBox.getSelectedItem())
        {
            // Passes the displayed text, so the all-versions label is sent as is, unlike
            // getSelectedDeviceVersion.
            strDeviceVersion = m_oDeviceVersionComboBox.getSelectedItem().toString();
        }
        if (0 == iListenerCount || 0 == m_oDeviceVersionComboBox.getItemCount()
                || 0 == strDeviceVersion.length())
        {
            return;
        }
        else
        {
            for (int index = 0; index < iListenerCount; index++)
            {

                IDeviceVersionChangeListener oDeviceVersionChangeListener = (IDeviceVersionChangeListener)m_oDeviceVersionListenerlist
                        .get(index);
                oDeviceVersionChangeListener.deviceVersionChangeNotification(strDeviceVersion);

            }
        }
    }

    @Override
    public void addDeviceVersionChangelistener(IDeviceVersionChangeListener oDeviceVersionChangeListener)
    {
        m_oDeviceVersionListenerlist.add(oDeviceVersionChangeListener);   
    }

    @Override
    public void removeDeviceVersionChangelistener(IDeviceVersionChangeListener oDeviceVersionChangeListener)
    {
        m_oDeviceVersionListenerlist.remove(oDeviceVersionChangeListener);
      
    }

    @Override
    public void handleDeviceConfigNotification(int iEventType,AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // Event types other than 0 and 1 are ignored.
        switch(iEventType)
        {
        // device add event
        case IDeviceConfigChangeListener.ADD_DEVICE:
            handleDeviceAddNotification(oDeviceInfoList);
            break;

        // device delete event
        case IDeviceConfigChangeListener.DELETE_DEVICE:
            handleDeviceDeleteNotification(oDeviceInfoList);
            break;

        default:
            break;
        }
     
    }

   
    private boolean isVersionExist(String sVersion)
    {
        int iVersionIndex = m_oDeviceVersionModel.getIndexOf(sVersion);
        return (iVersionIndex >= 0) ? true : false;
    }

    /**
     * @return the bIsAllDevType
     */
    public boolean isBIsAllDevType()
    {
        return bIsAllDevType;
    }

    /**
     * @param isAllDevType the bIsAllDevType to set
     */
    public void setBIsAllDevType(boolean isAllDevType)
    {
        bIsAllDevType = isAllDevType;
    }

    private void createDeviceSearchField()
    {
        this.m_oSearchTextField = new JTextField();
        m_oSearchTextField.setPreferredSize(new Dimension(186, 20));
        m_oSearchTextField.setMinimumSize(new Dimension(186, 20));
        m_oSearchTextField.setToolTipText(ResourceManager.getInstance().getResString("KEY_WORD_FIELD_TOOLTIP"));
        
    }
    
    public JTextField getSearchTextField()
    {
        return m_oSearchTextField;
    }

    /**
     * @return the m_oLastDeviceTypeInfoForRe
     */
    public DeviceTypeInfo getLastDeviceTypeInfo()
    {
        // The type selected before the current one, or null before the second type change.
        return m_oLastDeviceTypeInfoForRe;
    }

    /**
     * @return the bManualEvent
     */
    public boolean isManualEvent()
    {
        return bManualEvent;
    }
    
}
