/*
 * Stand-in for the application server's record interface (stubs/).
 */
package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;

public interface IAppEntity
{
    public AppOID getID();

    public AppEntityHome getHome();

    public Object getValue(long id);

    public AppOID getSubOID(long id);

    public IAppEntitySet getValueAsSet(long id);

    public void beginEdit(boolean lock);

    public void setValue(long id, Object value, boolean notify);

    public void saveEdit();
}
