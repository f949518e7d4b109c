/*
 * Holds one synchronization policy: its ID and name, its schedule entries by policy type (0
 * backup, 1 save), per-device-type properties, and a map from device ID to DevicePolicyState for
 * the devices it covers. The addDevice overloads create that map when it is missing and seed each
 * new state with the current status of policy types 0 and 1. Where a submap is known, they also
 * record the device ID in a subnet index under its own submap and every ancestor submap.
 * removeDevice drops the state and prunes that index, so getDevicePolicyStateHm(String) can filter
 * devices by subnet without asking the device manager. Schedule entries are also turned into
 * display text through ResourceManager strings, and clearObject empties and nulls every collection
 * field.
 */
package com.huawei.dc.policy.model;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.policy.controller.PolicyConstants;

import gnu.trove.THashMap;
import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 同步策略
 * 
 */
public class PolicyInfo implements Serializable
{
	private static final long serialVersionUID = -5801690779501949204L;
	/*
	 * 策略ID
	 * 
	 */
	private int iPolicyID = -1;
	/**
	 * Defaults to "" and is also what toString returns.
	 */
	private String sPolicyName = "";
	/**
	 * Several entries of one type may exist, for example one per weekday. getPolicyState and
	 * getPolicyTypeInfo take the first match, while the period text groups entries by
	 * getPolicyType.
	 */
	private List<PolicyTypeInfo> m_oPolicyTypeInfoLst = new ArrayList<PolicyTypeInfo>();
	/**
	 * Null until set. Each lookup method checks for null, and getDevTypeProLst returns null rather
	 * than an empty list when this is null or empty.
	 */
	private List<PolicyDevTypeProperties> m_oPolicyDevTypePropLst = null;
	
	// The Map used to save and store device id,all policy state information for same device
	private THashMap<Integer,DevicePolicyState> oDevPolicyStateHm = null;
	/**
	 * Nothing in this class reads it except its getter and clearObject; callers set and read it.
	 */
	private List<Integer> m_iChangedDevIdLst = null;
	private boolean m_isDevChange = false;
	
	//这个集合主要是为了快速检索子网下所有的设备，此设备集合主要包括当前子网设备已经其下级子网的设备
	private HashMap<String, TIntHashSet> m_oDevListForEverySubnet = new HashMap<String, TIntHashSet>();
	/**
	 * Submap IDs whose index set became empty during removeDeviceFormSubnet. Entries are only
	 * appended and may repeat; only clearObject empties this vector.
	 */
	private Vector<String> m_oEmptySubnetVec = new Vector<String>();
	
	 /**
     * @return iPolicyID
     */
    public int getPolicyID()
    {
        return iPolicyID;
    }
    /**
     * @param iPolicyID the iPolicyID to set
     */
    public void setPolicyID(int iPolicyID)
    {
        this.iPolicyID = iPolicyID;
    }
    /**
     * @return sPolicyName
     */
    public String getPolicyName()
    {
        return sPolicyName;
    }
    /**
     * @param sPolicyName the sPolicyName to set
     */
    public void setPolicyName(String sPolicyName)
    {
        this.sPolicyName = sPolicyName;
    }
    /**
     * @return m_oPolicyTypeInfoLst
     */
    public List<PolicyTypeInfo> getPolicyTypeInfoLst()
    {
        // Returns the live list, so changes by the caller directly affect getPolicyState,
        // addDevice and the period text.
        return m_oPolicyTypeInfoLst;
    }
    
    /**
     * @param mOPolicyTypeInfoLst the m_oPolicyTypeInfoLst to set
     */
    public void setPolicyTypeInfoLst(List<PolicyTypeInfo> mOPolicyTypeInfoLst)
    {
        // Stored as given. getPolicyState, getPolicyTypeInfo and getPolicyPeriodInfo iterate it
        // without a null check, so a null here makes them throw.
        m_oPolicyTypeInfoLst = mOPolicyTypeInfoLst;
    }
    /**
     * @return m_oPolicyDevTypePropLst
     */
    public List<PolicyDevTypeProperties> getPolicyDevTypePropLst()
    {
        return m_oPolicyDevTypePropLst;
    }
    /**
     * @param mOPolicyDevTypePropLst the m_oPolicyDevTypePropLst to set
     */
    public void setPolicyDevTypePropLst(List<PolicyDevTypeProperties> mOPolicyDevTypePropLst)
    {
        m_oPolicyDevTypePropLst = mOPolicyDevTypePropLst;
    }
    /**
	 * Fetch Policy Type Information for particular policy Type
	 *  
	 * @param iPolicyType the policy Type ID(備份 , 保存)
	 * @return PolicyTypeInfor object for  particular policy Type
	 */
	public PolicyTypeInfo getPolicyTypeInfo(int iPolicyType)
	{	
		// Returns the first entry of the given type, or null when none matches.
		for(PolicyTypeInfo oPolicyTypeInfo : m_oPolicyTypeInfoLst)
		{
			if(oPolicyTypeInfo.getPolicyType() == iPolicyType)
			{
				return oPolicyTypeInfo;
			}
		}
		return null;
	}


