/*
 * A list of AsnDowngradeValidityErrorInfo entries that is encoded as one SEQUENCE OF block and
 * printed as text. The serialize and deserialize methods must pair the number returned when the
 * block is opened with the finishedBy call that closes it. print lays out one element per line,
 * and toString reuses it.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDowngradeValidityErrorInfoLst extends java.util.Vector implements net.commustru.fstru.FStruct  {



    public AsnDowngradeValidityErrorInfoLst() {
    super();
  }



    /**
     * The new list holds the same element objects as arg, not copies, and a foreign element type
     * throws ClassCastException.
     */
    public AsnDowngradeValidityErrorInfoLst(AsnDowngradeValidityErrorInfoLst arg) {
    super();

    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfo)e.nextElement());
    }
    
  }


  /**
   * SEQUENCE OF serialize
   */
  public void serialize(net.commustru.fstru.Encoder enc)
      throws net.commustru.fstru.FStruException {
    int seq_of_nr = enc.serializeSequenceOf();

    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfo)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }


  /**
   * SEQUENCE OF deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
      throws net.commustru.fstru.FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Each pass builds a fresh element and lets it read its own fields, then appends it, so
    // entries already in the list stay in front.
    while(!dec.finishedBy(seq_of_nr)) {
      com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfo tmp = new com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }




  /**
   * Print a list of AsnDowngradeValidityErrorInfo as SEQUENCE OF
   */
  public void print(java.io.PrintStream os, int indent) {
    // With two elements and indent 0 the output is the header line, two spaces, the first element,
    // a comma and newline, two spaces, the second element, a newline, then }. An empty list prints
    // just the header line and }.
    boolean notinserted = true;
    os.println("{ -- SEQUENCE OF --");
    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!notinserted)
        os.println(',');
      notinserted = false;

      for (int ii=0; ii < indent + 2; ii++)
        os.print(' ');

      ((com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfo)e.nextElement()).print(os, indent + 2);

      if (!e.hasMoreElements()) 
        os.println();
    }

    for (int ii=0; ii < indent; ii++)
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
      // The text is exactly what print(os) writes at indent 0, decoded with the platform default
      // charset.
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.PrintStream ps = new java.io.PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
    }




}
