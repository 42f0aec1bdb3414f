/*
 * Declares element-by-element writes into a structure, each naming its element by descriptor and
 * index, with endStructure at the end. encodeIntElement and encodeStringElement take the index
 * first and the descriptor last, unlike the rest, so callers must follow each signature's order.
 */
package serialization;

import kotlinx.serialization.descriptors.g;
import kotlinx.serialization.internal.d1_2;

public interface CompositeEncoder {

  void encodeBooleanElement(g descriptor, int index, boolean value);

  void encodeByteElement(d1_2 descriptor, int index, byte value);

  void encodeShortElement(d1_2 descriptor, int index, short value);

  void encodeIntElement(int index, int value, g descriptor);

  void encodeLongElement(g descriptor, int index, long value);

  void encodeFloatElement(g descriptor, int index, float value);

  void encodeDoubleElement(d1_2 descriptor, int index, double value);

  void encodeCharElement(d1_2 descriptor, int index, char value);

  void encodeStringElement(int index, String value, g descriptor);

  void encodeSerializableElement(g descriptor, int index, kotlinx.serialization.c_2 serializer, Object value);

  void encodeNullableSerializableElement(g descriptor, int index, kotlinx.serialization.c_2 serializer, Object value);

  /**
   * Takes only a descriptor, with no element index.
   */
  boolean shouldEncodeElementDefault(g descriptor);

  Encoder encodeInlineElement(d1_2 descriptor, int index);

  void endStructure(g descriptor);
}
