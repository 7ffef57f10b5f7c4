/*
 * Exercises serializable paywall models from Java: decoding and encoding through their serializer
 * singletons and Json.Default, plus equals, hashCode and toString. Several classes also have a
 * constructor whose first argument is a bit mask of the fields present, in parameter order from
 * bit 0. A field whose bit is clear falls back to its default whatever value is passed. For the
 * classes checked here, a required field with a clear bit makes the constructor throw
 * MissingFieldException listing the names.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.List;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class PaywallModelsTest {
    private final Json json = Json.Default;

    @Test
    public void aliasReadsItsValue() {
        Alias alias = (Alias) json.decodeFromString(AliasSerializer.INSTANCE, "{\"value\":\"primary\"}");
        assertEquals(new Alias("primary", 1), alias);
        // The hash is that of the wrapped string alone.
        assertEquals("primary".hashCode(), alias.hashCode());
        assertEquals("Alias(value=ColorAlias(value=primary))", alias.toString());
        // Encoding writes back exactly the text that was read.
        assertEquals("{\"value\":\"primary\"}", json.encodeToString(AliasSerializer.INSTANCE, alias));
    }

    @Test
    public void adEventFromBothConstructors() {
        AdEvent read = (AdEvent) json.decodeFromString(AdEventSerializer.INSTANCE, "{\"event\":\"impression\"}");
        AdEvent direct = new AdEvent(new AdEventDetails("impression"));
        // Decoding the "event" key and building the object directly give equal objects with equal
        // hashes.
        assertEquals(direct, read);
        assertEquals(direct.hashCode(), read.hashCode());
        assertNotEquals(direct, new AdEvent(new AdEventDetails("click")));
        assertEquals("Ad(event=AdEventDetails[value=impression])", read.toString());
    }

    @Test
    public void customPaywallEventFromBothConstructors() {
        CustomPaywallEvent direct = new CustomPaywallEvent("e1", "u1", null, 5L, "p1", null, new OfferingContext("o"));
        // The direct constructor fills in version and type itself.
        assertEquals(1, direct.version);
        assertEquals("custom_paywall_impression", direct.type);
        String text = json.encodeToString(CustomPaywallEventSerializer.INSTANCE, direct);
        // The null appSessionID and offeringID are left out, and the offering context is written
        // as just its offering identifier.
        assertEquals("{\"id\":\"e1\",\"version\":1,\"type\":\"custom_paywall_impression\",\"appUserID\":\"u1\","
                + "\"timestamp\":5,\"paywallID\":\"p1\",\"presentedOfferingContext\":\"o\"}", text);
        CustomPaywallEvent read = (CustomPaywallEvent) json.decodeFromString(CustomPaywallEventSerializer.INSTANCE, text);
        assertEquals(direct, read);
        assertEquals(direct.hashCode(), read.hashCode());
        // When read back, the context string becomes an OfferingContext with only
        // offeringIdentifier set.
        assertEquals("CustomPaywall(id=e1, version=1, type=custom_paywall_impression, appUserID=u1, appSessionID=null, "
                + "timestamp=5, paywallID=p1, offeringID=null, presentedOfferingContext=OfferingContext[offeringIdentifier=o, placementIdentifier=null, targetingContext=null])", read.toString());
        // Only the required fields' bits (47) set: the optional ones are dropped whatever is passed.
        CustomPaywallEvent masked = new CustomPaywallEvent(47, "e1", 2, "t", "u1", "s", 5L, "p", "o", new OfferingContext("o"));
        assertNull(masked.appSessionId);
        assertNull(masked.paywallId);
        assertNull(masked.presentedOfferingContext);
    }

    @Test
    public void partialTextComponentDefaultsFromTheMask() {
        // Mask 0 keeps no passed value: visible falls back to TRUE although false was passed, and
        // text and fontWeight fall back to null.
        PartialTextComponent empty = new PartialTextComponent(0, false, "t", null, null, "f", FontWeightType.BOLD, 1, 2, Alignment.CENTER, null, null, null);
        assertEquals(Boolean.TRUE, empty.visible);
        assertNull(empty.text);
        assertNull(empty.fontWeight);
        // 0x3 | 0x10 | 0x100 sets bits 0, 1, 4 and 8, which keep visible, text, fontName and
        // horizontalAlignment; the ColorSpec at bit 2 is dropped, and visible stays the null that
        // was passed.
        PartialTextComponent some = new PartialTextComponent(0x3 | 0x10 | 0x100, null, "k", new ColorSpec("#fff"), null, "Inter", null, null, null, Alignment.CENTER, null, null, null);
        assertNull(some.visible);
        assertNull(some.color);
        assertEquals(new PartialTextComponent(0x3 | 0x10 | 0x100, null, "k", null, null, "Inter", null, null, null, Alignment.CENTER, null, null, null), some);
        assertEquals(new PartialTextComponent(0x3 | 0x10 | 0x100, null, "k", null, null, "Inter", null, null, null, Alignment.CENTER, null, null, null).hashCode(), some.hashCode());
        assertNotEquals(empty, some);
        assertEquals("PartialTextComponent(visible=null, text=TextValue(value=k), color=null, backgroundColor=null, fontName=FontNameValue(value=Inter), "
                + "fontWeight=null, fontWeightInt=null, fontSize=null, horizontalAlignment=CENTER, size=null, padding=null, margin=null)", some.toString());
    }

    @Test
    public void pairsAndHoldersKeepWhatTheyAreGiven() {
        assertEquals(new SerializablePair(2, null), new SerializablePair(2, null));
        assertNotEquals(new SerializablePair(2, 3), new SerializablePair(3, 2));
        assertEquals(65, new SerializablePair(2, 3).hashCode());
        assertEquals("(2, null)", new SerializablePair(2, null).toString());
        List<String> list = List.of("a");
        // The holders keep the very objects passed in rather than copies.
        assertSame(list, new ListPair(list, null).first);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        assertSame(buffer, new ChunkInfo(buffer, 4, 9L).buffer);
        assertNull(new ComponentHolder(null, null, null).primary);
        assertEquals(List.of(Alignment.LEADING, Alignment.CENTER, Alignment.TRAILING), List.of(Alignment.values()));
        assertNotNull(Alignment.Companion);
    }

    @Test
    public void missingRequiredFieldsAreNamed() {
        assertEquals(List.of("value"), missing(() -> json.decodeFromString(AliasSerializer.INSTANCE, "{}")));
        // Mask 0 clears the bit of AdEvent's only field, event.
        assertEquals(List.of("event"), missing(() -> new AdEvent(0, null)));
        // Mask 16 sets only bit 4 (appSessionId), so all five required fields are reported in
        // parameter order; these are bits 0 to 3 and 5, which together make the 47 used above.
        assertEquals(List.of("id", "version", "type", "appUserID", "timestamp"),
                missing(() -> new CustomPaywallEvent(16, null, 0, null, null, "s", 0L, null, null, null)));
        // Decoding reports only the required key that is absent from the JSON.
        assertEquals(List.of("timestamp"), missing(() -> json.decodeFromString(CustomPaywallEventSerializer.INSTANCE,
                "{\"id\":\"e\",\"version\":1,\"type\":\"t\",\"appUserID\":\"u\"}")));
    }

    /**
     * Returns the field names carried by the expected MissingFieldException; a call that does not
     * throw fails the test.
     */
    private static List<String> missing(org.junit.function.ThrowingRunnable call) {
        return assertThrows(MissingFieldException.class, call).getMissingFields();
    }
}
