/*
 * A growable list of AsnTaskProgressNtfn notifications that encodes and decodes itself as one
 * SEQUENCE OF. serialize opens the sequence, lets each notification write itself in list order,
 * then closes it with the number the opening call returned. deserialize builds one
 * AsnTaskProgressNtfn per entry and appends it until the decoder reports the sequence finished.
 * print lays the notifications out one per indented line, and toString captures that at indent
 * zero.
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

public class AsnTaskProgressNtfnLst extends  Vector implements FStruct {
//----------------------------------------------------------------------
// Constructors
//----------------------------------------------------------------------
 public  AsnTaskProgressNtfnLst ()
  {
  }

  public  AsnTaskProgressNtfnLst (AsnTaskProgressNtfnLst arg)
  {
    // Adds the same AsnTaskProgressNtfn references held by arg, so changing a notification through
    // one list shows in the other; a non-AsnTaskProgressNtfn element makes the cast throw
    // ClassCastException.
    for (Enumeration e = arg.elements (); e.hasMoreElements ();)
    {
        addElement ((AsnTaskProgressNtfn) e.nextElement ());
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
      ((AsnTaskProgressNtfn)e.nextElement ()).serialize (enc);
    }
    
    // seq_of_nr from serializeSequenceOf is handed back here so the encoder closes this sequence
    // after the last notification.
    enc.finishedBy  (seq_of_nr);
  }
//----------------------------------------------------------------------
// deserialize SEQUENCE OF as part of a higher level function
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_of_nr;
    seq_of_nr = dec.deserializeSequenceOf ();
     
    // Checked before each element, so an empty sequence adds nothing; decoded notifications are
    // appended after any already held.
    while (dec.finishedBy (seq_of_nr) == false) 
    {
      AsnTaskProgressNtfn tmp = new AsnTaskProgressNtfn ();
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
      ((AsnTaskProgressNtfn) e.nextElement ()).print (os, indent + 2);
      // Only the last element gets a newline here, so the closing brace lands on its own line;
      // earlier elements get theirs from the comma line.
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
