/*
 * Models a tree of submaps. Each node holds identifying strings, a type number, its parent's ID, a
 * list of child nodes and a set of int device IDs at its own level. Most methods walk the tree
 * recursively. The filter and getSubmapInfo variants build new pruned trees from this node, and
 * the bContains methods answer membership questions at any depth. getSubmapInfo2 instead assembles
 * a tree of ancestor chains for a device list from nodes held by the manager returned by
 * DeviceInfoManagerImpl.getInstance(). Several of these results reuse a source node's device set
 * object rather than copying it, and equality uses only the parent ID and own ID, which the list
 * contains checks during tree building depend on.
 */
package com.huawei.dc.devicemanagement.model.deviceinfo;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;

import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <PRE>
 * 图形详细信息
 * </PRE>
 */
public class SubMapInfo implements Serializable
{
    private static final long serialVersionUID = 8564066089574431733L;
    
    public String m_strSubMapID;
    
    public String m_strSubMapDN;
    
    public String m_strSubMapName;
    
    public int m_iSubMapTypeID;
    
    /**
     * Defaults to an empty string; getSubmapInfo2 stops climbing when it reaches an empty or null
     * parent ID.
     */
    public String m_strParentSubMapID = "";
    
    /**
     * Child nodes in insertion order; most recursive walks below skip null entries.
     */
    public LinkedList<SubMapInfo> m_SubMapList = new LinkedList<SubMapInfo>();
    
    /**
     * Device IDs attached at this node's own level; every bContains method looks here before
     * descending into children.
     */
    public TIntHashSet m_oSubMapDevIDLst = new TIntHashSet();
    
    /**
     * Set only by filterSubmapInfo on the nodes it builds: it marks a type 10101 result that
     * absorbed a matching child, or a result holding such a marked child, so that the parent keeps
     * that branch.
     */
    private boolean m_bContainsOLT = false;

    
    /**
     * 重写toString 
     */
    @Override
    public String toString()
    {
        // The child list prints through its own toString, which calls this method on each child,
        // so the whole subtree is written out recursively.
        return "SubMapInfo [m_SubMapList="
            + m_SubMapList
            + ", m_iSubMapTypeID="
            + m_iSubMapTypeID
            + ", m_oSubMapDevIDLst="
            + printDevLst(m_oSubMapDevIDLst)
            + ", m_strParentSubMapID="
            + m_strParentSubMapID
            + ", m_strSubMapID="
            + m_strSubMapID
            + ", m_strSubMapName="
            + m_strSubMapName
            + ", m_strSubMapDN="
            + m_strSubMapDN
            + "]";
    }
    
    /**
     * 将设备ID列表拼接为字符串，每个ID前后以"/"分隔
     * @param m_oSubMapDevIDLst2 设备ID列表
     * @return 拼接后的字符串
     */
    private String printDevLst(TIntHashSet m_oSubMapDevIDLst2)
    {
        // Each ID is wrapped in slashes, so {4, 9} prints as "/4//9/" in the set's iteration
        // order, and an empty set gives an empty string.
        StringBuffer buffer = new StringBuffer();
        TIntIterator it = m_oSubMapDevIDLst2.iterator();
        while (it.hasNext())
        {
            int devId = it.next();
            buffer.append("/");
            buffer.append(devId);
            buffer.append("/");
        }
        return buffer.toString();
    }
    
