/*
 * Swing tree node whose children can be hidden: each child has a visibility flag, and the filtered
 * overloads of child lookup, count and index skip hidden children when their flag argument is
 * true, and otherwise defer to DefaultMutableTreeNode. Ordering, equality and hashing all go
 * through the TreeNodeInfo user object, so sortNode orders children by TreeNodeInfo.compareTo.
 */
package com.huawei.dc.common.components.tree.devicetree.model;

import com.huawei.dc.common.tree.TreeNodeInfo;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class DeviceTreeNode extends DefaultMutableTreeNode implements Comparable
{

  private static final long serialVersionUID = -2289093993675960963L;
  /**
   * Read by the parent's filtered methods; new nodes start visible.
   */
  protected boolean isVisible = true;
  public DeviceTreeNode(){
    this(null);
  }

  public  DeviceTreeNode(Object oNodeObject){
    this(oNodeObject, true);
  }

  public  DeviceTreeNode(Object oNodeObject, boolean isAllowsChild){
    super(oNodeObject, isAllowsChild);
  }

  /**
   * Walks every child, advancing the visible counter only on visible ones, and returns the child
   * where that counter first equals index; e.g. [hidden A, B, C] with index 1 gives C. An index
   * past the visible children gives null, and with the filter on every child must be a
   * DeviceTreeNode or the cast throws ClassCastException.
   */
  public TreeNode getChildAt(int index, boolean isFilterActive){
    if (!isFilterActive)
    {
      return super.getChildAt(index);
    }
    if(children == null){
      throw new ArrayIndexOutOfBoundsException("node has no children");
    }
    int indexOfReal = -1;
    int indexOfVisible = -1;
    Enumeration e = children.elements();
    while(e.hasMoreElements()){
      DeviceTreeNode node = (DeviceTreeNode)e.nextElement();
      if(node.isVisible()){
        indexOfVisible++;
      }
      indexOfReal++;
      if(indexOfVisible == index){
        return children.elementAt(indexOfReal);
      }
    }
    return null;
  }

  public int getChildCount(boolean isfilterActive){
    if (!isfilterActive){
      return super.getChildCount();
    }
    if(children == null){
      return 0;
    }
    int count  = 0;
    Enumeration e = children.elements();
    while(e.hasMoreElements()){
      DeviceTreeNode node = (DeviceTreeNode)e.nextElement();
      if(node.isVisible()){
        count++;
      }
    }
    return count;
  }

  /**
   * Turns the real index into a visible one by subtracting the hidden children met before the
   * first visible child equal to child; e.g. [A, hidden B, C] with child C gives 2 - 1 = 1. If no
   * visible child matches, every hidden child is subtracted.
   */
  public int getIndexOfChild(Object parent, Object child, boolean filterIsActive){
    if (!filterIsActive){
      return super.getIndex((TreeNode) child);
    }
    if(children == null){
      return 0;
    }
    int iInvisibleNodeCount = 0;
    Enumeration e = children.elements();
    DeviceTreeNode oNode = (DeviceTreeNode)child;
    while(e.hasMoreElements()){
      DeviceTreeNode node = (DeviceTreeNode)e.nextElement();
      if (!node.isVisible()){
        iInvisibleNodeCount++;
      }
      else{
        if (oNode.equals(node)){
          break;
        }
      }
    }
    return super.getIndex((TreeNode) child) - iInvisibleNodeCount;
  }
  public void setVisible(boolean visible){
    isVisible = visible;
  }

  public boolean isVisible(){
    return isVisible;
  }

  /**
   *
   * @param isRecursive true to sort the node and its children recursively
   *                    false to sort only current node
   */
  public void sortNode(boolean isRecursive)
  {
    if (children == null){
      return;
    }
    // Each child's subtree is sorted before this node's own children are sorted.
    if (isRecursive)
    {
      Iterator<DeviceTreeNode> i = (Iterator) children.iterator();
      while(i.hasNext()){
        DeviceTreeNode child = i.next();
        child.sortNode(isRecursive);
      }

    }
    Collections.sort((Vector) children);
  }
/**
  * Sort the children node by recursively
  */
  public void sortNode(){
    this.sortNode(true);
  }

  /**
   * Display the tree node
   */
  @Override
  public String toString(){
    if (null == userObject)
    {
      return "";
    }
    return userObject.toString();
  }

  /**Implementation of the comparable interface
   * this is used for sorting the tree nodes
   * @param other DeviceTreeNode
   *
   */
  @Override
  public int compareTo(Object other)
  {
    // The user object is cast before the type check, so a non-TreeNodeInfo user object throws
    // ClassCastException even when other is not a DeviceTreeNode, which otherwise compares as 0.
    TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) getUserObject();
    if (!(other instanceof DeviceTreeNode)){
      return 0;
    }
    return oTreeNodeInfo.compareTo((TreeNodeInfo)((DeviceTreeNode)other).getUserObject());
  }

  /**
   * Overrides the hashCode of the class
   */
  @Override
  public int hashCode(){
    // Mixes node type and name with multiplier 31; e.g. type 2 with a null name gives 31 * (31 +
    // 2) + 0 = 1023, and a null user object hashes to 0.
    TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) getUserObject();
    if (null == oTreeNodeInfo)
    {
      return 0;
    }
    int iNodeType = oTreeNodeInfo.m_iNodeType;
    String sNodeName = oTreeNodeInfo.m_nodeName;
    final int prime = 31;
    int result = 1;
    result = prime * result + iNodeType;
    result = prime * result
        + ((sNodeName == null) ? 0 : sNodeName.hashCode());
    return result;
  }
  /**
   * Overrides the equals of the class
   */
  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof DeviceTreeNode))
    {
      return false;
    }
    // A node without a user object equals nothing, not even itself.
    TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) getUserObject();
    if (null == oTreeNodeInfo)
    {
      return false;
    }
    return oTreeNodeInfo.equals((TreeNodeInfo)((DeviceTreeNode)other).getUserObject());
  }
}
