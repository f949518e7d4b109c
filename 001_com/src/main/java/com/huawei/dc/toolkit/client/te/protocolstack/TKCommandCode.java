/*
 * Defines the numeric codes for toolkit protocol messages: result states, one-byte module IDs, and
 * 16-bit command, event and report codes. In most blocks the base equals the module ID times 0x100
 * (for example 0xB gives 0xb00), and each code is that base plus a small offset. In most blocks,
 * commands use low offsets and events or reports start at 0x40. The class holds no state and has
 * no methods; other code compares message codes against these constants.
 */
package com.huawei.dc.toolkit.client.te.protocolstack;

/**
 * <p>TKCommandCode</p>
 *  消息上送参数定义
 */
public class TKCommandCode
{
	/**
	 * Status values are plain ints rather than chars: BEGIN 0, OK 1, FAILED 2.
	 */
	public static final int RESULT_BEGIN = 0x0;
	public static final int RESULT_OK = 0x1;
	public static final int RESULT_FAILED = 0x2;
	
	/**
	 * Module IDs are declared as byte, so each must stay within the signed byte range of -128 to
	 * 127. Every value shown, up to 0x23, fits without a cast. The values 0x2 to 0xA, 0x12, 0x18,
	 * 0x1b to 0x1d and 0x22 are not defined here.
	 */
	public static final byte MODULEID_INFOMGR = 0x1;
	public static final byte MODULEID_NESOFT = 0xB;
	public static final byte MODULEID_BDSOFT = 0xC;
	public static final byte MODULEID_CFGDATA = 0xD;
	public static final byte MODULEID_DBP = 0xe;
	public static final byte MODULEID_TL1 = 0xf;
	public static final byte MODULEID_SWP = 0x10;
	public static final byte MODULEID_NBP = 0x11;
	public static final byte MODULEID_LOG = 0x13;
	public static final byte MODULEID_SEARCHGATE = 0x14;
	public static final byte MODULEID_LED = 0x15;
	public static final byte MODULEID_FS = 0x16;
	public static final byte MODULEID_FILE = 0x17;
	public static final byte MODULEID_SECULOG = 0x19;
	public static final byte MODULEID_TBDBP = 0x1a;
	
	public static final byte MODULEID_SMPKGLOAD = 0x1e;
	public static final byte MODULEID_LICENSE = 0x1f;
	public static final byte MODULEID_SPH = 0x20;
	public static final byte MODULEID_SPCFUN = 0x21;
	
	public static final byte MODULEID_CUT = 0x23;
	
	// Information server
	//*******************************************************************************
	public static final char CMDCODE_BASE_INFOMGR = 0x100;
	/**
	 * No base is added here, so this code is 0x000c, outside the 0x100 information block that the
	 * following codes occupy.
	 */
	public static final char TOOLKIT_CMD_GETSUPPORT = 0xc;
	/**
	 * Each code is the char base plus an int offset, for example 0x100 + 0x01 = 0x101. Java
	 * accepts this as a char only because it is a constant expression that fits in 0 to 0xFFFF. A
	 * sum above 0xFFFF would not compile.
	 */
	public static final char TOOLKIT_CMD_GETNELISTINFO = CMDCODE_BASE_INFOMGR + 0x01;
	public static final char TOOLKIT_CMD_GETBDLISTINFO = CMDCODE_BASE_INFOMGR + 0x02;
	public static final char TOOLKIT_CMD_SETNELISTINFO = CMDCODE_BASE_INFOMGR + 0x03;
	public static final char TOOLKIT_CMD_LOGINNE = CMDCODE_BASE_INFOMGR + 0x04;
	public static final char TOOLKIT_CMD_LOGOUTNE = CMDCODE_BASE_INFOMGR + 0x05;
	public static final char TOOLKIT_CMD_LOGINNESET = CMDCODE_BASE_INFOMGR + 0x06;
	public static final char TOOLKIT_CMD_ADDNE = CMDCODE_BASE_INFOMGR + 0x07;

	/**
	 * Offsets in this block run consecutively from 0x01 to 0x1d with no gaps. A new information
	 * code would take 0x11e.
	 */
	public static final char TOOLKIT_CMD_DELNE = CMDCODE_BASE_INFOMGR + 0x08;
	public static final char TOOLKIT_CMD_ADDBD = CMDCODE_BASE_INFOMGR + 0x09;
	public static final char TOOLKIT_CMD_DELBD = CMDCODE_BASE_INFOMGR + 0x0a;
	public static final char TOOLKIT_CMD_RPTNEEVT = CMDCODE_BASE_INFOMGR + 0x0b;
	public static final char TOOLKIT_CMD_GETNEPROPERTY = CMDCODE_BASE_INFOMGR + 0x0c;
	public static final char TOOLKIT_CMD_NESUPPORT = CMDCODE_BASE_INFOMGR + 0x0d;
	public static final char TOOLKIT_CMD_DELNEQUERY = CMDCODE_BASE_INFOMGR + 0x0e;
	public static final char TOOLKIT_CMD_OPT_OBJS = CMDCODE_BASE_INFOMGR + 0x0f;
	public static final char TOOLKIT_CMD_QUENESTATEANDNUM = CMDCODE_BASE_INFOMGR + 0x10;
	public static final char TOOLKIT_CMD_SETISNEVERSIONSUPPORTED = CMDCODE_BASE_INFOMGR + 0x11;

