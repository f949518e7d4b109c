/*
 * Wraps one integer operation code in a single-field SEQUENCE, giving it the same encode, decode
 * and print shape as the sequence types beside it.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCConnectionOperationReq implements FStruct {
  /**
   * Null until it is set or decoded. print calls toString on it, so it must be set before
   * printing.
   */
  public BigInteger iOperation;

  public AsnDCConnectionOperationReq () {
  }

  public AsnDCConnectionOperationReq (AsnDCConnectionOperationReq arg) {
    iOperation = arg.iOperation;
  }

    public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence ();
    enc.serializeInteger (iOperation);
    enc.finishedBy (seq_nr);
  }

  /**
   * Reads the single integer, then passes the number from deserializeSequence to dec.finishedBy,
   * so the sequence is opened and closed in pairs just as serialize does it.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence ();
    iOperation = dec.deserializeInteger ();
    dec.finishedBy (seq_nr);
  }

  public void print (PrintStream p, int indent) {
    p.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("iOperation = ");
    p.print (iOperation.toString ());
    p.println ();
    for (int ii = 0; ii < indent; ii++) p.print (' ');
    p.print ('}');
  }

  public void print (PrintStream p) {
    print (p, 0);
  }

  public String toString () {
    ByteArrayOutputStream b = new ByteArrayOutputStream ();
    PrintStream p = new PrintStream (b);
    print (p);
    p.close();
    return b.toString ();
  }

}
