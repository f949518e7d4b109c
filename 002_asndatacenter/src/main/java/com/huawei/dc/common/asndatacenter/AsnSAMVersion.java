/*
 * Carries two byte-array components that are encoded and decoded as an ASN.1 SEQUENCE of two OCTET
 * STRINGs, in the order stringSWVersion then stringPatchVersion. The copy constructor duplicates
 * both arrays, print writes each component on its own indented line, and toString returns print's
 * output as a string.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSAMVersion
                               implements FStruct
{

  /*
   * The element components
   */
  public byte[] stringSWVersion;
  public byte[] stringPatchVersion;
  public AsnSAMVersion(){}

  public AsnSAMVersion(final AsnSAMVersion arg){
    super();
    // Both arrays of arg must be non-null, since their lengths are read; copying them keeps later
    // changes to arg's bytes from reaching this object.
    stringSWVersion = new byte [arg.stringSWVersion.length];
    System.arraycopy(arg.stringSWVersion,0,stringSWVersion,0,arg.stringSWVersion.length);
    stringPatchVersion = new byte [arg.stringPatchVersion.length];
    System.arraycopy(arg.stringPatchVersion,0,stringPatchVersion,0,arg.stringPatchVersion.length);
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    int     seq_nr = enc.serializeSequence();

    enc.serializeOctetString(stringSWVersion);
    enc.serializeOctetString(stringPatchVersion);

    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    // Fields are read in the same order serialize writes them, so reordering one side alone breaks
    // decoding.
    int  seq_nr = dec.deserializeSequence();

    stringSWVersion = dec.deserializeOctetString();
    stringPatchVersion = dec.deserializeOctetString();

    dec.finishedBy(seq_nr);
  }

  public void print(final java.io.PrintStream os, final int indent)
  {
    // The header gets no leading spaces because the caller has already placed the cursor; the
    // components go at indent+2 and the closing brace at indent.
    os.println("{ -- SEQUENCE --");

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("stringSWVersion = ");
    os.print(FStruFormat.convertToString (stringSWVersion));
    os.println(',');

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("stringPatchVersion = ");
    os.print(FStruFormat.convertToString (stringPatchVersion));
    os.println();

    for(int ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(final java.io.PrintStream os)
  {

    print(os, 0);
  }

  public String toString()
  {

    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