	/**
	 * Subnet add, delete and edit are 0x112, 0x113 and 0x114. The node ID list code is 0x115.
	 */
	public static final char TOOLKIT_CMD_ADDSUBNET = CMDCODE_BASE_INFOMGR + 0x12;
	public static final char TOOLKIT_CMD_DELSUBNET = CMDCODE_BASE_INFOMGR + 0x13;
	public static final char TOOLKIT_CMD_EDITSUBNET = CMDCODE_BASE_INFOMGR + 0x14;
	public static final char TOOLKIT_CMD_GETNEIDLIST = CMDCODE_BASE_INFOMGR + 0x15;
    /** 网元拓扑改变了 */
	public static final char TOOLKIT_CMD_RPT_TREECHANGED = CMDCODE_BASE_INFOMGR + 0x16;
    /** 发现了新的网关网元 */
    public static final char TOOLKIT_CMD_RPT_GATEWAYNE = CMDCODE_BASE_INFOMGR + 0x17;
    /** 停止搜索网关网元 */
    public static final char TOOLKIT_CMD_STOPSEARCHNE = CMDCODE_BASE_INFOMGR + 0x18;
    /** 发现了非网关网元 */
	public static final char TOOLKIT_CMD_RPT_NOTGATEWAYNE = CMDCODE_BASE_INFOMGR + 0x19;
	/** 倒换网关网元 */
	public static final char TOOLKIT_CMD_SWITCH_GATEWAYNE = CMDCODE_BASE_INFOMGR + 0x1a;
	
	/**
	 * ACTMODE get and set are 0x11b and 0x11c. GETSERVERVERSION, at 0x11d, is the highest code in
	 * the 0x100 block.
	 */
	public static final char TOOLKIT_CMD_ACTMODE_GET = CMDCODE_BASE_INFOMGR + 0x1b;
	public static final char TOOLKIT_CMD_ACTMODE_SET = CMDCODE_BASE_INFOMGR + 0x1c;
	public static final char TOOLKIT_CMD_GETSERVERVERSION = CMDCODE_BASE_INFOMGR + 0x1d;
    
    /**
     * Like GETSUPPORT, this constant has no base added, so its value is plain 0x0009.
     */
    public static final char NEDL_RESULT_CMD_SWITCH= 0x09;// 网关网元倒换结果在网元下载和升级中用到
	
	// NE software server
	//*******************************************************************************
	public static final char CMDCODE_BASE_NESOFT = 0xb00;
	/**
	 * The base 0xb00 is MODULEID_NESOFT (0xB) times 0x100. Offsets 0x05 and 0x06 are not in this
	 * list; they are assigned further down to TOOLKIT_CMD_WILL_BREAK_NESOFT and
	 * TOOLKIT_CMD_NESOFT_OPER_NUMBER.
	 */
	public static final char TOOLKIT_CMD_GETNESOFTINFO = CMDCODE_BASE_NESOFT + 0x01;
	public static final char TOOLKIT_CMD_NESOFTCOPY = CMDCODE_BASE_NESOFT + 0x02;
	public static final char TOOLKIT_CMD_NESOFTACTIVATE = CMDCODE_BASE_NESOFT + 0x03;
	public static final char TOOLKIT_CMD_NESOFTSTOP = CMDCODE_BASE_NESOFT + 0x04;
	public static final char TOOLKIT_CMD_NESOFTSWITCH = CMDCODE_BASE_NESOFT + 0x07;
	public static final char TOOLKIT_CMD_NEQUERYRESTYPE = CMDCODE_BASE_NESOFT + 0x08;
	
	/**
	 * Reports in this block start at offset 0x40 and run from 0xb40 to 0xb44, well clear of the
	 * command offsets 0x01 to 0x08.
	 */
	public static final char NEDL_CMD_RPTGUAGE = CMDCODE_BASE_NESOFT + 0x40;
	public static final char NEDL_CMD_RPTSTATE = CMDCODE_BASE_NESOFT + 0x41;
	public static final char NEDL_CMD_SOFTRPTEVT = CMDCODE_BASE_NESOFT + 0x42;
	public static final char NEDL_CMD_RPT_FILECOPYRESULT = CMDCODE_BASE_NESOFT + 0x43;
	public static final char NEDL_CMD_RPT_OPER_RESULT = CMDCODE_BASE_NESOFT + 0x44;
	
	// Config data server
	//********************************************************************************
	public static final char TOOLKIT_CMD_CD_BASE = 0xd00;
	/**
	 * The base 0xd00 matches MODULEID_CFGDATA (0xD). Offsets 0x04 and 0x05 are assigned further
	 * down, to WILL_BREAK_DBCFG and CD_OPER_NUMBER.
	 */
	public static final char TOOLKIT_CMD_GETCDINFO = TOOLKIT_CMD_CD_BASE + 0x01;
	public static final char TOOLKIT_CMD_CDCOPY = TOOLKIT_CMD_CD_BASE + 0x02;
	public static final char TOOLKIT_CMD_CDSTOP = TOOLKIT_CMD_CD_BASE + 0x03;
	
	/**
	 * Config data reports are 0xd40 (gauge), 0xd41 (state) and 0xd42 (event).
	 */
	public static final char TOOLKIT_CMD_CFGDATARPTGUAGE = TOOLKIT_CMD_CD_BASE + 0x40;
	public static final char TOOLKIT_CMD_CFGDATARPTSTATE = TOOLKIT_CMD_CD_BASE + 0x41;
	public static final char TOOLKIT_CMD_CFGDATARPTEVT = TOOLKIT_CMD_CD_BASE + 0x42;
	
