/*
 * Response holding a mandatory error-info object and an optional AsnDevErrorInfoList, encoded as a
 * sequence in that order. oErrorInfo is preallocated, so deserialize fills it in place and print
 * can use it without a null check. The list is created only when the decoder reports tag (0, 16)
 * as present after the error info. It is written with no explicit wrapper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSWCompatibilityCheckResp implements FStruct {

  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public AsnDevErrorInfoList oAsnDevErrorInfoList = null;


  public AsnSWCompatibilityCheckResp() {
  }

  /**
   * arg.oErrorInfo is copied with no null check, so it must be set; the list is copied only when
   * present.
   */
  public AsnSWCompatibilityCheckResp(AsnSWCompatibilityCheckResp arg) {

    this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);

    if (arg.oAsnDevErrorInfoList != null) {
      this.oAsnDevErrorInfoList = new AsnDevErrorInfoList(arg.oAsnDevErrorInfoList);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();

    this.oErrorInfo.serialize(enc);

    /* Optional Fields */
    if (this.oAsnDevErrorInfoList != null) {
      // Written with no wrapper, so deserialize identifies it from its own leading tag.
      this.oAsnDevErrorInfoList.serialize(enc);
    }

    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();

    this.oErrorInfo.deserialize(dec);

    /* Optional Fields */
    if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
      this.oAsnDevErrorInfoList = new AsnDevErrorInfoList();

      this.oAsnDevErrorInfoList.deserialize(dec);
    }

    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {

    os.println("{ -- SEQUENCE --");

    /* Mandatory Field */
    for (int ii = 0; ii < indent + 2; ++ii) {
      os.print(' ');
    }
    os.print("oErrorInfo = ");
    this.oErrorInfo.print(os, indent + 2);
    os.println(',');

    // The list, when present, is the last field and ends with a newline. Otherwise the oErrorInfo
    // line keeps its trailing comma before the closing brace.
    if (this.oAsnDevErrorInfoList != null) {
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      os.print("oAsnDevErrorInfoList = ");
      this.oAsnDevErrorInfoList.print(os, indent + 2);
      os.println();
    }

    for (int ii = 0; ii < indent; ++ii) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  @Override
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
