/*
 * Encodes and decodes an import description as one sequence: an optional import mode, a
 * device-type list, an overwrite flag, an optional client-file flag, an optional oSAMT2000FileLst,
 * a base path, file info, an optional file list and an optional move flag. Optional objects count
 * as absent when null, while the two optional booleans use the companion presence flags
 * _bIsClientFile and _bIsMoveFile, since a primitive boolean cannot be null. serialize,
 * deserialize and print all apply the same null tests and flags in the same member order, and
 * deserialize sets a flag true when it reads the matching boolean. Three members sit inside
 * explicit tags built from the pairs (2, 0), (2, 1) and (2, 2).
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSAMImportFileInfo
  implements FStruct
{
  /**
   * null means the import mode is absent; the no-arg constructor leaves it null, so it is not
   * encoded until set.
   */
  public AsnImportModeEnum enImportMode = null;
  public AsnDevTypeIdInfoList oDevTypeIdInfoList;
  public boolean bOverWrite;
  public boolean bIsClientFile;
  /**
   * Presence flag for bIsClientFile: only when true is bIsClientFile encoded and printed, so
   * setting bIsClientFile alone changes no output.
   */
  public boolean _bIsClientFile = false;
  /**
   * null omits this list from encoding and printing.
   */
  public AsnSAMT2000FileLst oSAMT2000FileLst = null;
  public byte[] strBasePath;
  public AsnSAMFileInfo oFileInfo;
  /**
   * null omits the file list, which is encoded without a wrapper tag.
   */
  public AsnFileLst oAsnFileLst = null;
  public boolean bIsMoveFile;
  /**
   * Presence flag for bIsMoveFile, used in the same way as _bIsClientFile.
   */
  public boolean _bIsMoveFile = false;

  public AsnSAMImportFileInfo()
  {
    this.oDevTypeIdInfoList = new AsnDevTypeIdInfoList();
    this.oFileInfo = new AsnSAMFileInfo();
  }

  /**
   * Optional objects are copied only when non-null, and both presence flags are copied with their
   * values so presence carries over; arg1.strBasePath must be non-null since its length is read.
   */
  public AsnSAMImportFileInfo(AsnSAMImportFileInfo arg1)
  {
    if (arg1.enImportMode != null)
      this.enImportMode = new AsnImportModeEnum(arg1.enImportMode);
    this.oDevTypeIdInfoList = new AsnDevTypeIdInfoList(arg1.oDevTypeIdInfoList);
    this.bOverWrite = arg1.bOverWrite;
    this._bIsClientFile = arg1._bIsClientFile;
    this.bIsClientFile = arg1.bIsClientFile;
    if (arg1.oSAMT2000FileLst != null)
      this.oSAMT2000FileLst = new AsnSAMT2000FileLst(arg1.oSAMT2000FileLst);
    this.strBasePath = new byte[arg1.strBasePath.length];
    System.arraycopy(arg1.strBasePath, 0, this.strBasePath, 0, arg1.strBasePath.length);
    this.oFileInfo = new AsnSAMFileInfo(arg1.oFileInfo);
    if (arg1.oAsnFileLst != null)
      this.oAsnFileLst = new AsnFileLst(arg1.oAsnFileLst);
    this._bIsMoveFile = arg1._bIsMoveFile;
    this.bIsMoveFile = arg1.bIsMoveFile;
  }

  public void serialize(Encoder pEncoder)
    throws FStruException
  {
    int lSequenceBookmark = pEncoder.serializeSequence();

    if (this.enImportMode != null)
    {
      this.enImportMode.serialize(pEncoder);
    }
    this.oDevTypeIdInfoList.serialize(pEncoder);

    pEncoder.serializeBoolean(this.bOverWrite);

    // The client flag is wrapped in an explicit tag built from (2, 0), the same pair deserialize
    // tests for.
    if (this._bIsClientFile)
    {
      int atag = pEncoder.serializeExplicit(pEncoder.buildTag(2, 0));

      pEncoder.serializeBoolean(this.bIsClientFile);
      pEncoder.finishedBy(atag);
    }

    if (this.oSAMT2000FileLst != null)
    {
      int atag = pEncoder.serializeExplicit(pEncoder.buildTag(2, 1));

      this.oSAMT2000FileLst.serialize(pEncoder);
      pEncoder.finishedBy(atag);
    }

    // strBasePath is required yet still wrapped in the (2, 2) explicit tag, and deserialize opens
    // that tag with no presence test, so the wrapper must be kept on both sides.
    int atag = pEncoder.serializeExplicit(pEncoder.buildTag(2, 2));

    pEncoder.serializeOctetString(this.strBasePath);
    pEncoder.finishedBy(atag);

    this.oFileInfo.serialize(pEncoder);

    if (this.oAsnFileLst != null)
    {
      this.oAsnFileLst.serialize(pEncoder);
    }

    // The move flag is written bare as the last member, with no wrapper tag.
    if (this._bIsMoveFile)
    {
      pEncoder.serializeBoolean(this.bIsMoveFile);
    }
    pEncoder.finishedBy(lSequenceBookmark);
  }

  public void deserialize(Decoder pDecoder)
    throws FStruException
  {
    int lSequenceBookmark = pDecoder.deserializeSequence();

    // Each optional test looks only at the next element, so the checks must run in the same order
    // serialize writes the members.
    if (pDecoder.isNextOptional(pDecoder.buildTag(0, 10)) == false)
    {
      this.enImportMode = new AsnImportModeEnum();

      this.enImportMode.deserialize(pDecoder);
    }

    this.oDevTypeIdInfoList.deserialize(pDecoder);

    this.bOverWrite = pDecoder.deserializeBoolean();

    // Reading the boolean also sets _bIsClientFile, so a later re-encode writes it again; when it
    // is absent both fields keep their earlier values.
    if (pDecoder.isNextOptional(pDecoder.buildTag(2, 0)) == false)
    {
      int atag = pDecoder.deserializeExplicit(pDecoder.buildTag(2, 0));

      this.bIsClientFile = pDecoder.deserializeBoolean();
      this._bIsClientFile = true;
      pDecoder.finishedBy(atag);
    }

    if (pDecoder.isNextOptional(pDecoder.buildTag(2, 1)) == false)
    {
      this.oSAMT2000FileLst = new AsnSAMT2000FileLst();

      int atag = pDecoder.deserializeExplicit(pDecoder.buildTag(2, 1));

      this.oSAMT2000FileLst.deserialize(pDecoder);
      pDecoder.finishedBy(atag);
    }

    // The base path is read with no presence test because it is a required member.
    int atag = pDecoder.deserializeExplicit(pDecoder.buildTag(2, 2));

    this.strBasePath = pDecoder.deserializeOctetString();
    pDecoder.finishedBy(atag);

    this.oFileInfo.deserialize(pDecoder);
    if (pDecoder.isNextOptional(pDecoder.buildTag(0, 16)) == false)
    {
      this.oAsnFileLst = new AsnFileLst();

      this.oAsnFileLst.deserialize(pDecoder);
    }

    // The trailing move flag is recognized by testing the next tag against (0, 1); reading it
    // marks _bIsMoveFile as present.
    if (pDecoder.isNextOptional(pDecoder.buildTag(0, 1)) == false)
    {
      this.bIsMoveFile = pDecoder.deserializeBoolean();
      this._bIsMoveFile = true;
    }
    pDecoder.finishedBy(lSequenceBookmark);
  }

  /**
   * Optional members are printed only when present, meaning non-null or with their flag set, each
   * on a line indented by pIndentLevel + 2; every line ends with a comma except the bIsMoveFile
   * line.
   */
  public void print(PrintStream pPrintStream, int pIndentLevel)
  {
    pPrintStream.println("{ -- SEQUENCE --");

    if (this.enImportMode != null)
    {
      for (int ii = 0; ii < pIndentLevel + 2; ++ii)
      {
        pPrintStream.print(' ');
      }
      pPrintStream.print("enImportMode = ");
      this.enImportMode.print(pPrintStream, pIndentLevel + 2);

      pPrintStream.println(',');
    }
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("oDevTypeIdInfoList = ");
    this.oDevTypeIdInfoList.print(pPrintStream, pIndentLevel + 2);

    pPrintStream.println(',');
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("bOverWrite = ");
    pPrintStream.print(this.bOverWrite);

    pPrintStream.println(',');

    if (this._bIsClientFile)
    {
      for (int ii = 0; ii < pIndentLevel + 2; ++ii)
      {
        pPrintStream.print(' ');
      }
      pPrintStream.print("bIsClientFile = ");
      pPrintStream.print(this.bIsClientFile);

      pPrintStream.println(',');
    }
    if (this.oSAMT2000FileLst != null)
    {
      for (int ii = 0; ii < pIndentLevel + 2; ++ii)
      {
        pPrintStream.print(' ');
      }
      pPrintStream.print("oSAMT2000FileLst = ");
      this.oSAMT2000FileLst.print(pPrintStream, pIndentLevel + 2);

      pPrintStream.println(',');
    }
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("strBasePath = ");
    pPrintStream.print(FStruFormat.convertToString(this.strBasePath));

    pPrintStream.println(',');
    for (int ii = 0; ii < pIndentLevel + 2; ++ii)
    {
      pPrintStream.print(' ');
    }
    pPrintStream.print("oFileInfo = ");
    this.oFileInfo.print(pPrintStream, pIndentLevel + 2);

    pPrintStream.println(',');
    if (this.oAsnFileLst != null)
    {
      for (int ii = 0; ii < pIndentLevel + 2; ++ii)
      {
        pPrintStream.print(' ');
      }
      pPrintStream.print("oAsnFileLst = ");
      this.oAsnFileLst.print(pPrintStream, pIndentLevel + 2);

      pPrintStream.println(',');
    }

    if (this._bIsMoveFile)
    {
      for (int ii = 0; ii < pIndentLevel + 2; ++ii)
      {
        pPrintStream.print(' ');
      }
      pPrintStream.print("bIsMoveFile = ");
      pPrintStream.print(this.bIsMoveFile);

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

  /**
   * print output goes into an in-memory buffer, and closing the stream flushes it before the bytes
   * are turned into text in the platform default charset.
   */
  public String toString()
  {
    ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
    PrintStream lPrintStream = new PrintStream(lByteArrayOutputStream);
    print(lPrintStream);
    lPrintStream.close();
    return lByteArrayOutputStream.toString();
  }
}