    /**
     * 过滤submapinfo
     * @param oDNSubMapIDLst 待过滤的submapid 设备的Name
     * @return 
     */
    public SubMapInfo filterSubmapInfo(Set oDNSubMapIDLst)
    {
        // A null or empty filter returns this very node, not a copy, so changes to the result
        // change the source tree.
        if (null == oDNSubMapIDLst || oDNSubMapIDLst.size() < 1)
        {
            return this;
        }
        
        // The new node starts with an empty device set, an empty child list and the flag false;
        // only the identity fields below come from this node.
        SubMapInfo subMapInfo = new SubMapInfo();
        subMapInfo.m_strSubMapID = m_strSubMapID;
        subMapInfo.m_strSubMapDN = m_strSubMapDN;
        subMapInfo.m_strSubMapName = m_strSubMapName;
        subMapInfo.m_iSubMapTypeID = m_iSubMapTypeID;
        subMapInfo.m_strParentSubMapID = m_strParentSubMapID;
        
        // Type 10101 nodes keep their devices even when their own ID is not in the filter. The set
        // is copied, not taken by reference.
        if (oDNSubMapIDLst.contains(m_strSubMapID)
            || subMapInfo.m_iSubMapTypeID == 10101)
        {
            subMapInfo.m_oSubMapDevIDLst = (TIntHashSet) m_oSubMapDevIDLst.clone();
        }
        SubMapInfo temp = null;
        // Each child is filtered first, then placed by two rules. A child whose ID is not in the
        // filter survives only when its flag is set, which also passes the flag upward. A child
        // whose ID is in the filter is never added as a child; its devices are merged into this
        // node only when this node is type 10101, and otherwise it is dropped.
        for (int i = 0; i < m_SubMapList.size(); i++)
        {
            temp = m_SubMapList.get(i).filterSubmapInfo(oDNSubMapIDLst);
            if (!oDNSubMapIDLst.contains(temp.m_strSubMapID))
            {
                if (temp.m_bContainsOLT)
                {
                    subMapInfo.m_bContainsOLT = true;
                    subMapInfo.m_SubMapList.add(temp);
                }
            }
            else
            {
                // Example: this node A is type 10101 and not in the filter, and child B is in the
                // filter with devices {1, 2}. A's result gains {1, 2} and sets its flag but has no
                // children, and A's own parent then keeps A through the first rule.
                if (subMapInfo.m_iSubMapTypeID == 10101)
                {
                    subMapInfo.m_bContainsOLT = true;
                    subMapInfo.m_oSubMapDevIDLst.addAll(temp.m_oSubMapDevIDLst.toArray());
                }
            }
        }
        return subMapInfo;
    }
    
    /**
     * 过滤MXU SubmapInfo
     * @param mxuSubMapIDLst 待过滤的submapid mxuid
     * @return 
     */
    public SubMapInfo filterMXUSubmapInfo(Set mxuSubMapIDLst)
    {
        // A null or empty filter again returns this node itself.
        if (null == mxuSubMapIDLst || mxuSubMapIDLst.size() < 1)
        {
            return this;
        }
        
        SubMapInfo subMapInfo = new SubMapInfo();
        subMapInfo.m_strSubMapID = m_strSubMapID;
        subMapInfo.m_strSubMapDN = m_strSubMapDN;
        subMapInfo.m_strSubMapName = m_strSubMapName;
        subMapInfo.m_iSubMapTypeID = m_iSubMapTypeID;
        subMapInfo.m_strParentSubMapID = m_strParentSubMapID;
        
        TIntIterator oSubMapDevIDItor = m_oSubMapDevIDLst.iterator();
        int deviceID;
        while (oSubMapDevIDItor.hasNext())
        {
            deviceID = oSubMapDevIDItor.next();
            // The set is queried with a boxed Integer, so only Integer elements can match. For
            // example, own devices {3, 5} with filter {5} keep only 5.
            if (mxuSubMapIDLst.contains(deviceID))
            {
                subMapInfo.m_oSubMapDevIDLst.add(deviceID);
            }
        }
        SubMapInfo temp = null;
        for (int i = 0; i < m_SubMapList.size(); i++)
        {
            temp = m_SubMapList.get(i).filterMXUSubmapInfo(mxuSubMapIDLst);
            // A child branch survives only if it still has a device or a child after its own
            // filtering. The top-level result is returned even when it is empty.
            if (temp.m_oSubMapDevIDLst.size() > 0 || temp.m_SubMapList.size() > 0)
            {
                subMapInfo.m_SubMapList.add(temp);
            }
        }
        return subMapInfo;
    }
    
