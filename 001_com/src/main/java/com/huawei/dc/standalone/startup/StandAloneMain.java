/*
 * Starts the standalone application while keeping one instance per working directory. main looks
 * for an app.lock that cannot be deleted. If there is none, startServer sets the locale, takes an
 * exclusive lock on app.lock, starts the MDP unless debug mode is configured, connects to it on
 * the loopback address, registers the wake-up receiver and launches the framework. If another
 * instance seems to hold the lock, main sends it a wake-up request over a local connection and
 * retries a limited number of times before reporting an error.
 */
package com.huawei.dc.standalone.startup;

import com.huawei.dc.common.asndatacenter.AsnDCConfirmStartupStatusRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.CommManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.StandAloneInitializer;
import com.beldatra.iview.framework.Main;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Locale;

public class StandAloneMain {
	
    private CommManagerImpl m_oCommManager;
    //请求DC时间/ms
    private static final int DEFAULT_TIME_OUT = 500;
    
    /**
     * Static, so the lock and the channel behind it stay referenced for the life of the process.
     */
    private static FileLock s_oAppLock;
	
    private static boolean isExistOtherDC() {
        boolean isExistOtherDCRun = false;
        
        // 判断当前目录下有没有app.lock文件
        File file = new File("app.lock");
        // 如果有文件,则可能有DC正在运行
        if (file.exists()) {
            
            // 尝试删除它,删除不成功说明有DC正在运行,返回true
            boolean isDelSuccess = file.delete();
            if (!isDelSuccess) {
                isExistOtherDCRun = true;
            }
            
        }
        return isExistOtherDCRun;
    }
	
    private void lockAppFile() {
    	File file = new File("app.lock");
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        
        try {
        	randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();
            // Blocks until the exclusive lock is obtained. On success the channel and file are
            // left open, because closing the channel releases the lock.
            s_oAppLock = channel.lock();
            DCStandaloneDebugTracer.trace("success to lock app.lock.");
        } catch (Exception e) {
        	DCStandaloneDebugTracer.trace("fail to lock app.lock.");
            DCStandaloneDebugTracer.trace(e);
        } finally {
        	// Cleanup applies only when no lock was obtained.
        	if (null != channel && null == s_oAppLock) {
        		try {
					channel.close();
				} catch (IOException e) {
					DCStandaloneDebugTracer.trace(e);
				}
        	}
        	if (null != randomAccessFile && null == s_oAppLock) {
        		try {
					randomAccessFile.close();
				} catch (IOException e) {
					DCStandaloneDebugTracer.trace(e);
				}
        	}
    	}
    }
    
    private boolean notifyOtherDC(boolean isNeedMsg) {
        DCStandaloneDebugTracer.trace("notifyOtherDC.");
        try {
			
			// A fresh connection is opened for each attempt; a nonzero code means there is no
			// connection and no request is sent.
			int errorcode = iniCommunicateService(isNeedMsg);
			if (0 != errorcode) {
				return false;
			}
			
			AsnDCConfirmStartupStatusRsp oRsp = new AsnDCConfirmStartupStatusRsp();
            // Synchronous request to the running instance, waiting at most DEFAULT_TIME_OUT ms for
            // the reply to fill oRsp.
            errorcode =m_oCommManager.sendSyncMsg(BaseCommManager.getMSGHead(
                    CMFDCCmdCode.DC_CHECK_IS_EXIST_OTHER_DC,
                    255),
                            null, oRsp,
                    DEFAULT_TIME_OUT);
            
            // The connection is closed right after the send, whatever its result.
            m_oCommManager.getCommHandle().close();
            
            if(0 != errorcode){
                DCStandaloneDebugTracer.trace(
                        "DC::notifyOtherDC--fail to notify other dc, the error is "
                         + errorcode);
                return false;
            }else{
               
                // The running instance answers with a nonzero startup status (StartupAsyncCtrller
                // sends 2), which counts as a successful wake-up; zero does not.
                if(0 != oRsp.oStartupStatus.value) {
                   return true;
                }else{
                    return false;
                }
                
            }
        }catch (Exception ioEx) {
            DCStandaloneDebugTracer.trace(ioEx);
            return false;
        }
    }
    
    /**
     * Replaces m_oCommManager on each call and connects to the MDP port on 127.0.0.1. It returns
     * the connection status, where 0 means connected.
     */
    private int iniCommunicateService(boolean isNeedMessage) {
		m_oCommManager = new CommManagerImpl();
		int iConnectionStatus = m_oCommManager.initializeComm("127.0.0.1",
				StandAloneDCConstants.MDP_PORT, "Common");
		if (0 != iConnectionStatus) {
			DCStandaloneDebugTracer
					.trace("DC::registerStandAloneClient--commManager-initializeComm error,return:"+ iConnectionStatus);
			if (isNeedMessage) {
				DCOptionPane.showErrorDialog(null, ResourceManager
						.getInstance().getResString(
								"LOGIN_MDP_SETTING_ERROR"));
			}
		}
        return iConnectionStatus;
    }
    
    private void registerStandAloneClient() {
		// Must follow a successful iniCommunicateService. StartupAsyncCtrller reads the shared
		// comm manager when its singleton is first created, so it captures the one set here.
		DCFrameWorkUtil.setCommManager(m_oCommManager);
		StartupAsyncCtrller.getInstance();
    }
    
