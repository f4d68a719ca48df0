/* Stand-in for Glide 3.7.0's Priority under the obfuscated build's name k; each holds the real one. */
package com.bumptech.glide;

public enum k {
    IMMEDIATE(Priority.IMMEDIATE), HIGH(Priority.HIGH), NORMAL(Priority.NORMAL), LOW(Priority.LOW);

    public final Priority real;

    k(Priority real) {
        this.real = real;
    }

    static k of(Priority priority) {
        return valueOf(priority.name());
    }
}
