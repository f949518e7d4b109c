/*
 * Keeps an ordered Vector of AsnDCCheckFailedTaskResult entries and encodes it as a SEQUENCE OF.
 * Each element serializes itself, in list order, between serializeSequenceOf and finishedBy.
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

public class AsnDCCheckFailedTaskResultLst extends Vector implements FStruct {

  public AsnDCCheckFailedTaskResultLst () {
  }

  public AsnDCCheckFailedTaskResultLst (AsnDCCheckFailedTaskResultLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) { addElement ((AsnDCCheckFailedTaskResult)e.nextElement()); }
  }

    public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) { ((AsnDCCheckFailedTaskResult)e.nextElement()).serialize (enc); }
    enc.finishedBy (seq_of_nr);
  }

  /**
   * Reads elements one at a time until dec.finishedBy returns true for the number that
   * deserializeSequenceOf returned. Each element is appended after any entries the list already
   * holds.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy (seq_of_nr)) {
      AsnDCCheckFailedTaskResult tmp = new AsnDCCheckFailedTaskResult();
      tmp.deserialize (dec); addElement (tmp);
    }
  }

  /**
   * The nonePrinted flag puts a comma after every element except the last. With indent 0 and two
   * entries, the output is the header line, then two lines indented by two spaces with a comma
   * after the first, then a closing brace. An empty list prints only the header and the brace.
   */
  public void print (PrintStream p, int indent) {
    boolean nonePrinted = true;
    p.println ("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) p.println (',');
      nonePrinted = false;
      for (int ii = 0; ii < indent+2; ii++) p.print (' ');
      ((AsnDCCheckFailedTaskResult)e.nextElement ()).print (p, indent+2);
      if (!e.hasMoreElements ()) { p.println(); }
    }
    for (int ii = 0; ii < indent; ii++) p.print (' ');
    p.print ('}');
  }
  public void print (PrintStream p) { print (p, 0); }


  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
