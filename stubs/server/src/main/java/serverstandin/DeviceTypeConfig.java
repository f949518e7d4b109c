// Part of the DC server stand-in (see DcServerStandIn): the configuration of the device types, as
// devicetypeconfig.properties beside this class gives it (the server's setup data), laid out as
// the client reads it: the operations on a device (those of every type and those of its domain,
// each with its parameters and those it has on the devices of the domain),
// the operations of a task, those it only looks up, and the task types; and the upgrade modes
// that the devices of a domain support.
// Each message of a list is filled with ZeroFill as it is made, since ZeroFill leaves lists as
// they are.
package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDevTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfo;
import com.huawei.dc.common.asndatacenter.AsnMenuOpDef;
import com.huawei.dc.common.asndatacenter.AsnOperParamDef;
import com.huawei.dc.common.asndatacenter.AsnOperation;
import com.huawei.dc.common.asndatacenter.AsnOptionInfo;
import com.huawei.dc.common.asndatacenter.AsnOtherOperationDef;
import com.huawei.dc.common.asndatacenter.AsnOtherOperationLst;
import com.huawei.dc.common.asndatacenter.AsnTaskConfigInfoOperation;
import com.huawei.dc.common.asndatacenter.AsnTaskConfigOperation;
import com.huawei.dc.common.asndatacenter.AsnTaskOperationDef;
import com.huawei.dc.common.asndatacenter.AsnTypeRefEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

final class DeviceTypeConfig
{
    private static final String PREFIX_TASK_TYPE = "tasktype.";

    private final Properties m_oConfig = new Properties();

    DeviceTypeConfig()
    {
        InputStream oIn = DeviceTypeConfig.class.getResourceAsStream("devicetypeconfig.properties");
        if (null == oIn)
        {
            throw new IllegalStateException("devicetypeconfig.properties is missing");
        }
        try
        {
            m_oConfig.load(new InputStreamReader(oIn, StandardCharsets.UTF_8));
            oIn.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("cannot read devicetypeconfig.properties", e);
        }
    }

    /**
     * @return the configuration of the device type of that name, version name and domain, error 0
     */
    AsnDevTypeVerXMLInfo configOf(byte[] arrTypeName, byte[] arrVersionName, int iDomain)
    {
        AsnDevTypeVerXMLInfo oConfig = new AsnDevTypeVerXMLInfo();
        oConfig.oAsnDevTypeInfo = new AsnDevTypeInfo();
        oConfig.oAsnDevTypeInfo.strDevTypeName = arrTypeName;
        oConfig.oAsnDevTypeInfo.strDevTypeVersionName = arrVersionName;
        List<String> oDeviceOperations = list("device");
        oDeviceOperations.addAll(list("device." + iDomain));
        for (String strOperation : oDeviceOperations)
        {
            AsnOperation oOperation = operation(strOperation);
            for (String strParameter : list(strOperation + ".parameters." + iDomain))
            {
                oOperation.stOperParaLst.add(parameter(strParameter));
            }
            oConfig.oAsnOperationConfig.oAsnDevOperationLst.add(oOperation);
            AsnMenuOpDef oMenuItem = new AsnMenuOpDef();
            oMenuItem.enOpertypeRef.value = AsnTypeRefEnum.DEVICEOPERATION;
            oMenuItem.strOpId = StandInStore.bytes(strOperation);
            oConfig.oAsnViewConfig.oAsnDevViewMenuDefList.add(ZeroFill.required(oMenuItem));
        }
        for (String strOperation : list("task"))
        {
            oConfig.oAsnOperationConfig.oAsnTaskOperationLst.add(operation(strOperation));
        }
        oConfig.oAsnOperationConfig.oAsnOtherOperationLst = new AsnOtherOperationLst();
        for (String strOperation : list("other"))
        {
            oConfig.oAsnOperationConfig.oAsnOtherOperationLst.add(otherOperation(strOperation));
        }
        for (String strKey : m_oConfig.stringPropertyNames())
        {
            if (strKey.matches("tasktype\\.\\d+"))
            {
                oConfig.oAsnTaskConfigInfoLst.add(taskType(strKey));
            }
        }
        return ZeroFill.required(oConfig);
    }

