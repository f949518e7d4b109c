/*
 * A four-field record: three raw byte strings and a load flag. They are encoded as one sequence of
 * three octet strings followed by a boolean and decoded in the same order. The copy constructor
 * makes independent copies of the byte arrays, so later changes to one object's bytes do not reach
 * the other. Printing passes each byte array through a formatting helper before writing it.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSimulationPackageToLoad implements net.commustru.fstru.FStruct
{
  public AsnDCSimulationPackageToLoad()
  {
    // All three arrays start null and isNeedToLoad starts false. As a result, the copy constructor
    // throws NullPointerException on a source whose arrays were never filled.
    strFileName = null;
    strSoftwareOldVersion = null;
    strSoftwareNewVersion = null;
  }

  public AsnDCSimulationPackageToLoad(final AsnDCSimulationPackageToLoad arg)
  {
    // Each array is allocated at the source's length and filled by System.arraycopy. A zero-length
    // source yields a zero-length copy, not null.
    strFileName = new byte[arg.strFileName.length];
    System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
    strSoftwareOldVersion = new byte[arg.strSoftwareOldVersion.length];
    System.arraycopy(arg.strSoftwareOldVersion, 0, strSoftwareOldVersion, 0, arg.strSoftwareOldVersion.length);
    strSoftwareNewVersion = new byte[arg.strSoftwareNewVersion.length];
    System.arraycopy(arg.strSoftwareNewVersion, 0, strSoftwareNewVersion, 0, arg.strSoftwareNewVersion.length);
    isNeedToLoad = arg.isNeedToLoad;
  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    // Three octet strings followed by a boolean; deserialize must read them in exactly this order.
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strFileName);
    enc.serializeOctetString(strSoftwareOldVersion);
    enc.serializeOctetString(strSoftwareNewVersion);
    enc.serializeBoolean(isNeedToLoad);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_nr = dec.deserializeSequence();
    // The decoder's returned arrays replace the old references rather than being written into the
    // old arrays, so any array handed out earlier keeps its previous bytes.
    strFileName = dec.deserializeOctetString();
    strSoftwareOldVersion = dec.deserializeOctetString();
    strSoftwareNewVersion = dec.deserializeOctetString();
    isNeedToLoad = dec.deserializeBoolean();
    dec.finishedBy(seq_nr);
  }

  public void print(final java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("strFileName = ");
    // The raw bytes go through FStruFormat.convertToString, and the returned text is printed after
    // the field name.
    os.print(net.commustru.util.FStruFormat.convertToString(strFileName));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("strSoftwareOldVersion = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strSoftwareOldVersion));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("strSoftwareNewVersion = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strSoftwareNewVersion));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }

    os.print("isNeedToLoad = ");
    os.print(isNeedToLoad);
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
    // Same capture pattern as the other records: print at zero indent into a byte buffer, then
    // convert with the default charset.
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  public byte[] strFileName;
  public byte[] strSoftwareOldVersion;
  public byte[] strSoftwareNewVersion;
  public boolean isNeedToLoad;
}
// class AsnDCSimulationPackageToLoad
