package com.huawei.dc.common.util;

import com.huawei.dc.common.components.DCFilePathTextField;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Text field holding a single long. Each row of the range array is an inclusive [low, high] pair,
 * and a value is valid when it falls in any row. Typing is filtered by NumberDocument, and
 * out-of-range values are corrected when focus is lost.
 */
public class BoundedNumberTextField extends DCFilePathTextField implements
    FocusListener {
  /**
   * The member variable serialVersionUID for serialization
   */
  private static final long serialVersionUID = -1601980108858693158L;

  
  /**
   * 
     * @param columns The specified number of columns.
     * @param numberRange The new valid range.
     */
  public BoundedNumberTextField(int columns, long[][] numberRange) {
    super(columns);
    // The document only reads min, max and maxDigits when text is inserted, so installing it
    // before setRange is harmless.
    setDocument(new NumberDocument(this));
    setRange(numberRange);
    // Long.MAX_VALUE has 19 digits. A range that allows negatives needs one more place for the
    // minus sign. This must run after setRange because it depends on min.
    maxDigits = (min >= 0) ? 19 : 20;
    addFocusListener(this);
  }

  /**
   * Constructs a new BoundedNumberTextField with the valid range being passed
   * as an argument and the number of columns undefined.Default alarm is set to
   * true and the valid range is set to the new one which is assigned as an
   * argument.
   * 
   * @param numberRange The new valid range.
   */
  public BoundedNumberTextField(long[][] numberRange) {
    this(0, numberRange);
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  public synchronized void focusLost(FocusEvent e) {
    // After one correction the field stays locked, so further focus losses leave the text alone
    // until focus is regained.
    if (!isLocked) {
      String text = null;
      long tempNumber = 0;
      // With actualGetText set, getText returns the raw contents instead of a substituted valid
      // number.
      actualGetText = true;
      text = getText();
      actualGetText = false;

      boolean valid = false;
      // Empty text leaves valid false, so the field is rewritten with the value closest to min.
      if (text.length() == 0) {
        tempNumber = min;
      } else {
        try {
          tempNumber = Long.parseLong(text);
          valid = isNumberValid(tempNumber);
        } catch (Exception ex) {
          tempNumber = min;
        }
      }
      if (valid == false) {
        isLocked = true;
        if (bAlarm) {
          Toolkit.getDefaultToolkit().beep();
        }
        // isDirectInsert makes NumberDocument insert the corrected text without filtering it.
        isDirectInsert = true;
        setText("" + getClosestValidNumber(tempNumber));
        isDirectInsert = false;
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
   */
  public void focusGained(FocusEvent e) {
    isLocked = false;
  }

  /**
   * @return long The value of the BoundedNumberTextField.
   */
  public long getValue() {
    long value;
    String strValue = getText();
    if (strValue.length() == 0) {
      value = min;
    } else if (strValue.equals("-")) {
      value = 0;
    } else {
      value = Long.parseLong(strValue);
      value = (value < min) ? min : ((value > max) ? max : value);
    }

    return value;
  }

  /**
   * 
   * @param numRange The new valid range;
   */
  public void setRange(long[][] numRange) {
    // min and max become the overall extremes across all rows, e.g. {{1,5},{10,20}} gives min 1
    // and max 20. An empty array leaves min at Long.MAX_VALUE and max at Long.MIN_VALUE. maxDigits
    // is not recomputed here.
    this.numRange = numRange;
    min = Long.MAX_VALUE;
    max = Long.MIN_VALUE;
    for (int i = 0; i < numRange.length; i++) {
      
      if (numRange[i][0] < min) {
        min = numRange[i][0];
      }
      if (numRange[i][1] > max) {
        max = numRange[i][1];
      }
    }

  }

  /**
   * @return long The minimum value among the various ranges present in the
   * range array.
   */
  public long getMin() {
    return min;
  }

  /**
   * @return long The maximum value among the various ranges present in the
   * range array.
   */
  public long getMax() {
    return max;
  }

  /**
   * @return long[][] The range(s) associated with the BoundedNumberTextField.
   */
  public long[][] getRange() {
    return numRange;
  }

  /**
   * @param bAlarm The set to true.
   */
  public void setAlarm(boolean bAlarm) {
    this.bAlarm = bAlarm;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JTextField#getText()
   */
  public synchronized String getText() {
    
    // Unless actualGetText is set, callers see min for empty or unparseable text and the closest
    // valid number for out-of-range text. The field contents are not changed.
    String text = super.getPath();
    if (!actualGetText) {
      if (text.length() == 0) {
        text = "" + min;
      } else {
        try {
          long value = Long.parseLong(text);
          if (!isNumberValid(value)) {
            text = "" + getClosestValidNumber(value);
          }
        } catch (Exception e) {
          text = "" + min;
        }
      }
    }
    return text;
  }

  /**
   * Checks whether the number passed as an argument lies within the valid
   * range.
   * 
   * @param number The number to be checked for validity.
   * @return boolean Indicates whether the number passed as an argument lies
   * within the valid range.
   */
  protected boolean isNumberValid(long number) {
    boolean validity = false;
    for (int i = 0; i < numRange.length; i++) {
      if ((number >= numRange[i][0]) && (number <= numRange[i][1])) {
        validity = true;
        break;
      }
    }

    return validity;
  }

  /**
   * Checks whether the subset of the number passed as an argument lies within
   * the valid range.
   * 
   * @param number The number for which the subset is to be compared with
   * valid range.
   * @return boolean Indicates whether the number passed as an argument lies
   * within the valid range.
   */
  protected boolean isNumberPartlyValid(long number) {
    // True when the number matches a leading part of some bound, found by dividing the bounds by
    // 1, 10, 100 and so on. For the range [100,250] and the number 2, div 100 gives [1,2], which
    // is a match. The loop ends once max / div reaches 0.
    boolean validity = false;
    int div = 1;
    while ((!validity) && (max / div > 0)) {
      for (int i = 0; i < numRange.length; i++) {
        
        if ((number >= numRange[i][0] / div)
            && (number <= numRange[i][1] / div)) {
          validity = true;
          break;
        }
      }
      div *= 10;
    }

    return validity;
  }

  /**
   * Rounds off the number passed as an argument to a valid number in range.
   * 
   * @param number The number to be rounded off.
   * @return long The valid value with which the number passed as an argument
   * has been rounded off.
   */
  protected long getClosestValidNumber(long number) {
    // Only range bounds are candidates. For {{1,5},{10,20}} and the number 7, the start gap to min
    // is 6. Bound 5 gives a gap of 2 and is chosen, because bound 10 (gap 3) and bound 20 (gap 13)
    // are not closer.
    long closeNumber = min;
    long diff = number - closeNumber;
    long tempDiff = 0;
    for (int i = 0; i < numRange.length; i++) {
      for (int j = 0; j < numRange[i].length; j++) {
        tempDiff = number - numRange[i][j];
        if (tempDiff < 0) {
          tempDiff *= -1;
        }
        if (tempDiff < diff) {
          closeNumber = numRange[i][j];
          diff = tempDiff;
        }
      }
    }

    return closeNumber;
  }

  // Document which checks before allowing an insertion.
  class NumberDocument extends PlainDocument {
    /**
     * The member variable serialVersionUID for serialization
     */
    private static final long serialVersionUID = -9192241886881245809L;

    private JTextComponent textComponent;

    private int ct = 0;

    /**
     * Constructor for the NumberDocument Class
     */
    public NumberDocument(JTextComponent tc) {
      textComponent = tc;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.text.PlainDocument#insertString(int,
     * java.lang.String, javax.swing.text.AttributeSet)
     */
    public synchronized void insertString(int offset, String s,
        AttributeSet attributeSet) throws BadLocationException {
      // Whitespace is trimmed from every insertion. Unless isDirectInsert is set, an insertion is
      // dropped when it is a minus sign with min >= 0, when it would exceed maxDigits, when the
      // result starts with "00", or when the result does not parse as a long.
      s = s.trim();
      String tempString = null;
      actualGetText = true;
      // The raw text is needed here, because the substituted text would not match the document
      // offsets.
      prevString = textComponent.getText().trim();
      actualGetText = false;

      if (isDirectInsert) {
        super.insertString(offset, s, attributeSet);
      } else {
        if (s.equals("-") && (min >= 0)) {
          // a minus sign is rejected when the range has no negative values
        } else if ((prevString.length() + s.length()) > maxDigits) {
          // too many digits, the insertion is rejected
        } else {
          if (offset == 0) {
            if (s.equals("-") && prevString.length() == 0) {
              super.insertString(offset, s, attributeSet);
            } else {
              tempString = s + prevString;
            }
          } else if ((offset > 0) && (offset < prevString.length())) {
            tempString = prevString.substring(0, offset) + s
                + prevString.substring(offset, prevString.length());
          } else {
            tempString = prevString + s;
          }
          try {
            // A leading single zero such as "05" passes. A non-numeric result makes parseLong
            // throw, so nothing is inserted.
            if ((tempString != null) && (!tempString.startsWith("00"))) {
              Long.parseLong(tempString);
              super.insertString(offset, s, attributeSet);
              actualGetText = true;
              tempString = textComponent.getText();
              actualGetText = false;
              // Only the upper bound is enforced while typing. Values below min or between ranges
              // are corrected at focus loss.
              if ((s.equals("-") && tempString.length() == 1)
                  || Long.parseLong(tempString) <= max) {
                // the inserted text is kept
              } else {
                super.remove(offset, s.length());
                if (bAlarm && ct == 0) {
                  ct++;
                  Toolkit.getDefaultToolkit().beep();
                  ct--;
                }
              }
            }
          } catch (Exception ex) {
            DCDebugTracer.trace(ex);
          }
        }
      }
    }
  }// End of class NumberDocument

  
  /**
   * The constructor replaces this default, with 20 digits when min is negative.
   */
  protected int maxDigits = 19;

  
  /**
   * Every row needs at least two columns. getClosestValidNumber treats every column as a candidate
   * bound.
   */
  protected long[][] numRange = null;

  
  protected long min = 0;

  // Maximum value in the specified range
  protected long max = 0;

  // BeepOnValidValueOutOfBounds Flag.
  protected boolean bAlarm = true;

  // An indication of whether the text field is locked or unlocked.
  private boolean isLocked = false;

  // Cached value of the previous contents of the field
  private String prevString = null;

  // Doing a direct insert.
  private boolean isDirectInsert = false;

  // Getting the actual text.
  private boolean actualGetText = false;

}
