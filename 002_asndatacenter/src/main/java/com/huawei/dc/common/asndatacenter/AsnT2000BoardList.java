/*
 * Holds an ordered list of board entries in a Vector and encodes it as a sequence-of. It writes
 * each entry in turn, and on decode it reads entries until the decoder reports the sequence
 * finished. The copy constructor, serialize and print each cast every element to AsnT2000Board, so
 * any other object added to the Vector makes them throw ClassCastException.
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

public class AsnT2000BoardList extends Vector implements FStruct
{

  public AsnT2000BoardList()
  {
  }

  /**
   * This is a shallow copy: the new list holds the same board objects as arg, so changing a board
   * through one list shows in the other.
   */
  public AsnT2000BoardList(final com.huawei.dc.common.asndatacenter.AsnT2000BoardList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
    {
      addElement((AsnT2000Board)e.nextElement());
    }
  }

  public void serialize(final Encoder enc)
    throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
    {
      ((AsnT2000Board)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec)
    throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Entries are appended after any already in the list; an empty encoded sequence adds nothing.
    while ( !dec.finishedBy(seq_of_nr))
    {
      com.huawei.dc.common.asndatacenter.AsnT2000Board tmp = new com.huawei.dc.common.asndatacenter.AsnT2000Board();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(final PrintStream os, final int indent)
  {
    boolean nonePrinted=true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements())
    {
      // A comma and newline go before every entry except the first, and a bare newline after the
      // last. An empty list prints only the header line and the closing brace.
      if ( !nonePrinted)
      {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii=0;ii<indent+2;ii++)
      {
        os.print(' ');
      }
      ((AsnT2000Board)e.nextElement()).print(os, indent+2);
      if ( !e.hasMoreElements())
      {
        os.println();
      }
    }
    for (int ii=0;ii<indent;ii++)
    {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(final PrintStream os)
  {
    this.print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
