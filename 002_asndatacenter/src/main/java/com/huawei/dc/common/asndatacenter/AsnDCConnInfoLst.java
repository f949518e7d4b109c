/*
 * Holds AsnDCConnInfo entries in order and maps them to a SEQUENCE OF. serialize writes every
 * entry between the open and finish calls, and deserialize builds a fresh AsnDCConnInfo for each
 * encoded element.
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

public class AsnDCConnInfoLst extends Vector implements FStruct {

  public AsnDCConnInfoLst () {
  }

  /**
   * Shares the element objects with arg rather than copying each AsnDCConnInfo, so a change to a
   * field of one entry shows in both lists.
   */
  public AsnDCConnInfoLst (AsnDCConnInfoLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) { addElement ((AsnDCConnInfo)e.nextElement()); }
  }

    public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) { ((AsnDCConnInfo)e.nextElement()).serialize (enc); }
    enc.finishedBy (seq_of_nr);
  }

  /**
   * Elements are appended after any already present, so decoding into a reused list keeps its old
   * entries.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy (seq_of_nr)) {
      AsnDCConnInfo tmp = new AsnDCConnInfo();
      tmp.deserialize (dec); addElement (tmp);
    }
  }

  public void print (PrintStream p, int indent) {
    boolean nonePrinted = true;
    p.println ("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) p.println (',');
      nonePrinted = false;
      for (int ii = 0; ii < indent+2; ii++) p.print (' ');
      ((AsnDCConnInfo)e.nextElement ()).print (p, indent+2);
      if (!e.hasMoreElements ()) { p.println(); }
    }
    for (int ii = 0; ii < indent; ii++) p.print (' ');
    p.print ('}');
  }
  public void print (PrintStream p) { print (p, 0); }


  /**
   * Closing the PrintStream flushes it before the bytes are turned into a string with the platform
   * default charset.
   */
  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
