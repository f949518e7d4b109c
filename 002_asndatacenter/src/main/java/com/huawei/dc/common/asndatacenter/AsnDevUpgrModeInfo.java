/*
 * Pairs an AsnCheckUpgradeDevInfo structure with an optional upgrade-mode integer as one encoded
 * sequence. The nested structure is always written first; the mode follows inside an explicit tag
 * built from (2, 0) only when set, and decoding probes for that tag after reading the nested
 * structure. print and toString show the mode line only when it is present.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevUpgrModeInfo implements FStruct {

    public AsnCheckUpgradeDevInfo oCheckUpgradeDevInfo = new AsnCheckUpgradeDevInfo();
    /**
     * Null leaves the mode out of the encoding and out of the printed text.
     */
    public BigInteger iUpgradeMode = null;

    public AsnDevUpgrModeInfo() {
    }

    /**
     * The nested structure is rebuilt through its copy constructor; the mode BigInteger is shared,
     * which is harmless because BigInteger is immutable.
     */
    public AsnDevUpgrModeInfo(AsnDevUpgrModeInfo arg) {
        oCheckUpgradeDevInfo = new AsnCheckUpgradeDevInfo(arg.oCheckUpgradeDevInfo);
        iUpgradeMode = arg.iUpgradeMode;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oCheckUpgradeDevInfo.serialize(enc);
        if (null != iUpgradeMode) {
            int ex_id_iUpgradeMode = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iUpgradeMode);
            enc.finishedBy(ex_id_iUpgradeMode);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oCheckUpgradeDevInfo.deserialize(dec);
        // If the tag is not next, iUpgradeMode keeps its current value, null for a fresh object;
        // the nested structure has to be read first because it comes before the tag in the stream.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iUpgradeMode = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iUpgradeMode = dec.deserializeInteger();
            dec.finishedBy(ex_id_iUpgradeMode);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oCheckUpgradeDevInfo = ");
        oCheckUpgradeDevInfo.print(os, indent + 2);
        os.println(',');
        if (null != iUpgradeMode) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iUpgradeMode = ");
            os.print(iUpgradeMode);
            os.println();
        }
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
