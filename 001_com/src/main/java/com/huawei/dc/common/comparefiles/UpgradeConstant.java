/*
 * Holds the string and number constants of the upgrade flow: step and result codes, FTP status
 * values, step names, keys and file names for stored records, drive prefixes, free-space patterns
 * and ";"-separated suffix lists. As interface fields they are implicitly public, static and
 * final, so any implementing class can use them unqualified. StringHelper reads RegxFreeSub from
 * here in getFreeWorkPlaceSize.
 */
package com.huawei.dc.common.comparefiles;

public interface UpgradeConstant
{
    
    /**
     * Numeric result codes for the save, buffer-info and startup steps, numbered from 22001 to
     * 22008 with no gaps.
     */
    public static final int Save_Failed = 22001;//保存设备信息失败
    public static final int Save_Successful = 22002;//保存当前配置文件成功
    public static final int SaveBufferInfo_UnknowSource = 22003;//保存设备信息失败，远程重启不会保存设备信息
    public static final int SaveBufferInfo_Failed = 22004;//保存设备信息失败
    public static final int SaveBufferInfo_Successful = 22005;//保存设备信息成功
    public static final int Startup_Failed = 22006;//配置启动成功失败
    public static final int Startup_Successful = 22007;//配置启动成功成功
    public static final int Startup_CopyFileFailed = 22008;
    
    
    //ftp通讯状态 返回值
    public static final int Ftp_Communication_Interrupt = 0;     //中断
    /**
     * FTP status values: 1 means success, 0 means interrupted, and the negatives are failure (-1)
     * and cancel (-2), so among these only a value above 0 signals success.
     */
    public static final int Ftp_Communication_Failed = -1;       //失败
    public static final int Ftp_Communication_Cancel = -2;       //取消
    public static final int Ftp_Communication_Successed = 1;     //成功
    

    /**
     * Action keywords whose values are all lower-case, so case-sensitive comparisons must match
     * that case.
     */
    public static final String Skip = "skip";
	public static final String Again = "again";
	public static final String DownloadFile = "downloadfile"; //ftpdownload
	public static final String UploadFile = "uploadfile"; //ftp update
	public static final String StartUp = "startup"; //startup config 
	public static final String FtpFailed = "ftpfailed"; //ftp help
	
	public static final String PrepareNotAllowed = "preparenotallowed";
	public static final String FileCopyFailed = "filecopyfailed";

	/**
	 * Keys for the master and slave tray and flash; the values are camel case, and MsterFlash's
	 * value is "masterFlash".
	 */
	public static final String MasterTray = "masterTray"; //主盘
	public static final String SlaveTray = "slaveTray"; //备盘
	
	
	public static final String MsterFlash = "masterFlash";
	public static final String SlaveFlash = "slaveFlash";
	
	public static final String PrepareTitle = "UpgradePrepare";
	
    /**
     * Step names whose values are compared as written, in mixed case.
     */
    public static final String StepSave = "SaveConfiguration";
	public static final String StepBufferInfo = "SaveBufferInfo";
	public static final String StepFileBackUp = "FileBackup";
	public static final String StepFileUpLoad = "FileUpload";
	public static final String StepStartUp = "RouterStartupConfig";
	public static final String StepDeletePatch = "DeletePatch";
	public static final String StepUpgradeLpuAllBootrom = "UpgradeLpuAllBootrom";
	public static final String GetTray = "GetTray";
	
	/**
	 * Keys for creating and removing FTP users per storage type; CreatFtpUserCf's value ends in
	 * lower-case "cf", unlike DestoryFtpUserCf, so case-sensitive lookups must use each value as
	 * given.
	 */
	public static final String LocalFtpUser = "LocalFtpUser";//通过本地用户名密码上传的
	public static final String CreatFtpUserFlash = "CreatFtpUserFlash";
	public static final String CreatFtpUserHd = "CreatFtpUserHd";
	public static final String CreatFtpUserCfcard = "CreatFtpUserCfcard";
	public static final String CreatFtpUserCf = "CreatFtpUsercf";
	
	public static final String DestoryFtpUserFlash = "DestoryFtpUserFlash";
	public static final String DestoryFtpUserHd = "DestoryFtpUserHd";
	public static final String DestoryFtpUserCfcard = "DestoryFtpUserCfcard";
	public static final String DestoryFtpUserCf = "DestoryFtpUserCf";
	
	

    

	/**
	 * Key and element names for stored records; the values are lower-case except FileTitle
	 * ("FileDetailes") and Start ("Start").
	 */
	public static final String Directory = "directory";
	public static final String Name = "name";
	public static final String File = "file";
	public static final String Files = "files";
	
	public static final String FileTitle = "FileDetailes";
	
	public static final String Step = "step";
	
	public static final String Part = "part";
	public static final String Command = "command";
	public static final String Value = "value";
	public static final String Result = "result";
	public static final String Start = "Start";
	
	public static final String Successed = "successed";
	public static final String Failed = "failed";
	public static final String Unexecuted = "unexecuted";
	public static final String Noneed = "noneed";
	
	public static final String Task = "task";
	
	public static final String Root = "root";
	/**
	 * The same pattern texts as StringHelper's private copies; RegxFreeSub, defined only here,
	 * picks "N kb free" out of the parenthesised match of RegxFree.
	 */
	public static final String RegxFree = "\\(((\\d,*)+)+ *kb *free.*\\)";
	public static final String RegxFreeSub = "((\\d,*)+)+ *kb *free";
	public static final String RegxFree_MA5200= "(((\\d,*)+)+ *kb *remain *)";
	public static final String RegxFreeSize = "(\\d,*)+";
	
