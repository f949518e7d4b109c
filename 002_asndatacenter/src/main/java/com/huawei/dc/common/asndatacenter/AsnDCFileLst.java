/*
 * A Vector of AsnDCFile records encoded as a SEQUENCE OF. serialize writes each element's SEQUENCE
 * inside one SEQUENCE OF wrapper, deserialize appends decoded elements until the wrapper ends, and
 * print lists the elements separated by commas.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 *  文件信息列表. 
 */
public class AsnDCFileLst extends Vector implements FStruct 
 {
  public  AsnDCFileLst() {}
  
  public  AsnDCFileLst(AsnDCFileLst arg) 
   {
    // The copy holds the same AsnDCFile objects as the source, not copies of them.
    for(Enumeration e=arg.elements(); e.hasMoreElements();) {
      addElement((AsnDCFile)e.nextElement());
    }
  }
  
  public void serialize(Encoder enc) throws FStruException
   {
    int seq_of_nr = enc.serializeSequenceOf();
    for(Enumeration e=elements(); e.hasMoreElements();) {
      ((AsnDCFile)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
   }
  
  public void deserialize(Decoder dec) throws FStruException
   {
    int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy is checked before each element and ends the loop once the SEQUENCE OF is
    // consumed. Records are appended after any existing ones, and an empty input leaves the list
    // unchanged.
    for(;!dec.finishedBy(seq_of_nr);) {
      AsnDCFile tmp = new AsnDCFile();
      tmp.deserialize(dec);
      addElement(tmp);
    }
   }
  
  public void print(java.io.PrintStream os, int indent) 
   {
    boolean nonePrinted= true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e=elements();e.hasMoreElements();) {
      // Prints a comma before every element except the first; the last element gets a newline
      // instead.
      if (!nonePrinted)
        os.println(',');
      nonePrinted=false;
      for (int ii=0;ii<indent+2;ii++) os.print(' ');
      ((AsnDCFile)e.nextElement()).print(os, indent+2);
      if(!e.hasMoreElements()) os.println();
    }
    for (int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
   }
  
  public void print(java.io.PrintStream os)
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
