package com.huawei.dc.standalone.event;

/**
 * The IStandAloneNotificationListener is interface for handling add, modify, delete
 * notification and statistics notification.All the class which want to handle the statistics
 * notification of add,modify,delete should implement this interface.
 */
public interface IStandAloneNotificationListener
{
    /**
     * When the add,delete,modify and statistics notification is generated then this method 
     * will be called
     * @param oStandAloneEvent on event will be parameter.
     */
    void onStandAloneNotification(StandAloneEvent oStandAloneEvent); 
}