	// Board software server
	//********************************************************************************
	public static final char TOOLKIT_CMD_BASE = 0xc00;
	/**
	 * Despite its generic name, TOOLKIT_CMD_BASE is the board software base 0xc00, which matches
	 * MODULEID_BDSOFT (0xC). Offsets 0x06 and 0x07 are assigned further down, to WILL_BREAK_BDSOFT
	 * and BD_OPER_NUMBER.
	 */
	public static final char TOOLKIT_CMD_GETBDSOFTINFO = TOOLKIT_CMD_BASE + 0x01;
	public static final char TOOLKIT_CMD_BDSOFTCOPY = TOOLKIT_CMD_BASE + 0x02;
	public static final char TOOLKIT_CMD_BDSOFTACTIVATE = TOOLKIT_CMD_BASE + 0x03;
	public static final char TOOLKIT_CMD_BDSOFTSTOP = TOOLKIT_CMD_BASE + 0x04;
	public static final char TOOLKIT_CMD_SETBDSOFTINFO = TOOLKIT_CMD_BASE + 0x05;
	public static final char TOOLKIT_CMD_GETRESETTYPE = TOOLKIT_CMD_BASE + 0x08;
	
	/**
	 * Board events run from 0xc40 to 0xc45.
	 */
	public static final char TOOLKIT_EVT_BDSOFTGUAGE = TOOLKIT_CMD_BASE + 0x40;
	public static final char TOOLKIT_EVT_BDSOFTSTATE = TOOLKIT_CMD_BASE + 0x41;
	public static final char TOOLKIT_EVT_BDSOFTEVENT = TOOLKIT_CMD_BASE + 0x42;
	public static final char TOOLKIT_EVT_BDSOFTONEFILECOPYRESULT = TOOLKIT_CMD_BASE + 0x43;
	public static final char TOOLKIT_EVT_BD_RESET = TOOLKIT_CMD_BASE + 0x44;
    public static final char TOOLKIT_EVT_BD_NOTICE = TOOLKIT_CMD_BASE + 0x45;
	
	// TL1
	//*******************************************************************************
	public static final char CMDCODE_BASE_TL1 = 0xf00;
	/**
	 * The base 0xf00 matches MODULEID_TL1 (0xf). TOOLKIT_EVT_TL1_SET_VAR, at 0xf02, carries an EVT
	 * prefix but sits among the command offsets below 0x40.
	 */
	public static final char TOOLKIT_CMD_TL1_SEND_SCRIPT = CMDCODE_BASE_TL1 + 0x01;
	public static final char TOOLKIT_EVT_TL1_SET_VAR = CMDCODE_BASE_TL1 + 0x02;
	public static final char TOOLKIT_CMD_TL1_SETVALUE = CMDCODE_BASE_TL1 + 0x03;
	public static final char TOOLKIT_CMD_TL1_SCRIPT_PAUSE= CMDCODE_BASE_TL1 + 0x04;
	public static final char TOOLKIT_CMD_TL1_SCRIPT_RUN= CMDCODE_BASE_TL1 + 0x05;
	public static final char TOOLKIT_CMD_TL1_SCRIPT_STOP= CMDCODE_BASE_TL1 + 0x06;
	public static final char TOOLKIT_CMD_TL1_OPEN_NETAB= CMDCODE_BASE_TL1 + 0x07;
	public static final char TOOLKIT_CMD_TL1_CLOASE_NETAB= CMDCODE_BASE_TL1 + 0x08;
	public static final char TOOLKIT_CMD_TL1_SCRIPT_STATE= CMDCODE_BASE_TL1 + 0x09;
	public static final char TOOLKIT_CMD_TL1_LOG = CMDCODE_BASE_TL1 + 0x0A;
	
	/**
	 * TL1 events are 0xf41 to 0xf44. Offset 0x40 is left unassigned in this block.
	 */
	public static final char TOOLKIT_EVT_TL1_MSG_REPORT = CMDCODE_BASE_TL1 + 0x41;
	public static final char TOOLKIT_EVT_TL1_LOG = CMDCODE_BASE_TL1 + 0x42;
	public static final char TOOLKIT_EVT_TL1_SCRIPT_STATE = CMDCODE_BASE_TL1 + 0x43;
	public static final char TOOLKIT_EVT_TL1_CLEAR = CMDCODE_BASE_TL1 + 0x44;
	//***************************************************************************
	
	//Software Package Server
	//***************************************************************************
	public static final char CMDCODE_BASE_SWP = 0x1000;
	/**
	 * The base 0x1000 matches MODULEID_SWP (0x10). Declaration order is not numeric order:
	 * SETSWPINFO (0x1005) comes before SWPCOPY (0x1002). Only the value matters when codes are
	 * compared.
	 */
	public static final char TOOLKIT_CMD_GETSWPINFO = CMDCODE_BASE_SWP + 0x01;
	public static final char TOOLKIT_CMD_SETSWPINFO = CMDCODE_BASE_SWP + 0x05;
	public static final char TOOLKIT_CMD_SWPCOPY = CMDCODE_BASE_SWP + 0x02;
	public static final char TOOLKIT_CMD_SWPACTIVATE = CMDCODE_BASE_SWP + 0x03;
	public static final char TOOLKIT_CMD_SWPROLLBACK = CMDCODE_BASE_SWP + 0x04;
	/**
	 * Health check is 0x1008. Offsets 0x06 and 0x07 are assigned further down, and the version and
	 * diffuse codes jump to 0x1013 through 0x1016, leaving 0x100b to 0x1012 unassigned.
	 */
	public static final char TOOLKIT_CMD_SP_HEALTH = CMDCODE_BASE_SWP + 0x08; //健康检查
	public static final char TOOLKIT_CMD_SWPGETPKGVER = CMDCODE_BASE_SWP + 0x13; //获取软件包版本
	public static final char TOOLKIT_CMD_CREATEDIFFUSE = CMDCODE_BASE_SWP + 0x14; //创建差异补丁 
	public static final char TOOLKIT_CMD_CANCELDIFFUSE = CMDCODE_BASE_SWP + 0x15; //取消
	public static final char TOOLKIT_CMD_QUERYDIFFUSE = CMDCODE_BASE_SWP + 0x16; //查询差异补丁 
	
