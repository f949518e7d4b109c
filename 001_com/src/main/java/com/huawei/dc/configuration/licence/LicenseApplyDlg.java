/*
 * Lets the user activate a license in one of three modes: a license file picked from disk, a user
 * name and password, or a temporary license. Three radio buttons share one ButtonGroup, and each
 * swaps its own lazily built panel into the content pane in place of the other two. Which buttons
 * are placed and which panel shows first depends on DCFrameWorkUtil.getIsSingleClient(). On OK,
 * the chosen mode's input is checked, AuthorizationFactory builds an AbstractAuthorization, and a
 * successful authorization's LicenseInfo is wrapped in an AsnDCImportLicenseReq and sent through
 * SystemManager; a zero reply refreshes the parent dialog and closes this one.
 */
package com.huawei.dc.configuration.licence;

import com.huawei.dc.common.asndatacenter.AsnDCImportLicenseReq;
import com.huawei.dc.common.asndatacenter.AsnLicenseModeEnum;
import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.DCPasswordFiled;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.licence.authorization.AbstractAuthorization;
import com.huawei.dc.configuration.licence.authorization.AuthorizationFactory;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * license激活功能类
 *
 */
public class LicenseApplyDlg extends DCModalDialog
{

    /**
     * Radio buttons and the upper panel are all assigned by createButtonPanel, which jinit calls
     * before anything reads them.
     */
    private static final long serialVersionUID = -7454472740062895894L;
    private JPanel            oUpPanel         = null;
    private JRadioButton      oFileLicenseRadBtn = null;
    private JRadioButton      oNetRadBtn       = null;
    private JRadioButton      oTempRadBtn      = null;
    /**
     * Same object as the constructor's parent, kept with its concrete type so a successful import
     * can call updateLicenseInfo on it.
     */
    private LicenseInfoDlg            oParentDlg       = null;

    /**
     * Size, title and close behaviour are set before jinit builds the content, and the dialog is
     * disposed rather than hidden when closed, so each activation opens a new instance.
     */
    public LicenseApplyDlg(DCModalDialog parentDlg)
    {
        super(parentDlg);
        // The cast throws ClassCastException unless the parent really is a LicenseInfoDlg, so this
        // dialog can only be opened from that one.
        oParentDlg = (LicenseInfoDlg)parentDlg;
        setSize(400, 350);
        setTitle(ResourceManager.getInstance().getResString("LICENSE_AUTH_TITLE"));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        jinit();
    }

    /**
     * Builds the whole layout in the constructor: the radio row and description on top, one mode
     * panel in the middle and the OK/Cancel row at gridy 7.
     */
    private void jinit()
    {
        getContentPane().setLayout(new GridBagLayout());
        // Must run first because it creates oUpPanel and the three radio buttons that the
        // following lines use.
        JPanel oRadioBtnPan = createButtonPanel();
        
        // In single-client mode the columns become net 0, file 1, temp 2. Otherwise file takes
        // column 0, temp column 1, and the net button is never added to any container.
        if(DCFrameWorkUtil.getIsSingleClient())
        {
            oRadioBtnPan.add(oTempRadBtn,
                new GridBagConstraints(2, 0, 1, 5, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0,
                    0));
        }
        else
        {
            oRadioBtnPan.add(oTempRadBtn,
                new GridBagConstraints(1, 0, 1, 5, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0,
                    0));
            
            // Blank 100x21 filler in column 2 keeps the radio row as wide as the three-button
            // layout when only two buttons are shown.
            JPanel jpanel = new JPanel();
            jpanel.setPreferredSize(new Dimension(100, 21));
            jpanel.setMinimumSize(new Dimension(100, 21));
            oRadioBtnPan.add(jpanel,
                new GridBagConstraints(2, 0, 1, 5, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0,
                    0));
        }

        // The radio row fills the centre of oUpPanel, below the description label that
        // createButtonPanel put in its north slot.
        oUpPanel.add(oRadioBtnPan, BorderLayout.CENTER);
        getContentPane().add(oUpPanel,
            new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));

        
        // Programmatic setSelected does not fire ActionEvents, so the starting panel is added here
        // directly instead of through the radio listeners.
        if(DCFrameWorkUtil.getIsSingleClient())
        {
            getContentPane().add(getNetLicensePanel(),
                new GridBagConstraints(0, 2, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 12, 0, 10), 0, 0));
            
