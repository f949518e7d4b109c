/*
 * Bundles a task type enum, a GUI template byte string and a nested AsnTaskConfigOperationLst into
 * one SEQUENCE for the fstru codec. serialize and deserialize handle the three fields in the same
 * fixed order, and that order matters because each decoder call reads the next element. print
 * renders the same fields as indented text, and toString captures that text as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTaskConfigInfoOperation
  implements FStruct
{
  public AsnTaskTypeEnum enTaskTypeName = new AsnTaskTypeEnum();
  public byte[] strGUITemplete;
  public AsnTaskConfigOperationLst oAsnTaskConfigOperationLst = new AsnTaskConfigOperationLst();

  public AsnTaskConfigInfoOperation() {  } 
  /**
   * Deep copy: the enum and the list are rebuilt through their copy constructors and the byte
   * array is duplicated, though the list copy still shares its entries. arg.strGUITemplete must be
   * non-null here, because its length is read.
   */
  public AsnTaskConfigInfoOperation(AsnTaskConfigInfoOperation arg) { 
    this.enTaskTypeName = new AsnTaskTypeEnum(arg.enTaskTypeName);

    this.strGUITemplete = new byte[arg.strGUITemplete.length];
    System.arraycopy(arg.strGUITemplete, 0, this.strGUITemplete, 0, arg.strGUITemplete.length);

    this.oAsnTaskConfigOperationLst = new AsnTaskConfigOperationLst(arg.oAsnTaskConfigOperationLst); }

  public void serialize(Encoder enc) throws FStruException
  {
    int _seq_nr_ = enc.serializeSequence();
    this.enTaskTypeName.serialize(enc);
    // The field is written with no presence check, so it must be set before serialize is called.
    enc.serializeOctetString(this.strGUITemplete);
    this.oAsnTaskConfigOperationLst.serialize(enc);
    enc.finishedBy(_seq_nr_);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int _seq_nr_ = dec.deserializeSequence();
    this.enTaskTypeName.deserialize(dec);
    // The decoder returns a new array that replaces the old one. The enum and the list are filled
    // in place, so any entries already in the list stay ahead of the decoded ones.
    this.strGUITemplete = dec.deserializeOctetString();
    this.oAsnTaskConfigOperationLst.deserialize(dec);
    dec.finishedBy(_seq_nr_);
  }

  /**
   * Each field goes on its own line, indented level+2, with a comma after every field but the
   * last. The closing brace sits at level. Nested values get level+2 so that their own braces line
   * up under the field.
   */
  public void print(PrintStream os, int _level_) {
    os.println("{ -- SEQUENCE --");
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("enTaskTypeName = ");
    this.enTaskTypeName.print(os, _level_ + 2);
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("strGUITemplete = ");
    os.print(FStruFormat.convertToString(this.strGUITemplete));
    os.println(',');
    for (int _ii_ = 0; _ii_ < _level_ + 2; ++_ii_)
      os.print(' ');
    os.print("oAsnTaskConfigOperationLst = ");
    this.oAsnTaskConfigOperationLst.print(os, _level_ + 2);
    os.println();
    for (int _ii_ = 0; _ii_ < _level_; ++_ii_)
      os.print(' ');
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