	/**
	 * Copy to memory is 0x1009 and commit is 0x100a; both fill the gap below 0x1013.
	 */
	public static final char TOOLKIT_CMD_SP_COPYMEM = CMDCODE_BASE_SWP + 0x09;  //复制到内存中
	public static final char TOOLKIT_CMD_SP_COMMIT = CMDCODE_BASE_SWP + 0x0a;  //提交
	
	/**
	 * Software package events are 0x1040 to 0x1044, then 0x1046. Offset 0x45 is not defined in
	 * this block.
	 */
	public static final char TOOLKIT_EVT_SWPGUAGE = CMDCODE_BASE_SWP + 0x40;
	public static final char TOOLKIT_EVT_SWPSTATE = CMDCODE_BASE_SWP + 0x41;
	public static final char TOOLKIT_EVT_SWPEVENT = CMDCODE_BASE_SWP + 0x42;
	public static final char TOOLKIT_EVT_SWPONEFILECOPYRESULT = CMDCODE_BASE_SWP + 0x43;
	public static final char TOOLKIT_EVT_SWPEVENT_LOADSUCC = CMDCODE_BASE_SWP + 0x44;
	public static final char TOOLKIT_EVT_SWPEVENT_RESULT = CMDCODE_BASE_SWP + 0x46;
	
	//Database package Server
	//***************************************************************************
	public static final char CMDCODE_BASE_DBPACKET = 0xe00;
	/**
	 * The base 0xe00 matches MODULEID_DBP (0xe). Offsets 0x06 and 0x07 are defined further down,
	 * to WILL_BREAK_DBPCK and DBP_OPER_NUMBER.
	 */
	public static final char TOOLKIT_CMD_GETDBPINFO = CMDCODE_BASE_DBPACKET + 0x01;
	public static final char TOOLKIT_CMD_DBPCOPY = CMDCODE_BASE_DBPACKET + 0x02;
	public static final char TOOLKIT_CMD_DBPROLLBACK = CMDCODE_BASE_DBPACKET + 0x03;
	public static final char TOOLKIT_CMD_DBPACTIVE = CMDCODE_BASE_DBPACKET + 0x04;
	public static final char TOOLKIT_CMD_SETDBPINFO = CMDCODE_BASE_DBPACKET + 0x05;
	public static final char TOOLKIT_CMD_GETUSINGNUM = CMDCODE_BASE_DBPACKET + 0x08;
	
	/**
	 * The order here is event 0xe40, gauge 0xe41, state 0xe42. This differs from the NE software
	 * and board blocks, where gauge is at 0x40 and event at 0x42.
	 */
	public static final char TOOLKIT_RPT_DBPEVENT = CMDCODE_BASE_DBPACKET + 0x40;
	public static final char TOOLKIT_RPT_DBPGUAGE = CMDCODE_BASE_DBPACKET + 0x41;
	public static final char TOOLKIT_RPT_DBPSTATE = CMDCODE_BASE_DBPACKET + 0x42;
	
	//Time backup server
	//****************************************************************************
	public static final char CMDCODE_BASE_TIMERBAK = 0x1a00;
	
	/**
	 * The base 0x1a00 equals MODULEID_TBDBP (0x1a) times 0x100. GET is 0x1a02 and is declared
	 * before SET, which is 0x1a01.
	 */
	public static final char TOOLKIT_CMD_TIMERBAK_GET = CMDCODE_BASE_TIMERBAK + 0x02;
	public static final char TOOLKIT_CMD_TIMERBAK_SET = CMDCODE_BASE_TIMERBAK + 0x01;
	
	/**
	 * Timer backup events use low offsets 0x03 to 0x06 rather than 0x40. GETTIME follows at
	 * 0x1a07, and TOOLKIT_LOG_TIMERBAK is assigned 0x1a10 much further down.
	 */
	public static final char TOOLKIT_EVT_TIMERBAK_ERREVENT = CMDCODE_BASE_TIMERBAK + 0x03;
	public static final char TOOLKIT_EVT_TIMERBAK_GUARD = CMDCODE_BASE_TIMERBAK + 0x04;
	public static final char TOOLKIT_EVT_TIMERBAK_STATE = CMDCODE_BASE_TIMERBAK + 0x05;
	public static final char TOOLKIT_EVT_TIMERBAK_RPT = CMDCODE_BASE_TIMERBAK + 0x06;
	public static final char TOOLKIT_CMD_TIMERBAK_GETTIME= CMDCODE_BASE_TIMERBAK + 0x07;

