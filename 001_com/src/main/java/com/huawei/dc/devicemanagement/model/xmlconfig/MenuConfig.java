package com.huawei.dc.devicemanagement.model.xmlconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all the menu on the device view which shows in manage interface of device. <br>
 * 
 */
public class MenuConfig
{
    /** A list descript menu information*/
    private ArrayList m_oMenuConfigList = new ArrayList(10);

    
    /**Get all menu values.<br>
    * @return Values of all menus.<br>
    */
    public String[] getMenuValue()
    {        
        // The result has one slot per stored entry, in insertion order. Entries come only from
        // addMenuValue, so each is a Param, and a slot is null only when a null value was added.
        int iMenuCount = m_oMenuConfigList.size();
        String[] arrMenuItems = new String[iMenuCount];
        
        for ( int iOperationIdx = 0; iOperationIdx < iMenuCount; iOperationIdx++ )
        {
            Object oMenuVal = m_oMenuConfigList.get( iOperationIdx );
            if ( null != oMenuVal && oMenuVal instanceof Param )
            {
                arrMenuItems[iOperationIdx] = ((Param)oMenuVal).getValue();
            }
        }
        
        return arrMenuItems;
    }

    /**Get all menu values under assigned operation type.<br>
     * @param iOperationType     Identifier of operation type.<br>
     * @return Values of the menus belonging to the given operation type.<br>
     */
    public List<String> getMenuValue(int iOperationType)
    {        
        // Filters on the exact operation type id, one of the IOperationType constants. An id with
        // no entries gives an empty list, never null.
        int iMenuCount = m_oMenuConfigList.size();
        List<String> oMenuList = new ArrayList<String>();
        
        for ( int iOperationIdx = 0; iOperationIdx < iMenuCount; iOperationIdx++ )
        {
            Object oMenuVal = m_oMenuConfigList.get( iOperationIdx );
            
            if ( null != oMenuVal && oMenuVal instanceof Param
                    && ((Param)oMenuVal).m_iOperationTypeId == iOperationType )
            {  
                oMenuList.add(((Param)oMenuVal).getValue());
            }
        }
        
        return oMenuList;
    }
    
    /**
     * Add given parameter value to member class variable <br>
     * 
     * @param p_iOperationTypeId Identifier of operation type.<br>
     * @param p_objValue Object value to be inserted.<br>
     */
    public void addMenuValue( int p_iOperationTypeId, String p_objValue){
        // Each entry keeps its operation type next to the value so that getMenuValue(int) can
        // filter on it later. The list is private, and this method is its only writer.
        Param oParam = new Param(p_iOperationTypeId,p_objValue);
        if(!containsMenuValue(p_iOperationTypeId, p_objValue))
        {
            m_oMenuConfigList.add(oParam);
        }
    }

    /**
     * Check whether an entry with the given operation type and value is already stored <br>
     * 
     * @param p_iOperationTypeId Identifier of operation type.<br>
     * @param p_objValue Value to look for.<br>
     * @return true if such an entry exists.<br>
     */
    private boolean containsMenuValue( int p_iOperationTypeId, String p_objValue)
    {
        for ( Object oMenuVal : m_oMenuConfigList )
        {
            if ( oMenuVal instanceof Param )
            {
                Param oParam = (Param)oMenuVal;
                String strValue = oParam.getValue();
                if ( oParam.m_iOperationTypeId == p_iOperationTypeId
                        && (strValue == null ? p_objValue == null : strValue.equals(p_objValue)) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** Class to preserve information on an identifier-value pair.*/
    class Param 
    {
        /** value of a menu*/
        private String m_strValue;
        /** Identifier of operation type. i.e.DEVICE_OPERATION=0....*/
        private int m_iOperationTypeId;

        /**
         * Constructor of Param <br>
         * 
         * @param p_iOperationTypeId The identifier of the operation type.<br>
         * @param p_objValue The value of parameter.<br>
         */
        Param(int p_iOperationTypeId,String p_objValue)
        {
            this.m_strValue = p_objValue;
            this.m_iOperationTypeId = p_iOperationTypeId;
        }
        
        /**
         * Get the value of current parameter <br>
         * 
         * @return String value.<br>
         */
        public String getValue()
        {
            return m_strValue;
        }
        
        /**
         * Set the value of current parameter <br>
         * 
         * @param p_objNewValue The value of parameter.<br>
         */
        public void setValue(String p_objNewValue)
        {
            this.m_strValue = p_objNewValue;
        }

        public int getOperationTypeId()
        {
            return m_iOperationTypeId;
        }

        public void setOperationTypeId(int operationTypeId)
        {
            this.m_iOperationTypeId = operationTypeId;
        }
    }
}
