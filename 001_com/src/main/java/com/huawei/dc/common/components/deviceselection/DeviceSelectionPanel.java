package com.huawei.dc.common.components.deviceselection;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumEnum;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumReq;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusNotify;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeListener;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownEventHandler;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceSelectionDropDownPanel;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionCommTablePanel;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionTableEventHandler;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionTablePanel;
import com.huawei.dc.common.components.deviceselection.table.OLTDeviceSelectionTablePanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeButtonInfo;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanelEventHandler;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeToolBarModel;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommControllerProxy;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityNotifier;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DeviceSelectionPanel extends JPanel {

	/**
	 * default serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Device Tree Panel border color.
	 */
	private static final Color PANEL_BORDER_COLOR = new Color(0x94, 0x91, 0x8C);

	/**
	 * Device DropDown Panel.
	 */
	protected DeviceSelectionDropDownPanel m_oDeviceDropDownPanel;

	/**
	 * Device Table Panel.
	 */
	protected DeviceSelectionCommTablePanel m_oDeviceTablePanel;

	/**
	 * Device Tree Panel.
	 */
	protected DeviceTreePanel m_oDeviceTreePanel;

	/**
	 * Panel separator
	 */
	protected JSeparator oSeparator;

	/**
	 * custom device tree event listener.
	 */
	private DeviceTreePanelEventHandler m_oDeviceTreeEventListener;

	/**
	 * custom deviceDropDown event listener.
	 */
	private DeviceDropDownEventHandler m_oDeviceDropDownEventHandler;

	/**
	 * custom device table event listener.
	 */
	private DeviceSelectionTableEventHandler m_oDeviceTableEventHandler;

	/**
	 * Manager for all devices.
	 */
	protected IDeviceInfoManager c_oDeviceInfoManager;

	/**
	 * tree panel
	 */
	protected JPanel oLeftPanel;

	/**
	 * task type id
	 */
	private int m_iTaskTypeId = -1;

	/**
	 * import Button Panel
	 */
	private JPanel importButtonPanel;

	/**
	 * create query button
	 */
	private JButton importButton;

	/**
	 * CreateTaskDeviceSelectionPanel
	 */
	private CreateTaskDeviceSelectionPanel m_oFirstStepPanel;

	/**
	 * offline task flag
	 */
	private boolean m_isOfflineTask = false;

	/**
	 * Search Text Field
	 */
	private JTextField m_oSearchTextField;

	/**
	 * Number of devices in the current main board query; setMainBoardNumInfo compares the
	 * accumulated set against it.
	 */
	private int deviceCount = 0;

	/**
	 * Resources collected from main board results; reset on every click of the query button.
	 */
	private THashSet<Resource> oResources = new THashSet();

	/**
	 * Current Selected Deivce Type Info
	 */
	private DeviceTypeInfo m_oCurrentSelectedDevTypeInfo = null;

	/**
	 * root ne name
	 */
	public String rootName = "";

	public DeviceSelectionPanel(CreateTaskDeviceSelectionPanel oPanel) {
		m_oFirstStepPanel = oPanel;
	}

	public DeviceSelectionPanel(boolean isOfflineTask) {
		m_isOfflineTask = isOfflineTask;
	}

	/**
	 * set Main Board Num
	 * @param iDevId - device Id
	 * @param oMainBoardNum - main board num
	 */
	public void setMainBoardNumInfo(int iDevId,
			AsnDCMainBoardNumEnum oMainBoardNum) {
		// The resource is looked up in the current tree selection, so a device no longer selected
		// is not added and never counts toward deviceCount. The set accumulates across calls; the
		// table is refreshed once its size equals deviceCount. Example: three devices queried, one
		// unsupported, gives deviceCount 3 and a set of 1 after the query loop, so the table waits
		// for the two replies.
		Resource oRes = getResourceById(iDevId);
		if (null != oRes) {
			oRes.setMainBoardNum(oMainBoardNum.value);
			oResources.add(oRes);
		}
		/* The table is updated only once all devices have been handled */
		if (0 != deviceCount && (deviceCount == oResources.size())) {
			/* Sets the main board info in the device table panel */
			m_oDeviceTablePanel.updateResourcesInTableModel(oResources, true);
		}
		setImportButtonColor(m_oDeviceTablePanel.getBackground());
	}

	/**
	 * get resource of iDevId
	 * @param iDevId - iDevId
	 * @return Resource of iDevId
	 */
	private Resource getResourceById(int iDevId) {
		// Linear scan of the tree selection; returns the first resource with this id, or null.
		List selectedResources = m_oDeviceTreePanel.getSelectedResources();
		for (int i = 0; i < selectedResources.size(); i++) {
			Resource oRes = (Resource) selectedResources.get(i);
			if (oRes.getDeviceID() == iDevId) {
				return oRes;
			}
		}
		return null;
	}

	public DeviceSelectionPanel(
			DeviceTreeToolBarModel oButtonModel,
			boolean bSupportAllVersions,
			int iTreeViewType,
			boolean bSupportAllTypes,
			String strRootName,
			int taskTypeId) throws DCException {
		m_iTaskTypeId = taskTypeId;
		// rootName must be set before initDeviceSelection, because createDeviceTreePanel passes it
		// to the new DeviceTreePanel.
		rootName = strRootName;
		initDeviceSelection(oButtonModel, bSupportAllVersions, bSupportAllTypes, iTreeViewType, taskTypeId);
		initDeviceInfoManager();
		// The dropdowns are populated only after the listeners are registered, so the initial
		// selection reaches the tree listener.
		refreshViewForCurrentDeviceSelection();
	}

	/** 
	 * handle  SelectedDevType change
	 */
	public void onDropDownSelecton(DeviceTypeInfo oSelectedDevType) {
		m_oCurrentSelectedDevTypeInfo = oSelectedDevType;
		int iDevTypeId = oSelectedDevType.getDevTypeID();
		// The query panel is added when the task type allows the button for the selected device
		// type.
		if (isShowImportBtn(iDevTypeId)) {
			createImportButtonPanel();
			m_oDeviceTreePanel.getToolBarPanel().add(importButtonPanel, BorderLayout.CENTER);
			updateUI();
		}
		setImportButtonColor(m_oDeviceTablePanel.getBackground());
		m_oDeviceTablePanel.updateTableHeader(m_iTaskTypeId, getSelectDevTypeId());
	}

	/**
	 * whether the query button is shown for the device type
	 * @return true if the query button is shown
	 */
	private boolean isShowImportBtn(int iDevTypeId) {
		if (DCCommonUtil.isShowQueryBtnForTask(m_iTaskTypeId, iDevTypeId)) {
			return true;
		}
		return false;
	}

	public DeviceSelectionPanel(boolean bSupportAllVersions,
			int iTreeViewType,
			String strRootName) throws DCException {
		// The tool bar model comes from a static helper because it is evaluated as a this(...)
		// argument, before any instance exists.
		this(generateDefaultToolBarModel(), bSupportAllVersions, iTreeViewType,false, strRootName, -1);
	}

	/**
	 * Creates the panels which will draced in the tab panel and sets the properties
	 * for the same and also registers for event propogation
	 * @param oButtonModel
	 * @param bSupportAllVersions
	 * @param bSupportAllTypes
	 * @param iTreeViewType
	 */
	private void initDeviceSelection(DeviceTreeToolBarModel oButtonModel,
			boolean bSupportAllVersions,
			boolean bSupportAllTypes,
			int iTreeViewType,
			int taskTypeId) throws DCException {
		// Order matters: the tree handler wraps the tree and table panels, so they must exist
		// first. The listeners must exist before they are registered.
		createSubPanels(oButtonModel, bSupportAllVersions, bSupportAllTypes, iTreeViewType, taskTypeId);
		initializeEventListeners(bSupportAllVersions);
		registerPanelsForEvents();
		alignMainPanel();
	}

	/**
	 * Init device selection panel
	 * @param oButtonModel - device toolbar
	 * @param bSupportAllVersions - support all version flag
	 * @param bSupportAllTypes - support all types flag
	 * @param iTreeViewType  - tree type
	 * @param oTaskDeviceTypeChangeListener - device change listener
	 */
	public void initDeviceSelectionPanel(DeviceTreeToolBarModel oButtonModel,
			boolean bSupportAllVersions,
			boolean bSupportAllTypes,
			int iTreeViewType,
			int taskTypeId,
			DeviceDropDownChangeListener oTaskDeviceTypeChangeListener) throws DCException {
		m_iTaskTypeId = taskTypeId;
		// The boolean and panel constructors build no sub-panels, so this call builds them. Unlike
		// the full constructor, it does not populate the dropdowns. The caller's listener is added
		// after the internal tree listener.
		initDeviceSelection(oButtonModel, bSupportAllVersions, bSupportAllTypes, iTreeViewType, taskTypeId);
		initDeviceInfoManager();
		m_oDeviceDropDownEventHandler.addDropDownChangeListener(oTaskDeviceTypeChangeListener);
	}

	/**
	 * refresh data in DeviceDropDownPanel
	 * Initializes the dropdown panel with current device type and version 
	 * and populates the corresponding tree panel
	 */
	public void refreshViewForCurrentDeviceSelection() {
		m_oDeviceDropDownPanel.initializeDropDowns();
	}
	
	/**
	 * initialize device manager
	 */
	protected void initDeviceInfoManager() {
		c_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
	}

	/**
	 * Creates the sub-panels of the Device Selection Panel.
	 * @param oButtonModel
	 * @param bSupportAllVersions
	 * @param iTreeViewType
	 */
	private void createSubPanels(DeviceTreeToolBarModel oButtonModel,
			boolean bSupportAllVersions,
			boolean bSupportAllTypes,
			int iTreeViewType,
			int taskTypeId) throws DCException {
		// The dropdown panel must be built before the tree panel. createDeviceTreePanel reads its
		// all-types flag, and setSearchTextField uses the field that is assigned while the
		// dropdown is built.
		m_oDeviceDropDownPanel = createDeviceDropDownPanel(bSupportAllVersions, bSupportAllTypes,taskTypeId);
		m_oDeviceDropDownPanel.setName("TaskMgmt_DeviceSelectionPanel_m_oDeviceDropDownPanel");

		// OLT
		if (iTreeViewType == DeviceTreeViewTypeEnum.OLT_SUBMAP_VIEW) {
			m_oDeviceTablePanel = new OLTDeviceSelectionTablePanel();
			m_oDeviceTablePanel
					.setName("TaskMgmt_DeviceSelectionPanel_m_oDeviceTablePanel");
		} else {
			m_oDeviceTablePanel = new DeviceSelectionTablePanel(m_iTaskTypeId);
			m_oDeviceTablePanel
					.setName("TaskMgmt_DeviceSelectionPanel_m_oDeviceTablePanel");
		}

		m_oDeviceTreePanel = createDeviceTreePanel(oButtonModel, iTreeViewType);
		m_oDeviceTreePanel.setName("TaskMgmt_DeviceSelectionPanel_m_oDeviceTreePanel");
		m_oDeviceTreePanel.setSearchTextField(m_oSearchTextField);
		
		// The layout must be set before the left and right panels are added with
		// GridBagConstraints.
		GridBagLayout thisLayout = new GridBagLayout();
		this.setLayout(thisLayout);

		/* Create Left Panel */
		createLeftPanel();

		/* Create Right Panel */
		createRightPanel();
	}

	/**
	 * @param bFlag
	 */
	public void enableDeviceDropDowns(boolean bFlag) {
		m_oDeviceDropDownPanel.enableDeviceDropDowns(bFlag);
	}

	private void createLeftPanel() {
		GridBagLayout oLeftPanelLayout = new GridBagLayout();

		oLeftPanel = new JPanel(null);
		oLeftPanel.setName("TaskMgmt_DeviceSelectionPanel_oLeftPanel");
		oLeftPanel.setLayout(oLeftPanelLayout);

		m_oDeviceDropDownPanel.setPreferredSize(new Dimension(257,72));
		m_oDeviceDropDownPanel.setMaximumSize(new Dimension(257, 72));
		oLeftPanel.add(m_oDeviceDropDownPanel,
			       new GridBagConstraints(
			       0,0,2,2,0,0,GridBagConstraints.NORTH,GridBagConstraints.BOTH,
			       new Insets(0,0,0,0),0,0));

		
		// The tree takes all extra space (weight 1), while the dropdown keeps its fixed height
		// (weight 0).
		m_oDeviceTreePanel.setPreferredSize(new Dimension(350, 210));
		m_oDeviceTreePanel.setMinimumSize(new Dimension(350, 210));

		oLeftPanel.add(m_oDeviceTreePanel,
			       new GridBagConstraints(
					      0,2,2,5,
						1,1,
					      GridBagConstraints.CENTER,GridBagConstraints.BOTH,
					      new Insets(5,12,0,12),0,0));

		oSeparator = new JSeparator(JSeparator.HORIZONTAL);
		oSeparator.setPreferredSize(new Dimension(254,210));
		oLeftPanel.add(oSeparator,
			       new GridBagConstraints(
					      0,2,1,1,
					      0,0,
					      GridBagConstraints.CENTER,GridBagConstraints.NONE,
					      new Insets(12,12,0,0),0,0));

		oLeftPanel.setPreferredSize(new Dimension(400,310));
		oLeftPanel.setMinimumSize(new Dimension(400,310));
		add(oLeftPanel,
		    new GridBagConstraints(
				   0,0,2,7,
				   1,1,
				   GridBagConstraints.CENTER,
				   GridBagConstraints.BOTH,
				   new Insets(12,0,0,0),0,0));

		Border oBorder = new TitledBorder(
					    BorderFactory.createEtchedBorder(Color.white,PANEL_BORDER_COLOR),
					    ResourceManager.getInstance().getResString("DEVICE_TREE"));
		oLeftPanel.setBorder(oBorder);
	}

	private void createRightPanel() {
		m_oDeviceTablePanel.setPreferredSize(new Dimension(420, 311));
		m_oDeviceTablePanel.setMinimumSize(new Dimension(420, 311));
		add(m_oDeviceTablePanel,
		    new GridBagConstraints(
				   2,0,3,7,
				   1,1,
				   GridBagConstraints.CENTER,GridBagConstraints.BOTH,
				   new Insets(12,10,0,0),0,0));

		Border oBorder = new TitledBorder(
					    BorderFactory.createEtchedBorder(Color.white,PANEL_BORDER_COLOR),
					    ResourceManager.getInstance().getResString("DEVICE_TABLE"));
		m_oDeviceTablePanel.setBorder(oBorder);
	}

	/**
	 * Registers or enables the various event listeners
	 * @param bSupportAllVersions
	 */
	private void initializeEventListeners(boolean bSupportAllVersions) {
		m_oDeviceTreeEventListener = new DeviceTreePanelEventHandler(m_oDeviceTreePanel, m_oDeviceTablePanel, bSupportAllVersions); 
		m_oDeviceDropDownEventHandler = m_oDeviceDropDownPanel.getEventHandler();
		m_oDeviceTableEventHandler = m_oDeviceTablePanel.getEventHandler();
	}

	/**
	 * Registers the new listeners for the event propogation
	 */
	private void registerPanelsForEvents() {
		m_oDeviceDropDownEventHandler.addDropDownChangeListener(m_oDeviceTreeEventListener);
		m_oDeviceTreeEventListener.registerForTreeSelectionEvent(m_oDeviceTableEventHandler);
		m_oDeviceTableEventHandler.addDeviceTableActionListener(m_oDeviceTreeEventListener);
	}

	/**
	 * Sets the preferred and minimum size of the DeviceSelectionPanel
	 */
	private void alignMainPanel() {
		setPreferredSize(new Dimension(680,325));
		setMinimumSize(new Dimension(680,325));
	}

	/**
	 * Creates device dropdown panel and sets the size of drop down panel.
	 * @param bSupportAllVersions
	 * @param bSupportAllTypes
	 * @param iTaskTypeId 
	 * @return DeviceSelectionDropDownPanel
	 */
	private DeviceSelectionDropDownPanel createDeviceDropDownPanel(boolean bSupportAllVersions, boolean bSupportAllTypes, int iTaskTypeId) throws DCException {
		m_iTaskTypeId = iTaskTypeId;
		DeviceSelectionDropDownPanel oDropDownPanel =
				new DeviceSelectionDropDownPanel(bSupportAllVersions,iTaskTypeId, bSupportAllTypes);

		m_oSearchTextField = oDropDownPanel.getSearchTextField();

		// The listener calls m_oDeviceTreePanel, which is assigned only after this method returns.
		m_oSearchTextField.getDocument().addDocumentListener(new DocumentListener() {
			// Plain text documents fire changedUpdate only for attribute changes, so the search
			// filter ignores it.
			public void changedUpdate(DocumentEvent e) { }

			public void insertUpdate(DocumentEvent e) {
				m_oDeviceTreePanel.setTreeNodeVisibleBySearchContent(m_oSearchTextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				m_oDeviceTreePanel.setTreeNodeVisibleBySearchContent(m_oSearchTextField.getText());
			}
		});

		return oDropDownPanel;
	}

	/**
	 * Creates device tree panel with specified button model and tree view type
	 * @param oButtonModel
	 * @param iTreeViewType
	 * @return DeviceTreePanel
	 */
	private DeviceTreePanel createDeviceTreePanel(DeviceTreeToolBarModel oButtonModel,
												  int iTreeViewType) {
		DeviceVersionTreeDescriptor oDescriptor = null;
		
		// For all types, the descriptor uses ids -1 for type and version. This is the same value
		// onDropDownSelecton and getTypeToBeSelected treat as all types.
		if(m_oDeviceDropDownPanel.isBIsAllDevType()){
			int allDevTypeId = -1;
			int allDevTypeVersionId = -1;
			DeviceTypeInfo devTypeInfo = new DeviceTypeInfo();
			devTypeInfo.setDevTypeName(DCConstants.ALL_TYPE);
			devTypeInfo.setDevTypeVersionName(DCConstants.ALL_TYPE);
			devTypeInfo.setDevTypeID(allDevTypeId);
			devTypeInfo.setDevTypeVersionId(allDevTypeVersionId);
			oDescriptor = new DeviceVersionTreeDescriptor(iTreeViewType, "", devTypeInfo);
			oDescriptor.setTreeSelectable(true);
		}else{
			oDescriptor = generateTreeDescriptor(iTreeViewType);
		}
		
		// The local variable shadows the field; the caller assigns the field from the return
		// value.
		DeviceTreePanel m_oDeviceTreePanel = new DeviceTreePanel(oButtonModel, oDescriptor,rootName);

		return m_oDeviceTreePanel;
	}

	/**
	 * Generates the default Tool bar model
	 * @return Default Tool Bar model
	 */
	private static DeviceTreeToolBarModel generateDefaultToolBarModel() {

		DeviceTreeToolBarModel oButtonModel = new DeviceTreeToolBarModel();
		DeviceTreeButtonInfo oDeviceButton = new DeviceTreeButtonInfo(0);

		oButtonModel.addButton(oDeviceButton);

		// The submap button is left out only for a single client that does not show submaps.
		if((!DCFrameWorkUtil.getIsSingleClient()) || (DCFrameWorkUtil.isShowSubMap())){
			DeviceTreeButtonInfo oSubmapButton = new DeviceTreeButtonInfo(1);
			oButtonModel.addButton(oSubmapButton);
		}

		oButtonModel.addVerticalSeperator();

		DeviceTreeButtonInfo oImportButton = new DeviceTreeButtonInfo(6);
		oButtonModel.addButton(oImportButton);

		DeviceTreeButtonInfo oExportButton = new DeviceTreeButtonInfo(7);
		oButtonModel.addButton(oExportButton);
		return oButtonModel;
	}

	/**
	 * Generates the Device tree Descriptor for the specified Input indices.
	 * @param iTreeViewType
	 * @return DeviceVersionTreeDescriptor
	 */
	private DeviceVersionTreeDescriptor generateTreeDescriptor(int iTreeViewType) {
		DeviceVersionTreeDescriptor oTreeDescriptor=new DeviceVersionTreeDescriptor(iTreeViewType, "");
		oTreeDescriptor.setTreeSelectable(true);
		return oTreeDescriptor;
	}

	/**
	 * Returns Current Selected Device Data Model From Table Panel
	 * @return DeviceType - Current Device Type
	 */
	public DeviceType getCurrentDeviceDataModelFromTable() {
		return m_oDeviceTablePanel.getCurrentDeviceDataModel();
	}

	/**
	 * Returns Current Selected Device Type Information
	 * @return DeviceTypeInfo - Current Selected Device Type
	 */
	public DeviceTypeInfo getCurrentDeviceTypeInfo() {
		return m_oDeviceTablePanel.getCurrentDeviceTypeInfo();
	}

	/**
	 * Returns Current Selected Device Version String
	 * @return String - Current Selected Device Version String
	 */
	public String getCurrentDeviceVersion() {
		return m_oDeviceTablePanel.getCurrentDeviceVersion();
	}

	/**
	 * Returns Current Selected Resources From Table for the Current Device Type / Version
	 * @return current Selected Resources From Table for the Current Device Type / Version
	 */
	public Resource[] getCurrentDevices() {
		return m_oDeviceTablePanel.getCurrentDevices();
	}

	/**
	 * Returns the device tree of the tree panel
	 * @return DeviceTree - the device tree
	 */
	public DeviceTree getDeviceTree() {
		return m_oDeviceTreePanel.getDeviceTree();
	}

	/**
	 * Initializes the panel for the resources of the given device type.
	 * Intializes the device type drop down and appropriate tree nodes are selected.
	 * @param oDeviceType
	 */
	public void initializePanelForDeviceType(DeviceType oDeviceType, int iTaskType, int isCreateTask) {

		// A null device type leaves the panel unchanged.
		if (null == oDeviceType) {
			return;
		}

		THashSet<Resource> oResources = oDeviceType.getResources();

		DeviceTypeInfo oDeviceTypeInfo = getTypeToBeSelected(oResources);
		// The type is set before the version, and both before the dropdowns are refreshed, so the
		// refresh starts from this selection.
		m_oDeviceDropDownPanel.setSelectedDeviceType(oDeviceTypeInfo);

		String strVersion = getVersionToBeSelected(oResources);
		m_oDeviceDropDownPanel.setSelectedDeviceVersion(strVersion);
		refreshViewForCurrentDeviceSelection();
		if (isShowImportBtn(oDeviceTypeInfo.getDevTypeID())) {
			createImportButtonPanel();
			m_oDeviceTreePanel.getToolBarPanel().add(importButtonPanel,
					BorderLayout.CENTER);
			// When the query button applies and isCreateTask is 0, the table is not filled here.
			if (isCreateTask != 0) {
				m_oDeviceTablePanel.updateResourcesInTableModel(oResources, true);
			}
		} else {
			m_oDeviceTablePanel.addResourcesInTableModelForInit(oResources);
		}

		DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
		// Tree nodes are selected only for a non-empty set of resources.
		if ((null != oResources) && (0 != oResources.size())) {
			DeviceTreeUtil.setTreeNodeSelectionStateForResources(oDeviceTree, oResources, 0, true);
			oDeviceTree.treeDidChange();
		}
		refreshPanels();
	}

	/**
	 *Returns the DeviceSelectionDropdownPanel
	 *@return - DeviceSelectionDropDownPanel
	 */
	public DeviceSelectionDropDownPanel getDeviceSelectionDropDownPanel() {
		return m_oDeviceDropDownPanel;
	}

	/**
	 * Refreshes the ui for the tree, table and drop down
	 */
	private void refreshPanels() {
		m_oDeviceDropDownPanel.updateUI();
		m_oDeviceTreePanel.updateUI();
		m_oDeviceTablePanel.updateUI();
		updateUI();
	}

	/**
	 * Selects the appropriate device type on the drop down
	 * from the set of resources.
	 *@param THashSet - Set of resources
	 *@return DeviceTypeInfo - the appropriate device type on the drop down
	 */
	private DeviceTypeInfo getTypeToBeSelected(THashSet<Resource> oResources) {

		DeviceTypeInfo m_oDeviceTypeInfo = new DeviceTypeInfo();
		if ((null != oResources) && (0 != oResources.size())) {
			Iterator<Resource> oResItor = oResources.iterator();
			Resource oResource = null;
			// The hash set's iteration order decides which resource counts as first. That resource
			// fixes the candidate type even when it is a secondary.
			for (int i = 0; oResItor.hasNext(); i++) {
				oResource = oResItor.next();
				if (i == 0) {
					//0==i means the first node
					m_oDeviceTypeInfo = (c_oDeviceInfoManager.getDevice(oResource.getDeviceID())).getDeviceTypeInfo();
				} else {
					//not 0==i means not the first node
					if ((3 == oResource.getRoleType())
							&& (-1 != oResource.getStackId())) {
						//means secondary resource
						continue;
					} else {
						//means singleton resource or primary secondary resource
						DeviceTypeInfo oDeviceTypeInfo = (c_oDeviceInfoManager.getDevice(oResource.getDeviceID())).getDeviceTypeInfo();
						// A difference in type id or version id gives the all-types entry (ids
						// -1). Example: resources of types A and A select A; types A and B select
						// all types.
						if ((m_oDeviceTypeInfo.getDevTypeID() != oDeviceTypeInfo.getDevTypeID())
								|| (m_oDeviceTypeInfo.getDevTypeVersionId() != oDeviceTypeInfo.getDevTypeVersionId())) {
							m_oDeviceTypeInfo = new DeviceTypeInfo();
							int allDevTypeId = -1;
							int allDevTypeVersionId = -1;
							m_oDeviceTypeInfo.setDevTypeName(DCConstants.ALL_TYPE);
							m_oDeviceTypeInfo.setDevTypeVersionName(DCConstants.ALL_TYPE_VERSION);
							m_oDeviceTypeInfo.setDevTypeID(allDevTypeId);
							m_oDeviceTypeInfo.setDevTypeVersionId(allDevTypeVersionId);
							break;
						}
					}
				}
			}
		}
		return m_oDeviceTypeInfo;
	}

	/**
	 * Selects the appropriate version on the drop down using the 
	 * set of resources.
	 *@param THashSet - Set of resources
	 *@return String - the appropriate version on the drop down
	 */
	private String getVersionToBeSelected(THashSet<Resource> oResources) {

		if ((null != oResources) && (0 != oResources.size())) {
			Iterator<Resource> oResItor = oResources.iterator();
			Resource oResource = null;
			String strVersion = "";
			// Example: versions V1 and V1 give V1, while V1 and V2 give the localized all-versions
			// text. An empty or null set gives "".
			for (int i = 0; oResItor.hasNext(); i++) {
				oResource = oResItor.next();
				if (i == 0) {
					strVersion = oResource.getDeviceVersion();
				} else {
					if (!strVersion.equals(oResource.getDeviceVersion())) {
						return ResourceManager.getInstance().getResString("DEVICE_VERSION_ALL");
					}
				}
			}
			return strVersion;
		}
		return "";
	}

	/**
     * Releases the resources used by this panel.
     */
	public void disposePanel() {
		// The null checks allow disposal of a panel that was built by a constructor that creates
		// no sub-panels.
		if(null != m_oDeviceDropDownPanel) {
			m_oDeviceDropDownPanel.disposePanel();
		}
		if(null != m_oDeviceTreePanel) {
			m_oDeviceTreePanel.disposePanel();
		}
		if(null != m_oDeviceTablePanel) {
			m_oDeviceTablePanel.disposePanel();
		}
		// The tree listener is unregistered from the upgrade notifier before the handler
		// references are cleared.
		UpgradeFeasibilityNotifier.getInstance().removeUpgradeFeasibilityEventListener(m_oDeviceTreeEventListener);
		m_oDeviceTreeEventListener = null;
		m_oDeviceDropDownEventHandler = null;
		m_oDeviceTableEventHandler = null;
	}

	/**
	 * Updates the toolbar panel by setting the new toollbar with the input toolbar model.
	 * @param oUpdatedToolBarModel
	 */
	public void updateToolBarPanel(DeviceTreeToolBarModel oUpdatedToolBarModel) {
		//setting the given button model to the device tree
		m_oDeviceTreePanel.updateToolBar(oUpdatedToolBarModel);

		// -1 is used while no dropdown selection has been recorded.
		int iDevTypeId = -1;
		if (null != m_oCurrentSelectedDevTypeInfo) {
			iDevTypeId = m_oCurrentSelectedDevTypeInfo.getDevTypeID();
		}

		// The query panel is added again after the tool bar is replaced.
		if (isShowImportBtn(iDevTypeId)) {
			createImportButtonPanel();
			m_oDeviceTreePanel.getToolBarPanel().add(importButtonPanel, BorderLayout.CENTER);
		}
		// update ui
		updateUI();
	}

	/**
	 * Returns the Device Table panel
	 * @return table panel
	 */
	public DeviceSelectionCommTablePanel getDeviceTablePanel() {
		return m_oDeviceTablePanel;
	}

	/**
	 * Returns the Device tree Panel
	 * @return tree Panel
	 */
	public DeviceTreePanel getDevcieTreePanel() {
		return m_oDeviceTreePanel;
	}

	/**
	 * create ImportButton Panel
	 */
	private void createImportButtonPanel() {
		// The panel and button are built once; later calls reuse the same instance.
		if (null == importButtonPanel) {
			importButtonPanel = new JPanel();
			importButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
			importButton = new JButton(ResourceManager.getInstance()
					.getResString("BUTTON_QUERY_BOARDINFO") + " >>");
			importButton.setName("TaskMgmt_DeviceSelectionPanel_queryButton");
			importButton.setPreferredSize(new Dimension(80, 20));

			// Task types 5, 4 and 13 get the software status query tooltip, and 0 and 1 get the
			// main board tooltip. Other task types get no tooltip.
			if (m_iTaskTypeId == 5
					|| m_iTaskTypeId == 4
					|| m_iTaskTypeId == 13) {

				importButton.setToolTipText(ResourceManager.getInstance()
						.getResString("QUERY_SWDL_DLG_PROGRESS_TITLE"));
			} else if (m_iTaskTypeId == 0 
					|| m_iTaskTypeId == 1) {
				importButton.setToolTipText(ResourceManager.getInstance()
						.getResString("QUERY_MAIN_BOARD_NUM_TITLE"));
			}
			importButtonPanel.add(importButton);
			importButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent oEvent) {
					importButton_actionPerformed();
				}
			});
		}
	}

	/**
	 * import Button Action Performed
	 */
	private void importButton_actionPerformed() {
		// Starts a fresh accumulator for setMainBoardNumInfo; its size is compared against
		// deviceCount.
		oResources = new THashSet();
		List selectedResources = m_oDeviceTreePanel.getSelectedResources();
		if (selectedResources.size() == 0) {
			DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
					.getResString("NO_DEVICES_SELECTED"), ResourceManager
					.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		THashSet<Resource> currentResourceList = m_oDeviceTablePanel.getCurrentResources();
		List devicesIDList = new ArrayList();
		// Only devices not already in the table are queried; if all are already there, only the
		// button colour is reset.
		for (Object resource : selectedResources) {
			// ignore the devices already in the table
			if(currentResourceList.contains(resource)){
				continue;
			}
			devicesIDList.add(Integer.valueOf(((Resource) resource).getDeviceID()));
		}
		if(devicesIDList.size() == 0){
			setImportButtonColor(this.getBackground());
			return;
		}
		// The offline path sends no request. It sets status 0 on every selected resource,
		// including those already in the table, and pushes them straight to the table.
		if (m_isOfflineTask 
				|| (null != m_oFirstStepPanel && m_oFirstStepPanel.isSelectOffline())) {
			// offline task
			int iSize = selectedResources.size();
			THashSet<Resource> oResourceslst = new THashSet();
			AsnDCSWDLStatusNotify asnDCSWDLStatusNotify = new AsnDCSWDLStatusNotify();
			asnDCSWDLStatusNotify.oSWDLStatus.value = AsnDCSWDLStatusEnum.UNKNOW;
			for (int i = 0; i < iSize; i++) {
				Resource oResource = (Resource) selectedResources.get(i);
				oResource.getProgressInfo().setSWDLStatus(TaskCommUtil.getSWDLStatusRes(asnDCSWDLStatusNotify.oSWDLStatus.value));
				oResourceslst.add(oResource);
			}
			m_oDeviceTablePanel.updateResourcesInTableModel(oResourceslst, true);
			importButton.setBackground(m_oDeviceTablePanel.getBackground());
			return;
		} else {
			// The online path holds the task table panel's lock. updateSWDLStatus takes the same
			// lock again, which Java monitors allow because they are reentrant.
			synchronized (DCFrameWorkUtil.getTaskTablePanel().getSynObject()) {
				// online task
				if(m_iTaskTypeId == 5
						|| m_iTaskTypeId == 4
						|| m_iTaskTypeId == 13){
					updateSWDLStatus(devicesIDList);
				}else if (m_iTaskTypeId == 0 
						|| m_iTaskTypeId == 1) {
					queryMainBoardNumInfo(devicesIDList);
				}
				else {
					DCDebugTracer.trace("do not need handle it, m_iTaskTypeId " + m_iTaskTypeId);
				}
			}
		}
	}

    /**
     * update SWDL Status
     * @param devicesIDList - device id list
     */
	private void updateSWDLStatus(List<Integer> devicesIDList) {
		// Offline, each device is set to status 0 through setResourceSWDLStatus, and no request is
		// sent.
		if (m_isOfflineTask
				|| (null != m_oFirstStepPanel && m_oFirstStepPanel
						.isSelectOffline())) {
			int iSize = devicesIDList.size();
			AsnDCSWDLStatusNotify asnDCSWDLStatusNotify = new AsnDCSWDLStatusNotify();
			asnDCSWDLStatusNotify.oSWDLStatus.value = AsnDCSWDLStatusEnum.UNKNOW;
			for (int i = 0; i < iSize; i++) {
				int iDevId = devicesIDList.get(i);
				asnDCSWDLStatusNotify.iDevID = BigInteger.valueOf(iDevId);
				setResourceSWDLStatus(asnDCSWDLStatusNotify);
			}
		} else {
			synchronized (DCFrameWorkUtil.getTaskTablePanel().getSynObject()) {
				String[] columnNames = {
						ResourceManager.getInstance().getResString(
								"DEVICE_NAME"),
						ResourceManager.getInstance().getResString(
								"TBL_COLUMN_NAME_STATUS") };
				final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(
						43981, devicesIDList,
						columnNames);
				int iReqId = DCFrameWorkUtil.generateRequestId();
				commonFileCheckResultDlg.setProgressDlgId(iReqId);
				commonFileCheckResultDlg.setTitle(ResourceManager.getInstance()
						.getResString("QUERY_SWDL_DLG_PROGRESS_TITLE"));
				// The dialog and this panel are handed to the task table panel before
				// refreshSWDLStatus is called.
				DCFrameWorkUtil.getTaskTablePanel().setResultDlg(
						commonFileCheckResultDlg);
				DCFrameWorkUtil.getTaskTablePanel().setDeviceSelectionPanel(
						this);
				try {
					TaskAsynCommController.getInstance().refreshSWDLStatus(
							iReqId, -1, devicesIDList);
					// The dialog is shown later on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							commonFileCheckResultDlg.setVisible(true);
						}
					});
				} catch (DCException e) {
					// On failure the dialog is disposed before it is ever shown, and the error
					// code is reported.
					DCDebugTracer.trace(e);
					commonFileCheckResultDlg.dispose();
					DCOptionPane.showErrorDialog(DCFrameWorkUtil
							.getMainFrame(), e.getErrorCode());
				}
			}
		}
	}

	/**
	 * query Main Board Num Info
	 * @param devicesIDList - 已选择的网元Id
	 */
	private void queryMainBoardNumInfo(List<Integer> devicesIDList) {
		AsnDCMainBoardNumReq oReq = new AsnDCMainBoardNumReq();
		try {
			// 产生一个request Id
			int iReqId = DCFrameWorkUtil.generateRequestId();
			DCDebugTracer.trace("queryMainBoardNumInfo(the request id is "
					+ iReqId + ")");
			oReq.oReqID = BigInteger.valueOf(iReqId);
			IDeviceInfoManager oDevInfoMgr = DeviceInfoManagerImpl
					.getInstance();
			boolean isQueryMainBoardNum = false;
			AsnDCMainBoardNumEnum oNotSupport = new AsnDCMainBoardNumEnum(
					0);
			AsnDCMainBoardNumEnum oUnknown = new AsnDCMainBoardNumEnum(
					1);
			List<Integer> oTmpDevIdLst = new ArrayList<Integer>();
			// deviceCount must be set before the loop, because setMainBoardNumInfo is called
			// inside it and compares the accumulated set against this count.
			deviceCount = devicesIDList.size();
			for (Integer integer : devicesIDList) {
				int iDevId = integer;
				DeviceInfo oDevInfo = oDevInfoMgr.getDevice(iDevId);
				// A device unknown to the manager is checked as type 0.
				int iDevTypeId = 0;
				if(null != oDevInfo){
					iDevTypeId = oDevInfo.getDeviceTypeInfo().getDevTypeID();
				}
				if (DCCommonUtil.isCheckMainAndStandbyBoard(iDevTypeId)) {
					// An offline task marks supported devices as unknown (1) at once and sends no
					// request for them.
					if(m_isOfflineTask){
						//离线任务
						setMainBoardNumInfo(iDevId, oUnknown);
						continue;
					}
					isQueryMainBoardNum = true;
					oReq.iDeviceIdLst.add(BigInteger.valueOf(iDevId));
				} else {
					oTmpDevIdLst.add(iDevId);
					// Unsupported devices are marked 0 right away and listed in the dialog as not
					// needing a query.
					setMainBoardNumInfo(iDevId, oNotSupport);
				}
			}
			// If every device was resolved locally, no request is sent and no progress dialog
			// appears.
			if (!isQueryMainBoardNum) {
				// 没有需要查询的网元，不需要弹出进度框
				return;
			}
			DCDebugTracer.trace("queryMainBoardNumInfo(the devices are : "
					+ oReq.iDeviceIdLst.toString() + ")");
			// 插入进度框给用户提示
			String[] columnNames = {
					ResourceManager.getInstance().getResString("DEVICE_NAME"),
					ResourceManager.getInstance().getResString(
							"OPERATION_RESULT") };
			final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(
					44084, devicesIDList,
					columnNames);
			commonFileCheckResultDlg.setProgressDlgId(iReqId);
			commonFileCheckResultDlg.setTitle(ResourceManager.getInstance()
					.getResString("QUERY_MAIN_BOARD_NUM_TITLE"));
			String strOprResult = ResourceManager.getInstance().getResString(
					"NOT_NEED_TO_QUERY_MAIN_BOARD_NUM");
			for (Integer integer : oTmpDevIdLst) {
				int iDevId = integer;
				refreshProgressDlg(iDevId, strOprResult, commonFileCheckResultDlg);
			}

			// 把进度框传给任务表格面板(外部)使用
			DCFrameWorkUtil.getTaskTablePanel().setResultDlg(commonFileCheckResultDlg);
			DCFrameWorkUtil.getTaskTablePanel().setDeviceSelectionPanel(this);

			// 发送查询请求
			TaskAsynCommControllerProxy.queryMainBoardNum(oReq);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					commonFileCheckResultDlg.setVisible(true);
				}
			});
		} catch (Exception e) {
			DCDebugTracer.trace(e);
			DCOptionPane.showMessageDialog(this, e.getMessage(), ResourceManager
					.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
		}
		if (getDeviceTree() == null) {
			DCDebugTracer.trace("queryMainBoardNumInfo getdevicetree is null");
		}
	}

	/**
	 * set Import Button Color
	 * @param color - color
	 */
	public void setImportButtonColor(Color color) {
		if (importButton != null) {
			importButton.setBackground(color);
		}
	}

	/**
	 * refresh Progress Dlg
	 * @param devID - device id
	 * @param sOperationName - operation name
	 * @param oDlg - CommonProgressDlg
	 */
	private void refreshProgressDlg(int devID,
			String sOperationName,
			CommonProgressDlg oDlg) {
		DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(devID);
		// An unknown device is listed by its numeric id instead of name(ip).
		if( null == devInfo ){
			oDlg.setProgress(devID, String.valueOf(devID), ResourceManager.getInstance().getResString("DEVICE_INFORMATION_EMPTY"));
			DCDebugTracer.trace("devInfo :null!");
			return ;
		}
		int iDevID = devInfo.getDevId();
		String devName = devInfo.getDevName();
		String devIP = devInfo.getDevIPAddress();
		String sDisplayName = devName + "(" + devIP + ")";
		oDlg.setProgress(iDevID, sDisplayName, sOperationName);
	}

	/**
	 * get Import Button Color
	 * @return current color
	 */
	public Color getImportButtonColor() {
		// Returns null until the query button has been created.
		if (null == importButton) {
			return null;
		}
		return importButton.getBackground();
	}

	/**
	 * set ResourceSWDL Status
	 * @param asnDCSWDLStatusNotify
	 */
	public void setResourceSWDLStatus(AsnDCSWDLStatusNotify asnDCSWDLStatusNotify) {
		List selectedResources = m_oDeviceTreePanel.getSelectedResources();
		THashSet<Resource> oResources = new THashSet();
		// Only the first selected resource with the notified device id is updated. If none
		// matches, an empty set is passed to the table.
		for (int i = 0; i < selectedResources.size(); i++) {
			Resource res = (Resource) selectedResources.get(i);
			if (res.getDeviceID() == asnDCSWDLStatusNotify.iDevID
					.intValue()) {
				res.getProgressInfo().setSWDLStatus(TaskCommUtil.getSWDLStatusRes(asnDCSWDLStatusNotify.oSWDLStatus.value));
				res.getProgressInfo().setIntSWDLStatus(asnDCSWDLStatusNotify.oSWDLStatus.value);
				oResources.add(res);
				break;
			}
		}
		m_oDeviceTablePanel.updateResourcesInTableModel(oResources, true);
		// Expects importButton to have been created.
		importButton.setBackground(m_oDeviceTablePanel.getBackground());
	}
	
	private int getSelectDevTypeId() {
		int iDevTypeId = -1;
		// Returns -1 until a dropdown selection has been recorded. If the dropdown's current type
		// differs from the recorded one, the dropdown's type is used.
		if(null != m_oCurrentSelectedDevTypeInfo){
			DeviceTypeInfo devType = m_oDeviceDropDownPanel.getSelectedDeviceType();
			if(!devType.equals(m_oCurrentSelectedDevTypeInfo)){
				iDevTypeId = devType.getDevTypeID();
			}else{
				iDevTypeId = m_oCurrentSelectedDevTypeInfo.getDevTypeID();
			}
		}
		return iDevTypeId;
	}
	
	public void refreshDevTree(){
		m_oDeviceTreePanel.getDeviceTree().updateUI();
	}
}
