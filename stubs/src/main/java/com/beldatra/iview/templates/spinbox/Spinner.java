// Stand-in for outside code that no registry serves: a spinner for whole numbers. Its text
// shows the number without grouping, takes a typed value as soon as it is a number within
// the model's bounds and falls back to the last valid value when focus leaves with anything
// else. Subclasses hear every value change through stateChanged.
package com.beldatra.iview.templates.spinbox;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatter;

public class Spinner extends JSpinner implements ChangeListener
{
    private static final long serialVersionUID = 1L;

    public Spinner(NumericSpinnerModel model)
    {
        super(model);
        addChangeListener(this);
    }

    @Override
    protected JComponent createEditor(SpinnerModel model)
    {
        JSpinner.NumberEditor editor = new JSpinner.NumberEditor(this, "#");
        JFormattedTextField field = editor.getTextField();
        if (field.getFormatter() instanceof DefaultFormatter)
        {
            ((DefaultFormatter) field.getFormatter()).setCommitsOnValidEdit(true);
        }
        field.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        return editor;
    }

    /**
     * Called after each change of the value. The editor already follows the model, so there
     * is nothing more to do here; subclasses that override this call super.
     */
    public void stateChanged(ChangeEvent event)
    {
    }
}
