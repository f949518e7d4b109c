/*
 * Carries a device id as a BigInteger, a boolean flag and an optional AsnLoadFileInfo, encoded as
 * one fstru SEQUENCE. The optional member is written only when it is non-null. On decode it is
 * read only when the decoder's optional check on its tag allows it, and otherwise it stays null on
 * a new object. The copy constructor and print follow the same presence rule and skip the member
 * when it is null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnLoadDataOpInfo implements FStruct
{
     public java.math.BigInteger iDeviceId;
     public boolean bIsDefault;
     /**
      * Null means the member is absent; a non-null value is always encoded and printed.
      */
     public AsnLoadFileInfo oLoadOpInfo = null;

     public AsnLoadDataOpInfo() {}

     public AsnLoadDataOpInfo(AsnLoadDataOpInfo arg)
    {
              // The BigInteger reference is shared with arg, while a present optional member is
              // copied through its own copy constructor.
              this.iDeviceId = arg.iDeviceId;
              this.bIsDefault = arg.bIsDefault;
              if(arg.oLoadOpInfo != null) {
            	  this.oLoadOpInfo = new AsnLoadFileInfo(arg.oLoadOpInfo);
              }
    }

     public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
         enc.serializeInteger(this.iDeviceId);
         enc.serializeBoolean(this.bIsDefault);
        if(this.oLoadOpInfo != null) {
        	oLoadOpInfo.serialize(enc);
        }
        enc.finishedBy(seq_nr);
    }

     public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        this.iDeviceId = dec.deserializeInteger();
        this.bIsDefault = dec.deserializeBoolean();
        // When isNextOptional for this tag returns false, the member is decoded into a new object.
        // When it returns true, nothing is read and oLoadOpInfo keeps its prior value, which is
        // null on a freshly built object.
        if(!(dec.isNextOptional(Decoder.buildTag(0,0x0010)))) {
        	oLoadOpInfo = new AsnLoadFileInfo();
	        oLoadOpInfo.deserialize(dec);
        }
        dec.finishedBy(seq_nr);
    }

     public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for(int ii = 0;ii < (indent + 2);ii++){
            os.print(' ');
        }
        os.print("iDeviceId = ");
        os.print(iDeviceId.toString());
        os.println(',');
        for(int ii = 0;ii < (indent + 2);ii++){
            os.print(' ');
        }
        os.print("bIsDefault = ");
        os.print(bIsDefault);
        os.println(',');
        if(oLoadOpInfo != null)
        {
	        for(int ii = 0;ii < (indent + 2);ii++){
	            os.print(' ');
	        }
	        os.print("oLoadOpInfo = ");
	        oLoadOpInfo.print(os,indent + 2);
	        os.println();
        }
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
