/*
 * Contract for third-party FTP setting panels: apply the settings, toggle the success
 * confirmation, and dispose of the panel.
 */
package com.huawei.dc.configuration.system;

public interface IThirdPartyFTPSetting
{
    public boolean setThirdPartyFTPInfo( );
    public void setShowConfirmation( boolean val );
    void disposePanel();

}
