/*
 * Converts online board upgrade data between the internal model objects (OnlineBoardUpgradeInfo,
 * OnlineBoardInfo, DCDeviceInfo, DCFrameInfo, BoardInfo, SubSlotInfo) and the Asn message
 * structures, in both directions. fillAsnBoardUpgrade walks outward from the device through frames
 * and boards to sub-slots, building one AsnBoardUpgradeInfoRsp and turning ints into BigInteger
 * and strings into bytes. fillOnlineBoardUpgradeInfo goes the other way for a whole response list.
 * It passes each element through fillOnlineBoardInfo, which calls fillDeviceInfo and
 * fillFrameLstInfo; those call fillBoardListInfo for each frame and fillSubSlotLstInfo for each
 * board. The only shared state is the lazily built static instance, and the conversion methods
 * keep nothing between calls.
 */
package com.huawei.dc.onlineboard.model;

import com.huawei.dc.common.asndatacenter.AsnBoardOperEnum;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeReq;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBoardList;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCFrameInfo;
import com.huawei.dc.common.asndatacenter.AsnDCFrameList;
import com.huawei.dc.common.asndatacenter.AsnDCPKGFileTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCSubSlotInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubSlotList;
import com.huawei.dc.common.asndatacenter.AsnOnlineBoardInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * 
 * 接口消息内部数据结构转换类
 */
public class OnlineBoardUtility
{
    /**
     * Creates the single instance on the first call. The method is synchronized so that concurrent
     * first calls still end up with one object. After setNull, the next call builds a fresh
     * instance.
     */
    public static synchronized OnlineBoardUtility getInstance()
    {
        if (null == m_oOnlineBoardUtility)
        {
            m_oOnlineBoardUtility = new OnlineBoardUtility();
        }
        
        return m_oOnlineBoardUtility;
    }
    
