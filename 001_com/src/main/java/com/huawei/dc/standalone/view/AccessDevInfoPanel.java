/*
 * Concrete device panel whose rows hold access-device objects. Each row has SNMP parameter and IP
 * address columns with their own renderers and editors. The constructor builds the table, sets up
 * those columns, adds one blank row and selects it. getSelectedDevInfoLst turns each selected row
 * that passes validation into a Resource with a new device ID. It marks that row so it is not
 * submitted again. Delete-menu state follows the owning AddDeviceInfoPanel.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.AccessDevInfoObj;
import com.huawei.dc.standalone.model.AccessDevTableInfo;
import com.huawei.dc.standalone.model.DCSortTreeTableModel;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.table.TableColumn;

/**
 * 接入设备信息面板
 * 
 */
public class AccessDevInfoPanel extends DevInfoPanelExtForAddingDev
{
    private DCModalDialog m_parentDlg;

    private AddDeviceInfoPanel oBasePnl = null;

    /**
     * 构造函数
     * 
     */
    public AccessDevInfoPanel(AddDeviceInfoPanel oBasePanel , DCModalDialog parentDlg)
    {
        oBasePnl = oBasePanel;
        AccessDevTableInfo oAccessDevTableInfo = new AccessDevTableInfo();
        DCSortTreeTableModel m_sortTreeTableModel = new DCSortTreeTableModel(oAccessDevTableInfo);
        super.initializeTreeTable(m_sortTreeTableModel);
        m_parentDlg = parentDlg;
        jInit();
        addNewRow(0);
        selectAllRow();
        selectAllRow();
    }

    /**
     * 初始化表格列的渲染器和编辑器
     */
    private void jInit()
    {
        SNMPParaRender snmpReander = new SNMPParaRender();

        // Columns are found by their header identifier, so the key must be wrapped with
        // getHeaderEndWithStar exactly as the table model names it.
        TableColumn protocolColumn = getTreeTable().getColumn(
            getHeaderEndWithStar(m_oResManager.getResString("ADD_DEVICE_DEV_SNMP_PARA_HEADER")));

        protocolColumn.setCellRenderer(snmpReander);
        protocolColumn.setCellEditor(new SNMPParaEditer(m_parentDlg));

        TableColumn addressColumn = getTreeTable().getColumn(
            getHeaderEndWithStar(m_oResManager.getResString("ADD_DEVICE_DEV_ADDRESS_HEADER")));

        addressColumn.setCellRenderer(new DCIPAddressRender());
        addressColumn.setCellEditor(new DCIPAddressEditor());
    }

    /**
     * 获取选择节点的设备信息
     * @return  List   设备信息列表
     */
    protected List getSelectedDevInfoLst()
    {
        JTree tree = getTreeTable().getTree();
        int[] iSelectedRows = getTreeTable().getSelectedRows();
        int iSelectedNodeCount = iSelectedRows.length;
        List<Resource> oAccessDevList = new ArrayList<Resource>(iSelectedNodeCount);

        for (int iLoop = 0; iLoop < iSelectedNodeCount; iLoop++)
        {
            // Selected view rows are mapped back to tree nodes through their paths, so the result
            // follows the current sort order.
            TreeTableNode tmpNode = (TreeTableNode)tree.getPathForRow(iSelectedRows[iLoop]).getLastPathComponent();
            AccessDevInfoObj devInfoObj = (AccessDevInfoObj)tmpNode.getUserObject();

            if (validateDevInfo(devInfoObj))
            {
                // The inherited counter is incremented before use. For example, if it is 10, two
                // valid rows get IDs 11 and 12. Setting the error code to -Integer.MAX_VALUE puts
                // the row in the range validateDevInfo rejects, so a repeat call does not submit
                // it again.
                devInfoObj.setDevID(++m_currentMaxDevID);
                devInfoObj.setErrorCode( -Integer.MAX_VALUE);

                Resource res = new Resource();

                res.setDeviceID(devInfoObj.getDevID());
                res.setDevTypeId(41);
                res.setDevVersionID(1);
                res.setDeviceIP(devInfoObj.getDevAddress());
                res.setDeviceName(devInfoObj.getDevName());
                res.setSnmpParaInfo(devInfoObj.getSNMPPara());
                res.setKeyMode(devInfoObj.getKeyMode());
                oAccessDevList.add(res);
            }
        }

        // Refreshes the table so new IDs and any empty-address messages set during validation
        // appear.
        getTreeTable().updateUI();
        return oAccessDevList;
    }

    /**
     * 校验设备信息是否可以提交
     */
    private boolean validateDevInfo(AbstractDevInfoObj devInfoObj)
    {
        String strDevAddress = devInfoObj.getDevAddress().trim();

        // Rejects rows whose error code lies in the negative range from -Integer.MAX_VALUE to -1,
        // which includes rows already submitted above. Only then is the address checked.
        if ( -Integer.MAX_VALUE <= devInfoObj.getErrorCode() && 0 > devInfoObj.getErrorCode())
        {
            return false;
        }

        // An empty address, after trimming, is rejected, and the message is stored on the row as
        // its operation result. The address must not be null.
        if (strDevAddress.equals(""))
        {
            String strMsg = m_oResManager.getResString("DEVICE_ADDRESS_EMPTY");

            devInfoObj.setOprResult(strMsg);

            return false;
        }

        // A zero error code is rejected. So a row passes only with a non-empty address and a
        // positive code, or Integer.MIN_VALUE, which lies below the rejected range.
        if (0 == devInfoObj.getErrorCode())
        {
            return false;
        }

        return true;
    }

    /**
     * @return 返回全部设备信息
     */
    public Enumeration getAllOptixInfo()
    {
        // Returns only the root's direct children, in tree order, not sorted view order.
        return getRoot().children();
    }

    protected int getDomain()
    {
        return 3;
    }

    /**
     * 获取一个缺省的接入设备信息对象
     * @return 接入设备信息对象
     */
    protected AbstractDevInfoObj getDefaultDevInfoObj()
    {
        return new AccessDevInfoObj();
    }

    /**
     * 屏蔽或开启鼠标菜单项
     * 
     */
    public void checkRightForPopupMenu()
    {
        super.checkRightForPopupMenu();
        
        // After the base class sets its menu rights, the delete item's enabled state is made to
        // match the owning panel's delete button. This is skipped when either is null.
        if(null != m_deleteRowMenuItem && null != oBasePnl)
        {
            m_deleteRowMenuItem.setEnabled(oBasePnl.isDeleteBtnEnable());
        }
    }
}
