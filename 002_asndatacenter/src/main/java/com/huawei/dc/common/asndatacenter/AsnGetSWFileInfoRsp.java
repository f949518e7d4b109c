/*
 * Bundles an error-code record, the file info list oDevTypeFileInfoLst and a boolean flag into one
 * sequence that can be encoded, decoded, copied or printed. The flag is written last and read
 * last, after the two structured parts. print shows it as true or false on the final field line.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGetSWFileInfoRsp implements FStruct {

    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    public AsnSAMDevTypeFileInfoLst oDevTypeFileInfoLst = new AsnSAMDevTypeFileInfoLst();
    /**
     * Defaults to false on a new instance, so an unset flag is encoded as false.
     */
    public boolean bFinal;

    public AsnGetSWFileInfoRsp() {
    }

    public AsnGetSWFileInfoRsp(AsnGetSWFileInfoRsp arg) {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        oDevTypeFileInfoLst = new AsnSAMDevTypeFileInfoLst(arg.oDevTypeFileInfoLst);
        // The flag is a primitive copied by value, while both structured fields get new objects
        // from their copy constructors.
        bFinal = arg.bFinal;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        oDevTypeFileInfoLst.serialize(enc);
        enc.serializeBoolean(bFinal);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        oDevTypeFileInfoLst.deserialize(dec);
        // Must stay after the list read, since serialize writes the boolean after the list.
        bFinal = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDevTypeFileInfoLst = ");
        oDevTypeFileInfoLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bFinal = ");
        os.print(bFinal);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
