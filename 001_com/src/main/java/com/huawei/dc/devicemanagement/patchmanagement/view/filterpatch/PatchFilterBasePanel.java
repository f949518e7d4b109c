package com.huawei.dc.devicemanagement.patchmanagement.view.filterpatch;

import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.BoardNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.BoardTypeManager;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchFilterCriteria;
import com.huawei.dc.devicemanagement.patchmanagement.util.PatchDataModelUtil;
import com.huawei.dc.devicemanagement.patchmanagement.view.patchtable.PatchTablePanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * This class creates the actual panel which contains components for default
 * filters and filters accessed thru a filter dialog box.
 * 
 */

public class PatchFilterBasePanel extends JPanel

{
    /**
	 * The generated serialVersionUID
	 */

	private static final long serialVersionUID = 1L;

	/**
     * Label for the patch filter
     */

    private JLabel m_oFilterLabel;

    /**
     * Holds all filter types
     */

    private JComboBox m_oFilterHistoryDropdown;

    /**
     * Button to pop up the filtering dialog
     */

    private JButton m_oFilterButton;

    /**
     * Flag to indicate whether filter history should be processed or not
     */

    private boolean m_bProcessFilter;

    /**
     * Manages the resource bundle based on default locale
     */

    private ResourceManager m_oResManager = ResourceManager.getInstance();

    /**
     * Patch table panel
     */

    private PatchTablePanel m_oPatchTablePanel;

    /**
     * Device Tree
     */

    private DeviceTreePanel m_oDeviceTreePanel;

    /**
     * Filter History Maximum Size
     */

    private static final int FILTER_HISTORY_MAX_SIZE = 10;

    /**
     * Mnemonic for button to pop up the filtering dialog
     */

    private static final char FILTER_BUTTON_MNEMONIC = 'l';

    /**
     * PatchFilterBasePanel Helper class constructor
     * 
     * @param oTablePanel
     *            the patch table panel
     * @param oDeviceTreePanel
     *            the device tree panel
     */

    public PatchFilterBasePanel(PatchTablePanel oTablePanel, DeviceTreePanel oDeviceTreePanel)

    {
        // Both references are only stored here; cleanUp later sets them to null.
        m_oPatchTablePanel = oTablePanel;
        m_oDeviceTreePanel = oDeviceTreePanel;

        // jInit attaches the item listener while m_bProcessFilter still holds its default false,
        // so no selection event can start a filter before construction finishes.
        jInit();

        // initialize to true to process default filter for "All" patches
        m_bProcessFilter = true;

        return;
    }

    /**
     * Initialize the Filter panel.
     */

    private void jInit()

    {
        // Order matters: the components must exist before they are laid out, and before the
        // listeners that use them are attached.
        initializeFields();
        addFieldsToPanel();
        initalizeListenersForFields();

        return;
    }

    /**
     * initializeFields method initializes all the fields required for the Patch
     * Filter panel
     */

    private void initializeFields()

    {
        m_oFilterLabel = new JLabel(m_oResManager.getResString("PATCH_TABLE_PANEL_FILTER_LABEL") + ":");

        m_oFilterHistoryDropdown = new JComboBox();
        // ComboBox is not focusable.
        m_oFilterHistoryDropdown.setName("PatchManagement_PatchFilterBasePanel_m_oFilterHistoryDropdown");
        m_oFilterHistoryDropdown.setFocusable(false);
        m_oFilterHistoryDropdown.setRenderer(new CustomComboBoxRenderer());
        // Lets the open list show as many rows as the history may hold, FILTER_HISTORY_MAX_SIZE
        // (10).
        m_oFilterHistoryDropdown.setMaximumRowCount(FILTER_HISTORY_MAX_SIZE);

        m_oFilterButton = new JButton(m_oResManager.getResString("LOG_INFO_PAN_FILTER_BTN"));
        // Unique ID for filter button.
        m_oFilterButton.setName("PatchManagement_PatchFilterBasePanel_m_oFilterButton");
        m_oFilterButton.setMnemonic('F');

        return;
    }

    /**
     * addFieldsToPanel method adds all the fields on the Patch Filter Panel
     * with their constraints and positions.
     */

