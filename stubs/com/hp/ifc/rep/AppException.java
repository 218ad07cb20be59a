/*
 * Stand-in for the application server's exception (stubs/). The stand-in's messages exist in
 * one language, so the session's dictionary leaves them as they are.
 */
package com.hp.ifc.rep;

import com.hp.ifc.types.AppLocale;

public class AppException extends RuntimeException
{
    public AppException(String message)
    {
        super(message);
    }

    public String getMessage(AppLocale dictionary)
    {
        return getMessage();
    }
}
