/*
 * A growable list of device protocol entries that encodes as a sequence-of. serialize writes the
 * elements in list order between the sequence-of open and finishedBy, and deserialize appends new
 * entries until the decoder reports the end. It is a raw Vector, so every element must be an
 * AsnDCDeviceProtocolInfo, or the casts throw ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCProtocolInfoList extends java.util.Vector implements FStruct {

  public AsnDCProtocolInfoList() {
  }

  /**
   * Adds the same element objects as arg without copying them, so both lists share their entries.
   */
  public AsnDCProtocolInfoList(AsnDCProtocolInfoList arg) {
    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement(((AsnDCDeviceProtocolInfo)e.nextElement()));
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();

    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((AsnDCDeviceProtocolInfo)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();

    // Each pass decodes one element until finishedBy(seq_of_nr) returns true. An empty sequence-of
    // adds nothing, and elements already present are kept in front of the new ones.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDCDeviceProtocolInfo tmp = new AsnDCDeviceProtocolInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * Separates elements with a comma line and ends the last one with a plain newline; an empty list
   * prints only the header and the brace.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");

    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {

      if (!nonePrinted) {

        os.println(',');
      }
      nonePrinted = false;

      for (int ii=0; ii < indent + 2; ii++) {

        os.print(' ');
      }

      ((AsnDCDeviceProtocolInfo)e.nextElement()).print(os,indent + 2); 

      if (!e.hasMoreElements()) {

        os.println();
      }

    }

    for (int ii=0; ii < indent; ii++) {

      os.print(' ');
    }

    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString(){
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();

    return baos.toString();
  }
}
