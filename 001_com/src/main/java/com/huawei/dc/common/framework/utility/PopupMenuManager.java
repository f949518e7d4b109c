package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.util.CommandManager;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* This class loads the popup menus from xml file.
*/
public class PopupMenuManager implements IDCObjectDeallocator
{
    /** PopupMenuManager instance. */
    private static PopupMenuManager _instance = null;

    /** Popup menu instance. */
    protected JPopupMenu m_oPopupMenu = null;

    /**
     * Maps an id to the JMenuItem or JMenu built for it. A used map is replaced by a new one on
     * each load.
     */
    private HashMap m_oMenuItemIdInstanceMap = new HashMap( 0 );
    
    /**
     * Maps an id to each separator. Separators have no text, so this is the only way to reach
     * them.
     */
    private HashMap<String, JSeparator> m_oSeparatorIdInstanceMap = new HashMap<String, JSeparator>(0);

    /**
     * Private constructor of the singleton.
     */
    private PopupMenuManager()
    {
        // The instance is registered with the destructor in getInstance.
    }

    /*
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
    	// Empties the popup and both maps, then drops the singleton. The next getInstance builds a
    	// new manager, and load recreates maps that are null.
    	if(null != m_oPopupMenu)
    	{
    		m_oPopupMenu.removeAll();
    		m_oPopupMenu = null;
    	}
    	
    	if(null != m_oMenuItemIdInstanceMap)
    	{
    		m_oMenuItemIdInstanceMap.clear();
    		m_oMenuItemIdInstanceMap = null;
    	}
    	
    	if(null != m_oSeparatorIdInstanceMap)
    	{
    		m_oSeparatorIdInstanceMap.clear();
    		m_oSeparatorIdInstanceMap = null;
    	}
    	_instance = null;
    }
    
    /**
     * Method to reset the fields
     *
     */
    public void resetFields()
    {
        // Unlike setToNULL, this keeps this instance and gives it fresh empty maps.
        m_oPopupMenu = null;

        m_oMenuItemIdInstanceMap = new HashMap( 0 );
        
        m_oSeparatorIdInstanceMap = new HashMap<String, JSeparator>(0);
    }

    /**
     * Get the PopupMenuManager instance.
     * @return PopupMenuManager
     */
    public synchronized static PopupMenuManager getInstance()
    {
        // Created lazily under the class lock.
        if( _instance == null )
        {
            _instance = new PopupMenuManager();
            // Registering the menu bar manager instance
            DCObjectDestructor.getInstance().addObjectForDestructor( _instance );
        }
        return _instance;
    }

    /**
     * This methods loads the popup menu from the passed xml file.
     * @param obj object instance
     * @param aFileName file name
     * @return JPopupMenu pop up menu object
     */
    public JPopupMenu load( Object obj, String aFileName )
    {
        // The name is given without extension and is appended directly to the style directory. For
        // example, "Tree" becomes the style directory followed by "Tree.xml".
        String fileName = ConfigurationInfo.getInstance().getStyleDirectory() + aFileName + ".xml";

        // A used map is replaced rather than cleared, so a map obtained earlier from
        // getMenuItemMap keeps the previous popup's entries.
        if ( null == m_oMenuItemIdInstanceMap
                || 0 < m_oMenuItemIdInstanceMap.size() )
        {
        	m_oMenuItemIdInstanceMap = new HashMap( 0 );
        }
        
        if ( null == m_oSeparatorIdInstanceMap 
                || 0 < m_oSeparatorIdInstanceMap.size() )
        {
                m_oSeparatorIdInstanceMap = new HashMap<String, JSeparator>( 0 );
        }
        
        // The stored popup becomes null when the document cannot be loaded.
        m_oPopupMenu = loadMenus( obj, ConfigurationInfo
                                            .getInstance().loadDocumentFromFile(
                                                    fileName ) );
        return m_oPopupMenu;
    }

    /**
     * This method loads the popup menu was specified in the xml file.
     * @param obj object instance
     * @param aDocument
     *                document object
     * @return JPopupMenu pop up menu object
     */
    private JPopupMenu loadMenus( Object obj, Document aDocument )
    {
        if ( null == aDocument )
        {
            return null;
        }
        JPopupMenu popupMenu = new JPopupMenu();
        // Get root node. It's DESC.
        Element rootNode = aDocument.getDocumentElement();
        // Call parse method to create the popups for all Sub-DESC.
        parse( popupMenu, rootNode, obj );
        return popupMenu;
    }

