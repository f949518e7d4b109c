/*
 * Carries a policy event between views. It holds the source object, which is passed at
 * construction or set later, and an event type code that starts as POLICY_CREATE. Two flags record
 * whether this client issued the request and whether a refresh is needed. Both flags start false
 * and change only through their setters.
 */
package com.huawei.dc.policy.controller;

public class PolicyEventObject {
    /**
     * 事件源对象
     */
    private transient Object source;
    
    /**
     * These are the event type codes for setEventType; POLICY_MODIFY has the value 2, the same as
     * IPolicyChangeListener.POLICY_MODIFY.
     */
    public static final int POLICY_CREATE = 0;//策略增加
    
    public static final int POLICY_VIEW = 1;//策略查看
    
    public static final int POLICY_MODIFY = 2;//策略修改
    
    private int iEventType = POLICY_CREATE;//事件类型

    private boolean isThisClientRequest = false;

    private boolean isNeedRefresh = false;
    
    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    /** 
     * 构造策略事件对象 
     *
     * @param userEventObject  用户事件对象
     */
    public PolicyEventObject(Object userEventObject){
        super();
        this.source = userEventObject;
    }
    
    /** 
     * 设置事件源对象
     *
     *@param oSource  事件源对象用户事件对象
     */
    public void setSource(Object oSource) {
        this.source = oSource;
    }
    
    /** 
     * 获取事件对象
     *
     *@return   事件源对象
     */
    public Object getSource() {
        return this.source;
    }
    
    /** 
     * 设置事件类型
     *
     *@param iEventType  事件类型
     */
    public void setEventType(int iEventType) {
        this.iEventType = iEventType;
    }
    
    /** 
     * 获取事件类型
     *
     *@return   事件类型
     */
    public int getEventType() {
        return iEventType;
    }
    
    @Override
    public String toString() {
        // Only the class name and the source appear here; the type code and the flags are left
        // out.
        return getClass().getName() + "[source=" + source + ']';
    }

    /**
     * 是否是本客户端的请求
     */
    public boolean isThisClientRequest() {
        return isThisClientRequest;
    }

    public void setThisClientRequest(boolean isThisClientRequest) {
        this.isThisClientRequest = isThisClientRequest;
    }

}
