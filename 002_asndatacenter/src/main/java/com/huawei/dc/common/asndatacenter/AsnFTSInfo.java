/*
 * Describes a file-transfer server setup made of two directory byte strings and a nested
 * AsnFTSParamList. serialize writes the root directory, the FTP root and the parameter list, in
 * that order, inside one sequence, and deserialize reads them back in the same order, handing the
 * list to its own methods. print nests the list's block at indent + 2.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.util.FStruFormat;

public class AsnFTSInfo implements net.commustru.fstru.FStruct {

    public byte[] strServerRootDir;

    public byte[] strServerFTPRoot; /* Server ftp根目录 */

    /**
     * Created by the no-arg constructor and decoded in place by deserialize, so it must exist
     * before decoding.
     */
    public AsnFTSParamList oFTSParamList;

    public AsnFTSInfo() {
        oFTSParamList = new AsnFTSParamList();
    }

    /**
     * Copies both arrays into fresh arrays and builds a new list from arg's list through its copy
     * constructor. Both arrays in arg must be non-null, because their length is read.
     */
    public AsnFTSInfo(AsnFTSInfo arg) {
        super();
        this.strServerRootDir = new byte[(arg.strServerRootDir).length];
        System.arraycopy(arg.strServerRootDir, 0, this.strServerRootDir, 0,
                (arg.strServerRootDir).length);

        this.strServerFTPRoot = new byte[(arg.strServerFTPRoot).length];
        System.arraycopy(arg.strServerFTPRoot, 0, this.strServerFTPRoot, 0,
                (arg.strServerFTPRoot).length);

        this.oFTSParamList = new AsnFTSParamList(arg.oFTSParamList);
    }

    public void serialize(Encoder enc) throws net.commustru.fstru.FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strServerRootDir);
        enc.serializeOctetString(strServerFTPRoot);
        // The nested list is encoded inside this sequence, before finishedBy closes it.
        oFTSParamList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException {
        int seq_nr = dec.deserializeSequence();
        strServerRootDir = dec.deserializeOctetString();
        strServerFTPRoot = dec.deserializeOctetString();
        // Decodes into the list object already held rather than creating a new one.
        oFTSParamList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("strServerRootDir = ");
        os.print(FStruFormat.convertToString(strServerRootDir));
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("strServerFTPRoot = ");
        os.print(FStruFormat.convertToString(strServerFTPRoot));
        os.println(',');
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("oFTSParamList = ");
        // The nested block prints its closing brace at indent + 2, so it lines up under this
        // field's name.
        oFTSParamList.print(os, indent + 2);
        os.println();
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        };
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
