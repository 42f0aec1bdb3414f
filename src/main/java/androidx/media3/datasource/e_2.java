package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

// Applies one of several predicates, chosen by the variant index in c.
public final class e_2 implements Predicate {
  public final int c;

  public e_2(int variant) {
    c = variant;
  }

  @Override
  public final boolean apply(Object input) {
    // Every index other than 0 and 1 reaches f_2.a, and input must then be a String.
    switch (c) {
      case 0:
        return DefaultHttpDataSource.NullFilteringHeadersMap.c((Map.Entry) input);
      case 1:
        return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) input);
      default:
        return f_2.a((String) input);
    }
  }
}
