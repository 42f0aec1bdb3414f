/*
 * Holds one value behind a property delegate and lets subclasses intercept writes. setValue first
 * asks beforeChange for approval. It stores the new value only when that returns true, then calls
 * afterChange with the old and new values. The default hooks accept every change and do nothing
 * beyond the parameter check.
 */
package app.property;

import app.decode.util.AbstractDecoder;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty implements PropertyReader {
    private Object value;

    public ObservableProperty(Object initialValue) {
        this.value = initialValue;
    }

    public void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        AbstractDecoder.checkParameterNotNull(property, "property");
    }

    public boolean beforeChange(KProperty<?> property, Object oldValue, Object newValue) {
        AbstractDecoder.checkParameterNotNull(property, "property");
        return true;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        AbstractDecoder.checkParameterNotNull(property, "property");
        return this.value;
    }

    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        AbstractDecoder.checkParameterNotNull(property, "property");
        Object oldValue = this.value;
        // A veto leaves the stored value unchanged and skips afterChange, so afterChange only sees
        // changes that took effect.
        if (beforeChange(property, oldValue, newValue)) {
            this.value = newValue;
            afterChange(property, oldValue, newValue);
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ObservableProperty(value=");
        stringBuilder.append(this.value);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
