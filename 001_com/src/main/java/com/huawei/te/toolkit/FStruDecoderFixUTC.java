package com.huawei.te.toolkit;

/**
 * The decoder that the toolkit builds from a reply's bytes: the same as the data center's,
 * UTCTime values coming back as calendars of the local zone holding the UTC fields.
 */
public class FStruDecoderFixUTC extends com.huawei.dc.common.asndatacenter.FStruDecoderFixUTC {

    public FStruDecoderFixUTC(byte[] arrData) {
        super(arrData);
    }
}
