/*
 * A growable list of policy entries that encodes as a sequence-of. serialize writes each element
 * in list order inside one sequence-of, and deserialize appends decoded entries until the decoder
 * reports the sequence-of finished. Because it is a raw Vector, every element must be an
 * AsnDCPolicytypeInfo, or the casts throw ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicytypeInfoLst extends java.util.Vector implements FStruct {

  public AsnDCPolicytypeInfoLst() {
  }

  /**
   * Adds the same element objects as arg rather than copies, so a change to an entry shows in both
   * lists.
   */
  public AsnDCPolicytypeInfoLst(AsnDCPolicytypeInfoLst arg) {
    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement(((AsnDCPolicytypeInfo)e.nextElement()));
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();

    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((AsnDCPolicytypeInfo)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();

    // The loop runs while finishedBy(seq_of_nr) returns false, and an empty sequence-of adds
    // nothing. Entries are appended, so any elements already in the list are kept ahead of the
    // decoded ones.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDCPolicytypeInfo tmp = new AsnDCPolicytypeInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * Puts a comma line between elements and a newline only after the last one; an empty list prints
   * just the header line and the closing brace.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");

    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {

      if (!nonePrinted) {

        os.println(',');
      }
      nonePrinted = false;

      for (int ii=0; ii < indent + 2; ii++) {

        os.print(' ');
      }

      ((AsnDCPolicytypeInfo)e.nextElement()).print(os,indent + 2); 

      if (!e.hasMoreElements()) {

        os.println();
      }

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