    /**
     * 根据父submapID和submapID计算哈希值
     * @return 
     */
    @Override
    public int hashCode()
    {
        // 31-based hash over the parent ID and then the own ID, with null contributing 0,
        // consistent with equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_strParentSubMapID == null) ? 0 : m_strParentSubMapID.hashCode());
        result = prime * result + ((m_strSubMapID == null) ? 0 : m_strSubMapID.hashCode());
        return result;
    }
    
    /**
     * 比较
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        // Only the parent ID and own ID are compared, so nodes with different children or devices
        // are equal. The m_SubMapList.contains checks in getSubmapInfo2 rely on this to avoid
        // attaching the same submap twice.
        SubMapInfo other = (SubMapInfo) obj;
        if (m_strParentSubMapID == null)
        {
            if (other.m_strParentSubMapID != null)
            {
                return false;
            }
        }
        else if (!m_strParentSubMapID.equals(other.m_strParentSubMapID))
        {
            return false;
        }
        if (m_strSubMapID == null)
        {
            if (other.m_strSubMapID != null)
            {
                return false;
            }
        }
        else if (!m_strSubMapID.equals(other.m_strSubMapID))
        {
            return false;
        }
        return true;
    }
    
    /**
     * method name : writeObject()
     * @param out
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
    }
    
    /**
     * method name : readObject()
     * @param in
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Field initializers do not run when an object is deserialized, so the set is created here
        // before defaultReadObject assigns the value stored in the stream.
        m_oSubMapDevIDLst = new TIntHashSet();
        in.defaultReadObject();
    }
    
    /**
     * 复制SubmapInfo
     * @return
     */
    public SubMapInfo cloneSubmap()
    {
        // Children are copied recursively and null children are dropped, so the copy shares no
        // SubMapInfo objects with the source; the private flag is not carried over.
        SubMapInfo oCloneSubmap = new SubMapInfo();
        oCloneSubmap.m_iSubMapTypeID = this.m_iSubMapTypeID;
        oCloneSubmap.m_strSubMapID = this.m_strSubMapID;
        oCloneSubmap.m_strSubMapDN = this.m_strSubMapDN;
        oCloneSubmap.m_strSubMapName = this.m_strSubMapName;
        oCloneSubmap.m_strParentSubMapID = this.m_strParentSubMapID;
        oCloneSubmap.m_SubMapList = new LinkedList<SubMapInfo>();
        Iterator oSubmapItr = this.m_SubMapList.iterator();
        SubMapInfo tmpSubMapInfo = null;
        while (oSubmapItr.hasNext())
        {
            tmpSubMapInfo = (SubMapInfo) oSubmapItr.next();
            if (null != tmpSubMapInfo)
            {
                oCloneSubmap.m_SubMapList.add(tmpSubMapInfo.cloneSubmap());
            }
        }
        oCloneSubmap.m_oSubMapDevIDLst = new TIntHashSet(this.m_oSubMapDevIDLst);
        // The copy keeps the set produced by clone() of the source set.
        oCloneSubmap.m_oSubMapDevIDLst = (TIntHashSet)this.m_oSubMapDevIDLst.clone();
        return oCloneSubmap;
    }


    
    /**
     * 根据设备列表获取过滤后的SUBMAP结构
     * @param oDevIDLst 设备列表
     * @return
     */
    public SubMapInfo getSubmapInfo(TIntHashSet oDevIDLst)
    {
        // A null or empty device list yields null, which the loop below treats as a branch to
        // drop.
        if (null == oDevIDLst || oDevIDLst.size() == 0)
        {
            return null;
        }
        
        SubMapInfo subMapInfo = new SubMapInfo();
        subMapInfo.m_strSubMapID = this.m_strSubMapID;
        subMapInfo.m_strSubMapDN = this.m_strSubMapDN;
        subMapInfo.m_strSubMapName = this.m_strSubMapName;
        subMapInfo.m_strParentSubMapID = this.m_strParentSubMapID;
        // The result holds this node's own device set object with all its IDs, not only the
        // requested ones, so changing or clearing the result's set changes this node.
        subMapInfo.m_oSubMapDevIDLst = this.m_oSubMapDevIDLst;
        
        SubMapInfo oTmpSubmap = null;
        
        for (SubMapInfo oSub : m_SubMapList)
        {
            if (null == oSub)
            {
                continue;
            }
            
            // Children are pruned first, then kept only when the pruned subtree still holds a
            // requested device at any depth. Example: requesting {7}, where child B holds nothing
            // and B's child C holds 7, keeps B with C beneath it, while a sibling holding only 8
            // is dropped. This node itself is returned even if it holds none.
            oTmpSubmap = oSub.getSubmapInfo(oDevIDLst);
            if (null != oTmpSubmap)
            {
                boolean bContains = oTmpSubmap.bContainsDevs(oDevIDLst);
                if (bContains)
                {
                    subMapInfo.m_SubMapList.add(oTmpSubmap);
                }
            }
        }
        
        return subMapInfo;
    }
    
