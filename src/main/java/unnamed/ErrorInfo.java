/*
 * Error value with domain, description and details, compared and hashed over all three fields.
 * toString includes the base tag, domain and description but leaves out details.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ErrorInfo
    extends BaseError {
    @NonNull
    public final String domain;
    @NonNull
    public final String description;
    @NonNull
    public final String details;

    public ErrorInfo(@NonNull String domain, @NonNull String description, @NonNull String details) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.details = details;
    }

    @NonNull
    @Override
    public String toString() {
        return tag + ": domain=" + domain + ", description=" + description;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ErrorInfo errorInfo = (ErrorInfo) o;
        return description.equals(errorInfo.description) && domain.equals(errorInfo.domain) && details.equals(errorInfo.details);
    }

    @Override
    public int hashCode() {
        // Seeds with 0x1f7, folds in domain and then description through accumulateHash with 0x1f,
        // and adds the hash of details last, so every field used by equals feeds the hash.
        int result = 0x1f7;
        result = MessageFormatter.accumulateHash(result, domain, 0x1f);
        result = MessageFormatter.accumulateHash(result, description, 0x1f);
        return details.hashCode() + result;
    }
}
