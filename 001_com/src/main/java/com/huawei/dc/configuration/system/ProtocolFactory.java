/*
 * Maps protocol names and numeric ids from ProtocolInfo to ProtocolInfo entries for FTP, SFTP,
 * TFTP, HFCP and an unknown fallback. Display names are loaded from ResourceManager once, when the
 * class is initialised. A static block then fills a table keyed by id and creates the single
 * instance that getInstance returns. getProtocolID turns a name into an id. getProtocolInfo turns
 * an id into a ProtocolInfo, taken from that table through CloneUtil.getClone.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.text.Collator;
import java.util.Hashtable;

public class ProtocolFactory
{
    /**
     * This must stay above the name constants. Static initialisers run in textual order, so m_oRes
     * is set before those constants call getResString.
     */
    private static ResourceManager m_oRes = ResourceManager.getInstance();
    
    
    private static final String FTP = m_oRes.getResString("FTP");
    

    private static final String HFCP = m_oRes.getResString("HFCP");
    

    private static final String SFTP = m_oRes.getResString("SFTP");
    

    private static final String TFTP = m_oRes.getResString("TFTP");
    
    
    private static final String UNKNOWN =  m_oRes.getResString("UNKNOWN_PROTOCOL");

    /**
     * Only the static block below fills this table. It is package-private, so other classes in
     * this package can reach it too.
     */
    static Hashtable<Integer, ProtocolInfo> oProtocoltable = new Hashtable<Integer, ProtocolInfo>();

    static
    {
        ProtocolInfo ftpPro = new ProtocolInfo();
        ftpPro.setProtocolName(FTP);
        ftpPro.setProtoTypeId(ProtocolInfo.FTP);
        oProtocoltable.put(Integer.valueOf(ProtocolInfo.FTP), ftpPro);
        ProtocolInfo sftpPro = new ProtocolInfo();
        sftpPro.setProtocolName(SFTP);
        sftpPro.setProtoTypeId(ProtocolInfo.SFTP);
        oProtocoltable.put(Integer.valueOf(ProtocolInfo.SFTP), sftpPro);

        ProtocolInfo tftpPro = new ProtocolInfo();
        tftpPro.setProtocolName(TFTP);
        tftpPro.setProtoTypeId(ProtocolInfo.TFTP);
        oProtocoltable.put(Integer.valueOf(ProtocolInfo.TFTP), tftpPro);

        ProtocolInfo hfcpPro = new ProtocolInfo();
        hfcpPro.setProtocolName(HFCP);
        hfcpPro.setProtoTypeId(ProtocolInfo.HFCP);
        oProtocoltable.put(Integer.valueOf(ProtocolInfo.HFCP), hfcpPro);

        ProtocolInfo unknownPro = new ProtocolInfo();
        unknownPro.setProtocolName(UNKNOWN);
        unknownPro.setProtoTypeId(ProtocolInfo.UNKNOWN);
        oProtocoltable.put(Integer.valueOf(ProtocolInfo.UNKNOWN), unknownPro);

        // The field declared after this block has no initialiser, so this assignment is not
        // overwritten and getInstance returns this object.
        m_oProtocolFactory = new ProtocolFactory();
    }

    private static ProtocolFactory m_oProtocolFactory;

    /**
     * This method is used to get the instance of Factory.
     * 
     * @return Factory
     */
    public static ProtocolFactory getInstance()
    {
        return m_oProtocolFactory;
    }

    private ProtocolFactory()
    {
    }

    /**
     * Compares the name with each loaded display name using the default-locale Collator, checking
     * in the order FTP, SFTP, TFTP, HFCP, and returns the first match. A name matching none of
     * them returns UNKNOWN, which is -1.
     */
    public int getProtocolID(String sProtocolName)
    {
        Collator ins = Collator.getInstance();
        if (ins.equals(sProtocolName, FTP))
        {
            return ProtocolInfo.FTP;
        }
        else if (ins.equals(sProtocolName, SFTP))
        {
            return ProtocolInfo.SFTP;
        }
        else if (ins.equals(sProtocolName, TFTP))
        {
            return ProtocolInfo.TFTP;
        }
        else if (ins.equals(sProtocolName, HFCP))
        {
            return ProtocolInfo.HFCP;
        }

        return ProtocolInfo.UNKNOWN;

    }

    public ProtocolInfo getProtocolInfo(int iProtocolType)
    {
        
        switch (iProtocolType)
        {

        case ProtocolInfo.FTP:

            return ((ProtocolInfo) (CloneUtil.getClone(oProtocoltable
                    .get(Integer.valueOf(ProtocolInfo.FTP)))));

        case ProtocolInfo.SFTP:
            return ((ProtocolInfo) CloneUtil.getClone(oProtocoltable
                    .get(Integer.valueOf(ProtocolInfo.SFTP))));

        case ProtocolInfo.TFTP:
            return ((ProtocolInfo) CloneUtil.getClone(oProtocoltable
                    .get(Integer.valueOf(ProtocolInfo.TFTP))));

        case ProtocolInfo.HFCP:
            return ((ProtocolInfo) CloneUtil.getClone(oProtocoltable
                    .get(Integer.valueOf(ProtocolInfo.HFCP))));

        // Any id not listed above, such as 3 or UNKNOWN (-1) itself, is looked up under the
        // UNKNOWN key.
        default:
            return ((ProtocolInfo) CloneUtil.getClone(oProtocoltable
                    .get(Integer.valueOf(ProtocolInfo.UNKNOWN))));

        }
    }
}
