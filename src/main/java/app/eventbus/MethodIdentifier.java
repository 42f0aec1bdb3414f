/*
 * Value key for a method built from its name and parameter types only, not its declaring class. A
 * method and an override with the same signature in a subclass therefore compare equal and hash
 * alike.
 */
package app.eventbus;

import com.google.common.base.Objects;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class MethodIdentifier {

  public final String name;
  public final List parameterTypes;

  public MethodIdentifier(Method method) {
    name = method.getName();
    // Wrapping the array in a list gives element-by-element equals and hashCode, which a raw array
    // lacks.
    parameterTypes = Arrays.asList(method.getParameterTypes());
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof MethodIdentifier) {
      MethodIdentifier ident = (MethodIdentifier) o;
      return name.equals(ident.name)
          && parameterTypes.equals(ident.parameterTypes);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(name, parameterTypes);
  }
}
