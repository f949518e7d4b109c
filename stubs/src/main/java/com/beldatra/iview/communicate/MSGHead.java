// Stand-in for the host framework's message header (outside code that no registry serves).
// The header travels in front of every body; MSGPacketExt reads and writes the frames.
package com.beldatra.iview.communicate;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class MSGHead
{
    /** msgType of a request. */
    public static final byte REQUEST = 6;

    /** msgType of the reply to a request: cmdHandle holds the request's senderCmdHandle. */
    public static final byte RESPONSE = 7;

    public char cmdCode;

    public byte msgType;

    /** For a reply: the senderCmdHandle of the request it answers. */
    public char cmdHandle;

    /** Set by the sending CommHandle: a reply carries it back as its cmdHandle. */
    public char senderCmdHandle;

    public char receiverProcID;

    public char senderProcID;

    public byte receiverModule;

    public byte senderModule;

    public char receiverDeskID;

    public char senderDeskID;

    public int receiverProcHandle;

    public int senderProcHandle;

    void writeTo(DataOutput out) throws IOException
    {
        out.writeChar(cmdCode);
        out.writeByte(msgType);
        out.writeChar(cmdHandle);
        out.writeChar(senderCmdHandle);
        out.writeChar(receiverProcID);
        out.writeChar(senderProcID);
        out.writeByte(receiverModule);
        out.writeByte(senderModule);
        out.writeChar(receiverDeskID);
        out.writeChar(senderDeskID);
        out.writeInt(receiverProcHandle);
        out.writeInt(senderProcHandle);
    }

    static MSGHead readFrom(DataInput in) throws IOException
    {
        MSGHead head = new MSGHead();
        head.cmdCode = in.readChar();
        head.msgType = in.readByte();
        head.cmdHandle = in.readChar();
        head.senderCmdHandle = in.readChar();
        head.receiverProcID = in.readChar();
        head.senderProcID = in.readChar();
        head.receiverModule = in.readByte();
        head.senderModule = in.readByte();
        head.receiverDeskID = in.readChar();
        head.senderDeskID = in.readChar();
        head.receiverProcHandle = in.readInt();
        head.senderProcHandle = in.readInt();
        return head;
    }

    /**
     * @return a copy, so that a header that the caller reuses is not changed by the send
     */
    MSGHead copy()
    {
        MSGHead head = new MSGHead();
        head.cmdCode = cmdCode;
        head.msgType = msgType;
        head.cmdHandle = cmdHandle;
        head.senderCmdHandle = senderCmdHandle;
        head.receiverProcID = receiverProcID;
        head.senderProcID = senderProcID;
        head.receiverModule = receiverModule;
        head.senderModule = senderModule;
        head.receiverDeskID = receiverDeskID;
        head.senderDeskID = senderDeskID;
        head.receiverProcHandle = receiverProcHandle;
        head.senderProcHandle = senderProcHandle;
        return head;
    }

    @Override
    public String toString()
    {
        return "MSGHead[cmdCode=" + (int) cmdCode + ", msgType=" + msgType + ", cmdHandle="
            + (int) cmdHandle + ", senderCmdHandle=" + (int) senderCmdHandle + "]";
    }
}
