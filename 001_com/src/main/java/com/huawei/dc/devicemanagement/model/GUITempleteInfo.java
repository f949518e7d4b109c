/*
 * Turns a task template name into a task type ID. The constructor stores the name in a one-entry
 * map under INNER_TASK_NAME. getInnerTaskTypeId reads it back, converts it to a fixed local code,
 * and hands that code to the DeviceConfigModelCtrller singleton, which returns the final ID.
 */
package com.huawei.dc.devicemanagement.model;

import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.beldatra.iview.util.DebugTracer;

import java.util.HashMap;
import java.util.Map;

public class GUITempleteInfo {
    public static final String INNER_TASK_NAME = "INNER_TASK_NAME";
    
    private String SOFTWAREUPGRADE = "SoftwareUpgrade";
    private String SOFTWAREDOWNGRADE = "SoftwareDowngrade";
    private String PATCHUPDATE = "PatchUpdate";

    // 批量MXU自动升级
    private String MXUAUTOUPGRADE = "MxuAutoUpgrade";
    private String MIMICPACKAGEUPGRADE = "MimicPackageUpgrade";

    private String PACKAGEUPGRADE = "PackageUpgrade"; // 软件包升级
    private String PACKAGEDOWNGRADE = "PackageDowngrade"; // 软件包回退
    private String PACKAGEDIFFUSION = "PackageDiffusion"; // 软件包分发
    private String PACKAGEDIFFUSIONDOWNGRADE = "PackageDiffusionDowngrade"; // 软件包分发回退

    private String OLTAGENTUPGRADE = "Oltagentupgrade"; // OLT Agent软件版本补丁升级

    /**
     * Only the constructor writes to this map, and only under the INNER_TASK_NAME key, so the
     * later lookup always finds the name given at construction.
     */
    private Map<String,String> oGUITempleteMap = new HashMap<String,String>();
    
    public GUITempleteInfo(String guiTempleteName)
    {
        setInnerTaskName(guiTempleteName);
        DebugTracer.trace("init GUITempleteInfo:taskName=" + guiTempleteName);
    }
    
    private void setInnerTaskName(String taskName)
    {
        oGUITempleteMap.put(INNER_TASK_NAME, taskName);
    }
    
    public int getInnerTaskTypeId()
    {
        // A name that matches no template gives -1 here, and that -1 is still passed on to the
        // controller.
        int taskTypeIdFrmAsn = getInnerTaskTypeIdByTaskName(oGUITempleteMap.get(INNER_TASK_NAME));
        return DeviceConfigModelCtrller.getInstance().getTaskTypeFrmAsn(taskTypeIdFrmAsn);
    }
    
    // 将任务模板名映射为内部任务类型ID，未知名字返回-1
    private int getInnerTaskTypeIdByTaskName(String innerTaskName) {

        // Matching is exact and case-sensitive through equals, and a null name matches nothing.
        // The codes do not follow declaration order: for example, "MimicPackageUpgrade" gives 3
        // while "MxuAutoUpgrade" gives 6.
        if (SOFTWAREUPGRADE.equals(innerTaskName)) {
            return 0;
        }
        else if (SOFTWAREDOWNGRADE.equals(innerTaskName)) {
            return 1;
        }
        else if (PATCHUPDATE.equals(innerTaskName)) {
            return 2;
        }
        else if (MXUAUTOUPGRADE.equals(innerTaskName)) {
            return 6;
        }
        else if (MIMICPACKAGEUPGRADE.equals(innerTaskName)) {
            return 3;
        }
        else if (PACKAGEUPGRADE.equals(innerTaskName)) {
            return 4;
        }
        else if (PACKAGEDOWNGRADE.equals(innerTaskName)) {
            return 13;
        }
        else if (PACKAGEDIFFUSION.equals(innerTaskName)) {
            return 5;
        }
        else if (PACKAGEDIFFUSIONDOWNGRADE.equals(innerTaskName)) {
            return 12;
        }
        else if (OLTAGENTUPGRADE.equals(innerTaskName)) {
            return 7;
        }
        
        // This is reached only when every comparison above fails, so the unmatched name is traced
        // before -1 is returned.
        DebugTracer.trace("GUITempleteInfo#getInnerTaskTypeId#innerTaskName = " + innerTaskName);
        
        return -1;
    }
}