    private boolean checkAndSetDebugMode() {
        boolean isDebugMode = false;
        String strDebugMode = ResourceManager.getInstance().getResString(
                "Data_Center_Execution_Mode", "config");
        DCStandaloneDebugTracer.trace("the debug mode is " + strDebugMode);
        // Only the configured value "0" selects debug mode; any other value means release mode, in
        // which startServer starts the MDP.
        if ("0".equalsIgnoreCase(strDebugMode)) {
            isDebugMode = true;
        }
        DCStandaloneDebugTracer.trace("the new debug mode is " + isDebugMode);
        // Stored as a Boolean system property for other code to read.
        System.getProperties().put("DCStandaloneDebugMode", isDebugMode);
        return isDebugMode;
    }
    
    /**
     * check if is for WebLCT.<BR>
     * if the dir named nelist exists in web ,then is for web
     * 
     */
    private boolean checkIsForWebLCT() {
    	File oCurrFileWithDot = new File(".");
    	// Example: a working directory of /opt/app/bin gives the absolute path /opt/app/bin/.,
    	// whose parent file is /opt/app/bin. That file's parent is /opt/app, so the check looks
    	// for /opt/app/nelist.
    	File oCurrFile = new File(oCurrFileWithDot.getAbsolutePath());
    	//换成上一层目录
    	oCurrFile = oCurrFile.getParentFile();
    	String strNeListDirPath = oCurrFile.getParent() + File.separator + "nelist";
    	File oNeListDir = new File(strNeListDirPath);
    	if (oNeListDir.exists()) {
        	DCStandaloneDebugTracer.trace("checkIsForWebLCT:oNeListDir.exists");
        	StandAloneDomainInfo.getInstance().
        	updateSelectInfo(4, false);
        	// Stored as Boolean.TRUE, which StartupAsyncCtrller.refreshDevice checks before
        	// refreshing the device view on a wake-up.
        	System.getProperties().put("StandaloneForWebLCT", true);
    		return true;
    	}
    	DCStandaloneDebugTracer.trace("checkIsForWebLCT:return false");
    	return false;
    }
    
    private void setDefaultLocale() {
        
        String language = "zh";
        String country = "CN";
        
        try {
            // The zh/CN values above are kept only if reading the default locale throws.
            Locale m_oSystemLocale = Locale.getDefault();
            language = m_oSystemLocale.getLanguage();
            country = m_oSystemLocale.getCountry();
        } catch (Exception ioEx) {
            DCStandaloneDebugTracer.trace(ioEx);
        } finally {
            
            DCDebugTracer
                    .trace("DC::StandAloneMain::setDefaultLocale##fileInputStream is null");
        }
        // Resets the default to just language and country, so any variant of the previous default
        // is dropped.
        Locale.setDefault(new Locale(language, country));
        
    }

    public static void main(String[] args) {
        DCFrameWorkUtil.setInstallMode(0);
        int RETRY_TIMES = 3;
        StandAloneMain oStandAloneMain = new StandAloneMain();
        boolean isSuccess = false;
        boolean isExistOtherDC = false;
        int iRetryTimes = 1;
        // Example with RETRY_TIMES 3: iRetryTimes starts at 1 and a failed notification raises it
        // to 2, so the loop retries. A second failure raises it to 3 and shows the error, so at
        // most two wake-up attempts are made. A successful notification ends the loop without
        // starting a server, and a retry that finds no held lock starts one.
        while (!isSuccess) {
            isExistOtherDC = isExistOtherDC();
            if (!isExistOtherDC) {
                DCStandaloneDebugTracer.trace("startup dc");
                startServer();
                break;
            } else {
                DCStandaloneDebugTracer.trace("exist other dc");
                isSuccess = oStandAloneMain.notifyOtherDC(false);
                iRetryTimes++;
                if (!isSuccess && iRetryTimes >= RETRY_TIMES) {
					DCOptionPane.showErrorDialog(
							null,
							ResourceManager.getInstance().getResString(
									"MULTIPLE_DC_INSTANCE_ERROR"));
					break;
                }
            }
        }
        DCStandaloneDebugTracer.trace("exist main.");
    }

    private static void startServer() {
        StandAloneMain oStandAloneMain = new StandAloneMain();
        // 设置配置文件的Locale
        oStandAloneMain.setDefaultLocale();
        
        // Taken before any service starts, so a later launch finds app.lock held.
        oStandAloneMain.lockAppFile();
        boolean isSuccessToStartupMDP = true;
        // 判断模式
        if (!oStandAloneMain.checkAndSetDebugMode()) {
            // 发布版本模式
            try {
                // 初始化MDP
                DCStandaloneDebugTracer.trace("start mdp.");
                StandAloneInitializer.getInstance().startMDP();
            } catch (Exception e) {
                DCStandaloneDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(null, e.getMessage());
                isSuccessToStartupMDP = false;
            }
        }
        // If the MDP failed to start, nothing else runs and main returns after the error dialog.
        if(isSuccessToStartupMDP){
        	int iErrCode = oStandAloneMain.iniCommunicateService(true);
        	// iniCommunicateService has already shown the connection error dialog, so startup just
        	// stops.
        	if (0 != iErrCode) {
        		return ;
        	}
        	oStandAloneMain.registerStandAloneClient();
        	oStandAloneMain.checkIsForWebLCT();
        	// The framework starts last, after the comm manager is registered and the WebLCT
        	// property is set.
        	Main.main(new String[0]);  
        }
    }
}
