/*
 * Builds a fixed-size modal dialog that shows the license period, or the server's error, and gives
 * buttons to apply a new license or close. Construction calls jbInit, which first calls
 * updateLicenseInfo and then lays out absolutely positioned labels, images and buttons.
 * updateLicenseInfo queries the license from SystemManager and fills the labels. It also pushes
 * the result into the LicenseMonitor singleton as the current status, 1 for valid and 0 for an
 * error. The order matters: the warning label exists only after updateLicenseInfo has run, so
 * layout has to follow that call.
 */
package com.huawei.dc.configuration.licence;

import com.huawei.dc.common.asndatacenter.AsnDCLicenseInfoRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCParsePackageXmlUtil;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * 显示 License 信息窗口.
 * <p>
 */
public class LicenseInfoDlg extends DCModalDialog
{
    private static final long serialVersionUID = -5798556783504370532L;

    /**
     * 构造函数，不可改变大小，并且模态.
     * 
     * @param parentFrame
     *            DCMainFrame
     */
    public LicenseInfoDlg(final JFrame parentFrame)
    {
        // Modal, so the caller's setVisible(true) blocks until the dialog is disposed.
        super(parentFrame, true); //make dialog modal.
        try
        {
            // Provisional size only: jbInit ends by setting the final size of 400 by 340.
            setSize(400, 350);
            setTitle(ResourceManager.getInstance().getResString(
                    "DATACENTER_LICENSE_INFO"));
            setDefaultCloseOperation(DISPOSE_ON_CLOSE); //WindowConstants.DISPOSE_ON_CLOSE
            setResizable(false);
            setLocationRelativeTo(parentFrame);
            jbInit();
        }
        catch (Exception oException)
        {
            // Any failure while building the layout or querying the license is only traced, so the
            // dialog can still be shown, partly built.
            DCDebugTracer
                    .trace("DC::LicenseInfoDlg::LicenseInfoDlg()::throw exception::"
                            + oException.getMessage());
        }
    }

    //标签:标签名称
    private JLabel oDCLicense = null;

    private JPanel oAboutPanel = null;

    private KeyStroke keyStroke = null;

