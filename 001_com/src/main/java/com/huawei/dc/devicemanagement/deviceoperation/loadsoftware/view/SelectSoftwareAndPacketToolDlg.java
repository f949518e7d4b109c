/*
 * Shows a modal dialog where the user edits a list of load files through a supplied panel without
 * touching the caller's list until the choice is confirmed. The constructor copies the caller's
 * entries into a working list, hands that list to the panel, lays the panel and the OK and Cancel
 * buttons out at fixed positions, then wires the button and key actions. OK, whether clicked or
 * reached with Enter, runs the panel's validation and only on success replaces the caller's
 * entries with the working ones. Cancel and Escape close the dialog and leave the caller's list as
 * it was.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Dialog for selecting the software files and the packet tool to load.
 */

@SuppressWarnings("restriction")
public class SelectSoftwareAndPacketToolDlg extends DCModalDialog
    {
    private static final long serialVersionUID = 1L;
    private ResourceManager m_oResourceManager;

    private SelectSoftwareAndPacketToolPanel m_oSelectFilesPanel;
    private JButton okButton;
    private TitledBorder oTitledBorder;
    private Border oborder;
    /**
     * Working list that the panel edits; it is filled from the caller's list in the constructor
     * and copied back only on a valid OK.
     */
    private LoadFileInfoListParam m_oCurrentLoadFiles;
    /**
     * The caller's own list object, kept by reference so that confirmed edits reach the caller.
     */
    protected LoadFileInfoListParam m_oOriginalLoadFiles;

    /**
     * @param oTask the task (not used)
     * @param oConfigPara the load files, updated when the dialog is confirmed
     * @param oSelectFilesPanel the panel used to edit the files
     */
    public SelectSoftwareAndPacketToolDlg(ITask oTask, LoadFileInfoListParam oConfigPara, SelectSoftwareAndPacketToolPanel oSelectFilesPanel)
        {
        super();
        /* * Backup current Load files data first */
        m_oOriginalLoadFiles = oConfigPara;
        m_oCurrentLoadFiles = new LoadFileInfoListParam();
        // The copy must happen before the panel receives the list, so that cancelled edits never
        // reach the caller's list.
        this.copyConfigParas(m_oOriginalLoadFiles, m_oCurrentLoadFiles);
        /* * Pass the backup data to Data processing. */
        this.m_oSelectFilesPanel = oSelectFilesPanel;
        this.m_oSelectFilesPanel.setConfigPara(m_oCurrentLoadFiles);

        // Must be set before the border, the title and jInit, since each of them looks up text
        // through it.
        this.m_oResourceManager = ResourceManager.getInstance();
            
        // Absolute bounds are needed because the content pane uses a null layout.
        m_oSelectFilesPanel.setBounds(17, 10, 382, 192);

        // oborder is never assigned, so a null inner border is passed and TitledBorder falls back
        // to the look-and-feel default.
        oTitledBorder = new TitledBorder(oborder, this.m_oResourceManager.getResString("SELECT_PKT_TOOL_AND_SW_FILES"));
        m_oSelectFilesPanel.setBorder(oTitledBorder);

        
        this.setTitle(this.m_oResourceManager.getResString("SELECT_SW_FILES_AND_PKT_TOOL_TITLE"));
        
        this.getContentPane().setLayout(null);
        this.getContentPane().add(m_oSelectFilesPanel);

        this.setSize(420, 286);

        jInit();

        }

    /**
     * Appends each source entry to the end of the destination in index order and does not clear
     * the destination first. With a source of 3 entries and a destination of 2, the destination
     * ends with 5.
     */
    private void copyConfigParas(LoadFileInfoListParam oSrcPara, LoadFileInfoListParam oDestPara)
        {
        int iFileCount = oSrcPara.getNumberOfFiles();

        for (int i = 0; i < iFileCount; i++)
            {
            oDestPara.addServerFile(oSrcPara.getLoadFileInfo(i));
            }
        }

    private void initCancelButton()
        {
        // m_oCancelBtn is inherited from the base dialog. Its click is handled by the base class,
        // which calls the cancelButton_ActionPerformed override below.
        m_oCancelBtn.setName("DeviceOperation_SelectSoftwareAndPacketTollDlg_cancelButton");
        m_oCancelBtn.setText(m_oResourceManager.getResString("CANCEL"));
        m_oCancelBtn.setBounds(318, 216, 80, 20);
        this.getContentPane().add(m_oCancelBtn);
        }

    private void initOKButton()
        {
        okButton = new JButton();
        okButton.setName("DeviceOperation_SelectSoftwareAndPacketTollDlg_okButton");
        okButton.setText(m_oResourceManager.getResString("OK"));
        okButton.setBounds(228, 216, 80, 20);
        this.getContentPane().add(okButton);
        }

    public void jInit()
        {
        // The OK button must exist before initializeButtonActions adds its listener and before
        // Enter is bound to it.
        initOKButton();
        initCancelButton();
        initializeButtonActions();
        initializeKeyStrokeActions();
        }

    private void initializeKeyStrokeActions()
        {
        ActionListener oEnterKeyHandler = createActionListenerForEnter();
        KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);
        }

    private ActionListener createActionListenerForEnter()
        {
        ActionListener oEnterKeyHandler = new ActionListener()
            {
            public void actionPerformed(ActionEvent actionEvent)
                {
                // doClick fires the same listener as a mouse click, so Enter also goes through
                // validation.
                okButton.doClick();
                }
            };
        return oEnterKeyHandler;
        }

    @Override
    protected ActionListener createActionListenerForEscape()
        {
        ActionListener oEscKeyHandler = new ActionListener()
            {
            public void actionPerformed(ActionEvent actionEvent)
                {
                    closeDialog();
                }
            };
        return oEscKeyHandler;
        }

    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler)
        {
        // WHEN_IN_FOCUSED_WINDOW makes Enter act from any focused component inside the dialog.
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        }

    private void initializeButtonActions()
        {
        okButton.addActionListener(new ActionListener()
            {
                /**
                 * {@inheritDoc}
                 */
                public void actionPerformed(ActionEvent actionEvent)
                    {
                    SelectSoftwareAndPacketToolDlg.this.oKButton_ActionPerformed();
                    }
            });
        }

    @Override
    protected void closeDialog()
        {
        this.setVisible(false);
        this.dispose();
        }

    @Override
    protected void cancelButton_ActionPerformed()
        {
        closeDialog();
        }

    @Override
    protected void oKButton_ActionPerformed()
        {
        /* Validate the input of the file selection panel. */
        if (!m_oSelectFilesPanel.validateInput())
            {
            // Returning here leaves the dialog open and the caller's list unchanged, so the user
            // can correct the input.
            return;
            }
        /* Copy the edited files back into the original list. */
        m_oOriginalLoadFiles.clearAllFilesFromList();
        this.copyConfigParas(m_oCurrentLoadFiles, m_oOriginalLoadFiles);
        closeDialog();
        }

    @Override
    protected String getCurrentContext()
        {
        return ResourceManager.getInstance().getResString("", "helpmapfile");
        }

    }
