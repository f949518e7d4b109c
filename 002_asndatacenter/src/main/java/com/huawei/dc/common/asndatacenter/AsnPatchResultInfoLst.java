/*
 * Keeps AsnPatchResultInfo entries in a raw Vector and encodes them as a single SEQUENCE OF.
 * serialize writes the entries in vector order. deserialize appends freshly built entries until
 * the decoder reports the end of the sequence. print shows every entry two spaces deeper,
 * separated by commas, and toString returns that dump as a string.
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

public class AsnPatchResultInfoLst extends Vector implements FStruct
{


  // constructors
  public AsnPatchResultInfoLst()
  {

  }

  public AsnPatchResultInfoLst(AsnPatchResultInfoLst arg)
  {
    // The same entry objects are added, not copies, so both lists share them and an edit through
    // either list shows in both.
    for (Enumeration e = arg.elements(); e.hasMoreElements(); )
    {
      AsnPatchResultInfo element = 
        ( (AsnPatchResultInfo) e.nextElement());
      addElement(element);

    }

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    // Opens the SEQUENCE OF, lets each entry write its own SEQUENCE, and then closes the outer
    // sequence with the stored id.
    int seq_of_nr = enc.serializeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      AsnPatchResultInfo sequence_element = 
        ( (AsnPatchResultInfo) e.nextElement());
      sequence_element.serialize(enc);

    }
    enc.finishedBy(seq_of_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Loops until finishedBy reports the outer sequence done; an empty encoding adds nothing. The
    // vector is not cleared, so new entries land after existing ones.
    while (!dec.finishedBy(seq_of_nr))
    {
      AsnPatchResultInfo tmp = new AsnPatchResultInfo();
      tmp.deserialize(dec);
      addElement(tmp);

    }

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE OF --");
    // Separators go only between entries: two entries print as "  a," and "  b" before the closing
    // brace.
    boolean nonePrinted = true;
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ( (AsnPatchResultInfo) e.nextElement()).
        print(os,
              indent + 2);
      // A newline follows only the final entry, so "}" begins its own line; an empty list prints
      // the header and then "}".
      if (!e.hasMoreElements())
        os.println();

    }
    int ii;
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');

  }

  public void print(PrintStream os)
  {
    print(os, 0);

  }

  // function: toString
  public String toString()
  {
    // Dumps through print at indent 0 into memory; close flushes the stream before the buffer is
    // converted with the default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

  }

}
