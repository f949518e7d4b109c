package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.util.DCDebugTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: DCObjectDestructor
 * </p>
 * <p>
 * Description: The Class implements the IDCObjectDestructor interface to add objects to the destructor, all the objects added get destructed when
 * setToNULL is invoke.
 * </p>
 */
public final class DCObjectDestructor implements IDCObjectDestructor, IDCObjectDeallocator
{
    /**
     * The single instance lives until setDestructorObjectToNull is called.
     */
    private static IDCObjectDestructor m_oDCSingletonObjectDestructor = null;

    private List<IDCObjectDeallocator> m_oObjectList;

    private DCObjectDestructor() {
        m_oObjectList = new ArrayList<IDCObjectDeallocator>(32);
    }

    public static synchronized IDCObjectDestructor getInstance() {
        if (null == m_oDCSingletonObjectDestructor) {
            m_oDCSingletonObjectDestructor = new DCObjectDestructor();
        }
        return m_oDCSingletonObjectDestructor;
    }

    /**
     * set DC object to Null
     */
    public synchronized void setToNULL() {
        // Registered objects are released last-registered first. A failure is logged and does not
        // stop the rest. The list is then cleared, so a second call does nothing.
        DCDebugTracer.traceWarning("[DC-EXIT] DCObjectDestructor#setToNULL start");

        int iSize = m_oObjectList.size();
        DCDebugTracer.traceWarning("[DC-EXIT] DCObjectDestructor#setToNULL iSize : " + iSize);

        int iCountHavingSetToNull = 0;

        for (int index = iSize - 1; index >= 0; index--) {
            try {

                /**
                 * To ensure that the objects set to NULL in reverse order
                 */

                Object obj = m_oObjectList.get(index);
                // add rejects null and the list is typed, so this fails only for a null entry.
                if (obj instanceof IDCObjectDeallocator) {
                    DCDebugTracer.traceWarning("[DC-EXIT] DCObjectDestructor#setToNULL : " + obj.getClass().getName());
                    ((IDCObjectDeallocator)obj).setToNULL();
                    iCountHavingSetToNull++;
                }
                else {
                    DCDebugTracer.traceWarning("[DC-EXIT] obj is null");
                }
            }
            catch (Exception oException) {
                DCDebugTracer.trace(oException);
            }
        }

        DCDebugTracer.traceWarning("[DC-EXIT] DCObjectDestructor#setToNULL iCountHavingSetToNull : " + iCountHavingSetToNull);
        m_oObjectList.clear();
        DCDebugTracer.traceWarning("[DC-EXIT] DCObjectDestructor#setToNULL end..");
    }

    /**
     * set the destructor object to NULL
     */
    public static void setDestructorObjectToNull() {
        // Drops the singleton without calling setToNULL on its registered objects. The next
        // getInstance starts with an empty list.
        m_oDCSingletonObjectDestructor = null;
    }

    /**
     * add objects for which the destructor need to be invoked
     * 
     * @param singletonObject
     */
    public synchronized void addObjectForDestructor(IDCObjectDeallocator singletonObject) {
        DCDebugTracer.traceWarning("DCObjectDestructor#addObjectForDestructor start");
        // Null is rejected with a stack trace. Duplicates are kept, so an object added twice gets
        // setToNULL twice.
        if (null != singletonObject) {
            DCDebugTracer.traceWarning("DCObjectDestructor#addObjectForDestructor : " + singletonObject.getClass().getName());
            m_oObjectList.add(singletonObject);
        }
        else {
            DCDebugTracer.traceStack();
            DCDebugTracer.traceWarning("DCObjectDestructor#addObjectForDestructor singletonObject is null");
        }
        DCDebugTracer.traceWarning("DCObjectDestructor#addObjectForDestructor end..");
    }

    /**
     * remove objects for which the destructor need to be invoked
     * 
     * @param singletonObject
     */
    public synchronized void removeObjectForDestructor(IDCObjectDeallocator singletonObject) {
        DCDebugTracer.traceWarning("DCObjectDestructor#removeObjectForDestructor start");
        // Removes one occurrence and releases it at once, instead of waiting for setToNULL.
        if (null != singletonObject && null != m_oObjectList && m_oObjectList.contains(singletonObject)) {
            DCDebugTracer.traceWarning("DCObjectDestructor#removeObjectForDestructor : " + singletonObject.getClass().getName());
            m_oObjectList.remove(singletonObject);
            singletonObject.setToNULL();
        }
        DCDebugTracer.traceWarning("DCObjectDestructor#removeObjectForDestructor end..");
    }
}
