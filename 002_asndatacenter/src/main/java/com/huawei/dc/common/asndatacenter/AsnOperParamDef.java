/*
 * Describes one parameter definition: an id, a required flag, an optional value and a nested list
 * of option entries. These are written and read as a single sequence in that fixed field order.
 * serialize omits strValue when it is null, and deserialize reads it only when the decoder's
 * optional check allows, so both sides must agree on this layout. print shows the same fields,
 * with the nested list printed one level deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnOperParamDef implements FStruct {
  public byte[] strParaId;
  public boolean bIsRequired;
  public byte[] strValue; //optional
  public AsnOptionInfoLst stOptInfoLst;

  public AsnOperParamDef(){
    this.strValue = null;
    this.stOptInfoLst = new AsnOptionInfoLst();
  }

  /**
   * Both byte arrays are copied into new arrays. strParaId must be non-null, or this throws
   * NullPointerException, while a null strValue stays null. The option list goes through its own
   * copy constructor, which shares the element objects.
   */
  public AsnOperParamDef(AsnOperParamDef other) {
    strParaId = new byte[other.strParaId.length];
    System.arraycopy(other.strParaId, 0, this.strParaId, 0, other.strParaId.length);
    bIsRequired = other.bIsRequired;
    if (other.strValue != null) {
      strValue = new byte[other.strValue.length];
      System.arraycopy(other.strValue, 0, this.strValue, 0, other.strValue.length);
    }
    stOptInfoLst = new AsnOptionInfoLst(other.stOptInfoLst);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strParaId);
    enc.serializeBoolean(bIsRequired);
    if (strValue != null) {
      enc.serializeOctetString(strValue);
    }
    stOptInfoLst.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strParaId = dec.deserializeOctetString();
    bIsRequired = dec.deserializeBoolean();
    // When isNextOptional returns true for the built tag, strValue is not read and keeps its
    // current value, which is null for an object made by the no-argument constructor.
    if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
      strValue = dec.deserializeOctetString();
    }
    stOptInfoLst.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strParaId = ");
    os.print(FStruFormat.convertToString(this.strParaId));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("bIsRequired = ");
    os.print(this.bIsRequired);
    os.println(',');
    if (this.strValue != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("strValue = ");
      os.print(FStruFormat.convertToString(this.strValue));
      os.println(',');
    }
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("stOptInfoLst = ");
    stOptInfoLst.print(os, indent + 2);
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
