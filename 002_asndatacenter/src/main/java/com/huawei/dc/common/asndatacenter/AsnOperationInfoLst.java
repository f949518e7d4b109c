/*
 * Holds a growable list of AsnOperationInfo entries and encodes it as one sequence-of unit, each
 * element written by its own serialize in list order. print shows each entry two spaces deeper
 * than the list and toString captures that text.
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

public class AsnOperationInfoLst extends Vector implements FStruct {
  public AsnOperationInfoLst() {}

  /**
   * The copy is shallow: the new list holds the same AsnOperationInfo objects as other, so changes
   * to an entry are seen through both lists.
   */
  public AsnOperationInfoLst(AsnOperationInfoLst other) {
    for (Enumeration e = other.elements(); e.hasMoreElements();) {
      addElement((AsnOperationInfo)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnOperationInfo)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  /**
   * Decoded entries are appended after any elements the list already holds, since nothing is
   * removed first.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while(!dec.finishedBy(seq_of_nr)) {
      AsnOperationInfo tmp = new AsnOperationInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements();) {
      if(!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnOperationInfo)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);

    print(ps);
    ps.close();
    return baos.toString();
  }
}
