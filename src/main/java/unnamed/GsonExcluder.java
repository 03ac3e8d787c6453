package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * Type adapter factory that skips whole classes by version, inner, anonymous or local rules, or by
 * strategy.
 */
public final class GsonExcluder implements sd5, Cloneable {
    public static final GsonExcluder instance = new GsonExcluder();
    /**
     * -1.0 turns off version checks; see excludeClass.
     */
    public double version = -1.0;
    public int modifiers = 136;
    public boolean serializeInnerClasses = true;
    public List<sc5> serializationStrategies = Collections.emptyList();
    public List<sc5> deserializationStrategies = Collections.emptyList();

    @Override
    public <T> rd5<T> b(final bd5 gson, final vf5<T> typeToken) {
        Class<? super T> rawType = typeToken.a;
        // A class excluded by these rules is excluded for both writing and reading.
        final boolean skipSerialize = excludeClass(rawType);
        final boolean excludeClass = skipSerialize || isExcludedByStrategy(rawType, true);
        final boolean excludeClass2 = skipSerialize || isExcludedByStrategy(rawType, false);
        // When neither direction is excluded the factory returns null and creates no adapter.
        if (excludeClass || excludeClass2) {
            return new rd5<T>() {
                private rd5<T> delegate;

                @Override
                public T a(final wf5 in) {
                    // Reading an excluded type calls in.e0() and yields null.
                    if (excludeClass2) {
                        in.e0();
                        return null;
                    }
                    // The delegate is looked up on first use and cached, so each adapter instance
                    // looks it up at most once.
                    rd5 delegate = this.delegate;
                    if (delegate == null) {
                        delegate = gson.d(GsonExcluder.this, typeToken);
                        this.delegate = delegate;
                    }
                    return (T)delegate.a(in);
                }

                @Override
                public void b(final yf5 out, final T value) {
                    if (excludeClass) {
                        out.t();
                        return;
                    }
                    rd5 delegate = this.delegate;
                    if (delegate == null) {
                        delegate = gson.d(GsonExcluder.this, typeToken);
                        this.delegate = delegate;
                    }
                    delegate.b(out, value);
                }
            };
        }
        return null;
    }

    @Override
    public Object clone() {
        // This class implements Cloneable, so the exception cannot occur; AssertionError marks
        // that.
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException detailMessage) {
            throw new AssertionError((Object)detailMessage);
        }
    }

    public final boolean isInnerClass(final Class<?> clazz) {
        // True only for non-static member classes; static nested classes count as not inner.
        return clazz.isMemberClass() && Modifier.isStatic(clazz.getModifiers()) ^ true;
    }

    public final boolean isValidVersion(final wd5 since, final xd5 until) {
        // Since is inclusive, until exclusive: at version 1.5, since 1.0 and until 2.0 pass, but
        // until 1.5 excludes.
        return (since == null || since.value() <= this.version) && (until == null || until.value() > this.version);
    }

    // True when the class is excluded by version, inner-class or anonymous/local rules.
    public final boolean excludeClass(final Class<?> clazz) {
        return (this.version != -1.0 && !this.isValidVersion(clazz.getAnnotation(wd5.class), clazz.getAnnotation(xd5.class))) || (!this.serializeInnerClasses && this.isInnerClass(clazz)) || this.isAnonymousOrLocal(clazz);
    }

    public final boolean isExcludedByStrategy(Class<?> clazz, final boolean b) {
        for (final sc5 s : b ? this.serializationStrategies : this.deserializationStrategies) {
            if (s.a(clazz)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAnonymousOrLocal(final Class<?> clazz) {
        // Enum constants with bodies compile to anonymous classes, so enums are never excluded
        // here.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }
}
