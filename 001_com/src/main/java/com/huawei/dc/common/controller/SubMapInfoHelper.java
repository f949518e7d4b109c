package com.huawei.dc.common.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxUWithOLT;
import com.huawei.dc.common.asndatacenter.AsnDCMxUWithOLTList;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnGetOLTIDByMxUIDReq;
import com.huawei.dc.common.asndatacenter.AsnGetOLTIDByMxUIDRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.TIntHashSet;
import gnu.trove.TIntIntHashMap;
import gnu.trove.TIntIterator;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Stateless helpers that convert ASN submap data into SubMapInfo trees and search or edit those
 * trees depth first.
 */
public final class SubMapInfoHelper
{
    /**
     * Method for private constructor as we don't want to instantiate objects of
     * this class.
     */
    private SubMapInfoHelper()
    {

    }// End of constructor

    /**
     * This method gets called when ZM send info of sub map. Sub map info send
     * from ZM is in ASN form. We have to convert this sub map info in to java
     * object.
     * 
     * @param oAsnDCSubMapInfo
     * @return oSubMapInfo
     */
    public static SubMapInfo transeAsn2SubMapInfo(AsnDCSubMapInfo oAsnDCSubMapInfo)
    {
        SubMapInfo oSubMapInfo = new SubMapInfo();

        oSubMapInfo.m_iSubMapTypeID = oAsnDCSubMapInfo.iSubMapTypeID.intValue();

        oSubMapInfo.m_strSubMapID = new String(oAsnDCSubMapInfo.strSubMapID);
        oSubMapInfo.m_strSubMapDN = new String(oAsnDCSubMapInfo.strSubMapDN);

        oSubMapInfo.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);
        // A missing parent ID becomes an empty string rather than null, so readers of
        // m_strParentSubMapID get a non-null value.
        oSubMapInfo.m_strParentSubMapID = null == oAsnDCSubMapInfo.strParentSubMapID ? ""
                        : new String(oAsnDCSubMapInfo.strParentSubMapID);
        // Device IDs are stored as a set, so an ID sent twice in the ASN list is kept once.
        oSubMapInfo.m_oSubMapDevIDLst = transe2List(oAsnDCSubMapInfo.oDeviceIDLst);