    /**
     * 根据PolicyInfo获取过滤后的SUBMAP结构
     * @param oPolicyInfo
     * @param oDevIDLst 设备列表
     * @return 
     */
    public SubMapInfo getSubmapInfo(PolicyInfo oPolicyInfo, TIntHashSet oDevIDLst)
    {
        if (null == oDevIDLst || oDevIDLst.size() == 0)
        {
            return null;
        }
        
        SubMapInfo subMapInfo = new SubMapInfo();
        subMapInfo.m_strSubMapID = this.m_strSubMapID;
        subMapInfo.m_strSubMapDN = this.m_strSubMapDN;
        subMapInfo.m_strSubMapName = this.m_strSubMapName;
        subMapInfo.m_strParentSubMapID = this.m_strParentSubMapID;
        // The device set is shared with this node, as in the overload above.
        subMapInfo.m_oSubMapDevIDLst = this.m_oSubMapDevIDLst;
        
        SubMapInfo oTmpSubmap = null;
        
        for (SubMapInfo oSub : m_SubMapList)
        {
            if (null == oSub)
            {
                continue;
            }
            
            oTmpSubmap = oSub.getSubmapInfo(oPolicyInfo, oDevIDLst);
            if (null != oTmpSubmap)
            {
                // The pruning is the same as in the overload above, but this check also writes the
                // child's ID into a matching device's policy state; see bContainsDevs(PolicyInfo,
                // String, TIntHashSet).
                boolean bContains = oTmpSubmap.bContainsDevs(oPolicyInfo, oTmpSubmap.m_strSubMapID, oDevIDLst);
                if (bContains)
                {
                    subMapInfo.m_SubMapList.add(oTmpSubmap);
                }
            }
        }
        
        return subMapInfo;
    }
    
    
    /**
     * 根据PolicyInfo中各子网的设备列表获取过滤后的SUBMAP结构
     * @param oPolicyInfo 策略信息
     * @return
     */
    public SubMapInfo getSubmapInfoByPoliyInfo(PolicyInfo oPolicyInfo)
    {
        
        DCDebugTracer.trace("Mark::SubMapInfo::getSubmapInfoBySubMapIDVec::begin");
        // The policy supplies a map from submap ID to device set. This walk reads it and also
        // writes merged sets back into it, so the map this call returns is changed in place.
        HashMap<String, TIntHashSet> oDevListForSubMap = oPolicyInfo.getDevListForEverySubnet();
        if (null == oDevListForSubMap || oDevListForSubMap.size() == 0)
        {
            return null;
        }
        
        SubMapInfo subMapInfo = new SubMapInfo();
        subMapInfo.m_strSubMapID = this.m_strSubMapID;
        subMapInfo.m_strSubMapDN = this.m_strSubMapDN;
        subMapInfo.m_strSubMapName = this.m_strSubMapName;
        subMapInfo.m_strParentSubMapID = this.m_strParentSubMapID;
        
        // Own devices come from this node's map entry, added value by value, not from
        // m_oSubMapDevIDLst.
        if (null != oDevListForSubMap.get(subMapInfo.m_strSubMapID))
        {
            subMapInfo.m_oSubMapDevIDLst.addAll(oDevListForSubMap.get(subMapInfo.m_strSubMapID).toArray());
        }
        
        SubMapInfo oTmpSubmap = null;
        
        for (SubMapInfo oSub : m_SubMapList)
        {
            if (null == oSub)
            {
                continue;
            }
            
            oTmpSubmap = oSub.getSubmapInfoByPoliyInfo(oPolicyInfo);
            if (null != oTmpSubmap)
            {
                // A child result is kept when its ID is a map key, or otherwise when it still has
                // children. In either case its devices are merged into this node's set and into
                // the map entry for this node's ID, which is created if absent.
                if (oDevListForSubMap.containsKey(oTmpSubmap.m_strSubMapID))
                {
                    subMapInfo.m_SubMapList.add(oTmpSubmap);
                    if (oTmpSubmap.m_oSubMapDevIDLst.size() > 0)
                    {
                        subMapInfo.m_oSubMapDevIDLst.addAll(oTmpSubmap.m_oSubMapDevIDLst.toArray());
                        if (null != oDevListForSubMap.get(subMapInfo.m_strSubMapID))
                        {
                            oDevListForSubMap.get(subMapInfo.m_strSubMapID).addAll(
                                oTmpSubmap.m_oSubMapDevIDLst.toArray());
                        }
                        else
                        {
                            TIntHashSet oDevIDSet = new TIntHashSet();
                            oDevIDSet.addAll(oTmpSubmap.m_oSubMapDevIDLst.toArray());
                            // Adding this node's ID as a key makes the containsKey test one level
                            // up succeed, so an ancestor with no entry of its own is kept once any
                            // descendant contributes devices. Example: map {C: {7}} with the chain
                            // A, B, C gives B the devices {7} and a new entry B; A then keeps B
                            // and also gets {7} and an entry A.
                            oDevListForSubMap.put(subMapInfo.m_strSubMapID, oDevIDSet);
                        }
                    }
                }
                else
                {
                    if (oTmpSubmap.m_SubMapList.size() > 0)
                    {
                        subMapInfo.m_SubMapList.add(oTmpSubmap);
                        if (oTmpSubmap.m_oSubMapDevIDLst.size() > 0)
                        {
                            subMapInfo.m_oSubMapDevIDLst.addAll(oTmpSubmap.m_oSubMapDevIDLst.toArray());
                            if (null != oDevListForSubMap.get(subMapInfo.m_strSubMapID))
                            {
                                oDevListForSubMap.get(subMapInfo.m_strSubMapID).addAll(
                                    oTmpSubmap.m_oSubMapDevIDLst.toArray());
                            }
                            else
                            {
                                TIntHashSet oDevIDSet = new TIntHashSet();
                                oDevIDSet.addAll(oTmpSubmap.m_oSubMapDevIDLst.toArray());
                                oDevListForSubMap.put(subMapInfo.m_strSubMapID, oDevIDSet);
                            }
                        }
                    }
                }
            }
        }
        DCDebugTracer.trace("Mark::SubMapInfo::getSubmapInfoBySubMapIDVec::end");
        return subMapInfo;
    }
    
