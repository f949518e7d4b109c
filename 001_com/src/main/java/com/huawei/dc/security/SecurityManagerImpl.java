/*
 * Implements the client session against the server with synchronous messages sent through the
 * framework's comm manager, each one run by a SyncCommand owned by the main frame. doLogin records
 * the user name and the client ID returned by the server, and doLogOut and getDevAccessList send
 * that ID back. getDevAccessList fills two views of the accessible devices: an int set and an ASN
 * list. Because the constructor registers for device config events, device add and delete events
 * keep both views current. All three server calls return a non-zero transport result first, then
 * the response's own error number, with zero treated as success.
 */
package com.huawei.dc.security;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCLoginReq;
import com.huawei.dc.common.asndatacenter.AsnDCLoginRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLogoutReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDomainPEnum;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.TIntHashSet;

import java.math.BigInteger;

/**
 * This class provides security related features
 * 
 */

public class SecurityManagerImpl implements ISecurityManager, IDeviceConfigChangeListener, IDCObjectDeallocator
{

    /**
     * Client ID assigned by the server at login; it is 0 until a login succeeds and is sent in
     * logout and access-list requests.
     */
    private int clientId;

    /**
     * Created only after a successful login; null before that and after setToNULL.
     */
    public LoginInfo loginInfo;

    /**
     * Working copy of the accessible device IDs, which add and delete notifications change.
     */
    private AsnDCIntegerLst m_oAsnDCDeviceIdLst;

    /**
     * Raw list from the last access-list response; notifications never change it.
     */
    private AsnDCIntegerLst m_oAsnDCDevIdAccessLst;
    
    /**
     * The same IDs as int values for membership checks; null until the access list is fetched or a
     * device is added.
     */
    private TIntHashSet m_setOfDevices;
    
    /**
     * Set only through setUserId; doLogin sends its own iUserId argument and does not store it.
     */
    private int m_iUserId;
    
    private String m_UserPwd;

    /**
     * Constructor
     */
    public SecurityManagerImpl()
    {
        m_oAsnDCDevIdAccessLst = null;
        m_setOfDevices = null;
        // Registering here lets device add and delete events reach handleDeviceConfigNotification.
        DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
    }

