/*
 * Shows a modal dialog for creating a network element. A subnet tree on the left picks the parent
 * node, and a form on the right collects the element ID or TID, the name, the gateway type and
 * address, the port or TSAP, the user and the password. The constructor builds the widgets
 * (jbInit), applies the device-type settings (initCfg), wires the listeners (initAction) and then
 * fills the tree, in that order. Apply, OK and Enter run addNE on a worker thread. addNE validates
 * the form, sends one add request and, on success, remembers the port, user and address per
 * protocol and gateway type so the form can be pre-filled later. The MML/TL1 radio buttons, the
 * IP/OSI gateway combo and the pre-config check box show or hide the red asterisks that mark
 * fields that must be filled.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKResponseReceiver;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.TKTextChangeAdapter;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComboBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKIPComboBoxEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKIpTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKOSIComboBoxEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKConfigFactory;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnToolkitAddNEReq;
import com.huawei.te.toolkit.AsnToolkitAddNERsp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TKDynamicAddNEDlg extends TKDynamicAddNEDlgDef implements
		TKResponseReceiver {
	/**
	 * Disabled by initLocation and enabled by edits. Its enabled state decides what OK and Enter
	 * do: add the element first, or just close.
	 */
	private TKButton jApplyBtn = new TKButton();
	/**
	 * Root of the subnet tree model. initSubnetTree gives it node ID 0, so choosing it makes addNE
	 * send parent ID 0. getNode searches only its direct children.
	 */
	TKObjectTreeNode root = new TKObjectTreeNode("root");// 根节点
	/**
	 * Compared against "mml" and "tl1" to decide which set of remembered gateway values jbInit and
	 * initCfg restore.
	 */
	String typeStr = TKProfileFactory.getCfgString("dev", "type");
	/**
	 * "all" keeps the MML/TL1 radio panel visible. Any other value hides it, and "tl1" also
	 * switches the form into TL1 mode in initCfg.
	 */
	String devtype = TKConfigFactory.getDevType();
	/**
	 * Holds two TKNameValuePair items: value 1 for an IP gateway and value 3 for an OSI gateway.
	 * Every handler reads the selected item's value, not its index.
	 */
	TKComboBox jGateTypeComboBox = new TKComboBox();
	boolean exist = false;

	/**
	 * 文本域内容改变的事件适配器
	 */
	private TKTextChangeAdapter changer = new TKTextChangeAdapter() {
		// Shared by the TID, name, port, user and password fields, so any edit of them makes Apply
		// available again after a successful add disabled it.
		public void onChanged() {
			jApplyBtn.setEnabled(true);
		}
	};

	/**
	 * NEID域内容改变的事件适配器
	 */
	private TKTextChangeAdapter neIdchanger = new TKTextChangeAdapter() {
		// parseNEIDStr sets neName as a side effect, so the name field follows the ID as it is
		// typed. "133-255" fills "NE133_255" and "5" fills "NE5". An invalid entry leaves the name
		// as it was, and an emptied ID clears it.
		public void onChanged() {
			jApplyBtn.setEnabled(true);
			String input = jNEIDText.getText();
			int neId = parseNEIDStr(input);
			if (neId > 0) {
				jNENameText.setText("NE" + neName);
			}
			else if (input.equals("")) {
				jNENameText.setText("");
			}
		}
	};
	/**
	 * Listens to the gateway-address editor field held in neIPTextField when initAction runs. The
	 * no-argument onChanged is left empty; the DocumentEvent overload below does the work.
	 */
	private TKTextChangeAdapter mIPChanger = new TKTextChangeAdapter() {
		public void onChanged() {

		}

		/**
		 * 网关ip域内容自动变化时的处理
		 */
		public void onChanged(DocumentEvent e) {
			// A removal enables Apply only while the address field has focus, so a removal made
			// while it lacks focus does not count. An insertion always enables it. isOnchange
			// currently returns true, so in those cases the button is simply turned on.
			final DocumentEvent.EventType type = e.getType();
			final DocumentEvent ev = e;
			ev.getType();
			if (type == DocumentEvent.EventType.REMOVE) {
				boolean hasFocus = neIPTextField.hasFocus();// hasFocus
				if (hasFocus) {
					jApplyBtn.setEnabled(isOnchange());
				}

			} else {
				jApplyBtn.setEnabled(isOnchange());

			}
		}
	};

	/**
	 * Construct the dialog
	 */
	public TKDynamicAddNEDlg(int parentNodeId, int funcId) {
		// The order is needed. The combo items must exist before jbInit, which may select index 1
		// for OSI. jbInit assigns neIPTextField, which initAction then registers. Listeners are
		// added only after jbInit and initCfg have restored the remembered values, so those
		// setText calls neither reach the change adapters nor fire the gateway handler.
		super(TKResourceManager.getMainFrame());
		setTitle(res.getString("CreateNE"));
		this.setModal(true);
		this.parentNodeId = parentNodeId;
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// 类型
		jGateTypeComboBox.addItem(new TKNameValuePair(1, res
				.getString("IP_Gate")));
		jGateTypeComboBox.addItem(new TKNameValuePair(3, res
				.getString("OSI_Gate")));
		jGateTypeComboBox.setSelectedIndex(0);

		this.funcID = funcId;

		jbInit();
		initCfg();
		// 初始化事件
		initAction();
		// 生成子网树结构
		ArrayList nodeList = TKDeviceFactory.instance().getDeviceListFromLocal(
				11, 1);
		initSubnetTree(nodeList);

		TKScreenToolKit.centerLocateToScreen(this);
	}

	/**
	 * 默认构造函数
	 */
	public TKDynamicAddNEDlg() {
		// Uses parent node 0, the root, and function ID 0, which addNE sends as fatherID and
		// funcID unless a tree node is selected.
		this(0, 0);
	}

	/**
	 * 生成子网树
	 * 
	 * @param nodeList
	 *            ArrayList 如果有的话就是下层节点，根确定
	 */
	private void initSubnetTree(ArrayList nodeList) {
		// Gives the root a property with ID 0 and type ROOT before updateAllNodes attaches subnets
		// under it. Single selection matches addNE, which reads only one selection path to get the
		// parent node.
		TKTreeNodeProp nodeProperty = new TKTreeNodeProp("root");
		nodeProperty.setNodeID(0);
		nodeProperty.nodeType = TKObjectTreeNode.NODE_TYPE_ROOT;
		this.root.setUserObject(nodeProperty);
		updateAllNodes(nodeList);
		DefaultTreeModel treeModel = new DefaultTreeModel(this.root);
		jTreeSubnet.setModel(treeModel);
		jTreeSubnet.setCellRenderer(new TKNodeCellRenderer());
		TreeSelectionModel selectionModel = jTreeSubnet.getSelectionModel();
		selectionModel
				.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Runs after jbInit and overrides it. For device type "tl1" it hides the ID and name rows,
	 * shows the TID row, and restores port and user for the remembered gateway type. A remembered
	 * type of -1 is handled like 1 (TCP) and 3 like OSI. It checks the pre-config box and hides
	 * all three asterisks.
	 */
	private void initCfg() {
		if (!devtype.equals("all")) {
			jRadioBtnPanel.setVisible(false);
		}
		if (devtype.equals("tl1")) {
			isMml = false;
			jTL1NERadioBtn.setSelected(true);
			jNEIDLbl.setVisible(false);
			jNEIDText.setVisible(false);
			jNENameLbl.setVisible(false);
			jNENameText.setVisible(false);
			jTIDLbl.setVisible(true);
			jTIDText.setVisible(true);
			if (typeStr.equals("mml")) {
				if (lastMMLGatewayType == 1
						|| lastMMLGatewayType == -1) {
					jPortLbl.setText(res.getString("Port"));
					jPortText.setText(lastMMLTCPPORT);
					jUserText.setText(lastMMLTCPUSER);
				} else if (lastMMLGatewayType == 3) {
					jPortLbl.setText(res.getString("TSAP"));
					jPortText.setText(lastMMLOSIPORT);
					jUserText.setText(lastMMLOSIUSER);
				}
			} else if (typeStr.equals("tl1")) {
				if (lastTL1GatewayType == 1
						|| lastTL1GatewayType == -1) {
					jPortLbl.setText(res.getString("Port"));
					jPortText.setText(lastTL1TCPPORT);
					jUserText.setText(lastTL1TCPUSER);
				} else if (lastTL1GatewayType == 3) {

					jPortLbl.setText(res.getString("TSAP"));
					jPortText.setText(lastTL1OSIPORT);
					jUserText.setText(lastTL1OSIUSER);
				}
			}
			jCheckBoxPreAdd.setSelected(true);
			jXLblID.setVisible(false);
			jXLblName.setVisible(false);
			jXLblTID.setVisible(false);
		}

	}

	/**
	 * Component initialization
	 */
	private void jbInit() {
		// help
		Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
		// Help is bound through the Toolkit4T2kInterface instance when getInstance returns one,
		// and through TKHelpMgr on the root pane and the dialog otherwise; both use the key
		// "addNeDlg".
		if (inf != null) {
			inf.helpComponent(this.getContentPane(), "addNeDlg");
		} else {
			TKHelpMgr.instance().helpRootPane(getRootPane());
			TKHelpMgr.instance().helpComponent(this, "addNeDlg");
		}

		setSize(650, 480);
		// 初始化按钮以及radio按钮的名字
		initName();
		// Registers OK, Apply and Cancel under one alignment mark so TKComponentToolkit can align
		// them as a group.
		String alignMark = "AA";
		TKComponentToolkit.addAlignComponent(alignMark, jOkBtn);
		TKComponentToolkit.addAlignComponent(alignMark, jApplyBtn);
		TKComponentToolkit.addAlignComponent(alignMark, jCancelBtn);

		// 初始化UI
		initLocation();

		JPanel applyPanel = new JPanel();

		applyPanel.add(jOkBtn, null);
		applyPanel.add(jCancelBtn, null);
		applyPanel.add(jApplyBtn, null);
		TKComponentToolkit.instance().addButtonsFocusAdapter(
				new JButton[] { jOkBtn, jCancelBtn, jApplyBtn },
				0);
		jPanelButton.add(applyPanel, BorderLayout.EAST);
		jPanelButton.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));

		// 将树状结构面板和添加网元面板放到一个split pane中

		JSplitPane jSplitPane1 = new TKSplitPane();

		// The tree goes on the left and the NE form on the right, with the divider starting 180
		// pixels from the left edge.
		jSplitPane1.setLeftComponent(jScrollPaneTree);

		jSplitPane1.setRightComponent(jPanelAddNe);

		jSplitPane1.setDividerSize(7);

		jSplitPane1.setDividerLocation(180);

		JPanel mainPanel = new JPanel();

		mainPanel.setLayout(new BorderLayout());

		mainPanel.add(jSplitPane1, BorderLayout.CENTER);

		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		getContentPane().add(jPanelButton, BorderLayout.SOUTH);
		// The button group makes MML and TL1 mutually exclusive, and MML starts selected.
		bg.add(jMMLNERadioBtn);
		bg.add(jTL1NERadioBtn);
		jMMLNERadioBtn.setSelected(true);
		jPortText.setText(lastMMLTCPPORT);
		if (jMMLNERadioBtn.isSelected()) {
			jUserText.setText(lastMMLTCPUSER);
		} else {// TL1
			jUserText.setText(lastTL1TCPUSER);
		}

		// The IP editor is installed first. Its editor component is cast to TKTextField and kept
		// in neIPTextField, which the restore code below and the handlers write into. Each editor
		// swap must re-read it.
		jGateAddressComboBox.setEditor(new TKIPComboBoxEditor());
		jGateAddressComboBox.setEditable(true);
		// 用本地存储的数据初始化界面
		javax.swing.ComboBoxEditor ipeditor = jGateAddressComboBox.getEditor();
		neIPTextField = (TKTextField) ipeditor.getEditorComponent();
		jTIDLbl.setVisible(false);
		jTIDText.setVisible(false);
		jXLblID.setVisible(false);
		jXLblName.setVisible(false);
		jXLblTID.setVisible(false);
		// MML
		if (jMMLNERadioBtn.isSelected() || typeStr.equals("mml")) {
			if (lastMMLGatewayType == 1) {
				jGateTypeComboBox.setSelectedIndex(0);
				jUserText.setText(lastMMLTCPUSER);
				jPortText.setText(lastMMLTCPPORT);
				neIPTextField.setText(lastMMLTCPIP);
				jGateAddressLbl.setText(res.getString("GatewayAddress"));
				jPortLbl.setText(res.getString("Port"));
				jSearchGateBtn.setVisible(true);
				jSearchGateBtn.setEnabled(true);
			}
			if (lastMMLGatewayType == 3) {
				jGateAddressComboBox.removeAllItems();
				jGateAddressComboBox.setEditor(new TKOSIComboBoxEditor());
				ipeditor = jGateAddressComboBox.getEditor();
				neIPTextField = (TKTextField) ipeditor.getEditorComponent();
				jGateTypeComboBox.setSelectedIndex(1);
				jUserText.setText(lastMMLOSIUSER);
				jPortText.setText(lastMMLOSIPORT);
				neIPTextField.setText(lastMMLOSIIP);
				jGateAddressLbl.setText(res.getString("GatewayAddress_OSI"));
				jPortLbl.setText(res.getString("TSAP"));
				jXLblID.setVisible(true);
				jXLblName.setVisible(true);
				jSearchGateBtn.setVisible(false);
			}
		}
		// TL1
		if (jTL1NERadioBtn.isSelected() || typeStr.equals("tl1")) {
			if (lastTL1GatewayType == 1) {
				jGateTypeComboBox.setSelectedIndex(0);
				jUserText.setText(lastTL1TCPUSER);
				jPortText.setText(lastTL1TCPPORT);
				neIPTextField.setText(lastTL1TCPIP);
				jGateAddressLbl.setText(res.getString("GatewayAddress"));
				jPortLbl.setText(res.getString("Port"));
				jSearchGateBtn.setVisible(true);
				jSearchGateBtn.setEnabled(true);
			}
			if (lastTL1GatewayType == 3) {
				jGateAddressComboBox.removeAllItems();
				jGateAddressComboBox.setEditor(new TKOSIComboBoxEditor());
				ipeditor = jGateAddressComboBox.getEditor();
				neIPTextField = (TKTextField) ipeditor.getEditorComponent();
				jGateTypeComboBox.setSelectedIndex(1);
				jUserText.setText(lastTL1OSIUSER);
				jPortText.setText(lastTL1OSIPORT);
				neIPTextField.setText(lastTL1OSIIP);
				jGateAddressLbl.setText(res.getString("GatewayAddress_OSI"));
				jPortLbl.setText(res.getString("TSAP"));
				jXLblTID.setVisible(true);
				jSearchGateBtn.setVisible(false);
			}
		}

		// jNEIDText
		jNEIDText.setColumns(19);
		jApplyBtn.setName("_Button_Apply");
		jCancelBtn.setName("_Button_Cancel");
		jCheckBoxPreAdd.setName("_CheckBox_PreAdd");
		jGateAddressComboBox.setName("_ComboBox_GateAddress");
		jGateTypeComboBox.setName("_ComboBox_GateType");
		jMMLNERadioBtn.setName("_RadioButton_MML");
		jNEIDText.setName("_TextField_NEID");
		jNENameText.setName("_TextField_NEName");
		jOkBtn.setName("_Button_OK");
		jPassText.setName("_TextField_PassWord");
		jPortText.setName("_TextField_Port");
		jSearchGateBtn.setName("_Button_Search");
		jTIDText.setName("_TextField_TID");
		jTL1NERadioBtn.setName("_RadioButton_TL1");
		jTreeSubnet.setName("_Tree_Subnet");
		jUserText.setName("_TextField_User");

	}

	/**
	 * init the location of componentes*
	 */
	private void initLocation() {

		// Lays out jPanel5 with GridBagConstraints: column 0 holds the asterisks, column 1 the
		// labels, column 2 the inputs and column 3 the search button. The name and TID rows share
		// the same cells, and only one of them is visible at a time.
		jPortLbl.setText(res.getString("Port") + ":");

		jLabel3.setText("*");
		jLabel4.setText("*");
		jLabel5.setText("*");
		jLabel6.setText("*");
		jLabel7.setText("*");
		jXLblName.setText("*");
		jXLblID.setText("*");
		jXLblTID.setText("*");
		jLabel3.setForeground(Color.red);
		jLabel4.setForeground(Color.red);
		jLabel5.setForeground(Color.red);
		jLabel6.setForeground(Color.red);
		jLabel7.setForeground(Color.red);
		jXLblName.setForeground(Color.red);
		jXLblID.setForeground(Color.red);
		jXLblTID.setForeground(Color.red);
		// Apply stays off until the first edit, so OK on an untouched form only closes the dialog.
		jApplyBtn.setEnabled(false);
		jCheckBoxPreAdd.setAlignmentY((float) 0.0);
		jCheckBoxPreAdd.setMaximumSize(new Dimension(19, 19));
		jCheckBoxPreAdd.setMargin(new Insets(0, 0, 0, 0));
		jCheckBoxPreAdd.setSelected(true);
		jGateAddressComboBox.setPreferredSize(new Dimension(123, 20));
		jGateAddressComboBox.setActionCommand("comboBoxChanged");
		jScrollPaneTree.setBorder(titledBorder1);
		jScrollPaneTree.getViewport().add(jTreeSubnet, null);
		jPanel5.setBorder(null);
		jPanelAddNe.setBorder(titledBorder2);
		jRadioBtnPanel.setBorder(null);
		jTreeSubnet.setBorder(titledBorder4);
		jPanel5.add(jNEIDText, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
						12, 0, 0), 0, 0));
		jPanel5.add(jNENameText, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
						20, 12, 0, 0), 0, 0));
		// Same cell as jNENameText. The MML/TL1 handlers hide one of the two, so they never show
		// together.
		jPanel5.add(jTIDText, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 12, 0, 0), 0, 0));
		jPanel5.add(jLabel7, new GridBagConstraints(0, 6, 0, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 2, 0, 0), 0, 0));
		jPanel5.add(jPassLbl, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 0, 0), 0, 0));
		jPanel5.add(jUserLbl, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 0, 0), 0, 0));
		jPanel5.add(jLabel6, new GridBagConstraints(0, 5, 0, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 2, 0, 0), 0, 0));
		jPanel5.add(jPortLbl, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 0, 0), 0, 0));
		jPanel5.add(jCheckBoxLbl, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 10, 0), 0, 0));
		jPanel5.add(jNENameLbl, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 0, 60), 0, 0));
		jPanel5.add(jTIDLbl, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 0, 60), 0, 0));
		// Gateway address sits in row 3, beside the search button in column 3, which is hidden for
		// OSI gateways.
		jPanel5.add(jGateAddressComboBox, new GridBagConstraints(2, 3, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(20, 12, 0, 0), 0, 0));
		jPanel5.add(jGateTypeLbl, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 4, 0, 18), 0, 0));

		jPanel5.add(jSearchGateBtn, new GridBagConstraints(3, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(20, 0, 0, 0), 0, 0));
		jPanel5.add(jPortText, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
						20, 12, 0, 0), 0, 0));
		// The only component here with horizontal weight and an internal pad of 126, so this
		// column takes the spare width.
		jPanel5.add(jGateTypeComboBox, new GridBagConstraints(2, 2, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(20, 12, 0, 0), 126, 0));
		jPanel5.add(jUserText, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
						20, 12, 0, 0), 0, 0));
		jPanel5.add(jPassText, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
						20, 12, 0, 0), 0, 0));
		jPanel5.add(jCheckBoxPreAdd, new GridBagConstraints(2, 7, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(20, 12, 10, 0), 0, 0));
		jPanel5.add(jGateAddressLbl, new GridBagConstraints(1, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(20, 4, 0, 0), 0, 0));
		jPanel5.add(jNEIDLbl, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						4, 0, 0), 0, 0));

		jPanel5.add(jLabel5, new GridBagConstraints(0, 4, 0, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 2, 0, 0), 0, 0));
		jPanel5.add(jXLblName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						2, 0, 0), 0, 0));
		jPanel5.add(jXLblID, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 2, 0, 0), 0, 0));
		jPanel5.add(jXLblTID, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 2, 0, 0), 0, 0));
		jPanel5.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						20, 2, 0, 0), 0, 0));
		jPanel5.add(jLabel4, new GridBagConstraints(0, 3, 0, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						28, 2, 0, 0), 0, 0));
		jRadioBtnPanel.add(jMMLNERadioBtn, null);
		jRadioBtnPanel.add(jTL1NERadioBtn, null);
		jPanelAddNe.add(jPanel5, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		jPanelAddNe.add(jRadioBtnPanel, new GridBagConstraints(0, 0, 2, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		jPanelButton.setLayout(new BorderLayout());
	}

	/**
	 * init the name of components
	 */
	private void initName() {
		// 初始化名字
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(), res
				.getString("NeProperty"));
		// The borders created here are applied later by initLocation, so initName has to run
		// first, as jbInit does.
		titledBorder4 = new TitledBorder("");
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(), res
				.getString("PleaseSelectSubnet"));

		// jPanelAddNe
		jPanelAddNe.setLayout(gridBagLayout5);

		// jRadioButtonPanel
		jRadioBtnPanel.setLayout(flowLayout2);

		// jTL1NERadioBtn
		jTL1NERadioBtn.setText(res.getString("TL1_NE"));
		// jMMLNERadioBtn
		jMMLNERadioBtn.setText(res.getString("MML_NE"));
		// jNEIDLbl
		jNEIDLbl.setText(res.getString("Ne_Id") + ":");
		jNEIDText.setText("");
		jNEIDText.setPreferredSize(new Dimension(11, 20));
		jNEIDText.setToolTipText(res.getString("NeIdHint"));
		jTIDLbl.setText(res.getString("Ne_TID") + ":");
		jTIDText.setText("");
		jTIDText.setPreferredSize(new Dimension(11, 20));
		// jPanel5 needs its GridBagLayout before initLocation adds children with
		// GridBagConstraints. initName runs before initLocation for this reason.
		jPanel5.setLayout(gridBagLayout2);
		// jNENameLbl
		jNENameLbl.setText(res.getString("Ne_Name") + ":");
		// jNENameText
		jNENameText.setPreferredSize(new Dimension(91, 20));
		jNENameText.setText("");
		// jGateTypeLbl
		jGateTypeLbl.setText(res.getString("GatewayType") + ":");
		jGateAddressLbl.setText(res.getString("GatewayAddress") + ":");
		// jSearchBtn
		jSearchGateBtn.setRolloverEnabled(true);
		jSearchGateBtn.setText(res.getString("Search"));
		jSearchGateBtn.setMargin(new Insets(0, 0, 0, 0));
		// jUserLbl
		jUserLbl.setText(res.getString("UserName") + ":");
		// jPassLbl
		jPassLbl.setText(res.getString("UserPass") + ":");
		// jCheckBoxLbl
		jCheckBoxLbl.setText(res.getString("PreConfig") + ":");
		// jPassText
		jPassText.setText("");
		// jOkBtn
		jOkBtn.setText(res.getString("Ok"));
		// jApplyBtn
		jApplyBtn.setText(res.getString("Apply"));
		// jCancelBtn
		jCancelBtn.setText(res.getString("Cancel"));
	}

	/**
	 * Initialize listeners.
	 */
	private void initAction() {
		// 网关IP域的自动变化事件
		mIPChanger.addTextComponent(neIPTextField);
		// Each text field gets a change adapter. The NEID field gets the one that also derives the
		// name, and the gateway editor gets the focus-sensitive one.
		neIdchanger.addTextComponent(jNEIDText);
		changer.addTextComponent(jTIDText);
		changer.addTextComponent(jNENameText);
		changer.addTextComponent(jPortText);
		changer.addTextComponent(jUserText);
		changer.addTextComponent(jPassText);

		// Applied to every JComponent in the dialog, so Esc closes it from any focused control,
		// just like Cancel.
		KeyAdapter escKa = new KeyAdapter() {
			/**
			 * 根据键盘事件判断是否要关闭对话框
			 * 
			 * @param e
			 *            KeyEvent
			 */
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					cancelBtn_Performed();
				}
			}
		};

		KeyAdapter okKa = new KeyAdapter() {
			/**
			 * 回车时执行应用或确定的动作
			 * 
			 * @param e
			 *            KeyEvent
			 */
			public void keyPressed(KeyEvent e) {

				// Enter in a text field adds the element if Apply is enabled and keeps the dialog
				// open, disabling Apply on success. Otherwise it acts like OK. The work runs on a
				// new thread so the blocking command in addNE does not stall the event thread.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					TKScreenToolKit.setComponentCursorBusy(
							TKDynamicAddNEDlg.this, true);
					Thread thread = new Thread() {
						public void run() {
							if (jApplyBtn.isEnabled()) {
								if (addNE()) {
									jApplyBtn.setEnabled(false);
								}
								TKScreenToolKit.setComponentCursorBusy(
										TKDynamicAddNEDlg.this, false);
							} else {
								okBtn_Performed();
							}
						}
					};
					thread.start();
				}
			}
		};

		// 添加键盘监听，使其ESC的时候关闭对话框
		TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent",
				escKa);

		// 添加键盘监听，使其Enter的时候启动OK键的动作
		TKComponentToolkit.addAllKeyListener(this, "javax.swing.text.JTextComponent", okKa);

		TKComponentToolkit.addAllButtonEnterKeyAdp(this);
		// When focus leaves the NEID field, setIPComboBox may pre-fill an empty IP gateway address
		// from the parsed ID.
		jNEIDText.addFocusListener(neIdFocusAdapter);
		initMMLRadioBtnAction();
		initTL1RationBtnAction();
		initCheckBoxAction();
		initGateComboxAction();
		// 搜索
		jSearchGateBtn.addActionListener(new ActionListener() {
			/**
			 * 动作事件处理
			 * 
			 * @param e
			 *            ActionEvent
			 */
			public void actionPerformed(ActionEvent e) {
				searchBtn_Performed();
			}
		});
		initOKBtnAction();
		// 取消
		jCancelBtn.addActionListener(new ActionListener() {
			/**
			 * 动作事件处理
			 * 
			 * @param e
			 *            ActionEvent
			 */
			public void actionPerformed(ActionEvent e) {
				cancelBtn_Performed();
			}
		});
		// 应用
		initApplyBtnAction();
	}

	/**
	 * Switches to MML mode. It shows the ID and name rows, hides TID, and restores the MML values
	 * remembered for the current gateway type.
	 */
	private void initMMLRadioBtnAction() {
		jMMLNERadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isMml = true;
				jNEIDLbl.setVisible(true);
				jNEIDText.setVisible(true);
				jNENameLbl.setVisible(true);
				jNENameText.setVisible(true);
				jTIDLbl.setVisible(false);
				jTIDText.setVisible(false);
				int gtype = ((TKNameValuePair) jGateTypeComboBox
						.getSelectedItem()).value;
				// With an OSI gateway the ID and name asterisks show whatever the check box says,
				// matching validateInput, which requires both for MML with OSI. With an IP gateway
				// they show only when the pre-config box is cleared.
				if (gtype == 3) {
					jUserText.setText(lastMMLOSIUSER);
					jPortText.setText(lastMMLOSIPORT);
					neIPTextField.setText(lastMMLOSIIP);
					jXLblID.setVisible(true);
					jXLblName.setVisible(true);
					if (!jCheckBoxPreAdd.isSelected()) {
						jXLblID.setVisible(true);
						jXLblName.setVisible(true);
						jXLblTID.setVisible(false);
					} else {

						jXLblID.setVisible(true);
						jXLblName.setVisible(true);
						jXLblTID.setVisible(false);
					}
				} else {
					jUserText.setText(lastMMLTCPUSER);
					jPortText.setText(lastMMLTCPPORT);
					neIPTextField.setText(lastMMLTCPIP);
					jXLblID.setVisible(false);
					jXLblName.setVisible(false);
					if (!jCheckBoxPreAdd.isSelected()) {
						jXLblID.setVisible(true);
						jXLblName.setVisible(true);
						jXLblTID.setVisible(false);
					} else {
						jXLblID.setVisible(false);
						jXLblName.setVisible(false);
						jXLblTID.setVisible(false);
					}

				}
				// The password is cleared on every protocol switch. addNE never remembers it, so
				// it must be typed again.
				jPassText.setText("");
			}
		});
	}

	/**
	 * Switches to TL1 mode. It hides the ID and name rows, shows TID, and restores the TL1 values
	 * remembered for the current gateway type.
	 */
	private void initTL1RationBtnAction() {
		jTL1NERadioBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isMml = false;
				jNEIDLbl.setVisible(false);
				jNEIDText.setVisible(false);
				jNENameLbl.setVisible(false);
				jNENameText.setVisible(false);
				jTIDLbl.setVisible(true);
				jTIDText.setVisible(true);
				jXLblID.setVisible(false);
				jXLblName.setVisible(false);
				int gtype = ((TKNameValuePair) jGateTypeComboBox
						.getSelectedItem()).value;
				if (gtype == 3) {
					jUserText.setText(lastTL1OSIUSER);
					jPortText.setText(lastTL1OSIPORT);
					neIPTextField.setText(lastTL1OSIIP);
					// The TID asterisk is shown only when the pre-config box is cleared, because
					// validateInput requires a TID for TL1 only in that case. When the box is
					// checked, the TID asterisk is not changed here.
					if (!jCheckBoxPreAdd.isSelected()) {
						if (jTL1NERadioBtn.isSelected()) {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(true);
						} else {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(false);
						}
					}
				} else {
					jUserText.setText(lastTL1TCPUSER);
					jPortText.setText(lastTL1TCPPORT);
					neIPTextField.setText(lastTL1TCPIP);
					if (!jCheckBoxPreAdd.isSelected()) {
						if (jTL1NERadioBtn.isSelected()) {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(true);
						} else {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(false);
						}
					}

				}
				jPassText.setText("");
			}
		});
	}

	/**
	 * A cleared box makes addNE treat the element as not pre-configured (isPreAddNe).
	 * validateInput then requires ID and name for MML, or TID for TL1, and the asterisks follow
	 * that. When the box is checked, only MML with an OSI gateway keeps the ID and name asterisks.
	 */
	private void initCheckBoxAction() {

		jCheckBoxPreAdd.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				int gtype = ((TKNameValuePair) jGateTypeComboBox
						.getSelectedItem()).value;
				if (!jCheckBoxPreAdd.isSelected()) {
					jXLblID.setVisible(true);
					jXLblName.setVisible(true);
					if (gtype == 3) {
						if (jMMLNERadioBtn.isSelected()) {
							jXLblID.setVisible(true);
							jXLblName.setVisible(true);
							jXLblTID.setVisible(false);
						} else {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(true);

						}
					} else {
						if (jMMLNERadioBtn.isSelected()) {
							jXLblID.setVisible(true);
							jXLblName.setVisible(true);
							jXLblTID.setVisible(false);
						} else {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(true);

						}
					}
				} else {
					jXLblID.setVisible(false);
					jXLblName.setVisible(false);
					if (gtype == 3) {
						if (jMMLNERadioBtn.isSelected()) {
							jXLblID.setVisible(true);
							jXLblName.setVisible(true);
							jXLblTID.setVisible(false);
						} else {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(false);

						}
					} else {
						jXLblID.setVisible(false);
						jXLblName.setVisible(false);
						jXLblTID.setVisible(false);
					}

				}

			}

		});
	}

	private void initGateComboxAction() {
		jGateTypeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jApplyBtn.setEnabled(true);
				// The state change is not checked, so a switch runs this handler twice: once for
				// the deselected item, then for the selected one. Going from IP to OSI first runs
				// the IP branch, then the OSI branch, and the second run sets the final state.
				if (((TKNameValuePair) e.getItem()).value == 1) {
					jGateAddressComboBox.removeAllItems();
					jGateAddressComboBox.setEditor(new TKIPComboBoxEditor());
					javax.swing.ComboBoxEditor ipeditor = jGateAddressComboBox
							.getEditor();
					neIPTextField = (TKTextField) ipeditor
							.getEditorComponent();
					jGateAddressLbl.setText(res.getString("GatewayAddress"));
					jPortLbl.setText(res.getString("Port"));
					jSearchGateBtn.setVisible(true);
					jSearchGateBtn.setEnabled(true);
					if (neNumber > 0 && neNumber < 255
							&& jNEIDText.isVisible()) {
						ipeditor.setItem("129.9.0." + neNumber);
					} else {
						ipeditor.setItem("");
					}
					if (jMMLNERadioBtn.isSelected()) {
						jUserText.setText(lastMMLTCPUSER);
						jPortText.setText(lastMMLTCPPORT);
						neIPTextField.setText(lastMMLTCPIP);
					} else {
						jUserText.setText(lastTL1TCPUSER);
						jPortText.setText(lastTL1TCPPORT);
						neIPTextField.setText(lastTL1TCPIP);
					}
					jXLblID.setVisible(false);
					jXLblName.setVisible(false);
					if (!jCheckBoxPreAdd.isSelected()) {
						if (jTL1NERadioBtn.isSelected()) {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(true);
						} else {
							jXLblID.setVisible(true);
							jXLblName.setVisible(true);
							jXLblTID.setVisible(false);
						}
					}

				} else {

					// The address history is emptied because it holds IP addresses. The OSI editor
					// replaces the IP one, neIPTextField is re-read, search is hidden, and Apply
					// is turned off.
					jGateAddressComboBox.removeAllItems();
					jGateAddressComboBox.setEditor(new TKOSIComboBoxEditor());
					javax.swing.ComboBoxEditor ipeditor = jGateAddressComboBox
							.getEditor();
					neIPTextField = (TKTextField) ipeditor
							.getEditorComponent();

					jApplyBtn.setEnabled(false);
					jGateAddressLbl
							.setText(res.getString("GatewayAddress_OSI"));
					jPortLbl.setText(res.getString("TSAP"));
					jSearchGateBtn.setVisible(false);
					ipeditor.setItem("");
					jPassText.setText("");
					if (jMMLNERadioBtn.isSelected()) {
						jUserText.setText(lastMMLOSIUSER);
						jPortText.setText(lastMMLOSIPORT);
						neIPTextField.setText(lastMMLOSIIP);
						jXLblID.setVisible(true);
						jXLblName.setVisible(true);
						if (!jCheckBoxPreAdd.isSelected()) {
							jXLblID.setVisible(true);
							jXLblName.setVisible(true);
						} else {

							jXLblID.setVisible(true);
							jXLblName.setVisible(true);
						}
					} else {
						jUserText.setText(lastTL1OSIUSER);
						jPortText.setText(lastTL1OSIPORT);
						neIPTextField.setText(lastTL1OSIIP);
						jXLblID.setVisible(false);
						jXLblName.setVisible(false);
						if (!jCheckBoxPreAdd.isSelected()) {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(true);
						} else {
							jXLblID.setVisible(false);
							jXLblName.setVisible(false);
							jXLblTID.setVisible(false);
						}
					}
				}
			}
		});
	}

	/**
	 * Sets the busy cursor on the main frame, not the dialog. It runs okBtn_Performed on a worker
	 * thread and clears the cursor back on the event thread through invokeLater.
	 */
	private void initOKBtnAction() {
		jOkBtn.addActionListener(new ActionListener() {
			/**
			 * 动作事件处理
			 * 
			 * @param e
			 *            ActionEvent
			 */
			public void actionPerformed(ActionEvent e) {
				TKScreenToolKit.setComponentCursorBusy(
						TKResourceManager.getMainFrame(), true);
				Thread thread = new Thread() {
					public void run() {
						okBtn_Performed();
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								TKScreenToolKit.setComponentCursorBusy(
										TKResourceManager.getMainFrame(),
										false);
							}
						});
					}
				};
				thread.start();
			}
		});
	}

	/**
	 * On success Apply is disabled and OK takes focus, so the next OK just closes. The ID field is
	 * advanced so several elements can be added in a row.
	 */
	private void initApplyBtnAction() {
		jApplyBtn.addActionListener(new ActionListener() {
			/**
			 * 动作事件处理
			 * 
			 * @param e
			 *            ActionEvent
			 */
			public void actionPerformed(ActionEvent e) {
				TKScreenToolKit
						.setComponentCursorBusy(TKDynamicAddNEDlg.this, true);
				Thread thread = new Thread() {
					public void run() {
						if (addNE()) {
							jOkBtn.requestFocus();
							jApplyBtn.setEnabled(false);
							String input = jNEIDText.getText();
							if (!"".equals(input)) {
								try {
									String nextInput = "";
									// Only the part after the last hyphen is incremented.
									// "133-255" becomes "133-256" and "41" becomes "42". A hyphen
									// at position 0 is not treated as a separator, so "-5" becomes
									// "-4".
									int index = input.lastIndexOf("-");
									if (index > 0) {
										nextInput = input.substring(0,
												index + 1);
										input = input.substring(index + 1);
									}
									
									int neId = Integer.parseInt(input);
									
									
									// Stops before the number reaches 10 digits. This matches
									// parseNEIDStr, which rejects any part longer than 9
									// characters.
									if(neId+1<1000000000){
										jNEIDText.setText(nextInput+(neId + 1));	
									}
								} catch (Exception e) {
									// A tail that is not a number throws, and the field keeps the
									// text as typed.
									e.getStackTrace();
								}
							}
						}
						TKScreenToolKit.setComponentCursorBusy(
								TKDynamicAddNEDlg.this, false);
					}
				};
				thread.start();
			}
		});
	}

	/**
	 * 退出
	 */
	private void cancelBtn_Performed() {
		// Also reached from Esc. It closes without sending anything.
		dispose();
	}

	/**
	 * 搜索
	 */
	private void searchBtn_Performed() {

	}

	/**
	 * OK 按钮
	 */
	private void okBtn_Performed() {
		// Called from a worker thread. With Apply disabled nothing is pending and the dialog just
		// closes. Otherwise it closes only if addNE succeeds, so a failed add leaves the form open
		// for correction. dispose is posted to the event thread.
		boolean isEnabled = jApplyBtn.isEnabled();
		if (!isEnabled) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dispose();
				}
			});
		} else {
			// 添加网元
			boolean bsuccess = addNE();
			if (bsuccess) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						dispose();
					}
				});
			}
		}
	}

	/**
	 * 判断字符串是否符合IP格式
	 * 
	 * @param s
	 *            String 要判断的字符串
	 * @return boolean 是否符合
	 */
	private boolean parseIP(String s) {

		// Splits on '.' with TKIpTextField.splitString and delegates the checks to
		// isValidFormatString.
		return isValidFormatString(TKIpTextField.splitString(s, '.'));
	}

	/**
	 * 判断字符串数组是否正确格式表示的ＩＰ地址
	 * 
	 * @param strList
	 *            ArrayList
	 * @return boolean
	 */
	public boolean isValidFormatString(ArrayList strList) {

		boolean flag = false;

		final int IP_NUM = 4; // IP格式正确时的长度：４个号码段

		if ((strList != null) && (strList.size() == IP_NUM)) {

			if (strList.contains("")) { // 某一个段为空串

				return flag;

			}
			flag = true;
			int[] ip = { 0, 0, 0, 0 }; // IP的构成：由４个号码段组成,初始值都为0

			// 对ｉｐ各值进行检测，如果各个值正确，则开始赋址
			for (int i = 0; i < IP_NUM; i++) {

				try {
					ip[i] = Integer.parseInt((String) strList.get(i));
				} catch (NumberFormatException e) {
					flag = false;
					return flag;
				}
				if (i == 0) { // 第一个IP值

					flag = (ip[i] > 0) && (ip[i] <= 255);
				} else { // 其他IP值

					flag = (ip[i] >= 0) && (ip[i] <= 255);
				}
				if (!flag) {

					return flag;
				}
			}

			return flag;
		} else {

			return flag;
		}
	}

	/**
	 * 处理NEID字符串 有两种形式: 形式1：NEID本身 形式2：NEID是SubnetID与NE ID的合成, 用“-”分隔符界定，如133-255 then
	 * NEID = 133 * 0x10000 + 255 NEName = NE133_255
	 * 
	 * @param str
	 * @return int 网元ID，格式不正确时为-1
	 */
	private int parseNEIDStr(String str) {
		// Returns subnet << 16 plus the element number, or -1 on bad input. "133-255" gives
		// 133*65536+255 = 8716543. Without a hyphen the subnet is 9, so "5" gives 589829. It
		// returns -1 for blank input, more than one hyphen, an empty or non-numeric part, a part
		// over 9 characters, or an element number below 1. Only on success does it set neName and
		// neNumber.
		String s = str.trim();// 
		if (s.length() < 1) { // 长度太短
			return -1;
		} else {
			int index = s.indexOf('-');
			int index2 = s.lastIndexOf('-');
			// 仅允许出现一个'-'
			if (index != index2) {
				return -1;
			}
			// Default subnet when the input has no hyphen.
			int subnet = 9;
			int ne = -1;
			int id = -1;
			String idf = s;
			String idb = "";
			try {
				if (index > -1) { // 存在分界符
					String fs = s.substring(0, index);
					String ls = s.substring(index + 1);
					// Nine characters keep Integer.parseInt within int range, since the largest
					// 9-digit value is below 2^31.
					if (fs.length() > 9 || ls.length() > 9) {
						return -1;
					}

					subnet = Integer.parseInt(fs);
					idf = fs; // 生成用户感觉的字符串ID
					ne = Integer.parseInt(ls);

					idb = ls;
				} else {
					if (s.length() > 9) {
						return -1;
					}
					ne = Integer.parseInt(s);
				}
			} catch (NumberFormatException e) {
				return -1;
			}
			// An element number of 0 or less is rejected, so "0" and "133-0" both give -1.
			if (ne < 1) // 网元 ID不应该为0
			{
				return -1;
			}
			// 子网:网元 (0x10000表示左移16位)
			id = (subnet << 16) + ne;
			// 生成用户感觉的字符串ID
			if (!idb.equals("")) {
				// Joins the typed parts with '_', so "133-255" gives "133_255". Callers prepend
				// "NE" for the name field.
				neName = idf + '_' + idb;
			} else {
				neName = idf;
			}
			// Kept for setIPComboBox and the gateway handler, which build an IP from it.
			neNumber = ne;
			return id;
		}
	}

	/**
	 * 将网关地址加入下拉列表（若尚未存在）
	 * 
	 * @param address
	 *            String
	 */
	private void processAddress(String address) {
		// Acts only when the IP gateway is selected. The scan and insert are posted to the event
		// thread, and the address is added only if no existing item equals it.
		int gtype = ((TKNameValuePair) this.jGateTypeComboBox.getSelectedItem()).value;
		if (gtype != 1) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				int count = jGateAddressComboBox.getItemCount();

				for (int i = 0; i < count; i++) {
					String ip = (String) (jGateAddressComboBox.getItemAt(i));
					if (address.equals(ip)) {
						return;
					}
				}
				jGateAddressComboBox.addItem(address);
			}
		});
	}

	/**
	 * 监听命令执行接口函数
	 */

	public byte messageReceived(TKCmdMSG data) {
		// addNE reads the reply straight from sendCommand's result, so this receiver callback does
		// no work.
		return 0;
	}

	/**
	 * 超时时间，不需要进行超时的检测，取-1
	 */

	public int timeout() {
		// -1 tells the caller no timeout check is wanted.
		return -1;
	}

	/**
	 * 得到重获焦点的子组件
	 */
	public Component getMostRecentFocusOwner() {
		// The OK button is what gets focus when the dialog is focused again.
		return jOkBtn;
	}

	/**
	 * 检查数据是否正确
	 * 
	 * @return boolean 数据是否正确
	 * @param inData
	 *            TKCmdMSG
	 * @param outData
	 *            TKCmdMSG
	 */

	public boolean checkData(TKCmdMSG inData, TKCmdMSG outData) {
		// Accepts every message pair unchanged.
		return true;
	}

	/**
	 * 增加网元
	 * 
	 * @return boolean true|false
	 */
	private boolean addNE() {
		// Runs on a worker thread. It validates the ID/TID/name, then the gateway fields, sends
		// one add request and interprets the reply. It returns true only when the reply reports
		// success; every failure first shows a prompt or a result dialog.
		boolean validateResult = true;
		boolean isPreAddNe = !jCheckBoxPreAdd.isSelected(); // 不是预配置
		// 网元号
		String input = jNEIDText.getText().trim();
		int neId = 0;
		// 网元TID
		String tid = jTIDText.getText().trim();
		// 网元名
		String neName = jNENameText.getText().trim();
		// 网关类型
		int gateType = ((TKNameValuePair) jGateTypeComboBox.getSelectedItem()).value;
		// 验证输入项
		validateResult = validateInput(isPreAddNe, input, neId, tid, neName, gateType);
		if (true != validateResult) {
			return validateResult;
		}
		// Parsed again here because validateInput gets neId by value, so its parse does not reach
		// this method. neId stays 0 when the field is blank.
		if (input.length() > 0) {
			neId = parseNEIDStr(input);
		}

		javax.swing.ComboBoxEditor ipeditor = jGateAddressComboBox.getEditor();
		// 网关地址
		String neIP = ipeditor.getItem().toString().trim();
		// 端口
		String port = jPortText.getText().trim();
		// 用户名
		String user = jUserText.getText().trim();
		// 密码
		String pwd = String.valueOf(jPassText.getPassword());
		// 校验输入
		validateResult = checkInput(gateType, ipeditor, neIP, port, user, pwd);
		if (true != validateResult) {
			return validateResult;
		}
		// 先添加到父节点，代表被选中的节点
		TreePath selPath = jTreeSubnet.getSelectionPath();
		// With no selection, parentNodeId keeps its value from the constructor or from an earlier
		// call.
		if (selPath != null) { // 如果没有选择父节点,默认为根节点,不用赋值
			TKObjectTreeNode selNode = (TKObjectTreeNode) selPath
					.getLastPathComponent();
			TKTreeNodeProp selNodeProp = (TKTreeNodeProp) selNode
					.getUserObject();
			parentNodeId = selNodeProp.getNodeID();
		}

		AsnToolkitAddNEReq req = new AsnToolkitAddNEReq();

		// 网元ID
		if (jTIDText.isVisible()) {
			req.neID = BigInteger.valueOf(0x1000000);
			req.neName = tid.getBytes();
		} else {
			req.neID = BigInteger.valueOf(neId);
			req.neName = neName.getBytes();
		}
		// 选择的子网
		req.fatherID = BigInteger.valueOf(parentNodeId);
		// 功能ID
		req.funcID = BigInteger.valueOf(funcID);
		// 网关类型
		req.neGNEType = BigInteger.valueOf(gateType);
		// 网关IP
		req.neAddress = neIP.getBytes();
		// 端口号
		req.nePort = port.getBytes();
		// 用户名
		req.userName = user.getBytes();
		// 密码
		req.userPwd = pwd.getBytes();
		// 是否自动登陆
		req.isAutoLogin = jCheckBoxPreAdd.isSelected();

		AsnToolkitAddNERsp rsp = new AsnToolkitAddNERsp();

		// 命令码
		char cmdCode = '\u0107';
		// 接收命令的模块
		byte recvModule = TKCommandCode.MODULEID_INFOMGR;

		// 执行添加网元命令

		TKScreenToolKit.setComponentCursorBusy(this, true);
		// Blocks until the exchange finishes, which is why callers run this off the event thread.
		// ret says whether the exchange itself worked, and rsp.ret, checked below, carries the
		// result inside the reply.
		final TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
				cmdCode, recvModule, 120);
		TKScreenToolKit.setComponentCursorBusy(this, false);

		if (!ret.isSuccess) {
			TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo,
					false);
			return false;
		}

		Iterator nodeInfoItr = rsp.nodeChangedInfoList.iterator();
		ArrayList nodeList = TKDeviceFactory.instance().getNodeStructList(
				nodeInfoItr, this.funcID, true);
		// The first changed node is read before the result is checked, because the error text
		// below also needs it. get(0) throws if the reply lists no node.
		TKNodeStruct nodeStruct = (TKNodeStruct) nodeList.get(0);

		// 检查返回结果
		if (rsp.ret.isSuccess) {
			if (null != nodeInfoItr) {
				// The slot is picked from the element in the reply (TL1 or MML, TCP or OSI), but
				// the stored gateway type comes from the form. jbInit, initCfg and the handlers
				// restore from these fields.
				TKNeStruct ne = new TKNeStruct(nodeStruct);
				if (ne.isTL1NE) {
					lastTL1GatewayType = gateType;
					if (ne.gatewayType == 1) {
						this.lastTL1TCPPORT = port;
						lastTL1TCPUSER = user;
						lastTL1TCPIP = neIP;
					} else {
						this.lastTL1OSIPORT = port;
						lastTL1OSIUSER = user;
						lastTL1OSIIP = neIP;

					}
				} else {
					this.lastMMLGatewayType = gateType;
					if (ne.gatewayType == 1) {
						lastMMLTCPPORT = port;
						lastMMLTCPUSER = user;
						lastMMLTCPIP = neIP;
					} else {
						lastMMLOSIPORT = port;
						lastMMLOSIUSER = user;
						lastMMLOSIIP = neIP;
					}

				}

				// The success message appears only while the device interface list is empty.
				if (TKDeviceFactory.instance().getDeviceInterfaceList().size() == 0) {
					TKOperationShowMgr.showOperationDlg(this, res
							.getString("AddNESuccess"), false);
				}
			}
			return true;
		} else {
			// The message starts with the parsed error code, and the detail follows on a new line.
			String eString = res.getString("ErrCode")
					+ TKErrorCodeRes.parseCode(rsp.ret.retCode.intValue()) + ":"
					+ "\n";
			// 添加错误提示信息
			int errorCode = rsp.ret.retCode.intValue();
			String resNeID = jNEIDText.getText();
			// 为空时由节点ID解析
			if (resNeID == null || resNeID.equals("")) {
				resNeID = TKNeStruct.parseNeId(nodeStruct.nodeID);
			}
			String resNeName = new String(nodeStruct.nodeName);
			String resTID = new String(nodeStruct.nodeName);
			// These three codes are turned into "already exists" messages naming the TID, the ID
			// or the name. Any other code is looked up in errorRes.
			if (errorCode == 65543) {
				eString += (res.getString("NeTID") + " (" + resTID + ") ");
				eString += res.getString("AlreadyExist");
			} else if (errorCode == 65537) {
				eString += (res.getString("NeId") + " (" + resNeID + ") ");
				eString += res.getString("AlreadyExist");
			} else if (errorCode == 65538) {
				eString += (res.getString("NeName") + " (" + resNeName + ") ");
				eString += res.getString("AlreadyExist");
			} else {
				// 不加特殊显示的都显示
				eString += this.errorRes.getErrString(String.valueOf(rsp.ret.retCode.intValue()));
			}
			TKOperationShowMgr.showOperationDlg(this, eString, false);
		}
		return false;
	}

	/**
	 * @param isPreAddNe
	 * @param input
	 * @param neId
	 * @param tid
	 * @param neName
	 * @param gateType
	 * @return 校验是否通过
	 */
	private boolean validateInput(boolean isPreAddNe, String input, int neId,
			String tid, String neName, int gateType) {
		// Stops at the first failure, focuses the field and shows one prompt. A cleared pre-config
		// box (isPreAddNe) makes the ID and name required in MML mode and the TID required in TL1
		// mode. MML with an OSI gateway always needs a valid ID and a name.
		if (input.trim().length() > 0) {
			neId = parseNEIDStr(input);
		}
		// neId stays 0 only when the field is blank, so this is the "ID missing" case. An
		// unparsable ID gives -1 and is caught by the next check.
		if (isPreAddNe && isMml && neId == 0) {
			jNEIDText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res
					.getString("NEIDInfoFail"), false);
			return false;
		}
		// A malformed ID is rejected in MML mode even when pre-configured, so a blank ID is
		// allowed there but a bad one is not.
		if (neId < 0 && isMml) {
			jNEIDText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res
					.getString("NEIDInfoFail2"), false);
			return false;
		}
		if (isPreAddNe && isMml && neName.trim().length() < 1) {
			jNENameText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res
					.getString("NENameInfoFail"), false);
			return false;
		}
		if (!isMml && isPreAddNe && tid.trim().length() < 1) {
			jTIDText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res
					.getString("NETidInfoFail"), false);
			return false;
		}
		if ((gateType == 3) && isMml) {// OSI网关地址
			if (input.trim().equals("")) {
				jNEIDText.requestFocus();
				TKOperationShowMgr.showPromptDialog(this, res
						.getString("NEIDInfoFail"), false);
				return false;
			}
			if (neId < 0) {
				jNEIDText.requestFocus();
				TKOperationShowMgr.showPromptDialog(this, res
						.getString("NEIDInfoFail2"), false);
				return false;
			}
			if (neName.equals("")) {
				jNENameText.requestFocus();
				TKOperationShowMgr.showPromptDialog(this, res
						.getString("NENameInfoFail"), false);
				return false;
			}
		}
		return true;
	}

	/**
	 * @param gateType
	 * @param ipeditor
	 * @param neIP
	 * @param port
	 * @param user
	 * @param pwd
	 * @return 校验是否通过
	 */
	private boolean checkInput(int gateType, ComboBoxEditor ipeditor,
			String neIP, String port, String user, String pwd) {
		// Unlike validateInput, most checks keep going after a failure, so several prompts can
		// appear in turn and the last failing field ends up with focus. An empty IP gateway
		// address, for example, shows two prompts.
		boolean checkResult = true;
		if (neIP.equals("")) {
			jGateAddressComboBox.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res.getString("IPInfoFail"), false);
			checkResult = false;
		}
		if ((gateType == 1) && !parseIP(neIP)) {

			Toolkit.getDefaultToolkit().beep();
			TKOperationShowMgr.showPromptDialog(this, res.getString("IPInfoFail"), false);
			jGateAddressComboBox.requestFocus();
			ipeditor.selectAll();
			checkResult = false;
		}
		if (port.equals("")) {
			jPortText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res.getString("PortInfoFail"), false);
			checkResult = false;
		}
		// Only IP gateways need a numeric port; an OSI TSAP is taken as typed. No range is
		// checked, only that the text parses as an int.
		if (gateType == 1)
			try {
				int portnum = Integer.parseInt(port);
			} catch (Exception ex) {
				jPortText.requestFocus();
				TKOperationShowMgr.showPromptDialog(this,
						res.getString("PortInfoFail2"), false);
				checkResult = false;
			}
		if (user.trim().equals("")) {
			jUserText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res.getString("UserInfoFail"), false);
			checkResult = false;
		} else if (user.trim().length() < 4) {
			jUserText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res.getString("UserInfoShort"), false);
			return false;
		}
		if (pwd.equals("")) {
			jPassText.requestFocus();
			TKOperationShowMgr.showPromptDialog(this, res.getString("PwdInfoFail"), false);
			checkResult = false;
		}
		return checkResult;
	}

	/**
	 * 根据neID返回TreeNode
	 * 
	 * @param neID
	 *            int
	 * @return TKObjectTreeNode
	 */
	public TKObjectTreeNode getNode(int neID) {
		// Looks only at the root's direct children and compares nedata.neID. It returns null when
		// none matches.
		Enumeration enumch = root.children();
		TKObjectTreeNode nodech = null;
		while (enumch.hasMoreElements()) {
			nodech = (TKObjectTreeNode) enumch.nextElement();
			TKTreeNodeProp nProp = (TKTreeNodeProp) nodech.getUserObject();
			if (nProp.nedata.neID == neID) {
				return nodech;
			}
		}
		return null;
	}

	/**
	 * 决定JButton上Apply的enabled，目前始终为true
	 * 
	 * @return boolean 始终为true
	 */
	private boolean isOnchange() {
		// Always true, so the address-field listener turns Apply on whenever it reacts.
		boolean result = true;

		return result;
	}

	/**
	 * Added to the NEID field in initAction.
	 */
	FocusAdapter neIdFocusAdapter = new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			setIPComboBox();
		}
	};

	/**
	 * Layout for the radio-button panel, set in initName.
	 */
	private FlowLayout flowLayout2 = new FlowLayout();

	/**
	 * Layout for jPanel5, set in initName before initLocation adds its children.
	 */
	private GridBagLayout gridBagLayout2 = new GridBagLayout();

	/**
	 * NeID改动时，使网关地址栏自动根据改动情况更新
	 */
	private void setIPComboBox() {
		// Acts only for an IP gateway whose address editor is empty, so a typed or restored
		// address is never overwritten.
		if (((TKNameValuePair) jGateTypeComboBox.getSelectedItem()).value != 1
				|| (!jGateAddressComboBox.getEditor().getItem().toString()
						.equals(""))) {
			return;
		}

		javax.swing.ComboBoxEditor ipeditor = jGateAddressComboBox.getEditor();
		// 网关地址
		String oldIP = ipeditor.getItem().toString().trim();
		Object selectIP = jGateAddressComboBox.getSelectedItem();
		if (((jGateAddressComboBox.getSelectedItem() != null)
				&& (jGateAddressComboBox.getItemCount() > 0)
				&& selectIP.toString().equals(oldIP) && (selectIP.toString()
				.length() > 1))) {
			return;
		}

		if (neNumber > 0 && neNumber < 255) {
			ipeditor.setItem("129.9.0." + neNumber);
		}
		else {
			ipeditor.setItem("");
		}
	}

	/**
	 * 用网元数据初始化界面
	 * 
	 * @param neData
	 *            TKNeStruct 网元数据
	 */
	public void initInterface(TKNeStruct neData) {
		// Fills the ID field from the given element and adds its gateway IP to the address list
		// without checking for duplicates.
		this.jNEIDText.setText(neData.neID + "");
		jGateAddressComboBox.addItem(neData.gatewayIP);
	}

	/**
	 * The dialog is modal, so show() blocks the caller until the dialog is disposed.
	 */
	public void showDialog() {
		// 弹出对话框
		show();
	} // end function showDialog

	/**
	 * 更新所有的节点
	 */
	private void updateAllNodes(ArrayList newNodeStructList) {
		// 用于放append时的节点，如果当前节点为null，则到这个东西里面获得
		// 并且为了保证树结构的树相结构，每次append新的子用此Map来记录到现有树中去
		// 这个最后再释放
		HashMap fatherNodeTable = new HashMap();

		// Only subnet entries are placed; other node types are skipped. fatherNodeTable maps node
		// IDs to tree nodes built during this pass, so a father created for one child is reused
		// for its siblings and for its own entry.
		for (int i = 0; i < newNodeStructList.size(); i++) {
			TKNodeStruct nodeStruct = (TKNodeStruct) newNodeStructList.get(i);
			int nodeType = nodeStruct.nodeType;
			if (nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) // 子网
			{
				Integer fatherID = new Integer(nodeStruct.fatherID);
				Integer nodeID = new Integer(nodeStruct.nodeID);
				// 找到它父亲
				TKObjectTreeNode fatherNode = null;

				// Subnets with father ID 0 hang directly under the root.
				if (nodeStruct.fatherID == 0) // 此节点自己来找父亲
				{
					fatherNode = root;
				} else if (nodeStruct.fatherID != 0) {
					Object fatherObj = fatherNodeTable.get(fatherID);
					// 如果没有找到，则在表里面找，找不到再找树去
					if (fatherObj == null) {
						// A father not yet built is created from its entry in the same list and
						// cached. It joins the tree only when its own entry is reached and the
						// cached object is reused.
						fatherNode = TKTreeMgr.createNodeFromListById(
								fatherID, newNodeStructList);
						fatherNodeTable.put(fatherID, fatherNode);
					} else {
						fatherNode = (TKObjectTreeNode) fatherObj;
					}

					// A father ID not found in the list falls back to the root.
					if (fatherNode == null) {
						fatherNode = root;
					}
				}

				TKObjectTreeNode nodeAsChild = null;

				// 看是否已经存在此结点
				for (Enumeration children = fatherNode.children();
						TKObjectTreeNode.EMPTY_ENUMERATION != children; ) {
					// Skips a subnet already present under its father. The loop ends through
					// break, either on a match or when the children run out.
					if (children.hasMoreElements()) {
						TKObjectTreeNode child = (TKObjectTreeNode) children
								.nextElement();
						TKTreeNodeProp childNodeProp = (TKTreeNodeProp) child
								.getUserObject();
						// 自己已经存在在了树中，则特别处理
						if (childNodeProp.nodeID == nodeID.intValue()) {
							nodeAsChild = child;
							break;
						}
					} else {
						break;
					}
				}
				// 如果自己没有存在
				// 自己不在树里面
				if (nodeAsChild == null) {
					TKObjectTreeNode node = null;

					// Reuses the node built earlier as someone's father, so children already added
					// to it move into the tree with it.
					Object nodeObj = fatherNodeTable.get(nodeID);

					if (nodeObj == null) {
						node = TKTreeMgr.createTreeNode(nodeStruct);
					} else {
						node = (TKObjectTreeNode) nodeObj;
					}

					fatherNodeTable.put(nodeID, node);
					// 将树结点显示到树中
					fatherNode.add(node);
				}
			}

		} // end for
			// 释放内存资源,此时并不销毁nodestruct
		fatherNodeTable.clear();
		// The tree refresh and the focus change are posted to the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jTreeSubnet.updateUI();
				jOkBtn.requestFocus();
			}
		});

	}

	/**
	 * Renders every tree row with one shared JLabel, taking the text from the node's
	 * TKTreeNodeProp.
	 */
	private class TKNodeCellRenderer extends DefaultTreeCellRenderer {
		private JLabel label;

		public TKNodeCellRenderer() {
			label = new JLabel();
			label.setOpaque(false);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {	
			// A null node or a node without a user object is logged and rendered as null.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (null == node) {
				DCDebugTracer
						.trace("TKNodeCellRenderer :: getTreeCellRendererComponent :: node is null");
				return null;
			}
			TKTreeNodeProp userObject = (TKTreeNodeProp) node.getUserObject();
			if (null == userObject) {
				DCDebugTracer
						.trace("TKNodeCellRenderer :: getTreeCellRendererComponent :: userObject is null");
				return null;
			}
			String text = userObject.toString();
			label.setText(text);
			// The highlight comes from the tree's own selection rows, not from the sel argument.
			// Every row is first given the normal colours, and the matching row then gets the
			// selection colours.
			int[] selectRow = tree.getSelectionRows();
			if (selectRow != null && selectRow.length > 0) {
				label.setOpaque(true);
				label.setForeground(UIManager.getColor("Tree.foreground"));
				label.setBackground(UIManager.getColor("Tree.background"));
				for (int i = 0; i < selectRow.length; i++) {
					label.setOpaque(true);
					if (selectRow[i] == row) {
						label.setForeground(UIManager
								.getColor("Tree.selectionForeground"));
						label.setBackground(UIManager
								.getColor("Tree.selectionBackground"));
					}
				}
			} else {
				label.setOpaque(true);
				label.setForeground(UIManager.getColor("Tree.foreground"));
				label.setBackground(UIManager.getColor("Tree.background"));
			}
			// Subnets get the subnet2.gif icon and all other nodes get the look-and-feel's
			// closed-folder icon.
			if (userObject.getNodeType() == TKObjectTreeNode.NODE_TYPE_SUBNET) {
				label.setIcon(TKResourceManager.getIcon("subnet2.gif"));
			} else {
				label.setIcon(UIManager.getIcon("Tree.closedIcon"));
			}

			return label;
		}
	}

}
