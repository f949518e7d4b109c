/*
 * Ordered list of AsnTaskDetailsResultInfo records that is encoded, decoded and printed as a
 * single SEQUENCE OF. Each record is passed to its own methods in list order. Every method casts
 * its elements, so only AsnTaskDetailsResultInfo objects may be stored.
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

public class AsnTaskDetailsResultInfoLst extends Vector implements FStruct
{
  public AsnTaskDetailsResultInfoLst() {}

  /**
   * The new Vector holds the same record objects as arg, so editing a record through either list
   * changes both.
   */
  public AsnTaskDetailsResultInfoLst(AsnTaskDetailsResultInfoLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnTaskDetailsResultInfo)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int _seq_of_nr_ = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnTaskDetailsResultInfo)e.nextElement()).serialize(enc);
    enc.finishedBy(_seq_of_nr_);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int _seq_of_nr_ = dec.deserializeSequenceOf();
    // Each pass decodes one record into a new object, so no two records share state. The loop ends
    // when finishedBy reports the SEQUENCE OF used up, and records are appended after any already
    // in the list.
    while (!dec.finishedBy(_seq_of_nr_)) {
      AsnTaskDetailsResultInfo tmp = new AsnTaskDetailsResultInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int _level_) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
        os.print(' ');
      ((AsnTaskDetailsResultInfo)e.nextElement()).print(os, _level_ + 2);
      // The last element ends with a newline so that the closing brace starts its own line. For an
      // empty list only the header line and the brace are printed.
      if (!e.hasMoreElements())
        os.println();
    }
    for (int _ii_ = 0; _ii_ < _level_; ++_ii_)
      os.print(' ');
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
