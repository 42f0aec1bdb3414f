/*
 * Handles exceptions thrown by event-bus subscribers by logging them at SEVERE. The logger is
 * named after the bus, and the message names the subscriber method, its first parameter type, the
 * subscriber object and the event.
 */
package app.eventbus;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingExceptionHandler implements SubscriberExceptionHandler {

  /**
   * The handler has no fields, so this one shared object can serve every bus.
   */
  public static final LoggingExceptionHandler INSTANCE = new LoggingExceptionHandler();

  @Override
  public final void handleException(Throwable exception, SubscriberExceptionContext context) {
    Logger logger = logger(context);
    // Checking the level first means the message string is not built when SEVERE is disabled.
    if (logger.isLoggable(Level.SEVERE)) {
      logger.log(
          Level.SEVERE,
          message(context),
          exception);
    }
  }

  private static Logger logger(SubscriberExceptionContext context) {
    // For a bus whose identifier is "default", this yields the logger name
    // com.google.common.eventbus.EventBus.default.
    String name = EventBus.class.getName() + "." + context.getEventBus().identifier();
    return Logger.getLogger(name);
  }

  private static String message(SubscriberExceptionContext context) {
    // The message reads the first parameter type, so the subscriber method must take at least one
    // parameter.
    Method method = context.getSubscriberMethod();
    return "Exception thrown by subscriber method "
        + method.getName()
        + '('
        + method.getParameterTypes()[0].getName()
        + ')'
        + " on subscriber "
        + context.getSubscriber()
        + " when dispatching event: "
        + context.getEvent();
  }
}
