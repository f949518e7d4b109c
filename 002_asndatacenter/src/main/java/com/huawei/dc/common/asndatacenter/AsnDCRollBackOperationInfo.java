/*
 * Pairs two BigInteger numbers, iDevId and iContentType, and converts them to and from a
 * two-integer encoded sequence or indented text. serialize and deserialize both handle iDevId
 * before iContentType, so the two sides must keep that order.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCRollBackOperationInfo implements FStruct{
    public java.math.BigInteger iDevId;

    public java.math.BigInteger iContentType;

    public AsnDCRollBackOperationInfo(){

    }

    /**
     * Sharing the references is enough, since both fields are immutable BigIntegers.
     */
    public AsnDCRollBackOperationInfo(AsnDCRollBackOperationInfo arg){
        iDevId = arg.iDevId;

        iContentType = arg.iContentType;

    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iDevId);

        enc.serializeInteger(iContentType);


        enc.finishedBy(seq_nr);
    }

    /*
     * DECODE implementation
     * @param dec Decoder to use
     * @exception FStruException Thrown on decoding error
     */
    public void deserialize(net.commustru.fstru.Decoder dec)
            throws net.commustru.fstru.FStruException{
        // Overwrites both fields from the decoder; finishedBy then closes the sequence opened on
        // the first line.
        int seq_nr = dec.deserializeSequence();
        iDevId = dec.deserializeInteger();

        iContentType = dec.deserializeInteger();

        dec.finishedBy(seq_nr);
    }

    /**
     * Example at indent 0 with iDevId 3 and iContentType 1: '{ -- SEQUENCE --', '  iDevId = 3,', '
     * iContentType = 1', '}'. Both fields must be set, since toString is called on each.
     */
    public void print(java.io.PrintStream os,int indent){
        int ii;
        os.println("{ -- SEQUENCE --");

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("iDevId = ");
        os.print(iDevId.toString());
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("iContentType = ");
        os.print(iContentType.toString());
        os.println();

        for(ii = 0;ii < indent;ii++){
            os.print(' ');
        }
        os.print('}');
    }

    public void print(java.io.PrintStream os){
        this.print(os,0);
    }

    public String toString(){
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
