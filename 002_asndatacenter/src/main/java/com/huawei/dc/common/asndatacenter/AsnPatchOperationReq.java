/*
 * Holds a request made of a BigInteger device id, a reboot flag, a board list and a state object,
 * and encodes it as one SEQUENCE in that fixed field order. The default constructor creates both
 * nested objects because deserialize fills them in place instead of creating them. iDevId starts
 * null and must be assigned before print, which calls its toString.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnPatchOperationReq implements FStruct
{


  public BigInteger iDevId;
  public boolean bIsReboot;
  public AsnBoardPatchOpInfoLst oAsnBoardPatchInfoLst;
  public AsnPatchAdminStatusEnum oPatchState;

  // constructors
  public AsnPatchOperationReq()
  {
    // Must exist before deserialize runs, as deserialize calls into these objects directly.
    oAsnBoardPatchInfoLst = new AsnBoardPatchOpInfoLst();
    oPatchState = new AsnPatchAdminStatusEnum();

  }

  public AsnPatchOperationReq(AsnPatchOperationReq arg)
  {
    // BigInteger is immutable, so sharing the reference gives the copy its own value in practice;
    // the two nested objects are rebuilt through their own copy constructors.
    iDevId = arg.iDevId;
    bIsReboot = arg.bIsReboot;
    oAsnBoardPatchInfoLst = new AsnBoardPatchOpInfoLst(arg.
      oAsnBoardPatchInfoLst);
    oPatchState = new AsnPatchAdminStatusEnum(arg.oPatchState);

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    // Field order here (iDevId, bIsReboot, board list, state) must match deserialize exactly,
    // since the decoder reads fields by position.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDevId);
    enc.serializeBoolean(bIsReboot);
    oAsnBoardPatchInfoLst.serialize(enc);
    oPatchState.serialize(enc);
    enc.finishedBy(seq_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iDevId = dec.deserializeInteger();
    bIsReboot = dec.deserializeBoolean();
    // Decodes into the objects created by the constructor instead of building new ones.
    oAsnBoardPatchInfoLst.deserialize(dec);
    oPatchState.deserialize(dec);
    dec.finishedBy(seq_nr);

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iDevId = ");
    // Throws NullPointerException if iDevId was never set.
    os.print(iDevId.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("bIsReboot = ");
    os.print(bIsReboot);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("oAsnBoardPatchInfoLst = ");
    // The nested object prints its own braces at indent + 2, and the ',' after it is added here.
    oAsnBoardPatchInfoLst.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("oPatchState = ");
    oPatchState.print(os, indent + 2);
    // The last field ends with a newline instead of a comma, so the closing brace follows on its
    // own line.
    os.println();
    for (ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }
    os.print('}');

  }

  public void print(PrintStream os)
  {
    print(os, 0);

  }

  // function: toString
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

  }

}
