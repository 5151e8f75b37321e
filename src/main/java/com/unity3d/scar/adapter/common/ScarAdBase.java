package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.AdLoadListener;
import com.unity3d.scar.adapter.common.scarads.c;

/**
 * An ad that an adapter loads for a placement; the adapter keeps the loaded ones.
 */
public abstract class ScarAdBase {
    protected final Context context;
    protected final c adWrapper;
    protected final d delegate;

    protected ScarAdBase(Context context, c adWrapper, d delegate) {
        this.context = context;
        this.adWrapper = adWrapper;
        this.delegate = delegate;
    }

    /** Loads the ad; a listener that is not null hears when it has loaded. */
    public abstract void load(AdLoadListener listener);
}
