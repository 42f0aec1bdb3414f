/*
 * Turns a value into a JSON request body: Gson's adapter writes the value as UTF-8 into an
 * in-memory buffer, and the bytes are then wrapped with a JSON media type.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Gson request body converter.
 * @see GsonConverterFactory
 * */
public final class GsonRequestBodyConverter implements Converter<Object, RequestBody> {

    public final Gson gson;
    public final TypeAdapter adapter;

    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();

        // The writer encodes characters as UTF-8 straight into the buffer's output stream.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer's pending characters into the buffer, and reading before this
        // would miss them.
        jsonWriter.close();
        // Takes all of the buffer's bytes as an immutable ByteString.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

    static {
        // Set once during class setup, before any convert call can run.
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }
}
