/*
 * Wraps a single request id as a one-field sequence: serialize writes it between the sequence open
 * and finishedBy, deserialize reads it from the same place, and print shows it as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCReq implements FStruct {

  /**
   * oReqID has no default, and print calls toString on it, so it must be set before print or
   * toString.
   */
  public java.math.BigInteger oReqID; 

  public AsnDCReq() {
  }

  /**
   * Shares the BigInteger with arg; it is immutable, so the copy is still independent.
   */
  public AsnDCReq(AsnDCReq arg) {
    oReqID = arg.oReqID;
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();

    enc.serializeInteger(oReqID);

    enc.finishedBy(seq_nr);    
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();

    oReqID = dec.deserializeInteger();

    dec.finishedBy(seq_nr);    
  }

  /**
   * With indent 0, this prints the header line, then two spaces and "oReqID = " followed by the
   * number, a newline, and a closing brace at column 0 with no trailing newline.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("oReqID = ");

    os.print(oReqID.toString());

    os.println();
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
