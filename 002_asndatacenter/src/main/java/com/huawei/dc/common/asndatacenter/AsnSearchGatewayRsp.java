/*
 * Represents a gateway search response of an error record, a gateway list and an optional bIsFinal
 * flag, encoded as a SEQUENCE. Unlike a bare optional field, bIsFinal sits inside an explicit
 * wrapper tagged buildTag(2, 2): serialize opens that wrapper, writes the boolean and closes it,
 * while deserialize checks for the same tag, unwraps it and sets _bIsFinal. The flag comes last,
 * so when absent the sequence ends right after the list.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSearchGatewayRsp implements FStruct {
  public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
  public AsnGatewayInfoLst oGatewayInfoLst = new AsnGatewayInfoLst();
  public boolean bIsFinal;
  // presence flag for the optional bIsFinal field
  public boolean _bIsFinal = false;
  
  public AsnSearchGatewayRsp() {
  }
  
  public AsnSearchGatewayRsp(AsnSearchGatewayRsp arg) {
    oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    oGatewayInfoLst = new AsnGatewayInfoLst(arg.oGatewayInfoLst);
    _bIsFinal = arg._bIsFinal;
    bIsFinal = arg.bIsFinal;
  }
  
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    oErrorNo.serialize(enc);
    oGatewayInfoLst.serialize(enc);
    if (_bIsFinal) {
      // This tag must stay equal to the one deserialize tests and opens, or an encoded flag will
      // not be recognised on decode.
      int ex_id_bIsFinal1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enc.serializeBoolean(bIsFinal);
      enc.finishedBy(ex_id_bIsFinal1);
    }
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    oErrorNo.deserialize(dec);
    oGatewayInfoLst.deserialize(dec);
    // The wrapper is read only when isNextOptional reports false for this tag; _bIsFinal is set
    // inside this branch rather than from the test result.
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
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oGatewayInfoLst = ");
    oGatewayInfoLst.print(os, indent+2);
    os.println(',');
    // Presence, not the flag's value, decides whether the line appears; a present false prints as
    // bIsFinal = false.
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