    /**
     * Fields are filled before updateLicenseInfo runs so it can write into oDCLicense and refresh
     * oAboutPanel. The null-layout panels rely on the hard-coded bounds below.
     */
    private void jbInit() throws Exception
    {
        Border oBorder = BorderFactory.createBevelBorder(1, Color.white,
                Color.white, new Color(103, 101, 98),
                new Color(148, 145, 140));
        
        oAboutPanel = new JPanel();
        oAboutPanel.setName("License_LicenseInfoDlg_oAboutPanel");
        oAboutPanel.setLayout(null);
        oDCLicense = new JLabel();
        oDCLicense.setName("License_LicenseInfoDlg_oDCLicense");

        int iNewBounds = 0;

        // Must run before oPanel is filled, because only this call creates overdueLbl.
        updateLicenseInfo();

        // The task-table buttons are rechecked here, since updateLicenseInfo has just changed the
        // LicenseMonitor status they may depend on.
        if (DCFrameWorkUtil.getTaskTableButtonPanel() != null)
        {
            DCFrameWorkUtil.getTaskTableButtonPanel().checkButtonsStatus();
        }

        // Extra height reserved for the second line, the expiry warning. It gives a bordered panel
        // 66 + 20 = 86 high and a dialog 320 + 20 = 340 high.
        iNewBounds = 20;
        //设置标签属性
        oDCLicense.setBounds(new Rectangle(75, 10, 294, 30));

        JLabel oImageLbl = new JLabel();
        oImageLbl.setIcon(ResourceManager.getInstance().getImage("about.jpg"));
        oImageLbl.setBounds(0, 0, 400, 150);

        JLabel oImageLogoLbl = new JLabel();
        oImageLogoLbl.setIcon(ResourceManager.getInstance().getImage(
                "logo.png"));
        oImageLogoLbl.setBounds(new Rectangle(0, 0, 80, 74));
        
        JButton m_olicenseButton = new JButton();
        m_olicenseButton.setText(ResourceManager.getInstance().getResString(
                "UPDATE_LICENSE_BTN"));
        m_olicenseButton.setMnemonic('A');
        m_olicenseButton.setBounds(new Rectangle(164, 271, 100, 21));
        m_olicenseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent actionEvent)
            {
                appalyLicenseBtnActionPerformed();
            }
        });     
        
        
        //目的:设置按钮属性
        JButton oCloseButton = new JButton();
        oCloseButton.setText(ResourceManager.getInstance().getResString(
                "CLOSE"));
        oCloseButton.setMnemonic('C');
        //设置相对窗口的位置
        oCloseButton.setBounds(new Rectangle(285, 271, 100, 21));
        //目的:关闭对话框
        oCloseButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final ActionEvent actionEvent)
            {
                oCloseButtonAction();
            }
        });

        // 目的:设置属性.
        JPanel oPanel = new JPanel();
        oPanel.setName("License_LicenseInfoDlg_oPanel");
        oPanel.setBorder(oBorder);
        oPanel.setBounds(new Rectangle(10, 170, 375, 66 + iNewBounds));
        oPanel.setLayout(null);

        oPanel.add(oImageLogoLbl, null);
        oPanel.add(oDCLicense, null);
        // The label is null unless the license is valid with at most 3 days left, and then it is
        // simply left out.
        if(overdueLbl != null)
        	oPanel.add(overdueLbl,null);
        oAboutPanel.add(oImageLbl, null);
        oAboutPanel.add(oPanel, null);
        oAboutPanel.add(m_olicenseButton, null);
        oAboutPanel.add(oCloseButton, null);
        getContentPane().add(oAboutPanel, BorderLayout.CENTER);
        
        
        // Escape disposes the dialog, but with WHEN_FOCUSED it fires only while the root pane
        // itself holds focus.
        ActionListener escKeyHandler = new ActionListener()
        {
            public void actionPerformed(final ActionEvent actionEvent)
            {
                LicenseInfoDlg.this.dispose();
            }
        };

        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(escKeyHandler,
                keyStroke, JComponent.WHEN_FOCUSED);
        
        setSize(400, 320 + iNewBounds);
    }

    /**
     * The Escape binding is unregistered and cleared before disposing. This is the Close button's
     * path; the Escape handler calls dispose directly.
     */
    protected void oCloseButtonAction()
    {
        if (keyStroke != null)
        {
            rootPane.unregisterKeyboardAction(keyStroke);
            keyStroke = null;
        }
        dispose();
    }
        
    /**
     * Created lazily by updateLicenseInfo and kept across calls. A later valid call with more days
     * left blanks its text instead of removing it.
     */
    private JLabel overdueLbl = null;
    /**
     * 更新license的信息
     */
    public void updateLicenseInfo()
    {
        // A synchronous query of the server, made on whatever thread calls this method, which is
        // the UI thread when it runs from the constructor.
        SystemManager sysMgr = new SystemManager();
        AsnDCLicenseInfoRsp oAsnDCLIcense = sysMgr.getLicenseInformation();
        int iErrorCode = oAsnDCLIcense.oErrorNo.iErrorNo.intValue();
        String strMessage = null;
        ResourceManager oResMgr = ResourceManager.getInstance();
        //过期提醒
        final int OVER_TIME_DATE = 3;
        // An error number of 0 means the license query succeeded. Any other value is shown as its
        // text from ErrorCodeReader, in red.
        if (iErrorCode == 0)
        {   
            // A null period counts as no warning. For example, a period of 2 gives the blue
            // warning line and a period of 5 takes the else branch.
            if(oAsnDCLIcense.iValidPeriod != null && oAsnDCLIcense.iValidPeriod.intValue() <= OVER_TIME_DATE){
            	strMessage = "<html>"
                    + oResMgr.getResString("DC_LICENCE")
                    + " : " + "<b><Font color = #0000ff>"
                    + getFormattedTime(oAsnDCLIcense.strStartTime) + " "
                    + oResMgr.getResString("TO") 
                    + " " + getFormattedTime(oAsnDCLIcense.strEndTime)
                    + "</Font></b></html>"; 
            	// The remaining period is concatenated with "" so MessageFormat receives a String.
            	// A number argument would be formatted with locale grouping.
            	String overdue = "<html><b><Font color = #0000ff>"
            			+ MessageFormat.format(oResMgr.getResString("LICENSE_OVERDUE"), oAsnDCLIcense.iValidPeriod.intValue() + "") + "</Font></b></html>";
            	overdueLbl = new JLabel();
            	overdueLbl.setHorizontalAlignment(SwingConstants.LEFT);
            	overdueLbl.setText(overdue);
            	overdueLbl.setBounds(new Rectangle(75, 40, 294, 30));
            	overdueLbl.setToolTipText(overdue);
            }else{
            	// Clears a warning left by an earlier call, when the period is no longer near
            	// expiry.
            	if(overdueLbl != null)
            		overdueLbl.setText("");
            	strMessage = "<html>"
                    + oResMgr.getResString("DC_LICENCE")
                    + " : " + "<b><Font color = #0000ff>"
                    + getFormattedTime(oAsnDCLIcense.strStartTime) + " "
                    + oResMgr.getResString("TO") 
                    + " " + getFormattedTime(oAsnDCLIcense.strEndTime)
                    + "</Font></b></html>";        	
            }
            
            // Success is pushed into the monitor, so later isCurrStatusValid calls see it without
            // a new query.
            LicenseMonitor.getInstance().setiCurrStatus(1);
        }
        else
        {   
            // A failed query marks the license invalid in the monitor.
            LicenseMonitor.getInstance().setiCurrStatus(0);
            strMessage = "<html>"
                    + oResMgr.getResString("DC_LICENCE")
                    + " : "
                    + "<b><Font color = #ff0000>"
                    + ErrorCodeReader.getInstance().getErrorDesc(
                            oAsnDCLIcense.oErrorNo.iErrorNo)
                    + "</Font></b></html>";
        }
        
        // These guards let the method be called before or after the labels exist.
        if (null != oDCLicense)
        {
            oDCLicense.setText(strMessage);
            oDCLicense.setToolTipText(strMessage);
        }

        if (oAboutPanel != null)
        {
            DCFrameWorkUtil.updateUI(oAboutPanel);
        }
    }
    /**
     * 获取当前版本.
     * 
     * @return String 返回版本
     */
    private String getVersion()
    {
        // Returns "name : version" from the package XML. On failure it shows an error dialog and
        // returns a single space, never null.
        try
        {
            String strVersion = "";
            String strPckName = DCParsePackageXmlUtil.getInstance()
                    .getPackageName();
            strVersion = strPckName + " : "
                    + DCParsePackageXmlUtil.getInstance().getPackageVersion();
            return strVersion;
        }
        catch (Exception oException)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    oException.getMessage(), ResourceManager.getInstance()
                            .getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return " ";
        }
    }

    /**
     * Inserts dashes after the first four and the next two characters. For example, "abcdefgh"
     * becomes "abcd-ef-gh": the first pass appends "abcd-" and then sets i to 4 and the width to
     * 2, and the second pass appends "ef-" and the rest, then breaks. An empty array gives "";
     * input that is not empty but has fewer than six characters makes substring throw. The bytes
     * are decoded with the platform charset.
     */
    private String getFormattedTime(final byte[] bStrFormat)
    {
        String strFormat = new String(bStrFormat);
        int iLen = strFormat.length();
        int i = 0;
        StringBuffer strFormatted = new StringBuffer();
        int iVarLen = 4;
        while ((i < iLen))
        {
            // For a width of 4 this needs i + 4 <= length; for the second pass it needs 6.
            strFormatted.append(strFormat.substring(i, i + iVarLen));
            strFormatted.append("-");
            if (2 == iVarLen)
            {
                strFormatted.append(strFormat.substring(i + iVarLen, iLen));
                break;
            }

            // Advancing i by assigning it 4 works only because the second pass is always the last
            // one.
            i = iVarLen;
            iVarLen = 2;
        }

        return strFormatted.toString();
    }
    
    /**
     * Opens the apply dialog with this dialog as its owner.
     */
    private void  appalyLicenseBtnActionPerformed()
    {
    	LicenseApplyDlg oDlg = new LicenseApplyDlg(this);
    	oDlg.setVisible(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#getCurrentContext()
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }
 }
