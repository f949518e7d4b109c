/*
 * Makes a deep copy of an object by serializing it into an in-memory byte array and reading that
 * array back, so the copy shares no references with the source. The whole object graph must
 * therefore be serializable.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.IOStreamClose;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <p>
 * Title: CloneUtil.
 * </p>
 * <p>
 * Description: Use the below utility class for copying only the data and not the reference.
 * </p>
 */
public final class CloneUtil
{
    /**
     * Returns null when writing or reading fails, for example with a NotSerializableException (an
     * IOException) raised by a field that is not serializable. A null argument also gives null, so
     * a null result does not tell the two cases apart.
     */
    public static Object getClone(Object oObject) {

        ByteArrayOutputStream bos = null;
        ObjectOutputStream iosOBJO = null;
        ByteArrayInputStream bin = null;
        ObjectInputStream iosOBJI = null;
        Object oClonedObject = null;

        try {

            bos = new ByteArrayOutputStream();
            iosOBJO = new ObjectOutputStream(bos);
            iosOBJO.writeObject(oObject);
            bin = new ByteArrayInputStream(bos.toByteArray());
            iosOBJI = new ObjectInputStream(bin);
            oClonedObject = iosOBJI.readObject();

        }
        catch (IOException ioException) {
            DCDebugTracer.trace(ioException);
            return null;
        }
        catch (ClassNotFoundException oClassNotFoundException) {
            DCDebugTracer.trace(oClassNotFoundException);
            return null;
        }
        finally {

            // Runs on success and on both failure paths. The input-side streams are still null
            // when writing failed before they were created.
            IOStreamClose.close(iosOBJO);
            IOStreamClose.close(bos);

            IOStreamClose.close(bin);
            IOStreamClose.close(iosOBJI);

        }

        return oClonedObject;

    }

    private CloneUtil() {}

}
