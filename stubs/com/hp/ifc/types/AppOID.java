/*
 * Stand-in for the application server's object id (stubs/): equal by value.
 */
package com.hp.ifc.types;

public class AppOID
{
    private final long value;

    public AppOID(long value)
    {
        this.value = value;
    }

    public AppOID(String value)
    {
        this(Long.parseLong(value));
    }

    public long longValue()
    {
        return value;
    }

    public boolean equals(Object other)
    {
        return (other instanceof AppOID) && ((AppOID)other).value == value;
    }

    public int hashCode()
    {
        return Long.hashCode(value);
    }

    public String toString()
    {
        return Long.toString(value);
    }
}
