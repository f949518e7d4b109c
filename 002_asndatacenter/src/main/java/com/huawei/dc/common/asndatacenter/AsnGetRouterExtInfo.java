/*
 * Holds a device id, error information, router extension info and an optional agent device list,
 * and moves them through the Encoder and Decoder as one sequence. The three required fields are
 * written and read in a fixed order. The optional list follows with no wrapping tag of its own,
 * and on decode its presence is judged by the tag the decoder sees next. The copy constructor
 * builds the nested structures anew through their own copy constructors.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

@SuppressWarnings("all")
public class AsnGetRouterExtInfo
    implements FStruct
{

  /**
   * A copy shares this BigInteger instance, which cannot change. print calls toString on it, so it
   * must be non-null before printing.
   */
  public BigInteger iDevId;
  public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
  public AsnRouterExtInfo oAsnRouterExtInfo = new AsnRouterExtInfo();
  public AsnAgentDevInfoLst oAsnAgentDevInfoLst = null; /* OPTIONAL */

  public AsnGetRouterExtInfo()
  {
  }

  public AsnGetRouterExtInfo(AsnGetRouterExtInfo arg)
  {
    this.iDevId = arg.iDevId;
    this.oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    this.oAsnRouterExtInfo = new AsnRouterExtInfo(arg.oAsnRouterExtInfo);
    if (arg.oAsnAgentDevInfoLst != null)
    {
      this.oAsnAgentDevInfoLst = new AsnAgentDevInfoLst(arg.oAsnAgentDevInfoLst);
    }
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDevId);
    oErrorNo.serialize(enc);
    oAsnRouterExtInfo.serialize(enc);
    if (oAsnAgentDevInfoLst != null)
    {
      oAsnAgentDevInfoLst.serialize(enc);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iDevId = dec.deserializeInteger();
    oErrorNo.deserialize(dec);
    oAsnRouterExtInfo.deserialize(dec);
    // Unlike the explicit-tagged optional fields in the other messages, the list is read only when
    // isNextOptional reports false for the tag built from (0,16). Otherwise the field stays as it
    // was, which is null for a fresh object.
    if (!dec.isNextOptional(dec.buildTag(0,16)))
    {
      oAsnAgentDevInfoLst = new AsnAgentDevInfoLst();
      oAsnAgentDevInfoLst.deserialize(dec);
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os,int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("iDevId = ");
    os.print(iDevId.toString());
    os.println(',');
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("oErrorNo = ");
    oErrorNo.print(os,indent+2);
    os.println(',');
    for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
    os.print("oAsnRouterExtInfo = ");
    oAsnRouterExtInfo.print(os,indent+2);
    os.println(',');
    if (oAsnAgentDevInfoLst != null)
    {
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      os.print("oAsnAgentDevInfoLst = ");
      oAsnAgentDevInfoLst.print(os,indent+2);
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
