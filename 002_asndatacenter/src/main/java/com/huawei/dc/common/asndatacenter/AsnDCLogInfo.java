/*
 * Holds one device-operation log record and converts it to and from a sequence through the FStruct
 * Encoder/Decoder pair. Fields are written and read in one fixed order, so serialize and
 * deserialize must change together. Two octet-string fields, strCustomOperID and strFaliureReason,
 * are optional. A null value means the field is left out on encoding, and on decoding each is read
 * only when the decoder reports that the next element is present. The copy constructor duplicates
 * the byte arrays, the calendars and the two nested enum objects, while print and toString render
 * an indented, readable dump of the same fields.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCLogInfo implements FStruct
{
  public BigInteger iId;
  public BigInteger iDeviceId;
  public byte[] strDeviceName;
  public byte[] strDeviceIPAddress;
  public byte[] strDeviceType;
  public byte[] strDeviceTypeVersion;
  public byte[] strUserName;
  public byte[] strClientIp;
  /**
   * Created up front because deserialize fills this object in place rather than assigning a new
   * one. A null here would make serialize, deserialize and print fail.
   */
  public AsnDCDeviceOperationEnum oDeviceOperationType = 
    new AsnDCDeviceOperationEnum();
  /**
   * Optional field. Null means it is left out of both the encoding and the print output. When
   * deserialize finds it absent, the field keeps its current value.
   */
  public byte[] strCustomOperID = null;
  /**
   * Replaced, not updated, by deserialize, which assigns the Calendar returned by the decoder.
   */
  public Calendar oStartTime = new GregorianCalendar();
  public Calendar oEndTime = new GregorianCalendar();
  /**
   * Like oDeviceOperationType, this object is filled in place by deserialize, so it has to start
   * out non-null.
   */
  public AsnDCDeviceOpertionResultEnum oResult = 
    new AsnDCDeviceOpertionResultEnum();
  public BigInteger iReasonId;
  public byte[] strFilePath;
  /**
   * Second optional field, handled the same way as strCustomOperID. Because it is the last
   * element, its print line is the only one that ends without a comma.
   */
  public byte[] strFaliureReason = null;

  public AsnDCLogInfo()
  {
  }

  /**
   * Makes a deep copy. Each byte array is reallocated and filled with System.arraycopy, so later
   * writes to arg's arrays do not reach the copy. BigInteger values are shared, since they are
   * immutable. The required arrays of arg must be non-null, because their lengths are read without
   * a check.
   */
  public AsnDCLogInfo(AsnDCLogInfo arg)
  {
    this.iId = arg.iId;
    this.iDeviceId = arg.iDeviceId;

    this.strDeviceName = new byte[arg.strDeviceName.length];
    System.arraycopy(arg.strDeviceName, 0, this.strDeviceName, 0, 
      arg.strDeviceName.length);
    this.strDeviceIPAddress = new byte[arg.strDeviceIPAddress.length];
    System.arraycopy(arg.strDeviceIPAddress, 0, this.strDeviceIPAddress, 0, 
      arg.strDeviceIPAddress.length);
    this.strDeviceType = new byte[arg.strDeviceType.length];
    System.arraycopy(arg.strDeviceType, 0, this.strDeviceType, 0, 
      arg.strDeviceType.length);
    this.strDeviceTypeVersion = new byte[arg.strDeviceTypeVersion.length];
    System.arraycopy(arg.strDeviceTypeVersion, 0, this.strDeviceTypeVersion, 0, 
      arg.strDeviceTypeVersion.length);
    this.strUserName = new byte[arg.strUserName.length];
    System.arraycopy(arg.strUserName, 0, this.strUserName, 0, 
      arg.strUserName.length);
    this.strClientIp = new byte[arg.strClientIp.length];
    System.arraycopy(arg.strClientIp, 0, this.strClientIp, 0, 
      arg.strClientIp.length);
    this.oDeviceOperationType = new AsnDCDeviceOperationEnum(arg.oDeviceOperationType);
    // Only the optional arrays are null-checked. When they are absent in arg, the copy keeps null.
    if (arg.strCustomOperID != null) {
      this.strCustomOperID = new byte[arg.strCustomOperID.length];
      System.arraycopy(arg.strCustomOperID, 0, this.strCustomOperID, 0, 
        arg.strCustomOperID.length);
    }

    // clone gives the copy its own Calendar, so setting a time on one object does not move the
    // other's.
    this.oStartTime = ((Calendar)arg.oStartTime.clone());
    this.oEndTime = ((Calendar)arg.oEndTime.clone());
    this.oResult = new AsnDCDeviceOpertionResultEnum(arg.oResult);
    this.iReasonId = arg.iReasonId;

    this.strFilePath = new byte[arg.strFilePath.length];
    System.arraycopy(arg.strFilePath, 0, this.strFilePath, 0, 
      arg.strFilePath.length);
    if (arg.strFaliureReason != null) {
      this.strFaliureReason = new byte[arg.strFaliureReason.length];
      System.arraycopy(arg.strFaliureReason, 0, this.strFaliureReason, 0, 
        arg.strFaliureReason.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException
  {
    // The number returned here identifies the open sequence. It must be handed to finishedBy after
    // the last field to close that sequence.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(this.iId);
    enc.serializeInteger(this.iDeviceId);
    enc.serializeOctetString(this.strDeviceName);
    enc.serializeOctetString(this.strDeviceIPAddress);
    enc.serializeOctetString(this.strDeviceType);
    enc.serializeOctetString(this.strDeviceTypeVersion);
    enc.serializeOctetString(this.strUserName);
    enc.serializeOctetString(this.strClientIp);
    this.oDeviceOperationType.serialize(enc);
    // An absent optional field is skipped with nothing written in its place, so deserialize must
    // detect the gap through isNextOptional.
    if (this.strCustomOperID != null) {
      enc.serializeOctetString(this.strCustomOperID);
    }
    enc.serializeUTCTime(this.oStartTime);
    enc.serializeUTCTime(this.oEndTime);
    this.oResult.serialize(enc);
    enc.serializeInteger(this.iReasonId);
    enc.serializeOctetString(this.strFilePath);
    if (this.strFaliureReason != null) {
      enc.serializeOctetString(this.strFaliureReason);
    }
    enc.finishedBy(seq_nr);
  }

  /**
   * Reads the fields in exactly the order serialize writes them. The nested enum objects are
   * filled in place, and every other field is reassigned.
   */
  public void deserialize(Decoder dec) throws FStruException { int seq_nr = dec.deserializeSequence();
    this.iId = dec.deserializeInteger();
    this.iDeviceId = dec.deserializeInteger();
    this.strDeviceName = dec.deserializeOctetString();
    this.strDeviceIPAddress = dec.deserializeOctetString();
    this.strDeviceType = dec.deserializeOctetString();
    this.strDeviceTypeVersion = dec.deserializeOctetString();
    this.strUserName = dec.deserializeOctetString();
    this.strClientIp = dec.deserializeOctetString();
    this.oDeviceOperationType.deserialize(dec);
    // Reads strCustomOperID only when isNextOptional returns false for the tag built from (0, 4).
    // Otherwise the field keeps its earlier value, which is null on a fresh instance.
    if (!dec.isNextOptional(Decoder.buildTag(0, 4)))
      this.strCustomOperID = dec.deserializeOctetString();
    this.oStartTime = dec.deserializeUTCTime();
    this.oEndTime = dec.deserializeUTCTime();
    this.oResult.deserialize(dec);
    this.iReasonId = dec.deserializeInteger();
    this.strFilePath = dec.deserializeOctetString();
    // Applies the same test to the trailing optional field. finishedBy then closes the sequence
    // opened at the top, using its number.
    if (!dec.isNextOptional(Decoder.buildTag(0, 4)))
      this.strFaliureReason = dec.deserializeOctetString();
    dec.finishedBy(seq_nr); }

  /**
   * Prints an opening line, then one line per present field indented by indent + 2 spaces, then a
   * closing brace indented by indent with no newline after it. Nested enums print inline. With
   * indent 0, for example, field lines start with two spaces and the '}' sits at column 0.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("iId = ");
    os.print(this.iId.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("iDeviceId = ");
    os.print(this.iDeviceId.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strDeviceName = ");
    os.print(FStruFormat.convertToString(this.strDeviceName));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strDeviceIPAddress = ");
    os.print(FStruFormat.convertToString(this.strDeviceIPAddress));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strDeviceType = ");
    os.print(FStruFormat.convertToString(this.strDeviceType));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strDeviceTypeVersion = ");
    os.print(FStruFormat.convertToString(this.strDeviceTypeVersion));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strUserName = ");
    os.print(FStruFormat.convertToString(this.strUserName));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strClientIp = ");
    os.print(FStruFormat.convertToString(this.strClientIp));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("oDeviceOperationType = ");
    this.oDeviceOperationType.print(os, indent + 2);
    os.println(',');
    if (this.strCustomOperID != null) {
      for (int ii = 0; ii < indent + 2; ++ii)
        os.print(' ');
      os.print("strCustomOperID = ");
      os.print(FStruFormat.convertToString(this.strCustomOperID));
      os.println(',');
    }
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("oStartTime = ");
    // Date.toString renders the instant in the JVM default time zone, not in the Calendar's own
    // zone.
    os.print(this.oStartTime.getTime().toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("oEndTime = ");
    os.print(this.oEndTime.getTime().toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("oResult = ");
    this.oResult.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("iReasonId = ");
    os.print(this.iReasonId.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ++ii)
      os.print(' ');
    os.print("strFilePath = ");
    os.print(FStruFormat.convertToString(this.strFilePath));
    os.println(',');
    if (this.strFaliureReason != null) {
      for (int ii = 0; ii < indent + 2; ++ii)
        os.print(' ');
      os.print("strFaliureReason = ");
      os.print(FStruFormat.convertToString(this.strFaliureReason));
      os.println();
    }
    for (int ii = 0; ii < indent; ++ii)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Collects the print output in memory and turns it into a String with the platform default
   * charset.
   */
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
