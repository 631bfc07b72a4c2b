/*
 * Holds a window width, screen height and width and an offset in minutes as one value. Getters and
 * component1 to component4 read the fields, and copy builds a new instance from four arguments.
 * copy$default first takes any argument whose mask bit is set from an existing instance, then
 * hands all four to copy. equals and hashCode read the same four fields, so instances behave as
 * map keys and set members, and toString lists the fields in constructor order.
 */
package com.brivabex.cardpayments.client.models;

/**
 * Contains environment details.
 */
public final class Environment {
    /**
     * All four fields are final, so an instance never changes after construction.
     */
    private final int windowWidth;
    private final int screenHeight;
    private final int screenWidth;
    private final int utcOffsetMins;

    public final int getWindowWidth() {
        return this.windowWidth;
    }

    public final int getScreenHeight() {
        return this.screenHeight;
    }

    public final int getScreenWidth() {
        return this.screenWidth;
    }

    public final int getUtcOffsetMins() {
        return this.utcOffsetMins;
    }

    /**
     * No range checks; negative or zero sizes and offsets are stored as given.
     */
    public Environment(int windowWidth, int screenHeight, int screenWidth, int utcOffsetMins) {
        this.windowWidth = windowWidth;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.utcOffsetMins = utcOffsetMins;
    }

    /**
     * componentN follows constructor order: window width, screen height, screen width, offset.
     */
    public final int component1() {
        return this.windowWidth;
    }

    public final int component2() {
        return this.screenHeight;
    }

    public final int component3() {
        return this.screenWidth;
    }

    public final int component4() {
        return this.utcOffsetMins;
    }

    /**
     * Always returns a new instance built only from the arguments, even when they match this one's
     * fields; copy$default is the route that keeps some existing fields.
     */
    public final Environment copy(int windowWidth, int screenHeight, int screenWidth, int utcOffsetMins) {
        return new Environment(windowWidth, screenHeight, screenWidth, utcOffsetMins);
    }

    // Bits set in mask take the value from the given instance instead of the argument
    public static Environment copy$default(Environment environment, int windowWidth, int screenHeight, int screenWidth, int utcOffsetMins, int mask, Object objct) {
        // Bit 1 is window width, 2 screen height, 4 screen width, 8 offset; mask 5 keeps both
        // widths from environment.
        if ((mask & 1) != 0) {
            windowWidth = environment.windowWidth;
        }

        if ((mask & 2) != 0) {
            screenHeight = environment.screenHeight;
        }

        if ((mask & 4) != 0) {
            screenWidth = environment.screenWidth;
        }

        if ((mask & 8) != 0) {
            utcOffsetMins = environment.utcOffsetMins;
        }

        // environment is dereferenced even when mask is 0, so it must be non-null.
        return environment.copy(windowWidth, screenHeight, screenWidth, utcOffsetMins);
    }

    @Override
    public String toString() {
        // Example: new Environment(360, 800, 360, 60) prints Environment(windowWidth=360,
        // screenHeight=800, screenWidth=360, utcOffsetMins=60).
        return "Environment(windowWidth=" + this.windowWidth + ", screenHeight=" + this.screenHeight + ", screenWidth=" + this.screenWidth + ", utcOffsetMins=" + this.utcOffsetMins + ")";
    }

    @Override
    public int hashCode() {
        // Example: fields 1,2,3,4 hash to ((1*31+2)*31+3)*31+4 = 31810; overflow wraps silently.
        int result = Integer.hashCode(this.windowWidth) * 31;
        // Integer.hashCode returns the int itself, so each step is result = (result + field) * 31,
        // and the last field is added without a further multiply.
        int fieldHash = Integer.hashCode(this.screenHeight);
        result = (result + fieldHash) * 31;
        fieldHash = Integer.hashCode(this.screenWidth);
        result = (result + fieldHash) * 31;
        fieldHash = Integer.hashCode(this.utcOffsetMins);
        return result + fieldHash;
    }

    @Override
    public boolean equals(Object other) {

        // Compares the same four fields hashCode uses, so equal instances hash equally; null gives
        // false.
        if (this == other) {
            return true;
        } else if (!(other instanceof Environment)) {
            return false;
        } else {
            // The cast cannot fail: other passed instanceof, and because the class is final it is
            // exactly an Environment.
            Environment environment = (Environment) other;
            // Fields are compared in constructor order, and the first difference returns false;
            // they are plain ints compared by value, so no boxing or null check is involved.
            if (this.windowWidth != environment.windowWidth) {
                return false;
            } else if (this.screenHeight != environment.screenHeight) {
                return false;
            } else if (this.screenWidth != environment.screenWidth) {
                return false;
            } else {
                return this.utcOffsetMins == environment.utcOffsetMins;
            }
        }
    }
}
