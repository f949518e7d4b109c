package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceSelectionDropDownPanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is to handle the search function on device tree panel.
 * It just simply use the search results to generate a tree
 *
 */
public class DeviceSearchOnTreeManger extends AbstractDeviceSearchManager
        implements IDeviceSearchManager {

    private DeviceTreePanel m_oDeviceTreePanel = null;
    private DefaultMutableTreeNode m_oRootNode = null;
    private DefaultMutableTreeNode m_oNewRootNode = null;
    /**
     * Kept in step with m_oAllFoundDevNodeLst: entry i of both lists describes the same match, in
     * breadth-first order.
     */
    private List m_oAllFoundTreePathLst = new ArrayList();
    private List<DeviceNodeInfo> m_oAllFoundDevNodeLst = new ArrayList<DeviceNodeInfo>();

    /**
     * The panel's device tree must already exist. Otherwise the root stays null and the first
     * search fails when it enumerates the tree.
     */
    public DeviceSearchOnTreeManger(DeviceTreePanel devcieTreePanel) {
        super();
        m_oDeviceTreePanel = devcieTreePanel;
        initRootNode();
    }

    /**
     * to get the root node from tree
     */
    private void initRootNode() {
        DeviceTree deviceTree = m_oDeviceTreePanel.getDeviceTree();
        if (null != deviceTree) {
            m_oRootNode = deviceTree.getRoot();
        }
    }

    /**
     * To find the next devices
     * Return the search status
     */
    @Override
    public int findNextDevice(Object object) {
        // Expects a DeviceSearchCriteria. The match list is rebuilt from the whole tree on every
        // call, so results follow the tree's current content. A resource type other than 0 returns
        // 0 without selecting anything.
        DeviceSearchCriteria oSearchCriteria = (DeviceSearchCriteria) object;

        // Initialize the treePath list.
        initFoundTreePathLst(oSearchCriteria);

        int iSearchStatus = 0;

        if (DeviceSearchConstants.RESOURCE_TYPE_DEVICE == oSearchCriteria.getResourceType()) {
            iSearchStatus = searchDeviceInLst(oSearchCriteria);
        }
        return iSearchStatus;
    }

    /**
     * Filter the devices.
     */
    @Override
    public int filterDevice(Object object) {
        // Rebuilds the matches first. Returns 100 or 101, or 0 for resource types other than 0.
        DeviceSearchCriteria oSearchCriteria = (DeviceSearchCriteria) object;

        // Initialize the treePath list.
        initFoundTreePathLst(oSearchCriteria);

        int iSearchStatus = 0;

        if (DeviceSearchConstants.RESOURCE_TYPE_DEVICE == oSearchCriteria.getResourceType()) {
            iSearchStatus = searchFilterDeviceInLst(oSearchCriteria);
        }
        return iSearchStatus;
    }

    /**
     * Search devices that match the search condition in the tree,
     * and put the paths of those devices into list.
     *
     * @param searchCriteria search condition
     */
    private void initFoundTreePathLst(DeviceSearchCriteria searchCriteria) {
        m_oAllFoundTreePathLst.clear();
        m_oAllFoundDevNodeLst.clear();
        // Breadth-first order makes next and previous step through matches level by level, which
        // can differ from the top-to-bottom row order.
        Enumeration oChildren = m_oRootNode.breadthFirstEnumeration();
        DefaultMutableTreeNode oNode = null;
        boolean isDeviceFound = false;
        while (oChildren.hasMoreElements()) {
            oNode = (DefaultMutableTreeNode) oChildren.nextElement();
            if (null == oNode) {
                continue;
            }

            Object oUserObject = oNode.getUserObject();
            // find the device tree node
            if (null != oUserObject && oUserObject instanceof TreeNodeInfo) {
                TreeNodeInfo oTreeNode = (TreeNodeInfo) oUserObject;
                if (4 == oTreeNode.m_iNodeType) {
                    DeviceNodeInfo devNodeInfo
                            = oTreeNode.m_oDevInfo;
                    // compare the device with search condition
                    isDeviceFound = compareResource(devNodeInfo, searchCriteria);
                    if (isDeviceFound) {
                        TreePath selectionPath = new TreePath(oNode.getPath());
                        // add the found device tree path to list
                        if (!m_oAllFoundTreePathLst.contains(selectionPath)) {
                            m_oAllFoundTreePathLst.add(selectionPath);
                            m_oAllFoundDevNodeLst.add(devNodeInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * To find the next device in a list of tree path
     *
     * @param oSearchCriteria search condition
     * @return search result: 100 if found, otherwise 101
     */
    private int searchDeviceInLst(DeviceSearchCriteria oSearchCriteria) {
        //no matching device in the tree
        if (null == m_oAllFoundTreePathLst || 0 == m_oAllFoundTreePathLst.size()) {
            return DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
        }

        boolean isDeviceFound = isSearchDeviceInLst(oSearchCriteria);

        if (!isDeviceFound) {
            return DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
        }

        return DeviceSearchConstants.SEARCH_STATUS_SUCCESS;
    }

    /**
     * To filter the device in a list of tree paths
     * @param oSearchCriteria search condition
     */
    private int searchFilterDeviceInLst(DeviceSearchCriteria oSearchCriteria) {

        boolean isDeviceFound = isSearchFileterDeviceInLst(oSearchCriteria);

        if (!isDeviceFound) {
            return DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
        }

        return DeviceSearchConstants.SEARCH_STATUS_SUCCESS;
    }

    /**
     * Search and find the device in the list of tree paths
     * @param searchCriteria search condition
     * @return search result, return true if found
     */
    private boolean isSearchDeviceInLst(DeviceSearchCriteria searchCriteria) {
        // Only called with a non-empty list, so index 0 and size()-1 are valid. Steps one match
        // past the selection and wraps at either end. A direction other than 0 or 1 selects
        // nothing and reports 101.
        boolean isDeviceFound = false;
        TreePath currentSelectedTreePath = m_oDeviceTreePanel.getDeviceTree().getSelectionPath();
        int iDirection = searchCriteria.getSearchDirection();
        int currentIndex = getCurrentIndex(currentSelectedTreePath, iDirection);
        // search from top to bubble
        if (0 == iDirection) {

            // if current index is not the last one in list, then use next one in list
            if (currentIndex < m_oAllFoundTreePathLst.size() - 1) {
                markFoundDevice((TreePath) m_oAllFoundTreePathLst.get(++currentIndex));
                isDeviceFound = true;
            } else {
                // start from top again
                markFoundDevice((TreePath) m_oAllFoundTreePathLst.get(0));
                isDeviceFound = true;
            }
            //search from bubble to top
        } else if (1 == iDirection) {
            // if current index is not 0, then use previous one
            if (currentIndex > 0) {
                markFoundDevice((TreePath) m_oAllFoundTreePathLst.get(--currentIndex));
                isDeviceFound = true;
            } else {
                // start from last one again
                markFoundDevice((TreePath) m_oAllFoundTreePathLst.get(m_oAllFoundTreePathLst.size() - 1));
                isDeviceFound = true;
            }
        }

        return isDeviceFound;
    }

    /**
     * Filter the device in the list of tree paths
     * @param searchCriteria search condition
     * @return search result, return true if found
     */
    private boolean isSearchFileterDeviceInLst(DeviceSearchCriteria searchCriteria) {
        // Returns true when the panel was updated or the filter reset, and false when nothing
        // matched, leaving the tree as it was.
        Iterator<DeviceNodeInfo> itor = m_oAllFoundDevNodeLst.iterator();
        DeviceInfo[] deviceInfoList = new DeviceInfo[m_oAllFoundDevNodeLst.size()];
        List<DeviceInfo> devLstTmp = new ArrayList<DeviceInfo>();

        // An empty search string resets the filter instead. The drop-down is set to a type with
        // both IDs -1, and the match list is not used.
        if ("".equals(searchCriteria.getSearchString())) {
            DeviceTypeInfo allDevType = new DeviceTypeInfo();
            allDevType.setDevTypeID(-1);
            allDevType.setDevTypeVersionId(-1);
            CreateTaskDeviceSelectionPanel createTaskDeviceSelectionPanel
                    = DCFrameWorkUtil.getCreateTaskDeviceSelectionPanel();
            DeviceSelectionPanel m_oDeviceSelectionPanel
                    = createTaskDeviceSelectionPanel.getDeviceSelectionPanelForFilter();
            DeviceSelectionDropDownPanel m_oDeviceDropDownPanel
                    = m_oDeviceSelectionPanel.getDeviceSelectionDropDownPanel();
            m_oDeviceDropDownPanel.setSelectedDeviceTypeByFilter(allDevType);
            // Re-read the root so the next search walks the tree now shown.
            initRootNode();
            return true;
        }

        DeviceVersionTreeDescriptor oTreeDescriptor = new DeviceVersionTreeDescriptor(1,
                ResourceManager.getInstance().getResString(
                        "OPERATE_RESULT"));
        oTreeDescriptor.setTreeSelectable(true);

        while (itor.hasNext()) {
            DeviceNodeInfo deviceNodeInfo = itor.next();
            // Only ID, IP address, name and role type are carried into the rebuilt tree.
            DeviceInfo devInfo = new DeviceInfo();
            devInfo.setDevId(deviceNodeInfo.m_iDeviceID);
            devInfo.setDevIPAddress(deviceNodeInfo.m_strDeviceIP);
            devInfo.setDevName(deviceNodeInfo.m_strDeviceName);
            devInfo.setRoleType(deviceNodeInfo.m_iRoleType);
            devLstTmp.add(devInfo);

        }
        for (int i = 0; i < devLstTmp.size(); i++) {
            deviceInfoList[i] = devLstTmp.get(i);
        }
        // With no matches, report false before the panel is touched.
        if (deviceInfoList.length == 0) {
            return false;
        }

        m_oDeviceTreePanel.updateDeviceTreeByFilter(oTreeDescriptor,
                true, deviceInfoList, "search result");
        // The panel may have replaced its tree, so the root is re-read for later searches.
        initRootNode();
        return true;
    }

    /**
     * select and mark the device node in tree
     * @param treepath device in this tree path will be selected
     */
    private void markFoundDevice(TreePath treepath) {
        // Selecting alone can leave the node inside a collapsed or scrolled-off branch. Expanding
        // and scrolling bring it into view.
        m_oDeviceTreePanel.getDeviceTree().setSelectionPath(treepath);
        m_oDeviceTreePanel.getDeviceTree().expandPath(treepath);
        m_oDeviceTreePanel.getDeviceTree().scrollPathToVisible(treepath);
    }

    /**
     * to get the current node index which will be used as the basis for searching
     * @param currentSelectedTreePath the selected device tree path
     * @param iDirection search direction
     * @return the start index of search
     */
    private int getCurrentIndex(TreePath currentSelectedTreePath, int iDirection) {
        // The result is one step before the match to select next. If the selection is itself a
        // match, this is its own index. If the selection is an ancestor of a match, e.g. the match
        // at index 1 of 3, forward gives 0 and backward gives 2, so the caller's step lands on
        // index 1. With no selection or no related match the result stays -1, so forward selects
        // index 0 and backward selects the last match.
        int currentIndex = -1;

        currentIndex = m_oAllFoundTreePathLst.indexOf(currentSelectedTreePath);
        if (-1 == currentIndex && null != currentSelectedTreePath) {
            DefaultMutableTreeNode lastNode = (DefaultMutableTreeNode) currentSelectedTreePath.getLastPathComponent();
            Iterator itor = m_oAllFoundTreePathLst.iterator();
            while (itor.hasNext()) {
                TreePath treePath = (TreePath) itor.next();
                int componentCount = treePath.getPathCount();
                TreePath p = null;
                for (int i = 0; i < componentCount; i++) {
                    if (lastNode.equals(treePath.getPathComponent(i))) {
                        p = treePath;
                        currentIndex = m_oAllFoundTreePathLst.indexOf(p);
                        if (0 == iDirection) {
                            currentIndex--;
                            break;
                        } else {
                            currentIndex++;
                            // Bounded by the list size. When the related match is last (index 2
                            // of 3), backward yields 3 and the caller steps to index 2, selecting
                            // that match.
                            currentIndex = currentIndex > m_oAllFoundTreePathLst.size() ? m_oAllFoundTreePathLst.size() : currentIndex;
                            break;
                        }
                    }
                }
                if (null != p) {
                    break;
                }
            }
        }
        return currentIndex;
    }

    /**
     * Compare the device with search condition
     *
     * @param devNodeInfo device to compare
     * @param oSearchCriteria search condition
     * @return true if the device matches
     */
    private boolean compareResource(DeviceNodeInfo devNodeInfo,
                                    DeviceSearchCriteria oSearchCriteria) {
        // Mode 1 compares the IP address, and any other mode compares the name. The whole-word and
        // case flags affect only name matching.
        boolean isFound = false;

        boolean isWholeWordMatch = oSearchCriteria.isMatchWholeWord();
        boolean isCaseSensitive = oSearchCriteria.isCaseSensitive();
        String strSearchKey = oSearchCriteria.getSearchString();

        String devIP = devNodeInfo.m_strDeviceIP;
        String devName = devNodeInfo.m_strDeviceName;

        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == oSearchCriteria.getSearchMode()) {
            isFound = compareIPAddresses(devIP, strSearchKey);
        } else {
            isFound = compareNames(devName, strSearchKey,
                    isWholeWordMatch, isCaseSensitive);
        }
        return isFound;
    }

    /**
     * Find and mark the next device matching the search criteria
     * Return the search status
     */
    public int findNextDevice(DeviceSearchCriteria oSearchCriteria,
                              boolean bFirstTime) {
        // bFirstTime is ignored, so this behaves like the one-argument form.
        return findNextDevice(oSearchCriteria);
    }


    @Override
    public void setToNULL() {
        // Disposes the panel and drops the root and the match paths. The object cannot search
        // after this.
        if (null != m_oDeviceTreePanel) {
            m_oDeviceTreePanel.disposePanel();
        }
        m_oRootNode = null;
        if (null != m_oAllFoundTreePathLst) {
            m_oAllFoundTreePathLst.clear();
            m_oAllFoundTreePathLst = null;
        }
    }
}