	// Board patch server
	//****************************************************************************
	public static final char CMDCODE_BASE_PATCH = 0x1100;
	/**
	 * The base 0x1100 matches MODULEID_NBP (0x11). Patch commands use offsets 0x01, 0x02, 0x04,
	 * 0x05, 0x06 and 0x08, which leaves 0x03 and 0x07 unassigned.
	 */
	public static final char BD_PATCH_CMD_GETINFO = CMDCODE_BASE_PATCH + 0x01;
	public static final char BD_PATCH_CMD_LOAD = CMDCODE_BASE_PATCH + 0x02;
	public static final char BD_PATCH_CMD_ACT = CMDCODE_BASE_PATCH + 0x04;
	public static final char BD_PATCH_CMD_FINISH = CMDCODE_BASE_PATCH + 0x05;
	public static final char BD_PATCH_CMD_ROLLBACK = CMDCODE_BASE_PATCH + 0x06;
	public static final char BD_PATCH_CMD_GET_LDNUM = CMDCODE_BASE_PATCH + 0x08;
	
	/**
	 * Patch events run from 0x1140 (copy gauge) to 0x1143 (result).
	 */
	public static final char BD_PATCH_EVT_COPYGUAGE = CMDCODE_BASE_PATCH + 0x40;
	public static final char BD_PATCH_EVT_ERREVENT = CMDCODE_BASE_PATCH + 0x41;
	public static final char BD_PATCH_EVT_INFO = CMDCODE_BASE_PATCH + 0x42;
	public static final char BD_PATCH_EVT_RESULT = CMDCODE_BASE_PATCH + 0x43;

	// Log server
	//****************************************************************************
	public static final char TOOLKIT_CMD_BASE_LOG = 0x1300;
	/**
	 * The base 0x1300 matches MODULEID_LOG (0x13). TOOLKIT_EVT_LOG_LOGSUM uses the low offset
	 * 0x03, so it sits at 0x1303 next to the commands.
	 */
	public static final char TOOLKIT_CMD_LOG_GETLOGLIST = TOOLKIT_CMD_BASE_LOG + 0x01;
	public static final char TOOLKIT_CMD_LOG_SAVE = TOOLKIT_CMD_BASE_LOG + 0x02;
	public static final char TOOLKIT_EVT_LOG_LOGSUM = TOOLKIT_CMD_BASE_LOG + 0x03;
	
	/**
	 * Error reports, the upgrade report and the log forward continue consecutively from 0x1304 to
	 * 0x1307.
	 */
	public static final char TOOLKIT_CMD_RPT_SAVE_ERROR = TOOLKIT_CMD_BASE_LOG + 0x04;
	public static final char TOOLKIT_CMD_RPT_QUERY_ERROR = TOOLKIT_CMD_BASE_LOG + 0x05;
	public static final char TOOLKIT_CMD_UPGRADE_REPORT = TOOLKIT_CMD_BASE_LOG + 0x06;
	public static final char TOOLKIT_CMD_RPT_LOG2T2000 = TOOLKIT_CMD_BASE_LOG + 0x07;
	
	//Search Gateway Server
	//***************************************************************************
	public static final char TOOLKIT_CMD_BASE_SEARCHGATE = 0x1400;
	/**
	 * The only search-gateway code is 0x1401, under a base matching MODULEID_SEARCHGATE (0x14).
	 */
	public static final char TOOLKIT_CMD_SEARCHGATE = TOOLKIT_CMD_BASE_SEARCHGATE + 0x01;

	//LED TEST Server
	//***************************************************************************
	public static final char TOOLKIT_CMD_BASE_LED_TEST = 0x1500;
	/**
	 * The only LED test code is 0x1501, under a base matching MODULEID_LED (0x15).
	 */
	public static final char TOOLKIT_CMD_LED_TEST = TOOLKIT_CMD_BASE_LED_TEST + 0x01;
	
	//FTPSERVER SETTING 
	//***************************************************************************
	public static final char CMDCODE_BASE_FS = 0x1600;
	/**
	 * The base 0x1600 matches MODULEID_FS (0x16). The FTP running and stop events, 0x1604 and
	 * 0x1605, are interleaved with commands, and the stop command comes after them at 0x1606.
	 */
	public static final char TOOLKIT_CMD_GETFSINFO = CMDCODE_BASE_FS + 0x01;
	public static final char TOOLKIT_CMD_SETFSINFO = CMDCODE_BASE_FS + 0x02;
	public static final char TOOLKIT_CMD_RPT_STARTUP= CMDCODE_BASE_FS + 0x03;
	public static final char TOOLKIT_EVT_FTP_RUNNING = CMDCODE_BASE_FS + 0x04;
	public static final char TOOLKIT_EVT_FTP_STOP = CMDCODE_BASE_FS + 0x05;
	public static final char TOOLKIT_CMD_FTP_STOP= CMDCODE_BASE_FS + 0x06;

	
	/**
	 * The base 0x1f00 matches MODULEID_LICENSE (0x1f). License reports use low offsets 0x04 and
	 * 0x06 to 0x08, not 0x40.
	 */
	public static final char CMDCODE_BASE_LICENSE = 0x1f00;
	public static final char TOOLKIT_CMD_GETLICENSEINFO = CMDCODE_BASE_LICENSE + 0x01;
	public static final char TOOLKIT_CMD_BAKLOADLICENSE = CMDCODE_BASE_LICENSE + 0x02;	
	
