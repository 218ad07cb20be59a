/*
 * Stand-in for the application server's cache listener (stubs/).
 */
package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

public interface IAppCacheUpdateListener
{
    public void cacheUpdate(AppOID ID, Object object);
}
