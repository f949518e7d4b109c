package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.taskmgmt.model.Resource;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Model class for storing Patch objects for different devices. This model class
 * acts as datamodel layer between the PatchManager view and PatchManager
 * controller. This model class is a singleton by which the PatchObjects are
 * retrieved for different resources present in NMC.
 */
public class PatchDataModel implements IPatchDataModel, IDCObjectDeallocator
{
    /**
     * Member variable which holds PatchDataModel instance.
     */
    private static PatchDataModel m_oInstance = null;

    /**
     * Member variable which maintains patches for resource.
     */
    private Map m_oPatchMap;

    /**
     * To create a new PatchDataModel Object.
     */
    private PatchDataModel()
    {
        // Maps each Resource to the list of its patches, so lookups depend on Resource equals and
        // hashCode.
        m_oPatchMap = new HashMap(0);
    }

    /**
     * Returns a PatchDataModel Object.
     * 
     * @return PatchDataModel PatchDataModel object.
     */
    public synchronized static IPatchDataModel getInstance()
    {
        // Created lazily under the class lock and registered with DCObjectDestructor, so setToNULL
        // can discard the model and its contents.
        if (null == m_oInstance)
        {
            m_oInstance = new PatchDataModel();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }
        return m_oInstance;
    }

    /**
     * To add the IPatch info to PatchDataModel.
     * 
     * @param oPatch
     *            IPatch to be added
     */
    @Override
    public void addPatch(IPatch oPatch)
    {
        // The resource is the map key, so a patch without one is silently dropped.
        if (null == oPatch || null == oPatch.getResource())
        {
            return;
        }

        Resource oResource = oPatch.getResource();

        // The first patch for a resource creates its list. Later patches are appended only if no
        // equal patch (same resource, collator-equal name) is already there, so the earlier one is
        // kept.
        List oPatchList = (List) m_oPatchMap.get(oResource);
        if (null == oPatchList)
        {
            oPatchList = new ArrayList(1);
            oPatchList.add(oPatch);
            m_oPatchMap.put(oResource, oPatchList);
        }
        else 
        {
        	if (!oPatchList.contains(oPatch))
        	{
        		oPatchList.add(oPatch);
        	}
        }
    }

    /**
     * To retrieve the IPatch object for given server and patch name.
     * 
     * @param oResource
     *            resource value
     * @param strName
     *            patch name
     * @return IPatch object for the given server and patch-name, if exists;
     *         NULL otherwise
     */
    @Override
    public IPatch getPatch(Resource oResource, String strName)
    {
        // Null arguments and resources with no entry both yield null. Otherwise the first
        // collator-equal name in insertion order wins.
        if (null == oResource || null == strName)
        {
            return null;
        }

        List oPatchList = (List) m_oPatchMap.get(oResource);
        if (null == oPatchList)
        {
            return null;
        }
        int iPatchCount = oPatchList.size();
        IPatch oPatch = null;
        Collator oEquals = Collator.getInstance();

        for (int i = 0; i < iPatchCount; i++)
        {
            oPatch = (IPatch) oPatchList.get(i);
            if (oEquals.equals(strName, oPatch.getName()))
            {
                return oPatch;
            }
        }

        return null;
    }

