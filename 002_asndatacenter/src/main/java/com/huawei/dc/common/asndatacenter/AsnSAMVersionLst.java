/*
 * Holds AsnSAMVersion entries and encodes or decodes them as an ASN.1 SEQUENCE OF, handing each
 * element to its own serialize, deserialize and print; toString returns the printed text.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSAMVersionLst extends Vector
                               implements FStruct
{

  public AsnSAMVersionLst(){}

  public AsnSAMVersionLst(final AsnSAMVersionLst arg){
    // Entries are shared with arg, not cloned through the AsnSAMVersion copy constructor.
    Enumeration e = arg.elements();

    while(e.hasMoreElements()){
      addElement((AsnSAMVersion)e.nextElement());
    }
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    int     seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();

    while(e.hasMoreElements()){
      AsnSAMVersion item = (AsnSAMVersion)e.nextElement();
      item.serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    // Each pass builds a fresh AsnSAMVersion, decodes into it and appends it, and the loop stops
    // when the decoder reports the sequence closed; earlier contents of the list stay.
    int  seq_of_nr = dec.deserializeSequenceOf();

    while(!dec.finishedBy(seq_of_nr)){
      AsnSAMVersion tmp = new AsnSAMVersion();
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

      // Each entry starts after indent+2 spaces and is printed with indent+2, so its fields sit at
      // indent+4 and its closing brace at indent+2.
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      ((AsnSAMVersion)e.nextElement()).print(os,indent+2);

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
