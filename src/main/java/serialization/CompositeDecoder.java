/*
 * Declares element-by-element reads from a structure. Each typed read takes a descriptor and an
 * element index, decodeElementIndex takes only a descriptor, and endStructure ends the read. The
 * byte, short, double, char and inline reads take a d1_2 descriptor, while the others take g.
 */
package serialization;

import kotlinx.serialization.descriptors.g;
import kotlinx.serialization.internal.d1_2;

public interface CompositeDecoder {
    kotlinx.serialization.modules.b_2 getSerializersModule();

    void endStructure(g descriptor);

    boolean decodeBooleanElement(g descriptor, int index);

    byte decodeByteElement(kotlinx.serialization.internal.d1_2 descriptor, int index);

    short decodeShortElement(kotlinx.serialization.internal.d1_2 descriptor, int index);

    int decodeIntElement(g descriptor, int index);

    long decodeLongElement(g descriptor, int index);

    float decodeFloatElement(g descriptor, int index);

    double decodeDoubleElement(kotlinx.serialization.internal.d1_2 descriptor, int index);

    char decodeCharElement(kotlinx.serialization.internal.d1_2 descriptor, int index);

    String decodeStringElement(g descriptor, int index);

    int decodeElementIndex(g descriptor);

    /**
     * Object-valued reads also take a deserializer and the element's previous value.
     */
    Object decodeSerializableElement(g descriptor, int index, kotlinx.serialization.b_2 deserializer, Object previousValue);

    Object decodeNullableSerializableElement(g descriptor, int index, kotlinx.serialization.c_2 deserializer, Object previousValue);

    serialization.Decoder decodeInlineElement(d1_2 descriptor, int index);

    void reset();
}
