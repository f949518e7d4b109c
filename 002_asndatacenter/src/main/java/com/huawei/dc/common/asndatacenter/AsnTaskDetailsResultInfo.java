/*
 * Carries one task detail result. Six parts are always encoded: a resource, a log type, a UTC log
 * time, a result, a status and an operation id. Four optional parts (check type id, file name,
 * error code and node info) are encoded only when non-null. The SEQUENCE is written and read in
 * one fixed order, and each optional part sits in an explicit wrapper whose tag is built from (2,
 * n), where n runs from 0 to 3 in field order. print renders the same fields, and toString
 * captures that output as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTaskDetailsResultInfo
  implements FStruct
{
  public AsnTaskResource oAsnTaskResource = new AsnTaskResource();
  public AsnLogTypeEnum enAsnLogTypeEnum = new AsnLogTypeEnum();
  /**
   * GregorianCalendar starts at the current time in the default zone. deserialize replaces this
   * object with a new one instead of filling it in.
   */
  public Calendar ologTime = new GregorianCalendar();
  public AsnTaskResultEnum enAsnResult = new AsnTaskResultEnum();
  public AsnStatusEnum enAsnStatus = new AsnStatusEnum();
  /**
   * This field has no default and no presence check, so it must be set before serialize or the
   * copy constructor is used.
   */
  public byte[] strOperationId;
  /**
   * The null-initialised fields from here down are optional: null leaves the part out of both the
   * encoding and the printed text.
   */
  public byte[] strCheckTypeId = null;

  public byte[] strFileName = null;

  public AsnDCErrorCodeInfo oErrorCode = null;

  public AsnDCNodeInfo oAsnDCNodeInfo = null;

  public AsnTaskDetailsResultInfo() {  } 
  /**
   * Deep copy: each nested struct is rebuilt through its copy constructor, the calendar is cloned
   * and each byte array is duplicated. Optional fields stay null when they are null in arg.
   */
  public AsnTaskDetailsResultInfo(AsnTaskDetailsResultInfo arg) { 
    this.oAsnTaskResource = new AsnTaskResource(arg.oAsnTaskResource);

    this.enAsnLogTypeEnum = new AsnLogTypeEnum(arg.enAsnLogTypeEnum);

    // The calendar is cloned so that changing the copy's time cannot shift arg's calendar.
    this.ologTime = ((Calendar)arg.ologTime.clone());

    this.enAsnResult = new AsnTaskResultEnum(arg.enAsnResult);

    this.enAsnStatus = new AsnStatusEnum(arg.enAsnStatus);

    this.strOperationId = new byte[arg.strOperationId.length];
    System.arraycopy(arg.strOperationId, 0, this.strOperationId, 0, arg.strOperationId.length);

    if (arg.strCheckTypeId != null) {
      this.strCheckTypeId = new byte[arg.strCheckTypeId.length];
      System.arraycopy(arg.strCheckTypeId, 0, this.strCheckTypeId, 0, arg.strCheckTypeId.length);
    }

    if (arg.strFileName != null) {
      this.strFileName = new byte[arg.strFileName.length];
      System.arraycopy(arg.strFileName, 0, this.strFileName, 0, arg.strFileName.length);
    }

    if (arg.oErrorCode != null) {
      this.oErrorCode = new AsnDCErrorCodeInfo(arg.oErrorCode);
    }

    if (arg.oAsnDCNodeInfo != null) {
      this.oAsnDCNodeInfo = new AsnDCNodeInfo(arg.oAsnDCNodeInfo);
    }

  }

  public void serialize(Encoder enc) throws FStruException
  {
    int _seq_nr_ = enc.serializeSequence();
    this.oAsnTaskResource.serialize(enc);
    this.enAsnLogTypeEnum.serialize(enc);
    enc.serializeUTCTime(this.ologTime);
    this.enAsnResult.serialize(enc);
    this.enAsnStatus.serialize(enc);
    enc.serializeOctetString(this.strOperationId);
    // Every optional part follows the same steps: open an explicit wrapper with its own tag, write
    // the value inside, then close the wrapper with the number it returned.
    if (this.strCheckTypeId != null) {
      int ex_id_strCheckTypeId1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      enc.serializeOctetString(this.strCheckTypeId);
      enc.finishedBy(ex_id_strCheckTypeId1);
    }
    if (this.strFileName != null) {
      int ex_id_strFileName1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeOctetString(this.strFileName);
      enc.finishedBy(ex_id_strFileName1);
    }
    if (this.oErrorCode != null) {
      int ex_id_oErrorCode1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      this.oErrorCode.serialize(enc);
      enc.finishedBy(ex_id_oErrorCode1);
    }
    if (this.oAsnDCNodeInfo != null) {
      int ex_id_oAsnDCNodeInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
      this.oAsnDCNodeInfo.serialize(enc);
      enc.finishedBy(ex_id_oAsnDCNodeInfo1);
    }
    enc.finishedBy(_seq_nr_);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int _seq_nr_ = dec.deserializeSequence();
    this.oAsnTaskResource.deserialize(dec);
    this.enAsnLogTypeEnum.deserialize(dec);
    this.ologTime = dec.deserializeUTCTime();
    this.enAsnResult.deserialize(dec);
    this.enAsnStatus.deserialize(dec);
    this.strOperationId = dec.deserializeOctetString();
    // The optional parts are tested in the order and with the tags that serialize uses. A part is
    // read only when isNextOptional returns false for its tag. An absent part leaves the field as
    // it was, which is null on a new object, so decode into a fresh instance to avoid keeping
    // values from an earlier record.
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      int ex_id_strCheckTypeId1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      this.strCheckTypeId = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strCheckTypeId1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      int ex_id_strFileName1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      this.strFileName = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strFileName1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      // The struct is created before reading because the field starts out null. The byte arrays
      // need no such step, since the decoder returns them whole.
      this.oErrorCode = new AsnDCErrorCodeInfo();
      int ex_id_oErrorCode1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      this.oErrorCode.deserialize(dec);
      dec.finishedBy(ex_id_oErrorCode1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
      this.oAsnDCNodeInfo = new AsnDCNodeInfo();
      int ex_id_oAsnDCNodeInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
      this.oAsnDCNodeInfo.deserialize(dec);
      dec.finishedBy(ex_id_oAsnDCNodeInfo1);
    }
    dec.finishedBy(_seq_nr_);
  }

  /**
   * Example at level 0 with no optional parts: the header line, then six lines such as "
   * strOperationId = ...,", each indented two spaces and ending in a comma, and finally "}".
   */
  public void print(PrintStream os, int _level_) {
    os.println("{ -- SEQUENCE --");
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("oAsnTaskResource = ");
    this.oAsnTaskResource.print(os, _level_ + 2);
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("enAsnLogTypeEnum = ");
    this.enAsnLogTypeEnum.print(os, _level_ + 2);
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("ologTime = ");
    // Printed through Date.toString, so the text shows the JVM default time zone, not UTC.
    os.print(this.ologTime.getTime().toString());
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("enAsnResult = ");
    this.enAsnResult.print(os, _level_ + 2);
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("enAsnStatus = ");
    this.enAsnStatus.print(os, _level_ + 2);
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("strOperationId = ");
    os.print(FStruFormat.convertToString(this.strOperationId));
    os.println(',');
    if (this.strCheckTypeId != null) {
      for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
        os.print(' ');
      os.print("strCheckTypeId = ");
      os.print(FStruFormat.convertToString(this.strCheckTypeId));
      os.println(',');
    }
    if (this.strFileName != null) {
      for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
        os.print(' ');
      os.print("strFileName = ");
      os.print(FStruFormat.convertToString(this.strFileName));
      os.println(',');
    }
    if (this.oErrorCode != null) {
      for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
        os.print(' ');
      os.print("oErrorCode = ");
      this.oErrorCode.print(os, _level_ + 2);
      os.println(',');
    }
    if (this.oAsnDCNodeInfo != null) {
      for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
        os.print(' ');
      os.print("oAsnDCNodeInfo = ");
      this.oAsnDCNodeInfo.print(os, _level_ + 2);
      os.println();
    }
    for (int _ii_ = 0; _ii_ < _level_; ++_ii_)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
