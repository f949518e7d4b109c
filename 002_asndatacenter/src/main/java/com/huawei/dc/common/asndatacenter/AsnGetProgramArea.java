/*
 * Describes a main board's program and data areas as one sequence: a board, two area values and
 * four octet-string version fields. It is encoded and decoded through the FStruct Encoder and
 * Decoder. The three nested structures are created up front and filled in place on decoding, while
 * the byte arrays are replaced with whatever the decoder returns. serialize, deserialize and print
 * all visit the seven fields in the same order, and that order must be kept in step when fields
 * change.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGetProgramArea implements FStruct
{
  /**
   * These nested fields start non-null because deserialize calls deserialize on them rather than
   * assigning new instances.
   */
  public AsnBoard iMainboardID=new AsnBoard();
  public AsnArea iProagramActiveArea=new AsnArea();
  public AsnArea iDataActiveArea=new AsnArea();
  /** OCTET-STRING-Value */
  public byte []strProagramAreaAVersion;
  /** OCTET-STRING-Value */
  public byte []strProagramAreaBVersion;
  /** OCTET-STRING-Value */
  public byte []strDataAreaAVersion;
  /** OCTET-STRING-Value */
  public byte []strDataAreaBVersion;

  public AsnGetProgramArea()
  {
  }

  /**
   * Makes a deep copy: nested structures go through their copy constructors, and each byte array
   * is duplicated with System.arraycopy, so later edits to the source arrays do not reach this
   * object; all four source arrays must be non-null because their lengths are read.
   */
  public AsnGetProgramArea(AsnGetProgramArea arg)
  {
    iMainboardID = new AsnBoard(arg.iMainboardID);
    iProagramActiveArea = new AsnArea(arg.iProagramActiveArea);
    iDataActiveArea = new AsnArea(arg.iDataActiveArea);
    strProagramAreaAVersion = new byte[arg.strProagramAreaAVersion.length];
      System.arraycopy(arg.strProagramAreaAVersion, 0, strProagramAreaAVersion, 0, arg.strProagramAreaAVersion.length);
    strProagramAreaBVersion = new byte[arg.strProagramAreaBVersion.length];
      System.arraycopy(arg.strProagramAreaBVersion, 0, strProagramAreaBVersion, 0, arg.strProagramAreaBVersion.length);
    strDataAreaAVersion = new byte[arg.strDataAreaAVersion.length];
      System.arraycopy(arg.strDataAreaAVersion, 0, strDataAreaAVersion, 0, arg.strDataAreaAVersion.length);
    strDataAreaBVersion = new byte[arg.strDataAreaBVersion.length];
      System.arraycopy(arg.strDataAreaBVersion, 0, strDataAreaBVersion, 0, arg.strDataAreaBVersion.length);
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    // Field order here defines the wire layout: the board, the two area values, then versions A
    // and B of the program area, followed by A and B of the data area.
    final int seq_nr=enc.serializeSequence();
    iMainboardID.serialize(enc);
    iProagramActiveArea.serialize(enc);
    iDataActiveArea.serialize(enc);
    enc.serializeOctetString(strProagramAreaAVersion);
    enc.serializeOctetString(strProagramAreaBVersion);
    enc.serializeOctetString(strDataAreaAVersion);
    enc.serializeOctetString(strDataAreaBVersion);
    enc.finishedBy(seq_nr);
  }

  /**
   * Deserializes this FStruct using the specified Decoder
   * @param dec the decoder to use for decoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    final int seq_nr=dec.deserializeSequence();
    iMainboardID.deserialize(dec);
    iProagramActiveArea.deserialize(dec);
    iDataActiveArea.deserialize(dec);
    // The arrays are assigned fresh from the decoder instead of being filled, so any array held
    // before is dropped.
    strProagramAreaAVersion = dec.deserializeOctetString();
    strProagramAreaBVersion = dec.deserializeOctetString();
    strDataAreaAVersion = dec.deserializeOctetString();
    strDataAreaBVersion = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iMainboardID = ");
    iMainboardID.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iProagramActiveArea = ");
    iProagramActiveArea.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("iDataActiveArea = ");
    iDataActiveArea.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strProagramAreaAVersion = ");
    // Byte arrays go through FStruFormat.convertToString, because PrintStream.print of a byte[]
    // would show only the array's type and identity hash.
    os.print(net.commustru.util.FStruFormat.convertToString(strProagramAreaAVersion));
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strProagramAreaBVersion = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strProagramAreaBVersion));
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strDataAreaAVersion = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strDataAreaAVersion));
    os.println(',');
    for (int ii=0;ii<indent+2;ii++) os.print(' ');
    os.print("strDataAreaBVersion = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strDataAreaBVersion));
    // The last field ends with a bare newline rather than a comma. The closing brace is then
    // indented to the caller's level so nested output lines up; at indent 2, fields get 4 spaces
    // and the brace gets 2.
    os.println();
    for (int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Returns a string with an ASN.1 representation of the FStruct
   * @return the string with the ASN.1 representation.
   */
  public String toString()
  {
    // Print output is gathered in memory; closing the stream flushes it before the bytes are
    // turned into a string in the platform default charset.
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