    /**
     * parse method used to parse the members of the node.
     * @param oMenu
     *                if there are sub menus.
     * @param oParentNode
     *                node
     * @param obj
     *                object instance
     * @return JMenu
     */
    private JMenu parse( JComponent oMenu, Node oParentNode, Object obj )
    {
        // Get all the child node of parent node
        ArrayList childNodeList = getChildNodeList( oParentNode, "DESC" );
        // Only direct DESC children are parsed, and other nodes are ignored. This method always
        // returns null.
        int size = childNodeList.size();
        for ( int index = 0; index < size; index++ )
        {
            parseDESC( oMenu, (Node)childNodeList.get( index ), obj );
        }
        return null;
    }

    /**
     * @param oMenu -
     *                       JMenu
     * @param oDescNode - Node DESC
     * @param obj -  Object
     */
    private void parseDESC( JComponent oMenu, Node oDescNode, Object obj )
    {
        // Get the child named PARAS.
        ArrayList oChildNodeList = getChildNodeList( oDescNode, "PARAS" );

        // should be only one PARAS node for each DESC node.
        if ( 1 == oChildNodeList.size() )
        {
            // A DESC without exactly one PARAS child adds nothing.
            Node oParaNode = (Node)oChildNodeList.get( 0 );

            // For each menu item define a MenuItemModel
            MenuItemModel oMenuItemModel = new MenuItemModel();

            // Get all the PARA elements.
            ArrayList oParamNameValueList = getChildNodeList( oParaNode,
                    "PARA" );

            int iParamNameValueLength = oParamNameValueList.size();
            // Each PARA sets one property. When a name repeats, the later PARA wins.
            for ( int iParaIndex = 0; iParaIndex < iParamNameValueLength; iParaIndex++ )
            {
                Node oParameter = (Node)oParamNameValueList.get( iParaIndex );

                NamedNodeMap oNodemap = oParameter.getAttributes();

                // Load all the properties now.
                loadMenuItemProperties( oMenu, oMenuItemModel, oNodemap );
            }

            JMenuItem oMenuItem = null;

            // The type checks run in this order. A DESC with no recognised type adds nothing. A
            // duplicate id replaces the earlier map entry, and a null id is a valid key.
            if ( oMenuItemModel.getIsMenuItem() )
            {
                // Now the menu item is completely loaded from
                // the menuitem model now add the menu item to the menu.
                oMenuItem = new JMenuItem();
                addMenuItemToMenu( oMenu, obj, oMenuItemModel, oMenuItem );
                m_oMenuItemIdInstanceMap.put( oMenuItemModel.getId(), oMenuItem );

            }
            else if ( oMenuItemModel.getIsMenu() )
            {
                // Now get the lower levels of the
                // menu if it( instance of JMenu ) is a JMenu type.
                oMenuItem = new JMenu();
                // The submenu is attached first, then its nested DESC nodes are parsed into it.
                addMenuItemToMenu( oMenu, obj, oMenuItemModel, oMenuItem );
                // Determine if DESC exist to parse.
                ArrayList oChildList = getChildNodeList( oDescNode, "DESC" );
                if ( 0 < oChildList.size() )
                {
                    parse( oMenuItem, oDescNode, obj );
                }
                m_oMenuItemIdInstanceMap.put( oMenuItemModel.getId(), oMenuItem );
            }
            else if(oMenuItemModel.isSeparator())
            {
                // A separator gets no text or listener and is recorded only by id.
                JSeparator oSeparator = new JSeparator(SwingConstants.HORIZONTAL);
                oMenu.add(oSeparator);
                m_oSeparatorIdInstanceMap.put(oMenuItemModel.getId(), oSeparator);
            }
        }
    }

    /**
     * This method is used to load the Menu Item properties.
     * @param oMenu menu object
     * @param oMenuItemModel menu item model
     * @param oNodemap a named node map.
     */
    private void loadMenuItemProperties(
            JComponent oMenu,
            MenuItemModel oMenuItemModel,
            NamedNodeMap oNodemap )
    {
        // Each PARA must carry both a name and a value attribute. Names that are not recognised
        // are ignored.
        String strName = oNodemap.getNamedItem( "name" ).getNodeValue();
        String strValue = oNodemap.getNamedItem( "value" ).getNodeValue();

        if ( strName.equals( "type" ) )
        {
            setMenuType( oMenuItemModel, strValue );
        }
        else if ( strName.equals( "name" ) )
        {
            addMenuName( oMenu, oMenuItemModel, strValue );
        }
        else if(strName.equals("id"))
        {
        	oMenuItemModel.setId(strValue);
        }
        else if ( strName.equals( "mnemonic" ) )
        {
            // Only the first character is kept, so the value must not be empty.
            oMenuItemModel.setMnemonic( strValue.charAt( 0 ) );
        }
        else if ( strName.equals( "command" ) )
        {
            oMenuItemModel.setCommandName( strValue );
        }
        else if ( strName.equals( "comment" ) )
        {
            addComment( oMenuItemModel, strValue );

        }
        else if( strName.equals( "accelerator" ) )
        {
            oMenuItemModel.setAcclerator( strValue );

        }
        else if ( strName.equals( "image" ) )
        {
            oMenuItemModel.setImage( strValue );
        }
    }

