/*
 * Key and value pair held as two octet strings, encoded as a sequence with the key first and
 * decoded in that same order. print shows both fields by converting their bytes to text, and
 * toString captures that output as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsndetailedVersion implements FStruct {
    public byte [] strKeyname;
    public byte [] strValue;
    public AsndetailedVersion () {
    }

    /**
     * Deep copy of both arrays; a null strKeyname or strValue in arg throws NullPointerException
     * before the copy completes.
     */
    public AsndetailedVersion (AsndetailedVersion arg) {
        strKeyname = new byte [arg.strKeyname.length];
        System.arraycopy(arg.strKeyname, 0, strKeyname, 0, arg.strKeyname.length);
        strValue = new byte [arg.strValue.length];
        System.arraycopy(arg.strValue, 0, strValue, 0, arg.strValue.length);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        {
            enc.serializeOctetString(strKeyname);
        }
        {
            enc.serializeOctetString(strValue);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Each decoded array replaces its field outright, and nothing checks that either string is
     * non-empty.
     */
    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        {
            strKeyname = dec.deserializeOctetString();
        }
        {
            strValue = dec.deserializeOctetString();
        }
        dec.finishedBy(seq_nr);
    }

    public void print (PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strKeyname = ");
            os.print(FStruFormat.convertToString(strKeyname));
            os.println(',');
        }
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strValue = ");
            os.print(FStruFormat.convertToString(strValue));
            // The last field ends with a bare newline instead of a comma, so the closing brace
            // follows on its own line.
            os.println();
        }
        for(int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print (PrintStream os) {
        print(os, 0);
    }

    /**
     * The PrintStream is closed before the buffer is read so that everything written is flushed;
     * the bytes are turned into text with the platform's default charset.
     */
    @Override
    public String toString(){
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
