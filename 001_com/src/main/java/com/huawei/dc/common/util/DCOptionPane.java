/*
 * Static dialog helpers that first write each message to the debug trace and then hand it to
 * OptionPane. Overloads that take an error code look up its text through ErrorCodeReader before
 * tracing. When the client is not a single client, the int-code error paths can instead show an
 * error dialog with a help link, chosen through DCHelpForErrCodeUtil. That dialog is placed on the
 * active internal frame of the module's window manager rather than on the given parent.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.components.dialog.operresult.DCOperationShowMgr;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.u2000.component.operresult.OperationShowMgr;
import com.beldatra.iview.framework.windowmanagement.InternalFrame;
import com.beldatra.iview.util.OptionPane;

import java.awt.Component;
import java.math.BigInteger;

import javax.swing.JOptionPane;

/**
 * <p>
 * JOptionPane wrapper. <br>
 * Provide static method to display different kinds of Message Dialogs/Option
 * Dialogs/Confirm Dialogs. <br>
 * Data Collection will use this class in stead of swing JOptionPane.
 * </p>
 * 
 * 
 * 
 */

public class DCOptionPane extends JOptionPane {

	private static final long serialVersionUID = -8933965656838649708L;

	// debug log message prefix str
	private static final String PRE_MSG = "show message ";

	/** Displays a modal message dialog with message text. */
	public static void showMessageDialog(Component parentComponent, String message, String title, int iMsgType) {
		// Tracing comes before the show call, so the text is logged even if showing it throws.
		DCDebugTracer.trace(PRE_MSG + message);
		OptionPane.showMessageDialog(parentComponent, message, title, iMsgType);
	}

	/**
	 * Displays a modal message dialog with message text in international
	 * language.
	 */
	public static void showMessageDialog(Component parentComponent, java.math.BigInteger iErrorCode, String title,
			int iMsgType) {

		// The dialog shows only the looked-up text; the code itself appears only in the trace
		// line.
		String message = ErrorCodeReader.getInstance().getErrorDesc(iErrorCode);
		DCDebugTracer.trace(PRE_MSG + iErrorCode + " " + message);
		OptionPane.showMessageDialog(parentComponent, message, title, iMsgType);
	}

	/**
	 * Displays a modal message dialog with an Error Code(integer format) to a
	 * description message.
	 */
	public static void showMessageDialog(Component parentComponent, int iErrorCode, String title, int iMsgType) {
		// An error dialog without an error code traces the caller's stack
		if (JOptionPane.ERROR_MESSAGE == iMsgType && iErrorCode == 0) {
			DCDebugTracer.traceStack();
		}

		// BigInteger.valueOf keeps the int value as is, so negative codes are looked up unchanged.
		String strMsg = ErrorCodeReader.getInstance().getErrorDesc(java.math.BigInteger.valueOf(iErrorCode));
		DCDebugTracer.trace(PRE_MSG + iErrorCode + " " + strMsg);

		// For this one code the table text is replaced by the NE_RETURN_ERR resource string; the
		// trace above has already logged the table text.
		if (999293081 == iErrorCode) {
			strMsg = ResourceManager.getInstance().getResString("NE_RETURN_ERR");
		}

		// The help-link dialog needs all three checks: not a single client, the code not listed
		// for a normal dialog, and a hyperlink enabled for it. That path drops the caller's title
		// and message type; every other case uses them.
		if (!DCFrameWorkUtil.getIsSingleClient() && !DCHelpForErrCodeUtil.isShowInNormalDlg(iErrorCode)
				&& DCHelpForErrCodeUtil.isShowHyperlink(iErrorCode)) {
			String strHelpID = DCHelpForErrCodeUtil.getHelpIdForErrorCode(iErrorCode);
			showErrorCodeDlg(parentComponent, strMsg, strHelpID);
		} else {
			OptionPane.showMessageDialog(parentComponent, strMsg, title, iMsgType);
		}
	}

	public static void showWarningDialog(Component parentComponent, String message) {
		DCDebugTracer.trace(PRE_MSG + "warning " + message);

		OptionPane.showWarningDialog(parentComponent, message);
	}

	public static void showWarningDialog(Component parentComponent, String message, boolean flag) {
		DCDebugTracer.trace(PRE_MSG + "warning " + message);

		OptionPane.showWarningDialog(parentComponent, message, flag);

	}

	public static void showErrorDialog(Component parentComponent, String messag) {
		DCDebugTracer.trace(PRE_MSG + "error " + messag);

		OptionPane.showErrorDialog(parentComponent, messag);
	}

