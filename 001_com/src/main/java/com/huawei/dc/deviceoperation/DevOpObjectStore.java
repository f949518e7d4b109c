package com.huawei.dc.deviceoperation;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.HashMap;

/**
 * Lazily created singleton map shared by its callers. It registers itself with DCObjectDestructor
 * so that setToNULL runs on teardown.
 */
public class DevOpObjectStore implements IDCObjectDeallocator
{
    /**
     * Keys match by their own equals and hashCode, so BoardType or ContentType keys with the same
     * code hit the same entry.
     */
    private HashMap m_oDevOpDataMap = null;
    private static DevOpObjectStore m_oInstance = null;

    private DevOpObjectStore()
    {
        m_oDevOpDataMap = new HashMap();
    }

    /**
     * This method is responsible to get the instance of
     * <code>DevOpObjectStore</code>
     * 
     * @return static <code>DevOpObjectStore</code>
     */
    public synchronized static DevOpObjectStore getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new DevOpObjectStore();

            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }

        return m_oInstance;
    }

    /**
     * This method is responsible to destroy the value of
     * <code>DevOpObjectStore</code> object
     */
    @Override
    public void setToNULL()
    {
        // Afterwards the map is null, so a caller still holding the old instance gets
        // NullPointerException from put, get, remove or count. getInstance then builds and
        // registers a new store.
        if (null != m_oDevOpDataMap)
        {
            m_oDevOpDataMap.clear();
            m_oDevOpDataMap = null;
        }
        m_oInstance = null;
    }

    /**
     * Set the object in the hashmap
     * 
     * @param objValue1 key
     * @param objValue2 value
     */
    public void putObjectInstance(Object objValue1, Object objValue2)
    {
        m_oDevOpDataMap.put(objValue1, objValue2);
    }

    /**
     * Get the object value from the hashmap
     * 
     * @param objValue key
     * @return value
     */
    public Object getObjectInstance(Object objValue)
    {
        return m_oDevOpDataMap.get(objValue);
    }

    /**
     * Removes all object instance from the object store
     */
    public void removeAllObjectInstance()
    {
        m_oDevOpDataMap.clear();
    }

    /**
     * Removes the specified instance from the store
     * 
     * @param objValue key
     */
    public void removeObjectInstance(Object objValue)
    {
        m_oDevOpDataMap.remove(objValue);
    }

    /**
     * Sets the static instance to null
     * 
     */
    public static void setInstaneToNull()
    {
        // Only the static reference is dropped. The old map keeps its entries and stays registered
        // with the destructor, and the next getInstance creates and registers another store.
        m_oInstance = null;
    }

    /**
     * Gets the number of object instance present in the store
     * 
     * @return number of objects in the store
     */
    public int getObjectCount()
    {
        return m_oDevOpDataMap.size();
    }
}
