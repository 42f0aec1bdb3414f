/*
 * Lets a value encoder write one value for a field through the proto writer. The owner sets
 * fieldDescriptor and repeated before use. Each add first calls checkNotEncoded, which throws on a
 * second value, then writes under the current descriptor and repeated flag, and returns this.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueEncoderContext implements ValueEncoderContext {
  /**
   * Nothing in this class resets it, so a second add throws until the owner clears it.
   */
  public boolean hasValue = false;
  public boolean repeated = false;
  /**
   * Every add passes this descriptor to the writer, so it must be set before the first add.
   */
  public FieldDescriptor fieldDescriptor;
  public final c_2 protoWriter;

  public ProtoValueEncoderContext(c_2 protoWriter) {
    this.protoWriter = protoWriter;
  }

  public void checkNotEncoded() {
    if (hasValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    // The flag is set before the write, so a write that throws still uses up the context's one
    // value.
    this.hasValue = true;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    checkNotEncoded();
    protoWriter.a(fieldDescriptor, value, repeated);
    return this;
  }

  @Override
  public ValueEncoderContext add(float value) throws IOException {
    checkNotEncoded();
    protoWriter.c(fieldDescriptor, value, repeated);
    return this;
  }

  @Override
  public ValueEncoderContext add(double value) throws IOException {
    checkNotEncoded();
    protoWriter.b(fieldDescriptor, value, repeated);
    return this;
  }

  @Override
  public ValueEncoderContext add(int value) throws IOException {
    checkNotEncoded();
    protoWriter.d(fieldDescriptor, value, repeated);
    return this;
  }

  @Override
  public ValueEncoderContext add(long value) throws IOException {
    checkNotEncoded();
    protoWriter.e(fieldDescriptor, value, repeated);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    checkNotEncoded();
    // Booleans go through the int writer, so true is written exactly like add(1).
    protoWriter.d(fieldDescriptor, value ? 1 : 0, repeated);
    return this;
  }

  @Override
  public ValueEncoderContext add(byte[] bytes) throws IOException {
    checkNotEncoded();
    protoWriter.a(fieldDescriptor, bytes, repeated);
    return this;
  }
}
