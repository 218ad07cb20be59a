/*
 * Stand-in for the application server's find criterium (stubs/): the value at the end of an
 * attribute path, compared with a value. Condition 0 is equal; the others are those of
 * AppConditionInfo: 4 at least the value, 5 at most the to value, 6 between both, inclusive,
 * 8 the string contains the value.
 */
package com.hp.ifc.util.marshal;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

import java.util.Map;

public class AppCriterium
{
    private AppOID[] path;
    private int condition;
    private Object value;
    private Object toValue;

    public AppCriterium(AppOID[] path, Object value)
    {
        this(path, 0, value, null);
    }

    public AppCriterium(AppOID[] path, int condition, Object value, Object toValue)
    {
        this.path = path;
        this.condition = condition;
        this.value = value;
        this.toValue = toValue;
    }

    /** Whether a stored record meets the criterium; a reference on the path leads to the record it names. */
    public boolean matches(Map record, boolean matchCase)
    {
        Object found = null;

        for(int i = 0; i < path.length && record != null; i++)
        {
            found = record.get(path[i]);
            record = (i < path.length - 1 && found instanceof AppOID) ? AppObjectModel.getAttributeInfo(path[i]).getEntityToInfo().getRecord((AppOID)found) : null;
        }
        if(found == null)
        {
            return false;
        }
        if(condition == 8)
        {
            return fold(found, matchCase).toString().indexOf(fold(value, matchCase).toString()) >= 0;
        }
        if(condition == 0)
        {
            return fold(found, matchCase).equals(fold(value, matchCase));
        }
        return (condition == 5 || compare(found, value, matchCase) >= 0) && (condition == 4 || compare(found, toValue, matchCase) <= 0);
    }

    private static int compare(Object found, Object bound, boolean matchCase)
    {
        return ((Comparable)fold(found, matchCase)).compareTo(fold(bound, matchCase));
    }

    private static Object fold(Object o, boolean matchCase)
    {
        return (!matchCase && o instanceof String) ? ((String)o).toLowerCase() : o;
    }
}
