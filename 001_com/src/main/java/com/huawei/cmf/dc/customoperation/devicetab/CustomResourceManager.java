/*
 * Lazily creates one shared holder of the bundle "res/customoper" and looks up display strings in
 * it, falling back to the key itself when a lookup fails. setToNULL drops both the bundle and the
 * shared instance, so the next getInstance call builds a new manager and loads the bundle again.
 */
package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.util.DCDebugTracer;

import java.util.ResourceBundle;

/**
 * 自定义资源管理类实现单例模式
 */
public class CustomResourceManager implements IDCObjectDeallocator
{
    /**
     * 静态变量:资源管理器实例
     * CustomResourseManagerInstance
     */
    private static CustomResourceManager m_oCustomResourseManagerInstance;
    /**
     * 资源包
     *m_oResBundle
     */
    private ResourceBundle m_oResBundle;
    
    /**
     * 资源文件
     *m_oResFile
     */
    private String m_oResFile = "res/customoper";

    /**
     * CustomResourceManager类的构造函数，获取Bundle信息
     */
    private CustomResourceManager()
    {
        // If getBundle throws MissingResourceException, the exception leaves getInstance, and no
        // instance is stored.
        m_oResBundle = ResourceBundle.getBundle(m_oResFile);
    }

    /**
     * 获取单例实例，不存在时创建
     * @return 资源管理器实例
     */
    public static CustomResourceManager getInstance()
    {
        {
            if (null == m_oCustomResourseManagerInstance)
                m_oCustomResourseManagerInstance = new CustomResourceManager();
        }
        return m_oCustomResourseManagerInstance;
    }

    /**
     * 得到自定义资源
     * @param strKey
     * @return 资源字符串，获取失败时返回键本身
     */
    public String getResString(String strKey)
    {
        String strValue = strKey;
        try
        {
            // A missing key throws MissingResourceException, which is caught below, so strValue
            // keeps the key. For example, an absent "ConfFileName" entry makes "ConfFileName"
            // itself the column header.
            strValue = m_oResBundle.getString(strKey);
            if (null == strValue)
            {
                strValue = strKey;
            }
        }
        catch (Exception ex)
        {
            // After setToNULL, a caller that still holds this instance gets a NullPointerException
            // from the null bundle field. It is caught here, so the call returns the key.
            DCDebugTracer.trace(ex);
        }
        return strValue;
    }

    /**
     * 实现接口方法将解除分配结构的实例
     * 
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    @Override
    public void setToNULL()
    {
        // 释放资源包
        m_oResBundle = null;
        // 释放资源查询器
        m_oCustomResourseManagerInstance = null;
    }
}
