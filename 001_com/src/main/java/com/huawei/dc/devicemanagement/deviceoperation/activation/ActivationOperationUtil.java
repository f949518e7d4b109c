/*
 * Keeps an activation's element list in step with the devices currently selected in the task.
 * getElementInfo reads the existing list from the config para, first appends an element for each
 * newly selected resource and then drops elements whose resource is no longer selected. Elements
 * for devices that stayed selected keep their settings. In "GroupActivation" mode new elements go
 * into the config para's default group, and a group whose last element is dropped is deleted
 * through the config para.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivationOperationUtil
{

    /**
     * Get the new selected and removed device list. It adds the newly
     * selected device info in the list with default parameter value settings.
     * And remove the list info for de-select devices.
     * 
     * @param oConfigPara
     * @param strActivationMode
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List getElementInfo(ActivationConfigPara oConfigPara,
            String strActivationMode)
    {
        List oElementInfo = oConfigPara.getElementInfoLst();

        // Create an new ArrayList for first Operation.
        if (null == oElementInfo)
        {
            // First run: there is no list yet, so start an empty one that addDevicesSelected will
            // fill and store on the config para.
            oElementInfo = new ArrayList(8);
        }

        THashSet<Resource> oTempResourcelist = oConfigPara.getTaskRef()
                .getSelectedDeviceType().getResources();

        // Both steps work on the same list object, which addDevicesSelected also stores on the
        // config para before removal runs.
        oElementInfo = addDevicesSelected(oConfigPara, oTempResourcelist,
                oElementInfo, strActivationMode);
        oElementInfo = removeDevicesDeSelected(oConfigPara, oTempResourcelist,
                oElementInfo, strActivationMode);

        return oElementInfo;
    }

    /**
     * Update the element info from the selected resource list.
     * 
     * @param oTempResourcelist
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List addDevicesSelected(ActivationConfigPara oConfigPara,
            THashSet<Resource> oTempResourcelist, List oElementInfoList,
            String strActivationMode)
    {
        // The count is taken once, so each resource is compared only against elements present on
        // entry, not against elements appended during this loop.
        int iNosOfElement = oElementInfoList.size();
        ActivationElementInfo oNewElementInfo = null;
        ActivationElementInfo oElementInfo;
        Resource oResource;
        boolean bIsDevicePresent = false;

        for (Iterator<Resource> oResItor = oTempResourcelist.iterator(); oResItor
                .hasNext();)
        {
            bIsDevicePresent = false;
            oResource = oResItor.next();
            oNewElementInfo = new ActivationElementInfo();
            for (int j = 0; j < iNosOfElement; j++)
            {
                oElementInfo = (ActivationElementInfo) oElementInfoList.get(j);
                // A device counts as already present when device id, frame, slot and sub-slot all
                // match. For example, a resource with ids 5/0/1/0 matches an element whose
                // resource has 5/0/1/0 and is skipped, while 5/0/2/0 becomes a new element.
                if (oResource.getDeviceID() == oElementInfo.getResource()
                        .getDeviceID()
                        && oResource.getFrameId() == oElementInfo
                                .getResource().getFrameId()
                        && oResource.getSlotId() == oElementInfo.getResource()
                                .getSlotId()
                        && oResource.getSubSlotId() == oElementInfo
                                .getResource().getSubSlotId())
                {
                    bIsDevicePresent = true;
                    break;
                }
            }

            // Only an unmatched resource gets its element filled in and added; the element created
            // above for a matched resource is discarded.
            if (!bIsDevicePresent)
            {
                oNewElementInfo.setResource(oResource);
                oNewElementInfo.setSelected(true);

                // put in default group.
                if ("GroupActivation".equalsIgnoreCase(strActivationMode))
                {
                    // In any other mode the group id is left at 0.
                    oNewElementInfo.setGroupId(oConfigPara.getDefaultGroup()
                            .getGroupId());
                }
                oElementInfoList.add(oNewElementInfo);
            }
        }
        // Store the updated oElementInfoList in the config para
        oConfigPara.setElementInfoLst(oElementInfoList);
        return oElementInfoList;
    }

    /**
     * Remove the device that is de-selected. So that it will be removed from
     * the element info list as well.
     * 
     * @param oTempResourcelist
     */
    public static List removeDevicesDeSelected(ActivationConfigPara oConfigPara,
            THashSet<Resource> oTempResourcelist, List oElementInfoList,
            String strActivationMode)
    {

        int iNosOfElement = oElementInfoList.size();
        ActivationElementInfo oElementInfo = null;
        Resource oResource;
        boolean bIsDeviceSelected = false;

        // Walks backward so that remove(i) only shifts entries that have already been visited.
        for (int i = iNosOfElement - 1; i >= 0; i--)
        {
            bIsDeviceSelected = false;
            oElementInfo = (ActivationElementInfo) oElementInfoList.get(i);
            for (Iterator<Resource> oResItor = oTempResourcelist.iterator(); oResItor
                    .hasNext();)
            {
                oResource = oResItor.next();
                // Uses the same four-field match as addDevicesSelected; an element is kept only if
                // some selected resource matches it.
                if (oElementInfo.getResource().getDeviceID() == oResource
                        .getDeviceID()
                        && oElementInfo.getResource().getFrameId() == oResource
                                .getFrameId()
                        && oElementInfo.getResource().getSlotId() == oResource
                                .getSlotId()
                        && oElementInfo.getResource().getSubSlotId() == oResource
                                .getSubSlotId())
                {
                    bIsDeviceSelected = true;
                    break;
                }
            }
            // if the element is not in selected device list, then remove it
            // from the activation group.
            if (!bIsDeviceSelected)
            {
                if ("GroupActivation".equalsIgnoreCase(strActivationMode))
                {
                    ActivationGroupInfo oGroup = oConfigPara
                            .getGroupForId(oElementInfo.getGroupId());
                    List oElemList = oConfigPara.getElementsFromGroup(oGroup
                            .getGroupId());
                    // The group's size is read before this element is removed, so a size of 1
                    // means it is the group's last member and the group itself is deleted.
                    if (oElemList.size() == 1)
                    {
                        oConfigPara.deleteGroup(oGroup);
                    }
                }
                // The element is removed by index only after the group check, because that check
                // needs the element still counted in its group.
                oElementInfoList.remove(i);
            }
        }
        return oElementInfoList;
    }
}
