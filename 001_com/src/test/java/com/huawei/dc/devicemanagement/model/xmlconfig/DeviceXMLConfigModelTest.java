/*
 * Checks that the singleton config model's lookup of existing device types answers only for the
 * arrays passed in the current call. A first call asks for A and B, a second for B alone, and the
 * result must be just B's model.
 */
package com.huawei.dc.devicemanagement.model.xmlconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

public class DeviceXMLConfigModelTest
{
    /** Each call gives the models of its own device types, whatever an earlier call asked for. */
    @Test
    public void eachCallGivesTheModelsOfItsOwnTypes()
    {
        DeviceXMLConfigModel oConfig = (DeviceXMLConfigModel) DeviceXMLConfigModel.getInstance();
        DeviceTypeConfigModel oTypeA = new DeviceTypeConfigModel();
        DeviceTypeConfigModel oTypeB = new DeviceTypeConfigModel();
        // Keys are the type name followed by its version, as the lookup of "B" with "V1" below
        // expects to find "BV1".
        oConfig.addDeviceTypeConfigModel("AV1", oTypeA);
        oConfig.addDeviceTypeConfigModel("BV1", oTypeB);
        // This call's result is ignored; it is there so that the second call follows one that
        // asked for more types.
        oConfig.getDeviceTypeConfigModelOnlyExistsDev(new String[] {"A", "B"}, new String[] {"V1", "V1"}, new int[] {1, 2});
        List<IDeviceTypeConfigModel> oModels =
            oConfig.getDeviceTypeConfigModelOnlyExistsDev(new String[] {"B"}, new String[] {"V1"}, new int[] {2});
        assertEquals(1, oModels.size());
        assertSame(oTypeB, oModels.get(0));
    }
}