    /**
     * Do login to UeMS server
     * 
     * @param aUserName
     *            Registered user Name
     * @param iSessionId
     *            Session Id
     * @param iUserId
     *            User Id
     * @param aStrPassword
     *            Password
     * 
     * @return Errorcode
     */
    public int doLogin(final String aUserName, final int iSessionId, final int iUserId, final char[] aStrPassword)
    {
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();

        final AsnDCLoginReq asnLoginReq = new AsnDCLoginReq();

        // A single client logs into the domain chosen in its standalone setup; otherwise the
        // request covers all domains.
        if(DCFrameWorkUtil.getIsSingleClient()){
            asnLoginReq.oAsnDomainPEnum.value = StandAloneDomainInfo.getInstance().getSelectedDomain();
        }else{
            asnLoginReq.oAsnDomainPEnum.value = AsnDomainPEnum.ALL;
        }
        
        asnLoginReq.iSessionID = BigInteger.valueOf(iSessionId);
        asnLoginReq.iUserId = BigInteger.valueOf(iUserId);
        // getBytes encodes the name with the platform default charset.
        asnLoginReq.strUserName = aUserName.getBytes();

        asnLoginReq.strPassword = StringUtils.convertCharsToBytes(aStrPassword);

        final AsnDCLoginRsp asnLoginRsp = new AsnDCLoginRsp();


        SyncCommand syncCommand = null;

        syncCommand = new SyncCommand()
        {

            public Object call() throws Exception
            {
                int errorcode =
                        commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_LOGIN),
                                asnLoginReq, asnLoginRsp, 25000);

                return errorcode;
            }
        };

        // After startCall, getResult holds the value that call returned; when it is null, this
        // check is skipped and the response's error number decides.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (syncCommand.getResult() != null)
        {
            int returnCode = (Integer) syncCommand.getResult();
            if (returnCode != 0)
            {
                // fail
                DCDebugTracer.trace("send syn msg error cmdcode=43813");
                return returnCode;
            }
        }

        // asnLoginRsp was filled by sendSyncMsg; a non-zero error number returns before any state
        // changes, so loginInfo and clientId keep their previous values.
        int errorcode = asnLoginRsp.oErrorInfo.iErrorNo.intValue();

        if (errorcode != 0)
        {
            return errorcode;
        }

        loginInfo = new LoginInfo();

        loginInfo.setUserName(aUserName);

        if (errorcode == 0)
        {
            // iClientIdOpt is a BigInteger; intValue keeps only its low 32 bits.
            clientId = asnLoginRsp.iClientIdOpt.intValue();
        }

        DCDebugTracer.trace("clientId = " + clientId);

        return errorcode;
    }

    /**
     * get loginUser Info including user name
     * 
     * @return LoginUserInfo
     */
    public LoginInfo getLoginInfo()
    {
        return loginInfo;
    }

    /**
     * do logout
     * 
     * @return error code
     */
    public int doLogOut()
    {

        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();

        final AsnDCLogoutReq asnLogoutReq = new AsnDCLogoutReq();

        // Uses the client ID from the last successful login, or 0 if there has been none.
        asnLogoutReq.iClientId = BigInteger.valueOf(clientId);

        final AsnDCOpertionRsp asnOperationRsp = new AsnDCOpertionRsp();

        SyncCommand syncCommand = null;

        syncCommand = new SyncCommand()
        {

            public Object call() throws Exception
            {
                int errorcode =
                        commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_LOGOUT),
                                asnLogoutReq, asnOperationRsp);

                return errorcode;
            }
        };

        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        if (syncCommand.getResult() != null)
        {
            int returnCode = (Integer) syncCommand.getResult();
            if (returnCode != 0)
            {
                return returnCode;
            }
        }

        // errorcode
        int errorcode = asnOperationRsp.oErrorInfo.iErrorNo.intValue();

        return errorcode;
    }

    /**
     * get CLient id
     * 
     * @return client id
     */
    public int getClientId()
    {
        return clientId;
    }

    public TIntHashSet getSetOfDevices()
    {
        return m_setOfDevices;
    }

    public AsnDCIntegerLst getAsnListOfDevices()
    {
        return m_oAsnDCDeviceIdLst;
    }
    
    /**
     * Grant Privilege to get Accessible device List.
     */
    private boolean isGetDevLst=false;

    /**
     * Query the status, if getting the accessible device list.
     * @return
     */
    public synchronized boolean isGetDevLst() {
        // Reads and writes of this flag take this object's lock, which getDevAccessList also
        // holds, so they wait while an access-list fetch is running.
        return isGetDevLst;
    }

    /**
     * Set the flag, if getting the device list.
     * @param isGetDevLst
     */
    public synchronized void setGetDevLst(boolean isGetDevLst) {
        this.isGetDevLst = isGetDevLst;
    }

    
    /**
     * Queries the list of devices accessible to the client
     * 
     * @return error code
     */
    public synchronized int getDevAccessList()
    {

        // The request reuses the logout request type and carries only the client ID; the reply is
        // read as a login response whose oAsnDevIdAccessLst holds BigInteger IDs.
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        final AsnDCLogoutReq asnDCLogoutReq = new AsnDCLogoutReq();

        // This local shadows the field but holds the same value.
        int clientId = getClientId();
        asnDCLogoutReq.iClientId = BigInteger.valueOf(clientId);

        final AsnDCLoginRsp asnDCLoginRsp = new AsnDCLoginRsp();
        SyncCommand syncCommand = null;
        syncCommand = new SyncCommand()
        {

            public Object call() throws Exception
            {
                int errorcode =
                        commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DEVICE_ACCESS_LIST),
                                asnDCLogoutReq, asnDCLoginRsp);

                return errorcode;
            }
        };

        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (syncCommand.getResult() != null)
        {
            int returnCode = (Integer) syncCommand.getResult();
            if (returnCode != 0)
                return returnCode;
        }
        
        // Read only after the transport result is zero or null.
        int  errorcode = asnDCLoginRsp.oErrorInfo.iErrorNo.intValue();

         if (errorcode != 0)
             return errorcode;

            // If the reply carries no list, the previous device views stay as they were.
            if (null != asnDCLoginRsp.oAsnDevIdAccessLst)
            {
                m_oAsnDCDevIdAccessLst = asnDCLoginRsp.oAsnDevIdAccessLst;
                // The copy goes into m_oAsnDCDeviceIdLst, so later notifications change it without
                // touching the raw list.
                convertLstToVerList();

                // A fresh set replaces the old one, so IDs the server no longer returns disappear.
                // Example: a reply of [5, 9] gives the set {5, 9} and the list copy [5, 9].
                m_setOfDevices = new TIntHashSet();
                for (int i = 0; i < m_oAsnDCDevIdAccessLst.size(); i++)
                {
                    BigInteger iDevID;
                    iDevID = (BigInteger) m_oAsnDCDevIdAccessLst.elementAt(i);
                    m_setOfDevices.add(iDevID.intValue());
                }
                DCDebugTracer.trace("get access device list success : " + m_setOfDevices.size());
            }
        
        return errorcode;

    }

    private void convertLstToVerList()
    {
        // Always starts a new list, so entries added by earlier notifications are dropped; a null
        // raw list gives an empty list.
        m_oAsnDCDeviceIdLst = new AsnDCIntegerLst();
        if (m_oAsnDCDevIdAccessLst != null)
        {
            for (int i = 0; i < m_oAsnDCDevIdAccessLst.size(); i++)
            {
                BigInteger iDevID = (BigInteger) m_oAsnDCDevIdAccessLst.elementAt(i);
                m_oAsnDCDeviceIdLst.add(iDevID);
            }
        }

    }

    /**
     * This method add the newly added devices to the list of devices for which user has access
     * 
     * @param oDeviceInfoList
     *            : contains device including emse devices information
     */
    public void handleDeviceAddNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // A null or empty list changes nothing. Both views are created on first use, so a device
        // added before getDevAccessList runs is still recorded.
        if (null == oDeviceInfoList || 0 == oDeviceInfoList.size())
        {
           return;
        }
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();
        for (int i = 0; i < iNoOfDevicesFromServer; i++)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            BigInteger iDevID = oAsnDeviceInfo.oDeviceInfo.iDevId;
            if (null == m_setOfDevices)
            {
                m_setOfDevices = new TIntHashSet();
            }
            // For a repeated ID, the set keeps a single entry, while the list gains another entry
            // each time.
            m_setOfDevices.add(iDevID.intValue());
            if (null == m_oAsnDCDeviceIdLst)
            {
                m_oAsnDCDeviceIdLst = new AsnDCIntegerLst();
            }
            m_oAsnDCDeviceIdLst.add(iDevID);
        }

    }

    /**
     * This method deletes devices from list of devices
     * 
     * @param oDeviceInfoList
     *            : deleted device information including emse device
     */
    public void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        if (null == oDeviceInfoList || 0 == oDeviceInfoList.size())
        {
            return;
        }
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();
        for (int i = 0; i < iNoOfDevicesFromServer; i++)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            BigInteger iDeleteDeviceId = oAsnDeviceInfo.oDeviceInfo.iDevId;
            // Each view is updated only if it exists, and the int set is matched by the narrowed
            // intValue.
            if (null != m_oAsnDCDeviceIdLst)
            {
                m_oAsnDCDeviceIdLst.remove(iDeleteDeviceId);
            }
            if (null != m_setOfDevices)
            {
                m_setOfDevices.remove(iDeleteDeviceId.intValue());
            }
        }
    }
    
    /**
     * To get userId
     * 
     * @return m_iUserId
     */
    public int getUserId()
    {
        return m_iUserId;
    }

    @Override
    public void setUserPwd(final String pwd){
        m_UserPwd = pwd;
    }

    @Override
    public String getUserPwd(){
        return m_UserPwd;
    }
    /**
     * To set userId
     * 
     * @param iUserId
     */
    public void setUserId(int iUserId)
    {
        m_iUserId = iUserId;
    }


    /**
     * sets all the local objects to NULL
     */
    public void setToNULL()
    {
        // clientId, user ID and password are not reset here.
        loginInfo = null;
        // Each collection is cleared before its reference is dropped, so a caller still holding
        // the set or list from getSetOfDevices or getAsnListOfDevices sees it empty.
        if(null != m_oAsnDCDeviceIdLst)
        {
            m_oAsnDCDeviceIdLst.clear();
            m_oAsnDCDeviceIdLst=null;
        }
        if(null != m_oAsnDCDevIdAccessLst)
        {
            m_oAsnDCDevIdAccessLst.clear();
            m_oAsnDCDevIdAccessLst =null;
        }
        if(null != m_setOfDevices)
        {
            m_setOfDevices.clear();
            m_setOfDevices=null;
        }
    }

    /**
     * Overrides method from IDeviceConfigChangeListener; dispatches device add (0) and device delete (1)
     * notifications
     * 
     * @param iEventType
     *            int
     * @param deviceInfoList
     *            AsnDCDeviceSubmapNtfnInfoLst
     */
    public void handleDeviceConfigNotification(int iEventType, AsnDCDeviceSubmapNtfnInfoLst deviceInfoList)
    {
        // ADD_DEVICE and DELETE_DEVICE are constants of IDeviceConfigChangeListener; any other
        // event type is ignored.
        switch (iEventType)
        {
        case IDeviceConfigChangeListener.ADD_DEVICE:
        {
            handleDeviceAddNotification(deviceInfoList);
        }
            break;

        case IDeviceConfigChangeListener.DELETE_DEVICE:
        {
            handleDeviceDeleteNotification(deviceInfoList);
        }
            break;
        default:
        {
                //Do no thing
        }
        }
    }
    


}
