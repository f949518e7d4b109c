/*
 * A request holding a mandatory id and flag plus three optional parts: two lists and a byte array.
 * serialize writes the mandatory fields first, then wraps each present optional part in its own
 * explicit tag. deserialize reads them back in the same order, testing each optional tag before
 * reading. A null optional field means "absent", both on the wire and in print, and print and
 * toString share one layout.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDowngradeValidityReq implements net.commustru.fstru.FStruct  {




  //mandatory
     //INTEGER
   public java.math.BigInteger oReqID;



  //mandatory
     //BOOLEAN
   public boolean bCheckUpgradeValidity;



  //optional
     //SEQUENCE OF (SEQUENCE)
   public com.huawei.dc.common.asndatacenter.AsnTargetVersionLst oAsnTargetVersionLst = null;



  //optional
     //SEQUENCE OF (SEQUENCE)
   public com.huawei.dc.common.asndatacenter.AsnLoadSWInfoLst oLoadSWInfoLst = null;



  //optional
     //Octet String
   public byte[] ostrThirdFtpServerName = null;

  /// Add empty constructor
  public AsnDowngradeValidityReq() {
    super();
  }



  // Add a copy constructor
  /**
   * Copy constructor
   */
  public AsnDowngradeValidityReq(AsnDowngradeValidityReq arg) {
    super();
    // Sharing the BigInteger is enough because BigInteger is immutable.
    oReqID = arg.oReqID;
    bCheckUpgradeValidity = arg.bCheckUpgradeValidity;
    // Each list is rebuilt through its own copy constructor, and a null list in arg stays null
    // here.
    if (arg.oAsnTargetVersionLst != null) {
      oAsnTargetVersionLst  = 
        new com.huawei.dc.common.asndatacenter.AsnTargetVersionLst(arg.oAsnTargetVersionLst);
    }
    if (arg.oLoadSWInfoLst != null) {
      oLoadSWInfoLst  = 
        new com.huawei.dc.common.asndatacenter.AsnLoadSWInfoLst(arg.oLoadSWInfoLst);
    }
    if (arg.ostrThirdFtpServerName != null) {
      // The byte array gets a new backing array, so later changes to one object's bytes do not
      // show in the other.
      ostrThirdFtpServerName  = new byte[arg.ostrThirdFtpServerName.length];
      System.arraycopy(arg.ostrThirdFtpServerName, 
      0, 
      ostrThirdFtpServerName, 
      0, 
      arg.ostrThirdFtpServerName.length);
    }
  }



  /**
   * SEQUENCE serialize
   */
  public void serialize(net.commustru.fstru.Encoder enc)
    throws net.commustru.fstru.FStruException  
  {
    // The tags built from (2, 0), (2, 1) and (2, 2) must stay in step with the ones deserialize
    // tests, field for field.
    int seq_nr = enc.serializeSequence();
     //INTEGER
   enc.serializeInteger(oReqID);
     //BOOLEAN
   enc.serializeBoolean(bCheckUpgradeValidity);
    //optional
     //SEQUENCE OF (SEQUENCE)
   if (oAsnTargetVersionLst != null) {
    int ex_id_oAsnTargetVersionLst1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2, 0));
    oAsnTargetVersionLst.serialize(enc);
    enc.finishedBy(ex_id_oAsnTargetVersionLst1);
  }
    //optional
     //SEQUENCE OF (SEQUENCE)
   if (oLoadSWInfoLst != null) {
    int ex_id_oLoadSWInfoLst1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2, 1));
    oLoadSWInfoLst.serialize(enc);
    enc.finishedBy(ex_id_oLoadSWInfoLst1);
  }
    //optional
     //Octet String
   if (ostrThirdFtpServerName != null) {
    int ex_id_ostrThirdFtpServerName1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2, 2));
    enc.serializeOctetString(ostrThirdFtpServerName);
    enc.finishedBy(ex_id_ostrThirdFtpServerName1);
  }
    // The outer sequence is closed only after the optional parts, so they are encoded inside it.
    enc.finishedBy(seq_nr);
  }

  /**
   * SEQUENCE deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
    throws net.commustru.fstru.FStruException  
  {
    int seq_nr = dec.deserializeSequence();
     //INTEGER
    oReqID = dec.deserializeInteger();
     //BOOLEAN
    bCheckUpgradeValidity = dec.deserializeBoolean();
   // An optional part is read only when isNextOptional returns false for its tag. Otherwise it
   // keeps its current value, which is null on a fresh object but may be left over on a reused
   // one.
   if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2, 0))) {
    // The list is created before its explicit tag is opened and is then filled in place by its own
    // deserialize.
    oAsnTargetVersionLst = new com.huawei.dc.common.asndatacenter.AsnTargetVersionLst();
    int ex_id_oAsnTargetVersionLst1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2, 0));
    oAsnTargetVersionLst.deserialize(dec);
    dec.finishedBy(ex_id_oAsnTargetVersionLst1);
  }
   if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2, 1))) {
    oLoadSWInfoLst = new com.huawei.dc.common.asndatacenter.AsnLoadSWInfoLst();
    int ex_id_oLoadSWInfoLst1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2, 1));
    oLoadSWInfoLst.deserialize(dec);
    dec.finishedBy(ex_id_oLoadSWInfoLst1);
  }
   if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2, 2))) {
    int ex_id_ostrThirdFtpServerName1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2, 2));
    ostrThirdFtpServerName = dec.deserializeOctetString();
    dec.finishedBy(ex_id_ostrThirdFtpServerName1);
  }
    dec.finishedBy(seq_nr);
  }





  /**
   * Print a AsnDowngradeValidityReq
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    // oReqID must be set, since its toString is called, and a null oReqID makes both print and
    // toString throw NullPointerException.
    os.print("oReqID = ");
    os.print(oReqID.toString());
    os.println(',');

    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("bCheckUpgradeValidity = ");
    os.print(bCheckUpgradeValidity);
    os.println(',');

    if (oAsnTargetVersionLst != null) {
      for (int ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("oAsnTargetVersionLst = ");
      oAsnTargetVersionLst.print(os, indent + 2);
      os.println(',');
    }

    if (oLoadSWInfoLst != null) {
      for (int ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("oLoadSWInfoLst = ");
      oLoadSWInfoLst.print(os, indent + 2);
      os.println(',');
    }

    // Absent optional parts are left out entirely. The byte array line ends with a plain newline,
    // while the list lines end with a comma.
    if (ostrThirdFtpServerName != null) {
      for (int ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("ostrThirdFtpServerName = ");
      os.print(net.commustru.util.FStruFormat.convertToString(ostrThirdFtpServerName));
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
