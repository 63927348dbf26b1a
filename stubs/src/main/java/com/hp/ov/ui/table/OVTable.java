/* Replacement of the table component's OVTable: a JTable that shows its model through an
 * OVTableGroupModel, so that its rows can be sorted and grouped from the header menu, searched with
 * a find dialog and printed as a Book. */
package com.hp.ov.ui.table;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table whose rows can be sorted, grouped, searched and printed. Its model is always an
 * OVTableGroupModel wrapping the model set.
 */
public class OVTable
    extends JTable
{
    static
    {
        insureRegistration();
    }

    /** The columns the rows are grouped by, as model indexes, outermost first. */
    public static class Groupable
        extends ArrayList<Integer>
    {
        public void addByModelIndex(int column)
        {
            if (! contains(column))
                add(column);
        }
    }

    public OVTable()
    {
        // A click on a group's header row opens or closes the group.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                int row = rowAtPoint(e.getPoint());
                if (row >= 0 && e.getClickCount() == 1 && SwingUtilities.isLeftMouseButton(e)
                    && getGroupModel().getGroup(row) != null)
                    getGroupModel().toggle(row);
            }
        });
    }

    /** Puts the texts the tables show into the UI defaults, unless they are there already. */
    public static void insureRegistration()
    {
        if (UIManager.get("OVTable.sortAscending") != null)
            return;
        String[] texts = {
            "OVTable.sortAscending", "Sort Ascending",
            "OVTable.sortDescending", "Sort Descending",
            "OVTable.groupBy", "Group by This Column",
            "OVTable.ungroup", "Ungroup",
            "OVTable.findTitle", "Find in Table",
            "OVTable.find", "Find",
            "OVTable.found", "{0} row(s) found.",
            "OVTable.notFound", "No row contains \"{0}\"." };
        for (int i = 0; i < texts.length; i += 2)
            UIManager.put(texts[i], texts[i + 1]);
    }

    /** Shows the model through an OVTableGroupModel, in the current order. */
    public void setModel(TableModel model)
    {
        super.setModel(model instanceof OVTableGroupModel ? model : new OVTableGroupModel(model));
        if (groupable != null) // null while JTable's constructor sets its first model
            fireOrderChanged();
    }

    /** Gives each new column an OVTableDefaultRenderer unless it has a renderer. */
    public void addColumn(TableColumn column)
    {
        if (column.getCellRenderer() == null)
            column.setCellRenderer(new OVTableDefaultRenderer());
        super.addColumn(column);
    }

    /** Shows the menu when the header is clicked with the popup button. */
    public void setHeaderMenu(OVTableDefaultHeaderMenu menu)
    {
        getTableHeader().setComponentPopupMenu(menu);
    }

    /** The grouping columns; call fireOrderChanged after changing them. */
    public Groupable getGroupable() { return groupable; }

    /** Sorts by a column (model index, -1 for the model's order), within groups. */
    void sortByColumn(int column, boolean ascending)
    {
        sortColumn = column;
        this.ascending = ascending;
        fireOrderChanged();
    }

    /** Sorts and groups the rows again, and repaints. */
    public void fireOrderChanged()
    {
        getGroupModel().setOrder(groupable, sortColumn, ascending);
    }

    /** A dialog that selects the rows with a cell containing the text typed. */
    public JDialog getFindDialog()
    {
        if (findDialog == null)
        {
            findDialog = new JDialog(SwingUtilities.getWindowAncestor(this),
                UIManager.getString("OVTable.findTitle"));
            final JTextField text = new JTextField(20);
            final JLabel result = new JLabel(" ");
            JButton button = new JButton(UIManager.getString("OVTable.find"));
            ActionListener find = e -> {
                int found = find(text.getText());
                result.setText(MessageFormat.format(UIManager.getString(
                    found == 0 ? "OVTable.notFound" : "OVTable.found"),
                    found == 0 ? text.getText() : found));
            };
            text.addActionListener(find);
            button.addActionListener(find);
            JPanel panel = new JPanel();
            panel.add(text);
            panel.add(button);
            findDialog.add(panel, BorderLayout.CENTER);
            findDialog.add(result, BorderLayout.SOUTH);
            findDialog.pack();
            findDialog.setLocationRelativeTo(this);
        }
        return findDialog;
    }

    /** Selects the rows with a cell whose text contains text in any case, opening their groups. */
    int find(String text)
    {
        OVTableGroupModel model = getGroupModel();
        TableModel data = model.getModel();
        List<Integer> found = new ArrayList<Integer>();
        text = text.toLowerCase();
        for (int row = 0; row < data.getRowCount(); row++)
            for (int column = 0; column < data.getColumnCount(); column++)
            {
                Object value = data.getValueAt(row, column);
                if (value != null && value.toString().toLowerCase().contains(text))
                {
                    found.add(row);
                    break;
                }
            }
        model.reveal(found);
        getSelectionModel().setValueIsAdjusting(true);
        for (int row : found)
            addRowSelectionInterval(model.getViewRow(row), model.getViewRow(row));
        getSelectionModel().setValueIsAdjusting(false);
        if (! found.isEmpty())
            scrollRectToVisible(getCellRect(model.getViewRow(found.get(0)), 0, true));
        return found.size();
    }

    /** A book printing the table, with the header on every page, scaled to the page width. */
    public Book makeBook(PageFormat pageFormat)
    {
        final JTableHeader header = getTableHeader();
        if (getWidth() == 0) // not laid out on the screen
            setSize(getPreferredSize());
        header.setSize(getWidth(), header.getPreferredSize().height);
        final double scale = Math.min(1, pageFormat.getImageableWidth() / getWidth());
        final int rowsPerPage = Math.max(1,
            (int) ((pageFormat.getImageableHeight() / scale - header.getHeight()) / getRowHeight()));
        Printable printable = (graphics, format, page) -> {
            Graphics2D g = (Graphics2D) graphics;
            g.translate(format.getImageableX(), format.getImageableY());
            g.scale(scale, scale);
            header.print(g);
            int top = page * rowsPerPage * getRowHeight();
            g.translate(0, header.getHeight() - top);
            g.clipRect(0, top, getWidth(), rowsPerPage * getRowHeight());
            print(g);
            return Printable.PAGE_EXISTS;
        };
        Book book = new Book();
        book.append(printable, pageFormat, Math.max(1, (getRowCount() + rowsPerPage - 1) / rowsPerPage));
        return book;
    }

    private OVTableGroupModel getGroupModel() { return (OVTableGroupModel) getModel(); }

    private final Groupable groupable = new Groupable();
    private int sortColumn = -1;
    private boolean ascending = true;
    private JDialog findDialog;
}
