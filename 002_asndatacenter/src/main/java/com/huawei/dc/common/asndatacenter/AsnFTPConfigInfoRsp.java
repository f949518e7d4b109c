/*
 * A response carrying a list of AsnFTPConfigItem settings and an optional error code, encoded as
 * one SEQUENCE. The list is always present and always written, even when empty. iErrorCode is
 * written only when it is non-null, under an explicit tag, and deserialize reads it only when that
 * tag is present. print mirrors this, leaving out a null error code.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnFTPConfigInfoRsp implements net.commustru.fstru.FStruct  {





     //SEQUENCE OF (SEQUENCE)
   public com.huawei.dc.common.asndatacenter.AsnFTPConfigItemLst oAsnFTPConfigItemLst = new com.huawei.dc.common.asndatacenter.AsnFTPConfigItemLst();



     //INTEGER
   public java.math.BigInteger iErrorCode = null;

  /// Add empty constructor
  public AsnFTPConfigInfoRsp() {
    super();
  }



  // Add a copy constructor
  /**
   * Copy constructor
   */
  public AsnFTPConfigInfoRsp(AsnFTPConfigInfoRsp arg) {
    super();
    // Copying goes through the list's copy constructor, which reads arg's list, so that list must
    // not be null.
    oAsnFTPConfigItemLst  = 
      new com.huawei.dc.common.asndatacenter.AsnFTPConfigItemLst(arg.oAsnFTPConfigItemLst);
    if (arg.iErrorCode != null) {
      // The BigInteger is shared, which is enough since it is immutable.
      iErrorCode  = arg.iErrorCode;
    }
  }



  /**
   * SEQUENCE serialize
   */
  public void serialize(net.commustru.fstru.Encoder enc)
    throws net.commustru.fstru.FStruException  
  {
    // Only iErrorCode is optional here, and it goes under the explicit tag built from (2, 0), the
    // same tag deserialize checks.
    int seq_nr = enc.serializeSequence();
     //SEQUENCE OF (SEQUENCE)
   oAsnFTPConfigItemLst.serialize(enc);
    //optional
     //INTEGER
   if (iErrorCode != null) {
    int ex_id_iErrorCode1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2, 0));
    enc.serializeInteger(iErrorCode);
    enc.finishedBy(ex_id_iErrorCode1);
  }
    enc.finishedBy(seq_nr);
  }

  /**
   * SEQUENCE deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
    throws net.commustru.fstru.FStruException  
  {
    // The list object already held is decoded into rather than replaced, so a non-empty list on a
    // reused object affects the result.
    int seq_nr = dec.deserializeSequence();
     //SEQUENCE OF (SEQUENCE)
    oAsnFTPConfigItemLst.deserialize(dec);
   // When isNextOptional returns true, iErrorCode is not touched and keeps any earlier value.
   if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2, 0))) {
    int ex_id_iErrorCode1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2, 0));
    iErrorCode = dec.deserializeInteger();
    dec.finishedBy(ex_id_iErrorCode1);
  }
    dec.finishedBy(seq_nr);
  }





  /**
   * Print a AsnFTPConfigInfoRsp
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("oAsnFTPConfigItemLst = ");
    oAsnFTPConfigItemLst.print(os, indent + 2);
    os.println(',');

     // The error code is the last line, so it ends with a plain newline, and when it is absent the
     // list line keeps its trailing comma.
     if (iErrorCode != null) {
      for (int ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("iErrorCode = ");
      os.print(iErrorCode.toString());
      os.println();
    }

    for (int ii=0; ii<indent; ii++)
      os.print(' ');
    os.print('}');
  }



  public void print(java.io.PrintStream os) {
    this.print(os, 0);
  }



    /**
     * Conversion function from the object to a readable String.
     *
     * @return readable string.
     */
    @Override
    public String toString() {
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.PrintStream ps = new java.io.PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
    }


}
