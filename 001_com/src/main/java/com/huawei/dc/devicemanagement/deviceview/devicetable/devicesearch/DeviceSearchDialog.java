/*
 * Builds a modal dialog for finding devices. The user picks a device type and a search mode, types
 * a search string and sets the match options and a direction, all placed at fixed positions. Find
 * Next, or Enter, checks the string according to the mode; each failure status maps to a warning
 * message, and a valid string becomes a DeviceSearchCriteria. In tree-search mode the criteria
 * goes to the IDeviceSearchManager and the dialog stays open; otherwise the dialog closes. When a
 * DeviceSearchPanel was passed in, the criteria is added to its history and its search button is
 * clicked.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CommonValidationUtil;
import com.huawei.dc.common.util.DCDebugTracer;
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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.AbstractDocument;

/**
 * This class represents a Dialog to display all search related stuff 
 */
public class DeviceSearchDialog extends DCModalDialog
{
    /**
     * To avoid warning
     */
    private static final long serialVersionUID = 1L;

    /**
     * Content pane of the dialog
     */
    private Container m_oContentPane = null;


    /**
     * JLabel components
     */  
    private JLabel 			m_oSearchModesLabel;
    private JLabel			m_oSearchTextLabel;
  

    /**
     * JCheckBox components
     */
    private JCheckBox 		m_oMatchWholeWordCheckBox;
    private JCheckBox 		m_oMatchCaseCheckBox;


    /**
     * Limits how many characters the search field accepts: 64 in name mode and 15 in IP mode,
     * switched by the two setFieldsFor methods.
     */
    private TextFieldFilter         m_oSearchTextFilter;


    /**
     * Drop downs for device types and search modes
     */
    private JComboBox 	m_oDeviceTypesDropDown, m_oSearchModesDropDown;

    /**
     * JTextField
     */
    private JTextField      m_oSearchTextField;

    /**
     * JRadioButtons components
     */  
    private JRadioButton	m_oDirectionUpRadioButton;
    private JRadioButton	m_oDirectionDownRadioButton;


    /**
     * JButtongroup components
     */
    private ButtonGroup 	m_oButtonGroup;

    /**
	 * 'Find next' button 
	 */	
	private JButton			m_oFindNextBtn;
	

	/**
	 * Built from the lists held by the DeviceSearchModel; the selected index of each drop-down is
	 * what goes into the criteria.
	 */
	private DefaultComboBoxModel		m_oDeviceTypesModel;
	private DefaultComboBoxModel		m_oSearchModesModel;
	/**
	 * Only performSearch uses this, and only when m_bIsTreeSearch is true, to run findNextDevice.
	 */
	private IDeviceSearchManager          m_oDeviceSearchManager;
	
	/**
	 * Stays null unless the constructor's Object argument is a DeviceSearchPanel; while null, no
	 * history is stored and no panel button is clicked.
	 */
	private DeviceSearchPanel             m_oSearchPanel;
    

    /**
     * Resource manager
     */
    private ResourceManager             m_oResManager = ResourceManager.getInstance();
    
    /**
     * When true, the main button searches through the manager and the dialog stays open. When
     * false, the button reads OK and the dialog is disposed after a valid string is stored.
     */
    private boolean                    m_bIsTreeSearch = true;



	/**
	  * Constructor for the class. 
      * This loads the dialog box with its label msg , 
      * label information and data components like 
      * JTextField,Button etc
      */
    public DeviceSearchDialog(DeviceSearchModel oModel, 
								IDeviceSearchManager oSearchManager, 
								Object oPanel , boolean bIsTreeSearch) 
	{
		
		// Must be set before createButtons, because initializeButtons reads it to choose the
		// button's label and mnemonic.
		m_bIsTreeSearch = bIsTreeSearch;
     
		// The build steps depend on their order: the dropdowns and the Enter handler both use
		// components that the earlier create calls make.
		initializeDialog();
        initializeContentPane();
		createLabels();     
		createFields();        
        createButtons();        
		initializeDropdowns( oModel );
		initializeKeyEventForEnterBtn();
		requestFocusToSearchString();
 		// Assigned after the components are built; that is enough, because only user actions call
 		// performSearch, which reads it.
 		m_oDeviceSearchManager = oSearchManager;
 		
 		if(oPanel instanceof DeviceSearchPanel)
		{
			m_oSearchPanel = (DeviceSearchPanel)oPanel;

		}
    }

