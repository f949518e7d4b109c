/*
 * Holds a notification made of two flags, a type enum and a list of file update records, and
 * converts it to and from an encoded sequence or indented text. All four fields are mandatory, so
 * serialize and deserialize walk them in the same fixed order with no presence checks. The enum
 * and the list are created at construction, and deserialize decodes into those existing objects.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCSAMChangeNotify implements FStruct{
    public boolean bisLast;

    public boolean bisCanceled;

    /**
     * Starts at value 0, its class's SAMIMPORT constant, until set or decoded.
     */
    public AsnDCSAMNotifyTypeEnum enNotifyType = new AsnDCSAMNotifyTypeEnum();

    public AsnSAMFileUpdateInfoLst oSAMFileInfoLst = new AsnSAMFileUpdateInfoLst();

    public AsnDCSAMChangeNotify(){

    }

    /**
     * The booleans are copied by value; the enum and the list are rebuilt through their copy
     * constructors.
     */
    public AsnDCSAMChangeNotify(AsnDCSAMChangeNotify arg){
        bisLast = arg.bisLast;

        bisCanceled = arg.bisCanceled;

        enNotifyType = new AsnDCSAMNotifyTypeEnum(arg.enNotifyType);

        oSAMFileInfoLst = new AsnSAMFileUpdateInfoLst(arg.oSAMFileInfoLst);

    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        int seq_nr = enc.serializeSequence();

        enc.serializeBoolean(bisLast);

        enc.serializeBoolean(bisCanceled);

        enNotifyType.serialize(enc);

        oSAMFileInfoLst.serialize(enc);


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
        // The read order must mirror serialize: bisLast, bisCanceled, enNotifyType,
        // oSAMFileInfoLst.
        bisLast = dec.deserializeBoolean();

        bisCanceled = dec.deserializeBoolean();

        enNotifyType.deserialize(dec);

        oSAMFileInfoLst.deserialize(dec);

        dec.finishedBy(seq_nr);
    }

    /**
     * Booleans print as true or false, for example '  bisLast = true,' at indent 0. The nested
     * list is given indent+2 so its lines line up.
     */
    public void print(java.io.PrintStream os,int indent){
        int ii;
        os.println("{ -- SEQUENCE --");

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("bisLast = ");
        os.print(bisLast);
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("bisCanceled = ");
        os.print(bisCanceled);
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("enNotifyType = ");
        enNotifyType.print(os,indent + 2);
        os.println(',');

        for(ii = 0;ii < indent + 2;ii++){
            os.print(' ');
        }
        os.print("oSAMFileInfoLst = ");
        oSAMFileInfoLst.print(os,indent + 2);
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
