package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Lädt das Ziel einer URI als Objekt. */
public interface UriLoader {

    /**
     * Lädt [uri] unter den übergebenen [options] und liefert das Ergebnis.
     */
     Object load(Uri uri, LoadOptions options) throws IOException;
}