    /**
	  * Constructor for the class. 
      * This loads the dialog box with its label msg , 
      * label information and data components like 
      * JTextField,Button etc
	  * @param parentDlg 	The dialog to be set as parent 
      */
    public DeviceSearchDialog(DeviceSearchModel oModel, 
								IDeviceSearchManager oSearchManager, 
								Object oPanel , boolean bIsTreeSearch,
								DCModalDialog parentDlg) 
	{
    	
    	// Same build sequence as the other constructor, but the dialog is owned by the given
    	// parent dialog.
    	super(parentDlg);
		m_bIsTreeSearch = bIsTreeSearch;
		
		initializeDialog();
        initializeContentPane();
		createLabels(); 	  
		createFields();        
        createButtons();
		initializeDropdowns( oModel );
		initializeKeyEventForEnterBtn();
		requestFocusToSearchString();
		m_oDeviceSearchManager = oSearchManager;
		
		if(oPanel instanceof DeviceSearchPanel)
		{
			m_oSearchPanel = (DeviceSearchPanel)oPanel;

		}
	}
    
    
	private void setFocusToSearchStringField()
	{
		m_oSearchTextField.requestFocus();	
	}


	private void initializeDialog() 
	{
		//set height and width for Dialog 	
		setSize( 430, 182 );//default    
		//set title for Dialog
        setTitle( m_oResManager.getResString( "SEARCH_NE_BUTTON_DLG_TIT" ) );

		//Check for the context sensitive and turn on/off the F1 help
		DCHelpManager.getInstance().enableF1HelpKey( this.getContentPane(), getCurrentContext() );
		
	}//end of InializeDialog


	private void initializeContentPane()
	{
		m_oContentPane = getContentPane();
		// With a null layout, every component needs explicit bounds from the align methods. A
		// component added without setBounds would stay zero-sized and so be invisible.
		m_oContentPane.setLayout( null );
	}


	/**
	 * Creates, adds and then positions the labels; each later step needs the objects made by the
	 * step before.
	 */
	private void createLabels()
	{
		initializeLabels();
		addLabelsToPane();
		alignLabels();
	}


	private void initializeLabels()
	{
		m_oSearchModesLabel     = new JLabel( m_oResManager.getResString( "SEARCH_DEVICE_MODE_LABEL" ) );
        m_oSearchTextLabel      = new JLabel( m_oResManager.getResString( "SEARCH_DEVICE_SEARCH_TEXT_LABEL" ) );
	}


	private void alignLabels()
	{
		m_oSearchModesLabel.setBounds( 12, 14, 80, 20 );
        m_oSearchTextLabel.setBounds( 12, 48, 80, 20 );
	}


	private void addLabelsToPane()
	{
		m_oContentPane.add( m_oSearchModesLabel );
        m_oContentPane.add( m_oSearchTextLabel );
	}


	private void createFields()
	{
		initializeFields();
		addFieldsToPane();
		alignFields();
	}


