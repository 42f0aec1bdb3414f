/*
 * Declares writes of single values, plus beginStructure and beginCollection, which return a
 * CompositeEncoder for structured output. encodeInline returns a further Encoder for an inline
 * value, and enums are written as a descriptor and an index.
 */
package serialization;

import kotlinx.serialization.descriptors.g;

public interface Encoder {

    kotlinx.serialization.modules.b_2 getSerializersModule();

    void encodeNull();

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeShort(short value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeChar(char value);
    void encodeString(String value);

    void encodeEnum(g enumDescriptor, int index);

    Encoder encodeInline(g inlineDescriptor);

    CompositeEncoder beginStructure(g descriptor);

    CompositeEncoder beginCollection(g descriptor);

    void encodeSerializableValue(kotlinx.serialization.c_2 serializer, Object value);

    void encodeUnit();
}
