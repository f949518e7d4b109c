/*
 * A six-field response record that encodes its fields inside one sequence in a fixed order and
 * decodes them back in that same order; it can also print an indented text dump. The default
 * constructor creates the three structured members so that deserialize can fill them in place.
 * oReqID is left null until it is assigned or decoded. The copy constructor builds new structured
 * members through their own copy constructors and shares the BigInteger, which is immutable.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSimulationPackageLoadSortRsp implements net.commustru.fstru.FStruct
{
  public AsnDCSimulationPackageLoadSortRsp()
  {
    // deserialize calls deserialize on these existing objects rather than replacing them, so they
    // must exist before any decoding.
    oSimulationPackageInfoDeviceLst = new AsnDCSimulationPackageDeviceList();  // Default value 
    oErrorNo = new AsnDCErrorCodeInfo();  // Default value 
    oStResErrorInfoLst = new AsnStResErrorInfoLst();  // Default value 
  }

  public AsnDCSimulationPackageLoadSortRsp(final AsnDCSimulationPackageLoadSortRsp arg)
  {
    oSimulationPackageInfoDeviceLst = new AsnDCSimulationPackageDeviceList(arg.oSimulationPackageInfoDeviceLst);
    bIsLastInfo = arg.bIsLastInfo;
    oReqID = arg.oReqID;
    oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    oStResErrorInfoLst = new AsnStResErrorInfoLst(arg.oStResErrorInfoLst);
    bIsDisableActivateStep = arg.bIsDisableActivateStep;
  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    // Field order here must match deserialize exactly, since fields are read back by position;
    // reordering either method alone breaks the round trip.
    int seq_nr = enc.serializeSequence();
    oSimulationPackageInfoDeviceLst.serialize(enc);
    enc.serializeBoolean(bIsLastInfo);
    enc.serializeInteger(oReqID);
    oErrorNo.serialize(enc);
    oStResErrorInfoLst.serialize(enc);
    enc.serializeBoolean(bIsDisableActivateStep);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    // The structured members are decoded into the objects the constructor created. The booleans
    // and oReqID are overwritten with the decoded values.
    int seq_nr = dec.deserializeSequence();
    oSimulationPackageInfoDeviceLst.deserialize(dec);
    bIsLastInfo = dec.deserializeBoolean();
    oReqID = dec.deserializeInteger();
    oErrorNo.deserialize(dec);
    oStResErrorInfoLst.deserialize(dec);
    bIsDisableActivateStep = dec.deserializeBoolean();
    dec.finishedBy(seq_nr);
  }

  public void print(final java.io.PrintStream os, int indent)
  {
    // Each field goes on its own line at indent + 2 as name = value, with a comma after every
    // field but the last and the closing brace back at indent. Nested members receive indent + 2,
    // so their contents sit one level deeper.
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oSimulationPackageInfoDeviceLst = ");
    oSimulationPackageInfoDeviceLst.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("bIsLastInfo = ");
    os.print(bIsLastInfo);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oReqID = ");
    // Throws NullPointerException if oReqID was never set or decoded, because the default
    // constructor leaves it null.
    os.print(oReqID.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oErrorNo = ");
    oErrorNo.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("oStResErrorInfoLst = ");
    oStResErrorInfoLst.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("bIsDisableActivateStep = ");
    os.print(bIsDisableActivateStep);
    os.println();
    for (int ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }

    os.print('}');
  }

  public void print(final java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    // The buffer is filled by print with zero indent. It is converted with the platform default
    // charset after the stream is closed, which flushes any pending output.
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  public AsnDCSimulationPackageDeviceList oSimulationPackageInfoDeviceLst;
  public boolean bIsLastInfo;
  public java.math.BigInteger oReqID;
  public AsnDCErrorCodeInfo oErrorNo;
  public AsnStResErrorInfoLst oStResErrorInfoLst;
  public boolean bIsDisableActivateStep;
}
// class AsnDCSimulationPackageLoadSortRsp
