/*
 * Holds the filter a user picks for the patch list: board types, patch type, patch state and a
 * patch-ID criterion, where -1 in any of the three ints means no restriction on that field.
 * PatchDataModelUtil.filterPatchesForCriteria reads these getters to narrow the model's patches,
 * and toString turns the same values into a localized summary through ResourceManager keys. equals
 * and hashCode both use type, state, ID criterion and board list, so criteria with the same
 * selections compare equal and hash alike, while the isAll flag only changes the text.
 */
package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.BoardNodeInfo;

import java.util.List;

public class PatchFilterCriteria
{
    /**
     * Elements are cast to BoardNodeInfo in toString; a null or empty list leaves the board
     * section out of the text.
     */
    private List m_oBoardTypeLst;
    private int m_iState;
    private int m_iType;
    /**
     * MAXIMUM_PATCH_ID and MINIMUM_PATCH_ID keep only the patches with the highest or lowest ID,
     * and ALL_PATCH_ID, -1, keeps every ID.
     */
    public static final int MAXIMUM_PATCH_ID = 0;
    public static final int MINIMUM_PATCH_ID = 1;
    public static final int ALL_PATCH_ID = -1;
    /**
     * Holds one of the three *_PATCH_ID constants; 0 or 1 also forms the resource key PATCH_ID_0
     * or PATCH_ID_1 in toString.
     */
    private int m_iPatchIDCriteria;
    /**
     * default flag value : false.
     */
    private boolean m_isAll = false;
    public PatchFilterCriteria() 
    {
        super();        
    }

    /**
     * @return List
     */
    public List getBoardTypes()
    {
        return m_oBoardTypeLst;
    }

    /**
     * @param oBoardTypeLst List
     */
    public void setBoardTypes(List oBoardTypeLst)
    {
        this.m_oBoardTypeLst = oBoardTypeLst;
    }

    /**
     * @return int
     */
    public int getState()
    {
        return m_iState;
    }

    /**
     * @param iType int
     */
    public void setType(int iType)
    {
        this.m_iType = iType;
    }

    /**
     * @return type
     */
    public int getType()
    {
        return m_iType;
    }

    /**
     * @param iState int
     */
    public void setState(int iState)
    {
        this.m_iState = iState;
    }
    /**
     * @return id criteria
     */
    public int getPatchIDCriteria()
    {
        return m_iPatchIDCriteria;
    }

    /**
     * @param iPatchIDCriteria int
     */
    public void setPatchIDCriteria(int iPatchIDCriteria)
    {
        this.m_iPatchIDCriteria = iPatchIDCriteria;
    }

