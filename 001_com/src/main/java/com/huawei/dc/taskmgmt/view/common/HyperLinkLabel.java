package com.huawei.dc.taskmgmt.view.common;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A label that works as a link to one operation of a task: it shows the operation's name and
 * status icon in link colour with a hand cursor, and a click on it sends an ActionEvent, whose
 * command is the operation id, to its action listeners.
 */
public class HyperLinkLabel extends JLabel
{
    private static final long serialVersionUID = 1L;

    private static final Color LINK_COLOR = new Color(0, 0, 153);

    private int m_iOperationID = -1;

    /** The state of the operation, as the operation list reports it. */
    private int m_iOperationStatus = -1;

    public HyperLinkLabel()
    {
        setForeground(LINK_COLOR);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (isEnabled())
                {
                    fireActionPerformed();
                }
            }
        });
    }

    public void setOperationID(int iOperationID)
    {
        m_iOperationID = iOperationID;
    }

    public void setOperationStatus(int iOperationStatus)
    {
        m_iOperationStatus = iOperationStatus;
    }

    public void addActionListener(ActionListener oListener)
    {
        listenerList.add(ActionListener.class, oListener);
    }

    private void fireActionPerformed()
    {
        ActionEvent oEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(m_iOperationID));
        for (ActionListener oListener : listenerList.getListeners(ActionListener.class))
        {
            oListener.actionPerformed(oEvent);
        }
    }
}