    /**
     * This method will add the comment to the menu item model.
     * @param oMenuItemModel menu item model
     * @param strValue comment value
     */
    private void addComment( 
            MenuItemModel oMenuItemModel,
            String strValue )
    {
        if ( strValue != null && strValue.length() > 0 )
        {
            oMenuItemModel.setComment( ResourceManager.getInstance()
                    .getResString( strValue ) );
        }
    }

    /**
     * This method will add the menu name to the menu item model.
     * @param oMenu menu object
     * @param oMenuItemModel menu item model
     * @param strValue menu item name.
     */
    private void addMenuName( 
            JComponent oMenu, 
            MenuItemModel oMenuItemModel,
            String strValue )
    {
        oMenuItemModel.setMenuItemName( ResourceManager.getInstance()
                .getResString( strValue ) );
    }

    /**
     * This method sets the menu type.
     * @param oMenuItemModel menu item model
     * @param strValue menu type
     */
    private void setMenuType(
            MenuItemModel oMenuItemModel,
            String strValue )
    {
        // Set the Values accordingly
        if ( strValue.equals( "JMenuItem" ) )
        {
            oMenuItemModel.setIsMenuItem( true );
        }
        if ( strValue.equals( "JMenu" ) )
        {
            oMenuItemModel.setIsMenu( true );
        }
        // The type value is matched exactly as spelled, "seperator".
        if(strValue.equals( "seperator" ))
        {
            oMenuItemModel.setSeparator( true );
        }
    }

    /**
     * This method will add the menu item to the menu.
     * @param oMenu menu object
     * @param obj object instance
     * @param oMenuItemModel menu item model
     * @param oMenuItem menu item object
     */
    private void addMenuItemToMenu( 
            JComponent oMenu,
            Object obj,
            MenuItemModel oMenuItemModel,
            JMenuItem oMenuItem )
    {
        // Now the menu item is completely loaded from
        // the menuitem model now add the menu item to the menu.
        addMenuItemImage( oMenuItemModel, oMenuItem );
        // Sets the text from the already resolved name and the mnemonic from the model.
        addMenuItemProperty(oMenuItemModel, oMenuItem);
        // if accelrators then only add
        if ( null != oMenuItemModel.getAcclerator() )
        {
            // An accelerator is set only when the attribute was present.
            addAccelrator( oMenuItemModel.getAcclerator(), oMenuItem );
        }

        // Turns a missing comment into "" so that CommandManager receives an empty string instead
        // of null.
        if ( null == oMenuItemModel.getComment()
          || 0 == oMenuItemModel.getComment().length() )
        {
            oMenuItemModel.setComment( "" );
        }

        addMenuItemActionListener( obj, oMenuItemModel, oMenuItem );
        oMenu.add( oMenuItem );
    }

    /**
     * Add the menu item name and mnemmonic of it.
     * @param oMenuItemModel menu item model object
     * @param oMenuItem menu item
     */
    private void addMenuItemProperty(
            MenuItemModel oMenuItemModel,
            JMenuItem oMenuItem )
    {
        oMenuItem.setText( oMenuItemModel.getMenuItemName() );
        oMenuItem.setMnemonic( oMenuItemModel.getMnemonic() );
    }

    /**
     * Add the image of the menu item.
     * @param oMenuItemModel menu item model object
     * @param oMenuItem menu item object.
     */
    private void addMenuItemImage( 
            MenuItemModel oMenuItemModel,
            JMenuItem oMenuItem )
    {
        if ( null != oMenuItemModel.getImage()
          && oMenuItemModel.getImage().length() > 0 )
        {
            oMenuItem.setIcon( ResourceManager.getInstance().getImage(
                    oMenuItemModel.getImage() ) );
        }
    }

