/*
 * Holds one task's common attributes and converts them to and from an encoded sequence through
 * Encoder and Decoder, with a readable dump as well. serialize and deserialize walk the fields in
 * one fixed order. Optional fields are written only when present, and on reading they are detected
 * with isNextOptional. Several fields sit inside explicit wrappers tagged (2,1) to (2,8), and each
 * tag must match on both sides. The copy constructor builds an independent copy, and toString runs
 * print into a memory buffer.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskCommonInfo implements FStruct
{

  /**
   * A field initialised to null is optional: while it is null, serialize omits it and print skips
   * it.
   */
  public BigInteger iTaskId = null;
  public byte[] strTaskName;
  public BigInteger iDiffusionUpgradLevel = null;
  public byte[] strTargetVersion;
  /**
   * Mandatory nested values are created up front, so deserialize fills them in place and serialize
   * and print call them without null checks.
   */
  public AsnTaskTypeEnum enTaskType = new AsnTaskTypeEnum();
  /**
   * Mandatory, with no default: it is serialized and printed without a null check, and print calls
   * toString on it, so it must be set before either is called.
   */
  public BigInteger iUserId;
  public AsnDCUpgradeTypeEnum enContentType = new AsnDCUpgradeTypeEnum();
  public Calendar oStartTime = null;
  public Calendar oEndTime = null;
  public AsnSubMapEnum enViewLevel = new AsnSubMapEnum();
  public boolean bBoardLevel;
  public boolean bIsAutoTask;
  public AsnStatusEnum enTaskStatus = new AsnStatusEnum();
  public AsnTaskResultEnum enTaskResult = null;
  public AsnDCErrorCodeInfo oAsnDCErrorCodeInfo = null;
  public AsnDevVersionInfo oAsnDevVersionInfo = new AsnDevVersionInfo();
  public AsnDevWorkModeEnum enDevWorkModeEnum = null;
  public AsnHighefficiencyModeEnum enHighefficiencyMode =
    new AsnHighefficiencyModeEnum();
  public BigInteger iTaskProgress = null;
  public byte[] strThirdPartyFTPName;
  /**
   * bOfflineTask holds the value and _bOfflineTask marks whether it is present. serialize writes
   * the (2,7) element only when _bOfflineTask is true, deserialize sets it to true on reading that
   * element, and print shows the value only then. Setting bOfflineTask alone therefore keeps it
   * out of the encoding.
   */
  public boolean bOfflineTask, _bOfflineTask = false;
  /**
   * Wrapped in the explicit tag (2,8), yet written and read on every call with no presence check.
   */
  public AsnPacketCustomizedTypeEnum enPacketCustomizedType = new AsnPacketCustomizedTypeEnum();

  public AsnTaskCommonInfo()
  {
  } // End of the constructor.

  /**
   * Byte arrays are reallocated, calendars cloned and nested values rebuilt through their own copy
   * constructors. BigInteger values are immutable, so sharing them is enough. strTaskName,
   * strTargetVersion and strThirdPartyFTPName in arg must be non-null, because their lengths are
   * read.
   */
  public AsnTaskCommonInfo(AsnTaskCommonInfo arg)
  {
    if (arg.iTaskId != null)
      iTaskId = arg.iTaskId;
    strTaskName = new byte[arg.strTaskName.length];
    System.arraycopy(arg.strTaskName, 0, strTaskName, 0, arg.strTaskName.length);
    if (arg.iDiffusionUpgradLevel != null)
      iDiffusionUpgradLevel = arg.iDiffusionUpgradLevel;
    strTargetVersion = new byte[arg.strTargetVersion.length];
    System.arraycopy(arg.strTargetVersion, 0, strTargetVersion, 0,
                     arg.strTargetVersion.length);
    enTaskType = new AsnTaskTypeEnum(arg.enTaskType);
    // Copied with no null check, so a null in arg stays null here.
    iUserId = arg.iUserId;
    enContentType = new AsnDCUpgradeTypeEnum(arg.enContentType);
    if (arg.oStartTime != null)
      oStartTime = (Calendar)arg.oStartTime.clone();
    if (arg.oEndTime != null)
      oEndTime = (Calendar)arg.oEndTime.clone();
    enViewLevel = new AsnSubMapEnum(arg.enViewLevel);
    bBoardLevel = arg.bBoardLevel;
    bIsAutoTask = arg.bIsAutoTask;
    enTaskStatus = new AsnStatusEnum(arg.enTaskStatus);
    if (arg.enTaskResult != null)
      enTaskResult = new AsnTaskResultEnum(arg.enTaskResult);
    if (arg.oAsnDCErrorCodeInfo != null)
      oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo(arg.oAsnDCErrorCodeInfo);
    oAsnDevVersionInfo = new AsnDevVersionInfo(arg.oAsnDevVersionInfo);
    if (arg.enDevWorkModeEnum != null)
      enDevWorkModeEnum = new AsnDevWorkModeEnum(arg.enDevWorkModeEnum);
    enHighefficiencyMode = new AsnHighefficiencyModeEnum(arg.enHighefficiencyMode);
    if (arg.iTaskProgress != null)
      iTaskProgress = arg.iTaskProgress;
    strThirdPartyFTPName = new byte[arg.strThirdPartyFTPName.length];
    System.arraycopy(arg.strThirdPartyFTPName, 0, strThirdPartyFTPName, 0,
                     arg.strThirdPartyFTPName.length);
    // The presence flag is copied together with the value, so the copy writes the offline element
    // exactly when the source does.
    _bOfflineTask = arg._bOfflineTask;
    bOfflineTask = arg.bOfflineTask;
    enPacketCustomizedType = new AsnPacketCustomizedTypeEnum(arg.enPacketCustomizedType);
  } // End of the copy constructor.

  /**
   * The order of calls here is the encoded layout, and deserialize reads it back in the same
   * order, so a field moved on one side must move on the other.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
	  if (iTaskId != null)
	  {
      enc.serializeInteger(iTaskId);
	  }
	  enc.serializeOctetString(strTaskName);
	  if (iDiffusionUpgradLevel != null)
	  {
      enc.serializeInteger(iDiffusionUpgradLevel);
	  }
	  enc.serializeOctetString(strTargetVersion);
	  enTaskType.serialize(enc);
	  enc.serializeInteger(iUserId);
	  enContentType.serialize(enc);
	  if (oStartTime != null)
    {
      // serializeExplicit opens a tagged wrapper and returns a marker. The inner value is written
      // next, then finishedBy closes the wrapper with that marker, so the markers nest inside the
      // outer sequence.
      int ex_id_oStartTime1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeUTCTime(oStartTime);
      enc.finishedBy(ex_id_oStartTime1);
    }
	  if (oEndTime != null)
    {
      int ex_id_oEndTime1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
      enc.serializeUTCTime(oEndTime);
      enc.finishedBy(ex_id_oEndTime1);
    }
	  enViewLevel.serialize(enc);
	  enc.serializeBoolean(bBoardLevel);
	  enc.serializeBoolean(bIsAutoTask);
	  enTaskStatus.serialize(enc);
	  if (enTaskResult != null)
    {
      int ex_id_enTaskResult1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
      enTaskResult.serialize(enc);
      enc.finishedBy(ex_id_enTaskResult1);
    }
	  if (oAsnDCErrorCodeInfo != null)
    {
      int ex_id_oAsnDCErrorCodeInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
      oAsnDCErrorCodeInfo.serialize(enc);
      enc.finishedBy(ex_id_oAsnDCErrorCodeInfo1);
    }
	  oAsnDevVersionInfo.serialize(enc);
	  if (enDevWorkModeEnum != null)
    {
      int ex_id_enDevWorkModeEnum1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
      enDevWorkModeEnum.serialize(enc);
      enc.finishedBy(ex_id_enDevWorkModeEnum1);
    }
	  enHighefficiencyMode.serialize(enc);
	  if (iTaskProgress != null)
    {
      int ex_id_iTaskProgress1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
      enc.serializeInteger(iTaskProgress);
      enc.finishedBy(ex_id_iTaskProgress1);
    }
	  enc.serializeOctetString(strThirdPartyFTPName);
	  // Presence is decided by the flag and not by a null check, because a boolean is never null.
	  if (_bOfflineTask)
    {
      int ex_id_bOfflineTask1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
      enc.serializeBoolean(bOfflineTask);
      enc.finishedBy(ex_id_bOfflineTask1);
    }
    int ex_id_enPacketCustomizedType1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
    enPacketCustomizedType.serialize(enc);
    enc.finishedBy(ex_id_enPacketCustomizedType1);
    // Closes the outer sequence last, after every explicit wrapper opened above has been closed.
    enc.finishedBy(seq_nr);
  } // End serialize.

  /**
   * Fills this object in place. Optional fields are assigned only when their element is present
   * and are never reset, so a reused instance keeps older values for absent fields. Mandatory
   * wrapper objects decode into their existing instances.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // The plain integer is read only when isNextOptional returns false for this tag. The same tag
    // guards iDiffusionUpgradLevel below.
    if (!dec.isNextOptional(Decoder.buildTag(0, 2)))
    {
      iTaskId = dec.deserializeInteger();
    }
    strTaskName = dec.deserializeOctetString();
    if (!dec.isNextOptional(Decoder.buildTag(0, 2)))
    {
      iDiffusionUpgradLevel = dec.deserializeInteger();
    }
    strTargetVersion = dec.deserializeOctetString();
    enTaskType.deserialize(dec);
    iUserId = dec.deserializeInteger();
    enContentType.deserialize(dec);
    // The tag checked by isNextOptional and the one passed to deserializeExplicit must both equal
    // the tag serialize used for this field.
    if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
    {
      oStartTime = new GregorianCalendar();
      int ex_id_oStartTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      oStartTime = dec.deserializeUTCTime();
      dec.finishedBy(ex_id_oStartTime1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
    {
      oEndTime = new GregorianCalendar();
      int ex_id_oEndTime1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
      oEndTime = dec.deserializeUTCTime();
      dec.finishedBy(ex_id_oEndTime1);
    }
    enViewLevel.deserialize(dec);
    bBoardLevel = dec.deserializeBoolean();
    bIsAutoTask = dec.deserializeBoolean();
    enTaskStatus.deserialize(dec);
    if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
    {
      enTaskResult = new AsnTaskResultEnum();
      int ex_id_enTaskResult1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
      enTaskResult.deserialize(dec);
      dec.finishedBy(ex_id_enTaskResult1);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
    {
      oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo();
      int ex_id_oAsnDCErrorCodeInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
      oAsnDCErrorCodeInfo.deserialize(dec);
      dec.finishedBy(ex_id_oAsnDCErrorCodeInfo1);
    }
    oAsnDevVersionInfo.deserialize(dec);
    if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
    {
      enDevWorkModeEnum = new AsnDevWorkModeEnum();
      int ex_id_enDevWorkModeEnum1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
      enDevWorkModeEnum.deserialize(dec);
      dec.finishedBy(ex_id_enDevWorkModeEnum1);
    }
    enHighefficiencyMode.deserialize(dec);
    // Decoded straight into the field, so nothing needs to be created first, unlike the wrapper
    // objects above.
    if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
    {
      int ex_id_iTaskProgress1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
      iTaskProgress = dec.deserializeInteger();
      dec.finishedBy(ex_id_iTaskProgress1);
    }
    strThirdPartyFTPName = dec.deserializeOctetString();
    // The flag is set only when the element is read. When the element is absent the flag keeps its
    // earlier value, which is false on a fresh instance.
    if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
    {
      int ex_id_bOfflineTask1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
      bOfflineTask = dec.deserializeBoolean();
      _bOfflineTask = true;
      dec.finishedBy(ex_id_bOfflineTask1);
    }
    // Read with no presence check, matching serialize, which writes this element on every call.
    int ex_id_enPacketCustomizedType1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
    enPacketCustomizedType.deserialize(dec);
    dec.finishedBy(ex_id_enPacketCustomizedType1);
    dec.finishedBy(seq_nr);
  } // End deserialize.

  /**
   * Writes one "name = value" line per field at indent+2, each ending with a comma, and optional
   * fields appear only when present. With indent 0 the output starts "{ -- SEQUENCE --" and the
   * next line is "  strTaskName = ..." followed by ",". The final enPacketCustomizedType line ends
   * with a newline instead of a comma, then "}" at indent with no trailing newline.
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    if (iTaskId != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("iTaskId");
      os.print(" = ");
      os.print(iTaskId.toString());
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strTaskName");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strTaskName));
    os.println(',');
    if (iDiffusionUpgradLevel != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("iDiffusionUpgradLevel");
      os.print(" = ");
      os.print(iDiffusionUpgradLevel.toString());
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strTargetVersion");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strTargetVersion));
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("enTaskType");
    os.print(" = ");
    enTaskType.print(os, indent + 2);
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iUserId");
    os.print(" = ");
    os.print(iUserId.toString());
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("enContentType");
    os.print(" = ");
    enContentType.print(os, indent + 2);
    os.println(',');
    if (oStartTime != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("oStartTime");
      os.print(" = ");
      // The calendar is shown through Date.toString, which formats it in the JVM's default time
      // zone.
      os.print(oStartTime.getTime().toString());
      os.println(',');
    }
    if (oEndTime != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("oEndTime");
      os.print(" = ");
      os.print(oEndTime.getTime().toString());
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("enViewLevel");
    os.print(" = ");
    enViewLevel.print(os, indent + 2);
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("bBoardLevel");
    os.print(" = ");
    os.print(bBoardLevel);
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("bIsAutoTask");
    os.print(" = ");
    os.print(bIsAutoTask);
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("enTaskStatus");
    os.print(" = ");
    enTaskStatus.print(os, indent + 2);
    os.println(',');
    if (enTaskResult != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("enTaskResult");
      os.print(" = ");
      enTaskResult.print(os, indent + 2);
      os.println(',');
    }
    if (oAsnDCErrorCodeInfo != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("oAsnDCErrorCodeInfo");
      os.print(" = ");
      oAsnDCErrorCodeInfo.print(os, indent + 2);
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("oAsnDevVersionInfo");
    os.print(" = ");
    oAsnDevVersionInfo.print(os, indent + 2);
    os.println(',');
    if (enDevWorkModeEnum != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("enDevWorkModeEnum");
      os.print(" = ");
      enDevWorkModeEnum.print(os, indent + 2);
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("enHighefficiencyMode");
    os.print(" = ");
    enHighefficiencyMode.print(os, indent + 2);
    os.println(',');
    if (iTaskProgress != null)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("iTaskProgress");
      os.print(" = ");
      os.print(iTaskProgress.toString());
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strThirdPartyFTPName");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strThirdPartyFTPName));
    os.println(',');
    // Keyed on the presence flag, in the same way as serialize.
    if (_bOfflineTask)
    {
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("bOfflineTask");
      os.print(" = ");
      os.print(bOfflineTask);
      os.println(',');
    }
    for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("enPacketCustomizedType");
    os.print(" = ");
    enPacketCustomizedType.print(os, indent+2);
    os.println();
    for(int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }

  @Override
  public String toString()
  {
    // Builds text with the platform default charset. Closing the PrintStream flushes it before the
    // buffer is read back as a String.
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  } // End toString.

}
