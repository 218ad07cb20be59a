/*
 * Stand-in for the application server's value iterator (stubs/).
 */
package com.hp.ifc.util.marshal;

public interface IAppIterator
{
    public boolean atEnd();

    public void advance();

    public Object key();

    public Object value();
}
