package com.huawei.dc.common.controller;

import com.huawei.dc.common.asndatacenter.FStruDecoderFixUTC;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.ShakeHandThread;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.GUIConstants;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.MSGHead;
import com.beldatra.iview.communicate.MSGListener;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;
import com.beldatra.iview.communicate.MSGSyncReceiver;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Cursor;
import java.io.Serializable;

import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * This is the basic communication manager
 * Description: Implement public methods of CommManager for communication.
 */
public abstract class BaseCommManager implements Serializable{

	private static final long serialVersionUID = 1L;

	/************************************************************************
	 *  Fields
	 ************************************************************************/
	/**
	 * The internal communication handle
	 */
	protected CommHandle m_oCommHandle = null;

	/**
	 * To check the heartbeat time-out
	 */
	private ShakeHandThread m_oShakehandThread;
	
	/**
	 * iTimes,Synchronous status packet timeout time
	 */
	private int m_iTimes;

	/************************************************************************
	 *  Methods
	 ************************************************************************/

	protected BaseCommManager(){

		// Timeout for sendAsyncMsg and the three-argument sendSyncMsg. A value that does not parse
		// as an integer falls back to 25 * 1000 = 25000.
		String TIMEOUTPERIOD = ResourceManager.getInstance().getResString("Default_Time_Out", "config");
		try {
			m_iTimes = Integer.parseInt(TIMEOUTPERIOD);
		} catch (NumberFormatException nfe) {
			m_iTimes = 25 * 1000;
		} catch (Exception e) {
			m_iTimes = 25 * 1000;
		}
	}

	/**
	 * This method is used to Get the MSG head
	 * @parameter iCmdCode int Command ID
	 * @return Message header.
	 */
	public static final MSGHead getMSGHead(int iCmdCode){

		MSGHead hdr = new MSGHead();
		hdr.cmdCode = (char)iCmdCode;
		hdr.receiverProcID = GUIConstants.DC_SERVER_ID;
		hdr.receiverModule = 0;
		hdr.msgType = 6;
		hdr.cmdHandle = 0;
		hdr.senderCmdHandle = 0;

		return hdr;
	}

	/**
	 * This method is used to Get the MSG head
	 * @parameter iCmdCode int Command ID
	 * @parameter iServerProcessId int serverProcessId
	 * @return Message header.
	 */
	public static final MSGHead getMSGHead(int iCmdCode,int iServerProcessId){

		MSGHead hdr = new MSGHead();
		hdr.cmdCode = (char)iCmdCode;
		hdr.receiverProcID = (char)iServerProcessId;
		hdr.receiverModule = 0;
		hdr.msgType = 6;
		hdr.cmdHandle = 0;
		hdr.senderCmdHandle = 0;

		return hdr;
	}

	/**
	 * This method is used to Get the MSG head
	 * @return Message header.
	 * @parameter iCmdCode int Command ID
	 * @parameter oRecvCmdHandle int Receive Command Handler
	 * @parameter iServerModuleId int serverModuleId
	 * @parameter iServerProcessId int serverProcessId
	 */
	public static final MSGHead getMSGHead(
		int iCmdCode,
		int oRecvCmdHandle,
		int iServerModuleId,
		int iServerProcessId){

		MSGHead hdr = new MSGHead();
		hdr.cmdCode = (char)iCmdCode;
		hdr.receiverProcID = (char)iServerProcessId;
		hdr.receiverModule = (byte)iServerModuleId;
		hdr.msgType = 6;
		hdr.cmdHandle = (char)oRecvCmdHandle;
		hdr.senderCmdHandle = 0;

		return hdr;
	}

	/**
	 * This is a public method to send a asynchronous message to Server
	 * @parameter oMsgHead MSGHead Message header
	 * @parameter oData FStruct oData
	 * @parameter listener MSGReceiver listener
	 * @return int result
	 */
	public final int sendAsyncMsg(
		MSGHead oMsgHead,
		FStruct oData,
		MSGReceiver listener){
		// Returns an error code without sending when no connection handle exists yet.
		if(null == m_oCommHandle) {
			return 996147202;
		}
		try {
			m_oCommHandle.sendAsyncMessage(oMsgHead, oData, listener, m_iTimes);
		}
		catch (FStruException asnEx) {
			return 996147201;
		}
		catch (Exception ioEx){
			return 996147203;
		}
		return 0;
	}

