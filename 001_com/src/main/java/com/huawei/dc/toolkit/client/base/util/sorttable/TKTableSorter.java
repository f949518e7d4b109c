package com.huawei.dc.toolkit.client.base.util.sorttable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * TKTableSorter.
 *
 */
public class TKTableSorter {
    TKSorterInterface DelegateSorter;

    /**
     * Reused between sorts while the row count stays the same.
     */
    private transient Entry[] table;

    private Comparator delegateComp = null;

    /**
     * Column the cached delegateComp was built for.
     */
    private int oldCol = -1;

    private static final int TRUE = 1;
    private static final int FALSE = -1;

    /**
     * Constructs a tablesorter for the given tablemodel.
     * parameter m, tablemodel for sort it.
     */
    public TKTableSorter(TKSortTableModel m) {
        this.DelegateSorter = m;
    }

    /**
     * Make the size of comparable elements array is the requiredSize.
     */
    private int rehash(int nrequiredSize) {
        // Returns TRUE only when a new array was allocated, whose slots are all null. The caller
        // must then create the Entry objects.
        if (table == null) {
            table = new Entry[nrequiredSize];
        } else {
            if (table.length != nrequiredSize) {
                table = null;
                table = new Entry[nrequiredSize];
            } else {
                return FALSE;
            }
        }

        return TRUE;
    }

    /**
     * Sort the specify column in table.
     * parameter column, used to compare by which column.
     * parameter isAscent if true the table will sort as ascent way.
     */
    public void sort(int column, boolean isAscent) {
        int[] indexes = DelegateSorter.getIndexes();

        // len equals the row count because getIndexes sizes the mapping to it. The loop below
        // fills exactly one entry per data-vector row.
        int len = indexes.length;

        // initial the table the number of tableentry is equal to the table's
        // row number and initial their default value.
        if (rehash(len) == TRUE) {
            for (int i = 0; i < len; i++) {
                table[i] = new Entry();
            }
        }

        int index = 0;

        // assign their value.
        // order the data by the original index
        for (Iterator it = DelegateSorter.getDataVector().iterator();
                it.hasNext();) {
            // key records the row's position in the data vector, so after sorting it tells where
            // each value came from.
            table[index].key = index;
            table[index].value = ((Vector) it.next()).elementAt(column);
            index++;
        }

        // Init delegate comparator object.
        initComp(column);

        // sort the table data, so the indexes also would be sorted.
        Entry[] aux = new Entry[len];
        // aux must start as a copy because mergeSort swaps the roles of the two arrays at each
        // level.
        System.arraycopy(table, 0, aux, 0, len);

        // ranges of less than 7 rows are sorted by insertion, larger ones
        // by merging.
        mergeSort(aux, table, 0, len);
        Arrays.fill(aux, null);
        aux = null;

        // according to the table flag to judge if it be sorted by the oder of
        // ascent.
        if (isAscent) {
            // indexes is the array the model itself holds, so writing into it changes the order
            // getValueAt reports. Values {30, 10, 20} in rows 0..2 give {1, 2, 0}.
            for (int i = 0; i < len; i++) {
                indexes[i] = table[i].key;
            }
        } else {
            for (int i = 0; i < len; i++) {
                // Descending is the ascending result reversed. The same values give {0, 2, 1}, and
                // equal values come out in reverse original order.
                indexes[i] = table[len - i - 1].key;
            }
        }
    }

    /**
     * aux,the source table.
     * table,the table will be sorted and the result will be stored in it.
     * i1,the first index of the range.
     * i2,the index after the last one of the range.
     */
    private void mergeSort(Entry[] aux, Entry[] table, int i1, int i2) {
        int length = i2 - i1;

        // Ranges under 7 rows are insertion-sorted in place. The loop only acts from i1 onward.
        if (length < 7) {
            for (int i = 0; i < i2; i++) {
                if (i1 <= i) {
                    for (int j = i;
                            (j > i1) &&
                            (compare1(table[j - 1].value, table[j].value) > 0);
                            j--) {
                        swap(table, j, j - 1);
                    }
                }
            }

            return;
        }

        // Each bound is halved separately. With i1 = 7 and i2 = 15 this gives 3 + 7 = 10, which
        // still splits the range.
        int mid = i1 / 2 + i2 / 2;
        // Arguments are swapped: the halves are sorted into aux, then merged back into table.
        mergeSort(table, aux, i1, mid);
        mergeSort(table, aux, mid, i2);

        // If the last entry of the left half is not above the first of the right half, the range
        // is already ordered and is copied whole.
        if (compare1(aux[mid - 1].value, aux[mid].value) <= 0) {
            System.arraycopy(aux, i1, table, i1, length);

            return;
        }

        for (int i = i1, p = i1, q = mid; i < i2; i++) {
            if (i1 <= i) {
                if ((q >= i2) ||
                        ((p < mid) &&
                        (compare1(aux[p].value, aux[q].value) <= 0))) {
                    table[i] = aux[p++];
                } else {
                    table[i] = aux[q++];
                }
            }
        }
    }

