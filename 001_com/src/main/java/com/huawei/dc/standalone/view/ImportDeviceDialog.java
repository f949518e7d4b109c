/*
 * Lets the user pick a device list file and imports its rows as router devices. When OK is pressed
 * the dialog closes and a background thread parses the file. Each rejected row is reported to a
 * progress dialog, and all accepted devices go to the sync controller in a single addDevice
 * request. The file extension and the selected domain decide which parser runs: the Excel reader,
 * the 11-column CSV reader used when domain 2 is selected, or the older column-index CSV reader.
 * Every parser checks its rows with checkNumber, checkIP and checkDevInfo against the devices
 * accepted so far and against devices already known by IP. The last chosen path is kept in
 * ObjectStore under a fixed key, so the next dialog opens at the same file.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.GatewayConstants;
import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ImportDeviceDialog extends DCModalDialog
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8437086797273915922L;

    /**
     * One mebibyte: 1024 * 1024 = 1,048,576 bytes.
     */
    protected static final long FILESIZE = 1024 * 1024;

    /**
     * Error code that checkDevInfo returns for a row it accepts; the parsers compare
     * DCErrorCode.getErrorCode() against it to decide whether to keep the row.
     */
    protected static final int ADD_DEVICE_SUCCESS = 0;

    protected static final int ADD_DEVICE_FAILED = 1;

    /**
     * Returned by checkDevInfo when the trimmed address matches a row already accepted in this
     * import, or a device the manager already knows by IP.
     */
    protected static final int ADD_DEVICE_REPEAT = 2;

    /**
     * Reported when a row's device type cannot be resolved, either through checkIsSupportDevType
     * or through a lookup by type name.
     */
    protected static final int ADD_DEVICE_FAILED_NOT_SUPPORT_DEV_TYPE = 3;

    /**
     * In the older CSV layout this is the index of the port column, so a row needs at least 12
     * fields and the user name sits at index 12. For Excel it is also the minimum column count for
     * the sheet and for each row, which keeps indexes 0 to 10 readable.
     */
    private static int routeColumn = 11;
    
    /**
     * Length cap for the device name, and, outside domain 2, for the user name, password, super
     * password and VPN name; a 66-character name is rejected.
     */
    protected static final int fieldSize = 65;
    
    /**
     * ObjectStore key that holds the last imported file path; both the text field setup and the
     * chooser read it, and the chooser writes it.
     */
    private static final String IMPORT_DEVICE_SAVE_PATH_KEY = "IMPORT_DEVICE_SAVE_PATH_KEY";
    
    private static final String INPORT_DIALOG_NAME = "ImportDeviceDialog_importFileTextField";

    protected JPanel panel;
    
        
    /* 导入文件路径的标签 */
    protected JLabel importFilePathJLable;
    
    protected DCFilePathTextField importFileTextField;
    
    protected JButton importFilechooseButton;
    
    /**
     * Replaced with a new Vector of capacity 2 on each importDevice call; addoRowVector appends to
     * it, so it must run after importDevice has created it.
     */
    protected Vector<Object> m_oRowVector = null;

    public  boolean oMBCancelled = false;
    
    /**
     * Built anew by importDevice. Every parser reports rejected rows to it through
     * addImportOperator and calls operatorEnd when nothing will be sent to the controller.
     */
    private ImportRouterDeviceFileProgressDlg oProgressDlg;
    
    /**
     * Set only by the panel-taking constructor. It is passed to the progress dialog and marked
     * with setImportDevices(true) just before accepted devices are added.
     */
    private RouterDevInfoPanel routerDevInfoPanel;

    private List m_oCurrentRouterDevList;

    /**
     * Constructor.
     */
    public ImportDeviceDialog()
    {
        // Components must exist before addListener attaches to the chooser button, so jbinit has
        // to run first.
        jbinit();
        addListener();
        // Binds F1 on the root pane to the help topic from getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(), getCurrentContext());
    }
    
    /**
     * Constructor.
     * @param oRouterDevInfoPanel 
     */
    public ImportDeviceDialog(RouterDevInfoPanel oRouterDevInfoPanel)
    {       
        routerDevInfoPanel = oRouterDevInfoPanel;
        // The panel must be stored on the line above before its device list can be read here.
        m_oCurrentRouterDevList = routerDevInfoPanel.getAllDevInfoLst();// all old devices
        jbinit();
        addListener();
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(), getCurrentContext());
    }
    

    /**
     * jbinit().
     */
    public void jbinit()
    {
        setResizable(false);
        // Fixed 460 x 130 size; resizing is switched off, so the layout below must fit this box.
        setSize(new Dimension(460, 130));
        setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_DEVICE_FILE"));
        // createComponent has to run before addComponent, because addComponent places the fields
        // that createComponent builds.
        createComponent();
        addComponent();
    }

    /**
     * create all components in this dialog.
     */
    public void createComponent()
    {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        importFilePathJLable = new JLabel(DCFrameWorkUtil.getLocalizedString("LBL_IMPORT_DEVICE_FILE"));
        importFilePathJLable.setBackground(Color.black);
        importFilePathJLable.setPreferredSize(new Dimension(170,20));
        
        importFileTextField = new DCFilePathTextField();
        importFileTextField.setName(INPORT_DIALOG_NAME);
        importFileTextField.setPreferredSize(new Dimension(220,22));
        // Restores the path from the previous import in this process; when nothing has been stored
        // yet, the field starts empty.
        String log_save_path = (String)ObjectStore.getInstance().getObjectInstance(IMPORT_DEVICE_SAVE_PATH_KEY);
        if(null == log_save_path)
        {
            log_save_path = "";
        }
        importFileTextField.setText(log_save_path);
        
        importFilechooseButton = new JButton("...");
        importFilechooseButton.setPreferredSize(new Dimension(22, 22));
        
        /*
         * 设置取消按钮
         */
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BUTTON"));
        
        /*
         * 设置OK按钮
         */
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BUTTON"));
        m_oOKBtn.setFocusable(true);
        
        m_oCancelBtn.setFocusable(true);
        
        
    }

    /**
     * add all components to this dailog.
     */
    public void addComponent()
    {
        // The inner panel holds the label, the path field and the "..." button in one grid row,
        // and it spans both content columns in row 0. The OK button gets weightx 1 and a NORTHEAST
        // anchor, which pushes it right against Cancel in row 1.
        setLayout(new GridBagLayout());
        panel.add(importFilePathJLable, new GridBagConstraints(
                0, 3, 1, 1, 1, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        panel.add(importFileTextField, new GridBagConstraints(
                1, 3, 1, 1, 1, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
        panel.add(importFilechooseButton, new GridBagConstraints(2, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                new Insets(4, 0, 0, 10), 0, 0));
        
        getContentPane().add(panel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
        
        getContentPane().add(m_oOKBtn, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(5, 0, 10, 10), 0, 0));
        getContentPane().add(m_oCancelBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 10, 10), 0, 0));
        
    }

    /**
     * add listener.
     */
    public void addListener()
    {
        // Opens a files-only chooser with the accept-all filter off. It starts at the stored path
        // if that file still exists. On approval it writes the absolute path into the field, the
        // tooltip and ObjectStore; on cancel nothing changes.
        importFilechooseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                DCFileChooser oImportFileChooser = new DCFileChooser();
                oImportFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("SELECT_DIR"));
                oImportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                oImportFileChooser.setControlButtonsAreShown(true);
                oImportFileChooser.setFileFilter(1);
                oImportFileChooser.setFileFilter(2);
                oImportFileChooser.setFileFilter(8);
                oImportFileChooser.setAcceptAllFileFilterUsed(false);
                String strDefPath = (String) ObjectStore.getInstance().getObjectInstance(IMPORT_DEVICE_SAVE_PATH_KEY);
                if (null != strDefPath)
                {
                    File dirSave = new File(strDefPath);
                    if (dirSave.exists())
                    {
                                oImportFileChooser.setSelectedFile(dirSave);
                    }   

                }
                int returnValue = oImportFileChooser.showDialog(ImportDeviceDialog.this, 
                                                                ResourceManager.getInstance().getResString("OK"));
                // Any result other than approve, including closing the chooser window, leaves the
                // field and the stored path untouched.
                if (JFileChooser.APPROVE_OPTION != returnValue)
                {
                    return;
                }
                importFileTextField.setText(oImportFileChooser.getSelectedFile().getAbsolutePath());
                importFileTextField.setToolTipText(oImportFileChooser.getSelectedFile().getAbsolutePath());
                ObjectStore.getInstance().putObjectInstance(IMPORT_DEVICE_SAVE_PATH_KEY, importFileTextField.getText());
            }
        });
    } 

    /**
     * Handles OK. An invalid path keeps this dialog open: isFileAndSizeValid shows its own
     * warning, except for directories, which are refused without a message.
     */
    public void oKButton_ActionPerformed()
    {
    	String importPath = importFileTextField.getText().trim();  
        boolean bFileValid = isFileAndSizeValid(importPath);
        if (!bFileValid)
        {
            return;
        }
        // The dialog is closed before the import starts, so the progress dialog that importDevice
        // shows does not sit beside this modal dialog.
        closeDialog();
        importDevice();
    }

    /**
     * Sets up the progress dialog, starts the parsing thread, then asks for the progress window to
     * be shown. The thread may already be reporting rows before the window becomes visible.
     */
    public void importDevice()
    {


        m_oRowVector = new Vector<Object>(2);
        oProgressDlg = new ImportRouterDeviceFileProgressDlg(routerDevInfoPanel, 43933, this,false);
        oProgressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_DEVICE_FILE"));
        // The value 1 becomes iNEDomain on the thread and is handed to importExcelFile and to the
        // two-argument CSV parser.
        Thread oThread = new ImportDeviceThread("ImportDeviceThread(router)", 
                                                        1);
        oThread.start();
        oProgressDlg.showDetailInfo();
        // Showing the window is queued on the event thread, so it happens after the current OK
        // event has finished.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                oProgressDlg.setVisible(true);
            }
        });
        
    }

    
    /**
     * Splits the header on commas and compares each column i with entry i of the expected header
     * list. Domain 2 uses the export header list; any other domain uses the file header list.
     */
    protected boolean checkCSVDevInfo(String strHeader)
    {
        
        String[] strHeaders = strHeader.split("[,]");

        String sStandColumnName = null;
        for (int i = 0; i < strHeaders.length; i++)
        {
            if (StandAloneDomainInfo.getInstance().getSelectedDomain() == 2)
            {
                sStandColumnName = GatewayConstants.ARR_DMS_EXPORT_FILE_HEADER_LIST.get(i).trim();
            }
            else
            {
                sStandColumnName = GatewayConstants.ARR_DMS_FILE_HEADER_LIST.get(i).trim();
            }
            String sColumnNameInFile = strHeaders[i].trim();
            //列名一般顶格写，留着这个效验的余地
            if (!sColumnNameInFile.endsWith(sStandColumnName))
            {
                DCDebugTracer.trace("error file format");
                return false;
            }
        }
        return true;
    }

    /**
     * Both ids must be plain digit strings from 0 to 65535, or null is returned. For example "12"
     * and "3" are parsed and looked up as the pair (12, 3), and the manager's result, possibly
     * null, is returned as is.
     */
    protected DeviceTypeInfo checkIsSupportDevType(String strDevTypeId, String strDevTypeVerId)
    {
        int iDevTypeId = -1;
        if (!checkNumber(strDevTypeId, 0, 65535))
        {
            return null;
        }
        else
        {
            iDevTypeId = Integer.parseInt(strDevTypeId);
        }

        int iDevTypeVerId = -1;
        if (!checkNumber(strDevTypeVerId, 0, 65535))
        {
            return null;
        }
        else
        {
            iDevTypeVerId = Integer.parseInt(strDevTypeVerId);
        }

        DeviceTypeInfo oDevType = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iDevTypeId,
                iDevTypeVerId);
        return oDevType;
    }
    
    /**
     * Reads the file as UTF-8 when FileUtil detects UTF-8 content, otherwise uses the platform
     * encoding, so that non-ASCII device names decode correctly.
     */
    protected String getFileEncoding(String strFilePath)
    {
        String encoding;
        if (FileUtil.isUTF8File(strFilePath))
        {
            encoding = FileUtil.getUTF8Encoding();
        }
        else
        {
            encoding = FileUtil.getSystemEncoding();
        }
        return encoding;
    }
    
    /**
     * Parses the older comma layout. Columns 0 and 1 hold the numeric type id and type version id,
     * 2 the name, 3 the address, 11 the port, 12 the user name and 18 an encrypted password. The
     * first line must be a header that passes checkCSVDevInfo.
     */
    protected void importCSVorTXTFile(String strFilePath) 
    {
        FileInputStream oFileStream = null;
        InputStreamReader oFileReader = null;
        BufferedReader oBufferedReader = null;
        try
        {
            oFileStream = new FileInputStream(strFilePath);
            oFileReader = new InputStreamReader(oFileStream, getFileEncoding(strFilePath));
            oBufferedReader = new BufferedReader(oFileReader);
            String strLine = oBufferedReader.readLine();
            // A file with no lines at all ends the progress dialog with nothing reported.
            if (null == strLine)
            {
                oProgressDlg.operatorEnd();
                return;
            }
            
            boolean isRight = this.checkCSVDevInfo(strLine);
            if (!isRight)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                                             ResourceManager.getInstance().getResString("INVALID_FILE_MSG"));
                // With a bad header the progress dialog is disposed rather than ended, after the
                // error box has been shown on the main frame.
                oProgressDlg.dispose();
                return;
            }

            List<AbstractDevInfoObj> m_oListDevInfo = new ArrayList<AbstractDevInfoObj>();
            
            int practiceRow = 0;
            int currentRow = 0;
            Vector<String> lineContentVec = new Vector<String>();
            // All data lines are read into memory first, so that setCountSize receives the full
            // row count before any row is reported.
            strLine = oBufferedReader.readLine(); 
            while(null != strLine)
            {
                lineContentVec.add(strLine);
                strLine = oBufferedReader.readLine();
            }
            oProgressDlg.setCountSize(lineContentVec.size());
            StandAloneDomainInfo.getInstance().getSelectedDomain();
            String[] strDevInfo;
            for (int i = 0; i < lineContentVec.size(); i++)
            {
                int index = 2;
                // A plain split drops trailing empty fields, so a row whose last columns are empty
                // comes out shorter and can fail the port-column length check below.
                strDevInfo = lineContentVec.get(i).split(",");
                RouterDevInfoObj oDevInfo = new RouterDevInfoObj();
                oDevInfo.setDevName(strDevInfo[index++]);
                oDevInfo.setDevAddress(strDevInfo[index++]);
                oDevInfo.setKeyMode(1);

                // Columns 0 and 1 are resolved through checkIsSupportDevType; the resolved type's
                // name, not the raw ids, is what gets stored on the device.
                DeviceTypeInfo oDevType = this.checkIsSupportDevType(strDevInfo[0], strDevInfo[1]);

                if (null == oDevType)
                {
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), 
                            new DCErrorCode(ADD_DEVICE_FAILED_NOT_SUPPORT_DEV_TYPE));
                    currentRow++;
                    continue;
                }
                       
                oDevInfo.setDevType(oDevType.getDevTypeName());
                
                // The port must sit in column 11 and be a whole number from 1 to 100. Port 22
                // selects the SSH protocol label and any other accepted port selects Telnet, so
                // "23" gives Telnet and "8080" is rejected as a port error.
                if(strDevInfo.length > routeColumn)
                {
                    if(!checkNumber(strDevInfo[routeColumn].trim(), 1, 100))
                    {
                        oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), 
                           new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_DEVICE_PORT")));
                        currentRow++;
                        continue;
                    }
                    else
                    {
                        oDevInfo.setPort(strDevInfo[routeColumn].trim());
                        if(22 == oDevInfo.getIPort())
                        {
                            oDevInfo.setProtocolType(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_SSH"));
                        }
                        else
                        {
                            oDevInfo.setProtocolType(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_TELNET"));
                        }
                    }
                }                   
                else
                {
                    // A row with 11 fields or fewer has no port column and is reported as a data
                    // error.
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), 
                           new DCErrorCode(DCFrameWorkUtil.getLocalizedString("IMPORT_DATA_ERROR")));
                    currentRow++;
                    continue;
                }

                index = routeColumn + 1;                     
                if (strDevInfo.length > index)
                {
                    oDevInfo.setUserName(strDevInfo[index].trim());
                }

                // 第19列为加密的密码
                if (strDevInfo.length > 18)
                {
                    // This layout stores the password already encrypted, so it is decrypted here
                    // from column 18.
                    oDevInfo.setPassword(DCEncryptServiceUtil.decrypt(strDevInfo[18].toCharArray()));
                }
                // Checks run against m_oListDevInfo, which holds only the rows accepted so far in
                // this file, so the second row carrying the same address is reported as a repeat.
                DCErrorCode oErrorCode = checkDevInfo(m_oListDevInfo,oDevInfo);
                int iErrorCode = oErrorCode.getErrorCode();
                if(iErrorCode == ADD_DEVICE_SUCCESS)
                {
                    currentRow++;
                    practiceRow++;
                    // A device id is generated only for accepted rows, just before the row is
                    // added to the batch.
                    oDevInfo.setDevID(StandAloneCommonOpr.getInstance().generateDevID());
                    m_oListDevInfo.add(oDevInfo);
                    oDevInfo.setIsFinishInitialize(true);
                }
                else
                {
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), oErrorCode);
                    currentRow++;
                }
            }
          
            // practiceRow counts exactly the rows added to m_oListDevInfo. A zero count ends the
            // progress dialog directly; otherwise the whole batch goes to the controller under one
            // new request id.
            if(practiceRow == 0 )
            {

                oProgressDlg.operatorEnd();
            }
            else if (m_oListDevInfo.size() > 0)
            {
                int iReqId = DCFrameWorkUtil.generateRequestId();
                try
                {
                    routerDevInfoPanel.setImportDevices(true);
                    StandAloneSyncCtrller.getInstance().addDevice(iReqId,
                                                                  m_oListDevInfo, 
                                                                  2,
                                                                  true);
                }
                catch (DCException e)
                {
                    // A DCException from addDevice is shown to the user with its error code; the
                    // rows stay unsent.
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                                    e.getErrorCode(),DCFrameWorkUtil.getLocalizedString("ERROR"),
                                                    JOptionPane.ERROR_MESSAGE);                  
                }


            }
            else
            {
                oProgressDlg.operatorEnd();
            }
           
        } catch (FileNotFoundException e) {
            handError(ResourceManager.getInstance().getResString("NOT_EXIST_FILE") );
            return;
        } catch (IOException e) {
            handError(e.getMessage() );
            return;
        }
        finally
        {
            // Each stream is closed in its own try block, so a failure closing one of them is
            // traced and the others are still closed.
            if(null != oBufferedReader)
            {
                try
                {
                    oBufferedReader.close();
                }
                catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
            if(null != oFileReader)
            {
                try
                {
                    oFileReader.close();
                }
                catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
            if(null != oFileStream)
            {
                try
                {
                    oFileStream.close();
                }
                catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
        }
    }
    
    /**
     * Parses the 11-column layout used when domain 2 is selected. The columns are name, address,
     * type name, proxy type code, proxy node type, protocol, port, user, password, super password
     * and VPN name. The domain argument is not read in this method.
     */
    protected void importCSVorTXTFile(String strFilePath, int domain )
    {
        FileInputStream oFileStream = null;
        InputStreamReader oFileReader = null;
        BufferedReader oBufferedReader = null;
        try
        {
            oFileStream = new FileInputStream(strFilePath);
            oFileReader = new InputStreamReader(oFileStream, getFileEncoding(strFilePath));
            oBufferedReader = new BufferedReader(oFileReader);
            String strLine = oBufferedReader.readLine();
            if (null == strLine)
            {
                oProgressDlg.operatorEnd();
                return;
            }
          
            boolean isRight = this.checkCSVDevInfo(strLine);
            if(!isRight)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("INVALID_FILE_MSG"));
                 oProgressDlg.dispose();
                return;
            }

            List<AbstractDevInfoObj> m_oListDevInfo = new ArrayList<AbstractDevInfoObj>();
            
            int practiceRow = 0;
            int currentRow = 0;
            Vector<String> lineContentVec = new Vector<String>();
            strLine = oBufferedReader.readLine(); 
            while(null != strLine)
            {
                lineContentVec.add(strLine);
                strLine = oBufferedReader.readLine();
            }
            oProgressDlg.setCountSize(lineContentVec.size());
            StandAloneDomainInfo.getInstance().getSelectedDomain();
            String[] strDevInfo = null;
            final int DMS_CSV_HEAD_SIZE = 11;
            for (int i = 0; i < lineContentVec.size();i++)
            {
                strDevInfo = lineContentVec.get(i).split(",",DMS_CSV_HEAD_SIZE);
                if (strDevInfo.length < DMS_CSV_HEAD_SIZE)
                {
                    // A short row is reported under its address when it has at least two fields,
                    // otherwise under its first field.
                    oProgressDlg.addImportOperator(strDevInfo.length > 1 ? strDevInfo[1] : strDevInfo[0],
                            new DCErrorCode(DCFrameWorkUtil.getLocalizedString("IMPORT_DATA_ERROR")));
                    currentRow++;
                    continue;
                }
                RouterDevInfoObj oDevInfo = new RouterDevInfoObj();
                oDevInfo.setDevName(strDevInfo[0]);
                oDevInfo.setDevAddress(strDevInfo[1]);
                oDevInfo.setKeyMode(1);
                // The type name is resolved to its first matching DeviceTypeInfo, and that type's
                // ids are then checked again through checkIsSupportDevType. An empty array or a
                // null first entry is reported as an unsupported type.
                DeviceTypeInfo[] oDeviceTypeInfo = DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(strDevInfo[2]);
                if (0 >= oDeviceTypeInfo.length || !(oDeviceTypeInfo[0] instanceof DeviceTypeInfo))
                {
                    DCDebugTracer.trace("ImportDeviceDialog#importCSVorTXTFile DeviveTypeInfo:"+strDevInfo[2]+"->IP:"+strDevInfo[1]);
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(),
                            new DCErrorCode(ADD_DEVICE_FAILED_NOT_SUPPORT_DEV_TYPE));
                    currentRow++;
                    continue;
                }
                DeviceTypeInfo oDevType = oDeviceTypeInfo[0];
                String strDevTypeId = Integer.toString(oDevType.getDevTypeID());
                String strDevTypeVerId = Integer.toString(oDevType.getDevTypeVersionId());
                oDevType = this.checkIsSupportDevType(strDevTypeId,strDevTypeVerId);

                if (null == oDevType)
                {
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), 
                            new DCErrorCode(ADD_DEVICE_FAILED_NOT_SUPPORT_DEV_TYPE));
                    currentRow++;
                    continue;
                }
                // Maps the proxy type code: 1 is direct, 2 is auto proxy, 3 is an empty string,
                // and any other number is direct. Integer.valueOf does not trim, so " 2" fails to
                // parse, is traced, and falls back to the default 1.
                String proxyType = strDevInfo[3];
                int proxyTypeValue = 1;
                try{
                    proxyTypeValue = Integer.valueOf(proxyType);
                } catch(Exception e){
                    DCDebugTracer.trace(e);
                }
                switch(proxyTypeValue){
                case 1:
                    oDevInfo.setProxyType(
                            ResourceManager.getInstance()
                                    .getResString("ADD_ROUTER_DEV_DIRECT"));
                    break;
                case 2:
                    oDevInfo.setProxyType(
                            ResourceManager.getInstance()
                                    .getResString("ADD_ROUTER_DEV_AUTO_PROXY"));
                    break;
                case 3:
                    // An empty proxy type then fails checkDevInfo's blank check and is reported as
                    // a proxy type error.
                    oDevInfo.setProxyType("");
                    break;
                default:
                    oDevInfo.setProxyType(
                            ResourceManager.getInstance()
                                    .getResString("ADD_ROUTER_DEV_DIRECT"));
                    break;
                }
                oDevInfo.setProxyNodeType(strDevInfo[4]);
                // The protocol read from column 5 is overwritten a few lines below by the port
                // rule: 22 gives SSH and any other accepted port gives Telnet.
                oDevInfo.setProtocolType(strDevInfo[5]);
                // The port in column 6 must be a whole number from 1 to 100, the same range as the
                // older CSV layout.
                if (!checkNumber(strDevInfo[6].trim(), 1, 100))
                {
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), new DCErrorCode(
                            DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_DEVICE_PORT")));
                    currentRow++;
                    continue;
                }
                else
                {
                    oDevInfo.setPort(strDevInfo[6].trim());
                    if (22 == oDevInfo.getIPort())
                    {
                        oDevInfo.setProtocolType(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_SSH"));
                    }
                    else
                    {
                        oDevInfo.setProtocolType(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_TELNET"));
                    }
                }
                 
                // Fields from split are never null; the length test is what makes columns 7 to 10
                // optional, so an empty field leaves that property unset.
                if (null != strDevInfo[7] && strDevInfo[7].length() != 0)
                {
                    oDevInfo.setUserName(strDevInfo[7].trim());
                }

                if (null != strDevInfo[8] && strDevInfo[8].length() != 0)
                {
                    // This layout carries plain-text passwords, so the password and super password
                    // are encrypted here before being stored on the device.
                    oDevInfo.setPassword(DCEncryptServiceUtil.encrypt(strDevInfo[8].toCharArray(),
                                                                      true));
                }
                if (null != strDevInfo[9] && strDevInfo[9].length() != 0)
                {
                    oDevInfo.setSuper3Pass(DCEncryptServiceUtil.encrypt(strDevInfo[9].toCharArray(),
                                                                        true));
                }
                if (null != strDevInfo[10] && strDevInfo[10].length() != 0)
                {
                    oDevInfo.setVPNName(strDevInfo[10].trim());
                }
                // The raw type-name text from the file is stored as the device type, so
                // checkDevInfo's blank check sees exactly what the file contained.
                oDevInfo.setDevType(strDevInfo[2]);
                DCErrorCode oErrorCode = checkDevInfo(m_oListDevInfo,oDevInfo);
                int iErrorCode = oErrorCode.getErrorCode();
                if(iErrorCode == ADD_DEVICE_SUCCESS)
                {
                    currentRow++;
                    practiceRow++;
                    oDevInfo.setDevID(StandAloneCommonOpr.getInstance().generateDevID());
                    m_oListDevInfo.add(oDevInfo);
                    oDevInfo.setIsFinishInitialize(true);
                }
                else
                {
                    oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), oErrorCode);
                    currentRow++;
                }
            }
          
            if(practiceRow == 0 )
            {

                oProgressDlg.operatorEnd();
            }
            else if (m_oListDevInfo.size() > 0)
            {
                int iReqId = DCFrameWorkUtil.generateRequestId();
                try
                {
                    routerDevInfoPanel.setImportDevices(true);
                    StandAloneSyncCtrller.getInstance().addDevice(iReqId,
                                                                  m_oListDevInfo, 
                                                                  2,
                                                                  true);
                }
                catch (DCException e)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                                    e.getErrorCode(),DCFrameWorkUtil.getLocalizedString("ERROR"),
                                                    JOptionPane.ERROR_MESSAGE);                  
                }


            }
            else
            {
                oProgressDlg.operatorEnd();
            }
           
        } catch (FileNotFoundException e) {
            handError(ResourceManager.getInstance().getResString("NOT_EXIST_FILE") );
            return;
        } catch (IOException e) {
            handError(e.getMessage() );
            return;
        }
        finally
        {
            if(null != oBufferedReader)
            {
                try
                {
                    oBufferedReader.close();
                }
                catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
            if(null != oFileReader)
            {
                try
                {
                    oFileReader.close();
                }
                catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
            if(null != oFileStream)
            {
                try
                {
                    oFileStream.close();
                }
                catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
        }
    }
    
    /**
     * Shows the message on the main frame, then ends the progress dialog and cleans it up.
     * oProgressDlg must already exist, which importDevice ensures before the thread starts.
     */
    private void handError(String message) {
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                message);
        oProgressDlg.operatorEnd();
        oProgressDlg.doCleanUp();
    }
    
    /**
     * Imports the first sheet of an .xls workbook read by jxl. Row 0 is treated as the header, and
     * the sheet must have at least 11 columns. The iNEDomain argument is not read in this method.
     */
    protected void importExcelFile(String strFilePath, int iNEDomain) 
    {
        File excelFile = null;        
        Workbook workbook = null;
        List<AbstractDevInfoObj> m_oListDevInfo = new ArrayList<AbstractDevInfoObj>();
        try
        {
            // Waits half a second before opening the workbook. An interrupt during this wait ends
            // and cleans up the progress dialog without showing a message.
            Thread.sleep(500);
            excelFile = new File(strFilePath);
            workbook = Workbook.getWorkbook(excelFile);
            Sheet[] sheet = workbook.getSheets();
            if(sheet.length > 0 && sheet[0].getColumns() >= routeColumn)
            {
                int rowNum = sheet[0].getRows();
                int practiceRow = 0;
                int currentRow = 0;
                for(int i = 1; i < rowNum; i++)
                {
                    Cell[] cell = sheet[0].getRow(i);
                    if (cell.length >= routeColumn 
                            && checkRowIsNull(cell[1].getContents()) && checkIP(cell[1].getContents()))
                    {
                        practiceRow++;
                    }
                }
                oProgressDlg.setCountSize(practiceRow);
                
                for (int i = 1; i < rowNum; i++)
                {
                    Cell[] cell = sheet[0].getRow(i);
                    if (cell.length < routeColumn
                            || !checkRowIsNull(cell[1].getContents()) || !checkIP(cell[1].getContents()))
                    {
                        continue;
                    }
                    // 设备类型为空，且整行非空
                    if (!checkRowIsNull(cell[2].getContents().trim()))
                    {
                        boolean isEmpCol = true;
                        for (int j = 0; j < cell.length; j++)
                        {
                            if (j != 2 && checkRowIsNull(cell[j].getContents().trim()))
                            {
                                isEmpCol = false;
                            }
                        }
                        if (!isEmpCol)
                        {
                            oProgressDlg.addImportOperator(cell[1].getContents(), new DCErrorCode(
                                    DCFrameWorkUtil.getLocalizedString("IMPORT_COLUMN_NULL")));
                            currentRow++;
                        }
                        continue;
                    }                   
                    RouterDevInfoObj oDevInfo = new RouterDevInfoObj();
                    oDevInfo.setDevName(cell[0].getContents());
                    oDevInfo.setDevAddress(cell[1].getContents().trim());
                    oDevInfo.setKeyMode(1);
                    String strDevType = cell[2].getContents().trim();
                    // Unlike the CSV paths, only the presence of a type name match is checked
                    // here; the type ids are not validated through checkIsSupportDevType.
                    DeviceTypeInfo[] devTypes = DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(strDevType);
                    if(null == devTypes || 0 >= devTypes.length)
                    {
                        oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), 
                                new DCErrorCode(ADD_DEVICE_FAILED_NOT_SUPPORT_DEV_TYPE));
                        currentRow++;
                        continue;
                    }
                    else
                    {
                        oDevInfo.setDevType(strDevType);
                    }
                    
                    oDevInfo.setProxyType(cell[3].getContents().trim());
                    oDevInfo.setProxyNodeType(cell[4].getContents().trim());
                    oDevInfo.setProtocolType(cell[5].getContents().trim());
                    // The Excel port range is 1 to 65535, and the protocol comes straight from
                    // column 5 with no SSH/Telnet rule applied. checkNumber trims the value
                    // itself, so " 22 " is accepted.
                    if(!checkNumber(cell[6].getContents(), 1, 65535))
                    {
                        oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), 
                           new DCErrorCode(DCFrameWorkUtil.getLocalizedString("DEVICE_PORT")));
                        currentRow++;
                        continue;
                    }
                    else
                    {
                        oDevInfo.setPort(cell[6].getContents().trim());
                    }
                    
                    oDevInfo.setUserName(cell[7].getContents().trim());
                    // The password is encrypted only when its cell is non-empty, but the super
                    // password is always encrypted with the one-argument call, even when its cell
                    // is empty.
                    if (cell[8].getContents().length() != 0)
                    {
                        oDevInfo.setPassword(DCEncryptServiceUtil.encrypt(cell[8].getContents().toCharArray(),
                                                                          true));
                    }
                    oDevInfo.setSuper3Pass(DCEncryptServiceUtil.encrypt(cell[9].getContents().toCharArray()));
                    oDevInfo.setVPNName(cell[10].getContents().trim());
                    DCErrorCode oErrorCode = checkDevInfo(m_oListDevInfo,oDevInfo);
                    int iErrorCode = oErrorCode.getErrorCode();
                    // Accepted rows are not counted here, because practiceRow comes from the first
                    // pass. If every counted row is then rejected, the list is empty and the last
                    // else branch ends the progress dialog.
                    if(iErrorCode == ADD_DEVICE_SUCCESS)
                    {
                        oDevInfo.setDevID(StandAloneCommonOpr.getInstance().generateDevID());
                        m_oListDevInfo.add(oDevInfo);
                        oDevInfo.setIsFinishInitialize(true);
                    }
                    else
                    {
                        oProgressDlg.addImportOperator(oDevInfo.getDevAddress(), oErrorCode);
                        currentRow++;
                    }
                }
                if(practiceRow == 0 )
                {
                    oProgressDlg.operatorEnd();
                    return;
                }
                else if (m_oListDevInfo.size() > 0)
                {
                    int iReqId = DCFrameWorkUtil.generateRequestId();
                    // Only the Excel path hands the request id to the progress dialog before
                    // addDevice runs.
                    oProgressDlg.setProgressDlgId(iReqId);
                    try
                    {
                        routerDevInfoPanel.setImportDevices(true);
                        StandAloneSyncCtrller.getInstance().addDevice(iReqId,
                                                                      m_oListDevInfo, 
                                                                      2,
                                                                      true);
                    }
                    catch (DCException e)
                    {
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                                        e.getErrorCode(),DCFrameWorkUtil.getLocalizedString("ERROR"),
                                                        JOptionPane.ERROR_MESSAGE);

                        return;
                    }
                }
                else
                {
                    oProgressDlg.operatorEnd();
                    return;
                }
            }
            else
            {
                // With no sheet, or a first sheet narrower than 11 columns, the progress dialog is
                // hidden and a warning is shown on the main frame.
                oProgressDlg.setVisible(false);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        DCFrameWorkUtil.getLocalizedString(
                                DCFrameWorkUtil.getLocalizedString("MSG_IMPORT_DEVICE_FILE_INVALID")),
                                DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
                                JOptionPane.WARNING_MESSAGE);
            }
        }catch (BiffException e)
        {
        	// BiffException is raised when jxl cannot read the file as an .xls workbook.
        	handError(ResourceManager.getInstance().getResString("ERROR_MESSAGE_IMPORT_DEVICE_FILE"));
          DCDebugTracer.trace(e);
          return;
        }
        catch (IOException e)
        {
        	handError(ResourceManager.getInstance().getResString("ERROR_MESSAGE_IMPORT_DEVICE_FILE_MEMERY_LACK"));
          DCDebugTracer.trace(e);
          return;
        }catch(InterruptedException e)
        {
          DCDebugTracer.trace(e);
          oProgressDlg.operatorEnd();
          oProgressDlg.doCleanUp();
          return;
        }catch(ArithmeticException e)
        {
          oProgressDlg.operatorEnd();
          DCDebugTracer.trace("ImportDeviceDialog#importExcelFile:ArithmeticException");
          DCDebugTracer.trace(e);
          return ;
        }
        catch(Exception e)
        {
          handError(ResourceManager.getInstance().getResString("ERROR_MESSAGE_IMPORT_DEVICE_FILE_EXCEPTION"));
          DCDebugTracer.trace(e);
          return;
        }
        finally
        {
            // Closing the workbook releases the memory jxl holds for the sheets, on both the
            // success and the failure paths.
            if (null != workbook)
            {
                workbook.close();
            }
        }
    }

    /**
     * Appends a row to m_oRowVector, which is null until importDevice has run at least once.
     */
    protected void addoRowVector(Vector oRowVector)
    {
        m_oRowVector.add(oRowVector);
    }

    /**
     * Worker thread that picks the parser. It reads the path from the text field again rather than
     * from the OK handler.
     */
    class ImportDeviceThread extends Thread
    {
        int iNEDomain = 0;

        public ImportDeviceThread(String threadName, int iNEDomain)
        {

            super(threadName);
            this.iNEDomain = iNEDomain;

        }

        public void run()
        {
            DCDebugTracer.trace("[ImportDeviceDialog] importDeviceThread start");
            String filePath = importFileTextField.getText().trim();
            // The extension test is case-sensitive, so "devices.XLS" matches no branch and the
            // file is only traced as unsupported.
            if (filePath.endsWith(".xls"))
            {
                importExcelFile(filePath, iNEDomain);
            }
            else if (filePath.endsWith(".csv") || filePath.endsWith(".txt"))
            {
                // Domain 2 selects the 11-column CSV layout; any other domain uses the older
                // column-index layout.
                if (StandAloneDomainInfo.getInstance().getSelectedDomain() == 2)
                {
                    importCSVorTXTFile(filePath, iNEDomain);
                }
                else 
                {
                    importCSVorTXTFile(filePath);
                }
            }
            else
            {
                DCDebugTracer.trace("don't support the file<" + filePath + "> format");
            }
            DCDebugTracer.trace("[ImportDeviceDialog] importDeviceThread end..");
        }
    }

    /**
     * Returns true only when the text contains something other than spaces and dots. null, "", "
     * " and "..." all give false, while "a.b" gives true.
     */
    protected boolean checkRowIsNull(String needField)
    {
        if (needField == null)
        {
            return false;
        }
        if ("".equals(needField.trim())) 
        {
            return false;
        }

        if ("".equals(needField.replace('.', ' ').trim()))
        {
            return false;
        }

        return true;
    }
    
    protected boolean checkIP(String strSecIP)
    {
        boolean isCorrIP = true;
        String strPatttern = "([0-9]{1,3})";
        String strCheck = strSecIP;
        String arrSecIP = "";
        int i = 0;
        int secIP = 0;
        while(strCheck != null && !"".equals(strCheck.trim()))
        {
            if(strCheck.indexOf(".") >=0)
            {
                arrSecIP = strCheck.substring(0,strCheck.indexOf("."));
                strCheck = strCheck.substring(strCheck.indexOf(".") + 1);
            }
            else
            {
                arrSecIP = strCheck;
                strCheck = "";
            }
            if(!arrSecIP.trim().matches(strPatttern))
            {
                isCorrIP = false;
            }
            if(arrSecIP.length() > 1 && arrSecIP.startsWith("0"))
            {
                isCorrIP = false;
            }
            
            // 仅在该段为合法数字时才解析
            if (isCorrIP)
            {
                secIP = Integer.valueOf(arrSecIP.trim());
                if(secIP < 0 || secIP > 255 )
                {
                    isCorrIP = false;
                }
            }
            i++;
        }
        // A trailing dot ends the loop without adding a segment, so "1.2.3.4." still counts four
        // segments and passes.
        if(i != 4)
        {
            isCorrIP = false;
        }
        return isCorrIP;
    }

    /**
     * Accepts only a trimmed run of digits whose value lies in [beginNum, endNum], both ends
     * included. "99999999999" matches the digit pattern but overflows parseInt; the exception is
     * caught and the method returns false.
     */
    protected boolean checkNumber(String num, int beginNum, int endNum)
    {
        if(num == null || "".equals(num.trim()) )
        {
            return false;
        }
        else 
        {
            String strPatttern = "([0-9]+)";
            if (!num.trim().matches(strPatttern))
            {
                return false;
            }
            try
            {
                int tempNum = Integer.parseInt(num.trim());
                if (tempNum < beginNum || tempNum > endNum)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            catch (Exception e)
            {
                DCDebugTracer.trace("[ImportDeviceDialog] checkNumber.. num is error...");
                return false;
            }
        }
    }
    
    /**
     * Returns the first failure it finds, as a DCErrorCode carrying the localized label of the bad
     * field. The checks run in order: name length, address form, non-blank type, proxy type, proxy
     * node type and protocol, then length caps outside domain 2, then duplicates.
     */
    private DCErrorCode checkDevInfo(List<AbstractDevInfoObj> m_oListDevInfo,RouterDevInfoObj oDevInfo) 
    {
        DCDebugTracer.trace("[ImportDeviceDialog] checkDevInfo start");
        if (((oDevInfo.getDevName() != null) && (oDevInfo.getDevName().length()> fieldSize)))
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("DEVICE_NAME")); 
        }
        // Empty addresses are allowed here, so an empty or blank address passes this check and is
        // then compared for duplicates like any other address.
        if (!validateAddress(oDevInfo.getDevAddress(),true))
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("DEVICE_IP"));
        }
        if (isNull(oDevInfo.getDevType()))
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("DEVICE_TYPE"));
        }
        if(isNull(oDevInfo.getProxyType())) 
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("ADD_DEVICE_PROXY_TYPE_HEADER"));
        }
        if(isNull(oDevInfo.getProxyNodeType())) 
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("ADD_DEVICE_PROXY_NODE_TYPE_HEADER"));
        }
        if(isNull(oDevInfo.getProtocolType())) 
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("PROTOCOL_TYPE_HEADER"));
        }
        
        // In domain 2 the user name, password, super password and VPN name lengths are not capped.
        // The password lengths are counted on the stored char arrays.
        if (StandAloneDomainInfo.getInstance().getSelectedDomain() != 2)
        {
            if (((oDevInfo.getUserName()!= null) && oDevInfo.getUserName().length()> fieldSize))
            {
                return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("DEVICE_USER"));
            }
            else if ((oDevInfo.getPassword() != null) && (oDevInfo.getPassword().length > fieldSize))
            {
                return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("USER_PASSWORD")); 
            }
            else if ((oDevInfo.getSuper3Pass() != null) && (oDevInfo.getSuper3Pass().length > fieldSize))
            {
                return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("ADD_DEVICE_SUPER3_PASS_HEADER")); 
            }
            else if ((oDevInfo.getVPNName() != null) && (oDevInfo.getVPNName().length() > fieldSize))
            {
                return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("ADD_DEVICE_VPN_NAME_HEADER"));
            }  
           
        }

        // Duplicate check within this import: the trimmed address is compared against every row
        // accepted so far, so the first occurrence of an address wins.
        Iterator<AbstractDevInfoObj> iterator = m_oListDevInfo.iterator();
        while (iterator.hasNext()) 
        {
            RouterDevInfoObj devInfo = (RouterDevInfoObj) iterator.next();
            if ( devInfo.getDevAddress().trim().equals(oDevInfo.getDevAddress().trim()) )
            {
                return new DCErrorCode(ADD_DEVICE_REPEAT);
            }
        
        }
        // Also rejects an address the device manager already holds, so re-importing an existing
        // device reports it as a repeat.
        DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDeviceByIP(oDevInfo.getDevAddress().trim());
        if (null != devInfo)
        {
            return new DCErrorCode(ADD_DEVICE_REPEAT);
        }
        DCDebugTracer.trace("[ImportDeviceDialog] checkDevInfo end..");
        return new DCErrorCode(ADD_DEVICE_SUCCESS);
    }

    
    /**
     * Treats null and whitespace-only strings as empty.
     */
    protected boolean isNull(String str)
    {
        boolean bNull = false;
        if (str == null || "".equals(str.trim()))
        {
            bNull = true;
        }
        return bNull;
    }
    
    /**
     * 验证char数组是否为空
     * @param str
     * @return
     */
    protected boolean isNull(char[] str)
    {
        boolean bNull = false;
        if (str == null || "".equals(String.valueOf(str)))
        {
            bNull = true;
        }
        return bNull;
    }
    
    /**
     * 验证设备IP地址，是否为空
     * @param address 设备IP地址
     * @param isAllowToEmpty 是否可以为空
     * @return  如果为空或验证正确，则返回true
     */
    protected boolean validateAddress(String address, boolean isAllowToEmpty)
    {
        // The empty test trims, so a blank address is accepted when isAllowToEmpty is true. With
        // false, it falls through to the pattern match and fails it.
        if (isAllowToEmpty && "".equals(address.trim()))
        {
            return true;
        }
        Pattern pattern = Pattern.
            compile("([1][0-9]{0,2}|2[0-4][0-9]{0,1}|25[0-5]|[1-9][0-9]{0,1})\\."
              + "([1][0-9]{0,2}|2[0-4][0-9]{0,1}|25[0-5]|[0-9]|[1-9][0-9]{0,1})\\."
              + "([1][0-9]{0,2}|2[0-4][0-9]{0,1}|25[0-5]|[0-9]|[1-9][0-9]{0,1})\\."
              + "([1][0-9]{0,2}|2[0-4][0-9]{0,1}|25[0-5]|[1-9][0-9]{0,1})");
            
        Matcher matcher = pattern.matcher(address);
        return matcher.matches();
    }
    
    /**
     * 对文件有效性进行验证
     * @param sFilePath    选择的文件路径
     * @return 文件有效时返回true
     */
    protected boolean isFileAndSizeValid(String sFilePath)
    {
        boolean bValid = true;
        if (sFilePath.equals(""))
        {
                DCOptionPane.showMessageDialog(this,
                        DCFrameWorkUtil.getLocalizedString("PROMPT_SELECT_DEVICE_FILE"),
                        DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            
        }
        
        File file = new File(sFilePath);
        if (file.isDirectory())
        {
            return false;

        }
        if (!file.exists())
        {
            DCOptionPane.showMessageDialog(this,
                    DCFrameWorkUtil.getLocalizedString(
                            "MSG_IMPORT_DEVICE_FILE_INVALID"),
                            DCFrameWorkUtil.getLocalizedString(
                                    "SYSTEM_INFO_ERROR"),
                                    JOptionPane.WARNING_MESSAGE);

            return false;
        }
        
        return bValid;
        
    }
    
    /**
     * Null-aware comparison of trimmed text: two nulls are equal, a single null is not, and " a"
     * equals "a ".
     */
    protected boolean comareString(String first, String second)
    {
        if( null == first && null == second )
        {
            return true;
        }
        else if( null == first && second != null)
        {
            return false;
        }
        else if( null != first && null == second )
        {
            return false;
        }
        else if (first.trim().equals(second.trim()))
        {
            return true;
        }
        return false;
    }
    
    protected String getCurrentContext()
    {
        // Help topic key that the constructors bind to the F1 key.
        return "HELP_TOPIC_IMPORT_TEMPLET";
    }

}