	private void initializeFields()
	{
		m_oDeviceTypesDropDown 	    = new JComboBox();
		m_oDeviceTypesDropDown.setName("DeviceView_DeviceSearchDialog_m_oDeviceTypesDropDown");
		m_oSearchModesDropDown 	    = new JComboBox();
		m_oSearchModesDropDown.setName("DeviceView_DeviceSearchDialog_m_oSearchModesDropDown");
		// Switching modes through this listener re-enables or disables the match options and
		// changes the length limit.
		m_oSearchModesDropDown.addItemListener( generateItemListenerForMode() );
        m_oSearchTextField			= new JTextField();
        m_oSearchTextField.setName("DeviceView_DeviceSearchDialog_m_oSearchTextField");
        // The cast works because a JTextField's default document is a PlainDocument, which extends
        // AbstractDocument.
        AbstractDocument oDocument  = (AbstractDocument) m_oSearchTextField.getDocument();
        // Starts at 64, the same limit as name mode, so the limit matches before any mode change
        // has happened.
        m_oSearchTextFilter         = new TextFieldFilter(64);
        oDocument.setDocumentFilter(m_oSearchTextFilter);
        m_oMatchWholeWordCheckBox 	= new JCheckBox( m_oResManager.getResString( "SEARCH_DEVICE_MATCH_WHOLE_WORD_ONLY" ) );
        m_oMatchWholeWordCheckBox.setName("DeviceView_DeviceSearchDialog_m_oMatchWholeWordCheckBox");        
        // The check boxes and the radio buttons cannot take focus, which keeps typing focus in the
        // search field.
        m_oMatchWholeWordCheckBox.setFocusable( false );
        m_oMatchCaseCheckBox 		= new JCheckBox( m_oResManager.getResString( "SEARCH_DEVICE_MATCH_CASE" ) );
        m_oMatchCaseCheckBox.setName("DeviceView_DeviceSearchDialog_m_oMatchCaseCheckBox");
        m_oMatchCaseCheckBox.setFocusable( false );
 
		initializeDirectionFields();
	}


	/**
	 * Creates the listener that updates the fields when the search mode changes.
	 */
	private ItemListener generateItemListenerForMode()
	{
		return new ItemListener()
		{
			public void itemStateChanged( ItemEvent e  )
			{
				searchModeChanged();
			}
		};
	}


	private void searchModeChanged()
	{
		// Only the IP and name modes change the fields; selecting any other index leaves them as
		// they are.
		if( DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == m_oSearchModesDropDown.getSelectedIndex() )
		{
			setFieldsForIPSearch();
		}
		else if( DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_oSearchModesDropDown.getSelectedIndex() )
		{
			setFieldsForNameSearch();
		}

	}


	private void setFieldsForNameSearch()
	{
		// Entering name mode clears the search text, while entering IP mode keeps whatever was
		// typed.
		m_oSearchTextField.setText( "" );
		m_oMatchWholeWordCheckBox.setEnabled( true );
		m_oMatchCaseCheckBox.setEnabled( true );
        m_oSearchTextFilter.setMaxSize( 64 );
	}


	private void setFieldsForIPSearch()
	{
		// In IP mode both options are cleared and disabled; retrieveFieldsForSearchMode copies
		// them into the criteria only for mode index 0.
		m_oMatchWholeWordCheckBox.setSelected( false );
		m_oMatchWholeWordCheckBox.setEnabled( false );
		m_oMatchCaseCheckBox.setSelected( false );
		m_oMatchCaseCheckBox.setEnabled( false );
        // 15 is the length of the longest dotted IPv4 address, for example 255.255.255.255.
        m_oSearchTextFilter.setMaxSize( 15 );
	}


	private void addFieldsToPane()
	{
		m_oContentPane.add( m_oSearchModesDropDown );
		m_oContentPane.add( m_oSearchTextField );
		m_oContentPane.add( m_oMatchWholeWordCheckBox );
		m_oContentPane.add( m_oMatchCaseCheckBox );
	}


	private void alignFields()
	{
		m_oSearchModesDropDown.setBounds( 110, 14, 170, 22 );
		m_oSearchTextField.setBounds( 110, 48, 170, 22 );
		m_oMatchWholeWordCheckBox.setBounds( 30, 88, 160, 20 );
		m_oMatchWholeWordCheckBox.setMnemonic( 'M' );
		m_oMatchCaseCheckBox.setBounds( 30, 116, 120, 20 );
		m_oMatchCaseCheckBox.setMnemonic( 'C' );
	}


