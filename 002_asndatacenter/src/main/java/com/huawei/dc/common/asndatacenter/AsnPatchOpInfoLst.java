/*
 * Stores AsnPatchOpInfo items in a raw Vector and encodes them as one SEQUENCE OF. serialize
 * writes the elements in vector order inside one enclosing sequence. deserialize appends decoded
 * elements until the decoder reports the end. Every element is cast back to AsnPatchOpInfo when
 * used, so an entry of any other type makes serialize, print and the copy constructor throw
 * ClassCastException.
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

public class AsnPatchOpInfoLst
  extends Vector
  implements FStruct
{


  // constructors
  public AsnPatchOpInfoLst()
  {

  }

  public AsnPatchOpInfoLst(AsnPatchOpInfoLst arg)
  {
    // Adds the same element objects and not copies, so both lists share their elements and a
    // change to one element shows up in both.
    for (Enumeration e = arg.elements(); e.hasMoreElements(); )
    {
      AsnPatchOpInfo element = 
        (AsnPatchOpInfo) e.nextElement();
      addElement(element);

    }

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      AsnPatchOpInfo sequence_element = 
        (AsnPatchOpInfo) e.nextElement();
      sequence_element.serialize(enc);

    }
    enc.finishedBy(seq_of_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy serves as the loop's end test; an empty SEQUENCE OF adds nothing. Existing
    // entries are not cleared first, so decoding into a filled list keeps the old entries ahead of
    // the new ones.
    while (!dec.finishedBy(seq_of_nr))
    {
      AsnPatchOpInfo tmp = new AsnPatchOpInfo();
      tmp.deserialize(dec);
      addElement(tmp);

    }

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println( "{ -- SEQUENCE OF --" );
    // Puts a comma before every element but the first; with elements A and B at indent 0 the lines
    // are "{ -- SEQUENCE OF --", "  A,", "  B", "}". An empty list prints only the header and "}".
    boolean nonePrinted = true;
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      int ii;
      for (ii = 0; ii<indent + 2; ii++)
        os.print( ' ' );
      ((AsnPatchOpInfo) e.nextElement()).
        print(os, indent + 2);
      // Only the last element is followed by a line break, so the closing brace starts on its own
      // line.
      if (!e.hasMoreElements())
        os.println();

    }
    int ii;
    for (ii = 0; ii<indent; ii++)
      os.print( ' ' );
    os.print( '}' );

  }

  public void print(PrintStream os)
  {
    print(os, 0);

  }

  // function: toString
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

  }

}
