/*
 * Keeps a list of byte arrays and moves it to and from the wire as an ASN.1 SEQUENCE OF OCTET
 * STRING with the fstru Encoder and Decoder; print gives an indented text form, and toString
 * captures that output in a byte buffer.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSAMTargerVersionDirLst extends Vector
                               implements FStruct
{

  public AsnSAMTargerVersionDirLst(){}

  public AsnSAMTargerVersionDirLst(final AsnSAMTargerVersionDirLst arg){
    // The new list holds the same byte array objects as arg, not copies of them.
    Enumeration e = arg.elements();

    while(e.hasMoreElements()){
      addElement((byte[])e.nextElement());
    }
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    // Elements are written in list order between this opening call and the finishedBy call that
    // takes the same number.
    int     seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();

    while(e.hasMoreElements()){
      enc.serializeOctetString((byte[])e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    int  seq_of_nr = dec.deserializeSequenceOf();

    while(!dec.finishedBy(seq_of_nr)){
      byte[] tmp = dec.deserializeOctetString();
       addElement(tmp);
    }
  }

  public void print(final java.io.PrintStream os, final int indent)
  {

    // The flag puts a comma line before every element except the first, and the newline after the
    // last element comes from the check at the end of the loop.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();

    while(e.hasMoreElements()){
      if(!nonePrinted) os.println(',');
      nonePrinted = false;

      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print(FStruFormat.convertToString((byte[])e.nextElement()));

      if(!e.hasMoreElements())
        os.println();
    }
    for(int ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(final java.io.PrintStream os)
  {

    print(os, 0);
  }

  public String toString()
  {

    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
