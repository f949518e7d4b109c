/*
 * Holds one result entry: error info, frame and slot ids, an optional board type, an optional
 * sub-slot id and a patch name as raw bytes. It is encoded as one SEQUENCE in that order. The two
 * optional integers are present when non-null, and each is wrapped in its own explicit tag, (2, 0)
 * and (2, 1), so the decoder can tell them apart when only one was sent. deserialize tests those
 * tags in the same order serialize writes them, and print omits absent optional fields.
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

public class AsnPatchResultInfo implements FStruct
{


  public AsnDCErrorCodeInfo oErrorInfo;
  public BigInteger iFrameId;
  public BigInteger iSlotId;
  public BigInteger iBoardType;
  public BigInteger iSubSlotId;
  public byte[] strPatchName;

  // constructors
  public AsnPatchResultInfo()
  {
    // Created up front because deserialize fills oErrorInfo in place; null in the two optional
    // fields means not encoded.
    oErrorInfo = new AsnDCErrorCodeInfo();
    iBoardType = null;
    iSubSlotId = null;

  }

  public AsnPatchResultInfo(AsnPatchResultInfo arg)
  {
    oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    // The BigInteger fields share references, which is enough since BigInteger is immutable;
    // optional ones stay null when absent in arg.
    iFrameId = arg.iFrameId;
    iSlotId = arg.iSlotId;
    if (arg.iBoardType != null)
      iBoardType = arg.iBoardType;
    if (arg.iSubSlotId != null)
      iSubSlotId = arg.iSubSlotId;
    // Gives the copy its own byte array; arg.strPatchName must be non-null.
    strPatchName = new byte[arg.strPatchName.length];
    System.arraycopy(arg.strPatchName, 0, strPatchName, 0,
                     arg.strPatchName.length);

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    // Field order here is error info, frame id, slot id, optional (2, 0), optional (2, 1), patch
    // name, and deserialize reads the fields in the same order.
    int seq_nr = enc.serializeSequence();
    oErrorInfo.serialize(enc);
    enc.serializeInteger(iFrameId);
    enc.serializeInteger(iSlotId);
    if (iBoardType != null)
    {
      // Distinct tag numbers 0 and 1 keep the two optional integers apart; with equal tags a lone
      // sub-slot id would be read back as a board type.
      int ex_id_iBoardType1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
      enc.serializeInteger(iBoardType);
      enc.finishedBy(ex_id_iBoardType1);

    }
    if (iSubSlotId != null)
    {
      // Same pattern as the board type: open the wrapper, write the integer, then close the
      // wrapper with the id that was returned.
      int ex_id_iSubSlotId1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
      enc.serializeInteger(iSubSlotId);
      enc.finishedBy(ex_id_iSubSlotId1);

    }
    enc.serializeOctetString(strPatchName);
    enc.finishedBy(seq_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    oErrorInfo.deserialize(dec);
    iFrameId = dec.deserializeInteger();
    iSlotId = dec.deserializeInteger();
    // Example: with iBoardType null and iSubSlotId 5, only the (2, 1) wrapper is encoded, so this
    // test for (2, 0) skips the board type and the next test reads 5.
    if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
    {
      int ex_id_iBoardType1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
      iBoardType = dec.deserializeInteger();
      dec.finishedBy(ex_id_iBoardType1);

    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
    {
      int ex_id_iSubSlotId1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
      iSubSlotId = dec.deserializeInteger();
      dec.finishedBy(ex_id_iSubSlotId1);

    }
    // The patch name is required and comes last, after any optional wrappers, matching where
    // serialize writes it.
    strPatchName = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    // Each field line before the patch name ends with ',' because the patch name line always
    // follows.
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("oErrorInfo = ");
    oErrorInfo.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iFrameId = ");
    // iFrameId and iSlotId have no defaults and must be non-null before printing.
    os.print(iFrameId.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iSlotId = ");
    os.print(iSlotId.toString());
    os.println(',');
    if (iBoardType != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("iBoardType = ");
      os.print(iBoardType.toString());
      os.println(',');

    }
    if (iSubSlotId != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("iSubSlotId = ");
      os.print(iSubSlotId.toString());
      os.println(',');

    }
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("strPatchName = ");
    // The raw bytes are shown through FStruFormat.convertToString, and the last field gets a
    // newline instead of a comma.
    os.print(FStruFormat.convertToString(strPatchName));
    os.println();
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
