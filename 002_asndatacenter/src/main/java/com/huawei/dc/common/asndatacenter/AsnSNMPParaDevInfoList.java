/*
 * Keeps AsnSNMPParaDevInfo entries in a Vector and encodes or decodes them as an ASN.1 SEQUENCE
 * OF, with each entry handling its own optional error component; toString returns the output of
 * print.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSNMPParaDevInfoList extends Vector
                               implements FStruct
{

  public AsnSNMPParaDevInfoList(){}

  public AsnSNMPParaDevInfoList(final AsnSNMPParaDevInfoList arg){
    // Entries are shared with arg rather than cloned.
    Enumeration e = arg.elements();

    while(e.hasMoreElements()){
      addElement((AsnSNMPParaDevInfo)e.nextElement());
    }
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    int     seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();

    while(e.hasMoreElements()){
      AsnSNMPParaDevInfo item = (AsnSNMPParaDevInfo)e.nextElement();
      item.serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    int  seq_of_nr = dec.deserializeSequenceOf();

    // Each pass decodes a new entry and appends it; entries already in the list are kept, and an
    // empty sequence adds none.
    while(!dec.finishedBy(seq_of_nr)){
      AsnSNMPParaDevInfo tmp = new AsnSNMPParaDevInfo();
      tmp.deserialize(dec);
       addElement(tmp);
    }
  }

  public void print(final java.io.PrintStream os, final int indent)
  {

    // The comma line is printed before each entry after the first, so no separator follows the
    // last entry.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();

    while(e.hasMoreElements()){
      if(!nonePrinted) os.println(',');
      nonePrinted = false;

      // Entries are printed with indent+2 after that many spaces, so their own fields and error
      // info sit two spaces deeper.
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      ((AsnSNMPParaDevInfo)e.nextElement()).print(os,indent+2);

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
