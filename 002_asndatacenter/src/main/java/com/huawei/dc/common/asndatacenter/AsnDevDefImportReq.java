/*
 * Wraps a single required byte-string field as a one-field SEQUENCE for the FStruct encoder and
 * decoder, and prints it as indented text through FStruFormat.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDevDefImportReq implements FStruct
{
  public  byte [] strDevDefFilePath;

  public AsnDevDefImportReq()
  {
  }
  /**
   * Duplicates the byte array so that later edits to either object's bytes do not affect the
   * other. arg.strDevDefFilePath must be non-null, or the copy throws NullPointerException.
   */
  public AsnDevDefImportReq(AsnDevDefImportReq arg)
  {
    strDevDefFilePath = new byte[arg.strDevDefFilePath.length];
    System.arraycopy(arg.strDevDefFilePath, 0, strDevDefFilePath, 0, arg.strDevDefFilePath.length);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strDevDefFilePath);
    enc.finishedBy(seq_nr);
  }
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    strDevDefFilePath = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * At indent 4, the field line starts with six spaces and the closing brace with four, because
   * fields sit two spaces deeper than the braces.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strDevDefFilePath = ");
    os.print(FStruFormat.convertToString(strDevDefFilePath));
    os.println();
    for (ii=0; ii<indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
