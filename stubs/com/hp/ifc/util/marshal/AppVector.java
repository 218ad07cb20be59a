/*
 * Stand-in for the application server's vector (stubs/).
 */
package com.hp.ifc.util.marshal;

import java.util.Vector;

public class AppVector extends Vector
{
    public int getSize()
    {
        return size();
    }

    public Object getValue(int index)
    {
        return elementAt(index);
    }

    public void removeValue(Object value)
    {
        removeElement(value);
    }
}
