package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileSystemUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.MakeTypicalPacketUtil;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * This class has components and logic to choose the individual loadfiles and packet tool file for
 * software loading operation inside wizard.
 */
public class SelectSoftwareAndPacketToolPanel extends JPanel implements IBrowseDlgInterafce
{

    private static final long serialVersionUID = 1L;

    /** Task Instance */
    private ITask m_oTask;

    private FileSelectionDialog m_oSelectSoftwareFilesDlg;

    /** File Path Browse Dialog */
    private FileSelectionBrowseDlg m_oPktToolBrowseDlg;

    /** Label for Packet tool */
    private JLabel m_oPacketToolLabel = new JLabel();

    /** Text field for Packet tool source */
    private JTextField m_oPacketToolPath;

    /** Button for Packet tool selection */
    private JButton m_oPacketToolButton = new JButton();

    /** Button for Packet tool clearing */
    private JButton m_oClearPacketToolButton = new JButton();

    /** Label for software file source */
    private JLabel m_oSoftwareFilesLabel = new JLabel();

    /** Label for message to user */
    private JLabel m_oMessageLabel = new JLabel();

    /** Text field for software file source */
    private JTextField m_oSoftwareFilesPath;

    /** Button for software file source selection */
    private JButton m_oSoftwareFilesButton = new JButton();

    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    public static final int LOAD_SOFTWARE_PATCH_OPERATION = 3;

    protected LoadFileInfoListParam m_oCurrentLoadFiles;

    /** Root version folder, used as base for the default packet tool and the browse dlg start place */
    private String m_strCurrentVersionPath;

    /** Flag to denote whether at least a device supported file is selected */
    private boolean m_bAnySupportedFileSelected;

    /** Stores the default packet tool as a string */
    private String m_strDefaultPacketTool;

    public SelectSoftwareAndPacketToolPanel(ITask oTask, LoadFileInfoListParam oConfigPara,
            FileSelectionDialog oSelectSoftwareFilesDlg, String strCurrentVersionPath)
    {
        m_oTask = oTask;
        m_oCurrentLoadFiles = oConfigPara;

        m_oSelectSoftwareFilesDlg = oSelectSoftwareFilesDlg;
        // Backslashes become '/' so that joining with '/' in setDefaultPacketTool gives uniform
        // paths. A null path stays null.
        if (null != strCurrentVersionPath)
            m_strCurrentVersionPath = strCurrentVersionPath.replace('\\', '/');

        // Created before jInit because setDefaultPacketTool writes its start folder. Holds null if
        // creating the dialog threw.
        m_oPktToolBrowseDlg = createFileBrowseDlg();

        // Absolute positioning: every component is placed with setBounds.
        setLayout(null);
        jInit();
    }

    private void jInit()
    {
        // Must run before addComponentsToPanel. createComponents replaces the instances made by
        // the field initialisers, and adding first would put the discarded ones on the panel.
        createComponents();
        addComponentsToPanel();

        initButtons();
        addListenerToFileSelectionDlg();
    }

    /**
     * Initializes the panel with the selected files.
     */
    public void initPanelWithSelectedFiles()
    {
        updatePanelWithSelectedSWFiles();
        refreshPacketToolFields();
    }

    /**
     * Initializes the panel with the packet tool.
     * 
     * @param strTargetVersion Target version selected in wizard
     * @param bSetDefaultToolToField flag to denote whether to take the default for the version
     *            selected
     */
    public void initPanelWithPacketTool(String strTargetVersion, boolean bSetDefaultToolToField)
    {
        // Runs first because it computes m_strDefaultPacketTool, which the branch below reads.
        setDefaultPacketTool(strTargetVersion, bSetDefaultToolToField);

        // With no supported file selected, the tool field is left untouched.
        if (m_bAnySupportedFileSelected)
        {
            // if the loadfile configuration para already has a tool, then
            // show it
            // else show default
            LoadFileInfo oFileInfo = m_oCurrentLoadFiles.getPacketTool();

            // Packet tool found in the param
            if (null != oFileInfo)
            {
                // An existing tool is only shown, not re-added, since it is already in the param.
                setPktToolToTextField(oFileInfo.getFileName());
            }
            // Show the default
            else if (null != m_strDefaultPacketTool
                    && !"".equals(m_strDefaultPacketTool))
            {
                setPacketTool(m_strDefaultPacketTool);
            }
        }
    }

    private void addComponentsToPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBounds(20, 72, 355, 105);

        add(panel);
        add(m_oMessageLabel);