    /**
     * 
     * {@inheritDoc}
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // When set, the whole summary is the single ALL_ID text and none of the other fields are
        // shown.
        if( m_isAll )
        {
            return ResourceManager.getInstance().getResString( "ALL_ID" );
        }

        ResourceManager oRes = ResourceManager.getInstance();
        char cEquals = '=';
        String strSeparator = ", ";

        StringBuffer oBuffer = new StringBuffer( 0 );
        if( null != m_oBoardTypeLst )
        {
            int iListSize = m_oBoardTypeLst.size();

            if( 0 < iListSize )
            {
                oBuffer = oBuffer.append( oRes.getResString( "PATCH_BOARD_TYPES" ) );

                oBuffer.append( cEquals );
                BoardNodeInfo oNodeInfo = null;

                // Each board name is followed by the separator, so the board part always ends with
                // ", " before the type part begins.
                for( int index = 0; index < iListSize; index++ )
                {
                    oNodeInfo = (BoardNodeInfo) m_oBoardTypeLst.get( index );
                    oBuffer.append( oNodeInfo.getBoardTypeName() );
                    oBuffer.append( strSeparator );
                }
            }
        }

        oBuffer.append( oRes.getResString( "PATCH_TYPE" ) );
        oBuffer.append( cEquals );

        // 0xFFFFFFFF is the int -1, the no-restriction value; any other type builds its own key,
        // e.g. type 3 reads PATCH_TYPE_3.
        if( 0xFFFFFFFF != m_iType )
        {
            oBuffer.append( oRes.getResString( "PATCH_TYPE_" + m_iType ) );
        }
        else
        {
            oBuffer.append( oRes.getResString( "PATCH_FILTER_OPTION_ALL" ) );
        }
        oBuffer.append( strSeparator );

        oBuffer.append( oRes.getResString( "PATCH_STATE" ) );
        oBuffer.append( cEquals );
        // Same -1 test for state; state 2, for example, would read key PATCH_TYPE_STATE_2.
        if( m_iState != 0xFFFFFFFF)
        {
            oBuffer.append( oRes.getResString( "PATCH_TYPE_STATE_" + m_iState ) );
        }
        else
        {
            oBuffer.append( oRes.getResString( "PATCH_FILTER_OPTION_ALL" ) );
        }
        oBuffer.append( strSeparator );
        
        oBuffer.append( oRes.getResString( "PATCH_TABLE_COLUMN_PATCH_NAME" ) );
        oBuffer.append( cEquals );
        // This is the last section, so no separator follows it.
        if( 0xFFFFFFFF != m_iPatchIDCriteria )
        {
            oBuffer.append( oRes.getResString( "PATCH_ID_" + m_iPatchIDCriteria ) );
        }
        else
        {
            oBuffer.append( oRes.getResString( "PATCH_FILTER_OPTION_ALL" ) );
        }
        
        return oBuffer.toString();
    }

    /**
     * 
     * {@inheritDoc}
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( Object oOtherObject )
    {
        if(this == oOtherObject)
        {
            return true;
        }
        
        if( ( null == oOtherObject ) || ( !( oOtherObject instanceof PatchFilterCriteria ) ) )
        {
            return false;
        }

        PatchFilterCriteria oOtherFilterCriteria = (PatchFilterCriteria) oOtherObject;

        // check for TYPE
        if( m_iType != oOtherFilterCriteria.getType() )
        {
            return false;
        }

        // check for STATE
        if( m_iState != oOtherFilterCriteria.getState() )
        {
            return false;
        }
        
        //check for PATCHIDCriteria
        if(m_iPatchIDCriteria != oOtherFilterCriteria.getPatchIDCriteria())
        {
            return false;
        }

        // check for board types
        if( ( null == oOtherFilterCriteria.getBoardTypes() ) && ( null == m_oBoardTypeLst ) )
        {
            return true;
        }

        if( ( null == oOtherFilterCriteria.getBoardTypes() ) || ( null == m_oBoardTypeLst ) )
        {
            return false;
        }

        // List.equals then matches elements pairwise in order, so the same boards in a different
        // order are not equal.
        if( oOtherFilterCriteria.getBoardTypes().size() != m_oBoardTypeLst.size() )
        {
            return false;
        }
        if( !( oOtherFilterCriteria.getBoardTypes().equals( m_oBoardTypeLst ) ) )
        {
            return false;
        }
        return true;
    }

    /**
     * 
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // compute hashcode from board types, type, state and patch id criteria
        int iHashCode = Integer.valueOf( m_iType ).hashCode() 
        + Integer.valueOf( m_iState ).hashCode()
        + Integer.valueOf( m_iPatchIDCriteria).hashCode();

        // Integer.valueOf(x).hashCode() is x itself, so the base is type + state + criterion, e.g.
        // 2 + 1 + 0 = 3 with a null list, and the sum wraps on overflow; the list hash is added
        // only when a list exists, and isAll takes no part, as in equals.
        if( null != m_oBoardTypeLst )
        {
            iHashCode = iHashCode + m_oBoardTypeLst.hashCode();
        }

        return iHashCode;
    }
    
    /**
     * @param isAll
     *            boolean
     */
    public void setIsAll( boolean isAll )
    {
        // Only toString reads this flag.
        this.m_isAll = isAll;
    }
}