	public static final char TOOLKIT_CMD_STOPBAKLOADLICENSE = CMDCODE_BASE_LICENSE + 0x03;
	public static final char TOOLKIT_RPT_LICENUPDATECONFIRM = CMDCODE_BASE_LICENSE + 0x04;
	public static final char TOOLKIT_CMD_AFFIRMUPDATE = CMDCODE_BASE_LICENSE + 0x05;
	public static final char TOOLKIT_RPT_LICENSEGUAGE = CMDCODE_BASE_LICENSE + 0x06;
	public static final char TOOLKIT_RPT_LICENSESTATE = CMDCODE_BASE_LICENSE + 0x07;
	public static final char TOOLKIT_RPT_LICENSERPTEVT = CMDCODE_BASE_LICENSE + 0x08;
	
	/**
	 * This group fills offsets left open in the earlier blocks. For example, 0xb00 + 0x05 = 0xb05
	 * falls between NESOFTSTOP (0xb04) and NESOFTSWITCH (0xb07), and the operation-number code
	 * 0xb06 takes the next slot.
	 */
	public static final char TOOLKIT_CMD_WILL_BREAK_NESOFT = CMDCODE_BASE_NESOFT + 0x05;
    public static final char TOOLKIT_CMD_WILL_BREAK_BDSOFT = TOOLKIT_CMD_BASE + 0x06;
    public static final char TOOLKIT_CMD_WILL_BREAK_DBCFG = TOOLKIT_CMD_CD_BASE + 0x04;
    public static final char TOOLKIT_CMD_WILL_BREAK_SFTPK = CMDCODE_BASE_SWP + 0x06;
    public static final char TOOLKIT_CMD_WILL_BREAK_DBPCK = CMDCODE_BASE_DBPACKET + 0x06;
    public static final char TOOLKIT_CMD_NESOFT_OPER_NUMBER = CMDCODE_BASE_NESOFT + 0x06;
    public static final char TOOLKIT_CMD_DBP_OPER_NUMBER = CMDCODE_BASE_DBPACKET + 0x07;
    /**
     * This evaluates to 0x1108, the same value as BD_PATCH_CMD_GET_LDNUM.
     */
    public static final char TOOLKIT_CMD_NBPL_OPER_NUMBER = CMDCODE_BASE_PATCH + 0x08;
    public static final char TOOLKIT_CMD_SP_OPER_NUMBER = CMDCODE_BASE_SWP + 0x07;
    public static final char TOOLKIT_CMD_BD_OPER_NUMBER = TOOLKIT_CMD_BASE + 0x07;
    public static final char TOOLKIT_CMD_CD_OPER_NUMBER = TOOLKIT_CMD_CD_BASE + 0x05;
    /**
     * This evaluates to 0x1f08, the same value as TOOLKIT_RPT_LICENSERPTEVT.
     */
    public static final char TOOLKIT_CMD_LIC_OPER_NUMBER = CMDCODE_BASE_LICENSE + 0x08;
	
	//FILE BROWSE
	//****************************************************************************
	public static final char CMDCODE_BASE_FILE_BROWSE = 0x1700;
	/**
	 * The base 0x1700 matches MODULEID_FILE (0x17). The 0x2 offset on the next line equals 0x02,
	 * giving 0x1702.
	 */
	public static final char TOOLKIT_CMD_BROWSE_LOCAL = CMDCODE_BASE_FILE_BROWSE +0x01;
	public static final char TOOLKIT_CMD_BROWSE_FTPSERVER = CMDCODE_BASE_FILE_BROWSE +0x2;
	public static final char TOOLKIT_CMD_BROWSE_MKDIR_FTP = CMDCODE_BASE_FILE_BROWSE + 0x03;
	public static final char TOOLKIT_CMD_BROWSE_MKDIR_TK = CMDCODE_BASE_FILE_BROWSE + 0x04;
	public static final char TOOLKIT_CMD_GETFILEVER = CMDCODE_BASE_FILE_BROWSE + 0x05;
	public static final char TOOLKIT_CMD_GETSOFTWAREVER = CMDCODE_BASE_FILE_BROWSE + 0x06;
	/**
	 * This is declared as int with no base added, so its value is the plain number 6, not a code
	 * in the 0x1700 block.
	 */
	public static final int CMDCODE_SWP_RESULT_OF_FINISH_UPGRADE=0x06;  //该值描述为升级前备份在升级后执行操作
	
