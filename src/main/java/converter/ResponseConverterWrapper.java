package converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Holds two objects whose role depends on kind: 17, a view binding whose rootView is the bound
 * layout; 23, the Gson response-body converter (rootView the Gson, secondary its TypeAdapter).
 */
public final class ResponseConverterWrapper implements Converter<ResponseBody, Object> {
    public final int kind;
    public final Object rootView;
    public final Object secondary;

    public ResponseConverterWrapper(Object rootView, Object secondary, int kind) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.kind = kind;
    }

    /**
     * Reads the whole body with the adapter; text left after the JSON value is an error. The body
     * is always closed.
     */
    @Override
    public final Object convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = ((Gson) rootView).newJsonReader(value.charStream());
        try {
            Object result = ((TypeAdapter) secondary).read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