    /**
     * 填充内部单板信息到升级中的单板升级信息
     * @param iPkgType 升级包类型
     * @return 内部单板信息 
     */
    public AsnBoardUpgradeInfoRsp fillAsnBoardUpgrade(OnlineBoardUpgradeInfo onlineBoardUpgradeInfo,AsnBoardOperEnum oAsnBoardOperType, int iPkgType)
    {
        // Builds the response from the top down: header fields first, then device fields, then one
        // AsnDCFrameInfo per frame. Each frame holds one AsnDCBoardInfo per board and, where
        // present, that board's sub-slots. The file name, target version, device IP address, name
        // and version strings are read with no null check, so a null in any of them throws
        // NullPointerException. getBytes uses the platform default charset, which matches the new
        // String(bytes) used on the way back.
        AsnBoardUpgradeInfoRsp oAsnBoardUpgradeInfoRsp = new AsnBoardUpgradeInfoRsp();
        AsnDCFrameInfo oAsnDCFrameInfo = null;
        ArrayList oFrameInfoLst = null;
        ArrayList oBoardInfoLst = null;
        BoardInfo oBoardInfo = null;
        AsnDCBoardInfo oAsnBoardInfo = null;
        ArrayList oSubSlotLst = null;
        SubSlotInfo oSubSlotInfo = null;
        AsnDCSubSlotInfo oAsnSubSlotInfo = null;
        DCFrameInfo oFrameInfo = null;

        AsnBoardUpgradeReq m_oAsnBoardUpgradeReq = new AsnBoardUpgradeReq();
        m_oAsnBoardUpgradeReq.enOperType = oAsnBoardOperType;
        
        oAsnBoardUpgradeInfoRsp.strFileName = onlineBoardUpgradeInfo.getFileName().getBytes();
        oAsnBoardUpgradeInfoRsp.strTargetVersion = onlineBoardUpgradeInfo.getTargetVersion().getBytes();
        // The operation id is a fixed literal here and is not taken from onlineBoardUpgradeInfo.
        // The operation result always starts at zero.
        oAsnBoardUpgradeInfoRsp.strOperationId = "ABCD".getBytes();
        // The package type int goes straight into the enum constructor; fillOnlineBoardUpgradeInfo
        // reads it back from the enum's value field.
        oAsnBoardUpgradeInfoRsp.ePKGFileType = new AsnDCPKGFileTypeEnum(iPkgType);
        oAsnBoardUpgradeInfoRsp.iOperResult = BigInteger.valueOf(0);
        
        // The device ints are widened to BigInteger. On the way back, intValue() restores them
        // unchanged because they started as int.
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.iDevId = 
                BigInteger.valueOf(onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevId());
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.iDevTypeId =
                BigInteger.valueOf(onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevTypeId());
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.iDevTypeVersionId =
                BigInteger.valueOf(onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevTypeVersionId());
        // A fresh error info is created with error number zero, and the nested oErrorNo is zeroed
        // as well, so a response built here never carries a nonzero error code.
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.oErrorInfo = new AsnDCErrorCodeInfo();
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.oErrorInfo.iErrorNo = BigInteger.valueOf(0);
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.iNeID = 
                BigInteger.valueOf(onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getNelId());
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.oLastOperationState =
                onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getLastOperationState();
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.strDevIPAddress = 
                onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevIPAddress().getBytes();
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.strDevName = 
                onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevName().getBytes();
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.strDevVersion = 
                onlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevDevVersion().getBytes();
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.strDevPatchVersion = "".getBytes();
        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oErrorNo.iErrorNo = BigInteger.valueOf(0);
        
        // Frames keep the order of the input list. Each element is cast to DCFrameInfo, so any
        // other element type throws ClassCastException.
        oFrameInfoLst = onlineBoardUpgradeInfo.getOnlineBoardInfo().getFrameInfoLst();
        int iSize = oFrameInfoLst.size();
        for (int iFrameIndex = 0; iFrameIndex < iSize; iFrameIndex++)
        {
            oAsnDCFrameInfo = new AsnDCFrameInfo();
            oFrameInfo = (DCFrameInfo) oFrameInfoLst.get(iFrameIndex);
            // Only the frame id and type are copied. The frame label is not set here, although
            // fillFrameLstInfo reads it back when present.
            oAsnDCFrameInfo.iFrameId = BigInteger.valueOf(oFrameInfo.getFrameId());
            oAsnDCFrameInfo.iFrameType = BigInteger.valueOf(oFrameInfo.getFrameType());
            
            oBoardInfoLst = oFrameInfo.getBoardLst();
            int jSize = oBoardInfoLst.size();
            for (int iBoardIndex = 0; iBoardIndex < jSize; iBoardIndex++)
            {
                oAsnBoardInfo = new AsnDCBoardInfo();
                oBoardInfo = (BoardInfo) oBoardInfoLst.get(iBoardIndex);
                // Only the slot id and the numeric board type are sent; the board type string,
                // board version and slot label are not copied in this direction.
                oAsnBoardInfo.iSlotId = BigInteger.valueOf(oBoardInfo.getSlotId());
                oAsnBoardInfo.iBoardType = BigInteger.valueOf(oBoardInfo.getBoardType());
                // The board is added to the frame's list before its sub-slots are filled. This
                // still works because the same object is then changed in place.
                oAsnDCFrameInfo.oBoardList.add(oAsnBoardInfo);
                
                oSubSlotLst = oBoardInfo.getSlotList();
                
                // A board whose sub-slot list is null or empty keeps whatever oSlotList the new
                // AsnDCBoardInfo already holds; no fresh list is created for it.
                if (null == oSubSlotLst || 0 == oSubSlotLst.size())
                {
                    continue;
                }
                
                int kSize = oSubSlotLst.size();
                // Each board that has sub-slots gets its own new sub-slot list.
                oAsnBoardInfo.oSlotList = new AsnDCSubSlotList();
                for (int iSubSlotIndex = 0; iSubSlotIndex < kSize; iSubSlotIndex++)
                {
                    oAsnSubSlotInfo = new AsnDCSubSlotInfo();
                    oSubSlotInfo = (SubSlotInfo) oSubSlotLst.get(iSubSlotIndex);
                    
                    oAsnSubSlotInfo.iSubSlotId = BigInteger.valueOf(oSubSlotInfo.getSubSlotId());
                    oAsnSubSlotInfo.iSubSlotType = BigInteger.valueOf(oSubSlotInfo.getSubSlotType());
                    
                    // Version and label are optional here. A null value leaves the Asn byte field
                    // unset instead of failing, unlike the device strings above.
                    if (null != oSubSlotInfo.getBoardVersion())
                    {
                        oAsnSubSlotInfo.strBoardVersion = oSubSlotInfo.getBoardVersion().getBytes();
                    }
                    
                    if (null != oSubSlotInfo.getSubSlotLabel())
                    {
                        oAsnSubSlotInfo.strSubSlotLabel = oSubSlotInfo.getSubSlotLabel().getBytes();
                    }
                    
                    oAsnBoardInfo.oSlotList.add(oAsnSubSlotInfo);
                }
            }
            
            // A frame is added to the response only after all of its boards and sub-slots are
            // filled.
            oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oAsnFrameList.add(oAsnDCFrameInfo);
        }
        return oAsnBoardUpgradeInfoRsp;
    }
    
