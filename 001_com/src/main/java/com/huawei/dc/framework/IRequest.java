package com.huawei.dc.framework;

/**
 * This interface should be implemented by all the classes which want to be executed as thread.
 * it specifies the methods which makes a class thread worthy!
 */
public interface IRequest
{
    /**
     * This interface is used for executing the file operation requests.
     */
    void executeFileOperationRequest();

    /**
     * This method specifies the priority with which the request has to
     * be executed.
     * @param iPriority priority of the operation.
     */
    void setPriority(int iPriority);
    
    /**
     * This method gets the priority of the operation
     * @return iPriority 
     */
    int getPriority();
    
    /**
     * This method handles the exception that may occur while
     * executing the File operation request thread.
     * @param oException Reference to the exception instance
     */
    void handleThreadException(RuntimeException oException);
    
    /**
     * This method specifies the source for file
     *  operation.
     */
    void setSource();
    
    /**
     * This method specifies the destination for file
     *  operation.
     */
    void setDestination();
    /**
     * This method specifies the operation request id for file
     *  operation.
     */ 
    void setOpRequestId(int iOpRequestId);
    
    /**
     * This method will check if the given file exists.
     * @param strBulkOperationIDVecor Name of the file that has to be checked
     * @return iResult Result, represented in integer, of the check.
     */
    int checkIfFileExists(String strBulkOperationIDVecor);
    
    /**
     * This method will create a connection with the server to be used for the lifetime of this File 
     * Operation Request.
     * @return iResult Result, represented in integer, of the connect attempt.
     */
    int createConnect();
    
    /**
     * This method will close the connection. The connection is to be closed at the end of
     * the File Operation Request's life.
     */
    void closeConnect();
    
    /**
     * This method registers an object of the class implementing the <code>INotifyTransferProgress</code>
     * interface. This object will be notified of the progress of data transfer.
     * @param oNotifyTransferProgress object implementing the <code>INotifyTransferProgress</code> interface
     */
	void registNotifyTransferProgressObj(INotifyTransferProgress oNotifyTransferProgress);

	/**
	 * This method will be called when the file operation request is to be terminated.
	 */
	public void cancelTransfer();
}
