/*
 * Exercises the static helpers gathered in HybridCommonUtils, grouped by area: ISO-8601 duration
 * parsing and saturating arithmetic, precondition checks and their messages, MP4 sniffing and
 * bit-stream readers, coroutine dispatch and exception handling, JSON field lookup and a decoder
 * base class, purchase error mapping and parsing, WebView message channels, and device,
 * layout-attribute and logging helpers. Tests check logging through Robolectric's ShadowLog.
 * tearDown restores the global log level and clears the RewardEntitlementSync singleton that
 * purchasesHelpers replaces.
 */
package unnamed;

import static kotlin.time.DurationKt.toDuration;
import static kotlin.time.DurationUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HybridCommonUtils.*;
import static unnamed.ProductType.*;
import static unnamed.PurchasesErrorCode.*;
import static unnamed.SniffFailure.Simple.*;
import static kotlinx.serialization.builtins.BuiltinSerializersKt.*;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.*;

import com.dorlelix.app.R;

import java.io.*;
import java.lang.annotation.Annotation;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.*;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.coroutines.*;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.*;
import kotlinx.serialization.json.*;
import kotlinx.serialization.modules.*;

// Robolectric throughout: on a bare JVM, Kotlin breaks android.os.Build for later tests.
@RunWith(RobolectricTestRunner.class)
public class HybridCommonUtilsTest {
    /**
     * Tag that the purchases logging helpers write under; logged() looks messages up by it.
     */
    private static final String TAG = "PurchasesHybridCommon";

    @After
    public void tearDown() {
        LogSettings.INSTANCE.setLevel(LogLevel.INFO);
        RewardEntitlementSync.Companion.setInstance(null);
    }

    /**
     * Asserts that the call throws the given type and returns the exception's message, so tests
     * can compare messages directly.
     */
    private static String msg(Class<? extends Throwable> type, ThrowingRunnable call) {
        return assertThrows(type, call).getMessage();
    }

    private static String iae(ThrowingRunnable call) {
        return msg(IllegalArgumentException.class, call);
    }

