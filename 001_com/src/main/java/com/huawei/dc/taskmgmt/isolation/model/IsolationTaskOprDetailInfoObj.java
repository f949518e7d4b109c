package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.treetable.ITreeTableNodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCTimeDateUtil;

import java.util.Calendar;

import javax.swing.Icon;

/**
 * class Isolation task operation details node information
 */
public class IsolationTaskOprDetailInfoObj implements ITreeTableNodeInfo
{

    /**
     * Operation Table node type
     */
    public final static int OPERATION_TYPE = 1;

    /**
     * resource Table node type
     */
    public final static int RESOURCE_TYPE = 2;

    /**
     * operation or resource name
     */
    private String m_strName = "";

    /**
     * resource ip address
     */
    private String m_strAddress = "";

    /**
     *resource id (resource is online,the ID is neId)
     */
    private String m_strNEID = "";

    /**
     *resource id (resource is online,the ID is belong Netype)
     */
    private int m_iDevId = -1;

    /**
     *resource type (resource is online,the id is belong Netype)
     */
    private String m_strNEType = "";

    /**
     * Operation execution start time
     */
    private Calendar m_oOprStartTime = null;

    private String m_strStartTime = "";

    private Calendar m_oOprEndTime = null; // operation execution end time

    private String m_strEndTime = "";

    private int m_iNodeType = OPERATION_TYPE;

    private Icon m_oIcon = ResourceManager.getInstance().getImage("ready.gif");

    /**
     * status result
     */
    private int m_iResult = 3;

    /**
     * Operation execution result completion status
     */
    private String m_strResult = "";

    /*
     * 状态执行结果完成情况
     */
    private int iStatus = 0;

    /**
     * Operation Error detailed information
     */
    private String m_strDetails = "";

    /**
     * One table info shared by all nodes, used only for the sort methods.
     */
    private static final IsolationTaskOprDetailTableInfo m_oTaskOprDetailTableInfo =
            new IsolationTaskOprDetailTableInfo();

    /**
     * Operation or Resource node icon getter
     * 
     * @return Icon operation or resource node icon
     */
    public Icon getNodeIcon()
    {
        // Computed on every call rather than cached. Any node type other than OPERATION_TYPE uses
        // the device type image, with m_iDevId still -1 if setDevId was never called.
        if ( OPERATION_TYPE == m_iNodeType )
        {
            return ResourceManager.getInstance().getImage("ready.gif");
        }
        else
        {
            return ResourceManager.getInstance().getNeTypeImage(m_iDevId);
        }
    }

    /**
     * Operation or resource name
     * 
     * @return String
     */
    public String getName( )
    {
        return m_strName;
    }

    /**
     * Operation or resource name setter
     * 
     */
    public void setName( final String name )
    {
        m_strName = name;
    }

    /**
     * Resource IP Address getter
     * 
     * @return String
     */
    public String getAddress( )
    {
        return m_strAddress;
    }

    /**
     * Resource IP Address setter
     * 
     * @param address String
     */
    public void setAddress( final String address )
    {
        m_strAddress = address;
    }

    /**
     * Resource id getter
     * 
     * @return String
     */
    public String getNEID( )
    {
        return m_strNEID;
    }

    /**
     * Resource id,if resource is virtual,the value is none.
     * 
     * @param m_strneid String
     */
    public void setNEID( final String m_strneid )
    {
        m_strNEID = m_strneid;
    }

    /**
     * Resource type getter
     * 
     * @return String
     */
    public String getNEType( )
    {
        return m_strNEType;
    }

    /**
     * Resource type,if resource is virtual,the value is none.
     * 
     */
    public void setNEType( final String type )
    {
        m_strNEType = type;
    }

    /**
     * Operation Start time getter
     * 
     * @return Calendar
     */
    public Calendar getOprStartTime( )
    {
        return m_oOprStartTime;
    }

    /**
     * Operation Start time setter
     * 
     * @param oprStartTime Calendar
     */
    public void setOprStartTime( final Calendar oprStartTime )
    {
        m_oOprStartTime = oprStartTime;
        // A null calendar is stored, but the previously formatted text is kept, so getStrStartTime
        // can still show an old time.
        if ( null != m_oOprStartTime )
        {
            m_strStartTime =
                    DCTimeDateUtil.getLocaleDisplayTime(m_oOprStartTime);
        }
    }

    /**
     * Operation start time to obtain strings
     * 
     * @return String
     */
    public String getStrStartTime( )
    {
        return m_strStartTime;
    }

    /**
     * Operation End time getter
     * 
     * @return Calendar
     */
    public Calendar getOprEndTime( )
    {
        return m_oOprEndTime;
    }

    /**
     * Operation End time setter
     * 
     * @param oprEndTime Calendar
     */
    public void setOprEndTime( final Calendar oprEndTime )
    {
        m_oOprEndTime = oprEndTime;
        // Same rule as the start time: null keeps the last formatted end time.
        if ( null != m_oOprEndTime )
        {
            m_strEndTime = DCTimeDateUtil.getLocaleDisplayTime(m_oOprEndTime);
        }
    }

    /**
     * Operation End time to obtain strings
     * 
     * @return String
     */
    public String getStrEndTime( )
    {
        return m_strEndTime;
    }

    /**
     * Node type getter
     * 
     * @return int
     */
    public int getNodeType( )
    {
        return m_iNodeType;
    }

    /**
     * node type setter
     * 
     */
    public void setNodeType( final int nodeType )
    {
        // Only the icon choice depends on this value; it is not checked against OPERATION_TYPE or
        // RESOURCE_TYPE.
        m_iNodeType = nodeType;
    }
    
    /**
     * DevId setter
     * 
     */
    public void setDevId( final int iDevId )
    {
        m_iDevId = iDevId;
    }

    public String toString()
    {
        return getName();
    }

    /**
     * get tree table node sort methods
     * 
     */
    public String[] getSortMethods( )
    {
        // Returns whatever the shared IsolationTaskOprDetailTableInfo gives, which is null since
        // none of its columns sort.
        return m_oTaskOprDetailTableInfo.getSortMethods();
    }

    /**
     * get execution result
     * 
     * @return String
     */
    public String getResult( )
    {
        // Shown in the result column of IsolationTaskOprDetailTableInfo; empty until setResult is
        // called.
        return m_strResult;
    }

    /**
     * set execution result code
     * 
     * @param iResult int
     */
    public void setIResult( int iResult )
    {
        // Stores the code only. The text returned by getResult is set separately through setResult
        // and does not follow this value.
        this.m_iResult = iResult;
    }
    /**
     * set execution result
     * 
     * @param result String
     */
    public void setResult( String result )
    {
        this.m_strResult = result;
    }

    /**
     * get error details
     * 
     * @return String
     */
    public String getDetails( )
    {
        return m_strDetails;
    }

    /**
     * set error details
     * 
     * @param details String
     */
    public void setDetails( String details )
    {
        this.m_strDetails = details;
    }

}
