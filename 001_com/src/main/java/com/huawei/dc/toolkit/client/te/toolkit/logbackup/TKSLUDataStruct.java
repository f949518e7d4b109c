/*
 * Carries the settings of one log backup on top of the inherited load data: the chosen log type
 * and protocol, the FTP server address, port and login, the fixed operation codes, and file names
 * kept per protocol and per log kind.
 */
package com.huawei.dc.toolkit.client.te.toolkit.logbackup;

import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;

/**
 * 
 * Description：describe the necessary data for log backup 
   ClassName TKSLUDataStruct.java
 */
public class TKSLUDataStruct extends TKLoadDataStruct
{
    public int protocol=1; 
    public int logType=1; 
    
    /**
     * Selections start at -1, unlike the defaults of 1 given to protocol and logType above.
     */
    public int selectLogType =-1;
    public int selectedProtocol=-1;
    public String ftpSvrIP="";
    public int ftpSvrPort=0;
    public String userName="";
    public String userPwd="";
    
    public static final int  OperCopySLU =11; 
    public static final int  OperCopyOPER =12; 
    public static final int OperRoolback=2;                                
    public static final int OperSuccess=0;
    
    public String showFileName="";        
    public String FTPFileName_SEC="";
    public String FTPFileName_OPER="";
    public String HFCPFileName_SEC="";
    public String HFCPFileName_OPER="";	
}
