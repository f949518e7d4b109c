/*
 * Holds an ordered list of AsnDCMultiDeviceErrWithTaskRef entries and converts it to and from the
 * fstru encoding as a SEQUENCE OF. Each element is written in list order between the encoder's
 * open and finish calls, and elements are read back until the decoder reports the sequence
 * finished. Printing gives an indented text form, which toString captures into a string.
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

public class AsnDCCheckDevicesInfoForTaskRsp extends Vector implements FStruct {

  public AsnDCCheckDevicesInfoForTaskRsp () {
  }

  /**
   * Adds the same element objects that arg holds, so both lists share their entries. An element
   * that is not an AsnDCMultiDeviceErrWithTaskRef makes the cast throw ClassCastException.
   */
  public AsnDCCheckDevicesInfoForTaskRsp (AsnDCCheckDevicesInfoForTaskRsp arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) { addElement ((AsnDCMultiDeviceErrWithTaskRef)e.nextElement()); }
  }

    public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) { ((AsnDCMultiDeviceErrWithTaskRef)e.nextElement()).serialize (enc); }
    enc.finishedBy (seq_of_nr);
  }

  /**
   * Appends to whatever the list already holds, because it does not clear the list first.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy (seq_of_nr)) {
      AsnDCMultiDeviceErrWithTaskRef tmp = new AsnDCMultiDeviceErrWithTaskRef();
      tmp.deserialize (dec); addElement (tmp);
    }
  }

  public void print (PrintStream p, int indent) {
    boolean nonePrinted = true;
    p.println ("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) p.println (',');
      nonePrinted = false;
      for (int ii = 0; ii < indent+2; ii++) p.print (' ');
      ((AsnDCMultiDeviceErrWithTaskRef)e.nextElement ()).print (p, indent+2);
      if (!e.hasMoreElements ()) { p.println(); }
    }
    for (int ii = 0; ii < indent; ii++) p.print (' ');
    p.print ('}');
  }
  public void print (PrintStream p) { print (p, 0); }


  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
