/*
 * Connects Gson to Retrofit: for every body type Retrofit asks about, the factory fetches Gson's
 * TypeAdapter for that exact type and pairs it with the same Gson instance in a converter that
 * either reads a JSON response body or writes a JSON request body. Annotations are ignored, so the
 * factory claims every type it is asked about.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/*
 * Converter转换工厂：用gson把响应体（json）转换成T，把T转换成请求体（json）
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * One Gson instance serves both directions, so its settings apply alike to requests and
     * responses.
     */
    public final Gson gson;

    /**
     * 实例化的时候 传进来gson对象
     */
    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }


    /**
     * 请求的response（json）转换成json解析的T（即Call<T>的响应内容转T，这个响应内容是ResponseBody）
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }


    /**
     * 把T转换成json的请求体（即请求体T转换成RequestBody）
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }


}