    /**
     * This method will add the action listener
     * @param obj object instance
     * @param oMenuItemModel menu item model 
     * @param oMenuItem menu item object.
     */
    private void addMenuItemActionListener( 
            Object obj,
            MenuItemModel oMenuItemModel, 
            JMenuItem oMenuItem )
    {
        // Add Action Listener To The Menu Item
        ActionListener oMenuAction = new CommandManager( obj,
                oMenuItemModel.getCommandName(), oMenuItemModel.getComment() );
        oMenuItem.setActionCommand( oMenuItemModel.getCommandName() );
        oMenuItem.addActionListener( oMenuAction );
    }

    /**
     * This method will add the accelerator to the menu item
     * @param acclerator accelerator command
     * @param oMenuItem menu item to set the accelerator.
     */
    private void addAccelrator( 
            String acclerator,
            JMenuItem oMenuItem )
    {
        // For accelerator , the format is fixed 'Alt A' or 'Ctrl M'
        if ( acclerator.length() > 1 )
        {
            // Example: "Alt A" gives modifier "Alt", then substring " A", and charAt(1) is 'A', so
            // the accelerator is Alt+A. A longer value must contain a space. Modifiers other than
            // alt or ctrl set nothing.
            int emptyCharIndex = acclerator.indexOf( " " );
            String acceleratorModifer = acclerator
                    .substring( 0, emptyCharIndex );
            char accleratorChar = acclerator.substring( emptyCharIndex )
                    .charAt( 1 );
            if ( acceleratorModifer.equalsIgnoreCase( "alt" ) )
            {
                oMenuItem.setAccelerator( KeyStroke.getKeyStroke( accleratorChar,
                        InputEvent.ALT_MASK ) );
            }
            else if ( acceleratorModifer.equalsIgnoreCase( "ctrl" ) )
            {
                oMenuItem.setAccelerator( KeyStroke.getKeyStroke( accleratorChar,
                        InputEvent.CTRL_MASK ) );
            }
        }
        else if ( acclerator.length() == 1 )
        {
            // A single character becomes the key with no modifier. An empty value sets nothing.
            oMenuItem.setAccelerator( KeyStroke.getKeyStroke( acclerator
                    .trim().charAt( 0 ) ) );
        }
    }

    /**
     * This method returns all member nodes of a parent node.
     * @param parentNode
     *                parent node
     * @param childNodeName
     *                child node name
     * @return ArrayList List of nodes found
     */
    private ArrayList getChildNodeList( Node parentNode, String childNodeName )
    {
        // Matches by node name among direct children only, so text and comment nodes are skipped.
        ArrayList nodeList = new ArrayList( 2 );
        NodeList childNodeList = parentNode.getChildNodes();
        if ( childNodeList != null )
        {
            int noOfChilds = childNodeList.getLength();
            // For each item in child, add it to the list.
            for ( int index = 0; index < noOfChilds; index++ )
            {
                addNodeToNodeList( childNodeName, nodeList, childNodeList,
                        index );
            }
        }
        return nodeList;
    }

    /**
     * Method to check if the node is of type 'childNodeName' then adds
     * it to the node list.
     * @param childNodeName
     *                name of the child node
     * @param nodeList
     *                A list of nodes
     * @param childNodeList
     *                node list of child
     * @param index
     *                index value
     */
    private void addNodeToNodeList( 
            String childNodeName, 
            ArrayList nodeList,
            NodeList childNodeList, 
            int index )
    {
        Node node = childNodeList.item( index );
        if ( node.getNodeName().equals( childNodeName ) )
        {
            nodeList.add( node );
        }
    }

    /**
     * Get the menu item(s) by name.
     * @param StrMenuItem menu item name.
     * @return JMenuItem menu item object.
     */
    public JMenuItem getMenuItem( String StrMenuItem )
    {
        return getMenuItem( StrMenuItem, (JPopupMenu)null );
    }

    /**
     * This method will return the menu object for the passed menu.
     * @param strMenu Menu
     * @param oPopupMenu popup menu to search, or null for the loaded popup menu
     * @return JMenu menu object.
     */
    public JMenu getMenu( 
            String strMenu, 
            JPopupMenu oPopupMenu )
    {
    	Component[] arrComponent = new Component[0];
    	if(null == oPopupMenu)
    	{
    		// A null argument means the most recently loaded popup.
    		if(null != m_oPopupMenu)
    		{
    			arrComponent = m_oPopupMenu.getComponents();
    		}
    	}
    	else
    	{
    		arrComponent = oPopupMenu.getComponents();
    	}
    	
    	JMenu oMenu = null;
        // Text is compared with the default-locale Collator, not String.equals. Only top-level
        // components are searched, and the first match is returned.
        Collator oEquals = Collator.getInstance();
        for ( int iCompIndex = 0; iCompIndex < arrComponent.length; iCompIndex++ )
        {
            if ( arrComponent[iCompIndex] instanceof JMenu )
            {
                if ( oEquals.equals( ((JMenu)arrComponent[iCompIndex]).getText(),
                        strMenu ) )
                {
                	oMenu = (JMenu)arrComponent[iCompIndex];
                    return oMenu;
                }
            }
        }
        return null;
    }

