/*
 * Shows a modal dialog of the diffusion relations among network elements, as a read-only table
 * above and a tree below in a vertical split pane. The constructor copies the given
 * TKSPLoadDataStruct list, fills the table from it, then builds the tree by picking the entry that
 * names itself as its upstream node as root and recursively attaching entries whose upRiverID
 * matches a parent's neID. Only then does jbInit build the JTree from that root and lay out the
 * window, so the data must be processed before jbInit runs. The Close button or ESC disposes the
 * dialog.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

@SuppressWarnings("serial")
public class TKSPLoadDiffuseDlg extends TKDialog
{
    private TKSPRes res = TKSPRes.instance();
    
    /**
     * The dialog's own copy of the input list; greatDiffuseTree removes the root entry from it, so
     * copying keeps the caller's list unchanged.
     */
    private ArrayList diffuseData = new ArrayList(); 
    
    private JTree _diffuseTree_JTree = null;

    /**
     * Stays null when no entry has upRiverID equal to its own neID, in which case the JTree is
     * built with no root and shows nothing.
     */
    private DefaultMutableTreeNode root = null;
    
    private JSplitPane _Diffuse_SplitPane = new JSplitPane();
    private JScrollPane _DiffuseTable_JScrollPane = new JScrollPane();
    private JScrollPane _DiffuseTree_JScrollPane = new JScrollPane();
    private JPanel _DiffuseTable_JPanel = new JPanel();
    private JPanel _DiffuseTree_JPanel = new JPanel();
    private JLabel _TableTitle_JLabel = new JLabel();
    private JLabel _TreeTitle_JLabel = new JLabel();
    private JPanel _Botton_JPanel = new JPanel();
    private TKButton _Close_Button = new TKButton();
    
    /**
     * Column indices follow the order of tableColName and of the row vectors built in
     * fillDiffuseTable.
     */
    private static final int COL_SEQUENCENUM = 0;
    private static final int COL_DIFFUSENAME = 1;
    private static final int COL_NENAME = 2;
    private static final int COL_NETYPE = 3;
    private static final int COL_UPRIVERNODE = 4;
  
    //树节点的图标
    private Icon nodeIcon = TKResourceManager.getIcon("difnode.gif");
    
    String[] tableColName = {res.getString("SequenceNum"),res.getString("DiffuseName"),
            res.getString("NeName"),res.getString("NeType"), res.getString("UpriverNode")};
    //定义表格中的表格模型
    TKSortTableModel _TableModel_TKSortTableModel = new TKSortTableModel(tableColName, 0);
    /**
     * Every cell reports not editable, so the table is display-only.
     */
    TKSortTable _DiffuseTable_TKSortTable = new TKSortTable(_TableModel_TKSortTableModel)
    {
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    };
    
    public TKSPLoadDiffuseDlg(ArrayList diffuseData)
    {
        super(TKResourceManager.getMainFrame());
        
        setModal(true);
        setTitle(res.getString("DiffuseConnection"));
        // The table is filled before the tree is built, so the root entry still gets a table row
        // even though greatDiffuseTree then removes it from the list.
        if(diffuseData != null)
        {
            this.diffuseData.addAll(diffuseData);
            //填充表格
            fillDiffuseTable(this.diffuseData);
            //生成树
            greatDiffuseTree(this.diffuseData);
        }
        // Runs after the tree data is built because it constructs the JTree from root.
        jbInit();
        
        TKComponentToolkit.addAllKeyListener(this,"javax.swing.JComponent",escKa);
    }
    
    private void jbInit()
    {        
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        
        // Help for the key "diffuserelation" goes through the Toolkit4T2kInterface when the
        // manager returns one, otherwise through TKHelpMgr on the root pane and the dialog.
        if ( null != inf )
        {
            inf.helpComponent(getContentPane(), "diffuserelation");
        }
        else
        {
            TKHelpMgr.instance().helpRootPane(getRootPane());
            TKHelpMgr.instance().helpComponent(this, "diffuserelation");
        }

        _diffuseTree_JTree = new JTree(root);
        _diffuseTree_JTree.setCellRenderer(new TKNodeCellRenderer());
        // Called after the JTree exists; expand returns at once while the tree is null.
        this.expand();
        _diffuseTree_JTree.setEditable(false);
        _DiffuseTree_JScrollPane.setViewportView(_diffuseTree_JTree);
        
        Dimension dlgSize = new Dimension(450, 500);
 
        _TableTitle_JLabel.setText(res.getString("DiffuseList"));
        _TreeTitle_JLabel.setText(res.getString("DiffuseTree"));
        
        _Close_Button.setText(res.getString("Close"));
        _Close_Button.setEnabled(true);
        _Close_Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });
        // Each time the window becomes active, focus moves to the Close button.
        this.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowActivated(WindowEvent e)
            {
                _Close_Button.requestFocusInWindow();
            }
        });
       
        _Botton_JPanel.setLayout(new BorderLayout());
        _Botton_JPanel.setBorder(null);
        _Botton_JPanel.setDebugGraphicsOptions(0);
        _Botton_JPanel.setOpaque(true);
        
        _DiffuseTable_JScrollPane.getViewport().add(_DiffuseTable_TKSortTable, null);
        _DiffuseTable_JPanel.setLayout(new BorderLayout());
        _DiffuseTable_JPanel.add(_TableTitle_JLabel, BorderLayout.NORTH);
        _DiffuseTable_JPanel.add(_DiffuseTable_JScrollPane, BorderLayout.CENTER);
        _DiffuseTable_JPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add(_Close_Button);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        _DiffuseTree_JPanel.setLayout(new BorderLayout());
        _DiffuseTree_JPanel.add(_TreeTitle_JLabel, BorderLayout.NORTH);
        _DiffuseTree_JPanel.add(_DiffuseTree_JScrollPane, BorderLayout.CENTER);
        _DiffuseTree_JPanel.add(_DiffuseTree_JScrollPane, BorderLayout.CENTER);
        
        _Botton_JPanel.add(buttonPanel, BorderLayout.EAST);
                
        _DiffuseTree_JPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        _Diffuse_SplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        _Diffuse_SplitPane.setTopComponent(_DiffuseTable_JPanel);
        _Diffuse_SplitPane.setBottomComponent(_DiffuseTree_JPanel);
        // The top pane, the table, gets 210 pixels of the 500-pixel-high dialog; the tree takes
        // the rest.
        _Diffuse_SplitPane.setDividerLocation(210);
        _Diffuse_SplitPane.setDividerSize(5);        
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(_Diffuse_SplitPane, BorderLayout.CENTER);
        getContentPane().add(_Botton_JPanel, BorderLayout.SOUTH);

        setSize(dlgSize);
        TKScreenToolKit.centerLocateToScreen(this);
    }

    /**
     * 处理ESC键盘事件.
     */
    KeyAdapter escKa = new KeyAdapter()
    {
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                dispose();
            }
        }
    };
    
    /**
     * <p> Title: 填充列表 </p>
     * 
     * @param tableData 扩散关系数据
     */
    private void fillDiffuseTable(ArrayList tableData)
    {
        // A null or empty list leaves the table with no rows.
        if(tableData == null|| tableData.size() < 1)
        {
            return;
        }
        
        //按序号，网元名称填充表格
        int listSize = tableData.size();
        for (int i = 0; i < listSize; i++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct)tableData.get(i);
            
            Vector rowData = new Vector();
            // The sequence number is 1-based, so the first list entry shows "1".
            rowData.add("" + (i + 1));
            rowData.add(res.getString("Group")+data.difGroup);
            rowData.add(data.nedata.neName);
            rowData.add(data.nedata.neType);
            rowData.add(data.upRiverName);
            
            _TableModel_TKSortTableModel.addRow(rowData);
        }
        
        _DiffuseTable_TKSortTable.repaint();
        return;
    }

    /**
     * <p> Title: 填充树 </p>
     * 
     * @param treeData 扩散关系数据
     */
    private void greatDiffuseTree(ArrayList treeData)
    {
        TKSPLoadDataStruct data = null;
        // Uses the first entry whose upRiverID equals its own neID as root; later self-referencing
        // entries are not roots.
        if(treeData == null|| treeData.size() < 1)
        {
            return;
        }
        //查找上级节点为自身的根节点
        int listSize = treeData.size();
        for (int i =0; i < listSize; i++)
        {
            data = (TKSPLoadDataStruct)treeData.get(i);
            if(data.nedata.neID == data.upRiverID  )
            {
                root = new DefaultMutableTreeNode(data.nedata.neName);
                // Removing the root is needed because its upRiverID equals its own neID, so
                // getDownRiverNode would otherwise match it as its own child and recurse into it
                // again.
                treeData.remove(data);
                break;
            }
        }        
        if (null != root)
        {
            // data still refers to the root entry because the loop breaks right after finding it.
            getDownRiverNode(root, treeData, data);
        }
        return;
    }

    /**
     * <p> Title: 递归生成下游节点 </p> 
     * 
     * @param fatherNode 父节点
     * @param treeData 扩散关系数据
     * @param data 父节点对应的数据
     */
    private void getDownRiverNode(DefaultMutableTreeNode fatherNode,ArrayList treeData, TKSPLoadDataStruct data)
    {
        TKSPLoadDataStruct dataChild;
        // Scans the whole list on each call and recurses depth-first into every match. For
        // example, with root A (neID 1, upRiverID 1) removed, B (neID 2, upRiverID 1) and C (neID
        // 3, upRiverID 2) give A, then B under A, then C under B. Entries whose upstream chain
        // does not lead back to the root appear in the table but not in the tree.
        if(null != treeData && treeData.size() != 0)
        {
            for (int i = 0; i < treeData.size(); i++)
            {
                dataChild = (TKSPLoadDataStruct)treeData.get(i);
                if((dataChild.upRiverID==data.nedata.neID))
                {
                    DefaultMutableTreeNode nodeChild = new DefaultMutableTreeNode(dataChild.nedata.neName);
                    fatherNode.add(nodeChild);
                    getDownRiverNode(nodeChild, treeData, dataChild);
                }
            }
        }
        return;
    }
       
    //展开所有节點
    private void expand()
    {
        if(null == _diffuseTree_JTree)
        {
            return;
        }
        
        
        _diffuseTree_JTree.expandRow(0);
        // getRowCount is read on each pass and grows as rows are expanded, so newly shown children
        // are expanded too and the whole tree ends up open.
        for (int i = 1; i < _diffuseTree_JTree.getRowCount(); i++)
        {
            _diffuseTree_JTree.expandRow(i);
        }
    }
    
    /**
     * <p> Title: 显示对话框 </p> 
     *
     */
    public void showDlg()
    {
        // The dialog is modal, so show blocks until the dialog is disposed by Close or ESC.
        _diffuseTree_JTree.updateUI();
        show();
    }
      
    //树节点的渲染器
    private class TKNodeCellRenderer extends DefaultTreeCellRenderer
    {
        private JLabel label = new JLabel();

        public TKNodeCellRenderer()
        {
            label.setOpaque(false);
            
        }
    }
}
