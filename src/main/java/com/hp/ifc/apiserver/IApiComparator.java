package com.hp.ifc.apiserver;

/** Defines a method to compare two application objects.
      Used by the sorter class.
 */

public interface IApiComparator
{
    public static final String REVISION = "$Revision: 1 $";

    /** Compare two application objects and return an integer that represents which comes first.
        @param v1,v2 The objects to compare
        @return Negative if v1 is less than v2
                        Zero if v1 == v2
                        Positive if v1 is greater than v2
     */
    public int compare(Object v1, Object v2);
}
