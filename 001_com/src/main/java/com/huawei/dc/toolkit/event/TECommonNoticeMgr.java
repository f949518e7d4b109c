/*
 * Wraps a listener registration in a TELocalEvent with function ID 64378 and hands it to
 * TEFunctionMgrCenter.doCmd. paraData holds a two-element array, listener class first and listener
 * object second, and the array doCmd returns is not used.
 */
package com.huawei.dc.toolkit.event;

/**
 * This class is used to add CommonNoticeListener
 * 
 */
public class TECommonNoticeMgr {

    public static void addCommonNoticeLister(Class clsLisener, TEEventListener objListener) {
        TELocalEvent localEvent = new TELocalEvent();
        localEvent.funID = 64378;
        Object[] paraData = new Object[2];
        paraData[0] = clsLisener;
        paraData[1] = objListener;
        localEvent.paraData = paraData;
        TEFunctionMgrCenter.doCmd(localEvent);
    }
}
