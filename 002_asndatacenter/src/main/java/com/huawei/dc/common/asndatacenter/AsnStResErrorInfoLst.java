/*
 * Keeps AsnStResErrorInfo entries in a raw Vector and encodes them as one SEQUENCE OF, leaving
 * each entry's encoding, decoding and printing to the entry itself.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnStResErrorInfoLst extends Vector implements FStruct
{
  public AsnStResErrorInfoLst() { super(); }
  /**
   * Copies references only: the new list holds the same AsnStResErrorInfo objects as arg.
   */
  public AsnStResErrorInfoLst(AsnStResErrorInfoLst arg) {
    Enumeration e;
    for (e = arg.elements(); e.hasMoreElements();)
      this.addElement(
          ((AsnStResErrorInfo) e.nextElement()));
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();

    Enumeration e;
    // Every element must be an AsnStResErrorInfo, or the cast throws part way through, after
    // earlier elements were already written.
    for (e = elements(); e.hasMoreElements();)
      (
          (AsnStResErrorInfo) e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Decodes fresh entries until finishedBy reports the sequence complete, appending them after
    // any existing elements.
    while(!dec.finishedBy(seq_of_nr)) {
      AsnStResErrorInfo tmp = new AsnStResErrorInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
    return;
  }

  /**
   * A separator goes before every entry but the first and a newline only after the last, so
   * entries a, b, c print as "a,", "b,", "c" on their own lines at indent+2, then the brace.
   */
  public void print(PrintStream os, int indent)
  {
    Enumeration e;
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    for (e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii=0; ii < indent + 2; ii++) os.print(' ');
      (
          (AsnStResErrorInfo) e.nextElement()).print(os, indent + 2);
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
} // AsnStResErrorInfoLst
