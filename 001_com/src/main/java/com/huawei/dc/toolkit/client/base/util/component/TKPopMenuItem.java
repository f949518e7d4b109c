package com.huawei.dc.toolkit.client.base.util.component;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * This class of TKPopMenuItem is extended from JMenuItem.
 * It provide a feature for set enable which can be used in any thread.
 */
public class TKPopMenuItem extends JMenuItem{

    private boolean setEnable = true;

	public TKPopMenuItem() {
		super();
	}

	/**
	 * @see javax.swing.AbstractButton#setEnabled(boolean)
	 */
	public void setEnabled(boolean b) {
        // The latest value is stored first so that a queued update applies whichever value was set
        // last, not the one it was queued with.
        setEnable = b;
		if(SwingUtilities.isEventDispatchThread()){
			super.setEnabled(b);	
		}else{
			// Off the event dispatch thread the Swing state change is deferred to it; several
			// calls in a row end with the last value.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					TKPopMenuItem.super.setEnabled(setEnable);
				}
			});
		}

	}

}
