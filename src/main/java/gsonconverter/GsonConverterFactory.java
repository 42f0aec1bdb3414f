/*
 * Supplies Retrofit with Gson-based converters. For each body type it asks Gson for a TypeAdapter,
 * then wraps it in a ResponseConverterWrapper for responses or a GsonRequestBodyConverter for
 * requests.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import converter.ResponseConverterWrapper;

/**
 * Builds Gson converters for Retrofit: one for response bodies, one for request bodies.
 */
public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;
    /**
     * Rejects a null Gson here, whereas the public constructor does no such check.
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
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is requested on every call, and Gson caches adapters per type.
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter<?> typeAdapter = gson.getAdapter(typeToken);
        // The constant 23 is passed to ResponseConverterWrapper together with the Gson and the
        // adapter.
        return new ResponseConverterWrapper(gson, typeAdapter, 23);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter<?> typeAdapter = gson.getAdapter(typeToken);
        return new GsonRequestBodyConverter(gson,typeAdapter);
    }
}
