package com.huawei.dc.toolkit.client.base.communicate;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a listener vector used to manager the level of Listener.  
 */

public class TKListenerVector {

    /**
     * It used to record the listener of high level.
     */
    Vector highLevelVector = new Vector();

    /**
     * It used to record the listener of normal level.
     */
    Vector normalLevelVector = new Vector();

    /**
     * It used to record the listener of low level.
     */
    Vector lowLevelVector = new Vector();

    
    /**
     * Put element of high, normal or low level to a new Vector.
     * The value of high level is highLevelVector, the normal level is normalLevelVector,
     * other is low level.
     * @return new vector point to listener vector.
     */
    public synchronized Enumeration elements() {
        Vector listenerVector = new Vector();

        Object obj;
        Enumeration enum1 = highLevelVector.elements();
        while (enum1.hasMoreElements()) {
            obj = enum1.nextElement();
            listenerVector.addElement(obj);
        }

        Enumeration enum2 = normalLevelVector.elements();
        while (enum2.hasMoreElements()) {
            obj = enum2.nextElement();
            listenerVector.addElement(obj);
        }

        Enumeration enum3 = lowLevelVector.elements();
        while (enum3.hasMoreElements()) {
            obj = enum3.nextElement();
            listenerVector.addElement(obj);
        }

        return listenerVector.elements();
    }

    /**
     * Add object into vector depend on object's level.
     * Level flag is controlled by TKEventListener.<br> Add object to current vector.
     * @param obj TKEventListener class.
     * @param level the level of listener.
     */
    public synchronized void addElement(Object obj, byte level) {
        switch (level) {
        case 3:
            lowLevelVector.insertElementAt(obj, 0);
            break;

        case 1:
            highLevelVector.addElement(obj);
            break;

        case 2:
            normalLevelVector.addElement(obj);
            break;

        default:
            normalLevelVector.addElement(obj);
            break;
        }
    }

    /**
     * Remove one element from current vector.
     * @param obj listener.
     * @return boolean: true == success.<br> false == faild.
     */
    public synchronized boolean removeElement(Object obj) {
        boolean result = false;
        boolean ret = highLevelVector.removeElement(obj);
        if (ret)
            result = true;
        ret = normalLevelVector.removeElement(obj);
        if (ret)
            result = true;
        ret = lowLevelVector.removeElement(obj);
        if (ret)
            result = true;

        return result;
    }

    /**
     * Could tell if the listener vector is empty.
     * @return listener vector's state. If every vector is empty return true.
     */
    public boolean isEmpty() {
        return highLevelVector.isEmpty() && normalLevelVector.isEmpty()
                && lowLevelVector.isEmpty();
    }
}
