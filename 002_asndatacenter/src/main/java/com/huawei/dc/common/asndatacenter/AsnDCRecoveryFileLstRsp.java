/*
 * Holds a response made of an error info block, a device id, an optional list of names, a final
 * flag, progress info and an optional folder-support flag. serialize and deserialize move these
 * fields in the same order inside one sequence. The list signals its presence through null, while
 * the optional boolean uses the separate flag _bSupportFolder because a primitive cannot be null.
 * print renders the fields that are present as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCRecoveryFileLstRsp implements FStruct {

  /**
   * Both nested blocks start as fresh objects, so serialize and print use them directly, and
   * deserialize fills these instances in place.
   */
  public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
  public java.math.BigInteger iDevId; 
  public AsnDCFileLst strTimeOrFileNameLst = null;
  public boolean bIsFinal; 
  public AsnDCMultiRequestProgressInfo oProgressInfo = new AsnDCMultiRequestProgressInfo();
  public boolean bSupportFolder; 

  /**
   * Presence flag for bSupportFolder: the value is written and printed only while this is true,
   * and deserialize sets it to true once the value is read. Setting bSupportFolder without this
   * flag does not change the encoding.
   */
  public boolean _bSupportFolder = false;

  public AsnDCRecoveryFileLstRsp() {
  }

  /**
   * Copies the nested blocks and the list; the BigInteger is shared, which is harmless because it
   * is immutable.
   */
  public AsnDCRecoveryFileLstRsp(AsnDCRecoveryFileLstRsp arg) {
    oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    iDevId = arg.iDevId;
    if (arg.strTimeOrFileNameLst != null){
      strTimeOrFileNameLst = new AsnDCFileLst(arg.strTimeOrFileNameLst);
    }
    bIsFinal = arg.bIsFinal;
    oProgressInfo = new AsnDCMultiRequestProgressInfo(arg.oProgressInfo);
    _bSupportFolder = arg._bSupportFolder;
    bSupportFolder = arg.bSupportFolder;
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();

    oErrorInfo.serialize(enc);

    enc.serializeInteger(iDevId);

    // A null list is omitted with no wrapper, and on read its presence is detected from the tag of
    // the next element.
    if (strTimeOrFileNameLst != null){
    strTimeOrFileNameLst.serialize(enc);
    }

    enc.serializeBoolean(bIsFinal);

    oProgressInfo.serialize(enc);

    if (_bSupportFolder){
      enc.serializeBoolean(bSupportFolder);
    }

    enc.finishedBy(seq_nr);    
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();

    oErrorInfo.deserialize(dec);

    iDevId = dec.deserializeInteger();

    // The list is read only when the next element matches the tag built from (0, 16); otherwise
    // the field keeps its earlier value.
    if (dec.isNextOptional(Decoder.buildTag(0, 16)) == false ) {
      strTimeOrFileNameLst = new AsnDCFileLst();
      strTimeOrFileNameLst.deserialize(dec);
    }

    bIsFinal = dec.deserializeBoolean();

    oProgressInfo.deserialize(dec);

    // When the boolean is absent, _bSupportFolder is left unchanged, so a reused object can keep
    // true from an earlier read.
    if (dec.isNextOptional(Decoder.buildTag(0, 1)) == false ) {
      bSupportFolder = dec.deserializeBoolean();
      _bSupportFolder = true;
    }

    dec.finishedBy(seq_nr);    
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("oErrorInfo = ");

    oErrorInfo.print(os, indent + 2 );
    os.println(',');

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("iDevId = ");

    os.print(iDevId.toString());
    os.println(',');

    if (strTimeOrFileNameLst != null) {

      for (int ii=0; ii < indent + 2; ii++) {
        os.print(' ');
      }

      os.print("strTimeOrFileNameLst = ");

      strTimeOrFileNameLst.print(os, indent + 2 );
      os.println(',');
    } 

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("bIsFinal = ");

    os.print(bIsFinal);
    os.println(',');

    for (int ii=0; ii < indent + 2; ii++) {
      os.print(' ');
    }

    os.print("oProgressInfo = ");

    oProgressInfo.print(os, indent + 2 );
    os.println(',');

    // bSupportFolder is last, so when present it ends with a newline instead of a comma.
    if (_bSupportFolder) {

      for (int ii=0; ii < indent + 2; ii++) {
        os.print(' ');
      }

      os.print("bSupportFolder = ");

      os.print(bSupportFolder);

      os.println();
    } 

    for (int ii=0; ii < indent; ii++) {
      os.print(' ');
    }

    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString(){
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();

    return baos.toString();
  }
}