	public static void showErrorDialog(Component parentComponent, java.math.BigInteger iErrorCode) {

		String messag = ErrorCodeReader.getInstance().getErrorDesc(iErrorCode);
		// Unlike the int overload, this trace line carries only the text, not the code.
		DCDebugTracer.trace(PRE_MSG + "error " + messag);

		OptionPane.showErrorDialog(parentComponent, messag);
	}

	public static void showErrorDialog(Component parentComponent, int iErrorCode) {
		String strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(java.math.BigInteger.valueOf(iErrorCode));
		DCDebugTracer.trace(PRE_MSG + "error " + iErrorCode + " " + strErrMsg);

		// This path skips the isShowInNormalDlg check that the int showMessageDialog overload
		// makes.
		if (!DCFrameWorkUtil.getIsSingleClient() && DCHelpForErrCodeUtil.isShowHyperlink(iErrorCode)) {
			String strHelpID = DCHelpForErrCodeUtil.getHelpIdForErrorCode(iErrorCode);
			showErrorCodeDlg(parentComponent, strErrMsg, strHelpID);
		} else {
			OptionPane.showErrorDialog(parentComponent, strErrMsg);
		}

	}

	/** Brings up a confirm dialog with the given option type. */
	public static int showConfirmDialog(final Component parentComponent, String message, String title, int optionType) {
		DCDebugTracer.trace(PRE_MSG + "confirm " + message);

		// The option pane's return value is passed back unchanged.
		return OptionPane.showConfirmDialog(parentComponent, message, title, optionType);
	}

	public static void showMessageDialog(final Component component, String message) {
		DCDebugTracer.trace(PRE_MSG + message);

		OptionPane.showMessageDialog(component, message);
	}

	public static int showExtConfirmDialog(final Component parentComponent, String message, String title,
			int optionType, int messageType) {
		DCDebugTracer.trace(PRE_MSG + "ExtConfirm " + message);

		return OptionPane.showExtConfirmDialog(parentComponent, message, title, optionType, messageType);
	}

	/**
	 * Brings up a dialog with the options <i>Yes</i> and <i>No </i> and a
	 * customizable title and message. The dialog is configured according to the
	 * <code>messageType</code> parameter
	 * 
	 */
	public static int showYesOrNoOptionDialog(final Component parentComponent, final String message,
			final String title, final int iMsgType, final boolean bFocusOnYes) {
		DCDebugTracer.trace(PRE_MSG + "YesOrNoOption " + message);

		// The initial value is built from the same localized TRUE or FALSE string as the options
		// array, so it matches one of the two buttons.
		String sInitValue = bFocusOnYes ? DCFrameWorkUtil.getLocalizedString("TRUE")
				: DCFrameWorkUtil.getLocalizedString("FALSE");

		return OptionPane.showOptionDialog(parentComponent, message, title, JOptionPane.YES_NO_OPTION, iMsgType, null,
				new String[] { DCFrameWorkUtil.getLocalizedString("TRUE"), DCFrameWorkUtil.getLocalizedString("FALSE") },
				sInitValue);
	}

	/**
	 * parentComponent is not used; the dialog goes to whichever internal frame the window manager
	 * reports as active.
	 */
	private static void showErrorCodeDlg(final Component parentComponent, String strErrMsg, String strHelpID) {
		DCDebugTracer.trace("show message error " + strErrMsg);
		// The module manager is read on each call, so the frame used is the one active at that
		// moment.
		DataCenterModuleManager dcModuleManager = DCFrameWorkUtil.getDCModuleManager();

		final InternalFrame internalFrame = dcModuleManager.getWindowManager().getWindow(
				dcModuleManager.getWindowManager().getActiveWindowId());

		OperationShowMgr.showErrorDialog(internalFrame, strErrMsg, strHelpID);
	}

	public static int showWarningErrcodeDlg(Component parentComponent, String strErrMsg, int iErrCode) {
		DCDebugTracer.trace("show message error " + strErrMsg + "errorCode:" + iErrCode);

		// The help ID is fetched without the isShowHyperlink check, and the caller receives
		// DCOperationShowMgr's return value.
		String strHelpID = DCHelpForErrCodeUtil.getHelpIdForErrorCode(iErrCode);

		DataCenterModuleManager dcModuleManager = DCFrameWorkUtil.getDCModuleManager();

		final InternalFrame internalFrame = dcModuleManager.getWindowManager().getWindow(
				dcModuleManager.getWindowManager().getActiveWindowId());

		return DCOperationShowMgr.showErrorDialog(internalFrame, strErrMsg, strHelpID);
	}
}
