/*
 * Draws each node of the configuration tree as a label inside a panel. The icon comes from the
 * node type, selectability, report status and selection state. The foreground color comes from
 * whether the row is selected, plus a check on nodes under the "Connectivity" parent, and the text
 * comes from a resource lookup. getTreeCellRendererComponent builds the label through
 * initializeLabelForNode, which calls createLabelWithIcon, which delegates to getCheckBoxIcon and
 * then to getReportTreeIcon or getCheckItemIcon; a task, when given, switches text lookup to a
 * device-type-specific one.
 */
package com.huawei.dc.common.configtree;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class is for configuration tree UI render.
 * 
 * 
 */
public class ConfigTreeRender implements TreeCellRenderer
{
    private ResourceManager m_resMgr =  null;
    /**
     * May be null, in which case texts come from getResString instead of the device-type lookup.
     */
    private ITask m_oTaskInfo = null;
    
    /**
     * device config tree render
     * 
     */
    public ConfigTreeRender(ITask oTask)
    {
        m_oTaskInfo = oTask;
        m_resMgr = ResourceManager.getInstance();
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object aValue, boolean anIsSelected,
            boolean anIsExpanded, boolean leaf, int row,
            boolean hasFocus)
    {        
        // Values that are not DefaultMutableTreeNode, or whose user object is not
        // ConfigTreeNodeInfo, get null as their component, so every node shown needs a
        // ConfigTreeNodeInfo.
        if(!(aValue instanceof DefaultMutableTreeNode))
        {
            return null;
        }
        
        DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)aValue;
        Object oNodeUserObject = oNode.getUserObject();
        
        if ( !(oNodeUserObject instanceof ConfigTreeNodeInfo )) 
        {
            return null;
        }
        
        ConfigTreeNodeInfo oNodeInfo = (ConfigTreeNodeInfo)oNodeUserObject;
        
        JLabel oLabel = initializeLabelForNode (oNodeInfo, anIsSelected,
                                                  leaf, anIsExpanded, tree.getBackground());

        ConfigNodeAttr l_nodeAttr = oNodeInfo.getConfigNodeAttr(); 
        
        // The resource key is the attribute's node name when an attribute with a non-empty name
        // exists, and the node ID otherwise.
        if (null != l_nodeAttr && !l_nodeAttr.getNodeName().isEmpty())
        {
            //here we get the nodeName of device config, internalization.
            try
            {
                if (null == m_oTaskInfo)
                {
                    oLabel.setText(m_resMgr.getResString(l_nodeAttr.getNodeName()));
                }
                else
                {
                    // Any exception from the task, its device type or the special lookup falls
                    // back to getResString with the same key.
                    oLabel.setText(m_resMgr.getSpecialResForDMS(m_oTaskInfo.getDeviceType().getDeviceTypeName(),l_nodeAttr.getNodeName()));
                }
            }
            catch (Exception e)
            {
                oLabel.setText(m_resMgr.getResString(l_nodeAttr.getNodeName()));
            }
            
        }
        else
        {
            //here we get the nodeName of one alarm report. it means the node is in log report,internalization
            try
            {
                if (null == m_oTaskInfo)
                {
                    oLabel.setText(m_resMgr.getResString(oNodeInfo.getNodeID()));
                }
                else
                {
                    oLabel.setText(m_resMgr.getSpecialResForDMS(m_oTaskInfo.getDeviceType().getDeviceTypeName(),oNodeInfo.getNodeID()));
                }
            }
            catch (Exception e)
            {
                oLabel.setText(m_resMgr.getResString(oNodeInfo.getNodeID()));
            }
        }

        // A non-selectable node is drawn greyed out.
        if (!oNodeInfo.isNodeSelectable()) 
        {
            oLabel.setEnabled(false);
        }
        
        // A new panel on each call, with the framework background rather than the tree's, so rows
        // never share a renderer component.
        JPanel oPanel = new JPanel();
        oPanel.setBackground(DCFrameWorkUtil.getBackgroundColor());
        oPanel.setLayout(new BorderLayout());
        oPanel.add(oLabel);
        
