/*
 * Holds an upgrade task response whose first two fields are optional. It encodes them only when
 * present and detects them on decode before the two mandatory integers. The task info uses null to
 * mean absent, while the boolean uses the companion flag _bIsVersionSame, because a primitive
 * cannot be null. serialize, deserialize and print all consult the same markers, so setting
 * bIsVersionSame without setting the flag leaves it out of both the encoding and the text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnT2000AutoUpgradeTaskRsp implements FStruct
{
  public com.huawei.dc.common.asndatacenter.AsnTaskInfo oAsnTaskInfo = null;
  public boolean bIsVersionSame;
  // marks whether the optional bIsVersionSame is present
  public boolean _bIsVersionSame = false;
  public java.math.BigInteger iDowngradeType;
  public java.math.BigInteger iErrorNo;

  public AsnT2000AutoUpgradeTaskRsp()
  {
  }

  /**
   * The task info is deep-copied through its own copy constructor; the BigIntegers are shared,
   * which is harmless since BigInteger is immutable.
   */
  public AsnT2000AutoUpgradeTaskRsp(final com.huawei.dc.common.asndatacenter.AsnT2000AutoUpgradeTaskRsp arg)
  {
    if (arg.oAsnTaskInfo != null)
    {
      oAsnTaskInfo = new com.huawei.dc.common.asndatacenter.AsnTaskInfo(arg.oAsnTaskInfo);
    }
    _bIsVersionSame = arg._bIsVersionSame;
    bIsVersionSame = arg.bIsVersionSame;
    iDowngradeType = arg.iDowngradeType;
    iErrorNo = arg.iErrorNo;
  }

  public void serialize(final Encoder enc)
    throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    if (oAsnTaskInfo != null)
    {
      oAsnTaskInfo.serialize(enc);
    }

    if (_bIsVersionSame)
    {
      enc.serializeBoolean(bIsVersionSame);
    }

    enc.serializeInteger(iDowngradeType);

    enc.serializeInteger(iErrorNo);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
    throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // Each optional field is read only when isNextOptional reports false for the given tag. When
    // the field is absent, the old value and flag stay as they were, so a reused object is not
    // reset.
    if ( !dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(0,16)))
    {
      oAsnTaskInfo = new com.huawei.dc.common.asndatacenter.AsnTaskInfo();
      oAsnTaskInfo.deserialize(dec);
    }

    if ( !dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(0,1)))
    {
      bIsVersionSame = dec.deserializeBoolean();
      // The flag is set only after a successful read, so print and a later serialize include the
      // decoded boolean.
      _bIsVersionSame = true;
    }

    iDowngradeType = dec.deserializeInteger();

    iErrorNo = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");
    if (oAsnTaskInfo != null)
    {
      for (int ii=0;ii<indent+2;ii++)
      {
        os.print(' ');
      }
      os.print("oAsnTaskInfo = ");
      oAsnTaskInfo.print(os, indent+2);
      os.println(',');
    }

    if (_bIsVersionSame)
    {
      for (int ii=0;ii<indent+2;ii++)
      {
        os.print(' ');
      }
      os.print("bIsVersionSame = ");
      os.print(bIsVersionSame);
      os.println(',');
    }

    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("iDowngradeType = ");
    // iDowngradeType and iErrorNo must be non-null before printing, since toString is called on
    // them directly.
    os.print(iDowngradeType.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("iErrorNo = ");
    os.print(iErrorNo.toString());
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
