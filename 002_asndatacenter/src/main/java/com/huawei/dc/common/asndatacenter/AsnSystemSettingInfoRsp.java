/*
 * Holds a system settings response and converts it to and from the fstru encoded form, or to
 * indented text. serialize and deserialize walk the fields in one fixed order inside a single
 * sequence, so the two must change together: adding, moving or removing a field in one needs the
 * same change in the other. The third-party FTP setting is the one optional field; it is wrapped
 * in an explicit tag, and null marks it as absent. print, the one-argument print and toString all
 * produce the same text layout.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSystemSettingInfoRsp implements FStruct
{
  /**
   * BigInteger is immutable, so the copy constructor can share this reference; it must be non-null
   * before print, which calls toString on it.
   */
  public java.math.BigInteger iClientToServerProtocol;
  public com.huawei.dc.common.asndatacenter.AsnIPAddressInfoList oIpAddressInfoList = new com.huawei.dc.common.asndatacenter.AsnIPAddressInfoList();
  public com.huawei.dc.common.asndatacenter.AsnFTSInfo oFTSInfo = new com.huawei.dc.common.asndatacenter.AsnFTSInfo();
  public com.huawei.dc.common.asndatacenter.AsnDCProtocolInfoList oDeviceProtocolInfoList = new com.huawei.dc.common.asndatacenter.AsnDCProtocolInfoList();
  public com.huawei.dc.common.asndatacenter.AsnDCBackupPurgeInfo oBackupPurgeInfo = new com.huawei.dc.common.asndatacenter.AsnDCBackupPurgeInfo();
  public com.huawei.dc.common.asndatacenter.AsnHAServerSetting oHAserverSetting = new com.huawei.dc.common.asndatacenter.AsnHAServerSetting();
  /**
   * Null means absent, so serialize writes nothing for it and print skips its line.
   */
  public com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingInfo oThirdPartyFTPSetting = null;
  public com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo oErrorInfo = new com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo();

  public AsnSystemSettingInfoRsp()
  {
  }

  /**
   * Each nested struct is rebuilt through its own copy constructor, so later changes to arg's
   * sub-objects do not reach this copy; the optional FTP setting stays null when arg's is null.
   */
  public AsnSystemSettingInfoRsp(final com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp arg)
  {
    iClientToServerProtocol = arg.iClientToServerProtocol;
    oIpAddressInfoList = new com.huawei.dc.common.asndatacenter.AsnIPAddressInfoList(arg.oIpAddressInfoList);
    oFTSInfo = new com.huawei.dc.common.asndatacenter.AsnFTSInfo(arg.oFTSInfo);
    oDeviceProtocolInfoList = new com.huawei.dc.common.asndatacenter.AsnDCProtocolInfoList(arg.oDeviceProtocolInfoList);
    oBackupPurgeInfo = new com.huawei.dc.common.asndatacenter.AsnDCBackupPurgeInfo(arg.oBackupPurgeInfo);
    oHAserverSetting = new com.huawei.dc.common.asndatacenter.AsnHAServerSetting(arg.oHAserverSetting);
    if (arg.oThirdPartyFTPSetting != null)
    {
      oThirdPartyFTPSetting = new com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingInfo(arg.oThirdPartyFTPSetting);
    }
    oErrorInfo = new com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo(arg.oErrorInfo);
  }

  public void serialize(final Encoder enc)
    throws FStruException
  {
    // The returned number names the open sequence; the finishedBy(seq_nr) call at the end closes
    // it, so every field written in between lands inside it.
    int seq_nr = enc.serializeSequence();

    enc.serializeInteger(iClientToServerProtocol);

    oIpAddressInfoList.serialize(enc);

    oFTSInfo.serialize(enc);

    oDeviceProtocolInfoList.serialize(enc);

    oBackupPurgeInfo.serialize(enc);

    oHAserverSetting.serialize(enc);
    if (oThirdPartyFTPSetting != null)
    {
      // deserialize checks for and unwraps the same tag, so changing it on one side only would
      // leave the field unreadable.
      int ex_id_oThirdPartyFTPSetting1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2,0));
      oThirdPartyFTPSetting.serialize(enc);
      enc.finishedBy(ex_id_oThirdPartyFTPSetting1);
    }

    oErrorInfo.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(final Decoder dec)
    throws FStruException
  {
    int seq_nr = dec.deserializeSequence();

    iClientToServerProtocol = dec.deserializeInteger();

    oIpAddressInfoList.deserialize(dec);

    oFTSInfo.deserialize(dec);

    oDeviceProtocolInfoList.deserialize(dec);

    oBackupPurgeInfo.deserialize(dec);

    oHAserverSetting.deserialize(dec);
    // The field is read only when isNextOptional reports false for its tag. Otherwise the current
    // value is left untouched, so an object reused for a second decode can keep an FTP setting
    // from the first.
    if ( !dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2,0)))
    {
      oThirdPartyFTPSetting = new com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingInfo();
      int ex_id_oThirdPartyFTPSetting1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2,0));
      oThirdPartyFTPSetting.deserialize(dec);
      dec.finishedBy(ex_id_oThirdPartyFTPSetting1);
    }

    oErrorInfo.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  /**
   * Nested structs get indent+2. For example, at indent 0 the field names get 2 spaces and the
   * fields of oFTSInfo get 4. The last field ends with a bare newline instead of a comma, and the
   * closing brace has no trailing newline.
   */
  public void print(final PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("iClientToServerProtocol = ");
    os.print(iClientToServerProtocol.toString());
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oIpAddressInfoList = ");
    oIpAddressInfoList.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oFTSInfo = ");
    oFTSInfo.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oDeviceProtocolInfoList = ");
    oDeviceProtocolInfoList.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oBackupPurgeInfo = ");
    oBackupPurgeInfo.print(os, indent+2);
    os.println(',');
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oHAserverSetting = ");
    oHAserverSetting.print(os, indent+2);
    os.println(',');
    if (oThirdPartyFTPSetting != null)
    {
      for (int ii=0;ii<indent+2;ii++)
      {
        os.print(' ');
      }
      os.print("oThirdPartyFTPSetting = ");
      oThirdPartyFTPSetting.print(os, indent+2);
      os.println(',');
    }
    for (int ii=0;ii<indent+2;ii++)
    {
      os.print(' ');
    }
    os.print("oErrorInfo = ");
    oErrorInfo.print(os, indent+2);
    os.println();
    for (int ii=0;ii<indent;ii++)
    {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(final PrintStream os)
  {
    this.print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    // Closing flushes the PrintStream so the buffer holds all the printed text; toString then
    // decodes it with the platform default charset.
    ps.close();
    return baos.toString();
  }
}