	/**
	 * 返回该子网下的所有设备
	 * @param sSubmapID
	 */
	public THashMap<Integer,DevicePolicyState> getDevicePolicyStateHm(String sSubmapID)
	{
		DCDebugTracer.trace("PolicyInfo::getDevicePolicyStateHm::begin");
        if (null == oDevPolicyStateHm)
        {
        	 DCDebugTracer.trace("PolicyInfo::getDevicePolicyStateHm::oDevPolicyStateHm->null.");
            return null;
        }
        THashMap<Integer,DevicePolicyState> oDevHm = new THashMap<Integer,DevicePolicyState>();
        
        // The result is a filtered copy only when this subnet has indexed devices. An unindexed
        // or empty subnet gives an empty map. The policy node's empty submap ID gives the live
        // map itself, so changes made by the caller then reach this policy.
        TIntHashSet oDevIDSet = m_oDevListForEverySubnet.get(sSubmapID);
        if(null == oDevIDSet || 0 == oDevIDSet.size())
        {
        	return "".equals(sSubmapID) ? oDevPolicyStateHm : oDevHm;
        }
        DCDebugTracer.trace("PolicyInfo::getDevicePolicyStateHm->" +oDevIDSet.size()+ "name->"+this.getPolicyName());
        // Scans the whole state map and keeps only IDs present in the subnet's set, so indexed IDs
        // that are no longer in the map are left out. Example: a set {3,7} and a map {3,5} give
        // {3}.
        Set<Map.Entry<Integer, DevicePolicyState>> oDevSet  = oDevPolicyStateHm.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        Map.Entry<Integer,DevicePolicyState> element = null;
        while(oDevItor.hasNext())
        {
        	element = oDevItor.next(); 
        	if(oDevIDSet.contains(element.getKey()))
        	{
        		oDevHm.put(element.getKey(), element.getValue());
        	}
        }
        
        DCDebugTracer.trace("PolicyInfo::getDevicePolicyStateHm::end");
        return oDevHm;
	}
    /**
     * @return oDevPolicyStateHm
     */
    public THashMap<Integer,DevicePolicyState> getDevicePolicyStateHm()
    {
        return oDevPolicyStateHm;
    }
    
    /**
     * @param oDevicePolicyStateHm the oDevPolicyStateHm to set
     */
    public void setDevicePolicyStateHm(THashMap<Integer,DevicePolicyState> oDevicePolicyStateHm)
    {
        // Replaces the map without touching the subnet index, so the caller must keep the index in
        // step for subnet filtering to stay right.
        this.oDevPolicyStateHm = oDevicePolicyStateHm;
    }
    
    /**
     * Builds a new set of the IDs whose state is non-null. It returns null when no map exists yet
     * and an empty set when the map is empty.
     */
    public TIntHashSet getDevIDLst()
    {
    	if(null == oDevPolicyStateHm)
    	{
    		return null;
    	}
    	Set<Map.Entry<Integer, DevicePolicyState>> oDevSet  = oDevPolicyStateHm.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        Map.Entry<Integer,DevicePolicyState> element = null;
        
        TIntHashSet oDevIDLst = new TIntHashSet(oDevSet.size());
        while(oDevItor.hasNext())
        {
        	element = oDevItor.next(); 
        	if(null != element.getValue())
        	{
        		oDevIDLst.add(element.getKey()) ;
            }
        }
    	return oDevIDLst;
    }
    
    public void removeDevice(int iDevID)
    {
    	// With no map, or an empty one, the subnet index is left untouched even if it still lists
    	// this ID.
    	if(null == oDevPolicyStateHm || oDevPolicyStateHm.size() == 0)
        {	
            return;
        }
    	
    	DCDebugTracer.trace("PolicyInfo :: removeDevice devID->"+iDevID);
    	oDevPolicyStateHm.remove(iDevID);
    	//刷新下级子网记录
    	removeDeviceFormSubnet(iDevID);
    }
    
