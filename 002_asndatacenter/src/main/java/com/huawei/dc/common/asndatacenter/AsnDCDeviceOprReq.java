/*
 * Holds one device operation request and converts it to and from an encoded SEQUENCE: a device id,
 * an optional reboot flag, a reboot type and an optional scheduled time. serialize and deserialize
 * walk the fields in the same order. Optional parts are marked by state: _bReboot says whether
 * bReboot is present, and a null scheduledReboot means there is no time. print renders the same
 * fields and skips absent ones, and toString reuses print.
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

/**
 * Device Operation Request.
 *
 */
public class AsnDCDeviceOprReq implements FStruct {
    /**
     * Device Identifier.
     *
     */
    public BigInteger iDevId;
    public boolean bReboot;
    /**
     * Presence flag for bReboot. Only when it is true is bReboot written or printed, and
     * deserialize sets it when the element is found.
     */
    public boolean _bReboot = false;
    public AsnDCRebootTypeEnum rebootType;
    public Calendar scheduledReboot;

    /**
     * Creates a new uninitalized value of AsnDCDeviceOprReq.
     */
    public AsnDCDeviceOprReq() {
        // rebootType is always created, so serialize and print can call it without a null check.
        // scheduledReboot starts null, which means absent.
        rebootType = new AsnDCRebootTypeEnum();
        scheduledReboot = null;
    }

    /**
     * Creates a new value of AsnDCDeviceOprReq and initializes its contents.
     *
     * @param arg the AsnDCDeviceOprReq to copy from.
     */
    public AsnDCDeviceOprReq(AsnDCDeviceOprReq arg) {
        iDevId = arg.iDevId;
        _bReboot = arg._bReboot;
        bReboot = arg.bReboot;
        rebootType = new AsnDCRebootTypeEnum(arg.rebootType);
        if (arg.scheduledReboot != null) {
            // The Calendar is cloned so that later changes to the source's time do not reach this
            // copy. When the source has no time, this field stays null.
            scheduledReboot = (Calendar) arg.scheduledReboot.clone();
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevId);
        // Leaving the boolean out when _bReboot is false keeps the encoding in step with
        // deserialize, which reads it only if the next element is not reported optional.
        if (_bReboot) {
            enc.serializeBoolean(bReboot);
        }
        rebootType.serialize(enc);
        if (scheduledReboot != null) {
            enc.serializeUTCTime(scheduledReboot);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDevId = dec.deserializeInteger();
        // When isNextOptional returns true, the boolean is skipped, and bReboot and _bReboot keep
        // whatever they held before this call.
        if (!dec.isNextOptional(Decoder.buildTag(0, 1))) {
            // _bReboot true means the element is present, false means it is not
            // present and the default value is used
            bReboot = dec.deserializeBoolean();
            _bReboot = true;
        }
        rebootType.deserialize(dec);
        if (!dec.isNextOptional(Decoder.buildTag(0, 23))) {
            scheduledReboot = new GregorianCalendar();
            scheduledReboot = dec.deserializeUTCTime();
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iDevId = ");
            // iDevId must be non-null here, because calling toString on null throws
            // NullPointerException.
            os.print(iDevId.toString());
            os.println(',');
        }
        if (_bReboot) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("bReboot = ");
            os.print(bReboot);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("rebootType = ");
            rebootType.print(os, indent + 2);
            os.println(',');
        }
        if (scheduledReboot != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("scheduledReboot = ");
            os.print(scheduledReboot.getTime().toString());
            os.println();
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
