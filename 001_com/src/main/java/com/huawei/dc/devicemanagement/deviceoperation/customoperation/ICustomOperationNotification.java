package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * 功能      :  主要接受客户端触发的事件 ,并由<br>
 *           :  URM向服务器端进行发送<br>
 */
public interface ICustomOperationNotification
{
    /**
     * 功能     :  接收触发的事件，将消息由URM转发到服务器端<br>
     * @param customeOperationEvent 由客户端触发的事件  <br>
     */
    void notifyMessage(ICustomOperationEvent customeOperationEvent);
    
    /**
     * 功能     :  提供接口，监听服务器端相应结果返回事件 <br>
     * @param resultCallback 服务端事件监听接口 <br>
     * @param subItemID subItemID
     */
    void addCustomOperationListener(ICustomOperationResult resultCallback, Integer subItemID);
    
    /**
     * 功能     :  删除监听  <br>
     * @param resultCallback 服务端事件监听接口 <br>
     */
    void removeCustomOperationListener(ICustomOperationResult resultCallback);
}
