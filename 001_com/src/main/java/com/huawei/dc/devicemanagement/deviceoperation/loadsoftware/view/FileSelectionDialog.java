/*
 * Wraps a supplied file selection panel in a modal dialog where the user picks the files to load
 * for a parent task, checks the picks when OK is pressed, and writes them into a shared load
 * parameter object. Construction runs jbInit, which decides which optional controls to show
 * (auto-clean checkbox, packet customized checkbox, memory check button), places every control
 * with absolute bounds, and then may widen the layout for device-level load. OK runs a chain of
 * checks and returns at the first failure, leaving the dialog open; when all pass, the load
 * parameter is rewritten in place and the dialog is disposed with true. Cancel can restore the
 * file table from a snapshot taken at construction, then closeDialog drops references unless
 * cleanup is switched off, and disposes with false, which may blank the target version on the task
 * operation panel. The slave device type list and the DMS and BMS flags only take effect on OK if
 * they are set before it is pressed.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.CheckDeviceMemoryButtonPanel;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.taskmgmt.controller.LoadSoftwareCheckManager;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * file selection dialog
 * 
 */
public class FileSelectionDialog extends DCModalDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * file selection panel
     */
    private FileSelectionPanel m_oFileSelectionPanel;

    /**
     * load parameters
     */
    private LoadFileInfoListParam m_oLoadParam;

    /**
     * if it is DMS device
     */
    private boolean isDMSDevice = false;

    /**
     * 是否是BMS域的设备
     */
    private boolean isBMSDevice = false;

    /**
     * Task whose device type, task type id and selections decide which controls jbInit shows and
     * which checks OK runs; jbInit dereferences it without a null check, so it must be non-null at
     * construction.
     */
    private ITask m_oParentTask;

    // 从设备的设备类型
    private List<DeviceTypeInfo> m_oSlaveDevTypeInfoList;

    /**
     * Component the dialog is centred on; when null, jbInit centres it on the main frame instead.
     */
    private Component m_oParentComponent = null;

    /**
     * Snapshot of the file table taken in createFileSelectionPanel; cancel reloads the table from
     * it when the load parameter holds no files, and closeDialog sets it to null.
     */
    private LoadFileInfo[] m_oRiginalLoadFileInfos;

    /**
     * Exists only when m_bShowAutoCleanCheckBox is true; on OK its state is copied into the load
     * parameter with setbAutoDelImage.
     */
    private JCheckBox m_autoCleanCheckBox;

    /**
     * Created only when the load parameter asks for packet customization; otherwise it stays null,
     * so every use first checks m_bShowPacketCustomizedCheckBox.
     */
    private JCheckBox m_packetCustomizedCheckBox;

    private static int selectedDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();

    /**
     * Stays null unless initializeCheckDeviceMemoryButtonPanel finds resources that support
     * device-level load, so every later use checks for null.
     */
    private CheckDeviceMemoryButtonPanel m_oMemoryCheckButtonPanel = null;

    /**
     * 控制显示自动清空空间复选框，默认不显示
     */
    private boolean m_bShowAutoCleanCheckBox = false;

    /**
     * 控制显示弹出包定制化复选框，默认不显示
     */
    private boolean m_bShowPacketCustomizedCheckBox = false;

    /**
     * 定制化复选框高度
     */
    private static final int m_iPackCmtHeight = 80;

    /**
     * 初始高度
     */
    private static final int ORIGIN_HEIGHT = 0;

    /**
     * 显示自动清空空间复选框时的高度偏移量
     */
    private static final int AUTO_HEIGHT = 30;

    /**
     * When false, closeDialog only disposes the window and keeps the panel, parameter and snapshot
     * references, so callers can still read getConfigPara and getSelectedFiles afterwards.
     */
    private boolean bDoCleanUPInCloseDlg = true;

    /**
     * constructor
     * 
     * @param oFileSelectionPanel
     * @param oLoadParam
     * @param strTitle
     * @param oParentComponent
     * @param oParentTask
     * @throws DCException
     */
    public FileSelectionDialog(FileSelectionPanel oFileSelectionPanel,
            LoadFileInfoListParam oLoadParam,
            String strTitle,
            Component oParentComponent,
            ITask oParentTask)
            throws DCException
    {
        // Fields are set before jbInit because jbInit reads m_oParentTask, m_oLoadParam and
        // m_oParentComponent; cleanup on close keeps its default of true.
        m_oParentTask = oParentTask;
        // An empty array stands in until createFileSelectionPanel replaces it with the table
        // contents, so the cancel path never reads a null snapshot.
        m_oRiginalLoadFileInfos = new LoadFileInfo[0];
        m_oLoadParam = oLoadParam;
        m_oParentComponent = oParentComponent;
        jbInit(oFileSelectionPanel);
        setTitle(strTitle);
    }

    /**
     * constructor
     * 
     * @param oFileSelectionPanel
     * @param oLoadParam
     * @param strTitle
     * @param oParentComponent
     * @param oParentTask
     * @throws DCException
     */
    public FileSelectionDialog(FileSelectionPanel oFileSelectionPanel,
            LoadFileInfoListParam oLoadParam,
            String strTitle,
            Component oParentComponent,
            ITask oParentTask,
            boolean bDoCleanUP)
            throws DCException
    {
        // Same as the other constructor, except the caller chooses whether closeDialog releases
        // references.
        bDoCleanUPInCloseDlg = bDoCleanUP;
        m_oParentTask = oParentTask;
        m_oRiginalLoadFileInfos = new LoadFileInfo[0];
        m_oLoadParam = oLoadParam;
        m_oParentComponent = oParentComponent;
        jbInit(oFileSelectionPanel);
        setTitle(strTitle);
    }

    /**
     * Walks the resources of the task's device type and returns true at the first one whose device
     * type is in the DMS domain with role type 1 or 2. It returns false at once for a resource
     * with no device info or no device type info, even if a later resource would match, and also
     * returns false for an empty set.
     */
    private boolean isHGMPDevice(ITask oTask)
    {
        THashSet<Resource> resourceLst = oTask.getDeviceType().getResources();
        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        DeviceInfo oDeviceInfo = null;

        for (Resource resource : resourceLst)
        {
            oDeviceInfo = oDeviceInfoManager.getDevice(resource.getDeviceID());

            if (null == oDeviceInfo)
            {
                DCDebugTracer.traceError("[HGMP]isHGMPDevice:1.oDeviceInfo=null");
                return false;
            }
            else
            {
                DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();

                if (null == oDeviceTypeInfo)
                {
                    DCDebugTracer.traceError("[HGMP]isHGMPDevice:2.oDeviceTypeInfo=null,device=" + oDeviceInfo);
                    return false;
                }
                else
                {
                    DCDebugTracer.traceError("[HGMP]isHGMPDevice:3.device=" + oDeviceInfo);
                }

                if (oDeviceTypeInfo.isDMSDomain() && (resource.getRoleType() == 1 || resource.getRoleType() == 2))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @param oFileSelectionPanel
     * @throws DCException
     */
    protected void jbInit(FileSelectionPanel oFileSelectionPanel)
            throws DCException
    {
        // Order matters here: the panel must be stored first because later steps read
        // m_oFileSelectionPanel. The packet customized flag must be set before the OK and Cancel
        // buttons are placed, since their y position depends on it. The memory panel must exist
        // before createContainerPanel adds it, and the device-level layout runs last because it
        // resizes and moves components that already exist.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        createFileSelectionPanel(oFileSelectionPanel);

        // The auto-clean checkbox appears only when the device type's domain is 2, the selected
        // device type passes isSupportAutoDeleteIamge, and the task contains no cluster NE.
        if (2 == m_oParentTask.getDeviceType().getDeviceDomain()
            && TaskInfoUtil2.isSupportAutoDeleteIamge(m_oParentTask.getSelectedDeviceType())
            && !TaskInfoUtil.isContainsClusterNE(m_oParentTask))
        {
            m_bShowAutoCleanCheckBox = true;
        }

        if (m_bShowAutoCleanCheckBox)
        {
            initializeAutoCleanSpace();
        }

        // For task type 7 the packet customized step is skipped, so its flag stays false and the
        // compact button positions are used.
        if (m_oParentTask.getTaskTypeId() != 7)
        {
            initPacketCustomized();
        }
        initializeOKButton();
        initializeCancelButton();

        DeviceType deviceType = m_oParentTask.getDeviceType();

        // the memory check button is not shown for task type 2, third party tasks or HGMP devices
        if (2 != m_oParentTask.getTaskTypeId() && !m_oParentTask.isThirdPartySupported() && deviceType != null
            && deviceType.isUpgradeModeSupportedByAllDevices(0x1000) && !isHGMPDevice(m_oParentTask))
        {
            initializeCheckDeviceMemoryButtonPanel();
        }

        createContainerPanel();

        // 477 minus 397 is 80, the same as m_iPackCmtHeight; that is the room for the info label
        // at y 328 and the checkbox at y 388.
        if (m_bShowPacketCustomizedCheckBox)
        {
            this.setSize(617, 477);
        }
        else
        {
            this.setSize(617, 397);
        }

        this.setResizable(false);

        Component oparentComponent = m_oParentComponent;

        if (null == m_oParentComponent)
        {
            oparentComponent = DCFrameWorkUtil.getMainFrame();
        }

        // Task type 2 and operation type 5 keep the 617-wide layout; otherwise
        // customizeForDeviceLevelLoad may enlarge it to 717 wide.
        if (2 != m_oParentTask.getTaskTypeId() && 5 != oFileSelectionPanel.getOperationType())
        {
            customizeForDeviceLevelLoad(oFileSelectionPanel);
        }

        // Called after the final setSize so the dialog is centred with its real dimensions.
        this.setLocationRelativeTo(oparentComponent);
    }

    private void initializeAutoCleanSpace()
    {
        // Selected by default. A third-party task forces it cleared and disabled, so OK then
        // always writes false to setbAutoDelImage.
        m_autoCleanCheckBox = new JCheckBox(StringUtils.getHtmlString(ResourceManager.getInstance()
                .getResString("AUTO_CLEAN_SPACE")));
        m_autoCleanCheckBox.setName("com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog.m_autoCleanCheckBox");
        m_autoCleanCheckBox.setSelected(true);

        if (m_oParentTask.isThirdPartySupported())
        {
            m_autoCleanCheckBox.setSelected(false);
            m_autoCleanCheckBox.setEnabled(false);
        }

    }

    private void initPacketCustomized()
    {
        // The flag comes from the load parameter. When it is false nothing is created or added,
        // and the button heights stay compact.
        m_bShowPacketCustomizedCheckBox = m_oLoadParam.getIsPacketCustomizedRequired();

        if (m_bShowPacketCustomizedCheckBox)
        {
            JLabel oInfoLabel = new JLabel(ResourceManager.getInstance().getResString(
                    "PACKET_CUSTOMIZED_DESTINATION"));
            oInfoLabel.setBounds(8, 328, 700, 60);

            m_packetCustomizedCheckBox = new JCheckBox();
            m_packetCustomizedCheckBox.setName("com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog.m_packetCustomizedCheckBox");
            m_packetCustomizedCheckBox.setBounds(5, 388, 150, 20);
            m_packetCustomizedCheckBox.setVerticalAlignment(JCheckBox.BOTTOM);
            m_packetCustomizedCheckBox.setText(ResourceManager.getInstance().getResString(
                    "PACKET_CUSTOMIZED_Text"));
            m_packetCustomizedCheckBox.setVisible(true);

            // Preselects from the stored result: 2 gives selected, 1 gives cleared, and any other
            // value such as 0 leaves the new checkbox unselected. setPacketCustomizedResult writes
            // values back with the same mapping.
            if (2 == m_oLoadParam.getpacketCustomizedResult())
            {
                m_packetCustomizedCheckBox.setSelected(true);
            }
            else if (1 == m_oLoadParam.getpacketCustomizedResult())
            {
                m_packetCustomizedCheckBox.setSelected(false);
            }
            else
            {
                DCDebugTracer.trace("initPacketCustomized do not need handle.");
            }

            // The checkbox and label are added to the dialog itself, not to the null-layout main
            // panel built in createContainerPanel.
            add(m_packetCustomizedCheckBox);
            add(oInfoLabel);

        }
    }

    /**
     * Does nothing when the task has no selected device type. Otherwise it switches to the wider
     * layout only if the panel reports at least one resource of the selected device type that
     * supports device-level load.
     */
    private void customizeForDeviceLevelLoad(FileSelectionPanel oFileSelectionPanel)
    {
        if (null == m_oParentTask.getSelectedDeviceType())
        {
            return;
        }

        // 判断本次升级是否支持单板加载
        THashSet<Resource> oSupportedResList = oFileSelectionPanel.getDeviceLevelLoadSupportedResList(m_oParentTask.getSelectedDeviceType()
                .getResources());

        // 如果支持单板加载，则需要对对话框界面做调整
        if (null != oSupportedResList && 0 != oSupportedResList.size())
        {
            // The extra height is ORIGIN_HEIGHT (0) without the auto-clean row and AUTO_HEIGHT
            // (30) with it.
            if (!m_bShowAutoCleanCheckBox)
            {
                setNewPageLayout(ORIGIN_HEIGHT);
            }
            else
            {
                setNewPageLayout(AUTO_HEIGHT);
            }

        }
    }

    /**
     * Example with both checkboxes shown: iAutoHeight 30 plus 80 gives iAddHeight 110, so the
     * dialog is 717 by 607, auto-clean sits at y 433, the packet checkbox at 463, and the buttons
     * and memory panel at 543. With neither shown, the size is 717 by 497 and the buttons sit at y
     * 433.
     */
    private void setNewPageLayout(int iAutoHeight)
    {
        int iAddHeight = iAutoHeight;

        if (m_bShowPacketCustomizedCheckBox)
        {
            iAddHeight += m_iPackCmtHeight;
        }

        this.setSize(717, 497 + iAddHeight);
        if (m_bShowAutoCleanCheckBox)
        {
            m_autoCleanCheckBox.setBounds(5, 433, 700, 22);
        }
        if (m_bShowPacketCustomizedCheckBox)
        {
            // This is offset by iAutoHeight, not iAddHeight, so it sits directly under the
            // auto-clean row, or takes that row's place when auto-clean is hidden.
            m_packetCustomizedCheckBox.setBounds(5, 433 + iAutoHeight, 700, 22);
        }

        if (null != m_oMemoryCheckButtonPanel)
        {
            m_oMemoryCheckButtonPanel.setBounds(342, 433 + iAddHeight, 180, 22);
        }

        // The panel grows from the 600 by 320 set in createFileSelectionPanel to 700 by 420.
        m_oFileSelectionPanel.setBounds(5, 5, 700, 420);
        m_oOKBtn.setBounds(530, 433 + iAddHeight, 82, 22);
        m_oCancelBtn.setBounds(620, 433 + iAddHeight, 83, 22);
    }

    /**
     * The panel is built only when the task's device type has resources that support device-level
     * load. It receives this dialog as its modal parent, the supported resources, and the file and
     * startup config panels, so it can read the current selection when its button is used.
     */
    private void initializeCheckDeviceMemoryButtonPanel()
    {
        // 如果本次升级支持单板加载，则显示检查单板内存的对话框按钮
        THashSet<Resource> oSupportedResList = m_oFileSelectionPanel.getDeviceLevelLoadSupportedResList(m_oParentTask.getDeviceType()
                .getResources());
        if (null != oSupportedResList && 0 != oSupportedResList.size())
        {
            m_oMemoryCheckButtonPanel = new CheckDeviceMemoryButtonPanel(m_oParentTask.getTaskTypeId());
            m_oMemoryCheckButtonPanel.setM_oModalParent(this);
            m_oMemoryCheckButtonPanel.setResList(oSupportedResList);
            m_oMemoryCheckButtonPanel.setFileSelectionPanel(m_oFileSelectionPanel);
            m_oMemoryCheckButtonPanel.setStartupConfigPanel(m_oFileSelectionPanel.getStartupConfigPanel());

            m_oMemoryCheckButtonPanel.setBounds(242, 333, 180, 22);
        }
    }

    /**
     * 
     * @param oFileSelectionPanel
     * @throws DCException
     */
    private void createFileSelectionPanel(FileSelectionPanel oFileSelectionPanel)
            throws DCException
    {
        // Must run before any other jbInit step, since they all read m_oFileSelectionPanel.
        m_oFileSelectionPanel = oFileSelectionPanel;

        m_oFileSelectionPanel.setBounds(5, 5, 600, 320);

        oFileSelectionPanel.setIsSelectLoadOpr(true);

        // The snapshot is taken before the user edits anything; cancelButton_ActionPerformed
        // restores it.
        m_oRiginalLoadFileInfos = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
    }

    private void initializeOKButton()
    {
        // m_oOKBtn and m_oCancelBtn are not declared here and come from the superclass. The y of
        // 413 instead of 333 is the 80-pixel m_iPackCmtHeight shift used when the packet
        // customized controls are shown.
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        m_oOKBtn.setName("DeviceOperation_FileSelectionDlg_m_oOKBtn");

        if (m_bShowPacketCustomizedCheckBox)
        {
            m_oOKBtn.setBounds(430, 413, 82, 22);
        }
        else
        {
            m_oOKBtn.setBounds(430, 333, 82, 22);
        }

        // Enter anywhere in the dialog triggers okButton_ActionPerformed.
        getRootPane().setDefaultButton(m_oOKBtn);
        m_oOKBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okButton_ActionPerformed();
            }
        });
    }

    private void initializeCancelButton()
    {
        // Uses the same 413 or 333 row as the OK button, 90 pixels to its right.
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL"));
        m_oCancelBtn.setName("DeviceOperation_FileSelectionDlg_m_oCancelBtn");

        if (m_bShowPacketCustomizedCheckBox)
        {
            m_oCancelBtn.setBounds(520, 413, 83, 22);
        }
        else
        {
            m_oCancelBtn.setBounds(520, 333, 83, 22);
        }
    }

    private void createContainerPanel()
    {
        // With a null layout every child depends on bounds set earlier. The auto-clean checkbox
        // copies m_oOKBtn.getY(), so initializeOKButton must already have run.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(null);
        mainPanel.add(m_oFileSelectionPanel, null);
        if (m_bShowAutoCleanCheckBox)
        {
            // Left of the buttons. setNewPageLayout moves it for device-level load.
            m_autoCleanCheckBox.setBounds(5, m_oOKBtn.getY(), 420, 22);
            mainPanel.add(m_autoCleanCheckBox, null);
        }

        mainPanel.add(m_oOKBtn, null);
        mainPanel.add(m_oCancelBtn, null);

        // Only present when initializeCheckDeviceMemoryButtonPanel created it; the packet
        // customized controls were already added directly to the dialog.
        if (null != m_oMemoryCheckButtonPanel)
        {
            mainPanel.add(m_oMemoryCheckButtonPanel, null);
        }

        getContentPane().add(mainPanel);
    }

    /**
     * Checks run in order: file presence and per-row fields, content validation for DMS or BMS,
     * stack slave types, then ISSU. Every failure before the load parameter is rewritten leaves it
     * untouched. A failure in the final ISSU check returns after the parameter and the checkbox
     * results have already been written, but the dialog stays open.
     */
    private void okButton_ActionPerformed()
    {
        DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed start");

        LoadFileInfo[] arrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();

        // An empty table is accepted only when a startup config panel exists and every resource
        // that supports device-level load has a device-level file; without that panel the error is
        // always shown.
        if (null == arrServerFiles || 0 == arrServerFiles.length)
        {
            boolean bFileSelected = false;

            if (null != m_oFileSelectionPanel.getStartupConfigPanel())
            {
                LoadFileInfoListParam oLoadParam = m_oFileSelectionPanel.getStartupConfigPanel()
                        .getDeviceLevelLoadConfigParam();

                THashSet<Resource> oSupportedResList = m_oFileSelectionPanel.getDeviceLevelLoadSupportedResList(m_oParentTask.getDeviceType()
                        .getResources());

                bFileSelected = isDeviceFileSelectionCorrect(oSupportedResList, oLoadParam.getLoadFileInfoList());
            }

            if (!bFileSelected)
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "NO_LOAD_FILE_SELECTED"), ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);

                DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(1)");
                return;
            }

        }
        else
        {
            // The first offending row is selected in the table before the error appears, so the
            // user sees which entry to fix.
            for (int count = 0; count < arrServerFiles.length; count++)
            {
                // Collator equality compares the trimmed name with the empty string, so a name of
                // only spaces is rejected too.
                if (Collator.getInstance().equals(arrServerFiles[count].getFileName().trim(), ""))
                {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                    DCOptionPane.showMessageDialog(this, DCFrameWorkUtil.getLocalizedString("ENTER_FILE_NAME"),
                            DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                    DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(2)");

                    return;
                }

                // intern returns a string equal to the literal, so this compares the content type
                // text with the empty string.
                if ("".intern().equals(arrServerFiles[count].getContentType().getStrContentType()))
                {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                            "NO_SELECT_CONTENT_TYPE"), ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(3)");

                    return;
                }
                /**
                 * DMS设备不能选择带空格的路径
                 */
                if (arrServerFiles[count].getFileName().contains(" ") && m_oFileSelectionPanel.isDMSDevice())
                {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                            "BROWSEDLG_SELECT_FILE_BLANK_SPACE"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                    DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(4)");

                    return;
                }
            }
        }

        // 在OK按钮中检查程序包、业务包及补丁文件
        if ((isDMSDevice() && !m_oParentTask.isThirdPartySupported()) || isBMSDevice())
        {
            LoadFileInfoListParam oLoadParam = new LoadFileInfoListParam();

            // The array can be null here when the table was empty and the device-level selection
            // passed.
            if (null != arrServerFiles)
            {
                for (int i = 0; i < arrServerFiles.length; i++)
                {
                    LoadFileInfo oFileInfo = arrServerFiles[i];

                    if (oFileInfo.getContentType().getId().equals("PROGRAM")
                        || oFileInfo.getContentType().getId().equals("PACKETFILE")
                        || oFileInfo.getContentType().getId().equals("PATCH"))
                    {
                        oLoadParam.addServerFile(arrServerFiles[i]);
                    }
                }
            }

            if (0 != oLoadParam.getNumberOfFiles())
            {
                ValidationResult oValidationResult = LoadSoftwareCheckManager.getInstance()
                        .validateLoadSoftwareFiles(m_oParentTask, oLoadParam);

                // A non-zero error code with error type NONE returns without a message; type 0
                // shows the message and returns; any other type falls through and OK continues.
                if (0 != oValidationResult.getErrorCode())
                {
                    if (ValidationResult.NONE == oValidationResult.getErrorType())
                    {
                        DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(1)");
                        return;
                    }
                    else if (0 == oValidationResult.getErrorType())
                    {
                        DCOptionPane.showMessageDialog(this, oValidationResult.getErrorMessage(),
                                DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                        DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(5)");

                        return;
                    }
                }
            }
        }

        m_oFileSelectionPanel.upgradeBootroomSelectState();

        // 堆叠设备：检查每种从设备类型是否都选择了文件
        if (null != m_oParentTask && m_oParentTask.isStackDevicePresent(3)
            && !validateFilesForStackDevices())
        {
            DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(6)");
            return;
        }

        // The packet tool is saved before clearAllFilesFromList and put back, so the tool survives
        // while the server files and device-level files are replaced.
        LoadFileInfo oPacketTool = m_oLoadParam.getPacketTool();

        m_oLoadParam.clearAllFilesFromList();

        if (null != oPacketTool)
        {
            m_oLoadParam.addPacketTool(oPacketTool);
        }

        m_oLoadParam.addServerFiles(arrServerFiles);

        if (null != m_oFileSelectionPanel.getStartupConfigPanel())
        {
            LoadFileInfoListParam oLoadParam = m_oFileSelectionPanel.getStartupConfigPanel()
                    .getDeviceLevelLoadConfigParam();

            m_oLoadParam.addDeviceLevelFile(oLoadParam.getLoadFileInfoList());
        }

        // Only warns and deselects sub-operations; it never stops OK.
        checkTaskSelectFiles();

        if (m_bShowAutoCleanCheckBox)
        {
            m_oLoadParam.setbAutoDelImage(m_autoCleanCheckBox.isSelected());
        }
        // Always writes a result, so the value stored in the load parameter is replaced even when
        // the checkbox is hidden.
        setPacketCustomizedResult();

        if (!validateISSUSelectedDevices(arrServerFiles))
        {
            DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end(7)");
            return;
        }

        // Passing true keeps the target version on the operation panel as it is.
        dispose(true);
        DCDebugTracer.trace("FileSelectionDialog.okButton_ActionPerformed end");
    }

    /**
     * check for select files
     */
    private void checkTaskSelectFiles()
    {
        // Each of the three checks follows one rule: if no file of the needed content type is
        // selected but the post- or pre-upgrade sub-operation that needs it is selected, warn and
        // deselect that sub-operation. The boot ROM check also accepts a PROGRAM file chosen in
        // the startup config.
        if (!TaskInfoUtil.isFileSelectedForContentType(m_oParentTask, "PATCH")
            && TaskInfoUtil2.isSubOprForPostUpgradeSelected(m_oParentTask,
                    "UpgradePatch",
                    "PATCH"))
        {
            DCOptionPane.showMessageDialog(this, DCFrameWorkUtil
                    .getLocalizedString("DESELECT_UPGRADE_PATCH_OPERTAION"), DCFrameWorkUtil
                    .getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);
            TaskInfoUtil2.updatePostUpgradeForSubOperation(m_oParentTask, "UpgradePatch");
        }

        // 没有选择GTL License，但是选择了激活GTL子操作
        if (!TaskInfoUtil.isFileSelectedForContentType(m_oParentTask, "GTLLicense")
            && TaskInfoUtil2.isSubOprForPostUpgradeSelected(m_oParentTask,
                    "ActiveGTL",
                    "GTLLicense"))
        {
            DCOptionPane.showMessageDialog(this, DCFrameWorkUtil
                    .getLocalizedString("DESELECT_ACTIVE_GTL_OPERTAION"), DCFrameWorkUtil
                    .getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);

            TaskInfoUtil2.updatePostUpgradeForSubOperation(m_oParentTask, "ActiveGTL");
        }

        if (!TaskInfoUtil2.isStartupConfigFileSelectedForContentType(m_oParentTask, "PROGRAM")
            && !TaskInfoUtil.isFileSelectedForContentType(m_oParentTask, "PROGRAM")
            && TaskInfoUtil2.isSubOprForPreUpgradeSelected(m_oParentTask,
                    "UpgradeBootROM",
                    "PROGRAM"))
        {
            DCOptionPane.showMessageDialog(this, DCFrameWorkUtil
                    .getLocalizedString("DESELECT_UPGRADE_BOOT_ROM_OPERTAION"), DCFrameWorkUtil
                    .getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);

            TaskInfoUtil2.updatePrepareUpgradeForSubOperation(m_oParentTask, "UpgradeBootROM");
        }
    }

    private void setPacketCustomizedResult()
    {
        // Maps 0 to checkbox hidden, 2 to selected and 1 to cleared. For example, a stored 2
        // becomes 0 if this dialog did not show the checkbox.
        int packetCustomizedResult = 0;

        if (m_bShowPacketCustomizedCheckBox)
        {
            if (m_packetCustomizedCheckBox.isSelected())
            {
                packetCustomizedResult = 2;
            }
            else
            {
                packetCustomizedResult = 1;
            }
        }

        DCDebugTracer.trace("DC::FileSelectionDialog/setPacketCustomizedResult:Set packet customized result from page:"
                + packetCustomizedResult);

        m_oLoadParam.setPacketCustomizedResult(packetCustomizedResult);
    }

    /**
     * Returns true only if every supported resource has at least one file with selection level 1
     * and the same device id. For resources A and B with a level-1 file only for A, the loop stops
     * at B and returns false. An empty resource set returns true.
     */
    private boolean isDeviceFileSelectionCorrect(THashSet<Resource> oSupportedResList, List oFileList)
    {
        boolean bFileSelection = true;

        int iFileSize = oFileList.size();
        LoadFileInfo oFileInfo = null;
        Resource oRes = null;

        for (Iterator<Resource> oResItor = oSupportedResList.iterator(); oResItor.hasNext();)
        {
            oRes = oResItor.next();

            boolean bFileSelectedForDevice = false;

            for (int j = 0; j < iFileSize; j++)
            {
                oFileInfo = (LoadFileInfo) oFileList.get(j);

                if (1 == oFileInfo.getFileSelectionLevel()
                    && oRes.getDeviceID() == oFileInfo.getDeviceId())
                {
                    bFileSelectedForDevice = true;
                    break;
                }
            }

            if (!bFileSelectedForDevice)
            {
                bFileSelection = false;
                break;
            }
        }

        return bFileSelection;
    }

    protected void cancelButton_ActionPerformed()
    {
        // The table is restored only when the load parameter currently holds no files, so a
        // parameter that already has files keeps the table as the user left it.
        List<LoadFileInfo> oFiles = m_oLoadParam.getLoadFileInfoList();

        if (null == oFiles || 0 >= oFiles.size())
        {
            try
            {
                SystemManager sysMgr = new SystemManager();
                // Root directory of the file transfer server, passed to addSelectedFiles when
                // rebuilding rows.
                String strRootDir = sysMgr.getFTSInfo().getRootDirectory();

                int iCount = m_oRiginalLoadFileInfos.length;

                FileTablePanel fileTblPanel = m_oFileSelectionPanel.getFileTablePanel();

                // 清空并重新加载原来的选择的文件列表
                fileTblPanel.removeAllRows();

                if (0 < iCount)
                {
                    fileTblPanel.addSelectedFiles(m_oRiginalLoadFileInfos, strRootDir);

                    m_oLoadParam.clearAllFilesFromList();

                    m_oLoadParam.addServerFiles(m_oRiginalLoadFileInfos);
                }
            }
            catch (DCException ex)
            {
                // A failure while restoring is only traced; the dialog still closes below.
                DCDebugTracer.trace(ex);
            }
        }

        closeDialog();
    }

    public void closeDialog()
    {
        // Without cleanup, only the window is disposed, and the panel, parameter and snapshot stay
        // readable by callers.
        if (!bDoCleanUPInCloseDlg)
        {
            dispose(false);
            return;
        }

        // 关闭弹出框时清理中间变量
        if (null != m_oFileSelectionPanel)
        {
            m_oFileSelectionPanel.removeAll();
            m_oFileSelectionPanel = null;
            // Also removes the FileTreePanel entry from the shared object store, so later lookups
            // no longer find it.
            ObjectStore.getInstance().removeObjectInstance("FileTreePanel");
        }

        if (null != m_oLoadParam)
        {
            m_oLoadParam = null;
        }

        // clear empties the same list object the caller passed to setSlaveDevTypeInfoList, not a
        // copy.
        if (null != m_oSlaveDevTypeInfoList)
        {
            m_oSlaveDevTypeInfoList.clear();
            m_oSlaveDevTypeInfoList = null;
        }

        if (null != m_oRiginalLoadFileInfos)
        {
            for (int i = 0; i < m_oRiginalLoadFileInfos.length; i++)
            {
                m_oRiginalLoadFileInfos[i] = null;
            }

            m_oRiginalLoadFileInfos = null;
        }

        if (null != m_oMemoryCheckButtonPanel)
        {
            m_oMemoryCheckButtonPanel.removeAll();

            m_oMemoryCheckButtonPanel = null;
        }

        removeAll();

        // Closing without OK may blank the target version in dispose. After a cleanup close,
        // getConfigPara returns null and getSelectedFiles returns an empty array.
        dispose(false);
    }

    /**
     * 检查每种从设备类型是否都选择了文件，未选择时弹出错误提示
     * 
     * @return
     */
    private boolean validateFilesForStackDevices()
    {
        // Passes when no slave type list was set. Otherwise it lists each slave type that has no
        // selected file, one per line, fills them into the localized message looked up through a
        // key that is itself a resource string, and returns false if any were found.
        boolean bFlag = true;

        if (null != m_oSlaveDevTypeInfoList)
        {
            List<DeviceTypeInfo> oFileDevTypeInfoList = getUnselectFileDevTypes();
            int devTypeSize = oFileDevTypeInfoList.size();
            StringBuilder errMessage = new StringBuilder();
            for (int i = 0; i < devTypeSize; i++)
            {
                errMessage.append('\n');
                errMessage.append(oFileDevTypeInfoList.get(i));
            }

            if (oFileDevTypeInfoList.size() > 0)
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        ResourceManager.getInstance().getResString("SLAVE_LOAD_FILE_INCORRECT_MATCH_ERROR"),
                        new String[]
                        { errMessage.toString() }), ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);

                bFlag = false;
            }

        }

        return bFlag;

    }

    /**
     * 返回未选择文件的从设备类型
     * 
     * @return
     */
    public List<DeviceTypeInfo> getUnselectFileDevTypes()
    {
        // Collects the distinct device types of the table files, using contains and therefore
        // equals. It then returns each slave type that neither appears there nor matches a
        // device-level config file. For example, with slaves X and Y, a table file of type X and a
        // config file for a device of type Y, the result is empty. m_oSlaveDevTypeInfoList must be
        // non-null.
        List<DeviceTypeInfo> oFileDevTypeInfoList = new ArrayList<DeviceTypeInfo>(0);

        LoadFileInfo[] arrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();

        DeviceTypeInfo oDevTypeInfo = null;

        for (int i = 0; i < arrServerFiles.length; i++)
        {
            oDevTypeInfo = arrServerFiles[i].getDeviceTypeInfo();

            if (!oFileDevTypeInfoList.contains(oDevTypeInfo))
            {
                oFileDevTypeInfoList.add(oDevTypeInfo);
            }
        }

        List<DeviceTypeInfo> oUnSelFileDevTypeInfoList = new ArrayList<DeviceTypeInfo>(0);

        int iDevTypeSize = m_oSlaveDevTypeInfoList.size();

        List<LoadFileInfo> oConfigFileList = null;

        if (null != m_oFileSelectionPanel.getStartupConfigPanel())
        {
            LoadFileInfoListParam oLoadParam = m_oFileSelectionPanel.getStartupConfigPanel()
                    .getDeviceLevelLoadConfigParam();

            oConfigFileList = oLoadParam.getLoadFileInfoList();
        }

        for (int i = 0; i < iDevTypeSize; i++)
        {
            oDevTypeInfo = m_oSlaveDevTypeInfoList.get(i);

            if (!oFileDevTypeInfoList.contains(oDevTypeInfo)
                && !isContainsDeviceType(oConfigFileList, oDevTypeInfo))
            {
                oUnSelFileDevTypeInfoList.add(oDevTypeInfo);
            }
        }

        return oUnSelFileDevTypeInfoList;
    }

    /**
     * Does it contain a specified device type
     */
    static boolean isContainsDeviceType(List<LoadFileInfo> oConfigFileList, DeviceTypeInfo oDevTypeInfo)
    {
        // Matches by devTypeID of the device looked up from each config file's device id. A null
        // list, a null type or an empty list gives false, and null entries or unknown devices are
        // skipped.
        if (null != oConfigFileList && null != oDevTypeInfo && !oConfigFileList.isEmpty())
        {
            LoadFileInfo oLoadFile = null;
            IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
            DeviceInfo oDevInfo = null;

            for (int i = 0; i < oConfigFileList.size(); i++)
            {
                oLoadFile = oConfigFileList.get(i);

                if (null != oLoadFile)
                {
                    oDevInfo = oDevMgr.getDevice(oLoadFile.getDeviceId());

                    if (null != oDevInfo && null != oDevInfo.getDeviceTypeInfo()
                        && oDevTypeInfo.getDevTypeID() == oDevInfo.getDeviceTypeInfo().getDevTypeID())
                    {
                        return true;
                    }
                }
            }
        }
        else
        {
            return false;
        }

        return false;
    }

    protected String getCurrentContext()
    {
        return "";
    }

    /**
     * Also forwards the flag to the panel, because the space-in-name check on OK reads the panel's
     * flag, while content validation reads this one. The panel must still exist, so this must be
     * called before a cleanup close.
     */
    public void setIsDMSDevice(boolean bDMSDevice)
    {
        isDMSDevice = bDMSDevice;
        m_oFileSelectionPanel.setIsDMSDevice(bDMSDevice);
    }

    public boolean isDMSDevice()
    {
        return isDMSDevice;
    }

    /**
     * 设置窗口是否是BMS领域
     * 
     * @param bBMSDevice
     */
    public void setIsBMSDevice(boolean bBMSDevice)
    {
        // Read only in okButton_ActionPerformed, where it turns on content validation regardless
        // of third-party support.
        isBMSDevice = bBMSDevice;
    }

    /**
     * return whether the current field is BMS
     */
    public boolean isBMSDevice()
    {
        return isBMSDevice;
    }

    /**
     * return parameters
     * 
     * @return The LoadFileInfoParams is reference,not copy, if we used it, will make mistakes.
     */
    public LoadFileInfoListParam getConfigPara()
    {
        // OK rewrites this same object in place, so anyone holding it sees the new file list after
        // the dialog closes.
        return m_oLoadParam;
    }

    /**
     * return selected files array
     * 
     * @return
     */
    public LoadFileInfo[] getSelectedFiles()
    {
        // Reads the live table, not the load parameter, so it can differ from getConfigPara after
        // a cancel.
        if (null != m_oFileSelectionPanel)
        {
            return m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
        }
        else
        {
            return new LoadFileInfo[0];
        }
    }

    public void setConfigPara(LoadFileInfoListParam oConfigPara)
    {
        // Replaces the reference and passes it on to the panel when one is present.
        m_oLoadParam = oConfigPara;

        if (null != m_oFileSelectionPanel)
        {
            m_oFileSelectionPanel.setConfigPara(oConfigPara);
        }
    }

    public void setParentTask(ITask oTask)
    {
        // Changing the task after construction does not redo the control and layout choices made
        // in jbInit.
        m_oParentTask = oTask;
    }

    public List<DeviceTypeInfo> getSlaveDevTypeInfoList()
    {
        return m_oSlaveDevTypeInfoList;
    }

    public void setSlaveDevTypeInfoList(List<DeviceTypeInfo> oDevTypeInfoList)
    {
        m_oSlaveDevTypeInfoList = oDevTypeInfoList;
    }

    /**
     * 在线任务中包含设备类型1332时，检查ISSU升级的选择
     * 
     */
    private boolean validateISSUSelectedDevices(LoadFileInfo[] arrServerFiles)
    {

        // Applies only to online tasks that contain device type ID 1332. OK is blocked when ISSU
        // is chosen but the selected software path is the empty string, when the ISSU validation
        // returns a non-zero error code, or when the validator reports an error.
        if (null != m_oParentTask && !m_oParentTask.getIsOffLineTask()
            && DCCommonUtil.isContainsDevTypeID(m_oParentTask, 1332))
        {
            ValidateISSU oValidateIssu = new ValidateISSU(m_oParentTask);
            if (oValidateIssu.isSelectISSUForATN950())
            {
                String strSoftwarePath = oValidateIssu.getSelectedSoftware();
                // Only an exact empty string triggers this message; a null path goes on to
                // validation.
                if ("".equals(strSoftwarePath))
                {
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                            "CHECK_ISSU_NOT_SELECT_IMAGE"), ResourceManager.getInstance()
                            .getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }

                ValidationResult oResult = oValidateIssu.validateISSUSelectedDevices();
                if (0 != oResult.getErrorCode())
                {
                    DCOptionPane.showMessageDialog(this, oResult.getErrorMessage(), ResourceManager.getInstance()
                            .getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }

                if(oValidateIssu.isHasError())
                {
                    return false;
                }
            }
        }

        return true;
    }

    public void dispose(boolean bOkButton)
    {
        // Uses m_oParentTask, which closeDialog never clears, so this works after a cleanup close
        // as well.
        TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
        if (null != oTaskMgmtOperationSelecPanel)
        {
            // 若不是点击“确定”按钮，检查任务中选择的文件与目标版本是否一致,若不一致，则清空目标版本
            if (!bOkButton && !TaskInfoUtil.isTargerVerEqualSelectFile(m_oParentTask))
            {
                oTaskMgmtOperationSelecPanel.updateTargetVsnBlank();
            }
            oTaskMgmtOperationSelecPanel.setAutoChange(false);
        }

        super.dispose();
    }

    protected void setDoCleanUpInCloseDlg(boolean bValue)
    {
        // Read only by closeDialog, so it must be set before the dialog is closed to have any
        // effect.
        bDoCleanUPInCloseDlg = bValue;
    }
}
