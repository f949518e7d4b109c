/*
 * Builds a two-part panel for an upgrade operation. A titled list on the left shows the
 * sub-operations whose isSelected flag was true at construction. A titled configuration panel on
 * the right shows details for the entry picked in the list. The list model is filled once from the
 * given list, so later changes to that list or to the flags are not reflected. A list selection
 * listener rebuilds the right-hand panel on each new selection. It shows a ViewStartupConfigPanel
 * for a StartupConfigParam and a "no configuration" label when none is required.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel is for the UpgradeOperation Type. Displays Each Sub Operation
 * and its corresponding configuration details.
 *
 */
public class ViewUpgradeOpPanel extends JPanel {

    private static final long serialVersionUID = 2572525186568302154L;

    private JPanel m_oSubOpPanel = null;

    private JList m_oSubOpList = null;

    private DefaultListModel m_oSubOpListModel = null;

    private JScrollPane m_oSubOpScrollPane = null;

    private JPanel m_oOpConfigPanel = null;

    /**
     * Must be non-null, because initSubOprList reads its size during construction.
     */
    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;

    public ViewUpgradeOpPanel(
            List<IUpgradeSubOperation> oUpgradeSubOperationList) {
        this.m_oUpgradeSubOperationList = oUpgradeSubOperationList;
        jbinit();
    }

    /**
     * Initializes the Panel, the Sub Operation panel and the configuration panel.
     */
    private void jbinit() {
        // The list panel goes at grid column 0 and the config panel at column 1. The listener is
        // registered before m_oOpConfigPanel exists, which works only because selection events
        // come later from the user.
        initPanel();
        initSubOpPanel();
        initOpConfigPanel();
    }

    /**
     * Sets the layout of the Panel.
     */
    private void initPanel() {
        this.setLayout(new GridBagLayout());
    }

    /**
     * Initializes Sub Operation List.
     */
    private void initSubOpPanel() {
        m_oSubOpPanel = new JPanel();
        Border oSubOpPanelTitledBorder = new TitledBorder(DCFrameWorkUtil
                .getLocalizedString("SUB_OPERATIONS"));
        m_oSubOpPanel.setBorder(oSubOpPanelTitledBorder);
        initSubOprList();
        m_oSubOpPanel.setMinimumSize(new Dimension(200, 320));
        m_oSubOpPanel.setPreferredSize(new Dimension(200, 320));
        add(m_oSubOpPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                        0, 5, 5, 5), 0, 0));
    }

    /**
     * Initializes Sub Operation List.
     */
    private void initSubOprList() {
        m_oSubOpListModel = new DefaultListModel();
        m_oSubOpList = new JList(m_oSubOpListModel);
        m_oSubOpList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_oSubOpList.setLayoutOrientation(JList.VERTICAL);
        m_oSubOpList.setVisibleRowCount(-1);
        // The listener reads m_oSubOpListModel and m_oOpConfigPanel when an event fires, not when
        // it is created.
        m_oSubOpList.addListSelectionListener(getListSelectionListener());

        int iSize = m_oUpgradeSubOperationList.size();
        IUpgradeSubOperation oUpgradeSubOperation = null;
        for (int i = 0; i < iSize; i++) {
            oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);
            // Unselected sub-operations are skipped. Each listed element shows as its toString
            // text, which for UpgradeSubOperation is its name.
            if (oUpgradeSubOperation.isSelected() == true) {
                m_oSubOpListModel.addElement(oUpgradeSubOperation);
            }
        }

        m_oSubOpScrollPane = new JScrollPane(m_oSubOpList);
        m_oSubOpScrollPane.setMinimumSize(new Dimension(180, 295));
        m_oSubOpScrollPane.setPreferredSize(new Dimension(180, 295));
        // m_oSubOpPanel keeps JPanel's default FlowLayout, so the scroll pane stays at its
        // preferred 180x295 size.
        m_oSubOpPanel.add(m_oSubOpScrollPane);

    }

    /**
     * @return ListSelectionListener
     */
    private ListSelectionListener getListSelectionListener() {

        return new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent listselectionevent) {
                JList oList = (JList) listselectionevent.getSource();
                // The index is -1 when the selection is cleared. Returning early leaves the
                // previous detail view in place.
                if (oList.getSelectedIndex() == -1) {
                    return;
                }
                IUpgradeSubOperation oUpgradeSubOpr = (IUpgradeSubOperation) m_oSubOpListModel.getElementAt(oList
                        .getSelectedIndex());
                // Remove if Any component
                m_oOpConfigPanel.removeAll();
                if (oUpgradeSubOpr.isConfigReq() == true) {
                    // A sub-operation that requires configuration but holds a different config
                    // type, or none, leaves the right panel empty after removeAll.
                    if (oUpgradeSubOpr.getUpgradeSubOperationConfig() instanceof StartupConfigParam) {
                        ViewStartupConfigPanel oViewStartupConfigPanel = new ViewStartupConfigPanel(
                                (StartupConfigParam) oUpgradeSubOpr
                                        .getUpgradeSubOperationConfig());
                        m_oOpConfigPanel
                                .add(
                                        oViewStartupConfigPanel,
                                        new GridBagConstraints(1, 0, 1, 1, 1.0,
                                                1.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE,
                                                new Insets(5, 5, 0, 0), 0, 0));
                    }
                } else {
                    JLabel oDisplayTextLbl = new JLabel();
                    oDisplayTextLbl
                            .setText(DCFrameWorkUtil
                                    .getLocalizedString("NO_CONFIGURATION_REQUIRED"));
                    m_oOpConfigPanel.add(oDisplayTextLbl,
                            new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.NONE, new Insets(5, 5,
                                            5, 5), 0, 0));

                }
                // Refreshes this panel so the components removed and added above are shown.
                updateUI();
            }
        };
    }

    private void initOpConfigPanel() {
        m_oOpConfigPanel = new JPanel();
        Border oSubOpPanelTitledBorder = new TitledBorder(DCFrameWorkUtil
                .getLocalizedString("TASK_DIALOG_TASK_OP_SELECTION"));
        m_oOpConfigPanel.setBorder(oSubOpPanelTitledBorder);
        m_oOpConfigPanel.setLayout(new GridBagLayout());
        m_oOpConfigPanel.setMinimumSize(new Dimension(375, 320));
        m_oOpConfigPanel.setPreferredSize(new Dimension(375, 320));
        // Column 1, to the right of the list. Both panels have weight 1.0 and BOTH fill, so they
        // share extra space and stretch to fill it.
        add(m_oOpConfigPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 5), 0, 0));
    }

}
