/*
 * Shows one log record in a modal dialog and lets the user step to neighbouring records. The
 * constructor sizes and centres the dialog, then jbInit builds every read-only field on one tab
 * using absolute positions. The owning LogInfoPan calls setLogInformation to fill those fields and
 * to enable or disable Previous and Next. Clicks on those buttons go back to that LogInfoPan
 * through getPreviousLog and getNextLog. The text fields are the shared state: jbInit creates them
 * and setLogInformation writes them, so filling only works after construction has finished.
 */
package com.huawei.dc.log;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.StringUtils;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The Log detail dialog. 
 */
public class LogDetailDlg extends DCModalDialog
{
    private static final long serialVersionUID = -1437192593662975806L;

    /**
     * The display fields below are created in jbInit and filled in setLogInformation, which needs
     * every one of them to be non-null; that holds only when jbInit has run to the end.
     */
    private JTextField        devNameTxt;
    private JTextField        devIPTxt;
    private JTextField        devTypeTxt;
    private JTextField        devTypeVersionTxt;
    private JTextField        startTimeTxt;
    private JTextField        endTimeTxt;
    private JTextField        opTypeTxt;
    private JTextField        opPathTxt;
    private JTextField        resultTxt;
    private JTextArea         failureReasonTxtArea;
    /**
     * The invoker that receives Previous and Next requests; this dialog keeps no record index or
     * list of its own.
     */
    private LogInfoPan        logInfoPan;
    private JButton           previousBtn;
    private JButton           nextBtn;
    private JTextField        userNameTxt;
    private JTextField        clientIPAddressTxt;

    /**
     * LogDetailDlg Constructor.
     * 
     * @param   logInfoPan set as invoker object.
     */
    
    public LogDetailDlg( LogInfoPan logInfoPan )
    {
        // The dialog is modal, with the application's main frame as its owner.
        super( DCFrameWorkUtil.getMainFrame(), true );

        // Any exception during setup is traced and not rethrown, so the caller still gets a dialog
        // object even if jbInit stopped partway.
        try
        {
            // The size is fixed and resizing is turned off because jbInit uses no layout manager,
            // so nothing would move or stretch if the window changed size.
            setSize( 513, 453 );
            setResizable( false );

            setTitle( ResourceManager.getInstance().getResString(
                    "LOG_DETAIL_DIALOG_TITLE" ) );
            
            // This is stored before jbInit, but the button listeners only read it when clicked.
            this.logInfoPan = logInfoPan;

            // Centring uses the dialog's current size, so setSize must come first or the dialog
            // would be placed as if it had no size.
            setLocationRelativeTo( DCFrameWorkUtil.getMainFrame() );
            jbInit();
        } 
        catch( Exception e )
        {
            DCDebugTracer.trace( e );
        }
    }

    /**
     * Used to create and initialize the instance of UI Components of this dialog.
     * 
     *@throws Exception if exception occurred.
     */
    
