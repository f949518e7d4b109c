/*
 * Carries a device id, a check mode and a content byte string as one SEQUENCE made of two integers
 * and an octet string. serialize and deserialize handle the fields in the same order, and the
 * decoder must see them in that order for each value to land in the right field.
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

public class AsnDCConnInfo implements FStruct {
  public BigInteger iDevId;
  public BigInteger iCheckMode;
  public byte []    strContent;

  public AsnDCConnInfo () {
  }

  /**
   * The id and mode references are shared, which has no effect because BigInteger is immutable.
   * The content bytes are copied into a new array, so later changes to arg's array do not show
   * through. arg.strContent must not be null.
   */
  public AsnDCConnInfo (AsnDCConnInfo arg) {
    iDevId = arg.iDevId;
    iCheckMode = arg.iCheckMode;
    strContent = new byte [arg.strContent.length]; System.arraycopy (arg.strContent, 0, strContent, 0, arg.strContent.length);
  }

    public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence ();
    enc.serializeInteger (iDevId);
    enc.serializeInteger (iCheckMode);
    enc.serializeOctetString (strContent);
    enc.finishedBy (seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence ();
    iDevId = dec.deserializeInteger ();
    iCheckMode = dec.deserializeInteger ();
    strContent = dec.deserializeOctetString ();
    dec.finishedBy (seq_nr);
  }

  /**
   * Both integer fields must be set, because toString is called on each of them.
   */
  public void print (PrintStream p, int indent) {
    p.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("iDevId = ");
    p.print (iDevId.toString ());
    p.println (',');
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("iCheckMode = ");
    p.print (iCheckMode.toString ());
    p.println (',');
    for (int ii = 0; ii < indent + 2; ii++) {p.print (' ');}
    p.print ("strContent = ");
    p.print (FStruFormat.convertToString (strContent));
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