    /**
     *  将返回的AsnBoardUpgradeInfoLst对象转化为OnlineBoardUpgradeInfo
     *  返回从AsnBoardUpgradeInfoLst转换而得到的ArrayList对象
     */
    public ArrayList fillOnlineBoardUpgradeInfo(AsnBoardUpgradeInfoLst oAsnBoardUpgradeInfoLst)
    {
        // Converts each element, in list order, into a new OnlineBoardUpgradeInfo; a list of size
        // zero gives an empty ArrayList. Each element is cast to AsnBoardUpgradeInfoRsp.
        int iBoardUpgradeInfoLstSize = oAsnBoardUpgradeInfoLst.size();
        ArrayList m_oOnlineBoardUpgradeInfoLst = new ArrayList(iBoardUpgradeInfoLstSize);
        OnlineBoardUpgradeInfo oOnlineBoardUpgradeInfo = null;
        AsnBoardUpgradeInfoRsp oAsnBoardUpgradeInfo = null;
        
        for (int index = 0; index< iBoardUpgradeInfoLstSize; index++)
        {
            oOnlineBoardUpgradeInfo = new OnlineBoardUpgradeInfo();
            oAsnBoardUpgradeInfo = (AsnBoardUpgradeInfoRsp) oAsnBoardUpgradeInfoLst.get(index);
            
            // Byte fields are decoded with the default charset. A null field skips its setter, so
            // the model keeps its default value. The operation result is not copied back.
            if (null != oAsnBoardUpgradeInfo.strFileName)
            {
                oOnlineBoardUpgradeInfo.setFileName(new String(oAsnBoardUpgradeInfo.strFileName));
            }
            
            if (null != oAsnBoardUpgradeInfo.strOperationId)
            {
                oOnlineBoardUpgradeInfo.setOperationId(new String(oAsnBoardUpgradeInfo.strOperationId));
            }
            
            // The last-item flag is copied without any check.
            oOnlineBoardUpgradeInfo.setIsLast(oAsnBoardUpgradeInfo.bisLast);
            
            if (null != oAsnBoardUpgradeInfo.strTargetVersion)
            {
                oOnlineBoardUpgradeInfo.setTargetVersion(new String(oAsnBoardUpgradeInfo.strTargetVersion));
            }
            
            // The package type comes from the enum's value field, the same int that
            // fillAsnBoardUpgrade gave to its constructor.
            if (null != oAsnBoardUpgradeInfo.ePKGFileType)
            {
                oOnlineBoardUpgradeInfo.setPkgFileType(oAsnBoardUpgradeInfo.ePKGFileType.value);
            }
            
            // oOnlineBoardInfo and its nested oDCDeviceInfo must be non-null, because
            // fillOnlineBoardInfo dereferences both.
            fillOnlineBoardInfo(oAsnBoardUpgradeInfo.oOnlineBoardInfo, oOnlineBoardUpgradeInfo);
            m_oOnlineBoardUpgradeInfoLst.add(oOnlineBoardUpgradeInfo);
        }
        return m_oOnlineBoardUpgradeInfoLst;
    }
    
    /**
     * 填充在线单板信息
     * @param onlineBoardInfo 在线单板信息
     * @param onlineBoardUpgradeInfo  升级对象
     */
    private void fillOnlineBoardInfo(AsnOnlineBoardInfo onlineBoardInfo,
            OnlineBoardUpgradeInfo onlineBoardUpgradeInfo)
    {
        OnlineBoardInfo oOnlineBoardInfo = new OnlineBoardInfo();
        // The device info is filled first; the frames follow and reuse the device id.
        fillDeviceInfo(onlineBoardInfo.oDCDeviceInfo, oOnlineBoardInfo);
        // iDevId.intValue() is called with no null check, so a missing device id throws
        // NullPointerException here even though fillDeviceInfo tolerates one. intValue keeps only
        // the low 32 bits: 2^32 + 5 becomes 5. The id is passed down so that fillBoardListInfo can
        // look up the device for board type display names.
        fillFrameLstInfo(onlineBoardInfo.oDCDeviceInfo.iDevId.intValue(),onlineBoardInfo.oAsnFrameList, oOnlineBoardInfo);
        onlineBoardUpgradeInfo.setOnlineBoardInfo(oOnlineBoardInfo);
    }
    
