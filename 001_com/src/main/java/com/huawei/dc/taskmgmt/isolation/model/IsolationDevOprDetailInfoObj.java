/*
 * Holds one row of a device operation detail tree table, which is either an operation or a
 * sub-operation with its result, status, error code, error details, and start and end times. The
 * result and time setters also fill cached display strings. The result text comes from
 * IsolationCommonOperation.getResult and the times from DCTimeDateUtil.getLocaleDisplayTime. The
 * string getters named in IsolationDevOprDetailTableInfo therefore show only values passed through
 * those setters. The node type picks the icon, and the node supplies no sort methods.
 */
package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.treetable.ITreeTableNodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;

import java.util.Calendar;

import javax.swing.Icon;

public class IsolationDevOprDetailInfoObj implements ITreeTableNodeInfo
{

    /**
     * Operation Table node type
     */
    public static final int OPERATION_TYPE    = 1;

    /**
     * sub-operation Table node type
     */
    public static final int SUBOPERATION_TYPE = 2;

    /**
     * operation name
     */
    private String m_strName                  = "";

    /**
     * operation id
     */
    private String m_strNodeId                = "";

    /**
     * Operation execution result
     */
    private int m_iResult                     = 3;
    
    /**
     * Display text for m_iResult. It stays empty until one of the setResult overloads runs, even
     * though m_iResult starts at 3.
     */
    private String m_strResult                = "";     

    /**
     * Operation execution result completion status
     */
    private int m_iStatus                     = 0;

    /**
     * Operation error code.
     */
    private int m_iErrCode                    = 0;

    /**
     * Operation Error detailed information
     */
    private String m_strErrDetails            = "";

    /**
     * Operation execution start time
     */
    private Calendar m_oOprStartTime          = null;
    
    /**
     * Locale display form of m_oOprStartTime. Only setOprStartTime fills it, and only when given a
     * non-null value, so it is empty until then.
     */
    private String m_strStartTime             = "";
    
    
    
    private Calendar m_oOprEndTime            = null; // operation execution end time
    
    private String m_strEndTime               = "";

    /**
     * Starts as OPERATION_TYPE, which matches the ready.gif default icon below. setNodeType
     * changes the type and the icon together.
     */
    private int m_iNodeType                   = OPERATION_TYPE;

    private Icon m_oIcon                      = ResourceManager.getInstance()
                                                      .getImage("ready.gif");
    /**
     * False until setIsLink is called.
     */
    private boolean m_isLink;

    /**
     * operation name setter
     * @param strName
     */
    public void setName( String strName )
    {
    	m_strName = strName;
    }

    /**
     * operation name getter
     */
    public String getName()
    {
        return m_strName;
    }

    public String getNodeId( )
    {
        return m_strNodeId;
    }

    public void setNodeId( final String oprId )
    {
        m_strNodeId = oprId;
    }

    public int getResult()
    {
        return m_iResult;
    }

    /**
     * Keeps the code and its text in step by calling IsolationCommonOperation.getResult with a
     * null operation id. Assigning m_iResult any other way would leave getStrResult showing the
     * old text.
     */
    public void setResult( int iResult )
    {
    	this.m_iResult = iResult;
    	m_strResult = IsolationCommonOperation.getResult(m_iResult,null);
    }

    /**
     * Same as the single-argument form, but passes the operation id on to
     * IsolationCommonOperation.getResult.
     */
    public void setResult( int iResult,String strOperId )
    {
    	m_iResult = iResult;
    	m_strResult = IsolationCommonOperation.getResult(m_iResult,strOperId);
    }
    
    public String getStrResult()
    {
    	return this.m_strResult;
    }
    
    public int getStatus()
    {
        return m_iStatus;
    }

    public void setStatus( int iStatus )
    {
        this.m_iStatus = iStatus;
    }

    public int getErrCode()
    {
        return m_iErrCode;
    }

    public void setErrCode( int errCode )
    {
        this.m_iErrCode = errCode;
    }

    public String getErrDetails()
    {
        return m_strErrDetails;
    }

    public void setErrDetails( String errDetails )
    {
        this.m_strErrDetails = errDetails;
    }

    public Calendar getOprStartTime()
    {
        return m_oOprStartTime;
    }
    public String getStrStartTime()
    {
    	return m_strStartTime;
    }

    /**
     * A null start time clears the Calendar but leaves the previous display string in place, so
     * getStrStartTime can still return the earlier text.
     */
    public void setOprStartTime( Calendar oprStartTime )
    {
        this.m_oOprStartTime = oprStartTime;
        if ( null != m_oOprStartTime )
        {
            m_strStartTime = DCTimeDateUtil.getLocaleDisplayTime(m_oOprStartTime);
        }
    }

    public Calendar getOprEndTime()
    {
        return m_oOprEndTime;
    }
    public String getStrEndTime()
    {
    	return m_strEndTime;
    }

    /**
     * Same rule as setOprStartTime: a null end time leaves m_strEndTime unchanged.
     */
    public void setOprEndTime( Calendar oprEndTime )
    {
        this.m_oOprEndTime = oprEndTime;
        if ( null != m_oOprEndTime )
        {
            m_strEndTime = DCTimeDateUtil.getLocaleDisplayTime(m_oOprEndTime);
        }
    }

    /**
     * OPERATION_TYPE selects ready.gif, and any other value, SUBOPERATION_TYPE included, selects
     * play_red.gif. The image is fetched from ResourceManager on every call.
     */
    public void setNodeType( int iNodeType )
    {
        m_iNodeType = iNodeType;
        if ( OPERATION_TYPE == m_iNodeType )
        {
            m_oIcon = ResourceManager.getInstance().getImage("ready.gif");
        }
        else
        {
            m_oIcon = ResourceManager.getInstance().getImage("play_red.gif");
        }
    }

    public int getNodeType()
    {
        return m_iNodeType;
    }

    public Icon getNodeIcon()
    {
        return m_oIcon;
    }

    /**
     * Returns null, so this node offers no sort method names.
     */
    public String[] getSortMethods() {
        return null;
    }

    /**
     * Returns the operation name as last given to setName.
     */
    public String toString()
    {
        return getName();
    }
    public boolean isLink() 
    {
        return m_isLink;
    }

    public void setIsLink( boolean link )
    {
        this.m_isLink = link;
    }

}