    /**
     * Removes the ID from every indexed submap set, which covers its own submap and all ancestors
     * added by addDeviceToSubnet, then deletes keys whose set is empty. Example: removing 7 from
     * index {B:{7}, A:{7,9}} leaves {A:{9}} and appends B to m_oEmptySubnetVec.
     */
    private void removeDeviceFormSubnet(int iDevID)
    {
    	if( (null == m_oDevListForEverySubnet) || (0 == m_oDevListForEverySubnet.size()))
    	{
    		DCDebugTracer.trace("PolicyInfo :: removeDeviceFormSubnet :: return.");
    		return;
    	}
    	Set<Map.Entry<String, TIntHashSet>> oDevListForEverySubnetSet  = m_oDevListForEverySubnet.entrySet();
        Iterator<Map.Entry<String, TIntHashSet>> oDevListForEverySubnetSetItor = oDevListForEverySubnetSet.iterator();
        Map.Entry<String,TIntHashSet> element = null;
        while(oDevListForEverySubnetSetItor.hasNext())
        {
        	element = oDevListForEverySubnetSetItor.next();
        	if(null == element.getValue())
        	{
        		continue;
        	}
        	if(element.getValue().contains(iDevID))
        	{
        		element.getValue().remove(iDevID);
        		if(0 == element.getValue().size())
        		{
        			m_oEmptySubnetVec.add(element.getKey());
        		}
        	}
        }
        
        // The vector is never cleared here, so it also keeps subnets emptied by earlier calls.
        // Only keys whose set is still empty are removed.
        if(0 < m_oEmptySubnetVec.size())
        {
        	for(String submapID: m_oEmptySubnetVec)
        	{
        		TIntHashSet oSubnetSet = m_oDevListForEverySubnet.get(submapID);
        		if(null == oSubnetSet || 0 == oSubnetSet.size())
        		{
        			m_oDevListForEverySubnet.remove(submapID);
        		}
        	}
        }
    }
    
    /**
     * Removes each ID in list order through removeDevice(int); IDs not in the map change nothing
     * in it.
     */
    public void removeDevice(TIntArrayList oDevIDLst)
    {
    	if (null == oDevIDLst || oDevIDLst.size() == 0)
        {
            return;
        }
        int iDevID = -1;
        for (int i = 0; i < oDevIDLst.size(); i++)
        {
        	iDevID = oDevIDLst.get(i);
        	removeDevice(iDevID);
        }
    }
    
    /**
     * Builds a full state from DeviceInfo: name, IP, type IDs and type name, the current status of
     * policy types 0 and 1, and the submap from the device manager. It then indexes that submap
     * chain. It returns false for null or for an ID already present, and the existing state stays
     * unchanged.
     */
    public boolean addDevice(DeviceInfo oDev)
    {
    	if(null == oDev)
    	{
    		return false;
    	}
    	if (null == oDevPolicyStateHm)
        {
            oDevPolicyStateHm = new THashMap<Integer,DevicePolicyState>();
        }
    	
		int iDevID = oDev.getDevId();
		boolean bExist = isContainsDevice(iDevID);
        if (bExist)
        {
        	return false;
        }
        
		DevicePolicyState oDevInfo = new DevicePolicyState();
		oDevInfo.setDevID(iDevID);
        //设置设备的名称
        oDevInfo.setNEName(oDev.getDevName());
        //设置设备的IP地址
        oDevInfo.setIPAdress(oDev.getDevIPAddress());
        //设置设备的类型信息
        DeviceTypeInfo oDevType = oDev.getDeviceTypeInfo();
        oDevInfo.setDevTypeID(oDevType.getDevTypeID());
        oDevInfo.setDevTypeVerID(oDevType.getDevTypeVersionId());
        oDevInfo.setNETypeName(oDevType.getDevTypeName());
        
        // 0 备份策略；  1 保存策略
        oDevInfo.setBakcupPolicyState(getPolicyState(0));
        oDevInfo.setSavePolicyState(getPolicyState(1));	
        //Set the subnet id for the device
        SubMapInfo oMainSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfo();
        SubMapInfo oSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfoByDevID(oMainSubmap,iDevID);
        oDevInfo.setSubMapId(oSubmap.m_strSubMapID);
        
        // The state is stored before indexing, so the map holds the device even if a submap in the
        // chain cannot be resolved.
        oDevPolicyStateHm.put(iDevID,oDevInfo);
        addDeviceToSubnet(oMainSubmap,oSubmap.m_strSubMapID,iDevID);
        
        return true;	
    }

    /**
     * Keys are ignored. Each value goes through addDevice(DevicePolicyState), which uses the
     * value's own ID and skips IDs already present. The method returns true for any non-null map,
     * even when nothing was added.
     */
    public boolean addDevice(THashMap<Integer,DevicePolicyState> oDevHm)
    {
    	if(null == oDevHm)
    	{
    		return false;
    	}
    	Set<Map.Entry<Integer, DevicePolicyState>> oDevSet  = oDevHm.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        
        while(oDevItor.hasNext())
        {
        	addDevice((oDevItor.next().getValue())); 
        }
    	return true;
    }
    
