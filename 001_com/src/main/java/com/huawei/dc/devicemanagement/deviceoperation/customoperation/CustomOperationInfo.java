package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;

import java.util.ArrayList;

/**
 * This class contains information about customized application This class extends form <code>OperationAdapter</code> Class
 *
 */
public class CustomOperationInfo extends OperationAdapter implements ICustomOperationInfo

{
    /**
     * This member variable holds information from which part of UI the customized application is getting shown to the
     * user
     * <code>integer</code> type
     */
    private int m_iWhereToShow;

    /**
     * This member variable is having the name of the resource class which implements the customize operation for
     * specific application
     * <code>String</code> type
     */
    private String m_oResourceClass;

    /**
     * This member variable is having information of the short cut key.<br>
     * If value of this variable is <code>null</code>,then it means that shortcut key is not assigned for particular
     * customized application.
     * <code>String</code> type
     */
    private String m_strShortCutKey;

    /**
     * This member variable is for customized application id.
     * <code>integer</code> type
     */
    private int m_iOperationId;

    /**
     * This member variable is for description of the operation.
     * <code>String</code> type
     */
    private String m_strOperationDesc;

    /**
     * This member variable is for parameters required in the customization operation.
     * <code>IParaList</code> interface type
     */
    private IParaList m_oParaList;

    /**
     * This member variable is for customized application id in String format.
     * <code>String</code> type
     */
    private String m_strOperationId;

    /**
     * This fields gives the level of the operation
     */
    private int m_iOperationLevel;

    /**
     * This member variable is for the operation name Id.
     */
    private String m_strOperationName;

    /**
     * The constructor.
     */
    public CustomOperationInfo()
    {
        super();
    }

    /**
     * This method use to get the name of the resource class which implements the customize operation for specific
     * application
     * 
     * @return String
     */
    public String getResourceClass()
    {
        // Fully qualified class name passed to Class.forName. The class needs a public no-arg
        // constructor and must extend AbstractCustomOperationDialog for placement 0 or
        // AbstractCustomOperationTab for placement 1. Otherwise the engine reports an invalid
        // resource.
        return m_oResourceClass;
    }

    /**
     * This method use to get information of the short cut key.<br>
     * If value of this variable is <code>null</code>,then it means that shortcut key is not assigned for particular
     * customized application
     * 
     * @return String
     */
    public String getShortCutKey()
    {
        return m_strShortCutKey;
    }

    /**
     * This method use to get information from which part of UI the customized application is getting shown to the user
     * 
     * @return int
     */
    public int getWhereToShow()
    {
        // 0 shows the operation from a menu and 1 shows it as a tab. The engine rejects any other
        // value with an error.
        return m_iWhereToShow;
    }

    /**
     * This method use to set the name of the resource class which implements the customize operation for specific
     * application
     * 
     * @param strResourceClass String
     */
    public void setResourceClass(String strResourceClass)
    {
        m_oResourceClass = strResourceClass;
    }

    /**
     * This method use to set information of the short cut key.<br>
     * If value of this variable is <code>null</code>,then it means that shortcut key is not assigned for particular
     * customized application
     * 
     * @param strShortKey String
     */
    public void setShortCutKey(String strShortKey)
    {
        m_strShortCutKey = strShortKey;
    }

    /**
     * This method use to set information from which part of UI the customized application is getting shown to the user
     * 
     * @param iWhereToShow int
     */
    public void setWhereToShow(int iWhereToShow)
    {
        // Stored unchecked; getWhereToShow lists the values the engine accepts.
        m_iWhereToShow = iWhereToShow;
    }

    /**
     * This method use to get the operation description
     * 
     * @return String
     */
    public String getOperationDesc()
    {
        return m_strOperationDesc;
    }

    /**
     * This method use to get the operation ID
     * 
     * @return int
     */
    public int getOperationId()
    {
        return m_iOperationId;
    }

    /**
     * This method use to get the String operation ID
     * 
     * @return String
     */
    public String getOperationIdString()
    {
        // Kept separately from the int ID, and nothing here keeps the two in step.
        return m_strOperationId;
    }

    /**
     * This method use to get the operation level
     * 
     * @return int
     */
    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }

    /**
     * This method use to get the operation name String
     * 
     * @return String
     */
    public String getOperationName()
    {
        return m_strOperationName;
    }

    /**
     * This method use to get the parameter list
     * 
     * @return <code>IParaList</code>
     */
    public IParaList getoPerationParaList()
    {
        // Returns the list reference as stored; callers see and share later changes to it.
        return m_oParaList;
    }

    /**
     * This method use to set the parameter list
     * 
     * @param oParaList <code>IParaList</code>
     */
    public void setOPerationParaList(IParaList oParaList)
    {
        // Stores the given reference itself, so later changes by the caller show through.
        m_oParaList = oParaList;
    }

    /**
     * This method use to set the operation description
     * 
     * @param strOprDesc String
     */
    public void setOperationDesc(String strOprDesc)
    {
        m_strOperationDesc = strOprDesc;
    }

    /**
     * This method use to set the operation ID
     * 
     * @param iOprId int
     */
    public void setOperationId(int iOprId)
    {
        m_iOperationId = iOprId;
    }

    /**
     * This method use to set the operation ID which is in String format
     * 
     * @param strOprId String
     */
    public void setOperationIdString(String strOprId)
    {
        m_strOperationId = strOprId;
    }

    /**
     * This method use to set the operation level
     * 
     * @param iOprLevel int
     */
    public void setOperationLevel(int iOprLevel)
    {
        m_iOperationLevel = iOprLevel;
    }

    /**
     * This method use to set the operation name
     * 
     * @param strOprName String
     */
    public void setOperationName(String strOprName)
    {
        m_strOperationName = strOprName;
    }

    /**
     * This method get operation ID and Operation Name
     * 
     * @return ArrayList
     */
    public ArrayList getOperationIDnName()
    {
        // Two entries in fixed order: the operation name at index 0, then the int ID boxed at
        // index 1. For example, name "Backup" with ID 7 gives [Backup, 7].
        ArrayList oData = new ArrayList();
        oData.add(getOperationName());
        // Boxed, because a raw ArrayList holds objects only.
        oData.add(Integer.valueOf(getOperationId()));
        return oData;
    }

}