    private void addFieldsToPanel()
    {
        GridBagLayout oGrid = new GridBagLayout();
        this.setLayout(oGrid);

        GridBagConstraints oConstraints = new GridBagConstraints();
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
        oConstraints.insets = new Insets(8, 12, 4, 1);
        oConstraints.anchor = GridBagConstraints.WEST;
        // A negative ipady shrinks each component's height by 4 pixels below its minimum size.
        oConstraints.ipady = -4;

        oConstraints.gridwidth = 2;
        oConstraints.gridheight = 1;
        oConstraints.gridx = 0;
        oConstraints.gridy = 0;
        oConstraints.weightx = 0.0;
        // The label's weightx is 0, so it keeps its preferred width when the panel is resized.
        add(m_oFilterLabel, oConstraints);

        oConstraints.insets = new Insets(8, 12, 4, 2);
        oConstraints.gridwidth = GridBagConstraints.REMAINDER - 2;
        oConstraints.gridheight = 1;
        oConstraints.gridx = 2;
        oConstraints.gridy = 0;
        // The dropdown is the only component with a nonzero weightx, so it takes all the extra
        // horizontal space.
        oConstraints.weightx = 0.25;
        add(m_oFilterHistoryDropdown, oConstraints);

        // The same constraints object is reused, so every field the button needs different from
        // the dropdown must be set again here.
        oConstraints.anchor = GridBagConstraints.EAST;
        oConstraints.insets = new Insets(8, 12, 8, 12);

        oConstraints.gridwidth = 2;
        oConstraints.gridheight = 1;
        oConstraints.gridx = 3;
        oConstraints.weightx = 0.0;
        oConstraints.gridy = 0;
        add(m_oFilterButton, oConstraints);

        return;
    }

    /**
     * initalizeListenersForFields method initializes all the listeners for the
     * different components on the Patch Filter Panel
     */

    private void initalizeListenersForFields()

    {

        // ActionListener initialization for Filter Button
        m_oFilterButton.addActionListener(new ActionListener()

                {

                    public void actionPerformed(ActionEvent event)

                    {
                        openFilterDialog();
                        return;
                    }
                });

        // ItemListener initialization for Filter History Combo Box
        m_oFilterHistoryDropdown.addItemListener(generateActionListenerForFilterHistory());
        return;
    }

    /**
     * This method updates the Filter History combo box with the filter.
     * 
     * @param oCriteria
     *            the patch filter criteria
     */

    public void updateFilterHistoryModel(PatchFilterCriteria oCriteria)

    {
        /*
         * Avoid processing of filter history again by setting the flag to false
         * as filtering is being done on user choice from history of filters.
         */

        m_bProcessFilter = false;

        // A duplicate is not inserted again, and the current selection is left as it is.
        if (isCriteriaAlreadyPresentInModel(oCriteria))
        {

            /*
             * We need to process history only if the filter is not present in
             * the combo box. So, set the flag back to true before returning.
             */

            m_bProcessFilter = true;

            return;
        }

        /*
         * New filters are inserted at index 1, right after the default "All"
         * filter.
         */

        final int iStartIndex = 1;

        // remove criteria to Filter History Model...maximum of 10 only allowed
        int iModelSize = m_oFilterHistoryDropdown.getItemCount();

        // New entries go in at index 1, so the last entry is the oldest one and is the one dropped
        // once the history holds 10.
        if (FILTER_HISTORY_MAX_SIZE == iModelSize)
        {
            m_oFilterHistoryDropdown.removeItemAt(iModelSize - 1);
        }

        // This needs an entry already at index 0, the "All" filter added by setAllFilter. On an
        // empty box, index 1 is out of range.
        m_oFilterHistoryDropdown.insertItemAt(oCriteria, iStartIndex);

        // This fires item events. Because m_bProcessFilter is false here, filterFromHistory
        // returns at once, so filterPatches does not run again for a filter it is already
        // applying.
        m_oFilterHistoryDropdown.setSelectedItem(oCriteria);

        // The flag is restored so that later user choices from the history run the filter again.
        m_bProcessFilter = true;

        return;
    }

    /**
     * This method checks filter criteria is already present in the model.
     * 
     * @param oCriteria
     *            the patch filter criteria
     * @return boolean true if the criterion is already present in the model
     *         false if the criterion is not present in the model
     */

    private boolean isCriteriaAlreadyPresentInModel(PatchFilterCriteria oCriteria)

