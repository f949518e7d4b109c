package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;

import java.util.List;

/**
 * The class for collecting information who help to use check operation.
 */
public abstract class CheckOperationAdapter extends OperationAdapter
{
    private static final long serialVersionUID = -4338104761637843311L;

    /**
     * this method is to prepare the nodes in configuration tree.
     * 
     * @param aCheckParam
     *            - check operation parameter
     * @param aParentTask
     *            - the task to be created
     * @param isCreate
     *            - if is create a task
     */
    public void configTreeNodeInfo(ICheckOperationConfigParam aCheckParam,
            ITask aParentTask, boolean isCreate)
    {
        // The method returns without changes when the parent task has no device type or the
        // parameter has no root node.
        DeviceType l_devType = aParentTask.getDeviceType();

        if (null == l_devType)
            return;

        ConfigTreeNodeInfo l_treeInfo = aCheckParam.getConfigTreeNode();

        if (null == l_treeInfo)
            return;

        String rootStr = ResourceManager.getInstance().getResString(
                "CheckItem");

        // The root ID and name are reset to the localized label on every call, including when
        // isCreate is false. The steps after this run only on create.
        l_treeInfo.setNodeID(rootStr);
        l_treeInfo.getConfigNodeAttr().setNodeName(rootStr);

        if (!isCreate)
            return;

        List<ConfigTreeNodeInfo> l_nodeList = l_treeInfo.getNodeInfoLst();

        if (null == l_nodeList)
            return;

        // to add device info to Connectivity node in check operation tree.
        for (ConfigTreeNodeInfo configTreeNodeInfo : l_nodeList)
        {
            // Connectivity is matched by substring, so any ID containing it qualifies. Only the
            // first matching node receives the device.
            if (configTreeNodeInfo.getNodeID()
                    .indexOf("Connectivity") != -1)
            {
                TaskCommUtil.addDeviceToTreeNode(configTreeNodeInfo,
                        aParentTask);
                break;
            }
        }

        // On first configuration, select the default check items for
        // device domain 4.
        if (l_treeInfo.isbFirstConfigFlag()
                && 4 == l_devType.getDeviceDomain())
        {
            // Default selection runs only on the first configuration of device domain 4. It
            // touches the root and its direct children only, and it runs before the
            // upgrade-feasibility children are locked below.
            setNodeSelected(l_treeInfo);
        }
        
        if(4 != l_devType.getDeviceDomain())
            return;
        
        //对于设备域4，升级可行性检查项不能选中
        for (ConfigTreeNodeInfo configTreeNodeInfo : l_nodeList)
        {
            // Only direct children of the root are scanned. A child is made unselectable when its
            // own ID or its parent ID contains UPGRADE_FEASIBILITY.
            if(configTreeNodeInfo.getNodeID().indexOf("UPGRADE_FEASIBILITY")!=-1
                    ||configTreeNodeInfo.getParentID().indexOf("UPGRADE_FEASIBILITY")!=-1)
            {
                configTreeNodeInfo.setNodeSelectable(false);
            }
        }
    }

    /**
     * count the selected device nodes under the connectivity node.
     * 
     * @param aCheckParam
     *            the check parameter
     * 
     * @return the selected count
     */
    protected int getConnectivitySelCount(ICheckOperationConfigParam aCheckParam)
    {
        // The result is 0 when no connectivity node exists.
        int selCount = 0;

        ConfigTreeNodeInfo oConfigTreeNodeInfo = TaskCommUtil
                .getConnectivityNode(aCheckParam);

        if (null == oConfigTreeNodeInfo)
            return selCount;

        List<ConfigTreeNodeInfo> allNodeList = oConfigTreeNodeInfo
                .getNodeInfoLst();

        for (ConfigTreeNodeInfo configTreeNodeInfo : allNodeList)
        {
            // States 0 and 1 both count as selected. Any other state, such as 2, is skipped.
            if (0 != configTreeNodeInfo.getNodeSelectedState()
                    && 1 != configTreeNodeInfo.getNodeSelectedState())
                continue;

            selCount++;
        }

        return selCount;
    }

