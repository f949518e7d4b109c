/*
 * Modal dialog that searches the device inventory by name or by IP address and copies the chosen
 * results into the access table of the online-board upgrade frame. The constructor builds it in a
 * fixed order: the content pane with absolute layout first, then labels, fields, table and buttons
 * placed on it, and only then the search modes from the DeviceSearchModel, because the combo box
 * must already exist. Find, or Enter, clears the result table, asks the device info manager for
 * matches and adds one row per match. Add reads the hidden device-id column of the selected rows
 * and appends each device not yet listed to the frame's table with a not-run status. Both tables
 * are refreshed through updateUI, queued on the event thread.
 */
package com.huawei.dc.onlineboard.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TextFieldFilter;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchModel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.AbstractDocument;

public class DeviceSearchAddDialog extends DCModalDialog {
	
	private static final long serialVersionUID = 1L;
    /**
     * Content pane with a null layout, so each component's place and size come only from the
     * setBounds calls in the align methods and in createTable.
     */
    private Container mContentPane;

    // Labels
    private JLabel mSearchModesLabel;    
    private JLabel mSearchTextLabel;

    // Text fields	
	private TextFieldFilter mSearchTextFilter;
    
    // Drop Downs
	private JComboBox mSearchModesDropDown;	
    /**
     * Its document carries mSearchTextFilter, whose length limit switches between 64 characters
     * for name search and 15 for IP search.
     */
    private JTextField mSearchTextField;

    // Check boxes
    private JCheckBox mMatchWholeWordCheckBox;
    private JCheckBox mMatchCaseCheckBox;

    // Buttons
    private JButton mFindBtn;
    private JButton mAddBtn;

    // scroll pane
    private JScrollPane mScrollPane;

    // table
    private JTable mDeviceInfoTable;
    private DefaultTableModel mDeviceInfoTableModel;

    // Models
    private DefaultComboBoxModel mSearchModesModel;
    
    // ComboBox Index
    private static final int FIND_BY_NAME = 0;
    /**
     * Indexes into the search-mode combo box. They hold only if the model's mode list puts name
     * first and IP second. performSearch tests the literals 0 and 1 with the same meaning.
     */
    private static final int FIND_BY_IP = 1; 
    
    private ResourceManager mResManager = null;

    /**
     * Column positions in the result table and the frame's access table. Column 0 holds the device
     * id, which addDeviceToAccessOnlineBoard reads from both tables.
     */
    private static final int ONLINE_BOARD_DEVICE_ID_COLUMN = 0;
    private static final int ONLINE_RES_NAME_COLUMN = 1;
    private static final int ONLINE_BOARD_DEVICE_IP_COLUMN = 2;
    private static final int ONLINE_BOARD_DEVICE_TYPE_COLUMN =3;
    private static final int ONLINE_BOARD_DEVICE_VERSION_COLUMN =4;
    private static final int UPGRADE_STATUS_COLUMN=5;
    
    /**
     * Rebuilt for each added row. Every new Vector goes to a table model, so the field keeps only
     * the last row created.
     */
    private Vector mRowData;
    private Vector mAccessRowData;
    
    /**
     * The parent is passed to the modal base class, and oModel supplies the combo entries. The
     * last two calls register Enter as Find and move focus to the search text on open or
     * activation.
     */
    public DeviceSearchAddDialog(final DCModalDialog parent, final DeviceSearchModel oModel) {
        super(parent);        
        mResManager = ResourceManager.getInstance();
        initializeDialog();
        initializeContentPane();
        createLabels();
        createFields();
        createTable();
        createButtons();
        initializeDropdowns(oModel);
        initializeKeyEventForEnterBtn();
        requestFocusToSearchString();
    }
    

    /**
     * Returns the empty-value error code for null or zero-length text and VALID_VALUE_FLAG
     * otherwise. Whitespace-only text passes this check, and performSearch then trims it before
     * matching.
     */
    public int validateSearchString() {
        final String strSearchString = mSearchTextField.getText();
        if (null == strSearchString || 0 == strSearchString.length()) {
            return DCConstants.VALIDATE_STRING_EMPTY_VALUE_ERROR;
        }
        return DCConstants.VALID_VALUE_FLAG;
    }