    /**
     * 根据设备列表获取过滤后的SUBMAP
     * @param devIDLst
     * @return 
     */
    public SubMapInfo getSubmapInfo2(TIntArrayList devIDLst) {
        DCDebugTracer.trace("DC::SubMapInfo::getSubmapInfo is start");
        long starttime = System.currentTimeMillis();
        // 取得拓扑图信息，mapID,parentMapID
        IDeviceInfoManager iDeviceInfoManager = DeviceInfoManagerImpl.getInstance();
        SubMapInfo oMainSubmap = iDeviceInfoManager.getSubMapInfo();
        // The map is looked up with device IDs below, so it is keyed by device ID; this node's own
        // fields are never read by this method.
        Map<Integer, SubMapInfo> subMap = iDeviceInfoManager.getSubMapList();
        // 定义返回SubMapInfo
        SubMapInfo rtnSubMapInfo = new SubMapInfo();
        rtnSubMapInfo.m_strSubMapID = oMainSubmap.m_strSubMapID;
        rtnSubMapInfo.m_strSubMapDN = oMainSubmap.m_strSubMapDN;
        rtnSubMapInfo.m_strSubMapName = oMainSubmap.m_strSubMapName;
        rtnSubMapInfo.m_strParentSubMapID = oMainSubmap.m_strParentSubMapID;
        // The result root shares the main submap's device set object instead of copying it.
        rtnSubMapInfo.m_oSubMapDevIDLst = oMainSubmap.m_oSubMapDevIDLst;
        // A null or empty map or device list returns null; otherwise a root is always returned.
        if(null != subMap && !subMap.isEmpty() && null != devIDLst && !devIDLst.isEmpty()){
            //待查处父结构submap
            SubMapInfo tempSubMapInfo = null;
            // 存储submapID的List
            List<String> parentMapIDlList = new ArrayList<String>();
            // parentMapIDlList holds the IDs of submaps already placed in the result. Each device
            // either attaches to a placed node or builds a new chain of ancestor copies that ends
            // under a placed node or under the root.
            for(int i = 0; i < devIDLst.size(); i++){
                boolean flag = false;
                // 目标SubMapInfo
                SubMapInfo oDestSubMapInfo = subMap.get(devIDLst.get(i));
                if(null != oDestSubMapInfo){
                    String parentID = oDestSubMapInfo.m_strParentSubMapID;
                    String mapId = oDestSubMapInfo.m_strSubMapID;
                    // A submap already placed for an earlier device only gains this device ID.
                    // getSubMapDevIDLst returns the live set, and nodes assembled here hold sets
                    // taken from the manager's nodes rather than copies.
                    if(parentMapIDlList.contains(mapId)){
                        SubMapInfo parSubMap = iDeviceInfoManager.getSubmapForID(mapId, rtnSubMapInfo);
                        if(null != parSubMap){
                            parSubMap.getSubMapDevIDLst().add(devIDLst.get(i));
                            continue;
                        }
                        // 未找到已记录的submap时，继续按父级结构处理
                        DCDebugTracer.trace("DC::SubMapInfo::getSubmapInfo is SubMapInfo null  mapID: "+mapId+"  devID:"+devIDLst.get(i));
                    } else {
                        if(!parentMapIDlList.contains(mapId)){
                            parentMapIDlList.add(mapId);
                        }
                    }
                    // When the parent is not yet placed, the code climbs. Each pass copies the
                    // parent's fields into a new node, hangs the current node under it and moves
                    // up. It stops at an already placed parent, where the chain joins that node,
                    // or at an empty or null parent ID.
                    if(!parentMapIDlList.contains(parentID)){
                        while(null != parentID && !"".equals(parentID)){
                            if(!parentMapIDlList.contains(parentID)){
                                parentMapIDlList.add(parentID);
                            }
                            // 设置下一个父级MAP ID
                            tempSubMapInfo = new SubMapInfo();
                            // 根据子级mapID取得父级SubMapInfo
                            SubMapInfo parSubMapInfo = iDeviceInfoManager.getParentSubmap(oMainSubmap, oDestSubMapInfo);
                            tempSubMapInfo.m_strSubMapID = parSubMapInfo.m_strSubMapID;
                            tempSubMapInfo.m_strSubMapDN = parSubMapInfo.m_strSubMapDN;
                            tempSubMapInfo.m_strSubMapName = parSubMapInfo.m_strSubMapName;
                            tempSubMapInfo.m_strParentSubMapID = parSubMapInfo.m_strParentSubMapID;
                            tempSubMapInfo.m_oSubMapDevIDLst = parSubMapInfo.m_oSubMapDevIDLst;
                            // On the first pass oDestSubMapInfo is the object taken from the
                            // manager's map, so this clears that object's own child list;
                            // afterwards only nodes attached during these walks sit beneath it.
                            if(oDestSubMapInfo.m_SubMapList.size() > 0 && !"".equals(tempSubMapInfo.m_strParentSubMapID)){
                                oDestSubMapInfo.m_SubMapList.clear();
                            }
                            if(!tempSubMapInfo.m_SubMapList.contains(oDestSubMapInfo)){
                                tempSubMapInfo.m_SubMapList.add(oDestSubMapInfo);
                            }
                            parentID = parSubMapInfo.m_strParentSubMapID;
                            oDestSubMapInfo = tempSubMapInfo;
                            if(parentMapIDlList.contains(parentID)){
                                SubMapInfo parSubMap = iDeviceInfoManager.getSubmapForID(parentID, rtnSubMapInfo);
                                if(!parSubMap.m_SubMapList.contains(oDestSubMapInfo)){
                                    parSubMap.m_SubMapList.add(oDestSubMapInfo);
                                }
                                // Setting the flag skips the root attachment below, because the
                                // chain already hangs from a placed ancestor.
                                flag = true;
                                break;
                            }
                        }
                        if(flag){
                            continue;
                        }
                        // This is reached when the walk ran up to an empty or null parent ID. The
                        // topmost copy is then attached under the root unless an equal node is
                        // already there. If the loop never ran, oDestSubMapInfo is still the map's
                        // node, the identity test fails and nothing is attached for this device.
                        if(tempSubMapInfo == oDestSubMapInfo && !rtnSubMapInfo.m_SubMapList.contains(tempSubMapInfo)){
                            rtnSubMapInfo.m_SubMapList.add(tempSubMapInfo);
                            }
                    } else {
                        // The parent is already placed, so the device's own submap object from the
                        // manager map is attached to it directly, at most once by equals; a parent
                        // that is not found is only traced.
                        SubMapInfo parSubMap = iDeviceInfoManager.getSubmapForID(parentID, rtnSubMapInfo);
                        if(null != parSubMap && !parSubMap.m_SubMapList.contains(oDestSubMapInfo)){
                            parSubMap.m_SubMapList.add(oDestSubMapInfo);
                        } else {
                            DCDebugTracer.trace("parentID: "+parentID+" :: "+rtnSubMapInfo.toString());
                        }
                    }                         
                }
            }
            long endtime = System.currentTimeMillis();
            DCDebugTracer.trace("DC::SubMapInfo::getSubmapInfo is time: "+(endtime-starttime));
            DCDebugTracer.trace("DC::SubMapInfo::getSubmapInfo is end");
            return rtnSubMapInfo;
        }
        return null;
    }

