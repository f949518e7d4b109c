/*
 * Carries a device id, a progress percentage and an optional failure reason as one encoded
 * sequence. serialize writes the two integers and then writes the reason only when it is non-null.
 * deserialize reads them back in the same order and checks the next tag before it reads the
 * reason. print and toString render the fields as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCProgressNotify implements FStruct {

  /**
   * iDeviceId and iPercentageProgress have no default, and print calls toString on both, so they
   * must be set before printing.
   */
  public java.math.BigInteger iDeviceId; 
  public java.math.BigInteger iPercentageProgress;
  public java.math.BigInteger iFailureReasonOpt = null;

  public AsnDCProgressNotify() {
  }

  /**
   * Shares the BigInteger values with arg; they are immutable, so the copy still behaves
   * independently.
   */
  public AsnDCProgressNotify(AsnDCProgressNotify arg) {
    iDeviceId = arg.iDeviceId;
    iPercentageProgress = arg.iPercentageProgress;
    if (arg.iFailureReasonOpt != null){
      iFailureReasonOpt = arg.iFailureReasonOpt;
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();

    enc.serializeInteger(iDeviceId);

    enc.serializeInteger(iPercentageProgress);

    // A null reason is left out entirely, and nothing in the output marks that it is absent.
    if (iFailureReasonOpt != null){
      enc.serializeInteger(iFailureReasonOpt);
    }

    enc.finishedBy(seq_nr);    
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();

    iDeviceId = dec.deserializeInteger();

    iPercentageProgress = dec.deserializeInteger();

    // The reason is read only when the next element matches the tag built from (0, 2). Otherwise
    // the field keeps its earlier value, which is null on a fresh object.
    if (dec.isNextOptional(Decoder.buildTag(0, 2)) == false ) {
      iFailureReasonOpt = dec.deserializeInteger();
    }

    dec.finishedBy(seq_nr);    
  }

  /**
   * A present reason line is last and ends without a comma. When the reason is absent, the comma
   * on the progress line comes right before the closing brace.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("iDeviceId = ");

    os.print(iDeviceId.toString());
    os.println(',');

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("iPercentageProgress = ");

    os.print(iPercentageProgress.toString());
    os.println(',');

    if (iFailureReasonOpt != null) {

      for (int ii=0; ii < indent + 2; ii++) {
        os.print(' ');
      }

      os.print("iFailureReasonOpt = ");

      os.print(iFailureReasonOpt.toString());

      os.println();
    } 

    for (int ii=0; ii < indent; ii++) {
      os.print(' ');
    }

    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString(){
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();

    return baos.toString();
  }
}
