/*
 * A Vector of AsnDCRollBackDevice records that is encoded as a sequence-of. serialize writes each
 * record in vector order inside one open sequence-of, and deserialize decodes records until the
 * decoder reports the end. Elements are raw Objects cast on use, so a wrongly typed element throws
 * ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCRollBackReq extends java.util.Vector implements FStruct{

    public AsnDCRollBackReq(){

    }

    /**
     * Copies only the references, so both vectors hold the same AsnDCRollBackDevice objects;
     * changing a record through one is visible in the other.
     */
    public AsnDCRollBackReq(AsnDCRollBackReq arg){
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()){
            addElement((AsnDCRollBackDevice)e.nextElement());
        }
    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while(e.hasMoreElements()){
            ((AsnDCRollBackDevice)e.nextElement())
                    .serialize(enc);
        }

        enc.finishedBy(seq_of_nr);
    }

    /*
     * DECODE implementation
     * @param dec Decoder to use
     * @exception FStruException Thrown on decoding error
     */
    public void deserialize(net.commustru.fstru.Decoder dec)
            throws net.commustru.fstru.FStruException{
        int seq_of_nr = dec.deserializeSequenceOf();
        // Each pass decodes one full record, including its optional parts, then appends it after
        // any existing elements.
        while(!dec.finishedBy(seq_of_nr)){
            AsnDCRollBackDevice tmp = new AsnDCRollBackDevice();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    /**
     * Prints the elements at indent+2, separated by a comma and newline. An empty vector prints
     * the header line followed directly by '}'.
     */
    public void print(java.io.PrintStream os,int indent){
        int ii;
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while(e.hasMoreElements()){
            if(!nonePrinted){
                os.println(',');
            }
            nonePrinted = false;
            for(ii = 0;ii < indent + 2;ii++){
                os.print(' ');
            }
            ((AsnDCRollBackDevice)e.nextElement())
                    .print(os,indent + 2);
            if(!e.hasMoreElements()){
                os.println();
            }
        }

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
