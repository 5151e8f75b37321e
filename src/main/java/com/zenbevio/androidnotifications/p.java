/*
 * a() has an empty body, so calling it does nothing.
 */
package com.zenbevio.androidnotifications;

public abstract class p
{
    public static void a()
    {
    }
}
