package com.huawei.dc.common.controller;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.SSLConnector;
import com.beldatra.iview.util.SyncCommand;

import java.io.Serializable;

/**
 * @description: Implement the communication manager, to communicate with the server
 */
public class CommManagerImpl extends BaseCommManager implements Serializable
{
    

	private static final long serialVersionUID = 1L;

	/**
	 * getBytes() uses the platform default charset.
	 */
	private byte[] token = "dc_standalone".getBytes();

    /**
     * Initialize communication with the server.
     * @parameter aMDPIPAddress String MDPIPAddress
     * @parameter aMDPPort int MDPPort
     * @parameter strMode String Mode
     * @return int
     */
    public int initializeComm(final String aMDPIPAddress,final int aMDPPort,final String strMode)
    {
	        
        SSLConnector sslConnect = null;
            
            // Each call replaces the handle, so listeners registered on the previous handle are
            // not carried over.
            m_oCommHandle = new CommHandle();
            m_oCommHandle.setSSLConnector(sslConnect);		    
            	                
            SyncCommand syncCommand = new SyncCommand() {

                public Object call() throws Exception{
                
		               // Connects through a SyncCommand on the main frame. A normal return yields
		               // 0 as the result.
		               CommManagerImpl.this.m_oCommHandle.connect(aMDPIPAddress,aMDPPort,'\0','\u00ff');
		                
		            return 0;
                }    				
            };
            syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);                            
		          
            // a null result means the connect call did not complete
            if(syncCommand.getResult() == null)
            {
                 return 996147206;
            }

    		// The session token is set only after the connect call has returned a result.
    		CommHandle.setCurrentSession(token);
        	        
        return 0;
    }


}
