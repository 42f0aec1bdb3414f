/*
 * Declares reads of single values: primitives, strings, enums as an int, inline values, and nested
 * structures through beginStructure, which returns a CompositeDecoder.
 */
package serialization;

import kotlinx.serialization.descriptors.g;

public interface Decoder {

    CompositeDecoder beginStructure(g descriptor);

    void decodeNull();

    boolean decodeBoolean();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();
    String decodeString();

    boolean decodeNotNullMark();

    Decoder decodeInline(g inlineDescriptor);

    int decodeEnum(g enumDescriptor);

    Object decodeSerializableValue(kotlinx.serialization.b_2 deserializer);
}
