/*
 * Immutable set of optional overrides for a text component's properties. A null field leaves that
 * property unset, except visible, which defaults to true. The constructor keeps each argument only
 * if its bit is set in a mask, one bit per field in declaration order. equals, hashCode and
 * toString cover all twelve instance fields, and toString shows text and fontName through their
 * own describe helpers.
 */
package unnamed;

import androidx.compose.runtime.Immutable;

import kotlin.jvm.internal.Intrinsics;

/** Teil-Bearbeitung einer [TextComponent]-Eigenschaft. */
@Immutable
public final class PartialTextComponent implements PartialComponent {
    public static final PartialTextComponentCompanion Companion = new PartialTextComponentCompanion();

    /**
     * Null only when its mask bit is set and null was passed. A clear bit yields TRUE.
     */
    public final Boolean visible;

    public final String text;

    public final ColorSpec color;

    public final ColorSpec backgroundColor;

    public final String fontName;

    public final FontWeightType fontWeight;

    /**
     * Has its own mask bit, so it can be set together with fontWeight.
     */
    public final Integer fontWeightInt;

    public final Integer fontSize;

    public final Alignment horizontalAlignment;

    public final SizeSpec size;

    public final Spacing padding;

    public final Spacing margin;

    @Override
    public String toString() {
        // A null text or fontName is printed as the literal "null"; otherwise each goes through
        // its describe helper.
        return "PartialTextComponent(visible=" + this.visible + ", text=" + (this.text == null ? "null" : TextValue.describe(this.text)) + ", color=" + this.color + ", backgroundColor=" + this.backgroundColor + ", fontName=" + (this.fontName == null ? "null" : FontNameValue.describe(this.fontName)) + ", fontWeight=" + this.fontWeight + ", fontWeightInt=" + this.fontWeightInt + ", fontSize=" + this.fontSize + ", horizontalAlignment=" + this.horizontalAlignment + ", size=" + this.size + ", padding=" + this.padding + ", margin=" + this.margin + ')';
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold in field order, with null contributing 0. Example: with all other
        // fields null, the result is visible's hash multiplied by 31 eleven times, wrapping on
        // overflow.
        int result = this.visible == null ? 0 : this.visible.hashCode();
        result = result * 31 + (this.text == null ? 0 : this.text.hashCode());
        result = result * 31 + (this.color == null ? 0 : this.color.hashCode());
        result = result * 31 + (this.backgroundColor == null ? 0 : this.backgroundColor.hashCode());
        result = result * 31 + (this.fontName == null ? 0 : this.fontName.hashCode());
        result = result * 31 + (this.fontWeight == null ? 0 : this.fontWeight.hashCode());
        result = result * 31 + (this.fontWeightInt == null ? 0 : this.fontWeightInt.hashCode());
        result = result * 31 + (this.fontSize == null ? 0 : this.fontSize.hashCode());
        result = result * 31 + (this.horizontalAlignment == null ? 0 : this.horizontalAlignment.hashCode());
        result = result * 31 + (this.size == null ? 0 : this.size.hashCode());
        result = result * 31 + (this.padding == null ? 0 : this.padding.hashCode());
        result = result * 31 + (this.margin == null ? 0 : this.margin.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PartialTextComponent)) return false;
        PartialTextComponent one = (PartialTextComponent) other;
        if (!Intrinsics.areEqual(this.visible, one.visible)) return false;
        // Two nulls are equal and one null is unequal; otherwise the strings are compared with
        // equals.
        if (!(this.text == null ? one.text == null : one.text != null && Intrinsics.areEqual(this.text, one.text))) return false;
        if (!Intrinsics.areEqual(this.color, one.color)) return false;
        if (!Intrinsics.areEqual(this.backgroundColor, one.backgroundColor)) return false;
        // Same null-aware comparison as text.
        if (!(this.fontName == null ? one.fontName == null : one.fontName != null && Intrinsics.areEqual(this.fontName, one.fontName))) return false;
        // fontWeight and horizontalAlignment are compared by reference, not with equals.
        if (this.fontWeight != one.fontWeight) return false;
        if (!Intrinsics.areEqual(this.fontWeightInt, one.fontWeightInt)) return false;
        if (!Intrinsics.areEqual(this.fontSize, one.fontSize)) return false;
        if (this.horizontalAlignment != one.horizontalAlignment) return false;
        if (!Intrinsics.areEqual(this.size, one.size)) return false;
        if (!Intrinsics.areEqual(this.padding, one.padding)) return false;
        if (!Intrinsics.areEqual(this.margin, one.margin)) return false;
        return true;
    }

    /** {@code mask} enthält ein Bit je gesetztem Feld; fehlende Felder erhalten ihren Standardwert. */
    public PartialTextComponent(int mask, Boolean visible, String text, ColorSpec color, ColorSpec backgroundColor, String fontName, FontWeightType fontWeight, Integer fontWeightInt, Integer fontSize, Alignment horizontalAlignment, SizeSpec size, Spacing padding, Spacing margin) {
        // Example: mask 0x3 keeps visible and text and nulls the other ten fields. Mask 0 gives
        // visible TRUE and every other field null, whatever the arguments.
        this.visible = (mask & 1) == 0 ? Boolean.TRUE : visible;
        this.text = (mask & 2) == 0 ? null : text;
        // Bits follow declaration order, from 0x4 for color up to 0x800 for margin.
        this.color = (mask & 4) == 0 ? null : color;
        this.backgroundColor = (mask & 8) == 0 ? null : backgroundColor;
        this.fontName = (mask & 0x10) == 0 ? null : fontName;
        this.fontWeight = (mask & 0x20) == 0 ? null : fontWeight;
        this.fontWeightInt = (mask & 0x40) == 0 ? null : fontWeightInt;
        this.fontSize = (mask & 0x80) == 0 ? null : fontSize;
        this.horizontalAlignment = (mask & 0x100) == 0 ? null : horizontalAlignment;
        this.size = (mask & 0x200) == 0 ? null : size;
        this.padding = (mask & 0x400) == 0 ? null : padding;
        this.margin = (mask & 0x800) == 0 ? null : margin;
    }

}
