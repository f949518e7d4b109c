/*
 * Holds the content-type choice for a device backup or restore operation: the list of content
 * types offered, the chosen ones, and their numeric codes. The constructor and setParaList both
 * run initContentType, which reads a ContentType parameter from the parameter list and, when that
 * parameter is required, selects its first offered type. The selection list and the code list are
 * separate pieces of state; setSelectedContentType, clearContentTypes and initContentType update
 * both, while the getSelect* methods rebuild only the object list. The id-based setters turn ids
 * into ContentType objects and then go through setSelectedContentType.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.util.ArrayList;
import java.util.List;

public class ContentConfigParam implements IOperationConfigPara
{

    private static final long serialVersionUID = 1L;

    /**
     *  Content Type Parameter identifier
     */
    private static final String CONTENT_TYPE = "ContentType";

    /**
     * ParaList
     */
    private IParaList m_oParaList;
    /**
     * Content type parameter
     */
    private IOperationPara m_oContentTypeParameter;

    /**
     * m_bIsContentTypeRequired status of content type
     */
    private boolean m_bIsContentTypeRequired;
    /**
     * Starts true and is changed only through setFirstBackup; nothing else in this class reads or
     * writes it.
     */
    private boolean m_isInitBackup = true;
    
    /**
     * Selected Object list
     */
    private List<ContentType> m_oSelectedContentType = null;

    /**
     * arrContentList to store ContentType objects
     */
    private Object[] m_oContentTypeList = null;

    /**
     * m_iContentType to store the codes of the selected content types.
     */
    private List<Integer> m_iContentType = null;

   
    /**
     * Constructor
     * 
     * @param p_oParaList parameter list
     */
    public ContentConfigParam(IParaList p_oParaList)
    {
        this.m_oParaList = p_oParaList;
        // Both lists must exist before initContentType runs, because it clears and adds to
        // m_iContentType without a null check.
        m_oSelectedContentType = new ArrayList<ContentType>();
        m_iContentType = new ArrayList<Integer>();
        initContentType(this.m_oParaList);

    }

    /**
     * initContentType
     * 
     * @param p_oParaList parameter list
     */
    private void initContentType(IParaList p_oParaList)
    {
        // This list, built from the whole parameter list, is the one kept unless a required
        // ContentType parameter exists. In that case it is replaced below with the list built from
        // that single parameter.
        m_oContentTypeList = ParamUtil.getInstance().getContentTypeList(p_oParaList);
        
        if (null != p_oParaList && 0 != p_oParaList.getNumOfParam())
        {
            // The required flag is updated only when this parameter is present. Otherwise it keeps
            // its earlier value, which is false on first construction.
            m_oContentTypeParameter = p_oParaList.getParameter(CONTENT_TYPE);

            if (null != m_oContentTypeParameter)
            {
                m_bIsContentTypeRequired = m_oContentTypeParameter.isRequired();

                if (m_bIsContentTypeRequired)
                {
                    m_oContentTypeList = ParamUtil.getInstance().getContentTypeList(m_oContentTypeParameter);

                    // When a required parameter offers types, the first one becomes the default.
                    // For example, offered [A, B, C] gives selection [A] and codes [A's code].
                    // When the parameter is not required, the existing selection is left as it
                    // was.
                    if (null != m_oContentTypeList && 0 < m_oContentTypeList.length)
                    {
                        m_oSelectedContentType = new ArrayList<ContentType>();
                        m_iContentType.clear();
                        m_oSelectedContentType.add((ContentType)m_oContentTypeList[0]);
                        m_iContentType.add(m_oSelectedContentType.get(0).getContentTypeCode());
                    }
                }
            }
        }
    }

    /**Method getSelectedContent For Collecting items checked in Panel,
     * 
     * @return User Selected ContentType
     */
    public List<ContentType> getSelectedContentType()
    {
        // Filters the offered list down to the entries found in the current selection, keeping the
        // offered order and dropping selections that are not offered. For example, offered [A, B,
        // C] and selected [C, A, X] gives [A, C]. Matching depends on ContentType.equals.
        int iSize = m_oContentTypeList.length;

        ContentType oContentType = null;

        List<ContentType> oTempList = new ArrayList<ContentType>(0);
        for (int i = 0; i < iSize; i++)
        {
            oContentType = (ContentType)m_oContentTypeList[i];

            if (m_oSelectedContentType.contains(oContentType))
            {

                oTempList.add(oContentType);
            }
        }

        // The filtered list replaces the stored selection, so the filtering carries over to later
        // calls.
        m_oSelectedContentType = oTempList;
        return m_oSelectedContentType;

    }

    /**Method getSelectAll selects every available ContentType,
     * 
     * @return all ContentTypes
     */
    public List<ContentType> getSelectAll()
    {
        int iSize = m_oContentTypeList.length;

        ContentType oContentType = null;

        List<ContentType> oTempList = new ArrayList<ContentType>(0);
        for (int i = 0; i < iSize; i++)
        {
            oContentType = (ContentType)m_oContentTypeList[i];

            oTempList.add(oContentType);
        }

        // A fresh copy of every offered type becomes the selection; the code list is left
        // unchanged.
        m_oSelectedContentType = oTempList;
        return m_oSelectedContentType;

    }

    public List<ContentType> getUnselectAll()
    {
        // A new empty list is stored instead of clearing the old one, so any list the caller got
        // earlier keeps its contents.
        m_oSelectedContentType = new ArrayList<ContentType>(0);
        return m_oSelectedContentType;
    }

    /**
     * Method setSelectedContentType
     * 
     * @param p_SelectedContentType SelectedObjects
     */
    public void setSelectedContentType(List<ContentType> p_SelectedContentType)
    {
        // A null or empty argument is ignored and the previous selection stays. Because of this,
        // clearContentTypes and getUnselectAll are the only ways to empty the selection.
        if (null == p_SelectedContentType || p_SelectedContentType.isEmpty())
        {
            return;
        }
        // The caller's list object itself is stored, not a copy, so later changes made by either
        // side through that list are shared.
        m_oSelectedContentType = p_SelectedContentType;
        m_iContentType.clear();

        for (int i = 0; i < p_SelectedContentType.size(); i++)
        {
            // Null entries stay in the object list but get no code, so the two lists can differ in
            // length.
            if (null != p_SelectedContentType.get(i))
            {

                m_iContentType.add(p_SelectedContentType.get(i).getContentTypeCode());
            }
        }

    }

    /**
     * Method clearContentTypes
     */
    public void clearContentTypes()
    {
        // Clears both lists in place. This also empties a list the caller passed to
        // setSelectedContentType, since that same object is held here.
        m_oSelectedContentType.clear();
        m_iContentType.clear();
    }

    /**
     * getContentTypeList
     * 
     * @return arrContentList ContentList
     */
    public Object[] getContentTypeList()
    {
        return m_oContentTypeList;
    }

    /**
     * setSelectedContentTypeId
     * 
     * @param iContentTypeIdLst
     *        list of content Ids
     */
    public void setSelectedContentTypeId(List<Integer> iContentTypeIdLst)
    {
        if (null == iContentTypeIdLst || iContentTypeIdLst.isEmpty())
        {
            return;
        }

        ArrayList<ContentType> l_selTypeList = new ArrayList<ContentType>();
        ContentType l_selType = null;

        for (int i = 0; i < iContentTypeIdLst.size(); i++)
        {
            // Each lookup result is added as it is, in the order of the ids.
            // setSelectedContentType then skips any null entries when building the codes.
            l_selType = ParamUtil.getInstance().getContentType(getContentTypeList(), iContentTypeIdLst.get(i).intValue());
            l_selTypeList.add(l_selType);

        }

        this.setSelectedContentType(l_selTypeList);

    }

    /**
     * setSelectedContentTypeId
     * 
     * @param iContentTypeId
     *        Id of selected ContentType
     */
    public void setSelectedContentTypeId(int iContentTypeId)
    {
        // -1 is treated as "no id" and leaves the selection unchanged.
        if (-1 == iContentTypeId)
        {
            return;
        }

        ContentType l_selType = ParamUtil.getInstance().getContentType(getContentTypeList(), iContentTypeId);

        setSelectedInfo(l_selType);
    }

    /**
     * setSelectedContentTypeId
     * 
     * @param strContentTypeId
     *        Id of selected ContenType
     */
    public void setSelectedContentTypeId(String strContentTypeId)
    {
        if (null == strContentTypeId)
        {
            return;
        }

        ContentType l_selType = ParamUtil.getInstance().getContentType(getContentTypeList(), strContentTypeId);

        setSelectedInfo(l_selType);
    }

    /**
     * setSelectedInfo
     * 
     * @param l_selType
     *        selected ContentType
     */
    public void setSelectedInfo(ContentType l_selType)
    {
        // A null type leaves the current selection untouched; otherwise the single type becomes
        // the whole selection.
        if (l_selType == null)
        {
            return;
        }

        ArrayList<ContentType> l_selTypeList = new ArrayList<ContentType>();
        l_selTypeList.add(l_selType);

        if (l_selTypeList.isEmpty())
        {
            return;
        }

        setSelectedContentType(l_selTypeList);

    }

    /**
     * getSelectedContentTypeId
     * 
     * @return m_iContentType
     *         list of selected content id's
     */
    public List<Integer> getSelectedContentTypeId()
    {
        // Returns the live list, so changes made by the caller alter this object's codes directly.
        return m_iContentType;
    }

    /**
     * Method setParaList
     * 
     * @param p_oParaList ParaList
     */
    @Override
    public void setParaList(IParaList p_oParaList)
    {
        m_oParaList = p_oParaList;
        // Reloads the offered types and the required flag for the new list. A selection made
        // earlier survives unless the new ContentType parameter is required and offers at least
        // one type.
        initContentType(m_oParaList);
    }

    /**
     * isContentTypeRequired
     * 
     * @return m_bIsContentTypeRequired status of content type
     */
    public boolean isContentTypeRequired()
    {
        return m_bIsContentTypeRequired;
    }

    /**
     * setContentTypeRequired
     * 
     * @param p_bIsContentTypeRequired
     *        status of content type
     */
    public void setContentTypeRequired(boolean p_bIsContentTypeRequired)
    {
        // Only overrides the flag read from the parameter until the next setParaList, which can
        // overwrite it again.
        this.m_bIsContentTypeRequired = p_bIsContentTypeRequired;
    }

    /**
     * Method getParaList
     * 
     * @return m_oParaList ParaList
     */
    @Override
    public IParaList getParaList()
    {
        return m_oParaList;
    }

    public boolean isInitBackup() {
        return m_isInitBackup;
    }
    
    public void setFirstBackup(boolean p_isInitBackup) {
        this.m_isInitBackup = p_isInitBackup;
    }
}
