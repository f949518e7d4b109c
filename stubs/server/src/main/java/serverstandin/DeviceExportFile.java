// Part of the DC server stand-in (see DcServerStandIn): the file of an export of devices (44099),
// written into the folder that the request names, in the form that the client's import of that
// domain reads back: the request's header line, then one line a device with its values in the
// header's columns, comma-separated, UTF-8 with its byte order mark. The values are those the
// client gave the device, not localized (the request's bIsLocale false): numbers where the
// import reads numbers, English names where it reads names; passwords as plain text, as the
// import expects them.
package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnRouterExtInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaInfo;
import com.huawei.dc.common.asndatacenter.AsnT2000DevInfo;
import com.huawei.dc.common.security.DCEncryptServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DeviceExportFile
{
    /**
     * The names of the proxy node types, as the file holds them when it is not localized (the
     * request's bIsLocale false): in English, the names that the import reads.
     */
    private static final Map<Integer, String> PROXY_NODE_TYPES = new HashMap<Integer, String>();

    static
    {
        PROXY_NODE_TYPES.put(Integer.valueOf(1), "Type A proxy node");
        PROXY_NODE_TYPES.put(Integer.valueOf(2), "Telnet proxy node");
        PROXY_NODE_TYPES.put(Integer.valueOf(3), "SOL proxy node");
        PROXY_NODE_TYPES.put(Integer.valueOf(4), "Native proxy node");
    }

    private DeviceExportFile()
    {
    }

    /**
     * Writes the devices of the request that the server holds.
     *
     * @param oHeld the devices that the server holds
     * @param oTypes the device types that the server knows
     * @return the file written
     */
    static File write(AsnDCExportDeviceReq oRequest, List<AsnDevInfo> oHeld, List<AsnDCDeviceType> oTypes)
        throws IOException
    {
        File oFile = new File(StandInStore.text(oRequest.strFilePath),
            "devices_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".csv");
        List<String> oHeaders = new ArrayList<String>();
        for (Object oHeader : oRequest.oHeaderLst)
        {
            oHeaders.add(StandInStore.text((byte[]) oHeader));
        }
        try (Writer oOut = new OutputStreamWriter(new FileOutputStream(oFile), StandardCharsets.UTF_8))
        {
            oOut.write('\uFEFF');
            oOut.write(String.join(",", oHeaders) + "\r\n");
            for (Object oItem : oRequest.oDCDeviceLst)
            {
                BigInteger oId = ((AsnDCDeviceInfo) oItem).iDevId;
                for (AsnDevInfo oDevice : oHeld)
                {
                    if (oDevice.iDevId.equals(oId))
                    {
                        List<String> oLine = new ArrayList<String>();
                        for (int i = 0; i < oHeaders.size(); i++)
                        {
                            oLine.add(value(oRequest, oDevice, oTypes, i));
                        }
                        oOut.write(String.join(",", oLine) + "\r\n");
                    }
                }
            }
        }
        return oFile;
    }

    /**
     * The device's value in the column of the domain's form: 2 the IP domain's (name, address,
     * type name, proxy type, proxy node type, protocol, port, user, password, super password,
     * VPN), 4 the transport domain's offline form; another domain's the devices' SNMP parameters
     * (type id, version id, name, address, template, SNMP version, read and write community,
     * timeout, retries, poll interval, port, user, context name, context id, encryption type and
     * password, authentication type and password). The SNMP version is the client's number of it
     * (the server's 3 is its 2), a type not set is -1, as the client holds them.
     */
    private static String value(AsnDCExportDeviceReq oRequest, AsnDevInfo oDevice, List<AsnDCDeviceType> oTypes,
        int iColumn)
    {
        int iDomain = (null == oRequest.iDomain) ? 0 : oRequest.iDomain.intValue();
        if (2 == iDomain)
        {
            AsnRouterExtInfo oRouter = (null == oDevice.oAsnRouterExtInfo) ? new AsnRouterExtInfo()
                : oDevice.oAsnRouterExtInfo;
            Object[] arrValues = {oDevice.strDevName, oDevice.strDevIp, typeName(oDevice, oTypes),
                (null == oRouter.oAsnAgentType) ? null : Integer.valueOf(oRouter.oAsnAgentType.value),
                (null == oRouter.oAsnAgentNodeType) ? null : PROXY_NODE_TYPES.get(Integer.valueOf(oRouter.oAsnAgentNodeType.value)),
                (null == oDevice.enDevProtocol) ? null : Integer.valueOf(oDevice.enDevProtocol.value), oRouter.iPort,
                oRouter.strUserName, plain(oRouter.strPassword), plain(oRouter.superPassword), oRouter.strVPN};
            return text(iColumn < arrValues.length ? arrValues[iColumn] : null);
        }
        if (4 == iDomain)
        {
            AsnT2000DevInfo oNe = (null == oDevice.oAsnT2000DevInfo) ? new AsnT2000DevInfo() : oDevice.oAsnT2000DevInfo;
            boolean bMml = null != oDevice.enDevProtocol && 2 == oDevice.enDevProtocol.value;
            Object[] arrValues = {oDevice.iDevTypeId, oDevice.iDevTypeVersionId,
                bMml ? ((null == oNe.iNeID) ? "-1" : oNe.iNeID) : oNe.strNETid, oDevice.strDevName,
                (null == oDevice.enDevProtocol) ? null : Integer.valueOf(oDevice.enDevProtocol.value),
                (null == oNe.enGatewayType) ? null : Integer.valueOf(oNe.enGatewayType.value), oNe.strGatewayIP,
                oNe.iIPPort, oNe.strUserName, plain(oNe.strPassword), oDevice.strDevVersion, oRequest.strNo,
                oNe.bUseSSH ? "1" : "0", oNe.iSSHLoginMode, plain(oNe.strSSHLoginKey), plain(oNe.strSSHPassPhrase),
                plain(oNe.strSFTPPassPhrase)};
            return text(iColumn < arrValues.length ? arrValues[iColumn] : null);
        }
        AsnSNMPParaInfo oSnmp = (null == oDevice.oAsnSNMPParaInfo) ? new AsnSNMPParaInfo() : oDevice.oAsnSNMPParaInfo;
        Object[] arrValues = {oDevice.iDevTypeId, oDevice.iDevTypeVersionId, oDevice.strDevName, oDevice.strDevIp,
            oSnmp.strTemplate, (3 == oSnmp.enVersion.value) ? 2 : oSnmp.enVersion.value, plain(oSnmp.strGetCommunity),
            plain(oSnmp.strSetCommunity), oSnmp.iTimeOut, oSnmp.iRetries, oSnmp.nStatusPollInterval, oSnmp.iDevPort,
            oSnmp.strUserName, oSnmp.strContextName, oSnmp.strContextId,
            (null == oSnmp.enDataEncryption) ? -1 : oSnmp.enDataEncryption.value, plain(oSnmp.strEncrypPasswd),
            (null == oSnmp.enAuthentication) ? -1 : oSnmp.enAuthentication.value, plain(oSnmp.strAuthenticationPasswd)};
        return text(iColumn < arrValues.length ? arrValues[iColumn] : null);
    }

    private static String typeName(AsnDevInfo oDevice, List<AsnDCDeviceType> oTypes)
    {
        for (AsnDCDeviceType oType : oTypes)
        {
            if (oType.iDevTypeId.equals(oDevice.iDevTypeId) && oType.iDevVersionId.equals(oDevice.iDevTypeVersionId))
            {
                return StandInStore.text(oType.strDevTypeName);
            }
        }
        return "";
    }

    /** A password that the client sends encrypted, as plain text. */
    private static String plain(byte[] arrSecret)
    {
        return (null == arrSecret) ? ""
            : String.valueOf(DCEncryptServiceUtil.decrypt(StandInStore.text(arrSecret).toCharArray()));
    }

    private static String text(Object oValue)
    {
        String strValue = (oValue instanceof byte[]) ? StandInStore.text((byte[]) oValue)
            : (null == oValue) ? "" : oValue.toString();
        // The import splits at every comma.
        return strValue.replace(',', ' ');
    }
}
