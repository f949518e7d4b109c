// Part of the stand-in for outside code (the imap12 date chooser): a month calendar in a
// popup, whose day buttons set the chooser's day.
package com.beldatra.imap12.util.dateChooser;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

class CalendarPopup extends JPopupMenu
{
    private static final long serialVersionUID = 1L;

    private static final int DAYS_IN_WEEK = 7;

    private static final int WEEK_ROWS = 6;

    private final InmDateChooser chooser;

    /** The first day of the month shown. */
    private final Calendar month;

    private final JLabel title = new JLabel("", SwingConstants.CENTER);

    private final JPanel days = new JPanel(new GridLayout(WEEK_ROWS + 1, DAYS_IN_WEEK));

    private final int selectedDay;

    private final int selectedMonth;

    private final int selectedYear;

    CalendarPopup(InmDateChooser chooser, Calendar shown)
    {
        this.chooser = chooser;
        selectedDay = shown.get(Calendar.DAY_OF_MONTH);
        selectedMonth = shown.get(Calendar.MONTH);
        selectedYear = shown.get(Calendar.YEAR);
        month = (Calendar) shown.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);

        JButton previous = navigationButton("<", -1);
        JButton next = navigationButton(">", 1);
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(title, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout());
        content.add(header, BorderLayout.NORTH);
        content.add(days, BorderLayout.CENTER);
        add(content);
        fill();
    }

    private JButton navigationButton(String text, final int step)
    {
        JButton button = new JButton(text);
        button.setMargin(new Insets(0, 4, 0, 4));
        button.setFocusable(false);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                month.add(Calendar.MONTH, step);
                fill();
            }
        });
        return button;
    }

    private void fill()
    {
        title.setText(month.get(Calendar.YEAR) + " - " + (month.get(Calendar.MONTH) + 1));
        days.removeAll();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int firstDayOfWeek = month.getFirstDayOfWeek();
        for (int i = 0; i < DAYS_IN_WEEK; i++)
        {
            int weekday = (firstDayOfWeek - 1 + i) % DAYS_IN_WEEK + 1;
            days.add(new JLabel(weekdays[weekday], SwingConstants.CENTER));
        }
        int lead = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        final int year = month.get(Calendar.YEAR);
        final int monthIndex = month.get(Calendar.MONTH);
        for (int cell = 0; cell < WEEK_ROWS * DAYS_IN_WEEK; cell++)
        {
            final int day = cell - lead + 1;
            if (day < 1 || day > length)
            {
                days.add(new JLabel());
                continue;
            }
            JButton button = new JButton(Integer.toString(day));
            button.setMargin(new Insets(0, 0, 0, 0));
            button.setFocusable(false);
            if (day == selectedDay && monthIndex == selectedMonth && year == selectedYear)
            {
                // The day shown now stands out.
                button.setFont(button.getFont().deriveFont(Font.BOLD));
            }
            button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setVisible(false);
                    chooser.pickDay(year, monthIndex, day);
                }
            });
            days.add(button);
        }
        days.revalidate();
        days.repaint();
        pack();
    }
}
