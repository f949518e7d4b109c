/*
 * Builds a non-floating Swing toolbar for a device tree panel from a DeviceTreeToolBarModel. Each
 * DeviceTreeButtonInfo in the model's component list becomes a fixed-size icon button, and other
 * JComponents are added as they are. Every button shares one listener taken from the model, which
 * is initialized with the tree panel, the device info manager and this panel before any button is
 * made. The four view buttons are WindowStyleSpecialButtons; the one matching the tree's current
 * view type is drawn pressed. updateButtonsForCurrentSelection later moves that pressed state and
 * enables or disables the filter button, and disposePanel releases the listener, the toolbar
 * contents and the model.
 */
package com.huawei.dc.common.components.devicetreepanel;

import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.WindowStyleButton;
import com.huawei.dc.common.util.WindowStyleSpecialButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class DeviceTreeToolBarPanel extends JPanel
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Holds every button added through addButtonToGroupAndToolBar, and serves as the list that
	 * updateButtonsForCurrentSelection walks to reset the other view buttons. Components added
	 * directly to the toolbar are not in it.
	 */
	private ButtonGroup m_oButtonGroup;
	/**
	 * Static, so one reference is shared by all instances; each constructor reassigns it from
	 * ResourceManager.getInstance() in initializeFields, before any button reads icons or tooltip
	 * text from it.
	 */
	private static ResourceManager c_oResourceManager;
	/**
	 * Per panel, so each panel's buttons use its own listener, which only that panel's
	 * disposePanel disposes.
	 */
	private DeviceTreeButtonListener m_oListener;
	private DeviceTreePanel m_oDeviceTreePanel;
	private JToolBar m_oToolBar;
	/**
	 * Supplies the component list, in toolbar order, and the button listener; disposePanel
	 * disposes it and clears this field.
	 */
	private DeviceTreeToolBarModel m_oToolBarModel;
	
	public DeviceTreeToolBarPanel(final DeviceTreePanel oTreePanel,final IDeviceInfoManager oDeviceInfoManager,final DeviceTreeToolBarModel oToolBarModel)
	{
		super();
		m_oToolBarModel = oToolBarModel;
		m_oDeviceTreePanel = oTreePanel;
		// Creates the group and toolbar and sets the BorderLayout that the WEST constraint in the
		// add call below depends on.
		initializeFields();
		// Must run before createComponentsFromModel, because each created button registers
		// m_oListener as its action listener.
		createButtonListenerFromModel(oDeviceInfoManager);		
		createComponentsFromModel();
		m_oToolBar.repaint();
		add(m_oToolBar,BorderLayout.WEST);
		repaint();
	}
	
	private void initializeFields()
	{
		m_oButtonGroup = new ButtonGroup();
		m_oToolBar = new JToolBar();
		// A non-floating toolbar cannot be dragged out of this panel.
		m_oToolBar.setFloatable(false);
		setLayout(new BorderLayout());
		initializeResourcemanager();
	}
	
	private void createComponentsFromModel()
	{
		// A null model leaves the toolbar empty. The list is walked once, in order, so the toolbar
		// shows items in list order; entries that are neither DeviceTreeButtonInfo nor JComponent
		// are skipped without notice.
		if(null == m_oToolBarModel)
		{
			return;
		}
		final Iterator oButtonIterator = m_oToolBarModel.getComponentList().iterator();

		while(oButtonIterator.hasNext())
		{
			final Object oComponent = oButtonIterator.next();
			if(oComponent instanceof DeviceTreeButtonInfo)
			{
				createButton((DeviceTreeButtonInfo)oComponent);
			}
			else
			{
				if(oComponent instanceof JComponent)
				{
					addComponentToToolBar((JComponent)oComponent);
				}
			}
		}
	}
	
	private void createButtonListenerFromModel(final IDeviceInfoManager oDeviceInfoManager)
	{
		// The model and the listener it returns must be non-null here. The listener receives
		// references to the tree panel, the device info manager and this panel.
		m_oListener = m_oToolBarModel.getButtonListener();
		m_oListener.initializeListener(m_oDeviceTreePanel,oDeviceInfoManager,this);
	}
	
	private void createButton(final DeviceTreeButtonInfo oButtonInfo)
	{
		// Maps the type code to one creator method and passes the enabled flag through; a code
		// matched by no case creates nothing. For example, an info with type COLLAPSE_BUTTON and
		// enabled false yields a disabled collapse button appended to the end of the toolbar.
		final int iButtonType = oButtonInfo.getButtonType();
		final boolean bButtonEnabled = oButtonInfo.isButtonEnabled();
		// button type codes as delivered by DeviceTreeButtonInfo
		switch (iButtonType)
		{
			case DeviceTreeButtonInfo.DEVICE_VERSION_BUTTON:
				createDeviceVersionButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.SUBMAP_BUTTON:
				createSubMapButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.DEVICE_BOARD_BUTTON:
				createDeviceBoardButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.SUBMAP_BOARD_BUTTON:
				createSubMapBoardButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.FILTER_BUTTON:
				createFilterButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.IMPORT_BUTTON:
				createImportButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.EXPORT_BUTTON:
				createExportButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.EXPAND_BUTTON:
				createExpandButton(bButtonEnabled);
				break;
			case DeviceTreeButtonInfo.COLLAPSE_BUTTON:
				createCollapseButton(bButtonEnabled);
				break;
			default:
				break;
		}
		
	}
	
	private void initializeResourcemanager()
	{
		c_oResourceManager = ResourceManager.getInstance();
	}
	
	private void addButtonToGroupAndToolBar(final JButton oButton)
    {
        // Group membership is what lets updateButtonsForCurrentSelection find this button later;
        // buttons never passed here are neither reset nor updated by it.
        m_oButtonGroup.add(oButton);
        m_oToolBar.add(oButton);
        m_oToolBar.repaint();
        repaint();
    }

    private void createCollapseButton(final boolean bButtonEnabled)
    {
        final WindowStyleButton oImportBtn = new WindowStyleButton();
        initializeButtonToDefaultSettings(oImportBtn);
        // Every creator registers the same listener, and buttons are told apart only by action
        // command, the string that updateButtonsForCurrentSelection and updateFilterButtonStatus
        // compare against.
        initializeActionListenerForButton(oImportBtn);
        oImportBtn.setActionCommand("COLLAPSE_ACTION");
        oImportBtn.setIcon(c_oResourceManager.getImage("collapse_tasks.gif"));
        oImportBtn.setToolTipText(c_oResourceManager.getResString("COLLAPSE_TOOL_TIP"));
        oImportBtn.setVerifyInputWhenFocusTarget(true);
        oImportBtn.setEnabled(bButtonEnabled);
        addButtonToGroupAndToolBar(oImportBtn);
    }
	
	private void createExpandButton(final boolean bButtonEnabled)
    {
        final WindowStyleButton oImportBtn = new WindowStyleButton();
        initializeButtonToDefaultSettings(oImportBtn);
        initializeActionListenerForButton(oImportBtn);
        oImportBtn.setActionCommand("EXPAND_ACTION");
        oImportBtn.setIcon(c_oResourceManager.getImage("expand_tasks.gif"));
        oImportBtn.setToolTipText(c_oResourceManager.getResString("EXPAND_TOOL_TIP"));
        oImportBtn.setVerifyInputWhenFocusTarget(true);
        oImportBtn.setEnabled(bButtonEnabled);
        addButtonToGroupAndToolBar(oImportBtn);
    }

	/**
	 * 	创建导入按钮
	 */
	public void createImportButton(final boolean bButtonEnabled)
	{
		final WindowStyleButton oImportBtn = new WindowStyleButton();
		oImportBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oImportBtn");
		initializeButtonToDefaultSettings(oImportBtn);
		initializeActionListenerForButton(oImportBtn);
		oImportBtn.setActionCommand("IMPORT_ACTION");
		oImportBtn.setIcon(ResourceManager.getInstance().getImage("import.gif"));
		oImportBtn.setToolTipText(c_oResourceManager.getResString("IMPORT_TOOL_TIP"));
		oImportBtn.setVerifyInputWhenFocusTarget(true);
		oImportBtn.setEnabled(bButtonEnabled);
		addButtonToGroupAndToolBar(oImportBtn);
	}
	
	
	/**
	 * 	创建导出按钮
	 */
	public void createExportButton(final boolean bButtonEnabled)
	{	
		final WindowStyleButton oExportBtn = new WindowStyleButton();
		oExportBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oExportBtn");
		initializeButtonToDefaultSettings(oExportBtn);
		initializeActionListenerForButton(oExportBtn);
		oExportBtn.setActionCommand("EXPORT_ACTION");
		oExportBtn.setToolTipText(c_oResourceManager.getResString("EXPORT_TOLL_TIP_TEXT"));
		oExportBtn.setIcon(ResourceManager.getInstance().getImage("export.gif"));
		oExportBtn.setEnabled(bButtonEnabled);
		addButtonToGroupAndToolBar(oExportBtn);
	}
	
	public void createDeviceVersionButton(final boolean bButtonEnabled)
	{
		final WindowStyleSpecialButton oDeviceVersionBtn = new WindowStyleSpecialButton();
		oDeviceVersionBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oDeviceVersionBtn");
		initializeButtonToDefaultSettings(oDeviceVersionBtn);
		initializeActionListenerForButton(oDeviceVersionBtn);
		oDeviceVersionBtn.setActionCommand("DEVICE_ACTION");
        oDeviceVersionBtn.setIcon(ResourceManager.getInstance().getImage("ic_device.gif"));
        oDeviceVersionBtn.setToolTipText(c_oResourceManager.getResString("DEVICE_VIEW"));
        oDeviceVersionBtn.setEnabled(bButtonEnabled);
        // view type 1: device view
        if(1 == getCurrentTreeDataType())
        {
        	// Only the button matching the tree's current view starts pressed; the others start
        	// released.
        	setWindowStyleSpecialButtonPressed(oDeviceVersionBtn);
        }
        addButtonToGroupAndToolBar(oDeviceVersionBtn);
	}
	
	public void createSubMapButton(final boolean bButtonEnabled)
	{
	    final WindowStyleSpecialButton oSubmapBtn = new WindowStyleSpecialButton();
        oSubmapBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oSubmapBoardBtn");
        initializeButtonToDefaultSettings(oSubmapBtn);
        initializeActionListenerForButton(oSubmapBtn);
        oSubmapBtn.setActionCommand("SUBMAP_ACTION");
        oSubmapBtn.setIcon(ResourceManager.getInstance().getImage("submap_1.gif"));
        oSubmapBtn.setToolTipText(c_oResourceManager.getResString("SUBMAP_VIEW"));
        oSubmapBtn.setEnabled(bButtonEnabled);
        // view type 3: submap view
        if(3 == getCurrentTreeDataType())
        {
        	setWindowStyleSpecialButtonPressed(oSubmapBtn);
        }
        addButtonToGroupAndToolBar(oSubmapBtn);
	}
	
	public void createDeviceBoardButton(final boolean bButtonEnabled)
	{
		final WindowStyleSpecialButton oDeviceBoardBtn = new WindowStyleSpecialButton();
		oDeviceBoardBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oDeviceBoardBtn");
		initializeButtonToDefaultSettings(oDeviceBoardBtn);
        initializeActionListenerForButton(oDeviceBoardBtn);
        oDeviceBoardBtn.setActionCommand("DEVICE_BOARD_ACTION");
        oDeviceBoardBtn.setIcon(ResourceManager.getInstance().getImage("ic_slot.gif"));
        oDeviceBoardBtn.setToolTipText(c_oResourceManager.getResString("BOARD_VIEW"));
        oDeviceBoardBtn.setEnabled(bButtonEnabled);
        // In single-client mode the board button is built and configured but never added to the
        // toolbar or the group. It is therefore not shown, and updateButtonsForCurrentSelection
        // never resets it; the pressed state below is still applied to it.
        if(!DCFrameWorkUtil.getIsSingleClient()){
            addButtonToGroupAndToolBar(oDeviceBoardBtn);
        }
        // view type 2: device board view
        if(2 == getCurrentTreeDataType())
        {
        	setWindowStyleSpecialButtonPressed(oDeviceBoardBtn);
        }
	}
	
	public void createSubMapBoardButton(final boolean bButtonEnabled)
	{
	    final WindowStyleSpecialButton oSubmapBoardBtn = new WindowStyleSpecialButton();
        oSubmapBoardBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oSubmapBoardBtn");
        initializeButtonToDefaultSettings(oSubmapBoardBtn);
        initializeActionListenerForButton(oSubmapBoardBtn);
        oSubmapBoardBtn.setActionCommand("SUBMAP_BOARD_ACTION");
        oSubmapBoardBtn.setIcon(ResourceManager.getInstance().getImage("submap_board.gif"));
        oSubmapBoardBtn.setToolTipText(c_oResourceManager.getResString("SUBMAP_BOARD_VIEW"));
        oSubmapBoardBtn.setEnabled(bButtonEnabled);
        if(!DCFrameWorkUtil.getIsSingleClient()){
            addButtonToGroupAndToolBar(oSubmapBoardBtn);
        }
        // view type 4: submap board view
        if(4 == getCurrentTreeDataType())
        {
        	setWindowStyleSpecialButtonPressed(oSubmapBoardBtn);
        }
	}
	
	public void createFilterButton(final boolean bButtonEnabled)
	{
		final WindowStyleButton oFilterBtn = new WindowStyleButton();
		oFilterBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oFilterBtn");
        initializeButtonToDefaultSettings(oFilterBtn);
        initializeActionListenerForButton(oFilterBtn);
        oFilterBtn.setActionCommand("FILTER_ACTION");
        oFilterBtn.setIcon(ResourceManager.getInstance().getImage("filter.gif"));
        oFilterBtn.setToolTipText(c_oResourceManager.getResString("FILTER_BUTTON"));        
        oFilterBtn.setEnabled(bButtonEnabled);      
        addButtonToGroupAndToolBar(oFilterBtn);
	}
	
	public void createSearchButton(final boolean bButtonEnabled)
	{
		final WindowStyleButton oSearchBtn = new WindowStyleButton();
		oSearchBtn.setName("DeviceTreePanel_DeviceTreeToolBarPanel_oSearchBtn");
        initializeButtonToDefaultSettings(oSearchBtn);
        initializeActionListenerForButton(oSearchBtn);
        oSearchBtn.setActionCommand("SEARCH_ACTION");
        oSearchBtn.setIcon(ResourceManager.getInstance().getImage("search.gif"));
        oSearchBtn.setToolTipText(c_oResourceManager.getResString("SEARCH_BUTTON"));
        oSearchBtn.setEnabled(bButtonEnabled);
        addButtonToGroupAndToolBar(oSearchBtn);       
	}
	
	private int getCurrentTreeDataType()
	{
		// Reads the view type from the tree descriptor on each call, so each button reflects the
		// view in effect when it is made; the tree panel must not have been disposed.
		final DeviceTree oTree = m_oDeviceTreePanel.getDeviceTree();
		return oTree.getTreeDescriptor().getViewType();
	}
		
	private void initializeButtonToDefaultSettings(final JButton oButton)
	{
		// Setting preferred, minimum and maximum to the same 25 by 25 size keeps the toolbar
		// layout from stretching or shrinking the button, and removing the border leaves only the
		// icon area.
		final Dimension oDefaultDimension = new Dimension(25,25);
		oButton.setPreferredSize(oDefaultDimension);
		oButton.setMaximumSize(oDefaultDimension);
		oButton.setMinimumSize(oDefaultDimension);
		oButton.setBorder(null);
		oButton.repaint();
	}
	
	private void initializeActionListenerForButton(final JButton oButton)
	{
		oButton.addActionListener(m_oListener);
	}
	
	public void updateButtonsForCurrentSelection(final JButton oSelectedButton)
	{
		// Only WindowStyleSpecialButtons, the view buttons, change the selection; a null or plain
		// button returns without any change.
		if(null == oSelectedButton ||  !(oSelectedButton instanceof WindowStyleSpecialButton))
		{
			return;
		}
		setWindowStyleSpecialButtonPressed((WindowStyleSpecialButton)oSelectedButton);
		JButton   oButton     = null;
		
		// Example: pressing the device board button (DEVICE_BOARD_ACTION) marks it pressed, resets
		// each other special button in the group, and enables the filter button. Pressing the
		// device button (DEVICE_ACTION) instead disables the filter button. Plain buttons other
		// than the filter button are left alone.
		final String strSelectedAction = oSelectedButton.getActionCommand();
		if(null != m_oButtonGroup)
		{
			final Enumeration oButtonList = m_oButtonGroup.getElements();
			while(oButtonList.hasMoreElements())
			{
				oButton = (JButton)oButtonList.nextElement();
				if(null != oButton)
				{
					// Compares by identity, so the selected button is skipped even if another
					// button shares its action command.
					if(oSelectedButton != oButton)
					{	
						if(!(oButton instanceof WindowStyleSpecialButton))
						{
							if ("FILTER_ACTION".equals(oButton.getActionCommand()))
							{
								updateFilterButtonStatus(oButton, strSelectedAction);
							}
							continue;
						}
						resetWindowStyleSpecialButton((WindowStyleSpecialButton)oButton);
					}
				}
				
			}
		}
	}
	/**
	 * 根据当前视图更新过滤按钮状态
	 * 
	 * @param oFilterButton
	 * @param strSelectedAction
	 */
	private void updateFilterButtonStatus(final JButton oFilterButton, final String strSelectedAction)
	{		
		// Board views enable filtering, and the plain device or submap views disable it; any other
		// action command leaves the enabled state unchanged.
		if ("DEVICE_BOARD_ACTION".equals(strSelectedAction)
			|| "SUBMAP_BOARD_ACTION".equals(strSelectedAction))
        {
			oFilterButton.setEnabled(true);
        }
		else if ("DEVICE_ACTION".equals(strSelectedAction)
				|| "SUBMAP_ACTION".equals(strSelectedAction))
    	{
    		oFilterButton.setEnabled(false);
    	}
		oFilterButton.repaint();
	}
	
	private void setWindowStyleSpecialButtonPressed(final WindowStyleSpecialButton oSelectedButton)
	{
		// Sets the model's pressed and rollover flags as well as the button's own press flag
		// through setBlPress. resetWindowStyleSpecialButton clears the pressed and press flags but
		// does not touch rollover.
		oSelectedButton.getModel().setPressed(true);
        oSelectedButton.getModel().setRollover(true);
        oSelectedButton.setBorder(null);
        oSelectedButton.setBlPress(true);
        oSelectedButton.repaint();
	}
	
	private void resetWindowStyleSpecialButton(final WindowStyleSpecialButton oWindowStyleBtn)
	{
		// The listener is detached while the model is released, so no action event fired by
		// Swing's button model during the release reaches it. It is then added back once, which
		// keeps a single registration.
		oWindowStyleBtn.removeActionListener(m_oListener);
		oWindowStyleBtn.getModel().setPressed(false);
		oWindowStyleBtn.setBorder(null);
		oWindowStyleBtn.setBlPress(false);
		oWindowStyleBtn.repaint();
		oWindowStyleBtn.addActionListener(m_oListener);
	}
	
	private void addComponentToToolBar(final JComponent oComponent)
	{
		// Components added this way bypass the button group and get none of the default sizing,
		// listener or selection handling.
		m_oToolBar.add(oComponent);
		m_oToolBar.repaint();
	}
	
    /**
     * return the device tree
     */
    public DeviceTree getDeviceTree()
    {
    	// Delegates to the tree panel on every call rather than caching the tree.
    	return m_oDeviceTreePanel.getDeviceTree();
    }
	
	/**
	 * After this the panel cannot be used again: getDeviceTree and any later button creation
	 * dereference the cleared fields. Only this panel's own listener is disposed; the shared
	 * resource manager stays in place for other instances.
	 */
	public void disposePanel()
	{
		m_oButtonGroup = null;
		m_oDeviceTreePanel = null;
		if(null != m_oListener)
		{
			// Disposed before the field is dropped. Otherwise nothing would be left holding
			// the listener to dispose it.
			m_oListener.dispose();
			m_oListener = null;
		}
		if(null != m_oToolBar)
		{
			// Removes the buttons and other components from the toolbar; the toolbar itself stays
			// a child of this panel.
			m_oToolBar.removeAll();
			m_oToolBar = null;
		}
		if(null != m_oToolBarModel)
		{
			// The model is disposed as well, so it cannot be reused for another toolbar after this
			// call.
			m_oToolBarModel.dispose();
			m_oToolBarModel = null;
		}		
	}
}
