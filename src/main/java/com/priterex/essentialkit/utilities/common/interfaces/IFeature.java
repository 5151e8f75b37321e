package com.priterex.essentialkit.utilities.common.interfaces;

/**
 * A feature of the kit, known by its name.
 */
public interface IFeature {
    String getFeatureName();
}
