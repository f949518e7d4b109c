/*
 * Pairs an optional user id with a mandatory AsnDCCustomBackupLst and encodes both in one
 * SEQUENCE: the id first when present, then the list, which encodes itself through the same
 * Encoder or Decoder. Both constructors create the list, so oCustomBackupInfoLst is non-null
 * unless a caller replaces it.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCBackupAndSAMReq implements FStruct {

  public BigInteger iUserId = null;

  public AsnDCCustomBackupLst oCustomBackupInfoLst;

  public AsnDCBackupAndSAMReq() {
    oCustomBackupInfoLst = new AsnDCCustomBackupLst();
  }

  public AsnDCBackupAndSAMReq(final AsnDCBackupAndSAMReq arg) {
    if (arg.iUserId != null) {
      this.iUserId = arg.iUserId;
    }
    this.oCustomBackupInfoLst = new AsnDCCustomBackupLst(arg.oCustomBackupInfoLst);
  }

  public void serialize(final Encoder enc)
      throws FStruException {
    final int seq_nr = enc.serializeSequence();
    // When iUserId is null no integer is written, so deserialize meets the list first and leaves
    // iUserId unset.
    if (iUserId != null) {
      enc.serializeInteger(iUserId);
    }
    oCustomBackupInfoLst.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
      throws FStruException {
    final int seq_nr = dec.deserializeSequence();

    if (!dec.isNextOptional(Decoder.buildTag(0, 2))) {
      iUserId = dec.deserializeInteger();
    }
    // The list decodes into the object already held here; on a newly built request that is the
    // empty list made by the constructor.
    oCustomBackupInfoLst.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os, final int indent) {
    os.println("{ -- SEQUENCE --");
    if (iUserId != null) {
      for (int ii = 0; ii < (indent + 2); ++ii) {
        os.print(' ');
      }
      os.print("iUserId = ");
      os.print(iUserId.toString());
      os.println(',');
    }

    for (int ii = 0; ii < (indent + 2); ++ii) {
      os.print(' ');
    }
    os.print("oCustomBackupInfoLst = ");
    // The nested list prints at indent + 2, so its closing brace lines up with this field's name.
    oCustomBackupInfoLst.print(os, indent + 2);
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