	/**
	 * To initialize the fields for Direction.
	 */
	private void initializeDirectionFields() 
	{
        ResourceManager             oResManager = ResourceManager.getInstance();
        JPanel                      oDirectionsPanel = new JPanel();
        
		m_oDirectionUpRadioButton = new JRadioButton( oResManager.getResString( "SEARCH_DEVICE_DIRECTION_UP" ) );
        m_oDirectionUpRadioButton.setName("DeviceView_DeviceSearchDialog_m_oDirectionUpRadioButton");
        m_oDirectionUpRadioButton.setFocusable( false );
		m_oDirectionDownRadioButton = new JRadioButton( oResManager.getResString( "SEARCH_DEVICE_DIRECTION_DOWN" ) );
        m_oDirectionDownRadioButton.setName("DeviceView_DeviceSearchDialog_m_oDirectionDownRadioButton");
        m_oDirectionDownRadioButton.setFocusable( false );

        addFieldsToDirectionPanel(oDirectionsPanel);

		m_oButtonGroup = new ButtonGroup();
		m_oButtonGroup.add( m_oDirectionUpRadioButton );
		m_oButtonGroup.add( m_oDirectionDownRadioButton );	
		// Down is the default, so a new dialog produces search direction 0 in
		// retrieveSearchCriteria.
		m_oDirectionDownRadioButton.setSelected(true);
      
		TitledBorder oTitledBorder = new TitledBorder( BorderFactory.createEtchedBorder(), 
                                                        oResManager.getResString( "SEARCH_DEVICE_DIRECTION_LABEL" ) );
		// The panel's border shows the direction title around the two radio buttons.
		oDirectionsPanel.setBorder(oTitledBorder);
        
	}


	/**
	 * @param oDirectionsPanel
	 */
	private void addFieldsToDirectionPanel( JPanel oDirectionsPanel )
	{
		// The panel also uses absolute positioning, so the radio button bounds are relative to the
		// panel.
		oDirectionsPanel.setLayout( null );
		oDirectionsPanel.add( m_oDirectionUpRadioButton );
		oDirectionsPanel.add( m_oDirectionDownRadioButton );
		m_oDirectionUpRadioButton.setBounds( 12, 18, 80, 20 );
        m_oDirectionUpRadioButton.setMnemonic('u');
		m_oDirectionDownRadioButton.setBounds( 90, 18, 80, 20 );
        m_oDirectionDownRadioButton.setMnemonic('d');
		m_oContentPane.add( oDirectionsPanel );
		// The panel spans x 230 to 410, to the right of the check boxes, on the same rows (y 88
		// and below).
		oDirectionsPanel.setBounds( 230, 88, 180, 50 );
	}





	private void createButtons()
	{
		initializeButtons();
		addButtonsToPane();
		alignButtons();
	}


