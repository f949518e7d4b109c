/*
 * A growable list of AsnTaskOperationDef records that encodes and decodes itself as one SEQUENCE
 * OF. serialize brackets the elements between serializeSequenceOf and finishedBy, letting each
 * element write itself in list order. deserialize builds and appends one element per entry until
 * the decoder reports the sequence finished. print lays the elements out one per indented line,
 * and toString captures that at indent zero.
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

public class AsnTaskOperationList extends  Vector implements FStruct {
//----------------------------------------------------------------------
// Constructors
//----------------------------------------------------------------------
 public  AsnTaskOperationList ()
  {
  }

  /**
   * Adds the same AsnTaskOperationDef references held by arg, so both lists share the element
   * objects; a non-AsnTaskOperationDef element makes the cast throw ClassCastException.
   */
  public  AsnTaskOperationList (AsnTaskOperationList arg)
  {
    for (Enumeration e = arg.elements (); e.hasMoreElements ();)
    {
        addElement ((AsnTaskOperationDef) e.nextElement ());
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
      ((AsnTaskOperationDef)e.nextElement ()).serialize (enc);
    }
    
    enc.finishedBy  (seq_of_nr);
  }
//----------------------------------------------------------------------
// deserialize SEQUENCE OF as part of a higher level function
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_of_nr;
    seq_of_nr = dec.deserializeSequenceOf ();
     
    // Checked before each element, so an empty sequence adds nothing; results are appended after
    // any elements already held.
    while (dec.finishedBy (seq_of_nr) == false) 
    {
      AsnTaskOperationDef tmp = new AsnTaskOperationDef ();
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
      // A comma line goes before every element but the first; two elements at indent 0 print the
      // header, two spaces and the first element, a comma line, two spaces and the second, a
      // newline, then a bare brace.
      if (printCommaNL) os.println (',');
      printCommaNL = true;
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      ((AsnTaskOperationDef) e.nextElement ()).print (os, indent + 2);
      if (!e.hasMoreElements ()) os.println ();
    }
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
