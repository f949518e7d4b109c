/*
 * One FTP setting: a type, user name, password, path, port and status, all mandatory and encoded
 * as one SEQUENCE in that fixed order. deserialize reads the fields back in the same order, so
 * both methods must change together. The two enum fields start as fresh objects and are filled in
 * place, while the byte arrays and the port are replaced by decoded values. print writes every
 * field, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnFTPConfigItem implements net.commustru.fstru.FStruct  {





     //Integer
   public com.huawei.dc.common.asndatacenter.AsnftpTypeEnum eFtptype = new com.huawei.dc.common.asndatacenter.AsnftpTypeEnum();



     //Octet String
   public byte[] strUserName;



     //Octet String
   public byte[] strPassword;



     //Octet String
   public byte[] strPath;



     //INTEGER
   public java.math.BigInteger iPort;



     //Integer
   public com.huawei.dc.common.asndatacenter.AsnStatusEnum eStatus = new com.huawei.dc.common.asndatacenter.AsnStatusEnum();

  /// Add empty constructor
  public AsnFTPConfigItem() {
    super();
  }



  // Add a copy constructor
  /**
   * Copy constructor
   */
  public AsnFTPConfigItem(AsnFTPConfigItem arg) {
    super();
    // The enum is copied through its own copy constructor rather than shared.
    eFtptype  = 
      new com.huawei.dc.common.asndatacenter.AsnftpTypeEnum(arg.eFtptype);
    // Each byte array is copied into a new array, so arg's three arrays must all be non-null or
    // reading length throws NullPointerException.
    strUserName  = new byte[arg.strUserName.length];
    System.arraycopy(arg.strUserName, 
         0, 
         strUserName, 
         0, 
         arg.strUserName.length);
    strPassword  = new byte[arg.strPassword.length];
    System.arraycopy(arg.strPassword, 
         0, 
         strPassword, 
         0, 
         arg.strPassword.length);
    strPath  = new byte[arg.strPath.length];
    System.arraycopy(arg.strPath, 
         0, 
         strPath, 
         0, 
         arg.strPath.length);
    // The port is shared, which is enough because BigInteger is immutable.
    iPort  = arg.iPort;
    eStatus  = 
      new com.huawei.dc.common.asndatacenter.AsnStatusEnum(arg.eStatus);
  }



  /**
   * SEQUENCE serialize
   */
  public void serialize(net.commustru.fstru.Encoder enc)
    throws net.commustru.fstru.FStruException  
  {
    // No field here is optional, so each must be set before encoding.
    int seq_nr = enc.serializeSequence();
     //Integer
   eFtptype.serialize(enc);
     //Octet String
   enc.serializeOctetString(strUserName);
     //Octet String
   enc.serializeOctetString(strPassword);
     //Octet String
   enc.serializeOctetString(strPath);
     //INTEGER
   enc.serializeInteger(iPort);
     //Integer
   eStatus.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  /**
   * SEQUENCE deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
    throws net.commustru.fstru.FStruException  
  {
    // The order of reads matches serialize exactly, and there is no tag test, so every field is
    // expected on the wire.
    int seq_nr = dec.deserializeSequence();
     //Integer
    eFtptype.deserialize(dec);
     //Octet String
    strUserName = dec.deserializeOctetString();
     //Octet String
    strPassword = dec.deserializeOctetString();
     //Octet String
    strPath = dec.deserializeOctetString();
     //INTEGER
    iPort = dec.deserializeInteger();
     //Integer
    eStatus.deserialize(dec);
    dec.finishedBy(seq_nr);
  }





  /**
   * Print a AsnFTPConfigItem
   */
  public void print(java.io.PrintStream os, int indent) {
    // Every field is printed, including strPassword, and iPort must be non-null because its
    // toString is called.
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("eFtptype = ");
    eFtptype.print(os, indent + 2);
    os.println(',');

    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strUserName = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strUserName));
    os.println(',');

    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strPassword = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strPassword));
    os.println(',');

    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strPath = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strPath));
    os.println(',');

    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("iPort = ");
    os.print(iPort.toString());
    os.println(',');

    for (int ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("eStatus = ");
    eStatus.print(os, indent + 2);
    // eStatus is the last field, so it ends with a newline rather than a comma before the closing
    // }.
    os.println();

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
      // toString goes through print at indent 0, so its text holds all six fields, with the byte
      // arrays rendered by FStruFormat.convertToString.
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.PrintStream ps = new java.io.PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
    }


}
