package com.huawei.dc.toolkit.client.base.util.operresult;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;

import java.awt.Component;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The tookit for showing operation results. 
 * The dialogs are always shown over the main frame.
 */

public class TKOperationShowMgr
{
    // Common resource.
    private static TKRes res = TKRes.instance();

    // Specific resource file
    static String resourceFile = "operres.ini";

    /**
     * operation result dialog map, orgnized in 'key-dialog insstance' pair
     * 
     */
    private static Hashtable dialogs = new Hashtable();

    /**
     * Show the operation result dialog.
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param info
     *            The message's main information. If 'NULL' is passed, the default message is used.
     * @param data
     *            The TKOperResultVector Vector object containing 'TKOperResultStruct's. If 'NULL'
     *            is passed, then no detail information provided.
     * @param isModal
     *            Whether the dialog is modal or not.
     */
    public synchronized static void showOperationDlg(Component parentComponent,
            String info, TKOperResultVector data, boolean isModal)
    {
        // parentComponent is passed on but not used further down; every dialog is owned by the
        // main frame.
        final Component parentCmp = parentComponent;
        final boolean isM = isModal;

        final String tmpInfoStr;
        // A null message is replaced by the OPER_OVER text before the dialog is built.
        if (info == null)
        {
            tmpInfoStr = TKResourceManager.getString(resourceFile, "OPER_OVER");
        }
        else
        {
            tmpInfoStr = info;
        }

        // Change the operation iInformation from 'TKOperResultVector' to
        // 'Vector' to
        // create custom table model.
        final Vector tmpData = operResultVectorToCommonVector(data);

        // Show the operation result dialog.
        try
        {
            // Create the Dialog.
            createOperResultDlg(parentCmp, tmpInfoStr, tmpData, isM);
        }
        catch (Exception ex)
        {
            // Do nothing.
            ex.toString();
        }
    }

    /**
     * Show the mutex operation result dialog, which is not modal.
     * 
     * @param parentComponent
     *            parent Component
     * @param info
     *            String
     * @param data
     *            TKOperResultStruct[]
     * @param dlgMark
     *            Object can sign the dialog instance
     */
    public synchronized static void showMutexOperationDlg(
            Component parentComponent, String info, TKOperResultStruct[] data,
            String dlgMark)
    {
        // Delegates with isModal set to false.
        showMutexOperationDlg(parentComponent, info, data, false, dlgMark);
    }

    /**
     * Show the mutex operation result dialog. Only one dialog per mark is created; later
     * data is added to it.
     * 
     * @param parentComponent
     *            parent component
     * @param info
     *            info
     * @param data
     *            data
     * @param dlgMark
     *            the dialog insance's mark
     */
    public synchronized static void showMutexOperationDlg(
            Component parentComponent, String info, TKOperResultVector data,
            boolean isModal, String dlgMark)
    {
        // parentComponent is not used either; the main frame is always the owner.
        final Component parentCmp = parentComponent;
        final boolean isM = isModal;

        final String tmpInfoStr;

        if (info == null)
        {
            tmpInfoStr = TKResourceManager.getString(resourceFile, "OPER_OVER");
        }
        else
        {
            tmpInfoStr = info;
        }

        final Vector tmpData = operResultVectorToCommonVector(data);

        try
        {
            // Exceptions thrown while creating or showing the dialog end here, and the caller is
            // not told.
            createMutexOperResultDlg(parentCmp,
                                     tmpInfoStr,
                                     tmpData,
                                     isM,
                                     dlgMark);
        }
        catch (Exception ex)
        {
            // Do nothing.
            ex.toString();
        }
    }

    /**
     * show Mutex Operation Dialog, can not open two or more
     * 
     * @param parentComponent
     *            the parent component
     * @param info
     *            INFORMATION
     * @param data
     *            data
     * @param dlgMark
     *            the mark sign dialog
     */
    public synchronized static void showMutexOperationDlg(
            Component parentComponent, String info,
            TKOperResultVector data, String dlgMark)
    {
        // Delegates with isModal set to false.
        showMutexOperationDlg(parentComponent, info, data, false, dlgMark);
    }

    /**
     * Show the operation result dialog.
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param info
     *            The message's main information. If 'NULL' is passed, the default information's used.
     * @param data
     *            The TKOperResultStruct array containing detail information. If 'NULL' is passed,
     *            then no detail information provided.
     */
    public synchronized static void showOperationDlg(
            Component parentComponent, String info,
            TKOperResultStruct[] data, boolean isModal)
    {
        TKOperResultVector operData = null;

        if (data == null)
        {
            showOperationDlg(parentComponent, info, operData, isModal);
        }
        else
        {
            operData = new TKOperResultVector();
            operData.addAll(Arrays.asList(data));
            showOperationDlg(parentComponent, info, operData, isModal);
        }
    }

