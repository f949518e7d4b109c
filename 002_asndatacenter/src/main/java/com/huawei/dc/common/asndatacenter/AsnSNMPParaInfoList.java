/*
 * Ordered list of AsnSNMPParaInfo entries, stored in a raw Vector. It encodes as a sequence-of,
 * with each entry serialized in turn, and decodes by appending entries until the decoder reports
 * the end of the sequence. Each element is cast to AsnSNMPParaInfo when serialized or printed, so
 * storing any other type causes a ClassCastException there.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSNMPParaInfoList extends Vector implements FStruct {

  public AsnSNMPParaInfoList() {
  }

  /**
   * Adds the same element references as arg, so the two lists share their AsnSNMPParaInfo objects.
   */
  public AsnSNMPParaInfoList(AsnSNMPParaInfoList arg) {

    for (Enumeration e = arg.elements(); e.hasMoreElements();) {
      this.addElement((AsnSNMPParaInfo) e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();

    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnSNMPParaInfo) e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();

    // finishedBy returns true once the sequence-of is exhausted; an empty sequence adds nothing,
    // and decoded entries are appended after any already in the list.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnSNMPParaInfo tmp = new AsnSNMPParaInfo();

      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * Separates entries with a comma and newline, and adds a plain newline only after the last. An
   * empty list prints the header line and then the indented closing brace.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");

    for (Enumeration e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ++ii) {
        os.print(' ');
      }
      ((AsnSNMPParaInfo) e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) {
        os.println();
      }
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