    /**
     * Swaps the contents of the two Entry objects, not the references. The other work array holds
     * the same objects and sees the change.
     */
    private static void swap(Entry[] ts, int i1, int i2) {
        int temp1 = ts[i1].key;
       
        Object temp2 = ts[i1].value;
        ts[i1].key = ts[i2].key;
        ts[i1].value = ts[i2].value;
        ts[i2].key = temp1;
        ts[i2].value = temp2;
    }

    /**
     * Different data types of the column have different comparing methods.
     */
    private void initComp(int column) {
        // The comparator is rebuilt only when the column changes. A different class for the same
        // column keeps the old comparator.
        if ((oldCol != column) || (delegateComp == null)) {
            oldCol = column;
            delegateComp = null;

            Class type = DelegateSorter.getColumnClass(column);

            // Only direct subclasses of Number such as Integer or Double match. AbstractTableModel
            // reports Object for every column unless overridden, which lands in the last branch.
            if (type.getSuperclass() == Number.class) {
                delegateComp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return TKTableSorter.this.compare((Number) o1,
                                    (Number) o2);
                            }
                        };
            } else if (type == String.class) {
               delegateComp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return ((String) o1).compareTo((String) o2);
                            }
                        };
                          
            } else if ((type.getSuperclass() == TKAbstractEntry.class) || isTKEntryClass(type)) {
                  // Reached when the direct superclass is TKAbstractEntry or TKEntry is
                  // implemented directly. The order is whatever TKEntry.compare returns.
                  delegateComp = new Comparator() {
                                   public int compare(Object o1, Object o2) {
                                       return TKTableSorter.this.compare((TKEntry) o1,
                                           (TKEntry) o2);
                                   }
                               };
                              
                                          
                    }else if (type == Date.class) {
                delegateComp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return TKTableSorter.this.compare((Date) o1,
                                    (Date) o2);
                            }
                        };
            } else if (type == Boolean.class) {
                delegateComp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return TKTableSorter.this.compare((Boolean) o1,
                                    (Boolean) o2);
                            }
                        };
            } else {
                // Compares toString text, so the numbers 10 and 9 sort as "10" before "9".
                delegateComp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return TKTableSorter.this.compare(o1, o2);
                            }
                        };
            }
        }
    }
    
    /**
     * judge whether the interfaces the class directly implements include TKEntry or not
     */
   private boolean isTKEntryClass(Class type)
   {
       // getInterfaces lists only interfaces declared by this class itself, not inherited ones.
       Class [] c = type.getInterfaces();
       List list = Arrays.asList(c);
       return list.contains(TKEntry.class);
       
      }

    /**
     * Nulls come first in ascending order and last after the descending reversal.
     */
    public int compare1(Object o1, Object o2) {
        if ((o1 == null) && (o2 == null)) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        } else {
            return delegateComp.compare(o1, o2);
        }
    }

    /**
     * Compare method for Number, Boolean, Object, String data type.
     */
    public int compare(Number o1, Number o2) {
        // Mixed types compare by double value, so Integer 2 and Double 2.0 are equal.
        double n1 = o1.doubleValue();
        double n2 = o2.doubleValue();

        if (n1 < n2) {
            return -1;
        } else if (n1 > n2) {
            return 1;
        } else {
            return 0;
        }
    }

    public int compare(Date o1, Date o2) {
        long n1 = o1.getTime();
        long n2 = o2.getTime();

        if (n1 < n2) {
            return -1;
        } else if (n1 > n2) {
            return 1;
        } else {
            return 0;
        }
    }

    public int compare(Boolean o1, Boolean o2) {
        boolean b1 = o1.booleanValue();
        boolean b2 = o2.booleanValue();

        if (b1 == b2) {
            return 0;
        } else if (b1 == true) { // Define false < true
            return 1;
        } else {
            return -1;
        }
    }

    public int compare(TKEntry o1, TKEntry o2)
    {
        return o1.compare(o2);
    }

    public int compare(Object o1, Object o2) {
        if (o1.toString() == null) {
            return -1;
        } else if (o2.toString() == null) {
            return 1;
        } else {
            return o1.toString().compareTo(o2.toString());
        }
    }

    public int compare(String o1, String o2) {
       int n1 = Integer.parseInt(o1);
       int n2 = Integer.parseInt(o2);

       return n2-n1;
    }

    /**
     * This class defines a TableEntry.
     * it contains a key. the key is the index which index the data in table.
     * it contains an value, the cell value of the sorted column.
     */
    private static class Entry
        implements TKEntry {
        int key;
        Object value;

        /**
         * Create an Entry use default value.
         */
        public Entry() {
        }

        /**
         * Create an Entry.
         * parameter _key the same as key
         * parameter _value the same as value
         */
        protected Entry(int _key, Object _value) {
            key = _key;
            value = _value;
        }

        /* (non-Javadoc)
         * @see com.huawei.dc.toolkit.client.base.util.sorttable.TKEntry#compare(java.lang.Object)
         */
        public int compare(Object o) {
            if ((o instanceof Entry) == false) {
                return -1;
            } else {
                Entry data = (Entry) o;

                return key - data.key;
            }
        }
    }
}
