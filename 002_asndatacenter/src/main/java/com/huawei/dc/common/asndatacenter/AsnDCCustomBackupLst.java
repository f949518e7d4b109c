/*
 * Holds AsnDCCustomBackupInfo entries in a Vector and encodes them as a SEQUENCE OF in list order.
 * Decoding creates one AsnDCCustomBackupInfo per element and appends it, and print lays the
 * entries out one per indented line.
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

public class AsnDCCustomBackupLst extends Vector implements FStruct {

  public AsnDCCustomBackupLst () {
  }

  /**
   * Copies references only, so both lists point at the same AsnDCCustomBackupInfo objects
   * afterwards.
   */
  public AsnDCCustomBackupLst (AsnDCCustomBackupLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) { addElement ((AsnDCCustomBackupInfo)e.nextElement()); }
  }

    /**
     * Every element must be an AsnDCCustomBackupInfo. Otherwise the cast throws ClassCastException
     * partway through, after earlier elements have already been written to enc.
     */
    public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) { ((AsnDCCustomBackupInfo)e.nextElement()).serialize (enc); }
    enc.finishedBy (seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy (seq_of_nr)) {
      AsnDCCustomBackupInfo tmp = new AsnDCCustomBackupInfo();
      tmp.deserialize (dec); addElement (tmp);
    }
  }

  /**
   * Nested elements are printed at indent+2, so each level of nesting adds two spaces. For an
   * empty list the loop body never runs, and the output is the header line, then the indent, then
   * a closing brace.
   */
  public void print (PrintStream p, int indent) {
    boolean nonePrinted = true;
    p.println ("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) p.println (',');
      nonePrinted = false;
      for (int ii = 0; ii < indent+2; ii++) p.print (' ');
      ((AsnDCCustomBackupInfo)e.nextElement ()).print (p, indent+2);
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
