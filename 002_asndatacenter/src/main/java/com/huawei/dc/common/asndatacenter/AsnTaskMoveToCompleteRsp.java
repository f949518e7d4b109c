/*
 * Response made of a required error-code record and an optional task id list, encoded as one
 * SEQUENCE. serialize writes oErrorInfo and then, only when non-null, oTaskIdList. deserialize
 * reads them back in the same order, building the list only when the decoder does not report it
 * absent. print renders the same fields as indented text, and toString captures that text at
 * indent zero.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskMoveToCompleteRsp implements FStruct  {
  /**
   * Starts non-null and is serialized, deserialized and printed with no null check, so it must
   * stay non-null.
   */
  public AsnDCErrorCodeInfo   oErrorInfo = new AsnDCErrorCodeInfo();
  /**
   * Null means absent: serialize omits it and print skips its line.
   */
  public AsnDCTaskIdList   oTaskIdList = null ; // optional
//----------------------------------------------------------------------
// AsnTaskMoveToCompleteRsp
//----------------------------------------------------------------------
  public  AsnTaskMoveToCompleteRsp ()
  {
  }

  public  AsnTaskMoveToCompleteRsp (AsnTaskMoveToCompleteRsp arg)
  {
    // A new AsnDCErrorCodeInfo is built from arg's; the optional list is rebuilt only when arg has
    // one, otherwise it stays null.
    this.oErrorInfo =  new AsnDCErrorCodeInfo(arg.oErrorInfo);
    if (arg.oTaskIdList != null)
    {
      this.oTaskIdList =  new AsnDCTaskIdList(arg.oTaskIdList);
    }
     }

//----------------------------------------------------------------------
// serialize AsnTaskMoveToCompleteRsp
//----------------------------------------------------------------------
  public void serialize (Encoder enc) throws FStruException 
  {
    int   seq_nr = enc.serializeSequence ();
    oErrorInfo.serialize (enc);
    if (oTaskIdList != null)
    {
      oTaskIdList.serialize (enc);
    }
    enc.finishedBy  (seq_nr);
  }
//----------------------------------------------------------------------
// deserialize AsnTaskMoveToCompleteRsp
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_nr = dec.deserializeSequence ();
    oErrorInfo.deserialize (dec);
    // optional task id list is tagged as a universal SEQUENCE
    if (!dec.isNextOptional (Decoder.buildTag (0, 16)))
    {
      oTaskIdList = new AsnDCTaskIdList ();
      oTaskIdList.deserialize (dec);
    }
    // Closes with the number deserializeSequence returned, after the optional list has had its
    // chance to be read, matching the order serialize writes.
    dec.finishedBy (seq_nr);
  }
//----------------------------------------------------------------------
// Print routine
//----------------------------------------------------------------------
  public void print (PrintStream os,
                     int indent)
  {
    int ii;
    os.println ("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("oErrorInfo = ");
    oErrorInfo.print (os,indent+2);
    // The comma after oErrorInfo is printed whether or not an oTaskIdList line follows.
    os.println (',');
    if (oTaskIdList != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print (' ');
      os.print ("oTaskIdList = ");
      oTaskIdList.print (os,indent+2);
      os.println ();
    }
    for (ii=0; ii<indent; ii++) os.print (' ');
    os.print ('}');
  }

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
