/*
 * Version record made of two octet strings, a device version and a patch version. It is encoded as
 * a two-field sequence and decoded back in the same order. Both fields start null until the caller
 * or deserialize fills them, and toString returns the same text that print writes at indent zero.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnVerInfo implements FStruct {
    public byte [] strDevVersion;
    public byte [] strDevPatchVersion;
    public AsnVerInfo () {
    }

    /**
     * Copies both byte arrays, so the new object shares no buffers with arg; both arrays in arg
     * must be non-null.
     */
    public AsnVerInfo (AsnVerInfo arg) {
        strDevVersion = new byte [arg.strDevVersion.length];
        System.arraycopy(arg.strDevVersion, 0, strDevVersion, 0, arg.strDevVersion.length);
        strDevPatchVersion = new byte [arg.strDevPatchVersion.length];
        System.arraycopy(arg.strDevPatchVersion, 0, strDevPatchVersion, 0, arg.strDevPatchVersion.length);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        {
            enc.serializeOctetString(strDevVersion);
        }
        {
            enc.serializeOctetString(strDevPatchVersion);
        }
        // The handle returned by serializeSequence must be passed back here to close the sequence
        // opened above.
        enc.finishedBy(seq_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        {
            strDevVersion = dec.deserializeOctetString();
        }
        {
            strDevPatchVersion = dec.deserializeOctetString();
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * At indent 2 the fields start at column 4 and the closing brace at column 2, for example "{
     * -- SEQUENCE --", "    strDevVersion = ...,", "    strDevPatchVersion = ...", "  }". The
     * opening line gets no indent because the caller has already written "name = " on the current
     * line.
     */
    public void print (PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strDevVersion = ");
            os.print(FStruFormat.convertToString(strDevVersion));
            os.println(',');
        }
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strDevPatchVersion = ");
            os.print(FStruFormat.convertToString(strDevPatchVersion));
            os.println();
        }
        for(int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print (PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString(){
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
