/*
 * ComponentFactory whose registrarId, fixed at construction, selects which Firebase registrar's
 * static method builds the component from the container, so one class serves ten registrations.
 */
package app.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarFactory implements ComponentFactory {

    public final int registrarId;

    public RegistrarFactory(int registrarId) {
        this.registrarId = registrarId;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Ids 0 to 8 map to fixed methods, and every other id, negatives included, falls to
        // FirebaseSessionsRegistrar.a. For example, id 3 returns ExecutorsRegistrar.f(container),
        // and id 9 or 42 returns FirebaseSessionsRegistrar.a(container). Ids 1 to 4 all go to
        // ExecutorsRegistrar through different methods, so changing a number swaps which component
        // is built.
        switch (registrarId) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return ExecutorsRegistrar.h(container);
            case 2:
                return ExecutorsRegistrar.a(container);
            case 3:
                return ExecutorsRegistrar.f(container);
            case 4:
                return ExecutorsRegistrar.e(container);
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return FirebaseMessagingRegistrar.a(container);
            case 8:
                return DefaultUserAgentPublisher.a(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }
}
