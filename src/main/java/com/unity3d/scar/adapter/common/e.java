package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.c;

/**
 * An ad that an adapter loads for a placement; the adapter keeps the loaded ones.
 */
public abstract class e {
    protected final Context a;
    protected final c b;
    protected final d c;

    protected e(Context context, c adWrapper, d delegate) {
        a = context;
        b = adWrapper;
        c = delegate;
    }

    /** Loads the ad; a listener that is not null hears when it has loaded. */
    public abstract void b(com.unity3d.scar.adapter.common.scarads.b listener);
}
