/*
 * Ordered list of AsnTaskConfigOperation entries that AsnTaskConfigInfoOperation holds as a field.
 * It is encoded and decoded as one SEQUENCE OF and printed as indented text, with each entry
 * handling its own part.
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

public class AsnTaskConfigOperationLst extends Vector implements FStruct
{
  public AsnTaskConfigOperationLst() {}

  /**
   * Only references are copied, so both lists hold the same AsnTaskConfigOperation objects. An
   * element of any other type fails the cast with ClassCastException.
   */
  public AsnTaskConfigOperationLst(AsnTaskConfigOperationLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnTaskConfigOperation)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    // Entries are written between opening and closing the SEQUENCE OF, in Vector order, and
    // deserialize appends them back in that same order.
    int _seq_of_nr_ = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnTaskConfigOperation)e.nextElement()).serialize(enc);
    enc.finishedBy(_seq_of_nr_);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int _seq_of_nr_ = dec.deserializeSequenceOf();
    while (!dec.finishedBy(_seq_of_nr_)) {
      AsnTaskConfigOperation tmp = new AsnTaskConfigOperation();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * Two entries at level 0 print as "{ -- SEQUENCE OF --", then "  <first>," and "  <second>" on
   * their own lines, then "}". The comma is printed before each later entry, never after the last.
   */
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
      ((AsnTaskConfigOperation)e.nextElement()).print(os, _level_ + 2);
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