    /**
     * @return the upgrade modes (bits) that the devices of the domain support, 0 when the setup
     *         data gives none
     */
    int upgradeMode(int iDomain)
    {
        List<String> oMode = list("upgrademode." + iDomain);
        return oMode.isEmpty() ? 0 : Integer.parseInt(oMode.get(0));
    }

    /** A task type: its parameter, and its operations, each an operation of a task. */
    private AsnTaskConfigInfoOperation taskType(String strKey)
    {
        AsnTaskConfigOperation oOperations = new AsnTaskConfigOperation();
        oOperations.stOperPara = parameter(m_oConfig.getProperty(strKey + ".parameter", "").trim());
        for (String strOperation : list(strKey))
        {
            AsnTaskOperationDef oOperation = new AsnTaskOperationDef();
            oOperation.enOpertypeRef.value = AsnTypeRefEnum.TASKOPERATION;
            oOperation.strOperId = StandInStore.bytes(strOperation);
            oOperations.stTaskOperation.add(ZeroFill.required(oOperation));
        }
        AsnTaskConfigInfoOperation oTaskType = new AsnTaskConfigInfoOperation();
        oTaskType.enTaskTypeName.value = Integer.parseInt(strKey.substring(PREFIX_TASK_TYPE.length()));
        oTaskType.oAsnTaskConfigOperationLst.add(ZeroFill.required(oOperations));
        return ZeroFill.required(oTaskType);
    }

    private AsnOperation operation(String strId)
    {
        AsnOperation oOperation = new AsnOperation();
        oOperation.strOperId = StandInStore.bytes(strId);
        for (String strParameter : list(strId + ".parameters"))
        {
            oOperation.stOperParaLst.add(parameter(strParameter));
        }
        return ZeroFill.required(oOperation);
    }

    /** An operation that the client only looks up (the archive's content types, the boards): supported. */
    private AsnOtherOperationDef otherOperation(String strId)
    {
        AsnOtherOperationDef oOperation = new AsnOtherOperationDef();
        oOperation.strOperId = StandInStore.bytes(strId);
        oOperation.bisSupported = true;
        for (String strParameter : list(strId + ".parameters"))
        {
            oOperation.stOperParaLst.add(parameter(strParameter));
        }
        return ZeroFill.required(oOperation);
    }

    /** The parameter: whether it is required, and its options (id:value). */
    private AsnOperParamDef parameter(String strId)
    {
        AsnOperParamDef oParameter = new AsnOperParamDef();
        oParameter.strParaId = StandInStore.bytes(strId);
        List<String> oParts = list("parameter." + strId);
        oParameter.bIsRequired = !oParts.isEmpty() && Boolean.parseBoolean(oParts.get(0));
        for (String strOption : oParts.subList(Math.min(1, oParts.size()), oParts.size()))
        {
            String[] arrOption = strOption.split(":");
            AsnOptionInfo oOption = new AsnOptionInfo();
            oOption.strOptId = StandInStore.bytes(arrOption[0].trim());
            oOption.iValue = new BigInteger(arrOption[1].trim());
            oParameter.stOptInfoLst.add(ZeroFill.required(oOption));
        }
        return ZeroFill.required(oParameter);
    }

    /** The comma-separated values of the key, none when it is not there. */
    private List<String> list(String strKey)
    {
        List<String> oValues = new ArrayList<String>();
        for (String strValue : m_oConfig.getProperty(strKey, "").split(","))
        {
            if (!strValue.trim().isEmpty())
            {
                oValues.add(strValue.trim());
            }
        }
        return oValues;
    }
}