	/**
	 * This method is used to Send synchronous request packet, return values is the return packet object
	 * @parameter oMsgHead MSGHead Message header
	 * @parameter oSendData FStruct oSendData
	 * @parameter oRecvData FStruct oRecvData
	 * @return int result
	 */
	public int sendSyncMsg(MSGHead oMsgHead, FStruct oSendData,	FStruct oRecvData){
		
		return sendSyncMsg(oMsgHead, oSendData, oRecvData, m_iTimes);
	}

	/**
	 * This method is used to Send synchronous request packet and with Sync_Command, return values is the return packet object
	 * @parameter iCmdCode int Command ID
	 * @parameter oSendData FStruct oSendData
	 * @parameter oRecvData FStruct oRecvData
	 * @return int result
	 */
	public int sendSyncMsgWithSyncCommand(int iCmdCode, final FStruct oSendData,
			final FStruct  oRecvData){
		
		// The send runs inside a SyncCommand tied to the main frame. The int error code comes back
		// through getResult().
		SyncCommand syncCommand = new SyncCommand() {
            
			public Object call() throws Exception {
                
				return BaseCommManager.this.sendSyncMsg(BaseCommManager.getMSGHead(iCmdCode), oSendData, oRecvData);
			}
		};
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);    
				
		int returnCode = 0;
		
		if(syncCommand.getResult() != null)
		{
		    returnCode = ((Integer)syncCommand.getResult()).intValue();
		}
		
