/*
 * Carries a request made of a device id and two octet strings, writes them in a fixed sequence
 * order that deserialize reads back in the same order, and prints them as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnT2000AutoUpgradeTaskReq implements FStruct
{
  public java.math.BigInteger iDeviceId;
  public byte[] strDevVersion;
  public byte[] strSubMapId;

  public AsnT2000AutoUpgradeTaskReq()
  {
  }

  /**
   * Each byte array is copied so the new object owns its buffers, which means arg's two arrays
   * must be non-null because their lengths are read. The BigInteger is shared, which is harmless
   * since it is immutable.
   */
  public AsnT2000AutoUpgradeTaskReq(final com.huawei.dc.common.asndatacenter.AsnT2000AutoUpgradeTaskReq arg)
  {
    iDeviceId = arg.iDeviceId;
    strDevVersion = new byte[arg.strDevVersion.length];
    System.arraycopy(arg.strDevVersion, 0, strDevVersion, 0, arg.strDevVersion.length);
    strSubMapId = new byte[arg.strSubMapId.length];
    System.arraycopy(arg.strSubMapId, 0, strSubMapId, 0, arg.strSubMapId.length);
  }

  public void serialize(final Encoder enc)
    throws FStruException
  {
    int seq_nr = enc.serializeSequence();

    enc.serializeInteger(iDeviceId);

    enc.serializeOctetString(strDevVersion);

    enc.serializeOctetString(strSubMapId);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
    throws FStruException
  {
    int seq_nr = dec.deserializeSequence();

    iDeviceId = dec.deserializeInteger();

    // The arrays are replaced by the ones the decoder returns rather than filled in place.
    strDevVersion = dec.deserializeOctetString();

    strSubMapId = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("iDeviceId = ");
    os.print(iDeviceId.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("strDevVersion = ");
    // Byte arrays go through FStruFormat.convertToString, since Java's own array toString would
    // show only a type and a hash.
    os.print(FStruFormat.convertToString(strDevVersion));
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("strSubMapId = ");
    os.print(FStruFormat.convertToString(strSubMapId));
    // The last field ends with a bare newline instead of a comma, matching the layout of the other
    // print methods.
    os.println();
    for (int ii=0;ii<indent;ii++)
    {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(final PrintStream os)
  {
    this.print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
