/*
 * Immutable datatransport Event holding an optional Integer code, a required payload and a
 * required priority. The constructor rejects a null payload or priority with a
 * NullPointerException, so the other methods can dereference them freely and only code needs null
 * checks. equals accepts any Event, not just this class, and compares through that Event's
 * getters.
 */
package ad.event;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

public final class EventImpl extends Event {

    public final Integer code;
    public final Object payload;
    public final Priority priority;

    /**
     * Payload is checked before priority, so when both are null the message names the payload.
     */
    public EventImpl(Integer code, Object payload, Priority priority) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
            }
        }
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final Object getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (other instanceof Event) {
            Event event = (Event) other;
            // A null code equals only another null code.
            if (this.code == null) {
                if (event.getCode() != null) {
                    return false;
                }
            } else if (!this.code.equals(event.getCode())) {
                return false;
            }

            // result is always true at this point, so this returns whether payload and priority
            // both match.
            return this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority()) ? result : false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int baseHash = 1;
        // Each field is mixed in by multiplying by 1000003 and then XORing in its hash; a null
        // code contributes 0.
        baseHash = baseHash * 1000003;
        int codeHash = this.code == null ? 0 : this.code.hashCode();
        baseHash = codeHash ^ baseHash;
        baseHash *= 1000003;
        baseHash ^= this.payload.hashCode();
        baseHash *= 1000003;
        baseHash ^= this.priority.hashCode();
        return baseHash;
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
