/*
 * A Vector of AsnDCRollBackOperationInfo records that is encoded as a sequence-of. serialize
 * writes the elements in vector order inside one open sequence-of. deserialize keeps decoding
 * elements until the decoder reports that sequence-of finished. Elements are stored as raw Objects
 * and cast on use, so any other element type causes a ClassCastException in these methods.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCRollBackOperationInfoLst extends java.util.Vector
        implements FStruct{

    public AsnDCRollBackOperationInfoLst(){

    }

    /**
     * Adds arg's element references rather than copies, so both lists share the same element
     * objects.
     */
    public AsnDCRollBackOperationInfoLst(AsnDCRollBackOperationInfoLst arg){
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()){
            addElement((AsnDCRollBackOperationInfo)e.nextElement());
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
            ((AsnDCRollBackOperationInfo)e.nextElement())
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
        // finishedBy serves as the loop test. Decoded elements are appended after any elements the
        // vector already holds.
        while(!dec.finishedBy(seq_of_nr)){
            AsnDCRollBackOperationInfo tmp = new AsnDCRollBackOperationInfo();
            tmp.deserialize(dec);
            this.addElement(tmp);
        }
    }

    /**
     * Example with two elements at indent 0: '{ -- SEQUENCE OF --', '  {...},', '  {...}', '}'. An
     * empty list prints the header line and then '}' alone.
     */
    public void print(java.io.PrintStream os,int indent){
        int ii;
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while(e.hasMoreElements()){
            // nonePrinted keeps the comma off the first element, so commas appear only between
            // elements.
            if(!nonePrinted){
                os.println(',');
            }
            nonePrinted = false;
            for(ii = 0;ii < indent + 2;ii++){
                os.print(' ');
            }
            ((AsnDCRollBackOperationInfo)e.nextElement())
                    .print(os,indent + 2);
            // Only the last element gets a plain newline, which puts the closing brace on its own
            // line.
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
