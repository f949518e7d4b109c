/*
 * Holds a task id, a list of device ids and two optional parts, and converts them to and from an
 * encoded sequence or an indented text dump. serialize and deserialize must visit the fields in
 * the same order: iTaskId, iDevIdList, then enDeviceDomain and oFrameList. A null optional part is
 * left out when encoding. When decoding, a null optional part stays null unless the decoder
 * reports it present. toString goes through print, so the text view follows the same field walk.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCRollBackDevice implements FStruct{
    public java.math.BigInteger iTaskId;

    /**
     * Created eagerly so that serialize, deserialize and print can use it without a null check;
     * deserialize fills this instance in place.
     */
    public AsnDCIntegerLst iDevIdList = new AsnDCIntegerLst();

    /**
     * Optional: null means absent, so serialize skips it and print leaves out its line.
     */
    public AsnDcDevDomainEnum enDeviceDomain = null;

    public AsnDCFrameList oFrameList = null;

    public AsnDCRollBackDevice(){

    }

    /**
     * iTaskId shares the BigInteger, which is immutable. The list and any optional parts are
     * rebuilt through their own copy constructors, and optional parts that are null in arg stay
     * null here.
     */
    public AsnDCRollBackDevice(AsnDCRollBackDevice arg){
        iTaskId = arg.iTaskId;

        iDevIdList = new AsnDCIntegerLst(arg.iDevIdList);

        if(arg.enDeviceDomain != null){
            enDeviceDomain = new AsnDcDevDomainEnum(arg.enDeviceDomain);
        }

        if(arg.oFrameList != null){
            oFrameList = new AsnDCFrameList(arg.oFrameList);
        }

    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        // The number returned here identifies the open sequence and must be passed to finishedBy
        // once every field has been written.
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iTaskId);

        iDevIdList.serialize(enc);

        if(enDeviceDomain != null){
            enDeviceDomain.serialize(enc);
        }

        if(oFrameList != null){
            oFrameList.serialize(enc);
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

        iDevIdList.deserialize(dec);

        // isNextOptional gets the tag built from (0,10). A fresh enum is created and decoded only
        // when it returns false; otherwise the field keeps whatever it held before.
        if(!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(0,10))){
            enDeviceDomain = new AsnDcDevDomainEnum();
            enDeviceDomain.deserialize(dec);
        }

        // Same presence check as above, using the tag built from (0,16), for the frame list.
        if(!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(0,16))){
            oFrameList = new AsnDCFrameList();
            oFrameList.deserialize(dec);
        }

        dec.finishedBy(seq_nr);
    }

    /**
     * Writes each field at indent+2 spaces and the closing brace at indent, and passes indent+2 to
     * nested values so their lines line up. Example at indent 0 with no optional parts: '{ --
     * SEQUENCE --', '  iTaskId = 5,', '  iDevIdList = ...,', '}'. iTaskId must be set, because
     * toString is called on it.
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
        os.print("iDevIdList = ");
        iDevIdList.print(os,indent + 2);
        os.println(',');

        if(enDeviceDomain != null){
            for(ii = 0;ii < indent + 2;ii++){
                os.print(' ');
            }
            os.print("enDeviceDomain = ");
            enDeviceDomain.print(os,indent + 2);
            os.println(',');
        }

        // The oFrameList line ends without a comma. When oFrameList is absent, the previous
        // printed line keeps its comma.
        if(oFrameList != null){
            for(ii = 0;ii < indent + 2;ii++){
                os.print(' ');
            }
            os.print("oFrameList = ");
            oFrameList.print(os,indent + 2);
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

    public String toString(){
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