    /**
     * True when any captured line under tag contains text; ShadowLog keeps the lines from the
     * whole test, so earlier calls count too.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void durations() {
        // PT1H30M is 60 + 30 = 90 minutes.
        assertEquals(toDuration(90L, MINUTES), parseIsoDuration("PT1H30M"));
        // -P2DT0.5S is 2 × 86,400,000 + 500 = 172,800,500 ms, made negative by the leading minus.
        assertEquals(toDuration(-172800500L, MILLISECONDS), parseIsoDuration("-P2DT0.5S"));
        // An hour count too large for any finite duration saturates to the value Java sees as
        // Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, parseIsoDuration("PT9999999999999999999H"));
        assertEquals(toDuration(5, SECONDS), durationFromInt(5, SECONDS));
        assertEquals(toDuration(Long.MAX_VALUE, NANOSECONDS), durationFromLong(Long.MAX_VALUE, NANOSECONDS));
        assertEquals(List.of(3L, 9223372036854759646L), List.of(saturatedAdd(1L, 2L), saturatedAdd(4611686018427387903L, -4611686018427387903L)));
        // The odd encoding doubles the value and sets the low bit, so 1500 becomes 3001; the even
        // encoding only doubles it, so 250 becomes 500.
        assertEquals(List.of(3001L, 500L), List.of(encodeDurationOdd(1500L), encodeDurationEven(250L)));
        // Each malformed input fails with its own message; a day count after T is rejected as
        // well.
        assertEquals("The string is empty", iae(() -> parseIsoDuration("")));
        assertEquals("No components", iae(() -> parseIsoDuration("-")));
        assertEquals("Unexpected order of duration components", iae(() -> parseIsoDuration("PT1M1H")));
        assertEquals("Unknown duration unit short name: X", iae(() -> parseIsoDuration("PT1X")));
        iae(() -> parseIsoDuration("PT1D"));
    }

    @Test
    public void preconditions() {
        // Messages follow the template: each %s takes the next argument in order, surplus
        // arguments are appended in brackets as in b 3 [4], and a failing check with no template
        // throws with a null message. A negative size is an argument error even when the index is
        // 0.
        assertEquals(Arrays.asList(null, "a 1 2", "b 3 [4]", "c x", "d 5", "m", "negative size: -1", "n (-1) must be >= 0"),
                Stream.<ThrowingRunnable>of(() -> checkArgument(false), () -> checkArgument(false, "a %s %s", 1, 2),
                        () -> checkArgument(false, "b %s", 3L, 4L), () -> checkArgument(false, "c %s", (Object) "x"),
                        () -> checkArgument(5, "d %s", false), () -> checkArgument("m", false), () -> checkElementIndex(0, -1),
                        () -> checkNonNegative(-1L, "n")).map(call -> iae(call)).toList());
        assertEquals("s", msg(IllegalStateException.class, () -> checkState("s", false)));
        assertThrows(IllegalStateException.class, () -> checkState(false));
        assertEquals("n", msg(NullPointerException.class, () -> checkNotNull(null, "n")));
        // Index checks name the bound that failed: an element index must be below size, a position
        // may equal size, and the end of a range may not come before its start.
        assertEquals(List.of("index (5) must be less than size (5)", "index (-1) must not be negative",
                "index (6) must not be greater than size (5)", "end index (2) must not be less than start index (3)"),
                Stream.<ThrowingRunnable>of(() -> checkElementIndex(5, 5), () -> checkElementIndex(-1, 5), () -> checkPositionIndex(6, 5),
                        () -> checkPositionIndexes(3, 2, 5)).map(call -> msg(IndexOutOfBoundsException.class, call)).toList());
        assertThrows(ArithmeticException.class, () -> checkRoundingUnnecessary(false));
        // The message matches Kotlin's lateinit error, with the property name inserted.
        assertEquals("lateinit property p has not been initialized",
                msg(UninitializedPropertyAccessException.class, () -> throwUninitializedProperty("p")));
        RuntimeException trace = new RuntimeException();
        StackTraceElement b = new StackTraceElement("B", "m", null, 1);
        StackTraceElement u = new StackTraceElement("U", "m", null, 1);
        // The stack is u, u, b: sanitizing for class U drops both U frames, and a class that
        // appears nowhere, Z, leaves the trace as it is.
        trace.setStackTrace(new StackTraceElement[]{u, u, b});
        sanitizeStackTrace(trace, "U");
        sanitizeStackTrace(trace, "Z");
        assertArrayEquals(new StackTraceElement[]{b}, trace.getStackTrace());
    }

    /**
     * Builds an MP4 atom: a 4-byte big-endian size that counts the 8-byte header plus the body,
     * then the 4-character type and the body. Only the low size byte is set, so a body must stay
     * under 248 bytes.
     */
    private static byte[] atom(String type, String body) {
        return concat(new byte[]{0, 0, 0, (byte) (body.length() + 8)}, (type + body).getBytes());
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Arrays.stream(parts).forEach(out::writeBytes);
        return out.toByteArray();
    }

    /**
     * Runs sniffMp4 over the atoms laid end to end; a null result means the input was accepted.
     */
    private static SniffFailure sniff(boolean fragmented, byte[]... atoms) throws IOException {
        return sniffMp4(new ExtractorInput(concat(atoms)), fragmented);
    }

