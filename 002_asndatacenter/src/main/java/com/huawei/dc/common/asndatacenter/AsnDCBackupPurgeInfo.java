/*
 * Carries a purge mode flag and two copy counts, and encodes them as a SEQUENCE of a boolean
 * followed by two integers, the order deserialize reads back. None of the fields is optional, so
 * both BigInteger counts must be non-null before serialize or print is called.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCBackupPurgeInfo implements FStruct {

  public boolean bPurgeMode;

  public BigInteger nNumOfBackupCopies;

  public BigInteger nMaxNumOfBackupCopies;

  public AsnDCBackupPurgeInfo() {

  }

  /**
   * The counts are shared with arg, not copied; BigInteger values cannot change, so the copy still
   * stays independent.
   */
  public AsnDCBackupPurgeInfo(final AsnDCBackupPurgeInfo arg) {
    this.bPurgeMode = arg.bPurgeMode;
    this.nNumOfBackupCopies = arg.nNumOfBackupCopies;
    this.nMaxNumOfBackupCopies = arg.nMaxNumOfBackupCopies;

  }

  public void serialize(final Encoder enc)
      throws FStruException {
    final int seq_nr = enc.serializeSequence();
    enc.serializeBoolean(bPurgeMode);
    enc.serializeInteger(nNumOfBackupCopies);
    enc.serializeInteger(nMaxNumOfBackupCopies);
    enc.finishedBy(seq_nr);
  }

  /**
   * Fields are read by position with no tag checks, so swapping the two count lines here or in
   * serialize would silently exchange the current and maximum counts.
   */
  public void deserialize(final Decoder dec)
      throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    bPurgeMode = dec.deserializeBoolean();
    nNumOfBackupCopies = dec.deserializeInteger();
    nMaxNumOfBackupCopies = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os, final int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("bPurgeMode = ");
    // The boolean prints as true or false through PrintStream, while the counts use
    // BigInteger.toString, for example "  nNumOfBackupCopies = 3,".
    os.print(bPurgeMode);
    os.println(',');

    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("nNumOfBackupCopies = ");
    os.print(nNumOfBackupCopies.toString());
    os.println(',');

    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("nMaxNumOfBackupCopies = ");
    os.print(nMaxNumOfBackupCopies.toString());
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