    {
        int iModelSize = m_oFilterHistoryDropdown.getItemCount();

        PatchFilterCriteria oExistingCriteria = null;

        for (int i = 0; i < iModelSize; i++)

        {
            // Every item in the box must be a PatchFilterCriteria. Null items are skipped.
            oExistingCriteria = (PatchFilterCriteria) m_oFilterHistoryDropdown.getItemAt(i);

            if (null != oExistingCriteria)

            {
                // oCriteria must not be null.
                if (oCriteria.equals(oExistingCriteria))

                {
                    return true;
                }

                // Two criteria with the same text also count as duplicates, so the history never
                // shows two entries that read the same.
                if (oCriteria.toString().equals(oExistingCriteria.toString()))

                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This method creates and displays the filter dialog box whenever a user
     * clicks the filter button.
     */

    private void openFilterDialog()

    {
        FilterDialog oFilterDialog = new FilterDialog(this);
        oFilterDialog.setVisible(true);
    }

    /**
     * Creates an item listener for the filter history model
     * 
     * @return instance of an item listener for filter history model
     */

    private ItemListener generateActionListenerForFilterHistory()

    {
        return new ItemListener()

                {
                    // A selection change fires one event for the deselected item and one for the
                    // selected item. Both calls read the current selection.
                    public void itemStateChanged(ItemEvent e)

                    {
                        filterFromHistory();
                        return;
                    }
                };
    }

    /**
     * Listener action for the Filter History Combo Box
     */

    private void filterFromHistory()

    {
        // The flag is false while updateFilterHistoryModel changes the selection itself.
        if (!m_bProcessFilter)
        {
            return;
        }

        // removeAllItems in enableComponents also fires item events. With nothing in the box,
        // there is no selection to filter by.
        if (0 == m_oFilterHistoryDropdown.getItemCount())
        {
            return;
        }

        PatchFilterCriteria oCriteria = (PatchFilterCriteria) m_oFilterHistoryDropdown.getSelectedItem();
        filterPatches(oCriteria);
    }

    /**
     * Filter the patches as per the filter criteria.
     * 
     * @param oCriteria
     *            the criteria by which the patches have to be filtered.
     */

    public void filterPatches(PatchFilterCriteria oCriteria)

    {
        // The table is cleared first, so a null or empty result leaves it empty.
        m_oPatchTablePanel.clearTableData();
        m_oPatchTablePanel.updateUI();

        List oFilteredPatches = null;

        oFilteredPatches = PatchDataModelUtil.filterPatchesForCriteria(oCriteria);

        // History is updated before the empty-result return, so a filter that matches nothing
        // still enters the history.
        updateFilterHistoryModel(oCriteria);

        if (null == oFilteredPatches || 0 == oFilteredPatches.size())
        {
            return;
        }

        int iPatchCount = oFilteredPatches.size();

        for (int i = 0; i < iPatchCount; i++)

        {
            // The utility's result must hold only IPatch objects.
            IPatch oPatch = (IPatch) oFilteredPatches.get(i);

            m_oPatchTablePanel.addPatchToTable(oPatch);
        }

        return;
    }

    /**
     * Enables the components in filter base panel
     * 
     * @param bFlag
     *            boolean value to set as enabled for the panel
     */

    public void enableComponents(boolean bFlag)

    {
        if (!bFlag)
        {
            // Disabling also empties the history. Re-enabling does not refill it, so setAllFilter
            // must put "All" back at index 0 before updateFilterHistoryModel can insert at index
            // 1.
            m_oFilterHistoryDropdown.removeAllItems();
        }

        m_oFilterLabel.setEnabled(bFlag);
        m_oFilterButton.setEnabled(bFlag);
        m_oFilterHistoryDropdown.setEnabled(bFlag);
    }

    /**
     * Inner class for the renderer for the custom combobox This class is
     * written to make the tooltip appear for the combo box items as well as the
     * selected Item in the combo box.
     */

    class CustomComboBoxRenderer extends BasicComboBoxRenderer

    {

		/**
         * Returns the renderer component on which the text is painted
         * 
         * @param list
         *            the JList which displays the combo box items
         * @param value
         *            the value to be rendered
         * @param index
         *            the index for the rendered row
         * @param isSelected
         *            whether the value is selected or not
         * @param cellHasFocus
         *            whether the Object has focus or not
         * @return BasicComboBoxRenderer the basic combo box renderer
         */

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)

        {
            String strValue = "";

            if (isSelected)

            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());

                // Index -1 is the closed combo box drawing its selected value, not a row of the
                // open list.
                if (index > -1)

                {
                    if (null != value)

                    {
                        strValue = StringUtils.getHtmlString(value.toString());
                        list.setToolTipText(strValue);
                    }
                } else
                {
                    list.setToolTipText(null);
                }
            } else

            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (null != value)

            {
                // The tooltip belongs to the shared JList, so the value of the row painted last
                // decides its text.
                strValue = StringUtils.getHtmlString(value.toString());
                list.setToolTipText(strValue);
            }

            setFont(list.getFont());
            // A null value is drawn as empty text.
            setText((value == null) ? "" : value.toString());

            // This is the usual Swing renderer pattern: one component is reconfigured and returned
            // for every cell.
            return this;
        }
    }

    /**
     * Releases the references held by this panel
     * 
     */

    public void cleanUp()