    /**
     * Keeps the caller's object as the stored state and overwrites its backup and save states with
     * this policy's current ones. The subnet index is updated only when the state has no submap ID
     * yet and the device manager's submap list has an entry for the device. A state that arrives
     * with a submap ID is stored but not indexed.
     */
    public boolean addDevice(DevicePolicyState oDev)
    {
    	if (null == oDevPolicyStateHm)
        {
            oDevPolicyStateHm = new THashMap<Integer,DevicePolicyState>();
        }
    	
    	int iDevID = oDev.getDevID();
    	boolean bExist = isContainsDevice(iDevID);
    	if (bExist)
    	{
    		return false;
    	}
    	oDev.setBakcupPolicyState(getPolicyState(0));
    	oDev.setSavePolicyState(getPolicyState(1));
    	
    	if(null == oDev.getSubMapId())
    	{
    		Map<Integer,SubMapInfo> m_oSubMapList = DeviceInfoManagerImpl.getInstance().getSubMapList();
    		SubMapInfo oSubMapInfo = m_oSubMapList.get(iDevID);
    		if(null != oSubMapInfo)
    		{
    			oDev.setSubMapId(oSubMapInfo.m_strSubMapID);
    			SubMapInfo oMainSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubMapInfo();
    			addDeviceToSubnet(oMainSubMapInfo,oSubMapInfo.m_strSubMapID,iDevID);
    		}
    	}
    	
    	oDevPolicyStateHm.put(iDevID, oDev);
    	
    	return true;
    }
    
    /**
     * Adds the device ID to the given submap's set, then recurses to the parent. The ID therefore
     * ends up in every submap from its own up to the one whose parent ID is empty. Example: device
     * 7 in C, where C's parent is B, B's parent is A, and A's parent is "", puts 7 into the sets
     * of C, B and A. An unresolvable submap ID is traced and ends the walk at that level.
     */
    private void addDeviceToSubnet(SubMapInfo oMainSubMapInfo,String strChildSubMapID,int iDeviceID)
    {
    	SubMapInfo oChildSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubmapForID(strChildSubMapID);
    	if(null != oChildSubMapInfo)
    	{
    		if(m_oDevListForEverySubnet.containsKey(oChildSubMapInfo.m_strSubMapID))
    		{
    			TIntHashSet devsIDSet = m_oDevListForEverySubnet.get(oChildSubMapInfo.m_strSubMapID);
    			devsIDSet.add(iDeviceID);
    		}
    		else
    		{
    			TIntHashSet devsIDSet = new TIntHashSet();
    			devsIDSet.add(iDeviceID);
    			m_oDevListForEverySubnet.put(oChildSubMapInfo.m_strSubMapID,devsIDSet);
    		}
    		
    		if("".equals(oChildSubMapInfo.m_strParentSubMapID))
    		{
    			return;
    		}
    		else
    		{
    			addDeviceToSubnet(oMainSubMapInfo,oChildSubMapInfo.m_strParentSubMapID, iDeviceID);
    		}
    	}
    	else
    	{
    		DCDebugTracer.trace("PolicyInfo::addDeviceToSubnet::oChildSubMapInfo is null->"+"SubMapID::"+strChildSubMapID);
    	}
    }
    
    /**
     * Stores a bare state that holds only the ID and the two policy statuses. No name, type or
     * submap is set and the subnet index is not updated, so subnet-filtered lookups do not return
     * this device.
     */
    public boolean addDevice(int iDevID)
    {
    	if (null == oDevPolicyStateHm)
        {
            oDevPolicyStateHm = new THashMap<Integer,DevicePolicyState>();
        }
    	boolean bExist = isContainsDevice(iDevID);
        if (bExist)
        {
        	 return false;
        }
        DevicePolicyState oDev = new DevicePolicyState();
        oDev.setDevID(iDevID);
        oDev.setBakcupPolicyState(getPolicyState(0));
        oDev.setSavePolicyState(getPolicyState(1));
       
        oDevPolicyStateHm.put(iDevID, oDev);
        return true;
    }
    
    /**
     * Adds each ID in order through addDevice(int); IDs already present are skipped.
     */
    public void addDevice(TIntArrayList oDevIDLst)
    {
    	if (null == oDevIDLst || oDevIDLst.size() == 0)
        {
            return;
        }
        int iDevID = -1;
        for (int i = 0; i < oDevIDLst.size(); i++)
        {
        	iDevID = oDevIDLst.get(i);
        	addDevice(iDevID);
        }
    }
    
	/**
	 * Returns the status of the first entry with this type, or -1 when the policy has no such
	 * entry. addDevice stores this value as the device's backup or save state.
	 */
	public int getPolicyState(int iPolicyType)
	{
		for(PolicyTypeInfo oPolicyType : m_oPolicyTypeInfoLst)
		{
			if(oPolicyType.getPolicyType() == iPolicyType)
			{
				return oPolicyType.getPolicyStatus();
			}
		}
		
		return -1;
	}
	
