/*
 * Holds the criteria of a log query: client id, device id list, sort column, six byte-string
 * filters, operation type, optional start time, result filter, optional end time, and two range
 * flags. serialize and deserialize walk these fields in one fixed order inside a single ASN.1
 * SEQUENCE. The nested list and enum objects read from and write to the same Encoder or Decoder.
 * The two times are the only optional fields. print writes the fields as indented lines, and
 * toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCLogFilterCriteriaReq implements FStruct {

    public BigInteger iClientId;

    /**
     * The list and enum fields start as fresh objects, so serialize and print find them non-null.
     * deserialize fills these existing objects in place rather than replacing them.
     */
    public AsnDCIntegerLst oDeviceIdLst = new AsnDCIntegerLst();

    public AsnDCLogTableColumnEnum sortColumnNumber = new AsnDCLogTableColumnEnum();

    /**
     * None of the six byte-array filters is checked for null. serialize always writes them and the
     * copy constructor reads their lengths, so all six must be set (empty arrays are allowed)
     * before either runs.
     */
    public byte[] strdeviceTypeName;

    public byte[] strdeviceTypeVersionName;

    public byte[] strUserName;

    public byte[] strClientIp;

    public byte[] strDeviceName;

    public byte[] strDeviceIPAddress;

    public AsnDCDeviceOperationEnum oDeviceOperationType = new AsnDCDeviceOperationEnum();

    public Calendar oStartTime = null;

    public AsnDCDeviceOpertionResultEnum oResult = new AsnDCDeviceOpertionResultEnum();

    public Calendar oEndTime = null;

    public AsnDCLogFilterRangeEnum eTheFirstLog = new AsnDCLogFilterRangeEnum();

    public AsnDCLogFilterRangeEnum eTheLastLog = new AsnDCLogFilterRangeEnum();

    public AsnDCLogFilterCriteriaReq() {
    }

    /**
     * The byte arrays are copied, the calendars are cloned, and the list and enums are rebuilt
     * through their own copy constructors. iClientId is shared, since BigInteger cannot change. A
     * null filter array in arg throws NullPointerException.
     */
    public AsnDCLogFilterCriteriaReq(AsnDCLogFilterCriteriaReq arg) {
        iClientId = arg.iClientId;
        oDeviceIdLst = new AsnDCIntegerLst(arg.oDeviceIdLst);
        sortColumnNumber = new AsnDCLogTableColumnEnum(arg.sortColumnNumber);
        strdeviceTypeName = new byte[arg.strdeviceTypeName.length];
        System.arraycopy(arg.strdeviceTypeName,0,strdeviceTypeName,0,arg.strdeviceTypeName.length);
        strdeviceTypeVersionName = new byte[arg.strdeviceTypeVersionName.length];
        System.arraycopy(arg.strdeviceTypeVersionName,0,strdeviceTypeVersionName,0,arg.strdeviceTypeVersionName.length);
        strUserName = new byte[arg.strUserName.length];
        System.arraycopy(arg.strUserName,0,strUserName,0,arg.strUserName.length);
        strClientIp = new byte[arg.strClientIp.length];
        System.arraycopy(arg.strClientIp,0,strClientIp,0,arg.strClientIp.length);
        strDeviceName = new byte[arg.strDeviceName.length];
        System.arraycopy(arg.strDeviceName,0,strDeviceName,0,arg.strDeviceName.length);
        strDeviceIPAddress = new byte[arg.strDeviceIPAddress.length];
        System.arraycopy(arg.strDeviceIPAddress,0,strDeviceIPAddress,0,arg.strDeviceIPAddress.length);
        oDeviceOperationType = new AsnDCDeviceOperationEnum(arg.oDeviceOperationType);
        if ( arg.oStartTime != null ) {
            oStartTime = (Calendar)arg.oStartTime.clone();
        }
        oResult = new AsnDCDeviceOpertionResultEnum(arg.oResult);
        if ( arg.oEndTime != null ) {
            oEndTime = (Calendar)arg.oEndTime.clone();
        }
        eTheFirstLog = new AsnDCLogFilterRangeEnum(arg.eTheFirstLog);
        eTheLastLog = new AsnDCLogFilterRangeEnum(arg.eTheLastLog);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iClientId);
        oDeviceIdLst.serialize(enc);
        sortColumnNumber.serialize(enc);
        // These six strings carry no tags of their own, so the decoder tells them apart only by
        // position, and deserialize must read them in exactly this order.
        enc.serializeOctetString(strdeviceTypeName);
        enc.serializeOctetString(strdeviceTypeVersionName);
        enc.serializeOctetString(strUserName);
        enc.serializeOctetString(strClientIp);
        enc.serializeOctetString(strDeviceName);
        enc.serializeOctetString(strDeviceIPAddress);
        oDeviceOperationType.serialize(enc);
        // A null time is left out of the encoding. Because oResult sits between the two times,
        // each time is looked for at its own position even though both are checked against the
        // same tag.
        if ( oStartTime != null ) {
            enc.serializeUTCTime(oStartTime);
        }
        oResult.serialize(enc);
        if ( oEndTime != null ) {
            enc.serializeUTCTime(oEndTime);
        }
        eTheFirstLog.serialize(enc);
        eTheLastLog.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iClientId = dec.deserializeInteger();
        oDeviceIdLst.deserialize(dec);
        sortColumnNumber.deserialize(dec);
        strdeviceTypeName = dec.deserializeOctetString();
        strdeviceTypeVersionName = dec.deserializeOctetString();
        strUserName = dec.deserializeOctetString();
        strClientIp = dec.deserializeOctetString();
        strDeviceName = dec.deserializeOctetString();
        strDeviceIPAddress = dec.deserializeOctetString();
        oDeviceOperationType.deserialize(dec);
        // Example: oStartTime is null and oEndTime is set. Nothing precedes oResult, so this check
        // reads no time and oStartTime stays null. oResult then decodes, and the second check
        // finds the end time.
        if ( ! dec.isNextOptional(Decoder.buildTag(0,23)) ) {
            oStartTime = new GregorianCalendar();
            oStartTime = dec.deserializeUTCTime();
        }
        oResult.deserialize(dec);
        if ( ! dec.isNextOptional(Decoder.buildTag(0,23)) ) {
            oEndTime = new GregorianCalendar();
            oEndTime = dec.deserializeUTCTime();
        }
        eTheFirstLog.deserialize(dec);
        eTheLastLog.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * print throws NullPointerException if iClientId is null. Any filter array is passed to
     * FStruFormat.convertToString.
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("iClientId = ");
        os.print(iClientId.toString());
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("oDeviceIdLst = ");
        oDeviceIdLst.print(os,indent + 2);
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("sortColumnNumber = ");
        sortColumnNumber.print(os,indent + 2);
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("strdeviceTypeName = ");
        os.print(FStruFormat.convertToString(strdeviceTypeName));
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("strdeviceTypeVersionName = ");
        os.print(FStruFormat.convertToString(strdeviceTypeVersionName));
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("strUserName = ");
        os.print(FStruFormat.convertToString(strUserName));
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("strClientIp = ");
        os.print(FStruFormat.convertToString(strClientIp));
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("strDeviceName = ");
        os.print(FStruFormat.convertToString(strDeviceName));
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("strDeviceIPAddress = ");
        os.print(FStruFormat.convertToString(strDeviceIPAddress));
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("oDeviceOperationType = ");
        oDeviceOperationType.print(os,indent + 2);
        os.println(',');
        if ( oStartTime != null ) {
            for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
            os.print("oStartTime = ");
            // getTime converts the calendar to a Date, and Date.toString formats it in the JVM's
            // default time zone.
            os.print(oStartTime.getTime().toString());
            os.println(',');
        }
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("oResult = ");
        oResult.print(os,indent + 2);
        os.println(',');
        if ( oEndTime != null ) {
            for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
            os.print("oEndTime = ");
            os.print(oEndTime.getTime().toString());
            os.println(',');
        }
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("eTheFirstLog = ");
        eTheFirstLog.print(os,indent + 2);
        os.println(',');
        for ( int ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("eTheLastLog = ");
        eTheLastLog.print(os,indent + 2);
        os.println();
        for ( int ii = 0; ii < indent; ii++ ) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        this.print(os,0);
    }

    /**
     * The text is collected in memory. Closing the PrintStream flushes it before the buffer is
     * turned into a String with the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
