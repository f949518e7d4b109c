package com.huawei.dc.configuration.servicemanagement;

import com.huawei.dc.common.asndatacenter.AsnNMSService;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The utility class for Service Management.
 * 
 */
public class ServiceUtil {

    /**
     * Convert the service list information of a response.
     * 
     * @param oAsnNmsServiceList
     *            The service list information response.
     * @return The service list; empty if the response has none.
     */
    public static List<ServiceInfo> getServiceListFromAsn(AsnNMSServiceList oAsnNmsServiceList) {
        // A new list is always returned, never null; a null input gives an empty list.
        List<ServiceInfo> oserviceInfoList = new ArrayList<ServiceInfo>();
        if (oAsnNmsServiceList == null) {
            return oserviceInfoList;
        }
        Iterator it = oAsnNmsServiceList.iterator();
        while (it.hasNext()) {
            AsnNMSService oAsnNMSService = (AsnNMSService) it.next();
            ServiceInfo oserviceInfo = new ServiceInfo();
            // The ID is compared with the table's hidden Integer ID column in
            // updateTableForResponse.
            oserviceInfo.setServiceId(oAsnNMSService.iServiceID.intValue());
            oserviceInfo.setServiceName(new String(oAsnNMSService.strServiceName));
            // The raw status value is mapped to text by getStatusString (1, 2 or 3).
            oserviceInfo.setStatus(oAsnNMSService.enNMSServiceOperationResult.value);
            oserviceInfo.setErrcode(oAsnNMSService.iErrCode.intValue());
            oserviceInfoList.add(oserviceInfo);
        }

        return oserviceInfoList;
    }

}
