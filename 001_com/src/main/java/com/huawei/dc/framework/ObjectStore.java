package com.huawei.dc.framework;

import java.util.HashMap;

/**
 * The class is used to store the objects.
 * Stored object's instances can be retrieved using the key. The 
 * value stored in the map should be the derived class
 * of <code>Object</code>, and is retrieved as instance of base 
 * class <code>Object</code>, which should be typecasted to
 * intended derived class to access the properties of the object.
 */
public class ObjectStore
{
    /**
     * Only getInstance is synchronized; reads and writes on this map are not.
     */
    private HashMap m_oObjectMap = null;

    private static ObjectStore m_oInstance = null;

    /**
     * This constructor is private as the instance of this class will be created
     * only by <code>getInstance()</code>
     */
    private ObjectStore()
    {
        m_oObjectMap = new HashMap();
    }

    /**
     * This returns the instance of the <code>ObjectStore</code> class. This
     * method can also be called for an alternative way of constructing this
     * class.
     * 
     * @return Instance of this class representing
     *         <code>ObjectStore</code>class
     */
    public static synchronized ObjectStore getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new ObjectStore();
        }
        return m_oInstance;
    }

    /**
     * This method will store the instance with the specified
     * key.
     * @param strKey Key used to identify the object
     * @param objValue object for which the instance needs to be stored.
     */
    public void putObjectInstance(String strKey, Object objValue)
    {
    	// Storing under an existing key replaces the earlier object.
    	m_oObjectMap.remove(strKey);
        m_oObjectMap.put(strKey, objValue);
    }

    /**
     * This method returns the instance which corresponds to the
     * key
     * @param strKey  Key used to identify the object
     * @return object for which instance to be retrieved. This instance can be
     *         typecasted to the derived class.
     */
    public Object getObjectInstance(String strKey)
    {
        // Returns null both for unknown keys and for keys stored with a null value.
        return m_oObjectMap.get(strKey);
    }
    
    /**
     * This method remove the instance which corresponds to the
     * key
     * @param strKey  Key used to identify the object
     */
    public void removeObjectInstance(String strKey)
    {
    	m_oObjectMap.remove(strKey);
    }
}
