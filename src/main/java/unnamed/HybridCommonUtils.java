/*
 * Gathers static helpers used across the program and an abstract decoder base whose value reads
 * route to four primitive methods supplied by subclasses. The bit-stream helpers decode escaped
 * counts, which skipSpeakerConfig uses for its speaker count, and sniffMp4 walks atom headers
 * inside a bounded search window and accepts a file when a brand matches knownTypes. Durations are
 * packed into a long whose low bit tags nanoseconds (0) or milliseconds (1); the encode,
 * range-check and saturatedAdd helpers all feed parseIsoDuration. resumeDispatched resumes
 * coroutines through a dispatcher or the thread's event loop, and invokeSuspendAndResume starts a
 * suspend block through it. The purchase helpers map backend codes, exceptions, product types and
 * offerings and log through level checks set by setLogLevel, two setup methods register or clear
 * message-channel handlers, and isCnGoogleDevice and getFieldIndex cache results in static fields
 * and in the Json schema cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.common.base.Strings;

import kotlin.ExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.UnsafeLazyImpl;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.DescriptorSchemaCache;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

/**
 * Shared helpers plus a base decoder that reads only long, int, byte and short through decodeLong,
 * decodeInt, decodeByte and decodeShort. Other value reads throw a SerializationException, element
 * reads ignore the index, and beginStructure and decodeInline return this.
 */
