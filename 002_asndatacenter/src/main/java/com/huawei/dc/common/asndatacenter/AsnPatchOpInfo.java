/*
 * Carries one patch name as raw bytes and turns it into, or reads it back from, one encoded
 * SEQUENCE through the serialize/deserialize pair. print and toString give an indented text dump
 * of the same field. serialize and deserialize must handle fields in the same order so that each
 * reads what the other wrote.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnPatchOpInfo implements FStruct
{


  public byte[] strPatchName;

  // constructors
  public AsnPatchOpInfo()
  {

  }

  public AsnPatchOpInfo(AsnPatchOpInfo arg)
  {
    // Copies the bytes into a new array, so later writes to either object's array do not show up
    // in the other; arg.strPatchName must be non-null or this line throws NullPointerException.
    strPatchName = new byte[arg.strPatchName.length];
    System.arraycopy(arg.strPatchName, 0, strPatchName, 0,
                     arg.strPatchName.length);

  }

  // function: serialize(
  public void serialize(Encoder enc) throws FStruException
  {
    // The number returned when the SEQUENCE is opened is what finishedBy takes to close that same
    // sequence, so every serialize call pairs one open with one close.
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strPatchName);
    enc.finishedBy(seq_nr);

  }

  // function: deserialize(
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    strPatchName = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);

  }

  // function: print(
  public void print(PrintStream os, int indent)
  {
    os.println( "{ -- SEQUENCE --" );
    int ii;
    for (ii = 0; ii<indent + 2; ii++)
      os.print( ' ' );
    os.print( "strPatchName = " );
    // The byte array goes through FStruFormat.convertToString instead of being printed as a Java
    // array reference.
    os.print( FStruFormat.convertToString(strPatchName) );
    os.println();
    for (ii = 0; ii<indent; ii++)
      os.print( ' ' );
    // No newline follows the brace, so an enclosing print can add a ',' or a line break after it.
    os.print( '}' );

  }

  public void print(PrintStream os)
  {
    print(os, 0);

  }

  // function: toString
  public String toString()
  {
    // Reuses print at indent 0; closing the PrintStream flushes it before the buffer is read, and
    // the bytes become text in the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

  }

}
