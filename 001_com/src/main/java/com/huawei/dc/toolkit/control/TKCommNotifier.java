package com.huawei.dc.toolkit.control;

/**
 * 
 * Toolkit通信状态提示接口
 * 
 */
public interface TKCommNotifier {
    /**
     * 通信通知， 判断通信是否中断
     * @param bNotifier true/false
     */
    public void notifyCommunication(boolean bNotifier);
}
