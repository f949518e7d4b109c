/*
 * Holds a reply of an error code plus a list of upgrade-file rows and moves it through the fstru
 * Encoder and Decoder as one SEQUENCE, with the error code first. The list field is created at
 * construction, so deserialize fills it in place. print gives an indented dump with the list
 * nested two spaces deeper.
 */
package com.huawei.cmf.dc.customoperation.asn1;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGetStructUpgradeFileMsg implements FStruct {
  
  //AsnErrorCode
  
  public java.math.BigInteger errorCode;
  
  //AsnUpgradeFileInfoList
  public AsnUpgradeFileInfoList upgradeFileInfo = 
          new AsnUpgradeFileInfoList();
  
  public AsnGetStructUpgradeFileMsg() {}

  public AsnGetStructUpgradeFileMsg(AsnGetStructUpgradeFileMsg arg) {
    this.errorCode = arg.errorCode;
    // Only the list object is new; it holds the same row objects as arg's list.
    this.upgradeFileInfo = 
      new AsnUpgradeFileInfoList(arg.upgradeFileInfo);
  }
  
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    {
      enc.serializeInteger(this.errorCode);
    }
    this.upgradeFileInfo.serialize(enc);
    enc.finishedBy(seq_nr);
  }
  
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    {
          // The integer must be read before the list, matching the order serialize writes them in.
          this.errorCode = dec.deserializeInteger();
        }
    this.upgradeFileInfo.deserialize(dec);
    dec.finishedBy(seq_nr);
  }
  
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --"); 
    for( int ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("errorCode = ");
    os.print(this.errorCode.toString());
    os.println(',');  
    for( int ii=0; ii<indent+2; ii++ ) 
      os.print(' ');
    os.print("upgradeFileInfo = ");
    this.upgradeFileInfo.print(os, indent+2);
    os.println(); 
    for( int ii=0; ii<indent; ii++ ) 
      os.print(' ');
    os.print('}');  
  }

  public void print(java.io.PrintStream os) {
    this.print(os, 0);
  }
};
