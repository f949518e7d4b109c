/*
 * A growable list of AsnDirectory entries that is written and read as one SEQUENCE OF block and
 * can be printed as indented text. serialize opens the block, has each element write itself in
 * list order, then closes it with the number the opening call returned. deserialize does the same
 * in reverse, creating one element per entry until the decoder reports the block finished.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDirectoryList extends java.util.Vector implements net.commustru.fstru.FStruct  {



    public AsnDirectoryList() {
    super();
  }



    /**
     * Only references are copied, so both lists hold the same AsnDirectory objects, and any
     * element of another type throws ClassCastException.
     */
    public AsnDirectoryList(AsnDirectoryList arg) {
    super();

    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((com.huawei.dc.common.asndatacenter.AsnDirectory)e.nextElement());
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
      ((com.huawei.dc.common.asndatacenter.AsnDirectory)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }


  /**
   * SEQUENCE OF deserialize
   */
  public void deserialize(net.commustru.fstru.Decoder dec)
      throws net.commustru.fstru.FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Decoded entries are appended after whatever the list already holds, because the list is not
    // cleared first.
    while(!dec.finishedBy(seq_of_nr)) {
      com.huawei.dc.common.asndatacenter.AsnDirectory tmp = new com.huawei.dc.common.asndatacenter.AsnDirectory();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }




  /**
   * Print a list of AsnDirectory as SEQUENCE OF
   */
  public void print(java.io.PrintStream os, int indent) {
    // notinserted is true only before the first element, so commas go between elements and never
    // before the first.
    boolean notinserted = true;
    os.println("{ -- SEQUENCE OF --");
    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!notinserted)
        os.println(',');
      notinserted = false;

      for (int ii=0; ii < indent + 2; ii++)
        os.print(' ');

      ((com.huawei.dc.common.asndatacenter.AsnDirectory)e.nextElement()).print(os, indent + 2);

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
      // Closing the PrintStream flushes print's output into the buffer before it becomes a String
      // in the platform default charset.
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      java.io.PrintStream ps = new java.io.PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
    }




}
