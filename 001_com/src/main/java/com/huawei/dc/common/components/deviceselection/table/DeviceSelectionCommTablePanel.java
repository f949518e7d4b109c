package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.WindowStyleSpecialButton;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.TableColumn;

/**
 * This base calss which will information about devices selected by user or
 * selecting cirteria to look up in the Devices DB. This will have base table
 * model. Base Panel manages these two lower level panels which provides an user
 * interface to look up list of devices whether statically selected or selected
 * on querying definite criteria. Each of these panels are dedicated to function
 * or operation of their own.<br>
 * Additional two base classes' reference are also exposed one is
 * {@link DeviceTreeBaseDescriptor Tree} base class and another one is
 * {@link DeviceSelectionCommTableModel} base class.
 * </p>
 * 
 */
public abstract class DeviceSelectionCommTablePanel extends JPanel
{
    /**
     * The Generated Serial Version UID
     */
    private static final long serialVersionUID = -7288652133315966234L;

    /**
     * The reference to Delete Button icon.
     */
    protected static final String DELETE_BUTTON_ICON = "delete.gif"; //$NON-NLS-1$

    /**
     * The Tool tip text key associated with the Delete Button
     */
    protected static final String DELETE_BUTTON_TOOLTIP_TEXT = "DELETE_BUTTON";//$NON-NLS-1$

    /**
     * The table contains the list of Devices Selected and can support multiple
     * device selection at a time. Default Table Model embedded into it.
     */
    protected DCExtendedTable m_oDeviceSelectionTable;

    /**
     * A scroll pane which provides the scrolling support for the Table.
     */
    protected JScrollPane m_oScrollPane;

    /**
     * This is the Delete Devices Button.
     */
    protected WindowStyleSpecialButton m_oDeleteBtn;

    /**
     * holds the current node details from Device Tree
     */
    protected DCDeviceTreeNodeSelectionEventObject m_oDeviceTreeSelectionEvent;

    /**
     * The associated Device Information Manager class for the Device Panel that
     * will used to validate the selected devices.
     */
    protected IDeviceInfoManager c_oDeviceInfoManager;

    /**
     * The JToolBar that contains the delete button. This is used to customize
     * the GUI
     */
    protected JToolBar m_oToolBar;

    /**
     * The instance of the {@link DeviceSelectionTableEventHandler} for
     * handling the events generated for the Device Selection Table.
     */
    protected DeviceSelectionTableEventHandler m_oEventHandler;
    /**
     * The Current Selected Version
     */
    protected String m_strCurrentDeviceVersion = "";

    /**
     * The Current Selected Device Type
     */
    protected DeviceTypeInfo m_oCurrentDeviceTypeInfo;

    /**
     * The Tree Datamodel
     */
    protected DeviceTreeBaseDescriptor m_oDeviceTreeDescriptor;
    
    /**the board type column, removed from or added back to the table as the task requires**/
    private  TableColumn m_oBoardTypeTablecColumn;
    /**
     * This method gets the associated device information manager.
     */
    protected void initializeDeviceInfoManager()
    {
        c_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
    }

    /**
     * This method will get a reference of the event handler
     * {@link DeviceSelectionTableEventHandler} for this class.
     * 
     * @return {@link DeviceSelectionTableEventHandler} the table Event Handler
     *         for this class.
     */
    public DeviceSelectionTableEventHandler getEventHandler()
    {
        return m_oEventHandler;
    }

    /**
     * Sets the current node selection event from the Device Tree.
     * 
     * @param oEvent
     *            the tree node selection event
     */
    public void setTreeSelectionEvent(DCDeviceTreeNodeSelectionEventObject oEvent)
    {
        // DeviceSelectionTableEventHandler sets this right before calling
        // updateTableModelForEvent.
        m_oDeviceTreeSelectionEvent = oEvent;
    }

    /**
     * Method will change the View of the Table based on the Device Selected in
     * the device drop-down. <br>
     * The Table view changes to refect the Devices selected by the user and the
     * view would be same as that of the Tree
     * 
     * @param oSelectedDevType
     *            The deviceType of the Device to be set in the tabel view
     * @param objSelectedVersion
     *            The deviceVersion of the Device
     */
    public abstract void updateTableForDeviceDropDownChange(DeviceTypeInfo oSelectedDevType, String objSelectedVersion);

    /**
     * This method would return the Resorces which are currently
     * selected/available in the device selection table.
     * 
     * @return array of resources in the table
     */
    public abstract THashSet<Resource> getCurrentResources();

    /**
     * Listener for the delete button clicked performs appropriate action.
     */
    protected abstract void deleteButtonActionPerformed();

    /**
     * Method the Update the Delete Button Status. Will enable or disable the
     * Delete button
     */
    public abstract void updateDeleteButtonStatus();

    /**
     * This method would delete the specified device from the table.
     * 
     * @param deviceInfo
     *            the device object that needs to deleted from table
     */
    public abstract void deleteDeviceFromTable(DeviceInfo deviceInfo);

