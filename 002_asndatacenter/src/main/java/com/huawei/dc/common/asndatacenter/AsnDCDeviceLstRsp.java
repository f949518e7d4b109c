/*
 * Models a device-list response: an optional device list, a mandatory error info wrapped in the
 * explicit tag (2, 0), an optional per-device error list and a closing boolean flag, all written
 * in that order inside one sequence. The two optional lists are not tagged, so on decoding they
 * are told apart only by their position before or after the error info block.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDeviceLstRsp implements FStruct{
    /**
     * oErrorInfo starts as a new object and is encoded unconditionally, while the two lists start
     * null and are left out when null. bMoreDevices defaults to false.
     */
    public
    AsnDCDeviceLst oDeviceLst = null;			public
    AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();			public
    AsnDCMultiDeviceErrLst oResultOpt = null;		public
    boolean bMoreDevices;

    public AsnDCDeviceLstRsp(){
    }

    /**
     * oErrorInfo is copied without a null check, so arg must carry one. The device list copy
     * shares its element objects (see AsnDCDeviceLst).
     */
    public AsnDCDeviceLstRsp(AsnDCDeviceLstRsp arg){
        if(arg.oDeviceLst != null){
            oDeviceLst = new AsnDCDeviceLst(arg.oDeviceLst);
        }
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        if(arg.oResultOpt != null){
            oResultOpt = new AsnDCMultiDeviceErrLst(arg.oResultOpt);
        }
        bMoreDevices = arg.bMoreDevices;
    }

    public void serialize(Encoder enc) throws FStruException{
        final int active_id = enc.serializeSequence();
        if(oDeviceLst != null){
            oDeviceLst.serialize(enc);
        }
        int ex_id_oErrorInfo1 = enc.serializeExplicit(Encoder.buildTag(
                2, 0));
        oErrorInfo.serialize(enc);
        enc.finishedBy(ex_id_oErrorInfo1);
        if(oResultOpt != null){
            oResultOpt.serialize(enc);
        }
        // The boolean is always the last element, so the decoder reads it right after the optional
        // lists.
        enc.serializeBoolean(bMoreDevices);
        enc.finishedBy(active_id);
    }

    public void deserialize(Decoder dec) throws FStruException{
        final int	active_id = dec.deserializeSequence();
        // Both optional lists are probed with the same tag (0, 16). Which one a match means
        // depends only on whether the probe comes before or after the error info.
        if(!dec.isNextOptional(Decoder.buildTag(0, 16))){
            oDeviceLst = new AsnDCDeviceLst();
            oDeviceLst.deserialize(dec);
        }
        int ex_id_oErrorInfo2 = dec.deserializeExplicit(Decoder.buildTag(
                2, 0));
        oErrorInfo.deserialize(dec);
        dec.finishedBy(ex_id_oErrorInfo2);
        if(!dec.isNextOptional(Decoder.buildTag(0, 16))){
            oResultOpt = new AsnDCMultiDeviceErrLst();
            oResultOpt.deserialize(dec);
        }
        bMoreDevices = dec.deserializeBoolean();
        dec.finishedBy(active_id);
    }

    public void print(PrintStream os, int indent){
        os.println("{ -- SEQUENCE --");
        if(oDeviceLst != null){
            for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oDeviceLst = ");
            oDeviceLst.print(os,indent + 2);
            os.println(',');
        }
        for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os,indent + 2);
        os.println(',');
        if(oResultOpt != null){
            for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oResultOpt = ");
            oResultOpt.print(os,indent + 2);
            os.println(',');
        }
        for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bMoreDevices = ");
        // bMoreDevices is always printed last, so it ends with a newline rather than a comma.
        os.print(bMoreDevices);
        os.println();
        for(int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os){
        this.print(os, 0);
    }

    public String toString(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
