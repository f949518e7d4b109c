/*
 * A list of AsnLoadFileInfo entries that encodes as a sequence-of, with one encoded record per
 * element in list order, and prints as a bracketed block. It extends the raw Vector, so every
 * element must be an AsnLoadFileInfo, or the casts in the copy constructor, serialize and print
 * fail.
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


public class AsnLoadFileLst extends Vector implements FStruct {

  public AsnLoadFileLst() {
  }

  /**
   * Adds the very same element objects held by arg, so both lists share their AsnLoadFileInfo
   * entries.
   */
  public AsnLoadFileLst(final AsnLoadFileLst arg) {
   for(final Enumeration<AsnLoadFileInfo> e = arg.elements();e.hasMoreElements();) {
    addElement((AsnLoadFileInfo)e.nextElement());
   }
  }

  public void serialize(final Encoder enc) throws FStruException {
    final int seq_of_nr = enc.serializeSequenceOf();
    for(final Enumeration<AsnLoadFileInfo> e = elements();e.hasMoreElements();) {
     e.nextElement().serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final Decoder dec) throws FStruException {
    final int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy here reports whether the sequence-of has ended, and each pass decodes one more
    // record. Elements are appended, so any existing contents are kept.
    while(!dec.finishedBy(seq_of_nr)) {
     final AsnLoadFileInfo tmp = new AsnLoadFileInfo();
     tmp.deserialize(dec);
     addElement(tmp);
    }
  }

  public void print(final PrintStream os,int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for(final Enumeration<AsnLoadFileInfo> e = elements();e.hasMoreElements();) {
      // A comma and newline come before every element except the first, and a newline follows the
      // last. An empty list prints only the header line and the closing brace.
      if(!nonePrinted){os.println(',');}
      nonePrinted = false;
      {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
      e.nextElement().print(os,indent+2);
      if(!e.hasMoreElements()) os.println();
    }
    {for(int ii=0;ii<(indent);ii++){os.print(' ');}}
    os.print('}');
  }

  public void print(final PrintStream os) {
    print(os,0);
  }

 public String toString(){
  final ByteArrayOutputStream baos = new ByteArrayOutputStream();
  final PrintStream ps = new PrintStream(baos);
  print(ps);
  ps.close();
  return baos.toString();
 }
}
