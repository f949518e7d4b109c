/*
 * Describes one failed record with four optional fields: a record id, a file path, an error code
 * and a failure reason. They are encoded as one sequence, and each field that is present is
 * wrapped in its own explicit tag, built from (2,0) up to (2,3). Fields that are null are absent
 * and are skipped when writing, printing and copying. On read, each tag is checked in the same
 * order, so a field is filled only when its tag comes next. With all four fields null, serialize
 * writes just the empty sequence.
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

@SuppressWarnings("all")
public class AsnHAFailLogInfo
    implements FStruct
{

  /**
   * Null marks a field as absent for all four fields. A copy shares the BigInteger values, which
   * cannot change, but gets new byte arrays.
   */
  public BigInteger iRecordID = null; /* OPTIONAL */
  public byte[] strFilePath = null; /* OPTIONAL */
  public BigInteger iErrorCode = null; /* OPTIONAL */
  public byte[] strFailReason = null; /* OPTIONAL */

  public AsnHAFailLogInfo()
  {
  }

  public AsnHAFailLogInfo(AsnHAFailLogInfo arg)
  {
    if (arg.iRecordID != null)
    {
      this.iRecordID = arg.iRecordID;
    }
    if (arg.strFilePath != null)
    {
      this.strFilePath = new byte[arg.strFilePath.length];
      System.arraycopy(arg.strFilePath,0,this.strFilePath,0,arg.strFilePath.length);
    }
    if (arg.iErrorCode != null)
    {
      this.iErrorCode = arg.iErrorCode;
    }
    if (arg.strFailReason != null)
    {
      this.strFailReason = new byte[arg.strFailReason.length];
      System.arraycopy(arg.strFailReason,0,this.strFailReason,0,arg.strFailReason.length);
    }
  }

  /**
   * The field order and tag numbers here must match deserialize exactly, because the decoder tests
   * the tags in this order.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    if (iRecordID != null)
    {
      int ex_id_iRecordID = enc.serializeExplicit(enc.buildTag(2,0));
      enc.serializeInteger(iRecordID);
      enc.finishedBy(ex_id_iRecordID);
    }
    if (strFilePath != null)
    {
      int ex_id_strFilePath = enc.serializeExplicit(enc.buildTag(2,1));
      enc.serializeOctetString(strFilePath);
      enc.finishedBy(ex_id_strFilePath);
    }
    if (iErrorCode != null)
    {
      int ex_id_iErrorCode = enc.serializeExplicit(enc.buildTag(2,2));
      enc.serializeInteger(iErrorCode);
      enc.finishedBy(ex_id_iErrorCode);
    }
    if (strFailReason != null)
    {
      int ex_id_strFailReason = enc.serializeExplicit(enc.buildTag(2,3));
      enc.serializeOctetString(strFailReason);
      enc.finishedBy(ex_id_strFailReason);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // Each optional field is read only when isNextOptional reports false for its tag. A field that
    // is not read keeps its earlier value rather than being reset to null, so reusing one object
    // for several decodes can carry old values over.
    if (!dec.isNextOptional(dec.buildTag(2,0)))
    {
      int ex_id_iRecordID = dec.deserializeExplicit(dec.buildTag(2,0));
      iRecordID = dec.deserializeInteger();
      dec.finishedBy(ex_id_iRecordID);
    }
    if (!dec.isNextOptional(dec.buildTag(2,1)))
    {
      int ex_id_strFilePath = dec.deserializeExplicit(dec.buildTag(2,1));
      strFilePath = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strFilePath);
    }
    if (!dec.isNextOptional(dec.buildTag(2,2)))
    {
      int ex_id_iErrorCode = dec.deserializeExplicit(dec.buildTag(2,2));
      iErrorCode = dec.deserializeInteger();
      dec.finishedBy(ex_id_iErrorCode);
    }
    if (!dec.isNextOptional(dec.buildTag(2,3)))
    {
      int ex_id_strFailReason = dec.deserializeExplicit(dec.buildTag(2,3));
      strFailReason = dec.deserializeOctetString();
      dec.finishedBy(ex_id_strFailReason);
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os,int indent)
  {
    os.println("{ -- SEQUENCE --");
    // Only the fields that are present are printed. Each ends with a comma and newline, except
    // strFailReason, which gets a bare newline. For example, with only iRecordID set to 7, the
    // output is the header, then "  iRecordID = 7,", then "}".
    if (iRecordID != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("iRecordID = ");
      os.print(iRecordID.toString());
      os.println(',');
    }
    if (strFilePath != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("strFilePath = ");
      os.print(FStruFormat.convertToString(strFilePath));
      os.println(',');
    }
    if (iErrorCode != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("iErrorCode = ");
      os.print(iErrorCode.toString());
      os.println(',');
    }
    if (strFailReason != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("strFailReason = ");
      os.print(FStruFormat.convertToString(strFailReason));
      os.println();
    }
    for (int ii=0;ii<indent ;ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os,0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
