/*
 * Encodes and decodes a request of a device-type ID, a version ID, software and patch version
 * bytes and an optional trailing content type as one sequence. serialize writes the four required
 * members in order and then the content type only when it is non-null. deserialize reads the same
 * four and then reads an integer only if the decoder reports one next. print shows the members on
 * indented lines, leaving out a null content type, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSAMGetVersionFileLstReq
  implements FStruct
{
  public java.math.BigInteger iDevTypeId;
  public java.math.BigInteger iDevTypeVersionId;
  public byte[] strSWVersion;
  public byte[] strPatchVersion;
  /**
   * null marks the content type as absent, so it is neither encoded nor printed.
   */
  public java.math.BigInteger iContentType = null;

  public AsnSAMGetVersionFileLstReq()
  {
  }

  /**
   * Both byte arrays are duplicated so the copy does not share them with arg1, and both must be
   * non-null in arg1; the BigInteger fields are shared, as BigInteger is immutable.
   */
  public AsnSAMGetVersionFileLstReq(AsnSAMGetVersionFileLstReq arg1)
  {
    this.iDevTypeId = arg1.iDevTypeId;
    this.iDevTypeVersionId = arg1.iDevTypeVersionId;
    this.strSWVersion = new byte[arg1.strSWVersion.length];
    System.arraycopy(arg1.strSWVersion, 0, this.strSWVersion, 0, arg1.strSWVersion.length);
    this.strPatchVersion = new byte[arg1.strPatchVersion.length];
    System.arraycopy(arg1.strPatchVersion, 0, this.strPatchVersion, 0, arg1.strPatchVersion.length);
    if (arg1.iContentType != null)
      this.iContentType = arg1.iContentType;
  }

  public void serialize(Encoder pEncoder)
    throws FStruException
  {
    int lSequenceBookmark = pEncoder.serializeSequence();

    pEncoder.serializeInteger(this.iDevTypeId);

    pEncoder.serializeInteger(this.iDevTypeVersionId);

    pEncoder.serializeOctetString(this.strSWVersion);

    pEncoder.serializeOctetString(this.strPatchVersion);

    // The content type is written without a wrapper tag; deserialize tells it apart by testing the
    // next tag against the pair (0, 2).
    if (this.iContentType != null)
      pEncoder.serializeInteger(this.iContentType);
    pEncoder.finishedBy(lSequenceBookmark);
  }

  public void deserialize(Decoder pDecoder)
    throws FStruException
  {
    int lSequenceBookmark = pDecoder.deserializeSequence();

    this.iDevTypeId = pDecoder.deserializeInteger();

    this.iDevTypeVersionId = pDecoder.deserializeInteger();

    this.strSWVersion = pDecoder.deserializeOctetString();

    this.strPatchVersion = pDecoder.deserializeOctetString();

    // When the member is absent, iContentType keeps its earlier value, so a freshly constructed
    // object leaves it null.
    if (pDecoder.isNextOptional(pDecoder.buildTag(0, 2)) == false)
    {
      this.iContentType = pDecoder.deserializeInteger();
    }
    pDecoder.finishedBy(lSequenceBookmark);
  }

  /**
   * iDevTypeId and iDevTypeVersionId must be non-null here because toString is called on them;
   * each member line is indented by pIndentLevel + 2.
   */
  public void print(PrintStream pPrintStream, int pIndentLevel)
  {
    pPrintStream.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("iDevTypeId = ");
    pPrintStream.print(this.iDevTypeId.toString());
    pPrintStream.println(',');
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("iDevTypeVersionId = ");
    pPrintStream.print(this.iDevTypeVersionId.toString());
    pPrintStream.println(',');
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("strSWVersion = ");
    pPrintStream.print(FStruFormat.convertToString(this.strSWVersion));
    pPrintStream.println(',');
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("strPatchVersion = ");
    pPrintStream.print(FStruFormat.convertToString(this.strPatchVersion));
    pPrintStream.println(',');

    // When present the content type is the last line and ends with a newline rather than a comma.
    if (this.iContentType != null)
    {
      for (int ii = 0; ii < pIndentLevel + 2; ++ii)
      {
        pPrintStream.print(' ');
      }
      pPrintStream.print("iContentType = ");
      pPrintStream.print(this.iContentType.toString());
      pPrintStream.println();
    }
    for (int ii = 0; ii < pIndentLevel; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print('}');
  }

  public void print(PrintStream pPrintStream)
  {
    print(pPrintStream, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
    PrintStream lPrintStream = new PrintStream(lByteArrayOutputStream);
    print(lPrintStream);
    lPrintStream.close();
    return lByteArrayOutputStream.toString();
  }
}
