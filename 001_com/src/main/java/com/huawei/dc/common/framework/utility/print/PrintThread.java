/*
 * Runs a prepared PrinterJob on its own thread so the caller is not blocked while printing. A
 * failed print is shown as a message on the event thread, and afterwards any PrintableTool that
 * was given is marked with setDataOver(true), whether the job succeeded or failed.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.Component;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class PrintThread extends Thread
{
	static ResourceBundle	res				= ResourceBundle.
	                                          getBundle("com.huawei.dc.common.framework.utility.print.Res");
	private Component		m_oWindow			= null;
	private PrinterJob		m_oPrinterJob		= null;
	private PrintRequestAttributeSet	m_oAttributeSet		= null;
	private PrintableTool	m_oPrintable		= null;

	/**
	 * This form keeps no printable, so run marks nothing as done.
	 */
	PrintThread(Component window, PrinterJob printerJob, PrintRequestAttributeSet attributeSet)
	{
		m_oWindow = window;
		m_oPrinterJob = printerJob;
		m_oAttributeSet = attributeSet;
	}

	PrintThread(Component window, PrinterJob printerJob, PrintRequestAttributeSet attributeSet, Object obj)
	{
		m_oWindow = window;
		m_oPrinterJob = printerJob;
		m_oAttributeSet = attributeSet;

		// Only a PrintableTool is kept; other printables and null leave nothing to mark.
		if (obj instanceof Printable)
		{
			if (obj instanceof PrintableTool)
			{
				m_oPrintable = (PrintableTool) obj;
			}
		}
	}

	@Override
	public void run()
	{
		try
		{
			// The attribute set carries the print-dialog choices into the job.
			m_oPrinterJob.print(m_oAttributeSet);
		}
		catch (Exception e)
		{
			// NOTIFY THE DIALOG LAUNCHER
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					DCOptionPane.showMessageDialog(m_oWindow, res.getString("PrintExit"),
						ResourceManager.getInstance().getResString("DEVICE_VERSION_PRINT_BTN"),
						JOptionPane.OK_OPTION);
				}
			});
		}

		// Runs after both success and failure.
		if (m_oPrintable != null)
			m_oPrintable.setDataOver(true);
	}
}