        return oSubMapInfo;
    }// end of transeAsn2SubMapInfo()

    /**
     * This method is called when m_oDeviceIDList from sub map list is sent from
     * ZXM10 M. This list sent in ASN form. So, to make use of this info we
     * should convert the given ASN list to java list.
     * 
     * @param oDeviceIDLst
     * @return devIDLinkedLst
     */
    public static TIntHashSet transe2List(AsnDCIntegerLst oDeviceIDLst)
    {
        TIntHashSet devIDLinkedLst = new TIntHashSet();

        // A null ASN list gives an empty set rather than null.
        if (null == oDeviceIDLst)
        {
            return devIDLinkedLst;
        }

        int iDevID = -1;

        for (int i = 0; i < oDeviceIDLst.size(); i++)
        {
            // Each element is read as a BigInteger and narrowed to int.
            iDevID = ((BigInteger) oDeviceIDLst.get(i)).intValue();

            if (!devIDLinkedLst.contains(iDevID))
            {
                devIDLinkedLst.add(iDevID);
            }// end of if
        }// End of for

        return devIDLinkedLst;
    }// end of transe2List()

    /**
     * this method used to get the OLT network element ID.
     * 
     * @param oAsnGetOLTIDByMxUIDReq
     *            AsnGetOLTIDByMxUIDReq Object
     * @return oOLTIDWithMXUIDMap TIntIntHashMap Object
     * @throws DCException
     *             DCException Object
     */
    public static TIntIntHashMap getOLTNEIDWithMXUID(
                    final AsnGetOLTIDByMxUIDReq oAsnGetOLTIDByMxUIDReq,
                    TIntIntHashMap oOLTIDWithMXUIDMap)
                    throws DCException
    {
        DCDebugTracer.trace("Method getOLTNEIDWithMXUID start");
        AsnGetOLTIDByMxUIDRsp oAsnGetOLTIDByMxUIDRsp = new AsnGetOLTIDByMxUIDRsp();
        // The request and response objects are captured by the command, and the call fills the
        // response in place.
        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call()
                            throws Exception
            {
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(
                                BaseCommManager
                                                .getMSGHead(CMFDCCmdCode.GET_OLTID_BY_MXU),
                                oAsnGetOLTIDByMxUIDReq, oAsnGetOLTIDByMxUIDRsp);
            }// end of call()
        };

        int iErrorCode;

        DCDebugTracer.trace("send request to server for GET_OLTID_BY_MXU");
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        DCDebugTracer.trace("get response from server for GET_OLTID_BY_MXU");
        // A null result from the synchronous call is treated as failure code -1.
        if (null != oSyncCommand.getResult())
        {
            iErrorCode = (Integer) oSyncCommand.getResult();
        }
        else
        {
            iErrorCode = -1;
        }

        // A non-zero code here means the send itself failed, and the response object has not been
        // read.
        if (iErrorCode != 0)
        {
            DCDebugTracer.trace("Send request failed for GET_OLTID_BY_MXU");
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                            BigInteger.valueOf(iErrorCode)));
        }

        // Only after a successful send is the server's own result code checked, and it is raised
        // in the same way.
        iErrorCode = oAsnGetOLTIDByMxUIDRsp.result.intValue();

        if (iErrorCode != 0)
        {
            String strMessage = ErrorCodeReader.getInstance().getErrorDesc(
                            BigInteger.valueOf(iErrorCode));
            throw new DCException(iErrorCode, strMessage);
        }

        AsnDCMxUWithOLTList oAsnMxUWithOLTList = oAsnGetOLTIDByMxUIDRsp.oMxUWithOLTList;

        // convert the MXU with OLT List to OLTIDs With MXUID Map
        for (int i = 0; i < oAsnMxUWithOLTList.size(); i++)
        {
            AsnDCMxUWithOLT oAsnMxUWithOLT = (AsnDCMxUWithOLT) oAsnMxUWithOLTList.get(i);

            // Entries already in the caller's map are never overwritten, and if an MxU ID repeats
            // in the response, its first OLT ID wins.
            if (!oOLTIDWithMXUIDMap.contains(oAsnMxUWithOLT.iMxUID.intValue()))
            {
                oOLTIDWithMXUIDMap.put(oAsnMxUWithOLT.iMxUID.intValue(),
                                oAsnMxUWithOLT.iOLTID.intValue());
            }
        }

        // The map returned is the caller's own map, filled in place.
        DCDebugTracer.trace("Method getOLTNEIDWithMXUID end");
        // return the OLTIDs map
        return oOLTIDWithMXUIDMap;
    }

    /**
     * This method gets all the devices which are present in given sub map list.
     * This recursively calls the sub map's sub map and get the device id from
     * it.
     * 
     * @param oSubMapInfo
     * @return oDeviceList Set
     */
    static Set<Integer> getDeviIDRecursivelyInSubMap(SubMapInfo oSubMapInfo)
    {
        Set<Integer> oDeviceList = new HashSet<Integer>(0);

        if (null == oSubMapInfo)
        {
            return oDeviceList;
        }// end of if

        // Children are collected first and this submap's devices are added last; the set union
        // removes devices listed at several levels.
        if (null != oSubMapInfo.m_SubMapList)
        {
            int iSubMapCount = oSubMapInfo.m_SubMapList.size();
            SubMapInfo oChildSubMap;

            for (int i = 0; i < iSubMapCount; i++)
            {
                oChildSubMap = oSubMapInfo.m_SubMapList.get(i);
                oDeviceList.addAll(getDeviIDRecursivelyInSubMap(oChildSubMap));
            }// End of for
        }// end of if

        oDeviceList.addAll(getDevicesInSubMap(oSubMapInfo));

        return oDeviceList;
    }// end of getDeviIDRecursivelyInSubMap()

    /**
     * Returns list of devices that belongs to a particular submap.
     * 
     * @param oSubMapInfo
     * @return oDeviceList Set
     */
    static Set<Integer> getDevicesInSubMap(SubMapInfo oSubMapInfo)
    {
        // Returns an empty set, never null, when no submap is given.
        Set<Integer> oDeviceList = new HashSet<Integer>(0);

        if (null == oSubMapInfo)
        {
            return oDeviceList;
        }

        TIntIterator oDevItor = oSubMapInfo.m_oSubMapDevIDLst.iterator();
        int iDevID = -1;

        while (oDevItor.hasNext())
        {
            iDevID = oDevItor.next();

            // Device ID -1 is skipped and never returned.
            if (iDevID != -1)
            {
                oDeviceList.add(iDevID);
            }// end of if
        }// End of while

        return oDeviceList;
    }// end of getDevicesInSubMap()

    /**
     * This methods return true if device is present in some of sub map.
     * 
     * @param iDeviceID
     * @param oSubMapInfo
     * @return boolean
     */
    static boolean isDevicePresentInSubMap(int iDeviceID, SubMapInfo oSubMapInfo)
    {
        // This submap's own devices are checked before any child, and the search stops at the
        // first match.
        if (oSubMapInfo.m_oSubMapDevIDLst.contains(iDeviceID))
        {
            return true;
        }// end of if

        if (null == oSubMapInfo.m_SubMapList)
        {
            return false;
        }// end of if

        int iSubMapCount = oSubMapInfo.m_SubMapList.size();
        SubMapInfo oChildSubMap;

        for (int i = 0; i < iSubMapCount; i++)
        {
            oChildSubMap = oSubMapInfo.m_SubMapList.get(i);

            boolean bDeviceInChildSubMap = isDevicePresentInSubMap(iDeviceID, oChildSubMap);

            if (bDeviceInChildSubMap)
            {
                return true;
            }// End of if
        }// end of for

        return false;
    }// end of isDevicePresentInSubMap()

    /**
     * This method returns the parent submap for a given submap from give root
     * sub map. This is done recursively.
     * 
     * @param oRootSubmap
     * @param oChildSubmap
     * @return oParentSubmap SubMapInfo Object
     */
    static SubMapInfo getParentSubmap(SubMapInfo oRootSubmap, SubMapInfo oChildSubmap)
    {
        if (null == oChildSubmap)
        {
            return null;
        }// end of if

        // The submap with ID HWMAP_PHY_SUBMAP (compared ignoring case) never has a parent, so null
        // is returned for it.
        if ("HWMAP_PHY_SUBMAP".equalsIgnoreCase(oChildSubmap.m_strSubMapID))
        {
            return null;
        }// end of if

        if (null == oRootSubmap || null == oRootSubmap.m_SubMapList)
        {
            return null;
        }// End of if

        // A direct child is checked for first; otherwise each child subtree is searched in list
        // order, and the first parent found is returned.
        if (oRootSubmap.m_SubMapList.contains(oChildSubmap))
        {
            return oRootSubmap;
        }// end of if

        int iChildCount = oRootSubmap.m_SubMapList.size();
        SubMapInfo oParentSubmap = null;

        for (int i = 0; i < iChildCount; i++)
        {
            oParentSubmap = getParentSubmap(oRootSubmap.m_SubMapList.get(i),
                            oChildSubmap);

            if (null != oParentSubmap)
            {
                return oParentSubmap;
            }// end of if
        }// end of for

        return null;
    }// end of getParentSubmap()

    /**
     * This method gets the sub map details form the whole sub map list sent
     * from the ZM. It searches for the given ID in the submap list, and returns
     * the submap object.
     * 
     * @param strSubMapID
     * @param oMainSubMap
     * @return oSubMapInfo
     */
    static SubMapInfo getSubmapForID(String strSubMapID, SubMapInfo oMainSubMap)
    {
        if (null == oMainSubMap || null == strSubMapID)
        {
            return null;
        }// End of if

        // IDs are compared case-sensitively; the node itself matches before any child is searched.
        if (strSubMapID.equals(oMainSubMap.m_strSubMapID))
        {
            // we trying to get the map information for the mainSubMap.
            // So, give main sub map info itself.
            return oMainSubMap;
        }// End of if

        // An empty child list ends the search in this branch with null.
        if (0 == oMainSubMap.m_SubMapList.size())
        {
            return null;
        }// end of if

        Iterator oSubMapIterator = oMainSubMap.m_SubMapList.iterator();
        SubMapInfo oSubMapInfo = null;

        // Depth first, in list order: the first submap with a matching ID is returned.
        while (oSubMapIterator.hasNext())
        {
            oSubMapInfo = getSubmapForID(strSubMapID, (SubMapInfo) oSubMapIterator.next());

            if (null != oSubMapInfo)
            {
                return oSubMapInfo;
            }// end if
        }// end while

        return null;
    }// end of getSubmapForID()
    
    /**
     * @param subMapInfo sent by root node.
     * @param devID Device Id to iterate and find.
     */
    static SubMapInfo getSubMapInfoByDevID(SubMapInfo subMapInfo, int devID)
    {
       // If the device is not found, this freshly created SubMapInfo is returned instead of null.
       SubMapInfo rtnSubMapInfo = new SubMapInfo();
        boolean isExist = false;
        TIntIterator oDevIDItor = subMapInfo.m_oSubMapDevIDLst.iterator();       
        int iDevID = -1;
        
        while (oDevIDItor.hasNext())
        {
            iDevID = oDevIDItor.next();

            if (iDevID == devID)
            {                       
                isExist = true;
                break;
            }
        }
        if (isExist)
        {
            return subMapInfo;
        }
        
        // Children are searched in list order; a result counts as found only when both its ID and
        // name are non-null.
        int mapLstSize = subMapInfo.m_SubMapList.size();
        SubMapInfo tmpSubMap = null;
        for (int i = 0; i < mapLstSize; i++)
        {
            tmpSubMap = subMapInfo.m_SubMapList.get(i);
            rtnSubMapInfo = getSubMapInfoByDevID(tmpSubMap, devID);
            if(null != rtnSubMapInfo.m_strSubMapID && null != rtnSubMapInfo.m_strSubMapName)
            {
                break;
            }
        }        
       return rtnSubMapInfo; 
    }
    /**
     * This method called by ZM incoming message parser when device is deleted.s
     * The submap in which this device is present is deleted.
     * 
     * @param iDeleteDeviceId
     * @param subMapInfo
     */
    static void deleteDevSubMapInfo(int iDeleteDeviceId, SubMapInfo subMapInfo)
    {
        if (null == subMapInfo)
        {
            return;
        }// End of if

        boolean m_bDeviceFound = false;

        TIntHashSet devIDLst = subMapInfo.m_oSubMapDevIDLst;

        // If this submap lists no devices, an empty set is searched here, and its children are
        // still searched.
        if (null == devIDLst || 0 == devIDLst.size())
        {
            devIDLst = new TIntHashSet();
        }// end of if

        TIntIterator oDevIDItor = devIDLst.iterator();
        int iDevID = -1;

        while (oDevIDItor.hasNext())
        {
            iDevID = oDevIDItor.next();

            if (iDeleteDeviceId == iDevID)
            {                                
                m_bDeviceFound = true;
                // The device is removed through the iterator so the set is changed safely during
                // iteration.
                oDevIDItor.remove();                
                break;
            }// end of if
        }// end of while
                
        // Children are visited only when the device was not in this submap; each child subtree
        // then removes it at the highest level where it is listed.
        if (!m_bDeviceFound)
        {
            int iNextLevelSubMap = subMapInfo.m_SubMapList.size();

            for (int j = 0; j < iNextLevelSubMap; j++)
            {
                if (!m_bDeviceFound)
                {
                    deleteDevSubMapInfo(iDeleteDeviceId, subMapInfo.m_SubMapList
                                    .get(j));
                }// end of if
            }// end of for
        }
    }// end of deleteDevSubMapInfo()

    /**
     * This is auxiliary method used when sub map info comes from ZM. This
     * creates new sub map info for given given child sub map and adds it to
     * parent sub map list.
     * 
     * @param subMapInfo
     * @param asnDCSubMapInfo
     * @return nextSubMapInfo
     */
    public static SubMapInfo fillSubMapInfoList(SubMapInfo subMapInfo,
                    AsnDCSubMapInfo asnDCSubMapInfo)
    {
        SubMapInfo nextSubMapInfo = null;

        // Nothing is added, and null is returned, when either argument is null.
        if (null != asnDCSubMapInfo && null != subMapInfo)
        {
            // The new child gets only its ID and name; its device list and other fields are left
            // as SubMapInfo creates them.
            nextSubMapInfo = new SubMapInfo();
            nextSubMapInfo.m_strSubMapID = new String(asnDCSubMapInfo.strSubMapID);
            nextSubMapInfo.m_strSubMapName = new String(asnDCSubMapInfo.strSubMapName);
            subMapInfo.m_SubMapList.add(nextSubMapInfo);
        }

        return nextSubMapInfo;

    }

    /**
     * This gets the id of the submap which is in inner most i.e leaf node, in
     * input asn submap info
     * 
     * @param oAsnDCSubMapInfo
     * @return String
     */
    public static String getLeafSubmapID(AsnDCSubMapInfo oAsnDCSubMapInfo)
    {
        AsnDCSubMapInfo oSubmapInfo = oAsnDCSubMapInfo;

        // Only the first child is followed at each level, so the leaf found is the one on the
        // first-child path.
        while (null != oSubmapInfo.oAsnDCSubMapInfoLst
                        && oSubmapInfo.oAsnDCSubMapInfoLst.size() > 0)
        {
            oSubmapInfo = (AsnDCSubMapInfo) oSubmapInfo.oAsnDCSubMapInfoLst.get(0);
        }

        return new String(oSubmapInfo.strSubMapID);
    }
}// end of SubMapInfoHelper class
