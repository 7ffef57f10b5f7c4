/*
 * Handles channel messages that act on an Android View, with kind, fixed at construction, choosing
 * the operation. The operations are: scroll to or by an offset, read the scroll offset, toggle
 * vertical or horizontal scroll bars, set the over-scroll mode, or install a window-insets
 * listener. Each message arrives as a list whose first item is the View. Each branch answers
 * through resultCallback with a reply list: either the result wrapped in a one-item list, or the
 * error list from wrapError.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class ViewScrollCommand implements ChannelMessageHandler {
    /**
     * Values 0 to 5 each pick a specific operation, and any other value falls through to the
     * window-insets branch.
     */
    public final int kind;
    public final ViewCommandContext context;

    public ViewScrollCommand(ViewCommandContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    // Packs a thrown error into the reply list: [code, message, details].
    private static List wrapError(Throwable throwable) {
        // An ApiError keeps its own code, message and details.
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            return CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
        }
        // Any other throwable reports its simple class name, its toString text, and a third string
        // that Texts.concat builds from the stack trace and the cause.
        String simpleName = throwable.getClass().getSimpleName();
        String text = throwable.toString();
        Throwable cause = throwable.getCause();
        return CollectionsKt.listOf(new String[]{
                simpleName,
                text,
                Texts.concat("Cause: ", ", Stacktrace: ", Log.getStackTraceString(throwable), cause)});
    }

    @Override
    public final void invoke(Object arg, ResultCallback resultCallback) {
        switch (kind) {
            case 0: {
                List list = (List) arg;
                View view = (View) list.get(0);
                // Offsets arrive as Long and are narrowed to int, so 4294967396 becomes 100.
                long x = (Long) list.get(1);
                long y = (Long) list.get(2);
                List reply;
                try {
                    view.scrollTo((int) x, (int) y);
                    // Success replies with a one-item list holding null.
                    reply = CollectionsKt.listOf((Object) null);
                } catch (Throwable throwable) {
                    // Catching Throwable turns any failure in the view call into an error reply
                    // instead of letting it propagate.
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
            case 1: {
                List list = (List) arg;
                View view = (View) list.get(0);
                long x = (Long) list.get(1);
                long y = (Long) list.get(2);
                List reply;
                try {
                    // The relative scroll narrows its offsets to int the same way as scrollTo.
                    view.scrollBy((int) x, (int) y);
                    reply = CollectionsKt.listOf((Object) null);
                } catch (Throwable throwable) {
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
            case 2: {
                View view = (View) ((List) arg).get(0);
                List reply;
                try {
                    // Here the reply carries the current scroll position instead of null.
                    ScrollOffset scrollOffset = new ScrollOffset(view.getScrollX(), view.getScrollY());
                    reply = CollectionsKt.listOf(scrollOffset);
                } catch (Throwable throwable) {
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
            case 3: {
                List list = (List) arg;
                View view = (View) list.get(0);
                boolean enabled = (Boolean) list.get(1);
                List reply;
                try {
                    view.setVerticalScrollBarEnabled(enabled);
                    reply = CollectionsKt.listOf((Object) null);
                } catch (Throwable throwable) {
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
            case 4: {
                List list = (List) arg;
                View view = (View) list.get(0);
                boolean enabled = (Boolean) list.get(1);
                List reply;
                try {
                    view.setHorizontalScrollBarEnabled(enabled);
                    reply = CollectionsKt.listOf((Object) null);
                } catch (Throwable throwable) {
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
            case 5: {
                List list = (List) arg;
                View view = (View) list.get(0);
                ScrollMode scrollMode = (ScrollMode) list.get(1);
                List reply;
                try {
                    // Ordinals 0, 1 and 2 map to ALWAYS, IF_CONTENT_SCROLLS and NEVER, and ordinal
                    // 3 has no native value.
                    int ordinal = scrollMode.ordinal();
                    if (ordinal == 0) {
                        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                    } else if (ordinal == 1) {
                        view.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                    } else if (ordinal == 2) {
                        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    } else if (ordinal == 3) {
                        ScrollMode value = ScrollMode.UNKNOWN;
                        // Thrown inside the try, so it reaches the caller as an error reply built
                        // by wrapError.
                        throw new IllegalArgumentException(value + " doesn't represent a native value.");
                    }
                    reply = CollectionsKt.listOf((Object) null);
                } catch (Throwable throwable) {
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
            default: {
                List list = (List) arg;
                View view = (View) list.get(0);
                List alignments = (List) list.get(1);
                List reply;
                try {
                    // An empty list skips building a mask and sets a listener that keeps the insets.
                    if (alignments.isEmpty()) {
                        view.setOnApplyWindowInsetsListener(new SharedLambdas(8));
                    } else {
                        // Combine the requested entries into one bit mask.
                        int mask = 0;
                        // Bits are combined with OR, so duplicates and order make no difference.
                        // Entry 0 alone sets 7, which covers the bits 1, 2 and 4 of entries 6, 5
                        // and 2. Entries 0 and 3 together give 7 | 8 = 15.
                        Iterator it = alignments.iterator();
                        while (it.hasNext()) {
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
                                // Ordinals beyond 8 add nothing to the mask.
                                default:
                                    break;
                            }
                        }
                        // A non-empty list whose entries all lie beyond 8 still installs this
                        // listener, with a mask of 0.
                        view.setOnApplyWindowInsetsListener(new IntLambdas(mask, 4));
                    }
                    reply = CollectionsKt.listOf((Object) null);
                } catch (Throwable throwable) {
                    reply = wrapError(throwable);
                }
                resultCallback.onResult(reply);
                return;
            }
        }
    }
}
