/*
 * Carries a reply record: a task id, a task resource, a progress number, error info, a status, a
 * result and an optional status enum. It converts the record to and from an encoded sequence or
 * indented text. Six fields are always present and are written and read in one fixed order; only
 * oSWDLStatus may be absent. Every sub-object except the two BigIntegers and oSWDLStatus is
 * created at construction, so deserialize decodes into existing instances. The copy constructor,
 * serialize, deserialize and print must keep the same field order when fields are added.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCRollBackDeviceRsp implements FStruct{
    public java.math.BigInteger iTaskId;

    /**
     * Created eagerly, like oErrorNo, oStatus and enResult, so deserialize decodes into these
     * instances and print never meets null for them.
     */
    public AsnTaskResource oAsnTaskResource = new AsnTaskResource();

    /**
     * Null after the no-arg constructor; it must be assigned before print, which calls toString on
     * it, just as for iTaskId.
     */
    public java.math.BigInteger iResourceProgress;

    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();

    public AsnStatusEnum oStatus = new AsnStatusEnum();

    public AsnTaskResultEnum enResult = new AsnTaskResultEnum();

    /**
     * Optional trailing field: null means it is omitted from the encoding and from the printed
     * text.
     */
    public AsnDCSWDLStatusEnum oSWDLStatus = null;

    public AsnDCRollBackDeviceRsp(){

    }

    /**
     * The two BigIntegers are shared since they are immutable. Each sub-object is rebuilt with its
     * copy constructor, and oSWDLStatus is copied only when arg has one.
     */
    public AsnDCRollBackDeviceRsp(AsnDCRollBackDeviceRsp arg){
        iTaskId = arg.iTaskId;

        oAsnTaskResource = new AsnTaskResource(arg.oAsnTaskResource);

        iResourceProgress = arg.iResourceProgress;

        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);

        oStatus = new AsnStatusEnum(arg.oStatus);

        enResult = new AsnTaskResultEnum(arg.enResult);

        if(arg.oSWDLStatus != null){
            oSWDLStatus = new AsnDCSWDLStatusEnum(arg.oSWDLStatus);
        }

    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        // The sequence opened here is closed by finishedBy after the optional field, so every
        // field sits inside it.
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iTaskId);

        oAsnTaskResource.serialize(enc);

        enc.serializeInteger(iResourceProgress);

        oErrorNo.serialize(enc);

        oStatus.serialize(enc);

        enResult.serialize(enc);

        if(oSWDLStatus != null){
            oSWDLStatus.serialize(enc);
        }


        enc.finishedBy(seq_nr);
    }

    /*
     * DECODE implementation
     * @param dec Decoder to use
     * @exception FStruException Thrown on decoding error
     */
    public void deserialize(net.commustru.fstru.Decoder dec)
            throws net.commustru.fstru.FStruException{
        int seq_nr = dec.deserializeSequence();
        iTaskId = dec.deserializeInteger();

        oAsnTaskResource.deserialize(dec);

        iResourceProgress = dec.deserializeInteger();

        oErrorNo.deserialize(dec);

        oStatus.deserialize(dec);

        enResult.deserialize(dec);

        // Uses the same (0,10) tag check as the optional enum in the device record. A new status
        // enum is decoded only when isNextOptional returns false.
        if(!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(0,10))){
            oSWDLStatus = new AsnDCSWDLStatusEnum();
            oSWDLStatus.deserialize(dec);
        }

        dec.finishedBy(seq_nr);
    }

    /**
     * Each mandatory field line ends with a comma. oSWDLStatus, if present, ends its line without
     * one; if it is absent, the enResult line keeps its comma before the closing brace.
     */
    public void print(java.io.PrintStream os,int indent){
        int ii;
        os.println("{ -- SEQUENCE --");

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("iTaskId = ");
        os.print(iTaskId.toString());
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("oAsnTaskResource = ");
        oAsnTaskResource.print(os,indent + 2);
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("iResourceProgress = ");
        os.print(iResourceProgress.toString());
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("oErrorNo = ");
        oErrorNo.print(os,indent + 2);
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("oStatus = ");
        oStatus.print(os,indent + 2);
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("enResult = ");
        enResult.print(os,indent + 2);
        os.println(',');

        if(oSWDLStatus != null){
            for(ii = 0;ii < indent + 2;ii++){
                os.print(' ');
            }
            os.print("oSWDLStatus = ");
            oSWDLStatus.print(os,indent + 2);
            os.println();
        }


        for(ii = 0;ii < indent;ii++){
            os.print(' ');
        }
        os.print('}');
    }

    public void print(java.io.PrintStream os){
        this.print(os,0);
    }

    /**
     * Renders through print into an in-memory stream. Closing the PrintStream flushes it before
     * the bytes become a String in the platform default charset.
     */
    public String toString(){
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
