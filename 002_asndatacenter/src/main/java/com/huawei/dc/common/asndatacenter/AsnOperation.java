/*
 * Describes one operation: an id, a level enumeration, a cancelable flag and its list of parameter
 * definitions. It is encoded as one sequence with the fields in that order and decoded in the same
 * order. print nests the level and the list, with the list indented two spaces deeper than this
 * object.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnOperation implements FStruct {
  public byte[] strOperId;
  public AsnOperationLevelEnum enOperLevel;
  public boolean bIsCancelable;
  public AsnOperParamDefLst stOperParaLst;

  /**
   * deserialize calls into enOperLevel and stOperParaLst instead of assigning them, so both must
   * exist before reading. Without these allocations, deserialize would throw NullPointerException.
   */
  public AsnOperation(){
    this.enOperLevel = new AsnOperationLevelEnum();
    this.stOperParaLst = new AsnOperParamDefLst();
  }

  /**
   * strOperId gets a new array and the level gets its own object. The new parameter list, however,
   * holds the same AsnOperParamDef objects as the list in other.
   */
  public AsnOperation(AsnOperation other) {
    strOperId = new byte[other.strOperId.length];
    System.arraycopy(other.strOperId, 0, this.strOperId, 0, other.strOperId.length);
    enOperLevel = new AsnOperationLevelEnum(other.enOperLevel);
    bIsCancelable = other.bIsCancelable;
    stOperParaLst = new AsnOperParamDefLst(other.stOperParaLst);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strOperId);
    enOperLevel.serialize(enc);
    enc.serializeBoolean(bIsCancelable);
    stOperParaLst.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strOperId = dec.deserializeOctetString();
    enOperLevel.deserialize(dec);
    bIsCancelable = dec.deserializeBoolean();
    stOperParaLst.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strOperId = ");
    os.print(FStruFormat.convertToString(this.strOperId));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("enOperLevel = ");
    enOperLevel.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("bIsCancelable = ");
    os.print(this.bIsCancelable);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("stOperParaLst = ");
    stOperParaLst.print(os, indent + 2);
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
