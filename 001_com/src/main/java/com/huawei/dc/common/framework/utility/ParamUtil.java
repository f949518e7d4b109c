package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.util.List;

/**
 * Singleton that turns operation parameter values into ContentType arrays. It is registered with
 * DCObjectDestructor so that setToNULL can drop it.
 */
public class ParamUtil implements IDCObjectDeallocator
{
    private static ParamUtil m_oParamUtil;

    /**
     *  Constructor made private.
     */
    private ParamUtil()
    {

    }

    public void setToNULL()
    {
        // Clears only the static reference. The next getInstance builds and registers a fresh
        // instance.
        m_oParamUtil = null;
    }

    /**
     * This method will give ParamUtil instance.
     * @return ParamUtil
     */
    public final static synchronized ParamUtil getInstance()
    {
        // Creation and registration happen together under the class lock, so each instance is
        // registered once.
        if ( null == m_oParamUtil )
        {
            m_oParamUtil = new ParamUtil();
            // Register the object with DCObjectDestructor
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oParamUtil );
        }
        return m_oParamUtil;
    }

    /**
     * This method will return the content type object based on the object code.
     * @param contentType object
     * @param iContentType content type int value
     * @return ContentType content type object
     */
    public ContentType getContentType(
            Object[] contentType,
            int iContentType )
    {
        // A null array yields null, and every element must be a ContentType or the cast fails. The
        // loop does not stop at a match, so when several codes are equal the last one is returned.
        ContentType oContentType = null;
        if ( null != contentType )
        {
            ContentType oTempContentType = null;
            for ( int i = 0; i < contentType.length; i++ )
            {
                oTempContentType = (ContentType)contentType[i];

                if ( oTempContentType.getContentTypeCode() == iContentType )
                {
                    oContentType = oTempContentType;
                }
            }
        }
        return oContentType;
    }

    /**
     * This method will return the content type object based on the object id.
     * @param contentType object
     * @param strContentTypeId content type id
     * @return ContentType content type object
     */
    public ContentType getContentType(
            Object[] contentType,
            String strContentTypeId )
    {
        // Same scan by id. Each element needs a non-null id, and the last matching entry wins.
        ContentType oContentType = null;
        if ( null != contentType )
        {
            ContentType oTempContentType = null;
            for ( int i = 0; i < contentType.length; i++ )
            {
                oTempContentType = (ContentType)contentType[i];

                if ( oTempContentType.getId().equals( strContentTypeId ) )
                {
                    oContentType = oTempContentType;
                }
            }
        }
        return oContentType;
    }

    /**
     * This will return the ContentType object array from IOperationPara object..
     * @param  contentTypeParameter content type parameter
     * @return Object[] returning object array
     */
    public Object[] getContentTypeList(
                            IOperationPara contentTypeParameter )
    {
        // Starts as an empty array, so a null parameter or an empty value list returns an empty
        // array rather than null. When values exist, the result is a ContentType[] in list order.
        Object[] arrContentTypeList = new Object[]
                {};
        if ( null != contentTypeParameter )
        {
            List oparaValuelist = contentTypeParameter.getParameterValueList();
            // Get the Paramter values Now

            int iSize = oparaValuelist.size();

            ContentType oContentType = null;

            if ( 0 < iSize )
            {
                ParaValue oParaValue = (ParaValue)oparaValuelist.get( 0 );

                // One ContentType is built per ParaValue, carrying its value, display name,
                // destination and id.
                arrContentTypeList = new ContentType[iSize];
                int iParaValueIndex = 0;
                for ( iParaValueIndex = 0; iParaValueIndex < iSize; iParaValueIndex++ )
                {
                    oParaValue = (ParaValue)oparaValuelist.get( iParaValueIndex );
                    oContentType = new ContentType( oParaValue.getValue(),
                            oParaValue.getDisplayName() );
                    oContentType.setDestination( oParaValue.getDestination() );
                    arrContentTypeList[iParaValueIndex] = oContentType;
                    oContentType.setId( oParaValue.getId() );
                }
            }
        }

        return arrContentTypeList;
    }

    /**
     * This will return the list of content type object.
     * @param  oParaList parameter list
     * @return Object[] returning list of object.
     */
    public Object[] getContentTypeList(
                            IParaList oParaList )
    {
        Object[] arrContentTypeList = new Object[]
                {};
        if ( null != oParaList )
        {
            // A list with no parameters returns the empty array without asking for the named
            // parameter.
            if ( 0 != oParaList.getNumOfParam() )
            {
                IOperationPara oContentTypeParameter = oParaList
                        .getParameter( "ContentType" );
                // If the named parameter comes back null, the overload returns the empty array.
                arrContentTypeList = getContentTypeList( oContentTypeParameter );
            }
        }
        return arrContentTypeList;
    }

    /**
     * This will return the list of startup type object.
     * @param  oParaList parameter list
     * @return Object[] returning list of object.
     */
    public Object[] getStartupTypeList(
                            IParaList oParaList )
    {
        Object[] arrContentTypeList = new Object[]
                {};
        if ( null != oParaList )
        {
            if ( 0 != oParaList.getNumOfParam() )
            {
                IOperationPara oContentTypeParameter = oParaList
                        .getParameter( "StartupType" );
                // StartupType values are built as ContentType objects by the same conversion.
                arrContentTypeList = getContentTypeList( oContentTypeParameter );
            }
        }
        return arrContentTypeList;
    }
    
    
    
    /**
     * This will return the ContentType Array for the device level load.
     * @param  oParaList para List.
     * @return Object[]
     */
    public Object[] getContentTypeListForDeviceLevelLoad(
                            IParaList oParaList )
    {
        Object[] arrContentTypeList = new Object[]
                {};
        if ( null != oParaList )
        {
            if ( 0 != oParaList.getNumOfParam() )
            {
                // Same conversion, reading the parameter named "SelectFileForEachDevice".
                IOperationPara oContentTypeParameter = oParaList
                        .getParameter( "SelectFileForEachDevice" );
                arrContentTypeList = getContentTypeList( oContentTypeParameter );
            }
        }
        return arrContentTypeList;
    }
}
