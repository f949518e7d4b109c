package com.huawei.dc.common;

/**
 * Numeric device type IDs, shared by every class that implements this interface.
 */
public interface DeviceTypeConstants {
  //PTN6900
  int PTN6900 = 1335;
  //OSN 8800 40G
  int OSN8800AT64NA = 1975;
  //OSN 8800 16G
  int OSN8800AT16NA = 1985;
  //OSN 8800 T32 32G
  int OSN8800T32NA = 2043;
  //BWS1600A
  int BWS1600A = 2017;
  //OSN 1600A
  int OSN1600A = 2019;
  //OSN3800A/6800A
  int OSN3800A = 2025;
  int OSN6800A = 2024;
  
  int CX600 = 1252;
  /**
   * 避免接口中没有任何方法
   */
  void justAvoidConstantsInterface();
  /**
   * Still a static final constant, even though it is declared after the method.
   */
  int OSN1800NA = 2026;
}
