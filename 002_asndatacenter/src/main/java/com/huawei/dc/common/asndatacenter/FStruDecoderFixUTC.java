package com.huawei.dc.common.asndatacenter;

import java.util.Calendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.FStruException;

/**
 * The decoder built from a message body received from the server.
 * The program keeps UTC times as calendars of the local zone whose fields hold the UTC
 * clock (it shifts them with DCTimeDateUtil.switchToGMTCalendar before sending and
 * switchToLocalCalendar after receiving), and the encoder writes those fields as they
 * stand. A UTCTime is therefore handed back the same way: a calendar of the local zone
 * holding the UTC fields that were sent, not the instant in a UTC calendar.
 */
public class FStruDecoderFixUTC extends Decoder {

    public FStruDecoderFixUTC(byte[] arrData) {
        super(arrData);
    }

    public Calendar deserializeUTCTime() throws FStruException {
        Calendar oUTC = super.deserializeUTCTime();
        Calendar oFixed = Calendar.getInstance();
        oFixed.clear();
        oFixed.set(oUTC.get(Calendar.YEAR), oUTC.get(Calendar.MONTH), oUTC.get(Calendar.DAY_OF_MONTH),
                oUTC.get(Calendar.HOUR_OF_DAY), oUTC.get(Calendar.MINUTE), oUTC.get(Calendar.SECOND));
        return oFixed;
    }
}
