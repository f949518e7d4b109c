/*
 * A list of AsnExtendCheckResultRowLst rows, each of which is itself a list, so the data forms a
 * two-level table. serialize writes an outer SEQUENCE OF and lets each row write its own inner
 * SEQUENCE OF, giving one nested block per row. deserialize rebuilds the rows the same way, and
 * print shows each row as its own indented block.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnExtendCheckResultLst extends java.util.Vector implements net.commustru.fstru.FStruct  {



    public AsnExtendCheckResultLst() {
    super();
  }



    /**
     * Rows are shared by reference, not duplicated, so editing a row through either list changes
     * both.
     */
    public AsnExtendCheckResultLst(AsnExtendCheckResultLst arg) {
    super();

    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst)e.nextElement());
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
      ((com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }


  /**
   * SEQUENCE OF deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
      throws net.commustru.fstru.FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // The loop ends only when finishedBy reports the outer block closed, and each row consumes its
    // whole inner block in tmp.deserialize. The new rows are appended after any rows already held.
    while(!dec.finishedBy(seq_of_nr)) {
      com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst tmp = new com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }




  /**
   * Print a list of AsnExtendCheckResultRowLst as SEQUENCE OF
   */
  public void print(java.io.PrintStream os, int indent) {
    boolean notinserted = true;
    // A row prints as its own header, elements and closing }, starting after the two-space indent,
    // and its inner elements sit two more spaces in because indent + 2 is passed down.
    os.println("{ -- SEQUENCE OF --");
    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!notinserted)
        os.println(',');
      notinserted = false;

      for (int ii=0; ii < indent + 2; ii++)
        os.print(' ');

      ((com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst)e.nextElement()).print(os, indent + 2);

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
      // toString goes through print(os), which starts at indent 0.
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.PrintStream ps = new java.io.PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
    }




}
