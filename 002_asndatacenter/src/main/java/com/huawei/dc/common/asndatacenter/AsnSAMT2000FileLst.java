/*
 * Holds a list of byte arrays that is encoded and decoded as an ASN.1 SEQUENCE OF OCTET STRING
 * through the fstru Encoder and Decoder, in list order, and rendered as indented text by print,
 * which toString also uses.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSAMT2000FileLst extends Vector
                               implements FStruct
{

  public AsnSAMT2000FileLst(){}

  public AsnSAMT2000FileLst(final AsnSAMT2000FileLst arg){
    // Only the list is copied; each byte array is shared with arg, so changing its bytes shows in
    // both lists.
    Enumeration e = arg.elements();

    while(e.hasMoreElements()){
      addElement((byte[])e.nextElement());
    }
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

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

    // Decoded elements are appended after any the list already holds, until the decoder reports
    // the end of the opened sequence.
    int  seq_of_nr = dec.deserializeSequenceOf();

    while(!dec.finishedBy(seq_of_nr)){
      byte[] tmp = dec.deserializeOctetString();
       addElement(tmp);
    }
  }

  public void print(final java.io.PrintStream os, final int indent)
  {

    // For two elements at indent 0 the output is the header line, two spaces and the first value,
    // a comma and newline, two spaces and the second value and a newline, then the closing brace;
    // an empty list prints only the header line and the brace.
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
