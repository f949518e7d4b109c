package com.huawei.dc.sam.view.search;

/**
 * This interface defines APIs to be called by the SAMSearchPanelObserver instance
 * on the SAMSearchPanel object to handle events during SAMSearchPanel
 * Opening/Closing
 * 
 */
public interface ISAMSearchManager
{

    /**
     * This is called when SAM Search button is clicked
     * 
     * @param oSearchPanel
     *            the sam search panel object
     * @param oSearchCriteria
     *            the sam search criteria values
     */
    void storeSearchCriteria(SAMSearchPanel oSearchPanel,
            SAMSearchCriteria oSearchCriteria);

    /**
     * This is called when SAM Search button is clicked to validate the criteria
     * 
     * @param strCriteria
     *            Search criteria
     */
    public int validateSearchString(String strCriteria);

    /**
     * This is called to process any errors when searching for an SAM device
     * 
     * @param iReturnValue
     */
    public void processErrorCode(int iReturnValue);

    /**
     * This is called with the deviceId and the search to be done with it
     * 
     * @param oDeviceId
     */
    public int findNextDevice(Object oDeviceId);
}
