/*
 * A growable list of AsnDCTaskTypeInfo entries that encodes and decodes itself as one SEQUENCE OF
 * through the Encoder or Decoder it is handed, and prints itself as indented text. serialize opens
 * the sequence, has each element write itself in list order, then closes it with the number the
 * opening call returned. deserialize reverses this, creating one element per entry until the
 * decoder reports the sequence finished. toString captures print's output at indent zero.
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

public class AsnTaskMoveToCompleteReqLst extends  Vector implements FStruct {
//----------------------------------------------------------------------
// Constructors
//----------------------------------------------------------------------
 public  AsnTaskMoveToCompleteReqLst ()
  {
  }

  /**
   * Adds the very element references held by arg, so both lists share the same AsnDCTaskTypeInfo
   * objects; the cast throws ClassCastException if arg holds an element of any other type.
   */
  public  AsnTaskMoveToCompleteReqLst (AsnTaskMoveToCompleteReqLst arg)
  {
    for (Enumeration e = arg.elements (); e.hasMoreElements ();)
    {
        addElement ((AsnDCTaskTypeInfo) e.nextElement ());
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
      ((AsnDCTaskTypeInfo)e.nextElement ()).serialize (enc);
    }
    
    // seq_of_nr, the value serializeSequenceOf returned, is handed back here so the encoder closes
    // this sequence after the last element.
    enc.finishedBy  (seq_of_nr);
  }
//----------------------------------------------------------------------
// deserialize SEQUENCE OF as part of a higher level function
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_of_nr;
    seq_of_nr = dec.deserializeSequenceOf ();
     
    // finishedBy is checked before each element, so an empty sequence adds nothing; decoded
    // elements are appended after any already held by this vector.
    while (dec.finishedBy (seq_of_nr) == false) 
    {
      AsnDCTaskTypeInfo tmp = new AsnDCTaskTypeInfo ();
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
      ((AsnDCTaskTypeInfo) e.nextElement ()).print (os, indent + 2);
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
