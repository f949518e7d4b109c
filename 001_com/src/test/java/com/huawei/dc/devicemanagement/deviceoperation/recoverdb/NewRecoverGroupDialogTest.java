/*
 * Opens the new recover group dialog on one device with an empty group list, ticks the devices
 * node, and presses OK twice. Each time it closes the error box and checks that no group was
 * added. waitFor polls all showing windows for a component of a given type, and find walks a
 * component tree depth-first for the first showing instance.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.taskmgmt.model.Resource;

public class NewRecoverGroupDialogTest
{
    /** A group of every device is refused, and leaves no group behind, however often OK is pressed. */
    @Test
    public void refusedGroupOfEveryDeviceIsNotAdded() throws Exception
    {
        // The device list listens on the server connection, which is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        Resource oDevice = new Resource();
        oDevice.setDeviceName("ne-a");
        oDevice.setDeviceIP("192.0.2.1");
        Vector<Object> oGroups = new Vector<Object>();
        Vector<Object> oDevices = new Vector<Object>();
        oDevices.add(new TreeTableNode(
            new RecoverDBRowData(1, oDevice, RecoverDBRowData.DEVICE_NODE_TYPE, "", null, null)));
        final Vector<Object> oData = new Vector<Object>();
        oData.add(oGroups);
        oData.add(oDevices);
        // invokeLater returns at once, and waitFor then polls until the dialog is showing.
        SwingUtilities.invokeLater(() -> new NewRecoverGroupDialog(oData));
        final NewRecoverGroupDialog oDialog = waitFor(NewRecoverGroupDialog.class);
        // The user ticks the devices node, which selects every device.
        SwingUtilities.invokeAndWait(() -> {
            oDialog.getTreeTable().setRowSelectionInterval(0, 0);
            // A synthetic click at x 25, y 5 with click count 1 goes to the tree table's pressed
            // handler on the event thread.
            oDialog.tree_MousePressed(new MouseEvent(oDialog.getTreeTable(), MouseEvent.MOUSE_CLICKED,
                0, 0, 25, 5, 1, false));
        });
        for (int i = 0; i < 2; i++)
        {
            // OK is queued rather than waited on, so the test thread stays free to find and close
            // the error box that OK raises.
            SwingUtilities.invokeLater(oDialog::okButtonActionPerfromed);
            // The error, closed with its button.
            final JOptionPane oError = waitFor(JOptionPane.class);
            SwingUtilities.invokeAndWait(((JButton) find(oError, JButton.class))::doClick);
            // An empty invokeAndWait lets the events queued by the button click finish before the
            // group count is checked.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(0, oGroups.size());
        }
        SwingUtilities.invokeAndWait(oDialog::dispose);
    }

    /** The first showing component of that type, in any window. */
    private static <T> T waitFor(Class<T> oType) throws InterruptedException
    {
        // The loop runs up to 200 rounds 50 ms apart, about ten seconds, before the test fails.
        for (int i = 0; i < 200; i++)
        {
            for (Window oWindow : Window.getWindows())
            {
                Component oFound = oWindow.isShowing() ? find(oWindow, oType) : null;
                if (null != oFound)
                {
                    return oType.cast(oFound);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + oType.getSimpleName());
    }

    private static Component find(Component oComponent, Class<?> oType)
    {
        // A component matches only if it is also showing; otherwise its children are searched in
        // order and the first match wins.
        if (oType.isInstance(oComponent) && oComponent.isShowing())
        {
            return oComponent;
        }
        if (oComponent instanceof Container)
        {
            for (Component oChild : ((Container) oComponent).getComponents())
            {
                Component oFound = find(oChild, oType);
                if (null != oFound)
                {
                    return oFound;
                }
            }
        }
        return null;
    }
}
