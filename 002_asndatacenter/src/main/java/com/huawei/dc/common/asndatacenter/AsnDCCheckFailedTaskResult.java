/*
 * Represents one task result as a four-field SEQUENCE: a task id, task name bytes, a status
 * enumeration and a list of device results. serialize and deserialize walk the fields in the same
 * fixed order, so adding or moving a field means changing both methods together. print writes the
 * same fields as labelled, indented lines.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCCheckFailedTaskResult implements FStruct {
  public BigInteger iTaskId;
  public byte []    strTaskName;
  /**
   * The two nested fields start as empty objects so that deserialize can fill them in place.
   * iTaskId and strTaskName stay null until they are set or decoded.
   */
  public com.huawei.dc.common.asndatacenter.AsnStatusEnum  enTaskStatus = new com.huawei.dc.common.asndatacenter.AsnStatusEnum ();
  public com.huawei.dc.common.asndatacenter.AsnDCCheckDeviceResultLst  oDeviceList = new com.huawei.dc.common.asndatacenter.AsnDCCheckDeviceResultLst ();

  public AsnDCCheckFailedTaskResult () {
  }

  /**
   * Copies the name bytes into a new array and builds new status and list objects. iTaskId is
   * shared, which has no effect because BigInteger is immutable. arg.strTaskName must not be null,
   * or reading its length throws.
   */
  public AsnDCCheckFailedTaskResult (AsnDCCheckFailedTaskResult arg) {
    iTaskId = arg.iTaskId;
    strTaskName = new byte [arg.strTaskName.length]; System.arraycopy (arg.strTaskName, 0, strTaskName, 0, arg.strTaskName.length);
    enTaskStatus = new com.huawei.dc.common.asndatacenter.AsnStatusEnum (arg.enTaskStatus);
    oDeviceList = new com.huawei.dc.common.asndatacenter.AsnDCCheckDeviceResultLst (arg.oDeviceList);
  }

    public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence ();
    enc.serializeInteger (iTaskId);
    enc.serializeOctetString (strTaskName);
    enTaskStatus.serialize (enc);
    oDeviceList.serialize (enc);
    enc.finishedBy (seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence ();
    iTaskId = dec.deserializeInteger ();
    strTaskName = dec.deserializeOctetString ();
    enTaskStatus.deserialize (dec);
    oDeviceList.deserialize (dec);
    dec.finishedBy (seq_nr);
  }

  /**
   * Needs iTaskId to be set, since toString is called on it directly. Each field line is indented
   * by indent+2, and nested values are printed at that same deeper indent.
   */
  public void print (PrintStream p, int indent) {
    p.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("iTaskId = ");
    p.print (iTaskId.toString ());
    p.println (',');
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("strTaskName = ");
    p.print (FStruFormat.convertToString (strTaskName));
    p.println (',');
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("enTaskStatus = ");
    enTaskStatus.print (p, indent + 2);
    p.println (',');
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("oDeviceList = ");
    oDeviceList.print (p, indent + 2);
    p.println ();
    for (int ii = 0; ii < indent; ii++) p.print (' ');
    p.print ('}');
  }

  public void print (PrintStream p) {
    print (p, 0);
  }

  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