    /**
     * Show the mutex operation result dialog.
     * 
     * @param parentComponent
     *            the parent component
     * @param info
     *            String
     * @param data
     *            TKOperResultStruct[]
     * @param isModal
     *            boolean
     * @param dlgMark
     *            the dialog mark with sign the instance
     */
    public synchronized static void showMutexOperationDlg(
            Component parentComponent, String info,
            TKOperResultStruct[] data, boolean isModal, String dlgMark)
    {

        TKOperResultVector operData = null;

        if (data == null)
        {
            showMutexOperationDlg(parentComponent,
                                  info,
                                  operData,
                                  isModal,
                                  dlgMark);
        }
        else
        {
            operData = new TKOperResultVector();
            operData.addAll(Arrays.asList(data));
            showMutexOperationDlg(parentComponent,
                                  info,
                                  operData,
                                  isModal,
                                  dlgMark);
        }

    }

    /**
     * Show the operation result dialog.
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param info
     *            The message's main information. If 'NULL' is passed, the default information's used.
     * @param data
     *            The TKOperResultVector Vector object containing detail information. If 'NULL' is
     *            passed, then no detail information provided.
     */
    public synchronized static void showOperationDlg(
            Component parentComponent, String info, TKOperResultVector data)
    {
        // Show the operation result dialog.
        showOperationDlg(parentComponent, info, data, false);
    }

    /**
     * Show the operation result dialog.
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param info
     *            The message's main information. If 'NULL' is passed, the default information's used.
     * @param data
     *            The TKOperResultStruct array containing detail information. If 'NULL' is passed,
     *            then no detail information provided.
     */
    public synchronized static void showOperationDlg(
            Component parentComponent, String info,
            TKOperResultStruct[] data)
    {
        // Show the operation result dialog.
        showOperationDlg(parentComponent, info, data, false);
    }

    /**
     * Show the operation result dialog.
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param info
     *            The message's information. If 'NULL' is passed, the default message is used.
     * @param isModal
     *            Whether the dialog is modal or not.
     */
    public synchronized static void showOperationDlg(
            Component parentComponent, String info, boolean isModal)
    {
        // Show the operation result dialog.
        showOperationDlg(parentComponent, info, (TKOperResultVector) null, isModal);
    }

