package unnamed;

import android.util.Log;
import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

/**
 * Runs one of several scroll operations on a View, chosen by kind. Each branch replies once
 * through the callback, with either a one-element success list or the three-element error list
 * from wrapError.
 */
public final class ViewScrollCommand implements ChannelMessageHandler {
    public final int kind;
    public final ViewCommandContext context;

    public ViewScrollCommand(ViewCommandContext context, int i) {
        this.kind = i;
        this.context = context;
    }

    // Packs a thrown error into the reply list: [code, message, details].
    private static List wrapError(Throwable th) {
        if (th instanceof ApiError) {
            ApiError error = (ApiError) th;
            return CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
        }
        // Any other throwable is reported with its simple class name as the code, its toString as
        // the message, and details built from the cause and the stack trace.
        String simpleName = th.getClass().getSimpleName();
        String text = th.toString();
        Throwable cause = th.getCause();
        return CollectionsKt.listOf(new String[]{
                simpleName,
                text,
                Texts.concat("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th), cause)});
    }

    @Override
    public final void invoke(Object arg, ResultCallback resultCallback) {
        int i = this.kind;
        switch (i) {
            case 0: {
                // The casts and list reads sit outside the try. A malformed argument list
                // therefore throws to the caller and is not reported through the callback.
                List list = (List) arg;
                Object viewArg = list.get(0);
                View view = (View) viewArg;
                Object xArg = list.get(1);
                long longValue = ((Long) xArg).longValue();
                Object yArg = list.get(2);
                long longValue2 = ((Long) yArg).longValue();
                List listOf;
                try {
                    // The Long values are narrowed by a plain cast, so values outside the int
                    // range wrap instead of clamping. For example, 4294967301 becomes 5.
                    view.scrollTo((int) longValue, (int) longValue2);
                    // On success the reply carries null as its single result.
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
            case 1: {
                List list = (List) arg;
                Object viewArg = list.get(0);
                View view = (View) viewArg;
                Object xArg = list.get(1);
                long longValue = ((Long) xArg).longValue();
                Object yArg = list.get(2);
                long longValue2 = ((Long) yArg).longValue();
                List listOf;
                try {
                    view.scrollBy((int) longValue, (int) longValue2);
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
            case 2: {
                Object viewArg = ((List) arg).get(0);
                View view = (View) viewArg;
                List listOf;
                try {
                    ScrollOffset scrollOffset = new ScrollOffset(view.getScrollX(), view.getScrollY());
                    listOf = CollectionsKt.listOf(scrollOffset);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
            case 3: {
                List list = (List) arg;
                Object viewArg = list.get(0);
                View view = (View) viewArg;
                Object enabledArg = list.get(1);
                boolean booleanValue = ((Boolean) enabledArg).booleanValue();
                List listOf;
                try {
                    view.setVerticalScrollBarEnabled(booleanValue);
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
            case 4: {
                List list = (List) arg;
                Object viewArg = list.get(0);
                View view = (View) viewArg;
                Object enabledArg = list.get(1);
                boolean booleanValue = ((Boolean) enabledArg).booleanValue();
                List listOf;
                try {
                    view.setHorizontalScrollBarEnabled(booleanValue);
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
            case 5: {
                List list = (List) arg;
                Object viewArg = list.get(0);
                View view = (View) viewArg;
                Object modeArg = list.get(1);
                ScrollMode scrollMode = (ScrollMode) modeArg;
                List listOf;
                try {
                    // Ordinals 0 to 2 are passed straight to setOverScrollMode, so the ScrollMode
                    // order must match View's ALWAYS, IF_CONTENT_SCROLLS and NEVER values. Ordinal
                    // 3 is rejected and reported through wrapError. Any higher ordinal changes
                    // nothing and still replies with success.
                    int ordinal = scrollMode.ordinal();
                    if (ordinal == 0) {
                        view.setOverScrollMode(0);
                    } else if (ordinal == 1) {
                        view.setOverScrollMode(1);
                    } else if (ordinal == 2) {
                        view.setOverScrollMode(2);
                    } else if (ordinal == 3) {
                        ScrollMode value = ScrollMode.UNKNOWN;
                        throw new IllegalArgumentException(value + " doesn't represent a native value.");
                    }
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
            default: {
                List list = (List) arg;
                Object viewArg = list.get(0);
                View view = (View) viewArg;
                Object alignmentsArg = list.get(1);
                List alignments = (List) alignmentsArg;
                List listOf;
                try {
                    // An empty list skips building a mask and sets a listener that keeps the insets.
                    if (alignments.isEmpty()) {
                        view.setOnApplyWindowInsetsListener(new SharedLambdas(8));
                    } else {
                        // Combine the requested entries into one bit mask.
                        int mask = 0;
                        Iterator it = alignments.iterator();
                        while (it.hasNext()) {
                            // Entries are ORed together, so duplicates have no extra effect and
                            // unknown ordinals are ignored. Ordinal 0 sets 7, which already covers
                            // the bits of ordinals 6, 5 and 2. For example, ordinals 3 and 7 give
                            // 0x18.
                            switch (((ScrollAlignment) it.next()).ordinal()) {
                                case 0:
                                    mask |= 7;
                                    break;
                                case 1:
                                    mask |= 0x80;
                                    break;
                                case 2:
                                    mask |= 4;
                                    break;
                                case 3:
                                    mask |= 8;
                                    break;
                                case 4:
                                    mask |= 0x20;
                                    break;
                                case 5:
                                    mask |= 2;
                                    break;
                                case 6:
                                    mask |= 1;
                                    break;
                                case 7:
                                    mask |= 0x10;
                                    break;
                                case 8:
                                    mask |= 0x40;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // If every entry falls to the default case, the list is non-empty and the
                        // mask is 0. That value still goes down this path, not the empty-list
                        // path.
                        view.setOnApplyWindowInsetsListener(new IntLambdas(mask, 4));
                    }
                    listOf = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    listOf = wrapError(th);
                }
                resultCallback.onResult(listOf);
                return;
            }
        }
    }
}
