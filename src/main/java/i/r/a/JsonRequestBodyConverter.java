package i.r.a;

import c.c.c.j;
import c.c.c.z;

import g.c0;
import g.f0;
import g.w;

import h.f_2;

import i.e_2;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/*
 * Converter：把T转换成json的请求体
 */
public final class JsonRequestBodyConverter<T> implements e_2<T, f0> {
    //"application/json; charset=UTF-8"，这里就用到了okhttp3中的MediaType类，其实就是Content-type
    public static final w MEDIA_TYPE = w.b("application/json; charset=UTF-8");
    /**
     * Must match the charset named in MEDIA_TYPE, or the body bytes and the declared content type
     * disagree.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    //gson对象
    public final j gson;
    //适配器
    public final z<T> adapter;

    /**
     * 实例化的时候 传进来gson对象 和 适配器
     */
    public JsonRequestBodyConverter(j gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    //a()方法中做了一件事，其实就是把value转为 MEDIA_TYPE类型（json）的streaming，也就是RequestBody
    @Override
    public f0 a(T value) {
        try {
            f_2 buffer = new f_2();


            //声明一个输出流writer,输出到内存buffer中去
            Writer writer = new OutputStreamWriter(new h.e_2(buffer), UTF_8);
            //按gson的设置写前缀
            if (gson.f) {
                // This prefix goes straight to writer, so it has to be written before jsonWriter
                // emits any JSON.
                writer.write(")]}'\n");
            }
            //根据writer构造一个gson写json的writer
            c.c.c.e0.c_2 jsonWriter = new c.c.c.e0.c_2(writer);
            //按gson的设置配置缩进和null处理
            if (gson.g) {
                jsonWriter.e = "  ";
                jsonWriter.f = ": ";
            }
            // Writer settings are copied from gson before adapter.a runs, so they apply to the
            // whole value.
            jsonWriter.j = gson.e;
            //调用适配器转换成json写到内存buffer
            adapter.a(jsonWriter, value);//（这里意思把value利用jsonWriter把json写到内存buffer中去）
            // Must happen before buffer is read below, so all written text has reached buffer.
            jsonWriter.close();

            // 把内存buffer中的 MEDIA_TYPE 类型数据 读取出来封装成RequestBody
            return new c0(MEDIA_TYPE, buffer.l());
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves unchanged instead of being wrapped, so callers
            // see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    //原样抛出异常（包括受检异常）
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast lets a checked exception escape a method that declares none; the
        // return type only lets callers write "throw".
        throw (E) thrown;
    }
}
