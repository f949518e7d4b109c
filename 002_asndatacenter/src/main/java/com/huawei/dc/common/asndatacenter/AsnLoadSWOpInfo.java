/*
 * Holds a list of file entries, the integer iFtpType and an optional boolean bAutoDelImage, whose
 * presence is tracked by the separate flag _bAutoDelImage. The boolean is encoded after the
 * integer only when the flag is true. Decoding sets both the value and the flag when the boolean
 * is present. print follows the same rule, adding the boolean line only when the flag is set.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;


public class AsnLoadSWOpInfo implements FStruct {

  public AsnLoadFileLst oLoadFileLst = new AsnLoadFileLst();
  public BigInteger iFtpType;

  /**
   * Ignored by serialize and print unless _bAutoDelImage is true. Setting only this field encodes
   * nothing, so a decoder would not see it.
   */
  public boolean bAutoDelImage;
  public boolean _bAutoDelImage = false;

  public AsnLoadSWOpInfo() {
  }

  public AsnLoadSWOpInfo(final AsnLoadSWOpInfo arg) {
    oLoadFileLst = new AsnLoadFileLst(arg.oLoadFileLst);
    iFtpType = arg.iFtpType;
    // Both the flag and the value are copied, so the copy encodes the boolean exactly when arg
    // does.
    _bAutoDelImage = arg._bAutoDelImage;
    bAutoDelImage = arg.bAutoDelImage;
  }

  public void serialize(final Encoder enc) throws FStruException {
    final int seq_nr = enc.serializeSequence();
    oLoadFileLst.serialize(enc);
    enc.serializeInteger(iFtpType);
    if(_bAutoDelImage) {
    	enc.serializeBoolean(bAutoDelImage);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec) throws FStruException {
    final int seq_nr = dec.deserializeSequence();
    oLoadFileLst.deserialize(dec);
    iFtpType = dec.deserializeInteger();
    // The boolean is read only when isNextOptional returns false for the tag built from (0, 1).
    // When the boolean is absent, neither field is assigned, so a reused instance keeps its old
    // value and flag.
    if(!dec.isNextOptional(Decoder.buildTag(0, 1))) {
    	bAutoDelImage = dec.deserializeBoolean();
    	_bAutoDelImage = true;
    }
    dec.finishedBy(seq_nr);
  }

  public void print(final PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("oLoadFileLst = ");
	  oLoadFileLst.print(os,indent+2);
	  os.println(',');
    {for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("iFtpType = ");
	  os.print(iFtpType.toString());
	  os.println(',');
	  // Without the flag, the iFtpType line keeps its trailing comma and the closing brace follows
	  // directly.
	  if(_bAutoDelImage) {
	  	{for(int ii=0;ii<(indent+2);ii++){os.print(' ');}}
	  os.print("bAutoDelImage = ");
	  os.print(bAutoDelImage);
	  os.println();
	  }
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
