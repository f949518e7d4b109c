/*
 * A growable list of AsnOperation entries that encodes and decodes itself as one SEQUENCE OF.
 * serialize opens the sequence, has each element write itself in list order, then closes it with
 * the number the opening call returned. deserialize keeps building and appending AsnOperation
 * objects until the decoder reports that sequence finished. print lays the elements out one per
 * indented line, and toString captures that output at indent zero.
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

public class AsnTaskOperationLst extends  Vector implements FStruct {
//----------------------------------------------------------------------
// Constructors
//----------------------------------------------------------------------
 public  AsnTaskOperationLst ()
  {
  }

  /**
   * Copies references, not elements: both lists then hold the same AsnOperation objects, and any
   * other element type makes the cast throw ClassCastException.
   */
  public  AsnTaskOperationLst (AsnTaskOperationLst arg)
  {
    for (Enumeration e = arg.elements (); e.hasMoreElements ();)
    {
        addElement ((AsnOperation) e.nextElement ());
    }
    }

//----------------------------------------------------------------------
// serialize SEQUENCE OF as part of a higher level function
//----------------------------------------------------------------------
  public void serialize (Encoder enc) throws FStruException 
  {
    int          seq_of_nr;

    seq_of_nr = enc.serializeSequenceOf ();
    Enumeration e = elements ();

    while (e.hasMoreElements ())
    {
      ((AsnOperation)e.nextElement ()).serialize (enc);
    }
    
    // The number from serializeSequenceOf must be the one passed here, so the encoder closes this
    // sequence after its last element.
    enc.finishedBy  (seq_of_nr);
  }
//----------------------------------------------------------------------
// deserialize SEQUENCE OF as part of a higher level function
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_of_nr;
    seq_of_nr = dec.deserializeSequenceOf ();
     
    // The test runs before each element, so an empty sequence adds nothing; decoded entries are
    // appended after any already in the vector.
    while (dec.finishedBy (seq_of_nr) == false) 
    {
      AsnOperation tmp = new AsnOperation ();
      tmp.deserialize (dec);
      addElement (tmp);
    }
  }
//----------------------------------------------------------------------
// Print function
//----------------------------------------------------------------------
public void print (PrintStream os,
                     int indent)
  {
    boolean printCommaNL = false;
    int ii;
    os.println ("{ -- SEQUENCE OF --");
    for (Enumeration e = elements (); e.hasMoreElements ();)
    {
      if (printCommaNL) os.println (',');
      printCommaNL = true;
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      ((AsnOperation) e.nextElement ()).print (os, indent + 2);
      if (!e.hasMoreElements ()) os.println ();
    }
    // With no elements the loop never runs, so the output is the header line followed directly by
    // indent spaces and the closing brace.
    for (ii=0; ii<indent; ii++) os.print (' ');
    os.print ('}');
  }
//----------------------------------------------------------------------
// Print function
//----------------------------------------------------------------------
   public void print (PrintStream os)
  {
    print (os,0);
  }

 //----------------------------------------------------------------------
 // print routine returning a string
 //----------------------------------------------------------------------
  public String toString ()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream ();
    PrintStream ps = new PrintStream (baos);
    print (ps);
    ps.close ();
    return baos.toString ();
  }
}
