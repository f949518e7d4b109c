/*
 * Holds a response made of error info and a device id, which are always encoded, plus two optional
 * parts that count as present when non-null. The patch result list is written bare, while the
 * board list is wrapped in an explicit tag (2, 0). deserialize tests for each optional part in the
 * order serialize writes them, decoding a part only when the test allows it. print leaves absent
 * parts out of the dump.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnPatchOperationRsp implements FStruct
{


  public AsnDCErrorCodeInfo oErrorInfo;
  public BigInteger iDevId;
  public AsnPatchResultInfoLst oAsnPatchResult;
  public AsnBoardPatchInfoLst oAsnBoardPatchInfoLst;

  // constructors
  public AsnPatchOperationRsp()
  {
    // oErrorInfo is created here because deserialize fills it in place; the optional parts start
    // null, which means absent to serialize and print.
    oErrorInfo = new AsnDCErrorCodeInfo();
    oAsnPatchResult = null;
    oAsnBoardPatchInfoLst = null;

  }

  public AsnPatchOperationRsp(AsnPatchOperationRsp arg)
  {
    oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    iDevId = arg.iDevId;
    // Optional parts are copied only when present; otherwise they keep their default null. iDevId
    // is a shared reference to an immutable BigInteger.
    if (arg.oAsnPatchResult != null)
      oAsnPatchResult = new AsnPatchResultInfoLst(arg.oAsnPatchResult);
    if (arg.oAsnBoardPatchInfoLst != null)
      oAsnBoardPatchInfoLst = new AsnBoardPatchInfoLst(arg.
        oAsnBoardPatchInfoLst);

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    oErrorInfo.serialize(enc);
    enc.serializeInteger(iDevId);
    // Written with no wrapper, so the decoder recognises it only by the tag (0, 16) that
    // deserialize checks for.
    if (oAsnPatchResult != null)
      oAsnPatchResult.serialize(enc);
    if (oAsnBoardPatchInfoLst != null)
    {
      // The explicit tag (2, 0) wraps the board list; the returned id closes the wrapper once the
      // list is written inside it.
      int ex_id_oAsnBoardPatchInfoLst1 = enc.serializeExplicit(Encoder.buildTag(
        2, 0));
      oAsnBoardPatchInfoLst.serialize(enc);
      enc.finishedBy(ex_id_oAsnBoardPatchInfoLst1);

    }
    enc.finishedBy(seq_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    oErrorInfo.deserialize(dec);
    iDevId = dec.deserializeInteger();
    // When isNextOptional returns false for the tag, the part is present and is decoded into a new
    // list; otherwise the field keeps its current value, which is null after the default
    // constructor. If neither optional part was sent, both stay null and the sequence is closed
    // next.
    if (!dec.isNextOptional(Decoder.buildTag(0, 16)))
    {
      oAsnPatchResult = new AsnPatchResultInfoLst();
      oAsnPatchResult.deserialize(dec);

    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
    {
      oAsnBoardPatchInfoLst = new AsnBoardPatchInfoLst();
      // The decoding mirrors serialize: open the (2, 0) wrapper, read the list inside it, and then
      // close the wrapper with its id.
      int ex_id_oAsnBoardPatchInfoLst1 = dec.deserializeExplicit(Decoder.buildTag(
        2, 0));
      oAsnBoardPatchInfoLst.deserialize(dec);
      dec.finishedBy(ex_id_oAsnBoardPatchInfoLst1);

    }
    dec.finishedBy(seq_nr);

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iDevId = ");
    // iDevId must be non-null here; it has no default.
    os.print(iDevId.toString());
    os.println(',');
    // Absent optional parts produce no line at all, so the dump shows only the fields that would
    // be encoded.
    if (oAsnPatchResult != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("oAsnPatchResult = ");
      oAsnPatchResult.print(os, indent + 2);
      os.println(',');

    }
    if (oAsnBoardPatchInfoLst != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("oAsnBoardPatchInfoLst = ");
      oAsnBoardPatchInfoLst.print(os, indent + 2);
      os.println();

    }
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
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
