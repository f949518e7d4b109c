/*
 * Adapts the client's device, security and system-setting services to the Toolkit4T2kInterface
 * that the toolkit calls. getNelist() fetches devices through StandAloneSyncCtrller and, in
 * multi-client mode, filters them by the user's device access set. It converts each device into a
 * TKNEProperty kept in m_oNEHash and m_oDevIDLst, then builds a flat list of TKNodeStruct nodes,
 * adding subnet nodes and their members when not in single-client mode, and hands the list to
 * TKDeviceFactory. Subnet ID strings become integer node IDs through replaceSubnet, whose static
 * map and counter are reset on each rebuild. The other methods answer environment queries: locale,
 * main frame, SSL mode, server addresses, help binding and version check.
 */
package com.huawei.dc.toolkit.control;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.system.SystemSettingUtil;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKDeviceFactory;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKNodeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectTreeNode;
import com.huawei.dc.toolkit.integration.TEToolkitModule;
import com.huawei.dc.toolkit.model.TKNEProperty;
import com.huawei.dc.toolkit.model.TKSubnetProperty;
import com.beldatra.external.sm.adapter.message.LoginMode;

import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;
import gnu.trove.TIntObjectHashMap;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * TEToolkit适配类
 * 
 */
public class TEToolkitDataAdapter implements Toolkit4T2kInterface {
    /**
     * Return codes of getSSLMode; notsupport is returned only when reading the login mode throws.
     */
    private static final int notsupport = 0; // 不支持
    private static final int usessl = 1; // 使用ssl
    private static final int notusessl = 2; // 不使用ssl
    /**
     * Device IDs of the NEs built by the last getNelist() call, used as the filter set when
     * subnets are converted; it is filled together with m_oNEHash, so both hold the same IDs.
     */
    private TIntHashSet m_oDevIDLst = null; // 设备ID列表
    /**
     * Cached result of getSubnetList; getNelist() sets it to null before calling it, otherwise the
     * previous tree would be returned instead of a fresh one.
     */
    private ArrayList subnetList = null; // 子网列表

    /**
     * Static map from subnet ID string to the integer node ID handed out by replaceSubnet, shared
     * by all instances and cleared at the start of each getNelist() rebuild.
     */
    public static HashMap subnetID_HashMap = new HashMap();
    /**
     * Last integer handed out by replaceSubnet; it is reset to 0 together with the map, so
     * numbering restarts at 1 on every rebuild.
     */
    public static int replaceID = 0;
    //Dc服务端IP
    public static String strTKServerIP = "";
    /**
     * 网元属性Hash，key为DevID(int)，value为TKNEProperty
     */
    private TIntObjectHashMap<TKNEProperty> m_oNEHash = new TIntObjectHashMap<TKNEProperty>();
    /**
     * Device IDs the current user may access, read from the security manager in multi-client mode;
     * a null or empty set leaves the NE list empty.
     */
    private TIntHashSet m_setOfDevices;

    /**
     * 获取本地特征
     */
    public Locale getLanguageConfig() {
        return ConfigurationInfo.getInstance().getLocale();

    }

    /**
     * 获取主窗口
     */
    public JFrame getMainFrame() {
        return DCFrameWorkUtil.getMainFrame();
    }
    
