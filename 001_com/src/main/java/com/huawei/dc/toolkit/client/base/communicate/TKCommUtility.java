/*
 * Holds one shared TKComm connection to a toolkit server, plus the static helpers that use it.
 * init tries the configured server names in turn through connect until isConnected reports both
 * the connect and register states as 1. After that, each init call only raises refCount, and
 * dispose lowers it and closes the connection once it reaches zero. sendCommand and sendRequest
 * check isConnected, wrap the request in a header carrying the command code and receiving module,
 * and hand it to comm; synchronous replies are decoded into the caller's FStruct by getASNData.
 * writeLog queues traffic on comm's log task when the log settings allow it, and registered
 * notifiers hear of connection state changes.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import JACE.ASX.MessageBlock;
import JACE.Concurrency.Mutex;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKLogUtility;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.control.TKCommNotifier;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnTkVersionCheckRsp;
import com.huawei.te.toolkit.FStruDecoderFixUTC;

import java.util.ArrayList;
import java.util.Calendar;

import net.commustru.fstru.FStruct;

public class TKCommUtility {
    public static final Calendar   serverTime     = Calendar.getInstance();
    public static TKComm comm = null;
    /**
     * Number of users of comm: raised by connect on success and by each later init, lowered by
     * dispose, and set to zero by disconnect.
     */
    public static int  refCount = 0;

    public static final String DEFAULT_IP = "127.0.0.1";
    public static final int DEFAULT_PORT = 8999;
    public static final int DEFAULT_SSL_PORT = 13006;
    private static String connectIP = DEFAULT_IP;
    private static int connectPort = DEFAULT_PORT;
    private static int startServMark = -1;
    private static boolean startServException = false;
    
    public static final String toServer  = "send:";
    public static final String rspServer = "response:";
    public static final String evtServer = "report:";

    public static boolean isStartLocalServer = false;
    
    static Mutex logLockMutex = new Mutex();

    /**
     * Log identifier that TKLogManager returns for the last IP passed to connect; it appears in
     * every log header.
     */
    private static int connectServerID = 0;
    
    private static String usessl = "";
    
    /**
     * Set to true only around the connect call in SSL mode, so that connect records UseSSL as true
     * in tkconfig.ini.
     */
    public static boolean SSL_COMM = false;
    
    /**
     * Raw list of TKCommNotifier objects; addCommunicationNotifier keeps each notifier in it at
     * most once.
     */
    private static ArrayList connNotifierList = new ArrayList();
    
    /**
     * Synchronized so that concurrent callers cannot both see a null comm and open two
     * connections.
     */
    public static synchronized void init() {
    	TKLogUtility.init();
        // A live comm is shared: the call only counts one more user, and dispose must be called
        // once for each init.
        if (comm != null) {
            refCount ++;
            return;
        }
        ArrayList ipStrLst = Toolkit4T2kInterfaceMgr.getInstance().getTKServerNamelst();
        // Entries are tried in list order; the loop stops at the first server that connects and is
        // registered, and an exception on one entry only moves on to the next.
        for (int i=0; i < ipStrLst.size(); i++) {
	        try {
	        	// A comm left by an earlier entry that did not connect is closed before the next
	        	// entry is tried.
	        	if (comm != null) {
	        		comm.close();
	        		comm.removeListeners();
	        		comm = null;
	        	}
	        	String ipStr = (String)ipStrLst.get(i);
	        	// An empty or blank entry falls back to the loopback address 127.0.0.1.
	        	if (ipStr.trim().equals("")){ipStr = DEFAULT_IP;}
	            Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
	            if (inf != null) {
	            	String t2kIP = ipStr;
	            	String defaultPortStr = TKProfileFactory.getCfgString("cfghost", "defaultPort");
	            	String defaultSSLPortStr = TKProfileFactory.getCfgString("cfghost", "defaultSSLPort");
	            	// A missing or non-numeric port setting throws here, and the catch below skips
	            	// this server entry.
	            	int defaultPort = Integer.parseInt(defaultPortStr);
	            	int defaultSSLPort = Integer.parseInt(defaultSSLPortStr);
	            	TKLogManager.writeToFile("TKCommUtility->107");
	            	// SSL mode: 0 = plain, 1 = SSL, 2 = both
	            	if (inf.getSSLMode() == 0) {
	            		connect(t2kIP, defaultPort);
	            	} else if (inf.getSSLMode() == 1) {
	            		SSL_COMM = true;
	            		connect(t2kIP, defaultSSLPort);
	            		SSL_COMM = false;
	            	}else if (inf.getSSLMode() == 2){
	            		connect(t2kIP, defaultPort);
	            	}
	            }
	            if (isConnected()) {
	            	// Records which list entry actually connected, so the rest of the program
	            	// knows the active server.
	            	Toolkit4T2kInterfaceMgr.getInstance().setServerIP(ipStr);
	            	break;
	            }
	        }
	        catch (Exception e) {
	            DCDebugTracer.trace(e);
	        } 
        }
    }    

    /**
     * Builds a new TKComm, replacing the static comm, then polls its state every 1.5 s up to 20
     * times (about 30 s in total) until it is both connected and registered. Returns true on
     * success. On success it writes ip, port and UseSSL back to tkconfig.ini. If it fails while an
     * interface manager exists, it schedules the connector's reconnect timer and returns false.
     */
    public static boolean connect(String ipStr, int port) {
        connectServerID = TKLogManager.getConnectServerLog(ipStr);
        try {
            // display T2K server info
            if (TKMainFrame.instance != null) {
                TKMainFrame.instance.setStatusInfo1("Connecting to ToolKit Server:" + ipStr + ":" + port);
            }
        }
        catch (Exception e) {
            DCDebugTracer.trace(e);
        }

        boolean isSuccessConnect = false;
        try {
            isStartLocalServer = false;
            TKLogManager.writeToFile("Connecting to Toolkit Server:" + ipStr + "(" + port + ")");
            comm = new TKComm("TKCom", ipStr, port);
            comm.init(ipStr, port);
            for (int i=0; i<20; i++) {
                Thread.sleep(1500);
                byte cs = comm.getConnectState();
                byte reg = comm.getRegisterState();
                if (cs == 1 && reg == 1) {
                    refCount ++;
                    isSuccessConnect = true;
                    break;
                }
            }
            
            // Success is judged here by refCount, which the polling loop raises by one when the
            // connection comes up.
            if (refCount < 1) {
                TKLogManager.writeToFile("Connecting to Toolkit Server " + ipStr + " Failed!");  
                Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
                if (null != inf) {
                	comm.getConnector().addReConnectTimer();
                	TKLogManager.writeToFile("addReConnectTimer: comm");
                	return false;
                }
            }
            else {
            	isSuccessConnect = true;
                TKLogManager.writeToFile("Connecting to Toolkit Server " + ipStr + " Successfully!");
            }
            if (isSuccessConnect) {
            	TKProfileFactory.writeBackCommonStringProperty("tkconfig.ini", "option", "ip", "value", ipStr);
            	String portStr = String.valueOf(port);
            	TKProfileFactory.writeBackCommonStringProperty("tkconfig.ini", "option", "port", "value", portStr);
            	if (TKCommUtility.SSL_COMM) {
            		usessl = "true";
            	} else {
            		usessl = "false";
            	}
            	TKProfileFactory.writeBackCommonStringProperty("tkconfig.ini", "option", "UseSSL", "value", usessl);
            }
        }
        catch (Exception e) {
            DCDebugTracer.trace(e);
        } 
 
        // Runs whether the attempt succeeded or not, so the log manager always takes the connect
        // ID of the newest comm.
        TKLogManager.ConnectID = comm.getConnectID();
        // display T2K server info
        if (isSuccessConnect) {            
            if (null != TKMainFrame.instance)
           	    TKMainFrame.instance.setStatusInfo1("ToolKit Server:" + ipStr
           	    	+ ":" + port + "-" + comm.getConnectID());
        }
        return isSuccessConnect;
    }

    /**
     * Resets refCount to zero whatever the count was, then closes comm and waits 4 s. comm is
     * cleared, and true returned, only if the connect state has dropped to 0 by then; otherwise
     * comm stays set.
     */
    public static boolean disconnect() {
        refCount = 0;
        boolean disconnect = false;
        TKLogManager.writeToDebug("Comm disconnencting.............");
        try { 
            comm.close(); 
            Thread.sleep(4000);
            byte con = comm.getConnectState();
            if (con == 0) {
                disconnect = true;
                comm.removeListeners();
                comm = null;
            } 
        }
        catch (Exception e) { 
                DCDebugTracer.trace(e);
        } 
        TKLogManager.writeToDebug("Comm disconnencted.");
        return disconnect;
    }

    /**
     * Counterpart of init and connect: each call removes one user, and the connection is closed
     * only when no users remain. Settings are written back to the common profile file only when an
     * interface manager exists.
     */
    public static void dispose() {
        refCount --;
        if (comm != null && refCount <= 0) {
            try {
                comm.close();
                comm.removeListeners();
                comm = null;
                if (Toolkit4T2kInterfaceMgr.getInstance() != null)
                {
                	TKProfileFactory.writeBackCommonFile();
                }
            }
            catch (Exception e) {
                DCDebugTracer.trace(e);
            }
        }
    }

    /**
     * Decodes the message body in place into asnData with FStruDecoderFixUTC, and logs it as a
     * report (type 4). Returns false for a null message or any decoding exception, leaving asnData
     * possibly half filled.
     */
    public static boolean getASNData(TKCmdMSG dataPackage, FStruct asnData) {
        if (dataPackage == null) { return false; }

        try {
            byte[] bytes = dataPackage.getContent();
            FStruDecoderFixUTC dec = new FStruDecoderFixUTC(bytes);
            asnData.deserialize(dec);
			writeLog(dataPackage, asnData, 4, false);

            return true;
        }
        catch (Exception ex) {
            DCDebugTracer.trace(ex);
            return false;
        }
    }

    /**
     * Same decoding as the two-argument form, but the report log entry is written only when isLog
     * is true.
     */
    public static boolean getASNData(TKCmdMSG dataPackage, FStruct asnData, boolean isLog) {
        if (dataPackage == null) { return false; }

        try {
            byte[] bytes = dataPackage.getContent();
            FStruDecoderFixUTC dec = new FStruDecoderFixUTC(bytes);
            asnData.deserialize(dec);
            if (isLog)
            	writeLog(dataPackage, asnData, 4, false);
            return true;
        }
        catch (Exception ex) {
            DCDebugTracer.trace(ex);
            return false;
        }
    }
 
    private static void testAsnData(FStruct asnData){
    }

    /**
     * Sends a request and waits up to timeout for the reply, which is decoded into rsp. The
     * returned result is never null: failures set isSuccess false, an id from TKCommandResult and
     * a text from stringres.ini.
     */
    public static TKCommandResult sendCommand(FStruct req, FStruct rsp,
                                       char cmdCode, byte recvModule, int timeout) {
        TKCommandResult cr = new TKCommandResult();

        // Debug command codes send nothing and return a result that reports success, with rsp left
        // as the caller gave it.
        if (TKDebug.isDebugCmdCode(cmdCode)) {
            testAsnData(rsp);
            return cr;
        }

        if (!isConnected()) {
            cr.isSuccess = false;
            cr.rsultId = TKCommandResult.SEND_CMD_NULL_COMM;
            cr.resultInfo = TKResourceManager.getString("stringres.ini", "TKComm_Fail");
            if (comm != null)
                TKLogManager.writeToDebug("ConnState:"+comm.getConnectState()+"\t"
                                          +comm.getRegisterState());
            return cr;
        }

        TKCmdMSGHeader cmdMSGHead = new TKCmdMSGHeader();
        cmdMSGHead.cmdCode        = cmdCode;
        cmdMSGHead.receiverModule = recvModule;

        // comm.sendCommand fills cr itself; a null reply with cr still successful is treated as a
        // timeout below.
        TKCmdMSG data = comm.sendCommand(cmdMSGHead, req, null, timeout, cr);

        if (cr.isSuccess) {
        	if (data != null) {
        		cr.serverDateTime = data.msgHead.dateTime;
        		
        		
        		// Decoding is done without logging so that the reply is logged once, as a response
        		// (type 2), rather than as a report.
        		if (!getASNData(data, rsp, false)) {
        			cr.rsultId      = TKCommandResult.SEND_CMD_FAIL_PARSE_ASN;
        			cr.isSuccess    = false;
        			cr.resultInfo   = TKResourceManager.getString("stringres.ini", "FailParseAsn");
        		}
        		else 
        			{
					writeLog(data, rsp, 2, false);
        			}
        	}
        	else {
        		cr.rsultId   = TKCommandResult.SEND_CMD_TIME_OUT;
        		cr.isSuccess = false;
        		cr.resultInfo = TKResourceManager.getString("stringres.ini", "TimeOut");
        	}
        }

        return cr;
    }


    /**
     * Asynchronous form: the reply goes to responseReceiver, and the value comm.sendRequest gives
     * back is returned. When not connected, nothing is sent and the result is 0.
     */
    public static char sendRequest(FStruct req, char cmdCode, byte recvModule,
                                   TKResponseReceiver responseReceiver, int timeout) {
        if (!isConnected())
            return ((char)0);

        TKCmdMSGHeader cmdMSGHead = new TKCmdMSGHeader();
        cmdMSGHead.cmdCode        = cmdCode;
        cmdMSGHead.receiverModule = recvModule;

        return comm.sendRequest(cmdMSGHead, req, responseReceiver, timeout);
    }

    /**
     * Synchronized so that log entries are built and queued one at a time. msgType 1, 2 and 4
     * label the entry as request, response and report; any other value keeps the default label
     * "request".
     */
    public static synchronized void writeLog(TKCmdMSG data, FStruct asn, int msgType, boolean isWriteCmd) {
        boolean isWriteLog = isWriteLog(data, msgType);
        if (!isWriteLog)
            return;

        TKLogContent msg = new TKLogContent();
        msg.ASN1Type = asn;

        // Keeps the last three digits of the epoch milliseconds as the millisecond part, for
        // example 1234567 gives "00001234567" and then "567"; the "0000" prefix keeps the
        // substring valid for short values.
        String timeMillis = "0000" + System.currentTimeMillis();
        timeMillis = timeMillis.substring(timeMillis.length()-3);
        String msgTypeDesc = "request";
        switch (msgType) {
            case 1:  msgTypeDesc = "request"; break;
            case 2:  msgTypeDesc = "response"; break;
            case 4:  msgTypeDesc = "report"; break;
        }

        msg.header.append("\n\n[" + TKDebug.toTimeString(Calendar.getInstance()) + "." + timeMillis + " " +
                          connectServerID + "-" + data.msgHead.connectID + "." + "]" + msgTypeDesc + "\n" + data);

        // The entry is not written here; it is put on comm's log task queue, so comm must be set
        // when this runs.
        MessageBlock mb = new MessageBlock(msg);
        comm.logTask.put(mb, null);
    }

    private static boolean isWriteLog(TKCmdMSG data, int msgType) {
        // Commands whose code character appears in this fixed string are never logged, whatever
        // the settings.
        if ("**3841*".indexOf(String.valueOf(data.msgHead.cmdCode)) >= 0)
            return false;

        String writeFlagStr = TKProfileFactory.getCfgString("log", "writeFlag");
        String modelIDStr = TKProfileFactory.getCfgString("log", "modelID");
        String messageTypeStr = TKProfileFactory.getCfgString("log", "messageType");
        int messageType = 0;

        // If messageType is missing or not a number, it stays 0, and the bit test below then
        // rejects every message.
        try {
        	messageType = Integer.parseInt(messageTypeStr);
        }
        catch (Exception e) {
            DCDebugTracer.trace(e);
        }

        // Three checks must all pass. writeFlag must be "1". modelID must contain the receiving
        // module between asterisks, so module 3 needs "*3*". The messageType bit mask must include
        // msgType; for example, 6 logs responses (2) and reports (4) but not requests (1).
        return (writeFlagStr.equals("1") &&
                modelIDStr.indexOf("*" + data.msgHead.receiverModule + "*") >= 0 &&
                (messageType & msgType) > 0);
    }

    /**
     * Connected means both connect and register states equal 1; a comm that is open but not yet
     * registered counts as not connected.
     */
    public static boolean isConnected() {
        if (comm == null) {
            return false;
        }
        byte cs = comm.getConnectState();
        byte reg = comm.getRegisterState();
        return (cs == 1 && reg == 1);
    }
    
    public static void addCommunicationNotifier(TKCommNotifier notifier) {
    	if (!connNotifierList.contains(notifier)){
    		connNotifierList.add(notifier);
    	}
    }
    
    public static void removeCommunicationNotifier(TKCommNotifier notifier) {
    	connNotifierList.remove(notifier);
    }
    
    /**
     * Calls each registered notifier in list order, skipping null entries; the count is read once
     * before the loop.
     */
    protected static void notifyCommunication(boolean isConnected) {
    	int notifierCount = connNotifierList.size();
    	TKLogManager.writeToDebug("Notify Communication State:" + isConnected);
    	for (int i=0; i<notifierCount; i++) {
    		TKCommNotifier notifier = (TKCommNotifier)connNotifierList.get(i);
    		if (notifier != null) {
    			TKLogManager.writeToDebug("Communication Notifier:" + notifier.getClass());
    			notifier.notifyCommunication(isConnected);
    		}
    	}
    }

    /**
     * Asks the server for its version and compares it with the client's Version setting. Returns
     * an empty string when they match, when the client version cannot be read, or when the
     * server's reply reports failure. Otherwise returns a warning text, which includes both
     * versions only when no interface manager exists.
     */
    public static String getServerVersion(){
        String hint = "";
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        String clientVersion = "";
        
        try{
        	clientVersion = TKProfileFactory.getBaseCfgString("option", "Version");
        }catch(Exception e){
        	TKLogManager.writeToDebug("get clientVersion is exception.");
        	return "";
        }
    	
        AsnTkVersionCheckRsp verRsp = new AsnTkVersionCheckRsp();
        // version check command, sent to the toolkit module
        char cmdCode       = (char) 285;
        byte recvModule    = TKCommandCode.MODULEID_INFOMGR;
        // The request is null because the version check carries no request body; the reply waits
        // at most 30.
        TKCommandResult ret = TKCommUtility.sendCommand(null,verRsp,cmdCode,recvModule,30);
        if (!ret.isSuccess){
        	if (inf != null){
        		hint = TKRes.instance().getString("INT2000ServerVersion");
        	}else{
        		hint = TKRes.instance().getString("DifferentVersion");
        	}
        	TKLogManager.writeToDebug("AsnTkVersionCheckRsp is time out!");
        	return hint;
        }
    
        if (verRsp.ret.isSuccess){
        	String serverVersion = new String(verRsp.version);
            TKLogManager.writeToDebug("The Client version :" + clientVersion);
            TKLogManager.writeToDebug("The Server version :" + serverVersion);
            if (!clientVersion.equals(serverVersion)) {
            	if (inf != null){
            		hint = TKRes.instance().getString("INT2000ServerVersion");
            	}else{
            		hint = TKRes.instance().getString("DifferentVersion")+ 
                            TKRes.instance().getString("CLIENT") + clientVersion + 
                            TKRes.instance().getString("SERVER") + serverVersion;
            	}
                return hint;
            }
        }
        
        return hint;
    }
    
    /**
     * Passes the version check on to the interface manager when one exists, and otherwise to the
     * main frame.
     */
    public static void isTheSameVersion()
    {
    	Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
    	if (null != inf)
    	{
    		inf.isSameVersion();
    	}
    	else
    	{
    		TKMainFrame.instance.isSameVersion();
    	}
    }
}