    /**
     * Show the simple dialog
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param info
     *            The message's information.
     * @param isModal
     *            Whether the dialog is modal or not.
     */
    public static void showPromptDialog(Component parentComponent,
            final String info, boolean isModal)
    {

        // invokeAndWait must not be called on the event dispatch thread, so on that thread the
        // message box is shown directly.
        if (SwingUtilities.isEventDispatchThread())
        {
            TKOptionPane.showMessageDialog(TKResourceManager
                    .getMainFrame(), info, TKOptionPane.HINT_TXT_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            try
            {
                // The caller waits until the message dialog has been closed. parentComponent and
                // isModal are not used; the main frame is always the owner.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run()
                    {
                        TKOptionPane.showMessageDialog(TKResourceManager
                                .getMainFrame(), info,
                                TKOptionPane.HINT_TXT_TITLE,
                                JOptionPane.INFORMATION_MESSAGE);
                    }
                });
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);

            }
        }

    }

    /**
     * Show the simple dialog
     * 
     * @param parentComponent
     *            The parent component of this dialog (not used, the main frame is the parent).
     * @param message
     *            The message's information.
     * @param title
     *            the dialog's title
     * @param messageType
     *            int
     */
    public static void showMessageDialog(Component parentComponent,
            final Object message, final String title, final int messageType)
    {

        // Same thread handling as showPromptDialog. parentComponent is ignored in favour of the
        // main frame.
        if (SwingUtilities.isEventDispatchThread())
        {
            TKOptionPane.showMessageDialog(TKResourceManager
                    .getMainFrame(), message, title, messageType);
        }
        else
        {
            try
            {
                // Blocks the calling thread until the message dialog is dismissed.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run()
                    {
                        TKOptionPane.showMessageDialog(TKResourceManager
                                .getMainFrame(), message, title, messageType);
                    }
                });
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);

            }
        }
    }

    /**
     * operResultVectorToCommonVector
     * 
     * @param data
     *            TKOperResultVector
     * @return Vector
     */
    public static Vector operResultVectorToCommonVector(TKOperResultVector data)
    {
        // Never returns null. A null input gives an empty vector, and so a dialog with no details.
        Vector vc = new Vector();

        if (data != null)
        {
            for (int i = 0; i < data.size(); i++)
            {
                // Each element must be a TKOperResultStruct.
                TKOperResultStruct objStruct = (TKOperResultStruct) data
                        .elementAt(i);
                // Column order must match the dialog columns: object, result, reason. Null fields
                // become empty strings so every cell has text for rendering and row height
                // measurement.
                Vector rowData = new Vector();

                if (objStruct.operObj != null)
                {
                    rowData.addElement(objStruct.operObj);
                }
                else
                {
                    rowData.addElement("");
                }

                if (objStruct.operResult != null)
                {
                    rowData.addElement(objStruct.operResult);
                }
                else
                {
                    rowData.addElement("");
                }

                if (objStruct.operReason != null)
                {
                    rowData.addElement(objStruct.operReason);
                }
                else
                {
                    rowData.addElement("");
                }

                vc.addElement(rowData);
            }
        }

        return vc;
    }

    /**
     * The static tool method that create an operation result dialog.
     * 
     * @param parentComponent
     *            The parent component.
     * @param info
     *            The information message.
     * @param data
     *            The data of operations.
     */
    private static void createOperResultDlg(Component parentComponent,
            String info, Vector data, boolean isModal)
    {
        // Rows are appended to the open dialog only when its text equals the "Error_Report"
        // resource string. Any other result opens a new dialog. instance is null once that dialog
        // is disposed.
        if (TKOperationShowDlg.instance != null
                && TKOperationShowDlg.instance.infoStr
                        .equals(res.getString("Error_Report")))
        {
            // Rows go into the existing model; the title, text and modality of that dialog stay as
            // they were.
            TKOperationShowDlg.instance.addTableData(data);
        }
        else
        {
            // Get the dialog's parent frame.
            JFrame f = TKResourceManager.getMainFrame();
            // The title is read from this class's resource file.
            String titleStr = TKResourceManager.getString(resourceFile,
                    "OPER_RES");
            // Create the operation result Dialog.
            final TKOperationShowDlg dialog = new TKOperationShowDlg(f,
                    titleStr, info, data, isModal);

            // Center the Dialog.
            TKScreenToolKit.centerLocateToScreen(dialog);

            // Show the Dialog.
            try
            {
                if (SwingUtilities.isEventDispatchThread())
                {
                    dialog.dlgShow();
                }
                else
                {
                    // Off the event dispatch thread the dialog is shown later and the caller
                    // returns at once. On that thread a modal dialog blocks here until it is
                    // closed.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            dialog.dlgShow();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * a lock guarding access to the dialog map
     * 
     */
    private static Object lock = new Object();

    /**
     * the static dialog
     * 
     */
    private static TKOperationShowDlg dialog;

    /**
     * Create the dialog for the mark, or add the data to the existing one.
     * 
     * @param parentComponent
     *            the component which got the dialog object
     * @param info
     *            the messgae for the dialog
     * @param data
     *            data
     * @param isModal
     *            boolean
     * @param dlgMark
     *            the mark for the instance
     */
    private static void createMutexOperResultDlg(Component parentComponent,
            String info, Vector data, boolean isModal, String dlgMark)
    {
        Object obj;

        // The lock covers only the map access. The check-then-create sequence stays single because
        // every caller is a synchronized static method of this class.
        synchronized (lock)
        {
            // dlgMark must not be null; Hashtable throws NullPointerException for a null key.
            obj = dialogs.get(dlgMark);
        }

        // Entries are only ever added to the map, so a closed dialog stays registered and is shown
        // again for its mark.
        if (obj != null)
        {
            // The runnable below shows the dialog found for this mark.
            dialog = (TKOperationShowDlg) obj;
            final TKOperationShowDlg markDlg = dialog;

            if (data.size() > 0)
            {
                // New data opens the details even if the user had collapsed them.
                dialog.detailBtn_actionPerformed(null);
            }

            dialog.addTableData(data);

            try
            {
                if (SwingUtilities.isEventDispatchThread())
                {
                    dialog.dlgShow();
                }
                else
                {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            markDlg.dlgShow();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace(System.out);
            }
        }
        else
        {
            // Get the dialog's parent frame.
            JFrame f = TKResourceManager.getMainFrame();
            // The title comes from the common resources, while the plain result dialog reads
            // OPER_RES from resourceFile.
            String titleStr = res.getString("OperReport");
            // Create the operation result Dialog.
            final TKOperationShowDlg dialog = new TKOperationShowDlg(f,
                    titleStr, info, data, isModal);

            synchronized (lock)
            {
                // Registered before showing, so a call with the same mark made while this dialog
                // is open reuses it.
                dialogs.put(dlgMark, dialog);
            }
            // Center the Dialog.
            TKScreenToolKit.centerLocateToScreen(dialog);

            // Show the Dialog.
            try
            {
                if (SwingUtilities.isEventDispatchThread())
                {
                    dialog.dlgShow();
                }
                else
                {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            dialog.dlgShow();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace(System.out);
            }

        }
    }
}
