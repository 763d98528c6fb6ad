package i.r.a;

import c.c.c.j;
import c.c.c.z;

import g.f0;
import g.i0;

import i.e_2;
import i.o;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/*
 * Converter转换工厂：用gson把响应体（json）转换成T，把T转换成请求体（json）
 */
public final class JsonConverterFactory extends e_2.a_2 {

    /**
     * Shared by both converters; its settings also decide how the request body is written.
     */
    public final j gson;

    /**
     * 实例化的时候 传进来gson对象
     */
    public JsonConverterFactory(j gson) {
        this.gson = gson;
    }


    /**
     * 请求的response（json）转换成json解析的T（即Call<T>的响应内容转T，这个响应内容是ResponseBody）
     */
    @Override
    public e_2<i0, ?> a(Type type, Annotation[] annotations, o retrofit) {
        // Only the declared type picks the adapter; the annotations and the retrofit argument are
        // ignored.
        z<?> adapter = gson.a(new c.c.c.d0.a_2(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }


    /**
     * 把T转换成json的请求体（即请求体T转换成RequestBody）
     */
    @Override
    public e_2<?, f0> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, o retrofit) {
        // Same adapter lookup as the response side, so one type reads and writes with the same
        // rules.
        z<?> adapter = gson.a(new c.c.c.d0.a_2(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }


}
