// Part of the DC server stand-in (see DcServerStandIn): one client's view of the operation log,
// as the log queries build it: the records that match the client's filter (43818), sorted by the
// column it asks for (43817), handed out and deleted by row numbers from 1 (43819, 43820).
package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOpertionResultEnum;
import com.huawei.dc.common.asndatacenter.AsnDCLogFilterCriteriaReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLogTableColumnEnum;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

final class OperationLogView
{
    /** A filter's text that matches every value. */
    private static final String ALL = "ALL";

    private final List<AsnDCLogInfo> m_oRows = new ArrayList<AsnDCLogInfo>();

    /**
     * Takes the records that match the filter: each of its texts that is not "ALL" (an address
     * may hold "*" parts), its operation type and result unless they are ALL, its devices when it
     * names any, and its times where it gives them; then sorts them by the filter's column.
     */
    synchronized void filter(AsnDCLogFilterCriteriaReq oFilter, List<AsnDCLogInfo> oRecords)
    {
        m_oRows.clear();
        List<Integer> oDevices = DcServerStandIn.deviceIds(oFilter.oDeviceIdLst);
        for (AsnDCLogInfo oRecord : oRecords)
        {
            if (matches(oFilter.strdeviceTypeName, oRecord.strDeviceType)
                && matches(oFilter.strdeviceTypeVersionName, oRecord.strDeviceTypeVersion)
                && matches(oFilter.strUserName, oRecord.strUserName)
                && matches(oFilter.strClientIp, oRecord.strClientIp)
                && matches(oFilter.strDeviceName, oRecord.strDeviceName)
                && matches(oFilter.strDeviceIPAddress, oRecord.strDeviceIPAddress)
                && (AsnDCDeviceOperationEnum.ALL == oFilter.oDeviceOperationType.value
                    || oFilter.oDeviceOperationType.value == oRecord.oDeviceOperationType.value)
                && (AsnDCDeviceOpertionResultEnum.ALL == oFilter.oResult.value
                    || oFilter.oResult.value == oRecord.oResult.value)
                && (oDevices.isEmpty() || oDevices.contains(Integer.valueOf(oRecord.iDeviceId.intValue())))
                && (null == oFilter.oStartTime || utc(oFilter.oStartTime) <= utc(oRecord.oStartTime))
                && (null == oFilter.oEndTime || utc(oRecord.oEndTime) <= utc(oFilter.oEndTime)))
            {
                m_oRows.add(oRecord);
            }
        }
        sort(oFilter.sortColumnNumber.value);
    }

    synchronized void sort(final int iColumn)
    {
        m_oRows.sort(new Comparator<AsnDCLogInfo>()
        {
            public int compare(AsnDCLogInfo oFirst, AsnDCLogInfo oSecond)
            {
                Object oA = key(oFirst, iColumn);
                Object oB = key(oSecond, iColumn);
                return (oA instanceof Long) ? ((Long) oA).compareTo((Long) oB) : oA.toString().compareTo(oB.toString());
            }
        });
    }

    synchronized int size()
    {
        return m_oRows.size();
    }

    /**
     * @return the rows from iStart to iEnd (from 1, both included) that the view holds
     */
    synchronized List<AsnDCLogInfo> rows(int iStart, int iEnd)
    {
        int iFrom = Math.max(1, iStart) - 1;
        int iTo = Math.min(iEnd, m_oRows.size());
        return (iFrom < iTo) ? new ArrayList<AsnDCLogInfo>(m_oRows.subList(iFrom, iTo)) : new ArrayList<AsnDCLogInfo>();
    }

    /**
     * Takes the rows from iStart to iEnd out of the view.
     *
     * @return the ids of their records
     */
    synchronized List<BigInteger> remove(int iStart, int iEnd)
    {
        List<BigInteger> oIds = new ArrayList<BigInteger>();
        for (AsnDCLogInfo oRow : rows(iStart, iEnd))
        {
            oIds.add(oRow.iId);
            m_oRows.remove(oRow);
        }
        return oIds;
    }

    private static boolean matches(byte[] arrFilter, byte[] arrValue)
    {
        String strFilter = StandInStore.text(arrFilter).trim();
        String strValue = StandInStore.text(arrValue);
        return strFilter.isEmpty() || ALL.equals(strFilter) || strValue.equals(strFilter)
            || (strFilter.contains("*") && strValue.matches("\\Q" + strFilter.replace("*", "\\E[^.]*\\Q") + "\\E"));
    }

    /** The column's value of the record, a number where the column holds one. */
    private static Object key(AsnDCLogInfo oRecord, int iColumn)
    {
        switch (iColumn)
        {
            case AsnDCLogTableColumnEnum.DEVICEID:
                return Long.valueOf(oRecord.iDeviceId.longValue());
            case AsnDCLogTableColumnEnum.DEVICENAME:
                return StandInStore.text(oRecord.strDeviceName);
            case AsnDCLogTableColumnEnum.DEVICEIPADDRESS:
                return StandInStore.text(oRecord.strDeviceIPAddress);
            case AsnDCLogTableColumnEnum.DEVICETYPE:
                return StandInStore.text(oRecord.strDeviceType);
            case AsnDCLogTableColumnEnum.DEVICETYPEVERSION:
                return StandInStore.text(oRecord.strDeviceTypeVersion);
            case AsnDCLogTableColumnEnum.USERNAME:
                return StandInStore.text(oRecord.strUserName);
            case AsnDCLogTableColumnEnum.CLIENTIP:
                return StandInStore.text(oRecord.strClientIp);
            case AsnDCLogTableColumnEnum.DEVICEOPERATIONTYPE:
                return Long.valueOf(oRecord.oDeviceOperationType.value);
            case AsnDCLogTableColumnEnum.STARTTIME:
                return Long.valueOf(utc(oRecord.oStartTime));
            case AsnDCLogTableColumnEnum.ENDTIME:
                return Long.valueOf(utc(oRecord.oEndTime));
            case AsnDCLogTableColumnEnum.RESULT:
                return Long.valueOf(oRecord.oResult.value);
            case AsnDCLogTableColumnEnum.REASONID:
                return Long.valueOf(oRecord.iReasonId.longValue());
            case AsnDCLogTableColumnEnum.FILEPATH:
                return StandInStore.text(oRecord.strFilePath);
            default:
                return Long.valueOf(oRecord.iId.longValue());
        }
    }

    /**
     * The time of a message's calendar, whose fields hold the UTC clock (as the message decoder
     * hands it over), in milliseconds.
     */
    static long utc(Calendar oTime)
    {
        Calendar oUtc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        oUtc.clear();
        oUtc.set(oTime.get(Calendar.YEAR), oTime.get(Calendar.MONTH), oTime.get(Calendar.DAY_OF_MONTH),
            oTime.get(Calendar.HOUR_OF_DAY), oTime.get(Calendar.MINUTE), oTime.get(Calendar.SECOND));
        return oUtc.getTimeInMillis();
    }
}
