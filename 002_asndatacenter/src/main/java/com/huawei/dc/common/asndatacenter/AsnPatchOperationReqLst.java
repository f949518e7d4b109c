/*
 * Collects AsnPatchOperationReq items in a raw Vector and encodes them as a single SEQUENCE OF.
 * Each element writes and reads its own SEQUENCE, and the list only brackets them. deserialize
 * appends new items until the decoder says the sequence is done. print puts every element two
 * spaces deeper than the list's own braces.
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

public class AsnPatchOperationReqLst
  extends Vector
  implements FStruct
{


  // constructors
  public AsnPatchOperationReqLst()
  {

  }

  public AsnPatchOperationReqLst(AsnPatchOperationReqLst arg)
  {
    // Adds the same request objects rather than copying them, so edits to a request through one
    // list are visible through the other.
    for (Enumeration e = arg.elements(); e.hasMoreElements(); )
    {
      AsnPatchOperationReq element = 
        (AsnPatchOperationReq) e.nextElement();
      addElement(element);

    }

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    // Elements are written in vector order between the opening call and finishedBy; the decoder
    // restores that same order.
    int seq_of_nr = enc.serializeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      AsnPatchOperationReq sequence_element = 
        (AsnPatchOperationReq) e.nextElement();
      sequence_element.serialize(enc);

    }
    enc.finishedBy(seq_of_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Each new AsnPatchOperationReq comes with its nested objects already created, which its
    // deserialize needs. Entries already present stay in place, and decoded ones are appended
    // after them.
    while (!dec.finishedBy(seq_of_nr))
    {
      AsnPatchOperationReq tmp = new AsnPatchOperationReq();
      tmp.deserialize(dec);
      addElement(tmp);

    }

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE OF --");
    // A comma goes before each element after the first, so two requests print as "  first," then "
    // second" inside the braces.
    boolean nonePrinted = true;
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((AsnPatchOperationReq) e.nextElement()).
        print(os,
              indent + 2);
      // Only after the last element is a newline printed, which puts "}" on a fresh line; an empty
      // list prints the header line and then "}".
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
    // Sends print's output at indent 0 into a byte buffer; close flushes it, and the bytes are
    // read back with the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

  }

}