            // The net mode starts selected in single-client mode, which makes the OK handler take
            // the credential branch until the user switches.
            oNetRadBtn.setSelected(true);
            oNetRadBtn.setEnabled(true);
        }
        else
        {
            getContentPane().add(getFileLicensePanel(),
                new GridBagConstraints(0, 2, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 12, 0, 10), 0, 0));
            
            // In the other mode the net button is deselected and disabled as well as unplaced, so
            // the credential branch of the OK handler cannot be reached from there.
            oNetRadBtn.setSelected(false);
            oNetRadBtn.setEnabled(false);
            
            // Selecting the file button makes the file-path branch the one the OK handler runs by
            // default.
            oFileLicenseRadBtn.setSelected(true);
        }

        // The OK/Cancel row sits at gridy 7, below the mode panel that spans gridy 1 or 2 for four
        // or five rows.
        JPanel oBtnPan = createBottomPanel();
        getContentPane().add(oBtnPan,
            new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(8, 12, 10, 0),
                0, 0));

        requestFocus(true);
        // Binds F1 to the help topic returned by getCurrentContext for everything in the content
        // pane.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }

    /**
     * Lays out the OK and Cancel buttons inherited from DCModalDialog, relabelling and sizing
     * them; a 122-pixel blank cell in column 0 pushes both buttons toward the right of the
     * 400-pixel row.
     */
    private JPanel createBottomPanel()
    {
        JPanel oBtnPan = new JPanel();
        oBtnPan.setLayout(new GridBagLayout());
        oBtnPan.setPreferredSize(new Dimension(400, 35));
        oBtnPan.setMinimumSize(new Dimension(400, 35));

        JPanel oPanel = new JPanel();
        oPanel.setPreferredSize(new Dimension(122, 21));
        oPanel.setMinimumSize(new Dimension(122, 21));

        oBtnPan.add(oPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12,
            12, 0), 0, 0));

        // Only text and size change here; the button objects themselves come from the superclass.
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_OK"));
        m_oOKBtn.setPreferredSize(new Dimension(100, 21));
        m_oOKBtn.setMinimumSize(new Dimension(100, 21));
        oBtnPan
            .add(m_oOKBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 
                12, 12), 0, 0));

        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_CANCEL"));
        m_oCancelBtn.setPreferredSize(new Dimension(100, 21));
        m_oCancelBtn.setMinimumSize(new Dimension(100, 21));
        oBtnPan.add(m_oCancelBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
            12, 12, 0), 0, 0));

        return oBtnPan;
    }

    /**
     * Creates the upper panel with its description label and returns the radio row. It places the
     * net and file buttons but leaves the temp button for jinit, whose column depends on the mode.
     * All three buttons share one ButtonGroup, so picking one clears the others.
     */
    private JPanel createButtonPanel()
    {
        oUpPanel = new JPanel();
        oUpPanel.setPreferredSize(new Dimension(380, 70));
        oUpPanel.setMinimumSize(new Dimension(380, 70));
        BorderLayout oUpBorderLayout = new BorderLayout();
        oUpPanel.setLayout(oUpBorderLayout);

        JLabel oLicenseLabDesc = new JLabel();
        oLicenseLabDesc.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_CONTENT"));
        oUpPanel.add(oLicenseLabDesc, BorderLayout.NORTH);

        JPanel oRadioBtnPan = new JPanel();
        oRadioBtnPan.setLayout(new GridBagLayout());
        
        ButtonGroup oLicenseAuthBtnGroup = new ButtonGroup();

        oNetRadBtn = new JRadioButton();
        oNetRadBtn.setPreferredSize(new Dimension(100, 21));
        oNetRadBtn.setMinimumSize(new Dimension(100, 21));
        // The radio buttons are made non-focusable, so keyboard focus goes to the panel requested
        // by the listener.
        oNetRadBtn.setFocusable(false);
        oNetRadBtn.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_NET_OPTION"));
        oLicenseAuthBtnGroup.add(oNetRadBtn);
        // The listener swaps the panel first because netLicenseAction creates oNetLicensePanel on
        // first use; reversing the two calls could call requestFocus on a null field.
        oNetRadBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                netLicenseAction();
                oNetLicensePanel.requestFocus();
            }
        });
        
        //单机版
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            oRadioBtnPan.add(oNetRadBtn,
                new GridBagConstraints(0, 0, 1, 5, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0, 0));
        }

        oFileLicenseRadBtn = new JRadioButton();
        oFileLicenseRadBtn.setPreferredSize(new Dimension(130, 21));
        oFileLicenseRadBtn.setMinimumSize(new Dimension(130, 21));
        oFileLicenseRadBtn.setFocusable(false);
        oFileLicenseRadBtn.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_FILE_OPTION"));
        oLicenseAuthBtnGroup.add(oFileLicenseRadBtn);
        // Same swap-then-focus order as the net listener: fileLicenseAction builds
        // oFileLicensePanel if it is still null.
        oFileLicenseRadBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                fileLicenseAction();
                oFileLicensePanel.requestFocus();
            }
        });
        
        //单机版
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            oRadioBtnPan.add(oFileLicenseRadBtn,
                new GridBagConstraints(1, 0, 1, 5, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0, 0));
        }
        else
        {
            oRadioBtnPan.add(oFileLicenseRadBtn,
                new GridBagConstraints(0, 0, 1, 5, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0, 0));
        }

        
        oTempRadBtn = new JRadioButton();
        oTempRadBtn.setPreferredSize(new Dimension(100, 21));
        oTempRadBtn.setMinimumSize(new Dimension(100, 21));
        oTempRadBtn.setFocusable(false);
        oTempRadBtn.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_TEMP_OPTION"));
        oLicenseAuthBtnGroup.add(oTempRadBtn);
        // tempLicenseAction must run before the focus request because it creates oTempLicensePanel
        // lazily.
        oTempRadBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                tempLicenseAction();
                oTempLicensePanel.requestFocus();
            }
        });
        
        
        return oRadioBtnPan;
    }

    // 文件授权panel
    private JLabel         oAuthFileLab          = null;
    private JLabel         oAuthFilePathLab      = null;
    private DCFilePathTextField oAuthFilePathFiled   = null;
    /**
     * Red asterisk shown beside the path field as a required-field marker; it is created with the
     * field, unlike the other widgets, which appear only when the panel is built.
     */
    private JLabel         filePathAsteriskl       = new JLabel("*");
    private JButton        oAuthFilePathBtn      = null;
    private JPanel         oFileLicensePanel     = null;

    /**
     * Built once and then reused, so a typed or chosen path survives switching to another mode and
     * back, since the same panel and field are added again.
     */
    private JPanel getFileLicensePanel()
    {
        if (null == oFileLicensePanel)
        {
            BorderLayout oNetBorderLayout = new BorderLayout();
            oFileLicensePanel = new JPanel();
            oFileLicensePanel.setPreferredSize(new Dimension(380, 200));
            oFileLicensePanel.setMinimumSize(new Dimension(380, 200));
            oFileLicensePanel.setBorder(BorderFactory.createEtchedBorder());
            
            oFileLicensePanel.setLayout(oNetBorderLayout);

            oAuthFileLab = new JLabel();
            oAuthFileLab.setPreferredSize(new Dimension(350, 50));
            oAuthFileLab.setMinimumSize(new Dimension(350, 50));
            oAuthFileLab.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_FILE_DESC_LAB"));
            oFileLicensePanel.add(oAuthFileLab, BorderLayout.NORTH);

            JPanel panel = new JPanel();
            panel.setLayout(new GridBagLayout());
            panel.setPreferredSize(new Dimension(360, 150));
            panel.setMinimumSize(new Dimension(360, 150));
            
            oAuthFilePathLab = new JLabel();
            oAuthFilePathLab.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_FILE_LAB"));
            oAuthFilePathLab.setPreferredSize(new Dimension(110, 21));
            oAuthFilePathLab.setMinimumSize(new Dimension(110, 21));
            panel.add(oAuthFilePathLab,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(10, 12, 10, 0), 0, 0));
            
            // The OK handler reads this field directly. It can be filled by typing or by
            // openFileChooser.
            oAuthFilePathFiled = new DCFilePathTextField();
            oAuthFilePathFiled.setPreferredSize(new Dimension(160, 21));
            oAuthFilePathFiled.setMinimumSize(new Dimension(160, 21));
            panel.add(oAuthFilePathFiled,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
            
            // The "..." button opens the file chooser. Its result replaces whatever path was
            // typed.
            oAuthFilePathBtn = new JButton();
            oAuthFilePathBtn.setText("...");
            oAuthFilePathBtn.setPreferredSize(new Dimension(20, 21));
            oAuthFilePathBtn.setMinimumSize(new Dimension(20, 21));
            oAuthFilePathBtn.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    openFileChooser();
                }
            });
            panel.add(oAuthFilePathBtn,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
            
            filePathAsteriskl.setForeground(Color.RED);
            filePathAsteriskl.setPreferredSize(new Dimension(11, 20));
            filePathAsteriskl.setMinimumSize(new Dimension(11, 20));
            // Anchor 15 and fill 0 are the library values of GridBagConstraints.SOUTH and NONE,
            // matching the constants used by the other cells in this row.
            panel.add(filePathAsteriskl, 
             new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, 15, 0, new Insets(10, 0, 10, 10), 0, 0));

            oFileLicensePanel.add(panel, BorderLayout.CENTER);
        }
        return oFileLicensePanel;
    }

    /**
     * Opens a chooser over the main frame. Only an approved choice writes the full file name into
     * the path field and its tooltip, so cancelling leaves the current text unchanged.
     */
    private void openFileChooser()
    {

        DCFileChooser oFileChooser = new DCFileChooser();

        oFileChooser.setTitle(ResourceManager.getInstance().getResString("IMPORT_LICENCE_FILE_TITLE"));
        oFileChooser.setApproveButtonText(ResourceManager.getInstance().getResString("OK"));
        oFileChooser.setFileFilter(16);

        int iRet = oFileChooser.showOpenDialog(DCFrameWorkUtil.getMainFrame());

        // Any other return value, such as cancel or error, is ignored without a message.
        if (iRet == JFileChooser.APPROVE_OPTION)
        {
            String strFileName = oFileChooser.getFullFileName();
            oAuthFilePathFiled.setText(strFileName);
            oAuthFilePathFiled.setToolTipText(strFileName);
        }
    }

    // 一体化服务器授权panel
    private JLabel         oAuthNetLab            = null;
    private JLabel         oAuthNetUserLab        = null;
    private JTextField     oAuthNetUserFiled      = null;
    /**
     * Red required-field markers for the user name and password, created eagerly and placed when
     * the credential panel is built.
     */
    private JLabel         userNameAsteriskl      = new JLabel("*");
    private JLabel         oAuthNetPassLab        = null;
    private DCPasswordFiled     oAuthNetPassFiled      = null;
    private JLabel         passwordAsteriskl          = new JLabel("*");
    private JPanel         oNetLicensePanel       = null;

    /**
     * Lazily builds the credential panel once. Its two fields keep their contents across mode
     * switches because the same instances are re-added.
     */
    private JPanel getNetLicensePanel()
    {
        if (null == oNetLicensePanel)
        {
            BorderLayout oNetBorderLayout = new BorderLayout();
            oNetLicensePanel = new JPanel();
            oNetLicensePanel.setPreferredSize(new Dimension(380, 200));
            oNetLicensePanel.setMinimumSize(new Dimension(380, 200));
            oNetLicensePanel.setBorder(BorderFactory.createEtchedBorder());
            oNetLicensePanel.setLayout(oNetBorderLayout);

            oAuthNetLab = new JLabel();
            oAuthNetLab.setPreferredSize(new Dimension(350, 50));
            oAuthNetLab.setMinimumSize(new Dimension(350, 50));
            oAuthNetLab.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_NET_DESC_LAB"));
            oNetLicensePanel.add(oAuthNetLab, BorderLayout.NORTH);

            JPanel panel = new JPanel();
            panel.setPreferredSize(new Dimension(360, 180));
            panel.setMinimumSize(new Dimension(360, 180));
            
            panel.setLayout(new GridBagLayout());

            oAuthNetUserLab = new JLabel();
            oAuthNetUserLab.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_NET_NAME_LAB"));
            oAuthNetUserLab.setPreferredSize(new Dimension(70, 21));
            oAuthNetUserLab.setMinimumSize(new Dimension(70, 21));
            panel.add(oAuthNetUserLab,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0,
                    0));

            // The OK handler reads this field only when the net button is selected, which happens
            // only in single-client mode, where jinit has already built this panel.
            oAuthNetUserFiled = new JTextField();
            oAuthNetUserFiled.setPreferredSize(new Dimension(100, 21));
            oAuthNetUserFiled.setMinimumSize(new Dimension(100, 21));
            panel.add(oAuthNetUserFiled,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0,
                    0));
            
            userNameAsteriskl.setForeground(Color.RED);
            userNameAsteriskl.setPreferredSize(new Dimension(11, 20));
            userNameAsteriskl.setMinimumSize(new Dimension(11, 20));
            panel.add(userNameAsteriskl, 
             new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 15, 0, new Insets(0, 0, 10, 0), 0, 0));

            oAuthNetPassLab = new JLabel();
            oAuthNetPassLab.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_NET_PASS_LAB"));
            oAuthNetPassLab.setPreferredSize(new Dimension(70, 21));
            oAuthNetPassLab.setMinimumSize(new Dimension(70, 21));
            panel.add(oAuthNetPassLab,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0,
                    0));

            // The OK handler reads this field through getPassword and checks it for emptiness
            // before authorizing.
            oAuthNetPassFiled =  new DCPasswordFiled(40);
            oAuthNetPassFiled.setPreferredSize(new Dimension(100, 21));
            oAuthNetPassFiled.setMinimumSize(new Dimension(100, 21));
            panel.add(oAuthNetPassFiled,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0,
                    0));
            
            passwordAsteriskl.setForeground(Color.RED);
            passwordAsteriskl.setPreferredSize(new Dimension(11, 20));
            passwordAsteriskl.setMinimumSize(new Dimension(11, 20));
            panel.add(passwordAsteriskl, 
             new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 15, 0, new Insets(0, 0, 10, 0), 0, 0));

            oNetLicensePanel.add(panel,BorderLayout.CENTER);
        }
        return oNetLicensePanel;
    }

    // 临时授权panel
    private JLabel         oAuthTempLab            = null;
    private JPanel         oTempLicensePanel       = null;

    
    /**
     * The temporary panel holds only a description label, since the temporary branch of the OK
     * handler needs no user input.
     */
    private JPanel getTempLicensePanel()
    {
        if (null == oTempLicensePanel)
        {
            BorderLayout oNetBorderLayout = new BorderLayout();
            oTempLicensePanel = new JPanel();
            oTempLicensePanel.setPreferredSize(new Dimension(380, 200));
            oTempLicensePanel.setMinimumSize(new Dimension(380, 200));
            oTempLicensePanel.setBorder(BorderFactory.createEtchedBorder());
            oTempLicensePanel.setLayout(oNetBorderLayout);

            oAuthTempLab = new JLabel();
            oAuthTempLab.setPreferredSize(new Dimension(150, 42));
            oAuthTempLab.setMinimumSize(new Dimension(150, 42));
            oAuthTempLab.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_TEMP_DESC_LAB"));
            oTempLicensePanel.add(oAuthTempLab, BorderLayout.CENTER);
        }
        return oTempLicensePanel;
    }

    /**
     * Removes whichever of the other two panels exist, then adds the credential panel at gridy 1.
     * Container.remove does nothing for a component that is not a child, so only null needs
     * guarding here.
     */
    protected void netLicenseAction()
    {
        if (null != oFileLicensePanel)
        {
            getContentPane().remove(oFileLicensePanel);
        }

        if (null != oTempLicensePanel)
        {
            getContentPane().remove(oTempLicensePanel);
        }

        // Without the removals above, two mode panels would share this grid cell and draw over
        // each other.
        getContentPane().add(getNetLicensePanel(),
            new GridBagConstraints(0, 1, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 12, 0, 10), 0, 0));
        // The layout changes only after the UI update and repaint, so a panel swapped in or out
        // would otherwise stay stale on screen.
        DCFrameWorkUtil.updateUI(oNetLicensePanel);
        getContentPane().repaint();
    }

    /**
     * Mirrors netLicenseAction for the file panel: removes the other built panels, adds the file
     * panel at gridy 1 spanning four rows, and refreshes the display.
     */
    protected void fileLicenseAction()
    {
        if (null != oNetLicensePanel)
        {
            getContentPane().remove(oNetLicensePanel);
        }

        if (null != oTempLicensePanel)
        {
            getContentPane().remove(oTempLicensePanel);
        }

        getContentPane().add(getFileLicensePanel(),
            new GridBagConstraints(0, 1, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 12, 0, 10), 0, 0));
        DCFrameWorkUtil.updateUI(oFileLicensePanel);
        getContentPane().repaint();
    }

    /**
     * Same swap for the temporary panel, except its grid height is 5 instead of 4.
     */
    protected void tempLicenseAction()
    {
        if (null != oFileLicensePanel)
        {
            getContentPane().remove(oFileLicensePanel);
        }
        if (null != oNetLicensePanel)
        {
            getContentPane().remove(oNetLicensePanel);
        }

        getContentPane().add(getTempLicensePanel(),
            new GridBagConstraints(0, 1, 1, 5, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 12, 0, 10), 0, 0));
        DCFrameWorkUtil.updateUI(oTempLicensePanel);
        getContentPane().repaint();
    }

    /**
     * Help topic key used by the F1 binding installed in jinit.
     */
    @Override
    protected String getCurrentContext()
    {
        return "HELP_TOPIC_APPLY_LICENSE";
    }

    /**
     * Runs the selected mode. Each validation failure shows an error, focuses the offending field
     * and returns with the dialog still open. The three branches hand mode codes 0, 1 and 2 to
     * creatAuthorization, and the shared tail authorizes, builds the request and reports the
     * result.
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        AuthorizationFactory oAuthorizationFactory = null;
        AbstractAuthorization oAuthorization = null;

        // The null checks on the buttons never fire after construction, since createButtonPanel
        // always assigns all three.
        if ((null != oFileLicenseRadBtn) && oFileLicenseRadBtn.isSelected())
        {
            String filePath = oAuthFilePathFiled.getText();

            // Only a zero-length path is rejected, so a path of spaces passes and is left for the
            // authorization step to reject.
            if (0 == filePath.length())
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "LICENSE_AUTH_FILE_EMPTY_MSG"), ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                oAuthFilePathFiled.requestFocus();

                return;
            }

            // The factory is given the path as typed, and file mode uses code 0.
            oAuthorizationFactory = new AuthorizationFactory(oAuthFilePathFiled.getText());
            oAuthorization = oAuthorizationFactory.creatAuthorization(0);
        }
        else if ((null != oNetRadBtn) && oNetRadBtn.isSelected())
        {
            String userName = oAuthNetUserFiled.getText();

            // StringUtils.isNullOrEmptyStr rejects an empty user name before the password is even
            // read, so the user fixes the fields in order.
            if (StringUtils.isNullOrEmptyStr(userName))
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "LICENSE_AUTH_NET_NAME_MSG"), ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                oAuthNetUserFiled.requestFocus();

                return;
            }
            
            // The password is taken as a char array and checked with the char-array variant of the
            // emptiness test.
            @SuppressWarnings("deprecation")
            char password[] =oAuthNetPassFiled.getPassword();
            
            if(StringUtils.isNullOrEmptyChar(password))
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "LICENSE_AUTH_NET_PASS_MSG"), ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                oAuthNetPassFiled.requestFocus();

                return;
            }
            
            // Credential mode passes the user name and password array to the factory and uses code
            // 1.
            oAuthorizationFactory = new AuthorizationFactory(userName, password);
            oAuthorization = oAuthorizationFactory.creatAuthorization(1);
            
            //权限信息设为空
            password = null;
        }
        // 临时授权
        else if ((null != oTempRadBtn) && oTempRadBtn.isSelected())
        {
            // Temporary mode needs no input: a no-argument factory and code 2.
            oAuthorizationFactory = new AuthorizationFactory();
            oAuthorization = oAuthorizationFactory.creatAuthorization(2);
        }
        else
        {
            // Reached only when no radio button is selected. It is traced and the dialog stays
            // open.
            DCDebugTracer.trace("LicenseApplyDlg#oKButton_ActionPerformed=>Invalid operation");

            return;
        }

        // Any IOException from the calls below is only traced, so the user gets no message and the
        // dialog stays open.
        try
        {
            // A return of 0 means authorization succeeded. Any other value routes to getLastError
            // instead of building a license.
            if (0 == oAuthorization.authorization())
            {
                LicenseInfo licenseInfo = oAuthorization.createLicense();

                AsnDCImportLicenseReq oAsnLicenseRequest = new AsnDCImportLicenseReq();

                // The license mode type from LicenseInfo is wrapped in an AsnLicenseModeEnum and
                // sent with the license text in one request.
                oAsnLicenseRequest.enLicenseMode = new AsnLicenseModeEnum(licenseInfo.getiLicenseModeType());

                oAsnLicenseRequest.strLicenseInfo = licenseInfo.getStrLicenseInfo();

                SystemManager sysMgr = new SystemManager();

                // A non-zero return is an error code that ErrorCodeReader turns into display text.
                // Zero means the license was accepted.
                int iErrorCode = sysMgr.sendLicenseInfomation(oAsnLicenseRequest);

                if (0 != iErrorCode)
                {
                    // show error dialog
                    if (null != DCFrameWorkUtil.getTaskTableButtonPanel())
                    {
                        // The task table buttons are rechecked on failure too, before the error
                        // message appears, and only when that panel exists.
                        DCFrameWorkUtil.getTaskTableButtonPanel().checkButtonsStatus();
                    }

                    // The int code is widened to BigInteger because that is the key type
                    // getErrorDesc takes. The dialog stays open so the user can retry.
                    DCOptionPane.showMessageDialog(this, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)), ResourceManager
                        .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    // LicenseMonitor is set to status 1 before the button panel is rechecked, so
                    // checkButtonsStatus sees the new state.
                    LicenseMonitor.getInstance().setiCurrStatus(1);

                    // show success dialog
                    if (null != DCFrameWorkUtil.getTaskTableButtonPanel())
                    {
                        DCFrameWorkUtil.getTaskTableButtonPanel().checkButtonsStatus();
                    }

                    // The success message is modal, so the parent refresh and dispose below run
                    // only after the user dismisses it.
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "OPERTION_SUCCESS"), ResourceManager.getInstance().getResString("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);

                    // Refreshes the parent's license display before this dialog is disposed. The
                    // constructor's cast guarantees oParentDlg is a LicenseInfoDlg.
                    oParentDlg.updateLicenseInfo();

                    dispose();
                }
            }
            else
            {
                // Authorization failed: the same getLastError text is traced and shown to the
                // user, and the dialog stays open for another attempt.
                DCDebugTracer.trace(oAuthorization.getLastError());

                DCOptionPane.showMessageDialog(this, oAuthorization.getLastError(), ResourceManager.getInstance().getResString(
                    "ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (IOException e)
        {
            // The exception is traced only, with no dialog, so a failing I/O step gives the user
            // no visible feedback.
            DCDebugTracer.trace(e);
        }
    }
}