	/**
	 * Drive prefixes that include the colon; StringHelper.getTray returns a prefix without its
	 * colon, so "flash:/a.cfg" gives "flash".
	 */
	public static final String Flash = "flash:";
	public static final String Hd = "hd:";
    public static final String Cfcard = "cfcard:";
    
    public static final String BeforeUpgrade = "BeforeUpgrade";
    public static final String UpgradePrepare = "UpgradePrepare";
    
    public static final String TotalRecords = "TotalRecords";
    
    /**
     * Relative file names, which StringHelper.getNewFileName can join to a directory.
     */
    public static final String SaveConfigurationFileName = "SaveCurrConfiguration.txt";//当前配置文件内容的输出文件
    public static final String StoreUpgradePrepareFileName = "UpgradePrepare-Records.txt";//临时文件
    public static final String UpgradeConfigration = "UpgradeConfigration-Records.txt";//升级配置信息存放文件
    
    public static final String Save = "Save";
    public static final String SaveBufferInfoLog = "SaveBufferInfoLog";
    public static final String SaveBufferInfoTrap = "SaveBufferInfoTrap";
    public static final String Y = "Y";
    
    public static final String Space = "dis dis dis dis";
    public static final String CmdInaccessible = "commandline inaccessible";
    public static final String CurrentConfiguration = "display current-configuration";
    
    public static final String CopyFileFailed = "copyFileFailed"; 
    
    /**
     * Suffix lists are separated by ";", the form StringHelper.isContained tests. NoSuffix appears
     * as an entry with the same text as the NoSuffix constant, and TextSuffix and TxtSuffix share
     * the value ".txt".
     */
    public static final String PackageSuffix = ".bin;.cc;.app";
    public static final String PackagePatch = ".pat;.bin;.sp;NoSuffix";//平台支持NoSuffix
    public static final String NoSuffix = "NoSuffix";
    public static final String ConfigSuffix = ".zip;.cfg";
    public static final String TextSuffix = ".txt";
    public static final String CopyFileToFlash = ".txt;.zip;.cfg;.sp;NoSuffix";
    public static final String TxtSuffix = ".txt";
    
    public static final String GTLLicenseSuffix = ".dat";
   
    /**
     * Two suffixes in one ";" list, whereas GTLLicenseSuffix holds only ".dat".
     */
    public static final String TxtLicenseSuffix= ".txt;.dat";
    
    public static final String FileSuffix = "filesuffix";
    public static final String FileNotExists = "filenotexists";
    
    public static final String LabelPatchMain = "LabelPatchMain";
	public static final String LabelPatchOperation = "LabelPatchOperation";
	
	public static final String NoNeedPatch = "NoNeedPatch";
	
	public static final String UpgradeStatusRecords = "UpgradeStatusRecords.xml";
	
	public static final String Dir = "Dir";
	
	public static final String QueryStartup = "QueryStartup";
	public static final String QueryConfigup = "QueryConfigup";
	/**
	 * Path words keep their hyphens and lower case as written, while the *With values are
	 * mixed-case keys.
	 */
	public static final String StartUpPath = "system-software";
	public static final String PrimaryPath = "primary";
	public static final String PafWith = "PafWith";
	public static final String LicenseWith = "LicenseWith";
	
	public static final String ConfigUpPath = "saved-configuration";
	public static final String ConfigWith = "ConfigWith";
	public static final String StartUpWith = "StartUpWith";
	
	
	//写日志状态，解析\input时用到
	public static final String Process_Save = "process_save";
	/**
	 * All values are lower-case except the last two, which keep the mixed case of their names.
	 */
	public static final String Process_Saveconfig = "process_saveconfig";
	public static final String Process_Savebuffer = "process_savebuffer";
	public static final String Process_Filebackup = "process_filebackup";
	public static final String Process_Fileupload = "process_fileupload";
	public static final String Process_Filecopy = "process_filecopy";
	public static final String Process_Setconfig = "process_setconfig";
	public static final String Process_Setstartwith = "process_setstartwith";
	public static final String Process_SetPafStartwith = "Process_SetPafStartwith";
	public static final String Process_SetLicStartwith = "Process_SetLicStartwith";
	
	public static final String Pro_Flag = "Pro_Flag";
	public static final String Pro_Title = "Pro_Title";
	public static final String Pro_Scale= "Pro_Scale";
	public static final String Pro_TimeSlot = "Pro_TimeSlot";
	
	public static final String QueryBootRom = "QueryBootRom";
	/**
	 * AdvanceBootRom's value starts with a capital "A" while BasicBootRom's does not, so both must
	 * be used as written.
	 */
	public static final String BasicBootRom = "basic-bootrom";
	public static final String AdvanceBootRom = "Advanced-bootrom";
	public static final String BasicBootRomCmd = "BasicBootRom";
	public static final String AdvanceBootRomCmd = "AdvancedBootRom";
	
	public static final String CheckFtpServerStatus = "CheckFTPServer";//检查 FTPServer状态
	public static final String UndoFtpServer = "UndoFTPServer";//关闭 FTPServer状态
	
	public static final String DelayTimebeforePatchVersion = "DelayTimebeforePatchVersion";
	
    /**
	* 
	*@description: findbugs消除
	*@return void
    */
    public void eludeFindBugs(); 
}