    /**
     * Gets the MenuItem instance.
     * @param StrMenuItem menu item name.
     * @param oPopupMenu popup menu object.
     * @return JMenuItem
     */
    public JMenuItem getMenuItem( 
            String StrMenuItem, 
            JPopupMenu oPopupMenu )
    {
    	Component[] arrComponent = new Component[0];
    	if(null == oPopupMenu)
    	{
    		if(null != m_oPopupMenu)
    		{
    			arrComponent = m_oPopupMenu.getComponents();
    		}
    	}
    	else
    	{
    		arrComponent = oPopupMenu.getComponents();
    	}
    	
    	JMenuItem oMenuItem = null;
        Collator oEquals = Collator.getInstance();
        // Check In The Whole Components in the m_PopupMenu
        for ( int iCompIndex = 0; iCompIndex < arrComponent.length; iCompIndex++ )
        {
            // Check If the Component is a JmenuItem
            // if Yes then :- Get the Name out of this and match with strMenuName
            if ( arrComponent[iCompIndex] instanceof JMenuItem )
            {
                // JMenu extends JMenuItem, so a submenu with matching text is returned as well.
                if ( oEquals.equals( ((JMenuItem)arrComponent[iCompIndex])
                        .getText(), StrMenuItem ) )
                {
                    oMenuItem = (JMenuItem)arrComponent[iCompIndex];
                    return oMenuItem;
                }
            }
        }
        return null;
    }

    /**
     * get the menu item instance.
     * @param StrMenu menu name.
     * @param StrMenuItem menu item name.
     * @return JMenuItem menu item object.
     */
    public JMenuItem getMenuItem( 
            String StrMenu, 
            String StrMenuItem )
    {
    	// Searches only top-level submenus of the loaded popup. It returns null when the menu is
    	// not found, and also when the menu is found but the item is not.
    	if(null == m_oPopupMenu)
    	{
    		return null;
    	}
    	Component[] arrComponent = m_oPopupMenu.getComponents();
    	JMenu oMenu = null;
    	JMenuItem oMenuItem = new JMenuItem();
        Collator oEquals = Collator.getInstance();
        for ( int iCompIndex = 0; iCompIndex < arrComponent.length; iCompIndex++ )
        {
            if ( arrComponent[iCompIndex] instanceof JMenu )
            {
                if ( oEquals.equals( ((JMenu)arrComponent[iCompIndex]).getText(),
                        StrMenu ) )
                {
                	oMenu = (JMenu)arrComponent[iCompIndex];
                	oMenuItem = getMenuItemFromJMenu(StrMenuItem, oMenu);
                    return oMenuItem;
                }
            }
        }
        return null;
    }

    /**
     * This method will return the MenuItem instance.
     * @param StrMenuItem menu item name.
     * @param oMenu menu object.
     * @return JMenuItem menu item object.
     */
    public JMenuItem getMenuItemFromJMenu( 
            String StrMenuItem, 
            JMenu oMenu )
    {
    	// Looks only at direct children of the menu. Separators are skipped because they are not
    	// JMenuItems.
    	Component[] arrMenuItemComponent = oMenu.getMenuComponents();
        Collator oEquals = Collator.getInstance();
        for ( int iMenuIndex = 0; iMenuIndex < arrMenuItemComponent.length; iMenuIndex++ )
        {
            if ( arrMenuItemComponent[iMenuIndex] instanceof JMenuItem )
            {
                if ( oEquals.equals( ((JMenuItem)arrMenuItemComponent[iMenuIndex])
                        .getText(), StrMenuItem ) )
                {
                    return (JMenuItem)arrMenuItemComponent[iMenuIndex];
                }
            }           
        }
        return null;
    }

    /**
     * Get the Map containing Menu Item Instance and the their id
     *
     * @return  the m_oMenuItemIdInstanceMap
     */
    public HashMap getMenuItemMap()
    {
        // Returns the live map, not a copy. The next load replaces it.
        return m_oMenuItemIdInstanceMap;
    }
    
    /**
     * @return the m_oSeparatorIdInstanceMap
     */
    public HashMap<String, JSeparator> getSeparatorMap()
    {
        return m_oSeparatorIdInstanceMap;
    }

}
