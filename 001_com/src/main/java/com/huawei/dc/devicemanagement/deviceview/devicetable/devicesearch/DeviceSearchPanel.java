/*
 * Swing search bar for the device table: a label, an editable history drop-down, a search button
 * that opens a search dialog and a find-next button. The search button and the F3 key both build a
 * fresh DeviceSearchModel and open a DeviceSearchDialog seeded with the drop-down's current item.
 * Find-next validates the selected criterion and asks IDeviceSearchManager for the next match,
 * warning when nothing is found. updateSearchHistoryModel keeps a capped, newest-first history and
 * clears m_bProcessSearch while it changes the list. After setToNULL the fields are null, so the
 * panel must not be used again.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * This class represents the Search panel.
 */
public class DeviceSearchPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Receives find-next requests and is handed to every dialog opened here; null after setToNULL.
     */
    private IDeviceSearchManager m_oSearchManager;

    /**
     * Backs the history drop-down; the newest criterion sits at index 0 and the oldest at the end.
     */
    private DefaultComboBoxModel m_oSearchHistoryModel;

    private JLabel m_oSearchLabel;

    private ComboBoxWithToolTip m_oSearchHistoryDropdown;

    private JButton m_oSearchButton;

    /**
     * History cap: updateSearchHistoryModel drops the last entry once the item count equals this
     * value.
     */
    private int SEARCH_HISTORY_MAX_SIZE = 5;

    /**
     * Flag to disable Search when the search value is populated in combo-box.
     * This is used to avoid auto-search when Search value is populated from history.
     */
    private boolean m_bProcessSearch;

    ResourceManager m_oResManager = ResourceManager.getInstance();

    /**
     * Labelled with the FIND_NEXT_BUTTON resource and wired to searchFromHistory; getSearchBtn
     * returns this button, not m_oSearchButton.
     */
    private JButton m_oOkButton;

    /**
     * Parameterized Constructor for DeviceSearchPanel.
     *
     * @param oManager
     *            DeviceSearchManager
     */
    public DeviceSearchPanel(final IDeviceSearchManager oManager) {
        // The UI is built before the manager is stored; the listeners read m_oSearchManager only
        // when they fire, which is after construction.
        jInit();
        this.m_oSearchManager = oManager;
        // Searches start enabled; only updateSearchHistoryModel clears this flag, and only for the
        // span of its list changes.
        this.m_bProcessSearch = true;
    }

    /**
     * This method initialize the UI if it is used to create DeviceSearchPanel.
     */

    private void jInit() {
        initializeFields();
        addFieldsToPanel();
        initalizeListenersForFields();
        initializeKeyEventForF3();

        // Enable F1 help key
        if (m_oSearchHistoryDropdown.isEditable()) {
            DCHelpManager.getInstance().enableF1HelpKey(this, "HELP_TOPIC_VIEW_DEVICE_INFORMATION");
        }
    }

    /**
     * This method initialized Ui elements.
     */
    private void initializeFields() {
        m_oSearchLabel = new JLabel(m_oResManager.getResString("SEARCH_PANEL_SEARCH_LABEL"));
        m_oSearchHistoryModel = new DefaultComboBoxModel();
        m_oSearchHistoryDropdown = new ComboBoxWithToolTip(m_oSearchHistoryModel);
        m_oSearchHistoryDropdown.setName("DeviceView_DeviceSearchPanel_m_oSearchHistoryDropdown");
        // Editable, so the user can type a criterion that is not in the history; searchFromHistory
        // reads it back through the selected item.
        m_oSearchHistoryDropdown.setEditable(true);

        m_oSearchButton = new JButton(m_oResManager.getResString("SEARCH_PANEL_SEARCH_BUTTON_LABEL"));
        m_oSearchButton.setName("DeviceView_DeviceSearchPanel_m_oSearchButton");
        m_oSearchButton.setToolTipText(m_oResManager.getResString("SEARCH_DEVICES"));
        m_oSearchButton.setMnemonic('F');
        m_oSearchButton.setPreferredSize(new Dimension(120, 23));

        m_oOkButton = new JButton(m_oResManager.getResString("FIND_NEXT_BUTTON"));
        m_oOkButton.setName("DeviceView_DeviceSearchPanel_m_oOkButton");
        m_oOkButton.setToolTipText(m_oResManager.getResString("FIND_NEXT_BUTTON"));
        m_oOkButton.setMnemonic('I');
        m_oOkButton.setPreferredSize(new Dimension(120, 23));
    }

    /**
     * This method will be used to arrange the UI elements in panel.
     */
    private void addFieldsToPanel() {
        GridBagLayout oGrid = new GridBagLayout();
        setLayout(oGrid);
        GridBagConstraints oConstraints = new GridBagConstraints();
        // Row 0 holds everything: the label spans columns 0–1, the drop-down columns 2–11, then
        // each button spans two columns placed after the previous component.
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
        oConstraints.insets = new Insets(8, 12, 4, 1);
        oConstraints.anchor = GridBagConstraints.WEST;
        oConstraints.gridwidth = 2;
        oConstraints.gridheight = 1;
        oConstraints.gridx = 0;
        oConstraints.gridy = 0;
        oConstraints.weightx = 0;

        add(m_oSearchLabel, oConstraints);

        oConstraints.insets = new Insets(8, 12, 4, 2);
        oConstraints.gridwidth = 10;
        oConstraints.gridheight = 1;
        oConstraints.gridx = 2;
        oConstraints.gridy = 0;
        // The drop-down is the only component with a non-zero weightx, so it takes all extra
        // horizontal space when the panel widens.
        oConstraints.weightx = 0.25;

        add(m_oSearchHistoryDropdown, oConstraints);

        // Both buttons stay right-aligned in their cells; RELATIVE puts each one just after the
        // component added before it.
        oConstraints.anchor = GridBagConstraints.EAST;
        oConstraints.insets = new Insets(8, 12, 8, 12);
        oConstraints.gridwidth = 2;
        oConstraints.gridheight = 1;
        oConstraints.gridx = GridBagConstraints.RELATIVE;
        oConstraints.weightx = 0;
        oConstraints.gridy = 0;

        add(m_oSearchButton, oConstraints);

        oConstraints.anchor = GridBagConstraints.EAST;
        oConstraints.insets = new Insets(8, 0, 8, 12);
        oConstraints.gridwidth = 2;
        oConstraints.gridheight = 1;
        oConstraints.gridx = GridBagConstraints.RELATIVE;
        oConstraints.weightx = 0;
        oConstraints.gridy = 0;

        add(m_oOkButton, oConstraints);
    }

    /**
     * This method will be used to initialize the listener for UI elements.
     *
     */
    private void initalizeListenersForFields() {
        m_oSearchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                openSearchDialog();
            }
        });
        m_oOkButton.addActionListener(generateActionListenerForSearchHistory());
    }

    /**
     * @return generated listener
     */
    private ActionListener generateActionListenerForSearchHistory() {
        return new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {
                searchFromHistory();
                m_oSearchHistoryDropdown.setPrototypeDisplayValue(20);
            }
        };
    }

    /**
     * Implements the handler for the F3 key, which opens the search dialog.
     */
    private void initializeKeyEventForF3() {
        ActionListener f3KeyHandler = new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent actionEvent) {
                openSearchDialog();
            }
        };
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
        // WHEN_IN_FOCUSED_WINDOW makes F3 work whenever the window holding this panel has focus,
        // not only when the panel itself does.
        registerKeyboardAction(f3KeyHandler, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * This method will be used to create DeviceSearchModel.
     *
     * @return searchModel
     */

    private DeviceSearchModel createSearchModel() {
        // A new model is built on every dialog open, so resource strings are re-read each time.
        DeviceSearchModel oModel = new DeviceSearchModel();
        oModel.setDeviceTypeList(getDeviceTypeList());
        oModel.setSearchModeList(getSearchModeList());
        return oModel;
    }

    /**
     * This method will be used get Device Type.
     *
     * @return deviceList Vector
     */
    private Vector getDeviceTypeList() {
        // Holds a single entry: the device resource type.
        Vector oTypeList = new Vector(2);
        oTypeList.add(m_oResManager.getResString("SEARCH_RESOURCE_TYPE_DEVICE"));
        return oTypeList;
    }

    /**
     * This method will be used get mode list.
     *
     * @return modeList Vector of mode like NAME and IP
     */

    private Vector getSearchModeList() {
        // Name mode first, then IP mode, in that order.
        Vector oModeList = new Vector(2);
        oModeList.add(m_oResManager.getResString("SEARCH_DEVICE_MODE_NAME_OPTION"));
        oModeList.add(m_oResManager.getResString("SEARCH_DEVICE_MODE_IP_OPTION"));
        return oModeList;
    }

    /**
     * This method will open SearchDialog.
     */
    private void openSearchDialog() {
        DeviceSearchModel oSearchModel = createSearchModel();
        DeviceSearchDialog oDialog = new DeviceSearchDialog(oSearchModel, m_oSearchManager, this, false);
        // Seeds the dialog with whatever the drop-down currently selects: a history entry, typed
        // text, or null when nothing is selected.
        oDialog.updateSearchFiled(m_oSearchHistoryDropdown.getSelectedItem());
        oDialog.setVisible(true);
    }

    /**
     * This method will update the SearchHistory.
     *
     * @param oCriteria
     *            Object
     */

    public void updateSearchHistoryModel(final DeviceSearchCriteria oCriteria) {

        // Trimming happens before the duplicate check, so with 5 entries the last one is dropped
        // even when the new criterion already exists; for example, a match at index 2 leaves 4
        // entries with index 2 selected.
        int iModelSize = m_oSearchHistoryDropdown.getItemCount();
        if (SEARCH_HISTORY_MAX_SIZE == iModelSize) {
            m_oSearchHistoryModel.removeElementAt(iModelSize - 1);
        }

        // Cleared so searchFromHistory returns at once while the selection changes below; both
        // exit paths set it back to true.
        m_bProcessSearch = false;
        // A duplicate is selected in place instead of being moved to the top.
        if (isCriteriaAlreadyPresentInModel(oCriteria)) {
            m_bProcessSearch = true;
            return;
        }

        int iStartIndex = 0;
        m_oSearchHistoryModel.insertElementAt(oCriteria, iStartIndex);
        m_oSearchHistoryDropdown.setSelectedItem(oCriteria);
        m_bProcessSearch = true;
    }

    /**
     * Checks whether the criteria is already in the history and selects it if so.
     *
     * @param oCriteria
     *            search criteria
     * @return true if the criteria is already present
     */
    private boolean isCriteriaAlreadyPresentInModel(final Object oCriteria) {
        int iModelSize = m_oSearchHistoryDropdown.getItemCount();
        Object oExistingCriteria = null;

        // Matches use equals on oCriteria, so oCriteria must not be null when any entry exists;
        // null entries are skipped.
        for (int i = 0; i < iModelSize; i++) {
            oExistingCriteria = m_oSearchHistoryModel.getElementAt(i);
            if (null != oExistingCriteria) {
                if (oCriteria.equals(oExistingCriteria)) {
                    // Selecting the match makes it the visible item, which is why the caller needs
                    // no further selection for duplicates.
                    m_oSearchHistoryDropdown.setSelectedIndex(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method will Search Device from Search History.
     */
    private void searchFromHistory() {
        // Ignored while updateSearchHistoryModel is changing the list.
        if (!m_bProcessSearch) {
            return;
        }

        // With an empty history, the typed text lives only as the model's selected item; for
        // example, typing "abc" inserts "abc" at index 0 and the search below then proceeds with
        // that string.
        if (0 == m_oSearchHistoryDropdown.getItemCount()) {
            Object strContent = m_oSearchHistoryDropdown.getModel().getSelectedItem();
            if ((null == strContent) || (strContent.toString().trim().isEmpty())) {
                String strErrorMsg = m_oResManager.getResString("CONDITION_EMPTY");
                DCOptionPane.showWarningDialog(this, strErrorMsg);
                return;
            }
            else {
                m_oSearchHistoryDropdown.insertItemAt(strContent, 0);
            }
        }

        Object oCriteria = m_oSearchHistoryDropdown.getSelectedItem();

        // Whitespace-only text counts as empty, because the check trims the toString form.
        if ((null == oCriteria) || (oCriteria.toString().trim().isEmpty())) {
            String strErrorMsg = m_oResManager.getResString("CONDITION_EMPTY");
            DCOptionPane.showWarningDialog(this, strErrorMsg);
            return;
        }
        // Only a non-success status reaches processErrorCode; success needs no further action
        // here.
        int iStatusCode = m_oSearchManager.findNextDevice(oCriteria);
        if (DeviceSearchConstants.SEARCH_STATUS_SUCCESS != iStatusCode) {
            processErrorCode(iStatusCode);
        }
    }

    /**
     * This method will be used to display different warning messages depending upon
     * error code.
     *
     * @param ErrorCode
     *            status Code
     */
    protected void processErrorCode(final int ErrorCode) {
        // Only the zero-results status produces a message; any other failure code is passed over
        // without feedback.
        if (DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS == ErrorCode) {
            String strErrorMsg = m_oResManager.getResString("DEVICE_SEARCH_EMPTY_RESULT");
            DCOptionPane.showWarningDialog(this, strErrorMsg);
        }
    }

    /**
     * This method will return Search button.
     *
     * @return m_oOkButton
     */
    public JButton getSearchBtn() {
        return m_oOkButton;
    }

    /**
     * Lets the manager release its own references first, then drops this panel's references; the
     * components stay added to the panel, but every method here would then meet null fields.
     */
    public void setToNULL() {
        if (null != m_oSearchManager) {
            m_oSearchManager.setToNULL();
        }
        m_oSearchManager = null;
        m_oSearchHistoryModel = null;
        m_oSearchLabel = null;
        m_oSearchHistoryModel = null;
        m_oSearchLabel = null;
        m_oSearchHistoryDropdown = null;
        m_oSearchButton = null;
        m_oResManager = null;
        m_oOkButton = null;
    }
}