	//NE SMPKG
	//****************************************************************************
	public static final char CMDCODE_BASE_SMPKGLOAD = 0x1e00;
	/**
	 * The base 0x1e00 matches MODULEID_SMPKGLOAD (0x1e). Query and setup codes run from 0x1e01 to
	 * 0x1e05.
	 */
	public static final char TOOLKIT_CMD_PKGLOAD_GETINFO = CMDCODE_BASE_SMPKGLOAD + 0x01;
	public static final char TOOLKIT_CMD_PKGLOAD_GETPKGINFO = CMDCODE_BASE_SMPKGLOAD + 0x02;
	public static final char TOOLKIT_CMD_PKGLOAD_SET_PKG = CMDCODE_BASE_SMPKGLOAD + 0x03;
	public static final char TOOLKIT_CMD_PKGLOAD_GETPKGVER = CMDCODE_BASE_SMPKGLOAD + 0x04;
	public static final char TOOLKIT_CMD_PKGLOAD_DEL_DB = CMDCODE_BASE_SMPKGLOAD + 0x05;
//  下载
	public static final char TOOLKIT_CMD_PKGLOAD_LOAD = CMDCODE_BASE_SMPKGLOAD + 0x06;
	/**
	 * Retry load is 0x1e07 and the break-operation query is 0x1e08, following the load command at
	 * 0x1e06.
	 */
	public static final char TOOLKIT_CMD_PKGLOAD_RETRY_LOAD = CMDCODE_BASE_SMPKGLOAD + 0x07;
	public static final char TOOLKIT_CMD_PKGLOAD_ISBREAKOPER = CMDCODE_BASE_SMPKGLOAD + 0x08;
// 激活
	public static final char TOOLKIT_CMD_PKGLOAD_ACTIVATE_AUTO = CMDCODE_BASE_SMPKGLOAD + 0x09;
	/**
	 * Group and board activation are 0x1e0a and 0x1e0b, followed by rollback at 0x1e0c and finish
	 * at 0x1e0d.
	 */
	public static final char TOOLKIT_CMD_PKGLOAD_ACTIVATE_GROUP = CMDCODE_BASE_SMPKGLOAD + 0x0a;
	public static final char TOOLKIT_CMD_PKGLOAD_ACTIVATE_BOARD = CMDCODE_BASE_SMPKGLOAD + 0x0b;
	public static final char TOOLKIT_CMD_PKGLOAD_ROLLBACK = CMDCODE_BASE_SMPKGLOAD + 0x0c;
	public static final char TOOLKIT_CMD_PKGLOAD_FINISH = CMDCODE_BASE_SMPKGLOAD + 0x0d;
//  license查询
	public static final char TOOLKIT_CMD_PKGLOAD_VER_CHECK = CMDCODE_BASE_SMPKGLOAD + 0x0e;
	/**
	 * Health is 0x1e0f and the batch setting is 0x1e10. Offset 0x11 is skipped, and the
	 * protect-package query below takes 0x1e12.
	 */
	public static final char TOOLKIT_CMD_PKGLOAD_HEALTH = CMDCODE_BASE_SMPKGLOAD + 0x0f;
	public static final char TOOLKIT_CMD_SET_BATCH = CMDCODE_BASE_SMPKGLOAD + 0x10;
// 包版本信息获取不到的情况保护包版本信息
	public static final char TOOLKIT_CMD_GETPROTECTPKGINFO = CMDCODE_BASE_SMPKGLOAD + 0x12;

//  report
	public static final char TOOLKIT_RPT_PKGLOAD_MSG = CMDCODE_BASE_SMPKGLOAD + 0x40;
	/**
	 * Package load reports run consecutively from 0x1e40 to 0x1e47.
	 */
	public static final char TOOLKIT_RPT_PKGLOAD_GUAGE = CMDCODE_BASE_SMPKGLOAD + 0x41;
	public static final char TOOLKIT_RPT_PKGLOAD_INFO = CMDCODE_BASE_SMPKGLOAD + 0x42;
	public static final char TOOLKIT_RPT_PKGLOAD_NE_INFO = CMDCODE_BASE_SMPKGLOAD + 0x43;
	public static final char TOOLKIT_RPT_PKGLOAD_BD_INFO = CMDCODE_BASE_SMPKGLOAD + 0x44;
	public static final char TOOLKIT_RPT_PKGLOAD_FILE = CMDCODE_BASE_SMPKGLOAD + 0x45;
	public static final char TOOLKIT_RPT_PKGLOAD_RESULT = CMDCODE_BASE_SMPKGLOAD + 0x46;
	public static final char TOOLKIT_RPT_PKGLOAD_FINISH = CMDCODE_BASE_SMPKGLOAD + 0x47;  //批量模式全部执行完后通知界面(不考虑任何结果)
	
	// Second Log
	//*******************************************************************************
	public static final char CMDCODE_BASE_SECULOG = 0x1900;
	/**
	 * The base 0x1900 matches MODULEID_SECULOG (0x19). Commands are 0x1901 to 0x1904.
	 */
	public static final char TOOLKIT_CMD_GETSECULOGINFO = CMDCODE_BASE_SECULOG + 0x01;
	public static final char TOOLKIT_CMD_SECULOGCOPY = CMDCODE_BASE_SECULOG + 0x02;
    public static final char TOOLKIT_CMD_SECULOGROLLBACK = CMDCODE_BASE_SECULOG + 0x03;
    public static final char TOOLKIT_CMD_SETSECULOGINFO = CMDCODE_BASE_SECULOG + 0x04;
    
	/**
	 * Reports follow the same event, gauge, state order as the database package block: 0x1940 to
	 * 0x1942, then the result at 0x1943.
	 */
	public static final char TOOLKIT_RPT_SECULOGEVENT = CMDCODE_BASE_SECULOG + 0x40;
	public static final char TOOLKIT_RPT_SECULOGGUAGE = CMDCODE_BASE_SECULOG + 0x41;
	public static final char TOOLKIT_RPT_SECULOGSTATE = CMDCODE_BASE_SECULOG + 0x42;
	public static final char TOOLKIT_RPT_SECULOGRESULT = CMDCODE_BASE_SECULOG + 0x43;

	/**
	 * Adding 0x10 to the timer backup base gives 0x1a10, outside the 0x1a01 to 0x1a07 range used
	 * by the other timer backup codes.
	 */
	public static final char TOOLKIT_LOG_TIMERBAK = CMDCODE_BASE_TIMERBAK + 0x10;
	// 向TesApp报复是否支持升级,升级成功与否等信息
	//*****************************************************************************
	public static final int TOOLKIT_LOG_OPERSUCCESS = 0;
	
