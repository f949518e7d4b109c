/*
 * Keeps an ordered list of AsnDCBackupContentType entries in a raw Vector and encodes it as a
 * SEQUENCE OF, with each element encoding itself in list order. Every element must be an
 * AsnDCBackupContentType; anything else fails with ClassCastException on copy, serialize or print.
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

public class AsnDCBackupContentTypeLst extends Vector implements
    FStruct {

  public AsnDCBackupContentTypeLst() {
    super();
  }

  public AsnDCBackupContentTypeLst(final AsnDCBackupContentTypeLst arg) {
    super();
    final Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      // Each element is copied, so the copy and arg do not share element objects.
      addElement(new AsnDCBackupContentType((AsnDCBackupContentType)e.nextElement()));
    }
  }

  public void serialize(final Encoder enc)
      throws FStruException {
    final int seq_of_nr = enc.serializeSequenceOf();
    final Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((AsnDCBackupContentType)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec)
      throws FStruException {
    final int seq_of_nr = dec.deserializeSequenceOf();
    // Elements are read until dec.finishedBy reports the end of the SEQUENCE OF, so an empty
    // encoding yields no elements. Each element is appended, which keeps any existing elements
    // ahead of the decoded ones.
    while (!dec.finishedBy(seq_of_nr)) {
      final AsnDCBackupContentType tmp = new AsnDCBackupContentType();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(final PrintStream os, final int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    final Enumeration e = elements();
    while (e.hasMoreElements()) {
      // Commas go only between elements, before every element but the first, and a newline follows
      // the last one; three elements print two separators.
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      ((AsnDCBackupContentType)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) {
        os.println();
      }
    }
    // An empty list prints only the header line and then this closing brace.
    for (int ii = 0; ii < indent; ++ii) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(final PrintStream os) {
    print(os, 0);
  }

  @Override
  public String toString() {
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }



}
