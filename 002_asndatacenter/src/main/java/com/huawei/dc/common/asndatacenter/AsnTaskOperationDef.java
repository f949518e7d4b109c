/*
 * Record of one task operation: a type-reference enum followed by three byte strings, encoded as a
 * SEQUENCE in the fixed order enOpertypeRef, strOperId, strdependsOn, strTaskOpDesc. serialize and
 * deserialize walk the fields in that same order, so adding or reordering a field means changing
 * both together. The copy constructor duplicates each byte array into a new one, print renders
 * each byte string through FStruFormat.convertToString, and toString captures print's output at
 * indent zero.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTaskOperationDef implements FStruct {//NOPMD
  public AsnTypeRefEnum   enOpertypeRef = new AsnTypeRefEnum();
  /**
   * The three byte arrays start null and are set only by deserialize, the copy constructor or
   * direct assignment; serialize, print and the copy constructor read all three with no null
   * check.
   */
  public byte[]        strOperId;
  public byte[]        strdependsOn;
  public byte[]        strTaskOpDesc;
//----------------------------------------------------------------------
// AsnTaskOperationDef
//----------------------------------------------------------------------
  public  AsnTaskOperationDef ()
  {
  }

  public  AsnTaskOperationDef (AsnTaskOperationDef arg)
  {
    this.enOpertypeRef =  new AsnTypeRefEnum (arg.enOpertypeRef);
    // Each array is copied into a new one of equal length, so the copy and arg share no byte
    // arrays; arg's arrays must be non-null because their length is read.
    this.strOperId = new byte[arg.strOperId.length];
    System.arraycopy(arg.strOperId,0,this.strOperId,0,arg.strOperId.length);
    this.strdependsOn = new byte[arg.strdependsOn.length];
    System.arraycopy(arg.strdependsOn,0,this.strdependsOn,0,arg.strdependsOn.length);
    this.strTaskOpDesc = new byte[arg.strTaskOpDesc.length];
    System.arraycopy(arg.strTaskOpDesc,0,this.strTaskOpDesc,0,arg.strTaskOpDesc.length);
     }

//----------------------------------------------------------------------
// serialize AsnTaskOperationDef
//----------------------------------------------------------------------
  public void serialize (Encoder enc) throws FStruException 
  {
    int   seq_nr = enc.serializeSequence ();
    enOpertypeRef.serialize (enc);
    enc.serializeOctetString (strOperId);
    enc.serializeOctetString (strdependsOn);
    enc.serializeOctetString (strTaskOpDesc);
    enc.finishedBy  (seq_nr);
  }
//----------------------------------------------------------------------
// deserialize AsnTaskOperationDef
//----------------------------------------------------------------------
  public void deserialize (Decoder dec) throws FStruException 
  {
    int    seq_nr = dec.deserializeSequence ();
    enOpertypeRef.deserialize (dec);
    strOperId = dec.deserializeOctetString ();
    strdependsOn = dec.deserializeOctetString ();
    strTaskOpDesc = dec.deserializeOctetString ();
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
    // Each field line starts with indent+2 spaces and all but the last end with a comma; the
    // closing brace goes back to indent spaces.
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("enOpertypeRef = ");
    enOpertypeRef.print (os,indent+2);
    os.println (',');
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("strOperId = ");
    os.print (FStruFormat.convertToString (strOperId));
    os.println (',');
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("strdependsOn = ");
    os.print (FStruFormat.convertToString (strdependsOn));
    os.println (',');
    for (ii=0; ii<indent+2; ii++) os.print (' ');
    os.print ("strTaskOpDesc = ");
    os.print (FStruFormat.convertToString (strTaskOpDesc));
    os.println ();
    for (ii=0; ii<indent; ii++) os.print (' ');
    os.print ('}');
  }

   public void print (PrintStream os)
  {
    print (os,0);
  }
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