	// SPH Load
	//***************************************************************************
	public static final char CMDCODE_BASE_SPHLOAD = 0x2000;
	/**
	 * The base 0x2000 matches MODULEID_SPH (0x20). The offsets are written in decimal, 1 to 5,
	 * which gives the same values as hex because each is below 10.
	 */
	public static final char SPH_LOAD_CMD_GETINFO = CMDCODE_BASE_SPHLOAD + 1;
	public static final char SPH_LOAD_CMD_LOAD = CMDCODE_BASE_SPHLOAD + 2;
	public static final char SPH_LOAD_CMD_ACT = CMDCODE_BASE_SPHLOAD + 3;
	public static final char SPH_LOAD_CMD_ROLLBACK = CMDCODE_BASE_SPHLOAD + 4;
	public static final char SPH_LOAD_CMD_GETLOADNUM = CMDCODE_BASE_SPHLOAD + 5;
	
	/**
	 * SPH load events are 0x2040 to 0x2044.
	 */
	public static final char SPH_LOAD_EVT_COPYGUAGE = CMDCODE_BASE_SPHLOAD + 0x40;
	public static final char SPH_LOAD_EVT_INFO = CMDCODE_BASE_SPHLOAD + 0x41;
	public static final char SPH_LOAD_EVT_ERREVENT = CMDCODE_BASE_SPHLOAD + 0x42;
	public static final char SPH_LOAD_EVT_FILE = CMDCODE_BASE_SPHLOAD + 0x43;
	public static final char SPH_LOAD_EVT_RESULT = CMDCODE_BASE_SPHLOAD + 0x44;
	
	//SPCFUN 
	//***************************************************************************
	public static final char CMDCODE_BASE_SPCFUN = 0x2100;
	/**
	 * This marks the top of the 0x2100 block. The highest code actually defined in the block is
	 * 0x2113.
	 */
	public static final char CMDCODE_END_SPCFUN = 0x21FF;
	/**
	 * The decimal offsets 1 and 2 give 0x2101 and 0x2102.
	 */
	public static final char SPCFUN_CMD_DELETE_NEDB = CMDCODE_BASE_SPCFUN + 1; //注：表示删除网元的升级包数据库的命令
	public static final char SPCFUN_CMD_QUERYDELNE_INFO = CMDCODE_BASE_SPCFUN + 2; //注：表示查询当前要删除的网元信息及个数
	
	/**
	 * The gauge reports for the three package kinds take 0x2103 to 0x2105, and the matching error
	 * reports take 0x2106 to 0x2108.
	 */
	public static final char SPCFUN_SWP_DELNEDB_RPTGUAGE =  CMDCODE_BASE_SPCFUN + 3; //注： 正在进行删除网元的软件包数据库时，要发送的进度条信息,软件包
	public static final char SPCFUN_PKG_DELNEDB_RPTGUAGE = CMDCODE_BASE_SPCFUN + 4; //注： 正在进行删除网元的升级包数据库时，要发送的进度条信息，升级包
	public static final char SPCFUN_NESOFT_DELNEDB_RPTGUAGE = CMDCODE_BASE_SPCFUN + 5; //注： 正在进行删除网元的网元软件升级包时的进度条信息
	
	public static final char SPCFUN_SWP_DELNEDB_RPTERR = CMDCODE_BASE_SPCFUN + 6; //注： 软件包删除失败时，要发送的错误信息
	public static final char SPCFUN_PKG_DELNEDB_RPTERR = CMDCODE_BASE_SPCFUN + 7; //注： 升级包删除失败时，要发送的错误信息
	public static final char SPCFUN_NESOFT_DELNEDB_RPTERR = CMDCODE_BASE_SPCFUN + 8; //注： 网元软件升级包删除失败时，要发送的错误信息
	
	/**
	 * Offset 9 gives 0x2109, but the next two offsets are written in hex: 0x10 and 0x11 give
	 * 0x2110 and 0x2111. Codes 0x210a to 0x210f are therefore not assigned here.
	 */
	public static final char SPCFUN_SWP_DELNEDB_RPTEND = CMDCODE_BASE_SPCFUN + 9; //注： 通知界面，软件包的数据库分区删除操作完结 
	public static final char SPCFUN_PKG_DELNEDB_RPTEND = CMDCODE_BASE_SPCFUN + 0x10; //注： 通知界面，升级包的数据库分区删除操作完结 
	public static final char SPCFUN_NESOFT_DELNEDB_RPTEND = CMDCODE_BASE_SPCFUN + 0x11; //注： 通知界面，网元软件包的数据库分区删除操作完结 
	
	
	/**
	 * These continue the hex offsets and come out as 0x2112 and 0x2113.
	 */
	public static final char SPCFUN_SWP_DELDB_INFO = CMDCODE_BASE_SPCFUN + 0x12; //注：表示发送到业务层进行软件包数据库删除的消息
	public static final char SPCFUN_PKG_DELDB_INFO = CMDCODE_BASE_SPCFUN + 0x13; //注：表示发送到业务层进行升级包数据库删除的消息
	
	/**
	 * The base 0x2200 is not MODULEID_CUT (0x23) times 0x100, so the block cannot be derived from
	 * the module byte. The two codes are 0x2201 (upload) and 0x2202 (download).
	 */
	public static final char CMDCODE_BASE_CUT = 0x2200;
	public static final char TOOLKIT_CMD_CUT_UPLOAD = CMDCODE_BASE_CUT + 0x01;
	public static final char TOOLKIT_CMD_CUT_DOWNLOAD = CMDCODE_BASE_CUT + 0x02;
	
}