    /**
     * Shows warning message
     * 
     * @param strErrorMessage
     *            the error message
     */
    protected void showWarningMessageFor(final String strErrorMessage) {
        // strErrorMessage is a resource key, not display text; it and the WARNING title are both
        // resolved through ResourceManager.
        final ResourceManager oResManager = ResourceManager.getInstance();
        DCOptionPane.showMessageDialog(this, oResManager.getResString(strErrorMessage), oResManager
            .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
    }

    protected String getCurrentContext() {
        // Fixed help topic key; it does not change with the search mode.
        return "HELP_TOPIC_VIEW_DEVICE_INFORMATION";
    }
    
    /**
     * Helper method to set the focus to the Search String field.
     */
    private void setFocusToSearchStringField() {
        mSearchTextField.requestFocus();
    }
    
    /**
     * Initializes this dialog's properties.
     */
    private void initializeDialog() {
        // 700 by 500 fits the absolute layout: the scroll pane spans x 12 to 692 and y 70 to 415,
        // and the bottom buttons sit at y 425 to 447.
        setSize(700, 500);
        setTitle(mResManager.getResString("SEARCH_NE_BUTTON_DLG_TIT"));
    }

    /**
     * Initializes content pane components
     */
    private void initializeContentPane() {
    	
        mContentPane = getContentPane();
        mContentPane.setLayout(null);
    }

    /**
     * Create the labels displayed in this dialog.
     */
    private void createLabels() {
        initializeLabels();
        addLabelsToPane();
        alignLabels();
    }

    /**
     * Initializes the labels displayed in this dialog.
     */
    private void initializeLabels() {
        mSearchModesLabel = new JLabel(mResManager.getResString("SEARCH_DEVICE_MODE_LABEL"));
        mSearchTextLabel = new JLabel(mResManager.getResString("SEARCH_DEVICE_SEARCH_TEXT_LABEL"));
    }

    /**
     * Aligns the Labels.
     */
    private void alignLabels() {
        mSearchModesLabel.setBounds(12, 14, 80, 20);
        mSearchTextLabel.setBounds(300, 14, 80, 20);
    }

    /**
     * Add labels to the Dialog's content pane
     */
    private void addLabelsToPane() {
        mContentPane.add(mSearchModesLabel);
        mContentPane.add(mSearchTextLabel);
    }

    
    /**
     * Create the table.
     */
    private void createTable() {
    	final ResourceManager oResManager = ResourceManager.getInstance();
        // The first header is a literal rather than a resource lookup; it is never visible because
        // column 0 is shrunk to zero width below.
        String strColumnNames[] = { "NE_ID",
                oResManager.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_IP"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_TYPE"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_VERSION") };
        /*
         * To make the table uneditable, declare a method isCellEditable in TableModel and send it to JTable when it creates an object.
         */
        mDeviceInfoTableModel = new DefaultTableModel(strColumnNames, 0) {
            /**
             * Overridden implementation, returns false to uneditable table.
             * 
             * @param nRow
             *            the row number.
             * @param nCol
             *            the column number.
             * 
             * @return <code>false</code>
             */
            public boolean isCellEditable(final int nRow, final int nCol) {
                return false;
            }
        };
        mDeviceInfoTable = new JTable(mDeviceInfoTableModel);
        mDeviceInfoTable.setName("OnlineBoard_OnlineBoardUpgradeFrame_m_oOnlineBoardInfoTable");

        // With reordering off, view column 0 stays model column 0, so getValueAt with
        // ONLINE_BOARD_DEVICE_ID_COLUMN keeps returning the id.
        mDeviceInfoTable.getTableHeader().setReorderingAllowed(false);
        mDeviceInfoTable.setRowSelectionAllowed(true);
  
        mDeviceInfoTable.setRowHeight(21);
        mDeviceInfoTable.getColumnModel().getColumn(1).setMinWidth(80);
        mDeviceInfoTable.getColumnModel().getColumn(2).setMinWidth(80);
        mDeviceInfoTable.getColumnModel().getColumn(3).setMinWidth(80);
        mDeviceInfoTable.getColumnModel().getColumn(4).setMinWidth(80);
        // Max, min and preferred widths of 0 hide the id column while keeping its value readable
        // through getValueAt for the Add action.
        mDeviceInfoTable.getColumnModel().getColumn(0).setMaxWidth(0);
        mDeviceInfoTable.getColumnModel().getColumn(0).setMinWidth(0);
        mDeviceInfoTable.getColumnModel().getColumn(0).setPreferredWidth(0);
        mScrollPane = new JScrollPane();
        mScrollPane.getViewport().add(mDeviceInfoTable);
        mContentPane.add(mScrollPane);
        mScrollPane.setBounds(12, 70, 680, 345);
    }

    /**
     * Create the buttons displayed in this dialog.
     */
    private void createButtons() {
        initializeButtons();
        addButtonsToPane();
        alignButtons();
    }

    /**
     * Initializes the buttons displayed in this dialog.
     */
    private void initializeButtons() {
        mFindBtn = new JButton(mResManager.getResString("SEARCH_DEVICE_ONLINEBOARD_DIALOG_SEARCH_BUTTON"));
        mFindBtn.setText(mResManager.getResString("SEARCH_DEVICE_ONLINEBOARD_DIALOG_SEARCH_BUTTON"));
        mFindBtn.setName("DeviceView_DeviceSearchAddDialog_m_oFindBtn");
        // Enter reaches this listener too, through mFindBtn.doClick in
        // initializeKeyEventForEnterBtn.
        mFindBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                performSearch();
            }
        });
        // m_oCancelBtn is inherited from the base dialog; here it is only relabelled, named, added
        // and positioned.
        m_oCancelBtn.setText(mResManager.getResString("CLOSE"));
        m_oCancelBtn.setName("OnlineUpgrade_DeviceSearchAddDialog_m_oCloseBtn");
        mAddBtn = new JButton(mResManager.getResString("ADDDEVICEBUTTON"));
        mAddBtn.setText(mResManager.getResString("ADDDEVICEBUTTON"));
        mAddBtn.setName("OnlineUpgrade_DeviceSearchAddDialog_m_oAddBtn");
        mAddBtn.addActionListener(new ActionListener() {
        	
            public void actionPerformed(final ActionEvent e) {
            	addDeviceToAccessOnlineBoard();
            }
        });
    }

    /**
     * Add Buttons to the Dialog's content pane
     */
    private void addButtonsToPane() {
        mContentPane.add(mFindBtn);
        mContentPane.add(m_oCancelBtn);
        mContentPane.add(mAddBtn);
    }

    /**
     * Aligns the Buttons.
     */
    private void alignButtons() {
        mFindBtn.setBounds(580, 14, 80, 22);
        mAddBtn.setBounds(480,425,80,22);
        m_oCancelBtn.setBounds(580, 425, 80, 22);
     
    }

    /**
     * Create the fields displayed in this dialog.
     */
    private void createFields() {
        initializeFields();
        addFieldsToPane();
        alignFields();
    }

    /**
     * Initialize the fields in the dialog.
     */
    private void initializeFields() {
        mSearchModesDropDown = new JComboBox<>();
        mSearchModesDropDown.setName("DeviceView_DeviceSearchDialog_m_oSearchModesDropDown");
        // Item events fire for both the deselected and the selected entry, so searchModeChanged
        // runs twice per switch. Both calls read the new selected index and apply the same reset.
        mSearchModesDropDown.addItemListener(generateItemListenerForMode());

        mSearchTextField = new JTextField();
        mSearchTextField.setName("DeviceView_DeviceSearchDialog_m_oSearchTextField");
        final AbstractDocument document = (AbstractDocument) mSearchTextField.getDocument();
        // The starting limit of 64 matches name mode, which is the first entry the combo model
        // selects.
        mSearchTextFilter = new TextFieldFilter(64);
        document.setDocumentFilter(mSearchTextFilter);

        mMatchWholeWordCheckBox = new JCheckBox(mResManager.getResString("SEARCH_DEVICE_MATCH_WHOLE_WORD_ONLY"));
        mMatchWholeWordCheckBox.setName("DeviceView_DeviceSearchDialog_m_oMatchWholeWordCheckBox");
        // Non-focusable check boxes keep keyboard focus off them; they still toggle with the
        // mouse.
        mMatchWholeWordCheckBox.setFocusable(false);

        mMatchCaseCheckBox = new JCheckBox(mResManager.getResString("SEARCH_DEVICE_MATCH_CASE"));
        mMatchCaseCheckBox.setName("DeviceView_DeviceSearchDialog_m_oMatchCaseCheckBox");
        mMatchCaseCheckBox.setFocusable(false);
    }

    /**
     * Create an Item Listener to watch for search mode changes.
     * 
     * @return the item listener
     */
    private ItemListener generateItemListenerForMode() {
        final ItemListener oItemListener = new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {

                searchModeChanged();
            }
        };
        return oItemListener;
    }

    /**
     * Search mode changed handler.
     */
    private void searchModeChanged() {
        // Any other index, such as -1 when nothing is selected, leaves the fields unchanged.
        if (FIND_BY_IP == mSearchModesDropDown.getSelectedIndex()) {
            setFieldsForIPSearch();
        } else
            if (FIND_BY_NAME == mSearchModesDropDown.getSelectedIndex()) {
                setFieldsForNameSearch();
            }
    }

    /**
     * Sets up the fields to be used when searching by name.
     */
    private void setFieldsForNameSearch() {
        // Text is cleared before the limit changes, so input typed for the other mode is not
        // carried over.
        mSearchTextField.setText("");
        mMatchWholeWordCheckBox.setEnabled(true);
        mMatchCaseCheckBox.setEnabled(true);
        mSearchTextFilter.setMaxSize(64);
        
    }

    /**
     * Sets up the fields to be used when searching by IP Adderess. Disable checkboxes.
     */
    
    private void setFieldsForIPSearch() {
    	
        mSearchTextField.setText("");
        // The boxes are unchecked as well as disabled. A return to name mode therefore starts with
        // both unchecked, which means case-insensitive substring matching.
        mMatchWholeWordCheckBox.setSelected(false);
        mMatchWholeWordCheckBox.setEnabled(false);
        mMatchCaseCheckBox.setSelected(false);
        mMatchCaseCheckBox.setEnabled(false);
        mSearchTextFilter.setMaxSize(15);
    }

    /**
     * Adds fields to the Dialog's content pane
     */
    private void addFieldsToPane() {
        mContentPane.add(mSearchModesDropDown);
        mContentPane.add(mSearchTextField);
        mContentPane.add(mMatchWholeWordCheckBox);
        mContentPane.add(mMatchCaseCheckBox);
    }

    /**
     * Aligns the search fields.
     */
    private void alignFields() {
        mSearchModesDropDown.setBounds(110, 14, 170, 22);
        mSearchTextField.setBounds(390, 14, 170, 22);
        mMatchWholeWordCheckBox.setBounds(12, 48, 160, 20);
        mMatchCaseCheckBox.setBounds(192, 48, 120, 20);
    }

    /**
     * Populate search mode drop down.
     * 
     * @param oModel
     *            model providing the search modes
     */
    private void initializeDropdowns(DeviceSearchModel oModel){
    	populateSearchModesFromModel(oModel);
    	repaint();
    }
    
    private void populateSearchModesFromModel(DeviceSearchModel oModel) {
    	// The order of this list decides what indexes 0 and 1 mean in searchModeChanged and
    	// performSearch.
    	final Vector oDSearchMode = oModel.getSearchModeList();
        // DefaultComboBoxModel selects the vector's first element when it is non-empty, so the
        // dialog opens with entry 0 (name) selected.
        mSearchModesModel = new DefaultComboBoxModel(oDSearchMode);
        mSearchModesDropDown.setModel(mSearchModesModel);
    }

    
    /**
     * Takes the action for clicking the Find button.
     */
    private void performSearch(){
        // Rows are dropped before validation, so an empty search string returns here with the
        // model already emptied.
        mDeviceInfoTableModel.getDataVector().clear();    	
        mDeviceInfoTable.clearSelection();
    	int iStatusCode = validateSearchString();
    	if (DCConstants.VALID_VALUE_FLAG != iStatusCode) {
    		return;
    	}
    	
        final AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
        	
    	if(mSearchModesDropDown.getSelectedIndex() ==1)	{
        	DeviceInfo deviceInfo = oDeviceInfoMgr.getDeviceByIP(mSearchTextField.getText().trim());
            if (deviceInfo!= null && deviceInfo.getDeviceTypeInfo().isBMSDomain()){
            	addDataToTableModel(deviceInfo); 
            } else {
				final Runnable runnable = new Runnable() {
					public void run() {
						mDeviceInfoTable.updateUI();
					}
				};
				SwingUtilities.invokeLater(runnable);
				return;
            }
        } 
    	// Name mode scans every device. The two boxes pick one of four tests: whole word means the
    	// entire name equals the text, and the match-case box chooses between the exact-case and
    	// the uppercase comparison. For the name "CoreSwitch" and the text "core", only the branch
    	// with both boxes unchecked adds the row.
    	if (mSearchModesDropDown.getSelectedIndex() == 0) {
    		final DeviceInfo[] deviceInfoArray =  oDeviceInfoMgr.getDevices();
    		if (mMatchWholeWordCheckBox.isSelected()&&mMatchCaseCheckBox.isSelected()){
    			for (final DeviceInfo deviceInfo : deviceInfoArray  ){
    				if(deviceInfo.getDevName().equals(mSearchTextField.getText().trim())){
    					addDataToTableModel(deviceInfo);
    				}
    			}
    		}
    		else if (!mMatchWholeWordCheckBox.isSelected()&&mMatchCaseCheckBox.isSelected()){
    			for (final DeviceInfo deviceInfo : deviceInfoArray  ){
    				if(deviceInfo.getDevName().contains(mSearchTextField.getText().trim())){
    					addDataToTableModel(deviceInfo);
    				}
    			}
    		} 
    		else if (mMatchWholeWordCheckBox.isSelected()&&!mMatchCaseCheckBox.isSelected()){
    			for (final DeviceInfo deviceInfo : deviceInfoArray  ){ 
    				// Both sides are uppercased, so "coreswitch" and "CoreSwitch" compare equal
    				// here.
    				if(deviceInfo.getDevName().toUpperCase().equals((mSearchTextField.getText().trim().toUpperCase()))) {
    					addDataToTableModel(deviceInfo);
    				}
    			}
    		}
    		else if (!mMatchWholeWordCheckBox.isSelected()&&!mMatchCaseCheckBox.isSelected()){
    			for (final DeviceInfo deviceInfo : deviceInfoArray  ){ 
    				if(deviceInfo.getDevName().toUpperCase().contains((mSearchTextField.getText().trim().toUpperCase()))) {
    					addDataToTableModel(deviceInfo);
    				}
    			}
    		}   		
    	
    	}
        // Queued on the event thread so the table rebuilds its UI and shows the rows added or
        // cleared above through the data vector.
        final Runnable runnable = new Runnable() {
          public void run() {
             mDeviceInfoTable.updateUI();
           }
       };
       SwingUtilities.invokeLater(runnable);
        
    }

    /**
     * Values go in header order: id, name, IP, the DeviceTypeInfo object (shown through its
     * toString), then the version string. Five values fill the five columns.
     */
    private void addDataToTableModel(DeviceInfo deviceInfo){		
    	mRowData = new Vector(0);
		mRowData.add(deviceInfo.getDevId());
		mRowData.add(deviceInfo.getDevName());
		mRowData.add(deviceInfo.getDevIPAddress());
		mRowData.add(deviceInfo.getDeviceTypeInfo());		
		mRowData.add(deviceInfo.getDevVersion().getDevVersion());	
		mDeviceInfoTableModel.addRow(mRowData);
	}

    
    /**
     * For each selected row, the Integer id is read from hidden column 0 and the frame's access
     * table is scanned linearly for the same id. Only unmatched ids are fetched from the manager
     * and appended. Rows added earlier in this loop count as existing, so selecting ids 7 and 9
     * when 7 is already listed adds only 9.
     */
    private void addDeviceToAccessOnlineBoard(){
    	
    	// -1 is only a placeholder; every loop pass overwrites it before use. With no selection
    	// nothing is added, but the refresh is still queued.
    	int iDevId = -1;
   	final AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
    JTable onlineAccessBoardInfoTable=  OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().getAccessInfoTable();
    DefaultTableModel onlineAccessBoardInfoTableModel  = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().getM_oOnlineAccessBoardInfoTableModel();    
       final int[] arrSelectedRows = mDeviceInfoTable.getSelectedRows();
       for(int index =0; index< arrSelectedRows.length; index++) {
       	iDevId = (Integer)mDeviceInfoTable.getValueAt(arrSelectedRows[index], ONLINE_BOARD_DEVICE_ID_COLUMN);
       	int length = onlineAccessBoardInfoTable.getRowCount();

       	boolean isExist = false;
       	for(int i = 0; i< length; i++) {
       	
       		// The cast expects Integer ids in column 0 of the access table; rows added here put
       		// iDevId there, autoboxed at 511.
       		if (((Integer)onlineAccessBoardInfoTable.getValueAt(i, ONLINE_BOARD_DEVICE_ID_COLUMN)).intValue() == iDevId) {
       			isExist = true;
       			break;
       		}
       	}
       	if(isExist == false) {
       		final DeviceInfo devInfo = oDeviceInfoMgr.getDevice(iDevId);      			
       		mAccessRowData = new Vector(0);
       		mAccessRowData.add(iDevId);
       		mAccessRowData.add(devInfo.getDevName());
       		mAccessRowData.add(devInfo.getDevIPAddress());
       		// Unlike the search table, which stores the DeviceTypeInfo object, the access table
       		// receives the type's name string.
       		mAccessRowData.add(devInfo.getDeviceTypeInfo().getDevTypeName());		
       		mAccessRowData.add(devInfo.getDevVersion().getDevVersion());
			// The sixth value fills UPGRADE_STATUS_COLUMN with the localized not-run text as the
			// starting status.
			mAccessRowData.add(ResourceManager.getInstance().getResString("ONLINE_BOARD_NOT_RUN"));
       		onlineAccessBoardInfoTableModel.addRow(mAccessRowData);
	}
       }
       
       	final Runnable runnable = new Runnable() {
         public void run() {
            // The frame is looked up again when the runnable runs, not when it was created.
            OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().getAccessInfoTable().updateUI();
          }
      };
      SwingUtilities.invokeLater(runnable);
    }
 
     /**
     * Gives reference to DeviceTypeInfo
     * 
     * @param iDeviceTypeId
     * 				device Type Id
     * @return oDevTypeInfo
     * 			Device Type information
     */
    private DeviceTypeInfo getDeviceTypeInfo(int iDeviceTypeId) {

        // Linear scan of the manager's device types for a matching id. It returns the first match,
        // or null when none matches.
        final AbstractDeviceInfoManager oDevInfoManager = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();

        DeviceTypeInfo[] oArrDevTypeInfo = oDevInfoManager.getDeviceTypes();

        DeviceTypeInfo oDevTypeInfo = null;

        for (int index = 0; index < oArrDevTypeInfo.length; index++) {
            if (iDeviceTypeId == oArrDevTypeInfo[index].getDevTypeID()) {
                oDevTypeInfo = oArrDevTypeInfo[index];
                break;
            }
        }

        return oDevTypeInfo;

    }

    /**
     * Helper method to handle ENTER KEY event handling for invoking "Find" button press actions.
     */
    private void initializeKeyEventForEnterBtn() {
        // doClick runs the same listener as a mouse press on Find, including the button's pressed
        // animation.
        final ActionListener EnterKeyHandler = new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {                 
            	 mFindBtn.doClick();
             }
        };
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Enter trigger Find whichever component in the dialog has
        // focus, including the text field.
        rootPane.registerKeyboardAction(EnterKeyHandler, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * Helper method to request focus to the SearchString textfield of this dialog when it is opened or activated.
     */
    private void requestFocusToSearchString() {
        // Focus returns to the search field both when the dialog first opens and each time it is
        // reactivated, so typing and Enter work at once.
        addInternalFrameListener(new InternalFrameAdapter() {
            
            /**
             * {@inheritDoc}
             */
            public void internalFrameActivated(final InternalFrameEvent e) {
                setFocusToSearchStringField();
            }

            /**
             * {@inheritDoc}
             */
            public void internalFrameOpened(final InternalFrameEvent e) {
                setFocusToSearchStringField();
            }
        });
    }
}
