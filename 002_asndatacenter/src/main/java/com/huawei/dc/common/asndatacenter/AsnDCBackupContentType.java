/*
 * Couples a numeric backup content type with its name bytes and encodes them as a two-field
 * SEQUENCE, integer first and octet string second, which is the order deserialize reads back. Both
 * fields are mandatory: serialize writes them without checks and print calls
 * iBackupContentType.toString(), so each must be set before encoding or printing.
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

public class AsnDCBackupContentType implements FStruct {

  public BigInteger iBackupContentType;

  public byte[] strBackupContentTypeName;

  public AsnDCBackupContentType() {

  }

  /**
   * Requires arg.strBackupContentTypeName to be non-null. The name gets a new array, so later
   * edits to either object's bytes don't show in the other, while the immutable BigInteger is
   * shared.
   */
  public AsnDCBackupContentType(final AsnDCBackupContentType arg) {
    this.iBackupContentType = arg.iBackupContentType;
    this.strBackupContentTypeName = new byte[arg.strBackupContentTypeName.length];
    System.arraycopy(arg.strBackupContentTypeName, 0, strBackupContentTypeName, 0,
        arg.strBackupContentTypeName.length);

  }

  public void serialize(final Encoder enc)
      throws FStruException {
    final int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iBackupContentType);
    enc.serializeOctetString(strBackupContentTypeName);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
      throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    iBackupContentType = dec.deserializeInteger();
    strBackupContentTypeName = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * For indent 0 and type 3, the output is the header line, then "  iBackupContentType = 3,", then
   * the name line, then a closing brace with no newline, which leaves the line end to the caller.
   */
  public void print(final PrintStream os, final int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("iBackupContentType = ");
    os.print(iBackupContentType.toString());
    os.println(',');

    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("strBackupContentTypeName = ");
    os.print(FStruFormat.convertToString(strBackupContentTypeName));
    os.println();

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
