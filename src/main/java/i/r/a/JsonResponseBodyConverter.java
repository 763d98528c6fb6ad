package i.r.a;

import c.c.c.j;
import c.c.c.p;
import c.c.c.z;

import g.i0;

import i.e_2;

import java.io.Reader;

/*
 * Converter：把请求的response（json）转换成json解析的T
 */
public final class JsonResponseBodyConverter<T> implements e_2<i0, T> {

    //gson对象
    public final j gson;
    //适配器
    public final z<T> adapter;

    /**
     * 实例化的时候 传进来gson对象 和 适配器
     */
    public JsonResponseBodyConverter(j gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    //a()方法中做的事情就是用gson读取（解析）这个值，并返回一个T对象
    @Override
    public T a(i0 value) {
        //ResponseBody 转成 Reader（没有就创建并缓存）
        Reader reader = value.b;
        // The reader is built once and stored on value, so a later call reuses it instead of
        // opening a second one.
        if (reader == null) {
            reader = new i0.a_2(value.l(), value.i());
            value.b = reader;
        }
        //reader利用gson构造jsonReader
        c.c.c.e0.a_2 jsonReader = gson.a(reader);
        // value is closed in every case, including a parse failure or the trailing-data error.
        try {
            T result = adapter.a(jsonReader);//（这里意思把jsonReader解析成T类型对象）
            // Anything after the first JSON value is rejected, so a body with extra content fails
            // instead of being read in part.
            if (jsonReader.z() != c.c.c.e0.b_2.END_DOCUMENT) {
                throw new p("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            //关闭流
            value.close();
        }
    }
}