    /**
     * 是否包含指定设备
     * @param oDevIDLst 设备列表
     * @return
     */
    public boolean bContainsDevs(TIntHashSet oDevIDLst)
    {
        // Own devices are checked first, returning at the first requested ID found; then each
        // child subtree is searched depth-first. An empty request returns false.
        boolean bCotains = false;
        int iDevID = 0;
        TIntIterator oItr = oDevIDLst.iterator();
        
        while (oItr.hasNext())
        {
            iDevID = oItr.next();
            
            if (m_oSubMapDevIDLst.contains(iDevID))
            {
                bCotains = true;
                return bCotains;
            }
        }
        
        for (SubMapInfo oSubmap : m_SubMapList)
        {
            if (null == oSubmap)
            {
                continue;
            }
            
            boolean bContains = oSubmap.bContainsDevs(oDevIDLst);
            if (bContains)
            {
                bCotains = true;
                break;
            }
        }
        
        return bCotains;
    }
    
    /**
     * 是否包含指定设备
     * @param oPolicyInfo 策略信息
     * @param strSubMapId 需设置到设备策略状态中的submapID
     * @param oDevIDLst 设备列表
     * @return
     */
    public boolean bContainsDevs(PolicyInfo oPolicyInfo, String strSubMapId, TIntHashSet oDevIDLst)
    {
        // When a requested device sits directly in this node, that device's policy state gets
        // strSubMapId before returning; only the first such device the iterator meets is updated.
        // The child search uses the plain overload, so deeper matches change no state.
        boolean bCotains = false;
        int iDevID = 0;
        TIntIterator oItr = oDevIDLst.iterator();
        
        while (oItr.hasNext())
        {
            iDevID = oItr.next();
            
            if (m_oSubMapDevIDLst.contains(iDevID))
            {
                bCotains = true;
                DevicePolicyState oPolicyState = oPolicyInfo.getDevicePolicyState(iDevID);
                if (null != oPolicyState)
                {
                    oPolicyState.setSubMapId(strSubMapId);
                }
                return bCotains;
            }
        }
        
        for (SubMapInfo oSubmap : m_SubMapList)
        {
            if (null == oSubmap)
            {
                continue;
            }
            
            boolean bContains = oSubmap.bContainsDevs(oDevIDLst);
            if (bContains)
            {
                bCotains = true;
                break;
            }
        }
        
        return bCotains;
    }
    
