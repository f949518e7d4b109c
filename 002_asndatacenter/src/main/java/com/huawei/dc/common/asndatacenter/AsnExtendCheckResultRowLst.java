/*
 * One row of AsnExtendCheckResultLst: a list of AsnDCExtendCheckResultEle entries encoded as a
 * SEQUENCE OF block. serialize opens the block, lets each element write itself in list order and
 * closes it with the number the opening call returned. deserialize creates and reads one element
 * per entry until the decoder reports the block done. print and toString produce the same indented
 * text.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnExtendCheckResultRowLst extends java.util.Vector implements net.commustru.fstru.FStruct  {



    public AsnExtendCheckResultRowLst() {
    super();
  }



    /**
     * Elements are shared with arg, not cloned, and an element of another type throws
     * ClassCastException.
     */
    public AsnExtendCheckResultRowLst(AsnExtendCheckResultRowLst arg) {
    super();

    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle)e.nextElement());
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
      ((com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }


  /**
   * SEQUENCE OF deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
      throws net.commustru.fstru.FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Decoded entries are added behind the current contents, because nothing clears the list
    // before reading.
    while(!dec.finishedBy(seq_of_nr)) {
      com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle tmp = new com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }




  /**
   * Print a list of AsnDCExtendCheckResultEle as SEQUENCE OF
   */
  public void print(java.io.PrintStream os, int indent) {
    // The first element is printed without a leading comma, each later one is preceded by a comma
    // and newline, and the final element is followed by a newline so the closing } starts on its
    // own line.
    boolean notinserted = true;
    os.println("{ -- SEQUENCE OF --");
    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!notinserted)
        os.println(',');
      notinserted = false;

      for (int ii=0; ii < indent + 2; ii++)
        os.print(' ');

      ((com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle)e.nextElement()).print(os, indent + 2);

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
      // The result is print's output at indent 0.
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.PrintStream ps = new java.io.PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
    }




}
