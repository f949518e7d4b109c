/*
 * Base Swing panel that shows device rows in a sortable tree table inside a scroll pane, with a
 * status label below it that counts selected rows against total rows. Subclasses must call
 * initializeTreeTable before using anything else, because the table, scroll pane, label and root
 * node are only built there. Rows are tree nodes added directly under the model's root. Every add,
 * delete or selection change ends by refreshing the table and recomputing the label. Mouse and key
 * listeners commit any open cell edit and keep the popup menu and label in step. Subclasses supply
 * the default row object, the popup menu rights, the domain value and the lists of selected and
 * all devices.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DeviceTreeTableCellRenderer;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.OptixDevInfoObj;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

public abstract class AbstractDeviceInfoPanel extends JPanel
{
    private static final long serialVersionUID = 1769421964009919956L;

    private DCSortableTreeTable m_sortTreeTable;

    private AbstractSortTreeTableModel m_sortTreeTableModel;

    private TreeTableNode m_root;

    protected ResourceManager m_oResManager = ResourceManager.getInstance();

    /**
     * Header renderer the table had before any customisation, captured so subclasses can fall back
     * to it.
     */
    protected TableCellRenderer defaultTableHeaderRender;

    /** 设备表格的鼠标菜单 */
    protected JPopupMenu m_oDevTablePopupMenu;

    protected JLabel m_statLbl;

    protected JScrollPane m_scrollPane;

    /**
     * Resource pattern for the status label, filled by updateSelectionState with the selected
     * count and the total count.
     */
    private String m_strStat;

    /**
     * Template for a header with a red asterisk; the literal REPLACE marks where
     * getHeaderEndWithStar puts the header text.
     */
    private static String m_strStyle ="<html>REPLACE<a color='red'>*</a></html>";


    public AbstractDeviceInfoPanel()
    {
        setLayout(new BorderLayout(0, 10));
        m_oResManager = ResourceManager.getInstance();
    }

    public void initializeTreeTable(AbstractSortTreeTableModel sortTreeTableModel)
    {
        initializeTreeTable(sortTreeTableModel, false);
    }

    /**
     * Builds the table, scroll pane and status label, wires the listeners, and captures the model
     * root. Every row method relies on this having run, since those fields stay null until then.
     */
    public void initializeTreeTable(AbstractSortTreeTableModel sortTreeTableModel, boolean isEditable)
    {
        m_sortTreeTableModel = sortTreeTableModel;
        m_sortTreeTable = new DCSortableTreeTable(m_sortTreeTableModel, true, isEditable);
        m_sortTreeTable.setName("DeviceView_DeviceTablePanel_m_oDeviceTreeTable");
        defaultTableHeaderRender = m_sortTreeTable.getTableHeader().getDefaultRenderer();
        m_sortTreeTable.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                // Deferred so the edit is committed after Swing has finished handling the header
                // press, before sorting acts on the cell values.
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        stopAllCellEditor();
                    }
                });
            }
        });

        m_sortTreeTable.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                deviceTable_MousePressed(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                updateSelectionState();
            }
        });

        m_sortTreeTable.addKeyListener(new KeyAdapter()
        {
            // Only Ctrl+A and the Up and Down arrows change the selection without a mouse release,
            // so only they refresh the status label. Modifier 2 is InputEvent.CTRL_MASK, and 38
            // and 40 are KeyEvent.VK_UP and VK_DOWN.
            public void keyReleased(KeyEvent e)
            {
                int iKeyCode = e.getKeyCode();
                //A = 65
                if ((65 == iKeyCode) && (2 == e.getModifiers()))
                {
                    updateSelectionState();
                }
                else
                {
                    if ((38 == iKeyCode) || (40 == iKeyCode))
                    {
                        updateSelectionState();
                    }
                    else
                    {
                        DCDebugTracer.trace("dc won't handle the other key.");
                    }
                }
            }
        });
        m_sortTreeTable.getTableHeader().setReorderingAllowed(false);
        m_sortTreeTable.setShowHorizontalLines(true);
        m_sortTreeTable.setShowVerticalLines(true);
        m_sortTreeTable.setRowHeight(20);
        m_sortTreeTable.setDefaultRenderer(String.class, new DeviceTreeTableCellRenderer(m_sortTreeTable));
        m_scrollPane = new JScrollPane(m_sortTreeTable);
        m_scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_scrollPane.getVerticalScrollBar().setAutoscrolls(true);
        // The scroll pane gets its own listener because clicks in the empty viewport area below
        // the last row reach the pane, not the table.
        m_scrollPane.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                deviceTable_MousePressed(e);
            }

            public void mouseClicked(MouseEvent e)
            {
                if (e.getButton() == MouseEvent.BUTTON1)
                {
                    int iClickedRow = m_sortTreeTable.rowAtPoint(e.getPoint());

                    // rowAtPoint returns -1 when the click is below every row. Popup rights are
                    // then rechecked, since no row is under the cursor.
                    if (iClickedRow == -1 && (null != m_oDevTablePopupMenu))
                    {
                        checkRightForPopupMenu();
                    }
                }

                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        stopAllCellEditor();
                    }
                });
            }
        });
        m_strStat = m_oResManager.getResString("LBL_SELECT_DEVICE_COUNT");
        m_statLbl = new JLabel();
        m_statLbl.setName("com.huawei.dc.standalone.view.m_statLbl");
        // Captured once. Later row changes act on this node, so the model must keep the same root
        // object.
        m_root = m_sortTreeTableModel.getRoot();
        add(m_scrollPane, BorderLayout.CENTER);
        add(m_statLbl, BorderLayout.SOUTH);
    }

    /**
     * 注册鼠标菜单
     * @param popupMenu
     */
    protected void registPopuMenu(JPopupMenu popupMenu)
    {
        this.m_oDevTablePopupMenu = popupMenu;
    }

    /**
     * 屏蔽或开启鼠标菜单项
     *
     */
    public abstract void checkRightForPopupMenu();

    /**
     * 获取一个缺省对象
     * @return
     */
    protected abstract AbstractDevInfoObj getDefaultDevInfoObj();

    public DCSortableTreeTable getTreeTable()
    {
        return m_sortTreeTable;
    }

    /**
     * 获取本Panel 所表示的业务类型
     * @return 业务类型
     */
    protected abstract int getDomain();

    public TreeTableNode getRoot()
    {
        return m_root;
    }

    /**
     * Example: "Address" becomes "<html>Address<a color='red'>*</a></html>". Column lookups by
     * header must build the name the same way to match.
     */
    protected static String getHeaderEndWithStar(String str)
    {
        return m_strStyle.replaceAll("REPLACE", str);
    }

    /**
     * 错误处理
     * @param res 错误对象
     * @param iErrCode 错误码
     */
    protected void notifyResult(Resource res, int iErrCode)
    {
        // Checks only direct children of the root and stops at the first one with a matching
        // device ID. If no child matches, nothing changes.
        int iChildCount = m_root.getChildCount();

        for (int i = 0; i < iChildCount; i++)
        {
            AbstractDevInfoObj devInfoObj = (AbstractDevInfoObj)((TreeTableNode)m_root.getChildAt(i)).getUserObject();

            if (res.getDeviceID() == devInfoObj.getDevID())
            {
                devInfoObj.setErrorCode(iErrCode);
                devInfoObj.setDevName(res.getDeviceName());
                m_sortTreeTable.repaint();
                break;
            }
        }
    }

    /**
     * 更新状态栏
     */
    protected void updateSelectionState()
    {
        int iSelectedRowCount = m_sortTreeTable.getSelectedRowCount();
        int iRowCount = getNodeCount();

        // The selected count is capped at the node count so the label never shows more selected
        // than exist. For example, 5 selected rows with 3 nodes is shown as 3 and 3.
        if (iSelectedRowCount > iRowCount)
        {
            iSelectedRowCount = iRowCount;
        }

        // The selected count becomes argument 0 and the node count becomes argument 1 of the
        // pattern.
        String strDeviceCountMsg = MessageFormat.format(m_strStat, "" + iSelectedRowCount, "" + iRowCount);
        m_statLbl.setText(StringUtils.getHtmlString(strDeviceCountMsg));
    }

    /**
     * 获得根结点下的节点数,绝对不会为负值
     * @return  int
     */
    private int getNodeCount()
    {
        // The breadth-first walk counts nodes at every depth, not just the root's children. The
        // root itself is skipped, so an empty table yields 0.
        Enumeration enu = m_root.breadthFirstEnumeration();
        Object obj = null;
        int iCount = 0;

        try
        {
            while (enu.hasMoreElements())
            {
                obj = enu.nextElement();

                if (m_root.equals(obj))
                {
                    continue;
                }

                iCount++;
            }

            return iCount;
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("DC::failed to get node count");

            // If the enumeration fails, the count reached so far is returned instead of throwing.
            return iCount;
        }
    }

    /**
     * 停止所有编辑器内容
     */
    public void stopAllCellEditor()
    {
        // stopCellEditing writes the editor's current value into the model, so a typed value is
        // kept instead of lost when focus moves.
        if (null != m_sortTreeTable.getCellEditor())
        {
            m_sortTreeTable.getCellEditor().stopCellEditing();
            m_sortTreeTable.updateUI();
        }
    }

    /**
     * 设备的鼠标事件，包括保存当前单元格编辑器内容
     * @param oMouseEvent
     */
    private void deviceTable_MousePressed(MouseEvent oMouseEvent)
    {
        // A left press on empty space commits edits, refreshes menu rights and updates the label,
        // but only when a popup menu has been registered.
        if (oMouseEvent.getButton() == MouseEvent.BUTTON1)
        {
            int iClickedRow = m_sortTreeTable.rowAtPoint(oMouseEvent.getPoint());

            if (iClickedRow == -1 && (null != m_oDevTablePopupMenu))
            {
                stopAllCellEditor();
                checkRightForPopupMenu();
                updateSelectionState();
            }
        }

        // A right-button press shows the popup at the click position whether or not a row is under
        // it, rechecking menu rights just before.
        if ((0 != (MouseEvent.BUTTON3_MASK & oMouseEvent.getModifiers())) && (null != m_oDevTablePopupMenu))
        {
            checkRightForPopupMenu();
            m_oDevTablePopupMenu.show(oMouseEvent.getComponent(), oMouseEvent.getX(), oMouseEvent.getY());
        }
    }

    /**
     * 添加一行，并指定其属性，包含可编辑，可选择属性，由其子类实现
     * @param iKeyMode
     */
    public void addNewRow(int iKeyMode)
    {
        // Returns without adding anything if the subclass supplies no default object. The key mode
        // is stored on the row object before it is wrapped in a node.
        AbstractDevInfoObj devInfoObj = getDefaultDevInfoObj();

        if (null != devInfoObj)
        {
            devInfoObj.setKeyMode(iKeyMode);

            TreeTableNode node = new TreeTableNode(devInfoObj);

            if (null != node)
            {
                m_root.add(node);
                DCFrameWorkUtil.updateUI(m_sortTreeTable);
                updateSelectionState();
            }
        }
    }

    /**
     * 默认都可编辑
     */
    public void addNewRow()
    {
        // Same as addNewRow(int) with key mode 0.
        AbstractDevInfoObj devInfoObj = getDefaultDevInfoObj();

        if (null != devInfoObj)
        {
            devInfoObj.setKeyMode(0);

            TreeTableNode node = new TreeTableNode(devInfoObj);

            if (null != node)
            {
                m_root.add(node);
                DCFrameWorkUtil.updateUI(m_sortTreeTable);
                updateSelectionState();
            }
        }
    }

    /**
     * @param devInfoObj 一行对应的信息
     */
    public void addNewRow(AbstractDevInfoObj devInfoObj)
    {
        if (null != devInfoObj)
        {
            TreeTableNode node = new TreeTableNode(devInfoObj);

            m_root.add(node);
            DCFrameWorkUtil.updateUI(m_sortTreeTable);
            updateSelectionState();
        }
    }

    /**
     * 添加设备信息行，只添加操作结果为空的行
     *
     * @param m_oListDevInfo List<OptixDevInfoObj>
     */
    public void addAllRow(List<OptixDevInfoObj> m_oListDevInfo)
    {
        // Null entries are skipped. A row is added only when its operation result, trimmed, is
        // empty, so getOprResult must not return null. Objects that are not AbstractDevInfoObj are
        // added without the check.
        for (int index = 0; index < m_oListDevInfo.size(); index++)
        {
            if (null != m_oListDevInfo.get(index))
            {
                TreeTableNode oNode = new TreeTableNode(m_oListDevInfo.get(index));

                if (oNode.getUserObject() instanceof AbstractDevInfoObj)
                {
                    AbstractDevInfoObj oNodeInfo = (AbstractDevInfoObj)oNode.getUserObject();

                    if (("").equals(oNodeInfo.getOprResult().trim()))
                    {
                        m_root.add(oNode);
                    }
                }
                else
                {
                    m_root.add(oNode);
                }
            }
        }

        DCFrameWorkUtil.updateUI(m_sortTreeTable);
        updateSelectionState();
    }

    /**
     * 删除选中的行
     */
    public void deleteRow()
    {
        // The open edit is committed first, so its value is written before the node it belongs to
        // is removed.
        if (null != m_sortTreeTable.getCellEditor())
        {
            m_sortTreeTable.getCellEditor().stopCellEditing();
            m_sortTreeTable.updateUI();
        }

        // remove selected rows
        JTree tree = m_sortTreeTable.getTree();
        TreePath[] selectedPaths = tree.getSelectionPaths();
        TreeTableNode tmpNode = null;
        int iSelectedNodeCount = selectedPaths.length;

        for (int iLoop = 0; iLoop < iSelectedNodeCount; iLoop++)
        {
            // Each selected node is detached from its own parent, and any children go with it.
            tmpNode = (TreeTableNode)selectedPaths[iLoop].getLastPathComponent();
            tmpNode.removeFromParent();
        }

        DCFrameWorkUtil.updateUI(m_sortTreeTable);
        updateSelectionState();
    }

    /**
     * 选中表格中的所有行
     */
    public void selectAllRow()
    {
        // Deferred to the event thread, which runs the edit commit, select-all and label refresh
        // in that order after pending events.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                stopAllCellEditor();
                m_sortTreeTable.selectAll();
                updateSelectionState();
            }
        });
    }

    /**
     * 选中指定范围的行
     * @param begin 开始位置
     * @param end 结束位置
     */
    public void selectRow(final int begin, final int end)
    {
        // begin and end are view row indices, both included, as setRowSelectionInterval expects.
        // The status label is not refreshed here.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                stopAllCellEditor();
                m_sortTreeTable.setRowSelectionInterval(begin, end);
            }
        });
    }

    /**
     * 滚动滚动条以显示指定行
     * @param iRow 行号
     */
    protected void showRow(int iRow)
    {
        // validate runs first so the scroll bar maximum reflects the current row count before the
        // target value is computed from it.
        m_scrollPane.validate();

        JScrollBar vScroll = m_scrollPane.getVerticalScrollBar();

        vScroll.setValue(DCGUIUtil.calculateScrollValue(iRow, vScroll.getMaximum(), m_sortTreeTable.getRowCount()));

        DCFrameWorkUtil.updateUI(vScroll);

        DCFrameWorkUtil.updateUI(m_scrollPane);
    }

    /**
     * 删除表格中操作结果为空的行
     */
    public void deleteAllEmptyRow()
    {
        TreeTableNode oNode;
        // The breadth-first walk also visits the root, whose user object may be null, hence the
        // null check. Nodes are collected first and removed afterwards, because removing them
        // during the walk would change the tree being enumerated.
        Enumeration enu = m_root.breadthFirstEnumeration();
        Vector<TreeTableNode> oNodeVec = new Vector<TreeTableNode>();
        AbstractDevInfoObj oNodeInfo;

        while (enu.hasMoreElements())
        {
            oNode = (TreeTableNode)enu.nextElement();
            oNodeInfo = (AbstractDevInfoObj)oNode.getUserObject();

            if ((null != oNodeInfo) && (("").equals(oNodeInfo.getOprResult().trim())))
            {
                oNodeVec.add(oNode);
            }
        }

        for (TreeTableNode node : oNodeVec)
        {
            node.removeFromParent();
        }

        DCFrameWorkUtil.updateUI(m_sortTreeTable);
        updateSelectionState();
    }

    /**
     * 获取选中行的资源信息
     * @return  List    选中行对应的资源信息列表
     */
    protected abstract List getSelectedDevInfoLst();

    /**
     * 取得表格的所有行的资源信息
     * @return List 界面表格的所有资源信息
     */
    protected abstract List getAllDevInfoLst();

    /**
     * 更新创建按钮的状态
     */
    protected abstract void updateCreateBtnStatus();
}
