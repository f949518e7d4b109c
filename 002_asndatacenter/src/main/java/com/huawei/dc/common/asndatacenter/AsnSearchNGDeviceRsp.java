/*
 * Carries a device search response made of an error record, an optional device list and an
 * optional bIsFinal flag, encoded as a SEQUENCE. The two optional members mark absence
 * differently: the list by a null reference, the flag by _bIsFinal. On decode the list is created
 * only when isNextOptional finds the buildTag(0, 16) tag, and the flag is unwrapped from an
 * explicit buildTag(2, 2) wrapper, mirroring serialize.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSearchNGDeviceRsp implements FStruct {
  public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
  /**
   * Null means the list is absent; unlike oErrorNo it is not preallocated, so code reading it must
   * check for null.
   */
  public AsnDevInfoList oAsnDevInfoList = null;
  public boolean bIsFinal;
  // presence flag for the optional bIsFinal field
  public boolean _bIsFinal = false;
  
  public AsnSearchNGDeviceRsp() {
  }
  
  public AsnSearchNGDeviceRsp(AsnSearchNGDeviceRsp arg) {
    oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    // The list is copied only when arg has one, so an absent list stays null in the copy.
    if (arg.oAsnDevInfoList != null) {
      oAsnDevInfoList = new AsnDevInfoList(arg.oAsnDevInfoList);
    }
    _bIsFinal = arg._bIsFinal;
    bIsFinal = arg.bIsFinal;
  }
  
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    oErrorNo.serialize(enc);
    if (oAsnDevInfoList != null) {
      oAsnDevInfoList.serialize(enc);
    }
    if (_bIsFinal) {
      int ex_id_bIsFinal1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enc.serializeBoolean(bIsFinal);
      enc.finishedBy(ex_id_bIsFinal1);
    }
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    oErrorNo.deserialize(dec);
    // A new list object is built for each present occurrence, so decoded entries never merge into
    // an earlier list.
    if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
      oAsnDevInfoList = new AsnDevInfoList();
      oAsnDevInfoList.deserialize(dec);
    }
    // The flag's wrapper tag here must match the one serialize opens.
    if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      int ex_id_bIsFinal1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      bIsFinal = dec.deserializeBoolean();
      _bIsFinal = true;
      dec.finishedBy(ex_id_bIsFinal1);
    }
    dec.finishedBy(seq_nr);
  }
  
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oErrorNo = ");
    oErrorNo.print(os, indent+2);
    os.println(',');
    if (oAsnDevInfoList != null) {
      { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
      os.print("oAsnDevInfoList = ");
      oAsnDevInfoList.print(os, indent+2);
      os.println(',');
    }
    if (_bIsFinal) {
      { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
      os.print("bIsFinal = ");
      os.print(bIsFinal);
      os.println();
    }
    { int ii = 0; for (; ii < indent; ii++) os.print(' '); };
    os.print('}');
  }
  
  public void print(java.io.PrintStream os) {
    print(os, 0);
  }
  
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
  
}