    /**
     * To return all the Patches.
     * 
     * @return All Patch objects present in the model. If no patch is present,
     *         an empty list will be returned.
     */
    @Override
    public List getAllPatches()
    {
        // Returns a new list of the shared patch objects. Order across resources follows HashMap
        // iteration, not insertion.
        List oAllPatches = new ArrayList(0);

        Iterator oKeyIterator = m_oPatchMap.keySet().iterator();
        while (oKeyIterator.hasNext())
        {
            List oPatchList = (List) m_oPatchMap.get(oKeyIterator.next());
            if (null != oPatchList)
            {
                oAllPatches.addAll(oPatchList);
            }
        }

        return oAllPatches;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.framework.IDCObjectDeallocator#setToNULL()
     */
    @Override
    public void setToNULL()
    {
        // The next getInstance builds a new, empty model.
        m_oInstance = null;

        m_oPatchMap = null;
    }

    /**
     * To return all Patches for the given resource.
     * 
     * @param oResource
     *            resource value
     * @return All Patch objects present in the model for the given resource,
     *         null if the resource has no entry.
     */
    public List getPatchesForResource(Resource oResource)
    {
        // Returns the stored list itself, so changes made through it change the model. Returns
        // null, not an empty list, when the resource has no entry.
        return (List) m_oPatchMap.get(oResource);
    }

    /**
     * To return all Patches for the given deviceId.
     * 
     * @param iDeviceId
     *            Device ID value
     * @return All Patch objects present in the model for the given device. If
     *         no patches are present, an empty list will be returned.
     */
    public List getPatchesForDevice(int iDeviceId)
    {
        List oPatchListForDevice = new ArrayList(0);

        Iterator oKeyIterator = m_oPatchMap.keySet().iterator();
        while (oKeyIterator.hasNext())
        {
            Resource oResource = (Resource) oKeyIterator.next();

            // Several Resource keys can share one device id, and their patches are all merged into
            // the result.
            if (iDeviceId == oResource.getDeviceID())
            {
                List oPatchList = (List) m_oPatchMap.get(oResource);
                if (null != oPatchList)
                {
                    oPatchListForDevice.addAll(oPatchList);
                }

            }

        }

        return oPatchListForDevice;
    }

    /**
     * To add the giver list of patches to Patch datamodel
     * 
     * @param oPatchList
     *            list of patches
     */
    @Override
    public void addPatches(List oPatchList)
    {
        if (null == oPatchList || 0 == oPatchList.size())
        {
            return;
        }

        int iPatchCount = oPatchList.size();
        for (int i = 0; i < iPatchCount; i++)
        {
            // Elements that are not IPatch are skipped without error.
            if (oPatchList.get(i) instanceof IPatch)
            {
                addPatch((IPatch) oPatchList.get(i));
            }
        }
    }

    /**
     * Method to clear all the patches from this patch data model
     */
    public void clearPatches()
    {
        m_oPatchMap.clear();
    }

    /**
     * To get the List of selected Resources.
     * 
     * @return List of selected resources if any, empty list otherwise
     */
    public List getSelectedResources()
    {
        // A copy of the keys, so callers may change it without affecting the model.
        return new ArrayList(m_oPatchMap.keySet());
    }

    /**
     * To get List of DevIDList for the Patch Request
     * 
     * @return Array of DevIDLst, null if no resources are present
     */
    @Override
    public int[] getDeviceIdLst()
    {
       ArrayList<Integer> oArrayList =  new ArrayList<Integer>();
       List oCurrentResources = getSelectedResources();
       // An empty model returns null rather than an empty array.
       if (null != oCurrentResources && 0 != oCurrentResources.size())
       {
           int iResourceCount = oCurrentResources.size();
           Resource oResource = null;
           for (int i = 0; i < iResourceCount; i++)
           {
               oResource = (Resource) oCurrentResources.get(i);
               if (null != oResource)
               {
                   // One id is added per resource, so two resources on device 5 yield {5, 5}.
                   oArrayList.add(oResource.getDeviceID());
               }
           }
           
           int[] iDeviceIdlst = new int[oArrayList.size()];
           for (int i = 0; i < oArrayList.size(); i++)
           {
               iDeviceIdlst[i] = oArrayList.get(i);
           }
           
           return iDeviceIdlst;
       }
       return null;
    }
   
    /**
     * To remove the Patch from model for given resource and name
     * 
     * @param oResource
     *            resource - key
     * @param strPatchID
     *            name of the patch to be deleted
     */
    public void removePatch(Resource oResource, String strPatchID)
    {
    	List oPatchesForResource = (List) m_oPatchMap.get(oResource);
    	if (null == oPatchesForResource)
    	{
    		return;
    	}
    	int iPatchCount = oPatchesForResource.size();
    	Collator oEquals = Collator.getInstance();
    	// Walks from the end and removes only the last patch whose name matches, then stops. The
    	// resource keeps its entry even if its list becomes empty.
    	for (int i = iPatchCount - 1; i >= 0; i--)
        {
    		IPatch oPatch = (IPatch)oPatchesForResource.get(i);
    		if (oEquals.equals(strPatchID, oPatch.getName()))
            {
    			oPatchesForResource.remove(oPatch);
    			break;
            }
    	}
    }

    /**
     * To remove the patches from model for given resource
     * 
     * @param oResource
     *            resource - key for which patches has to be removed
     */
    public void removePatchesForResource(Resource oResource)
    {
        if (null != oResource && m_oPatchMap.containsKey(oResource))
        {
            m_oPatchMap.remove(oResource);
        }

    }

    /**
     * To remove the patches from model for given deviceID
     * 
     * @param iDeviceID
     *            deviceID for which patches has to be removed
     */
    @Override
    public void removePatchesForDevice(int iDeviceID)
    {
        // Iterates over a copy of the keys, because removePatchesForResource changes the map
        // during the loop.
        List oSelectedResources = new ArrayList(m_oPatchMap.keySet());
        Resource oResource = null;
        int iResourceCount = oSelectedResources.size();
        for (int i = 0; i < iResourceCount; i++)
        {
            oResource = (Resource) oSelectedResources.get(i);
            if (iDeviceID == oResource.getDeviceID())
            {
                removePatchesForResource(oResource);
            }

        }

    }

	/**
	 * Returns the device type of the first resource in the model, or null if
	 * the model is empty.
	 */
	@Override
	public DeviceTypeInfo getDeviceType() 
	{
		// An empty model has no resource to ask, so null is returned.
		if(0 == m_oPatchMap.size())
		{
			return null;
		}
		// The first key in HashMap iteration order is used. If resources of different device types
		// are present, which type is returned is not fixed.
		Iterator oPatchItr = m_oPatchMap.keySet().iterator();
		Resource oResource = (Resource)oPatchItr.next();
		return DeviceModelAdapter.getDeviceTypeForResource(oResource);
	}
}
