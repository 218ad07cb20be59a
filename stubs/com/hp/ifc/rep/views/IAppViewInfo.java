/*
 * Stand-in for the application server's view info (stubs/): toString() gives the view's name.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.types.AppOID;

public interface IAppViewInfo
{
    public AppOID getID();

    public AppFilterInfo getFilterInfo();

    public AppOrderInfo[] getSortKeys();
}
