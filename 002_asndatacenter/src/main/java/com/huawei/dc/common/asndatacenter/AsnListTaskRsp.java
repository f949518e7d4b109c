/*
 * Groups an error-info block, a boolean and an AsnListTask list into one fstru SEQUENCE. serialize
 * and deserialize handle the three parts in the same fixed order, and changing one order without
 * the other breaks decoding. print writes each field by name at indent + 2, one per line, and
 * toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnListTaskRsp implements FStruct
{
     /**
      * Both object fields start non-null, and serialize, deserialize and print use them without a
      * null check.
      */
     public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
     public boolean bIsLastInfo;
     public AsnListTask oAsnListTask = new AsnListTask();

     public AsnListTaskRsp() {}

     /**
      * This builds new error-info and list objects, but the new list still shares its AsnTaskInfo
      * elements with arg.
      */
     public AsnListTaskRsp(AsnListTaskRsp arg)
    {
              this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
              this.bIsLastInfo = arg.bIsLastInfo;
              this.oAsnListTask = new AsnListTask(arg.oAsnListTask);
    }

     public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
         enc.serializeBoolean(this.bIsLastInfo);
        oAsnListTask.serialize(enc);
        enc.finishedBy(seq_nr);
    }

     public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        this.bIsLastInfo = dec.deserializeBoolean();
        // The tasks are decoded into the existing list, so a reused response appends them after
        // any tasks it already holds.
        oAsnListTask.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

     public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for(int ii = 0;ii < (indent + 2);ii++){
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os,indent + 2);
        os.println(',');
        for(int ii = 0;ii < (indent + 2);ii++){
            os.print(' ');
        }
        os.print("bIsLastInfo = ");
        os.print(bIsLastInfo);
        os.println(',');
        for(int ii = 0;ii < (indent + 2);ii++){
            os.print(' ');
        }
        os.print("oAsnListTask = ");
        oAsnListTask.print(os,indent + 2);
        os.println();
        for(int ii = 0;ii < indent;ii++){
            os.print(' ');
        }
        os.print('}');
    }

     public void print(PrintStream os)
    {
        print(os,0);
    }

     public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