	private void initializeButtons()
	{
		m_oFindNextBtn = new JButton( m_oResManager.getResString( "SEARCH_DEVICE_SEARCH_BUTTON_LABEL" ) );
		// For a tree search the button keeps its search label and the F mnemonic; otherwise its
		// text becomes OK and it has no mnemonic.
		if( m_bIsTreeSearch )
		{
			m_oFindNextBtn.setMnemonic('F');
		}
		else
		{
			m_oFindNextBtn.setText(m_oResManager.getResString( "OK_BTN"));
		}
    	m_oFindNextBtn.setName("DeviceView_DeviceSearchDialog_m_oFindNextBtn");
		// The cancel button comes from the base dialog; here it only gets its label and name.
		m_oCancelBtn.setText(m_oResManager.getResString( "SEARCH_DEVICE_CANCEL_BUTTON_LABEL" ));
        m_oCancelBtn.setName("DeviceView_DeviceSearchDialog_m_oCancelBtn");

		// A mouse click and the Enter key both end in performSearch, since the Enter handler calls
		// doClick on this button.
		m_oFindNextBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                performSearch();
            }
        });
	}


	private void addButtonsToPane()
	{
		m_oContentPane.add( m_oFindNextBtn );
		m_oContentPane.add( m_oCancelBtn );
	}


	private void alignButtons()
	{
		m_oFindNextBtn.setBounds( 292, 14, 120, 22 );
		m_oCancelBtn.setBounds( 292, 48, 120, 22 );
	}


	/**
	 * initializeDialog calls this during construction, so any override runs before the subclass's
	 * own fields are initialized.
	 */
	protected String getCurrentContext() 
	{
		return "HELP_TOPIC_VIEW_DEVICE_INFORMATION";
	}


	private void initializeDropdowns( DeviceSearchModel oModel )
	{
		populateDeviceTypesFromModel( oModel );
		populateSearchModesFromModel( oModel );
		repaint();
	}
    

	/**
	 * @param oModel
	 */
	private void populateDeviceTypesFromModel(DeviceSearchModel oModel)
	{
		Vector		oDeviceTypes 	= oModel.getDeviceTypeList();
		
		// A DefaultComboBoxModel built from a non-empty list selects its first entry, so each
		// drop-down starts with a selection.
		m_oDeviceTypesModel 	= new DefaultComboBoxModel( oDeviceTypes );
		
		m_oDeviceTypesDropDown.setModel(m_oDeviceTypesModel);
	}


	/**
	 * @param oModel
	 */
	private void populateSearchModesFromModel(DeviceSearchModel oModel)
	{
		// The order of this list must match the index values in DeviceSearchConstants, because the
		// mode checks compare the selected index against them.
		Vector		oDeviceTypes 	= oModel.getSearchModeList();
		
		m_oSearchModesModel 	= new DefaultComboBoxModel( oDeviceTypes );
		
		m_oSearchModesDropDown.setModel(m_oSearchModesModel);
	}


	private void performSearch()
	{
		int		iStatusCode = 0;						
		
		// Invalid input stops here, so neither the manager nor the history sees a bad criteria.
		iStatusCode = validateSearchString();	
		// 80: search string is valid
		if( 80 != iStatusCode )
		{
            
			processErrorCode( iStatusCode );
			return;
		}

		DeviceSearchCriteria oSearchCriteria  = retrieveSearchCriteria();

		if( m_bIsTreeSearch )
		{
			// A status other than success only shows a warning; the criteria is still stored and
			// the panel button is still clicked below.
			iStatusCode = m_oDeviceSearchManager.findNextDevice( oSearchCriteria );
			// 100: device found
			if( DeviceSearchConstants.SEARCH_STATUS_SUCCESS != iStatusCode )
			{
				processErrorCode(iStatusCode);
			}
		}

		
		storeSearchCriteria( oSearchCriteria );

		// The dialog is disposed before the panel's button is clicked, so the panel's search runs
		// with this dialog already closed.
		if( !m_bIsTreeSearch )
		{
				
			dispose();
		}

		if( null != m_oSearchPanel )
		{
			// doClick fires the panel button's own action listeners, just as a user press would.
			m_oSearchPanel.getSearchBtn().doClick();
		}
		
	}


	/**
	 * @param errorCode
	 */
	private void processErrorCode(int errorCode) 
	{ 
		// Any status without a case here, including the valid and success statuses, produces no
		// message.
		switch (errorCode) 
		{ 
			case 84:
				showWarningMessageFor( "DEVICE_NAME_INVALID_WILD_CHAR" );
				break;
				
			case 81:
				showWarningMessageFor( "DEVICE_IP_ADDRESS_WILD_CHAR_ERROR" );
				break;

			case 83:
				showWarningMessageFor( "DEVICE_SEARCH_EMPTY_STRING_ERROR" );
				break;

			case DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS:
				showWarningMessageFor( "DEVICE_SEARCH_EMPTY_RESULT" );
				break;

			case 82:
				showWarningMessageFor( "DEVICE_IP_ADDRESS_INVALID_SEGMENT" );
				break;
				
		}
		
	}


	/**
	 * Shows a warning message for the given resource key
	 * @param strErrorMessage 
	 */
	protected void showWarningMessageFor( String strErrorMessage )
	{
 		// The argument is a resource key, not message text; the message and the title are both
 		// looked up in the resource bundle.
 		ResourceManager		oResManager 	= ResourceManager.getInstance();
		DCOptionPane.showMessageDialog(	this, 
											oResManager.getResString( strErrorMessage ),
                                            oResManager.getResString( "WARNING" ),
                                            JOptionPane.WARNING_MESSAGE );
	}


	private DeviceSearchCriteria retrieveSearchCriteria()
	{
		// A new criteria is built on each search and filled from the current widget state.
		DeviceSearchCriteria 	oSearchCriteria  = new DeviceSearchCriteria();   
		oSearchCriteria.setResourceType( m_oDeviceTypesDropDown.getSelectedIndex() );
		int iSearchMode = m_oSearchModesDropDown.getSelectedIndex();
		oSearchCriteria.setSearchMode( iSearchMode );
		oSearchCriteria.setSearchString( m_oSearchTextField.getText() );
		// The match options are copied only for mode index 0; in other modes the criteria keeps
		// its own default values for them.
		retrieveFieldsForSearchMode( oSearchCriteria, iSearchMode );
		// Down gives 0 and Up gives 1; the ButtonGroup makes sure exactly one of them is selected.
		int iDirection = 0;
		if( m_oDirectionUpRadioButton.isSelected() )
		{
			iDirection = 1;
		}
		oSearchCriteria.setSearchDirection( iDirection );	
		return oSearchCriteria;
	}
	
	
	private void retrieveFieldsForSearchMode( DeviceSearchCriteria oSearchCriteria, int iSearchMode )
	{
		if( 0 == iSearchMode )
		{
			oSearchCriteria.setMatchWholeWord( m_oMatchWholeWordCheckBox.isSelected() );
			oSearchCriteria.setCaseSensitive( m_oMatchCaseCheckBox.isSelected() );
		}
	}


	/**
	 * Returns 80 when the string passes; otherwise it returns a code that processErrorCode turns
	 * into a warning. An empty string gives 83 in every mode.
	 */
	public int validateSearchString()
	{
		String	strSearchString = m_oSearchTextField.getText();

		if( null == strSearchString || 0 == strSearchString.length() )
		{
			return 83;
		}
		else if( DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_oSearchModesDropDown.getSelectedIndex() )
		{
			return isValidNameSearchString( strSearchString );	
		}
		else if( DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == m_oSearchModesDropDown.getSelectedIndex() )
		{
			return isValidIPSearchString( strSearchString );	
		}
		
		// Modes other than name and IP are accepted with no content check.
		return 80;
	}
    
    
	/**
	 * Checks that the name search string has a wildcard only
	 * at its start or at its end
	 * @return int It returns the status of the validation
	 */
    private int isValidNameSearchString( String strSearchName )
    {
    	String strInnerString = null;

    	// At most one wildcard, and only as the first or last character. For example, "*abc" and
    	// "abc*" give 80, "a*b" gives 84, "*a*" gives 84 because its inner part "a*" still holds
    	// one, and "*" alone gives 80.
    	if( strSearchName.startsWith( "*" ) )
    	{
    		strInnerString	= strSearchName.substring( 1, strSearchName.length() );
    		if( -1 != strInnerString.indexOf( "*" ) )
    		{
    			return 84;
    		}
    	}	
    	else if( strSearchName.endsWith( "*" ) )
    	{
    		strInnerString	= strSearchName.substring( 0, strSearchName.length()-1 );
    		if( -1 != strInnerString.indexOf( "*" ) )
    		{
    			return 84;
    		}
    	}
    	else if( -1 != strSearchName.indexOf( "*" ) )
    	{
    		return 84;
    	}
    	
    	return 80;
    }


	private int isValidIPSearchString( String strSearchIP )
	{
		int				iIPSegmentCount = 4;
		// StringTokenizer skips empty tokens, so "1..2.3.4" still counts four; the explicit checks
		// for a leading dot, a trailing dot and ".." catch such strings.
		StringTokenizer	oIPTokens 		= new StringTokenizer( strSearchIP, "." );

		if( iIPSegmentCount != oIPTokens.countTokens() || strSearchIP.endsWith( "." )
				|| strSearchIP.startsWith( "." ) || -1 != strSearchIP.indexOf( ".." ) )
		{
			return 81;
		}
		
		String strIPSegment 			= null;
		boolean bAtleastOneValidSegment = false;
		
		// The count check above ensures there are exactly four tokens, so nextToken cannot run
		// out.
		for( int i=0; i<iIPSegmentCount; i++ )
		{
			strIPSegment 	= oIPTokens.nextToken();
			// Only a segment that is exactly "*" counts as a wildcard; a segment such as "1*" goes
			// on to isValidIPSegment.
			if( "*".equals( strIPSegment ) )
			{
				// a wildcard segment is accepted as it is
			}
			else if( !CommonValidationUtil.isValidIPSegment( strIPSegment ) )
			{
				return 82;
			}
			else
			{
				bAtleastOneValidSegment = true;
			}
		}

		// At least one numeric segment is needed. For example, "*.*.*.*" gives 81, while
		// "10.*.*.*" gives 80.
		if( !bAtleastOneValidSegment )
		{
			return 81;
		}

		return 80;
	}


	private void storeSearchCriteria( DeviceSearchCriteria oSearchCriteria )
	{
		// Without a panel there is no history to update, so the criteria is dropped.
		if( null == m_oSearchPanel )
		{
			return;
		}
		m_oSearchPanel.updateSearchHistoryModel( oSearchCriteria );
	}
   
    
    private void initializeKeyEventForEnterBtn()
    {
        ActionListener EnterKeyHandler = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
             
             // doClick sends Enter through the same path as a mouse press, which includes
             // validation and the tree or OK behaviour.
             m_oFindNextBtn.doClick();   
            }				
        };
        
        // WHEN_IN_FOCUSED_WINDOW makes Enter work from any component in the dialog, not only the
        // text field.
        KeyStroke      keyStroke      = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );                                   
        rootPane.registerKeyboardAction( EnterKeyHandler, keyStroke, 
                                                JComponent.WHEN_IN_FOCUSED_WINDOW);                                 
    }


	private void requestFocusToSearchString()
	{
			// Focus is requested both on opening and on every reactivation, so the user can type
			// straight away after returning to the dialog.
			addInternalFrameListener( new InternalFrameAdapter()
			{
	
				public void internalFrameActivated( InternalFrameEvent e )
				{
					setFocusToSearchStringField();		
				}
	
				public void internalFrameOpened( InternalFrameEvent e )
				{
					setFocusToSearchStringField();
				}
				
			});	
	}

	/** Fills the search fields from the given object, which is either
	 *  a name search string or a previous search criteria.
	 *  The search itself does not occur at this time.
	 */
	public void updateSearchFiled( Object  schConObj )
	{
		if( schConObj instanceof String )
		{
		   	// If this changes the mode, the item listener runs and name mode clears the text
		   	// field. The text is therefore set afterwards, so it stays.
		   	m_oSearchModesDropDown.setSelectedItem( m_oResManager.getResString( "SEARCH_DEVICE_MODE_NAME_OPTION" ) );
		   	m_oSearchTextField.setText(( String ) schConObj );
		}
		else if( schConObj instanceof DeviceSearchCriteria )
		{
			 DeviceSearchCriteria oSearchCriteria = ( DeviceSearchCriteria ) schConObj;
			 // The mode string has to equal one of the combo items; for a non-editable JComboBox
			 // an unknown item leaves the selection unchanged. As above, the text is set after the
			 // mode.
			 m_oSearchModesDropDown.setSelectedItem( oSearchCriteria.getSearchModeStr() );
			 m_oSearchTextField.setText( oSearchCriteria.getSearchString() );
			 // Setting both buttons explicitly keeps the group consistent, whichever button was
			 // selected before.
			 if( DeviceSearchConstants.SEARCH_DIRECTION_DOWN == oSearchCriteria.getSearchDirection() )
			 {
			 	m_oDirectionDownRadioButton.setSelected( true );
			 	m_oDirectionUpRadioButton.setSelected( false ); 
			 }
			 else
			 {
			 	m_oDirectionDownRadioButton.setSelected( false );
			 	m_oDirectionUpRadioButton.setSelected( true );			 	
			 }
			 
			 if( oSearchCriteria.isCaseSensitive() )
			 {
			 	m_oMatchCaseCheckBox.setSelected( true );
			 }
			 else
			 {
			 	m_oMatchCaseCheckBox.setSelected( false );
			 }
			 
			 if( oSearchCriteria.isMatchWholeWord() )
			 {
			 	m_oMatchWholeWordCheckBox.setSelected( true );
			 }
			 else
			 {
			 	m_oMatchWholeWordCheckBox.setSelected( false );
			 }
		}
		else
		{
			// For any other input, including null, only a debug trace is written and the fields
			// stay unchanged.
			DCDebugTracer.trace( "updateSearchFiled " + schConObj );
		}	
	}
}