		return returnCode;
	}

	/**
	 * This method is used to Send synchronous request packet, return values is the return packet object
	 * @parameter oMsgHead MSGHead Message header
	 * @parameter oSendData FStruct oSendData
	 * @parameter oRecvData FStruct oRecvData
	 * @return int result
	 */
	public final int sendSyncMsgInBkground(
		MSGHead oMsgHead,
		FStruct oSendData,
		FStruct oRecvData){
				
		// Unlike sendSyncMsg, this does not catch exceptions from sendMessage and leaves the
		// cursor alone.
		if(null == m_oCommHandle) {
			
			return 996147202;
			
		}

		MSGSyncReceiver reply = new MSGSyncReceiver();
		int errorcode =
			m_oCommHandle.sendMessage(oMsgHead, oSendData, reply, m_iTimes);
		
		if (0 != errorcode) {
			return errorcode;
		}

		MSGPacketExt[] result = reply.getResults();
		if (null == result || 0 == result.length){
			
			return 996147204;
			
		} else if (1 == result.length) {
			
			byte[] bytes = result[0].getData();
			if (null == bytes) {
				
				return 996147205;
				
			} else {
				
				int error = decodeAsn1Data(oRecvData, bytes);
				if (0 != error){

					return error;
				}

			}
		}

		return 0;
	}

	/**
	 * This method is used to Send synchronous request packet, return values is the return packet object
	 * @parameter oMsgHead MSGHead Message header
	 * @parameter oSendData FStruct oSendData
	 * @parameter oRecvData FStruct oRecvData
	 * @parameter iTimes int iTimes
	 * @return int result
	 */
	public final int sendSyncMsg(
		MSGHead oMsgHead,
		FStruct oSendData,
		FStruct oRecvData,
		int iTimes){
		
		if(null == m_oCommHandle) {
			
			return 996147202;
		}

		setWaitingCursor();

		MSGSyncReceiver reply = new MSGSyncReceiver();
		// Starts at -1 so that an exception thrown by sendMessage is reported as a failure rather
		// than as success.
		int errorcode = -1;
		
		try{
			
		  errorcode = m_oCommHandle.sendMessage(oMsgHead, oSendData, reply, iTimes);
			
		}catch(Exception e){
			
			DCDebugTracer.trace(e);
			
		}
		
	
		// Every return after setWaitingCursor() calls setDefaultCursor() first. Any new return
		// path must do the same.
		if (0 != errorcode) {
			
			setDefaultCursor();
			return errorcode;
		}

		MSGPacketExt[] result = reply.getResults();
		// An empty or missing reply is an error distinct from a reply whose data is null.
		if (null == result || 0 == result.length){
			
			setDefaultCursor();
			return 996147204;
			
		} else if (1 == result.length) {
			
			byte[] bytes = result[0].getData();
			if (null == bytes) {
				
				setDefaultCursor();
				return 996147205;
				
			} else {
				
				int error = decodeAsn1Data(oRecvData, bytes);
				
				if (0 != error){
					
					setDefaultCursor();
					return error;
				}
			}
		}

		setDefaultCursor();
		
		return 0;
	}
	
	/**
	 * This is a public method to add a message listener 
	 * @parameter iCmdID int CmdID
	 * @parameter listener MSGListener listener to listen to message 
	 */
	public void addMessageListener(final int iCmdID,MSGListener listener)
	{
		// Char cast truncates iCmdID to 16 bits, matching getMSGHead.
		m_oCommHandle.addMessageListener((char)iCmdID, listener);
	}

	/**
	 * This is a public method to remove a message listener 
	 * @parameter iCmdID int CmdID
	 * @parameter listener MSGListener listener to listen to message
	 */
	public final void removeMessageListener(final int iCmdID, MSGListener listener) {
		
		// Exceptions are traced and swallowed so that closing a receiver continues past a failed
		// removal.
		try{ 
		
		  if(null != m_oCommHandle){
			  
			  m_oCommHandle.removeMessageListener((char) iCmdID, listener);
		  }
		
		}catch(Exception e){
			
			DCDebugTracer.trace(e);
			DCDebugTracer.trace("Fail to removeMessageListener. the exception is" + iCmdID);
		}
	 		
	}


	/**
	 * This is a public method to decode all data messages
	 * @parameter oDestData FStruct oRecvData
	 * @parameter arrSrcData byte[] bytes
	 * @return int flag whether is success or fail to decode data messages.
	 */
	public final int decodeAsn1Data(FStruct oDestData, byte[] arrSrcData) {
			
		return decodeAsn1Data(oDestData,arrSrcData,true);	 
	}
	
	/**
	 * isTrace only controls logging. The returned code is the same either way.
	 */
	public final int decodeAsn1Data(FStruct oDestData, byte[] arrSrcData, boolean isTrace){

		try{
			// Null or empty input is rejected before a decoder is built.
			if((null == arrSrcData) || (0 == arrSrcData.length )) {

				return 996147200;
			}

			FStruDecoderFixUTC dec =
				new FStruDecoderFixUTC(arrSrcData);
			oDestData.deserialize(dec);

		}
		catch (Exception ex) {
			if(isTrace){
				
			    DCDebugTracer.trace(ex);
			}
			
			return 996147201;
		}

		return 0;
	}
	
	/**
	 * This method is used to Send shake hand request, return values is the return packet object
	 * @parameter oMsgHead MSGHead Message header
	 * @parameter oSendData FStruct oSendData
	 * @parameter oRecvData FStruct oRecvData
	 * @parameter iTimes int Times 
	 * @return int result
	 */
	public final int sendHandShakeMsg(
		MSGHead oMsgHead,
		FStruct oSendData,
		FStruct oRecvData,
		int iTimes){
			
		// Same flow as sendHandShakeMsg's siblings but with a caller-supplied timeout and no
		// cursor handling.
		if(null == m_oCommHandle) {

			return 996147202;
		}

		MSGSyncReceiver reply = new MSGSyncReceiver();
		int errorcode = m_oCommHandle.sendMessage(oMsgHead, oSendData, reply, iTimes);
		if (0 != errorcode) {
			return errorcode;
		}
		MSGPacketExt[] result = reply.getResults();
		if (null == result || 0 == result.length){

			return 996147204;
		} else if (1 == result.length) {
			byte[] bytes = result[0].getData();
			if (null == bytes) {

				return 996147205;
			} else {

				int error = decodeAsn1Data(oRecvData, bytes);
				if (0 != error){

					return error;
				}
			}
		}

		return 0;
	}

	/**
	 * This method is used to Get instance of CommHandle
	 * @return instance of CommHandle.
	 */
	public CommHandle getCommHandle(){
		return this.m_oCommHandle;
	}

	public void startShakeHand(){
		// Only the first call creates and starts the thread. Later calls re-enable the existing
		// one.
		if (null == m_oShakehandThread){
			m_oShakehandThread = new ShakeHandThread();
			m_oShakehandThread.startShakeHand();
			m_oShakehandThread.start();
		}
		else{
			m_oShakehandThread.startShakeHand();
		}
	}

	public void stopShakeHand(){
		if (null != m_oShakehandThread){

			m_oShakehandThread.stopShakeHand();
			// Cleared so the next startShakeHand creates a new thread instead of reusing the
			// stopped one.
			m_oShakehandThread = null;
		}
	}

	public final void setWaitingCursor(){

		new Cursor (Cursor.WAIT_CURSOR);

	}

	public final void setDefaultCursor(){

		new Cursor (Cursor.DEFAULT_CURSOR);

	}

}
