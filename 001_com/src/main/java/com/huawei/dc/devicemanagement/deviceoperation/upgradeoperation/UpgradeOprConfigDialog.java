/*
 * Shows an UpgradeOpConfigPanel, built from a list of upgrade sub-operations and their parent
 * upgrade operation, inside a modal dialog with OK and Cancel buttons. The constructor stores its
 * inputs before building the UI, because initPanel and getCurrentContext read them. OK closes the
 * dialog only when the panel's validateOpConfig returns true; otherwise the dialog stays open. The
 * F1 help topic depends on the task type and on whether the operation id is PrepareUpgrade.
 * Callers reach the panel through getUpgradeOpConfigPanel.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

/**
 * UpgradeOprConfigDialog class
 */
public class UpgradeOprConfigDialog extends DCModalDialog
{
    private static final long serialVersionUID = -3954536248758210907L;

    private UpgradeOpConfigPanel m_oUpgradeOpConfigPanel = null;

    /**
     * Passed unchanged to the UpgradeOpConfigPanel constructor.
     */
    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;

    /**
     * Read by getCurrentContext: 0 selects the upgrade help topics, 1 the downgrade topics, and
     * any other value gives an empty context.
     */
    private int taskTypeId = -1;

    //父升级操作
    private IUpgradeOperation oUpgradeParent;

    /**
     * Compared with PrepareUpgrade to choose between the prepare and post help topics; a null id
     * counts as not PrepareUpgrade.
     */
    private String operationId;

    /**
     * constructor for initial the UI
     * @param oUpgradeSubOperationList List<IUpgradeSubOperation>
     * @param iTaskTypeId int
     * @param operId String
     * @param oParent IUpgradeOperation
     */
    public UpgradeOprConfigDialog(List<IUpgradeSubOperation> oUpgradeSubOperationList,
            int iTaskTypeId, String operId, IUpgradeOperation oParent)
    {
        m_oUpgradeSubOperationList = oUpgradeSubOperationList;
        taskTypeId = iTaskTypeId;
        operationId = operId;
        oUpgradeParent = oParent;
        // The fields are assigned first because initPanel and getCurrentContext read them.
        jbinit();
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(),
                getCurrentContext());
    }

    private void jbinit()
    {
        initDialog();
        initPanel();
        initButtons();

    }

    private void initDialog()
    {
        setLayout(new GridBagLayout());
        setSize(475, 280);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    private void initPanel()
    {
        m_oUpgradeOpConfigPanel = new UpgradeOpConfigPanel(
                m_oUpgradeSubOperationList, oUpgradeParent, 0);
        m_oUpgradeOpConfigPanel.setPreferredSize(
                new Dimension(450, 200));
        m_oUpgradeOpConfigPanel.setMinimumSize(
                new Dimension(450, 200));

        // The panel spans columns 0 to 3 of row 0; the buttons go into columns 2 and 3 of row 1.
        add(m_oUpgradeOpConfigPanel,
                new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 10, 8, 5), 0, 0));
    }

    private void initButtons()
    {
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BTN"));
        m_oOKBtn.setFocusable(true);
        m_oOKBtn.setName("TaskMgmt_UpgradeOprConfigDialog_m_oOKBtn");
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));

        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BTN"));
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setName("TaskMgmt_UpgradeOprConfigDialog_m_oCancelBtn");
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));

        getContentPane().add(m_oCancelBtn,
                new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 10), 0, 0));

        // The 288-pixel left inset pushes OK, and Cancel after it, toward the right edge of the
        // 475-pixel-wide dialog.
        getContentPane().add(m_oOKBtn,
                new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 288, 0, 10), 0, 0));
    }

    /**
     * @return context string
     */
    @Override
    protected String getCurrentContext()
    {
        String currentContext = "";
        if (0 == taskTypeId)
        {
            if ("PrepareUpgrade".equals(operationId))
            {
                currentContext = "HELP_TOPIC_UPGRADE_PREPARE_BEFORE";
            }
            else
            {
                currentContext = "HELP_TOPIC_UPGRADE_POST_AFTER";
            }
        }
        else if (1 == taskTypeId)
        {
            if ("PrepareUpgrade".equals(operationId))
            {
                currentContext = "HELP_TOPIC_DOWNGRADE_PREPARE_BEFORE";
            }
            else
            {
                currentContext = "HELP_TOPIC_DOWNGRADE_POST_AFTER";
            }
        }
        return currentContext;
    }

    /**
     * ok button click
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        // A failed validation leaves the dialog open, and no message is shown from this method.
        boolean bValidateResult = m_oUpgradeOpConfigPanel.validateOpConfig();

        if (bValidateResult)
        {
            dispose();
        }
    }

    /**
     * getter for panel
     * @return UpgradeOpConfigPanel
     */
    public UpgradeOpConfigPanel getUpgradeOpConfigPanel()
    {
        // Gives callers the panel built in initPanel.
        return m_oUpgradeOpConfigPanel;
    }
}
