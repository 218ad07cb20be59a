/*
 * Stand-in for the application server's locale (stubs/): the LCID lookup is Apache POI's.
 */
package com.hp.ifc.types;

import org.apache.poi.util.LocaleID;

import java.util.Locale;

public class AppLocale
{
    private final int lcid;

    public AppLocale(int lcid)
    {
        this.lcid = lcid;
    }

    public Locale getJavaLocale()
    {
        return Locale.forLanguageTag(LocaleID.lookupByLcid(lcid).getLanguageTag());
    }
}
