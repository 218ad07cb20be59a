/*
 * Stand-in for the application server's attribute values (stubs/): AppOID keys in the order
 * they were set; a value may be null.
 */
package com.hp.ifc.util.marshal;

import com.hp.ifc.types.AppOID;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppAttributeValues
{
    private LinkedHashMap values = new LinkedHashMap();

    public void setValue(AppOID id, Object value)
    {
        values.put(id, value);
    }

    public Object getValue(AppOID id)
    {
        return values.get(id);
    }

    public IAppIterator begin()
    {
        final Object[] entries = values.entrySet().toArray();

        return new IAppIterator()
        {
            private int i = 0;

            public boolean atEnd()
            {
                return i >= entries.length;
            }

            public void advance()
            {
                i++;
            }

            public Object key()
            {
                return ((Map.Entry)entries[i]).getKey();
            }

            public Object value()
            {
                return ((Map.Entry)entries[i]).getValue();
            }
        };
    }
}
