/*
 * Holds an ordered list of AsnConfigChangePolicyInfo entries in a raw Vector and moves it to and
 * from the encoder as one SEQUENCE OF, with each element encoding itself between the opening call
 * and the closing finishedBy.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSpecificBackupPolicyLst extends Vector implements FStruct
{
  public AsnSpecificBackupPolicyLst() { super(); }
  /**
   * Adds the same element objects as arg, so both lists share their entries and a change to an
   * entry shows in both.
   */
  public AsnSpecificBackupPolicyLst(AsnSpecificBackupPolicyLst arg) {
    Enumeration e;
    for (e = arg.elements(); e.hasMoreElements();)
      this.addElement(
          ((AsnConfigChangePolicyInfo) e.nextElement()));
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    // The number returned here is handed to finishedBy after the last element, pairing the close
    // with this open.
    int seq_of_nr = enc.serializeSequenceOf();

    Enumeration e;
    for (e = elements(); e.hasMoreElements();)
      (
          (AsnConfigChangePolicyInfo) e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Reads entries until the decoder reports the sequence numbered seq_of_nr done; entries are
    // appended, so any elements already in the list stay in front.
    while(!dec.finishedBy(seq_of_nr)) {
      AsnConfigChangePolicyInfo tmp = new AsnConfigChangePolicyInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
    return;
  }

  /**
   * For entries a and b at indent 0 this prints the header line, "  a,", "  b" and "}" with no
   * newline after the brace, so a parent can put a comma right after it.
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
          (AsnConfigChangePolicyInfo) e.nextElement()).print(os, indent + 2);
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
} // AsnSpecificBackupPolicyLst
