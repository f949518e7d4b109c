/*
 * Wraps a single integer content type in an encoded SEQUENCE, with matching encode, decode and
 * indented text forms; toString renders through print with indent 0.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSaveOpInfo implements FStruct {
  /**
   * Starts null and is dereferenced by print, so it must be assigned or decoded before printing.
   */
  public java.math.BigInteger iContentType;
  
  public AsnSaveOpInfo() {
  }
  
  public AsnSaveOpInfo(AsnSaveOpInfo arg) {
    // BigInteger is immutable, so sharing the reference gives an independent copy.
    iContentType = arg.iContentType;
  }
  
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iContentType);
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iContentType = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }
  
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    { int ii = 0; for (; ii < indent+2; ii++) os.print(' '); };
    os.print("iContentType = ");
    os.print(iContentType.toString());
    os.println();
    { int ii = 0; for (; ii < indent; ii++) os.print(' '); };
    os.print('}');
  }
  
  public void print(java.io.PrintStream os) {
    print(os, 0);
  }
  
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
  
}