    /**
     * Method to send the notification for a particular
     * {@link DeviceSelectionEventObject}
     * 
     * @param oDeviceIds
     *            hash set
     */
    public abstract void sendNotificationForEvent(THashSet<Object> oDeviceIds);

    /**
     * This method returns the current Device Type selected in the device
     * drop-down.
     * 
     * @return {@link DeviceType}
     */
    public abstract DeviceType getCurrentDeviceDataModel();

    /**
     * This method returns the current Device Type Info selected in the device
     * drop-down.
     * 
     * @return the m_oCurrentDeviceTypeInfo
     */
    public DeviceTypeInfo getCurrentDeviceTypeInfo()
    {
        return m_oCurrentDeviceTypeInfo;
    }

    /**
     * This method returns the current Version selected in the device
     * drop-down.
     * 
     * @return the m_strCurrentDeviceVersion
     */
    public String getCurrentDeviceVersion()
    {
        return m_strCurrentDeviceVersion;
    }

    /**
     * Reset the table selection to some other row if the first selected row is
     * deleted.
     * 
     * @param iFirstSelectedRow
     *            the first selected row before delete.
     */
    protected void resetTableSelection(int iFirstSelectedRow, int iTotalRowCount)
    {
        // If any other row is present after the deleted row, then select it
        // Else select the first row.
        if (iFirstSelectedRow + 1 <= iTotalRowCount)
        {
            // The condition holds when the old index is still a valid row. With 4 rows left and
            // row 2 selected before the delete, 3 <= 4, so row 2, the row that moved up, is
            // selected. If the deleted row was the last (index 4, now 4 rows, 5 > 4), selection
            // goes to row 0. iTotalRowCount must be at least 1, since selecting row 0 of an empty
            // table throws.
            m_oDeviceSelectionTable.setRowSelectionInterval(iFirstSelectedRow, iFirstSelectedRow);
        }
        else
        {
            m_oDeviceSelectionTable.setRowSelectionInterval(0, 0);
        }
    }

    public void setDeviceTreeDescriptor(DeviceTreeBaseDescriptor oTreeDescriptor)
    {
        m_oDeviceTreeDescriptor = oTreeDescriptor;
    }

    /**
     * This method would return the array of Devices which are currently
     * selected/available in the device selection table.
     * 
     * @return Array of Resources that are selected in the table
     */
    public abstract Resource[] getCurrentDevices();

    /**
     * This method update Resource's available in the device selection table. If
     * it does not exist then resource will be added to the
     * devicetablemodel(DeviceSelectionCommTableModel).It is used if user
     * selection need to reflec in the table.
     * 
     * @param setResources
     *            selected resources
     * @param bOverride
     *            true for action to update i.e use
     *            this.updateResourcesInTableModelForAction(). false is for init
     *            i.e use this.addResourcesInTableModelForInit()
     */
    public abstract void updateResourcesInTableModel(THashSet<Resource> setResources, boolean bOverride);

    /**
     * This method add Resource's available in the device selection table. If it
     * does not exist then resource will be added to the
     * devicetablemodel(DeviceSelectionCommTableModel). It is used if user
     * selection need to reflec in the table.
     * 
     * @param setResources
     *            selected resources
     */
    public abstract void addResourcesInTableModelForInit(THashSet<Resource> setResources);

    /**
     * This method will update Table model based on the Tree's Selected Node.
     */
    public abstract void updateTableModelForEvent();

    /**
     * This method would remove all the existing devices from the manually
     * generated table model.
     */
    public abstract void clearAllResourcesFromTable();

    /**
     * Creates a toolbar to add buttons.
     */
    protected void createToolBar()
    {
        // The toolbar cannot be dragged out. The delete button is created here, so m_oDeleteBtn is
        // null until this runs.
        m_oToolBar = new JToolBar();
        m_oToolBar.setFloatable(false);
        createDeleteButton();
        m_oToolBar.add(m_oDeleteBtn);
    }

    /**
     * To create Delete button
     */
    void createDeleteButton()
    {
        m_oDeleteBtn = new WindowStyleSpecialButton();
        m_oDeleteBtn.setName("DeviceSelection_DeviceSelectionCommTable_m_oDeleteBtn");//$NON-NLS-1$
        ImageIcon oDeviceDeleteIcon = ResourceManager.getInstance().getImage(DELETE_BUTTON_ICON);
        m_oDeleteBtn.setIcon(oDeviceDeleteIcon);
        m_oDeleteBtn.setToolTipText(ResourceManager.getInstance().getResString(DELETE_BUTTON_TOOLTIP_TEXT));
        m_oDeleteBtn.setMnemonic('D');
        initializeDeleteButton();
        // The subclass status logic runs as soon as the button exists, which gives the button its
        // initial enabled state.
        updateDeleteButtonStatus();
    }

