/*
 * Callback contract for receiving updates and player events, each non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Listener {


    void onUpdate(@NonNull Update update);

    void onEvent(@NonNull PlayerEvent event);
}