    /**
     * 是否包含指定subMapID的数据
     * @param strSubMapID submapID
     * @return
     */
    public boolean bContainsSubMap(String strSubMapID)
    {
        boolean bCotains = false;
        
        // Matches the ID at any depth, this node included, stopping at the first subtree that
        // holds it.
        if (m_strSubMapID.equals(strSubMapID))
        {
            bCotains = true;
            return bCotains;
        }
        
        for (SubMapInfo oSubmap : m_SubMapList)
        {
            if (null == oSubmap)
            {
                continue;
            }
            
            boolean bContains = oSubmap.bContainsSubMap(strSubMapID);
            if (bContains)
            {
                bCotains = true;
                break;
            }
        }
        
        return bCotains;
    }
    
    /**
     * 获取本层设备列表
     * @return 
     */
    public TIntHashSet getSubMapDevIDLst()
    {
        // Returns the live set, not a copy; getSubmapInfo2 adds device IDs through it.
        return m_oSubMapDevIDLst;
    }
    
    /**
     * 判断Submap是否包含设备
     * @param iDevID
     * @return
     */
    public boolean bContainsDev(int iDevID)
    {
        boolean bCotains = false;
        // This node's own level is checked first, then children depth-first, stopping at the first
        // subtree that holds the ID.
        if (m_oSubMapDevIDLst.contains(iDevID))
        {
            bCotains = true;
            return bCotains;
        }
        
        for (SubMapInfo oSubmap : m_SubMapList)
        {
            if (null == oSubmap)
            {
                continue;
            }
            
            boolean bContains = oSubmap.bContainsDev(iDevID);
            if (bContains)
            {
                bCotains = true;
                break;
            }
        }
        
        return bCotains;

    }
    
    /**
     * 递归收集类型为OLT的submapID
     * @param oSubmapIDLst 用于存放结果的列表
     */
    public void getOltSubmapIDLst(List<String> oSubmapIDLst)
    {
        // Pre-order: this node's ID is appended before its descendants' IDs, into the caller's
        // list, which is not emptied first.
        if (m_iSubMapTypeID == 10101)
        {
            oSubmapIDLst.add(m_strSubMapID);
        }
        
        for (SubMapInfo oSub : m_SubMapList)
        {
            oSub.getOltSubmapIDLst(oSubmapIDLst);
        }
    }
    
    /**
     *释放数据
     */
    public void clear()
    {
        // Only this node is reset: child nodes are detached but not cleared themselves. The device
        // set is emptied in place, so any node that holds the same set object, such as a
        // getSubmapInfo result, sees it empty too.
        this.m_strSubMapID = null;
        this.m_strSubMapDN = null;
        this.m_strSubMapName = null;
        this.m_strParentSubMapID = null;

        if (null != m_SubMapList)
        {
            this.m_SubMapList.clear();
        }
        
        if (null != this.m_oSubMapDevIDLst)
        {
            this.m_oSubMapDevIDLst.clear();
        }
    }
}
