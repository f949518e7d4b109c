/*
 * Contract the toolkit uses to reach its host: connection and SSL state, server address, network
 * element lists, locale, main frame and help binding. Through TKCommNotifier the same object can
 * be registered for communication notices, as TEToolkitModule does.
 */
package com.huawei.dc.toolkit.control;

import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKNodeStruct;
import com.huawei.dc.toolkit.model.TKNEProperty;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;

public interface Toolkit4T2kInterface extends TKCommNotifier { 
     int getSSLMode();
     
     /**
      * The overload taking a board type returns TKNEProperty entries; the no-argument form returns
      * TKNodeStruct entries.
      */
     List<TKNEProperty> getNelist(int  m_iBoardType);
     
     List<TKNodeStruct> getNelist();

     String getServerIP();
     
     void setServerIP(String serverIP);

     Locale getLanguageConfig();

     JFrame getMainFrame();
     
     void helpComponent(Component component, String aHelpID);

     boolean isConn();
     
     boolean isSameVersion();
     
     ArrayList<String> getTKServerNamelst();
}
