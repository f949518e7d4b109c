// Stand-in for outside code that no registry serves: the whole-number model of a Spinner,
// bounded by a minimum and a maximum (the bounds that the spinner's editing keeps to).
package com.beldatra.iview.templates.spinbox;

import javax.swing.SpinnerNumberModel;

public class NumericSpinnerModel extends SpinnerNumberModel
{
    private static final long serialVersionUID = 1L;

    public NumericSpinnerModel(int value, int minimum, int maximum, int stepSize)
    {
        super(value, minimum, maximum, stepSize);
    }
}