    /**
     * 填充设备信息
     * @param deviceInfo 设备信息
     * @param onlineBoardInfo 在线单板信息
     */
    private void fillDeviceInfo( AsnDCDeviceInfo deviceInfo,OnlineBoardInfo onlineBoardInfo)
    {
        // Each Asn field is copied only when it is non-null, so absent fields keep the
        // DCDeviceInfo defaults. BigInteger values are narrowed with intValue, and the patch
        // version is not copied.
        DCDeviceInfo oDCDeviceInfo = new DCDeviceInfo();
        if (null != deviceInfo.strDevVersion)
        {
            oDCDeviceInfo.setDevDevVersion(new String(deviceInfo.strDevVersion));
        }
        
        if (null != deviceInfo.iDevId)
        {
            oDCDeviceInfo.setDevId(deviceInfo.iDevId.intValue());
        }
        
        if (null != deviceInfo.strDevIPAddress)
        {
            oDCDeviceInfo.setDevIPAddress(new String(deviceInfo.strDevIPAddress));
        }
        
        if (null != deviceInfo.strDevName)
        {
            oDCDeviceInfo.setDevName(new String(deviceInfo.strDevName));
        }
        
        if (null != deviceInfo.iDevTypeId)
        {
            oDCDeviceInfo.setDevTypeID(deviceInfo.iDevTypeId.intValue());
        }
        
        if (null != deviceInfo.iDevTypeVersionId)
        {
            oDCDeviceInfo.setDevTypeVersionID(deviceInfo.iDevTypeVersionId.intValue());
        }
       
        // The last operation state is passed through as the same object reference, including null.
        oDCDeviceInfo.setLastOperationState(deviceInfo.oLastOperationState);
        
        if (null != deviceInfo.iNeID)
        {
            oDCDeviceInfo.setNelId(deviceInfo.iNeID.intValue());
        }
        
        onlineBoardInfo.setDCDeviceInfo(oDCDeviceInfo);
    }
    
    /**
     * 填充框信息列表
     * @param iDevId 设备ID
     * @param oFrameLst 查选列表
     */
    private void fillFrameLstInfo(int iDevId, AsnDCFrameList oFrameLst, OnlineBoardInfo oOnlineBoardInfo)
    {
        AsnDCFrameInfo oFrameInfo = null;
        DCFrameInfo oDCFrameInfo = null;
        // The frame list is always replaced, even by an empty list when the Asn list has no
        // frames. Input order is kept.
        ArrayList oFrameInfoLst = new ArrayList(0);
        for(int index = 0; index < oFrameLst.size(); index++)
        {
            oFrameInfo = (AsnDCFrameInfo) oFrameLst.get(index);
            oDCFrameInfo = new DCFrameInfo();
            if (null != oFrameInfo.iFrameId)
            {
                oDCFrameInfo.setFrameId(oFrameInfo.iFrameId.intValue());
            }
            
            if (null != oFrameInfo.strFrameLabel)
            {
                oDCFrameInfo.setFrameLabel(new String(oFrameInfo.strFrameLabel));
            }
            
            if (null != oFrameInfo.iFrameType)
            {
                oDCFrameInfo.setFrameType(oFrameInfo.iFrameType.intValue());
            }
            
            // Each frame gets its boards before it is added to the list.
            fillBoardListInfo(iDevId, oFrameInfo.oBoardList, oDCFrameInfo);
            oFrameInfoLst.add(oDCFrameInfo);
        }
        oOnlineBoardInfo.setFrameInfoLst(oFrameInfoLst);
    }
    
    /**
     * 填充BoardLst信息
     * @param iDevId 设备ID
     * @param oBoardList 板卡列表
     * @param oFrameInfo  DC框信息
     */
    private void fillBoardListInfo(int iDevId, AsnDCBoardList oBoardList, DCFrameInfo oFrameInfo)
    {
        ArrayList oBoardInfoLst = new ArrayList();
        BoardInfo oBoardInfo = null;
        AsnDCBoardInfo oDCBoardInfo = null;
        // The device is looked up once per frame, before the loop. It is used only to resolve
        // board type display names.
        DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevId);
        
