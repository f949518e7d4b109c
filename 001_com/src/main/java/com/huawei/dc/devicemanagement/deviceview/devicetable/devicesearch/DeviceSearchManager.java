/*
 * Finds the next device row in a tree table that matches a search key, selects it, and scrolls its
 * row into view through the ISearchManager it was built with. A search starts at the node after
 * the current selection (the first selected path going forward, the last going backward). It walks
 * the tree in preorder with wrap-around and stops on the first match or on coming back to the
 * start node, which is kept in m_oBeginToSearchNode. Cell text comes from each node's user object
 * by column index, and the found node's row index is passed to makeRowVisible.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.AbstractDeviceTablePanel;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Search Devices in Table/Tree
 */
public class DeviceSearchManager extends AbstractDeviceSearchManager
        implements IDeviceSearchManager {

    /**
     * Root, tree and column layout are read from the search manager once, in the constructor;
     * every search dereferences them, and setToNULL clears them.
     */
    private TreeTableNode m_oRoot;
    private JTree m_oTree;
    private IColumnInfo m_columnInfo;
    private ISearchManager m_searchManger = null;
    /**
     * Node the current search began at; the walk loop ends when it comes back to this node.
     */
    private TreeTableNode m_oBeginToSearchNode = null;

    /**
     * The manager's model, tree table and column info must be ready here, since they are read once
     * and not refreshed later.
     */
    public DeviceSearchManager(ISearchManager searchManager) {
        super();
        m_searchManger = searchManager;
        m_oRoot = m_searchManger.getTreeTableModel().getRoot();
        m_oTree = m_searchManger.getTreeTable().getTree();
        m_columnInfo = m_searchManger.getColumnInfoForSearch();
    }

    /**
     * A DeviceSearchCriteria runs a name or IP search on device rows, and any other resource type
     * gives zero results. Any other object is searched by its toString() over several columns,
     * with the whole-word and case-sensitive flags both off. Returns SEARCH_STATUS_SUCCESS or
     * SEARCH_STATUS_ZERO_RESULTS.
     */
    @Override
    /**
     * Search Device and return the search status
     */
    public int findNextDevice(Object oSearchObject) {
        int iSearchStatus = 0;

        //If input search object is DeviceSearchCriterea then translate it and search
        if (oSearchObject instanceof DeviceSearchCriteria) {
            DeviceSearchCriteria oSearchCriteria
                    = (DeviceSearchCriteria) oSearchObject;
            if (DeviceSearchConstants.RESOURCE_TYPE_DEVICE == oSearchCriteria.getResourceType()) {
                iSearchStatus = searchDeviceInTable(oSearchCriteria);
            } else {
                selectAllBoardsInTable();
                iSearchStatus = DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
            }
        } else {
            int iRowToBeSelected = searchForDevicePanel(oSearchObject.toString());
            if (-1 == iRowToBeSelected) {
                iSearchStatus = DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
            } else {
                m_searchManger.makeRowVisible(iRowToBeSelected);
                iSearchStatus = DeviceSearchConstants.SEARCH_STATUS_SUCCESS;
            }
        }
        return iSearchStatus;
    }

    @Override
    public int filterDevice(Object oSearchObject) {
        return 0;
    }

    /**
     * Direction 0 (forward) starts from the first selected path and any other value from the last,
     * so a multi-row selection is stepped past in the search direction; with no selection the
     * root's first child is used.
     */
    private TreeTableNode getCurrentSelectedNode(int iDirection) {
        TreePath oSelectedTreePaths[] = m_oTree.getSelectionPaths();
        if (null != oSelectedTreePaths && 0 < oSelectedTreePaths.length) {
            int iLastIndex = (oSelectedTreePaths.length - 1);
            if (0 == iDirection) {
                return (TreeTableNode) oSelectedTreePaths[0].getLastPathComponent();
            } else {
                return (TreeTableNode) oSelectedTreePaths[iLastIndex].getLastPathComponent();
            }
        } else {
            return (TreeTableNode) m_oRoot.getChildAt(0);
        }
    }

    /**
     * Search for the search criteria in the TreeTable
     * and select the node if found any match
     * @param oSearchCriteria
     */
    private int searchDeviceInTable(DeviceSearchCriteria oSearchCriteria) {
        int iRowToBeSelected = -1;

        //no node is available in the tableTree
        if (0 == m_oRoot.getChildCount()) {
            return DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
        }

        iRowToBeSelected = searchForRow(oSearchCriteria);
        if (-1 == iRowToBeSelected) {
            return DeviceSearchConstants.SEARCH_STATUS_ZERO_RESULTS;
        }
        m_searchManger.makeRowVisible(iRowToBeSelected);
        return DeviceSearchConstants.SEARCH_STATUS_SUCCESS;
    }

    /**
     * Searches one column: the address column in IP mode and the name column otherwise. Example,
     * forward over nodes A, B, C with B selected: it checks C, wraps to A, then B, and stops when
     * the next node is C again, so the selected node is checked last. Returns the match's row
     * index or -1.
     */
    private int searchForRow(DeviceSearchCriteria oSearchCriteria) {
        boolean isWholeWordMatch = oSearchCriteria.isMatchWholeWord();
        boolean isCaseSensitive = oSearchCriteria.isCaseSensitive();
        String strSearchKey = oSearchCriteria.getSearchString();
        int iDirection = oSearchCriteria.getSearchDirection();
        boolean bKeyFound = false;

        int iColumn = m_columnInfo.getDevNameColumnIndex();
        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == oSearchCriteria.getSearchMode()) {
            iColumn = m_columnInfo.getDevAddressColumnIndex();
        }
        String strCellValue = null;
        TreeTableNode oNode = getFirstNode(iDirection);
        m_oBeginToSearchNode = oNode;
        while (null != oNode) {
            strCellValue = getValueAtColumn(oNode, iColumn);
            if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == oSearchCriteria.getSearchMode()) {
                bKeyFound = compareNames(strCellValue, strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            } else {
                bKeyFound = compareIPAddresses(strCellValue, strSearchKey);
            }

            if (bKeyFound) {
                selectNode(oNode);
                return getNodeIndex(oNode);
            } else {
                oNode = getNextNode(oNode, iDirection);
            }
            if (m_oBeginToSearchNode.equals(oNode)) {
                //We have completed searching for node.. lets break.
                break;
            }
        }
        return -1;
    }

    /**
     * Tries, per node, the name, address, type, version and operational status columns in turn and
     * stops at the first match; the walk is always forward from the current selection, with the
     * same wrap-around and stop rule as searchForRow.
     */
    private int searchForDevicePanel(String strSearchKey) {
        boolean isWholeWordMatch = false;
        boolean isCaseSensitive = false;
        int iDirection = 0;
        boolean bKeyFound = false;

        String strCellValue = null;
        TreeTableNode oNode = getFirstNode(iDirection);
        m_oBeginToSearchNode = oNode;
        while (null != oNode) {
            strCellValue
                    = getValueAtColumn(oNode, m_columnInfo.getDevNameColumnIndex());
            bKeyFound = compareNames(strCellValue, strSearchKey,
                    isWholeWordMatch, isCaseSensitive);
            if (!bKeyFound) {
                strCellValue = getValueAtColumn(
                        oNode, m_columnInfo.getDevAddressColumnIndex());
                bKeyFound = compareIPAddresses(strCellValue, strSearchKey);
            }
            if (!bKeyFound) {
                strCellValue = getValueAtColumn(
                        oNode, m_columnInfo.getDevTypeColumnIndex());
                bKeyFound = compareNames(strCellValue, strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }
            if (!bKeyFound) {
                strCellValue = getValueAtColumn(
                        oNode, m_columnInfo.getDevVersionColumnIndex());
                bKeyFound = compareNames(strCellValue, strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }
            if (!bKeyFound) {
                strCellValue = getValueAtColumn(
                        oNode, m_columnInfo.getDevOprStatusColumnIndex());
                bKeyFound = compareNames(strCellValue, strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }

            if (bKeyFound) {
                selectNode(oNode);
                return getNodeIndex(oNode);
            } else {
                oNode = getNextNode(oNode, iDirection);
            }
            if (m_oBeginToSearchNode.equals(oNode)) {
                //We have completed searching for node.. lets break.
                break;
            }
        }
        return -1;
    }

    /**
     * Expands the parent first so the node has a visible row, which getNodeIndex needs; then
     * selects it and, when the search manager is a table panel, refreshes the table.
     */
    private void selectNode(TreeTableNode oNode) {
        if (null != oNode.getParent()) {
            TreePath oParentTreePath =
                    new TreePath(
                            ((TreeTableNode) oNode.getParent()).getPath());
            m_oTree.expandPath(oParentTreePath);
        }
        TreePath oTreePath = new TreePath(oNode.getPath());
        m_oTree.setSelectionPath(oTreePath);
        if (m_searchManger instanceof AbstractDeviceTablePanel) {
            ((AbstractDeviceTablePanel) m_searchManger).refreshTable();
        }
    }

    /**
     * The search begins one step past the current node, so repeated calls move on from the
     * previous match instead of finding it again.
     */
    private TreeTableNode getFirstNode(int iDirection) {
        TreeTableNode oNode = getCurrentSelectedNode(iDirection);

        //Get the next node.. this is the first node to be searched in Table.
        oNode = getNextNode(oNode, iDirection);
        return oNode;
    }

    /**
     * Forward uses preorder and wraps to the root's first child at the end; backward uses reverse
     * preorder and wraps to the root's last leaf. A null node, or any direction other than 0 or 1,
     * yields null, which ends the search loop.
     */
    private TreeTableNode getNextNode(TreeTableNode oCurrentNode, int iDirection) {
        if (null == oCurrentNode) {
            return null;
        }
        TreeTableNode oReturnNode = null;
        if (0 == iDirection) {
            oReturnNode = (TreeTableNode) oCurrentNode.getNextNode();
            if (null == oReturnNode) {
                oReturnNode = (TreeTableNode) m_oRoot.getChildAt(0);
            }
        } else if (1 == iDirection) {
            oReturnNode = (TreeTableNode) oCurrentNode.getPreviousNode();
            if (null == oReturnNode) {
                oReturnNode = (TreeTableNode) m_oRoot.getLastLeaf();
            }
        }
        return oReturnNode;
    }

    /**
     * Maps a node to its table row by scanning tree rows up to the table model's row count; if no
     * row holds the node, the result equals the row count.
     */
    private int getNodeIndex(TreeTableNode oNode) {
        int iRowCount = m_searchManger.getTreeTable().getModel().getRowCount();
        int index = 0;
        for (index = 0; index < iRowCount; index++) {
            TreePath oTreePath = m_oTree.getPathForRow(index);
            if (null != oTreePath) {
                TreeTableNode oCurrNode
                        = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.equals(oCurrNode)) {
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Only the name and address columns yield text, read from a DeviceInfo or AbstractDevInfoObj
     * user object; any other column or user object type gives null.
     */
    private String getValueAtColumn(TreeTableNode oNode, int iColumn) {
        String strValue = null;
        Object oUserObject = oNode.getUserObject();
        if (oUserObject instanceof DeviceInfo) {
            DeviceInfo oDeviceInfo = (DeviceInfo) oUserObject;
            if (iColumn == m_columnInfo.getDevNameColumnIndex()) {
                strValue = oDeviceInfo.getDevName();
            } else if (iColumn == m_columnInfo.getDevAddressColumnIndex()) {
                strValue = oDeviceInfo.getDevIPAddress();
            }
        } else if (oUserObject instanceof AbstractDevInfoObj) {
            AbstractDevInfoObj oDeviceInfo = (AbstractDevInfoObj) oUserObject;
            if (iColumn == m_columnInfo.getDevNameColumnIndex()) {
                strValue = oDeviceInfo.getDevName();
            } else if (iColumn == m_columnInfo.getDevAddressColumnIndex()) {
                strValue = oDeviceInfo.getDevAddress();
            }
        }
        return strValue;
    }

    private void selectAllBoardsInTable() {
    }

    /**
     * Clears the captured tree references but keeps m_searchManger.
     */
    @Override
    public void setToNULL() {
        m_oRoot = null;
        m_oTree = null;
        m_columnInfo = null;
        m_oBeginToSearchNode = null;
    }
}
