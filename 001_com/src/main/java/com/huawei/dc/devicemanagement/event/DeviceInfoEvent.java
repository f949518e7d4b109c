package com.huawei.dc.devicemanagement.event;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * This class supports event information for Device Operations.
 *
 *
 */
public class DeviceInfoEvent extends DCEventObject {

    private static final long serialVersionUID = 1L;
    private int m_iEventType;
    /**
     * Stays 0 unless set by the three-argument constructor or by setDeviceID.
     */
    private int m_iDeviceID;
    /**
     * Error code, progress, request ID and finality keep their defaults of 0 or false until their
     * setters are called.
     */
    private int m_iErrorCode;
    private boolean m_bIsFinal;
    private int m_iRequestId;
    private int m_iProgress;
    /**
     * Event type codes. The constructors store any int given, without checking it against these
     * values.
     */
    public static final int OPERATION_PROGRESS_NOTIFICATION = 2;
    public static final int GET_BOARDS_INFO = 3;
    public static final int AUTO_LOAD_POLICY = 4;
    public static final int CHECK_DEVICE_CONNECTION = 5;

    /**
     * The constructor is used for events in Device Operations.
     *
     * @param oUserEventObject
     *            is DeviceData which gives access to Device entries like DeviceName,
     *            IPAddress, Mode as longin/password and so on.
     * @param iDeviceID
     *            correspond to deviceID. DeviceID in DeviceData gives access to
     *            device with this deviceID in the devicetable.
     * @param iEventType
     *            eventType
     */
    public DeviceInfoEvent(final Object oUserEventObject, final int iDeviceID, final int iEventType) {
        super(oUserEventObject);
        m_iDeviceID = iDeviceID;
        m_iEventType = iEventType;
    }

    /**
     * The constructor is used for events without a device ID.
     *
     * @param oUserEventObject
     *            is DeviceData which gives access to Device entries like DeviceName,
     *            IPAddress, Mode as longin/password and so on.
     * @param iEventType
     *            eventType
     */
    public DeviceInfoEvent(final Object oUserEventObject, final int iEventType) {
        super(oUserEventObject);
        m_iEventType = iEventType;
    }

    /**
     * The constructor is used for events without a source object.
     *
     * @param iEventType
     *            eventType
     */
    public DeviceInfoEvent(final int iEventType) {
        // Use this constructor for events that carry no source object. The event type still has to
        // be supplied.
        super(null);
        m_iEventType = iEventType;
    }

    /**
     * There is no setter, so the type given at construction is fixed for the event's lifetime.
     */
    public int getEventType() {
        return m_iEventType;
    }

    /**
     * It gives the device ID. Device ID uniquely identifies this ID.
     *
     * @return int deviceId
     */
    public int getDeviceID() {
        return m_iDeviceID;
    }

    /**
     * Replaces the ID given at construction. Events built without an ID start at 0.
     */
    public void setDeviceID(final int iDeviceID) {
        m_iDeviceID = iDeviceID;
    }

    /**
     * This method gives the Error Code.
     *
     * @return the Error Code of the event.
     */
    public int getErrorCode() {
        return m_iErrorCode;
    }

    public void setErrorCode(final int iErrorCode) {
        m_iErrorCode = iErrorCode;
    }

    /**
     * This method gives finality of status message.
     *
     */
    public boolean isFinal() {
        // False until setFinal(true) is called.
        return m_bIsFinal;
    }

    /**
     * This method used to set Final.
     *
     * @param bIsFinal
     *            boolean
     */
    public void setFinal(final boolean bIsFinal) {
        this.m_bIsFinal = bIsFinal;
    }

    /**
     * This method gives Request Id.
     */
    public int getRequestId() {
        return m_iRequestId;
    }

    /**
     * This method sets request Id.
     *
     * @param iRequestId
     */
    public void setRequestId(final int iRequestId) {
        this.m_iRequestId = iRequestId;
    }

    /**
     * Gets the progress value.
     */
    public int getProgress() {
        return m_iProgress;
    }

    /**
     * Sets the progress value.
     *
     * @param iProgress
     *            int
     */
    public void setProgress(final int iProgress) {
        this.m_iProgress = iProgress;
    }
}
