/*
 * Carries a reply with error information, an optional list of failure records and a flag, encoded
 * as one sequence in which the list is wrapped in an explicit tag built from (2,0). The flag is
 * always written and read after the optional part, so the decoder tests for that tag before it
 * reads the boolean. The copy constructor builds new error info and list objects, though the
 * copied list shares its record objects.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

@SuppressWarnings("all")
public class AsnHAFailLogInfoRsp
    implements FStruct
{

  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public AsnHAFailLogInfoList oAsnHAFailLogInfoList = null; /* OPTIONAL */
  /**
   * This flag defaults to false and, unlike the list, is encoded every time.
   */
  public boolean beLastInfo;

  public AsnHAFailLogInfoRsp()
  {
  }

  public AsnHAFailLogInfoRsp(AsnHAFailLogInfoRsp arg)
  {
    this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    if (arg.oAsnHAFailLogInfoList != null)
    {
      this.oAsnHAFailLogInfoList = new AsnHAFailLogInfoList(arg.oAsnHAFailLogInfoList);
    }
    this.beLastInfo = arg.beLastInfo;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    oErrorInfo.serialize(enc);
    if (oAsnHAFailLogInfoList != null)
    {
      int ex_id_oAsnHAFailLogInfoList = enc.serializeExplicit(enc.buildTag(2,0));
      oAsnHAFailLogInfoList.serialize(enc);
      enc.finishedBy(ex_id_oAsnHAFailLogInfoList);
    }
    enc.serializeBoolean(beLastInfo);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    oErrorInfo.deserialize(dec);
    if (!dec.isNextOptional(dec.buildTag(2,0)))
    {
      // A fresh list is created before its tag is read, so decoding never appends to a list left
      // over from earlier use. When the tag is absent, the old reference is kept.
      oAsnHAFailLogInfoList = new AsnHAFailLogInfoList();
      int ex_id_oAsnHAFailLogInfoList = dec.deserializeExplicit(dec.buildTag(2,0));
      oAsnHAFailLogInfoList.deserialize(dec);
      dec.finishedBy(ex_id_oAsnHAFailLogInfoList);
    }
    beLastInfo = dec.deserializeBoolean();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os,int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os,indent+2);
    os.println(',');
    if (oAsnHAFailLogInfoList != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("oAsnHAFailLogInfoList = ");
      oAsnHAFailLogInfoList.print(os,indent+2);
      os.println(',');
    }
    // beLastInfo always closes the printout, so the list line, when present, ends with a comma.
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("beLastInfo = ");
    os.print(beLastInfo);
    os.println();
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
