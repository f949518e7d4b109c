/*
 * Holds a growable list of AsnOnlineBoardNtf entries and encodes it as one sequence-of unit.
 * serialize writes each element with its own serialize, in list order, between the opening and
 * closing calls. deserialize makes a fresh element for each item until the decoder reports that
 * the unit is done. print renders an indented text view of the list.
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

public class AsnOnlineBoardNtfLst extends Vector implements FStruct {
  public AsnOnlineBoardNtfLst() {}

  public AsnOnlineBoardNtfLst(AsnOnlineBoardNtfLst other) {
    for (Enumeration e = other.elements(); e.hasMoreElements();) {
      addElement((AsnOnlineBoardNtf)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnOnlineBoardNtf)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while(!dec.finishedBy(seq_of_nr)) {
      AsnOnlineBoardNtf tmp = new AsnOnlineBoardNtf();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * With two elements and indent 0, the output is the header line, each element after two spaces,
   * a comma and line break between them, a newline after the last, then "}" at column 0. An empty
   * list prints only the header and "}".
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements();) {
      if(!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnOnlineBoardNtf)e.nextElement()).print(os, indent + 2);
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