	/**
	 * Returns the first non-null properties entry for the type ID. It gives null when the list is
	 * unset or nothing matches.
	 */
	public PolicyDevTypeProperties getDevPropreties(int iDevTypeID)
	{
		if(null == m_oPolicyDevTypePropLst)
		{
			return null;
		}
		for(PolicyDevTypeProperties oDevProperties : m_oPolicyDevTypePropLst)
		{
			if(null == oDevProperties)
			{
				continue;
			}
			if(oDevProperties.getDevTypeID() == iDevTypeID)
			{
				return oDevProperties;
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param oDev
	 * @param iPolicyType 0 备份策略；  1 保存策略
	 */
	public boolean isDevSupportSavePolicy(DevicePolicyState oDev, int iPolicyType)
	{
		// Only the device's type ID matters here: the first matching properties entry decides, and
		// the result is whether its isSaveBeforeBackup value is non-null.
		boolean bSupport = false;
		if(null == m_oPolicyDevTypePropLst)
		{
			return false;
		}
		int iDevTypeID = oDev.getDevTypeID();
		PolicyDevTypeProperties oDevPro = null;
		for(int i=0; i < m_oPolicyDevTypePropLst.size(); i++)
		{
			oDevPro = m_oPolicyDevTypePropLst.get(i);
			if(null == oDevPro)
			{
				continue;
			}
			if(oDevPro.getDevTypeID() == iDevTypeID)
			{
				Object oSave = oDevPro.isSaveBeforeBackup();
				return (null != oSave);
			}
		}
		return bSupport;
	}
	
    /**
     * Keeps only entries whose type the device manager can resolve with that type's current
     * version ID, and whose domain equals the argument. An unset or empty list gives null, but no
     * matches give an empty list, so callers must handle both.
     */
    public List<PolicyDevTypeProperties> getDevTypeProLst(int iDevDomain)
    {
        if (null == m_oPolicyDevTypePropLst || m_oPolicyDevTypePropLst.size() == 0)
        {
            return null;
        }
        
        int iDevTypeID = 0;
        int iDevTypeVerID = 0;
        IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
        DeviceTypeInfo oDevTypeInfo = null;
        List<PolicyDevTypeProperties> oDevTypeProLst = new ArrayList<PolicyDevTypeProperties>();
        for (PolicyDevTypeProperties oDevTypePro : m_oPolicyDevTypePropLst)
        {
            iDevTypeID = oDevTypePro.getDevTypeID();
            iDevTypeVerID = oDevMgr.getDeviceTypeVersionId(iDevTypeID);
            oDevTypeInfo = oDevMgr.getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
            if (null != oDevTypeInfo)
            {
            	if(oDevTypeInfo.getDevDomain()==iDevDomain)
            	{
            		oDevTypeProLst.add(oDevTypePro);
            	}
            }
        }
        return oDevTypeProLst;
    }
    
    /**
     * Works like the domain form without the domain test: entries whose type info the device
     * manager cannot resolve are dropped.
     */
    public List<PolicyDevTypeProperties> getDevTypeProLst()
    {
        if (null == m_oPolicyDevTypePropLst || m_oPolicyDevTypePropLst.size() == 0)
        {
            return null;
        }
        
        int iDevTypeID = 0;
        int iDevTypeVerID = 0;
        IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
        DeviceTypeInfo oDevTypeInfo = null;
        List<PolicyDevTypeProperties> oDevTypeProLst = new ArrayList<PolicyDevTypeProperties>();
        for (PolicyDevTypeProperties oDevTypePro : m_oPolicyDevTypePropLst)
        {
            iDevTypeID = oDevTypePro.getDevTypeID();
            iDevTypeVerID = oDevMgr.getDeviceTypeVersionId(iDevTypeID);
            oDevTypeInfo = oDevMgr.getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
            if (null != oDevTypeInfo)
            {
            	oDevTypeProLst.add(oDevTypePro);
            }
        }
        return oDevTypeProLst;
    }
	/**
	 * 判断某一设备是否在该同步策略中。
	 * @param iDevID
	 */
	public boolean isContainsDevice(int iDevID)
	{
        // False when no map exists or the map is empty. Every addDevice overload relies on this
        // check to reject duplicate IDs.
        if (null != oDevPolicyStateHm)
        {
            if (oDevPolicyStateHm.size() != 0)
            {
            	return oDevPolicyStateHm.containsKey(iDevID);
            }
            else
            {
                return false;   
            }
        }
        else
        {
            return false;   
        }
	}
	/**
     * 判断是否为默认同步策略
     */
    public boolean isDefaultPolicy()
    {
        // Only the ID is compared with the constant; the name plays no part.
        return (iPolicyID == PolicyConstants.DEFAULT_POLICY_ID);
    }
    
    @Override
    public String toString()
    {
    	return sPolicyName;
    }
    
    /**
     * Looks up the device type's properties and returns their change info at index 0. It returns
     * null when the type has no properties entry.
     */
    public ConfigChangePolicyInfo getConfigChangeInfo(int iDevTypeID,int iConfigChangeType)
    {
    	PolicyDevTypeProperties oDevpro = getDevPropreties(iDevTypeID);
    	if(null != oDevpro)
    	{
    		return oDevpro.getConfigChangePolicyInfo(0);
    	}
    	return null;
    }
    
    /**
     * Attaches the given progress object to the device's state. Unknown IDs and a missing map are
     * ignored.
     */
    public void setDeviceProgress(int iDevID,PolicyProgressInfo oPregress)
    {
    	if(null == oDevPolicyStateHm)
    	{
    		return;
    	}
    	DevicePolicyState oDev = oDevPolicyStateHm.get(iDevID);
    	if(null != oDev)
    	{
    		oDev.setPropressInfo(oPregress);
    	}
    }
    
    /**
     *  刷新设备列表中的每个设备的同步策略执行状态值
     * @param oPolicyProgressInfo
     */
    public void refreshDevStatus(PolicyProgressInfo oPolicyProgressInfo)
    {
    	DCDebugTracer.trace("[POLICY]PolicyInfo#refreshDevStatus:in");
    	if(null == oDevPolicyStateHm)
    	{
    		DCDebugTracer.trace("[POLICY]PolicyInfo#refreshDevStatus:---->null == oDevPolicyStateHm");
    		return;
    	}
    	// Only devices whose type has change info that is selected get the shared progress object;
    	// all other devices keep their previous progress.
    	int iDevTypeID = -1;
    	int iConfigChangeType = 0;
    	ConfigChangePolicyInfo oConfigInfo = null;
    	Set<Map.Entry<Integer, DevicePolicyState>> oDevSet  = oDevPolicyStateHm.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        Map.Entry<Integer,DevicePolicyState> element = null;
        DevicePolicyState oDev = null;
        while(oDevItor.hasNext())
        {
        	element = oDevItor.next(); 
        	oDev = element.getValue();
        	if(null == oDev)
        	{
        		continue;
        	}
        	iDevTypeID = oDev.getDevTypeID();
        	oConfigInfo = getConfigChangeInfo(iDevTypeID,iConfigChangeType);
        	if(null == oConfigInfo || !oConfigInfo.isSelected())
        	{
        		continue;
        	}
        	oDev.setPropressInfo(oPolicyProgressInfo);
        }
        DCDebugTracer.trace("[POLICY]PolicyInfo#refreshDevStatus:out");
    }

    /**
     * Returns null both when no map exists and when the ID is absent.
     */
    public DevicePolicyState getDevicePolicyState(int iDevID)
    {
    	if(null == oDevPolicyStateHm)
    	{
    		return null;
    	}
    	return oDevPolicyStateHm.get(iDevID);
    }
    
    /**
     * Hash and equality cover the ID, name, both lists and the device state map, but not the
     * subnet index or the change fields. Adding or removing devices therefore changes the hash
     * code of a live instance.
     */
    @Override
   	public int hashCode()
   	{
   		final int prime = 31;
   		int result = 1;
   		result = prime * result + iPolicyID;
   		result = prime * result
   				+ ((m_oPolicyDevTypePropLst == null) ? 0 : m_oPolicyDevTypePropLst.hashCode());
   		result = prime * result
   				+ ((m_oPolicyTypeInfoLst == null) ? 0 : m_oPolicyTypeInfoLst.hashCode());
   		result = prime * result
   				+ ((oDevPolicyStateHm == null) ? 0 : oDevPolicyStateHm.hashCode());
   		result = prime * result + ((sPolicyName == null) ? 0 : sPolicyName.hashCode());
   		return result;
   	}
   	@Override
   	public boolean equals(Object obj) {
   		if (this == obj)
   			return true;
   		if (obj == null)
   			return false;
   		if (getClass() != obj.getClass())
   			return false;
   		PolicyInfo other = (PolicyInfo) obj;
   		if (iPolicyID != other.iPolicyID)
   			return false;
   		if (m_oPolicyDevTypePropLst == null)
   		{
   			if (other.m_oPolicyDevTypePropLst != null)
   				return false;
   		}
   		else if (!m_oPolicyDevTypePropLst.equals(other.m_oPolicyDevTypePropLst))
   			return false;
   		if (m_oPolicyTypeInfoLst == null)
   		{
   			if (other.m_oPolicyTypeInfoLst != null)
   				return false;
   		}
   		else if (!m_oPolicyTypeInfoLst.equals(other.m_oPolicyTypeInfoLst))
   			return false;
   		if (oDevPolicyStateHm == null)
   		{
   			if (other.oDevPolicyStateHm != null)
   				return false;
   		}
   		else if (!oDevPolicyStateHm.equals(other.oDevPolicyStateHm))
   			return false;
   		if (sPolicyName == null)
   		{
   			if (other.sPolicyName != null)
   				return false;
   		}
   		else if (!sPolicyName.equals(other.sPolicyName))
   			return false;
   		return true;
   	}
   	/**
   	 * Default serialization writes every non-transient field, including the device map and the
   	 * subnet index, so everything they hold must be serializable as well.
   	 */
   	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
	}
	
	/**
	 * Groups entries into type 0 and type 1 and formats the group selected by the argument. Any
	 * other argument, or a policy with no entries, gives "".
	 */
	public String getPolicyPeriodInfo(int iPolicyPeriodType)
	{
		String sPeriod = "";
		if(m_oPolicyTypeInfoLst.size() <= 0)
		{
			return sPeriod;
		}
		List<PolicyTypeInfo> backupTypeInfoList = new ArrayList<PolicyTypeInfo>();
		List<PolicyTypeInfo> saveTypeInfoList = new ArrayList<PolicyTypeInfo>();
		for(PolicyTypeInfo oPolicyTypeInfo: m_oPolicyTypeInfoLst)
		{
			if(oPolicyTypeInfo.getPolicyType() == 0)
			{
				backupTypeInfoList.add(oPolicyTypeInfo);
			}
			if(oPolicyTypeInfo.getPolicyType() == 1)
			{
				saveTypeInfoList.add(oPolicyTypeInfo);
			}
		}
		if(iPolicyPeriodType == 0)
		{
			sPeriod = getPeriodPolicyInfo(sPeriod, backupTypeInfoList);
		}
		if(iPolicyPeriodType == 1)
		{
			sPeriod = getPeriodPolicyInfo(sPeriod, saveTypeInfoList);
		}
		
		return sPeriod;
	}
	
	/**
	 * The first entry's period decides the format for the whole group. Any other period returns
	 * the passed-in text, which is "" when called from getPolicyPeriodInfo.
	 */
	private String getPeriodPolicyInfo(String sPeriod, List<PolicyTypeInfo> oPolicyTypeInfoList)
	{
		if(oPolicyTypeInfoList.size() < 1)
		{
			return "";
		}
		PolicyTypeInfo oPolicyTypeInfo = oPolicyTypeInfoList.get(0); 
		// 0 每月；1 每周；2 每天
		if(oPolicyTypeInfo.getPolicyPeriod() == 0)
		{
			sPeriod = getPolicyPeriodInfoByMonth(oPolicyTypeInfoList);
		}
		else if(oPolicyTypeInfo.getPolicyPeriod() == 1)
		{
			sPeriod = getPolicyPeriodInfoByWeek(oPolicyTypeInfoList);
		}
		else if(oPolicyTypeInfo.getPolicyPeriod() == 2)
		{
			sPeriod = getPolicyPeriodInfoByDay(oPolicyTypeInfo);
		}
		return sPeriod;
	}
	
	/**
	 * Gives the daily label, a comma, then the entry's time converted to 12-hour form.
	 */
	private String getPolicyPeriodInfoByDay(PolicyTypeInfo oPolicyTypeInfo)
	{
		StringBuffer sPolicyBuf  = new StringBuffer(0);
		String seperator = ",";
		String sPeriod = ResourceManager.getInstance().getResString("POLICY_PERIOD_DAILY");
		sPolicyBuf.append(sPeriod).append(seperator);
		String sTime = DCTimeDateUtil.convertTo12HrFormat(oPolicyTypeInfo.getPolicyTime());
		sPolicyBuf.append(sTime);
		return sPolicyBuf.toString();
	}
	/**
	 * Appends each entry's weekday label followed by a comma, then the time of the first entry
	 * only. With entries for days 1 and 3 the text is the weekly label, day 1 label, day 3 label
	 * and the time, joined by commas.
	 */
	private String getPolicyPeriodInfoByWeek(List<PolicyTypeInfo> oWeekPolicyTypeInfo)
	{
		StringBuffer sPolicyBuf  = new StringBuffer(0);
		PolicyTypeInfo oPolicyTypeInfo = oWeekPolicyTypeInfo.get(0);
		String seperator = ",";
		String sPeriod = ResourceManager.getInstance().getResString("POLICY_PERIOD_WEEKLY");
		sPolicyBuf.append(sPeriod).append(seperator);
		for(PolicyTypeInfo policyTypeInfo: oWeekPolicyTypeInfo)
		{
			int iDayInWeek = policyTypeInfo.getPolicyDayInWeek();
			sPolicyBuf.append(getDayForWeek(iDayInWeek));
			sPolicyBuf.append(seperator);
		}
		String sTime = DCTimeDateUtil.convertTo12HrFormat(oPolicyTypeInfo.getPolicyTime());
		sPolicyBuf.append(sTime);
		return sPolicyBuf.toString();
	}
	/**
	 * Lists each entry's day of month, strips the final comma and adds two spaces and the first
	 * entry's time. Example: days 1 and 15 build "label,1,15,", which becomes "label,1,15"
	 * followed by two spaces and the time.
	 */
	private String getPolicyPeriodInfoByMonth(List<PolicyTypeInfo> oMonthPolicyTypeInfo)
	{
		StringBuffer sPolicyBuf  = new StringBuffer(0);
		PolicyTypeInfo oPolicyTypeInfo = oMonthPolicyTypeInfo.get(0);
		String seperator = ",";
		String space = "  ";
		int start = 0;
		String sPeriod = ResourceManager.getInstance().getResString("POLICY_PERIOD_MONTHLY");
		sPolicyBuf.append(sPeriod).append(seperator);
		for(PolicyTypeInfo policyTypeInfo: oMonthPolicyTypeInfo)
		{
			sPolicyBuf.append(policyTypeInfo.getPolicyDayInMonth());
			sPolicyBuf.append(seperator);
		}
		String sTime = DCTimeDateUtil.convertTo12HrFormat(oPolicyTypeInfo.getPolicyTime());
		String sdays = sPolicyBuf.toString();
		if(sdays.endsWith(seperator))
		{
			sdays = sdays.substring(start,sdays.length()-1) + space + sTime; 
		}else
		{
			sdays = sdays + space + sTime; 
		}
		return sdays;
	}
	/**
	 * The resource key is POLICY_WEEK_DAY_ followed by the number; for example, 3 gives
	 * POLICY_WEEK_DAY_3.
	 */
	private String getDayForWeek(int iDayInWeek)
	{
		return ResourceManager.getInstance().getResString("POLICY_WEEK_DAY_" + iDayInWeek);
	}
	@SuppressWarnings("unused")
	private String getPeriod(int iPeriod)
	{
		String sPeriod = "";
		switch(iPeriod)
		{
			case 0 :
				return ResourceManager.getInstance().getResString("POLICY_PERIOD_MONTHLY");
			case 1 :
				return ResourceManager.getInstance().getResString("POLICY_PERIOD_WEEKLY");
			case 2 :
				return ResourceManager.getInstance().getResString("POLICY_PERIOD_DAILY");
		}
		return sPeriod;
	}
	public List<Integer> getChangedDevIdLst()
	{
		return m_iChangedDevIdLst;
	}

	public void setChangedDevIdLst(List<Integer> devIdLst)
	{
		this.m_iChangedDevIdLst = devIdLst;
	}

	public boolean isDevChange()
	{
		return m_isDevChange;
	}

	public void setIsDevChange(boolean isDevChange)
	{
		this.m_isDevChange = isDevChange;
	}

	/**
	 * Returns the live index, so changes by the caller affect subnet filtering and device removal.
	 */
	public HashMap<String, TIntHashSet> getDevListForEverySubnet()
	{
		return m_oDevListForEverySubnet;
	}

	/**
	 * Replacing the index leaves the device map untouched; the two must agree for subnet filtering
	 * to be right.
	 */
	public void setDevListForEverySubnet(HashMap<String, TIntHashSet> devListForEverySubnet)
	{
		this.m_oDevListForEverySubnet = devListForEverySubnet;
	}

	public Vector<String> getEmptySubnetVec()
	{
		return m_oEmptySubnetVec;
	}

	/**
	 * Each collection is cleared before it is nulled, which also empties any list or map a caller
	 * obtained through a getter. Afterwards getPolicyState, getPolicyTypeInfo, getPolicyPeriodInfo
	 * and the subnet indexing would dereference null, so the object must not be used again.
	 */
	public void clearObject()
	{
		if(null != m_oPolicyTypeInfoLst)
		{
			m_oPolicyTypeInfoLst.clear();
			m_oPolicyTypeInfoLst = null;
		}
		if(null != m_oPolicyDevTypePropLst)
		{
			m_oPolicyDevTypePropLst.clear();
			m_oPolicyDevTypePropLst = null;
		}
		if(null != oDevPolicyStateHm)
		{
			oDevPolicyStateHm.clear();
			oDevPolicyStateHm = null;
		}
		if(null != m_iChangedDevIdLst)
		{
			m_iChangedDevIdLst.clear();
			m_iChangedDevIdLst = null;
		}
		if(null != m_oDevListForEverySubnet)
		{
			m_oDevListForEverySubnet.clear();
			m_oDevListForEverySubnet = null;
		}
		if(null != m_oEmptySubnetVec)
		{
			m_oEmptySubnetVec.clear();
			m_oEmptySubnetVec = null;
		}
		
	}
}