    /**
     * Collects the IDs of local devices whose type reports isT2000Domain, asks the server for
     * those devices, and keeps only the ones using iProtocolType. Returns null when there are no
     * local devices or the server returns none; on DCException it shows the error and returns the
     * list, which is empty if the query itself failed.
     */
    @Override
    public ArrayList<TKNEProperty> getNelist(int iProtocolType) {
        ArrayList<TKNEProperty> oTKNEPropertyLst = new ArrayList<TKNEProperty>();
        ArrayList<Integer> oDevIDLst = new ArrayList<Integer>();
        DeviceInfo[] oDeviceInfos = DeviceInfoManagerImpl.getInstance().getDevices();
        if (null == oDeviceInfos || oDeviceInfos.length < 1) {
            return null;
        }
        DeviceInfo oDeviceInfo = null;
        DeviceTypeInfo oDevTypeInfo = null;
        int iDevID = -1;
        for (int i = 0; i < oDeviceInfos.length; i++) {
            oDeviceInfo = oDeviceInfos[i];
            if (null != oDeviceInfo) {
                oDevTypeInfo = oDeviceInfo.getDeviceTypeInfo();
                iDevID = oDeviceInfo.getDevId();
                if (oDevTypeInfo.isT2000Domain()) {
                    oDevIDLst.add(iDevID); // 当任务域设备
                }
            }
        }
        try {
            List<T2000DevInfo> oT2000DevInfoLst = StandAloneSyncCtrller.getInstance().getT2000Devices(oDevIDLst, 44105, true);
            if (null == oT2000DevInfoLst || oT2000DevInfoLst.size() < 1) {
                return null;
            }
            T2000DevInfo oT2000DevInfo = null;
            TKNEProperty oTKNEProperty = null;
            // Cleared only after the server returned at least one device, so a failed or empty
            // query leaves the previous entries in place.
            m_oNEHash.clear();
            for (Iterator<T2000DevInfo> it = oT2000DevInfoLst.iterator(); it.hasNext();) {
                oT2000DevInfo = it.next();
                // For example, with iProtocolType 4 only devices reporting protocol 4 are
                // converted; every other device is left out of both the list and the hash.
                if (null != oT2000DevInfo && oT2000DevInfo.getProtocolType() == iProtocolType) {
                    // 仅满足选定的协议

                    oTKNEProperty = transe2TKNEProperty(oT2000DevInfo);
                    oTKNEPropertyLst.add(oTKNEProperty);
                    m_oNEHash.put(oTKNEProperty.getDevID(), oTKNEProperty);
                }
            }
        } catch (DCException e) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
                    .getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace("failed to get ne list from server");
        }
        return oTKNEPropertyLst;
    }

    /**
     * get ssl mode
     * @return
     * 0:不支持ssl
     * 1：使用ssl
     * 2：不使用ssl
     */
    public int getSSLMode() {
        // Single-client mode answers notusessl without consulting the security interface.
        try {
            if (DCFrameWorkUtil.getIsSingleClient()) {
                return notusessl;
            }
            LoginMode mode = DCFrameWorkUtil.getSecurityInterface().getloginMode();

            if (null != mode) {
                // Only login mode value 1 maps to usessl; any other value, or a null mode, maps to
                // notusessl.
                if (1 == mode.mode) {
                    return usessl;
                } else {
                    return notusessl;
                }

            } else {
                return notusessl;
            }
        } catch (Exception ex) {
            DCDebugTracer.trace("TEToolkitDataAdapter.getSSLMode() failed to get ssl mode");
            DCDebugTracer.trace(ex);
            return notsupport;
        }
    }

    @Override
    public String getServerIP() {
        // Returns the static value last stored by setServerIP; it is the empty string until then.
        return strTKServerIP;
    }

    /**
     * 获取Server类型IP地址列表，
     * 列表成员类型为String
     */
    public ArrayList<String> getTKServerNamelst() {
        ArrayList<String> serverIPLst = new ArrayList<String>();
        // server类型地址获取，包括FTP，和DCModuleManager对应的服务器
        if (DCFrameWorkUtil.getIsSingleClient()) {
            serverIPLst.add("127.0.0.1");
            return serverIPLst;
        }
        SystemManager sysManager = new SystemManager();
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp;
        SystemSettingUtil oSystemSettingUtil = new SystemSettingUtil();
        FTSInfo ftpInfo = null;
        String sServerIP = "";
        // A DCException while reading system settings is only traced and leaves ftpInfo null, so
        // just the module manager address is added and the list can even end empty.
        try {
            oAsnSystemSettingInfoRsp = sysManager.getSystemSettingInfo();
            ftpInfo = oSystemSettingUtil
                    .getProtocolConfiguration(oAsnSystemSettingInfoRsp.oFTSInfo);
        } catch (DCException e) {
            DCDebugTracer.trace(e);
        }
        if (null != ftpInfo) {
            sServerIP = ftpInfo.getServerIP();
        }
        if (null != sServerIP && sServerIP.length() > 0) {
            // Reaching this line implies ftpInfo is non-null, because sServerIP becomes non-empty
            // only when it is read from ftpInfo.
            serverIPLst.add(ftpInfo.getServerIP());
        }

        DataCenterModuleManager daModuleManager = DCFrameWorkUtil
                .getDCModuleManager();
        if (null != daModuleManager) {
            serverIPLst.add(daModuleManager.getServerIP());
        }
        return serverIPLst;
    }

    /**
     * 帮助实现
     * @param comp
     * @param strHelpId
     *            注册帮助TopicID
     */
    public void helpComponent(Component comp, String strHelpId) {
        // Each recognised topic ID is passed unchanged to enableF1HelpKey; an unknown ID is only
        // traced, so the component gets no F1 help.
        if ("HELP_TOPIC_LOAD_BOARD_SOFTWARE".equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_LOAD_BOARD_SOFTWARE");
        } else if ("HELP_TOPIC_LOAD_BOARD_PATCH".equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_LOAD_BOARD_PATCH");
        } else if ("HELP_TOPIC_TK_MANAGE_LICENSE".equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_TK_MANAGE_LICENSE");
        } else if ("HELP_TOPIC_TK_BACKUP_NE_LOG".equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_TK_BACKUP_NE_LOG");
        } else if ("HELP_TOPIC_TL1_COMMANDLINE_TERMINAL"
                .equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_TL1_COMMANDLINE_TERMINAL");
        } else if ("HELP_TOPIC_SETTING_BOARD_SOFTWARE"
                .equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_SETTING_BOARD_SOFTWARE");
        } else if ("HELP_TOPIC_CHOOSE_FILE".equals(strHelpId)) {
            DCHelpManager.getInstance().enableF1HelpKey(comp,
                    "HELP_TOPIC_CHOOSE_FILE");
        } else {
            DCDebugTracer.trace("Toolkit#helpId=" + strHelpId);
        }
    }

    /**
     * 返回连接状态
     * @return 通信状态
     */
    public boolean isConn() {
        return true;
    }

    /**
     * Copies one server device record into a TKNEProperty, adding type name and gateway role from
     * the local device manager. Returns null only for a null record.
     */
    private TKNEProperty transe2TKNEProperty(T2000DevInfo oT2000DevInfo) {
        if (null == oT2000DevInfo) {
            return null;
        }
        final int iTL1Protocol = 4;
        final int iMMLProtocol = 2;
        final int iUseIP = 1;
        TKNEProperty oTkneProperty = new TKNEProperty();
        // Protocol 4 marks a TL1 NE whose NE ID is parsed from the TL1 physical ID; protocol 2
        // takes the MML device ID; any other protocol leaves the NE ID unset.
        boolean bTL1NE = iTL1Protocol == oT2000DevInfo.getProtocolType();
        oTkneProperty.setTL1NE(bTL1NE);
        if (bTL1NE) {
            oTkneProperty.setNeID(DeviceInfoUtil.parseNEIDStr(oT2000DevInfo.getTL1ProtocolDevPhyId()));
        } else {
            if (iMMLProtocol == oT2000DevInfo.getProtocolType()) {
                oTkneProperty.setNeID(oT2000DevInfo
                        .getMMLProtocolPhyDevIdDeviceId());
            }
        }
        oTkneProperty.setNeName(oT2000DevInfo.getDeviceName());
        final int iDevID = oT2000DevInfo.getDeviceID();
        oTkneProperty.setDevID(iDevID);
        String sDeTypeName = "";
        // type
        DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(
                iDevID);
        // Role type 1 marks a gateway; when the local device is missing, the type name stays empty
        // and the gateway flag keeps its default.
        final int ROLE_GATEWAY = 1;
        if (null != oDevInfo) {
            sDeTypeName = oDevInfo.getDeviceTypeInfo().getDevTypeName();
            // 网关判别
            oTkneProperty.setGateway(ROLE_GATEWAY == oDevInfo.getRoleType());
        }
        oTkneProperty.setNeType(sDeTypeName);
        final int iGateWayType = oT2000DevInfo.getGateWayType();
        oTkneProperty.setGatewayType(iGateWayType);
        // Gateway type 1 means IP addressing, so address and numeric port go to the IP fields; any
        // other type stores the address as TP4 with the port as text, e.g. port 3083 becomes
        // "3083".
        if (iUseIP == iGateWayType) {
            // ip址,编号
            oTkneProperty.setGatewayIP(oT2000DevInfo.getGatewayAddress());
            oTkneProperty.setIpPort(oT2000DevInfo.getPort());
        } else {
            oTkneProperty.setTp4Address(oT2000DevInfo.getGatewayAddress());
            oTkneProperty.setTp4Port(oT2000DevInfo.getPort() + "");
        }
        
        //COM定制属性
        oTkneProperty.setComPort(-1);
        oTkneProperty.setBandRate(-1);
        
        oTkneProperty.setUserName(oT2000DevInfo.getUserName());
        oTkneProperty.setPassword(oT2000DevInfo.getPass());
        oTkneProperty.setISUseSSH(oT2000DevInfo.isUseSSH());
        oTkneProperty.setSSHLoginKey(oT2000DevInfo.getSSHLoginKey());
        oTkneProperty.setSSHLoginMode(oT2000DevInfo.getSSHLoginMode());
        oTkneProperty.setSSHPassPhrase(oT2000DevInfo.getSSHPassPhrase());
        
        return oTkneProperty;
    }

    /**
     * 判断Toolkit客户端版本与当前服务器版本是否一致
     * @return boolean
     */
    public boolean isSameVersion() {
        // An empty server-version string counts as a match and returns true; any other string is
        // treated as the mismatch reason and shown to the user.
        String result = TKCommUtility.getServerVersion();
        if (!"".equals(result)) {
            String serverName = "";
            Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
            if (inf != null) {
                serverName = inf.getServerIP();
            }
            if (serverName.equals("")) {
                serverName = TKRes.instance().getString("T2000Server");
            }
            String progressName = TKRes.instance().getString(
                    "ToolkitServerCourse");
            String operReason = "";
            operReason = result;
            DCOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(),
                    progressName + "\n" + operReason);
            // Communication is torn down before false is returned.
            TEToolkitModule.disposeComm();
            return false;
        }
        return true;
    }

    public void notifyCommunication(boolean isConnected) {

    }
    
    
    /**
     * 获取网元列表
     * 用于T2k模块 浏览树。
     * @return 浏览树
     */
    public List<TKNodeStruct> getNelist(){
        // Rebuilds the browse tree. It fetches devices, filters them by access rights in
        // multi-client mode, resets the shared NE and subnet-ID state, adds one top-level node per
        // NE, appends subnet nodes with their members, and publishes the list. A DCException
        // returns an empty list and leaves the previous state and the factory list untouched.
        ArrayList<TKNodeStruct> oTKNodeStructLst = new ArrayList<TKNodeStruct>(0);
        List<Integer> oDevIDLst = new ArrayList<Integer>(0);
        List<T2000DevInfo> oT2000DevLstAll;
        List<T2000DevInfo> oT2000DevLst = new ArrayList<T2000DevInfo>(0);
        try {
            // Unlike getNelist(int), no local ID list and no protocol filter are applied here.
            oT2000DevLstAll = StandAloneSyncCtrller.getInstance().getT2000Devices(oDevIDLst, 44105, true);
            //对于多客户端模块，还需要根据获取设备对应的权限进行过滤。
            if (!DCFrameWorkUtil.getIsSingleClient()) {
                DCFrameWorkUtil.getSecurityManager().getDevAccessList();
                m_setOfDevices = DCFrameWorkUtil.getSecurityManager().getSetOfDevices();

                // Only devices in the access set are kept; a null or empty set keeps none.
                if (null != m_setOfDevices && m_setOfDevices.size() > 0) {
                    for (int index = 0; index < oT2000DevLstAll.size(); index++) {
                        T2000DevInfo t2000DevInfo = oT2000DevLstAll.get(index);

                        int devID = t2000DevInfo.getDeviceID();

                        if (m_setOfDevices.contains(devID)) {
                            // Inserting at the current size appends, so the server's order is
                            // preserved.
                            oT2000DevLst.add(oT2000DevLst.size(), t2000DevInfo);
                        }
                    }
                }
            } else {
                // Single-client mode takes the server list unfiltered.
                oT2000DevLst = oT2000DevLstAll;
            }
        } catch (DCException e) {
            DCDebugTracer.trace("TEToolkitDataAdapter.getNelist() error : faild to get ne list from sever.");
            DCDebugTracer.trace(e);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
                    .getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return oTKNodeStructLst;
        }
        DCDebugTracer.trace("TEToolkitDataAdapter.getNelist() get T2k DevLst size="+oT2000DevLst.size());
        T2000DevInfo oT2000DevInfo = null;
        TKNEProperty oTKNEProperty = null;
        // These resets must come before any replaceSubnet call below, so subnet node IDs restart
        // at 1 for this rebuild.
        m_oDevIDLst = new TIntHashSet();
        m_oNEHash.clear();
        replaceID = 0;
        TEToolkitDataAdapter.subnetID_HashMap.clear();
        Iterator it = oT2000DevLst.iterator();
        while(it.hasNext()){
            oT2000DevInfo = (T2000DevInfo)it.next();
            oTKNEProperty = transe2TKNEProperty(oT2000DevInfo);
            // A null result comes only from a null server entry, which is skipped.
            if (null == oTKNEProperty) {
                continue;
            }
            // Every NE is first added as a top-level node with fatherID 0.
            oTKNodeStructLst.add(transeProperty2TKNodeStract(oTKNEProperty));    
            m_oNEHash.put(oTKNEProperty.getDevID(), oTKNEProperty);
            // Filling the set and the hash together keeps the rule that transe2SubnetProperty
            // relies on: every ID in m_oDevIDLst has a property in m_oNEHash.
            m_oDevIDLst.add(oTKNEProperty.getDevID());
           
        }
        //对于多客户端模块，还需要根据获取设备对应的权限进行过滤。
        subnetList = null;
        // The subnet tree is built only in multi-client mode; single-client mode publishes only
        // the flat NE nodes.
        if(!DCFrameWorkUtil.getIsSingleClient()){
            //过滤权限。
            subnetList = getSubnetList(m_oDevIDLst);
        }
        try {
               if(subnetList==null)
               {
                   subnetList=new ArrayList();
               }
               // For each top-level subnet, its node is added and then its descendants in
               // pre-order, e.g. subnet A, A's NEs, child B, B's NEs.
               for(int i=0;i<subnetList.size();i++)
               {
                   TKNodeStruct nodeStruct=new TKNodeStruct();
                   TKSubnetProperty subnetNode=(TKSubnetProperty)subnetList.get(i);
                   fillSubnetDataR50rR4C02(nodeStruct,subnetNode);
                   oTKNodeStructLst.add(nodeStruct);
                   getAllSubNodes(subnetNode,oTKNodeStructLst);
               }
        } catch (Exception ex) {
            // An exception while expanding subnets is traced, and the nodes added so far are still
            // published.
            DCDebugTracer.trace(ex);
        }
        // Publishes the finished list to TKDeviceFactory, which reads it from then on.
        TKDeviceFactory.setDeviceList(oTKNodeStructLst);
        return oTKNodeStructLst;
    }
    
    /**
     * Builds a top-level NE node with fatherID 0, picking IP or TP4 gateway fields by gateway type
     * 1 as in transe2TKNEProperty.
     */
    private TKNodeStruct transeProperty2TKNodeStract(TKNEProperty prop){
        TKNodeStruct nodeData=new TKNodeStruct();
        nodeData.nodeType=TKObjectTreeNode.NODE_TYPE_NE;
        nodeData.fatherID=0;
        nodeData.nodeID=prop.getNeID();
        if(prop.gatewayType==1){
            nodeData.gatewayAddress = prop.getGatewayIP();
            nodeData.gatewayPort = prop.getIpPort()+"";
        }
        else{
            nodeData.gatewayAddress = prop.getTp4Address();
            nodeData.gatewayPort = prop.getTp4Port();
        }
        nodeData.gatewayType=prop.getGatewayType();
        nodeData.isGateway=prop.isGateway();
        nodeData.isTL1NE=prop.isTL1NE();
        nodeData.nePass=prop.getPassword();
        nodeData.neType=prop.getNeType();
        nodeData.neUserName=prop.getUserName();
        nodeData.nodeName=prop.getNeName();
        nodeData.setISUseSSH(prop.isUseSSH());
        nodeData.setSSHLoginMode(prop.getSSHLoginMode());
        nodeData.setSSHLoginKey(prop.getSSHLoginKey());
        nodeData.setSSHPassPhrase(prop.getSSHPassPhrase());
        return nodeData;
    }
    
    /**
     * 获取子网列表
     * 
     * @param oDevIDLst
     *            设备ID列表
     * @return 子网列表
     */
    public ArrayList getSubnetList(TIntHashSet oDevIDLst) {
        // Returns the cached list when it is set; getNelist() clears it first so a fresh tree is
        // built.
        if (null != subnetList) {
            return subnetList;
        }
        // 子网属性
        SubMapInfo oAllSubmap = DeviceInfoManagerImpl.getInstance()
                .getSubMapInfo();
        if (null == oAllSubmap) {
            return null;
        }
        // 只显示过滤后的子网
        SubMapInfo oFilterSubmap = oAllSubmap.getSubmapInfo(oDevIDLst);
        // 子网属性
        TKSubnetProperty oRootPro = transe2SubnetProperty(oFilterSubmap,
                oDevIDLst);
        // Only the root's child subnets are returned, so the root itself never becomes a node.
        return oRootPro.getSubnetList();
    }
    
    /**
     * Recursively converts a submap into a TKSubnetProperty: child subnets depth-first, then the
     * member NEs found in the filter set.
     */
    private TKSubnetProperty transe2SubnetProperty(SubMapInfo oSubmap,
                                                   TIntHashSet oDevIDLst) {
        // 子网
        TKSubnetProperty rootSNProperty = new TKSubnetProperty();
        rootSNProperty.setIconName(null);
        rootSNProperty.setSubnetName(oSubmap.m_strSubMapName);
        rootSNProperty.setRemark(oSubmap.m_strSubMapName);
        rootSNProperty.setSubnetID(oSubmap.m_strSubMapID);

        // 父子网ID为空串时设为null
        if (oSubmap.m_strParentSubMapID.equals("")) {
            rootSNProperty.setParentSubmapID(null);
        } else {
            rootSNProperty.setParentSubmapID(oSubmap.m_strParentSubMapID);
        }
        // 新的子网迭代
        LinkedList<SubMapInfo> oChildSubmap = oSubmap.m_SubMapList;
        for (SubMapInfo oSub : oChildSubmap) {
            rootSNProperty.addSubnet(transe2SubnetProperty(oSub, oDevIDLst));
        }
        // 子网中网元
        TIntHashSet oSubmapDevIDLst = oSubmap.m_oSubMapDevIDLst;
        TKNEProperty tk = null;
        ArrayList oNELst = new ArrayList();
        TIntIterator oDevIDItor = oSubmapDevIDLst.iterator();
        int iDevID = -1;
        while (oDevIDItor.hasNext()) {
            iDevID = oDevIDItor.next();
            // 过滤掉不在设备ID列表中的网元
            if (oDevIDLst.contains(iDevID)) {
                // The lookup depends on m_oNEHash holding every ID in oDevIDLst. The property
                // object is shared with m_oNEHash, so setSubnet changes the same object that
                // fillNeDataR50rR4C02 later reads.
                tk = m_oNEHash.get(iDevID);
                tk.setSubnet(rootSNProperty);
                oNELst.add(tk);
            }
        }
        // The NE list is left unset when no member passes the filter.
        if (oNELst.size() > 0) {
            rootSNProperty.setNeList(oNELst);
        }
        return rootSNProperty;
    }
    
    /**
     * fatherID defaults to 0, and each replaceSubnet call has its own try, so a failed parent
     * lookup still lets nodeID be set.
     */
    private static void fillSubnetDataR50rR4C02(TKNodeStruct nodeData,
            TKSubnetProperty prop) {
        nodeData.nodeType = TKObjectTreeNode.NODE_TYPE_SUBNET;
        nodeData.fatherID = 0;
        try {
            nodeData.fatherID = replaceSubnet(prop.getParentSubmapID());
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
        try {
            nodeData.nodeID = replaceSubnet(prop.getSubnetID());
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
        nodeData.nodeName = prop.getSubnetName();
        nodeData.nodeRemark = prop.getRemark();

    }
    
    /**
     * Maps subnet ID strings to stable small integers within one rebuild: "A" gives 1, "B" gives
     * 2, then "A" gives 1 again.
     */
    public static int replaceSubnet(String subnetID) {
        // The physical root IDs map to 0; "S102" is matched case-insensitively. A null ID throws
        // from toUpperCase, and callers catch that.
        if ("HWMAP_PHY_SUBMAP".equals(subnetID) || "S102".equals(subnetID.toUpperCase())) {
            return 0;
        }
        // The first entry takes the same result as the general path further down.
        if (subnetID_HashMap.size() == 0) {
            subnetID_HashMap.put(subnetID, new Integer(++replaceID));
            return replaceID;
        }
        if (subnetID_HashMap.containsKey(subnetID)) {
            Integer temp = (Integer) subnetID_HashMap.get(subnetID);
            return temp.intValue();
        } 
        subnetID_HashMap.put(subnetID, new Integer(++replaceID));
        return replaceID;
    }
    
    /**
     * Appends nodes in pre-order: the subnet's NEs first, then each child subnet followed by all
     * of its descendants.
     */
    private static void getAllSubNodes(TKSubnetProperty node, ArrayList sublist) {
        TKNodeStruct nodeStruct = null;
        ArrayList neList = node.getNeList();
        ArrayList subnetList = node.getSubnetList();
        if (neList != null) {
            for (int i = 0; i < neList.size(); i++) {
                nodeStruct = new TKNodeStruct();
                fillNeDataR50rR4C02(nodeStruct, (TKNEProperty) neList.get(i));
                sublist.add(nodeStruct);
            }
        }
        if (subnetList != null) {
            for (int i = 0; i < subnetList.size(); i++) {
                nodeStruct = new TKNodeStruct();
                TKSubnetProperty subnetNode = (TKSubnetProperty) subnetList
                        .get(i);
                fillSubnetDataR50rR4C02(nodeStruct, subnetNode);
                sublist.add(nodeStruct);
                getAllSubNodes(subnetNode, sublist);
            }
        }
    }
    
    /**
     * Sets fatherID from the NE's subnet ID through replaceSubnet; if reading the subnet throws,
     * fatherID stays 0.
     */
    private static void fillNeDataR50rR4C02(TKNodeStruct nodeData, TKNEProperty prop) {
        nodeData.nodeType = TKObjectTreeNode.NODE_TYPE_NE;
        nodeData.fatherID = 0;
        try {
            nodeData.fatherID = replaceSubnet(prop.getSubnet().getSubnetID());
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
        nodeData.nodeID = prop.getNeID();
        // Same gateway rule as transeProperty2TKNodeStract: type 1 uses the IP fields, and any
        // other type uses the TP4 fields.
        if(prop.gatewayType==1){
            nodeData.gatewayAddress = prop.getGatewayIP();
            nodeData.gatewayPort = prop.getIpPort()+"";
        }
        else{
            nodeData.gatewayAddress = prop.getTp4Address();
            nodeData.gatewayPort = prop.getTp4Port();
        }
        
        nodeData.gatewayType = prop.getGatewayType();
        nodeData.isGateway = prop.isGateway();
        nodeData.isTL1NE = prop.isTL1NE();
        nodeData.nePass = prop.getPassword();
        nodeData.neType = prop.getNeType();
        nodeData.neUserName = prop.getUserName();
        nodeData.nodeName = prop.getNeName();
    }

    /**
     * 设置服务IP
     * @param strIP 服务IP
     */
    public void setServerIP(String strIP) {
        
        // The field is static, so the value is seen by every instance through getServerIP.
        strTKServerIP = strIP;
    }
}
