/*
 * Compares two tree table rows by calling, through reflection, the no-argument getter named for
 * the current sort column on each row's user object and comparing the two results. The table model
 * sets the column and direction, and the result is multiplied by the direction.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.treetable.ITreeTableNodeInfo;
import com.huawei.dc.common.components.treetable.model.ISortTableComparator;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.util.DCDebugTracer;

import java.lang.reflect.Method;

public class DCDefaultSortTableComparator implements ISortTableComparator
{
    private int m_sortColumn = 0;
    /**
     * Starts at 0, so compare returns 0 for every pair until setDirection gives a nonzero value;
     * with -1 the order is reversed.
     */
    private int m_iDirection = 0;

    private String[] m_oSortMethods = null;
    
    public DCDefaultSortTableComparator(String[] oSortMethods)
    {
        m_oSortMethods = oSortMethods;
    }
/* (non-Javadoc)

 * @see
 * com.huawei.dc.common.components.treetable.model.ISortTableComparator#compare(
 * com.huawei.dc.common.components.treetable.model.TreeTableNode,
 * com.huawei.dc.common.components.treetable.model.TreeTableNode)
 */
    public int compare(TreeTableNode one, TreeTableNode two)
    {
        if (null == m_oSortMethods )
           return 0;
        
        // A column beyond the sort method array leaves the rows equal instead of indexing past its
        // end.
        if (  m_sortColumn >= m_oSortMethods.length)
              return 0;
        
        TreeTableNode nodeOne = one;
        TreeTableNode nodeTwo = two;

        ITreeTableNodeInfo first = (ITreeTableNodeInfo)nodeOne.getUserObject();

        ITreeTableNodeInfo second = (ITreeTableNodeInfo)nodeTwo.getUserObject();

        

         try
             {
                 // Looks up the sort getter of the column on the first object
                 Method firstMethod = first.getClass().getMethod(m_oSortMethods[m_sortColumn],null);
                 
                 // Looks up the sort getter of the column on the second object
                 Method secondMethod = second.getClass().getMethod(m_oSortMethods[m_sortColumn],null);
                 if (firstMethod == null || secondMethod == null)
                 {
                     return 0;
                 }
         
                 // Both getters must return Comparable values of mutually comparable types; a
                 // failing lookup, invocation, cast or compareTo lands in the catch block.
                 Comparable firstValue = (Comparable)firstMethod.invoke(first,null);
                 Comparable secondValue = (Comparable)secondMethod.invoke(second,null);
                 return m_iDirection * firstValue.compareTo(secondValue);
             }
        catch (Exception e)
             { 
                 // Any reflection or comparison error is traced and the pair treated as equal, so
                 // sorting carries on.
                 DCDebugTracer.trace(e); 
                 return 0; 
             }

     }
    
    /* (non-Javadoc)
    
     * @see
     * com.huawei.dc.common.components.treetable.model.ISortTableComparator#setDirection(int)
     */
    public void setDirection(int direction)
    {
        m_iDirection = direction;
    }

    /* (non-Javadoc)
    
     * @see
     * com.huawei.dc.common.components.treetable.model.ISortTableComparator#setSortColumn(int)
     */
    public void setSortColumn(int column)
    {
        m_sortColumn = column;
    }
   
}
