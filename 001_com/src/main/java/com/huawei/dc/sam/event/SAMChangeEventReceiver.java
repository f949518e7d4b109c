/*
 * Receives SAM change notification packets, decodes them as AsnDCSAMChangeNotify and passes the
 * contained file list to registered ISAMChangeEventListener objects. A single lazily created
 * instance is shared, and getInstance registers it with DCObjectDestructor. setToNULL unregisters
 * all listeners, closes the receiver and drops the instance, so the next getInstance builds a new
 * one. processMessage filters out empty, undecodable and canceled packets. processNotification
 * then picks the handler by notify type, calls it on a snapshot of the listener set, and clears
 * the list afterwards.
 */
package com.huawei.dc.sam.event;

import com.huawei.dc.common.asndatacenter.AsnDCSAMChangeNotify;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SAMChangeEventReceiver extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{

    /**
     * Registered listeners; because this is a set, a listener registered twice keeps one entry and
     * is notified once per packet.
     */
    private HashSet<Object> m_RegisteredPanelClassSet = new HashSet<Object>();

    private static SAMChangeEventReceiver m_oDevConfListenerInstance;

    private SAMChangeEventReceiver()
    {
        super(43989);
    }

    /**
     * Synchronized so that concurrent first calls create and register only one instance.
     */
    public synchronized static SAMChangeEventReceiver getInstance()
    {
        if (null == m_oDevConfListenerInstance)
        {

            m_oDevConfListenerInstance = new SAMChangeEventReceiver();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oDevConfListenerInstance);
        }

        return m_oDevConfListenerInstance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
        // Does nothing when no instance is held, so a second call returns at once.
        if (null != m_oDevConfListenerInstance)
        {
            // Iterates an array copy because unregistering removes entries from the set. Removing
            // from a HashSet while iterating it directly would throw
            // ConcurrentModificationException.
            Object arrPanels[] = m_RegisteredPanelClassSet.toArray();

            for (int iCount = 0; iCount < arrPanels.length; iCount++)
            {
                unResigterForConfigChangeEvent((ISAMChangeEventListener) arrPanels[iCount]);
            }

            m_RegisteredPanelClassSet.clear();
            m_oDevConfListenerInstance.closeReceiver();
            m_oDevConfListenerInstance = null;
        }
    }

    public void resigterForConfigChangeEvent(ISAMChangeEventListener oSAMChagelistener)
    {
        // Null listeners are ignored, so the set never holds null.
        if (null == oSAMChagelistener)
        {
            return;
        }
        else
        {

            m_RegisteredPanelClassSet.add(oSAMChagelistener);

        }
    }

    public void processMessage(MSGPacketExt oPacketExt)
    {
        try
        {

            try
            {
                // Each packet waits 100 ms before decoding; an interrupt is only traced, and
                // processing continues.
                Thread.sleep(100);
            }
            catch (InterruptedException ex)
            {
                DCDebugTracer.trace(ex);
            }

            byte[] arrReceivedData = oPacketExt.getData();

            // A null or empty payload, a missing comm manager and a nonzero decode code all end
            // processing silently, without notifying listeners.
            if (null == arrReceivedData || 0 == arrReceivedData.length)
            {
                return;
            }

            AsnDCSAMChangeNotify oAsnSAMChangeNtfn = new AsnDCSAMChangeNotify();

            BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();

            if (null == oCommManager)
            {
                return;
            }

            int iErrorCode = oCommManager.decodeAsn1Data(oAsnSAMChangeNtfn, arrReceivedData);

            if (0 != iErrorCode)
            {
                return;
            }

            // Canceled notifications and notifications without a file list are dropped.
            if (!oAsnSAMChangeNtfn.bisCanceled)
            {
                if (null != oAsnSAMChangeNtfn.oSAMFileInfoLst)
                {
                    processNotification(oAsnSAMChangeNtfn.enNotifyType.value, oAsnSAMChangeNtfn.oSAMFileInfoLst);
                }
            }
        }
        catch (Exception oExp)
        {

            // Any exception, including one raised while decoding, is traced rather than thrown to
            // the caller.
            DCDebugTracer.trace(oExp);
        }
    }

    private void processNotification(int iEventType, AsnSAMFileUpdateInfoLst oAsnSAMFileInfoLst)
    {
        DCDebugTracer.trace("Method processNotification start");
        DCDebugTracer.trace("iEventType=" + iEventType);

        // Also guards direct callers against null or empty lists.
        if (null == oAsnSAMFileInfoLst || 0 == oAsnSAMFileInfoLst.size())
        {
            return;
        }

        // Copies the registered set so that listeners registering or unregistering during a
        // callback do not disturb this iteration. Such changes take effect from the next packet.
        Set oSyncSet = Collections.synchronizedSet(new HashSet(m_RegisteredPanelClassSet));

        Iterator oSetItr = oSyncSet.iterator();

        ISAMChangeEventListener oSAMChangeEventListener = null;
        switch (iEventType)
        {
            // Each listener runs in its own try block, so one failing handler does not stop the
            // rest from being notified.
            case ISAMChangeEventListener.IMPORT_SOFTWARE:
                while (oSetItr.hasNext())
                {
                    oSAMChangeEventListener = (ISAMChangeEventListener) oSetItr.next();
                    if (null != oSAMChangeEventListener)
                    {
                        try
                        {
                            // notify the panel containing class using it's
                            // notify
                            // method.
                            oSAMChangeEventListener.handleImportSAMFileNotification(oAsnSAMFileInfoLst);
                        }
                        catch (Exception ex)
                        {
                            DCDebugTracer.trace(ex);
                        }
                    }
                }
                // The shared list is cleared after all listeners return, so a listener that needs
                // the entries later must copy them during its callback.
                oAsnSAMFileInfoLst.clear();
                break;

            case ISAMChangeEventListener.DELETE_SAM_FILE:
                while (oSetItr.hasNext())
                {
                    oSAMChangeEventListener = (ISAMChangeEventListener) oSetItr.next();
                    if (null != oSAMChangeEventListener)
                    {
                        try
                        {
                            // notify the panel containing class using it's
                            // notify
                            // method.
                            oSAMChangeEventListener.handleDeleteSAMFileNotification(oAsnSAMFileInfoLst);
                        }
                        catch (Exception ex)
                        {
                            DCDebugTracer.trace(ex);
                        }
                    }
                }
                oAsnSAMFileInfoLst.clear();
                break;

            case ISAMChangeEventListener.UPDATE_SAM_FILE:
                while (oSetItr.hasNext())
                {
                    oSAMChangeEventListener = (ISAMChangeEventListener) oSetItr.next();
                    
                    DCDebugTracer.trace( "[SAM] listener is " + oSAMChangeEventListener );
                    
                    if (null != oSAMChangeEventListener)
                    {
                        try
                        {
                            // notify the panel containing class using it's
                            // notify
                            // method.
                            oSAMChangeEventListener.handleUpdateSAMFileNotification(oAsnSAMFileInfoLst);
                        }
                        catch (Exception ex)
                        {
                            DCDebugTracer.trace(ex);
                        }
                    }
                }
                oAsnSAMFileInfoLst.clear();
                break;

            // An unknown type notifies no listener and leaves the list uncleared.
            default:
                DCDebugTracer.traceError("Unknow Operation Type..");

        }
        DCDebugTracer.trace("Method processNotification end..");
    }

    public void unResigterForConfigChangeEvent(ISAMChangeEventListener oDevChagelistener)
    {
        if (null == oDevChagelistener)
        {
            return;
        }
        else
        {

            // Removing a listener that is not registered, or null, has no effect.
            m_RegisteredPanelClassSet.remove(oDevChagelistener);

        }
    }
}