        panel.add(m_oSoftwareFilesLabel);
        panel.add(m_oSoftwareFilesPath);
        panel.add(m_oSoftwareFilesButton);

        panel.add(m_oPacketToolLabel);
        panel.add(m_oPacketToolPath);
        panel.add(m_oPacketToolButton);
        panel.add(m_oClearPacketToolButton);
    }

    /**
     * Creates the components of the panel.
     */
    private void createComponents()
    {
        String strMessage = StringUtils.getHtmlString(m_oResourceManager
                .getResString("MAKE_TYPICAL_PACKET_FILE_INFO"));
        m_oMessageLabel = new JLabel(strMessage);
        m_oMessageLabel.setBounds(20, 14, 335, 65);

        m_oSoftwareFilesLabel = new JLabel(m_oResourceManager.getResString("LOAD_SOFTWARE_FILES"));
        m_oSoftwareFilesLabel.setBounds(0, 20, 90, 20);

        m_oSoftwareFilesPath = new JTextField();
        m_oSoftwareFilesPath
                .setName("DeviceOperation_SelectSoftwareAndPacketTollPanel_m_oSoftwareFilesPath");
        m_oSoftwareFilesPath.setBounds(94, 20, 210, 20);
        m_oSoftwareFilesPath.setEditable(false);

        m_oSoftwareFilesButton = new JButton(m_oResourceManager.getResString("BROWSE_DIALOG"));
        m_oSoftwareFilesButton
                .setName("DeviceOperation_SelectSoftwareAndPacketTollPanel_m_oSoftwareFilesButton");
        m_oSoftwareFilesButton.setBounds(308, 20, 25, 20);
        m_oSoftwareFilesButton.setToolTipText(m_oResourceManager.getResString("SELECT_FILES_TOOLTIP"));

        m_oPacketToolLabel = new JLabel(m_oResourceManager.getResString("PACKET_TOOL_LABEL"));
        m_oPacketToolLabel.setBounds(0, 70, 90, 20);

        m_oPacketToolPath = new JTextField();
        m_oPacketToolPath.setName("DeviceOperation_SelectSoftwareAndPacketTollPanel_m_oPacketToolPath");
        m_oPacketToolPath.setBounds(94, 70, 210, 20);
        m_oPacketToolPath.setEditable(false);

        m_oPacketToolButton = new JButton(m_oResourceManager.getResString("BROWSE_DIALOG"));
        m_oPacketToolButton
                .setName("DeviceOperation_SelectSoftwareAndPacketTollPanel_m_oPacketToolButton");
        m_oPacketToolButton.setBounds(308, 70, 25, 20);
        m_oPacketToolButton.setToolTipText(m_oResourceManager.getResString("SELECT_FILES_TOOLTIP"));

        m_oClearPacketToolButton = new JButton();
        m_oClearPacketToolButton
                .setName("DeviceOperation_SelectSoftwareAndPacketTollPanel_m_oClearPacketToolButton");
        m_oClearPacketToolButton.setBounds(338, 70, 15, 20);
        m_oClearPacketToolButton.setToolTipText(m_oResourceManager.getResString("CLEAR_FILE_TOOLTIP"));

        ImageIcon oClearIcon = ResourceManager.getInstance().getImage("clear.gif");
        m_oClearPacketToolButton.setIcon(oClearIcon);
    }

    /**
     * Initialize the buttons with the listeners.
     */
    private void initButtons()
    {
        m_oPacketToolButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // use SwingUtilities, so that all pending events in the
                // event queue are executed
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        if (null != m_oPktToolBrowseDlg)
                        {
                            m_oPktToolBrowseDlg.setVisible(true);
                        }
                    }
                });
            }
        });

        m_oSoftwareFilesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // use SwingUtilities, so that all pending events in the
                // event queue are executed
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        if (null != m_oSelectSoftwareFilesDlg)
                        {
                            m_oSelectSoftwareFilesDlg.setVisible(true);
                        }
                    }
                });
            }
        });

        m_oClearPacketToolButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Field and param are cleared together so the shown tool and the stored tool stay
                // in step.
                m_oPacketToolPath.setText("");
                // reset the filename in loadfileparam
                LoadFileInfo oPacketTool = m_oCurrentLoadFiles.getPacketTool();
                m_oCurrentLoadFiles.removeFileFromList(oPacketTool);
            }
        });
    }

    /**
     * Create the Browse Dialog to select the file path.
     * 
     * @return FileSelectionBrowseDlg 浏览按钮指向的控件
     */
    private FileSelectionBrowseDlg createFileBrowseDlg()
    {
        FileSelectionBrowseDlg oFilePathBrowseDlg = null;

        try
        {
            oFilePathBrowseDlg = new FileSelectionBrowseDlg(false, false, false, "LoadSoftware");
            oFilePathBrowseDlg.registBrowseDlgInterface(this);
            oFilePathBrowseDlg.setName("DeviceOperation_SelectSoftwareAndPacketTollPanel_oFilePathBrowseDlg");
            oFilePathBrowseDlg.setTitle(ResourceManager.getInstance().getResString("SELECT_PACKET_TOOL_TITLE"));

        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
        }

        return oFilePathBrowseDlg;
    }

    private void setDefaultPacketTool(String strTargetVersion, boolean bSetDefaultToolToField)
    {
        String strDefaultPath;
        // A tool already in the param wins over the server default. Its folder becomes the browse
        // start, and the server is not queried.
        LoadFileInfo oPacketTool = m_oCurrentLoadFiles.getPacketTool();

        // Packet tool information exists in the param
        if (null != oPacketTool && null != oPacketTool.getFileName())
        {
            String strFilePath = DCFileSystemUtil.getAbsolutePath(oPacketTool.getFileName());
            m_strDefaultPacketTool = strFilePath;

            strDefaultPath = DCFileSystemUtil.getParentDirectory(strFilePath);
            m_oPktToolBrowseDlg.setDefaultPath(strDefaultPath);
            return;
        }

        /*
         * Get the default packet tool from the server for this device type and version
         * 
         * also if at any point there is an empty string in the packet tool path, it means no
         * packet tool found at the source
         */
        LoadFileInfo oDefaultPacketTool = getPacketToolForTypeAndVersion(m_oTask.getDeviceType(),
                strTargetVersion);

        // When nothing is found, m_strDefaultPacketTool is blanked so no earlier default is reused.
        if (null == oDefaultPacketTool)
        {
            // set the default path as root version folder, as no packet tool was found
            m_oPktToolBrowseDlg.setDefaultPath(m_strCurrentVersionPath);
            m_strDefaultPacketTool = "";
        }
        else
        {
            // With version root "D:/ver" and server path "tools/p.bin", the browse dialog starts
            // in "D:/ver/tools".
            strDefaultPath = m_strCurrentVersionPath + '/' + oDefaultPacketTool.getAbsoluteFilePath();

            strDefaultPath = DCFileSystemUtil.getParentDirectory(strDefaultPath);
            m_oPktToolBrowseDlg.setDefaultPath(strDefaultPath);

            if (bSetDefaultToolToField)
            {
                // With bSetDefaultToolToField false the default is blanked, so the server tool
                // only sets where browsing starts and is not filled in.
                m_strDefaultPacketTool = m_strCurrentVersionPath + '/'
                        + oDefaultPacketTool.getAbsoluteFilePath();
            }
            else
            {
                m_strDefaultPacketTool = "";
            }
        }
    }

    /**
     * Gets the packet tool for the type and version specified.
     * 
     * @param oDeviceType type of device
     * @param strVersion version required
     * @return loadfileinfo object containing packet tool detail
     */
    private LoadFileInfo getPacketToolForTypeAndVersion(DeviceType oDeviceType, String strVersion)
    {
        AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp;
        DeviceTypeInfo oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
                oDeviceType.getDeviceTypeID(), oDeviceType.getDeviceTypeVersionID());

        SAMFileInfo oSAMFileInfo = new SAMFileInfo();
        oSAMFileInfo.setDeviceTypeInfo(oDeviceTypeInfo);
        oSAMFileInfo.setVersion(strVersion);
        oSAMFileInfo.setFileType(DCConstants.PACKET_TOOL_CONTENT_TYPE);

        oAsnSAMGetVersionFileLstRsp = SAMManager.getInstance().getAsnSAMDeviceVersionFileReq(
                oSAMFileInfo);

        // Exactly one packet tool file must exist for the device type and version. Zero or several
        // give null, and with null the caller starts browsing at the version root.
        int iFileCount = oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.size();

        // If no packet file file found or more than one packet file file is found,
        // return null.
        if (1 != iFileCount)
        {
            return null;
        }

        LoadFileInfo oPacketTool = new LoadFileInfo();
        oPacketTool.setContentType(DCConstants.PACKET_TOOL_CONTENT_TYPE);

        AsnSAMFileInfo oSAMFileInfoFromServer = (AsnSAMFileInfo) oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst
                .get(0);
        // Only the server's file name is taken. The caller prefixes it with the version root.
        oPacketTool.setFileName(new String(oSAMFileInfoFromServer.strFileName));

        return oPacketTool;
    }

    private void addListenerToFileSelectionDlg()
    {
        // The dialog's param is read once, here. If it was null at registration, closing the
        // dialog never updates this panel.
        final LoadFileInfoListParam oFileDlgConfigPara = m_oSelectSoftwareFilesDlg.getConfigPara();

        m_oSelectSoftwareFilesDlg.addInternalFrameListener(new InternalFrameAdapter()
        {
            public void internalFrameClosed(InternalFrameEvent evt)
            {
                if (null == oFileDlgConfigPara)
                    return;

                updatePanelWithSelectedSWFiles();

                // When none of the newly chosen files supports a packet tool, the tool is removed
                // from both the field and the param.
                if (!m_bAnySupportedFileSelected)
                {
                    setPacketTool("");
                }

            }
        });
    }

    /**
     * Refresh the packet tool fields according to the supported file list.
     */
    private void refreshPacketToolFields()
    {
        // The tool controls are greyed out only when files exist and none supports a tool. With an
        // empty param they stay enabled.
        if (!m_bAnySupportedFileSelected
                && 0 != m_oCurrentLoadFiles.getNumberOfFiles())
        {
            m_oPacketToolLabel.setForeground(Color.gray);
            m_oPacketToolPath.setText("");

            m_oPacketToolButton.setEnabled(false);
            m_oPacketToolPath.setEnabled(false);
            m_oClearPacketToolButton.setEnabled(false);
        }
        else
        {
            m_oPacketToolLabel.setForeground(Color.black);
            // Shows the remembered default in its root-relative form, the same form setPacketTool
            // stores.
            m_oPacketToolPath.setText(DCFileSystemUtil
                    .getPathRelativeToRoot(m_strDefaultPacketTool));

            m_oPacketToolButton.setEnabled(true);
            m_oPacketToolPath.setEnabled(true);
            m_oClearPacketToolButton.setEnabled(true);
        }
    }

    /**
     * Validates the input during next click in wizard.
     * 
     * @return true if input completed successfully
     */
    public boolean validateInput()
    {
        // check Software Files
        String strSoftwareFiles = m_oSoftwareFilesPath.getText();

        // An empty or blank software field fails validation with an error dialog.
        if ((null != strSoftwareFiles) && (0 != strSoftwareFiles.trim().length()))
        {
            if (!m_bAnySupportedFileSelected)
            {
                //如果没有需支持Packet工具的软件文件选择成功，直接返回true 
                return true;
            }

            //如果选择了需支持Packet工具的软件文件，则必须选择Packet工具路径
            String strPacketTool = m_oPacketToolPath.getText();

            if (null != strPacketTool && 0 != strPacketTool.trim().length())
            {
                return true;
            }
            
            //如果没有填写Packet工具路径，则需用户确认
            int iOption = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("NO_PACKET_TOOL_SELECTED_WARNING"),
                    ResourceManager.getInstance().getResString("CONFIRM"),
                    JOptionPane.YES_NO_OPTION);

            // 0 is JOptionPane.YES_OPTION; any other result keeps the wizard on this page.
            if (0 == iOption) // click YES
                return true;
            else
            // click NO
                return false;
        }

        // No loadsoftware files selected, show error
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("NO_LOAD_SW_FILE_SELECTED"));

        return false;
    }

    /**
     * 设置packet 控件中为所选文件名，和参数
     * 
     * @param strPath 所选文件名
     */
    private void setPacketTool(String strPath)
    {
        // Null or empty means "no tool", and any tool entry is removed from the param.
        if (null == strPath || "".equals(strPath))
        {
            setPktToolToTextField("");

            LoadFileInfo oPacketTool = m_oCurrentLoadFiles.getPacketTool();
            m_oCurrentLoadFiles.removeFileFromList(oPacketTool);
            return;
        }

        // The full path is kept as the default, while the param and the field get the
        // root-relative form.
        m_strDefaultPacketTool = strPath;
        strPath = DCFileSystemUtil.getPathRelativeToRoot(strPath);

        LoadFileInfo oPacketTool = new LoadFileInfo();
        oPacketTool.setFileName(strPath);
        oPacketTool.setContentType(DCConstants.PACKET_TOOL_CONTENT_TYPE);

        // add the packet tool file name to loadfile param
        m_oCurrentLoadFiles.addPacketTool(oPacketTool);
        setPktToolToTextField(strPath);
    }

    /**
     * Set packet tool into text field.
     * 
     * @param strPath Name of packet tool
     */
    private void setPktToolToTextField(String strPath)
    {
        m_oPacketToolPath.setText(strPath);
        // The tooltip repeats the text so a path longer than the 210-pixel field can still be
        // read.
        m_oPacketToolPath.setToolTipText(strPath);
    }

    /**
     * 获取Packet工具控件中显示的内容, 文件名.
     * 
     * @return Packet工具控件中显示的内容
     */
    public String getTextFieldPath()
    {
        return m_oPacketToolPath.getText();
    }

    /**
     * 获取文件选择框中选择的路径名.
     * 
     * @param strFilePath 文件选择后返回的路径名.
     * @param file true.
     * @param strVersion version for this device type.
     */
    @Override
    public void setFileOrDirectory(String strFilePath, String strVersion, boolean file)
    {
        // The version and file flag are ignored. Going through setPacketTool keeps the param in
        // step with the field.
        setPacketTool(strFilePath);
    }

    /**
     * Updates the panel with selected software files.
     */
    private void updatePanelWithSelectedSWFiles()
    {
        LoadFileInfo[] arrSelectedFiles = getSelectedSoftwareFiles();
        LoadFileInfo oFileInfo = null;

        // The list is shown as names joined by " ,", e.g. "a.bin ,b.bin". Packet tool entries are
        // left out of it.
        StringBuffer strFileNames = new StringBuffer(0);
        String strSeparator = " ,";

        // Initialize the flag
        m_bAnySupportedFileSelected = false;

        for (int i = 0; i < arrSelectedFiles.length; i++)
        {
            oFileInfo = arrSelectedFiles[i];

            // skip this file if its a tool, so that it is not appended to the list
            if (null != oFileInfo
                    && !DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(oFileInfo.getContentType()))
            {
                // use separator only if there were previously appended file names
                if (0 < strFileNames.length())
                {
                    strFileNames.append(strSeparator);
                }
                strFileNames.append(oFileInfo.getFileName());
            }

            // Every non-null entry is tested, including the tool entry. Once one file is found
            // supported, the remaining checks are skipped.
            if (null != oFileInfo && !m_bAnySupportedFileSelected
                    && MakeTypicalPacketUtil.isOperationSupportedForFile(m_oTask, oFileInfo.getContentType()))
            {
                m_bAnySupportedFileSelected = true;
            }
        }

        // With no names to show, the field keeps its previous text and is not cleared.
        if (0 < strFileNames.length())
        {
            m_oSoftwareFilesPath.setText(strFileNames.toString());
        }
    }

    /**
     * Gets the software files selected.
     * 
     * @return selected file information
     */
    private LoadFileInfo[] getSelectedSoftwareFiles()
    {
        // Returns the files to show and sync the param with them. A fresh dialog selection
        // replaces every file in the param. Otherwise the files already in the param are reused.
        // Never returns null; with nothing selected anywhere the array is empty.
        LoadFileInfo[] arrSelectedFiles = m_oSelectSoftwareFilesDlg.getSelectedFiles();

        if (0 < arrSelectedFiles.length){
            // The packet tool is read before the clear below, because clearAllFilesFromList also
            // drops it. It is added back after the server files, so a chosen tool survives a new
            // software selection.
            LoadFileInfo oPacketTool = m_oCurrentLoadFiles.getPacketTool();

            m_oCurrentLoadFiles.clearAllFilesFromList();
            m_oCurrentLoadFiles.addServerFiles(arrSelectedFiles);

            // Add back the Packet tool
            m_oCurrentLoadFiles.addPacketTool(oPacketTool);
            return arrSelectedFiles;
        }

        List oLoadFileList = m_oCurrentLoadFiles.getLoadFileInfoList();

        if (null != oLoadFileList && 0 < oLoadFileList.size()){
            return (LoadFileInfo[]) oLoadFileList.toArray(new LoadFileInfo[0]);
        }

        return new LoadFileInfo[0];
    }

    /**
     * Set current file list configuration to the panel.
     * 
     * @param oLoadFileParam file list configuration
     */
    public void setConfigPara(LoadFileInfoListParam oLoadFileParam)
    {
        // Panel and dialog must share the same param object, so both are switched together.
        m_oCurrentLoadFiles = oLoadFileParam;
        m_oSelectSoftwareFilesDlg.setConfigPara(oLoadFileParam);
    }
}
