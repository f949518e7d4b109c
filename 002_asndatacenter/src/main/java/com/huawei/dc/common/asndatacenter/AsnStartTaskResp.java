/*
 * Pairs a required AsnDCErrorCodeInfo with an optional AsnDCIntegerLst of task ids inside one
 * SEQUENCE, where null in oTaskIdList means the list is absent. serialize omits a null list and
 * deserialize creates one only when the decoder shows it is present, so absence survives a round
 * trip.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnStartTaskResp implements FStruct
{
  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  /**
   * Null marks the optional field as absent; assign a list, even an empty one, to have it encoded.
   */
  public AsnDCIntegerLst oTaskIdList = null;

  public AsnStartTaskResp() {}
  public AsnStartTaskResp(AsnStartTaskResp arg) {
    oErrorInfo = new AsnDCErrorCodeInfo(
      arg.oErrorInfo);
    if (arg.oTaskIdList != null)
      oTaskIdList = new AsnDCIntegerLst(
        arg.oTaskIdList);
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_nr = enc.serializeSequence();
    oErrorInfo.serialize(enc);
    if (oTaskIdList != null)
      oTaskIdList.serialize(enc);
    enc.finishedBy(seq_nr);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_nr = dec.deserializeSequence();
    oErrorInfo.deserialize(dec);
    // optional SEQUENCE OF (universal tag 16)
    if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
      oTaskIdList = new AsnDCIntegerLst();
      oTaskIdList.deserialize(dec);
    }
    dec.finishedBy(seq_nr);
    return;
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii < indent + 2; ii++) os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os, indent + 2);
    os.println(',');
    // The task id line is printed only when the field is present.
    if (oTaskIdList != null) {
      for (int ii=0; ii < indent + 2; ii++) os.print(' ');
      os.print("oTaskIdList = ");
      oTaskIdList.print(os, indent + 2);
      os.println();
    }
    for (int ii=0; ii < indent; ii++) os.print(' ');
    os.print('}');
    return;
  }

  public void print(PrintStream os) {
    print(os, 0);
    return;
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
} // AsnStartTaskResp
