package com.huawei.dc.toolkit.client.base.util.component;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TKNameTextFieldTest
{
    /** A file name field of 32 bytes refuses a character that file names forbid. */
    @Test
    public void fileNameFieldOf32RefusesForbiddenCharacter()
    {
        assertNull(new TKNameTextField(32, TKNameTextField.FILE_CHAR).parseName("a*b"));
    }
}
