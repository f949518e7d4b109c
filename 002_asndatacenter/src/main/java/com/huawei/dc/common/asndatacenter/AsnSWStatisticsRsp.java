/*
 * Carries a statistics response made of an error-code record, an optional bIsFinal flag, one
 * device record and a board list, and moves it to and from the encoded SEQUENCE form. Each nested
 * member's own serialize or deserialize is called in declaration order inside the outer sequence,
 * so nested types write their own framing. Presence of bIsFinal is kept apart in _bIsFinal, which
 * gates encoding, is set by decoding and decides whether print shows the flag.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSWStatisticsRsp implements FStruct {
  /**
   * Nested members are created at construction so deserialize can fill them in place without null
   * checks.
   */
  public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
  public boolean bIsFinal;
  // presence flag for the optional bIsFinal field
  public boolean _bIsFinal = false;
  public AsnSWStatDevInfo oAsnSWStatDevInfo = new AsnSWStatDevInfo();
  public AsnT2000BoardList oAsnT2000BoardList = new AsnT2000BoardList();

  public AsnSWStatisticsRsp() {
  }

  /**
   * Copies nested members through their own copy constructors; both the flag and its presence
   * marker are copied so an absent flag stays absent.
   */
  public AsnSWStatisticsRsp(AsnSWStatisticsRsp arg) {
    oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    _bIsFinal = arg._bIsFinal;
    bIsFinal = arg.bIsFinal;
    oAsnSWStatDevInfo = new AsnSWStatDevInfo(arg.oAsnSWStatDevInfo);
    oAsnT2000BoardList = new AsnT2000BoardList(arg.oAsnT2000BoardList);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    oErrorNo.serialize(enc);
    // The boolean is written only when _bIsFinal is set, so setting bIsFinal alone puts nothing on
    // the wire.
    if (_bIsFinal)
      enc.serializeBoolean(bIsFinal);
    oAsnSWStatDevInfo.serialize(enc);
    oAsnT2000BoardList.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    oErrorNo.deserialize(dec);
    // bIsFinal is read only when the next element has the tag given here. This method sets
    // _bIsFinal to record whether it was present.
    _bIsFinal = !dec.isNextOptional(Decoder.buildTag(0, 1));
    if (_bIsFinal)
      bIsFinal = dec.deserializeBoolean();
    oAsnSWStatDevInfo.deserialize(dec);
    oAsnT2000BoardList.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  /**
   * Nested members print themselves at indent+2, so their closing braces line up with this block's
   * member lines.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oErrorNo = ");
    oErrorNo.print(os, indent+2);
    os.println(',');
    if (_bIsFinal) {
      { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
      os.print("bIsFinal = ");
      os.print(bIsFinal);
      os.println(',');
    }
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oAsnSWStatDevInfo = ");
    oAsnSWStatDevInfo.print(os, indent+2);
    os.println(',');
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("oAsnT2000BoardList = ");
    oAsnT2000BoardList.print(os, indent+2);
    os.println();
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
