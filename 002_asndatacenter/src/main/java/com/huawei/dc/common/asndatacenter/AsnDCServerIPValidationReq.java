/*
 * Carries one octet string in a single-field sequence and converts it to and from the encoded form
 * or indented text. The bytes pass through as raw octets in both directions, and print renders
 * them through FStruFormat.convertToString.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCServerIPValidationReq implements FStruct{
    /**
     * Raw bytes with no length or format check in this class; null until assigned or decoded.
     */
    public byte[] strServerIP;

    public AsnDCServerIPValidationReq(){

    }

    /**
     * Makes an independent copy of the bytes, so later changes to arg's array do not show here.
     * arg.strServerIP must be non-null, since its length is read.
     */
    public AsnDCServerIPValidationReq(AsnDCServerIPValidationReq arg){
        strServerIP = new byte[arg.strServerIP.length];
        System.arraycopy(arg.strServerIP,0,strServerIP,0,arg.strServerIP.length);

    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        int seq_nr = enc.serializeSequence();

        enc.serializeOctetString(strServerIP);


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
        // Replaces the array reference with the one the decoder returns instead of filling the old
        // array.
        strServerIP = dec.deserializeOctetString();

        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os,int indent){
        int ii;
        os.println("{ -- SEQUENCE --");

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("strServerIP = ");
        os.print(net.commustru.util.FStruFormat.convertToString(strServerIP));
        os.println();

        for(ii = 0;ii < indent;ii++){
            os.print(' ');
        }
        os.print('}');
    }

    public void print(java.io.PrintStream os){
        this.print(os,0);
    }

    /**
     * print writes into an in-memory stream; closing the PrintStream flushes it before the bytes
     * become a String.
     */
    public String toString(){
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
