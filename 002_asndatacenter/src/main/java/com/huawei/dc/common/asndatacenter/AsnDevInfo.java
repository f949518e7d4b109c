/*
 * Holds one device record as a fixed-layout structure, converts it to and from an encoded stream
 * through the library Encoder and Decoder, and prints it as indented text. Eight fields are
 * mandatory and always written. The rest are optional: each is wrapped in an explicit tag built
 * from (2, n), with n from 1 to 14, and written only when non-null, or for bFinal only when
 * _bFinal is set. serialize, deserialize and print walk the fields in one fixed order, and the
 * reader relies on that encoded order, so a field moved in one method must move in the others.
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

public class AsnDevInfo implements FStruct {
  /**
   * Mandatory, like iDevTypeVersionId, strDevName and strDevIp below: always encoded with no tag
   * wrapper, so a reader must find them first and in this order. print calls toString on this
   * value without a null check.
   */
  public BigInteger iDevTypeId;

  public BigInteger iDevTypeVersionId;

  public byte[] strDevName;

  public byte[] strDevIp;

  /**
   * Optional fields start out null, and null means absent: serialize and print skip the field, and
   * deserialize assigns it only when its tagged element is read.
   */
  public BigInteger iDevId = null;

  /**
   * A primitive cannot be null, so whether this value is present is tracked separately in _bFinal;
   * bFinal on its own is never written unless that flag is true.
   */
  public boolean bFinal;

  /**
   * Presence flag for bFinal under explicit tag (2, 2). deserialize sets it to true when the
   * element is read, and no method here sets it back to false.
   */
  public boolean _bFinal = false;

  public AsnDCErrorCodeInfo oErrorNo = null;

  public AsnProtocolTypeEnum enDevProtocol = null;

  public AsnT2000DevInfo oAsnT2000DevInfo = null;

  public AsnRouterExtInfo oAsnRouterExtInfo = null;

  public AsnSNMPParaInfo oAsnSNMPParaInfo = null;

  public AsnAgentDevInfoLst oAsnAgentDevInfoLst = null;

  public byte[] strDevUserPassword = null;

  public byte[] strSuperDevUserPassword = null;

  public byte[] strDevUserName = null;

  /**
   * The three flags below are mandatory and encoded bare, between the optional elements tagged 11
   * and 12, so they appear in every encoding whatever their value.
   */
  public boolean bAsnDeleteFlash;

  public boolean bAsnSetSnmpPara;

  public boolean bAsnDeleteSnmpPara;

  public byte[] strOldAgentId = null;

  public AsnRoleTypeEnum enRoleType = null;

  public byte[] strDevVersion = null;

  /**
   * Mandatory and encoded last in the sequence. The default constructor leaves it null, and print
   * calls toString on it without a check.
   */
  public BigInteger iKeyMode;

  /**
   * Leaves every reference field null and every boolean false, ready for deserialize to fill in.
   */
  public AsnDevInfo() {
  }

  /**
   * Copies arg field by field: byte arrays get fresh arrays of the same length, nested structures
   * are rebuilt through their own copy constructors, and BigInteger values are shared because they
   * are immutable. strDevName and strDevIp are copied without a null check, so arg must have both
   * set. The optional arrays and objects are copied only when non-null and stay null otherwise.
   */
  public AsnDevInfo( AsnDevInfo arg) {
    iDevTypeId = arg.iDevTypeId;

    iDevTypeVersionId = arg.iDevTypeVersionId;

    strDevName = new byte[arg.strDevName.length];
    System.arraycopy(arg.strDevName, 0, strDevName, 0, arg.strDevName.length);

    strDevIp = new byte[arg.strDevIp.length];
    System.arraycopy(arg.strDevIp, 0, strDevIp, 0, arg.strDevIp.length);

    if (null != arg.iDevId) {
      iDevId = arg.iDevId;
    }
    // Both halves of the optional bFinal are copied, so the copy encodes it exactly when the
    // source would.
    _bFinal = arg._bFinal;
    bFinal = arg.bFinal;

    if (null != arg.oErrorNo) {
      oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
    }

    if (null != arg.enDevProtocol) {
      enDevProtocol = new AsnProtocolTypeEnum(arg.enDevProtocol);
    }

    if (null != arg.oAsnT2000DevInfo) {
      oAsnT2000DevInfo = new AsnT2000DevInfo(arg.oAsnT2000DevInfo);
    }

    if (null != arg.oAsnRouterExtInfo) {
      oAsnRouterExtInfo = new AsnRouterExtInfo(arg.oAsnRouterExtInfo);
    }

    if (null != arg.oAsnSNMPParaInfo) {
      oAsnSNMPParaInfo = new AsnSNMPParaInfo(arg.oAsnSNMPParaInfo);
    }

    if (null != arg.oAsnAgentDevInfoLst) {
      oAsnAgentDevInfoLst = new AsnAgentDevInfoLst(arg.oAsnAgentDevInfoLst);
    }

    if (null != arg.strDevUserPassword) {
    strDevUserPassword = new byte[arg.strDevUserPassword.length];
    System.arraycopy(arg.strDevUserPassword, 0, strDevUserPassword, 0, arg.strDevUserPassword.length);
    }

    if (null != arg.strSuperDevUserPassword) {
    strSuperDevUserPassword = new byte[arg.strSuperDevUserPassword.length];
    System.arraycopy(arg.strSuperDevUserPassword, 0, strSuperDevUserPassword, 0, arg.strSuperDevUserPassword.length);
    }

    if (null != arg.strDevUserName) {
    strDevUserName = new byte[arg.strDevUserName.length];
    System.arraycopy(arg.strDevUserName, 0, strDevUserName, 0, arg.strDevUserName.length);
    }

    bAsnDeleteFlash = arg.bAsnDeleteFlash;

    bAsnSetSnmpPara = arg.bAsnSetSnmpPara;

    bAsnDeleteSnmpPara = arg.bAsnDeleteSnmpPara;

    if (null != arg.strOldAgentId) {
    strOldAgentId = new byte[arg.strOldAgentId.length];
    System.arraycopy(arg.strOldAgentId, 0, strOldAgentId, 0, arg.strOldAgentId.length);
    }

    if (null != arg.enRoleType) {
      enRoleType = new AsnRoleTypeEnum(arg.enRoleType);
    }

    if (null != arg.strDevVersion) {
    strDevVersion = new byte[arg.strDevVersion.length];
    System.arraycopy(arg.strDevVersion, 0, strDevVersion, 0, arg.strDevVersion.length);
    }

    iKeyMode = arg.iKeyMode;

  }

  /**
   * Writes a SEQUENCE in this order: the four leading mandatory fields, optional tags 1 to 11, the
   * three mandatory flags, optional tags 12 to 14, then iKeyMode. deserialize reads in exactly
   * this order, so both methods must change together.
   */
  public void serialize( Encoder enc ) throws FStruException {
    // The handle from opening the sequence is kept until the end, where finishedBy(seq_nr) closes
    // it after every field has been written.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iDevTypeId);
    enc.serializeInteger(iDevTypeVersionId);
    enc.serializeOctetString(strDevName);
    enc.serializeOctetString(strDevIp);

    if ( null != iDevId ) {
      // Each optional field is written inside its own explicit wrapper: serializeExplicit opens it
      // with tag (2, n), and finishedBy with the returned handle closes it, so opens and closes
      // must stay paired.
      int ex_id_iDevId1 = enc.serializeExplicit( Encoder.buildTag(2, 1) );
  
      enc.serializeInteger(iDevId);
      enc.finishedBy( ex_id_iDevId1 );
    }

    // Tested on _bFinal rather than bFinal: with _bFinal true and bFinal false, the element is
    // still written carrying false, while with _bFinal false nothing is written whatever bFinal
    // holds.
    if ( _bFinal ) {
      int ex_id_bFinal2 = enc.serializeExplicit( Encoder.buildTag(2, 2) );
  
      enc.serializeBoolean(bFinal);
      enc.finishedBy( ex_id_bFinal2 );
    }

    if ( null != oErrorNo ) {
      int ex_id_oErrorNo3 = enc.serializeExplicit( Encoder.buildTag(2, 3) );
  
      oErrorNo.serialize(enc);
      enc.finishedBy( ex_id_oErrorNo3 );
    }

    if ( null != enDevProtocol ) {
      int ex_id_enDevProtocol4 = enc.serializeExplicit( Encoder.buildTag(2, 4) );
  
      enDevProtocol.serialize(enc);
      enc.finishedBy( ex_id_enDevProtocol4 );
    }

    if ( null != oAsnT2000DevInfo ) {
      int ex_id_oAsnT2000DevInfo5 = enc.serializeExplicit( Encoder.buildTag(2, 5) );
  
      oAsnT2000DevInfo.serialize(enc);
      enc.finishedBy( ex_id_oAsnT2000DevInfo5 );
    }

    if ( null != oAsnRouterExtInfo ) {
      int ex_id_oAsnRouterExtInfo6 = enc.serializeExplicit( Encoder.buildTag(2, 6) );
  
      oAsnRouterExtInfo.serialize(enc);
      enc.finishedBy( ex_id_oAsnRouterExtInfo6 );
    }

    if ( null != oAsnSNMPParaInfo ) {
      int ex_id_oAsnSNMPParaInfo7 = enc.serializeExplicit( Encoder.buildTag(2, 7) );
  
      oAsnSNMPParaInfo.serialize(enc);
      enc.finishedBy( ex_id_oAsnSNMPParaInfo7 );
    }

    if ( null != oAsnAgentDevInfoLst ) {
      int ex_id_oAsnAgentDevInfoLst8 = enc.serializeExplicit( Encoder.buildTag(2, 8) );
  
      oAsnAgentDevInfoLst.serialize(enc);
      enc.finishedBy( ex_id_oAsnAgentDevInfoLst8 );
    }

    if ( null != strDevUserPassword ) {
      int ex_id_strDevUserPassword9 = enc.serializeExplicit( Encoder.buildTag(2, 9) );
  
      enc.serializeOctetString(strDevUserPassword);
      enc.finishedBy( ex_id_strDevUserPassword9 );
    }

    if ( null != strSuperDevUserPassword ) {
      int ex_id_strSuperDevUserPassword10 = enc.serializeExplicit( Encoder.buildTag(2, 10) );
  
      enc.serializeOctetString(strSuperDevUserPassword);
      enc.finishedBy( ex_id_strSuperDevUserPassword10 );
    }

    if ( null != strDevUserName ) {
      int ex_id_strDevUserName11 = enc.serializeExplicit( Encoder.buildTag(2, 11) );
  
      enc.serializeOctetString(strDevUserName);
      enc.finishedBy( ex_id_strDevUserName11 );
    }
    // Written bare between tags 11 and 12; the decoder reads them at this same point with no tag
    // check.
    enc.serializeBoolean(bAsnDeleteFlash);
    enc.serializeBoolean(bAsnSetSnmpPara);
    enc.serializeBoolean(bAsnDeleteSnmpPara);

    if ( null != strOldAgentId ) {
      int ex_id_strOldAgentId12 = enc.serializeExplicit( Encoder.buildTag(2, 12) );
  
      enc.serializeOctetString(strOldAgentId);
      enc.finishedBy( ex_id_strOldAgentId12 );
    }

    if ( null != enRoleType ) {
      int ex_id_enRoleType13 = enc.serializeExplicit( Encoder.buildTag(2, 13) );
  
      enRoleType.serialize(enc);
      enc.finishedBy( ex_id_enRoleType13 );
    }

    if ( null != strDevVersion ) {
      int ex_id_strDevVersion14 = enc.serializeExplicit( Encoder.buildTag(2, 14) );
  
      enc.serializeOctetString(strDevVersion);
      enc.finishedBy( ex_id_strDevVersion14 );
    }
    // iKeyMode is the last element, after the optional tag 14; the outer sequence is closed right
    // after it.
    enc.serializeInteger(iKeyMode);
    enc.finishedBy( seq_nr );
  }

  /**
   * Reads fields in the order serialize writes them. For each optional field, the tag (2, n) is
   * tested with isNextOptional, and the field is read only when that call returns false. Absent
   * optional fields are not assigned, so a fresh instance keeps null or false there, while an
   * instance reused for a second decode keeps whatever the first decode left.
   */
  public void deserialize( Decoder dec ) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iDevTypeId = dec.deserializeInteger();
    iDevTypeVersionId = dec.deserializeInteger();
    strDevName = dec.deserializeOctetString();
    strDevIp = dec.deserializeOctetString();

    if (dec.isNextOptional( Decoder.buildTag(2, 1) ) == false ) {
      int ex_id_iDevId15 = dec.deserializeExplicit( Decoder.buildTag(2, 1) );
  
      iDevId = dec.deserializeInteger();
      dec.finishedBy( ex_id_iDevId15 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 2) ) == false ) {
      int ex_id_bFinal16 = dec.deserializeExplicit( Decoder.buildTag(2, 2) );
  
      bFinal = dec.deserializeBoolean();
      // Records that bFinal was present, so serializing this object again writes tag (2, 2) back
      // out.
      _bFinal = true;
      dec.finishedBy( ex_id_bFinal16 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 3) ) == false ) {
      // The nested object is created before decoding because its own deserialize fills an existing
      // instance; each nested type below follows the same pattern.
      oErrorNo = new AsnDCErrorCodeInfo();
      int ex_id_oErrorNo17 = dec.deserializeExplicit( Decoder.buildTag(2, 3) );
  
      oErrorNo.deserialize(dec);
      dec.finishedBy( ex_id_oErrorNo17 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 4) ) == false ) {
      enDevProtocol = new AsnProtocolTypeEnum();
      int ex_id_enDevProtocol18 = dec.deserializeExplicit( Decoder.buildTag(2, 4) );
  
      enDevProtocol.deserialize(dec);
      dec.finishedBy( ex_id_enDevProtocol18 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 5) ) == false ) {
      oAsnT2000DevInfo = new AsnT2000DevInfo();
      int ex_id_oAsnT2000DevInfo19 = dec.deserializeExplicit( Decoder.buildTag(2, 5) );
  
      oAsnT2000DevInfo.deserialize(dec);
      dec.finishedBy( ex_id_oAsnT2000DevInfo19 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 6) ) == false ) {
      oAsnRouterExtInfo = new AsnRouterExtInfo();
      int ex_id_oAsnRouterExtInfo20 = dec.deserializeExplicit( Decoder.buildTag(2, 6) );
  
      oAsnRouterExtInfo.deserialize(dec);
      dec.finishedBy( ex_id_oAsnRouterExtInfo20 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 7) ) == false ) {
      oAsnSNMPParaInfo = new AsnSNMPParaInfo();
      int ex_id_oAsnSNMPParaInfo21 = dec.deserializeExplicit( Decoder.buildTag(2, 7) );
  
      oAsnSNMPParaInfo.deserialize(dec);
      dec.finishedBy( ex_id_oAsnSNMPParaInfo21 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 8) ) == false ) {
      oAsnAgentDevInfoLst = new AsnAgentDevInfoLst();
      int ex_id_oAsnAgentDevInfoLst22 = dec.deserializeExplicit( Decoder.buildTag(2, 8) );
  
      oAsnAgentDevInfoLst.deserialize(dec);
      dec.finishedBy( ex_id_oAsnAgentDevInfoLst22 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 9) ) == false ) {
      int ex_id_strDevUserPassword23 = dec.deserializeExplicit( Decoder.buildTag(2, 9) );
  
      strDevUserPassword = dec.deserializeOctetString();
      dec.finishedBy( ex_id_strDevUserPassword23 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 10) ) == false ) {
      int ex_id_strSuperDevUserPassword24 = dec.deserializeExplicit( Decoder.buildTag(2, 10) );
  
      strSuperDevUserPassword = dec.deserializeOctetString();
      dec.finishedBy( ex_id_strSuperDevUserPassword24 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 11) ) == false ) {
      int ex_id_strDevUserName25 = dec.deserializeExplicit( Decoder.buildTag(2, 11) );
  
      strDevUserName = dec.deserializeOctetString();
      dec.finishedBy( ex_id_strDevUserName25 );
    }
    bAsnDeleteFlash = dec.deserializeBoolean();
    bAsnSetSnmpPara = dec.deserializeBoolean();
    bAsnDeleteSnmpPara = dec.deserializeBoolean();

    if (dec.isNextOptional( Decoder.buildTag(2, 12) ) == false ) {
      int ex_id_strOldAgentId26 = dec.deserializeExplicit( Decoder.buildTag(2, 12) );
  
      strOldAgentId = dec.deserializeOctetString();
      dec.finishedBy( ex_id_strOldAgentId26 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 13) ) == false ) {
      enRoleType = new AsnRoleTypeEnum();
      int ex_id_enRoleType27 = dec.deserializeExplicit( Decoder.buildTag(2, 13) );
  
      enRoleType.deserialize(dec);
      dec.finishedBy( ex_id_enRoleType27 );
    }

    if (dec.isNextOptional( Decoder.buildTag(2, 14) ) == false ) {
      int ex_id_strDevVersion28 = dec.deserializeExplicit( Decoder.buildTag(2, 14) );
  
      strDevVersion = dec.deserializeOctetString();
      dec.finishedBy( ex_id_strDevVersion28 );
    }
    // Read without a tag test, as the last element before the sequence is closed; the boolean that
    // finishedBy returns is not used here.
    iKeyMode = dec.deserializeInteger();
    dec.finishedBy( seq_nr );
  }

  /**
   * Prints the header "{ -- SEQUENCE --", then one "name = value," line per present field indented
   * by indent + 2 spaces, then a closing brace indented by indent with no trailing newline. For
   * indent 0, fields start at column 2 and the brace sits at column 0. Byte arrays are rendered
   * through FStruFormat.convertToString, and optional fields follow the same presence tests as
   * serialize.
   */
  public void print( PrintStream os, int indent ) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iDevTypeId = ");
    os.print(iDevTypeId.toString());
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iDevTypeVersionId = ");
    os.print(iDevTypeVersionId.toString());
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strDevName = ");
    os.print(FStruFormat.convertToString(strDevName));
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strDevIp = ");
    os.print(FStruFormat.convertToString(strDevIp));
    os.println(',');

    if ( null != iDevId ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("iDevId = ");
      os.print(iDevId.toString());
      os.println(',');
    }

    // Shown only when _bFinal is set, matching serialize, so a bFinal that was never marked
    // present does not appear.
    if ( _bFinal ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("bFinal = ");
      os.print(bFinal);
      os.println(',');
    }

    if ( null != oErrorNo ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oErrorNo = ");
      // Nested values print their own braces and receive indent + 2, so their fields sit two
      // spaces deeper and their closing brace lines up with this field's name.
      oErrorNo.print(os, indent+2);
      os.println(',');
    }

    if ( null != enDevProtocol ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("enDevProtocol = ");
      enDevProtocol.print(os, indent+2);
      os.println(',');
    }

    if ( null != oAsnT2000DevInfo ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oAsnT2000DevInfo = ");
      oAsnT2000DevInfo.print(os, indent+2);
      os.println(',');
    }

    if ( null != oAsnRouterExtInfo ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oAsnRouterExtInfo = ");
      oAsnRouterExtInfo.print(os, indent+2);
      os.println(',');
    }

    if ( null != oAsnSNMPParaInfo ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oAsnSNMPParaInfo = ");
      oAsnSNMPParaInfo.print(os, indent+2);
      os.println(',');
    }

    if ( null != oAsnAgentDevInfoLst ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oAsnAgentDevInfoLst = ");
      oAsnAgentDevInfoLst.print(os, indent+2);
      os.println(',');
    }

    if ( null != strDevUserPassword ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strDevUserPassword = ");
      os.print(FStruFormat.convertToString(strDevUserPassword));
      os.println(',');
    }

    if ( null != strSuperDevUserPassword ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strSuperDevUserPassword = ");
      os.print(FStruFormat.convertToString(strSuperDevUserPassword));
      os.println(',');
    }

    if ( null != strDevUserName ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strDevUserName = ");
      os.print(FStruFormat.convertToString(strDevUserName));
      os.println(',');
    }
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("bAsnDeleteFlash = ");
    os.print(bAsnDeleteFlash);
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("bAsnSetSnmpPara = ");
    os.print(bAsnSetSnmpPara);
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("bAsnDeleteSnmpPara = ");
    os.print(bAsnDeleteSnmpPara);
    os.println(',');

    if ( null != strOldAgentId ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strOldAgentId = ");
      os.print(FStruFormat.convertToString(strOldAgentId));
      os.println(',');
    }

    if ( null != enRoleType ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("enRoleType = ");
      enRoleType.print(os, indent+2);
      os.println(',');
    }

    if ( null != strDevVersion ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strDevVersion = ");
      os.print(FStruFormat.convertToString(strDevVersion));
      os.println(',');
    }
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iKeyMode = ");
    os.print(iKeyMode.toString());
    // iKeyMode is the last line, so it ends with a newline rather than a comma before the closing
    // brace.
    os.println();
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print( PrintStream os ) {
    print( os, 0 );
  }

  /**
   * Captures the print output in memory and returns it as a string, using the platform default
   * charset both when the PrintStream encodes and when the buffer is decoded.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    // Closing flushes the PrintStream into baos, so the buffer is complete before it is read.
    ps.close();
    return baos.toString();
  }

}