    {
        // After this call, the other methods dereference null fields, so the panel must not be
        // used again.
        m_oDeviceTreePanel = null;
        m_oResManager = null;
        m_oPatchTablePanel = null;

        m_oFilterHistoryDropdown.removeAll();
        m_oFilterHistoryDropdown = null;
    }

    /**
     * Adds a selected board node info for each board type in the table to the
     * list, skipping ones already present.
     * 
     * @param oDevType
     *            the DeviceTypeInfo to get the board types
     * @param oBoardTypesTable
     *            table with all board types
     * @param oBoardNodeInfoList
     *            list of board type node info.
     */

    private void createBoardTypeLst(DeviceTypeInfo oDevType, Hashtable oBoardTypesTable, List oBoardNodeInfoList)
    {
        if (null == oBoardTypesTable)

        {
            return;
        }

        Set oKeyset = oBoardTypesTable.keySet();

        // Keys must be strings holding decimal integers. Integer.valueOf below throws
        // NumberFormatException for any other key.
        String[] arrBoardTypes = (String[]) oKeyset.toArray(new String[0]);

        int noOfBoardTypes = arrBoardTypes.length;
        String strBoardTypeName = null;

        Integer oBoardTypeId = null;
        BoardNodeInfo oNodeInfo = null;

        for (int j = 0; j < noOfBoardTypes; j++)

        {
            oBoardTypeId = Integer.valueOf(arrBoardTypes[j]);
            int iBoardTypeCode = oBoardTypeId.intValue();
            strBoardTypeName = BoardTypeManager.getInstance().getBoardTypeDescription(oDevType.getDevTypeName(),
                    oDevType.getDevTypeVersionName(), iBoardTypeCode);
            oNodeInfo = new BoardNodeInfo();
            oNodeInfo.setBoardType(iBoardTypeCode);
            oNodeInfo.setBoardTypeName(strBoardTypeName);
            // Every board type starts out selected, so the "All" criteria covers each board type
            // of the device type.
            oNodeInfo.setSelected(true);

            // Duplicates are judged by BoardNodeInfo.equals.
            if (!oBoardNodeInfoList.contains(oNodeInfo))

            {
                oBoardNodeInfoList.add(oNodeInfo);
            }
        }

        return;
    }

    /**
     * Sets the FilterAll selected
     * 
     * @param oDevType
     *            the DeviceTypeInfo to get the board types
     */

    private void setAllFilter(DeviceTypeInfo oDevType)

    {

        // Type, state and patch ID criteria all take this same -1 value.
        final int FILTER_OPTION_ALL = -1;

        PatchFilterCriteria oCriteria = new PatchFilterCriteria();

        oCriteria.setType(FILTER_OPTION_ALL);
        oCriteria.setState(FILTER_OPTION_ALL);
        oCriteria.setPatchIDCriteria(FILTER_OPTION_ALL);

        List oBoardNodeInfoList = new ArrayList();

        // With no device type, the criteria gets an empty board type list. It is still added to
        // the box, but it is neither selected nor applied.
        if (null != oDevType)
        {
            Hashtable oBoardTypesTable = BoardTypeManager.getInstance().getBoardTypes(oDevType.getDevTypeName(),
                    oDevType.getDevTypeVersionName());
            createBoardTypeLst(oDevType, oBoardTypesTable, oBoardNodeInfoList);
        }

        oCriteria.setBoardTypes(oBoardNodeInfoList);
        oCriteria.setIsAll(true);

        boolean isSelected = false;

        if (null != oDevType)

        {
            isSelected = true;
        }

        try

        {
            // Repeated device type updates do not stack copies of "All", because an equal entry,
            // or one with the same text, blocks the insert.
            if (!isCriteriaAlreadyPresentInModel(oCriteria))

            {
                m_oFilterHistoryDropdown.insertItemAt(oCriteria, 0);
            }

            if (isSelected)

            {
                m_oFilterHistoryDropdown.setSelectedIndex(0);
                // This applies whatever sits at index 0: either the criteria just inserted or an
                // equivalent entry already there.
                filterPatches((PatchFilterCriteria) m_oFilterHistoryDropdown.getItemAt(0));
            }
        } catch (Exception ex)

        {
            // Failures while updating the box or filtering are only traced, so callers never see
            // an exception.
            DCDebugTracer.trace(ex);
        }

        return;
    }

    /**
     * Updates the filter for the selected device type by applying the
     * "All" filter.
     * 
     * @param oDevType
     *            Information about DeviceType associated with selected devices
     */

    public void updateSelectedDevType(DeviceTypeInfo oDevType)

    {
        setAllFilter(oDevType);
    }
}
