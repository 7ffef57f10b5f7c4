/*
 * Holds two objects as a serializable pair. Equals compares them element by element through
 * Checks.areEqual, hashCode combines both, and toString prints them in parentheses.
 */
package unnamed;

import java.io.Serializable;

/**
 * Equality and hash cover both elements, and either element may be null.
 */
public final class SerializablePair implements Serializable {
    public final Object first;
    public final Object second;

    public SerializablePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        // A pair is always equal to itself, without comparing its elements.
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false when o is null.
        if (!(o instanceof SerializablePair)) {
            return false;
        }
        SerializablePair other = (SerializablePair) o;
        return Checks.areEqual(this.first, other.first) && Checks.areEqual(this.second, other.second);
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        int secondHash = 0;
        // A null element counts as 0. For example, hashes 2 and 3 give 2*31+3 = 65.
        int hashCode = (firstValue == null ? 0 : firstValue.hashCode()) * 31;
        Object secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public final String toString() {
        // Nulls print as "null", so a pair of 1 and null reads (1, null).
        return "(" + this.first + ", " + this.second + ')';
    }
}
