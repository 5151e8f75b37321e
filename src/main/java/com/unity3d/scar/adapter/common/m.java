package com.unity3d.scar.adapter.common;

import java.util.Arrays;

/**
 * An error for the host: its code, its message and the parameters that go with it, in a domain
 * that each kind of error names.
 */
public abstract class m {
    private final c code;
    private final String description;
    private final Object[] parameters;

    public m(c code, String description, Object... parameters) {
        this.code = code;
        this.description = description;
        this.parameters = parameters;
    }

    public abstract String getDomain();

    public c getErrorCode() {
        return code;
    }

    public int getCode() {
        return code.getCode();
    }

    public String getDescription() {
        return description;
    }

    public Object[] getErrorArguments() {
        return parameters;
    }

    @Override
    public String toString() {
        return getDomain() + " " + code + " (" + getCode() + "): " + description + " " + Arrays.toString(parameters);
    }
}