        for (int index = 0; index < oBoardList.size(); index++)
        {
            oDCBoardInfo = (AsnDCBoardInfo) oBoardList.get(index);
            oBoardInfo = new BoardInfo();
            
            if (null != oDCBoardInfo.iBoardType)
            {
                oBoardInfo.setBoardType(oDCBoardInfo.iBoardType.intValue());
            }
            
            // The raw board type string is used as the resource key, together with the device type
            // info, and the resolved text is stored as the display name. A missing type string
            // gives an empty display name rather than null.
            if (null != oDCBoardInfo.strBoardType)
            {
                String strDisplayName = new String(oDCBoardInfo.strBoardType);
                strDisplayName = ResourceManager.getInstance().getResString(oDevInfo.getDeviceTypeInfo(), strDisplayName);
                oBoardInfo.setStrBoardType(strDisplayName);
            }
            else
            {
                oBoardInfo.setStrBoardType("");
            }
            
            if (null != oDCBoardInfo.strBoardVersion)
            {
                oBoardInfo.setBoardVersion(new String(oDCBoardInfo.strBoardVersion));
            }
            
            if (null != oDCBoardInfo.iSlotId)
            {
                oBoardInfo.setSlotId(oDCBoardInfo.iSlotId.intValue());
            }
            
            if (null != oDCBoardInfo.strSlotLabel)
            {
                oBoardInfo.setSlotLabel(new String(oDCBoardInfo.strSlotLabel));
            }
            
            // Sub-slots are converted only when the Asn list is present; otherwise the BoardInfo
            // slot list is never set.
            if (null != oDCBoardInfo.oSlotList)
            {
                fillSubSlotLstInfo(oDCBoardInfo.oSlotList, oBoardInfo);
            }
            
            oBoardInfoLst.add(oBoardInfo);
        }
        oFrameInfo.setBoardLst(oBoardInfoLst);
    }
    
    /**
     * 填充子槽位列表信息
     * 
     */
    private void fillSubSlotLstInfo(AsnDCSubSlotList slotList, BoardInfo boardInfo)
    {
        // With no list, the method returns without touching boardInfo, so its slot list keeps
        // whatever it held.
        if (null == slotList)
        {
            return;
        }
        
        ArrayList oSubSlotLst =  new ArrayList();
        SubSlotInfo oSubSlotInfo = null;
        AsnDCSubSlotInfo oAsnSubSlotInfo = null;

        for (int index = 0; index < slotList.size(); index++)
        {
            oAsnSubSlotInfo = (AsnDCSubSlotInfo) slotList.get(index);
            oSubSlotInfo = new SubSlotInfo();
            if (null != oAsnSubSlotInfo.strBoardVersion)
            {
                oSubSlotInfo.setBoardVersion(new String(oAsnSubSlotInfo.strBoardVersion));
            }
            
            if (null != oAsnSubSlotInfo.iSubSlotId)
            {
                oSubSlotInfo.setSubSlotId(oAsnSubSlotInfo.iSubSlotId.intValue());
            }
            
            if (null != oAsnSubSlotInfo.strSubSlotLabel)
            {
                oSubSlotInfo.setSubSlotLabel(new String(oAsnSubSlotInfo.strSubSlotLabel));
            }
            
            if (null != oAsnSubSlotInfo.iSubSlotType)
            {
                oSubSlotInfo.setSubSlotType(oAsnSubSlotInfo.iSubSlotType.intValue());
            }
            
            oSubSlotLst.add(oSubSlotInfo);
        }
        // Replaces the board's slot list with a new list in input order.
        boardInfo.setSlotList(oSubSlotLst);
    }
    
    /**
     * The shared instance, created lazily under getInstance's lock.
     */
    private static OnlineBoardUtility m_oOnlineBoardUtility = null;
    
    /**
     * Clears the shared instance so that the next getInstance call creates a new one. References
     * already held keep working, since the class has no instance fields.
     */
    public void setNull()
    {
        m_oOnlineBoardUtility = null;
    }
    
    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private OnlineBoardUtility()
    {
    	
    }
}
