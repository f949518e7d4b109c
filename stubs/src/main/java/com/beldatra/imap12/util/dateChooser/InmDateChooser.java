// Stand-in for outside code that no registry serves: a date and time chooser. A text field
// holds the date and time in the fixed layout of an InmDateDocument; a button beside it (for
// layouts with a date) opens a month calendar to pick the day. A typed value is taken when
// the field is left or Enter is pressed: a whole valid value becomes the chooser's value, a
// blank field means no value, anything else is refused and the last value is shown again.
package com.beldatra.imap12.util.dateChooser;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;

public class InmDateChooser extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final InmDateDocument document;

    private final JTextField textField;

    private final JButton button;

    /** The last value taken; null when the chooser holds no value. */
    private Calendar value;

    /**
     * @param type the layout of the date and time (see InmDateDocument)
     */
    public InmDateChooser(byte type)
    {
        super(new BorderLayout());
        document = new InmDateDocument(type);
        textField = new JTextField(document, null, document.getBlankText().length() + 1);
        document.setCaretTarget(new InmDateDocument.CaretTarget()
        {
            public void moveCaret(int position)
            {
                textField.setCaretPosition(position);
            }
        });
        textField.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                takeText();
            }
        });
        textField.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent e)
            {
                takeText();
            }
        });
        button = new JButton("...");
        button.setMargin(new Insets(0, 2, 0, 2));
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Calendar shown = (null != value) ? value : Calendar.getInstance();
                new CalendarPopup(InmDateChooser.this, shown).show(button, 0, button.getHeight());
            }
        });
        add(textField, BorderLayout.CENTER);
        if (document.hasField(InmDateDocument.DAY))
        {
            add(button, BorderLayout.EAST);
        }
        setCalendar(Calendar.getInstance());
    }

    /**
     * @return true when the chooser shows the 12-hour clock
     */
    public boolean is12_HourLock()
    {
        return document.hasField(InmDateDocument.HOUR12);
    }

    public JTextField getTextField()
    {
        return textField;
    }

    /**
     * @return the button that opens the month calendar
     */
    public JButton getButton()
    {
        return button;
    }

    public String getText()
    {
        return textField.getText();
    }

    public void addDocumentListener(DocumentListener listener)
    {
        document.addDocumentListener(listener);
    }

    /**
     * Listeners hear each change of the chooser's value.
     */
    public void addChangeListener(ChangeListener listener)
    {
        listenerList.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        listenerList.remove(ChangeListener.class, listener);
    }

    private void fireStateChanged()
    {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listenerList.getListeners(ChangeListener.class))
        {
            listener.stateChanged(event);
        }
    }

    /**
     * @return the value in the text, or when the text is not a whole valid value the last
     *         value taken; null when the text is blank
     */
    public Calendar getCalendar()
    {
        return getCalendar(false);
    }

    /**
     * @param strict true to get null, rather than the last value taken, when the text is
     *            not a whole valid value
     * @return the value in the text; null when the text is blank
     */
    public Calendar getCalendar(boolean strict)
    {
        String text = textField.getText();
        if (document.isBlank(text))
        {
            return null;
        }
        Calendar cal = document.parse(text, base());
        if (null != cal)
        {
            return cal;
        }
        return (strict || null == value) ? null : (Calendar) value.clone();
    }

    /**
     * Shows the calendar's date and time; null blanks the fields.
     */
    public void setCalendar(Calendar cal)
    {
        value = (null == cal) ? null : document.parse(document.format(cal), cal);
        document.show(value);
        textField.setCaretPosition(0);
        fireStateChanged();
    }

    /**
     * @return the hour shown: 0 to 11 on the 12-hour clock, 0 to 23 otherwise
     */
    public int getHour()
    {
        Calendar cal = getCalendar();
        if (null == cal)
        {
            return 0;
        }
        return cal.get(is12_HourLock() ? Calendar.HOUR : Calendar.HOUR_OF_DAY);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setTimeTextFieldEditable(boolean editable)
    {
        textField.setEditable(editable);
    }

    /**
     * The day picked in the month calendar, with the time of the current value.
     */
    void pickDay(int year, int month, int day)
    {
        Calendar cal = base();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setCalendar(cal);
    }

    private Calendar base()
    {
        return (null != value) ? (Calendar) value.clone() : Calendar.getInstance();
    }

    private void takeText()
    {
        String text = textField.getText();
        if (document.isBlank(text))
        {
            if (null != value)
            {
                value = null;
                fireStateChanged();
            }
            return;
        }
        Calendar cal = document.parse(text, base());
        if (null == cal)
        {
            Toolkit.getDefaultToolkit().beep();
            document.show(value);
            return;
        }
        if (!cal.equals(value))
        {
            value = cal;
            fireStateChanged();
        }
    }
}
