/*
 * Sorts an object array in place with a recursive quicksort that partitions around the middle
 * element, swapping out-of-place pairs as the two ends move toward each other; equal elements may
 * change order.
 */
package com.hp.ifc.apiserver;

/** Sorts an array of app api objects in place, using the given comparator.
 */
public class ApiSorter
{
    public static final String REVISION = "$Revision: 2 $";


    private static void QuickSort(Object[] values, int left, int right, IApiComparator comp)
    {
        int lo = left;
        int hi = right;

        if ( hi > lo )
        {
            Object pivot = values[(lo + hi)/2];

            while( lo <= hi )
            {
                // The bound checks stop each scan from leaving the current range.
                while((lo < right) && (comp.compare(values[lo], pivot) < 0))
                {
                    ++lo;
                }

                while((hi > left) && (comp.compare(values[hi], pivot) > 0))
                {
                    --hi;
                }


                if( lo <= hi )
                {
                    swap(values, lo, hi);
                    ++lo;
                    --hi;
                }
            }

            // Recurse on the left part up to hi and the right part from lo; e.g. [3,1,2] pivots on
            // 1, swaps to [1,3,2], then sorts only [3,2].
            if( left < hi ) QuickSort(values, left, hi, comp);
            if( lo < right ) QuickSort(values, lo, right, comp);
        }
    }

    private static void swap(Object[] values, int i, int j)
    {
        Object temp = values[i];
        values[i] = values[j];
        values[j] = temp;
    }

    public static void sort(Object[] arr, IApiComparator comp)
    {
        // A null array is ignored; an empty one gives right = -1, so nothing is sorted.
        if(arr!=null)QuickSort(arr, 0, arr.length - 1, comp);
    }
}
