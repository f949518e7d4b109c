/*
 * Stores AsnSIBoardInfo records in a Vector and turns them into an ASN.1 SEQUENCE OF and back,
 * letting each record encode, decode and print itself; toString returns the text from print.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSIBoardInfoList extends Vector
                               implements FStruct
{

  public AsnSIBoardInfoList(){}

  public AsnSIBoardInfoList(final AsnSIBoardInfoList arg){
    // The copy shares each AsnSIBoardInfo object with arg.
    Enumeration e = arg.elements();

    while(e.hasMoreElements()){
      addElement((AsnSIBoardInfo)e.nextElement());
    }
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    // Records are written in list order, each as its own nested SEQUENCE, before finishedBy closes
    // the outer one.
    int     seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();

    while(e.hasMoreElements()){
      AsnSIBoardInfo item = (AsnSIBoardInfo)e.nextElement();
      item.serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    int  seq_of_nr = dec.deserializeSequenceOf();

    // A new record is built on each pass and appended after any existing entries; the loop ends
    // when the decoder reports the sequence done.
    while(!dec.finishedBy(seq_of_nr)){
      AsnSIBoardInfo tmp = new AsnSIBoardInfo();
      tmp.deserialize(dec);
       addElement(tmp);
    }
  }

  public void print(final java.io.PrintStream os, final int indent)
  {

    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();

    while(e.hasMoreElements()){
      if(!nonePrinted) os.println(',');
      nonePrinted = false;

      // With indent 0, a record's header follows two spaces, its fields get four spaces and its
      // closing brace two.
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      ((AsnSIBoardInfo)e.nextElement()).print(os,indent+2);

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