    /**
     * Packs a string of '0' and '1' characters into bytes, most significant bit first, and
     * zero-pads the last byte, so "101" becomes 0xA0.
     */
    private static BitReader bits(String bits) {
        byte[] data = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            data[i / 8] |= (byte) (bits.charAt(i) == '1' ? 0x80 >> (i % 8) : 0);
        }
        return new BitReader(data);
    }

    @Test
    public void mp4AndBitStreams() throws IOException {
        // An atom ending at the input's end is not read: files end with a free atom.
        byte[] isom = atom("ftyp", "isom____");
        byte[] free = atom("free", "____");
        assertNull(sniff(false, isom, free));
        // Unsupported brands are reported as ints, each taken from four brand bytes read
        // big-endian; the four bytes between the major brand and the compatible brands are
        // skipped.
        SniffFailure.UnsupportedBrands brands = (SniffFailure.UnsupportedBrands) sniff(false, atom("ftyp", "abcd____efgh"), free);
        assertEquals(List.of(0x61626364, 0x65666768), List.of(brands.majorBrand, brands.compatibleBrands[0]));
        // An mvex inside moov marks the file as fragmented, which is refused when fragmented is
        // false; a moov holding only a trak is refused when fragmented is true.
        assertSame(FILE_FRAGMENTED, sniff(false, isom, atom("moov", new String(atom("mvex", "")))));
        assertSame(FILE_NOT_FRAGMENTED, sniff(true, isom, atom("moov", new String(atom("trak", "")))));
        // A declared size of 4 is below the 8-byte header, so sniffing stops with the size, the
        // type and the minimum header size.
        SniffFailure.AtomSizeTooSmall small = (SniffFailure.AtomSizeTooSmall) sniff(false, new byte[]{0, 0, 0, 4, 'w', 'i', 'd', 'e'});
        assertEquals(List.of(4L, 0x77696465, 8), List.of(small.atomSize, small.atomType, small.minimumHeaderSize));
        // Five ones (31) escape to the next 8 bits, eight ones (255) escape to the next 16 bits
        // holding 1, and the parts add up: 31 + 255 + 1 = 287.
        assertEquals(31 + 255 + 1, readEscapedValue(bits("11111" + "11111111" + "0000000000000001"), 5, 8, 16));
        // Five ones need 8 more bits but only 3 remain, so the read returns -1.
        assertEquals(-1, readEscapedValue(bits("11111111"), 5, 8, 16));
        // A first field width of 32 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> readEscapedValue(bits("1"), 32, 8, 16));
        // The expected position is 3 + 8 + 2 bits of flags plus 6 more skipped after the closing
        // 01, for 19 bits in all.
        BitReader flags = bits("000" + "00000000" + "01");
        skipSignalFlags(flags);
        assertEquals(3 + 8 + 2 + 6, flags.bitPosition);
        // The leading 01 and the five-bit field 00010 lead to three 7-bit groups being skipped: 2
        // + 5 + 3 × 7 = 28.
        BitReader speakers = bits("01" + "00010");
        skipSpeakerConfig(speakers);
        assertEquals(2 + 5 + 3 * 7, speakers.bitPosition);
    }

    /**
     * Continuation that appends every result it receives, in order, then runs onResume, so a test
     * can see whether a resume happened and act from inside it.
     */
    private static final class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();
        Runnable onResume = () -> { };
        Recorder(CoroutineContext context) {
            this.context = context;
        }
        @Override public CoroutineContext getContext() { return context; }
        @Override public void resumeWith(Object result) { results.add(result); onResume.run(); }
    }

    /** Returns at once; without a receiver, creating it fails. */
    private static final class Block extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
        private final Object receiver;
        Block(Continuation<Object> completion, Object receiver) {
            super(2, completion);
            this.receiver = receiver;
        }
        @Override public Continuation<Unit> create(Object value, Continuation<?> completion) {
            // The new Block's receiver is the old receiver's text joined with value, so "ran " and
            // "r" give "ran r"; a null receiver makes toString throw NullPointerException.
            return (Continuation) new Block((Continuation<Object>) completion, receiver.toString() + value);
        }
        /**
         * Returns the receiver without suspending, so the receiver becomes the completion's
         * result.
         */
        @Override protected Object invokeSuspend(Object result) { return receiver; }
        @Override public Object invoke(Object receiver, Continuation<Object> completion) { return null; }
    }

    /** Listed in META-INF/services: records this test's exceptions, failing on the second. */
    public static final class RecordingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        /**
         * Static because service loading creates the instance rather than the test, so the test
         * reads the records from here.
         */
        static final List<Throwable> handled = new ArrayList<>();
        public RecordingHandler() {
            super(CoroutineExceptionHandler.Key);
        }
        @Override public void handleException(CoroutineContext context, Throwable exception) {
            // Only exceptions raised on the thread named h5 are recorded: the first is kept
            // silently, and the second is recorded and then makes the handler throw.
            if (Thread.currentThread().getName().equals("h5") && handled.add(exception) && handled.size() > 1) {
                throw new IllegalStateException("handler failed");
            }
        }
    }

    @Test
    public void coroutineHelpers() throws InterruptedException {
        List<Runnable> dispatched = new ArrayList<>();
        // Queues blocks instead of running them, so the test decides when a dispatched resume
        // actually runs.
        CoroutineDispatcher queueing = new CoroutineDispatcher() {
            @Override public void dispatch(CoroutineContext context, Runnable block) { dispatched.add(block); }
        };
        Recorder later = new Recorder(queueing);
        // Resuming through the queueing dispatcher only enqueues a block, and the value reaches
        // later once that block runs.
        resumeDispatched(new DispatchedContinuation(queueing, later), "v");
        dispatched.get(0).run();
        assertEquals(List.of("v"), later.results);
        CoroutineDispatcher unconfined = Dispatchers.getUnconfined();
        Recorder inner = new Recorder(unconfined);
        Recorder outer = new Recorder(unconfined);
        // A resume made while another unconfined resume is running is queued rather than run
        // inline, and it runs after the outer one returns; so outer records "queued" and inner
        // still gets its value.
        outer.onResume = () -> {
            resumeDispatched(new DispatchedContinuation(unconfined, inner), "inner");
            outer.results.add(inner.results.isEmpty() ? "queued" : "ran inline");
        };
        resumeDispatched(new DispatchedContinuation(unconfined, outer), "outer");
        assertEquals(List.of("outer", "queued"), outer.results);
        assertEquals(List.of("inner"), inner.results);
        // A continuation whose context holds an already cancelled job is resumed with a
        // CancellationException failure instead of the value.
        CompletableJob job = JobKt.Job(null);
        job.cancel((CancellationException) null);
        Recorder cancelled = new Recorder(job.plus(unconfined));
        resumeDispatched(new DispatchedContinuation(unconfined, cancelled), "v");
        assertTrue(((Result.Failure) cancelled.results.get(0)).exception instanceof CancellationException);
        Recorder completion = new Recorder(EmptyCoroutineContext.INSTANCE);
        // invokeSuspendAndResume creates the block with "r", runs it and passes the result to
        // completion, which gets "ran r".
        invokeSuspendAndResume(new Block(null, "ran "), "r", completion);
        // With a null receiver, creating the block throws; the exception is rethrown to the caller
        // and also reaches completion as a failure.
        assertThrows(NullPointerException.class, () -> invokeSuspendAndResume(new Block(null, null), "r", completion));
        assertEquals("ran r", completion.results.get(0));
        assertTrue(((Result.Failure) completion.results.get(1)).exception instanceof NullPointerException);
        int[] calls = new int[1];
        CompletableJob done = JobKt.Job(null);
        done.complete();
        // On a job that has already completed, the last argument decides whether the handler runs:
        // 0 skips it and 3 runs it once.
        invokeOnCompletion(done, cause -> calls[0]++, 0);
        assertEquals(0, calls[0]);
        invokeOnCompletion(done, cause -> calls[0]++, 3);
        assertEquals(1, calls[0]);
        // Each lazy strategy computes once and caches the value, so two getValue calls agree and
        // calls rises by one per mode, from 1 to 4 over the three modes.
        for (LazyThreadSafetyMode mode : LazyThreadSafetyMode.values()) {
            kotlin.Lazy lazy = createStrategy(mode, () -> calls[0]++);
            assertEquals(lazy.getValue(), lazy.getValue());
        }
        assertEquals(4, calls[0]);
        List<Throwable> uncaught = new ArrayList<>();
        // Runs on a thread named h5 so that RecordingHandler records; the thread's own uncaught
        // handler collects whatever escapes.
        Thread thread = new Thread(() -> {
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
            handleCoroutineException(EmptyCoroutineContext.INSTANCE, new RuntimeException("first"));
            handleCoroutineException(EmptyCoroutineContext.INSTANCE, new RuntimeException("second"));
        }, "h5");
        thread.start();
        thread.join();
        // The first exception also reaches the uncaught handler. The handler's throw on the second
        // exception is wrapped in an exception with a fixed message, and the second exception
        // itself follows as the third uncaught item.
        assertEquals("first", uncaught.get(0).getMessage());
        assertEquals("Exception while trying to handle coroutine exception", uncaught.get(1).getMessage());
        assertEquals("handler failed", uncaught.get(1).getCause().getMessage());
        assertSame(RecordingHandler.handled.get(1), uncaught.get(2));
    }

    /**
     * Decoder on the HybridCommonUtils base that hands out the given longs in order, narrowing
     * them for int, byte and short; every numeric decode advances next, and decodeElementIndex
     * always returns -1.
     */
    private static class ListDecoder extends HybridCommonUtils {
        private final long[] values;
        private int next;
        ListDecoder(long... values) {
            this.values = values;
        }
        @Override public long decodeLong() { return values[next++]; }
        @Override public int decodeInt() { return (int) decodeLong(); }
        @Override public byte decodeByte() { return (byte) decodeLong(); }
        @Override public short decodeShort() { return (short) decodeLong(); }
        @Override public Void decodeNull() { return null; }
        @Override public int decodeElementIndex(SerialDescriptor descriptor) { return -1; }
        @Override public SerializersModule getSerializersModule() { return SerializersModuleKt.getEmptySerializersModule(); }
    }

    @Test
    public void jsonFieldLookupAndDecoderBase() {
        // Hand-built JsonNames annotation that gives the element name the alternative alt.
        JsonNames alternative = new JsonNames() {
            @Override public String[] names() { return new String[]{"alt"}; }
            @Override public Class<? extends Annotation> annotationType() { return JsonNames.class; }
        };
        SerialDescriptor string = serializer(StringCompanionObject.INSTANCE).getDescriptor();
        SerialDescriptor thing = SerialDescriptorsKt.buildClassSerialDescriptor("Thing", new SerialDescriptor[0], builder -> {
            builder.element("name", string, List.of(alternative), false);
            return Unit.INSTANCE;
        });
        Json json = Json.Default;
        // The real name and the alternative both map to index 0, and the lookup leaves an entry
        // under cacheKey in the schema cache of the Json instance.
        assertEquals(0, getFieldIndex(thing, json, "name"));
        assertEquals(0, getFieldIndex(thing, json, "alt"));
        assertNotNull(json.get_schemaCache$kotlinx_serialization_json().get(thing, cacheKey));
        Json strict = JsonKt.Json(Json.Default, builder -> {
            builder.setUseAlternativeNames(false);
            return Unit.INSTANCE;
        });
        // With alternative names turned off, alt is unknown and the lookup returns -3.
        assertEquals(-3, getFieldIndex(thing, strict, "alt"));
        // The error message ends with the suffix passed in as the last argument.
        assertEquals("Thing does not contain element with name 'nope' at $.x",
                msg(SerializationException.class, () -> getFieldIndexOrThrow(thing, json, "nope", " at $.x")));
        validateFieldLookup(json, thing);
        assertEquals(Set.of("name"), cachedSerialNames(thing));
        assertArrayEquals(new SerialDescriptor[]{thing}, listToDescriptorArray(List.of(thing)));
        // A null list gives the shared empty array, not a new one.
        assertSame(emptyDescriptorArray, listToDescriptorArray(null));
        // The decoder hands out 7, 300 and 4 in order: a Long through the serializer, an int for
        // element 5, then a short through decodeInline; the element arguments don't change which
        // value comes next.
        ListDecoder decoder = new ListDecoder(7L, 300L, 4L);
        assertEquals((Object) 7L, decoder.decodeSerializableValue(serializer(LongCompanionObject.INSTANCE)));
        assertEquals(300, decoder.decodeIntElement(thing, 5));
        assertEquals((short) 4, decoder.decodeInline(thing).decodeShort());
        // Methods the subclass doesn't override fall through to the base, which throws
        // SerializationException.
        assertTrue(msg(SerializationException.class, decoder::decodeString).endsWith("can't retrieve untyped values"));
        assertThrows(SerializationException.class, () -> decoder.decodeBooleanElement(thing, 0));
    }

    /**
     * Maps a 400 response that carries the given backend code and message.
     */
    private static PurchasesError backend(Integer code, String message) {
        return mapBackendError(new BackendResponse(400, false, false, code, message));
    }

    /**
     * Response with only the HTTP status and the two origin flags set.
     */
    private static BackendResponse answer(int code, boolean loadShedder, boolean fallback) {
        return new BackendResponse(code, loadShedder, fallback, null, null);
    }

    @Test
    public void purchasesHelpers() throws Exception {
        // The offering is read from three keys, and the revision 3.9 arrives as a number that is
        // truncated to 3.
        assertEquals(new OfferingContext("o", "p", new TargetingContext("r", 3)), parseOffering(Map.of("offeringIdentifier", "o",
                "placementIdentifier", "p", "targetingContext", Map.of("revision", 3.9, "ruleId", "r"))));
        // A non-string offering identifier gives null.
        assertNull(parseOffering(Map.of("offeringIdentifier", 5)));
        // Every BackendErrorCode goes through the mapper; codes whose message passes through
        // unchanged as m are kept, and their mapped names are listed in enum order without the
        // Error suffix.
        assertEquals("Configuration StoreProblem ReceiptAlreadyInUse InvalidReceipt UnexpectedBackendResponse PurchaseInvalid"
                + " PurchaseInvalid InvalidCredentials UnexpectedBackendResponse InvalidAppUserId InvalidCredentials InvalidCredentials"
                + " UnexpectedBackendResponse StoreProblem Configuration StoreProblem Ineligible UnexpectedBackendResponse Configuration"
                + " InvalidAppUserId InvalidSubscriberAttributes InvalidSubscriberAttributes OperationAlreadyInProgress"
                + " OperationAlreadyInProgress PaymentPending Unsupported PurchaseInvalid ProductAlreadyPurchased PurchaseInvalid",
                String.join(" ", Stream.of(BackendErrorCode.values()).map(code -> backend(code.getCode(), "m")).filter(e -> e.underlyingErrorMessage.equals("m"))
                        .map(e -> e.code.name().replace("Error", "")).toList()));
        // Other messages are prefixed with the backend code, N/A when the code is null, and a null
        // message becomes empty.
        assertEquals(List.of("Backend Code: N/A - x", "Backend Code: 1 - "), List.of(backend(null, "x").underlyingErrorMessage,
                backend(1, null).underlyingErrorMessage));
        // Code 1 is not a known backend code, so it maps to UnknownBackendError.
        assertSame(UnknownBackendError, backend(1, null).code);
        // Exceptions are mapped by type, and any unrecognized type becomes UnknownError.
        assertEquals(List.of(NetworkError, InsufficientPermissionsError, SignatureVerificationError, UnknownError), Stream.of(new IOException(),
                new SecurityException(), new SignatureVerificationException("s"), new Exception()).map(e -> mapErrorToPurchasesError(e).code).toList());
        // For a parse failure the message ends with the cause's message, or with the exception's
        // own message when there is no cause.
        assertEquals(List.of("message: c", "message: e"), Stream.of(new IOException("c"), null).map(cause ->
                mapErrorToPurchasesError(new ErrorResponseParseException("e", cause)).underlyingErrorMessage.split("Original error ")[1]).toList());
        // parseProductType is case-sensitive, so SUBS gives UNKNOWN. toProductType accepts SUBS,
        // gives UNKNOWN only for the literal unknown, and maps anything else to INAPP with a
        // logged warning.
        assertEquals(Arrays.asList(INAPP, SUBS, UNKNOWN), Stream.of("inapp", "subs", "SUBS").map(t -> parseProductType(t)).toList());
        assertEquals(List.of(SUBS, INAPP, UNKNOWN, SUBS, INAPP),
                Stream.of("subscription", "NON_SUBSCRIPTION", "unknown", "SUBS", "weird").map(t -> toProductType(t)).toList());
        assertTrue(logged(TAG, "Unrecognized product type: weird"));
        assertSame(ReplacementMode.DEFERRED, parseReplacementMode("DEFERRED"));
        // A replacement mode must match the constant name exactly; lower case throws.
        assertThrows(InvalidReplacementModeException.class, () -> parseReplacementMode("deferred"));
        OfferItem base = new OfferItem("base", List.of());
        ProductDetails plan = new GoogleProductDetails("p:base", SUBS, new ProductOffers(List.of(base)), "p", "base");
        ProductDetails noPlan = new GoogleProductDetails("p:x", SUBS, null, "p", null);
        List<ProductDetails> products = List.of(new ProductDetails("q", INAPP, null), plan);
        // A full id with a base plan matches that entry; asking for p picks the entry with product
        // id p and no base plan over the one that has a base plan.
        assertSame(plan, findProductDetails("p:base", SUBS, products));
        assertSame(noPlan, findProductDetails("p", SUBS, List.of(plan, noPlan)));
        assertSame(base, findPurchaseOption("p", "base", products));
        // A parsable URL is returned as given, and text that doesn't parse as a URL gives null.
        assertEquals("https://pay.example/x", parseWebCheckoutUrl(new JSONObject().put("web_checkout_url", "https://pay.example/x")).toString());
        assertNull(parseWebCheckoutUrl(new JSONObject().put("web_checkout_url", "no url")));
        // The token is read from the redemption_token query parameter; null input gives null.
        assertEquals("t", parseWebRedemptionUrl("rc-abc://redeem_web_purchase?redemption_token=t").redemptionToken);
        assertNull(parseWebRedemptionUrl(null));
        // Each result maps to its name, whether it is a subclass instance or a singleton constant.
        assertEquals(List.of("SUCCESS", "ERROR", "PURCHASE_BELONGS_TO_OTHER_USER", "INVALID_TOKEN", "EXPIRED"), Stream.of(
                new WebRedemptionResult.Success(), new WebRedemptionResult.Error(), WebRedemptionResult.PURCHASE_BELONGS_TO_OTHER_USER,
                WebRedemptionResult.INVALID_TOKEN, new WebRedemptionResult.Expired()).map(r -> redemptionResultName(r)).toList());
        // The load-shedder flag selects LOAD_SHEDDER, and the fallback flag takes precedence when
        // both are set.
        assertEquals(List.of(ResponseOrigin.MAIN, ResponseOrigin.LOAD_SHEDDER, ResponseOrigin.FALLBACK), List.of(responseOrigin(answer(200, false, false)),
                responseOrigin(answer(200, true, false)), responseOrigin(answer(200, true, true))));
        // A status of 299 counts as success and 300 does not.
        assertTrue(isSuccessful(answer(299, false, false)) && !isSuccessful(answer(300, false, false)));
        // The numeric response and sub-response codes appear by name, and each part ends with a
        // full stop.
        assertEquals("DebugMessage: d. ErrorCode: NETWORK_ERROR. SubResponseCode: PAYMENT_DECLINED_DUE_TO_INSUFFICIENT_FUNDS.",
                toHumanReadableDescription(new BillingResult(12, 1, "d")));
        // At level ERROR, warnings are dropped and errors are still logged.
        setLogLevel("ERROR");
        logWarning("hidden warning");
        logErrorMessage("shown error");
        assertFalse(logged(TAG, "hidden warning"));
        assertTrue(logged(TAG, "shown error"));
        setLogLevel("WARN");
        // An unrecognized level name is logged and leaves the previous level, WARN, in place.
        setLogLevel("loud");
        assertTrue(logged(TAG, "Unrecognized log level: loud") && LogSettings.INSTANCE.getLevel() == LogLevel.WARN);
        // With a RewardEntitlementSync wrapped around a core on this StoreConnection, a null type
        // list requests billing-issue messages only.
        StoreConnection store = new StoreConnection();
        RewardEntitlementSync.Companion.setInstance(new RewardEntitlementSync(new PurchasesCore(store)));
        showInAppMessages(Robolectric.buildActivity(Activity.class).get(), null);
        assertEquals(List.of(InAppMessageType.BILLING_ISSUES), store.getRequestedInAppMessages());
        // A null activity is reported in the log.
        showInAppMessages(null, new ArrayList());
        assertTrue(logged(TAG, "showInAppMessages called with null activity"));
    }

    /**
     * Returns reply[0], which stays "no reply" unless the reply callback runs before send returns.
     */
    private static Object send(FlutterEngine engine, String channel, Object message) {
        Object[] reply = {"no reply"};
        engine.dartMessenger.send("dev.flutter.pigeon.webview_flutter_android." + channel, message, answer -> reply[0] = answer);
        return reply[0];
    }

    /**
     * ClientCertRequest stub whose proceed records the length of the certificate chain.
     */
    private static final class Request extends ClientCertRequest {
        final List<Object> calls = new ArrayList<>();
        @Override public String[] getKeyTypes() { return null; }
        @Override public Principal[] getPrincipals() { return null; }
        @Override public String getHost() { return null; }
        @Override public int getPort() { return 0; }
        @Override public void proceed(PrivateKey privateKey, X509Certificate[] chain) { calls.add(chain.length); }
        @Override public void ignore() { }
        @Override public void cancel() { }
    }

    @Test
    public void webViewChannels() {
        FlutterEngine engine = new FlutterEngine(0);
        // Makes one API call throw ApiError so the test can check how errors are packed into the
        // reply.
        WebViewApi api = new WebViewApi(new WebViewRegistrar(new StandardMessageCodec(0))) {
            @Override public void setJavaScriptEnabled(WebSettings settings, boolean flag) {
                throw new ApiError("code", "message", "details");
            }
        };
        setUpWebSettingsChannels(engine.platformMessenger, api);
        setUpClientCertRequestChannels(engine.platformMessenger, api);
        WebSettings settings = new WebView(RuntimeEnvironment.getApplication()).getSettings();
        // A successful void call replies with a one-element list that holds null.
        List<Object> ok = Collections.singletonList(null);
        assertEquals(ok, send(engine, "WebSettings.setTextZoom", Arrays.asList(settings, 150L)));
        assertEquals(150, settings.getTextZoom());
        settings.setUserAgentString("agent");
        assertEquals(List.of("agent"), send(engine, "WebSettings.getUserAgentString", List.of(settings)));
        // An ApiError is replied as a list of its code, message and details.
        assertEquals(List.of("code", "message", "details"), send(engine, "WebSettings.setJavaScriptEnabled", Arrays.asList(settings, true)));
        Request request = new Request();
        // A proceed with an empty chain reaches the request, which records length 0.
        assertEquals(ok, send(engine, "ClientCertRequest.proceed", Arrays.asList(request, null, List.of())));
        assertEquals(List.of(0), request.calls);
        // After the channels are set up again with a null API, messages get a null reply instead
        // of a result.
        setUpWebSettingsChannels(engine.platformMessenger, null);
        setUpClientCertRequestChannels(engine.platformMessenger, null);
        assertNull(send(engine, "WebSettings.setTextZoom", Arrays.asList(settings, 100L)));
        assertNull(send(engine, "ClientCertRequest.cancel", List.of(request)));
    }

    @Test
    public void theRest() {
        Context context = RuntimeEnvironment.getApplication();
        // hasCnGoogle caches the feature check, so it is reset before each call; this lets the
        // second call see the feature set through the shadow package manager.
        hasCnGoogle = null;
        assertFalse(isCnGoogleDevice(context));
        shadowOf(context.getPackageManager()).setSystemFeature("cn.google", true);
        hasCnGoogle = null;
        assertTrue(isCnGoogleDevice(context));
        // horizontal orientation reads as 0, the span count as 3, reverse layout as false since it
        // isn't given, and stackFromEnd as true.
        ListLayoutAttributes read = readAttributes(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "horizontal")
                .addAttribute(R.attr.spanCount, "3").addAttribute(R.attr.stackFromEnd, "true").build(), 0, 0);
        assertEquals(List.of(0, 3, false, true), List.of(read.orientation, read.spanCount, read.reverseLayout, read.stackFromEnd));
        // Each tag is prefixed with TRuntime. to form the log tag.
        assertEquals("TRuntime.Tag", buildLogTag("Tag"));
        // Logging follows the tag's loggable level: at DEBUG the debug line is formatted with its
        // argument and the error is kept, while after raising the level to ASSERT the second debug
        // line is dropped.
        ShadowLog.setLoggable("TRuntime.Tag", Log.DEBUG);
        logDebug("Tag", "value %s", 5);
        logError("Tag", "failed", null);
        ShadowLog.setLoggable("TRuntime.Tag", Log.ASSERT);
        logDebug("Tag", "value %s", 6);
        assertEquals(List.of("value 5", "failed"), ShadowLog.getLogsForTag("TRuntime.Tag").stream().map(item -> item.msg).toList());
        // At WARN only the warning passes, and the verbose line is dropped.
        ShadowLog.setLoggable("InstallReferrerClient", Log.WARN);
        logInstallReferrerVerbose("v");
        logInstallReferrerWarning("w");
        assertEquals(1, ShadowLog.getLogsForTag("InstallReferrerClient").size());
        // Two nulls count as equal, and null against a value counts as unequal.
        assertTrue(equalsNullSafe(null, null) && equalsNullSafe("a", "a") && !equalsNullSafe(null, "a"));
        assertThrows(NullPointerException.class, () -> requireValue(null));
        // ListDecoder only provides an instance to call buildClient on. Passing InternalCallbacks
        // alone is expected to throw UnsupportedOperationException, and passing a plain
        // ConnectionCallbacks is expected to throw ClassCastException.
        GoogleApiClient.InternalCallbacks callbacks = new GoogleApiClient.InternalCallbacks() { };
        assertThrows(UnsupportedOperationException.class, () -> new ListDecoder().buildClient(context, null, null, null, callbacks, callbacks));
        assertThrows(ClassCastException.class,
                () -> new ListDecoder().buildClient(context, null, null, null, new GoogleApiClient.ConnectionCallbacks() { }, callbacks));
    }
}
