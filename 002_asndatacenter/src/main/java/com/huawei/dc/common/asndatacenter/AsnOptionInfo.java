/*
 * Describes one option entry: an id, an integer value and an optional destination, encoded as one
 * sequence in that order. serialize leaves out strDestination when it is null, and deserialize
 * reads it only when the decoder's optional check says it is there. iValue is read back as a
 * BigInteger. print shows the destination line only when strDestination is set.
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

public class AsnOptionInfo implements FStruct {
  public byte[] strOptId;
  public BigInteger iValue;
  public byte[] strDestination; //optional

  public AsnOptionInfo() {
    this.strDestination = null;
  }

  /**
   * strOptId must be non-null, or this throws NullPointerException. iValue is shared because
   * BigInteger is immutable, and a null destination stays null.
   */
  public AsnOptionInfo(AsnOptionInfo other) {
    strOptId = new byte[other.strOptId.length];
    System.arraycopy(other.strOptId, 0, this.strOptId, 0, other.strOptId.length);
    iValue = other.iValue;
    if (other.strDestination != null) {
      strDestination = new byte[other.strDestination.length];
      System.arraycopy(other.strDestination, 0, this.strDestination, 0, other.strDestination.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strOptId);
    enc.serializeInteger(iValue);
    if (strDestination != null) {
      enc.serializeOctetString(strDestination);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strOptId = dec.deserializeOctetString();
    iValue = dec.deserializeInteger();
    // If isNextOptional returns true, strDestination is not read and keeps its prior value, which
    // is null for an object from the no-argument constructor.
    if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
      strDestination = dec.deserializeOctetString();
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strOptId = ");
    os.print(FStruFormat.convertToString(this.strOptId));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iValue = ");
    os.print(this.iValue.toString());
    os.println(',');
    if (this.strDestination != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("strDestination = ");
      os.print(FStruFormat.convertToString(this.strDestination));
      os.println();
    }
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
