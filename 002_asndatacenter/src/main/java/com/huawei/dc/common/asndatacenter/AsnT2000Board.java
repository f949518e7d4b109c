/*
 * Describes one board by slot id, slot type, slot name bytes and a nested version list. It
 * converts the board to and from the encoded form as a sequence of these four fields in that
 * order, or to indented text. AsnT2000BoardList stores it as its element type and calls serialize,
 * deserialize and print on each entry.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnT2000Board implements FStruct
{
  public java.math.BigInteger iSlotId;
  public java.math.BigInteger iSlotType;
  public byte[] strSlotName;
  public com.huawei.dc.common.asndatacenter.AsndetailedVersionList oAsndetailedVersionList = new com.huawei.dc.common.asndatacenter.AsndetailedVersionList();

  public AsnT2000Board()
  {
  }

  /**
   * The name bytes are copied into a fresh array and the version list is rebuilt with its own copy
   * constructor; arg.strSlotName must be non-null, since its length is read.
   */
  public AsnT2000Board(final com.huawei.dc.common.asndatacenter.AsnT2000Board arg)
  {
    iSlotId = arg.iSlotId;
    iSlotType = arg.iSlotType;
    strSlotName = new byte[arg.strSlotName.length];
    System.arraycopy(arg.strSlotName, 0, strSlotName, 0, arg.strSlotName.length);
    oAsndetailedVersionList = new com.huawei.dc.common.asndatacenter.AsndetailedVersionList(arg.oAsndetailedVersionList);
  }

  public void serialize(final Encoder enc)
    throws FStruException
  {
    int seq_nr = enc.serializeSequence();

    enc.serializeInteger(iSlotId);

    enc.serializeInteger(iSlotType);

    enc.serializeOctetString(strSlotName);

    oAsndetailedVersionList.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
    throws FStruException
  {
    int seq_nr = dec.deserializeSequence();

    iSlotId = dec.deserializeInteger();

    iSlotType = dec.deserializeInteger();

    strSlotName = dec.deserializeOctetString();

    // Decodes into the version list object created at construction rather than a new one.
    oAsndetailedVersionList.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("iSlotId = ");
    os.print(iSlotId.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("iSlotType = ");
    os.print(iSlotType.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("strSlotName = ");
    os.print(FStruFormat.convertToString(strSlotName));
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oAsndetailedVersionList = ");
    // Passes indent+2 so the nested list's lines sit one step deeper than this struct's field
    // names.
    oAsndetailedVersionList.print(os, indent+2);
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
