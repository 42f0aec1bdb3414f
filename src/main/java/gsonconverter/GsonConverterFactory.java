package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.n_2;
import retrofit2.v0;

import converter.ResponseConverterWrapper;

/**
 * Builds Gson converters for Retrofit: b for response bodies, a for request bodies.
 */
public final class GsonConverterFactory extends n_2 {

    public final Gson gson;
    /**
     * A null Gson fails here rather than later during conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        if(gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter b(Type type, Annotation[] annotations, v0 retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        // The adapter is looked up once per type, and the converter reuses it for every value.
        TypeAdapter<?> typeAdapter = gson.getAdapter(typeToken);
        return new ResponseConverterWrapper(gson, typeAdapter, 23);
    }

    @Override
    public final Converter a(Type type) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter<?> typeAdapter = gson.getAdapter(typeToken);
        return new GsonRequestBodyConverter(gson,typeAdapter);
    }
}
