package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.components.treetable.model.TreeTableComparator;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.deviceinfo.DeviceInfo;

/**
 * Sorts device rows whose user objects are DeviceInfo. The column data type picks the rule: 0
 * text, 1 int, 2 long, 3 result status, 4 operation type. Other nodes go to the superclass.
 */
public class DeviceTreeTableComparator extends TreeTableComparator
{
    /**
     * Constructor for DeviceTreeTableComparator.
     * 
     * @param bAscending ascending order
     * @param iColumnIndex column index
     * @param bNumAndString If this value is <code>true</code>, compare by
     *            number and string.
     */
    public DeviceTreeTableComparator(boolean bAscending, int iColumnIndex, boolean bNumAndString)
    {
        super(bAscending, iColumnIndex, bNumAndString);
        // Columns flagged number-and-string are switched to type 0, so they are compared by
        // number and string rather than parsed as Long.
        if(bNumAndString)
        {
            setColumnDataType(0);
        }
    }

    /**
     * Compares two Objects.
     * 
     * @param oFirstObject first argument
     * @param oSecondObject second argument
     * @return a negative integer if the first argument is less than the second
     *         one; zero if they are the same; and a positive integer if the
     *         first argument is greater than the second one.
     * @see TreeTableComparator#compare(TreeTableNode, TreeTableNode)
     */
    @Override
    public int compare(TreeTableNode oFirstObject, TreeTableNode oSecondObject)
    {
        if (null != oFirstObject && null != oSecondObject)
        {
            if (oFirstObject instanceof TreeTableNode && oSecondObject instanceof TreeTableNode)
            {
                TreeTableNode oFirstNode = oFirstObject;
                TreeTableNode oSecondNode = oSecondObject;
                Object oFirstUserObject = oFirstNode.getUserObject();
                Object oSecondUserObject = oSecondNode.getUserObject();
                if (oFirstUserObject instanceof DeviceInfo && oSecondUserObject instanceof DeviceInfo)
                {
                    DeviceInfo oDeviceInfo = (DeviceInfo) oFirstUserObject;
                    DeviceInfo oDeviceInfo1 = (DeviceInfo) oSecondUserObject;
                    Object oFirstValue = DeviceTableUtil.getValueForColIndex(oDeviceInfo, m_iColumnIndex);
                    Object oSecondValue = DeviceTableUtil.getValueForColIndex(oDeviceInfo1, m_iColumnIndex);
                    if (0 == getColumnDataType() )
                    {
                        // In a type 0 column, values that are not both Strings compare equal.
                        if (oFirstValue instanceof String && oSecondValue instanceof String)
                        {
                            int iReturnValue = 0;
                            if (m_bCompareNumAndString)
                            {
                                iReturnValue = compareByNumberAndString(oFirstValue.toString(), oSecondValue.toString());    
                            }
                            else
                            {
                                iReturnValue = compareString(oFirstValue,oSecondValue);                                
                            }            
                            return (m_iDirection * iReturnValue);
                        }
                        
                    }
                    else if(1 == getColumnDataType() && null != oFirstValue && null != oSecondValue)
                    {
                        // Values must be decimal text that fits an int. For example, "12" sorts
                        // after "9", whereas text order would put it first. Non-numeric text
                        // throws; a null value compares equal below.
                        Integer s1 = Integer.valueOf(oFirstValue.toString());
                        Integer s2 = Integer.valueOf(oSecondValue.toString());
                        int result = 0;
                        result = s1.compareTo(s2);
                        return (m_iDirection * result);
                    }
                    else if(4 == getColumnDataType())
                    {
                        // Types 3 and 4 ignore the column value and read the device operation
                        // status. That status and its Integer fields must be non-null.
                        Integer s1 = ((DeviceInfo) oFirstUserObject).getDeviceOperationStatus().getOperationType();
                        Integer s2 = ((DeviceInfo) oSecondUserObject).getDeviceOperationStatus().getOperationType();
                        int result = 0;
                        result = s1.compareTo(s2);
                        return (m_iDirection * result);
                    }
                    else if(3 == getColumnDataType())
                    {
                        Integer s1 = ((DeviceInfo) oFirstUserObject).getDeviceOperationStatus().getIOperationResultStatus();
                        Integer s2 = ((DeviceInfo) oSecondUserObject).getDeviceOperationStatus().getIOperationResultStatus();
                        int result = 0;
                        result = s1.compareTo(s2);
                        return (m_iDirection * result);
                    }
                    else if(2 == getColumnDataType() )
                    {
                        // Long allows values beyond the int range, such as "3000000000".
                        // Non-numeric text still throws.
                        Long s1 = Long.valueOf(oFirstValue.toString());
                        Long s2 = Long.valueOf(oSecondValue.toString());
                        int result = 0;
                        result = s1.compareTo(s2);
                        return (m_iDirection * result);
                    }
                    // An unrecognised column data type compares all rows as equal.
                    return 0;
                }
                else
                {
                    return super.compare(oFirstObject, oSecondObject);
                }
            }
            return 0;
        }
        // A null node compares equal to anything instead of throwing.
        return 0;
    }
}