public abstract class HybridCommonUtils implements Decoder, CompositeDecoder {
   /**
    * Filled by isCnGoogleDevice on its first call and reused afterwards; null means the feature
    * has not been queried yet.
    */
   public static Boolean isWatchDevice;
   /**
    * Filled and reused by isCnGoogleDevice in the same way; null means not yet queried.
    */
   public static Boolean hasCnGoogle;
   public static Boolean cachedFeatureFlag;
   public static Boolean cachedSecondFeatureFlag;
   public static final Symbol noDecisionMarker = new Symbol("NO_DECISION");
   public static final Symbol undefinedMarker = new Symbol("UNDEFINED");
   public static final Symbol reusableClaimedMarker = new Symbol("REUSABLE_CLAIMED");
   /**
    * Key under which getFieldIndex stores each descriptor's alternative-name map in a Json
    * instance's schema cache, so that map is built once per descriptor and Json.
    */
   public static final DescriptorSchemaCache.Key cacheKey = JsonNamesMapKt.getJsonDeserializationNamesKey();
   /**
    * Shared zero-length result of listToDescriptorArray for null or empty input, so every empty
    * result is this one instance.
    */
   public static final SerialDescriptor[] emptyDescriptorArray = new SerialDescriptor[0];
   // Four-character codes of compatible file brands, packed big-endian.
   public static final int[] knownTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
         1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
         862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
         1297305174, 1684175153, 1769172332, 1885955686};

   public HybridCommonUtils() {
   }

   // Reads a value that escapes into a wider field whenever the narrower one is all ones.
   public static int readEscapedValue(BitReader reader, int firstBits, int secondBits, int thirdBits) {
      // Each width must be at most 31 so that 1 << bits stays a positive int; a larger width
      // throws IllegalArgumentException.
      checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
      int firstEscape = (1 << firstBits) - 1;
      int secondEscape = (1 << secondBits) - 1;
      // The sum is not stored; Math.addExact throws ArithmeticException when both escape values
      // plus 2^thirdBits overflow an int, so the additions below stay in range.
      Math.addExact(Math.addExact(firstEscape, secondEscape), 1 << thirdBits);
      // Returns -1 whenever fewer bits remain than the next field needs; a shortfall in the second
      // or third field leaves the earlier fields consumed. Example with widths 5, 8, 16: a 5-bit
      // value 7 returns 7; 31 then 10 returns 41; 31 then 255 then 4 returns 290.
      if (reader.bitsLeft() >= firstBits) {
         int result = reader.readBits(firstBits);
         if (result == firstEscape) {
            if (reader.bitsLeft() < secondBits) {
               return -1;
            }
            int second = reader.readBits(secondBits);
            result += second;
            if (second == secondEscape) {
               if (reader.bitsLeft() < thirdBits) {
                  return -1;
               }
               return reader.readBits(thirdBits) + result;
            }
         }
         return result;
      }
      return -1;
   }

   /**
    * Resumes a DispatchedContinuation either through its dispatcher or inline on this thread's event loop. Any other
    * continuation is resumed directly on the calling thread.
    */
   public static final void resumeDispatched(Continuation continuation, Object result) {
      // Only a DispatchedContinuation has a dispatcher to consult; every other kind is resumed by
      // the final resumeWith.
      if (continuation instanceof DispatchedContinuation) {
         DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
         CoroutineDispatcher dispatcher = dispatched.dispatcher;
         Continuation delegate = dispatched.continuation;
         // A failed result is stored as CompletedExceptionally so the dispatched task can tell it apart from a value.
         Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
         Object state;
         if (failure == null) {
            state = result;
         } else {
            state = new CompletedExceptionally(failure, false);
         }
         delegate.getContext();
         CoroutineContext context = delegate.getContext();
         // When dispatching is needed, the state is stored on the task with mode 1 and the dispatcher runs
         // it; nothing runs on this thread.
         if (dispatcher.isDispatchNeeded(context)) {
            dispatched._state = state;
            dispatched.resumeMode = 1;
            context.getClass();
            dispatcher.dispatch(context, dispatched);
            return;
         }
         // With no dispatch needed the continuation runs on this thread. If the thread's
         // unconfined loop is already running, the task is queued on it instead of running nested;
         // otherwise this call becomes the loop's runner.
         EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
         if (eventLoop.isUnconfinedLoopActive()) {
            dispatched._state = state;
            dispatched.resumeMode = 1;
            eventLoop.dispatchUnconfined(dispatched);
         } else {
            // incrementUseCount(true) must be matched by exactly one decrementUseCount(true). The inner
            // catch covers a failure thrown by handleFatalException, and the final decrement covers
            // every other path.
            eventLoop.incrementUseCount(true);
            try {
               context.getClass();
               Job job = context.get(Job.Key);
               // A cancelled job resumes with the cancellation cause instead of the result, after
               // cancelCompletedResult records the state with that cause.
               if (job != null && !job.isActive()) {
                  CancellationException cause = job.getCancellationException();
                  dispatched.cancelCompletedResult$kotlinx_coroutines_core(state, cause);
                  dispatched.resumeWith(ResultKt.createFailure(cause));
               } else {
                  Object countOrElement = dispatched.countOrElement;
                  context.getClass();
                  // The thread context is switched for the call and restored afterwards, except
                  // when updateUndispatchedCompletion returned a completion whose clearThreadContext() is false.
                  Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                  UndispatchedCoroutine undispatchedCompletion;
                  if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                     undispatchedCompletion = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                  } else {
                     undispatchedCompletion = null;
                  }
                  try {
                     // The delegate receives the original result, not the CompletedExceptionally
                     // wrapper kept in the task state.
                     delegate.resumeWith(result);
                  } finally {
                     if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        ThreadContextKt.restoreThreadContext(context, oldValue);
                     }
                  }
               }
               // Drain the tasks queued on the event loop.
               while (eventLoop.processUnconfinedEvent()) {
               }
            } catch (Throwable error) {
               try {
                  // Errors from the inline run go to handleFatalException. If it throws itself, the loop is released
                  // before rethrowing.
                  dispatched.handleFatalException$kotlinx_coroutines_core(error);
               } catch (Throwable fatal) {
                  eventLoop.decrementUseCount(true);
                  throw fatal;
               }
            }
            eventLoop.decrementUseCount(true);
         }
         return;
      }
      // Non-dispatched continuations resume synchronously with the raw result.
      continuation.resumeWith(result);
   }

   public static void resumeDispatchedWith(Continuation continuation, Object result) {
      // Delegates unchanged to resumeDispatched.
      resumeDispatched(continuation, result);
   }

   // Drops the stack frames up to and including the last one of the given class.
   public static void sanitizeStackTrace(RuntimeException exception, String className) {
      StackTraceElement[] stackTrace = exception.getStackTrace();
      int length = stackTrace.length;
      int lastIndex = -1;
      for (int i = 0; i < length; i++) {
         if (className.equals(stackTrace[i].getClassName())) {
            lastIndex = i;
         }
      }
      // lastIndex is -1 when no frame matches, so the increment to 0 keeps the whole trace.
      // Example: frames [A, X, X, B] with className X give a last match at 2 and keep only [B].
      lastIndex++;
      exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
   }

   public static final void setLogLevel(String level) {
      // A null level throws NullPointerException here before the lookup.
      level.getClass();
      try {
         // valueOf needs the exact constant name; a mismatch throws IllegalArgumentException,
         // which is logged as a warning and leaves the current level unchanged.
         LogLevel logLevel = LogLevel.valueOf(level);
         logLevel.getClass();
         LogSettings.INSTANCE.setLevel(logLevel);
         return;
      } catch (IllegalArgumentException e) {
         logWarning("Unrecognized log level: ".concat(level));
         return;
      }
   }

   public static final URL parseWebCheckoutUrl(JSONObject object) {
      // optString yields an empty string for a missing key, which is turned into null so that no
      // URL is built.
      String url = object.optString("web_checkout_url");
      if (url == null || url.length() == 0) {
         url = null;
      }
      if (url != null) {
         try {
            return new URL(url);
         } catch (MalformedURLException e) {
            PurchasesLogKt.getLogger().reportError("Error parsing web checkout URL: ".concat(url), e);
            return null;
         }
      }
      return null;
   }

   /**
    * Registers a handler per channel, or clears all three when api is null. Names must match the
    * Dart side exactly, and each ClientCertRequestHandler index selects its operation.
    */
   public static void setUpClientCertRequestChannels(BinaryMessenger binaryMessenger, WebViewApi api) {
      // A null messenger throws NullPointerException here before any channel is created.
      binaryMessenger.getClass();
      WebViewRegistrar registrar;
      MessageCodec codec;
      if (api != null && (registrar = api.registrar) != null) {
         codec = registrar.getCodec();
      } else {
         // Without an api or registrar, the default codec StandardMessageCodec(0) is used.
         codec = new StandardMessageCodec(0);
      }
      BasicMessageChannel cancelChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel", codec, 6, false);
      if (api != null) {
         // All three handlers receive the same api; only the index passed alongside it differs.
         cancelChannel.setMessageHandler(new ClientCertRequestHandler(api, 0));
      } else {
         cancelChannel.setMessageHandler(null);
      }
      BasicMessageChannel ignoreChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore", codec, 6, false);
      if (api != null) {
         ignoreChannel.setMessageHandler(new ClientCertRequestHandler(api, 1));
      } else {
         ignoreChannel.setMessageHandler(null);
      }
      BasicMessageChannel proceedChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed", codec, 6, false);
      if (api != null) {
         proceedChannel.setMessageHandler(new ClientCertRequestHandler(api, 2));
         return;
      }
      // Reached only with a null api, clearing the last handler as the first two were.
      proceedChannel.setMessageHandler(null);
   }

   // Adds two encoded values where +/-4611686018427387903 stand for infinity; opposite infinities give a marker value.
   public static final long saturatedAdd(long first, long second) {
      // Example: finite 5 plus finite 7 gives clamp(12); finite 5 plus +infinity returns
      // +infinity; +infinity plus -infinity returns the marker, which parseIsoDuration rejects.
      if (first != 4611686018427387903L && first != -4611686018427387903L) {
         if (second != 4611686018427387903L && second != -4611686018427387903L) {
            return MillisClamp.clamp(first + second);
         }
         return second;
      }
      // (second ^ first) >= 0 holds when both share a sign, so equal infinities, or an infinity
      // with any finite value, keep first.
      if (-4611686018427387903L < second && second < 4611686018427387903L || (second ^ first) >= 0L) {
         return first;
      }
      return 9223372036854759646L;
   }

   /**
    * WebSettingsHandler indices do not follow channel order (the window channels use 15 and 16), so each index
    * must stay paired with its channel name, not its position.
    */
   public static void setUpWebSettingsChannels(BinaryMessenger binaryMessenger, WebViewApi api) {
      binaryMessenger.getClass();
      WebViewRegistrar registrar;
      MessageCodec codec;
      // The codec rule matches the client-certificate setup: the registrar's codec when present,
      // else a fresh StandardMessageCodec(0).
      if (api != null && (registrar = api.registrar) != null) {
         codec = registrar.getCodec();
      } else {
         codec = new StandardMessageCodec(0);
      }
      BasicMessageChannel domStorageChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setDomStorageEnabled", codec, 6, false);
      if (api != null) {
         domStorageChannel.setMessageHandler(new WebSettingsHandler(api, 0));
      } else {
         domStorageChannel.setMessageHandler(null);
      }
      BasicMessageChannel openWindowsChannel = new BasicMessageChannel(binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebSettings.setJavaScriptCanOpenWindowsAutomatically", codec,
            6, false);
      if (api != null) {
         openWindowsChannel.setMessageHandler(new WebSettingsHandler(api, 15));
      } else {
         openWindowsChannel.setMessageHandler(null);
      }
      BasicMessageChannel multipleWindowsChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setSupportMultipleWindows", codec, 6,
            false);
      if (api != null) {
         multipleWindowsChannel.setMessageHandler(new WebSettingsHandler(api, 16));
      } else {
         multipleWindowsChannel.setMessageHandler(null);
      }
      BasicMessageChannel javaScriptChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setJavaScriptEnabled", codec, 6, false);
      if (api != null) {
         javaScriptChannel.setMessageHandler(new WebSettingsHandler(api, 1));
      } else {
         javaScriptChannel.setMessageHandler(null);
      }
      BasicMessageChannel setUserAgentChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setUserAgentString", codec, 6, false);
      if (api != null) {
         setUserAgentChannel.setMessageHandler(new WebSettingsHandler(api, 2));
      } else {
         setUserAgentChannel.setMessageHandler(null);
      }
      BasicMessageChannel mediaPlaybackChannel = new BasicMessageChannel(binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.WebSettings.setMediaPlaybackRequiresUserGesture", codec, 6,
            false);
      if (api != null) {
         mediaPlaybackChannel.setMessageHandler(new WebSettingsHandler(api, 3));
      } else {
         mediaPlaybackChannel.setMessageHandler(null);
      }
      BasicMessageChannel supportZoomChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setSupportZoom", codec, 6, false);
      if (api != null) {
         supportZoomChannel.setMessageHandler(new WebSettingsHandler(api, 4));
      } else {
         supportZoomChannel.setMessageHandler(null);
      }
      BasicMessageChannel overviewModeChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setLoadWithOverviewMode", codec, 6,
            false);
      if (api != null) {
         overviewModeChannel.setMessageHandler(new WebSettingsHandler(api, 5));
      } else {
         overviewModeChannel.setMessageHandler(null);
      }
      BasicMessageChannel wideViewPortChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setUseWideViewPort", codec, 6, false);
      if (api != null) {
         wideViewPortChannel.setMessageHandler(new WebSettingsHandler(api, 6));
      } else {
         wideViewPortChannel.setMessageHandler(null);
      }
      BasicMessageChannel displayZoomChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setDisplayZoomControls", codec, 6,
            false);
      if (api != null) {
         displayZoomChannel.setMessageHandler(new WebSettingsHandler(api, 7));
      } else {
         displayZoomChannel.setMessageHandler(null);
      }
      BasicMessageChannel builtInZoomChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setBuiltInZoomControls", codec, 6,
            false);
      if (api != null) {
         builtInZoomChannel.setMessageHandler(new WebSettingsHandler(api, 8));
      } else {
         builtInZoomChannel.setMessageHandler(null);
      }
      BasicMessageChannel fileAccessChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setAllowFileAccess", codec, 6, false);
      if (api != null) {
         fileAccessChannel.setMessageHandler(new WebSettingsHandler(api, 9));
      } else {
         fileAccessChannel.setMessageHandler(null);
      }
      BasicMessageChannel contentAccessChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setAllowContentAccess", codec, 6,
            false);
      if (api != null) {
         contentAccessChannel.setMessageHandler(new WebSettingsHandler(api, 10));
      } else {
         contentAccessChannel.setMessageHandler(null);
      }
      BasicMessageChannel geolocationChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setGeolocationEnabled", codec, 6,
            false);
      if (api != null) {
         geolocationChannel.setMessageHandler(new WebSettingsHandler(api, 11));
      } else {
         geolocationChannel.setMessageHandler(null);
      }
      BasicMessageChannel textZoomChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setTextZoom", codec, 6, false);
      if (api != null) {
         textZoomChannel.setMessageHandler(new WebSettingsHandler(api, 12));
      } else {
         textZoomChannel.setMessageHandler(null);
      }
      BasicMessageChannel getUserAgentChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.getUserAgentString", codec, 6, false);
      if (api != null) {
         getUserAgentChannel.setMessageHandler(new WebSettingsHandler(api, 13));
      } else {
         getUserAgentChannel.setMessageHandler(null);
      }
      BasicMessageChannel mixedContentChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebSettings.setMixedContentMode", codec, 6, false);
      if (api != null) {
         mixedContentChannel.setMessageHandler(new WebSettingsHandler(api, 14));
         return;
      }
      // Reached only with a null api; by then every channel above has had its handler cleared.
      mixedContentChannel.setMessageHandler(null);
   }

   public static boolean equalsNullSafe(Object first, Object second) {
      // Two nulls are equal and a null never equals a non-null; otherwise first.equals(second)
      // decides, so the outcome follows first's equals.
      if (first == null) {
         return second == null;
      }
      return first.equals(second);
   }

   public static final void showInAppMessages(Activity activity, ArrayList messageTypes) {
      // A null activity is logged at ERROR level and nothing is shown.
      if (activity == null) {
         logErrorMessage("showInAppMessages called with null activity");
         return;
      }
      if (messageTypes == null) {
         // A null list falls back to a one-element list holding BILLING_ISSUES; both paths pass
         // the orchestrator's onBalanceGrant as the callback.
         RewardEntitlementSync purchases = RewardEntitlementSync.Companion.getInstance();
         List defaultTypes = CollectionsKt.listOf(InAppMessageType.BILLING_ISSUES);
         PurchasesCore orchestrator = purchases.getApp();
         orchestrator.getConnection().showInAppMessagesIfNeeded(activity, defaultTypes, orchestrator::onBalanceGrant);
         return;
      }
      PurchasesCore orchestrator = RewardEntitlementSync.Companion.getInstance().getApp();
      orchestrator.getConnection().showInAppMessagesIfNeeded(activity, messageTypes, orchestrator::onBalanceGrant);
   }

   public static String badPositionIndex(int index, String description, int size) {
      // A negative index is reported before size is looked at. A negative size goes to throwIllegalArgument
      // instead of producing a message.
      if (index < 0) {
         return Strings.lenientFormat("%s (%s) must not be negative", description, index);
      }
      if (size >= 0) {
         return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
      }
      Intrinsics.throwIllegalArgument(Intrinsics.stringPlus("negative size: ", size));
      // Reached only if throwIllegalArgument returns.
      return null;
   }

   public static void skipSignalFlags(BitReader reader) {
      // Skips a fixed 11 bits, then two flag bits decide whether 5 and 6 more bits follow, so 13
      // to 24 bits are consumed in total.
      reader.skipBits(3);
      reader.skipBits(8);
      boolean firstFlag = reader.readBit();
      boolean secondFlag = reader.readBit();
      if (firstFlag) {
         reader.skipBits(5);
      }
      if (secondFlag) {
         reader.skipBits(6);
      }
   }

   public static void skipSpeakerConfig(BitReader reader) {
      // Layout 0 consumes just 6 more bits; layouts 1 and 2 read a speaker count and per-speaker
      // data; layout 3 stops after the count.
      int layoutType = reader.readBits(2);
      int angleBits = 6;
      if (layoutType == 0) {
         reader.skipBits(6);
         return;
      }
      int elevationBits = 5;
      // readEscapedValue gives -1 on a short stream, which makes the count 0 so no speaker entries
      // are read. Example: a 5-bit value of 3 gives 4 speakers.
      int speakerCount = readEscapedValue(reader, 5, 8, 16) + 1;
      if (layoutType == 1) {
         // Layout 1 has a fixed 7 bits per speaker.
         reader.skipBits(speakerCount * 7);
         return;
      }
      if (layoutType == 2) {
         boolean fineResolution = reader.readBit();
         int angleScale;
         // Fine resolution reads 7-bit elevations and 8-bit azimuths in single-unit steps; coarse
         // reads 5 and 6 bits scaled by 5, so a coarse azimuth field of 36 means 180.
         if (fineResolution) {
            angleScale = 1;
         } else {
            angleScale = 5;
         }
         if (fineResolution) {
            elevationBits = 7;
         }
         if (fineResolution) {
            angleBits = 8;
         }
         for (int speaker = 0; speaker < speakerCount; speaker++) {
            int azimuth;
            // A set bit means a 7-bit entry follows and the azimuth counts as 0.
            if (reader.readBit()) {
               reader.skipBits(7);
               azimuth = 0;
            } else {
               // Short-circuit evaluation reads the elevation field only when the 2-bit value is
               // 3; a nonzero scaled elevation then adds one more bit.
               if (reader.readBits(2) == 3 && reader.readBits(elevationBits) * angleScale != 0) {
                  reader.skipBit();
               }
               azimuth = reader.readBits(angleBits) * angleScale;
               // Azimuths other than 0 and 180 carry one extra bit.
               if (azimuth != 0 && azimuth != 180) {
                  reader.skipBit();
               }
               reader.skipBit();
            }
            // For such azimuths a further set bit makes the loop step over the next speaker as
            // well, so that speaker's entry is not read.
            if (azimuth != 0 && azimuth != 180 && reader.readBit()) {
               speaker++;
            }
         }
      }
   }

   public static SniffFailure sniffMp4(ExtractorInput input, boolean fragmented) throws IOException {
      long inputLength = input.getLength();
      long knownLength = inputLength;
      // Example: a known 1000-byte input searches 1000 bytes; an unknown or longer input starts
      // with a 4096-byte window.
      int bytesToSearch = (int) (knownLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
      ParsableBytes buffer = new ParsableBytes(64);
      int bytesSearched = 0;
      int foundGoodFileType = 0;
      boolean isFragmented;
      while (true) {
         if (bytesSearched < bytesToSearch) {
            buffer.reset(8);
            // With allowEndOfInput true, peekFully returns false at end of input, which ends the
            // scan as not fragmented.
            if (input.peekFully(buffer.data, 0, 8, true)) {
               long atomSize = buffer.readUnsignedInt();
               int atomType = buffer.readInt();
               int headerSize;
               // A size of 1 means a 64-bit size follows the type, so the header is 16 bytes.
               if (atomSize == 1L) {
                  input.peekFully(buffer.data, 8, 8);
                  headerSize = 16;
                  buffer.limit = 16;
                  atomSize = buffer.readUnsignedLongToLong();
               } else {
                  // A size of 0 means the atom runs to end of input; it is resolved only when the
                  // length is known, adding 8 for the header already peeked, and otherwise stays
                  // 0.
                  if (atomSize == 0L) {
                     long endPosition = input.getLength();
                     if (endPosition != -1L) {
                        atomSize = endPosition - input.getPeekPosition() + 8L;
                     }
                  }
                  headerSize = 8;
               }
               long headerSizeLong = headerSize;
               // A size smaller than its header is reported as AtomSizeTooSmall. The exception is one type
               // with an 8-byte header, which is treated as an empty atom.
               if (atomSize < headerSizeLong) {
                  if (atomType != 1718773093 || headerSize != 8) {
                     return new SniffFailure.AtomSizeTooSmall(atomSize, atomType, headerSize);
                  }
                  atomSize = headerSizeLong;
               }
               bytesSearched += headerSize;
               // These two types grow the search window by their size, capped at a known input
               // length; the first of them is entered at once so its children are scanned next.
               if (atomType == 1836019574 || atomType == 1970628964) {
                  bytesToSearch += (int) atomSize;
                  if (knownLength != -1L && bytesToSearch > inputLength) {
                     bytesToSearch = (int) inputLength;
                  }
                  if (atomType == 1836019574) {
                     continue;
                  }
               }
               // These types are entered without skipping their bodies, so their children are read
               // as the next atoms.
               if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                  continue;
               }
               // Either of these types shows the file is fragmented and ends the scan.
               if (atomType == 1836019558 || atomType == 1836475768) {
                  isFragmented = true;
                  break;
               }
               if (atomType == 1835295092) {
                  foundGoodFileType = 1;
               }
               // The body is skipped only when it ends inside the search window, and one type is
               // also capped at 1,000,000 bytes; an atom failing this ends the scan as not
               // fragmented.
               if ((atomType != 1937007212 || atomSize <= 1000000L) && bytesSearched + atomSize - headerSizeLong < bytesToSearch) {
                  int atomDataSize = (int) (atomSize - headerSizeLong);
                  bytesSearched += atomDataSize;
                  if (atomType == 1718909296) {
                     // The brand body needs at least 8 bytes: a 4-byte major brand and the 4 bytes
                     // skipped after it.
                     if (atomDataSize < 8) {
                        return new SniffFailure.AtomSizeTooSmall(atomDataSize, atomType, 8);
                     }
                     buffer.reset(atomDataSize);
                     input.peekFully(buffer.data, 0, atomDataSize);
                     int majorBrand = buffer.readInt();
                     int[] brands = knownTypes;
                     checkMajorBrand: {
                        // A brand whose top three bytes equal the fixed prefix is accepted without
                        // the table; otherwise it must equal one of the 29 knownTypes entries.
                        if (majorBrand >>> 8 != 3368816) {
                           int brandIndex = 0;
                           while (true) {
                              if (brandIndex >= 29) {
                                 break checkMajorBrand;
                              }
                              if (brands[brandIndex] == majorBrand) {
                                 break;
                              }
                              brandIndex++;
                           }
                        }
                        foundGoodFileType = 1;
                     }
                     buffer.skipBytes(4);
                     int compatibleBrandCount = buffer.bytesLeft() / 4;
                     int[] compatibleBrands;
                     // Compatible brands are read only while nothing has been accepted, and
                     // reading stops at the first accepted one. With none accepted the array holds
                     // every brand for UnsupportedBrands, and it is null when the body lists none.
                     if (foundGoodFileType == 0 && compatibleBrandCount > 0) {
                        compatibleBrands = new int[compatibleBrandCount];
                        int compatibleIndex = 0;
                        brandLoop: while (compatibleIndex < compatibleBrandCount) {
                           int compatibleBrand = buffer.readInt();
                           compatibleBrands[compatibleIndex] = compatibleBrand;
                           if (compatibleBrand >>> 8 != 3368816) {
                              int brandIndex = 0;
                              while (true) {
                                 if (brandIndex >= 29) {
                                    compatibleIndex++;
                                    continue brandLoop;
                                 }
                                 if (brands[brandIndex] == compatibleBrand) {
                                    break;
                                 }
                                 brandIndex++;
                              }
                           }
                           foundGoodFileType = 1;
                           break;
                        }
                     } else {
                        compatibleBrands = null;
                     }
                     if (foundGoodFileType == 0) {
                        return new SniffFailure.UnsupportedBrands(majorBrand, compatibleBrands);
                     }
                  } else if (atomDataSize != 0) {
                     // Other atoms are passed over by advancing the peek position past their
                     // bodies.
                     input.advancePeek(atomDataSize);
                  }
                  continue;
               }
            }
         }
         isFragmented = false;
         break;
      }
      // With no accepted brand the result is NO_DECLARED_BRAND. A fragmentation mismatch gives
      // FILE_FRAGMENTED when the file turned out fragmented and FILE_NOT_FRAGMENTED otherwise.
      if (foundGoodFileType == 0) {
         return SniffFailure.Simple.NO_DECLARED_BRAND;
      }
      if (fragmented != isFragmented) {
         if (isFragmented) {
            return SniffFailure.Simple.FILE_FRAGMENTED;
         }
         return SniffFailure.Simple.FILE_NOT_FRAGMENTED;
      }
      return null;
   }

   public static final Set cachedSerialNames(SerialDescriptor descriptor) {
      descriptor.getClass();
      if (descriptor instanceof CachedNames) {
         return ((CachedNames) descriptor).getSerialNames();
      }
      // Descriptors without cached names get a new set on every call; duplicate element names
      // collapse into one entry.
      HashSet names = new HashSet<>(descriptor.getElementsCount());
      int elementCount = descriptor.getElementsCount();
      for (int i = 0; i < elementCount; i++) {
         names.add(descriptor.getElementName(i));
      }
      return names;
   }

   public static void invokeSuspendAndResume(Function2 block, Object receiver, Continuation completion) {
      try {
         // block must be a BaseContinuationImpl; create builds the coroutine bound to receiver and
         // completion, intercepted wraps it for its dispatcher, and resumeDispatched starts it
         // with Unit.
         resumeDispatched(IntrinsicsKt.intercepted(((BaseContinuationImpl) block).create(receiver, completion)), kotlin.Unit.INSTANCE);
         return;
      } catch (Throwable e) {
         // Any failure, including the cast, resumes completion with that failure and is then
         // rethrown, so both the completion and the caller see it.
         completion.resumeWith(new kotlin.Result.Failure(e));
         throw e;
      }
   }

   public static void checkArgument(int value, String template, boolean expression) {
      if (expression) {
         return;
      }
      // Strings.lenientFormat fills each %s in order, and the message is built only on failure.
      // Example: template "size (%s)" with 3 gives "size (3)".
      Intrinsics.throwIllegalArgument(Strings.lenientFormat(template, value));
   }

   /**
    * Returns the first product with the given type whose id matches, or whose product id matches
    * when it is not a GoogleProductDetails or its basePlanId is null. An empty list gives null.
    */
   public static final ProductDetails findProductDetails(String productId, ProductType productType, List products) {
      Iterator iterator = products.iterator();
      while (true) {
         boolean hasNext = iterator.hasNext();
         Object found = null;
         if (hasNext) {
            Object next;
            found = next = iterator.next();
            ProductDetails product = (ProductDetails) next;
            boolean idMatches = equalsNullSafe(product.getId(), productId);
            int matchesBaseProduct = 0;
            // A product matches on its own id only when its type also equals productType.
            int matchesId = idMatches && product.getType() == productType ? 1 : 0;
            if (equalsNullSafe(product.getProductId(), productId)) {
               GoogleProductDetails storeProduct;
               if (product instanceof GoogleProductDetails) {
                  storeProduct = (GoogleProductDetails) product;
               } else {
                  storeProduct = null;
               }
               if (equalsNullSafe(storeProduct != null ? storeProduct.basePlanId : null, null) && product.getType() == productType) {
                  matchesBaseProduct = 1;
               }
            }
            if (matchesId == 0 && matchesBaseProduct == 0) {
               continue;
            }
         }
         // found stays null once the iterator is exhausted and otherwise holds the first matching
         // product.
         return (ProductDetails) found;
      }
   }

   public static void checkArgument(String message, boolean expression) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalArgument(message);
   }

   /**
    * Returns the first option with id optionId on a product whose product id equals productId.
    * Products without options are skipped, and no match gives null.
    */
   public static final OfferItem findPurchaseOption(String productId, String optionId, List products) {
      Iterator iterator = products.iterator();
      Object found;
      OfferItem option;
      do {
         boolean hasNext = iterator.hasNext();
         option = null;
         found = null;
         if (!hasNext) {
            return option;
         }
         ProductDetails product = (ProductDetails) iterator.next();
         ProductOffers options = product.getOffers();
         if (options != null) {
            for (Object candidate : options.offers) {
               Object current = candidate;
               OfferItem candidateOption = (OfferItem) candidate;
               // The product-id test sits inside the option loop, so a product with a different id
               // scans its options without a match and the outer loop moves on.
               if (equalsNullSafe(product.getProductId(), productId) && equalsNullSafe(candidateOption.getId(), optionId)) {
                  found = current;
                  break;
               }
            }
            option = (OfferItem) found;
            found = option;
         }
      } while (found == null);
      return option;
   }

   public static void checkArgument(boolean expression) {
      if (!expression) {
         throw new IllegalArgumentException();
      }
   }

   public static void throwUninitializedProperty(String propertyName) {
      String message = "lateinit property " + propertyName + " has not been initialized";
      UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
      // Frames of this class are trimmed so the trace starts at the caller that read the property.
      sanitizeStackTrace(exception, HybridCommonUtils.class.getName());
      throw exception;
   }

   public static void checkArgument(boolean expression, String template, int first, int second) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalArgument(Strings.lenientFormat(template, first, second));
   }

   public static final long durationFromInt(int value, DurationUnit unit) {
      // Up to SECONDS the int always fits in nanoseconds: 2^31 seconds is about 2.1e18 ns, under
      // the 4.6e18 limit. Example: 3 SECONDS becomes 3e9 ns and encodes as 6e9.
      if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
         return encodeDurationEven(TimeUnit.NANOSECONDS.convert(value, DurationUnitKt.toTimeUnit(unit)));
      }
      // Larger units can exceed the nanosecond range, so they go through the range check in
      // durationFromLong.
      return durationFromLong(value, unit);
   }

   public static void checkArgument(boolean expression, String template, long value) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalArgument(Strings.lenientFormat(template, value));
   }

   public static final long durationFromLong(long value, DurationUnit unit) {
      TimeUnit sourceUnit = DurationUnitKt.toTimeUnit(unit);
      TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
      // maxInUnit is the largest nanosecond count the even encoding accepts, expressed in the
      // source unit and truncated.
      long maxInUnit = sourceUnit.convert(4611686018426999999L, nanoseconds);
      if (-maxInUnit <= value && value <= maxInUnit) {
         return encodeDurationEven(nanoseconds.convert(value, sourceUnit));
      }
      // Out-of-range values in milliseconds or larger units are converted to milliseconds through
      // DurationConversions and given the odd tag; Long.MIN_VALUE is first raised by one so
      // Math.abs stays positive.
      if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
         long sign = Long.signum(value);
         return encodeDurationOdd(DurationConversions.toMillis(Math.abs(value < -9223372036854775807L ? -9223372036854775807L : value), unit) * sign);
      }
      // Out-of-range nanosecond or microsecond values are converted to milliseconds and clamped.
      // Example: 9e18 ns becomes 9e12 ms before clamping and tagging.
      return encodeDurationOdd(MillisClamp.clamp(TimeUnit.MILLISECONDS.convert(value, sourceUnit)));
   }

   public static void checkArgument(boolean expression, String template, long first, long second) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalArgument(Strings.lenientFormat(template, first, second));
   }

   public static final String toHumanReadableDescription(BillingResult result) {
      result.getClass();
      // Example: debug message x with response code 12 starts "DebugMessage: x. ErrorCode:
      // NETWORK_ERROR. SubResponseCode: ".
      StringBuilder builder = new StringBuilder("DebugMessage: ").append(result.debugMessage).append(". ErrorCode: ");
      int responseCode = result.responseCode;
      String responseName;
      // 12 is tested before the switch; a code outside -3 to 8 that is not 12 prints its number,
      // as in UNKNOWN_BILLING_RESPONSE_CODE (42).
      if (responseCode != 12) {
         switch (responseCode) {
            case -3:
               responseName = "SERVICE_TIMEOUT";
               break;
            case -2:
               responseName = "FEATURE_NOT_SUPPORTED";
               break;
            case -1:
               responseName = "SERVICE_DISCONNECTED";
               break;
            case 0:
               responseName = "OK";
               break;
            case 1:
               responseName = "USER_CANCELED";
               break;
            case 2:
               responseName = "SERVICE_UNAVAILABLE";
               break;
            case 3:
               responseName = "BILLING_UNAVAILABLE";
               break;
            case 4:
               responseName = "ITEM_UNAVAILABLE";
               break;
            case 5:
               responseName = "DEVELOPER_ERROR";
               break;
            case 6:
               responseName = "ERROR";
               break;
            case 7:
               responseName = "ITEM_ALREADY_OWNED";
               break;
            case 8:
               responseName = "ITEM_NOT_OWNED";
               break;
            default:
               responseName = "UNKNOWN_BILLING_RESPONSE_CODE (" + responseCode + ")";
               break;
         }
      } else {
         responseName = "NETWORK_ERROR";
      }
      StringBuilder withResponse = builder.append(responseName).append(". SubResponseCode: ");
      // Sub-response codes 0, 1 and 2 have names; any other prints its number inside
      // UNKNOWN_SUB_RESPONSE_CODE (n).
      int subResponseCode = result.subResponseCode;
      return StringConcat.concat(withResponse,
            subResponseCode != 0
                  ? subResponseCode != 1 ? subResponseCode != 2 ? "UNKNOWN_SUB_RESPONSE_CODE (" + subResponseCode + ")" : "USER_INELIGIBLE"
                  : "PAYMENT_DECLINED_DUE_TO_INSUFFICIENT_FUNDS" : "NO_APPLICABLE_SUB_RESPONSE_CODE", '.');
   }

   public static void checkArgument(boolean expression, String template, Object value) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalArgument(Strings.lenientFormat(template, value));
   }

   public static final OfferingContext parseOffering(Map map) {
      // A null map throws NullPointerException; a missing or non-string offeringIdentifier gives
      // null.
      map.getClass();
      Object offering = map.get("offeringIdentifier");
      boolean isString = offering instanceof String;
      TargetingContext targetingContext = null;
      String offeringId;
      if (isString) {
         offeringId = (String) offering;
      } else {
         offeringId = null;
      }
      if (offeringId != null) {
         Object placement = map.get("placementIdentifier");
         // A non-string placement is treated as absent.
         String placementId = placement instanceof String ? (String) placement : null;
         Object targeting = map.get("targetingContext");
         Map targetingMap;
         if (targeting instanceof Map) {
            targetingMap = (Map) targeting;
         } else {
            targetingMap = null;
         }
         if (targetingMap != null) {
            Object revisionValue = targetingMap.get("revision");
            Integer revision;
            // The revision may arrive as an Integer or as a Double, which is truncated: 3.7 gives
            // 3.
            if (revisionValue instanceof Integer) {
               revision = (Integer) revisionValue;
            } else if (revisionValue instanceof Double) {
               revision = (int) ((Number) revisionValue).doubleValue();
            } else {
               revision = null;
            }
            Object ruleValue = targetingMap.get("ruleId");
            String ruleId;
            if (ruleValue instanceof String) {
               ruleId = (String) ruleValue;
            } else {
               ruleId = null;
            }
            // Both revision and ruleId are needed; with either missing the offering is built
            // without a targeting context.
            if (revision != null && ruleId != null) {
               targetingContext = new TargetingContext(ruleId, revision);
            }
         }
         return new OfferingContext(offeringId, placementId, targetingContext);
      }
      return null;
   }

   public static void checkArgument(boolean expression, String template, Object first, Comparable second) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalArgument(Strings.lenientFormat(template, first, second));
   }

   public static final PurchasesError mapBackendError(BackendResponse response) {
      response.getClass();
      Integer code = response.backendErrorCode;
      Object codeValue = code;
      String message = response.backendErrorMessage;
      // A null message becomes the empty string, so the description never contains "null" for it.
      if (message == null) {
         message = "";
      }
      if (codeValue != null) {
         int intValue = code.intValue();
         // Linear search for the first constant whose code equals the response's; no match falls
         // through to UnknownBackendError just as a null code does.
         BackendErrorCode[] codes = BackendErrorCode.values();
         int length = codes.length;
         int i = 0;
         while (true) {
            BackendErrorCode backendCode;
            if (i < length) {
               backendCode = codes[i];
               if (backendCode.getCode() != intValue) {
                  i++;
                  continue;
               }
            } else {
               backendCode = null;
            }
            if (backendCode != null) {
               PurchasesErrorCode errorCode;
               switch (backendCode) {
                  case BackendStoreProblem:
                     errorCode = PurchasesErrorCode.StoreProblemError;
                     break;
                  case BackendCannotTransferPurchase:
                     errorCode = PurchasesErrorCode.ReceiptAlreadyInUseError;
                     break;
                  case BackendInvalidReceiptToken:
                     errorCode = PurchasesErrorCode.InvalidReceiptError;
                     break;
                  case BackendInvalidPlayStoreCredentials:
                  case BackendInvalidAuthToken:
                  case BackendInvalidAPIKey:
                     errorCode = PurchasesErrorCode.InvalidCredentialsError;
                     break;
                  case BackendInvalidPaymentModeOrIntroPriceNotProvided:
                  case BackendProductIdForGoogleReceiptNotProvided:
                     errorCode = PurchasesErrorCode.PurchaseInvalidError;
                     break;
                  case BackendEmptyAppUserId:
                  case BackendInvalidAppUserId:
                     errorCode = PurchasesErrorCode.InvalidAppUserIdError;
                     break;
                  case BackendPlayStoreQuotaExceeded:
                     errorCode = PurchasesErrorCode.StoreProblemError;
                     break;
                  case BackendPlayStoreInvalidPackageName:
                  case BackendInvalidPlatform:
                     errorCode = PurchasesErrorCode.ConfigurationError;
                     break;
                  case BackendPlayStoreGenericError:
                     errorCode = PurchasesErrorCode.StoreProblemError;
                     break;
                  case BackendUserIneligibleForPromoOffer:
                     errorCode = PurchasesErrorCode.IneligibleError;
                     break;
                  case BackendInvalidSubscriberAttributes:
                  case BackendInvalidSubscriberAttributesBody:
                     errorCode = PurchasesErrorCode.InvalidSubscriberAttributesError;
                     break;
                  case BackendInvalidAppStoreSharedSecret:
                  case BackendInvalidAppleSubscriptionKey:
                  case BackendBadRequest:
                  case BackendInternalServerError:
                     errorCode = PurchasesErrorCode.UnexpectedBackendResponseError;
                     break;
                  case BackendRequestAlreadyInProgress:
                  case BackendSubscriberAttributesAreBeingUpdated:
                     errorCode = PurchasesErrorCode.OperationAlreadyInProgressError;
                     break;
                  case BackendPaymentNotComplete:
                     errorCode = PurchasesErrorCode.PaymentPendingError;
                     break;
                  case BackendCouldNotCreateAlias:
                     errorCode = PurchasesErrorCode.ConfigurationError;
                     break;
                  case BackendProductIDsMalformed:
                     errorCode = PurchasesErrorCode.UnsupportedError;
                     break;
                  case BackendInvalidWebRedemptionToken:
                     errorCode = PurchasesErrorCode.PurchaseInvalidError;
                     break;
                  case BackendPurchaseBelongsToOtherUser:
                     errorCode = PurchasesErrorCode.ProductAlreadyPurchasedError;
                     break;
                  case BackendExpiredWebRedemptionToken:
                     errorCode = PurchasesErrorCode.PurchaseInvalidError;
                     break;
                  // Every BackendErrorCode constant needs a case here.
                  default:
                     WhenBranches.noMatch();
                     return null;
               }
               return new PurchasesError(errorCode, message);
            }
            break;
         }
      }
      PurchasesErrorCode errorCode = PurchasesErrorCode.UnknownBackendError;
      // Example: a null code with message "oops" gives "Backend Code: N/A - oops"; an unmatched
      // code 42 gives "Backend Code: 42 - oops".
      String description = new StringBuilder("Backend Code: ").append(codeValue == null ? "N/A" : codeValue).append(" - ").append(message).toString();
      return new PurchasesError(errorCode, description);
   }

   public static void checkElementIndex(int index, int size) {
      // Valid indices run from 0 to size - 1. Example: index 5 with size 5 gives "index (5) must
      // be less than size (5)"; a negative size with a non-negative index goes to
      // throwIllegalArgument instead.
      if (index >= 0 && index < size) {
         return;
      }
      String message;
      if (index >= 0) {
         if (size < 0) {
            Intrinsics.throwIllegalArgument(Intrinsics.stringPlus("negative size: ", size));
            return;
         }
         message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
      }
      throw new IndexOutOfBoundsException(message);
   }

   public static final PurchasesError mapErrorToPurchasesError(Exception exception) {
      // JSONException and IOException both count as network errors.
      if (exception instanceof JSONException ? true : exception instanceof IOException) {
         PurchasesErrorCode errorCode = PurchasesErrorCode.NetworkError;
         String localizedMessage = exception.getLocalizedMessage();
         return new PurchasesError(errorCode, localizedMessage);
      }
      if (exception instanceof SecurityException) {
         PurchasesErrorCode errorCode = PurchasesErrorCode.InsufficientPermissionsError;
         String localizedMessage = ((SecurityException) exception).getLocalizedMessage();
         return new PurchasesError(errorCode, localizedMessage);
      }
      if (exception instanceof SignatureVerificationException) {
         PurchasesErrorCode errorCode = PurchasesErrorCode.SignatureVerificationError;
         String localizedMessage = ((SignatureVerificationException) exception).getLocalizedMessage();
         return new PurchasesError(errorCode, localizedMessage);
      }
      if (exception instanceof ErrorResponseParseException) {
         PurchasesErrorCode errorCode = PurchasesErrorCode.UnknownError;
         StringBuilder builder = new StringBuilder("In some devices, there seems to be an error when trying to parse the error response. Original error message: ");
         Throwable cause = exception.getCause();
         String localizedMessage;
         // The cause's message is preferred; a missing cause, or a cause without a message, falls
         // back to this exception's own.
         if (cause == null || (localizedMessage = cause.getLocalizedMessage()) == null) {
            localizedMessage = ((ErrorResponseParseException) exception).getLocalizedMessage();
         }
         String description = builder.append(localizedMessage).toString();
         return new PurchasesError(errorCode, description);
      }
      PurchasesErrorCode errorCode = PurchasesErrorCode.UnknownError;
      String localizedMessage = exception.getLocalizedMessage();
      return new PurchasesError(errorCode, localizedMessage);
   }

   public static void checkNonNegative(long value, String name) {
      if (value < 0L) {
         // Example: name "count" with -1 gives "count (-1) must be >= 0".
         throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
      }
   }

   public static final String redemptionResultName(WebRedemptionResult result) {
      // Checks run in order: the Success and Error types, the two singleton results by equality,
      // then Expired; anything else reaches WhenBranches.noMatch.
      if (result instanceof WebRedemptionResult.Success) {
         return "SUCCESS";
      }
      if (result instanceof WebRedemptionResult.Error) {
         return "ERROR";
      }
      if (equalsNullSafe(result, WebRedemptionResult.PURCHASE_BELONGS_TO_OTHER_USER)) {
         return "PURCHASE_BELONGS_TO_OTHER_USER";
      }
      if (equalsNullSafe(result, WebRedemptionResult.INVALID_TOKEN)) {
         return "INVALID_TOKEN";
      }
      if (result instanceof WebRedemptionResult.Expired) {
         return "EXPIRED";
      }
      WhenBranches.noMatch();
      return null;
   }

   public static void requireValue(Object value) {
      // A null value throws NullPointerException; nothing else happens.
      value.getClass();
   }

   public static final ProductType parseProductType(String type) {
      // Case-sensitive and null-tolerant: "inapp" and "subs" map directly, and null or any other
      // string gives UNKNOWN, unlike toProductType, which defaults to INAPP.
      if (equalsNullSafe(type, "inapp")) {
         return ProductType.INAPP;
      }
      if (equalsNullSafe(type, "subs")) {
         return ProductType.SUBS;
      }
      return ProductType.UNKNOWN;
   }

   public static void checkNotNull(Object reference, String message) {
      if (reference != null) {
         return;
      }
      // A null reference throws through throwJavaNpe with the given message.
      Intrinsics.throwJavaNpe(message);
   }

   public static final WebPurchaseRedemption parseWebRedemptionUrl(String url) {
      // Any throwable from parsing or from WebPurchaseRedemption.fromIntent is logged and gives null.
      try {
         // A url that Uri.parse accepts but fromIntent cannot use fails inside the same try, so
         // both cases end in the logged null.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         return WebPurchaseRedemption.fromIntent(intent);
      } catch (Throwable e) {
         logErrorMessage("Error parsing WebPurchaseRedemption from URL: " + url + ". Error: " + e);
         return null;
      }
   }

   public static void checkPositionIndex(int index, int size) {
      // Unlike checkElementIndex, index may equal size, so with size 5 the indices 0 through 5
      // pass.
      if (index >= 0 && index <= size) {
         return;
      }
      throw new IndexOutOfBoundsException(badPositionIndex(index, "index", size));
   }

   public static final void logWarning(String message) {
      // Logs only when the level set through setLogLevel is at or below WARN in LogLevel's order.
      if (LogSettings.INSTANCE.getLevel().compareTo(LogLevel.WARN) <= 0) {
         Log.w("PurchasesHybridCommon", message);
      }
   }

   public static void checkPositionIndexes(int start, int end, int size) {
      // The message is chosen in order: a bad start, then a bad end, then an end before the start.
      // Example: start 2, end 1, size 5 gives "end index (1) must not be less than start index
      // (2)".
      if (start < 0 || end < start || end > size) {
         throw new IndexOutOfBoundsException(start >= 0 && start <= size
               ? end >= 0 && end <= size
               ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
               Integer.valueOf(start)) : badPositionIndex(end, "end index", size) : badPositionIndex(start, "start index", size));
      }
   }

   public static void checkRoundingUnnecessary(boolean condition) {
      if (!condition) {
         throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
      }
   }

   public static void checkState(String message, boolean expression) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalState(message);
   }

   public static void checkState(boolean expression) {
      if (expression) {
         return;
      }
      Intrinsics.throwIllegalState();
   }

   public static final SerialDescriptor[] listToDescriptorArray(List descriptors) {
      // A null or empty list returns the shared empty array; otherwise toArray copies the
      // descriptors into a new array of the list's length.
      if (descriptors == null || descriptors.isEmpty()) {
         descriptors = null;
      }
      if (descriptors != null) {
         SerialDescriptor[] array = (SerialDescriptor[]) descriptors.toArray(new SerialDescriptor[0]);
         if (array != null) {
            return array;
         }
      }
      return emptyDescriptorArray;
   }

   public static void logDebug(String tag, String format, Object argument) {
      String logTag = buildLogTag(tag);
      // String.format runs only when the tag is loggable at DEBUG, so disabled logging skips the
      // formatting cost.
      if (Log.isLoggable(logTag, Log.DEBUG)) {
         Log.d(logTag, String.format(format, argument));
      }
   }

   // Encodes a millisecond value; the lowest bit marks the millisecond range.
   public static final long encodeDurationOdd(long millis) {
      // Example: 1500 ms encodes as 3001. The shift drops the top bit, so only values whose
      // magnitude is below 2^62 keep their value.
      return (millis << 1) + 1L;
   }

   // Encodes a nanosecond value with the lowest bit cleared.
   public static final long encodeDurationEven(long nanos) {
      // Example: 1000 ns encodes as 2000, the low bit 0 marking nanoseconds.
      return nanos << 1;
   }

   public static void logError(String tag, String message, Exception exception) {
      String logTag = buildLogTag(tag);
      if (Log.isLoggable(logTag, Log.ERROR)) {
         Log.e(logTag, message, exception);
      }
   }

   public static final void logErrorMessage(String message) {
      // Logs only when the configured level is at or below ERROR in LogLevel's order.
      if (LogSettings.INSTANCE.getLevel().compareTo(LogLevel.ERROR) <= 0) {
         Log.e("PurchasesHybridCommon", message);
      }
   }

   public static final int getFieldIndex(SerialDescriptor descriptor, Json json, String name) {
      descriptor.getClass();
      json.getClass();
      name.getClass();
      validateFieldLookup(json, descriptor);
      int index = descriptor.getElementIndex(name);
      // -3 means the name is unknown. The alternative-name map is consulted only then, and only
      // when useAlternativeNames is set.
      if (index != -3 || !json.getConfiguration().getUseAlternativeNames()) {
         return index;
      }
      DescriptorSchemaCache schemaCache = json.get_schemaCache$kotlinx_serialization_json();
      Function0 namesBuilder = () -> JsonNamesMapKt.deserializationNamesMap(json, descriptor);
      schemaCache.getClass();
      DescriptorSchemaCache.Key key = cacheKey;
      // getOrPut builds the name-to-index map on the first lookup for this descriptor and reuses
      // it afterwards from the Json instance's cache.
      Object names = schemaCache.getOrPut(descriptor, key, namesBuilder);
      Integer alternativeIndex = (Integer) ((Map) names).get(name);
      if (alternativeIndex != null) {
         return alternativeIndex;
      }
      // -3 is kept when the alternative names also lack the name, so callers see the same unknown
      // marker.
      return -3;
   }

   public static final int getFieldIndexOrThrow(SerialDescriptor descriptor, Json json, String name, String suffix) {
      descriptor.getClass();
      json.getClass();
      name.getClass();
      int index = getFieldIndex(descriptor, json, name);
      // Example: serial name Foo, name bar and an empty suffix give "Foo does not contain element
      // with name 'bar'".
      if (index == -3) {
         throw new SerializationException(descriptor.getSerialName() + " does not contain element with name '" + name + "'" + suffix);
      }
      return index;
   }

   public static final ResponseOrigin responseOrigin(BackendResponse response) {
      response.getClass();
      boolean fromFallback = response.fromFallback;
      boolean fromLoadShedder = response.fromLoadShedder;
      // Both flags set is reported as an error, then fallback takes precedence over load shedder,
      // and neither flag gives MAIN.
      if (fromLoadShedder && fromFallback) {
         PurchasesLogKt.getLogger().reportError("Request to fallback URL was handled by load shedder, which should never happen. Defaulting to fallback source.",
               null);
      }
      if (fromFallback) {
         return ResponseOrigin.FALLBACK;
      }
      if (fromLoadShedder) {
         return ResponseOrigin.LOAD_SHEDDER;
      }
      return ResponseOrigin.MAIN;
   }

   public static ListLayoutAttributes readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      ListLayoutAttributes attributes = new ListLayoutAttributes();
      TypedArray array = context.obtainStyledAttributes(attrs, ListLayoutStyleable.ATTRS, defStyleAttr, defStyleRes);
      // Indices are positions in ListLayoutStyleable.ATTRS. All reads must come before recycle.
      attributes.orientation = array.getInt(0, 1);
      // Orientation and span count default to 1 and both boolean flags to false when the attribute
      // is unset.
      attributes.spanCount = array.getInt(10, 1);
      attributes.reverseLayout = array.getBoolean(9, false);
      attributes.stackFromEnd = array.getBoolean(11, false);
      array.recycle();
      return attributes;
   }

   public static final ReplacementMode parseReplacementMode(String name) throws InvalidReplacementModeException {
      ReplacementMode mode;
      // null gives null; any other name not matched case-sensitively throws InvalidReplacementModeException.
      if (name != null) {
         switch (name) {
            case "CHARGE_PRORATED_PRICE":
               mode = ReplacementMode.CHARGE_PRORATED_PRICE;
               break;
            case "WITHOUT_PRORATION":
               mode = ReplacementMode.WITHOUT_PRORATION;
               break;
            case "WITH_TIME_PRORATION":
               mode = ReplacementMode.WITH_TIME_PRORATION;
               break;
            case "DEFERRED":
               mode = ReplacementMode.DEFERRED;
               break;
            case "CHARGE_FULL_PRICE":
               mode = ReplacementMode.CHARGE_FULL_PRICE;
               break;
            default:
               throw new InvalidReplacementModeException();
         }
      } else {
         mode = null;
      }
      if (mode != null) {
         return mode;
      }
      return null;
   }

   public static String buildLogTag(String tag) {
      // Before API 26 tags are cut to 23 characters, and the 9-character prefix leaves 14 for the
      // tag. Example: "SchedulerConfigService" becomes "TRuntime.SchedulerConfi".
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         String logTag = "TRuntime.".concat(tag);
         return logTag.length() > 23 ? logTag.substring(0, 23) : logTag;
      }
      return "TRuntime.".concat(tag);
   }

   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      // Every platform exception handler is tried, even after an earlier one fails.
      for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
         try {
            handler.handleException(context, exception);
         } catch (Throwable handlerError) {
            Throwable reported;
            // A handler that rethrows the original exception passes it on unchanged; any other
            // failure is wrapped with the original added as suppressed. Either way it goes to the
            // current thread's uncaught-exception handler and the next handler still runs.
            if (exception == handlerError) {
               reported = exception;
            } else {
               reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
               ExceptionsKt.addSuppressed(reported, exception);
            }
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
         }
      }
      try {
         // The diagnostic context exception is attached to the original, and a failure while
         // attaching is ignored so the final report still happens.
         ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
      } catch (Throwable ignored) {
      }
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   public static DisposableHandle invokeOnCompletion(Job job, Function1 handler, int flags) {
      // Bit 0 clear passes true as the first argument and set passes false; bit 1 set passes true
      // as the second. Example: flags 0 give (true, false) and flags 3 give (false, true).
      return job.invokeOnCompletion((flags & 1) == 0, (flags & 2) != 0, handler);
   }

   public static final boolean isSuccessful(BackendResponse response) {
      response.getClass();
      int responseCode = response.responseCode;
      // Example: 204 counts as successful, while 199 and 300 do not.
      return 200 <= responseCode && responseCode < 300;
   }

   public static boolean isCnGoogleDevice(Context context) {
      PackageManager packageManager = context.getPackageManager();
      // Each feature is queried only while its static field is null; later calls read the cached
      // value.
      if (isWatchDevice == null) {
         isWatchDevice = packageManager.hasSystemFeature("android.hardware.type.watch");
      }
      isWatchDevice.booleanValue();
      if (hasCnGoogle == null) {
         hasCnGoogle = context.getPackageManager().hasSystemFeature("cn.google");
      }
      // True only with cn.google, and then only when ApiLevels.isAtLeastO() is false or the API level is at least
      // 30.
      return hasCnGoogle && (!ApiLevels.isAtLeastO() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
   }

   public static Lazy createStrategy(LazyThreadSafetyMode mode, Function0 initializer) {
      Object uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      initializer.getClass();
      // Chosen by ordinal: 0 gives a synchronized lazy, 1 a safe-publication lazy and 2 an
      // UnsafeLazyImpl, the last two starting from UNINITIALIZED_VALUE. Reordering
      // LazyThreadSafetyMode changes this mapping.
      int ordinal = mode.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal == 2) {
               UnsafeLazyImpl unsafeLazy = new UnsafeLazyImpl(initializer);
               return unsafeLazy;
            }
            // Reached only for an ordinal beyond 2.
            WhenBranches.noMatch();
            return null;
         }
         Lazy publicationLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
         return publicationLazy;
      }
      return LazyKt.lazy(initializer);
   }

   public static void logInstallReferrerVerbose(String message) {
      // Both install-referrer helpers log only when their fixed tag is loggable at the matching
      // level.
      if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
         Log.v("InstallReferrerClient", message);
      }
   }

   public static void logInstallReferrerWarning(String message) {
      if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
         Log.w("InstallReferrerClient", message);
      }
   }

   public static final ProductType toProductType(String type) {
      type.getClass();
      // type is first compared case-insensitively with each ProductCategory's hybridName; a match
      // is mapped through the switch.
      ProductCategory[] storeTypes = ProductCategory.values();
      int length = storeTypes.length;
      int i = 0;
      ProductCategory storeType;
      while (true) {
         if (i >= length) {
            storeType = null;
            break;
         }
         storeType = storeTypes[i];
         String storeName = storeType.hybridName();
         if (storeName == null ? type == null : storeName.equalsIgnoreCase(type)) {
            break;
         }
         i++;
      }
      if (storeType != null) {
         switch (storeType) {
            case NON_SUBSCRIPTION:
               return ProductType.INAPP;
            case SUBSCRIPTION:
               return ProductType.SUBS;
            case UNKNOWN:
               return ProductType.UNKNOWN;
            default:
               WhenBranches.noMatch();
               return null;
         }
      }
      // Without a category match, lowercase "subs" and "inapp" are accepted, using Locale.ROOT so
      // the device locale cannot change the case mapping; anything else is logged as a warning and
      // defaults to INAPP.
      String lowerCase = type.toLowerCase(Locale.ROOT);
      lowerCase.getClass();
      if (lowerCase.equals("subs")) {
         return ProductType.SUBS;
      }
      if (lowerCase.equals("inapp")) {
         return ProductType.INAPP;
      }
      logWarning("Unrecognized product type: " + type + "... Defaulting to INAPP");
      return ProductType.INAPP;
   }

   public static final void validateFieldLookup(Json json, SerialDescriptor descriptor) {
      // Throws NullPointerException when descriptor or json is null.
      descriptor.getClass();
      json.getClass();
      equalsNullSafe(descriptor.getKind(), StructureKind.CLASS.INSTANCE);
   }

   // Parses an ISO-8601 duration such as "PT1H30M" or "-P2DT0.5S" into the encoded duration form.
   public static long parseIsoDuration(String value) {
      // Accepts one optional leading sign, then 'P', an optional day part, then 'T' followed by
      // hours, minutes and seconds. Malformed input goes through throwIllegalArgument and returns 0 only if that
      // call returns. An unknown unit letter throws IllegalArgumentException instead.
      if (value.length() != 0) {
         char first = value.charAt(0);
         int start;
         int negative;
         // A leading '+' or '-' is consumed, but only '-' sets negative, which flips the whole
         // result at the end. Example: "-PT1S" gives start 1 and negative 1.
         if (first != '+') {
            if (first != '-') {
               start = 0;
            } else {
               start = 1;
            }
            negative = start;
         } else {
            negative = 0;
            start = 1;
         }
         if (value.length() > start) {
            if (value.charAt(start) == 'P') {
               int index = start + 1;
               // "P" with nothing after it is rejected.
               if (index != value.length()) {
                  int inTimeSection = 0;
                  DurationUnit previousUnit = null;
                  long wholeMillis = 0L;
                  long fractionNanos = 0L;
                  while (index < value.length()) {
                     char componentStart = value.charAt(index);
                     // 'T' may appear once and must be followed by a component, so "PT" and
                     // "P1DTT1H" are rejected.
                     if (componentStart == 'T') {
                        if (inTimeSection == 0) {
                           index++;
                           if (index != value.length()) {
                              inTimeSection = 1;
                              continue;
                           }
                        }
                        Intrinsics.throwIllegalArgument("");
                        return 0L;
                     }
                     char signChar = value.charAt(index);
                     int cursor;
                     int sign;
                     // Each component may carry its own sign, which applies only to that
                     // component.
                     if (signChar != '+') {
                        if (signChar == '-') {
                           cursor = index + 1;
                           sign = -1;
                        } else {
                           cursor = index;
                           sign = 1;
                        }
                     } else {
                        cursor = index + 1;
                        sign = 1;
                     }
                     // Leading zeros are skipped before digits are counted.
                     for (; cursor < value.length() && value.charAt(cursor) == '0'; cursor++) {
                     }
                     long amount = 0L;
                     while (true) {
                        digits: {
                           if (cursor < value.length()) {
                              int digit = value.charAt(cursor);
                              if (48 <= digit && digit < 58) {
                                 digit -= 48;
                                 long maxPrefix = Long.MAX_VALUE / 10;
                                 // (amount << 3) + (amount << 1) is amount * 10; the guard stops
                                 // before the value would pass Long.MAX_VALUE.
                                 if (amount <= maxPrefix && (amount != maxPrefix || digit <= Long.MAX_VALUE % 10)) {
                                    amount = (amount << 3) + (amount << 1) + digit;
                                    cursor++;
                                    continue;
                                 }
                                 // On overflow the remaining digits are skipped; if text follows,
                                 // the amount becomes 4611686018427387903, which saturatedAdd
                                 // treats as infinite, while a string ending there is rejected.
                                 for (; cursor < value.length(); cursor++) {
                                    char skipped = value.charAt(cursor);
                                    if ('0' > skipped || skipped >= ':') {
                                       break;
                                    }
                                 }
                                 if (cursor != value.length()
                                       && cursor != index + (componentStart != '+' && componentStart != '-' ? 0 : 1)) {
                                    amount = 4611686018427387903L;
                                    break digits;
                                 }
                                 Intrinsics.throwIllegalArgument("");
                                 return 0L;
                              }
                           }
                           // No digits at all, or digits running to the end with no unit letter,
                           // are rejected.
                           if (cursor == value.length() || cursor == index + (componentStart != '+' && componentStart != '-' ? 0 : 1)) {
                              Intrinsics.throwIllegalArgument("");
                              return 0L;
                           }
                        }
                        char next = value.charAt(cursor);
                        DurationUnit unit = DurationUnit.SECONDS;
                        // A fraction is read as up to six digits of microseconds and up to nine
                        // further digits, each group padded with zeros, so it counts 1e-15
                        // seconds. Example: ".5S" gives micros 500000 and nanos 0, so fraction
                        // 5e14.
                        if (next == '.') {
                           int fractionStart = cursor + 1;
                           cursor += 7;
                           int microsLimit = Math.min(cursor, value.length());
                           int microsEnd = fractionStart;
                           int micros = 0;
                           for (; microsEnd < microsLimit; microsEnd++) {
                              int fractionDigit = value.charAt(microsEnd);
                              if (48 > fractionDigit || fractionDigit >= 58) {
                                 break;
                              }
                              fractionDigit -= 48;
                              micros = fractionDigit + ((micros << 3) + (micros << 1));
                           }
                           int missingMicroDigits = 6 - (microsEnd - fractionStart);
                           for (int k = 0; k < missingMicroDigits; k++) {
                              micros = (micros << 1) + (micros << 3);
                           }
                           int nanosLimit = Math.min(microsEnd + 9, value.length());
                           cursor = microsEnd;
                           int nanos = 0;
                           for (; cursor < nanosLimit; cursor++) {
                              int fractionDigit = value.charAt(cursor);
                              if (48 > fractionDigit || fractionDigit >= 58) {
                                 break;
                              }
                              fractionDigit -= 48;
                              nanos = fractionDigit + ((nanos << 3) + (nanos << 1));
                           }
                           int missingNanoDigits = 9 - (cursor - microsEnd);
                           for (int k = 0; k < missingNanoDigits; k++) {
                              nanos = (nanos << 1) + (nanos << 3);
                           }
                           // Digits beyond the fifteenth are skipped without changing the value.
                           for (; cursor < value.length(); cursor++) {
                              char extra = value.charAt(cursor);
                              if ('0' > extra || extra >= ':') {
                                 break;
                              }
                           }
                           // At least one fraction digit and a following 'S' are required, so
                           // "PT1.S" and "PT1.5M" are rejected.
                           if (cursor == fractionStart || cursor == value.length() || value.charAt(cursor) != 'S') {
                              Intrinsics.throwIllegalArgument("");
                              return 0L;
                           }
                           long signLong = sign;
                           // unit is still SECONDS here, so the SECONDS case scales by 1e-6 into
                           // nanoseconds: 5e14 becomes 5e8 ns for ".5S".
                           double fraction = micros * 1000000000L + nanos;
                           long scaled;
                           double factor;
                           switch (unit.ordinal()) {
                              case 0:
                                 factor = 1e-15;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              case 1:
                                 factor = 1e-12;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              case 2:
                                 factor = 1e-09;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              case 3:
                                 factor = 1e-06;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              case 4:
                                 factor = 6e-05;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              case 5:
                                 factor = 0.0036;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              case 6:
                                 factor = 0.0864;
                                 scaled = MathKt.roundToLong(fraction * factor);
                                 break;
                              default:
                                 Intrinsics.throwIllegalState("Unknown unit: " + unit);
                                 scaled = 0L;
                                 break;
                           }
                           // Only a seconds component can carry a fraction, and nothing may follow
                           // seconds, so fractionNanos is set at most once.
                           fractionNanos = scaled * signLong;
                        }
                        // After a fraction, unitChar is 'S', because the check above required it.
                        char unitChar = value.charAt(cursor);
                        DurationUnit days = DurationUnit.DAYS;
                        if (unitChar != 'D') {
                           if (unitChar != 'H') {
                              if (unitChar != 'M') {
                                 if (unitChar != 'S') {
                                    unit = null;
                                 }
                              } else {
                                 unit = DurationUnit.MINUTES;
                              }
                           } else {
                              unit = DurationUnit.HOURS;
                           }
                        } else {
                           unit = days;
                        }
                        if (unit == null) {
                           String message = "Unknown duration unit short name: " + value.charAt(cursor);
                           throw new IllegalArgumentException(message);
                        }
                        // Units must strictly decrease, so "PT1M2H" and "PT1H1H" are rejected.
                        if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                           Intrinsics.throwIllegalArgument("Unexpected order of duration components");
                           return 0L;
                        }
                        // Days are allowed only before 'T' and hours, minutes and seconds only
                        // after it, so "P1H" and "PT1D" are rejected.
                        if (unit == days) {
                           if (inTimeSection != 0) {
                              Intrinsics.throwIllegalArgument("");
                              return 0L;
                           }
                           // A day part can only be the first component, so it simply sets
                           // wholeMillis.
                           wholeMillis = DurationConversions.toMillis(amount, unit) * sign;
                        } else {
                           if (inTimeSection == 0) {
                              Intrinsics.throwIllegalArgument("");
                              return 0L;
                           }
                           // Later parts accumulate through saturatedAdd; its marker for opposite
                           // infinities rejects the string.
                           wholeMillis = saturatedAdd(wholeMillis, DurationConversions.toMillis(amount, unit) * sign);
                           if (wholeMillis == 9223372036854759646L) {
                              Intrinsics.throwIllegalArgument("");
                              return 0L;
                           }
                        }
                        // Parsing resumes after the unit letter, and previousUnit guards the next
                        // component's order.
                        index = cursor + 1;
                        previousUnit = unit;
                        break;
                     }
                  }
                  // Whole units and the fraction are encoded separately and then combined with
                  // Durations.plus.
                  long duration = Durations.plus(durationFromLong(wholeMillis, DurationUnit.MILLISECONDS), durationFromLong(fractionNanos, DurationUnit.NANOSECONDS));
                  // Example: "PT1H30M" gives wholeMillis 5,400,000 and fraction 0. A leading '-'
                  // negates only the value bits and leaves zero as it is.
                  if (negative != 0) {
                     if (duration == Durations.ZERO) {
                        return duration;
                     }
                     // -(duration >> 1) << 1 negates the value while ((int) duration & 1) restores
                     // the unit tag; 3 seconds encoded as 6e9 becomes -6e9.
                     return (-(duration >> 1) << 1) + ((int) duration & 1);
                  }
                  return duration;
               }
               Intrinsics.throwIllegalArgument("");
               return 0L;
            }
            // A character other than 'P' after the optional sign is rejected.
            Intrinsics.throwIllegalArgument("");
            return 0L;
         }
         // A lone sign such as "-" has no components.
         Intrinsics.throwIllegalArgument("No components");
         return 0L;
      }
      Intrinsics.throwIllegalArgument("The string is empty");
      return 0L;
   }

   @Override
   public String decodeString() {
      // Ends in the SerializationException from throwUntypedValueError, as do the float, double,
      // enum, boolean and char reads.
      throwUntypedValueError();
      throw null;
   }

   @Override
   public float decodeFloat() {
      throwUntypedValueError();
      throw null;
   }

   @Override
   public long decodeLongElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeLong();
   }

   @Override
   public int decodeEnum(SerialDescriptor enumDescriptor) {
      enumDescriptor.getClass();
      throwUntypedValueError();
      throw null;
   }

   @Override
   public double decodeDouble() {
      throwUntypedValueError();
      throw null;
   }

   /**
    * Both listeners are cast to GoogleApiClient.InternalCallbacks, so other types fail with ClassCastException.
    */
   public GoogleApiClient.Client buildClient(Context context, Looper looper, GoogleApiClient.ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
      return buildTypedClient(context, looper, settings, options, (GoogleApiClient.InternalCallbacks) connectionCallbacks, (GoogleApiClient.InternalCallbacks) failedListener);
   }

   public GoogleApiClient.Client buildTypedClient(Context context, Looper looper, GoogleApiClient.ClientSettings settings, Object options, GoogleApiClient.InternalCallbacks connectionCallbacks, GoogleApiClient.InternalCallbacks failedListener) {
      // Throws unless a subclass overrides it, so buildClient throws as well.
      throw new UnsupportedOperationException("buildClient must be implemented");
   }

   @Override
   public void endStructure(SerialDescriptor descriptor) {
      descriptor.getClass();
   }

   @Override
   public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
      descriptor.getClass();
      return this;
   }

   @Override
   public Object decodeSerializableValue(DeserializationStrategy deserializer) {
      deserializer.getClass();
      // The strategy drives decoding by calling back into this decoder's primitive and structure
      // methods.
      return deserializer.deserialize(this);
   }

   public void throwUntypedValueError() {
      // The message uses the Kotlin class of the runtime subclass, so it names the concrete
      // decoder.
      throw new SerializationException(Reflection.getOrCreateKotlinClass(getClass()) + " can't retrieve untyped values");
   }

   @Override
   public Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      // The element descriptor goes to decodeInline, which checks it for null and returns this
      // decoder.
      return decodeInline(descriptor.getElementDescriptor(index));
   }

   @Override
   public boolean decodeBoolean() {
      throwUntypedValueError();
      throw null;
   }

   @Override
   public boolean decodeNotNullMark() {
      // Reporting true means every value is treated as present, so no null is produced from a
      // mark.
      return true;
   }

   @Override
   public char decodeChar() {
      throwUntypedValueError();
      throw null;
   }

   @Override
   public float decodeFloatElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeFloat();
   }

   @Override
   public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
      descriptor.getClass();
      deserializer.getClass();
      // Returns null only when the value is not nullable and decodeNotNullMark() is false. That mark is
      // true here, so this class always decodes.
      if (!deserializer.getDescriptor().isNullable() && !decodeNotNullMark()) {
         return null;
      }
      return decodeSerializableValue(deserializer);
   }

   @Override
   public char decodeCharElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeChar();
   }

   @Override
   public byte decodeByteElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeByte();
   }

   @Override
   public String decodeStringElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeString();
   }

   @Override
   public short decodeShortElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeShort();
   }

   @Override
   public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeBoolean();
   }

   @Override
   public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeDouble();
   }

   @Override
   public Decoder decodeInline(SerialDescriptor descriptor) {
      descriptor.getClass();
      return this;
   }

   @Override
   public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
      descriptor.getClass();
      deserializer.getClass();
      // previousValue is not consulted; the value is decoded afresh on each call.
      return decodeSerializableValue(deserializer);
   }

   @Override
   public int decodeIntElement(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      return decodeInt();
   }

   @Override
   public abstract long decodeLong();

   @Override
   public abstract int decodeInt();

   @Override
   public abstract byte decodeByte();

   @Override
   public abstract short decodeShort();

   public HybridCommonUtils(int unused) {
   }
}
