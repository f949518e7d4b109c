/*
 * Builds the modal dialog for configuring MXU upgrade policies, with a device tree on the left and
 * an MXUPolicyMainPanel on the right inside a horizontal split pane. The constructor runs initGUI
 * and then initData. initGUI builds the tree, then the main panel, and lays both out; only then
 * does it register the main panel for tree selection events, so the panel exists before it can be
 * notified. initData then fires a selection of the root node, which is the first selection event
 * the main panel gets. Other code reaches the dialog through DCFrameWorkUtil and pushes changes
 * into it through modifyPolicy and updateTabel.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeFactory;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MXUDeviceTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeHelper;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MXUPolicyDlg extends DCModalDialog
{
    private static final long serialVersionUID = 8906217909167842830L;
    
    private JPanel m_oSubmapTreePanel = null;
    
    private MXUPolicyMainPanel m_oMainPanel = null;
    
    private DeviceTree m_oSubMapTree = null;

    private IDeviceInfoManager m_oDevInfoMgr = null;
    /**
     * Main SplitPande comprising of Submap Tree on the left side
     * And Policy properties on the right side
     */
    private JSplitPane m_oHorizontalSplitPane;

    JButton m_oApplyBtn = null;  
    
    private static final int WIDTH = 1000;
    private static final int HEIGHT = 618;  
    
    /**
     * Order matters here: initData reads m_oSubMapTree and notifies its registered listener, and
     * both exist only after initGUI has run.
     */
    public MXUPolicyDlg()
    {
        initGUI();
        initData();
    }
    
   public   void initGUI() {
        initSubmapTreePanel();
        initMainPanel();
        addComponent();
        addMsgListener();
       
        // Publishes this instance through DCFrameWorkUtil; the F1 binding that follows uses the
        // topic returned by getCurrentContext.
        DCFrameWorkUtil.setMXUPolicyDlg(this);
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }
   
   private void initData()
   {
        SubMapInfo oOLTSubmap = DeviceInfoManagerImpl.getInstance().getOLTSubmapInfo();
        
        // The error is shown when the OLT submap has no child list or no ID, but the method does
        // not return, so the root selection below still happens.
        if (null == oOLTSubmap.m_SubMapList || null == oOLTSubmap.m_strSubMapID)
        {
            // 当前系统中不含有OLT设备,无法配置MXU设备升级策略
            DCOptionPane.showMessageDialog(
                this,
                ResourceManager.getInstance().getResString("MXU_NO_OLT_SUBMAP"),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
        
        // This is the same root node that initSubmapTreePanel already expanded and selected.
        DefaultMutableTreeNode oRootNode = m_oSubMapTree.getRoot();
        
        // Sends the root selection to the main panel, which addMsgListener registered during
        // initGUI, so the right side is filled for the root from the start.
        m_oSubMapTree.notifyNodeSelection(oRootNode);       
   }
    
    /**
     * Method to create SubmapTreePanel
     */
    private void initSubmapTreePanel()
    {
        // 7: MXU策略设备树类型
        DeviceTreeBaseDescriptor oCurrentTreeDes = new MXUDeviceTreeDescriptor(7);
        oCurrentTreeDes.setTreeSelectable(true);        
        m_oDevInfoMgr = DeviceInfoManagerImpl.getInstance();        
       
        m_oSubMapTree = DeviceTreeFactory.createDeviceTree(oCurrentTreeDes, m_oDevInfoMgr, 
            ResourceManager.getInstance().getResString("DEVICE_TREE_PAN_ROOT_NODE"));
        m_oSubMapTree.setName("policy_MXUPolicyDlg_m_oSubmapTree");

        // 全部展开节点, 且设置缺省选中根节点

        DefaultMutableTreeNode oRootNode = m_oSubMapTree.getRoot();
        // Expands every node below the root, then selects the root and scrolls it into view, so
        // the dialog opens with the whole tree open and the root highlighted.
        TreePath trePath=new TreePath(oRootNode);
        TreeHelper.expandAll(m_oSubMapTree, trePath, true);//扩展所有子节点
        TreePath oTreePath = new TreePath(oRootNode.getPath());
        m_oSubMapTree.setSelectionPath(oTreePath);
        m_oSubMapTree.expandPath(oTreePath);
        m_oSubMapTree.scrollPathToVisible(oTreePath);

        m_oSubmapTreePanel = new JPanel();
        m_oSubmapTreePanel.setLayout(new BorderLayout());

        JScrollPane oScrollPane = new JScrollPane(m_oSubMapTree);        
        Border oBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);

        // JSplitPane respects minimum sizes when the divider is dragged, so the tree keeps at
        // least 150 by 200 pixels.
        m_oSubmapTreePanel.setMinimumSize(new Dimension(150, 200));
        m_oSubmapTreePanel.setBorder(oBorder);
        m_oSubmapTreePanel.add(oScrollPane);

        // Refreshes the tree's look on the event thread after the current construction work
        // finishes, and skips this if the field is null by then.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (null != m_oSubMapTree)
                {
                    m_oSubMapTree.updateUI();
                }
            }
        });
    }
    

    private void addMsgListener()
    {
        // Without a tree there is nothing to listen to, so no listener is registered and the main
        // panel gets no selection events.
        if (null == m_oSubMapTree)
        {
            return;
        }
        
        m_oSubMapTree.registerForTreeSelectionEvent(m_oMainPanel);
    }
    
    private void initMainPanel()
    {
        m_oMainPanel = new MXUPolicyMainPanel();
    }
    
    /**
     * Method to add components on the general property panel and display the same
     */
    private void addComponent()
    {
        setTitle(DCFrameWorkUtil.getLocalizedString("MXU_CONFIG_DLG_TLE"));
        setLayout(new GridBagLayout());
        setSize(WIDTH, HEIGHT);

        /* Creating a JSplitPande object and initializing the same */
        m_oHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        m_oHorizontalSplitPane.setName("PolicyMgmtPanel_m_oHorizontalSplitPane");
        m_oHorizontalSplitPane.setAutoscrolls(false);
        m_oHorizontalSplitPane.setContinuousLayout(true);
        m_oHorizontalSplitPane.setOneTouchExpandable(false);
        // The divider starts 200 pixels from the left, which is 50 pixels more than the tree
        // panel's 150-pixel minimum width.
        m_oHorizontalSplitPane.setDividerLocation(200);
        m_oHorizontalSplitPane.setDividerSize(6);

        /* submap tree on the left, policy panel on the right */
        m_oHorizontalSplitPane.add(m_oSubmapTreePanel, JSplitPane.LEFT);        
        m_oHorizontalSplitPane.add(m_oMainPanel, JSplitPane.RIGHT);

        Border oHABackupPolicyBorder = BorderFactory.createTitledBorder(DCFrameWorkUtil
            .getLocalizedString(""));
        m_oHorizontalSplitPane.setBorder(oHABackupPolicyBorder);
        // Weights of 1.0 with BOTH fill make the split pane take all extra space when the dialog
        // is resized, with a 5-pixel inset at the top and 12 pixels on the other sides.
        getContentPane().add(m_oHorizontalSplitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 12, 12, 12), 0, 0));
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * Delegates to the main panel and does nothing if initMainPanel has not run yet.
     */
    public void modifyPolicy(final MxuPolicyInfo oMxuPolicyInfo)
    {
        if (null != m_oMainPanel)
        {
            m_oMainPanel.modifyPolicy(oMxuPolicyInfo);
        }
    }
 
    /**
     * Asks the main panel to redraw from its data, and is skipped while the panel is null.
     */
    public void updateTabel()
    {
        if (null != m_oMainPanel)
        {
            m_oMainPanel.updateGUI();
        }
    }
    
    @Override
    protected String getCurrentContext()
    {
        // Help topic key that initGUI binds to the F1 key.
        return "HELP_TOPIC_MXU_POLICY_BMS";
    }
    
    
}
