/*
 * Carries an error report for one device, frame and slot: three big integers, a nested
 * AsnDCErrorCodeInfo and a raw message byte array, encoded as one SEQUENCE. serialize and
 * deserialize walk the fields in the same fixed order, so changing one without the other breaks
 * round trips. print writes each field on its own indented line and nests the error code info two
 * spaces deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnStResErrorInfo implements FStruct
{
  public java.math.BigInteger iDeviceID;
  public java.math.BigInteger iFrameID;
  public java.math.BigInteger iSlotID;
  /**
   * Created up front so deserialize can fill it in place without a null check.
   */
  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public byte[] strErrorMessage;

  public AsnStResErrorInfo() {}
  /**
   * The BigInteger references are shared, which BigInteger's immutability makes harmless, while
   * the error info and message bytes get their own copies; arg.strErrorMessage must be non-null or
   * reading its length throws.
   */
  public AsnStResErrorInfo(AsnStResErrorInfo arg) {
    iDeviceID = arg.iDeviceID;
    iFrameID = arg.iFrameID;
    iSlotID = arg.iSlotID;
    oErrorInfo = new AsnDCErrorCodeInfo(
      arg.oErrorInfo);
    strErrorMessage = new byte[arg.strErrorMessage.length];
    System.arraycopy(arg.strErrorMessage, 0,
                     strErrorMessage, 0,
                     arg.strErrorMessage.length);
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDeviceID);
    enc.serializeInteger(iFrameID);
    enc.serializeInteger(iSlotID);
    oErrorInfo.serialize(enc);
    enc.serializeOctetString(strErrorMessage);
    enc.finishedBy(seq_nr);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iDeviceID = dec.deserializeInteger();
    iFrameID = dec.deserializeInteger();
    iSlotID = dec.deserializeInteger();
    oErrorInfo.deserialize(dec);
    strErrorMessage = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
    return;
  }

  /**
   * Each integer is printed via toString, so all three must be set first; at indent 0 a line reads
   * "  iDeviceID = 5," and the closing brace is unindented with no trailing newline.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii < indent + 2; ii++) os.print(' ');
    os.print("iDeviceID = ");
    os.print(iDeviceID.toString());
    os.println(',');
    for (int ii=0; ii < indent + 2; ii++) os.print(' ');
    os.print("iFrameID = ");
    os.print(iFrameID.toString());
    os.println(',');
    for (int ii=0; ii < indent + 2; ii++) os.print(' ');
    os.print("iSlotID = ");
    os.print(iSlotID.toString());
    os.println(',');
    for (int ii=0; ii < indent + 2; ii++) os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os, indent + 2);
    os.println(',');
    for (int ii=0; ii < indent + 2; ii++) os.print(' ');
    os.print("strErrorMessage = ");
    os.print(FStruFormat.convertToString(strErrorMessage));
    os.println();
    for (int ii=0; ii < indent; ii++) os.print(' ');
    os.print('}');
    return;
  }

  public void print(PrintStream os) {
    print(os, 0);
    return;
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
} // AsnStResErrorInfo
