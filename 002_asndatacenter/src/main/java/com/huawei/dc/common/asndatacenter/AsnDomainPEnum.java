/*
 * Wraps one int that is encoded and decoded as an ENUMERATION, with the constants below naming
 * codes 0 to 4 and a new instance starting at ALL. Nothing checks the range, so any int given to
 * the constructor or read by deserialize is kept as is.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDomainPEnum implements net.commustru.fstru.FStruct  {





  public int value;

  public AsnDomainPEnum() {
    super();
    value = this.ALL;
  }


  public AsnDomainPEnum(int arg) {
    super();
    value = arg;
  }


  public AsnDomainPEnum(AsnDomainPEnum arg) {
    super();
    value = arg.value;
    
  }


  public static final int ALL = 0;
  public static final int SWITCH1 = 1;
  public static final int ROUTER = 2;
  public static final int BMS = 3;
  public static final int T2000 = 4;
    /**
   * ENUMERATION serialize
   */
  public void serialize(net.commustru.fstru.Encoder enc)
      throws net.commustru.fstru.FStruException {
    enc.serializeEnumeration(value);
  }

  
  /**
   * ENUMERATION deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
      throws net.commustru.fstru.FStruException {
    value = dec.deserializeEnumeration();
  }


  
  /**
   * Writes only the number and ignores indent, so an instance holding BMS prints as 3, which is
   * also what toString returns.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.print(value);
  }

  
  public void print(java.io.PrintStream os) {
    print(os, 0);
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