    /**
     * where to begin the connectivity test we should judge whether connection setting
     * is the same for 2 or more devices.
     * 
     * @param aCheckParam
     *            the check parameter
     * 
     * @return the true if applied to all
     */
    protected boolean isConnSelectApplyAll(ICheckOperationConfigParam aCheckParam)
    {
        boolean isApplyAll = false;

        ConfigTreeNodeInfo oConfigTreeNodeInfo = TaskCommUtil
                .getConnectivityNode(aCheckParam);

        if (null == oConfigTreeNodeInfo)
            return isApplyAll;

        List<ConfigTreeNodeInfo> allNodeList = oConfigTreeNodeInfo
                .getNodeInfoLst();

        int size = allNodeList.size();
        int iSelCount = 0;

        for (ConfigTreeNodeInfo configTreeNodeInfo : allNodeList)
        {
            if (0 != configTreeNodeInfo.getNodeSelectedState()
                    && 1 != configTreeNodeInfo.getNodeSelectedState())
                continue;

            iSelCount++;
        }

        // True requires at least one device and every device selected. An empty device list gives
        // false here.
        if (size > 0 && size == iSelCount)
        {
            if (size == 1)
            {
                // A single selected device applies to all without any comparison.
                isApplyAll = true;
                return isApplyAll;
            }

            // get the first device to compare with
            // the others to be used to judge whether
            // applied to all connection setting.
            ConfigTreeNodeInfo configTreeNodeInfo = allNodeList.get(0);
            ConnectTestInfo conTestInfo = configTreeNodeInfo
                    .getConfigNodeConnInfo();
            String content = conTestInfo.getCheckContent();
            int sameCount = 0;

            // Each later device is compared with the first by check content. Example: contents a,
            // a, a give sameCount 2, and size 3 equals 2 + 1, so the result is true. Contents a,
            // b, a give sameCount 1, so the result is false.
            for (int i = 1; i < size; i++)
            {
                configTreeNodeInfo = allNodeList.get(i);
                conTestInfo = configTreeNodeInfo.getConfigNodeConnInfo();

                if (content.equals(conTestInfo.getCheckContent()))
                {
                    sameCount++;
                }
            }

            // to judge check if devices use the same connection setting.
            if (size == (sameCount + 1))
            {
                isApplyAll = true;
            }
        }

        return isApplyAll;
    }

    /**
     * judge if there is any check item selected.
     * 
     * @return true if any selected
     */
    public abstract boolean isSelectAnyCheckItem();

    /**
     * judge whether all device nodes under the connectivity node are selected.
     * 
     * @param aCheckParam
     *            the config parameter.
     * @return the value of isConfigAll
     */
    protected boolean isConnConfigAll(ICheckOperationConfigParam aCheckParam)
    {
        boolean isConfigAll = false;

        ConfigTreeNodeInfo oConfigTreeNodeInfo = TaskCommUtil
                .getConnectivityNode(aCheckParam);

        if (null == oConfigTreeNodeInfo)
            return isConfigAll;

        List<ConfigTreeNodeInfo> allNodeList = oConfigTreeNodeInfo
                .getNodeInfoLst();

        int size = allNodeList.size();
        int iSelCount = 0;

        for (ConfigTreeNodeInfo configTreeNodeInfo : allNodeList)
        {
            if (0 != configTreeNodeInfo.getNodeSelectedState()
                    && 1 != configTreeNodeInfo.getNodeSelectedState())
                continue;

            iSelCount++;
        }

        // An empty device list gives 0 == 0, so this returns true. isConnSelectApplyAll returns
        // false for the same list.
        isConfigAll = (size == iSelCount);

        return isConfigAll;
    }

    /**
     * judge whether the connectivity node is selected.
     * 
     * @param aCheckParam
     *            the config parameter.
     * @return true if selected
     */
    protected boolean isSelectConnectivity(ICheckOperationConfigParam aCheckParam)
    {
        boolean isSel = false;

        ConfigTreeNodeInfo oConfigTreeNodeInfo = TaskCommUtil
                .getConnectivityNode(aCheckParam);

        if (null == oConfigTreeNodeInfo)
            return isSel;

        // Only the connectivity node's own state is read, not its devices' states.
        if (0 == oConfigTreeNodeInfo.getNodeSelectedState()
                || 1 == oConfigTreeNodeInfo.getNodeSelectedState())
        {
            isSel = true;
        }

        return isSel;
    }

    /**
     * select the child nodes by default, except the extend check node.
     * 
     * @param oConfigInfo
     *            the root config node
     */
    private void setNodeSelected(ConfigTreeNodeInfo oConfigInfo)
    {
        if (null == oConfigInfo || null == oConfigInfo.getNodeInfoLst())
            return;

        // The root starts as fully selected (0). The loop may lower it to 1, so this line must
        // come before the loop.
        oConfigInfo.setNodeSelectedState(0);

        int sonNodeSize = oConfigInfo.getNodeInfoLst().size();

        for (int i = 0; i < sonNodeSize; i++)
        {
            ConfigTreeNodeInfo cfgInfo = oConfigInfo
                    .getNodeInfoLst().get(i);

            // The EXTENDCHECK child is set to 2, and the root becomes 1, which marks a parent with
            // some children left out. Grandchildren keep their current state.
            if ("EXTENDCHECK".equals(cfgInfo.getNodeID()))
            {
                cfgInfo.setNodeSelectedState(2);
                oConfigInfo.setNodeSelectedState(1);
            }
            else
            {
                cfgInfo.setNodeSelectedState(0);
            }
        }
    }

    /**
     * get the selected count of the connectivity nodes.
     * 
     * @return the connectivity nodes selected count for Connectivity.
     */
    public abstract int getConnectivitySelCount();

    /**
     * judge whether all connectivity nodes are selected.
     * 
     * @return the value of isConfigAll
     */
    public abstract boolean isConnConfigAll();

    /**
     * judge whether the connectivity node is selected.
     * 
     * @return whether selected
     */
    public abstract boolean isSelectConnectivity();

}
