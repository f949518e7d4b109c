/*
 * Shows a read-only summary of a task being created, rendered as HTML in a scrollable text pane
 * under a title label. The constructor builds the layout once. initPanelComponent then stores the
 * task and rebuilds the whole HTML body from it: target version or third-party FTP note, start
 * time, each selected operation with its pause setting, and an upgrade-feasibility result.
 * getTaskDialogTitle reads the task stored by that call, so it only works after initPanelComponent
 * has run. cleanUp drops every reference and child component, after which the panel cannot be
 * reused.
 */
package com.huawei.dc.taskmgmt.view.createtask;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperationUtil;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.TaskBasePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class TaskConfirmationPanel extends TaskBasePanel {
    /**
     * Declare serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * String blank space.
     */
    private static final String BlankSpace = "  ";

    /**
     * Wraps the text pane so a long summary scrolls inside the fixed 600x310 area.
     */
    private JScrollPane m_oScrollPane;

    /**
     * Text Component area for task list and command list.
     */
    private JTextPane m_oTextArea;

    /**
     * String buffer.
     */
    private StringBuffer m_oStyleDoc = null;

    /**
     * Task from the last initPanelComponent call; getTaskDialogTitle reads it, so it is null until
     * that call.
     */
    private ITask m_oTask;

    /**
     * Constructor.
     */
    public TaskConfirmationPanel() {
        super();

        // Title label goes in row 0 and the text area in row 1 of a single-column grid.
        final GridBagLayout thisLayout = new GridBagLayout();
        setLayout(thisLayout);

        final JLabel oLabel = new JLabel(ResourceManager.getInstance().getResString(
                "CREATE_TASK_CONFIRMATION_TITLE"));
        oLabel.setPreferredSize(new Dimension(400, 20));
        oLabel.setMinimumSize(new Dimension(400, 20));
        this.add(oLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        m_oTextArea = new JTextPane();
        m_oTextArea.setName("TaskMgmt_TaskConfirmationPanel_m_oTextArea");
        m_oTextArea.setEditable(false);
        // HTML content type makes setText interpret the markup built in initPanelComponent instead
        // of showing the tags literally.
        m_oTextArea.setContentType("text/html");
        m_oStyleDoc = new StringBuffer();
        m_oScrollPane = new JScrollPane(m_oTextArea);
        m_oScrollPane.setPreferredSize(new Dimension(600, 310));
        m_oScrollPane.setMinimumSize(new Dimension(600, 310));
        // Weights of 1.0 with BOTH fill let the scroll pane take all the extra space, with a
        // 12-pixel gap above and to the right.
        add(m_oScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                12, 0, 0, 12), 0, 0));
    }

    /**
     * 初始化提示信息.
     * 
     * @param taskDataObj
     *            ITask
     * @throws DCException
     *             DCException
     */
    @SuppressWarnings("unchecked")
    public void initPanelComponent(final ITask taskDataObj) throws DCException {
        // Stored first because the rest of the method and getTaskDialogTitle read the task through
        // this field.
        m_oTask = taskDataObj;

        m_oStyleDoc = new StringBuffer();
        List oTaskDeviceOperationList = taskDataObj.getSupportedOperation();

        // The operation list must be non-null: its size is read outside the try block, so a
        // failure here propagates to the caller instead of being traced.
        int iSize = oTaskDeviceOperationList.size();

        try {

            m_oStyleDoc.append("<body>");

            // The target version is shown only for tasks without third-party support, and only
            // when it is neither null nor empty.
            if (!m_oTask.isThirdPartySupported()) {
                String strTargetVer = taskDataObj.getTargetVersion();

                if (null != strTargetVer && !"".equals(strTargetVer)) {
                    String strTargetLab = ResourceManager.getInstance()
                    .getResString("TARGET_VERSION_LABEL_CONFIRMATION");
                    m_oStyleDoc.append("<p><b>[" + strTargetLab + ']' + "</b>");

                    m_oStyleDoc.append("<br><dl><dd>" + strTargetVer + "</dl>" + "</p>");
                }
            }

            // The FTP note needs both conditions: the controller must allow it for this task and
            // the task must support third-party mode.
            if (UpModeCheckController.getInstance().isShowThirdPartyFTP(m_oTask)
                    && m_oTask.isThirdPartySupported()) {
                String strThirdPartyLab = DCFrameWorkUtil.getLocalizedString("THIRD_PARTY_FTP_LABEL_CONFIRMATION");
                m_oStyleDoc.append("<p><b>[" + strThirdPartyLab + ']' + "</b>");

                String strThirdPartyFTP = DCFrameWorkUtil.getLocalizedString("PAUSE_ENABLED_FTP");
                m_oStyleDoc.append("<br><dl><dd>" + strThirdPartyFTP + "</dl>" + "</p>");
            }

            if (null != m_oTask.getStartTime()) {
                String strTaskStartTimeLabel = DCFrameWorkUtil
                .getLocalizedString("TASK_START_TIME_LABEL_CONFIRMATION");
                m_oStyleDoc.append("<p><b>[" + strTaskStartTimeLabel + ']' + "</b>");

                String strTaskStartTime = DCTimeDateUtil.getLocaleDisplayTime(m_oTask.getStartTime());
                m_oStyleDoc.append("<br><dl><dd>" + strTaskStartTime + "</dl>" + "</p>");
            }

            // Operations are listed in the order the task returns them; unselected ones are
            // skipped entirely.
            for (int iTaskOperationIndex = 0; iTaskOperationIndex < iSize; ++iTaskOperationIndex) {

                ITaskDeviceOperation oOperation = (ITaskDeviceOperation) oTaskDeviceOperationList
                .get(iTaskOperationIndex);

                if (!oOperation.isSelected()) {
                    continue;
                }

                // For activation operations, the element info is refreshed with the
                // "GroupActivation" key before the entry is written. A failure here is only
                // traced, and the entry is still rendered with the parameters it already had.
                if (oOperation instanceof ActivationOperation) {
                    ActivationOperation operation = (ActivationOperation) oOperation;
                    ActivationConfigPara configuredPara = (ActivationConfigPara) operation.getConfiguredPara();
                    try {
                        configuredPara.setElementInfoLst(ActivationOperationUtil.getElementInfo(
                                configuredPara, "GroupActivation"));
                    } catch (Exception ignore) {
                        DCDebugTracer.trace(ignore);
                    }
                }

                String strPauseBeforeCurOp = null;
                boolean bPauseBeforeCurOp = oOperation.isPauseBeforeCurOp();
                // The pause text becomes, for example, two spaces + the
                // PAUSE_BEFORE_CURRENT_OPERATION string + two spaces + the PAUSE_ENABLED string.
                if (bPauseBeforeCurOp) {
                    strPauseBeforeCurOp = BlankSpace + ResourceManager.getInstance().getResString("PAUSE_ENABLED");
                } else {
                    strPauseBeforeCurOp = BlankSpace + ResourceManager.getInstance().getResString("PAUSE_DISABLED");
                }

                String strPauseStatus = BlankSpace + ResourceManager.getInstance().getResString("PAUSE_BEFORE_CURRENT_OPERATION")
                        + strPauseBeforeCurOp;

                m_oStyleDoc.append("<p><b>[" + oOperation.getOperationName() + ']' + "</b>" + "<br>");

                // The "ISSUCheck" operation is shown by its description; every other operation is
                // shown by its toString text.
                if ("ISSUCheck".equals(oOperation.getOperationIdString())) {
                    String strOperationDescHtml = "<dl><dd>" + oOperation.getOperationDesc();
                    m_oStyleDoc.append(strOperationDescHtml);
                } else {
                    String strOperationHtml = "<dl><dd>" + oOperation.toString();
                    m_oStyleDoc.append(strOperationHtml);
                }

                m_oStyleDoc.append("<br>" + strPauseStatus + "</dl></p>");
            }

            // A feasibility line appears only when the task requires the check, and then it shows
            // either the success message or the failure message.
            if (m_oTask.isUpgradeFeasibilityRequired()) {
                if (m_oTask.isUpgradeFeasibilitySuccess()) {
                    m_oStyleDoc.append("<p><b>"
                            + DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_SUCCESS_SUMMARY_MESSAGE")
                            + "</b>" + "<br></p>");
                } else {
                    m_oStyleDoc.append("<p><b>"
                            + DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_FAILURE_SUMMARY_MESSAGE")
                            + "</b>" + "<br></p>");
                }
            }

            m_oStyleDoc.append("</body>");
            // This replaces the pane's whole content. If an exception occurs earlier, this line is
            // skipped and the pane keeps its previous text.
            m_oTextArea.setText(m_oStyleDoc.toString());

        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * The panel has no editable input, so nothing is validated and null is returned.
     */
    public ValidationResult validateInput() {
        return null;
    }

    /**
     * Overrides getTaskDialogTitle.
     * 
     * @return The task dialog title.
     */
    public String getTaskDialogTitle() {
        // The title reads, for example, "<confirm text> [<task type name>]". m_oTask must already
        // be set by initPanelComponent, and 10 is only the buffer's starting capacity.
        StringBuffer strTitle = new StringBuffer(10);
        strTitle.append(ResourceManager.getInstance().getResString("TASK_DIALOG_TASK_CONFIRM"));
        strTitle.append(" [");
        strTitle.append(m_oTask.getTaskTypeName());
        strTitle.append(']');
        return strTitle.toString();
    }

    /**
     * Adds styles tobe used in text tasklist text component.
     * 
     * @param oStyleDoc
     *            The styled document reference.
     */
    protected void addStylesToDocument(StyledDocument oStyleDoc) {
        // Each style registered below derives from the shared default style, either directly or
        // through "regular".
        javax.swing.text.Style oStyleDefn = StyleContext.getDefaultStyleContext().getStyle(
                StyleContext.DEFAULT_STYLE);

        javax.swing.text.Style oRegularStyle = oStyleDoc.addStyle("regular", oStyleDefn);
        // The font family is set on the parent default style, so "regular" and each style derived
        // from it resolve SansSerif through the parent chain.
        StyleConstants.setFontFamily(oStyleDefn, "SansSerif");

        // Each of these styles inherits from "regular" and overrides one attribute: italic, bold,
        // size 10 or size 16.
        javax.swing.text.Style oStyle = oStyleDoc.addStyle("italic", oRegularStyle);
        StyleConstants.setItalic(oStyle, true);

        oStyle = oStyleDoc.addStyle("bold", oRegularStyle);
        StyleConstants.setBold(oStyle, true);

        oStyle = oStyleDoc.addStyle("small", oRegularStyle);
        StyleConstants.setFontSize(oStyle, 10);

        oStyle = oStyleDoc.addStyle("large", oRegularStyle);
        StyleConstants.setFontSize(oStyle, 16);
    }

    /**
     * to clean the resource.
     */
    public void cleanUp() {
        // After these references are cleared and the children removed, calling getTaskDialogTitle
        // fails, and the pane can no longer be filled.
        m_oScrollPane = null;
        m_oStyleDoc = null;
        m_oTask = null;
        m_oTextArea = null;
        removeAll();
    }

    /**
     * This panel does not update the task object.
     * 
     * @return null.
     */
    public ITask getUpdatedTaskObj() {
        // The confirmation view only displays the task and never changes it, so there is no
        // updated object to hand back.
        return null;
    }
}
