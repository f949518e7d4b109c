/*
 * Pairs a device identifier with a comparison result, both required integers encoded inside one
 * SEQUENCE in that order. deserialize must read them in the same order that serialize writes them.
 * print and toString show both values as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevConfigureCompare implements FStruct
{
  public  BigInteger iDeviceID;
  public  BigInteger iCompareResult;

  public AsnDevConfigureCompare()
  {
  }
  /**
   * Both fields are shared with arg, which needs no deeper copy because BigInteger instances are
   * immutable.
   */
  public AsnDevConfigureCompare(AsnDevConfigureCompare arg)
  {
    iDeviceID        = arg.iDeviceID;
    iCompareResult  = arg.iCompareResult;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    // There are no presence checks: both integers are always written, so the decoder reads exactly
    // two.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDeviceID);
    enc.serializeInteger(iCompareResult);
    enc.finishedBy(seq_nr);
  }
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iDeviceID = dec.deserializeInteger();
    iCompareResult = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Both fields are printed with toString, so a record with either field null throws
   * NullPointerException here and in toString.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("iDeviceID = ");
    os.print(iDeviceID.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("iCompareResult = ");
    os.print(iCompareResult.toString());
    os.println();
    for (ii=0; ii<indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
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
