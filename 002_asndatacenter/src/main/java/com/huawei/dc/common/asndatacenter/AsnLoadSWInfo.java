/*
 * Holds a file name and iDevId, encodes them as a sequence of an octet string followed by an
 * integer, reads them back in the same order, and prints them as text. Both fields are required:
 * the copy constructor and print dereference them with no null checks.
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


public class AsnLoadSWInfo implements FStruct {

  public byte[] strFileName;
  public BigInteger iDevId;

  public AsnLoadSWInfo() {
  }

  /**
   * The name bytes are copied into a new array, so changing the copy's array leaves arg intact.
   * The BigInteger is shared, which is harmless because it is immutable.
   */
  public AsnLoadSWInfo(final AsnLoadSWInfo arg) {
    strFileName = new byte[arg.strFileName.length];
    System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
    iDevId = arg.iDevId;
  }

  public void serialize(final Encoder enc) throws FStruException {
    final int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strFileName);
    enc.serializeInteger(iDevId);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec) throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    strFileName = dec.deserializeOctetString();
    iDevId = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints each field on a line indented by indent plus two spaces, with a comma after the first
   * only, then the closing brace at indent with no trailing newline.
   */
  public void print(final PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("strFileName = ");
	  os.print(FStruFormat.convertToString(strFileName));
	  os.println(',');
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("iDevId = ");
	  os.print(iDevId.toString());
	  os.println();
  	{for(int ii=0;ii<(indent);ii++){os.print(' ');}}
  	os.print('}');
  }

  public void print(final PrintStream os) {
    print(os,0);
  }

 public String toString(){
  final ByteArrayOutputStream baos = new ByteArrayOutputStream();
  final PrintStream ps = new PrintStream(baos);
  print(ps);
  ps.close();
  return baos.toString();
 }


}
