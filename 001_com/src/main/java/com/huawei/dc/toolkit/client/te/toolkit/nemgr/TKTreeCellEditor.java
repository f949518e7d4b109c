/*
 * Edits a tree row as a panel holding a tri-state check box, a node icon and a text label, all
 * taken from the TKTreeNodeProp user object of the node being edited. getTreeCellEditorComponent
 * must run before any click, because it stores that node and prop in fields and records the node
 * as the manager's last focus node. A click flips the prop's selectState through the action
 * listener. On left-button release, the tree's selected node is handed to
 * TKTreeMgr.doTreeSelectAction. The value given back to the tree is the prop object itself.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKTridStateIcon;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

//这个表示行进入编辑状态(该行肯定已经被选中)
public class TKTreeCellEditor extends DefaultCellEditor
{
    private final TKTreeMgr tkTreeMgr;
    protected TKObjectTreeNode node;
    private JCheckBox checkBox;
    private JLabel label;
    private JPanel panel;
    private TKTreeNodeProp np;
    private JLabel iconLabel;
    private TKTridStateIcon tkTridStateIcon;
    /**
     * This only seeds the icon in the constructor; after that, the displayed state comes from
     * np.selectState.
     */
    private int selectState;	//1:Non-select 2:PartSelected 3:select

    public TKTreeCellEditor(TKTreeMgr tkTreeMgr) {
        // The check box passed to the superclass is not the one shown; this editor returns its own
        // panel.
        super(new JCheckBox());
        checkBox = new JCheckBox();
        label = new JLabel();
        panel = new JPanel();
        iconLabel = new JLabel();
        this.tkTreeMgr = tkTreeMgr;
        //　设置参数
        checkBox.setOpaque(false);

        //初始化状态和图标都为未选中
        selectState = 1;
        tkTridStateIcon = new TKTridStateIcon(selectState);
        checkBox.setIcon(tkTridStateIcon);
        //屏蔽checkBox对空格等按键事件的处理
        SwingUtilities.replaceUIInputMap(checkBox, JComponent.WHEN_FOCUSED, null);
        SwingUtilities.replaceUIActionMap(checkBox, null);
        checkBox.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    // This uses the tree's current selection rather than the stored node, since a
                    // row is already selected when it enters editing.
                    TKObjectTreeNode nd = (TKObjectTreeNode) tkTreeMgr.jTree.getLastSelectedPathComponent();  //nd是已选中节点
                    tkTreeMgr.doTreeSelectAction(nd);
                }
            }
        });
        checkBox.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                // States 2 and 3 go to 1, and any other state goes to 3, so a partly selected node
                // is cleared rather than completed.
                if (np.selectState == 3 || np.selectState == 2) {
                    // 全选或部分选中时,再次点击改为全不选
                    np.selectState = 1;
                    tkTridStateIcon.setState(1);
                } else {
                    // 改为全选
                    np.selectState = 3;
                    tkTridStateIcon.setState(3);
                }
            }
        });

        label.setOpaque(false);
        panel.setOpaque(false);

        iconLabel.setIcon(TKResourceManager.getIcon("already.gif"));
        //把checkBox、iconLabel和label放置到Panel中
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.add(checkBox);
        panel.add(iconLabel);
        panel.add(label);
    }

    // return Component is a JPanel of CheckBox & Label (specialty draw)
    @Override
    public Component getTreeCellEditorComponent(JTree tree,
                                                Object value,
                                                boolean isSelected,
                                                boolean expanded,
                                                boolean leaf,
                                                int row)
    {
        TKObjectTreeNode focusNode = (TKObjectTreeNode) value;
        TKTreeNodeProp focusNodeProp = (TKTreeNodeProp) focusNode.getUserObject();
        // NE and board nodes clear lastFocusNode; a node of any other type becomes the manager's
        // last focus node.
        if ((focusNodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_NE) || (focusNodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD)) {
            tkTreeMgr.lastFocusNode = null;
        } else {
            tkTreeMgr.lastFocusNode = focusNode;
        }

        node = (TKObjectTreeNode) value;
        Object userObject = node.getUserObject();

        // get the node property
        np = (TKTreeNodeProp) userObject;
        // Root and board rows show no node icon. The icon for other rows depends on whether the
        // node is expanded.
        if ((np.nodeType != TKObjectTreeNode.NODE_TYPE_ROOT) && (np.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD)) {
            iconLabel.setIcon(tkTreeMgr.getNodeIcon(node,expanded)); //初始化得到nodeIcon
            iconLabel.setVisible(true);
        } else {
            iconLabel.setVisible(false);
        }

        // One editor instance serves every row, so the shared icon must be reset to this node's
        // state each time.
        tkTridStateIcon.setState(np.selectState);
        label.setVisible(true);
        label.setText(userObject.toString());

        return panel;

    }

    @Override
    public Object getCellEditorValue() {
        // This returns the same prop object that is the node's user object, so state changes made
        // by the action listener are already in the tree node.
        return np;
    }
}
