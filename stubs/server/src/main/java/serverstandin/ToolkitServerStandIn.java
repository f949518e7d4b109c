// Stand-in for the toolkit server, which commands network devices and can't be had: a plain
// server that speaks the toolkit's TKCmdMSG protocol (a 24-byte header, then the encoded body) on
// the port that the toolkit's config gives (sysconfig.ini, [cfghost] defaultPort). It registers
// the client, answers each command with its reply type (com.huawei.te.toolkit), zero or empty
// and marked successful, and gives the toolkit the devices that the DC server stand-in holds as
// its NEs, with the subnets and NEs the toolkit adds, changes or deletes. Where the toolkit follows
// a long operation (a load, an activation, a rollback) through reports, it reports each object of
// the request done, then in the state the operation leaves it in; the transfer of an NE's logs is
// reported done into the file asked for. A list of returns, or of items that carry an NE id, that
// the reply would leave empty holds one for each NE of the request: a success, an idle item with
// its fields zero or empty. It logs NEs in and out as asked and reports their login state; as it
// cannot know which functions an NE's version supports, it reports each function unknown until
// the toolkit declares the NE's version supported, which it reports as the NE's change in the
// tree, with the support of each function. A TL1 command comes back in the NE's message
// window as the command sent. It keeps the boards added to an NE (in the store it shares with the
// DC server stand-in), reports each one added or deleted as the tree's change, and answers an NE's
// board query with them. A browse of the server's own disk lists the folders and files of this
// machine, a browse of the FTP server those of the server's directory (its FTP root). Every
// licence query is refused. It computes nothing that would come from a device.
package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnSetIsNEVersionSupportedReq;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitAddBDReq;
import com.huawei.te.toolkit.AsnToolkitAddNEReq;
import com.huawei.te.toolkit.AsnToolkitAddNERsp;
import com.huawei.te.toolkit.AsnToolkitDelBDReq;
import com.huawei.te.toolkit.AsnToolkitDelNEReq;
import com.huawei.te.toolkit.AsnToolkitDelSubnetReq;
import com.huawei.te.toolkit.AsnToolkitFileBrowseReq;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRsp;
import com.huawei.te.toolkit.AsnToolkitFileInfo;
import com.huawei.te.toolkit.AsnToolkitFuncIDAndSupport;
import com.huawei.te.toolkit.AsnToolkitGetBoardListInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetBoardListInfoRsp;
import com.huawei.te.toolkit.AsnToolkitGetLICInfoRsp;
import com.huawei.te.toolkit.AsnToolkitGetNEPropertyReq;
import com.huawei.te.toolkit.AsnToolkitGetNEPropertyRsp;
import com.huawei.te.toolkit.AsnToolkitGetSecuLogInfoRsp;
import com.huawei.te.toolkit.AsnToolkitGetTreeRsp;
import com.huawei.te.toolkit.AsnToolkitLoginNEReq;
import com.huawei.te.toolkit.AsnToolkitLogoutNEReq;
import com.huawei.te.toolkit.AsnToolkitNeLoginStateRpt;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;
import com.huawei.te.toolkit.AsnToolkitSecuLogCopyInfo;
import com.huawei.te.toolkit.AsnToolkitSecuLogCopyReq;
import com.huawei.te.toolkit.AsnToolkitSecuLogInfo;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;
import com.huawei.te.toolkit.AsnToolkitTL1CmdSendReq;
import com.huawei.te.toolkit.AsnToolkitTL1MsgRpt;
import com.huawei.te.toolkit.AsnToolkitTreeChangedRpt;
import com.beldatra.iview.util.DebugTracer;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public final class ToolkitServerStandIn
{
    private static final String PACKAGE = "com.huawei.te.toolkit.";

    /** msgType of a request, of the server's answer to it, of the client's registration. */
    private static final char TYPE_REQUEST = 1;

    private static final char TYPE_RESPONSE = 2;

    private static final char TYPE_REGISTER = 4;

    /** msgType of the client's keep-alive, which the stand-in echoes. */
    private static final char TYPE_KEEP_ALIVE = 6;

    /** msgType of a report that the server sends of its own accord. */
    private static final char TYPE_REPORT = 3;

    /** Reports go out this long after the response, so that the toolkit has handled it first. */
    private static final long REPORT_DELAY_MS = 300;

    /** The registration codes: one for a remote toolkit, one for a toolkit that started the server. */
    private static final char REG_CMD_CODE = 0x029a;

    private static final char AUTO_CMD_CODE = 0x022b;

    private static final int HEADER_LENGTH = 24;

    /** Node types of the toolkit's tree. */
    private static final int NODE_NE = 1;

    private static final int NODE_BOARD = 2;

    /**
     * The report of a change of the toolkit's tree, and its kinds: nodes added, changed, deleted,
     * queried.
     */
    private static final char TREE_CHANGED = 0x0116;

    private static final int TREE_ADDED = 1;

    private static final int TREE_EDITED = 2;

    private static final int TREE_DELETED = 3;

    private static final int TREE_QUERIED = 4;

    /** File types of a browse: a file, a folder. */
    private static final int FILE = 0;

    private static final int FOLDER = 1;

    /** The DC device domain whose devices the toolkit manages. */
    private static final int T2000_DOMAIN = 4;

    /**
     * code (hexadecimal), request type ("-" for none), reply type ("-" where the toolkit wants no
     * reply)
     */
    private static final String[] TABLE = {
        "000c AsnTkGetIsSupportReq AsnTkGetIsSupportRsp",
        "0101 AsnToolkitGetTreeReq AsnToolkitGetTreeRsp",
        "0102 AsnToolkitGetBoardListInfoReq AsnToolkitGetBoardListInfoRsp",
        "0103 AsnToolkitSetNEListInfoReq AsnSingleReturn",
        "0104 AsnToolkitLoginNEReq AsnToolkitLoginNERsp",
        "0105 AsnToolkitLogoutNEReq AsnSingleReturn",
        "0106 AsnToolkitLoginNESetReq AsnSingleReturn",
        "0107 AsnToolkitAddNEReq AsnToolkitAddNERsp",
        "0108 AsnToolkitDelNEReq AsnSingleReturn",
        "0109 AsnToolkitAddBDReq AsnToolkitAddBDRsp",
        "010a AsnToolkitDelBDReq AsnSingleReturn",
        "010c AsnToolkitGetNEPropertyReq AsnToolkitGetNEPropertyRsp",
        "010e AsnToolkitDelNEReq AsnSingleReturn",
        "010f - AsnToolkitClientQueryCanCloseRsp",
        "0110 - AsnToolkitClientQueryCanCloseRsp",
        "0111 AsnSetIsNEVersionSupportedReq AsnBulkReturn",
        "0112 AsnToolkitNodeChangedInfo AsnSingleReturn",
        "0113 AsnToolkitDelSubnetReq AsnSingleReturn",
        "0114 AsnToolkitNodeChangedInfo AsnSingleReturn",
        "011a AsnTkSwitchGatewayReq AsnTkSwitchGatewayRsp",
        "011d - AsnTkVersionCheckRsp",
        "0b01 AsnToolkitGetNESoftInfoReq AsnToolkitGetNESoftInfoRsp",
        "0b02 AsnToolkitNESoftCopyReq AsnBulkReturn",
        "0b03 AsnToolkitNESoftActivateReq AsnBulkReturn",
        "0b04 AsnToolkitNESoftStopReq AsnBulkReturn",
        "0b07 AsnToolkitNESoftSwitchReq AsnBulkReturn",
        "0b08 AsnToolkitBdRstTypeReq AsnToolkitBdRstTypeRsp",
        "0c01 AsnToolkitGetBDSoftInfoReq AsnToolkitGetBDSoftInfoRsp",
        "0c02 AsnToolkitBDSoftCopyReq AsnToolkitBDSoftCopyRsp",
        "0c03 AsnToolkitBDSoftActivateReq AsnToolkitBDSoftActivateRsp",
        "0c04 AsnToolkitBDSoftActivateReq AsnToolkitBDSoftStopRsp",
        "0c06 AsnToolkitGetIsBreakOperReq AsnToolkitGetIsBreakOperRsp",
        "0c08 AsnToolkitBdRstTypeReq AsnToolkitBdRstTypeRsp",
        "0f01 AsnToolkitTL1CmdSendReq AsnToolkitTL1CmdSendRsp",
        "0f02 AsnToolkitTL1SetVarAck -",
        "0f03 AsnToolkitTL1SetVarReq AsnToolkitTL1SetVarRsp",
        "0f07 AsnToolkitTL1NETabOperationReq AsnBulkReturn",
        "0f08 AsnToolkitTL1NETabOperationReq AsnBulkReturn",
        "0f0a AsnToolkitTL1LogReq -",
        "1006 AsnToolkitGetIsBreakOperReq AsnToolkitGetIsBreakOperRsp",
        "1007 AsnToolkitQueryReq AsnToolkitQueryRsp",
        "1008 AsnTkGetNeHealthInfoReq AsnTkGetNeHealthInfoRsp",
        "1013 AsnTkGetPkgFileInfoReq AsnTkGetPkgFileInfoRsp",
        "1101 AsnToolkitPatchGetInfoReq AsnToolkitPatchGetInfoRsp",
        "1102 AsnToolkitPatchSoftCopyReq AsnToolkitPatchSoftCopyRsp",
        "1104 AsnToolkitBdPatchActReq AsnToolkitPatchSoftCopyRsp",
        "1105 AsnToolkitBdPatchConfReq AsnToolkitPatchSoftCopyRsp",
        "1106 AsnToolkitBdPatchRbackReq AsnToolkitBdPatchRbackRsp",
        "1108 AsnToolkitQueryReq AsnToolkitQueryRsp",
        "1601 AsnToolkitSetFtpServerInfoReq AsnToolkitGetFtpServerInfoRsp",
        "1602 AsnToolkitSetFtpServerInfoReq AsnSingleReturn",
        "1606 - AsnSingleReturn",
        "1701 AsnToolkitFileBrowseReq AsnToolkitFileBrowseRsp",
        "1702 AsnToolkitFileBrowseReq AsnToolkitFileBrowseRsp",
        "1703 AsnToolkitFileCreateReq AsnSingleReturn",
        "1705 AsnToolkitGetFileVerReq AsnToolkitGetFileVerRsp",
        "1706 AsnTkGetPkgFileInfoReq AsnTkGetPkgFileInfoRsp",
        "1901 AsnToolkitGetSecuLogInfoReq AsnToolkitGetSecuLogInfoRsp",
        "1902 AsnToolkitSecuLogCopyReq AsnBulkReturn",
        "1903 AsnToolkitSecuLogRollbackReq AsnBulkReturn",
        "1e01 AsnTkGetPkgLoadInfoReq AsnTkGetPkgLoadInfoRsp",
        "1e02 AsnTkGetPkgFileInfoReq AsnTkGetPkgFileInfoRsp",
        "1e03 AsnTkPkgSetPkgReq AsnTkSetPkgRsp",
        "1e05 AsnTkPkgCopyReq AsnTkGetDelDbRsp",
        "1e06 AsnTkPkgCopyReq AsnBulkReturn",
        "1e07 AsnToolkitLoadBoardList AsnToolkitBDSoftCopyRsp",
        "1e08 AsnToolkitGetIsBreakOperReq AsnToolkitGetIsBreakOperRsp",
        "1e09 AsnTkPkgActAutoReq AsnBulkReturn",
        "1e0a AsnTkPkgActGroupReq AsnToolkitBDSoftCopyRsp",
        "1e0b AsnToolkitBDSoftActivateReq AsnToolkitBDSoftActivateRsp",
        "1e0c AsnTkPkgRBackReq AsnBulkReturn",
        "1e0d AsnTkPkgConfirmReq AsnBulkReturn",
        "1e0e AsnTkPkgNeVerChkReq AsnTkPkgNeVerChkRsp",
        "1e12 AsnTkGetPkgFileInfoReq AsnTkGetPkgFileInfoRsp",
        "1f01 AsnToolkitGetLICInfoReq AsnToolkitGetLICInfoRsp",
        "1f02 AsnToolkitLICCopyReq AsnToolkitLICCopyRsp",
        "1f05 AsnToolkitLICUpdateOKReq AsnToolkitLicenseRet",
        "2001 AsnTkSPHInfoQueryReq AsnTkSPHInfoQueryRsp",
        "2002 AsnTkSPHLoadReq AsnBulkReturn",
        "2003 AsnTkSPHActReq AsnBulkReturn",
        "2004 AsnTkSPHRollbackReq AsnBulkReturn",
    };

    /**
     * Long operations that the toolkit follows through state and progress reports of each object
     * (an NE, or a board of it) that the request names: command code, report code (both
     * hexadecimal), the state while the operation runs and the state that it leaves, and "+ne"
     * where the NE of each board is reported too. Each object is reported running at 100, then in
     * the state it is left in.
     */
    private static final String[] OPERATIONS = {
        "0b02 0b40 3 5",
        "0b03 0b40 4 1",
        "0b04 0b40 1 1",
        "0b07 0b40 6 1",
        "0c02 0c40 3 5",
        "0c03 0c40 4 1",
        "0c04 0c40 1 1",
        "1e06 1e41 5 3 +ne",
        "1e09 1e41 6 4",
        "1e0a 1e41 6 4 +ne",
        "1e0b 1e41 6 4 +ne",
        "1e0c 1e41 7 1 +ne",
        "1e0d 1e41 1 1",
        "1102 1140 3 4",
        "1104 1140 5 6",
        "1105 1140 1 1",
        "1106 1140 7 1",
        "2002 2040 2 3",
        "2003 2040 4 6",
        "2004 2040 5 1",
    };

    /** One line of OPERATIONS. */
    private static final class Operation
    {
        final char report;

        final int running;

        final int end;

        final boolean withNe;

        Operation(String[] arrPart)
        {
            report = (char) Integer.parseInt(arrPart[1], 16);
            running = Integer.parseInt(arrPart[2]);
            end = Integer.parseInt(arrPart[3]);
            withNe = arrPart.length > 4;
        }
    }

    private static final Map<Integer, Operation> OPERATION_REPORTS = new HashMap<Integer, Operation>();

    static
    {
        for (String strLine : OPERATIONS)
        {
            String[] arrPart = strLine.split(" ");
            OPERATION_REPORTS.put(Integer.valueOf(arrPart[0], 16), new Operation(arrPart));
        }
    }

    /** The FTP server's start and stop, and the report that each sends to the toolkit. */
    private static final char FTP_START = 0x1602;

    private static final char FTP_STOP = 0x1606;

    private static final char FTP_STARTED = 0x1604;

    private static final char FTP_STOPPED = 0x1605;

    /** tkFtpServState of a FTP server that is not running; 0 is running. */
    private static final int FTP_NOT_RUNNING = 1;

    /** The NE login state report, and the TL1 message report with its type of a command sent. */
    private static final char NE_LOGIN_STATE = 0x010b;

    private static final char TL1_MESSAGE = 0x0f41;

    private static final int TL1_COMMAND = 1;

    /**
     * The transfer of an NE's logs to a file, and the report of its state; the log states of a
     * transfer that runs and of none, and the protocol of a transfer over the NE's own channel.
     */
    private static final char LOG_COPY = 0x1902;

    private static final char LOG_STATE = 0x1942;

    private static final int LOG_COPYING = 2;

    private static final int LOG_ECC = 2;

    /**
     * The functions of the toolkit (the funcIDs that its windows work with) and their support
     * states: unknown, until the toolkit declares an NE's version supported.
     */
    private static final int[] FUNCTIONS = {11, 12, 13, 14, 15, 16, 17, 25, 26, 30, 31, 32};

    /** The state of an object that no operation of the toolkit runs on. */
    private static final int IDLE = 1;

    private static final int SUPPORTED = 1;

    private static final int UNKNOWN = 2;

    /** The licence commands: all refused. */
    private static final List<Integer> LICENCE = java.util.Arrays.asList(0x1f01, 0x1f02, 0x1f05);

    private static final Map<Integer, Class<? extends FStruct>[]> ENTRIES =
        new HashMap<Integer, Class<? extends FStruct>[]>();

    static
    {
        for (String strLine : TABLE)
        {
            String[] arrPart = strLine.split(" ");
            @SuppressWarnings("unchecked")
            Class<? extends FStruct>[] arrTypes = new Class[] {type(arrPart[1]), type(arrPart[2])};
            ENTRIES.put(Integer.valueOf(arrPart[0], 16), arrTypes);
        }
    }

    private final StandInStore m_oStore;

    /** The NEs logged in, and the NEs whose version the toolkit declared supported. */
    private final Set<BigInteger> m_oLoggedIn = Collections.synchronizedSet(new HashSet<BigInteger>());

    private final Set<BigInteger> m_oSupported = Collections.synchronizedSet(new HashSet<BigInteger>());

    private volatile ServerSocket m_oServerSocket = null;

    private final List<Socket> m_oConnections = new CopyOnWriteArrayList<Socket>();

    private byte m_byLastConnectId = 0;

    private final ScheduledExecutorService m_oReporter = Executors.newSingleThreadScheduledExecutor(
        new ThreadFactory()
        {
            public Thread newThread(Runnable oTask)
            {
                Thread oThread = new Thread(oTask, "ToolkitServerStandIn-reports");
                oThread.setDaemon(true);
                return oThread;
            }
        });

    public ToolkitServerStandIn(StandInStore oStore)
    {
        m_oStore = oStore;
    }

    private static Class<? extends FStruct> type(String strName)
    {
        if ("-".equals(strName))
        {
            return null;
        }
        try
        {
            return Class.forName(PACKAGE + strName).asSubclass(FStruct.class);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException("no toolkit message class " + strName, e);
        }
    }

    /**
     * @return the port that the toolkit connects to: [cfghost] defaultPort of its sysconfig.ini
     */
    public static int configuredPort()
    {
        String strPort = TKProfileFactory.getCfgString("cfghost", "defaultPort");
        return (null == strPort) ? TKCommUtility.DEFAULT_PORT : Integer.parseInt(strPort.trim());
    }

    /**
     * Listens on the address and takes connections until stop().
     *
     * @param iPort 0 for any free port
     * @return the port listened on
     */
    public int start(String strHost, int iPort) throws IOException
    {
        final ServerSocket oServerSocket = new ServerSocket(iPort, 50, InetAddress.getByName(strHost));
        m_oServerSocket = oServerSocket;
        m_oStore.addService("Toolkit server");
        Thread oAcceptor = new Thread(new Runnable()
        {
            public void run()
            {
                while (!oServerSocket.isClosed())
                {
                    try
                    {
                        final Socket oSocket = oServerSocket.accept();
                        oSocket.setTcpNoDelay(true);
                        m_oConnections.add(oSocket);
                        Thread oReader = new Thread(new Runnable()
                        {
                            public void run()
                            {
                                serve(oSocket);
                            }
                        }, "ToolkitServerStandIn-session " + oSocket.getRemoteSocketAddress());
                        oReader.setDaemon(true);
                        oReader.start();
                    }
                    catch (IOException e)
                    {
                        if (!oServerSocket.isClosed())
                        {
                            DebugTracer.trace(e);
                        }
                    }
                }
            }
        }, "ToolkitServerStandIn-accept");
        oAcceptor.setDaemon(true);
        oAcceptor.start();
        return oServerSocket.getLocalPort();
    }

    public void stop()
    {
        ServerSocket oServerSocket = m_oServerSocket;
        m_oServerSocket = null;
        try
        {
            if (null != oServerSocket)
            {
                oServerSocket.close();
            }
            for (Socket oSocket : m_oConnections)
            {
                oSocket.close();
            }
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
        }
    }

    private synchronized byte nextConnectId()
    {
        m_byLastConnectId = (byte) ((m_byLastConnectId % 127) + 1);
        return m_byLastConnectId;
    }

    private void serve(Socket oSocket)
    {
        byte byConnectId = 0;
        try
        {
            DataInputStream oIn = new DataInputStream(oSocket.getInputStream());
            OutputStream oOut = new BufferedOutputStream(oSocket.getOutputStream());
            byte[] arrHeader = new byte[HEADER_LENGTH];
            while (true)
            {
                try
                {
                    oIn.readFully(arrHeader);
                }
                catch (EOFException e)
                {
                    break;
                }
                char cCmdCode = (char) (((arrHeader[4] & 0xff) << 8) | (arrHeader[5] & 0xff));
                char cMsgType = (char) (((arrHeader[6] & 0xff) << 8) | (arrHeader[7] & 0xff));
                char cSequence = (char) (((arrHeader[8] & 0xff) << 8) | (arrHeader[9] & 0xff));
                int iLength = ((arrHeader[12] & 0xff) << 24) | ((arrHeader[13] & 0xff) << 16)
                    | ((arrHeader[14] & 0xff) << 8) | (arrHeader[15] & 0xff);
                byte[] arrBody = new byte[iLength];
                oIn.readFully(arrBody);
                if (TYPE_REGISTER == cMsgType && (REG_CMD_CODE == cCmdCode || AUTO_CMD_CODE == cCmdCode))
                {
                    byConnectId = nextConnectId();
                    send(oOut, byConnectId, cCmdCode, TYPE_RESPONSE, cSequence, null);
                }
                else if (TYPE_KEEP_ALIVE == cMsgType)
                {
                    send(oOut, byConnectId, cCmdCode, TYPE_KEEP_ALIVE, cSequence, null);
                }
                else if (TYPE_REQUEST == cMsgType)
                {
                    Class<? extends FStruct>[] arrTypes = ENTRIES.get(Integer.valueOf(cCmdCode));
                    if (null == arrTypes)
                    {
                        DebugTracer.trace("ToolkitServerStandIn: unknown command code " + Integer.toHexString(cCmdCode));
                        send(oOut, byConnectId, cCmdCode, TYPE_RESPONSE, cSequence, null);
                    }
                    else if (null != arrTypes[1])
                    {
                        FStruct oRequest = (null == arrTypes[0]) ? null : Codec.decode(arrBody, arrTypes[0]);
                        send(oOut, byConnectId, cCmdCode, TYPE_RESPONSE, cSequence,
                            answer(cCmdCode, oRequest, arrTypes[1]));
                        if (OPERATION_REPORTS.containsKey(Integer.valueOf(cCmdCode)) && null != oRequest)
                        {
                            reportLater(oOut, byConnectId, OPERATION_REPORTS.get(Integer.valueOf(cCmdCode)), oRequest);
                        }
                        if (FTP_START == cCmdCode || FTP_STOP == cCmdCode)
                        {
                            reportLater(oOut, byConnectId, (FTP_START == cCmdCode) ? FTP_STARTED : FTP_STOPPED, null);
                        }
                        FStruct oReport = report(cCmdCode, oRequest);
                        if (null != oReport)
                        {
                            reportLater(oOut, byConnectId, (0x0f01 == cCmdCode) ? TL1_MESSAGE : NE_LOGIN_STATE, oReport);
                        }
                        AsnToolkitTreeChangedRpt oChange = treeChange(cCmdCode, oRequest);
                        if (null != oChange)
                        {
                            reportLater(oOut, byConnectId, TREE_CHANGED, oChange);
                        }
                        if (LOG_COPY == cCmdCode && null != oRequest)
                        {
                            for (FStruct oState : logStates((AsnToolkitSecuLogCopyReq) oRequest))
                            {
                                reportLater(oOut, byConnectId, LOG_STATE, oState);
                            }
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            if (!oSocket.isClosed())
            {
                DebugTracer.trace(e);
            }
        }
        finally
        {
            m_oConnections.remove(oSocket);
            try
            {
                oSocket.close();
            }
            catch (IOException e)
            {
                DebugTracer.trace(e);
            }
        }
    }

    /**
     * Reports each object of the operation's request done: running at 100, then in the state the
     * operation leaves it in.
     */
    private void reportLater(final OutputStream oOut, final byte byConnectId, final Operation oOperation,
        FStruct oRequest)
    {
        final List<BigInteger[]> oObjects = objects(oRequest, oOperation.withNe);
        try
        {
            m_oReporter.schedule(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        for (BigInteger[] arrObject : oObjects)
                        {
                            for (int iState : new int[] {oOperation.running, oOperation.end})
                            {
                                AsnToolkitStateGuageRpt oReport = new AsnToolkitStateGuageRpt();
                                oReport.neID = arrObject[0];
                                oReport.slotID = arrObject[1];
                                oReport.guage = BigInteger.valueOf(100);
                                oReport.loadState = BigInteger.valueOf(iState);
                                send(oOut, byConnectId, oOperation.report, TYPE_REPORT, (char) 0, oReport);
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        DebugTracer.trace(e);
                    }
                }
            }, REPORT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
        catch (java.util.concurrent.RejectedExecutionException e)
        {
            DebugTracer.trace("ToolkitServerStandIn: reports dropped");
        }
    }

    /**
     * Sends the report, after the response that is being made.
     */
    private void reportLater(final OutputStream oOut, final byte byConnectId, final char cReport, final FStruct oBody)
    {
        try
        {
            m_oReporter.schedule(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        send(oOut, byConnectId, cReport, TYPE_REPORT, (char) 0, oBody);
                    }
                    catch (IOException e)
                    {
                        DebugTracer.trace(e);
                    }
                }
            }, REPORT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
        catch (java.util.concurrent.RejectedExecutionException e)
        {
            DebugTracer.trace("ToolkitServerStandIn: report dropped");
        }
    }

    /**
     * The objects that a request names, each as {NE id, slot id}, the slot -1 for the NE itself:
     * every message with an NE id (and its slot, when it has one), every slot inside such a
     * message, and every NE of a list of NE ids. With bWithNe, the NE of each board follows the
     * boards.
     */
    static List<BigInteger[]> objects(Object oRequest, boolean bWithNe)
    {
        List<BigInteger[]> oObjects = new ArrayList<BigInteger[]>();
        collectObjects(oRequest, null, false, oObjects, 0);
        if (bWithNe)
        {
            for (BigInteger[] arrBoard : new ArrayList<BigInteger[]>(oObjects))
            {
                addObject(oObjects, arrBoard[0], BigInteger.valueOf(-1));
            }
        }
        return oObjects;
    }

    private static void collectObjects(Object oMessage, BigInteger oNe, boolean bNeList, List<BigInteger[]> oObjects,
        int iDepth)
    {
        if (null == oMessage || iDepth > 8)
        {
            return;
        }
        if (oMessage instanceof Vector)
        {
            for (Object oItem : (Vector<?>) oMessage)
            {
                if (bNeList && oItem instanceof BigInteger)
                {
                    addObject(oObjects, (BigInteger) oItem, BigInteger.valueOf(-1));
                }
                else
                {
                    collectObjects(oItem, oNe, false, oObjects, iDepth + 1);
                }
            }
            return;
        }
        if (!(oMessage instanceof FStruct))
        {
            return;
        }
        BigInteger oOwnNe = (BigInteger) fieldValue(oMessage, "neID");
        BigInteger oSlot = (BigInteger) fieldValue(oMessage, "slotID");
        if (null != oOwnNe || (null != oNe && null != oSlot))
        {
            oNe = (null == oOwnNe) ? oNe : oOwnNe;
            addObject(oObjects, oNe, (null == oSlot) ? BigInteger.valueOf(-1) : oSlot);
        }
        for (Field oField : ZeroFill.fields(oMessage.getClass()))
        {
            try
            {
                Object oValue = oField.get(oMessage);
                if (oValue instanceof FStruct)
                {
                    collectObjects(oValue, oNe, "neIDList".equalsIgnoreCase(oField.getName()), oObjects, iDepth + 1);
                }
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object fieldValue(Object oMessage, String strName)
    {
        try
        {
            Object oValue = oMessage.getClass().getField(strName).get(oMessage);
            return (oValue instanceof BigInteger) ? oValue : null;
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }

    private static void addObject(List<BigInteger[]> oObjects, BigInteger oNe, BigInteger oSlot)
    {
        for (BigInteger[] arrObject : oObjects)
        {
            if (arrObject[0].equals(oNe) && arrObject[1].equals(oSlot))
            {
                return;
            }
        }
        oObjects.add(new BigInteger[] {oNe, oSlot});
    }

    /**
     * Writes one message: the toolkit's header, stamped with the server's clock, then the body.
     */
    private static void send(OutputStream oOut, byte byConnectId, char cCmdCode, char cMsgType, char cSequence,
        FStruct oBody) throws IOException
    {
        TKCmdMSG oMessage = new TKCmdMSG();
        oMessage.msgHead.connectID = byConnectId;
        oMessage.msgHead.cmdCode = cCmdCode;
        oMessage.msgHead.msgType = cMsgType;
        oMessage.msgHead.sequence = cSequence;
        if (null != oBody)
        {
            try
            {
                oMessage.content = Codec.encode(oBody);
            }
            catch (FStruException e)
            {
                DebugTracer.trace(e);
                oMessage.content = new byte[0];
            }
            oMessage.msgHead.contentLength = oMessage.content.length;
        }
        byte[] arrData = oMessage.toByte();
        Calendar oNow = Calendar.getInstance();
        arrData[16] = (byte) (oNow.get(Calendar.YEAR) >> 8);
        arrData[17] = (byte) oNow.get(Calendar.YEAR);
        arrData[18] = (byte) oNow.get(Calendar.MONTH);
        arrData[19] = (byte) oNow.get(Calendar.DAY_OF_MONTH);
        arrData[21] = (byte) oNow.get(Calendar.HOUR_OF_DAY);
        arrData[22] = (byte) oNow.get(Calendar.MINUTE);
        arrData[23] = (byte) oNow.get(Calendar.SECOND);
        synchronized (oOut)
        {
            oOut.write(arrData);
            oOut.flush();
        }
    }

    /**
     * @return the reply to the command
     */
    private FStruct answer(int iCmdCode, FStruct oRequest, Class<? extends FStruct> oReplyType)
    {
        FStruct oReply = ZeroFill.newReply(oReplyType);
        if (LICENCE.contains(Integer.valueOf(iCmdCode)))
        {
            perNe(oReply, oRequest, false);
            refuse(oReply);
            return oReply;
        }
        ZeroFill.markSuccess(oReply);
        switch (iCmdCode)
        {
            case 0x0101:
                tree((AsnToolkitGetTreeRsp) oReply);
                break;
            case 0x010c:
                neProperty((AsnToolkitGetNEPropertyReq) oRequest, (AsnToolkitGetNEPropertyRsp) oReply);
                break;
            case 0x0112:
            case 0x0114:
                if (null != oRequest)
                {
                    m_oStore.putSubnet((AsnToolkitNodeChangedInfo) oRequest);
                }
                break;
            case 0x0107:
                addNe((AsnToolkitAddNEReq) oRequest, (AsnToolkitAddNERsp) oReply);
                break;
            case 0x0108:
            case 0x010e:
                if (null != oRequest && null != ((AsnToolkitDelNEReq) oRequest).neID)
                {
                    m_oStore.deleteSubnet(((AsnToolkitDelNEReq) oRequest).neID.intValue());
                }
                break;
            case 0x0104:
                if (null != oRequest)
                {
                    m_oLoggedIn.add(((AsnToolkitLoginNEReq) oRequest).neID);
                }
                break;
            case 0x0105:
                if (null != oRequest)
                {
                    m_oLoggedIn.remove(((AsnToolkitLogoutNEReq) oRequest).neID);
                }
                break;
            case 0x0111:
                if (null != oRequest)
                {
                    AsnSetIsNEVersionSupportedReq oSet = (AsnSetIsNEVersionSupportedReq) oRequest;
                    for (Object oNe : oSet.neIDList)
                    {
                        if (oSet.isSetSupport)
                        {
                            m_oSupported.add((BigInteger) oNe);
                        }
                        else
                        {
                            m_oSupported.remove(oNe);
                        }
                    }
                }
                break;
            case 0x1901:
                // Each NE as no transfer has left it: every protocol and log type allowed, the
                // NE's own channel the one chosen.
                perNe(oReply, oRequest, true);
                for (Object oInfo : ((AsnToolkitGetSecuLogInfoRsp) oReply).seculogInfoList)
                {
                    ((AsnToolkitSecuLogInfo) oInfo).protocol = BigInteger.valueOf(LOG_ECC);
                }
                break;
            case 0x0113:
                if (null != oRequest && null != ((AsnToolkitDelSubnetReq) oRequest).subnetID)
                {
                    m_oStore.deleteSubnet(((AsnToolkitDelSubnetReq) oRequest).subnetID.intValue());
                }
                break;
            case 0x1601:
                m_oStore.applySettings(oReply);
                break;
            case 0x0109:
                addBoard((AsnToolkitAddBDReq) oRequest);
                break;
            case 0x010a:
                if (null != oRequest)
                {
                    m_oStore.deleteBoard(((AsnToolkitDelBDReq) oRequest).neID, ((AsnToolkitDelBDReq) oRequest).slotID);
                }
                break;
            case 0x0102:
                if (null != oRequest)
                {
                    ((AsnToolkitGetBoardListInfoRsp) oReply).nodeChangedInfoList.addAll(
                        m_oStore.boards(((AsnToolkitGetBoardListInfoReq) oRequest).neID));
                }
                break;
            case 0x1701:
                browse((AsnToolkitFileBrowseReq) oRequest, (AsnToolkitFileBrowseRsp) oReply);
                break;
            case 0x1702:
                ftpBrowse((AsnToolkitFileBrowseReq) oRequest, (AsnToolkitFileBrowseRsp) oReply);
                break;
            case 0x1602:
                if (null != oRequest)
                {
                    m_oStore.putSettings(oRequest);
                }
                m_oStore.putSetting("tkFtpServState", BigInteger.ZERO);
                break;
            case 0x1606:
                m_oStore.putSetting("tkFtpServState", BigInteger.valueOf(FTP_NOT_RUNNING));
                break;
            default:
                break;
        }
        perNe(oReply, oRequest, true);
        return oReply;
    }

    /**
     * Fills the lists of the reply (the reply itself, or its fields) that are still empty, for
     * each NE that the request names: a list of returns with its success or failure, a list of
     * items that carry an NE id with an item of that NE (and slot), idle, zero or empty otherwise.
     */
    private static void perNe(FStruct oReply, FStruct oRequest, boolean bSuccess)
    {
        List<BigInteger[]> oObjects = objects(oRequest, false);
        List<BigInteger[]> oNes = new ArrayList<BigInteger[]>();
        for (BigInteger[] arrObject : oObjects)
        {
            addObject(oNes, arrObject[0], BigInteger.valueOf(-1));
        }
        List<Vector<Object>> oLists = new ArrayList<Vector<Object>>();
        if (oReply instanceof AsnBulkReturn)
        {
            oLists.add(list(oReply));
        }
        for (Field oField : ZeroFill.fields(oReply.getClass()))
        {
            try
            {
                if (oField.get(oReply) instanceof Vector)
                {
                    oLists.add(list(oField.get(oReply)));
                }
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        for (Vector<Object> oList : oLists)
        {
            if (!oList.isEmpty())
            {
                continue;
            }
            if (oList instanceof AsnBulkReturn)
            {
                for (BigInteger[] arrNe : oNes)
                {
                    AsnOneReturn oDone = new AsnOneReturn();
                    oDone.id = arrNe[0];
                    oDone.ret = ZeroFill.all(new AsnSingleReturn());
                    oDone.ret.isSuccess = bSuccess;
                    oList.add(oDone);
                }
                continue;
            }
            Class<?> oItemType = itemType(oList);
            if (null == oItemType)
            {
                continue;
            }
            boolean bBoards = null != field(oItemType, "slotID");
            for (BigInteger[] arrObject : bBoards ? oObjects : oNes)
            {
                try
                {
                    Object oItem = ZeroFill.all(oItemType.getDeclaredConstructor().newInstance());
                    field(oItemType, "neID").set(oItem, arrObject[0]);
                    if (bBoards && arrObject[1].signum() >= 0)
                    {
                        field(oItemType, "slotID").set(oItem, arrObject[1]);
                    }
                    if (null != field(oItemType, "loadState"))
                    {
                        field(oItemType, "loadState").set(oItem, BigInteger.valueOf(IDLE));
                    }
                    if (bSuccess)
                    {
                        ZeroFill.markSuccess(oItem);
                    }
                    oList.add(oItem);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Vector<Object> list(Object oList)
    {
        return (Vector<Object>) oList;
    }

    /**
     * @return the type of the items of a list of the toolkit's messages (an XxxList holds Xxx) when
     *         they carry an NE id, else null
     */
    private static Class<?> itemType(Vector<Object> oList)
    {
        String strName = oList.getClass().getName();
        if (!strName.endsWith("List"))
        {
            return null;
        }
        try
        {
            Class<?> oType = Class.forName(strName.substring(0, strName.length() - "List".length()));
            return (FStruct.class.isAssignableFrom(oType) && null != field(oType, "neID")) ? oType : null;
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
    }

    /**
     * @return the public BigInteger field of the name, or null
     */
    private static Field field(Class<?> oType, String strName)
    {
        try
        {
            Field oField = oType.getField(strName);
            return (BigInteger.class == oField.getType()) ? oField : null;
        }
        catch (NoSuchFieldException e)
        {
            return null;
        }
    }

    /**
     * @return the report that the command brings about, or null: the login state of the NE logged
     *         in or out, the TL1 command sent as it comes back in the NE's message window
     */
    private static FStruct report(char cCmdCode, FStruct oRequest)
    {
        if (null == oRequest)
        {
            return null;
        }
        if (0x0104 == cCmdCode || 0x0105 == cCmdCode)
        {
            AsnToolkitNeLoginStateRpt oState = new AsnToolkitNeLoginStateRpt();
            oState.neID = (0x0104 == cCmdCode) ? ((AsnToolkitLoginNEReq) oRequest).neID
                : ((AsnToolkitLogoutNEReq) oRequest).neID;
            oState.isLogin = 0x0104 == cCmdCode;
            return oState;
        }
        if (0x0f01 == cCmdCode)
        {
            AsnToolkitTL1MsgRpt oMessage = new AsnToolkitTL1MsgRpt();
            oMessage.neID = ((AsnToolkitTL1CmdSendReq) oRequest).neID;
            oMessage.msgCont = ((AsnToolkitTL1CmdSendReq) oRequest).cmdContentString;
            oMessage.msgType = BigInteger.valueOf(TL1_COMMAND);
            return oMessage;
        }
        return null;
    }

    /**
     * @return the states that the transfer of each NE's logs reports: running at 100, then done,
     *         with the file, protocol and log type asked for
     */
    private static List<FStruct> logStates(AsnToolkitSecuLogCopyReq oRequest)
    {
        List<FStruct> oStates = new ArrayList<FStruct>();
        for (Object oItem : oRequest.copyInfoList)
        {
            AsnToolkitSecuLogCopyInfo oCopy = (AsnToolkitSecuLogCopyInfo) oItem;
            for (int iState : new int[] {LOG_COPYING, IDLE})
            {
                AsnToolkitSecuLogInfo oState = ZeroFill.all(new AsnToolkitSecuLogInfo());
                oState.neID = oCopy.neID;
                oState.loadState = BigInteger.valueOf(iState);
                oState.guage = BigInteger.valueOf(100);
                oState.protocol = oCopy.protocol;
                oState.downLoadType = oCopy.downLoadType;
                oState.fileName = oCopy.fileName;
                oState.ftpSvrIP = oCopy.ftpServer;
                oState.ftpSvrPort = oCopy.ftpPort;
                oState.userName = oCopy.userName;
                oState.userPwd = oCopy.userPwd;
                oStates.add(ZeroFill.all(oState));
            }
        }
        return oStates;
    }

    /**
     * @return the support state of each function for the NE
     */
    private List<AsnToolkitFuncIDAndSupport> support(BigInteger oNe)
    {
        List<AsnToolkitFuncIDAndSupport> oStates = new ArrayList<AsnToolkitFuncIDAndSupport>();
        for (int iFunction : FUNCTIONS)
        {
            AsnToolkitFuncIDAndSupport oState = new AsnToolkitFuncIDAndSupport();
            oState.funcID = BigInteger.valueOf(iFunction);
            oState.isSupport = BigInteger.valueOf(m_oSupported.contains(oNe) ? SUPPORTED : UNKNOWN);
            oStates.add(oState);
        }
        return oStates;
    }

    /**
     * A refused licence command: its returns say failure, and a list of returns that names no NE
     * holds one.
     */
    private static void refuse(FStruct oReply)
    {
        if (oReply instanceof AsnToolkitGetLICInfoRsp && ((AsnToolkitGetLICInfoRsp) oReply).ret.isEmpty())
        {
            AsnOneReturn oFailed = new AsnOneReturn();
            oFailed.id = BigInteger.ZERO;
            oFailed.ret = ZeroFill.all(new AsnSingleReturn());
            ((AsnToolkitGetLICInfoRsp) oReply).ret = new AsnBulkReturn();
            ((AsnToolkitGetLICInfoRsp) oReply).ret.add(oFailed);
        }
    }

    /**
     * The toolkit's tree: its subnets, and the DC server's devices of the T2000 domain as NEs
     * at the top.
     */
    private void tree(AsnToolkitGetTreeRsp oReply)
    {
        oReply.treeNodeInfoList.addAll(m_oStore.subnets());
        for (AsnDevInfo oDevice : m_oStore.devices(null))
        {
            if (T2000_DOMAIN == m_oStore.domainOf(oDevice))
            {
                oReply.treeNodeInfoList.add(neNode(oDevice));
            }
        }
    }

    /**
     * @return the node of the toolkit's tree of the DC server's device: an NE at the top, logged
     *         in or not, with the support state of each function
     */
    private AsnToolkitNodeChangedInfo neNode(AsnDevInfo oDevice)
    {
        AsnToolkitNodeChangedInfo oNode = ZeroFill.all(new AsnToolkitNodeChangedInfo());
        oNode.nodeType = BigInteger.valueOf(NODE_NE);
        oNode.fatherID = BigInteger.ZERO;
        oNode.nodeID = neId(oDevice);
        oNode.nodeName = oDevice.strDevName;
        oNode.isLogin = m_oLoggedIn.contains(oNode.nodeID);
        oNode.supportFuncIDList.addAll(support(oNode.nodeID));
        if (null != oDevice.oAsnT2000DevInfo)
        {
            oNode.gatewayAddress = oDevice.oAsnT2000DevInfo.strGatewayIP;
            oNode.gatewayPort = StandInStore.bytes(String.valueOf(oDevice.oAsnT2000DevInfo.iIPPort));
            oNode.gatewayType = BigInteger.valueOf(oDevice.oAsnT2000DevInfo.enGatewayType.value);
            oNode.userName = oDevice.oAsnT2000DevInfo.strUserName;
        }
        return oNode;
    }

    /**
     * An NE that the toolkit adds itself: kept as a node of its tree, and handed back as added.
     */
    private void addNe(AsnToolkitAddNEReq oRequest, AsnToolkitAddNERsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        AsnToolkitNodeChangedInfo oNode = ZeroFill.all(new AsnToolkitNodeChangedInfo());
        oNode.nodeType = BigInteger.valueOf(NODE_NE);
        oNode.nodeID = oRequest.neID;
        oNode.fatherID = oRequest.fatherID;
        oNode.nodeName = oRequest.neName;
        oNode.gatewayAddress = oRequest.neAddress;
        oNode.gatewayPort = oRequest.nePort;
        oNode.gatewayType = oRequest.neGNEType;
        oNode.userName = oRequest.userName;
        oNode.userPwd = oRequest.userPwd;
        m_oStore.putToolkitNe(oNode);
        oReply.nodeChangedInfoList.add(oNode);
    }

    private void neProperty(AsnToolkitGetNEPropertyReq oRequest, AsnToolkitGetNEPropertyRsp oReply)
    {
        if (null == oRequest || null == oRequest.neID)
        {
            return;
        }
        oReply.neID = oRequest.neID;
        oReply.supportFuncIDList.addAll(support(oRequest.neID));
        for (AsnDevInfo oDevice : m_oStore.devices(null))
        {
            if (oRequest.neID.equals(neId(oDevice)))
            {
                oReply.neName = oDevice.strDevName;
                if (null != oDevice.oAsnT2000DevInfo)
                {
                    oReply.gateAddress = oDevice.oAsnT2000DevInfo.strGatewayIP;
                    oReply.port = StandInStore.bytes(String.valueOf(oDevice.oAsnT2000DevInfo.iIPPort));
                    oReply.userName = oDevice.oAsnT2000DevInfo.strUserName;
                }
                return;
            }
        }
    }

    /**
     * A board added to an NE: kept as a node of the toolkit's tree, under its NE.
     */
    private void addBoard(AsnToolkitAddBDReq oRequest)
    {
        if (null == oRequest || null == oRequest.neID || null == oRequest.slotID)
        {
            return;
        }
        AsnToolkitNodeChangedInfo oBoard = ZeroFill.all(new AsnToolkitNodeChangedInfo());
        oBoard.nodeType = BigInteger.valueOf(NODE_BOARD);
        oBoard.fatherID = oRequest.neID;
        oBoard.nodeID = oRequest.slotID;
        if (null != oRequest.boardType)
        {
            oBoard.nodeName = oRequest.boardType;
        }
        m_oStore.putBoard(oRequest.neID, oBoard);
    }

    /**
     * @return the change of the toolkit's tree that the command brings about, or null: the board
     *         added, the board deleted, the boards of the NE that a query finds, the NEs whose
     *         version the toolkit declared supported or not, with the support of each function
     */
    private AsnToolkitTreeChangedRpt treeChange(char cCmdCode, FStruct oRequest)
    {
        AsnToolkitTreeChangedRpt oChange = new AsnToolkitTreeChangedRpt();
        if (0x0109 == cCmdCode && null != oRequest)
        {
            oChange.operateType = BigInteger.valueOf(TREE_ADDED);
            for (AsnToolkitNodeChangedInfo oBoard : m_oStore.boards(((AsnToolkitAddBDReq) oRequest).neID))
            {
                if (oBoard.nodeID.equals(((AsnToolkitAddBDReq) oRequest).slotID))
                {
                    oChange.nodeChangedInfoList.add(oBoard);
                }
            }
        }
        else if (0x010a == cCmdCode && null != oRequest)
        {
            AsnToolkitNodeChangedInfo oBoard = ZeroFill.all(new AsnToolkitNodeChangedInfo());
            oBoard.nodeType = BigInteger.valueOf(NODE_BOARD);
            oBoard.fatherID = ((AsnToolkitDelBDReq) oRequest).neID;
            oBoard.nodeID = ((AsnToolkitDelBDReq) oRequest).slotID;
            oChange.operateType = BigInteger.valueOf(TREE_DELETED);
            oChange.nodeChangedInfoList.add(oBoard);
        }
        else if (0x0102 == cCmdCode && null != oRequest)
        {
            oChange.operateType = BigInteger.valueOf(TREE_QUERIED);
            oChange.nodeChangedInfoList.addAll(m_oStore.boards(((AsnToolkitGetBoardListInfoReq) oRequest).neID));
        }
        else if (0x0111 == cCmdCode && null != oRequest)
        {
            oChange.operateType = BigInteger.valueOf(TREE_EDITED);
            for (AsnDevInfo oDevice : m_oStore.devices(null))
            {
                if (T2000_DOMAIN == m_oStore.domainOf(oDevice)
                    && ((AsnSetIsNEVersionSupportedReq) oRequest).neIDList.contains(neId(oDevice)))
                {
                    oChange.nodeChangedInfoList.add(neNode(oDevice));
                }
            }
        }
        return oChange.nodeChangedInfoList.isEmpty() ? null : oChange;
    }

    /**
     * A folder of the server's own disk, as the toolkit's file chooser browses it: the disk's
     * roots, the folder asked for (the first root when none is asked for), and the folders and
     * files in it.
     */
    private static void browse(AsnToolkitFileBrowseReq oRequest, AsnToolkitFileBrowseRsp oReply)
    {
        File[] arrRoots = File.listRoots();
        for (File oRoot : arrRoots)
        {
            oReply.rootList.add(StandInStore.bytes(oRoot.getPath()));
        }
        String strDir = StandInStore.text((null == oRequest) ? null : oRequest.dir);
        oReply.dir = StandInStore.bytes(strDir.isEmpty() ? arrRoots[0].getPath() : strDir);
        list(new File(StandInStore.text(oReply.dir)), oReply);
    }

    /**
     * A folder of the FTP server, as the toolkit's file chooser browses it: the server's directory
     * (the FTP root of the file transfer settings) as the one root "/", the folder asked for under
     * it ("/" when none is asked for), and the folders and files in it.
     */
    private void ftpBrowse(AsnToolkitFileBrowseReq oRequest, AsnToolkitFileBrowseRsp oReply)
    {
        oReply.rootList.add(StandInStore.bytes("/"));
        String strDir = StandInStore.text((null == oRequest) ? null : oRequest.dir);
        oReply.dir = StandInStore.bytes(strDir.isEmpty() ? "/" : strDir);
        File oRoot = m_oStore.fileRoot();
        list((null == oRoot) ? null : new File(oRoot, StandInStore.text(oReply.dir)), oReply);
    }

    /**
     * The folders and files of the folder into the browse's reply; a folder that can't be read
     * fails the browse.
     */
    private static void list(File oDir, AsnToolkitFileBrowseRsp oReply)
    {
        File[] arrFiles = (null == oDir) ? null : oDir.listFiles();
        if (null == arrFiles)
        {
            oReply.ret.isSuccess = false;
            return;
        }
        for (File oFile : arrFiles)
        {
            AsnToolkitFileInfo oInfo = new AsnToolkitFileInfo();
            oInfo.fileName = StandInStore.bytes(oFile.getName());
            oInfo.length = StandInStore.bytes(String.valueOf(oFile.length()));
            oInfo.time = StandInStore.bytes(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(oFile.lastModified())));
            oInfo.type = BigInteger.valueOf(oFile.isDirectory() ? FOLDER : FILE);
            oReply.fileList.add(oInfo);
        }
    }

    /** The NE id of a device: the one the client gave it, else its device id. */
    static BigInteger neId(AsnDevInfo oDevice)
    {
        if (null != oDevice.oAsnT2000DevInfo && null != oDevice.oAsnT2000DevInfo.iNeID)
        {
            return oDevice.oAsnT2000DevInfo.iNeID;
        }
        return oDevice.iDevId;
    }
}
