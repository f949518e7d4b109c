/*
 * Holds a file name, an optional size and an optional time, and converts them to and from an
 * encoded SEQUENCE through the Encoder or Decoder passed in. serialize and deserialize visit the
 * three fields in the same order and skip optional fields that are absent, so the two methods must
 * change together. print writes a readable block, and toString captures that block at indent 0.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCBackUpFileInfo implements FStruct {

  public byte[] strFileName;

  public BigInteger iFileSize = null;

  public Calendar strTime = null;

  public AsnDCBackUpFileInfo() {

  }

  /**
   * Copies arg, whose strFileName must be non-null or the length lookup throws
   * NullPointerException. The name bytes get a new array. The BigInteger is shared because it
   * cannot change, and the Calendar is cloned because it is mutable.
   */
  public AsnDCBackUpFileInfo(final AsnDCBackUpFileInfo arg) {
    this.strFileName = new byte[arg.strFileName.length];
    System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
    if (arg.iFileSize != null) {
      iFileSize = arg.iFileSize;

    }
    if (arg.strTime != null) {
      strTime = (Calendar)arg.strTime.clone();

    }

  }

  public void serialize(final Encoder enc)
      throws FStruException {
    final int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strFileName);
    if (iFileSize != null) {
      enc.serializeInteger(iFileSize);
    }
    if (strTime != null) {
      enc.serializeUTCTime(strTime);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
      throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    strFileName = dec.deserializeOctetString();
    // Each optional field is read only when isNextOptional reports false for its tag. A skipped
    // field keeps its current value, which is null on a new object.
    if (!dec.isNextOptional(Decoder.buildTag(0, 2))) {
      iFileSize = dec.deserializeInteger();
    }
    if (!dec.isNextOptional(Decoder.buildTag(0, 23))) {
      strTime = new GregorianCalendar();
      strTime = dec.deserializeUTCTime();
    }
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os, final int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("strFileName = ");
    os.print(FStruFormat.convertToString(strFileName));
    os.println(',');
    if (iFileSize != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("iFileSize = ");
      os.print(iFileSize.toString());
      os.println(',');
    }
    if (strTime != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("strTime = ");
      os.print(strTime.getTime().toString());
      os.println();
    }
    for (int ii = 0; ii < indent; ++ii) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(final PrintStream os) {
    print(os, 0);
  }

  @Override
  public String toString() {
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
