/*
 * Wraps one enumerated int used as the kind of a device or subnetwork change. It encodes, decodes
 * and prints just that number, and the named constants give the values 0 to 6.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

//设备或子网变化通知类型。

public class AsnDCDeviceSubmapNotifyTypeEnum implements FStruct {
  public AsnDCDeviceSubmapNotifyTypeEnum() {
  }

  /**
   * No range check: any int is stored and encoded as is. deserialize likewise accepts whatever
   * enumeration value arrives.
   */
  public AsnDCDeviceSubmapNotifyTypeEnum(int arg) {
    value = arg;
  }

  public AsnDCDeviceSubmapNotifyTypeEnum(AsnDCDeviceSubmapNotifyTypeEnum arg) {
    value = arg.value;
  }

  public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration(value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration();
  }

  /**
   * Prints only the number, for example 2 for DEVMODIFY, and ignores indent.
   */
  public void print(PrintStream os, int indent) {
    os.print(value);
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

  /**
   * Defaults to 0, which equals DEVADD, when built with the no-argument constructor.
   */
  public int value;
  public final static int DEVADD = 0;		//设备添加
  public final static int DEVDELETE = 1;		//设备删除
  public final static int DEVMODIFY = 2;		//设备修改
  public final static int SUBMAPADD = 3;		//子网添加
  public final static int SUBMAPDEL = 4;		//子网删除
  public final static int SUBMAPMODIFY = 5;		//子网修改
  public final static int DEVROLETYPECHANGE = 6;	//设备角色修改
}
