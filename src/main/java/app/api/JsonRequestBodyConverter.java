/*
 * Turns a value into a JSON request body entirely in memory: convert wraps an okio Buffer in a
 * UTF-8 writer, lets Gson's configured JsonWriter and the type adapter write the value, closes the
 * writer, then copies the bytes into a body typed as JSON UTF-8. Any failure is rethrown unchanged
 * through sneakyThrow.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/*
 * Converter：把T转换成json的请求体
 */
public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    //"application/json; charset=UTF-8"，这里就用到了okhttp3中的MediaType类，其实就是Content-type
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Must agree with the charset named in MEDIA_TYPE, or the declared and actual byte encodings
     * of the body would differ.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    //gson对象
    public final Gson gson;
    //适配器
    public final TypeAdapter<T> adapter;

    /**
     * 实例化的时候 传进来gson对象 和 适配器
     */
    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    //convert()方法中做了一件事，其实就是把value转为 MEDIA_TYPE类型（json）的streaming，也就是RequestBody
    @Override
    public RequestBody convert(T value) {
        try {
            Buffer buffer = new Buffer();


            //声明一个输出流writer,输出到内存buffer中去
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            //根据writer构造一个gson写json的writer：按gson的设置写前缀、配置缩进和null处理
            // newJsonWriter applies gson's settings (non-executable prefix, indent, nulls) before
            // adapter.write runs, so they apply to the whole value.
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            //调用适配器转换成json写到内存buffer
            adapter.write(jsonWriter, value);//（这里意思把value利用jsonWriter把json写到内存buffer中去）
            // Closing flushes characters still held by the OutputStreamWriter into the buffer;
            // reading the buffer before this could return a truncated body.
            jsonWriter.close();

            // 把内存buffer中的 MEDIA_TYPE 类型数据 读取出来封装成RequestBody
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    //原样抛出异常（包括受检异常）
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Generic erasure makes the cast to E unchecked, so the original Throwable, checked or
        // not, propagates unwrapped; the RuntimeException return type exists only so callers can
        // write throw.
        throw (E) thrown;
    }
}
