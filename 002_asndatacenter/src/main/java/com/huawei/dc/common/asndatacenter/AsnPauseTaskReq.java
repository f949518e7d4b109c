/*
 * Carries a list of AsnTaskReq entries as a SEQUENCE OF for a pause request. serialize writes each
 * entry inside one sequence bracketed by its number and finishedBy. deserialize reads entries
 * until that sequence ends. print and toString render the entries as indented text in list order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 暂停任务
 */
public class AsnPauseTaskReq extends Vector implements FStruct {
    public AsnPauseTaskReq() {
    }

    /**
     * Creates AsnPauseTaskReq and initializes it with given argument.
     *
     * @param arg AsnPauseTaskReq to use as initializer
     */
    public AsnPauseTaskReq(AsnPauseTaskReq arg) {
        // Copies references only: both requests hold the same AsnTaskReq objects.
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((AsnTaskReq) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        // The entries written here come back in the same order from deserialize.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnTaskReq) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // With zero encoded entries the loop never runs and the list stays as it was.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnTaskReq tmp = new AsnTaskReq();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        // Always printed first, so an empty request prints this line and '}'.
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnTaskReq) e.nextElement()).print(os, indent + 2);
            // Only after the final entry is a newline written, keeping '}' on its own line.
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        // Captures print output at indent 0 in memory instead of writing it to a stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