        return oPanel;
    }
    
    /**
     * 
     * Initialize Node Label
     * 
     * @param oUserObject ConfigTreeNodeInfo
     * @param bIsSelected boolean
     * @param bIsLeaf boolean
     * @param bIsExpanded boolean
     * @param oBGColor Color
     * @return JLabel
     */
    protected JLabel initializeLabelForNode (ConfigTreeNodeInfo oUserObject, boolean bIsSelected,
            boolean bIsLeaf, boolean bIsExpanded, Color oBGColor)
    {
           
        final JLabel oLabel = createLabelWithIcon (oUserObject, bIsLeaf, bIsExpanded, oBGColor);
          
        // Selected rows are always blue, whatever their state.
        if (bIsSelected) 
        {
            // selected tree node
            oLabel.setForeground(Color.BLUE);
        }
        else 
        {
            // no selected Label
            //check the connectivity
            if (oUserObject.getParentID().equals("Connectivity") && 2 != oUserObject.getNodeSelectedState())
            {
                //Red : Not properly configured
                ConnectTestInfo l_connInfo = oUserObject.getConfigNodeConnInfo(); 
                if ((null != l_connInfo) && l_connInfo.getCheckContent().isEmpty())
                {
                    oLabel.setForeground(Color.RED);
                }
            }
            else
            {
                oLabel.setForeground(Color.BLACK);
            }
        }        
        
        return oLabel;
    }
    
    /**
     * create label with Icon
     * 
     * @param oUserObject ConfigTreeNodeInfo
     * @param bIsLeaf boolean
     * @param anIsExpanded boolean
     * @param oBGColor Color
     * @return JLabel
     */
    protected JLabel createLabelWithIcon (ConfigTreeNodeInfo oUserObject, boolean bIsLeaf,
            boolean anIsExpanded, Color oBGColor)
    {
        
        JLabel oLabel = new JLabel();
        ImageIcon oCheckBoxIcon = null;
        
        // Nodes of type 0 get the image looked up under an empty name and skip every
        // selection-based icon.
        if (0 ==  oUserObject.getNodeType())
        {
            oCheckBoxIcon =  m_resMgr.getImage("");
            oLabel.setIcon(oCheckBoxIcon);
           
            return oLabel;
        }
        
        if (oUserObject.isNodeSelectable()) 
        {
            oCheckBoxIcon = getCheckBoxIcon(oUserObject);
        }
        else
        {
            // Non-selectable nodes always show all.gif, whatever their state.
            oCheckBoxIcon = m_resMgr.getImage("all.gif"); 
        }
        oLabel.setIcon(oCheckBoxIcon);
        
       
        return oLabel;
    }
    
    /**
     * This method will set the check box icon for the tree nodes
     * 
     * @param oUserObject - ConfigTreeNodeInfo
     * @return ImageIcon
     */
    private ImageIcon getCheckBoxIcon(ConfigTreeNodeInfo oUserObject) 
    {
        // Without an extended attribute the empty-name image is used. A status other than -1 picks
        // a report icon and so overrides the selection state; only -1 falls through to the
        // selection-state icon.
        ConfigNodeAttrEx oNodeAttrEx = oUserObject.getConfigNodeAttrEx();
        if (null == oNodeAttrEx)
        {
            return m_resMgr.getImage(""); 
        }
        
        int iNodeState = oNodeAttrEx.getStatus();
        if (-1 != iNodeState)
        {
            return getReportTreeIcon(iNodeState);
        }
        
        int iNodeSelectedState = oUserObject.getNodeSelectedState(); 
        return getCheckItemIcon(iNodeSelectedState);        
    }
    
    private ImageIcon getCheckItemIcon(int iNodeSelectedState)
    {
        ImageIcon oCheckBoxIcon;
        // State 0 shows all.gif, 1 shows part.gif, and 2 or any other value shows noneselect.gif,
        // covering the 0/1/2 states that ConfigTreePanel writes.
        switch(iNodeSelectedState)
        {
        case 0: 
            oCheckBoxIcon =  m_resMgr.getImage("all.gif"); 
           break;
        case 2:
            oCheckBoxIcon =  m_resMgr.getImage("noneselect.gif"); 
           break;
        case 1:
            oCheckBoxIcon =  m_resMgr.getImage("part.gif"); 
            break;
        default:
            oCheckBoxIcon =  m_resMgr.getImage("noneselect.gif"); 
            break;
        } 
        
        return oCheckBoxIcon; 
    }
    
    private ImageIcon getReportTreeIcon(int iNodeState)
    {
        ImageIcon oCheckBoxIcon;
        // Any status not among the five report constants is drawn like
        // REPORT_TREE_NODE_STATE_NOCOMPARE.
        switch(iNodeState)
        {
        case DCConstants.REPORT_TREE_NODE_STATE_NORMAL: 
            oCheckBoxIcon =  m_resMgr.getImage("rpt_normal.gif"); 
       
            break;
        case DCConstants.REPORT_TREE_NODE_STATE_NORESULT:
            oCheckBoxIcon =  m_resMgr.getImage("ready.gif"); 
       
            break;
        case DCConstants.REPORT_TREE_NODE_STATE_FAILURE:
            oCheckBoxIcon =  m_resMgr.getImage("rpt_failure.gif"); 
            break;
        case DCConstants.REPORT_TREE_NODE_STATE_ALARM:
            oCheckBoxIcon =  m_resMgr.getImage("rpt_alarm.gif"); 
            break;
        case DCConstants.REPORT_TREE_NODE_STATE_NOCOMPARE:
            oCheckBoxIcon =  m_resMgr.getImage("rpt_nocompare.gif"); 
            break;
        default:
            oCheckBoxIcon =  m_resMgr.getImage("rpt_nocompare.gif"); 
            break;
        } 
        
        return oCheckBoxIcon;
    }
}
