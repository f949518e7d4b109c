/*
 * Pairs a list of file entries with the integer iFtpType and encodes both as one sequence, the
 * list first and then the integer, with no optional parts; deserialize reads them back in that
 * order. print nests the list's own block inside this one at a deeper indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;


public class AsnLoadPatchOpInfo implements FStruct {

  /**
   * Starts as an empty list so deserialize can fill it directly. deserialize appends, so decoding
   * into a reused instance adds to the old entries.
   */
  public AsnLoadFileLst oLoadOpInfolst = new AsnLoadFileLst();
  public BigInteger iFtpType;

  public AsnLoadPatchOpInfo() {
  }

  /**
   * The new list holds the same entry objects as arg's list, so entries are shared between the two
   * objects.
   */
  public AsnLoadPatchOpInfo(final AsnLoadPatchOpInfo arg) {
    oLoadOpInfolst = new AsnLoadFileLst(arg.oLoadOpInfolst);
    iFtpType = arg.iFtpType;
  }

  public void serialize(final Encoder enc) throws FStruException {
    final int seq_nr = enc.serializeSequence();
    oLoadOpInfolst.serialize(enc);
    enc.serializeInteger(iFtpType);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec) throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    oLoadOpInfolst.deserialize(dec);
    iFtpType = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("oLoadOpInfolst = ");
	  oLoadOpInfolst.print(os,indent+2);
	  os.println(',');
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("iFtpType = ");
	  // iFtpType must be set before printing, since it is read through toString with no null
	  // check.
	  os.print(iFtpType.toString());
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
