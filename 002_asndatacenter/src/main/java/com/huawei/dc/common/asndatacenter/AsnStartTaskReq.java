/*
 * Represents a list of integers as a raw Vector of BigInteger and encodes it as one SEQUENCE OF
 * plain integer values, with no per-element wrapper class.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnStartTaskReq extends Vector implements FStruct
{
  public AsnStartTaskReq() { super(); }
  /**
   * BigInteger is immutable, so sharing the element references with arg still leaves the two lists
   * independent in practice.
   */
  public AsnStartTaskReq(AsnStartTaskReq arg) {
    Enumeration e;
    for (e = arg.elements(); e.hasMoreElements();)
      this.addElement(
          ((java.math.BigInteger) e.nextElement()));
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();

    Enumeration e;
    // Each element is cast to BigInteger; any other object added through the Vector methods makes
    // this cast throw.
    for (e = elements(); e.hasMoreElements();)
      enc.serializeInteger((java.math.BigInteger) e.nextElement());
    enc.finishedBy(seq_of_nr);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Appends decoded integers after any values already held, stopping when finishedBy reports the
    // sequence done; an empty encoded sequence leaves the list unchanged.
    while(!dec.finishedBy(seq_of_nr)) {
      java.math.BigInteger tmp = dec.deserializeInteger();
      addElement(tmp);
    }
    return;
  }

  public void print(PrintStream os, int indent)
  {
    Enumeration e;
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    for (e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii=0; ii < indent + 2; ii++) os.print(' ');
      // With indent 0 and values 7 and 9 the output is the header line, "  7,", "  9" and then
      // "}".
      os.print(((java.math.BigInteger) e.nextElement()).toString());
      if (!e.hasMoreElements()) os.println();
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
} // AsnStartTaskReq
