/*
 * Combines an INTEGER iDevId, a nested AsnSNMPParaInfo and an optional AsnDCErrorCodeInfo wrapped
 * in explicit tag [0] into one ASN.1 SEQUENCE. serialize and deserialize handle the components in
 * that order, writing or reading the tagged part only when it is present, and print leaves it out
 * when it is null.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSNMPParaDevInfo
                               implements FStruct
{

  /*
   * The element components
   */
  public BigInteger iDevId;
  public AsnSNMPParaInfo oSNMPParaInfo = new AsnSNMPParaInfo();
  public AsnDCErrorCodeInfo oErrorNo = null;
  public AsnSNMPParaDevInfo(){}

  public AsnSNMPParaDevInfo(final AsnSNMPParaDevInfo arg){
    super();
    iDevId = arg.iDevId;
    // The nested parameter object is deep-copied through its copy constructor; oErrorNo is copied
    // only when arg has one, and otherwise stays null.
    oSNMPParaInfo = new AsnSNMPParaInfo(arg.oSNMPParaInfo);
    if(arg.oErrorNo!=null) oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
  }

  public void serialize(final Encoder enc)
             throws FStruException
  {

    int     seq_nr = enc.serializeSequence();

    enc.serializeInteger(iDevId);
    oSNMPParaInfo.serialize(enc);

    // A null oErrorNo leaves the [0] wrapper out entirely; when it is present, the wrapper is
    // opened, the error info is written inside it, and the wrapper is closed before the outer
    // sequence.
    if(oErrorNo!=null){
      int ex_id_oErrorNo1 = enc.serializeExplicit(Encoder.buildTag (2, 0)); /* [0] EXPLICIT */
      oErrorNo.serialize(enc);
      enc.finishedBy(ex_id_oErrorNo1);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
             throws FStruException
  {

    int  seq_nr = dec.deserializeSequence();

    iDevId = dec.deserializeInteger();
    oSNMPParaInfo.deserialize(dec);

    // The error info is decoded only when isNextOptional returns false for tag [0]; otherwise
    // oErrorNo keeps its prior value, which is null for a fresh object.
    if(!dec.isNextOptional(Decoder.buildTag (2, 0))){ /* [0]*/
      oErrorNo = new AsnDCErrorCodeInfo();
      int ex_id_oErrorNo1 = dec.deserializeExplicit(Decoder.buildTag (2, 0)); /* [0] EXPLICIT */
      oErrorNo.deserialize(dec);
      dec.finishedBy(ex_id_oErrorNo1);
    }

    dec.finishedBy(seq_nr);
  }

  public void print(final java.io.PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iDevId = ");
    os.print(iDevId.toString());
    os.println(',');

    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("oSNMPParaInfo = ");
    oSNMPParaInfo.print(os,indent+2);
    os.println(',');

    if(oErrorNo!=null){
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oErrorNo = ");
      oErrorNo.print(os,indent+2);
      os.println();
    }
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
