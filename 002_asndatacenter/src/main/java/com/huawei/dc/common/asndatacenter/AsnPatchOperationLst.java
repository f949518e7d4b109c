/*
 * Keeps AsnOperation objects in a raw Vector and writes them as a single SEQUENCE OF, element by
 * element in vector order. deserialize creates one AsnOperation per encoded element and appends
 * it, stopping when the decoder reports that the enclosing sequence has ended. print nests each
 * element's own dump two spaces deeper, and toString captures that dump as a string.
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

public class AsnPatchOperationLst extends Vector implements FStruct
{


  // constructors
  public AsnPatchOperationLst()
  {

  }

  public AsnPatchOperationLst(AsnPatchOperationLst arg)
  {
    // The entries themselves are added, not copies, so both lists point at the same AsnOperation
    // objects.
    for (Enumeration e = arg.elements(); e.hasMoreElements(); )
    {
      AsnOperation element = ( (AsnOperation) e.nextElement());
      addElement(element);

    }

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    // The open call's result identifies this SEQUENCE OF; finishedBy closes it after the last
    // element, and an empty vector yields an empty sequence.
    int seq_of_nr = enc.serializeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      AsnOperation sequence_element = 
        ( (AsnOperation) e.nextElement());
      sequence_element.serialize(enc);

    }
    enc.finishedBy(seq_of_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Each step builds a new AsnOperation and lets it read its own encoding. Nothing is removed
    // first, so decoded items are appended after any entries already present.
    while (!dec.finishedBy(seq_of_nr))
    {
      AsnOperation tmp = new AsnOperation();
      tmp.deserialize(dec);
      addElement(tmp);

    }

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE OF --");
    // Tracks the first element so separators go only between elements: three items print as "x,",
    // "y,", "z" with no comma after the last.
    boolean nonePrinted = true;
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      if (!nonePrinted)
      {
        os.println(',');
      }
      nonePrinted = false;
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      ( (AsnOperation) e.nextElement()).print(os, indent + 2);
      // The newline after the last element puts the closing brace on a separate line; with no
      // elements the loop never runs, and "}" follows the header directly.
      if (!e.hasMoreElements())
      {
        os.println();
      }

    }
    int ii;
    // The closing brace sits at the caller's indent, two spaces left of the elements, and has no
    // newline so an enclosing print can add ',' or a line break.
    for (ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }
    os.print('}');

  }

  public void print(PrintStream os)
  {
    print(os, 0);

  }

  // function: toString
  public String toString()
  {
    // Renders print at indent 0 into an in-memory buffer; close flushes the PrintStream before the
    // bytes are turned into a string.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

  }

}