    private void jbInit() throws Exception
    {
        // With a null layout, each component appears only where its setBounds puts it; a component
        // added without bounds has zero size and cannot be seen.
        getContentPane().setLayout( null );

        // The buttons share the row at y=389 and are each 90 wide: Previous covers 216 to 306,
        // Next covers 311 to 401 and Close covers 405 to 495.
        previousBtn = new JButton();
        previousBtn.setName( "Log_LogDetailDlg_previousBtn" );
        previousBtn.setBounds( new Rectangle( 216, 389, 90, 21 ) );
        previousBtn.setMnemonic( 'P' );
        previousBtn.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_PERVIOUS_BTN" ) );
        // The listener only forwards to previousBtn_actionPerformed, which passes the request to
        // logInfoPan.
        previousBtn.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    previousBtn_actionPerformed();
                }
            } );

        nextBtn = new JButton();
        nextBtn.setName( "Log_LogDetailDlg_nextBtn" );
        nextBtn.setBounds( new Rectangle( 311, 389, 90, 21 ) );
        nextBtn.setMnemonic( 'N' );

        nextBtn.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_NEXT_BTN" ) );
        nextBtn.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                    nextBtn_actionPerformed();
                }
            } );
        // m_oCancelBtn comes from DCModalDialog; here it is only named, placed at the end of the
        // button row and relabelled.
        m_oCancelBtn.setName( "Log_LogDetailDlg_cancelBtn" );
        m_oCancelBtn.setBounds( new Rectangle( 405, 389, 90, 21 ) );
        m_oCancelBtn.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_CLOSE_BTN" ) );

        // The fields sit in two columns. Left labels are at x=20 with their fields near x=107, and
        // right labels are at x=244 with their fields at x=328. The rows are at y=20, 53, 86, 120
        // and 152, about 33 pixels apart.
        JLabel resultLbl = new JLabel();
        resultLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_RESULT_LBL" ) );
        resultLbl.setBounds( new Rectangle( 244, 152, 78, 21 ) );
        JLabel devTypeVersionLbl = new JLabel();
        devTypeVersionLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_DEVICE_TYPE_VERSION_LBL" ) );
        devTypeVersionLbl.setBounds( new Rectangle( 244, 86, 78, 21 ) );
        JLabel startTimeLbl = new JLabel();
        startTimeLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_START_TIME_LBL" ) );
        startTimeLbl.setBounds( new Rectangle( 244, 20, 78, 21 ) );
        // The operation path field takes a full row, 346 wide from x=106, where the other fields
        // are about 128 to 130 wide.
        opPathTxt = new JTextField();
        opPathTxt.setName( "Log_LogDetailDlg_opPathTxt" );
        opPathTxt.setEditable( false );
        opPathTxt.setBounds( new Rectangle( 106, 185, 346, 21 ) );
        // The failure reason area is placed under its label, which sits at y=214. It covers y=241
        // to 318, and the scroll pane lets long reasons scroll.
        JScrollPane failReasonScrPan = new JScrollPane();
        failReasonScrPan.setBounds( new Rectangle( 20, 241, 432, 77 ) );
        JLabel devNameLbl = new JLabel();
        devNameLbl.setText( ResourceManager.getInstance().getResString(
                "DEVICE_NAME_LABEL" ) );
        devNameLbl.setBounds( new Rectangle( 20, 20, 84, 21 ) );
        opTypeTxt = new JTextField();
        opTypeTxt.setName( "Log_LogDetailDlg_opTypeTxt" );
        opTypeTxt.setEditable( false );
        opTypeTxt.setBounds( new Rectangle( 107, 152, 128, 21 ) );

        JLabel devTypeLbl = new JLabel();
        devTypeLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_DEVICE_TYPE_LBL" ) );
        devTypeLbl.setBounds( new Rectangle( 20, 86, 84, 21 ) );
        devTypeTxt = new JTextField();
        devTypeTxt.setName( "Log_LogDetailDlg_devTypeTxt" );
        devTypeTxt.setEditable( false );
        devTypeTxt.setBounds( new Rectangle( 107, 86, 128, 21 ) );
        devTypeVersionTxt = new JTextField();
        devTypeVersionTxt.setName( "Log_LogDetailDlg_devTypeVersionTxt" );
        devTypeVersionTxt.setEditable( false );
        devTypeVersionTxt.setBounds( new Rectangle( 328, 86, 130, 21 ) );
        JLabel opTypeLbl = new JLabel();
        opTypeLbl.setOpaque( false );
        opTypeLbl.setRequestFocusEnabled( true );
        opTypeLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_OPERATION_TYPE_LBL" ) );
        opTypeLbl.setBounds( new Rectangle( 20, 152, 84, 21 ) );
        JLabel devIPLbl = new JLabel();
        devIPLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_IP_ADDRESS_LBL" ) );
        devIPLbl.setBounds( new Rectangle( 20, 53, 84, 21 ) );
        devIPTxt = new JTextField();
        devIPTxt.setName( "Log_LogDetailDlg_devIPTxt" );
        devIPTxt.setEditable( false );
        devIPTxt.setBounds( new Rectangle( 108, 53, 128, 21 ) );
        JLabel opPathLbl = new JLabel();
        opPathLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_OPERATION_PATH_LBL" ) );
        opPathLbl.setBounds( new Rectangle( 20, 185, 84, 21 ) );
        resultTxt = new JTextField();
        resultTxt.setName( "Log_LogDetailDlg_resultTxt" );
        resultTxt.setEditable( false );
        resultTxt.setBounds( new Rectangle( 328, 152, 130, 21 ) );

        devNameTxt = new JTextField();
        devNameTxt.setName( "Log_LogDetailDlg_devNameTxt" );
        devNameTxt.setEditable( false );
        devNameTxt.setBounds( new Rectangle( 107, 20, 128, 21 ) );
        endTimeTxt = new JTextField();
        endTimeTxt.setName( "Log_LogDetailDlg_endTimeTxt" );
        endTimeTxt.setEditable( false );
        endTimeTxt.setBounds( new Rectangle( 328, 53, 130, 21 ) );
        startTimeTxt = new JTextField();
        startTimeTxt.setName( "Log_LogDetailDlg_startTimeTxt" );
        startTimeTxt.setEnabled( true );
        startTimeTxt.setEditable( false );
        // The field is still empty here; setLogInformation moves the caret back to 0 after each
        // fill.
        startTimeTxt.setCaretPosition( 0 );
        startTimeTxt.setBounds( new Rectangle( 328, 20, 130, 21 ) );

        JLabel failureReasonLbl = new JLabel();
        failureReasonLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_FAILURE_REASON_LBL" ) );
        failureReasonLbl.setBounds( new Rectangle( 20, 214, 146, 19 ) );
        JLabel endTimeLbl = new JLabel();
        endTimeLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_END_TIME_LBL" ) );
        endTimeLbl.setBounds( new Rectangle( 244, 53, 78, 21 ) );
        failureReasonTxtArea = new JTextArea();
        failureReasonTxtArea.setName( "Log_LogDetailDlg_failureReasonTxtArea" );
        failureReasonTxtArea.setEditable( false );

        JPanel logDetailPan = new JPanel();

        logDetailPan.setBorder( null );
        logDetailPan.setBounds( new Rectangle( 5, 0, 490, 361 ) );
        logDetailPan.setLayout( null );
        JLabel userNameLbl = new JLabel();
        userNameLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_USER_NAME_LBL" ) );
        userNameLbl.setBounds( new Rectangle( 20, 120, 84, 21 ) );
        userNameTxt = new JTextField();
        userNameTxt.setName( "Log_LogDetailDlg_userNameTxt" );
        userNameTxt.setEditable( false );
        userNameTxt.setBounds( new Rectangle( 107, 120, 128, 21 ) );
        JLabel clientIPLbl = new JLabel();
        clientIPLbl.setText( ResourceManager.getInstance().getResString(
                "LOG_DETAIL_CLIENT_IPADDRESS_LBL" ) );
        clientIPLbl.setBounds( new Rectangle( 244, 120, 78, 21 ) );
        clientIPAddressTxt = new JTextField();
        clientIPAddressTxt.setName( "Log_LogDetailDlg_clientIPAddressTxt" );
        clientIPAddressTxt.setEditable( false );
        clientIPAddressTxt.setBounds( new Rectangle( 328, 120, 130, 21 ) );
        logDetailPan.add( devNameLbl, null );
        logDetailPan.add( devIPLbl, null );
        logDetailPan.add( devTypeVersionLbl, null );
        logDetailPan.add( devIPTxt, null );
        logDetailPan.add( devTypeLbl, null );
        logDetailPan.add( devTypeTxt, null );
        logDetailPan.add( startTimeLbl, null );
        logDetailPan.add( endTimeTxt, null );
        logDetailPan.add( endTimeLbl, null );
        logDetailPan.add( startTimeTxt, null );
        logDetailPan.add( devNameTxt, null );
        logDetailPan.add( devTypeVersionTxt, null );
        logDetailPan.add( opPathTxt, null );
        logDetailPan.add( opTypeLbl, null );
        logDetailPan.add( opTypeTxt, null );
        logDetailPan.add( resultLbl, null );
        logDetailPan.add( resultTxt, null );
        logDetailPan.add( opPathLbl, null );
        logDetailPan.add( userNameTxt, null );
        logDetailPan.add( userNameLbl, null );
        logDetailPan.add( clientIPLbl, null );
        logDetailPan.add( clientIPAddressTxt, null );
        logDetailPan.add( failReasonScrPan, null );
        logDetailPan.add( failureReasonLbl, null );
        // The text area is put inside the scroll pane's viewport, so text longer than 432x77
        // scrolls instead of being cut off.
        failReasonScrPan.getViewport().add( failureReasonTxtArea, null );
        JTabbedPane mainTabbedPan = new JTabbedPane();
        String strTabPanLabel = ResourceManager.getInstance().
                getResString( "LOG_DETAIL_MAIN_TABBED_TEXT" );

        // The detail panel is the only tab, labelled from the resource bundle.
        mainTabbedPan.add( logDetailPan, strTabPanLabel );
        // The tabbed pane covers y=12 to 377, which ends above the button row at y=389.
        mainTabbedPan.setBounds( new Rectangle( 12, 12, 481, 365 ) );
        getContentPane().add( mainTabbedPan, null );
        getContentPane().add( m_oCancelBtn, null );
        getContentPane().add( previousBtn, null );
        getContentPane().add( nextBtn, null );
        // Making Close the default button means Enter triggers it.
        this.rootPane.setDefaultButton( m_oCancelBtn );

    }

    /**
     * This method is responsible for setting the log information.
     * 
     * @param logInfo the logInfo instance to display.
     * @param isFirstRecord true disables the previous button.
     * @param isLastRecord true disables the next button.
     */
    
    public void setLogInformation( final LogInfo logInfo,
                                   final boolean isFirstRecord,
                                   final boolean isLastRecord )
    {
        // Each field gets the same string as its tooltip, so a value too wide for its field can
        // still be read by hovering.
        devNameTxt.setText( logInfo.getDeviceName() );
        devNameTxt.setToolTipText( logInfo.getDeviceName() );
        devIPTxt.setText( logInfo.getDeviceIPAddress() );
        devIPTxt.setToolTipText( logInfo.getDeviceIPAddress() );
        devTypeTxt.setText( logInfo.getDeviceTypeName() );
        devTypeTxt.setToolTipText( logInfo.getDeviceTypeName() );
        // setText leaves the caret at the end, which scrolls a long value to its tail; moving the
        // caret to 0 shows the start of the value.
        devTypeTxt.setCaretPosition( 0 );
        devTypeVersionTxt.setText( logInfo.getDeviceTypeVersionName() );
        devTypeVersionTxt.setToolTipText( logInfo.getDeviceTypeVersionName() );
        devTypeVersionTxt.setCaretPosition( 0 );

        // A new Calendar is filled from the record's start time, so the switchToLocalCalendar call
        // below only changes this local copy before formatting.
        final Calendar oStartTimeCal = Calendar.getInstance();

        oStartTimeCal.setTime( logInfo.getStartTime().getTime() );

        DCTimeDateUtil.switchToLocalCalendar( oStartTimeCal );

        final String strStartTime = DCTimeDateUtil
                .getLocaleDisplayTime( oStartTimeCal );

        startTimeTxt.setText( strStartTime );
        startTimeTxt.setToolTipText( strStartTime );
        startTimeTxt.setCaretPosition( 0 );

        // The end time goes through the same copy, switch and format steps as the start time, on
        // its own Calendar.
        final Calendar oEndTimeCal = Calendar.getInstance();

        oEndTimeCal.setTime( logInfo.getEndTime().getTime() );

        DCTimeDateUtil.switchToLocalCalendar( oEndTimeCal );

        final String strEndTime = DCTimeDateUtil.getLocaleDisplayTime( oEndTimeCal );

        endTimeTxt.setText( strEndTime );
        endTimeTxt.setToolTipText( strEndTime );
        endTimeTxt.setCaretPosition( 0 );
        opTypeTxt.setText( logInfo.getDisplayableOperationType() );
        opTypeTxt.setToolTipText( logInfo.getDisplayableOperationType() );
        opPathTxt.setText( logInfo.getOperationFullPath() );
        opPathTxt.setToolTipText( logInfo.getOperationFullPath() );
        opPathTxt.setCaretPosition( 0 );
        userNameTxt.setText( logInfo.getUserName() );
        userNameTxt.setToolTipText( logInfo.getUserName() );
        clientIPAddressTxt.setText( logInfo.getClientIPAddress() );
        clientIPAddressTxt.setToolTipText( logInfo.getClientIPAddress() );

        resultTxt.setText( logInfo.getDisplayableOperationResult() );
        resultTxt.setToolTipText( logInfo.getDisplayableOperationResult() );

        // The reason text is chosen in order. If the operation type is -2 and the reason is not
        // null or empty, the raw reason is shown. Otherwise, if the trimmed reason is not empty,
        // the raw reason is still shown. Only when neither holds is getDisplayableFailureReason
        // used. For a type other than -2, a reason of "" shows the displayable text. The second
        // test calls trim, so it needs getFailureReason to be non-null whenever the first test
        // fails.
        if( ( logInfo.getOperationType() == -2 )
                && ( !StringUtils.isNullOrEmptyStr( logInfo.getFailureReason() ) ) )
        {
            failureReasonTxtArea.setText( logInfo.getFailureReason() );
        }
        else if( 0 != logInfo.getFailureReason().trim().length() )
        {
            failureReasonTxtArea.setText( logInfo.getFailureReason() );
        }
        else
        {
            failureReasonTxtArea.setText( logInfo.getDisplayableFailureReason() );
        }

       // Each enabled button grabs focus, and Next is handled second, so it wins when both are
       // enabled. Middle record: both enabled, Next focused. First of several: Previous disabled,
       // Next focused. Only record: both disabled and neither grabs focus.
       if( isFirstRecord )
        {
            previousBtn.setEnabled( false );         
        }
        else
        {
            previousBtn.setEnabled( true );
            previousBtn.grabFocus();
        }
        if( isLastRecord )
        {
            nextBtn.setEnabled( false );
        }
        else
        {
            nextBtn.setEnabled( true );
            nextBtn.grabFocus();
        }
        // Close is set as the default button again after every fill, after the focus changes
        // above.
        this.rootPane.setDefaultButton( m_oCancelBtn );

    }

    /**
     * Method responsible for previous button activity.
     */
    
    private void previousBtn_actionPerformed()
    {
        // The dialog does no navigation itself; it hands the request to the LogInfoPan given at
        // construction.
        logInfoPan.getPreviousLog();
    }

    /**
     * Method for responsible for next button activity.
     */
    
    private void nextBtn_actionPerformed()
    {
        // Like Previous, this forwards to logInfoPan, which owns the choice of the following
        // record.
        logInfoPan.getNextLog();
    }

    /**
     * Gets the current context of the class.
     * 
     * @return always null.
     */
    
    @Override
    protected String getCurrentContext()
    {
     // This dialog supplies no context string and always returns null.
     return null;
       
    }

}
