/*
 * Immutable token holding one string value, built by a serializer that passes in a bit mask of the
 * fields it read. Equality and hash code depend on value alone, so two instances with equal
 * strings are interchangeable as keys.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.Immutable;

import kotlin.jvm.internal.Intrinsics;

@Immutable

public final class Alias
        implements Token {

    public final String value;

    // The serializer passes a bit mask of the fields it has read.
    public Alias(String value, int seen) {
        // Bit 0 marks value as read. For example, seen 0 reports the missing field, while seen 1
        // or 3 passes.
        if (1 != (seen & 1)) {
            ObjectUtil.throwMissingFields(seen, 1, AliasSerializer.descriptor);
            // Reached only if throwMissingFields returns, so construction never completes when bit
            // 0 is clear.
            throw null;
        }
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "Alias(value=" + ("ColorAlias(value=" + value + ")") + ")";
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof Alias)) return false;
        Alias that = (Alias) other;
        if (!Intrinsics.areEqual(value, that.value)) return false;
        return true;
    }

    public static final AliasCompanion Companion = new AliasCompanion();
}
