/*
 * Carries the description of one node as a flat record of integers, booleans, octet strings and a
 * nested function list, and converts it to and from a SEQUENCE through the fstru Encoder and
 * Decoder. serialize, deserialize and print walk the fields in one fixed order, from tag [0] for
 * boardKind through [20] for userPwd. Adding or moving a field therefore means changing all three
 * methods and the copy constructor together. Three booleans are always written, bUseSSH depends on
 * the _bUseSSH flag, and every reference field is optional through null.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [20] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitNodeChangedInfo implements TKASN1Type
{
    public BigInteger boardKind = null;

    /**
     * serialize and print skip this value unless _bUseSSH is also true, so code that assigns it
     * directly has to set that flag as well.
     */
    public boolean bUseSSH;

    /**
     * True when bUseSSH is present: it is written only then, and set by decoding when found.
     */
    public boolean _bUseSSH;

    public BigInteger fatherID = null;

    /**
     * Byte-array fields are written as OCTET STRING and printed through FStruFormat. deserialize
     * stores the array the decoder returns, while the copy constructor makes its own copy.
     */
    public byte[] gatewayAddress = null;

    public byte[] gatewayPort = null;

    public BigInteger gatewayType = null;

    /**
     * isGWType, isLogin and isTL1NE have no null state and no presence flag. serialize always
     * writes them and print always shows them, with false as the default.
     */
    public boolean isGWType;

    public boolean isLogin;

    public BigInteger iSSHLoginMode = null;

    public boolean isTL1NE;

    public byte[] neType = null;

    public BigInteger nodeID = null;

    public byte[] nodeName = null;

    public byte[] nodeRemark = null;

    public BigInteger nodeType = null;

    public byte[] nodeVersion = null;

    public byte[] strSSHLoginKey = null;

    public byte[] strSSHPassPhrase = null;

    /**
     * This starts as an empty list, not null, so a newly built object still writes tag [18]
     * holding an empty SEQUENCE OF. Set it to null to leave the tag out.
     */
    public AsnToolkitFuncIDAndSupportList supportFuncIDList = new AsnToolkitFuncIDAndSupportList();

    public byte[] userName = null;

    public byte[] userPwd = null;

    public AsnToolkitNodeChangedInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitNodeChangedInfo(AsnToolkitNodeChangedInfo arg)
    {
        // Scalar and BigInteger fields are assigned directly. _bUseSSH is copied together with
        // bUseSSH so the copy encodes the same presence.
        boardKind = arg.boardKind;
        bUseSSH = arg.bUseSSH;
        _bUseSSH = arg._bUseSSH;
        fatherID = arg.fatherID;
        // A null array in arg leaves this field at its null initializer, so the copy also leaves
        // the tag out.
        if (arg.gatewayAddress != null)
        {
            gatewayAddress = new byte[arg.gatewayAddress.length];
            System.arraycopy(arg.gatewayAddress, 0, gatewayAddress, 0, arg.gatewayAddress.length);
        }
        if (arg.gatewayPort != null)
        {
            gatewayPort = new byte[arg.gatewayPort.length];
            System.arraycopy(arg.gatewayPort, 0, gatewayPort, 0, arg.gatewayPort.length);
        }
        gatewayType = arg.gatewayType;
        isGWType = arg.isGWType;
        isLogin = arg.isLogin;
        iSSHLoginMode = arg.iSSHLoginMode;
        isTL1NE = arg.isTL1NE;
        if (arg.neType != null)
        {
            neType = new byte[arg.neType.length];
            System.arraycopy(arg.neType, 0, neType, 0, arg.neType.length);
        }
        nodeID = arg.nodeID;
        if (arg.nodeName != null)
        {
            nodeName = new byte[arg.nodeName.length];
            System.arraycopy(arg.nodeName, 0, nodeName, 0, arg.nodeName.length);
        }
        if (arg.nodeRemark != null)
        {
            nodeRemark = new byte[arg.nodeRemark.length];
            System.arraycopy(arg.nodeRemark, 0, nodeRemark, 0, arg.nodeRemark.length);
        }
        nodeType = arg.nodeType;
        if (arg.nodeVersion != null)
        {
            nodeVersion = new byte[arg.nodeVersion.length];
            System.arraycopy(arg.nodeVersion, 0, nodeVersion, 0, arg.nodeVersion.length);
        }
        if (arg.strSSHLoginKey != null)
        {
            strSSHLoginKey = new byte[arg.strSSHLoginKey.length];
            System.arraycopy(arg.strSSHLoginKey, 0, strSSHLoginKey, 0, arg.strSSHLoginKey.length);
        }
        if (arg.strSSHPassPhrase != null)
        {
            strSSHPassPhrase = new byte[arg.strSSHPassPhrase.length];
            System.arraycopy(arg.strSSHPassPhrase, 0, strSSHPassPhrase, 0, arg.strSSHPassPhrase.length);
        }
        // A null list in arg has to be copied as null explicitly. The field initializer has
        // already put an empty list here, and keeping it would make the copy write tag [18] where
        // arg writes nothing.
        if (arg.supportFuncIDList != null)
        {
            supportFuncIDList = new AsnToolkitFuncIDAndSupportList(arg.supportFuncIDList);
        }
        else
        {
            supportFuncIDList = null;
        }
        if (arg.userName != null)
        {
            userName = new byte[arg.userName.length];
            System.arraycopy(arg.userName, 0, userName, 0, arg.userName.length);
        }
        if (arg.userPwd != null)
        {
            userPwd = new byte[arg.userPwd.length];
            System.arraycopy(arg.userPwd, 0, userPwd, 0, arg.userPwd.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr is the handle for the outer SEQUENCE. Each field opens its own explicit tag,
        // writes one value inside it and closes that tag with its own handle before the next field
        // starts, so the tags nest strictly.
        int seq_nr = enc.serializeSequence();
        // A null integer field is skipped, not written as zero. When present, the BigInteger goes
        // to serializeInteger as it is.
        if (boardKind != null)
        {
            int ex_id_boardKind = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(boardKind);
            enc.finishedBy(ex_id_boardKind);
        }
        // Presence of bUseSSH follows the flag, not the value. With _bUseSSH false, nothing is
        // written for tag [1] even when bUseSSH is true.
        if (_bUseSSH)
        {
            int ex_id_bUseSSH = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeBoolean(bUseSSH);
            enc.finishedBy(ex_id_bUseSSH);
        }
        if (fatherID != null)
        {
            int ex_id_fatherID = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(fatherID);
            enc.finishedBy(ex_id_fatherID);
        }
        if (gatewayAddress != null)
        {
            int ex_id_gatewayAddress = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(gatewayAddress);
            enc.finishedBy(ex_id_gatewayAddress);
        }
        if (gatewayPort != null)
        {
            int ex_id_gatewayPort = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(gatewayPort);
            enc.finishedBy(ex_id_gatewayPort);
        }
        if (gatewayType != null)
        {
            int ex_id_gatewayType = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(gatewayType);
            enc.finishedBy(ex_id_gatewayType);
        }
        {
            // There is no presence test here, so tag [6] appears in every encoding, including when
            // isGWType is false.
            int ex_id_isGWType = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeBoolean(isGWType);
            enc.finishedBy(ex_id_isGWType);
        }
        {
            int ex_id_isLogin = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeBoolean(isLogin);
            enc.finishedBy(ex_id_isLogin);
        }
        if (iSSHLoginMode != null)
        {
            int ex_id_iSSHLoginMode = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeInteger(iSSHLoginMode);
            enc.finishedBy(ex_id_iSSHLoginMode);
        }
        {
            int ex_id_isTL1NE = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeBoolean(isTL1NE);
            enc.finishedBy(ex_id_isTL1NE);
        }
        if (neType != null)
        {
            int ex_id_neType = enc.serializeExplicit(Encoder.buildTag(2, 10));
            enc.serializeOctetString(neType);
            enc.finishedBy(ex_id_neType);
        }
        if (nodeID != null)
        {
            int ex_id_nodeID = enc.serializeExplicit(Encoder.buildTag(2, 11));
            enc.serializeInteger(nodeID);
            enc.finishedBy(ex_id_nodeID);
        }
        if (nodeName != null)
        {
            int ex_id_nodeName = enc.serializeExplicit(Encoder.buildTag(2, 12));
            enc.serializeOctetString(nodeName);
            enc.finishedBy(ex_id_nodeName);
        }
        if (nodeRemark != null)
        {
            int ex_id_nodeRemark = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeOctetString(nodeRemark);
            enc.finishedBy(ex_id_nodeRemark);
        }
        if (nodeType != null)
        {
            int ex_id_nodeType = enc.serializeExplicit(Encoder.buildTag(2, 14));
            enc.serializeInteger(nodeType);
            enc.finishedBy(ex_id_nodeType);
        }
        if (nodeVersion != null)
        {
            int ex_id_nodeVersion = enc.serializeExplicit(Encoder.buildTag(2, 15));
            enc.serializeOctetString(nodeVersion);
            enc.finishedBy(ex_id_nodeVersion);
        }
        if (strSSHLoginKey != null)
        {
            int ex_id_strSSHLoginKey = enc.serializeExplicit(Encoder.buildTag(2, 16));
            enc.serializeOctetString(strSSHLoginKey);
            enc.finishedBy(ex_id_strSSHLoginKey);
        }
        if (strSSHPassPhrase != null)
        {
            int ex_id_strSSHPassPhrase = enc.serializeExplicit(Encoder.buildTag(2, 17));
            enc.serializeOctetString(strSSHPassPhrase);
            enc.finishedBy(ex_id_strSSHPassPhrase);
        }
        // The nested list writes its own SEQUENCE OF inside tag [18]. An empty list still produces
        // the tag with an empty sequence.
        if (supportFuncIDList != null)
        {
            int ex_id_supportFuncIDList = enc.serializeExplicit(Encoder.buildTag(2, 18));
            supportFuncIDList.serialize(enc);
            enc.finishedBy(ex_id_supportFuncIDList);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 19));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 20));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        // Closing seq_nr last ends the outer SEQUENCE after the highest tag written, which is [20]
        // when userPwd is set.
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Each field is read only when isNextOptional reports that its tag is not the one absent.
        // The checks run in ascending tag order, the same order serialize uses.
        int seq_nr = dec.deserializeSequence();
        // A missing tag leaves the field untouched. For example, an object decoded twice keeps the
        // first nodeName if the second message has no tag [12].
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_boardKind = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            boardKind = dec.deserializeInteger();
            dec.finishedBy(ex_id_boardKind);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_bUseSSH = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            bUseSSH = dec.deserializeBoolean();
            // This is the only place that sets _bUseSSH. A decode without tag [1] does not clear a
            // flag that was already true.
            _bUseSSH = true;
            dec.finishedBy(ex_id_bUseSSH);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_fatherID = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            fatherID = dec.deserializeInteger();
            dec.finishedBy(ex_id_fatherID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_gatewayAddress = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            gatewayAddress = dec.deserializeOctetString();
            dec.finishedBy(ex_id_gatewayAddress);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_gatewayPort = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            gatewayPort = dec.deserializeOctetString();
            dec.finishedBy(ex_id_gatewayPort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_gatewayType = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            gatewayType = dec.deserializeInteger();
            dec.finishedBy(ex_id_gatewayType);
        }
        // The three booleans are treated as optional when reading, even though serialize always
        // writes them. When absent, they keep their current value.
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_isGWType = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            isGWType = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isGWType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_isLogin = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            isLogin = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isLogin);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_iSSHLoginMode = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            iSSHLoginMode = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSSHLoginMode);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_isTL1NE = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            isTL1NE = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isTL1NE);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10)))
        {
            int ex_id_neType = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            neType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11)))
        {
            int ex_id_nodeID = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            nodeID = dec.deserializeInteger();
            dec.finishedBy(ex_id_nodeID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12)))
        {
            int ex_id_nodeName = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            nodeName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_nodeName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13)))
        {
            int ex_id_nodeRemark = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            nodeRemark = dec.deserializeOctetString();
            dec.finishedBy(ex_id_nodeRemark);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14)))
        {
            int ex_id_nodeType = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            nodeType = dec.deserializeInteger();
            dec.finishedBy(ex_id_nodeType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 15)))
        {
            int ex_id_nodeVersion = dec.deserializeExplicit(Decoder.buildTag(2, 15));
            nodeVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_nodeVersion);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 16)))
        {
            int ex_id_strSSHLoginKey = dec.deserializeExplicit(Decoder.buildTag(2, 16));
            strSSHLoginKey = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strSSHLoginKey);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 17)))
        {
            int ex_id_strSSHPassPhrase = dec.deserializeExplicit(Decoder.buildTag(2, 17));
            strSSHPassPhrase = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strSSHPassPhrase);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 18)))
        {
            int ex_id_supportFuncIDList = dec.deserializeExplicit(Decoder.buildTag(2, 18));
            // A new list replaces the old one before decoding, because the list's deserialize
            // appends to whatever it already holds. Decoding into the existing list would add the
            // new elements to the old ones.
            supportFuncIDList = new AsnToolkitFuncIDAndSupportList();
            supportFuncIDList.deserialize(dec);
            dec.finishedBy(ex_id_supportFuncIDList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 19)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 19));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 20)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 20));
            userPwd = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userPwd);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // With only nodeID 7 set at indent 0, the output is the header, "  isGWType = false,", "
        // isLogin = false,", "  isTL1NE = false,", "  nodeID = 7,", then the supportFuncIDList
        // line ending in ",", and then "}".
        os.println("{ -- SEQUENCE --");
        if (boardKind != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardKind = ");
            os.print(boardKind.toString());
            os.println(',');
        }
        // bUseSSH is shown only when _bUseSSH is set, matching what serialize writes.
        if (_bUseSSH)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bUseSSH = ");
            os.print(bUseSSH);
            os.println(',');
        }
        if (fatherID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fatherID = ");
            os.print(fatherID.toString());
            os.println(',');
        }
        if (gatewayAddress != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("gatewayAddress = ");
            // Every octet-string field goes through FStruFormat.convertToString, so its printed
            // form is whatever that helper produces for the bytes.
            os.print(FStruFormat.convertToString(gatewayAddress));
            os.println(',');
        }
        if (gatewayPort != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("gatewayPort = ");
            os.print(FStruFormat.convertToString(gatewayPort));
            os.println(',');
        }
        if (gatewayType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("gatewayType = ");
            os.print(gatewayType.toString());
            os.println(',');
        }
        {
            // These booleans print unconditionally, so even a newly built object shows isGWType,
            // isLogin and isTL1NE.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isGWType = ");
            os.print(isGWType);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isLogin = ");
            os.print(isLogin);
            os.println(',');
        }
        if (iSSHLoginMode != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iSSHLoginMode = ");
            os.print(iSSHLoginMode.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isTL1NE = ");
            os.print(isTL1NE);
            os.println(',');
        }
        if (neType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neType = ");
            os.print(FStruFormat.convertToString(neType));
            os.println(',');
        }
        if (nodeID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nodeID = ");
            os.print(nodeID.toString());
            os.println(',');
        }
        if (nodeName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nodeName = ");
            os.print(FStruFormat.convertToString(nodeName));
            os.println(',');
        }
        if (nodeRemark != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nodeRemark = ");
            os.print(FStruFormat.convertToString(nodeRemark));
            os.println(',');
        }
        if (nodeType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nodeType = ");
            os.print(nodeType.toString());
            os.println(',');
        }
        if (nodeVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nodeVersion = ");
            os.print(FStruFormat.convertToString(nodeVersion));
            os.println(',');
        }
        if (strSSHLoginKey != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strSSHLoginKey = ");
            os.print(FStruFormat.convertToString(strSSHLoginKey));
            os.println(',');
        }
        if (strSSHPassPhrase != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strSSHPassPhrase = ");
            os.print(FStruFormat.convertToString(strSSHPassPhrase));
            os.println(',');
        }
        if (supportFuncIDList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("supportFuncIDList = ");
            // The nested list prints its own block at indent+2 and ends without a newline. The
            // comma that follows therefore lands right after its closing brace.
            supportFuncIDList.print(os, indent + 2);
            os.println(',');
        }
        if (userName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userName = ");
            os.print(FStruFormat.convertToString(userName));
            os.println(',');
        }
        if (userPwd != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userPwd = ");
            os.print(FStruFormat.convertToString(userPwd));
            // Only userPwd ends with a bare newline, and each earlier field ends with ",". When
            // userPwd is null, the last printed line keeps its comma.
            os.println();
        }
        // The closing brace is indented to indent and has no newline, so the caller can append ","
        // or a line break after it.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        // This entry point starts at indent 0, which is also what toString uses.
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Closing the PrintStream flushes it before the bytes become a String in the platform
        // default charset. The result holds every non-null field, userPwd and strSSHPassPhrase
        // among them.
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
