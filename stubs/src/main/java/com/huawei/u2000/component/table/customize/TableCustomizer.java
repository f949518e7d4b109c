// Stand-in for the other host's table customizer (outside code that no registry serves).
// Lets the user hide and show a table's columns from a popup menu on its header. The columns
// that are hidden (by model index) are kept in the settings file, a properties XML file at the
// given path, read when the customizer is made and written after each change.
package com.huawei.u2000.component.table.customize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableCustomizer
{
    private static final String HIDDEN_KEY = "hidden";

    private final JTable table;

    private final File settingsFile;

    /** Every column the customizer knows, in the order they first stood. */
    private final List<TableColumn> columns = new ArrayList<TableColumn>();

    private final List<TableColumn> hidden = new ArrayList<TableColumn>();

    private final List<TableColumn> notAllowed = new ArrayList<TableColumn>();

    private final List<TableColumn> notInMenu = new ArrayList<TableColumn>();

    public TableCustomizer(JTable table, String settingsFile)
    {
        this.table = table;
        this.settingsFile = null == settingsFile ? null : new File(settingsFile);
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++)
        {
            columns.add(model.getColumn(i));
        }
        load();
        JTableHeader header = table.getTableHeader();
        if (null != header)
        {
            header.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    popup(e);
                }

                public void mouseReleased(MouseEvent e)
                {
                    popup(e);
                }
            });
        }
    }

    /**
     * These columns always show and cannot be hidden.
     */
    public void setNotAllowCustomizedColumns(List<TableColumn> columnList)
    {
        notAllowed.clear();
        notAllowed.addAll(columnList);
        for (TableColumn column : columnList)
        {
            if (hidden.contains(column))
            {
                setColumnShown(column, true);
            }
        }
    }

    /**
     * This column is left out of the popup menu.
     */
    public void setColumnNotVisibleInMenuAndSettingDlg(TableColumn column)
    {
        setColumnNotVisibleInMenuAndSettingDlg(Collections.singletonList(column));
    }

    public void setColumnNotVisibleInMenuAndSettingDlg(List<TableColumn> columnList)
    {
        notInMenu.addAll(columnList);
    }

    private void popup(MouseEvent e)
    {
        if (!e.isPopupTrigger())
        {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (final TableColumn column : columns)
        {
            if (notInMenu.contains(column))
            {
                continue;
            }
            Object name = column.getHeaderValue();
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(null == name ? "" : name.toString(),
                    !hidden.contains(column));
            item.setEnabled(!notAllowed.contains(column));
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    setColumnShown(column, item.isSelected());
                    save();
                }
            });
            menu.add(item);
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    private void setColumnShown(TableColumn column, boolean shown)
    {
        TableColumnModel model = table.getColumnModel();
        if (!shown)
        {
            if (!hidden.contains(column) && !notAllowed.contains(column))
            {
                model.removeColumn(column);
                hidden.add(column);
            }
            return;
        }
        if (!hidden.remove(column))
        {
            return;
        }
        // Back in its first place among the columns that show.
        int target = 0;
        for (TableColumn c : columns)
        {
            if (c == column)
            {
                break;
            }
            if (!hidden.contains(c))
            {
                target++;
            }
        }
        model.addColumn(column);
        model.moveColumn(model.getColumnCount() - 1, Math.min(target, model.getColumnCount() - 1));
    }

    private void load()
    {
        if (null == settingsFile || !settingsFile.isFile())
        {
            return;
        }
        Properties settings = new Properties();
        InputStream in = null;
        try
        {
            in = new FileInputStream(settingsFile);
            settings.loadFromXML(in);
        }
        catch (IOException e)
        {
            return;
        }
        finally
        {
            close(in);
        }
        String value = settings.getProperty(HIDDEN_KEY, "");
        for (String index : value.split(","))
        {
            if (index.trim().length() == 0)
            {
                continue;
            }
            try
            {
                int modelIndex = Integer.parseInt(index.trim());
                for (TableColumn column : columns)
                {
                    if (column.getModelIndex() == modelIndex)
                    {
                        setColumnShown(column, false);
                    }
                }
            }
            catch (NumberFormatException e)
            {
                // an entry that names no column is skipped
            }
        }
    }

    private void save()
    {
        if (null == settingsFile)
        {
            return;
        }
        StringBuilder value = new StringBuilder();
        for (TableColumn column : hidden)
        {
            if (value.length() > 0)
            {
                value.append(',');
            }
            value.append(column.getModelIndex());
        }
        Properties settings = new Properties();
        settings.setProperty(HIDDEN_KEY, value.toString());
        File dir = settingsFile.getAbsoluteFile().getParentFile();
        if (null != dir && !dir.isDirectory() && !dir.mkdirs())
        {
            return;
        }
        OutputStream out = null;
        try
        {
            out = new FileOutputStream(settingsFile);
            settings.storeToXML(out, "hidden table columns");
        }
        catch (IOException e)
        {
            // the change holds for this session only
        }
        finally
        {
            close(out);
        }
    }

    private static void close(java.io.Closeable c)
    {
        if (null != c)
        {
            try
            {
                c.close();
            }
            catch (IOException e)
            {
                // nothing more to do
            }
        }
    }
}
