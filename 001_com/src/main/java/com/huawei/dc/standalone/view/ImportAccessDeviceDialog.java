/*
 * Imports access devices from a CSV/TXT file or an Excel sheet into the access device panel,
 * running on a background thread while a progress dialog shows results row by row. The OK handler
 * checks the path, and importDevice starts the base class's import thread, which is expected to
 * call back into importCSVorTXTFile or importExcelFile. Both importers first gather the devices
 * already in the panel, so duplicate addresses are caught against old and new rows alike. Each row
 * then passes range checks on its SNMP numbers and checkDevInfo before it is added to the panel
 * and the shared list. isAddDevice reports whether any row was added.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.model.AccessDevInfoObj;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.model.SNMPParaInfoModel;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import javax.swing.JOptionPane;

public class ImportAccessDeviceDialog extends ImportDeviceDialog
{
    private static final long serialVersionUID = -5021215725927224224L;

    /**
     * AccessPanel
     */
    private AccessDevInfoPanel accessDevInfoPanel;

    /**
     * ImportDeviceFileProgressDlg
     */
    private ImportDeviceFileProgressDlg oProgressDlg;

    /**
     * Exact column count an Excel sheet must have outside the cluster domain: address, name,
     * version, get and set community, timeout, retries, poll interval and port.
     */
    private static int accessColumn = 9;

    /**
     * Exact Excel column count in the cluster domain (iNEDomain 2): the nine plain columns plus
     * user name, encryption password and authentication password at indexes 9 to 11.
     */
    private static final int CLUSTER_COLUMN = 12;

    /**
     * Set to true once an import adds at least one row to the panel; callers read it through
     * isAddDevice.
     */
    private boolean isAddDevice = false;
    
    //SNMPv1
    private static final String SNMP_V1_VERSION = "SNMPv1";
    //SNMPv2
    private static final String SNMP_V2_VERSION = "SNMPv2";
    //SNMPv3
    private static final String SNMP_V3_VERSION = "SNMPv3";
    
    /**
     * Zero-based CSV field indexes of the SNMPv3 settings, used only when the row's version maps
     * to SNMPv3. IMPORT_DEV_USER_COL also serves as the minimum field count for any CSV row, since
     * the fixed fields run from 0 to 11.
     */
    private static final int IMPORT_DEV_USER_COL = 12;
    
    private static final int IMPORT_ENV_NAME_COL = 13;
    
    private static final int IMPORT_ENGINE_ID_COL = 14;
    
    private static final int IMPORT_DATA_ENCRYP_TYPE_COL = 15;
    
    private static final int IMPORT_DATA_ENCRYP_PWD_COL = 16;
    
    private static final int IMPORT_AUTHENTICATION_TYPE_COL = 17;
    
    private static final int IMPORT_AUTHENTICATION_PWD_COL = 18;
    
    /**
     * 构造函数
     */
    public ImportAccessDeviceDialog(AccessDevInfoPanel accessDevInfoPanel,
            ImportDevSelectFilePanel selectFilePanel)
    {
        super();

        this.accessDevInfoPanel = accessDevInfoPanel;
        // Reads the path from the select-file panel's own text field, so oKButton_ActionPerformed
        // sees whatever the user typed there.
        this.importFileTextField = selectFilePanel.m_filePathTxtField;
        // 若按F1则打开帮助文档
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(),
                getCurrentContext());

    }

    /**
     * 确认按钮处理
     */
    @Override
    public void oKButton_ActionPerformed()
    {
        String importPath = "";

        importPath = importFileTextField.getText().trim();

        // An empty path or a directory ends the action without a message; only isFileAndSizeValid
        // may report a problem to the user.
        if ("".equals(importFileTextField.getText().trim()))
        {
            return;
        }

        File file = new File(importFileTextField.getText().trim());
        if (file.isDirectory())
        {
            return;
        }

        // 判断文件地址和大小是否正确
        boolean bFileValid = isFileAndSizeValid(importPath);
        if (!bFileValid)
        {
            return;
        }

        // Runs only after all three checks pass, so the import thread never receives an empty path
        // or a directory.
        importDevice();
    }

    /**
     * 启动导入线程并显示进度条对话框
     * 
     */
    @Override
    public void importDevice()
    {
        // 处理成功的设备地址
        m_oRowVector = new Vector<>(2);

        // Must exist before the thread starts, because both importers report every row and the
        // final end of the run through oProgressDlg.
        oProgressDlg = new ImportDeviceFileProgressDlg(this, false);
        oProgressDlg.setTitle(DCFrameWorkUtil
                .getLocalizedString("IMPORT_DEVICE_FILE"));
        // 采用显示进度条线程执行导入任务
        int iNEDomain = 3;
        // Domain 2 is passed through as 2 and every other domain as 3; importExcelFile treats 2 as
        // the cluster layout with 12 columns.
        if (StandAloneDomainInfo.getInstance().getSelectedDomain() == 2)
        {
            iNEDomain = 2;
        }
        Thread oThread = new ImportDeviceDialog.ImportDeviceThread("ImportDeviceThread(access)",
                iNEDomain);

        oThread.start();
        // 显示进度条提示
        oProgressDlg.showDetailInfo();
        // The thread was started first, so import work runs while the progress dialog is being
        // shown.
        oProgressDlg.setVisible(true);
    }

    /**
     * 导入CSV或者TXT类型的文件
     * 
     * @param strFilePath
     */
    @Override
    protected void importCSVorTXTFile(String strFilePath)
    {
        FileInputStream oFileStream = null;
        InputStreamReader oFileReader = null;
        BufferedReader oBufferedReader = null;
        try
        {
            String encoding = null;
            // 根据文件编码选择字符集
            encoding = FileUtil.isUTF8File(strFilePath)?FileUtil.getUTF8Encoding():FileUtil.getSystemEncoding();
            oFileStream = new FileInputStream(strFilePath);            
            oFileReader =  new InputStreamReader(oFileStream,encoding);
            oBufferedReader = new BufferedReader(oFileReader);

            String strLine = oBufferedReader.readLine();
            
            // A file with no lines at all just ends the progress dialog and cleans it up, with no
            // error message.
            if(null == strLine)
            {
                oProgressDlg.operatorEnd();
                oProgressDlg.doCleanUp();
                return;
            }
            // The first line is treated as a header and only checked for format; device rows start
            // on the second line.
            boolean isRight = checkCSVDevInfo(strLine);
                                    
            if(!isRight)
            {                
                handError(ResourceManager.getInstance().getResString("INVALID_FILE_MSG"));
                return;
            }

            List<AccessDevInfoObj> m_oListDevInfo = new ArrayList<AccessDevInfoObj>();

            // Empty rows are dropped first so that they do not end up in the list used for
            // duplicate checks or in the count of existing rows.
            accessDevInfoPanel.deleteAllEmptyRow();
            Enumeration nodeEnum = accessDevInfoPanel.getAllOptixInfo();
            while (nodeEnum.hasMoreElements())
            {
                TreeTableNode tmpNode = (TreeTableNode) nodeEnum.nextElement();
                AccessDevInfoObj accessInfoObj = (AccessDevInfoObj) tmpNode.getUserObject();
                m_oListDevInfo.add(accessInfoObj);
            }
            // 已有设备数
            int hasRows = m_oListDevInfo.size();
            int rowNum = 0;

            // 跳过表头，读取其余各行
            Vector<String> lineContentVec = new Vector<String>(); // line content
            strLine = oBufferedReader.readLine();
            // All remaining lines are buffered first so that rowNum, the total number of data
            // lines, is known before parsing and can drive the progress percentage.
            while (null != strLine)
            {
                rowNum++;

                lineContentVec.add(strLine);
                strLine = oBufferedReader.readLine();
            }

            this.fillSnmpParaInfo(m_oListDevInfo, rowNum, lineContentVec);
            oProgressDlg.operatorEnd();

            // 选中新添加的设备
            int countRows = m_oListDevInfo.size();
            // Selects from the first new row to the last one. Example: 3 existing devices and 2
            // imported give selectRow(3, 4).
            accessDevInfoPanel.selectRow(hasRows, countRows - 1);
            if (hasRows != countRows)
            {
                this.setAddDevice(true);
            }

        }
        catch (FileNotFoundException e)
        {                        
            handError(ResourceManager.getInstance().getResString("NOT_EXIST_FILE"));
            return;
        }
        catch (IOException e)
        {           
            handError(e.getMessage());
            return;
        }
        finally
        {
            // Each stream is closed in its own try block, so a failure closing the reader is only
            // traced and does not stop the input stream from being closed.
            if (null != oBufferedReader)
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

            if (null != oFileReader)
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

            if (null != oFileStream)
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
     * Parses each buffered CSV line and adds the valid devices to both m_oListDevInfo and the
     * panel. Field layout: 0 and 1 go to checkIsSupportDevType, 2 is the name, 3 the address, 4
     * the template, 5 the version, 6 and 7 the get and set communities, 8 to 11 the timeout,
     * retries, poll interval and port, and 12 to 18 the SNMPv3 settings. A rejected row reports
     * its address and a localized reason to the progress dialog, and parsing moves on to the next
     * line.
     */
    private void fillSnmpParaInfo(List<AccessDevInfoObj> m_oListDevInfo, int rowNum, Vector<String> lineContentVec)
    {
        int counter = 0;
        
        for(int i = 0; i < lineContentVec.size(); i++)
        {
            // The split is on plain commas with no quoting, so a comma inside a name or community
            // shifts every later field.
            String[] strDevInfo = lineContentVec.get(i).split(",");
            // Lines with fewer than 12 fields are skipped silently; 12 fields cover indexes 0 to
            // 11, so the fixed positions read below stay inside the array.
            if (strDevInfo.length < IMPORT_DEV_USER_COL)
            {
                continue;
            }

            AccessDevInfoObj accessDevInfoObj = new AccessDevInfoObj();
            //按照顺序解析文件
            int index;
            // Fields 0 and 1 are read later by position, so parsing starts at the name in field 2.
            index = 2;
            
            accessDevInfoObj.setDevName(strDevInfo[index++]);
            accessDevInfoObj.setDevAddress(strDevInfo[index++].trim());
            
            DeviceTypeInfo oDevType = checkIsSupportDevType(strDevInfo[0], strDevInfo[1]);

            // An unsupported type still has its address filled in, so the progress dialog can
            // report it with error code 3.
            if (null == oDevType)
            {

                oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(),
                        new DCErrorCode(3));
                
                continue;
            }
                        
            SnmpParaInfo snmpParaInfo = new SnmpParaInfo();            

            snmpParaInfo.setTemplate(strDevInfo[index++].trim());
            snmpParaInfo.setVersion(strDevInfo[index++].trim());
            
            // For SNMPv3 the two community fields are stepped over, so index still reaches the
            // timeout at field 8 in both cases.
            if(!SNMP_V3_VERSION.equals(snmpParaInfo.getSnmpVersion()))
            {
                snmpParaInfo.setGetCommunity(strDevInfo[index++].toCharArray(), true);
                snmpParaInfo.setSetCommunity(strDevInfo[index++].toCharArray(), true);                
            }
            else
            {
                index+=2;
            }
            
            // Maps the version text to 0, 1 or 2 through getSelectedVersion; unknown text maps to
            // 0, the same as SNMPv1.
            snmpParaInfo.setSnmpEnum(getSelectedVersion(snmpParaInfo.getVersion()));
                        
            // The numeric fields are checked one after another with the base class's checkNumber,
            // using bounds 1–120 for timeout, 0–32 for retries, 0–32767 for poll interval and
            // 0–65535 for port. The first field that fails decides the error reported, and
            // parseInt runs only after its check passes.
            if(this.checkNumber(strDevInfo[index], 1, 120))
            {
                snmpParaInfo.setTimeOut(Integer.parseInt(strDevInfo[index++].trim()));
                if(this.checkNumber(strDevInfo[index], 0, 32))
                {
                    snmpParaInfo.setRetries(Integer.parseInt(strDevInfo[index++].trim()));
                    if(this.checkNumber(strDevInfo[index], 0, 32767 ))
                    {
                        snmpParaInfo.setPollInterval(Integer.parseInt(strDevInfo[index++].trim()));
                        if(this.checkNumber(strDevInfo[index], 0, 65535 ))
                        {
                            snmpParaInfo.setDevPort(Integer.parseInt(strDevInfo[index++].trim()));
                            // SNMPv3
                            if (SNMPParamConstants.SNMP_V3 == snmpParaInfo.getSnmpEnum()) {
								
								// SNMPv3 needs field 18, the authentication password, so the line
								// must have at least 19 fields; a shorter line is rejected instead
								// of risking an index error.
								if (strDevInfo.length <= IMPORT_AUTHENTICATION_PWD_COL)
								{
									oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_PARAMETER_DIALOG_TITLE")));
									continue;
								}
								snmpParaInfo.setUserName(strDevInfo[IMPORT_DEV_USER_COL].trim());
								snmpParaInfo.setContextName(strDevInfo[IMPORT_ENV_NAME_COL].trim());
								snmpParaInfo.setContextId(strDevInfo[IMPORT_ENGINE_ID_COL].trim());

								int dataEncrypType;
								int authenticationType;
								// Both type fields must be integers; a bad value rejects the row
								// with the SNMP parameter message rather than ending the whole
								// import.
								try
								{
									dataEncrypType = Integer.parseInt(strDevInfo[IMPORT_DATA_ENCRYP_TYPE_COL].trim());
									authenticationType = Integer.parseInt(strDevInfo[IMPORT_AUTHENTICATION_TYPE_COL].trim());
								}
								catch (NumberFormatException e)
								{
									oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_PARAMETER_DIALOG_TITLE")));
									continue;
								}

								snmpParaInfo.setDataEncryptionType(dataEncrypType);
								snmpParaInfo.setEncrypPasswd(
										strDevInfo[IMPORT_DATA_ENCRYP_PWD_COL].toCharArray(), true);

								snmpParaInfo.setAuthenticationType(authenticationType);
								snmpParaInfo.setAuthenticationPasswd(
										strDevInfo[IMPORT_AUTHENTICATION_PWD_COL].toCharArray(), true);
							}
                            
                            accessDevInfoObj.setSNMPPara(snmpParaInfo);
                		    // A zero code means the row is valid and its address is new; any other
                		    // code is passed unchanged to the progress dialog as the row's result.
                		    DCErrorCode oErrorCode = checkDevInfo(m_oListDevInfo, accessDevInfoObj);                            
                		    int iErrorCode = oErrorCode.getErrorCode();

                		    if (iErrorCode == 0)
                		    {
                		        if (!checkSnmpParaInfo(accessDevInfoObj.getSNMPPara()))
                		        {

                		            oProgressDlg.addImportOperator(
                		                    accessDevInfoObj.getDevAddress(),
                		                    new DCErrorCode(DCFrameWorkUtil
                		                            .getLocalizedString("SNMP_PARAMETER_DIALOG_TITLE")));
                		            continue;
                		        }
                		               
                		        // Success rows are reported too, with code 0, so the dialog lists
                		        // every address it processed.
                		        oProgressDlg.addImportOperator(
                		                accessDevInfoObj.getDevAddress(), oErrorCode);

                		        // Adding to the list before the next line is parsed lets a later
                		        // line with the same address be rejected as a duplicate.
                		        m_oListDevInfo.add(accessDevInfoObj);

                		        accessDevInfoPanel.addNewRow(accessDevInfoObj);
                		    }
                		    else
                		    {                		        
                		        oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), oErrorCode);                                      
                		    }                            
                            // Percent is based on the line position, not on rows accepted.
                            // Example: 4 data lines with i = 1 gives 2 * 100 / 4 = 50. Rows that
                            // stop at an earlier check do not update the bar.
                            counter = (i + 1) * 100 / rowNum;
                            oProgressDlg.updateProgress(counter);                           
                        }
                        else
                        {
                            oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_DEVICE_PORT")));
                        }
                    }
                    else
                    {
                        oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_POLL_INTERVALS")));                        
                    }
                }
                else
                {
                    oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_RETRIES")));
                }
            }
            else
            {
                oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_TIMEOUT_INTERVAL")));
            }
        }
    }
    
    /**
     * Shows the message on the main frame, then ends and cleans up the progress dialog, so each
     * caller can simply return after calling it.
     */
    private void handError(String message)
    {
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), message);
        oProgressDlg.operatorEnd();
        oProgressDlg.doCleanUp();
    }

	/**
     * 导入Excel类型的文件
     * 
     * @param strFilePath
     */
    @Override
    protected void importExcelFile(String strFilePath, int iNEDomain)
    {    
        File excelFile = null;
        Workbook workbook = null;
        int counter = 0;
        boolean bCluster = false;
        int iColumnSize = accessColumn;
        if (iNEDomain == 2)
        {
            iColumnSize = CLUSTER_COLUMN;
            bCluster = true;
        }
        try
        {
            List<AccessDevInfoObj> m_oListDevInfo = new ArrayList<AccessDevInfoObj>();
            // Waits half a second before touching the panel; an interrupt during this wait is
            // caught below, and only a trace is written.
            Thread.sleep(500);
            accessDevInfoPanel.deleteAllEmptyRow();
            Enumeration nodeEnum = accessDevInfoPanel.getAllOptixInfo();
            while (nodeEnum.hasMoreElements())
            {
                TreeTableNode tmpNode = (TreeTableNode) nodeEnum.nextElement();
                AccessDevInfoObj accessInfoObj = (AccessDevInfoObj) tmpNode.getUserObject();
                m_oListDevInfo.add(accessInfoObj);

            }
            // 已有设备数
            int hasRows = m_oListDevInfo.size();

            // 读传入的Excel数据文件
            excelFile = new File(strFilePath);
            workbook = Workbook.getWorkbook(excelFile);

            // 获得sheet
            Sheet[] sheet = workbook.getSheets();
           
            // A missing sheet, or a column count that is not exactly iColumnSize, cleans up the
            // progress dialog and shows an invalid-file warning; no row is read.
            if (sheet.length <= 0 || sheet[0].getColumns() != iColumnSize)
            {
                oProgressDlg.doCleanUp();
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        DCFrameWorkUtil
                                .getLocalizedString("MSG_IMPORT_DEVICE_FILE_INVALID"),
                        DCFrameWorkUtil.getLocalizedString("WARNING"),
                        JOptionPane.WARNING_MESSAGE);

                return;
            }

            int rowNum = sheet[0].getRows();
            // Starts at index 2, so the first two rows are never imported; rowNum counts those
            // header rows, which keeps the progress percentage below 100 until the last rows.
            for (int i = 2; i < rowNum; i++)
            {

                // 取出每一行的值
                Cell[] cell = sheet[0].getRow(i);

                // 跳过列数不足或首列为空的行
                if (cell.length >= iColumnSize && checkRowIsNull(cell[0].getContents()))
                {                    
                    AccessDevInfoObj accessDevInfoObj = new AccessDevInfoObj();
                    // Key mode 1 is set only on Excel rows; CSV rows keep the default of
                    // AccessDevInfoObj.
                    accessDevInfoObj.setKeyMode(1);//导入时采用新增模式
                    accessDevInfoObj.setDevAddress(cell[0].getContents().trim());
                    accessDevInfoObj.setDevName(cell[1].getContents());

                    SnmpParaInfo snmpParaInfo = new SnmpParaInfo();
                    snmpParaInfo.setVersion(cell[2].getContents().trim());                    
                    snmpParaInfo.setGetCommunity(cell[3].getContents().toCharArray(), true);
                    snmpParaInfo.setSetCommunity(cell[4].getContents().toCharArray(), true);                    
                    
                    snmpParaInfo.setSnmpEnum(getSelectedVersion(snmpParaInfo.getVersion()));
                               
                    if(this.checkNumber(cell[5].getContents(), 1, 120))
                    {
                        snmpParaInfo.setTimeOut(Integer.parseInt(cell[5].getContents().trim()));
                        if(this.checkNumber(cell[6].getContents(), 0, 32))
                        {
                            snmpParaInfo.setRetries(Integer.parseInt(cell[6].getContents().trim()));
                            if(this.checkNumber(cell[7].getContents(), 0, 32767 ))
                            {
                                snmpParaInfo.setPollInterval(Integer.parseInt(cell[7].getContents().trim()));
                                if(this.checkNumber(cell[8].getContents(), 0, 65535 ))
                                {
                                    snmpParaInfo.setDevPort(Integer.parseInt(cell[8].getContents().trim()));
                                    // In the cluster layout, columns 9 to 11 exist because the
                                    // sheet width was checked to be exactly 12 and each row has at
                                    // least that many cells.
                                    if (bCluster)
                    				{
                    					snmpParaInfo.setUserName(cell[9].getContents().trim());
                    					// 将页面文字转化为加密数据
                    					snmpParaInfo.setEncrypPasswd(cell[10].getContents().toCharArray(), true);
                    					snmpParaInfo.setAuthenticationPasswd(cell[11].getContents().toCharArray(), true);
                    				}
                                    accessDevInfoObj.setSNMPPara(snmpParaInfo);
                                    
                                    DCErrorCode oErrorCode = checkDevInfo(m_oListDevInfo, accessDevInfoObj);                            
                                    int iErrorCode = oErrorCode.getErrorCode();
                                    if (iErrorCode == 0)
                                    {
                                        if (!checkSnmpParaInfo(accessDevInfoObj.getSNMPPara()))
                                        {

                                            oProgressDlg.addImportOperator(
                                                    accessDevInfoObj.getDevAddress(),
                                                    new DCErrorCode(DCFrameWorkUtil
                                                            .getLocalizedString("SNMP_PARAMETER_DIALOG_TITLE")));
                                            continue;
                                        }
                                               
                                        oProgressDlg.addImportOperator(
                                                accessDevInfoObj.getDevAddress(), oErrorCode);

                                        // As in the CSV path, later rows are checked for
                                        // duplicates against this new entry.
                                        m_oListDevInfo.add(accessDevInfoObj);

                                        accessDevInfoPanel.addNewRow(accessDevInfoObj);
                                    }
                                    else
                                    {                                        
                                        oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), oErrorCode);                                        
                                    }                                  
                                    counter = (i + 1) * 100 / rowNum;
                                    oProgressDlg.updateProgress(counter);                                   
                                }
                                else
                                {
                                    oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_DEVICE_PORT")));
                                }
                            }
                            else
                            {
                                oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_POLL_INTERVALS")));                                
                            }
                        }
                        else
                        {
                            oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_RETRIES")));
                        }
                    }
                    else
                    {
                        oProgressDlg.addImportOperator(accessDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_TIMEOUT_INTERVAL")));
                    }
                }
            }
            // Ends the progress only after every row has been tried; the failures stay listed in
            // the dialog.
            oProgressDlg.operatorEnd();
            
            // 选中新添加的设备
            int countRows = m_oListDevInfo.size();
            accessDevInfoPanel.selectRow(hasRows, countRows - 1);
            if (hasRows != countRows)
            {
                this.setAddDevice(true);
            }

        }        
        catch (BiffException e)
        {

            // A workbook jxl cannot parse ends the progress and shows the import-file error; an
            // IOException shows a different localized message.
            oProgressDlg.operatorEnd();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil
                            .getLocalizedString("ERROR_MESSAGE_IMPORT_DEVICE_FILE"),
                    DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace(e);
        }
        catch (IOException e)
        {

            oProgressDlg.operatorEnd();
            DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE_IMPORT_DEVICE_FILE_MEMERY_LACK"),
                    DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace(e);
        }
        catch (InterruptedException e)
        {
            DCDebugTracer.trace(e);
        }
        finally
        {
            if (null != workbook)
            {
                // The jxl workbook is closed in every case once it has been opened, including
                // after the column-count warning.
                workbook.close();
            }
        }
    }
    
    /**
     * Set by either importer when the panel gained rows; nothing in this class resets it to false.
     */
    public void setAddDevice(boolean isAddDevice)
    {
        this.isAddDevice = isAddDevice;
    }
    
    public boolean isAddDevice()
    {
        return isAddDevice;
    }
    
    /**
     * Goes through every entry in the shared SNMPParaInfoModel list and gives any entry with an
     * empty version the SNMPv1 default. It changes those shared entries, does not look at its
     * argument, and returns true in every case, so the rejection branches that call it never
     * trigger.
     */
    private boolean checkSnmpParaInfo(SnmpParaInfo snmpParaInfo)
    {
        List<SnmpParaInfo> snmpParaInfoList = SNMPParaInfoModel.getInstance().getParaInfoList();
        for(Iterator<SnmpParaInfo> iterator = snmpParaInfoList.iterator(); iterator.hasNext();)
        {
            SnmpParaInfo devInfo = iterator.next();
            
            if(isNull(devInfo.getVersion()))
            {
                devInfo.setVersion(SNMP_V1_VERSION);
                
            }               
        }
        return true;
    }
    
    /**
     * Maps exact version text, case-sensitive, to 0 for SNMPv1, 1 for SNMPv2 and 2 for SNMPv3; any
     * other text, null included, gives 0.
     */
    private int getSelectedVersion(String version)
    {
        int version_num = 0;
        if(SNMP_V1_VERSION.equals(version))
        {
            version_num = 0;
        }
        else if(SNMP_V2_VERSION.equals(version))
        {
            version_num = 1;
        }
        else if(SNMP_V3_VERSION.equals(version))
        {
            version_num = 2;
        }
        return version_num;
    }

    // 校验设备地址、名称、SNMP版本及团体名，并检查地址是否重复
    private DCErrorCode checkDevInfo(List<AccessDevInfoObj> m_oListDevInfo, AccessDevInfoObj accessDevInfoObj)
    {
        DCDebugTracer.trace("[ImportAccessDeviceDialog] checkDevInfo start");
        
        // The checks run in a fixed order and the first failure is returned, so a row with both a
        // bad address and a duplicate address reports only the address error.
        if (!validateAddress(accessDevInfoObj.getDevAddress(), false))
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_DEVICE_IP"));
        }

        // Names longer than 65 characters are rejected; a null name passes.
        if (accessDevInfoObj.getDevName() != null
                && accessDevInfoObj.getDevName().length() > 65)
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_DEVICE_NAME"));
        }
 
        if(isNull(accessDevInfoObj.getSNMPPara().getVersion()))
        {
            return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("SNMP_TABLE_VERSION"));
        }	       
               
        // Community checks apply only to versions other than SNMPv3. Each community must be
        // non-empty, and its decoded value may be at most 65 long; the get value is measured as a
        // String and the set value through an array length.
        if(!SNMP_V3_VERSION.equals(accessDevInfoObj.getSNMPPara().getSnmpVersion()))
        {
        	if (isNull(accessDevInfoObj.getSNMPPara().getGetCommunity())) {
				return new DCErrorCode(
						DCFrameWorkUtil
						.getLocalizedString("SNMP_TABLE_GET_COMMUNITY"));
			}else if (accessDevInfoObj.getSNMPPara().getGetCommunityAfterDecode().length() > 65) {
				return new DCErrorCode(
						DCFrameWorkUtil
						.getLocalizedString("SNMP_TABLE_GET_COMMUNITY"));
			}
	                
			if (isNull(accessDevInfoObj.getSNMPPara().getSetCommunity())) {
				return new DCErrorCode(
						DCFrameWorkUtil
						.getLocalizedString("SNMP_TABLE_SET_COMMUNITY"));
			}else if (accessDevInfoObj.getSNMPPara().getSetCommunityAfterDecode().length > 65) {
				return new DCErrorCode(
						DCFrameWorkUtil
						.getLocalizedString("SNMP_TABLE_SET_COMMUNITY"));
			}   
            
        }        

        // Matches on trimmed addresses only, so the same IP with different names or SNMP settings
        // still counts as a duplicate and gives code 2.
        Iterator<AccessDevInfoObj> iterator = m_oListDevInfo.iterator();

        while (iterator.hasNext())
        {
            AccessDevInfoObj devInfo = iterator.next();

            if (devInfo.getDevAddress().trim().equals(accessDevInfoObj.getDevAddress().trim()))
            {
            	return new DCErrorCode(2);
            }         
        }
        
        DCDebugTracer.trace("[ImportAccessDeviceDialog] checkDevInfo end..");
        // Code 0 tells both importers the row may be added.
        return new DCErrorCode(0);
    }
}