    /**
     * To set the Properties (Action Listener) to the'Delete Devices' Button
     */
    private void initializeDeleteButton()
    {
        // Preferred, minimum and maximum are all 25x25, so the toolbar layout cannot stretch or
        // shrink the button.
        m_oDeleteBtn.setPreferredSize(new Dimension(25, 25));
        m_oDeleteBtn.setMaximumSize(new Dimension(25, 25));
        m_oDeleteBtn.setMinimumSize(new Dimension(25, 25));
        m_oDeleteBtn.getModel().setPressed(true);
        m_oDeleteBtn.getModel().setRollover(true);
        m_oDeleteBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent oEvent)
            {
                deleteButtonActionPerformed();
            }
        });
    }

    /**
     * This method gets the device selection table.
     * 
     * @return the device selection table.
     */
    public JTable getDeviceSelectionTable()
    {
        return m_oDeviceSelectionTable;
    }

    /**
     * method handles the mouse press, click and mouse exit
     */
    protected void initTableActionListener()
    {
        // Each call adds another adapter, so calling this twice makes every press and click
        // refresh the button twice.
        m_oDeviceSelectionTable.addMouseListener(generateMouseAdapterForTable());
    }

    /**
     * This method will generate the Mouse Adapter for Table. This method will
     * enable us to get an event when the mouse is pressed, clicked or exited
     * 
     * @return the mouse Adapter for Table.
     */
    private MouseAdapter generateMouseAdapterForTable()
    {
        return new MouseAdapter()
        {
            // Refreshed on press as well as click, so the button follows the selection as soon as
            // the press changes it.
            public void mousePressed(MouseEvent oMouseEvent)
            {
                updateDeleteButtonStatus();
            }

            /**
             * Whenever a mouse is clicked enable/disable the delete button
             * 
             */
            public void mouseClicked(MouseEvent oMouseEvent)
            {
                updateDeleteButtonStatus();
            }

            /**
             * Whenever a mouse exits the table reset the cursor of the parent
             * to the default cursor
             */
            public void mouseExited(MouseEvent e)
            {
                // Resets the parent's cursor, not this panel's.
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }
        };
    }
    
    
    
    /**
     * to create the table Column
     * @param iTaskTypeId  taskType
     * @param iSelectedDevTypeId DevTypeId
     */
    public void updateTableHeader(int iTaskTypeId, int iSelectedDevTypeId)
    {
        // The board type column is index 5 of a 6-column model. Any other column count is treated
        // as having no board type column.
        JTable oTable = m_oDeviceSelectionTable;
        int iColumnCount=  oTable.getColumnModel().getColumnCount();
        boolean isContainBoardTypeTablecColumn = false;
        if(6 == iColumnCount)
        {
            isContainBoardTypeTablecColumn = true;
            if(null == m_oBoardTypeTablecColumn)
            {
                // Cached the first time the table has 6 columns, so the column can be added back
                // after it is removed.
                m_oBoardTypeTablecColumn = oTable.getColumnModel().getColumn(5);
            }
        }
        
        // Shown for task type 1, and for task type 0 when DCCommonUtil.isShowQueryBtnForTask
        // allows it for the selected device type; hidden for all other task types.
        if((DCCommonUtil.isShowQueryBtnForTask(iTaskTypeId,iSelectedDevTypeId)&&0==iTaskTypeId)|| 1==iTaskTypeId)
        {
            if(!isContainBoardTypeTablecColumn)
            {
                // The column is appended at the end of the column model. The table must have had 6
                // columns at least once before, or the cached column is still null here.
                oTable.getColumnModel().addColumn(m_oBoardTypeTablecColumn);
            }
        }
        else
        {
            if(isContainBoardTypeTablecColumn)
            {
                // Removing only affects the view; the model keeps its data and the cached column
                // can be added back later.
                oTable.getColumnModel().removeColumn(m_oBoardTypeTablecColumn);
            }
        }
    }  

    /**
     * This method clears and dispose this panel
     */
    public void disposePanel()
    {
        // Releases references in place; removeAll on the table and scroll pane only removes their
        // child components. Any method that uses the table afterwards throws NullPointerException.
        if (null != m_oDeviceSelectionTable)
        {
            m_oDeviceSelectionTable.removeAll();
            m_oDeviceSelectionTable = null;
        }
        
        if (null != m_oScrollPane)
        {
            m_oScrollPane.removeAll();
            m_oScrollPane = null;
        }
        if (null != m_oToolBar)
        {
            m_oToolBar.removeAll();
            m_oToolBar = null;
        }

        if (null != m_oDeviceTreeSelectionEvent)
        {
            m_oDeviceTreeSelectionEvent.clearUpObject();
            m_oDeviceTreeSelectionEvent = null;
        }
        
        c_oDeviceInfoManager = null;
        m_oEventHandler = null;
        m_oCurrentDeviceTypeInfo= null;
        m_oDeviceTreeDescriptor = null;
        // Dropping the cached column means updateTableHeader would re-cache index 5 from the next
        // 6-column table it sees.
        m_oBoardTypeTablecColumn = null;
        // Last, removes this panel's own child components.
        removeAll();
    }

}
