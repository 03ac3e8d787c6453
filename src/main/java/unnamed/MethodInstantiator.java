package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances by invoking a static method with the requested class and Object.class.
 */
public final class MethodInstantiator extends xe5 {

  public final Method method;

  public MethodInstantiator(Method method) {
    this.method = method;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T b(Class<T> type) throws IllegalAccessException, InvocationTargetException {
    xe5.a(type);
    // Exceptions thrown by the method arrive wrapped in InvocationTargetException. The cast to T
    // is unchecked.
    return (T) method.invoke(null, type, Object.class);
  }
}
