/*
 * Carries status for one operation id: a pause flag, a sequence number as a BigInteger and a
 * selection flag. These are written and read as a single sequence in exactly that field order.
 * There are no optional fields or nested lists, so serialize writes every field once. print lists
 * the four fields, the last one without a trailing comma.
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

public class AsnOperationInfo implements FStruct {
  public byte[] strOperationId;
  public boolean bPauseConfigured;
  public BigInteger iSequence;
  public boolean isSelected;

  /**
   * Leaves strOperationId and iSequence null. The copy constructor and print both dereference
   * them, so they need values, for example from deserialize, before either is used.
   */
  public AsnOperationInfo(){}

  public AsnOperationInfo(AsnOperationInfo other) {
    strOperationId = new byte[other.strOperationId.length];
    System.arraycopy(other.strOperationId, 0, this.strOperationId, 0, other.strOperationId.length);
    bPauseConfigured = other.bPauseConfigured;
    // Sharing the BigInteger is enough because BigInteger is immutable; only the byte array needs
    // a fresh copy.
    iSequence = other.iSequence;
    isSelected = other.isSelected;
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strOperationId);
    enc.serializeBoolean(bPauseConfigured);
    enc.serializeInteger(iSequence);
    enc.serializeBoolean(isSelected);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strOperationId = dec.deserializeOctetString();
    bPauseConfigured = dec.deserializeBoolean();
    iSequence = dec.deserializeInteger();
    isSelected = dec.deserializeBoolean();
    dec.finishedBy(seq_nr);
  }

  /**
   * For indent 2, each field line starts with 4 spaces and the closing brace with 2.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strOperationId = ");
    os.print(FStruFormat.convertToString(this.strOperationId));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("bPauseConfigured = ");
    os.print(this.bPauseConfigured);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iSequence = ");
    os.print(this.iSequence.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("isSelected = ");
    os.print(this.isSelected);
    os.println();
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);

    print(ps);
    ps.close();
    return baos.toString();
  }
}
