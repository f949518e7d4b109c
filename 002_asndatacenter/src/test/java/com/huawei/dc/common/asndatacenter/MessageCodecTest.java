/*
 * Round-trips an AsnLoadSWOpInfo through the encoder and FStruDecoderFixUTC under a non-UTC
 * default zone. The message holds one file entry with most fields filled and one with only the
 * required fields, so both present and omitted optional fields are covered. One test compares the
 * decoded message with the sent one, including the start time's hour; the other cuts the encoded
 * body short and expects decoding to fail.
 */
package com.huawei.dc.common.asndatacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A message body encoded as the program sends it and read back as
 * BaseCommManager.decodeAsn1Data reads a reply: new FStruDecoderFixUTC(bytes), then deserialize.
 */
public class MessageCodecTest {

    /**
     * The default zone before setUp; tearDown restores it so that the changed zone does not affect
     * other tests in the same JVM.
     */
    private TimeZone oldZone;

    // A zone away from UTC, so that a time coming back as another instant shows.
    @Before
    public void setUp() {
        oldZone = TimeZone.getDefault();
        // Asia/Shanghai is eight hours ahead of UTC, so a start time returned shifted by the zone
        // would move 23:30 to 07:30 on the next day and fail the hour check.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(oldZone);
    }

    private static AsnLoadSWOpInfo message() {
        AsnLoadFileInfo oFull = new AsnLoadFileInfo();
        oFull.strFileName = "V100R002.bin".getBytes();
        oFull.iContentType = BigInteger.valueOf(3);
        oFull.oStartTime = Calendar.getInstance();
        oFull.oStartTime.clear();
        // A late-evening hour, so that any shift by the zone offset also changes the date and the
        // hour check catches it.
        oFull.oStartTime.set(2024, Calendar.MARCH, 5, 23, 30, 15);
        oFull.enResult = new AsnTaskResultEnum(AsnTaskResultEnum.PARTICALSUCCESS);
        oFull.oErrorInfo = new AsnDCErrorCodeInfo();
        // A negative value, so the signed INTEGER encoding is exercised.
        oFull.oErrorInfo.iErrorNo = BigInteger.valueOf(-996147201L);
        // Includes a zero byte and 0xFF, so non-text octets must pass through unchanged.
        oFull.oErrorInfo.strResult = new byte[] {0, (byte) 0xFF, 'x'};
        oFull.oErrorInfo.oResultType = new AsnResultType(AsnResultType.SHOWDETAILS);
        oFull.iDevId = BigInteger.valueOf(40000);

        // Only the file name and content type are set; the fields left null, such as oErrorInfo,
        // must be absent again after decoding.
        AsnLoadFileInfo oBare = new AsnLoadFileInfo();
        oBare.strFileName = new byte[0];
        oBare.iContentType = BigInteger.ZERO;

        AsnLoadSWOpInfo oMsg = new AsnLoadSWOpInfo();
        oMsg.oLoadFileLst.add(oFull);
        oMsg.oLoadFileLst.add(oBare);
        oMsg.iFtpType = BigInteger.ONE;
        oMsg._bAutoDelImage = true;
        oMsg.bAutoDelImage = true;
        return oMsg;
    }

    private static byte[] encode(AsnLoadSWOpInfo oMsg) throws FStruException {
        FStruEncoder enc = new FStruEncoder();
        oMsg.serialize(enc);
        enc.finish();
        return enc.toByteArray();
    }

    @Test
    public void bodyComesBackEqual() throws Exception {
        AsnLoadSWOpInfo oSent = message();
        AsnLoadSWOpInfo oRecv = new AsnLoadSWOpInfo();
        oRecv.deserialize(new FStruDecoderFixUTC(encode(oSent)));

        // The lists are compared through toString, which prints every field, so any value that
        // changes in transit shows up as a text difference.
        assertEquals(oSent.oLoadFileLst.toString(), oRecv.oLoadFileLst.toString());
        assertEquals(oSent.iFtpType, oRecv.iFtpType);
        assertEquals(true, oRecv.bAutoDelImage);
        AsnLoadFileInfo oFile = (AsnLoadFileInfo) oRecv.oLoadFileLst.get(0);
        // The hour must come back as 23, the value that was set, which checks the local-zone
        // handling of FStruDecoderFixUTC.
        assertEquals(23, oFile.oStartTime.get(Calendar.HOUR_OF_DAY));
        assertNull(oFile.oEndTime);
        assertNull(((AsnLoadFileInfo) oRecv.oLoadFileLst.get(1)).oErrorInfo);
    }

    @Test(expected = FStruException.class)
    public void cutBodyThrows() throws Exception {
        // The last four bytes are removed, so the body is incomplete; deserialize is expected to
        // throw FStruException rather than return partly filled data.
        byte[] arrBody = encode(message());
        new AsnLoadSWOpInfo().deserialize(new FStruDecoderFixUTC(Arrays.copyOf(arrBody, arrBody.length - 4)));
    }
}
